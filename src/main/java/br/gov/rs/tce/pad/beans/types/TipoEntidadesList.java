/*
 * Defines entity types as serializable constants, each with a display name, an abbreviation and a
 * law tag. It files them into three insertion-ordered maps keyed by abbreviation: a main list, an
 * "others" list and an indirect-entities list. The listing methods expose read-only views of those
 * maps. valueOf searches all three maps and returns null on a miss, while getLeiPorTipoSetor
 * searches only the first two and throws.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class TipoEntidadesList implements Serializable{

  private static final long serialVersionUID = 1L;

  public static final String LEI_6404_76 = "6404/76";

  public static final String LEI_4320_64 = "4320/64";

  public static final String GENERICA = "GENERICA";

  public static final String INDIFERENTE = "INDIFERENTE";

  public static final String TELA_UC048 = "UC048";

  public static final String PREFEITURA_ABRV_TYPE = "P";

  /**
   * Some types sit in more than one map: AUTARQUIA, FUNDACAO and EMPRESA_43 appear in both the
   * main and indirect lists.
   */
  public static final TipoEntidadesList PREFEITURA = new TipoEntidadesList("Prefeitura Municipal", PREFEITURA_ABRV_TYPE, LEI_4320_64);

  public static final String CAMARA_ABRV_TYPE = "C";

  public static final TipoEntidadesList CAMARA = new TipoEntidadesList("Câmara Municipal", CAMARA_ABRV_TYPE, LEI_4320_64);

  public static final String AUTARQUIA_ABRV_TYPE = "A";

  public static final TipoEntidadesList AUTARQUIA = new TipoEntidadesList("Autarquia", AUTARQUIA_ABRV_TYPE, LEI_4320_64);

  public static final String FUNDACAO_ABRV_TYPE = "F";

  public static final TipoEntidadesList FUNDACAO = new TipoEntidadesList("Fundação - Regida pela Lei 4.320/64", FUNDACAO_ABRV_TYPE, LEI_4320_64);

  public static final String EMPRESA_ABRV_TYPE = "E";

  /**
   * The main map is searched first by valueOf, so valueOf("E") returns this instance.
   */
  public static final TipoEntidadesList EMPRESA = new TipoEntidadesList("Empresa Pública ou Sociedade de Economia Mista", EMPRESA_ABRV_TYPE, LEI_6404_76);

  // mesmo código E de EMPRESA; usada apenas na lista de entidades indiretas
  public static final TipoEntidadesList EMPRESA_DA_ENTIDADE_INDIRETA = new TipoEntidadesList("Empresa Pública", EMPRESA_ABRV_TYPE, LEI_6404_76);

  public static final String CONSORCIO_ABRV_TYPE = "O";

  public static final TipoEntidadesList CONSORCIO = new TipoEntidadesList("Consórcio - Regido pela Lei 6.404/76", CONSORCIO_ABRV_TYPE, LEI_6404_76);

  public static final String FUNDACAO_64_ABRV_TYPE = "T";

  public static final TipoEntidadesList FUNDACAO_64 = new TipoEntidadesList("Fundação - Regida pela Lei 6.404/76", FUNDACAO_64_ABRV_TYPE, LEI_6404_76);

  public static final String CONSORCIO_43_ABRV_TYPE = "S";

  public static final TipoEntidadesList CONSORCIO_43 = new TipoEntidadesList("Consórcios - Regido pela Lei 4.320/64", CONSORCIO_43_ABRV_TYPE, LEI_4320_64);

  public static final String EMPRESA_43_ABRV_TYPE = "M";

  public static final TipoEntidadesList EMPRESA_43 = new TipoEntidadesList("Empresa Pública - Regida pela Lei 4.320/64", EMPRESA_43_ABRV_TYPE, LEI_4320_64);

  public static final String OUTROS_ABRV_TYPE = "X";

  /**
   * OUTROS is registered only in the main map; the six types after it belong only to the
   * indirect-entities map.
   */
  public static final TipoEntidadesList OUTROS = new TipoEntidadesList("Outros", OUTROS_ABRV_TYPE, "");

  public static final String SOCIEDADE_ANONIMA_ABRV_TYPE = "SA";

  public static final TipoEntidadesList SOCIEDADE_ANONIMA = new TipoEntidadesList("Sociedade Anônima", SOCIEDADE_ANONIMA_ABRV_TYPE, "");

  public static final String SOCIEDADE_LIMITADA_ABRV_TYPE = "SL";

  public static final TipoEntidadesList SOCIEDADE_LIMITADA = new TipoEntidadesList("Sociedade Limitada", SOCIEDADE_LIMITADA_ABRV_TYPE, "");

  public static final String CONSORCIO_ADMINISTRATIVO_ABRV_TYPE = "CA";

  public static final TipoEntidadesList CONSORCIO_ADMISTRATIVO = new TipoEntidadesList("Consórcio Administrativo", CONSORCIO_ADMINISTRATIVO_ABRV_TYPE, "");

  public static final String SERVICO_SOCIAL_AUTONOMO_ABRV_TYPE = "AS";

  public static final TipoEntidadesList SERVICO_SOCIAL_AUTONOMO = new TipoEntidadesList("Associação", SERVICO_SOCIAL_AUTONOMO_ABRV_TYPE, "");

  public static final String SOCIEDADE_ECONOMIA_MISTA_ABRV_TYPE = "SE";

  public static final TipoEntidadesList SOCIEDADE_ECONOMIA_MISTA = new TipoEntidadesList("Sociedade de Economia Mista", SOCIEDADE_ECONOMIA_MISTA_ABRV_TYPE, "");

  public static final String ASSOCIACAO_ABRV_TYPE = "SS";

  public static final TipoEntidadesList ASSOCIACAO = new TipoEntidadesList("Servico Social Autônomo", ASSOCIACAO_ABRV_TYPE, "");

  /**
   * These three maps must be initialized after every constant above, because their init methods
   * read the constants and would otherwise store nulls.
   */
  private static HashMap<String, TipoEntidadesList> _abrvMemberTable = initAbreviaturas();

  private static HashMap<String, TipoEntidadesList> _abrvOutrosMemberTable = initAbreviaturasOutros();

  private static HashMap<String, TipoEntidadesList> _abrvEntIndiretasMemberTable = initAbreviaturasEntIndiretas();

  private String _name = null;

  private String _abreviatura = null;

  private String _lei = null;

  private TipoEntidadesList(String value, String abreviatura, String lei) {
    this._abreviatura = abreviatura;
    this._name = value;
    this._lei = lei;
  }

  /**
   * Walks only the main map, in insertion order P, C, A, F, S, E, M, X.
   */
  public static Iterator<TipoEntidadesList> enumerate() {
    return _abrvMemberTable.values().iterator();
  }

  /**
   * Read-only view backed by the main map, in the same order; it leaves out the others and
   * indirect-only types.
   */
  public static Collection<TipoEntidadesList> listaEntidades() {
    return Collections.unmodifiableCollection(_abrvMemberTable.values());
  }

  public static Collection<TipoEntidadesList> listaEntidadesOutros() {
    return Collections.unmodifiableCollection(_abrvOutrosMemberTable.values());
  }

  public static Collection<TipoEntidadesList> listaEntidadesIndiretas() {
    return Collections.unmodifiableCollection(_abrvEntIndiretasMemberTable.values());
  }

  /**
   * Declared as HashMap but built as LinkedHashMap, so listaEntidadesIndiretas returns the types
   * in the order they are put here.
   */
  private static HashMap<String, TipoEntidadesList> initAbreviaturasEntIndiretas() {
    HashMap<String, TipoEntidadesList> members = new LinkedHashMap<String, TipoEntidadesList>();
    members.put(AUTARQUIA_ABRV_TYPE, AUTARQUIA);
    members.put(FUNDACAO_ABRV_TYPE, FUNDACAO);
    // Under "E" this map holds the indirect-list variant rather than EMPRESA; it is the only key
    // shared with the main map whose value differs.
    members.put(EMPRESA_ABRV_TYPE, EMPRESA_DA_ENTIDADE_INDIRETA);
    members.put(EMPRESA_43_ABRV_TYPE, EMPRESA_43);
    members.put(SOCIEDADE_ANONIMA_ABRV_TYPE, SOCIEDADE_ANONIMA);
    members.put(SOCIEDADE_LIMITADA_ABRV_TYPE, SOCIEDADE_LIMITADA);
    members.put(CONSORCIO_ADMINISTRATIVO_ABRV_TYPE, CONSORCIO_ADMISTRATIVO);
    members.put(SERVICO_SOCIAL_AUTONOMO_ABRV_TYPE, SERVICO_SOCIAL_AUTONOMO);
    members.put(ASSOCIACAO_ABRV_TYPE, ASSOCIACAO);
    members.put(SOCIEDADE_ECONOMIA_MISTA_ABRV_TYPE, SOCIEDADE_ECONOMIA_MISTA);

    return members;
  }

  /**
   * Holds "T" and "O", both tagged LEI_6404_76, which the main map lacks.
   */
  private static HashMap<String, TipoEntidadesList> initAbreviaturasOutros() {
    HashMap<String, TipoEntidadesList> members = new LinkedHashMap<String, TipoEntidadesList>();
    members.put(FUNDACAO_64_ABRV_TYPE, FUNDACAO_64);
    members.put(CONSORCIO_ABRV_TYPE, CONSORCIO);

    return members;
  }

  /**
   * Insertion order here fixes the order of enumerate and listaEntidades.
   */
  private static HashMap<String, TipoEntidadesList> initAbreviaturas() {
    HashMap<String, TipoEntidadesList> members = new LinkedHashMap<String, TipoEntidadesList>();
    members.put(PREFEITURA_ABRV_TYPE, PREFEITURA);
    members.put(CAMARA_ABRV_TYPE, CAMARA);
    members.put(AUTARQUIA_ABRV_TYPE, AUTARQUIA);
    members.put(FUNDACAO_ABRV_TYPE, FUNDACAO);
    members.put(CONSORCIO_43_ABRV_TYPE, CONSORCIO_43);
    members.put(EMPRESA_ABRV_TYPE, EMPRESA);
    members.put(EMPRESA_43_ABRV_TYPE, EMPRESA_43);
    members.put(OUTROS_ABRV_TYPE, OUTROS);
    return members;
  }

  /**
   * An abbreviation found in none of the three maps makes valueOf return null, so the object
   * deserializes as null.
   */
  private Object readResolve() {
    // as tabelas são indexadas pela abreviatura
    return valueOf(this._abreviatura);
  }

  public String toString() {
    return this._name;
  }

  /**
   * Search order is main, then others, then indirect entities, and the first hit wins: "A" is
   * found in the main map, while "SA" is found only in the third.
   */
  public static TipoEntidadesList valueOf(final String string) {
    Object obj = null;

    if (string != null) {
      obj = _abrvMemberTable.get(string);
    }
    if (obj == null && string != null) {
      obj = _abrvOutrosMemberTable.get(string);
    }
    if (obj == null && string != null) {
        obj = _abrvEntIndiretasMemberTable.get(string);
      }
    // Unlike the sibling types, a miss (null input included) is reported on standard error and
    // returns null instead of throwing, so callers must check for null.
    if (obj == null) {
      String err = "'" + string + "' is not a valid TipoEntidadesList";
      System.err.println("TipoEntidadesList: valueOf: "+err);
      return null;
    }

    return (TipoEntidadesList)obj;
  }

  /**
   * Setters change the shared constants for every user; changing the abbreviation does not re-key
   * the maps, so the instance stays filed under its old code.
   */
  public void setName(String name) {
    this._name = name;
  }

  public String getName() {
    return this._name;
  }

  public void setAbreviatura(String _abreviatura) {
    this._abreviatura = _abreviatura;
  }

  public String getAbreviatura() {
    return _abreviatura;
  }

  public String getLei() {
    return _lei;
  }

  /**
   * Looks in the main and others maps only: "T" gives "6404/76" through FUNDACAO_64, while an
   * indirect-only code such as "SA", or null, throws IllegalArgumentException.
   */
  public static String getLeiPorTipoSetor(String tipoSetor) {
    TipoEntidadesList tipo = _abrvMemberTable.get(tipoSetor);
    if (tipo == null) {
      tipo = _abrvOutrosMemberTable.get(tipoSetor);
      if (tipo == null) {
        throw new IllegalArgumentException("Tipo de setor inválido: " + tipoSetor);
      }
    }

    return tipo.getLei();
  }
}
