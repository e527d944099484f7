package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.assdigital.excecao.AssinaturaDigitalException;
import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.excecao.ArquivoComplementarVazioException;
import br.gov.rs.tce.pad.excecao.ArquivoContabilNaoEncontradoException;
import br.gov.rs.tce.pad.excecao.ArquivoVazioException;
import br.gov.rs.tce.pad.excecao.CargaCanceladaException;
import br.gov.rs.tce.pad.excecao.FinalizadorException;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.util.FasterBufferedReader;
import br.gov.rs.tce.pad.util.ProcessaArquivoHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Esta classe é responsável pela leitura do arquivo e pela geração da
 * assinatura digital base (MessageDigest) a partir do mesmo.
 *
 */
public final class ArquivoContabilReader
{
    /**
     * Supplies the logical file and its physical path, and receives the final digest bytes.
     */
    protected MetadadosArquivoContabil _metadadosArquivo;

    /*
     * ponteiro para o objeto controle da importacao: decide como processar as linhas
     */
    private ImportacaoArquivoControle _importacaoControle;

    /**
     * Created by abreArquivo; stays null if opening fails, which fechaArquivo tolerates.
     */
    private FasterBufferedReader _bufferedReader = null;

    /**
     * Must exist before abreBufferArquivo runs, because the DigestInputStream built there feeds
     * every byte read into it.
     */
    private MessageDigest _md = null;

    /**
     * Algoritmo utilizado no calculo da(s) assinatura(s) digital do arquivo
     */
    public static final String ALGORITMO = "MD5";

    /**
     * A line is treated as the finalizer when its first eleven characters equal this text.
     */
    public static final String FINALIZADOR = "FINALIZADOR";

    private static final Log log = LogFactory.getLog(ArquivoContabilReader.class);

    /**
     * Tamanho do buffer de leitura do arquivo
     */
    private static final int TAMANHO_BUFFER_LEITURA = 16 * 1024;

    /**
     * Cada LOG_LINHA_MOD linhas processadas, um log do numero da linha será escrito
     */
    static final int LOG_LINHA_MOD = 200000;

    /**
     *
     * @throws ImportacaoException
     */
    public void abreArquivo(ContextoVerificacao contexto, SituacaoVerificacao situacao) throws ImportacaoException
    {
        try
        {
            // Created before the buffer is opened, since abreBufferArquivo passes _md into the
            // DigestInputStream.
            _md = AssinaturaDigitalControle.createDigest();
        }
        catch (AssinaturaDigitalException e)
        {
            throw new SegurancaException(e);
        }

        _bufferedReader = abreBufferArquivo();
        processaArquivo(contexto, situacao);
    }

    /**
     *
     * @throws ImportacaoException
     */
    public void fechaArquivo() throws ImportacaoException
    {
        try
        {
            // Null when abreArquivo failed before the buffer was opened, so there is nothing to
            // close.
            if (_bufferedReader != null)
                _bufferedReader.close();
        }
        catch (IOException e)
        {
            throw new ImportacaoException(e);
        }
    }

    public byte[] getMessageDigest()
    {
        // Null unless processaArquivo reached the digest step, that is, a finalizer was found or
        // an empty file was detected.
        return _metadadosArquivo.getDigestOriginal();
    }

    /**
     *
     * @param importacaoControle
     */
    public void setImportacaoControle(ImportacaoArquivoControle importacaoControle)
    {
        _importacaoControle = importacaoControle;
    }

    /**
     *
     * @param metadadosArquivo
     */
    public ArquivoContabilReader(MetadadosArquivoContabil metadadosArquivo) throws ImportacaoException
    {
        _metadadosArquivo = metadadosArquivo;
        // A null metadata object is only reported here; any later call that reads it will fail.
        if(metadadosArquivo == null)
        	System.err.println("ArquivoContabilReader com metadadosArquivo == null!");
    }

    private void processaArquivo(ContextoVerificacao contexto, SituacaoVerificacao situacao)
            throws ImportacaoException, ArquivoVazioException
    {
        StringBuilder linha = null;
        int numeroLinhasArquivoLido = 0;
        boolean fimArquivoEncontrado = false;

        Arquivo arquivo = _metadadosArquivo.getArquivo();

        long initTime = System.currentTimeMillis();
        try
        {
            log.info("iniciando carga: arquivo " + arquivo.getNome());
            log.debug("-- caminho " + _metadadosArquivo.getArquivoFisico());

            // Reading continues to end of file even after the finalizer, so trailing lines are
            // also fed into the digest.
            while ((linha = _bufferedReader.readLine()) != null)
            {
                if (!fimArquivoEncontrado)
                {
    				// Cancellation is checked once per line, and only until the finalizer is seen.
    				if (Thread.currentThread().isInterrupted())
    				{
    					throw new CargaCanceladaException("Processo interrompido pelo usuário");
    				}

                    if (numeroLinhasArquivoLido == 0)
                    {
                        //tratamento da linha Row=0 (CABECALHO)
                        _importacaoControle.trataCabecalho(contexto, situacao, linha);
                    }
                    else if (linha.length() > 0
                             && linha.charAt(0) == FINALIZADOR.charAt(0) && linha.charAt(1) == FINALIZADOR.charAt(1) && linha.charAt(2) == FINALIZADOR.charAt(2)
                             && linha.charAt(3) == FINALIZADOR.charAt(3) && linha.charAt(4) == FINALIZADOR.charAt(4) && linha.charAt(5) == FINALIZADOR.charAt(5)
                             && linha.charAt(6) == FINALIZADOR.charAt(6) && linha.charAt(7) == FINALIZADOR.charAt(7) && linha.charAt(8) == FINALIZADOR.charAt(8)
                             && linha.charAt(9) == FINALIZADOR.charAt(9) && linha.charAt(10) == FINALIZADOR.charAt(10))
                    {
                    	// inicio do teste do arquivo contábil vazio
                        //	verificar se tem a mensagem de "Arquivo está vazio" no xml para tratar o cancelamento do processamento
                        if (numeroLinhasArquivoLido == 1  && _metadadosArquivo.getArquivo().hasArquivoVazioCodigoMensagem())
                        {
                            log.info("throw ArquivoVazioException..." + linha + " / " + numeroLinhasArquivoLido + " / " + _metadadosArquivo.getArquivo().getNome() + " / " + _metadadosArquivo.getArquivo().hasArquivoVazioCodigoMensagem());
    						_metadadosArquivo.setDigestOriginal(_md.digest());
    						throw new ArquivoVazioException();
                        }
                        // fim do teste do arquivo contábil vazio !
                        _importacaoControle.trataFinalizador(linha, numeroLinhasArquivoLido - 1, contexto, situacao);
                        fimArquivoEncontrado = true;
                    }
                    else
                    {
                        processaLinha(numeroLinhasArquivoLido, linha, contexto, situacao);
                    }
                    numeroLinhasArquivoLido++;

                    if ((numeroLinhasArquivoLido % LOG_LINHA_MOD) == 0)
                    {
                    	log.info("   [log] linha " + numeroLinhasArquivoLido + " lida [used mem=" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) + "]");
                    }
                }
                else if (fimArquivoEncontrado)
                {
                    // Every line after the finalizer adds a FIM_04 message carrying the number of
                    // lines read so far.
                    situacao.adicionaMensagem(ImportacaoArquivoControleImpl.getMensagemFactory()
                            .constroiMensagem("FIM_04", arquivo, new Object[]{Integer.valueOf(numeroLinhasArquivoLido)}));
                    numeroLinhasArquivoLido++;
                }
            } //END_WHILE

        } catch (IOException e) {

            log.warn("IOException: arquivo " + arquivo.getNome() + " - linha = " + numeroLinhasArquivoLido);

            // Wraps the I/O error with the file name and the number of lines read before the
            // failure.
            throw new ImportacaoException(new IOException("Erro ao processar linha do arquivo " + arquivo.getNome() + " [" + numeroLinhasArquivoLido + " linhas lidas]", e));

        } catch (OutOfMemoryError e) {

            log.warn("OutOfMemoryError: arquivo " + arquivo.getNome() + " - linha = " + numeroLinhasArquivoLido + " [used mem=" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) + "]");

            // Memory errors are logged with current heap use and rethrown unchanged.
            throw e;

        } catch (RuntimeException e) {

            log.warn("   [RuntimeException] " + e + " ; arquivo = " + arquivo.getNome() + " ; linha = " + numeroLinhasArquivoLido);

            throw e;

        } finally {
            // Runs even when an exception escapes: 400000 lines in 2000 ms logs 200000 lines per
            // second, and zero elapsed time is logged separately to avoid dividing by zero.
            long elapsed = System.currentTimeMillis() - initTime;
            if (elapsed > 0)
                log.info("finalizada carga: arquivo " + arquivo.getNome() + " - linhas: " + numeroLinhasArquivoLido + " - lps: " + ((numeroLinhasArquivoLido * 1000L) / elapsed) + " - elapsed: " + elapsed + "ms");
            else
                log.info("finalizada carga: arquivo " + arquivo.getNome() + " - linhas: " + numeroLinhasArquivoLido + " - lps infinito! (elapsed==0)");
        }

        // TESTE ARQUIVOS EM BRANCO
        if (ProcessaArquivoHelper.todosIdsArqComplem().contains(arquivo.getIdentificador().toString())
            && numeroLinhasArquivoLido == (0 + 2)) // vai ter CABECALHO + FINALIZADOR, por isso o +2 !
        {
            throw new ArquivoComplementarVazioException(arquivo.getIdentificador().toString());
        }

        if (fimArquivoEncontrado == false)
        {
            FinalizadorException fe = new FinalizadorException(numeroLinhasArquivoLido);
            // A missing finalizer stops the load when message FIM_01 is configured as an error;
            // otherwise it is only recorded.
            if (Mensagem.ehMensagemErro(ImportacaoArquivoControleImpl.getMensagemFactory().constroiMensagem("FIM_01").getTipo()))
            {
                throw fe;
            }
            // When FIM_01 is not an error, the missing finalizer is recorded in the situation and
            // the digest is left unset.
            ImportacaoArquivoControleImpl.trataFinalizadorException(situacao,arquivo,fe);
        }
        else
        {
            // Reached only when the finalizer was found and all remaining lines were read, so the
            // digest covers the whole file.
            _metadadosArquivo.setDigestOriginal(_md.digest());
        }
    }

    /**
     * Metodo que encaminha a linha para o metodo que processa o pacote (areas) de acordo com o modelo.
     *
     * @param numeroLinhaAtual
     * @param linha
     */
    private void processaLinha(int numeroLinhaAtual, StringBuilder linha,
            ContextoVerificacao contexto, SituacaoVerificacao situacao)
    {
        // Data lines are checked against a null controller here and raise code 10017; the header
        // and finalizer calls above dereference the controller without this check.
        if (_importacaoControle != null)
        {
            _importacaoControle.processaLinha(numeroLinhaAtual, linha, contexto, situacao);
        }
        else
        {
            throw new ImportacaoException("10017", new Object[]{ImportacaoArquivoControle.class.getName()});
        }
    }

    /**
     * Metodo que retorna um Objeto que Bufferiza a leitura de um arquivo facilitando a manipulacao.
     *
     * @return
     */
    private FasterBufferedReader abreBufferArquivo()
    {
        FasterBufferedReader buf = null;

        try {

            File arquivo = _metadadosArquivo.getArquivoFisico();

            String charsetPadrao = "ISO-8859-1";

            // para o if abaixo caso
            // o arquivo nao exista na remessa para associacao
            if (arquivo == null)
            {
                throw new ArquivoContabilNaoEncontradoException(_metadadosArquivo.getArquivo().getNome());
            }

            // A file that does not exist is reported by absolute path before any stream is opened.
            if (!arquivo.exists())
            {
                throw new ArquivoContabilNaoEncontradoException(arquivo.getAbsolutePath());
            }

            try {
                // The stack is file bytes, then the digest, then ISO-8859-1 decoding, then a 16 KB
                // line buffer, so the digest sees the undecoded bytes.
                buf = new FasterBufferedReader(new InputStreamReader(new DigestInputStream(new FileInputStream(arquivo), _md), charsetPadrao), TAMANHO_BUFFER_LEITURA);
            } catch (UnsupportedEncodingException ue) {
                // captura eventual 'charsetPadrao' avulso !...
                log.debug("Erro UnsupportedEncodingException (" + charsetPadrao + ") - será usado o 'default charset' - arquivo: " + arquivo);
                // Fallback for when the charset name is rejected: the same stack with the platform
                // default charset.
                buf = new FasterBufferedReader(new InputStreamReader(new DigestInputStream(new FileInputStream(arquivo), _md)), TAMANHO_BUFFER_LEITURA);
            }

        } catch (FileNotFoundException e) {
            // Also covers a file that exists but cannot be opened.
            throw new ArquivoContabilNaoEncontradoException(_metadadosArquivo.getArquivoFisico().getAbsolutePath());
        }
        return buf;
    }

    /**
     * @return _metadadosArquivo
     */
    public MetadadosArquivoContabil getMetadadosArquivo()
    {
        return _metadadosArquivo;
    }
}
