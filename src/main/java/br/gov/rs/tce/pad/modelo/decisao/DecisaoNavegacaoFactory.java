package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.pad.beans.ConfigTelas;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.util.NavegacaoHelper;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

/**
 * Singleton that reads the screen definitions once, through Castor, from the classpath files
 * config-telas.xml and mapping-config-telas.xml.
 */
public class DecisaoNavegacaoFactory {
    /** Atributo que possui a definicao das telas do <i>PAD 6</i>. */
    private ConfigTelas _config;

    /** Atributo que possui a instancia desta classe. */
    private static DecisaoNavegacaoFactory _instancia;

    private static final String ARQUIVO_DEFINICAO = "config-telas.xml";

    private static final String MAPPING_CONF = "mapping-config-telas.xml";

    /**
     * Construtor padrao.
     */
    private DecisaoNavegacaoFactory() {
        Mapping mapping = new Mapping();
        String tipoNavegacao = null;

        try {
            // If the navigation type cannot be determined, a PADRuntimeException is taken to mean
            // desktop mode, so loading goes ahead.
            tipoNavegacao = NavegacaoHelper.getTipoNavegacao();
        } catch (PADRuntimeException pre) {
            tipoNavegacao = "DESKTOP";
        }

        try {

            InputSource source = new InputSource(getClass().getClassLoader()
                    .getResourceAsStream(MAPPING_CONF));
            mapping.loadMapping(source);

            // Only DESKTOP, compared without case, loads the configuration. Any other type throws,
            // and the catch below wraps that as ConfiguracaoException.
            if (tipoNavegacao.equalsIgnoreCase("DESKTOP")) {

                Unmarshaller unmar = new Unmarshaller(mapping);

                _config = (ConfigTelas) unmar.unmarshal(new InputSource(getClass()
                        .getClassLoader().getResourceAsStream(
                                ARQUIVO_DEFINICAO)));
            }

            else {

                throw new PADRuntimeException(
                        "O tipo de navega\u00e7\u00e3o deve ser NavegacaoHelper.NAVEGACAO_DESKTOP");
            }
        } catch (Exception e) {

            // Every failure, including a missing resource or bad XML, comes out as
            // ConfiguracaoException, so callers see one unchecked type.
            throw new ConfiguracaoException(e);
        }
    }

    /**
     * Devolve a instancia desta classe.
     * 
     * @return A instancia desta classe.
     */
    final public static DecisaoNavegacaoFactory getInstancia() {
        // Lazy creation with no synchronization. Two threads arriving at the same time can each
        // build an instance.
        if (_instancia == null) {
            _instancia = new DecisaoNavegacaoFactory();
        }
        return _instancia;
    }

    /**
     * Devolve o objeto que possui a definicao das telas do <i>PAD 6</i>.
     * 
     * @return O objeto que possui a definicao das telas do <i>PAD 6</i>.
     */
    public ConfigTelas getConfigTelas() {
        return _config;
    }

}
