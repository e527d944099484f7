package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ação do popup de seleção de contas agrupadas por recurso
 * 
 */
public class ActionModeloPopupSelecaoRecurso extends
		ActionModeloPopupSelecao {

	private static Log log = LogFactory.getLog(ActionModeloPopupSelecaoRecurso.class);
	
	/**
	 * @param consultaOrigem
	 * @param idConta
	 * @return
	 */
	@Override
	protected String montaConsultaSQLOracle(String consultaOrigem, IdentificadorConta idConta) {
		// Both CASE columns use the same test: the account is marked only when a matching row
		// exists, has status 'S', and its unit is '0' (every unit) or the row's unit. Keeping
		// estadoinicial equal to estado lets a later change be detected.
		StringBuffer consultaSQL = new StringBuffer("Select case when (b.cd_conta is not null) and (b.status='S') and (b.cd_unidade = '0' or b.cd_unidade = a.unidade) then 1 else 0 end estado");
		consultaSQL.append(", case when (b.cd_conta is not null) and (b.status='S') and (b.cd_unidade = '0' or b.cd_unidade = a.unidade) then 1 else 0 end estadoinicial");
		consultaSQL.append(", a.cdrecurso");
		consultaSQL.append(", a.conta");
		consultaSQL.append(", a.dsconta");
		consultaSQL.append(", a.unidade");
		consultaSQL.append(", a.mes");
		consultaSQL.append(", a.valor");
		consultaSQL.append(", b.automatica");
		// The source query is wrapped as derived table a, so it must be a complete SELECT that
		// exposes cdrecurso, conta, dsconta, unidade, mes and valor.
		consultaSQL.append(" from (").append(consultaOrigem).append(") a,");
		//para o caso de relacionamento recupera todos os planos de contas, automatica ou não
		if(idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO){
			// The automatica test is grouped, so every row must match cd_tipo. Only the first
			// placeholder is tied to cd_tipo.
			consultaSQL.append("(SELECT * FROM contas_remessa WHERE cd_tipo = ? and (automatica='N' or automatica is null)) b");
		}else{
			consultaSQL.append("(SELECT * FROM contas_remessa WHERE cd_tipo = ?) b");
		}
		// The Oracle (+) marks an outer join, so accounts with no contas_remessa row still appear,
		// with estado 0. Here the join is by account and by resource.
		consultaSQL.append(" where a.conta = b.cd_conta(+)");
		consultaSQL.append(" and a.cdrecurso = b.cd_recurso(+)");
		 
        if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            // This adds a second placeholder, so the caller binds the type twice outside the
            // relationship case and once inside it.
            consultaSQL.append(" and not exists (select 1 from contas_remessa where cd_conta = a.conta and cd_recurso = a.cdrecurso and cd_tipo = ? and automatica = 'S')");
        } 
        consultaSQL.append(" order by a.cdrecurso, a.conta");
        return consultaSQL.toString();
	}

	/**
	 * @param consultaOrigem
	 * @param idConta
	 * @return
	 */
	@Override
	protected String montaConsultaSQLDerby(String consultaOrigem, IdentificadorConta idConta) {
		// Derby compares the units as integers, so a unit such as '00' still matches 0. A value
		// that is not numeric makes the query fail.
		StringBuffer consultaSQL = new StringBuffer("Select case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) then 1 else 0 end estado");
		consultaSQL.append(", case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) then 1 else 0 end estadoinicial");
    	consultaSQL.append(", a.cdrecurso");
      	consultaSQL.append(", a.conta");
      	consultaSQL.append(", a.dsconta"); 
    	consultaSQL.append(", a.unidade");
    	consultaSQL.append(", a.mes");
    	consultaSQL.append(", a.valor");
    	consultaSQL.append(", b.automatica");
		consultaSQL.append(" from (").append(consultaOrigem).append(" ) a ");
		if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO){
			// Unlike the Oracle text, a null automatica is excluded here; the join matches on
			// cd_recurso as well.
			consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ? and automatica = 'N') b");
			consultaSQL.append(" on (b.cd_conta = a.conta and b.cd_recurso = a.cdrecurso)");
			// As in the Oracle version, this second placeholder means two bind values outside the
			// relationship case.
			consultaSQL.append(" where not exists (select 1 from contas_remessa where cd_conta = a.conta and cd_recurso = a.cdrecurso and cd_tipo = ? and automatica = 'S')");			
		}else{
			consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ?) b");
			consultaSQL.append(" on (b.cd_conta = a.conta and b.cd_recurso = a.cdrecurso)");
		}
        consultaSQL.append(" order by a.cdrecurso, a.conta");
        log.debug("montaConsultaSQLDerby:: " + consultaSQL);
        return consultaSQL.toString();
	}
	
	@Override
	protected String montaConsultaSQLDerbyComCdRecurso(String consultaOrigem, IdentificadorConta idConta){
		// The resource is already part of the join, so the Derby query with resource is the same
		// text.
		String consultaSQL = montaConsultaSQLDerby(consultaOrigem, idConta);
		log.debug("montaConsultaSQLDerbyComCdRecurso:: " + consultaSQL);
		return consultaSQL;
	}

	/**
	 * Nothing is held per popup, so there is nothing to clear.
	 */
	@Override
	public void limpaModelo(QuadroContas quadroContas, BindingContext binding)
			throws PADActionException {
	}
}
