/*
 * Builds a form panel with a grid of text fields, five rows by three columns, and binds each field
 * through the ADF panel binding to a description attribute. The columns are "Mural", "Jornal" and
 * "Internet", and the rows are labelled by semester or quadrimester. setBindingContext must run
 * first: it stores the context, sets the binding up once and calls jbInit, which lays out the
 * grid, binds each field's document and then caps each field at 500 characters. preparaTela
 * depends on that context. It hides rows according to the Remessa period, clears the description
 * attributes of hidden rows and makes a field editable only when the matching publication date
 * exists; otherwise it writes "Não Publicado". verificaPeriodo then reports, from the same
 * visibility state, whether a given row is shown.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC060A extends JPanel implements JUPanel, PadModelo {
    /**
     * Starts as an unbound binding for the "TelaUC060AUIModel" model. setBindingContext replaces
     * it with the result of setup(), and from then on getPanel() is non-null, which stops a second
     * setup.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC060AUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel PnlNort = new JPanel();
    private JPanel PnlCenter = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * The fifteen fields follow one naming pattern. The prefix picks the column (Mural, Jornal,
     * Internet) and the suffix 1s, 2s, 1q, 2q or 3q picks the row. Each field edits the matching
     * "...desc" attribute, not the date itself.
     */
    private JTextField iDtInternet3q = new JTextField();
    private JTextField iDtJornal3q = new JTextField();
    private JTextField iDtMural3q = new JTextField();
    private JTextField iDtInternet2q = new JTextField();
    private JTextField iDtJornal2q = new JTextField();
    private JTextField iDtMural2q = new JTextField();
    private JTextField iDtInternet1q = new JTextField();
    private JTextField iDtJornal1q = new JTextField();
    private JTextField iDtMural1q = new JTextField();
    private JTextField iDtInternet2s = new JTextField();
    private JTextField iDtJornal2s = new JTextField();
    private JTextField iDtMural2s = new JTextField();
    private JTextField iDtInternet1s = new JTextField();
    private JTextField iDtJornal1s = new JTextField();
    private JTextField iDtMural1s = new JTextField();
    /**
     * Row captions for the grid, one per suffix. Their visibility is switched together with their
     * row's fields in mostraCamposPeriodo.
     */
    private JLabel label3q = new JLabel();
    private JLabel label2q = new JLabel();
    private JLabel label1q = new JLabel();
    private JLabel label2s = new JLabel();
    private JLabel label1s = new JLabel();
    private JLabel lbHeaderInternet = new JLabel();
    private JLabel lbHeaderJornal = new JLabel();
    private JLabel lbHeaderMural = new JLabel();
    private JLabel lbHeaderPeriodo = new JLabel();
    private JLabel lbCabecalho1 = new JLabel();
    private JLabel lbCabecalho2 = new JLabel();

    // Atributo contexto de binding do ADF
    private BindingContext binding;

    /**
     * Called once from setBindingContext. Layout comes first, then document binding, then the size
     * filters. The filters must come after binding because setDocument replaces each field's
     * document, and a filter set on the earlier document would be discarded with it.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        PnlNort.setSize(new Dimension(90, 15));
        PnlNort.setPreferredSize(new Dimension(189, 50));
        PnlNort.setMaximumSize(new Dimension(800, 600));
        PnlNort.setMinimumSize(new Dimension(275, 40));
        PnlNort.setLayout(xYLayout2);
        // PnlCenter uses absolute XYConstraints of the form (x, y, width, height). The three
        // columns start at x = 140, 275 and 410, each 135 wide, so 140 + 135 = 275 and each field
        // ends where the next one begins.
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        PnlCenter.setMaximumSize(new Dimension(800, 600));
        // Pressing Enter in this one field is routed to iDtJornal1s_actionPerformed. The other
        // fields get no listener.
        iDtJornal1s.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    iDtJornal1s_actionPerformed(e);
                }
            });
        // Only the four column and row headers are bold. The period labels and the two caption
        // lines keep the default font.
        lbHeaderInternet.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderJornal.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderMural.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbHeaderPeriodo.setFont(new Font("Tahoma", Font.BOLD, 11));

        this.add(PnlNort, BorderLayout.NORTH);
        this.add(PnlCenter, BorderLayout.CENTER);
        label3q.setText("3º Quadrimestre");
        label2q.setText("2º Quadrimestre");
        label1q.setText("1º Quadrimestre");
        label2s.setText("2º Semestre");
        label1s.setText("1º Semestre");
        lbHeaderInternet.setText("Internet");
        lbHeaderJornal.setText("Jornal");
        lbHeaderMural.setText("Mural");
        lbHeaderPeriodo.setText("Período");
        lbCabecalho1.setText("Referem-se ao:");
        lbCabecalho2.setText("Relatório de Gestão Fiscal");
        // The north strip holds only the two caption lines, staggered by x = 20 and x = 70.
        PnlNort.add(lbCabecalho1, new XYConstraints(20, 5, 110, 15));
        PnlNort.add(lbCabecalho2, new XYConstraints(70, 25, 170, 15));
        // Field rows sit at y = 45, 65, 85, 105 and 125, a step of 20 that equals the field
        // height, so the rows touch with no gap. Each period label is placed 5 pixels lower than
        // its fields, for example y = 50 against 45, so the 15-high label sits centred beside the
        // 20-high field.
        PnlCenter.add(iDtMural1s, new XYConstraints(140, 45, 135, 20));
        // Header labels sit on a row at y = 30, just above the first field row at y = 45. Each
        // header is placed inside its column's span, for example Mural at x = 180 within the
        // 140..275 column.
        PnlCenter.add(lbHeaderMural, new XYConstraints(180, 30, 70, 15));
  
        PnlCenter.add(lbHeaderPeriodo, new XYConstraints(75, 30, 55, 15));
        PnlCenter.add(lbHeaderJornal, new XYConstraints(315, 30, 75, 15));
        PnlCenter.add(lbHeaderInternet, new XYConstraints(445, 30, 90, 15));
        PnlCenter.add(label1s, new XYConstraints(60, 50, 65, 15));
        PnlCenter.add(label2s, new XYConstraints(60, 70, 65, 15));
        PnlCenter.add(label1q, new XYConstraints(40, 90, 90, 15));
        PnlCenter.add(label2q, new XYConstraints(40, 110, 90, 15));
        PnlCenter.add(label3q, new XYConstraints(40, 130, 90, 15));
        PnlCenter.add(iDtJornal1s, new XYConstraints(275, 45, 135, 20));
        PnlCenter.add(iDtInternet1s, new XYConstraints(410, 45, 135, 20));
        PnlCenter.add(iDtMural2s, new XYConstraints(140, 65, 135, 20));
        PnlCenter.add(iDtJornal2s, new XYConstraints(275, 65, 135, 20));
        PnlCenter.add(iDtInternet2s, new XYConstraints(410, 65, 135, 20));
        PnlCenter.add(iDtMural1q, new XYConstraints(140, 85, 135, 20));
        PnlCenter.add(iDtJornal1q, new XYConstraints(275, 85, 135, 20));
        PnlCenter.add(iDtInternet1q, new XYConstraints(410, 85, 135, 20));
        PnlCenter.add(iDtMural2q, new XYConstraints(140, 105, 135, 20));
        PnlCenter.add(iDtJornal2q, new XYConstraints(275, 105, 135, 20));
        PnlCenter.add(iDtInternet2q, new XYConstraints(410, 105, 135, 20));
        PnlCenter.add(iDtMural3q, new XYConstraints(140, 125, 135, 20));
        PnlCenter.add(iDtJornal3q, new XYConstraints(275, 125, 135, 20));
        PnlCenter.add(iDtInternet3q, new XYConstraints(410, 125, 135, 20));
        
        // bindUIControl returns the bound model for the control, cast here to Document and
        // installed on the field, so typed text flows into the named attribute of the bound row.
        // The attribute names follow the same suffix scheme as the fields, with "s" or "q" after
        // the ordinal.
        iDtInternet1s.setDocument((Document) panelBinding.bindUIControl("Primeirosintedesc",
                                                               iDtInternet1s));
        iDtJornal1s.setDocument((Document) panelBinding.bindUIControl("Primeirosjorndesc",
                                                             iDtJornal1s));
        iDtMural1s.setDocument((Document) panelBinding.bindUIControl("Primeirosmuradesc",
                                                            iDtMural1s));
        iDtInternet2s.setDocument((Document) panelBinding.bindUIControl("Segundosintedesc",
                                                               iDtInternet2s));
        iDtJornal2s.setDocument((Document) panelBinding.bindUIControl("Segundosjorndesc",
                                                             iDtJornal2s));
        iDtMural2s.setDocument((Document) panelBinding.bindUIControl("Segundosmuradesc",
                                                            iDtMural2s));
        iDtInternet1q.setDocument((Document) panelBinding.bindUIControl("Primeiroqintedesc",
                                                               iDtInternet1q));
        iDtJornal1q.setDocument((Document) panelBinding.bindUIControl("Primeiroqjorndesc",
                                                             iDtJornal1q));
        iDtMural1q.setDocument((Document) panelBinding.bindUIControl("Primeiroqmuradesc",
                                                            iDtMural1q));
        iDtInternet2q.setDocument((Document) panelBinding.bindUIControl("Segundoqintedesc",
                                                               iDtInternet2q));
        iDtJornal2q.setDocument((Document) panelBinding.bindUIControl("Segundoqjorndesc",
                                                             iDtJornal2q));
        iDtMural2q.setDocument((Document) panelBinding.bindUIControl("Segundoqmuradesc",
                                                            iDtMural2q));
        iDtInternet3q.setDocument((Document) panelBinding.bindUIControl("Terceiroqintedesc",
                                                               iDtInternet3q));
        iDtJornal3q.setDocument((Document) panelBinding.bindUIControl("Terceiroqjorndesc",
                                                             iDtJornal3q));
        iDtMural3q.setDocument((Document) panelBinding.bindUIControl("Terceiroqmuradesc",
                                                            iDtMural3q));
        
        // Must stay after all the setDocument calls above; otherwise the filters would be attached
        // to documents that are then replaced.
        preparaTamanhoCampos();
    }

    /**
     * Standalone test entry point. A failure to set the system look and feel is only printed, and
     * startup continues. startTestFrame returns the binding context, and passing it to
     * setBindingContext is what triggers the one-time setup and jbInit.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC060A panel = new TelaUC060A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                                "null", panel,
                                                                panel.getPanelBinding(),
                                                                new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }

    /**
     * Exposes the current binding. Before setBindingContext this is the unset instance built in
     * the field initializer.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers the panel binding with the context's navigation-bar interface. It is called once,
     * during the first setBindingContext, right after setup.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * The context is always stored, but setup, registration and jbInit run only while getPanel()
     * is still null. A second call just swaps the stored context and leaves the layout and
     * bindings alone. refreshControl runs once before the controls exist and again after jbInit,
     * so the newly bound fields show the current row values. Any exception from jbInit is passed
     * to reportException instead of being thrown to the caller.
     */
    public void setBindingContext(BindingContext bindCtx) {
        binding = bindCtx;
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Assumes setBindingContext has already stored a context. Visibility is set first, and then
     * editability and placeholder text are decided field by field from the dates in the
     * publications view's current row.
     */
    public void preparaTela(){
        //Controla quais campos aparecem em funcao do periodo de informacao
        mostraCamposPeriodo();
        //Controla se os campos com a data zerada devem ser preenchidos ou informa se devem ser deixados em branco. 
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        // The data provider behind "ServicoPADDataControl" must be a ServicoPADImpl, or this cast
        // throws ClassCastException.
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
       
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaView");

        Date primeiroSMural = null;
        Date primeiroSJornal = null;
        Date primeiroSInter = null;
        Date segundoSMural = null;
        Date segundoSJornal = null;
        Date segundoSInter = null;
        
        Date primeiroQMural = null;
        Date primeiroQJornal = null;
        Date primeiroQInter = null;  
        Date segundoQMural = null;
        Date segundoQJornal = null;
        Date segundoQInter = null;
        Date terceiroQMural = null;
        Date terceiroQJornal = null;
        Date terceiroQInter = null;     
        
        // If the view has no current row, all fifteen dates stay null. Every field is then made
        // read-only and given "Não Publicado" in the branch below, as long as the description view
        // has rows.
        Row row = vo.getCurrentRow();
        
        if (row != null) {
            primeiroSMural = (Date)row.getAttribute("Primeirosmura");
            primeiroSJornal = (Date)row.getAttribute("Primeirosjorn");
            primeiroSInter = (Date)row.getAttribute("Primeirosinte");
            segundoSMural = (Date)row.getAttribute("Segundosmura");
            segundoSJornal = (Date)row.getAttribute("Segundosjorn");
            segundoSInter = (Date)row.getAttribute("Segundosinte");
            primeiroQMural = (Date)row.getAttribute("Primeiroqmura");
            primeiroQJornal = (Date)row.getAttribute("Primeiroqjorn");
            primeiroQInter = (Date)row.getAttribute("Primeiroqinte");  
            segundoQMural = (Date)row.getAttribute("Segundoqmura");
            segundoQJornal = (Date)row.getAttribute("Segundoqjorn");
            segundoQInter = (Date)row.getAttribute("Segundoqinte");
            terceiroQMural = (Date)row.getAttribute("Terceiroqmura");
            terceiroQJornal = (Date)row.getAttribute("Terceiroqjorn");
            terceiroQInter = (Date)row.getAttribute("Terceiroqinte");  
        }
        
        ViewObject  voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
        // With at least one description row, the current row's attributes are edited directly.
        // With none, the fallback below writes the placeholder straight into the field text.
        if(voDesc.getRowCount()>0){
            Row rowDesc = voDesc.getCurrentRow();
            // Clears the descriptions of hidden rows before the per-field checks below, and those
            // checks can overwrite them. Example with periodo 2: "Segundosmuradesc" is set to
            // null. If segundoSMural is null, it becomes "Não Publicado". If the date exists, "Não
            // Publicado".equalsIgnoreCase(null) is false, so the value stays null.
            preparaRowPeriodo(rowDesc);
            // Reused by every block below. Each block reads it fresh before comparing, so no value
            // carries over from one field to the next.
            String descricao = "";
                // Every block follows the same rule. If a date exists, the field becomes editable
                // and a leftover "Não Publicado" is cleared to an empty string so the user can
                // type a description. The match ignores case, so "NÃO PUBLICADO" is cleared too.
                // If there is no date, the field becomes read-only and the attribute is forced to
                // "Não Publicado", whatever it held before.
                if (primeiroSMural != null) {
                    iDtMural1s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeirosmuradesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeirosmuradesc", "");
                    }                            
                } else {
                    iDtMural1s.setEditable(false);
                    rowDesc.setAttribute("Primeirosmuradesc", "Não Publicado");
                    
                }
                if (primeiroSJornal != null) {
                    iDtJornal1s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeirosjorndesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeirosjorndesc", "");
                    }                    
                } else {
                    iDtJornal1s.setEditable(false);
                    rowDesc.setAttribute("Primeirosjorndesc", "Não Publicado");
                   
                }
                if (primeiroSInter != null) {
                    iDtInternet1s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeirosintedesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeirosintedesc", "");
                    }                    
                } else {
                    iDtInternet1s.setEditable(false);
                    rowDesc.setAttribute("Primeirosintedesc", "Não Publicado");
                    
                }
                // Second-semester row. These three attributes were already nulled by
                // preparaRowPeriodo for periodo 2, 3, 4 and 6 with "Q", so here they end up as
                // "Não Publicado" or stay null, depending on the date.
                if (segundoSMural != null) {
                    iDtMural2s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundosmuradesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundosmuradesc", "");
                    }  
                } else {
                    iDtMural2s.setEditable(false);
                    rowDesc.setAttribute("Segundosmuradesc", "Não Publicado");
                    
                }
                if (segundoSJornal != null) {
                    iDtJornal2s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundosjorndesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundosjorndesc", "");
                    }  
                } else {
                    iDtJornal2s.setEditable(false);
                    rowDesc.setAttribute("Segundosjorndesc", "Não Publicado");
                    
                }
                if (segundoSInter != null) {
                    iDtInternet2s.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundosintedesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundosintedesc", "");
                    }  
                } else {
                    iDtInternet2s.setEditable(false);
                    rowDesc.setAttribute("Segundosintedesc", "Não Publicado");
                    
                }
                // First-quadrimester row. mostraCamposPeriodo shows this row in every handled
                // period, and preparaRowPeriodo never nulls it, so an existing description here is
                // kept unless it equals the placeholder.
                if (primeiroQMural != null) {
                    iDtMural1q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeiroqmuradesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeiroqmuradesc", "");
                    }  
                } else {
                    iDtMural1q.setEditable(false);
                    rowDesc.setAttribute("Primeiroqmuradesc", "Não Publicado");
                    
                }
                if (primeiroQJornal != null) {
                    iDtJornal1q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeiroqjorndesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeiroqjorndesc", "");
                    }  
                } else {
                    iDtJornal1q.setEditable(false);
                    rowDesc.setAttribute("Primeiroqjorndesc", "Não Publicado");
                    
                }
                if (primeiroQInter != null) {
                    iDtInternet1q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Primeiroqintedesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Primeiroqintedesc", "");
                    }  
                } else {
                    iDtInternet1q.setEditable(false);
                    rowDesc.setAttribute("Primeiroqintedesc", "Não Publicado");
                    
                }
                if (segundoQMural != null) {
                    iDtMural2q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundoqmuradesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundoqmuradesc", "");
                    }  
                } else {
                    iDtMural2q.setEditable(false);
                    rowDesc.setAttribute("Segundoqmuradesc", "Não Publicado");
                    
                }
                if (segundoQJornal != null) {
                    iDtJornal2q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundoqjorndesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundoqjorndesc", "");
                    }  
                } else {
                    iDtJornal2q.setEditable(false);
                    rowDesc.setAttribute("Segundoqjorndesc", "Não Publicado");
                    
                }
                if (segundoQInter != null) {
                    iDtInternet2q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Segundoqintedesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Segundoqintedesc", "");
                    }  
                } else {
                    iDtInternet2q.setEditable(false);
                    rowDesc.setAttribute("Segundoqintedesc", "Não Publicado");
                    
                }
                // Third-quadrimester row. It is visible only for periodo 6 with tipoEntrega "Q".
                // preparaRowPeriodo nulls it in every other handled period.
                if (terceiroQMural != null) {
                    iDtMural3q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Terceiroqmuradesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Terceiroqmuradesc", "");
                    }  
                } else {
                    iDtMural3q.setEditable(false);
                    rowDesc.setAttribute("Terceiroqmuradesc", "Não Publicado");
                    
                }
                if (terceiroQJornal != null) {
                    iDtJornal3q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Terceiroqjorndesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Terceiroqjorndesc", "");
                    }  
                } else {
                    iDtJornal3q.setEditable(false);
                    rowDesc.setAttribute("Terceiroqjorndesc", "Não Publicado");
                    
                }
                // Last of the fifteen checks. Together they leave each description either
                // user-editable with a non-placeholder value (or null) or read-only with exactly
                // "Não Publicado".
                if (terceiroQInter != null) {
                    iDtInternet3q.setEditable(true);
                    descricao = (String)rowDesc.getAttribute("Terceiroqintedesc");
                    if ("Não Publicado".equalsIgnoreCase(descricao)) {
                        rowDesc.setAttribute("Terceiroqintedesc", "");
                    }  
                } else {
                    iDtInternet3q.setEditable(false);
                    rowDesc.setAttribute("Terceiroqintedesc", "Não Publicado");
                    
                }       
            
        } else {
            // No description row exists to write attributes into, so the placeholder text is set
            // on the fields themselves. Editability is not touched in this branch, so each field
            // keeps the state it already had.
            iDtMural1s.setText("Não Publicado");
            iDtJornal1s.setText("Não Publicado");
            iDtInternet1s.setText("Não Publicado");
            
            iDtMural2s.setText("Não Publicado");
            iDtJornal2s.setText("Não Publicado");
            iDtInternet2s.setText("Não Publicado");
            
            iDtMural1q.setText("Não Publicado");
            iDtJornal1q.setText("Não Publicado");
            iDtInternet1q.setText("Não Publicado");
            
            iDtMural2q.setText("Não Publicado");
            iDtJornal2q.setText("Não Publicado");
            iDtInternet2q.setText("Não Publicado");
            
            iDtMural3q.setText("Não Publicado");
            iDtJornal3q.setText("Não Publicado");
            iDtInternet3q.setText("Não Publicado");
            
        }
    }

    /**
     * Caps every field at 500 characters through a separate DocumentSizeFilter instance. The cast
     * requires each bound document to be an AbstractDocument; any other Document type would throw
     * ClassCastException here.
     */
    private void preparaTamanhoCampos() {
        int MAX_CHARACTERS = 500;

        ((AbstractDocument) iDtMural1s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtJornal1s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtInternet1s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtMural2s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtJornal2s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtInternet2s.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtMural1q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtJornal1q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtInternet1q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtMural2q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtJornal2q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtInternet2q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtMural3q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtJornal3q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
        ((AbstractDocument) iDtInternet3q.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
    }
 

    /**
     * Reads periodo and tipoEntrega from the Remessa data provider and shows only the rows for
     * that combination: periodo 2 shows 1q; 3 shows 1q and 1s; 4 shows 1q, 2q and 1s; 6 with "S"
     * shows all but 3q; 6 with "Q" shows all but 2s. For any other periodo nothing is changed, so
     * every row keeps its previous visibility (all visible on a fresh panel). The four headers are
     * never hidden.
     */
    private void mostraCamposPeriodo(){
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa)dc.getDataProvider();
        
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        
        // Each branch sets all fifteen fields and all five period labels explicitly, so calling
        // this again after a period change fully replaces the earlier visibility.
        if(periodo == 2){
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            label1q.setVisible(true);

            iDtMural1s.setVisible(false);
            iDtJornal1s.setVisible(false);
            iDtInternet1s.setVisible(false);
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label1s.setVisible(false);
            label2s.setVisible(false);
            label2q.setVisible(false);
            label3q.setVisible(false);
            
        }else if(periodo == 3){
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            
            label1q.setVisible(true);
            label1s.setVisible(true);
            
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural2q.setVisible(false);
            iDtJornal2q.setVisible(false);
            iDtInternet2q.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label2s.setVisible(false);
            label2q.setVisible(false);
            label3q.setVisible(false);
            
        }else if(periodo == 4){
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            
            label1q.setVisible(true);
            label2q.setVisible(true);
            label1s.setVisible(true);
            
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label2s.setVisible(false);
            label3q.setVisible(false);
        }else if(periodo == 6 && tipoEntrega.equals("S")){
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            
            iDtMural2s.setVisible(true);
            iDtJornal2s.setVisible(true);
            iDtInternet2s.setVisible(true);
            
            
            label1q.setVisible(true);
            label2q.setVisible(true);
            label1s.setVisible(true);
            label2s.setVisible(true);
            
            iDtMural3q.setVisible(false);
            iDtJornal3q.setVisible(false);
            iDtInternet3q.setVisible(false);
            label3q.setVisible(false);
            
        }else if(periodo == 6 && tipoEntrega.equals("Q")){
            iDtMural1q.setVisible(true);
            iDtJornal1q.setVisible(true);
            iDtInternet1q.setVisible(true);
            
            iDtMural2q.setVisible(true);
            iDtJornal2q.setVisible(true);
            iDtInternet2q.setVisible(true);
            
            iDtMural3q.setVisible(true);
            iDtJornal3q.setVisible(true);
            iDtInternet3q.setVisible(true);
            
            iDtMural1s.setVisible(true);
            iDtJornal1s.setVisible(true);
            iDtInternet1s.setVisible(true);
            
            
            label1q.setVisible(true);
            label2q.setVisible(true);
            label3q.setVisible(true);
            label1s.setVisible(true);
            
            
            iDtMural2s.setVisible(false);
            iDtJornal2s.setVisible(false);
            iDtInternet2s.setVisible(false);
            label2s.setVisible(false);
            
        }
    }

    /**
     * Sets to null the description attributes of exactly the rows that mostraCamposPeriodo hides
     * for the same periodo and tipoEntrega. Example: periodo 4 hides 2s and 3q, so only those six
     * attributes are cleared. Unhandled combinations leave the row untouched. Any change to one
     * method's table must be mirrored in the other.
     */
    private void preparaRowPeriodo(Row row){
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa)dc.getDataProvider();
        
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        
        if(periodo == 2){
            row.setAttribute("Primeirosmuradesc", null);
            row.setAttribute("Primeirosjorndesc", null);
            row.setAttribute("Primeirosintedesc", null);
            
            row.setAttribute("Segundosmuradesc", null);
            row.setAttribute("Segundosjorndesc", null);
            row.setAttribute("Segundosintedesc", null);
            
            row.setAttribute("Segundoqmuradesc", null);
            row.setAttribute("Segundoqjorndesc", null);
            row.setAttribute("Segundoqintedesc", null);
            
            row.setAttribute("Terceiroqmuradesc", null);
            row.setAttribute("Terceiroqjorndesc", null);
            row.setAttribute("Terceiroqintedesc", null);
                        
        }else if(periodo == 3){
            row.setAttribute("Segundosmuradesc", null);
            row.setAttribute("Segundosjorndesc", null);
            row.setAttribute("Segundosintedesc", null);
            
            row.setAttribute("Segundoqmuradesc", null);
            row.setAttribute("Segundoqjorndesc", null);
            row.setAttribute("Segundoqintedesc", null);
            
            row.setAttribute("Terceiroqmuradesc", null);
            row.setAttribute("Terceiroqjorndesc", null);
            row.setAttribute("Terceiroqintedesc", null);
            
            
        }else if(periodo == 4){
            row.setAttribute("Segundosmuradesc", null);
            row.setAttribute("Segundosjorndesc", null);
            row.setAttribute("Segundosintedesc", null);
           
            row.setAttribute("Terceiroqmuradesc", null);
            row.setAttribute("Terceiroqjorndesc", null);
            row.setAttribute("Terceiroqintedesc", null);
           
        }else if(periodo == 6 && tipoEntrega.equals("S")){
            row.setAttribute("Terceiroqmuradesc", null);
            row.setAttribute("Terceiroqjorndesc", null);
            row.setAttribute("Terceiroqintedesc", null);
                    
        }else if(periodo == 6 && tipoEntrega.equals("Q")){
            
            row.setAttribute("Segundosmuradesc", null);
            row.setAttribute("Segundosjorndesc", null);
            row.setAttribute("Segundosintedesc", null);
            
        } 
    }
    
    private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckb, JTextField tf) {
        if (ckb.isSelected()) {
            tf.setEditable(false);
            tf.setText("");
            tf.postActionEvent();
        } else {
            tf.setEditable(true);
            tf.setText(tf.getSelectedText());
            tf.postActionEvent();
        }
    }

    private void iDtJornal1s_actionPerformed(ActionEvent e) {
    }
    
    public final void finalizaTela() {
    }
    
    /**
     * Returns true when at least one of the three fields in the requested row is visible. "Q"
     * accepts periodo 1 to 3 and "S" accepts 1 or 2; any other pair returns false. It reflects
     * whatever mostraCamposPeriodo last set. Example: after periodo 3, (1, "S") is true and (2,
     * "Q") is false. On a fresh panel every valid pair is true, because Swing components start
     * visible.
     */
    public boolean verificaPeriodo(int periodo, String tipo){
        boolean retorno = false;
        
        if("Q".equals(tipo)){
        // These are separate ifs rather than else-ifs, but periodo can match only one of them, so
        // at most one assignment to retorno happens.
        if (periodo == 3) {
            retorno = this.iDtInternet3q.isVisible() || this.iDtJornal3q.isVisible() || this.iDtMural3q.isVisible();
            
        }
        if (periodo == 2) {
            retorno = this.iDtInternet2q.isVisible() || this.iDtJornal2q.isVisible() || this.iDtMural2q.isVisible();
        }
        if (periodo == 1) {
            retorno = this.iDtInternet1q.isVisible() || this.iDtJornal1q.isVisible() || this.iDtMural1q.isVisible();
        }
        }else if("S".equals(tipo)){
            if (periodo == 2) {
                retorno = this.iDtInternet2s.isVisible() || this.iDtJornal2s.isVisible() || this.iDtMural2s.isVisible();
            }
            if (periodo == 1) {
                retorno = this.iDtInternet1s.isVisible() || this.iDtJornal1s.isVisible() || this.iDtMural1s.isVisible();
            }
        }
        
        return retorno;
    } 
    
    /**
     * Reports the screen as valid in every state; no field value is checked here.
     */
    public boolean validaTela() {
       return true;
    }
}
