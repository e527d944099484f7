/*
 * Checks that the entity named in a remessa XML node belongs to the same government sector as the
 * remessa being imported, then loads the node into the Remessas view object and queries it. A
 * failed check throws ImportacaoException before anything is loaded, and JboException is wrapped
 * in PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProcessaCargaRemessaSimples extends ProcessaCarga {

	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasView";
	
	public ProcessaCargaRemessaSimples(ApplicationModule app) {
		super(app);
	}

	@Override
	public void processaNodo(org.w3c.dom.Element nodo, Remessa remessa) {
		try {			
			String codEnt = retornaEntidade(nodo, remessa);
			boolean entidadeCorreta = verificaeEntidade(codEnt, remessa);
			if(!entidadeCorreta){
				throw new ImportacaoException("Tipo de entidade do backup não corresponde ao tipo de entidade selecionada.");
			}
			
			ViewObject vo = criaViewObject(nodo, "Remessas", VO_IMPLEMENTATION, 0);
			vo.executeQuery();			
		} catch (JboException e) {
			e.printStackTrace();
			throw new PADRuntimeException(e);
		} finally {
			ViewObject vo = _app.findViewObject("Remessas");
			if (vo != null)
				vo.remove();
		}
	}
	
	/**
	 * Returns the text of the first child of the first CD_ENTIDADE element under the node. If that
	 * element is missing or empty, the call throws NullPointerException.
	 */
	private String retornaEntidade(org.w3c.dom.Element nodo, Remessa remessa){
		
		org.w3c.dom.NodeList n = nodo.getElementsByTagName("CD_ENTIDADE").item(0).getChildNodes();

		System.out.println("getNodeValue: " + n.item(0).getNodeValue());
		
		return n.item(0).getNodeValue();
	}
	
	/**
	 * True only when some entidades row with that code has a TIPO_SETOR_GOV equal to the remessa's
	 * sector after both are trimmed; for example, code "0042" gives the filter cd_entidade = 42.
	 * Any exception, including one from a non-numeric code, returns false, which the caller
	 * reports as a sector mismatch.
	 */
	private boolean verificaeEntidade(String codEnt, Remessa remessa){
		
		boolean retorno = false;
		try {
			ViewObject vo = _app.createViewObjectFromQueryStmt("ValidaEntidade", "select * from entidades ");
			vo.setWhereClause("cd_entidade = " + Integer.parseInt(codEnt) + "");		
			vo.executeQuery();
			Row r = null;
			
			while(vo.hasNext()){			
				r = vo.next();
				System.out.println("'" + remessa.getTipoSetor() + "' == '" + r.getAttribute("TIPO_SETOR_GOV").toString() + "'");					
				if(remessa.getTipoSetor().trim().equals(r.getAttribute("TIPO_SETOR_GOV").toString().trim())){
					retorno = true;					
					break;					
				}
			}
		
		} catch (Exception e) {
			retorno = false;
			e.printStackTrace();
		}finally{	
			if(_app.findViewObject("ValidaEntidade") != null){
				_app.findViewObject("ValidaEntidade").remove();
			}
			
		}
		return retorno;
	}

}
