/*
 * Measures what share of a file's lines lack a usable codigoIdentificador and reports it once.
 * Counters persist in the shared ContextoVerificacao across calls: each type 3 event counts one
 * line, and a type 1 event emits the percentage and then clears both keys.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4010_52 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4010_52.contador";

    public static final String CONTADOR_GERAL = "verificacao.4010_52.contadorGeral";

    private DecimalFormat dcFormat = new DecimalFormat("##0.00");

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        ContextoVerificacao contexto = evento.getContextoVerificacao();
        Integer contador = (Integer) contexto.getAtributo(CONTADOR);
        Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);
        if (contador == null) {
            contador = 0;
        }

        if (contadorGeral == null) {
            contadorGeral = 0;
        }

        if (evento.getTipoEvento() == 3) {
            String codigoIdentificador = (String) valoresCampos.getValorCampo("codigoIdentificador");
            // Every type 3 line enters the total, valid or not, so the percentage is taken over
            // all lines seen.
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // The value is trimmed before testing, so "   " and "0000" both count as missing while
            // "A0" does not.
            if (codigoIdentificador == null || codigoIdentificador.trim().equals("")
                    || codigoIdentificador.trim().matches("0+")) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // Example: 1 of 6 lines gives 16.666..., and ROUND_UP at scale 2 makes 16.67,
                // passed to the message as "16.67".
                BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue());
                percentual = percentual.setScale(2, BigDecimal.ROUND_UP);
                if (percentual.doubleValue() > 0) {
                    Object[] argumentos = { dcFormat.format(percentual.doubleValue()) };
                    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
                }
            }
            // The reset happens on every type 1 event, with or without a message.
            contexto.removeAtributo(CONTADOR);
            contexto.removeAtributo(CONTADOR_GERAL);
        }
    }

}
