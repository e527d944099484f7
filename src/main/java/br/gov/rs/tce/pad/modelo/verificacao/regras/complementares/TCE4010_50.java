/*
 * Measures what share of a file's lines carry no valid CPF or CNPJ in cnpjCpfContribuinte and
 * reports it once. The counters persist between calls in the shared ContextoVerificacao: each type
 * 3 event counts one line, and a type 1 event emits the percentage message and deletes both keys
 * so the next file starts fresh.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.util.ValidaCPF;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4010_50 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4010_50.contador";

    public static final String CONTADOR_GERAL = "verificacao.4010_50.contadorGeral";

    private DecimalFormat dcFormat = new DecimalFormat("##0.00");

    public static final Long ZERO = 0L;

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
            Long cnpjCpfContribuinte = (Long) valoresCampos.getValorCampo("cnpjCpfContribuinte");
            // This string is built before the null check. String.valueOf on a null Long yields
            // "null" without throwing. Because the value is a Long, the string carries no leading
            // zeros.
            String strCpfCnpj = String.valueOf(cnpjCpfContribuinte);
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // A line counts when the number is absent, zero, or rejected by both the CPF and the
            // CNPJ validator.
            if (cnpjCpfContribuinte == null || cnpjCpfContribuinte.equals(ZERO)
                    || (!ValidaCPF.validaCPF(strCpfCnpj) && !ValidaCNPJ.validaCnpj(strCpfCnpj))) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // The divisor is at least 1 because contador only grows alongside contadorGeral.
                // Example: 2 of 7 lines gives 28.5714..., which ROUND_UP at scale 2 turns into
                // 28.58.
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

}
