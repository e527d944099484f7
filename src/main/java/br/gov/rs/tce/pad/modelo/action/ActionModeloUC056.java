package br.gov.rs.tce.pad.modelo.action;

/**
 * UC056 - Prazo Legal e Credores - API - Específicas - UC vinculantes dos
 * itens 10 e 11.
 */
public class ActionModeloUC056 extends ActionModeloQuadros {
	/**
	 * An empty string is returned so no ordering is imposed on the listing.
	 */
	@Override
	public String getOrderBy() {
		return "";
	}
}
