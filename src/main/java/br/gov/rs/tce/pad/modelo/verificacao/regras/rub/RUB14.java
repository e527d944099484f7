/*
 * Flags a line that declares a level-1 account as analytic ("A") while still filling in rubric
 * data. It raises a single message on the tipoNivelConta field with the line number as its only
 * argument.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.rub;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

/**
 * Verifica se as contas de nivel 1 declaradas como analiticas informam dados
 * de rubrica. Deve estar declarada como agrupadora
 * 
 * 
 */
public class RUB14 extends RegraLinha
 {
    @Override
    public void executaRegraVerificacaoLinha(final ImportacaoEvento evento, final ValoresCampos valoresCampos,
            final Long numeroLinha) {
        
        final Integer exercicio = (Integer)valoresCampos.getValorCampo("exercicio");
        final Long codRubrica = (Long) valoresCampos.getValorCampo("codRubrica");
        final String idRubrica = (String) valoresCampos.getValorCampo("idRubrica");
        final String especRubrica = (String) valoresCampos.getValorCampo("especRubrica");
        final String tipoNivelConta = (String) valoresCampos.getValorCampo("tipoNivelConta");
        final Integer nrNivelConta = (Integer) valoresCampos.getValorCampo("nrNivelConta");
        
        // The letter test ignores case, and the int literal makes the level comparison numeric. A
        // level-1 "A" line whose four rubric fields (exercise, code, id and specification) are all
        // null passes; any one of them being non-null triggers the message.
        if( tipoNivelConta.equalsIgnoreCase("A") && nrNivelConta == 1 &&
                ( especRubrica !=null || idRubrica !=null || codRubrica!=null || exercicio !=null)){
            final Object argumentos[] = {numeroLinha};
            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "tipoNivelConta", numeroLinha, evento.getArquivo(), argumentos);        
        }
    }
 
 }
