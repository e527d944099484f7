/**
 * Sets the service namespace as the XML schema namespace for this package's JAXB types.
 */
@XmlSchema(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br")
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.xml.bind.annotation.XmlSchema;
