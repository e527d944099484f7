package br.gov.rs.tce.adf.excecao;

import br.gov.rs.tce.comuns.excecao.TCEException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Monta o texto de uma exceção com as exceções de detalhe aninhadas.
 */
public class ExceptionHelper {
    private static Log log = LogFactory.getLog(ExceptionHelper.class);

    private ExceptionHelper() {
    }

    /**
     * A mensagem da exceção seguida, uma por linha e recuadas, das mensagens dos seus detalhes.
     */
    public static String exceptionIncludingDetails(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        monta(sb, ex, "");
        return sb.toString();
    }

    /**
     * Appends one line per throwable, depth first, adding two spaces of indent per level. For a
     * JboException or TCEException that has details, only the details are followed; getCause is
     * used only when there are none.
     */
    private static void monta(StringBuilder sb, Throwable ex, String recuo) {
        // ex must not be null. A null message is appended as the text "null".
        sb.append(recuo).append(ex.getClass().getName()).append(": ").append(ex.getMessage());
        Object[] detalhes = null;
        if (ex instanceof JboException) {
            detalhes = ((JboException)ex).getDetails();
        } else if (ex instanceof TCEException) {
            detalhes = ((TCEException)ex).getDetails();
        }
        if (detalhes == null && ex.getCause() != null) {
            detalhes = new Object[] { ex.getCause() };
        }
        for (int i = 0; detalhes != null && i < detalhes.length; i++) {
            // Entries that are not Throwable are skipped, and so is a detail that is the exception
            // itself, which would otherwise recurse forever.
            if (detalhes[i] instanceof Throwable && detalhes[i] != ex) {
                sb.append('\n');
                monta(sb, (Throwable)detalhes[i], recuo + "  ");
            }
        }
    }

    /**
     * Registra no log de erros a exceção com seus detalhes, indicando o módulo em que ocorreu.
     */
    public static void showExceptionIncludingDetails(Throwable ex, ApplicationModule am) {
        // With a null module, the line has no bracketed prefix.
        log.error((am == null ? "" : "[" + am.getName() + "] ") + exceptionIncludingDetails(ex));
    }
}
