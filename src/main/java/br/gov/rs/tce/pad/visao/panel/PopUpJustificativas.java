/*
 * Modal dialog that collects a free-text justification of at most 4000 characters, optionally
 * preceded by an information message and a bold question banner. Callers prefill with
 * setJustificativa, optionally set a message and question, then call show, which blocks because
 * the dialog is modal. After it returns they read isSalvaJustificativa and getJustificativa. Only
 * the "Salvar e Fechar" button copies the text and raises the flag. Closing the window any other
 * way leaves the flag as it was, which is false after setJustificativa.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;

public class PopUpJustificativas  extends JDialog {

    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanelPergunta = new JPanel();
    private JPanel jPanel1 = new JPanel();
    private BorderLayout jPanel1BorderLayout = new BorderLayout();
    private JPanel jPanel2 = new JPanel();
    private JButton btnSalvarFechar = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextPane txtPnlJustificativa = new JTextPane();
    /**
     * Holds the text captured by the last save. It keeps that value if the dialog is later closed
     * without saving.
     */
    private String justificativa = "";
    /**
     * Set true only by the save button and reset to false by setJustificativa. It tells the caller
     * whether the returned text was confirmed.
     */
    private boolean salvaJustificativa;
    
    /**
     * Shown in an information box before the dialog appears, but only when it is non-null and
     * non-empty.
     */
    private String mensagem = "";

    public PopUpJustificativas(Frame parent) {
        super(parent, "Justificativa", true);
        
        // Layout failures are printed rather than propagated, so the constructor always returns a
        // dialog, possibly incompletely built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(420,310));
        this.setMinimumSize(new Dimension(420,310));
        this.getContentPane().setLayout(borderLayout1);
        this.setTitle("Justifica Alterações da Planilha Selecionada");
        jPanel1.setLayout(jPanel1BorderLayout);
        btnSalvarFechar.setText("Salvar e Fechar");
        btnSalvarFechar.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                btnSalvarFechar_actionPerformed(e);
        }
        });
        jScrollPane1.getViewport().add(txtPnlJustificativa, null);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        // The rigid areas add a 10-pixel margin above and to both sides of the scroll pane.
        jPanel1.add(Box.createRigidArea(new Dimension(0,10)), BorderLayout.NORTH);
        jPanel1.add(Box.createRigidArea(new Dimension(10,0)), BorderLayout.LINE_START);
        jPanel1.add(Box.createRigidArea(new Dimension(10,0)), BorderLayout.LINE_END);
        jPanelPergunta.setBackground(Color.LIGHT_GRAY);
        // The question banner stays hidden until setPergunta fills it.
        jPanelPergunta.setVisible(false);
        this.getContentPane().add(jPanelPergunta, BorderLayout.NORTH);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(btnSalvarFechar, null);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // A null reference centres the dialog on the screen rather than on the parent frame.
        this.setLocationRelativeTo(null);
        preparaTamanhoCampos();
    }
    
    public static void main(String[] args) {

        PopUpJustificativas p = new PopUpJustificativas(null);
        p.setPergunta("o que é isso? o que é isso? o que é isso? o que é isso?\n o que é isso? o que é isso? o que é isso? o que é isso?");
        p.show();
        
    }

    private void btnSalvarFechar_actionPerformed(ActionEvent e) {
        
        // Selecting everything lets getSelectedText return the whole content. It returns null when
        // the pane is empty, which is mapped to "".
        this.txtPnlJustificativa.selectAll();
        
        if(this.txtPnlJustificativa.getSelectedText() != null){
            justificativa = this.txtPnlJustificativa.getSelectedText();
        }else{
            justificativa = "";
        }
        // Clearing the pane after capture leaves it empty if the same dialog is shown again.
        this.txtPnlJustificativa.setText("");
        salvaJustificativa = true;
        this.dispose();
        
    }

    public String getJustificativa() {
        return justificativa;
    }
    
    /**
     * Loads the text for editing and clears the saved flag, so a later close without pressing the
     * button reports no save.
     */
    public void setJustificativa(String texto) {
        txtPnlJustificativa.setText(texto);
        salvaJustificativa = false;
    }
    
    private void preparaTamanhoCampos(){
        // The filter is attached to the pane's document, so typed and pasted text passes through
        // it.
        final int MAX_CHARACTERS_JUSTIFICATIVA = 4000;
        
        ((AbstractDocument)this.txtPnlJustificativa.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_JUSTIFICATIVA));
    }

    public boolean isSalvaJustificativa() {
        return salvaJustificativa;
    }
    
    public void mostraMensagem(){
        JOptionPane.showMessageDialog( this, mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);                                         
    }
    
    public void setMensagem(String msg){
        mensagem = msg;
    }

    /**
     * The message box is modal as well, so the justification dialog appears only after it is
     * dismissed.
     */
    public void show() {
        if (mensagem != null && !"".equals(mensagem) ){
            mostraMensagem();
        }
        super.show();
    }

    /**
     * Each call replaces the previous banner content. The row count is length/40: a 120-character
     * question gives 3 rows, and anything under 40 characters gives 0. Fixing 44 columns with line
     * wrap lets longer text flow, and the dialog height is raised to 400 to make room.
     */
    void setPergunta(String pergunta) {
        jPanelPergunta.removeAll();
        jPanelPergunta.setVisible(true);
        JTextArea ta = new JTextArea();
        ta.setBackground(Color.LIGHT_GRAY);
        ta.setEditable(false);
        ta.setColumns(44);
        ta.setRows(pergunta.length()/40);
        ta.setText(pergunta);
        ta.setLineWrap(true);
        Font font = ta.getFont();
        Font newFont = new Font(font.getName(), font.BOLD, font.getSize());
        ta.setFont(newFont);
        jPanelPergunta.add(ta);
        this.setSize(new Dimension(this.getWidth(),400));
    }
}
