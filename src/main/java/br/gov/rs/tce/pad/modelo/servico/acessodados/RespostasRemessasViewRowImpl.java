package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.RespostasRemessasImpl;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for answers; attribute values are kept by the framework and accessed by index.
 */
public class RespostasRemessasViewRowImpl extends ViewRowImpl {

    /**
     * These indexes must follow the attribute order in the view definition; reordering attributes
     * breaks every accessor that uses them.
     */
    public static final int CDPERGUNTA = 0;
    public static final int CDENTIDADE = 1;
    public static final int CDREMESSA = 2;
    public static final int TEXTO = 3;
    public static final int RESPOSTA = 4;

    /**This is the default constructor.
     */
    public RespostasRemessasViewRowImpl() {
    }

    /**Gets RESPOSTASREMESSAS entity object.
     */
    public RespostasRemessasImpl getRespostasRemessas() {
        // Index 0 is the only entity usage shown; the cast requires it to be backed by
        // RespostasRemessasImpl.
        return (RespostasRemessasImpl) getEntity(0);
    }

    /**Gets the attribute value for CdPergunta.
     */
    public Integer getCdPergunta() {
        // Unlike the BigDecimal codes in other rows, these key attributes are typed Integer; the
        // view mapping must produce Integer or this cast fails.
        return (Integer) getAttributeInternal(CDPERGUNTA);
    }

    /**Sets <code>value</code> as the attribute value for CdPergunta.
     */
    public void setCdPergunta(Integer value) {
        setAttributeInternal(CDPERGUNTA, value);
    }

    /**Gets the attribute value for CdEntidade.
     */
    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    /**Sets <code>value</code> as the attribute value for CdEntidade.
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**Gets the attribute value for CdRemessa.
     */
    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    /**Sets <code>value</code> as the attribute value for CdRemessa.
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**Gets the attribute value for Texto.
     */
    public String getTexto() {
        return (String) getAttributeInternal(TEXTO);
    }

    /**Sets <code>value</code> as the attribute value for Texto.
     */
    public void setTexto(String value) {
        setAttributeInternal(TEXTO, value);
    }

    /**Gets the attribute value for Resposta.
     */
    public String getResposta() {
        return (String) getAttributeInternal(RESPOSTA);
    }

    /**Sets <code>value</code> as the attribute value for Resposta.
     */
    public void setResposta(String value) {
        setAttributeInternal(RESPOSTA, value);
    }

    /**Returns the attribute value at the given index through its getter.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Routes index-based reads to the typed getters so the two access paths stay consistent.
    switch (index) {
        case CDPERGUNTA: return getCdPergunta();
        case CDENTIDADE: return getCdEntidade();
        case CDREMESSA: return getCdRemessa();
        case TEXTO: return getTexto();
        case RESPOSTA: return getResposta();
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Sets the attribute value at the given index through its setter.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Every index 0 to 4 has a setter case here; anything else goes to the superclass.
        switch (index) {
        case CDPERGUNTA:
            setCdPergunta((Integer)value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer)value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer)value);
            return;
        case TEXTO:
            setTexto((String)value);
            return;
        case RESPOSTA:
            setResposta((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
