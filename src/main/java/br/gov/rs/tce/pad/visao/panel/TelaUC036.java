/*
 * Wizard panel that offers six operations as radio buttons and stores the choice as an integer
 * code through getValor and setValor. The constructor only creates components. setBindingContext
 * sets up the ADF panel binding once and then runs jbInit to wire the listeners. preparaTela
 * places the buttons according to the Remessa sector type and preselects the stored operation.
 * validaTela runs when the user advances: it may delete the remessas and commit, records static
 * flags that other screens read, and checks the backup file field. Choosing either backup option
 * shows the file field and renames the wizard's next button to "Processar"; any other option hides
 * the field and restores "Avançar >".
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC036;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC036 extends JPanel implements JUPanel, PadModelo {
	/**
	 * Static, so every new instance replaces it, and the static limpaBanco always uses the binding
	 * of the most recently constructed panel.
	 */
	private static JUPanelBinding panelBinding;
	private ButtonGroup buttonGroup1;
	private JLabel lbTexto1;
	private XYLayout xYLayout1;
	private JRadioButton verificar;
	private JRadioButton consolidar;
	private JRadioButton backup;
	private JRadioButton restore;
	private JRadioButton gerarBackup;
	private JRadioButton recuperarBackup;
	private JRadioButton enviar;
	private JRadioButton infoComplementares;
	private Button button1;
	private TextField textField1;
	private ButtonGroup grupoRadio;
	private JTextField txtArquivo;
	private JButton btProcurar;
	/**
	 * Last file or directory picked in the chooser; the next chooser opens there, starting from an
	 * empty path.
	 */
	private String path = "";
	/**
	 * These flags are static, so they are shared across instances and read by other code through
	 * the static getters at the end of the class.
	 */
	private static boolean ENTROU_TELA_ENVIO = false;
	private static boolean ENTROU_TELA_CONSOLIDACAO = false;
	private static boolean ENTROU_TELA_INFO_COMPLEMENTARES = false;
	private JLabel lblInfoBackup;

	/**
	 * Only creates components; layout, texts and listeners are attached later by jbInit, which
	 * setBindingContext calls after the binding is set up.
	 */
	public TelaUC036() {
		panelBinding = new JUPanelBinding("TelaUC036UIModel");
		buttonGroup1 = new ButtonGroup();
		lbTexto1 = new JLabel();
		xYLayout1 = new XYLayout();
		verificar = new JRadioButton();
		consolidar = new JRadioButton();
		backup = new JRadioButton();
		restore = new JRadioButton();
		button1 = new Button();
		textField1 = new TextField();
		gerarBackup = new JRadioButton();
		recuperarBackup = new JRadioButton();
		enviar = new JRadioButton();
		infoComplementares = new JRadioButton();
		grupoRadio = new ButtonGroup();
		txtArquivo = new JTextField();
		btProcurar = new JButton();
		path = "";
		lblInfoBackup = new JLabel();
	}

	/**
	 * Fixes the panel at 620x320 and places the fixed items; the radio buttons are not added to
	 * the panel here, because preparaTela positions them according to the sector type.
	 */
	public void jbInit() throws Exception {
		setLayout(xYLayout1);
		setSize(new Dimension(620, 320));
		setPreferredSize(new Dimension(620, 320));
		setMinimumSize(new Dimension(620, 320));
		setMaximumSize(new Dimension(620, 320));
		lbTexto1.setText("Você quer:");
		verificar.setText("Verificar os arquivos de informações");
		consolidar.setText("Consolidar os demonstrativos da LRF");
		
		gerarBackup.setText("Gerar Backup de Informações Prestadas");
		recuperarBackup.setText("Recuperar Backup de Informações Prestadas");
		enviar.setText("Envio pela Internet");
		infoComplementares.setText("Verificar arquivos de informações complementares");
		
		btProcurar.setText("Procurar");
		btProcurar.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnProcurar_actionPerformed(e);
					}
				}
			);
		add(lblInfoBackup, new XYConstraints(65, 290, 500, 15));
		add(btProcurar, new XYConstraints(445, 260, 75, 23));
		add(txtArquivo, new XYConstraints(70, 261, 365, 20));
		add(lbTexto1, new XYConstraints(40, 10, 100, 15));
		// Putting every option in one ButtonGroup keeps at most one selected, which the if-else
		// chain in getValor and the switch in setValor rely on.
		grupoRadio.add(recuperarBackup);
		grupoRadio.add(gerarBackup);
		grupoRadio.add(verificar);
		grupoRadio.add(consolidar);		
		grupoRadio.add(enviar);		
		grupoRadio.add(infoComplementares);		
		// Both backup options show the file field, but only generation shows the naming hint, so
		// restoring clears the label.
		recuperarBackup.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mostraItemArquivo();					
					lblInfoBackup.setText("");
				}
			}
		);
		gerarBackup.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mostraItemArquivo();					
					lblInfoBackup.setText("O arquivo será gerado com o seguinte padrão: backup_pad_ddmmyyyy_hhmm.xml");
				}
			}
		);		
		consolidar.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					escondeItemArquivo();
				}
			}
		);
		verificar.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					escondeItemArquivo();
				}
			}
		);		
		enviar.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					escondeItemArquivo();
				}
			}
		);		
		infoComplementares.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						escondeItemArquivo();
					}
				}
			);
		// The file field starts hidden and appears only when a backup option's action listener
		// calls mostraItemArquivo.
		btProcurar.setVisible(false);
		txtArquivo.setVisible(false);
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
	 * The null-panel guard makes setup, registration and jbInit run only once per binding; an
	 * exception from jbInit is reported through the binding instead of being thrown to the caller.
	 */
	public void setBindingContext(BindingContext bindCtx) {
		if (panelBinding.getPanel() == null) {
			panelBinding = (JUPanelBinding) panelBinding.setup(bindCtx, this);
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
	 * Stand-alone launcher that opens the panel in a JUTestFrame with the system look and feel.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exemp) {
			exemp.printStackTrace();
		}
		TelaUC036 panel = new TelaUC036();
		panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400,
							  300)));
	    
		panel.revalidate();
	}
	/**
	 * For a sector type other than "P", the five visible options sit 40 pixels apart at y = 35,
	 * 75, 115, 155, 195. For "P", consolidar is inserted at 75 and the rest shift down, ending at
	 * 235.
	 */
	public void preparaTela() {
		Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
		String tpSetor = remessa.getTipoSetor();
		final int espacoVertical = 40;
		final int yInicial = 35;
		final int width = 350;
		if (!tpSetor.equals("P")){
			this.consolidar.setVisible(false);
			add(this.infoComplementares, new XYConstraints(65, yInicial + (espacoVertical * 4), (width), 25));
			add(this.recuperarBackup,new XYConstraints(65, yInicial + (espacoVertical * 3), (width), 25));
			add(this.gerarBackup,new XYConstraints(65, yInicial + (espacoVertical * 2), (width), 25));
			add(this.enviar,new XYConstraints(65, yInicial + espacoVertical, (width), 25));
			add(this.verificar,new XYConstraints(65, yInicial, (width), 25));			
		}else{
			this.consolidar.setVisible(true);

			add(this.infoComplementares, new XYConstraints(65, yInicial + (espacoVertical * 5), (width), 25));
			add(this.recuperarBackup,new XYConstraints(65, yInicial + (espacoVertical * 4), (width), 25));
			add(this.gerarBackup,new XYConstraints(65, yInicial + (espacoVertical * 3), (width), 25));
			add(this.enviar,new XYConstraints(65, yInicial + (espacoVertical * 2), (width), 25));
			add(this.consolidar,new XYConstraints(65, yInicial + espacoVertical, (width), 25));
			add(this.verificar,new XYConstraints(65, yInicial, (width), 25));

			// Preselects by the stored operation code; setValor below then selects the button for
			// that code, and because the buttons share a group, it replaces this choice for any
			// code from 1 to 6.
			if (remessa.getTipoOperacao() == 1) {
				this.verificar.setSelected(true);
				this.consolidar.setSelected(false);
				this.enviar.setSelected(false);
			} else if (remessa.getTipoOperacao() == 5) {
				this.enviar.setSelected(true);
				this.verificar.setSelected(false);
				this.consolidar.setSelected(false);
			} else {
					this.enviar.setSelected(false);
					this.verificar.setSelected(false);
					this.consolidar.setSelected(true);
			}
		}		
		// não exibe campo de arquivo para tipos de operações diferentes de restore
		if(remessa.getTipoOperacao() != 4){
			escondeItemArquivo();
		}
		// setSelected does not fire the action listeners, so the file field's visibility here
		// depends only on the check just above.
		this.setValor(remessa.getTipoOperacao());
	}

	/**
	 * Restores the default next-button label and removes "modelUC036" from the binding before the
	 * wizard leaves this page.
	 */
	public void finalizaTela() {
		PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
		control.setaNomeAvancar("Avançar >");
		panelBinding.remove("modelUC036");
		
	}
	/**
	 * Codes: verificar 1, consolidar 2, gerarBackup 3, recuperarBackup 4, enviar 5,
	 * infoComplementares 6; when nothing is selected the chain falls through to 4.
	 */
	public int getValor() 
	{ 
		if( verificar.isSelected() ) 
			return 1; 
		else if( consolidar.isSelected() ) 
			return 2; 
		else if( enviar.isSelected() ) 
			return 5;
		else if( infoComplementares.isSelected() )
			return 6;
		else if( gerarBackup.isSelected() )
			return 3;
		else 
			return 4;
	} 
	/**
	 * Inverse of getValor; a value outside 1 to 6 leaves the selection unchanged.
	 */
	public void setValor( int valor ) 
	{ 
		switch(valor) 
		{ 
			case 1: 
						verificar.setSelected(true); 
						break; 
			case 2: 
						consolidar.setSelected(true); 
						break; 
			case 3: 
						gerarBackup.setSelected(true); 
						break; 
			case 4:
						recuperarBackup.setSelected(true);
						break;
			case 5:
				enviar.setSelected(true);
				break;
			case 6:
				infoComplementares.setSelected(true);
		} 
	}
	
	/**
	 * Checks only the two backup options; every other choice passes. An empty field fails with a
	 * warning. A directory passes for generation after the generated file name is appended, and
	 * fails for restore. For other paths, the extension is taken after the first dot of the last
	 * name segment: "dados.xml" passes, "dados.bak.xml" yields "bak.xml" and fails, and a name
	 * without a dot passes.
	 */
	private boolean isPreencheCampos(){
		// verifica se esta preenchido nome do path para ser utilizado
		if ((gerarBackup.isSelected()) || (recuperarBackup.isSelected())){
			if (txtArquivo.getText().equals("")){
				if (gerarBackup.isSelected()) {
				 exibeMensagemWarning("Deve ser informado um arquivo de Destino para o Backup.");
				} else if (recuperarBackup.isSelected()) {
				exibeMensagemWarning("Deve ser informado um arquivo de Origem para Recuperar os dados iniciais.");
				}else{
					exibeMensagemWarning("É necessário selecionar a alternativa");
				}
				return false;
			}else{
				File arq = new File(txtArquivo.getText());
				// verifica se for backup e nao esta com um nome de arquivo, formata
				if (arq == null){
					if (gerarBackup.isSelected()) {
					 exibeMensagemWarning("Deve ser informado um arquivo de Destino para o Backup.");
					} else if (recuperarBackup.isSelected()) {
					exibeMensagemWarning("Deve ser informado um arquivo de Origem para Recuperar os dados iniciais.");
					}else{
						exibeMensagemWarning("É necessário selecionar a alternativa");
					}
					return false;
				}else if (arq.isDirectory()){
					if (gerarBackup.isSelected()){
						 txtArquivo.setText(txtArquivo.getText() + File.separator + geraNomeBackup());						
					}else if (recuperarBackup.isSelected()){
						 exibeMensagemWarning("Deve ser selecionado um arquivo para realizar a recuperação dos dados");
						 return false;
					}
				}else if ((arq.getName().indexOf(".") != -1) && (!"xml".equalsIgnoreCase(arq.getName().substring(arq.getName().indexOf(".") +1)))){
					 exibeMensagemWarning("Tipo de arquivo selecionado para geração/recuperação de backup inválido");
					return false;
				}
			}
		}
		
		return true;
	}
	
	public void exibeMensagemWarning(String mensagem) {
		JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
	}
	public void exibeMensagemInfo(String mensagem) {
		JOptionPane.showMessageDialog(this, mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);
	}
	/**
	 * Uses the custom Sim/Não labels with the wizard form as parent; only the first button counts
	 * as yes, so closing the dialog returns false.
	 */
	public boolean exibeConfirmacao(String mensagem) {
		int option = JOptionPane.NO_OPTION;
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		Object[] options = { "   Sim   ", "   Não   " };
		option = JOptionPane.showOptionDialog(form,
		    	mensagem,
		    	"Atenção",
		    	JOptionPane.YES_NO_OPTION,
		    	JOptionPane.QUESTION_MESSAGE,
		    	null,
		    	options,
		    	options[0]);

		return option	== JOptionPane.YES_OPTION;		    
	}	
	/**
	 * Asks for confirmation only when enviar is selected; for any other option it returns true
	 * without showing a dialog.
	 */
	public boolean limpaTabelasCadastros() {
		int option = JOptionPane.NO_OPTION;
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		Object[] options = { "   Sim   ", "   Não   " };
		
		if ( enviar.isSelected() ){
			option = JOptionPane.showOptionDialog(form,
			    	"Ao entrar na tela de envio, o PAD limpará todas as tabelas de cadastro.\nVocê deseja prosseguir?",
			    	"Atenção",
			    	JOptionPane.YES_NO_OPTION,
			    	JOptionPane.QUESTION_MESSAGE,
			    	null,
			    	options,
			    	options[0]);
	
			if (option == JOptionPane.YES_OPTION) 
				return true;
			else 
				return false;
		}
		return true;

	}

	/**
	 * Runs the cleanup when the send option is chosen now or the send flag was set earlier.
	 * Declining clears the flag and blocks advancing. When the flag alone triggered it, the
	 * Remessa data control is also cleaned up and reset, the current code is stored and the
	 * transaction is committed.
	 */
	public boolean validaTela() {
		final Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(panelBinding.getBindingContext());
		try {

			if ((ENTROU_TELA_ENVIO) || (enviar.isSelected())) {
				if (!limpaTabelasCadastros()) {
					setEntrouTelaEnvio(false);
					return false;
				}
				limpaBanco();			
				
				if (!enviar.isSelected()) {
					DCDataControl dc = (DCDataControl) panelBinding.getBindingContext().findDataControl("RemessaDataControl");
					dc.cleanup();
					DatacontrolHelper.resetRemessaDataControl(panelBinding.getBindingContext());
					remessa.setTipoOperacao(this.getValor());

					ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
					ser.getTransaction().commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Erro ao tentar limpar/validar troca de entidade");
		}
		// The flags are set from the current choice only after cleanup, so a canceled send
		// confirmation returns before they change.
		setEntrouTelaConsolidacao(consolidar.isSelected());	
		setEntrouTelaInfoComplementares(infoComplementares.isSelected());
	
		return isPreencheCampos();
	}
	/**
	 * Deletes every row of "RemessasDaEntidade" and commits once. The send flag is cleared even
	 * when there were no rows.
	 */
	public static void limpaBanco() {
		final ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext()); 
		ViewObject vo = ser.findViewObject("RemessasDaEntidade");
		vo.executeQuery();
		vo.clearCache();
		System.out.println("limpaBanco: getRowCount =>" + vo.getRowCount());
		if (vo.getRowCount() > 0){
			// first followed by previous places the cursor before the first row, so the
			// hasNext/next loop visits every row, including the first.
			vo.first();
			vo.previous();
			
			// remove apaga na tabela, e nao apenas no cache
			while(vo.hasNext()){
				vo.next().remove();
			}

			vo.clearCache();
			
			ser.getTransaction().commit();	
		}
		
		setEntrouTelaEnvio(false);
	}
	/**
	 * Clears the text each time, so switching between the two backup options discards a path
	 * chosen before.
	 */
	public void mostraItemArquivo(){
		mostraBotaoProcessar();
		btProcurar.setVisible(true);
		txtArquivo.setVisible(true);
		txtArquivo.setText("");
	}
	public void escondeItemArquivo(){
		mostraBotaoAvancar();
		btProcurar.setVisible(false);
		txtArquivo.setVisible(false);
		lblInfoBackup.setText("");
	}
	private void btnProcurar_actionPerformed(ActionEvent e) {
		selecionaArquivo();
	}
	/**
	 * Generation picks a directory and restore picks a file. The filter accepts names ending in
	 * ".xml" or ".XML" and also directories, so the user can still navigate. On approval the
	 * selection must exist; its absolute path is remembered and shown, and for generation the
	 * generated backup name is appended.
	 */
	private void selecionaArquivo(){
		JFileChooser fc = new JFileChooser(new File(path));
		if (gerarBackup.isSelected()){
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}else if (recuperarBackup.isSelected()){
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
		fc.setFileFilter(new FileFilter() {
		    public boolean accept(File file) {
		        boolean ok = false;
		        if( file != null ) {
		            ok = file.getName().endsWith(".xml") ||
					file.getName().endsWith(".XML");
		        }

		        if( !ok ) {
		            ok = file.isDirectory();
		        }

		        return ok;
		    }

		    public String getDescription() {
		        return "Troca de informações (*.xml)";
		    }
		});
		
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			if( fc.getSelectedFile() != null && fc.getSelectedFile().exists() ) {
				path = fc.getSelectedFile().getAbsolutePath();
				txtArquivo.setText(path);
				if (gerarBackup.isSelected()){
					txtArquivo.setText(txtArquivo.getText() + File.separator + geraNomeBackup());						
				}
			}		
			
		}	
	}
	/**
	 * Day, month, four-digit year, underscore, then 24-hour hour and minute, giving names such as
	 * backup_pad_<ddMMyyyy>_<HHmm>.xml.
	 */
	static DateFormat dataArquivoBackupFormatter = new SimpleDateFormat("ddMMyyyy_HHmm");
	public String geraNomeBackup(){
		String nomeBackup = "backup_pad_" + dataArquivoBackupFormatter.format(new Date()) + ".xml";
		return nomeBackup;
	}
	/**
	 * Together with mostraBotaoAvancar, keeps the button label and ActionAvancarUC036's
	 * verification flag in step: 1 with "Processar", 0 with "Avançar >".
	 */
	public void mostraBotaoProcessar(){
		PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
		control.setaNomeAvancar("Processar");
		ActionAvancarUC036.setExecutaVerificacao(1);
		panelBinding.remove("modelUC036");			
	}
	public void mostraBotaoAvancar(){
		PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
		control.setaNomeAvancar("Avançar >");
		ActionAvancarUC036.setExecutaVerificacao(0);
		panelBinding.remove("modelUC036");		
	}	
	public void selecionaRadio(){
		verificar.setSelected(true);
	}
	/**
	 * Turns backslashes into forward slashes and ensures a trailing slash, so "C:\dados\backup"
	 * becomes "C:/dados/backup/".
	 */
	public String getPath(){
		StringBuffer sb = new StringBuffer(txtArquivo.getText());
		while (sb.indexOf("\\") >= 0){
			sb = new StringBuffer(sb.toString().replace('\\', '/'));
		}
		if (!sb.toString().substring(sb.toString().length() - 1).equals("/"))		
			sb = new StringBuffer(sb.toString() + "/");
		return sb.toString();
	}
	/**
	 * Checks that the normalized path from getPath exists; the warning text depends on whether
	 * generation is selected, and any other option gets the source-file message.
	 */
	public boolean validaPath(){
		File f = new File(this.getPath());		
		if (!f.exists()){
			if (gerarBackup.isSelected()){
				exibeMensagemWarning("Não foi possível gerar arquivo de Backup. Verifique o destino");
			}else{
				exibeMensagemWarning("Arquivo de Origem dos dados não é valido");
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Static accessors through which other code reads and resets the flags this panel sets in
	 * validaTela and limpaBanco.
	 */
	public static boolean getEntrouTelaEnvio() {
		return ENTROU_TELA_ENVIO;
	}
	public static void setEntrouTelaEnvio(boolean entrouTelaEnvio) {
	    ENTROU_TELA_ENVIO = entrouTelaEnvio;
	}
	public static boolean getEntrouTelaConsolidacao() {
		return ENTROU_TELA_CONSOLIDACAO;
	}
	public static void setEntrouTelaConsolidacao(boolean entrouTelaConsolidacao) {
	    ENTROU_TELA_CONSOLIDACAO = entrouTelaConsolidacao;
	}
	public static boolean getEntrouTelaInfoComplementares() {
		return ENTROU_TELA_INFO_COMPLEMENTARES;
	}
	public static void setEntrouTelaInfoComplementares(boolean entrouInfoComplementares) {
	    ENTROU_TELA_INFO_COMPLEMENTARES = entrouInfoComplementares;
	}
}
