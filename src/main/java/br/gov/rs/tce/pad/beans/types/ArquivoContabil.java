/*
 * Defines a closed set of accounting file kinds as shared singleton instances, each pairing an int
 * type code with a name that is also its toString value. A static table built once from those
 * instances, keyed by name, backs both name lookup in valueOf and iteration in enumerate.
 * readResolve routes deserialized copies back through that same lookup, so each kind stays a
 * single object. Besides the fixed code and name, each instance carries a mutable selection flag,
 * which is therefore shared by every holder of that instance.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ArquivoContabil implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable; readResolve then maps them back to the
     * constants by name.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each XXX_TYPE code must differ from every other one; ArquivosTest.testtiposArquivoContabil
     * checks this over the instances returned by enumerate().
     */
    public static final int EMPENHO_TYPE = 0;

    /**
     * The name given here becomes both the key in _memberTable and the toString value, so it must
     * be unique. A repeated name would make the later put in init replace the earlier instance,
     * hiding it from valueOf and enumerate.
     */
    public static final ArquivoContabil EMPENHO = new ArquivoContabil(
            EMPENHO_TYPE, "EMPENHO");

    public static final int LIQUIDACAO_TYPE = 1;

    public static final ArquivoContabil LIQUIDACAO = new ArquivoContabil(
            LIQUIDACAO_TYPE, "LIQUIDACAO");

    public static final int PAGAMENTO_TYPE = 2;

    public static final ArquivoContabil PAGAMENTO = new ArquivoContabil(
            PAGAMENTO_TYPE, "PAGAMENTO");

    public static final int BALANCETE_RECEITA_TYPE = 3;

    public static final ArquivoContabil BALANCETE_RECEITA = new ArquivoContabil(
            BALANCETE_RECEITA_TYPE, "BALANCETE_RECEITA");

    public static final int RECEITA_TYPE = 4;

    public static final ArquivoContabil RECEITA = new ArquivoContabil(
            RECEITA_TYPE, "RECEITA");

    public static final int BALANCETE_DESPESA_TYPE = 5;

    public static final ArquivoContabil BALANCETE_DESPESA = new ArquivoContabil(
            BALANCETE_DESPESA_TYPE, "BALANCETE_DESPESA");

    public static final int BALANCETE_VERIFICACAO_TYPE = 6;

    public static final ArquivoContabil BALANCETE_VERIFICACAO = new ArquivoContabil(
            BALANCETE_VERIFICACAO_TYPE, "BALANCETE_VERIFICACAO");

    public static final int DECRETO_TYPE = 7;

    public static final ArquivoContabil DECRETO = new ArquivoContabil(
            DECRETO_TYPE, "DECRETO");

    public static final int RECEITA_DESPESA_EXTRA_ORCAMENTARIA_TYPE = 8;

    public static final ArquivoContabil RECEITA_DESPESA_EXTRA_ORCAMENTARIA = new ArquivoContabil(
            RECEITA_DESPESA_EXTRA_ORCAMENTARIA_TYPE,
            "RECEITA_DESPESA_EXTRA_ORCAMENTARIA");

    public static final int ORGAO_TYPE = 9;

    public static final ArquivoContabil ORGAO = new ArquivoContabil(ORGAO_TYPE,
            "ORGAO");

    public static final int UNIDADE_ORCAMENTARIA_TYPE = 10;

    public static final ArquivoContabil UNIDADE_ORCAMENTARIA = new ArquivoContabil(
            UNIDADE_ORCAMENTARIA_TYPE, "UNIDADE_ORCAMENTARIA");

    public static final int FUNCAO_TYPE = 11;

    public static final ArquivoContabil FUNCAO = new ArquivoContabil(
            FUNCAO_TYPE, "FUNCAO");

    public static final int SUB_FUNCAO_TYPE = 12;

    public static final ArquivoContabil SUB_FUNCAO = new ArquivoContabil(
            SUB_FUNCAO_TYPE, "SUB_FUNCAO");

    public static final int PROGRAMA_TYPE = 13;

    public static final ArquivoContabil PROGRAMA = new ArquivoContabil(
            PROGRAMA_TYPE, "PROGRAMA");

    public static final int SUB_PROGRAMA_TYPE = 14;

    public static final ArquivoContabil SUB_PROGRAMA = new ArquivoContabil(
            SUB_PROGRAMA_TYPE, "SUB_PROGRAMA");

    public static final int PROJETO_ATIVIDADE_TYPE = 15;

    public static final ArquivoContabil PROJETO_ATIVIDADE = new ArquivoContabil(
            PROJETO_ATIVIDADE_TYPE, "PROJETO_ATIVIDADE");

    public static final int RUBRICA_TYPE = 16;

    public static final ArquivoContabil RUBRICA = new ArquivoContabil(
            RUBRICA_TYPE, "RUBRICA");

    public static final int RECURSO_TYPE = 17;

    public static final ArquivoContabil RECURSO = new ArquivoContabil(
            RECURSO_TYPE, "RECURSO");

    public static final int CREDOR_TYPE = 18;

    public static final ArquivoContabil CREDOR = new ArquivoContabil(
            CREDOR_TYPE, "CREDOR");

    public static final int CONTA_DISPONIBILIDADE_TYPE = 19;

    public static final ArquivoContabil CONTA_DISPONIBILIDADE = new ArquivoContabil(
            CONTA_DISPONIBILIDADE_TYPE, "CONTA_DISPONIBILIDADE");

    public static final int CONTA_OPERACAO_TYPE = 20;

    public static final ArquivoContabil CONTA_OPERACAO = new ArquivoContabil(
            CONTA_OPERACAO_TYPE, "CONTA_OPERACAO");

    public static final int BALANCETE_RECEITA_ANTERIOR_TYPE = 21;

    public static final ArquivoContabil BALANCETE_RECEITA_ANTERIOR = new ArquivoContabil(
            BALANCETE_RECEITA_ANTERIOR_TYPE, "BALANCETE_RECEITA_ANTERIOR");

    public static final int RECEITA_ANTERIOR_TYPE = 22;

    public static final ArquivoContabil RECEITA_ANTERIOR = new ArquivoContabil(
            RECEITA_ANTERIOR_TYPE, "RECEITA_ANTERIOR");

    public static final int BALANCETE_RUBRICA_ANTERIOR_TYPE = 23;

    public static final ArquivoContabil BALANCETE_RUBRICA_ANTERIOR = new ArquivoContabil(
            BALANCETE_RUBRICA_ANTERIOR_TYPE, "BALANCETE_RUBRICA_ANTERIOR");

    public static final int BALANCETE_VERIFICACAO_ANTERIOR_TYPE = 24;

    public static final ArquivoContabil BALANCETE_VERIFICACAO_ANTERIOR = new ArquivoContabil(
            BALANCETE_VERIFICACAO_ANTERIOR_TYPE, "BALANCETE_VERIFICACAO_ANTERIOR");

    public static final int MOVIMENTO_TYPE = 25;

    public static final ArquivoContabil MOVIMENTO = new ArquivoContabil(
            MOVIMENTO_TYPE, "MOVIMENTO");

    public static final int BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR_TYPE = 26;

    public static final ArquivoContabil BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR = new ArquivoContabil(
            BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR_TYPE,
            "BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR");

    public static final int LIVRO_DIARIO_GERAL_TYPE = 27;

    public static final ArquivoContabil LIVRO_DIARIO_GERAL = new ArquivoContabil(
            LIVRO_DIARIO_GERAL_TYPE, "LIVRO_DIARIO_GERAL");

    public static final int FOLHA_PAGAMENTO_TYPE = 28;

    public static final ArquivoContabil FOLHA_PAGAMENTO = new ArquivoContabil(
            FOLHA_PAGAMENTO_TYPE, "FOLHA_PAGAMENTO");    
    
    public static final int CADASTRO_FUNCIONARIOS_TYPE = 29;
    
    public static final ArquivoContabil CADASTRO_FUNCIONARIOS = new ArquivoContabil(
            CADASTRO_FUNCIONARIOS_TYPE, "CADASTRO_FUNCIONARIOS");   
    
    public static final int VANTAGENS_DESCONTOS_TOTALIZADORES_TYPE = 30;
    
    public static final ArquivoContabil VANTAGENS_DESCONTOS_TOTALIZADORES = new ArquivoContabil(
            VANTAGENS_DESCONTOS_TOTALIZADORES_TYPE, "VANTAGENS_DESCONTOS_TOTALIZADORES");
     
    public static final int RECEITA_PUBLICA_TYPE = 31;
    
    public static final ArquivoContabil RECEITA_PUBLICA = new ArquivoContabil(
    		RECEITA_PUBLICA_TYPE, "RECEITA_PUBLICA");
    
    public static final int LEIAME_TYPE = 32;
    
    public static final ArquivoContabil LEIAME = new ArquivoContabil(
    		LEIAME_TYPE, "LEIAME");
    
    public static final int CADASTRO_TYPE = 33;
    
    public static final ArquivoContabil CADASTRO = new ArquivoContabil(
    		CADASTRO_TYPE, "CADASTRO");
    
    public static final int LEIAUTE_TYPE = 34;
    
    public static final ArquivoContabil LEIAUTE = new ArquivoContabil(
    		LEIAUTE_TYPE, "LEIAUTE");
    
    /**
     * Type codes cover 0 to 42 with each value used once, but they do not follow declaration
     * order: this kind sits between LEIAUTE (34) and REQ_OUTROS (35) yet carries 42.
     */
    public static final int TCE_4011_TYPE = 42;
    
    public static final ArquivoContabil TCE_4011 = new ArquivoContabil(
    		TCE_4011_TYPE, "TCE_4011");
    
    public static final int REQ_OUTROS_TYPE = 35;
    
    public static final ArquivoContabil REQ_OUTROS = new ArquivoContabil(
    		REQ_OUTROS_TYPE, "REQ_OUTROS");
    
    public static final int LAYOUT_TYPE = 36;
    
    public static final ArquivoContabil LAYOUT = new ArquivoContabil(
    		LAYOUT_TYPE, "LAYOUT");
    
    public static final int README_TYPE = 37;
    
    public static final ArquivoContabil README = new ArquivoContabil(
    		README_TYPE, "README");

    public static final int BALANCETE_VERIFICACAO_ENC_TYPE = 38;

    public static final ArquivoContabil BALANCETE_VERIFICACAO_ENC = new ArquivoContabil(
    		BALANCETE_VERIFICACAO_ENC_TYPE, "BALANCETE_VERIFICACAO_ENC");

    public static final int FOLHA_PAGTO_POS_TYPE = 39;

    public static final ArquivoContabil FOLHA_PAGTO_POS = new ArquivoContabil(
    		FOLHA_PAGTO_POS_TYPE, "FOLHA_PAGTO_POS");

    public static final int PENSIONISTA_TYPE = 40;

    public static final ArquivoContabil PENSIONISTA = new ArquivoContabil(
    		PENSIONISTA_TYPE, "PENSIONISTA");

    public static final int DEPENDENTE_TYPE = 41;

    public static final ArquivoContabil DEPENDENTE = new ArquivoContabil(
    		DEPENDENTE_TYPE, "DEPENDENTE");


    /**
     * Must stay declared after every instance constant. Static fields initialize in textual order,
     * so if this line moved above them, init() would run while the constants are still null and
     * EMPENHO.toString() would throw NullPointerException during class loading.
     */
    private static Hashtable<String,ArquivoContabil> _memberTable = init();

    /**
     * Both fields start as placeholders and are always overwritten by the only constructor.
     */
    private int type = -1;

    private String stringValue = null;

    /**
     * Starts true for every kind and changes only through setArquivoSelecionado. Since instances
     * are singletons, a change is seen everywhere that kind is held, and the value read from a
     * serialized copy is dropped because readResolve hands back the existing instance.
     */
    private boolean arquivoSelecionado = true;
    
    /**
     * Private, so the constants above are the only instances apart from deserialized copies, which
     * readResolve replaces.
     */
    private ArquivoContabil(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Returns the table's values in Hashtable order, which is neither declaration order nor type
     * order; callers that need an order must sort, for example by getType().
     */
    public static Enumeration<ArquivoContabil> enumerate() {
        return (_memberTable.elements());
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }

    /**
     * Registers each constant under its name, and every constant declared above appears here
     * exactly once. A new kind needs both a constant and a put here, or valueOf and enumerate will
     * not see it.
     */
    private static Hashtable<String,ArquivoContabil> init() {
        Hashtable<String,ArquivoContabil> members = new Hashtable<String,ArquivoContabil>();
        members.put(EMPENHO.toString(), EMPENHO);
        members.put(LIQUIDACAO.toString(), LIQUIDACAO);
        members.put(PAGAMENTO.toString(), PAGAMENTO);
        members.put(BALANCETE_RECEITA.toString(), BALANCETE_RECEITA);
        members.put(RECEITA.toString(), RECEITA);
        members.put(BALANCETE_DESPESA.toString(), BALANCETE_DESPESA);
        members.put(BALANCETE_VERIFICACAO.toString(), BALANCETE_VERIFICACAO);
        members.put(DECRETO.toString(), DECRETO);
        members.put(RECEITA_DESPESA_EXTRA_ORCAMENTARIA.toString(),
                RECEITA_DESPESA_EXTRA_ORCAMENTARIA);
        members.put(ORGAO.toString(), ORGAO);
        members.put(UNIDADE_ORCAMENTARIA.toString(), UNIDADE_ORCAMENTARIA);
        members.put(FUNCAO.toString(), FUNCAO);
        members.put(SUB_FUNCAO.toString(), SUB_FUNCAO);
        members.put(PROGRAMA.toString(), PROGRAMA);
        members.put(SUB_PROGRAMA.toString(), SUB_PROGRAMA);
        members.put(PROJETO_ATIVIDADE.toString(), PROJETO_ATIVIDADE);
        members.put(RUBRICA.toString(), RUBRICA);
        members.put(RECURSO.toString(), RECURSO);
        members.put(CREDOR.toString(), CREDOR);
        members.put(CONTA_DISPONIBILIDADE.toString(), CONTA_DISPONIBILIDADE);
        members.put(CONTA_OPERACAO.toString(), CONTA_OPERACAO);
        members.put(BALANCETE_RECEITA_ANTERIOR.toString(),
                BALANCETE_RECEITA_ANTERIOR);
        members.put(RECEITA_ANTERIOR.toString(), RECEITA_ANTERIOR);
        members.put(BALANCETE_RUBRICA_ANTERIOR.toString(),
                BALANCETE_RUBRICA_ANTERIOR);
        members.put(BALANCETE_VERIFICACAO_ANTERIOR
                .toString(), BALANCETE_VERIFICACAO_ANTERIOR);
        members.put(BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR
                .toString(), BALANCETE_VERIFICACAO_MOVIMENTO_ANTERIOR);
        members.put(MOVIMENTO.toString(), MOVIMENTO);
        members.put(BALANCETE_VERIFICACAO_ENC.toString(), BALANCETE_VERIFICACAO_ENC);
        members.put(LIVRO_DIARIO_GERAL.toString(), LIVRO_DIARIO_GERAL);
        members.put(FOLHA_PAGAMENTO.toString(), FOLHA_PAGAMENTO);
        members.put(CADASTRO_FUNCIONARIOS.toString(), CADASTRO_FUNCIONARIOS);
        members.put(VANTAGENS_DESCONTOS_TOTALIZADORES.toString(), VANTAGENS_DESCONTOS_TOTALIZADORES);
        members.put(FOLHA_PAGTO_POS.toString(), FOLHA_PAGTO_POS);
        members.put(PENSIONISTA.toString(), PENSIONISTA);
        members.put(DEPENDENTE.toString(), DEPENDENTE);
        members.put(RECEITA_PUBLICA.toString(), RECEITA_PUBLICA);
        members.put(LEIAME.toString(), LEIAME);
        members.put(README.toString(), README);
        members.put(LAYOUT.toString(), LAYOUT);
        members.put(LEIAUTE.toString(), LEIAUTE);
        members.put(CADASTRO.toString(), CADASTRO);
        members.put(TCE_4011.toString(), TCE_4011);
        members.put(REQ_OUTROS.toString(), REQ_OUTROS);
        return (members);
    }

    /**
     * Called by Java serialization after an instance is read. Looking the name up again returns
     * the canonical constant, so == comparisons against EMPENHO and the others keep working on
     * deserialized values. A stream carrying a name absent from the table makes valueOf throw
     * IllegalArgumentException while reading.
     */
    private Object readResolve() {
        return (ArquivoContabil.valueOf(this.stringValue));
    }

    public String toString() {
        return (this.stringValue);
    }

    /**
     * Exact, case-sensitive match on the name: valueOf("ORGAO") returns ORGAO, while "orgao", an
     * unknown name or null all throw IllegalArgumentException. For null the message is "'null' is
     * not a valid ArquivoContabil". Null is checked first because Hashtable.get rejects null keys.
     */
    public static ArquivoContabil valueOf(String string) {
        Object obj = null;
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            String err = "'" + string + "' is not a valid ArquivoContabil";
            throw new IllegalArgumentException(err);
        }
        return ((ArquivoContabil) obj);
    }

    /**
     * @param arquivoSelecionado
     *            the arquivoSelecionado to set
     */
    public void setArquivoSelecionado(boolean arquivoSelecionado) {
        this.arquivoSelecionado = arquivoSelecionado;
    }

    /**
     * @return the arquivoSelecionado
     */
    public boolean isArquivoSelecionado() {
        return arquivoSelecionado;
    }

}
