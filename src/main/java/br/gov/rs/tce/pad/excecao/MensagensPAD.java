/*
 * Message catalog for the application's exceptions. Each public constant is a key, and the table
 * maps every key to its text, with numbered placeholders that line up with the args arrays the
 * exception classes pass. PADRuntimeException uses this class as its default bundle, and many
 * subclasses name it explicitly. Lookups go through ListResourceBundle, which reads the table from
 * getContents.
 */
package br.gov.rs.tce.pad.excecao;

import java.util.ListResourceBundle;

/**
 * Adding a message needs both a new key constant and a matching row in sMessageStrings; a
 * ResourceBundle lookup of a key that has no row throws MissingResourceException.
 */
public class MensagensPAD extends ListResourceBundle {

    /**
     * Keys are distinct digit strings, and the table's rows use these constants rather than
     * literals, so the constants and the rows stay in step.
     */
    public static final String TIPO_SETOR_OBRIGATORIO = "10001";
    public static final String CNPJ_SETOR_GOVERNO_INVALIDO = "10002";
    /**
     * Used by MensagemInvalidaException; {0} is the message code that could not be shown.
     */
    public static final String MENSAGEM_INVALIDA = "10003";
    public static final String VALOR_CAMPO_NULO_ENCONTRADO = "10005";
    public static final String CAMPO_NAO_ENCONTRADO_ARQUIVO = "10006";
    /**
     * Default key of FormatoInvalidoException and of the CNPJInvalidoException constructor that
     * takes a cause; the text reads the value from {0} and the format from {1}.
     */
    public static final String FORMATO_INVALIDO = "10008";
    public static final String VALOR_CAMPO_NULO_NAO_PERMITIDO = "10009";
    /**
     * Takes two values: the line at {0} and a detail at {1}.
     */
    public static final String ARMAZENA_LINHA_REPOSITORIO = "10010";
    public static final String VALIDACAO_CHAVE_ESTRANGEIRA = "10011";
    public static final String VALIDACAO_CHAVE_PRIMARIA = "10012";
    public static final String CRIACAO_CHAVE_PRIMARIA = "10013";
    public static final String CRIACAO_CHAVE_ESTRANGEIRA = "10014";
    /**
     * Used by ImportacaoException when it wraps a PADRuntimeException; {0} is the wrapped message.
     */
    public static final String ERRO_GENERICO_IMPORTACAO = "10015";
    public static final String VALOR_NULO_CAMPO_NAO_PERMITIDO = "10016";
    public static final String CLASSE_NAO_INICIALIZADA = "10017";
    public static final String CONEXAO_BANCO_DADOS_INVALIDA = "10018";
    /**
     * {0} names the control class that could not be instantiated.
     */
    public static final String ERRO_CRIACAO_IMPORTACAO_ARQUIVO_CONTROLE = "10019";
    public static final String REGRA_NAO_ENCONTRADA = "10020";
    /**
     * {0} is the rule and {1} the problem detail.
     */
    public static final String REGRA_NAO_INSTANCIADA = "10021";
    /**
     * Shared by all ConfiguracaoException constructors; {0} is the description or the cause's
     * message.
     */
    public static final String CONFIGURACAO_INVALIDA = "10022";
    public static final String ARQUIVO_FORMATO_INVALIDO = "10023";
    /**
     * Takes two values: the expected count at {0} and the found count at {1}.
     */
    public static final String NUMERO_DE_ARQUIVOS_INVALIDO = "10024";
    public static final String CRC_ARQUIVO_INVALIDO = "10025";
    public static final String SQL_INVALIDO = "10026";
    /**
     * Used by the first CNPJInvalidoException constructor, with the same order as
     * FORMATO_INVALIDO: value at {0} and description at {1}.
     */
    public static final String CNPJ_INVALIDO = "10027";
    public static final String SENHA_INVALIDA_EXCEPTION = "10028";
    public static final String ERRO_PERSISTENCIA_EXCEPTION = "10029";
    public static final String ATUALIZACAO_CONTAS_REMESSA = "10030";
    public static final String ERRO_INICIALIZACAO_TABELA_REPOSITORIO = "10031";
    /**
     * The text has no placeholder; it describes overlapping substitution dates.
     */
    public static final String PERIODO_SUSTITUICAO_INVALIDO = "10032";
    public static final String ERRO_EXPORTACAO_DADOS = "10033";
    /**
     * Used by DecisaoTelaException; {0} is the description or message given.
     */
    public static final String ERRO_DECISAO_INVALIDA = "10034";
    public static final String ERRO_ACTION_TELA = "10035";
    public static final String ERRO_GERACAO_RELATORIO = "10036";
    /**
     * Used by PadAjudaException; {0} is the error text.
     */
    public static final String ERRO_AJUDA = "10037";
    /**
     * Used by ChavePrimariaException; {0} is the table and {1} the comma-joined key columns.
     */
    public static final String ERRO_CHAVE_PRIMARIA = "10038";
    /**
     * Used by ChaveEstrangeiraException; {0} to {3} are the source table, source columns, target
     * table and target columns, in that order.
     */
    public static final String ERRO_CHAVE_ESTRANGEIRA = "10039";
    /**
     * Used by CargaCanceladaException; {0} is the cancellation reason.
     */
    public static final String CARGA_CANCELADA = "10040";
    /**
     * Used by ArquivoContabilNaoEncontradoException; {0} is the file name.
     */
    public static final String ARQUIVO_NAO_ENCONTRADO = "10041";
    /**
     * Used by PADActionException; {2} gets the cause's class text, for example "class
     * java.lang.NullPointerException".
     */
    public static final String CLASSE_ACTION_COM_ERRO = "10042";
    public static final String ERRO_IDENTIFICADOR_INTEGRIDADE = "10043";
    public static final String ERRO_RECUPERACAO_RESPOSTAS = "10044";
    /**
     * {0} is the routine code; RegraInvalidaException can pass it as its single argument.
     */
    public static final String REGRA_INVALIDA_EXCEPTION = "10045";
    /**
     * Has no placeholder, which matches the RegraInvalidaException constructor that passes an
     * empty args array.
     */
    public static final String REGRA_EM_BRANCO_EXCEPTION = "10046";
    public static final String ENTIDADE_EM_BRANCO_EXCEPTION = "10047";
    /**
     * CompactacaoException takes its key from the caller; this text has no placeholder.
     */
    public static final String ERRO_COMPACTACAO = "10048";
    
    
	/**
	 * Each row pairs a key with its text. The field is declared Object[][] to match getContents
	 * but built as String[][], so every cell is a String. Accented letters are written as Unicode
	 * escapes in most rows.
	 */
	private static final Object[][] sMessageStrings = new String[][] {
			
            {TIPO_SETOR_OBRIGATORIO, 
                "O tipo do setor de governo precisa ser informado!"},
            
            {CNPJ_SETOR_GOVERNO_INVALIDO, 
                "O CNPJ do Setor de Governo n\u00e3o \u00e9 v\u00e1lido!"},
                
            {MENSAGEM_INVALIDA, "N\u00e3o foi poss\u00edvel exibir a mensagem {0}"},
            
            {VALOR_CAMPO_NULO_ENCONTRADO, 
                "Campo {0} possui valor nulo o que n\u00e3o \u00e9 permitido."},
                
            {CAMPO_NAO_ENCONTRADO_ARQUIVO, 
                "Campo {0} n\u00e3o existe no Arquivo {1}."},
            
            {FORMATO_INVALIDO, 
                "Formato de campo n\u00e3o reconhecido: {1}. Valor do campo: {0}"},
                
            {VALOR_CAMPO_NULO_NAO_PERMITIDO,
                "Valor do campo n\u00e3o pode ser nulo. Linha: {0}."},
                
            {ARMAZENA_LINHA_REPOSITORIO,
                "N\u00e3o foi poss\u00edvel armazenar a linha {0} no reposit\u00f3rio. ({1})"},
                
            {VALIDACAO_CHAVE_ESTRANGEIRA, 
                "N\u00e3o foi poss\u00edvel validar a chave estrangeira: {0}"},
            
            {VALIDACAO_CHAVE_PRIMARIA,
                "N\u00e3o foi poss\u00edvel validar a chave prim\u00e1ria: {0}"},
            
            {CRIACAO_CHAVE_PRIMARIA, 
                "N\u00e3o foi possivel criar a chave prim\u00e1ria para a tabela: {0}."},
            
            {CRIACAO_CHAVE_ESTRANGEIRA,
                "N\u00e3o foi possivel criar a chave estrangeira da tabela {0} para a tabela {1}."},
            
            {ERRO_GENERICO_IMPORTACAO,
                "Ocorreu uma exce\u00e7\u00e3o no m\u00f3dulo de importa\u00e7\u00e3o: {0}"},
            
            {VALOR_NULO_CAMPO_NAO_PERMITIDO, 
                "N\u00e3o \u00e9 possivel inserir o campo {1} do arquivo {0} porque ele possiu valor nulo."},
                
            {CLASSE_NAO_INICIALIZADA, 
                    "A classe {0} n\u00e3o foi inicializada."},
                    
            {CONEXAO_BANCO_DADOS_INVALIDA, 
                "A conex\u00e3o com o banco de dados \u00e9 inv\u00e1lida."},
            
            {ERRO_CRIACAO_IMPORTACAO_ARQUIVO_CONTROLE,
                "N\u00e3o foi possivel criar uma inst\u00e2ncia da classe de controle de importa\u00e7\u00e3o {0}."},
            
            {REGRA_NAO_ENCONTRADA, 
                    "A regra {0} n\u00e3o pode ser localizada! Verifique os arquivos de configura\u00e7\u00e3o."},
            
            {REGRA_NAO_INSTANCIADA,
                    "Houve um problema ao instanciar a regra {0} - ({1})"},
            
            {CONFIGURACAO_INVALIDA,
                    "Ocorreu uma exce\u00e7\u00e3o no m\u00f3dulo de configura\u00e7\u00e3o: {0}"},

            {ARQUIVO_FORMATO_INVALIDO,
                    "Formato do arquivo inv\u00e1lido: {0}"},

            {NUMERO_DE_ARQUIVOS_INVALIDO,
                    "Numero de arquivos inv\u00e1lido: esperado: {0}, encontrado {1}"},
               
            {CRC_ARQUIVO_INVALIDO,
                    "Arquivo com integridade invalida: {0}"},
        
            {SQL_INVALIDO,
                    "Arquivo com regra invalida: {0}"},
                    
            {CNPJ_INVALIDO,
                    "Valor do campo inv\u00e1lido: {1}. Valor do campo: {0}"},
                    
            {SENHA_INVALIDA_EXCEPTION,
                    "Senha informada n\u00e3o \u00e9 v\u00e1lida ({0})."},
                    
            {ERRO_PERSISTENCIA_EXCEPTION,
                    "Erro de persist\u00eancia: {0}."},
        
            {ATUALIZACAO_CONTAS_REMESSA,
                    "Ocorreu um erro ao armazenar os dados em ContasRemessa (\"{0}\")."},
            
            {ERRO_INICIALIZACAO_TABELA_REPOSITORIO,
                    "Ocorreu um erro ao inicializar a tabela no reposit\u00f3rio. (\"{0}\")"},  
            
            {PERIODO_SUSTITUICAO_INVALIDO,
                    "N\u00e3o deve haver sobreposi\u00e7\u00e3o de datas de substitui\u00e7\u00f5es no mesmo poder e nem pode " +
                            "ocorrer sobreposi\u00e7\u00e3o de datas de substitui\u00e7\u00f5es para um mesmo substituto!"},
                    
            {ERRO_EXPORTACAO_DADOS,
                    "Ocorreu um erro ao tentar exportar os dados do sistema ({0})."},
                    
            {ERRO_DECISAO_INVALIDA,
                    "Ocorreu um erro na classe interna de Decis\u00e3o ({0})."},
            
            {ERRO_ACTION_TELA,
                    "Ocorreu um erro ao executar a action da tela: {0} - {1}."},
            
            {ERRO_GERACAO_RELATORIO,
                    "Ocorreu um erro ao executar a action da tela: {0} - {1}."},
                    
            
            {ERRO_AJUDA,
                    "Ocorreu um erro durante a exibi\u00e7\u00e3o da ajuda ({0})."},
            
            
            {ERRO_CHAVE_PRIMARIA,
                "N\u00e3o foi possivel criar a chave prim\u00e1ria para a tabela {0} colunas {1}."},
                
            {ERRO_CHAVE_ESTRANGEIRA,
                "N\u00e3o foi possivel criar a chave estrangeira da tabela {0} colunas {1}, para a tabela {2} colunas {3}."},
                
            {CARGA_CANCELADA,
                "A carga foi cancelada, motivo: {0}."},
            
            {ARQUIVO_NAO_ENCONTRADO,
                "O arquivo cont\u00e1bil n\u00e3o foi encontrado: {0}."},
            
            {CLASSE_ACTION_COM_ERRO,
                "Ocorreu um erro ao instanciar a classe ActionAvancar da tela: {0} - classe: {1} - erro: {2}."},
                
            {ERRO_IDENTIFICADOR_INTEGRIDADE,
                "Ocorreu um erro ao armazenar os identificadores de integridade dos arquivos ({0})."},
                
            {ERRO_RECUPERACAO_RESPOSTAS,
                "Ocorreu um erro ao recuperar as respotas para as perguntas: {0}."},
            
            {REGRA_INVALIDA_EXCEPTION,
                "Código de Rotina \"{0}\" não localizado."},
            
            {REGRA_EM_BRANCO_EXCEPTION,
                "Código de Rotina não pode ser nulo."},
            
            {ENTIDADE_EM_BRANCO_EXCEPTION,
                "É necessário selecionar uma entidade!"},
                
            {ERRO_COMPACTACAO,
                "Erro no momento de (des)compactar arquivo"},
    };
    
    
	/**
	 * ListResourceBundle calls this to load the table; it returns the shared array itself, not a
	 * copy.
	 */
	@Override
	protected Object[][] getContents() {
		return sMessageStrings;
	}

}
