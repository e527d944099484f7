package br.gov.rs.tce.commons.web.util;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Métodos utilitários para o contexto JSF corrente.
 */
public class JSFUtils {

    private JSFUtils() {
    }

    /**
     * Adiciona uma mensagem ao contexto JSF corrente.
     * @param severidade severidade da mensagem
     * @param sumario sumário da mensagem
     * @param detalhe detalhe da mensagem; nulo repete o sumário
     * @param clientId componente a que a mensagem se refere; nulo para mensagem global
     */
    public static void addFacesMessage(FacesMessage.Severity severidade, String sumario,
                                       String detalhe, String clientId) {
        // Needs a current FacesContext, so it must be called on a thread handling a JSF request.
        FacesContext.getCurrentInstance().addMessage(clientId, new FacesMessage(severidade, sumario, detalhe));
    }

    /**
     * Adiciona uma mensagem global de erro ao contexto JSF corrente.
     */
    public static void addFacesErrorMessage(String mensagem) {
        // Null detail and clientId: the text serves as both summary and detail, and the message is
        // global.
        addFacesMessage(FacesMessage.SEVERITY_ERROR, mensagem, null, null);
    }
}
