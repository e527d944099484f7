/*
 * Supplies an empty order-by string to the inherited quadros screen handling.
 */
package br.gov.rs.tce.pad.modelo.action;

public class ActionModeloUC061B  extends ActionModeloQuadros {

	@Override
	public String getOrderBy() {
		return "";
	}
}
