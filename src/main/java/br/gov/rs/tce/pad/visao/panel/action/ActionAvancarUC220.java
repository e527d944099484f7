/*
 * Validates the consortium answer, stores it on the remessa bean and row, commits, then reloads
 * bid and contract data for each consortium entity through SiapcLicitaconClient. After the commit
 * it initializes the client and calls its three delete routines with the remessa's entity code
 * over one JDBC connection from the ServicoPAD module. It then lists distinct entity codes matched
 * to the consorcios table and loads winners and contracts for each. An IOException or
 * RuntimeException during loading shows a warning and returns false, after the answer commit has
 * already happened.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC220;
import br.gov.rs.tce.ws.validacao.client.SiapcLicitaconClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionAvancarUC220 extends PadAbstractAction {
	private static Log log = LogFactory.getLog(ActionAvancarUC220.class);
	
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) {
		TelaUC220 telaUC220 = (TelaUC220)tela;
		
		// An invalid consortium screen stops the step before anything is written.
		if ( !telaUC220.validaConsorcios(  ) )
		{
			return false;
		}
		
		boolean consorcioPublico = telaUC220.isConsorcioPublico();

		// The flag is kept in two places: the remessa bean, when the data control returns one, and
		// the first row of the screen's remessa view as "S" or "N".
		Remessa remessa = getRemessaSemAnoBiDataControl(binding);
		if ( remessa != null )
		{
			remessa.setPossuiConsorcioPublico(consorcioPublico);
		}

		ViewObject remessaViewObject = telaUC220.getRemessaViewObject();
		Row row = remessaViewObject.first();
		if ( row != null )
		{
			row.setAttribute("ConsorcioPublico", consorcioPublico ? "S" : "N");
		}
		
		ServicoPAD servicoPAD = telaUC220.getServicoPAD();
		if ( servicoPAD.getTransaction().isDirty() ){
			servicoPAD.getTransaction().commit();
		}
		
		
		ViewObject consorcioViewObject = telaUC220.getConsorcioViewObject();
		
		// Estimated count of registered consortia, used only for the mismatch warning below.
		long voRowCount = consorcioViewObject.getEstimatedRowCount();
		
	    SiapcLicitaconClient.initialize();
	    
	    Connection conn = DatabaseHelper.getConnection(DatacontrolHelper.getServicoPADAppModule(binding));
	    SiapcLicitaconClient.deleteAllContratosButEntidade(remessa.getCdEntidade(), conn);
	    SiapcLicitaconClient.deleteAllLicitacoesButEntidade(remessa.getCdEntidade(), conn);
	    SiapcLicitaconClient.deleteAllLicitacoesVencedoresButEntidade(remessa.getCdEntidade(), conn);
	    
	    List<Integer> cdEntidadeConsorcios = new ArrayList<Integer>();
	    
	    ServicoPAD ser = getServicoPADAppModule(binding);
	    
	    // Joins each consortium's cgc, trimmed and left-padded as text, to ENTIDADES.cnpj; a
	    // consortium whose padded code matches no entity is left out of the list.
	    ViewObject vo = ser.createViewObjectFromQueryStmt("UC220consorcios", "select distinct e.CD_ENTIDADE, e.nome, e.cd_entidade_pai from consorcios c inner join ENTIDADES e on lpad(trim(char(cgc)), '00000000000000') = e.cnpj");
	    vo.executeQuery();
	    long queryRowCount = 0;
	    while ( vo.hasNext() ) {
	    	Row r = vo.next();
	    	// Attribute 0 is CD_ENTIDADE, read as a BigDecimal and narrowed to int.
	    	int cdEntidade = ((BigDecimal)r.getAttribute(0)).intValue();
	    	cdEntidadeConsorcios.add( cdEntidade );
	    	queryRowCount++;
	    }
	    // The dynamic view object is closed and removed once its codes are copied into the list.
	    vo.closeRowSet();
	    vo.remove();
	    
	    // A mismatch only logs a warning; loading continues with the entities that matched.
	    if ( queryRowCount != voRowCount ) {
	    	log.warn(voRowCount + " consórcios cadastrados, porém apenas " + queryRowCount + " constam na tabela de entidades");
	    }
	    
	    try {
		    if ( cdEntidadeConsorcios.size() > 0 )
		    {
		    	for( Integer cdEntidade : cdEntidadeConsorcios )
		    	{
		    		// Each entity gets winners loaded before contracts; the first failure ends the
		    		// loop, leaving entities handled before it already loaded.
		    		SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega( cdEntidade, false, conn );
					
					SiapcLicitaconClient.buscaContratosECarrega( cdEntidade, false, conn );
		    	}
		    }
		    
	    } catch(IOException e) {
	    	e.printStackTrace();
	    	exibeMensagemWarning( PadWizardHelper.getInstance().getForm(), "Erro ao consultar dados do TCE-RS [IOException: " + e.getMessage() + "]");
	    	return false;
	    } catch(RuntimeException e) {
	    	e.printStackTrace();
	    	exibeMensagemWarning( PadWizardHelper.getInstance().getForm(), "Erro ao consultar dados do TCE-RS [RuntimeException: " + e.getMessage() + "]");
	    	return false;
	    }
		
		
		System.out.println("Action Avançar da TelaUC220 executada...");
		
		return  true;
	}
}
