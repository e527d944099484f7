/*
 * Produces the verification report as a PDF and opens it. The report lists the messages stored in
 * the binding context under "MensagemInstanciaList", together with the entity name, CNPJ, PAD
 * version and the period of the current Remessa. The file is written under the desktop recording
 * path, then handed to RelatorioControle.visualiza along with a callback carrying the message to
 * show if it cannot be viewed.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.MensagensVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.relatorio.ExibeMensagemCommandCallback;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadImprimirAction extends AbstractAction {
    
    private static final Log log = LogFactory.getLog(PadImprimirAction.class);

    /**
     * Database type, looked up again from the service module each time populaMensagem builds the
     * report data.
     */
    private TipoBancoDados _tpBanco;
    
    public PadImprimirAction(String text, String desc, Integer mnemonic) {
        super(text);
        putValue(SHORT_DESCRIPTION, desc);
        putValue(MNEMONIC_KEY, mnemonic);
    }

    public static void exibeMensagemWarning(Component parentComponent, String mensagem){   
        JOptionPane.showMessageDialog(parentComponent, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    public void actionPerformed(ActionEvent e) {
        File arquivoPDF;
        RelatorioControle reportControl = new RelatorioControle();
        MensagensVerificacao envioXml = populaMensagem();

        arquivoPDF = reportControl.geraRelatorioVerificacao(ConstantesArquivos.PATH_GRAVACAO_DESKTOP,     
                envioXml, false);

        // The callback is bound to the main wizard form and carries the text shown when the PDF
        // viewer cannot open the file.
        ExibeMensagemCommandCallback emw = new ExibeMensagemCommandCallback(PadWizardHelper.getInstance().getForm(), "Não foi possível visualizar o relatório. Verifique se o programa Adobe Reader está instalado corretamente");
        RelatorioControle.visualiza(arquivoPDF, emw);
    }

    private MensagensVerificacao populaMensagem(){
        BindingContext bindingContext = PadWizardHelper.getInstance().getForm().getBindingContext();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(bindingContext);
        LinkedList mensagens = (LinkedList) bindingContext.get("MensagemInstanciaList");
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(bindingContext);
        MensagensVerificacao mensagensPdf = new MensagensVerificacao();
        
        _tpBanco = DatabaseHelper.recuperaTipoBancoDados(ser);
        
        // mesPeriodo is the stored month value plus one, and the branches below treat it as a
        // calendar month from 1 to 12.
        int mesPeriodo = remessa.getMesFinalInformacoes().intValue() + 1;
        int anoRef = remessa.getAnoExercicio();
        log.info("anoRef/mesPeriodo=" + anoRef + "/" + mesPeriodo);
        
        // The reported period always starts on 1 January of the exercise year.
        String perDe = "01/01/" + anoRef;
        String perAte;
        
        // For operation type 6 the period ends on the Remessa's own final date. For other types it
        // ends on the last day of mesPeriodo.
        if(remessa.getTipoOperacao() == 6){
            perAte = new SimpleDateFormat("dd/MM/yyyy").format(remessa.getDataFinal());
        } else {
            
			  // These are the 31-day months, and months below 10 get a leading zero, so mesPeriodo
			  // 3 gives "31/03/" followed by the year.
			  if (mesPeriodo == 1 || mesPeriodo == 3 || mesPeriodo == 5 || 
                   mesPeriodo == 7 || mesPeriodo == 8 || mesPeriodo == 10 || 
                   mesPeriodo == 12) { 
                
                perAte = "31/";
                
                if(mesPeriodo < 10)
                    perAte = perAte + "0" + mesPeriodo + "/" + anoRef;
                else    
                    perAte = perAte + mesPeriodo + "/" + anoRef;
                
            } else {
                
                // These are the 30-day months, with the same zero padding, so mesPeriodo 11 gives
                // "30/11/" followed by the year.
                if(mesPeriodo == 4 || mesPeriodo == 6 || mesPeriodo == 9 || mesPeriodo == 11) {
                    
                    perAte = "30/";
                    
                    if(mesPeriodo < 10)
                        perAte = perAte + "0" + mesPeriodo + "/" + anoRef;
                    else    
                        perAte = perAte + mesPeriodo + "/" + anoRef;
                    
                } else {
                    // Any value not matched above is handled as February. The Gregorian rule is
                    // applied: divisible by 4 and not by 100, or divisible by 400. So 2000 gives
                    // "29/02/2000" and 1900 gives "28/02/1900".
                    if( (((anoRef % 4) == 0) && (anoRef % 100) != 0) || (anoRef % 400) == 0 ) {
                        perAte = "29/0" + mesPeriodo + "/" + anoRef;
                    } else {
                        perAte = "28/0" + mesPeriodo + "/" + anoRef;
                    }
                }
            }
            
        }
        
        
        // The entity name is resolved through the service module from the Remessa.
        mensagensPdf.setEntidade(ser.getNomeEntidade(remessa));
        mensagensPdf.setMensagens(mensagens);
        mensagensPdf.setCnpjEntidade(remessa.getCnpjEntidade());
        mensagensPdf.setVersaoPad(ConstantesDC.VERSAO_PAD);
        mensagensPdf.setPeriodoInicio(perDe);
        mensagensPdf.setPeriodoFim(perAte);
        mensagensPdf.setAno(Integer.toString(anoRef));
        mensagensPdf.setPathImagens("");
        
        return mensagensPdf;
    }
}
