package br.gov.rs.tce.commons.ldap;

/**
 * 
 * Mapping class responsible of matching a java bean property name to a LDAP property name:
 * 
 * @see LdapConnector.setMappings()
 * 
 */
public class Mapping {    
    
    /** Name of the attribute in a ldap server */
    String ldapAttribute;
    
    /** Name of the property on the java bean */
    String beanProperty;
    
    /** Flag that indicates that this property is not retrieved from the LDAP server */
    boolean ignoreOnGet = false;
    
    /** Flag that indicates that this property is not added or changed on the LDAP server */
    boolean ignoreOnSet = false;
    
    /**
     * Unlike the four-argument constructor, this one accepts both names null; such a mapping never
     * matches a lookup.
     */
    public Mapping (String ldapAttribute, String beanProperty) {
        setLdapAttribute(ldapAttribute);
        setBeanProperty(beanProperty);
    }
    
    public Mapping(String ldapName, String beanProperty, boolean ignoreOnGet, boolean ignoreOnSet) {
        // At least one name must be given; a mapping with one null side matches only lookups on
        // the other side.
        if(ldapName == null && beanProperty == null) {
            throw new IllegalArgumentException("The ldapName and the beanProperty paramenters cannot be null! Only one or other can");
        }
        
        setLdapAttribute(ldapName);
        setBeanProperty(beanProperty);
        setIgnoreOnGet(ignoreOnGet);
        setIgnoreOnSet(ignoreOnSet);
    }

    public String getLdapAttribute() {
        return ldapAttribute;
    }

    public void setLdapAttribute(String ldapObject) {
        this.ldapAttribute = ldapObject;
    }

    public String getBeanProperty() {
        return beanProperty;
    }

    public void setBeanProperty(String beanProperty) {
        this.beanProperty = beanProperty;
    }

    public boolean isIgnoreOnGet() {
        return ignoreOnGet;
    }

    public void setIgnoreOnGet(boolean ignoreOnGet) {
        this.ignoreOnGet = ignoreOnGet;
    }

    public boolean isIgnoreOnSet() {
        return ignoreOnSet;
    }

    public void setIgnoreOnSet(boolean ignoreOnSet) {
        this.ignoreOnSet = ignoreOnSet;
    }
}
