/*
 * Swing panel that shows, one row at a time, the administrators (responsible persons of type "A")
 * stored in the Responsaveis iterator. It also offers the checks a wizard runs before leaving the
 * screen. setBindingContext or bindNestedContainer attaches an Oracle ADF binding once and then
 * calls jbInit, which lays out read-only fields, binds them and caps their lengths. validaTela
 * runs the mandate checks in a fixed order, stops at the first failure, and then deletes
 * substitutions that fall outside an administrator's mandate. Each check finds ServicoPADImpl
 * through "ServicoPADDataControl" and shows its messages in JOptionPane dialogs over the wizard
 * form.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisViewRowImpl;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;
import br.gov.rs.tce.pad.visao.util.ValidaData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Panel with a fixed size of 620x320; no child components exist until jbInit runs, and jbInit runs
 * only from the two binding methods below.
 */
public class TelaUC043 extends JPanel implements JUPanel, PadModelo{
    private static final long serialVersionUID = 1L;
    private static final Log log = LogFactory.getLog(TelaUC043.class);
	/**
	 * Starts as a private binding on the TelaUC043UIModel definition. setBindingContext replaces
	 * it with the result of setup, and bindNestedContainer replaces it with the container's
	 * binding, so callers should read it through getPanelBinding after binding instead of keeping
	 * an earlier reference.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC043UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlSul = new JPanel();
    private JPanel pnlCentro = new JPanel();
    private JTextField tfNome = new JTextField();
    private JULabel lblNome = new JULabel();
    private JPanel pnlMandato = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JULabel lblCPF = new JULabel();
    private JTextField tfCargo = new JTextField();
    private JULabel lblCargo = new JULabel();
    private FlowLayout flowLayout1 = new FlowLayout();
    private JULabel lbldtInicioMandato = new JULabel();
    private JULabel lblDtTerminoMandato = new JULabel();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * The navigation bar gets this panel as its owner; jbInit removes every button except row
     * navigation.
     */
    private JUNavigationBar navAdmin = new PadNavigationBar(this);
    /**
     * PadDateField takes the dd/MM/yyyy pattern and the message used when the field holds an
     * incomplete or invalid date; the end-date field below works the same way.
     */
    private PadDateField tfDtInicioMandato = new PadDateField("dd/MM/yyyy","Campo Data de Início de Mandato deve estar preenchido adequadamente.");
    private PadDateField tfDtTerminoMandato = new PadDateField("dd/MM/yyyy","Campo Data de Término de mandato deve estar preenchido adequadamente.");
    /**
     * Stays true until the start-date field gains focus for the first time; informaMandato then
     * clears it, so the hint dialog appears at most once per panel instance.
     */
    private boolean informaMandato = true;
    private ValidaData validaData = new ValidaData();
    private JTextField tfCpf = new JTextField();

    private static final String RESPONSAVEIS_IMPL = "br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisView";
    /**
     * Administrator code used by validaMandato and isCamposPreenchidos; the other checks compare
     * against the literal "A" directly.
     */
    private static final String TIPO_RESPONSAVEL = "A";
//	Prefeitura
    private static final String TIPO_ENTIDADE = "P";

    /**
     * Needs panelBinding to already hold a live binding, because bindUIControl,
     * findCtrlValueBinding and createViewBinding resolve names through it. Both callers run it
     * only while the binding has no panel, and that guard is what stops the components from being
     * added a second time.
     */
    public void jbInit() throws Exception {        
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        pnlSul.setLayout(flowLayout1);
        pnlSul.setPreferredSize(new Dimension(380, 40));
        pnlSul.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCentro.setLayout(xYLayout2);
        pnlCentro.setPreferredSize(new Dimension(620, 320));
        pnlCentro.setMaximumSize(new Dimension(620, 320));
        pnlCentro.setMinimumSize(new Dimension(620, 320));
        pnlCentro.setSize(new Dimension(620, 283));
        pnlCentro.setBounds(new Rectangle(0, 0, 620, 283));
        // Makes tab traversal cycle within the centre panel and not move on to the navigation bar.
        pnlCentro.setFocusCycleRoot(true);
        tfNome.setMaximumSize(new Dimension(306, 20));
        tfNome.setMinimumSize(new Dimension(306, 20));
        tfNome.setSize(new Dimension(6, 20));
        // Name, cargo, CPF and both dates are all made read-only and non-focusable, so the screen
        // only displays data that comes from the bound rows.
        tfNome.setEditable(false);
        tfNome.setFocusable(false);
        pnlMandato.setBorder(BorderFactory.createTitledBorder("Mandato:"));
        pnlMandato.setLayout(xYLayout1);
        pnlMandato.setSize(new Dimension(180, 70));
        pnlMandato.setPreferredSize(new Dimension(180, 70));
        pnlMandato.setMaximumSize(new Dimension(180, 70));
        tfCargo.setMinimumSize(new Dimension(155, 20));
        tfCargo.setMaximumSize(new Dimension(155, 20));
        tfCargo.setEditable(false);
        tfCargo.setFocusable(false);
        tfDtInicioMandato.setMaximumSize(new Dimension(80, 20));
        tfDtInicioMandato.setMinimumSize(new Dimension(80, 20));
        tfDtInicioMandato.setEditable(false);
        tfDtInicioMandato.setFocusable(false);
        // On the first focus gain, informaMandato may show the hint that this field must hold the
        // mandate for which the administrator was elected.
        tfDtInicioMandato.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    informaMandato(e);
                }
            });
        this.tfDtTerminoMandato.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e) {
            }            
        });
        
        tfDtTerminoMandato.setMinimumSize(new Dimension(80, 20));
        tfDtTerminoMandato.setMaximumSize(new Dimension(80, 20));
        tfDtTerminoMandato.setEditable(false);
        tfDtTerminoMandato.setFocusable(false);
        lblDtTerminoMandato.setBounds(new Rectangle(91, 20, 65, 15));
        // With find, execute, delete, insert and transaction buttons removed, the bar can only
        // move between rows; nothing can be added, removed or committed from this screen.
        navAdmin.setHasFindButton(false);
        navAdmin.setHasExecuteButton(false);
        navAdmin.setFloatable(false);
        navAdmin.setHasDeleteButton(false);
        navAdmin.setHasInsertButton(false);
        navAdmin.setHasTransactionButtons(false);
        pnlSul.add(navAdmin, null);
        this.add(pnlSul, BorderLayout.SOUTH);
        this.add(pnlCentro, BorderLayout.CENTER);
        pnlCentro.add(tfNome, new XYConstraints(45, 20, 395, 20));
        pnlCentro.add(lblNome, new XYConstraints(10, 25, 35, 15));
        pnlCentro.add(pnlMandato, new XYConstraints(440, 5, 175, 70));
        pnlCentro.add(lblCPF, new XYConstraints(10, 55, 25, 15));
        pnlCentro.add(tfCpf, new XYConstraints(45, 50, 115, 20));
        pnlCentro.add(tfCargo, new XYConstraints(210, 50, 180, 20));
        pnlCentro.add(lblCargo, new XYConstraints(175, 55, 29, 14));
        pnlMandato.add(lblDtTerminoMandato, new XYConstraints(85, 0, 65, 15));
        pnlMandato.add(tfDtTerminoMandato, new XYConstraints(85, 20, 70, 20));
        pnlMandato.add(tfDtInicioMandato, new XYConstraints(5, 20, 70, 20));
        pnlMandato.add(lbldtInicioMandato, new XYConstraints(5, 0, 55, 15));
        
        // bindUIControl returns the Document that the binding keeps in sync with the named
        // attribute, and installing it as the field's document is what makes the field show the
        // current row. The label texts come from separate control bindings ("Nome1", "Cpf",
        // "Cargo1", "DtInicio", "DtTermino1").
        tfNome.setDocument((Document) panelBinding.bindUIControl("Nome", tfNome));
        lblNome.setText(panelBinding.findCtrlValueBinding("Nome1").getLabel());
        lblCPF.setText(panelBinding.findCtrlValueBinding("Cpf").getLabel());
        tfCargo.setDocument((Document) panelBinding.bindUIControl("Cargo",
                                                                        tfCargo));
        lblCargo.setText(panelBinding.findCtrlValueBinding("Cargo1").getLabel());
        lbldtInicioMandato.setText(panelBinding.findCtrlValueBinding("DtInicio").getLabel());
        lblDtTerminoMandato.setText(panelBinding.findCtrlValueBinding("DtTermino1").getLabel());        
        // The bar iterates ResponsaveisIterator, the same iterator named by the two date bindings
        // below, so moving the bar changes the row those dates show.
        navAdmin.setModel(JUNavigationBar.createViewBinding(panelBinding,
                navAdmin, "Responsaveis", null, "ResponsaveisIterator"));
        tfCpf.setDocument((Document) panelBinding.bindUIControl("Cpf1", tfCpf));
        // The dates use PadTextFieldBinding attribute bindings on DtInicio and DtTermino so the
        // masked PadDateField controls get their documents from the iterator row.
        tfDtInicioMandato.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                tfDtInicioMandato, "Responsaveis", null, "ResponsaveisIterator", "DtInicio"));
        tfDtTerminoMandato.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                tfDtTerminoMandato, "Responsaveis", null, "ResponsaveisIterator", "DtTermino"));
        tfCpf.setEditable(false);
        tfCpf.setFocusable(false);
        
        // Must come last: the length filters attach to each field's current document, and every
        // setDocument call above replaces that document, so calling this any earlier would lose
        // the filters.
        preparaTamanhoCampos();
    }

    /**
     * Returns null when the mask string is rejected with a ParseException; the stack trace is
     * printed and the caller has to handle the null.
     */
    private MaskFormatter createFormatter(String s)
    {
        MaskFormatter formatter = null;
        try
        {
            formatter = new MaskFormatter(s);
        }
        catch (ParseException exc)
        {
            exc.printStackTrace();
        }
        return formatter;
    }


    /**
     * Stand-alone entry point that shows the panel in an ADF test frame with the same data control
     * the wizard uses.
     */
    public static void main(String[] args)
    {
        try
        {
            // Tries the JGoodies Plastic XP look first. If that class is missing, it falls back to
            // the platform look; any other failure is only printed, and Swing's default look stays
            // in effect.
            UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
        }
        catch (ClassNotFoundException cnfe)
        {
            try
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            catch (Exception exemp)
            {
                exemp.printStackTrace();
            }
        }
        catch (Exception exemp)
        {
            exemp.printStackTrace();
        }
        TelaUC043 panel = new TelaUC043();
        // startTestFrame loads DataBindings.cpx, opens ServicoPADDataControl and returns the
        // binding context. Passing that context to setBindingContext triggers the one-time setup
        // and jbInit.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                "ServicoPADDataControl", panel, panel.getPanelBinding(),
                new Dimension(400, 300)));
        panel.revalidate();
    }

        public JUPanelBinding getPanelBinding() {
            return panelBinding;
        }


        /**
         * Used when the panel is nested inside another ADF container. It adopts the container's
         * binding instead of its own, but only the first time, while the current binding has no
         * panel.
         */
        public void bindNestedContainer(JUPanelBinding ctr) {
            if (panelBinding.getPanel() == null) {
                ctr.setPanel(this);
                // Releases the view references held by the binding created at field initialisation
                // before dropping it, so the discarded binding does not keep iterator references.
                panelBinding.release(DCDataControl.REL_VIEW_REFS);
                panelBinding = ctr;
                // The navigation-bar interface is registered against the adopted binding's context
                // before jbInit creates the bar's view binding.
                registerProjectGlobalVariables(panelBinding.getBindingContext());
                try {
                    jbInit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure inside jbInit is printed and also reported to the container
                    // binding, and the panel is left partly built.
                    ctr.reportException(ex);
                }
            }
        }


        /**
         * Registers the navigation-bar interface for panelBinding in the given context;
         * unRegisterProjectGlobalVariables below removes the same registration.
         */
        private void registerProjectGlobalVariables(BindingContext bindCtx) {
            JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
        }


        private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
            JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
        }

        /**
         * Binds the panel to a context only once; later calls are ignored because the setup call
         * has already attached this panel to the binding.
         */
        public void setBindingContext(BindingContext bindCtx)  {
            if (panelBinding.getPanel() == null) {
                // setup returns the binding that will actually be used, so the field is reassigned
                // rather than relying on the original instance.
                panelBinding = panelBinding.setup(bindCtx, this);
                this.registerProjectGlobalVariables(bindCtx);
                panelBinding.refreshControl();
                try
                {
                  jbInit();
                  // The second refresh pushes current row values into the controls that jbInit has
                  // just bound.
                  panelBinding.refreshControl();
                }
                catch (Exception ex)
                {
                  // Exceptions from jbInit go to the binding's reportException instead of
                  // propagating to the caller.
                  panelBinding.reportException(ex);
                }
            }
        }

        /**
         * Caps field lengths with DocumentSizeFilter: name 70, CPF 11, cargo 50 and each date 10,
         * which matches the 10 characters of a dd/MM/yyyy value such as "15/03/2010". Only these
         * five limits are applied, and the casts require the bound documents to be
         * AbstractDocument instances.
         */
        private void preparaTamanhoCampos(){
            int MAX_CHARACTERS_NOME = 70;
            int MAX_CHARACTERS_CPF = 11;
            int MAX_CHARACTERS_RG = 10;
            int MAX_CHARACTERS_DTNASC = 10;
            int MAX_CHARACTERS_NACIONALIDADE = 30;
            int MAX_CHARACTERS_NOMEPAI = 70;
            int MAX_CHARACTERS_NOMEMAE = 70;
            int MAX_CHARACTERS_LOGRADOURO = 50;
            int MAX_CHARACTERS_COMPL = 20;
            int MAX_CHARACTERS_BAIRRO = 30;
            int MAX_CHARACTERS_NR = 5;
            int MAX_CHARACTERS_CEP = 8;
            int MAX_CHARACTERS_TELEFONE = 25;
            int MAX_CHARACTERS_EMAIL = 50;
            int MAX_CHARACTERS_CARGO = 50;
            int MAX_CHARACTERS_TPATO = 50;
            int MAX_CHARACTERS_DTATO = 10;
            int MAX_CHARACTERS_DTINICIO = 10;
            int MAX_CHARACTERS_DTTERMINO = 10;

            ((AbstractDocument)tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));
            ((AbstractDocument)tfCpf.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CPF));
            ((AbstractDocument)tfCargo.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CARGO));
            ((AbstractDocument)tfDtInicioMandato.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTINICIO));
            ((AbstractDocument)tfDtTerminoMandato.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_DTTERMINO));
        }

        /**
         * Runs a count over the responsaveis table for the submission's entity and setor. When the
         * count is zero it positions MunicipioView1 on its first row, and in every case it
         * finishes by updating CPF editability.
         */
        public void preparaTela() {
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();            
            Remessa rem = ser.getRemessaPrincipal();
            // Diagnostic output that prints both the service transaction's dirty flag and the data
            // control's modified flag.
            System.out.println(">>>>>> [UC043.preparatela] Transacao Suja/Modificada ? = " + ser.getTransaction().isDirty() + " / " + binding.findDataControl("ServicoPADDataControl").isTransactionModified() );
            ViewObject vo = null;
            try {
                // The temporary view object named "Teste" is removed in the finally block, which
                // lets the next call create it again under the same name.
                vo = ser.createViewObjectFromQueryStmt("Teste", "Select * from responsaveis ");
                // The setor is "C" only when getTipoSetor returns exactly "C"; any other value,
                // including null, selects 'P'. The remessa code is fixed at 1, and the entity code
                // is concatenated into the clause.
                vo.setWhereClause("TP_RESPONSAVEL = 'A' and ID_PREFEITURA_CAMARA = '" + ("C".equals(rem.getTipoSetor()) ? "C" : "P") + "' and cd_remessa = 1 and cd_Entidade = " + rem.getCdEntidade());
                vo.executeQuery();
                int rows = vo.getRowCount();
                // With no administrator row found, MunicipioView1 is queried and moved to its
                // first row.
                if(rows == 0) {
                    ViewObject viewMuni = ser.findViewObject("MunicipioView1");
                    viewMuni.executeQuery();
                    viewMuni.first();
                }
            } finally {
                if(vo != null) {
                    vo.remove();
                }
            // Because it sits in finally, setEditCPF runs even when the query throws.
            setEditCPF();
            }
        }

        /**
         * The dialog appears only while the flag is still set and the start date's unmasked text
         * is empty. The flag is cleared on the first call whether or not the hint was shown.
         */
        private void informaMandato(FocusEvent e) {
            if(informaMandato && this.tfDtInicioMandato.getTextSemMascara().equals("")){
                PadWizardForm form = PadWizardHelper.getInstance().getForm();
                JOptionPane.showMessageDialog(form, "Nesse campo é preciso informar o mandato\npara o qual o Administrador foi eleito.","Atenção", JOptionPane.INFORMATION_MESSAGE);
            }
            informaMandato = false;
        }

        /**
         * Returns false when any responsaveis row with id_prefeitura_camara 'P' already uses the
         * CPF in tfCpf, and true otherwise. It also returns true when the query throws, because
         * the exception only prints a stack trace.
         */
        public boolean verificaCpfAdministrador(){
            boolean retorno = true;
            ViewObject voRemessa = null;

            try{
                BindingContext binding = panelBinding.getBindingContext();
                DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
                ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

                // Bind positions 0 and 1 fill the two "?" markers in order: first the setor, then
                // the CPF text as typed.
                voRemessa = ser.createViewObjectFromQueryStmt("testeCPF","Select * from responsaveis where id_prefeitura_camara = ? and cpf = ?");
                voRemessa.setWhereClauseParam(0,"P");
                voRemessa.setWhereClauseParam(1,this.tfCpf.getText());
                voRemessa.executeQuery();
                int rows = voRemessa.getRowCount();
                if(rows > 0){
                    retorno = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(voRemessa != null) {
                    voRemessa.remove();
                }
            }
            return  retorno;
        }

        /**
         * Checks that every administrator of the submission's setor has a mandate that reaches the
         * exercise year. It warns once for each offending row and returns false if any row fails,
         * without stopping at the first one.
         */
        public boolean validaDatasMandato() {
            boolean retorno = true;
            ViewObject vo = null;
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
            Row r = null;
            Row row = voRemessa.getCurrentRow();
            // These unboxing casts run before the try block, so a missing current row or a null
            // year or period throws straight to the caller.
            int exercicio = (Integer) row.getAttribute("AnoExercicio");
            int bimestre = (Integer) row.getAttribute("PeriodoInformacoes");
            String idPrefeituraCamara = ser.getRemessaPrincipal().getTipoSetor();
            // Normalises the setor as preparaTela does: "C" stays "C" and everything else becomes
            // "P". A null getTipoSetor throws here, because equals is called on it.
            idPrefeituraCamara = (idPrefeituraCamara.equals("C") ? "C" : "P" );
            try{
                // The check iterates a separate instance built from the Responsaveis definition,
                // so the bound iterator's current row is not moved; the instance is removed in
                // finally.
                vo = ser.createViewObject("ValidaMandatoResponsaveisView", ser.getResponsaveis().getDefFullName());
                vo.first();
                vo.previous();
                while ((r = vo.next()) != null) {
                    String idPrefCamaraResponsavel = (String)r.getAttribute("IdPrefeituraCamara");
                    if(((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A") && idPrefeituraCamara.equalsIgnoreCase(idPrefCamaraResponsavel)) {
                        int anoInicio;
                        int anoTermino;
                        Date dtInicio = (Date)r.getAttribute("DtInicio");
                        Date dtTermino = (Date)r.getAttribute("DtTermino");
                        // java.sql.Date.toString gives yyyy-mm-dd, so element 0 is the year; for
                        // example, 2009-01-01 gives anoInicio 2009.
                        String[] strDtInicio = dtInicio.toString().split("-");
                        anoInicio = Integer.parseInt(strDtInicio[0]);
                        // A mandate with no end date is treated as ending in the exercise year, so
                        // its end-year test always passes.
                        anoTermino = exercicio;
                        if(dtTermino != null){
                            String[] strDtTermino = dtTermino.toString().split("-");
                            anoTermino = Integer.parseInt(strDtTermino[0]);
                        }
                        // Period 6 also accepts a mandate that starts in the following year. For
                        // exercise 2010, a start in 2011 passes because 2011 >= 2011, provided the
                        // mandate ends in 2010 or later.
                        if(bimestre == 6){
                            if(!(((exercicio+1) >= anoInicio) && (exercicio <= anoTermino))){
                                exibeMensagemWarning("Datas de Mandato não podem estar fora do Ano do Exercício do PAD");
                                log.debug("Resposavel Errado :"+r.getAttribute("Nome"));
                                retorno = false;
                            }
                        } else {
                            // For the other periods, the start year must not be after the exercise
                            // year. For exercise 2010, a start in 2011 fails, while a start in
                            // 2008 with an end in 2012 passes.
                            if(!((exercicio >= anoInicio) && (exercicio <= anoTermino))){
                                exibeMensagemWarning("Datas de Mandato não podem estar fora do Ano do Exercício do PAD");
                                log.debug("Resposavel Errado :"+r.getAttribute("Nome"));
                                retorno = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception inside the loop is printed, and the method returns whatever result
                // the rows checked so far produced.
                e.printStackTrace();
            } finally {
                if(vo != null) {
                    vo.remove();
                }
            }
            return  retorno;
        }
        /**
         * Builds the dd/MM/yyyy start or end of the period covered by the submission. The start is
         * always 01/01 of the exercise year, and the end is the last day of the second, fourth,
         * sixth, eighth or tenth month for periods 1 to 5. Any period outside 1 to 6 leaves both
         * strings empty, so the method returns "".
         */
        private String resolvePeriodo (Remessa rem, String inicioOuFim){
            String retorno = new String();
            String dtInicio = new String();
            String dtTermino = new String();
            int periodoInf = rem.getPeriodoInformacoes();
            int anoExecicio =  rem.getAnoExercicio();

            switch(periodoInf){
                case 1:
                    dtInicio = "01/01/"+anoExecicio;
                    // The February end day is 29 when DateUtils.isAnoBissesto holds for the year
                    // and 28 otherwise.
                    if(DateUtils.isAnoBissesto(anoExecicio)){
                        dtTermino = "29/02/"+ anoExecicio;
                    } else
                    {
                        dtTermino = "28/02/"+ anoExecicio;
                    }
                    break;
                case 2:
                    dtInicio = "01/01/"+anoExecicio;
                    dtTermino = "30/04/"+anoExecicio;
                    break;
                case 3:
                    dtInicio = "01/01/"+anoExecicio;
                    dtTermino = "30/06/"+anoExecicio;
                    break;
                case 4:
                    dtInicio = "01/01/"+anoExecicio;
                    dtTermino = "31/08/"+anoExecicio;
                    break;
                case 5:
                    dtInicio = "01/01/"+anoExecicio;
                    dtTermino = "31/10/"+anoExecicio;
                    break;
                case 6:
                    dtInicio = "01/01/"+anoExecicio;
                    // Period 6 ends in February of the next year. For exercise 2011, the test uses
                    // 2012, so the end is "29/02/2012" when isAnoBissesto(2012) holds.
                    if(DateUtils.isAnoBissesto(anoExecicio+1)){
                        dtTermino = "29/02/"+ (anoExecicio + 1);
                    } else
                    {
                        dtTermino = "28/02/"+ (anoExecicio + 1);
                    }
                    break;
            }
            // Only the exact string "INI" selects the start date; any other value, including
            // "ini", returns the end date.
            if(inicioOuFim.equals("INI")) {
                retorno = dtInicio;
            } else {
                retorno = dtTermino;
            }
            return retorno;
        }
        /**
         * Counts the whole days from the start date to the end date, excluding the end day. For
         * example, "01/01/2011" to "28/02/2011" gives 58. Both strings must be dd/MM/yyyy, or
         * Joda's parseDateTime throws IllegalArgumentException.
         */
        private int resolveDiasPeriodo(String dtInicio, String dtTermino){
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss.S");
            DateTime startDate = formatter.parseDateTime(dtInicio+" 00:00:00.0");
            DateTime endDate = formatter.parseDateTime(dtTermino+" 00:00:00.0");
            Days days = Days.daysBetween(startDate, endDate);
            int dias = days.getDays();

            return dias;
        }

        /**
         * For each prefeitura ('P') administrator with an end date, it converts both dates to
         * dd/MM/yyyy and delegates to the private overload. Only 'P' rows are examined here,
         * whatever the submission's setor.
         */
        public boolean validaCoincideDatas() {

            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
            Row row = voRemessa.getCurrentRow();
            int exercicio = (Integer) row.getAttribute("AnoExercicio");
            ViewObject vo = null;
            try {
                vo = ser.createViewObject("ValidaDatasResponsaveisView", ser.getResponsaveis().getDefFullName());
                vo.first();
                vo.previous();
                while (vo.hasNext()) {
                    Row r = vo.next();
                    if(((String)r.getAttribute("TpResponsavel")).equalsIgnoreCase("A") && ((String)r.getAttribute("IdPrefeituraCamara")).equalsIgnoreCase("P")) {
                        Date dtInicio = (Date)r.getAttribute("DtInicio");
                        Date dtTermino = (Date)r.getAttribute("DtTermino");
                        // Open mandates are skipped, so a null DtTermino never reaches the string
                        // conversion below.
                        if (dtTermino == null) {
                            continue;
                        }
                        String[] strDtInicio = dtInicio.toString().split("-");
                        String[] strDtTermino = dtTermino.toString().split("-");
                        // Reorders the yyyy-mm-dd parts into day/month/year; for example,
                        // 2010-03-15 becomes "15/03/2010".
                        String d1 = strDtInicio[2]+"/"+strDtInicio[1]+"/"+strDtInicio[0];
                        String d2 = strDtTermino[2]+"/"+strDtTermino[1]+"/"+strDtTermino[0];
                        // The first rejected administrator ends the whole check with false; the
                        // finally block still removes the temporary view object.
                        if (!validaCoincideDatas(d1, d2, exercicio, (String) r.getAttribute("Nome"))){
                            return false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(vo != null) {
                    vo.remove();
                }
            }
            return true;
        }
        /**
         * Verifica se a Data Inicial/Final de mandato é igual a Data Inicial/Final do exercício
         * e se a Data Inicial não é posterior à Data Final.
         */
        private boolean validaCoincideDatas(String dtInicio, String dtTermino, int exercicio, String admin){
            // Parsing uses the default locale's SHORT date pattern, so the day-first strings built
            // by the caller are read correctly only when that pattern is day-first as well.
            boolean retorno = true;
            DateFormat dtFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            try
            {
                java.util.Date dtIni = dtFormat.parse(dtInicio);
                java.util.Date dtFim = dtFormat.parse(dtTermino);
                boolean inicio = false;
                boolean fim = false;
                String temp = new String();
                temp = "Comparação das datas de Inicio >> ";
                // The inicio and fim flags only shape the debug log text; the decision further
                // down repeats the same comparisons.
                if(dtIni.compareTo(dtFormat.parse("01/01/"+exercicio)) == 0){
                    temp = temp + "\t Iguais.";
                    inicio = true;
                } else {
                    temp = temp + "\t Diferentes.";
                }
                log.debug(temp);
                temp = "Comparação das datas de Fim >> ";
                if(dtFim.compareTo(dtFormat.parse("31/12/"+exercicio)) == 0){
                    temp = temp + "\t Iguais.";
                    fim = true;
                } else {
                    temp = temp + "\t Diferentes.";
                }
                log.debug(temp);
                temp = "Resumo >> \t As datas ";
                if(inicio && fim){
                    temp = temp + "coincidem com o exercício do PAD.";
                } else {
                    temp = temp + "não coincidem com o exercício do PAD.";
                }
                log.debug(temp);
                if(dtIni.getYear() == dtFim.getYear()){
                    log.debug("Data de Inicio e Data de Fim Tem mesmo ano: ");
                }
                // The dialog appears only for a mandate of exactly 01/01 to 31/12 of the exercise
                // year. For exercise 2010 with "01/01/2010" and "31/12/2010", the user is asked to
                // confirm, and answering "Não" returns false. Any other range is rejected only
                // when the start falls after the end.
                if(((dtIni.getYear() == dtFim.getYear()) && (dtIni.compareTo(dtFormat.parse("01/01/"+exercicio)) == 0) && (dtFim.compareTo(dtFormat.parse("31/12/"+exercicio)) == 0))){
                    if(!exibeMensagemPergunta("A Data Inicial e Final do mandato do Administrador \""+admin+"\"\n coincide com o ano do exercício! Você confirma?")){
                        retorno = false;
                    }
                } else {
                    if(dtIni.after(dtFim)) {
                        exibeMensagemWarning("A Data Inicial de mandato não pode ser maior que a Data Final.");
                        retorno = false;
                    }
                }
            } catch (ParseException e) {
                // An unparsable date is printed and the method returns true.
                e.printStackTrace();
            }
            return retorno;
        }


        /**
         * Returns true without reading poder, so this step never blocks the wizard.
         */
        public boolean avancaTela(String poder) {
            return true;
        }

        /**
         * Requires at least one Responsaveis row, and requires every row with the exact code "A"
         * to have name, CPF, cargo and start date filled; the end date is not required.
         */
        public boolean isCamposPreenchidos(){

            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

            ViewObject vo = null;
            // Pega rst Responsaveis.
            vo = ser.findViewObject("Responsaveis");

            if(vo != null && vo.getRowCount() <= 0){
                exibeMensagemWarning("É obrigatório o cadastro de pelo menos UM Administrador!");
                return false;
            }

            // Walks the shared Responsaveis instance itself, so its current row moves. It ends on
            // the first incomplete administrator, or on the last row when every row passes.
            vo.first();
            vo.previous();

            while (vo.hasNext())
            {
                vo.next();
                ResponsaveisViewRowImpl responsavel = (ResponsaveisViewRowImpl)vo.getCurrentRow();

                if(responsavel.getTpResponsavel().equals(TIPO_RESPONSAVEL)){

                    // Verifica se existe algum administrador que nao informou todos os 4 campos obrigatórios
                    Boolean condicaoNome = ((responsavel.getNome() == null) || (responsavel.getNome().equals("")));
                    Boolean condicaoCpf = ((responsavel.getCpf() == null) || (responsavel.getCpf().equals("")));
                    Boolean condicaoCargo = ((responsavel.getCargo() == null) || (responsavel.getCargo().equals("")));
                    Boolean condicaoDtInicio = ((responsavel.getDtInicio() == null) || (responsavel.getDtInicio().equals("")));
                    if(condicaoNome || condicaoCpf || condicaoCargo || condicaoDtInicio){
                        exibeMensagemWarning("Existe um ou mais administradores com o cadastro incompleto.\nTodos os campos são de preenchimento obrigatório.\nAtualize cadastro no SISCAD e refaça consulta em Dados Cadastrais do Setor de Governo.");
                       
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Shows "Sim" and "Não" buttons with "Sim" as the default, and returns true only for
         * "Sim". Closing the dialog yields CLOSED_OPTION and therefore false.
         */
        private boolean exibeMensagemPergunta(String mensagem){
            PadWizardForm form = PadWizardHelper.getInstance().getForm();
          int option = JOptionPane.YES_OPTION;
          Object[] options = {"   Sim   ", "   Não   "};
          option = JOptionPane.showOptionDialog(form,mensagem,"Atenção",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
                if(option == JOptionPane.YES_OPTION)
                    return true;
                else
                    return false;
        }

        /**
         * Modal warning titled "Atenção", centred on the wizard form that PadWizardHelper returns.
         */
        private void exibeMensagemWarning(String mensagem){
            PadWizardForm form = PadWizardHelper.getInstance().getForm();
            JOptionPane.showMessageDialog(form,mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
        }

        /**
         * Checks every Responsaveis row, of any type or setor, and collects all rows whose start
         * date falls after a non-null end date into a single warning. It returns false if at least
         * one row was collected.
         */
        public boolean validaView(){
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            ViewObject vo = null;
            
            try{
                vo = ser.createViewObject("ValidaViewResponsaveisView", ser.getResponsaveis().getDefFullName());
                // The cursor is placed before the first row, so every row is read by next().
                vo.first();
                vo.previous();
                StringBuffer msg = new StringBuffer("");
               
                while(vo.hasNext()){
                    Row row1 = vo.next();
                    Date dtInicio = (Date)row1.getAttribute("DtInicio");
                    Date dtFim = (Date)row1.getAttribute("DtTermino");
                    if(dtFim != null && dtInicio.after(dtFim)){
                        msg.append("Datas de mandato para o Administrador " + row1.getAttribute("Nome") + " são invalidas" );
                    }
                }
                // One dialog covers every offending row, so the user sees all invalid mandates at
                // once.
                if(msg.toString().trim().length() >0){
                    exibeMensagemWarning(msg.toString());
                    return false;
                }               
            }finally{            
                if(vo != null) {
                    vo.remove();
                }
            }
            
            return true;
        }

        /**
         * Performs no action, and being final, subclasses cannot change that.
         */
        public final void finalizaTela(){
        }
        /**
         * Returns the field text as displayed, which validaMandato checks for emptiness and then
         * parses with getDateFormat.
         */
        public String getInicioMandato(){
            return tfDtInicioMandato.getText();
        }
        public String getTerminoMandato(){
            return tfDtTerminoMandato.getText();
        }
        public String getCPF(){
            return tfCpf.getText();
        }
        /**
         * The CPF field is made editable only when it is blank or only spaces; once it holds a
         * value, it is locked.
         */
        public void setEditCPF(){
            if(tfCpf.getText() != null && !tfCpf.getText().trim().equals("")){
                this.tfCpf.setEditable(false);
            } else {
                this.tfCpf.setEditable(true);
            }
        }
        /**
         * Rejects the screen when the service reports that this administrator's mandate overlaps
         * another mandate of the same poder or another mandate of the same CPF.
         */
        public boolean validaMandato(){
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            Remessa rem = ser.getRemessaPrincipal();
            String dtInicio = getInicioMandato();
            String dtTermino = getTerminoMandato();
            String cpf = getCPF();
            // Because of the short-circuit order, the service is consulted only when start, end
            // and CPF are all non-empty. A true result from validaMandatoResponsavel is treated as
            // an overlap.
            if(   dtInicio != null
               && dtTermino  != null
               && cpf != null
               && !dtInicio.equals("")
               && !dtTermino.equals("")
               && !cpf.equals("")
               && ser.validaMandatoResponsavel(TIPO_RESPONSAVEL, (("C".equals(rem.getTipoSetor()) ? "C" : "P")), getDateFormat(getInicioMandato()), getDateFormat(getTerminoMandato()),getCPF())){
                exibeMensagemWarning("<html>" +
                                     "Não deve haver sobreposição de datas de mandatos de Administradores de um mesmo Poder<br> nem sobreposição de datas de diferentes mandatos para um mesmo Administrador."
                                     + "</html>");
                return false;
            }
            return true;
        }
        /**
         * Parses a dd/MM/yyyy string into a java.sql.Date, for example "15/03/2010" becomes
         * 2010-03-15. It returns null when parsing fails.
         */
        private Date getDateFormat(String value){
            Date date=null;
            try{
             Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
             date = new Date(((java.util.Date)dateFormat.parseObject(value)).getTime());
            }catch(ParseException e){
                e.printStackTrace();
            }
            return date;
        }
        /**
         * For each administrator in the service's AdministradoresView, it finds that person's
         * substitutions which start before the mandate starts or end after it ends, shows a
         * warning and removes them. It works on the shared views, not on copies.
         */
        public void validaAtualizacaoDatasMandato(){
            ViewObject voSubstituicoes;
            Row row2;
            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
            ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
            ViewObject voAdministradores = ser.getAdministradoresView();
            voSubstituicoes = ser.getSubstituicoesView();
            
//            Compara as datas de mandato dos Admnistradores com a do mandato das Substituições.
            voAdministradores.first();
            voAdministradores.previous();
            while(voAdministradores.hasNext()){
                row2 = voAdministradores.next();
//                Classifica condições de pesquisa
                voSubstituicoes.setWhereClause("(DT_INICIO < ? or DT_FIM > ?) and CPF = ? and PODER = ? ");
//                Passa valores para a condição da classificação.
                voSubstituicoes.setWhereClauseParam(0,  row2.getAttribute("DtInicio") );
                voSubstituicoes.setWhereClauseParam(1,  row2.getAttribute("DtTermino") );
                voSubstituicoes.setWhereClauseParam(2,  row2.getAttribute("Cpf") );
                voSubstituicoes.setWhereClauseParam(3,  row2.getAttribute("IdPrefeituraCamara") );
                // The query is re-executed for each administrator, with that administrator's
                // dates, CPF and poder bound to the four parameters in order.
                voSubstituicoes.executeQuery();
                voSubstituicoes.first();
                voSubstituicoes.previous();
                log.debug("Query ["+voSubstituicoes.getQuery()+"]");
                int rows = voSubstituicoes.getRowCount();
                if(rows > 0){                   
                    // The warning appears once for each administrator that has matching rows,
                    // before every matching row is removed.
                    exibeMensagemWarning("As substituições serão excluídas para evitar inconsistência nos dados.");
                    while(voSubstituicoes.hasNext()){
                        Row row1 = voSubstituicoes.next();
                        row1.remove();
                    }
                }
            }
            // Clears the clause and parameters after the loop so that later queries on the shared
            // substitutions view are not filtered by the last administrator's values; the view is
            // not re-executed here.
            voSubstituicoes.setWhereClause(null);
            voSubstituicoes.setWhereClauseParams(null);
        }
        /**
         * Runs the overlap check, the exercise-year check and the start/end check in that order,
         * stopping at the first failure. Substitutions are pruned only after all three pass.
         */
        public boolean validaTela(){
            if(!validaMandato()){
                return false;
            }
            if(!validaDatasMandato()){
                return false;
            }
            if(!validaCoincideDatas()){
                return false;
            }
            validaAtualizacaoDatasMandato();
            // Locks the CPF field once validation succeeds with a value present.
            setEditCPF();
            return true;
        }

        /**
         * Key handler that passes the event to validaInsersaoCarac, as does tfCEP_keyTyped below.
         */
        private void tfNumero_keyTyped(KeyEvent e) {
            validaInsersaoCarac(e);
        }

        private void tfCEP_keyTyped(KeyEvent e) {
            validaInsersaoCarac(e);
        }

        /**
         * Accepts only digits and backspace. For example, '7' passes, while 'a' or a space makes
         * the toolkit beep and is consumed, so the character never reaches the field.
         */
        private void validaInsersaoCarac(KeyEvent e) {
            char c = e.getKeyChar();

            if (!(( Character.isDigit(c) || c == KeyEvent.VK_BACK_SPACE) && (c != ' '))) {
                    getToolkit().beep();
                    e.consume();
                }
        }

    }
