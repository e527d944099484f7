/*
 * Runs a configured SQL query as a verification rule and turns each row it returns into a message
 * on the current verification status. executaRegraVerificacao picks the query from the remittance,
 * the current file's header and the database type of the shared connection, then rewrites
 * placeholder tokens with substituiPadroes. It runs the query through the query runner, and the
 * inner ValidaResultado handler copies every row into an Object[]. A non-empty result goes to
 * criaMensagemAssociada, which raises one message per row against the file being checked.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.ParametrosList;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.lang.StringUtils;

/**
 * Implementação de uma regra que faj uma consulta ao banco de dados. 
 *
 */
public class RegraConsultaBancoGenerica extends RegraConsultaBanco
{
	@Override
	public void executaRegraVerificacao(ImportacaoEvento evento)
	{
		SituacaoVerificacao situacaoVerificacao = evento.getSituacaoVerificacao();
		long initTime = System.currentTimeMillis();		
		try
		{			
			// The database type is read from the live connection's metadata, so the query chosen
			// below depends on which database the connection points at.
			TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(_conexao.getMetaData());
			ConsultaSQL consultaSQL = _configuracao.recuperaConsultaSQL(situacaoVerificacao.getRemessa(), evento
					.getMetadadosArquivoAtual().getCabecalho(), tpBanco);

			// fazer a substituição
			String sql = substituiPadroes(consultaSQL.getSql(), _configuracao.getParametros());
			// Placeholders are replaced as text before execution, while getValoresParametros
			// supplies the bound values; the handler returns a List of Object[] rows, empty when
			// nothing matches.
			List valores = (List) _queryRunner.query(_conexao, sql, consultaSQL.getValoresParametros(),
					new ValidaResultado(situacaoVerificacao, _metaDadosArquivo.getArquivo()));
			// gerar mensagem baseado no select
			if (valores != null && valores.size() > 0)
			{
				criaMensagemAssociada(situacaoVerificacao, valores);			
			}
			log.debug("regra-banco: " + _configuracao.getNome() + " - tempo: "
					+ (System.currentTimeMillis() - initTime) + "ms");

		}
		catch (SQLException e)
		{
			log.warn("erro: regra-banco: " + _configuracao.getNome() + " - tempo: "
					+ (System.currentTimeMillis() - initTime) + "ms" + " - erro: " + e);
			// Query failures are logged with the elapsed time and rethrown wrapped in
			// PersistenciaException, so no row messages are produced for this rule.
			throw new PersistenciaException(e);
		}		
	}

	protected void criaMensagemAssociada(SituacaoVerificacao situacao, List valores)
	{
		// Row order from the query is kept, and each row's Object[] is handed to
		// geraMensagemAssociadaRegra together with the file under check.
		for (int index = 0; index < valores.size(); index++)
		{
			geraMensagemAssociadaRegra(situacao, _metaDadosArquivo.getArquivo(), (Object[]) valores.get(index));
		}
	}

	/**
	 * Faz a substituição de padrões especiais de string sql do banco de dados.
	 *
	 * @param sql script sql em que a substituição será feita.
	 * @param parametrosList a listagem de parametros em que serão procurados os padrões especiais de substituição
	 * @return a string de sql já com os padrões substituídos
	 */
	String substituiPadroes(String sql, ParametrosList parametrosList)
	{
		// Each name returned for this prefix has its 20 prefix characters cut off, and what
		// remains is the literal token searched for. Example: a parameter
		// consulta.substituir.#ANO# with value 2010 turns every #ANO# in the query into 2010.
		String padrao = "consulta.substituir.";
		List<String> nomes = parametrosList.buscaNomesParametros(padrao);

		for (String n : nomes)
		{
			Parametro p = parametrosList.getParametroPorNome(n);
			String nome = n.substring(padrao.length());
			// Replacements run one after another on the updated string, so a value that contains a
			// later token is replaced again.
			sql = StringUtils.replace(sql, nome, p.getValor());
		}

		return sql;
	}

	private final class ValidaResultado implements ResultSetHandler
	{
		private SituacaoVerificacao _situacao;
		private Arquivo _arquivo;

		ValidaResultado(SituacaoVerificacao situacao, Arquivo arquivo)
		{
			this._situacao = situacao;
			this._arquivo = arquivo;
		}
		
		public Object handle(ResultSet rs) throws SQLException
		{
			Object[] valores = null;
			String nomeArquivo = null;
			List listRetorno = null;
			// The column count is read once, and each row gets its own new array; getObject uses i
			// + 1 because JDBC columns start at 1.
			int countColunas = rs.getMetaData().getColumnCount();
			listRetorno = new ArrayList();
			while (rs.next())
			{
				valores = new Object[countColunas];
				for (int i = 0; i < valores.length; i++)
				{
					valores[i] = rs.getObject(i + 1);
				}
				listRetorno.add(valores);
				valores = null;
			}
			return listRetorno;
		}
	}
}
