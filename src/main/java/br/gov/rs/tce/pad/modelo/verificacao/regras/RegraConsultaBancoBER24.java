/*
 * Checks the remessa's accounts against configured account groups: the configured SQL is wrapped
 * in include and exclude filters read from grupo_contas_padrao, then run, and each account it
 * returns raises the rule's message. executaRegraVerificacao drives the flow by calling
 * constroiConsulta and then isContaVinculada, all on the inherited connection _conexao.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class RegraConsultaBancoBER24 extends RegraConsultaBanco {

	/**
	 * Executa a verificacao utilizando a base de dados.
	 */
	@Override
	public void executaRegraVerificacao(final ImportacaoEvento evento) {
		SituacaoVerificacao situacaoVerificacao = evento.getSituacaoVerificacao();
		StringBuffer consulta = null;

		try {
			// The database type selects both which configured query is fetched and, inside
			// constroiConsulta, the LIKE syntax.
			TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(_conexao.getMetaData());

			ConsultaSQL consultaSQL = _configuracao.recuperaConsultaSQL(situacaoVerificacao.getRemessa(), evento.getMetadadosArquivoAtual().getCabecalho(), tpBanco);

			// Account type 300 and the remessa's anoBi choose which grupo_contas_padrao rows
			// filter the query.
			consulta = this.constroiConsulta(consultaSQL.getSql(), 300,situacaoVerificacao.getRemessa().getAnoBiGrupoContas());
			
			List contas = isContaVinculada(consulta);

			// contas is never null here, because isContaVinculada always returns a list or throws
			// on SQL errors.
			if (contas != null) {
				for (int i = 0; i < contas.size(); i++){
					String conta = (String)contas.get(i);
					if ( conta != null ){
						// Each message carries the account code as its only argument; null codes
						// from the result set are skipped.
						Object[] objetos = { conta };					
						geraMensagemAssociadaRegra(situacaoVerificacao, _metaDadosArquivo.getArquivo(), objetos);
					}
				}
			}

		} catch (SQLException e) {
			// SQL errors while reading metadata or the configured query are wrapped here; the
			// helpers log and wrap their own SQL errors.
			throw new PersistenciaException(e);
		}
	}
	
	public StringBuffer constroiConsulta(String sqlBase, Integer tipoConta, String anoBi) {
		StringBuffer retorno = new StringBuffer(60);
		try {
			StringBuffer whereIn = new StringBuffer();
			StringBuffer whereNot = new StringBuffer();
			
			TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this._conexao.getMetaData());
			
			int contador = 0;
			 
			// Sorting by situacao only groups the rows; each row is routed to whereIn or whereNot
			// by its own flag, not by position.
			PreparedStatement stmt = _conexao.prepareStatement("Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao");
			stmt.setInt(1,tipoConta);
			stmt.setString(2,anoBi);
			 
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				contador ++;
				
				// Rows flagged "E" exclude: they become NOT LIKE terms joined by AND, so an
				// account must miss every excluded pattern. Any other flag includes, with OR
				// joins, so matching one pattern is enough. The pattern is inserted between quotes
				// as read.
				if ("E".equals(rs.getString("SITUACAO"))) {
					if (whereNot.length() != 0) {
						whereNot.append("\n AND ");
					}else{
						whereNot.append("\n WHERE ");
					}
						
					if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
						whereNot.append(" conta NOT LIKE '").append(rs.getString("GRUPO_CONTA")).append("'");
					} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
						whereNot.append(" char(conta) NOT LIKE '").append(rs.getString("GRUPO_CONTA")).append("'");
					} else {
						throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
					}
				} else {
					if (whereIn.length() != 0) {
						whereIn.append("\n OR ");
					} else {
						whereIn.append("\n WHERE ");
					}
					
					if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
						whereIn.append(" conta LIKE '").append(rs.getString("GRUPO_CONTA")).append("'");
					} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
						whereIn.append(" char(conta) LIKE '").append(rs.getString("GRUPO_CONTA")).append("'");
					} else {
						throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
					}
				}
			}
			// Example (Oracle), include '3%' and exclude '3.1%': SELECT * FROM ( SELECT * FROM (
			// base ) a WHERE conta LIKE '3%' ) b WHERE conta NOT LIKE '3.1%'. With only exclude
			// rows the inner level has no WHERE; with no rows the base SQL is used unchanged.
			if ( contador > 0 ){
				retorno.append("SELECT * FROM ( ");
				retorno.append(" SELECT * FROM ( ");
				retorno.append(sqlBase);
				retorno.append(" ) a ");
				retorno.append(whereIn);
				retorno.append(" ) b ");
				retorno.append(whereNot);
			}else{
				retorno.append(sqlBase);
			}
			
		} catch (SQLException e) {
			// On an SQL error the error is logged and propagated, so no partial query is returned.
			log.info("erro = " + e.getMessage());
			throw new PersistenciaException(e);
		}

		log.debug("Consulta tipo conta " + tipoConta + ": " + retorno);
		
		// Appended after the debug log, so the logged query omits the ordering.
		retorno.append(" ORDER BY conta ASC");

		return retorno;
	}
	
	
	private List isContaVinculada(StringBuffer sql){

		String retorno = null;
		List contas = new ArrayList();
		try {

			Statement st = _conexao.createStatement();
			
			// The query must return a column named conta, which is read below by name; rows arrive
			// sorted by it, so messages follow account order.
			ResultSet rs = st.executeQuery(sql.toString());

			while (rs.next()) {
				// pega codigo da conta
				retorno = rs.getString("conta");
				
				contas.add(retorno);
			}
			rs.close();
			st.close();
		
		} catch (SQLException e) {
			// SQL errors are printed and propagated, so a failed query raises an exception.
			System.out.println(">>>> Erro = "+e.getMessage());
			throw new PersistenciaException(e);
		}
		return contas;
	}
	

}
