package br.gov.rs.tce.pad.modelo.servico.common;

import br.gov.rs.tce.commons.sql.ClausulaWhere;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.SubsidiosVereadoresBean;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

/**
 * Client interface of the ADF application module that holds remessa-level data: answers,
 * publications, justifications, indirect entities and supplementary files.
 */
public interface ServicoPAD extends ApplicationModule {
    void insereRespostaRemessa(Remessa remessa, String cdPergunta, String dsResposta, String tipoResposta, boolean imprimirResposta);

    void insereRespostaRemessa(Remessa remessa, String cdPergunta, String dsResposta, String tipoResposta);

    void removeRespostaRemessa(Remessa remessa, String cdPergunta);

    void inserePublicacoesRemessa(Remessa remessa, Date dataExercicio, String cdJurisdicionado, Integer CdEntidade, String dsEntidade, String nmRazaoSocial);

    /**
     * The overloads of inserePublicacoesRemessa share the first six parameters; each one adds its
     * own trailing arguments, so a new overload must keep that leading order for callers to
     * resolve it unambiguously.
     */
    void inserePublicacoesRemessa(Remessa remessa, Date dataExercicio, String cdJurisdicionado, Integer CdEntidade, String dsEntidade, String nmRazaoSocial,
                                  String lotacao);

    void inserePublicacoesRemessa(Remessa remessa, Date dataExercicio, String cdJurisdicionado, Integer CdEntidade, String dsEntidade, String nmRazaoSocial,
                                  boolean ehAdministrador);

    void inserePublicacoesRemessa(Remessa remessa, Date dataExercicio, String cdJurisdicionado, Integer CdEntidade, String dsEntidade, String nmRazaoSocial,
                                  String administracao, boolean ehAdministrador);

    void inserePublicacoesRemessa(Remessa remessa, Date dataExercicio, String cdJurisdicionado, Integer CdEntidade, String dsEntidade, String nmRazaoSocial,
                                  String administracao, TipoBancoDados tipoBanco, boolean operacional);

    /**
     * Declared with a ClausulaWhere filter and a listaZerada flag, the same shape used by
     * removeConsorcios and removeAdministradoresRemessa below.
     */
    void removePublicacoesRemessa(Remessa remessa, ClausulaWhere mfArgs, boolean listaZerada);

    void removeConsorcios(Remessa remessa, ClausulaWhere mfArgs, boolean listaZerada);

    void removeAdministradoresRemessa(Remessa remessa, ClausulaWhere mfArgs, boolean listaZerada);

    void insereSubstituicao(Remessa remessa, String cpf, Date dataInicio, String nome, Date dataFim, String substituido);

    void atualizaEntidadeIndireta(Remessa remessa, String tipoArquivo, String cnpj, String nome, Integer cdSetor, String sigla) throws PersistenciaException;

    void insereEntidadesIndiretas(Remessa remessa);

    void deletaRemessa(Remessa remessa);

    void insereSubsidiosVereadores(List<SubsidiosVereadoresBean> subsidios);

    void verificaJustificativasEntidadesIndiretas(Remessa remessa);

    boolean existemIndiretasNaoConsolidadas();

    boolean existeIndiretasConsolidacao();

    boolean validaMandatoResponsavel(String dsCargo, String cpf, Date dtInicio, Date dtFim, String nome);

    void atualizaJustificativaRemessa(Remessa remessa, TipoJustificativa tipoJustificativa, Integer codJustificativa, String txtJustificativa);

    boolean isJustificouTodas(TipoJustificativa tipoJustificativa);

    void salvaIdentificadoresIntegridadeArquivos(Remessa remessa);

    /**
     * Declares JboException, an unchecked framework exception, so callers are not forced by the
     * compiler to handle it.
     */
    void insereEntidadeIndireta(Integer cdEntidade, Integer cdEntidadePai, String cnpj, String nome, Integer cdSetor, Integer cdTipo, String sigla,
                                String tipoAcao) throws JboException;

    String getNomeEntidade(Remessa remessa);

    boolean validaSubstituicao(String nmAdministrador, Date dataInicio, Date dataFim, String cpf);

    boolean validaExiteSubstituicaoPeriodo(Date dataInicio, Date dataFim, String cpf);

    void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer codJustificativa, Remessa remessa);

    void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer codJustificativa, String mensagem, String nmEntidadeIndireta, Remessa remessa);

    void insereJustificativasRemessaCondicional(TipoJustificativa tipoJustificativa, Integer codJustificativa, Remessa remessa);

    void removeSubstituicoesAnosAnteriores();

    void limpaDadosConsolidacao();

    void limpaDadosParaConsolidacao();

    void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipoJustificativa);

    void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipoJustificativa, Integer codJustificativa);

    void limpaJustificativasPosCargaArquivos();

    void limpaTodasJustificativas();

    void limpaJustificativasPosVerificacaoArquivos();

    Remessa getRemessaPrincipal();

    boolean existeEntidadesIndiretas();

    boolean existeEntidadesIndiretasVisiveis();

    void atualizaCampoRemessa(String tipoResposta, String resposta);

    void insereCodigosBarraRemessa(RemessaInfo info);

    String getCodBarrasRVEOriginal();

    String buscaTodosCpfResponsaveis(Integer cdEntidade, Integer cdAdminSiafem, String nmAdministrador, String cpfResponsavel);

    int getAmId();

    BigDecimal getPrimeiroAdmin();

    BigDecimal getPrimeiroMunicipio();

    BigDecimal getPrimeiroSubs();

    int getQuantidadeAdminSubsCadastrados(Integer cdEntidade, Integer cdAdminSiafem, String nmAdministrador, String cpfAdministrador);

    String getRespostaPergunta(int cdPergunta, Remessa remessa);

    String getTextoPergunta(int cdPergunta, Remessa remessa);

    void limpaDadosMudancaPeriodo();

    boolean responsaveisValidaCPF(Integer cdEntidade, Integer cdAdminSiafem, String nmAdministrador, String cpfAdministrador);

    void setCodigosRecursosWeb(Remessa tceRemessa);

    boolean validaDataInicioSubstituicao(String nmAdministrador, Date dataInicio, String cpfResponsavel);

    boolean validaMandato(String dsCargo, String cpf, Date dtInicio, Date dtFim, String nome);

    boolean validaPeriodoAdministracao(Integer cdEntidade, String dsCargo, Date dtFim, Date dtInicio, String cpf, String nome);

    void limpaRemessa();

    void limpaRemessa(boolean isAmbientePadOuInicializacao);

    /**
     * Declares the broad Exception type, so every caller must catch or propagate any checked
     * exception.
     */
    void insereRemessa(RemessaInfo remessaInfo) throws Exception;

    void criaJustificativasDeValidacao(Remessa remessa);

    List<String> buscaArquivosComplementaresNaoSelecionados();

    void atualizaCNPJEntidade(String cnpjOriginal, String cnpj);

    void atualizaRppsEntidade(int cdEntidadePai, int fgRpps);

    void atualizaCdEntidadePaiDaEntidade(int cdEntidade, int cdEntidadePai);

    void atualizaTipoSetorGov(int cdEntidade, String tipoSetor);


    List<String> buscaArquivosComplementaresSelecionados();

    void limpaArqComplementares();

    /**
     * Takes a list of files and returns a list, so callers should use the returned value.
     */
    List<Arquivo> removeArqComplementaresNaoSelecinados(List<Arquivo> arquivos);

    String resolveArquivoConfigFluxo(Integer cdConfigFluxo);

    void limpaTabelasArquivos(boolean ignoraArquivoCriticasEntidadesIndiretas);

    List<String> getArquivosIgnoraveis();
}
