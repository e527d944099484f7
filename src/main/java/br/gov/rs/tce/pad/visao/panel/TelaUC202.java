/*
 * Shows four yes/no questions on a fixed-size Swing panel, each answered separately for the
 * previous and the current fiscal year, as eight radio-button pairs keyed by the question codes 40
 * to 47. setBindingContext runs once to attach the ADF panel binding and build the layout in
 * jbInit. It has to run before preparaTela, which reads the binding context to reach the PAD
 * service, clears all answers, labels the years from the main remessa and restores saved answers
 * from respostas_remessas. validaTela and retornaCampos then read the same radio buttons to check
 * that every pair is answered and to export the choices as a map.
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
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * The panel implements JUPanel so the ADF test frame and binding code can drive it, and PadModelo
 * for its preparaTela, validaTela, finalizaTela and retornaCampos methods.
 */
public class TelaUC202 extends JPanel implements JUPanel, PadModelo {
    /**
     * Starts as an unattached binding for the "TelaUC202UIModel" definition; setBindingContext
     * replaces it with the result of setup, and the null panel check there is what keeps that from
     * happening twice.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC202UIModel");
    /**
     * Four bold headings and four question texts, one of each per question block.
     */
    private JTextPane txtPaneTitulo01 = new JTextPane();
    private JTextPane txtPaneTitulo02 = new JTextPane();
    private JTextPane txtPaneTitulo03 = new JTextPane();
    private JTextPane txtPaneTitulo04 = new JTextPane();
    private JTextPane txtPanePerg01 = new JTextPane();
    private JTextPane txtPanePerg02 = new JTextPane();
    private JTextPane txtPanePerg03 = new JTextPane();
    private JTextPane txtPanePerg04 = new JTextPane();
    /**
     * Year captions, one per radio pair; preparaTela gives the even-numbered ones the previous
     * year and the odd-numbered ones the current year.
     */
    private JLabel lblExerc40 = new JLabel();
    private JLabel lblExerc41 = new JLabel();
    private JLabel lblExerc42 = new JLabel();
    private JLabel lblExerc43 = new JLabel();
    private JLabel lblExerc44 = new JLabel();
    private JLabel lblExerc45 = new JLabel();
    private JLabel lblExerc46 = new JLabel();
    private JLabel lblExerc47 = new JLabel();
    /**
     * One Sim (S) and one Não (N) button per question code; the number in each name is the
     * CD_PERGUNTA value that preparaTela reads and retornaCampos writes for it.
     */
    private JRadioButton radio40N = new JRadioButton();
    private JRadioButton radio40S = new JRadioButton();
    private JRadioButton radio41S = new JRadioButton();
    private JRadioButton radio41N = new JRadioButton();
    private JRadioButton radio42S = new JRadioButton();
    private JRadioButton radio42N = new JRadioButton();
    private JRadioButton radio43N = new JRadioButton();
    private JRadioButton radio43S = new JRadioButton();
    private JRadioButton radio44S = new JRadioButton();
    private JRadioButton radio45S = new JRadioButton();
    private JRadioButton radio46S = new JRadioButton();
    private JRadioButton radio47S = new JRadioButton();
    private JRadioButton radio44N = new JRadioButton();
    private JRadioButton radio45N = new JRadioButton();
    private JRadioButton radio46N = new JRadioButton();
    private JRadioButton radio47N = new JRadioButton();
    /**
     * Each group holds exactly one S/N pair, so at most one answer per code can be selected; a
     * group with neither button selected is what isPreencheCampos treats as unanswered.
     */
    private ButtonGroup grupo40 = new ButtonGroup();
    private ButtonGroup grupo41 = new ButtonGroup();
    private ButtonGroup grupo42 = new ButtonGroup();
    private ButtonGroup grupo43 = new ButtonGroup();
    private ButtonGroup grupo44 = new ButtonGroup();
    private ButtonGroup grupo45 = new ButtonGroup();
    private ButtonGroup grupo46 = new ButtonGroup();
    private ButtonGroup grupo47 = new ButtonGroup();

    /**
     * Standalone test entry point that opens the panel in an ADF test frame outside the main
     * application.
     */
    public static void main(String[] args) {
        try {
                // Uses the platform look and feel; a failure here is only printed and the panel
                // still opens with the default one.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC202 panel = new TelaUC202();
        // The frame loads DataBindings.cpx and returns a binding context, which is handed to
        // setBindingContext so the layout gets built.
        panel.setBindingContext(
        JUTestFrame.startTestFrame("DataBindings.cpx", "null" , panel,
                                       panel.getPanelBinding(),
                                                        new Dimension(400,
                                                                      300)));
        panel.revalidate();
    }

    /**
     * Builds the whole layout with absolute coordinates in four bands, each a heading, a question
     * and an answer row. In the answer row the left half (label at x 15, Sim at 155, Não at 200)
     * is the previous year and the right half (label at x 310, Sim at 450, Não at 495) the current
     * year. Example: the first band puts pair 40 on the left and pair 41 on the right at y 55.
     */
    private void jbInit() throws Exception {
        // With no layout manager, each component shows only at the bounds set on it, so any new
        // component here needs its own setBounds call.
        this.setLayout(null);
        // Preferred, minimum and maximum sizes all match the fixed layout, so a containing layout
        // cannot stretch or shrink the panel.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        txtPaneTitulo01.setText("LRF, Inciso I do art. 37");
        txtPaneTitulo01.setBounds(new Rectangle(5, 5, 610, 20));
        // Read-only, unfocusable panes with the control background look like labels but still wrap
        // the long question text over two lines.
        txtPaneTitulo01.setEditable(false);
        txtPaneTitulo01.setFocusable(false);
        txtPaneTitulo01.setBackground(SystemColor.control);
        txtPaneTitulo01.setFont(new Font("Tahoma",Font.BOLD,11));
        txtPanePerg01.setText("Houve captação de recursos a título de antecipação de receita de tributo ou contribuição cujo fato gerador ainda não tenha ocorrido, sem prejuízo do disposto no § 7º do artigo 150 da Constituição Federal;");
        txtPanePerg01.setBounds(new Rectangle(5, 25, 610, 35));
        txtPanePerg01.setEditable(false);
        txtPanePerg01.setFocusable(false);
        txtPanePerg01.setBackground(SystemColor.control);
        txtPanePerg01.setFont(new Font("Tahoma",Font.PLAIN,11));
        txtPaneTitulo02.setText("LRF, Inciso II do art. 37");
        txtPaneTitulo02.setBounds(new Rectangle(5, 80, 610, 25));
        txtPaneTitulo02.setEditable(false);
        txtPaneTitulo02.setFocusable(false);
        txtPaneTitulo02.setBackground(SystemColor.control);
        txtPaneTitulo02.setFont(new Font("Tahoma",Font.BOLD,11));
        txtPanePerg02.setText("Houve recebimento antecipado de valores de empresa em que o Poder Público detenha, direta ou indiretamente, a maioria do capital social com direito a voto, salvo lucros e dividendos, na forma da legislação;");
        txtPanePerg02.setBounds(new Rectangle(5, 100, 610, 35));
        txtPanePerg02.setEditable(false);
        txtPanePerg02.setFocusable(false);
        txtPanePerg02.setToolTipText("null");
        txtPanePerg02.setFont(new Font("Tahoma",Font.PLAIN,11));
        txtPanePerg02.setBackground(SystemColor.control);
        txtPaneTitulo03.setText("LRF, Inciso III do art. 37");
        txtPaneTitulo03.setBounds(new Rectangle(5, 160, 610, 15));
        txtPaneTitulo03.setEditable(false);
        txtPaneTitulo03.setFocusable(false);
        txtPaneTitulo03.setBackground(SystemColor.control);
        txtPaneTitulo03.setFont(new Font("Tahoma",Font.BOLD,11));
        txtPanePerg03.setText("Ocorreu assunção direta de compromisso, confissão de dívida ou operação assemelhada com fornecedores de bens, mercadorias ou serviços, mediante emissão, aceite ou aval de títulos de crédito;");
        txtPanePerg03.setBounds(new Rectangle(5, 180, 610, 35));
        txtPanePerg03.setEditable(false);
        txtPanePerg03.setFocusable(false);
        txtPanePerg03.setFont(new Font("Tahoma",Font.PLAIN,11));
        txtPanePerg03.setBackground(SystemColor.control);
        txtPaneTitulo04.setText("LRF, Inciso IV do art. 37");
        txtPaneTitulo04.setBounds(new Rectangle(5, 235, 610, 15));
        txtPaneTitulo04.setEditable(false);
        txtPaneTitulo04.setFocusable(false);
        txtPaneTitulo04.setBackground(SystemColor.control);
        txtPaneTitulo04.setFont(new Font("Tahoma",Font.BOLD,11));
        txtPanePerg04.setText("Ocorreu assunção de obrigação, sem autorização orçamentária, com fornecedores para pagamento a posteriori de bens e serviços;");
        txtPanePerg04.setBounds(new Rectangle(5, 255, 610, 35));
        txtPanePerg04.setEditable(false);
        txtPanePerg04.setFocusable(false);
        txtPanePerg04.setBackground(SystemColor.control);
        txtPanePerg04.setFont(new Font("Tahoma",Font.PLAIN,11));
        radio40N.setText("Não");
        radio40N.setBounds(new Rectangle(200, 55, 50, 25));
        radio40S.setText("Sim");
        radio40S.setBounds(new Rectangle(155, 55, 50, 25));
        lblExerc40.setBounds(new Rectangle(15, 60, 135, 15));
        lblExerc40.setHorizontalAlignment(SwingConstants.RIGHT);
        // The order of add and setBounds does not matter here because the bounds are stored on
        // each component, not computed by a layout.
        this.add(txtPaneTitulo01, null);
        this.add(txtPaneTitulo02, null);
        this.add(txtPaneTitulo03, null);
        this.add(txtPaneTitulo04, null);
        this.add(radio47N, null);
        this.add(radio46N, null);
        this.add(radio45N, null);
        this.add(radio44N, null);
        this.add(radio43N, null);
        this.add(radio42N, null);
        this.add(radio47S, null);
        this.add(radio46S, null);
        this.add(radio45S, null);
        this.add(radio44S, null);
        this.add(radio43S, null);
        this.add(radio42S, null);
        this.add(lblExerc47, null);
        this.add(lblExerc46, null);
        this.add(lblExerc45, null);
        this.add(lblExerc43, null);
        this.add(lblExerc44, null);
        this.add(lblExerc42, null);
        this.add(radio41N, null);
        this.add(radio41S, null);
        this.add(lblExerc41, null);
        this.add(lblExerc40, null);
        this.add(radio40S, null);
        this.add(radio40N, null);
        radio47N.setText("Não");
        radio47N.setBounds(new Rectangle(495, 285, 50, 25));
        radio46N.setText("Não");
        radio46N.setBounds(new Rectangle(200, 285, 50, 25));
        radio45N.setText("Não");
        radio45N.setBounds(new Rectangle(495, 210, 50, 25));
        radio44N.setText("Não");
        radio44N.setBounds(new Rectangle(200, 210, 50, 25));
        radio43N.setText("Não");
        radio43N.setBounds(new Rectangle(495, 135, 50, 25));
        radio42N.setText("Não");
        radio42N.setBounds(new Rectangle(200, 135, 50, 25));
        radio47S.setBounds(new Rectangle(450, 285, 50, 25));
        radio47S.setText("Sim");
        radio46S.setBounds(new Rectangle(155, 285, 50, 25));
        radio46S.setText("Sim");
        radio45S.setBounds(new Rectangle(450, 210, 50, 25));
        radio45S.setText("Sim");
        radio44S.setBounds(new Rectangle(155, 210, 50, 25));
        radio44S.setText("Sim");
        radio43S.setBounds(new Rectangle(450, 135, 50, 25));
        radio43S.setText("Sim");
        radio42S.setText("Sim");
        radio42S.setBounds(new Rectangle(155, 135, 50, 25));
        lblExerc47.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc47.setBounds(new Rectangle(310, 290, 135, 15));
        lblExerc46.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc46.setBounds(new Rectangle(15, 290, 135, 15));
        lblExerc45.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc45.setBounds(new Rectangle(310, 215, 135, 15));
        lblExerc43.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc43.setBounds(new Rectangle(310, 140, 135, 15));
        lblExerc44.setBounds(new Rectangle(15, 215, 135, 15));
        lblExerc44.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc42.setBounds(new Rectangle(15, 140, 135, 15));
        lblExerc42.setHorizontalAlignment(SwingConstants.RIGHT);
        radio41N.setBounds(new Rectangle(495, 55, 50, 25));
        radio41N.setText("Não");
        radio41S.setBounds(new Rectangle(450, 55, 50, 25));
        radio41S.setText("Sim");
        lblExerc41.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExerc41.setBounds(new Rectangle(310, 60, 135, 15));
        // Grouping happens at the end of jbInit; habilitaCampos later takes the same buttons out
        // and puts them back in these same groups.
        grupo40.add(radio40S);
        grupo40.add(radio40N);
        grupo41.add(radio41S);
        grupo41.add(radio41N);
        grupo42.add(radio42S);
        grupo42.add(radio42N);
        grupo43.add(radio43S);
        grupo43.add(radio43N);
        grupo44.add(radio44S);
        grupo44.add(radio44N);
        grupo45.add(radio45S);
        grupo45.add(radio45N);
        grupo46.add(radio46S);
        grupo46.add(radio46N);
        grupo47.add(radio47S);
        grupo47.add(radio47N);
        // Swing paints later-added children underneath earlier ones. Each question pane (y 25 to
        // 60 for the first) overlaps its answer row (from y 55) by 5 pixels, so adding the panes
        // last keeps the radio buttons and labels drawn on top.
        this.add(txtPanePerg04, null);
        this.add(txtPanePerg03, null);
        this.add(txtPanePerg02, null);
        this.add(txtPanePerg01, null);
    }

    /**
     * Returns the current binding, which main passes to the test frame; before setBindingContext
     * runs it is the unattached initial one.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Undoes the navigation-bar registration that registerProjectGlobalVariables makes on the same
     * binding context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers this panel's binding as the navigation-bar interface for the context;
     * setBindingContext calls it once, right after setup.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Reloads the screen for the main remessa: clears every pair, sets the year captions and
     * selects the saved answers. It needs setBindingContext to have run already, because the
     * service is reached through the binding context's "ServicoPADDataControl" data control, whose
     * provider is cast to ServicoPADImpl.
     */
    public void preparaTela() {
        // Clearing first means that a code with no saved row stays unanswered, instead of keeping
        // a choice left over from an earlier call.
        habilitaCampos();
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc =
            binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser =
            (ServicoPADImpl)dc.getDataProvider();
        Remessa remessa  = ser.getRemessaPrincipal();
        
        // Example: for anoExercicio 2010, pairs 40, 42, 44 and 46 read "No exercício de 2009" and
        // pairs 41, 43, 45 and 47 read "No exercício de 2010".
        int ano = remessa.getAnoExercicio();
        lblExerc40.setText("No exercício de " +(ano-1));
        lblExerc41.setText("No exercício de " +ano);
        lblExerc42.setText("No exercício de " +(ano-1));
        lblExerc43.setText("No exercício de " +(ano));
        lblExerc44.setText("No exercício de " +(ano-1));
        lblExerc45.setText("No exercício de " +(ano));
        lblExerc46.setText("No exercício de " +(ano-1));
        lblExerc47.setText("No exercício de " +(ano));
        
        // Declared outside the try block so the finally block can still remove the view object
        // when the query or the loop throws.
        ViewObject vo = null;
        try {
            // Builds a temporary view object from the query and narrows it to the rows of this
            // remessa and entity for the eight codes shown on this screen.
            vo = ser.createViewObjectFromQueryStmt("RespostasRemessaView",
                                                   "Select * from respostas_remessas ");
            vo.setWhereClause("CD_REMESSA = " + remessa.getCdRemessa() +
                              " and CD_ENTIDADE = " + remessa.getCdEntidade() + " and CD_PERGUNTA IN(40,41,42,43,44,45,46,47)");
            vo.executeQuery();
            // The loop runs once per counted row; each next() moves to the following row, starting
            // from before the first one, and a null current row is skipped.
            int numLinhas = vo.getRowCount();
            for (int i = 0; i < numLinhas; i++) {
                vo.next();
                Row row1 = vo.getCurrentRow();
                if (row1 != null) {
                    // The column arrives as a BigDecimal and is turned into an int so that it can
                    // drive the switch.
                    Integer codPergunta = ((BigDecimal)row1.getAttribute("CD_PERGUNTA")).intValue();
                    String resp = (String)row1.getAttribute("RESPOSTA");
                    // Only the exact value "S" selects Sim; any other answer text selects Não. If
                    // a code has several rows, the last one read wins, since its group keeps just
                    // one selection.
                    switch(codPergunta){
                    case 40:
                        if( resp.equals("S") )
                            radio40S.setSelected(true);
                        else
                            radio40N.setSelected(true);
                        break;
                    case 41: 
                        if( resp.equals("S") )
                            radio41S.setSelected(true);
                        else
                            radio41N.setSelected(true);
                      break;
                    case 42:
                        if( resp.equals("S") )
                            radio42S.setSelected(true);
                        else
                            radio42N.setSelected(true);
                      break;
                    case 43: 
                        if( resp.equals("S") )
                            radio43S.setSelected(true);
                        else
                            radio43N.setSelected(true);
                      break;
                    case 44: 
                        if( resp.equals("S") )
                            radio44S.setSelected(true);
                        else
                            radio44N.setSelected(true);
                        break;
                    case 45: 
                        if( resp.equals("S") )
                            radio45S.setSelected(true);
                        else
                            radio45N.setSelected(true);
                        break;
                    case 46: 
                        if( resp.equals("S") )
                            radio46S.setSelected(true);
                        else
                            radio46N.setSelected(true);
                        break;
                    case 47: 
                        if( resp.equals("S") )
                            radio47S.setSelected(true);
                        else
                            radio47N.setSelected(true);
                        break; 
                    }
                }
            }
        } catch (Exception e) {
            // A failure is only printed; the selections made before it stay on screen and the rest
            // are left unanswered.
            e.printStackTrace();
        } finally {
            if (vo != null) {
                // Removes the view object created above whether or not the query succeeded, so
                // every call works with a fresh one.
                vo.remove();
            }
        }
    }

    /**
     * Does nothing; the only resource this panel creates, the view object, is already removed
     * inside preparaTela.
     */
    public void finalizaTela() {
        
    }

    /**
     * Returns the result of isPreencheCampos, which also shows the warning dialog when it returns
     * false.
     */
    public boolean validaTela() {
        return isPreencheCampos();
    }
    
    /**
     * Returns false when any of the eight groups has neither Sim nor Não selected, and shows one
     * warning however many are missing. Example: all pairs answered except 45 gives false with one
     * dialog; all eight answered gives true with no dialog.
     */
    private boolean isPreencheCampos(){
        if( (!radio40N.isSelected() && !radio40S.isSelected()) || (!radio41N.isSelected() && !radio41S.isSelected()) || 
        (!radio42N.isSelected()&&!radio42S.isSelected()) || (!radio43N.isSelected()&&!radio43S.isSelected()) || 
        (!radio44N.isSelected()&&!radio44S.isSelected()) || (!radio45N.isSelected()&&!radio45S.isSelected()) ||
        (!radio46N.isSelected()&&!radio46S.isSelected()) || (!radio47N.isSelected()&&!radio47S.isSelected()) ){
            exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
            return false;
        } 
        return true;
    } 
    
    /**
     * Does its work only the first time, while the binding has no panel attached yet, so later
     * calls with any context change nothing.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            // setup returns the binding now tied to this panel; keeping that returned value is
            // what makes getPanel non-null for the check above.
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                // The components are created and placed only after the binding is attached, with
                // another refresh once the layout exists.
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // A failure while building the layout is reported through the binding instead of
                // being thrown to the caller.
                panelBinding.reportException(ex);
            }
        }
    }
    
    private void exibeMensagemWarning(String mensagem){
        // Modal dialog titled "Atenção", centred on this panel, that blocks until the user closes
        // it.
        JOptionPane.showMessageDialog(this,mensagem, "Atenção", JOptionPane.WARNING_MESSAGE); 
    }
    
    /**
     * Builds a map with one entry per selected button, keyed "radio" plus S or N plus the code,
     * with the letter as its value. Unanswered codes have no entry, and the groups allow at most
     * one key per code. Example: 40 answered Não and 41 answered Sim give {"radioN40": "N",
     * "radioS41": "S"}.
     */
    public Map retornaCampos(){
        Map map = new HashMap();
        if(radio40N.isSelected()) {
            map.put("radioN40","N");
        }
        if(radio40S.isSelected()) {
            map.put("radioS40","S");
        }
        if(radio41N.isSelected()) {
            map.put("radioN41","N");
        }
        if(radio41S.isSelected()) {
            map.put("radioS41","S");
        }
        if(radio42N.isSelected()) {
            map.put("radioN42","N");
        }
        if(radio42S.isSelected()) {
            map.put("radioS42","S");
        }
        if(radio43N.isSelected()) {
            map.put("radioN43","N");
        }
        if(radio43S.isSelected()) {
            map.put("radioS43","S");
        }
        if(radio44N.isSelected()) {
            map.put("radioN44","N");
        }
        if(radio44S.isSelected()) {
            map.put("radioS44","S");
        }
        if(radio45N.isSelected()) {
            map.put("radioN45","N");
        }
        if(radio45S.isSelected()) {
            map.put("radioS45","S");
        }
        if(radio46N.isSelected()) {
            map.put("radioN46","N");
        }
        if(radio46S.isSelected()) {
            map.put("radioS46","S");
        }
        if(radio47N.isSelected()) {
            map.put("radioN47","N");
        }
        if(radio47S.isSelected()) {
            map.put("radioS47","S");
        }
        return map;
    }
    
    /**
     * Limpa a seleção de todos os botões de opção da tela
     */
    private void habilitaCampos() {

        // Removing a selected button from its group clears the group's stored selection, so each
        // group holds nothing once both of its buttons are out.
        grupo40.remove(radio40S);
        grupo40.remove(radio40N);
        
        grupo41.remove(radio41S);
        grupo41.remove(radio41N);
        
        grupo42.remove(radio42S);
        grupo42.remove(radio42N);
        
        grupo43.remove(radio43S);
        grupo43.remove(radio43N);
        
        grupo44.remove(radio44S);
        grupo44.remove(radio44N);
        
        grupo45.remove(radio45S);
        grupo45.remove(radio45N);
        
        grupo46.remove(radio46S);
        grupo46.remove(radio46N);
        
        grupo47.remove(radio47S);
        grupo47.remove(radio47N);
        
        // Deselected while outside their groups, the buttons cannot leave a stale selection behind
        // in any group.
        radio40S.setSelected(false);
        radio40N.setSelected(false);
        
        radio41S.setSelected(false);
        radio41N.setSelected(false);
        
        radio42S.setSelected(false);
        radio42N.setSelected(false);
        
        radio43S.setSelected(false);
        radio43N.setSelected(false);
        
        radio44S.setSelected(false);
        radio44N.setSelected(false);
        
        radio45S.setSelected(false);
        radio45N.setSelected(false);
        
        radio46S.setSelected(false);
        radio46N.setSelected(false);
        
        radio47S.setSelected(false);
        radio47N.setSelected(false);
        
        // Putting the now-unselected buttons back restores the one-answer-per-pair rule while
        // every pair starts empty.
        grupo40.add(radio40S);
        grupo40.add(radio40N);
        
        grupo41.add(radio41S);
        grupo41.add(radio41N);
        
        grupo42.add(radio42S);
        grupo42.add(radio42N);
        
        grupo43.add(radio43S);
        grupo43.add(radio43N);
        
        grupo44.add(radio44S);
        grupo44.add(radio44N);
        
        grupo45.add(radio45S);
        grupo45.add(radio45N);
        
        grupo46.add(radio46S);
        grupo46.add(radio46N);
        
        grupo47.add(radio47S);
        grupo47.add(radio47N);
    }
}
