/*
 * Java exception that a JAX-WS client throws when the service answers with a SOAP fault named
 * Exception, keeping the fault's detail bean beside the usual message and cause.
 */
package https.wsresponsaveis_tce_rs_gov_br;

import javax.xml.ws.WebFault;

@WebFault(
        name = "Exception",
        targetNamespace = "https://wsresponsaveis.tce.rs.gov.br"
)
public class Exception extends java.lang.Exception {
    /**
     * Written fully qualified because this class's own simple name would otherwise hide the detail
     * bean's type; left null by the first three constructors.
     */
    private https.wsresponsaveis_tce_rs_gov.Exception faultInfo;

    public Exception() {
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public Exception(String message, https.wsresponsaveis_tce_rs_gov.Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public Exception(String message, https.wsresponsaveis_tce_rs_gov.Exception faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public https.wsresponsaveis_tce_rs_gov.Exception getFaultInfo() {
        return this.faultInfo;
    }
}
