/*
 * Declares the operations an ADF Business Components application module exposes to its clients,
 * since the interface extends oracle.jbo.ApplicationModule and adds only method signatures. The
 * operations are void mutators keyed by a Remessa, an IdentificadorConta or an Integer type code,
 * boolean checks, and BigDecimal lookups keyed by a query name. Several insert operations also
 * take an SQL string, its Integer parameters and an ActionModeloListener. Only
 * verificaTipoContasRemessa, insereContasRemessa and the two insereContasSelecao overloads declare
 * the checked PersistenciaException, so only calls to those four must catch or propagate it.
 */
package br.gov.rs.tce.pad.modelo.servico.common;

import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;

import java.math.BigDecimal;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

public interface ContasModule extends ApplicationModule {
    /**
     * Three clearing variants sit side by side: this one is keyed by an IdentificadorConta, the
     * next by an Integer type code, and limpaContasRemessaCompleta takes no argument.
     */
    void limpaContasRemessa(IdentificadorConta identificador);

    void limpaContasRemessaPorCdTipo(Integer cdTipo);

    /**
     * The same list type used by insereContasRemessa is passed here, so rows read from
     * contasRemessaVO can be checked against those beans.
     */
    void updateContasRemessa(ViewObject contasRemessaVO, Remessa remessa, List<ContasRemessaBean> rows);

    boolean verificaTipoContasRemessa(Integer tipoConta) throws PersistenciaException;

    void limpaContasRemessaCompleta();

    boolean houveAlteracoesModelos(TipoJustificativa tipoJustificativa, IdentificadorConta identificador, Remessa remessa);

    /**
     * Takes the same Integer type code as verificaTipoContasRemessa but declares no checked
     * exception, and verificaCargaContrapartida has the same shape.
     */
    boolean verificaCargaRpRecursos(Integer tipoConta);

    BigDecimal recuperaTotalModelo(String nomeConsulta);

    /**
     * Differs from recuperaTotalModelo only by the extra column name; both return BigDecimal, and
     * BigDecimal.equals also compares scale, so compareTo is the safer test for equal amounts.
     */
    BigDecimal recuperaValorModelo(String nomeConsulta, String nomeColuna);

    void insereContasRemessa(Remessa remessa, List<ContasRemessaBean> contasSelecao, IdentificadorConta identificador) throws PersistenciaException;

    /**
     * Variant with explicit SQL parameters; the overload below takes no paramsSqlInsercao.
     */
    void insereContasSelecao(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha, IdentificadorConta identificador,
                             ActionModeloListener actionListener) throws PersistenciaException;

    void insereContasSelecao(String sqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha, IdentificadorConta identificador,
                                    ActionModeloListener actionListener) throws PersistenciaException;
                                    
    /**
     * Mirrors the parameterized insereContasSelecao without the IdentificadorConta and without a
     * throws clause; insereRestosPagarRecursosEspecial below has the identical signature.
     */
    void insereRestosPagarRecursos(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha,
                             ActionModeloListener actionListener);

    void insereRestosPagarRecursosEspecial(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha,
                                    ActionModeloListener actionListener);   
                                      
    boolean validaUC071Msg03(Remessa remessa);

    boolean validaUC071Msg02();

    boolean validaUC071Msg04();

    /**
     * totalModelo has the type that recuperaTotalModelo returns, so that result can be passed in
     * directly.
     */
    void carregaJustificativasTotaisQuadros(Remessa remessa, Integer cdPlanilha, BigDecimal totalModelo);

    boolean possuiModeloAcimaLimiteLegal();

    void limpaRpRecursos();

    boolean validaUC085Msg01(String nomeViewObjectTela);

    void atualizaValoresContasUC085();

    void populaEmpenhosAux(Remessa remessa);

    void populaPosVerificacao(Remessa remessa);

    void subtraiValoresRecursos(Remessa remessa, Integer cdTipo, ViewObject voSQLValoresRecursos);

    void somaValoresRecursos(Remessa remessa, Integer cdTipo, ViewObject voSQLValoresRecursos);

    /**
     * Only this method receives two account types, cdTipoInicial and cdTipoFinal, and a cdRecurso;
     * the other methods in the recursos group take a single cdTipo.
     */
    void atualizaValoresRecursos(Remessa remessa, Integer cdTipoInicial, Integer cdTipoFinal, Integer cdRecurso, ViewObject voSQLValoresRecursos);

    String getAnoBiGrupoContas();

    String getAnoBiContasUC085();

    boolean verificaCargaContrapartida(Integer tipoConta);

    /**
     * Has exactly the parameter list of the parameterized insereContasSelecao but, unlike it,
     * declares no PersistenciaException.
     */
    void insereContrapartida(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha, IdentificadorConta identificador, ActionModeloListener actionListener);

    void atualizaVlrIndicesUC069(Remessa remessa);

    void limpaContasRemessaContrapartida();
}
