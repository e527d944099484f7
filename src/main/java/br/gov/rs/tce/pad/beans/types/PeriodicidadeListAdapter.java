/*
 * Exposes the shared period list as a read-only view by default; setPeriodos replaces it with any
 * list the caller supplies.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.Collections;
import java.util.List;

public class PeriodicidadeListAdapter {
  private List periodos = Collections.unmodifiableList(PeriodicidadeList._periodos);

  public void setPeriodos(List periodos){
    this.periodos = periodos;
  }

  public List getPeriodos(){
    return periodos;
  }

}
