/*
 * Represents one row of an ADF Business Components entity with 23 attributes of BigDecimal, String
 * and java.sql.Date type, which the framework stores in slots numbered 0 to 22. The typed getters
 * and setters read and write those slots through getAttributeInternal and setAttributeInternal.
 * The framework's generic index-based access reaches the same typed methods through the two
 * accessor switches, so both paths go through one method per attribute. The entity definition is
 * looked up once by name and cached in a static field shared by all instances, and
 * createPrimaryKey builds the five-value key used to find a row.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class ValidadorWebImpl extends TCEEntityImpl {
	/**
	 * Slot index of each attribute, used by the typed accessors and by both switch statements. The
	 * numbers must follow the attribute order in the entity definition, because
	 * getAttributeInternal reads by position and a shifted number would return another attribute's
	 * value or fail its cast.
	 */
	public static final int CDREMESSA = 0;
	public static final int CDENTIDADE = 1;
	public static final int PERIODO = 2;
	public static final int SESSIONID = 3;
	public static final int DIRETORIO = 4;
	public static final int STATUS = 5;
	public static final int DATAINICIO = 6;
	public static final int PERCENTUALTOTAL = 7;
	public static final int PERCENTUALARQUIVO = 8;
	public static final int MENSAGEMREGRA = 9;
	public static final int DATAREGISTRO = 10;
	public static final int USUARIO = 11;
	public static final int ANOEXERCICIO = 12;
	public static final int CNPJ = 13;
	public static final int TIPOSETOR = 14;
	public static final int PERCENTUALBALREC = 15;
	public static final int PERCENTUALBALVER = 16;
	public static final int PERCENTUALRUBRICA = 17;
	public static final int TELA = 18;
	public static final int TOTALERROS = 19;
	public static final int REGRASDESABILITADAS = 20;
	public static final int AMBIENTE = 21;
	public static final int ANOBI = 22;
	/**
	 * Cached definition, null until the first getDefinitionObject call; being static, it is shared
	 * by every instance of the class.
	 */
	private static EntityDefImpl mDefinitionObject;

	/**
	 * Looks the definition up by its fully qualified name only while the cache is empty. It is
	 * synchronized so that two threads arriving together cannot both run the lookup and race on
	 * the assignment.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		if (mDefinitionObject == null) {
			mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.ValidadorWeb");
		}
		return mDefinitionObject;
	}

	/**
	 * Like the other getters, it reads its slot and casts to the declared type. An unset slot
	 * yields null, while a value of another type in the slot throws ClassCastException here.
	 */
	public BigDecimal getCdRemessa() {
		return (BigDecimal)getAttributeInternal(CDREMESSA);
	}

	public void setCdRemessa(BigDecimal value) {
		setAttributeInternal(CDREMESSA, value);
	}

	public BigDecimal getCdEntidade() {
		return (BigDecimal)getAttributeInternal(CDENTIDADE);
	}

	public void setCdEntidade(BigDecimal value) {
		setAttributeInternal(CDENTIDADE, value);
	}

	public BigDecimal getPeriodo() {
		return (BigDecimal)getAttributeInternal(PERIODO);
	}

	public void setPeriodo(BigDecimal value) {
		setAttributeInternal(PERIODO, value);
	}

	public String getSessionId() {
		return (String)getAttributeInternal(SESSIONID);
	}

	public void setSessionId(String value) {
		setAttributeInternal(SESSIONID, value);
	}

	public String getDiretorio() {
		return (String)getAttributeInternal(DIRETORIO);
	}

	public void setDiretorio(String value) {
		setAttributeInternal(DIRETORIO, value);
	}

	public String getStatus() {
		return (String)getAttributeInternal(STATUS);
	}

	public void setStatus(String value) {
		setAttributeInternal(STATUS, value);
	}

	/**
	 * The type is java.sql.Date, not java.util.Date, so a value written through the generic setter
	 * must be a java.sql.Date or the cast in setAttrInvokeAccessor fails.
	 */
	public Date getDataInicio() {
		return (Date)getAttributeInternal(DATAINICIO);
	}

	public void setDataInicio(Date value) {
		setAttributeInternal(DATAINICIO, value);
	}

	public BigDecimal getPercentualTotal() {
		return (BigDecimal)getAttributeInternal(PERCENTUALTOTAL);
	}

	public void setPercentualTotal(BigDecimal value) {
		setAttributeInternal(PERCENTUALTOTAL, value);
	}

	public BigDecimal getPercentualArquivo() {
		return (BigDecimal)getAttributeInternal(PERCENTUALARQUIVO);
	}

	public void setPercentualArquivo(BigDecimal value) {
		setAttributeInternal(PERCENTUALARQUIVO, value);
	}

	public String getMensagemRegra() {
		return (String)getAttributeInternal(MENSAGEMREGRA);
	}

	public void setMensagemRegra(String value) {
		setAttributeInternal(MENSAGEMREGRA, value);
	}

	public Date getDataRegistro() {
		return (Date)getAttributeInternal(DATAREGISTRO);
	}

	public void setDataRegistro(Date value) {
		setAttributeInternal(DATAREGISTRO, value);
	}

	public String getUsuario() {
		return (String)getAttributeInternal(USUARIO);
	}

	public void setUsuario(String value) {
		setAttributeInternal(USUARIO, value);
	}

	/**
	 * Called with a slot index when attributes are read by position rather than by typed method.
	 * All 23 indexes from 0 to 22 are routed to their getters, so any logic added to a getter also
	 * applies to generic reads; for example, index 18 returns getTela().
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
		switch (index) {
		case CDREMESSA:
			return getCdRemessa();
		case CDENTIDADE:
			return getCdEntidade();
		case PERIODO:
			return getPeriodo();
		case SESSIONID:
			return getSessionId();
		case DIRETORIO:
			return getDiretorio();
		case STATUS:
			return getStatus();
		case DATAINICIO:
			return getDataInicio();
		case PERCENTUALTOTAL:
			return getPercentualTotal();
		case PERCENTUALARQUIVO:
			return getPercentualArquivo();
		case MENSAGEMREGRA:
			return getMensagemRegra();
		case DATAREGISTRO:
			return getDataRegistro();
		case USUARIO:
			return getUsuario();
		case ANOEXERCICIO:
			return getAnoExercicio();
		case CNPJ:
			return getCnpj();
		case TIPOSETOR:
			return getTipoSetor();
		case PERCENTUALBALREC:
			return getPercentualBalRec();
		case PERCENTUALBALVER:
			return getPercentualBalVer();
		case PERCENTUALRUBRICA:
			return getPercentualRubrica();
		case TELA:
			return getTela();
		case TOTALERROS:
			return getTotalErros();
		case REGRASDESABILITADAS:
			return getRegrasDesabilitadas();
		case AMBIENTE:
			return getAmbiente();
		case ANOBI:
			return getAnobi();
		// Indexes outside 0 to 22 are not attributes declared here and are left to the parent
		// class.
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * Counterpart of getAttrInvokeAccessor for writes. The Object is cast to the attribute's type
	 * before the typed setter runs, so a value of the wrong type throws ClassCastException and
	 * nothing is stored; index 19, for instance, needs a BigDecimal for setTotalErros.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
		switch (index) {
		case CDREMESSA:
			setCdRemessa((BigDecimal)value);
			return;
		case CDENTIDADE:
			setCdEntidade((BigDecimal)value);
			return;
		case PERIODO:
			setPeriodo((BigDecimal)value);
			return;
		case SESSIONID:
			setSessionId((String)value);
			return;
		case DIRETORIO:
			setDiretorio((String)value);
			return;
		case STATUS:
			setStatus((String)value);
			return;
		case DATAINICIO:
			setDataInicio((Date)value);
			return;
		case PERCENTUALTOTAL:
			setPercentualTotal((BigDecimal)value);
			return;
		case PERCENTUALARQUIVO:
			setPercentualArquivo((BigDecimal)value);
			return;
		case MENSAGEMREGRA:
			setMensagemRegra((String)value);
			return;
		case DATAREGISTRO:
			setDataRegistro((Date)value);
			return;
		case USUARIO:
			setUsuario((String)value);
			return;
		case ANOEXERCICIO:
			setAnoExercicio((BigDecimal)value);
			return;
		case CNPJ:
			setCnpj((String)value);
			return;
		case TIPOSETOR:
			setTipoSetor((String)value);
			return;
		case PERCENTUALBALREC:
			setPercentualBalRec((BigDecimal)value);
			return;
		case PERCENTUALBALVER:
			setPercentualBalVer((BigDecimal)value);
			return;
		case PERCENTUALRUBRICA:
			setPercentualRubrica((BigDecimal)value);
			return;
		case TELA:
			setTela((String)value);
			return;
		case TOTALERROS:
			setTotalErros((BigDecimal)value);
			return;
		case REGRASDESABILITADAS:
			setRegrasDesabilitadas((String)value);
			return;
		case AMBIENTE:
			setAmbiente((String)value);
			return;
		case ANOBI:
			setAnobi((BigDecimal)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
		}
	}

	/**
	 * The accessors for slots 12 to 22 sit after the switch methods but are wired into both
	 * switches, just like the first twelve.
	 */
	public BigDecimal getAnoExercicio() {
		return (BigDecimal) getAttributeInternal(ANOEXERCICIO);
	}

	public void setAnoExercicio(BigDecimal value) {
		setAttributeInternal(ANOEXERCICIO, value);
	}

	public String getCnpj() {
		return (String) getAttributeInternal(CNPJ);
	}

	public void setCnpj(String value) {
		setAttributeInternal(CNPJ, value);
	}

	public String getTipoSetor() {
		return (String)getAttributeInternal(TIPOSETOR);
	}

	public void setTipoSetor(String value) {
		setAttributeInternal(TIPOSETOR, value);
	}

	public BigDecimal getPercentualBalRec() {
		return (BigDecimal)getAttributeInternal(PERCENTUALBALREC);
	}

	public void setPercentualBalRec(BigDecimal value) {
		setAttributeInternal(PERCENTUALBALREC, value);
	}

	public BigDecimal getPercentualBalVer() {
		return (BigDecimal)getAttributeInternal(PERCENTUALBALVER);
	}

	public void setPercentualBalVer(BigDecimal value) {
		setAttributeInternal(PERCENTUALBALVER, value);
	}

	public BigDecimal getPercentualRubrica() {
		return (BigDecimal)getAttributeInternal(PERCENTUALRUBRICA);
	}

	public void setPercentualRubrica(BigDecimal value) {
		setAttributeInternal(PERCENTUALRUBRICA, value);
	}

	public String getTela() {
		return (String)getAttributeInternal(TELA);
	}

	public void setTela(String value) {
		setAttributeInternal(TELA, value);
	}

	public BigDecimal getTotalErros() {
		return (BigDecimal)getAttributeInternal(TOTALERROS);
	}

	public void setTotalErros(BigDecimal value) {
		setAttributeInternal(TOTALERROS, value);
	}

	public String getRegrasDesabilitadas() {
		return (String)getAttributeInternal(REGRASDESABILITADAS);
	}

	public void setRegrasDesabilitadas(String value) {
		setAttributeInternal(REGRASDESABILITADAS, value);
	}

	public String getAmbiente() {
		return (String)getAttributeInternal(AMBIENTE);
	}

	public void setAmbiente(String value) {
		setAttributeInternal(AMBIENTE, value);
	}

	public BigDecimal getAnobi() {
		return (BigDecimal)getAttributeInternal(ANOBI);
	}

	public void setAnobi(BigDecimal value) {
		setAttributeInternal(ANOBI, value);
	}

	/**
	 * Builds a lookup key from five values in the order cdRemessa, cdEntidade, periodo, sessionId,
	 * tela, which are slots 0, 1, 2, 3 and 18. The order has to follow the key attributes of the
	 * entity definition, so passing sessionId and tela swapped produces a key that will not
	 * identify the intended row.
	 */
	public static Key createPrimaryKey(BigDecimal cdRemessa, BigDecimal cdEntidade, BigDecimal periodo, String sessionId, String tela) {
		return new Key(new Object[] { cdRemessa, cdEntidade, periodo, sessionId, tela });
	}
}
