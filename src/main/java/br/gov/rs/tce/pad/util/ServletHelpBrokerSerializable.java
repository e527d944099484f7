/*
 * Adds the Serializable marker to JavaHelp's ServletHelpBroker, with no members.
 */
package br.gov.rs.tce.pad.util;

import java.io.Serializable;

import javax.help.ServletHelpBroker;

public class ServletHelpBrokerSerializable extends ServletHelpBroker implements Serializable
{
}
