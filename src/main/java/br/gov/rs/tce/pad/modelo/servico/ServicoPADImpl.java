/*
 * Implements the PAD service as an ADF application module. It exposes the module's named view
 * objects and view links through typed getters, and it reads, inserts, updates and deletes the
 * data of a remessa: publicações, respostas, justificativas, entidades indiretas, substituições,
 * responsáveis, subsídios, códigos de barras and arquivos complementares. Most write methods find
 * or filter rows through a view object, change or create rows, then commit the module transaction;
 * on failure they roll back and wrap the cause in a PersistenciaException with code 10029. Shared
 * views found by name keep any where clause set on them, while temporary views are removed in
 * finally so their names can be created again.
 */
package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.adf.servico.TCEApplicationModeluImpl;
import br.gov.rs.tce.commons.sql.ClausulaWhere;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.IdentificadorArquivoVerificacao;
import br.gov.rs.tce.pad.beans.SubsidiosVereadoresBean;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.excecao.ValidacaoException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDerbyDBImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ClassesAtividadeEconomicaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.CnaeAtividadeEconomicaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.CobBarrasRemessaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ComboAdministradoresImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ConsorciosViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaViewSelecaoImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.DescricaoJustificativaImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.EntIndiretasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.EntidadesViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.GruposAtividadeEconomicaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.HistoricoVerificacaoViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.MunicipioViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ParametrosWebViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.PerguntasRespostasImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.PerguntasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.PrestadoraServicoViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.PublicacoesViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasCamarasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasEmpresasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasPrefeiturasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RespostasRemessasViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.SituacaoVerificacaoViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.SubsidioVereadoresTableViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.SubstituicoesViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.TabelaDePublicacoesDescricaoDaRemessaLegislativoViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.TransparenciaGestaoFiscalViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ValidadorWebViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.VersaoDatabaseViewImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.servico.negocio.EntIndiretasImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.JustificativasImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.RemessasImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.RespostasRemessasImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.SubsidioVereadoresImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.SubstituicoesImpl;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.ProcessaArquivoHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.Session;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServicoPADImpl extends TCEApplicationModeluImpl implements ServicoPAD {

	/**
	 * Next cdPlanilha for indirect-entity justificativas. It is static, so every instance of this
	 * module shares it, and nothing in this class resets it between calls of
	 * verificaJustificativasEntidadesIndiretas.
	 */
	static int cdPlanilhaIndireta = 1;

	/**
	 * Static counter from which each constructed module draws its amId.
	 */
	static int idProducer = 0;
	/**
	 * Identifier used only in the debug log lines of the constructor and lifecycle methods, to
	 * tell module instances apart.
	 */
	private final int amId;
	private static final Log log = LogFactory.getLog(ServicoPADImpl.class);

	public ServicoPADImpl() {
		super();
		// Pre-increment on a counter that starts at 0, so the first instance built gets amId 1,
		// the second gets 2, and so on.
		amId = ++idProducer;
		log.debug("AM com ID " + amId + " esta sendo criado");
	}

	/**
	 * Launches the business components tester for this application module.
	 */
	public static void main(String[] args) {
		launchTester("br.gov.rs.tce.pad.modelo.servico", "ServicoPADOracle");
	}

	@Override
    public int getAmId() {
		return amId;
	}

	@Override
    protected void afterConnect() {
		// Each lifecycle override only logs with amId and then delegates to the superclass, so the
		// framework's behaviour is unchanged.
		log.debug("Application Module com id " + amId + " acabou de ser conectado");
		super.afterConnect();
	}

	@Override
    protected void prepareSession(Session session) {
		log.debug("Application Module com id " + amId + " esta prestes a ser utilizado em outra conexao");
		super.prepareSession(session);
	}

	@Override
    @SuppressWarnings("deprecation")
	protected void finalize() throws Throwable {
		log.debug("Application Module com id " + amId + " esta sendo garbage collected");
		super.finalize();
	}


    /**
     * Container's getter for ClassesAtividadeEconomicaView1.
     * @return ClassesAtividadeEconomicaView1
     */
    public ClassesAtividadeEconomicaViewImpl getClassesAtividadeEconomicaView1() {
        return (ClassesAtividadeEconomicaViewImpl)findViewObject("ClassesAtividadeEconomicaView1");
    }

    /**
     * Container's getter for GruposAtividadeEconomicaView1.
     * @return GruposAtividadeEconomicaView1
     */
    public GruposAtividadeEconomicaViewImpl getGruposAtividadeEconomicaView1() {
        return (GruposAtividadeEconomicaViewImpl)findViewObject("GruposAtividadeEconomicaView1");
    }

    /**
     * Container's getter for PublicacoesView1.
     * @return PublicacoesView1
     */
    public PublicacoesViewImpl getPublicacoesView1() {
        return (PublicacoesViewImpl)findViewObject("PublicacoesView1");
    }

    /**
     * Container's getter for SituacaoVerificacaoView1.
     * @return SituacaoVerificacaoView1
     */
    public SituacaoVerificacaoViewImpl getSituacaoVerificacaoView1() {
        return (SituacaoVerificacaoViewImpl)findViewObject("SituacaoVerificacaoView1");
    }

    /**
     * Container's getter for RemessasPrefeiturasView1.
     * @return RemessasPrefeiturasView1
     */
    public RemessasPrefeiturasViewImpl getRemessasPrefeiturasView1() {
        return (RemessasPrefeiturasViewImpl)findViewObject("RemessasPrefeiturasView1");
    }

    /**
     * Container's getter for HistRem1FkLink1.
     * @return HistRem1FkLink1
     */
    public ViewLinkImpl getHistRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("HistRem1FkLink1");
    }

    /**
     * Container's getter for PserRem1FkLink1.
     * @return PserRem1FkLink1
     */
    public ViewLinkImpl getPserRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("PserRem1FkLink1");
    }

    /**
     * Container's getter for PubRem1FkLink1.
     * @return PubRem1FkLink1
     */
    public ViewLinkImpl getPubRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("PubRem1FkLink1");
    }

    /**
     * Container's getter for ReemRem1FkLink1.
     * @return ReemRem1FkLink1
     */
    public ViewLinkImpl getReemRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("ReemRem1FkLink1");
    }

    /**
     * Container's getter for RereRem1FkLink1.
     * @return RereRem1FkLink1
     */
    public ViewLinkImpl getRereRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("RereRem1FkLink1");
    }

    /**
     * Container's getter for SitverRem1FkLink1.
     * @return SitverRem1FkLink1
     */
    public ViewLinkImpl getSitverRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("SitverRem1FkLink1");
    }

    /**
     * Container's getter for RemcaRem1FkLink1.
     * @return RemcaRem1FkLink1
     */
    public ViewLinkImpl getRemcaRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("RemcaRem1FkLink1");
    }

    /**
     * Container's getter for RemprefRem1FkLink1.
     * @return RemprefRem1FkLink1
     */
    public ViewLinkImpl getRemprefRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("RemprefRem1FkLink1");
    }

    /**
     * Container's getter for MunicipioEntidadeLink1.
     * @return MunicipioEntidadeLink1
     */
    public ViewLinkImpl getMunicipioEntidadeLink1() {
        return (ViewLinkImpl)findViewLink("MunicipioEntidadeLink1");
    }

    /**
     * Container's getter for RemessaEntidadeLink1.
     * @return RemessaEntidadeLink1
     */
    public ViewLinkImpl getRemessaEntidadeLink1() {
        return (ViewLinkImpl)findViewLink("RemessaEntidadeLink1");
    }

    /**
     * Container's getter for RemessasDaEntidade.
     * @return RemessasDaEntidade
     */
    public RemessasViewImpl getRemessasDaEntidade() {
        return (RemessasViewImpl)findViewObject("RemessasDaEntidade");
    }

    /**
     * Container's getter for CnaeAtividadeEconomicaView.
     * @return CnaeAtividadeEconomicaView
     */
    public CnaeAtividadeEconomicaViewImpl getCnaeAtividadeEconomicaView() {
        return (CnaeAtividadeEconomicaViewImpl)findViewObject("CnaeAtividadeEconomicaView");
    }

    /**
     * Container's getter for HistoricoVerificacaoDaRemessa.
     * @return HistoricoVerificacaoDaRemessa
     */
    public HistoricoVerificacaoViewImpl getHistoricoVerificacaoDaRemessa() {
        return (HistoricoVerificacaoViewImpl)findViewObject("HistoricoVerificacaoDaRemessa");
    }

    /**
     * Container's getter for PrestadoraServicoRemessa.
     * @return PrestadoraServicoRemessa
     */
    public PrestadoraServicoViewImpl getPrestadoraServicoRemessa() {
        return (PrestadoraServicoViewImpl)findViewObject("PrestadoraServicoRemessa");
    }

    /**
     * Container's getter for PublicacoesDaRemessa.
     * @return PublicacoesDaRemessa
     */
    public PublicacoesViewImpl getPublicacoesDaRemessa() {
        return (PublicacoesViewImpl)findViewObject("PublicacoesDaRemessa");
    }

    /**
     * Container's getter for DadosRemessaEmpresa.
     * @return DadosRemessaEmpresa
     */
    public RemessasEmpresasViewImpl getDadosRemessaEmpresa() {
        return (RemessasEmpresasViewImpl)findViewObject("DadosRemessaEmpresa");
    }

    /**
     * Container's getter for RespostasRemessa.
     * @return RespostasRemessa
     */
    public RespostasRemessasViewImpl getRespostasRemessa() {
        return (RespostasRemessasViewImpl)findViewObject("RespostasRemessa");
    }

    /**
     * Container's getter for SituacaoVerificacao.
     * @return SituacaoVerificacao
     */
    public SituacaoVerificacaoViewImpl getSituacaoVerificacao() {
        return (SituacaoVerificacaoViewImpl)findViewObject("SituacaoVerificacao");
    }

    /**
     * Container's getter for DadosRemessaCamara.
     * @return DadosRemessaCamara
     */
    public RemessasCamarasViewImpl getDadosRemessaCamara() {
        return (RemessasCamarasViewImpl)findViewObject("DadosRemessaCamara");
    }

    /**
     * Container's getter for DadosRemessaPrefeitura.
     * @return DadosRemessaPrefeitura
     */
    public RemessasPrefeiturasViewImpl getDadosRemessaPrefeitura() {
        return (RemessasPrefeiturasViewImpl)findViewObject("DadosRemessaPrefeitura");
    }

    /**
     * Container's getter for TodosMunicipiosView.
     * @return TodosMunicipiosView
     */
    public MunicipioViewImpl getTodosMunicipiosView() {
        return (MunicipioViewImpl)findViewObject("TodosMunicipiosView");
    }

    /**
     * Container's getter for MunicipioDaEntidade.
     * @return MunicipioDaEntidade
     */
    public MunicipioViewImpl getMunicipioDaEntidade() {
        return (MunicipioViewImpl)findViewObject("MunicipioDaEntidade");
    }

    /**
     * Container's getter for EntidadeDaRemessa.
     * @return EntidadeDaRemessa
     */
    public EntidadesViewImpl getEntidadeDaRemessa() {
        return (EntidadesViewImpl)findViewObject("EntidadeDaRemessa");
    }

    /**
     * Container's getter for TodasEntidadesView.
     * @return TodasEntidadesView
     */
    public EntidadesViewImpl getTodasEntidadesView() {
        return (EntidadesViewImpl)findViewObject("TodasEntidadesView");
    }

    /**
     * Container's getter for TabelaDePublicacoesDaRemessaView.
     * @return TabelaDePublicacoesDaRemessaView
     */
    public ViewObjectImpl getTabelaDePublicacoesDaRemessaView() {
        return (ViewObjectImpl)findViewObject("TabelaDePublicacoesDaRemessaView");
    }

    /**
     * Container's getter for TabelaDePublicacoesTodasView.
     * @return TabelaDePublicacoesTodasView
     */
    public ViewObjectImpl getTabelaDePublicacoesTodasView() {
        return (ViewObjectImpl)findViewObject("TabelaDePublicacoesTodasView");
    }

    /**
     * Container's getter for TabPubRem1ViewLink1.
     * @return TabPubRem1ViewLink1
     */
    public ViewLinkImpl getTabPubRem1ViewLink1() {
        return (ViewLinkImpl)findViewLink("TabPubRem1ViewLink1");
    }

    /**
     * Container's getter for TabelaDePublicacoesDescricaoDaRemessaView.
     * @return TabelaDePublicacoesDescricaoDaRemessaView
     */
    public ViewObjectImpl getTabelaDePublicacoesDescricaoDaRemessaView() {
        return (ViewObjectImpl)findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
    }

    /**
     * Container's getter for TabelaDePublicacoesDescricaoTodasView.
     * @return TabelaDePublicacoesDescricaoTodasView
     */
    public ViewObjectImpl getTabelaDePublicacoesDescricaoTodasView() {
        return (ViewObjectImpl)findViewObject("TabelaDePublicacoesDescricaoTodasView");
    }

    /**
     * Container's getter for TabPubDescRem1ViewLink1.
     * @return TabPubDescRem1ViewLink1
     */
    public ViewLinkImpl getTabPubDescRem1ViewLink1() {
        return (ViewLinkImpl)findViewLink("TabPubDescRem1ViewLink1");
    }

    /**
     * Container's getter for SubsidioVereadoresDaRemessaView.
     * @return SubsidioVereadoresDaRemessaView
     */
    public ViewObjectImpl getSubsidioVereadoresDaRemessaView() {
        return (ViewObjectImpl)findViewObject("SubsidioVereadoresDaRemessaView");
    }

    /**
     * Container's getter for SubsidioVereadoresTodosView.
     * @return SubsidioVereadoresTodosView
     */
    public ViewObjectImpl getSubsidioVereadoresTodosView() {
        return (ViewObjectImpl)findViewObject("SubsidioVereadoresTodosView");
    }

    /**
     * Container's getter for SubVerRemViewLink1.
     * @return SubVerRemViewLink1
     */
    public ViewLinkImpl getSubVerRemViewLink1() {
        return (ViewLinkImpl)findViewLink("SubVerRemViewLink1");
    }

    /**
     * Container's getter for ContasVerificacaoDaRemessaView.
     * @return ContasVerificacaoDaRemessaView
     */
    public ViewObjectImpl getContasVerificacaoDaRemessaView() {
        return (ViewObjectImpl)findViewObject("ContasVerificacaoDaRemessaView");
    }

    /**
     * Container's getter for CtaVerRemViewLink1.
     * @return CtaVerRemViewLink1
     */
    public ViewLinkImpl getCtaVerRemViewLink1() {
        return (ViewLinkImpl)findViewLink("CtaVerRemViewLink1");
    }

    /**
     * Container's getter for PerguntasView.
     * @return PerguntasView
     */
    public PerguntasViewImpl getPerguntasView() {
        return (PerguntasViewImpl)findViewObject("PerguntasView");
    }

    /**
     * Container's getter for EntIndiretasView.
     * @return EntIndiretasView
     */
    public EntIndiretasViewImpl getEntIndiretasView() {
        return (EntIndiretasViewImpl)findViewObject("EntIndiretasView");
    }

    /**
     * Container's getter for EntIndiretasRemessaFkLink1.
     * @return EntIndiretasRemessaFkLink1
     */
    public ViewLinkImpl getEntIndiretasRemessaFkLink1() {
        return (ViewLinkImpl)findViewLink("EntIndiretasRemessaFkLink1");
    }

    /**
     * Container's getter for JustificativasDaRemessa.
     * @return JustificativasDaRemessa
     */
    public JustificativasViewImpl getJustificativasDaRemessa() {
        return (JustificativasViewImpl)findViewObject("JustificativasDaRemessa");
    }

    /**
     * Container's getter for ConsorciosView.
     * @return ConsorciosView
     */
    public ConsorciosViewImpl getConsorciosView() {
        return (ConsorciosViewImpl)findViewObject("ConsorciosView");
    }

    /**
     * Container's getter for JustRem1FkLink1.
     * @return JustRem1FkLink1
     */
    public ViewLinkImpl getJustRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("JustRem1FkLink1");
    }

	@Override
    public void inserePublicacoesRemessa(Remessa remessa, java.sql.Date dtPublicacao, String tpPeriodo, Integer periodo,
			String tipoPublicacao, String descricao) {
		// Convenience overload that commits after the change.
		this.inserePublicacoesRemessa(remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, true);
	}

	@Override
    public void inserePublicacoesRemessa(Remessa remessa, java.sql.Date dtPublicacao, String tpPeriodo, Integer periodo,
			String tipoPublicacao, String descricao, boolean commit) {
		// Derives poder from the remessa's tipo de setor through getTipoPoder, so
		// remessa.getTipoSetor() must not be null.
		this.inserePublicacoesRemessa(remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao,
				getTipoPoder(remessa), commit);
	}

	@Override
    public void inserePublicacoesRemessa(Remessa remessa, java.sql.Date dtPublicacao, String tpPeriodo, Integer periodo,
			String tipoPublicacao, String descricao, String poder) {
		this.inserePublicacoesRemessa(remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, poder, true);
	}

	@Override
    public void inserePublicacoesRemessa(Remessa remessa, java.sql.Date dtPublicacao, String tpPeriodo, Integer periodo,
			String tipoPublicacao, String descricao, String poder, boolean commit) {
		// Builds the filter in the Derby dialect by default.
		this.inserePublicacoesRemessa(remessa, dtPublicacao, tpPeriodo, periodo, tipoPublicacao, descricao, poder,
				TipoBancoDados.DERBY_DB, commit);
	}

	/**
	 * Inserts, updates or deletes the publicação that matches periodo, tipo de período, tipo de
	 * publicação and poder. No match inserts a new row. A match with a null date deletes that row.
	 * Otherwise the date is replaced, and the description too when it is not blank. Example: one
	 * match plus dtPublicacao null removes the row, and with commit true the removal is committed.
	 */
	@Override
    public void inserePublicacoesRemessa(Remessa remessa, java.sql.Date dtPublicacao, String tpPeriodo, Integer periodo,
			String tipoPublicacao, String descricao, String poder, TipoBancoDados tipoBD, boolean commit) {
		try {
			ClausulaWhere whereBuilder = new ClausulaWhere(tipoBD);
			whereBuilder.addCondicaoNumerica("PERIODO", periodo);
			whereBuilder.addCondicaoString("TP_PERIODO", tpPeriodo);
			whereBuilder.addCondicaoString("TP_PUBLICACAO", tipoPublicacao);
			whereBuilder.addCondicaoString("PODER", poder);

			ViewObject vo = findViewObject("PublicacoesDaRemessa");
			Row row = null;
			// Clears cached rows and any bind parameters left by other methods on this shared
			// view, so the query runs only with the literal where clause built above.
			vo.clearCache();
			vo.setWhereClause(whereBuilder.toString());
			vo.setWhereClauseParams(null);
			vo.executeQuery();
			// Row count is checked after first(). With more than one match, only the current
			// (first) row is changed.
			vo.first();
			if ((vo.getRowCount()) == 0) {
			    row =  vo.createRow();
	                    row.setAttribute("CdRemessa", remessa.getCdRemessa());
	                    row.setAttribute("CdEntidade", remessa.getCdEntidade());
	                    row.setAttribute("DtPublicacao", dtPublicacao);
	                    row.setAttribute("Periodo", periodo);
	                    row.setAttribute("TpPeriodo", tpPeriodo);
	                    row.setAttribute("TpPublicacao", tipoPublicacao);
	                    row.setAttribute("Descricao", descricao);
	                    row.setAttribute("Poder", poder);
	                    vo.insertRow(row);
	                }
			else {
			    row = vo.getCurrentRow();
			    if( dtPublicacao == null ){ 
    			        row.remove();
			    }
			    else {
            		    row.setAttribute("DtPublicacao", dtPublicacao);
			        
	                    // A blank description leaves the stored text as it is. descricao must not
	                    // be null, or trim() throws and the generic handler rolls back and reports
	                    // a PersistenciaException.
	                    if (!"".equals(descricao.trim())) {
	                        int limite = 500;
	                        // Length check: 501 characters throws ValidacaoException, while
	                        // exactly 500 is accepted.
	                        if (descricao.length() > limite) {
	                            throw new ValidacaoException("Campo não pode ter tamanho maior que " + limite + " caracteres", "");
	                        }              
	                        row.setAttribute("Descricao", descricao);
	                    }
			    }
			}
			if (commit) {			
				this.getTransaction().commit();
			}
		} catch (ValidacaoException e) {
		    // ValidacaoException skips the rollback and is rethrown as is. Attributes already set
		    // on the row, such as DtPublicacao, stay pending in the transaction.
		    throw e;
		} catch (Exception e) {
			// Any other failure discards every pending change of the module transaction, not only
			// this method's, before wrapping the cause.
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir publicações da remessa" }, e);
		}
	}


	/**
	 * Deletes every row of PublicacoesDaRemessa that the given filter selects, committing only
	 * when asked.
	 */
	@Override
    public void removePublicacoesRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
		try {
			ViewObject vo = findViewObject("PublicacoesDaRemessa");
			vo.clearCache();
			// With a null whereClause the shared view keeps whatever where clause it last had,
			// because nothing resets it here.
			if (whereClause != null) {
				vo.setWhereClause(whereClause.toString());
			}
			vo.executeQuery();
			// first() then previous() leaves the cursor before the first row, so the hasNext/next
			// loop visits every row starting with the first one.
			vo.first();
			vo.previous();
			while (vo.hasNext()) {
				// Each row is removed as soon as next() returns it, and iteration continues over
				// the rows that remain.
				vo.next().remove();
			}
			if (commit) {
				this.getTransaction().commit();
			}
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir publicações da remessa" }, e);
		}
	}
	/**
	 * Same filter-and-delete loop as removePublicacoesRemessa, applied to ConsorciosView, and it
	 * reports failures with the same message text.
	 */
	@Override
    public void removeConsorcios(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
		try {
			ViewObject vo = findViewObject("ConsorciosView");
			vo.clearCache();
			if (whereClause != null) {
				vo.setWhereClause(whereClause.toString());
			}
			vo.executeQuery();
			vo.first();
			vo.previous();
			while (vo.hasNext()) {
				vo.next().remove();
			}
			if (commit) {
				this.getTransaction().commit();
			}
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir publicações da remessa" }, e);
		}
	}

	/**
	 * Commits pending work first, so a later rollback only discards the changes made here. It then
	 * keeps the first numLinhasAManter publicações of type 'T'. Each later row is blanked rather
	 * than deleted: Descricao becomes a single space and DtPublicacao becomes null. Example: with
	 * numLinhasAManter 2 and five rows, rows 3, 4 and 5 are blanked and rows 1 and 2 stay.
	 */
	public void removeEnderecosTransparenciaGF(Remessa remessa, int numLinhasAManter) {
		try {
			this.getTransaction().commit();
			ViewObject vo = findViewObject("PublicacoesDaRemessa");

			// Clears bind parameters left on this shared view, since the literal filter below has
			// no placeholders.
			vo.setWhereClauseParams(null);
			vo.setWhereClause("TP_PUBLICACAO = 'T'");

			vo.executeQuery();

			vo.first();
			vo.previous();
			// count is 1-based, so blanking starts at row numLinhasAManter + 1. With
			// numLinhasAManter 0, every row is blanked.
			int count = 1;
			while (vo.hasNext()) {
				Row row2 = vo.next();
				log.debug("removeEnderecosTransparenciaGF: row["+count+"/"+numLinhasAManter+"]: "+row2.getAttribute("DtPublicacao")+"/"+row2.getAttribute("Descricao"));
				if (count > numLinhasAManter) {
					log.debug("removendo Row ["+count+"/"+numLinhasAManter+"]: "+row2.getAttribute("DtPublicacao")+"/"+row2.getAttribute("Descricao"));
					row2.setAttribute("Descricao", " ");
					row2.setAttribute("DtPublicacao", null);
				}
				count++;
			}
			this.getTransaction().commit();
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir publicações da remessa" }, e);
		}
	}

	/**
	 * Same filter-and-delete loop on AdministradoresView. It commits only when asked, and any
	 * failure rolls back and becomes a PersistenciaException.
	 */
	@Override
   public void removeAdministradoresRemessa(Remessa remessa, ClausulaWhere whereClause, boolean commit) {
       try {
           ViewObject vo = findViewObject("AdministradoresView");
           vo.clearCache();
           if (whereClause != null) {
               vo.setWhereClause(whereClause.toString());
           }
           vo.executeQuery();
           vo.first();
           vo.previous();
           while (vo.hasNext()) {
               vo.next().remove();
           }
           if (commit) {
               this.getTransaction().commit();
           }
       } catch (Exception e) {
           this.getTransaction().rollback();
           throw new PersistenciaException("10029",
                   new Object[] { "Erro ao inserir administradores da remessa" }, e);
       }
   }

	
	/**
	 * Maps tipo de setor to poder: 'P' gives 'E', 'C' gives 'L', and anything else gives an empty
	 * string. tipoSetor must be non-null because equals is called on it.
	 */
	private String getTipoPoder(Remessa remessa) {
		String retorno = "";
		String tipoSetor = remessa.getTipoSetor();
		if (tipoSetor.equals("P")) {
			retorno = "E";
		} else if (tipoSetor.equals("C")) {
			retorno = "L";
		}
		return retorno;
	}
	
	
	@Override
    public void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto) {
		this.insereRespostaRemessa(remessa, cdPergunta, resposta, texto, true);
	}

	/**
	 * Inserts or updates one resposta keyed by pergunta, entidade and remessa. It works through a
	 * temporary view on the RespostasRemessa definition, so the shared RespostasRemessa view keeps
	 * its own rows and filter.
	 */
	@Override
    public void insereRespostaRemessa(Remessa remessa, String cdPergunta, String resposta, String texto, boolean commit) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ControleRespostasRemessa", this.getRespostasRemessa().getDefFullName());
		
			// cdPergunta must parse as an int. Otherwise NumberFormatException reaches the generic
			// handler and becomes a PersistenciaException after rollback.
			Key k = RespostasRemessasImpl.createPrimaryKey(Integer.parseInt(cdPergunta), remessa.getCdEntidade(), remessa.getCdRemessa());
			Row rowf = vo.getRow(k);

			if (rowf != null) {
				rowf.setAttribute("Resposta", resposta);
				rowf.setAttribute("Texto", texto);
			} else {
			    Row row = vo.createRow();
				row.setAttribute("CdRemessa", remessa.getCdRemessa());
				row.setAttribute("CdEntidade", remessa.getCdEntidade());
				row.setAttribute("CdPergunta", cdPergunta);
				row.setAttribute("Resposta", resposta);
				row.setAttribute("Texto", texto);
				vo.insertRow(row);
			}
			if (commit) {
				this.getTransaction().commit();
			}
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir Respostas da Remessa" }, e);
		} finally {
			// The temporary view is removed on every path that created it, so the name
			// ControleRespostasRemessa is free for the next call to create again.
			vo.remove();
		}
	}

	/**
	 * Deletes the resposta for the pergunta when it exists, and commits even when nothing was
	 * found.
	 */
	@Override
    public void removeRespostaRemessa(Remessa remessa, String cdPergunta) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ControleRespostasRemessa", this.getRespostasRemessa().getDefFullName());
		
			Key k = RespostasRemessasImpl.createPrimaryKey(Integer.parseInt(cdPergunta), remessa.getCdEntidade(), remessa.getCdRemessa());
			Row rowf = vo.getRow(k);
			if (rowf != null) {
				rowf.remove();
			}
			this.getTransaction().commit();
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir Respostas da Remessa" }, e);
		} finally {
			vo.remove();
		}
	}

	/**
	 * Fills in the text of an existing justificativa and marks it JUSTIFICATIVA_PREENCHIDA, using
	 * the key made of entidade, remessa, tipo code and cdPlanilha; the row must already exist.
	 */
	@Override
    public void atualizaJustificativaRemessa(Remessa remessa, TipoJustificativa tipoJustificativa, Integer cdPlanilha,
			String textoJustificativa) {
		try {
			ViewObject vo = getJustificativasDaRemessa();
			Key k = JustificativasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(),
					tipoJustificativa.getCodigo(), cdPlanilha);
			Row rowf = vo.getRow(k);

			if (rowf != null) {
				rowf.setAttribute("Texto", textoJustificativa);
				rowf.setAttribute("Situacao", TipoJustificativa.JUSTIFICATIVA_PREENCHIDA);
			} else {
				// This IllegalStateException is caught by the handler below, so callers see a
				// PersistenciaException after rollback, not the IllegalStateException itself.
				throw new IllegalStateException(
						"A utilização desse método só é permitida "
								+ "se já existir uma linha com dados não preenchidos para esta justificativa.");
			}

			this.getTransaction().commit();

		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir Justificativas da Remessa" }, e);
		}
	}

	/**
	 * Looks up the sheet name in DescricaoJustificativa by the key made of tipo code and
	 * cdPlanilha, then delegates to the five-argument insereJustificativasRemessa with a null
	 * CNPJ.
	 */
	@Override
    public void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha, Remessa remessa) {
		ViewObject voDescricoes = getDescricaoJustificativa();
		Key chave = new Key(new Object[] { tipoJustificativa.getCodigo(), cdPlanilha });
	    Row linha = voDescricoes.getRow(chave);
	    String nomePlanilha = null;
	    
	    try {
		    // A missing description raises IllegalArgumentException straight to the caller,
		    // without wrapping or rollback.
		    if (linha == null) {
		    	throw new IllegalArgumentException("Justificativa não encontra-se na tabela DESCRICAO_JUSTIFICATIVA. "
		    			+ "TIPO_PLANILHA = ["+tipoJustificativa+"] CD_PLANILHA = [" + cdPlanilha +"]");
		    }
		    
			nomePlanilha = (String)linha.getAttribute("NomePlanilha");
		       
			insereJustificativasRemessa(tipoJustificativa, cdPlanilha, nomePlanilha, null, remessa);	    	
	    }
	    finally {
	    	if (voDescricoes != null) {
	    		// closeRowSet frees the rows fetched for the lookup; the shared view itself stays
	    		// registered in the module.
	    		voDescricoes.closeRowSet();
	    	}
	    }
	}

	/**
	 * Inserts the justificativa only when JustificativasView has no row of that tipo and
	 * cdPlanilha. The filter does not include remessa or entidade, and it stays set on the shared
	 * view afterwards.
	 */
	@Override
	public void insereJustificativasRemessaCondicional(TipoJustificativa tipoJustificativa, Integer cdPlanilha, Remessa remessa) {
		ViewObject vo = this.findViewObject("JustificativasView");
		try {
			vo.setWhereClause("TIPO_PLANILHA = ? AND CD_PLANILHA = ?");
			vo.setWhereClauseParam(0, tipoJustificativa.getCodigo());
			vo.setWhereClauseParam(1, cdPlanilha);
			vo.executeQuery();
			
			int rowCount = vo.getRowCount();
			if (rowCount == 0) {
				this.insereJustificativasRemessa(tipoJustificativa, cdPlanilha, remessa);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro durante a adição condicional de Justificativas da Remessa" }, e);
		}
	}

	/**
	 * Deletes every row of the tipo in JustificativasView, commits, and only then drops the tipo
	 * code from the remessa. If the commit fails, the in-memory remessa is left unchanged.
	 */
	@Override
	public void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipo) {

		ViewObject vo = this.findViewObject("JustificativasView");

		try {

			// Clears old bind values before installing a filter with a single placeholder.
			vo.setWhereClauseParams(null);
			vo.setWhereClause("TIPO_PLANILHA = ?");
			vo.setWhereClauseParam(0, tipo.getCodigo());

			vo.executeQuery();

			vo.first();
			vo.previous();
			while (vo.hasNext()) {
				Row rowf = vo.next();
				if (rowf != null) {
					rowf.remove();
				}
			}

			this.getTransaction().commit();

			remessa.removeCodigoJustificativa(tipo);

		} catch (Exception e) {
			e.printStackTrace();
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao remover Justificativas da Remessa" }, e);
		}

	}
	
	/**
	 * Like removeJustificativasRemessa, but also filtered by the remessa's codes. The finally
	 * block clears the filter and parameters and closes the row set, so later users of the shared
	 * JustificativasView do not inherit them.
	 */
	public void removeJustificativas(Remessa remessa, TipoJustificativa tipo) {

		ViewObject vo = this.findViewObject("JustificativasView");

		try {

			vo.setWhereClause("TIPO_PLANILHA = ? and CD_REMESSA = ? and CD_ENTIDADE = ?");
			vo.setWhereClauseParam(0, tipo.getCodigo());
			vo.setWhereClauseParam(1, remessa.getCdRemessa());
			vo.setWhereClauseParam(2, remessa.getCdEntidade());

			vo.executeQuery();

			while (vo.hasNext()) {
				Row rowf = vo.next();
				if (rowf != null) {
					rowf.remove();
				}
			}

			this.getTransaction().commit();

			remessa.removeCodigoJustificativa(tipo);

		} catch (Exception e) {
			e.printStackTrace();
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao remover Justificativas da Remessa" }, e);
		}
		finally {
			if (vo != null) {
				// liberação de recursos
				vo.setWhereClause(null);
				vo.setWhereClauseParams(null);
				vo.closeRowSet();
			}
		}
	}

	/**
	 * Deletes the justificativas of one tipo and cdPlanilha, then removes the tipo code from the
	 * remessa even if other planilhas of that tipo remain.
	 */
	@Override
   public void removeJustificativasRemessa(Remessa remessa, TipoJustificativa tipo,
           Integer cdPlanilha) {

       ViewObject vo = this.findViewObject("JustificativasView");

       try {
           vo.setWhereClause("TIPO_PLANILHA = ? AND CD_PLANILHA = ?");
           vo.setWhereClauseParam(0, tipo.getCodigo());
           vo.setWhereClauseParam(1, cdPlanilha);
           vo.executeQuery();
           
           vo.first();
           vo.previous();
           while (vo.hasNext()) {
               Row rowf = vo.next();
               if (rowf != null) {
                   rowf.remove();
               }
           }

           this.getTransaction().commit();

           remessa.removeCodigoJustificativa(tipo);

       } catch (Exception e) {
           e.printStackTrace();
           this.getTransaction().rollback();
           throw new PersistenciaException("10029",
                   new Object[] { "Erro ao remover Justificativas da Remessa" }, e);
       }
   }

    /**
     * Rebuilds the validation justificativas. It removes the remessa's JUSTIFICA_REGRAS_VALIDACAO
     * rows, finds the latest verification number, and creates one justificativa for each error of
     * TIPO_ERRO 'J' in that verification, numbering cdPlanilha from 1.
     */
    @Override
   public void criaJustificativasDeValidacao(Remessa remessa) {
        ViewObject vo = null;
        
        // Default used when historico_verificacao has no row for the remessa.
        BigDecimal cdVerificacao = new BigDecimal(1);
        int cdPlanilha = 1;
        
        removeJustificativas(remessa, TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO);
        
        // busca a verificação mais recente da remessa
        vo = this.createViewObjectFromQueryStmt("MaxCdVerificacao", "Select max(cd_verificacao) from historico_verificacao where cd_remessa = ? and cd_entidade = ?");
    	vo.setWhereClauseParam(0, remessa.getCdRemessa() );
    	vo.setWhereClauseParam(1, remessa.getCdEntidade() );
        
        vo.executeQuery();
        
        if (vo.hasNext()) {
            Row r = vo.next();
            // MAX over no matching rows yields one row holding null, which the ternary maps to 1.
            cdVerificacao = (BigDecimal) (r.getAttribute(0) == null ? new BigDecimal(1): r.getAttribute(0));
        }
        
        // The query view is removed before the variable is reused, which frees the name
        // MaxCdVerificacao for the next call.
        vo.remove();
        
        ClausulaWhere whereBuilder = new ClausulaWhere(TipoBancoDados.DERBY_DB);
        whereBuilder.addCondicaoNumerica("CD_REMESSA", remessa.getCdRemessa());
        whereBuilder.addCondicaoNumerica("CD_ENTIDADE", remessa.getCdEntidade());
        whereBuilder.addCondicaoString("TIPO_ERRO", "J");
		whereBuilder.addCondicaoNumerica("CD_VERIFICACAO", cdVerificacao);
		// The filter stays set on the shared HistoricoVerificacaoDaRemessa view after this method
		// returns.
		vo = this.findViewObject("HistoricoVerificacaoDaRemessa");
		vo.setWhereClause(whereBuilder.toString());
		vo.executeQuery();      
        while (vo.hasNext()) {
            Row row = vo.next();
            StringBuffer desc = new StringBuffer();
            // Each name is 'CdErro - Descricao', cut to at most 500 characters. Example: two
            // errors E1 and E2 become planilhas 1 and 2, and each is committed by its own insert
            // call.
            desc.append(row.getAttribute("CdErro")).append(" - ").append(row.getAttribute("Descricao"));
            String nome = desc.toString();
            if (nome.length() > 500) {
            	nome = nome.substring(0,500);
            }
            insereJustificativasRemessa(TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO, cdPlanilha++, StringUtils.abbreviate(nome, 500), null, remessa);
        }
    }
	
	
	/**
	 * Inserts a justificativa marked not filled, with null text. If a row with the same key
	 * already exists and its stored CNPJ equals cnpj, that row's fields are refreshed instead. A
	 * stored null CNPJ or a different CNPJ does not count as a match and takes the insert branch.
	 * Commits, then records the tipo in the remessa.
	 */
	@Override
   public void insereJustificativasRemessa(TipoJustificativa tipoJustificativa, Integer cdPlanilha,
			String nomePlanilha, String cnpj, Remessa remessa) {
		boolean nova = false;
		
		try {
			ViewObject vo = this.findViewObject("JustificativasDaRemessa");
			Key k = JustificativasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(),
					tipoJustificativa.getCodigo(), cdPlanilha);
			Row rowf = vo.getRow(k);

			if (rowf != null) {
				String cnpjAux = (String) rowf.getAttribute("CnpjEntIndireta");
				if (cnpjAux != null && cnpjAux.equals(cnpj)) {
					rowf.setAttribute("CdRemessa", remessa.getCdRemessa());
					rowf.setAttribute("CdEntidade", remessa.getCdEntidade());
					rowf.setAttribute("TipoPlanilha", tipoJustificativa.getCodigo());
					rowf.setAttribute("NomePlanilha", nomePlanilha);
					rowf.setAttribute("CdPlanilha", cdPlanilha);
					rowf.setAttribute("CnpjEntIndireta", cnpj);
				} else {
					nova = true;
				}
			} else {
				nova = true;
			}

			if (nova) {
			    Row row = vo.createRow();
				row.setAttribute("CdRemessa", remessa.getCdRemessa());
				row.setAttribute("CdEntidade", remessa.getCdEntidade());
				row.setAttribute("TipoPlanilha", tipoJustificativa.getCodigo());
				row.setAttribute("NomePlanilha", nomePlanilha);
				row.setAttribute("Situacao", TipoJustificativa.JUSTIFICATIVA_NAO_PREENCHIDA);
				row.setAttribute("CdPlanilha", cdPlanilha);
				row.setAttribute("Texto", null);
				row.setAttribute("CnpjEntIndireta", cnpj);
				vo.insertRow(row);
			}

			this.getTransaction().commit();

			// The remessa is updated only after the commit succeeds.
			remessa.insereCodigoJustificativa(tipoJustificativa);

		} catch (Exception e) {

			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir Justificativas da Remessa" }, e);
		}
	}

    /**
     * Container's getter for MunicipioDaRemessa.
     * @return MunicipioDaRemessa
     */
    public MunicipioViewImpl getMunicipioDaRemessa() {
        return (MunicipioViewImpl)findViewObject("MunicipioDaRemessa");
    }

    /**
     * Container's getter for MunicipioEntidadeLink2.
     * @return MunicipioEntidadeLink2
     */
    public ViewLinkImpl getMunicipioEntidadeLink2() {
        return (ViewLinkImpl)findViewLink("MunicipioEntidadeLink2");
    }

    /**
     * Container's getter for EntIndiretasDaEntidade.
     * @return EntIndiretasDaEntidade
     */
    public EntIndiretasViewImpl getEntIndiretasDaEntidade() {
        return (EntIndiretasViewImpl)findViewObject("EntIndiretasDaEntidade");
    }

    /**
     * Container's getter for EntIndiretasRemessaFkLink2.
     * @return EntIndiretasRemessaFkLink2
     */
    public ViewLinkImpl getEntIndiretasRemessaFkLink2() {
        return (ViewLinkImpl)findViewLink("EntIndiretasRemessaFkLink2");
    }

    /**
     * Container's getter for AdministradoresView.
     * @return AdministradoresView
     */
    public ResponsaveisViewImpl getAdministradoresView() {
        return (ResponsaveisViewImpl)findViewObject("AdministradoresView");
    }

    /**
     * Container's getter for ResRem1FkLink2.
     * @return ResRem1FkLink2
     */
    public ViewLinkImpl getResRem1FkLink2() {
        return (ViewLinkImpl)findViewLink("ResRem1FkLink2");
    }

    /**
     * Container's getter for ResRem1FkLink3.
     * @return ResRem1FkLink3
     */
    public ViewLinkImpl getResRem1FkLink3() {
        return (ViewLinkImpl)findViewLink("ResRem1FkLink3");
    }

	/**
	 * Copies each child entity of tipo A, F or M under the remessa's entidade into
	 * EntIndiretasView through insereEntidadeIndireta. One commit covers the whole batch, so a
	 * JboException rolls back every insert made in it.
	 */
	@Override
	public void insereEntidadesIndiretas(Remessa remessa) {
		// Temporary view on the TodasEntidadesView definition, so the shared view's filter is not
		// touched.
		ViewObject voEntidades = createViewObject("EntIndiretas", getTodasEntidadesView().getDefFullName());
		try {
			voEntidades.setWhereClause("TIPO_SETOR_GOV in ('A','F','M') AND CD_ENTIDADE_PAI = ?");
			voEntidades.setWhereClauseParam(0, remessa.getCdEntidade());
			voEntidades.executeQuery();
			while (voEntidades.hasNext()) {
				Row row = voEntidades.next();
				insereEntidadeIndireta(remessa, row);
			}
			getTransaction().commit();
		}
		catch (JboException e) {
			getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro ao inserir Entidade Indireta" }, e);
		} 
		finally {
			if (voEntidades != null) {
				// The temporary EntIndiretas view is removed, so the next call can create it under
				// the same name.
				voEntidades.remove();
			}
		}		
	}		

	/**
	 * Inserts an indirect entity with status 'P' unless a row for the same remessa, entidade and
	 * CNPJ already exists with status P, E or A. The three key lookups run in that order and stop
	 * at the first hit. Does not commit; insereEntidadesIndiretas does.
	 */
	private void insereEntidadeIndireta(Remessa remessa, Row entityRow) throws JboException {
		
		if (entityRow != null) {
		
					Integer cdEntidade = (Integer) entityRow.getAttribute("CdEntidade");
					String cnpj = (String) entityRow.getAttribute("Cnpj"); 
					String nome = (String) entityRow.getAttribute("Nome");
					Integer rpps = (Integer) entityRow.getAttribute ("Rpps");
					String tipoSetor = (String) entityRow.getAttribute ("TipoSetorGov");
					String status = "P";
					ViewObject vo = this.findViewObject("EntIndiretasView");
					Row row = null; 
					Key k1 = EntIndiretasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), cnpj, status);
					row = vo.getRow(k1);
					
					if (row == null) {
						Key k2 = EntIndiretasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), cnpj, "E");
						Row rowE = vo.getRow(k2);
						if (rowE == null) {
							Key k3 = EntIndiretasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), cnpj, "A");
							Row rowA = vo.getRow(k3);
							if (rowA == null) {
							    row = vo.createRow();
								row.setAttribute("CdRemessa", remessa.getCdRemessa());
								row.setAttribute("CdEntidade",remessa.getCdEntidade());
								row.setAttribute("Cnpj", cnpj);
								row.setAttribute("NomeEntidade", nome);
								row.setAttribute("Rpps", rpps);
								// CodOrgao takes the child's own CD_ENTIDADE here, while the
								// public overload stores cdEntPai in it.
								row.setAttribute("CodOrgao", cdEntidade);
								row.setAttribute("Status", status);
								row.setAttribute("StatusConsolidacao", null);
								row.setAttribute("TipoSetorGov", tipoSetor);
								vo.insertRow(row);
							}
						}
					}
		}
	}

	/**
	 * Inserts when no row exists for the exact key, status included, and commits in either case. A
	 * row with the same CNPJ under another status does not block the insert.
	 */
	@Override
	public void insereEntidadeIndireta(Integer cdEntidade, Integer cdRemessa, String cnpj, String nome, Integer rpps, Integer cdEntPai, String tipoSetor, String status) throws JboException {
		ViewObject vo = this.findViewObject("EntIndiretasView");
		Row row = null; 
		Key k = EntIndiretasImpl.createPrimaryKey(cdEntidade, cdRemessa, cnpj, status);
		row = vo.getRow(k);
		if (row == null) {
		    row = vo.createRow();
			row.setAttribute("CdRemessa", cdRemessa);
			row.setAttribute("CdEntidade", cdEntidade);
			row.setAttribute("Cnpj", cnpj);
			row.setAttribute("NomeEntidade", nome);
			row.setAttribute("Rpps", rpps);
			row.setAttribute("CodOrgao", cdEntPai);
			row.setAttribute("Status", status);
			row.setAttribute("StatusConsolidacao", null);
			row.setAttribute("TipoSetorGov", tipoSetor);
			vo.insertRow(row);
		}
		this.getTransaction().commit();
	}
	
	/**
	 * Updates the row found by a key that includes status, so only an entity already in that
	 * status is changed. No match means no update and no commit. JboException is wrapped without a
	 * rollback.
	 */
	@Override
	public void atualizaEntidadeIndireta(Remessa remessa, String cnpj, String nome, String tipoSetor, Integer rpps, String status) throws PersistenciaException {
		try {
			ViewObject vo = this.findViewObject("EntIndiretasView");
			Key k = EntIndiretasImpl.createPrimaryKey(remessa.getCdEntidade(), remessa.getCdRemessa(), cnpj, status);
			Row entRow = vo.getRow(k);
			
			if (entRow != null) {
			    entRow.setAttribute("Cnpj", cnpj);
				entRow.setAttribute("NomeEntidade", nome);
				entRow.setAttribute("Rpps", rpps);
				entRow.setAttribute("Status", status);
				entRow.setAttribute("TipoSetorGov", tipoSetor);
				this.getTransaction().commit();
				
			}
		} catch (JboException e) {
			throw new PersistenciaException("10029", new Object[] { "Erro ao atualizar Entidade Indireta" }, e);
		}		
	}

	/**
	 * Inserts or updates a substituição keyed by remessa, entidade, CPF, start date and poder. cpf
	 * must be numeric text because new BigDecimal(cpf) builds the key; a NumberFormatException is
	 * not a JboException, so it reaches the caller unwrapped.
	 */
	@Override
	public void insereSubstituicao(Remessa remessa, String cpf,
			java.sql.Date dtInicio, String cpfSubstituto, java.sql.Date dtFim, String poder) {
		try {
			ViewObject vo = this.findViewObject("SubstituicoesView");
			// caso já exista uma substituição naquela data!
			Key k = SubstituicoesImpl.createPrimaryKey(remessa.getCdRemessa(), remessa.getCdEntidade() ,new BigDecimal(cpf), dtInicio, poder);
			Row rowf = vo.getRow(k);
			if (rowf != null) {
				rowf.setAttribute("DtFim", dtFim);
				rowf.setAttribute("CpfSubstituto", cpfSubstituto);
				rowf.setAttribute("Poder", poder);
			} else {
			    Row row = vo.createRow();
				row.setAttribute("CdRemessa", remessa.getCdRemessa());
				row.setAttribute("CdEntidade",remessa.getCdEntidade());
				row.setAttribute("Cpf", cpf);
				row.setAttribute("DtInicio", dtInicio);
				row.setAttribute("DtFim", dtFim);
				row.setAttribute("CpfSubstituto", cpfSubstituto);
				row.setAttribute("Poder", poder);
				vo.insertRow(row);
			}
			this.getTransaction().commit();

		} catch (JboException e) {
			throw new PersistenciaException("10029", new Object[] { "Erro ao inserir Substituições." }, e);
		}
	}


	/**
	 * Returns true if the same CPF already holds a mandate of this tipo and prefeitura/câmara that
	 * overlaps dtInicio to dtFim. The three OR branches cover a start inside, an end inside, or a
	 * new range that encloses the stored one. BETWEEN is inclusive, so equal boundaries count.
	 * Example: stored 2017-01-01 to 2020-12-31 and new 2020-06-01 to 2024-12-31 overlap through
	 * the first branch.
	 */
	@Override
	public boolean validaMandato(String tipoResponsavel, String idPrefeituraCamara, java.sql.Date dtInicio, java.sql.Date dtFim, String cpf) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ResponsaveisValidaMandato", this.getResponsaveis().getDefFullName());
			if (vo == null)
				return false;
			vo.setWhereClause("TP_RESPONSAVEL = ?" +
							  " AND ID_PREFEITURA_CAMARA = ?"+
							  " AND (? BETWEEN DT_INICIO AND DT_TERMINO" +
							  " OR ? BETWEEN DT_INICIO AND DT_TERMINO" +
							  " OR (? < DT_INICIO AND ? > DT_TERMINO))" +
							  " AND CPF = ?");
			vo.setWhereClauseParam(0, tipoResponsavel);
			vo.setWhereClauseParam(1, idPrefeituraCamara);
			vo.setWhereClauseParam(2, dtInicio);
			vo.setWhereClauseParam(3, dtFim);
			vo.setWhereClauseParam(4, dtInicio);
			vo.setWhereClauseParam(5, dtFim);
			vo.setWhereClauseParam(6, cpf);
			vo.executeQuery();
			vo.next();
			if (vo.getRowCount() <= 0) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (vo != null) {
				// The temporary ResponsaveisValidaMandato view is removed, so the next call can
				// create it under the same name.
				vo.remove();
			}
		}
	}
	
	/**
	 * Same overlap test as validaMandato but with CPF <> ?, so it returns true when someone other
	 * than cpf holds an overlapping mandate.
	 */
	@Override
	public boolean validaMandatoResponsavel(String tipoResponsavel, String idPrefeituraCamara, java.sql.Date dtInicio, java.sql.Date dtFim, String cpf) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ResponsaveisValidaMandato", this.getResponsaveis().getDefFullName());
			if (vo == null)
				return false;
			vo.setWhereClause("TP_RESPONSAVEL = ?" +
							  " AND ID_PREFEITURA_CAMARA = ?"+ 
							  " AND (? BETWEEN DT_INICIO AND DT_TERMINO" +
							  " OR ? BETWEEN DT_INICIO AND DT_TERMINO" +
							  " OR (? < DT_INICIO AND ? > DT_TERMINO))" +
							  " AND CPF <> ?");	
			vo.setWhereClauseParam(0, tipoResponsavel);
			vo.setWhereClauseParam(1, idPrefeituraCamara);
			vo.setWhereClauseParam(2, dtInicio);
			vo.setWhereClauseParam(3, dtFim);
			vo.setWhereClauseParam(4, dtInicio);
			vo.setWhereClauseParam(5, dtFim);
			vo.setWhereClauseParam(6, cpf);		
			vo.executeQuery();
			vo.next();
			if (vo.getRowCount() <= 0) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}	
	
	/**
	 * Returns true when some responsável of this tipo and prefeitura/câmara covers the single day
	 * dia: started on or before it, and ends on or after it or has no end date. Example: a mandate
	 * from 2021-01-01 with DT_TERMINO null covers any dia from that date on.
	 */
	public boolean validaLacunasAdministradoresMandato(String tipoResponsavel, String idPrefeituraCamara, java.sql.Date dtInicio, java.sql.Date dtFim, java.sql.Date dia) {
        ViewObject vo = null;
        try {
            vo = this.createViewObject("validaLacunasAdministradoresMandatoView", this.getResponsaveis().getDefFullName());
            if (vo == null)
                return false;
            vo.setWhereClause("TP_RESPONSAVEL = ?" +
                              " AND ID_PREFEITURA_CAMARA = ?"+ 
                              " AND ? >= DT_INICIO" +
                              " AND (? <= DT_TERMINO" +
                              " OR DT_TERMINO IS NULL)");   
            vo.setWhereClauseParam(0, tipoResponsavel);
            vo.setWhereClauseParam(1, idPrefeituraCamara);
            vo.setWhereClauseParam(2, dia);
            vo.setWhereClauseParam(3, dia);
            vo.executeQuery();
            vo.next();
            if (vo.getRowCount() <= 0) {
                return false;
            } else {
                return true;
            }
        } finally {
            if (vo != null) {
                vo.remove();
            }
        }
    }
	
	/**
	 * Returns true when one stored mandate for this entidade and CPF fully contains dtInicio to
	 * dtFim; a partial overlap gives false. Example: stored 2017-01-01 to 2020-12-31 contains
	 * 2018-03-01 to 2018-12-31.
	 */
	@Override
	public boolean validaPeriodoAdministracao(Integer cdEntidade, String cpf, java.sql.Date dtInicio, java.sql.Date dtFim, String idPrefeituraCamara, String tpResponsavel) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ResponsaveisPeriodo", this.getResponsaveis().getDefFullName());
			if (vo == null)
				return false;
			vo.setWhereClause(" ID_PREFEITURA_CAMARA = ? " +
							  " AND TP_RESPONSAVEL = ? " +
							  " AND DT_INICIO <= ?" +
							  " AND DT_TERMINO >= ?" +
							  " AND CD_ENTIDADE = ?" +
							  " AND CPF = ?");
			vo.setWhereClauseParam(0, idPrefeituraCamara);
			vo.setWhereClauseParam(1, tpResponsavel);
			vo.setWhereClauseParam(2, dtInicio);
			vo.setWhereClauseParam(3, dtFim);
			vo.setWhereClauseParam(4, cdEntidade);
			vo.setWhereClauseParam(5, cpf);
			vo.executeQuery();
			if (vo.getRowCount() > 0) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}
	
	/**
	 * True when a substituição of this poder and CPF starts on exactly dtInicio.
	 */
	@Override
	public boolean validaDataInicioSubstituicao(String cpf, java.sql.Date dtInicio, String poder) {
			ViewObject vo = null;
			try {
				vo = this.createViewObject("SubstitutosValidaData", this.getSubstituicoesView().getDefFullName());
				if (vo == null)
					return false;
				vo.setWhereClause(" ? = DT_INICIO" +
								  " AND PODER = ?" +
								  " AND CPF = ?");
				vo.setWhereClauseParam(0, dtInicio);
				vo.setWhereClauseParam(1, poder);
				vo.setWhereClauseParam(2, cpf);
				vo.executeQuery();
				if (vo.getRowCount() <= 0) {
					return false;
				} else {
					return true;
				}
			} finally {
				if (vo != null) {
					vo.remove();
				}
			}
		}
	/**
	 * Builds 'index;date' pairs for every substituição of the poder, using a 1-based row index and
	 * the start date as dd/MM/yyyy, all joined by ';'. Example: two rows starting 05/03/2020 and
	 * 10/04/2020 give '1;05/03/2020;2;10/04/2020'. No rows give an empty string.
	 */
	public String buscaTodosCpfseDatasInicioSubs(String poder) {
		ViewObject vo = null;
		java.text.SimpleDateFormat sd;
		Row r;
		StringBuffer retorno = new StringBuffer();
		try {
			vo = this.createViewObject("SubstitutosValidaChave", this.getSubstituicoesView().getDefFullName());
			if (vo != null) {
				vo.setWhereClause("PODER = ?");
				vo.setWhereClauseParam(0, poder);
				vo.executeQuery();
				vo.first();
				vo.previous();
				while (vo.hasNext()) {
					r = vo.next();
					sd = new java.text.SimpleDateFormat("dd/MM/yyyy");
					// The separator is added only once text exists, so the result never starts
					// with ';'.
					if (retorno.length() > 1) {
						retorno.append(";");
					}
					// The int addition runs before the string concatenation, so row index 0 prints
					// as 1.
					retorno.append(vo.getCurrentRowIndex()+1 + ";");
					retorno.append(sd.format(r.getAttribute("DtInicio")));
				}
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno.toString();
	}
	/**
	 * True when any substituição of the poder overlaps dtInicio to dtFim. Unlike validaMandato,
	 * the enclosing branch uses <= and >=.
	 */
	@Override
	public boolean validaExiteSubstituicaoPeriodo(java.sql.Date dtInicio, java.sql.Date dtFim, String poder) {
		ViewObject vo = null;
		try {
			vo = this.createViewObject("SubstitutosValidaData", this.getSubstituicoesView().getDefFullName());
			if (vo == null)
				return false;
			vo.setWhereClause(" ( ? BETWEEN DT_INICIO AND DT_FIM" +
					" OR ? BETWEEN DT_INICIO AND DT_FIM" +
					" OR (? <= DT_INICIO AND ? >= DT_FIM) )" +
					" AND PODER = ?");
			vo.setWhereClauseParam(0, dtInicio);
			vo.setWhereClauseParam(1, dtFim);
			vo.setWhereClauseParam(2, dtInicio);
			vo.setWhereClauseParam(3, dtFim);
			vo.setWhereClauseParam(4, poder);
			vo.executeQuery();
			if (vo.getRowCount() <= 0) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}

	@Override
	public boolean validaSubstituicao(String cpf, java.sql.Date dtInicio, java.sql.Date dtFim, String poder) {
		// O cpf e a data de início identificam a substituição
		ViewObject vo = null;
		try {
			// Runs the same overlap query as validaExiteSubstituicaoPeriodo, but skips the row
			// with this cpf and dtInicio, so the substituição being checked does not count against
			// itself. Returns true at the first overlapping row with another CPF or start date.
			vo = this.createViewObject("SubstitutosValidaData", this.getSubstituicoesView().getDefFullName());
			if (vo == null)
				return false;

			vo.setWhereClause(" ( ? BETWEEN DT_INICIO AND DT_FIM" +
							  " OR ? BETWEEN DT_INICIO AND DT_FIM" +
							  " OR (? <= DT_INICIO AND ? >= DT_FIM) )" +
							  " AND PODER = ?");
			vo.setWhereClauseParam(0, dtInicio);
			vo.setWhereClauseParam(1, dtFim);
			vo.setWhereClauseParam(2, dtInicio);
			vo.setWhereClauseParam(3, dtFim);
			vo.setWhereClauseParam(4, poder);

			vo.executeQuery();
			while (vo.next() != null) {
				Row row = vo.getCurrentRow();
				String cpfAdm = row.getAttribute("Cpf").toString();
				Date data = (Date) row.getAttribute("DtInicio");
				// CPF is compared as text through toString(), and the start date with Date.equals,
				// which compares exact millisecond values.
				if (!cpfAdm.equals(cpf) || !data.equals(dtInicio)) {
					return true;
				}
			}
			return false;
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}


	/**
	 * Moves the shared AdministradoresView to its first row as a side effect and returns that
	 * row's Cpf. Returns null when the view is missing or empty.
	 */
	@Override
	public BigDecimal getPrimeiroAdmin() {
		BigDecimal cpf = null;
		ViewObject vo = this.findViewObject("AdministradoresView");
		if (vo != null) {
			vo.first();
		Row r = vo.getCurrentRow();
			if (r != null) {
				
				cpf = (BigDecimal) vo.getCurrentRow().getAttribute("Cpf");
			}
		}
		return cpf;
	}
	
	/**
	 * Same as getPrimeiroAdmin, reading SubstitutosView.
	 */
	@Override
	public BigDecimal getPrimeiroSubs() {
		BigDecimal cpf = null;
		ViewObject vo = this.findViewObject("SubstitutosView");
		if (vo != null) {
			vo.first();
		Row r = vo.getCurrentRow();
			if (r != null) {
				
				cpf = (BigDecimal) vo.getCurrentRow().getAttribute("Cpf");
			}
		}
		return cpf;
	}
	
	@Override
	public BigDecimal getPrimeiroMunicipio() {
		BigDecimal cd = null;
		ViewObject vo = this.findViewObject("TodosMunicipiosView");
		if (vo != null) {
			vo.first();
		Row r = vo.getCurrentRow();
			if (r != null) {				
				cd = (BigDecimal) vo.getCurrentRow().getAttribute("CodigoMunicipio");
			}
		}
		return cd;
	}
    /**
     * Container's getter for SubsidioVereadoresTableView.
     * @return SubsidioVereadoresTableView
     */
	 public SubsidioVereadoresTableViewImpl getSubsidioVereadoresTableView() {
		return (SubsidioVereadoresTableViewImpl)findViewObject("SubsidioVereadoresTableView");
	}

    /**
     * Container's getter for RemSubVerFkLink1.
     * @return RemSubVerFkLink1
     */
    public ViewLinkImpl getRemSubVerFkLink1() {
        return (ViewLinkImpl)findViewLink("RemSubVerFkLink1");
    }

    /**
     * Container's getter for Responsaveis.
     * @return Responsaveis
     */
    public ResponsaveisViewImpl getResponsaveis() {
        return (ResponsaveisViewImpl)findViewObject("Responsaveis");
    }

    /**
     * Container's getter for ResRem1FkLink1.
     * @return ResRem1FkLink1
     */
    public ViewLinkImpl getResRem1FkLink1() {
        return (ViewLinkImpl)findViewLink("ResRem1FkLink1");
    }

    /**
     * Container's getter for MunicipioView1.
     * @return MunicipioView1
     */
    public MunicipioViewImpl getMunicipioView1() {
        return (MunicipioViewImpl)findViewObject("MunicipioView1");
    }

    /**
     * Container's getter for RespMunLink1.
     * @return RespMunLink1
     */
    public ViewLinkImpl getRespMunLink1() {
        return (ViewLinkImpl)findViewLink("RespMunLink1");
    }

	@Override
	public void limpaRemessa() {
		this.limpaRemessa(true);
	}

	/**
	 * Optionally rolls back pending changes, then deletes every substituição and every remessa
	 * with raw SQL. It commits after each delete and requeries, so the views show the emptied
	 * tables. Caught exceptions are only logged and printed.
	 */
	@Override
	public void limpaRemessa(boolean rollback) {
		try {
			if (rollback) {
				this.getTransaction().rollback();
			}
			ViewObject voSubstituicoes = this.findViewObject("SubstituicoesView");
			if (voSubstituicoes != null) {
				this.getTransaction().executeCommand("Delete from substituicoes");
				this.getTransaction().commit();
				voSubstituicoes.clearCache();
				voSubstituicoes.executeQuery();
			}
			ViewObject voRemessa = this.findViewObject("RemessasDaEntidade");
			if (voRemessa != null) {
				this.getTransaction().executeCommand("Delete from remessas");
				this.getTransaction().commit();
				voRemessa.clearCache();
				voRemessa.executeQuery();
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the remessa row by its key of entidade and remessa. The int codes become BigDecimal
	 * through their decimal text, e.g. 42 becomes new BigDecimal("42"). A missing row is only
	 * logged as a warning.
	 */
	@Override
	public void deletaRemessa(Remessa remessa) {
		if (remessa == null) {
			throw new IllegalArgumentException("Remessa não pode ser nula");
		}
		Key k = RemessasImpl.createPrimaryKey(new BigDecimal("" + remessa.getCdEntidade()), new BigDecimal("" + remessa.getCdRemessa()));
		ViewObject viewRemessa = findViewObject("RemessasDaEntidade");
		Row row = viewRemessa.getRow(k);
		if (row != null) {
			row.remove();
			getTransaction().commit();
		} else {
			log.warn("Remessa da entidade " + remessa.getCdEntidade() + " não encontrada");
		}
	}

	/**
	 * True when some indirect entity outside status 'E' has STATUS_CONSOLIDACAO 0 or null.
	 */
	@Override
	public boolean existemIndiretasNaoConsolidadas() {
		boolean retorno = false;
		ViewObject vo = null;
		try {
			vo = this.createViewObjectFromQueryStmt("VerificaIndiretas", "Select * from ent_indiretas where (STATUS_CONSOLIDACAO = 0 or status_consolidacao is null) AND STATUS != 'E'");
			vo.executeQuery();
			retorno = (vo.getRowCount() > 0);
			vo.setWhereClause(null);
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
	}

	/**
	 * Inserts or updates monthly subsídio values keyed by remessa, entidade, tipo de subsídio,
	 * tipo de representante and mês. It collects errors per month instead of stopping, and commits
	 * only when no bean failed.
	 */
	@Override
	public void insereSubsidiosVereadores(List<SubsidiosVereadoresBean> subsidios) {
		Map<Integer, String> erros = new HashMap<Integer, String>();
        Calendar cal = new GregorianCalendar();
		// Day 1 keeps the later month change from rolling over: on the 31st, setting the month to
		// April would otherwise land in May.
		cal.set(Calendar.DATE, 1);
		ViewObject vo = this.getSubsidioVereadoresTableView();
		Iterator<SubsidiosVereadoresBean> i = subsidios.iterator();
		while (i.hasNext()) {
			SubsidiosVereadoresBean bean = i.next();
			try {
			    Key k = SubsidioVereadoresImpl.createPrimaryKey(
					bean.getCdRemessa(), bean.getCdEntidade(), bean.getTpSubsidio(),bean.getTpRepresentante(), bean.getMes());
				Row r = vo.getRow(k);

				if (r != null) {
				    r.setAttribute("ValorSubsidio", bean.getVlrSubsidio());
				} else {
				    Row row =  vo.createRow();
	                row.setAttribute("CdRemessa", bean.getCdRemessa());
	                row.setAttribute("CdEntidade", bean.getCdEntidade());
	                row.setAttribute("Mes", bean.getMes());
	                row.setAttribute("TpRepresentante", bean.getTpRepresentante());
	                row.setAttribute("TpSubsidio", bean.getTpSubsidio());
	                row.setAttribute("ValorSubsidio", bean.getVlrSubsidio());
                }
			} catch (Exception e) { 
				// Errors are keyed by month, so two failures in the same month keep only the last
				// message.
				erros.put(bean.getMes().intValue(),e.getMessage());
			}
		}
        if (!erros.isEmpty()) {
            StringBuffer er = new StringBuffer(""); 
            // Months are looked up as 1 to 12, while Calendar.MONTH is 0-based. Example: an error
            // for mes 3 is found at indiceMes 2, Calendar.MONTH becomes 2, and pattern MMMMM
            // prints March's full name in the default locale.
            for(int indiceMes=0; indiceMes<12; indiceMes++){
            	if(null != erros.get(indiceMes+1)){
            		cal.set(Calendar.MONTH, (indiceMes));
            		log.info("month["+(indiceMes)+"]: " +cal.get(Calendar.MONTH)+" // "+new SimpleDateFormat("MMMMM").format(cal.getTime()));
		            er.append("Os valores digitados para o mês " + new SimpleDateFormat("MMMMM").format(cal.getTime()) + " não estão preenchidos adequadamente.\n");
            	}
            }
            // The message lists the failed months in calendar order, one line each. Nothing is
            // committed, and the updates already made stay pending.
            throw new ValidacaoException(er.toString(), "");
        }    	
        this.getTransaction().commit();
    }

    /**
     * Container's getter for PerguntasRespostas.
     * @return PerguntasRespostas
     */
    public PerguntasRespostasImpl getPerguntasRespostas() {
        return (PerguntasRespostasImpl)findViewObject("PerguntasRespostas");
    }

	/**
	 * Container's getter for DescricaoJustificativa.
	 * @return DescricaoJustificativa
	 */
	public DescricaoJustificativaImpl getDescricaoJustificativa() {
		return (DescricaoJustificativaImpl) findViewObject("DescricaoJustificativa");
	}

	/**
	 * Cria justificativas para as entidades indiretas com status de
	 * exclusão, inserção ou alteração.
	 */
	@Override
	public void verificaJustificativasEntidadesIndiretas(Remessa remessa) {
		// Drops stale indirect-entity justificativas first. Then, for every indirect entity with
		// status E, N or A, it creates a justificativa when verificaExisteJustificativaIndireta
		// asks for one. The name prefix follows the status: E gives 'Exclusão da entidade: ', N
		// gives 'Inserção da entidade: ', A gives 'Alteração da entidade: '.
		this.validaEntidadesIndiretasRemovidas();
		
		// Temporary view on the EntIndiretasDaEntidade definition, removed in finally.
		ViewObject voIndiretas = this.createViewObject("VerificaEntIndiretas", getEntIndiretasDaEntidade().getDefFullName());
		try {
			voIndiretas.setWhereClause("STATUS IN ('E', 'N', 'A')");
			voIndiretas.executeQuery();
			Row row = null;
			String nome = "";
			
			if(voIndiretas.getRowCount() > 0){
				while (voIndiretas.hasNext()) {
					row = voIndiretas.next();
					String status = (String) row.getAttribute("Status");
					String cnpj = (String) row.getAttribute("Cnpj");
					
					if (verificaExisteJustificativaIndireta(cnpj, status)) {
						if (status.equals("E")) {
							nome = "Exclusão da entidade: "
									+ row.getAttribute("NomeEntidade");
						} else {
							if (status.equals("N")) {
								nome = "Inserção da entidade: "
										+ row.getAttribute("NomeEntidade");
							} else {
								if (status.equals("A")) {
									nome = "Alteração da entidade: "
											+ row.getAttribute("NomeEntidade");
								}
							}
						}
						insereJustificativasRemessa(
								TipoJustificativa.JUSTIFICA_ADM_INDIRETA,
								Integer.valueOf(cdPlanilhaIndireta), nome, cnpj, remessa);
					}
					// The static counter advances for every row visited, whether or not a
					// justificativa was inserted, and it carries over between calls. Example: a
					// first call with three rows uses planilhas 1, 2 and 3, and a second call
					// starts at 4.
					cdPlanilhaIndireta++;

				}
			}
			else
			{
				// With no entity in E, N or A, the tipo code is taken off the remessa; no
				// justificativa rows are deleted here.
				remessa.removeCodigoJustificativa(TipoJustificativa.JUSTIFICA_ADM_INDIRETA);
			}

		} catch (JboException jboExc) {
			jboExc.printStackTrace();
			throw new PersistenciaException(jboExc);
		}finally {
			if (voIndiretas != null) {
				voIndiretas.remove();
			}
		}
	}

	/**
	 * Removes each indirect-entity justificativa that existeCnpjEntidadesIndiretas flags, then
	 * commits. Finally it clears the filter and closes the row set of the shared
	 * JustificativasDaRemessa view.
	 */
	private void validaEntidadesIndiretasRemovidas() {
		ViewObject voJust = this.getJustificativasDaRemessa();
		
		try {
			voJust.setWhereClause("TIPO_PLANILHA = ?");
			voJust.setWhereClauseParam(0, TipoJustificativa.JUSTIFICA_ADM_INDIRETA.getCodigo());
			voJust.executeQuery();
			
			while (voJust.hasNext()) {
				Row row = voJust.next();
				if (existeCnpjEntidadesIndiretas(row)) {
					row.remove();
				}
			}
			this.getTransaction().commit();
		}
		finally {
			if (voJust != null) {
				// liberação de recursos
				voJust.setWhereClause(null);
				voJust.setWhereClauseParams(null);
				voJust.closeRowSet();
			}
			
		}
	}

	private boolean existeCnpjEntidadesIndiretas(Row rowJust) {
		// A fresh view object is created for each justificativa row and removed in the finally
		// block. It is only created when both cnpj and textoJustificativa are non-null, because
		// otherwise the try block is never entered.
		boolean existe = false;
		ViewObject voIndiretas = null;

		String cnpj = (String)rowJust.getAttribute("CnpjEntIndireta");
		String textoJustificativa = (String)rowJust.getAttribute("NomePlanilha");
		
		if (cnpj != null && textoJustificativa != null) {
			try {
				voIndiretas = this.createViewObject("ExisteEntIndiretas", getEntIndiretasDaEntidade().getDefFullName());
				voIndiretas.setWhereClause("CNPJ = ?");
				voIndiretas.setWhereClauseParam(0, cnpj);
				voIndiretas.executeQuery();
				
				// The result depends on row order. A name missing from the text sets true and the
				// loop goes on; a name found in the text stops the loop but keeps any true already
				// set. Example: text 'Inserção da entidade: Fundo A' and an entity named 'Fundo B'
				// give true. With no entity for the CNPJ the result is false.
				while (voIndiretas.hasNext()) {
					Row row = voIndiretas.next();
					String entidade = (String)row.getAttribute("NomeEntidade");
					
					if (entidade != null) {
						// justificativa antiga: o nome da entidade não consta no texto
						if (textoJustificativa.indexOf(entidade) == -1) {  
							existe = true;
							continue;
						}
						// justificativa atual
						else {  
							break;
						}
					}
				}
				
			}
			finally {
				if (voIndiretas != null) {
					voIndiretas.remove();
				}
			}
		}
		return existe;
	}
	
	/**
	 * Returns true when a new justificativa is needed for this CNPJ and status. The value starts
	 * true only when the CNPJ has no indirect-entity justificativa. Each row whose NomePlanilha
	 * lacks the status keyword (Exclusão, Inserção, Alteração) sets true; the first row containing
	 * it sets false and stops. Example: one row 'Inserção da entidade: X' gives true for status A
	 * and false for status N.
	 */
	private boolean verificaExisteJustificativaIndireta(String cnpj, String status) {
		ViewObject voJust = this.getJustificativasDaRemessa();
		boolean existe = false;
		
		try {
			voJust.setWhereClause("TIPO_PLANILHA = ? AND CNPJ_ENT_INDIRETA = ?");
			voJust.setWhereClauseParam(0, TipoJustificativa.JUSTIFICA_ADM_INDIRETA.getCodigo());
			voJust.setWhereClauseParam(1, cnpj);
			voJust.executeQuery();
			existe = (voJust.getRowCount() == 0);
			
			while (voJust.hasNext()) {
				Row r = voJust.next();
				if (r != null) {
					String desc = (String) r.getAttribute("NomePlanilha");
					
					if (desc != null) {
						// Statuses other than E, N and A leave the value unchanged, as do rows
						// with a null NomePlanilha.
						if ("E".equals(status)) {
							if (desc.indexOf("Exclusão") < 0) {
								existe = true;
								continue;
							}		
							else {
								existe = false;
								break;
							}
						}
						else if ("N".equals(status)) {
							if (desc.indexOf("Inserção") < 0) {
								existe = true;
								continue;
							}
							else {
								existe = false;
								break;
							}
						}
						else if ("A".equals(status)){
							if (desc.indexOf("Alteração") < 0) {
								existe = true;
								continue;
							}
							else {
								existe = false;
								break;
							}
						}
					}
				}
			}
		}
		finally {
			if (voJust != null) {
				// liberação de recursos
				voJust.setWhereClause(null);
				voJust.setWhereClauseParams(null);
				voJust.closeRowSet();			
			}
		}
		
		// Logged whatever the result.
		log.debug("Existe Justificativa para."+cnpj);
		return existe;
	}


    /**
     * Container's getter for RpRecursosView.
     * @return RpRecursosView
     */
    public RpRecursosViewImpl getRpRecursosView() {
        return (RpRecursosViewImpl)findViewObject("RpRecursosView");
    }

	/**
	 * Container's getter for RpRecursosFkLink1.
	 * @return RpRecursosFkLink1
	 */
	public ViewLinkImpl getRpRecursosFkLink1() {
		return (ViewLinkImpl) findViewLink("RpRecursosFkLink1");
	}

	/**
	 * True when some indirect entity of tipo A, F or M is outside status 'E'. getRemessaPrincipal
	 * uses it to set possuiIndiretas.
	 */
	@Override
	public boolean existeIndiretasConsolidacao() {
		boolean retorno = false;
		ViewObject vo = null;
		try {
			vo = this.createViewObjectFromQueryStmt("VerificaIndiretas", "Select * from ent_indiretas where TIPO_SETOR_GOV IN ('A','F','M') AND STATUS != 'E'");
			vo.executeQuery();
			retorno = (vo.getRowCount() > 0);
			vo.setWhereClause(null);
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;

	}

	@Override
	public void limpaJustificativasPosVerificacaoArquivos() {
		try {
			
			// Deletes every justificativa whose TIPO_PLANILHA is not in the keep list, written as
			// comma-separated codes; example codes 3 and 5 give 'NOT IN (3, 5)'. The wrapped
			// PersistenciaException carries no cause.
			StringBuffer sb = new StringBuffer();
			boolean isFirst = true;
			
			for(TipoJustificativa tj : TipoJustificativa.JUSTIFICATIVAS_A_NAO_REMOVER_POS_VERIFICACAO_ARQUIVOS)
			{
				if(!isFirst){
					sb.append(", ");}
				else
					isFirst = false;
				
				sb.append(tj.getCodigo());
			}
			
			this.executeCommand("delete from justificativas where TIPO_PLANILHA NOT IN (" + sb.toString() + ")");
			this.getTransaction().commit();
			} catch (Exception e) {
				this.getTransaction().rollback();
				throw new PersistenciaException("10029",
	                    new Object[] { "Erro na limpeza tabela Justificativas" });
			}
	}
	
	@Override
	public void limpaJustificativasPosCargaArquivos() 
	{
	    try 
	    {
			// Same deletion as limpaJustificativasPosVerificacaoArquivos, with the keep list used
			// after file loading.
			StringBuffer sb = new StringBuffer();
			boolean isFirst = true;
			
			for(TipoJustificativa tj : TipoJustificativa.JUSTIFICATIVAS_A_NAO_REMOVER_POS_CARGA_ARQUIVOS)
			{
				if(!isFirst)
				    sb.append(", ");
				else
					isFirst = false;
				
				sb.append(tj.getCodigo());
			}		
			
			this.executeCommand("delete from justificativas where TIPO_PLANILHA NOT IN (" + sb.toString() + ")");
			this.getTransaction().commit();
	      } 
        catch (Exception e) 
        {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
                    new Object[] { "Erro na limpeza tabela Justificativas" });
	    }
	}

	@Override
	public void limpaTodasJustificativas()
	{
        try 
        {

            // Deletes all justificativas and commits; on failure it rolls back and throws without
            // a cause.
            this.executeCommand("delete from justificativas");
            this.getTransaction().commit();
        } 
        catch (Exception e) 
        {
            this.getTransaction().rollback();
            throw new PersistenciaException("10029",
                    new Object[] { "Erro na limpeza tabela Justificativas" });
        }
    }	
	
	/**
	 * Usado nas tabelas de Justificativas para saber se todas foram justificadas.
	 * Só retorna true caso todas tenham sido editadas.
	 */
	@Override
	public boolean isJustificouTodas(TipoJustificativa tipoJustificativa) {
		ViewObject voJustificativa = null;
	   	// Starts true, so a tipo with no justificativa rows counts as fully justified. Any row
	   	// with a null or JUSTIFICATIVA_NAO_PREENCHIDA situação turns it false, and the loop
	   	// continues only to log the remaining rows.
	   	boolean ok = true;
	    
	    try {
	    	voJustificativa = this.createViewObject("voVerificaTodasJustificativas", this.getJustificativasDaRemessa().getDefFullName());
	    	voJustificativa.setWhereClause("TIPO_PLANILHA = ?");
	    	voJustificativa.setWhereClauseParam(0, tipoJustificativa.getCodigo());
	    	voJustificativa.executeQuery();
	    	
	    	voJustificativa.first();
	    	voJustificativa.previous();
	    	while (voJustificativa.hasNext()) {
	    		Row linha = voJustificativa.next();
				Integer situacao = (Integer) linha.getAttribute("Situacao"); 
				if (situacao == null || situacao.equals(TipoJustificativa.JUSTIFICATIVA_NAO_PREENCHIDA)) {		
					ok = false;
					log.info("tipo justificativa = "+tipoJustificativa.getCodigo()+" ; situacao = "+situacao);
				}
	    	}   	
	    } finally {
	    	if (voJustificativa != null) {
	    		voJustificativa.remove();
	    	}
	    }
		
		return ok;

	}

	@Override
	public void salvaIdentificadoresIntegridadeArquivos(Remessa remessa) {
		try {
            // For each file identifier of the remessa, deletes its identificador_arquivo row and,
            // when the digest is valid, inserts a new row with the encoded digest. An identifier
            // without a valid digest therefore ends with no row. Rows are keyed by the
            // identifier's hashCode(), not by its text. One commit covers the batch, and a
            // JboException rolls it all back.
            Iterator<IdentificadorArquivoVerificacao> it =  remessa.getIdentificadoresArquivoIterator();
            while (it.hasNext()) {
            	IdentificadorArquivoVerificacao identVer = it.next();
            	// deleta para fazer novamente
            	executeCommand("delete from identificador_arquivo where cd_remessa="+remessa.getCdRemessa()+
            				" and cd_entidade = "+remessa.getCdEntidade()+" and identificador =  "+identVer.getIdentificadorArquivo().hashCode());
            	if (identVer.hasValidDigest()) {
            		executeCommand("insert into identificador_arquivo (cd_remessa, cd_entidade, identificador, hash_dados) values (" +
            				remessa.getCdRemessa()+", "+remessa.getCdEntidade()+", "+identVer.getIdentificadorArquivo().hashCode()+", '"+
            				identVer.getDigestArquivoCodificado()+"')");
            	}
            }
            this.getTransaction().commit();
		} catch (JboException jboe) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10043", new Object[] { jboe.getMessage() }, jboe);
		}
	}

	@Override
	public String getNomeEntidade(Remessa remessa) {
		String nome = null;
		ViewObject vo = null;
		try {
			// Reads NOME by its position 1 in the select list, since this view comes from a raw
			// statement. Errors are logged and give null.
			vo = this.createViewObjectFromQueryStmt("Consulta4ServicoPADGetNomeEntidade", "SELECT CD_ENTIDADE, NOME FROM ENTIDADES");
			vo.clearCache();
			vo.setWhereClause("CD_ENTIDADE = ?");
			vo.setWhereClauseParam(0, remessa.getCdEntidade());
			vo.executeQuery();
			vo.next();
			Row row1 = vo.getCurrentRow();
			if (row1 != null) {
				nome = (String) row1.getAttribute(1);
			}
		} catch (Exception e) {
            log.error("Erro ao obter nome da entidade.", e);
		} finally {
			if (vo != null) {
				// Before removal, the view's filter and parameters are cleared and the query is
				// run again.
				vo.setWhereClause(null);
				vo.setWhereClauseParams(null);
				vo.clearCache();
				vo.executeQuery();
				vo.remove();
			}
		}
		return nome;
	}

	@Override
	public void limpaDadosConsolidacao() {
	
		// Removes every non-principal remessa, sets StatusConsolidacao to 0 on each indirect
		// entity outside status 'E', and deletes every cod_barras_remessa row. Nothing is
		// committed here, and errors are only printed and logged at debug level.
		ViewObject remessa = null;
		ViewObject indiretas = null;
		try {
	
			remessa = this.createViewObject("RemessaIndireta", this.getRemessasDaEntidade().getDefFullName());
			indiretas = this.createViewObject("IndiretasConsolidadas", this.getEntIndiretasView().getDefFullName());
			
			if (remessa != null) {
				remessa.setWhereClause("remessa_principal != 'S'");
				remessa.setWhereClauseParams(null);
				remessa.executeQuery();
				while (remessa.hasNext()) {
					// Removing first() while rows remain empties the set without any cursor
					// handling.
					Row r = remessa.first();
					r.remove();
				}
			}
	
			if (indiretas != null) {
				indiretas.setWhereClause("status != 'E'");
				indiretas.setWhereClauseParams(null);
				indiretas.executeQuery();
				while (indiretas.hasNext()) {
					Row row = indiretas.next();
					row.setAttribute("StatusConsolidacao", Integer.valueOf(0));
				}
			}
			getTransaction().executeCommand("delete from cod_barras_remessa");
		} catch (Exception e) {
			e.printStackTrace();
			log.debug("Erro ao limpar dados da remessa de consolidacao", e);
		}
		finally{
			if(remessa != null)
				remessa.remove();
			
			if(indiretas != null)
				indiretas.remove();			
		}
	}
	

	/**
	 * Remove as remessas não principais e os dados das remessas de consolidação,
	 * e zera o status de consolidação das entidades indiretas.
	 */
	@Override
	public void limpaDadosParaConsolidacao() { 

		// Empties seven more tables after limpaDadosConsolidacao. No commit is issued, so the
		// caller's commit or rollback decides whether the deletions persist.
		limpaDadosConsolidacao();
		
		try {
			
			// A failure stops the remaining deletes, and the earlier ones stay pending.
			getTransaction().executeCommand("delete from RESPOSTAS_REMESSAS");			
			getTransaction().executeCommand("delete from Publicacoes");
			getTransaction().executeCommand("delete from Substituicoes");
			getTransaction().executeCommand("delete from RESPONSAVEIS");
			getTransaction().executeCommand("delete from HISTORICO_VERIFICACAO");
			getTransaction().executeCommand("delete from JUSTIFICATIVAS");
			getTransaction().executeCommand("delete from PRESTADORA_SERVICO");
	    } catch (Exception e) {
	        e.printStackTrace();
	        log.debug("Erro ao limpar dados da remessa de consolidacao", e);
	    }
		
	}
	

	@Override
	public Remessa getRemessaPrincipal() {
	    // Builds a Remessa from the row with remessa_principal = 'S' and from its entidade row.
	    // Columns are read by database name because both views come from raw statements. cdRemessa
	    // is fixed at 1.
	    ViewObject remessasView = null;
	    ViewObject entidadeView = null;
	    ViewObject arquivosCompView = null;

	    Remessa rem = null;
		try {
			remessasView = this.createViewObjectFromQueryStmt("RemessaPrincipal", "Select * from remessas where remessa_principal = 'S'");		
			if (remessasView == null) {
				throw new ConfiguracaoException("Não foi possível recuperar o ViewObject de Remessas: RemessasDaEntidade");
			}
			
			remessasView.executeQuery();
			
	        Row remessaRow = remessasView.first();
	        // No principal remessa raises ConfiguracaoException.
	        if (remessaRow == null) {
	            throw new ConfiguracaoException("Não foi possível recuperar a Remessas Principal");
	        }
	        rem = new Remessa();
	        rem.setDiretorioOrigem((String)remessaRow.getAttribute("DIR_ARQUIVOS"));
	        
	        // Numeric columns are parsed from their text. A null column becomes the text 'null',
	        // and parseInt then throws NumberFormatException.
	        Integer anoExercicio = Integer.parseInt(""+remessaRow.getAttribute("ANO_EXERCICIO"));
	        if(anoExercicio!= null){
	        	rem.setAnoExercicio(anoExercicio.intValue());
	        }
	        
	        String tpEntrega = (String) remessaRow.getAttribute("TP_ENTREGA");
	        rem.setTipoEntrega(tpEntrega);
	        
	        Integer peridodo = Integer.parseInt(""+remessaRow.getAttribute("PERIODO_INFORMACOES"));
            rem.setPeriodoInformacoes(peridodo.intValue());
	        
	        Integer mes = Integer.parseInt(""+remessaRow.getAttribute("MES"));
	        rem.setMes(mes.intValue());


	        rem.setCdRemessa(1);
	        // SITUACAO_CARGA '1' marks the seleção load as done; insereRemessa starts new remessas
	        // at 0.
	        rem.setCargaArquivosSelecaoEfetuada("1".equals(""+remessaRow.getAttribute("SITUACAO_CARGA")));
	        rem.setCdEntidade(Integer.parseInt(""+remessaRow.getAttribute("CD_ENTIDADE")));
	        
	        entidadeView = createViewObjectFromQueryStmt("EntidadePrincipal", "Select * from entidades where cd_entidade = "+rem.getCdEntidade());
	    	entidadeView.executeQuery();
	       
	    	Row entidadeRow = entidadeView.first();
	    	if (entidadeRow != null) {
                rem.setCnpjEntidade((String) entidadeRow.getAttribute("CNPJ"));
                rem.setTipoSetor((String) entidadeRow.getAttribute("TIPO_SETOR_GOV"));
	    	}
	    	
	        rem.setTipoEntrega(tpEntrega);
	        
	        // honrouCompromissos is set when the remessa's answer to pergunta 29 is 'S'.
	        String resposta = getRespostaPergunta(29, rem);
	        rem.setHonrouCompromissos("S".equals(resposta));

	        rem.setPossuiIndiretas(this.existeIndiretasConsolidacao());
	        	
		} finally {
		    if (remessasView != null) {
		        remessasView.remove();
		    }
		    if (entidadeView != null) {
		    	entidadeView.remove();
		    }
		    if (arquivosCompView != null) {
		    	arquivosCompView.remove();
		    }
		}

		return rem;
	}

	@Override
	public void insereRemessa(RemessaInfo remessaInfo) throws Exception{
		
		// Inserts a new remessa row from RemessaInfo and commits. An existing key of entidade and
		// remessa is refused with PADRuntimeException.
		Key k = RemessasImpl.createPrimaryKey(new BigDecimal("" + remessaInfo.getCodigoEntidade()), new BigDecimal("" + remessaInfo.getCodigoRemessa()));
    	ViewObject viewRemessa = findViewObject("RemessasDaEntidade");
    	Row row = viewRemessa.getRow(k);
    	
    	if (row != null) {
    		throw new PADRuntimeException("Impossivel inserir remessa já existente");
    	}
    	
    	viewRemessa.executeQuery();
    	Row remessaRow = viewRemessa.createRow();
    	
    	remessaRow.setAttribute("CdEntidade", remessaInfo.getCodigoEntidade());
    	remessaRow.setAttribute("CdRemessa", remessaInfo.getCodigoRemessa());
    	remessaRow.setAttribute("AnoExercicio", remessaInfo.getAnoExercicio());
    	// DataGeracao is converted to java.sql.Date through its millisecond time; null stays null.
    	remessaRow.setAttribute("DtGravacao", remessaInfo.getDataGeracao() == null ? null : new Date(remessaInfo.getDataGeracao().getTime()));
    	remessaRow.setAttribute("CodBarras", remessaInfo.getCodBarrasRve());
    	remessaRow.setAttribute("TpEntrega", remessaInfo.getTipoEntrega());
    	remessaRow.setAttribute("PeriodoInformacoes", remessaInfo.getPeriodoInformacoes());
    	remessaRow.setAttribute("VersaoPad", remessaInfo.getVersao());
    	// New remessas start with SituacaoCarga 0, which getRemessaPrincipal reads as the seleção
    	// load not yet done.
    	remessaRow.setAttribute("SituacaoCarga", Integer.valueOf(0));

    	viewRemessa.insertRow(remessaRow);
    	getTransaction().commit();
	}


	@Override
	public String getRespostaPergunta(int codigoPergunta, Remessa rem) {
		// Reads RESPOSTA for the pergunta, remessa and entidade from a raw statement. Any error is
		// printed and yields null. The view name respostaRemessaTMP is shared with
		// getTextoPergunta, so the removal in finally lets either method create it again.
		ViewObject vo = null;
		String resp = null;
		try {
			vo = this.createViewObjectFromQueryStmt("respostaRemessaTMP","Select cd_remessa, cd_entidade, cd_pergunta, resposta from respostas_remessas");
			vo.setWhereClause("cd_pergunta = ? and cd_remessa = ? and cd_entidade = ?");
			vo.setWhereClauseParam(0, codigoPergunta);
			vo.setWhereClauseParam(1, rem.getCdRemessa());
			vo.setWhereClauseParam(2, rem.getCdEntidade());
			vo.executeQuery();
			Row r = vo.first();
			if (r != null) {
				resp = (String) r.getAttribute("RESPOSTA");
			}
		} 
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return resp;
	}

	@Override
	public String getTextoPergunta(int codigoPergunta, Remessa rem) {
		// Same as getRespostaPergunta, but returns TEXTO.
		ViewObject vo = null;
		String resp = null;
		try {
			vo = this.createViewObjectFromQueryStmt("respostaRemessaTMP","Select cd_remessa, cd_entidade, cd_pergunta, texto from respostas_remessas");
			vo.setWhereClause("cd_pergunta = ? and cd_remessa = ? and cd_entidade = ?");
			vo.setWhereClauseParam(0, codigoPergunta);
			vo.setWhereClauseParam(1, rem.getCdRemessa());
			vo.setWhereClauseParam(2, rem.getCdEntidade());
			vo.executeQuery();
			Row r = vo.first();
			if (r != null) {
				resp = (String) r.getAttribute("TEXTO");
			}
		} 
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return resp;
	}
	
	@Override
	public boolean existeEntidadesIndiretas() {
		// Runs the default query of the EntIndiretasDaEntidade definition in a temporary view and
		// reports whether it returned any row.
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ValidaEntidadesIndiretas", this.getEntIndiretasDaEntidade().getDefFullName());
			if (vo == null) {
				return false;
			}
			vo.first();
			if (vo.getRowCount() <= 0) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}	
	
	@Override
	public boolean existeEntidadesIndiretasVisiveis() {
		// Same check as existeEntidadesIndiretas, limited to entities outside status 'E'.
		ViewObject vo = null;
		try {
			vo = this.createViewObject("ValidaEntidadesIndiretas", this.getEntIndiretasDaEntidade().getDefFullName());
			vo.setWhereClause("STATUS <> 'E'");
			if (vo == null) {
				return false;
			}
			vo.first();
			if (vo.getRowCount() <= 0) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
	}	

     
    /**
     * Container's getter for SubstituicoesView2.
     * @return SubstituicoesView2
     */
    public SubstituicoesViewImpl getSubstituicoesView2() {
        return (SubstituicoesViewImpl)findViewObject("SubstituicoesView2");
    }

    /**
     * Container's getter for SubstitutosView.
     * @return SubstitutosView
     */
    public ResponsaveisViewImpl getSubstitutosView() {
        return (ResponsaveisViewImpl)findViewObject("SubstitutosView");
    }

    
	@Override
	public void atualizaCampoRemessa(String nomeCampo, String valor) {
		// Sets one attribute on the current row of RemessasDaEntidade without committing. A null
		// field name or no current row does nothing, and errors are only printed.
		try {
			if (nomeCampo != null) {
				ViewObject vo = findViewObject("RemessasDaEntidade");
				Row r = vo.getCurrentRow();
				if (r != null) {
					r.setAttribute(nomeCampo, valor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Container's getter for ComboAdministradores.
     * @return ComboAdministradores
     */
    public ComboAdministradoresImpl getComboAdministradores() {
        return (ComboAdministradoresImpl)findViewObject("ComboAdministradores");
    }

    /**
     * Container's getter for ComboSubstitutos.
     * @return ComboSubstitutos
     */
    public ComboAdministradoresImpl getComboSubstitutos() {
        return (ComboAdministradoresImpl)findViewObject("ComboSubstitutos");
    }

    /**
     * Container's getter for SubstituicoesView.
     * @return SubstituicoesView
     */
    public SubstituicoesViewImpl getSubstituicoesView() {
        return (SubstituicoesViewImpl)findViewObject("SubstituicoesView");
    }

    /**
     * Container's getter for SubsRemFkLink1.
     * @return SubsRemFkLink1
     */
    public ViewLinkImpl getSubsRemFkLink1() {
        return (ViewLinkImpl)findViewLink("SubsRemFkLink1");
    }

    /**
     * Container's getter for AudienciasPublicasDataLocalView.
     * @return AudienciasPublicasDataLocalView
     */
    public ViewObjectImpl getAudienciasPublicasDataLocalView() {
        return (ViewObjectImpl)findViewObject("AudienciasPublicasDataLocalView");
    }

    /**
     * Container's getter for AudienPublicDtLocFKLink1.
     * @return AudienPublicDtLocFKLink1
     */
    public ViewLinkImpl getAudienPublicDtLocFKLink1() {
        return (ViewLinkImpl)findViewLink("AudienPublicDtLocFKLink1");
    }

    /**
     * Container's getter for CobBarrasRemessaView.
     * @return CobBarrasRemessaView
     */
    public CobBarrasRemessaViewImpl getCobBarrasRemessaView() {
        return (CobBarrasRemessaViewImpl)findViewObject("CobBarrasRemessaView");
    }

    /**
     * Container's getter for COBA_REME_FkLink1.
     * @return COBA_REME_FkLink1
     */
    public ViewLinkImpl getCOBA_REME_FkLink1() {
        return (ViewLinkImpl)findViewLink("COBA_REME_FkLink1");
    }

	@Override
	public void insereCodigosBarraRemessa(RemessaInfo rem) {
		// Inserts or updates rem's bar codes in cod_barras_remessa under the principal remessa's
		// entidade and remessa codes, also matched by rem's CNPJ. Nothing is committed here, and
		// errors are only printed.
		if (rem == null) {
			throw new ConfiguracaoException("Remessa_Info não pode ser nulo na remessa para consolidação");
		}
		// getRemessaPrincipal throws ConfiguracaoException when no principal remessa exists,
		// before the view is touched.
		Remessa remessa = getRemessaPrincipal();
		ViewObject vo = getCobBarrasRemessaView();
		try {
			log.info("cod_barras:: "+remessa.getCdEntidade()+" / "+remessa.getCdRemessa());
			vo.setWhereClauseParams(null);
			vo.setWhereClause(" cd_entidade = ? and cd_remessa = ? and cnpj_entidade = ?");
			vo.setWhereClauseParam(0, remessa.getCdEntidade());
			vo.setWhereClauseParam(1, remessa.getCdRemessa());
			vo.setWhereClauseParam(2, rem.getCnpjEntidade());
			vo.executeQuery();
			Row r = null;
			// Only the first matching row is updated.
			if (vo.getRowCount() > 0) {
				r = vo.first();
				r.setAttribute("CodRve", rem.getCodBarrasRve());
				r.setAttribute("CodRveLeg", rem.getCodBarrasRveLeg());
				r.setAttribute("CodModelo14", rem.getCodBarrasModelo14());
				r.setAttribute("CodModelo9", rem.getCodBarrasModelo9());
			} else {
				r = vo.createRow();
				r.setAttribute("CdEntidade", remessa.getCdEntidade());
				r.setAttribute("CdRemessa", remessa.getCdRemessa());
				r.setAttribute("CnpjEntidade", rem.getCnpjEntidade());
				r.setAttribute("CodRve", rem.getCodBarrasRve());
				r.setAttribute("CodRveLeg", rem.getCodBarrasRveLeg());
				r.setAttribute("CodModelo14", rem.getCodBarrasModelo14());
				r.setAttribute("CodModelo9", rem.getCodBarrasModelo9());
				vo.insertRow(r);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block leaves the shared view filtered by entidade and remessa only,
			// without the CNPJ condition, and requeries it so it lists the codes of every CNPJ in
			// the principal remessa.
			vo.setWhereClauseParams(null);
			vo.setWhereClause("CD_entidade = ? and CD_remessa = ?");
			vo.setWhereClauseParam(0, remessa.getCdEntidade());
			vo.setWhereClauseParam(1, remessa.getCdRemessa());
			vo.executeQuery();
		}
	}

	/**
	 * Container's getter for ContasRemessaContrapartidaView.
	 * @return ContasRemessaContrapartidaView
	 */
	public ContasRemessaContrapartidaViewImpl getContasRemessaContrapartidaView() {
		return (ContasRemessaContrapartidaViewImpl) findViewObject(
				"ContasRemessaContrapartidaView");
	}

	/**
	 * Recupera o código de barras RVE da prefeitura na remessa principal.
	 * @return código de barras RVE, ou null se não encontrado
	 */
	@Override
	public String getCodBarrasRVEOriginal() {
	// Returns COD_RVE from the first row that joins the principal remessa's bar codes to an entity
	// of TIPO_SETOR_GOV 'P' by CNPJ. A JboException is logged and gives null.
	ViewObject vo = null;
	String retorno = null;
	try {
		
		vo = this.createViewObjectFromQueryStmt("VoCodBarras", 
		"Select cod_rve " +
		"  from cod_barras_remessa cb, remessas r , ENTIDADES E " +  
		"  where r.remessa_principal = 'S' " +
		"  and r.cd_entidade = cb.cd_entidade " +  
		" AND cb.CNPJ_entidade = E.CNPJ " +  
		"  AND E.TIPO_SETOR_GOV = 'P'");
		vo.executeQuery();
		Row r = vo.first();
		if (r != null) {
			retorno = (String) r.getAttribute("COD_RVE");
		}
	} catch (JboException e) {
		log.error(e);
		e.printStackTrace();
	}
	finally {
		if (vo != null) {
			vo.remove();
		}
	}
	return retorno;
}


    /**
     * Container's getter for ValidadorWebView.
     * @return ValidadorWebView
     */
    public ValidadorWebViewImpl getValidadorWebView() {
        return (ValidadorWebViewImpl)findViewObject("ValidadorWebView");
    }

    /**
     * Container's getter for RemessasValidadorWebViewLink1.
     * @return RemessasValidadorWebViewLink1
     */
    public ViewLinkImpl getRemessasValidadorWebViewLink1() {
        return (ViewLinkImpl)findViewLink("RemessasValidadorWebViewLink1");
    }

	/**
	 * Método usado para recuperar a quantidade de Administradores ou Substitutos
	 * cadastrados para a respectiva entidade, na respectiva remessa
	 */
	@Override
	public int getQuantidadeAdminSubsCadastrados(Integer cdEntidade, Integer cdRemessa, String tpResponsavel, String idPrefeituraCamara) {
		// Counts responsáveis of the tipo and prefeitura/câmara for the entidade and remessa,
		// returning 0 when there are none. The two strings are embedded with each single quote
		// doubled so they stay inside their literals, and the integer codes are concatenated as
		// numbers. Example: tpResponsavel O'A becomes 'O''A'.
		int retorno = 0;
		ViewObject vo = null;
		String sql = null;

		try {
			sql = "SELECT * FROM responsaveis responsaveis WHERE responsaveis.cd_entidade = " + cdEntidade + " AND responsaveis.cd_remessa = " + cdRemessa + " AND responsaveis.tp_responsavel = " + "'"
					+ StringUtils.replace(tpResponsavel, "'", "''") + "'" + " AND responsaveis.id_prefeitura_camara = " + "'" + StringUtils.replace(idPrefeituraCamara, "'", "''") + "'";
			vo = this.createViewObjectFromQueryStmt("quantidadeCadastradaView", sql);
			vo.executeQuery();
			if (vo != null && vo.getRowCount() > 0) {
				retorno = 	vo.getRowCount();
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
	}
	
	@Override
	public boolean responsaveisValidaCPF(Integer cdEntidade, Integer cdRemessa, String idPrefeituraCamara, String cpf) {
		// Returns false when cpf already appears among the responsáveis of the entidade, remessa
		// and prefeitura/câmara, of any tipo. Returns true otherwise, including when cpf is null.
		// Stored CPFs are compared through toString(), so cpf must use the same text form.
		boolean retorno = true;
		ViewObject vo = null;
		String sql = null;
		
		if (cpf == null){
			return retorno;
		}

		try {
			sql = "SELECT CPF FROM responsaveis responsaveis WHERE responsaveis.cd_entidade = " + cdEntidade 
					+ " AND responsaveis.cd_remessa = " + cdRemessa + " AND responsaveis.id_prefeitura_camara = " 
					+ "'" + StringUtils.replace(idPrefeituraCamara, "'", "''") + "'";
			vo = this.createViewObjectFromQueryStmt("cpfResponsaveisView", sql);
			vo.executeQuery();
			while(vo.hasNext()){
				Row row = vo.next();
				Object pCpf = row.getAttribute("CPF");
				if (cpf.equals(pCpf.toString())){
					retorno = false;
					break;
				}
			}
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
	}
	
	@Override
	public String buscaTodosCpfResponsaveis(Integer cdEntidade,Integer cdRemessa, String tpResponsavel, String tpEntidade) {
		
		// Joins every matching CPF, each followed by ';'. Example: rows 111 and 222 give
		// '111;222;', and no rows give an empty string. tpEntidade filters id_prefeitura_camara.
		String retorno = "";
		ViewObject vo = null;
		String sql = null;

		try {
			sql = "SELECT CPF FROM responsaveis responsaveis " +
			      "WHERE responsaveis.cd_entidade = " + cdEntidade + 
			      " AND responsaveis.cd_remessa = " + cdRemessa + 
			      " AND responsaveis.tp_responsavel = " + "'"+ StringUtils.replace(tpResponsavel, "'", "''") + "'"  + 
			      " AND responsaveis.id_prefeitura_camara = " + "'"+ StringUtils.replace(tpEntidade, "'", "''") + "'";
			
			vo = this.createViewObjectFromQueryStmt("TodosCpfResponsaveisView", sql);
			vo.executeQuery();
			Object pCpf ;
			Row row ;
			while(vo.hasNext()){ 
				row = vo.next();
				pCpf = row.getAttribute("CPF");
				retorno = retorno + pCpf.toString() + ";";
			}
			
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
	}
	

    /**
     * Container's getter for ParametrosWebView.
     * @return ParametrosWebView
     */
    public ParametrosWebViewImpl getParametrosWebView() {
        return (ParametrosWebViewImpl)findViewObject("ParametrosWebView");
    }

	@Override
	public void setCodigosRecursosWeb(Remessa remessa) {
		ViewObject vo = null;

		/*
		 * Seta flags na remessa indicando se ela possui
		 * recursos de educação e de saúde.
		 */
		try {

			String sql = "select sum(case when cd_recurso in (20,30,31) then 1 else 0 end) as educacao , " +
					"sum(case when cd_recurso in (40) then 1 else 0 end) as saude" + 
					"from recursos" + 
					"where cd_recurso in(20,30,31,40)";
			
			vo = this.createViewObjectFromQueryStmt("TesteRecursos", sql);
			vo.executeQuery();

			Row r = vo.first();
			if (r != null) {
				log.info("Valor educacao == " + r.getAttribute(0).toString());
				log.info("Valor saude == " + r.getAttribute(1));
				// Each of the two sums feeds one flag: a value above zero sets it, and zero clears
				// it.
				if (Integer.parseInt(r.getAttribute(0).toString()) > 0) {
					remessa.setPossuiRecursoEducacao(true);
				} else {
					remessa.setPossuiRecursoEducacao(false);
				}
				if (Integer.parseInt(r.getAttribute(1).toString()) > 0) {
					remessa.setPossuiRecursoSaude(true);
				} else {
					remessa.setPossuiRecursoSaude(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		throw new RuntimeException("Não parece ser usado...");
	}

	@Override
	public void limpaDadosMudancaPeriodo(){
		// Empties historico_verificacao, ent_indiretas and justificativas without committing or
		// catching errors.
		getTransaction().executeCommand("delete from Historico_verificacao");
		getTransaction().executeCommand("delete from ent_indiretas");  
		getTransaction().executeCommand("delete from justificativas");
	}

    /**
     * Container's getter for TabPubRem1ViewLink2_1.
     * @return TabPubRem1ViewLink2_1
     */
    public ViewLinkImpl getTabPubRem1ViewLink2_1() {
        return (ViewLinkImpl)findViewLink("TabPubRem1ViewLink2_1");
    }

    /**
     * Container's getter for TabPubDescRem1ViewLink2_1.
     * @return TabPubDescRem1ViewLink2_1
     */
    public ViewLinkImpl getTabPubDescRem1ViewLink2_1() {
        return (ViewLinkImpl)findViewLink("TabPubDescRem1ViewLink2_1");
    }

    /**
     * Container's getter for TabelaDePublicacoesDaRemessaLegislativoView.
     * @return TabelaDePublicacoesDaRemessaLegislativoView
     */
    public ViewObjectImpl getTabelaDePublicacoesDaRemessaLegislativoView() {
        return (ViewObjectImpl)findViewObject("TabelaDePublicacoesDaRemessaLegislativoView");
    }

    /**
     * Container's getter for TabelaDePublicacoesDescricaoDaRemessaLegislativoView.
     * @return TabelaDePublicacoesDescricaoDaRemessaLegislativoView
     */
    public TabelaDePublicacoesDescricaoDaRemessaLegislativoViewImpl getTabelaDePublicacoesDescricaoDaRemessaLegislativoView() {
        return (TabelaDePublicacoesDescricaoDaRemessaLegislativoViewImpl)findViewObject("TabelaDePublicacoesDescricaoDaRemessaLegislativoView");
    }

	/**
	 * Container's getter for VersaoDatabaseView.
	 * @return VersaoDatabaseView
	 */
	public VersaoDatabaseViewImpl getVersaoDatabaseView() {
		return (VersaoDatabaseViewImpl) findViewObject("VersaoDatabaseView");
	}



	/**
	 * Container's getter for ContasRemessaViewSelecao.
	 * @return ContasRemessaViewSelecao
	 */
	public ContasRemessaViewSelecaoImpl getContasRemessaViewSelecao() {
		return (ContasRemessaViewSelecaoImpl) findViewObject("ContasRemessaViewSelecao");
	}



	/**
	 * Container's getter for EntidadeDaCamara.
	 * @return EntidadeDaCamara
	 */
	public EntidadesViewImpl getEntidadeDaCamara() {
		return (EntidadesViewImpl) findViewObject("EntidadeDaCamara");
	}

    /**
     * Container's getter for RemCamEntidadesLink1.
     * @return RemCamEntidadesLink1
     */
    public ViewLinkImpl getRemCamEntidadesLink1() {
        return (ViewLinkImpl)findViewLink("RemCamEntidadesLink1");
    }


    /**
     * Container's getter for JustificativasView.
     * @return JustificativasView
     */
    public JustificativasViewImpl getJustificativasView() {
        return (JustificativasViewImpl)findViewObject("JustificativasView");
    }

	@Override
	public void removeSubstituicoesAnosAnteriores() {
		try {
			// Deletes substituições that ended before 1 January of the principal remessa's
			// exercise year. Example: ano 2021 builds date('2021-01-01'), so a substituição ending
			// 2020-12-31 is deleted and one ending 2021-01-01 stays.
			Remessa rem = getRemessaPrincipal();
			int anoRem = rem.getAnoExercicio();
			this.executeCommand("delete from substituicoes where dt_fim < date('"+anoRem+"-01-01')");
			this.getTransaction().commit();
		} catch (Exception e) {
			this.getTransaction().rollback();
			throw new PersistenciaException("10029",
					new Object[] { "Erro na remoção das substituições de anos anteriores" }, e);
		}
	}


	/**
	 * Container's getter for ArquivosComplementaresDaRemessa.
	 * @return ArquivosComplementaresDaRemessa
	 */
	public ArquivosComplementaresViewImpl getArquivosComplementaresDaRemessa() {

		return (ArquivosComplementaresViewImpl) findViewObject("ArquivosComplementaresDaRemessa");
	}

	/**
	 * Container's getter for ArqcRem1FkViewLink1.
	 * @return ArqcRem1FkViewLink1
	 */
	public ViewLinkImpl getArqcRem1FkViewLink1() {
		return (ViewLinkImpl) findViewLink("ArqcRem1FkViewLink1");
	}

	@Override
	public List<String> buscaArquivosComplementaresNaoSelecionados() {

		// Lists the types of arquivos complementares that were not requested, leaving out type
		// 'PD'. Errors are printed and return the list built so far.
		ViewObject vo = null;
		List<String> listRetorno = new ArrayList<String>();

		String sql = null;

		try {

			sql = "SELECT TIPO FROM arquivos_complementares WHERE solicitado = 'N' and tipo != 'PD'";
			vo = this.createViewObjectFromQueryStmt("ArquivosComplementaresDaRemessaTmp", sql);
			vo.executeQuery();

			while (vo.hasNext()) {
				Row row = vo.next();
				if (row != null) {
					Object tipo = row.getAttribute("TIPO");
					listRetorno.add(tipo.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return listRetorno;
	}
	
	@Override
	public void atualizaCNPJEntidade(String cdEntidade, String cnpjNovo) throws PersistenciaException {
		// Updates the CNPJ with single quotes doubled inside the literal. cdEntidade is
		// concatenated as given, so it must be numeric text. Nothing is committed here.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ENTIDADES SET CNPJ = '" + StringUtils.replace(cnpjNovo, "'", "''") + "' WHERE CD_ENTIDADE = " + cdEntidade);
			this.executeCommand(sql.toString());
		} 
		catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException("10029", new Object[]{"Erro ao atualizar Entidade"}, e);
		}
	}	
	
	@Override
	public void atualizaRppsEntidade(int cdEntidade, int rpps) throws PersistenciaException {
		try {
			// Sets RPPS on the entity and on every indirect entity whose COD_ORGAO equals that
			// entity's code, then logs both update counts. Nothing is committed here.
			String sql = "UPDATE ENTIDADES SET RPPS = " + rpps + " WHERE CD_ENTIDADE = " + cdEntidade;
			int qtdEntidades = this.executeCommand(sql);
			
			String sql2 = "UPDATE ENT_INDIRETAS SET RPPS = " + rpps + " WHERE COD_ORGAO = " + cdEntidade;
			int qtdIndiretas = this.executeCommand(sql2);
			
			log.debug("-- atualizaRppsEntidade:: update counts: i1/ENTIDADES=="+qtdEntidades+" ; i2/ENT_INDIRETAS=="+qtdIndiretas); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException("10029", new Object[]{"Erro ao atualizar Entidade"}, e);
		}
	}
	
	@Override
	public void atualizaCdEntidadePaiDaEntidade(int cdEntidade, int cdEntidadePai) throws PersistenciaException {
		try {
			// Updates the parent code without committing; the update count is only logged.
			String sql = "UPDATE ENTIDADES SET CD_ENTIDADE_PAI = " + cdEntidadePai + " WHERE CD_ENTIDADE = " + cdEntidade;
			int qtdEntidades = this.executeCommand(sql);
			
			log.debug("-- atualizaCdEntidadePaiDaEntidade:: update counts: i1/ENTIDADES=="+qtdEntidades); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException("10029", new Object[]{"Erro ao atualizar Entidade"}, e);
		}
	}

	@Override
	public void atualizaTipoSetorGov(int cdEntidade, String tipoSetorGov) {
		try {
			// Same quote doubling as atualizaCNPJEntidade; no commit here.
			String sql = "UPDATE ENTIDADES SET TIPO_SETOR_GOV = '" + StringUtils.replace(tipoSetorGov, "'", "''") + "' WHERE CD_ENTIDADE = " + cdEntidade;
			int qtdEntidades = this.executeCommand(sql);
			log.debug("-- atualizaTipoSetorGov:: update counts: i1/ENTIDADES=="+qtdEntidades); 
		} catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException("10029", new Object[]{"Erro ao atualizar TIPO_SETOR_GOV"}, e);
		}
	}
	
		
	public static void erroProposital(String s) throws PersistenciaException {
		// Throws a PersistenciaException carrying the given text on every call.
		throw new PersistenciaException("10029", new Object[]{"Erro proposital: "+s});
	}

	@Override
	public List<String> buscaArquivosComplementaresSelecionados() {
		ViewObject vo = null;
		List<String> listRetorno = new ArrayList<String>();
		String sql = null;
		try {
			// Lists requested types in the table's ordem order; errors are printed and return the
			// list built so far.
			sql = "SELECT TIPO FROM arquivos_complementares WHERE solicitado = 'S' order by ordem";
			vo = this.createViewObjectFromQueryStmt("ArquivosComplementaresSel", sql);	
			vo.executeQuery();
			while (vo.hasNext()) {
				Row row = vo.next();

				if (row != null) {
					Object tipo = row.getAttribute("TIPO");
					listRetorno.add(tipo.toString());
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return listRetorno;
	}

	@Override
	public void limpaArqComplementares() {
        try {
            // Deletes all arquivos complementares, commits and requeries the view; failures are
            // only logged and printed.
            ViewObject voArqCompl = this.findViewObject("ArquivosComplementaresDaRemessa");
            if (voArqCompl != null) {
            	this.getTransaction().executeCommand("Delete from arquivos_complementares");
                this.getTransaction().commit();
                voArqCompl.clearCache();
                voArqCompl.executeQuery();
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }
	
	@Override
	public List<Arquivo> removeArqComplementaresNaoSelecinados(List<Arquivo> list) {
		
		List<String> idsArquivosSelec = new ArrayList<String>();
		List<Arquivo> listTemp = new ArrayList<Arquivo>();

		try {
			List<String> idsArqComplemRemover = ProcessaArquivoHelper.todosIdsArqComplem();
			List<String> arqComplemSelec = this.buscaArquivosComplementaresSelecionados();
			idsArquivosSelec = resolveIdentificadorArquivo(arqComplemSelec);			
			// What remains in idsArqComplemRemover are the ids of types that were not selected.
			idsArqComplemRemover.removeAll(idsArquivosSelec);

			for (String id : idsArqComplemRemover) {
				for (Object arq : list) {
					Arquivo a = (Arquivo) arq;
					if (a.getIdentificador().toString().equalsIgnoreCase(id)) {
						listTemp.add(a);
					}
				}
			}
			// Matches are collected first and removed after the loops, so list is not changed
			// while it is being iterated. An error before this point leaves list as given.
			list.removeAll(listTemp);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	private List<String> resolveIdentificadorArquivo(List<String> arqComplemSelec) {

		// Maps each selected type, ignoring case, to its file ids: LD gives two, FP gives six and
		// RP gives one; any other type adds nothing.
		List<String> idsArquivos = new ArrayList<String>();

		for (String tipo : arqComplemSelec) {
			if (tipo.equalsIgnoreCase("LD")) {
				idsArquivos.add("TCE_4111");
				idsArquivos.add("TCE_4111_CAM");
			}
			if (tipo.equalsIgnoreCase("FP")) {
				idsArquivos.add("TCE_4810");
				idsArquivos.add("TCE_4820");
				idsArquivos.add("TCE_4960");
				
				idsArquivos.add("TCE_4810_6404");
				idsArquivos.add("TCE_4820_6404");
				idsArquivos.add("TCE_4960_6404");				
			}
			if (tipo.equalsIgnoreCase("RP")) {
				idsArquivos.add("TCE_4010");
			}
		}
		return idsArquivos;
	}

    @Override
	public String resolveArquivoConfigFluxo(Integer tipoOperacao) {

		// Operation 6 picks the complementary-files flow, in one of two variants depending on
		// whether type 'PD' is requested; every other operation uses the principal flow.
		// tipoOperacao must not be null because intValue() is called on it.
		if(6 == tipoOperacao.intValue()) {
			if(isPadSelecionado()){
				return "arquivos-complementares";
			}
			else {
				return "arquivos-comp-camara-integ";
				
			}

		} else {
			return "arquivos-principal";
		}
	}

	public boolean isPadSelecionado(){
		// True when the count(*) of requested 'PD' rows is above zero. The count is cast to
		// Integer, and errors are printed and give false.
		ViewObject vo = null;
		boolean retorno = false;
		String sql = null;
		try {
			sql = "SELECT count(*) FROM arquivos_complementares WHERE solicitado = 'S' and tipo = 'PD'";
			vo = this.createViewObjectFromQueryStmt("ArquivosComplementaresSel", sql);
			vo.executeQuery();
			while (vo.hasNext() && !retorno) {
				Row row = vo.next();

				if (row != null) {
					Object solicitado = row.getAttribute(0);
					retorno = (((Integer) solicitado).intValue() > 0);
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
		
	}

	@Override
	public void limpaTabelasArquivos(boolean isCargaArqSelecaoEfetuada) {
		
		// Clears, through the Derby control repository on this module's connection, the table of
		// every file in the arquivos-complementares configuration. When the seleção load is
		// already done, tables RUBRICAS, BAL_VERIFICACOES and BAL_RECEITAS are kept. Example: with
		// isCargaArqSelecaoEfetuada true, a file whose table is RUBRICAS is skipped; with false,
		// it is cleared.
		Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML("arquivos-complementares");		
		QueryRunner qr = new QueryRunner();
		RepositorioArquivosControleDerbyDBImpl repositorioArquivosControle = new RepositorioArquivosControleDerbyDBImpl();
		repositorioArquivosControle.inicializaRepositorioControle(DatabaseHelper.getConnection(this), qr);
		List<Arquivo> arquivosList = arquivos.getArquivos();		
		
		for (int index = 0; index < arquivosList.size(); index++)
		{
			Arquivo arquivo = arquivosList.get(index);		
			Tabela tabela = arquivo.getTabela();
			
			// Files without a table are skipped in both modes.
			if(tabela != null && (!isCargaArqSelecaoEfetuada ||
				(!"RUBRICAS".equals(tabela.getNome())        &&
				 !"BAL_VERIFICACOES".equals(tabela.getNome()) &&
				 !"BAL_RECEITAS".equals(tabela.getNome()))))
			{
				repositorioArquivosControle.limpaTabelaArquivo(arquivo);	
			}
		}
	}

	public int getNumeroHabitantesByCdEntidade(int codEntidade) {
		// Returns nro_habitantes of the entity's municipality, read as BigDecimal from the first
		// row. Returns 0 when there is no row or on error.
		ViewObject vo = null;
		int retorno = 0;
		String sql = null;
		try {
			sql = "select m.nro_habitantes \n" +
					"from municipios m, entidades e\n" +
					"where m.cod_municipio = e.cod_municipio\n" +
					"and e.cd_entidade = " + codEntidade;
			vo = this.createViewObjectFromQueryStmt("NroHabitantesQuery", sql);
			vo.executeQuery();
			while (vo.hasNext()) {
				Row row = vo.next();
				if (row != null) {
					Object nro = row.getAttribute(0);
					retorno = ((BigDecimal) nro).intValue();
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (vo != null) {
				vo.remove();
			}
		}
		return retorno;
	}

	/**
	 * Container's getter for TransparenciaGestaoFiscalView.
	 * @return TransparenciaGestaoFiscalView
	 */
	public TransparenciaGestaoFiscalViewImpl getTransparenciaGestaoFiscalView() {
		return (TransparenciaGestaoFiscalViewImpl) findViewObject("TransparenciaGestaoFiscalView");
	}

	/**
	 * Container's getter for TransparenciaGFFKLink1.
	 * @return TransparenciaGFFKLink1
	 */
	public ViewLinkImpl getTransparenciaGFFKLink1() {
		return (ViewLinkImpl) findViewLink("TransparenciaGFFKLink1");
	}
	
	/** Lista de Arquivos que devem ser ignorados
	 * dependendo do modo de debug
	 *
	 * @return nomes dos arquivos ignoráveis
	 */
    @Override
    public List<String> getArquivosIgnoraveis() {
        // BVMOVANT.TXT is ignored in every mode; debug mode adds TCE_4111.TXT.
        String[] arquivosIgnoraveis = { "BVMOVANT.TXT" };

        if (VersaoUtils.isDebugModeEnabled()) {
        	arquivosIgnoraveis = new String[]{"BVMOVANT.TXT", "TCE_4111.TXT"};
        }

        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(arquivosIgnoraveis);
    }

}
