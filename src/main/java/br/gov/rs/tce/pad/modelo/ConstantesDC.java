/*
 * Application version strings and the fixed names used to look up data controls, view objects and
 * the message list, so a rename here must match the name used where they are defined.
 */
package br.gov.rs.tce.pad.modelo;

public interface ConstantesDC
    {

    /**
     * Version string of the application, kept with the test and branch labels below.
     */
    public static final String VERSAO_PAD= "25.0.0.7";   
    public static final String VERSAO_PAD_TESTID= "";   
    public static final String VERSAO_PAD_BRANCH= "master";
    public static final String SERVICO_PAD_AM =  "ServicoPADDataControl";
    public static final String REMESSA_DC =  "RemessaDataControl";
    public static final String TIPO_OPERACAO_DC = "TipoOperacaoListAdapterDataControl";
    public static final String CONTAS_MODULE_DC = "ContasModuleDataControl";
    public static final String  RESPOSTAS_REMESSA_DC = "RespostasRemessa";

    public static final String REMESSAS_VO = "RemessasDaEntidade";
    public static final String CONSORCIOS_VO = "ConsorciosView";
    
    public static final String NAVEGACAO_DATACONTROL = "NavegacaoDataControl";
    
    public static final String MENSAGEM_INSTANCIA_LIST="MensagemInstanciaList";
    
}
