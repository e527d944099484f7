package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloEvent;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursosImpl;

import com.sun.java.util.collections.Arrays;

import java.math.BigDecimal;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {
	private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
	
	public void insereRestosPagarRecursosEspecial(ViewObject voOrigem, Integer tipoConta, Remessa remessa, Integer cdPlanilha) {
	    ViewObject rpRecursosVO = null;
	    ViewObject voInsere = null;
	        try {
	        	// localiza as linhas que serao alteradas e inseridas
	        	voInsere = createViewObject("ContasAux67A", "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	            voInsere.setWhereClauseParam(0, tipoConta);
	            voInsere.executeQuery();
	            // remove as que nao estao no voOrigem
	            while(voInsere.hasNext()) {
	            	Row rowInsere = voInsere.next();
	            	Integer cdRecurso = (Integer)rowInsere.getAttribute("CdRecurso");
	            	
	            	boolean remover = true;
	            	// first() followed by previous() puts the cursor before the first row, so the
	            	// hasNext/next loop below visits every origin row from the start on each pass.
	            	voOrigem.first();
	            	voOrigem.previous();
	            	while(voOrigem.hasNext() && remover) {
	            		Row rowOrigem = voOrigem.next();
	            		BigDecimal cdRecOrigem = (BigDecimal)rowOrigem.getAttribute("CD_RECURSO");
	            		if(cdRecOrigem.intValue() == cdRecurso.intValue()) {
	            			remover = false;
	            		}
	            	}
	            	if(remover) {
	            		rowInsere.remove();
	            	}
	            }
	            // altera ou insere os que estao no voOrigem
	            BigDecimal zero = new BigDecimal(0);
	            Key key = null;
	            Row rInsere = null;
	            rpRecursosVO = createViewObject("InsereRPRecursosView", "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	            rpRecursosVO.setWhereClauseParam(0, tipoConta);
	            voOrigem.first();
	            voOrigem.previous();
	            while (voOrigem.hasNext()) {
	                Row linhaOrigem = voOrigem.next();
	                // The key is built from tipoConta, the resource code and the remessa's entity
	                // and remessa codes. A hit in voInsere means the row survived the removal pass
	                // and is updated, otherwise a new row is created.
	                key = RpRecursosImpl.createPrimaryKey(tipoConta,
						Integer.parseInt(linhaOrigem.getAttribute("CD_RECURSO").toString()),
						remessa.getCdEntidade(), remessa.getCdRemessa());
	                rInsere = voInsere.getRow(key);
	                if(rInsere != null) {
	                	rInsere.setAttribute("CdRemessa", remessa.getCdRemessa());
		                rInsere.setAttribute("CdEntidade", remessa.getCdEntidade());
		                rInsere.setAttribute("CdTipo", tipoConta);
		                rInsere.setAttribute("CdRecurso", linhaOrigem.getAttribute("CD_RECURSO"));
		                rInsere.setAttribute("DsRecurso", linhaOrigem.getAttribute("NM_RECURSO"));
		                rInsere.setAttribute("VlrNprocAnterior", linhaOrigem.getAttribute("NPROCESSADO_ANTERIOR"));
		                rInsere.setAttribute("VlrNprocAtual", linhaOrigem.getAttribute("NPROCESSADO_ATUAL"));
		                rInsere.setAttribute("DispFinanceira", linhaOrigem.getAttribute("DISP_FINANCEIRA"));
		                rInsere.setAttribute("VlrDemaisObrFinanceiras", linhaOrigem.getAttribute("DEMAIS_OBR_FINANCEIRAS"));
		                rInsere.setAttribute("DiferencaVlrContabil", linhaOrigem.getAttribute("DIFERENCA"));
		                // os valores de ajuste so sao inicializados caso sejam nulos
		                rInsere.setAttribute("VlrProcAnteriorAjuste", rInsere.getAttribute("VlrProcAnteriorAjuste") == null ? zero: rInsere.getAttribute("VlrProcAnteriorAjuste"));
		                rInsere.setAttribute("VlrProcAtualAjuste", rInsere.getAttribute("VlrProcAtualAjuste") == null ? zero: rInsere.getAttribute("VlrProcAtualAjuste"));
		                rInsere.setAttribute("VlrNprocAnteriorAjuste", rInsere.getAttribute("VlrNprocAnteriorAjuste") == null ? zero: rInsere.getAttribute("VlrNprocAnteriorAjuste"));
		                rInsere.setAttribute("VlrNprocAtualAjuste", rInsere.getAttribute("VlrNprocAtualAjuste") == null ? zero: rInsere.getAttribute("VlrNprocAtualAjuste"));
		                rInsere.setAttribute("DispFinanceiraAjuste", rInsere.getAttribute("DispFinanceiraAjuste") == null ? zero: rInsere.getAttribute("DispFinanceiraAjuste"));
		                rInsere.setAttribute("CdPlanilha", cdPlanilha);
		                rInsere.setAttribute("VlrProcAnterior", linhaOrigem.getAttribute("PROCESSADO_ANTERIOR"));
		                rInsere.setAttribute("VlrProcAtual", linhaOrigem.getAttribute("PROCESSADO_ATUAL"));
	                } else {
		                Row row = rpRecursosVO.createRow();
		                row.setAttribute("CdRemessa", remessa.getCdRemessa());
		                row.setAttribute("CdEntidade", remessa.getCdEntidade());
		                row.setAttribute("CdTipo", tipoConta);
		                row.setAttribute("CdRecurso", linhaOrigem.getAttribute("CD_RECURSO"));
		                row.setAttribute("DsRecurso", linhaOrigem.getAttribute("NM_RECURSO"));
		                row.setAttribute("VlrProcAnterior", linhaOrigem.getAttribute("PROCESSADO_ANTERIOR"));
		                row.setAttribute("VlrProcAtual", linhaOrigem.getAttribute("PROCESSADO_ATUAL"));
		                row.setAttribute("VlrNprocAnterior", linhaOrigem.getAttribute("NPROCESSADO_ANTERIOR"));
		                row.setAttribute("VlrNprocAtual", linhaOrigem.getAttribute("NPROCESSADO_ATUAL"));
		                row.setAttribute("DispFinanceira", linhaOrigem.getAttribute("DISP_FINANCEIRA"));
		                row.setAttribute("VlrDemaisObrFinanceiras", linhaOrigem.getAttribute("DEMAIS_OBR_FINANCEIRAS"));
		                row.setAttribute("DiferencaVlrContabil", linhaOrigem.getAttribute("DIFERENCA"));
		                row.setAttribute("VlrProcAnteriorAjuste", zero);
		                row.setAttribute("VlrProcAtualAjuste", zero);
		                row.setAttribute("VlrNprocAnteriorAjuste", zero);
		                // DISP_FINANCEIRA_AJUSTE is optional in the origin query. When the column
		                // is absent or null, zero is used.
		                row.setAttribute("VlrNprocAtualAjuste", getAttributeDefaultOnError(linhaOrigem, "DISP_FINANCEIRA_AJUSTE", null) ==null? zero:linhaOrigem.getAttribute("DISP_FINANCEIRA_AJUSTE"));
		                row.setAttribute("DispFinanceiraAjuste", zero);
		                row.setAttribute("CdPlanilha", cdPlanilha);
		                rpRecursosVO.insertRow(row);
	                }
	            }
	            // All removals, updates and inserts are committed together; any JboException rolls
	            // back the whole set.
	            getTransaction().commit();
	        } catch (JboException e) {
	            getTransaction().rollback();
	            throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	        } finally {
	        	if (rpRecursosVO != null) {
	                rpRecursosVO.remove();
	            }
	        	if (voInsere != null) {
	                voInsere.remove();
	            }
	        }
	}

	/**
	 * Returns defaultAttribute when the row has no such attribute and getAttribute throws a
	 * JboException; a present attribute with a null value still returns null.
	 */
	public Object getAttributeDefaultOnError(Row linhaAttribute,
			String nameAttribute, Object defaultAttribute) {
		try {
			return linhaAttribute.getAttribute(nameAttribute);
		} catch (JboException e) {
			return defaultAttribute;
		}
	}

	@Override
	public void insereRestosPagarRecursos(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha, ActionModeloListener listener) {
    ViewObject rpRecursosVO = null;
    ViewObject voOrigem = null;
    // The array may be empty but not null, since its length drives the bind loop.
    if (paramsSqlInsercao == null) {
        throw new IllegalArgumentException("É obrigatório informar um valor não nulo para o parametro ParamsSqlInsercao");
    }
    try {
        StringBuffer sqlFinal = montaSQLInsertSelecao(sqlInsercao, tipoConta);
        voOrigem = createViewObjectFromQueryStmt("OrigemInsereContasRemessaVO", sqlFinal.toString());
        for (int i=0; i < paramsSqlInsercao.length; i++) {
            voOrigem.setWhereClauseParam(i, paramsSqlInsercao[i]);
        }
        if (!voOrigem.isExecuted()) { voOrigem.executeQuery(); }
        rpRecursosVO = createViewObject("InsereRPRecursosView", "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
        rpRecursosVO.setWhereClauseParam(0, tipoConta);
        // Every origin row becomes a new row; existing rows are not checked, and all adjustment
        // fields start at zero.
        while (voOrigem.hasNext()) {
            Row linhaOrigem = voOrigem.next();
            Row row = rpRecursosVO.createRow();
            BigDecimal zero = new BigDecimal(0);            
            row.setAttribute("CdRemessa", remessa.getCdRemessa());
            row.setAttribute("CdEntidade", remessa.getCdEntidade());
            row.setAttribute("CdTipo", tipoConta);
            row.setAttribute("CdRecurso", linhaOrigem.getAttribute("CD_RECURSO"));
            row.setAttribute("DsRecurso", linhaOrigem.getAttribute("NM_RECURSO"));
            row.setAttribute("VlrProcAnterior", linhaOrigem.getAttribute("PROCESSADO_ANTERIOR"));
            row.setAttribute("VlrProcAtual", linhaOrigem.getAttribute("PROCESSADO_ATUAL"));
            row.setAttribute("VlrNprocAnterior", linhaOrigem.getAttribute("NPROCESSADO_ANTERIOR"));
            row.setAttribute("VlrNprocAtual", linhaOrigem.getAttribute("NPROCESSADO_ATUAL"));
            row.setAttribute("DispFinanceira", linhaOrigem.getAttribute("DISP_FINANCEIRA"));
            row.setAttribute("VlrDemaisObrFinanceiras", linhaOrigem.getAttribute("DEMAIS_OBR_FINANCEIRAS"));
            row.setAttribute("DiferencaVlrContabil", linhaOrigem.getAttribute("DIFERENCA"));
            // todos os campos de ajuste zerados
            row.setAttribute("VlrProcAnteriorAjuste", zero);
            row.setAttribute("VlrProcAtualAjuste", zero);
            row.setAttribute("VlrNprocAnteriorAjuste", zero);
            row.setAttribute("VlrNprocAtualAjuste", zero);
            row.setAttribute("DispFinanceiraAjuste", zero);
            row.setAttribute("CdPlanilha", cdPlanilha);
            rpRecursosVO.insertRow(row);
        }
        getTransaction().commit();
    } catch (JboException e) {
        getTransaction().rollback();
        throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
    } finally {
        if (rpRecursosVO != null) {
            rpRecursosVO.remove();
        }
        if (voOrigem != null) {
            voOrigem.remove();
        }
    }
}

	@Override
	public void insereContasSelecao(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, 
																Integer cdPlanilha, IdentificadorConta identificadorConta, ActionModeloListener listener) throws PersistenciaException {
	// The listener receives the count of selected rows, and identificadorConta is passed to every
	// insertion, so neither may be null.
	if (listener == null) {
		throw new IllegalArgumentException("Listener nao pode ser nulo");
	}
	if(identificadorConta == null) {
		throw new IllegalArgumentException("O identificador da conta não pode ser nulo");
	}
	
    ViewObject contasRemessaVO = null;
    ViewObject voOrigem = null;
    if (paramsSqlInsercao == null) {
        throw new IllegalArgumentException("É obrigatório informar um valor não nulo para o parametro ParamsSqlInsercao");
    }
    try {
        // para estes tipos o resultado do select e gravado antes na tabela contas
        if ((tipoConta.intValue() > 59 && tipoConta.intValue() < 68) || (tipoConta.intValue() > 139 && tipoConta.intValue() < 148)) {
            log.debug(sqlInsercao);
            // substitui cada "?" pelo parametro correspondente
            for (int i = 0; i < paramsSqlInsercao.length; i++) {
				int pos = sqlInsercao.indexOf("?");
				sqlInsercao = sqlInsercao.substring(0, pos) + paramsSqlInsercao[i] + sqlInsercao.substring(pos + 1);
			}
            
            // Empties contas so the insert below holds only rows from this call.
            executeCommand("delete from contas");
            
            log.debug("insert into contas (conta,dsconta,unidade,mes,valor,empenho,pagamento) (" + sqlInsercao + ")");
            try {
            	executeCommand("insert into contas (conta,dsconta,unidade,mes,valor,empenho,pagamento) (" + sqlInsercao + ")");
            } catch (RuntimeException e) {
            	log.warn("Erro ao inserir contas; tipoConta = "+tipoConta+" ; cdPlanilha = "+cdPlanilha);
            	throw e;
            }
            // The values are now inside the SQL text, so no bind parameters are left to set on
            // voOrigem.
            paramsSqlInsercao = new Integer[0];
        }
        StringBuffer sqlFinal = montaSQLInsertSelecao(sqlInsercao,tipoConta);
        voOrigem = this.createViewObjectFromQueryStmt("OrigemInsereContasRemessaVO", sqlFinal.toString());
        for (int i=0; i < paramsSqlInsercao.length; i++) {
        	voOrigem.setWhereClauseParam(i, paramsSqlInsercao[i]);
        }
        if (!voOrigem.isExecuted()) {
            voOrigem.executeQuery();
        }
        listener.trataEvento(new ActionModeloEvent(this, 1, "Total de contas selecionadas: "+voOrigem.getRowCount()));
        
        log.debug("sql-ics[" + tipoConta + "/" + cdPlanilha + "]: " + sqlFinal + " // " + Arrays.asList(paramsSqlInsercao));
        
        contasRemessaVO = createViewObject("InsereContasRemessaVO", "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
        contasRemessaVO.setWhereClauseParam(0, tipoConta);
        // Only the columns the query actually returns are read; each missing value column becomes
        // zero through recuperaColunaValor, missing MES becomes 0 and missing UNIDADE an empty
        // string.
        boolean temColunaValor = voOrigem.getAttributeIndexOf("VALOR") != -1;
        boolean temColunaValorEmp = voOrigem.getAttributeIndexOf("EMPENHO") != -1;
        boolean temColunaValorPag = voOrigem.getAttributeIndexOf("PAGAMENTO") != -1;
        boolean temColunaIndice = voOrigem.getAttributeIndexOf("VLR_INDICE") != -1;
        boolean temColunaCdRecurso = voOrigem.getAttributeIndexOf("CDRECURSO") != -1;
        boolean temColunaMes = voOrigem.getAttributeIndexOf("MES") != -1;
        boolean temColunaUnidade = voOrigem.getAttributeIndexOf("UNIDADE") != -1;
        boolean temColunaTipoPlanilha = voOrigem.getAttributeIndexOf("TIPO_PLANILHA") != -1;
        // One bean is reused for every row, which works because every field is set again on each
        // pass.
        ContasRemessaBean cr = new ContasRemessaBean();
        while (voOrigem.hasNext()) {            
            Row row = voOrigem.next();
            cr.setTipo(tipoConta);
            cr.setCdPlanilha(cdPlanilha);
            // MES is parsed from its text, so it must hold an integer; a null value gives "null"
            // and a NumberFormatException.
            cr.setMes(temColunaMes ? Integer.parseInt(""+row.getAttribute("MES")) :0);

			// CONTA may arrive as BigDecimal, another Number or text; all are turned into
			// BigDecimal, e.g. Integer 1110 becomes 1110. Text that does not parse raises
			// IllegalArgumentException.
			Object conta = row.getAttribute("CONTA");
			if (conta instanceof BigDecimal) {
				cr.setConta((BigDecimal) conta);
			} else if (conta instanceof Number) {
				cr.setConta(new BigDecimal(conta.toString()));
			} else {
				try {
					cr.setConta(new BigDecimal(conta.toString()));
				} catch (Exception e) {
					e.printStackTrace();
					throw new IllegalArgumentException("O tipo de objeto retornado para a coluna CONTA é invalido, verifique ");
				}
			}

            cr.setDescricao((String) row.getAttribute("DSCONTA"));
            cr.setUnidade(temColunaUnidade ? row.getAttribute("UNIDADE").toString() : "");            
            cr.setStatus("S");
            cr.setAutomatica("S");

            cr.setVlrContabil(recuperaColunaValor(temColunaValor, row, "VALOR"));
            cr.setVlrEmpenhado(recuperaColunaValor(temColunaValorEmp, row, "EMPENHO"));
            cr.setVlrPago(recuperaColunaValor(temColunaValorPag, row, "PAGAMENTO"));
            cr.setVlrIndice(recuperaColunaValor(temColunaIndice, row, "VLR_INDICE"));
            cr.setCdRecurso(recuperaColunaValor(temColunaCdRecurso, row, "CDRECURSO"));
            cr.setTipoPlanilha(recuperaColunaValor(temColunaTipoPlanilha, row, "TIPO_PLANILHA"));
            insereContaRemessa(contasRemessaVO, remessa, cr, identificadorConta);
        }
        getTransaction().commit();
        contasRemessaVO.getRowCount();
    } catch (JboException e) {
        getTransaction().rollback();
        throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	} catch (Exception e) {
		e.printStackTrace();
        return;        
    } finally {
        if (contasRemessaVO != null) {
            contasRemessaVO.remove();
        }
        if (voOrigem != null) {
            voOrigem.remove();
        }
    }
}

	/**
	 * Returns zero when the column is absent or its value is null. Non-BigDecimal values are
	 * parsed from their text, e.g. Integer 15 gives 15.
	 */
	private BigDecimal recuperaColunaValor(boolean temColunaValor, Row row, String nomeColuna) {
		BigDecimal valor = null;
		if (temColunaValor) {
			Object objValor = row.getAttribute(nomeColuna);
			if (objValor instanceof BigDecimal) {
				valor = (BigDecimal) objValor;
			} else if (objValor != null) {
				valor = new BigDecimal(objValor.toString());
			}
		}
		if (valor == null) {
			valor = new BigDecimal(0);
		}
		return valor;
	}
}
