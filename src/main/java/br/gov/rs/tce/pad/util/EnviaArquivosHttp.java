/*
 * Builds an HTTP multipart/form-data POST body from registered text fields and files, sends it,
 * and reports progress through the IndicadorProgresso getters and ChangeListeners. Callers add
 * fields with adicionaCampoComValor and files with adicionaArquivo. enviaArquivos then opens or
 * reuses the connection, writes through _formOutputStream via iniciaEnvioHttp, and returns the
 * server's response code. iniciaEnvioHttp writes the opening delimiter, the fields, the files and
 * the closing delimiter in that order, all using one class-wide boundary. The class also reads a
 * proxy host, port and credentials from a properties file, and MyAuthenticator returns those
 * credentials.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.excecao.TransferenciaException;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sun.net.www.MimeEntry;
import sun.net.www.MimeTable;

public final class EnviaArquivosHttp implements IndicadorProgresso {

    /**
     * Server address, set by the URL and HttpURLConnection constructors; enviaArquivos uses it to
     * open a connection when none was supplied.
     */
    protected URL _urlServidor;

    /**
     * Boundary shared by every instance and computed once when the class loads; the Content-Type
     * header and every delimiter written into the body use this same value.
     */
    static final String _externalBoundary = geraBoudaryString();

    /**
     * Connection the body is written to; null until enviaArquivos opens one, unless the
     * HttpURLConnection constructor supplied it.
     */
    protected HttpURLConnection _conexao;

    /**
     * True only after the URL constructor, so enviaArquivos disconnects only connections it opened
     * itself.
     */
    protected boolean _deveDesconectar;

    /**
     * Field names mapped to values; iniciaEnvioHttp casts each value to String, so a value of
     * another type fails there with ClassCastException.
     */
    protected Map _campos = new HashMap();

    /**
     * Files to upload; being a HashSet, it gives them no defined sending order.
     */
    protected Set _arquivos = new HashSet();

    /**
     * Target of every write. It is set by the DataOutputStream constructor or setDataOutputStream,
     * and enviaArquivos replaces it with the connection's output stream.
     */
    private DataOutputStream _formOutputStream;

    private final List _changeListeners = new LinkedList();

    /**
     * Last status text set through setSituacao.
     */
    private String _situacao;

    /**
     * Percentage of the current file sent so far, 0 to 100, as last reported to listeners.
     */
    private int _progresso;

    /**
     * Codes the server may return; analisaResponse treats any code other than OK as a failure.
     */
    public static final int OK = 200;

    public static final int CRYPT_ERROR = 507;

    public static final int ZIP_ERROR = 508;

    public static final int CONTENT_ERROR = 509;

    public static final int UNEXPECTED_ERROR = 510;

    public static final int FILE_NOT_FOUND_ERROR = 511;

    public static final int IO_ERROR = 527;

    //Código de erro para quando a versão do serviço utilizada na remessa
    //é menor que a versão corrente no PAD. 
    public static final int ERRO_VERSAO_ANTIGA = 532;
    
    public static final int REMESSA_PREFEITURA_NAO_ENTREGUE = 534;

    public static final int CADASTRO_RESP_NAO_ENCONTRADO = 559;

    public static final int REMESSA_PAD_INEXISTENTE = 560;

    public static final int REMESSA_EM_ANALISE = 561;

    public static final int EPROTOCOLO_JA_ENVIADO = 564;

    public static final int EPROTOCOLO_PENDENTE = 565;

    /**
     * Relative path, so File resolves it against the process working directory; both
     * carregaDadosAutenticacao and getIsProxy read it.
     */
    public final static String ARQUIVO_PROPERTIES = "remessa/proxy.properties";

    /**
     * Proxy settings filled by carregaDadosAutenticacao; usuario and senha are what
     * MyAuthenticator returns.
     */
    private String usuario;
    
    private String senha;
    
    private String servidor;
    
    private String porta; 
    
    /**
     * Set only by getIsProxy or setIsProxy.
     */
    private boolean isProxy;
    
    /**
     * Shared by all public constructors; by default the connection is not disconnected after
     * sending.
     */
    private EnviaArquivosHttp() {
        _deveDesconectar = false;
    }

    /**
     * Only _formOutputStream is set here; _urlServidor and _conexao stay null.
     */
    public EnviaArquivosHttp(DataOutputStream dos) throws IOException {
        this();
        // construtor usado para determinar o OutputStream do HttpUrlConnection
        _formOutputStream = dos;
    }

    /**
     * The connection is opened later by enviaArquivos and, because _deveDesconectar is set,
     * disconnected after each send.
     */
    public EnviaArquivosHttp(URL servidor) throws IOException {
        this();
        _urlServidor = servidor;
        _deveDesconectar = true;
    }

    /**
     * Headers are applied at once, so conexao must not be connected yet; it stays open after
     * sending because _deveDesconectar remains false.
     */
    public EnviaArquivosHttp(HttpURLConnection conexao) throws IOException {
        this();
        _urlServidor = conexao.getURL();
        _conexao = conexao;
        ajustaCabecalhoHttp(_conexao);
    }

    /**
     * Estabelece conexao HTTP com o servidor do PAD
     * 
     * @return Conexao HTTP apontado para o servidor do PAD
     */
    public static HttpURLConnection abreConexaoHttp(URL url) throws IOException {
        // The cast throws ClassCastException for URLs whose connection is not HTTP, such as file:
        // URLs; no headers are set here.
        final HttpURLConnection conexaoServidor = (HttpURLConnection) url
                .openConnection();
        return conexaoServidor;
    }

    /**
     * Sets a POST with a request body and declares the multipart boundary. It must run before the
     * connection connects, because HttpURLConnection rejects these settings after that.
     */
    private static void ajustaCabecalhoHttp(HttpURLConnection conexaoServidor)
            throws IOException {
        conexaoServidor.setDoOutput(true);
        conexaoServidor.setDoInput(true);
        conexaoServidor.setUseCaches(false);
        conexaoServidor.setRequestMethod("POST");
        conexaoServidor.setRequestProperty("Content-Type",
                "multipart/form-data, boundary=" + EnviaArquivosHttp._externalBoundary);
    }

    /**
     * Putting a name again replaces its earlier value, so each field is sent once.
     */
    public void adicionaCampoComValor(String nomeCampo, Object valor) {
        this._campos.put(nomeCampo, valor);
    }

    /**
     * IdentificadorArquivoEnvio does not override equals, so only the same instance added twice
     * counts as a duplicate and throws; two instances with the same identifier are both kept and
     * sent.
     */
    public void adicionaArquivo(IdentificadorArquivoEnvio ident) {
        if (!this._arquivos.add(ident))
            throw new IllegalArgumentException("O nome do arquivo n\u00e3o pode ser repetido: "
                    + ident._identificador);
    }

    /**
     * Example with one field a=1 and boundary B: the body is "--B\r\n", the field headers,
     * "1\r\n--B\r\n", the file part, then "\r\n--B" and "--\r\n", ending as "\r\n--B--\r\n".
     */
    protected void iniciaEnvioHttp(Map campos, Set arquivos)
            throws TransferenciaException, IOException {
        setSituacao("Iniciando envio de dados...");
        enviaInicioMultipartFormData(_formOutputStream, EnviaArquivosHttp._externalBoundary);

        for (Iterator i = campos.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            adicionaCampoFormulario(key, (String) campos.get(key),
                    EnviaArquivosHttp._externalBoundary, _formOutputStream);
        }

        // JDK-internal MIME table that maps a file name's extension to a content type.
        MimeTable mimeTable = MimeTable.getDefaultTable();

        String filesBoundary = EnviaArquivosHttp._externalBoundary;

        // With no files, one empty part named null with an empty filename is written instead, so
        // the delimiter after the last field is still followed by a part.
        if (arquivos != null && arquivos.size() > 0) {
            for (Iterator i = arquivos.iterator(); i.hasNext();) {
                IdentificadorArquivoEnvio identArquivo = (IdentificadorArquivoEnvio) i
                        .next();
                String nomeArquivo = identArquivo._arquivo.getName();
                MimeEntry mimeTypeEntry = mimeTable.findByFileName(nomeArquivo);
                String mimeType = null;
                if (mimeTypeEntry != null)
                    mimeType = mimeTypeEntry.getType();
                else
                    mimeType = "application/octet-stream";

                // Tells adicinaArquivoBinario to skip the separator after the final file, because
                // the closing delimiter written below ends that part.
                boolean ultimo = !i.hasNext();
                adicinaArquivoBinario(identArquivo, mimeType, filesBoundary, ultimo,
                        _formOutputStream);
            }
        } else {
            StringBuffer streamSend = new StringBuffer();
            streamSend
                    .append("Content-Disposition: form-data; name=\"null\"; filename=\"\"\r\n");
            streamSend.append("Content-Type: application/octet-stream\r\n");
            streamSend.append("\r\n");
            _formOutputStream.write((streamSend.toString().getBytes()));
        }
        // "\r\n--B" followed by "--\r\n" forms the closing delimiter of the body.
        enviaDelimitadorMultipartFormData(_formOutputStream,
                EnviaArquivosHttp._externalBoundary);
        enviaFinalMultipartFormData(_formOutputStream,
                EnviaArquivosHttp._externalBoundary);

        _formOutputStream.flush();
    }

    /**
     * Envia ao servidor, num POST multipart/form-data, os campos e arquivos adicionados.
     * 
     * @return Código da resposta HTTP do servidor (OK ou um dos códigos de erro desta classe)
     */
    public int enviaArquivos() throws IOException {
        // Opens and configures a connection only when the constructor did not supply one.
        if (_conexao == null) {
            _conexao = abreConexaoHttp(_urlServidor);
            ajustaCabecalhoHttp(_conexao);
        }
        try {
            _formOutputStream = new DataOutputStream(_conexao.getOutputStream());
            iniciaEnvioHttp(_campos, _arquivos);
            // Closing the stream completes the request body before getResponseCode waits for the
            // server's answer.
            _formOutputStream.close();
            return _conexao.getResponseCode();
        } catch (TransferenciaException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            // Runs whether the send succeeded or threw.
            if (_deveDesconectar)
                _conexao.disconnect();
        }
    }

    /**
     * Logs the message and code to standard output. Any code not equal to OK, such as
     * REMESSA_EM_ANALISE, throws TransferenciaException with "[code=N]" appended to the message.
     */
    public static void analisaResponse(Response response) throws IOException,
            TransferenciaException {
        System.out.println(">>> responseMessage: " + response.getMensagem());
        System.out.println(">>> responseCode: " + response.getCodigo());
        //verify status of transaction & handle appropriately

        if (!response.getCodigo().equals(EnviaArquivosHttp.OK))
            throw new TransferenciaException(response.getMensagem() + " [code="
                    + response.getCodigo() + "]");
    }

    /**
     * Writes "\r\n--" plus the boundary with no line end; the caller then adds "\r\n" for a part
     * separator or "--\r\n" for the closing delimiter.
     */
    private static void enviaDelimitadorMultipartFormData(
            DataOutputStream postFormStream, String boundary) throws IOException {
        StringBuffer streamSend = new StringBuffer("\r\n--");
        streamSend.append(boundary);
        postFormStream.write(streamSend.toString().getBytes());
    }

    /**
     * Writes "--B\r\n" with no leading CRLF, because it starts the body.
     */
    private static void enviaInicioMultipartFormData(DataOutputStream postFormStream,
            String boundary) throws IOException {
        StringBuffer streamSend = new StringBuffer("--");
        streamSend.append(boundary).append("\r\n");
        postFormStream.write(streamSend.toString().getBytes());
    }

    /**
     * Appends "--\r\n" to the delimiter written just before, turning it into the closing
     * delimiter.
     */
    private static void enviaFinalMultipartFormData(DataOutputStream postFormStream,
            String boundary) throws IOException {

        postFormStream.write("--\r\n".getBytes());
    }

    /**
     * Writes the headers, a blank line, the value, then the delimiter line for the next part.
     * getBytes uses the platform default charset, so non-ASCII names or values are encoded with
     * it.
     */
    private static void adicionaCampoFormulario(String nome, String valor,
            String boundary, DataOutputStream postFormStream) throws IOException {

        StringBuffer streamSend = new StringBuffer();
        streamSend.append("Content-Disposition: form-data; name=\"").append(nome).append(
                "\"\r\n\r\n");

        streamSend.append(valor).append("\r\n");
        streamSend.append("--").append(boundary).append("\r\n");

        postFormStream.write(streamSend.toString().getBytes());
    }

    /**
     * A missing file throws FileNotFoundException, which is an IOException and reaches the caller
     * unchanged; read errors become TransferenciaException.
     */
    private void adicinaArquivoBinario(IdentificadorArquivoEnvio identArquivo,
            String contentType, String fileBoundary, boolean ultimo,
            DataOutputStream postFormStream) throws IOException, TransferenciaException {

        if (identArquivo == null)
            throw new IllegalArgumentException("Identificador do arquivo n\u00e3o pode ser nulo");

        File arquivo = identArquivo._arquivo;

        // The length is used only to compute percentages.
        long fileSize = arquivo.length();

        if (arquivo.exists()) {
            setSituacao("Enviando arquivo: " + arquivo.getName());

            // 1. Set up POST form
            StringBuffer streamSend = new StringBuffer();
            streamSend.append("Content-Disposition: form-data; name=\""
                    + identArquivo._identificador + "\"; filename=\"" + arquivo.getName()
                    + "\"\r\n");
            streamSend.append("Content-Type: " + contentType + "\r\n");
            streamSend.append("\r\n");
            postFormStream.write(streamSend.toString().getBytes());

            // 2. Now write file
            FileInputStream uploadFileReader = null;
            try {
                uploadFileReader = new FileInputStream(arquivo);
                int numberOfBytesRead;
                int numBytesToRead = 2048;
                int nBufferUpLoadSize = numBytesToRead;
                int actual = 0;
                int oldStatus = 0;
                int status = 0;
                byte[] bufferBytesRead = new byte[nBufferUpLoadSize];
                uploadFileReader.available();

                // Each pass writes at most 2048 bytes. An empty file makes read return -1 at once,
                // so the loop never divides by its zero length.
                while ((numberOfBytesRead = uploadFileReader.read(bufferBytesRead)) > 0) {
                    postFormStream.write(bufferBytesRead, 0, numberOfBytesRead);
                    actual += numberOfBytesRead;
                    // Rounded percentage of this file sent so far. For a 5000-byte file: 2048
                    // bytes gives 41, 4096 gives 82, 5000 gives 100.
                    status = (int) Math.round((actual / (fileSize * 1.0)) * 100.0);
                    try {
                        // Pauses 100 ms per chunk: a 1 MiB file is 512 chunks, so at least about
                        // 51 s. An interrupt is only printed, and the loop continues.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Listeners hear only changes in the rounded percentage; oldStatus starts at 0
                    // for each file, so progress starts again for every file.
                    if (status != oldStatus) { // só renderiza se houve
                                               // progresso...
                        _progresso = status;
                        oldStatus = status;
                        fireChangedEvent();
                    }
                }
            } catch (IOException e) {
                throw new TransferenciaException(e);
            } finally {
                // Closes the file whether copying succeeded or failed.
                if (uploadFileReader != null)
                    try {
                        uploadFileReader.close();
                    } catch (IOException e) {
                        // falha ao fechar o arquivo lido é ignorada
                    }
            }

            // Between files, writes "\r\n--B\r\n" so the next part's headers follow directly.
            if (!ultimo) {
                enviaDelimitadorMultipartFormData(postFormStream, _externalBoundary);
                postFormStream.write("\r\n".getBytes());
            }

            setSituacao("Finalizando transmiss\u00e3o de dados");
        } else {
            throw new FileNotFoundException("Arquivo n\u00e3o encontrado: " + arquivo);
        }
    }

    /**
     * Current time in milliseconds as hexadecimal; a value of 4096 would give "1000".
     */
    private static String geraBoudaryString() {
        return Long.toHexString(System.currentTimeMillis());
    }

    /**
     * Cria um identificador para um arquivo que será enviado ao servidor. Este
     * identificador deve ter um nome único, para que o servidor possa identificá-lo
     * futuramente extraindo o arquivo de um formulário HTTP.
     * 
     * @param identificador Nome único que o servidor utilizará para identificar o tipo de
     *            arquivo recebido
     * @param arquivo Referência do arquivo para envio
     * @return Identificador do arquivo
     */
    public static IdentificadorArquivoEnvio criaIdentificadorArquivo(
            String identificador, File arquivo) {
        // The identifier becomes the part's name attribute, and the file's own name becomes its
        // filename attribute.
        return new IdentificadorArquivoEnvio(identificador, arquivo);
    }

    /**
     * Classe interna utilizada para relacionar um identificador para o arquivo no
     * servidor e a referência ao arquivo a ser enviado
     */
    private static class IdentificadorArquivoEnvio {

        String _identificador;

        File _arquivo;

        public IdentificadorArquivoEnvio(String identificador, File arquivo) {
            this._identificador = identificador;
            this._arquivo = arquivo;
        }
    }

    /**
     * enviaArquivos overwrites whatever is set here with the connection's stream.
     */
    public void setDataOutputStream(DataOutputStream output) {
        this._formOutputStream = output;
    }

    /**
     * Calls listeners synchronously on the sending thread, in registration order, each with a new
     * event whose source is this instance; a listener that throws interrupts the send.
     */
    private void fireChangedEvent() {
        ChangeEvent evento = new ChangeEvent(this);

        for (Iterator it = _changeListeners.iterator(); it.hasNext();) {
            ((ChangeListener) it.next()).stateChanged(evento);

        }

    }

    @Override
    public int getProgresso() {
        return this._progresso;
    }

    @Override
    public String getSituacao() {
        return this._situacao;
    }

    /**
     * Listeners are never removed, and one added twice is notified twice.
     */
    public void addChangeListener(ChangeListener listener) {
        _changeListeners.add(listener);

    }

    /**
     * Notifies listeners on every call, even when the text is unchanged.
     */
    public void setSituacao(String situacao) {
        this._situacao = situacao;
        fireChangedEvent();
    }

    /**
     * Carrega os dados de autenticaçao do proxy do arquivo <i>proxy.properties</i>
     */
    private void carregaDadosAutenticacao() {
        File file = null;
        FileInputStream fis = null;
        Properties p = null;
        
        try {
            file = new File(ARQUIVO_PROPERTIES);
            if(file.exists()){
                fis = new FileInputStream(file);

                p = new Properties();
                p.load(fis);

                this.servidor = p.getProperty("proxy.servidor");
                this.porta = p.getProperty("proxy.porta");
                this.usuario = p.getProperty("proxy.usuario");
                this.senha = p.getProperty("proxy.senha");
                
                // These are JVM-wide properties, so they affect later HTTP connections anywhere in
                // the process. System.setProperty throws NullPointerException when proxy.servidor
                // or proxy.porta is absent from the file.
                System.setProperty("proxySet", "true");
                System.setProperty("http.proxyHost", servidor);
                System.setProperty("http.proxyPort", porta);
                
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Verifica se existe definição de proxy no arquivo remessa/proxy.properties.
     * Se o proxy estiver definido, marca o status isProxy como TRUE.
     */
    public boolean getIsProxy(){
        File file = null;
        FileInputStream fis = null;
        Properties p = null;
        
        try {
            file = new File(ARQUIVO_PROPERTIES);
            if(file.exists()){
                fis = new FileInputStream(file);

                p = new Properties();
                p.load(fis);

                servidor = p.getProperty("proxy.servidor");
                
                if(servidor != null && !"".equals(servidor))
                    setIsProxy(true);

                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
       
        return isProxy;
    }

    public void setIsProxy(boolean proxy){
        this.isProxy = proxy;
    }
    
    /**
     * Inner class that reads the enclosing instance's usuario and senha when a request needs them,
     * so carregaDadosAutenticacao must have loaded them; a null senha makes toCharArray throw
     * NullPointerException.
     */
    public class MyAuthenticator extends Authenticator
    {
        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
            this.getRequestingPrompt();
            this.getRequestingHost();
            this.getRequestingSite();
            this.getRequestingPort();

            // The same credentials are returned for every host, port and prompt.
            String username = usuario;
            String password = senha;

            return new PasswordAuthentication(username, password.toCharArray());
        }
    }
}
