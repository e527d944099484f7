/*
 * Shows the details of one validation message in a read-only modal dialog: file name, message
 * code, line, field and description. A caller builds the dialog, fills it through setModel and
 * then makes it visible. Because jbInit forces modal mode, setVisible(true) blocks until Fechar
 * hides and disposes the dialog, so setModel must be called first. A line or field value that is
 * null or zero is shown as a blank, disabled box.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.resource.PadImage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class PopUpUC055 extends JDialog {
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField tfNomeArquivo = new JTextField();
    private JTextField tfCodigoErro = new JTextField();
    private JTextField tfLinhaErro = new JTextField();
    private JTextField tfColuna = new JTextField();
    private JLabel jLabel1 = new JLabel();
    private JLabel Linha = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel Linha1 = new JLabel();
    private JButton btFechar = new JButton("Fechar", PadImage.createImageIcon("imagens/cancelar.gif"));
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextPane taDescErro = new JTextPane();

    /**
     * Delegates to the three-argument constructor with no owner, an empty title and modal set to
     * false. jbInit still makes the dialog modal and sets its own title.
     */
    public PopUpUC055() {
        this(null, "", false);
        this.setResizable(false);
    }
    public PopUpUC055(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        this.setResizable(false);
        try {
          jbInit();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public PopUpUC055(Frame parent) {
        this(parent, "", false);
    }
    /**
     * Places every component by absolute XYLayout coordinates in a 425 by 268 area. The file name
     * sits at y 15, the code and the line share the row at y 40, and the field is at y 65. The
     * description starts at y 90 and the Fechar button is at y 200.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout( xYLayout1 );
        this.setModal(true);
        this.setTitle( "Tela de Seleção do Erro" );
        xYLayout1.setWidth( 425 );
        xYLayout1.setHeight( 268 );
        tfNomeArquivo.setEditable( false );
        tfNomeArquivo.setBackground(Color.white);
        tfCodigoErro.setMaximumSize(new Dimension(0, 0));
        tfCodigoErro.setSize(new Dimension(100, 20));
        tfCodigoErro.setEditable( false );
        tfCodigoErro.setBackground(Color.white);
        tfLinhaErro.setEditable( false );
        tfLinhaErro.setBackground(Color.white);
        // The disabled text colour equals the white background, so any text in the field is not
        // visible while the field is disabled.
        tfColuna.setDisabledTextColor(Color.white);
        tfColuna.setEditable( false );
        tfColuna.setBackground(Color.white);
        jLabel1.setText( "Nome do Arquivo:" );
        jLabel1.setHorizontalAlignment( SwingConstants.RIGHT );
        Linha.setText( "Linha:" );
        Linha.setHorizontalAlignment( SwingConstants.RIGHT );
        jLabel3.setText( "Campo:" );
        jLabel3.setHorizontalAlignment( SwingConstants.RIGHT );
        jLabel4.setText( "Descrição do Erro:" );
        jLabel4.setHorizontalAlignment( SwingConstants.RIGHT );
        Linha1.setText( "Código do Erro:" );
        Linha1.setHorizontalAlignment( SwingConstants.RIGHT );
        btFechar.setMnemonic( 'F' );
        btFechar.addActionListener( new java.awt.event.ActionListener() {
          public void actionPerformed( ActionEvent e ) { btFecharActionPerformed( e ); }});
        taDescErro.setEditable( false );
        jScrollPane1.getViewport().add(taDescErro, null);
        this.getContentPane().add( jScrollPane1, new XYConstraints(115, 90, 285, 105) );
        this.getContentPane().add( btFechar, new XYConstraints(150, 200, 115, 30) );
        this.getContentPane().add( Linha1, new XYConstraints(5, 40, 105, 20) );
        this.getContentPane().add( jLabel4, new XYConstraints(0, 90, 110, 20) );
        this.getContentPane().add( jLabel3, new XYConstraints(10, 65, 100, 20) );
        this.getContentPane().add( Linha, new XYConstraints(225, 40, 50, 20) );
        this.getContentPane().add( jLabel1, new XYConstraints(5, 15, 105, 20) );
        this.getContentPane().add( tfColuna, new XYConstraints(115, 65, 285, 20) );
        this.getContentPane().add( tfLinhaErro, new XYConstraints(280, 40, 120, 20) );
        this.getContentPane().add( tfCodigoErro, new XYConstraints(115, 40, 100, 20) );
        this.getContentPane().add( tfNomeArquivo, new XYConstraints(115, 15, 285, 20) );
    }
    
    /**
     * Expects a non-null mensagem. The file, code and description are copied into their fields as
     * they are.
     */
    public void setModel( MensagemInstancia mensagem )
    {
    	tfNomeArquivo.setText( mensagem.getArquivo() );
        tfCodigoErro.setText( mensagem.getCodigoMensagem() );
        // A missing or zero line counts as no line. For a line of 0 the box is cleared and
        // disabled; for a line of 12 it shows "12" and is enabled.
        if ( mensagem.getLinha() == null
                || mensagem.getLinha().longValue() == 0 )
        {
            tfLinhaErro.setText( "" );
            tfLinhaErro.setEnabled( false );
        }
        else
        {
            tfLinhaErro.setText( mensagem.getLinha().toString() );
            tfLinhaErro.setEnabled( true );
        }
        // The column follows the same rule, compared through its int value.
        if ( mensagem.getColuna() == null
                || mensagem.getColuna().intValue() == 0 )
        {
            tfColuna.setText( "" );
            tfColuna.setEnabled( false );
        }
        else
        {
            tfColuna.setText( mensagem.getColuna().toString() );
            tfColuna.setEnabled( true );
        }
        taDescErro
                .setText( mensagem.getTexto() );
    }
    
    /**
     * Hides the dialog and then disposes it, which releases its native window resources.
     */
    private void btFecharActionPerformed(ActionEvent e) { 
        this.setVisible( false );
        this.dispose();
    }
}
