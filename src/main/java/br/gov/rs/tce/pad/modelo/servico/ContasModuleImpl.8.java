package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application module that recomputes derived account values in contas_remessa and rebuilds the
 * auxiliary tables used for the commitment reports. Every step runs as native SQL through
 * getTransaction().
 */
public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {

	private static final Log log = LogFactory.getLog(ContasModuleImpl.class);

    @Override
    public void atualizaValoresContasUC085(){
    	ViewObject vo = null;
    	ViewObject voAntes = null;
    	ViewObject voDepois = null;
    	try{
    		vo = createViewObjectFromQueryStmt("UC085Update", "Select e.tipo_setor_gov from remessas r ,entidades e where r.cd_entidade = e.cd_entidade and r.remessa_principal = 'S'");
    		vo.executeQuery();
    		Row r = vo.first();
    		// The delta bookkeeping on rp_Recursos runs only when the main remessa's entity has
    		// tipo_setor_gov "C". Any other value, or no main remessa, takes the single bulk
    		// update in the else branch.
    		if (r != null && "C".equals(r.getAttribute(0))){
    			
    			BigDecimal procAnterior = new BigDecimal(0);
    			BigDecimal procAtual = new BigDecimal(0);
    			BigDecimal dispFinanc = new BigDecimal(0);
    			
    			voAntes = createViewObjectFromQueryStmt("UC085Antes","Select sum(vlr_proc_anterior) vlr_proc_anterior, sum(vlr_proc_atual) vlr_proc_atual, sum(disp_financeira) disp_financeira " +
    					"  from (\t   select                0 vlr_proc_anterior                        " +
    					", 0 vlr_proc_atual                        , sum(vlr_contabil + vlr_ajuste) disp_financeira\t                       " +
    					"from contas_remessa rec                       where cd_tipo = 1105 and cd_conta = 4                       " +
    					"group by rec.cd_conta, rec.ds_conta                       union                       " +
    					"select case when cd_tipo = 170 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_anterior                         " +
    					", case when cd_tipo = 175 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_atual                         " +
    					", 0 disp_financeira                       from contas_remessa where cd_tipo in (170, 175) and status = 'S'                       " +
    					"group by cd_tipo   ) a");
				voAntes.clearCache();
				voAntes.executeQuery();
				if (voAntes.first()!= null){
					// A null sum, for example when no row matches, is read as 0, so the later
					// difference never fails on null.
					procAnterior = new BigDecimal(""+(voAntes.first().getAttribute(0)==null?"0":voAntes.first().getAttribute(0)));
					procAtual = new BigDecimal(""+(voAntes.first().getAttribute(1)==null?"0":voAntes.first().getAttribute(1)));
					dispFinanc = new BigDecimal(""+(voAntes.first().getAttribute(2)==null?"0":voAntes.first().getAttribute(2)));
				}
				
				
				// Commits any pending work before the snapshot read above is compared with the
				// values after the update statements below.
				getTransaction().commit();
    			
    			// The cd_mes != 2 and cd_mes = 2 filters split the 1105/1110 adjustments between
    			// type 141 and type 145. Type 142 uses a different sum: vlr_contabil plus
    			// vlr_ajuste for 1105, vlr_contabil plus vlr_ajuste_ant for 1110, and only status
    			// 'S' rows.
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and Cd_mes != 2 and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (141)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and Cd_mes = 2 and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (145)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(case when cd_tipo = 1105 then vlr_contabil+vlr_ajuste else vlr_contabil+vlr_ajuste_ant end) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta and b.status = 'S') where cd_tipo in (142)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (170,175)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (146,196,202)");

    			
				getTransaction().commit();
    			
    			voDepois = createViewObjectFromQueryStmt("UC085Depois","Select sum(vlr_proc_anterior) vlr_proc_anterior, sum(vlr_proc_atual) vlr_proc_atual, sum(disp_financeira) disp_financeira " +
    					"  from (\t   select                0 vlr_proc_anterior                        " +
    					", 0 vlr_proc_atual                        , sum(vlr_contabil + vlr_ajuste) disp_financeira\t                       " +
    					"from contas_remessa rec                       where cd_tipo = 1105 and cd_conta = 4                       " +
    					"group by rec.cd_conta, rec.ds_conta                       union                       " +
    					"select case when cd_tipo = 170 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_anterior                         " +
    					", case when cd_tipo = 175 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_atual                         " +
    					", 0 disp_financeira                       from contas_remessa where cd_tipo in (170, 175) and status = 'S'                       " +
    					"group by cd_tipo   ) a");
    			voDepois.clearCache();
    			voDepois.executeQuery();
    			if (voDepois.first()!= null){
					// The value added later is the read after the updates minus the read before
					// them. If the query first returned 120.50 and then returns 150.75,
					// procAnterior becomes 30.25. Going through double can drop precision on large
					// values.
					procAnterior = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(0)==null?"0":voDepois.first().getAttribute(0)))).doubleValue() - procAnterior.doubleValue());
					procAtual = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(1)==null?"0":voDepois.first().getAttribute(1)))).doubleValue() - procAtual.doubleValue());
					dispFinanc = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(2)==null?"0":voDepois.first().getAttribute(2)))).doubleValue() - dispFinanc.doubleValue());
				}

				// Locale.US forces a dot as the decimal separator, so a delta of 1234.5 is written
				// into the SQL as 1234.50 and not 1234,50. Negative deltas are written as -12.30,
				// which the parentheses keep valid as "(X + -12.30)".
				DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				
				// The three deltas are added to the existing totals, not written over them.
				// Running this method twice for the same remessa adds the difference a second
				// time.
				getTransaction().executeCommand("update rp_Recursos set VLR_PROC_ATUAL = (VLR_PROC_ATUAL + " +df.format(procAtual)+
						") " +
						"                          , VLR_PROC_ANTERIOR = (VLR_PROC_ANTERIOR +" +df.format(procAnterior)+
						") " +
						"                          , DISP_FINANCEIRA = (DISP_FINANCEIRA + " +df.format(dispFinanc)+
						")  where CD_RECURSO = 1  and cd_tipo = 1120");
				
    		}else{

        		// A subquery that finds no 1105/1110 rows for an account sets vlr_contabil to
        		// null, not 0.
        		getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b " +
        				"where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) " +
        				"where cd_tipo in (141, 142, 145, 146, 170, 175, 196,202)");
    		}
    		getTransaction().commit();
    	}catch(Exception e){
    		e.printStackTrace();
    	}finally{
    		if (vo != null)
    			vo.remove();
    		if (voAntes != null)
    			voAntes.remove();
    		if (voDepois != null)
    			voDepois.remove();
    	}
    }
    
    @Override
    public void populaEmpenhosAux(Remessa remessa) {
    	int updateCount = 0;
		log.info("1 == " + System.currentTimeMillis() + " [populaEmpenhosAux]");
		getTransaction().executeCommand("UPDATE SUBSTITUICOES SET TP_RESPONSAVEL_ADM = 'A', TP_RESPONSAVEL_SUB = 'S'");
		log.info("2 == " + System.currentTimeMillis());
    	try{
    		// If the table does not exist yet, the drop fails. That failure is only logged, so the
    		// create below always runs on a fresh table.
    		getTransaction().executeCommand("drop table aux_rub_15 ");
    	}catch( Exception e){
    		log.warn("ERRO AO DROPAR TABELA AUX_RUB_15.");
    	}

    	getTransaction().executeCommand("create table aux_rub_15 (CD_RUBRICA BIGINT, " +
    			"DS_RUBRICA VARCHAR(110) )");

    	// Keeps only the rubric codes that have more than one description in the latest exercicio.
    	// Each code keeps its greatest description, which the loop below writes back to RUBRICAS.
    	getTransaction().executeCommand("insert into aux_rub_15 " +
				"Select cd_rubrica, ds_rubrica  from (" +
				"Select cd_rubrica, max(ds_rubrica) ds_rubrica, count(*) conta from (" +
					"Select cd_rubrica, ds_rubrica from rubricas " +
					"group by cd_rubrica, ds_rubrica having max(exercicio) = (select max(exercicio) from rubricas)) b " +
				"group by cd_rubrica )c where conta > 1 ");
    	
    	ViewObject vo = null;
    	
    	try{
    		vo = createViewObjectFromQueryStmt("teste", "select * from aux_rub_15");
    		
    		String nova = null;
    		
    		while(vo.hasNext()){
    			Row r = vo.next();
    			// aspas simples na descrição são duplicadas para não quebrar o literal SQL
    			nova = "UPDATE RUBRICAS SET DS_RUBRICA = '"+String.valueOf(r.getAttribute("DS_RUBRICA")).replace("'", "''")+"' where cd_rubrica = "+r.getAttribute("CD_RUBRICA");
    			getTransaction().executeCommand(nova);
    		}
    		nova = null;
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	finally{
    		if(vo != null){
    			vo.remove();
    		}
    	}
    	
		log.info("3 == " + System.currentTimeMillis());
		// empenhos_aux is emptied and filled again from scratch on every call.
		updateCount = getTransaction().executeCommand("delete from empenhos_aux");
		log.info("3.1 == " + System.currentTimeMillis()+" [delete from EMPENHOS_AUX; updateCount = "+updateCount+"]");
		
		// Selects commitments from the previous year from the initial previous month on, or any
		// from the current year onward. With exercicio 2 and month 11 the filter reads "(ano >= 1
		// and month >= 11) or ano >= 2".
		String sql = " insert into empenhos_aux Select NR_EMPENHO, ANO_EMPENHO , "
				+ "ANO_EMPENHO ANO_LIQUIDACAO, ID_UNIDADE, CD_CREDOR, CD_RUBRICA, sum(VL_EMPENHO), "
				+ "CD_RECURSO, 0, 0 ,0, 0, CD_FONTE_RECURSO  from empenhos e where (ano_empenho >= " + (remessa.getAnoExercicio()-1)
				+ " and month(e.dt_empenho) >= " + remessa.getMesAnteriorInicial().intValue() + ") or ano_empenho >= "
				+ remessa.getAnoExercicio() + " group  by  e.NR_EMPENHO, e.ANO_EMPENHO, e.ID_UNIDADE,"
				+ " e.CD_CREDOR, e.CD_RUBRICA, e.CD_RECURSO, e.CD_FONTE_RECURSO";				
		log.info("4 == " + System.currentTimeMillis());
		updateCount = getTransaction().executeCommand(sql);
		log.info("5 == " + System.currentTimeMillis()+" [insert into EMPENHOS_AUX; updateCount = "+updateCount+"]");
		
		// The case expressions turn a missing sum into 0, so rows without payments or liquidations
		// get zero and not null.
		updateCount = getTransaction().executeCommand(" update empenhos_aux ea set vl_pagamento = "
				+ "(Select case when sum(vl_pagamento) is null then 0 else" 
				+ " sum(vl_pagamento) end from pagamentos p "
				+ " where p.ano_empenho = ea.ano_empenho and p.nr_empenho = ea.nr_empenho)");
		
		log.info("6 == " + System.currentTimeMillis()+" [updateCount = "+updateCount+"]");
		
		sql = " update empenhos_aux ea set vl_liquidacao = (Select case when sum(vl_liquidacao) is null " +
				"then 0 else sum(vl_liquidacao) end from liquidacoes p " +
				" where p.nr_empenho = ea.nr_empenho"+ 
				"  and p.ano_empenho = ea.ano_empenho)";
		
		updateCount = getTransaction().executeCommand(sql);
		log.info("7 == " + System.currentTimeMillis()+" [updateCount = "+updateCount+"]");
		//LIQUIDAÇÃO ANTERIOR -> SOMA DAS LIQUIDAÇÕES DOS EMPENHOS DO ANO ANTERIOR, LIQUIDADOS NO ANO ANTERIOR
		sql = " update empenhos_aux ea set vl_liquidacao_ant = (Select case when sum(vl_liquidacao) is null " +
				"then 0 else sum(vl_liquidacao) end from liquidacoes p " +
				" where p.nr_empenho = ea.nr_empenho  and p.ano_empenho = " + (remessa.getAnoExercicio()-1) + 
				" and year(p.dt_liquidacao) = " + (remessa.getAnoExercicio()-1) + ")";
		
		updateCount = getTransaction().executeCommand(sql);
		log.info("8 == " + System.currentTimeMillis()+" [updateCount = "+updateCount+"]");
		
		//LIQUIDAÇÃO ATUAL -> SOMA DAS LIQUIDAÇÕES NO ANO CORRENTE
		sql = " update empenhos_aux ea set vl_liquidacao_atu = (Select case when sum(vl_liquidacao) is null " +
				"then 0 else sum(vl_liquidacao) end from liquidacoes p " +
				" where p.nr_empenho = ea.nr_empenho" + 
				"  and year(p.dt_liquidacao) = " + remessa.getAnoExercicio() + ")";
		
		updateCount = getTransaction().executeCommand(sql);
		log.info("8.1 == " + System.currentTimeMillis()+" [updateCount = "+updateCount+"]");
		
		// The inserts and updates above are committed before the DDL that follows.
		getTransaction().commit();		
		
		// This index is created again on every call while empenhos_aux is only emptied, not
		// dropped. If the index already exists, the statement fails and ends the method before the
		// second insert.
		sql = "create index EMPENHOS_AUX_FKI ON PADWEB.empenhos_aux(NR_EMPENHO)";		
		getTransaction().executeCommand(sql);
    	
    	try{
    		getTransaction().executeCommand("drop table EMPENHO_GRUPO_NATUREZA_AUX ");
    	}catch( Exception e){
    		log.warn("ERRO AO DROPAR TABELA EMPENHO_GRUPO_NATUREZA_AUX.");
    	}

    	getTransaction().executeCommand("create table EMPENHO_GRUPO_NATUREZA_AUX (" +
    			"NR_EMPENHO BIGINT, " +
    			"CD_ELEM VARCHAR(2))");

    	getTransaction().executeCommand("INSERT INTO EMPENHO_GRUPO_NATUREZA_AUX " +
				"(select nr_empenho, substr(char(cd_rubrica),1,2) as cd_elem " +
				"from empenhos " +
				"group by nr_empenho, substr(char(cd_rubrica),1,2))");
    	
    	getTransaction().executeCommand("create index EMPENHO_GRUPO_NATUREZA_AUX_FKI ON PADWEB.EMPENHO_GRUPO_NATUREZA_AUX(NR_EMPENHO)");	

		getTransaction().commit();
		
		// This adds commitments that were liquidated in the current year but are not yet in
		// empenhos_aux, so it has to run after the first insert. Its values go into the
		// liquidation column, and the payment column is 0.
		sql = new StringBuilder()
				.append("insert into empenhos_aux Select")
				.append(" x.NR_EMPENHO")
				.append(", x.ANO_EMPENHO")
				.append(" , x.ANO_EMPENHO ANO_LIQUIDACAO")
				.append(", e.ID_UNIDADE")
				.append(", e.CD_CREDOR")
				.append(", e.CD_RUBRICA")
				.append(", 0")
				.append(", CD_RECURSO")
				.append(", 0")
				.append(", 0")
				.append(" ,0")
				.append(", sum(vl_liquidacao)")
				.append(", CD_FONTE_RECURSO")
				.append(" from (Select distinct ID_UNIDADE, CD_CREDOR, CD_RUBRICA, 0, CD_RECURSO, CD_FONTE_RECURSO, NR_EMPENHO from empenhos) e,")
				.append("      (Select e.NR_EMPENHO, e.ANO_EMPENHO, sum(vl_liquidacao) vl_liquidacao") 
				.append("     from liquidacoes e")
				.append("     where year(dt_Liquidacao) = ").append(remessa.getAnoExercicio())
				.append("    and nr_empenho not in (Select nr_empenho from ").append("empenhos_aux").append(")") 
				.append("    group  by  e.NR_EMPENHO, e.ANO_EMPENHO) x ")
				.append(" where e.nr_empenho = x.NR_EMPENHO ")
				.append(" group  by  x.NR_EMPENHO, x.ANO_EMPENHO, e.ID_UNIDADE, e.CD_CREDOR, e.CD_RUBRICA, e.CD_RECURSO, e.CD_FONTE_RECURSO")
				.toString();
		log.info("9 == " + System.currentTimeMillis());
		updateCount = getTransaction().executeCommand(sql);
		log.info("10 == " + System.currentTimeMillis()+" [insert into EMPENHOS_AUX; updateCount = "+updateCount+"]");
	
		getTransaction().executeCommand("delete from liq");
		log.info("11 == " + System.currentTimeMillis());
		getTransaction().executeCommand("delete from emp");
		log.info("12 == " + System.currentTimeMillis());
		
		// liq and emp are emptied first, so each call rebuilds them only for the current
		// exercicio.
		getTransaction().executeCommand("insert into liq (select nr_empenho, sum(vl_liquidacao) from liquidacoes l where year(dt_liquidacao) = " 
				+ remessa.getAnoExercicio() + " group by nr_empenho)");
		log.info("13 == " + System.currentTimeMillis());
		getTransaction().executeCommand("insert into emp (select distinct e.nr_empenho, r.cd_rubrica, r.ds_rubrica from empenhos e, rubricas r where e.cd_rubrica = r.cd_rubrica and r.exercicio = "+remessa.getAnoExercicio()+")");
		log.info("14 == " + System.currentTimeMillis());

		// Fills the 4, 5 and 7 character prefix columns from cd_conta_bver for every row of the
		// table.
		getTransaction().executeCommand("update PADWEB.BAL_VERIFICACOES_ENC  set CD_CONTA_BVER4 = cast(cd_conta_bver as char(4)), CD_CONTA_BVER5 = cast(cd_conta_bver as char(5)), CD_CONTA_BVER7 = cast(cd_conta_bver as char(7))");
		
		log.info("[fim] == " + System.currentTimeMillis());
 
		// No try block surrounds this sequence. An exception before this line leaves the
		// uncommitted steps pending.
		getTransaction().commit();
		
    }

    @Override
    public void populaPosVerificacao(Remessa remessa){
    	log.info("1 == " + System.currentTimeMillis()+" [populaPosVerificacao]");
    	
    	log.info("[fim] == " + System.currentTimeMillis()+" [populaPosVerificacao]");

    }

    @Override
    public void subtraiValoresRecursos(Remessa rem, Integer cdTipo, ViewObject voSQLValoresRecursos) {    	
        // Moves through the view object from its current position to the end and calls the
        // overload that takes a Row for each row.
        while(voSQLValoresRecursos.hasNext()){
        	subtraiValoresRecursos(rem, cdTipo, voSQLValoresRecursos.next());
        }
    }
}
