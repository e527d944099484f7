package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.RemessasImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for the Remessas view, giving typed access to the columns of one row and to the rows
 * linked to it. Every accessor reads or writes by the position of its attribute, so the integer
 * constants below must stay in the same order as the attributes of the view definition. If an
 * attribute is inserted, removed or moved there without the matching constants changing, every
 * getter and setter after that point would return or overwrite the wrong column, or would fail on
 * the cast to its declared type.
 */
public class RemessasViewRowImpl extends ViewRowImpl {
  /**
   * Package-private and not read anywhere in this class.
   */
  static final int _PADDING = 1;

  /**
   * Attribute positions 0 to 31 are the plain columns of the row. They are the only positions the
   * setter switch below handles, so they are the only attributes that can be written through
   * setAttrInvokeAccessor.
   */
  public static final int CDENTIDADE = 0;
  public static final int CDREMESSA = 1;
  public static final int ANOEXERCICIO = 2;
  public static final int DTGRAVACAO = 3;
  public static final int HOMEPAGE = 4;
  public static final int COMPL = 5;
  public static final int RESPONSAVELPAD = 6;
  public static final int CONTABILISTA = 7;
  public static final int NOMEREPRESENTANTE = 8;
  public static final int EMAIL = 9;
  public static final int CAMARAINTEGRADA = 10;
  public static final int CONSORCIOPUBLICO = 11;
  public static final int OBSFINAIS = 12;
  public static final int RESPADMINFINAN = 13;
  public static final int NR = 14;
  public static final int GARANTIAS = 15;
  public static final int LOGRADOURO = 16;
  public static final int RESPCTRLINTERNO = 17;
  public static final int CARGORESPPAD = 18;
  public static final int CRC = 19;
  public static final int CODBARRAS = 20;
  public static final int TELEFONE = 21;
  public static final int DIRARQUIVOS = 22;
  public static final int TPENTREGA = 23;
  public static final int PERIODOINFORMACOES = 24;
  public static final int VERSAOPAD = 25;
  public static final int REMESSAPRINCIPAL = 26;
  public static final int SITUACAOCARGA = 27;
  public static final int MANIFESTACAOCONCLUSIVA = 28;
  public static final int DTFINALCOMPL = 29;
  /**
   * Position 30 belongs to ESCOLHIDO_PRE. Its getter and setter are declared at the end of the
   * class, but its place in the attribute order is here, between DTFINALCOMPL and MES.
   */
  public static final int ESCOLHIDOPRE = 30;
  public static final int MES = 31;
  /**
   * Positions 32 and up are view link accessors. Each returns the rows of another view tied to
   * this row, and none of them has a setter.
   */
  public static final int HISTORICOVERIFICACAOVIEW = 32;
  public static final int CONTASREMESSAVIEW = 33;
  public static final int LOGRECURSOSVIEW = 34;
  public static final int PRESTADORASERVICOVIEW = 35;
  public static final int PUBLICACOESVIEW = 36;
  public static final int REMESSASEMPRESASVIEW = 37;
  public static final int RESPONSAVEISVIEW = 38;
  public static final int RESPOSTASREMESSASVIEW = 39;
  public static final int SITUACAOVERIFICACAOVIEW = 40;
  public static final int REMESSASCAMARASVIEW = 41;
  public static final int REMESSASPREFEITURASVIEW = 42;
  /**
   * ENTIDADESVIEW1 and ENTIDADESVIEW are two separate positions (43 and 48), each reached through
   * its own link. Because they are distinct indexes, swapping them would read the other link.
   */
  public static final int ENTIDADESVIEW1 = 43;
  public static final int LOGGARANTIASVIEW = 44;
  public static final int TABELADEPUBLICACOESVIEW = 45;
  public static final int TABELADEPUBLICACOESDESCRICAOVIEW = 46;
  public static final int CONTASVERIFICACAOVIEW = 47;
  /**
   * No constant here uses position 49, so the numbering jumps from 48 to 50. A request for index
   * 49 falls through to the superclass in both accessor switches.
   */
  public static final int ENTIDADESVIEW = 48;
  /**
   * Position 57, ENTINDIRETASVIEW, is declared below position 56 rather than in sequence here.
   * Only the numeric value matters to the switches, not where the constant is declared.
   */
  public static final int RPRECURSOSVIEW = 50;
  public static final int JUSTIFICATIVASVIEW = 51;
  public static final int SUBSTITUICOESVIEW = 52;
  public static final int SUBSIDIOVEREADORESTABLEVIEW = 53;
  public static final int AUDIENCIASPUBLICASDATALOCALVIEW = 54;
  public static final int COBBARRASREMESSAVIEW = 55;
  public static final int VALIDADORWEBVIEW = 56;
  public static final int ENTINDIRETASVIEW = 57;
  public static final int TABELADEPUBLICACOESDESCRICAODAREMESSALEGISLATIVOVIEW = 58;
  public static final int TABELADEPUBLICACOESDAREMESSALEGISLATIVOVIEW = 59;
  public static final int ARQUIVOSCOMPLEMENTARESVIEW = 60;
  public static final int TRANSPARENCIAGESTAOFISCALVIEW = 61;
  public static final int SUBSIDIOVEREADORESVIEW = 62;
 

  /**
   * This is the default constructor (do not remove).
   */
  public RemessasViewRowImpl() {
  }

  /**
   * Gets Remessas entity object.
   * @return the Remessas
   */
  public RemessasImpl getRemessas() {
    // Index 0 is the first entity usage of the view, which this row takes to be a RemessasImpl.
    // The cast throws ClassCastException if that usage is ever changed to another entity type.
    return (RemessasImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for CD_ENTIDADE using the alias name CdEntidade.
   * @return the CD_ENTIDADE
   */
  public BigDecimal getCdEntidade() {
    // Each getter casts the stored value to the declared Java type. A value of any other type
    // stored at this position, for example after the attribute order changes, makes the getter
    // throw ClassCastException. A null value is returned as null.
    return (BigDecimal) getAttributeInternal(CDENTIDADE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CD_ENTIDADE using the alias name CdEntidade.
   * @param value value to set the CD_ENTIDADE
   */
  public void setCdEntidade(BigDecimal value) {
    // Writes go through setAttributeInternal, so the framework's validation and change tracking
    // for the attribute run before the value is stored.
    setAttributeInternal(CDENTIDADE, value);
  }

  /**
   * Gets the attribute value for CD_REMESSA using the alias name CdRemessa.
   * @return the CD_REMESSA
   */
  public BigDecimal getCdRemessa() {
    return (BigDecimal) getAttributeInternal(CDREMESSA);
  }

  /**
   * Sets <code>value</code> as the attribute value for CD_REMESSA using the alias name CdRemessa.
   * @param value value to set the CD_REMESSA
   */
  public void setCdRemessa(BigDecimal value) {
    setAttributeInternal(CDREMESSA, value);
  }

  /**
   * Gets the attribute value for ANO_EXERCICIO using the alias name AnoExercicio.
   * @return the ANO_EXERCICIO
   */
  public Integer getAnoExercicio() {
    // Integer columns are returned as boxed Integer and may be null. Callers that unbox the value
    // must check for null first.
    return (Integer) getAttributeInternal(ANOEXERCICIO);
  }

  /**
   * Sets <code>value</code> as the attribute value for ANO_EXERCICIO using the alias name AnoExercicio.
   * @param value value to set the ANO_EXERCICIO
   */
  public void setAnoExercicio(Integer value) {
    setAttributeInternal(ANOEXERCICIO, value);
  }

  /**
   * Gets the attribute value for DT_GRAVACAO using the alias name DtGravacao.
   * @return the DT_GRAVACAO
   */
  public Date getDtGravacao() {
    // java.sql.Date holds the date part only. Any time part the column may have is not kept in
    // this type.
    return (Date) getAttributeInternal(DTGRAVACAO);
  }

  /**
   * Sets <code>value</code> as the attribute value for DT_GRAVACAO using the alias name DtGravacao.
   * @param value value to set the DT_GRAVACAO
   */
  public void setDtGravacao(Date value) {
    setAttributeInternal(DTGRAVACAO, value);
  }

  /**
   * Gets the attribute value for HOMEPAGE using the alias name Homepage.
   * @return the HOMEPAGE
   */
  public String getHomepage() {
    return (String) getAttributeInternal(HOMEPAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for HOMEPAGE using the alias name Homepage.
   * @param value value to set the HOMEPAGE
   */
  public void setHomepage(String value) {
    setAttributeInternal(HOMEPAGE, value);
  }

  /**
   * Gets the attribute value for COMPL using the alias name Compl.
   * @return the COMPL
   */
  public String getCompl() {
    return (String) getAttributeInternal(COMPL);
  }

  /**
   * Sets <code>value</code> as the attribute value for COMPL using the alias name Compl.
   * @param value value to set the COMPL
   */
  public void setCompl(String value) {
    setAttributeInternal(COMPL, value);
  }

  /**
   * Gets the attribute value for RESPONSAVEL_PAD using the alias name ResponsavelPad.
   * @return the RESPONSAVEL_PAD
   */
  public String getResponsavelPad() {
    return (String) getAttributeInternal(RESPONSAVELPAD);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESPONSAVEL_PAD using the alias name ResponsavelPad.
   * @param value value to set the RESPONSAVEL_PAD
   */
  public void setResponsavelPad(String value) {
    setAttributeInternal(RESPONSAVELPAD, value);
  }

  /**
   * Gets the attribute value for CONTABILISTA using the alias name Contabilista.
   * @return the CONTABILISTA
   */
  public String getContabilista() {
    return (String) getAttributeInternal(CONTABILISTA);
  }

  /**
   * Sets <code>value</code> as the attribute value for CONTABILISTA using the alias name Contabilista.
   * @param value value to set the CONTABILISTA
   */
  public void setContabilista(String value) {
    setAttributeInternal(CONTABILISTA, value);
  }

  /**
   * Gets the attribute value for NOME_REPRESENTANTE using the alias name NomeRepresentante.
   * @return the NOME_REPRESENTANTE
   */
  public String getNomeRepresentante() {
    return (String) getAttributeInternal(NOMEREPRESENTANTE);
  }

  /**
   * Sets <code>value</code> as the attribute value for NOME_REPRESENTANTE using the alias name NomeRepresentante.
   * @param value value to set the NOME_REPRESENTANTE
   */
  public void setNomeRepresentante(String value) {
    setAttributeInternal(NOMEREPRESENTANTE, value);
  }

  /**
   * Gets the attribute value for EMAIL using the alias name Email.
   * @return the EMAIL
   */
  public String getEmail() {
    return (String) getAttributeInternal(EMAIL);
  }

  /**
   * Sets <code>value</code> as the attribute value for EMAIL using the alias name Email.
   * @param value value to set the EMAIL
   */
  public void setEmail(String value) {
    setAttributeInternal(EMAIL, value);
  }

  /**
   * Gets the attribute value for CAMARA_INTEGRADA using the alias name CamaraIntegrada.
   * @return the CAMARA_INTEGRADA
   */
  public String getCamaraIntegrada() {
    return (String) getAttributeInternal(CAMARAINTEGRADA);
  }

  /**
   * Sets <code>value</code> as the attribute value for CAMARA_INTEGRADA using the alias name CamaraIntegrada.
   * @param value value to set the CAMARA_INTEGRADA
   */
  public void setCamaraIntegrada(String value) {
    setAttributeInternal(CAMARAINTEGRADA, value);
  }

  /**
   * Gets the attribute value for CONSORCIO_PUBLICO using the alias name ConsorcioPublico.
   * @return the CONSORCIO_PUBLICO
   */
  public String getConsorcioPublico() {
    return (String) getAttributeInternal(CONSORCIOPUBLICO);
  }

  /**
   * Sets <code>value</code> as the attribute value for CONSORCIO_PUBLICO using the alias name ConsorcioPublico.
   * @param value value to set the CONSORCIO_PUBLICO
   */
  public void setConsorcioPublico(String value) {
    setAttributeInternal(CONSORCIOPUBLICO, value);
  }

  /**
   * Gets the attribute value for OBS_FINAIS using the alias name ObsFinais.
   * @return the OBS_FINAIS
   */
  public String getObsFinais() {
    return (String) getAttributeInternal(OBSFINAIS);
  }

  /**
   * Sets <code>value</code> as the attribute value for OBS_FINAIS using the alias name ObsFinais.
   * @param value value to set the OBS_FINAIS
   */
  public void setObsFinais(String value) {
    setAttributeInternal(OBSFINAIS, value);
  }

  /**
   * Gets the attribute value for RESP_ADMIN_FINAN using the alias name RespAdminFinan.
   * @return the RESP_ADMIN_FINAN
   */
  public String getRespAdminFinan() {
    return (String) getAttributeInternal(RESPADMINFINAN);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESP_ADMIN_FINAN using the alias name RespAdminFinan.
   * @param value value to set the RESP_ADMIN_FINAN
   */
  public void setRespAdminFinan(String value) {
    setAttributeInternal(RESPADMINFINAN, value);
  }

  /**
   * Gets the attribute value for NR using the alias name Nr.
   * @return the NR
   */
  public String getNr() {
    return (String) getAttributeInternal(NR);
  }

  /**
   * Sets <code>value</code> as the attribute value for NR using the alias name Nr.
   * @param value value to set the NR
   */
  public void setNr(String value) {
    setAttributeInternal(NR, value);
  }

  /**
   * Gets the attribute value for GARANTIAS using the alias name Garantias.
   * @return the GARANTIAS
   */
  public String getGarantias() {
    return (String) getAttributeInternal(GARANTIAS);
  }

  /**
   * Sets <code>value</code> as the attribute value for GARANTIAS using the alias name Garantias.
   * @param value value to set the GARANTIAS
   */
  public void setGarantias(String value) {
    setAttributeInternal(GARANTIAS, value);
  }

  /**
   * Gets the attribute value for LOGRADOURO using the alias name Logradouro.
   * @return the LOGRADOURO
   */
  public String getLogradouro() {
    return (String) getAttributeInternal(LOGRADOURO);
  }

  /**
   * Sets <code>value</code> as the attribute value for LOGRADOURO using the alias name Logradouro.
   * @param value value to set the LOGRADOURO
   */
  public void setLogradouro(String value) {
    setAttributeInternal(LOGRADOURO, value);
  }

  /**
   * Gets the attribute value for RESP_CTRL_INTERNO using the alias name RespCtrlInterno.
   * @return the RESP_CTRL_INTERNO
   */
  public String getRespCtrlInterno() {
    return (String) getAttributeInternal(RESPCTRLINTERNO);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESP_CTRL_INTERNO using the alias name RespCtrlInterno.
   * @param value value to set the RESP_CTRL_INTERNO
   */
  public void setRespCtrlInterno(String value) {
    setAttributeInternal(RESPCTRLINTERNO, value);
  }

  /**
   * Gets the attribute value for CARGO_RESP_PAD using the alias name CargoRespPad.
   * @return the CARGO_RESP_PAD
   */
  public String getCargoRespPad() {
    return (String) getAttributeInternal(CARGORESPPAD);
  }

  /**
   * Sets <code>value</code> as the attribute value for CARGO_RESP_PAD using the alias name CargoRespPad.
   * @param value value to set the CARGO_RESP_PAD
   */
  public void setCargoRespPad(String value) {
    setAttributeInternal(CARGORESPPAD, value);
  }

  /**
   * Gets the attribute value for CRC using the alias name Crc.
   * @return the CRC
   */
  public String getCrc() {
    return (String) getAttributeInternal(CRC);
  }

  /**
   * Sets <code>value</code> as the attribute value for CRC using the alias name Crc.
   * @param value value to set the CRC
   */
  public void setCrc(String value) {
    setAttributeInternal(CRC, value);
  }

  /**
   * Gets the attribute value for COD_BARRAS using the alias name CodBarras.
   * @return the COD_BARRAS
   */
  public String getCodBarras() {
    return (String) getAttributeInternal(CODBARRAS);
  }

  /**
   * Sets <code>value</code> as the attribute value for COD_BARRAS using the alias name CodBarras.
   * @param value value to set the COD_BARRAS
   */
  public void setCodBarras(String value) {
    setAttributeInternal(CODBARRAS, value);
  }

  /**
   * Gets the attribute value for TELEFONE using the alias name Telefone.
   * @return the TELEFONE
   */
  public String getTelefone() {
    return (String) getAttributeInternal(TELEFONE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TELEFONE using the alias name Telefone.
   * @param value value to set the TELEFONE
   */
  public void setTelefone(String value) {
    setAttributeInternal(TELEFONE, value);
  }

  /**
   * Gets the attribute value for DIR_ARQUIVOS using the alias name DirArquivos.
   * @return the DIR_ARQUIVOS
   */
  public String getDirArquivos() {
    return (String) getAttributeInternal(DIRARQUIVOS);
  }

  /**
   * Sets <code>value</code> as the attribute value for DIR_ARQUIVOS using the alias name DirArquivos.
   * @param value value to set the DIR_ARQUIVOS
   */
  public void setDirArquivos(String value) {
    setAttributeInternal(DIRARQUIVOS, value);
  }

  /**
   * Gets the attribute value for TP_ENTREGA using the alias name TpEntrega.
   * @return the TP_ENTREGA
   */
  public String getTpEntrega() {
    return (String) getAttributeInternal(TPENTREGA);
  }

  /**
   * Sets <code>value</code> as the attribute value for TP_ENTREGA using the alias name TpEntrega.
   * @param value value to set the TP_ENTREGA
   */
  public void setTpEntrega(String value) {
    setAttributeInternal(TPENTREGA, value);
  }

  /**
   * Gets the attribute value for PERIODO_INFORMACOES using the alias name PeriodoInformacoes.
   * @return the PERIODO_INFORMACOES
   */
  public Integer getPeriodoInformacoes() {
    return (Integer) getAttributeInternal(PERIODOINFORMACOES);
  }

  /**
   * Sets <code>value</code> as the attribute value for PERIODO_INFORMACOES using the alias name PeriodoInformacoes.
   * @param value value to set the PERIODO_INFORMACOES
   */
  public void setPeriodoInformacoes(Integer value) {
    setAttributeInternal(PERIODOINFORMACOES, value);
  }

  /**
   * Gets the attribute value for VERSAO_PAD using the alias name VersaoPad.
   * @return the VERSAO_PAD
   */
  public String getVersaoPad() {
    return (String) getAttributeInternal(VERSAOPAD);
  }

  /**
   * Sets <code>value</code> as the attribute value for VERSAO_PAD using the alias name VersaoPad.
   * @param value value to set the VERSAO_PAD
   */
  public void setVersaoPad(String value) {
    setAttributeInternal(VERSAOPAD, value);
  }

  /**
   * Gets the attribute value for REMESSA_PRINCIPAL using the alias name RemessaPrincipal.
   * @return the REMESSA_PRINCIPAL
   */
  public String getRemessaPrincipal() {
    return (String) getAttributeInternal(REMESSAPRINCIPAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for REMESSA_PRINCIPAL using the alias name RemessaPrincipal.
   * @param value value to set the REMESSA_PRINCIPAL
   */
  public void setRemessaPrincipal(String value) {
    setAttributeInternal(REMESSAPRINCIPAL, value);
  }

  /**
   * Gets the attribute value for SITUACAO_CARGA using the alias name SituacaoCarga.
   * @return the SITUACAO_CARGA
   */
  public Integer getSituacaoCarga() {
    return (Integer) getAttributeInternal(SITUACAOCARGA);
  }

  /**
   * Sets <code>value</code> as the attribute value for SITUACAO_CARGA using the alias name SituacaoCarga.
   * @param value value to set the SITUACAO_CARGA
   */
  public void setSituacaoCarga(Integer value) {
    setAttributeInternal(SITUACAOCARGA, value);
  }

  /**
   * Gets the attribute value for MANIFESTACAO_CONCLUSIVA using the alias name ManifestacaoConclusiva.
   * @return the MANIFESTACAO_CONCLUSIVA
   */
  public String getManifestacaoConclusiva() {
    return (String) getAttributeInternal(MANIFESTACAOCONCLUSIVA);
  }

  /**
   * Sets <code>value</code> as the attribute value for MANIFESTACAO_CONCLUSIVA using the alias name ManifestacaoConclusiva.
   * @param value value to set the MANIFESTACAO_CONCLUSIVA
   */
  public void setManifestacaoConclusiva(String value) {
    setAttributeInternal(MANIFESTACAOCONCLUSIVA, value);
  }

  /**
   * Gets the attribute value for DT_FINAL_COMPL using the alias name DtFinalCompl.
   * @return the DT_FINAL_COMPL
   */
  public Date getDtFinalCompl() {
    return (Date) getAttributeInternal(DTFINALCOMPL);
  }

  /**
   * Sets <code>value</code> as the attribute value for DT_FINAL_COMPL using the alias name DtFinalCompl.
   * @param value value to set the DT_FINAL_COMPL
   */
  public void setDtFinalCompl(Date value) {
    setAttributeInternal(DTFINALCOMPL, value);
  }

  /**
   * Gets the attribute value for MES using the alias name Mes.
   * @return the MES
   */
  public Integer getMes() {
    return (Integer) getAttributeInternal(MES);
  }

  /**
   * Sets <code>value</code> as the attribute value for MES using the alias name Mes.
   * @param value value to set the MES
   */
  public void setMes(Integer value) {
    setAttributeInternal(MES, value);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link HistoricoVerificacaoView.
   * @return the associated <code>RowIterator</code> using master-detail link HistoricoVerificacaoView
   */
  public RowIterator getHistoricoVerificacaoView() {
    // The iterator holds the detail rows of the link, filtered to this row's keys. An empty
    // iterator means there are no linked rows, not that the link is broken.
    return (RowIterator) getAttributeInternal(HISTORICOVERIFICACAOVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link ContasRemessaView.
   * @return the associated <code>RowIterator</code> using master-detail link ContasRemessaView
   */
  public RowIterator getContasRemessaView() {
    return (RowIterator) getAttributeInternal(CONTASREMESSAVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link LogRecursosView.
   * @return the associated <code>RowIterator</code> using master-detail link LogRecursosView
   */
  public RowIterator getLogRecursosView() {
    return (RowIterator) getAttributeInternal(LOGRECURSOSVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link PrestadoraServicoView.
   * @return the associated <code>RowIterator</code> using master-detail link PrestadoraServicoView
   */
  public RowIterator getPrestadoraServicoView() {
    return (RowIterator) getAttributeInternal(PRESTADORASERVICOVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link PublicacoesView.
   * @return the associated <code>RowIterator</code> using master-detail link PublicacoesView
   */
  public RowIterator getPublicacoesView() {
    return (RowIterator) getAttributeInternal(PUBLICACOESVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link RemessasEmpresasView.
   * @return the associated <code>RowIterator</code> using master-detail link RemessasEmpresasView
   */
  public RowIterator getRemessasEmpresasView() {
    return (RowIterator) getAttributeInternal(REMESSASEMPRESASVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link ResponsaveisView.
   * @return the associated <code>RowIterator</code> using master-detail link ResponsaveisView
   */
  public RowIterator getResponsaveisView() {
    return (RowIterator) getAttributeInternal(RESPONSAVEISVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link RespostasRemessasView.
   * @return the associated <code>RowIterator</code> using master-detail link RespostasRemessasView
   */
  public RowIterator getRespostasRemessasView() {
    return (RowIterator) getAttributeInternal(RESPOSTASREMESSASVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link SituacaoVerificacaoView.
   * @return the associated <code>RowIterator</code> using master-detail link SituacaoVerificacaoView
   */
  public RowIterator getSituacaoVerificacaoView() {
    return (RowIterator) getAttributeInternal(SITUACAOVERIFICACAOVIEW);
  }

  /**
   * Maps the entity object to this view row bound by master-detail link RemessasCamarasView.
   * @return the associated entity RemessasCamarasViewRowImpl.
   */
  public Row getRemessasCamarasView() {
    // Unlike the RowIterator accessors, this link returns at most one Row, for the one-to-one side
    // of the relation. The result may be null when no matching row exists.
    return (Row) getAttributeInternal(REMESSASCAMARASVIEW);
  }

  /**
   * Maps the entity object to this view row bound by master-detail link RemessasPrefeiturasView.
   * @return the associated entity RemessasPrefeiturasViewRowImpl.
   */
  public Row getRemessasPrefeiturasView() {
    return (Row) getAttributeInternal(REMESSASPREFEITURASVIEW);
  }

  /**
   * Maps the entity object to this view row bound by master-detail link EntidadesView1.
   * @return the associated entity EntidadesViewRowImpl.
   */
  public Row getEntidadesView1() {
    return (Row) getAttributeInternal(ENTIDADESVIEW1);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link LogGarantiasView.
   * @return the associated <code>RowIterator</code> using master-detail link LogGarantiasView
   */
  public RowIterator getLogGarantiasView() {
    return (RowIterator) getAttributeInternal(LOGGARANTIASVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesView.
   * @return the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesView
   */
  public RowIterator getTabelaDePublicacoesView() {
    return (RowIterator) getAttributeInternal(TABELADEPUBLICACOESVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDescricaoView.
   * @return the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDescricaoView
   */
  public RowIterator getTabelaDePublicacoesDescricaoView() {
    return (RowIterator) getAttributeInternal(TABELADEPUBLICACOESDESCRICAOVIEW);
  }

  /**
   * Maps the entity object to this view row bound by master-detail link ContasVerificacaoView.
   * @return the associated entity ContasVerificacaoViewRowImpl.
   */
  public Row getContasVerificacaoView() {
    // This link also returns a single Row, not an iterator.
    return (Row) getAttributeInternal(CONTASVERIFICACAOVIEW);
  }

  /**
   * Maps the entity object to this view row bound by master-detail link EntidadesView.
   * @return the associated entity EntidadesViewRowImpl.
   */
  public Row getEntidadesView() {
    return (Row) getAttributeInternal(ENTIDADESVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link EntIndiretasView.
   * @return the associated <code>RowIterator</code> using master-detail link EntIndiretasView
   */
  public RowIterator getEntIndiretasView() {
    // The constant for this link, 57, is declared out of order, after 56. The position still
    // follows the attribute definition.
    return (RowIterator) getAttributeInternal(ENTINDIRETASVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link RpRecursosView.
   * @return the associated <code>RowIterator</code> using master-detail link RpRecursosView
   */
  public RowIterator getRpRecursosView() {
    return (RowIterator) getAttributeInternal(RPRECURSOSVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link JustificativasView.
   * @return the associated <code>RowIterator</code> using master-detail link JustificativasView
   */
  public RowIterator getJustificativasView() {
    return (RowIterator) getAttributeInternal(JUSTIFICATIVASVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link SubstituicoesView.
   * @return the associated <code>RowIterator</code> using master-detail link SubstituicoesView
   */
  public RowIterator getSubstituicoesView() {
    return (RowIterator) getAttributeInternal(SUBSTITUICOESVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link SubsidioVereadoresTableView.
   * @return the associated <code>RowIterator</code> using master-detail link SubsidioVereadoresTableView
   */
  public RowIterator getSubsidioVereadoresTableView() {
    return (RowIterator) getAttributeInternal(SUBSIDIOVEREADORESTABLEVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link AudienciasPublicasDataLocalView.
   * @return the associated <code>RowIterator</code> using master-detail link AudienciasPublicasDataLocalView
   */
  public RowIterator getAudienciasPublicasDataLocalView() {
    return (RowIterator) getAttributeInternal(AUDIENCIASPUBLICASDATALOCALVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link CobBarrasRemessaView.
   * @return the associated <code>RowIterator</code> using master-detail link CobBarrasRemessaView
   */
  public RowIterator getCobBarrasRemessaView() {
    return (RowIterator) getAttributeInternal(COBBARRASREMESSAVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link ValidadorWebView.
   * @return the associated <code>RowIterator</code> using master-detail link ValidadorWebView
   */
  public RowIterator getValidadorWebView() {
    return (RowIterator) getAttributeInternal(VALIDADORWEBVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDescricaoDaRemessaLegislativoView.
   * @return the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDescricaoDaRemessaLegislativoView
   */
  public RowIterator getTabelaDePublicacoesDescricaoDaRemessaLegislativoView() {
    return (RowIterator) getAttributeInternal(TABELADEPUBLICACOESDESCRICAODAREMESSALEGISLATIVOVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDaRemessaLegislativoView.
   * @return the associated <code>RowIterator</code> using master-detail link TabelaDePublicacoesDaRemessaLegislativoView
   */
  public RowIterator getTabelaDePublicacoesDaRemessaLegislativoView() {
    return (RowIterator) getAttributeInternal(TABELADEPUBLICACOESDAREMESSALEGISLATIVOVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link ArquivosComplementaresView.
   * @return the associated <code>RowIterator</code> using master-detail link ArquivosComplementaresView
   */
  public RowIterator getArquivosComplementaresView() {
    return (RowIterator) getAttributeInternal(ARQUIVOSCOMPLEMENTARESVIEW);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TransparenciaGestaoFiscalView.
   * @return the associated <code>RowIterator</code> using master-detail link TransparenciaGestaoFiscalView
   */
  public RowIterator getTransparenciaGestaoFiscalView() {
    return (RowIterator) getAttributeInternal(TRANSPARENCIAGESTAOFISCALVIEW);
  }
 

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link SubsidioVereadoresView.
   * @return the associated <code>RowIterator</code> using master-detail link SubsidioVereadoresView
   */
  public RowIterator getSubsidioVereadoresView() {
    return (RowIterator) getAttributeInternal(SUBSIDIOVEREADORESVIEW);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Dispatch table used by the framework's generic get path. Each case must use the constant and
    // getter of the same attribute. A new attribute needs a case here, or reads of it bypass its
    // typed getter and go to the superclass.
    switch (index) {
    case CDENTIDADE:
      return getCdEntidade();
    case CDREMESSA:
      return getCdRemessa();
    case ANOEXERCICIO:
      return getAnoExercicio();
    case DTGRAVACAO:
      return getDtGravacao();
    case HOMEPAGE:
      return getHomepage();
    case COMPL:
      return getCompl();
    case RESPONSAVELPAD:
      return getResponsavelPad();
    case CONTABILISTA:
      return getContabilista();
    case NOMEREPRESENTANTE:
      return getNomeRepresentante();
    case EMAIL:
      return getEmail();
    case CAMARAINTEGRADA:
      return getCamaraIntegrada();
    case CONSORCIOPUBLICO:
      return getConsorcioPublico();
    case OBSFINAIS:
      return getObsFinais();
    case RESPADMINFINAN:
      return getRespAdminFinan();
    case NR:
      return getNr();
    case GARANTIAS:
      return getGarantias();
    case LOGRADOURO:
      return getLogradouro();
    case RESPCTRLINTERNO:
      return getRespCtrlInterno();
    case CARGORESPPAD:
      return getCargoRespPad();
    case CRC:
      return getCrc();
    case CODBARRAS:
      return getCodBarras();
    case TELEFONE:
      return getTelefone();
    case DIRARQUIVOS:
      return getDirArquivos();
    case TPENTREGA:
      return getTpEntrega();
    case PERIODOINFORMACOES:
      return getPeriodoInformacoes();
    case VERSAOPAD:
      return getVersaoPad();
    case REMESSAPRINCIPAL:
      return getRemessaPrincipal();
    case SITUACAOCARGA:
      return getSituacaoCarga();
    case MANIFESTACAOCONCLUSIVA:
      return getManifestacaoConclusiva();
    case DTFINALCOMPL:
      return getDtFinalCompl();
    // Position 30 calls a getter that is declared after the setter switch further down. Java
    // resolves method calls regardless of declaration order, so the placement has no effect.
    case ESCOLHIDOPRE:
      return getEscolhidoPre();
    case MES:
      return getMes();
    case HISTORICOVERIFICACAOVIEW:
      return getHistoricoVerificacaoView();
    case CONTASREMESSAVIEW:
      return getContasRemessaView();
    case LOGRECURSOSVIEW:
      return getLogRecursosView();
    case PRESTADORASERVICOVIEW:
      return getPrestadoraServicoView();
    case PUBLICACOESVIEW:
      return getPublicacoesView();
    case REMESSASEMPRESASVIEW:
      return getRemessasEmpresasView();
    case RESPONSAVEISVIEW:
      return getResponsaveisView();
    case RESPOSTASREMESSASVIEW:
      return getRespostasRemessasView();
    case SITUACAOVERIFICACAOVIEW:
      return getSituacaoVerificacaoView();
    case REMESSASCAMARASVIEW:
      return getRemessasCamarasView();
    case REMESSASPREFEITURASVIEW:
      return getRemessasPrefeiturasView();
    case ENTIDADESVIEW1:
      return getEntidadesView1();
    case LOGGARANTIASVIEW:
      return getLogGarantiasView();
    case TABELADEPUBLICACOESVIEW:
      return getTabelaDePublicacoesView();
    case TABELADEPUBLICACOESDESCRICAOVIEW:
      return getTabelaDePublicacoesDescricaoView();
    case CONTASVERIFICACAOVIEW:
      return getContasVerificacaoView();
    case ENTIDADESVIEW:
      return getEntidadesView();
    case ENTINDIRETASVIEW:
      return getEntIndiretasView();
    case RPRECURSOSVIEW:
      return getRpRecursosView();
    case JUSTIFICATIVASVIEW:
      return getJustificativasView();
    case SUBSTITUICOESVIEW:
      return getSubstituicoesView();
    case SUBSIDIOVEREADORESTABLEVIEW:
      return getSubsidioVereadoresTableView();
    case AUDIENCIASPUBLICASDATALOCALVIEW:
      return getAudienciasPublicasDataLocalView();
    case COBBARRASREMESSAVIEW:
      return getCobBarrasRemessaView();
    case VALIDADORWEBVIEW:
      return getValidadorWebView();
    case TABELADEPUBLICACOESDESCRICAODAREMESSALEGISLATIVOVIEW:
      return getTabelaDePublicacoesDescricaoDaRemessaLegislativoView();
    case TABELADEPUBLICACOESDAREMESSALEGISLATIVOVIEW:
      return getTabelaDePublicacoesDaRemessaLegislativoView();
    case ARQUIVOSCOMPLEMENTARESVIEW:
      return getArquivosComplementaresView();
    case TRANSPARENCIAGESTAOFISCALVIEW:
      return getTransparenciaGestaoFiscalView();
    case SUBSIDIOVEREADORESVIEW:
      return getSubsidioVereadoresView();
    // Indexes with no case, including 49 and any index past 62, are handed to the superclass
    // unchanged.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Only positions 0 to 31 have cases here. Writes to link positions 32 and above go to the
    // superclass, because view link accessors have no generated setters.
    switch (index) {
    case CDENTIDADE:
      // Each cast must match the attribute's Java type. A value of the wrong type throws
      // ClassCastException before anything is stored. A null value passes the cast and is stored
      // as null.
      setCdEntidade((BigDecimal)value);
      return;
    case CDREMESSA:
      setCdRemessa((BigDecimal)value);
      return;
    case ANOEXERCICIO:
      setAnoExercicio((Integer)value);
      return;
    case DTGRAVACAO:
      setDtGravacao((Date)value);
      return;
    case HOMEPAGE:
      setHomepage((String)value);
      return;
    case COMPL:
      setCompl((String)value);
      return;
    case RESPONSAVELPAD:
      setResponsavelPad((String)value);
      return;
    case CONTABILISTA:
      setContabilista((String)value);
      return;
    case NOMEREPRESENTANTE:
      setNomeRepresentante((String)value);
      return;
    case EMAIL:
      setEmail((String)value);
      return;
    case CAMARAINTEGRADA:
      setCamaraIntegrada((String)value);
      return;
    case CONSORCIOPUBLICO:
      setConsorcioPublico((String)value);
      return;
    case OBSFINAIS:
      setObsFinais((String)value);
      return;
    case RESPADMINFINAN:
      setRespAdminFinan((String)value);
      return;
    case NR:
      setNr((String)value);
      return;
    case GARANTIAS:
      setGarantias((String)value);
      return;
    case LOGRADOURO:
      setLogradouro((String)value);
      return;
    case RESPCTRLINTERNO:
      setRespCtrlInterno((String)value);
      return;
    case CARGORESPPAD:
      setCargoRespPad((String)value);
      return;
    case CRC:
      setCrc((String)value);
      return;
    case CODBARRAS:
      setCodBarras((String)value);
      return;
    case TELEFONE:
      setTelefone((String)value);
      return;
    case DIRARQUIVOS:
      setDirArquivos((String)value);
      return;
    case TPENTREGA:
      setTpEntrega((String)value);
      return;
    case PERIODOINFORMACOES:
      setPeriodoInformacoes((Integer)value);
      return;
    case VERSAOPAD:
      setVersaoPad((String)value);
      return;
    case REMESSAPRINCIPAL:
      setRemessaPrincipal((String)value);
      return;
    case SITUACAOCARGA:
      setSituacaoCarga((Integer)value);
      return;
    case MANIFESTACAOCONCLUSIVA:
      setManifestacaoConclusiva((String)value);
      return;
    case DTFINALCOMPL:
      setDtFinalCompl((Date)value);
      return;
    // ESCOLHIDO_PRE takes a String, the same type as its getter.
    case ESCOLHIDOPRE:
      setEscolhidoPre((String)value);
      return;
    case MES:
      setMes((Integer)value);
      return;
    default:
      // Covers link positions and every index not listed, including 49.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for ESCOLHIDO_PRE using the alias name EscolhidoPre.
   * @return the ESCOLHIDO_PRE
   */
  public String getEscolhidoPre() {
    // Reads position 30. Its value sits between DT_FINAL_COMPL and MES in the attribute order,
    // even though this method is declared last.
    return (String) getAttributeInternal(ESCOLHIDOPRE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ESCOLHIDO_PRE using the alias name EscolhidoPre.
   * @param value value to set the ESCOLHIDO_PRE
   */
  public void setEscolhidoPre(String value) {
    // Writes position 30 through the same internal path as the other setters.
    setAttributeInternal(ESCOLHIDOPRE, value);
  }
}
