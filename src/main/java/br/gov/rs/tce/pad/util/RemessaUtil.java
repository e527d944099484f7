package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;

import java.util.Arrays;

public class RemessaUtil {

	/**
	 * Retorna <code>true</code> se o grupo informado for utilizado na remessa DC.
	 * 
	 * @param grupoBusca Grupo a ser verificado.
	 * @return Um <code>boolean</code> indicando se o grupo informado é utilizado na remessa DC.
	 */
	public static boolean ehGrupoEntregaDC(int grupoBusca) {
		// Sorts the shared static array in place on every call, because binarySearch needs sorted
		// input. The array stays reordered for every other reader.
		Arrays.sort(Remessa.GRUPOS_RELATORIO_DC);
		return Arrays.binarySearch(Remessa.GRUPOS_RELATORIO_DC, grupoBusca)>=0;
	}

    /**
     * Devolve se o mês informado pode ter entrega da LRF
     * no tipo de entrega informado.
     * 
     * @param mes Mes da data.
     * @param tipoEntrega Tipo de entrega, por exemplo
     *        "Q" para quadrimestral, "S" para semestral.
     * @return boolean indicando se os dados podem ser importados.
     */
    public static boolean ehMesEntregaLRF(int mes, String tipoEntrega) 
    {
    	// somente entregas dos meses pares
        if (!MesList.ehMesPar(mes))
        	return false;
        
        // bimestre do mês (divisão inteira)
        int periodo = mes / 2;
        
        // Example: mes 8 gives periodo 4 and mes 4 gives periodo 2, so August and April count only
        // for "Q".
        if ((periodo==4 || periodo==2) && tipoEntrega.equals("Q")) {
        	return true; // mes = 8 ou 4
        }
        else if (periodo==3 && tipoEntrega.equals("S")) {
        	return true; // mes = 6
        }
        else if (periodo==6) {
        	return true; // mes = 12
        } else {
        	return false;
        }
    }
    
    /**
     * Devolve se mes tem possibilidade de ser entregue em alguma sequência
     * de entrega da LRF válida (bimestre, quadrimestre e/ou semestre).
     * 
     * @param mes Mes da data.
     * @return boolean indicando se os dados podem ser importados.
     */
    public static boolean ehMesQuePodeHaverEntregaLRF(int mes) 
    {
    	// somente entregas dos meses pares
        if (!MesList.ehMesPar(mes))
        	return false;
        
        // bimestre do mês (divisão inteira)
        int periodo = mes / 2;
        
        // Accepts 4, 6, 8 and 12. Months 2 and 10 are even but still give false.
        if (periodo==4 || periodo==2) {
        	return true; // mes = 8 ou 4
        }
        else if (periodo==3) {
        	return true; // mes = 6
        }
        else if (periodo==6) {
        	return true; // mes = 12
        } else {
        	return false;
        }
    }
    
    /**
     * Devolve se mês é o mês de dezembro informado.
     * 
     * @param mes Mes da data.
     * @return returna true se mes = 12
     */
    public static boolean ehDezembro(int mes) 
    {
        return (mes == 12);
    }
    
    /**
     * Devolve se mês é um mês par 2,4,...,10,12 informado.
     * 
     * @param mes Mes da data.
     * @return returna true se mes é par
     */
    public static boolean ehMesPar(int mes) 
    {
        return (mes%2==0);
    }
    
    /**
     * Devolve se mês é um mês de quadrimestre informado (4,8,12).
     * 
     * @param mes Mes da data.
     * @return returna true se mes é de quadrimestre
     */
    public static boolean ehMesQuadrimestre(int mes) 
    {
        // Also true for 0 and for negative multiples of 4, because the month range is not checked.
        return (mes%4==0);
    }
    
    /**
     * Devolve se mês é um mês de semestre informado (6,12).
     * 
     * @param mes Mes da data.
     * @return returna true se mes é de semestre
     */
    public static boolean ehMesSemestre(int mes) 
    {
        return (mes%6==0);
    }

    /**
     * Devolve se tipo do setor é de entidade pública que pode ter arquivo importado 
     * 
     * @param tipoSetor Tipo do setor.
     * @return returna true se tipo do setor é de entidade pública que pode ter arquivo importado 
     */
    public static boolean ehEntidadePublica(String tipoSetor) 
    {
        // Unlike the method below, this one includes "C". A null tipoSetor throws
        // NullPointerException.
        return tipoSetor.equals("P") || tipoSetor.equals("C")
        	|| tipoSetor.equals("A") || tipoSetor.equals("F")
        	|| tipoSetor.equals("M");
    }
    
    /**
     * Devolve se tipo do setor é de entidade pública que pode ter arquivo importado 
     * e cujo demonstrativo consolidará com a Administração Direta.
     * 
     * @param tipoSetor Tipo do setor.
     * @return returna true se tipo do setor é de entidade pública que pode ter arquivo importado 
     */
    public static boolean ehEntidadePublicaQueConsolida(String tipoSetor) 
    {
        return tipoSetor.equals("P") || tipoSetor.equals("A")
        	|| tipoSetor.equals("F") || tipoSetor.equals("M");
    }
    
    /**
     * Devolve se tipo do setor é de entidade pública indireta que pode ter arquivo importado 
     * e cujo demonstrativo consolidará com a Administração Direta.
     * 
     * @param tipoSetor Tipo do setor.
     * @return returna true se tipo do setor é de entidade pública que pode ter arquivo importado 
     */
    public static boolean ehIndiretaQueConsolida(String tipoSetor) 
    {
        // This is the same set as ehEntidadePublicaQueConsolida without "P".
        return tipoSetor.equals("A")
        	|| tipoSetor.equals("F") || tipoSetor.equals("M");
    }
}
