/*
 * Builds the ADF view objects behind each data panel of a screen and starts loading their rows.
 * preparaModelo walks the screen's panels twice. The first pass handles each QuadroContas, with
 * its optional upper panel and its own total panel. The second pass handles every standalone
 * QuadroTotal. Account panels get a view object from a view definition filtered by status, entity
 * and account type, while totals get one built from the panel's own SQL with positional
 * parameters. Each view-object name is recorded in a set kept in the BindingContext, and row
 * loading is handed to an ActionCarregaDadosQuadro whose events are relayed through this action's
 * listeners.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.DetalheTotal;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.QuadroAbstrato;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.QuadroTotal;
import br.gov.rs.tce.pad.beans.Quadros;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.action.quadros.ActionCarregaDadosQuadro;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.util.HashSet;
import java.util.Set;

import oracle.adf.model.BindingContext;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ação de configuração dos quadros de dados de uma tela que utiliza o modelo
 * quadros
 * 
 */
public class ActionModeloQuadros extends PadAbstractModeloAction {

	/**
	 * Chave do conjunto de nomes de View Object na classe binding
	 */
	private static final String SET_NOMES_VIEW_OBJECT_TELAS = "pad.nomesVO.telaQuadros";

	/**
	 * Nome da definição de ViewObject padrão
	 */
	public static final String CONTAS_REMESSA_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView";
	/**
	 * Nome do parâmetro no quadro com nome do ViewObject Def
	 */
	public static final String PARAM_VO_QUADRO_DEF_NAME = "viewobject-def-name-quadro";
	/**
	 * Nome do parâmetro no quadro com nome do ViewObject
	 */
	public static final String PARAM_VO_QUADRO_NAME = "viewobject-name-quadro";
	
	/**
	 * Identificador tipo_item para internalizacao do numero max de contas no quadro de insercao
	 **/
	public static final int ID_QTD_CONTAS_INSERCAO = 16;
	
	/**
	 * Identificador tipo_item para internalizacao mensagem de necessidade
	 **/
    public static final int ID_NECESSIDADE_INSERCAO = 17;

	/**
	 * Log
	 */
	private static Log log = LogFactory.getLog(ActionModeloQuadros.class);
	
	/**
	 * Valor padrão da cláusula de ordenação; indica que nenhuma ordenação específica foi definida
	 */
	private static final String CLAUSULA_ORDER_BY = "CLAUSULA_ORDER_BY";
	

	/**
	 * Nothing is undone when leaving the screen; view objects built by preparaModelo stay in the
	 * module and are found and reset by name on the next preparation.
	 */
	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		Quadros quadros = proxTela.getQuadros();
		QuadroAbstrato[] quadrosAbstratos = quadros.getQuadro();
		Remessa remessa = getRemessa(binding);
		TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(contasMod);
		String codigoTela = proxTela.getCodigo();
		IdentificadorConta identificadorConta = proxTela.getIdentificadorConta();
		// The ContasModule transaction is committed before any panel's view object is created or
		// queried.
		contasMod.getTransaction().commit();
		
		log.info(">> "+ "preparaModelo: codigoTela = " + codigoTela);
		
		// First pass: only QuadroContas entries are handled here; every other panel type is
		// skipped until the second loop.
		for (int i = 0; i < quadrosAbstratos.length; i++) {
			if (quadrosAbstratos[i] instanceof QuadroContas) {
				QuadroContas quadro = (QuadroContas) quadrosAbstratos[i];
				QuadroContas qSuperior = quadro.getQuadroContasSuperior();			
				if(qSuperior != null){
					// The upper panel reuses the main panel's columns and gets a name ending in
					// "Superior", so its generated view-object name differs: for screen "UC-10"
					// and panel "Receita" the names become UC_10ReceitaSuperiorView and
					// UC_10ReceitaView.
					qSuperior.setNome(quadro.getNome() + "Superior");
					qSuperior.setColunasQuadro(quadro.getColunasQuadro());
					preparaDadosQuadro(codigoTela, remessa, tpBanco, qSuperior, identificadorConta, binding, contasMod);				
				}
				preparaDadosQuadro(codigoTela, remessa, tpBanco, quadro, identificadorConta, binding, contasMod);				
				QuadroTotal qTotal = quadro.getQuadroTotal();
				// The panel's total may be null, in which case preparaDadosQuadroTotal does
				// nothing.
				preparaDadosQuadroTotal(codigoTela, remessa, tpBanco, qTotal, binding, contasMod);				
			}
		}
		
		// Second pass: totals listed directly among the screen's panels are built only after all
		// account panels are ready.
		for (int i = 0; i < quadrosAbstratos.length; i++) {
			if (quadrosAbstratos[i] instanceof QuadroTotal) {
				QuadroTotal qTotal = (QuadroTotal) quadrosAbstratos[i];
				preparaDadosQuadroTotal(codigoTela, remessa, tpBanco, qTotal, binding, contasMod);
			}
		}
	}

	/**
	 * @param codigoTela
	 * @param remessa
	 * @param tpBanco
	 * @param quadroTotal
	 * @param binding
	 * @param contasMod
	 */
	private void preparaDadosQuadroTotal(String codigoTela, Remessa remessa, TipoBancoDados tpBanco, QuadroTotal quadroTotal, BindingContext binding, ContasModule contasMod) {
		// A null total is ignored. The total and its optional detail each get their own generated
		// view-object name and are built from the SQL the bean returns for this remessa and
		// database type.
		if (quadroTotal != null) {
			String nomeVO = criaNomeViewObject(codigoTela, quadroTotal, binding);
			quadroTotal.setNomeViewObject(nomeVO);
			criaViewObjectContasRemessaTotal(contasMod, nomeVO, remessa, tpBanco, quadroTotal.recuperaSQLTotal(remessa, tpBanco));
			
			DetalheTotal detalhe = quadroTotal.getDetalheTotal();
			if(detalhe !=null){
				nomeVO = criaNomeViewObject(codigoTela, detalhe, binding);
				detalhe.setNomeViewObject(nomeVO);
				criaViewObjectContasRemessaTotal(contasMod, nomeVO, remessa, tpBanco, detalhe.recuperaSQLDetalheTotal(remessa, tpBanco));
			}
		}
	}

	/**
	 * @param codigoTela
	 * @param remessa
	 * @param tpBanco
	 * @param quadro
	 * @param identificadorConta 
	 * @param binding 
	 */
	private void preparaDadosQuadro(String codigoTela, Remessa remessa, TipoBancoDados tpBanco, QuadroContas quadro, IdentificadorConta identificadorConta, BindingContext binding,
			ContasModule contasModule) {
		
		if (quadro != null) {
			// The view definition defaults to ContasRemessaView unless the panel has a
			// "viewobject-def-name-quadro" parameter.
			String defVOQuadro = CONTAS_REMESSA_VIEW_DEF;
			Parametro paramDefVOquadro = quadro.getParametroPorNome(PARAM_VO_QUADRO_DEF_NAME);
			if(paramDefVOquadro != null){
				defVOQuadro = paramDefVOquadro.getValor();
			}
			
			String nomeVO = null;
			Parametro paramNameVOquadro = quadro.getParametroPorNome(PARAM_VO_QUADRO_NAME);
			if(paramNameVOquadro != null){
				nomeVO = paramNameVOquadro.getValor();
			}
			
			// An explicit "viewobject-name-quadro" value is used verbatim, without the
			// hyphen-to-underscore replacement, and is only registered in the name set; otherwise
			// the name is generated from screen and panel.
			if(nomeVO == null){
				nomeVO = criaNomeViewObject(codigoTela, quadro, binding);
			}else{
				verificaExistenciaNomeVO(nomeVO, codigoTela, quadro, binding);
			}
			// The view object must exist and its name must be stored on the panel before the
			// loader is invoked.
			criaViewObjectContasRemessa(contasModule, nomeVO, defVOQuadro, quadro.getTipoConta(), remessa);
			quadro.setNomeViewObject(nomeVO);

			carregaDadosQuadro(codigoTela, remessa, tpBanco, quadro, identificadorConta, binding, contasModule);
		}
	}

	/**
	 * @param codigoTela
	 * @param remessa
	 * @param tpBanco
	 * @param quadro
	 * @param identificadorConta 
	 * @param binding 
	 */
	private void carregaDadosQuadro(String codigoTela, Remessa remessa, TipoBancoDados tpBanco, QuadroContas quadro, IdentificadorConta identificadorConta, BindingContext binding, ContasModule contasModule) {
		// The loader defaults to ActionCarregaDadosQuadro. A "classe-carga-quadro" parameter can
		// name another class, which needs an accessible no-argument constructor and must be a
		// subtype, or the cast throws ClassCastException. An unknown class name or a failed
		// instantiation becomes a ConfiguracaoException naming the panel and the screen.
		Class classeCarregaQuadro = ActionCarregaDadosQuadro.class;
		Parametro paramClasse = quadro.getParametroPorNome("classe-carga-quadro");
		if(paramClasse != null){
			String nomeClasseQuadro = paramClasse.getValor();
			try {
				classeCarregaQuadro = Class.forName(nomeClasseQuadro);
			} catch (ClassNotFoundException e) {
				throw new ConfiguracaoException("Classe de carga do Quadro " + quadro.getNome() + " na tela " + codigoTela + " não foi encontrada: " + nomeClasseQuadro);
			}
		}
		ActionCarregaDadosQuadro carregaDados = null;
		try {
			carregaDados = (ActionCarregaDadosQuadro) classeCarregaQuadro.newInstance();
		} catch (InstantiationException e) {
			throw new ConfiguracaoException("Não foi possivel instanciar a classe de carga do Quadro " + quadro.getNome() + " na tela " + codigoTela + ".");
		} catch (IllegalAccessException e) {
			throw new ConfiguracaoException("Não foi possivel instanciar a classe de carga do Quadro " + quadro.getNome() + " na tela " + codigoTela + ".");
		}
		if(carregaDados == null){
			carregaDados = new ActionCarregaDadosQuadro();
		}
		// Each event raised by the loader is logged at info level and then re-fired to this
		// action's own listeners.
		ActionModeloListener listener = new ActionModeloListener() {
			
			@Override
			public void trataEvento(ActionModeloEvent evento) {
				log.info(evento);
				fireActionModeloEvent(evento);
			}
		};
		carregaDados.carregaDadosQuadro(codigoTela, remessa, tpBanco, quadro, identificadorConta, binding, contasModule, listener);
	}

	/**
	 * 
	 * @param codigoTela
	 * @param quadro
	 * @param binding
	 * @return
	 * @throws IllegalArgumentException
	 */
	public final String criaNomeViewObject(String codigoTela, QuadroAbstrato quadro, BindingContext binding) throws IllegalArgumentException{
		// The name is screen code + panel name + "View", with hyphens turned into underscores:
		// "UC-10" and "Despesa" give UC_10DespesaView.
		String nomeVO = codigoTela + quadro.getNome() + "View";
		nomeVO = nomeVO.replace('-', '_');
		verificaExistenciaNomeVO(nomeVO, codigoTela, quadro, binding);
		return nomeVO;
	}

	/**
	 * @param nomeVO
	 * @param codigoTela
	 * @param quadro
	 * @param binding
	 */
	private final void verificaExistenciaNomeVO(String nomeVO, String codigoTela, QuadroAbstrato quadro, BindingContext binding) {
		// Registra o nome do ViewObject no conjunto de nomes da remessa
		Set nomesVO = (Set) binding.get(SET_NOMES_VIEW_OBJECT_TELAS);
		// The name set lives in the BindingContext under SET_NOMES_VIEW_OBJECT_TELAS and is
		// created on first use. It accumulates names across every call sharing that binding, and a
		// name already present is accepted without error.
		if (nomesVO == null) {
			nomesVO = new HashSet(2);
			binding.put(SET_NOMES_VIEW_OBJECT_TELAS, nomesVO);
		}
		if (!nomesVO.contains(nomeVO)) {
			nomesVO.add(nomeVO);
		}
	}
	
	/**
	 * 
	 * @param contasModule
	 * @param nomeVO
	 * @param remessa
	 * @param tpBanco
	 * @param sqlQuadroTotal 
	 * @return
	 */
	public static final ViewObject criaViewObjectContasRemessaTotal(ContasModule contasModule, 
			String nomeVO, Remessa remessa, TipoBancoDados tpBanco, ConsultaSQL sqlQuadroTotal) {
		
		ViewObjectImpl contasRemessaTotalVO = null;
		try {
			// The hyphen replacement is repeated here because this public static method can
			// receive names not built by criaNomeViewObject.
			nomeVO = nomeVO.replace('-', '_');
			contasRemessaTotalVO = (ViewObjectImpl) contasModule.findViewObject(nomeVO);

			// An existing view object with this name is reused: its query is replaced and its
			// cached rows are dropped, so no rows from an earlier query remain.
			if (contasRemessaTotalVO == null) {
				contasRemessaTotalVO = (ViewObjectImpl) contasModule.createViewObjectFromQueryStmt(
								nomeVO, sqlQuadroTotal.getSql());
			} else {
				contasRemessaTotalVO.setQuery(sqlQuadroTotal.getSql());
				contasRemessaTotalVO.clearCache();
			}

			// Values computed from the remessa and database type take precedence; the SQL's fixed
			// values are used only when those are null or empty. Each value is bound by position,
			// starting at index 0.
			Object[] parametros = sqlQuadroTotal.getValoresParametros(remessa, tpBanco);
			if (parametros == null || parametros.length == 0) {
				parametros = sqlQuadroTotal.getValoresParametros();
			}
			for (int i = 0; i < parametros.length; i++) {
				contasRemessaTotalVO.setWhereClauseParam(i, parametros[i]);
			}
			contasRemessaTotalVO.executeQuery();

			// Formatando os atributos como valores numéricos
			for (int i = 0; i < contasRemessaTotalVO.getAttributeCount(); i++) {
				AttributeDefImpl attr = (AttributeDefImpl) contasRemessaTotalVO.getAttributeDef(i);
				attr.setProperty("FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter");
				attr.setProperty("FMT_FORMAT", "###,###,##0.00;-###,###,##0.00");
			}
			return contasRemessaTotalVO;
			
		} catch (JboException e) {
			// Any ADF failure during creation, binding or querying is rethrown as a
			// PersistenciaException with message code 10029 and the SQL's code.
			throw new PersistenciaException("10029", new Object[]{"Erro ao executar a consulta: " + sqlQuadroTotal.getCodigo()}, e);
		}
	}


	/**
	 * @param contasModule
	 * @param nomeVO
	 * @param defVOQuadro
	 * @param codigoTipoConta
	 * @param remessa
	 * @return
	 */
	public final ViewObject criaViewObjectContasRemessa(ContasModule contasModule, String nomeVO, String defVOQuadro, Integer codigoTipoConta, Remessa remessa) {
		ViewObject contasRemessaVO = null;
		/* Consulta os quadros a partir do contasModule passado. */
		contasRemessaVO = contasModule.findViewObject(nomeVO);
		// On reuse, the where clause, its parameters and the cache are reset so filters from an
		// earlier call do not pile up.
		if (contasRemessaVO == null) {
			contasRemessaVO = contasModule.createViewObject(nomeVO, defVOQuadro);
		} else {
			contasRemessaVO.setWhereClause(null);
			contasRemessaVO.setWhereClauseParams(null);
			contasRemessaVO.clearCache();
		}
		
		// Filters are set only when the view definition has the matching attribute. Status gives
		// STATUS='S', and CdEntidade appends the remessa's entity code as a literal, replacing the
		// earlier clause. With both attributes and entity 123, the clause is STATUS='S' AND
		// CD_ENTIDADE= 123.
		if(contasRemessaVO.getAttributeIndexOf("Status") > 0){
			contasRemessaVO.setWhereClause("STATUS='S'");
		}
		if(contasRemessaVO.getAttributeIndexOf("CdEntidade") > 0){
			if(contasRemessaVO.getAttributeIndexOf("Status") > 0){
				contasRemessaVO.setWhereClause("STATUS='S' AND CD_ENTIDADE= " + remessa.getCdEntidade());
			}else{
				contasRemessaVO.setWhereClause("CD_ENTIDADE= " + remessa.getCdEntidade());
			}
		}
		// The clauses set above hold no placeholder, so parameter 0 (the account type) binds a
		// placeholder in the view definition's own query.
		contasRemessaVO.setWhereClauseParam(0, codigoTipoConta);

		// getOrderBy() is used as a property name: if the view definition has a property with that
		// name, its value supplies the ORDER BY column.
		String nomeColunaOrdernacao = (String) contasRemessaVO.getProperty(this.getOrderBy());

		if (nomeColunaOrdernacao != null) {
			contasRemessaVO.setOrderByClause(nomeColunaOrdernacao);
		} else if (this.getOrderBy() != null || !this.getOrderBy().equals("")) {
			if (!this.getOrderBy().equals(CLAUSULA_ORDER_BY)) {
				contasRemessaVO.setOrderByClause(this.getOrderBy());
			}
		}

		return contasRemessaVO;
	}

	/**
	 * Subclasses can override this to give either a view property name or a literal ORDER BY
	 * clause; the default sentinel keeps the definition's own ordering.
	 */
	public String getOrderBy() {
		return CLAUSULA_ORDER_BY;
	}

}
