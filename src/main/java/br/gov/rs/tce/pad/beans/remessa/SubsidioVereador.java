/*
 * Holds a month and four float amounts in private fields; no method reads or writes them.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class SubsidioVereador {
    private int mes;
    private float subsidioPresidente;
    private float representacaoPresidente;
    private float subsidioDemais;
    private float decimoTerceiroDemais;
    
}
