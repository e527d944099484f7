/*
 * Validates and saves the legislative branch's publication records for a remittance when the user
 * advances from this wizard step. executaAction reads publication dates and their descriptions
 * from the current rows of two view objects. For each period that the remittance's periodo and
 * tipoEntrega make applicable, it checks that every dated channel (mural, newspaper, internet) has
 * a valid description, stopping with a warning at the first failure. Only after every check passes
 * does it change data: it deletes stored rows marked with description "A", prunes rows outside the
 * applicable periods through removeLinhasPeriodo, and inserts one record per filled description,
 * committing between these steps.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC060C extends PadAbstractAction {

    /**
     * Template where {0} is the channel (Mural, Jornal or Internet), {1} the ordinal (primeiro,
     * segundo or terceiro) and {2} the period kind (semestre or quadrimestre); for example Mural,
     * primeiro, semestre produces the warning about the mural publication of the first semester.
     */
    private static final String MENSAGEM_VALIDACAO =
        "A descri\u00E7\u00E3o da publica\u00E7\u00E3o em {0} no {1} {2} deve ser preenchida adequadamente.\n O campo \"Internet\" deve receber a URL da publica\u00E7\u00E3o. (Formato: \"http://www.site.rs.gov.br/pagina\")\n As demais formas de publica\u00E7\u00E3o (Mural ou Jornal) devem ser descritas nos campos destinados a essa finalidade.";

    /**
     * Returns false right after showing a warning, before any row is removed or inserted, so a
     * failed check leaves stored publications untouched; returns true once the deletions, inserts
     * and commits complete. periodo selects the applicable periods: with periodo 4, for example,
     * the first semester and the first and second quadrimester are checked and saved, while the
     * second semester and third quadrimester are skipped because both need periodo 6.
     */
    @Override public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
       ServicoPAD ser = getServicoPADAppModule(binding);
        Remessa remessa = getRemessaDataControl(binding);
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        
        // Dates come from the view's current row; a null date means that channel was not used in
        // that period, so its description is not validated.
        ViewObject vo =
            ser.findViewObject("TabelaDePublicacoesDaRemessaLegislativoView");
        Row row = vo.getCurrentRow();
        
        Date primeiroSMural = (Date)row.getAttribute("Primeirosmura");
        Date primeiroSJornal = (Date)row.getAttribute("Primeirosjorn");
        Date primeiroSInter = (Date)row.getAttribute("Primeirosinte");
        Date segundoSMural = (Date)row.getAttribute("Segundosmura");
        Date segundoSJornal = (Date)row.getAttribute("Segundosjorn");
        Date segundoSInter = (Date)row.getAttribute("Segundosinte");
        Date primeiroQMural = (Date)row.getAttribute("Primeiroqmura");
        Date primeiroQJornal = (Date)row.getAttribute("Primeiroqjorn");
        Date primeiroQInter = (Date)row.getAttribute("Primeiroqinte");
        Date segundoQMural = (Date)row.getAttribute("Segundoqmura");
        Date segundoQJornal = (Date)row.getAttribute("Segundoqjorn");
        Date segundoQInter = (Date)row.getAttribute("Segundoqinte");
        Date terceiroQMural = (Date)row.getAttribute("Terceiroqmura");
        Date terceiroQJornal = (Date)row.getAttribute("Terceiroqjorn");
        Date terceiroQInter = (Date)row.getAttribute("Terceiroqinte");
        
        // When the description view has no current row every description below is null, which also
        // means none of the inserts further down run.
        ViewObject voDesc =
            ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaLegislativoView");
        Row rowDesc = voDesc.getCurrentRow();
                
        String primeiroSMuralDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeirosmuradesc") : null;
        String primeiroSJornalDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeirosjorndesc") : null;
        String primeiroSInterDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeirosintedesc") : null;
        String segundoSMuralDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundosmuradesc") : null;
        String segundoSJornalDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundosjorndesc") : null;
        String segundoSInterDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundosintedesc") : null;
        String primeiroQMuralDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeiroqmuradesc") : null;
        String primeiroQJornalDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeiroqjorndesc") : null;
        String primeiroQInterDesc = rowDesc != null ? (String)rowDesc.getAttribute("Primeiroqintedesc") : null;
        String segundoQMuralDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundoqmuradesc") : null;
        String segundoQJornalDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundoqjorndesc") : null;
        String segundoQInterDesc = rowDesc != null ? (String)rowDesc.getAttribute("Segundoqintedesc") : null;
        String terceiroQMuralDesc = rowDesc != null ? (String)rowDesc.getAttribute("Terceiroqmuradesc") : null;
        String terceiroQJornalDesc = rowDesc != null ? (String)rowDesc.getAttribute("Terceiroqjorndesc") : null;
        String terceiroQInterDesc = rowDesc != null ? (String)rowDesc.getAttribute("Terceiroqintedesc") : null;
        
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
                
        //primeiro semestre
        if (periodo > 2) {
            // Within each period block the else-if chain reports only the first failing channel,
            // in the order mural, newspaper, internet, and returns at once.
            if (primeiroSMural != null && !validaMuralDesc(primeiroSMuralDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Mural", 
                                   "primeiro", "semestre" }), form);
                return false;
            } else if (primeiroSJornal != null && !validaJornalDesc(primeiroSJornalDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Jornal", 
                                                            "primeiro", "semestre" }), form);
                return false;
            } else if (primeiroSInter != null && !validaInternetDesc(primeiroSInterDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Internet", 
                                                            "primeiro", "semestre" }), form);
                return false;
            }
        }
         
        // The second semester applies only to the full period (6) of a semester-based delivery;
        // the third-quadrimester block below is its counterpart for delivery type Q, so at most
        // one of the two runs.
        if (periodo == 6 && tipoEntrega.equals("S")) {
            if (segundoSMural != null && !validaMuralDesc(segundoSMuralDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Mural", 
                                   "segundo", "semestre" }), form);
                return false;
            } else if (segundoSJornal != null && !validaJornalDesc(segundoSJornalDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Jornal", 
                                                            "segundo", "semestre" }), form);
                return false;
            } else if (segundoSInter != null && !validaInternetDesc(segundoSInterDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Internet", 
                                                            "segundo", "semestre" }), form);
                return false;
            }
        }  
        
        //primeiro quadrimestre
        if (periodo > 1) {
            // The first quadrimester is checked from periodo 2 upward, one step earlier than the
            // first semester, which needs periodo 3 or more.
            if (primeiroQMural != null && !validaMuralDesc(primeiroQMuralDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Mural", 
                                   "primeiro", "quadrimestre" }), form);
                return false;
            } else if (primeiroQJornal != null && !validaJornalDesc(primeiroQJornalDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Jornal", 
                                                            "primeiro", "quadrimestre" }), form);
                return false;
            } else if (primeiroQInter != null && !validaInternetDesc(primeiroQInterDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Internet", 
                                                            "primeiro", "quadrimestre" }), form);
                return false;
            }
        }
                
        //segundo quadrimestre
        if (periodo > 3) {
            // The second quadrimester applies from periodo 4 upward.
            if (segundoQMural != null && !validaMuralDesc(segundoQMuralDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Mural", 
                                   "segundo", "quadrimestre" }), form);
                return false;
            } else if (segundoQJornal != null && !validaJornalDesc(segundoQJornalDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Jornal", 
                                                            "segundo", "quadrimestre" }), form);
                return false;
            } else if (segundoQInter != null && !validaInternetDesc(segundoQInterDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Internet", 
                                                            "segundo", "quadrimestre" }), form);
                return false;
            }
        }
         
        if (periodo == 6 && tipoEntrega.equals("Q")) {
            if (terceiroQMural != null && !validaMuralDesc(terceiroQMuralDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Mural", 
                                   "terceiro", "quadrimestre" }), form);
                return false;
            } else if (terceiroQJornal != null && !validaJornalDesc(terceiroQJornalDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Jornal", 
                                                            "terceiro", "quadrimestre" }), form);
                return false;
            } else if (terceiroQInter != null && !validaInternetDesc(terceiroQInterDesc)) {
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, new Object[] { "Internet", 
                                                            "terceiro", "quadrimestre" }), form);
                return false;
            }
        }

        // PublicacoesDaRemessa holds the stored publications; the clause below narrows deletions
        // and pruning to legislative (PODER 'L') semester and quadrimester rows, the same branch
        // code 'L' that every insert at the end writes.
        ViewObject voPub =
                    ser.findViewObject("PublicacoesDaRemessa");

        // Clearing the clause and its parameters first drops any filter or bind values left on
        // this view object by earlier use, so only the new clause applies to the query.
        voPub.setWhereClause(null);
        voPub.setWhereClauseParams(null);
        voPub.setWhereClause("PODER = 'L' AND TP_PERIODO IN ('S', 'Q')");
        String poder = "";
        voPub.executeQuery();
        Row rowPub = null;
        String descricao = "", tipoPeriodo = "";
        // first() followed by previous() places the cursor before the first row, so the first
        // next() in the loop returns row one.
        voPub.first();
        voPub.previous();
        // With a single row, the else branch reads the first row and removes it when its own
        // description marks it for removal.
        if (voPub.getRowCount() > 1) {   
            // Walks the filtered rows and removes those whose Descricao is exactly "A", continuing
            // while hasNext reports another row.
            do {
                rowPub = voPub.next();
                descricao = (String)rowPub.getAttribute("Descricao");
                tipoPeriodo = (String)rowPub.getAttribute("TpPeriodo");
                if (descricao.equals("A"))
                    rowPub.remove();            
            } while (voPub.hasNext());
            ser.getTransaction().commit();
        } else {    
            rowPub = voPub.first();
            if (rowPub != null && "A".equals(rowPub.getAttribute("Descricao")))
                rowPub.remove();
        }
        ser.getTransaction().commit();
        // The view object still holds the filtered legislative S/Q rows, so pruning works within
        // that same set; its removals are committed on their own before any new row is inserted.
        removeLinhasPeriodo(voPub, periodo, tipoEntrega);
        ser.getTransaction().commit();
        
        //primeiro semestre
        if (periodo > 2) {
            // A record is inserted whenever the description is present, even if its date is null;
            // the arguments are the remittance, date, period kind (S or Q), period number, channel
            // code (M, J or I), description and branch L.
            if (primeiroSMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroSMural, "S", Integer.valueOf(1), 
                                            "M", primeiroSMuralDesc, "L");    
            }
            if (primeiroSJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroSJornal, "S", Integer.valueOf(1), 
                                            "J", primeiroSJornalDesc, "L");  
            }
            if (primeiroSInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroSInter, "S", Integer.valueOf(1), 
                                            "I", primeiroSInterDesc, "L");
            }
        }
        
        //segundo semestre
        if (periodo == 6 && tipoEntrega.equals("S")) {
            // Same pattern with period number 2, under the same condition as the second-semester
            // validation above.
            if (segundoSMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSMural, "S", Integer.valueOf(2), 
                                            "M", segundoSMuralDesc, "L");    
            }
            if (segundoSJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSJornal, "S", Integer.valueOf(2), 
                                            "J", segundoSJornalDesc, "L");  
            }
            if (segundoSInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSInter, "S", Integer.valueOf(2), 
                                            "I", segundoSInterDesc, "L");
            }
        }
        
        //primeiro quadrimeste
        if (periodo > 1) {
            // Quadrimester inserts use period kind Q with numbers 1 to 3, under the same periodo
            // conditions as the validation blocks, so only periods that were checked get written.
            if (primeiroQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQMural, "Q", Integer.valueOf(1), 
                                            "M", primeiroQMuralDesc, "L");   
            }
            if (primeiroQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQJornal, "Q", Integer.valueOf(1), 
                                            "J", primeiroQJornalDesc, "L"); 
            }
            if (primeiroQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQInter, "Q", Integer.valueOf(1), 
                                            "I", primeiroQInterDesc, "L");
            }
            
        }
        
        //segundo quadrimestre
        if (periodo > 3) {
            if (segundoQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQMural, "Q", Integer.valueOf(2), 
                                            "M", segundoQMuralDesc, "L");    
            }
            if (segundoQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQJornal, "Q", Integer.valueOf(2), 
                                            "J", segundoQJornalDesc, "L");  
            }
            if (segundoQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQInter, "Q", Integer.valueOf(2), 
                                            "I", segundoQInterDesc, "L");
            }
        }
        
        //terceiro quadrimestre
        if (periodo == 6 && tipoEntrega.equals("Q")) {
            if (terceiroQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQMural, "Q", Integer.valueOf(3), 
                                            "M", terceiroQMuralDesc, "L");    
            }
            if (terceiroQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQJornal, "Q", Integer.valueOf(3), 
                                            "J", terceiroQJornalDesc, "L");  
            }
            if (terceiroQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQInter, "Q", Integer.valueOf(3), 
                                            "I", terceiroQInterDesc, "L");
            }
        }
        // Persists all inserts made in this call.
        ser.getTransaction().commit();
        System.out.println("Action Avançar da TelaUC060A executada...");
        return true;
    
    }
   
    /**
     * Removes rows whose period lies outside what periodo covers, so the remaining rows belong to
     * applicable periods. For example, with periodo 3 a row with Periodo 2 is removed and a row
     * with Periodo 1 stays, whatever its TpPeriodo; with periodo 1 no branch matches and nothing
     * is removed.
     */
    private void removeLinhasPeriodo(ViewObject vo, int periodo, String tipoEntrega){
            
        // An empty row set skips the walk entirely.
        if(vo.getRowCount() > 0){
            
            // Positions before the first row so the loop's first next() returns row one; the loop
            // ends when next() yields null.
            vo.first();
            vo.previous();
            Row linha = null;
            while((linha = vo.next()) != null){
                
                // Periodo arrives as a BigDecimal and is narrowed to int for comparison; TpPeriodo
                // is S for semester rows and Q for quadrimester rows, matching the kinds
                // executaAction inserts.
                int periodoRow = ((BigDecimal)linha.getAttribute("Periodo")).intValue();
                String tipoPeriodo = (String)linha.getAttribute("TpPeriodo");
                
                // Effect of the branches: 2 keeps only first-quadrimester rows (Periodo 1, type
                // Q); 3 keeps Periodo 1 of both kinds; 4 and 5 keep Periodo 1 and 2; 6 with
                // delivery S keeps only semester rows, and 6 with delivery Q keeps only
                // quadrimester rows.
                if(periodo == 2){
                    
                    if(periodoRow > 1 || tipoPeriodo.equals("S")){
                       linha.remove();
                    }
                }else if(periodo == 3){
                    if(periodoRow > 1){
                       linha.remove();
                    }
                }else if(periodo == 4){
                    if(periodoRow > 2){
                       linha.remove();
                    }
                }else if(periodo == 5){
                    if(periodoRow > 2){
                       linha.remove();
                    }
                }else if(periodo == 6 && tipoEntrega.equals("S")){
                    if(tipoPeriodo.equals("Q")){
                       linha.remove();
                    }
                }else if(periodo == 6 && tipoEntrega.equals("Q") && tipoPeriodo.equals("S")){
                       linha.remove();                
                }
            }
        }
    }
    /**
     * The three description checks forward to the static methods of the same names in
     * ActionAvancarUC060A, so this screen judges descriptions by the same rule.
     */
    static boolean validaMuralDesc(String desc) {
       return ActionAvancarUC060A.validaMuralDesc(desc);
    }
    
    static boolean validaJornalDesc(String desc) {
       return ActionAvancarUC060A.validaJornalDesc(desc);
    }

    static boolean validaInternetDesc(String desc) {
       return ActionAvancarUC060A.validaInternetDesc(desc);
    } 

}
