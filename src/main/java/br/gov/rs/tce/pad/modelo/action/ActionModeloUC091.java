/*
 * Prepares the corrective-measures screen. It first makes the principal submission the current
 * row, then loads configured totals for each spreadsheet code into the justification data and runs
 * the inherited justification preparation. Finally it computes each code's percentage of an RCL
 * base and an alert level from fixed bands. Codes 1, 12 and 13 supply the bases that the other
 * codes are measured against, and code 5's level depends on the levels already computed for codes
 * 2 and 4, so codes are processed in table order. All row changes are committed at the end.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.servico.negocio.JustificativasImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.adf.model.BindingContext;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionModeloUC091 extends ActionModeloPadraoJustificativas {

	/**
	 * Spreadsheet codes of the two extra totals that act as bases: 12 replaces the base used by
	 * codes 4, 5, 61 and 62, and 13 replaces the base used by code 2.
	 */
	static final int M1_ENDIV = 12;
	static final int M1_DESP_PESS = 13;
	/**
	 * Consultas para atualizacao dos totais que serao apresentados nos respectivos modelos:
	 * {codigo da planilha, consulta do total, periodos de informacoes, tipos de setor}
	 */
	private static final Object[][] CONSULTAS_TOTAIS_MODELOS = {
		{ // Modelo 1
			Integer.valueOf(1),
			"UC061A-TOTAL-UC091",
			new int[0],
			new String[]{"P"}
		},
		{ // M1_ENDIV
			Integer.valueOf(M1_ENDIV),
			"UC061G-TOTAL-A",
			new int[0],
			new String[]{"P"}
		},
		{ // M1_DESP_PESS
			Integer.valueOf(M1_DESP_PESS),
			"UC085-QUADRO-RCL",
			new int[0],
			new String[]{"C"}
		},
		{ // M1_DESP_PESS
			Integer.valueOf(M1_DESP_PESS),
			"UC061G-TOTAL-B",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 2
			Integer.valueOf(2),
			"UC062F-TOTAL-02",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 4
			Integer.valueOf(4),
			"UC064A-TOTAL-02",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 5
			Integer.valueOf(5),
			"UC065-TOTAL-QUADRO-01",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 6.1
			Integer.valueOf(61),
			"UC066-TOTAL",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 6.2
			Integer.valueOf(62),
			"UC066-TOTAL-QUADRO-03",
			new int[0],
			new String[]{"P"}
		},
		{ // Modelo 10 - periodos 1 a 5
			Integer.valueOf(10),
			"UC068C-TOTAL-02",
			new int[]{1, 2, 3, 4, 5},
			new String[]{"P", "C"}
		},
		{ // Modelo 10 - periodo 6
			Integer.valueOf(10),
			"UC068CE-TOTAL-01",
			new int[]{6},
			new String[]{"P", "C"}
		}
	};
	
	/**
	 * Alert-level codes. The first number of every band row and the NivelAlerta value written to
	 * each row use these same values.
	 */
	public static final int PRETO = 0;
	public static final int VERDE = 1;
	public static final int AZUL = 2;
	public static final int VERMELHO = 3;
	
	// faixas por planilha: {nivel de alerta, percentual minimo, percentual maximo}
	private double[][][] FAIXA_VALORES_LIMITES = {
			{
				{2}, // codigo da planilha
				{0, 0, 48.6},
				{1, 48.61, 51.3},
				{2, 51.31, 54.0},
				{3, 54.01, Double.MAX_VALUE}
			},
			{
				{4}, // codigo da planilha
				{0, 0, 108.0},
				{2, 108.01, 120.0},
				{3, 120.01, Double.MAX_VALUE}
			},
			{
				{61}, // codigo da planilha
				{0, 0, 14.4},
				{2, 14.41, 16.0},
				{3, 16.01, Double.MAX_VALUE}
			},
			{
				{62}, // codigo da planilha
				{0, 0, 6.3},
				{2, 6.31, 7.0},
				{3, 7.01, Double.MAX_VALUE}
			},
			{
				{10}, // codigo da planilha
				{0, 0, 5.4},
				{1, 5.41, 5.7},
				{2, 5.71, 6},
				{3, 6.01, Double.MAX_VALUE}
			}
	};
	
	/**
	 * Bands for code 5 when code 2 or code 4 raised a positive level or the submission honoured
	 * its commitments. The lower limits make an alert start earlier than with the B bands.
	 */
	private double[][] MODELO_5_FAIXA_A = {
			{0, 0, 19.8},
			{2, 19.81, 22.0},
			{3, 22.01, Double.MAX_VALUE}
	};

	/**
	 * Bands for code 5 when neither code 2 nor code 4 alerted and commitments were not honoured.
	 * For example, 29 percent gives level 2 here but level 3 under the A bands.
	 */
	private double[][] MODELO_5_FAIXA_B = {
			{0, 0, 28.8},
			{2, 28.81, 32.0},
			{3, 32.01, Double.MAX_VALUE}
	};

	private static final Log log = LogFactory.getLog(ActionModeloUC091.class);
	
	/**
	 * Order matters: totals are loaded before the inherited preparation, and the alert pass runs
	 * last, reading VlModelo from the justification rows.
	 */
	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
		ViewObject vo = this.getServicoPADAppModule(binding).findViewObject("RemessasDaEntidade");
		
		// Only when no row is current does this step through the submissions, stopping at the
		// first one whose RemessaPrincipal is S so that it becomes the current row.
		if (vo.getCurrentRow() == null) {			
			Row r = null;
			while((r = vo.next()) != null) {
				String principal = (String) r.getAttribute("RemessaPrincipal");
				if (principal.equals("S")) {
					break;
				}
			}
		}
		// The principal submission supplies the entity, submission code, period and sector used by
		// both passes below.
		Remessa rem = getRemessaPrincipal(binding);
		carregaDadosTotaisModelos(contasMod, rem);
		
		super.preparaModelo(proxTela, binding);
		
		ServicoPAD servicoPad = DatacontrolHelper.getServicoPADAppModule(binding);
		calculaPercentualEAlertas(contasMod, servicoPad, rem);
	}
	
	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ?";
	}
	
	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[]{TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo()};
	}

	//NivelAlerta:
	//0-Nenhum;
	//1-Verde;
	//2-Azul;
	//3-Vermelho;
	private void calculaPercentualEAlertas(final ContasModule contasMod, final ServicoPAD ser, final Remessa rem) {
		
		// Rows are fetched by a primary key built from entity, submission, the corrective-measures
		// justification type and the spreadsheet code. A code with no row is only logged.
		final ViewObject vo = ser.findViewObject("JustificativasDaRemessa");
		Integer nivelAlerta = null;
		Integer nivelModelo2 = null;
		Integer nivelModelo4 = null;
		BigDecimal totalRCL = null; // #1, 12, 13
		BigDecimal totalRCLec86 = null;	// #13
		BigDecimal totalRclEndiv = null; // #12
		
		// LinkedHashSet drops the repeated codes 13 and 10 but keeps the table order 1, 12, 13, 2,
		// 4, 5, 61, 62, 10, which the base and level dependencies below rely on.
		Set<Integer> setModelos = new LinkedHashSet<Integer>();
		
		for (Object[] o : CONSULTAS_TOTAIS_MODELOS) {
			setModelos.add((Integer)o[0]);
		}
		
		Integer[] modelos = setModelos.toArray(new Integer[0]);

		for (int i = 0; i < modelos.length; i ++) {
			final int modelo = modelos[i].intValue();
			nivelAlerta = null;
			final Key chave = JustificativasImpl.createPrimaryKey(rem.getCdEntidade(), rem.getCdRemessa(), TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo(), modelo);
			final Row linha = vo.getRow(chave);
			if (linha != null) {
				final BigDecimal totalModelo = (BigDecimal) linha.getAttribute("VlModelo");
				
				// Code 1 seeds all three bases with its own total, so a later code 12 or 13 only
				// overrides the base it owns.
				if (modelo == 1) {
					nivelAlerta = 0;
					totalRCL = totalRCLec86 = totalRclEndiv = totalModelo;
				}
				
				// Codes 12 and 13 set totalRCL only when code 1 had no row. Their own levels start
				// at 0.
				if (modelo == M1_DESP_PESS || modelo == M1_ENDIV) {
					nivelAlerta = 0;
					if (totalRCL == null) {
						totalRCL = totalModelo;
					}
					if (modelo == M1_DESP_PESS) {
						totalRCLec86 = totalModelo;
					}
					if (modelo == M1_ENDIV) {
						totalRclEndiv = totalModelo;
					}
				}

				// The default base is totalRCL; codes 4, 5, 61 and 62 switch to the code-12 base.
				// Codes 1, 12 and 13 have no band table, so their level comes out 0.
				BigDecimal percentual = this.calculaPercentualSobreRCL(totalRCL, totalModelo);
				if (modelo == 4 || modelo == 5 || modelo == 61 || modelo == 62) {
					percentual = this.calculaPercentualSobreRCL(totalRclEndiv, totalModelo);
				}
	
				nivelAlerta = this.calculaNivelAlertaModelos(modelo, percentual);
				
				// Code 2 is recomputed against the code-13 base. The levels of codes 2 and 4 are
				// kept because code 5 reads them to choose its band set.
				switch (modelo) {
					case 2:
						percentual = this.calculaPercentualSobreRCL(totalRCLec86, totalModelo);
						nivelAlerta = this.calculaNivelAlertaModelos(modelo, percentual);
						nivelModelo2 = nivelAlerta;
						break;
					case 4:
						nivelModelo4 = nivelAlerta;
						break;
					case 5:
						nivelAlerta = this.calculaNivelAlertaModelo5(nivelModelo2, nivelModelo4, percentual, rem);
						break;
				}
	
				log.info("modelo[" + i + "] = " + modelo + "; totalModelo = " + totalModelo + "; totalRCL = " + totalRCL +
						"; totalRCLec86 = " + totalRCLec86 + "; percentual = " + percentual + "; nivelAlerta = " + nivelAlerta +
						"; nivelModelo2 = " + nivelModelo2 + "; nivelModelo4 = " + nivelModelo4);
				
				linha.setAttribute("NivelAlerta", nivelAlerta);
				linha.setAttribute("PorcentagemRCL", percentual);
				
				// A level of 0 clears the justification text and resets Situacao to 0. A null
				// level, possible only for code 5, leaves both as they are.
				if (nivelAlerta != null && nivelAlerta.intValue() == 0) {
					linha.setAttribute("Texto", null);
					linha.setAttribute("Situacao", Integer.valueOf(0));
				}
			} else  {
				log.info("modelo " + modelo + " não encontrado [vo: " + "JustificativasDaRemessa" + " ; codigo: " + TipoJustificativa.JUSTIFICA_MED_CORRETIVAS.getCodigo() + "]");
			}
		}
		
		// A single commit persists every row updated in the loop.
		ser.getTransaction().commit();
	}

	/**
	 * An entry loads only if its period list is empty or contains the submission's period, and its
	 * sector list contains the submission's sector. Example: with period 6 and sector C, the
	 * code-10 entry for periods 1 to 5 fails and the one for period 6 loads UC068CE-TOTAL-01.
	 */
	private void carregaDadosTotaisModelos(final ContasModule contasMod, final Remessa rem) {
		int periodoInf = rem.getPeriodoInformacoes();
		for (int i = 0; i < CONSULTAS_TOTAIS_MODELOS.length; i ++) {
			int[] periodos = new int[0];
			boolean ok;
			final Object[] dados = CONSULTAS_TOTAIS_MODELOS[i];
			final Integer cdPlanilha = (Integer) dados[0];
			
			// verifica se pode ser carregado pelo periodo de informacoes (se existir esta informacao na configuracao)
			ok = true;
			if (dados.length > 2) {
				periodos = (int[]) dados[2];
				ok = periodos.length == 0;
			}
			// Each pass overwrites ok, so it ends true only when a match breaks the loop. An empty
			// list keeps the true set above.
			for (int j = 0; j < periodos.length; j ++) {
				ok = periodos[j] == periodoInf;
				if (ok) { 
					break; 
				}
			}
			if (ok) {
				// verifica se pode ser carregado pelo tipo de entidade
				final String[] entidades = (String[]) dados[3];
				ok = false;
				String tipoSetor = rem.getTipoSetor();
				for (int j = 0; j < entidades.length; j ++) {
					ok = tipoSetor.equals(entidades[j]);
					// Code 10 lists P but is forced to fail for it, so only sector C loads code
					// 10.
					if(cdPlanilha.intValue() == 10 && "P".equals(entidades[j])){
						ok = false;
					}
					if (ok) { break; }
				}
			}
			if (ok) {
				// somente retorna dados para as planilhas e periodos de informacoes listados na configuracao do modelo
				BigDecimal total = contasMod.recuperaTotalModelo((String) dados[1]); 
				contasMod.carregaJustificativasTotaisQuadros(rem, (Integer) dados[0], total);
			}
		}
	}

	/**
	 * Band set B is used only when neither code 2 nor code 4 has a positive level and commitments
	 * were not honoured. Example: levels 0 and 0, not honoured, 25 percent gives 0; with code 2 at
	 * level 2, band A gives 3.
	 */
	private Integer calculaNivelAlertaModelo5(
			final Integer nivelModelo2,
			final Integer nivelModelo4,
			final BigDecimal percentualRCL, final Remessa remessa) {
		
		double[][] faixas = null;
		if (!((nivelModelo2.intValue() > 0) || (nivelModelo4.intValue() > 0) || (remessa.isHonrouCompromissos()))) {
			faixas = MODELO_5_FAIXA_B;
		} else {
			faixas = MODELO_5_FAIXA_A;
		}
		
		Integer nivelAlerta = null;
		
		// Bounds are inclusive and a later match overwrites an earlier one. Percentages carry two
		// decimals, so 19.80 and 19.81 leave no gap. No match, such as a negative value, returns
		// null.
		for (int i = 0; i < faixas.length; i ++) {
			double[] limites = faixas[i];
			
			final BigDecimal minimo = BigDecimal.valueOf(limites[1]);
			final BigDecimal maximo = BigDecimal.valueOf(limites[2]);

			if (percentualRCL.compareTo(minimo) >= 0 && percentualRCL.compareTo(maximo) <= 0) {
				nivelAlerta = (int)limites[0];
			}
		}
		
		return nivelAlerta;
	}
	
	/**
	 * Finds the table whose first row holds the code and returns the level of the band containing
	 * the percentage, or 0 when no table or band matches. Example: code 2 at 52.00 falls in 51.31
	 * to 54.0 and yields 2.
	 */
	private Integer calculaNivelAlertaModelos(final int cdPlanilha, final BigDecimal percentualRCL) {
		int nivelAlerta = 0;
		
		for (int j = 0; j < FAIXA_VALORES_LIMITES.length; j ++) {
			final double[][] faixas = FAIXA_VALORES_LIMITES[j];
			if (((int)faixas[0][0]) == cdPlanilha) {
				for (int h = 1; h < faixas.length; h ++) {
					final double[] limites = faixas[h];
					
					final BigDecimal minimo = BigDecimal.valueOf(limites[1]);
					final BigDecimal maximo = BigDecimal.valueOf(limites[2]);
					
					if (percentualRCL.compareTo(minimo) >= 0 && percentualRCL.compareTo(maximo) <= 0) {
						nivelAlerta = (int)limites[0];
					}
				}
 			}
		}
		
		return nivelAlerta;
	}
	
	/**
	 * Total times 100 over the base, rounded half-even to two decimals: 486 over 1000 gives 48.60.
	 * intValue truncates, so any base whose magnitude is under 1 also returns 0.
	 */
	private BigDecimal calculaPercentualSobreRCL(final BigDecimal totalModeloRCL,
			final BigDecimal totalModelo) {
		if (totalModeloRCL.intValue() == 0) {
			return new BigDecimal(0);
		}
		
		return totalModelo.multiply(new BigDecimal(100)).divide(totalModeloRCL, 2, BigDecimal.ROUND_HALF_EVEN);
	}

	@Override
	protected String getJustificativasOrderByClause() {
		return "ORDENACAO,CD_PLANILHA";
	}
}
