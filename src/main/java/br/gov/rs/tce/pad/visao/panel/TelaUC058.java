/*
 * Shows the population and name of the main remessa's municipality and asks whether the LRF
 * reports are delivered semestrally or quadrimestrally. setBindingContext sets up the panel
 * binding and calls jbInit, which builds the components and preselects the delivery type already
 * stored in the remessa. preparaTela runs SQL_MUN and fills nomeMunicipio and nroHabitantes, which
 * the population label and the public getters then read. getRespostaPergunta maps the choice to
 * "S", "Q" or null. validaTela accepts the screen even when nothing is chosen.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Tela que modela a pergunta sobre o tipo de entrega Semestral ou Quadrimestral,
 * lista alguns dados do municipio.
 */
public class TelaUC058 extends JPanel implements JUPanel, PadModelo {

  private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC058UIModel");
  /**
   * The initial text is replaced with the population sentence in preparaTela.
   */
  private JLabel lblTextoMunicipio = new JLabel("texto municipio");
  private JLabel lblTexto1 = new JLabel();
  private JRadioButton rbPerSemestral = new JRadioButton();
  private JRadioButton rbPerQuadrimenstral = new JRadioButton();
  private ButtonGroup buttonGroup = new ButtonGroup();

  /**
   * Joins the main remessa to its entity and the entity's municipality; the columns are read by
   * position (0 is the population, 1 is the name), and only the first row returned is used.
   */
  static String SQL_MUN =
      "select m.NRO_HABITANTES, m.NOME_MUNICIPIO \n" // colunas 0 e 1
      + " from remessas r \n"
      + " join ENTIDADES e on r.CD_ENTIDADE = e.CD_ENTIDADE \n"
      + " join MUNICIPIOS m on e.COD_MUNICIPIO = m.COD_MUNICIPIO \n"
      + " where r.REMESSA_PRINCIPAL='S'";

  /**
   * These defaults, an empty name and a population of 0, stay in place when the query finds no
   * row.
   */
  String nomeMunicipio = "";
  BigDecimal nroHabitantes = new BigDecimal(0);
  /**
   * Groups thousands with the default locale's separator, so 48213 becomes "48.213" under
   * Brazilian Portuguese and "48,213" under English.
   */
  DecimalFormat df = new DecimalFormat("#,##0");


  public void jbInit() throws Exception {
    setLayout(null);
    setSize(new Dimension(620, 320));
    setPreferredSize(new Dimension(620, 320));
    setMinimumSize(new Dimension(620, 320));
    setMaximumSize(new Dimension(620, 320));
    lblTextoMunicipio.setBounds(new Rectangle(20, 15, 555, 15));
    lblTexto1.setText("Sua opção de entrega dos Demostrativos da Lei de Responsabilidade Fiscal é:");
    lblTexto1.setBounds(new Rectangle(20,55,555,15));
    // The HTML text with <br> breaks the long label over lines inside the 580x100 bounds of the
    // radio button.
    rbPerSemestral.setText("<html>SEMESTRAL: Município com menos de 50.000 habitantes que optou por usar a faculdade prevista no inciso II<br>do " +
                            "art.63 da LRF, desde que não tenha excedido os limites legais da despesa com pessoal ou da dívida<br>" +
                            "consolidada, conforme art 20 da LRF e inciso II do art. 3º da Resolução Nº 40/2001 do Senado Federal, respectivamente.</html>");
    rbPerSemestral.setBounds(new Rectangle(15,80,580,100));
    rbPerQuadrimenstral.setText("<html>QUADRIMESTRAL: Município com 50.000 habitantes ou mais, ou município com menos de 50.000 habitantes<br>" +
                                "que não tenha optado pela faculdade prevista no inciso II do art. 63 da LRF, e/ou estejam com os limites<br>"+
                                "legais da despesa com pessoal ou da dívida consolidada excedidos, conforme legislação retrorreferida.</html>");
    rbPerQuadrimenstral.setBounds(new Rectangle(15,180,580,100));



    this.add(rbPerQuadrimenstral, null);
    this.add(rbPerSemestral, null);
    this.add(lblTextoMunicipio, null);
    this.add(lblTexto1, null);
    // Needs the binding context, so jbInit must run after panelBinding.setup, as setBindingContext
    // arranges.
    inicializaRadioGroup();
  }

  /**
   * Preselects the delivery type stored in the remessa. Values other than "S" or "Q", including
   * null, leave both unselected.
   */
  private void inicializaRadioGroup() {
      buttonGroup.add(rbPerSemestral);
      buttonGroup.add(rbPerQuadrimenstral);
      BindingContext binding = panelBinding.getBindingContext();
      Remessa r = DatacontrolHelper.getRemessaDataControl(binding);
      String tipo = r.getTipoEntrega();
      // Comparisons ignore case; at most one of the two branches can match.
      if ("S".equalsIgnoreCase(tipo))
            buttonGroup.setSelected(rbPerSemestral.getModel(), true);
      if ("Q".equalsIgnoreCase(tipo))
            buttonGroup.setSelected(rbPerQuadrimenstral.getModel(), true);
  }

  void inicializaInfoMunicipio() {
      BindingContext binding = panelBinding.getBindingContext();
      ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
      // Creates a temporary view object named "select"; first() returns null when the query yields
      // no row.
      ViewObject voSelect = contasMod.createViewObjectFromQueryStmt("select", SQL_MUN);
      Row r = voSelect.first();
      if (r != null) {
          // Indexes 0 and 1 follow the column order of SQL_MUN.
          nroHabitantes = (BigDecimal)r.getAttribute(0);
          nomeMunicipio = (String)r.getAttribute(1);
      }
      // The view object is removed after reading, so the next preparaTela can create one under the
      // same name again.
      if (voSelect != null)
          voSelect.remove();
  }

  /**
   * Standalone test harness; the BindingContext from startTestFrame triggers setup and jbInit
   * through setBindingContext.
   */
  public static void main(String[] args) {
      try {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception exemp) {
          exemp.printStackTrace();
      }

      TelaUC058 panel = new TelaUC058();
      panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                         "null", panel,
                                                         panel.getPanelBinding(),
                                                         new Dimension(400, 300)));
      panel.revalidate();
  }

  /**
   * Metodo para pegar o panel binding referencia
   *
   * @see JUPanel#getPanelBinding()
   */
  @Override
  public JUPanelBinding getPanelBinding() {
      return panelBinding;
  }

  private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
      // Detaches this panel binding as the navigation-bar interface of the given context.
      JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
  }

  private void registerProjectGlobalVariables(BindingContext bindCtx) {
      // Registers this panel binding as the navigation-bar interface; setBindingContext calls it
      // once, after setup.
      JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
  }

  /**
   * @see JUPanel#setBindingContext(oracle.adf.model.BindingContext)
   */
  @Override
  public void setBindingContext(BindingContext bindCtx) {
      // Setup happens only while the binding has no panel, so repeated calls do nothing;
      // exceptions from jbInit go to reportException.
      if (panelBinding.getPanel() == null) {
          panelBinding =
                  (JUPanelBinding)panelBinding.setup(bindCtx, this);
          this.registerProjectGlobalVariables(bindCtx);
          panelBinding.refreshControl();
          try {
              jbInit();
              panelBinding.refreshControl();
          } catch (Exception ex) {
              panelBinding.reportException(ex);
          }
      }
  }

  /**
   * Metodo que prepara a tela antes de ser exibida
   *
   * @see PadModelo#preparaTela()
   */
  @Override
  public void preparaTela() {
        // The municipality fields must be loaded before the label is built; for a population of
        // 48213 the label ends with ": 48.213 habitantes" under Brazilian Portuguese.
        inicializaInfoMunicipio();
        lblTextoMunicipio.setText("População do Município de " + nomeMunicipio + ": " + df.format(nroHabitantes) +" habitantes");
  }

  /**
   *
   * @return String que contém a opção do usuário para o tipo de entrega
   */
  public String getRespostaPergunta() {
      // The group keeps at most one button selected, so the order of these checks does not change
      // the result.
      if (rbPerSemestral.isSelected())
          return "S";
      if (rbPerQuadrimenstral.isSelected())
          return "Q";
      return null;
  }

  /**
   * Metodo que finaliza a tela
   *
   * @see PadModelo#finalizaTela()
   */
  @Override
  public final void finalizaTela() {
  }


  @Override
  public boolean validaTela() {
      // No check: the screen can be left without choosing a delivery type, and getRespostaPergunta
      // then returns null.
      return true;
  }

    public int getNroHabitantes() {
        // intValue drops any fraction; the value is 0 until preparaTela has run a query that found
        // a row.
        return nroHabitantes.intValue();
    }

    public String getNomeMunicipio() {
        return nomeMunicipio;
    }
}
