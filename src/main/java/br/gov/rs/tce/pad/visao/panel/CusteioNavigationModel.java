/*
 * Iterator binding that carries the CusteioTableModel so CusteioNavigationBar can reach the
 * table's rows through getModel.
 */
package br.gov.rs.tce.pad.visao.panel;

import oracle.jbo.uicli.binding.JUIteratorBinding;

class CusteioNavigationModel extends JUIteratorBinding {

	CusteioTableModel tableModel;
	
	public CusteioNavigationModel(CusteioTableModel tableModel) {
		super();
		this.tableModel = tableModel;
	}
	
}
