/*
 * Measures what share of a file's lines lack complete bank data (bank code, agency and account)
 * and reports it once. Counters persist across calls in the shared ContextoVerificacao: type 3
 * events count lines, and a type 1 event emits the percentage and clears both keys so the next
 * file starts from zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TCE4010_53 extends RegraLinha {

    public static final String CONTADOR = "verificacao.4010_53.contador";

    public static final String CONTADOR_GERAL = "verificacao.4010_53.contadorGeral";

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
            // The field types differ: the bank code is read as an Integer, while agency and
            // account are read as Strings.
            Integer codBanco = (Integer) valoresCampos.getValorCampo("codigoBancoIngressoReceita");
            String codAgencia = (String) valoresCampos.getValorCampo("codigoAgenciaBancariaIngressoReceita");
            String codContaCorrente = (String) valoresCampos.getValorCampo("codigoContaBancariaIngressoReceita");
            contadorGeral++;
            contexto.adicionaAtributo(CONTADOR_GERAL, contadorGeral);
            // One gap among the three is enough to count the line. Strings are not trimmed, so an
            // agency of " " counts as filled, while a bank code of 0 counts as missing.
            if (codBanco == null || codBanco.equals(0) || codAgencia == null || codAgencia.equals("")
                    || codContaCorrente == null || codContaCorrente.equals("")) {
                contador++;
                contexto.adicionaAtributo(CONTADOR, contador);
            }
        } else if (evento.getTipoEvento() == 1) {
            if (contador > 0) {
                // Example: 3 incomplete of 4 lines gives 75.0, shown as "75.00". ROUND_UP only
                // changes results that have more than two decimals.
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
