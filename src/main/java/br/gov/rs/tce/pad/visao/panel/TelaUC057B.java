/*
 * Shows one yes/no confirmation question, with the main remessa's exercise year put into its text,
 * and preselects the answer already stored for question 54 in respostas_remessas.
 * setBindingContext must run first: it sets up the panel binding and then builds the components
 * through jbInit. preparaTela then clears both radio buttons, rewrites the question text and
 * reloads the stored answer into the button pair. validaTela accepts the screen only when one of
 * the two buttons is selected. getRespostaPergunta turns that selection into "S", "N" or null.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC057B extends JPanel implements JUPanel, PadModelo {

    /**
     * The words "exercício atual" act as a placeholder that preparaTela replaces with the exercise
     * year through replaceAll; for year 2015 the sentence becomes "... no exercício de 2015 é
     * zero." The placeholder has no regex metacharacters, so replaceAll matches it literally.
     */
    public static final String TXT_PER_54 = "O total da remuneração de Vereadores no exercício de exercício atual é zero.\n " +
                                                "Você confirma?";

    /**
     * Created with the UI model name only; setBindingContext replaces it with the object returned
     * by setup.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC057BUIModel");
    private JTextPane txtPanePerg01 = new JTextPane();
    private JRadioButton radio54N = new JRadioButton();
    private JRadioButton radio54S = new JRadioButton();
    /**
     * Holds both radio buttons so that selecting one deselects the other.
     */
    private ButtonGroup grupo54 = new ButtonGroup();

    /**
     * Standalone test harness: startTestFrame returns the BindingContext that setBindingContext
     * needs in order to build the panel, and a look-and-feel failure is only printed.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC057B panel = new TelaUC057B();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    /**
     * Metodo para inicializar o modulo.
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        //Para o correto posicionamento dos componentes na tela
        this.setLayout(null);

        // Fixed 620x320 size, since the null layout places every component by absolute bounds.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        // The text pane is read-only, unfocusable and painted with the system control colour, so
        // it acts as a multi-line label for the question.
        txtPanePerg01.setBounds(new Rectangle(5, 20, 610, 40));
        txtPanePerg01.setEditable(false);
        txtPanePerg01.setFocusable(false);
        txtPanePerg01.setBackground(SystemColor.control);
        txtPanePerg01.setFont(new Font("Tahoma", Font.BOLD, 11));
        radio54N.setText("Não");
        radio54N.setBounds(new Rectangle(265, 55, 53, 25));
        radio54S.setText("Sim");
        // "Sim" sits at x=215, to the left of "Não" at x=265; each button is 53 wide.
        radio54S.setBounds(new Rectangle(215, 55, 53, 25));
        this.add(radio54S, null);
        this.add(radio54N, null);
        grupo54.add(radio54S);
        grupo54.add(radio54N);
        this.add(txtPanePerg01, null);


    }

    /**
     * Metodo para pegar o panel binding referencia
     * @see JUPanel#getPanelBinding()
     */
    @Override
    public JUPanelBinding getPanelBinding() {
    
        
        
        return panelBinding;
    }

    /**
     *
     * @param bindCtx
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        // Counterpart of registerProjectGlobalVariables; it detaches this panel binding as the
        // navigation-bar interface of the given context.
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     *
     * @param bindCtx
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        // Registers this panel binding as the navigation-bar interface of the context;
        // setBindingContext calls it once, right after setup.
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Metodo que prepara a tela antes de ser exibida.
     * @see PadModelo#preparaTela()
     */
    @Override
    public void preparaTela() {
        // habilita os campos do formulario
        habilitaCampos();
        //Altera a pergunta 54 com o ano de exercicio vigente
        BindingContext binding = panelBinding.getBindingContext();
        // The data control's provider is cast to ServicoPADImpl, which supplies the main remessa
        // and creates the query below.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        Remessa remessa = ser.getRemessaPrincipal();
        txtPanePerg01.setText(TXT_PER_54.replaceAll("exercício atual",
                                                    Integer.toString(remessa.getAnoExercicio())));
        //Preenche os dados
        ViewObject vo = null;
        try {
            // Builds a temporary view object; the where clause then narrows it to the remessa's
            // code, its entity and question 54, with the values concatenated into the SQL text.
            vo = ser.createViewObjectFromQueryStmt("RespostasRemessaView","Select * from respostas_remessas ");
            vo.setWhereClause("CD_REMESSA = " + remessa.getCdRemessa()+
                                          " and CD_ENTIDADE = " + remessa.getCdEntidade()+
                                          " and CD_PERGUNTA IN(54)");
            vo.executeQuery();

            // next() runs before each getCurrentRow, so the first pass moves onto the first row
            // and the loop visits getRowCount rows.
            int numLinhas = vo.getRowCount();
            for (int i = 0; i < numLinhas; i++) {
                vo.next();
                Row row1 = vo.getCurrentRow();
                if (row1 != null) {
                    // CD_PERGUNTA comes back as BigDecimal and is narrowed to int for the switch.
                    Integer codPergunta = ((BigDecimal)row1.getAttribute("CD_PERGUNTA")).intValue();
                    String resp = (String)row1.getAttribute("RESPOSTA");
                    //Seleciona o item correto
                    switch (codPergunta) {
                    case 54:
                        // Any answer other than "S" selects "Não"; a null RESPOSTA throws here and
                        // lands in the catch below, leaving both buttons cleared by
                        // habilitaCampos.
                        if (resp.equals("S")) {
                            radio54S.setSelected(true);
                        } else {
                            radio54N.setSelected(true);
                        }
                        break;
                    default:
                        break;
                    }
                }
            }

        } catch (Exception e1) {
            // Failures are only printed; the screen still shows, with whatever selection was made
            // before the failure.
            e1.printStackTrace();
        } finally {
            if (vo != null) {
                // The temporary view object is removed whether or not the query succeeded, so the
                // next preparaTela can create it again under the same name.
                vo.remove();
            }
        }

    }

    /**
     * Metodo que finaliza a tela
     * @see PadModelo#finalizaTela()
     */
    @Override
    public void finalizaTela() {
    }

    @Override
    public boolean validaTela() {
        // Validation consists only of the selection check below.
        return this.isPreencheCampos();
    }

    /**
     * Verifica se alguma resposta foi marcada
     */
    private boolean isPreencheCampos() {
        if (radio54N.isSelected() || radio54S.isSelected()) {
            return true;
        }
        // Shows a warning dialog owned by this panel before rejecting.
        exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
        return false;
    }

    /**
     * @see JUPanel#setBindingContext(oracle.adf.model.BindingContext)
     */
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Setup runs only on the first call, while the binding has no panel yet; any later call
        // does nothing.
        if (panelBinding.getPanel() == null) {
            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
            this.registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                // jbInit runs after setup, and the second refreshControl covers the components it
                // has just added; an exception from either is passed to reportException.
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    private void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção",
                                      JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Returns the constant template with its placeholder, not the year-filled text shown in the
     * pane.
     */
    public String getTextoPergunta() {
        return TXT_PER_54;
    }

    /**
     * At most one button can be selected because both belong to grupo54; with neither selected the
     * result is null.
     */
    public String getRespostaPergunta() {
        if (radio54N.isSelected()) {
            return ("N");
        } else if (radio54S.isSelected()) {
            return ("S");
        }
        return null;
    }

    private void habilitaCampos() {
        // A toggle button that belongs to a ButtonGroup cannot be deselected with
        // setSelected(false), so both leave the group, are cleared, and rejoin it to restore
        // exclusivity.
        grupo54.remove(radio54S);
        grupo54.remove(radio54N);
        radio54S.setSelected(false);
        radio54N.setSelected(false);
        grupo54.add(radio54S);
        grupo54.add(radio54N);
    }
}
