package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

/**
 * Representa um evento ocorrido durante o processo de ETL dos dados do PAD.
 * 
 * @see ImportacaoListener
 */
public final class ImportacaoEvento {

    private ContextoVerificacao _contextoVerificacao;

    private MetadadosArquivoContabil _metaDadosArquivo;

    private SituacaoVerificacao _situacaoVerificacao;

    /**
     * Evento antes de iniciar a carga do arquivo
     */
    public static final int ANTES_CARGA_EVENTO = 0;

    /**
     * Evento após carga do arquivo.
     */
    public static final int APOS_CARGA_EVENTO = 1;

    /**
     * Evento de processamento antes da leitura de uma linha do arquivo.
     */
    public static final int ANTES_LEITURA_LINHA_EVENTO = 2;

    /**
     * Evento de processamento após a leitura de uma linha do arquivo.
     */
    public static final int APOS_LEITURA_LINHA_EVENTO = 3;

    /**
     * Evento de execução de regra de validação contábil.
     */
    public static final int EXECUCAO_REGRA_CONTABIL_EVENTO = 6;

    /**
     * Evento após carga de um arquivo.
     */
    public static final int APOS_ARQUIVO_EVENTO = 7;

    /**
     * Values 4 and 5 are not used by any constant here, so new event types must not assume the
     * codes are consecutive.
     */
    public static final int EXECUCAO_FK_CONSULTA = 8;

    private int _tipoEvento;

    // Mensagem de identificação da regra contábil.
    private String _codigoMensagemRegra;

    // Objeto com metadados do arquivo.
    private Arquivo _arquivo;

    /**
     * @return Returns the _contextoVerificacao.
     */
    public ContextoVerificacao getContextoVerificacao() {
        return this._contextoVerificacao;
    }

    /**
     * @param arquivo
     * @param contexto
     * @param situacao
     * @param tipoEvento
     */
    public ImportacaoEvento(MetadadosArquivoContabil arquivo, ContextoVerificacao contexto,
                            SituacaoVerificacao situacao, int tipoEvento) {

        // Holds one of the *_EVENTO constants or EXECUCAO_FK_CONSULTA; it is not checked against
        // them.
        this._tipoEvento = tipoEvento;

        this._metaDadosArquivo = arquivo;
        this._contextoVerificacao = contexto;
        this._situacaoVerificacao = situacao;
        // The file is read from the metadata at construction, so a null metadata fails here rather
        // than later in a getter.
        this._arquivo = arquivo.getArquivo();
    }

    /**
     * Construtor de ImportacaoEvento referente à evento de execução de regra
     * 
     * @param arquivo
     * @param contexto
     * @param situacao
     * @param codigoMensagemRegra
     * @see #EXECUCAO_REGRA_CONTABIL_EVENTO
     */
    public ImportacaoEvento(MetadadosArquivoContabil arquivo, ContextoVerificacao contexto,
                            SituacaoVerificacao situacao, String codigoMensagemRegra) {

        // Always tagged EXECUCAO_REGRA_CONTABIL_EVENTO; this is the only way _codigoMensagemRegra
        // gets set.
        this(arquivo, contexto, situacao, EXECUCAO_REGRA_CONTABIL_EVENTO);
        this._codigoMensagemRegra = codigoMensagemRegra;
    }

    /**
     * @return Returns the _tipoEvento.
     */
    public int getTipoEvento() {
        return this._tipoEvento;
    }

    public SituacaoVerificacao getSituacaoVerificacao() {
        return this._situacaoVerificacao;
    }

    public String getNomeArquivo() {
        // Reads through the metadata each time rather than using the _arquivo captured at
        // construction.
        return this._metaDadosArquivo.getArquivo().getNome();
    }

    /**
     * Quando o evento representa uma execução de uma regra contábil, este método
     * retorna o código da mensagem referente a identificação da regra.
     * 
     * @see #getTipoEvento()
     * @return Returns the _codigoMensagemRegra.
     */
    public String getCodigoMensagemRegra() {
        // Null for every event not built with the rule constructor.
        return this._codigoMensagemRegra;
    }

    public MetadadosArquivoContabil getMetadadosArquivoAtual() {
        return this._metaDadosArquivo;
    }

    /**
     * @return Returns the _arquivo.
     */
    public Arquivo getArquivo() {
        return this._arquivo;
    }
}
