/*
 * List renderer that shows each ContadorWSPojo as its name followed by its CRC number.
 */
package br.gov.rs.tce.pad.visao.util;

import https.wsresponsaveis_tce_rs_gov.ContadorWSPojo;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Mostra cada contador da lista pelo nome e pelo número do CRC.
 */
public class ContadoresListRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        Object texto = value;
        // Any other value, including null, goes to the default renderer unchanged.
        if (value instanceof ContadorWSPojo) {
            ContadorWSPojo contador = (ContadorWSPojo) value;
            texto = contador.getNome() + " - CRC: " + contador.getCrc();
        }
        return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
    }
}
