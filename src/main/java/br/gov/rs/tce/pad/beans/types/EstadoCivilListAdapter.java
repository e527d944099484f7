/*
 * Copies the marital-status entries into a fresh list on construction; changing that list leaves
 * the static one alone, though the entry objects stay shared.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class EstadoCivilListAdapter {

    private List _listEstadosCivil = new ArrayList();

    public EstadoCivilListAdapter() {
        _listEstadosCivil.addAll(EstadoCivilList.listaEstadoCivil());
    }

    public void setEstadosCivil(List estadosCivil) {
        _listEstadosCivil = estadosCivil;
    }

    public List getEstadosCivil() {
        return _listEstadosCivil;
    }
}
