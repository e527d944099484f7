/*
 * Asks whether the legislative branch's data is being generated together with the executive's, as
 * a yes/no radio group bound to the "respostas" list. preparaTela picks the question text from the
 * remittance sector type and preselects the answer from the CamaraIntegrada value of the first
 * RemessasDaEntidade row. getRespostaPergunta turns the selected index back into "S" or "N" for
 * the caller. setBindingContext must run first, since it sets up the binding and builds the
 * controls.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCERadioButton;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;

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
import oracle.jbo.uicli.jui.JUButtonGroupBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC042A extends JPanel implements JUPanel, PadModelo{

    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC042AUIModel");
    private JLabel lblPergunta = new JLabel();
    private JLabel lblObservacao = new JLabel();
    private TCERadioButton rbResposta =
        new TCERadioButton();
    private XYLayout xYLayout1 = new XYLayout();
    
    /**
     * Controla se a resposta da pergunta deve se recuperada do banco ou nao.
     */
    private boolean carregaRespostaDoBanco = true;

    /**
     * Uses XYLayout with fixed positions. The question and note labels start empty because
     * preparaTela fills them. The radio group's model comes from the "respostas" binding.
     */
    public void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        lblPergunta.setText("");
        lblObservacao.setText("");
        this.add(rbResposta, new XYConstraints(40, 60, 85, 70));
        this.add(lblPergunta, new XYConstraints(20, 35, 580, 15));
        this.add(lblObservacao, new XYConstraints(20, 140, 580, 30));
        rbResposta.setModel((JUButtonGroupBinding)
                                         panelBinding.bindUIControl("respostas",
                                                                    rbResposta));
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC042A panel = new TelaUC042A();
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

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Sets up the binding and builds the controls only on the first call, while the binding has no
     * panel. jbInit errors are reported through the binding.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
           
            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                this.jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }
    
    /**
     * Método executado quando da exibição da tela
     * - Seta o texto da pergunta conforme o tipo de setor da remessa.
     * - Seleciona a resposta conforme o valor gravado para a camara integrada.
     */
    public void preparaTela() {
        
        BindingContext binding = this.panelBinding.getBindingContext();
        
        
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        
        ViewObject vo = ser.findViewObject("RemessasDaEntidade");

        
        // "No" is the default, both when there is no remittance row and when CamaraIntegrada is
        // anything but exactly "S".
        Row row = vo.first();
        int idx = TipoRespostasList.CD_NAO_NUM;
        if (row != null) {
            String resp = (String)row.getAttribute("CamaraIntegrada");
            
            if (resp != null && resp.equals("S")) {
                idx = TipoRespostasList.CD_SIM_NUM;
            }
        }
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(this.panelBinding.getBindingContext());
        String tpSetor = remessa.getTipoSetor();
        // Sector "P" gets the question about all legislative information plus a note about
        // separate delivery. Any other value, including null, gets the LRF-only question and no
        // note.
        if ("P".equals(tpSetor)) {
            this.lblPergunta.setText("As informações do Poder Legislativo estão sendo geradas junto com as do Poder Executivo?");
            this.lblObservacao.setText("<HTML>OBS: Se for respondido \"Não\", o Poder Legislativo também deverá gerar o PAD e efetuar a entrega<BR> da remessa e dos relatórios ao TCE-RS.<HTML>");
        } else {
            this.lblPergunta.setText("As informações da LRF do Poder Legislativo estão sendo geradas junto com as do Poder Executivo?");
            this.lblObservacao.setText("");
        }
        // The answer is selected by moving the "respostas" iterator's current row, so the radio
        // group follows through its binding instead of being set directly.
        panelBinding.findIteratorBinding("respostasIterator").setCurrentRowIndexInRange(idx); 
    }
    
    
     /**
     * Retorna o texto da resposta selecionada: "S" ou "N".
     */
    public String getRespostaPergunta() {
        // Index 1 maps to "S"; any other index, including no selection, maps to "N".
        if (rbResposta.getSelectedIndex() == 1) {
            return "S";
        } else {
            return "N";
        }
    }
    
     
    /**
     * Método chamado quando se clica no botao finalizado. Vazio
     */
    public final void finalizaTela() {
        
    }

    /**
     * Always accepts the screen.
     */
    public boolean validaTela() {
        return true;
    }
    

    public void setCarregaRespostaDoBanco(boolean carregaRespostaDoBanco) {
        this.carregaRespostaDoBanco = carregaRespostaDoBanco;
    }

    public boolean isCarregaRespostaDoBanco() {
        return carregaRespostaDoBanco;
    }
}
