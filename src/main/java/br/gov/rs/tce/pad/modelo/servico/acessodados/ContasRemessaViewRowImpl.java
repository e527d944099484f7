/*
 * Holds one row of account figures for a submission in an oracle.jbo view, with a typed getter and
 * setter for each attribute slot, addressed by the index constants below. The two accessor
 * switches route the framework's generic attribute access through those typed methods, so rounding
 * and derived values apply however an attribute is read or written. VlrAjustado (contábil plus
 * ajuste) and VlrCorrigido (ajustado times índice) are computed on first read and stored in their
 * own slots. Setters of their inputs reset those slots to null so the next read recomputes them.
 * The setAttribute overrides turn conversion failures into a CampoInvalidoException naming the
 * field.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.excecao.CampoInvalidoException;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import oracle.jbo.AttributeHints;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.DataCreationException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class ContasRemessaViewRowImpl extends ViewRowImpl {

    /**
     * Slot indexes used by getAttributeInternal/setAttributeInternal and by both accessor
     * switches; a renumbered constant changes which slot every typed accessor and switch case
     * reaches.
     */
    public static final int CDREMESSA = 0;
    public static final int CDMES = 1;
    public static final int CDELEMENTO = 2;
    public static final int CDTIPO = 3;
    public static final int CDENTIDADE = 4;
    public static final int CDCONTA = 5;

    public static final int CDRECURSO = 6;
    public static final int CDUNIDADE = 7;
    public static final int VLRCONTABIL = 8;
    public static final int VLRCONTABILANT = 9;
    public static final int STATUS = 10;
    public static final int VLRAJUSTE = 11;
    public static final int VLRAJUSTEANT = 12;
    public static final int NIVEL = 13;
    public static final int TPNIVEL = 14;
    public static final int DSCONTA = 15;
    public static final int VLRAJUSTADO = 16;
    public static final int AUTOMATICA = 17;
    public static final int IDENTIFICADORCONTA = 18;
    public static final int VLREMPENHADO = 19;
    public static final int VLRPAGO = 20;
    public static final int VLRCORRIGIDO = 21;
    public static final int NOMEMES = 22;
    public static final int VLRINDICE = 23;
    public static final int CDPLANILHA = 24;
    public static final int DESCRICAOREDUZIDA = 25;
    public static final int LOGCONTASVIEW = 26;

    /**
     * Pattern of five M letters formats the full month name in the JVM default locale; the
     * instance lives in the row and only getNomeMes uses it.
     */
    DateFormat dfNomeMes = new SimpleDateFormat("MMMMM");

    public ContasRemessaViewRowImpl() {
    }

    /**
     * Returns the row's first entity usage (index 0), cast to the business entity type; the cast
     * fails if that usage is of another type.
     */
    public br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl getContasRemessa() {
        return (br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl)getEntity(0);
    }

    /**
     * Adds nothing to the framework validation; kept as an override point only.
     */
    public void validate() {
        super.validate();
    }

    public Integer getCdRemessa() {
        return (Integer)getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public Integer getCdMes() {
        return (Integer)getAttributeInternal(CDMES);
    }

    public void setCdMes(Integer value) {
        setAttributeInternal(CDMES, value);
    }

    public String getCdElemento() {
        return (String)getAttributeInternal(CDELEMENTO);
    }

    public void setCdElemento(String value) {
        setAttributeInternal(CDELEMENTO, value);
    }

    public Integer getCdTipo() {
        return (Integer)getAttributeInternal(CDTIPO);
    }

    public void setCdTipo(Integer value) {
        setAttributeInternal(CDTIPO, value);
    }

    public Integer getCdEntidade() {
        return (Integer)getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getCdConta() {
        return (BigDecimal)getAttributeInternal(CDCONTA);
    }

    public void setCdConta(BigDecimal value) {
        setAttributeInternal(CDCONTA, value);
    }

    public String getCdUnidade() {
        return (String)getAttributeInternal(CDUNIDADE);
    }

    public void setCdUnidade(String value) {
        setAttributeInternal(CDUNIDADE, value);
    }

    public BigDecimal getVlrContabil() {
        return (BigDecimal)getAttributeInternal(VLRCONTABIL);
    }

    /**
     * Clearing both cached results forces getVlrAjustado and then getVlrCorrigido to recompute
     * from the new value on their next read.
     */
    public void setVlrContabil(BigDecimal value) {
        setAttributeInternal(VLRCONTABIL, value);
        setVlrAjustado(null);
        setVlrCorrigido(null);
    }

    public BigDecimal getVlrContabilAnt() {
        return (BigDecimal)getAttributeInternal(VLRCONTABILANT);
    }

    public void setVlrContabilAnt(BigDecimal value) {
        setAttributeInternal(VLRCONTABILANT, value);
    }

    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    public BigDecimal getVlrAjuste() {
        return (BigDecimal)getAttributeInternal(VLRAJUSTE);
    }

    /**
     * Null is stored as zero and other values are rounded to two places half-even, so 10.125
     * becomes 10.12 and 10.135 becomes 10.14.
     */
    public void setVlrAjuste(BigDecimal value) {
        BigDecimal newValue = null;
	if (value == null) {
	  newValue = new BigDecimal(0);
	}else{
              newValue = value.setScale(2,BigDecimal.ROUND_HALF_EVEN);
	}

        setAttributeInternal(VLRAJUSTE, newValue);

        // VlrAjuste feeds VlrAjustado, which feeds VlrCorrigido, so both cached results are reset.
        setVlrAjustado(null);
        setVlrCorrigido(null);
    }

    public BigDecimal getVlrAjusteAnt() {
        return (BigDecimal)getAttributeInternal(VLRAJUSTEANT);
    }

    /**
     * Same null-to-zero and two-place rounding as setVlrAjuste, but no cached result depends on
     * this slot, so none is reset.
     */
    public void setVlrAjusteAnt(BigDecimal value) {
        BigDecimal newValue = null;
	if (value == null) {
	  newValue = new BigDecimal(0);
	}else{
              newValue = value.setScale(2,BigDecimal.ROUND_HALF_EVEN);
	}

        setAttributeInternal(VLRAJUSTEANT, newValue);
    }

    public Integer getNivel() {
        return (Integer)getAttributeInternal(NIVEL);
    }

    public void setNivel(Integer value) {
        setAttributeInternal(NIVEL, value);
    }

    public String getTpNivel() {
        return (String)getAttributeInternal(TPNIVEL);
    }

    public void setTpNivel(String value) {
        setAttributeInternal(TPNIVEL, value);
    }

    public String getDsConta() {
        return (String)getAttributeInternal(DSCONTA);
    }

    public void setDsConta(String value) {
        setAttributeInternal(DSCONTA, value);
    }
  
    /**
     * Returns the stored slot when set; otherwise computes contábil plus ajuste, rounds it to two
     * places and stores it, so later reads skip the sum until a setter resets the slot. If either
     * input is null, null is returned and nothing is stored. Example: 100.10 + 5.25 gives 105.35.
     */
    public BigDecimal getVlrAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRAJUSTADO);

        if (valor_ajustado != null)  return valor_ajustado;

        Number valor = (Number) getVlrContabil();
        Number ajuste = (Number) getVlrAjuste();

        if (valor != null && ajuste != null) {
          // The sum is done in double, and new BigDecimal(double) keeps the exact binary value, so
          // setScale decides the final cents.
          valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                setVlrAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }    
  
    public void setVlrAjustado(BigDecimal value) {    
        setAttributeInternal(VLRAJUSTADO, value);
    }

    public String getAutomatica() {
        return (String) getAttributeInternal(AUTOMATICA);
    }

    public void setAutomatica(String value) {
        setAttributeInternal(AUTOMATICA, value);
    }

    /**
     * Read-only here: there is no setter, and setAttrInvokeAccessor has no case for this index, so
     * writes go to the base class.
     */
    public RowIterator getLogContasView() {
        return (RowIterator) getAttributeInternal(LOGCONTASVIEW);
    }

    public Integer getIdentificadorConta() {
        return (Integer) getAttributeInternal(IDENTIFICADORCONTA);
    }

    public void setIdentificadorConta(Integer value) {
        setAttributeInternal(IDENTIFICADORCONTA, value);
    }

    public BigDecimal getVlrEmpenhado() {
        return (BigDecimal)getAttributeInternal(VLREMPENHADO);
    }

    public void setVlrEmpenhado(BigDecimal value) {
        setAttributeInternal(VLREMPENHADO, value);
    }

    public BigDecimal getVlrPago() {
        return (BigDecimal)getAttributeInternal(VLRPAGO);
    }

    public void setVlrPago(BigDecimal value) {
        setAttributeInternal(VLRPAGO, value);
    }

    /**
     * Returns the stored slot when set; otherwise multiplies VlrAjustado (computing and storing it
     * first if needed) by VlrIndice, rounds to two places and stores the product. Example:
     * ajustado 200.00 with índice 1.50 gives 300.00. Because setVlrIndice stores null as zero, a
     * cleared index yields 0.00, not null.
     */
    public BigDecimal getVlrCorrigido() {
        BigDecimal valorCorrido = (BigDecimal) getAttributeInternal(VLRCORRIGIDO);
        if (valorCorrido != null)  return valorCorrido;

        Number valor = (Number) getVlrAjustado();
        Number indice = (Number) getVlrIndice();

        if (valor != null && indice != null) {
          valorCorrido = new BigDecimal(valor.doubleValue() * indice.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                setVlrCorrigido(valorCorrido);
        }
        return valorCorrido;
    }

    public void setVlrCorrigido(BigDecimal value) {
        setAttributeInternal(VLRCORRIGIDO, value);
    }

    /**
     * Computed from CdMes on every call; the NOMEMES slot is not read. Example: CdMes 3 sets
     * Calendar.MONTH to 2 and formats March's name in the default locale. A null CdMes yields an
     * empty string.
     */
    public String getNomeMes() {
        Integer mes = getCdMes();

        String nomeMes = "";
        if (mes != null) {
            Calendar data = Calendar.getInstance();
            // Day 1 is set so the chosen month never rolls over: on the 31st, setting February
            // would otherwise resolve to early March.
            data.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar months count from zero, hence the minus one; with the default lenient
            // calendar, a value outside 1 to 12 moves into another year's month, so 13 gives
            // January.
            data.set(Calendar.MONTH, mes - 1);
            nomeMes = dfNomeMes.format(data.getTime());
        }

        return nomeMes;
    }

    /**
     * Writes the NOMEMES slot, which getNomeMes does not consult.
     */
    public void setNomeMes(String value) {
        setAttributeInternal(NOMEMES, value);
    }

    public BigDecimal getVlrIndice() {
        return (BigDecimal) getAttributeInternal(VLRINDICE);
    }

    /**
     * Null is stored as zero and other values rounded to two places half-even, so 1.057 is kept as
     * 1.06; only VlrCorrigido depends on the index, so only that slot is reset.
     */
    public void setVlrIndice(BigDecimal value) {
        BigDecimal newValue = null;
	if (value == null) {
	  newValue = new BigDecimal(0);
	}else{
              newValue = value.setScale(2,BigDecimal.ROUND_HALF_EVEN);
	}

        setAttributeInternal(VLRINDICE, newValue);
        setVlrCorrigido(null);
    }

    /**
     * The framework calls this with an attribute index; the typed getters are used so derived
     * values (VlrAjustado, VlrCorrigido, NomeMes) are computed here too, and an unlisted index
     * goes to the base class.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDMES:
            return getCdMes();
        case CDELEMENTO:
            return getCdElemento();
        case CDTIPO:
            return getCdTipo();
        case CDENTIDADE:
            return getCdEntidade();
        case CDCONTA:
            return getCdConta();
        case CDRECURSO:
            return getCdRecurso();
        case CDUNIDADE:
            return getCdUnidade();
        case VLRCONTABIL:
            return getVlrContabil();
        case VLRCONTABILANT:
            return getVlrContabilAnt();
        case STATUS:
            return getStatus();
        case VLRAJUSTE:
            return getVlrAjuste();
        case VLRAJUSTEANT:
            return getVlrAjusteAnt();
        case NIVEL:
            return getNivel();
        case TPNIVEL:
            return getTpNivel();
        case DSCONTA:
            return getDsConta();
        case VLRAJUSTADO:
            return getVlrAjustado();
        case AUTOMATICA:
            return getAutomatica();
        case IDENTIFICADORCONTA:
            return getIdentificadorConta();
        case VLREMPENHADO:
            return getVlrEmpenhado();
        case VLRPAGO:
            return getVlrPago();
        case VLRCORRIGIDO:
            return getVlrCorrigido();
        case NOMEMES:
            return getNomeMes();
        case VLRINDICE:
            return getVlrIndice();
        case CDPLANILHA:
            return getCdPlanilha();
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        case LOGCONTASVIEW:
            return getLogContasView();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Routes generic writes to the typed setters so rounding and cache resets apply; a value of
     * the wrong type fails its cast with ClassCastException. DESCRICAOREDUZIDA and LOGCONTASVIEW
     * have no case and go to the base class.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case CDMES:
            setCdMes((Integer) value);
            return;
        case CDELEMENTO:
            setCdElemento((String) value);
            return;
        case CDTIPO:
            setCdTipo((Integer) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case CDCONTA:
            setCdConta((BigDecimal) value);
            return;
        case CDRECURSO:
            setCdRecurso((BigDecimal) value);
            return;
        case CDUNIDADE:
            setCdUnidade((String) value);
            return;
        case VLRCONTABIL:
            setVlrContabil((BigDecimal) value);
            return;
        case VLRCONTABILANT:
            setVlrContabilAnt((BigDecimal) value);
            return;
        case STATUS:
            setStatus((String) value);
            return;
        case VLRAJUSTE:
            setVlrAjuste((BigDecimal) value);
            return;
        case VLRAJUSTEANT:
            setVlrAjusteAnt((BigDecimal) value);
            return;
        case NIVEL:
            setNivel((Integer) value);
            return;
        case TPNIVEL:
            setTpNivel((String) value);
            return;
        case DSCONTA:
            setDsConta((String) value);
            return;
        case VLRAJUSTADO:
            setVlrAjustado((BigDecimal) value);
            return;
        case AUTOMATICA:
            setAutomatica((String) value);
            return;
        case IDENTIFICADORCONTA:
            setIdentificadorConta((Integer) value);
            return;
        case VLREMPENHADO:
            setVlrEmpenhado((BigDecimal) value);
            return;
        case VLRPAGO:
            setVlrPago((BigDecimal) value);
            return;
        case VLRCORRIGIDO:
            setVlrCorrigido((BigDecimal) value);
            return;
        case NOMEMES:
          setNomeMes((String) value);
          return;
        case VLRINDICE:
          setVlrIndice((BigDecimal) value);
          return;
        case CDPLANILHA:
          setCdPlanilha((Integer) value);
          return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public Integer getCdPlanilha() {
        return (Integer)getAttributeInternal(CDPLANILHA);
    }

    public void setCdPlanilha(Integer value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**
     * A DataCreationException raised while converting the value is reported as a
     * CampoInvalidoException saying the field must be numeric. The field label comes from the
     * attribute's UI hints when present, otherwise from the attribute name.
     */
    public void setAttribute(String name, Object val) {
        try {
            super.setAttribute(name, val);
        } catch (DataCreationException dce) {
            ViewDefImpl voDef = getViewDef();
            int index = voDef.getAttributeIndexOf(name);
            AttributeHints attrHints = voDef.getAttributeDef(index).getUIHelper();
            String label = voDef.getAttributeDef(index).getName();
            if (attrHints != null ) {
                label = attrHints.getLabel(null);
            }
          throw new CampoInvalidoException("Campo "+label+" deve ser numérico.");
        }
    }


    /**
     * Same conversion-failure handling as the by-name overload, but the attribute definition is
     * looked up directly by the given index.
     */
    public void setAttribute(int index, Object val) {
        try {
            super.setAttribute(index, val);
        } catch (DataCreationException dce) {
            ViewDefImpl voDef = getViewDef();
            AttributeHints attrHints = voDef.getAttributeDef(index).getUIHelper();
            String label = voDef.getAttributeDef(index).getName();
            if (attrHints != null) {
                label = attrHints.getLabel(null);
            }
            throw new CampoInvalidoException("Campo "+label+" deve ser numérico.");
        }
    }

    /**
     * No setter is defined, and setAttrInvokeAccessor has no case for this slot.
     */
    public String getDescricaoReduzida() {
        return (String) getAttributeInternal(DESCRICAOREDUZIDA);
    }

    public BigDecimal getCdRecurso() {
      return (BigDecimal)getAttributeInternal(CDRECURSO);
    }

    public void setCdRecurso(BigDecimal value) {
      setAttributeInternal(CDRECURSO, value);
    }
}
