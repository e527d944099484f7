/*
 * Defines a closed, serializable set of three import-event constants, each pairing an int type
 * with a name. A Hashtable keyed by name is built once when the class loads, and it backs lookup
 * by name, enumeration and deserialization.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public final class EventoImportacao implements Serializable {
    public static final int CARGA_TYPE = 0;

    public static final EventoImportacao CARGA = new EventoImportacao(0,"CARGA");

    public static final int FK_CONSULTA_TYPE = 0;

    public static final EventoImportacao FK_CONSULTA = new EventoImportacao(0,"FK_CONSULTA");

    public static final int LEITURA_LINHA_TYPE = 1;

    public static final EventoImportacao LEITURA_LINHA = new EventoImportacao(1,"LEITURA_LINHA");

    /**
     * Built after the three constants are assigned; if it were placed above them, init would store
     * nulls.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private EventoImportacao(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("CARGA", CARGA);
        members.put("FK_CONSULTA", FK_CONSULTA);
        members.put("LEITURA_LINHA", LEITURA_LINHA);
        return members;
    }

    private Object readResolve() {
        // Swaps a deserialized copy for the shared constant that has the same name.
        return valueOf(this.stringValue);
    }

    public String toString() {
        return this.stringValue;
    }

    public static EventoImportacao valueOf(final String string) {
        Object obj = null;
        // Hashtable throws NullPointerException on a null key, so a null argument skips the lookup
        // and ends in the IllegalArgumentException below.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            String err = "'" + string + "' is not a valid EventoImportacao";
            throw new IllegalArgumentException(err);
        }
        return (EventoImportacao)obj;
    }
}
