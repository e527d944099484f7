/*
 * Table cell renderer that shows an icon and no text. The icon is ok.gif when the cell value
 * equals TipoJustificativa.JUSTIFICATIVA_PREENCHIDA, and the warning icon for every other value.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.resource.PadImage;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Exibe a situação de uma justificativa como ícone: preenchida ou não preenchida.
 */
public class PadTableRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    private ImageIcon preenchidaIcon = PadImage.createImageIcon("imagens/ok.gif");
    private ImageIcon naoPreenchidaIcon = PadImage.createImageIcon("imagens/avisoxp.gif");

    public PadTableRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // Passing null instead of the value leaves the cell text empty, while the superclass still
        // applies the selection and focus colours.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        // Any other value, null included, shows the warning icon.
        setIcon(TipoJustificativa.JUSTIFICATIVA_PREENCHIDA.equals(value) ? preenchidaIcon : naoPreenchidaIcon);
        return this;
    }
}
