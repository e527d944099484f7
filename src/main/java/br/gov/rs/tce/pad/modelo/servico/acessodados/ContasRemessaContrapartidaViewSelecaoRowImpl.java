package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaContrapartidaImpl;

import java.math.BigDecimal;

import oracle.jbo.AttributeHints;
import oracle.jbo.domain.DataCreationException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 View Row for the ContasRemessaContrapartida selection view
 */
public class ContasRemessaContrapartidaViewSelecaoRowImpl extends ViewRowImpl
{

    /**
     * Attribute positions in the selection view definition. Each constant must match the
     * attribute's index in that definition, since values are read and written by position.
     */
    public static final int AUTOMATICA = 0;

    public static final int CDCONTRAPARTIDA = 1;

    public static final int CDENTIDADE = 2;

    public static final int CDPLANILHA = 3;

    public static final int CDRECURSO = 4;

    public static final int CDREMESSA = 5;

    public static final int CDSUBFUNCAO = 6;

    public static final int CDTIPO = 7;

    public static final int DSCONTA = 8;

    public static final int IDENTIFICADORCONTA = 9;

    public static final int STATUS = 10;

    public static final int TIPOPLANILHA = 11;

    public static final int VLRAJUSTE = 12;

    public static final int VLRCONTABIL = 13;

    public static final int VLREMPENHADO = 14;

    public static final int VLRPAGO = 15;

    public static final int VLRAJUSTADO = 16;

    public static final int CDCONTA = 17;

    /**
     * This is the default constructor (do not remove)
     */
	public ContasRemessaContrapartidaViewSelecaoRowImpl() {
	}

    /**
     * Gets ContasRemessaContrapartida entity object.
     */
    public ContasRemessaContrapartidaImpl getContasRemessaContrapartida()
    {
        return (ContasRemessaContrapartidaImpl) getEntity(0);
    }

    /**
     * Gets the attribute value for Automatica, using the alias name Automatica
     */
    public String getAutomatica()
    {
        return (String) getAttributeInternal(AUTOMATICA);
    }

    /**
     * Sets <code>value</code> as attribute value for Automatica
     */
    public void setAutomatica(String value)
    {
        setAttributeInternal(AUTOMATICA, value);
    }

    /**
     * Gets the attribute value for CdContrapartida, using the alias name
     * CdContrapartida
     */
    public BigDecimal getCdContrapartida()
    {
        return (BigDecimal) getAttributeInternal(CDCONTRAPARTIDA);
    }

    /**
     * Sets <code>value</code> as attribute value for CdContrapartida
     */
    public void setCdContrapartida(BigDecimal value)
    {
        setAttributeInternal(CDCONTRAPARTIDA, value);
    }

    /**
     * Gets the attribute value for CdEntidade, using the alias name
     * CdEntidade
     */
    public Integer getCdEntidade()
    {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as attribute value for CdEntidade
     */
    public void setCdEntidade(Integer value)
    {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for CdPlanilha, using the alias name CdPlanilha
     */
    public Integer getCdPlanilha()
    {
        return (Integer) getAttributeInternal(CDPLANILHA);
    }

    /**
     * Sets <code>value</code> as attribute value for CdPlanilha
     */
    public void setCdPlanilha(Integer value)
    {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**
     * Gets the attribute value for CdRecurso, using the alias name CdRecurso
     */
    public Integer getCdRecurso()
    {
        return (Integer) getAttributeInternal(CDRECURSO);
    }

    /**
     * Sets <code>value</code> as attribute value for CdRecurso
     */
    public void setCdRecurso(Integer value)
    {
        setAttributeInternal(CDRECURSO, value);
    }

    /**
     * Gets the attribute value for CdRemessa, using the alias name CdRemessa
     */
    public Integer getCdRemessa()
    {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as attribute value for CdRemessa
     */
    public void setCdRemessa(Integer value)
    {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for CdSubfuncao, using the alias name
     * CdSubfuncao
     */
    public Integer getCdSubfuncao()
    {
        return (Integer) getAttributeInternal(CDSUBFUNCAO);
    }

    /**
     * Sets <code>value</code> as attribute value for CdSubfuncao
     */
    public void setCdSubfuncao(Integer value)
    {
        setAttributeInternal(CDSUBFUNCAO, value);
    }

    /**
     * Gets the attribute value for CdTipo, using the alias name CdTipo
     */
    public Integer getCdTipo()
    {
        return (Integer) getAttributeInternal(CDTIPO);
    }

    /**
     * Sets <code>value</code> as attribute value for CdTipo
     */
    public void setCdTipo(Integer value)
    {
        setAttributeInternal(CDTIPO, value);
    }

    /**
     * Gets the attribute value for DsConta, using the alias name DsConta
     */
    public String getDsConta()
    {
        return (String) getAttributeInternal(DSCONTA);
    }

    /**
     * Sets <code>value</code> as attribute value for DsConta
     */
    public void setDsConta(String value)
    {
        setAttributeInternal(DSCONTA, value);
    }

    /**
     * Gets the attribute value for IdentificadorConta, using the alias name
     * IdentificadorConta
     */
    public Integer getIdentificadorConta()
    {
        return (Integer) getAttributeInternal(IDENTIFICADORCONTA);
    }

    /**
     * Sets <code>value</code> as attribute value for IdentificadorConta
     */
    public void setIdentificadorConta(Integer value)
    {
        setAttributeInternal(IDENTIFICADORCONTA, value);
    }

    /**
     * Gets the attribute value for Status, using the alias name Status
     */
    public String getStatus()
    {
        return (String) getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for Status
     */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for TipoPlanilha, using the alias name
     * TipoPlanilha
     */
    public Integer getTipoPlanilha()
    {
        return (Integer) getAttributeInternal(TIPOPLANILHA);
    }

    /**
     * Sets <code>value</code> as attribute value for TipoPlanilha
     */
    public void setTipoPlanilha(Integer value)
    {
        setAttributeInternal(TIPOPLANILHA, value);
    }

    /**
     * Gets the attribute value for VlrAjuste, using the alias name VlrAjuste
     */
    public BigDecimal getVlrAjuste()
    {
        return (BigDecimal) getAttributeInternal(VLRAJUSTE);
    }

    /**
     * Sets <code>value</code> as attribute value for VlrAjuste
     */
    public void setVlrAjuste(BigDecimal value)
    {
        BigDecimal newValue = null;
        if (value == null)
        {
            // A null adjustment is stored as zero, so the cached adjusted value can still be
            // computed when an accounting value exists.
            newValue = new BigDecimal(0);
        }
        else
        {
            // Stored adjustments always have scale 2, rounded half-even: 10.005 becomes 10.00 and
            // 10.015 becomes 10.02.
            newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }

        setAttributeInternal(VLRAJUSTE, newValue);
        // Clears the cached adjusted value so the next getVlrAjustado recomputes it from the new
        // adjustment. Without this, a previously cached sum would remain stale.
        setVlrAjustado(null);
    }

    /**
     * Gets the attribute value for VlrContabil, using the alias name
     * VlrContabil
     */
    public BigDecimal getVlrContabil()
    {
        return (BigDecimal) getAttributeInternal(VLRCONTABIL);
    }

    /**
     * Sets <code>value</code> as attribute value for VlrContabil
     */
    public void setVlrContabil(BigDecimal value)
    {
        setAttributeInternal(VLRCONTABIL, value);
        setVlrAjustado(null);
    }

    /**
     * Gets the attribute value for VlrEmpenhado, using the alias name
     * VlrEmpenhado
     */
    public BigDecimal getVlrEmpenhado()
    {
        return (BigDecimal) getAttributeInternal(VLREMPENHADO);
    }

    /**
     * Sets <code>value</code> as attribute value for VlrEmpenhado
     */
    public void setVlrEmpenhado(BigDecimal value)
    {
        setAttributeInternal(VLREMPENHADO, value);
    }

    /**
     * Gets the attribute value for VlrPago, using the alias name VlrPago
     */
    public BigDecimal getVlrPago()
    {
        return (BigDecimal) getAttributeInternal(VLRPAGO);
    }

    /**
     * Sets <code>value</code> as attribute value for VlrPago
     */
    public void setVlrPago(BigDecimal value)
    {
        setAttributeInternal(VLRPAGO, value);
    }

    /**
     * Gets the attribute value for VlrAjustado, using the alias name
     * VlrAjustado
     */
    public BigDecimal getVlrAjustado()
    {
        // A stored adjusted value, whether cached or set directly, is returned as is and is not
        // checked against the current accounting value and adjustment.
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRAJUSTADO);
        if (valor_ajustado != null)
        {
            return valor_ajustado;
        }
        else
        {
            Number valor = getVlrContabil();
            Number ajuste = getVlrAjuste();
            if (valor != null && ajuste != null)
            {
                // Sums through double and then rounds to scale 2, e.g. 100.10 + 5.25 gives 105.35.
                // Because of the double step, very large or very precise values can differ from an
                // exact BigDecimal addition.
                valor_ajustado =
                        new BigDecimal(valor.doubleValue()
                                + ajuste.doubleValue()).setScale(2,
                                BigDecimal.ROUND_HALF_EVEN);
                // Caches the result in the row. Both setVlrAjuste and setVlrContabil clear this
                // cache.
                setVlrAjustado(valor_ajustado);
            }

            // Null when the accounting value or the adjustment is null.
            return valor_ajustado;
        }
    }

    /**
     * Sets <code>value</code> as attribute value for VlrAjustado
     */
    public void setVlrAjustado(BigDecimal value)
    {
        setAttributeInternal(VLRAJUSTADO, value);
    }

    /**
     * Gets the attribute value for CdConta, using the alias name CdConta
     */
    public BigDecimal getCdConta()
    {
        return (BigDecimal) getAttributeInternal(CDCONTA);
    }

    /**
     * Sets <code>value</code> as attribute value for CdConta
     */
    public void setCdConta(BigDecimal value)
    {
        setAttributeInternal(CDCONTA, value);
    }

    /**
     * Gets an attribute value by index through its accessor
     */
    protected Object getAttrInvokeAccessor(int index,
            AttributeDefImpl attrDef) throws Exception
    {
        // Dispatches index-based reads to the typed getters, so VlrAjustado is computed on demand.
        // Indices beyond CDCONTA go to the superclass.
        switch (index)
        {
            case AUTOMATICA:
                return getAutomatica();
            case CDCONTRAPARTIDA:
                return getCdContrapartida();
            case CDENTIDADE:
                return getCdEntidade();
            case CDPLANILHA:
                return getCdPlanilha();
            case CDRECURSO:
                return getCdRecurso();
            case CDREMESSA:
                return getCdRemessa();
            case CDSUBFUNCAO:
                return getCdSubfuncao();
            case CDTIPO:
                return getCdTipo();
            case DSCONTA:
                return getDsConta();
            case IDENTIFICADORCONTA:
                return getIdentificadorConta();
            case STATUS:
                return getStatus();
            case TIPOPLANILHA:
                return getTipoPlanilha();
            case VLRAJUSTE:
                return getVlrAjuste();
            case VLRCONTABIL:
                return getVlrContabil();
            case VLREMPENHADO:
                return getVlrEmpenhado();
            case VLRPAGO:
                return getVlrPago();
            case VLRAJUSTADO:
                return getVlrAjustado();
            case CDCONTA:
                return getCdConta();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets an attribute value by index through its accessor
     */
    protected void setAttrInvokeAccessor(int index, Object value,
            AttributeDefImpl attrDef) throws Exception
    {
        // Routes index-based writes through the typed setters so setVlrAjuste's rounding and cache
        // reset also apply. A value of the wrong type fails at the cast with ClassCastException.
        switch (index)
        {
            case AUTOMATICA:
                setAutomatica((String) value);
                return;
            case CDCONTRAPARTIDA:
                setCdContrapartida((BigDecimal) value);
                return;
            case CDENTIDADE:
                setCdEntidade((Integer) value);
                return;
            case CDPLANILHA:
                setCdPlanilha((Integer) value);
                return;
            case CDRECURSO:
                setCdRecurso((Integer) value);
                return;
            case CDREMESSA:
                setCdRemessa((Integer) value);
                return;
            case CDSUBFUNCAO:
                setCdSubfuncao((Integer) value);
                return;
            case CDTIPO:
                setCdTipo((Integer) value);
                return;
            case DSCONTA:
                setDsConta((String) value);
                return;
            case IDENTIFICADORCONTA:
                setIdentificadorConta((Integer) value);
                return;
            case STATUS:
                setStatus((String) value);
                return;
            case TIPOPLANILHA:
                setTipoPlanilha((Integer) value);
                return;
            case VLRAJUSTE:
                setVlrAjuste((BigDecimal) value);
                return;
            case VLRCONTABIL:
                setVlrContabil((BigDecimal) value);
                return;
            case VLREMPENHADO:
                setVlrEmpenhado((BigDecimal) value);
                return;
            case VLRPAGO:
                setVlrPago((BigDecimal) value);
                return;
            case VLRAJUSTADO:
                setVlrAjustado((BigDecimal) value);
                return;
            case CDCONTA:
                setCdConta((BigDecimal) value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    //Turns conversion failures into a message naming the field's label
    public void setAttribute(String name, Object val)
    {
        // Catches only DataCreationException and rethrows it as CampoInvalidoException with a
        // message stating that the field must be numeric, whatever the actual conversion failure
        // was. All other exceptions propagate unchanged.
        try
        {
            super.setAttribute(name, val);

        }
        catch (DataCreationException e)
        {
            ViewDefImpl voDef = getViewDef();
            int index = voDef.getAttributeIndexOf(name);
            AttributeHints attrHints = voDef.getAttributeDef(index).getUIHelper();
            String label = voDef.getAttributeDef(index).getName();
            // Uses the attribute's UI label when hints exist and otherwise falls back to its
            // internal name.
            if (attrHints != null)
            {
                label = attrHints.getLabel(null);
            }
            throw new CampoInvalidoException("Campo " + label + " deve ser numérico.");
        }
        return;
    }

    /**
     * Same translation as the name-based overload, but the index is used directly with no name
     * lookup.
     */
    public void setAttribute(int index, Object val)
    {
        try
        {
            super.setAttribute(index, val);
        }
        catch (DataCreationException e)
        {
            ViewDefImpl voDef = getViewDef();
            AttributeHints attrHints = voDef.getAttributeDef(index).getUIHelper();
            String label = voDef.getAttributeDef(index).getName();
            if (attrHints != null)
            {
                label = attrHints.getLabel(null);
            }
            throw new CampoInvalidoException("Campo " + label + " deve ser numérico.");
        }
        return;
    }
}
