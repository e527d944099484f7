package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.io.Serializable;

/**
 * Quadro Total do Leiaute de PAD. Acumula valores de {@link QuadroContas}.
 * 
 */
public class QuadroTotal extends QuadroAbstrato implements Serializable {

	private String _descricao;

	private String _colspan;

	private DetalheTotal _detalhe;
	
	// variável para armazenar o padrão de colunas
	private static final String[] colunasArray = new String[]{"VLR_CONTABIL", "VLR_AJUSTE", "VLR_AJUSTADO"};
	
	private int _tamanhoPadraoColuna = 94;
	private String _colunas;
	

	public QuadroTotal() {
		super();
	}

	public String getColspan() {
		return _colspan;
	}

	public String getDescricao() {
		return _descricao;
	}

	public ConsultaSQL recuperaSQLTotal(Remessa remessa, TipoBancoDados tpBanco) {
		return _parametrosList.recuperaConsultaSQL(remessa,
				"consulta.parametro", tpBanco);

	}

	public void setColspan(String colspan) {
		_colspan = colspan;

	}

	public void setDescricao(String descricao) {
		_descricao = descricao;

	}

	public void setDetalheTotal(DetalheTotal detalhe) {
		_detalhe = detalhe;

	}

	public DetalheTotal getDetalheTotal() {
		return _detalhe;
	}
	
	// implementação para as colunas variáveis
	public void setColunas(String colunas) {
		_colunas = colunas.toUpperCase();
	}
	
	public String getColunas(){
		return _colunas;
	}

	/**
	 * With no configured columns, the shared static default array is returned. Otherwise the comma
	 * list is split and each name trimmed, so "a, b" gives {"A","B"}.
	 */
	@Override
	public String[] getColunasArray() {
		
		String[] colunas = colunasArray;
		if (_colunas != null) {
			colunas = _colunas.split(",");
			for (int i=0; i<colunas.length; i++) {
				colunas[i] = colunas[i].trim();
			}
		}
		return colunas;
		
	}

	public void setTamanhoPadraoColuna(int tamanhoPadraoColuna) {
		_tamanhoPadraoColuna = tamanhoPadraoColuna;
	}

	public int getTamanhoPadraoColuna() {
		return _tamanhoPadraoColuna; 
	}
	
	/**
	 * Sums, over the first colspan entries of getColunasArray, the default column width
	 * (getTamanhoPadraoColuna), the width each total column is given on screen. Any parse or index
	 * failure is printed and the partial sum so far is returned; nothing is thrown.
	 */
	public int getColspanWidth() {
		
		int width = 0;
		try {
			for (int i=0; i<Integer.parseInt(_colspan); i++) {
				System.out.println("getColunasArray["+i+"]: "+getColunasArray()[i].toString());
				width += getTamanhoPadraoColuna();
			}
		} catch (Exception e) {
			System.out.println("erro ao obter valor do width do colspan");
			e.printStackTrace();
		}
		return width;
	}
	
}
