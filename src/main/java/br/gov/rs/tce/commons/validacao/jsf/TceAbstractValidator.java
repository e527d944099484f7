package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.web.util.JSFUtils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;

import oracle.adf.view.faces.component.UIXInput;

import org.apache.commons.lang.StringUtils;

/**
 * Classe abstrata para padronização de Validators JSF
 * 
 *  <b>Como padronizar Validators usando esta classe abstrata.</b>
 *  
 *  Para criar um validator utilizando esta classe abstrata, 
 *  deve-se criar uma classe extendendo esta classe e sobrescrever o método:
 *  
 *  <code>
 *      &#064;Override
 *      public boolean validaValor(Object value) {
 *          //acessar parâmetros do componente com método this.getAttribute(nomeParam)
 *          //acessar o componente utilizando o método this.getComponent();
 *      }
 *  </code>
 *  
 *  <b>Mensagens customizadas</b>
 *  
 *  Este validator possui um jeito padronizado de exibir nas mensagens no formulário.
 *  Ele já possui uma mensagem padrão, mas deve ser definida utilizando o método: <br><br> <code>this.setMensagemDefault("mensagemAqui");</code><br><br> 
 *  
 *  Toda mensagem para o validator pode ser customizada declarando o parâmetro 
 *  <b>mensagemValidacao</b> como abaixo:
 *  
 *  <code>
 *  &lt;h:InputText id="teste" 
 *              label="teste" 
 *              maximumLength="14" 
 *              columns="14" 
 *              value="#{bindings.teste.inputValue}" 
 *              required="true" 
 *              pdl="1">
 *      <b>&lt;f:attribute  name="mensagemValidacao" value="Você tem que preencher este campo. Deixe de ser burro"/></b>
 *      <br>&lt;f:validator id="nomeValidator" validatorId="exodus.nomeValidator" />
 *  &lt;/h:InputText>
 *  </code>
 *  
 * Existem quatro modos para exibir a mensagem, através do parâmetro 
 * <b>tipoValidacao,</b> como abaixo:
 * 
 *  <ul>
 *      <li><code>&lt;f:attribute  name="tipoValidacao" value="fatal"&gt;</code></li>
 *      <li><code>&lt;f:attribute  name="tipoValidacao" value="erro"></code></li>
 *      <li><code>&lt;f:attribute  name="tipoValidacao" value="aviso"&gt;</code></li>
 *      <li><code>&lt;f:attribute  name="tipoValidacao" value="informação"&gt;</code></li>
 *  </ul>
 * 
 * Este validator possui um jeito padronizado de exibir nas mensagens no formulário. 
 * 
 * Ele já possui uma mensagem padrão, mas deve ser definida utilizando o método: <br> 
 * <code>this.setMensagemDefault("mensagemAqui");</code><br>
 */
public abstract class TceAbstractValidator implements Validator {

    /**
     * Each call to validate overwrites this field, and validaValor usually overwrites it again, so
     * it only holds the message for the current call.
     */
    String mensagemDefault = null;
    
    FacesContext fcsCtx = null;
    
    /**
     * When false, the mensagemValidacao attribute is ignored and mensagemDefault is always shown.
     */
    boolean utilizaMensagemDeclarada = true;

    UIComponent component = null;    

    /**
     * 
     * @param value
     * @return boolean
     */
    public abstract boolean validaValor(Object value);  

    /**
     * Valida o objeto recebido de acordo com a implementação do método validaValor(Object).
     * 
     * @see javax.faces.validator.Validator#validate(javax.faces.context.FacesContext, javax.faces.component.UIComponent,
     * Object)
     * 
     * @param context
     * @param component
     * @param value
     */
    public void validate(FacesContext context, UIComponent component,
                         Object value) {
        // The context and component are stored so that subclasses can read attributes through
        // getComponent during validaValor.
        this.fcsCtx = context;
        this.component=component;        
        // This generic message is only a fallback for subclasses that do not set their own.
        this.setMensagemDefault("O campo "+component.getId()+" não foi validado.");        
        if (!validaValor(value)) {
            exibeMensagem(context, component, value);
        }
    }
                  
    /**
     * Exibe mensagem de validação: utilizado para montar/exibir a mensagem de acordo com o tipo de validação
     * @param context
     * @param component
     * @param value
     */
    private void exibeMensagem(FacesContext context, UIComponent component,
                              Object value) {
        // The cast assumes an ADF input component, so any other component type throws
        // ClassCastException.
        UIXInput uixComponent = (UIXInput)component;
        uixComponent.setValid(false);
        String textoMensagem = (String)uixComponent.getAttributes().get("mensagemValidacao");
        if (textoMensagem == null || this.utilizaMensagemDeclarada==false) {
            textoMensagem = this.mensagemDefault;
        }                       
        String tipoMensagemParam = (String)uixComponent.getAttributes().get("tipoValidacao");
        FacesMessage.Severity tipoMensagem=null;
        // A missing tipoValidacao gives error severity. Only the first letter is read, so "erro"
        // and "E" are treated alike.
        if (tipoMensagemParam == null || tipoMensagemParam.startsWith("e") || tipoMensagemParam.startsWith("E") ) {
            tipoMensagem = FacesMessage.SEVERITY_ERROR;
        }
        else if ( tipoMensagemParam.startsWith("a") || tipoMensagemParam.startsWith("A")) {
            tipoMensagem = FacesMessage.SEVERITY_WARN;
        }
        else if ( tipoMensagemParam.startsWith("i") || tipoMensagemParam.startsWith("I")) {
            tipoMensagem = FacesMessage.SEVERITY_INFO;
        }
        else if ( tipoMensagemParam.startsWith("f") || tipoMensagemParam.startsWith("F")) {
            tipoMensagem = FacesMessage.SEVERITY_FATAL;
        }
        // When a summary is given, it becomes the message summary and the text becomes the detail.
        // Otherwise the text is the summary.
        String sumarioMensagem = (String)uixComponent.getAttributes().get("sumarioValidacao");
        if (StringUtils.isBlank(sumarioMensagem)){
            JSFUtils.addFacesMessage(tipoMensagem, textoMensagem, 
                                             null, null);
        } else {
            JSFUtils.addFacesMessage(tipoMensagem, sumarioMensagem, textoMensagem, 
                                     null);
        }
        
    }

    /**
     * 
     * @param name
     * @return Object
     */
    public Object getAttribute(String name) {
       return this.getComponent().getAttributes().get(name);        
    }

    /**
     * 
     * @return mensagemDefault
     */
    public String getMensagemDefault() {
        return mensagemDefault;
    }

    /**
     * 
     * @param mensagem
     */
    public void setMensagemDefault(String mensagem) {
        this.mensagemDefault = mensagem;
    }

    /**
     * 
     * @return fcsCtx
     */
    public FacesContext getFacesContext() {
        return fcsCtx;
    }

    /**
     * 
     * @return component
     */
    public UIComponent getComponent() {
        return component;
    }

    /**
     * 
     * @return utilizaMensagemDeclarada
     */
    public boolean isUtilizaMensagemDeclarada() {
        return utilizaMensagemDeclarada;
    }

    /**
     * 
     * @param naoUtilizaMensagemDeclarada
     */
    public void setUtilizaMensagemDeclarada(boolean naoUtilizaMensagemDeclarada) {
        // The parameter name reads as a negation, but the value is stored directly: true means the
        // declared message is used.
        this.utilizaMensagemDeclarada = naoUtilizaMensagemDeclarada;
    }


}
