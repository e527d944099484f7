/*
 * Swing wizard panel where the user enters up to three date and web-address rows, bound to
 * TransparenciaGestaoFiscalView, or ticks a box saying the information was not made available.
 * preparaTela works out from population, year and period whether a justification is due. It sets
 * the checkbox text and shows as many rows as are filled, then sets the box from the stored answer
 * to question 55. The navigation bar's insert and remove buttons show or hide rows. Removing a row
 * first saves all three rows as publication records and commits, then drops the stored addresses
 * past the new count. Ticking the box clears and locks all six fields. Every method that reads
 * binding needs setBindingContext to have run first.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RespostasRemessasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RespostasRemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC208
    extends JPanel
    implements JUPanel, PadModelo {
    protected Log log = LogFactory.getLog(getClass());
	/**
	 * Same question code that isLinha2Checked queries as a literal in its where clause.
	 */
	public static final String ID_PERGUNTA_NAO_PREENCHIMENTO = "55";
	public static final String TEXTO_SITUACAO_A_DEVERIAM_ESTAR_CUMPRINDO = "Informações não disponibilizadas";
	public static final String TEXTO_SITUACAO_B_POSSUEM_PRAZO = 
			"Informações não disponibilizadas, pois o município "+
			"enquadra-se nos prazos previstos no art. 73-B da LC 101/2000";
	public static final String TEXTO_RESPOSTA_A_DEVERIA_ESTAR_CUMPRINDO = "DEVERIA_ESTAR_CUMPRINDO";
	public static final String TEXTO_RESPOSTA_B_POSSUI_PRAZO = "POSSUI_PRAZO";
	private BindingContext binding;
    /**
     * Replaced by the result of setup on the first setBindingContext call; the bound fields'
     * documents come from it in jbInit.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC208UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCentro = new JPanel();
    private JPanel pnlSul = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JTextField desc2 = new JTextField();
    private JTextField desc3 = new JTextField();
    private JTextField desc1 = new JTextField();
    private PadDateField data1 = new PadDateField("dd/MM/yyyy", "É preciso que a data seja válida!");
    private PadDateField data2 = new PadDateField("dd/MM/yyyy", "É preciso que a data seja válida!");
    private PadDateField data3 = new PadDateField("dd/MM/yyyy", "É preciso que a data seja válida!");
    private JCheckBox ckbInfoNaoDisponibilizada = new JCheckBox();
    private JLabel data = new JLabel();
    private JLabel local = new JLabel();
    private JLabel labelData = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    /**
     * Set only by preparaTela: true when the municipality's deadline has already passed, so
     * missing data must be justified.
     */
    private boolean bDeveJustificarNaoPreenchimento = false; 

    /**
     * Receives this panel so that its action 5 can call remLinha and consisteInsereRemove here.
     */
    private JUNavigationBar navInsereRemove = new TelaUC208NavigationBar(this);

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            TelaUC208 panel = new TelaUC208();
            panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                    panel.getPanelBinding(),
                                                    new Dimension(400, 300)));
            panel.jbInit();
            panel.revalidate();
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
    }

    /**
     * Lays out rows 1 to 3 at y = 130, 170 and 210 with absolute XY positions. Date fields bind to
     * dtPrimeiro, dtSegundo and dtTerceiro through PadTextFieldBinding; the text fields bind to
     * the desc attributes through panelBinding.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        pnlCentro.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCentro.setLayout(xYLayout2);
        xYLayout2.setWidth(620);
        xYLayout2.setHeight(320);
        data.setText("Data de início");
        data.setFont(new Font("Tahoma", Font.BOLD, 11));
        local.setText("Endereço Eletrônico");
        local.setFont(new Font("Tahoma", Font.BOLD, 11));
         
        labelData.setText("da disponibilização");
        labelData.setFont(new Font("Tahoma", Font.BOLD, 11));
        labelData.setToolTipText("null");
        jLabel1.setText("Informe abaixo o endereço eletrônico para acesso às informações disponibilizadas em atendimento ao Art. 48,");
        jLabel2.setText("Parágrafo único, Inciso II e Art. 48-A, ambos da LC nº 101/2000, com as alterações introduzidas pela LC nº 131/2009:");
        jLabel3.setText("Obs: se em um mesmo exercício foi utilizado mais de um endereço eletrônico, informá-los, identificando-os pela data.");
        ckbInfoNaoDisponibilizada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e, ckbInfoNaoDisponibilizada);
            }
        });       
        ckbInfoNaoDisponibilizada.setText("Informações não disponibilizadas...");
        pnlCentro.add(jLabel3, new XYConstraints(40,55, -1, -1));
        pnlCentro.add(jLabel2, new XYConstraints(40,30, 567, 15));
        pnlCentro.add(jLabel1, new XYConstraints(40,15, -1, -1));          
        pnlCentro.add(labelData, new XYConstraints(40, 105, 115, 15));
        pnlCentro.add(local, new XYConstraints(170, 90, 170, 15));     
        pnlCentro.add(data, new XYConstraints(40, 90, 100, 15));    
        pnlCentro.add(ckbInfoNaoDisponibilizada, new XYConstraints(40, 250, 520, 25));        
        pnlCentro.add(desc2, new XYConstraints(170, 170, 395, 20));
        pnlCentro.add(desc3, new XYConstraints(170, 210, 395, 20));
        pnlCentro.add(desc1, new XYConstraints(170, 130, 395, 20));
        pnlCentro.add(data2, new XYConstraints(40, 170, 80, 20));
        pnlCentro.add(data3, new XYConstraints(40, 210, 80, 20));
        pnlCentro.add(data1, new XYConstraints(40, 130, 80, 20));
        pnlCentro.setFocusCycleRoot(true);
        this.add(pnlCentro, BorderLayout.CENTER);
        pnlSul.add(navInsereRemove, null);
        pnlSul.setPreferredSize(new Dimension(380, 40));
        pnlSul.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.add(pnlSul, BorderLayout.SOUTH);
        
        navInsereRemove.setHasFindButton(false);
        navInsereRemove.setHasExecuteButton(false);
        navInsereRemove.setFloatable(false);
        navInsereRemove.setHasNavigationButtons(false);
        navInsereRemove.setHasTransactionButtons(false);
        // Button 4 acts as insert: addLinha shows one more row, then the buttons are recomputed
        // from the visible count.
        navInsereRemove.getButton(4).addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) { addLinha(); consisteInsereRemove();}});          
        // Button 5 only logs here; the removal is handled by TelaUC208NavigationBar.doAction for
        // action 5.
        navInsereRemove.getButton(5).addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) { 
            	 System.out.println("remove-click: "+e); 
            	 }});
        data1.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, data1, "TransparenciaGestaoFiscalView", null, "TransparenciaGestaoFiscalViewIterator", "dtPrimeiro"));
        data2.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, data2, "TransparenciaGestaoFiscalView", null, "TransparenciaGestaoFiscalViewIterator", "dtSegundo"));
        data3.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, data3, "TransparenciaGestaoFiscalView", null, "TransparenciaGestaoFiscalViewIterator", "dtTerceiro"));
        desc1.setDocument((Document) panelBinding.bindUIControl("descPrimeiro",desc1));
        desc2.setDocument((Document) panelBinding.bindUIControl("descSegundo",desc2));
        desc3.setDocument((Document) panelBinding.bindUIControl("descTerceiro",desc3));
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
     * Only the first call, while panelBinding has no panel, sets up the binding, registers the
     * navigation bar, builds the UI and refreshes. Later calls only replace the stored context. A
     * jbInit failure is reported through panelBinding, not thrown.
     */
    public void setBindingContext(BindingContext bindCtx) {
        this.binding = bindCtx;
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
     * Método invocado para preparar tela antes de ser exibida
     */
    public void preparaTela() {
        // Turns on the observations button for the transparency justification type while this page
        // is shown.
        PadWizardControle controle = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        controle.habilitaBotaoObservacoes(true, TipoJustificativa.JUSTIFICA_TRANSPARENCIA_GF, 1, PadWizardHelper.getInstance().getForm());
        // Obter ano e  periodo
		DCDataControl dc = (DCDataControl) binding.findDataControl("RemessaDataControl");
		Remessa remessa = (Remessa) dc.getDataProvider();
		int periodo = remessa.getPeriodoInformacoes();
		int anoExercicio = remessa.getAnoExercicio();

  		DCDataControl dcServico = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
  		ServicoPADImpl ser = (ServicoPADImpl) dcServico.getDataProvider();
		int numHabitantes = ser.getNumeroHabitantesByCdEntidade(remessa.getCdEntidade());
		System.out.println("habitantes = "+numHabitantes+"; "+"ano = "+anoExercicio+"; "+"peridodo: "+periodo);
		// Deadline bands by population: over 100000 from 2010 period 4, 50001 to 100000 from 2011
		// period 3, up to 50000 from 2013 period 3. For example, 60000 inhabitants in 2011 period
		// 2 fall outside the band, so the flag is false and the art. 73-B text is used.
		if (
    		(( (numHabitantes > 100000) && 
    		(((anoExercicio > 2010) || 
    		((anoExercicio == 2010) && (periodo >= 4))))) ||
    		(((numHabitantes > 50000) && 
    		 (numHabitantes <= 100000)) && 
    		(((anoExercicio > 2011) || 
    		  ((anoExercicio == 2011) && 
    		   (periodo >= 3))))) ||
    		(((numHabitantes <= 50000) && 
    		(((anoExercicio > 2013) || 
    		  ((anoExercicio == 2013) && 
    		   (periodo >= 3))))) )))
		{
		
			 bDeveJustificarNaoPreenchimento = true;
			 ckbInfoNaoDisponibilizada.setText("Informações não disponibilizadas");
		} else {
			 bDeveJustificarNaoPreenchimento = false; 
			 ckbInfoNaoDisponibilizada.setText("Informações não disponibilizadas, pois o município "+
						"enquadra-se nos prazos previstos no art. 73-B da LC 101/2000");
		} 
    	
		// Rows are shown up to the last filled row, so data already entered stays visible.
		// With zero filled rows, row 1 is still shown.
		int numLAtivas = (isPreenchido((Date)data3.getFieldValue()) || isPreenchido(desc3.getText())) ? 3
				: (isPreenchido((Date)data2.getFieldValue()) || isPreenchido(desc2.getText())) ? 2
				: getNumLinhasAtivas();
		// Rows 3 and 2 are tested directly because getNumLinhasAtivas stops at the first empty
		// row. With row 1 empty and row 2 filled, it returns 0, while this gives 2.
		mostraNLinhas(numLAtivas);
		{
			// Locks or unlocks the fields to match the stored answer, ticking the box when it is
			// locked.
			boolean bLinha2Checked = isLinha2Checked(ser, bDeveJustificarNaoPreenchimento);
			ckbSetEditableSetEditable(bLinha2Checked);
		}
		// Enablement here follows the filled count, which can be below the visible count. With
		// rows 1 and 3 filled, 3 rows are shown but only 1 counts, so remove is disabled.
		consisteInsereRemoveLinhasAtivas(); 
    }

	/**
	 * Resets the where params and runs the view for question 55. With no stored answer, the box
	 * starts ticked only when no justification is due. Otherwise it is ticked exactly when the
	 * answer is "S".
	 */
	boolean isLinha2Checked(ServicoPADImpl ser, boolean bDeveJustificarNaoPreenchimento) {
		RespostasRemessasViewImpl respVO = ser.getRespostasRemessa();
		respVO.setWhereClause("cd_pergunta = 55");
		respVO.setWhereClauseParams(null);
		respVO.executeQuery();
		RespostasRemessasViewRowImpl respRow = (RespostasRemessasViewRowImpl) respVO.first();
		if (respRow == null){
	  		return !bDeveJustificarNaoPreenchimento;
		} 
		return "S".equals(respRow.getResposta());
	}
    /**
     * Turns the observations button back off when leaving the page.
     */
    public final void finalizaTela() {
        PadWizardControle controle = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        controle.habilitaBotaoObservacoes(false, null, null, null);
    }

    public boolean validaTela() {
        return true;
    }

	/**
	 * Ticking the box with row 1 filled asks first; on "Não" the tick is undone and the fields
	 * stay as they were. Unticking never asks.
	 */
	private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckBox) {
		if(ckBox.isSelected() && (getNumLinhasAtivas() > 0)){
			if(!exibeConfirmacao("Excluir dados informados?")){
				ckBox.setSelected(false);
				return; 
			}
		} 
		ckbSetEditableSetEditable(ckBox.isSelected());
	}
	/**
	 * Moves focus through all six fields in turn and ends on the checkbox, before the caller
	 * clears them.
	 */
	private void atualizaView(){
		JTextField[] fields = {data1, data2, data3, desc1, desc2, desc3};
		for (JTextField tf : fields) {
			tf.grabFocus();
		}
		ckbInfoNaoDisponibilizada.grabFocus();
	}
	
	/**
	 * consisteInsereRemove reads the checkbox as it is before this method changes it. From
	 * preparaTela, consisteInsereRemoveLinhasAtivas runs afterwards and sees the new state.
	 */
	private void ckbSetEditableSetEditable(boolean check){
		consisteInsereRemove();
		if ( check) {
			atualizaView(); 
			DCDataControl dcServico = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
			ServicoPADImpl ser = (ServicoPADImpl) dcServico.getDataProvider();
			DCDataControl dc = (DCDataControl) binding.findDataControl("RemessaDataControl");
			Remessa remessa = (Remessa) dc.getDataProvider();
			// Passes 0 where remLinha passes the new visible row count.
			ser.removeEnderecosTransparenciaGF(remessa, 0);
			System.out.println("focus: d1:"+data1.hasFocus()+"; d2:"+data2.hasFocus()+"; d3:"+data3.hasFocus());
			System.out.println("focus: de1:"+desc1.hasFocus()+"; de2:"+desc2.hasFocus()+"; de3:"+desc3.hasFocus());
			ckbInfoNaoDisponibilizada.requestFocusInWindow();			
			System.out.println("focus: d1:"+data1.hasFocus()+"; d2:"+data2.hasFocus()+"; d3:"+data3.hasFocus());
			System.out.println("focus: de1:"+desc1.hasFocus()+"; de2:"+desc2.hasFocus()+"; de3:"+desc3.hasFocus());
			// Dates are cleared with "" and descriptions with null; isPreenchido treats both as
			// empty.
			data1.setText(""); 
			data2.setText(""); 
			data3.setText(""); 
			desc1.setText(null);
			desc2.setText(null);
			desc3.setText(null);
			data1.setEditable(false);
			data2.setEditable(false);
			data3.setEditable(false);
			desc1.setEditable(false);
			desc2.setEditable(false);
			desc3.setEditable(false);
			
			// Needed when called from preparaTela, where the box was not clicked.
			ckbInfoNaoDisponibilizada.setSelected(true);
		} else {
			data1.setEditable(true);
			data2.setEditable(true);
			data3.setEditable(true);
			desc1.setEditable(true);
			desc2.setEditable(true);
			desc3.setEditable(true);
			ckbInfoNaoDisponibilizada.setSelected(false);
		}
	}
	public void habilitaCampos(int periodo) {

	}
	public boolean deveJustificarNaoPreenchimento(){
		return bDeveJustificarNaoPreenchimento;
	}
	/**
	 * A date counts as filled whenever it is non-null.
	 */
	public boolean isPreenchido(Date d){
		return (d != null);
	}
	/**
	 * Null, "" and a single space all count as empty, matching the " " placeholders written by
	 * mostraNLinhas and getNonNullString. Two spaces count as filled.
	 */
	public boolean isPreenchido(String s){
		return ((s != null) && !s.equals("") && !s.equals(" "));
	}
	/**
	 * Counts filled rows from row 1 downward, stopping at the first row whose date and description
	 * are both empty. So rows 1 and 3 filled give 1.
	 */
	public int getNumLinhasAtivas(){
		if(isPreenchido((Date)data1.getFieldValue()) ||  isPreenchido(desc1.getText())){
			if(isPreenchido((Date)data2.getFieldValue()) ||  isPreenchido(desc2.getText())){
				if(isPreenchido((Date)data3.getFieldValue()) ||  isPreenchido(desc3.getText())){
					return 3;
				} else {
					return 2;
				}
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}
	/**
	 * Counts visible rows the same way. This class never hides row 1, so with the shown code the
	 * result is 1 to 3.
	 */
	public int getNumLinhasVisiveis(){
		if(data1.isVisible()){
			if(data2.isVisible()){
				if(data3.isVisible()){
					return 3;
				} else {
					return 2;
				}
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}
	/**
	 * Hiding a row also clears its date and writes " " into its description through the bindings.
	 * n of 1 or less shows only row 1, and n above 3 acts as 3.
	 */
	public void mostraNLinhas(int n){
		System.out.println("mostraNLinhas: "+n);
		if(n >= 2){
			data2.setVisible(true);
			desc2.setVisible(true);
		} else {
			data2.setText(""); 
			desc2.setText(" ");
			data2.setVisible(false);
			desc2.setVisible(false);
		}
		if(n >= 3){
			data3.setVisible(true);
			desc3.setVisible(true);
		} else {
			data3.setText(""); 
			desc3.setText(" ");
			data3.setVisible(false);
			desc3.setVisible(false);
		}
		revalidate();
	}
	/**
	 * With 3 rows visible this asks for 4, which shows the same 3; consisteInsereRemove has
	 * already disabled insert at 3.
	 */
	public void addLinha(){
		mostraNLinhas(getNumLinhasVisiveis() + 1);
	}
	/**
	 * Saves all three rows before deleting addresses past the new count. It then requeries
	 * TransparenciaGestaoFiscalView and moves to its first row so the bound fields reload. Finally
	 * it hides the last row. For example, 3 visible becomes 2, and row 3 is hidden and cleared.
	 */
	public void remLinha(){
		System.out.println("remLinhas: num linhas:: "+getNumLinhasVisiveis());
		int novoNumLinhasVisiveis = getNumLinhasVisiveis() - 1;
  		DCDataControl dcServico = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
 		ServicoPADImpl ser = (ServicoPADImpl) dcServico.getDataProvider();
    	DCDataControl dc = (DCDataControl) binding.findDataControl("RemessaDataControl");
    	Remessa remessa = (Remessa) dc.getDataProvider();
    	persisteLinhas();
		ser.removeEnderecosTransparenciaGF(remessa, novoNumLinhasVisiveis);
		ViewObject voData = ser.findViewObject("TransparenciaGestaoFiscalView");
		voData.executeQuery();
		voData.first();
		mostraNLinhas(novoNumLinhasVisiveis);
	}
	
	/**
	 * A ticked box disables both buttons. Otherwise insert is on below 3 visible rows and remove
	 * above 1. For example, 2 visible rows enable both, and 1 enables only insert.
	 */
	public void consisteInsereRemove(){
		int numLinhas = getNumLinhasVisiveis();
		System.out.println("consiste: num linhas visiveis:: "+numLinhas);
		if(ckbInfoNaoDisponibilizada.isSelected()){
	        navInsereRemove.getButton(4).setEnabled(false);          
	        navInsereRemove.getButton(5).setEnabled(false);   
	        return;
		}
		if(numLinhas < 3){
	        navInsereRemove.getButton(4).setEnabled(true);          
		} else {
	        navInsereRemove.getButton(4).setEnabled(false);     			
		}
		if(numLinhas > 1){
	        navInsereRemove.getButton(5).setEnabled(true);                   			
		} else {
	        navInsereRemove.getButton(5).setEnabled(false);     			
		}
	}

	/**
	 * Same rules as consisteInsereRemove, applied to the filled-row count from getNumLinhasAtivas.
	 */
	public void consisteInsereRemoveLinhasAtivas(){
		int numLinhas = getNumLinhasAtivas();
		System.out.println("consiste: num linhas ativas:: "+numLinhas);
		if(ckbInfoNaoDisponibilizada.isSelected()){
	        navInsereRemove.getButton(4).setEnabled(false);          
	        navInsereRemove.getButton(5).setEnabled(false);   
	        return;
		}
		if(numLinhas < 3){
	        navInsereRemove.getButton(4).setEnabled(true);          
		} else {
	        navInsereRemove.getButton(4).setEnabled(false);     			
		}
		if(numLinhas > 1){
	        navInsereRemove.getButton(5).setEnabled(true);                   			
		} else {
	        navInsereRemove.getButton(5).setEnabled(false);     			
		}
	}
	public boolean isInfoNaoDisponibilizadaChecked(){
		return ckbInfoNaoDisponibilizada.isSelected();
	}
	/**
	 * showOptionDialog returns the clicked button's index; index 0 ("Sim") equals YES_OPTION.
	 * Closing the dialog gives CLOSED_OPTION, which counts as no.
	 */
	public boolean exibeConfirmacao(String mensagem) {
	   int option = JOptionPane.NO_OPTION;
	   PadWizardForm form = PadWizardHelper.getInstance().getForm();
	   Object[] options = {"   Sim   ", "   Não   "};
	   option = JOptionPane.showOptionDialog(form, mensagem, "Confirmação",
		          JOptionPane.YES_NO_OPTION,
		          JOptionPane.QUESTION_MESSAGE,
		          null, // default icon
		          options, // button titles
		          options[0]); // default button title
	   return (option == JOptionPane.YES_OPTION);
	}
	/**
	 * Turns null or "" into a single space, so a stored description is never empty; isPreenchido
	 * still reads " " as empty.
	 */
	String getNonNullString(String s){
		if((s == null) || s.equals("")){
			return " ";
		}
		return s;
	}
	/**
	 * Reads the current row of TransparenciaGestaoFiscalView and saves its three pairs as
	 * publication periods "1", "2" and "3". Each persiste call commits, so one call makes three
	 * commits.
	 */
	public void persisteLinhas(){
  		DCDataControl dcServico = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
 		ServicoPADImpl ser = (ServicoPADImpl) dcServico.getDataProvider();
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);

        // Obter valores e persistir as tres linhas
        ViewObject vo = ser.findViewObject("TransparenciaGestaoFiscalView");
        Row row = vo.getCurrentRow();
    	Date dtPrimeiro = (Date)row.getAttribute("dtPrimeiro");
    	Date dtSegundo = (Date)row.getAttribute("dtSegundo"); 
    	Date dtTerceiro = (Date)row.getAttribute("dtTerceiro"); 
    	String descPrimeiro = (String)row.getAttribute("descPrimeiro");
    	String descSegundo = (String)row.getAttribute("descSegundo");
    	String descTerceiro = (String)row.getAttribute("descTerceiro");
 		persiste(dtPrimeiro, getNonNullString(descPrimeiro), remessa, ser, "1", binding);
 		persiste(dtSegundo, getNonNullString(descSegundo), remessa, ser, "2", binding);
 		persiste(dtTerceiro, getNonNullString(descTerceiro), remessa, ser, "3", binding);
	}
	/**
	 * periodo is concatenated into the where clause as a number. With no matching type-'T'
	 * publication, a new row is created with TpPeriodo "Q" and Poder "E". Otherwise the current
	 * row, or the first if none is current, gets the new description and date. The transaction is
	 * committed either way.
	 */
	public void persiste(Date dataTela, String descTela, 
						 Remessa remessa, ServicoPAD ser, 
						 String periodo, BindingContext binding){
		// buscar registro da publicação; se não existir, criar
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        vo.setWhereClauseParams(null);
        vo.setWhereClause("TP_PUBLICACAO = 'T' AND PERIODO = " + periodo);
        System.out.println(">>> SQL = "+vo.getQuery());
		System.out.println("entidade = "+remessa.getCdEntidade());
		System.out.println("remessa = "+remessa.getCdRemessa());
		System.out.println(">>"+ vo.getRowCount());
		vo.executeQuery();
		Row row = null;
		if (vo.getRowCount() == 0) {
			row = vo.createRow();
			row.setAttribute("CdEntidade", remessa.getCdEntidade());
	        row.setAttribute("CdRemessa", remessa.getCdRemessa());
	        row.setAttribute("TpPeriodo", "Q");
	        row.setAttribute("Periodo", periodo);
	        row.setAttribute("TpPublicacao", "T");
	        row.setAttribute("Descricao", descTela);
	        row.setAttribute("DtPublicacao", dataTela);
	        row.setAttribute("Poder", "E");
			vo.insertRow(row);
		} else {
			row = vo.getCurrentRow();
			if (row == null){
				row = vo.first();
			}
	        row.setAttribute("Descricao", descTela);
	        row.setAttribute("DtPublicacao", dataTela);
		}

        salvaDadosRemessa(binding);
	}

	
    /**
     * Commits the ServicoPADDataControl transaction, which holds the publication rows changed by
     * persiste.
     */
    public void salvaDadosRemessa(BindingContext binding) {
        DCDataControl dc = (DCDataControl) binding.findDataControl("ServicoPADDataControl");
        dc.commitTransaction();
    }
	

}
