/*
 * Measures what share of a file's lines lack a usable codigoContribuinte and reports it once. Both
 * counters sit in the shared ContextoVerificacao, so they persist between calls: each type 3 event
 * counts one line, and a type 1 event turns the counts into a percentage message and then deletes
 * both keys so the next file starts from zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4010_49 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4010_49.contador";

    public static final String CONTADOR_GERAL = "verificacao.4010_49.contadorGeral";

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
            String codigoContribuinte = (String) valoresCampos.getValorCampo("codigoContribuinte");
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // Blank or all-zero values such as " 000 " count as missing; "0012" does not.
            if (codigoContribuinte == null || codigoContribuinte.trim().equals("")
                    || codigoContribuinte.trim().matches("0+")) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // contador only grows together with contadorGeral, so the divisor is at least 1.
                // Example: 1 of 3 lines gives 33.333..., which ROUND_UP at scale 2 lifts to 33.34;
                // 1 of 40000 gives 0.0025, lifted to 0.01.
                BigDecimal percentual = new BigDecimal((contador.doubleValue() * 100) / contadorGeral.doubleValue());
                percentual = percentual.setScale(2, BigDecimal.ROUND_UP);
                if (percentual.doubleValue() > 0) {
                    Object[] argumentos = { dcFormat.format(percentual.doubleValue()) };
                    geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
                }
            }
            contexto.removeAtributo(CONTADOR);
            contexto.removeAtributo(CONTADOR_GERAL);
        }
    }

    /**
     * Prints the exact expansion of the double 0.0002, then shows ROUND_UP at scale 2 turning it
     * into 0.01.
     */
    public static void main(String[] args) {
        BigDecimal percentual = new BigDecimal(0.0002);
        System.out.println("Percentual: " + percentual);
        System.out.println("Arrendonda: " + percentual.setScale(2, BigDecimal.ROUND_UP));
    }

}
