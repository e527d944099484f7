/*
 * Event object carrying a source, an optional non-negative id and an optional message, whose
 * toString renders whichever of the two are set.
 */
package br.gov.rs.tce.pad.modelo.action;

public class ActionModeloEvent {
    private Object _source;
    private int _id = -1;
    private String _mensagem;

    public ActionModeloEvent(Object source) {
        _source = source;
    }

    public ActionModeloEvent(Object source, int id) {
        this(source);
        if (id < 0) {
            throw new IllegalArgumentException("Id não pode ser negativo");
        }
        _id = id;
    }

    public ActionModeloEvent(Object source, int id, String mensagem) {
        this(source, id);
        _mensagem = mensagem;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(20); 
        // Example: id 3 with message "x" gives "Id: 3 - x", only the message gives "x", and
        // neither gives an empty string.
        if (_id > -1) {
            buf.append("Id: ").append(_id);
            if (_mensagem != null)
                buf.append(" - ");
        }
        if (_mensagem != null) {
            buf.append(_mensagem);
        }
        return buf.toString();
    }
}
