/*
 * Checks, for the remessa's exercise year, that liquidated minus paid amounts of the selected
 * empenhos match the balance reported in the balancete de verificação. executaRegraVerificacao
 * first builds a comma-separated list of empenho numbers through getNrEmpenhos and
 * HandlerNrEmpenhos. It then sums liquidations and payments for that list and the balance query,
 * each through getValorConsulta and HandlerValor. SQLException from any query is rethrown as
 * PersistenciaException. Only a mismatch after currency formatting produces a message.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;

import org.apache.commons.dbutils.ResultSetHandler;

/**
 * <b>Regra BAV34</b></p>
 * Código: BAV34
 * 
 * Compara a despesa (liquidações menos pagamentos) dos empenhos das rubricas
 * selecionadas, no ano de referência da remessa, com o saldo apresentado
 * no balancete de verificação.
 */
public class BAV34 extends RegraConsultaBanco 
{
	/**
	 * Both placeholders receive the same exercise year; distinct keeps each empenho once in the
	 * list.
	 */
	public static String CONSULTA_NR_EMPENHOS = "select distinct e.nr_empenho from rubricas r, contas_remessa c, empenhos e where c.cd_conta = r.cd_rubrica and e.cd_rubrica = r.cd_rubrica and r.exercicio = ? and e.ano_empenho = ? and c.status = 'S' and cd_TIPO = 985" ;
	/**
	 * Credit minus debit, so a credit balance comes out positive, the sign that liquidated minus
	 * paid has.
	 */
	public static String CONSULTA_VLR_BAL_VER = "select sum(vl_saldo_atual_cre - vl_saldo_atual_dev) bal_ver from bal_verificacoes b, contas_remessa c where c.cd_conta = b.cd_conta_bver and cd_tipo = 970 and c.status = 'S'";
	@Override
	public void executaRegraVerificacao(ImportacaoEvento evento) 
	{
		Double vlrLiquidacao, vlrPagamento, vlrBalVer;
		Remessa rem = evento.getSituacaoVerificacao().getRemessa();
		System.out.println("Buscando empenhos");
		String nrEmpenhos = getNrEmpenhos (rem.getAnoExercicio());
		// With no empenhos the IN lists below would be empty, so the rule reports nothing.
		if (nrEmpenhos.equals(""))
			return;
		System.out.println("Calculando vlrLiquidacao");
		String consultaVlrLiquidacao = "select sum(vl_liquidacao) liquidacao from liquidacoes l where l.nr_empenho in ("+ nrEmpenhos +")"; 
		vlrLiquidacao = getValorConsulta (consultaVlrLiquidacao);
		System.out.println("Calculando vlrPagamento");
		String consultaVlrPagamento = "select sum(vl_pagamento) pagamento from pagamentos p where p.nr_empenho in ("+ nrEmpenhos +")"; 
		vlrPagamento = getValorConsulta (consultaVlrPagamento);
		System.out.println("Calculando vlrBalVer (saldo)");
		vlrBalVer = getValorConsulta (CONSULTA_VLR_BAL_VER);
		
		
		// Os valores são comparados já formatados como moeda, ou seja, arredondados em centavos
		NumberFormat format = NumberFormat.getCurrencyInstance();
		// Liquidation 1500 minus payment 400 gives 1100, and a saldo of 1100.001 formats
		// identically, so no message is raised.
		String vlrDespesas = format.format(vlrLiquidacao.doubleValue()-vlrPagamento.doubleValue());
		String vlrSaldo = format.format(vlrBalVer.doubleValue());
		System.out.println("Valores calculados: vlrLiquidacao:"+vlrLiquidacao+" vlrPagamento:"+vlrPagamento+" vlrBalVer:"+vlrBalVer);
		System.out.println("Valores comparados: vlrDespesas:'"+vlrDespesas+"' vlrSaldo:'"+vlrSaldo+"'");
		if (!vlrDespesas.equals(vlrSaldo))
		{
			// Arguments go saldo first, then despesas.
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), this._metaDadosArquivo.getArquivo(), new Object[]{vlrSaldo, vlrDespesas});			
		}
	}

	/**
	 * Wraps SQLException in PersistenciaException so callers see no checked exception.
	 */
	private String getNrEmpenhos(Integer anoExercicio)
	{
		
		try
		{
			return (String) this._queryRunner.query( this._conexao, CONSULTA_NR_EMPENHOS, new Object[]{ anoExercicio, anoExercicio }, new HandlerNrEmpenhos() );
		}
		catch( SQLException e )
		{
			throw new PersistenciaException( e );
		}
	}
	
	private Double getValorConsulta(String consulta)
	{
		
		try
		{
			return (Double) this._queryRunner.query( this._conexao, consulta, new HandlerValor() );
		}
		catch( SQLException e )
		{
			throw new PersistenciaException( e );
		}
	}

	// monta a lista de números de empenho separados por vírgula
	private final class HandlerNrEmpenhos implements ResultSetHandler
	{
		@Override
		public Object handle(ResultSet rs) throws SQLException 
		{
			StringBuffer s = new StringBuffer("");
			if (rs.next())
			{
				s.append(rs.getString(1));
				// Commas go only between values: rows 10, 11, 12 give "10,11,12"; no rows give "".
				if (rs.next())
				{				
					do
					{
						s.append(",");
						s.append(rs.getString(1));	
					} while (rs.next());				
				}
			}
			return s.toString();
		}
	}
	private final class HandlerValor implements ResultSetHandler  
	{
		@Override
		public Object handle(ResultSet rs) throws SQLException
		{
			// getDouble reads a NULL SUM as 0.0, so null comes back only when no row exists.
			if (rs.next())
				return new Double(rs.getDouble(1));
			else
				return null;
		}		
	}
}
