package br.gov.rs.tce.pad.modelo.decisao;

/**
 * Esta classe contem o nome de todas as telas do <i>PAD</i>.
 * <p>
 * A nomenclatura segue o padr&atilde;o UC seguido dos digitos do n&uacute;mero
 * do caso de uso independente do projeto ADF que a tela esteja. Nos casos em
 * que existe uma mesma tela para mais de um caso de uso deve se usar o
 * primeiro. Por exemplo, WSP000XX (UC039) eh a mesma tela que WSV006XX (UC039A),
 * entao usa-se a constante UC039.
 */
public interface ConstantesTelas {

    /**
     * Representa a tela WSV000XX (UC029) (Recupera Informacoes do PAD8).
     */
    public static final String UC029 = "UC029";

    /**
     * Representa a tela WSV007XX (UC036) (Entregar Remessa Manual).
     */
    public static final String UC036 = "UC036";

    /**
     * Representa a tela WSP000XX (UC037) (Escolher Remessa).
     */
    public static final String UC037 = "UC037";

    /**
     * Representa a tela WSP008XX (UC037A) (Informar Chave de Acesso).
     */
    public static final String UC037A = "UC037A";

    /**
     * Representa a tela WSP001XX (UC038) (Assistente para Entrega).
     */
    public static final String UC038 = "UC038";

    /**
     * Representa a tela WSP000XX (UC039) (Conferir Remessa).
     */
    public static final String UC039 = "UC039";

    /**
     * Representa a tela WSV006XX (UC039A) (Validar Remessa).
     */
    public static final String UC039A = "UC039A";

    /**
     * Representa a tela WSV014XX (UC039C) (Apontar Divergencias).
     */
    public static final String UC039C = "UC039C";

    /**
     * Representa a tela WSV000XX (PreUC040) (Recupera Informacoes do PAD8).
     * <p>
     * Esta tela eh mostrada antes da {@link #UC040}.
     */
    public static final String PreUC040 = "PreUC040";

    /**
     * Representa a tela WSP008XX (UC040) (Recuperar Informacoes do PAD8).
     */
    public static final String UC040 = "UC040";

    /**
     * Representa a tela WSP000XX (UC041) (Selecionar Modo de Trabalho).
     */
    public static final String UC041 = "UC041";

    /**
     * Representa a tela WSP009XX (UC042) (Consultar Entrega Remessa).
     */
    public static final String UC042 = "UC042";

    /**
     * Representa a tela WSP009XX (UC042A) (Consultar Entrega Recibo).
     */
    public static final String UC042A = "UC042A";

    /**
     * Representa a tela WSP009XX (UC042B) (Consultar Entrega Arquivo).
     */
    public static final String UC042B = "UC042B";

    /**
     * Representa a tela WSP009XX (UC042C) (Consultar Movimentacao Remessa).
     */
    public static final String UC042C = "UC042C";

    /**
     * Representa a tela WSP000XX (UC043) (Documentar Arquivo De Retorno).
     */
    public static final String UC043 = "UC043";

    /**
     * Representa a tela WSP010XX (UC043A) (Retorno da Entrega).
     */
    public static final String UC043A = "UC043A";
    
    /**
     * Representa a tela WSP033XX (UC059B) (Remessa Retorno Antecipado).
     */
    public static final String UC059B = "UC059B";
    
    /**
     * Representa a tela WSP060XX (UC060) (Anexar Respostas).
     */
    public static final String UC060 = "UC060";
    
    /**
     * Representa a tela WSP060XX (UC060A) (Baixar Respostas).
     */
    public static final String UC060A = "UC060A";
    
    /**
     * Representa a tela WSP060XX (UC060B) (Arquivo Anexado).
     */
    public static final String UC060B = "UC060B";
    
    /**
     * Representa a tela WSP060XX (UC060C) (Anexar Relatorio).
     */
    public static final String UC060C = "UC060C";        

    /**
     * Representa a tela WSV015XX (UC044) (Validacao de Formato).
     */
    public static final String UC044 = "UC044";

    /**
     * Representa a tela WSV015XX (UC044A) (Importar Conteudo).
     */
    public static final String UC044A = "UC044A";

    /** Representa a linha 1 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_01 = 1;

    /** Representa a linha 2 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_02 = 2;

    /** Representa a linha 3 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_03 = 3;

    /** Representa a linha 4 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_04 = 4;

    /** Representa a linha 5 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_05 = 5;

    /** Representa a linha 6 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_06 = 6;

    /** Representa a linha 7 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_07 = 7;

    /** Representa a linha 8 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_08 = 8;

    /** Representa a linha 9 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_09 = 9;

    /** Representa a linha 10 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_010 = 10;

    /** Representa a linha 11 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_011 = 11;

    /** Representa a linha 12 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_012 = 12;

    /** Representa a linha 13 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_013 = 13;

    /** Representa a linha 14 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_014 = 14;

    /** Representa a linha 15 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_015 = 15;

    /** Representa a linha 16 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_016 = 16;

    /** Representa a linha 17 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_017 = 17;

    /** Representa a linha 18 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_018 = 18;

    /** Representa a linha 19 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_019 = 19;

    /** Representa a linha 20 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_020 = 20;

    /** Representa a linha 21 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_021 = 21;

    /** Representa a linha 22 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_022 = 22;

    /** Representa a linha 23 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_023 = 23;

    /** Representa a linha 24 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_024 = 24;

    /** Representa a linha 25 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_025 = 25;

    /** Representa a linha 26 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_026 = 26;

    /** Representa a linha 27 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_027 = 27;

    /** Representa a linha 28 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_028 = 28;

    /** Representa a linha 29 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_029 = 29;

    /** Representa a linha 30 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_030 = 30;

    /** Representa a linha 31 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_031 = 31;

    /** Representa a linha 32 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_032 = 32;

    /** Representa a linha 33 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_033 = 33;

    /** Representa a linha 35 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_035 = 35;

    /** Representa a linha 36 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_036 = 36;

    /** Representa a linha 37 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_037 = 37;

    /** Representa a linha 38 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_038 = 38;

    /** Representa a linha 39 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_039 = 39;

    /** Representa a linha 40 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_040 = 40;

    /** Representa a linha 41 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_041 = 41;

    /** Representa a linha 42 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_042 = 42;

    /** Representa a linha 43 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_043 = 43;

    /** Representa a linha 44 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_044 = 44;

    /** Representa a linha 45 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_045 = 45;

    /** Representa a linha 46 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_046 = 46;

    /** Representa a linha 47 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_047 = 47;

    /** Representa a linha 48 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_048 = 48;

    /** Representa a linha 49 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_049 = 49;

    /** Representa a linha 50 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_050 = 50;

    /** Representa a linha 51 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_051 = 51;

    /** Representa a linha 52 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_052 = 52;

    /** Representa a linha 53 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_053 = 53;

    /** Representa a linha 54 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_054 = 54;
   
    /** Representa a linha 56 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_056 = 56;

    /** Representa a linha 57 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_057 = 57;

    /** Representa a linha 58 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_058 = 58;

    /** Representa a linha 59 da tela WSP016XX (UC044B) (Resumo do Conteudo). */
    public static final int PER_059 = 59;
    
    /**
     * Representa a tela WSP016XX (UC044B) (Resumo do Conteudo).
     */
    public static final String UC044B = "UC044B";

    /**
     * Representa a tela WSP000XX (UC044C) (HistoricoTempoLiberacao).
     */
    public static final String UC044C = "UC044C";

    /**
     * Representa a tela WSP000XX (UC045) (Escolher Forma de Entrega).
     */
    public static final String UC045 = "UC045";

    /**
     * Representa a tela WSP027XX (UC045A) (Visualizar Historico de Entrega).
     */
    public static final String UC045A = "UC045A";

    /**
     * Representa a tela WSP000XX (UC046) (Resumo da Entrega).
     */
    public static final String UC046 = "UC046";

    /**
     * Representa a tela WSP000XX (UC047) (Confirmar Dados).
     */
    public static final String UC047 = "UC047";

    /**
     * Representa a tela WSV008XX (UC048) (Entregar Conteudo via WEB Service).
     */
    public static final String UC048 = "UC048";

    /**
     * Representa a tela WSP014XX (UC055) (Anexar Arquivos Regulares).
     */
    public static final String UC055 = "UC055";

    /**
     * Representa a tela WSP005XX (UC056) (Assinar Recibo).
     */
    public static final String UC056 = "UC056";

    /**
     * Representa a tela WSP034XX (UC057) (Excluir Arquivo Da Remessa).
     */
    public static final String UC057 = "UC057";

    /**
     * Representa a tela WSP034XX (UC057A) (Excluir Documento Do Arquivo).
     */
    public static final String UC057A = "UC057A";

    /**
     * Representa a tela WSP034XX (UC057B) (Excluir Folha Do Documento).
     */
    public static final String UC057B = "UC057B";

    /**
     * Representa a tela WSV000XX (PreUC058) (Recupera Informacoes do PAD8).
     * <p>
     * Esta tela eh mostrada antes da {@link #UC058}.
     */
    public static final String PreUC058 = "PreUC058";

    /**
     * Representa a tela WSP008XX (UC058) (Recuperar Informacoes do PAD8).
     */
    public static final String UC058 = "UC058";

    /**
     * Representa a tela WSP017XX (UC059) (Visualizar Relatorio).
     */
    public static final String UC059 = "UC059";

    /**
     * Representa a tela WSP.XXX (UC059A) (Remessa Liberada Antecipadamente).
     */
    public static final String UC059A = "UC059A";
        
    /**
     * Representa a tela WSP016XX (UC061) (Informacoes de Dependencia).
     */
    public static final String UC061 = "UC061";

    /**
     * Representa a tela WSP.XXX (UC061A) (Resumo do Parecer).
     */
    public static final String UC061A = "UC061A";

    /**
     * Representa a tela WSP008XX (UC061B) (Excluir Parecer).
     */
    public static final String UC061B = "UC061B";

    /**
     * Representa a tela WSP000XX (UC062) (Declaracao de Autenticidade).
     */
    public static final String UC062 = "UC062";

    /**
     * Representa a tela WSP000XX (UC062B) (Anexar Declaracao Firmada).
     */
    public static final String UC062B = "UC062B";

    /**
     * Representa a tela WSP000XX (UC062C) (Identificacao do Responsavel).
     */
    public static final String UC062C = "UC062C";

    /**
     * Representa a tela WSP000XX (UC062F) (Remessa Liberada Deliberacao
     * Automatica).
     */
    public static final String UC062F = "UC062F";

    /**
     * Representa a tela WSP000XX (UC062H) (Resumo Remessa Liberada Incompleta).
     */
    public static final String UC062H = "UC062H";

    /**
     * Representa a tela WSP000XX (UC062K) (Justificar Pendencia Documental).
     */
    public static final String UC062K = "UC062K";

    /**
     * Representa a tela WSP036XX (UC063) (Informacoes sobre o Demonstrativo).
     */
    public static final String UC063 = "UC063";

    /**
     * Representa a tela WSV000XX (UC063A) (Informacoes sobre o Demonstrativo:
     * Parte Dados do Empenho).
     */
    public static final String UC063A = "UC063A";

    /**
     * Representa a tela WSV000XX (UC063B) (Informacoes sobre o Demonstrativo:
     * Parte Dados de Integralizacao).
     */
    public static final String UC063B = "UC063B";

    /**
     * Representa a tela WSP000XX (UC064) (Anexar Documentos).
     */
    public static final String UC064 = "UC064";

    /**
     * Representa a tela WSV018XX (UC067) (Pagar Remessa).
     */
    public static final String UC067 = "UC067";

    /**
     * Representa a tela WSV005XX (UC067A) (Pagamento da Remessa Via Desktop).
     */
    public static final String UC067A = "UC067A";

    /**
     * Representa a tela WSV000XX (UC068) (Estornar Pagamento).
     */
    public static final String UC068 = "UC068";

    /**
     * Representa a tela WSV000XX (UC068A) (Estornar Pagamento - Automatico).
     */
    public static final String UC068A = "UC068A";

    /**
     * Representa a tela WSV022XX (UC068AC) (Estornar Pagamento MG).
     */
    public static final String UC068AC = "UC068AC";

    /**
     * Representa a tela WSV022XX (UC068AD) (Estornar Pagamento Manual).
     */
    public static final String UC068AD = "UC068AD";

    /**
     * Representa a tela WSV000XX (UC068III) (Estornar Pagamento III).
     */
    public static final String UC068III = "UC068III";

    /**
     * Representa a tela WSV000XX (UC068IV) (Estornar Pagamento IV).
     */
    public static final String UC068IV = "UC068IV";

    /**
     * Representa a tela WSV019XX (UC069) (Ajustar Guia de Recolhimento).
     */
    public static final String UC069 = "UC069";

    /**
     * Representa a tela WSV019XX (UC069A) (Ajustar Guia de Recolhimento -
     * Acrescimos).
     */
    public static final String UC069A = "UC069A";

    /**
     * Representa a tela WSV.XXX (UC069B) (Ajustar Guia de Recolhimento -
     * Descontos).
     */
    public static final String UC069B = "UC069B";

    /**
     * Representa a tela WSV000XX (UC071) (Imputar Debitos).
     */
    public static final String UC071 = "UC071";

    /**
     * Representa a tela WSV000XX (UC071A) (Imputar Debitos - Automaticos).
     */
    public static final String UC071A = "UC071A";

    /**
     * Representa a tela WSV.XXX (UC071C) (Calculo Imputacao de Debitos).
     */
    public static final String UC071C = "UC071C";

    /**
     * Representa a tela WSV.XXX (UC071E) (Pagamento Efetuado).
     */
    public static final String UC071E = "UC071E";

    /**
     * Representa a tela WSV.XXX (UC071G) (Calculo Imputacao de Debitos -
     * Desktop).
     */
    public static final String UC071G = "UC071G";

    /**
     * Representa a tela WSV.XXX (UC071H) (Registro do Pagamento).
     */
    public static final String UC071H = "UC071H";

    /**
     * Representa a tela WSV.XXX (UC071K) (Calculo Imputacao de Debitos -
     * Distribuicao do Valor).
     */
    public static final String UC071K = "UC071K";

    /**
     * Representa a tela WSV.XXX (UC071M) (Pagamento Efetuado - Desktop).
     */
    public static final String UC071M = "UC071M";

    /**
     * Representa a tela WSV.XXX (UC071S) (Calculo Debitos Imputadas -
     * Desktop).
     */
    public static final String UC071S = "UC071S";

    /**
     * Representa a tela WSV.XXX (UC071W) (Calculo Imputacao de Debitos -
     * Quantidade de Parcelas).
     */
    public static final String UC071W = "UC071W";

    /**
     * Representa a tela WSV.XXX (UC071X) (Pagamento Efetuado - Escolher
     * Comprovante).
     */
    public static final String UC071X = "UC071X";

    /**
     * Representa a tela WSV.XXX (UC071AB) (Justificar Motivo Diferenca).
     */
    public static final String UC071AB = "UC071AB";

    /**
     * Representa a tela WSP000XX (UC072) (Anexar Relatorio Administrativo).
     */
    public static final String UC072 = "UC072";

    /**
     * Representa a tela WSP000XX (UC072A) (Assinar Certidao).
     */
    public static final String UC072A = "UC072A";

    /**
     * Representa a tela WSP000XX (UC072B) (Informar que nao anexara nem
     * assinara).
     */
    public static final String UC072B = "UC072B";

    /**
     * Representa a tela WSP072XX (UC072C) (Completar Data).
     */
    public static final String UC072C = "UC072C";

    /**
     * Representa a tela WSP072XX (UC072E) (Anexar Declaracao Form ASG008).
     */
    public static final String UC072E = "UC072E";

    /**
     * Representa a tela WSP072XX (UC072F) (Assinar Certidao-Autoridade).
     */
    public static final String UC072F = "UC072F";

    /**
     * Representa a tela WSV007XX (UC073) (Entregar Remessa Corretiva Manual).
     */
    public static final String UC073 = "UC073";

    /**
     * Representa a tela WSV016XX (UC073I) (Remessa Corretiva Via Desktop).
     */
    public static final String UC073I = "UC073I";

    /**
     * Representa a tela WSP013XX (UC073A) (Anexar Arquivos Regulares).
     */
    public static final String UC073A = "UC073A";

    /**
     * Representa a tela WSP009XX (UC077) (Importar Remessa).
     */
    public static final String UC077 = "UC077";

    /**
     * Representa a tela WSP009XX (UC077A) (Realizar Importacao).
     */
    public static final String UC077A = "UC077A";

    /**
     * Representa a tela WSV000XX (UC080) (Justificar Recibo).
     */
    public static final String UC080 = "UC080";

    /**
     * Representa a tela WSV000XX (PreUC081) (Verifica Ano Base).
     * <p>
     * Esta tela eh mostrada antes da {@link #UC081}.
     */
    public static final String PreUC081 = "PreUC081";

    /**
     * Representa a tela WSV009XX (UC081) (Informar Ano Base).
     */
    public static final String UC081 = "UC081";

    /**
     * Representa a tela WSV009XX (UC081A) (Remessa Prescrita).
     */
    public static final String UC081A = "UC081A";

    /**
     * Representa a tela WSV009XX (UC085) (Retorno Antecipado De Remessa).
     */
    public static final String UC085 = "UC085";

    /**
     * Representa a tela WSP000XX (UC085B) (Confirmar Remessa).
     */
    public static final String UC085B = "UC085B";

    /**
     * Representa a tela WSV000XX (UC089) (Reenviar Remessa).
     */
    public static final String UC089 = "UC089";

    /**
     * Representa a tela WSV015XX (UC088) (Ajustar Divergencias - ASG-078).
     */
    public static final String UC088 = "UC088";

    /**
     * Representa a tela WSV015XX (UC088I) (Ajustar Leitura do Instrumento).
     */
    public static final String UC088I = "UC088I";

    /**
     * Representa a tela WSV.XXX (UC091) (Excluir Ajusta Remessa).
     */
    public static final String UC091 = "UC091";

    /**
     * Representa a tela WSV000XX (UC094) (Analizar Notas de Auditoria -
     * ASG-078).
     */
    public static final String UC094 = "UC094";

    /**
     * Representa a tela WSV.XXX (UC095) (Analisar Notas de Auditoria - ASG-078
     * Sem Resposta).
     */
    public static final String UC095 = "UC095";

    /**
     * Representa a tela WSV000XX (UC094A) (Analizar Notas de Auditoria -
     * ASG-078 -By Demonstrativo).
     */
    public static final String UC094A = "UC094A";

    /**
     * Representa a tela WSV015XX (UC096) (Ajustar Divergencias - ASG-079).
     */
    public static final String UC096 = "UC096";

    /**
     * Representa a tela WSV015XX (UC098) (Anexar Notas de Auditoria).
     */
    public static final String UC098 = "UC098";

    /**
     * Representa a tela WSV012XX (UC098A) (Arquivo Anexado).
     */
    public static final String UC098A = "UC098A";

    /**
     * Representa a tela WSV000XX (UC100) (Alterar Notas de Auditoria).
     */
    public static final String UC100 = "UC100";

    /**
     * Representa a tela WSV000XX (UC101) (Imutabilidade Remessa).
     */
    public static final String UC101 = "UC101";

    /**
     * Representa a tela WSV000XX (UC103) (Atendimento das Inconsistencias
     * ASG-081).
     */
    public static final String UC103 = "UC103";

    /**
     * Representa a tela WSV000XX (UC103A) (Analisar Notas de Auditoria -
     * ASG-081).
     */
    public static final String UC103A = "UC103A";

    /**
     * Representa a tela WSV.XXX (UC103B) (Analisar Notas de Auditoria -
     * ASG-081 Sem Resposta).
     */
    public static final String UC103B = "UC103B";

    /**
     * Representa a tela WSV000XX (UC103C) (Atendimento das Inconsistencias
     * ASG-081).
     */
    public static final String UC103C = "UC103C";

    /**
     * Representa a tela WSV000XX (UC103F) (Apontar Divergencias).
     */
    public static final String UC103F = "UC103F";

    /**
     * Representa a tela WSV.XXX (UC103I) (Informar Constituicao Por Millenials).
     */
    public static final String UC103I = "UC103I";

    /**
     * Representa a tela WSP006XX (UC105) (Visao 360).
     */
    public static final String UC105 = "UC105";

    /**
     * Representa a tela WSP009XX (UC035A) (Salvar Rascunho).
     */
    public static final String UC035A = "UC035A";

    /**
     * Representa a tela WSV000XX (UC101A) (Ajustar Combustiveis).
     */
    public static final String UC101A = "UC101A";

    /**
     * Representa a tela WSP007XX (UC201) (Publicar Remessa).
     */
    public static final String UC201 = "UC201";

    /**
     * Representa a tela WSV000XX (PosUC202) (Atualiza Status Pagamento de
     * Multas).
     * <p>
     * Esta tela eh mostrada depois da {@link #UC202}.
     */
    public static final String PosUC202 = "PosUC202";

    /**
     * Representa a tela WSV000XX (UC202) (Auditar Remessa).
     */
    public static final String UC202 = "UC202";

    /**
     * Representa a tela WSV000XX (UC202A) (Anexar Relatorio Auditoria).
     */
    public static final String UC202A = "UC202A";

    /**
     * Representa a tela WSV000XX (UC202B) (Anexar Comprovantes Arquivo De
     * Auditoria).
     */
    public static final String UC202B = "UC202B";

    /**
     * Representa a tela WSV.XXX (UC203) (Aplicar Multa Dobrar).
     */
    public static final String UC203 = "UC203";

    /**
     * Representa a tela WSV.XXX (UC203A) (Aplicar Multa Dobrar).
     */
    public static final String UC203A = "UC203A";

    /**
     * Representa a tela WSV.XXX (UC203B) (Dobrar Multa).
     */
    public static final String UC203B = "UC203B";

    /**
     * Representa a tela WSV.XXX (UC203C) (Desmarcar Dobrar Multa).
     */
    public static final String UC203C = "UC203C";

    /**
     * Representa a tela WSV000XX (UC203D) (Aplicar Multa III).
     */
    public static final String UC203D = "UC203D";

    /**
     * Representa a tela WSV000XX (UC203E) (Aplicar Multa - IV).
     */
    public static final String UC203E = "UC203E";

    /**
     * Representa a tela WSV009XX (UC204) (Emitir Relatorio De Auditoria).
     */
    public static final String UC204 = "UC204";

    /**
     * Representa a tela WSP.XXX (UC204A) (Ver HTML Instrumento).
     */
    public static final String UC204A = "UC204A";

    /**
     * Representa a tela WSV000XX (UC205) (Finalizar Auditoria).
     */
    public static final String UC205 = "UC205";

    /**
     * Representa a tela WSV000XX (UC206) (Aplicar Multa).
     */
    public static final String UC206 = "UC206";

    /**
     * Representa a tela WSV000XX (UC206B) (Aplicar Multa).
     */
    public static final String UC206B = "UC206B";

    /**
     * Representa a tela WSV000XX (UC208) (Publicar Pauta Sessao).
     */
    public static final String UC208 = "UC208";

    /**
     * Representa a tela WSV000XX (UC216) (Publicar Pauta Relatoria).
     */
    public static final String UC216 = "UC216";
    
  
    /**
     * Representa a tela WSP075XX (UC219) (Gerar Parecer Previo).
     */
    public static final String UC219 = "UC219";

    /**
     * Representa a tela WSP007XX (UC220) (Fiscalizar Das Declaracoes).
     */
    public static final String UC220 = "UC220";

    /**
     * Representa a tela WSP.XXX (UC228) (Abrir Conta Caixa).
     */
    public static final String UC228 = "UC228";

    /**
     * Representa a tela WSP.LXX (UC228B) (Abrir Conta Banco).
     */
    public static final String UC228B = "UC228B";

    /**
     * Representa a tela WSP000XX (UC229) (Instalar).
     */
    public static final String UC229 = "UC229";

    /**
     * Representa a tela WSV000XX (UC233) (Remover Conta Caixa).
     */
    public static final String UC233 = "UC233";

    /**
     * Representa a tela WSV000XX (UC301A) (Extrair Todos Os Dados).
     */
    public static final String UC301A = "UC301A";

    /**
     * Representa a tela WSP062XX (UC301C) (Extrair Todos Os Dados).
     */
    public static final String UC301C = "UC301C";

    /**
     * Representa a tela WSV000XX (UC301D) (Importar Dados).
     */
    public static final String UC301D = "UC301D";

    /**
     * Representa a tela WSV000XX (UC301E) (Exportar Todos Os Dados).
     */
    public static final String UC301E = "UC301E";

    /**
     * Representa a tela WSV000XX (UC301F) (Importar Dados).
     */
    public static final String UC301F = "UC301F";

    /**
     * Representa a tela PreUC301D (Tela intermediaria que invoca a UC301D).
     */
    public static final String PreUC301D = "PreUC301D";

    /**
     * Representa a tela PosUC301 (Tela intermediaria apos a UC301).
     */
    public static final String PosUC301 = "PosUC301";

    /**
     * Valor que representa a descricao de publicacao Nao Publicado.
     */
    public static final String VALOR_DESCRICAO_PUBLICACAO = "N\u00e3o Publicado";

    /**
     * Valor que representa o atributo <i>CD_REMESSA</i>.
     */
    public static final String CD_REMESSA = "cdRemessa";

    /**
     * Valor que representa o atributo <i>CD_ENTIDADE</i>.
     */
    public static final String CD_ENTIDADE = "cdEntidade";

    /**
     * Valor que representa o atributo <i>CD_APLICACAO</i>.
     */
    public static final String CD_APLICACAO = "cdAplicacao";

    /**
     * Valor que representa o valor <i>pcdi</i>.
     */
    public static final String APLICACAO = "pcdi";

    /**
     * Valor que representa o valor <i>padp</i>.
     */
    public static final String APLICACAO_PADPLUS = "padp";
    
    /**
     * Valor que representa o tipo de entrega manual.
     */
    public static final String TIPO_ENTREGA_MANUAL = "M";
    
    /**
     * Valor que representa o tipo de entrega internet.
     */
    public static final String TIPO_ENTREGA_INTERNET = "I";
    
    
    /**
     * Valor que representa o tipo de entrega web.
     */
    public static final String TIPO_ENTREGA_WEB = "W";
    
}
