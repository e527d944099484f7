/*
 * Plain bean whose getter and setter pairs hold the attributes of a directory entry, in a shape
 * LdapConnector can fill and read by property name. Most properties are Strings, stored and
 * returned as given. userpassword holds raw bytes and objectClass holds an array. The certificate
 * is the exception: it is kept parsed as an X509Certificate, while its byte[] getter and setter
 * convert to and from the encoded form, so from outside it reads and writes bytes like the other
 * attributes.
 */
package br.gov.rs.tce.commons.ldap.test;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeanTest {
    
    private static Log LOG = LogFactory.getLog(BeanTest.class.getClass());   
    
    String nomeEntidade;
    String sn;
    byte[] userpassword;
    String authpasswordorclcommonpwd;
    String mail;
    String uid;
    /**
     * Declared as Object[] so it can take the array that getBeanFromAttributes builds for a
     * multivalued attribute, whose element type follows the first value; for example, two String
     * values give a String[].
     */
    Object[] objectClass;
    String orclpassword;
    String userPKCS12;
    String orclactivestartdate;
    String cn;
    String authpasswordOid;
    String middlename;
    String orclisenabled;
    String description;
    String displayname;
    String title;
    String modifytimestamp;
    /**
     * Held in parsed form; the byte[] accessors below convert on each call, and
     * getUsercertificateX509 hands out the parsed object itself.
     */
    X509Certificate usercertificate;
    
    public String getNomeEntidade() {
        return nomeEntidade;
    }

    public void setNomeEntidade(String givenName) {
        this.nomeEntidade = givenName;
    }

    /**
     * Returns the encoded bytes, or null when no certificate is held or encoding fails, so the
     * caller sees a missing value instead of an exception.
     */
    public byte[] getUsercertificate() {
        try {
            if(usercertificate == null)
                return null;
            return this.usercertificate.getEncoded();
        } catch (CertificateEncodingException ex) {
            return null;
        }
    }

    /**
     * Gives the same parsed certificate that getUsercertificate encodes to bytes.
     */
    public X509Certificate getUsercertificateX509() {
        return usercertificate;
    }
    /**
     * Parses the given bytes into a certificate; on a CertificateException the field becomes null,
     * so an unparsable value also clears any certificate held before.
     */
    public void setUsercertificate(byte[] usercertificate) {
        try {
            this.usercertificate = X509Certificate.getInstance(usercertificate);
        } catch (CertificateException ex) {
            LOG.warn("Cannot set the given usercertificate");
            this.usercertificate = null;
        }
    }  

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the array itself rather than a copy, so a caller changing its bytes changes this
     * bean.
     */
    public byte[] getUserpassword() {
        return userpassword;
    }

    public void setUserpassword(byte[] userpassword) {
        this.userpassword = userpassword;
    }

    public String getAuthpasswordorclcommonpwd() {
        return authpasswordorclcommonpwd;
    }

    public void setAuthpasswordorclcommonpwd(String authpasswordorclcommonpwd) {
        this.authpasswordorclcommonpwd = authpasswordorclcommonpwd;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Object[] getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(Object[] objectClass) {
        this.objectClass = objectClass;
    }

    public String getOrclpassword() {
        return orclpassword;
    }

    public void setOrclpassword(String orclpassword) {
        this.orclpassword = orclpassword;
    }

    public String getUserPKCS12() {
        return userPKCS12;
    }

    public void setUserPKCS12(String userpkcs12) {
        this.userPKCS12 = userpkcs12;
    }

    public String getOrclactivestartdate() {
        return orclactivestartdate;
    }

    public void setOrclactivestartdate(String orclactivestartdate) {
        this.orclactivestartdate = orclactivestartdate;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getAuthpasswordOid() {
        return authpasswordOid;
    }

    public void setAuthpasswordOid(String authpasswordOid) {
        this.authpasswordOid = authpasswordOid;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getOrclisenabled() {
        return orclisenabled;
    }

    public void setOrclisenabled(String orclisenabled) {
        this.orclisenabled = orclisenabled;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModifytimestamp() {
        return modifytimestamp;
    }

    public void setModifytimestamp(String modifytimestamp) {
        this.modifytimestamp = modifytimestamp;
    }
}
