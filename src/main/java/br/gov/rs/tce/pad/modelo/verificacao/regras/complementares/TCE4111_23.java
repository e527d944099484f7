/*
 * Measures what share of a file's lines have an empty historico and reports it once. Counters
 * persist across calls in the shared ContextoVerificacao: each type 3 event counts one line, and a
 * type 1 event emits the percentage and clears both keys so the next file starts from zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4111_23 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4111_23.contador";

    public static final String CONTADOR_GERAL = "verificacao.4111_23.contadorGeral";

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
            String historico = (String) valoresCampos.getValorCampo("historico");
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // Only null or an exactly empty string counts. The text is not trimmed, so a historico
            // made of spaces passes.
            if (historico == null || historico.equals("")) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // The divisor is at least 1, since contador only grows with contadorGeral.
                // Example: 2 of 300 lines gives 0.666..., rounded up to 0.67.
                BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue());
                percentual = percentual.setScale(2, BigDecimal.ROUND_UP);
                if (percentual.doubleValue() > 0) {
                    Object[] argumentos = { dcFormat.format(percentual.doubleValue()) };
                    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
                }
            }
            // This runs on every type 1 event, message or not.
            contexto.removeAtributo(CONTADOR);
            contexto.removeAtributo(CONTADOR_GERAL);
        }
    }
}
