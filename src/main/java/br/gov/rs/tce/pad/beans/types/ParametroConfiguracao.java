/*
 * Defines five serializable configuration-parameter constants, each an int type from 0 to 4 paired
 * with a hyphenated key. A Hashtable keyed by that key is built once when the class loads, and it
 * serves valueOf, enumerate and deserialization.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ParametroConfiguracao implements Serializable {
    public static final int CONTROLE_IMPORTACAO_CLASS_PADRAO_TYPE = 0;

    public static final ParametroConfiguracao CONTROLE_IMPORTACAO_CLASS_PADRAO = new ParametroConfiguracao(0,"controle-importacao-class-padrao");

    public static final int TIPOS_FACTORY_CLASS_PADRAO_TYPE = 1;

    public static final ParametroConfiguracao TIPOS_FACTORY_CLASS_PADRAO = new ParametroConfiguracao(1,"tipos-factory-class-padrao");

    public static final int VERSAO_PAD_TYPE = 2;

    public static final ParametroConfiguracao VERSAO_PAD = new ParametroConfiguracao(2,"versao-PAD");

    public static final int VERSAO_REGRAS_TYPE = 3;

    public static final ParametroConfiguracao VERSAO_REGRAS = new ParametroConfiguracao(3,"versao-regras");

    public static final int VERSAO_ARQUIVOS_TYPE = 4;

    public static final ParametroConfiguracao VERSAO_ARQUIVOS = new ParametroConfiguracao(4,"versao-arquivos");

    /**
     * Must stay below the five constants, because init reads them during static initialization and
     * would store nulls if this line came first.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private ParametroConfiguracao(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Hashtable order is unspecified, so the five values do not come back in type order.
     */
    public static Enumeration enumerate() {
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
        // Replaces a deserialized copy with the shared instance whose key matches stringValue.
        return valueOf(this.stringValue);
    }

    public String toString() {
        // Returns the hyphenated key, e.g. "versao-PAD", which valueOf accepts back unchanged.
        return this.stringValue;
    }

    public static ParametroConfiguracao valueOf(final String string) {
        Object obj = null;
        // Keys are case-sensitive, so "versao-pad" misses and throws. Null is kept away from
        // Hashtable, which would throw NullPointerException.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            String err = "'" + string + "' is not a valid ParametroConfiguracao";
            throw new IllegalArgumentException(err);
        }
        return (ParametroConfiguracao)obj;
    }
}
