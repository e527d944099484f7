/*
 * Opens a frame for trying the panel screen by hand. main builds a binding context and loads
 * DataBindings.cpx into it. It then configures a screen with a single relationship panel, prepares
 * its model, binds and prepares a TelaQuadros, and shows it in the frame's centre. Closing the
 * window ends the process.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.Quadros;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.modelo.action.ActionModeloQuadros;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.jui.JUEnvInfoProvider;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class TelaQuadrosTest extends JFrame {

    public TelaQuadrosTest() {

        try {
            jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

    }

    private void jbInit() throws Exception {

        getContentPane().setLayout(borderLayout1);
        setSize(new Dimension(640, 480));
        setTitle("Teste de Quadros");

    }
    
    public void adicionaPainel( JPanel painel ){
    	getContentPane().add("Center", painel);
    }

	public static Tela tela = new Tela();

	private BorderLayout borderLayout1 = new BorderLayout();

	public static void main(String[] args) {

		TelaQuadrosTest f = new TelaQuadrosTest();

		f.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) { System.exit(0); }
		} );

		BindingContext ctx = new BindingContext();
		ctx.put("_envInfo_Provider", new JUEnvInfoProvider());
		HashMap map = new HashMap(4);
		map.put("_binding_Context", ctx);
		// The meta object manager is obtained before loadCpx reads the bindings file, using the
		// map that carries the context.
		JUMetaObjectManager.getJUMom();
		JUMetaObjectManager.loadCpx("DataBindings.cpx", map);
		

		TelaQuadros tQuadros = new TelaQuadros();
		Quadros quadros = new Quadros();
		QuadroContas qc = new QuadroContas();
		qc.setNome("QuadroTeste");
		qc.setTipoConta(1);
		qc.setTipoQuadro("relacionamento");
		quadros.addQuadro(qc);
		tela.setQuadros(quadros);
		
		ActionModeloQuadros action = new ActionModeloQuadros();
		action.preparaModelo(tela, ctx);	
		
		// setBindingContext must come before preparaTela, which builds from the configuration read
		// during binding.
		tQuadros.setBindingContext(ctx);
		tQuadros.preparaTela();
		tQuadros.revalidate();

		
		
		f.adicionaPainel( tQuadros );
		f.show();
	}

}
