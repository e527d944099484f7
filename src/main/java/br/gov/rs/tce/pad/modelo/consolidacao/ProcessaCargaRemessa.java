/*
 * Checks a remessa node against the current Remessa before loading it into a temporary "Remessas"
 * view object. The node is accepted if its CD_ENTIDADE matches the remessa's entity code, or if
 * the remessa's CNPJ is found in ent_indiretas. Its PERIODO_INFORMACOES must also match the
 * remessa's period. Each check that fails throws PADRuntimeException with its own message, and the
 * finally block removes the view object in every case.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProcessaCargaRemessa extends ProcessaCarga
{
	private static Log log = LogFactory.getLog(ProcessaCargaRemessa.class);
	
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasView";

	public ProcessaCargaRemessa(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			// Because of short-circuiting, the ent_indiretas query runs only when the entity code
			// does not match. The period is checked only after the entity check passes.
			if(!verificaEntidade(nodo, remessa) &&
					!verificaDadosIndiretas(remessa))
			{
				throw new PADRuntimeException("Dados não pertencem a nenhuma das Entidades de Administração Indireta listadas");
			}
			else if(!verificaPeriodo(nodo, remessa))
			{
				throw new PADRuntimeException("Periodicidade de uma das Entidades que compõem é diferente da periodicidade da tabela PCDI_REMESSAS");
			}
			else
			{
				criaViewObject(nodo, "Remessas", VO_IMPLEMENTATION, 0);
			}
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			ViewObject vo = _app.findViewObject("Remessas");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}

	private boolean verificaEntidade(Element nodo, Remessa remessa)
	{
		// Compares the text of the first child of the first CD_ENTIDADE element with the entity
		// code's toString. For example, code 123 matches only the text "123" exactly; surrounding
		// spaces make it fail. A node with no CD_ENTIDADE throws a NullPointerException.
		NodeList n = nodo.getElementsByTagName("CD_ENTIDADE").item(0).getChildNodes();
		log.info("verificaEntidade: getNodeValue: "+n.item(0).getNodeValue());
		return remessa.getCdEntidade().toString().equals(n.item(0).getNodeValue());
	}
	
	private boolean verificaPeriodo(Element nodo, Remessa remessa)
	{
		NodeList n = nodo
		.getElementsByTagName("PERIODO_INFORMACOES").item(0).getChildNodes();
		// String concatenation turns a null period into "null", so the comparison itself does not
		// throw. The value must match the node text exactly, character for character.
		boolean ret = (""+remessa.getPeriodoInformacoes()).equals(n.item(0).getNodeValue());
		if(!ret)
			log.warn("Erro verificaPeriodo:: remessa.getPeriodoInformacoes(): "+remessa.getPeriodoInformacoes()+" ; n.item(0).getNodeValue(): "+n.item(0).getNodeValue());
		return ret;
	}
	
	private boolean verificaDadosIndiretas(Remessa remessa)
	{
		boolean retorno = false;
		try
		{			
			// Creates a temporary view object named "ValidaEntidade" that the finally block below
			// always removes.
			ViewObject vo = 
				_app.createViewObjectFromQueryStmt("ValidaEntidade" , "Select * from ent_indiretas");
			// aspas simples duplicadas para o valor nao alterar a clausula
			vo.setWhereClause("CNPJ = '"+String.valueOf(remessa.getCnpjEntidade()).replace("'", "''")+"'");
			vo.executeQuery();
			
			Row r = null;
			while(vo.hasNext())
			{
				r = vo.next();
				System.out.println(remessa.getCnpjEntidade()+" == "+r.getAttribute("CNPJ").toString());
				// Accepts only an exact string match between the remessa CNPJ and the row's CNPJ
				// column, stopping at the first match. Any exception during the query or the loop
				// makes the method return false.
				if(remessa.getCnpjEntidade().equals(r.getAttribute("CNPJ").toString()))
				{
					retorno = true;
					break;
				}
			}			
		}
		catch(Exception e)
		{
			retorno = false;
			e.printStackTrace();
		}
		finally
		{
			// Removing it here frees the name even when the query failed, so the next call can
			// create it again.
			if(_app.findViewObject("ValidaEntidade")!=null)
				_app.findViewObject("ValidaEntidade").remove();
		}
		return retorno;
	}
}
