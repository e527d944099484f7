/*
 * Client-side proxy for the ContasModule interface: most methods forward their arguments by method
 * name to the remote application module, using riInvokeExportedMethod inherited from
 * ApplicationModuleImpl. Each call passes two parallel arrays, one of fully qualified parameter
 * type names and one of argument values, and they must match position for position. The server
 * picks among same-named overloads by reading that type-name list, so the overloads of
 * insereContasSelecao, insereRestosPagarRecursos and houveAlteracoesModelos are told apart only by
 * what they send there. Results arrive as Object and are cast to Boolean, String or BigDecimal.
 * The class declares no fields, so calls share no client-side state and need no set order here.
 */
package br.gov.rs.tce.pad.modelo.servico.client;

import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

import java.math.BigDecimal;
import java.util.List;

import oracle.jbo.ViewObject;
import oracle.jbo.client.remote.ApplicationModuleImpl;

/**
 * Every forwarded call is synchronous from the caller's view: the method returns or yields a value
 * only after riInvokeExportedMethod comes back from the server side.
 */
public class ContasModuleClient extends ApplicationModuleImpl implements ContasModule {

	public void insereContasSelecao(String sql, Integer[] params, Remessa remessa, Integer cdTipo,
	        IdentificadorConta identificadorConta) {
		// Array parameters are named in JVM binary form, so Integer[] is sent as
		// "[Ljava.lang.Integer;". For example, a call with params {5, 7} puts that name second,
		// and this selects the server overload taking the array rather than the four-argument
		// variant below.
		riInvokeExportedMethod(this, "insereContasSelecao", new String[] {
		        "java.lang.String", "[Ljava.lang.Integer;",
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta" }, new Object[] {
		        sql, params, remessa, cdTipo, identificadorConta });

	}

	public void insereContasSelecao(String sql, Remessa remessa, Integer cdTipo,
	        IdentificadorConta identificadorConta) {
		// Without the array entry, the type list is String, Remessa, Integer, IdentificadorConta.
		// That sequence is unique among the insereContasSelecao calls, so the server resolves it
		// to the overload with no bind parameters.
		riInvokeExportedMethod(this, "insereContasSelecao", new String[] {
		        "java.lang.String", "br.gov.rs.tce.pad.beans.remessa.Remessa",
		        "java.lang.Integer", "br.gov.rs.tce.pad.beans.types.IdentificadorConta" },
		        new Object[] { sql, remessa, cdTipo, identificadorConta });

	}

	public boolean houveAlteracoesModelos(TipoJustificativa tipoJustificativa, IdentificadorConta identificadorConta) {
		// This two-argument variant sends only TipoJustificativa and IdentificadorConta. The
		// three-argument variant further down adds Remessa, and that extra entry is the only thing
		// that lets the server choose between them.
		Object _ret = riInvokeExportedMethod(this, "houveAlteracoesModelos", new String[] {
		        "br.gov.rs.tce.pad.beans.TipoJustificativa",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta" }, new Object[] { tipoJustificativa,
		        identificadorConta });
		// The cast unboxes to the primitive return type, so the server must return a non-null
		// Boolean. A null result would throw NullPointerException here.
		return (Boolean) _ret;
	}

	/**
	 * Both Integer arguments appear as two consecutive "java.lang.Integer" entries. Only their
	 * order tells cdTipo apart from cdPlanilha, so swapping the values in the
	 * object array would not be caught by the type lookup.
	 */
	public void insereContasSelecao(String sql, Remessa remessa, Integer cdTipo,
	        Integer cdPlanilha, IdentificadorConta identificadorConta) {
		// The type list here also has no "[Ljava.lang.Integer;" entry. That separates it from the
		// seven-argument overload, which otherwise carries the same Integer pair.
		riInvokeExportedMethod(this, "insereContasSelecao", new String[] {
		        "java.lang.String", "br.gov.rs.tce.pad.beans.remessa.Remessa",
		        "java.lang.Integer", "java.lang.Integer",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta" }, new Object[] { sql,
		        remessa, cdTipo, cdPlanilha, identificadorConta });

	}

	public void insereRestosPagarRecursos(String sql, Integer[] params, Remessa remessa,
	        Integer cdTipo, ActionModeloListener actionModeloListener) {
		// This is the five-argument variant without cdPlanilha. It resolves to a different server
		// overload than the six-argument one further down.
		riInvokeExportedMethod(this, "insereRestosPagarRecursos", new String[] {
		        "java.lang.String", "[Ljava.lang.Integer;",
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" }, new Object[] {
		        sql, params, remessa, cdTipo, actionModeloListener });

	}

	@Override
	public void limpaContasRemessa(IdentificadorConta identificadorConta) {
		// The single-element arrays still name the type explicitly. The server matches the call by
		// method name together with that type, not by the runtime class of the argument.
		riInvokeExportedMethod(this, "limpaContasRemessa", new String[] { "br.gov.rs.tce.pad.beans.types.IdentificadorConta" }, new Object[] { identificadorConta });

	}

	@Override
	public void limpaContasRemessaPorCdTipo(Integer cdTipo) {
		throw new RuntimeException("Operação não implementada: limpaContasRemessaPorCdTipo");
	}

	@Override
	public void updateContasRemessa(ViewObject contasRemessaVO, Remessa remessa, List<ContasRemessaBean> rows) {
		// Because of generic erasure, only "java.util.List" is sent and not the element type. The
		// server receives the rows as a raw List and relies on the ContasModule signature for
		// ContasRemessaBean elements.
		riInvokeExportedMethod(this, "updateContasRemessa", new String[] {
		        "oracle.jbo.ViewObject", "br.gov.rs.tce.pad.beans.remessa.Remessa",
		        "java.util.List" }, new Object[] { contasRemessaVO, remessa, rows });

	}

	@Override
	public boolean verificaTipoContasRemessa(Integer cdTipo) {
		// The Integer code is passed boxed and may be null as far as this proxy is concerned. The
		// returned Boolean is unboxed, so it must not be null.
		Object _ret = riInvokeExportedMethod(this, "verificaTipoContasRemessa", new String[] { "java.lang.Integer" }, new Object[] { cdTipo });
		return (Boolean) _ret;
	}

	@Override
	public void limpaContasRemessaCompleta() {
		// Passing null for both arrays is how a no-argument exported method is invoked. The same
		// pattern appears in every parameterless call in this class.
		riInvokeExportedMethod(this, "limpaContasRemessaCompleta", null, null);

	}

	@Override
	public boolean houveAlteracoesModelos(TipoJustificativa tipoJustificativa, IdentificadorConta identificadorConta,
	        Remessa remessa) {
		// The third type entry, Remessa, routes this call to the three-argument server overload.
		// Dropping it would invoke the two-argument variant above instead.
		Object _ret = riInvokeExportedMethod(this, "houveAlteracoesModelos", new String[] {
		        "br.gov.rs.tce.pad.beans.TipoJustificativa",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta",
		        "br.gov.rs.tce.pad.beans.remessa.Remessa" }, new Object[] { tipoJustificativa, identificadorConta,
		        remessa });
		return (Boolean) _ret;
	}

	@Override
	public boolean verificaCargaRpRecursos(Integer cdTipo) {
		Object _ret = riInvokeExportedMethod(this, "verificaCargaRpRecursos", new String[] { "java.lang.Integer" }, new Object[] { cdTipo });
		return (Boolean) _ret;
	}

	@Override
	public BigDecimal recuperaTotalModelo(String consulta) {
		Object _ret = riInvokeExportedMethod(this, "recuperaTotalModelo", new String[] { "java.lang.String" }, new Object[] { consulta });
		// Casting a null Object to BigDecimal yields null without an exception. Callers of this
		// method therefore have to handle a null total, unlike the Boolean-returning methods.
		return (BigDecimal) _ret;
	}

	@Override
	public void insereContasRemessa(Remessa remessa, List<ContasRemessaBean> contas,
	        IdentificadorConta identificadorConta) {
		// The type list is Remessa, List, IdentificadorConta in that order, mirroring the Java
		// signature. Reordering the value array without reordering the names would send mismatched
		// arguments.
		riInvokeExportedMethod(this, "insereContasRemessa", new String[] {
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.util.List",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta" }, new Object[] { remessa,
		        contas, identificadorConta });

	}

	@Override
	public void insereContasSelecao(String sql, Integer[] params, Remessa remessa, Integer cdTipo,
	        Integer cdPlanilha, IdentificadorConta identificadorConta,
	        ActionModeloListener actionModeloListener) {
		// This is the widest overload, with seven entries. Its type list is identical to
		// insereContrapartida's below, so only the method name string keeps the two calls apart.
		riInvokeExportedMethod(this, "insereContasSelecao", new String[] {
		        "java.lang.String", "[Ljava.lang.Integer;",
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "java.lang.Integer", "br.gov.rs.tce.pad.beans.types.IdentificadorConta",
		        "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" }, new Object[] {
		        sql, params, remessa, cdTipo, cdPlanilha,
		        identificadorConta, actionModeloListener });
	}

	@Override
	public void insereContasSelecao(String sql, Remessa remessa, Integer cdTipo,
	        Integer cdPlanilha, IdentificadorConta identificadorConta,
	        ActionModeloListener actionModeloListener) {
		// This is the same as the seven-argument form minus the Integer[] entry. Its six names
		// must stay in the same order as the six values, with cdTipo before cdPlanilha.
		riInvokeExportedMethod(this, "insereContasSelecao", new String[] {
		        "java.lang.String", "br.gov.rs.tce.pad.beans.remessa.Remessa",
		        "java.lang.Integer", "java.lang.Integer",
		        "br.gov.rs.tce.pad.beans.types.IdentificadorConta",
		        "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" }, new Object[] {
		        sql, remessa, cdTipo, cdPlanilha, identificadorConta,
		        actionModeloListener });
	}

	@Override
	public void insereRestosPagarRecursos(String sql, Integer[] params, Remessa remessa,
	        Integer cdTipo, Integer cdPlanilha, ActionModeloListener actionModeloListener) {
		// The six type names here are identical to those sent by
		// insereRestosPagarRecursosEspecial. The distinct method name string is the only thing
		// that decides which server operation runs.
		riInvokeExportedMethod(
		        this,
		        "insereRestosPagarRecursos",
		        new String[] {
		                "java.lang.String",
		                "[Ljava.lang.Integer;",
		                "br.gov.rs.tce.pad.beans.remessa.Remessa",
		                "java.lang.Integer",
		                "java.lang.Integer",
		                "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" },
		        new Object[] { sql, params, remessa, cdTipo, cdPlanilha, actionModeloListener });

	}

	@Override
	public void insereRestosPagarRecursosEspecial(String sql, Integer[] params, Remessa remessa,
	        Integer cdTipo, Integer cdPlanilha, ActionModeloListener actionModeloListener) {
		// Apart from the method name, this call is byte-for-byte the same shape as the
		// six-argument insereRestosPagarRecursos. Copying one into the other requires changing the
		// name string as well.
		riInvokeExportedMethod(
		        this,
		        "insereRestosPagarRecursosEspecial",
		        new String[] {
		                "java.lang.String",
		                "[Ljava.lang.Integer;",
		                "br.gov.rs.tce.pad.beans.remessa.Remessa",
		                "java.lang.Integer",
		                "java.lang.Integer",
		                "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" },
		        new Object[] { sql, params, remessa, cdTipo, cdPlanilha, actionModeloListener });
	}

	@Override
	public boolean validaUC071Msg03(Remessa remessa) {
		// The Remessa argument is sent as is. The Boolean result is unboxed, so a null answer from
		// the server would fail at this cast.
		Object _ret = riInvokeExportedMethod(this, "validaUC071Msg03", new String[] { "br.gov.rs.tce.pad.beans.remessa.Remessa" }, new Object[] { remessa });
		return (Boolean) _ret;
	}

	@Override
	public boolean validaUC071Msg02() {
		Object _ret = riInvokeExportedMethod(this, "validaUC071Msg02", null, null);
		return (Boolean) _ret;
	}

	@Override
	public boolean validaUC071Msg04() {
		Object _ret = riInvokeExportedMethod(this, "validaUC071Msg04", null, null);
		return (Boolean) _ret;
	}

	@Override
	public void carregaJustificativasTotaisQuadros(Remessa remessa, Integer planilha, BigDecimal total) {
		// The parameter named planilha is sent as a plain Integer. The server receives the Integer
		// in the second position and the BigDecimal total in the third.
		riInvokeExportedMethod(this, "carregaJustificativasTotaisQuadros", new String[] {
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "java.math.BigDecimal" }, new Object[] { remessa, planilha, total });

	}

	@Override
	public boolean possuiModeloAcimaLimiteLegal() {
		// This is a parameterless exported call, hence the null type and value arrays. The Boolean
		// result is unboxed on return.
		Object _ret = riInvokeExportedMethod(this, "possuiModeloAcimaLimiteLegal", null, null);
		return (Boolean) _ret;
	}

	@Override
	public void limpaRpRecursos() {
		riInvokeExportedMethod(this, "limpaRpRecursos", null, null);

	}

	@Override
	public boolean validaUC085Msg01(String nomeViewObject) {
		// The view object is identified by its name string rather than passed as a ViewObject,
		// unlike updateContasRemessa and the recursos methods.
		Object _ret = riInvokeExportedMethod(this, "validaUC085Msg01", new String[] { "java.lang.String" }, new Object[] { nomeViewObject });
		return (Boolean) _ret;
	}

	@Override
	public void atualizaValoresContasUC085() {
		riInvokeExportedMethod(this, "atualizaValoresContasUC085", null, null);

	}

	@Override
	public void populaEmpenhosAux(Remessa remessa) {
		riInvokeExportedMethod(this, "populaEmpenhosAux", new String[] { "br.gov.rs.tce.pad.beans.remessa.Remessa" }, new Object[] { remessa });

	}

	@Override
	public void populaPosVerificacao(Remessa remessa) {
		return;
	}

	@Override
	public void subtraiValoresRecursos(Remessa remessa, Integer cdTipo, ViewObject valoresRecursosVO) {
		// This sends the same three-type list as somaValoresRecursos, Remessa, Integer and
		// ViewObject. Only the method name distinguishes the subtract call from the add call.
		riInvokeExportedMethod(this, "subtraiValoresRecursos", new String[] {
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "oracle.jbo.ViewObject" }, new Object[] { remessa, cdTipo, valoresRecursosVO });

	}

	@Override
	public void somaValoresRecursos(Remessa remessa, Integer cdTipo, ViewObject valoresRecursosVO) {
		riInvokeExportedMethod(this, "somaValoresRecursos", new String[] {
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "oracle.jbo.ViewObject" }, new Object[] { remessa, cdTipo, valoresRecursosVO });

	}

	@Override
	public void atualizaValoresRecursos(Remessa remessa, Integer cdTipoOrigem, Integer cdTipoDestino, Integer recurso,
	        ViewObject valoresRecursosVO) {
		// Three consecutive "java.lang.Integer" entries carry cdTipoOrigem, cdTipoDestino and
		// recurso, in that order. For example, swapping origin 3 and destination 4 in the value
		// array would pass the type check and reach the server reversed.
		riInvokeExportedMethod(this, "atualizaValoresRecursos", new String[] {
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "java.lang.Integer", "java.lang.Integer", "oracle.jbo.ViewObject" },
		        new Object[] { remessa, cdTipoOrigem, cdTipoDestino, recurso, valoresRecursosVO });

	}

	@Override
	public String getAnoBiGrupoContas() {
		Object _ret = riInvokeExportedMethod(this, "getAnoBiGrupoContas", null, null);
		// A null String comes back as null without an exception, since no unboxing takes place.
		return (String) _ret;
	}

	@Override
	public String getAnoBiContasUC085() {
		Object _ret = riInvokeExportedMethod(this, "getAnoBiContasUC085", null, null);
		return (String) _ret;
	}

	@Override
	public boolean verificaCargaContrapartida(Integer cdTipo) {
		Object _ret = riInvokeExportedMethod(this, "verificaCargaContrapartida", new String[] { "java.lang.Integer" }, new Object[] { cdTipo });
		return (Boolean) _ret;
	}

	@Override
	public void insereContrapartida(String sql, Integer[] params, Remessa remessa, Integer cdTipo,
			Integer cdPlanilha, IdentificadorConta identificadorConta,
			ActionModeloListener actionModeloListener) {
		// The seven type names match those of the widest insereContasSelecao overload exactly. The
		// method name alone routes this call to the contrapartida operation.
		riInvokeExportedMethod(this, "insereContrapartida", new String[] {
		        "java.lang.String", "[Ljava.lang.Integer;",
		        "br.gov.rs.tce.pad.beans.remessa.Remessa", "java.lang.Integer",
		        "java.lang.Integer", "br.gov.rs.tce.pad.beans.types.IdentificadorConta",
		        "br.gov.rs.tce.pad.modelo.action.ActionModeloListener" }, new Object[] {
		        	sql, params, remessa, cdTipo, cdPlanilha,
		        identificadorConta, actionModeloListener });
	}

	@Override
	public void atualizaVlrIndicesUC069(Remessa remessa) {
		riInvokeExportedMethod(this, "atualizaVlrIndicesUC069", new String[] { "br.gov.rs.tce.pad.beans.remessa.Remessa" }, new Object[] { remessa });
		
	}

	@Override
	public void limpaContasRemessaContrapartida() {
		riInvokeExportedMethod(this, "limpaContasRemessaContrapartida",null, null);
	}

	@Override
	public BigDecimal recuperaValorModelo(String consulta, String coluna) {
		// Both arguments are Strings, so the query text must come first and the column name
		// second. The type list cannot detect a swap, and a null result passes through the
		// BigDecimal cast unchanged.
		Object _ret = riInvokeExportedMethod(this, "recuperaValorModelo", new String[] { "java.lang.String", "java.lang.String" }, new Object[] { consulta, coluna });
		return (BigDecimal) _ret;
	}
}
