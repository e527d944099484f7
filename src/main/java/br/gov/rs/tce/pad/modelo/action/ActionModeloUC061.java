package br.gov.rs.tce.pad.modelo.action;

/**
 * UC061 - Demonstrativo de Despesas com Pessoal (Possui versões levemente
 * diferentes entre Legislativo e Executivo) - API - Específicas - UC
 * vinculantes dos itens 10 e 11
 */
public class ActionModeloUC061 extends ActionModeloQuadros {

	/**
	 * An empty string is returned so no ordering is imposed.
	 */
	@Override
	public String getOrderBy() {
		return "";
	}
}
