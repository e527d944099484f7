/*
 * Loads the lines of an imported file into an Oracle table, then rebuilds the table's keys and
 * reports the lines that break them. A caller first passes the connection and query runner to
 * inicializaRepositorioControle, then calls inicializaTabelaRepositorio. That call works out one
 * SQL type code per value, drops the auxiliary table and the primary key, truncates the table and
 * prepares the INSERT. armazenaLinha then binds and executes one row per call through that
 * statement, and a close method releases it. Keys are added afterwards as DDL through executaDDL.
 * When Oracle refuses a primary key, verificaErrosCriacaoChavePrimaria stages line numbers in
 * aux_linhas and returns one ValoresPK per offending line.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.Coluna;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.jbo.server.DBTransactionImpl;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * Implementacao do reposit\u00F3rio utilizando DB Oracle.
 */
public class RepositorioArquivosControleOracleDBImpl extends BaseRepositorioArquivosControle implements RepositorioArquivosControle {
    // C\u00F3digos de erro do Oracle
    
    static final int CODIGO_ERRO_PK_ORACLE = 2437; 

    /**
     * Only code that verificaExcecaoChaveEstrangeira lets through; any other code becomes error
     * 10014.
     */
    static final int CODIGO_ERRO_FK_ORACLE = 2298;
    
    /**
     * removeChavePrimaria ignores this code, so dropping a key that is not there succeeds.
     */
    static final int CODIGO_CHAVE_PRIMARIA_NAO_EXISTE = 2441;
    
    /**
     * removeTabela ignores this code, so dropping a table that does not exist succeeds.
     */
    static final int CODIGO_TABELA_NAO_ENCONTRADA = 942;
    // Atributos
    // Contador de inserções
    protected int _contadorInsert = 0;
    
    // Conex\u00E3o com o banco de dados
    protected DBTransactionImpl _conexao;
    
    /**
     * Read by parseColuna to choose the LPAD form; inicializaRepositorioControle sets it to
     * ORACLE_DB again.
     */
    protected TipoBancoDados _tipoBanco = TipoBancoDados.ORACLE_DB;
    
    // Tipos de dados das colunas da tabela
    protected int[] _tipoDadosColunasTabela;

    /**
     * Prepared INSERT created by inicializaTabelaRepositorio and reused for every armazenaLinha
     * call. Parameter 1 is NR_LINHA, value i goes to parameter i + 2, and
     * _tipoDadosColunasTabela[i] picks the setter used for it.
     */
    protected PreparedStatement _pstmtImportacaoImportacaLinha;
    
    /**
     * Used only to name the table in armazenaLinha's error log.
     */
    protected String _nomeTabela;
    
//  Logger da classe.
    protected final static Log log = LogFactory.getLog(RepositorioArquivosControleOracleDBImpl.class);
    
    /**
     * Read once when the class loads, so armazenaLinha keeps this setting even if the log level
     * changes later; the other methods ask the logger on each call.
     */
    protected final static boolean LOG_DEBUG_ENABLED = log.isDebugEnabled();
    
    @Override 
    public void criaTabelaAuxiliar(Arquivo arquivo){
        // The auxiliary table copies whatever rows the main table holds at this moment, so this
        // must run after the file has been loaded.
        String sql = montaSQLCriacaoTabelaAuxiliar(arquivo);
        System.out.println(">>>> criaTabelaAuxiliar >>> SQL \n" + sql);
        executaDDL(sql);
        
        // Adds the primary key over the same columns that were selected, treated as non-normalized
        // with no message columns, so any duplicates are searched on those columns; the returned
        // list of offending lines is discarded.
        criaChavePrimaria(arquivo.getTabela().getTabelaAuxiliar(),
                 arquivo.getTabela().getColunasTabelaAuxiliar(),
                 null,
              false /*Tabela normalizada */);
        
    }
    
    @Override 
    public void removeTabela(String tabela) {
        // Oracle's CASCADE CONSTRAINTS also drops foreign keys in other tables that reference this
        // one, so they do not block the drop.
        try {
           String sql = " DROP TABLE " + tabela + " CASCADE CONSTRAINTS";
           executaDDL(sql);
        } catch (PersistenciaException e) {
           // Expects the cause to be the SQLException wrapped by executaDDL; only the not-found
           // code is swallowed, and every other failure is rethrown unchanged.
           SQLException sqle = (SQLException)e.getCause();
           if (sqle.getErrorCode() != CODIGO_TABELA_NAO_ENCONTRADA) 
             throw e;
        } 
     }
    @Override
    public void removeChavePrimaria(String nomeTabela){
        try {
            executaDDL(montaSQLRemoveChavePrimaria(nomeTabela));
        } catch (PersistenciaException e) {
            // Same pattern as removeTabela: a table without a primary key is not an error, and
            // anything else propagates.
            SQLException sqle = (SQLException)e.getCause();
            if (sqle.getErrorCode() != CODIGO_CHAVE_PRIMARIA_NAO_EXISTE) 
              throw e;
         }
    }
    
    @Override
    public void limpaTabela(String nomeTabela){
        // TRUNCATE is DDL, so it goes through executaDDL rather than the query runner; in Oracle
        // it commits implicitly and cannot be rolled back.
        String sql = "TRUNCATE TABLE " + nomeTabela;
        executaDDL(sql);
    }
    
    @Override 
    protected void verificaExcecaoChavePrimaria(SQLException sqle, String nomeTabela) {
        // Any code other than CODIGO_ERRO_PK_ORACLE is a real failure and becomes error 10013
        // naming the table. Returning normally lets criaChavePrimaria go on to search for the
        // duplicate lines.
        if (sqle.getErrorCode() != CODIGO_ERRO_PK_ORACLE) 
          throw new PersistenciaException("10013", new Object[] { nomeTabela }, sqle);
      }
    

    @Override
    protected void verificaExcecaoChaveEstrangeira(SQLException sqle, String nomeTabelaOrigem, String nomeTabelaDestino) {
      // Mirror of the primary-key check: only CODIGO_ERRO_FK_ORACLE returns normally, and anything
      // else becomes error 10014 with both table names.
      if (sqle.getErrorCode() != CODIGO_ERRO_FK_ORACLE) 
        throw new PersistenciaException("10014", new Object[] { nomeTabelaOrigem, nomeTabelaDestino}, sqle);
    }

    public final void inicializaRepositorioControle(oracle.jbo.server.DBTransactionImpl conexao, org.apache.commons.dbutils.QueryRunner queryRunner) {
        // The connection is stored before the null check, so a failed call leaves _conexao null.
        // The check must also come before the log line, which dereferences the connection.
        _conexao = conexao;
        _tipoBanco = TipoBancoDados.ORACLE_DB;
        if(_conexao == null) {
            throw new PersistenciaException("10018", new Object[0]);
        }
        log.info("inicializaRepositorioControle: getUserName = " + _conexao.getConnectionMetadata().getUserName());
        // _queryRunner is inherited; it runs the SELECTs that look for key errors on the
        // connection's persist-manager JDBC connection.
        _queryRunner = queryRunner;
    }

    /**
     * Fills _tipoDadosColunasTabela. Its order must match the order of the values later passed to
     * armazenaLinha, because index i of both is bound to INSERT parameter i + 2.
     */
    private void inicializaTipoDadoColunasArquivo(Arquivo arquivo) {
        if(arquivo == null) {
            throw new IllegalArgumentException("Arquivo não pode ser nulo.");
        }
        
        Campo[] campos = arquivo.getFormato().getCampo();
        Tabela tabela = arquivo.getTabela();
        
        // A table without declared columns takes its types from the file format's fields, skipping
        // temporary ones; e.g. fields A, B (temporary) and C give an array of two codes, those of
        // A and C.
        if(verificaTipoComandoInsert(tabela)) {
            // The first pass counts the non-temporary fields so the array can be sized exactly;
            // the second pass fills it in the same order.
            int numCampos = 0;
            for(int i = 0; i < campos.length; i++) {
                if(!campos[i].isTemporario()) {
                    numCampos++;
                }
            }
            
            _tipoDadosColunasTabela = new int[numCampos];
            numCampos = 0;
            for(int i = 0; i < campos.length; i++) {
                if(!campos[i].isTemporario()) {
                    _tipoDadosColunasTabela[numCampos++] = campos[i].getTipoDadoId();
                }
            }
        }else{
            // Otherwise there is one code per declared column, in declaration order.
            Coluna[] colunasTabela = tabela.getColuna();
            _tipoDadosColunasTabela = new int[colunasTabela.length];
            for(int i = 0; i < colunasTabela.length; i++) {
                _tipoDadosColunasTabela[i] = colunasTabela[i].getTipoDadoId();
            }
        }
    }

    private final void realizaCommitNoRepositorio() {
        // Commits the whole transaction of the connection, including every row inserted so far.
        _conexao.commit();
    }
    
    @Override
    public void armazenaLinha(final Object[] valores, final long numeroLinha) throws PersistenciaException {
        
        
        // The value list is built only when debug logging is on; otherwise buf stays null, and the
        // error log and exception 10010 show null in place of the values.
        StringBuffer buf = null;
        
        if (LOG_DEBUG_ENABLED) {
            buf = new StringBuffer(100);
        }
        
        try {
            // Stops a call made before inicializaTabelaRepositorio has prepared the statement.
            if(_pstmtImportacaoImportacaLinha == null) {
                throw new IllegalStateException("A classe não foi inicializada através do método inicializaRepositorioControle(Arquivo)");
            }
    
            // First parameter is the line number
            // Columns in the import table start in index 2
            // (index 1 is the line number)
            _pstmtImportacaoImportacaLinha.setLong(1, numeroLinha);
            for(int i = 0; i < valores.length; i++) {
                //Transporte das colunas de origem para destino.
                if (LOG_DEBUG_ENABLED) {
                    buf.append(valores[i]);
                    if (i+1 < valores.length)
                        buf.append(", ");
                }                
                switch(_tipoDadosColunasTabela[i]) {
                case 1:
                case 6:
                    _pstmtImportacaoImportacaLinha.setString(i + 2, (String) valores[i]);
                    break;
                case 2:
                    _pstmtImportacaoImportacaLinha.setBigDecimal(i + 2, (BigDecimal) valores[i]);
                    break;
                case 3:
                    _pstmtImportacaoImportacaLinha.setInt(i + 2, ((Number) valores[i]).intValue());
                    break;
                case 4:
                    _pstmtImportacaoImportacaLinha.setLong(i + 2, ((Number) valores[i]).longValue());
                    break;
                case 5:    
                    _pstmtImportacaoImportacaLinha.setDate(i + 2, (Date) valores[i]);
                    break;
                default:
                    throw new IllegalArgumentException("O tipo de dado " + Campo.getTipoDado(_tipoDadosColunasTabela[i])
                            + " não possui \n"
                            + "um tipo de dados SQL correspondente mapeado. (Valor interno: "
                            + valores[i].getClass().toString()
                            + ")");
                }
                
                // Each value is cleared in the caller's array once bound, so after a successful
                // call the array holds only nulls and must be refilled for the next line.
                valores[i] = null;
            }
            
            try {
                // One INSERT is executed per line, with no batching and no commit here.
                _pstmtImportacaoImportacaLinha.execute();
            }catch(SQLException e) {
                log.warn("## ERRO 'execute()' >>>>> \n" + e.getMessage(),e);
                throw e;
            }
            // Counts only rows whose execute succeeded.
            _contadorInsert++;
            
        } catch (SQLException e) {
            // Any SQLException, from binding or from executing, is logged with the table name and
            // rethrown as error 10010 carrying the line number.
            log.error("Tabela '" + _nomeTabela + "', Valores => " + buf);
            log.error(e);
            throw new PersistenciaException("10010", new Object[] {Long.valueOf(numeroLinha), buf}, e);
        
        } catch (ClassCastException cce) {
            // A value whose Java class does not match its type code, such as a String under code
            // 2, ends here as error 10022.
            throw new PersistenciaException("10022",
                                            new Object[] {"Verifique o tipo de dado da coluna no banco com o tipo de dado da coluna no arquivos.xml: " + cce.getMessage() }, cce); 
        } finally {
            if (LOG_DEBUG_ENABLED) {
            }
        }
    }

    @Override
    public List criaChavePrimaria(final String nomeTabela, final String[] colunas, final String[] colunasMensagem, final boolean tabelaNormalizada) {
        //Cria a chave prim\u00E1ria na tabela
        boolean criacaoOk = false;
        
        long iniTime = System.currentTimeMillis();
        
        try {
            executaDDL(montaSQLCriacaoChavePrimaria(colunas, nomeTabela));
            criacaoOk = true;
        } catch (PersistenciaException e) {
            // verificaExcecaoChavePrimaria rethrows for every code except the primary-key one, so
            // reaching the next line means the key was refused and the duplicates should be
            // listed.
            verificaExcecaoChavePrimaria((SQLException)e.getCause(), nomeTabela);
            criacaoOk = false;
        }
        
        // Stays empty when the key is created, so an empty result means no errors were found.
        List retorno = Collections.EMPTY_LIST;

        if (!criacaoOk) {
            try {
                // Missing message columns on a normalized table is a configuration error. Missing
                // on a non-normalized table, the key columns are both grouped and reported.
                // Present on a normalized table, rows are grouped by the key columns and the
                // message columns are reported. Present on a non-normalized table, the message
                // columns are used for both.
                if (colunasMensagem == null){    
                    if (tabelaNormalizada ) {
                    throw new IllegalArgumentException(
                      "Para uma tabela normalizada \u00E9 obrigat\u00f3rio o preenchimento do atributo \"colunas-mensagem-chave-primaria\" "
                        +"no arquivo de configura\u00E7\u00E3o \"arquivos.xml\" para a tabela.");
                    }
                    
                    retorno = verificaErrosCriacaoChavePrimaria(colunas, null, nomeTabela);
                } else { /* colunasMensagem nao nulo */
                    if (tabelaNormalizada) {
                        retorno = verificaErrosCriacaoChavePrimaria(colunas, colunasMensagem, nomeTabela);
                    } else {
                        retorno = verificaErrosCriacaoChavePrimaria(colunasMensagem, null, nomeTabela);
                    }
                }                
            }catch(SQLException e) {
                e.printStackTrace();
                // A failing duplicate search becomes error 10013 for the table, without the
                // SQLException attached as cause.
                throw new PersistenciaException("10013", new Object[] { nomeTabela });
            }
        }
        
        // The elapsed time covers both the DDL and any duplicate search.
        long endTime = System.currentTimeMillis();
        
        if(log.isDebugEnabled()) {
            log.debug("Tempo criação PK - (" + nomeTabela + "): " + (endTime - iniTime) + " ms.");
        }
        return retorno;
    }

    @Override
    public void processamentoAposCargaArquivo() throws PersistenciaException {
        try {
            // Closes the INSERT prepared for this file; a failure becomes error 10029 with the
            // driver's message.
            if(_pstmtImportacaoImportacaLinha != null) {
                _pstmtImportacaoImportacaLinha.close();
            }
        } catch(SQLException e) {
            throw new PersistenciaException("10029", new Object[] { e.getMessage() },e);
        }
    }

    @Override
    protected String createInsertSQL(Arquivo arquivo) {
        // getColunasInsert comes from the base class; its count must equal the length of
        // _tipoDadosColunasTabela for armazenaLinha to bind every placeholder.
        String[] colunas = getColunasInsert(arquivo);
        
        StringBuffer sql = new StringBuffer(40);
        
        // NR_LINHA always comes first; for columns A and B the result is INSERT INTO T ( NR_LINHA,
        // A, B ) VALUES ( ?, ?, ? ).
        sql.append(" INSERT INTO ").append(arquivo.getTabela().getNome()).append(" ( NR_LINHA, ");
        
        int i=0;

        for (i = 0; i < colunas.length; i++) {
            sql.append(colunas[i]);
            if (i+1 < colunas.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" ) VALUES ( ?, ");
        
        for (i = 0; i < colunas.length; i++) {
            sql.append("?");
            if (i+1 < colunas.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" )");
        
        if (log.isDebugEnabled()) {
            log.debug("SQL INSERT: " + sql.toString());
        }
        
        return sql.toString();
    }
    
    /**
     * Pairs source and target columns by position, so both arrays of the Referencia need the same
     * length and order. For origin T with columns A, B referencing D(X, Y) this yields ALTER TABLE
     * T ADD CONSTRAINT <name from criaNomeFK> FOREIGN KEY ( A, B ) REFERENCES D( X, Y ).
     */
    public static synchronized String montaSQLCriacaoChaveEstrangeira(String tabelaOrigem, Referencia referencia) {
        String nomeFK = null;
        String[] colunasOrigem = referencia.getColunasOrigem();
        String[] colunasDestino = referencia.getColunasDestino();
        
        nomeFK = criaNomeFK(tabelaOrigem, referencia.getTabelaDestino());
        
        //Monta SQL de criacao da FK
        StringBuffer sql = new StringBuffer(40);
        
        sql.append("ALTER TABLE ").append(tabelaOrigem);
        sql.append(" ADD CONSTRAINT ").append(nomeFK)
           .append(" FOREIGN KEY ( ");
        
        int i=0;
        
        for (i = 0; i < colunasOrigem.length; i++) {
            sql.append(colunasOrigem[i]);
            if (i+1 < colunasOrigem.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" ) REFERENCES ").append(referencia.getTabelaDestino()).append("( ");
        
        for (i = 0; i < colunasDestino.length; i++) {
            sql.append(colunasDestino[i]);
            if (i+1 < colunasDestino.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" )");
        
            
        if (log.isDebugEnabled()) {
            log.debug("SQL criação FK: " + sql.toString());
        }
                
        return sql.toString();
    }

    
    /**
     * Builds FK_<origin>_<target> followed by a number. An origin longer than 7 characters or a
     * target longer than 6 is shortened with criaNomeTabelaReduzido; e.g. TAB and DEST give
     * FK_TAB_DEST1.
     */
    public static synchronized String criaNomeFK(String tabelaOrigem, String tabelaDestino){
        Map<String,Integer> nomesFK = new HashMap<String,Integer>();
        StringBuffer nomeFK =  new StringBuffer("FK_");
        
        /* Se o nome da tabela de origem tiver mais de 7 letras, 
         * usa o nome reduzido da tabela
        */
        if(tabelaOrigem.length() > 7)
            nomeFK.append(criaNomeTabelaReduzido(tabelaOrigem));
        else
            nomeFK.append(tabelaOrigem);
        
        nomeFK.append("_");
        
        /* Se o nome da tabela de destino tiver mais de 6 letras, 
         * usa o nome reduzido da tabela
        */
        if(tabelaDestino.length() > 6)
            nomeFK.append(criaNomeTabelaReduzido(tabelaDestino));
        else
            nomeFK.append(tabelaDestino);
    
        
        Integer numero = nomesFK.get(nomeFK.append("1").toString()); 
    
        if (numero != null ) { /* Se já existe um Constraint com este nome, acrescenta um número no final */
            nomeFK.deleteCharAt(nomeFK.length() - 1).append(numero.intValue() + 1);
        } else {
            numero = 1;
        }
        
        nomesFK.put(nomeFK.toString(), numero);
        
        return nomeFK.toString();
    }

    /**
     * Cria um nome reduzido para o nome da tabela.
     */
    private static synchronized String criaNomeTabelaReduzido(String nomeTabela) {
       StringBuffer nomeReduzido = new StringBuffer(nomeTabela.length());
    
       // Each underscore-separated piece is first cut to the whole-name length divided by the
       // piece count. Middle characters are then deleted until the piece has at most 6 / pieces
       // characters (integer division). A name with more than six pieces has a limit of 0, so
       // every piece is emptied.
       String nomes[] = nomeTabela.split("_");     
       
       int parte = nomeTabela.length() / nomes.length;
       
       for (int i = 0; i < nomes.length; i ++ ) {
             // Example: CONTA_CORRENTE (14 characters, 2 pieces) cuts to CONTA and CORRENT, which
             // shrink to COA and COT, giving COACOT; a one-piece name such as TAB stays TAB.
             StringBuffer subParte = new StringBuffer(nomes[i].substring(0,parte > nomes[i].length() ? nomes[i].length() : parte));
             
             //Elimina letras que estão no meio das palavras para que o nome da tabela não exceda o limite.
             while (subParte.length() > (6/nomes.length))
                subParte.deleteCharAt(subParte.length() / 2);
             
            nomeReduzido.append(subParte);
       }
     
       return nomeReduzido.toString();
    }
    
    /**
     * Monta a instru\u00E7\u00E3o de cria\u00E7\u00E3o da Primary Key na Tabela especificada.
     */
    private String montaSQLCriacaoChavePrimaria(String[] colunas, String nomeTabela) {
        StringBuffer sql = new StringBuffer(60);
        
        sql.append("ALTER TABLE ").append(nomeTabela);
        
        // The constraint name is PK_ plus the shortened table name, e.g. PK_COACOT for
        // CONTA_CORRENTE.
        sql.append(" ADD CONSTRAINT PK_").append(criaNomeTabelaReduzido(nomeTabela))
           .append(" PRIMARY KEY ( ");
        
        int i=0;
        
        for (i = 0; i < colunas.length; i++) {
            sql.append(colunas[i]);
            if (i+1 < colunas.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" )");
        
        if (log.isDebugEnabled()) {
            log.debug("SQL PK: " + sql.toString());
        }
                
        return sql.toString();
    }


    @Override
    protected String montaSQLCriacaoTabelaAuxiliar(Arquivo arquivo){
        //Cria a tabela auxiliar com os valores distintos das colunas da tabela principal
        String[] colunas = arquivo.getTabela().getColunasTabelaAuxiliar();
        
        // Example: auxiliary table AUX with columns A, B over T gives CREATE TABLE AUX AS ( SELECT
        // DISTINCT A, B FROM T ), which copies each distinct combination once.
        String sql = "CREATE TABLE " + 
                      arquivo.getTabela().getTabelaAuxiliar() + " AS ( SELECT DISTINCT ";
        
        int i = 0;
        
        for(i = 0; i < colunas.length; i++) {
            sql += colunas[i];
            if(i + 1 < colunas.length) {
                sql += ", ";
            }
        }
        
        sql += " FROM " + 
              arquivo.getTabela().getNome() + 
               " ) ";
        
        return sql;
    }
    
    /**
     * Monta o comando para remover uma chave primaria de uma tabela.
     */
    @Override
    protected String montaSQLRemoveChavePrimaria(String nomeTabela) {
        String sql = null;
        // CASCADE also drops foreign keys that depend on this key, so foreign keys in other tables
        // do not block the drop or a later TRUNCATE.
        sql = "ALTER TABLE "
            + nomeTabela + " DROP PRIMARY KEY CASCADE" ;

        return sql;
    }
    
    /*
     * Busca as linhas da tabela de origem cujos valores n\u00E3o existem na tabela de destino da refer\u00EAncia.
     */
    private List verificaErrosCriacaoChaveEstrangeira(String tabelaOrigem, final Referencia referencia) throws SQLException {
        // Rows are collected into retorno as a side effect of the handler; the handler itself
        // returns null.
        final List retorno = new LinkedList();
        String[] colunasOrigem = referencia.getColunasOrigem();
        String[] colunasDestino = referencia.getColunasDestino();
        
        //Monta SQL
        StringBuffer sql = new StringBuffer("SELECT DISTINCT nr_linha, ");
        int i=0;
        
        //Colunas que comp\u00F5em a FK
        for (i = 0; i < colunasOrigem.length; i++) {
            sql.append(colunasOrigem[i]);
            if (i+1 < colunasOrigem.length) {
                sql.append(", ");
            }
        }
        
        sql.append(" FROM " + tabelaOrigem + " WHERE NOT EXISTS ");
        sql.append("(SELECT * ");
        sql.append(" FROM " + referencia.getTabelaDestino() + " WHERE ");
        
        //Insere as compara\u00E7\u00F5es entre as colunas
        for (i = 0; i < colunasDestino.length; i++) {
            // Lists each distinct source row whose key has no match in the target, comparing
            // source column i to target column i and ordering by line. For example, A to X gives
            // SELECT DISTINCT nr_linha, A FROM T WHERE NOT EXISTS (SELECT * FROM D WHERE T.A =
            // D.X) ORDER BY nr_linha.
            sql.append( tabelaOrigem + "." + colunasOrigem[i] + " = " + referencia.getTabelaDestino() + "." + colunasDestino[i]);
            if (i+1 < colunasDestino.length) {
                sql.append(" AND ");
            }
        }
        sql.append(") ORDER BY nr_linha ");
        if (log.isDebugEnabled()) {
            log.debug("SQL verifica FK: \n" + sql.toString() + "\n");
        }
        
        ResultSetHandler handler = new ResultSetHandler() {
            @Override
            public Object handle(ResultSet rs) throws SQLException {
                while (rs.next()) {
                    Object[] colunasPK = new Object[colunasOrigem.length];
                    for(int index = 0; index < colunasPK.length; index++) {
                      // Column 1 of each row is the line number, so the key values start at index
                      // 2.
                      colunasPK[index] = rs.getObject(index + 2);//N\u00FAmero da linha \u00E9 o primeiro item (1 index)
                    }
                    
                    retorno.add(new ValoresFK(rs.getLong(1), colunasPK));
                }
                return null;
            }
        };
        _queryRunner.query(_conexao.getPersistManagerConnection(), sql.toString(), new Object[] {}, handler); 
        return retorno;
    }
    
    @Override
    public List verificaErrosCriacaoChavePrimaria(String[] colunas, String[] colunasMensagem, String nomeTabela)
    throws SQLException {
      
      final List retorno = new LinkedList();
      StringBuffer sql = new StringBuffer();
      StringBuffer columns = new StringBuffer();
      
      // Without message columns, the key columns themselves are reported.
      if (colunasMensagem == null) {
          colunasMensagem = colunas;
      }
      
      final String[] colunasMensagemNew = colunasMensagem;
      
      // columns holds the plain column names, with any LPAD wrapper removed by retornaColuna, for
      // the GROUP BY and the join; the SELECT list instead uses the parseColuna forms prefixed
      // with A.
      for (int i = 0; i < colunas.length; i++) {
        columns.append(retornaColuna(colunas[i]));
        if (i + 1 < colunas.length) {
          columns.append(", ");
        }
      } 
      sql.append("SELECT DISTINCT A.NR_LINHA, ");
      
      for (int i = 0; i < colunasMensagem.length; i++) {
          sql.append(parseColuna(colunasMensagem[i]));
        if (i + 1 < colunasMensagem.length) {
          sql.append(", ");
        }
      } 
      // The subquery groups by the plain key columns and keeps groups with COUNT(*) > 1. The join
      // with A matches on the plain key columns.
      sql.append(" FROM " + nomeTabela + " A, ( SELECT DISTINCT COUNT(*), " + columns);
      sql.append(" FROM " + nomeTabela + " GROUP BY " + columns);
      sql.append(" HAVING COUNT(*) > 1 ) B WHERE ");
      for (int i = 0; i < colunas.length; i++) {
          sql.append("A." + retornaColuna(colunas[i]) + " = B." + retornaColuna(colunas[i])); 
          if (i + 1 < colunas.length) {
              sql.append(" AND "); 
          }
      } 
      // Restricts the result to the lines staged in aux_linhas, which populaTabelaAuxiliarLinhas
      // fills below before the query runs.
      sql.append(" AND A.NR_LINHA IN (SELECT NR_LINHA  FROM aux_linhas)");
        
      //Para debug 
      if (log.isDebugEnabled()) {
            log.debug("Erros chave primaria => " + sql);
      }
      log.info("Erros chave primaria => " + sql);
            
      ResultSetHandler handler = new ResultSetHandler() {
          @Override
          public Object handle(ResultSet rs) throws SQLException {
              while (rs.next()) {
                  Object[] colunasPK = new Object[colunasMensagemNew.length];
                  for(int index = 0; index < colunasPK.length; index++) {
                    colunasPK[index] = rs.getObject(index + 2);//N\u00FAmero da linha \u00E9 o primeiro item (1 index)
                  }
                  // Column 1 is A.NR_LINHA and the message columns follow from index 2, one
                  // ValoresPK per result row.
                  retorno.add(new ValoresPK(rs.getLong(1), colunasPK));
              }
              return null;
          }
      }; 
      
      populaTabelaAuxiliarLinhas("(SELECT MIN(NR_LINHA)  FROM " + nomeTabela + " GROUP BY " + columns +  " HAVING COUNT(*) > 1)");
      
      _queryRunner.query(_conexao.getPersistManagerConnection(), sql.toString(), new Object[] {}, handler);
      return retorno;
  }        
    
    @Override
    public void populaTabelaAuxiliarLinhas(String sql) throws SQLException {
        ResultSetHandler handler = new ResultSetHandler() {
            @Override
            public Object handle(ResultSet rs) throws SQLException {
                return null;
            }
        };
        
        // Empties aux_linhas first, so each call replaces the lines staged by the previous one;
        // the argument must be a parenthesized SELECT whose result fits the columns of aux_linhas.
        _conexao.executeCommand("Delete from aux_linhas");
        
        _conexao.executeCommand("insert into aux_linhas " + sql);
    }

  /**
   * Monta a express\u00E3o da coluna com o prefixo "A." para o select, tratando colunas informadas com "LPAD".
   */
  @Override
  public String parseColuna(String column){
      StringBuffer newColumn = new StringBuffer();
      StringBuffer lpad = new StringBuffer();
      // Semicolons become commas, so an expression written as LPAD(COD; 5; '0') is read as
      // LPAD(COD, 5, '0').
      column  = column.replaceAll(";",",");
      newColumn.append("A.");
      // Only an expression starting with LPAD is rewritten, and anything else becomes A.<column>.
      // The column name is read from index 5 up to the first comma, so the text must start exactly
      // with LPAD(.
      if(column.charAt(0) == 'L'  && column.charAt(1)  == 'P'  && column.charAt(2)  == 'A'  && column.charAt(3)  == 'D'){
          // With DERBY_DB the column is also wrapped in CHAR, so LPAD(COD,5,'0') becomes
          // LPAD(RTRIM(CHAR(A.COD)),5,'0').
          if(this._tipoBanco == TipoBancoDados.DERBY_DB){
              //Pegar a coluna dentro do lpad()
              lpad.append("LPAD(RTRIM(CHAR(");
              column = column.replaceAll(" ","");
              
              int posicaoFim = column.indexOf(",");
              int posicaoIni = column.indexOf("(");
              int local = posicaoFim - posicaoIni-1 ;
              
              for(int index =0; index < local; index++){
                  newColumn.append(column.charAt(index+5));
              }
              lpad.append(newColumn + "))");
              lpad.append(column.substring(posicaoFim)); 
          }
          else{
        //Pegar a coluna dentro do lpad()
          lpad.append("LPAD(RTRIM(");
          //Retirar espaços
          column = column.replaceAll(" ","");
          //Valor da posi\u00E7\u00E3o do primeiro "," 
          int posicaoFim = column.indexOf(",");
          //Valor da posi\u00E7\u00E3o do primeiro "("
          int posicaoIni = column.indexOf("(");
          //Retirar do LPAD a quantidade do tamanho de caracteres
          int local = posicaoFim - posicaoIni-1 ;
          //Pega a coluna sem o LPAD
          for(int index =0; index < local; index++){
              // Example: LPAD(COD, 5, '0') loses its spaces, the first ( is at 4 and the first
              // comma at 8, so the three characters COD are copied after A.
              newColumn.append(column.charAt(index+5));
          }
          lpad.append(newColumn);
          newColumn = new StringBuffer(column.substring(posicaoFim));
          if(newColumn.indexOf("'") != -1){
              String ncolumn = newColumn.substring(newColumn.indexOf("'")+1).toString();
              System.out.println("coluna == " + column + " substring == " + ncolumn);
              if(ncolumn.indexOf("'") != -1) {
                  ncolumn = ncolumn.substring(0,ncolumn.indexOf("'"));
              }
              // When a quoted pad follows, the ) closing RTRIM is added here, so the example ends
              // as LPAD(RTRIM(A.COD),5,'0').
              lpad.append(")");
          } 
          lpad.append(column.substring(posicaoFim));
          }
      } else {
          lpad.append("A."+column); 
      }
      return lpad.toString();
  }
  
  @Override
  public String retornaColuna(String column){
      StringBuffer newColumn = new StringBuffer();
      column  = column.replaceAll(";",",");
      
      // Same LPAD parsing as parseColuna without the prefix: LPAD(COD;5;'0') gives COD, and a
      // plain name is returned as given after the semicolon swap.
      if(column.charAt(0) == 'L'  && column.charAt(1)  == 'P'  && column.charAt(2)  == 'A'  && column.charAt(3)  == 'D'){
        //Retirar espaços
        column = column.replaceAll(" ","");
        //Valor da posi\u00E7\u00E3o do primeiro "," 
        int posicaoFim = column.indexOf(",");
        //Valor da posi\u00E7\u00E3o do primeiro "("
        int posicaoIni = column.indexOf("(");
        //Retirar do LPAD a quantidade do tamanho de caracteres
        int local = posicaoFim - posicaoIni-1 ;
        //Pega a coluna sem o LPAD
        for(int index =0; index < local; index++){
            newColumn.append(column.charAt(index+5));
        }
    }else{
        newColumn.append(column);
    }
    return newColumn.toString();
  }
    @Override
    protected void executaDDL(String ddlSQL) {
        Statement stmt = null;
    
        try {
            try {
                // Each DDL runs on a new Statement. An SQLException is printed with the statement
                // text and wrapped in PersistenciaException, and the remove methods and
                // criaChavePrimaria read its cause back as the SQLException.
                stmt = _conexao.createStatement(-1);
                stmt.execute(ddlSQL);
            }catch(SQLException ex) {
                System.out.println("============================ ERRO SQL \r\n " + ddlSQL);
                ex.printStackTrace();
                System.out.println("============================");
                throw new PersistenciaException(ex);
            }
        } finally {
            try {
                // DbUtils.close skips a null statement, which is what remains when createStatement
                // itself failed.
                DbUtils.close(stmt);
            } catch (Exception e) {
                throw new PersistenciaException(e);
            }
        }
    }

    /**
     * Holds one line number and the source key values found by the foreign-key check; its
     * constructor is private, so only code inside this class creates instances.
     */
    class ValoresFK {
      private Long _numeroLinha;
      private Object[] _colunas;
      
      private ValoresFK(long linha, Object[] col) {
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
    /**
     * Holds one line number and the reported column values of a duplicated primary key, built only
     * by verificaErrosCriacaoChavePrimaria.
     */
    class ValoresPK {
        private Long _numeroLinha;
        private Object[] _colunas;
        
        private ValoresPK(long linha, Object[] col) {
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

    /**
     * Retorna true se a tabela n\u00E3o possuir colunas definidas; nesse caso os tipos de dados
     * s\u00E3o obtidos dos campos do formato do arquivo.
     */
    private boolean verificaTipoComandoInsert(Tabela tabela) {
        if(tabela.getColunaCount() == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void inicializaTabelaRepositorio(Arquivo arquivo) throws PersistenciaException {

        // Order matters: the types come first, then the drops and the truncate, then the
        // statement. The primary key stays dropped until criaChavePrimaria adds it back, so rows
        // with repeated keys can be inserted and listed afterwards.
        Tabela tabela = arquivo.getTabela();
        // Kept only for armazenaLinha's error log.
        _nomeTabela = tabela.getNome();

        //Inicializa\u00E7\u00E3o dos tipos de dados das colunas
        inicializaTipoDadoColunasArquivo(arquivo);

        // Drops any existing auxiliary table
        if (tabela.getTabelaAuxiliar() != null){
            // removeTabela tolerates an auxiliary table that does not exist yet.
            removeTabela(tabela.getTabelaAuxiliar());
        }
        
        //Remove a chave primaria da tabela
        removeChavePrimaria(tabela.getNome());

        //Limpa a tabela pois pode j\u00E1 possuir dados inseridos
        limpaTabela(tabela.getNome());
        
         // Prepared only after the table is emptied; it stays open for every armazenaLinha call
         // until a close method runs.
         _pstmtImportacaoImportacaLinha = _conexao.createPreparedStatement(createInsertSQL(arquivo), 1);
    }
    
    @Override
    public void finalizaRespositorioControle() throws PersistenciaException {
        try {
            // Same close as processamentoAposCargaArquivo; JDBC gives closing an already closed
            // statement no further effect, so calling both adds nothing.
            if(_pstmtImportacaoImportacaLinha != null) {
                _pstmtImportacaoImportacaLinha.close();
            }
        } catch(SQLException e) {
            throw new PersistenciaException("10029", new Object[] { e.getMessage() },e);
        }
    }
}
