package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.excecao.NumeroMaximoMensagemException;
import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Armazena informações sobre um arquivo, como o nome e caminho, a quantidade
 * de mensagens encontrada até o momento, o tamanho e a quantidade de bytes lidos.
 * <p> Um objeto desta classe possui o cabeçalho do arquivo e uma referência ao
 * objeto Arquivo correspondente.
 */
public final class MetadadosArquivoContabil
{

    /**
     * Quantidade máxima de mensagens de aviso permitida ao percorrer o arquivo de importação.
     * Deve ser sempre maior que DEFAULT_MAXIMO_MENSAGEM_AVISO
     * Este valor pode ser configurado pelo properties 'pad.MAXIMO_MENSAGEM_AVISO'. Se não houver um valor
     * configurado para a propriedade este valor DEFAULT será assumido.
     *
     */
    public static int DEFAULT_MAXIMO_MENSAGEM_AVISO = 50;

    /**
     * Quantidade máxima de mensagens de justificativa permitida ao percorrer o arquivo de importação
     * Deve ser sempre maior que DEFAULT_MAXIMO_MENSAGEM_JUSTIFICATIVA
     * Este valor pode ser configurado pelo properties 'pad.MAXIMO_MENSAGEM_JUSTIFICATIVA'. Se não houver um valor
     * configurado para a propriedade este valor DEFAULT será assumido.
     *
     */
    public static int DEFAULT_MAXIMO_MENSAGEM_JUSTIFICATIVA = 10;

    /** Quantidade máxima de mensagens de erro permitida ao percorrer o arquivo de importação. */
    public final static int MAXIMO_MENSAGEM_ERRO = 20;

    /** Quantidade máxima de mensagens de informações permitida ao percorrer o arquivo de importação. */
    public final static int MAXIMO_MENSAGEM_INFORMATIVA = -1;

    /** Máximo de mensagens de aviso aceitas */
    public static int MAXIMO_MENSAGEM_AVISO;

    /** Máximo de mensagens de justitificativas aceitas */
    public static int MAXIMO_MENSAGEM_JUSTIFICATIVA;

    /**
     * Created before the static block runs, because the block below logs through it.
     */
    protected static final Log log = LogFactory.getLog(MetadadosArquivoContabil.class);

    /**
     * Inicializa as variaveis de limite de mensagem pelo properties, se definido.
     * Além disso, imprime o resultado da inicializacao para facilitar o troubleshooting de possiveis erros de importacao devido a configuração de limite de mensagens.
     *
     */
    static {

        // A configured value only replaces the default when it is strictly greater than the
        // default. Missing, equal or smaller values all fall back to the default, so the warning
        // limit is never below 50.
        Integer maxAviso = PropertiesUtil.carregaPropertyInteger("pad.MAXIMO_MENSAGEM_AVISO");
        // With the default of 50, a property of 80 gives a limit of 80. A property of 30 or 50
        // leaves the limit at 50.
        if (maxAviso != null && maxAviso.intValue() > DEFAULT_MAXIMO_MENSAGEM_AVISO) {
            MAXIMO_MENSAGEM_AVISO = maxAviso.intValue();
        } else {
            MAXIMO_MENSAGEM_AVISO = DEFAULT_MAXIMO_MENSAGEM_AVISO;
        }

        // Same rule as for warnings. Only a configured value above 10 is used; anything else keeps
        // the limit at 10.
        Integer maxJustificativa = PropertiesUtil.carregaPropertyInteger("pad.MAXIMO_MENSAGEM_JUSTIFICATIVA");
        if (maxJustificativa != null && maxJustificativa.intValue() > DEFAULT_MAXIMO_MENSAGEM_JUSTIFICATIVA) {
            MAXIMO_MENSAGEM_JUSTIFICATIVA = maxJustificativa.intValue();
        } else {
            MAXIMO_MENSAGEM_JUSTIFICATIVA = DEFAULT_MAXIMO_MENSAGEM_JUSTIFICATIVA;
        }

        // Logs the effective limits once, when the class is loaded, so an import aborted by a
        // message limit can be traced to the configuration in use.
        log.info("MetadadosArquivoContabil: MAXIMO_MENSAGEM_AVISO=" + MAXIMO_MENSAGEM_AVISO + " ; MAXIMO_MENSAGEM_JUSTIFICATIVA=" + MAXIMO_MENSAGEM_JUSTIFICATIVA);
        
    }

    /**
     * Holds a message count per message type. A type that was never counted has no entry and is
     * read as zero.
     */
    private Map<String, Integer> _contadorMensagens;

    /** Lista de mensagens de aviso do IC gerados.*/
    public List<String> _mensagensAvisosIC;

    /** Digest do arquivo original. */
    private byte[] _digestOriginal;

    /** Situação que o arquivo indica */
    private int _situacao;

    /** Indica que o arquivo foi carregado contendo erros de forma que o mesmo não será processado  */
    public static final int ARQUIVO_CARREGADO_ERRO = 2;

    /** Indica que o arquivo foi carregado com sucesso  */
    public static final int ARQUIVO_CARREGADO_SUCESSO = 1;

    /** Indica que o arquivo não pode ser carregado ou processado  */
    public static final int ARQUIVO_NAO_CARREGADO = 3;

    private Arquivo _arquivo;
    private CabecalhoArquivo _cabecalho;

    /** Referência para o arquivo. */
    private File _arquivoFisico;

    /** Quantidade de bytes lidos. */
    private long _bytesLidos;

    
    /*
     * Indica que o arquivo foi carregado mesmo identificando uma quebra de chave primaria.
     */
    private boolean _erroChavePrimaria;    

    /**
     * Cria um objeto com metadados do arquivo contábil informado.
     *
     * @param arquivo - Arquivo contabil
     */
    public MetadadosArquivoContabil(Arquivo arquivo)
    {
        // The header starts as an empty object instead of null, so callers can read it before
        // setCabecalho is called.
        _arquivo = arquivo;
        _contadorMensagens = new HashMap<String, Integer>();
        _mensagensAvisosIC = new ArrayList<String>();
        _cabecalho = new CabecalhoArquivo();
        // Every file starts as not loaded. The loaded states are set only through setSituacao.
        _situacao = ARQUIVO_NAO_CARREGADO; // Situação inicial do arquivo.
        _bytesLidos = 0;
    }

    /**
     * Retorna a situação atual do arquivo
     *
     * @return indica o estado que o arquivo está
     */
    public int getSituacao()
    {
        return _situacao;
    }

    /**
     * Seta o estado do arquivo
     *
     * @param situacao estado do arquivo  - representado pelas constantes desta classe
     *
     */
    public void setSituacao(int situacao)
    {
        _situacao = situacao;
    }    
    
    
    /**
     * Incrementa o contador de um tipo de mensagem em um contador e, dependendo
     * do número, pode lançar uma <code>NumeroMaximoMensagemException</code>.
     *
     * É validado o número máximo de mensagens para erros, avisos e justificativas.
     *
     * @param tipoMensagem - Tipo de mensagem
     * @throws NumeroMaximoMensagemException - Quando a quantidade de erro de
     * ultrapassar o limite permitido
     */
    public void incrementaContadorMensagem(String tipoMensagem)
    {
        // Rejects an unknown message type before any counter is touched.
        Mensagem.verificaTipoMensagem(tipoMensagem);

        Integer contador = _contadorMensagens.get(tipoMensagem.toUpperCase());
        if (contador == null)
        {
            // The first message of a type starts from zero, so the stored count becomes 1.
            contador = 0;
        }
        _contadorMensagens.put(tipoMensagem, (contador + 1));

        // The limit is checked after the increment. With an error limit of 20, the 20th error is
        // the one that reaches it.
        if (isMaximoMensagemPorTipoAtingido(tipoMensagem))
        {
            // Reaching the warning limit is only logged. Importing continues and no exception is
            // thrown for warnings.
            if (Mensagem.ehMensagemAviso(tipoMensagem)) {
                log.debug("tipo = " + tipoMensagem);
            } else {
                log.debug("tipo = " + tipoMensagem);
                // Em modo debug a importacao não é abortada
                if (!VersaoUtils.isDebugModeEnabled()) {
                	// The count passed to the exception is the value just stored, which includes
                	// the current message.
                	throw new NumeroMaximoMensagemException(tipoMensagem, (contador + 1));
                }
            }
        }
    }

    /**
     * Verifica se o maximo de erros, avisos, justificativas permitidos foi ultrapassado
     *
     * @param tipoMensagem
     * @return true se o maximo atingido, caso contrario false
     */
    private boolean isMaximoMensagemPorTipoAtingido(String tipoMensagem)
    {
        boolean atingido = false;
        Mensagem.verificaTipoMensagem(tipoMensagem);

        Integer contador = _contadorMensagens.get(tipoMensagem.toUpperCase());
        int quantidade = 0;
        if (contador != null)
        {
            quantidade = contador;
        }

        // Only "E", "W" and "J" have limits. Any other type, such as informative messages, never
        // reaches a limit and always returns false.
        if ("E".equals(tipoMensagem))
        {
            // Uses >= rather than >, so the limit is hit on the message that makes the count equal
            // to MAXIMO_MENSAGEM_ERRO.
            atingido = quantidade >= MetadadosArquivoContabil.MAXIMO_MENSAGEM_ERRO;
        }
        else if((MetadadosArquivoContabil.MAXIMO_MENSAGEM_AVISO != MetadadosArquivoContabil.MAXIMO_MENSAGEM_INFORMATIVA) &&
                ("W".equals(tipoMensagem)))
        {
            atingido = quantidade >= MetadadosArquivoContabil.MAXIMO_MENSAGEM_AVISO;
        }
        else if((MetadadosArquivoContabil.MAXIMO_MENSAGEM_JUSTIFICATIVA != MetadadosArquivoContabil.MAXIMO_MENSAGEM_INFORMATIVA) &&
                ("J".equals(tipoMensagem)))
        {
            atingido = quantidade >= MetadadosArquivoContabil.MAXIMO_MENSAGEM_JUSTIFICATIVA;
        }
        return atingido;
    }

    /**
     * Retorna a quantidade de mensagens registradas para o tipo de mensagem
     * informado.
     *
     * @param tipoMensagem - Tipo de mensagem.
     * @return - quantidade do tipo de mensagem.
     */
    public int getQuantidadeMensagem(String tipoMensagem)
    {
        Mensagem.verificaTipoMensagem(tipoMensagem);
        Integer contador = _contadorMensagens.get(tipoMensagem.toUpperCase());

        // An absent counter is reported as zero, never as null.
        int quantidade = 0;
        if (contador != null)
        {
            quantidade = contador;
        }
        return quantidade;

    }

    /**
     * Retorna o número de erros para o tipo de mensagem
     *
     * @param tipoMensagem - Tipo de mensagem
     * @return numero de erros
     */
    public int getNumeroErrosPorTipo(String tipoMensagem)
    {
        Mensagem.verificaTipoMensagem(tipoMensagem);
        Integer contador = _contadorMensagens.get(tipoMensagem);
        int valor = 0;
        if (contador != null)
        {
            valor = contador;
        }
        return valor;
    }

    /**
     * Atribui o cabeçalho a este metadado
     *
     * @param cabecalho - Cabeçalho do arquivo
     */
    public void setCabecalho(CabecalhoArquivo cabecalho)
    {
        _cabecalho = cabecalho;
    }

    /**
     * Retorna o cabeçalho associado a este metadado.
     *
     * @return - Cabeçalho
     */
    public CabecalhoArquivo getCabecalho()
    {
        return _cabecalho;
    }

    /**
     * Retorna o arquivo.
     *
     * @return - Arquivo
     */
    public Arquivo getArquivo()
    {
        return _arquivo;
    }

    /**
     * Retorna arquivo fisico
     *
     * @return - arquivo fisico
     */
    public File getArquivoFisico()
    {
        return _arquivoFisico;
    }

    /**
     * Seta um arquivo fisico.
     *
     * @param arquivoFisico - arquivo fisico
     */
    public void setArquivoFisico(File arquivoFisico)
    {
        _arquivoFisico = arquivoFisico;
    }

    /**
     * Armazena o digest original recebido
     *
     * @param digestOriginal
     */
    public void setDigestOriginal(byte[] digestOriginal)
    {
        _digestOriginal = digestOriginal;
    }

    /**
     * Retorna o digest original do arquivo
     *
     * @return byte[]
     */
    public byte[] getDigestOriginal()
    {
        return _digestOriginal;
    }

    /**
     * Retorna a quantidade de bytes lidos no momento.
     *
     * @return - bytes lidos.
     */
    public long getBytesLidos()
    {
        return _bytesLidos;
    }

    /**
     * Incrementa a quantidade de bytes lidos. De forma a considerar os caracteres
     * de final de linha.
     *
     * @param bytesLidos - Número de bytes lidos.
     */
    public void incrementaBytesLidos(int bytesLidos)
    {
        // Adds 2 bytes per line for the end-of-line characters, which are not part of the line
        // read. A 100-byte line adds 102.
        _bytesLidos += bytesLidos + 2;
    }

    /**
     * Retorna o tamanho do arquivo
     *
     * @return o tamanho do arquivo
     */
    public long getTamanhoArquivo()
    {
        // Requires setArquivoFisico to have been called first; otherwise _arquivoFisico is null
        // and this call throws a NullPointerException.
        return _arquivoFisico.length();
    }

    /**
     * Seta se erro chave primaria ocorreu ou não.
     *
     * @param erroChavePrimaria
     */
    public void setErroChavePrimaria(boolean erroChavePrimaria)
    {
        _erroChavePrimaria = erroChavePrimaria;
    }

    /**
     * Indica que ocorreu uma quebra de chave primaria.
     *
     * @return boolean - true se ocorreu erro de chave primaria caso contrario false
     */
    public boolean isErroChavePrimaria()
    {

        return _erroChavePrimaria;
    }

    /**
     * Captura a lista de mensagens de aviso do IC geradas.
     *
     * @return List - lista de mensagens de aviso do IC geradas
     */
    public List<String> getMensagensAvisosIC()
    {

        // Returns the live list itself, so any change made by the caller is seen by this object.
        return _mensagensAvisosIC;
    }
}
