/*
 * Builds the welcome step of the PAD wizard. A centre panel holds fixed introductory text, and a
 * bottom strip holds two icon buttons: one reloads the entity list from the TCE web service and
 * the other opens the password dialog. As a PadModelo step it receives a BindingContext through
 * setBindingContext; both buttons and validaTela read it, so it must be set before any of them
 * runs. validaTela checks the local database version, write access to the database folder and the
 * Java version, and sets the wizard title to match the outcome. Web service failures are shown to
 * the user as warning dialogs through exibeMensagemWarning.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.SiscadUtil;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.PadDesktop;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.siapc.exception.ResponsaveisFault;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.NoRouteToHostException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.adf.model.BindingContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaApresentacao extends JPanel implements PadModelo {

	private static final long serialVersionUID = 1L;

	private final static Log log = LogFactory.getLog(TelaApresentacao.class);
	
	private JPanel panelCentro;
    private JPanel panelSul;
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JButton jBttChave = new JButton();
    private ImageIcon chaveIcon = PadImage.createImageIcon("imagens/chave.gif");
    private JButton jBttReload = new JButton();
    private ImageIcon reloadIcon = PadImage.createImageIcon("imagens/icone_reload.png");
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Supplies the RemessaDataControl for the password button, the entity update for the reload
     * button and the application module for validaTela.
     */
    private BindingContext _bindingContext;

    /**
     * The BorderLayout passed to super is replaced by borderLayout1 in jbInit.
     */
    public TelaApresentacao() {
    	super(new BorderLayout());
    	try {
          jbInit();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        jBttChave.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed( ActionEvent e ) { jBttChave_actionPerformed( e ); }});
        jBttReload.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed( ActionEvent e ) { jBttReload_actionPerformed( e ); }});
        this.setLayout( borderLayout1 );
        this.setSize(new Dimension(374, 363));
        this.add( this.constroePanelSul(), BorderLayout.SOUTH);
        this.add( this.constroePanelCentro(), BorderLayout.CENTER);

    }

    /**
     * Reads the Remessa bean from the RemessaDataControl's data provider. It then climbs the
     * container tree to find the enclosing PadWizardForm, which becomes the owner of the modal
     * password dialog.
     */
    private void jBttChave_actionPerformed(ActionEvent e) {
        Remessa remessa=(Remessa)_bindingContext.findDataControl("RemessaDataControl").getDataProvider();
        Container container = this.getParent();
        // The do-while moves to the grandparent before its first test, so the direct parent is
        // never checked as the form.
        do
        {
            container = container.getParent();
        } while (!(container instanceof PadWizardForm));
        
        // The new DialogSenhas receives the form as owner, the prompt title, modal true and the
        // Remessa. No reference to it is kept here.
        new DialogSenhas((PadWizardForm) container, "Informe a senha fornecida pelo TCE-RS", true, remessa);
    }

    /**
     * Shows the wait cursor around the web service call and the entity update. The finally block
     * restores the default cursor even if either step throws.
     */
    private void jBttReload_actionPerformed(ActionEvent e) {
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		form.defineCursor(Frame.WAIT_CURSOR);
		try {
			List<EntidadeSatbWSPojo> entidades = consultaWebServiceListaEntidades();
			// When the query failed, consultaWebServiceListaEntidades has already warned the user
			// and returned null, and atualizaEntidades receives that null.
			SiscadUtil.atualizaEntidades(entidades, _bindingContext);
		} finally {
			form.defineCursor(Frame.DEFAULT_CURSOR);
		}
	}
    
    /**
     * Uses a null layout, so each label is placed by its own setBounds rectangle. The labels sit
     * at y 30, 85 and 125, then every 30 pixels from 155 to 275.
     */
    private JPanel constroePanelCentro() {
    	panelCentro = new JPanel();
        panelCentro.setLayout( null );
        panelCentro.setBackground(Color.white);
        jLabel1.setText( "Bem vindo ao Programa Autenticador de Dados!" );
        jLabel1.setFont( new Font("Tahoma", Font.BOLD, 14) );
        jLabel1.setBounds( new Rectangle(20, 30, 355, 15) );
        jLabel2.setText( "O PAD automatizará a verificação dos arquivos do SIAPC" );
        jLabel2.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel2.setBounds( new Rectangle(30, 85, 325, 15) );
        jLabel3.setText( "Suas funcionalidades são:" );
        jLabel3.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel3.setBounds( new Rectangle(30, 125, 185, 15) );
        jLabel5.setText( "* Verificação e autenticação dos arquivos do SIAPC;" );
        jLabel5.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel5.setBounds( new Rectangle(45, 155, 320, 15) );
        jLabel6.setText( "* Gravação das remessas, original e backup;" );
        jLabel6.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel6.setBounds( new Rectangle(45, 185, 315, 15) );
        jLabel7.setText( "* Emissão do Relatório de Validação e Encaminhamento;" );
        jLabel7.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel7.setBounds( new Rectangle(45, 215, 325, 15) );
        jLabel8.setText( "* Emissão dos demonstrativos da LRF;" );
        jLabel8.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel8.setBounds( new Rectangle(45, 245, 275, 15) );
        jLabel9.setText( "* Emissão do alerta previsto no §1º do artigo 59 da LRF" );
        jLabel9.setFont( new Font("Tahoma", Font.PLAIN, 12) );
        jLabel9.setBounds( new Rectangle(45, 275, 320, 15) );
        panelCentro.add( jLabel9, null );
        panelCentro.add( jLabel8, null );
        panelCentro.add( jLabel7, null );
        panelCentro.add( jLabel6, null );
        panelCentro.add( jLabel5, null );
        panelCentro.add( jLabel3, null );
        panelCentro.add( jLabel2, null );
        panelCentro.add( jLabel1, null );
        return panelCentro;
    }

    /**
     * XYLayout puts the reload button at x 360 and the key button right after it at x 380, each 20
     * by 20. White backgrounds and white borders make both appear as bare icons.
     */
    private JPanel constroePanelSul() {
    	panelSul = new JPanel();
        panelSul.setBackground(Color.white);
        panelSul.setLayout( xYLayout1 );
        
        jBttReload.setBackground(Color.white);
        jBttReload.setBorder(BorderFactory.createLineBorder(Color.white, 1));
        jBttReload.setIcon( reloadIcon );
        jBttReload.setToolTipText("Recarrega entidades a partir do cadastro do SISCAD");
        
        jBttChave.setBackground(Color.white);
        jBttChave.setBorder(BorderFactory.createLineBorder(Color.white, 1));
        jBttChave.setIcon( chaveIcon );
        jBttChave.setToolTipText("Senha para rotinas contábeis");
        
        panelSul.add( jBttReload, new XYConstraints(360, 10, 20, 20) );
        panelSul.add( jBttChave, new XYConstraints(380, 10, 20, 20) );
        
        return panelSul;
	}
    
    public void preparaTela() {
        // COM ACTION LISTENERS, NADA NESTE MÉTODO
    }

    public void setBindingContext(BindingContext bindCtx) {
        _bindingContext = bindCtx;
    }

    public final void finalizaTela()
    {
    }
    
    /**
     * Initialises ResponsaveisWSClient and asks for the updated entities for
     * SiscadUtil.buscaEntidadesNroAnos. Every caught failure shows a warning anchored on this
     * panel and then falls through. The method therefore returns either the service's list or,
     * after a warning, null.
     */
    List<EntidadeSatbWSPojo> consultaWebServiceListaEntidades() {
    	try {
    		ResponsaveisWSClient.initalize();
    		
    		return ResponsaveisWSClient.listaEntidadesAtualizadas(SiscadUtil.buscaEntidadesNroAnos);
    		
    	} catch (IllegalStateException e) {
    		e.printStackTrace();
			// An IllegalStateException whose message contains "invalid JAXP api or implementation"
			// is reported as a likely SISCAD registration problem. Any other IllegalStateException
			// is shown as unexpected, with its message.
			if (e.getMessage().indexOf("invalid JAXP api or implementation") > -1) {
				exibeMensagemWarning(this, "Erro ao estabelecer conexão com o TCE. Possível problema de cadastro no SISCAD.");
			} else {
				exibeMensagemWarning(this, "Erro inesperado: " + e.getMessage());
			}
    	} catch (ResponsaveisFault e) {
    		exibeMensagemWarning(this, e.getMessage());
    	} catch (SOAPFaultException e) {
    		// This handler must stay ahead of the WebServiceException one. SOAPFaultException is a
    		// subclass of WebServiceException, so the more general block would otherwise catch it
    		// first.
    		e.printStackTrace();
    		exibeMensagemWarning(this, e.getMessage());
    	} catch (https.wsresponsaveis_tce_rs_gov_br.Exception e) {
    		System.err.println("Exceção wsclient: " + e);
    		e.printStackTrace();
    		exibeMensagemWarning(this, e.getMessage());
    	} catch (NoRouteToHostException e) {
    		// An unreachable host and a general WebServiceException produce the same connectivity
    		// message, which asks the user to check the internet connection.
    		e.printStackTrace();
			exibeMensagemWarning(this, "Não foi possível estabelecer conexão com o TCE. Favor verifique sua conexão com a internet. Caso o erro persista, entre em contato com o TCE.");
		} catch (WebServiceException e) {
    		log.warn("WebServiceException: " + e);
    		e.printStackTrace();
			exibeMensagemWarning(this, "Não foi possível estabelecer conexão com o TCE. Favor verifique sua conexão com a internet. Caso o erro persista, entre em contato com o TCE.");
    	} catch (java.lang.Exception e) {
    		// Any other Exception shows its raw message.
    		e.printStackTrace();
			exibeMensagemWarning(this, e.getMessage());
		}
		// Reached only after a caught failure, because the try block returns directly on success.
		return null;
	}
    
    /**
     * Runs three checks in order and stops at the first failure. A failed check shows a warning,
     * adds the reason to the wizard title and returns false. The plain title is restored and true
     * returned only when all three pass. For example, a database with no recorded version fails at
     * once, before the permission and Java checks run.
     */
    @Override
	public boolean validaTela() {
    	VersaoUtils validaVersao = new VersaoUtils(DatacontrolHelper.getServicoPADAppModule(_bindingContext));
		PadWizardForm padForm = PadWizardHelper.getInstance().getForm();
		// The folder is resolved from user.dir, so it depends on the working directory the program
		// was started in.
		File databaseDir = new File(System.getProperty("user.dir") + File.separator + "database");
        if ( validaVersao.getVersaoPADDatabase() == null ) {
        	TelaApresentacao.exibeMensagemWarning(padForm, " Foi detectado que a base de dados em uso não corresponde à versão do PAD instalada na máquina.\n O PAD deve ser instalado novamente em um diretório vazio e nenhum arquivo deve ser alterado após\n o término do procedimento.");
			padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo() + " (Base de Dados Inválida)");
        	return false;
        }
        if (!VersaoUtils.hasWritePermission(databaseDir)) { 
        	TelaApresentacao.exibeMensagemWarning(padForm, " Foi detectado que o usuário atual não possui permissão de escrita na pasta de instalação do PAD.\n O PAD deve ser instalado novamente em um diretório com permissão de escrita para o usuário que executará o PAD.");
			padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo() + " (Pasta de instalação Inválida)");
			return false;
        }
        // A value of 6 or less is rejected. Exactly 7 passes with a warning in the log, and any
        // higher value only logs an info line; for 8 the method goes on to return true.
        int versaoJava = VersaoUtils.getJavaVersion();
        if (versaoJava <= 6) {
        	log.error("versaoJava [" + versaoJava + "] <= 6: versão não suportada");
        	TelaApresentacao.exibeMensagemWarning(padForm, " Foi detectado que o PAD está sendo executado com uma máquina virtual Java não suportada (versão menor que 1.7)");
			padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo() + " (Versão do Java não suportada)");
        	return false;
        } else if (versaoJava == 7) {
        	log.warn("versaoJava [" + versaoJava + "] = 7: possivelmente não será suportada em versões futuras do PAD");
        } else {
        	log.info("versaoJava [" + versaoJava + "] ok");
        }
        // Resets the title, which also removes any suffix left by an earlier failed run of this
        // check.
        padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo());
        return true;
	}
    
    /**
     * Shows a modal warning titled "Atenção"; the call blocks until the user dismisses it. Because
     * it is static, validaTela can anchor it on the wizard form rather than on this panel.
     */
    public static void exibeMensagemWarning(Component parentComponent, String mensagem) {
		JOptionPane.showMessageDialog(parentComponent, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
	}
}
