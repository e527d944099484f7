/*
 * JAXB-mapped bean, with root element remessa-info, that carries a remessa's identification,
 * barcode strings, signatures, certificate chain and a message digest over part of them.
 * calculaDigestRemessa checks that eight fields are set, then stores the digest of their
 * concatenated text. digestRemessaValido rebuilds that digest from the current fields and compares
 * it byte by byte with the stored one. The stored digest moves as Base64 text through
 * getDigestRemessa and setDigestRemessa. Checking a received remessa therefore needs the fields
 * and the digest string to be set before digestRemessaValido is called.
 */
package br.gov.rs.tce.pad.beans.remessa;

import br.gov.rs.tce.assdigital.excecao.AssinaturaDigitalException;
import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.util.Base64Utils;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "remessa-info")
public class RemessaInfo implements Serializable {
    /**
     * Fixed serialization version for Serializable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Both codes are required by calculaDigestRemessa and are part of the digested text.
     */
    private Integer _codigoRemessa;
    private Integer _codigoEntidade;

    private String _codBarrasRve;
    private String _codBarrasRveLeg;
    private String _codBarrasModelo9;
    private String _codBarrasModelo14;
    private String _codBarrasRdi;

    private String _codBarrasDcBP;
    private String _codBarrasDcBO;
    private String _codBarrasDcDVP;

    /**
     * Signatures and certificate chain also feed the digest; the barcodes, dates, CNPJ and type
     * fields do not.
     */
    private String _assinaturaXml;
    private String _assinaturaTxt;
    private String _cadeiaCertificado;
    /**
     * Raw digest bytes, set by calculaDigestRemessa or decoded from Base64 by setDigestRemessa.
     */
    byte[] _digestRemessa;

    /**
     * Set through int setters and part of the digest, so each must be set before
     * calculaDigestRemessa.
     */
    private Integer _periodoInformacoes;
    private Integer _anoExercicio;
    private Integer _grupoEntrega;

    private String _cnpjEntidade;
    private String _tipoOrgao;
    
    private Date _dataGeracao;
    private String _tipoEntrega;
    
    String _versao;
    String _codBarrasRveOriginal;
    private String _tipoCertificado;

	private Date _dataFinalRemessa;

	private String _codigoArquivosComplementares;
	private String _tipoResponsaveis;
	
	private Integer _mesInformacoes;

    public RemessaInfo() {
        super();
    }

    /**
     * Getters marked with XmlElement fix the element names used in the XML form.
     */
    @XmlElement(name = "cod-barras-rve")
    public String getCodBarrasRve() {
        return _codBarrasRve;
    }

    public void setCodBarrasRve(String codBarrasRve) {
        _codBarrasRve = codBarrasRve;
    }

    public String getCodBarrasRveLeg() {
        return _codBarrasRveLeg;
    }

    public void setCodBarrasRveLeg(String codBarrasRveLeg) {
        this._codBarrasRveLeg = codBarrasRveLeg;
    }

    @XmlElement(name = "cod-barras-modelo9")
    public String getCodBarrasModelo9() {
        return _codBarrasModelo9;
    }

    public void setCodBarrasModelo9(String codBarrasModelo9) {
        _codBarrasModelo9 = codBarrasModelo9;
    }

    @XmlElement(name = "cod-barras-modelo14")
    public String getCodBarrasModelo14() {
        return _codBarrasModelo14;
    }

    public void setCodBarrasModelo14(String codBarrasModelo14) {
        _codBarrasModelo14 = codBarrasModelo14;
    }

    @XmlElement(name = "assinatura-xml")
    public String getAssinaturaXml() {
        return _assinaturaXml;
    }

    public void setAssinaturaXml(String assinaturaXml) {
        this._assinaturaXml = assinaturaXml;
    }

    @XmlElement(name = "assinatura-txt")
    public String getAssinaturaTxt() {
        return _assinaturaTxt;
    }

    public void setAssinaturaTxt(String assinaturaTxt) {
        this._assinaturaTxt = assinaturaTxt;
    }

    public String getCadeiaCertificado() {
        return _cadeiaCertificado;
    }

    public void setCadeiaCertificado(String cadeiaCertificado) {
        this._cadeiaCertificado = cadeiaCertificado;
    }

    /**
     * Returns the internal array itself, so changes made by a caller alter the stored digest.
     */
    public byte[] getDigestRemessaArray() {
        return _digestRemessa;
    }

    /**
     * All eight fields must be set first; the first null one raises IllegalStateException naming
     * it, and _digestRemessa is overwritten only after every check passes.
     */
    public void calculaDigestRemessa(){
        validaAtributoDigest(_codigoRemessa,"_codigoRemessa");
        validaAtributoDigest(_codigoEntidade,"_codigoEntidade");
        validaAtributoDigest(_assinaturaXml,"_assinaturaXml");
        validaAtributoDigest(_assinaturaTxt,"_assinaturaTxt");
        validaAtributoDigest(_cadeiaCertificado,"_cadeiaCertificado");
        validaAtributoDigest(_periodoInformacoes,"_periodoInformacoes");
        validaAtributoDigest(_anoExercicio,"_anoExercicio");
        validaAtributoDigest(_grupoEntrega,"_grupoEntrega");
        
        _digestRemessa = geraDigestRemessa();
        
    }
    
    /**
     * Shared null check; the message carries the name passed in.
     */
    private void validaAtributoDigest(Object valor, String nomeAtributo){
        if(valor == null){
            throw new IllegalStateException("Não é possivel calcular o Digest da remessa, o atributo: " + nomeAtributo + " deve ser diferente de null.");
        }
    }
    
    /**
     * Concatenates, with no separators, year, period, group, entity code, remessa code, text
     * signature, XML signature and certificate chain. For year 2010, period 1, group 3, entity 45
     * and remessa 1 the text starts "201013451". Changing this order changes every digest.
     */
    private byte[] geraDigestRemessa() {
        StringBuffer buf = new StringBuffer(2048);
        buf.append(getAnoExercicio());
        buf.append(getPeriodoInformacoes());
                   
        buf.append(getGrupoEntrega());
        buf.append(getCodigoEntidade()); 
        buf.append(getCodigoRemessa());

        buf.append(getAssinaturaTxt()); 
        buf.append(getAssinaturaXml());
        buf.append(getCadeiaCertificado());
        
        byte[] calculado;
        
        try {
            // The text is encoded with the platform default charset before hashing; a hashing
            // failure is rethrown as SegurancaException.
            calculado = AssinaturaDigitalControle.calculaDigest(buf.toString().getBytes());
        } catch (AssinaturaDigitalException e) {
           throw new SegurancaException(e);
        }
        
        return calculado;
    }

    /***
     *  Este método compara o MessageDigest recebido na RemessaInfo com um novo MessageDigest
     *  gerado a partir dos dados da remessa.
     */
    public boolean digestRemessaValido(){
        boolean ok = true;
        
        // Recomputed without the null checks, so StringBuffer writes any null field as the text
        // "null".
        byte [] calculado = geraDigestRemessa();
        // False when either array is null or their lengths differ, such as a 20-byte stored digest
        // against a 32-byte computed one.
        ok = calculado != null && _digestRemessa != null && calculado.length == _digestRemessa.length;
        
        if (ok) {
            // Stops at the first unequal byte; two empty arrays compare equal and give true.
            for(int i = 0; i < calculado.length; i++){
                ok = calculado[i] == _digestRemessa[i];
                if(!ok) return ok;
            }
        }else {
            return ok;
        }

        return ok;
    }
    
    /**
     * Decodes the Base64 text into the raw bytes that digestRemessaValido compares.
     */
    public void setDigestRemessa(String digestRemessaStr) {
        this._digestRemessa = Base64Utils.base64Decode(digestRemessaStr);
    }
    
    /**
     * Exposes the raw digest as Base64 text, the form used when the digest is carried as a string.
     */
    public String getDigestRemessa() {
        return Base64Utils.base64Encode(_digestRemessa);
    }

    public void setCodigoRemessa(Integer codigoRemessa) {
        this._codigoRemessa = codigoRemessa;
    }

    @XmlElement(name = "codigo-remessa")
    public Integer getCodigoRemessa() {
        return _codigoRemessa;
    }

    /**
     * @param codigoEntidade the codigoEntidade to set
     */
    public void setCodigoEntidade(Integer codigoEntidade) {
        this._codigoEntidade = codigoEntidade;
    }

    /**
     * @return the codigoEntidade
     */
    @XmlElement(name = "codigo-entidade")
    public Integer getCodigoEntidade() {
        return _codigoEntidade;
    }

    /**
     * The int parameter is boxed, so once set the field cannot go back to null through this
     * setter.
     */
    public void setPeriodoInformacoes(int periodoInformacoes) {
        this._periodoInformacoes = periodoInformacoes;
    }

    @XmlElement(name = "periodo-informacoes")
    public Integer getPeriodoInformacoes() {
        return _periodoInformacoes;
    }

    /**
     * @param anoExercicio the _anoExercicio to set
     */
    public void setAnoExercicio(int anoExercicio) {
        this._anoExercicio = anoExercicio;
    }

    /**
     * @return the _anoExercicio
     */
    @XmlElement(name = "ano-exercicio")
    public Integer getAnoExercicio() {
        return _anoExercicio;
    }

    /**
     * @param grupoEntrega the _grupoEntrega to set
     */
    public void setGrupoEntrega(int grupoEntrega) {
        this._grupoEntrega = grupoEntrega;
    }

    /**
     * @return the _grupoEntrega
     */
    @XmlElement(name = "grupo-entrega")
    public Integer getGrupoEntrega() {
        return _grupoEntrega;
    }

    @XmlElement(name = "cnpj-entidade")
    public String getCnpjEntidade() {
        return _cnpjEntidade;
    }

    public void setCnpjEntidade(String _cnpjEntidade) {
        this._cnpjEntidade = _cnpjEntidade;
    }

    @XmlElement(name = "tipo-orgao")
    public String getTipoOrgao() {
        return _tipoOrgao;
    }

    public void setTipoOrgao(String _tipoEntidade) {
        this._tipoOrgao = _tipoEntidade;
    }

    @XmlElement(name = "data-geracao")
    public Date getDataGeracao() {
        return _dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this._dataGeracao = dataGeracao;
    }

    @XmlElement(name = "tipo-entrega")
    public String getTipoEntrega() {
        return _tipoEntrega;
    }

    public void setTipoEntrega(String _tipoEntrega) {
        this._tipoEntrega = _tipoEntrega;
    }
    
    public String getVersao() {
        return _versao;
    }

    public void setVersao(String _versao) {
        this._versao = _versao;
    }
    
    public String getCodBarrasRveOriginal() {
        return _codBarrasRveOriginal;
    }

    public void setCodBarrasRveOriginal(String _codBarrasRveOriginal) {
        this._codBarrasRveOriginal = _codBarrasRveOriginal;
    }

    public String getTipoCertificado() {
        return _tipoCertificado;
    }

    public void setTipoCertificado(String _tipo) {
        this._tipoCertificado = _tipo;
    }

	public void setDataFinalRemessa(Date dataFinalRemessa) {
		_dataFinalRemessa = dataFinalRemessa;
	}

	public Date getDataFinalRemessa() {
		return _dataFinalRemessa;
	}

	public void setCodBarrasRdi(String codBarrasRdi) {
		_codBarrasRdi = codBarrasRdi;
	}

	public String getCodBarrasRdi() {
		return _codBarrasRdi;
	}

	public void setCodigoArquivosComplementares(
			String codigoArquivosComplementares) {
		_codigoArquivosComplementares = codigoArquivosComplementares;
	}

	public String getCodigoArquivosComplementares() {
		return _codigoArquivosComplementares;
	}

	public void setTipoResponsaveis(String tipoResponsaveis) {
		_tipoResponsaveis = tipoResponsaveis;
	}

	public String getTipoResponsaveis() {
		return _tipoResponsaveis;
	}

	public void setCodBarrasDcBp(String codBarrasDcBP) {
		_codBarrasDcBP = codBarrasDcBP;
	}

	/**
	 * @return the _codBarrasDcBP
	 */
	@XmlElement(name="cod-barras-dc-bp")
	public String getCodBarrasDcBp() {
		return _codBarrasDcBP;
	}

	public void setCodBarrasDcBo(String codBarrasDcBO) {
		_codBarrasDcBO = codBarrasDcBO;
	}

	/**
	 * @return the _codBarrasDcBO
	 */
	@XmlElement(name="cod-barras-dc-bo")
	public String getCodBarrasDcBo() {
		return _codBarrasDcBO;
	}

	/**
	 * @param codBarras the _codBarrasDcDVP to set
	 */
	public void setCodBarrasDcDvp(String codBarras) {
		_codBarrasDcDVP = codBarras;
	}

	/**
	 * @return the _codBarrasDcDVP
	 */
	@XmlElement(name="cod-barras-dc-dvp")
	public String getCodBarrasDcDvp() {
		return _codBarrasDcDVP;
	}
	
	
	@XmlElement(name="mes-informacoes")
	public Integer getMesInformacoes() {
		return _mesInformacoes;
	}

	public void setMesInformacoes(Integer _mes) {
		this._mesInformacoes = _mes;
	}
}
