/*
 * Builds the account-group-filtered query for another caller; its own verification step does
 * nothing. constroiConsulta reads grupo_contas_padrao through the inherited connection, and
 * getConexao exposes that connection so callers can run the result on the same database.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RegraConsultaBancoBalRec extends RegraConsultaBanco {

	/**
	 * Nao executa verificacao.
	 */
	@Override
	public void executaRegraVerificacao(final ImportacaoEvento evento) {
	}
	
	/**
	 * Builds the same nested include/exclude filter as RegraConsultaBancoBER24 but without the
	 * ORDER BY.
	 */
	public StringBuffer constroiConsulta(String sqlBase, Integer tipoConta, String anoBi) {
		StringBuffer retorno = new StringBuffer(60);
		try {
			StringBuffer whereIn = new StringBuffer();
			StringBuffer whereNot = new StringBuffer();
			
			TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this._conexao.getMetaData());
			
			int contador = 0;
				 
			// Rows for the given account type and anoBi supply the patterns; with none, contador
			// stays zero and the base SQL is returned unchanged.
			PreparedStatement stmt = _conexao.prepareStatement("Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao");
			stmt.setInt(1,tipoConta);
			stmt.setString(2,anoBi);
			 
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				contador ++;
				
				// "E" rows go to whereNot as AND-joined NOT LIKE terms, and all others go to
				// whereIn as OR-joined LIKE terms; in each buffer the first term is opened with
				// WHERE.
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
			// Include filters apply at inner level a and exclude filters at outer level b, so an
			// account must match some include pattern and no exclude pattern.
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
			// The SQLException is logged with its stack trace and rethrown wrapped, so callers
			// never receive a partial query.
			log.error("Erro ao consultar grupo_contas_padrao", e);
			throw new PersistenciaException(e);
			
		}

		log.debug("Consulta tipo conta " + tipoConta + ": " + retorno);

		return retorno;
	}
	
	public Connection getConexao() {
		return _conexao;
	}
	

}
