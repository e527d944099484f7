/*
 * Keeps Derby-specific control tables for an import: it builds an auxiliary table from the
 * distinct values of chosen columns of a main table, and it drops primary and foreign keys and
 * whole tables. It finds the keys by querying Derby's system catalog. Creating an auxiliary table
 * runs three steps in order: the CREATE DDL, whose column types come from SYS.SYSCOLUMNS, then the
 * bulk insert of the distinct rows, then the primary key. Removing a table drops the foreign keys
 * that point at it, then its own foreign keys, then its primary key, then the table. All work goes
 * through the inherited `_conexao` and `_queryRunner`. A foreign-key lookup statement is prepared
 * once, cached, and closed in `finalizaRespositorioControle`.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.apache.derby.catalog.TypeDescriptor;

public final class RepositorioArquivosControleDerbyDBImpl extends BaseRepositorioArquivosControle implements RepositorioArquivosControle {

	/**
	 * SQLState that `verificaExcecaoChavePrimaria` tolerates; 23505 is the standard unique or
	 * duplicate-key violation state.
	 */
	static final String CODIGO_ERRO_PK_DERBY = "23505";
	/**
	 * SQLState that `verificaExcecaoChaveEstrangeira` tolerates instead of raising error 10014.
	 */
	static final String CODIGO_ERRO_FK_DERBY = "X0Y45";
	/**
	 * SQLState that `removeChavePrimaria` swallows, so dropping a missing key does nothing.
	 */
	static final String CODIGO_CHAVE_PRIMARIA_NAO_EXISTE = "42X86";

	/**
	 * Returns the id only for base tables (type 'T'), so it serves as an existence check. Callers
	 * pass the name upper-cased to match how the catalog stores unquoted identifiers.
	 */
	private static final String SELECT_TABELA_EXISTE = "select char(tableid) id from sys.systables where tablename = ? and tabletype='T'";

	/**
	 * Lists, for every table, each foreign-key constraint whose referenced key is the primary key
	 * (type 'P') of the given table.
	 */
	private static final String SELECT_CHAVES_ESTRANGEIRAS = "SELECT ta.tablename, ct.constraintname   FROM sys.sysconstraints ct, sys.SYSFOREIGNKEYS fo, "
			+ "SYS.SYSTABLES ta WHERE ta.tableid = ct.tableid and fo.constraintid = ct.constraintid     and fo.keyconstraintid = ( select c.constraintid "
			+ "\t\tfrom sys.sysconstraints c, \t\t          sys.systables t \t\twhere t.tableid = c.tableid AND t.tablename = ? AND c.type = 'P' )";

	/**
	 * Lists only the foreign-key constraints (type 'F') declared on the given table itself.
	 */
	static final String SELECT_CHAVES_ESTRANGEIRAS_TABELA = "select c.CONSTRAINTNAME from sys.sysconstraints c, sys.systables t where t.tableid = c.tableid AND t.tablename = ? AND c.type = 'F'";

	/**
	 * Prepared lazily on the first lookup and reused for later ones;
	 * `finalizaRespositorioControle` closes it.
	 */
	private PreparedStatement _psBuscaFKs;

	/**
	 * Joins each row as "TABLE:CONSTRAINT" so that `removeChavePrimaria` can split the two names
	 * on ':'.
	 */
	ResultSetHandler _handlerBuscaFKs = new ResultSetHandler() {
		public Object handle(ResultSet rs) throws SQLException {
			List<String> lista = new LinkedList<String>();
			while (rs.next()) {
				lista.add(rs.getString(1) + ":" + rs.getString(2));
			}
			return lista;
		}
	};

	/**
	 * The key is created only after loading. The rows come from SELECT DISTINCT over exactly the
	 * key columns, so they are already unique when the key is added.
	 */
	@Override
	public void criaTabelaAuxiliar(Arquivo arquivo) {
		try {
			String sql = montaSQLCriacaoTabelaAuxiliar(arquivo);
			if (log.isDebugEnabled()) {
				log.debug("Criacao tabela auxiliar - " + arquivo.getTabela().getTabelaAuxiliar() + ": " + sql);
			}
			executaDDL(sql);
			carregaTabelaAuxiliar(arquivo);
			criaChavePrimaria(arquivo.getTabela().getTabelaAuxiliar(), arquivo.getTabela().getColunasTabelaAuxiliar(), null, false);

		} catch (SQLException ex) {
			throw new PersistenciaException(ex);
		}
	}

	/**
	 * Reads every distinct tuple into memory, then inserts them one at a time through a single
	 * prepared statement, committing every 500 rows. With 1,234 rows, commits happen after rows
	 * 500 and 1,000. The last 234 stay uncommitted here and are left to the connection's later
	 * commit. On failure, rollback undoes only the rows since the last commit.
	 */
	private void carregaTabelaAuxiliar(Arquivo arquivo) throws SQLException {
		long iniTime = System.currentTimeMillis();
		String[] colunas = arquivo.getTabela().getColunasTabelaAuxiliar();
		Object[] colunasRetorno = new Object[arquivo.getTabela().getColunasTabelaAuxiliar().length];
		String sqlInsert = montaSQLCargaTabelaAuxiliar(arquivo.getTabela().getTabelaAuxiliar(), colunas);
		List valoresInsert = buscaValoresTabelaAuxiliar(arquivo.getTabela().getNome(), colunas);
		PreparedStatement pstmt = null;
		try {
			pstmt = _conexao.prepareStatement(sqlInsert);
			long contadorInsert = 0;
			for (Iterator itValores = valoresInsert.iterator(); itValores.hasNext();) {
				Object[] valores = (Object[]) itValores.next();
				for (int i = 0; i < valores.length; i++) {
					pstmt.setObject(i + 1, valores[i]);
				}
				pstmt.execute();
				contadorInsert++;
				if (contadorInsert >= 500) {
					this._conexao.commit();
					// Resetting the counter makes the commit fire on each 500th insert, not only
					// the first.
					contadorInsert = 0;
				}
			}
		} catch (SQLException e) {
			if (_conexao != null) {
				_conexao.rollback();
			}
			throw new PersistenciaException(e);
		} finally {
			try {
				DbUtils.close(pstmt);
			} catch (SQLException e) {
				throw new PersistenciaException(e);
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Tempo carga tabela auxiliar " + arquivo.getTabela().getTabelaAuxiliar() + " - " + (System.currentTimeMillis() - iniTime) + " ms.");
		}
	}

	/**
	 * For columns {A, B} and table T, this queries " SELECT DISTINCT A, B FROM T". Each row
	 * becomes an Object[] in column order, matching the placeholder order of the insert. The
	 * handler fills the outer list and returns null, so the list, not the query result, is what
	 * callers get.
	 */
	private List buscaValoresTabelaAuxiliar(String tabela, String[] colunas) {
		final List retorno = new LinkedList();

		StringBuffer sql = new StringBuffer(" SELECT DISTINCT ");
		for (int i = 0; i < colunas.length; i++) {
			sql.append(colunas[i]);
			if (i + 1 < colunas.length) {
				sql.append(", ");
			}
		}
		sql.append(" FROM ").append(tabela);

		if (log.isDebugEnabled()) {
			log.debug("SQL Query tabela auxiliar: " + sql.toString());
		}

		try {
			ResultSetHandler handler = new ResultSetHandler() {
				public Object handle(ResultSet rs) throws SQLException {
					while (rs.next()) {
						Object[] valores = null;
						valores = new Object[colunas.length];
						for (int i = 0; i < colunas.length; i++) {
							valores[i] = rs.getObject(i + 1);
						}
						retorno.add(valores);
					}
					return null;
				}
			};

			_queryRunner.query(_conexao, sql.toString(), new Object[0], handler);
			return retorno;
		} catch (SQLException e) {
			log.error("Não foi possivel buscar os valores para inserir na tabela auxiliar.");
			throw new PersistenciaException(e);
		}
	}

	/**
	 * For table AUX and columns {A, B}, this produces " INSERT INTO AUX ( A, B ) VALUES ( ?, ? )".
	 */
	private String montaSQLCargaTabelaAuxiliar(String tabela, String[] colunas) {
		StringBuffer sql = new StringBuffer(" INSERT INTO ").append(tabela).append(" ( ");
		for (int i = 0; i < colunas.length; i++) {
			sql.append(colunas[i]);
			if (i + 1 < colunas.length) {
				sql.append(", ");
			}
		}

		sql.append(" ) VALUES (");

		for (int i = 0; i < colunas.length; i++) {
			sql.append(" ?");
			if (i + 1 < colunas.length) {
				sql.append(",");
			}
		}

		sql.append(" )");
		if (log.isDebugEnabled()) {
			log.debug("Carga tabela auxiliar: " + sql.toString());
		}
		return sql.toString();
	}

	/**
	 * Looks up each column's type in the main table, in column order, so `dataTypes.get(i)` always
	 * belongs to `colunas[i]`.
	 */
	@Override
	protected String montaSQLCriacaoTabelaAuxiliar(Arquivo arquivo) {
		String[] colunas = arquivo.getTabela().getColunasTabelaAuxiliar();
		List dataTypes = new ArrayList(colunas.length);

		for (int i = 0; i < colunas.length; i++) {
			dataTypes.add(recuperaDataTypeColuna(arquivo.getTabela().getNome(), colunas[i]));
		}
		return montaSQLCriacaoTabelaAuxiliar(arquivo, dataTypes);
	}

	/**
	 * Derby returns COLUMNDATATYPE as a TypeDescriptor. Its SQL string gets NOT NULL added, which
	 * the later primary key on these columns needs. Any other object is used through toString. If
	 * several rows match, the last one wins; if none match, the result is null.
	 */
	private String recuperaDataTypeColuna(String nomeTabela, String nomeColuna) {
		String sqlDataTypes = "SELECT tc.COLUMNDATATYPE FROM SYS.SYSCOLUMNS tc, SYS.SYSTABLES ta WHERE ta.tableid = tc.referenceid AND ta.tablename = ? and tc.COLUMNNAME = ?";
		String dataType = null;
		
		try {
			dataType = (String) _queryRunner.query(_conexao, "SELECT tc.COLUMNDATATYPE FROM SYS.SYSCOLUMNS tc, SYS.SYSTABLES ta WHERE ta.tableid = tc.referenceid AND ta.tablename = ? and tc.COLUMNNAME = ?", new Object[] { nomeTabela, nomeColuna },
					new ResultSetHandler() {
						public Object handle(ResultSet rs) throws SQLException {
							String ret = null;
							while (rs.next()) {
								Object o = rs.getObject(1);
								if (o instanceof org.apache.derby.catalog.TypeDescriptor) {
									TypeDescriptor type = null;
									type = (TypeDescriptor) o;
									ret = type.getSQLstring() + " NOT NULL";
								} else {
									ret = o.toString();
								}
							}
							return ret;
						}
					});
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
		return dataType;
	}

	/**
	 * With the types above this gives, for example, "CREATE TABLE AUX ( A INTEGER NOT NULL, B
	 * VARCHAR(10) NOT NULL ) ".
	 */
	private String montaSQLCriacaoTabelaAuxiliar(Arquivo arquivo, List dataTypes) {
		StringBuffer sql = new StringBuffer("CREATE TABLE ").append(arquivo.getTabela().getTabelaAuxiliar()).append(" ( ");
		String[] colunas = arquivo.getTabela().getColunasTabelaAuxiliar();
		for (int i = 0; i < colunas.length; i++) {
			sql.append(colunas[i]);

			String dataType = (String) dataTypes.get(i);
			sql.append(" ");
			sql.append(dataType);

			if (i + 1 < colunas.length) {
				sql.append(", ");
			}
		}
		sql.append(" ) ");

		return sql.toString();
	}

	/**
	 * For each column position, stores the type id of the format field with the same name. The
	 * array is sized by the number of fields, and positions with no matching field keep 0.
	 */
	private int[] getDataTypesTabelaAux(Arquivo arquivo, String[] colunas) {
		Campo[] campo = arquivo.getFormato().getCampo();
		int[] retorno = new int[campo.length];

		for (int i = 0; i < colunas.length; i++) {
			for (int j = 0; j < campo.length; j++) {
				if (colunas[i].equals(campo[j].getNome())) {
					retorno[i] = campo[j].getTipoDadoId();
				}
			}
		}

		return retorno;
	}

	/**
	 * TRUNCATE removes every row while keeping the table. The name is concatenated into the SQL,
	 * not bound as a parameter.
	 */
	@Override
	public void limpaTabela(String nomeTabela) {
		long iniTime = System.currentTimeMillis();
		try {
			_queryRunner.update(_conexao, "TRUNCATE TABLE " + nomeTabela);
		} catch (SQLException e) {

			throw new PersistenciaException(e);
		}
		if (log.isDebugEnabled()) {
			log.debug("Tempo limpeza tabela: " + nomeTabela + " - " + (System.currentTimeMillis() - iniTime) + " ms.");
		}
	}

	/**
	 * A missing table is a no-op. For an existing table, the primary key and the foreign keys that
	 * depend on it are dropped before DROP TABLE, so no constraint blocks the drop.
	 */
	@Override
	public void removeTabela(String nomeTabela) {
		try {
			String id = (String) _queryRunner.query(_conexao, SELECT_TABELA_EXISTE, new Object[] { nomeTabela.toUpperCase() }, new ScalarHandler());
			if (id != null) {
				removeChavePrimaria(nomeTabela);
				executaDDL(new StringBuffer(" DROP TABLE ").append(nomeTabela).toString());
			}
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
	}

	/**
	 * Requires an open connection, otherwise it throws before touching the catalog. Drops each
	 * foreign key declared on the table, then commits. The name is matched against the catalog
	 * exactly as given. Every exception, including SQLException, is wrapped in
	 * PersistenciaException. The method is static and synchronized, so calls on any instance run
	 * one at a time.
	 */
	public static synchronized void removeChavesEstrangeirasDaTabela(Connection conexao, String nomeTabela) throws PersistenciaException {
		PreparedStatement psBuscaFKs = null;
		Statement stDropaFKs = null;
		ResultSet rsBuscaFKs = null;
		try {
			if (conexao == null || conexao.isClosed()) {
				throw new PersistenciaException(new Exception("A conexao nao pode ser nula ou estar fechada."));
			} else {
				psBuscaFKs = conexao.prepareStatement(SELECT_CHAVES_ESTRANGEIRAS_TABELA);
				psBuscaFKs.setString(1, nomeTabela);

				rsBuscaFKs = psBuscaFKs.executeQuery();
				stDropaFKs = conexao.createStatement();
				while (rsBuscaFKs.next()) {
					stDropaFKs.execute(montaSQLRemoveChaveEstrangeira(nomeTabela, rsBuscaFKs.getString(1)));
				}
				conexao.commit();
				if (stDropaFKs != null) {
					stDropaFKs.close();
				}
				if (psBuscaFKs != null) {
					psBuscaFKs.close();
				}
			}
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
	}

	/**
	 * Returns "TABLE:CONSTRAINT" entries for the constraints in other tables that reference this
	 * table's primary key. If the handler fails, the result set is closed and null is returned
	 * instead of an exception.
	 */
	public List buscaChavesEstrangeirasParaTabela(String nomeTabela) {
		List retorno = null;
		try {
			if (this._psBuscaFKs == null) {
				this._psBuscaFKs = this._conexao.prepareStatement(SELECT_CHAVES_ESTRANGEIRAS);
			}
			this._psBuscaFKs.setString(1, nomeTabela);
			ResultSet rs = this._psBuscaFKs.executeQuery();
			try {
				retorno = (List) this._handlerBuscaFKs.handle(rs);
			} catch (SQLException e) {
				if (rs != null)
					rs.close();
			}
			return retorno;
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
	}

	/**
	 * A duplicate-key state returns silently. Any other state becomes error 10013 carrying the
	 * table name.
	 */
	@Override
	protected void verificaExcecaoChavePrimaria(SQLException sqle, String nomeTabela) {
		String errorCode = sqle.getSQLState();

		if (!errorCode.equals(CODIGO_ERRO_PK_DERBY)) {
			throw new PersistenciaException("10013", new Object[] { nomeTabela }, sqle);
		}
	}

	/**
	 * The tolerated state returns silently. Any other state becomes error 10014 with the source
	 * and target table names.
	 */
	@Override
	protected void verificaExcecaoChaveEstrangeira(SQLException sqle, String nomeTabelaOrigem, String nomeTabelaDestino) {
		String errorCode = sqle.getSQLState();

		if (!errorCode.equals(CODIGO_ERRO_FK_DERBY)) {
			throw new PersistenciaException("10014", new Object[] { nomeTabelaOrigem, nomeTabelaDestino }, sqle);
		}
	}

	@Override
	protected String montaSQLRemoveChavePrimaria(String nomeTabela) {
		String sql = null;
		sql = "ALTER TABLE " + nomeTabela + " DROP PRIMARY KEY";
		return sql;
	}

	/**
	 * Order matters: Derby will not drop a primary key while other tables' foreign keys reference
	 * it. So those are dropped first, then the table's own foreign keys, then the key itself. A
	 * failure whose cause has SQLState 42X86 is ignored, and every other failure is rethrown.
	 */
	@Override
	public void removeChavePrimaria(String nomeTabela) {
		try {
			List chaves = buscaChavesEstrangeirasParaTabela(nomeTabela);

			for (int i = 0; i < chaves.size(); i++) {
				String[] nomeTabelaConstraint = ((String) chaves.get(i)).split(":");
				String sql = montaSQLRemoveChaveEstrangeira(nomeTabelaConstraint[0], nomeTabelaConstraint[1]);
				executaDDL(sql);
			}

			RepositorioArquivosControleDerbyDBImpl.removeChavesEstrangeirasDaTabela(this._conexao, nomeTabela);

			String sql = montaSQLRemoveChavePrimaria(nomeTabela);
			if (log.isDebugEnabled()) {
				log.debug("Removendo Chave Primária da Tabela: " + nomeTabela);
			}
			executaDDL(sql);

		} catch (PersistenciaException e) {
			SQLException sqle = (SQLException) e.getCause();
			String erroCode = sqle.getSQLState();
			if (!erroCode.equals(CODIGO_CHAVE_PRIMARIA_NAO_EXISTE)) {
				throw e;
			}
		}
	}

	/**
	 * For table T and constraint FK1, this gives "ALTER TABLE T DROP CONSTRAINT FK1".
	 */
	private static synchronized String montaSQLRemoveChaveEstrangeira(String tabelaOrigem, String nomeConstraint) {
		StringBuffer sql = new StringBuffer(30);
		sql.append("ALTER TABLE ").append(tabelaOrigem).append(" DROP CONSTRAINT ").append(nomeConstraint);
		return sql.toString();
	}

	/**
	 * The base class releases its resources first, then the cached foreign-key statement is
	 * closed. A close failure becomes error 10029 carrying the driver's message.
	 */
	@Override
	public void finalizaRespositorioControle() throws PersistenciaException {
		super.finalizaRespositorioControle();
		try {
			if (this._psBuscaFKs != null) {
				this._psBuscaFKs.close();
			}
		} catch (SQLException e) {
			throw new PersistenciaException("10029", new Object[] { e.getMessage() }, e);
		}
	}
}
