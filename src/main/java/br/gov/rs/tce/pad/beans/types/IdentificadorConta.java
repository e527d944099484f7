/*
 * Defines twelve serializable account-identifier constants with codes 0 to 11. The private array
 * lists them in code order; the list getter hands it out and the int lookup scans it. The String
 * lookup parses its argument and delegates to the int one.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;

public class IdentificadorConta implements Serializable {
    public static final IdentificadorConta IDENTIFICADOR_CONTA_RELACIONAMENTO = new IdentificadorConta(0);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_MODELO = new IdentificadorConta(1);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_MODELO_EDUCACAO = new IdentificadorConta(2);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_MODELO_SAUDE = new IdentificadorConta(3);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_REM_VEREADORES = new IdentificadorConta(4);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_RECEITA_MUNICIPIO = new IdentificadorConta(5);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_CAM_EXEC_INDEPENDENTE = new IdentificadorConta(6);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29 = new IdentificadorConta(7);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_DESPESA = new IdentificadorConta(8);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_RP = new IdentificadorConta(9);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_ARTIGO_167A = new IdentificadorConta(10);
    public static final IdentificadorConta IDENTIFICADOR_CONTA_SUFICIENCIA_RPNP = new IdentificadorConta(11);

    /**
     * Declared after the constants so it holds the instances rather than nulls; a new constant
     * must also be added here, or valueOf will reject its code.
     */
    private static final IdentificadorConta[] _lista = {  IDENTIFICADOR_CONTA_RELACIONAMENTO,
                                                          IDENTIFICADOR_CONTA_MODELO,
                                                          IDENTIFICADOR_CONTA_MODELO_EDUCACAO,
                                                          IDENTIFICADOR_CONTA_MODELO_SAUDE,
                                                          IDENTIFICADOR_CONTA_REM_VEREADORES,
                                                          IDENTIFICADOR_CONTA_RECEITA_MUNICIPIO,
                                                          IDENTIFICADOR_CONTA_CAM_EXEC_INDEPENDENTE,
                                                          IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29,
                                                          IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_DESPESA,
                                                          IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_RP,
                                                          IDENTIFICADOR_CONTA_ARTIGO_167A,
                                                          IDENTIFICADOR_CONTA_SUFICIENCIA_RPNP
    };

    /**
     * Boxed from the int constructor argument; hashCode and toString both delegate to it.
     */
    private Integer _codigo;

    private IdentificadorConta(int codigo){
        _codigo = codigo;
    }

    public Integer getCodigo(){
        return _codigo;
    }

    public String toString() {
        // Gives the decimal code, e.g. "7" for
        // IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29.
        return _codigo.toString();
    }

    public int hashCode(){
        return _codigo.hashCode();
    }

    /**
     * Returns the internal array itself, so a write to one of its slots changes what valueOf scans
     * for every caller.
     */
    public static IdentificadorConta[] getListaIdentificadorConta(){
        return _lista;
    }

    public static IdentificadorConta valueOf(final String codigo) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, e.g. " 3"
        // with a leading space, before any lookup happens.
        return valueOf(Integer.parseInt(codigo));
    }

    public static IdentificadorConta valueOf(final int codigo) {
        IdentificadorConta id = null;

        // Linear scan over the twelve entries; the first match wins and ends the loop, e.g. codigo
        // 10 stops at index 10 with IDENTIFICADOR_CONTA_ARTIGO_167A.
        for (int i = 0; i < _lista.length; i++) {
            if (_lista[i]._codigo.intValue() == codigo) {
                id = _lista[i];
                break;
            }
        }
        // Any code outside 0..11, such as 12 or -1, falls through to here.
        if (id == null) {
            throw new IllegalArgumentException("Identificador de Conta não suportado (" + codigo + ").");
        }

        return id;
    }
}
