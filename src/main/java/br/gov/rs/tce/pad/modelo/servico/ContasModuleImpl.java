package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ADF Business Components application module for the account-statement tables. It holds SQL text
 * and view-object names as constants, and every query here takes its filters as positional "?"
 * binds.
 */
public class ContasModuleImpl
  extends ApplicationModuleImpl
  implements ContasModule {
    
    private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
    /**
     * Static, so the value is shared by every instance of this module in the JVM rather than kept
     * per session.
     */
    private static String anoBiGrupoContas;
    private static String anoBiContasUC085;
    
    public static final String REMESSA_ANO_BI_VO  = "RemessaAnoBiVO";
    
    /**
     * Derby variant. It uses char() where the Oracle variant uses to_char(). Both trim the year
     * and the period and concatenate them, so a year of 2010 with period 3 yields "20103". The
     * result is text, so comparisons on it are string comparisons.
     */
    public static final String SQL_REMESSA_ANO_BI_DERBY =
    "select ltrim(rtrim(char(ano_exercicio)))||ltrim(rtrim(char(periodo_informacoes))) as anobi from remessas" ;
    public static final String SQL_REMESSA_ANO_BI_ORACLE =
    "select ltrim(rtrim(to_char(ano_exercicio)))||ltrim(rtrim(to_char(periodo_informacoes))) as anobi from remessas" ;

    public static final String GRUPO_CONTAS_ANO_BI_VO  = "GrupoContasAnoBiVO";
    
    /**
     * Returns the largest anobi that is not above the bound value. With no qualifying row, max()
     * gives NULL and the single result row holds a null anobi, not an empty result. Keep it in
     * step with the Oracle variant below.
     */
    public static final String SQL_GRUPO_CONTAS_ANO_BI_DERBY = "select char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ";
    public static final String SQL_GRUPO_CONTAS_ANO_BI_ORACLE = "select to_char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ";
    
    /**
     * Same pattern as the group query, run against contas_uc085. The result is null when no row is
     * at or below the bound.
     */
    public static final String SQL_CONTAS_UC085_ANO_BI_DERBY = "select char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ";
    public static final String SQL_CONTAS_UC085_ANO_BI_ORACLE = "select to_char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ";
    
    public static final String INSERE_CONTAS_SELECAO_ORIGEM_VO = "OrigemInsereContasRemessaVO";
    
    public static final String INSERE_CONTAS_REMESSA_VO = "InsereContasRemessaVO";
    
    
    /**
     * Takes two binds in order, cd_tipo then anobi. Rows come back ordered by situacao.
     */
    public static final String SQL_ORIGEM_GRUPO_CONTAS_SELECAO = 
          "Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao";
    
    public static final String CONTAS_REMESSA_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView";
    
    public static final String INSERE_RESTOS_A_PAGAR_VO = "InsereRPRecursosView";
    
    public static final String INSERE_CONTRAPARTIDA_VO = "InsereContasRemessaContrapartidaView";
    
    public static final String RESTOS_A_PAGAR_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView";
    
    public static final String CONTAS_REMESSA_CONTRAPARTIDA_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaView";
    
    private static final String EMPENHOS_AUX = "empenhos_aux";
    
    private static final String COLUNA_RCL = "VlrAjuste";

    private static final String SQL_CONSULTA_JUSTIFICATIVA_SELECAO_QUADROS = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (automatica = 'N' OR status='N') and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_QUADROS_EDUCACAO = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa_contrapartida cr, descricao_justificativa dj where identificador_conta = ? AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

    
    /**
     * Takes three binds: the account identifier for the contrapartida subquery, the account
     * identifier for the contas_remessa subquery, then tipo_planilha. In the second subquery AND
     * binds tighter than OR, so the (2,3) and (7,11) branches match rows from any account, not
     * just the bound one.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_QUADROS_EDUCACAO = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j  where dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta = ?  and vlr_ajuste != 0 )  and dj.cd_planilha not in ( select distinct cd_planilha from contas_remessa  where identificador_conta = ? and vlr_ajuste != 0 OR (identificador_conta in (2,3) AND automatica = 'N')  OR (identificador_conta = 1 AND cd_planilha in (7,11))  )  and  dj.tipo_planilha = ?  and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_QUADROS = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_RP_RECURSOS = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from rp_recursos cr, descricao_justificativa dj where (vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 OR disp_financeira_ajuste != 0) AND cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = 7";
    
    private static final String VO_JUSTIFICATIVAS = "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView";
    
    /**
     * Bind order is the contas_remessa identifier, the contrapartida identifier, then
     * tipo_planilha. This differs from the educacao variant above. The unparenthesised OR makes
     * the automatica='S' and identificador_conta in (2,3) branches apply regardless of the first
     * bind.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_SELECAO_QUADROS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and automatica = 'N' OR (automatica = 'S' AND status = 'N') OR (identificador_conta in (2,3) AND vlr_ajuste != 0))  and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta =? and vlr_ajuste != 0 )    and  dj.tipo_planilha = ? and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Justification sheets 7 and 11 are excluded from this result through j.cd_planilha not in
     * (7,11). The RP recursos query below keeps them.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_QUADROS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and vlr_ajuste != 0 OR (identificador_conta in (2,3) AND automatica = 'N') OR (identificador_conta = 1 AND cd_planilha in (7,11)))  and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta = ? and vlr_ajuste != 0 )    and  dj.tipo_planilha = ? AND j.cd_planilha not in (7,11) and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * A sheet counts as still required only while the combined adjusted total is positive: type
     * 112 minus type 110 plus type 111, over rows with status 'S'. For example, 112=500, 110=300
     * and 111=0 give 200, which keeps sheet 8. A total of 0 or below makes sheet 8 removable. If
     * no such rows exist, the sum is NULL, the comparison is not true, and sheet 8 is listed for
     * removal.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_NEGATIVA = 
"select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and 0 < (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado  from( select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110   , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110   , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110   , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111   , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111   , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111   , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112   , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112   , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112 from contas_remessa where cd_tipo in (110,111,112) and status = 'S' group by cd_tipo ) b))  and  dj.tipo_planilha = ? AND j.cd_planilha = 8 and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha"; 
    
    /**
     * Same rule as above, using types 117, 115 and 116 in place of 112, 110 and 111.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_203C_NEGATIVA = 
"select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and 0 < (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado  from( select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115   , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115   , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115   , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116   , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116   , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116   , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117   , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117   , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117 from contas_remessa where cd_tipo in (115,116,117) and status = 'S' group by cd_tipo ) b))  and  dj.tipo_planilha = ? AND j.cd_planilha = 8 and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha"; 
    
    /**
     * The bare "or automatica = 'N'" is not tied to the bound identifier, so any manual row
     * anywhere keeps its sheet.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVA_INVALIDAS_REMUNERA = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha                             from contas_remessa                             where identificador_conta = ?                             and vlr_ajuste != 0 or automatica = 'N'                            OR (identificador_conta in (2,3) AND automatica = 'N')                             OR (identificador_conta = 1 AND cd_planilha in (7,11)))     and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta =? and vlr_ajuste != 0 )  and  dj.tipo_planilha = ?  AND j.cd_planilha not in (7,11)  and j.cd_planilha = dj.cd_planilha  and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Takes no binds. tipo_planilha is fixed at 7 and only sheets 7 and 11 are considered.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_RP_RECURSOS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from rp_Recursos where vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 OR disp_financeira_ajuste != 0 union Select distinct cd_planilha from contas_remessa where vlr_ajuste!= 0 and cd_planilha in (7,11) )    and  dj.tipo_planilha = 7 AND j.cd_planilha in (7,11) and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Removable when type 113 has no rows, or when its adjusted total is zero or below. The count
     * check covers the case where the sum is NULL and the comparison alone would match nothing.
     * Binds are tipo_planilha, then cd_planilha.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_SELECAO_OBRIGATORIA = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 >= ( select sum(vlr_contabil+vlr_ajuste)                   from contas_remessa                   where cd_tipo = 113 )     OR 0 = ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ";
    
    /**
     * This is the reverse of the mandatory rule: any type-113 row at all makes this sheet
     * removable, even if its total is negative.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_SELECAO_OPCIONAL = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 < ( select sum(vlr_contabil+vlr_ajuste)                  from contas_remessa                          where cd_tipo = 113 )      OR 0 < ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ";
    
    /**
     * Sheets listed here need a justification only while the same 112 - 110 + 111 total is greater
     * than 0. With no status 'S' rows the total is NULL and nothing is returned.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_NEGATIVA = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado  from( select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110   , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110   , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110   , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111   , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111   , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111   , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112   , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112   , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112 from contas_remessa where cd_tipo in (110,111,112) and status = 'S' group by cd_tipo ) b) >0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    private static final String SQL_CONSULTA_JUSTIFICATIVA_NEGATIVA_203C = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado  from( select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115   , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115   , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115   , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116   , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116   , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116   , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117   , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117   , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117 from contas_remessa where cd_tipo in (115,116,117) and status = 'S' group by cd_tipo ) b) >0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    /**
     * The first bind must be 1 for any row to return. Sheet 9 is listed only when the type-113
     * total is positive.
     */
    private static final String SQL_CONSULTA_SELECAO_OBRIGATORIA = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where 1 = ?     AND (         select sum(vlr_ajustado) vlr_ajustado         from (             select sum(vlr_contabil+vlr_ajuste) vlr_ajustado             from contas_remessa             where cd_tipo = 113             ) b     ) > 0      and dj.cd_planilha = 9     and dj.tipo_planilha = ?";
            
    /**
     * An empty type-113 set is mapped to -1 so that it counts as "<= 0" instead of NULL. Without
     * this mapping, no rows would make the optional sheet vanish.
     */
    private static final String SQL_CONSULTA_SELECAO_OPCIONAL = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where 1 = ? AND (     select case when sum(linhas) = 0 then -1 else sum(vlr_ajustado) end vlr_ajustado     from (         select sum(vlr_contabil+vlr_ajuste) vlr_ajustado, count(*) linhas         from contas_remessa         where cd_tipo = 113     ) b ) <= 0 and dj.cd_planilha = 9 and dj.tipo_planilha = ?";
        
    /**
     * Fills vlr_contabil of the listed types with the per-account sum of vlr_ajuste from types
     * 1105 and 1110. An account with no matching rows gets NULL, not 0.
     */
    private static final String SQL_ATUALIZA_VALORES_UC085 = 
        "update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (141, 142, 145, 146, 170, 175, 196,202)";
        
    // Coluna VL_PAGAMENTO da auxiliar
  public static final String  SQL_UPDATE_VL_PAGAMENTO =
        " update empenhos_aux ea set vl_pagamento = (Select case when sum(vl_pagamento) is null then 0 else sum(vl_pagamento) end from pagamentos p " +
        " where p.ano_empenho = ea.ano_empenho and p.nr_empenho = ea.nr_empenho)";
    
    /**
     * Keys that select which column an update of a resource value targets.
     */
    public static final String CAMPO_UPDATE_VALOR_RECURSO_CONTABIL_ANT = "CONTABIL_ANT";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_CONTABIL_AJUSTE_ANT = "CONTABIL_AJUSTE_ANT";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_CONTABIL_ATU = "CONTABIL_ATU";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_CONTABIL_AJUSTE_ATU = "CONTABIL_AJUSTE_ATU";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_DISPONIBILIDADE = "DISPONIBILIDADE";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_DISPONIBILIDADE_AJUSTE = "DISPONIBILIDADE_AJUSTE";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_INDICE = "INDICE";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_CD_RECURSO = "CD_RECURSO";
    public static final String CAMPO_UPDATE_VALOR_RECURSO_DS_RECURSO = "DS_RECURSO";
    
    /**
     * Opens the ADF component tester on the ContasModuleDerby configuration.
     */
    public static void main(String[] args) {
        launchTester("br.gov.rs.tce.pad.modelo.servico", "ContasModuleDerby");
    }
}
