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

/**
 * Client interface of an ADF application module that manages the account rows of a remessa;
 * callers obtain it through the framework rather than instantiating an implementation.
 */
public interface ContasModule extends ApplicationModule {
    void limpaContasRemessa(IdentificadorConta identificador);

    void limpaContasRemessaPorCdTipo(Integer cdTipo);

    /**
     * The same list type used by insereContasRemessa is passed here, so rows read from
     * contasObject can be checked against those beans.
     */
    void updateContasRemessa(ViewObject contasObject, Remessa remessa, List<ContasRemessaBean> criticas);

    boolean verificaTipoContasRemessa(Integer spectpid) throws PersistenciaException;

    void limpaContasRemessaCompleta();

    boolean houveAlteracoesModelos(TipoJustificativa tipoJustificativa, IdentificadorConta identificador, Remessa remessa);

    boolean verificaCargaRpRecursos(Integer spectpid);

    BigDecimal recuperaTotalModelo(String modelo);

    BigDecimal recuperaValorModelo(String modelo, String cdItemQuadro);

    void insereContasRemessa(Remessa remessa, List<ContasRemessaBean> criticas, IdentificadorConta identificador) throws PersistenciaException;

    /**
     * Variant with explicit item keys; the overload below takes no chavesItemQuadro.
     */
    void insereContasSelecao(String cdModelo, Integer[] chavesItemQuadro, Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco, IdentificadorConta identificador,
                             ActionModeloListener actionListener) throws PersistenciaException;

    void insereContasSelecao(String cdModelo, Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco, IdentificadorConta identificador,
                                    ActionModeloListener actionListener) throws PersistenciaException;
                                    
    void insereRestosPagarRecursos(String cdModelo, Integer[] chavesItemQuadro, Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco,
                             ActionModeloListener actionListener);

    void insereRestosPagarRecursosEspecial(String cdModelo, Integer[] chavesItemQuadro, Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco,
                                    ActionModeloListener actionListener);   
                                      
    boolean validaUC071Msg03(Remessa remessa);

    boolean validaUC071Msg02();

    boolean validaUC071Msg04();

    void carregaJustificativasTotaisQuadros(Remessa remessa, Integer cdTipoJustificativa, BigDecimal thReceitaConvertido);

    boolean possuiModeloAcimaLimiteLegal();

    void limpaRpRecursos();

    boolean validaUC085Msg01(String stringCodigoContabil);

    void atualizaValoresContasUC085();

    void populaEmpenhosAux(Remessa remessa);

    void populaPosVerificacao(Remessa remessa);

    void subtraiValoresRecursos(Remessa remessa, Integer cdTipoJustificativa, ViewObject itemMonitoramentoEspecial);

    void somaValoresRecursos(Remessa remessa, Integer cdTipoJustificativa, ViewObject itemMonitoramentoEspecial);

    /**
     * Only this method also receives an m_Ano argument next to tipoBanco; the other methods in the
     * recursos group take no year.
     */
    void atualizaValoresRecursos(Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco, Integer m_Ano, ViewObject itemMonitoramentoEspecial);

    String getAnoBiGrupoContas();

    String getAnoBiContasUC085();

    boolean verificaCargaContrapartida(Integer spectpid);

    void insereContrapartida(String cdModelo, Integer[] chavesItemQuadro, Remessa remessa, Integer cdTipoJustificativa, Integer tipoBanco, IdentificadorConta identificador, ActionModeloListener actionListener);

    void atualizaVlrIndicesUC069(Remessa remessa);

    void limpaContasRemessaContrapartida();
}
