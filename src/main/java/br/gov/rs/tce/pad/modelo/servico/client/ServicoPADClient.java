/*
 * Client-side implementation of ServicoPAD in which every method with a body forwards its call
 * through riInvokeExportedMethod, inherited from the remote ApplicationModuleImpl. Each call
 * passes this object, the exported method name, an array of parameter type names and an array of
 * argument values. Results come back as Object and are cast to the declared return type, and
 * Boolean and Integer results are unboxed. No fields are kept here, so anything the no-argument
 * methods act on, such as the current remessa their Javadoc mentions, lives on the remote side,
 * and any required call order is set there. Methods sharing a name are told apart only by the
 * type-name arrays they send.
 */
package br.gov.rs.tce.pad.modelo.servico.client;

import br.gov.rs.tce.commons.sql.ClausulaWhere;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.client.remote.ApplicationModuleImpl;

/**
 * Each forwarding method builds the two arrays by hand, so adding a parameter to a ServicoPAD
 * method means changing the signature, the type-name array and the value array together, in the
 * same position.
 */
public class ServicoPADClient extends ApplicationModuleImpl implements ServicoPAD {
    

    /**
     * The two arrays are matched by position, so the i-th type name describes the i-th value and
     * both need six entries in the same order. The int arguments are autoboxed into Integer
     * objects while their slots still say "int", which marks this as the primitive-typed overload.
     */
    public void insereJustificativasRemessa(int tpPlanilha, String nomePlanilha, int situacao, int cdPlanilha,
    		String texto, Remessa remessa) {
      riInvokeExportedMethod(this, "insereJustificativasRemessa",
        new String[] { "int", "java.lang.String", "int", "int", "java.lang.String", "br.gov.rs.tce.pad.beans.remessa.Remessa" },
        new Object[] { tpPlanilha, nomePlanilha, situacao, cdPlanilha,texto, remessa });
    }

    /**
     * Shares the exported name with the six-argument version but sends a three-entry array of
     * boxed types. A null tpPlanilha or cdPlanilha is placed in the value array as null instead of
     * failing here, because nothing is unboxed on this side.
     */
    public void insereJustificativasRemessa(Integer tpPlanilha, Integer cdPlanilha, Remessa remessa) {
      riInvokeExportedMethod(this, "insereJustificativasRemessa",
        new String[] { "java.lang.Integer", "java.lang.Integer", "br.gov.rs.tce.pad.beans.remessa.Remessa" },
        new Object[] { tpPlanilha, cdPlanilha, remessa });
    }

    /**
     * The type order is Integer, Integer, String, Remessa. If the values are reordered without the
     * names, the arguments reach the wrong parameters, or no matching signature is found.
     */
    public void insereJustificativasRemessa(Integer tpPlanilha, Integer cdPlanilha, String nomePlanilha,
            Remessa remessa) {
        riInvokeExportedMethod(this, "insereJustificativasRemessa",
               new String[] { "java.lang.Integer", "java.lang.Integer", "java.lang.String",
            		"br.gov.rs.tce.pad.beans.remessa.Remessa" },
               new Object[] { tpPlanilha, cdPlanilha, nomePlanilha, remessa });
        
    }
    
    /**
     * The Row is handed over as it is, and nothing here reads its attributes. The other
     * insereEntidadeIndireta overload further down sends the same data as eight separate values.
     */
    public void insereEntidadeIndireta(Remessa remessa, Row entityRow) {
      riInvokeExportedMethod(this, "insereEntidadeIndireta",
        new String[] { "br.gov.rs.tce.pad.beans.remessa.Remessa", "oracle.jbo.Row" },
        new Object[] { remessa, entityRow });
    }

    public boolean validaSubstituicao(Integer cdRemessa, Integer cdEntidade, BigDecimal cpf, Date dtInicio, Date dtFim, String poder) {
      // Six-argument form of validaSubstituicao, in which the CPF travels as a BigDecimal. The
      // four-argument overload near the end sends the CPF as a String, and the two different type
      // arrays keep the calls apart.
      Object _ret = riInvokeExportedMethod(this, "validaSubstituicao",
        new String[] { "java.lang.Integer", "java.lang.Integer", "java.math.BigDecimal", "java.sql.Date", "java.sql.Date", "java.lang.String" },
        new Object[] { cdRemessa, cdEntidade, cpf, dtInicio, dtFim, poder });
      // A null or non-Boolean result throws NullPointerException or ClassCastException here
      // instead of yielding false. The same holds for every boolean method in this class.
      return ((java.lang.Boolean) _ret).booleanValue();
    }

    public String getConfigurationProperty(String propertyName) {
      Object _ret = riInvokeExportedMethod(this, "getConfigurationProperty",
        new String[] { "java.lang.String" },
        new Object[] { propertyName });
      // Casting null to String succeeds, so a missing property comes back as null instead of
      // throwing.
      return (java.lang.String) _ret;
    }

    /**
     * This is one of five inserePublicacoesRemessa overloads. They differ in the trailing slots
     * after descricao: none, poder, poder plus commit, poder plus TipoBancoDados plus commit, or
     * commit alone.
     */
    @Override
    public void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo,
            String tipoPublicacao, String descricao, String poder) {
        riInvokeExportedMethod(this, "inserePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.sql.Date", "java.lang.String", "java.lang.Integer", "java.lang.String", "java.lang.String", "java.lang.String"}, 
                new Object[]{remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, poder});
    }

    @Override
    public void atualizaCampoRemessa(String nomeCampo, String valor) {
        // Only a field name and a value are sent, so the record to update is chosen by the remote
        // method, not by anything passed here.
        riInvokeExportedMethod(this, "atualizaCampoRemessa", new String[]{"java.lang.String", "java.lang.String"},
                new Object[]{nomeCampo, valor});
    }

    @Override
    public void atualizaEntidadeIndireta(Remessa remessa, String cnpj, String nome, String tipoSetor, Integer rpps,
            String status) {
        // rpps is a boxed Integer, so a null rpps is forwarded as null and not rejected during
        // call setup.
        riInvokeExportedMethod(this, "atualizaEntidadeIndireta", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.Integer", "java.lang.String"},
                new Object[]{remessa, cnpj, nome, tipoSetor, rpps, status});
    }

    @Override
    public void atualizaJustificativaRemessa(Remessa remessa, TipoJustificativa tipoJustificativa,
            Integer cdPlanilha, String textoJustificativa) {
        // TipoJustificativa is sent as an object, which is why its full class name sits in the
        // second slot of the type array.
        riInvokeExportedMethod(this, "atualizaJustificativaRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.pad.beans.TipoJustificativa", "java.lang.Integer", "java.lang.String"},
                new Object[]{remessa, tipoJustificativa, cdPlanilha, textoJustificativa});
    }

    @Override
    public String buscaTodosCpfResponsaveis(Integer cdEntidade, Integer cdRemessa, String tpResponsavel, String tpEntidade) {
        // Takes cdEntidade then cdRemessa, the same leading pair as
        // getQuantidadeAdminSubsCadastrados and responsaveisValidaCPF. validaPeriodoAdministracao
        // takes only cdEntidade, so check the argument order method by method.
        Object _ret = riInvokeExportedMethod(this, "buscaTodosCpfResponsaveis", new String[]{"java.lang.Integer", 
            "java.lang.Integer", "java.lang.String", "java.lang.String"},
                new Object[]{cdEntidade, cdRemessa, tpResponsavel, tpEntidade});
        return (java.lang.String) _ret;
    }

    @Override
    public void criaJustificativasDeValidacao(Remessa remessa) {
        riInvokeExportedMethod(this, "criaJustificativasDeValidacao", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    @Override
    public void deletaRemessa(Remessa remessa) {
        // Only the Remessa is sent. Unlike the remove methods further down, no commit flag is
        // passed from this side.
        riInvokeExportedMethod(this, "deletaRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    /**
	 * Informa se existe algum registro indireto para a remessa atual.
	 * 
	 * @return <code>true</code> se existir; <code>false</code> caso contrário.
	 */
    @Override
    public boolean existeEntidadesIndiretas() {
		// Parameterless exported methods are called with null for both arrays, not with empty
		// arrays, and every no-argument call in this class follows the same pattern.
		Object _ret = riInvokeExportedMethod(this, "existeEntidadesIndiretas", null, null);
		return ((java.lang.Boolean) _ret).booleanValue();
	}

    /**
     * Informa se existe algum registro indireto visível para a remessa atual.
     * 
     * @return <code>true</code> se existir; <code>false</code> contrário.
     */
    @Override
    public boolean existeEntidadesIndiretasVisiveis() {
        Object _ret = riInvokeExportedMethod(this, "existeEntidadesIndiretasVisiveis", null, null);
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    /**
     * Informa se existe algum registro indireto para ser consolidados para a remessa atual.
     *
     * @return <code>true</code> se existir;
     *         <code>false</code> caso contrário.
     */
    @Override
    public boolean existeIndiretasConsolidacao() {
        // Separate exported name from existemIndiretasNaoConsolidadas below. Although the two
        // descriptions sound alike, each name reaches a different remote method.
        Object _ret = riInvokeExportedMethod(this, "existeIndiretasConsolidacao", null, null);
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    /**
     * Informa se existem registros de entidades indiretas para consolidar.
     *
     * @return <code>true</code> se existir;
     *         <code>false</code> caso contrário.
     */
    @Override
    public boolean existemIndiretasNaoConsolidadas() {
        Object _ret = riInvokeExportedMethod(this, "existemIndiretasNaoConsolidadas", null, null);
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public int getAmId() {
      // The result must arrive as an Integer, because it is unboxed to int. A null result throws
      // NullPointerException.
      Object _ret = riInvokeExportedMethod(this, "getAmId",
        null,
        null);
      return ((java.lang.Integer) _ret).intValue();
    }

    /**
     * Consulta o código de barras da primeira {@link Remessa} do exercício.
     *
     * @return Código de barras da primeira Remessa do exercício.
     */
    @Override
    public String getCodBarrasRVEOriginal() {
        // Nothing is cached, so each call is a fresh remote invocation that returns the string
        // unchanged.
        Object _ret = riInvokeExportedMethod(this, "getCodBarrasRVEOriginal", null, null);
        return (java.lang.String) _ret;
    }

    @Override
    public String getNomeEntidade(Remessa remessa) {
        Object _ret = riInvokeExportedMethod(this, "getNomeEntidade", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
        return (java.lang.String) _ret;
    }

    @Override
    public BigDecimal getPrimeiroAdmin() {
        // BigDecimal results are cast without conversion, so a null stays null, unlike the boolean
        // and int methods, which would throw on null.
        Object _ret = riInvokeExportedMethod(this, "getPrimeiroAdmin", null, null);
        return (java.math.BigDecimal) _ret;
    }

    @Override
    public BigDecimal getPrimeiroMunicipio() {
        Object _ret = riInvokeExportedMethod(this, "getPrimeiroMunicipio", null, null);
        return (java.math.BigDecimal) _ret;
    }

    @Override
    public BigDecimal getPrimeiroSubs() {
        Object _ret = riInvokeExportedMethod(this, "getPrimeiroSubs", null, null);
        return (java.math.BigDecimal) _ret;
    }

    @Override
    public int getQuantidadeAdminSubsCadastrados(Integer cdEntidade, Integer cdRemessa, String tpResponsavel,
            String idPrefeituraCamara) {
        // A remote Integer result of 2 is unboxed and returned as the int 2. A null result throws
        // during unboxing.
        Object _ret = riInvokeExportedMethod(this, "getQuantidadeAdminSubsCadastrados", new String[]{"java.lang.Integer",
            "java.lang.Integer", "java.lang.String", "java.lang.String"},
                new Object[]{cdEntidade, cdRemessa, tpResponsavel, idPrefeituraCamara});
        return ((java.lang.Integer) _ret).intValue();
    }
    
    /**
     * Consulta a remessa principal da entidade.
     *
     * @return Remessa principal do exercício.
     */
    @Override
    public Remessa getRemessaPrincipal() {
        // The Remessa built remotely is cast and returned. A null from the remote side is returned
        // as null.
        Object _ret = riInvokeExportedMethod(this, "getRemessaPrincipal", null, null);
        return (br.gov.rs.tce.pad.beans.remessa.Remessa) _ret;
    }

    @Override
    public String getRespostaPergunta(int codigoPergunta, Remessa rem) {
        // codigoPergunta is declared as "int" and boxed. getTextoPergunta below takes exactly the
        // same arguments and differs only in the exported name.
        Object _ret = riInvokeExportedMethod(this, "getRespostaPergunta", new String[]{"int",
            "br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{codigoPergunta, rem});
        return (java.lang.String) _ret;
    }

    @Override
    public String getTextoPergunta(int codigoPergunta, Remessa rem) {
        Object _ret = riInvokeExportedMethod(this, "getTextoPergunta", new String[]{"int",
            "br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{codigoPergunta, rem});
        return (java.lang.String) _ret;
    }

    @Override
    public void insereCodigosBarraRemessa(RemessaInfo rem) {
        // The parameter is a RemessaInfo, not a Remessa, so the type array names the RemessaInfo
        // class. insereRemessa uses the same shape.
        riInvokeExportedMethod(this, "insereCodigosBarraRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.RemessaInfo"},
                new Object[]{rem});
    }

    @Override
    public void insereEntidadeIndireta(Integer cdEntidade, Integer cdRemessa, String cnpj, String nome, Integer rpps,
            Integer cdEntPai, String tipoSetor, String status) {
        // Eight-argument overload built from separate values. cdEntPai sits in the sixth slot,
        // between rpps and tipoSetor, so both arrays must keep that order.
        riInvokeExportedMethod(
                this,
                "insereEntidadeIndireta", new String[]{"java.lang.Integer", "java.lang.Integer", "java.lang.String",
            "java.lang.String", "java.lang.Integer", "java.lang.Integer",
            "java.lang.String", "java.lang.String"},
                new Object[]{cdEntidade, cdRemessa, cnpj, nome, rpps, cdEntPai, tipoSetor, status});
    }

    /**
     * Insere os registros de indiretas da remessa.
     */
    @Override
    public void insereEntidadesIndiretas(Remessa remessa) {
        // The plural name is a different exported method from the singular insereEntidadeIndireta
        // overloads.
        riInvokeExportedMethod(this, "insereEntidadesIndiretas", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    @Override
    public void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha, Remessa remessa) {
        // One of five insereJustificativasRemessa overloads, separated only by their type arrays.
        // This one is (TipoJustificativa, Integer, Remessa), while the one near the top is
        // (Integer, Integer, Remessa), and both have three entries.
        riInvokeExportedMethod(this, "insereJustificativasRemessa", new String[]{"br.gov.rs.tce.pad.beans.TipoJustificativa",
            "java.lang.Integer", "br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{tipoJustificativa, cdPlanilha, remessa});
    }

    @Override
    public void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha, String nomePlanilha,
            String cnpj, Remessa remessa) {
        // Five entries, with cnpj placed between nomePlanilha and the Remessa.
        riInvokeExportedMethod(this, "insereJustificativasRemessa", new String[]{"br.gov.rs.tce.pad.beans.TipoJustificativa",
            "java.lang.Integer", "java.lang.String", "java.lang.String", "br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{tipoJustificativa, cdPlanilha, nomePlanilha, cnpj, remessa});
    }

    /**
     * Insere justificativas de fluxo para a remessa, caso a mesma original apresente pelo menos uma justificativa do tipo indicado.
     * Caso deseje forçar a inserção, deve-se utilizar o sobrecarga que permite essa opção.
     *
     * @tipoJustificativa Tipo de justificativa a inserir, caso cumpra os requisitos
     * @cdPlanilha Código do arquivo de origem da justificativa
     * @remessa Informações da remessa
     */
    @Override
    public void insereJustificativasRemessaCondicional(TipoJustificativa tipoJustificativa, Integer cdPlanilha,
            Remessa remessa) {
        // Same argument types as the three-argument TipoJustificativa overload of
        // insereJustificativasRemessa. Only the exported name differs, so the conditional check
        // happens entirely on the remote side.
        riInvokeExportedMethod(
                this,
                "insereJustificativasRemessaCondicional", new String[]{"br.gov.rs.tce.pad.beans.TipoJustificativa",
            "java.lang.Integer", "br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{tipoJustificativa, cdPlanilha, remessa});
    }

    @Override
    public void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo,
            String tipoPublicacao, String descricao) {
        // The six-entry variant, ending at descricao with neither poder nor commit.
        riInvokeExportedMethod(this, "inserePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.sql.Date", "java.lang.String", "java.lang.Integer", "java.lang.String", "java.lang.String"},
                new Object[]{remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao});
    }

    @Override
    public void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo,
            String tipoPublicacao, String descricao, String poder, TipoBancoDados tipoBD, boolean commit) {
        // Nine entries. tipoBD is sent as a TipoBancoDados object, and commit is a primitive
        // declared as "boolean" and autoboxed into the value array.
        riInvokeExportedMethod(
                this,
                "inserePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa", "java.sql.Date",
            "java.lang.String", "java.lang.Integer", "java.lang.String",
            "java.lang.String", "java.lang.String", "br.gov.rs.tce.modelo.beans.TipoBancoDados", "boolean"},
                new Object[]{remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, poder, tipoBD, commit});
    }

    @Override
    public void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo,
            String tipoPublicacao, String descricao, String poder, boolean commit) {
        // Eight entries, with poder followed by commit.
        riInvokeExportedMethod(this, "inserePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.sql.Date", "java.lang.String", "java.lang.Integer", "java.lang.String", "java.lang.String", "java.lang.String", "boolean"},
                new Object[]{remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, poder, commit});
    }

    @Override
    public void inserePublicacoesRemessa(Remessa remessa, Date dtPublicacao, String tpPeriodo, Integer periodo,
            String tipoPublicacao, String descricao, boolean commit) {
        // Seven entries, like the first overload, but the last slot is "boolean" instead of
        // "java.lang.String". So a call ending (descricao, true) reaches this one, and a call
        // ending (descricao, "P") reaches the first.
        riInvokeExportedMethod(this, "inserePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.sql.Date", "java.lang.String", "java.lang.Integer", "java.lang.String", "java.lang.String", "boolean"},
                new Object[]{remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, commit});
    }

    @Override
    public void insereRemessa(RemessaInfo remessaInfo) {
        riInvokeExportedMethod(this, "insereRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.RemessaInfo"},
                new Object[]{remessaInfo});
    }

    @Override
    public void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto) {
        // Four-entry form. The overload below appends a fifth "boolean" slot for commit.
        riInvokeExportedMethod(this, "insereRespostaRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.lang.String", "java.lang.String", "java.lang.String"},
                new Object[]{remessa, cdPergunta, resposta, texto});
    }

    @Override
    public void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto, boolean commit) {
    	riInvokeExportedMethod(this, "insereRespostaRemessa", 
    			 new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.lang.String", "java.lang.String", "java.lang.String", "boolean"},
    			 new Object[]{remessa, cdPergunta, resposta, texto, commit});
	}

    @Override
    public void insereSubsidiosVereadores(List subsidios) {
        // Raw List parameter. Element types are not checked here, and the type array names only
        // java.util.List.
        riInvokeExportedMethod(this, "insereSubsidiosVereadores", new String[]{"java.util.List"},
                new Object[]{subsidios});
    }

    @Override
    public void insereSubstituicao(Remessa remessa, String cpf, Date dtInicio, String cpfSubstituto, Date dtFim, String poder) {
        // cpf and cpfSubstituto are both Strings, so swapping them still compiles and is forwarded
        // unchanged. Keep cpf in slot two and cpfSubstituto in slot four, with dtInicio between
        // them.
        riInvokeExportedMethod(this, "insereSubstituicao", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.lang.String", "java.sql.Date", "java.lang.String", "java.sql.Date", "java.lang.String"},
                new Object[]{remessa, cpf, dtInicio, cpfSubstituto, dtFim, poder});
    }

    @Override
    public boolean isJustificouTodas(TipoJustificativa tipoJustificativa) {
        // Only the TipoJustificativa is sent, so the set of justificativas checked is decided
        // remotely.
        Object _ret = riInvokeExportedMethod(this, "isJustificouTodas", new String[]{"br.gov.rs.tce.pad.beans.TipoJustificativa"},
                new Object[]{tipoJustificativa});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public void limpaDadosConsolidacao() {
        // This and the other limpa methods each call their own exported name with null arrays, and
        // nothing here enforces an order among them.
        riInvokeExportedMethod(this, "limpaDadosConsolidacao", null, null);
    }

    @Override
    public void limpaDadosParaConsolidacao() {
        riInvokeExportedMethod(this, "limpaDadosParaConsolidacao", null, null);
    }

    @Override
    public void limpaDadosMudancaPeriodo() {
        riInvokeExportedMethod(this, "limpaDadosMudancaPeriodo", null, null);
    }

    @Override
    public void limpaJustificativasPosCargaArquivos() {
        riInvokeExportedMethod(this, "limpaJustificativasPosCargaArquivos", null, null);
    }

    @Override
    public void limpaJustificativasPosVerificacaoArquivos() {
        riInvokeExportedMethod(this, "limpaJustificativasPosVerificacaoArquivos", null, null);
    }

    @Override
    public void limpaRemessa() {
        // Parameterless limpaRemessa, kept apart from the boolean overload below by sending null
        // arrays instead of a one-entry "boolean" signature.
        riInvokeExportedMethod(this, "limpaRemessa", null, null);
    }

    /**
     * Limpa todos os dados da remessa. Pode ser passado um argumento para executar rollback ao invés de commit.
     *
     * @param rollback : Se igual a TRUE, limpa dados do BD e faz um rollback, evitando a persistência das alterações.         
     */
    @Override
    public void limpaRemessa(boolean rollback) {
        // The boolean is boxed into a Boolean, while the type slot says "boolean".
        riInvokeExportedMethod(this, "limpaRemessa", new String[]{"boolean"}, new Object[]{rollback});
    }

    @Override
    public void limpaTodasJustificativas() {
        riInvokeExportedMethod(this, "limpaTodasJustificativas", null, null);
    }

    @Override
    public void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipo) {
        // Two-entry form. The overload below adds cdPlanilha as a third Integer slot.
        riInvokeExportedMethod(this, "removeJustificativasRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.pad.beans.TipoJustificativa"},
                new Object[]{remessa, tipo});
    }

    @Override
    public void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipo, Integer cdPlanilha) {
        riInvokeExportedMethod(
                this,
                "removeJustificativasRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.pad.beans.TipoJustificativa", "java.lang.Integer"},
                new Object[]{remessa, tipo, cdPlanilha});
    }

    @Override
    public void removePublicacoesRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
        // The ClausulaWhere object is forwarded as is, together with the commit flag.
        // removeConsorcios and removeAdministradoresRemessa use the same three-slot shape.
        riInvokeExportedMethod(this, "removePublicacoesRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.commons.sql.ClausulaWhere", "boolean"},
                new Object[]{remessa, whereClause, commit});
    }

    @Override
    public void removeConsorcios(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
        riInvokeExportedMethod(this, "removeConsorcios", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.commons.sql.ClausulaWhere", "boolean"},
                new Object[]{remessa, whereClause, commit});
    }

    @Override
    public void removeAdministradoresRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
        riInvokeExportedMethod(this, "removeAdministradoresRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "br.gov.rs.tce.commons.sql.ClausulaWhere", "boolean"},
                new Object[]{remessa, whereClause, commit});
    }

    @Override
    public void removeRespostaRemessa(Remessa remessa, String cdPergunta) {
        // cdPergunta is a String here, while getRespostaPergunta takes the question code as an
        // int.
        riInvokeExportedMethod(this, "removeRespostaRemessa", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa",
            "java.lang.String"},
                new Object[]{remessa, cdPergunta});
    }

    @Override
    public void removeSubstituicoesAnosAnteriores() {
        riInvokeExportedMethod(this, "removeSubstituicoesAnosAnteriores", null, null);
    }

    @Override
    public boolean responsaveisValidaCPF(Integer cdEntidade, Integer cdRemessa, String idPrefeituraCamara, String cpf) {
        // idPrefeituraCamara comes before cpf here, whereas validaMandato puts cpf last, after the
        // dates.
        Object _ret = riInvokeExportedMethod(this, "responsaveisValidaCPF", new String[]{"java.lang.Integer",
            "java.lang.Integer", "java.lang.String", "java.lang.String"},
                new Object[]{cdEntidade, cdRemessa, idPrefeituraCamara, cpf});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public void salvaIdentificadoresIntegridadeArquivos(Remessa remessa) {
        riInvokeExportedMethod(this, "salvaIdentificadoresIntegridadeArquivos", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    @Override
    public void setCodigosRecursosWeb(Remessa remessa) {
        // Only the Remessa is sent, and the method returns nothing, so any codes produced remotely
        // are not handed back through this call.
        riInvokeExportedMethod(this, "setCodigosRecursosWeb", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    @Override
    public boolean validaDataInicioSubstituicao(String cpf, Date dtInicio, String poder) {
        // Three entries, String, Date and String, with the result unboxed from Boolean.
        Object _ret = riInvokeExportedMethod(this, "validaDataInicioSubstituicao", new String[]{"java.lang.String",
            "java.sql.Date", "java.lang.String"},
                new Object[]{cpf, dtInicio, poder});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public boolean validaExiteSubstituicaoPeriodo(Date dtInicio, Date dtFim, String poder) {
        Object _ret = riInvokeExportedMethod(this, "validaExiteSubstituicaoPeriodo", new String[]{"java.sql.Date",
            "java.sql.Date", "java.lang.String"},
                new Object[]{dtInicio, dtFim, poder});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public boolean validaMandato(String tipoResponsavel, String idPrefeituraCamara, Date dtInicio, Date dtFim, String cpf) {
        // validaMandatoResponsavel below takes identical argument types in the same order and
        // differs only in the exported name.
        Object _ret = riInvokeExportedMethod(this, "validaMandato", new String[]{"java.lang.String", "java.lang.String",
            "java.sql.Date", "java.sql.Date", "java.lang.String"},
                new Object[]{tipoResponsavel, idPrefeituraCamara, dtInicio, dtFim, cpf});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    /**
     * Verifica se o período informado para o dirigente está contido dentro do período do seu mandato.
     *
     * @tipoResponsavel Tipo do responsável (PE, VP ou DC)
     * @idPrefeituraCamara Poder (P ou C)
     * @dtInicio Data de início do período do responsável
     * @dtFim Data de fim do período do responsável
     * @cpf CPF do responsável efetivo
     *
     * @return Verdadeiro ou Falso se o responsável possui mandato entre o período
     */
    @Override
    public boolean validaMandatoResponsavel(String tipoResponsavel, String idPrefeituraCamara, Date dtInicio, Date dtFim,
            String cpf) {
        Object _ret = riInvokeExportedMethod(this, "validaMandatoResponsavel", new String[]{"java.lang.String",
            "java.lang.String", "java.sql.Date", "java.sql.Date", "java.lang.String"},
                new Object[]{tipoResponsavel, idPrefeituraCamara, dtInicio, dtFim, cpf});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public boolean validaPeriodoAdministracao(Integer cdEntidade, String cpf, Date dtInicio, Date dtFim,
            String idPrefeituraCamara, String tpResponsavel) {
        // Takes cdEntidade as an Integer but no cdRemessa, followed by cpf and the two dates.
        Object _ret = riInvokeExportedMethod(this, "validaPeriodoAdministracao", new String[]{"java.lang.Integer",
            "java.lang.String", "java.sql.Date", "java.sql.Date", "java.lang.String", "java.lang.String"},
                new Object[]{cdEntidade, cpf, dtInicio, dtFim, idPrefeituraCamara, tpResponsavel});
        return ((java.lang.Boolean) _ret).booleanValue();
    }

    @Override
    public boolean validaSubstituicao(String cpf, Date dtInicio, Date dtFim, String poder) {
        // Four-argument validaSubstituicao, with the CPF as a String and no entity or remessa
        // codes.
        Object _ret = riInvokeExportedMethod(this, "validaSubstituicao", new String[]{"java.lang.String", "java.sql.Date",
            "java.sql.Date", "java.lang.String"},
                new Object[]{cpf, dtInicio, dtFim, poder});
        return ((java.lang.Boolean) _ret).booleanValue();
    }
    
    @Override
    public void verificaJustificativasEntidadesIndiretas(Remessa remessa) {
        // Single-Remessa call, with no return value.
        riInvokeExportedMethod(this, "verificaJustificativasEntidadesIndiretas", new String[]{"br.gov.rs.tce.pad.beans.remessa.Remessa"},
                new Object[]{remessa});
    }

    @Override
    public List<String> buscaArquivosComplementaresNaoSelecionados() {
        Object _ret = riInvokeExportedMethod(this, "buscaArquivosComplementaresNaoSelecionados", null, null);
        // The cast to List<String> is unchecked. Element types are not verified here, so a wrong
        // element type only fails when an element is read as a String.
        return (List<String>) _ret;
    }

    @Override
    public List<Arquivo> removeArqComplementaresNaoSelecinados(List<Arquivo> list) {
        // The returned list is whatever the remote method sends back, cast without checking its
        // elements.
        Object _ret = riInvokeExportedMethod(this, "removeArqComplementaresNaoSelecinados", new String[]{"java.util.List"},
                new Object[]{list});
        return (List<Arquivo>) _ret;
    }
    
    @Override
    public void atualizaCdEntidadePaiDaEntidade(int cdEntidade, int cdEntidadePai) {
    }
    
    @Override
    public void atualizaRppsEntidade(int cdEntidade, int rpps) {
    }
    
    @Override
    public void atualizaTipoSetorGov(int cdEntidade, String tipoSetorGov) {
    }

    @Override
    public void atualizaCNPJEntidade(String cdEntidade, String cnpjNovo) {
        // cdEntidade is a String here, unlike the Integer or int entity codes in the other
        // methods.
        riInvokeExportedMethod(this, "atualizaCNPJEntidade", 
                new String[]{"java.lang.String", "java.lang.String"}, 
                new Object[]{cdEntidade, cnpjNovo});
    }

    @Override
    public List<String> buscaArquivosComplementaresSelecionados() {
        Object _ret = riInvokeExportedMethod(this, "buscaArquivosComplementaresSelecionados", null, null);
        // Same unchecked List<String> cast as buscaArquivosComplementaresNaoSelecionados.
        return (List<String>) _ret;
    }

    @Override
    public void limpaArqComplementares() {
        riInvokeExportedMethod(this, "limpaArqComplementares", null, null);
    }

	@Override
	public String resolveArquivoConfigFluxo(Integer tipoOperacao) {
		// tipoOperacao is sent boxed, so a null is forwarded as null, and the resulting String is
		// returned as is.
		Object _ret = riInvokeExportedMethod(this, "resolveArquivoConfigFluxo", new String[] {"java.lang.Integer"}, new Object[]{tipoOperacao});
        return (String) _ret;
	}

	@Override
	public void limpaTabelasArquivos(boolean isCargaArqSelecaoEfetuada) {
		// The primitive flag is autoboxed into a Boolean object in the value array.
		riInvokeExportedMethod(this, "limpaTabelasArquivos", new String[]{"java.lang.Boolean"} , new Object[]{isCargaArqSelecaoEfetuada});
	}

	@Override
	public List<String> getArquivosIgnoraveis() {
		return null;
	}
}
