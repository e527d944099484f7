/*
 * Swing table model over a list of CusteioBean, showing four columns (CNPJ, organ, expense nature
 * code, value) while description and justification stay only in the beans. Every change fires a
 * full data-changed event and sets a changed flag, which callers read with hasChanged and clear
 * with resetChanged.
 */
package br.gov.rs.tce.pad.visao.panel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class CusteioTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private List<CusteioBean> beans = new ArrayList<CusteioBean>();
	
	private boolean changed = false;
	
	@Override
	public int getRowCount() {
		return beans.size();
	}

	@Override
	public int getColumnCount() {
		// Only the first four bean properties are columns; indices 4 and 5 of CusteioBean are not
		// shown.
		return 4;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Out-of-range indices give null instead of throwing, e.g. column 4 returns null.
		if (rowIndex >= getRowCount() || columnIndex >= getColumnCount()) {
			return null;
		}

		CusteioBean bean = beans.get(rowIndex);
		
		if (bean == null) {
			String message = "null bean? rowIndex=" + rowIndex
					+ " ; columnIndex=" + columnIndex + " ; beans.size()="
					+ beans.size();

			TelaUC228B.log.warn(message);
			return null;
		}

		return getPropertyAtColumn(bean, columnIndex);
	}

	CusteioBean get(int i) {
		return beans.get(i);
	}

	void add(CusteioBean bean) {
		beans.add(bean);
		changed = true;
		fireTableDataChanged();
	}

	void remove(int i) {
		beans.remove(i);
		changed = true;
		fireTableDataChanged();
	}

	void update(int i, CusteioBean bean) {
		beans.set(i, bean);
		changed = true;
		fireTableDataChanged();
	}

	void removeAll() {
		beans.clear();
		changed = true;
		fireTableDataChanged();
	}
	
	Object getPropertyAtColumn(CusteioBean bean, int col) {
		switch (col) {
		case 0:
			return bean.cnpj;

		case 1:
			return bean.nomeOrgao;

		case 2:
			return bean.codigoND;

		case 3:
			return bean.valor;
		}

		// Any column outside 0 to 3 returns null.
		return null;
	}
	
	void resetChanged() {
		changed = false;
	}

	boolean hasChanged() {
		return changed;
	}

}
