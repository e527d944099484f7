/*
 * Builds and prints a label for a recorded medium. The constructor reads the Remessa and the
 * ServicoPAD application module from the binding context. It then fills a white, bordered panel
 * with one text line per item: the program name, the entity name, CNPJ, exercise year and period,
 * medium and recording type, and volume number out of the total. The Imprimir button prints that
 * same panel as a single page. Fechar disposes the dialog.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;

/**
 * Etiqueta da midia em que a remessa foi gravada: entidade, CNPJ, exercicio e periodo, tipo de
 * midia e de gravacao e o volume. Pode ser impressa.
 */
public class DialogEtiqueta extends JDialog {

    /**
     * Zero rows with one column makes the grid grow one row per adicionaLinha call, and every line
     * gets the same height.
     */
    private JPanel pnlEtiqueta = new JPanel(new GridLayout(0, 1));
    private JPanel pnlRodape = new JPanel();
    private JButton btImprimir = new JButton("Imprimir");
    private JButton btFechar = new JButton("Fechar", PadImage.createImageIcon("imagens/cancelar.gif"));

    /**
     * @param midia tipo de midia (ex.: CD)
     * @param tipo tipo da gravacao (ex.: ORIGINAL, BACKUP)
     * @param volume numero deste volume
     * @param totalVolumes total de volumes da gravacao
     */
    public DialogEtiqueta(Frame owner, String title, boolean modal, BindingContext binding, String midia,
                          String tipo, String volume, String totalVolumes) {
        // The dialog is built before it is placed, so positioning uses its final size.
        super(owner, title, modal);
        try {
            // A failure while building is only printed, so the dialog can still appear with some
            // lines missing.
            jbInit(binding, midia, tipo, volume, totalVolumes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setLocationRelativeTo runs after jbInit has set the size, so the centring uses the final
        // 430 by 260 dimensions.
        this.setLocationRelativeTo(owner);
    }

    private void jbInit(BindingContext binding, String midia, String tipo, String volume,
                        String totalVolumes) throws Exception {
        // The remessa supplies CNPJ, year and period, and the service module supplies the entity
        // name.
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
        this.setResizable(false);
        // The size is fixed and resizing is off, because printing copies the panel at its
        // on-screen size.
        this.setSize(new Dimension(430, 260));
        this.getContentPane().setLayout(new BorderLayout());
        pnlEtiqueta.setBackground(Color.white);
        pnlEtiqueta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
                                                                 BorderFactory.createEmptyBorder(5, 10, 5, 10)));
        // Lines appear in the order they are added; lines passed true are drawn bold.
        adicionaLinha("PAD - Programa Autenticador de Dados", true);
        // The entity name comes from the service for this remessa and is not stored on the Remessa
        // itself.
        adicionaLinha(ser.getNomeEntidade(remessa), true);
        adicionaLinha("CNPJ: " + remessa.getCnpjEntidade(), false);
        adicionaLinha("Exerc\u00edcio: " + remessa.getAnoExercicio() + "    Per\u00edodo: " +
                      remessa.getPeriodoInformacoes(), false);
        // For example, midia "CD" and tipo "ORIGINAL" give the bold line "CD - ORIGINAL".
        adicionaLinha(midia + " - " + tipo, true);
        // For example, volume "1" and totalVolumes "2" give "Volume 1 de 2".
        adicionaLinha("Volume " + volume + " de " + totalVolumes, false);
        btImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) { imprime(); }});
        btFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) { dispose(); }});
        pnlRodape.add(btImprimir, null);
        pnlRodape.add(btFechar, null);
        this.getContentPane().add(pnlEtiqueta, BorderLayout.CENTER);
        this.getContentPane().add(pnlRodape, BorderLayout.SOUTH);
    }

    private void adicionaLinha(String texto, boolean destaque) {
        JLabel linha = new JLabel(texto);
        linha.setFont(new Font("Tahoma", destaque ? Font.BOLD : Font.PLAIN, 12));
        pnlEtiqueta.add(linha);
    }

    /**
     * Imprime a etiqueta, no tamanho da tela, no canto da pagina.
     */
    private void imprime() {
        // A new job is taken on each click, so every print starts from a fresh dialog.
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int pagina) {
                // Only page index 0 exists; returning NO_SUCH_PAGE for any later index makes the
                // job print a single page.
                if (pagina > 0) {
                    return NO_SUCH_PAGE;
                }
                ((Graphics2D)g).translate(pf.getImageableX(), pf.getImageableY());
                // printAll paints the panel and its labels at screen pixel size, so the printout
                // keeps the on-screen dimensions.
                pnlEtiqueta.printAll(g);
                return PAGE_EXISTS;
            }
        });
        // printDialog returns false when the user cancels, and then nothing is sent to the
        // printer.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                // A printer failure is shown to the user as a warning, and the dialog stays open.
                JOptionPane.showMessageDialog(this, "N\u00e3o foi poss\u00edvel imprimir a etiqueta: " + e.getMessage(),
                                              "Aten\u00e7\u00e3o", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
