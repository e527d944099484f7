/*
 * A wizard screen that lists custeio justification rows of the current remittance in a read-only
 * table and writes them back when the screen is left. preparaTela reads the
 * JustificativasDaRemessa view object and groups rows into CusteioBean objects. CdPlanilha / 10
 * picks the bean and CdPlanilha % 10 picks the property, and Double properties come from VlModelo
 * while all others come from Texto. finalizaTela saves only if the table model reports changes.
 * salvaDadosTela deletes the remittance's CUSTEIO_OUTROS_ENTES justifications and reinserts six
 * rows per bean. The table listener routes single and double clicks to navBar, which
 * setBindingContext creates through jbInit, so that call must come before preparaTela.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.ValidaPadraoNumerico;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.swing.DecimalInputVerifier;
import br.gov.rs.tce.pad.visao.swing.NumberCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC228B extends JPanel implements JUPanel, PadModelo {
	private static final long serialVersionUID = 1L;
	final static String PATTERN_CODIGO_ND = "#.#.##.##.##";
	static final Log log = LogFactory.getLog(TelaUC228B.class);

	private final JPanel pnlSul = new JPanel();
	private CusteioNavigationBar navBar;
	final static ValidaPadraoNumerico validaCodigoND = new ValidaPadraoNumerico(PATTERN_CODIGO_ND, 8);
	static final int CAMPOS_DESCRICAO_MAXLEN = 500;

	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC216UIModel");
	private final JPanel dataPanel = new JPanel();

	private final BorderLayout borderLayout = new BorderLayout();
	private final GridLayout gridLayout = new GridLayout();
	private final JTable tableCusteio = new JTable();
	private final CusteioTableModel tableCusteioModel = new CusteioTableModel();
	private final JScrollPane scroller = new JScrollPane();

	public TelaUC228B() {
	}

	/**
	 * A shared static formatter for the Valor column, using the DecimalInputVerifier.ptBR locale.
	 * When it is a DecimalFormat, 1234.5 is shown with grouping in threes and exactly two
	 * decimals. Otherwise only a warning is logged.
	 */
	final public static NumberFormat nf = NumberFormat.getNumberInstance(DecimalInputVerifier.ptBR);
	static {
		if (nf instanceof DecimalFormat) {
			DecimalFormat df = (DecimalFormat) nf;
			df.setDecimalSeparatorAlwaysShown(true);
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			df.setGroupingSize(3);

			log.info("using DecimalFormat");
		} else
			log.warn("NOT using DecimalFormat");
	}

	/**
	 * The table model is set before preparaColunasTabela, because the column model that method
	 * edits is built from it. The nav bar's model wraps the same tableCusteioModel, so its actions
	 * act on the rows the table shows.
	 */
	private void jbInit() throws Exception {
		dataPanel.setLayout(gridLayout);
		dataPanel.setMinimumSize(new Dimension(100, 100));
		dataPanel.setBounds(new Rectangle(0, 100, 620, 200));
		dataPanel.setPreferredSize(new Dimension(620, 120));
		this.setLayout(borderLayout);
		this.setBounds(new Rectangle(0, 0, 620, 320));
		tableCusteio.setModel(tableCusteioModel);

		scroller.setSize(new Dimension(620, 200));
		scroller.setPreferredSize(new Dimension(620, 120));
		navBar = new CusteioNavigationBar(this);
		navBar.setFloatable(false);
		navBar.setHasExecuteButton(false);
		navBar.setHasFindButton(false);
		scroller.getViewport().add(tableCusteio, null);
		dataPanel.add(scroller);
		this.add(dataPanel, BorderLayout.CENTER);

		pnlSul.add(navBar, null);
		this.add(pnlSul, BorderLayout.SOUTH);

		// Nav Bar - binding...
		navBar.setModel(new CusteioNavigationModel(tableCusteioModel));
		navBar.setHasNavigationButtons(false);
		navBar.setHasTransactionButtons(false);

		preparaColunasTabela();
	}

	public JUPanelBinding getPanelBinding() {
		return panelBinding;
	}

	private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
	}

	/**
	 * Runs setup only while the binding has no panel, so repeat calls do nothing. jbInit, which
	 * creates navBar and the table columns, runs after the binding is set up. A failure there is
	 * reported through the binding, not thrown.
	 */
	public void setBindingContext(BindingContext bindCtx) {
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
	 * Assumes the table model has at least four columns, since columns 0 to 3 are addressed by
	 * index. Only Valor (column 3) gets the number renderer.
	 */
	private void preparaColunasTabela() {
		TableColumnModel mdl = tableCusteio.getColumnModel();
		DefaultTableCellRenderer dtcrRight = new NumberCellRenderer(nf);

		mdl.getColumn(0).setHeaderValue("CNPJ");
		mdl.getColumn(0).setPreferredWidth(110);

		mdl.getColumn(1).setHeaderValue("Órgão");
		mdl.getColumn(1).setPreferredWidth(250);

		mdl.getColumn(2).setHeaderValue("Código ND");
		mdl.getColumn(2).setPreferredWidth(100);

		mdl.getColumn(3).setHeaderValue("Valor");
		mdl.getColumn(3).setPreferredWidth(100);
		mdl.getColumn(3).setCellRenderer(dtcrRight);

		TelaUC228BVariousListener thelistener = new TelaUC228BVariousListener(this);
		tableCusteio.addPropertyChangeListener(thelistener);
		tableCusteio.addMouseListener(thelistener);

		// Every column gets a non-editable text-field editor, so cells can never be changed in
		// place; edits go through the nav bar on double click.
		DefaultCellEditor cellEditorDesabilitado = getDisabledCellEditor();
		for (int i = 0; i < mdl.getColumnCount(); i++)
			mdl.getColumn(i).setCellEditor(cellEditorDesabilitado);

		// Removing all header mouse listeners makes header clicks do nothing, and the next two
		// calls also block column reordering and resizing.
		MouseListener[] listeners = tableCusteio.getTableHeader().getMouseListeners();
		for (int i = 0; i < listeners.length; i++)
			tableCusteio.getTableHeader().removeMouseListener(listeners[i]);

		tableCusteio.getTableHeader().setReorderingAllowed(false);
		tableCusteio.getTableHeader().setResizingAllowed(false);

		tableCusteio.grabFocus();
	}

	private DefaultCellEditor getDisabledCellEditor() {
		JTextField tf = new JTextField();
		tf.setEditable(false);
		return new DefaultCellEditor(tf);
	}

	// ******* PadModelo Interface BEGIN *******
	public void preparaTela() {
		// Reaches the ServicoPADImpl application module through the data provider of the
		// ServicoPADDataControl data control.
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

		// Clears the nav bar's selected row before the table is emptied, so its buttons no longer
		// refer to a row that is about to disappear.
		navBar.selectedRow = null;
		navBar.refreshButtons();

		tableCusteioModel.removeAll();
		ViewObject voj = ser.findViewObject("JustificativasDaRemessa");
		voj.executeQuery();
		log.info("voj.rc = " + voj.getRowCount()+" ; voj.rcir = " +voj.getRowCountInRange()+" ; voj.getAttributeCount() = " +voj.getAttributeCount());
		
		// i is the index of the bean being filled and starts at -1. The code relies on rows
		// arriving in ascending CdPlanilha order.
		int i = -1;
		int beanId = -1;
		CusteioBean cb = null;
		while (voj.hasNext()) {
			Row r = voj.next();
			int cdPlanilha = (Integer) r.getAttribute("CdPlanilha");

			// cada bean ocupa uma dezena de CdPlanilha; a unidade indica a propriedade
			beanId = cdPlanilha / 10;
			log.info("[" + i + "]: cdPlanilha = " + cdPlanilha + " ; beanId = " + beanId);

			// Trace: CdPlanilha 0 gives beanId 0 > -1. cb is still null, so only the warning is
			// logged, a bean is created and i becomes 0. Codes 1 to 5 fill that bean. Code 10
			// gives beanId 1 > 0, so the first bean is added and a second one started.
			if (beanId > i) {
				if (cb == null)   // log & skip
					log.warn("add null CusteioBean!?! beanId=" + beanId + "/" + i);
				else {
					log.info("add CusteioBean, beanId=" + beanId + "/" + i + "/" + cb);
					tableCusteioModel.add(cb);
				}

				cb = new CusteioBean();
				i++;
			}

			if (cb != null) {
				// The units digit selects the property: CdPlanilha 23 sets property 3 of the bean
				// for block 2.
				int propIndex = cdPlanilha % 10;
				Class<?> propClass = CusteioBean.typeByIndex(propIndex);
				 {
					if (propClass.equals(Double.class)) {
						Double valor = null;

	                    // VlModelo may arrive as Double or BigDecimal. Any other type or null
	                    // becomes 0.0, so a numeric property is never left unset by this loop.
	                    Object o = r.getAttribute("VlModelo");
						if (o instanceof Double)
							valor = (Double) o;
						else if (o instanceof BigDecimal)
							valor = ((BigDecimal) o).doubleValue();
						else if (o != null) {
							log.info("unknown class: " + o.getClass());
							valor = 0.0d;
						} else {
							log.info("null VlModelo value: " + o);
							valor = 0.0d;
						}

						cb.setByIndex(propIndex, valor);
					} else { // qualquer outro eh String!!!
						String texto = (String) r.getAttribute("Texto");
						cb.setByIndex(propIndex, texto);
					}
				}
			}
		} // while

		// The loop adds a bean only when the next block starts, so the last bean must be added
		// here. With no rows, cb stays null and the table stays empty.
		if (cb != null) {
			log.info("add [last] CusteioBean, beanId=" + beanId + "/" + i + "/" + cb);
			tableCusteioModel.add(cb);
		}
		
        // Loading itself marks no change, so finalizaTela saves only after later edits.
        tableCusteioModel.resetChanged();
	}

	/**
	 * Called on leaving the screen; without changes nothing is written to the database.
	 */
	public void finalizaTela() {
		log.info("finalizaTela...");
		if (tableCusteioModel.hasChanged()) 
			salvaDadosTela();
	}

	public boolean validaTela() {
		return true;
	}
	// ******* PadModelo Interface END *******

	public void salvaDadosTela() {
		// Saving is a full replace. It commits pending work, removes every CUSTEIO_OUTROS_ENTES
		// justification of the main remittance, commits that, then inserts the table's rows and
		// commits again.
		log.info("salvaDadosTela...");
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
		ser.getTransaction().commit();

		// The main remittance supplies the CdEntidade and CdRemessa keys written on every new row
		// below.
		Remessa remessa = ser.getRemessaPrincipal();
		// remove-all
		ser.removeJustificativasRemessa(remessa, TipoJustificativa.CUSTEIO_OUTROS_ENTES);
		
		ViewObject voj = ser.findViewObject("JustificativasDaRemessa");
		// The view object's cache is cleared and the deletion committed before any new row is
		// created for the same remittance.
		voj.clearCache();
		ser.getTransaction().commit();

		voj.reset();

		for (int i = 0; i < tableCusteioModel.getRowCount(); i++) {
			CusteioBean cb = tableCusteioModel.get(i);
			// Each bean becomes exactly six rows, with CdPlanilha = 10 * table index + property
			// index. Bean 2's property 3 gets 23, which preparaTela reads back into the same
			// position and property.
			for (int j = 0; j < 6; j++) {
				Row row = voj.createRow();

				int cdPlanilha = 10 * i + j;
				row.setAttribute("CdEntidade", remessa.getCdEntidade());
				row.setAttribute("CdRemessa", remessa.getCdRemessa());
				row.setAttribute("TipoPlanilha", TipoJustificativa.CUSTEIO_OUTROS_ENTES.getCodigo());
				row.setAttribute("CdPlanilha", cdPlanilha);

				Class<?> propClass = CusteioBean.typeByIndex(j);
				// Double properties are stored as BigDecimal in VlModelo and every other property
				// as text in Texto, the same split that preparaTela reads.
				if (propClass.equals(Double.class)) {
					row.setAttribute("VlModelo", BigDecimal.valueOf((Double) cb.getByIndex(j)));
				} else {// qualquer outro eh String!!
					row.setAttribute("Texto", cb.getByIndex(j));
				}

				voj.insertRow(row);
			}
		}

		ser.getTransaction().commit();
	}

	public int getRowCount() {
		return tableCusteioModel.getRowCount();
	}

	/**
	 * Passes the selected view row to the nav bar, which is -1 when nothing is selected.
	 */
	void tableRowClicked() {
		navBar.rowClicked(tableCusteio.getSelectedRow());
	}

	/**
	 * The edit acts on whatever row the nav bar last recorded, which the single click of the same
	 * gesture has just set.
	 */
	void tableRowDoubleClicked() {
		log.info("tableCusteio.getSelectedRow(): " + tableCusteio.getSelectedRow());
		navBar.editSelectedRow();
	}
}
