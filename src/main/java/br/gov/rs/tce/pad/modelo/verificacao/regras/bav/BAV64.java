/*
 * Compares, for a fixed set of three-digit account subgroups, the summed debit and credit movement
 * of the BAL_VERIFICACOES table against the same sums in BAL_VERIFICACOES_ENC.
 * executaRegraVerificacao builds two SUM queries per subgroup and column, runs each through
 * getValorConsulta and HandlerValor, and raises a rule message through the inherited
 * geraMensagemAssociadaRegra whenever the two totals differ. It uses the connection, query runner
 * and file metadata inherited from RegraConsultaBanco.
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

public class BAV64 extends RegraConsultaBanco {

	public BAV64() {
	}

	@Override
	public void executaRegraVerificacao(ImportacaoEvento evento) {
		// Index x selects the column; the same name goes into both queries and into the message,
		// so each comparison pairs like with like.
		String colunas[] = { "VL_MOV_DEBITO", "VL_MOV_CREDITO" };
		String subgrupo = "";
		String consulta_bver = "";
		String consulta_bver_enc = "";
		Double vlrBVer = 0d;
		Double vlrBVer_enc = 0d;

		String decVlrBver = "";
		String decVlrBver_enc = "";
		Locale localeBR = new Locale("pt", "BR");
		/* Movimento */
		for (int i = 1; i <= 2; i++) {
			for (int j = 1; j <= 9; j++) {
				// Builds subgroups 111 to 119 and 121 to 129; for example i=2, j=5 gives "125". No
				// subgroup ending in 0 is produced, here or in the later loops.
				subgrupo = "1" + String.valueOf(i) + String.valueOf(j);
				for (int x = 0; x <= 1; x++) {
					vlrBVer = 0d;
					vlrBVer_enc = 0d;

					// Sums the column over analytic rows (TIPO_NIVEL 'A') whose account code, cast
					// to text, starts with the subgroup, so "125" also matches 1251, 12534 and so
					// on.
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
						// The comparison is exact on doubles, so a difference as small as 0.01
						// produces a message. Both totals are then formatted with the pt-BR
						// currency format, with dot grouping and comma decimals.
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

		// Same comparison for subgroups 221 to 229. Together with the first loop this makes 36
		// subgroups times 2 columns, that is 72 comparisons and 144 queries.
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
	 * Runs one single-value query. A SQLException is rethrown as PersistenciaException, which
	 * leaves executaRegraVerificacao and skips all remaining comparisons.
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
			// Reads only the first column of the first row. When no account matches, SUM yields
			// SQL NULL, which getDouble returns as 0, so an empty subgroup compares as zero.
			while (resultSet.next()) {
				return resultSet.getDouble(1);
			}
			return null;
		}

	}

}
