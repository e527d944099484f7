/*
 * Fills and maintains, for one remessa, the account rows of contas_remessa,
 * contas_remessa_contrapartida and rp_recursos, keeps the justificativas table in step with them,
 * runs a few total checks over screen view objects, and rebuilds the empenhos_aux family of
 * auxiliary tables. The insert methods take a caller's SELECT, wrap it in account-pattern filters
 * from montaSQLInsertSelecao, read it through a temporary query view object and copy each result
 * row into an entity view object before one commit. Justification work starts at
 * houveAlteracoesModelos: it counts qualifying rows, always prunes stale justifications, and loads
 * new ones only when the count is positive. The two anobi values sit in static fields shared by
 * every instance of this class and are computed on first request. Temporary view objects are
 * created under fixed names, often the same name in several methods, and each method removes its
 * own in a finally block.
 */
package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasQuadrosList;
import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.action.ActionModeloEvent;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosViewImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.JustificativasImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursosImpl;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import com.sun.java.util.collections.Arrays;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ADF Business Components application module for the account-statement tables. It holds SQL text
 * and view-object names as constants, and every query here takes its filters as positional "?"
 * binds.
 *
 * Application module that recomputes derived account values in contas_remessa and rebuilds the
 * auxiliary tables used for the commitment reports. Every step runs as native SQL through
 * getTransaction().
 */
public class ContasModuleImpl
  extends ApplicationModuleImpl
  implements ContasModule {
    
    /** Classe de log via Apache Commons. */
    /** Registro de logging **/
    private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
    
    /**
     * Instance name for the query that reads the remessa's year and period; createAnoBiContasUC085
     * and createAnoBiGrupoContas pass the same text as a literal.
     */
    public static final String REMESSA_ANO_BI_VO  = "RemessaAnoBiVO";
    
    /**
     * Derby form: char() turns ano_exercicio and periodo_informacoes into text, the trims drop
     * padding and || joins them, so year 2023 with period 4 yields "20234", which the callers
     * parse as the integer bound 20234.
     */
    public static final String SQL_REMESSA_ANO_BI_DERBY =
    "select ltrim(rtrim(char(ano_exercicio)))||ltrim(rtrim(char(periodo_informacoes))) as anobi from remessas" ;
    /**
     * Oracle twin of the Derby query, using to_char for the same trimmed concatenation.
     */
    public static final String SQL_REMESSA_ANO_BI_ORACLE =
    "select ltrim(rtrim(to_char(ano_exercicio)))||ltrim(rtrim(to_char(periodo_informacoes))) as anobi from remessas" ;

    /**
     * Instance name shared by both maximum-anobi lookups, one over grupo_contas_padrao and one
     * over contas_uc085; each lookup removes its instance before returning.
     */
    public static final String GRUPO_CONTAS_ANO_BI_VO  = "GrupoContasAnoBiVO";
    
    /**
     * Returns the largest anobi not greater than the bound value; max over no qualifying rows
     * still yields a single row whose value is null, which the callers turn into a
     * PADRuntimeException.
     */
    public static final String SQL_GRUPO_CONTAS_ANO_BI_DERBY = "select char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ";
    public static final String SQL_GRUPO_CONTAS_ANO_BI_ORACLE = "select to_char(max(anobi)) as anobi from grupo_contas_padrao where anobi <= ? ";
    
    /**
     * Same lookup against contas_uc085, used by createAnoBiContasUC085 through an identical
     * literal.
     */
    public static final String SQL_CONTAS_UC085_ANO_BI_DERBY = "select char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ";
    public static final String SQL_CONTAS_UC085_ANO_BI_ORACLE = "select to_char(max(anobi)) as anobi from contas_uc085 where anobi <= ? ";
    
    /**
     * Name of the temporary source view object built from the composed selection SQL in
     * montaSQLInsertSelecao, insereContasSelecao and the restos a pagar loaders.
     */
    public static final String INSERE_CONTAS_SELECAO_ORIGEM_VO = "OrigemInsereContasRemessaVO";
    
    /**
     * Name of the entity-backed ContasRemessaView instance into which insereContasRemessa and
     * insereContasSelecao write new rows.
     */
    public static final String INSERE_CONTAS_REMESSA_VO = "InsereContasRemessaVO";
    
    
    /**
     * One row per account pattern for a cd_tipo and anobi; montaSQLInsertSelecao turns rows with
     * situacao 'E' into NOT LIKE exclusions and every other row into a LIKE inclusion.
     */
    public static final String SQL_ORIGEM_GRUPO_CONTAS_SELECAO = 
          "Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao";
    
    /**
     * Fully qualified view definition handed to createViewObject whenever an entity-backed
     * contas_remessa view is needed.
     */
    public static final String CONTAS_REMESSA_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView";
    
    /**
     * Instance name for the entity-backed RpRecursosView used to add new rp_recursos rows.
     */
    public static final String INSERE_RESTOS_A_PAGAR_VO = "InsereRPRecursosView";
    
    /**
     * Instance name of the temporary query view object that reads the composed source SQL in
     * insereContrapartida.
     */
    public static final String INSERE_CONTRAPARTIDA_VO = "InsereContasRemessaContrapartidaView";
    
    /**
     * View definition behind every rp_recursos read and write in this module.
     */
    public static final String RESTOS_A_PAGAR_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView";
    
    /**
     * View definition for the entity-backed contrapartida view into which insereContrapartida
     * inserts rows.
     */
    public static final String CONTAS_REMESSA_CONTRAPARTIDA_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaView";
    
    /**
     * Name of the auxiliary commitments table; populaEmpenhosAux and its NOT IN subquery write the
     * same name as literals.
     */
    private static final String EMPENHOS_AUX = "empenhos_aux";
    
    /**
     * Attribute name of the adjustment column on ContasRemessaView, the one updateContasRemessa
     * sets.
     */
    private static final String COLUNA_RCL = "VlrAjuste";

    /**
     * Lists each justification sheet of one tipo_planilha whose cd_planilha has a contas_remessa
     * row for the bound identifier that is either manual (automatica 'N') or deselected (status
     * 'N'); binds are identifier code, then justification type code.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_SELECAO_QUADROS = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (automatica = 'N' OR status='N') and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

    /**
     * Same listing over contas_remessa_contrapartida, keeping only rows with a nonzero vlr_ajuste.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_QUADROS_EDUCACAO = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa_contrapartida cr, descricao_justificativa dj where identificador_conta = ? AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

    
    /**
     * Finds cd_planilha values of existing justifications of one type that have no nonzero
     * contrapartida adjustment and no qualifying contas_remessa row; binds are identifier,
     * identifier, type. In the second subquery AND binds tighter than OR, so the two parenthesised
     * alternatives match rows of any identifier.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_QUADROS_EDUCACAO = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j  where dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta = ?  and vlr_ajuste != 0 )  and dj.cd_planilha not in ( select distinct cd_planilha from contas_remessa  where identificador_conta = ? and vlr_ajuste != 0 OR (identificador_conta in (2,3) AND automatica = 'N')  OR (identificador_conta = 1 AND cd_planilha in (7,11))  )  and  dj.tipo_planilha = ?  and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Lists justification sheets that have a nonzero vlr_ajuste on some contas_remessa row of the
     * bound identifier; the same text drives carregaJustificativasAjusteManualQuadros.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_QUADROS = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    /**
     * Lists sheets of tipo_planilha 7 that have any nonzero adjustment column in rp_recursos; it
     * has no binds.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_AJUSTE_RP_RECURSOS = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from rp_recursos cr, descricao_justificativa dj where (vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 OR disp_financeira_ajuste != 0) AND cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = 7";
    
    /**
     * View definition of the justificativas entity view that the loaders insert into and the
     * cleanups delete from.
     */
    private static final String VO_JUSTIFICATIVAS = "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView";
    
    /**
     * Selects justifications of one type whose cd_planilha no longer appears among manual,
     * deselected or (for identifiers 2 and 3) adjusted contas_remessa rows, nor among adjusted
     * contrapartida rows. Binds: identifier, identifier, type. Because AND binds tighter than OR,
     * only the first alternative is tied to the bound identifier.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_SELECAO_QUADROS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and automatica = 'N' OR (automatica = 'S' AND status = 'N') OR (identificador_conta in (2,3) AND vlr_ajuste != 0))  and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta =? and vlr_ajuste != 0 )    and  dj.tipo_planilha = ? and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Adjustment variant: keeps justifications whose sheet still has a nonzero adjustment, a
     * manual row for identifiers 2 and 3, or is sheet 7 or 11 of identifier 1; sheets 7 and 11 are
     * never selected for removal by this query.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_QUADROS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and vlr_ajuste != 0 OR (identificador_conta in (2,3) AND automatica = 'N') OR (identificador_conta = 1 AND cd_planilha in (7,11)))  and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta = ? and vlr_ajuste != 0 )    and  dj.tipo_planilha = ? AND j.cd_planilha not in (7,11) and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Lists the sheet-8 justification for removal when the combined result is not positive. The
     * inner query groups by cd_tipo, so each row fills only its own type's columns and the outer
     * sum gives adjusted(112) - adjusted(110) + adjusted(111); with 110=500, 111=100, 112=450 the
     * total is 50, the subquery returns the identifier's sheets and sheet 8 stays. With a total of
     * -10 the subquery is empty and every sheet-8 justification of the type is listed.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_NEGATIVA = 
"select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and 0 < (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado  from( select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110   , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110   , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110   , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111   , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111   , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111   , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112   , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112   , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112 from contas_remessa where cd_tipo in (110,111,112) and status = 'S' group by cd_tipo ) b))  and  dj.tipo_planilha = ? AND j.cd_planilha = 8 and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha"; 
    
    /**
     * Same rule over types 115, 116 and 117: adjusted(117) - adjusted(115) + adjusted(116).
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_203C_NEGATIVA = 
"select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from contas_remessa where identificador_conta = ? and 0 < (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado  from( select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115   , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115   , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115   , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116   , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116   , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116   , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117   , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117   , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117 from contas_remessa where cd_tipo in (115,116,117) and status = 'S' group by cd_tipo ) b))  and  dj.tipo_planilha = ? AND j.cd_planilha = 8 and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha"; 
    
    /**
     * Remuneration variant: a sheet is kept when the identifier has a nonzero adjustment or when
     * any contas_remessa row is manual, since the unparenthesised OR automatica = 'N' is not tied
     * to the identifier; sheets 7 and 11 are excluded from removal.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVA_INVALIDAS_REMUNERA = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha                             from contas_remessa                             where identificador_conta = ?                             and vlr_ajuste != 0 or automatica = 'N'                            OR (identificador_conta in (2,3) AND automatica = 'N')                             OR (identificador_conta = 1 AND cd_planilha in (7,11)))     and dj.cd_planilha not in (select distinct cd_planilha  from contas_remessa_contrapartida where identificador_conta =? and vlr_ajuste != 0 )  and  dj.tipo_planilha = ?  AND j.cd_planilha not in (7,11)  and j.cd_planilha = dj.cd_planilha  and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Lists justifications of sheets 7 and 11 (tipo_planilha 7) for which neither rp_recursos nor
     * contas_remessa has any nonzero adjustment; there are no binds.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_INVALIDAS_AJUSTE_RP_RECURSOS = 
        "select distinct dj.cd_planilha from descricao_justificativa dj, justificativas j where dj.cd_planilha not in (select distinct cd_planilha from rp_Recursos where vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 OR disp_financeira_ajuste != 0 union Select distinct cd_planilha from contas_remessa where vlr_ajuste!= 0 and cd_planilha in (7,11) )    and  dj.tipo_planilha = 7 AND j.cd_planilha in (7,11) and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha";
    
    /**
     * Selects the bound sheet of the bound type when the type-113 total vlr_contabil+vlr_ajuste is
     * zero or negative, or when no type-113 row exists. The count test is needed because sum over
     * no rows is null and 0 >= null is not true.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_SELECAO_OBRIGATORIA = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 >= ( select sum(vlr_contabil+vlr_ajuste)                   from contas_remessa                   where cd_tipo = 113 )     OR 0 = ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ";
    
    /**
     * Opposite of the mandatory cleanup: selects the bound sheet when the type-113 total is
     * positive or at least one type-113 row exists.
     */
    private static final String SQL_LIMPA_JUSTIFICATIVAS_SELECAO_OPCIONAL = 
"select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 < ( select sum(vlr_contabil+vlr_ajuste)                  from contas_remessa                          where cd_tipo = 113 )      OR 0 < ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ";
    
    /**
     * Lists sheets of the identifier when adjusted(112) - adjusted(110) + adjusted(111) over
     * status 'S' rows is positive; binds are identifier then type.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_NEGATIVA = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado  from( select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110   , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110   , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110   , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111   , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111   , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111   , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112   , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112   , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112 from contas_remessa where cd_tipo in (110,111,112) and status = 'S' group by cd_tipo ) b) >0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    /**
     * Same listing using types 115, 116 and 117.
     */
    private static final String SQL_CONSULTA_JUSTIFICATIVA_NEGATIVA_203C = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where identificador_conta = ? AND (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado  from( select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115   , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115   , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115   , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116   , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116   , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116   , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117   , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117   , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117 from contas_remessa where cd_tipo in (115,116,117) and status = 'S' group by cd_tipo ) b) >0 and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";
    
    /**
     * Returns sheet 9 of the bound type when the type-113 total is positive. The first bind is
     * compared with the literal 1, so rows come back only when the caller binds 1 there.
     */
    private static final String SQL_CONSULTA_SELECAO_OBRIGATORIA = 
"select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where 1 = ?     AND (         select sum(vlr_ajustado) vlr_ajustado         from (             select sum(vlr_contabil+vlr_ajuste) vlr_ajustado             from contas_remessa             where cd_tipo = 113             ) b     ) > 0      and dj.cd_planilha = 9     and dj.tipo_planilha = ?";
            
    /**
     * Returns sheet 9 when the type-113 total is zero or negative. The case turns an empty
     * type-113 set into -1: no rows gives count 0, value -1, and -1 <= 0 selects the sheet; rows
     * totalling 200 give 200 and nothing is selected.
     */
    private static final String SQL_CONSULTA_SELECAO_OPCIONAL = 
        "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha from contas_remessa cr, descricao_justificativa dj where 1 = ? AND (     select case when sum(linhas) = 0 then -1 else sum(vlr_ajustado) end vlr_ajustado     from (         select sum(vlr_contabil+vlr_ajuste) vlr_ajustado, count(*) linhas         from contas_remessa         where cd_tipo = 113     ) b ) <= 0 and dj.cd_planilha = 9 and dj.tipo_planilha = ?";
        
    /**
     * Overwrites vlr_contabil of the listed types with the summed vlr_ajuste of type 1105 and 1110
     * rows sharing cd_conta; a cd_conta with no such rows gets null. atualizaValoresContasUC085
     * runs the same statement as a literal.
     */
    private static final String SQL_ATUALIZA_VALORES_UC085 = 
        "update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (141, 142, 145, 146, 170, 175, 196,202)";
        
    // Coluna VL_PAGAMENTO da auxiliar
  public static final String  SQL_UPDATE_VL_PAGAMENTO =
        " update empenhos_aux ea set vl_pagamento = (Select case when sum(vl_pagamento) is null then 0 else sum(vl_pagamento) end from pagamentos p " +
        " where p.ano_empenho = ea.ano_empenho and p.nr_empenho = ea.nr_empenho)";
    
    /**
     * Column names that subtraiValoresRecursos and somaValoresRecursos read from each values row;
     * those methods spell the same names as literals.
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
     * Starts the ADF Business Components tester for the ContasModuleDerby configuration of this
     * package.
     */
    public static void main(String[] args) {
        launchTester("br.gov.rs.tce.pad.modelo.servico", "ContasModuleDerby");
    }
	/**
	 * Looks up each bean's contas_remessa row by the full primary key, copies its VlrAjuste and
	 * zeroes VlrContabilAnt; beans with no matching row are skipped. Nothing is committed here, so
	 * the edits stay pending in the module transaction until a caller commits.
	 */
	@Override
	public void updateContasRemessa(final ViewObject contasRemessaVO,
			final Remessa remessa, final List<ContasRemessaBean> rows) {
		try {
			final Iterator<ContasRemessaBean> i = rows.iterator();
			while (i.hasNext()) {
				final Object obj = i.next();
				// Se o objeto recuperado da lista não foi do tipo
				// ContaRemessaBean
				// dispara uma exceção
				if (!(obj instanceof ContasRemessaBean)) {
					// A null list element also fails instanceof and ends here.
					throw new IllegalArgumentException(
							"Este método suporta apenas instancia de ContaRemessaBean como argumento na lista");
				} else {
					final ContasRemessaBean cr = (ContasRemessaBean) obj;
					// The key must match a row reachable through contasRemessaVO; getRow returns
					// null otherwise and the bean is skipped.
					final Key rowKey = generateContasRemessaKey(remessa, cr);
					// Retorna a linha correspondente a chave primária gerada
					final Row row = contasRemessaVO.getRow(rowKey);
					// Se a linha for encontrada atualiza o VlrContabilAnt e
					// VlrAjuste
					if (row != null) {
						row.setAttribute("VlrAjuste", cr.getVlrAjuste());
						row.setAttribute("VlrContabilAnt", Integer.valueOf(0));
					}
				}
			}
		} catch (final JboException e) {
			// JboException is rewrapped as PersistenciaException with code 10030 and the original
			// message as its argument, the pattern used throughout this module.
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
		// Argument order follows ContasRemessaImpl.createPrimaryKey: remessa code, month, type,
		// entity, account, resource. Two beans differing only in cdRecurso produce distinct keys.
		return ContasRemessaImpl.createPrimaryKey(remessa.getCdRemessa(),
				cr.getMes(), cr.getTipo(), remessa.getCdEntidade(),
				cr.getConta(), cr.getCdRecurso());
	}
	
	/**
	 * Inserts every bean through insereContaRemessa into one entity view and commits once at the
	 * end. The view is queried only once, bound to the first bean's tipo, so duplicate detection
	 * by key sees the existing rows of that type.
	 */
	@Override
	public void insereContasRemessa(final Remessa remessa, 
			final List<ContasRemessaBean> contasSelecao,
			final IdentificadorConta identificadorConta)
			throws PersistenciaException {
			
		ViewObject contasRemessaVO = null;
		// A null list is rejected before any view object exists; an empty list still commits and
		// then removes the view.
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
				// True only on the first iteration, so later beans reuse the row set fetched for
				// the first bean's type.
				if (!contasRemessaVO.isExecuted()) {
					log.info("insereContasRemessa[tipo=" + cr.getTipo() + "]");
					contasRemessaVO.setWhereClauseParam(0, cr.getTipo());
					contasRemessaVO.executeQuery();
				}			
				// May remove an existing manual row or throw PersistenciaException on a duplicate
				// key; a throw leaves earlier inserts uncommitted and skips the commit below.
				insereContaRemessa(contasRemessaVO, remessa, cr, identificadorConta);

				// Se alguma conta não for automática
				// altera temContaManual para true.
				if (!temContaManual && cr.getAutomatica().equals("N")) {
					temContaManual = true;
				}
			}
			// One commit covers every insert and removal made by the loop.
			getTransaction().commit();
			contasRemessaVO.getRowCount();

		} catch (final JboException e) {
			throw new PersistenciaException("10030",
					new Object[] { e.getMessage() }, e);
		} finally {
			if (contasRemessaVO != null) {
				// Removing the instance in finally frees the name InsereContasRemessaVO for the
				// next call, whether or not the insert succeeded.
				contasRemessaVO.remove();
			}
		}
	}



	/**
	 * Reports whether contas_remessa already holds any row of the given cd_tipo; a null type
	 * returns false without querying.
	 */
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
					// The count goes through its text form, so Integer, BigDecimal or the
					// framework's own numeric type all parse; a count of 3 gives "3" and true.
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
	 * Cached grupo_contas_padrao anobi; static, so one value is shared by every instance of this
	 * module in the class loader and survives between calls until a setter replaces it.
	 */
	private static String anoBiGrupoContas;
	


	/**
	 * Cached contas_uc085 anobi, shared the same way.
	 */
	private static String anoBiContasUC085;

	/**
	 * Passing null clears the cache so the next getAnoBiGrupoContas call queries the database
	 * again.
	 */
	public void setAnoBiGrupoContas(final String anoBiGrupoContas) {
		ContasModuleImpl.anoBiGrupoContas = anoBiGrupoContas;
	}

	/**
	 * Same cache control for the contas_uc085 anobi.
	 */
	public void setAnoBiContasUC085(final String anoBiContasUC085) {
		ContasModuleImpl.anoBiContasUC085 = anoBiContasUC085;
	}

	/**
	 * retorna o anobi da tabela de grupo contas.
	 */
	@Override
	public String getAnoBiGrupoContas() {
		// Computes only while the cache is empty; after the first success every call returns the
		// stored text without touching the database.
		String anoBi = null;
		if (anoBiGrupoContas == null) {
			anoBi = createAnoBiGrupoContas();
			setAnoBiGrupoContas(anoBi);
		}
		return anoBiGrupoContas;

	}
	
	@Override
	public String getAnoBiContasUC085() {
		String anoBi = null;
		// createAnoBiContasUC085 stores its result in the static field itself, so the field read
		// below already holds it.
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
		// Reads the remessa's concatenated year and period, then the largest contas_uc085 anobi
		// not above it, and caches that text. With a remessa value "20234" and table anobis 20221,
		// 20231 and 20236, the bound is 20234 and the result is "20231".
		ViewObject voAnoBiRemessa = null;
		ViewObject voAnoBiContasUC085 = null;
		String anoBi = null;
		// Only Oracle and Derby are recognised; any other type reaches the
		// IllegalArgumentException branch before a query runs.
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
			// Only the first remessas row is read, so the bound comes from whichever row the query
			// returns first.
			voAnoBiRemessa.executeQuery();
			final Row anoBiRemessaRow = voAnoBiRemessa.first();
			anoBi = (String) anoBiRemessaRow.getAttribute(0);
			// A null concatenation stops with PADRuntimeException instead of binding null.
			if (anoBi == null) {
				throw new PADRuntimeException("Ano e bimestre não localizados na remessa.");
			}
			// The concatenated text is parsed as an int and bound; text that is not all digits
			// makes parseInt throw NumberFormatException, which passes the JboException handler.
			voAnoBiContasUC085.setWhereClauseParam(0, Integer.parseInt(anoBi));
			voAnoBiContasUC085.executeQuery();
			log.info(voAnoBiContasUC085.getQuery());
			anoBi = null;
			final Row anoBiGrupoContasRow = voAnoBiContasUC085.first();
			// max over no qualifying anobi returns null here, which triggers the exception below.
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
		// The cache is written only after both lookups succeed; a failure leaves it null so the
		// next call retries.
		setAnoBiContasUC085(anoBi);
		return anoBiContasUC085;
	}
	
	/**
	 * Verifica no banco de dados qual é o maior ANOBI da tabela GrupoContas
	 * que não ultrapassa o ANOBI da remessa.
	 * @return anobi
	 */
	public String createAnoBiGrupoContas() {
		// Same two-step lookup as createAnoBiContasUC085, against grupo_contas_padrao, with its
		// own error texts.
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
			// Same integer bound as in the UC085 lookup; "20234" binds 20234.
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
		// Caches the grupo_contas_padrao anobi only after a successful lookup.
		setAnoBiGrupoContas(anoBi);
		return anoBiGrupoContas;

	}

	/**
	 * Wraps sqlBase with account filters from the grupo_contas_padrao rows of tipoConta for the
	 * cached anobi. With inclusion patterns '11%' and '12%' and exclusion '113%' the result is
	 * SELECT * FROM ( SELECT * FROM ( base ) a WHERE conta LIKE '11%' OR conta LIKE '12%' ) b
	 * WHERE conta NOT LIKE '113%'. With no pattern rows the base SQL is returned unchanged; with
	 * only exclusions the inner select has no WHERE. The base must expose a column named conta.
	 */
	public StringBuffer montaSQLInsertSelecao(final String sqlBase,
			final Integer tipoConta) throws PersistenciaException,
			IllegalArgumentException {
		final StringBuffer retorno = new StringBuffer(60);
		ViewObject voContas = null;
		try {
			// whereIn collects the OR-joined LIKE tests and whereNot the AND-joined NOT LIKE
			// tests; each starts with WHERE on its first append.
			final StringBuffer whereIn = new StringBuffer();
			final StringBuffer whereNot = new StringBuffer();
			voContas = createViewObjectFromQueryStmt(
					"OrigemInsereContasRemessaVO",
					"Select * from grupo_contas_padrao where cd_tipo = ? and anobi = ? order by situacao");

			voContas.setWhereClauseParam(0, tipoConta);
			// The first call in the class loader triggers createAnoBiGrupoContas; later calls
			// reuse the cache.
			voContas.setWhereClauseParam(1, getAnoBiGrupoContas());
			voContas.executeQuery();

			final TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);

			while (voContas.hasNext()) {
				final Row row = voContas.next();
				// Only the exact value 'E' marks an exclusion; any other situacao, null included,
				// becomes an inclusion.
				if ("E".equals(row.getAttribute("SITUACAO"))) {
					if (whereNot.length() != 0) {
						whereNot.append("\n AND ");
					} else {
						whereNot.append("\n WHERE ");
					}

					// Patterns are copied verbatim inside quotes, so % and _ in GRUPO_CONTA act as
					// LIKE wildcards. Derby compares char(conta) because its LIKE needs character
					// operands.
					if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
						whereNot.append(" conta NOT LIKE '")
							.append(row.getAttribute("GRUPO_CONTA")).append("'");
					} else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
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
			// getRowCount here counts the pattern rows and decides between the wrapped and the
			// unchanged SQL.
			if (voContas.getRowCount() > 0) {
				retorno.append("SELECT * FROM ( ")
						.append(" SELECT * FROM ( ").append(sqlBase)
						.append(" ) a ").append(whereIn).append(" ) b ")
						.append(whereNot);
			} else {
				// No pattern rows: the base SQL runs without account filtering.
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

	/**
	 * Convenience form for selection SQL without placeholders; delegates with an empty parameter
	 * array.
	 */
	@Override
	public void insereContasSelecao(final String sqlInsercao,
			final Remessa remessa, final Integer tipoConta,
			final Integer cdPlanilha, final IdentificadorConta identificadorConta,
			final ActionModeloListener listener)
					throws PersistenciaException {
		insereContasSelecao(sqlInsercao, new Integer[0], remessa, tipoConta, cdPlanilha, identificadorConta,
				listener);
	}
	
	/**
	 * Copies every row of the filtered source SQL into contas_remessa_contrapartida as an
	 * automatic, selected row with zero adjustment, then commits once. Source columns CONTA,
	 * RECURSO, MES, VALOR and DSCONTA are read by name; a JboException rolls back every row
	 * inserted by this call.
	 */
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

			// montaSQLInsertSelecao adds no placeholders, so the caller's parameters still line up
			// with the ? marks of sqlInsercao.
			final StringBuffer sqlFinal = montaSQLInsertSelecao(sqlInsercao,
					tipoConta);

			voOrigem = createViewObjectFromQueryStmt(
					"InsereContasRemessaContrapartidaView", sqlFinal.toString());

			// Parameters bind by position from index 0; the array length must match the
			// placeholders in the source SQL.
			for (int i = 0; i < paramsSqlInsercao.length; i++) {
				voOrigem.setWhereClauseParam(i, paramsSqlInsercao[i]);
			}

			if (!voOrigem.isExecuted()) {
				voOrigem.executeQuery();
			}

			contasRemessaContrapartidaVO = createViewObject(
					"InsertContasRemessaContrapartidaView",
					"br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaView");

			// This view only receives new rows; its type bind is set but it is not executed here.
			contasRemessaContrapartidaVO.setWhereClauseParam(0, tipoConta);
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
				// The source MES column is stored in CdSubfuncao.
				row.setAttribute("CdSubfuncao", linhaOrigem.getAttribute("MES"));
				row.setAttribute("Automatica", "S");
				row.setAttribute("Status", "S");
				row.setAttribute("VlrContabil", linhaOrigem.getAttribute("VALOR"));
				row.setAttribute("DsConta", linhaOrigem.getAttribute("DSCONTA"));
				row.setAttribute("IdentificadorConta", identificadorConta);
				// TipoPlanilha is always "0" and VlrAjuste zero for contrapartida rows created
				// here.
				row.setAttribute("TipoPlanilha", "0");
				row.setAttribute("VlrAjuste", zero);
				contasRemessaContrapartidaVO.insertRow(row);
			}

			getTransaction().commit();

		} catch (final JboException e) {
			// Rollback discards every row inserted since the last commit, including rows from
			// earlier iterations.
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

	/**
	 * Builds and runs the filtered source SQL, then hands the open row set to the ViewObject
	 * overload, which does the merge and the commit.
	 */
	@Override
	public void insereRestosPagarRecursosEspecial(final String sqlInsercao, final Integer[] paramsSqlInsercao,
			final Remessa remessa, final Integer tipoConta, final Integer cdPlanilha,
			final ActionModeloListener listener) {
		ViewObject voOrigem = null;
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

	
	

	
	/**
	 * Merges the source rows into the rp_recursos rows of tipoConta: rows whose CdRecurso is
	 * absent from the source are removed, rows present in both get fresh source values while
	 * keeping their adjustment values, and source resources with no row are inserted with zero
	 * adjustments. Everything is committed together at the end.
	 */
	public void insereRestosPagarRecursosEspecial(ViewObject voOrigem, Integer tipoConta, Remessa remessa, Integer cdPlanilha) {
	    ViewObject rpRecursosVO = null;
	    ViewObject voInsere = null;
	        try {
	        	// localiza as linhas que serao alteradas e inseridas
	        	voInsere = createViewObject("ContasAux67A", "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	            // voInsere holds the existing rows of this type; both the removal pass and the key
	            // lookup below use it.
	            voInsere.setWhereClauseParam(0, tipoConta);
	            voInsere.executeQuery();
	            // remove as que nao estao no voOrigem
	            while(voInsere.hasNext()) {
	            	Row rowInsere = voInsere.next();
	            	Integer cdRecurso = (Integer)rowInsere.getAttribute("CdRecurso");
	            	
	            	boolean remover = true;
	            	// first() then previous() leaves the cursor before row one, so the inner
	            	// hasNext/next loop rescans the whole source for each existing row; with 4
	            	// existing and 10 source rows that is up to 40 comparisons.
	            	voOrigem.first();
	            	voOrigem.previous();
	            	while(voOrigem.hasNext() && remover) {
	            		Row rowOrigem = voOrigem.next();
	            		// CD_RECURSO must come back as BigDecimal; the comparison uses intValue on
	            		// both sides, so 12 and 12.0 match.
	            		BigDecimal cdRecOrigem = (BigDecimal)rowOrigem.getAttribute("CD_RECURSO");
	            		if(cdRecOrigem.intValue() == cdRecurso.intValue()) {
	            			remover = false;
	            		}
	            	}
	            	if(remover) {
	            		// The removal stays pending until the commit at the end of the method.
	            		rowInsere.remove();
	            	}
	            }
	            // altera ou insere os que estao no voOrigem
	            BigDecimal zero = new BigDecimal(0);
	            Key key = null;
	            Row rInsere = null;
	            // A second instance on the same definition creates the new rows, keeping inserts
	            // out of the row set being scanned.
	            rpRecursosVO = createViewObject("InsereRPRecursosView", "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	            rpRecursosVO.setWhereClauseParam(0, tipoConta);
	            // Rewinds the source again for the update-or-insert pass.
	            voOrigem.first();
	            voOrigem.previous();
	            while (voOrigem.hasNext()) {
	                Row linhaOrigem = voOrigem.next();
	                // Key order is type, resource, entity, remessa. CD_RECURSO goes through its
	                // text, so "12" parses while a value printed as "12.5" makes parseInt throw.
	                key = RpRecursosImpl.createPrimaryKey(tipoConta,
						Integer.parseInt(linhaOrigem.getAttribute("CD_RECURSO").toString()),
						remessa.getCdEntidade(), remessa.getCdRemessa());
	                // Rows removed in the first pass are no longer found, so a source resource
	                // only lands in the insert branch if it had no row.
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
		                row.setAttribute("VlrNprocAtualAjuste", zero);
		                // The source SQL may lack DISP_FINANCEIRA_AJUSTE: reading an unknown
		                // attribute throws, the helper returns null and zero is used; otherwise
		                // the column's value is stored, and a present null also becomes zero.
		                row.setAttribute("DispFinanceiraAjuste", getAttributeDefaultOnError(linhaOrigem, "DISP_FINANCEIRA_AJUSTE", null) ==null? zero:linhaOrigem.getAttribute("DISP_FINANCEIRA_AJUSTE"));
		                row.setAttribute("CdPlanilha", cdPlanilha);
		                rpRecursosVO.insertRow(row);
	                }
	            }
	            // One commit covers removals, updates and inserts; a JboException rolls all of
	            // them back.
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
	 * Returns the attribute value, or defaultAttribute when the read throws JboException, as it
	 * does for an attribute name the row does not have. A column that exists but holds null
	 * returns null, not the default.
	 */
	public Object getAttributeDefaultOnError(Row linhaAttribute,
			String nameAttribute, Object defaultAttribute) {
		try {
			return linhaAttribute.getAttribute(nameAttribute);
		} catch (JboException e) {
			return defaultAttribute;
		}
	}

	/**
	 * Inserts one rp_recursos row per source row with every adjustment column zero, without
	 * checking for existing keys; a key clash surfaces from insertRow or the commit as
	 * JboException, which rolls back the whole batch.
	 */
	@Override
	public void insereRestosPagarRecursos(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, Integer cdPlanilha, ActionModeloListener listener) {
    ViewObject rpRecursosVO = null;
    ViewObject voOrigem = null;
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
        // The type bind is set but this view only receives new rows.
        rpRecursosVO.setWhereClauseParam(0, tipoConta);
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
        // Single commit for the whole batch.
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

	/**
	 * Main selection loader. Types 60–67 and 140–147 first copy the selection result into the
	 * contas work table; then the filtered SQL is read row by row, each row becomes a
	 * ContasRemessaBean marked automatic and selected, and insereContaRemessa inserts it. The
	 * listener receives the selected-row count before any insert. Every exception inside the try,
	 * not only JboException, rolls back and is rethrown as PersistenciaException.
	 */
	@Override
	public void insereContasSelecao(String sqlInsercao, Integer[] paramsSqlInsercao, Remessa remessa, Integer tipoConta, 
																Integer cdPlanilha, IdentificadorConta identificadorConta, ActionModeloListener listener) throws PersistenciaException {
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
				// Each ? is replaced from left to right by the parameter's text, so "where ano = ?
				// and mes = ?" with {2023, 4} becomes "where ano = 2023 and mes = 4"; a null
				// parameter becomes the word null. More parameters than ? marks makes indexOf
				// return -1 and substring throw, which the outer handler rolls back.
				int pos = sqlInsercao.indexOf("?");
				sqlInsercao = sqlInsercao.substring(0, pos) + paramsSqlInsercao[i] + sqlInsercao.substring(pos + 1);
			}
            
            // The work table is emptied first, so it holds only this call's rows; the delete is
            // not committed separately.
            executeCommand("delete from contas");
            
            log.debug("insert into contas (conta,dsconta,unidade,mes,valor,empenho,pagamento) (" + sqlInsercao + ")");
            try {
            	// The selection must return exactly the seven listed columns in this order. A
            	// failure is logged with type and sheet and rethrown to the outer handlers.
            	executeCommand("insert into contas (conta,dsconta,unidade,mes,valor,empenho,pagamento) (" + sqlInsercao + ")");
            } catch (RuntimeException e) {
            	log.warn("Erro ao inserir contas; tipoConta = "+tipoConta+" ; cdPlanilha = "+cdPlanilha);
            	throw e;
            }
            // The SQL now carries literal values instead of placeholders, so no binds are set
            // below; this same SQL, not the contas table, becomes the source query.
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
        // Event code 1 carries the source row count, taken before any row is inserted.
        listener.trataEvento(new ActionModeloEvent(this, 1, "Total de contas selecionadas: "+voOrigem.getRowCount()));
        
        log.debug("sql-ics[" + tipoConta + "/" + cdPlanilha + "]: " + sqlFinal + " // " + Arrays.asList(paramsSqlInsercao));
        
        contasRemessaVO = createViewObject("InsereContasRemessaVO", "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
        contasRemessaVO.setWhereClauseParam(0, tipoConta);
        // getAttributeIndexOf returns -1 for an absent column, so optional columns are detected
        // once instead of per row.
        boolean temColunaValor = voOrigem.getAttributeIndexOf("VALOR") != -1;
        boolean temColunaValorEmp = voOrigem.getAttributeIndexOf("EMPENHO") != -1;
        boolean temColunaValorPag = voOrigem.getAttributeIndexOf("PAGAMENTO") != -1;
        boolean temColunaIndice = voOrigem.getAttributeIndexOf("VLR_INDICE") != -1;
        boolean temColunaCdRecurso = voOrigem.getAttributeIndexOf("CDRECURSO") != -1;
        boolean temColunaMes = voOrigem.getAttributeIndexOf("MES") != -1;
        boolean temColunaUnidade = voOrigem.getAttributeIndexOf("UNIDADE") != -1;
        boolean temColunaTipoPlanilha = voOrigem.getAttributeIndexOf("TIPO_PLANILHA") != -1;
        // One bean is reused for every row; each field read below is reassigned per row, so no
        // value carries over.
        ContasRemessaBean cr = new ContasRemessaBean();
        while (voOrigem.hasNext()) {            
            Row row = voOrigem.next();
            cr.setTipo(tipoConta);
            cr.setCdPlanilha(cdPlanilha);
            // MES passes through its text, so numeric types parse; without the column the month is
            // 0.
            cr.setMes(temColunaMes ? Integer.parseInt(""+row.getAttribute("MES")) :0);

			// CONTA may come back as BigDecimal, another Number, or text; the last case is parsed,
			// and a non-numeric value or null ends in IllegalArgumentException.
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
            // Without UNIDADE the unit is the empty string.
            cr.setUnidade(temColunaUnidade ? row.getAttribute("UNIDADE").toString() : "");            
            cr.setStatus("S");
            cr.setAutomatica("S");

            // Absent or null value columns become zero through recuperaColunaValor.
            cr.setVlrContabil(recuperaColunaValor(temColunaValor, row, "VALOR"));
            cr.setVlrEmpenhado(recuperaColunaValor(temColunaValorEmp, row, "EMPENHO"));
            cr.setVlrPago(recuperaColunaValor(temColunaValorPag, row, "PAGAMENTO"));
            cr.setVlrIndice(recuperaColunaValor(temColunaIndice, row, "VLR_INDICE"));
            cr.setCdRecurso(recuperaColunaValor(temColunaCdRecurso, row, "CDRECURSO"));
            cr.setTipoPlanilha(recuperaColunaValor(temColunaTipoPlanilha, row, "TIPO_PLANILHA"));
            // Status is always 'S' here, so a row whose key already exists always makes
            // insereContaRemessa throw.
            insereContaRemessa(contasRemessaVO, remessa, cr, identificadorConta);
        }
        getTransaction().commit();
        contasRemessaVO.getRowCount();
    } catch (JboException e) {
        getTransaction().rollback();
        throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	} catch (Exception e) {
		getTransaction().rollback();
		throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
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
	 * Returns the column as BigDecimal, converting other types through their text; an absent
	 * column or a null value gives zero. An Integer 7 becomes 7, and text that is not a number
	 * throws NumberFormatException.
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


	/**
	 * Inserts one contas_remessa row for the bean, or resolves a key clash. With an existing row,
	 * an incoming status 'N' against an existing manual row (Automatica 'N') deletes that row;
	 * every other combination copies the incoming status onto the row, logs, and throws
	 * PersistenciaException. Without an existing row a new row is built with zero previous and
	 * adjustment values.
	 */
	private void insereContaRemessa(ViewObject contasRemessaVO, Remessa remessa, ContasRemessaBean conta, IdentificadorConta identificadorConta) throws JboException {
		Key chave = generateContasRemessaKey(remessa, conta);
		Row linhaExistente = contasRemessaVO.getRow(chave);
		if( linhaExistente != null ){
			if( !conta.getStatus().equals("N") || !linhaExistente.getAttribute("Automatica").equals("N") ) {
				// The status change is made before the throw, so it stays pending unless the
				// caller rolls back.
				linhaExistente.setAttribute("Status", conta.getStatus());
				String message = "linha já inserida? [conta = "+ conta.getConta() + " ; mes = "+conta.getMes()+" ; recurso = "+ conta.getCdRecurso()+ " ; status = "+conta.getStatus()+" ; identificadorConta = "+identificadorConta+" ; tipo = "+conta.getTipo()+"]";
				log.warn(message);
				throw new PersistenciaException("10030", new Object[]{message});
			} else {
				log.info("removendo linha [conta = "+ conta.getConta() + " ; mes = "+conta.getMes()+" ; recurso = "+ conta.getCdRecurso()+ " ; status = "+conta.getStatus()+" ; identificadorConta = "+identificadorConta+" ; tipo = "+conta.getTipo()+"]");
				linhaExistente.remove();
			}
		} else {
			// A new row with status 'N' is only logged as unusual; it is still inserted.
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
			// Null resource or sheet type defaults to zero rather than null.
			row.setAttribute("CdRecurso", conta.getCdRecurso()==null?zero:conta.getCdRecurso());
			row.setAttribute("TipoPlanilha", conta.getTipoPlanilha()==null?zero:conta.getTipoPlanilha());
			String dsConta = conta.getDescricao()==null?"":conta.getDescricao();
			// Descriptions longer than 170 characters are cut to the first 170; a 200-character
			// text loses its last 30.
			if ( dsConta.length() > 170 ) {
				dsConta = dsConta.substring(0, 170);
			}
			row.setAttribute("DsConta", dsConta);
			// formatValueToDB returns text on Oracle and a two-decimal BigDecimal elsewhere; a
			// null amount stays null.
			row.setAttribute("VlrContabil", formatValueToDB(conta.getVlrContabil()));
			row.setAttribute("VlrContabilAnt", zero);
			row.setAttribute("VlrAjuste", zero);
			row.setAttribute("VlrAjusteAnt", zero);
			row.setAttribute("VlrEmpenhado", formatValueToDB(conta.getVlrEmpenhado()));
			row.setAttribute("VlrPago", formatValueToDB(conta.getVlrPago()));
			// The numeric code of the identifier is stored, not the enum itself.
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
		// On Oracle the value is printed and parsed back, then returned as text: 1234.567 prints
		// as "1.234,57" and returns "1234.57"; an integral 10 returns "10". NumberFormat rounds
		// half-even. A parse failure is logged and falls through to the BigDecimal path, which
		// scales half-even, so 2.345 becomes 2.34 and 2.355 becomes 2.36.
		if(value == null) return null;
		
		TipoBancoDados tipoBD = DatabaseHelper.recuperaTipoBancoDados(getApplicationModule());
		
		if(tipoBD.equals(TipoBancoDados.ORACLE_DB))
		{
			// Formata valor para o Locale Brasileiro.
			NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "BR"));
			nf.setMaximumFractionDigits(2);
			try {
				return nf.parse(nf.format(value)).toString();
			} catch (Exception e) {
				log.warn("Não foi possível formatar valor:" + value);
			}
		}
		
		return value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * Rounds to two decimals half-even: framework Number values go through bigDecimalValue,
	 * anything else through its text, so "12.345" gives 12.34 and "12.355" gives 12.36. Null
	 * input, or text that is not a number, returns null after printing the stack trace.
	 */
	public BigDecimal formatDoublePrecision(Object value){
		BigDecimal retorno=null;
		try{
		if(null != value){
			if(value instanceof oracle.jbo.domain.Number){
				retorno = ((oracle.jbo.domain.Number)value).bigDecimalValue().setScale(2, BigDecimal.ROUND_HALF_EVEN);
			}else{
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

	/**
	 * Deletes the identifier's rows and commits; any failure rolls back and is wrapped. The
	 * identifier enters the SQL through its string form.
	 */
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
	
	/**
	 * Deletes every contas_remessa row of one cd_tipo and commits; a null type produces the text
	 * cd_tipo = null, which matches no row.
	 */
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

	/**
	 * Empties contas_remessa_contrapartida for all types and commits.
	 */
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
	
	/**
	 * Empties rp_recursos and commits.
	 */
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

	/**
	 * Empties contas_remessa for every identifier and commits.
	 */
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
	 * Decides whether the justification type has pending account changes, prunes justifications
	 * that no longer apply, and loads new ones when changes exist. The return is true only when
	 * the load step found rows. Types not named in the chain below skip detection and return
	 * false, while the cleanup still runs for them.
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
				
		// Selection types: a change means a manual or deselected row for the identifier.
		if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_CONTAS || 
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO || 
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_MANUAL) {
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa);
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELO_167A ||
				tipoJustificativa == TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP) {
			// Adjustment types: a change means any nonzero vlr_ajuste.
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE) {
			// Health and education boards accept either kind of change; the second count runs only
			// when the first finds none.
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
			// Remuneration types use the same two-step test as the boards.
			retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "(automatica = 'N' OR status='N')", remessa
					);
			if(retorno == false) {
				retorno = houveAlteracoesNasContas(tipoJustificativa, identificadorConta, "vlr_ajuste != 0", remessa);
			}
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA) {
			
			// The filter is a scalar test with no reference to the counted row, so the count is
			// positive exactly when the identifier has rows and 112 − 110 + 111 is above zero; 450
			// − 500 + 100 = 50 qualifies, 400 − 500 + 50 = −50 does not.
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
			
			// A positive type-113 total counts as a change; with no type-113 rows the sum is null,
			// the comparison is unknown and nothing is counted.
			String sql = new StringBuilder("0 < ( select sum(vlr_contabil+vlr_ajuste) ")
				.append(" from contas_remessa ")
				.append(" where cd_tipo = 113 )").toString();
			
			retorno = houveAlteracoesNasContas(tipoJustificativa,
				identificadorConta, sql,
				remessa);
			
		} else if(tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL) {
			
			// A zero, negative or absent type-113 total counts as a change.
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
			// One justificativas instance serves both cleanup and load, so removals and inserts
			// act on the same row set; it is removed in finally.
			voJustificativas = createViewObject("voJustificativas", "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView");
			// Cleanup runs even when no change was found, so justifications tied to adjustments
			// that were since undone disappear.
			limpaJustificativasInvalidas(voJustificativas, tipoJustificativa, identificadorConta, remessa);

			if(retorno) {
				// Loading happens only after a positive detection; its own result replaces the
				// detection result.
				retorno = carregaJustificativasQuadros(voJustificativas, tipoJustificativa, identificadorConta, remessa);
			}
			
		} catch(Exception e) {
			// Every failure in cleanup or load is wrapped with code 10029.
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
	 * Counts rows matching the filter and stops at the first positive check: rp_recursos
	 * adjustments (model identifier only), then contas_remessa rows of the identifier, then
	 * contrapartida rows for the health and education boards. The filter is appended raw after
	 * AND, so it must be a complete boolean expression; a null or empty filter is rejected.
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
			// Only the model identifier also looks at rp_recursos, where any of the five
			// adjustment columns being nonzero counts.
			if ( identificadorConta.equals( IdentificadorConta.IDENTIFICADOR_CONTA_MODELO ) ) {
				voVerifica = createViewObjectFromQueryStmt("voVerificaJustificativaRpRecursos", 
					"select count(*) from rp_recursos where vlr_proc_anterior_ajuste != 0 "
					+" OR vlr_proc_atual_ajuste != 0"
					+" OR vlr_nproc_anterior_ajuste != 0"
					+" OR vlr_nproc_atual_ajuste != 0"
					+" OR disp_financeira_ajuste != 0");
				voVerifica.executeQuery();
				if (voVerifica.hasNext() ){
					// count(*) passes through its text so any numeric type parses.
					int count = Integer.parseInt("" + voVerifica.next().getAttribute(0));
					log.info("houveAlteracoesNasContas[0]: "+count);
					retorno = count > 0;
				}
			}
			
			// The variable is reused for the next view object; the earlier instance is removed by
			// name in finally.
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
					       int count = (new Integer("" + voVerifica.getCurrentRow().getAttribute(0)));
					       log.info("houveAlteracoesNasContas[2]: "+count);
					       retorno = count > 0;
				    }
				}
			}
		
			if(!retorno) {
				// Board types additionally check the contrapartida table with the same filter.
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
			// Cleanup goes by instance name because voVerifica may have been overwritten; each of
			// the three names is removed if it exists.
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


    /**
     * Runs every loader that applies to the type and ORs their results: a type can match several
     * blocks below, such as the education and health boards, which load selection, adjustment and
     * contrapartida justifications. The negative, mandatory and optional types assign their single
     * loader's result directly. Each loader commits on its own.
     */
    private boolean carregaJustificativasQuadros(ViewObject voJustificativas,
                                                 TipoJustificativa tipoJustificativa,
                                                 IdentificadorConta identificadorConta,
                                                 Remessa remessa) {
        boolean retorno = false,
            retorno1 = false,
            retorno2 = false;
        if (tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_CONTAS ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_MANUAL) {
            retorno =
                    carregaJustificativasSelecaoManualQuadros(voJustificativas,
                                                              tipoJustificativa,
                                                              identificadorConta,
                                                              remessa);
        }

        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELO_167A ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP) {
            
            retorno1 =
                    carregaJustificativasAjusteManualQuadros(voJustificativas,
                                                             tipoJustificativa,
                                                             identificadorConta,
                                                             remessa);
            // True when either this loader or an earlier one found rows.
            retorno = (retorno1 || retorno) ? true : false;
        }

        if (tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_SAUDE ||
            tipoJustificativa == TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M) {
            retorno2 =
                    carregaJustificativasAjusteEducacao(voJustificativas, 
                                                        tipoJustificativa, 
                                                        identificadorConta, 
                                                        remessa);
            retorno = (retorno2 || retorno) ? true : false;
        }

        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29 ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA ||
            tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP) {
            retorno1 =
                    carregaJustificativasSelecaoManualQuadros(voJustificativas, 
                                                              tipoJustificativa, 
                                                              identificadorConta, 
                                                              remessa);
            retorno2 =
                    carregaJustificativasAjusteManualQuadros(voJustificativas, 
                                                             tipoJustificativa, 
                                                             identificadorConta, 
                                                             remessa);
            // Remuneration types load both selection and adjustment justifications; the result is
            // their OR.
            retorno = (retorno1 || retorno2) ? true : false;
        }

        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA) {
            retorno =
                    carregaJustificativasNegativaManualQuadros(voJustificativas, 
                                                               tipoJustificativa, 
                                                               identificadorConta, 
                                                               remessa);
        }
        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA) {
            retorno =
                    carregaJustificativasNegativaManualQuadros_203C(voJustificativas, 
                                                               tipoJustificativa, 
                                                               identificadorConta, 
                                                               remessa);
        }

        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA) {
            retorno =
                    carregaJustificativasSelecaoObrigatoria(voJustificativas, 
                                                               tipoJustificativa, 
                                                               identificadorConta, 
                                                               remessa);
        }
        if (tipoJustificativa ==
            TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL) {
            retorno =
                    carregaJustificativasSelecaoOpcional(voJustificativas, 
                                                               tipoJustificativa, 
                                                               identificadorConta, 
                                                               remessa);
        }

        log.info("carregaJustificativasQuadros: retorno=" + retorno);
        return retorno;
    }

    /**
     * Loads sheets with a nonzero contas_remessa adjustment for the identifier; the model
     * add/exclude type also loads tipo_planilha 7 sheets with rp_recursos adjustments. That second
     * query has no placeholders, so null type and identifier are passed to skip binding.
     */
    private boolean carregaJustificativasAjusteManualQuadros(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno1 = false, retorno2 = false;
        retorno1 =
                carregaJustificativasQuadros(voJustificativas, 
                                             tipoJustificativa, 
                                             identificadorConta, 
                                             remessa, 
                                             "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                             "from contas_remessa cr, descricao_justificativa dj " +
                                             "where identificador_conta = ? " +
                                             "AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha " +
                                             "and dj.tipo_planilha = ?");
        if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO)) {
            retorno2 =
                    carregaJustificativasQuadros(voJustificativas, 
                                                 null, 
                                                 null, 
                                                 remessa, 
                                                 "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                                 "from rp_recursos cr, descricao_justificativa dj " +
                                                 "where (" +
                                                 "vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 " +
                                                 "OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 " +
                                                 "OR disp_financeira_ajuste != 0" +
                                                 ") " +
                                                 "AND cr.cd_planilha = dj.cd_planilha " +
                                                 "and dj.tipo_planilha = 7");
        }
        
        // True when either query found at least one row.
        if (!retorno1 && !retorno2) return false;
        return true;
    }

    /**
     * Loads sheets with a nonzero contrapartida adjustment for the identifier; binds are
     * identifier then type.
     */
    private boolean carregaJustificativasAjusteEducacao(ViewObject voJustificativas,
                                                        TipoJustificativa tipoJustificativa,
                                                        IdentificadorConta identificadorConta,
                                                        Remessa remessa) {
        boolean retorno = false;
        retorno =
                carregaJustificativasQuadros(voJustificativas, 
                                             tipoJustificativa, 
                                             identificadorConta, 
                                             remessa, 
                                             "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                             "from contas_remessa_contrapartida cr, descricao_justificativa dj " +
                                             "where identificador_conta = ? " +
                                             "AND vlr_ajuste != 0 and cr.cd_planilha = dj.cd_planilha " +
                                             "and dj.tipo_planilha = ?");
        return retorno;
    }

    /**
     * Logs and then runs the negative-result listing: the identifier's sheets whenever
     * adjusted(112) − adjusted(110) + adjusted(111) over status 'S' rows is positive. Binds are
     * identifier then type.
     */
    private boolean carregaJustificativasNegativaManualQuadros(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        log.info("================   insere Justificativas " + 
			        "\nselect distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
	                "from contas_remessa cr, descricao_justificativa dj " +
	                "where identificador_conta = ?" + 
	                " AND (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado " + 
                     " from(" + 
                                 " select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110 " + 
                                 "  , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110 " + 
                                 "  , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110 " + 
                                 "  , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111 " + 
                                 "  , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111 " + 
                                 "  , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111 " + 
                                 "  , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112 " +
                                 "  , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112 " +
                                 "  , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112" + 
                                 " from contas_remessa" + 
                                 " where cd_tipo in (110,111,112) and status = 'S'" + 
                                 " group by cd_tipo ) b) >0 " + 
                                 "and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?");
        log.info("[carregaJustificativasNegativaManualQuadros] Código da justificativa: \n" +
		                                  tipoJustificativa.getCodigo());
        retorno =
                    carregaJustificativasQuadros(voJustificativas, 
                                                 tipoJustificativa, 
                                                 identificadorConta, 
                                                 remessa, 
                                                 "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                                 "from contas_remessa cr, descricao_justificativa dj " +
                                                 "where identificador_conta = ?" + 
                                                 " AND (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) vlr_ajustado " + 
                                                 " from(" + 
                                                             " select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end vlr_contabil_110 " + 
                                                             "  , case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110 " + 
                                                             "  , case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_110 " + 
                                                             "  , case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111 " + 
                                                             "  , case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111 " + 
                                                             "  , case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_111 " + 
                                                             "  , case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112 " +
                                                             "  , case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112 " +
                                                             "  , case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_112" + 
                                                             " from contas_remessa" + 
                                                             " where cd_tipo in (110,111,112) and status = 'S'" + 
                                                             " group by cd_tipo ) b) >0 " + 
                                                "and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?");
        return retorno;
    }

    /**
     * Same as the negative loader with types 115, 116 and 117: adjusted(117) − adjusted(115) +
     * adjusted(116).
     */
    private boolean carregaJustificativasNegativaManualQuadros_203C(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        log.info("================   insere Justificativas " + 
			        "\nselect distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
	                "from contas_remessa cr, descricao_justificativa dj " +
	                "where identificador_conta = ?" + 
	                " AND (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado " + 
                     " from(" + 
                                 " select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115 " + 
                                 "  , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115 " + 
                                 "  , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115 " + 
                                 "  , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116 " + 
                                 "  , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116 " + 
                                 "  , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116 " + 
                                 "  , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117 " +
                                 "  , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117 " +
                                 "  , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117" + 
                                 " from contas_remessa" + 
                                 " where cd_tipo in (115,116,117) and status = 'S'" + 
                                 " group by cd_tipo ) b) >0 " + 
                                 "and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?");
        log.info("[carregaJustificativasNegativaManualQuadros_203C] Código da justificativa: \n" +
		                                  tipoJustificativa.getCodigo());
        retorno =
                    carregaJustificativasQuadros(voJustificativas, 
                                                 tipoJustificativa, 
                                                 identificadorConta, 
                                                 remessa, 
                                                 "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                                 "from contas_remessa cr, descricao_justificativa dj " +
                                                 "where identificador_conta = ?" + 
                                                 " AND (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) vlr_ajustado " + 
                                                 " from(" + 
                                                             " select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end vlr_contabil_115 " + 
                                                             "  , case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115 " + 
                                                             "  , case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_115 " + 
                                                             "  , case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116 " + 
                                                             "  , case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116 " + 
                                                             "  , case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_116 " + 
                                                             "  , case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117 " +
                                                             "  , case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117 " +
                                                             "  , case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_ajustado_117" + 
                                                             " from contas_remessa" + 
                                                             " where cd_tipo in (115,116,117) and status = 'S'" + 
                                                             " group by cd_tipo ) b) >0 " + 
                                                "and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?");
        return retorno;
    }


    /**
     * Loads sheet 9 when the type-113 total is positive. The identifier code is bound to the slot
     * compared with 1, so only identifier code 1 can return rows.
     */
    private boolean carregaJustificativasSelecaoObrigatoria(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        log.info("carregaJusObrigatoria: Código da justificativa: "+tipoJustificativa.getCodigo()+" ; identificadorConta = "+identificadorConta.getCodigo()); 
       
        retorno =
                    carregaJustificativasQuadros(voJustificativas, 
                                                 tipoJustificativa, 
                                                 identificadorConta, 
                                                 remessa, 
                                                 "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                                  "from contas_remessa cr, descricao_justificativa dj " +
                                                 "where 1 = ? " +
                                                 "    AND ( " +
                                                 "        select sum(vlr_ajustado) vlr_ajustado " +
                                                 "        from ( " +
                                                 "            select sum(vlr_contabil+vlr_ajuste) vlr_ajustado " +
                                                 "            from contas_remessa " +
                                                 "            where cd_tipo = 113 " +
                                                 "            ) b " +
                                                 "    ) > 0 " +
                                                 "     and dj.cd_planilha = 9 " +
                                                "    and dj.tipo_planilha = ?");
         return retorno;
    }

     /**
      * Loads sheet 9 when the type-113 total is zero or negative or when no type-113 row exists;
      * the same slot rule applies, so only identifier code 1 returns rows.
      */
     private boolean carregaJustificativasSelecaoOpcional(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        log.info("================   insere Justificativas "+ 
                                        "\nselect distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " + 
                                        "from contas_remessa cr, descricao_justificativa dj " + 
                                        "where 1 = ? " + 
                                        "AND ( " + 
                                        "    select case when sum(linhas) = 0 then -1 else sum(vlr_ajustado) end vlr_ajustado " + 
                                        "    from ( " + 
                                        "        select sum(vlr_contabil+vlr_ajuste) vlr_ajustado, count(*) linhas " + 
                                        "        from contas_remessa " + 
                                        "        where cd_tipo = 113 " + 
                                        "    ) b " + 
                                        ") <= 0 " + 
                                        "and dj.cd_planilha = 9 " + 
                                        "and dj.tipo_planilha = ?");

        log.info("[carregaJustificativasSelecaoOpcional] Código da justificativa: "+tipoJustificativa.getCodigo()+" ; identificadorConta = "+identificadorConta.getCodigo());
        retorno =
                    carregaJustificativasQuadros(voJustificativas, 
                                                 tipoJustificativa, 
                                                 identificadorConta, 
                                                 remessa, 
                                                 "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha " +
                                                  "from contas_remessa cr, descricao_justificativa dj " +
                                                 "where 1 = ? " + 
                                                 "AND ( " + 
                                                 "    select case when sum(linhas) = 0 then -1 else sum(vlr_ajustado) end vlr_ajustado " + 
                                                 "    from ( " + 
                                                 "        select sum(vlr_contabil+vlr_ajuste) vlr_ajustado, count(*) linhas " + 
                                                 "        from contas_remessa " + 
                                                 "        where cd_tipo = 113 " + 
                                                 "    ) b " + 
                                                 ") <= 0 " + 
                                                 "and dj.cd_planilha = 9 " + 
                                                 "and dj.tipo_planilha = ?");
         return retorno;
    }

    /**
     * Adds the justification for the row's TIPO_PLANILHA and CD_PLANILHA unless it already exists,
     * so an existing row keeps its Situacao. Either way, a VL_MODELO column in the source updates
     * VlModelo. Both key columns must arrive as Number.
     */
    private void insereJustificativa(ViewObject voJustificativas,
                                     Row linhaOrigem, Remessa remessa) {
        Key chave =
            JustificativasImpl.createPrimaryKey(remessa.getCdEntidade(), 
                                                remessa.getCdRemessa(), 
                                                ((Number) linhaOrigem.getAttribute("TIPO_PLANILHA")).intValue(), 
                                                ((Number) linhaOrigem.getAttribute("CD_PLANILHA")).intValue());
        log.info("insereJustificativa: TIPO_PLANILHA = " + linhaOrigem.getAttribute("TIPO_PLANILHA") + 
                                          "; CD_PLANILHA = " + linhaOrigem.getAttribute("CD_PLANILHA"));
        Row row = voJustificativas.getRow(chave);
        // Caso a justificativa não exista, insere a partir do resultado da consulta
        if (row == null) {
            log.debug("------------- Insere justificativa -------------");
            row = voJustificativas.createRow();
            row.setAttribute("CdRemessa", remessa.getCdRemessa());
            row.setAttribute("CdEntidade", remessa.getCdEntidade());
            row.setAttribute("CdPlanilha", 
                             linhaOrigem.getAttribute("CD_PLANILHA"));
            row.setAttribute("TipoPlanilha", 
                             linhaOrigem.getAttribute("TIPO_PLANILHA"));
            row.setAttribute("NomePlanilha", 
                             linhaOrigem.getAttribute("NOME_PLANILHA"));
            // New justifications start as not filled in.
            row.setAttribute("Situacao", 
                             TipoJustificativa.JUSTIFICATIVA_NAO_PREENCHIDA);
            voJustificativas.insertRow(row);
        }
        // getAttributeIndexOf is -1 when the source query has no VL_MODELO column, as with the
        // sheet listings; carregaJustificativasTotaisQuadros is the caller here whose query
        // supplies it.
        int idx = linhaOrigem.getAttributeIndexOf("VL_MODELO");
        if (idx >= 0) {
            Object vlModelo = linhaOrigem.getAttribute("VL_MODELO");
            if (vlModelo instanceof BigDecimal) {
                // BigDecimal values are rounded half-even to two places, so 10.005 becomes 10.00
                // and 10.015 becomes 10.02; other types are stored as they come.
                vlModelo = ((BigDecimal)vlModelo).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            } 
            log.info("insereJustificativa: VL_MODELO = " + 
                     vlModelo);
            row.setAttribute("VlModelo", vlModelo);
        }
    }

    
    /**
     * Runs, per justification type, one or more queries that list sheets whose justification no
     * longer applies, and deletes those rows through realizaLimpaJustificativasInvalidas. All
     * queries share the instance name voLimpaJustificativas, so a block that follows another
     * commits and removes the previous instance first. The finally block removes the last instance
     * and commits, also after a failure.
     */
    private void limpaJustificativasInvalidas(ViewObject voJustificativas, TipoJustificativa tipoJustificativa, 
                                              IdentificadorConta identificadorConta, Remessa remessa) {
        ViewObject voJustificativasALimpar = null;
        
        try {
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_CONTAS) 
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_MANUAL)) {
                
                // Selection rule: binds identifier, identifier, type.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "from contas_remessa " +
                    "where identificador_conta = ? " +
                    "and automatica = 'N' " +
                    "OR (automatica = 'S' AND status = 'N') " +
                    "OR (identificador_conta in (2,3) AND vlr_ajuste != 0))  " +
                    "and dj.cd_planilha not in (select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta =? " +
                    "and vlr_ajuste != 0 )    " +
                    "and  dj.tipo_planilha = ? " +
                    "and j.cd_planilha = dj.cd_planilha " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            // Commits the deletions and frees the name before the next block, which several
            // selection types also enter.
            if (voJustificativasALimpar != null) {
                getTransaction().commit();
                voJustificativasALimpar.remove();
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELO_167A)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP)) {
                // Adjustment rule; selection credit operations and the boards arrive here after
                // the selection block.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "from contas_remessa " +
                    "where identificador_conta = ? " +
                    "and vlr_ajuste != 0 " +
                    "OR (identificador_conta in (2,3) AND automatica = 'N') " +
                    "OR (identificador_conta = 1 AND cd_planilha in (7,11)))  " +
                    "and dj.cd_planilha not in (select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta = ? " +
                    "and vlr_ajuste != 0 )    " +
                    "and  dj.tipo_planilha = ? " +
                    "AND j.cd_planilha not in (7,11) " +
                    "and j.cd_planilha = dj.cd_planilha " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
                
                if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO)) {
                    
                    if (voJustificativasALimpar != null) {
                        getTransaction().commit();
                        voJustificativasALimpar.remove();
                    }
                    
                    // Consulta sem parametros: o tipo de planilha 7 e fixo
                    voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                        "select distinct dj.cd_planilha " +
                        "from descricao_justificativa dj, justificativas j " +
                        "where dj.cd_planilha not in (select distinct cd_planilha from rp_Recursos where " +
                        "vlr_proc_anterior_ajuste != 0  OR vlr_proc_atual_ajuste != 0 " +
                        "OR vlr_nproc_anterior_ajuste != 0 OR vlr_nproc_atual_ajuste != 0 OR disp_financeira_ajuste != 0 " +
                        "union Select distinct cd_planilha from contas_remessa where vlr_ajuste!= 0 and cd_planilha in (7,11) )    " +
                        "and  dj.tipo_planilha = 7 " +
                        "AND j.cd_planilha in (7,11) " +
                        "and j.cd_planilha = dj.cd_planilha " +
                        "and j.tipo_planilha = dj.tipo_planilha");
                     
                    // A null identifier makes realizaLimpaJustificativasInvalidas skip binding;
                    // the removal keys still use the add/exclude type code.
                    realizaLimpaJustificativasInvalidas(
                        voJustificativas, voJustificativasALimpar, TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, null, remessa);
                }
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO) 
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE)) {
                
                // Boards come here after the adjustment block; that instance is committed and
                // removed before the contrapartida rule reuses the name.
                if (voJustificativasALimpar != null) {
                    getTransaction().commit();
                    voJustificativasALimpar.remove();
                }
                
                // Contrapartida rule: binds identifier, identifier, type, checking contrapartida
                // adjustments first.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha  " +
                    "from descricao_justificativa dj, justificativas j  " +
                    "where dj.cd_planilha not in " +
                    "(select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta = ? " +
                    " and vlr_ajuste != 0 ) " +
                    " and dj.cd_planilha not in ( select distinct cd_planilha " + 
                    "from contas_remessa  " +
                    "where identificador_conta = ?" +
                    " and vlr_ajuste != 0 " +
                    "OR (identificador_conta in (2,3) AND automatica = 'N') " +
                    " OR (identificador_conta = 1 AND cd_planilha in (7,11)) " +
                    " ) " +
                    " and  dj.tipo_planilha = ? " +
                    " and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha");
                
                log.info("============   Limpa ajuste \n" +
                    "select distinct dj.cd_planilha  " +
                    "from descricao_justificativa dj, justificativas j  " +
                    "where dj.cd_planilha not in " +
                    "(select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta = ? " +
                    " and vlr_ajuste != 0 ) " +
                    " and dj.cd_planilha not in ( select distinct cd_planilha " + 
                    "from contas_remessa  " +
                    "where identificador_conta = ?" +
                    " and vlr_ajuste != 0 " +
                    "OR (identificador_conta in (2,3) AND automatica = 'N') " +
                    " OR (identificador_conta = 1 AND cd_planilha in (7,11)) " +
                    " ) " +
                    " and  dj.tipo_planilha = ? " +
                    " and j.cd_planilha = dj.cd_planilha and j.tipo_planilha = dj.tipo_planilha");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP)) {
                
                // Remuneration rule: binds identifier, identifier, type.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "                            from contas_remessa " +
                    "                            where identificador_conta = ? " +
                    "                            and vlr_ajuste != 0 or automatica = 'N' " +
                    "                           OR (identificador_conta in (2,3) AND automatica = 'N') " +
                    "                            OR (identificador_conta = 1 AND cd_planilha in (7,11))) " +
                    "    and dj.cd_planilha not in (select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta =? " +
                    "and vlr_ajuste != 0 )  " +
                    "and  dj.tipo_planilha = ?  " +
                    "AND j.cd_planilha not in (7,11)  " +
                    "and j.cd_planilha = dj.cd_planilha  " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                
                log.info("============   Limpa ajuste \n" +
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "                            from contas_remessa " +
                    "                            where identificador_conta = ? " +
                    "                            and vlr_ajuste != 0 or automatica = 'N' " +
                    "                           OR (identificador_conta in (2,3) AND automatica = 'N') " +
                    "                            OR (identificador_conta = 1 AND cd_planilha in (7,11))) " +
                    "    and dj.cd_planilha not in (select distinct cd_planilha  " +
                    "from contas_remessa_contrapartida " +
                    "where identificador_conta =? " +
                    "and vlr_ajuste != 0 )  " +
                    "and  dj.tipo_planilha = ?  " +
                    "AND j.cd_planilha not in (7,11)  " +
                    "and j.cd_planilha = dj.cd_planilha  " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                    
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA)) {
                // Negative-result rule over types 110–112: two binds, identifier then type, set by
                // the dedicated branch of realizaLimpaJustificativasInvalidas.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "from contas_remessa " +
                    "where identificador_conta = ? " +
                    "and 0 < (select sum(vlr_ajustado_112 - vlr_ajustado_110 + vlr_ajustado_111) " +
                    "vlr_ajustado  " +
                    "from( " +
                    "select case when cd_tipo = 110 then sum(vlr_contabil) else 0 end " +
                    "vlr_contabil_110   " +
                    ", case when cd_tipo = 110 then sum(vlr_ajuste) else 0 end vlr_ajuste_110   " +
                    ", case when cd_tipo = 110 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_110   " +
                    ", case when cd_tipo = 111 then sum(vlr_contabil) else 0 end vlr_contabil_111   " +
                    ", case when cd_tipo = 111 then sum(vlr_ajuste) else 0 end vlr_ajuste_111   " +
                    ", case when cd_tipo = 111 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_111   " +
                    ", case when cd_tipo = 112 then sum(vlr_contabil) else 0 end vlr_contabil_112   " +
                    ", case when cd_tipo = 112 then sum(vlr_ajuste) else 0 end vlr_ajuste_112   " +
                    ", case when cd_tipo = 112 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_112 " +
                    "from contas_remessa " +
                    "where cd_tipo in (110,111,112) " +
                    "and status = 'S' " +
                    "group by cd_tipo " +
                    ") b))  " +
                    "and  dj.tipo_planilha = ? " +
                    "AND j.cd_planilha = 8 "+
                    "and j.cd_planilha = dj.cd_planilha " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA)) {
                // Same rule over types 115–117.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha " +
                    "from descricao_justificativa dj, justificativas j " +
                    "where dj.cd_planilha not in (select distinct cd_planilha " +
                    "from contas_remessa " +
                    "where identificador_conta = ? " +
                    "and 0 < (select sum(vlr_ajustado_117 - vlr_ajustado_115 + vlr_ajustado_116) " +
                    "vlr_ajustado  " +
                    "from( " +
                    "select case when cd_tipo = 115 then sum(vlr_contabil) else 0 end " +
                    "vlr_contabil_115   " +
                    ", case when cd_tipo = 115 then sum(vlr_ajuste) else 0 end vlr_ajuste_115   " +
                    ", case when cd_tipo = 115 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_115   " +
                    ", case when cd_tipo = 116 then sum(vlr_contabil) else 0 end vlr_contabil_116   " +
                    ", case when cd_tipo = 116 then sum(vlr_ajuste) else 0 end vlr_ajuste_116   " +
                    ", case when cd_tipo = 116 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_116   " +
                    ", case when cd_tipo = 117 then sum(vlr_contabil) else 0 end vlr_contabil_117   " +
                    ", case when cd_tipo = 117 then sum(vlr_ajuste) else 0 end vlr_ajuste_117   " +
                    ", case when cd_tipo = 117 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end " +
                    "vlr_ajustado_117 " +
                    "from contas_remessa " +
                    "where cd_tipo in (115,116,117) " +
                    "and status = 'S' " +
                    "group by cd_tipo " +
                    ") b))  " +
                    "and  dj.tipo_planilha = ? " +
                    "AND j.cd_planilha = 8 "+
                    "and j.cd_planilha = dj.cd_planilha " +
                    "and j.tipo_planilha = dj.tipo_planilha");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA)) {
                // Mandatory-selection rule: the binds become type code and the text "9", so sheet
                // 9 is listed when the type-113 total is not positive or no such row exists.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 >= ( select sum(vlr_contabil+vlr_ajuste)                   from contas_remessa                   where cd_tipo = 113 )     OR 0 = ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL)) {
                // Optional-selection rule: sheet 9 is listed when the type-113 total is positive
                // or any type-113 row exists.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 < ( select sum(vlr_contabil+vlr_ajuste)                  from contas_remessa                          where cd_tipo = 113 )      OR 0 < ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
        } catch (Exception e) {
            throw new PersistenciaException("10029", new Object[]{"Erro na limpeza tabela Justificativas"}, e);
        } finally {
            if (voJustificativasALimpar != null) {
                voJustificativasALimpar.remove();
            }
            // Commits in every case, so deletions made before a failure are kept even though the
            // exception propagates.
            getTransaction().commit();
        }
    }
    
    /**
     * Binds the cleanup query for the type, walks its rows and deletes the matching justification
     * of the remessa. Bind layouts: negative types use identifier and type; mandatory and optional
     * use type and "9", overwriting the identifier set first; every other type uses identifier,
     * identifier, type. With a null identifier or type no bind is set and the query is not
     * explicitly executed.
     */
    private void realizaLimpaJustificativasInvalidas(
        ViewObject voJustificativas, ViewObject voJustificativasALimpar, TipoJustificativa tipoJustificativa,
        IdentificadorConta identificadorConta, Remessa remessa) {
        
        if (voJustificativasALimpar == null) {
            throw new IllegalArgumentException("voJustificativasALimpar não pode ser nulo");
        }
        
        if (identificadorConta != null && tipoJustificativa != null) {
            voJustificativasALimpar.setWhereClauseParam(0, identificadorConta.getCodigo());
            
            if (tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA) {
                voJustificativasALimpar.setWhereClauseParam(1, tipoJustificativa.getCodigo());
            } else if (tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA) {
                voJustificativasALimpar.setWhereClauseParam(1, tipoJustificativa.getCodigo());
            } else if (tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA
                       || tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL) {
                voJustificativasALimpar.setWhereClauseParam(0, tipoJustificativa.getCodigo());
                voJustificativasALimpar.setWhereClauseParam(1, "9");
            } else {
                voJustificativasALimpar.setWhereClauseParam(1, identificadorConta.getCodigo());
                voJustificativasALimpar.setWhereClauseParam(2, tipoJustificativa.getCodigo());
            }
            
            voJustificativasALimpar.executeQuery();
            // first() then previous() positions the cursor before row one so the loop below visits
            // every row.
            voJustificativasALimpar.first();
            voJustificativasALimpar.previous();
            
            log.debug("=================   REMOVE JUSTIFICATIVAS ========================");
            log.debug("getQuery(): " + voJustificativasALimpar.getQuery());
            log.debug("getWhereClause(): " + voJustificativasALimpar.getWhereClause());
            log.info(">> remove justificativas: id_conta = " + identificadorConta.getCodigo() + 
                " ; tipo_justificativa = " + tipoJustificativa.getCodigo());
        }
        
        while (voJustificativasALimpar.hasNext()) {
            Row linhaOrigem = voJustificativasALimpar.next();
            // CD_PLANILHA must arrive as BigDecimal.
            int cdPlanilha = ((BigDecimal)linhaOrigem.getAttribute("CD_PLANILHA")).intValue();
            // The key uses the type passed in, not the row's own tipo_planilha.
            Key chave = JustificativasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), 
                tipoJustificativa.getCodigo(), cdPlanilha);
            Row row = voJustificativas.getRow(chave);
            
            // A listed sheet without a matching justification row stops the cleanup with
            // IllegalStateException.
            if (row == null) {
                throw new IllegalStateException("Não foi localizada a chave " + chave + " na tabela de Justificativas.");
            }
            
            log.info("  remove: cdPlanilha == " + cdPlanilha);
            row.remove();
        }
    }



    /**
     * Runs a sheet listing and inserts each result row as a justification, committing once. Slot 0
     * receives the identifier code and slot 1 the type code when both are given; passing null for
     * either leaves the query unbound. Returns true when the listing had at least one row, even if
     * every justification already existed.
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
            getTransaction().commit();

        } catch (JboException e) {
            // Rollback discards only what this loader added; earlier loaders have already
            // committed.
            getTransaction().rollback();
            throw new PersistenciaException("10029", new Object[]{"Popula tabela de justificativas"}, e);

        } finally {
            if (voDados != null) {
                voDados.remove();
            }
        }
        return achou;
    }

    /**
     * Selection listing: sheets where the identifier has a manual or deselected row.
     */
    private boolean carregaJustificativasSelecaoManualQuadros(ViewObject voJustificativas,
                                                              TipoJustificativa tipoJustificativa,
                                                              IdentificadorConta identificadorConta,
                                                              Remessa remessa) {
        boolean retorno = false;


        String sqlSelecaoManual = "select distinct dj.tipo_planilha, dj.cd_planilha, dj.nome_planilha "
                + "from contas_remessa cr, descricao_justificativa dj "
                + "where identificador_conta = ? AND (automatica = 'N' OR status='N') and cr.cd_planilha = dj.cd_planilha and dj.tipo_planilha = ?";

        log.info("================   insere Justificativas \n" + sqlSelecaoManual);

        log.info("[carregaJustificativasSelecaoManualQuadros] Código da justificativa: " + tipoJustificativa.getCodigo() + " ; identificadorConta = " + identificadorConta.getCodigo());
        retorno = this.carregaJustificativasQuadros(voJustificativas, tipoJustificativa, identificadorConta, remessa, sqlSelecaoManual);

        return retorno;
    }

    /**
     * True when contas_remessa_contrapartida has any row of the type; a null type returns false
     * without querying. The count must arrive as a java.lang.Number.
     */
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

    /**
     * Same check on rp_recursos; the count is read as Number when possible, otherwise parsed from
     * its text.
     */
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

    /**
     * Reads the VLR_AJUSTADO column of the configured query.
     */
    @Override
    public BigDecimal recuperaTotalModelo(String nomeConsulta) {
        return recuperaValorModelo(nomeConsulta, "VLR_AJUSTADO");
    }

    /**
     * Looks up a SQL text by code in the consultas-quadros XML configuration, runs it and returns
     * the named column of the last row read, with a null value treated as zero. An unknown code
     * throws IllegalArgumentException; a query returning no rows yields null.
     */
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
                // Each row overwrites the total, so a multi-row result keeps the last row's value.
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

    /**
     * Builds one literal-valued row per matching sheet of the corrective-measures type and inserts
     * it as a justification with VlModelo set. The remessa code, entity code and totalModelo are
     * written into the SQL as text: a total of 1500.25 appears as 1500.25 vl_modelo, and a null
     * total as the SQL word null. Only cdPlanilha is bound.
     */
    @Override
    public void carregaJustificativasTotaisQuadros(Remessa remessa, Integer cdPlanilha, BigDecimal totalModelo) {

        ViewObject voDados = null;
        ViewObject voJustificativas = null;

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

            voJustificativas = createViewObject("voCargaJustiTotalModelos", "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView");

            while (voDados.hasNext()) {
                // insereJustificativa keeps an existing justification and only refreshes its
                // VlModelo, so repeated calls update the value in place.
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

    /**
     * Scans the named view from its first row for a CdConta whose text is "2" and returns whether
     * its VlrAjuste is above zero; without such a row the result is false. The scan moves the
     * view's current row.
     */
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
        
        // Without the resources view the check passes.
        if(voTotalRecursos==null){
        	return true;
        }
        // Both totals come from each view's current row, so the views must already be positioned.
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
        if (totalRecursos != null && totalContas != null) {
        	dif = totalContas.subtract(totalRecursos).abs();
        }
        else {
        	totalRecursos = new BigDecimal(0);
        }
        
        // Fails only when the accounts total, truncated to an int, exceeds the resources total and
        // the absolute gap reaches 10. With 1000.50 and 985.00 the ints are 1000 > 985 and the gap
        // 15.50, so false; with 1000 and 995 the gap is 5, so true.
        if (totalContas.intValue() > totalRecursos.intValue()&& dif.doubleValue() >= 10.0) return false;
        
        return true;
        
    }

    /**
     * Stricter twin of validaUC071Msg02 over the H views: either condition alone fails the check.
     */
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
        
        // With 100.9 accounts and 100 resources the ints are equal and the gap 0.9, so true; with
        // 50 and 70 the gap is 20, so false.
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
			// The extra where clause is added to the view definition's own clause; bind 0 receives
			// type 10.
			voContasRemessa.setWhereClause("CD_CONTA = 1");
		
			voContasRemessa.setWhereClauseParam(0, 10);
			voContasRemessa.executeQuery();
			log.info(voContasRemessa.getQuery());
			log.info(voContasRemessa.getWhereClause());

			Row row = voContasRemessa.next();
			if (row!=null) {
				valor = (BigDecimal) row.getAttribute("VlrAjustado");
			} else {
				// No account-1 row gives -1; a negative value is what sends the method into the
				// liquidation query below.
				valor = new BigDecimal(-1);		
			}

		} finally {
			voContasRemessa.remove();
			
		}

		if (valor.signum() == -1) {
			StringBuffer consultaSQL = new StringBuffer("");

			// The liquidation sum is limited to commitments of the bound exercise year whose
			// rubric text starts with either of two fixed prefixes; Oracle converts with to_char
			// and Derby with char.
			if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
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
        return true ;
        
    }
    /**
     * Scans every justification and returns true at the first one with NivelAlerta 3 and Situacao
     * 0; both attributes must be Integer.
     */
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


    /**
     * Recomputes derived vlr_contabil values from the type 1105 and 1110 adjustments. For an
     * entity whose tipo_setor_gov is 'C', it also measures three totals before and after the
     * update and adds the differences to rp_recursos resource 1 of type 1120. Any failure rolls
     * back and is wrapped with code 10030.
     */
    @Override
    public void atualizaValoresContasUC085(){
    	ViewObject vo = null;
    	ViewObject voAntes = null;
    	ViewObject voDepois = null;
    	try{
    		// Reads the sector of the entity linked to the main remessa; without such a row the
    		// else branch runs.
    		vo = createViewObjectFromQueryStmt("UC085Update", "Select e.tipo_setor_gov from remessas r ,entidades e where r.cd_entidade = e.cd_entidade and r.remessa_principal = 'S'");
    		vo.executeQuery();
    		Row r = vo.first();
    		if (r != null && "C".equals(r.getAttribute(0))){
    			
    			BigDecimal procAnterior = new BigDecimal(0);
    			BigDecimal procAtual = new BigDecimal(0);
    			BigDecimal dispFinanc = new BigDecimal(0);
    			
    			// One-row summary: the first union branch puts the type-1105 account-4 total in
    			// disp_financeira, the second gives one row each for types 170 and 175 with only
    			// its own column filled, and the outer sum merges them. With 170 = 300, 175 = 200
    			// and account 4 = 50 the row is 300, 200, 50.
    			voAntes = createViewObjectFromQueryStmt("UC085Antes","Select sum(vlr_proc_anterior) vlr_proc_anterior, sum(vlr_proc_atual) vlr_proc_atual, sum(disp_financeira) disp_financeira " +
    					"  from (\t   select                0 vlr_proc_anterior                        " +
    					", 0 vlr_proc_atual                        , sum(vlr_contabil + vlr_ajuste) disp_financeira\t                       " +
    					"from contas_remessa rec                       where cd_tipo = 1105 and cd_conta = 4                       " +
    					"group by rec.cd_conta, rec.ds_conta                       union                       " +
    					"select case when cd_tipo = 170 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_anterior                         " +
    					", case when cd_tipo = 175 then sum(vlr_contabil) + sum(vlr_ajuste) else 0 end vlr_proc_atual                         " +
    					", 0 disp_financeira                       from contas_remessa where cd_tipo in (170, 175) and status = 'S'                       " +
    					"group by cd_tipo   ) a");
				// clearCache drops any rows held from a previous call so the sums are read fresh.
				voAntes.clearCache();
				voAntes.executeQuery();
				if (voAntes.first()!= null){
					// Null sums become zero through their text.
					procAnterior = new BigDecimal(""+(voAntes.first().getAttribute(0)==null?"0":voAntes.first().getAttribute(0)));
					procAtual = new BigDecimal(""+(voAntes.first().getAttribute(1)==null?"0":voAntes.first().getAttribute(1)));
					dispFinanc = new BigDecimal(""+(voAntes.first().getAttribute(2)==null?"0":voAntes.first().getAttribute(2)));
				}
				
				
				getTransaction().commit();
    			
    			// Type 141 takes the adjustments of months other than 2, type 145 only month 2.
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and Cd_mes != 2 and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (141)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and Cd_mes = 2 and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (145)");
    			// Type 142 sums selected rows, adding vlr_ajuste for type 1105 and vlr_ajuste_ant
    			// for type 1110.
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(case when cd_tipo = 1105 then vlr_contabil+vlr_ajuste else vlr_contabil+vlr_ajuste_ant end) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta and b.status = 'S') where cd_tipo in (142)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (170,175)");
    			getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) where cd_tipo in (146,196,202)");

    			
				// Commits the updates so the second summary reads them.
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
					// Each difference is after minus before, computed in double: before 300, after
					// 450 gives 150.
					procAnterior = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(0)==null?"0":voDepois.first().getAttribute(0)))).doubleValue() - procAnterior.doubleValue());
					procAtual = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(1)==null?"0":voDepois.first().getAttribute(1)))).doubleValue() - procAtual.doubleValue());
					dispFinanc = new BigDecimal((new BigDecimal(""+(voDepois.first().getAttribute(2)==null?"0":voDepois.first().getAttribute(2)))).doubleValue() - dispFinanc.doubleValue());
				}

				// US symbols force a dot separator and two decimals: 150.5 prints as 150.50 and
				// −20 as -20.00, both valid SQL literals.
				DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				
				// Adds the three differences to the resource-1 rows of type 1120, keeping
				// rp_recursos in step with the type 170, 175 and 1105 changes.
				getTransaction().executeCommand("update rp_Recursos set VLR_PROC_ATUAL = (VLR_PROC_ATUAL + " +df.format(procAtual)+
						") " +
						"                          , VLR_PROC_ANTERIOR = (VLR_PROC_ANTERIOR +" +df.format(procAnterior)+
						") " +
						"                          , DISP_FINANCEIRA = (DISP_FINANCEIRA + " +df.format(dispFinanc)+
						")  where CD_RECURSO = 1  and cd_tipo = 1120");
				
    		}else{

        		// Other sectors just recompute all listed types from the adjustment sums in one
        		// statement.
        		getTransaction().executeCommand("update contas_remessa set vlr_contabil = (select sum(vlr_ajuste) from contas_remessa b " +
        				"where cd_tipo in (1105, 1110) and b.cd_conta = contas_remessa.cd_conta) " +
        				"where cd_tipo in (141, 142, 145, 146, 170, 175, 196,202)");
    		}
    		getTransaction().commit();
    	}catch(Exception e){
    		getTransaction().rollback();
    		throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
    	}finally{
    		if (vo != null)
    			vo.remove();
    		if (voAntes != null)
    			voAntes.remove();
    		if (voDepois != null)
    			voDepois.remove();
    	}
    }
    
    /**
     * Rebuilds the auxiliary commitment tables for the remessa year: normalizes rubric
     * descriptions, refills empenhos_aux with commitments and their payment and liquidation
     * totals, adds liquidated commitments not yet present, recreates EMPENHO_GRUPO_NATUREZA_AUX,
     * refills liq and emp, and fills prefix columns of BAL_VERIFICACOES_ENC. Statements run in
     * order with commits between phases; apart from the drops, the empenhos_aux index and the
     * rubric loop, a failing statement propagates and leaves later phases undone.
     */
    @Override
    public void populaEmpenhosAux(Remessa remessa) {
    	int updateCount = 0;
		log.info("1 == " + System.currentTimeMillis() + " [populaEmpenhosAux]");
		getTransaction().executeCommand("UPDATE SUBSTITUICOES SET TP_RESPONSAVEL_ADM = 'A', TP_RESPONSAVEL_SUB = 'S'");
		log.info("2 == " + System.currentTimeMillis());
    	try{
    		// The drop fails when the table does not exist yet; that case is only logged.
    		getTransaction().executeCommand("drop table aux_rub_15 ");
    	}catch( Exception e){
    		log.warn("ERRO AO DROPAR TABELA AUX_RUB_15.");
    	}

    	// The table is recreated on every call.
    	getTransaction().executeCommand("create table aux_rub_15 (CD_RUBRICA BIGINT, " +
    			"DS_RUBRICA VARCHAR(110) )");

    	// Collects rubric codes that have more than one description among the pairs whose latest
    	// exercise equals the overall latest one, keeping max(ds_rubrica) for each. If code 10
    	// appears as "A" and "B" in that year, the row kept is 10, "B".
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
    			// Every rubricas row of the code gets the kept description, so the code ends up
    			// with one description.
    			getTransaction().executeCommand(nova);
    		}
    		nova = null;
    		
    	}catch(Exception e){
    		// Failures in this loop are printed and ignored; the method continues with
    		// empenhos_aux.
    		e.printStackTrace();
    	}
    	finally{
    		if(vo != null){
    			vo.remove();
    		}
    	}
    	
		log.info("3 == " + System.currentTimeMillis());
		// Emptied, not dropped, so its indexes stay.
		updateCount = getTransaction().executeCommand("delete from empenhos_aux");
		log.info("3.1 == " + System.currentTimeMillis()+" [delete from EMPENHOS_AUX; updateCount = "+updateCount+"]");
		
		// Inserts commitments of the previous year issued from the starting month on, plus every
		// commitment of the current year or later, summing VL_EMPENHO per key. With year 2024 and
		// month 11, 2023 commitments of November and December qualify along with all of 2024.
		// Values are positional, so the thirteen columns must match the table's column order.
		String sql = " insert into empenhos_aux Select NR_EMPENHO, ANO_EMPENHO , "
				+ "ANO_EMPENHO ANO_LIQUIDACAO, ID_UNIDADE, CD_CREDOR, CD_RUBRICA, sum(VL_EMPENHO), "
				+ "CD_RECURSO, 0, 0 ,0, 0, CD_FONTE_RECURSO  from empenhos e where (ano_empenho >= " + (remessa.getAnoExercicio()-1)
				+ " and month(e.dt_empenho) >= " + remessa.getMesAnteriorInicial().intValue() + ") or ano_empenho >= "
				+ remessa.getAnoExercicio() + " group  by  e.NR_EMPENHO, e.ANO_EMPENHO, e.ID_UNIDADE,"
				+ " e.CD_CREDOR, e.CD_RUBRICA, e.CD_RECURSO, e.CD_FONTE_RECURSO";				
		log.info("4 == " + System.currentTimeMillis());
		updateCount = getTransaction().executeCommand(sql);
		log.info("5 == " + System.currentTimeMillis()+" [insert into EMPENHOS_AUX; updateCount = "+updateCount+"]");
		
		// Payments match on commitment year and number; none gives 0.
		updateCount = getTransaction().executeCommand(" update empenhos_aux ea set vl_pagamento = "
				+ "(Select case when sum(vl_pagamento) is null then 0 else" 
				+ " sum(vl_pagamento) end from pagamentos p "
				+ " where p.ano_empenho = ea.ano_empenho and p.nr_empenho = ea.nr_empenho)");
		
		log.info("6 == " + System.currentTimeMillis()+" [updateCount = "+updateCount+"]");
		
		// Liquidation total per commitment year and number, 0 when none.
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
		
		// Commits the refill before the DDL that follows.
		getTransaction().commit();		
		
		// This index is created again on every call while empenhos_aux is only emptied, not
		// dropped. If the index already exists, the failure is only logged and the method goes on.
		sql = "create index EMPENHOS_AUX_FKI ON PADWEB.empenhos_aux(NR_EMPENHO)";		
		try {
			getTransaction().executeCommand(sql);
		} catch (Exception e) {
			log.warn("ERRO AO CRIAR INDICE EMPENHOS_AUX_FKI.");
		}
    	
    	try{
    		// The drop fails when the table is absent; that is only logged.
    		getTransaction().executeCommand("drop table EMPENHO_GRUPO_NATUREZA_AUX ");
    	}catch( Exception e){
    		log.warn("ERRO AO DROPAR TABELA EMPENHO_GRUPO_NATUREZA_AUX.");
    	}

    	getTransaction().executeCommand("create table EMPENHO_GRUPO_NATUREZA_AUX (" +
    			"NR_EMPENHO BIGINT, " +
    			"CD_ELEM VARCHAR(2))");

    	// One row per commitment number and the first two characters of its rubric code's text:
    	// rubric 339030 gives "33".
    	getTransaction().executeCommand("INSERT INTO EMPENHO_GRUPO_NATUREZA_AUX " +
				"(select nr_empenho, substr(char(cd_rubrica),1,2) as cd_elem " +
				"from empenhos " +
				"group by nr_empenho, substr(char(cd_rubrica),1,2))");
    	
    	// The table was just recreated, so this index is created fresh each time.
    	getTransaction().executeCommand("create index EMPENHO_GRUPO_NATUREZA_AUX_FKI ON PADWEB.EMPENHO_GRUPO_NATUREZA_AUX(NR_EMPENHO)");	

		getTransaction().commit();
		
		// Adds commitments liquidated in the current year whose number is not yet in empenhos_aux.
		// x sums those liquidations per number and year; e supplies unit, creditor, rubric,
		// resource and source. The commitment value is 0 and the liquidation sum goes in the
		// twelfth position. These rows arrive after the payment and liquidation updates, so those
		// columns keep the literals of this insert.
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
	
		// liq and emp are emptied and refilled on every call.
		getTransaction().executeCommand("delete from liq");
		log.info("11 == " + System.currentTimeMillis());
		getTransaction().executeCommand("delete from emp");
		log.info("12 == " + System.currentTimeMillis());
		
		// One liq row per commitment number with its current-year liquidation total.
		getTransaction().executeCommand("insert into liq (select nr_empenho, sum(vl_liquidacao) from liquidacoes l where year(dt_liquidacao) = " 
				+ remessa.getAnoExercicio() + " group by nr_empenho)");
		log.info("13 == " + System.currentTimeMillis());
		// emp pairs each commitment with the rubric code and description of the current exercise.
		getTransaction().executeCommand("insert into emp (select distinct e.nr_empenho, r.cd_rubrica, r.ds_rubrica from empenhos e, rubricas r where e.cd_rubrica = r.cd_rubrica and r.exercicio = "+remessa.getAnoExercicio()+")");
		log.info("14 == " + System.currentTimeMillis());

		// Fills the 4-, 5- and 7-character text forms of cd_conta_bver on every row.
		getTransaction().executeCommand("update PADWEB.BAL_VERIFICACOES_ENC  set CD_CONTA_BVER4 = cast(cd_conta_bver as char(4)), CD_CONTA_BVER5 = cast(cd_conta_bver as char(5)), CD_CONTA_BVER7 = cast(cd_conta_bver as char(7))");
		
		log.info("[fim] == " + System.currentTimeMillis());
 
		// Final commit for everything after the second commit.
		getTransaction().commit();
		
    }

    @Override
    public void populaPosVerificacao(Remessa remessa){
    	log.info("1 == " + System.currentTimeMillis()+" [populaPosVerificacao]");
    	
    	log.info("[fim] == " + System.currentTimeMillis()+" [populaPosVerificacao]");

    }

    /**
     * Applies subtraiValoresRecursos to each remaining row from the view's current position; each
     * row commits on its own, so a failure keeps the rows already processed.
     */
    @Override
    public void subtraiValoresRecursos(Remessa rem, Integer cdTipo, ViewObject voSQLValoresRecursos) {    	
        while(voSQLValoresRecursos.hasNext()){
        	subtraiValoresRecursos(rem, cdTipo, voSQLValoresRecursos.next());
        }
    }

	
	/**
	 * Subtracts one values row from the matching rp_recursos row of cdTipo: DispFinanceira loses
	 * DISPONIBILIDADE, DispFinanceiraAjuste loses DISPONIBILIDADE_AJUSTE, VlrProcAnterior loses
	 * CONTABIL_ANT plus CONTABIL_AJUSTE_ANT, and VlrProcAtual loses CONTABIL_ATU plus
	 * CONTABIL_AJUSTE_ATU. Columns absent from the values row count as zero and an absent
	 * CD_RECURSO as resource 1. If no rp_recursos row matches, nothing changes.
	 */
	public void subtraiValoresRecursos(final Remessa rem, final Integer cdTipo, Row rowSQLValoresRecursos) {
	    ViewObject voInsereContas = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Integer oneInt = 1;
	      //Obtém valores do recurso
	      BigDecimal contabilAnt = null;
	      BigDecimal ajusteAnt = null;
	      BigDecimal contabilAtu = null;
	      BigDecimal ajusteAtu = null;
	      BigDecimal disp = null;
	      
	      BigDecimal ajusteDisp = null;
	      BigDecimal indice = null;
	      Integer cdRecurso = null;
	      String dsRecurso = null;
	      
	      if (rowSQLValoresRecursos != null) {
	        contabilAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ANT", zero);
	        ajusteAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_AJUSTE_ANT", zero);
	        contabilAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ATU", zero);
	        ajusteAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos,"CONTABIL_AJUSTE_ATU", zero);
	        disp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE", zero);
	        ajusteDisp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE_AJUSTE", zero);
	        indice = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "INDICE", zero);
	        // Resource 1 is the default only when CD_RECURSO is absent; a present null reaches the
	        // BigDecimal cast and fails.
	        Object cdRecursoObj = getAttributeDefaultOnError(rowSQLValoresRecursos, "CD_RECURSO", oneInt);
	        
	        if(cdRecursoObj instanceof Integer){
	        	cdRecurso = (Integer)cdRecursoObj;
	        }else {
	        	cdRecurso = ((BigDecimal)cdRecursoObj).intValue();
	        }
	        
	        dsRecurso = (String)getAttributeDefaultOnError(rowSQLValoresRecursos, "DS_RECURSO", "RECURSO LIVRE");
	      }
	      
	      // A present column holding null is turned into zero here.
	      if (contabilAnt == null) contabilAnt = zero;
	      if (ajusteAnt == null) ajusteAnt = zero;
	      if (contabilAtu == null) contabilAtu = zero;
	      if (ajusteAtu == null) ajusteAtu = zero;
	      if (disp == null) disp = zero;
	      if (ajusteDisp == null) ajusteDisp = zero;
	      if (indice == null) indice = zero;
	      
	      new RpRecursosImpl();
	      // Key order: type, resource, entity, remessa.
	      Key cp = RpRecursosImpl.createPrimaryKey(cdTipo, cdRecurso, rem.getCdEntidade(), rem.getCdRemessa());
	      Row rInsere;
	      voInsere.setWhereClauseParam(0, cdTipo);
	      voInsere.executeQuery();
	      rInsere = voInsere.getRow(cp);
	      
	      if (rInsere != null) {
	          // The pattern has no grouping and US symbols give a dot separator; at least two and
	          // at most four decimals are kept.
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          // The arithmetic runs in double and is then printed: 100.10 − 0.20 gives
	          // 99.89999999999999, printed as 99.90 and parsed back to BigDecimal 99.90.
	          BigDecimal valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceira")).doubleValue()) - (disp.doubleValue()));
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceira", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceiraAjuste")).doubleValue()) - (ajusteDisp.doubleValue()));
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceiraAjuste", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAnterior")).doubleValue()) - contabilAnt.doubleValue() - ajusteAnt.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAtual")).doubleValue()) - contabilAtu.doubleValue() - ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          // Commits this row's change at once.
	          getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      getTransaction().rollback();
	      throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	    } catch (Exception e) {
	      getTransaction().rollback();
	      throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	    } finally {
	      if (voInsere != null) voInsere.remove();	   
	      if (voInsereContas != null) voInsereContas.remove();
	    }
	  }

	/**
	 * Same per-row iteration as subtraiValoresRecursos, adding instead of subtracting.
	 */
	@Override
	public void somaValoresRecursos(Remessa rem, Integer cdTipo, ViewObject voSQLValoresRecursos) {
		while(voSQLValoresRecursos.hasNext()){
			somaValoresRecursos(rem, cdTipo, voSQLValoresRecursos.next());
		}
	}
	
	/**
	 * Adds one values row to the matching rp_recursos row using the same four sums as the
	 * subtraction, or creates the row when it is missing. A new row gets sheet 7, zero
	 * non-processed and difference values, the raw availability values, and the previous and
	 * current processed totals.
	 */
	private void somaValoresRecursos(final Remessa rem, final Integer cdTipo, Row rowSQLValoresRecursos) {
	    ViewObject voInsereContas = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Integer oneInt = 1;
	      //Obtém valores do recurso
	      BigDecimal contabilAnt = null;
	      BigDecimal ajusteAnt = null;
	      BigDecimal contabilAtu = null;
	      BigDecimal ajusteAtu = null;
	      BigDecimal disp = null;
	      
	      BigDecimal ajusteDisp = null;
	      BigDecimal indice = null;
	      Integer cdRecurso = null;
	      String dsRecurso = null;
	      
	      if (rowSQLValoresRecursos != null) {
	        contabilAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ANT", zero);
	        ajusteAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_AJUSTE_ANT", zero);
	        contabilAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ATU", zero);
	        ajusteAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos,"CONTABIL_AJUSTE_ATU", zero);
	        disp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE", zero);
	        ajusteDisp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE_AJUSTE", zero);
	        indice = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "INDICE", zero);
	        
	        Object cdRecursoObj = getAttributeDefaultOnError(rowSQLValoresRecursos, "CD_RECURSO", oneInt);
	        
	        if(cdRecursoObj instanceof Integer){
	        	cdRecurso = (Integer)cdRecursoObj;
	        }else {
	        	cdRecurso = ((BigDecimal)cdRecursoObj).intValue();
	        }
	        dsRecurso = (String)getAttributeDefaultOnError(rowSQLValoresRecursos, "DS_RECURSO", "RECURSO LIVRE");
	      }
	      
	      if (contabilAnt == null) contabilAnt = zero;
	      if (ajusteAnt == null) ajusteAnt = zero;
	      if (contabilAtu == null) contabilAtu = zero;
	      if (ajusteAtu == null) ajusteAtu = zero;
	      if (disp == null) disp = zero;
	      if (ajusteDisp == null) ajusteDisp = zero;
	      if (indice == null) indice = zero;
	      
	      Key key = RpRecursosImpl.createPrimaryKey(cdTipo, cdRecurso, rem.getCdEntidade(), rem.getCdRemessa());
	      Row rInsere;
	      voInsere.setWhereClauseParam(0, cdTipo);
	      voInsere.executeQuery();
	      rInsere = voInsere.getRow(key);
	      
	      if (rInsere != null) {	    	    	  
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          BigDecimal valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceira")).doubleValue()) + (disp.doubleValue()));
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceira", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceiraAjuste")).doubleValue()) + (ajusteDisp.doubleValue()));
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceiraAjuste", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAnterior")).doubleValue()) + contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAtual")).doubleValue()) + contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          getTransaction().commit();
	      }else {
	    	  // Each pair is summed in double before the zero test: contabilAnt 5 with ajusteAnt
	    	  // −5 and the other values zero creates no row.
	    	  BigDecimal vlrContabilAntAux = new BigDecimal(contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	    	  
	    	  BigDecimal vlrContabilAtuAux = new BigDecimal(contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	    	  
	    	  BigDecimal vlrDisp = new BigDecimal(disp.doubleValue() + ajusteDisp.doubleValue());
	    	  
	    	  /*	
	    	   * 	Não insere o recurso quando os três valores somados estão
	    	   * 	com valor 0.
	    	   */
	    	  if(vlrContabilAntAux.doubleValue() == 0.0 
	    			  && vlrContabilAtuAux.doubleValue() == 0.0 
	    			  && vlrDisp.doubleValue() == 0.0){
	    		  
	    		  return;      			    		  
	    	  }
	    	  	    	  
	    	  rInsere = voInsere.createRow();
	    	  rInsere.setAttribute("CdTipo", cdTipo);
	          rInsere.setAttribute("CdRecurso", (Integer)cdRecurso);
	          rInsere.setAttribute("CdEntidade", rem.getCdEntidade());
	          rInsere.setAttribute("CdRemessa", rem.getCdRemessa());
	          rInsere.setAttribute("CdPlanilha", (Integer)7);
	          rInsere.setAttribute("DsRecurso", dsRecurso);
	          
	          rInsere.setAttribute("VlrNprocAnterior", zero);
	          rInsere.setAttribute("VlrNprocAtual", zero);
	          // Availability and its adjustment are stored unrounded, unlike the processed totals
	          // below.
	          rInsere.setAttribute("DispFinanceira", disp);
	          rInsere.setAttribute("DiferencaVlrContabil", zero);
	          rInsere.setAttribute("VlrProcAnteriorAjuste", zero);
	          rInsere.setAttribute("VlrProcAtualAjuste", zero);
	          rInsere.setAttribute("VlrNprocAnteriorAjuste", zero);
	          rInsere.setAttribute("VlrNprocAtualAjuste", zero);
	          rInsere.setAttribute("DispFinanceiraAjuste", ajusteDisp);
	          
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          
	          // Processed totals are combined, then printed with at most four decimals and parsed
	          // back.
	          BigDecimal valor = new BigDecimal(contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal(contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          voInsere.insertRow(rInsere);
	          getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      getTransaction().rollback();
	      throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	    } catch (Exception e) {
	      getTransaction().rollback();
	      throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	    } finally {
	      if (voInsere != null) voInsere.remove();
	      if (voInsereContas != null) voInsereContas.remove();
	    }
	  }
	
	/**
	 * Writes one contas_remessa summary row for account 99999 of cdTipoFinal from the values row
	 * whose cd_recurso key equals cdRecurso. The row is deleted first when present and recreated,
	 * so repeated calls leave a single row. VlrIndice gets the count of rp_recursos rows of
	 * cdTipoInicial when positive, otherwise the row's INDICE. If the key finds no values row,
	 * nothing is written.
	 */
	@Override
	public void atualizaValoresRecursos(final Remessa rem, final Integer cdTipoInicial, final Integer cdTipoFinal, final Integer cdRecurso, ViewObject voSQLValoresRecursos) {
	    ViewObject voSelect2 = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Key keyCtasRemessas = null;
	      
	      //Localiza Próxima Conta
	      Number contaProx;
	      voSelect2 = createViewObjectFromQueryStmt("SelectConta", "Select count(*) conta from rp_recursos where cd_tipo = ?");
	      voSelect2.setWhereClauseParam(0, cdTipoInicial);
	      voSelect2.executeQuery();
	      
	      Row r = voSelect2.first();
	      // Starts at Integer 0 so a missing count row leaves the INDICE fallback in effect.
	      contaProx = (Number)(0);
	      if (r != null) {
	    	  try {
		    	  	if(r.getAttribute(0) instanceof Number){
		    	  		contaProx = (Number)r.getAttribute(0); 
		    	  	}else{
		    	  		contaProx = (BigDecimal)r.getAttribute(0); 
		    	  	}
	    	  } catch (Exception e) {
	    		  log.warn(" =============== Problema Atualizando Recurso "+cdTipoInicial+"/" +cdTipoFinal+ " ================");
	    		  e.printStackTrace();	    		  
	    	  }
	      }
	      
	      //************************************************* Conta
	      NameValuePairs keyCtasRemessasPair = new NameValuePairs(new String[]{"cd_recurso"},
	      		 new Object[]{cdRecurso});
	      // The values view must define a key attribute named cd_recurso for createKey and getRow
	      // to find the row.
	      keyCtasRemessas = voSQLValoresRecursos.createKey(keyCtasRemessasPair);
	      //***********************************************
	      
	      r = voSQLValoresRecursos.getRow(keyCtasRemessas);
	      	      
	      //Obtém valores do recurso localizado
	      if (r != null) {
	        BigDecimal contabilAnt = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_ANT", zero);
	        BigDecimal ajusteAnt = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_AJUSTE_ANT", zero);
	        BigDecimal contabilAtu = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_ATU", zero);
	        BigDecimal ajusteAtu = (BigDecimal)getAttributeDefaultOnError(r,"CONTABIL_AJUSTE_ATU", zero);
	        BigDecimal disp = (BigDecimal)getAttributeDefaultOnError(r, "DISPONIBILIDADE", zero);
	        BigDecimal ajusteDisp = (BigDecimal)getAttributeDefaultOnError(r, "DISPONIBILIDADE_AJUSTE", zero);
	        Number conta = (Number)getAttributeDefaultOnError(r, "INDICE", zero);
	        
	        
	        if (contabilAnt == null) contabilAnt = zero;
	        if (ajusteAnt == null) ajusteAnt = zero;
	        if (contabilAtu == null) contabilAtu = zero;
	        if (ajusteAtu == null) ajusteAtu = zero;
	        if (disp == null) disp = zero;
	        if (ajusteDisp == null) ajusteDisp = zero;
	        if (conta == null) conta = zero;
	        if (contaProx == null) contaProx = zero.intValue();
	        
	        // Key: remessa, month 0, final type, entity, account 99999, resource 0, the same
	        // values the new row receives below.
	        Key key = ContasRemessaImpl.createPrimaryKey(rem.getCdRemessa(), 
	        		zero.intValue(),
	        		cdTipoFinal,
	        		 rem.getCdEntidade(),
	        		 new BigDecimal(99999),
	        		 zero);
	        
	        voInsere.setWhereClauseParam(0, cdTipoFinal);
	        voInsere.executeQuery();
	        
	        Row rInsere = voInsere.getRow(key);
	        if (rInsere != null) {
	          rInsere.remove();
	        }
	        rInsere = voInsere.createRow();
	        rInsere.setAttribute("CdConta", 99999);
	        rInsere.setAttribute("CdRecurso", zero.intValue());
	        rInsere.setAttribute("CdRemessa", rem.getCdRemessa());
	        rInsere.setAttribute("CdEntidade", rem.getCdEntidade());
	        rInsere.setAttribute("CdTipo", cdTipoFinal);
	        rInsere.setAttribute("CdMes", zero.intValue());
	        rInsere.setAttribute("Status", "S");
	        rInsere.setAttribute("Automatica", "S");
	        rInsere.setAttribute("CdUnidade", "0");
	        rInsere.setAttribute("CdPlanilha", "7");
	        rInsere.setAttribute("DsConta", null);
	        rInsere.setAttribute("VlrContabil", contabilAnt);
	        rInsere.setAttribute("VlrContabilAnt", zero);
	        rInsere.setAttribute("VlrAjuste", ajusteAnt);
	        rInsere.setAttribute("VlrAjusteAnt", zero);
	        rInsere.setAttribute("VlrEmpenhado", zero);
	        rInsere.setAttribute("VlrPago", zero);
	        rInsere.setAttribute("IdentificadorConta", 1);
	        // With 3 rp_recursos rows of the initial type the index is 3; with none it is the
	        // INDICE value.
	        rInsere.setAttribute("VlrIndice", (contaProx.intValue() > 0 ? contaProx : conta));
	        

	        voInsere.insertRow(rInsere);	        

	        // Commits the replacement at once; a JboException rolls back and is wrapped.
	        getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      getTransaction().rollback();
	      throw new PersistenciaException("10030", new Object[]{e.getMessage()}, e);
	    } finally {
	      if (voSelect2 != null) voSelect2.remove();
	      if (voInsere != null) voInsere.remove();
	    }
	    
	  }

	
	/**
	 * Container's getter for ContasRemessaView.
	 * @return ContasRemessaView
	 */
	public ContasRemessaViewImpl getContasRemessaView() {
		// Returns the ContasRemessaView instance declared in the module, or null if no instance of
		// that name exists.
		return (ContasRemessaViewImpl) findViewObject("ContasRemessaView");
	}

	/**
	 * Container's getter for ContasRemessaContrapartidaView.
	 * @return ContasRemessaContrapartidaView
	 */
	public ContasRemessaContrapartidaViewImpl getContasRemessaContrapartidaView() {
		// Returns the declared ContasRemessaContrapartidaView instance, or null if none exists
		// under that name.
		return (ContasRemessaContrapartidaViewImpl) findViewObject("ContasRemessaContrapartidaView");
	}
	
	/**
	 * Atualiza o vlr_indice das contas de cd_tipo 82 com os indices do ano anterior ao exercicio,
	 * usando a tabela de indices conforme o tipo de banco de dados.
	 */
	@Override
	public void atualizaVlrIndicesUC069(Remessa remessa) {

		// Oracle reads indices_padweb and every other database reads indices; both match the row's
		// cd_mes and the year before the exercise.
		TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);

		if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
			// The scalar subquery must yield at most one index per month; a month with no index
			// sets vlr_indice to null.
			this.executeCommand(
					"update contas_remessa set vlr_indice = (Select valor_indice from indices_padweb i where i.mes = cd_mes and ano = "
							+ (remessa.getAnoExercicio() - 1) + ") where cd_tipo = 82");
		} else {
			this.executeCommand(
					"update contas_remessa set vlr_indice = (Select valor_indice from indices i where i.mes = cd_mes and ano = "
							+ (remessa.getAnoExercicio() - 1) + ") where cd_tipo = 82");
		}

		this.getTransaction().commit();
	}

	/**
	 * Container's getter for RpRecursosView.
	 * @return RpRecursosView
	 */
	public RpRecursosViewImpl getRpRecursosView() {
		// Returns the declared RpRecursosView instance, or null if none exists under that name.
		return (RpRecursosViewImpl) findViewObject("RpRecursosView");
	}
}
