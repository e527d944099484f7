/*
 * Runtime error built from the MensagensPAD entry 10036, filled with a message and a path; the
 * second constructor also keeps the causing exception.
 */
package br.gov.rs.tce.pad.excecao;

public class RelatorioControleException extends PADRuntimeException {

    public RelatorioControleException(final String msg, final String path) {
        super(MensagensPAD.class, "10036", new Object[]{msg, path});
    }

    public RelatorioControleException(final String msg, final String path,
            final Exception ex) {
        super(MensagensPAD.class, "10036", new Object[]{msg, path},
                new Exception[]{ex});
    }
}
