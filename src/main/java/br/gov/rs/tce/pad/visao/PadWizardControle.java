/*
 * Builds the wizard's bottom button bar: a separator on top, About, Help, Print and Observations
 * on the left, Back and Next in the centre, and Close on the right. Each button takes its text and
 * behaviour from an action object, so the actions must exist before the buttons are built. The
 * constructor hides Print and Observations and disables Back. Afterwards the rest of the wizard
 * uses the public methods to enable, show, rename or resize buttons. setDefaultFocus reaches the
 * main window through the shared PadWizardHelper instance, so it works only after the helper has
 * been given the form.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.visao.action.PadAjudaAction;
import br.gov.rs.tce.pad.visao.action.PadAvancarAction;
import br.gov.rs.tce.pad.visao.action.PadFecharAction;
import br.gov.rs.tce.pad.visao.action.PadImprimirAction;
import br.gov.rs.tce.pad.visao.action.PadObservacoesAction;
import br.gov.rs.tce.pad.visao.action.PadSobreAction;
import br.gov.rs.tce.pad.visao.action.PadVoltarAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

/**
 * Classe implementa a barra de botoes do wizard
 */
public class PadWizardControle extends JPanel {
    //~ Instance fields --------------------------------------------------------
    public static final String AVANCAR = "Avançar >";
    public static final String FECHAR = "Fechar";
    public static final String VOLTAR = "< Voltar";
    public static final String AJUDA = "Ajuda";
    public static final String SOBRE = "Sobre";
    public static final String IMPRIMIR = "Imprimir";
    public static final String VERIFICAR = "Verificar";
    public static final String CARREGAR = "Carregar";
    public static final String CONSOLIDAR = "Consolidar";
    public static final String ENVIAR = "Enviar";
    public static final String GRAVAR = "Gravar";
    public static final String ASSINAR_REMESSA = "Assinar";
    public static final String GERAR_REMESSA = "Gerar";
    public static final String PROCESSAR = "Processar";
    public static final String OBSERVACOES = "Observações";
    
    /**
     * Preferred button size in pixels. Every button is 85 x 23 except Observations, which is 100 x
     * 23. setaLarguraAvancar can later change Next's width but keeps this height.
     */
    public static final int LARGURA = 85;
    public static final int ALTURA = 23;
    
    private JButton btNext;
    private JButton btBack;
    private JButton btClose;
    private JButton btAbout;
    private JButton btHelp;
    private JButton btPrint;
    private JButton btObservacoes;
    
    /**
     * The actions are kept as fields so that observacoesAction can receive its parameters later,
     * in habilitaBotaoObservacoes.
     */
    private PadAvancarAction avancarAction;
    private PadVoltarAction voltarAction;
    private PadFecharAction fecharAction;
    private PadAjudaAction ajudaAction;
    private PadSobreAction sobreAction;
    private PadImprimirAction imprimirAction;
    private PadObservacoesAction observacoesAction;
    
    //~ Constructors -----------------------------------------------------------
    /**
     * Construtor da classe
     */
    public PadWizardControle() {
        // BorderLayout puts the separator at NORTH and the three button groups at CENTER (see
        // addButtons).
        super(new BorderLayout());
        try {
            // The system look and feel is set before any button is created so the buttons use it.
            // This setting applies to the whole UIManager, so Swing components created afterwards
            // also use it.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // The order matters: createButtons builds each JButton from an action field, so the
            // actions must be created first.
            inicializaActions();
            inicializaPanel();
            // These two stay hidden until mostraBotaoImprimir or habilitaBotaoObservacoes shows
            // them.
            btPrint.setVisible(false);
            btObservacoes.setVisible(false);
            habilitaBotaoVoltar(false);
        } catch (Exception e) {
            // If any step throws, the exception is printed and construction still completes, but
            // the later steps never run.
            e.printStackTrace();
        }
    }
    
    //~ Methods ----------------------------------------------------------------
    /**
     * Inicializa actions do panel de controle
     */
    private void inicializaActions() {
        // Each action gets its label, a description text and a mnemonic key. Next gets an empty
        // description. Close receives its key boxed as an Integer, while the others receive a
        // plain int.
        avancarAction = new PadAvancarAction(AVANCAR, "", KeyEvent.VK_A);
        voltarAction = new PadVoltarAction(VOLTAR, "Volta a tela anterior.",
                KeyEvent.VK_V);
        fecharAction = new PadFecharAction(FECHAR, "Fecha o programa.",
                Integer.valueOf(KeyEvent.VK_F));
        ajudaAction = new PadAjudaAction(AJUDA, "Exibe ajuda da tela atual.",
                KeyEvent.VK_J);
        sobreAction = new PadSobreAction(SOBRE,
                "Exibe informações sobre o PAD.", KeyEvent.VK_S);
        imprimirAction = new PadImprimirAction(IMPRIMIR,
                "Imprimir o relatório.", KeyEvent.VK_P);
        observacoesAction = new PadObservacoesAction(OBSERVACOES,
                "Escrever Observações.", KeyEvent.VK_O);
    }
    
    
    
    /**
     * Inicializa panel
     */
    private void inicializaPanel() {
        createButtons();
        addButtons();
    }
    
    /**
     * Cria os botoes do panel
     */
    private void createButtons() {
        // A JButton built from an Action takes its text, enabled state and click handling from
        // that action.
        btNext = new JButton(avancarAction);
        btBack = new JButton(voltarAction);
        btClose = new JButton(fecharAction);
        btAbout = new JButton(sobreAction);
        btHelp = new JButton(ajudaAction);
        btPrint = new JButton(imprimirAction);
        btObservacoes = new JButton(observacoesAction);
        
        // Ajusta tamanho dos botoes
        btNext.setPreferredSize(new Dimension(LARGURA, ALTURA));
        btBack.setPreferredSize(new Dimension(LARGURA, ALTURA));
        btClose.setPreferredSize(new Dimension(LARGURA, ALTURA));
        btAbout.setPreferredSize(new Dimension(LARGURA, ALTURA));
        btHelp.setPreferredSize(new Dimension(LARGURA, ALTURA));
        btPrint.setPreferredSize(new Dimension(LARGURA, ALTURA));
        // Observations is 15 pixels wider than the others: 85 + 15 = 100.
        btObservacoes.setPreferredSize(new Dimension(LARGURA + 15, ALTURA));
    }
    
    /**
     * Adiciona botoes ao panel
     */
    private void addButtons() {
        // The left, centre and right groups go into an inner BorderLayout panel, so Close stays at
        // the right edge and Back/Next stay in the middle as the window is resized.
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(createPanelAbout(), BorderLayout.WEST);
        mainPanel.add(createPanelControl(), BorderLayout.CENTER);
        mainPanel.add(createPanelEnd(), BorderLayout.EAST);
        add(new JSeparator(), BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
    }
    
    /**
     * Cria panel com os botoes alinhados a esquerda
     * @return JPanel
     */
    private JPanel createPanelAbout() {
        // A plain JPanel uses FlowLayout, so the buttons appear in the order they are added.
        // Hidden buttons take up no space.
        JPanel panelStart = new JPanel();
        panelStart.add(btAbout);
        panelStart.add(btHelp);
        panelStart.add(btPrint);
        panelStart.add(btObservacoes);
        return panelStart;
    }
    
    /**
     * Cria panel com os botoes centralizados.
     * @return JPanel
     */
    private JPanel createPanelControl() {
        JPanel panelCenter = new JPanel();
        panelCenter.add(btBack);
        panelCenter.add(btNext);
        return panelCenter;
    }
    
    /**
     * Cria panel com o botao alinhado a direita.
     * @return JPanel
     */
    private JPanel createPanelEnd() {
        JPanel panelEnd = new JPanel();
        panelEnd.add(btClose);
        return panelEnd;
    }
    
    /**
     * Habilita ou desabilita o botao avancar
     */
    public void habilitaBotaoAvancar(boolean value) {
        btNext.setEnabled(value);
        repaintAvancar();
    }
    
    /**
     * Define o botao avancar como padrao e coloca foco nele
     */
    public void setDefaultFocus() {
        // Making Next the root pane's default button means Enter activates it. This needs
        // PadWizardHelper to already hold the form.
        PadWizardHelper.getInstance().getForm().getRootPane().setDefaultButton(
                btNext);
        btNext.requestFocus();
    }
    
    /**
     * Seta nome do botao avancar
     */
    public void setaNomeAvancar(String value) {
        // Only the text changes. The preferred width stays the same, so a longer label may also
        // need setaLarguraAvancar.
        btNext.setText(value);
    }
    
    /**
     * Seta largura do avancar
     */
    public void setaLarguraAvancar(int largura) {
        // The new preferred size takes effect on the next layout of the bar.
        btNext.setPreferredSize(new Dimension(largura, ALTURA));
    }
    
    /**
     * Habilita ou desabilita o botao voltar
     */
    public void habilitaBotaoVoltar(boolean value) {
        btBack.setEnabled(value);
        repaintVoltar();
    }
    
    /**
     * Habilita ou desabilita o botao fechar
     */
    public void habilitaBotaoFechar(boolean value) {
        btClose.setEnabled(value);
    }
    
    /**
     * Habilita ou desabilita o botao imprimir
     */
    public void habilitaBotaoImprimir(boolean value) {
        btPrint.setEnabled(value);
    }

    /**
     * Mostra ou esconde o botão imprimir
     */
    public void mostraBotaoImprimir(boolean value) {
        btPrint.setVisible(value);
    }

    /**
     * Habilita ou desabilita o botão Observações
     */
    public void habilitaBotaoObservacoes(boolean value, TipoJustificativa tjus, Integer cdPlanilia, Component c) {
        // One flag both enables and shows the button, so false also hides it. The parameters are
        // passed to the action on every call, whatever the flag.
        btObservacoes.setEnabled(value);
        btObservacoes.setVisible(value);
        observacoesAction.setParams(tjus, cdPlanilia, c);
    }
    
    /**
     * Forca repaint no botao avancar
     */
    public void repaintAvancar() {
        btNext.repaint();
    }
    
    /**
     * Forca repaint no botao voltar
     */
    public void repaintVoltar() {
        btBack.repaint();
    }
}
