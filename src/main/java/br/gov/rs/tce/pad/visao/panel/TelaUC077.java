/*
 * Shows a wizard page with the municipality's CNPJ, name, reporting period and periodicity, above
 * a table of indirect-administration entities and a count of them. setBindingContext must run
 * first: it sets up the ADF panel binding once, then jbInit lays out the controls and binds the
 * text fields and table to it. preparaTela re-queries the entity view object without STATUS 'E'
 * rows, fills the period labels from the Remessa data control and refreshes the count and table.
 * finalizaTela only resets the wizard's next-button caption, and validaTela accepts the page
 * unconditionally.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC077 extends JPanel implements JUPanel, PadModelo {
    /**
     * Named by its UI model id; setBindingContext replaces this instance with the one returned by
     * setup, and every bindUIControl call in jbInit goes through that replacement.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC077UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlNorte = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel pnlCentroSul = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JPanel pnlSul = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JLabel lblNumEntidades = new JLabel();
    private JPanel pnlCentro = new JPanel();
    private JScrollPane scrpnlIndiretas = new JScrollPane();
    private BorderLayout borderLayout3 = new BorderLayout();
    private JLabel lblPerInfDesc = new JLabel();
    private JLabel lblTpPeriodicidadeDesc = new JLabel();
    private JTable tblEntidadeInd = new JTable();
    private JLabel lblTpPeriodicidade = new JLabel();
    private JLabel lblPerInfo = new JLabel();
    private JULabel lblCnpj = new JULabel();
    private JTextField tfCnpj = new JTextField();
    private JULabel lblNome = new JULabel();
    private JTextField tfNome = new JTextField();
    /**
     * Must run after panelBinding.setup, because the bindUIControl calls below need a set-up
     * binding; setting size, preferred, minimum and maximum to 620x320 pins the page to that size
     * under any layout manager.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        pnlNorte.setLayout(xYLayout1);
        pnlNorte.setBorder(BorderFactory.createTitledBorder("Dados da Prefeitura"));
        pnlCentroSul.setLayout(borderLayout2);
        pnlSul.setLayout(xYLayout2);
        lblNumEntidades.setText("Número de Entidades:");
        pnlCentro.setLayout(borderLayout3);
        pnlCentro.setBorder(BorderFactory.createTitledBorder("Dados da Administração Indireta"));
        lblPerInfDesc.setForeground(Color.gray);
        lblTpPeriodicidadeDesc.setForeground(Color.gray);
        lblTpPeriodicidade.setText("Tipo da Periodicidade:");
        lblPerInfo.setText("Período de Informações:");
        tfCnpj.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        tfCnpj.setEditable(false);
        tfNome.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        tfNome.setEnabled(false);
        tfNome.setBackground(SystemColor.control);
        pnlNorte.add(tfNome, new XYConstraints(250, 5, 270, 20));
        pnlNorte.add(lblNome, new XYConstraints(215, 5, 35, 20));
        pnlNorte.add(tfCnpj, new XYConstraints(40, 5, 115, 20));
        pnlNorte.add(lblCnpj, new XYConstraints(10, 5, 30, 20));
        pnlNorte.add(lblPerInfo, new XYConstraints(10, 35, 120, 15));
        pnlNorte.add(lblTpPeriodicidade, new XYConstraints(285, 35, 125, 15));
        pnlNorte.add(lblTpPeriodicidadeDesc, new XYConstraints(410, 35, 150, 14));
        pnlNorte.add(lblPerInfDesc, new XYConstraints(135, 35, 130, 14));
        this.add(pnlNorte, BorderLayout.NORTH);
        pnlSul.add(lblNumEntidades, new XYConstraints(5, 5, 165, 20));
        pnlCentroSul.add(pnlSul, BorderLayout.SOUTH);
        scrpnlIndiretas.getViewport().add(tblEntidadeInd, null);
        pnlCentro.add(scrpnlIndiretas, BorderLayout.CENTER);
        pnlCentroSul.add(pnlCentro, BorderLayout.CENTER);
        this.add(pnlCentroSul, BorderLayout.CENTER);
        // The table model comes from the binding for "EntIndiretasDaEntidade", so the rows shown
        // follow whatever query preparaTela runs on that view object.
        tblEntidadeInd.setModel((TableModel)panelBinding.bindUIControl("EntIndiretasDaEntidade", tblEntidadeInd));
        lblCnpj.setText("Cnpj:");
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj", tfCnpj));
        lblNome.setText("Nome:");
        tfNome.setDocument((Document)panelBinding.bindUIControl("Nome1", tfNome));
        // String cells are edited with a non-editable text field, so starting an edit shows the
        // value but cannot change it.
        tblEntidadeInd.setDefaultEditor(String.class, new DefaultCellEditor( new MyJTextField()));
        // getColumn(0..2) needs the bound model to have at least three columns, or it throws and
        // jbInit fails into reportException.
        tblEntidadeInd.getColumnModel().getColumn(0).setCellRenderer(new MyTableCellRenderer());
        tblEntidadeInd.getColumnModel().getColumn(1).setCellRenderer(new MyTableCellRenderer());
        tblEntidadeInd.getColumnModel().getColumn(2).setCellRenderer(new MyTableCellRenderer());
    }

    /**
     * Standalone harness: startTestFrame loads DataBindings.cpx, shows this panel in a 400x300
     * frame and returns the binding context that setBindingContext then uses.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC077 panel = new TelaUC077();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * The guard skips everything once the binding already has a panel, so repeated calls do
     * nothing; exceptions from jbInit are reported through the binding instead of propagating.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
                panelBinding = panelBinding.setup(bindCtx, this);
                panelBinding.refreshControl();
                try {
                    jbInit();
                    // Refreshed again because jbInit has just bound new controls, which need the
                    // current values pushed into them.
                    this.panelBinding.refreshControl();
                } catch (java.lang.Exception ex) {
                        panelBinding.reportException(ex);
                }
        }
    }

    public void preparaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        BindingContext binding = this.panelBinding.getBindingContext();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
        control.setaNomeAvancar("Avançar >");
        // The same view object name is bound to the table in jbInit, so re-querying it here
        // changes the table rows.
        ViewObject voEntidadesIndiretas = ser.findViewObject("EntIndiretasDaEntidade");
        // Rows with STATUS 'E' are excluded; params are cleared since the clause has no bind
        // variables, and executeQuery is needed for the new clause to take effect.
        voEntidadesIndiretas.setWhereClause("STATUS != 'E'");
        voEntidadesIndiretas.setWhereClauseParams(null);
        voEntidadesIndiretas.executeQuery();
        setDadosEntidadeRemessa();
        // Counted after executeQuery, so the number reflects only the filtered rows.
        setNumEntidadesIndiretas(voEntidadesIndiretas);
        tblEntidadeInd.repaint();
        tblEntidadeInd.updateUI();
        // Column drag and resize are switched off so the fixed 620-pixel layout keeps its table
        // shape.
        tblEntidadeInd.getTableHeader().setReorderingAllowed(false);
        tblEntidadeInd.getTableHeader().setResizingAllowed(false);
        tblEntidadeInd.getTableHeader().enableInputMethods(false);
    }

    /**
     * Period values 1 to 6 become "Nº Bimestre" and delivery type "Q" or "S" becomes Quadrimestral
     * or Semestral; any other value leaves the label's earlier text in place. Example: period 3
     * and type "S" give "3º Bimestre" and "Semestral".
     */
    private void setDadosEntidadeRemessa(){
        BindingContext binding = this.panelBinding.getBindingContext();
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
        int periodoInf = remessa.getPeriodoInformacoes();
        String tpEntrega = remessa.getTipoEntrega();
        System.out.println("cd_entidade: " + remessa.getCdEntidade() + " ; periodo: " + periodoInf + " ; tpEntrega: " + tpEntrega);
        switch (periodoInf) {
            case 1:
                lblPerInfDesc.setText("1º Bimestre");
                break;
            case 2:
                lblPerInfDesc.setText("2º Bimestre");
                break;
            case 3:
                lblPerInfDesc.setText("3º Bimestre");
                break;
            case 4:
                lblPerInfDesc.setText("4º Bimestre");
                break;
            case 5:
                lblPerInfDesc.setText("5º Bimestre");
                break;
            case 6:
                lblPerInfDesc.setText("6º Bimestre");
        }
        if(tpEntrega.equals("Q")){
            lblTpPeriodicidadeDesc.setText("Quadrimestral");
        }else if(tpEntrega.equals("S") ){
            lblTpPeriodicidadeDesc.setText("Semestral");
        }
    }

    private void setNumEntidadesIndiretas(ViewObject voEntidadesIndiretas) {
        // For example, 4 rows after the filter give "Número de Entidades: 4".
        int numLinhas = voEntidadesIndiretas.getRowCount();
        lblNumEntidades.setText("Número de Entidades: " + String.valueOf(numLinhas));
    }

    /**
     * Sets the same "Avançar >" caption as preparaTela, so leaving the page keeps the next button
     * labelled that way.
     */
    public final void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
    }

    /**
     * No input is checked here, so the wizard can always move on from this page.
     */
    public boolean validaTela() {
        return true;       
    }

    /**
     * Selected cells use the table's selection colours; otherwise the unselected fields are used
     * when non-null, and since nothing in this class assigns them, the table's own colours apply.
     */
    class MyTableCellRenderer extends DefaultTableCellRenderer  {     //em uma célula da tabela quando ela for editável não é mostrado um fundo escuro
        private Color unselectedForeground;
        private Color unselectedBackground;
          public MyTableCellRenderer()  {
          }

          public Component getTableCellRendererComponent (
                                                          JTable table, Object value,
                                                          boolean isSelected,
                                                          boolean hasFocus,
                                                          int row, int column) {
                if (isSelected) {
                      super.setForeground(table.getSelectionForeground());
                      super.setBackground(table.getSelectionBackground());
                } else {
                      super.setForeground(unselectedForeground != null ? unselectedForeground :
                                          table.getForeground());
                      super.setBackground(unselectedBackground != null ? unselectedBackground :
                                          table.getBackground());
                }

                setFont(table.getFont());

                // A focused cell gets the look-and-feel focus border, and a non-focused one gets
                // noFocusBorder, so the border from a previous cell does not carry over.
                if (hasFocus) {
                    setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                    // Because the renderer instance is reused for every cell, each branch sets
                    // both colours; a focused editable cell ends up with white text on the
                    // selection background.
                    if (table.isCellEditable(row, column)) {                             //dentro da célula editável
                        super.setForeground(Color.WHITE);                                //muda a coloração para branco
                        super.setBackground(UIManager.getColor("Table.selectionBackground"));
                    }
                } else{
                    setBorder(noFocusBorder);
                }

                setValue(value);
                // Alignment is only set for non-null values; a null cell keeps whatever alignment
                // the shared renderer already had.
                if (value != null) {
                    setHorizontalAlignment(SwingConstants.LEFT);
                }
             return this;
          }
     }

    /**
     * Used as the String cell editor in jbInit; being non-editable, it lets a cell show its text
     * in edit mode without allowing changes.
     */
    class MyJTextField extends JTextField  {   //editor de célula somente leitura

        public MyJTextField() {
           super();
           setEditable(false);

           FocusListener list = new FocusAdapter() {

               public int conta;
               
                public void focusLost(FocusEvent e) {
                }
                public void focusGained(FocusEvent e2) {
                }
            };
            addFocusListener(list);  
        }

    }

}
