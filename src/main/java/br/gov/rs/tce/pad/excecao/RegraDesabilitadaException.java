/*
 * Checked exception that carries a disabled rule's code and the way it was disabled, for which
 * FORMA_MANUAL and FORMA_AUTOMATICA supply the values.
 */
package br.gov.rs.tce.pad.excecao;

public class RegraDesabilitadaException extends Exception {
    private String _codigo;
    private String _forma;
    
    public static final String FORMA_MANUAL = "manual";
    public static final String FORMA_AUTOMATICA = "automática";
    
    public RegraDesabilitadaException(String codigoRegra, String forma) { 
        _codigo = codigoRegra;
        _forma = forma;
    }
    
    public String getCodigoRegra() {
        return _codigo;
    }

    /**
     * 
     * @return retorna { manual, automática }
     */
    public String getFormaDesabilitacao() {
        return _forma;
    }
}
