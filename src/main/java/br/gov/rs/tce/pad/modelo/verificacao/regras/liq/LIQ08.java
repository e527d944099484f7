/*
 * Flags a row whose commitment year equals the remittance's fiscal year but whose liquidation date
 * falls in a different year. Commitments from other years are not checked.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.liq;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Calendar;
import java.util.Date;

/**
 * Se o empenho se referir ao exercício da remessa a mesma informação deve constar na data da liquidação.
 */
public class LIQ08 extends RegraLinha{

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {        
        Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");
        // The field must hold a java.sql.Date. It is rewrapped as a java.util.Date with the same
        // millisecond value before being set on the calendar.
        Date dataLiquidacao = new Date(((java.sql.Date) valoresCampos.getValorCampo("dataLiquidacao")).getTime());
        int anoExercicio = evento.getSituacaoVerificacao().getRemessa().getAnoExercicio();
        Calendar dataFinal = Calendar.getInstance();
        dataFinal.setTime(dataLiquidacao);
        
        // Example: with fiscal year 2020, a commitment from 2020 liquidated in 2021 is flagged,
        // while a 2019 commitment passes whatever its date.
        if(anoExercicio == anoEmpenho.intValue() && anoEmpenho.intValue() != dataFinal.get(Calendar.YEAR)){
            Object[] argumentos = {numeroLinha, anoEmpenho, dataFinal.get(Calendar.YEAR)};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoEmpenho", numeroLinha, evento.getArquivo(), argumentos);
        }
    }

}
