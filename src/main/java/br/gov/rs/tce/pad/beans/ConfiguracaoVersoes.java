/*
 * Holds a list of ConfiguracaoVersao rules and filters it for one entity type, either by fiscal
 * year or by start date. In both filters the type comparison ignores case, and a rule with a null
 * entity type matches every type. createDataInicialVersao builds a rule's start date from its day,
 * month and year with the time cut to midnight. The date filter keeps every rule whose start is on
 * or before the given day.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.exolab.castor.util.IteratorEnumeration;

public class ConfiguracaoVersoes
implements Serializable {

	@SuppressWarnings("unchecked")
	private List _configuracaoVersaoList;

	@SuppressWarnings("unchecked")
	public ConfiguracaoVersoes() {
		super();
		_configuracaoVersaoList = new ArrayList();
	} 

	@SuppressWarnings("unchecked")
	public void addConfiguracaoVersao( ConfiguracaoVersao versao) 
	throws IndexOutOfBoundsException {
		_configuracaoVersaoList.add( versao );
	}

	public void clearConfiguracaoVersao(
	) {
		this._configuracaoVersaoList.clear();
	}

	@SuppressWarnings("unchecked")
	public Enumeration enumerateTela(
	) {
		return new IteratorEnumeration(_configuracaoVersaoList.iterator());
	}

	@SuppressWarnings("unchecked")
	public List<ConfiguracaoVersao> getConfiguracaoVersaoPorTipoEntidade( String tipoEntidade, 
			                                                      Integer anoExercicio ) {

		List<ConfiguracaoVersao> retorno = new ArrayList<ConfiguracaoVersao>();
		Iterator i = _configuracaoVersaoList.iterator();
		while(i.hasNext()) {
			ConfiguracaoVersao versao = (ConfiguracaoVersao) i.next();
			if  ( tipoEntidade.equalsIgnoreCase(versao.getTipoEntidade()) ||
					null == versao.getTipoEntidade()
				) {
				// anoExercicio is unboxed and compared with the rule's int year, so equal values
				// match even when the Integer objects differ.
				if ( anoExercicio == versao.getAno().intValue() ) {
					retorno.add(versao);
				}
			}
		};
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List getConfiguracaoVersaoPorTipoEntidadeData( String tipoEntidade, 
			                                                      Date data ) {

		List retorno = new ArrayList();
		Iterator i = _configuracaoVersaoList.iterator();
		while(i.hasNext()) {
			ConfiguracaoVersao versao = (ConfiguracaoVersao) i.next();
			if  ( tipoEntidade.equalsIgnoreCase(versao.getTipoEntidade()) ||
					null == versao.getTipoEntidade()
				) {

				Date dataInicial = createDataInicialVersao( versao );
				
				// Both dates are truncated to the day, so a rule starting on 10 March matches any
				// moment of 10 March or later.
				if ( dataInicial.compareTo( DateUtils.truncate( data, Calendar.DATE ) ) <= 0 ) {
					retorno.add(versao);
				}

			}
		};
		return retorno;
	}
	
	@SuppressWarnings("static-access")
	public static Date createDataInicialVersao( ConfiguracaoVersao versao ) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, versao.getDia().intValue());
		// Calendar.MONTH counts from 0, hence the minus one: a stored month of 3 becomes 2, which
		// is March.
		cal.set(Calendar.MONTH, versao.getMes().intValue()-1);
		cal.set(Calendar.YEAR, versao.getAno().intValue());
		return DateUtils.truncate( cal.getTime(), Calendar.DATE );
	}

}
