package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.JustificativasImpl;

import java.math.BigDecimal;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements
                                                           ContasModule {

       private static final Log log = 
             LogFactory.getLog(ContasModuleImpl.class);

    /**
     * Chooses the loaders for a justification type and returns true if any of them returned true.
     * A type can fall into several of the branches below. The education and health types run the
     * selection loader, the adjustment loader and the counterpart-adjustment loader, and their
     * results are ORed together. The later single-type branches assign retorno directly. That is
     * harmless only because none of their types appears in an earlier branch, so adding one of
     * those types to an earlier list would discard the earlier result.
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

        // This set overlaps the previous one for the education, education 71M and health types, so
        // the previous result must be kept by ORing rather than replaced.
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
            // The same as retorno1 || retorno. retorno1 is reused further down, so it cannot stand
            // for this branch alone after this point.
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

        // The councillor remuneration types are in neither of the earlier lists, so retorno is
        // built here only from these two calls and any earlier value is ignored.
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

        // SELECAO_OBRIGATORIA and SELECAO_OPCIONAL use complementary conditions on type 113 rows.
        // For the same data, at most one of them can return sheets from its query.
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
     * Loads sheets of this justification type that have a non-zero adjustment for the account. The
     * query has two placeholders, for the account and the sheet type, in that order. It returns
     * true if either query reports a result.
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
        // Only ADICAO_EXCLUSAO also checks the rp_recursos adjustments. That query has no
        // placeholders and fixes the sheet type at 7, which is why null type and account are
        // passed. A sheet qualifies when any of its five adjustment columns is non-zero.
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
        
        if (!retorno1 && !retorno2) return false;
        return true;
    }

    /**
     * The same as the adjustment query in carregaJustificativasAjusteManualQuadros, but it reads
     * contas_remessa_contrapartida instead of contas_remessa. The placeholders are the account and
     * the sheet type, in that order.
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
     * Loads the sheets for the type only when the combined adjusted value of types 110, 111 and
     * 112 is positive. The inner query groups by cd_tipo, so each row carries a value only in its
     * own type's columns, and the outer sum merges them into 112 - 110 + 111. For example,
     * adjusted 110 = 100, 111 = 30 and 112 = 90 give 90 - 100 + 30 = 20 > 0, so the sheets load.
     * With 112 = 60 the result is -10 and nothing loads. The subquery is not tied to
     * identificador_conta and reads only rows with status 'S'.
     */
    private boolean carregaJustificativasNegativaManualQuadros(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        // This logged text repeats the query passed below, so both must be edited together or the
        // log will show a query that was not run.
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
        // tipoJustificativa must be non-null here, because getCodigo is called on it.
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
     * The same rule as carregaJustificativasNegativaManualQuadros, applied to types 115, 116 and
     * 117: the value tested is 117 - 115 + 116 > 0. For example, 115 = 50, 116 = 10 and 117 = 45
     * give 5, so the sheets load.
     */
    private boolean carregaJustificativasNegativaManualQuadros_203C(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        // This log repeats the query below, so keep the two texts identical.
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
     * Loads sheet 9 of the type when the total of vlr_contabil + vlr_ajuste over all type 113 rows
     * is positive. Both tipoJustificativa and identificadorConta must be non-null, because the log
     * calls getCodigo on each.
     */
    private boolean carregaJustificativasSelecaoObrigatoria(ViewObject voJustificativas,
                                                             TipoJustificativa tipoJustificativa,
                                                             IdentificadorConta identificadorConta,
                                                             Remessa remessa) {
        boolean retorno = false;
        log.info("carregaJusObrigatoria: Código da justificativa: "+tipoJustificativa.getCodigo()+" ; identificadorConta = "+identificadorConta.getCodigo()); 
       
        // The first placeholder is compared to the literal 1 instead of an account column. This
        // keeps the same two-placeholder shape as the other queries, and rows come back only when
        // the first bound value equals 1. If there are no type 113 rows, the sum is null and the >
        // 0 test fails, so nothing loads.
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
      * The counterpart of carregaJustificativasSelecaoObrigatoria. It loads sheet 9 when the type
      * 113 total is zero or negative, or when no type 113 row exists. For example, totals of -20
      * or 0 qualify, and so does an empty set. Both arguments are dereferenced in the log, so they
      * must be non-null.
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
        // The inner query has no group by, so it always returns one row, even when its count is 0.
        // The case maps that empty result to -1, so the <= 0 test passes. A bare sum would give
        // null, and the comparison would drop the row. The first placeholder is again compared to
        // 1.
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
     * Adds a justification for one result row unless one already exists under the same entity,
     * remittance, sheet type and sheet code. Because an existing row is left in place, its
     * Situacao is not reset to not-filled when the query runs again. Both TIPO_PLANILHA and
     * CD_PLANILHA must be non-null numbers, or the casts building the key fail.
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
        // The lookup by key is what keeps duplicates out when several loaders return the same
        // sheet for one remittance.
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
            row.setAttribute("Situacao", 
                             TipoJustificativa.JUSTIFICATIVA_NAO_PREENCHIDA);
            voJustificativas.insertRow(row);
        }
        // The model value is optional in the source row. The index check avoids reading a column
        // that some queries do not select. The value is written even when the row already existed,
        // so a repeated load refreshes it.
        int idx = linhaOrigem.getAttributeIndexOf("VL_MODELO");
        if (idx >= 0) {
            Object vlModelo = linhaOrigem.getAttribute("VL_MODELO");
            if (vlModelo instanceof BigDecimal) {
                // Rounds to 2 decimals using banker's rounding: 10.125 becomes 10.12 and 10.135
                // becomes 10.14. Values that are not BigDecimal, including null, are stored
                // unchanged.
                vlModelo = ((BigDecimal)vlModelo).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            } 
            log.info("insereJustificativa: VL_MODELO = " + 
                     vlModelo);
            row.setAttribute("VlModelo", vlModelo);
        }
    }

}
