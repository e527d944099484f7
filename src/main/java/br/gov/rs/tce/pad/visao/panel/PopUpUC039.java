/*
 * Shows a modal list of contadores, drawn by ContadoresListRenderer, and lets the user pick one
 * and close the dialog with OK. A selection listener copies each change into the selecionado
 * field. The first entry is selected while the dialog is built, so a non-empty list always yields
 * a choice. Because jbInit makes the dialog modal, setVisible(true) blocks until OK hides and
 * disposes it, and the caller then reads the result through getContadorSelecionado.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.util.ContadoresListRenderer;

import https.wsresponsaveis_tce_rs_gov.ContadorWSPojo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class PopUpUC039 extends JDialog {
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lbSelecione = new JLabel();
    private JButton btOk = new JButton("OK", PadImage.createImageIcon("imagens/ok.gif"));
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JList lstContadores;
    /**
     * Holds the last value chosen in the list. It stays null for an empty list, because JList
     * ignores a request to select index 0 when it has no entries.
     */
    private ContadorWSPojo selecionado;

    /**
     * The modal flag and title given here are overridden in jbInit, which forces modal mode and
     * sets a fixed title, so every instance ends up modal.
     */
    public PopUpUC039(Frame parent, String title, boolean modal, List<ContadorWSPojo> contadores) {
        super(parent, title, modal);
        this.setResizable(false);
        try {
          jbInit(contadores);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    public PopUpUC039(Frame parent, List<ContadorWSPojo> contadores) {
        this(parent, "", false, contadores);
    }
    
    /**
     * Copies the list into a typed array for the JList constructor, casting each element. An empty
     * list gives a zero-length array.
     */
    private ContadorWSPojo[] extraiArrayContadores(List<ContadorWSPojo> contadores) {
    	Object[] objArray = contadores.toArray();
    	ContadorWSPojo[] cnt = new ContadorWSPojo[objArray.length];
    	for (int i = 0; i < objArray.length; i++) {
    		cnt[i] = (ContadorWSPojo)objArray[i];
    	}
    	return cnt;
    }

    private void jbInit(List<ContadorWSPojo> contadores) throws Exception {
    	ContadorWSPojo[] cnt = extraiArrayContadores(contadores);
    	
    	lstContadores = new JList(cnt);
    	lstContadores.setCellRenderer(new ContadoresListRenderer());
        this.getContentPane().setLayout( xYLayout1 );
        this.setModal(true);
        this.setTitle( "Tela de Seleção do Contador" );
        xYLayout1.setWidth( 425 );
        xYLayout1.setHeight( 235 );
        lbSelecione.setText( "Selecione um contador:" );
        lbSelecione.setHorizontalAlignment( SwingConstants.RIGHT );
        btOk.setMnemonic( 'K' );
        btOk.setText( "OK" );
        btOk.addActionListener( new java.awt.event.ActionListener() {
          public void actionPerformed( ActionEvent e ) { btOkActionPerformed( e ); }});
        jScrollPane1.getViewport().add(lstContadores, null);
        this.getContentPane().add( jScrollPane1, new XYConstraints(10, 30, 400, 165) );
        this.getContentPane().add( btOk, new XYConstraints( 150, 200, 115, 30 ) );
        this.getContentPane().add( lbSelecione, new XYConstraints( 5, 5, 120, 20 ) );
        
        // Registered before the preselection below, so that selecting index 0 already fills
        // selecionado.
        lstContadores.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selecionado = (ContadorWSPojo)lstContadores.getSelectedValue();
			}
		});
        lstContadores.setSelectedIndex(0);
    }

    /**
     * Only hides and disposes the dialog; the chosen value stays readable through
     * getContadorSelecionado afterwards.
     */
    private void btOkActionPerformed( ActionEvent e ) {
        this.setVisible( false );
        this.dispose();
    }
    
    public ContadorWSPojo getContadorSelecionado() {
    	return selecionado;
    }
}
