/*
 * Holds the same five keys and type numbers 0 to 4 as a separate serializable type. Construction
 * is private, so callers reach instances through the five constants. A Hashtable built at class
 * load maps each key back to its constant for valueOf, enumerate and readResolve.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ParametrosConfigList implements Serializable {
    public static final int CONTROLE_IMPORTACAO_CLASS_PADRAO_TYPE = 0;

    public static final ParametrosConfigList CONTROLE_IMPORTACAO_CLASS_PADRAO = new ParametrosConfigList(0,"controle-importacao-class-padrao");

    public static final int TIPOS_FACTORY_CLASS_PADRAO_TYPE = 1;

    public static final ParametrosConfigList TIPOS_FACTORY_CLASS_PADRAO = new ParametrosConfigList(1,"tipos-factory-class-padrao");

    public static final int VERSAO_PAD_TYPE = 2;

    public static final ParametrosConfigList VERSAO_PAD = new ParametrosConfigList(2,"versao-PAD");

    public static final int VERSAO_REGRAS_TYPE = 3;

    public static final ParametrosConfigList VERSAO_REGRAS = new ParametrosConfigList(3,"versao-regras");

    public static final int VERSAO_ARQUIVOS_TYPE = 4;

    public static final ParametrosConfigList VERSAO_ARQUIVOS = new ParametrosConfigList(4,"versao-arquivos");

    /**
     * Initialized after the constants, since init puts them into the table and would see them
     * still null from an earlier position.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private ParametrosConfigList(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        // Enumeration order follows Hashtable hashing, not the declared type numbers.
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("controle-importacao-class-padrao", CONTROLE_IMPORTACAO_CLASS_PADRAO);
        members.put("tipos-factory-class-padrao", TIPOS_FACTORY_CLASS_PADRAO);
        members.put("versao-PAD", VERSAO_PAD);
        members.put("versao-regras", VERSAO_REGRAS);
        members.put("versao-arquivos", VERSAO_ARQUIVOS);
        return members;
    }

    private Object readResolve() {
        // Deserialization goes through valueOf, so a stream carrying an unknown key fails with
        // IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    public String toString() {
        return this.stringValue;
    }

    public static ParametrosConfigList valueOf(final String string) {
        Object obj = null;
        if (string != null) {
            // Null is never passed to Hashtable.get, which rejects null keys with
            // NullPointerException; it reaches the error branch instead.
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            String err = "'" + string + "' is not a valid ParametrosConfigList";
            throw new IllegalArgumentException(err);
        }
        return (ParametrosConfigList)obj;
    }
}
