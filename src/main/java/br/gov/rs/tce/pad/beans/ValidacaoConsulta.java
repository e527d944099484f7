/*
 * Runs a SQL validation query and reduces its result to pass or fail, and builds the message shown
 * for it. The caller sets the application module and the ConsultaSQL before calling
 * validaConsulta. That method builds a view object from the SQL, binds the parameters by position,
 * runs it, hands it to validaDadosConsulta and then removes it. The base validaDadosConsulta
 * returns true whatever the rows hold, so subclasses override it to check the data. The
 * getMensagem methods use codigoMensagem, or CD_MENSAGEM_DEFAULT when it is null.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

/**
 *  Essa classe deve ser extendida caso seja necessario alguma personaliza??o 
 *  na valida??o.
 *
 */
public class ValidacaoConsulta {

    private ConsultaSQL consultaSQL;
    /**
     * Must be set before validaConsulta; createConsultaViewObject throws NullPointerException when
     * it is null.
     */
    private ApplicationModule applicationModule;
    // Codigo da mensagem, caso esse atributo nulo ser? usado o valor padrao, 
    // definido em CD_MENSAGEM_DEFAULT.
    private String codigoMensagem;
    
    /**
     * Message code used by both getMensagem overloads when codigoMensagem is null.
     */
    public static String CD_MENSAGEM_DEFAULT = "VALIDACAO_CONSULTA";
    
    public ValidacaoConsulta(String codigoMensagem) {
        this.codigoMensagem = codigoMensagem;
    }
    
    public String getCodigoMensagem() {
        return codigoMensagem;
    }
    
    public void setCodigoMensgem(String codigoMesagem) {
        this.codigoMensagem = codigoMesagem;
    }
    
    public ConsultaSQL getConsultaSQL() {
        return consultaSQL;
    }
    
    public void setConsultaSQL(ConsultaSQL consultaSQL) {
        this.consultaSQL = consultaSQL;
    }
    
    public ApplicationModule getApplicationModule() {
        return applicationModule;
    }
    
    public void setApplicationModule(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }
    
    /**
     * Hook called after the query has run. The view object is removed as soon as this returns, so
     * an override must read everything it needs inside this method.
     */
    public boolean validaDadosConsulta(ViewObject vo) {
        return true;
    }
    
    /**
     * Each call creates a new view object named "ValidaConsultaViewObject". The i-th value from
     * getValoresParametros is bound to where-clause parameter i, so the array order must follow
     * the order of the bind parameters in the SQL.
     */
    protected ViewObject createConsultaViewObject() {
        if (applicationModule == null)
            throw new NullPointerException("Valor do Application Module Nulo");
        
        if (consultaSQL == null)
            throw new NullPointerException("Consulta de Validacao Nula");
            
        ViewObject vo =
            applicationModule.createViewObjectFromQueryStmt("ValidaConsultaViewObject", consultaSQL.getSql());
        
        //adiciona e seta os parametros 
        Object[] parametros = consultaSQL.getValoresParametros();
        for (int i=0; i < parametros.length; i++) {
            vo.setWhereClauseParam(i, parametros[i]);
        }
        
        if (consultaSQL == null)
            throw new NullPointerException("View Object da Consulta de Validacao Nulo");
        
        return vo;
    }
    
    public boolean validaConsulta() {
        boolean isValido = false;
        
        ViewObject voValida = createConsultaViewObject();
        // Runs the query only if the view object has not already been executed.
        if(!voValida.isExecuted()) {
            voValida.executeQuery();
        }
        //valida dados consulta a posteriori
        isValido = this.validaDadosConsulta(voValida);
        
        // Removed once the result is known, so the view object does not stay in the application
        // module after validation.
        if (voValida != null) {
            voValida.remove();
        }
        
        return isValido;
    }
    
    public MensagemInstancia getMensagem() {
        MensagemFactory msgFactory = MensagemFactory.getInstancia();
        
        if (codigoMensagem == null) {
            return msgFactory.constroiMensagem(CD_MENSAGEM_DEFAULT);    
        } else {
            return msgFactory.constroiMensagem(codigoMensagem);    
        }
    }
    
    /**
     * Sends the arguments to the message factory with null as the middle argument, for the same
     * code choice as getMensagem().
     */
    public MensagemInstancia getMensagem(Object[] argumentos) {
        MensagemFactory msgFactory = MensagemFactory.getInstancia();
        
        if (codigoMensagem == null) {
            return msgFactory.constroiMensagem(CD_MENSAGEM_DEFAULT, null, argumentos);    
        } else {
            return msgFactory.constroiMensagem(codigoMensagem, null, argumentos);    
        }
    }
}
