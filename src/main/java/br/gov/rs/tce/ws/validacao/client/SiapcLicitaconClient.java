/*
 * Fetches CSV data from an HTTP web service and loads it into local database tables over a JDBC
 * connection, and keeps the last receipt of each entity in the remessas table. initialize must run
 * first, because every request URL starts with servicoUrl, which stays null until then. Each
 * fetch-and-load method first opens a Scanner on the response through getScannerFromUrl, then
 * clears its target rows and commits, then reads the first CSV line as the header and each later
 * line by column name into a PreparedStatement batch. It runs the batch, commits, and returns the
 * summed update counts from sumArray. Every method commits or rolls back on the caller's
 * connection, and SQLException is rethrown wrapped in RuntimeException.
 */
package br.gov.rs.tce.ws.validacao.client;

import br.gov.rs.tce.pad.modelo.ConstantesDC;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.Scanner;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every member is static, so servicoUrl is shared by all callers in the process.
 */
public class SiapcLicitaconClient {
	private static final Log log = LogFactory.getLog(SiapcLicitaconClient.class);

	/**
	 * A relative path, so new File resolves it against the process working directory.
	 */
	static final String ARQUIVO_PROPERTIES = "conf/pad.properties";
	static final String PROP_WSLICITACON = "ws-siapclicitacon.url";

	/**
	 * The same update both stores a receipt and clears it with nulls; the placeholders are receipt
	 * code, year, ATUAL, date, then the entity code in the where clause.
	 */
	static final String SQL_UPDATE_REMESSA = "update remessas set cd_recebimento = ?, ano_recebimento = ?, atual = ?, dt_recebimento = ? where cd_entidade = ?";
	/**
	 * The column order matters, because selectDadosUltimoRecebimento reads the result by positions
	 * 1 to 4.
	 */
	static final String SQL_SELECT_RECEBIMENTO = "select cd_recebimento, ano_recebimento, atual, dt_recebimento from remessas where cd_entidade = ?";

	static final String SQL_TRUNCATE_BVER_ENC_ULT_REC 		= "delete from bver_enc_ult_rec";
	static final String SQL_INSERT_BVER_ENC_ULT_REC 		= "insert into bver_enc_ult_rec (CD_CONTA_SG, CD_ORGAO, CD_UNIDADE, ISF, CD_FONTE_RECURSO, CD_RECURSO, NIVEL, VL_SALDO_ATUAL_CRE, VL_SALDO_ATUAL_DEV, CD_COMPL_RECURSO) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	static final String SQL_TRUNCATE_LICITACOES_ALL 		= "delete from licitacoes";
	/**
	 * The "_BUT" deletes keep the rows of the orgao bound to the placeholder and remove all
	 * others.
	 */
	static final String SQL_TRUNCATE_LICITACOES_ALL_BUT 	= "delete from licitacoes where cd_orgao != ?";
	static final String SQL_INSERT_LICITACOES 				= "insert into licitacoes (ANO_LICITACAO, NR_LICITACAO, CD_TIPO_MODALIDADE, CD_ORGAO) values (?, ?, ?, ?)";
	/**
	 * Rebuilds licitacoes for one orgao from the distinct tender keys found among its winner rows.
	 */
	static final String SQL_INSERT_LICITACOES_FROM_VENCEDORES = "insert into licitacoes (CD_ORGAO, ANO_LICITACAO, NR_LICITACAO, CD_TIPO_MODALIDADE) select distinct CD_ORGAO, ANO_LICITACAO, NR_LICITACAO, CD_TIPO_MODALIDADE from licitacoes_vencedores where cd_orgao = ?";
	
	static final String SQL_TRUNCATE_LICITACOES_VENC_ALL 			= "delete from licitacoes_vencedores";
	static final String SQL_TRUNCATE_LICITACOES_VENC_ALL_BUT 		= "delete from licitacoes_vencedores where cd_orgao != ?";
	static final String SQL_INSERT_LICITACOES_VENC 					= "insert into licitacoes_vencedores (CD_ORGAO, ANO_LICITACAO, NR_LICITACAO, CD_TIPO_MODALIDADE, VENC_CNPJ_CPF, VENC_TP_PESSOA, TP_VENCEDOR) values (?, ?, ?, ?, ?, ?, ?)";

	static final String SQL_TRUNCATE_CONTRATOS_ALL 			= "delete from contratos";
	static final String SQL_TRUNCATE_CONTRATOS_ALL_BUT 		= "delete from contratos where cd_orgao != ?";
	static final String SQL_INSERT_CONTRATOS 				= "insert into contratos (ANO_CONTRATO, NR_CONTRATO, TP_INSTRUMENTO, ANO_LICITACAO, NR_LICITACAO, CD_TIPO_MODALIDADE, CD_ORGAO) values (?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * Each delete covers only its own two variable names, so loading ASPS values leaves FUNDEB
	 * values in place and the other way round.
	 */
	static final String SQL_TRUNCATE_VALORES_SIA_ASPS 		= "delete from VALORES_SIA where variavel in ('VL_RECEITA_ASPS', 'VL_APLIC_ASPS')";
	static final String SQL_TRUNCATE_VALORES_SIA_FUNDEB		= "delete from VALORES_SIA where variavel in ('VL_RECEITA_FUNDEB', 'VL_APLIC_FUNDEB')";
	static final String SQL_INSERT_VALORES_SIA 				= "insert into VALORES_SIA (ANO, CD_RECEBIMENTO, VARIAVEL, VALOR) values (?, ?, ?, ?)";
	
	/**
	 * Format of the DT_RECEBIMENTO column; a value such as "2020-03-15" parses to that calendar
	 * day.
	 */
	static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Stored when a VALOR cell yields no number.
	 */
	static final BigDecimal BIG_ZERO = new BigDecimal(0);

	/**
	 * The base is joined directly to paths like "q/siapc.recebimento/...", so the configured value
	 * needs its trailing slash.
	 */
	static String servicoUrl = null;

	/**
	 * If the properties file or key is missing, getProperty returns null and servicoUrl stays
	 * null.
	 */
	public static void initialize() {
		servicoUrl = carregaConfigUrl();
	}

	/**
	 * Asks for at most one receipt with limit=1 and sends runtime details as query parameters.
	 * Returns a Recebimento when the response holds a header plus one row, and null when it is
	 * empty or holds only a header.
	 */
	public static Recebimento buscaUltimoRecebimento(int cdEntidade, int exercicio, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.recebimento/" + cdEntidade + "/" + exercicio + ".csv?limit=1";
		
		// envia ao webservice informações do ambiente e da versão do PAD
		urlCompleta += "&java.version="+ URLEncoder.encode(System.getProperty("java.version")) 
		+ "&os.name="+ URLEncoder.encode(System.getProperty("os.name"))
		+ "&os.version="+ URLEncoder.encode(System.getProperty("os.version"))
		+ "&versaoPad="+ URLEncoder.encode(ConstantesDC.VERSAO_PAD)
		+ "&charset="+ URLEncoder.encode( Charset.defaultCharset().toString() )
		+ "&locale="+ URLEncoder.encode( Locale.getDefault().toString() );

		log.info("buscaUltimoRecebimento: url: " + urlCompleta);
		try {
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);

			Scanner scan = getScannerFromUrl(urlCompleta);

			int i = 0;
			Recebimento rec = null;
			CsvReader csvr = null;
			while(scan.hasNext()) {
				String line = scan.nextLine();
				if(i==0) {
					csvr = new CsvReader(line);
				} else if(i == 1) {
					csvr.readLine(line);

					int cdRecebimento = csvr.getInt("CD_RECEBIMENTO");
					int anoRecebimento = csvr.getInt("ANO");
					String atual = csvr.getString("ATUAL");
					// The text is parsed as yyyy-MM-dd and turned into a java.sql.Date from its
					// epoch millis; a bad date raises ParseException, which is rethrown below as
					// RuntimeException.
					Date dtRecebimento = new Date(df.parse(csvr.getString("DT_RECEBIMENTO")).getTime());
					log.info("buscaUltimoRecebimento: " +
							"cdRecebimento=" + cdRecebimento + " ; " +
							"anoRecebimento=" + anoRecebimento + " ; " +
							"atual=" + atual + " ; " +
							"dtRecebimento=" + dtRecebimento);

					rec = new Recebimento(cdRecebimento, anoRecebimento, atual, dtRecebimento);
				} else if(i > 1) {
					scan.close();
					throw new IllegalStateException("i > 1 [" + i + "]");
				}
				i++;
			}
			scan.close();
			
			// Here i counts lines read: 2 means header plus one row, so rec is set; 0 or 1 means
			// no earlier receipt.
			if(i > 1) {
				return rec;
			} else {
				log.info("Entidade não possui entrega anterior");
				return null;
			}
		} catch (ParseException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Exactly one remessas row must match the entity; any other count rolls back and throws.
	 * commit and rollback need auto-commit off, because JDBC throws SQLException for them in
	 * auto-commit mode, and that is wrapped here.
	 */
	public static void atualizaRemessa(int cdEntidade, Recebimento rec, Connection conn) {
		try {
			PreparedStatement ps = conn.prepareStatement(SQL_UPDATE_REMESSA);
			ps.setInt(1, rec.getCdRecebimento());
			ps.setInt(2, rec.getAnoRecebimento());
			ps.setString(3, rec.getAtual());
			// Rebuilds a java.sql.Date from the stored value's epoch millis for setDate.
			ps.setDate(4, new Date(rec.getDtRecebimento().getTime()));
			ps.setInt(5, cdEntidade);
			int count = ps.executeUpdate();
			if(count != 1) {
				conn.rollback();
				throw new RuntimeException("count != 1 [" + count + "]");
			}
			conn.commit();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Writes nulls into the four receipt columns of the entity's row, with the same one-row rule,
	 * rollback and commit as atualizaRemessa.
	 */
	public static void limpaDadosUltimoRecebimento(int cdEntidade, Connection conn) {
		try {
			PreparedStatement ps = conn.prepareStatement(SQL_UPDATE_REMESSA);
			ps.setObject(1, null);
			ps.setObject(2, null);
			ps.setObject(3, null);
			ps.setDate(4, null);
			ps.setInt(5, cdEntidade);
			int count = ps.executeUpdate();
			if(count != 1) {
				conn.rollback();
				throw new RuntimeException("count != 1 [" + count + "]");
			}
			conn.commit();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Returns null in three cases: no row for the entity, a null ATUAL, or more than one row. If
	 * the entity has two rows, the first one is read but null is still returned.
	 */
	public static Recebimento selectDadosUltimoRecebimento(int cdEntidade, Connection conn) {
		try {
			PreparedStatement ps = conn.prepareStatement(SQL_SELECT_RECEBIMENTO);
			ps.setInt(1, cdEntidade);
			ResultSet rs = ps.executeQuery();
			Recebimento rec = null;
			if(rs.next()) {
				String atual = rs.getString(3);
				// A null ATUAL is how limpaDadosUltimoRecebimento marks a cleared receipt, so it
				// counts as no receipt.
				if(atual == null) return null;
				int cdRecebimento = rs.getInt(1);
				int anoRecebimento = rs.getInt(2);
				Date dtRecebimento = rs.getDate(4);

				rec = new Recebimento(cdRecebimento, anoRecebimento, atual, dtRecebimento);
			} else {
				log.warn("Nenhuma linha retornada...");
				return null;
			}
			if(rs.next()) {
				log.warn("Mais de 1 linha retornada...");
				return null;
			}
			rs.close();
			ps.close();
			return rec;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Loads the previous year's closing balances. The fetch comes first, so a non-200 response
	 * throws before anything is deleted. The delete is then committed on its own, so an error in a
	 * later row leaves the table empty.
	 */
	public static long buscaBalVerEncECarrega(int cdEntidade, int exercicioAnterior, Connection conn)
			throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.balver_enc/" + cdEntidade + "/" + exercicioAnterior + ".csv";
		
		log.info("buscaBalVerEncECarrega: url: " + urlCompleta);

		String line = null;
		int i = 0;
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
			
			Statement s = conn.createStatement();
			int count = s.executeUpdate(SQL_TRUNCATE_BVER_ENC_ULT_REC);
			log.info("truncate: count==" + count);
			conn.commit();

			// Only used in the final log line; it stays -1 when the response has no lines.
			int nrCols = -1;
			PreparedStatement ps = conn.prepareStatement(SQL_INSERT_BVER_ENC_ULT_REC);
			CsvReader csvr = null;
			while(scan.hasNext()) {
				line = scan.nextLine();
				if(i == 0) {
					csvr = new CsvReader(line);
					nrCols = csvr.getColsLength();
				} else if(i > 0) {
					csvr.readLine(line);

					BigDecimal cdContaSg = csvr.getBigDecimal("CD_CONTA_SG");
					int cdOrgao = csvr.getInt("CD_ORGAO");
					int cdUnidade = csvr.getInt("CD_UNIDADE");
					String indicadorSuperavit = csvr.getString("ISF");
					if(!("S".equals(indicadorSuperavit) || "N".equals(indicadorSuperavit))) {
					}
					int cdFonteRecurso = csvr.getInt("CD_FONTE_RECURSO");
					int cdRecurso = csvr.getInt("CD_RECURSO");
					String nivel = csvr.getString("NIVEL");
					double vlSaldoCredor = csvr.getDouble("VL_SALDO_ATUAL_CRE");
					double vlSaldoDevedor = csvr.getDouble("VL_SALDO_ATUAL_DEV");
					
					// CD_COMPL_RECURSO is optional; when the header lacks it, the inserted value
					// is 0.
					int cdComplRecurso = 0;
					if(csvr.hasColumnName("CD_COMPL_RECURSO")) {
						cdComplRecurso = csvr.getIntegerOrDefault("CD_COMPL_RECURSO", cdComplRecurso);
					}

					ps.setBigDecimal(1, cdContaSg); 
					ps.setInt(2, cdOrgao);
					ps.setInt(3, cdUnidade);
					ps.setString(4, indicadorSuperavit);
					ps.setInt(5, cdFonteRecurso);
					ps.setInt(6, cdRecurso);
					ps.setString(7, nivel);
					ps.setDouble(8, vlSaldoCredor);
					ps.setDouble(9, vlSaldoDevedor);
					ps.setInt(10, cdComplRecurso);
					
					// Rows are only batched here and reach the database together after the whole
					// response has been read.
					ps.addBatch();
				}
				i++;
			}
			scan.close();
			
			int[] counts = ps.executeBatch();
			conn.commit();
	
			// The total is the sum of the counts the driver reports for each batched insert.
			long updateCount = sumArray(counts);
			log.info("rows==" + i + " ; nrCols==" + nrCols + " ; updateCount==" + updateCount);
	
			return updateCount;
		} catch(RuntimeException e) {
			log.warn("Erro linha [#" + i + "] [" + line + "]", e);
			throw e;
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}

	}

	@Deprecated
	public static long buscaLicitacoesECarrega(int cdEntidade, boolean truncateAll, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.licitacoes/" + cdEntidade + ".csv";

		log.info("buscaLicitacoesECarrega:: url: " + urlCompleta);
		
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
	
			// Without truncateAll, existing rows stay and the new rows are appended.
			int count = -1;
			if(truncateAll) {
				Statement s = conn.createStatement();
				count = s.executeUpdate(SQL_TRUNCATE_LICITACOES_ALL);
				log.debug("truncate: count==" + count);
				conn.commit();
			}
	
			int i = 0;

			PreparedStatement ps = conn.prepareStatement(SQL_INSERT_LICITACOES);
			while(scan.hasNext()) {
				String line = scan.nextLine();
	
				String[] cols = line.split(",");
				if(i > 0) { // 1a. linha é cabeçalho
					int ano = Integer.parseInt(cols[0]);
					BigDecimal nrLicitacao = new BigDecimal(cols[1]);
					String cdTipoModalidade = cols[2];
	
					ps.setInt(1, ano);
					ps.setBigDecimal(2, nrLicitacao);
					ps.setString(3, cdTipoModalidade);
					ps.setInt(4, cdEntidade);
					
					ps.addBatch();
				}
				i++;
			}
			scan.close();
			
			int[] counts = ps.executeBatch();
			conn.commit();
	
			long updateCount = sumArray(counts);
			log.info("rows==" + i + " ; updateCount==" + updateCount);
	
			return updateCount;
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}

	}

	/**
	 * Loads tender winners for the entity, then rebuilds licitacoes from them with the same
	 * truncateAll flag.
	 */
	public static long buscaLicitacoesVencedoresECarrega(int cdEntidade, boolean truncateAll, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.licitacoes_vencedores.csv?cd_orgao=" + cdEntidade;

		log.info("buscaLicitacoesVencedoresECarrega:: url: " + urlCompleta);
		
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
			
			int count = -1;
			if(truncateAll) {
				Statement s = conn.createStatement();
				count = s.executeUpdate(SQL_TRUNCATE_LICITACOES_VENC_ALL);
				log.debug("truncate: count==" + count);
				conn.commit();
			}
	
			int i = 0;
			PreparedStatement ps = conn.prepareStatement(SQL_INSERT_LICITACOES_VENC);
			CsvReader csvr = null;
			while(scan.hasNext()) {
				String line = scan.nextLine();
				
				if(i == 0) {
					csvr = new CsvReader(line);
				} else if(i > 0) {
					csvr.readLine(line);

					int ano = csvr.getInt("ANO_LICITACAO");
					BigDecimal nrLicitacao = csvr.getBigDecimal("NR_LICITACAO");
					String cdTipoModalidade = csvr.getString("CD_TIPO_MODALIDADE");
					BigDecimal nrDocumento = null;
					String tpPessoaCredor = null;
					
					String tpVencedor = csvr.getString("TP_VENCEDOR");
					String nrDocumentoStr = csvr.getString("LIC_VENCEDOR_NR_DOC");
					// An empty document leaves both document and person type null. Otherwise type
					// "F" maps to "01" and any other value to "02"; for example a row with "123"
					// and "J" stores 123 and "02".
					if(!"".equals(nrDocumentoStr)) {
						nrDocumento = new BigDecimal(nrDocumentoStr);
						String tpPessoaLic = csvr.getString("LIC_VENCEDOR_TP_DOC");
						tpPessoaCredor = "F".equals(tpPessoaLic) ? "01" : "02";
					}

					ps.setInt(1, cdEntidade);
					ps.setInt(2, ano);
					ps.setBigDecimal(3, nrLicitacao);
					ps.setString(4, cdTipoModalidade);
					ps.setBigDecimal(5, nrDocumento);
					ps.setString(6, tpPessoaCredor);
					ps.setString(7, tpVencedor);

					ps.addBatch();
				}
				i++;
			}
			scan.close();
			
			int[] counts = ps.executeBatch();
			conn.commit();
	
			long updateCount = sumArray(counts);
			log.info("rows==" + i + " ; updateCount==" + updateCount);
	
			// Runs after the commit above, so its insert-select reads the winner rows just loaded.
			atualizaLicitacoesOrigemVencedores(cdEntidade, truncateAll, conn);
			
			return updateCount;
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}

	}
	
	/**
	 * With truncateAll, every licitacoes row is deleted and committed first. In both cases the
	 * distinct tender keys of the entity's winners are inserted and committed.
	 */
	public static void atualizaLicitacoesOrigemVencedores(int cdEntidade, boolean truncateAll, Connection conn) {
		try {
			if(truncateAll) {
				Statement s = conn.createStatement();
				int count = s.executeUpdate(SQL_TRUNCATE_LICITACOES_ALL);
				log.debug("truncate: count==" + count);
				conn.commit();
			}

			PreparedStatement ps = conn.prepareStatement(SQL_INSERT_LICITACOES_FROM_VENCEDORES);
			ps.setInt(1, cdEntidade);
			int count = ps.executeUpdate();
			
			log.info("atualizaLicitacoesOrigemVencedores: count==" + count);

			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads contracts for the entity; the year and number of the linked tender may be empty and
	 * are then stored as null.
	 */
	public static long buscaContratosECarrega(int cdEntidade, boolean truncateAll, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.contratos/" + cdEntidade + ".csv";

		log.info("buscaContratosECarrega:: url: " + urlCompleta);
		
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
			
			int count = -1;
			if(truncateAll) {
				Statement s = conn.createStatement();
				count = s.executeUpdate(SQL_TRUNCATE_CONTRATOS_ALL);
				log.debug("truncate: count==" + count);
				conn.commit();
			}
	
			int i = 0;

			PreparedStatement ps = conn.prepareStatement(SQL_INSERT_CONTRATOS);
			CsvReader csvr = null;
			while(scan.hasNext()) {
				String line = scan.nextLine();

				if(i == 0) {
					csvr = new CsvReader(line);
				} else if(i > 0) {
					csvr.readLine(line);
					int anoContrato = csvr.getInt("ANO_CONTRATO");
					BigDecimal nrContrato = csvr.getBigDecimal("NR_CONTRATO");
					String tpInstrumento = csvr.getString("TP_INSTRUMENTO");
					Integer anoLicitacao = csvr.getIntegerOrDefault("ANO_LICITACAO", null);
					BigDecimal nrLicitacao = csvr.getBigDecimalOrDefault("NR_LICITACAO", null);
					String cdTipoModalidade = csvr.getString("CD_TIPO_MODALIDADE");
					
					ps.setInt(1, anoContrato);
					ps.setBigDecimal(2, nrContrato);
					ps.setString(3, tpInstrumento);
					// setInt takes a primitive, so unboxing a null Integer would throw
					// NullPointerException; setNull with Types.INTEGER is used instead.
					if(anoLicitacao != null ) {
						ps.setInt(4, anoLicitacao);
					} else {
						ps.setNull(4, Types.INTEGER);
					}
					ps.setBigDecimal(5, nrLicitacao);
					
					ps.setString(6, cdTipoModalidade); 
					ps.setInt(7, cdEntidade);
					
					ps.addBatch();
				}
				i++;
			}
			scan.close();
			
			int[] counts = ps.executeBatch();
			conn.commit();
	
			long updateCount = sumArray(counts);
			log.info("rows==" + i + " ; updateCount==" + updateCount);
	
			return updateCount;
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}

	}	
	
	/**
	 * Runs the ASPS load and then the FUNDEB load, each with its own fetch, delete and commit, and
	 * adds their row counts. If FUNDEB fails, the ASPS rows are already committed.
	 */
	public static long buscaValoresSiaECarrega(int cdEntidade, int ano, Connection conn) throws IOException {
		return buscaValoresAspsECarrega(cdEntidade, ano, conn) + buscaValoresFundebECarrega(cdEntidade, ano, conn);
	}	

	public static long buscaValoresAspsECarrega(int cdEntidade, int ano, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.valores_asps.csv?cd_orgao=" + cdEntidade + "&ano=" + ano;

		log.info("buscaValoresAspsECarrega:: url: " + urlCompleta);
		
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
			// The delete runs only after the HTTP request has returned 200, and it is committed
			// before any insert.
			deleteAllValoresAsps(conn);
			return carregaValoreSia(scan, conn);
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	public static long buscaValoresFundebECarrega(int cdEntidade, int ano, Connection conn) throws IOException {
		String urlCompleta = servicoUrl + "q/siapc.valores_fundeb.csv?cd_orgao=" + cdEntidade + "&ano=" + ano;

		log.info("buscaValoresFundebECarrega:: url: " + urlCompleta);
		
		try {
			Scanner scan = getScannerFromUrl(urlCompleta);
			deleteAllValoresFundeb(conn);
			return carregaValoreSia(scan, conn);
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Shared by the ASPS and FUNDEB loads, which must clear their own variable group before
	 * calling it. Reads the header and then ANO, CD_RECEBIMENTO, VARIAVEL and VALOR from each row,
	 * closes the Scanner, runs one batch and commits.
	 */
	public static long carregaValoreSia(Scanner scan, Connection conn) throws IOException, SQLException {
		
		int i = 0;

		PreparedStatement ps = conn.prepareStatement(SQL_INSERT_VALORES_SIA);
		CsvReader csvr = null;
		while(scan.hasNext()) {
			String line = scan.nextLine();

			if(i == 0) {
				csvr = new CsvReader(line);
			} else {
				csvr.readLine(line);
				
				int anoRemessa = csvr.getInt("ANO");
				int cdRecebimento = csvr.getInt("CD_RECEBIMENTO");
				String variavel = csvr.getString("VARIAVEL");

				BigDecimal valor = csvr.getBigDecimalOrDefault("VALOR", BIG_ZERO);
				
				ps.setInt(1, anoRemessa);
				ps.setInt(2, cdRecebimento);
				ps.setString(3, variavel);
				ps.setBigDecimal(4, valor);

				ps.addBatch();
			}
			i++;
		}
		scan.close();
		
		int[] counts = ps.executeBatch();
		conn.commit();

		long updateCount = sumArray(counts);
		log.info("rows==" + i + " ; updateCount==" + updateCount);

		return updateCount;
	}

	
	/**
	 * Deletes only the two ASPS variables and commits.
	 */
	public static void deleteAllValoresAsps(Connection conn) {
		try {
			Statement s = conn.createStatement();
			int count = s.executeUpdate(SQL_TRUNCATE_VALORES_SIA_ASPS);
			log.info("truncate: count==" + count);
			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Deletes only the two FUNDEB variables and commits.
	 */
	public static void deleteAllValoresFundeb(Connection conn) {
		try {
			Statement s = conn.createStatement();
			int count = s.executeUpdate(SQL_TRUNCATE_VALORES_SIA_FUNDEB);
			log.info("truncate: count==" + count);
			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Clears both groups as two separate commits.
	 */
	public static void deleteAllValoresSia(Connection conn) {
		deleteAllValoresAsps(conn);
		deleteAllValoresFundeb(conn);
	}
	
	/**
	 * Leaves only the given entity's tenders and commits.
	 */
	public static void deleteAllLicitacoesButEntidade(int cdEntidade, Connection conn) {
		try {
			PreparedStatement s = conn.prepareStatement(SQL_TRUNCATE_LICITACOES_ALL_BUT);
			s.setInt(1, cdEntidade);
			int count = s.executeUpdate();
			log.debug("deleteAllLicitacoesButEntidade: count==" + count);
			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Leaves only the given entity's winner rows and commits.
	 */
	public static void deleteAllLicitacoesVencedoresButEntidade(int cdEntidade, Connection conn) {
		try {
			PreparedStatement s = conn.prepareStatement(SQL_TRUNCATE_LICITACOES_VENC_ALL_BUT);
			s.setInt(1, cdEntidade);
			int count = s.executeUpdate();
			log.debug("deleteAllLicitacoesVencedoresButEntidade: count==" + count);
			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * Leaves only the given entity's contracts and commits.
	 */
	public static void deleteAllContratosButEntidade(int cdEntidade, Connection conn) {
		try {
			PreparedStatement s = conn.prepareStatement(SQL_TRUNCATE_CONTRATOS_ALL_BUT);
			s.setInt(1, cdEntidade);
			int count = s.executeUpdate();
			log.debug("deleteAllContratosButEntidade: count==" + count);
			conn.commit();
		} catch(SQLException e) {
			log.warn(e);
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Sends a GET request, the HttpURLConnection default. Any status other than 200 raises
	 * RuntimeException rather than IOException. The Scanner decodes with the platform default
	 * charset, and closing it also closes the response stream.
	 */
	static Scanner getScannerFromUrl(String url) throws IOException {
		URL servico = new URL(url);
		HttpURLConnection urlconn = (HttpURLConnection) servico.openConnection();
		urlconn.connect();
		
		int responseCode = urlconn.getResponseCode();
		if(responseCode != HttpURLConnection.HTTP_OK) {
			throw new RuntimeException("responseCode != 200 [" + responseCode + "]");
		}
		
		InputStream is = urlconn.getInputStream();
		return new Scanner(is);
	}

	private static String carregaConfigUrl() {
		return getProperty(ARQUIVO_PROPERTIES, PROP_WSLICITACON);
	}

	/**
	 * Any failure, such as a missing file, is printed and yields null; a missing key also yields
	 * null.
	 */
	private static String getProperty(String arquivo, String property) {
		String url = null;
		try {
			File file = new File(arquivo);
			InputStream is = new FileInputStream(file);
			Properties props = new Properties();
			props.load(is);
			url = props.getProperty(property);
			is.close();
			props.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Uses a long accumulator so large batches cannot overflow an int; for example {1, 1, 1} gives
	 * 3.
	 */
	static long sumArray(int[] arr) {
		long ret = 0;
		for(int i : arr) ret += i;
		return ret;
	}
	
	/**
	 * An empty string gives null, and so does an unparseable one after a warning: "42" gives 42,
	 * "12a" gives null. Integer.parseInt also throws NumberFormatException on null, so null input
	 * gives null too.
	 */
	static Integer getIntegerOrNull(String s) {
		if("".equals(s)) return null;
		try {
			return Integer.parseInt(s);
		} catch(NumberFormatException e) {
			log.warn("getIntegerOrNull: " + e);
			return null;			
		}
	}
	
	/**
	 * An empty string gives null; "1.50" gives 1.50 with scale 2; text that is not a number is
	 * logged and gives null.
	 */
	static BigDecimal getBigDecimalOrNull(String s) {
		if("".equals(s)) return null;
		try {
			return new BigDecimal(s);
		} catch(NumberFormatException e) {
			log.warn("getBigDecimalOrNull: " + e);
			return null;			
		}
	}
	
}
