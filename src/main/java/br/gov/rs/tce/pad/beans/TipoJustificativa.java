/*
 * Defines a fixed set of justification kinds as typed constants, each wrapping an integer code
 * from 0 to 29. The constructor is private, so new kinds can only be added here as constants.
 * valueOf turns a code, as a number or as text, back into its constant by scanning _lista.
 * toString and hashCode both use only the code. Two arrays name the kinds to keep after the files
 * are verified and after they are loaded, and two Integer values mark whether a justification is
 * filled in.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

/**
 * Tipos de Justificativas a serem preenchidas pelo usu?rio, que se configuram 
 * em diferentes casos na importa??o e/ou exporta??o.
 * 
 * Muitas vezes as justificativas s? asparecem em determinados modelos e apenas
 * quando outros parametros forem satisfeitos (como opera??o de cr?dito por
 * exemplo).
 *
 */
public class TipoJustificativa implements Serializable {

    /**
     * Codes run consecutively from 0, but valueOf finds a constant only if it is also listed in
     * _lista.
     */
    public static final TipoJustificativa JUSTIFICA_MODELOS_SELECAO_MANUAL =
        new TipoJustificativa(0);
    public static final TipoJustificativa JUSTIFICA_SELECAO_CONTAS =
        new TipoJustificativa(1);
    public static final TipoJustificativa JUSTIFICA_ADM_INDIRETA =
        new TipoJustificativa(2);
    public static final TipoJustificativa JUSTIFICA_MED_CORRETIVAS =
        new TipoJustificativa(3);
    public static final TipoJustificativa JUSTIFICA_RPPS =
        new TipoJustificativa(4);
    public static final TipoJustificativa JUSTIFICA_QUADRO_EDUCACAO =
        new TipoJustificativa(5);
    public static final TipoJustificativa JUSTIFICA_QUADRO_SAUDE =
        new TipoJustificativa(6);
    public static final TipoJustificativa JUSTIFICA_MODELOS_ADICAO_EXCLUSAO =
        new TipoJustificativa(7);
    public static final TipoJustificativa JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29 =
        new TipoJustificativa(8);
    public static final TipoJustificativa JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA =
        new TipoJustificativa(9);
    public static final TipoJustificativa JUSTIFICA_REMUNERACAO_VEREADORES_RP =
        new TipoJustificativa(10);
    public static final TipoJustificativa JUSTIFICA_MODELOS_NEGATIVA =
        new TipoJustificativa(11);
    public static final TipoJustificativa JUSTIFICA_ADICAO_OPERACOES_CREDITO =
        new TipoJustificativa(12);
    public static final TipoJustificativa JUSTIFICA_SELECAO_OPERACOES_CREDITO =
        new TipoJustificativa(13);
    public static final TipoJustificativa JUSTIFICA_SELECAO_OPCIONAL =
        new TipoJustificativa(14);
    public static final TipoJustificativa JUSTIFICA_SELECAO_OBRIGATORIA =
        new TipoJustificativa(15);
    public static final TipoJustificativa JUSTIFICA_ADICAO_EXCLUSAO =
        new TipoJustificativa(16);
    public static final TipoJustificativa JUSTIFICA_SELECAO_MANUAL =
        new TipoJustificativa(17);
    public static final TipoJustificativa JUSTIFICA_RESPOSTA_SIM = 
        new TipoJustificativa(18);
    public static final TipoJustificativa JUSTIFICA_REGRAS_VALIDACAO = 
        new TipoJustificativa(19);
    public static final TipoJustificativa JUSTIFICA_CADASTRO_RESPONSAVEIS =
        new TipoJustificativa(20);
    public static final TipoJustificativa JUSTIFICA_TRANSPARENCIA_GF =
        new TipoJustificativa(21);
    public static final TipoJustificativa JUSTIFICA_CUSTEIO_OUTROS_ENTES = 
        new TipoJustificativa(22);
    public static final TipoJustificativa NOTAS_EXPLICATIVAS_DC =
        new TipoJustificativa(23);
    public static final TipoJustificativa CUSTEIO_OUTROS_ENTES =
        new TipoJustificativa(24);
    public static final TipoJustificativa JUSTIFICA_MODELOS_203C_NEGATIVA =
        new TipoJustificativa(25);
    public static final TipoJustificativa JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO =
        new TipoJustificativa(26);
    public static final TipoJustificativa JUSTIFICA_QUADRO_EDUCACAO_71M =
        new TipoJustificativa(27);
    public static final TipoJustificativa JUSTIFICA_MODELO_167A =
        new TipoJustificativa(28);
    public static final TipoJustificativa JUSTIFICA_SUFICIENCIA_RPNP =
        new TipoJustificativa(29);

    /**
     * Lookup table for valueOf. Its order does not matter because the lookup matches on the code;
     * for example JUSTIFICA_QUADRO_SAUDE (6) is listed before JUSTIFICA_QUADRO_EDUCACAO (5). A new
     * constant left out of this array makes valueOf throw for its code.
     */
    private static final TipoJustificativa[] _lista =
    { TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL,
      TipoJustificativa.JUSTIFICA_SELECAO_CONTAS,
      TipoJustificativa.JUSTIFICA_ADM_INDIRETA,
      TipoJustificativa.JUSTIFICA_MED_CORRETIVAS,
      TipoJustificativa.JUSTIFICA_RPPS,
      TipoJustificativa.JUSTIFICA_QUADRO_SAUDE,
      TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO,
      TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO,
      TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29,
      TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA,
      TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP,
      TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA,
      TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO,
      TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO,
      TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL,
      TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA,
      TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO,
      TipoJustificativa.JUSTIFICA_SELECAO_MANUAL,
      TipoJustificativa.JUSTIFICA_RESPOSTA_SIM,
      TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO,
      TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS,
      TipoJustificativa.JUSTIFICA_TRANSPARENCIA_GF,
      TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES,
      TipoJustificativa.NOTAS_EXPLICATIVAS_DC,
      TipoJustificativa.CUSTEIO_OUTROS_ENTES,
      TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA,
      TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO,
      TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M,
      TipoJustificativa.JUSTIFICA_MODELO_167A,
      TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP
    };

    /**
     * Kinds to keep after file verification. This list has one more entry than the list for file
     * loading: JUSTIFICA_SELECAO_CONTAS.
     */
    public static final TipoJustificativa[] JUSTIFICATIVAS_A_NAO_REMOVER_POS_VERIFICACAO_ARQUIVOS =
        { TipoJustificativa.JUSTIFICA_ADM_INDIRETA,
          TipoJustificativa.JUSTIFICA_RPPS,
          TipoJustificativa.JUSTIFICA_SELECAO_CONTAS,
          TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS,
          TipoJustificativa.JUSTIFICA_TRANSPARENCIA_GF,
          TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES,
          TipoJustificativa.NOTAS_EXPLICATIVAS_DC,
          TipoJustificativa.CUSTEIO_OUTROS_ENTES };

    /**
     * Same kinds as the verification list except JUSTIFICA_SELECAO_CONTAS, so the
     * account-selection justification survives verification but not loading.
     */
    public static final TipoJustificativa[] JUSTIFICATIVAS_A_NAO_REMOVER_POS_CARGA_ARQUIVOS =
        { TipoJustificativa.JUSTIFICA_ADM_INDIRETA,
          TipoJustificativa.JUSTIFICA_RPPS,
          TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS,
          TipoJustificativa.JUSTIFICA_TRANSPARENCIA_GF,
          TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES,
          TipoJustificativa.NOTAS_EXPLICATIVAS_DC,
          TipoJustificativa.CUSTEIO_OUTROS_ENTES };

    /**
     * Fill status of a justification, 0 for not filled and 1 for filled. These values are separate
     * from the kind codes above.
     */
    public static final Integer JUSTIFICATIVA_NAO_PREENCHIDA = 0;
    public static final Integer JUSTIFICATIVA_PREENCHIDA = 1;


    /**
     * Boxed from the int passed to the constructor; valueOf reads it with intValue.
     */
    private Integer _codigo;
    
    private TipoJustificativa(int codigo) {
        _codigo = codigo;
    }

    public Integer getCodigo() {
        return _codigo;
    }

    /**
     * Gives the code as decimal text, for example "12" for JUSTIFICA_ADICAO_OPERACOES_CREDITO,
     * which valueOf(String) parses back into the same constant.
     */
    @Override
    public String toString() {
        return _codigo.toString();
    }

    /**
     * Uses only the code, the same field that equals compares.
     */
    @Override
    public int hashCode() {
        return _codigo.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of any other type are never equal to a justification kind.
        if(obj == null) {
            return false;
        }
        if(!(obj instanceof TipoJustificativa)) {
            return false;
        }
        if(((TipoJustificativa) obj)._codigo == _codigo){
            return true;
        }
        
        return false;
    }

    /**
     * Uses Integer.parseInt, so null or non-numeric text throws NumberFormatException before any
     * lookup; "7" yields JUSTIFICA_MODELOS_ADICAO_EXCLUSAO.
     */
    public static TipoJustificativa valueOf(String codigo) {
        return valueOf(Integer.parseInt(codigo));
    }

    /**
     * Scans _lista in order and stops at the first entry with a matching code. A code with no
     * entry, such as 30 or -1, leaves tipo null and throws IllegalArgumentException.
     */
    public static TipoJustificativa valueOf(int codigo) {
        TipoJustificativa tipo = null;
        for(int i = 0; i < _lista.length; i++){
            if(_lista[i]._codigo.intValue() == codigo) {
                tipo = _lista[i];
                break;
            }
        }
        
        if(tipo == null) {
            throw new IllegalArgumentException("Codigo de TipoJustificativa" +
                                               " n\u00e3o possui valor valido (" + 
                                               codigo + ") deve ser entre 0" + 
                                               " e 5.");    
        }
        
        return tipo;
    }
}
