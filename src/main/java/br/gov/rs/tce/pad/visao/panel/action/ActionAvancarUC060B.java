/*
 * Checks the publication dates entered on the TelaUC060B screen before the wizard moves forward.
 * executaAction reads fifteen dates from the first row of a view object and asks the screen,
 * through verificaDataInformada, whether to block the advance. It then checks the dates in a fixed
 * order: six semester dates, then nine quadrimester dates. Each check passes a period number, the
 * remessa's exercise year and a period type to the static validaDataPeriodo of ActionAvancarUC060.
 * The first failing check shows a formatted warning on the wizard form and returns false, so at
 * most one message appears per call.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC060B;

import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC060B  extends PadAbstractAction {
    
    /**
     * MessageFormat template where {0} is the medium (Mural, Jornal or Internet), {1} the ordinal
     * and {2} the period kind, which is used twice; for example Jornal, segundo, quadrimestre
     * yields "A data da publicação em Jornal no segundo quadrimestre não pode ser inferior a data
     * de fechamento do quadrimestre ...".
     */
    private static final String MENSAGEM_VALIDACAO =
        "A data da publicação em {0} no {1} {2} não pode ser inferior a data de fechamento do {2} nem superior a data de preenchimento.";
    
    public ActionAvancarUC060B() {
        super();
    }

    /**
     * Returns true only when every check passes; each false return comes right after a warning has
     * been shown on the form.
     */
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws 
        PADActionException {
        
        ServicoPAD ser = getServicoPADAppModule(binding);
                
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaLegislativoView");
        
        // first() moves the row set to its first row so that getCurrentRow returns it; only this
        // one row is ever read.
        vo.first();
        Row row1 = vo.getCurrentRow();
        
        // Attribute names combine an ordinal, a period letter and a medium suffix, and each value
        // is cast to java.sql.Date, so a non-null value of any other type raises
        // ClassCastException here.
        Date primeiroSMural = (Date)row1.getAttribute("Primeirosmura");
        Date primeiroSJornal = (Date)row1.getAttribute("Primeirosjorn");
        Date primeiroSInter = (Date)row1.getAttribute("Primeirosinte");
        
        Date segundoSMural = (Date)row1.getAttribute("Segundosmura");
        Date segundoSJornal = (Date)row1.getAttribute("Segundosjorn");
        Date segundoSInter = (Date)row1.getAttribute("Segundosinte");
                
        Date primeiroQMural = (Date)row1.getAttribute("Primeiroqmura");
        Date primeiroQJornal = (Date)row1.getAttribute("Primeiroqjorn");
        Date primeiroQInter = (Date)row1.getAttribute("Primeiroqinte");
                                         
        Date segundoQMural = (Date)row1.getAttribute("Segundoqmura");
        Date segundoQJornal = (Date)row1.getAttribute("Segundoqjorn");
        Date segundoQInter = (Date)row1.getAttribute("Segundoqinte");
                
        Date terceiroQMural = (Date)row1.getAttribute("Terceiroqmura");
        Date terceiroQJornal = (Date)row1.getAttribute("Terceiroqjorn");
        Date terceiroQInter = (Date)row1.getAttribute("Terceiroqinte");
        
        // The wizard form is only the target for warning messages; it is not read for data.
        PadWizardForm form = PadWizardHelper.getInstance().getForm(); 

        Remessa remessa = getRemessaDataControl(binding);
        
        // The cast requires that this action is only run for a TelaUC060B; any other PadModelo
        // throws ClassCastException.
        TelaUC060B tela60b = (TelaUC060B)tela;
        
        // The exercise year is passed unchanged to every period check.
        int anoExercicio = remessa.getAnoExercicio();
        
        // This screen-level check runs before any date check, so when it returns true no date is
        // validated and only this warning is shown.
        if (tela60b.verificaDataInformada()){
            exibeMensagemAviso("Se a data de publicação não for informada, é preciso desabilitar o campo correspondente!.", form);                    
            return false;            
        }
                
        // Validação das datas referentes ao período semestral
        if (!validaDataPeriodo(primeiroSMural, 3, anoExercicio, "S")){
            // The message arguments must match the date being checked, since the warning is the
            // only hint the user gets about which field failed.
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural" , "primeiro", "semestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(primeiroSJornal, 3, anoExercicio, "S")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal" , "primeiro", "semestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(primeiroSInter, 3, anoExercicio, "S")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet" , "primeiro", "semestre"), form);                    
            return false;            
        }
        
        // The second semester is checked with period 6, the first with 3, both with type "S".
        if (!validaDataPeriodo(segundoSMural, 6, anoExercicio, "S")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural" , "segundo", "semestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(segundoSJornal, 6, anoExercicio, "S")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal" , "segundo", "semestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(segundoSInter, 6, anoExercicio, "S")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet" , "segundo", "semestre"), form);                    
            return false;            
        }        
        
        // Validação das datas referentes ao período quadrimestral
        if (!validaDataPeriodo(primeiroQMural, 2, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural" , "primeiro", "quadrimestre"), form);                    
            return false;            
        }
        
        // Quadrimester dates use periods 2, 4 and 6 with type "Q", in the same Mural, Jornal,
        // Internet order as the semester block.
        if (!validaDataPeriodo(primeiroQJornal, 2, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal" , "primeiro", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(primeiroQInter, 2, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet" , "primeiro", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(segundoQMural, 4, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural" , "segundo", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(segundoQJornal, 4, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal" , "segundo", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(segundoQInter, 4, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet" , "segundo", "quadrimestre"), form);                    
            return false;            
        }
        
        // Period 6 is also used for the second semester; only the type argument "Q" tells the two
        // apart.
        if (!validaDataPeriodo(terceiroQMural, 6, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural" , "terceiro", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(terceiroQJornal, 6, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal" , "terceiro", "quadrimestre"), form);                    
            return false;            
        }
        
        if (!validaDataPeriodo(terceiroQInter, 6, anoExercicio, "Q")){
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet" , "terceiro", "quadrimestre"), form);                    
            return false;            
        }
        
        // Reached only when all fifteen checks have passed.
        System.out.println("Action Avançar da TelaUC060B executada...");
        return true;
    }

    /**
     * Private wrapper that keeps the calls above short; the check itself lives in
     * ActionAvancarUC060 and is shared with that class's screen.
     */
    private boolean validaDataPeriodo(Date dataPublicacao, int periodo, int anoExercicio, String tipoPeriodo) {
        return ActionAvancarUC060.validaDataPeriodo(dataPublicacao, periodo, anoExercicio, tipoPeriodo);
    }

}
