/*
 * Declares PropertiesUtil, a class with no fields or methods.
 */
package br.gov.rs.tce.pad.visao.util;

public class PropertiesUtil {
}
