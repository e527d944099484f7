package br.gov.rs.tce.pad.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Le propriedades do arquivo conf/pad.properties
 * Os valores lidos podem ser tratados como String, Integer ou Boolean.
 */
public class PropertiesUtil {
	/**
	* Classe de logging
	*/
	protected static final Log log = LogFactory.getLog(PropertiesUtil.class);

	/**
	* Arquivo contendo as propriedades e seus respectivos valores.
	*/
	private static final String ARQUIVO_PROPERTIES = "conf/pad.properties";

	/**
	 * Retorna uma String com o valor de uma determinada propriedade
	 * em conf/pad.properties
	 * Ex.: "${bindings.deletarPlanoAtivoMenu.menuEnabled}"
	 * @param key "bindings.deletarPlanoAtivoMenu.menuEnabled"
	 * @return valor de conf/pad.properties para a propriedade especificada, ou null se houver erro.
	 */
	public static String carregaProperty(final String key)
	{
		// Stays null when the key is absent or when opening or reading the file fails, so callers
		// cannot tell those cases apart.
		String value = null;
		try
		 {
		    // The relative path is resolved against the process working directory, so the file is
		    // found only when the JVM starts from the folder that holds conf.
		    File file = new File(ARQUIVO_PROPERTIES);
		    InputStream is = null;
		    Properties props = null;
		    
		    is = new FileInputStream(file);
		    props = new Properties();
		    // The file is reopened and parsed on every call, so an edit to the file takes effect
		    // on the next read without a restart.
		    props.load(is);
		    
		    value = props.getProperty(key);
		    if (value!=null)
		      log.info(key + ": " + value);
		    else
		      log.debug(key + " is null");
			
	        // Only reached when loading succeeds; if load throws, the stream is left for the
	        // garbage collector to close.
	        is.close();
	        props.clear();
		 } catch (final Exception e) {
			// Any failure is only logged at warn level and then swallowed.
			log.warn(e);
	     }
		return value;
    }
    
	/**
	 * Retorna um Integer com o valor de uma determinada propriedade
	 * em conf/pad.properties
	 * @param key "bindings.deletarPlanoAtivoMenu.menuEnabled"
	 * @return valor de conf/pad.properties para a propriedade especificada, ou null se houver erro ou não houver Integer tratável
	 */
    public static Integer carregaPropertyInteger(final String key)
    {
    	try
    	{
    		String valor = carregaProperty(key);
    		// A missing key gives a null here, and parseInt throws NumberFormatException for it,
    		// so the caller gets null. Surrounding blanks such as " 5" also give null.
    		return Integer.parseInt(valor);
    	}
    	catch (NumberFormatException e)
    	{
    		return null;
    	}		
    }
    
	/**
	 * Retorna um boolean com o valor de uma determinada propriedade
	 * em conf/pad.properties
	 * @param key "bindings.deletarPlanoAtivoMenu.menuEnabled"
	 * @param def boolean default se não houver valor em pad.properties
	 * @return true se valor de conf/pad.properties para a propriedade especificada é "true"
	 * , ou default se não houver valor
	 */
    public static boolean carregaPropertyBoolean(final String key, final boolean def)
    {
    	try
    	{
    		String valor = carregaProperty(key);
    		// The match is case-sensitive: "TRUE" or "True" gives false, not def.
    		return valor != null ? "true".equals(valor) : def;
    	}
    	catch (NumberFormatException e)
    	{
    		return def;
    	}		
    }

    /**
     * Devolve valor associado à propriedade "pad.permiteAvancarComErros"
	 * @return true se valor de conf/pad.properties para a propriedade "pad.permiteAvancarComErros" (default = false) não é null e == "true"
     */
    public static boolean getPropertyPermiteAvancarComErros()
    {
    	return carregaPropertyBoolean("pad.permiteAvancarComErros", false);
    }
}
