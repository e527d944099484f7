/*
 * Passes the MODELO14-MODELO1 check only when the first column of the query's first row is a
 * number above zero; a missing row or null value counts as zero.
 */
package br.gov.rs.tce.pad.modelo.exportacao.validacao;

import br.gov.rs.tce.pad.beans.ValidacaoConsulta;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ValidaConsultaModelo14Modelo1 extends ValidacaoConsulta {

	public ValidaConsultaModelo14Modelo1()
	{
		super("MODELO14-MODELO1");
	}

	@Override
	public boolean validaDadosConsulta(ViewObject vo)
	{
		BigDecimal valor=null;
		Row r = vo.first();
		if (r!=null)
		{
			valor = (BigDecimal) r.getAttribute(0);
		}
		// With no row, or a null first column, the value becomes 0, so the check on the next line
		// fails rather than throwing.
		if (valor==null) valor=new BigDecimal(0);
		return valor.doubleValue()>0; //precisa ter algum valor
	}
}
