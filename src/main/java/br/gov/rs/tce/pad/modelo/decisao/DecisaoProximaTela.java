package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;

import oracle.adf.model.BindingContext;

/**
 * Interface que deveria ser implementada por quem quizer fazer uma n&atilde;o
 * padr&atilde;o para ser usado numa classe dentro do <i>config-telas.xml</i>.
 * A &uacute;nica &uacute;nica m&eacute;todo serve para implementar a l&oacute;gica
 * por convers&atilde;o, caso necess&aacute;rio, sem se prender muito ao padr&atilde;o.
 * O padr&atilde;o diz que isso pode ser usado para fazer navega&ccedil;&otilde;es
 * onde & n&atilde;o poss&iacute;vel no navegador o utilitario "voltar" do mesmo,
 * mas nada impede que seja usado como o programador quiser.
 */
public interface DecisaoProximaTela {

	/**
	 * Deve-se implementar o m&eacute;todo abaixo que &eacute; o tratador 
	 * inicial do framework. Vale informar que ele &eacute; chamado pela 
	 * <i>DecisaoNavegacaoTelas</i> que ele por sua vez foi chamado pela 
	 * <i>BaseAction</i>. Portanto, sugere-se n&atilde;o acessar os 
	 * contextos diretamente, existe objetos que j&aacute; s&atilde;o do 
	 * pr&oacute;prio dom&iacute;nio que encapsula o contexto. Ex. Usar a 
	 * classe abstrata <i>DecisaoProximaTelaAbstrata</i>. Esse m&eacute;todo 
	 * <b>deve</b> retornar o c&oacute;digo da pr&oacute;xima tela (ver 
	 * {@link br.gov.rs.tce.pad.modelo.decisao.ConstantesTelas}).
	 * 
	 * @param codigoTelaAtual O c&oacute;digo da tela atual.
	 * @return O c&oacute;digo da pr&oacute;xima tela.
	 * @throws DecisaoTelaException Se houver erro ao fazer a decis&atilde;o.
     * @param binding
     *            O objeto que permite acesso aos objetos de dados da tela atual.
	 */
	String escolheProximaTela(String codigoTelaAtual, BindingContext binding)
		throws DecisaoTelaException;
}
