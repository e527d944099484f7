package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.adf.util.DataBindingHelper;
import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.TelaPopup;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloPopup;
import br.gov.rs.tce.pad.modelo.action.ActionModeloPopupSelecao;
import br.gov.rs.tce.pad.modelo.action.ActionTrataPopupSelecao;
import br.gov.rs.tce.pad.modelo.action.PopupSelecaoAction;
import br.gov.rs.tce.pad.modelo.servico.ContasModuleImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tela utilizada para exibir uma lista de contas para o usuário optar entre a seleção de uma ou mais contas.
 *
 */
public class PopupSelecaoContas extends JDialog {
    /**
     * Instância do log desta classe.
     */
    private static final Log log = LogFactory.getLog(PopupSelecaoContas.class);

    /**
     * Evento de inserção de conta(s) na lista de contas utilizadas em uma Remessa.
     */
    public static final int ID_EVENTO_ATUALIZA_QUADRO_CONTAS = 1;

    /**
     * Comando de ação de um {@link ActionEvent} para atualizar a visão do quadro de contas.
     */
    public static final String CMD_ATUALIZA_QUADRO_CONTAS = "atualizaContas";

    /**
     * Painel de rodapé.
     */
    private JPanel pnlRodape = new JPanel();

    /**
     * Layout utilizado na tela exibida sob a forma de um dialog.
     */
    private BorderLayout layoutFrame = new BorderLayout();

    /**
     * ScrollPane que armazena a tabela tblListagem.
     */
    private JScrollPane spTabela = new JScrollPane();

    /**
     * Tabela utilizada para exibir ou selecionar uma ou mais contas a serem utilizadas em remessas.
     */
    private TCETable tblListagem = new TCETable();

    /**
     * Botão de confirmar a seleção de uma ou mais contas para a remessa.
     */
    private JButton btnOk = new JButton();

    /**
     * Botão para fechar a tela, cancelando a operação.
     */
    private JButton btnCancelar = new JButton();

    /**
     * BindingContext utilizado para a criação dos bindings utilizados nesta tela.
     */
    private BindingContext _bindingContext;

    /**
     * Atributo do tipo JUPanelBinding, utilizado para encapsular os controlBinding e iteratorBinding relacionados a esta
     * tela.
     */
    private JUPanelBinding _panelBinding;

    /**
     * Atributo para armazenar a referência para a classe que deve chamada após a execução da tela de seleção.
     */
    private PopupSelecaoAction acaoAtualizaContas;

    /**
     * Atributo para armazenar o tipo de contas que será tratado por este popup de seleção. Ex.: Receita, Despesa
     * Orçamentária, Despesa Extra-Orçamentária, entre outros. Os tipos são os definidos em
     * {@link br.gov.rs.tce.pad.beans.types.TipoConta}.
     */
    private Integer _tipoConta;

    /**
     * Atributo para armazenar o identificador de operação em curso implementado através de uma planilha.
     */
    private Integer _cdPlanilha;

    /**
     * Indicador de seleção de uma ou múltiplas contas.
     */
    private boolean _selecaoMultipla;

    /**
     * String contendo o nome do controle de binding para a tabela, para que após utilizado no BindingContext, possa ser
     * destruido ao finalizar as operações.
     */
    private String _tableBindingControlName;

    /**
     * O formato do código da conta para ser exibido na tabela.<br>
     * Um exemplo é exibir apenas os ultimos 4 digitos de um código de 20, que representa uma conta de ACO.
     */
    private String _formatoCodigoConta;

    /**
     * Listener para receber o evento de atualização do quadro de origem, onde foi recuperado o popup, pelo qual o
     * usuário efetuará a seleção da(s) conta(s).
     */
    private ActionListener _atualizaQuadroContasListener;

    /**
     * Array bi-dimensional para representar o tamanho das colunas da tabela.
     */
    private static final Object[][] TAMANHO_COLUNAS = { { "Estado", 24 }, { "CdConta", 135 }, { "CdUnidade", 58 },
            { "DsConta", 194 }, { "Valor", 94 } };

    /**
     * Nome do iterator binding para a tela de popup de seleção de contas.
     */
    public static final String POPUP_SELECAO_ITER = "PopupSelecaoIterator";

    /**
     * Define o formato padrão a ser utilizado para o campo do código da conta, caso não seja definido nenhum formato.
     */
    public static final String FORMATO_CODIGO_CONTA_PADRAO = "00000000000000000000";

    /**
     * Nome da chave do parâmetro do quadro que define o formato para exibir o código das contas na tabela do popup.
     */
    public static final String PARAM_CODIGO_CONTA_PROPERTY = "formato-codigo-conta";

    /**
     * Nome da chave do parâmetro no campo descrição do quadro correspondete para conter o nome da classe que será
     * utilizada como modelo do popup.
     */
    public static final String PARAM_ACTION_MODELO_POPUP_SELECAO = "action-modelo-popup";

    /**
     * Construção da tela para seleção de contas através de um dialog e {@link PopupSelecaoAction}.
     *
     * @param owner (JFrame) Frame que é pai deste dialog.
     */
    public PopupSelecaoContas(JFrame owner) {
        // The dialog is modal, so show() blocks the caller until the popup is disposed.
        super(owner, true);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                finalizaBindings();
                dispose();
            }

            public void windowClosed(WindowEvent e) {
            }
        });
    }

    /**
     * Configurações iniciais da interface gráfica.
     *
     * @throws Exception Exceção em caso de erro na configuração da tela.
     */
    private void jbInit() throws Exception {
        setSize(new Dimension(575, 350));
        setMinimumSize(new Dimension(510, 300));
        getContentPane().setLayout(layoutFrame);

        pnlRodape.setSize(new Dimension(556, 20));
        pnlRodape.setPreferredSize(new Dimension(10, 30));
        tblListagem.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        btnOk.setText("Ok");
        btnOk.setMnemonic('O');
        btnOk.setToolTipText("Confirmar seleção de conta(s).");
        btnOk.setPreferredSize(new Dimension(65, 23));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });
        btnCancelar.setText("Fechar");
        btnCancelar.setMnemonic('F');
        btnCancelar.setToolTipText("Sair da tela cancelando as alterações.");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancelar_actionPerformed(e);
            }

        });

        pnlRodape.add(btnOk, null);
        pnlRodape.add(btnCancelar, null);
        getContentPane().add(pnlRodape, BorderLayout.SOUTH);

        spTabela.getViewport().add(tblListagem, null);
        getContentPane().add(spTabela, BorderLayout.CENTER);
        // The table model comes from the panel binding. _panelBinding must be set up before jbInit
        // runs.
        tblListagem.setModel((TableModel)_panelBinding.bindUIControl("PopupSelecaoView", tblListagem));

        inicializaPropriedadesTela();
    }

    /**
     * Inicializa algumas propriedades em objetos de tela.
     */
    private void inicializaPropriedadesTela() {
        tblListagem.getTableHeader().setReorderingAllowed(false);

        tblListagem.getModel();

        TableColumnModel modeloColunasTotal = tblListagem.getColumnModel();
        // Columns cannot be resized individually. Widths are set only by ajustaTamanhoColunas, and
        // AUTO_RESIZE_ALL_COLUMNS spreads any extra width.
        for (int i = 0; i < modeloColunasTotal.getColumnCount(); i++) {
            TableColumn coluna = modeloColunasTotal.getColumn(i);
            coluna.setResizable(false);
        }

        inicializaTableRenderers(tblListagem, _formatoCodigoConta, _tableBindingControlName, _panelBinding);
    }

    /**
     * Prepara o contexto dos bindings para utilizar nesta tela.
     *
     * @param bindCtx (BindingContext) BindingContext para ser utilizado para recuperar o JUPanelBinding.
     */
    private void preparaBindingContext(BindingContext bindCtx) {
        _bindingContext = bindCtx;
        // Setup and jbInit run only when the panel binding has no panel attached. A panel binding
        // that was already set up is left untouched.
        if (_panelBinding.getPanel() == null) {
            _panelBinding = (JUPanelBinding)_panelBinding.setup(bindCtx, this);
            _panelBinding.refreshControl();

            try {
                jbInit();
                _panelBinding.refreshControl();
            } catch (Exception ex) {
                _panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Inicializa os bindings da tabela da tela, através dos parâmetros.
     *
     * @param bindCtx           (BindingContext) BindingContext para ser utilizado para recuperar o JUPanelBinding.
     * @param nomeViewObject    (String) Nome do viewObject que será relacionado com a tabela.
     * @param colunas           (String[]) Array de Strings com os atributos do ViewObject que serão exibidos na tabela.
     * @param tipoConta         (Integer) O tipo de contas que está sendo tratado nesta operação. Ex.: Despesa
     *                          Orçamentária, Receita, entre outros. Os tipos de contas são os definidos em
     *                          {@link br.gov.rs.tce.pad.beans.types.TipoConta}.
     * @param cdPlanilha        (Integer) Identificador utilizado para localizar a entidade que define o relacionamento
     *                          da textMask.
     * @param selecaoMultipla   (boolean) Flag que indica se a tabela suporta seleção múltipla.
     * @param listenerAtualizaContas (ActionListener) Listsener que deve ser invocado quando a(s) conta(s) forem
     *                          retornadas ao Quadro de contas nas quais houve a selação das contas.
     *
     * @throws IllegalArgumentException Lançada quando algum dos parâmetros inválidos.
     */
    public void initializaDataBindings(BindingContext bindCtx, String nomeViewObject,
                                       String[] colunas, Integer tipoConta, Integer cdPlanilha, boolean selecaoMultipla,
                                       ActionListener listenerAtualizaContas) {
        //Validação dos argumentos
        if (bindCtx == null) {
            throw new IllegalArgumentException("BindingContext não pode ser nulo");
        }

        if (nomeViewObject == null) {
            throw new IllegalArgumentException("Nome do viewObject não pode ser nulo.");
        }

        if (tipoConta == null) {
            throw new IllegalArgumentException("O tipo de conta não pode ser nulo");
        }

        _tipoConta = tipoConta;
        _cdPlanilha = cdPlanilha;

        // inicializa panelBinding relacionada a esta tela
        _panelBinding = new JUPanelBinding();

        _selecaoMultipla = selecaoMultipla;

        _bindingContext = bindCtx;

        _atualizaQuadroContasListener = listenerAtualizaContas;

        //Cria o iteratorBinding
        DCIteratorBinding iter = DataBindingHelper.adicionaIteratorBinding(bindCtx, _panelBinding, POPUP_SELECAO_ITER,
                "ContasModuleDataControl", "PopupSelecaoView");


        DCControlBinding dcControl =
        //cria o bindingControl tipo JUCtrTable....
            DataBindingHelper.adicionaTableBinding(_bindingContext, _panelBinding, "PopupSelecaoView", colunas, iter.getName());
        // The name is kept so inicializaTableRenderers can find this table binding later.
        _tableBindingControlName = dcControl.getName();

        preparaBindingContext(bindCtx);
    }

    /**
     * Remove o JUCtrlValueBinding do iterator fornecido e do DCBindingContainer.
     *
     * @param name Nome do JUCtrlValueBinding a ser removido.
     * @param bc (DCBindingContainer) Binding Container no qual o binding é adicionado.
     */
    static void removeControlBinding(DCBindingContainer bc, String name)
    {
        DCControlBinding binding = bc.findCtrlBinding(name);
        if (binding != null)
        {
            // The binding is removed from its iterator before the container, so the iterator keeps
            // no reference to a control that is no longer registered.
            binding.getDCIteratorBinding().removeValueBinding(binding);
            bc.removeControlBinding(binding);
        }
    }

    private static void addDynamicRangeBinding(DCBindingContainer bc, String bindingName, String iterName) {
        JUCtrlRangeBinding dynamicRangeBinding = new JUCtrlRangeBinding(null, bc.findIteratorBinding(iterName), null);
        bc.addControlBinding(bindingName, dynamicRangeBinding);
    }

    private void btnOk_actionPerformed(ActionEvent e) {
        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // remove os bindings da tabela
            finalizaBindings();

            List<ContasRemessaBean> listaContas = new LinkedList<ContasRemessaBean>();
            ViewObject voPopup = DatacontrolHelper.getContasModuleAppModule(_bindingContext).findViewObject("PopupSelecaoView");

            Row linha;
            log.info("btnOk_actionPerformed: voPopup: PopupSelecaoView / " + voPopup.getClass().getName());
            // In single selection, "EstadoInicial" marks the row already linked to the remessa.
            // Choosing that same row changes nothing, so the method returns. The finally block
            // still disposes the dialog, and no commit runs.
            if (!_selecaoMultipla) {
                linha = voPopup.getCurrentRow();
                Key chaveLinhaSelecionada = linha.getKey();

                // testa se marcou alguma linha, se não fechar a tela
                if (((Boolean)linha.getAttribute("EstadoInicial")).equals(Boolean.TRUE)) {
                    return;
                }

                // Each initially marked row gets status "N" only when its key equals the selected
                // key. The early return above already excluded that case, so this loop adds
                // nothing as written. The "S" bean for the selected row is added after the loop.
                for (linha = voPopup.first(); linha != null; linha = voPopup.next()) {
                    if (((Boolean)linha.getAttribute("EstadoInicial")).equals(Boolean.TRUE)
                            && chaveLinhaSelecionada.equals(linha.getKey())) {
                        listaContas.add(criaContasRemessaBean(linha, "N", _cdPlanilha));
                    }
                }
                // The row is fetched again by key because the loop above moved the current row.
                listaContas.add(criaContasRemessaBean(voPopup.getRow(chaveLinhaSelecionada), "S", _cdPlanilha));
            } else {
                String status;
                for (linha = voPopup.first(); linha != null; linha = voPopup.next()) {
                    Boolean marcada = (Boolean)linha.getAttribute("Estado");
                    Boolean marcadaInicial = (Boolean)linha.getAttribute("EstadoInicial");

                    // Only rows whose mark changed produce a bean. "N" means unmarked and "S"
                    // means newly marked. A null in Estado or EstadoInicial throws
                    // NullPointerException on unboxing.
                    if (marcada.booleanValue() != marcadaInicial.booleanValue()) {
                        status = null;
                        if (marcadaInicial && !marcada) {
                            log.info("- btnOk[N]: linha: " + linha + " / marcadaInicial=" + marcadaInicial + " ; marcada=" + marcada);
                            status = "N";
                        } else if (!marcadaInicial && marcada) {
                            log.info("- btnOk[S]: linha: " + linha + " / marcadaInicial=" + marcadaInicial + " ; marcada=" + marcada);
                            status = "S";
                        }

                        listaContas.add(criaContasRemessaBean(linha, status, _cdPlanilha));
                    }
                }

            }

            // The listener is called only when an action is set and at least one account changed.
            // The listener must be non-null here, or this throws.
            if (acaoAtualizaContas != null
                    && listaContas.size() > 0) {
                log.info("btnOk_actionPerformed: acaoAtualizaContas="
                         + acaoAtualizaContas.getClass().getName() + " lista=" + listaContas);
                acaoAtualizaContas.atualizaContas(listaContas);

                _atualizaQuadroContasListener.actionPerformed(new ActionEvent(this, ID_EVENTO_ATUALIZA_QUADRO_CONTAS,
                                                                              CMD_ATUALIZA_QUADRO_CONTAS));
            }

            DCDataControl dc = _bindingContext.findDataControl("ContasModuleDataControl");
            ContasModuleImpl ser = (ContasModuleImpl)dc.getDataProvider();
            // The commit runs even when the list is empty.
            ser.getTransaction().commit();
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            dispose();
        }
    }

    /**
     * Cria o bean com os dados relacionados a uma conta(linha em uma tabela do quadro), de acordo com os valores
     * fornecidos.
     *
     * @param linha     (Row) A linha da tabela com o conteúdo a ser repassado para o bean.
     * @param status    (String) Status da relação da conta com a remessa: "S" ou "N".
     * @param cdPlanilha (Integer) Identificador utilizado para localizar a entidade que define o relacionamento
     *                  da textMask.
     *
     * @return (ContasRemessaBean) Referência para o bean recém criado.
     */
    private ContasRemessaBean criaContasRemessaBean(Row linha, String status, Integer cdPlanilha) {
        ContasRemessaBean crBean = new ContasRemessaBean();
        crBean.setTipo(_tipoConta);
        crBean.setCdPlanilha(cdPlanilha);
        // A null CdRecurso becomes zero. The other attributes are copied as they are, and each
        // cast fails if the view returns another type.
        crBean.setCdRecurso((linha.getAttribute("CdRecurso") == null
                            ? new BigDecimal(0)
                            : (BigDecimal)linha.getAttribute("CdRecurso")));
        crBean.setConta((BigDecimal)linha.getAttribute("CdConta"));
        crBean.setUnidade((String)linha.getAttribute("CdUnidade"));
        crBean.setDescricao((String)linha.getAttribute("DsConta"));
        crBean.setStatus(status);
        crBean.setVlrContabil((BigDecimal)linha.getAttribute("Valor"));
        return crBean;
    }

    /**
     * Remove os bindings relacionados a tabela da consulta e os demais bindings que foram criados especificamente para
     * esta tela.
     */
    private void finalizaBindings() {
        // Releases the view references first, then removes the container from the context by its
        // name, then performs the full release.
        _panelBinding.release(DCDataControl.REL_VIEW_REFS);
        _bindingContext.remove(_panelBinding.getName());
        _panelBinding.release();
    }

    private void btnCancelar_actionPerformed(ActionEvent e) {
        finalizaBindings();
        dispose();
    }

    /**
     * Prepara a chamada a uma implementação de {@link br.gov.rs.tce.pad.modelo.action.PopupSelecaoAction} para
     * efetuar operações consequentes à seleção de uma ou mais linha(s) da tabela.
     *
     * @param acaoAtualizaContas Instância a uma implementação da interface
     *             {@link br.gov.rs.tce.pad.modelo.action.PopupSelecaoAction} para chamar após o seleção de uma ou mais
     *             contas para a inclusão na tela desejada.
     */
    public void setAcaoAtualizaContas(PopupSelecaoAction acaoAtualizaContas) {
        this.acaoAtualizaContas = acaoAtualizaContas;
    }

    /**
     * Cria a tela de popup para a seleção de contas relacionadas ao quadro, utilizando o parâmetro que define o
     * nome do quadro no qual foi recuperado o ViewObject.
     *
     * @param tipoConta     (Integer) O tipo de contas que está sendo tratado nesta operação. Ex.: Despesa Orçamentária,
     *                      Receita, entre outros. Os tipos de contas são os definidos em
     *                      {@link br.gov.rs.tce.pad.beans.types.TipoConta}.
     * @param tituloPopup   (String) O título a ser utilizado na tela de seleção.
     * @param selecaoMultipla   (boolean) Flag que indica se o popup suportará seleção múltipla.
     * @param consultaOrigem (ConsultaSQL) A consulta recuperada para ser exibida na tabela do popup.
     * @param colunas       (String[]) Array de String contendo os atributos do ViewObject que serão exibidas no
     *                      popup de seleção.
     * @param listenerEventoPopup (ActionListener) Listener para receber o evento de atualização do quadro de origem,
     *                      onde foi recuperado o popup de seleção de contas.
     * @param ctx           (BindingContext) BindingContext utilizado para recuperar o context de bindings criado pelo
     *                      ADF.
     * @param parent        (Component) Referência para o elemento parent desta classe, que deve ser utilizado para
     *                      localizar uma referência à classe JFrame, evitando assim, a necessidade de fornecer esta
     *                      informação de forma redundante, já que a as classes que contém os componentes <code>gráficos
     *                      swing</code> sempre são componentes que possuem uma instância de um JFrame.
     * @param cdPlanilha         (Integer) Identificador utilizado para localizar a entidade que define o relacionamento
     *                      da textMask.
     * @param identificadorConta (IdentificadorConta) O identificador da conta para ajudar o serviço a localizar a
     *                      consulta para popup de seleção.
     */
    public static final void exibePopupSelecaoContas(Integer tipoConta, String tituloPopup, boolean selecaoMultipla,
                                                     ConsultaSQL consultaOrigem, String[] colunas,
                                                     ActionListener listenerEventoPopup, BindingContext ctx,
                                                     Component parent, Integer cdPlanilha, IdentificadorConta identificadorConta) {
        TelaPopup telaPopup = new TelaPopup();
        telaPopup.setSelecaoMultipla(selecaoMultipla);
        telaPopup.setTitulo(tituloPopup);
        telaPopup.setColunasQuadro(colunas);

        exibePopupSelecaoContas(tipoConta, telaPopup, consultaOrigem, listenerEventoPopup, ctx, parent,
                                cdPlanilha, identificadorConta);
    }

    /**
     * Cria a tela de popup para a seleção de contas relacionadas ao quadro, utilizando o parâmetro que define o
     * nome do quadro que foi recuperada a definição da tela do popup.
     *
     * @param quadroContas      (QuadroContas) Referência ao bean com as informações do quadro de origem das informações.
     * @param remessa           (Remessa) Referência ao bean relacionado com a remessa em curso.
     * @param tpBanco           (TipoBancoDados) O tipo de base de dados para recuperar a consulta.
     * @param ctx               (BindingContext) BindingContext utilizado para recuperar o context de bindings criado pelo
     *                          ADF.
     * @param listenerEventoPopup (ActionListener) Listener para receber o evento de atualização do quadro de origem,
     *                          onde foi recuperado o popup de seleção de contas.
     * @param cdPlanilha        (Integer) Identificador utilizado para localizar a entidade que define o relacionamento
     *                          da textMask.
     * @param parent            (Component) Referência para o elemento parent desta classe, que deve ser utilizado para
     *                          localizar uma referência à classe JFrame, evitando assim, a necessidade de fornecer esta
     *                          informação de forma redundante, já que a as classes que contém os componentes <code>gráficos
     *                          swing</code> sempre são componentes que possuem uma instância de um JFrame.
     * @param identificadorConta (IdentificadorConta) O identificador da conta para ajudar o serviço a localizar a consulta
     *                          para popup de seleção.
     */
    public static final void exibePopupSelecaoContas(QuadroContas quadroContas, Remessa remessa, TipoBancoDados tpBanco,
                                                     BindingContext ctx, ActionListener listenerEventoPopup, Component parent,
                                                     Integer cdPlanilha, IdentificadorConta identificadorConta) {
        TelaPopup telaPopup = quadroContas.getTelaPopup();
        ConsultaSQL consultaPopup = null;
        try {
            // An IllegalStateException while resolving the popup's own query is treated the same
            // as having no query. Either way, the quadro's insert query is used as the fallback.
            consultaPopup = telaPopup.recuperaSQLDadosPopup(remessa, tpBanco);
        } catch (IllegalStateException e) {
        }

        if (consultaPopup == null) {
            consultaPopup = quadroContas.recuperaSQLInsereContasRemessa(remessa, tpBanco);
        }

        Parametro paramFormatoCdConta = quadroContas.getParametroPorNome(PARAM_CODIGO_CONTA_PROPERTY);
        String formatoCdConta = null;
        if (paramFormatoCdConta != null) {
            formatoCdConta = paramFormatoCdConta.getValor();
        } else {
            // With no format parameter, the 20-character default shows 20 trailing digits.
            formatoCdConta = FORMATO_CODIGO_CONTA_PADRAO;
        }

        exibePopupSelecaoContas(quadroContas.getTipoConta(), telaPopup, consultaPopup, listenerEventoPopup, ctx,
                                parent, cdPlanilha, identificadorConta, formatoCdConta);
    }

    public static final void exibePopupSelecaoContas(Integer tipoConta, TelaPopup telaPopup, ConsultaSQL consultaOrigem,
                                                     ActionListener listenerEventoPopup, BindingContext ctx,
                                                     Component parent, Integer cdPlanilha, IdentificadorConta identificadorConta) {
        exibePopupSelecaoContas(tipoConta, telaPopup, consultaOrigem, listenerEventoPopup, ctx, parent, cdPlanilha,
                                identificadorConta, FORMATO_CODIGO_CONTA_PADRAO);
    }

    /**
     * Cria a tela de popup para a seleção de contas através do {@link TelaPopup} fornecido, com a consulta fornecida,
     * relacionando-a ao tipo de contas fornecido.
     *
     * @param tipoConta     (Integer) O tipo de contas que está sendo tratado nesta operação. Ex.: Despesa
     *                      Orçamentária, Receita, entre outros. Os tipos de contas são os definidos em
     *                      {@link br.gov.rs.tce.pad.beans.types.TipoConta}.
     * @param telaPopup     (TelaPopup) Instância da configuração para exibição do popup.
     * @param consultaOrigem (ConsultaSQL) A consulta recuperada para ser exibida na tabela do popup.
     * @param listenerEventoPopup (ActionListener) Listener para receber o evento de atualização do quadro de origem,
     *                      onde foi recuperado o popup de seleção de contas.
     * @param ctx           (BindingContext) BindingContext utilizado para recuperar o context de bindings criado pelo
     *                      ADF.
     * @param parent        (Component) Referência para o elemento parent desta classe, que deve ser utilizado para
     *                      localizar uma referência à classe JFrame, evitando assim, a necessidade de fornecer esta
     *                      informação de forma redundante, já que a as classes que contém os componentes <code>gráficos
     *                      swing</code> sempre são componentes que possuem uma instância de um JFrame.
     * @param cdPlanilha         (Integer) Identificador utilizado para localizar a entidade que define o relacionamento
     *                      da textMask.
     * @param identificadorConta (IdentificadorConta) O identificador da conta para ajudar o serviço a localizar a consulta
     *                      para popup de seleção.
     * @param formatoCodigoConta   (String) A máscara para exibição do código da conta em tabelas. Esta exibição permite
     *                      omitir alguns digitos do código original, como são os digitos da unidade gestora.
     */
    public static final void exibePopupSelecaoContas(Integer tipoConta, TelaPopup telaPopup, ConsultaSQL consultaOrigem,
                                                     ActionListener listenerEventoPopup, BindingContext ctx,
                                                     Component parent, Integer cdPlanilha, IdentificadorConta identificadorConta,
                                                     String formatoCodigoConta) {
        JFrame frame = TelaQuadroComum.findJFrameParent(parent);

        PopupSelecaoContas popup = new PopupSelecaoContas(frame);
        String paramPopupSelecao = telaPopup.getParametroPorNome(PARAM_ACTION_MODELO_POPUP_SELECAO);

        ActionModeloPopup actionPopup = null;
        try {
            // Any failure falls back to ActionModeloPopupSelecao. This covers a missing parameter
            // (Class.forName with null throws), an unknown class, a failed instantiation and a
            // class of the wrong type.
            actionPopup = (ActionModeloPopup)Class.forName(paramPopupSelecao).newInstance();
        } catch (Exception e) {
            log.info("Classe modelo pop-up não localizada, abrindo default: ActionModeloPopupSelecao");
            actionPopup = new ActionModeloPopupSelecao();
        }

        // consultaOrigem must not be null here, or this log call throws NullPointerException
        // before any model is prepared.
        log.info("Abrindo pop-up com consulta: " + consultaOrigem.getCodigo());

        popup.setFormatoCodigoConta(formatoCodigoConta);
        // The model is prepared before the bindings are created in initializaDataBindings, so the
        // iterator over "PopupSelecaoView" sees the query chosen here.
        actionPopup.preparaModelo(tipoConta, identificadorConta, telaPopup, consultaOrigem, ctx);

        String tituloPopup = telaPopup.getTitulo();
        popup.setTitle((tituloPopup == null
                        ? "Seleção de contas"
                        : tituloPopup));

        String[] colunas = telaPopup.getColunasQuadro();

        //Adiciona a coluna de estado na tabela, no seu primeiro elemento...
        if (telaPopup.isSelecaoMultipla()) {
            // Multiple selection needs the "Estado" checkbox attribute as the first column. The
            // same expanded array goes to the binding and to ajustaTamanhoColunas, so widths stay
            // aligned with the columns.
            String[] colunasNova = new String[colunas.length + 1];
            colunasNova[0] = "Estado";
            System.arraycopy(colunas, 0, colunasNova, 1, colunas.length);
            colunas = colunasNova;
        }

        // This creates the bindings, runs jbInit and installs the renderers. It must come after
        // setFormatoCodigoConta, because the CdConta renderer reads the format length during this
        // call.
        popup.initializaDataBindings(ctx, "PopupSelecaoView", colunas, tipoConta, cdPlanilha, telaPopup.isSelecaoMultipla(), listenerEventoPopup);
        popup.setLocationRelativeTo(frame);
        popup.setAcaoAtualizaContas(new ActionTrataPopupSelecao(listenerEventoPopup, identificadorConta, ctx));

        // Runs after the bindings, because the table has no columns until jbInit binds its model.
        popup.ajustaTamanhoColunas(colunas);

        // The dialog is modal, so this blocks until Ok or Fechar disposes it.
        popup.show();
    }

    /**
     * Efetua o ajuste do tamanho das colunas da tabela utilizando a constante {@link #TAMANHO_COLUNAS} para
     * definir o tamanho correto de cada coluna.
     *
     * @param colunas (String[]) Lista de colunas a serem exibidas na tabela, imprescindível para fazer o ajuste correto
     *                 conforme a ordem de exibição das colunas, modificável através do {@link TelaPopup}.
     */
    private void ajustaTamanhoColunas(String[] colunas) {
        int countCol = tblListagem.getColumnModel().getColumnCount();
        for (int i = 0; i < countCol; i++) {
            TableColumn coluna = tblListagem.getColumnModel().getColumn(i);
            for (int j = 0; j < TAMANHO_COLUNAS.length; j++) {
                Object[] tamanho = TAMANHO_COLUNAS[j];
                // colunas[i] must line up with view column i. When selection is multiple, colunas
                // already has "Estado" at index 0, matching the column added to the binding. If
                // the table has more columns than colunas, this throws
                // ArrayIndexOutOfBoundsException. Columns missing from TAMANHO_COLUNAS keep their
                // current width.
                if (tamanho[0].equals(colunas[i])) {
                    coluna.setPreferredWidth((Integer)tamanho[1]);
                    break;
                }
            }
        }

    }

    /**
     * Efetua a inicialização dos {@link javax.swing.table.TableCellRenderer} necessários para a tabela.
     * <p>É preciso passar como parâmetros o JUPanelBinding, utilizado
     * para popular a tabela correspondente à consulta atual, e o nome do ControlBinding .</p>
     *
     * @param tabela        (JTable) A tabela que deve ser inicializada.
     * @param formatoCodigoConta  (String) A máscara para exibição do código da conta em tabelas. Esta exibição permite
     *                       omitir alguns digitos do código original, como são os digitos da unidade gestora.
     * @param nomeTableCtrlBinding (String) O nome do ControlBinding que será utilizado para recuperar os atributos
     *                       respectuvos de cada coluna dos JViewObject.
     * @param panelBinding   (JUPanelBinding) O JUPanelBinding que será utilizado para recuperar o ControlBinding
     *                       baseado no parâmetro correspondente. Deve conter um ControlBinding com o nome do
     *                       parâmetro.
     */
    private static void inicializaTableRenderers(JTable tabela, String formatoCodigoConta, String nomeTableCtrlBinding,
                                                 JUPanelBinding panelBinding) {
        // A null table is ignored. A null panel binding or a missing control is an error.
        if (tabela == null) {
            return;
        }
        if (panelBinding == null) {
            throw new
                IllegalArgumentException("PanelBinding não pode ser nulo");
        }

        //recupera o JUCtrlValueBinding correspondente
        JUControlBinding ctrBinding = panelBinding.findControlBinding(nomeTableCtrlBinding);
        if (ctrBinding == null) {
            throw new
                IllegalArgumentException("Não foi possivel localizar o Controlbinding: " + nomeTableCtrlBinding);
        }

        // The cast assumes the control found under this name is a value binding.
        // adicionaTableBinding registered it in initializaDataBindings under the same name.
        AttributeDef[] defs = ((JUCtrlValueBinding)ctrBinding).getAttributeDefs();

        //Verifica se o tipo de dado de cada coluna é numero
        for (int i = 0; i < defs.length; i++) {
            Class type = defs[i].getJavaType();
            DefaultTableCellRenderer renderer = null;

            if ("CdConta".equals(defs[i].getName())) {
                TableColumn coluna = tabela.getColumnModel().getColumn(i);
                // The suffix length comes from the format string's length, never from its
                // characters. A null format here throws NullPointerException. The column is looked
                // up by attribute position i, so the binding's attribute order must match the
                // table's column order.
                coluna.setCellRenderer(criaTableCellRendererCdConta(formatoCodigoConta.length()));
            } else if (Number.class.isAssignableFrom(type)) { //Se o tipo é numero, alinha a direita com o renderer constante correspondente
                renderer = TelaQuadroComum.NUMERO_ALINHADO_DIR_RENDERER_HABILITADO;
                tabela.getColumnModel().getColumn(i).setCellRenderer(renderer);
            }
        }
    }

    /**
     * Cria o {@link DefaultTableCellRenderer}, customizando o <code>setValue</code> para apresentar somente a
     * quantidade de último digitos do código completo da operação.
     *
     * @param qtdDigitos (int) A quantidade de últimos digitos para exibir na célula.
     *
     * @return (DefaultTableCellRenderer) CellRenderer para renderizar a coluna de CdConta na tabela do popup.
     */
    private static DefaultTableCellRenderer criaTableCellRendererCdConta(int qtdDigitos) {
        DefaultTableCellRenderer cdContaRenderer =
            new DefaultTableCellRenderer() {
                public void setValue(Object value) {
                    if (value != null) {
                        String newValue = value.toString();
                        // Shows only the last qtdDigitos characters of the value's text. With the
                        // default format of 20 zeros, a 20-digit code appears in full. With a
                        // 4-character format, "12345678901234567890" appears as "7890". If the
                        // text is shorter than qtdDigitos, the whole text is shown.
                        super.setValue(newValue.substring(Math.max(0, newValue.length() - qtdDigitos), newValue.length()));
                    } else {
                        super.setValue(value);
                    }
                }

                public boolean isCellEditable(EventObject eo) {
                    return false;
                }
            };
        cdContaRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        return cdContaRenderer;
    }

    public void setFormatoCodigoConta(String formatoCodigoConta) {
        _formatoCodigoConta = formatoCodigoConta;
    }

}
