/*
 * Checked exception LdapConnector throws when connecting or reading directory entries fails.
 */
package br.gov.rs.tce.commons.ldap;

public class LdapException extends Exception {

    public LdapException() {
        super();
    }
    
    public LdapException(String message, Exception e) {
        super(message, e);
    }
}
