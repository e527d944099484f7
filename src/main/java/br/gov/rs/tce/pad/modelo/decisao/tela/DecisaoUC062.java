/*
 * Marked deprecated. escolheProximaTela throws IllegalStateException for any input, so any flow
 * that routes to this decision fails with a message naming DecisaoUC062.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

@Deprecated
public class DecisaoUC062 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        throw new IllegalStateException("Estado não reconhecido para decidir, existe um erro de lógica"+" [" + "DecisaoUC062" + "].");
    }
}
