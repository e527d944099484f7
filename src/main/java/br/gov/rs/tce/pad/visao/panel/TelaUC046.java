/*
 * A Swing panel that collects a council's salary-law data: law number, law date, the population
 * base year and the number of councillors, and shows the population for the chosen year.
 * setBindingContext sets up the ADF panel binding once and then runs jbInit, which lays out the
 * fixed-size form, labels the legislature term from the main remittance's year, loads the
 * municipality's population by year through two SQL queries and fills the controls from the
 * current DadosRemessaCamara row. The habitantesMunicipio map is filled during spinner setup and
 * later read by the year spinner's listener, which copies the population into the bound habitants
 * field. Getters expose the current field values, and validaCampos reports the first invalid law
 * field in a warning dialog.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AbstractDocument;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC046 extends JPanel implements JUPanel, PadModelo 
{
	private static final Log log = LogFactory.getLog(TelaUC046.class);
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC046UIModel");
	private XYLayout xYLayout1 = new XYLayout();
    private JULabel lblLegislatura = new JULabel();
    private JULabel lblNumHabitantes = new JULabel();
    private JULabel lblQtdVereadores = new JULabel();
    private JULabel lblNumLei = new JULabel();
    private JULabel lblDataLei = new JULabel();
    private JULabel lblAnoPopulacao = new JULabel();
    private JSpinner spnQtdVereadores = new JSpinner();
    private JTextField tfNumHabitantes = new JTextField();
    private JTextField tfNumLei = new JTextField();
    /**
     * Date field with the dd/MM/yyyy pattern and the message passed to PadDateField.
     */
    private final JTextField tfDataLei = new PadDateField("dd/MM/yyyy", "O campo Data da Lei deve estar preenchido adequadamente");

    private JSpinner spnAnoPopulacao = new JSpinner();

    /**
     * Maps each year to its population. TreeMap keeps the years ordered. initSpinnerAnoPopulacao
     * replaces this map, and the year listener reads it.
     */
    private Map<Integer, Long> habitantesMunicipio = new TreeMap<Integer, Long>();
    
    /**
     * A stored base year is restored only when it is at least this value; otherwise the spinner
     * goes to the latest year on record.
     */
    private static final int ANO_POP_MIN = 2000;

    /**
     * Called from setBindingContext after panelBinding.setup, because the data control lookup
     * below needs that binding context.
     */
    public void jbInit() throws Exception 
    {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
		this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        // XYConstraints place each control at absolute x, y, width and height inside the fixed
        // 620x320 panel.
        this.add(lblLegislatura, new XYConstraints(20, 20, 200, 15));
        this.add(tfNumLei, new XYConstraints(285, 100, 95, 20));
        this.add(tfDataLei, new XYConstraints(285, 135, 95, 20));
        this.add(tfNumHabitantes, new XYConstraints(285, 200, 95, 20));
        this.add(spnQtdVereadores, new XYConstraints(285, 230, 95, 20));
        this.add(lblNumLei, new XYConstraints(227, 105, 155, 15));
        this.add(lblDataLei, new XYConstraints(217, 140, 155, 15));
        this.add(lblAnoPopulacao, new XYConstraints(67, 172, 250, 15));
        this.add(spnAnoPopulacao, new XYConstraints(285, 168, 95, 20));
        this.add(lblQtdVereadores, new XYConstraints(145, 235, 135, 15));
        this.add(lblNumHabitantes, new XYConstraints(192, 205, 95, 15));
        lblLegislatura.setText("<html>Legislatura Vigente: <b>...</b></html>");
        lblNumHabitantes.setText("Nº de Habitantes:");
        lblQtdVereadores.setText("Quantidade de Vereadores:");
        lblNumLei.setText("Nº da Lei:");
        lblDataLei.setText("Data da Lei:");
        lblAnoPopulacao.setText("Ano-base da população para edição da Lei:");

        tfNumLei.setEnabled(true);
        tfNumLei.setEditable(true);

        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        // The provider must be a ServicoPADImpl, or the cast throws ClassCastException.
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

        initLblLegislatura(ser);        
        
        // Starts at 9 and allows 9 through 41 councillors, in steps of 1.
        SpinnerNumberModel spinnerNumber = new SpinnerNumberModel(9, 9, 41, 1);
        // Read-only, because its text comes only from the population map for the selected year.
        tfNumHabitantes.setEditable(false);
        tfNumHabitantes.setHorizontalAlignment(SwingConstants.RIGHT);
        spnQtdVereadores.setModel(spinnerNumber);

        // The "#" pattern shows the year without a grouping separator, for example 2019 rather
        // than 2,019.
        spnAnoPopulacao.setEditor(new JSpinner.NumberEditor(spnAnoPopulacao, "#"));
        initSpinnerAnoPopulacao(ser);

        spnAnoPopulacao.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // A year inside the spinner range but missing from the map gives null, which
                    // String.valueOf writes as the text "null".
                    Integer ano = (Integer) spnAnoPopulacao.getValue();
                    Long populacao = habitantesMunicipio.get(ano);
                    tfNumHabitantes.setText(String.valueOf(populacao));
                }
            }
        );

        // bindUIControl returns a document bound to the NroHabitantes1 attribute, so any text set
        // after this line goes to that attribute.
        tfNumHabitantes.setDocument((javax.swing.text.Document)panelBinding.bindUIControl("NroHabitantes1", tfNumHabitantes));
        tfNumLei.setDocument((javax.swing.text.Document)panelBinding.bindUIControl("NroLeiSubsidio1", tfNumLei));
        // The listener was added after the spinner got its year, so the bound field is filled here
        // for that year.
        tfNumHabitantes.setText(String.valueOf(habitantesMunicipio.get(spnAnoPopulacao.getValue())));
        
        // Must follow the setDocument call for tfNumLei, because the size filter is attached to
        // the current document and would be lost if the document were replaced afterwards.
        preparaTamanhoCampos();

        log.info("spinnerAno: jbInit/getValue = " + spnAnoPopulacao.getModel().getValue());            
    }

    /**
     * Standalone harness: applies the system look and feel, opens a test frame from
     * DataBindings.cpx and passes the returned context to setBindingContext.
     */
    public static void main(String[] args) 
    {
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch(Exception exemp) { exemp.printStackTrace(); }

        TelaUC046 panel = new TelaUC046();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(), new Dimension(400, 300)));
        panel.revalidate();
    }
    
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }
    
    /**
     * The null-panel guard makes setup, registration and jbInit run only on the first call, so
     * later calls do nothing. An exception from jbInit is passed to reportException rather than
     * thrown.
     */
    public void setBindingContext(BindingContext bindCtx) 
    {
        if (panelBinding.getPanel() == null) 
        {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
      
            try 
            {
                this.jbInit();
                // Refreshed again so the controls bound inside jbInit show the current data.
                panelBinding.refreshControl();
            } 
            catch (Exception ex) 
            {
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Must run after the NumberEditor is set in jbInit. It runs before the change listener is
     * added, so the two-step setValue reaches no listener; jbInit fills the habitants field.
     */
    void initSpinnerAnoPopulacao(ServicoPADImpl ser)
    {
        int codMunicipio = getCodMunicipio(ser);        
        habitantesMunicipio = getHabitantesMunicipio(ser, codMunicipio);

        // With an empty map, anoMin stays at MAX_VALUE and anoMax at MIN_VALUE, so the
        // SpinnerNumberModel constructor below throws IllegalArgumentException. That exception
        // reaches reportException through jbInit.
        int anoMin = Integer.MAX_VALUE;
        int anoMax = Integer.MIN_VALUE;
        for(Integer k : habitantesMunicipio.keySet())
        {
            anoMin = Math.min(anoMin, k);
            anoMax = Math.max(anoMax, k);
        }

        // The spinner starts at the latest year. For example, keys 2010, 2016 and 2019 give the
        // range 2010 to 2019, starting at 2019.
        int anoBase = anoMax;
        log.info("spinnerAno: anoMax = " + anoMax + " ; anoMin = " + anoMin + " ; anoBase = " + anoBase);            
        SpinnerNumberModel spinnerAno = new SpinnerNumberModel(anoBase, anoMin, anoMax, 1);                
        spnAnoPopulacao.setModel(spinnerAno);
                
        // With no current row, the spinners keep their defaults: 9 councillors and the latest
        // year.
        ViewObject vo = ser.findViewObject("DadosRemessaCamara");
        Row r = vo.getCurrentRow();
        if(r != null)
        {
            Integer value = (Integer)r.getAttribute("QtdVereadores");
            if(value != null)
            {
                spnQtdVereadores.getModel().setValue(value);
            }

            Date dtLeiSubsidio = (Date)r.getAttribute("DtLeiSubsidio");
            if(dtLeiSubsidio != null)
            {
                tfDataLei.setText(DateUtils.getStringFromDate(dtLeiSubsidio));
            }

            Integer anoBaseSubsidio = ((Integer)r.getAttribute("AnoBaseSubsidio"));
            
            if(anoBaseSubsidio != null && anoBaseSubsidio >= ANO_POP_MIN)
            {
                // Setting one below first makes the second set a real change even when the stored
                // year already equals the model value. If the year is below the spinner minimum,
                // the first set throws IllegalArgumentException.
                spnAnoPopulacao.getModel().setValue(anoBaseSubsidio - 1);
                spnAnoPopulacao.getModel().setValue(anoBaseSubsidio);
                log.info("spinnerAno: setValue = " + anoBaseSubsidio);
            }            
            else
            {
                // Applies the same two-step set to the latest year.
                spnAnoPopulacao.getModel().setValue(anoBase - 1);
                spnAnoPopulacao.getModel().setValue(anoBase);

                log.info("spinnerAno/invokeLater: getValue = " + spnAnoPopulacao.getModel().getValue());            
            }
            
        }

    }

    /**
     * Builds the four-year legislature label from the main remittance's fiscal year.
     */
    void initLblLegislatura(ServicoPADImpl ser)
    {
        Remessa remessa = ser.getRemessaPrincipal();        
        int ano = remessa.getAnoExercicio();
        int anoIniLegislatura = getAnoLegislaturaIni(ano);
        
        lblLegislatura.setText("<html>Legislatura Vigente: <b>" + anoIniLegislatura + "-" + (anoIniLegislatura + 3) + "</b></html>");
    }
    @Override
    public void preparaTela()
    {
    }
    int getAnoLegislaturaIni(int exercicio)
    {    
        // Terms start in years where year minus 1 is divisible by 4. For 2019, 2018 % 4 = 2 gives
        // 2017, so the label reads 2017-2020. For 2021, the result is 2021.
        int mod = ((exercicio - 1) % 4);
        return exercicio - mod;
    }
    int getAnoCorrente()
    {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR);
    }
    /**
     * Always within the councillor model's 9 to 41 range.
     */
    public Integer getQtdVereadores()
    {
    	return (Integer) spnQtdVereadores.getModel().getValue();
    }

    public String getNumLei()
    {
    	return tfNumLei.getText();
    }
    
    public String getDtLeiSubsidio()
    {
    	return this.tfDataLei.getText();
    }

    /**
     * Returns the selected year as shown, without checking it against ANO_POP_MIN.
     */
    public Integer getAnoBaseSubsidio()
    {
    	return (Integer) spnAnoPopulacao.getModel().getValue();
    }
    
    static int getCodMunicipio(ServicoPAD ser)
    {
        Map<Integer, Long> habitantes2 = new TreeMap<Integer, Long>();

        // Selects the municipality code of the entity that owns the main remittance, through a
        // temporary view object.
        ViewObject vo = ser.createViewObjectFromQueryStmt("UC046getCodMunicipio", "select COD_MUNICIPIO from remessas r join entidades e on r.cd_entidade = e.cd_entidade where REMESSA_PRINCIPAL = 'S'");
        
        vo.executeQuery();
        long queryRowCount = 0;
        
        // Stays -1 when no row matches. With several rows, the last one read wins.
        int codMunicipio = -1;
        while(vo.hasNext())
        {
            Row r = vo.next();
            codMunicipio = ((BigDecimal)r.getAttribute(0)).intValue();
        }
        
        vo.closeRowSet();
        // The temporary view object is removed so that the same name can be created again on a
        // later call.
        vo.remove();
        return codMunicipio;
    }
    static Map<Integer, Long> getHabitantesMunicipio(ServicoPAD ser, int codMunicipio)
    {
        Map<Integer, Long> habitantes = new TreeMap<Integer, Long>();

        // The code is concatenated into the SQL. A code of -1 matches no rows and returns an empty
        // map.
        ViewObject vo = ser.createViewObjectFromQueryStmt("UC046getHabitantesMunicipio", "select ano, nro_habitantes from padweb.municipio_habitantes e where cod_municipio = " + codMunicipio);
        
        vo.executeQuery();
        long queryRowCount = 0;
        while(vo.hasNext())
        {
            Row r = vo.next();
            int ano = ((BigDecimal)r.getAttribute(0)).intValue();
            long nroHabitantes = ((BigDecimal)r.getAttribute(1)).longValue();
            
            // If a year appears twice, the later row overwrites the earlier population.
            habitantes.put(ano, nroHabitantes);
            ++queryRowCount;
        }
        
        vo.closeRowSet();
        vo.remove();
        return habitantes;
    }

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing exactly one
	 * warning dialog and returning false.
	 */
	public boolean validaCampos()
	{
    	//Numero da Lei
        String numLei = this.tfNumLei.getText(); 
    	if (numLei.trim().equals(""))
    	{
    		exibeMensagemWarning("O Campo Número de Lei é obrigatório.");
    		return false;
    	}
    	try
    	{
    	    // Parses the untrimmed text, so "123 " or a number beyond the int range is reported as
    	    // non-numeric.
    	    Integer.parseInt(numLei);
    	}
    	catch (NumberFormatException e)
    	{
    	    exibeMensagemWarning("O Campo Número da Lei deve ser numérico.");
    	    return false;
    	}

    	//Data da Lei
    	if(this.tfDataLei.getText().trim().equals(""))
    	{
    		exibeMensagemWarning("O Campo Data de Lei é obrigatório.");
    		return false;
    	}
    	
    	// A non-blank text that DateUtils cannot parse returns null and gets the same message as a
    	// blank field.
    	Date udt = DateUtils.getDateFromString(this.tfDataLei.getText());
    	  
		if(udt == null)
		{
    		exibeMensagemWarning("O Campo Data de Lei é obrigatório.");
    		return false;
		}    	
    	
			return true;
	}

	private void exibeMensagemWarning(String mensagem)
	{
		// The dialog is parented on the wizard form held by the PadWizardHelper singleton.
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
	}
	
	private void preparaTamanhoCampos()
	{
		//Numero da Lei
	    final int MAX_CHARACTERS_NRLEI = 20;
	    ((AbstractDocument)this.tfNumLei.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NRLEI));
	}
    public final void finalizaTela()
    {
    }
 
	/**
	 * Always passes. The field checks live only in validaCampos.
	 */
	@Override
	public boolean validaTela() 
	{
		return true;
	}
}
