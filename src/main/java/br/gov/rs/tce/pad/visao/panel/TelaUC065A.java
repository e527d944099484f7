/*
 * Swing panel that asks one yes/no question through a combo box whose model comes from the
 * respostas binding. setBindingContext sets up the binding and builds the UI. preparaTela then
 * looks up a stored answer and moves the respostasIterator to the yes or no index.
 * getRespostaPergunta turns the combo's selected index back into "S" or "N". validaTela returns
 * true without checking anything.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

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

public class TelaUC065A extends JPanel implements JUPanel, PadModelo {
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC065AUIModel");
    private JLabel lblPergunta = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JComboBox cbbResposta = new JComboBox();

    /**
     * Fixed 620x320 panel with the question label at x 25 and the narrow combo to its right at x
     * 535.
     */
    public void jbInit() throws Exception {
        setLayout(xYLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        lblPergunta.setText("O Munic\u00edpio foi chamado a honrar, nos \u00faltimos 24 meses, quaisquer garantias anteriormente prestadas?");
        add(cbbResposta, new XYConstraints(535, 145, 55, 20));
        add(lblPergunta, new XYConstraints(25, 150, 505, 15));

        // The combo's entries come from the list model that bindUIControl returns for respostas.
        cbbResposta.setModel((ComboBoxModel)panelBinding.bindUIControl("respostas", cbbResposta));
    }

    /**
     *  Starts standalone preview for this panel.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC065A panel = new TelaUC065A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
        panel.revalidate();
    }

    @Override
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    @Override
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) { //inicialização para controle de objetos
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                //Inicialização UI
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception e) {
                panelBinding.reportException(e);
            }
        }
    }

    @Override
    public void preparaTela() {
        // Fetches the data provider of ServicoPADDataControl and filters RespostasRemessa to rows
        // whose CD_PERGUNTA equals the bound parameter. The where clause stays set on the view
        // object after this method returns.
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        vo.setWhereClause("CD_PERGUNTA = ?");
        vo.setWhereClauseParam(0, 29);
        vo.executeQuery();
        // next moves to the first result. When the query returns no rows the current row is null,
        // and the answer stays at no.
        vo.next();
        Row row1 = vo.getCurrentRow();
        // Defaults to the no index, and only a stored Resposta of exactly "S" switches to yes. A
        // null, "N" or any other value therefore selects no.
        int idx = TipoRespostasList.CD_NAO_NUM;
        if (row1 != null) {
            Integer codPergunta = (Integer) row1.getAttribute("CdPergunta");
            String resp = (String) row1.getAttribute("Resposta");
            if (resp != null && resp.equals("S")) {
                idx = TipoRespostasList.CD_SIM_NUM;    
            }
        } 
        // Moves the respostasIterator to the chosen index.
        panelBinding.findIteratorBinding("respostasIterator").setCurrentRowIndexInRange(idx);
    }

    public String getRespostaPergunta() {
        // Index 1 maps to "S". Any other index, including -1 when nothing is selected, maps to
        // "N".
        if (cbbResposta.getSelectedIndex() == 1) { //sim.
            return "S";
        }
        return "N";
    }
     
    @Override
    public final void finalizaTela() {
    }

    @Override
    public boolean validaTela() {
        return true;
    }


}
