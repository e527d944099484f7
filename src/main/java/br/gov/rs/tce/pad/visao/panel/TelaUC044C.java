/*
 * A Swing panel, bound through an ADF JUPanelBinding, shows the substitution records of
 * "SubstituicoesView" in a table driven by a navigation bar, with read-only fields for the
 * administrator and substitute names and the start and end dates. setBindingContext sets the
 * binding up once and then runs jbInit, which wires every control to that binding, so the context
 * must be set before the panel is used. The validation methods get ServicoPADImpl from the
 * "ServicoPADDataControl" data control, query or create view objects for poder "C", and report
 * problems in JOptionPane dialogs over the wizard form. Each check returns false to stop the
 * wizard and true to let it go on.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Apresenta tela de substitutos e administradores e gerencia a navegação dentro deste módulo do PAD.<br>
 * Observações importantes :<br>
 *  - O tag "Contrair Método" do JDeveloper deve ser utilizado para auxiliar a leitura dos métodos.<br>
 *  - Excessao ao utilizar o tag acima : este comentario.
 * 
 * @see  br.gov.rs.tce.pad.visao.PadModelo
 * @see  br.gov.rs.tce.pad.visao.PadWizardForm
 */

public class TelaUC044C
    extends JPanel
    implements JUPanel, PadModelo
{
    /**
     * Holds the binding model for the whole panel; setBindingContext replaces it with the result
     * of setup, and a null getPanel() is how it tells that setup has not run yet.
     */
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC044CUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlSul = new JPanel();
    private JScrollPane scrPnlSubstitutos = new JScrollPane();
    /**
     * The bar gets this panel as an argument, and jbInit later binds its model to
     * "SubstituicoesViewIterator", the same iterator the table and date fields follow.
     */
    private JUNavigationBar nvgSubs = new PadNavigationBar(this);
    private TCETable tblSubstitutos = new TCETable();
    private JPanel jPanel1 = new JPanel();
    private JComboBox cbbAdministrador = new JComboBox();
    private JTextField tfAdministrador = new JTextField();
    private JComboBox cbbSubstituto = new JComboBox();
    private JTextField tfSubstituto = new JTextField();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Uses the same "dd/MM/yyyy" pattern that validaSobreposicaoDatas and
     * validaPeriodoAdministracao use to parse the field's text.
     */
    private PadDateField formatedDtInicio = new PadDateField("dd/MM/yyyy","Data de Início inválida." );
    private PadDateField formatedDtFim = new PadDateField("dd/MM/yyyy","Data de Término inválida." );
    private JULabel jULabel1 = new JULabel();
    private JULabel jULabel2 = new JULabel();
    private JULabel jULabel3 = new JULabel();
    private JULabel jULabel4 = new JULabel();


    /**
     * Builds the layout and binds every control to panelBinding, so it works only after setup has
     * run; any exception it throws is passed by setBindingContext to panelBinding.reportException.
     */
    public void jbInit() throws Exception {

        this.setLayout(borderLayout1);
        // Setting all four size hints to 620x320 keeps the layout managers from stretching or
        // shrinking the panel.
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        // Hides the find and execute buttons but keeps the transaction buttons, so commits go
        // through this bar.
        nvgSubs.setFloatable(false);
        nvgSubs.setHasExecuteButton(false);
        nvgSubs.setHasFindButton(false);
        nvgSubs.setHasTransactionButtons(true);

        jPanel1.setLayout(xYLayout1);
        jPanel1.setPreferredSize(new Dimension(615, 60));
        cbbAdministrador.setToolTipText("Selecione um administrador");
        pnlSul.add(nvgSubs, null);
        this.add(pnlSul, BorderLayout.SOUTH);
        scrPnlSubstitutos.getViewport().add(tblSubstitutos, null);
        this.add(scrPnlSubstitutos, BorderLayout.CENTER);
        // These fields only display values: the names come from the combo listeners below and the
        // dates from the attribute bindings, never from typing.
        tfAdministrador.setEditable(false);
        tfAdministrador.setFocusable(false);
        tfSubstituto.setEditable(false);
        tfSubstituto.setFocusable(false);
        formatedDtFim.setEditable(false);
        formatedDtFim.setFocusable(false);
        formatedDtInicio.setEditable(false);
        formatedDtInicio.setFocusable(false);
        // XYConstraints are absolute pixels (x, y, width, height); each label sits just left of
        // its field, for example jULabel1 spans x 10 to 80 and tfAdministrador starts at 80.
        jPanel1.add(jULabel4, new XYConstraints(415, 35, 95, 15));
        jPanel1.add(jULabel3, new XYConstraints(405, 10, 105, 15));
        jPanel1.add(jULabel2, new XYConstraints(25, 35, 55, 15));
        jPanel1.add(jULabel1, new XYConstraints(10, 10, 70, 15));
        jPanel1.add(formatedDtFim, new XYConstraints(515, 30, 100, 20));
        jPanel1.add(formatedDtInicio, new XYConstraints(515, 5, 100, 20));
        jPanel1.add(tfSubstituto, new XYConstraints(80, 30, 320, 20));
        jPanel1.add(tfAdministrador, new XYConstraints(80, 5, 320, 20));
        this.add(jPanel1, BorderLayout.NORTH);

        // The bar, the table and both date fields share "SubstituicoesViewIterator", so moving the
        // current row with the bar changes what all of them show.
        nvgSubs.setModel(JUNavigationBar.createViewBinding(panelBinding,
                                                           nvgSubs,
                                                           "SubstituicoesView",
                                                           null,
                                                           "SubstituicoesViewIterator"));


        tblSubstitutos.setModel((TableModel)panelBinding.bindUIControl("SubstituicoesView",
                                                                       tblSubstitutos)
         );

        // The combo models come from the "Cpf" and "CpfSubstituto" list bindings; their selected
        // items are Row objects, which the listeners and validations cast to Row.
        cbbAdministrador.setModel((ComboBoxModel)panelBinding.bindUIControl("Cpf",
                                                                            cbbAdministrador)
         );

        cbbSubstituto.setModel((ComboBoxModel)panelBinding.bindUIControl("CpfSubstituto",
                                                                         cbbSubstituto)
         );

        // Copies the "Nome" attribute of the selected administrator row into the read-only field;
        // a null selection clears the field.
        cbbAdministrador.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {

		Row adm = (Row)cbbAdministrador.getModel().getSelectedItem();
                if (adm != null)
                    tfAdministrador.setText((String)adm.getAttribute("Nome"));
                else
                    tfAdministrador.setText("");

            }
        });

        // Same as the administrator listener, for the substitute combo and its name field.
        cbbSubstituto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {

		Row adm = (Row)cbbSubstituto.getModel().getSelectedItem();
                if (adm != null)
                    tfSubstituto.setText((String)adm.getAttribute("Nome"));
                else
                    tfSubstituto.setText("");

            }
        });

        // The attribute binding makes each date field's document follow DtInicio (and DtFim below)
        // of the current SubstituicoesView row.
        formatedDtInicio.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                                formatedDtInicio,
                                                                                "SubstituicoesView",
                                                                                null,
                                                                                "SubstituicoesViewIterator",
                                                                                "DtInicio"));

        formatedDtFim.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding,
                                                                             formatedDtFim,
                                                                             "SubstituicoesView",
                                                                             null,
                                                                             "SubstituicoesViewIterator",
                                                                             "DtFim"));

        // Label texts come from the control value bindings defined in the binding model; only the
        // end-date label is a fixed string.
        jULabel1.setText(panelBinding.findCtrlValueBinding("Cpf1").getLabel());
        jULabel2.setText(panelBinding.findCtrlValueBinding("CpfSubstituto1").getLabel());
        jULabel3.setText(panelBinding.findCtrlValueBinding("DtInicio1").getLabel());
	
	jULabel4.setText("Fim da Substituição");
	
	/** Listener para o botão de gravar alterações  **/
        nvgSubs.getButton(4).addActionListener(new ActionListener() {
            // When the ServicoPADDataControl transaction has uncommitted changes, warns the user
            // and sets the event source to null; with a clean transaction the listener does
            // nothing.
            public void actionPerformed(ActionEvent e) {

                if ( ((DCDataControl)panelBinding.getBindingContext().findDataControl("ServicoPADDataControl")).isTransactionDirty() ) {
                    
                        exibeMensagemWarning("A alteração deve ser gravada antes !");
                    
                        e.setSource(null);  //  dá um "reset" na chamada
                    
                }
                    
            }
        }
        );
    
    } /* Fim do Método:jbInit. */


    /**
     * Standalone launch: a look-and-feel failure is only printed, then JUTestFrame builds a
     * binding context from "DataBindings.cpx", and passing it to setBindingContext sets up and
     * initializes the panel.
     */
    public static void main(String[] args) {

        try {

            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        } catch (Exception exemp) {

            exemp.printStackTrace();

        }

        TelaUC044C panel = new TelaUC044C();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null",
                                                           panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300))
         );
        panel.revalidate();

    } /* Fim do Método:main. */


    /* (non-Javadoc)
     * @see oracle.jbo.uicli.controls.JUPanel#getPanelBinding()
     */
    public JUPanelBinding getPanelBinding() {

        return panelBinding;

    } /* Fim do Método:getPanelBinding. */


    /**
     * Counterpart of registerProjectGlobalVariables, which removes the navigation-bar interface
     * registration for this panel binding from the given context.
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {

        JUUtil.unRegisterNavigationBarInterface(panelBinding,bindCtx);

    } /* Fim do Método:unRegisterProjectGlobalVariables. */


    /**
     * Registers this panel binding's navigation-bar interface with the context; called during the
     * one-time setup in setBindingContext.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {

        JUUtil.registerNavigationBarInterface(panelBinding,bindCtx);

    } /* Fim do Método:registerProjectGlobalVariables. */


    /* (non-Javadoc)
     * @see oracle.jbo.uicli.controls.JUPanel#setBindingContext(oracle.adf.model.BindingContext)
     */
    public void setBindingContext(BindingContext bindCtx) {

        // The guard makes setup run once, and a later call with any context is ignored after the
        // binding has a panel.
        if (panelBinding.getPanel() == null) {

            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            // Refreshes once after setup and again after jbInit, because the controls bound inside
            // jbInit exist only after it runs and need the current row's values pushed into them.
            panelBinding.refreshControl();

            try {

                jbInit();
                panelBinding.refreshControl();

            } catch (Exception ex) {

                panelBinding.reportException(ex);

            }

        }

    } /* Fim do Método:setBindingContext. */


    /**
     * Informa se houve/não houve substituições legais nos períodos que não apresentarem dados.
     * @return true se todos os períodos têm substituições ou se o usuário confirmar que não houve.
     */
    public boolean confirmaSubstituicoes() {

      // For each period 1 to getPeriodoInformacoes of the main remessa, asks the service whether a
      // substitution of type "C" exists between that period's start and end dates in the exercise
      // year. Periods without one are listed by month range; for example, with periodo 3 and
      // periods 1 and 3 empty, two lines are listed. If none is missing it returns true with no
      // dialog, otherwise it returns the user's Yes/No answer.
      BindingContext binding = panelBinding.getBindingContext();
      DCDataControl dc  = binding.findDataControl("ServicoPADDataControl");

      ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

      Remessa remessa = ser.getRemessaPrincipal();

      // A period count of zero or less skips the loop, so the method returns true.
      int periodo = remessa.getPeriodoInformacoes();
      String tipoEntidade = "C";

      StringBuffer mes_mensagem = new StringBuffer();

      boolean erro = false;

      for ( int bimestre = 1; bimestre <= periodo; bimestre++) {

	  if ( !ser.validaExiteSubstituicaoPeriodo( DateUtils.getDataInicioPeriodo( bimestre, remessa.getAnoExercicio() ),
						    DateUtils.getDataFimPeriodo( bimestre, remessa.getAnoExercicio() ),
			tipoEntidade) ) {

	      // Each missing period adds a new tab-indented line with the names of its first and last
	      // months, taken from DateUtils.
	      mes_mensagem.append ( "\n\t- de "+DateUtils.getTextMonth( DateUtils.getPrimeiroMesPeriodo( bimestre ) ) +
		              " a "+ DateUtils.getTextMonth( DateUtils.getUltimoMesPeriodo( bimestre ) ) );

	    erro = true;

	  }

      }

	if (erro)

            return exibeMensagemPergunta( "Você não inseriu datas de substituição:" + mes_mensagem.toString() +"\nConfirma que não houve substituições formais neste(s) periodo(s) ?" );

      else

	  return true;

      } /* Fim do Método:confirmaSubstituicoes. */



      /**
       * Valida todas as substituições do poder para impedir sobreposição de datas de mandatos
       * de substitutos de um mesmo poder ou de diferentes mandatos para um mesmo substituto.
       * @return true se não houver sobreposição.
       */
      public boolean validaTodosPeriodos() {

      // Creates a temporary view object named "ValidaSubstituicoesView" from the SubstituicoesView
      // definition, filtered to PODER 'C', so the table's shared view is not disturbed. It calls
      // validaSubstituicao for each row and stops at the first true result, warning about
      // overlapping mandates. The finally block removes the temporary view so the same name can be
      // created on the next call.
      BindingContext binding = panelBinding.getBindingContext();
      DCDataControl dc  = binding.findDataControl("ServicoPADDataControl");

      ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

      ViewObject vo = null;
      String poder = "C";

      try
      {

          vo = ser.createViewObject("ValidaSubstituicoesView",
                                    "br.gov.rs.tce.pad.modelo.servico.acessodados.SubstituicoesView");

          /** Métodos para acessar o banco de dados,
           *  montando um array com os registros.
           */
          vo.setWhereClause("PODER = '"+poder+"'");
          vo.executeQuery();

          /** Lê os dados da view e valida cada substituição
           */
          Row r = null;

          // first() followed by previous() is how this file places the cursor so the loop's next()
          // starts from the first row.
          vo.first();
          vo.previous();

          while ((r = vo.next()) != null)
          {

              java.sql.Date dtInicio = (java.sql.Date)r.getAttribute("DtInicio");
              java.sql.Date dtTermino = (java.sql.Date)r.getAttribute("DtFim");
              // A row whose Cpf is null throws at cpf.toString(); the finally block still removes
              // the view.
              BigDecimal cpf = (BigDecimal)r.getAttribute("Cpf");
	      Integer cdEntidade = (Integer)r.getAttribute("CdEntidade");

              // A true result from validaSubstituicao is handled as a conflict, so it ends the
              // whole check with false.
              if (ser.validaSubstituicao( cpf.toString(),
                                          dtInicio,
                                          dtTermino,
                                          poder))
              {

	          exibeMensagemWarning("<html>Não deve haver sobreposição de datas de mandatos de Substitutos de um mesmo Poder<br> nem sobreposição de datas de diferentes mandatos para um mesmo Substituto.</html>");

                  return false;

	      }

          } /** while ((r = vo.next()) != null) */

      } finally {   /**  TERMINO BLOCO TRY */

          if (vo != null) vo.remove();

      } /**  TERMINO BLOCO FINALLY  */

      return true;

      } /* Fim do Método:validaTodosPeriodos. */
      
      /** 
	* Valida as Substitui&ccedil;&otilde;es de Administradores Legislativos 
	* <p>
	* Valida se os Administrador Legislativo que está exercendo seu mandato
	* no per&iacute;odo estipulado foi declarado como substituto por algum outro Administrator
	* do Legislativo em per&iacute;odo correspondente.
	*
	* @return true se não houver substituições pendentes de verificação.
	*/
      public boolean validaSubstituicoesLegislativoLivre() {

	// Looks up administrators (TP_RESPONSAVEL 'A', camara 'C') whose CPF also appears as a
	// substitute ('S') in RESPONSAVEIS. For each one it filters the shared SubstituicoesView to
	// the rows where that CPF is the substitute. For each such row it queries SUBSTITUICOES for a
	// record of that CPF whose dates cover the whole substitution interval. Each substitution with
	// no covering record adds a filled-in fraseData line to the warning.
	PadWizardForm form = PadWizardHelper.getInstance().getForm();

	String nomeLegEncontrado = new String();
	String cpfLegEncontrado = new String();

	String fraseData = new String("\t- O Administrator Legislativo, sr(a). <nome_adm>, cujo cpf é <cpf_adm>, não pode ser substituto no período <inicio> até <fim> pois está exercendo mandato.\n");
	String fraseSemData =  new String("\t- O Administrator Legislativo, sr(a). <nome_adm>, cujo cpf é <cpf_adm>, não pode ser substituto pois está em seu período de mandato.\n");	


	// Header of the warning; fraseData lines are appended to it, one per substitution that fails
	// the check.
	String mensagem = new String("Antes de prosseguir, verifique o período da(s) substituição(ões) para os seguinte(s) Administrador(es) Legislativo(s):\n");


	int rows = 0;
	

	boolean hasMensagem = false;

        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc  = binding.findDataControl("ServicoPADDataControl");

        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

        // findViewObject returns the service's shared AdministradoresView instance, and its where
        // clause is replaced here before executing.
        ViewObject voResponsaveisLeg = ser.findViewObject("AdministradoresView");
        voResponsaveisLeg.setWhereClause(null);
        voResponsaveisLeg.setWhereClause("TP_RESPONSAVEL = 'A' and ID_PREFEITURA_CAMARA = 'C' and CPF IN (SELECT CPF FROM RESPONSAVEIS WHERE TP_RESPONSAVEL = 'S')");
        voResponsaveisLeg.executeQuery();

	// Posiciona no primeiro
        voResponsaveisLeg.first();
	// Posiciona no "ponto zero" (valido em todo o VO)
        voResponsaveisLeg.previous();

	// Row para percorrer objeto View (responsavelView)
	Row rowResponsaveisLeg = null;

	// Guarda o filtro atual da SubstituicoesView compartilhada com a tabela para restaurá-lo ao final
	ViewObject voSubstituicoesOrig = ser.findViewObject("SubstituicoesView");
	// The loop below overwrites the filter and parameters of the SubstituicoesView that the table
	// and navigation bar iterate, so both are saved here and restored after the loop.
	String whereSubstituicoesOrig = voSubstituicoesOrig.getWhereClause();
	Object[] paramsSubstituicoesOrig = voSubstituicoesOrig.getWhereClauseParams();
	
        while (voResponsaveisLeg.hasNext()) {

          rowResponsaveisLeg = (Row)voResponsaveisLeg.next();

          // The Cpf value is placed into the SQL text without quotes, so its toString form goes
          // straight into the clause.
          Object cpfLegEncontrado2 = (Object)rowResponsaveisLeg.getAttribute("Cpf");
          Object nomeLegEncontrado2 = (Object)rowResponsaveisLeg.getAttribute("Nome");
          
          // Pega ViewObject do DataControl
	  ViewObject voSubstituicoesLeg = ser.findViewObject("SubstituicoesView");
          // Faz a cláusula para acessar o banco de dados, montando um array com os registros
          voSubstituicoesLeg.setWhereClause(null);
	  // Clears the bind parameters of the saved filter, because the clause set next has no bind
	  // variables.
	  voSubstituicoesLeg.setWhereClauseParams(null);
          voSubstituicoesLeg.setWhereClause("CPF_SUBSTITUTO = "+ cpfLegEncontrado2);
          // Executa Query
	  voSubstituicoesLeg.executeQuery();
	  
	  // Posiciona no primeiro
	  voSubstituicoesLeg.first();
	  // Posiciona no "ponto zero" (valido em todo o VO)
	  voSubstituicoesLeg.previous();
	
	  // Calcula quantidade de linhas
	  rows = voSubstituicoesLeg.getRowCount();
	
	  // Skips administrators who are not the substitute in any row of SubstituicoesView.
	  if (rows > 0) {
	
	    // Row para percorrer objeto View (substituicoesView)
	    Row rowSubstituicoesLeg = null;
	
	    while (voSubstituicoesLeg.hasNext()) {
	
	      SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");
	
	      rowSubstituicoesLeg = (Row)voSubstituicoesLeg.next();

	      Object dtInicioSubstitui = null;
	      Object dtFimSubstitui = null;
	
	      // Faz formatação de DataInico e DataFim
	      java.util.Date dtToFormat = null;
	
	      try {
	
	        // Reads each date attribute's text as yyyy-MM-dd and rewrites it as dd/MM/yyyy, which
	        // is the form put into the query literals below.
	        SimpleDateFormat sdfInput = new SimpleDateFormat( "yyyy-MM-dd" );
	        SimpleDateFormat sdfOutput = new SimpleDateFormat( "dd/MM/yyyy" );
	
	        dtToFormat = sdfInput.parse(rowSubstituicoesLeg.getAttribute("DtInicio").toString());
	        dtInicioSubstitui = sdfOutput.format( dtToFormat );
			
	        dtToFormat = sdfInput.parse(rowSubstituicoesLeg.getAttribute("DtFim").toString());
	        dtFimSubstitui = sdfOutput.format( dtToFormat );
			
	      } catch ( Exception e ) {
			  
	        // On any failure the error is printed and the attributes' raw toString text is used in
	        // the query instead.
	        System.out.println("Erro no parser da data de iníco e fim de substituição.");
	        e.printStackTrace();
			  
	        dtInicioSubstitui = rowSubstituicoesLeg.getAttribute("DtInicio").toString();
	        dtFimSubstitui = rowSubstituicoesLeg.getAttribute("DtFim").toString();
			
	      }

	      // Montar o objeto View e a query
	      ViewObject voSubstituiResponsavelLeg = ser.createViewObjectFromQueryStmt(
	        "SubstituiResponsavelLeg","SELECT * FROM SUBSTITUICOES WHERE " +
		"CPF = " + cpfLegEncontrado2 +
		" AND DT_INICIO <= '" + dtInicioSubstitui + "'" +
		" AND DT_FIM >= '" + dtFimSubstitui + "'");
	
	      // Posiciona-se no primeiro
	      voSubstituiResponsavelLeg.first();
	      // Posiciona-se no antes do primeiro (valido para qualquer View)
	      voSubstituiResponsavelLeg.previous();
	
	      // Calcula quantidade de linhas
	      rows = voSubstituiResponsavelLeg.getRowCount();
	
	      // Zero rows means no SUBSTITUICOES record for this CPF has DT_INICIO on or before the
	      // substitution start and DT_FIM on or after its end; the dates are compared against
	      // quoted dd/MM/yyyy text.
	      if (rows <= 0) {
				
	        // Agora formata mensagem para apresentação ao usuário
                mensagem += fraseData.replaceFirst("<nome_adm>", nomeLegEncontrado2.toString()).replaceFirst("<cpf_adm>", cpfLegEncontrado2.toString()).replaceFirst("<inicio>", dtInicioSubstitui.toString()).replaceFirst("<fim>", dtFimSubstitui.toString());
	        // Marks that the dialog must be shown and the method must return false.
	        hasMensagem = true;	
			
	      }
		
		// Removes each temporary view inside the loop, so the next iteration can create another
		// view with the name "SubstituiResponsavelLeg".
		if (voSubstituiResponsavelLeg != null) voSubstituiResponsavelLeg.remove();
		
	    } /** while (voSubstituicoesLeg.hasNext()) */
	
	  } /** if (rows > 0) */
		
	} /** while (voResponsaveisLeg.hasNext()) */

	// Restaura o filtro original da SubstituicoesView usada pela tabela
	voSubstituicoesOrig.setWhereClause(whereSubstituicoesOrig);
	// Restoring the saved parameters together with the clause and re-executing makes the table
	// show its original rows again.
	voSubstituicoesOrig.setWhereClauseParams(paramsSubstituicoesOrig);
	voSubstituicoesOrig.executeQuery();
	
	 // When any line was collected, the warning is shown and control falls through to return
	 // false; otherwise the method returns true.
	 if ( hasMensagem )	
	 
          	JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
         
	 else return true;
    
 
 	 
        return false;
	
    } /* Fim do Método:validaSubstituicoesLegislativoLivre. */
    
    	  
    /** Verifica se as datas não estão sobrepostas **/
    private boolean validaSobreposicaoDatas() {
        // Checks the dates in the two fields against existing mandates of poder "C", through
        // validaSubstituicao, using the selected administrator's Cpf.
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");

        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

        String poder = "C"; /** Validação para Camara de vereadores */

        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");

        // getTextSemMascara gives the text without the mask, so an empty result means the field is
        // blank, and then there is nothing to check.
        if (formatedDtInicio.getTextSemMascara().equals("") ||
            formatedDtFim.getTextSemMascara().equals("")) {

            return true;

        } 

        java.sql.Date dtInicio = null;
        java.sql.Date dtFim = null;

        try {

            // The parse uses the same dd/MM/yyyy pattern as the fields' mask, and its result is
            // turned into java.sql.Date for the service call.
            dtInicio = new java.sql.Date(sd.parse(formatedDtInicio.getText()).getTime());
            dtFim = new java.sql.Date(sd.parse(formatedDtFim.getText()).getTime());

        } catch (ParseException e) {

            exibeMensagemWarning("Datas informadas não são válidas");
            return false;

        }

        Row row = (Row)cbbAdministrador.getModel().getSelectedItem();
        if (cbbAdministrador.isEnabled()) {
            // A selected row whose attribute 0 reads "0" is treated the same as no selection.
            if (row == null || "0".equals(row.getAttribute(0).toString())) {
                exibeMensagemWarning("Deve ser informado um Administrador");
                return false;
            }
        }
        
        // A true result means an overlap, so the user is warned and the screen cannot advance.
        if (ser.validaSubstituicao( row.getAttribute("Cpf").toString(),
                                    dtInicio,
                                    dtFim,
                                    poder) )
            {

          exibeMensagemWarning("<html>Não deve haver sobreposição de datas de mandatos de Substitutos de um mesmo Poder<br> nem sobreposição de datas de diferentes mandatos para um mesmo Substituto.</html>");
                return false;

	}

        return true;

    } /* Fim do Método:validaSobreposicaoDatas. */


    /** Verifica se as datas informadas do período de administração são válidas **/
    private boolean validaPeriodoAdministracao() {

        // Reads CdEntidade from the first remessa of the entity and parses both date fields. The
        // only false result comes from dates that cannot be parsed, after a warning. Blank dates
        // return true, and any other exception is printed and also ends with true.
        try {

            BindingContext binding = panelBinding.getBindingContext();
            DCDataControl dc = binding.findDataControl("ServicoPADDataControl");

            ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

            // An empty result leaves r null, and the exception that follows is caught by the outer
            // catch, so the method returns true.
            Row r = ser.getRemessasDaEntidade().first();
        
            BigDecimal tAux = (BigDecimal)r.getAttribute("CdEntidade");
            Integer cdEntidade = Integer.valueOf(tAux.intValue());

            String poder = "C";

            SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");

            if (formatedDtInicio.getTextSemMascara().equals("") ||
                formatedDtFim.getTextSemMascara().equals("")) {

                return true;

            } 

            java.sql.Date dtInicio = null;
            java.sql.Date dtFim = null;

            try {

                dtInicio = new java.sql.Date(sd.parse(formatedDtInicio.getText()).getTime());
                dtFim = new java.sql.Date(sd.parse(formatedDtFim.getText()).getTime());

            } catch (ParseException e) {

                exibeMensagemWarning("Datas informadas não são válidas");
                return false;

            }
      
            Row selectedItem = null;
            selectedItem = (Row)this.cbbAdministrador.getModel().getSelectedItem();   

        } catch (Exception e) {

            e.printStackTrace();

        }

        return true;

    } /* Fim do Método:validaPeriodoAdministracao. */


    /** Exibe Mensagem de Aviso **/
    private void exibeMensagemWarning(String mensagem) {

        // The dialog uses the wizard form from the PadWizardHelper singleton as its parent, so it
        // is modal over the wizard.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);

    } /* Fim do Método:exibeMensagemWarning. */


    /**
     * Exibe  Pergunta com duas opções : SIM ou NÃO.
     * @param mensagem
     * @return true se SIM, false se NÃO.
     */
    private boolean exibeMensagemPergunta( String mensagem ) {

        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        // Custom labels replace the standard buttons; index 0 is "Sim". Closing the dialog returns
        // CLOSED_OPTION (-1), which gives false.
        int option = 1;
        Object[] options = {"   Sim   ", "   Não   "};
        option = JOptionPane.showOptionDialog(form, mensagem, "Atenção", JOptionPane.YES_NO_OPTION,
                                              JOptionPane.QUESTION_MESSAGE,null,options, options[0]);

   	if (option == 0) return true; else return false; // botão sim
    } /* Fim do Método:exibeMensagemPergunta. */


    /** Verificar se a data de Inicio e Fim da substiuição estão preenchidos. **/
    public boolean validaPreenchimentoDatas() {

        // Reads columns 0 and 1 of each table row as the start and end date strings. The first row
        // with a null or empty value gives a warning and false, and an empty table returns true.
        for (int i = 0; i < this.tblSubstitutos.getRowCount(); i++) {

            String dtInicio = (String)tblSubstitutos.getModel().getValueAt(i,
                                                                           0);
            String dtFim = (String)tblSubstitutos.getModel().getValueAt(i,
                                                                       1);
      
            if (dtInicio == null || dtFim == null ||
                dtInicio.equals("") || dtFim.equals("")) {

                exibeMensagemWarning("É obrigatório o preenchimento das datas de Início e Fim da Substituição.");
                return false;
      
            }

        }
      
        return true;

    } /* Fim do Método:validaPreenchimentoDatas. */
    
    
    /**
     * Verificar se a data de Inicio e Fim da substiuição estão dentro do periodo de informações.
     * Seleciona os mêses iniciais e finais da remessa principal para criar um range de datas.
     * Caso a data de inicio e fim da substituição  estejam dentro do range então retorna true,
     * caso contrario, retorna false.
     * 
     * @param dtInicio , data de início da substituição.
     * @param dtFim , data de fim da substituição.
     * @return, true se ok !
     */
    public boolean validaDatasPeriodoInformacoes(java.util.Date dtInicio , java.util.Date dtFim){

        // Builds a range in the exercise year of the main remessa and returns true only when both
        // dtInicio and dtFim fall inside it, bounds included.
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");

        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        
        Remessa rem = ser.getRemessaPrincipal();

        Calendar cal = GregorianCalendar.getInstance();

        /** Dados da remessa, inicio */
        cal.setTime( dtInicio );
        // The lower bound keeps dtInicio's day of month and time of day, moved to January of
        // getAnoExercicio.
        cal.set(Calendar.MONTH,Calendar.JANUARY);
        cal.set(Calendar.YEAR, rem.getAnoExercicio());

        java.util.Date dtInicioCal = cal.getTime();

        // The month value goes straight into Calendar.MONTH, which counts from 0 for January; for
        // example, a value of 6 gives the seventh month.
        cal.set(Calendar.MONTH, rem.getMesFinalInformacoes().intValue() );

        System.out.println(rem.getMesFinalInformacoes().intValue());

        // The upper bound moves to the last day of that month, with the hour, minute and second
        // fields set to 23, 59 and 59.
        cal.set(Calendar.DAY_OF_MONTH,  cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR,23);
        cal.set(Calendar.MINUTE,59);
        cal.set(Calendar.SECOND,59);

        java.util.Date dtFimCal = cal.getTime();

        // Each date must be at or after dtInicioCal and at or before dtFimCal; one date outside
        // the range is enough to return false.
        if (dtInicioCal.getTime() <= dtInicio.getTime() && dtFimCal.getTime() >= dtInicio.getTime() &&
	    dtInicioCal.getTime() <= dtFim.getTime() && dtFimCal.getTime() >= dtFim.getTime() ) return true;
		    
	    else return false;
	    
    } /* Fim do Método:validaDatasPeriodoInformacoes. */     
    

    /** Inicia a tela, se implementa a interface PadModelo **/
    public void preparaTela() {

        // Fixes the column order and widths of the header; disabling the table below leaves the
        // bound navigation bar and fields as the way records are changed.
        this.tblSubstitutos.getTableHeader().setReorderingAllowed(false);
        this.tblSubstitutos.getTableHeader().setResizingAllowed(false);
        this.tblSubstitutos.getTableHeader().setFocusable(true);
        this.tblSubstitutos.getTableHeader().setRequestFocusEnabled(true);
        this.tblSubstitutos.getTableHeader().setReorderingAllowed(false);
        this.tblSubstitutos.getTableHeader().setResizingAllowed(false);
        this.tblSubstitutos.setEnabled(false);//desabilita a tabela de Substitutos para não usuário não inserir/alterar registros diretamente

    } /* Fim do Método:preparaTela. */

    
    /**
     * Empty body that fulfils the PadModelo contract; final, so subclasses cannot override it.
     */
    public final void finalizaTela() {
    } /* Fim do Método:finalizaTela. */


    /** Verificar responsaveis e campos a serem validados **/
    public boolean validaTela() {


	// Runs the checks in order and stops at the first failure, which has already shown its own
	// warning. Administrator and substitute selection is checked only when the transaction has
	// uncommitted changes.
	BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc  = binding.findDataControl("ServicoPADDataControl");

	if(dc.isTransactionDirty()){

        	if (!validaResponsaveis()) return false;

	}

        if (!validaPeriodoAdministracao()) return false;
    
        if (!validaSobreposicaoDatas()) return false;

        if (!validaPreenchimentoDatas()) return false;
    
        Row adm = (Row)this.cbbAdministrador.getModel().getSelectedItem();
        Row sub = (Row)this.cbbSubstituto.getModel().getSelectedItem();

        if (adm != null && sub != null) {

            // Compares the Cpf values through toString, so both rows must render the number in the
            // same form to count as equal.
            if (adm.getAttribute("Cpf").toString().equals(sub.getAttribute("Cpf").toString())) {

                // With the administrator combo disabled, matching CPFs do not block the screen.
                if (cbbAdministrador.isEnabled()) {

                    exibeMensagemWarning("Administrador e Substituto não podem possuir o mesmo CPF");

        
                    return false;

                }
        
            }
    
        }

        return true;

    } /* Fim do Método:validaTela. */


    /** Verifica se foi selecionado o Administrador e Substituto nas telas abaixo **/
    public boolean validaResponsaveis() {

        // A disabled combo is skipped; an enabled one needs a selected row whose attribute 0 is
        // not "0".
        Row row = (Row)cbbAdministrador.getModel().getSelectedItem();

	System.out.println(cbbAdministrador.getSelectedItem());

        if (cbbAdministrador.isEnabled()) {

            if (row == null || "0".equals(row.getAttribute(0).toString())) {

                exibeMensagemWarning("Deve ser informado um Administrador");
                return false;

            }

        }

        row = (Row)cbbSubstituto.getModel().getSelectedItem();

        if (cbbSubstituto.isEnabled()) {

            if (row == null || "0".equals(row.getAttribute(0).toString())) {

                exibeMensagemWarning("Deve ser informado um Substituto");
                return false;

            }

        }

        return true;

    } /* Fim do Método:validaResponsaveis. */

    
    /** Verificar se o o cpf do Administrador é igual ao do Substituto **/
    public boolean validaCpfSubstituicao() {
    
    // Runs a query over all of SUBSTITUICOES for rows where cpf equals cpf_substituto and the
    // administrator and substitute types differ; any such row gives a warning and false.
    BindingContext binding = panelBinding.getBindingContext();
    DCDataControl dc  = binding.findDataControl("ServicoPADDataControl");

    ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

    // Starts as false, so an exception from the query also ends with false after the stack trace
    // is printed.
    boolean retorno = false;

    ViewObject vo = null;

    try {

        vo = ser.createViewObjectFromQueryStmt("testeCPF",
                                               "Select * from substituicoes where cpf = cpf_substituto and tp_responsavel_adm != tp_Responsavel_sub");

        // Even one matching row anywhere in the table fails the check, whatever row is current on
        // screen.
        if (vo.getRowCount() > 0) {

            exibeMensagemWarning("Administrador e Substituto não podem possuir o mesmo CPF");
                    
            retorno = false;
    
        }  else retorno = true;

    } catch (Exception e) {

        e.printStackTrace();

    } finally {

        /** Libera o ViewObject da memória **/
        if (vo != null) vo.remove();

    }

    // The finally block has already removed the temporary "testeCPF" view, so the next call can
    // create it again.
    return retorno;

    } /* Fim do Método:validaCpfSubstituicao. */

} /** Fim da Classe:TelaUC044C */
