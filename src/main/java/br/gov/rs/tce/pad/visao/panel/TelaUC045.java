/*
 * A Swing panel, bound through an ADF JUPanelBinding to "TelaUC045UIModel", shows an entity's
 * CNPJ, name, sector type and RPPS as read-only fields above a table of indirect entities with a
 * navigation bar. setBindingContext sets up the binding once and then runs jbInit, which binds the
 * controls, sizes columns and fields, and hooks nav-bar button 6 to copy the combo selections into
 * the selected table row. Those copies are gated by bindingConcluido, which is set only after
 * jbInit succeeds. validaTela asks the ServicoPAD provider whether visible indirect entities exist
 * and, if so, requires a non-empty CNPJ and name.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.generic.RowImpl;
import oracle.jbo.Row;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC045 extends JPanel implements JUPanel, PadModelo {

    /**
     * Replaced by the result of setup in setBindingContext, and its getPanel() being null is what
     * lets that setup run only once.
     */
    private JUPanelBinding panelBinding =
  	new JUPanelBinding("TelaUC045UIModel");
  
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlSul = new JPanel();
    private JUNavigationBar navIndiretas = new PadNavigationBar(this);
    private JPanel pnlNorte = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Accepts only digit keystrokes typed by the user; see MyJTextField below.
     */
    private JTextField tfCnpj = new MyJTextField();
    private JTextField tfNome = new JTextField();
    private JComboBox cbbTipoSetor = new JComboBox();
    private JTextField tfTipoSetor = new JTextField();
    private JComboBox cbbRpps = new JComboBox();
    private JTextField tfRpps = new JTextField();
    private JULabel lblRpps = new JULabel();
    private JULabel lblTipoSetor = new JULabel();
    private JULabel lblNome = new JULabel();
    private JULabel lblCnpj = new JULabel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private TCETable tblIndiretas = new TCETable();
    /**
     * Stays false until jbInit finishes without an exception, so the table-copy methods do nothing
     * before the controls are bound.
     */
    private boolean bindingConcluido = false;
    /**
     * jbInit applies this to the CNPJ document, but preparaTamanhoCampos later installs a new
     * filter on the same document.
     */
    private static final int MAX_CHARACTERS_CNPJ = 14;
    /**
     * Built in the constructor so it already exists when preparaColunasTabela assigns it during
     * jbInit.
     */
    private DefaultCellEditor cellEditorDesabilitado;
    

    //Construtor

    public TelaUC045() {
   		// Evita que seja possivel editar as ultimas duas colunas
    	JTextField tf = new JTextField();
    	tf.setEditable(false);
    	cellEditorDesabilitado = new DefaultCellEditor(tf);
    }

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        navIndiretas.setFloatable(false);
        navIndiretas.setHasExecuteButton(false);
        navIndiretas.setHasFindButton(false);
        pnlNorte.setLayout(xYLayout1);
        pnlNorte.setPreferredSize(new Dimension(460, 100));
        jScrollPane1.setPreferredSize(new Dimension(620, 184));
        pnlSul.add(navIndiretas, null);
        this.add(pnlSul, BorderLayout.SOUTH);
        pnlNorte.add(lblCnpj, new XYConstraints(110, 15, 30, 15));
        pnlNorte.add(lblNome, new XYConstraints(45, 45, 95, 15));
        pnlNorte.add(lblTipoSetor, new XYConstraints(25, 75, 115, 15));
        pnlNorte.add(lblRpps, new XYConstraints(350, 75, 30, 15));
        pnlNorte.add(tfRpps, new XYConstraints(380, 70, 80, 20));
        pnlNorte.add(tfTipoSetor, new XYConstraints(140, 70, 205, 20));
        pnlNorte.add(tfNome, new XYConstraints(140, 40, 320, 20));
        pnlNorte.add(tfCnpj, new XYConstraints(140, 10, 145, 20));
        // None of the four fields can be edited or focused: CNPJ and name come from their
        // bindings, and sector type and RPPS come from the combo listeners.
        tfTipoSetor.setEditable(false);
        tfTipoSetor.setFocusable(false);        
        tfRpps.setEditable(false);
        tfRpps.setFocusable(false);
        tfCnpj.setEditable(false);
        tfCnpj.setFocusable(false);
        tfNome.setEditable(false);
        tfNome.setFocusable(false);          
        
        // The combo is never added to the panel; it only holds the bound list model, and its
        // selected Row's "name" attribute is mirrored into tfTipoSetor, which is cleared when
        // nothing is selected.
        cbbTipoSetor.addItemListener(new ItemListener() { 
            public void itemStateChanged(ItemEvent e) { 
                Row adm = (Row) cbbTipoSetor.getModel().getSelectedItem();
                if(adm != null)
					tfTipoSetor.setText((String) adm.getAttribute("name"));
                else
                	tfTipoSetor.setText("");
            } 
        });
        
        // Same mirroring as above, but shows the RPPS row's "desc" attribute.
        cbbRpps.addItemListener(new ItemListener() { 
            public void itemStateChanged(ItemEvent e) { 
                Row adm = (Row) cbbRpps.getModel().getSelectedItem();
                if(adm != null)
					tfRpps.setText((String) adm.getAttribute("desc"));
                else
                	tfRpps.setText("");
            } 
        });        
        
        this.add(pnlNorte, BorderLayout.NORTH);
        jScrollPane1.getViewport().add(tblIndiretas, null);
        this.add(jScrollPane1, BorderLayout.CENTER);
        // The bar drives "EntIndiretasDaEntidadeIterator", the row set behind the table bound
        // below, so navigating moves through the table's rows.
        navIndiretas.setModel(JUNavigationBar.createViewBinding(panelBinding, navIndiretas, "EntIndiretasDaEntidade", null, "EntIndiretasDaEntidadeIterator"));
        // The bound Document must be installed before a filter is set, because the filter attaches
        // to this document instance.
        tfCnpj.setDocument( (Document)panelBinding.bindUIControl("Cnpj", tfCnpj));
        
		((AbstractDocument) tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));        
		
        tfNome.setDocument((Document)panelBinding.bindUIControl("NomeEntidade", tfNome));
		cbbTipoSetor.setModel((ComboBoxModel)panelBinding.bindUIControl("TipoSetorGov", cbbTipoSetor));
		cbbRpps.setModel((ComboBoxModel)panelBinding.bindUIControl("Rpps", cbbRpps));
		lblRpps.setText(panelBinding.findCtrlValueBinding("RppsDesc").getLabel());
		lblTipoSetor.setText(panelBinding.findCtrlValueBinding("TipoSetorGovDesc").getLabel());
		lblNome.setText(panelBinding.findCtrlValueBinding("NomeEntidadeDesc").getLabel());
		lblCnpj.setText(panelBinding.findCtrlValueBinding("CnpjDesc").getLabel());
      	tblIndiretas.setModel((TableModel)panelBinding.bindUIControl("EntIndiretasDaEntidade", tblIndiretas));
      	// Disabled for user input; cells change only through setTableRPPS and setTableTipoSetor
      	// writing to the model.
      	tblIndiretas.setEnabled(false);
      	
      	// getColumn looks columns up by header text and throws if a header differs. The widths
      	// total 95+370+140+40 = 645, wider than the 620 scroll pane.
      	tblIndiretas.getColumn("CNPJ").setPreferredWidth(95);
      	tblIndiretas.getColumn("Nome da Entidade").setPreferredWidth(370);
      	tblIndiretas.getColumn("Tipo Setor Governo").setPreferredWidth(140);
      	tblIndiretas.getColumn("RPPS").setPreferredWidth(40);
      	
      	preparaColunasTabela();
      	
      	preparaTamanhoCampos();
        // Button 6 is fetched and given its listener before button 4 is removed at the end of
        // jbInit.
        navIndiretas.getButton(6).addActionListener(
        		new ActionListener(){
        			public void actionPerformed(ActionEvent e){
        				// Atualiza a tabela com os valores selecionados nos combos
        					if(validaNAAutarquia()){
        						// validaNAAutarquia returns true, so both copies run on every
        						// click.
        						setTableRPPS();
        						setTableTipoSetor();
        					}      					
        				
        			}
        		});
		navIndiretas.remove(navIndiretas.getButton(4));    	
    }
    
    private void preparaColunasTabela() {
		TableColumnModel mdl =  tblIndiretas.getColumnModel();
		
		
		// Covers only the last two columns: with four columns, i takes the values 2 and 3, which
		// are the sector and RPPS columns that the copy methods write.
		for (int i = mdl.getColumnCount()-2; i < mdl.getColumnCount(); i++) {
			TableColumn c = mdl.getColumn(i);
			c.setCellEditor(cellEditorDesabilitado);

		}
		tblIndiretas.getTableHeader().setReorderingAllowed(false);		
		tblIndiretas.getTableHeader().setResizingAllowed(false);
	}	

    /**
     * Standalone harness. A look-and-feel failure is only printed. JUTestFrame loads
     * "DataBindings.cpx" and returns the context that setBindingContext needs to trigger jbInit.
     */
    public static void main(String[] args) {
  	try {
  	    UIManager.setLookAndFeel( 
  		UIManager.getSystemLookAndFeelClassName());
  	} catch (Exception exemp) {
  	    exemp.printStackTrace();
  	}

  	TelaUC045 panel = new TelaUC045();
  	panel.setBindingContext(
  	    JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, 
  	                             panel.getPanelBinding(), 
  	                             new Dimension(400, 300)));
  	panel.revalidate();
  	
    }
  
    public JUPanelBinding getPanelBinding() {
  	return panelBinding;
    }

    /**
     * refreshControl runs both before and after jbInit so the newly bound controls get values. An
     * exception from jbInit is reported through the binding and leaves bindingConcluido false.
     */
    public void setBindingContext(BindingContext bindCtx) {
  	if (panelBinding.getPanel() == null) {
  	    panelBinding = panelBinding.setup(bindCtx, this);
  	    
  	    panelBinding.refreshControl();

  	    try {
  		this.jbInit();  
  		panelBinding.refreshControl();
  		bindingConcluido = true;
  	    } catch (Exception ex) {
  		panelBinding.reportException(ex);
  	    }
  	}
    }
    
    private void preparaTamanhoCampos() {
    
	        // This local 18 shadows the class constant. An AbstractDocument holds a single filter,
	        // so this call replaces the 14-character filter set in jbInit.
	        int MAX_CHARACTERS_CNPJ = 18;
	    	int MAX_CHARACTERS_NOME = 70;
	    	
	    	((AbstractDocument) tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));        
	    	((AbstractDocument) tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));        
    
	}
    
    public void preparaTela() {
    	
	}

	public final void finalizaTela() {
		
	}
	
	
	/**
	 * Writes the selected sector row's "name" into model column 2 of the table's selected row.
	 * With no combo selection nothing is written.
	 */
	private void setTableTipoSetor(){
		if(bindingConcluido){
			//pega o valor correspondente combo selecionado
			// para poder investigar qual a string para inserir na tabela;
			RowImpl r = (RowImpl)cbbTipoSetor.getSelectedItem();
			if(r !=null){
				String tpSetor = (String)r.getAttribute("name");
				tblIndiretas.getModel().setValueAt(tpSetor,
						tblIndiretas.getSelectedRow(), 2);
			}
		}
	}
	private boolean validaNAAutarquia(){
		boolean retorno = true;
		return retorno;
	}	
	
	/**
	 * Same as setTableTipoSetor, but writes the RPPS row's "desc" into column 3.
	 */
	private void setTableRPPS(){
		if(bindingConcluido){
			//pega o valor correspondente combo selecionado
			// para poder investigar qual a string para inserir na tabela;
			RowImpl r = (RowImpl)cbbRpps.getSelectedItem();
			if(r !=null){
				String tpRpps = (String)r.getAttribute("desc");
				tblIndiretas.getModel().setValueAt(tpRpps,
						tblIndiretas.getSelectedRow(), 3);
			}
		}
	}	

/**
 * Exibe uma mensagem de informacao sobre o formulario do assistente
 * @param mensagem
 */	
	
private void showMessageInformacao(String mensagem) {

	// The dialog is parented to the wizard form held by the PadWizardHelper singleton, so it
	// appears over that window.
	PadWizardForm frame = PadWizardHelper.getInstance().getForm();

	JOptionPane.showMessageDialog( frame ,
			mensagem, "Informa\u00e7\u00e3o"
		    , JOptionPane.INFORMATION_MESSAGE);			
}

/**
 * Only tests for a null or empty text; the digits themselves are not checked. Prints the text to
 * standard output before the test.
 */
private boolean isCNPJ(){

	System.out.println("CNPJ: " + tfCnpj.getText());
	
	if(tfCnpj.getText() == null || tfCnpj.getText().length() == 0)
	{
		showMessageInformacao("O CNPJ da entidade n\u00e3o \u00e9 valido");
		return false;	
	}
	
	return true;
}

/**
 * Rejects a null or empty name with an information dialog.
 */
private boolean isNome(){
	if(tfNome.getText() == null || tfNome.getText().length() == 0)
	{
		showMessageInformacao("O Nome da Entidade precisa ser Informado");
		return false;	
	}
	
	return true;

}

	/**
	 * The data control named "ServicoPADDataControl" must exist and its provider must be a
	 * ServicoPAD, or the cast fails.
	 */
	public boolean validaTela() {
		BindingContext binding = this.panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		// Referencia o Servico ServicoPAD
		ServicoPAD ser = (ServicoPAD) dc.getDataProvider();
		
		// Checks run in order and stop at the first failure, so at most one dialog appears.
		// Without visible indirect entities the screen passes with no field checks.
		if(ser.existeEntidadesIndiretasVisiveis()){
			if(!isCNPJ()){
				return false;
			}
			if(!isNome()){
				return false;
			}
			if(!validaNAAutarquia()){
				return false;
			}
			
		}

		return true;
	}
    
    
	/**
	 * Inner class, so each instance belongs to a TelaUC045. Only keyTyped is filtered: typing '7'
	 * passes, typing 'a' or a space beeps and is consumed, and backspace is let through.
	 */
	class MyJTextField extends JTextField {

		public MyJTextField() {
			addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();

					if (((!Character.isDigit(c)) && (!(c == KeyEvent.VK_BACK_SPACE))) || (c == KeyEvent.VK_SPACE)) {
						MyJTextField.this.getToolkit().beep();
						e.consume();
					}
				}
			});

		}
	}    
}
