/*
 * Advances the wizard past the screen where the operator picks the entity, the fiscal year and the
 * month of the submission (remessa). executaAction validates the CNPJ and the fields, then writes
 * the month and bimester to the current RemessasDaEntidade row and the Remessa bean. It wipes
 * stored data when the period, year, entity or sector type differs from the bean's previous
 * values. It then refreshes responsáveis, queries SIAPC/LICITACON, builds the year/bimester
 * account group and copies values into static TelaFinalizacao fields. Static flags on TelaUC039
 * and the other screens are shared state that this action reads, sets and resets.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.commons.sql.ClausulaWhere;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.servico.ContasModuleImpl;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaFinalizacao;
import br.gov.rs.tce.pad.visao.panel.TelaUC039;
import br.gov.rs.tce.pad.visao.panel.TelaUC041;
import br.gov.rs.tce.pad.visao.panel.TelaUC041A;
import br.gov.rs.tce.pad.visao.panel.TelaUC060;
import br.gov.rs.tce.pad.visao.panel.TelaUC060B;
import br.gov.rs.tce.pad.visao.panel.TelaUC201;
import br.gov.rs.tce.ws.validacao.client.Recebimento;
import br.gov.rs.tce.ws.validacao.client.SiapcLicitaconClient;

import java.awt.Cursor;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action UC039 - Identifica o órgão, o ano de exercício e o período da remessa.
 * <p>
 * Valida o CNPJ e os campos da tela, atualiza a remessa e chama as consultas de:
 * responsaveis, SIAPC e LICITACON.
 */
public class ActionAvancarUC039 
    extends PadAbstractAction
{
    private static Log log = LogFactory.getLog(ActionAvancarUC039.class);

    /**
     * Returns false at the first step that fails; otherwise it returns resposta, which is false
     * only when limpaTabelasCadastros refused to clear the registries.
     */
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
        throws PADActionException
    {
        // This sets a JVM-wide system property, not one scoped to this action.
        System.setProperty("user.timezone", "America/Sao_Paulo");
        // Any value of the property, even an empty one, triggers the call; only an absent property
        // skips it.
        String geraErro = PropertiesUtil.carregaProperty("pad.geraErroUC039");
        if (geraErro != null) {
            ServicoPADImpl.erroProposital("Erro na ActionAvancarUC039");
        }
        
        TelaUC039 _tela = (TelaUC039) tela;
        
        // The bean still holds the previous period, year, entity and sector type here, and the
        // comparisons below depend on that.
        Remessa remessa = getRemessaSemAnoBiDataControl(binding);
        boolean resposta = true;
        boolean possuiCamaraIntegrada = false;
        boolean deletarLinhas = false;
        if (!validaCNPJ(_tela)) {
            return false;
        }
        // validaCampos is checked against the sector type of the bean, not of the newly chosen
        // entity.
        if (!_tela.validaCampos(remessa.getTipoSetor())) {
            return false;
        }
        // Read before any change, so that question 25 and the recreated row both use the bean's
        // flag.
        possuiCamaraIntegrada = remessa.isPossuiCamaraIntegrada();
        ServicoPAD ser = this.getServicoPADAppModule(binding);
        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
        Row remessaRow = voRemessa.getCurrentRow();

        // The current row always gets "N"; only a row recreated below takes the value derived from
        // the bean.
        remessaRow.setAttribute("CamaraIntegrada", "N");
        log.info("[PAD_MENSAL=true] PeriodoInformacoes = "+
            remessaRow.getAttribute("PeriodoInformacoes"));
        MesList ml = _tela.getMesSelecionado();
        log.info("mes-selecionado: "+ml + " / " + ml.name() + " / " + ml.getMes());
        // The bimester of the chosen month goes to PeriodoInformacoes and the month itself goes to
        // Mes.
        remessaRow.setAttribute("PeriodoInformacoes", ml.getBimestre()); //Notar que eh bimestral, mas o campo se chama PeriodoInformacoes
        remessaRow.setAttribute("Mes", ml.getMes());
            
        // The CNPJ is padded and persisted before any comparison, so it is stored even if a later
        // step fails.
        atualizaCNPJ(_tela.getCnpjEntidade(), binding, remessa);
        
        if (remessa != null)
        {
                // Se o operador declarou mudança de período, remove os dados antigos em todos os lugares.
                int periodoAnterior = remessa.getPeriodoInformacoes();

                // Example: the bean held bimester 2 and the operator picks a month whose bimester
                // is 3, so the test below differs and the period data is cleared, with load flags
                // reset.
                int anoExercicioAnterior = remessa.getAnoExercicio();
                int anoExercicioAtual = _tela.getAnoExercicio();
                remessa.setPeriodoInformacoes((Integer) remessaRow.getAttribute("PeriodoInformacoes"));
                remessa.setMes((Integer) remessaRow.getAttribute("Mes"));
                remessa.setTipoOperacao(1);

                if ((periodoAnterior != remessa.getPeriodoInformacoes()) ||
                    (anoExercicioAnterior != anoExercicioAtual))
                {
                    ser.limpaDadosMudancaPeriodo();
                    remessa.setCargaArquivosSelecaoEfetuada(false);
                    remessaRow.setAttribute("SituacaoCarga", 0);
                }

            // DtFinalCompl is cleared on every advance, whether or not the period changed.
            remessaRow.setAttribute("DtFinalCompl", null);
        }

        // A year of 0 skips the year update entirely.
        if (_tela.getAnoExercicio() != 0)
        {
            Integer ano = _tela.getAnoExercicio();
            // The bean still has the old year here, so a year change runs limpaDadosMudancaPeriodo
            // again after the run in the block above.
            if (ano != remessa.getAnoExercicio()) {
                ser.limpaDadosMudancaPeriodo();
            }
            remessaRow.setAttribute("AnoExercicio", ano);
            remessa.setAnoExercicio(ano);
            remessa.setCnpjEntidade(_tela.getCnpjEntidade());
        }
        
        // The entity comes from the EntidadesView accessor row; when it is null, every
        // entity-change check is skipped and cdEntidade stays null.
        Row entidadeRow = (Row) remessaRow.getAttribute("EntidadesView");

        Integer cdEntidade = null;
        if (entidadeRow != null) {
            cdEntidade = (Integer) entidadeRow.getAttribute("CdEntidade");
            String tipoEntidade = (String) entidadeRow.getAttribute("TipoSetorGov");
        
            Integer cdEntidadeOriginal = remessa.getCdEntidade();
            String tipoEntidadeOriginal = remessa.getTipoSetor();
                  
            // A null original code or type, as on a first submission, never marks the rows for
            // deletion.
            if ((cdEntidadeOriginal != null) && (cdEntidadeOriginal.intValue() != cdEntidade.intValue()))
            deletarLinhas = true;

            if ((tipoEntidadeOriginal != null) && (!tipoEntidadeOriginal.equals(tipoEntidade))) {
                deletarLinhas = true;
            }

            if (deletarLinhas) {
                // If clearing the registries fails, the bean's original entity code and sector
                // type are restored and resposta stays false.
                resposta = _tela.limpaTabelasCadastros();
                if (resposta) {
                    // These static enable flags are shared with five later screens.
                    TelaUC041._habilitarTelaUC041 = 1;
                    TelaUC041A._habilitarTelaUC041A = 1;
                    TelaUC060._habilitarTelaUC060 = 1;
                    TelaUC060B._habilitarTelaUC060B = 1;
                    TelaUC201._habilitarTelaUC201 = 1;
                    
                    // first() then previous() places the cursor before the first row, so the
                    // hasNext/next loop visits every row, the first one included.
                    voRemessa.first();
                    voRemessa.previous();
                    // Holds the attributes of the row whose RemessaPrincipal is "S". If several
                    // rows match, the last one wins; if none matches, every slot stays null and
                    // the new row gets only its defaults.
                    Object[] valores = new Object[voRemessa.getAttributeCount()];
                    while (voRemessa.hasNext()) {
                        Row linha = voRemessa.next();
                        linha.setAttribute("ObsFinais", "");
                        linha.setAttribute("ManifestacaoConclusiva", "");
                        String principal = (String) linha.getAttribute("RemessaPrincipal");
                        if ((principal != null) && (principal.equals("S")))
                            for (int i = 0; i < linha.getAttributeCount(); i++) 
                                valores[i] = linha.getAttribute(i);
                        linha.remove();
                    }
                    // Saves the removals before the replacement row is created.
                    salvaDadosRemessa(binding);
                    Row rowNova = voRemessa.createRow();
                    for (int i = 0; i < valores.length; i++) 
                        if (voRemessa.getAttributeDef(i).getUpdateableFlag() == 2) {
                            Object value = valores[i];
                            if (value != null) {
                                rowNova.setAttribute(i, valores[i]);
                            }
                        }
                    remessa.setCargaArquivosSelecaoEfetuada(false);
                    rowNova.setAttribute("SituacaoCarga", 0);
                    // possuiCamaraIntegrada follows the Remessa bean, so this writes "S" when the
                    // bean reports an integrated chamber and "N" otherwise.
                    rowNova.setAttribute("CamaraIntegrada", possuiCamaraIntegrada ? "S" : "N");
                    // The recreated row is inserted but not saved here; the save at the next step
                    // persists it.
                    voRemessa.insertRow(rowNova);
                } else {
                    remessa.setCdEntidade(cdEntidadeOriginal);
                    remessa.setTipoSetor(tipoEntidadeOriginal);
                }
            }
        }
        if (resposta) {
            // cdEntidade may be null when no entity row was found.
            remessa.setCdEntidade(cdEntidade);
            ser.atualizaCampoRemessa("VersaoPad", ConstantesDC.VERSAO_PAD);
            salvaDadosRemessa(binding);
            ser.limpaDadosConsolidacao();
            // Sector "P" always gets an answer under code 25: "S" when the bean reported an
            // integrated chamber, otherwise "N".
            if(remessa.getTipoSetor().equals("P")){
                String respPer025 = null;
                if(possuiCamaraIntegrada){
                	respPer025 = "S";
                }else{
                	respPer025 = "N";
                }
                getServicoPADAppModule(binding).insereRespostaRemessa(getRemessaDataControl(binding),new Integer(25).toString(),respPer025,null,true);
            }
            // Looks for a child entity of type "C" whose parent is this entity; if none exists,
            // the operator is warned and the action stops. The where clause stays set on the
            // shared TodasEntidadesView afterwards.
            if(remessa.getTipoSetor().equals("P") && remessa.isPossuiCamaraIntegrada()){
                ViewObject voEntidades = ser.findViewObject("TodasEntidadesView");
                voEntidades.setWhereClause("(TIPO_SETOR_GOV = ? AND CD_ENTIDADE_PAI = ?)");
                voEntidades.setWhereClauseParam(0, "C");
	        	voEntidades.setWhereClauseParam(1, remessa.getCdEntidade());
	        	voEntidades.executeQuery();
	        	if(voEntidades.first() == null){
                    exibeMensagemAviso("A camara integrada desta prefeitura não consta na base de dados. Entrar em contato com o Tribunal de Contas do Estado.",_tela);
                    return false;
                }
            }
            
            
            // On an entity change, publications and consortia are removed without a filter; the
            // dated filters below then run in every case.
            if (deletarLinhas) {
                ser.removePublicacoesRemessa(remessa, null, true);
                ser.removeConsorcios(remessa, null, true);
            }
            ser.removePublicacoesRemessa(remessa, criaFiltroRemovePublicacaoAntiga(ser, remessa), true);
            ser.removeAdministradoresRemessa(remessa, criaFiltroRemoveAdministradoresAntigos(ser, remessa), true);
            ser.removeSubstituicoesAnosAnteriores();

            // File tables are cleared when the entity changed or another screen set the static
            // flag to 1; the flag is reset to 0 afterwards.
            if (deletarLinhas || (TelaUC039.limpaTabelasArquivos == 1)) {
                PadWizardForm form = PadWizardHelper.getInstance().getForm();
                form.defineCursor(Cursor.WAIT_CURSOR);
                exibeMensagemAviso("O PAD irá limpar as tabelas de arquivos, esse processo poderá demorar alguns minutos.",_tela);
                form.defineCursor(Cursor.WAIT_CURSOR);
                ser.limpaTabelasArquivos(remessa.isCargaArquivosSelecaoEfetuada());
                TelaUC039.limpaTabelasArquivos = 0;
            }
        }
        
        // Se não houver dados de responsáveis ou substituições, ou os responsáveis precisarem ser revalidados,
        // remove e consulta novamente os responsáveis.
        Boolean condicaoAdversa = (!validaBanco(binding)) || (_tela.validaResponsaveis());
        // Responsáveis are removed and queried again when both responsáveis and substituições are
        // empty, or when validaResponsaveis returns true. A failed query stops the action.
        if ((resposta) && (condicaoAdversa))
        {
            TelaUC039.removeResponsaveis(binding);

            RemessasViewRowImpl remessasViewRow = _tela.getRemessasViewRow();

            if (!TelaUC039.consultaResponsaveis(binding, remessasViewRow)) {
                return false;
            }
            
            salvaDadosRemessa(binding);
        }
        
// Fetches the last SIAPC/LICITACON receipt for the entity through the service's database
// connection; null means none was found.
Recebimento rec = SiapcLicitaconClient.selectDadosUltimoRecebimento(remessa.getCdEntidade(),DatabaseHelper.getConnection(ser));
if(rec != null)
{
    log.info("Recebimento: ano="+rec.getAnoRecebimento()+" ; cd_recebimento = "+rec.getCdRecebimento()+" ; atual = "+rec.getAtual());
}
else
{
    log.info("Recebimento eh null");
}

        // Only LICITACON is queried when the entity and year are unchanged, no reconsult was
        // requested and a receipt exists. Any other case runs the combined query and clears the
        // reconsult flag.
        if ((_tela.alteradoOrgaoOuAno() == false) && 
            (_tela.reconsultarSiapcLicitacon == false) &&
            (rec != null)) {
            boolean consSiapc = TelaUC039.consultaLicitacon(binding);
            if (!consSiapc)
                return false;
            } else {


                boolean consSiapc = TelaUC039.consultaSiapcLicitacon(binding);
                if (!consSiapc)
                {
                    return false;
                }

                _tela.reconsultarSiapcLicitacon = false;
            }
        
        // The account module is a separate data control from the one that holds the remessa.
        DCDataControl dc = binding.findDataControl("ContasModuleDataControl");
        ContasModuleImpl contas = (ContasModuleImpl) dc.getDataProvider();
    
        try {
                // Any exception while building the account group is reported to the operator as
                // the year/bimester being missing, and the action stops.
                contas.setAnoBiGrupoContas(contas.createAnoBiGrupoContas());
                salvaDadosRemessa(binding);
        } catch (Exception e) {
            exibeMensagemErro("Ano e bimestre não localizados na tabela de contas desta versão do PAD.", _tela);
            return false;
        }
        
        // Copies the chosen flag, entity code and year from the current row into static fields
        // read by the final screen. intValue() requires a non-null entity code.
        TelaFinalizacao.setEscolhido(
            this.getRemessasViewRowImpl(binding).getEscolhidoPre());
        TelaFinalizacao.setCdOrgao(
            this.getRemessasViewRowImpl(binding).getCdEntidade().intValue());
        TelaFinalizacao.setAnoExercicio(
            this.getRemessasViewRowImpl(binding).getAnoExercicio());

        return resposta;
    }

    /**
     * Verifica se existem responsáveis ou substituições cadastrados.
     */
    private boolean validaBanco(BindingContext binding) {
        // Returns false only when both view objects are empty; a row in either one is enough to
        // return true.
        ServicoPADImpl ser = (ServicoPADImpl) getServicoPADAppModule(binding);
        ViewObject voResponsaveis = ser.findViewObject("Responsaveis");
        ViewObject voSubstituicoes = ser.findViewObject("SubstituicoesView");
        if ((voResponsaveis.getRowCount() == 0) && (voSubstituicoes.getRowCount() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Retorna a linha atual do view object de remessas.
     */
    private RemessasViewRowImpl getRemessasViewRowImpl (BindingContext binding) {
        // Reads the current RemessasDaEntidade row through ServicoPADDataControl rather than the
        // service module helper.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        ViewObject voRemCam = ser.findViewObject("RemessasDaEntidade");
        RemessasViewRowImpl remViewRow = (RemessasViewRowImpl) voRemCam.getCurrentRow();
        return remViewRow;
    }

    /**
     * Método que cria o filtro de remoção de publicações antigas de acordo com o tipo de periodo e data da publicação.
     */
    public ClausulaWhere criaFiltroRemovePublicacaoAntiga (ServicoPAD servico, Remessa remessa) {

        // Builds TP_PUBLICACAO != 'T' AND (bimestral OR bimestral type A OR quadrimestral OR
        // semestral). The date branches use the cutoff from getUltimoDataMes(year - 1, 11).
        TipoBancoDados tpDB = DatabaseHelper.recuperaTipoBancoDados(servico);
        
        ClausulaWhere whereTotal = new ClausulaWhere("", "AND", tpDB);
 
        ClausulaWhere whereParcial = new ClausulaWhere("", "OR", tpDB);
        ClausulaWhere whereTpPublicacao = new ClausulaWhere("", "AND", tpDB);
        whereTpPublicacao.addCondicaoString("TP_PUBLICACAO", "T",  "!=");

        ClausulaWhere whereBi = new ClausulaWhere("", "AND", tpDB);
        whereBi.addCondicaoComparacaoData("DT_PUBLICACAO", DateUtils.getUltimoDataMes(remessa.getAnoExercicio() - 1, 11), " < "); 
        whereBi.addCondicaoString("TP_PERIODO", "B", " = ");

        ClausulaWhere whereBi_A = new ClausulaWhere("", "AND", tpDB);
        whereBi_A.addCondicaoComparacaoData("DT_PUBLICACAO", DateUtils.getUltimoDataMes(remessa.getAnoExercicio() - 1, 11), " < "); 
        whereBi_A.addCondicaoString("TP_PERIODO", "Q", " = ");
        whereBi_A.addCondicaoString("TP_PUBLICACAO", "A", " = ");
        
        ClausulaWhere whereQua = new ClausulaWhere("", "AND", tpDB);
        // Integer division converts the bimester to a quadrimester: bimester 3 gives 6/4 = 1, so
        // PERIODO > 1; bimester 5 gives 10/4 = 2.
        whereQua.addCondicaoNumerica("PERIODO", Math.abs((remessa.getPeriodoInformacoes() * 2) / 4), " > ");  
        whereQua.addCondicaoString("TP_PERIODO", "Q", " = ");

        ClausulaWhere whereSem = new ClausulaWhere("", "AND", tpDB);
        // Same conversion to semesters: bimester 3 gives 6/6 = 1, and bimester 5 gives 10/6 = 1.
        whereSem.addCondicaoNumerica("PERIODO", Math.abs((remessa.getPeriodoInformacoes() * 2) / 6), " > ");  
        whereSem.addCondicaoString("TP_PERIODO", "S", " = "); 
       
        whereParcial.addInnerWhereClause(whereBi);
        whereParcial.addInnerWhereClause(whereBi_A);
        whereParcial.addInnerWhereClause(whereQua);
        whereParcial.addInnerWhereClause(whereSem);

        whereTotal.addInnerWhereClause(whereTpPublicacao);
        whereTotal.addInnerWhereClause(whereParcial);
        
        return whereTotal;
    }

    /**
     * Matches administrators whose DT_TERMINO is on or before the same cutoff date used for
     * publications; the single AND clause is wrapped in an OR clause.
     */
    public ClausulaWhere criaFiltroRemoveAdministradoresAntigos (ServicoPAD servico, Remessa remessa) {

        TipoBancoDados tpDB = DatabaseHelper.recuperaTipoBancoDados(servico);
        
        ClausulaWhere whereTotal = new ClausulaWhere("", "OR", tpDB);
 
        
        ClausulaWhere whereA = new ClausulaWhere("", "AND", tpDB);
        whereA.addCondicaoComparacaoData("DT_TERMINO", DateUtils.getUltimoDataMes(remessa.getAnoExercicio() - 1, 11), " <= "); 

        whereTotal.addInnerWhereClause(whereA);
        
        return whereTotal;
    }

    /**
     * Valida o formato do CNPJ.
     */
    private boolean validaCNPJ(TelaUC039 _tela) {
        // An empty CNPJ and a failed check both show a warning and return false. A
        // FormatoInvalidoException gets the same "invalid" warning.
        boolean retorno = true;
        try {
           if (_tela.getCnpjEntidade().equals(""))
           {
                exibeMensagemAviso("O CNPJ precisa ser informado.", _tela);
                retorno = false;
            }
            else
            {

                if (!ValidaCNPJ.validaCnpj(_tela.getCnpjEntidade())) {
                    exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
                    retorno = false;
                }
             
            }
            return retorno;
            
        } catch (FormatoInvalidoException e) {
            retorno = false;
            e.printStackTrace();
            exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
            return retorno;
        }
    }


    /**
     * Atualiza CNPJ da entidade, completando com zeros à esquerda até 14 dígitos.
     */
    static void atualizaCNPJ(String cnpj, BindingContext binding, Remessa remessa) {
        // Reads the entity code from the current remessa row, stores the padded CNPJ for that
        // entity, then copies it into the bean.
        ServicoPAD servico = getServicoPADAppModule(binding);
        ViewObject voRemessaTmp = servico.findViewObject("RemessasDaEntidade");
        Row remessaRowTmp = voRemessaTmp.getCurrentRow();
        Row entidadeRowTmp = (Row) remessaRowTmp.getAttribute("EntidadesView");
        Integer cdEntidadeTmp = (Integer) entidadeRowTmp.getAttribute("CdEntidade");
        // Prepends zeros until the length is 14, so "1234567000189" (13 chars) becomes
        // "01234567000189"; longer strings are left unchanged.
        for (; cnpj.length() < 14; cnpj = "0" + cnpj);
        servico.atualizaCNPJEntidade(cdEntidadeTmp.toString(), cnpj);
        log.info("atualizaCNPJ: cnpj: "+cnpj);
        remessa.setCnpjEntidade(cnpj);
    }
    
    /**
     * Doubles the bimester to get the last month it covers, so bimester 3 gives 6. Any non-Integer
     * value logs a warning and returns null.
     */
    static Integer getMesFromPeriodoInformacoes(Row remessaRow) {
        Object o = remessaRow.getAttribute("PeriodoInformacoes");
        if (o instanceof Integer) {
        return ((Integer)o).intValue() * 2;
        }
        log.warn("PeriodoInformacoes not an Integer: "+o);
        return null;
    }
}
