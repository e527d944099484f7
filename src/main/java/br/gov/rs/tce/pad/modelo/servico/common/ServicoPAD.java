/*
 * Declares a second ADF application-module contract whose methods insert, remove, update or query
 * data tied to a Remessa or to entity and remessa codes. Many operations come in overload families
 * that append one argument at a time, such as a String poder, a TipoBancoDados or a boolean commit
 * flag. Date parameters are java.sql.Date, so callers holding java.util.Date must convert first.
 * Only atualizaEntidadeIndireta and insereRemessa declare checked exceptions;
 * insereEntidadeIndireta lists JboException in its throws clause.
 */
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

public interface ServicoPAD extends ApplicationModule {
    /**
     * The two insereRespostaRemessa overloads differ only in the trailing commit flag; the
     * four-argument form leaves the commit decision to the implementation.
     */
    void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto, boolean commit);

    void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto);

    void removeRespostaRemessa(Remessa remessa, String cdPergunta);

    /**
     * First of five inserePublicacoesRemessa overloads sharing the same six leading parameters;
     * the others append poder, commit, or poder and commit, and the last also takes a
     * TipoBancoDados before commit.
     */
    void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo, String tipoPublicacao, String descricao);

    void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo, String tipoPublicacao, String descricao,
                                  String poder);

    void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo, String tipoPublicacao, String descricao,
                                  boolean commit);

    void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo, String tipoPublicacao, String descricao,
                                  String poder, boolean commit);

    /**
     * The only overload that takes a TipoBancoDados, so it is the signature to use when the
     * database type must be chosen explicitly.
     */
    void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo, String tipoPublicacao, String descricao,
                                  String poder, TipoBancoDados tipoBanco, boolean commit);

    /**
     * Declared with a ClausulaWhere filter and a commit flag, the same shape used by
     * removeConsorcios and removeAdministradoresRemessa below.
     */
    void removePublicacoesRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit);

    void removeConsorcios(Remessa remessa, ClausulaWhere whereClause, boolean commit);

    void removeAdministradoresRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit);

    void insereSubstituicao(Remessa remessa, String cpf, Date dtInicio, String cpfSubstituto, Date dtFim, String poder);

    /**
     * Takes a Remessa and declares PersistenciaException, whereas insereEntidadeIndireta takes
     * cdEntidade, cdRemessa and cdEntPai codes directly and lists only JboException; rpps is an
     * Integer in both.
     */
    void atualizaEntidadeIndireta(Remessa remessa, String cnpj, String nome, String tipoSetor, Integer rpps, String status) throws PersistenciaException;

    void insereEntidadesIndiretas(Remessa remessa);

    void deletaRemessa(Remessa remessa);

    void insereSubsidiosVereadores(List<SubsidiosVereadoresBean> subsidios);

    void verificaJustificativasEntidadesIndiretas(Remessa remessa);

    boolean existemIndiretasNaoConsolidadas();

    boolean existeIndiretasConsolidacao();

    /**
     * Has the same parameter list as validaMandato further down, in the same order, so swapping
     * calls needs no argument changes.
     */
    boolean validaMandatoResponsavel(String tipoResponsavel, String idPrefeituraCamara, Date dtInicio, Date dtFim, String cpf);

    void atualizaJustificativaRemessa(Remessa remessa, TipoJustificativa tipoJustificativa, Integer cdPlanilha, String txtJustificativa);

    boolean isJustificouTodas(TipoJustificativa tipoJustificativa);

    void salvaIdentificadoresIntegridadeArquivos(Remessa remessa);

    void insereEntidadeIndireta(Integer cdEntidade, Integer cdRemessa, String cnpj, String nome, Integer rpps, Integer cdEntPai, String tipoSetor,
                                String status) throws JboException;

    String getNomeEntidade(Remessa remessa);

    boolean validaSubstituicao(String cpf, Date dtInicio, Date dtFim, String poder);

    boolean validaExiteSubstituicaoPeriodo(Date dtInicio, Date dtFim, String poder);

    void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha, Remessa remessa);

    void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha, String nomePlanilha, String cnpj, Remessa remessa);

    void insereJustificativasRemessaCondicional(TipoJustificativa tipoJustificativa, Integer cdPlanilha, Remessa remessa);

    void removeSubstituicoesAnosAnteriores();

    void limpaDadosConsolidacao();

    void limpaDadosParaConsolidacao();

    /**
     * The second overload narrows removal with a cdPlanilha, matching the cdPlanilha taken by
     * insereJustificativasRemessa.
     */
    void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipoJustificativa);

    void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipoJustificativa, Integer cdPlanilha);

    void limpaJustificativasPosCargaArquivos();

    void limpaTodasJustificativas();

    void limpaJustificativasPosVerificacaoArquivos();

    Remessa getRemessaPrincipal();

    boolean existeEntidadesIndiretas();

    boolean existeEntidadesIndiretasVisiveis();

    void atualizaCampoRemessa(String nomeCampo, String valor);

    void insereCodigosBarraRemessa(RemessaInfo info);

    String getCodBarrasRVEOriginal();

    String buscaTodosCpfResponsaveis(Integer cdEntidade, Integer cdRemessa, String tpResponsavel, String tpEntidade);

    int getAmId();

    BigDecimal getPrimeiroAdmin();

    BigDecimal getPrimeiroMunicipio();

    BigDecimal getPrimeiroSubs();

    int getQuantidadeAdminSubsCadastrados(Integer cdEntidade, Integer cdRemessa, String tpResponsavel, String idPrefeituraCamara);

    /**
     * Takes cdPergunta as an int, while insereRespostaRemessa and removeRespostaRemessa take it as
     * a String, so callers moving between reading and writing an answer must convert the code.
     */
    String getRespostaPergunta(int cdPergunta, Remessa remessa);

    String getTextoPergunta(int cdPergunta, Remessa remessa);

    void limpaDadosMudancaPeriodo();

    boolean responsaveisValidaCPF(Integer cdEntidade, Integer cdRemessa, String idPrefeituraCamara, String cpf);

    void setCodigosRecursosWeb(Remessa tceRemessa);

    boolean validaDataInicioSubstituicao(String cpf, Date dtInicio, String poder);

    boolean validaMandato(String tipoResponsavel, String idPrefeituraCamara, Date dtInicio, Date dtFim, String cpf);

    boolean validaPeriodoAdministracao(Integer cdEntidade, String cpf, Date dtInicio, Date dtFim, String idPrefeituraCamara, String tpResponsavel);

    /**
     * The overload below adds a rollback flag; this one leaves that choice to the implementation.
     */
    void limpaRemessa();

    void limpaRemessa(boolean rollback);

    /**
     * Declares the broad java.lang.Exception, so every caller must handle any checked exception.
     */
    void insereRemessa(RemessaInfo remessaInfo) throws Exception;

    void criaJustificativasDeValidacao(Remessa remessa);

    List<String> buscaArquivosComplementaresNaoSelecionados();

    /**
     * Takes cdEntidade as a String, unlike the following entity updaters, which take it as a
     * primitive int and therefore cannot receive null.
     */
    void atualizaCNPJEntidade(String cdEntidade, String cnpjNovo);

    void atualizaRppsEntidade(int cdEntidade, int fgRpps);

    void atualizaCdEntidadePaiDaEntidade(int cdEntidade, int cdEntidadePai);

    void atualizaTipoSetorGov(int cdEntidade, String tipoSetor);


    List<String> buscaArquivosComplementaresSelecionados();

    void limpaArqComplementares();

    List<Arquivo> removeArqComplementaresNaoSelecinados(List<Arquivo> arquivos);

    String resolveArquivoConfigFluxo(Integer tipoOperacao);

    void limpaTabelasArquivos(boolean isCargaArqSelecaoEfetuada);

    List<String> getArquivosIgnoraveis();
}
