package br.gov.rs.tce.pad.resource;

import java.net.URL;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads icons from the classpath.
 */
public class PadImage {

    private static Log log = LogFactory.getLog(PadImage.class);

    /**
     * Returns an ImageIcon, or null if the path was invalid.
     * @param path String conta o caminho relativo da imagem
     * @return ImageIcon
     */
    public static ImageIcon createImageIcon(String path) {
        // The path goes through Class.getResource, so without a leading slash it is resolved
        // relative to this class's package; a missing resource yields null, which is logged and
        // returned.
        java.net.URL imgURL = PadImage.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            log.error("Couldn't find file: " + path);
            return null;
        }
    }
}
