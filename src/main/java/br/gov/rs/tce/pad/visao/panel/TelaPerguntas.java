/*
 * Builds a questionnaire screen at run time from the question list of the current navigation
 * screen, with one vertical panel per question holding a centred label and a group of radio
 * buttons, and keeps answers keyed by question code. preparaTela builds the components only on its
 * first call, loads stored answers from the service and selects the matching radios; on every call
 * it then enables or disables dependent question panels according to each parent's answer. A radio
 * click reaches actionPerformed, which finds the owning question by walking up the component tree,
 * records the answer and applies the dependency rule again. setBindingContext must run before
 * preparaTela, because it fills _tela.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.Pergunta;
import br.gov.rs.tce.pad.beans.PerguntaOpcao;
import br.gov.rs.tce.pad.beans.Perguntas;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaPerguntas extends JPanel implements PadModelo, JUPanel, ActionListener { 

    private static final long serialVersionUID = 1L;
    private BindingContext _bindingContext;
    private Tela _tela; 
    protected JUPanelBinding _panelBinding;
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Codes of all built questions; it stays empty until the first build, so preparaTela uses its
     * size as the "already built" flag.
     */
    Set<String> perguntas = new HashSet<String>();
    /**
     * Question code to the value of its hidden invalid option; if one question had several invalid
     * options, put keeps only the last one.
     */
    Map<String, String> perguntaValorInvalido = new HashMap<String, String>();
    // cada pergunta nesse map com N dependentes...
    Map<String, Map<String, String>> perguntaDependePergunta 
    = new HashMap<String, Map<String,String>>();
    /**
     * Hidden invalid radio to its question code, so that disabling a panel knows which answer to
     * overwrite.
     */
    Map<JRadioButton, String> perguntaJRadioInvalido = new HashMap<JRadioButton, String>(); 
    /**
     * Question code to its panel; it is both the target of enable/disable and the lookup table
     * that findPergunta matches event sources against.
     */
    Map<String, JPanel> panelPerguntas = new HashMap<String, JPanel>();
    /**
     * Current answer per question code; a missing key or a null value means unanswered.
     */
    Map<String, String> respostasPerguntas = new HashMap<String, String>();
     
    public void jbInit() throws Exception { 
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    } 

    @Override
    public void setBindingContext(BindingContext bindCtx) { 
        _bindingContext = bindCtx; 
        _panelBinding = new JUPanelBinding(); 
        try { 
            jbInit(); 
        } catch (Exception ex) { 
            ex.printStackTrace(); 
        } 
        NavegacaoTelasControle navegacao = (NavegacaoTelasControle)bindCtx.findDataControl(
                                "NavegacaoDataControl");
        _tela = navegacao.getConfigTelaAtual();
    } 

    public final Tela getConfigTela() {
        return _tela;
    }
    
    public final void inicializaComponentesTela() {
        // Each call adds another panel per question to this screen, so preparaTela's empty-set
        // check is what keeps the screen from being built twice.
        Perguntas ps = _tela.getPerguntas();
        for (Pergunta p : ps.getPerguntas()) { 
            perguntas.add(p.getCodigo());
            
            JPanel jp = new JPanel();   
            panelPerguntas.put(p.getCodigo(), jp);
            
            // Dependencies are grouped by parent code, each child mapped to the parent answer that
            // enables it; e.g. question 5 needing answer "S" on question 3 gives {"3": {"5":
            // "S"}}, and a later question 7 on 3 is merged into that same inner map.
            if ( p.getDependePergunta() != null) {
                Map<String, String> depende = new HashMap<String, String>();
                depende.put(p.getCodigo(), p.getDependeResposta());

                Map<String, String> dependencias = perguntaDependePergunta
                                                      .get(p.getDependePergunta());
                if ( dependencias == null ) {
                    perguntaDependePergunta.put(p.getDependePergunta(), depende);
                } else {
                    dependencias.putAll(depende);
                }
            }
                        
            jp.setLayout(new BoxLayout(jp, BoxLayout.PAGE_AXIS));
            JPanel jlPanel = new JPanel();
            jlPanel.setLayout( new BoxLayout(jlPanel, BoxLayout.LINE_AXIS));
            JLabel jl = new JLabel(p.getMensagem());
            jl.setHorizontalAlignment(SwingConstants.CENTER);;
            jlPanel.add(Box.createGlue());
            jlPanel.add(jl);
            jlPanel.add(Box.createGlue()); 
           
            jp.add(jlPanel);
            List<PerguntaOpcao> pos = p.getOpcoes();
            // A question with no options shows only its label and cannot be answered through this
            // screen.
            if ( pos.size() > 0 ) {
                ButtonGroup group = new ButtonGroup();
                JPanel radiopanel = new JPanel();
                for ( PerguntaOpcao opcao :  pos) {
                    JRadioButton radio = new JRadioButton();
                    radio.setActionCommand(opcao.getValor());
                    radio.setText(opcao.getLabel());
                    radio.addActionListener(this);
                    
                    // Invalid options stay in the button group while hidden, so selecting one
                    // programmatically clears the visible choice.
                    if ( opcao.isOpcaoInvalida() ) {
                        // as invalidas ficam nao visiveis
                        radio.setVisible(false);
                        perguntaJRadioInvalido.put(radio, p.getCodigo());
                        perguntaValorInvalido.put(p.getCodigo(), opcao.getValor());
                    }
                    
                    group.add(radio);
                    radiopanel.add(radio);
                }
                jp.add(radiopanel);
            } else {
                log.warn("pergunta sem opções [" + p.getCodigo() + "]... deveria ser textfield?");
            }
            this.add(jp);
        }
    }

    @Override
    public final void preparaTela() {
        // os componentes sao construidos apenas na primeira preparacao da tela
        if ( perguntas.size() == 0) {
            inicializaComponentesTela();
            carregaRespostasDoBanco();
            setValorRespostasUI();
        }
        // Runs even when nothing was rebuilt, so enablement always matches the answers currently
        // held.
        validaInicial();
    }

    @Override
    public void finalizaTela() {
        // nada... pode ser sobreposto pela subclasse
    }

    @Override
    public JUPanelBinding getPanelBinding() {
        return this._panelBinding;
    }
      
    @Override 
    public boolean validaTela() {
        for ( String perg : this.perguntas ) {
            String resp = this.respostasPerguntas.get(perg);
            String valorInvalido = this.perguntaValorInvalido.get(perg);
            if ( resp == null || resp.equals(valorInvalido) ) {
                if ( perguntaDeveSerRespondida(perg) ) {
                    JOptionPane.showMessageDialog(this, "Todas as perguntas visíveis " +
                                                        "devem ser respondidas");
                    return false;
                }
            }
        }
        return true;
    } 

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is the clicked radio; its question is found through its enclosing panels, and
        // a click outside any question panel is ignored.
        String cdPergunta = findPergunta(e.getSource());
        // armazena a resposta no mapa
        if ( cdPergunta != null ) {
            this.respostasPerguntas.put(cdPergunta, e.getActionCommand());
            
            Map<String, String> dependencias = this.perguntaDependePergunta.get(cdPergunta);
            if ( dependencias != null ) {
                for (Entry<String,String> deps : dependencias.entrySet() ) {
                    JPanel panel = panelPerguntas.get(deps.getKey());                
                    // Each child of the answered question is enabled only when the new action
                    // command equals its required answer; e.g. answering "N" to 3 disables 5
                    // (which needs "S") and sets 5 to its invalid value.
                    if ( deps.getValue().equals(e.getActionCommand()) ) {
                        this.setEnabledDeep(panel, true);
                    } else {
                        this.setEnabledDeep(panel, false);
                    }
                }
            }
        } 
    }

    /**
     * Same rule as actionPerformed, applied to every parent with its stored answer; a null answer
     * never equals the required value, so all children of an unanswered parent end up disabled.
     */
    void validaInicial() {
        for ( String cdPergunta : this.perguntas ) {
            Map<String, String> dependencias = this.perguntaDependePergunta.get(cdPergunta);
            if ( dependencias != null ) {
                String resposta = this.respostasPerguntas.get(cdPergunta);
                for (Entry<String,String> deps : dependencias.entrySet() ) {
                    JPanel panel = panelPerguntas.get(deps.getKey());                
                    if ( deps.getValue().equals(resposta) ) {
                        this.setEnabledDeep(panel, true);
                    } else {
                        this.setEnabledDeep(panel, false);
                    }
                }
            }
        }
    }
    
    String findPergunta(Object o) {
        // Climbs the parent chain until it reaches a registered question panel, and returns null
        // once it passes the top of the tree.
        if ( o == null ) { return null; }
        for ( Entry<String,?> entrada : panelPerguntas.entrySet() ) {
            if ( entrada.getValue().equals(o) ) {
                return entrada.getKey();
            }
        }
 
        // subindo na arvore
        if ( o instanceof Component ) {
            Component c = (Component)o;
            return findPergunta(c.getParent());
        } else {
            return null;
        }
    }

    void setEnabledDeep(Component comp, boolean enabled) {
        // The whole subtree is switched, so the label, the radio panel and every radio follow the
        // question panel's state.
        comp.setEnabled(enabled);
        if ( comp instanceof Container ) {
            Container cont = (Container)comp;
            for ( int i = 0; i < cont.getComponentCount(); i++ ) {
                setEnabledDeep(cont.getComponent(i), enabled);
            }
        }
        // ao desabilitar, seleciona a opcao invalida (oculta) da pergunta
        if ( (!enabled) && (comp instanceof JRadioButton)) {
            JRadioButton jr  = (JRadioButton)comp;
            if ( this.perguntaJRadioInvalido.containsKey(jr) ) {
                jr.setSelected(true);
                String cdPergunta = this.perguntaJRadioInvalido.get(jr);
                this.respostasPerguntas.put(cdPergunta, 
                this.perguntaValorInvalido.get(cdPergunta));
            }
        }
    }


    /**
     * A question that appears under no parent must be answered; a dependent one must be answered
     * only if some parent's current answer equals its required value, e.g. 5 needs "S" on 3, so it
     * is required only while 3 is answered "S".
     */
    public boolean perguntaDeveSerRespondida(String codigo) {
        boolean perguntaDependente = false;
        for ( java.util.Map.Entry<String, Map<String, String>> grupo : 
                                    this.perguntaDependePergunta.entrySet() ) {
            String pprinc = grupo.getKey();
            for ( Entry<String, String> pdep :  grupo.getValue().entrySet() ) {
                if ( pdep.getKey().equals(codigo) ) {
                    perguntaDependente = true;
                    // verifica se a pergunta pai é a que foi respondida 
                    // para a pergunta que pode ser visivel
                    if ( pdep.getValue().equals(this.respostasPerguntas.get(pprinc)) ) {
                        return true;
                    }
                }
            }
        }
        
        // nao eh dependente, deve ser respondida
        return !perguntaDependente;
    }
    
    public Map<String, String> getRespostasPerguntas() {
        // Returns the live map, so callers see later clicks and may change the screen's state
        // through it.
        return this.respostasPerguntas;
    }
    
    void carregaRespostasDoBanco() {
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(_bindingContext);
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(_bindingContext);
        for (String cdPerg : this.perguntas) {
            // Question codes must be numeric text, since Integer.parseInt throws
            // NumberFormatException otherwise; each code's answer is stored as returned, null
            // included.
            String resp = ser.getRespostaPergunta(Integer.parseInt(cdPerg), remessa);
            this.respostasPerguntas.put(cdPerg, resp);
        }
    }

    void setValorRespostasUI() {
        for ( Entry<String,String> entrada : this.respostasPerguntas.entrySet() ) {
            JPanel panel = panelPerguntas.get(entrada.getKey());
             boolean setou = setValorRadio(entrada, panel);
             // Also logs when the stored answer is null or matches no option value, because then
             // no radio is selected.
             if (!setou) {
                 log.warn("pergunta " + entrada.getKey() + 
                          " não encontrada [valor: " + entrada.getValue() + "]");
             }
        }
    }

    /**
     * Metodo recursivo: seleciona o radio cujo valor corresponde a resposta.
     */
    boolean setValorRadio(Entry<String,String> entrada, Component panel) {
        // Depth-first search that selects the first radio whose action command equals the answer
        // and stops there; a null answer never matches.
        if ( panel instanceof JRadioButton ) {
            JRadioButton jr = (JRadioButton)panel;
            if ( (entrada.getValue() != null) &&
                 (entrada.getValue().equals(jr.getActionCommand())) ) {
                jr.setSelected(true);
                return true;
            }
        }
        
        if ( panel instanceof Container ) {
            Container cont = (Container)panel;
            for ( int j = 0; j < cont.getComponentCount(); j++ ) {
                boolean b = setValorRadio(entrada, cont.getComponent(j));
                if ( b ) {
                    return true;
                }
            }
        }
        
        return false;
    } 
}
