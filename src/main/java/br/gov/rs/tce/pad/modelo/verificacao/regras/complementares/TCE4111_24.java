/*
 * Measures what share of eligible lines lack a nrDocumento and reports it once. Counters persist
 * across calls in the shared ContextoVerificacao: type 3 events count lines, and a type 1 event
 * emits the percentage and clears both keys.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4111_24 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4111_24.contador";

    public static final String CONTADOR_GERAL = "verificacao.4111_24.contadorGeral";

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
            String tipoDocumentoEmpenho = (String) valoresCampos.getValorCampo("tipoDocumentoEmpenho");
            // Lines whose tipoDocumentoEmpenho is "0" are left out of both counters, so they
            // change neither the numerator nor the denominator. A null type is not "0" and is
            // counted.
            if (!"0".equals(tipoDocumentoEmpenho)) {
                Long nrDocumento = (Long) valoresCampos.getValorCampo("nrDocumento");
                contadorGeral++;
                contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
                // A null or 0 value counts as a missing document number.
                if (nrDocumento == null || nrDocumento.equals(0L)) {
                    contador++;
                    contexto.adicionaAtributo(CONTADOR, contador);
                }
            }
        } else if (evento.getTipoEvento() == 1) {
            // contadorGeral holds only eligible lines. Example: of 10 lines, 4 have type "0" and 3
            // of the other 6 have no number, so 3 of 6 gives 50.00.
            if (contador > 0) {
                BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue());
                percentual = percentual.setScale(2, BigDecimal.ROUND_UP);
                if (percentual.doubleValue() > 0) {
                    Object[] argumentos = { dcFormat.format(percentual.doubleValue()) };
                    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
                }
            }
            // The counts are cleared for the next file on every type 1 event.
            contexto.removeAtributo(CONTADOR);
            contexto.removeAtributo(CONTADOR_GERAL);
        }
    }

}
