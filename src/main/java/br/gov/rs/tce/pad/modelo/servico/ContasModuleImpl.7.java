package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasQuadrosList;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {

    private static final Log log = LogFactory.getLog(ContasModuleImpl.class);


    /**
     * Copies every row of the given query into the justifications view and commits. Returns true
     * if the query gave at least one row, false when it was empty. A JboException rolls back and
     * is rethrown as PersistenciaException 10029; the temporary view is always removed.
     */
    private boolean carregaJustificativasQuadros(ViewObject voJustificativas,
                                                 TipoJustificativa tipoJustificativa,
                                                 IdentificadorConta identificadorConta,
                                                 Remessa remessa,
                                                 String consultaSQL) {

        log.info("carregaJustificativasQuadros: sql:" + consultaSQL);

        ViewObject voDados = null;
        boolean achou = false;

        try {
            // Binds two parameters only when both type and account are given; a caller passing
            // either as null must supply SQL without placeholders, or the query fails when it
            // runs.
            voDados = createViewObjectFromQueryStmt("voPopulaJustificativas", consultaSQL);

            if (tipoJustificativa != null && identificadorConta != null) {
                voDados.setWhereClauseParam(0, identificadorConta.getCodigo());
                voDados.setWhereClauseParam(1, tipoJustificativa.getCodigo());
                log.info("carregaJustificativasQuadros: id_conta = " + identificadorConta.getCodigo() + " ; tipo_justificativa = " + tipoJustificativa.getCodigo());
            }

            while (voDados.hasNext()) {
                achou = true;
                insereJustificativa(voJustificativas, voDados.next(), remessa);

            }
            // Commits only after every row is inserted, so a failure midway rolls back the whole
            // batch instead of leaving part of it saved.
            getTransaction().commit();

        } catch (JboException e) {
            getTransaction().rollback();
            throw new PersistenciaException("10029", new Object[]{"Popula tabela de justificativas"}, e);

        } finally {
            if (voDados != null) {
                voDados.remove();
            }
        }
        return achou;
    }

    private boolean carregaJustificativasSelecaoManualQuadros(ViewObject voJustificativas,
                                                              TipoJustificativa tipoJustificativa,
                                                              IdentificadorConta identificadorConta,
                                                              Remessa remessa) {
        boolean retorno = false;


        // Parameter 0 is the account identifier and parameter 1 the justification type, in the
        // same order that carregaJustificativasQuadros binds them.
        String sqlSelecaoManual = "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha "
                + "from contas_remessa cr, descricao_justificativa dj "
                + "where identificador_conta = ? AND (automatica = 'N' OR status='N') and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

        log.info("================   insere Justificativas \n" + sqlSelecaoManual);

        // Dereferences both arguments before delegating, so a null type or account throws
        // NullPointerException here.
        log.info("[carregaJustificativasSelecaoManualQuadros] Código da justificativa: " + tipoJustificativa.getCodigo() + " ; identificadorConta = " + identificadorConta.getCodigo());
        retorno = this.carregaJustificativasQuadros(voJustificativas, tipoJustificativa, identificadorConta, remessa, sqlSelecaoManual);

        return retorno;
    }

    @Override
    public boolean verificaCargaContrapartida(Integer tipoConta) {
        boolean achou = false;
        ViewObject voVerifica = null;
        if (tipoConta != null) {
            try {
                String sqlQuery = "Select count(*) conta from contas_remessa_contrapartida where cd_tipo = ?";

                voVerifica = createViewObjectFromQueryStmt("VerificaTiposContasView", sqlQuery);
                voVerifica.setWhereClauseParam(0, tipoConta);
                voVerifica.executeQuery();

                Row row = voVerifica.next();

                // count(*) always returns exactly one row, so next() is not checked for null.
                achou = ((Number) row.getAttribute(0)).intValue() > 0;

            } catch (JboException e) {
                throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
            } finally {
                if (voVerifica != null) {
                    voVerifica.remove();
                }
            }
        }
        return achou;
    }

    @Override
    public boolean verificaCargaRpRecursos(Integer tipoConta) {
        boolean achou = false;
        ViewObject voVerifica = null;
        if (tipoConta != null) {
            try {
                String sqlQuery = "Select count(*) conta from rp_recursos where cd_tipo = ?";

                voVerifica = createViewObjectFromQueryStmt("VerificaTiposContasView", sqlQuery);
                voVerifica.setWhereClauseParam(0, tipoConta);
                voVerifica.executeQuery();

                Row row = voVerifica.next();
                // The driver may return the count as several types; the last branch parses its
                // text form, which throws NumberFormatException for a non-integer value.
                if (row.getAttribute(0) instanceof Number) {
                    achou = ((Number) row.getAttribute(0)).intValue() > 0;
                } else if (row.getAttribute(0) instanceof BigDecimal) {
                    achou = ((BigDecimal) row.getAttribute(0)).intValue() > 0;
                } else {
                    achou = Integer.parseInt(row.getAttribute(0) + "") > 0;
                }
            } catch (JboException e) {
                throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
            } finally {
                if (voVerifica != null) {
                    voVerifica.remove();
                }
            }
        }
        return achou;
    }

    @Override
    public BigDecimal recuperaTotalModelo(String nomeConsulta) {
        return recuperaValorModelo(nomeConsulta, "VLR_AJUSTADO");
    }

    @Override
    public BigDecimal recuperaValorModelo(String nomeConsulta, String nomeColuna) {
        ConsultasQuadrosList consultasQuadros = (ConsultasQuadrosList) ConfiguracaoControle.carregaDadosArquivoXML("consultas-quadros");
        ConsultaSQL consultaSQL = consultasQuadros.getConsultaPorCodigo(nomeConsulta);
        if (consultaSQL == null) {
            throw new IllegalArgumentException("Codigo de consulta não encontrado: " + nomeConsulta);
        }
        ViewObject voDados = null;

        BigDecimal total = null;

        try {
            voDados = createViewObjectFromQueryStmt("voRecuperaTotalModelo", consultaSQL.getSql());
            voDados.executeQuery();
            while (voDados.hasNext()) {
                total = (BigDecimal) voDados.next().getAttribute(nomeColuna);
                if (total == null) {
                    total = new BigDecimal(0);
                }
            }
        } catch (JboException e) {
            throw new PersistenciaException("10029", new Object[]{"Popula tabela de justificativas"}, e);
        } finally {
            if (voDados != null) {
                voDados.remove();
            }
        }
        return total;
    }

    @Override
    public void carregaJustificativasTotaisQuadros(Remessa remessa, Integer cdPlanilha, BigDecimal totalModelo) {

        ViewObject voDados = null;
        ViewObject voJustificativas = null;

        // Remittance codes and the model total are concatenated straight into the SQL text; only
        // cdPlanilha is bound. A null totalModelo becomes the literal null in the select list.
        StringBuffer consultaSQL = new StringBuffer("select ")
                .append(remessa.getCdRemessa()).append(" cd_remessa, ")
                .append(remessa.getCdEntidade()).append(" cd_entidade, ")
                .append(" dj.cd_planilha, ")
                .append(TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo()).append(" tipo_planilha, ")
                .append(" dj.nome_planilha, ")
                .append(totalModelo).append(" vl_modelo ")
                .append("from descricao_justificativa dj ")
                .append("where dj.tipo_planilha = ").append(TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo()).append(" and dj.cd_planilha = ?");

        try {
            voDados = createViewObjectFromQueryStmt("voPopulaJustificativas", consultaSQL.toString());
            voDados.setWhereClauseParam(0, cdPlanilha);
            voDados.executeQuery();

            log.debug(consultaSQL);

            // Each insert goes into a fresh JustificativasView instance that is removed in
            // finally; the rows are kept by the commit below.
            voJustificativas = createViewObject("voCargaJustiTotalModelos", "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView");

            while (voDados.hasNext()) {
                insereJustificativa(voJustificativas, voDados.next(), remessa);
            }
            getTransaction().commit();
        } catch (JboException e) {
            getTransaction().rollback();
            throw new PersistenciaException("10029", new Object[]{"Popula tabela de justificativas"}, e);
        } finally {
            if (voDados != null) {
                voDados.remove();
            }
            if (voJustificativas != null) {
                voJustificativas.remove();
            }
        }
    }

    @Override
    public boolean validaUC085Msg01(String nomeViewObjectTela) {
        ViewObject vo = this.findViewObject(nomeViewObjectTela);
        BigDecimal valorRCL = new BigDecimal(0);
        for (Row row = vo.first(); row != null; row = vo.next()) {
            if ("2".equals(row.getAttribute("CdConta") + "")) {
                valorRCL = (BigDecimal) row.getAttribute("VlrAjuste");
                break;
            }
        }
        return valorRCL.doubleValue() > 0;
    }

    @Override
    public boolean validaUC071Msg02() {
        ViewObject voTotalContas = findViewObject("UC071detalhe_total1View");
        ViewObject voTotalRecursos = findViewObject("UC071total_quadro2View");
        
        // With no resources view the check passes; a missing totals view is not handled and would
        // throw.
        if(voTotalRecursos==null){
        	return true;
        }
        Row totalContasRow = voTotalContas.getCurrentRow();
        Row totalRecursosRow = voTotalRecursos.getCurrentRow();
        BigDecimal totalContas = (BigDecimal) totalContasRow.getAttribute(0);
        BigDecimal totalRecursos = (BigDecimal) totalRecursosRow.getAttribute("VLR_AJUSTADO");
        BigDecimal dif = new BigDecimal(0.0);
        if (totalRecursos == null) {
        	totalRecursos = new BigDecimal(0.0);
        }
        if (totalContas == null) {
        	totalContas = new BigDecimal(0.0);
        }
        // Both totals were just replaced with zero when null, so this branch always runs and the
        // else is never reached.
        if (totalRecursos != null && totalContas != null) {
        	dif = totalContas.subtract(totalRecursos).abs();
        }
        else {
        	totalRecursos = new BigDecimal(0);
        }
        
        // Fails only when contas exceeds recursos in whole units and the gap is at least 10. For
        // example, 1005.50 against 990.00 gives a gap of 15.50 and fails, while 1005 against 1000
        // passes.
        if (totalContas.intValue() > totalRecursos.intValue()&& dif.doubleValue() >= 10.0) return false;
        
        return true;
        
    }

    @Override
    public boolean validaUC071Msg04() {
    	boolean retorno = true;
        ViewObject voTotalContas = findViewObject("UC071Hdetalhe_total1View");
        ViewObject voTotalRecursos = findViewObject("UC071Htotal_quadro2View");
        
        if(voTotalRecursos==null){

        	return true;
        }
        Row totalContasRow = voTotalContas.getCurrentRow();
        Row totalRecursosRow = voTotalRecursos.getCurrentRow();
        BigDecimal totalContas = (BigDecimal) totalContasRow.getAttribute(0);
        BigDecimal totalRecursos = (BigDecimal) totalRecursosRow.getAttribute("VLR_AJUSTADO");
        BigDecimal dif = new BigDecimal(0.0);
        
        if (totalRecursos == null) {
        	totalRecursos = new BigDecimal(0.0);
        }
        if (totalContas == null) {
        	totalContas = new BigDecimal(0.0);
        }
        dif = totalContas.subtract(totalRecursos).abs();
        
        if (totalContas.intValue() > totalRecursos.intValue()) {
        	retorno = false;
        }
        if (dif.doubleValue() >= 10.0) {
        	retorno = false;
        }
        return retorno;
        
    }

    @Override
    public boolean validaUC071Msg03(Remessa remessa) {

		ViewObject voDados = null;
		ViewObject voContasRemessa = null;
		boolean retorno = true;
		BigDecimal valor = null;

		TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);
		try {
			voContasRemessa = this.createViewObject("voCRUC071", "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
			// The where clause has no placeholder, yet one parameter is bound below.
			voContasRemessa.setWhereClause("CD_CONTA = 1");
		
			voContasRemessa.setWhereClauseParam(0, 10);
			voContasRemessa.executeQuery();
			log.info(voContasRemessa.getQuery());
			log.info(voContasRemessa.getWhereClause());

			Row row = voContasRemessa.next();
			if (row!=null) {
				valor = (BigDecimal) row.getAttribute("VlrAjustado");
			} else {
				// -1 marks that no row with CD_CONTA 1 exists and triggers the liquidations query
				// below. A row whose VlrAjustado is null makes signum throw NullPointerException.
				valor = new BigDecimal(-1);		
			}

		} finally {
			voContasRemessa.remove();
			
		}

		if (valor.signum() == -1) {
			StringBuffer consultaSQL = new StringBuffer("");

			// Oracle and Derby need different functions to turn cd_rubrica into text for the LIKE
			// prefix match. Any other database is rejected.
			if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
				// The CASE turns an empty sum into 0.0, so the single row always holds a value.
				consultaSQL.append("select case when sum(vl_liquidacao) is null then 0.0 else sum(vl_liquidacao) end from liquidacoes"
								+ " where nr_empenho in (select nr_empenho from empenhos where" + "         ano_empenho = ? "
								+ " and (to_char(cd_rubrica) like '3370419901%' or to_char(cd_rubrica) like '3370419902%')) ");
			} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
				consultaSQL.append("select case when sum(vl_liquidacao) is null then 0.0 else sum(vl_liquidacao) end from liquidacoes"
								+ " where nr_empenho in (select nr_empenho from empenhos where" + "         ano_empenho = ? "
								+ " and (char(cd_rubrica) like '3370419901%' or char(cd_rubrica) like '3370419902%')) ");	
			} else {
				throw new IllegalArgumentException("Não foi possivel reconhecer o Banco de Dados para esta rotina");
			}
			try {
				voDados = createViewObjectFromQueryStmt("voValidaUC071Msg03", consultaSQL.toString());
				voDados.setWhereClauseParam(0, remessa.getAnoExercicio());
				voDados.executeQuery();
				Row row;
				if (voDados.hasNext()) {
					retorno = true;
					row = voDados.next();
					BigDecimal valorLiq;
					if (row != null) {
						valorLiq = (BigDecimal) row.getAttribute(0);
						BigDecimal dif = ((valor.abs()).subtract(valorLiq.abs()).abs());
						if (dif.doubleValue() != valor.doubleValue()) {
							retorno = false;
						}
					}
				}

			} finally {
				if (voDados != null) {
					voDados.remove();
				}
			}
		}
        // Always returns true; the retorno computed above does not affect the result.
        return true ;
        
    }
    @Override
    public boolean possuiModeloAcimaLimiteLegal() {
        ViewObject voJustificativas = null;
        boolean possui = false;
        try {
            voJustificativas = createViewObject("voVerificaLimiteJustiTotalModelos", "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView");
            while (voJustificativas.hasNext()) {
                Row linha = voJustificativas.next();
                Integer nivelAlerta = (Integer) linha.getAttribute("NivelAlerta");
                Integer situacao = (Integer) linha.getAttribute("Situacao");
                if (nivelAlerta != null && nivelAlerta.intValue() == 3 && situacao != null && situacao.intValue() == 0) {
                    possui = true;
                    break;
                }
            }

        } catch (JboException e) {
            throw new PersistenciaException("10029", new Object[]{"Verifica nivel alerta limites modelos"}, e);

        } finally {
            if (voJustificativas != null) {
                voJustificativas.remove();
            }
        }
        return possui;
    }
}
