/*
 * Validation error for a field value that keeps the value, a data type code and the message
 * arguments so handlers can read them back. Constructors use the FORMATO_INVALIDO text unless a
 * message key is passed, and they may nest a cause. Subclasses overwrite the protected fields
 * after calling super.
 */
package br.gov.rs.tce.pad.excecao;

/**
 * Indica registros que nao passaram na validacao
 */
public class FormatoInvalidoException extends PADRuntimeException {
	

    protected Object _valor;
    protected int _tipoDado; 
    /**
     * Kept in its own field because toString reads its last element.
     */
    protected Object[] args;

    public FormatoInvalidoException(Object valor, int tipoDado, 
                                        Object[] args) { 
        super(MensagensPAD.class, MensagensPAD.FORMATO_INVALIDO, args);
        _valor = valor;
        _tipoDado = tipoDado;
        this.args = args;
    }

    public FormatoInvalidoException(Object valor, int tipoDado, 
                             String msg, Object[] args) { 
        super(MensagensPAD.class, msg, args);
        _valor = valor;
        _tipoDado = tipoDado;
        this.args = args;
    }

    public FormatoInvalidoException(Object valor, int tipoDado, 
                                    Object[] args, Exception excecao) { 
        super(MensagensPAD.class, MensagensPAD.FORMATO_INVALIDO, 
              args, new Exception[] {excecao});
        _valor = valor;
        _tipoDado = tipoDado;
        this.args = args;
    }
    
    public Object getValor() {
    	return _valor;
    }
    
    public int getTipoDado() {
    	return _tipoDado;
    }

    /**
     * For example, value "abc", type 3 and args {"abc","data"} give
     * "valor=abc;tipo=3;args.last=data"; null args print "?".
     */
    @Override
    public String toString() {
        return ("valor=" +_valor+";tipo="+_tipoDado+";args.last=" 
                                            + (args != null ? args[ args.length-1] : "?") );
    }
    
}
