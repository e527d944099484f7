package br.gov.rs.tce.pad.modelo.sessao;

/**
 * Stores values tied to a session, and iniciaControleSessao receives the root persistence object.
 */
public interface ControleSessao {
	
	/**
	 * Armazena um valor temporário na sessão
	 * 
	 * @param nomeAtrib nome do atributo que está sendo salvo
	 * @param objeto
	 */
	public void salvaAtributo(String nomeAtrib, Object objeto);
	/**
	 * Recupera um objeto salvo na sessão
	 * 
	 * @param nomeAtrib
	 * @return
	 */
	public Object recuperaAtributo(String nomeAtrib);
	
	/**
	 * Inicializador da sessão inicializa com o objeto que representa
	 * o nó raiz de persistencia da sessão.
	 * 
	 * @param raizPersistencia
	 * @throws IllegalArgumentException
	 */
	public void iniciaControleSessao(Object raizPersistencia) throws IllegalArgumentException ;
}
