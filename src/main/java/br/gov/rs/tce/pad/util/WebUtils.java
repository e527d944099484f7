/*
 * Wraps one servlet request so callers read parameters with both missing and empty values mapped
 * to null.
 */
package br.gov.rs.tce.pad.util;

import javax.servlet.http.HttpServletRequest;

public class WebUtils {

  private HttpServletRequest request = null;

  public WebUtils(HttpServletRequest request){ this.request = request; }
  public String getParameterAsNullOrStringValue(String parameter) {
    String retorno = request.getParameter(parameter);
    retorno = "".equalsIgnoreCase(retorno) ? null : retorno;
    return retorno;
  }

  public Integer getParameterAsNullOrIntegerValue(String parameter) {
    String aux = request.getParameter(parameter);
    // A non-numeric value such as "abc" makes parseInt throw NumberFormatException instead of
    // returning null.
    Integer retorno = (aux == null || "".equalsIgnoreCase(aux)) ? null : Integer.valueOf(Integer.parseInt(aux));
    return retorno;
  }
}
