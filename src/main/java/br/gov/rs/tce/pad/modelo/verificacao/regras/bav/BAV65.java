/*
 * Compares, for a fixed set of three-digit account subgroups, the summed current debit and credit
 * balances of BAL_VERIFICACOES against the same sums in BAL_VERIFICACOES_ENC.
 * executaRegraVerificacao builds two SUM queries per subgroup and column, runs each through
 * getValorConsulta and HandlerValor, and raises a rule message through the inherited
 * geraMensagemAssociadaRegra when the totals differ. It uses the connection, query runner and file
 * metadata inherited from RegraConsultaBanco.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.commons.dbutils.ResultSetHandler;

public class BAV65 extends RegraConsultaBanco {

	public BAV65() {
	}

	@Override
	public void executaRegraVerificacao(ImportacaoEvento evento) {
		// Index x selects the debit or credit balance column; the same name is used in both
		// queries and in the message.
		String colunas[] = { "VL_SALDO_ATUAL_DEV","VL_SALDO_ATUAL_CRE" };
		String subgrupo = "";
		String consulta_bver = "";
		String consulta_bver_enc = "";
		Double vlrBVer = 0d;
		Double vlrBVer_enc = 0d;

		String decVlrBver = "";
		String decVlrBver_enc = "";
		Locale localeBR = new Locale("pt", "BR");
		/** Saldos Atuais */
		for (int i = 1; i <= 2; i++) {
			for (int j = 1; j <= 9; j++) {
				// Builds subgroups 111 to 119 and 121 to 129; for example i=1, j=3 gives "113". No
				// subgroup ending in 0 is produced in any loop.
				subgrupo = "1" + String.valueOf(i) + String.valueOf(j);
				for (int x = 0; x <= 1; x++) {
					vlrBVer = 0d;
					vlrBVer_enc = 0d;

					// Sums the column over analytic rows (TIPO_NIVEL 'A') whose account code, cast
					// to text, starts with the subgroup, so "113" also matches 1131 and 11352.
					consulta_bver = "SELECT SUM(BVER." + colunas[x] + ") "
							+ "FROM BAL_VERIFICACOES BVER " + " WHERE char(BVER.CD_CONTA_BVER) like '" + subgrupo
							+ "%' AND TIPO_NIVEL = 'A'";
					// consulta o total no bver
					vlrBVer = getValorConsulta(consulta_bver);

					consulta_bver_enc = "SELECT SUM(BVER_ENC." + colunas[x] + ") " + "FROM BAL_VERIFICACOES_ENC BVER_ENC "
							+ " WHERE char(BVER_ENC.CD_CONTA_BVER) like '" + subgrupo + "%' AND TIPO_NIVEL = 'A'";
					// consulta o total do subgrupo do sistema
					vlrBVer_enc = getValorConsulta(consulta_bver_enc);

					// se for diferente, mostra a mensagem
					if ((vlrBVer_enc - vlrBVer) != 0) {
						// The comparison is exact on doubles, so 500.00 against 499.99 yields a
						// message. The totals are formatted with the pt-BR currency format, with
						// dot grouping and comma decimals.
						decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
						decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
						// The message arguments are, in order, the column name, the subgroup, the
						// BAL_VERIFICACOES total and the BAL_VERIFICACOES_ENC total.
						geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), _metaDadosArquivo.getArquivo(),
								new Object[] { colunas[x], subgrupo, decVlrBver, decVlrBver_enc });
					}
				}
			}
		}

		// Same comparison for subgroups 211 to 219.
		for (int w = 1; w <= 9; w++) {
			subgrupo = "21" + String.valueOf(w);
			for (int x = 0; x <= 1; x++) {
				vlrBVer = 0d;
				vlrBVer_enc = 0d;

				consulta_bver = "SELECT SUM(BVER." + colunas[x] + ") "
						+ "FROM BAL_VERIFICACOES BVER " + " WHERE char(BVER.CD_CONTA_BVER) like '" + subgrupo
						+ "%' AND TIPO_NIVEL = 'A'";
				// consulta o total no bver
				vlrBVer = getValorConsulta(consulta_bver);

				consulta_bver_enc = "SELECT SUM(BVER_ENC." + colunas[x] + ") " + "FROM BAL_VERIFICACOES_ENC BVER_ENC "
						+ " WHERE char(BVER_ENC.CD_CONTA_BVER) like '" + subgrupo + "%' AND TIPO_NIVEL = 'A'";

				// consulta o total do subgrupo do sistema
				vlrBVer_enc = getValorConsulta(consulta_bver_enc);

				// se for diferente, mostra a mensagem
				if ((vlrBVer_enc - vlrBVer) != 0) {
					decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
					decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), _metaDadosArquivo.getArquivo(),
							new Object[] { colunas[x], subgrupo, decVlrBver, decVlrBver_enc });
				}

			}
		}

		// Same comparison for subgroups 221 to 229. Overall this gives 72 comparisons, each
		// running two queries.
		for (int z = 1; z <= 9; z++) {
			subgrupo = "22" + String.valueOf(z);
			for (int x = 0; x <= 1; x++) {
				vlrBVer = 0d;
				vlrBVer_enc = 0d;

				consulta_bver = "SELECT SUM(BVER." + colunas[x] + ") "
						+ "FROM BAL_VERIFICACOES BVER " + " WHERE char(BVER.CD_CONTA_BVER) like '" + subgrupo
						+ "%' AND TIPO_NIVEL = 'A'";
				// consulta o total no bver
				vlrBVer = getValorConsulta(consulta_bver);

				consulta_bver_enc = "SELECT SUM(BVER_ENC." + colunas[x] + ") " + "FROM BAL_VERIFICACOES_ENC BVER_ENC "
						+ " WHERE char(BVER_ENC.CD_CONTA_BVER) like '" + subgrupo + "%' AND TIPO_NIVEL = 'A'";

				// consulta o total do subgrupo do sistema
				vlrBVer_enc = getValorConsulta(consulta_bver_enc);

				// se for diferente, mostra a mensagem
				if ((vlrBVer_enc - vlrBVer) != 0) {
					decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
					decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), _metaDadosArquivo.getArquivo(),
							new Object[] { colunas[x], subgrupo, decVlrBver, decVlrBver_enc });
				}

			}
		}

	}

	/**
	 * Runs one single-value query. A SQLException becomes PersistenciaException, which ends the
	 * rule and skips all remaining comparisons.
	 */
	private Double getValorConsulta(String consulta) {
		try {
			return (Double) _queryRunner.query(_conexao, consulta, new HandlerValor());
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
	}

	private final class HandlerValor implements ResultSetHandler {

		public Object handle(ResultSet resultSet) throws SQLException {
			// Reads only the first column of the first row. A SUM over no matching accounts is SQL
			// NULL, which getDouble returns as 0, so an empty subgroup counts as zero.
			while (resultSet.next()) {
				return resultSet.getDouble(1);
			}
			return null;
		}

	}

}
