package br.gov.rs.tce.commons.web.conversores;

import br.gov.rs.tce.commons.web.util.JSFUtils;

import java.math.BigDecimal;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import oracle.adf.view.faces.component.UIXInput;

/**
 * Classe abstrata para padronizar Converter
 * 
 *  Para utilizar esta classe, deve-se extender .
 *  O método da super classe para converter o parâmetro é
 *  o <code>Object converteValor(Object value)</code>.
 *  
 *  Neste método deve-se ter o código de conversão direto.
 *  
 *  Ex:
 *  <code>
 *    public class NumberConverter extends TceAbstractConverter {
 *  
 *      public Object converteValor(Object value) {
 *          return new BigDecimal(value.toString());
 *       }        
 *  }
 *  </code>
 *  
 */
public abstract class TceAbstractConverter implements Converter {
  
    String mensagemDefault = null;
    
    FacesContext fcsCtx = null;
    
    boolean utilizaMensagemDeclarada = true;

    UIComponent component = null;    
    
    /**
     * Converte o numero digitado (String) em um outro objeto Java.
     * 
     * @param value
     * @return Object
     */
    public abstract Object converteValor(Object value);          

  
    /**
     * Método de converter do próprio JSF.
     * 
     *  Não implementar este método e sim o converteValor(Object)
     * 
     * @param context
     * @param component
     * @param value
     * @return null 
     */
    public String getAsString(FacesContext context, UIComponent component,
                              Object value) {
        // The output is always null, so this converter never renders the model value back into the
        // field.
        return null;
    }

    /**
     * Evento de verificação de conversão do JSF.
     * 
     * Pois a conversão é automaticamente direcionada para o outro método 
     * converteValor.
     * 
     * @param context
     * @param component
     * @param value
     * @return Object
     */
    public Object getAsObject(FacesContext context, 
                                  UIComponent component, 
                                  String value) {        
        // The component is stored before conversion so that getAttribute works inside
        // converteValor.
        this.component=component;        
        this.setMensagemDefault("O campo "+component.getId()+" não foi validado.");  
        Object convertido = this.converteValor(value);
        if (convertido==null){ 
            this.exibeMensagem(context, component, value);
            return null;
        } else  if (convertido == value) {
            return null;
        } 
            
        // The result of converteValor is returned as produced by the subclass.
        return convertido;        
    }
    
      
    /**
     * Exibe mensagem de validação: utilizado para montar/exibir a mensagem de acordo com o tipo de validação
     * @param context
     * @param component
     * @param value
     */
    private void exibeMensagem(FacesContext context, 
                               UIComponent component,
                               String value) {
        UIXInput uixComponent = (UIXInput)component;
        uixComponent.setValid(false);
        // Custom text comes from the mensagemConvercao attribute, not mensagemValidacao.
        String textoMensagem = (String)uixComponent.getAttributes().get("mensagemConvercao");
        if (textoMensagem == null || this.utilizaMensagemDeclarada==false) {
            textoMensagem = this.mensagemDefault;
        }                       
        String tipoMensagemParam = (String)uixComponent.getAttributes().get("tipoValidacao");
        FacesMessage.Severity tipoMensagem=null;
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
        String sumarioMensagem = (String)uixComponent.getAttributes().get("sumarioValidacao");
        // The message is always added as an error. The severity and summary computed above do not
        // affect it.
        JSFUtils.addFacesErrorMessage(textoMensagem);        
    }    

    public Object getAttribute(String name) {
       return this.getComponent().getAttributes().get(name);        
    }

  
    public String getMensagemDefault() {
        return mensagemDefault;
    }

   
    public void setMensagemDefault(String mensagem) {
        this.mensagemDefault = mensagem;
    }
    
    public FacesContext getFacesContext() {
        return fcsCtx;
    }
    
    public UIComponent getComponent() {
        return component;
    }
    
    public boolean isUtilizaMensagemDeclarada() {
        return utilizaMensagemDeclarada;
    }
    
    public void setUtilizaMensagemDeclarada(boolean naoUtilizaMensagemDeclarada) {
        this.utilizaMensagemDeclarada = naoUtilizaMensagemDeclarada;
    }
    
  
}
