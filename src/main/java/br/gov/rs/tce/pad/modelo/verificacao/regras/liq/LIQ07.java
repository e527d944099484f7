/*
 * Flags a liquidation row whose commitment year is later than the year of its liquidation date,
 * passing the row, the commitment year and the date's year to the message bound to anoEmpenho.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * O Exercício do empenho deve ser menor ou igual ao exercício da data da liquidação.
 */
public class LIQ07 extends RegraLinha{

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {        
        Date dataLiquidacao = (Date) valoresCampos.getValorCampo("dataLiquidacao");                
        Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");
        Calendar calendar = new GregorianCalendar();
        // The year is read in the calendar's default time zone.
        calendar.setTime(dataLiquidacao);
        
        // Example: commitment year 2021 with a liquidation dated in 2020 is flagged, and equal
        // years pass. The date and the year must be non-null, because setTime and unboxing run
        // first.
        if(anoEmpenho > calendar.get(Calendar.YEAR)){
            Object[] argumentos = {numeroLinha, anoEmpenho, calendar.get(Calendar.YEAR)};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoEmpenho", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
