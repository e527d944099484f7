package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
The view object acts as a mid tier caching mechanism sitting 
between the entity object layer below and the application view layer above.
*/
public class ContasRemessaContrapartidaViewSelecaoImpl extends ViewObjectImpl
{
	/**
     * This is the default constructor (do not remove)
     */
	public ContasRemessaContrapartidaViewSelecaoImpl() {
	}
}
