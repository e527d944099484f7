/*
 * Declares the string codes that identify verification messages, grouped by prefix: CAB for header
 * checks, FIM for the closing line, VER for cross-file verification, ARQ for file-wide limits and
 * line content, and GEN for generic field format. VER_07 marks a disabled rule. Each value is a
 * prefix, an underscore and two digits, and no two constants share a value.
 */
package br.gov.rs.tce.pad.modelo.verificacao;

/**
 * Fields of an interface are implicitly public, static and final, so the repeated modifiers add
 * nothing, and implementing classes can use the names unqualified.
 */
public interface CodigosMensagem {

	// Códigos de mensagens tipo CAB:
	public static final String CABECALHO_TAMANHO_INVALIDO = "CAB_04";
	/**
	 * Within the CAB group, declaration order does not follow the numeric suffix: CAB_04 comes
	 * first and CAB_03 is never used.
	 */
	public static final String CABECALHO_DATA_INICIAL_INVALIDA = "CAB_01";
	public static final String CABECALHO_DATA_FINAL_INVALIDA = "CAB_02";
	public static final String CABECALHO_CNPJ_INVALIDO = "CAB_05";
	public static final String CABECALHO_CNPJ_DIFERENTE = "CAB_06";
	public static final String CABECALHO_NOME_SETOR_VAZIO = "CAB_07";
	public static final String CABECALHO_ANO_DIFERENTE = "CAB_08";
	public static final String CABECALHO_MES_INICIAL_INVALIDO = "CAB_09";
	public static final String CABECALHO_DIA_INICIAL_INVALIDO = "CAB_10";
	public static final String CABECALHO_DATA_GERACAO_INVALIDA = "CAB_11";
	public static final String CABECALHO_MES_FINAL_INVALIDO = "CAB_12";
	public static final String CABECALHO_DATA_FINAL_MAIOR_DATA_INICIAL = "CAB_13";
	public static final String CABECALHO_DATA_DIFERENTE_ARQUIVO = "CAB_14";

	
	// Códigos de mensagens tipo FIM:
	public static final String CONTEUDO_APOS_FINALIZADOR  = "FIM_04";
	/**
	 * The closing-line codes are declared from FIM_04 down to FIM_01.
	 */
	public static final String NUM_LINHAS_FINALIZADOR_INCORRETO = "FIM_03";
	public static final String NUM_LINHAS_FINALIZADOR_FORMATO_INVALIDO = "FIM_02";
	public static final String FINALIZADOR_NAO_ENCONTRADO = "FIM_01";

	// Códigos de mensagens tipo VER:
	public static final String ERRO_DEPENDENCIA_ARQUIVO = "VER_01";
	public static final String ARQUIVO_NAO_ENCONTRADO = "VER_03";
	public static final String CABECALHO_ARQUIVO_DIFERENTE = "VER_04";
	public static final String ARQUIVO_CARREGADO_COM_ERRO = "VER_05";
	
	// Códigos de mensagens tipo ARQ:
	public static final String NUMERO_ERROS_ULTRUPASSADO = "ARQ_01";
	public static final String TAMANHO_LINHA_INVALIDO = "ARQ_02";
	public static final String NUMERO_AVISOS_ULTRUPASSADO = "ARQ_03";
	public static final String NUMERO_AVISOS_ULTRAPASSADO_ROTINA = "ARQ_04";
	public static final String ARQUIVO_COMPLEMENTAR_VAZIO = "ARQ_05";
	public static final String TAMANHO_LINHA_MENOR = "ARQ_06";
	public static final String CARACTERES_INVALIDOS = "ARQ_07";
	public static final String CARACTERES_INVALIDOS_AVISO = "ARQ_08";
	
	
	// Códigos de mensagens tipo GEN:
	public static final String CAMPO_FORMATO_INVALIDO_GENERICA = "GEN_01";

	//Regra desabilitada
	public static final String REGRA_DESABILITADA = "VER_07";
	
}
