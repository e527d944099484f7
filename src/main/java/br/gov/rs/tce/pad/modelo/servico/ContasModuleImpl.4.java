package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {
	
	private static final Log log = LogFactory.getLog( ContasModuleImpl.class );

	/**
	 * Records one account of a remittance. If a row already exists under the same key, there are
	 * two cases. When both the incoming status and the stored Automatica flag are "N", the row is
	 * removed, so a deselected manual entry disappears. Any other combination is treated as a
	 * duplicate and fails.
	 */
	private void insereContaRemessa(ViewObject contasRemessaVO, Remessa remessa, ContasRemessaBean conta, IdentificadorConta identificadorConta) throws JboException {
		Key chave = generateContasRemessaKey(remessa, conta);
		Row linhaExistente = contasRemessaVO.getRow(chave);
		if( linhaExistente != null ){
			// Status is written to the existing row before the exception, so the change stays
			// pending in the view object unless the transaction is rolled back.
			if( !conta.getStatus().equals("N") || !linhaExistente.getAttribute("Automatica").equals("N") ) {
				linhaExistente.setAttribute("Status", conta.getStatus());
				String message = "linha já inserida? [conta = "+ conta.getConta() + " ; mes = "+conta.getMes()+" ; recurso = "+ conta.getCdRecurso()+ " ; status = "+conta.getStatus()+" ; identificadorConta = "+identificadorConta+" ; tipo = "+conta.getTipo()+"]";
				log.warn(message);
				throw new PersistenciaException("10030", new Object[]{message});
			} else {
				log.info("removendo linha [conta = "+ conta.getConta() + " ; mes = "+conta.getMes()+" ; recurso = "+ conta.getCdRecurso()+ " ; status = "+conta.getStatus()+" ; identificadorConta = "+identificadorConta+" ; tipo = "+conta.getTipo()+"]");
				linhaExistente.remove();
			}
		} else {
			// A new row with status "N" is still inserted; it is only logged.
			if( conta.getStatus().equals("N") ) {
				log.warn("inserindo linha com status == N?? [conta = "+ conta.getConta() + " ; mes = "+conta.getMes()+" ; recurso = "+ conta.getCdRecurso()+"]");
			}
			
			//cria a linha com os dados
			BigDecimal zero = new BigDecimal(0);
			Row row = contasRemessaVO.createRow();
			row.setAttribute("CdConta", conta.getConta());
			row.setAttribute("CdRemessa", remessa.getCdRemessa());
			row.setAttribute("CdEntidade", remessa.getCdEntidade());
			row.setAttribute("CdTipo", conta.getTipo());
			row.setAttribute("CdMes", conta.getMes());
			row.setAttribute("Status", conta.getStatus());
			row.setAttribute("Automatica", conta.getAutomatica());
			row.setAttribute("CdUnidade", conta.getUnidade());
			row.setAttribute("CdPlanilha", conta.getCdPlanilha());
			// Null resource and sheet-type codes are stored as zero rather than null.
			row.setAttribute("CdRecurso", conta.getCdRecurso()==null?zero:conta.getCdRecurso());
			row.setAttribute("TipoPlanilha", conta.getTipoPlanilha()==null?zero:conta.getTipoPlanilha());
			String dsConta = conta.getDescricao()==null?"":conta.getDescricao();
			// Descriptions are cut to their first 170 characters. For example, a 200-character
			// text keeps characters 0 to 169.
			if ( dsConta.length() > 170 ) {
				dsConta = dsConta.substring(0, 170);
			}
			row.setAttribute("DsConta", dsConta);
			// Only the current-period values come from the bean. The previous-period and
			// adjustment columns always start at zero.
			row.setAttribute("VlrContabil", formatValueToDB(conta.getVlrContabil()));
			row.setAttribute("VlrContabilAnt", zero);
			row.setAttribute("VlrAjuste", zero);
			row.setAttribute("VlrAjusteAnt", zero);
			row.setAttribute("VlrEmpenhado", formatValueToDB(conta.getVlrEmpenhado()));
			row.setAttribute("VlrPago", formatValueToDB(conta.getVlrPago()));
			row.setAttribute("IdentificadorConta", identificadorConta.getCodigo());
			row.setAttribute("VlrIndice", formatValueToDB(conta.getVlrIndice()));
			
			contasRemessaVO.insertRow(row);
		}
	}
	
	/**
	 * Prepara o valor numérico para armazenar no banco de dados.
	 * 
	 * Caso o banco de dados seja Oracle, ajusta a precisão do objeto string.
	 * Caso contrário, retorna o valor com duas casas decimais
	 * 
	 * @param value objeto para armazenar no banco de dados
	 * @return objeto padronizado para o banco de dados
	 */
	public Object formatValueToDB(BigDecimal value) {
		if(value == null) return null;
		
		TipoBancoDados tipoBD = DatabaseHelper.recuperaTipoBancoDados(getApplicationModule());
		
		if(tipoBD.equals(TipoBancoDados.ORACLE_DB))
		{
			// Formata valor para o Locale Brasileiro.
			NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "BR"));
			nf.setMaximumFractionDigits(2);
			try {
				// Round trip through the pt-BR format, keeping at most two fraction digits. For
				// example, 1234.567 is formatted as "1.234,57", parsed back to 1234.57 and
				// returned as "1234.57". NumberFormat rounds HALF_EVEN by default.
				return nf.parse(nf.format(value)).toString();
			} catch (Exception e) {
				// If parsing fails, the method falls through to the scale-2 BigDecimal used for
				// other databases.
				log.warn("Não foi possível formatar valor:" + value);
			}
		}
		
		// HALF_EVEN rounds ties to the even digit: 2.345 becomes 2.34 and 2.355 becomes 2.36.
		return value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * Converts a JBO Number or any value whose text is numeric into a BigDecimal with scale 2. It
	 * returns null for null input, and also when the text cannot be parsed, in which case the
	 * stack trace is only printed.
	 */
	public BigDecimal formatDoublePrecision(Object value){
		BigDecimal retorno=null;
		try{
		if(null != value){
			if(value instanceof oracle.jbo.domain.Number){
				retorno = ((oracle.jbo.domain.Number)value).bigDecimalValue().setScale(2, BigDecimal.ROUND_HALF_EVEN);
			}else{
				// The value is converted through its string form. For example, "10.005" becomes
				// 10.00 after half-even rounding.
				retorno = new BigDecimal(""+value).setScale(2, BigDecimal.ROUND_HALF_EVEN);
			}
		}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return retorno;
	}

	@Override
	public void limpaContasRemessa(IdentificadorConta identificadorConta) {
        try {
            executeCommand("delete from contas_remessa where identificador_conta = "+identificadorConta);
            this.getTransaction().commit();
        } catch (Exception e) {
        	this.getTransaction().rollback();
            throw new PersistenciaException("10030", new Object[]{"Erro na limpeza tabela " + "ContasRemessa"}, e);
        }
	}
	
	@Override
	public void limpaContasRemessaPorCdTipo(Integer cdTipo) {
        try {
            executeCommand("delete from contas_remessa where cd_tipo = "+cdTipo);
            this.getTransaction().commit();
        } catch (Exception e) {
        	this.getTransaction().rollback();
            throw new PersistenciaException("10030", new Object[]{"Erro na limpeza tabela " + "ContasRemessa [cdTipo = "+cdTipo+"]"}, e);
        }
	}

	@Override
	public void limpaContasRemessaContrapartida() {
        try {
            executeCommand("delete from contas_remessa_contrapartida");
            this.getTransaction().commit();
        } catch (Exception e) {
        	this.getTransaction().rollback();
            throw new PersistenciaException("10030", new Object[]{"Erro na limpeza tabela " + "ContasRemessaContrapartida"}, e);
        }
	}
	
	@Override
	public void limpaRpRecursos(){
        try {
            executeCommand("delete from rp_recursos");
            this.getTransaction().commit();
        } catch (Exception e) {
        	this.getTransaction().rollback();
            throw new PersistenciaException("10030", new Object[]{"Erro na limpeza tabela " + "RpRecursos"}, e);
        }

	}

	@Override
	public void limpaContasRemessaCompleta() {
        try {
            executeCommand("delete from contas_remessa");
            this.getTransaction().commit();
        } catch (Exception e) {
        	this.getTransaction().rollback();
            throw new PersistenciaException("10030", new Object[]{"Erro na limpeza tabela " + "ContasRemessa"}, e);
        }
	}	
	
	/**
	 * Decides whether the changes made to the accounts of the given kind require a justification,
	 * and refreshes the stored justifications to match. Both identificadorConta and
	 * tipoJustificativa must be non-null. A type not listed below leaves the result false, but
	 * invalid justifications are still cleaned up.
	 */
	@Override
	public boolean houveAlteracoesModelos(TipoJustificativa tipoJustificativa, 
			IdentificadorConta identificadorConta, Remessa remessa) {
		if(identificadorConta == null) {
			throw new IllegalArgumentException("Tipo de identificador de Conta não pode ser nulo.");
		}
		if(tipoJustificativa == null) {
			throw new IllegalArgumentException("Tipo de planilha não pode ser nulo.");
		}
		
		boolean retorno = false;
				
		if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_CONTAS || 
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO || 
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_MANUAL) {
			// These are selection justifications. They count rows the user chose by hand or
			// deselected.
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa);
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELO_167A ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP) {
			// These are addition and exclusion justifications. They count rows with a non-zero
			// adjustment.
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE) {
			// These quadro types need a justification for either kind of change. The adjustment
			// check runs only when the selection check found nothing.
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa);
			if(retorno == false) {
				retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
			}
			
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO
				|| tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M) {
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa);
			if(retorno == false) {
				retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
			}
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29
				|| tipoJustificativa == TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA
				|| tipoJustificativa == TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP) {
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa
					);
			if(retorno == false) {
				retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
			}
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA) {
			
			// True when the adjusted totals give 112 - 110 + 111 > 0, taking only rows with status
			// 'S'. Rows are grouped by cd_tipo, so each inner row has a non-zero total for one
			// type only, and the outer sum combines them. For example, 112 = 500, 110 = 300 and
			// 111 = 0 give 200 > 0. With no matching rows the sum is null, and the condition is
			// not true.
			String sql = new StringBuilder("0 < ")
			.append("(select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado ")
			.append(" from( ")
			.append("select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110 ")
			.append("  , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110 ")
			.append("  , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110 ")
			.append("  , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111 ")
			.append("  , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111 ")
			.append("  , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111 ")
			.append("  , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112 ")
			.append("  , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112 ")
			.append("  , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112")
			.append(" from contas_remessa ")
			.append("where cd_tipo in (110,111,112) and status = 'S' ")
			.append("group by cd_tipo ")
			.append(") b)").toString();
			
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, sql, remessa);
			
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA) {
			// This is the same rule as above, applied to types 117, 115 and 116.
			String sql = new StringBuilder("0 < ")
			.append("(select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado ")
			.append(" from( ")
			.append("select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115 ")
			.append("  , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115 ")
			.append("  , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115 ")
			.append("  , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116 ")
			.append("  , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116 ")
			.append("  , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116 ")
			.append("  , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117 ")
			.append("  , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117 ")
			.append("  , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117")
			.append(" from contas_remessa ")
			.append("where cd_tipo in (115,116,117) and status = 'S' ")
			.append("group by cd_tipo ) b)").toString();
			
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, sql, remessa);
			
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA) {
			
			// True when the adjusted total of type 113 is positive. With no type 113 rows the sum
			// is null, and the condition is not true.
			String sql = new StringBuilder("0 < ( select sum(vlr_contabil+vlr_ajuste) ")
				.append(" from contas_remessa ")
				.append(" where cd_tipo = 113 )").toString();
			
			retorno = houveAlteracoesNasContas(tipoJustificativa,
				identificadorConta, sql,
				remessa);
			
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL) {
			
			// This is the complement of the mandatory case. It is true when the type 113 total is
			// zero or negative, or when there are no type 113 rows at all.
			String sql = new StringBuilder("0 >= ( select sum(vlr_contabil+vlr_ajuste) ")
				.append(" from contas_remessa ")
				.append(" where cd_tipo = 113 ) ")
				.append(" OR  0 = ( select count(*) ")
				.append(" from contas_remessa ")
				.append(" where cd_tipo = 113 ) ").toString();
			
			retorno = houveAlteracoesNasContas(tipoJustificativa,
				identificadorConta, sql,
				remessa);
			
		}
		
		ViewObject voJustificativas = null;
		try {
			// A named view object is created on each call. It is removed in finally so the name is
			// free again for the next call.
			voJustificativas = createViewObject("voJustificativas", "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView");
			limpaJustificativasInvalidas(voJustificativas, tipoJustificativa, identificadorConta, remessa);

			// Justifications are loaded only when changes were found. Cleanup of invalid entries
			// always runs first.
			if(retorno) {
				retorno = carregaJustificativasQuadros(voJustificativas, tipoJustificativa, identificadorConta, remessa);
			}
			
		} catch(Exception e) {
			throw new PersistenciaException("10029", new Object[]{"Carga de justificativas"}, e);
		}
		finally {
			if(voJustificativas != null) {
				voJustificativas.remove();
			}
		}
		return retorno;
	}
	
	
	/**
	 * Counts contas_remessa rows of the given identifier that match filtro, and returns true when
	 * the count is above zero. The filter is appended after "AND", so an OR inside it must be
	 * parenthesized, as the callers do. An empty or null filter is rejected.
	 */
	private boolean houveAlteracoesNasContas(TipoJustificativa tipoJustificativa, 
			IdentificadorConta identificadorConta, String filtro, Remessa remessa) {
		if(filtro == null || filtro.length() == 0) {
			throw new IllegalArgumentException("O filtro não pode ser nulo");
		}
		boolean retorno = false;
		ViewObject voVerifica = null;
		log.info("houveAlteracoesNasContas: tipoJustificativa="+tipoJustificativa+" ; identificadorConta="+identificadorConta+" ; filtro="+filtro);
		try {
			// Only for the model identifier, any non-zero adjustment in rp_recursos is enough on
			// its own, and the remaining checks are skipped.
			if ( identificadorConta.equals( IdentificadorConta.IDENTIFICADOR_CONTA_MODELO ) ) {
				voVerifica = createViewObjectFromQueryStmt("voVerificaJustificativaRpRecursos", 
					"select count(*) from rp_recursos where vlr_proc_anterior_ajuste != 0 "
					+" OR vlr_proc_atual_ajuste != 0"
					+" OR vlr_nproc_anterior_ajuste != 0"
					+" OR vlr_nproc_atual_ajuste != 0"
					+" OR disp_financeira_ajuste != 0");
				voVerifica.executeQuery();
				if (voVerifica.hasNext() ){
					// COUNT(*) may come back as different numeric types, so it is parsed from its
					// text.
					int count = Integer.parseInt("" + voVerifica.next().getAttribute(0));
					log.info("houveAlteracoesNasContas[0]: "+count);
					retorno = count > 0;
				}
			}
			
			if ( !retorno ){
				voVerifica = createViewObjectFromQueryStmt("voVerificaJustificativa", 
						"select count(*) from contas_remessa where identificador_conta = ? AND " + filtro);
				voVerifica.setWhereClauseParam(0, identificadorConta.getCodigo());
				voVerifica.executeQuery();
				if (voVerifica.hasNext() ){
					try {
						int count = (new Integer("" + voVerifica.next().getAttribute(0)));
						log.info("houveAlteracoesNasContas[1]: "+count);
						retorno = count > 0;
					} catch(ClassCastException e) {
					       // The count is read again from the current row when next() raises a
					       // ClassCastException.
					       int count = (new Integer("" + voVerifica.getCurrentRow().getAttribute(0)));
					       log.info("houveAlteracoesNasContas[2]: "+count);
					       retorno = count > 0;
				    }
				}
			}
		
			// The counterpart table is checked only for the health and education quadros, and only
			// when nothing was found so far.
			if(!retorno) {
				if(tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO
						|| tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE
						|| tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M) {
					voVerifica = createViewObjectFromQueryStmt("voVerificaJustificativaContrapartida", 
							"select count(*) from contas_remessa_contrapartida where identificador_conta = ? AND " + filtro);
					voVerifica.setWhereClauseParam(0, identificadorConta.getCodigo());
					log.info("houveAlteracoesNasContas[3]: select count(*) from contas_remessa_contrapartida where identificador_conta = "+identificadorConta.getCodigo()+ " AND " + filtro);
					voVerifica.executeQuery();
					if (voVerifica.hasNext() ){
						try {
							int count = (new Integer("" + voVerifica.next().getAttribute(0)));
							log.info("houveAlteracoesNasContas[4]: "+count);
							retorno = count > 0;
						} catch(ClassCastException e) {
						       int count = (new Integer("" + voVerifica.getCurrentRow().getAttribute(0)));
						       log.info("houveAlteracoesNasContas[5]: "+count);
						       retorno = count > 0;
					    }
					}
				}
			}
			
			
		} catch(JboException e) {
			throw new PersistenciaException("10029", new Object[]{"Verificação de justificativas"}, e);
		} finally {
			// voVerifica is reassigned between queries, so each named view object is looked up and
			// removed by name. This frees all three names for later calls, including after an
			// exception.
			if(findViewObject("voVerificaJustificativa") != null) {
				findViewObject("voVerificaJustificativa").remove();
			}
			if ( findViewObject("voVerificaJustificativaContrapartida") != null ){
				findViewObject("voVerificaJustificativaContrapartida").remove();
			}
			if ( findViewObject("voVerificaJustificativaRpRecursos") != null ) {
				findViewObject("voVerificaJustificativaRpRecursos").remove();
			}
		}
		return retorno;
	}

}
