package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements
		ContasModule {

	/** Registro de logging **/
	private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
	@Override
	public void updateContasRemessa(final ViewObject contasRemessaVO,
			final Remessa remessa, final List<ContasRemessaBean> rows) {
		try {
			final Iterator<ContasRemessaBean> i = rows.iterator();
			while (i.hasNext()) {
				// The element is taken as Object so a list filled through an unchecked cast with
				// other types is rejected with IllegalArgumentException, not ClassCastException.
				final Object obj = i.next();
				// Se o objeto recuperado da lista não foi do tipo
				// ContaRemessaBean
				// dispara uma exceção
				if (!(obj instanceof ContasRemessaBean)) {
					throw new IllegalArgumentException(
							"Este método suporta apenas instancia de ContaRemessaBean como argumento na lista");
				} else {
					final ContasRemessaBean cr = (ContasRemessaBean) obj;
					// The key is built from the remessa code and entity plus the bean's mes, tipo,
					// conta and recurso. Beans with no matching row are skipped silently.
					final Key rowKey = generateContasRemessaKey(remessa, cr);
					// Retorna a linha correspondente a chave primária gerada
					final Row row = contasRemessaVO.getRow(rowKey);
					// Se a linha for encontrada atualiza o VlrContabilAnt e
					// VlrAjuste
					if (row != null) {
						// Changes stay pending in the transaction because this method does not
						// commit. VlrContabilAnt is always reset to 0 whenever the row is found.
						row.setAttribute("VlrAjuste", cr.getVlrAjuste());
						row.setAttribute("VlrContabilAnt", Integer.valueOf(0));
					}
				}
			}
		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		}
	}

	/**
	 * Gera uma chave primária a partir da remessa e ContasRemessaBean fornecidos no processo
	 * @param remessa a remessa que possui o identificador para uma chave primária
	 * @param cr o ContasRemessaBean que será utilizado na criação de chave primaria
	 * @return a chave primaria gerada utilizando a remessa e o ContasRemessaBean
	 */
	private Key generateContasRemessaKey(final Remessa remessa, final ContasRemessaBean cr) {
		return ContasRemessaImpl.createPrimaryKey(remessa.getCdRemessa(),
				cr.getMes(), cr.getTipo(), remessa.getCdEntidade(),
				cr.getConta(), cr.getCdRecurso());
	}
	
	@Override
	public void insereContasRemessa(final Remessa remessa, 
			final List<ContasRemessaBean> contasSelecao,
			final IdentificadorConta identificadorConta)
			throws PersistenciaException {
			
		ViewObject contasRemessaVO = null;
		if (contasSelecao == null) {
			throw new IllegalArgumentException(
					"Argumento contasSelecao não pode ser nulo.");
		}
		try {
			contasRemessaVO = createViewObject("InsereContasRemessaVO",
					"br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");

			// Inicia assumindo que nenhuma conta da remessa foi
			// incluída manualmente.
			boolean temContaManual = false;

			final Iterator<ContasRemessaBean> i = contasSelecao.iterator();
			while (i.hasNext()) {
				final ContasRemessaBean cr = i.next();
				// The view is queried only once, filtered by the tipo of the first bean. Every
				// later bean is inserted into that same view, so all beans in the list are
				// expected to share one tipo.
				if (!contasRemessaVO.isExecuted()) {
					log.info("insereContasRemessa[tipo=" + cr.getTipo() + "]");
					contasRemessaVO.setWhereClauseParam(0, cr.getTipo());
					contasRemessaVO.executeQuery();
				}			
				insereContaRemessa(contasRemessaVO, remessa, cr, identificadorConta);

				// Se alguma conta não for automática
				// altera temContaManual para true.
				if (!temContaManual && cr.getAutomatica().equals("N")) {
					temContaManual = true;
				}
			}
			// All inserts are committed together at the end. A JboException before this point
			// leaves the pending rows uncommitted, because this method issues no rollback.
			getTransaction().commit();
			contasRemessaVO.getRowCount();

		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (contasRemessaVO != null) {
				contasRemessaVO.remove();
			}
		}
	}



	@Override
	public boolean verificaTipoContasRemessa(final Integer tipoConta)
			throws PersistenciaException {
		boolean achou = false;
		ViewObject voVerifica = null;
		if (tipoConta != null) {
			try {
				voVerifica = createViewObjectFromQueryStmt(
						"VerificaTiposContasView",
						"Select count(*) quantidade from contas_remessa where cd_tipo = ?");
				voVerifica.setWhereClauseParam(0, tipoConta);
				voVerifica.executeQuery();
				final Row row = voVerifica.next();
				if (row != null) {
					// The count is read as text and parsed, so the result works whatever numeric
					// type the driver returns for count(*). A null tipoConta skips the query and
					// returns false.
					final int qtd = Integer
							.parseInt("" + row.getAttribute("QUANTIDADE"));
					// Se a quantidade for maior que zero altera o boolean
					// achou para true
					achou = qtd > 0;
				}
				voVerifica.closeRowSet();
			} catch (final JboException e) {
				throw new PersistenciaException("10030",
						new Object[] { e.getMessage() }, e);
			} finally {
				if (voVerifica != null) {
					voVerifica.remove();
				}
			}
		}
		return achou;
	}
	

	/**
	 * These caches are static, so one value is shared by every instance of this module for the
	 * life of the class. They are filled once and never cleared here.
	 */
	private static String anoBiGrupoContas;
	


	private static String anoBiContasUC085;

	public void setAnoBiGrupoContas(final String anoBiGrupoContas) {
		ContasModuleImpl.anoBiGrupoContas = anoBiGrupoContas;
	}

	public void setAnoBiContasUC085(final String anoBiContasUC085) {
		ContasModuleImpl.anoBiContasUC085 = anoBiContasUC085;
	}

	/**
	 * retorna o anobi da tabela de grupo contas.
	 */
	@Override
	public String getAnoBiGrupoContas() {
		String anoBi = null;
		if (anoBiGrupoContas == null) {
			anoBi = createAnoBiGrupoContas();
			setAnoBiGrupoContas(anoBi);
		}
		return anoBiGrupoContas;

	}
	
	@Override
	public String getAnoBiContasUC085() {
		// Only createAnoBiContasUC085 sets the cache, so this method returns the stored value
		// after that call. When the cache is null, that call stores and returns the value.
		String anoBi = null;
		if (anoBiContasUC085 == null) {
			anoBi = createAnoBiContasUC085();
		}
		return anoBiContasUC085;

	}

	/**
	 * Verifica no banco de dados qual é o maior ANOBI da tabela Contas UC085
	 * que não ultrapassa o ANOBI da remessa.
	 * @return anobi
	 */
	public String createAnoBiContasUC085() {
		ViewObject voAnoBiRemessa = null;
		ViewObject voAnoBiContasUC085 = null;
		String anoBi = null;
		final TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);
		try {
			
			if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
				voAnoBiRemessa = createViewObjectFromQueryStmt("RemessaAnoBiVO",
				"select ltrim(rtrim(to_char(ano_exercicio)))||ltrim(rtrim(to_char(periodo_informacoes))) as anobi from remessas");
				voAnoBiContasUC085 = createViewObjectFromQueryStmt("GrupoContasAnoBiVO",
				"select to_char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ");
				
			} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
				voAnoBiRemessa = createViewObjectFromQueryStmt("RemessaAnoBiVO",
					"select ltrim(rtrim(char(ano_exercicio)))||ltrim(rtrim(char(periodo_informacoes))) as anobi from remessas");
				voAnoBiContasUC085 = createViewObjectFromQueryStmt("GrupoContasAnoBiVO",
				"select char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ");	
			} else {
				throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
			}			
			voAnoBiRemessa.executeQuery();
			final Row anoBiRemessaRow = voAnoBiRemessa.first();
			// The anobi is the exercise year text followed by the period text, for example 2015
			// and 3 giving "20153". Only the first row of remessas is read. A table with no rows
			// makes first() return null, and the next line then fails.
			anoBi = (String) anoBiRemessaRow.getAttribute(0);
			if (anoBi == null) {
				throw new PADRuntimeException("Ano e bimestre não localizados na remessa.");
			}
			// The concatenated text must parse as an integer, because it is compared numerically
			// as an upper bound. Non-numeric text throws NumberFormatException, which the
			// JboException handler does not catch.
			voAnoBiContasUC085.setWhereClauseParam(0, Integer.parseInt(anoBi));
			voAnoBiContasUC085.executeQuery();
			log.info(voAnoBiContasUC085.getQuery());
			anoBi = null;
			final Row anoBiGrupoContasRow = voAnoBiContasUC085.first();
			// max() returns a single row whose value is null when no anobi is less than or equal
			// to the bound, so that case is reported by the check that follows.
			anoBi = (String) anoBiGrupoContasRow.getAttribute(0);
			if (anoBi == null) {
				throw new PADRuntimeException("Ano e bimestre não localizados "
						+ "na tabela de contas do uc 085 desta versão do PAD.");
			}
		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (voAnoBiRemessa != null) {
				voAnoBiRemessa.remove();
			}
			if (voAnoBiContasUC085 != null) {
				voAnoBiContasUC085.remove();
			}

		}
		setAnoBiContasUC085(anoBi);
		return anoBiContasUC085;
	}
	
	/**
	 * Verifica no banco de dados qual é o maior ANOBI da tabela GrupoContas
	 * que não ultrapassa o ANOBI da remessa.
	 * @return anobi
	 */
	public String createAnoBiGrupoContas() {
		ViewObject voAnoBiRemessa = null;
		ViewObject voAnoBiGrupoContas = null;
		String anoBi = null;
		final TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);
		try {
			
			if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
				voAnoBiRemessa = createViewObjectFromQueryStmt("RemessaAnoBiVO",
				"select ltrim(rtrim(to_char(ano_exercicio)))||ltrim(rtrim(to_char(periodo_informacoes))) as anobi from remessas");
				voAnoBiGrupoContas = createViewObjectFromQueryStmt("GrupoContasAnoBiVO",
				"select to_char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ");
				
			} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
				voAnoBiRemessa = createViewObjectFromQueryStmt("RemessaAnoBiVO",
				"select ltrim(rtrim(char(ano_exercicio)))||ltrim(rtrim(char(periodo_informacoes))) as anobi from remessas");
				voAnoBiGrupoContas = createViewObjectFromQueryStmt("GrupoContasAnoBiVO",
				"select char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ");
				
			} else {
				throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
			}			
			voAnoBiRemessa.executeQuery();
			final Row anoBiRemessaRow = voAnoBiRemessa.first();
			anoBi = (String) anoBiRemessaRow.getAttribute(0);
			if (anoBi == null) {
				throw new PADRuntimeException("Ano e bimestre não localizados na remessa (2).");
			}
			voAnoBiGrupoContas.setWhereClauseParam(0, Integer.parseInt(anoBi));
			voAnoBiGrupoContas.executeQuery();
			anoBi = null;
			final Row anoBiGrupoContasRow = voAnoBiGrupoContas.first();
			anoBi = (String) anoBiGrupoContasRow.getAttribute(0);
			if (anoBi == null) {
				throw new PADRuntimeException("Ano e bimestre não localizados "
						+ "na tabela de contas desta versão do PAD.");
			}
		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (voAnoBiRemessa != null) {
				voAnoBiRemessa.remove();
			}
			if (voAnoBiGrupoContas != null) {
				voAnoBiGrupoContas.remove();
			}

		}
		setAnoBiGrupoContas(anoBi);
		return anoBiGrupoContas;

	}

	public StringBuffer montaSQLInsertSelecao(final String sqlBase,
			final Integer tipoConta) throws PersistenciaException,
			IllegalArgumentException {
		final StringBuffer retorno = new StringBuffer(60);
		ViewObject voContas = null;
		try {
			final StringBuffer whereIn = new StringBuffer();
			final StringBuffer whereNot = new StringBuffer();
			voContas = createViewObjectFromQueryStmt(
					"OrigemInsereContasRemessaVO",
					"Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao");

			voContas.setWhereClauseParam(0, tipoConta);
			// The anobi parameter comes from the cached value in getAnoBiGrupoContas. The first
			// call runs createAnoBiGrupoContas, and later calls reuse the cached result.
			voContas.setWhereClauseParam(1, getAnoBiGrupoContas());
			voContas.executeQuery();

			final TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);

			while (voContas.hasNext()) {
				final Row row = voContas.next();
				// Rows with SITUACAO "E" become exclusion patterns and every other situation
				// becomes an inclusion pattern. Each list opens with WHERE on its first entry, so
				// an empty list adds no clause at all.
				if ("E".equals(row.getAttribute("SITUACAO"))) {
					if (whereNot.length() != 0) {
						whereNot.append("\n AND ");
					} else {
						whereNot.append("\n WHERE ");
					}

					if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
						whereNot.append(" conta NOT LIKE '")
							.append(row.getAttribute("GRUPO_CONTA")).append("'");
					} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
						// Derby needs conta converted with char() before LIKE, while Oracle
						// applies LIKE to the column directly. GRUPO_CONTA is appended as written,
						// so any wildcard characters in it act as LIKE patterns.
						whereNot.append(" char(conta) NOT LIKE '")
							.append(row.getAttribute("GRUPO_CONTA")).append("'");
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
						whereIn.append(" conta LIKE '")
							.append(row.getAttribute("GRUPO_CONTA")).append("'");
					} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
						whereIn.append(" char(conta) LIKE '")
							.append(row.getAttribute("GRUPO_CONTA")).append("'");
					} else {
						throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
					}
					
				}
			}
			// If grupo_contas_padrao has no rows for this tipo and anobi, the base SQL is returned
			// unfiltered. Otherwise it is wrapped twice: the inner alias a keeps only accounts
			// matching some non-"E" group (joined by OR), and the outer alias b drops any matching
			// an "E" group (joined by AND).
			if (voContas.getRowCount() > 0) {
				retorno.append("SELECT * FROM ( ")
						.append(" SELECT * FROM ( ").append(sqlBase)
						.append(" ) a ").append(whereIn).append(" ) b ")
						.append(whereNot);
			} else {
				retorno.append(sqlBase);
			}
		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (voContas != null) {
				voContas.remove();
			}
		}
		return retorno;
	}

	@Override
	public void insereContasSelecao(final String sqlInsercao,
			final Remessa remessa, final Integer tipoConta,
			final Integer cdPlanilha, final IdentificadorConta identificadorConta,
			final ActionModeloListener listener)
					throws PersistenciaException {
		// This overload delegates with an empty parameter array, for SQL that has no placeholders.
		insereContasSelecao(sqlInsercao, new Integer[0], remessa, tipoConta, cdPlanilha, identificadorConta,
				listener);
	}
	
	@Override
	public void insereContrapartida(final String sqlInsercao, final Integer[] paramsSqlInsercao,
			final Remessa remessa, final Integer tipoConta, final Integer cdPlanilha,
			final IdentificadorConta identificadorConta, final ActionModeloListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("Listener nao pode ser nulo");
		}		

		if (identificadorConta == null) {
			throw new IllegalArgumentException(
					"O identificador da conta não pode ser nulo");
		}

		ViewObject contasRemessaContrapartidaVO = null;
		ViewObject voOrigem = null;

		if (paramsSqlInsercao == null) {
			throw new IllegalArgumentException(
					"É obrigatório informar um valor não nulo para o parametro ParamsSqlInsercao");
		}

		try {

			final StringBuffer sqlFinal = montaSQLInsertSelecao(sqlInsercao,
					tipoConta);

			voOrigem = createViewObjectFromQueryStmt(
					"InsereContasRemessaContrapartidaView", sqlFinal.toString());

			// The parameters are bound by position in the final SQL, so they must match the
			// placeholders in sqlInsercao. The wrapper adds only literal LIKE text and no
			// placeholders.
			for (int i = 0; i < paramsSqlInsercao.length; i++) {
				voOrigem.setWhereClauseParam(i, paramsSqlInsercao[i]);
			}

			if (!voOrigem.isExecuted()) {
				voOrigem.executeQuery();
			}

			contasRemessaContrapartidaVO = createViewObject(
					"InsertContasRemessaContrapartidaView",
					"br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaView");

			// Only where-clause parameter 0 (the tipo) is set on the target view, and it is never
			// executed here. Rows are only created and inserted.
			contasRemessaContrapartidaVO.setWhereClauseParam(0, tipoConta);
			// Each inserted row is marked automatic with status "S", and its adjustment value
			// starts at zero.
			final BigDecimal zero = new BigDecimal(0);
			while (voOrigem.hasNext()) {
				final Row linhaOrigem = voOrigem.next();
				final Row row = contasRemessaContrapartidaVO.createRow();
				row.setAttribute("CdRemessa", remessa.getCdRemessa());
				row.setAttribute("CdEntidade", remessa.getCdEntidade());
				row.setAttribute("CdTipo", tipoConta);
				row.setAttribute("CdPlanilha", cdPlanilha);
				row.setAttribute("CdContrapartida", linhaOrigem.getAttribute("CONTA"));
				row.setAttribute("CdRecurso", linhaOrigem.getAttribute("RECURSO"));
				// The source column MES is stored in CdSubfuncao.
				row.setAttribute("CdSubfuncao", linhaOrigem.getAttribute("MES"));
				row.setAttribute("Automatica", "S");
				row.setAttribute("Status", "S");
				row.setAttribute("VlrContabil", linhaOrigem.getAttribute("VALOR"));
				row.setAttribute("DsConta", linhaOrigem.getAttribute("DSCONTA"));
				row.setAttribute("IdentificadorConta", identificadorConta);
				row.setAttribute("TipoPlanilha", "0");
				row.setAttribute("VlrAjuste", zero);
				contasRemessaContrapartidaVO.insertRow(row);
			}

			getTransaction().commit();

		} catch (final JboException e) {
			// A JboException rolls back the whole batch, so either all rows are committed or none
			// are.
			getTransaction().rollback();
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (contasRemessaContrapartidaVO != null) {
				contasRemessaContrapartidaVO.remove();
			}
			if (voOrigem != null) {
				voOrigem.remove();
			}
		}
	}

	@Override
	public void insereRestosPagarRecursosEspecial(final String sqlInsercao, final Integer[] paramsSqlInsercao,
			final Remessa remessa, final Integer tipoConta, final Integer cdPlanilha,
			final ActionModeloListener listener) {
		ViewObject voOrigem = null;
		// voVerifica is never assigned here, so its cleanup has no effect.
		ViewObject voVerifica = null;
		if (paramsSqlInsercao == null) {
			throw new IllegalArgumentException(
					"É obrigatório informar um valor não nulo para o parametro ParamsSqlInsercao");
		}

		try {
			final StringBuffer sqlFinal = montaSQLInsertSelecao(sqlInsercao, tipoConta);
			voOrigem = createViewObjectFromQueryStmt("OrigemInsereContasRemessaVO", sqlFinal.toString());
			for (int i = 0; i < paramsSqlInsercao.length; i++) {
				voOrigem.setWhereClauseParam(i, paramsSqlInsercao[i]);
			}

			if (!voOrigem.isExecuted()) {
				voOrigem.executeQuery();
			}
			// The overload receiving the executed view does the inserting. This method only rolls
			// back on JboException and always removes the source view.
			insereRestosPagarRecursosEspecial(voOrigem, tipoConta, remessa, cdPlanilha);
		} catch (final JboException e) {
			getTransaction().rollback();
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (voOrigem != null) {
				voOrigem.remove();
			}
			if (voVerifica != null) {
				voVerifica.remove();
			}
		}
	}

	
	
}
