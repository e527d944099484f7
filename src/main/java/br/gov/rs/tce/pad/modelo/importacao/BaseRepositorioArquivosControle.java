package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.Coluna;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementa os métodos comuns para as implementações das interfaces: RepositorioArquivosControle
 */
public abstract class BaseRepositorioArquivosControle
		implements RepositorioArquivosControle {
    /**
     * Instancia utilitária proveniente do <i>Apache commons db-utils</i>
     */
    protected QueryRunner _queryRunner;
    /**
     * Define a quantidade de registros a serem inseridos para posterior persistência em banco
     * através do <i>commit</i>.
     */
    final int TAMANHO_BLOCO_COMMIT = 500;
    /**
     * Indicador para quando aplicar o <i>commit</i> no banco de dados.
     */
    protected int _contadorInsert = 0;
    /**
     * Conexão relativa ao banco de dados para a persistência e criação de tabelas
     * auxiliares.
     */
    protected Connection _conexao;
    /**
     * Enumerado com o tipo de banco de dados ao qual esta classe está conectada.
     */
    protected TipoBancoDados _tipoBanco = TipoBancoDados.DERBY_DB;
    boolean valoresLengthAvisado = false;
    protected int[] _tipoDadosColunasTabela;
    protected PreparedStatement _pstmtImportacaoImportacaLinha;
    /**
     * Log desta classe.
     */
    protected final static Log log = LogFactory.getLog(BaseRepositorioArquivosControle.class);
    protected final static boolean LOG_DEBUG_ENABLED = log.isDebugEnabled();

    protected abstract String montaSQLRemoveChavePrimaria(String nomeTabela);
    protected abstract String montaSQLCriacaoTabelaAuxiliar(Arquivo arquivo);
    protected abstract void verificaExcecaoChavePrimaria(SQLException exception,
    		String nomeTabela);
    protected abstract void verificaExcecaoChaveEstrangeira(SQLException exception,
    		String tabelaOrigem, String tabelaDestino);
    
    /**
     * Stores the connection before the database-type lookup so the debug log can read its user
     * name; any SQLException from the lookup or metadata is ignored and the default DERBY_DB type
     * stays.
     */
    @Override
    public final void inicializaRepositorioControle (Connection conexao, QueryRunner queryRunner)  {
		this._conexao = conexao;
		
		try {
			this._tipoBanco = DatabaseHelper.recuperaTipoBancoDados(conexao);
			log.debug("inicializaRepositorioControle: user == "+ this._conexao.getMetaData().getUserName());			
		} catch (SQLException e) {}

		// The null check runs only after the lookup, so a null connection still ends in exception
		// "10018" here.
		if (this._conexao == null)
			throw new PersistenciaException("10018", new Object[0]);
		
		this._queryRunner = queryRunner;
	}
	/**
	 * Inicializa o atributo tipoDadoColunasTabela com os tipos de dados de cada coluna da tabela para ser comparado
	 * contra cada coluna do arquivo quando for lançado o comando de <i>INSERT</i>.<br>
	 * Se a tabela para o arquivo não possuir colunas definidas, são considerados os tipos dos campos do arquivo;
	 * caso contrário, serão analisadas as colunas da tabela.<br>
	 * 
	 * @param arquivo instância de <code>Arquivo</code> referente ao arquivo em processamento
	 */
	private void inicializaTipoDadoColunasArquivo(final Arquivo arquivo) {
		if (arquivo == null)
			throw new IllegalArgumentException("Arquivo não pode ser nulo.");
		
		Campo[] campos = arquivo.getFormato().getCampo();
		Tabela tabela = arquivo.getTabela();
		
		// A table with no declared columns takes its types from the non-temporary file fields.
		// Otherwise the table columns are used and file fields are not consulted.
		if( verificaTipoComandoInsert(tabela) ) {
			// Temporary fields are counted first so the array is sized exactly; they have no
			// column in the INSERT.
			int numCampos = 0;
			for (int i = 0; i < campos.length; i++) {
				if (!campos[i].isTemporario())
					numCampos++;
			}
			
			_tipoDadosColunasTabela = new int[numCampos];
			
			numCampos = 0;
			for (int i = 0; i < campos.length; i++) {
				if (!campos[i].isTemporario())
					_tipoDadosColunasTabela[numCampos++] = campos[i].getTipoDadoId(); // Tipo de dado definido pelo padrão TCE-RS
			}
			
		} else {
			Coluna[] colunasTabela = tabela.getColuna();

			_tipoDadosColunasTabela = new int[colunasTabela.length];
			
			for (int i = 0; i < colunasTabela.length; i++)
				_tipoDadosColunasTabela[i] = colunasTabela[i].getTipoDadoId(); // Tipo de dado definido pelo padrão TCE-RS
		}
	}

    /**
	 * Efetua a tentativa de realização do COMMIT na transação
	 */
	private final void realizaCommitNoRepositorio() {
		try {
			_conexao.commit();
		}
		catch ( SQLException e ) {
			throw new PersistenciaException("10029", new Object[] { "Realização do COMMIT com erro" }, e);
		}
	}

	/**
     * Executa a instrução INSERT com o conteúdo de uma linha processada.
     * @param valores
     * @param numeroLinha
     */
	@Override
	public void armazenaLinha(final Object[] valores, final long numeroLinha)
			throws PersistenciaException {
		StringBuffer buf = null;
	        
	    // LOG_DEBUG_ENABLED is read once at class load. When it is false, buf stays null and error
	    // messages below show "null" for the values.
	    if (LOG_DEBUG_ENABLED)
        	buf = new StringBuffer(100);
	        
	    try {
	        if (_pstmtImportacaoImportacaLinha == null)
	            throw new IllegalStateException("A classe não foi inicializada através do método inicializaRepositorioControle(Arquivo)");
	        
	        _pstmtImportacaoImportacaLinha.setLong(1, numeroLinha);
            for (int i = 0; i < valores.length; ++i) {
            	if (LOG_DEBUG_ENABLED) {
	            	buf.append(valores[i]);
	            	if ( i + 1 < valores.length)
	            		buf.append(", ");
            	}

            	// Values past the known column count are skipped, not bound. The warning is given
            	// once per file, because inicializaArquivo resets valoresLengthAvisado.
            	if (i >= _tipoDadosColunasTabela.length) {
                    if (!valoresLengthAvisado) {
                    	log.warn("   valor [#" + i +"] não possui coluna correspondente");
                        valoresLengthAvisado = true;
                    }
            		
            		continue;
            	}
            	            	
            	// The type codes follow Campo's type ids; codes 1 and 6 both bind as strings. A
            	// value whose Java class does not match its code throws ClassCastException, which
            	// is reported as "10022".
            	switch (_tipoDadosColunasTabela[i]) {
            		case 1 : _pstmtImportacaoImportacaLinha.setString (i+2, (String) valores[i]); break;
            		case 3 : _pstmtImportacaoImportacaLinha.setInt    (i+2, ((Number) valores[i]).intValue()); break;
            		case 5 : _pstmtImportacaoImportacaLinha.setDate   (i+2, (Date) valores[i]); break;
            		case 2 : _pstmtImportacaoImportacaLinha.setBigDecimal(i+2, (BigDecimal) valores[i]); break;
            		case 4 : _pstmtImportacaoImportacaLinha.setLong(i+2, ((Number) valores[i]).longValue()); break;
            		case 6 : _pstmtImportacaoImportacaLinha.setString (i+2, (String) valores[i]); break;
            		default : throw new IllegalArgumentException("O tipo de dado " + Campo.getTipoDado(_tipoDadosColunasTabela[i]) + " não possui \n" +
            																	"um tipo de dados SQL correspondente mapeado. (Valor interno: " + valores[i].getClass().toString() + ")");
            	}
        	}

            // Escrevendo Linha
            try {
            	_pstmtImportacaoImportacaLinha.execute();
            }
            catch (SQLException e) {
            	log.info("## ERRO 'execute()'[1] [SQLException] >>>>> \n" + e.getMessage() +
            			"\n  valores = " + Arrays.asList(valores) +
            			"\n  _tipoDadosColunasTabela = " + Arrays.asList(_tipoDadosColunasTabela));
            	throw e; //continua o tratamento do erro
            }
            catch (RuntimeException e) {
            	log.info("## ERRO 'execute()'[2] [" + e.getClass().getSimpleName() +
            			"] >>>>> \n" + e.getMessage() +
            			"\n  valores = " + Arrays.asList(valores) +
            			"\n  _tipoDadosColunasTabela = " + Arrays.asList(_tipoDadosColunasTabela));
            	throw e; //continua o tratamento do erro
            }
            
            // Commits every TAMANHO_BLOCO_COMMIT (500) successful inserts. The counter is not
            // reset between files, so a block can span files. Rows after the last full block are
            // not committed by this method.
            this._contadorInsert++;
            if(this._contadorInsert >= TAMANHO_BLOCO_COMMIT) {
				this.realizaCommitNoRepositorio();
				this._contadorInsert = 0;
            }
		} catch (SQLException e) {
			// A failed execute is logged above and rethrown, then wrapped here as "10010" with the
			// line number.
			log.error("Valores => " + buf);
			log.error(e);
			throw new PersistenciaException("10010", new Object[]{new Long(numeroLinha), buf}, e);
		} catch(ClassCastException cce) {
			throw new PersistenciaException("10022", new Object[] { "Verifique o tipo de dado da coluna no banco com o" +
			                                 						" tipo de dado da coluna no arquivos.xml: " + cce.getMessage() }, cce);
		}
	}
	
	/**
     * Cria chave estrangeira na tabela respectiva do arquivo
     *
	 * @param tabelaOrigem
	 * @param referencia
	 * @return Lista de registros que violaram a integridade referencial da chave estrangeira <br>
	 * ou lista vazia caso a criação ocorra sem erros.
	 */
	@Override
	public final List<ValoresFK> criaChaveEstrangeira(final String tabelaOrigem, final Referencia referencia) {
		boolean criacaoOk = false;
		long iniTime = System.currentTimeMillis();
		
		String ddl = montaSQLCriacaoChaveEstrangeira(tabelaOrigem, referencia);
		
		try {
			executaDDL(ddl);
			criacaoOk = true;
		} catch (PersistenciaException e) {
			log.info("Erro FK: " + ddl);
			
			// The hook may throw to stop processing. If it returns, the violating-row lookup still
			// runs.
			verificaExcecaoChaveEstrangeira((SQLException) e.getCause(), tabelaOrigem, referencia.getTabelaDestino());
			criacaoOk = false;
		}
		
		List<ValoresFK> retorno = Collections.emptyList();

		if (!criacaoOk) {
			try {
				retorno = this.verificaErrosCriacaoChaveEstrangeira(tabelaOrigem, referencia);
			} catch (SQLException e) {
				throw new PersistenciaException("10014", new Object[]{tabelaOrigem, referencia.getTabelaDestino()});
			}
		}
		
		long endTime = System.currentTimeMillis();
		if (log.isDebugEnabled())
			log.debug("Tempo criação FK - " + referencia + ": " + (endTime - iniTime) + " ms.");
			
		return retorno;
	}
	
	/**
     * Cria chave primária na tabela respectiva do arquivo
	 * @param nomeTabela
	 * @param colunas
	 * @param colunasMensagem
	 * @param tabelaNormalizada
	 * @return Lista de registros que violaram a integridade referencial da chave primária <br>
	 * ou lista vazia caso a criação ocorra sem erros e com sucesso.
	 */
	@Override
	public List<ValoresPK> criaChavePrimaria(final String nomeTabela,
			final String[] colunas, final String[] colunasMensagem,
			final boolean tabelaNormalizada) {
		boolean criacaoOk = false;
		long iniTime = System.currentTimeMillis();
		
		try {
			executaDDL(montaSQLCriacaoChavePrimaria(colunas, nomeTabela));
			criacaoOk = true;
		} catch (PersistenciaException e) {
			verificaExcecaoChavePrimaria((SQLException) e.getCause(), nomeTabela);
			criacaoOk = false;
		}
		
		List<ValoresPK> retorno = Collections.emptyList();

		// Picks the columns for the duplicate check. A normalized table must supply
		// colunasMensagem; it groups by colunas and reports colunasMensagem. A non-normalized
		// table with colunasMensagem uses those columns for both.
		if (!criacaoOk) {
			try {
				if (colunasMensagem == null) {
					if (tabelaNormalizada)
						throw new IllegalArgumentException("Para uma tabela normalizada é obrigatório o preenchimento" +
								" do atributo \"colunas-mensagem-chave-primaria\" no arquivo de configuração \"arquivos.xml\"" +
								" para a tabela.");
					
					retorno = verificaErrosCriacaoChavePrimaria(colunas, null, nomeTabela);
				}
				else if (tabelaNormalizada)
					retorno = verificaErrosCriacaoChavePrimaria(colunas, colunasMensagem, nomeTabela);
				else
					retorno = verificaErrosCriacaoChavePrimaria(colunasMensagem, null, nomeTabela);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new PersistenciaException("10013", new Object[]{nomeTabela});
			}
		}
		
		long endTime = System.currentTimeMillis();
		if (log.isDebugEnabled())
			log.debug("Tempo criação PK - (" + nomeTabela + "): " + (endTime - iniTime) + " ms.");
			
		return retorno;
	}
	
	/**
     * Cria tabela auxiliar para a tabela respectiva do arquivo
	 * @param arquivo
	 */
	@Override
	public abstract void criaTabelaAuxiliar(final Arquivo arquivo);
	
	/**
	 * <p>
	 * Ação executada depois que o arquivo é processado
	 * </p>
	 * 
	 * @throws PersistenciaException
	 *             caso seja lançada uma exceção.
	 */
	@Override
	public void processamentoAposCargaArquivo() throws PersistenciaException {
		try {
			if (_pstmtImportacaoImportacaLinha != null)
				_pstmtImportacaoImportacaLinha.close();
		}
		catch ( SQLException e ) {
			throw new PersistenciaException("10029", new Object[] { e.getMessage() }, e);
		}
	}
	
	/**
     * Monta a instrução INSERT para inserção das linhas.
     * 
     * @param arquivo
	 * @return SQL com a construção do comando para inserção dos dados
     */
	protected String createInsertSQL(final Arquivo arquivo) {
		String[] colunas = getColunasInsert(arquivo);
		StringBuffer sql = new StringBuffer(40);
		
		// NR_LINHA is always the first column, to match placeholder 1 in armazenaLinha.
		sql.append(" INSERT INTO ").append(arquivo.getTabela().getNome()).append(" ( NR_LINHA, ");		
		
		for (int i = 0; i < colunas.length; ++i) {
			sql.append(colunas[i]);
			
			if ( i + 1 < colunas.length)
				sql.append(", ");
		}
	            
		sql.append(" ) VALUES ( ?, ");
		
		for (int i = 0; i < colunas.length; ++i) {
			sql.append("?");
			
			if ( i + 1 < colunas.length)
				sql.append(", ");
		}
		
		sql.append(" )");

		if (log.isDebugEnabled())
			log.debug("SQL INSERT: " + sql.toString());
        
		return sql.toString();
	}
	
	/**
	 * Pega o nome das colunas que serão verificadas para o comando de insert,
	 * o nome das colunas é pego dos campos do arquivo se a tabela não possuir colunas definidas,
	 * se a tabela possuir colunas o nome é pego dela mesma.
	 * 
	 * @param arquivo
	 * @return
	 */
	protected final String[] getColunasInsert(final Arquivo arquivo) {
		Tabela tabela = arquivo.getTabela();
		StringBuffer stringColunas = new StringBuffer(40);
		String[] colunas = null;		
		
		if ( verificaTipoComandoInsert(tabela) ) {
	        Campo[] camposArquivo = arquivo.getFormato().getCampo();
			
	        for ( int i = 0; i < camposArquivo.length; i++ ) {
	        	if (!camposArquivo[i].isTemporario())
	        		stringColunas.append(camposArquivo[i].getColuna()).append("#");
	        }
	        // Names are joined with '#' and split again. The trailing empty entry is dropped by
	        // split. If there are no non-temporary fields, the result is a single empty name.
	        colunas = stringColunas.toString().split("#");
			
		} else {
			Coluna[] colunasTabela = tabela.getColuna();
			colunas = new String[colunasTabela.length];
			
			for (int i = 0; i < colunasTabela.length; i++)
				colunas[i] = colunasTabela[i].getNome();
		}
		
		return colunas;
	}
    
    /**
     * Monta a instrução CREATE CHAVE ESTRANGEIRA para criação da chave estrangeira.
     * 
     * @param tabelaOrigem
     * @param referencia
     * @return
     */
    public static synchronized String montaSQLCriacaoChaveEstrangeira(final String tabelaOrigem,
                                                                      final Referencia referencia) {
        String nomeFK = null;
        String[] colunasOrigem = referencia.getColunasOrigem(); 
        String[] colunasDestino = referencia.getColunasDestino();
        
        nomeFK = criaNomeFK(tabelaOrigem, referencia.getTabelaDestino());        
        StringBuffer sql = new StringBuffer(40);
        
        sql.append("ALTER TABLE ").append(tabelaOrigem);
        sql.append(" ADD CONSTRAINT ").append(nomeFK).append(" FOREIGN KEY ( ");
        
        for (int i = 0; i < colunasOrigem.length; ++i) {
        	sql.append(colunasOrigem[i]);
			
			if ( i + 1 < colunasOrigem.length)
				sql.append(", ");
        }
        
        sql.append(" ) REFERENCES ").append(referencia.getTabelaDestino()).append("( ");
		
		for (int i = 0; i < colunasDestino.length; ++i) {
			sql.append(colunasDestino[i]);
			
			if ( i + 1 < colunasDestino.length)
				sql.append(", ");
		}
		
		sql.append(" )");
		
		if (log.isDebugEnabled())
			log.debug("SQL criação FK: " + sql.toString());
        
		return sql.toString();
	}

	/**
	 * Builds "FK_<origin>_<destination>1". Origin names longer than 7 characters and destination
	 * names longer than 6 are shortened with criaNomeTabelaReduzido.
	 */
	public static synchronized String criaNomeFK(final String tabelaOrigem, final String tabelaDestino) {
		// The map is created on every call, so the lookup never finds an entry and the name always
		// ends in "1".
		Map<String, Integer> nomesFK = new HashMap<String, Integer>();
		StringBuffer nomeFK = new StringBuffer("FK_");
		
		if (tabelaOrigem.length() > 7) //verifica o tamanho máximo 
			nomeFK.append(criaNomeTabelaReduzido(tabelaOrigem));
		else
			nomeFK.append(tabelaOrigem);
		
		nomeFK.append("_");
		
		if (tabelaDestino.length() > 6)  //verifica o tamanho máximo 
			nomeFK.append(criaNomeTabelaReduzido(tabelaDestino));
		else
			nomeFK.append(tabelaDestino);
		
		Integer numero = nomesFK.get(nomeFK.append("1").toString());
		
		if (numero != null) {
			nomeFK.deleteCharAt(nomeFK.length() - 1).append((numero + 1));
		} else {
			numero = 1;
		}
		
		nomesFK.put(nomeFK.toString(), numero);
		
		return nomeFK.toString();
	}

	/**
	 * Divide o nome da tabela em partes de acordo com as '_', reduzindo cada parte a no máximo
	 * 6 / (quantidade de partes) caracteres.
	 * Junta todas as partes após a divisão sem as '_' resultando um nome único de até 6 caracteres
	 * 
	 * @param nomeTabela
	 * @return
	 */
	private static synchronized String criaNomeTabelaReduzido(final String nomeTabela) {
		StringBuffer nomeReduzido = new StringBuffer(nomeTabela.length());
		String[] nomes = nomeTabela.split("_");

		int parte = nomeTabela.length() / nomes.length;
		
		for (int i = 0; i < nomes.length; i++) {
			StringBuffer subParte = new StringBuffer(
					nomes[i].substring(0,
							parte > nomes[i].length() ? nomes[i].length() : parte));
			
			// The limit uses integer division, so a name with more than 6 parts gets a limit of 0
			// and every part is dropped.
			while (subParte.length() > (6 / nomes.length)) {
				subParte.deleteCharAt(subParte.length() / 2);
			}
			
			nomeReduzido.append(subParte);
		}
		
		return nomeReduzido.toString();
	}
	
    private String montaSQLCriacaoChavePrimaria(final String[] colunas, final String nomeTabela) {
        StringBuffer sql = new StringBuffer(60);
          
        sql.append("ALTER TABLE ").append(nomeTabela);
        // The PK constraint name is always built from the shortened table name, whatever its
        // length.
        sql.append(" ADD CONSTRAINT PK_").append(criaNomeTabelaReduzido(nomeTabela));
        sql.append(" PRIMARY KEY ( ");
		
		for (int i = 0; i < colunas.length; ++i) {
			sql.append(colunas[i]);
			
			if ( i + 1 < colunas.length)
				sql.append(", ");
		}
		
		sql.append(" )");

		if (log.isDebugEnabled())
			log.debug("SQL PK: " + sql.toString());
        
		return sql.toString();
	}
    
    /**
     * Faz a verificação do motivo do erro para a criação da chave estrangeira.<br>
     * Esta informação é relativa aos dados existentes na tabela e serve para que seja apurado <br>
     * tais falhas na integridade referencial.
     * 
     * @param tabelaOrigem Nome da tabela que originou o processamento; qual foi o arquivo(CSV) processado
     * @param referencia Referências contendo as colunas de origem que se ligam com o destino
     * @return Lista de registros que violaram a integridade referencial.<br>
     * Caso não seja identificado registros que quebrem a integridade será retornada uma lista vazia.
     * @exception SQLException Se houver erro de acesso aos dados
     */
    private List<ValoresFK> verificaErrosCriacaoChaveEstrangeira(final String tabelaOrigem, final Referencia referencia)
    		throws SQLException {
    	final List<ValoresFK> retorno = new LinkedList<ValoresFK>();
    	String[] colunasOrigem = referencia.getColunasOrigem(); 
    	String[] colunasDestino = referencia.getColunasDestino();
		StringBuffer sql = new StringBuffer("SELECT DISTINCT nr_linha, ");
		
		for (int i = 0; i < colunasOrigem.length; ++i) {
			sql.append(colunasOrigem[i]);
			
			if ( i + 1 < colunasOrigem.length)
				sql.append(", ");
		}
		
		// Selects origin rows whose key has no matching destination row. Each origin column i is
		// compared to destination column i, so both arrays must have the same length.
		sql.append(" FROM " + tabelaOrigem + " WHERE NOT EXISTS ");
        sql.append("(SELECT * ");
        sql.append(" FROM " + referencia.getTabelaDestino() + " WHERE ");
		
		for (int i = 0; i < colunasDestino.length; ++i) {
			sql.append( tabelaOrigem + "." + colunasOrigem[i] + " = " + referencia.getTabelaDestino() + "." + colunasDestino[i]);
			
			if ( i + 1 < colunasDestino.length)
				sql.append(" AND ");
		}
		
		sql.append(") ORDER BY nr_linha ");
		if (log.isDebugEnabled())
			log.debug("SQL verifica FK: \n" + sql.toString() + "\n");
    	
		ResultSetHandler handler = new ResultSetHandler() {
			@Override
			public Object handle(final ResultSet rs) throws SQLException {
				while (rs.next()) {
					Object[] colunasPK = new Object[colunasOrigem.length];

					for (int i = 0; i < colunasPK.length; i++)
						colunasPK[i] = rs.getObject(i + 2);

					retorno.add(new ValoresFK(rs.getLong(1), colunasPK));
				}
				
				return null;
			}
		};

		_queryRunner.query(this._conexao, sql.toString(), new Object[0], handler);
    	
		return retorno;
    }
    
    /**
     * Reports, for each key that appears more than once, only the row with the lowest NR_LINHA.
     * aux_linhas holds those minimum lines.
     */
    public List<ValoresPK> verificaErrosCriacaoChavePrimaria(final String[] colunas, String[] colunasMensagem,
    		final String nomeTabela) throws SQLException {
        final List<ValoresPK> retorno = new LinkedList<ValoresPK>();
		StringBuffer sql = new StringBuffer();
        StringBuffer columns = new StringBuffer();
        String[] colunasMensagemNew;
        
        // With no message columns, the key columns themselves are reported.
        if(colunasMensagem == null)
        	colunasMensagem = colunas;
        
        colunasMensagemNew = colunasMensagem;
        
    	for (int i = 0; i < colunas.length; ++i) {
            columns.append(retornaColuna(colunas[i]));
            
			if ( i + 1 < colunas.length)
				columns.append(", ");
		}
		
		sql.append("SELECT DISTINCT A.NR_LINHA, ");
		for (int i = 0; i < colunasMensagem.length; ++i)
		{
			sql.append(parseColuna(colunasMensagem[i]));
			
			if ( i + 1 < colunasMensagem.length )
				sql.append(", ");
		}
		sql.append(" FROM " + nomeTabela + " A, ( SELECT DISTINCT COUNT(*), " + columns);
		sql.append(" FROM " + nomeTabela + " GROUP BY " + columns );
		sql.append(" HAVING COUNT(*) > 1 ) B WHERE " );
		
		for (int i = 0; i < colunas.length; ++i)
		{
			sql.append( "A." + retornaColuna(colunas[i]) + " = " + "B." + retornaColuna(colunas[i]));
			
			if ( i + 1 < colunas.length )
				sql.append(" AND ");
		}
		
		sql.append(" AND A.NR_LINHA IN (SELECT NR_LINHA  FROM aux_linhas)" );
		
		if (log.isDebugEnabled())
			log.debug("Erros chave primaria => " + sql);
		
		log.info("Erros chave primaria => " + sql);
		
		ResultSetHandler handler = new ResultSetHandler() {
			@Override
			public Object handle(final ResultSet rs) throws SQLException {
				while (rs.next()) {

                    Object[] colunasPK = new Object[colunasMensagemNew.length];
                    
                    for (int i = 0; i < colunasPK.length; i++)
						colunasPK[i] = rs.getObject(i + 2);

                    retorno.add(new ValoresPK(rs.getLong(1), colunasPK));
				}

				return null;
			}
		};
		
		// aux_linhas must be filled before the query runs, because the query filters A.NR_LINHA
		// against it.
		populaTabelaAuxiliarLinhas("(SELECT MIN(NR_LINHA)  FROM " + nomeTabela + " GROUP BY " + columns + " HAVING COUNT(*) > 1)" );
		_queryRunner.query(this._conexao, sql.toString(), new Object[0], handler);
		
		return retorno;
    }
    
    public void populaTabelaAuxiliarLinhas( String sql ) throws SQLException
    {
    	// The old contents are deleted first so lines from an earlier table are not matched.
    	_queryRunner.update(this._conexao, "Delete from aux_linhas");
    	_queryRunner.update(this._conexao, "insert into aux_linhas "+ sql) ;
    }
    
    /**
     * Turns a message column into SQL on alias A. A column starting with LPAD has its inner column
     * name prefixed with "A.". Derby also gets the name wrapped in CHAR and RTRIM.
     */
    public String parseColuna( String column )
    {
    	StringBuffer newColumn = new StringBuffer();
    	StringBuffer lpad = new StringBuffer();
    	// In the configuration, ';' stands for ',' inside LPAD arguments.
    	column = column.replaceAll(";", ",");
    	newColumn.append("A.");
    	
    	if( column.startsWith("LPAD") )
    	{
    		if(this._tipoBanco == TipoBancoDados.DERBY_DB )
    			lpad.append( "LPAD(RTRIM(CHAR(" );
    		else
    			lpad.append( "LPAD(RTRIM(" );
    		
    		column = column.replaceAll(" ", "");
    		int posicaoFim = column.indexOf(",");
    		int posicaoIni = column.indexOf("(");
    		int local = posicaoFim - posicaoIni -1;
    		
    		for(int index = 0; index < local; index++)
    			newColumn.append( column.charAt(index + 5) );
    		lpad.append( newColumn );
    		
    		if(this._tipoBanco == TipoBancoDados.DERBY_DB )
    		{
        		// Derby: the length is the count of characters after the first comma minus 4. For
        		// "LPAD(CD_X,5,'0')" this is 16 - 9 - 4 = 3.
        		lpad.append( "," + (column.length() - posicaoFim - 4 ) + "))");
    		}
    		else
    		{
        		newColumn = new StringBuffer(column.substring(posicaoFim));
        		
        		if( newColumn.indexOf("'") != -1  )
        		{
        			String ncolumn = newColumn.substring(newColumn.indexOf("'")+1).toString();
            		
        			System.out.println("coluna == " + column + " substring == " + ncolumn);
        			
        			if( ncolumn.indexOf("'") != -1)
        				ncolumn = ncolumn.substring( 0 , ncolumn.indexOf("'"));
        			
        			lpad.append(")");
        		}
    		}
    		
    		lpad.append(column.substring( posicaoFim ));
    	}
    	else
    		lpad.append("A." + column);
    	
    	return lpad.toString();
    }
    
    /**
     * Returns the bare column name. For "LPAD(CD_X;5;'0')" this gives "CD_X"; a name without LPAD
     * is returned unchanged.
     */
    public String retornaColuna( String column )
    {
    	StringBuffer newColumn = new StringBuffer();
    	column = column.replaceAll(";", ",");
    	
    	if( column.startsWith("LPAD") )
    	{
    		column = column.replaceAll(" ", "");
    		int posicaoFim = column.indexOf(",");
    		int posicaoIni = column.indexOf("(");
    		int local = posicaoFim - posicaoIni -1;
    		
    		for(int index = 0; index < local; index++)
    			newColumn.append( column.charAt(index + 5) );
    	}
    	else
    		newColumn.append(column);
    	
    	return newColumn.toString();
    }
    
	/**
	 * Executa um determinado comando SQL (DDL).
	 * 
	 * @param ddlSQL SQL a ser executado.
	 */
	 protected void executaDDL( final String ddlSQL ) {
		Statement stmt = null;

		try {
			stmt = _conexao.createStatement();
			stmt.execute(ddlSQL);
		}
		catch ( SQLException ex ) {
			log.debug("ERRO SQL: " + ddlSQL);
			throw new PersistenciaException(ex);
		}
		finally {
			try {
				DbUtils.close(stmt);
			}
			catch ( Exception e ) {
				throw new PersistenciaException(e);
			}
		}
	}
	 
class ValoresFK {
	private Long _numeroLinha;
	private Object[] _colunas;
	
	private ValoresFK(final long linha, final Object[] col) {
		_numeroLinha = linha;
		_colunas = col;
	}
	
	public Long getNumeroLinha() {
		return _numeroLinha;
	}
	
	public Object[] getValoresColunas() {
		return _colunas;
	}
}
	 
class ValoresPK {
	private Long _numeroLinha;
	private Object[] _colunas;

	private ValoresPK(final long linha, final Object[] col) {
		this._numeroLinha = linha;
		this._colunas = col;
	}

	public Long getNumeroLinha() {
		return _numeroLinha;
	}

	public Object[] getValoresColunas() {
		return _colunas;
	}
}

	private boolean verificaTipoComandoInsert(final Tabela tabela){
		if ( tabela.getColunaCount() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * The order matters. Types are read first; then the auxiliary table is dropped, the primary
	 * key removed and the table emptied; last, the INSERT is prepared. With the key removed,
	 * duplicate lines can load and are reported later by criaChavePrimaria.
	 */
	@Override
	public void inicializaTabelaRepositorio(final Arquivo arquivo)
			throws PersistenciaException {
		Tabela tabela = arquivo.getTabela();
		
		inicializaTipoDadoColunasArquivo(arquivo);
		
		if (tabela.getTabelaAuxiliar() != null)
			removeTabela(tabela.getTabelaAuxiliar());

		this.removeChavePrimaria(tabela.getNome());
		this.limpaTabela(tabela.getNome());
		String sql = null;
		
		try {
			sql = this.createInsertSQL(arquivo);
			_pstmtImportacaoImportacaLinha = _conexao.prepareStatement(sql);
			log.debug("sql: " + sql);
		} catch (SQLException e) {
			log.warn("erro:: sql: " + sql);
			throw new PersistenciaException("10031", new Object[] {e.getMessage(), "SQL:" + sql}, e);
		}
	}

	/**
	 * Does the same cleanup as inicializaTabelaRepositorio without preparing an INSERT. It does
	 * nothing when the file has no table.
	 */
	public void limpaTabelaArquivo(Arquivo arquivo){
		Tabela tabela = arquivo.getTabela();
		
		if(tabela == null)
			return;
		
		if (tabela.getTabelaAuxiliar() != null)
			removeTabela(tabela.getTabelaAuxiliar());

		this.removeChavePrimaria(tabela.getNome());
		this.limpaTabela(tabela.getNome());
	}
	
	@Override
	public void finalizaRespositorioControle() throws PersistenciaException {
		try {
			if (_pstmtImportacaoImportacaLinha != null)
				_pstmtImportacaoImportacaLinha.close();
		}
		catch ( SQLException e ) {
			throw new PersistenciaException("10029", new Object[] { e.getMessage() }, e);
		}
	}

	@Override
	public void inicializaArquivo(Arquivo arquivo) {
		this.valoresLengthAvisado = false;
	}

}
