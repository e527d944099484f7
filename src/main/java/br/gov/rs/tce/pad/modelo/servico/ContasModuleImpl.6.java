package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.JustificativasImpl;

import java.math.BigDecimal;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {

    /** Classe de log via Apache Commons. */
    private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
    
    /**
     * Deletes justification rows that no longer apply to the given account and justification type.
     * Each matching block builds a query listing the stale cd_planilha values, then hands it to
     * realizaLimpaJustificativasInvalidas. One type can match several blocks (for example
     * JUSTIFICA_QUADRO_SAUDE runs three cleanups), so the blocks run in sequence. Any failure is
     * rethrown as PersistenciaException "10029".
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
                
                // Every query in this method uses the same view object name
                // "voLimpaJustificativas". The previous instance must be removed before a new one
                // is created under that name, which is why each commit-and-remove step comes
                // before the next create.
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
                
                // Binds three parameters: account, account, then justification type code, in that
                // order.
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            // Commits the deletions from the first block and frees the view object name. The
            // second block can then recreate it for the types that appear in both lists.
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
                // Differs from the first query. Planilhas 7 and 11 are always kept out of the
                // result (j.cd_planilha not in (7,11)), and account 1 with planilha 7 or 11 counts
                // as still in use.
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
                
                // Only this type gets the extra pass over planilhas 7 and 11, which the query
                // above excluded.
                if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO)) {
                    
                    // Frees the shared view object name before the fixed-planilha query is
                    // created.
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
                     
                    // A null account is passed because this query has no placeholders.
                    // realizaLimpaJustificativasInvalidas skips all parameter binding when the
                    // account is null.
                    realizaLimpaJustificativasInvalidas(
                        voJustificativas, voJustificativasALimpar, TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, null, remessa);
                }
            }
            
            // The education and health types were already handled by the first two blocks. This
            // third pass also covers planilhas 7 and 11, since it does not exclude them.
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO) 
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE)) {
                
                // Removes the view object left by the second block so the name can be reused.
                if (voJustificativasALimpar != null) {
                    getTransaction().commit();
                    voJustificativasALimpar.remove();
                }
                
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
            
            // Remuneration types run only this block, so no earlier view object under the shared
            // name needs removing first.
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA)
                || tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP)) {
                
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
                // A planilha in contas_remessa is kept when the adjusted totals give 112 - 110 +
                // 111 > 0, where adjusted means vlr_contabil + vlr_ajuste over status 'S' rows.
                // For example, 110 = 100, 111 = 20 and 112 = 90 gives 10, so it is kept. Only
                // justifications for planilha 8 are considered. This query has two placeholders:
                // account, then type.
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
                // Same rule as the block above, using cd_tipo 115, 116 and 117 in place of 110,
                // 111 and 112.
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
                // The justification is stale when cd_tipo 113 rows are absent, or when their total
                // (vlr_contabil + vlr_ajuste) is zero or negative. The placeholders are the type
                // code and the planilha, both bound in realizaLimpaJustificativasInvalidas.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 >= ( select sum(vlr_contabil+vlr_ajuste)                   from contas_remessa                   where cd_tipo = 113 )     OR 0 = ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
            
            if (tipoJustificativa.equals(TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL)) {
                // The reverse of the block above: the justification is stale when any cd_tipo 113
                // row exists or their total is positive.
                voJustificativasALimpar = createViewObjectFromQueryStmt("voLimpaJustificativas", 
                    "select distinct dj.cd_planilha  from descricao_justificativa dj, justificativas j where  j.tipo_planilha = ?         AND j.cd_planilha = ?         AND j.cd_planilha = dj.cd_planilha      AND ( 0 < ( select sum(vlr_contabil+vlr_ajuste)                  from contas_remessa                          where cd_tipo = 113 )      OR 0 < ( select count(*)               from contas_remessa               where cd_tipo = 113 )) ");
                
                realizaLimpaJustificativasInvalidas(
                    voJustificativas, voJustificativasALimpar, tipoJustificativa, identificadorConta, remessa);
            }
        } catch (Exception e) {
            // Wraps both SQL errors and the IllegalStateException raised for a missing key, so
            // callers see a single exception type.
            throw new PersistenciaException("10029", new Object[]{"Erro na limpeza tabela Justificativas"}, e);
        } finally {
            // Runs on success and on failure alike. Deletions made before an exception are still
            // committed by the commit below.
            if (voJustificativasALimpar != null) {
                voJustificativasALimpar.remove();
            }
            getTransaction().commit();
        }
    }
    
    /**
     * Deletes, from voJustificativas, every row whose cd_planilha is listed by
     * voJustificativasALimpar. Parameter positions must match the placeholder count of the query
     * built for that type. The default is three; the negativa types and the selecao types use two.
     */
    private void realizaLimpaJustificativasInvalidas(
        ViewObject voJustificativas, ViewObject voJustificativasALimpar, TipoJustificativa tipoJustificativa,
        IdentificadorConta identificadorConta, Remessa remessa) {
        
        // Rejects a null query object before any parameter or row access.
        if (voJustificativasALimpar == null) {
            throw new IllegalArgumentException("voJustificativasALimpar não pode ser nulo");
        }
        
        // Parameters are bound and the query executed only when both the account and the type are
        // present.
        if (identificadorConta != null && tipoJustificativa != null) {
            // Position 0 is the account for every type except the selecao types, which overwrite
            // it below.
            voJustificativasALimpar.setWhereClauseParam(0, identificadorConta.getCodigo());
            
            if (tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA) {
                voJustificativasALimpar.setWhereClauseParam(1, tipoJustificativa.getCodigo());
            } else if (tipoJustificativa == TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA) {
                voJustificativasALimpar.setWhereClauseParam(1, tipoJustificativa.getCodigo());
            } else if (tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA
                       || tipoJustificativa == TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL) {
                // For these queries, position 0 is the justification type and position 1 is the
                // planilha code "9". The account binding made above is replaced.
                voJustificativasALimpar.setWhereClauseParam(0, tipoJustificativa.getCodigo());
                voJustificativasALimpar.setWhereClauseParam(1, "9");
            } else {
                // Default layout: the account twice (contas_remessa and
                // contas_remessa_contrapartida), then the type.
                voJustificativasALimpar.setWhereClauseParam(1, identificadorConta.getCodigo());
                voJustificativasALimpar.setWhereClauseParam(2, tipoJustificativa.getCodigo());
            }
            
            voJustificativasALimpar.executeQuery();
            // Moving to the first row and then back one step leaves the cursor before the first
            // row. The hasNext/next loop below then visits the first row as well.
            voJustificativasALimpar.first();
            voJustificativasALimpar.previous();
            
            log.debug("=================   REMOVE JUSTIFICATIVAS ========================");
            log.debug("getQuery(): " + voJustificativasALimpar.getQuery());
            log.debug("getWhereClause(): " + voJustificativasALimpar.getWhereClause());
            // The account is known to be non-null here because of the enclosing check.
            log.info(">> remove justificativas: id_conta = " + identificadorConta.getCodigo() + 
                " ; tipo_justificativa = " + tipoJustificativa.getCodigo());
        }
        
        while (voJustificativasALimpar.hasNext()) {
            Row linhaOrigem = voJustificativasALimpar.next();
            // The column comes back as a BigDecimal, as Oracle NUMBER columns do, and is narrowed
            // to an int for the key.
            int cdPlanilha = ((BigDecimal)linhaOrigem.getAttribute("CD_PLANILHA")).intValue();
            // The key is entity, remessa, type code and planilha, in that order. It must match the
            // key of the Justificativas entity. For the planilha 7 and 11 pass, the type is always
            // JUSTIFICA_MODELOS_ADICAO_EXCLUSAO.
            Key chave = JustificativasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), 
                tipoJustificativa.getCodigo(), cdPlanilha);
            Row row = voJustificativas.getRow(chave);
            
            // Each listed planilha must exist in voJustificativas. Otherwise the whole cleanup
            // fails here, and the caller's finally block still commits any earlier deletions.
            if (row == null) {
                throw new IllegalStateException("Não foi localizada a chave " + chave + " na tabela de Justificativas.");
            }
            
            log.info("  remove: cdPlanilha == " + cdPlanilha);
            // Only marks the row deleted in the transaction. The caller's commit makes the
            // deletion permanent.
            row.remove();
        }
    }
}
