/*
 * Holds a process-wide navigation mode, web or desktop. init must set it before getInstancia or
 * getTipoNavegacao can be used; until then both throw PADRuntimeException.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.excecao.PADRuntimeException;

public class NavegacaoHelper {  
    public static final String NAVEGACAO_WEB      = "WEB";
    public static final String NAVEGACAO_DESKTOP  = "DESKTOP";   

    private static NavegacaoHelper _instancia;
    private static String tipoNavegacaoAtual;

    public static void init(String tipoNavegacao)
      throws PADRuntimeException {
        // Accepts either constant regardless of case, but stores the argument as given, so "web"
        // stays lower case. A null argument fails here with NullPointerException.
        if (!tipoNavegacao.equalsIgnoreCase(NAVEGACAO_DESKTOP) && !tipoNavegacao.equalsIgnoreCase(NAVEGACAO_WEB)) {
            throw new PADRuntimeException("O tipo de navegação deve ser um tipo padrão para o PAD {NavegacaoHelper.NAVEGACAO_WEB, NavegacaoHelper.NAVEGACAO_DESKTOP}");
        }
        tipoNavegacaoAtual = tipoNavegacao;
        // A later init call replaces the mode but keeps the instance created by the first call.
        if (_instancia == null) {
            _instancia = new NavegacaoHelper();
        }
    }

    public static NavegacaoHelper getInstancia()
      throws PADRuntimeException {
        if (_instancia == null) {
            throw new PADRuntimeException("A classe 'NavegacaoHelper' não foi iniciada corretamente.");
        }
        return _instancia;
    }

    public static String getTipoNavegacao()
      throws PADRuntimeException {
        if (_instancia == null) {
            throw new PADRuntimeException("A classe 'NavegacaoHelper' não foi iniciada corretamente.");
        }
        return tipoNavegacaoAtual;
    }
}
