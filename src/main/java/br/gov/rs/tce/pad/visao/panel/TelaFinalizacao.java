/*
 * Shows the wizard's closing screen: a fixed success message and, once preparaTela runs, a
 * link-styled label that opens the reports and receipts page in the system browser. The static
 * cdOrgao and anoExercicio are set through the static setters and read only when the link is
 * clicked. At that point they are appended as query parameters to the base URL loaded from the
 * recibos.url property. preparaTela disables the wizard's forward button and enables back, and
 * finalizaTela turns forward back on.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaFinalizacao extends JPanel implements PadModelo {

    private JPanel panelCentro;

    private JLabel lbTexto1 = new JLabel();
    private JLabel lbLinkRecibos = new JLabel();

    private XYLayout xYLayout1 = new XYLayout();

    private XYLayout xYLayoutLinkRecibos = new XYLayout();

    /**
     * Key looked up through PropertiesUtil on every click to get the base address of the receipts
     * page.
     */
    public static final String PROP_URL_RECIBOS = "recibos.url";
    
    /**
     * Static, so shared by all instances; the click handler reads their values at click time, not
     * when the link was built.
     */
    private static Integer cdOrgao;
    private static Integer anoExercicio;
    private static String escolhido;

    public TelaFinalizacao() {
        super(new BorderLayout());
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Absolute layout: XYConstraints take x, y, width and height, so the message sits at (90, 100)
     * in a 280 by 20 box inside the 394 by 364 area.
     */
    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setLayout(xYLayout1);

        lbTexto1.setText("O procedimento foi concluído com sucesso!");
        lbTexto1.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbTexto1.setPreferredSize(new Dimension(280, 20));

        xYLayout1.setWidth(394);
        xYLayout1.setHeight(364);
        this.add(lbTexto1, new XYConstraints(90, 100, 280, 20));
    }


    /**
     * Existing mouse listeners are removed first so that calling this again does not stack
     * handlers, and one click opens one browser page. Example: cdOrgao 7 and anoExercicio 9 give
     * base?cdOrgao=7&ano=9.
     */
    private void goWebsiteRecibos(JLabel link){
        link.setText("<html><a href=\"\">Clique aqui</a> para acessar página de Relatórios e Recibos de Envio</html>");
        link.setCursor(new Cursor(Cursor.HAND_CURSOR));
        MouseListener[] ms = link.getMouseListeners();
        for (MouseListener l : ms)
           link.removeMouseListener(l);
        
           link.addMouseListener(new MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
           String urlRecibos = PropertiesUtil.carregaProperty(PROP_URL_RECIBOS);
           try {
               Desktop.getDesktop().browse(new URI(urlRecibos+"?cdOrgao="+cdOrgao+"&ano="+anoExercicio));
                          }
           catch (Exception ex) {
               // A malformed URI or a platform without desktop browsing only produces a log line;
               // the screen itself is unchanged.
               System.err.println("goWebsiteRecibos: Exception: "+ex);
               ex.printStackTrace();
           }
           }
           });
    }
    

    public void preparaTela() {
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.habilitaBotaoAvancar(false);
        control.repaintAvancar();
        control.habilitaBotaoVoltar(true);
        control.repaintVoltar();


        lbLinkRecibos.setLayout(xYLayoutLinkRecibos);
        goWebsiteRecibos(lbLinkRecibos);      
        lbLinkRecibos.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbLinkRecibos.setPreferredSize(new Dimension(500, 20));
        xYLayoutLinkRecibos.setWidth(500);
        xYLayoutLinkRecibos.setHeight(364);
        
        // Placed at (20, 130), just below the success message, whose 20-pixel box ends at y 120.
        this.add(lbLinkRecibos, new XYConstraints(20, 130, 500, 20));
    }

    public void setBindingContext(BindingContext bindCtx) {
    }

    public final void finalizaTela() {
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.habilitaBotaoAvancar(true);
        control.repaintAvancar();
    }

    public boolean validaTela() {
        return true;
    }

    public static Integer getCdOrgao() {
        return cdOrgao;
    }

    public static void setCdOrgao(Integer cdOrgao) {
        System.out.println("TelaFinalizacao: setCdOrgao: "+cdOrgao);
        TelaFinalizacao.cdOrgao = cdOrgao;
    }

    public static Integer getAnoExercicio() {
        return anoExercicio;
    }

    public static void setAnoExercicio(Integer anoExercicio) {
        TelaFinalizacao.anoExercicio = anoExercicio;
    }

    public static String getEscolhido() {
        return escolhido;
    }

    public static void setEscolhido(String isEscolhido) {
      escolhido = isEscolhido;
    }
}
