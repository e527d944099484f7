/*
 * A Swing wizard panel that collects a date and a place description for up to three four-month
 * periods: the third one of the previous year and the first and second of the current year. Each
 * row also has a checkbox that clears and locks its own two fields. setBindingContext stores the
 * ADF binding context, sets up the panel binding once and then runs jbInit, which needs that
 * context to read the exercise year from the Remessa data control. preparaTela and
 * verificaDataInformada read the information period from the same control to decide which rows are
 * shown and which are required. Setting the static flag to 1 makes the next preparaTela call
 * habilitaCampos, which sets the flag back to 0.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC201 extends JPanel implements JUPanel, PadModelo {
    
    /**
     * Used only by preparaTela, to log the transaction's dirty state at debug level.
     */
    protected Log log = LogFactory.getLog(getClass());
    
    /**
     * Set by setBindingContext; jbInit, preparaTela and verificaDataInformada all dereference it,
     * so they must run after a context has been set.
     */
    private BindingContext binding;
    
    /**
     * setBindingContext replaces this with the result of setup; while getPanel() is still null,
     * the one-time setup has not yet run.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC201UIModel"); // NOI18N

    private BorderLayout borderLayout1 = new BorderLayout();

    private JPanel pnlCentro = new JPanel();

    private XYLayout xYLayout2 = new XYLayout();

    private JTextField desc1Quad = new JTextField();

    private JTextField desc2Quad = new JTextField();

    private JTextField descAnt = new JTextField();

    private JLabel labelAnt = new JLabel();

    private JLabel label1Quad = new JLabel();

    private JLabel label2Quad = new JLabel();
    
    /**
     * The three date fields use a day/month/year pattern and are bound to the data in jbInit, like
     * the description fields.
     */
    private PadDateField dataAnt = new PadDateField("dd/MM/yyyy", "É preciso que a seja válida!");
    
    private PadDateField data1Quad = new PadDateField("dd/MM/yyyy", "É preciso que a seja válida!");
    
    private PadDateField data2Quad = new PadDateField("dd/MM/yyyy", "É preciso que a seja válida!");
    
    /**
     * When a row's checkbox is selected, that row's date and description are emptied and made
     * read-only (see ckbSetEditable_actionPerformed).
     */
    private JCheckBox ckb3QuadAnt = new JCheckBox();
    
    private JCheckBox ckb1QuadAtu = new JCheckBox();
    
    private JCheckBox ckb2QuadAtu = new JCheckBox();
    
    private JLabel periodos=new JLabel();
    
    private JLabel data=new JLabel();
    
    private JLabel local=new JLabel();
    
    /**
     * Se o preenchimento dessa tela for obrigatório, então ela será habilitada
     * para escrita
     */
    public static int _habilitarTelaUC201 = 0;

    /**
     * Creates a new TelaUC201 object.
     */
    public TelaUC201() {}

    /**
     * Main method. Can be used to test this panel.
     */
    public static void main(String[] args) {
        // Test harness: opens a test frame for DataBindings.cpx at 400x300 and hands its context
        // to the panel.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            TelaUC201 panel = new TelaUC201();
            panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null",
                                                               panel, panel.getPanelBinding(),
                                                               new java.awt.Dimension(400, 300)));
            panel.jbInit();
            panel.revalidate();
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
    }


    /**
     * Create jbInit, initialize GUI components, and do any other Swing initialization you need!
     */
    public void jbInit() throws Exception {
    	
        // Requires binding to be set; the data provider of "RemessaDataControl" is cast to
        // Remessa.
        DCDataControl dc =
            binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        remessa.getPeriodoInformacoes();
        // The exercise year N labels the rows: the first row reads "3º Quadrimestre/" with N-1,
        // and the other two read N.
        int ano = remessa.getAnoExercicio();
        
        // setup border layout
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));

        // intitialize components
        pnlCentro.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // XYLayout places children at absolute pixel positions; its 620x320 size matches the panel
        // size set above.
        pnlCentro.setLayout(xYLayout2);
        pnlCentro.setBounds(new Rectangle(10, 10, 620, 320));
        xYLayout2.setWidth(620);
        xYLayout2.setHeight(320);
        
        periodos.setText("Período");
        periodos.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
        data.setText("Data");
        data.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
        local.setText("Local");
        local.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); 
       
        labelAnt.setText("3º Quadrimestre/"+(ano-1));
        label1Quad.setText("1º Quadrimestre/"+ano);
        label2Quad.setText("2º Quadrimestre/"+ano);
        
        labelAnt.setToolTipText("Período");
        labelAnt.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        labelAnt.setHorizontalTextPosition(SwingConstants.RIGHT);
        labelAnt.setHorizontalAlignment(SwingConstants.RIGHT);
        label1Quad.setToolTipText("Período");
        label1Quad.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        label1Quad.setHorizontalAlignment(SwingConstants.RIGHT);
        label1Quad.setHorizontalTextPosition(SwingConstants.RIGHT);
        label2Quad.setToolTipText("Período");
        label2Quad.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        label2Quad.setHorizontalAlignment(SwingConstants.RIGHT);
        label2Quad.setHorizontalTextPosition(SwingConstants.RIGHT);
        
        // Each listener passes its own row's checkbox and fields to the shared handler, so a click
        // only affects that row.
        ckb3QuadAnt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckb3QuadAnt,dataAnt,descAnt);
            }
        });
        
        ckb1QuadAtu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckb1QuadAtu,data1Quad,desc1Quad);
            }
        });
        
        ckb2QuadAtu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ckbSetEditable_actionPerformed(e,ckb2QuadAtu,data2Quad,desc2Quad);
            }
        });

        // add components
        pnlCentro.add(local, new XYConstraints(440, 45, 34, 14));
        // Layout grid: headers at y=45; rows at y=80 (previous year), 120 (first) and 160
        // (second); the columns are label x=30, checkbox x=240, date x=270 and description x=370.
        pnlCentro.add(data, new XYConstraints(295, 45, 34, 14));
        pnlCentro.add(periodos, new XYConstraints(110, 45, 50, 15));        
        pnlCentro.add(ckb1QuadAtu, new XYConstraints(240, 120, 20, 25));
        pnlCentro.add(ckb2QuadAtu, new XYConstraints(240, 160, 20, 25));
        pnlCentro.add(ckb3QuadAnt, new XYConstraints(240, 80, 20, 25));
        pnlCentro.add(label1Quad, new XYConstraints(30, 125, 175, 15));
        pnlCentro.add(label2Quad, new XYConstraints(30, 165, 175, 14));
        pnlCentro.add(labelAnt, new XYConstraints(30, 80, 175, 20));
        pnlCentro.add(desc1Quad, new XYConstraints(370, 120, 205, 20));
        pnlCentro.add(desc2Quad, new XYConstraints(370, 160, 205, 20));
        pnlCentro.add(descAnt, new XYConstraints(370, 80, 205, 20));
        pnlCentro.add(data1Quad, new XYConstraints(270, 120, 80, 20));
        pnlCentro.add(data2Quad, new XYConstraints(270, 160, 80, 20));
        pnlCentro.add(dataAnt, new XYConstraints(270, 80, 80, 20));
        this.add(pnlCentro, BorderLayout.CENTER);

        // Each date field's document is bound through PadTextFieldBinding to one attribute of
        // AudienciasPublicasDataLocalViewIterator; the attribute names are written here as they
        // stand.
        dataAnt.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, this.dataAnt, "AudienciasPublicasDataLocalView", null, "AudienciasPublicasDataLocalViewIterator", "dtAnterior"));
        
        data1Quad.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, this.data1Quad, "AudienciasPublicasDataLocalView", null, "AudienciasPublicasDataLocalViewIterator", "dtAtualPrimeiro"));
        
        data2Quad.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, this.data2Quad, "AudienciasPublicasDataLocalView", null, "AudienciasPublicasDataLocalViewIterator", "dtAualSegundo"));
        
        // The description fields are bound through the panel binding's named control bindings, and
        // the returned object is used as the field's Document.
        descAnt.setDocument((Document)panelBinding.bindUIControl("descAnterior", descAnt));

        desc1Quad.setDocument((Document)panelBinding.bindUIControl("descAtualPrimeiro", desc1Quad));
        
        desc2Quad.setDocument((Document)panelBinding.bindUIControl("descAtualSegundo", desc2Quad));
        
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }


    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding,
                                                bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding,
                                              bindCtx);
    }

    /**
     * The context is always stored, but setup, navigation registration and jbInit run only on the
     * first call. refreshControl runs before and after jbInit so that controls created in jbInit
     * receive the current values. An exception from jbInit is reported through the panel binding
     * and not rethrown.
     */
    public void setBindingContext(BindingContext bindCtx) {
        binding = bindCtx;
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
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
    
    
    /* (sem Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#preparaTela()
     */
    public void preparaTela() {
    	
        DCDataControl dc =
            binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        // The period decides which rows appear: 1 shows only the previous-year row, 2 or 3 add the
        // first row, and 4 to 6 show all three. Any other value matches no case and leaves the
        // current-year rows as they were.
        int periodo = remessa.getPeriodoInformacoes();
        
        // The previous-year row is shown for every period.
        ckb3QuadAnt.setVisible(true);
    	labelAnt.setVisible(true);
    	descAnt.setVisible(true);
    	dataAnt.setVisible(true);
    	
    	switch (periodo){
    		case 1:
    			label1Quad.setVisible(false);
    	        label2Quad.setVisible(false);
    	        desc1Quad.setVisible(false);
    	        desc2Quad.setVisible(false);
    	        data1Quad.setVisible(false);
    	        data2Quad.setVisible(false);
    	        ckb1QuadAtu.setVisible(false);
    	        ckb2QuadAtu.setVisible(false);
    			break;
				
    		case 2:
    		case 3:
    			label1Quad.setVisible(true);
    	        label2Quad.setVisible(false);
    	        desc1Quad.setVisible(true);
    	        desc2Quad.setVisible(false);
    	        data1Quad.setVisible(true);
    	        data2Quad.setVisible(false);
    	        ckb1QuadAtu.setVisible(true);
    	        ckb2QuadAtu.setVisible(false);
    			break;
    			
    		case 4:
    		case 5:
    		case 6:
    			label1Quad.setVisible(true);
    	        label2Quad.setVisible(true);
    	        desc1Quad.setVisible(true);
    	        // Only this branch forces the current-year fields to editable; the calls after the
    	        // switch lock them again for any row whose checkbox is selected.
    	        desc1Quad.setEditable(true);
    	        desc2Quad.setVisible(true);
    	        desc2Quad.setEditable(true);
    	        data1Quad.setVisible(true);
    	        data1Quad.setEditable(true);
    	        data2Quad.setVisible(true);
    	        data2Quad.setEditable(true);
    	        ckb1QuadAtu.setVisible(true);
    	        ckb2QuadAtu.setVisible(true);
    	        break;
    	}
    	
    	// The event argument is not read, so null is passed here. Re-running the handler for every
    	// row, hidden ones included, makes each field's editable state match its checkbox again
    	// after the switch.
    	ckbSetEditable_actionPerformed(null,ckb3QuadAnt,dataAnt,descAnt);
    	ckbSetEditable_actionPerformed(null,ckb1QuadAtu,data1Quad,desc1Quad);
    	ckbSetEditable_actionPerformed(null,ckb2QuadAtu,data2Quad,desc2Quad);

    	// When the flag is 1, habilitaCampos unlocks the rows for this period, unchecks every box
    	// and resets the flag, so this happens once per flag set.
    	if (TelaUC201._habilitarTelaUC201 == 1) {
    		this.habilitaCampos(periodo);
    	}

        // The observations button of the wizard is disabled on this screen, with null for the
        // remaining arguments.
        PadWizardControle controle = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        controle.habilitaBotaoObservacoes(false,null,null,null);
        
        // CHAMADA PARA TESTE
        DCDataControl dcServ =
            binding.findDataControl("ServicoPADDataControl");
        // The service's data provider is cast to ServicoPADImpl only to log whether its
        // transaction and the Remessa control are modified.
        ServicoPADImpl ser = (ServicoPADImpl) dcServ.getDataProvider();
        log.debug("Transacao Suja/Modificada ? = " + ser.getTransaction().isDirty() + " / " + dc.isTransactionModified());
        
    }

    /* (sem Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#finalizaTela()
     */
    public final void finalizaTela() {
    }

    /* (sem Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#validaTela()
     */
    public boolean validaTela() {
    	// Always true; this screen's required-field rules are in verificaDataInformada.
    	boolean format = true;
        return format;
    
    }
    
    /**
     * ACTION PERFORM
     * @param e
     * @param ckBox
     * @param tFielData
     * @param tFieldDesc
     */
    private void ckbSetEditable_actionPerformed(ActionEvent e, JCheckBox ckBox, PadDateField tFielData, JTextField tFieldDesc) {
        // A selected box empties both fields and makes them read-only. An unselected box only
        // makes them editable again and keeps any text in them.
        if (ckBox.isSelected()) {
        	tFieldDesc.setEditable(false);
        	tFieldDesc.setText(null);
        	tFielData.setEditable(false);
        	tFielData.setText(null);
        }else{
        	tFieldDesc.setEditable(true);
        	tFielData.setEditable(true);
        }

        // Fires each field's action listeners, so whatever listens on them is notified of the
        // cleared or unchanged value.
        tFielData.postActionEvent();
        tFieldDesc.postActionEvent();
    }
    
    /**
     * Verifica se uma das datas foi preenchida.
     * @return <b>TRUE</b> caso exista algum campo obrigatório que não foi preenchido, <b>FALSE</b> - caso contrário
     */
    
    public boolean verificaDataInformada() {
        // Returns true when a required row is missing. For example, with period 3, a filled
        // previous-year row, and a first row that has a date but an empty description and an
        // unchecked box, the result is true.
        DCDataControl dc =
            binding.findDataControl("RemessaDataControl");
            Remessa remessa = (Remessa) dc.getDataProvider();
            int periodo = remessa.getPeriodoInformacoes();
            
            // The previous-year row counts as done when both its unmasked date and its description
            // are non-empty, or when its box is checked. If it is not done, true is returned
            // without looking at the other rows.
            if ( ( !dataAnt.getTextSemMascara().equals("") && !descAnt.getText().equals("") ) 

            		|| ckb3QuadAnt.isSelected() ) {

            	// From period 2 the first row must be complete or checked; from period 4 the
            	// second row must be too. Periods 4 to 6 therefore check all three rows.
            	if ( periodo >= 2 ) {

            		if ( ( ( data1Quad.getTextSemMascara().equals("") || desc1Quad.getText().equals("") ) 
            					&& !ckb1QuadAtu.isSelected() ) ) {

            			return true;
            		}
            	}
            	
            	if ( periodo >= 4 ) {
            		
            		if ( ( ( data2Quad.getTextSemMascara().equals("") || desc2Quad.getText().equals("") ) 
            				 && !ckb2QuadAtu.isSelected() ) ) {
            			
            			return true;
            		}
            	}
        
            } else {
            	 
            	return true;
            }
        
        // Reached only when every row required for the period is complete or checked.
        return false;
    }
    
    /**
     * Método para verificar quais das Datas e Descrições estão saboritas e retirar 
     * da condição de saborita
     * @param periodo: int
     */
    public void habilitaCampos(int periodo) {        	
	    	// The flag is reset first, so a later preparaTela does not repeat this until the flag
	    	// is set to 1 again.
	    	TelaUC201._habilitarTelaUC201 = 0;
	        switch (periodo){
	        	// Period 1 unlocks only the previous-year row and locks the two current-year rows.
	        	case 1:{
	        		descAnt.setEditable(true);
	        		desc1Quad.setEditable(false);
	        		desc2Quad.setEditable(false);
	        		dataAnt.setEditable(true);
	        		data1Quad.setEditable(false);
	        		data2Quad.setEditable(false);
	        		// setSelected does not fire action events, so unchecking here does not run the
	        		// row handler. The editable states set just above therefore stand.
	        		ckb3QuadAnt.setSelected(false);
	        		ckb1QuadAtu.setSelected(false);
	        		ckb2QuadAtu.setSelected(false);
	        		break;
	        	}
	        	// Periods 2 and 3 unlock the previous-year and first rows and keep the second row
	        	// locked.
	        	case 2:
	        	case 3: {
	        		descAnt.setEditable(true);
	        		desc1Quad.setEditable(true);
	        		desc2Quad.setEditable(false);
	        		dataAnt.setEditable(true);
	        		data1Quad.setEditable(true);
	        		data2Quad.setEditable(false);
	        		ckb3QuadAnt.setSelected(false);
	        		ckb1QuadAtu.setSelected(false);
	        		ckb2QuadAtu.setSelected(false);
	        		break;
	        	}
	        	// Periods 4 to 6 unlock all three rows and uncheck every box. A period outside 1
	        	// to 6 changes nothing except resetting the flag.
	        	case 4:
	        	case 5: 
	        	case 6: {
	        		desc1Quad.setEditable(true);
	        		desc2Quad.setEditable(true);
	        		descAnt.setEditable(true);
	        		data1Quad.setEditable(true);
	        		data2Quad.setEditable(true);
	        		dataAnt.setEditable(true);
	        		ckb1QuadAtu.setSelected(false);
	        		ckb2QuadAtu.setSelected(false);
	        		ckb3QuadAnt.setSelected(false);
	        		break;
	        	}
	        }
    }
}
