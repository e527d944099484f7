package br.gov.rs.tce.assdigital.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Propriedades lidas de um arquivo procurado pelo nome no classpath (por exemplo
 * "assdigital.properties", dentro do jar do applet).
 */
public class PropertiesUtil extends Properties {

    private static final long serialVersionUID = 1L;

    public PropertiesUtil(String arquivo) throws IOException {
        // Resolved by the class loader, so the name is a path from the classpath root.
        InputStream is = PropertiesUtil.class.getClassLoader().getResourceAsStream(arquivo);
        if (is == null) {
            throw new FileNotFoundException("Arquivo de propriedades não encontrado no classpath: " + arquivo);
        }
        try {
            load(is);
        } finally {
            // Runs even when load fails.
            is.close();
        }
    }
}
