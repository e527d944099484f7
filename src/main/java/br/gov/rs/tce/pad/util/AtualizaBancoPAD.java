/*
 * Lets the user pick an update file, decrypts it to a temporary file and unpacks the result into a
 * new temporary directory, reporting the outcome in dialogs. jbInit builds and wires every
 * component; main calls it once before packing and showing the frame, and setBindingContext calls
 * it once when the ADF binding is first set up. The selected file lives in _arquivoRemessa:
 * selecionaArquivo sets it, btnProcessa_actionPerformed checks it, and processaDescompactacao
 * reads it. Decryption goes through CriptografiaControle and unpacking through CompactacaoHelper,
 * in that order.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class AtualizaBancoPAD extends JFrame implements JUPanel {
    /**
     * Starts as an unattached binding; setBindingContext replaces it with the object returned by
     * setup, and getPanelBinding returns whichever is current.
     */
    JUPanelBinding panelBinding = new JUPanelBinding("AtualizaBancoPADUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel PnlNort = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel PnlCenter = new JPanel();
    private JLabel labelInfo4 = new JLabel();
    private JButton buttonFind = new JButton();
    private JTextField textFieldPath = new JTextField();
    /**
     * Null until the user approves a file in the chooser, and only selecionaArquivo assigns it, so
     * processing always uses the last approved file.
     */
    File _arquivoRemessa;
    private JLabel jLabel1 = new JLabel();
    private JLabel labelInfo5 = new JLabel();
    private JButton btnProcessa = new JButton();
    private JRadioButton jRadioButton1 = new JRadioButton();
    private JRadioButton jRadioButton2 = new JRadioButton();
    private JButton btnProcessa1 = new JButton();

    /**
     * Places components at fixed XY positions and adds action listeners. Each call adds another
     * listener to each button, so it must run only once per frame.
     */
    public void jbInit() throws Exception {
        // When started from main, pack() later recomputes the frame size from preferred sizes, so
        // this size does not last.
        this.setSize(new Dimension(620, 235));
        this.getContentPane().setLayout(borderLayout1);
        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        PnlCenter.setMaximumSize(new Dimension(800, 600));
        this.setTitle("Programa de Atualização de Dados PAD - SIAPC");
        labelInfo4.setText("Informe a forma de atualização:");
        buttonFind.setText("Procurar");
        buttonFind.setOpaque(false);
        // Procurar opens the file chooser.
        buttonFind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }
        });
        textFieldPath.setOpaque(false);
        jLabel1.setText("<html>Utilize este aplicativo para atualizar o banco de dados " +
                " do sistema PAD - SIAPC. </html>");
        btnProcessa.setText("Fechar");
        // The button labelled Fechar only disposes the frame; it processes nothing.
        btnProcessa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        jRadioButton1.setText("Arquivo");
        jRadioButton1.setActionCommand("Arquivo");
        jRadioButton2.setText("Internet");
        btnProcessa1.setText("Processar");
        // The button labelled Processar validates the chosen file before any processing.
        btnProcessa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcessa_actionPerformed(e);
            }
        });
        // XYConstraints are x, y, width, height inside PnlCenter; for example, the path field
        // spans x 95 to 455 and Procurar starts at 475, leaving a 20 px gap.
        PnlCenter.add(btnProcessa1, new XYConstraints(305, 150, 90, 25));
        PnlCenter.add(jRadioButton2, new XYConstraints(25, 70, 93, 23));
        PnlCenter.add(jRadioButton1, new XYConstraints(25, 105, 65, 25));
        PnlCenter.add(btnProcessa, new XYConstraints(185, 150, 90, 25));
        PnlCenter.add(labelInfo5, new XYConstraints(15, 100, 165, 20));
        PnlCenter.add(jLabel1, new XYConstraints(10, 5, 590, 40));
        PnlCenter.add(textFieldPath, new XYConstraints(95, 105, 360, 20));
        PnlCenter.add(buttonFind, new XYConstraints(475, 105, 90, 25));
        PnlCenter.add(labelInfo4, new XYConstraints(15, 50, 335, 20));
        this.getContentPane().add(PnlCenter, "Center");
    }

    public static void main(String[] args) {

        /**
         * Tenta selecionar o Look and Feel nativo
         */
        try {
            // If the native look and feel cannot be set, the stack trace is printed and the
            // default look and feel is used.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        AtualizaBancoPAD panel = new AtualizaBancoPAD();
        try {
            // A failing jbInit is only printed, so the frame is still packed and shown, possibly
            // only partly built.
            panel.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack sizes the frame to its components' preferred sizes; setLocationRelativeTo(null)
        // centres it on the screen.
        panel.pack();
        panel.setLocationRelativeTo(null);
        panel.show();
    }

    /**
     * On cancel, both _arquivoRemessa and the path field keep their previous values.
     */
    private void selecionaArquivo() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter ff = new FileFilter() {

            // Accepts names ending exactly in ".scr", with case significant, so "x.SCR" is hidden.
            // Directories are also accepted so the user can navigate into them.
            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) {
                    String name = file.getName();
                    ok = name.endsWith(".scr");
                }
                if (!ok) {
                    ok = file.isDirectory();
                }
                return ok;
            }

            public String getDescription() {
                return "Arquivo de atualizacao (*.scr)";
            }

        };
        fc.setFileFilter(ff);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The path field only displays the choice. Its text is never read back, so typing in
            // it does not change the file that gets processed.
            _arquivoRemessa = fc.getSelectedFile();
            textFieldPath.setText(_arquivoRemessa.getAbsolutePath());
        }
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    /**
     * Decryption must finish before unpacking, because descompacta reads the decrypted temp file.
     * An IOException from either step shows an error dialog and returns early. The success dialog
     * appears only if both steps return normally; unchecked exceptions propagate to the caller.
     */
    private void processaDescompactacao() {
        CompactacaoHelper compacta = new CompactacaoHelper();
        File dados = null;
        try {
            File file = _arquivoRemessa;
            // The temporary file and folder are created in the system temp directory and are not
            // deleted here; they hold the intermediate and final output.
            File temp = File.createTempFile("SIAPC", "scr");
            file = _arquivoRemessa;
            // Each run creates a new directory with the prefix "Dados".
            dados = Files.createTempDirectory("Dados").toFile();
            // Writes the decrypted contents of the selected file into temp.
            CriptografiaControle.descriptografa(_arquivoRemessa, temp, "<encryption-key>");
            // Unpacks the decrypted temp file into the dados directory.
            compacta.descompacta(temp, dados);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                                          "Não foi possível atualizar os dados devido ao seguinte erro: " +
                                          e.getMessage(), "Erro",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                                          "Não foi possível atualizar os dados devido ao seguinte erro: " +
                                          e.getMessage(), "Erro",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this, "Arquivo recuperado com Sucesso",
                                      "Informação",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A null file and a file that no longer exists show the same message. Processing runs only
     * when neither case applies.
     */
    private void btnProcessa_actionPerformed(ActionEvent e) {
        boolean error = false;
        if (_arquivoRemessa == null) {
            JOptionPane.showMessageDialog(this,
                                          "Arquivo com atualização do banco não encontrado",
                                          "Informação",
                                          JOptionPane.INFORMATION_MESSAGE);
            error = true;
        } else if (!_arquivoRemessa.exists()) {
            JOptionPane.showMessageDialog(this,
                                          "Arquivo com atualização do banco não encontrado",
                                          "Informação",
                                          JOptionPane.INFORMATION_MESSAGE);
            error = true;
        }
        if (!error) {
            processaDescompactacao();
        }
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Does its work only while the binding has no panel, so later calls do nothing and jbInit runs
     * once.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            //  Create panel binding, passing in BindingContext
            //  and this panel
            panelBinding = panelBinding.setup(bindCtx, this);
            // setup returns the binding attached to this panel, which replaces the field before
            // the refresh.
            panelBinding.refreshControl();
            /**
             * Layout the panel typically called after setup
             */
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // An exception from jbInit is reported through the binding instead of being thrown
                // to the caller.
                panelBinding.reportException(ex);
            }
        }
    }
}
