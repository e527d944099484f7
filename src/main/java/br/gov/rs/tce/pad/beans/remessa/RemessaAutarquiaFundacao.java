/*
 * Remessa subclass that adds no fields or behaviour of its own.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class RemessaAutarquiaFundacao extends Remessa {

}
