/*
 * Holds a fixed, ordered list of marital-status choices, each a display name paired with a numeric
 * code. The list is built once in a static block and exposed read-only through listaEstadoCivil().
 * The first entry, NENHUM, is a single-space name with code 0.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class EstadoCivilList {

    private String  _nome;
    private int     _codigo;

    public static final String NENHUM                    = " ";
    public static final String SOLTEIRO                  = "Solteiro( a)";
    public static final String CASADO_COMUNHAO           = "Casado( a) com comunhão de bens";
    public static final String CASADO_COMUNHAO_PARCIAL   = "Casado(a) comunhão parcial de bens";
    public static final String CASADO_SEPARACAO          = "Casado( a) com separação de bens";
    public static final String SEPARADO                  = "Separado( a)";
    public static final String DESQUITADO                = "Desquitado( a)";
    public static final String DIVORCIADO                = "Divorciado( a)";
    public static final String VIUVO                     = "Viúvo( a)";
    public static final String OUTRO                     = "Outro";

    /**
     * Codes do not follow list order: CD_CASADO_COMUNHAO_PARCIAL is 9 but is added fourth, right
     * after CASADO_COMUNHAO (2), so a code must not be used as a list index.
     */
    public static final int CD_NENHUM                    = 0;
    public static final int CD_SOLTEIRO                  = 1;
    public static final int CD_CASADO_COMUNHAO           = 2;
    public static final int CD_CASADO_SEPARACAO          = 3;
    public static final int CD_SEPARADO                  = 4;
    public static final int CD_DESQUITADO                = 5;
    public static final int CD_DIVORCIADO                = 6;
    public static final int CD_VIUVO                     = 7;
    public static final int CD_OUTRO                     = 8;
    public static final int CD_CASADO_COMUNHAO_PARCIAL   = 9;

    /**
     * Filled once when the class loads; the static block below runs after this initializer because
     * it follows it in the text.
     */
    private static List listaEstadoCivil = new ArrayList();
    static {
        listaEstadoCivil.add(new EstadoCivilList(NENHUM, CD_NENHUM));
        listaEstadoCivil.add(new EstadoCivilList(SOLTEIRO, CD_SOLTEIRO));
        listaEstadoCivil.add(new EstadoCivilList(CASADO_COMUNHAO, CD_CASADO_COMUNHAO));
        listaEstadoCivil.add(new EstadoCivilList(CASADO_COMUNHAO_PARCIAL, CD_CASADO_COMUNHAO_PARCIAL));
        listaEstadoCivil.add(new EstadoCivilList(CASADO_SEPARACAO, CD_CASADO_SEPARACAO));
        listaEstadoCivil.add(new EstadoCivilList(SEPARADO, CD_SEPARADO));
        listaEstadoCivil.add(new EstadoCivilList(DESQUITADO, CD_DESQUITADO));
        listaEstadoCivil.add(new EstadoCivilList(DIVORCIADO, CD_DIVORCIADO));
        listaEstadoCivil.add(new EstadoCivilList(VIUVO, CD_VIUVO));
        listaEstadoCivil.add(new EstadoCivilList(OUTRO, CD_OUTRO));
    }

    private EstadoCivilList(String nome, int codigo) {
        _nome = nome;
        _codigo = codigo;
    }

    /**
     * The wrapper blocks adding or removing entries, but the entries are the shared instances
     * themselves, so setNome or setCodigo on one changes it for every later caller.
     */
    public static Collection listaEstadoCivil() { 
        return(Collections.unmodifiableCollection(listaEstadoCivil));  
    }

    public void setNome(String nome) {
        this._nome = nome;
    }

    public String getNome() {
        return this._nome;
    }

    public void setCodigo(int codigo) {
        this._codigo = codigo;
    }

    public int getCodigo() {
        return this._codigo;
    }

}
