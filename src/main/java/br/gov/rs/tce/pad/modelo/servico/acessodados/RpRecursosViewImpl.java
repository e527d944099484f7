/*
 * Declares a view object class that inherits all behaviour from ViewObjectImpl, overriding
 * nothing.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

public class RpRecursosViewImpl extends ViewObjectImpl {
}
