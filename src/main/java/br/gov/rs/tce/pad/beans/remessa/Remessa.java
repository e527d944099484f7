/*
 * Holds the state of one delivery being prepared: its period, sector, delivery type, entity codes,
 * option flags, disabled validation rules, justification types and file integrity digests. The
 * setters for period, sector, delivery type, indirect entities and complementary files each rerun
 * setarGrupoEntrega. That method picks the report group from the complementary files, the sector's
 * law, the month and the indirect flag. Release codes are Base64 text, decrypted with
 * SENHA_PADRAO_ROTINAS into "date;entity;rule". desabilitaRegraValidacao checks such a code and
 * stores its rule, while validaRegraValidacao only checks it. Digests recorded by
 * adicionaIdentificadoresArquivo are later compared with fresh ones by
 * validaIntegridadeArquivoVerificacao.
 */
package br.gov.rs.tce.pad.beans.remessa;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivoVerificacao;
import br.gov.rs.tce.pad.beans.Mensagens;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.Regras;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;
import br.gov.rs.tce.pad.util.Base64Utils;
import br.gov.rs.tce.pad.util.RemessaUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Remessa implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final boolean PAD_MENSAL = true;

    // Grupos de relatorio de Verificacao de Entrega
    public static final int RVE_MDL9 = 1;
    public static final int RVE_MDL14 = 2;
    public static final int RVE = 3;
    public static final int RVE_MDL9_CONSOLIDADA = 5;
    public static final int RVE_RDI = 7;

    // Grupos com dupla consolidacao
    public static final int RVE_MDL9_DC = 11;
    public static final int RVE_MDL9_CONSOLIDADA_DC = 12;
    /**
     * Derived from RVE_MDL9_DC: 11 + 2 = 13, and RVE_DC below is 11 + 3 = 14, so the
     * double-consolidation groups run from 11 to 14 with no gap.
     */
    public static final int RVE_MDL14_DC = RVE_MDL9_DC + 2;
    public static final int RVE_DC = RVE_MDL9_DC + 3;

    /**
     * Lists all nine codes that setarGrupoEntrega can assign; GRUPOS_RELATORIO_DC holds only the
     * four double-consolidation codes, 11 to 14.
     */
    public static final int[] GRUPOS_RELATORIO = { RVE_MDL9, RVE_MDL14, RVE, RVE_MDL9_CONSOLIDADA, RVE_RDI, RVE_MDL9_DC, RVE_MDL9_CONSOLIDADA_DC, RVE_MDL14_DC, RVE_DC };
    public static final int[] GRUPOS_RELATORIO_DC = { RVE_MDL9_DC, RVE_MDL9_CONSOLIDADA_DC, RVE_MDL14_DC, RVE_DC };

    // Tipos de Entrega
    public static final String QUADRIMESTRAL = "Q";
    public static final String SEMESTRAL = "S";

    /**
     * Senha usada na descriptografia dos codigos de liberacao
     */
    public static final String SENHA_PADRAO_ROTINAS = "<SENHA_PADRAO_ROTINAS>";

    public static final String CERTIFICADO_DEFAULT = "D";
    public static final String CERTIFICADO_PROPRIO = "P";

    // Variaveis

    private int _grupoEntrega;

    private String _tipoEnvioRemessa;

    private String _tipoCertificado;

	/**
     * Tipo de entrega da remessa
     */
    private String _tipoEntrega;

    private String _tipoRemessa;
    private int _anoExercicio;
    private int _periodoInformacoes;

    private String _tipoSetor;

    private String _cnpjEntidade;

    private String _diretorioOrigem;

    // Tipo de operacao: permite verificar se e uma alteracao, substituicao ou
    // uma remessa nova
    private int _tipoOperacao;
    /**
     * Chooses between the plain and the CONSOLIDADA variants of the MDL9 groups in
     * setarGrupoEntrega.
     */
    private boolean _possuiIndiretas;

    private Integer _cdRemessa;

    private Integer _cdEntidade;
    private boolean _possuiRecursoEducacao;
    private boolean _possuiRecursoSaude;

    /**
     * Codes of rules switched off for this delivery; the TreeSet keeps them sorted, ignores
     * duplicates, and throws NullPointerException from contains(null), so isRegraDesabilitada
     * needs a non-null code.
     */
    private Set<String> _regrasDesabilitadas;

    private boolean _gerarAuditoriaLocal;
    private boolean _consolidarDados;

    private boolean _possuiConsorcioPublico = false;

    static final Log log = LogFactory.getLog( Remessa.class );

    /**
     * Justification types whose screen should be shown; as a HashSet, inserting a type twice or
     * removing an absent type changes nothing.
     */
    Set<TipoJustificativa> listaJustificativas = new HashSet<TipoJustificativa>();

    boolean _possuiSubstitutosExecutivo;
    boolean _possuiSubstitutosLegislativo;

    private boolean _cargaArquivosSelecaoEfetuada;

    private String _driveConsolidacao;
    private boolean _verificacaoEfetuada;

    private boolean _honrouCompromissos;

    private RemessaInfo _remessaInfo;

    /**
     * Expected digests keyed by file identifier; a put with an equal key replaces the earlier
     * entry, so each file keeps only its latest digest.
     */
    private Map<IdentificadorArquivo, IdentificadorArquivoVerificacao> _identificadoresArquivoVerificacao;

    private String _anoBi;

    private Date dataFinal;
    private List<String> arquivosComplementares;

    /**
     * Used by setarGrupoEntrega and getMesFinalInformacoes; setMes does not rerun
     * setarGrupoEntrega, so the month must be set before a recomputing setter runs, or the group
     * reflects the previous month.
     */
    private Integer mes;
    /**
     * Tipo dos responsaveis
     */
    private int _tipoResponsaveis;


    /**
     * Starts with no disabled rules, no digests and the generic RVE group, which stays until one
     * of the recomputing setters runs.
     */
    public Remessa() {
    	_regrasDesabilitadas = new TreeSet<String>() ;
    	_identificadoresArquivoVerificacao = new HashMap<IdentificadorArquivo, IdentificadorArquivoVerificacao>();
        _grupoEntrega = Remessa.RVE;
    }

    public void setAnoExercicio( int anoExercicio ) {
        _anoExercicio = anoExercicio;
    }

    /**
     * A null code is ignored without error; every other failed check throws
     * SenhaInvalidaException, and the rule is added only after all checks pass.
     */
    public void desabilitaRegraValidacao( String codigoDesabilitacao ) throws SenhaInvalidaException {
        if( codigoDesabilitacao == null ){
            return;
        }

		// Checked before any decoding because the entity comparison further down calls
		// _cdEntidade.intValue(), which would fail on null.
		if ( _cdEntidade == null ) {
			throw new SenhaInvalidaException(
					"Entidade não localizada. \nVocê deve selecionar a entidade na tela de Dados Iniciais." );
		}

        // This is the length of the encoded text, checked before Base64 decoding; any length other
        // than 32 or 44 is rejected without decrypting.
        if ( codigoDesabilitacao.length() != 32 && codigoDesabilitacao.length() != 44 ) {
            throw new SenhaInvalidaException( "Quantidade de caracteres inválida" );
        }

        // A decryption failure (SegurancaException) is reported to the caller as a plain format
        // error.
        try {
            codigoDesabilitacao = CriptografiaControle.descriptografaTexto( Base64Utils.base64Decode( codigoDesabilitacao ),
                    SENHA_PADRAO_ROTINAS );
        }
        catch( SegurancaException e ) {
            throw new SenhaInvalidaException( "Senha com formato inválido" );
        }

        // A 10-character dd/MM/yyyy date plus two separators leaves 11 to 15 characters for the
        // entity code and rule name within the accepted 23 to 27.
        if( codigoDesabilitacao.length() < 23 || codigoDesabilitacao.length() > 27 ) {
            throw new SenhaInvalidaException( "Quantidade de caracteres inválida após descriptografia" );

        }

        // split drops trailing empty strings, so text such as "dd/MM/yyyy;123;" yields two parts
        // and is rejected just below.
        String[] codigos = codigoDesabilitacao.split( ";" );

        if( codigos.length != 3 ) {
            throw new SenhaInvalidaException( "Senha com formato inválido" );
        }

        // Valida a data
        DateFormat df = new SimpleDateFormat( "dd/MM/yyyy" );
        try {
            Date data = df.parse( codigos[ 0 ] );

            Calendar dataInformada = new GregorianCalendar();
            dataInformada.setTime( data );

            Calendar dataAtual = new GregorianCalendar();

            // Only the day of the year of the decoded date is compared with the current one, so
            // the code is accepted only on the day it names.
            if( dataAtual.get( Calendar.DAY_OF_YEAR ) != dataInformada.get( Calendar.DAY_OF_YEAR ) ) {
                throw new SenhaInvalidaException( "Data inválida, a senha possui duração de apenas 1 dia" );
            }

        }
        catch( ParseException e ) {
            throw new SenhaInvalidaException( "Senha com formato inválido" );
        }

        // valida o codigo da entidade
        try {
            // The second part must parse as an int equal to the selected entity code; non-numeric
            // text is reported as the generic format error.
            int codEntidade = Integer.parseInt( codigos[ 1 ] );
            if( codEntidade != _cdEntidade.intValue() ) {
                throw new SenhaInvalidaException( "Entidade inválida" );
            }
        }
        catch( NumberFormatException e ) {
            throw new SenhaInvalidaException( "Senha com formato inválido" );
        }

        // valida a existencia da regra
        String nomeRegra = codigos[ 2 ];

        // The name is accepted if it is a rule in the "regras" configuration or, failing that, a
        // message code in "mensagens"; it is rejected only when both lookups throw.
        Regras regras = (Regras) ConfiguracaoControle.carregaDadosArquivoXML( "regras" );

        try {
            regras.getRegraPorNome( nomeRegra );
        }
        catch( VerificacaoException e ) {
            Mensagens mensagens = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML( "mensagens" );
            try {
                mensagens.getMensagemPorCodigo( nomeRegra );
            }
            catch( PADRuntimeException e2 ) {
                throw new SenhaInvalidaException( "Código de Rotina não localizado" );
            }
        }

        if( log.isDebugEnabled() ) {
            log.debug( "Rotina desabilitada por senha: " + nomeRegra );
        }

        // Adiciona regra no Set
        _regrasDesabilitadas.add( nomeRegra );
    }

    /**
     * Same decoding and checks as desabilitaRegraValidacao, but each failure logs a warning and
     * returns false instead of throwing; it needs no instance and stores nothing.
     */
    public static boolean validaRegraValidacao( String codigoDesabilitacao ) throws SenhaInvalidaException {

        if( codigoDesabilitacao == null ) {
            log.warn( "Código Nulo" );
            return false;
        }

        if( codigoDesabilitacao.length() != 32 && codigoDesabilitacao.length() != 44 ) {
            log.warn( "Quantidade de caracteres inválida [" + codigoDesabilitacao.length() + "]" );
            return false;
        }

        try {
            codigoDesabilitacao = CriptografiaControle.descriptografaTexto( Base64Utils.base64Decode( codigoDesabilitacao ),
                    SENHA_PADRAO_ROTINAS );
        }
        catch( SegurancaException e ) {
            log.warn( "Senha com formato inválido [SE]: " + e );
            return false;
        }

        if( codigoDesabilitacao.length() < 23 || codigoDesabilitacao.length() > 27 ) {
            log.warn( "Quantidade de caracteres inválida após descriptografia [" + codigoDesabilitacao.length() + "]" );
            return false;
        }

        String[] codigos = codigoDesabilitacao.split( ";" );

        if( codigos.length != 3 ) {
            log.warn( "Senha com formato inválido [codigos.length = " + codigos.length + "]" );
            return false;
        }

        // Valida a data
        DateFormat df = new SimpleDateFormat( "dd/MM/yyyy" );
        try {
            Date data = df.parse( codigos[ 0 ] );

            Calendar dataInformada = new GregorianCalendar();
            dataInformada.setTime( data );

            Calendar dataAtual = new GregorianCalendar();

            if( dataAtual.get( Calendar.DAY_OF_YEAR ) != dataInformada.get( Calendar.DAY_OF_YEAR ) ) {
                log.warn( "Data inválida, a senha possui duração de apenas 1 dia [dataAtual = "
                        + dataAtual.get( Calendar.DAY_OF_YEAR ) + " ; dataInformada = "
                        + dataInformada.get( Calendar.DAY_OF_YEAR ) + "]" );
                return false;
            }

        }
        catch( ParseException e ) {
            log.warn( "Senha com formato inválido [PE]: " + e );
            return false;
        }

        // valida o formato do codigo da entidade
        int codEntidade = -1;
        try {
            codEntidade = Integer.parseInt( codigos[ 1 ] );
        }
        catch( NumberFormatException e ) {
            log.warn( "Senha com formato inválido [NFE]: " + e );
            return false;
        }

        // valida a existencia da regra
        String nomeRegra = codigos[ 2 ];

        Regras regras = (Regras) ConfiguracaoControle.carregaDadosArquivoXML( "regras" );
        try {
            regras.getRegraPorNome( nomeRegra );
        }
        catch( VerificacaoException e ) {
            Mensagens mensagens = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML( "mensagens" );
            try {
                mensagens.getMensagemPorCodigo( nomeRegra );
            }
            catch( PADRuntimeException e2 ) {
                log.warn( "Código de Rotina não localizado [" + nomeRegra + "]: " + e );
                return false;
            }
        }

        if( log.isDebugEnabled() ) {
            log.debug( "Rotina desabilitada por senha: " + nomeRegra + " [codEntidade = " + codEntidade + "]" );
        }

        return true;
    }

    public String getAnoBiGrupoContas() {
        return _anoBi;
    }

    public void setAnoBiGrupoContas( String anoBi ) {
        _anoBi = anoBi;
    }

    /**
     * True only for types added by insereCodigoJustificativa and not removed since.
     */
    public boolean isExibeTelaJustificativa( TipoJustificativa tipo ) {
        return listaJustificativas.contains( tipo );
    }

    public void insereCodigoJustificativa( TipoJustificativa tipoJustificativa ) {
        listaJustificativas.add( tipoJustificativa );
    }

    public void removeCodigoJustificativa( TipoJustificativa tipoJustificativa ) {
        listaJustificativas.remove( tipoJustificativa );
    }

    public boolean isExibeSubstitutosExecutivo() {
        return _possuiSubstitutosExecutivo;
    }

    public void setPossuiSubstitutosExecutivo( boolean param ) {
        _possuiSubstitutosExecutivo = param;
    }

    public boolean isExibeSubstitutosLegislativo() {
        return _possuiSubstitutosLegislativo;
    }

    public void setPossuiSubstitutosLegislativo( boolean param ) {
        _possuiSubstitutosLegislativo = param;
    }

    /**
     * Reads the same field as isExibeSubstitutosLegislativo; the Executivo flag has only the
     * isExibe getter.
     */
    public boolean isPossuiSubstitutosLegislativo() {
        return _possuiSubstitutosLegislativo;
    }

    public boolean isRegraDesabilitada( String codigoRegra ) {
    	return _regrasDesabilitadas.contains( codigoRegra );
    }

    public int getAnoExercicio() {
        return _anoExercicio;
    }

    /**
     * Also reruns setarGrupoEntrega, although the period itself does not enter that calculation.
     */
    public void setPeriodoInformacoes( int periodoInformacoes ) {
        _periodoInformacoes = periodoInformacoes;
        setarGrupoEntrega();
    }

    public int getPeriodoInformacoes() {
        return _periodoInformacoes;
    }

    public String getTipoSetor() {
        return _tipoSetor;
    }

    public void setTipoSetor( String tipoSetor ) {
        _tipoSetor = tipoSetor;
        setarGrupoEntrega();
    }

    public void setCnpjEntidade( String cnpjEntidade ) {
        _cnpjEntidade = cnpjEntidade;
    }

    public String getCnpjEntidade() {
        return _cnpjEntidade;
    }

    public void setRemessaInfo( RemessaInfo remessaInfo ) {
        _remessaInfo = remessaInfo;
    }

    public RemessaInfo getRemessaInfo() {
        return _remessaInfo;
    }

    public void setDiretorioOrigem( String diretorioOrigem ) {
        _diretorioOrigem = diretorioOrigem;
    }

    public String getDiretorioOrigem() {
        return _diretorioOrigem;
    }

    public void setTipoEntrega( String tipoEntrega ) {
        _tipoEntrega = tipoEntrega;
        setarGrupoEntrega();
    }

    public String getTipoEntrega() {
        return _tipoEntrega;
    }

    public void setTipoRemessa( String tipoRemessa ) {
        _tipoRemessa = tipoRemessa;
    }

    public String getTipoRemessa() {
        return _tipoRemessa;
    }

    public void setTipoOperacao( int tipoOperacao ) {
        _tipoOperacao = tipoOperacao;
    }

    public int getTipoOperacao() {
        return _tipoOperacao;
    }

    public void setPossuiIndiretas( boolean possuiIndiretas ) {
        this._possuiIndiretas = possuiIndiretas;
        setarGrupoEntrega();
    }

    public boolean isPossuiIndiretas() {
        return _possuiIndiretas;
    }

    public Integer getCdRemessa() {
        return _cdRemessa;
    }

    public void setCdRemessa( Integer _cdRemessa ) {
        this._cdRemessa = _cdRemessa;
    }

    public Integer getCdEntidade() {
        return _cdEntidade;
    }

    public void setCdEntidade( Integer _cdEntidade ) {
        this._cdEntidade = _cdEntidade;
    }

    public void setPossuiRecursoEducacao( boolean possuiRecursoEducacao ) {
        this._possuiRecursoEducacao = possuiRecursoEducacao;
    }

    public boolean isPossuiRecursoEducacao() {
        return _possuiRecursoEducacao;
    }

    public void setPossuiRecursoSaude( boolean possuiRecursoSaude ) {
        this._possuiRecursoSaude = possuiRecursoSaude;
    }

    public boolean isPossuiRecursoSaude() {
        return _possuiRecursoSaude;
    }

    public void setGerarAuditoriaLocal( boolean gerarAuditoriaLocal ) {
        this._gerarAuditoriaLocal = gerarAuditoriaLocal;
    }

    public boolean isGerarAuditoriaLocal() {
        return _gerarAuditoriaLocal;
    }

    public boolean isPossuiCamaraIntegrada() {
        return false;
    }

    public void setPossuiConsorcioPublico( boolean possuiConsorcioPublico ) {
        this._possuiConsorcioPublico = possuiConsorcioPublico;
    }

    public boolean isPossuiConsorcioPublico() {
        return _possuiConsorcioPublico;
    }

    public void setTipoEnvioRemessa( String tipoEnvioRemessa ) {
        _tipoEnvioRemessa = tipoEnvioRemessa;
    }

    public String getTipoEnvioRemessa() {
        return _tipoEnvioRemessa;
    }

    /**
     * Returns the period after the current one, wrapping 6 to 1: period 3 gives 4, and period 6
     * gives 7, which becomes 1. Throws IllegalStateException when the period is outside 1 to 6.
     */
    public Integer getBimestreAnteriorInicial() {
        // Se o periodo de informacoes nao for um numero valido
        if( _periodoInformacoes < 1 || _periodoInformacoes > 6 ) {
            throw new IllegalStateException(
                    "Este método não pode ser chamado para o periodo de informacoes atual: " + _periodoInformacoes );
        }

        int fim = _periodoInformacoes + 1;

        if( fim == 7 ) {
            fim = 1;
        }
        return fim;
    }

    /**
     * First month of the next period in two-month steps: period 3 gives (3 + 1) * 2 - 1 = 7, and
     * period 6 gives 13, which wraps to 1. Same 1 to 6 precondition.
     */
    public Integer getMesAnteriorInicial() {
        // Se o periodo de informacoes nao for um numero valido
        if( _periodoInformacoes < 1 || _periodoInformacoes > 6 ) {
            throw new IllegalStateException(
                    "Este método não pode ser chamado para o periodo de informacoes atual: " + _periodoInformacoes );
        }

        int fim = ( _periodoInformacoes + 1 ) * 2 - 1;

        if( fim == 13 ) {
            fim = 1;
        }

        return fim;
    }

    /**
     * A set month takes precedence and yields mes - 1 (12 gives 11), with no period check;
     * otherwise period 3 gives (3 - 1) * 2 + 1 = 5.
     */
    public Integer getMesFinalInformacoes() {
        Integer mes = getMes();
        if( mes != null ){
            return mes.intValue()-1;
        }
        // Se o periodo de informacoes nao for um numero valido
        if( _periodoInformacoes < 1 || _periodoInformacoes > 6 ) {
            throw new IllegalStateException(
                    "Este método não pode ser chamado para o periodo de informacoes atual: " + _periodoInformacoes );
        }

        return ( ( _periodoInformacoes - 1 ) * 2 + 1 );
    }

    public int getGrupoEntrega() {
        return _grupoEntrega;
    }

    private void setGrupoEntrega( int pGrupoEntrega ) {
        _grupoEntrega = pGrupoEntrega;
    }

    /**
     * Recomputes _grupoEntrega from scratch, starting at RVE; later branches overwrite earlier
     * ones. A non-empty complementary list decides alone: exactly ["PD"] gives RVE, and any other
     * content gives RVE_RDI, skipping the sector rules.
     */
    private void setarGrupoEntrega() {
    	setGrupoEntrega(RVE);

        if( arquivosComplementares != null && arquivosComplementares.size() > 0 ) {
            if( arquivosComplementares.size() ==1 && arquivosComplementares.contains( "PD" ) ){
            	setGrupoEntrega(Remessa.RVE);
            }else{
            	setGrupoEntrega(Remessa.RVE_RDI );
            }
        }
        else {
            // A sector under law 4320/64 with a December month gets RVE_DC, and other sectors stay
            // RVE; the sector-specific rules below can still replace this result.
            if( _tipoSetor != null ) {
                TipoEntidadesList tipoEnt = TipoEntidadesList.valueOf( _tipoSetor );
                if( tipoEnt == null ) {
                    log.warn( "tipoEnt==null :: _tipoSetor=" + _tipoSetor );
                }
                else if( "4320/64" == tipoEnt.getLei()
                        && mes!=null && RemessaUtil.ehDezembro( mes ) ){
                    setGrupoEntrega( RVE_DC );
                }
                else {
                    setGrupoEntrega( Remessa.RVE );
                }

            }

            // Runs only when sector, delivery type and month are all set; outside LRF delivery
            // months the earlier result stands. Example: sector "P", indirect entities and a
            // December LRF month give RVE_MDL9_CONSOLIDADA_DC (12), while sector "C" in that month
            // gives RVE_MDL14_DC (13).
            if( _tipoSetor != null && _tipoEntrega != null && mes!=null){

                if( _tipoSetor.equals( "P" ) ) {
                	if( RemessaUtil.ehMesEntregaLRF( mes, _tipoEntrega ) ) {
                		if(RemessaUtil.ehDezembro( mes ) ){
                			setGrupoEntrega( isPossuiIndiretas()? RVE_MDL9_CONSOLIDADA_DC : RVE_MDL9_DC);
                		}else{
                			setGrupoEntrega( this.isPossuiIndiretas()? RVE_MDL9_CONSOLIDADA : RVE_MDL9);
                		}
                    }
                } else if( _tipoSetor.equals( "C" ) ) {

            		if( RemessaUtil.ehMesEntregaLRF( mes, _tipoEntrega ) ) {
                        if(RemessaUtil.ehDezembro( mes ) ){
                			setGrupoEntrega( Remessa.RVE_MDL14_DC);
                        }else{
                        	setGrupoEntrega(Remessa.RVE_MDL14);
                        }
                    }
                }

            }

        }
    }

    public boolean isCargaArquivosSelecaoEfetuada() {
        return _cargaArquivosSelecaoEfetuada;
    }

    public void setCargaArquivosSelecaoEfetuada( boolean valor ) {
        _cargaArquivosSelecaoEfetuada = valor;
    }

    public void setDriveConsolidacao( String driveConsolidacao ) {
        _driveConsolidacao = driveConsolidacao;
    }

    public String getDriveConsolidacao() {
        return _driveConsolidacao;
    }

    public void setVerificacaoEfetuada( boolean verificacaoEfetuada ) {
        _verificacaoEfetuada = verificacaoEfetuada;
    }

    public boolean isVerificacaoEfetuada() {
        return _verificacaoEfetuada;
    }

    public void setHonrouCompromissos( boolean param ) {
        _honrouCompromissos = param;
    }

    public boolean isHonrouCompromissos() {
        return _honrouCompromissos;
    }

    /**
     * Lets the caller drop stale digests before recording a new verification, because put only
     * replaces entries with equal keys.
     */
    public void limpaIdentificadoresIntegridadeArquivos() {
        _identificadoresArquivoVerificacao.clear();
    }

    public void adicionaIdentificadoresArquivo( IdentificadorArquivoVerificacao identArqVer ) {
        _identificadoresArquivoVerificacao.put( identArqVer.getIdentificadorArquivo(), identArqVer );
    }

    /**
     * Builds one identifier per metadata entry from the file name and stores it with that file's
     * original digest.
     */
    public void adicionaIdentificadoresArquivo( SituacaoVerificacao situacaoVerificacao ) {
        Iterator<MetadadosArquivoContabil> it = situacaoVerificacao.getMetadadosArquivoIterator();
        while( it.hasNext() ) {
            MetadadosArquivoContabil meta = (MetadadosArquivoContabil) it.next();
            IdentificadorArquivo identArq = Arquivo.criaIdenficadorArquivo( meta.getArquivo().getNome() );
            IdentificadorArquivoVerificacao identVer = new IdentificadorArquivoVerificacao( identArq, meta.getDigestOriginal() );
            _identificadoresArquivoVerificacao.put( identArq, identVer );
        }
    }

    /**
     * Returns false when no digest was recorded for the identifier; otherwise the stored entry
     * compares the digests.
     */
    public boolean validaIntegridadeArquivoVerificacao( IdentificadorArquivo identArquivo, byte[] digestArquivo ) {
        boolean ok = false;
        IdentificadorArquivoVerificacao identVer = (IdentificadorArquivoVerificacao) _identificadoresArquivoVerificacao
                .get( identArquivo );
        if( identVer != null ) {
            ok = identVer.validaIntegridadeArquivo( digestArquivo );
        }
        return ok;
    }

    /**
     * The iterator runs over the map's live values view, so calling remove on it deletes that
     * entry from this delivery.
     */
    public Iterator<IdentificadorArquivoVerificacao> getIdentificadoresArquivoIterator() {
        return _identificadoresArquivoVerificacao.values().iterator();
    }

    public void setConsolidarDados( boolean consolidarDados ) {
        _consolidarDados = consolidarDados;
    }

    public boolean isConsolidarDados() {
        return _consolidarDados;
    }
    
    /**
     * Adds the code directly, skipping every release-code check done by desabilitaRegraValidacao.
     */
    public void adicionaRegraDesabilitada( String codigoRegra ) {
        _regrasDesabilitadas.add( codigoRegra );
    }

    public void setTipoCertificado( String tipo ) {
        this._tipoCertificado = tipo;
    }

    public String getTipoCertificado() {
        return _tipoCertificado;
    }

    public void setDataFinal( Date dataFinal ) {
        this.dataFinal = dataFinal;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    /**
     * Keeps the caller's list itself and recomputes the group now; later changes to that list take
     * effect only after another recomputing setter runs.
     */
    public void setArquivosComplementares( List<String> arquivosComplementares ) {
        this.arquivosComplementares = arquivosComplementares;
        setarGrupoEntrega();
    }

    public List<String> getArquivosComplementares() {
        return arquivosComplementares;
    }

    public void setTipoResponsaveis( int tipoResponsaveis ) {
        this._tipoResponsaveis = tipoResponsaveis;
    }

    public int getTipoResponsaveis() {
        return _tipoResponsaveis;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes( Integer mes ) {
        this.mes = mes;
    }

}
