/*
 * Holds the settings of one account block of the PAD layout, filled through setters and read back
 * by getters. The constructor gives each instance its own parameter list and a five-column
 * alignment, and recuperaSQLInsereContasRemessa later asks that list for the block's SQL. The
 * block kind arrives and leaves as a name but is stored as an int code.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;
import java.util.List;

/**
 * Quadro de Contas do Leiaute de PAD. Quadro que acumula valores de uma classe
 * de conta.
 * 
 */
public class QuadroContas extends QuadroAbstrato implements Serializable {

	private Integer _tipoConta;

	private String _popup;

	private QuadroTotal _quadroTotal;

	private QuadroContas quadroContasSuperior;

	/**
	 * Holds QUADRO_RELACIONAMENTO or QUADRO_AJUSTE_VALORES; its default 0 means a block never
	 * given a kind reads as "relacionamento".
	 */
	private int _tipoQuadro;

	public static final String TIPO_QUADRO_RELACIONAMENTO = "relacionamento";

	public static final String TIPO_QUADRO_AJUSTE_VALORES = "ajusteValores";

	public static final int QUADRO_RELACIONAMENTO = 0;

	public static final int QUADRO_AJUSTE_VALORES = 1;

	private TelaPopup _telaPopup;

	private int _alturaQuadro;
	
	private Integer _codigoPlanilha;
	
	/**
	 * Raw lists; nothing here fixes or checks their element types.
	 */
	private List colunasVO;

	private List labelColunasVO;	
	
	
	public QuadroContas() {
		super();
		// Created here so the SQL lookup below never meets a missing list on a fresh instance.
		_parametrosList = new ParametrosList();
		// One alignment per column, five in all, passed as a single comma-separated string.
		setAlinhamentoColunas("LEFT,LEFT,RIGHT,RIGHT,RIGHT");
	}

	public String getPopup() {
		return _popup;
	}

	/**
	 * Asks the parameter list for the query under the key "consulta.parametro", passing the
	 * remessa and database type through unchanged.
	 */
	public ConsultaSQL recuperaSQLInsereContasRemessa(Remessa remessa,
			TipoBancoDados tpBanco) {
		return _parametrosList.recuperaConsultaSQL(remessa,
				"consulta.parametro", tpBanco);
	}

	public Integer getTipoConta() {
		return _tipoConta;
	}

	public void setPopup(String popup) {
		_popup = popup;
	}

	public void setTipoConta(Integer tipoConta) {
		_tipoConta = tipoConta;
	}

	public QuadroTotal getQuadroTotal() {
		return _quadroTotal;
	}

	public void setQuadroTotal(QuadroTotal _quadroTotal) {
		this._quadroTotal = _quadroTotal;
	}

	public void setTipoQuadro(String tipoQuadro) {
		// Matching ignores case, so "AjusteValores" stores 1; any other name throws
		// IllegalArgumentException listing both valid names, and null throws NullPointerException.
		if (tipoQuadro.equalsIgnoreCase(TIPO_QUADRO_AJUSTE_VALORES)) {
			_tipoQuadro = QUADRO_AJUSTE_VALORES;
		} else if (tipoQuadro.equalsIgnoreCase(TIPO_QUADRO_RELACIONAMENTO)) {
			_tipoQuadro = QUADRO_RELACIONAMENTO;
		} else {
			throw new IllegalArgumentException("Tipo de quadro inválido: "
					+ tipoQuadro + ". Valores válidos: "
					+ TIPO_QUADRO_AJUSTE_VALORES + ", "
					+ TIPO_QUADRO_RELACIONAMENTO);
		}
	}

	public int getTipoQuadroId() {
		return _tipoQuadro;
	}

	public String getTipoQuadro() {
		String ret = null;
		// Reverse of setTipoQuadro: code 1 gives "ajusteValores", code 0 gives "relacionamento".
		switch (_tipoQuadro) {
		case QUADRO_AJUSTE_VALORES:
			ret = TIPO_QUADRO_AJUSTE_VALORES;
			break;
		case QUADRO_RELACIONAMENTO:
			ret = TIPO_QUADRO_RELACIONAMENTO;
			break;
		}

		return ret;
	}

	public void setTelaPopup(TelaPopup telaPopup) {
		_telaPopup = telaPopup;
	}

	public TelaPopup getTelaPopup() {
		return _telaPopup;
	}

	public void setAlturaQuadro(int i) {
		_alturaQuadro = i;
	}

	public int getAlturaQuadro() {
		return _alturaQuadro;
	}

	public void setQuadroContasSuperior(QuadroContas quadroContasSuperior) {
		this.quadroContasSuperior = quadroContasSuperior;
	}

	public QuadroContas getQuadroContasSuperior() {
		return quadroContasSuperior;
	}

	public void setCodigoPlanilha(Integer codigoPlanilha) {
		_codigoPlanilha = codigoPlanilha;
	}

	public Integer getCodigoPlanilha() {
		return _codigoPlanilha;
	}

	public List getColunasVO() {
		return colunasVO;
	}

	public void setColunasVO(List colunasVO) {
		this.colunasVO = colunasVO;
	}

	public List getLabelColunasVO() {
		return labelColunasVO;
	}

	public void setLabelColunasVO(List labelColunasVO) {
		this.labelColunasVO = labelColunasVO;
	}	
	
	
}
