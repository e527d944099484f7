/*
 * Holds one version rule for an entity type: a range of valid versions, the year and period it
 * belongs to, a start date split into day, month and year, and free-text lists of obsolete
 * versions and version ranges. toString builds a compact text for logs, and the inner
 * ComparaVersoes sorts such rules by year and period.
 */
package br.gov.rs.tce.pad.beans;

import java.util.Comparator;

public class ConfiguracaoVersao {

	private String tipoEntidade ;
	
	private Integer versaoInicial;
	
	private Integer versaoFinal;

	private Integer ano;
	
	private Integer periodo;
	
	private Integer mes;
	
	private Integer dia;
	
	private String versoesObsoletas;
	
	private String faixasVersao;

    /**
     * Month, day and the obsolete-version list are left out of this text.
     */
    public String toString() {
        return "ConfiguracaoVersao[" + 
                    this.tipoEntidade +
                    ";p="+this.ano+"/"+this.periodo+
                    ";v="+this.versaoInicial+"-"+this.versaoFinal+
                    ";faixas="+this.faixasVersao+
                    "]";
    }

	public String getTipoEntidade() {
		return tipoEntidade;
	}

	public void setTipoEntidade(String tipoEntidade) {
		this.tipoEntidade = tipoEntidade;
	}

	public Integer getVersaoInicial() {
		return versaoInicial;
	}

	public void setVersaoInicial(Integer versao) {
		this.versaoInicial = versao;
	}

	public Integer getVersaoFinal() {
		return versaoFinal;
	}

	public void setVersaoFinal(Integer versao) {
		this.versaoFinal = versao;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getMes() {
		return this.mes;
	}

	public void setDia(Integer dia) {
		this.dia = dia;
	}

	public Integer getDia() {
		return this.dia;
	}

	public String getVersoesObsoletas() {
		return versoesObsoletas;
	}

	public void setVersoesObsoletas(String versoesObsoletas) {
		this.versoesObsoletas = versoesObsoletas;
	}

	public String getFaixasVersao() {
		return faixasVersao;
	}

	public void setFaixasVersao(String faixasVersao) {
		this.faixasVersao = faixasVersao;
	}

	/**
	 * This is an inner, non-static class, so it needs an enclosing ConfiguracaoVersao instance. It
	 * compares by year and then by period, later ones first. Equal years and equal periods
	 * give 0.
	 */
	public class ComparaVersoes implements Comparator {
		
		/**
		 * Example: 2020/1 against 2019/3 gives -1 because the year is higher, and 2020/2 against
		 * 2020/3 gives 1, so a sort with this comparator puts 2020/3 first. Years are tested for
		 * equality on their int values rather than on the Integer references.
		 */
		public int compare(Object ob1, Object ob2) {
			ConfiguracaoVersao c1 = (ConfiguracaoVersao) ob1;
	        ConfiguracaoVersao c2 = (ConfiguracaoVersao) ob2;
	        int retorno = 0;
	        if (c1.getAno() > c2.getAno()) {
	            retorno = -1;
	        } else if (c1.getAno().intValue() == c2.getAno().intValue()) {
	            if (c1.getPeriodo() < c2.getPeriodo()) {
	                retorno = 1;
	            } else if (c1.getPeriodo() > c2.getPeriodo()) {
	                retorno = -1;
	            }
	        } else {
	            retorno = 1;
	        }
			return retorno;
		}
		
		public boolean equals(Object ob1) {
			return true;
		}
	}
	
}
