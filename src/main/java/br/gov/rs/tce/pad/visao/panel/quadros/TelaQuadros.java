/*
 * Builds a screen of stacked account panels and total panels from the current screen
 * configuration, which it gets through the navigation data control. setBindingContext must run
 * first: it stores the binding context, creates the panel binding, lays out the vertical centre
 * panel and reads the configuration. preparaTela then walks the configured panels in order. It
 * creates each panel, adds it to the centre panel and records it so finalizaTela can pass the
 * finish call on. It also gathers adjustment panels so that a later total panel can register its
 * view object names with them.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.beans.QuadroAbstrato;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.QuadroTotal;
import br.gov.rs.tce.pad.beans.Quadros;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaQuadros extends JPanel implements PadModelo, JUPanel {
	private BorderLayout layoutQuadros = new BorderLayout();
	private JPanel pnlCentro = new JPanel();
	private BindingContext _bindingContext;
	private Tela _tela;
	private BoxLayout layoutQuadrosCentro = new BoxLayout(pnlCentro, BoxLayout.PAGE_AXIS);
	/**
	 * Holds every panel that preparaTela adds, account and total alike, in creation order;
	 * finalizaTela walks this list.
	 */
	private List _quadrosPanel = new ArrayList(2);
	
	protected JUPanelBinding _panelBinding;

	public TelaQuadros() {
	}

	public void jbInit() throws Exception {

		this.setLayout(layoutQuadros);
		this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// A BoxLayout on PAGE_AXIS stacks the panels top to bottom in the order preparaTela adds
		// them.
		pnlCentro.setLayout(layoutQuadrosCentro);
		this.add(pnlCentro, BorderLayout.CENTER);


	}

	public void setBindingContext(final BindingContext bindCtx) {
		_bindingContext = bindCtx;
		
		// A fresh panel binding is created on each call and later handed to every total panel.
		_panelBinding = new JUPanelBinding();

		try {
			// The layout is built here rather than in the constructor, so a panel that never gets
			// a binding context stays empty; layout errors are only printed.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		NavegacaoTelasControle navegacao = 
			(NavegacaoTelasControle)bindCtx.findDataControl("NavegacaoDataControl");
		
		// The configuration read here is what getConfigTela returns and what preparaTela builds
		// from.
		_tela = navegacao.getConfigTelaAtual();
	}
	
	public final Tela getConfigTela() {
		return _tela;
	}
	
	
	public final  void preparaTela() {
		final Quadros quadros = _tela.getQuadros();
		QuadroAbstrato[] quadrosAbstratos = quadros.getQuadro();
		
		Remessa remessa = DatacontrolHelper.getRemessaDataControl(_bindingContext);
		// Collects only type 1 adjustment panels; a total entry links to those collected so far,
		// so an adjustment panel placed after a total in the array is not linked to it.
		List quadrosTotais = new ArrayList(4);
		
		// One listener is shared by all account panels and learns each panel's view object name as
		// the loop proceeds.
		AtualizaQuadroEventoListener btnPopupListener = 
			new AtualizaQuadroEventoListener(_bindingContext);
		
		
		for(int i=0; i < quadrosAbstratos.length; i++) {
			if (quadrosAbstratos[i] instanceof QuadroContas){
				QuadroContas quadro = (QuadroContas) quadrosAbstratos[i];
				Class classeQuadro = null;
				// 0: relacionamento, 1: ajuste de valores
				switch (quadro.getTipoQuadroId()){
				case 0 : classeQuadro = QuadroRelacionamento.class;
				break;
				case 1 : classeQuadro = QuadroAjusteValores.class;
				break;
				}
				
				btnPopupListener.adicionaVO( quadro.getNomeViewObject() );
				TelaQuadro quadroPainel = criaQuadro (classeQuadro, remessa, quadro, btnPopupListener);
				if (quadro.getTipoQuadroId() == 1) quadrosTotais.add(quadroPainel);	
				// A panel class that implements TelaQuadro but is not a JPanel fails the cast here
				// and is reported as a configuration error naming the class.
				try {
					pnlCentro.add((JPanel)quadroPainel);
				} catch(ClassCastException e){
					throw new ConfiguracaoException("A classe " + quadroPainel.getClass().getName() + " não estende JPanel.");
				}
				_quadrosPanel.add( quadroPainel );
				
			} else if (quadrosAbstratos[i] instanceof QuadroTotal) {				
				QuadroTotal qTotal = (QuadroTotal)quadrosAbstratos[i];
				PainelQuadroTotal pnlTotal = new PainelQuadroTotal();				
				// The total panel receives the same panel binding that this screen exposes through
				// getPanelBinding.
				pnlTotal.setPanelBinding(_panelBinding);
				inicializaBindingQuadroTotal(_bindingContext, qTotal, pnlTotal, quadrosTotais);
				pnlTotal.ajustaLabelsQuadro(remessa, qTotal);
				pnlCentro.add(pnlTotal);
								
				 _quadrosPanel.add(pnlTotal);
			}
		}

		// When the observation text is present it is added last, below every panel, in bold red.
		if ( _tela.getObservacoes()!= null ){
			JLabel obs = new JLabel();
	        obs.setText( _tela.getObservacoes());
	        obs.setForeground(Color.RED);
			obs.setFont(new Font("Tahoma", Font.BOLD, 11));
	        obs.setPreferredSize(new Dimension(600,56));
	        obs.setAlignmentX(Component.CENTER_ALIGNMENT);
	        pnlCentro.add(obs);
		}
	}

	/**
	 * Creates the panel by reflection, so the chosen class needs an accessible no-argument
	 * constructor; a class that cannot be created, or that does not implement TelaQuadro, becomes
	 * a ConfiguracaoException carrying the class name.
	 */
	private TelaQuadro criaQuadro (Class classePainel, Remessa remessa, QuadroContas quadroContas, ActionListener btnPopupListener) {
		TelaQuadro quadro = null;
		try {
			quadro = (TelaQuadro) classePainel.newInstance();
			inicializaPainelQuadro(quadro, remessa, quadroContas, btnPopupListener);
			return quadro;
		} catch(ClassCastException e){
			throw new ConfiguracaoException("Classe: " + classePainel.getName() + " não implementa a interface TelaQuadro.");
		} catch (InstantiationException e) {
			throw new ConfiguracaoException("Erro ao instanciar a classe: " + classePainel.getName() + ".");
		} catch (IllegalAccessException e) {
			throw new ConfiguracaoException("Erro ao instanciar a classe: " + classePainel.getName() + ".");
		}
	}

	/**
	 * Order matters: the account configuration is set first, then the spreadsheet data is loaded
	 * for the screen's account identifier, and only then are data bindings created; it is
	 * protected so subclasses can change this setup.
	 */
	protected void inicializaPainelQuadro (TelaQuadro quadro, Remessa remessa, QuadroContas quadroContas, ActionListener btnPopupListener) {
		quadro.setQuadroContas(quadroContas);
		quadro.inicializaDadosPlanilha(_tela.getIdentificadorConta());
		quadro.initializaDataBindings(remessa, _bindingContext, quadroContas, btnPopupListener);
	}

	/**
	 * The cast to QuadroAjusteValores holds because preparaTela only puts type 1 panels in this
	 * list. Each adjustment panel gets the total's view object name and, when a detail total
	 * exists, that name too; with two adjustment panels and a detail, four names are added.
	 */
	private void inicializaBindingQuadroTotal(BindingContext bindCtx, QuadroTotal quadroTotal, PainelQuadroTotal pnlTotal, List quadrosAjustes) {
		if (quadroTotal != null){
			pnlTotal.inicializaBindingQuadroTotal(bindCtx, quadroTotal);
			for (int i = 0; i< quadrosAjustes.size(); i++) {
				QuadroAjusteValores quadroAjuste = (QuadroAjusteValores)quadrosAjustes.get(i);
				quadroAjuste.adicionaNomeVOTotal( quadroTotal.getNomeViewObject() );
				if ( quadroTotal.getDetalheTotal() != null){
					quadroAjuste.adicionaNomeVOTotal( quadroTotal.getDetalheTotal().getNomeViewObject() );
				}
			}
		}
	}
	
	/**
	 * Every recorded panel is cast to PadModelo and finished in creation order.
	 */
	public void finalizaTela() {
		for (Iterator it = _quadrosPanel.iterator(); it.hasNext();){
			final PadModelo quadro = (PadModelo) it.next();
			quadro.finalizaTela();
		}
	}
	
	public JUPanelBinding getPanelBinding() {		
		return _panelBinding;
	}

	/**
	 * Always accepts the screen; no check is made.
	 */
	public boolean validaTela() {
		return true;
	}
}
