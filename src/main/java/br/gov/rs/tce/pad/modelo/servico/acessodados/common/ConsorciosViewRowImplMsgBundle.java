package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * A message bundle that adds no entries of its own, so getContents returns only what is inherited.
 */
public class ConsorciosViewRowImplMsgBundle extends JboResourceBundle {
  public ConsorciosViewRowImplMsgBundle() {
  }


  @Override
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }

  /**
   * Merging this zero-length array leaves the inherited contents unchanged.
   */
  private static final Object[][] sMessageStrings = new Object[0][];
}
