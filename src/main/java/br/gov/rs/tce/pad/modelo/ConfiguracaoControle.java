/*
 * Loads an XML configuration document by a logical key and turns it into Java objects with Castor,
 * caching the result per key. Each key maps to a default data file and a Castor mapping resource
 * in a static table. The two shorter overloads pass no file and no reload, so they return the
 * cached object when there is one. When the object is not cached, or a reload is asked for, the
 * data file is read from disk if it exists, otherwise from the classpath. At class load, an
 * optional layout version from conf/pad.properties sends keys starting with "arquivos-" to a
 * versioned folder.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.pad.excecao.ConfiguracaoException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

public class ConfiguracaoControle
    {

    /**
     * Logical keys accepted by carregaDadosArquivoXML; each must equal the first column of a row
     * in definicoesXML, and only the three starting with "arquivos-" are subject to the versioned
     * folder.
     */
    public static final String MENSAGENS_MAPPING_CONF ="mensagens";
    public static final String ARQUIVOS_FLUXO_COMPLEMENTARES_MAPPING_CONF ="arquivos-complementares";
    public static final String ARQUIVOS_FLUXO_COMP_CAMARA_INTEG_MAPPING_CONF ="arquivos-comp-camara-integ";
    public static final String ARQUIVOS_FLUXO_PRINCIPAL_MAPPING_CONF ="arquivos-principal";
    public static final String REGRAS_MAPPING_CONF ="regras";
    public static final String TELAS_MAPPING_CONF ="telas";
    public static final String EXTRACAO_MAPPING_CONF ="extracao";
    public static final String CONSULTAS_QUADROS_MAPPING_CONF ="consultas-quadros";
    public static final String CONSULTAS_REGRAS_MAPPING_CONF ="consultas-regras";
    public static final String REMESSA_INFO ="remessa-info";
    public static final String REMESSA_INFO_MCI ="remessa-info-mci";

    public static final String BACKUP_MAPPING_CONF ="backup";
    
    public static final String CONFIGURACAO_MAPPING_CONF ="configuracao-versao";
    public static final String CONFIGURACAO_MAPPING_CONF_PADP ="configuracao-versao-complementar";    

    protected static final Log log=LogFactory.getLog(ConfiguracaoControle.class);
    /**
     * Shared by all callers and keyed by the logical key only, so a cache hit ignores any file
     * passed in; reads and writes happen only inside the synchronized method.
     */
    protected static Map<String, Object> cacheDefinicoes = new HashMap<String, Object>();

    /**
     * Must stay declared above versaoArquivos, because carregaArquivosVersao runs during static
     * initialisation and reads this array and log; if it were moved below, it would still be null
     * at that point.
     */
    private static final String[] VERSOES_LAYOUT = { "15", "17", "18", "19", "20", "21" };
    
    // valor nulo (preferencial): versoes originais dos '.xml', em "/xml/arquivos/*"
    public static final String versaoArquivos = carregaArquivosVersao();

    /**
     * Each row is {key, default data file, mapping resource}; several keys share one mapping file,
     * such as mapping-arquivos.xml for all three "arquivos-" keys.
     */
    private static String[][] definicoesXML =
        {
            {MENSAGENS_MAPPING_CONF,"mensagens.xml","mapping-mensagens.xml"}
            , {ARQUIVOS_FLUXO_COMPLEMENTARES_MAPPING_CONF,"arquivos-complementares.xml","mapping-arquivos.xml"}
            , {ARQUIVOS_FLUXO_COMP_CAMARA_INTEG_MAPPING_CONF,"arquivos-comp-camara-integ.xml","mapping-arquivos.xml"}
            , {ARQUIVOS_FLUXO_PRINCIPAL_MAPPING_CONF,"arquivos.xml","mapping-arquivos.xml"}
            , {REGRAS_MAPPING_CONF,"regras.xml","mapping-regras.xml"}
            , {TELAS_MAPPING_CONF,"config-telas.xml","mapping-config-telas.xml"}
            , {EXTRACAO_MAPPING_CONF,"consultas-extracao.xml","mapping-extracao.xml"}
            , {CONSULTAS_QUADROS_MAPPING_CONF,"consultas-quadros.xml","mapping-consultas-quadros.xml"}
            , {CONSULTAS_REGRAS_MAPPING_CONF,"consultas-regras.xml","mapping-consultas-quadros.xml"}
            , {REMESSA_INFO,"remessa-info.xml","mapping-remessa-info.xml"}
            , {BACKUP_MAPPING_CONF,"consultas-backup.xml","mapping-backup.xml"}
            , {CONFIGURACAO_MAPPING_CONF,"configuracao-versao.xml","mapping-configuracao-versao.xml"}
            , {CONFIGURACAO_MAPPING_CONF_PADP,"configuracao-versao-complementar.xml","mapping-configuracao-versao.xml"}
            , {REMESSA_INFO_MCI,"remessa_info.xml","mapping-remessa-info-mci.xml"}
        };
    
    /**
     * With version "19", the file "arquivos.xml" becomes "xml/arquivos/v19/arquivos.xml".
     */
    private static final String ARQUIVOS_START = "arquivos-";
    private static final String CAMINHO_PREPREND = "xml/arquivos/v";
    private static final String CAMINHO_APPEND = "/";
    
    private static final String ARQUIVO_PROPERTIES = "conf/pad.properties";
    private static final String PROP_ARQUIVOS_VERSAO = "pad.arquivos-versao";

    /**
     * Only static members are used, so no instances are made.
     */
    private ConfiguracaoControle() { }
    
    public static Object carregaDadosArquivoXML(String configArquivo)
        {
        return carregaDadosArquivoXML(configArquivo, null);
        }
    
    public static Object carregaDadosArquivoXML(String configArquivo, File arquivoXML)
        {
        return carregaDadosArquivoXML(configArquivo, arquivoXML, false);
        }

    /**
     * Locks on the class, so two threads cannot load the same key at once or change the shared
     * cache together; the reload flag forces a fresh read even when the key is cached.
     */
    public static synchronized Object carregaDadosArquivoXML(String configArquivo, File arquivoXML, boolean reload)
        {
        Mapping mapping = new Mapping();
        Object conteudo =null;
        String mappingConf=null;
        String arquivoDadosXML=null;
        long iniTime=System.currentTimeMillis();
        
        conteudo=cacheDefinicoes.get(configArquivo);
        log.debug("1 - " + configArquivo);
        
        if (reload || conteudo == null)
            {
            // The scan does not stop at a match, so if a key appeared twice the last row would
            // win.
            for(int i=0;i<definicoesXML.length;i++)
                {
                String[] config = definicoesXML[i];
                if (config[0].equals(configArquivo))
                    {
                    arquivoDadosXML=config[1];
                    mappingConf=config[2];
                    log.debug("1.5 configArquivo: " + configArquivo + " ; arquivoDadosXML: " + arquivoDadosXML + " ; mappingConf: " + mappingConf);
                    if (configArquivo.startsWith(ARQUIVOS_START) && versaoArquivos != null)
                        log.info("-->> " + configArquivo + ": 'arquivos-versao' == " + versaoArquivos);
                    }
                }
                
            if (arquivoXML == null)
                {
                log.debug("2 era null - " + arquivoDadosXML);
                arquivoXML = new File(arquivoDadosXML);
                }
            // Applied after the default name is chosen and also to a file passed by the caller:
            // key "arquivos-principal" with version "19" reads "xml/arquivos/v19/arquivos.xml".
            if (configArquivo.startsWith(ARQUIVOS_START) && versaoArquivos != null)
                arquivoXML = new File(CAMINHO_PREPREND + versaoArquivos + CAMINHO_APPEND + arquivoXML);

            // An unknown key leaves both table values null and ends here, before any reading.
            if (mappingConf == null || arquivoDadosXML == null)
                {
                throw new ConfiguracaoException("N\u00ef\u00bf\u00bdo foi possivel carregar defini\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdes para o tipo de arquivo - " + configArquivo);
                }

            try
                {
                // The mapping is read from the classpath by resource name on every load; it is not
                // cached.
                mapping.loadMapping(new InputSource(
                                         ConfiguracaoControle.class.getClassLoader().getResourceAsStream(mappingConf)));
                Unmarshaller unmar = new Unmarshaller(mapping);
                Reader is =null;    
                
                // When the file is not on disk, the classpath is searched first by its full
                // relative path and then by its bare name, so "xml/arquivos/v19/arquivos.xml"
                // falls back to "arquivos.xml". Both branches decode UTF-8.
                if (!arquivoXML.exists())
                    {
                    log.debug("3 usando classloader - " + arquivoDadosXML + " - " + arquivoXML + " (" + arquivoXML.getName() +")");

                    // procura pelo caminho completo no classpath; se nao houver, apenas pelo nome do arquivo
                    InputStream input = (ConfiguracaoControle.class.getClassLoader().getResource(arquivoXML.toString()) != null) ?
                    		ConfiguracaoControle.class.getClassLoader().getResourceAsStream(arquivoXML.toString()) :
                    		ConfiguracaoControle.class.getClassLoader().getResourceAsStream(arquivoXML.getName());

                	is = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                    }
                else
                    {
                    log.debug("3 usando is - " + arquivoDadosXML + " - " + arquivoXML);
                    is = new BufferedReader(new InputStreamReader(new FileInputStream(arquivoXML), "UTF-8"));
                    }

                // Returns the root object described by the mapping; callers cast it to the type
                // they expect.
                conteudo = unmar.unmarshal(is);
                log.debug("4 after unmarshall - " + arquivoDadosXML);

                if (log.isDebugEnabled())
                log.debug("Carga " + configArquivo + " efetuada em " + (System.currentTimeMillis() - iniTime) + " ms.");
                }
            catch (Exception e)
                {
                // Any failure is wrapped with the file path; the cache is left as it was, so an
                // earlier value for the key stays available.
                log.warn("5 exception - " + e);
                throw new ConfiguracaoException("Carga do arquivo: " + arquivoXML, e);
                }
            // Stored only after a successful unmarshal, replacing any earlier entry on reload.
            cacheDefinicoes.put(configArquivo,conteudo);
            }
        log.debug("6 exit - " + conteudo);
        return conteudo;
        }
    
    /*
     * Retorna a versao (ex: "15" -> conf/pad.properties "pad.arquivos-versao=15") "custom" dos arquivos-*.xml
     */
    private static String carregaArquivosVersao() {
    	// Reads pad.properties relative to the working directory; a missing file only logs a
    	// warning and leaves the version null, so the default files are used.
    	String versao = null;
    	try {
    		File file = new File(ARQUIVO_PROPERTIES);
    		InputStream is = new FileInputStream(file);
    		Properties props = new Properties();
        	props.load(is);
            versao = props.getProperty(PROP_ARQUIVOS_VERSAO);
            is.close();
            props.clear();
    	} catch (Exception e) { log.warn("carregaArquivosVersao: "+e); }
    	// Only versions listed in VERSOES_LAYOUT are kept: "19" is accepted, while "16" is logged
    	// and turned into null.
    	if (versao != null) { // valida a versao
    		List<String> versoes = Arrays.asList(VERSOES_LAYOUT);
    		if (!versoes.contains(versao)) {
    			log.warn("carregaArquivosVersao: versao '" + versao + "' nao pertence a VERSOES_LAYOUT: " + versoes);
    			return null;
    		}
    		log.info("carregaArquivosVersao: versao=" + versao);
    	}
    	return versao;
    }
    
    }
