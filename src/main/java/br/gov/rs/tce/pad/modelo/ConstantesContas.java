/*
 * Account codes for two use cases, with ready-made multi-row INSERT statements that add one
 * CASO_USO row per code, always with QUADRO 0. The statements are built from the Integer constants
 * at class initialisation, so each code appears as a quoted text literal.
 */
package br.gov.rs.tce.pad.modelo;

public interface ConstantesContas    
    {
    // Contas do caso de uso UC049
    public static final Integer TIPO_CONTA_800 =800;
    /**
     * The codes run from 800 to 835 in steps of 5, eight in all.
     */
    public static final Integer TIPO_CONTA_805=805;
    public static final Integer TIPO_CONTA_810=810;
    public static final Integer TIPO_CONTA_815=815;
    public static final Integer TIPO_CONTA_820=820;
    public static final Integer TIPO_CONTA_825=825;
    public static final Integer TIPO_CONTA_830=830;
    public static final Integer TIPO_CONTA_835=835;
    /**
     * Each code becomes a row such as ('UC049',0,'800'); the last row ends without a comma. Adding
     * a code needs both a new constant and a new row here.
     */
    public static final String SQL_CONSTANTES_UC049 = "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) VALUES  " +
                                                                    "('UC049',0,'" + TIPO_CONTA_800.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_805.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_810.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_815.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_820.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_825.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_830.toString() + "'), "+
                                                                    "('UC049',0,'" + TIPO_CONTA_835.toString() + "') ";

    

    // Contas do caso de uso UC049A
   public static final Integer TIPO_CONTA_840=840;   
   /**
    * The codes run from 840 to 870 in steps of 5, seven in all.
    */
   public static final Integer TIPO_CONTA_845=845;
   public static final Integer TIPO_CONTA_850=850;
   public static final Integer TIPO_CONTA_855=855;
   public static final Integer TIPO_CONTA_860=860;
   public static final Integer TIPO_CONTA_865=865;
   public static final Integer TIPO_CONTA_870=870;
   /**
    * Builds seven rows for 'UC049A', from ('UC049A',0,'840') to ('UC049A',0,'870'); it can run in
    * the same table as the UC049 statement because the case name differs.
    */
   public static final String SQL_CONSTANTES_UC049A = "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) VALUES  " +
                                                                   "('UC049A',0,'" + TIPO_CONTA_840.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_845.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_850.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_855.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_860.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_865.toString() + "'), "+
                                                                   "('UC049A',0,'" + TIPO_CONTA_870.toString() + "') ";
    }
