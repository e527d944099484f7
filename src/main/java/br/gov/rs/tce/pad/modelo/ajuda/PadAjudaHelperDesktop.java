/*
 * Shows desktop JavaHelp pages for a screen code. The "PAD.hs" help set and its broker are built
 * on the first call to exibeAjuda and then reused, and the object holding them is kept in one
 * static instance. exibeAjuda turns the screen code into a help id through getRealCodigo, which
 * looks for a matching HTML page on the classpath. It then points the broker at "html." plus that
 * code and opens the help window.
 */
package br.gov.rs.tce.pad.modelo.ajuda;

import br.gov.rs.tce.pad.excecao.PadAjudaException;

import java.awt.Dimension;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PadAjudaHelperDesktop
{

	private static final String helpSetName = "PAD.hs";
	private Log log = LogFactory.getLog(PadAjudaHelperDesktop.class);
	private static PadAjudaHelperDesktop _instance;

	private HelpSet helpSet = null;
	private HelpBroker helpBroker = null;

	private PadAjudaHelperDesktop() {}

	/**
	 * Creates the single instance on the first call and returns the same object on every later
	 * call.
	 */
	public static PadAjudaHelperDesktop getInstance()
	{
		if (_instance == null)
		{
			_instance = new PadAjudaHelperDesktop();
		}
		return _instance;
	}


	public boolean exibeAjuda(String codigoTela) throws PadAjudaException
	{
		boolean exibeOK = false;
		// If createHelpSet throws, helpSet stays null and the broker is never made, so the next
		// call tries the whole setup again.
		if (helpSet == null)
		{
			createHelpSet();
			helpBroker = helpSet.createHelpBroker();
			helpBroker.setSize(new Dimension(980, 600));
		}
		 
		String codigoReal = getRealCodigo(codigoTela);
		
		// Null means no page was found for either the full code or its five-character prefix.
		if(codigoReal==null)
			throw new PadAjudaException("O Id passado para o help é inválido ou inexistente!");

		try
		{
			// For example, if "ABC12X" has no page but "ABC12" does, the id becomes "html.ABC12".
			helpBroker.setCurrentID("html."+codigoReal);
			helpBroker.setDisplayed(true);
			exibeOK = true;
		}
		catch (Exception ex)
		{
			throw new PadAjudaException("Ocorreu um erro ao exibir o Help código: "+codigoReal, ex);
		}
		return exibeOK;
	}

	private String getRealCodigo(String codigo)
	{
		URL urlArquivo = getClass().getResource("/html/"+codigo+".html");
		String codigoRetorno = null;
		
		if(urlArquivo!=null)
		{
			codigoRetorno = codigo;
		}
		else
		{
			// Fallback to the first five characters, so "ABC12X" becomes "ABC12". A code shorter
			// than five characters with no page of its own makes substring throw instead of
			// returning null.
			codigo = codigo.substring(0, 5);
			urlArquivo =  getClass().getResource("/html/"+codigo+".html");
			if(urlArquivo!=null)
			{
				codigoRetorno = codigo;
			}
		}
		return codigoRetorno;
	}
	
	private void createHelpSet() throws PadAjudaException
	{
		ClassLoader loader = this.getClass().getClassLoader();
		// Looks up the help set file through this class's loader and returns null when it is not
		// found, which is then reported as a missing configuration.
		URL url = HelpSet.findHelpSet(loader, helpSetName);

		if (url != null)
		{
			try
			{
				helpSet = new HelpSet(loader, url);
			}
			catch (HelpSetException hSE)
			{
				throw new PadAjudaException(hSE.getMessage(), hSE);
			}
		}
		else
		{
			throw new PadAjudaException("O sistema não encontrou o arquivo de configuração do Help");
		}
	}



}
