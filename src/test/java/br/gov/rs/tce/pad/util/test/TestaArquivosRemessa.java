/*
 * A small Swing frame that unpacks a PAD remessa file into a chosen directory. The user picks the
 * remessa file and the destination folder with two file choosers. "Processar" validates both
 * paths, stores them in _arquivoRemessa and _arquivoDestino, and only then calls
 * processaDescompactacao. That method copies and decompresses the remessa, then decrypts and
 * decompresses three inner archives in a fixed order. The constructor builds nothing, so jbInit
 * must run before the frame is shown, as main does.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;
import br.gov.rs.tce.pad.util.CompactacaoHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestaArquivosRemessa extends JFrame {
    private static final long serialVersionUID = 1L;

    protected static Log log = LogFactory.getLog(TestaArquivosRemessa.class);

    private BorderLayout borderLayout1 = new BorderLayout();

    private XYLayout xYLayout1 = new XYLayout();

    private JPanel PnlCenter = new JPanel();

    private JLabel labelInfo4 = new JLabel();

    private JButton buttonFind = new JButton();

    private JTextField textFieldPath = new JTextField();

    /**
     * Set from the path text field on each "Processar" click and read by processaDescompactacao;
     * it is always a file when decompression runs.
     */
    File _arquivoRemessa;

    /**
     * Set from the destination text field on each "Processar" click; every unpacked and decrypted
     * file is written into this directory.
     */
    File _arquivoDestino;

    private JLabel jLabel1 = new JLabel();

    private JLabel labelInfo5 = new JLabel();

    private JTextField textFieldPathDestino = new JTextField();

    private JButton buttonFindDestino = new JButton();

    private JButton btnProcessa = new JButton();

    public TestaArquivosRemessa() {
    }

    /**
     * Places every control at absolute positions inside PnlCenter through XYLayout: the
     * description at the top, the remessa row at y=50, the destination row at y=100 and the
     * process button at y=150.
     */
    public void jbInit() throws Exception {
        this.setSize(new Dimension(620, 224));
        getContentPane().setLayout(borderLayout1);
        this.setTitle(TestaArquivosRemessa.class.getSimpleName());

        PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        PnlCenter.setLayout(xYLayout1);
        PnlCenter.setSize(new Dimension(620, 270));
        PnlCenter.setMaximumSize(new Dimension(800, 600));
        labelInfo4.setText("Informe o Arquivo da Remessa"); //$NON-NLS-1$
        buttonFind.setText("Procurar");
        buttonFind.setOpaque(false);
        buttonFind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }
        });
        textFieldPath.setOpaque(false);
        jLabel1.setText("<html>Utilize este aplicativo para descompactar arquivos de remessa do sistema PAD - SIAPC. Esta aplicação deve ser utilizada apenas para análises simples dos dados.</html>");
        labelInfo5.setText("Informe Destino de Arquivos");
        textFieldPathDestino.setOpaque(false);
        buttonFindDestino.setText("Procurar");
        buttonFindDestino.setOpaque(false);
        buttonFindDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonFindDestino(e);
            }
        });
        btnProcessa.setText("Processar");
        btnProcessa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcessa_actionPerformed(e);
            }
        });
        PnlCenter.add(btnProcessa, new XYConstraints(275, 150, 90, 25));
        PnlCenter.add(buttonFindDestino, new XYConstraints(510, 100, 90, 25));
        PnlCenter.add(textFieldPathDestino, new XYConstraints(185, 100, 300, 20));
        PnlCenter.add(labelInfo5, new XYConstraints(15, 100, 165, 20));
        PnlCenter.add(jLabel1, new XYConstraints(10, 5, 590, 40));
        PnlCenter.add(textFieldPath, new XYConstraints(185, 50, 300, 20));
        PnlCenter.add(buttonFind, new XYConstraints(510, 50, 90, 25));
        PnlCenter.add(labelInfo4, new XYConstraints(15, 50, 165, 20));
        this.getContentPane().add(PnlCenter, BorderLayout.CENTER);
        // Closing the window ends the JVM, because this frame is the whole application started by
        // main.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    /**
     * Metodo estatico principal
     * 
     * @param args
     */
    public static void main(String[] args) {
        // If the system look and feel cannot be set, the stack trace is printed and the default
        // look and feel is kept.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TestaArquivosRemessa panel = new TestaArquivosRemessa();
        // A failure in jbInit is only printed, so the frame is still packed and shown with
        // whatever controls were added before the error.
        try {
            panel.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack runs after jbInit so that it resizes the frame to fit the panel that jbInit added;
        // setLocationRelativeTo(null) then centres the frame on the screen.
        panel.pack();
        panel.setLocationRelativeTo(null);
        panel.setVisible(true);
    }

    /**
     * seleciona arquivo de remessa (*.dat, *.p01, *.00) - fileFilter
     */
    private void selecionaArquivo() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Suffix matching uses endsWith, so it is case-sensitive: "x.p01" is listed but "X.P01" is
        // not. Directories are also accepted so that the user can browse into folders.
        javax.swing.filechooser.FileFilter ff = new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) {
                    String name = file.getName();
                    ok = name.endsWith(".p01") || name.endsWith(".dat") || name.endsWith(".00"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
                }
                if (!ok) {
                    ok = file.isDirectory();
                }
                return ok;
            }

            @Override
            public String getDescription() {
                return "Arquivo de remesssa (*.dat, *.p01, *.00)"; //$NON-NLS-1$
            }
        };

        fc.setFileFilter(ff);
        // The text field changes only when the user approves a choice; cancelling keeps the
        // previous path.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            textFieldPath.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    /**
     * implementa descompactacao do arquivo
     */
    private void processaDescompactacao() {
        // Only used in the start and end log messages.
        File f = new File(_arquivoDestino + File.separator + "consolida_remessa.dat");
        log.info(">> processaDescompactacao: Descompactacao iniciada: " + f.getAbsolutePath());

        CompactacaoHelper compacta = new CompactacaoHelper();

        // The parent directory of the chosen remessa file, used as the copy target.
        File fremessa = new File(_arquivoRemessa.getParent() + File.separator);
        log.info("copiar de: " + _arquivoRemessa + " ; para: " + fremessa);
        // NotificaEventos ignores every change event, so this copy reports no progress.
        compacta.copiaArquivoCompactadoTeste(_arquivoRemessa, fremessa, new NotificaEventos());
        // Expands the remessa into the destination directory. This must come first, because the
        // three blocks below read the .crp files that it is expected to produce there.
        compacta.descompacta(_arquivoRemessa, _arquivoDestino);

        File f2 = null;

        // Each block decrypts one .crp file into a sibling archive and then expands that archive
        // into the destination. Each block catches only FileNotFoundException, so if one file is
        // missing the failure is logged and the next block still runs.
        try {
            f2 = new File(_arquivoDestino.getPath() + File.separator + "dados.crp");
            log.info("ARQUIVO_REMESSA_TXT_CRIPTO: " + f2.getPath() + " = " + f2.exists());
            CriptografiaControle.descriptografa(f2, new File(_arquivoDestino.getPath() + File.separator + "dados.dat"),
                    "CHAVE_CRIPTOGRAFIA");
            compacta.descompacta(new File(_arquivoDestino.getPath() + File.separator + "dados.dat"), _arquivoDestino);
        } catch (FileNotFoundException e) {
            log.warn("arquivo não encontrado: " + e);
            log.debug("arquivo não encontrado: " + e, e);
        }

        try {
            f2 = new File(_arquivoDestino.getPath() + File.separator + "remessa.crp");
            log.info("ARQUIVO_REMESSA_XML_CRIPTO: " + f2.getPath() + " = " + f2.exists());
            CriptografiaControle.descriptografa(f2, new File(_arquivoDestino.getPath() + File.separator + "remessa.zip"),
                    "CHAVE_CRIPTOGRAFIA");
            compacta.descompacta(new File(_arquivoDestino.getPath() + File.separator + "remessa.zip"), _arquivoDestino);
        } catch (FileNotFoundException e) {
            // Unlike the other two blocks, a missing remessa.crp is only printed to the console
            // and not logged.
            e.printStackTrace();
        }

        try {
            f2 = new File(_arquivoDestino.getPath() + File.separator + "relat.crp");
            log.info("ARQUIVO_RELATORIO_CRIPTO: " + f2.getPath() + " = " + f2.exists());
            CriptografiaControle.descriptografa(f2, new File(_arquivoDestino.getPath() + File.separator + "relat.zip"),
                    "CHAVE_CRIPTOGRAFIA");
            compacta.descompacta(new File(_arquivoDestino.getPath() + File.separator + "relat.zip"), _arquivoDestino);
        } catch (FileNotFoundException e) {
            // A missing relat.crp is logged at info level and treated as an absent report archive.
            log.info("Arquivo criptografado para relatorios PDF (relat.crp) não existente: " + e);
            log.debug("Arquivo criptografado para relatorios PDF (relat.crp) não existente: " + e, e);
        }

        log.info(">> processaDescompactacao: Descompactacao finalizada: " + f.getAbsolutePath());
        // The success dialog appears whenever the method reaches this point, including when some
        // .crp files were not found.
        JOptionPane.showMessageDialog(this, "Arquivo recuperado com Sucesso", "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Limits the chooser to directories, which matches the check in btnProcessa_actionPerformed
     * that the destination must be an existing directory.
     */
    private void buttonFindDestino(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            textFieldPathDestino.setText(fc.getSelectedFile().getAbsolutePath());
        }

    }

    private void btnProcessa_actionPerformed(ActionEvent e) {
        // Both paths are checked before this flag is tested, so when both are invalid the user
        // sees both messages and nothing is processed.
        boolean error = false;
        // validacao target
        _arquivoRemessa = new File(textFieldPath.getText());
        // The remessa must exist and must not be a directory; an empty text field gives a relative
        // path that normally does not exist, so it is rejected here.
        if ((!_arquivoRemessa.exists()) || (_arquivoRemessa.isDirectory())) {
            log.warn("Erro _arquivoRemessa: " + _arquivoRemessa);
            JOptionPane.showMessageDialog(this, "Arquivo de Remessa não encontrado (ou é diretório)", "Informação",
                    JOptionPane.INFORMATION_MESSAGE);
            error = true;
        }
        _arquivoDestino = new File(textFieldPathDestino.getText());
        // The destination must already exist and be a directory; it is not created.
        if ((!_arquivoDestino.exists()) || (!_arquivoDestino.isDirectory())) {
            log.warn("Erro _arquivoDestino: " + _arquivoDestino);
            JOptionPane.showMessageDialog(this, "Arquivo Destino não encontrado (ou não é diretório)", "Informação",
                    JOptionPane.INFORMATION_MESSAGE);
            error = true;
        }
        if (!error) {
            processaDescompactacao();
        }
    }

    /**
     * A no-op listener passed to the copy step so that it has a ChangeListener to call; its events
     * are discarded.
     */
    class NotificaEventos implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
        }
    }
}
