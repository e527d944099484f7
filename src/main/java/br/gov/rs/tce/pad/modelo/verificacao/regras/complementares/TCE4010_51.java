/*
 * Measures what share of a file's lines have no numeroInscricaoEstadualContribuinte and reports it
 * once. Counters persist in the shared ContextoVerificacao across calls: each type 3 event counts
 * one line, and a type 1 event emits the percentage and clears both keys for the next file.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4010_51 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4010_51.contador";

    public static final String CONTADOR_GERAL = "verificacao.4010_51.contadorGeral";

    private DecimalFormat dcFormat = new DecimalFormat("##0.00");

    @Override
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
        ContextoVerificacao contexto = evento.getContextoVerificacao();
        // The casts require Integers under these keys. A missing key means counting has not begun,
        // hence the zero defaults below.
        Integer contador = (Integer) contexto.getAtributo(CONTADOR);
        Integer contadorGeral = (Integer) contexto.getAtributo(CONTADOR_GERAL);
        if (contador == null) {
            contador = 0;
        }

        if (contadorGeral == null) {
            contadorGeral = 0;
        }

        if (evento.getTipoEvento() == 3) {
            Long numeroInscricaoEstadualContribuinte = (Long) valoresCampos.getValorCampo("numeroInscricaoEstadualContribuinte");
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // Null and 0 both count as missing; any other number, however short, is accepted.
            if (numeroInscricaoEstadualContribuinte == null || numeroInscricaoEstadualContribuinte.equals(0L)) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // Example: 5 missing of 8 lines gives 62.5, scaled to 62.50 and formatted as
                // "62.50". The guard above keeps contadorGeral nonzero here.
                BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue());
                percentual = percentual.setScale(2, BigDecimal.ROUND_UP);
                if (percentual.doubleValue() > 0) {
                    Object[] argumentos = { dcFormat.format(percentual.doubleValue()) };
                    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
                }
            }
            // These keys are cleared even when no message is produced, so counts never carry into
            // the next file.
            contexto.removeAtributo(CONTADOR);
            contexto.removeAtributo(CONTADOR_GERAL);
        }
    }
}
