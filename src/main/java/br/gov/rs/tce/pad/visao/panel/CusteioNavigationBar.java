/*
 * Navigation bar for the cost table that handles only the insert (index 4) and delete (index 5)
 * buttons of PadNavigationBar. Insert opens a shared CusteioDialog with empty fields; delete
 * removes the row last reported through rowClicked; editSelectedRow opens the same dialog filled
 * with that row. The selection kept in selectedRow decides whether delete is enabled.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;

import javax.swing.JButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CusteioNavigationBar extends PadNavigationBar {
	private static final long serialVersionUID = 1L;
	private static final Log log = LogFactory.getLog(CusteioNavigationBar.class);

	Integer selectedRow;
	CusteioDialog custeioDialog;
	
	public CusteioNavigationBar(PadModelo tela) {
		super(tela);

		// sempre habilitado (botão de inserir)
		final JButton insertButton = getButton(4);
		setButtonState(insertButton, true);
	}

	void setButtonState(JButton btn, boolean state) {
		btn.setEnabled(state);
		btn.setBorderPainted(false);
		btn.setRolloverEnabled(state);
	}

	/**
	 * Always disables delete; refreshButtons enables it again once selectedRow is set.
	 */
	protected void _updateButtonStates() {
		try {
			log.info("_updateButtonStates");
			// botão de excluir
			final JButton deleteButton = getButton(5);
			setButtonState(deleteButton, false);
		} catch (RuntimeException e) {
			log.info(e, e);
		}
	}

	
	@Override
	public void doAction(int action) {
		if (action == 5) {
			log.info("doAction [delete]: action = " + action + " ; row = "
					+ selectedRow);

			CusteioNavigationModel nm = (CusteioNavigationModel) getModel();
			// Needs selectedRow to be set, which holds while delete is enabled only for a non-null
			// selection.
			nm.tableModel.remove(selectedRow);
			
			// Indices shift after removal, so the selection is cleared and delete disabled.
			selectedRow = null;
			
			refreshButtons();
		} else if (action == 4) {
			log.info("doAction [insert]: action = " + action);

			CusteioNavigationModel nm = (CusteioNavigationModel)getModel();
			log.info("doAction [insert]: nm.tableModel = " + nm.tableModel);
			// show dialog
			if (custeioDialog == null) {
		    	custeioDialog = new CusteioDialog(nm.tableModel);
			}
	    	custeioDialog.setBean(null, null);
	    	custeioDialog.setVisible(true);
		} else {
			log.warn("doAction [??]: action = " + action);
		}
	}

	void rowClicked(int row) {
		selectedRow = row;
		refreshButtons();
	}
	
	void editSelectedRow() {

		CusteioNavigationModel nm = (CusteioNavigationModel) getModel();

		if (custeioDialog == null) {
	    	custeioDialog = new CusteioDialog(nm.tableModel);
		}
    	// Requires a selected row; passing its index makes the dialog's save replace that row.
    	custeioDialog.setBean(nm.tableModel.get(selectedRow), selectedRow);
    	custeioDialog.setVisible(true);
	}

	void refreshButtons() {
		final JButton deleteButton = getButton(5);
		setButtonState(deleteButton, selectedRow != null);
	}

}
