package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.action.PadModeloAction;

import oracle.adf.model.BindingContext;
import oracle.adf.model.generic.DCGenericDataControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Esta classe tem por objetivo permitir navegar entre as diversas telas.
 * <p>
 * Serao disponibilizados os metodos de navegacao de telas.
 */
public final class NavegacaoTelasControle extends DCGenericDataControl {

    /** Nome do DataControl. */
    public static final String NAVEGACAO_DATA_CONTROL =
        "$" + "NavegacaoDataControl";

    private Navegacao _navegacao;
    
    private BindingContext _binding;

    /** Atributo que possui a instancia dessa classe de log. */
    private Log log = LogFactory.getLog(NavegacaoTelasControle.class);

    /**
     * Construtor padrao.
     * 
     * @see Navegacao
     */
    public NavegacaoTelasControle() {
        // The Navegacao instance is the data provider of this data control, exposed under the name
        // $NavegacaoDataControl.
        super(NAVEGACAO_DATA_CONTROL, Navegacao.class.getName(), new Navegacao(), true);
        this._navegacao = (Navegacao)getDataProvider();
        // Creating the control starts navigation at the configured initial screen, with empty
        // history. It throws if none is defined.
        this._navegacao.avancarTela(DecisaoNavegacaoTelas.getInstancia().getTelaInicial());
    }

    /**
     * Devolve a proxima tela a ser mostrada.
     * <p>
     * Tambem faz a carga dos DataControl envolvidos com um objeto definido no
     * arquivo de configuracao de telas.
     * 
     * @param codigoTelaAtual
     *            O codigo da tela atual.
     * @param binding 
     *            O binding que possui o objeto que ira exibir o componente.
     * @return O {@link Tela} indicando qual a proxima tela.
     * @see br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTela
     */
    public Tela avancarTela(String codigoTelaAtual, BindingContext binding) {

        // The binding is stored so that voltarTela and voltarParaTela, which receive none, reuse
        // the binding from the last forward move.
        this._binding = binding;
        
       
        // Descobre qual eh a prox tela.
        DecisaoNavegacaoTelas decicaoTelas = DecisaoNavegacaoTelas.getInstancia();
        log.debug("Decis\u00e3o de tela - Inst\u00e2ncia");
  
        // This throws before any change if the current code is unknown, so no state is touched.
        Tela atual = decicaoTelas.getTelaPorCodigo(codigoTelaAtual);
        Tela tela = decicaoTelas.escolheProximaTela(codigoTelaAtual, binding);

        // Limpa o modelo ao repassar de tela
        log.debug("Tela - Limpa Modelo");
        // The order matters: the next screen is decided first, then the old screen's model is
        // cleared, then the new one is prepared. A decision needing old-screen data runs before
        // the clearing.
        limpaModelo(atual, binding);

        // Prepara o modelo
        log.debug("Tela - Inicia Prepara\u00e7\u00e3o de Modelo");
        preparaModelo(tela, binding);
        log.debug("Tela - Finalizou Prepara\u00e7\u00e3o de Modelo");
        
        // History is pushed only after preparation succeeds. If an action throws, the current
        // screen stays unchanged.
        this._navegacao.avancarTela(tela);
        
        log.info("Avancando para tela: " + tela.getCodigo());

        return tela;
    }

    /**
     * This uses the binding from the last avancarTela. If it is called before any forward move,
     * that binding is null.
     */
    public Tela voltarTela() {
        // O comportamento esperado é semelhante ao "botão voltar". 
        
        // Limpar o modelo, para que os dados não fiquem vazando entre telas
        // e sejam preenchidos noavamente apenas se for necessário.
        Tela telaAtual = _navegacao.getTelaAtual();
        limpaModelo(telaAtual, _binding); 
        
        // Recuperar a tela anterior.
        Tela tela = _navegacao.voltarTela();
        
        // Preencher o binding
        preparaModelo(tela, _binding);

        return tela;
    }
    
    public Tela voltarParaTela(String constanteTela) {
        // Limpar o modelo, para que os dados não fiquem vazando entre telas
        // e sejam preenchidos noavamente apenas se for necessário.
        Tela telaAtual = _navegacao.getTelaAtual();
        limpaModelo(telaAtual, _binding); 
        
        // Recuperar a tela anterior.
        Tela tela = _navegacao.voltarParaTela(constanteTela);
        
        // Preencher o binding
        preparaModelo(tela, _binding);

        return tela;
    }
    
    public boolean existeTela(String constanteTela) {
        return _navegacao.existeTela(constanteTela);
    }
    
    /**
     * Devolve as configura&ccedil;&otilde;es da tela atual.
     * @return A configura&ccedil;&atilde;o da tela atual.
     * @see Tela
     */
    public Tela getConfigTelaAtual() {
        return _navegacao.getTelaAtual();
    }

    /**
     * Faz a carga de dados por data control e atribui a algum Object Binding.
     * @param binding
     *            O objeto que permite acesso aos objetos de dados da tela
     *            atual.
     * @param proxTela
     *            A proxima tela.
     */
    private void preparaModelo(Tela proxTela,
            BindingContext binding) {

        String nomeActionModelo = proxTela.getActionModelo();

        // Only names longer than five characters are taken as class names. limpaModelo accepts any
        // non-empty name, so the two checks differ.
        if (nomeActionModelo != null &&
                nomeActionModelo.length() > 5) {

            PadModeloAction action = getAction(proxTela
                    .getCodigo(), nomeActionModelo);

            action.preparaModelo(proxTela, binding);
        }
    }

    /**
     * Limpa o modelo baseado na classe referenciada na configuracao de telas.
     * 
     * @param binding
     *            O contexto em que a classe est&aacute; sendo utilizada.
     * @param tela
     *            Tela
     * @see Navegacao
     * @see Tela
     */
    private void limpaModelo(Tela tela, BindingContext binding) {
        String classe = tela.getActionModelo();
        if (classe != null && !classe.equals("")) {
            PadModeloAction action = getAction(tela
                    .getCodigo(), classe);

            action.limpaModelo(tela, binding);
        }
    }

    /**
     * Retorna a classe de <i>PadModeloAction</i> atrav&eacute;s do seu nome.
     * 
     * @param nomeClasse
     *            Nome da classe
     * @return <i>PadModeloAction</i>.
     * @throws PADActionException
     *             Se ocorreu algum problema.
     */
    private PadModeloAction getAction(
            String codigoTela, String nomeClasse)
            throws PADActionException {
        PadModeloAction action = null;

        try {

            // A new action instance is created by reflection on every call. No state is kept
            // between limpaModelo and preparaModelo.
            action = (PadModeloAction) Class.forName(nomeClasse)
                    .newInstance();
            return action;
        } catch (Exception e) {
            throw new PADActionException(codigoTela, nomeClasse, e);
        }
    }
}
