/*
 * Models a reporting period as a mutable pair of number and description, with six shared constants
 * for periods 1 to 6 and a package-visible list that holds them in order. The MAX_PERIODOS counts
 * and the one-letter codes are plain constants that nothing in this class reads. Unlike the other
 * types here, it has a public constructor and setters and is not Serializable.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class PeriodicidadeList {

  public static final int PRIMEIRO_BIMESTRE = 1;

  public static final int SEGUNDO_BIMESTRE = 2;

  public static final int TERCEIRO_BIMESTRE = 3;

  public static final int QUARTO_BIMESTRE = 4;

  public static final int QUINTO_BIMESTRE = 5;

  public static final int SEXTO_BIMESTRE = 6;

  /**
   * MAX_PERIODOS_BIMESTRE equals SEXTO_BIMESTRE, the highest period number among the constants
   * below.
   */
  public static final int MAX_PERIODOS_BIMESTRE = 6;

  public static final int MAX_PERIODOS_TRIMESTRE = 4;

  public static final int MAX_PERIODOS_QUADRIMESTRE = 3;

  public static final int MAX_PERIODOS_SEMESTRE = 2;

  public static final String COD_PERIODICIDADE_BIMESTRAL = "B";

  public static final String COD_PERIODICIDADE_TRIMESTRAL = "T";

  public static final String COD_PERIODICIDADE_QUADRIMESTRAL = "Q";

  public static final String COD_PERIODICIDADE_SEMESTRAL = "S";

  public static final String PRIMEIRO_BIMESTRE_DESCRICAO = "1º Bimestre";

  public static final String SEGUNDO_BIMESTRE_DESCRICAO =  "2º Bimestre";

  public static final String TERCEIRO_BIMESTRE_DESCRICAO = "3º Bimestre";

  public static final String QUARTO_BIMESTRE_DESCRICAO  = "4º Bimestre";

  public static final String QUINTO_BIMESTRE_DESCRICAO = "5º Bimestre";

  public static final String SEXTO_BIMESTRE_DESCRICAO = "6º Bimestre";

  /**
   * Each shared constant passes its period number with the matching description, e.g. 3 with "3º
   * Bimestre".
   */
  public static final PeriodicidadeList PRIMEIRO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.PRIMEIRO_BIMESTRE, PeriodicidadeList.PRIMEIRO_BIMESTRE_DESCRICAO);

  public static final PeriodicidadeList SEGUNDO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.SEGUNDO_BIMESTRE, PeriodicidadeList.SEGUNDO_BIMESTRE_DESCRICAO);

  public static final PeriodicidadeList TERCEIRO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.TERCEIRO_BIMESTRE, PeriodicidadeList.TERCEIRO_BIMESTRE_DESCRICAO);

  public static final PeriodicidadeList QUARTO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.QUARTO_BIMESTRE, PeriodicidadeList.QUARTO_BIMESTRE_DESCRICAO);

  public static final PeriodicidadeList QUINTO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.QUINTO_BIMESTRE, PeriodicidadeList.QUINTO_BIMESTRE_DESCRICAO);

  public static final PeriodicidadeList SEXTO_BIMESTRE_TYPE = new PeriodicidadeList(PeriodicidadeList.SEXTO_BIMESTRE, PeriodicidadeList.SEXTO_BIMESTRE_DESCRICAO);

  private int _periodo;

  private String _descricao;

  /**
   * Static initializers run top to bottom, so this line must stay after the six _TYPE constants,
   * or the list would hold nulls.
   */
  static List<PeriodicidadeList> _periodos = initPeriodos();

  /**
   * Adds periods 1 through 6 in ascending order to a fresh ArrayList; that list is mutable and is
   * read by PeriodicidadeListAdapter in this package.
   */
  static List<PeriodicidadeList> initPeriodos(){
    List<PeriodicidadeList> periodos = new ArrayList<PeriodicidadeList>();
    periodos.add(PeriodicidadeList.PRIMEIRO_BIMESTRE_TYPE);
    periodos.add(PeriodicidadeList.SEGUNDO_BIMESTRE_TYPE);
    periodos.add(PeriodicidadeList.TERCEIRO_BIMESTRE_TYPE);
    periodos.add(PeriodicidadeList.QUARTO_BIMESTRE_TYPE);
    periodos.add(PeriodicidadeList.QUINTO_BIMESTRE_TYPE);
    periodos.add(PeriodicidadeList.SEXTO_BIMESTRE_TYPE);
    return periodos;
  }

  public PeriodicidadeList(int periodo, String descricao){
    this._periodo = periodo;
    this._descricao = descricao;
  }
  /**
   * The shared constants are mutable, so calling this on one of them, such as
   * PRIMEIRO_BIMESTRE_TYPE, changes it for every holder and inside the _periodos list.
   */
  public void setPeriodo(int periodo) {
    this._periodo = periodo;
  }

  public int getPeriodo() {
    return this._periodo;
  }

  public void setDescricao(String descricao) {
    this._descricao = descricao;
  }

  public String getDescricao() {
    return this._descricao;
  }

}
