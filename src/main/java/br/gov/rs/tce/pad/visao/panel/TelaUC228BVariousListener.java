/*
 * Relays table events to a TelaUC228B screen. Property changes are only logged at debug level. A
 * mouse click with count 1 or 2 calls the screen's row-clicked or row-double-clicked handler, and
 * the other mouse events are ignored.
 */
package br.gov.rs.tce.pad.visao.panel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TelaUC228BVariousListener implements PropertyChangeListener, MouseListener {
	private static final Log log = LogFactory.getLog(TelaUC228BVariousListener.class);
	TelaUC228B tela;

	public TelaUC228BVariousListener(TelaUC228B tela) {
		this.tela = tela;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		log.debug("propertyChange");
	}

	/**
	 * Swing reports a double click as a count-1 event and then a count-2 event, so the row is
	 * selected before the edit runs. Counts of 3 or more are ignored.
	 */
	public void mouseClicked(MouseEvent e) {
		log.debug("mouseClicked: e.getClickCount() = "+e.getClickCount());
		if (e.getClickCount() == 1)
			tela.tableRowClicked();
		if (e.getClickCount() == 2)
			tela.tableRowDoubleClicked();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

}
