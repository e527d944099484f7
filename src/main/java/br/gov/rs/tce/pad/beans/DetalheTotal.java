/*
 * Quadro that reports one PERCENTUAL column and takes its SQL from the inherited parameter list,
 * under the fixed key consulta.parametro for the given remessa and database type.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;

public class DetalheTotal extends QuadroAbstrato implements Serializable {


	public ConsultaSQL recuperaSQLDetalheTotal(final Remessa remessa, TipoBancoDados tpBanco) {
		return this._parametrosList.recuperaConsultaSQL(remessa, "consulta.parametro", tpBanco);
	}


	@Override
	public String[] getColunasArray() {
		return new String[] {"PERCENTUAL"};
	}
}
