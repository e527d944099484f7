/*
 * Remessa subtype holding a RemessaCamara reference, with no accessors.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class RemessaPrefeitura extends Remessa {
    private RemessaCamara _remessaCamara;
}
