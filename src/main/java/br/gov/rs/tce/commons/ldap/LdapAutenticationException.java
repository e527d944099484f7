package br.gov.rs.tce.commons.ldap;

/**
 * Lançada quando o servidor LDAP recusa o usuário ou a senha informados; a causa traz a
 * AuthenticationException original.
 */
public class LdapAutenticationException extends LdapException {

    /**
     * The message and cause go to LdapException unchanged.
     */
    public LdapAutenticationException(String message, Exception e) {
        super(message, e);
    }
}
