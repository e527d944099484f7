/*
 * Unchecked exception whose text can come from a resource bundle: constructors store a bundle
 * class, a key, format arguments and nested details, and getMessage turns them into "TCE-key:
 * text" on each call. With no bundle class or no key, getMessage falls back to the plain
 * RuntimeException message. ExceptionHelper reads getDetails to print the nested exceptions
 * indented.
 */
package br.gov.rs.tce.comuns.excecao;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Raiz das exceções dos sistemas. Não verificada: a mensagem é procurada pela chave na classe de
 * bundle informada e formatada com os argumentos; as exceções aninhadas ficam como detalhes.
 */
public class TCEException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private Class bundleClass;
    private String chave;
    private Object[] argumentos;
    private Exception[] detalhes;

    public TCEException(Throwable t) {
        super(t);
    }

    public TCEException(String message) {
        super(message);
        // The message doubles as the error code, but getMessage still returns it unchanged because
        // bundleClass stays null.
        chave = message;
    }

    public TCEException(Class bundleClass, String chave, Object[] argumentos) {
        super(chave);
        this.bundleClass = bundleClass;
        this.chave = chave;
        this.argumentos = argumentos;
    }

    public TCEException(Class bundleClass, String chave, Object[] argumentos, Exception[] detalhes) {
        this(bundleClass, chave, argumentos);
        this.detalhes = detalhes;
        // Only the first detail, when not null, becomes the cause; the other details are reachable
        // only through getDetails.
        if (detalhes != null && detalhes.length > 0 && detalhes[0] != null) {
            initCause(detalhes[0]);
        }
    }

    public TCEException(Class bundleClass, String chave, Object[] argumentos, TCEException[] detalhes) {
        // The cast lets a TCEException[] share the Exception[] constructor; array covariance means
        // the same array is stored.
        this(bundleClass, chave, argumentos, (Exception[])detalhes);
    }

    /**
     * Código do produto que precede o código da mensagem.
     */
    public String getProductCode() {
        return "TCE";
    }

    public String getErrorCode() {
        return chave;
    }

    public Object[] getErrorParameters() {
        return argumentos;
    }

    public Exception[] getDetails() {
        return detalhes;
    }

    public String getMessage() {
        if (bundleClass == null || chave == null) {
            return super.getMessage();
        }
        String texto = chave;
        try {
            texto = ResourceBundle.getBundle(bundleClass.getName()).getString(chave);
        } catch (MissingResourceException e) {
            // A missing key is not an error: the key itself becomes the text.
            texto = chave;
        }
        if (argumentos != null && argumentos.length > 0) {
            // Example: text "Valor {0} inválido" with arguments {5} gives "Valor 5 inválido"; with
            // no arguments, braces and quotes in the text are left as written.
            texto = MessageFormat.format(texto, argumentos);
        }
        // Example: key "ERR1" with that text yields "TCE-ERR1: Valor 5 inválido".
        return getProductCode() + "-" + chave + ": " + texto;
    }
}
