/*
 * Builds a Remessa bean from the ADF business module and exposes it as a generic data control.
 * inicializaControle finds the ServicoPADDataControl module. It then calls inicializaRemessa,
 * which reads the first row of the RemessasDaEntidade view, creating a default row when the view
 * is empty, and copies that row and its linked entity onto the Remessa. It also loads file
 * integrity data and justification types. The Remessa being filled is the data provider handed to
 * the superclass, so after initialization getRemessa and getDataProvider return the same object.
 * cleanup reruns the whole load instead of clearing state.
 */
package br.gov.rs.tce.pad.beans.remessa;

import br.gov.rs.tce.pad.beans.IdentificadorArquivo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivoVerificacao;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.ConstantesDC;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oracle.adf.model.BindingContext;
import oracle.adf.model.generic.DCGenericDataControl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemessaDataControlControle extends DCGenericDataControl {
    static Log log = LogFactory.getLog(RemessaDataControlControle.class);
    /**
     * Default data control name passed to the superclass; RemessaFactory replaces it with the
     * session name through setName.
     */
    public static final String REMESSA_DATA_CONTROL = "$" +
                                                      "RemessaDataControl";
    /**
     * Set by inicializaControle and null until it has run.
     */
    private Remessa _remessa;

    public static final String REMESSAS_VIEWOBJECT_NAME = "RemessasDaEntidade";
    public static final String ENTIDADES_VIEWOBJECT_NAME = "EntidadeDaRemessa";
    public static final String JUSTIFICATIVAS_VIEWOBJECT_NAME =
        "JustificativasDaRemessa";

    /**
     * Hands the superclass a new, empty Remessa as data provider; no view data is read here, so
     * inicializaControle must run before getRemessa returns anything filled.
     */
    public RemessaDataControlControle() {
        super(REMESSA_DATA_CONTROL, Remessa.class.getName(), new Remessa(),
              true);
    }

    /***
     * Carrega a remessa a partir do ApplicationModule ServicoPADDataControl.
     *
     * @see #cleanup()
     */
    public void inicializaControle() {
        // The binding context must already be set, which is why the factory calls
        // setBindingContext before inicializaControle.
        BindingContext ctx = getBindingContext();
        ApplicationModule padModule =
            (ApplicationModule)ctx.findDataControl("ServicoPADDataControl").getDataProvider();
        // Only an absent data provider is reported as ConfiguracaoException.
        if (null == padModule) {
            throw new ConfiguracaoException("Não foi possível obter a " +
                                            "instancia do ApplicationModule - ServicoPADDataControl");
        }
        // inicializaRemessa fills and returns the same Remessa it receives, so this field and the
        // data provider refer to one object.
        _remessa = this.inicializaRemessa((Remessa)getDataProvider(),
                                          padModule);
        if (log.isDebugEnabled()) {
            log.debug("Remessa Criada: " + getDataProvider().toString());
        }
    }

    private Remessa inicializaRemessa(Remessa remessa,
                                      ApplicationModule padModule) {
        Remessa _remessa = remessa;
        // Obtem view de Remessa
        ViewObject remessasView =
            padModule.findViewObject(REMESSAS_VIEWOBJECT_NAME);
        if (null == remessasView) {
            throw new ConfiguracaoException("Não foi possível recuperar o " +
                                            "ViewObject de Remessas: " +
                                            REMESSAS_VIEWOBJECT_NAME);
        }
        // Logs the row count and query as they stand before the re-execution below; both are
        // evaluated even when debug is off.
        log.debug("inicializaRemessa =>[" + remessasView.getRowCount() +
                  "] " + remessasView.getQuery());
        remessasView.executeQuery();
        // Only the first row is used; any further rows in the view are ignored.
        Row remessaRow = remessasView.first();
        // With an empty view a single row is created with default values and inserted, so the
        // copies below always have a row to read.
        if (remessaRow == null) {
            remessaRow = remessasView.createRow();
            // Valores padrao para uma remessa nova
            remessaRow.setAttribute("VersaoPad", ConstantesDC.VERSAO_PAD);
            remessaRow.setAttribute("CdRemessa", 1);
            remessaRow.setAttribute("PeriodoInformacoes", 1);
            remessaRow.setAttribute("Mes", 1);
            remessaRow.setAttribute("RemessaPrincipal", "S");
            remessaRow.setAttribute("SituacaoCarga", 0);
            Calendar cal = new GregorianCalendar();
            // The exercise year is the year two months back from now: a day in January or February
            // yields the previous year, and a day from March on yields the current year.
            cal.add(Calendar.MONTH, -2);
            remessaRow.setAttribute("AnoExercicio", cal.get(Calendar.YEAR));
            
            remessasView.insertRow(remessaRow);
        }
        // Attributes are read with casts, so an attribute of another type throws
        // ClassCastException.
        _remessa.setDiretorioOrigem((String)remessaRow.getAttribute("DirArquivos"));
        Integer anoExercicio =
            (Integer)remessaRow.getAttribute("AnoExercicio");
        // AnoExercicio and Mes are copied only when present, keeping the Remessa's own values
        // otherwise; TpEntrega and PeriodoInformacoes are copied even when null.
        if (anoExercicio != null) {
            _remessa.setAnoExercicio(anoExercicio);
        }
        
        String tpEntrega = (String)remessaRow.getAttribute("TpEntrega");
        _remessa.setTipoEntrega(tpEntrega);
        Integer peridodo = (Integer)remessaRow.getAttribute("PeriodoInformacoes");
        _remessa.setPeriodoInformacoes(peridodo);
        
        Integer mes = (Integer)remessaRow.getAttribute("Mes");
        if(mes != null){
            _remessa.setMes(mes);
        }
        
        // The code is fixed to 1 whatever the row's CdRemessa holds, and this value becomes the
        // first bind parameter of the integrity query.
        _remessa.setCdRemessa(1);
        // Only SituacaoCarga equal to 1 marks the file selection as done; the value is unboxed, so
        // a null attribute throws NullPointerException.
        _remessa.setCargaArquivosSelecaoEfetuada((((Integer)remessaRow.getAttribute("SituacaoCarga")).intValue() == 1));

        // Reads the linked entity through the EntidadesView accessor; without one, Cnpj,
        // TipoSetorGov and CdEntidade are not copied.
        Row entidadeRow = (Row)remessaRow.getAttribute("EntidadesView");
        if (entidadeRow != null) {
            _remessa.setCnpjEntidade((String)entidadeRow.getAttribute("Cnpj"));
            _remessa.setTipoSetor((String)entidadeRow.getAttribute("TipoSetorGov"));
            _remessa.setCdEntidade((Integer)entidadeRow.getAttribute("CdEntidade"));
        }

        // Integrity identifiers and hashes are loaded only once the selection is marked done.
        if (_remessa.isCargaArquivosSelecaoEfetuada()) {
            carregaDadosIntegridadeArquivos(_remessa, padModule);
        }
        _remessa.setTipoEntrega(tpEntrega);
        // Justification types are loaded on every initialization, whatever the selection state.
        carregaSituacaoJustificativas(_remessa, padModule);

        return _remessa;
    }

    /**
     * Carrega os identificadores e hashes dos arquivos da remessa.
     *
     * @param remessa
     * @param padModule
     */
    private void carregaDadosIntegridadeArquivos(Remessa remessa,
                                                 ApplicationModule padModule) {
        ViewObject voIntegridade = null;
        try {
            // Builds a temporary view object from SQL, binds the Remessa's remessa and entity
            // codes, and adds one verification entry per returned row.
            voIntegridade =
                    padModule.createViewObjectFromQueryStmt("voIntegridade",
                                                            "select IDENTIFICADOR, " +
                                                            "HASH_DADOS from identificador_arquivo " +
                                                            "where cd_remessa = ? " +
                                                            "and cd_entidade = ?");
            voIntegridade.setWhereClauseParam(0, remessa.getCdRemessa());
            voIntegridade.setWhereClauseParam(1, remessa.getCdEntidade());
            voIntegridade.executeQuery();
            while (voIntegridade.hasNext()) {
                Row row = voIntegridade.next();
                IdentificadorArquivoVerificacao identVer =
                    new IdentificadorArquivoVerificacao(new IdentificadorArquivo(((BigDecimal)row.getAttribute("IDENTIFICADOR")).intValue()),
                                                        (String)row.getAttribute("HASH_DADOS"));
                remessa.adicionaIdentificadoresArquivo(identVer);
            }
        } finally {
            // Removing the view object in finally keeps it from staying registered in the module,
            // whether the loop ends normally or throws.
            if (voIntegridade!= null) {
                voIntegridade.remove();
            }
        }

    }

    /***
     * Registra na remessa os tipos de justificativa existentes.
     *
     * @param remessa
     * @param padModule
     */
    private void carregaSituacaoJustificativas(Remessa remessa,
                                               ApplicationModule padModule) {
        // Re-executes the justification view and walks all of its rows. A missing view or a null
        // TipoPlanilha throws NullPointerException.
        ViewObject justificativasView =
            padModule.findViewObject(JUSTIFICATIVAS_VIEWOBJECT_NAME);
            justificativasView.executeQuery();
            while (justificativasView.hasNext()) {
            Row linha = justificativasView.next();
            Integer tpPlanilha =
                (Integer)linha.getAttribute("TipoPlanilha");
                // Each row's TipoPlanilha is mapped through TipoJustificativa.valueOf and inserted
                // into the Remessa.
                remessa.insereCodigoJustificativa(TipoJustificativa.valueOf(tpPlanilha.intValue()));
            }
        }

    @Override
    public void cleanup() {

        // Cleanup reloads the Remessa from the views instead of releasing it, so every cleanup
        // repeats all the queries above.
        inicializaControle();
    }

    /**
     * Returns null until inicializaControle has run.
     */
    public Remessa getRemessa() {
        return _remessa;
    }
}
