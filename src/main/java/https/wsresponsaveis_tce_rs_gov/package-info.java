/**
 * Gives the JAXB-bound classes of this package their default XML namespace.
 */
@XmlSchema(namespace = "https://wsresponsaveis.tce.rs.gov.br")
package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.annotation.XmlSchema;
