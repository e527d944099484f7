/*
 * Maps each licitation modality code to its description, using two index-aligned arrays that are
 * turned into a map once, when the class loads.
 */
package br.gov.rs.tce.pad.util;

import java.util.HashMap;
import java.util.Map;

public class LicitaconUtil {
    /**
     * Index i here pairs with index i in dsTpModalidades, so both arrays must keep the same order
     * and length (16 each).
     */
    static String[] tpModalidades = { "CHP", "CNC", "CNS", "CNV", "CPC", "CPP", "PRD", "PRE", "PRI", "PRP", "RDC", "RDE", "RIN", "RPO", "TMP", "PDE" }; 
    static String[] dsTpModalidades = { "Chamamento público", "Concorrência", "Concurso", "Convite", "Chamamento Público Credenciamento", "Chamada Pública/PNAE", "Processo de Dispensa (exceto pequeno valor)", 
            "Pregão Eletrônico", "Processo de Inexigibilidade", "Pregão Presencial", "Regime Diferenciado de Contratação (Presencial)", "Regime Diferenciado de Contratação (Eletrônico)", 
            "Regras internacionais", "Registro de Preço de Outro Órgão", "Tomada de Preços", "Processo de Dispensa Eletrônica" }; 
    static Map<String,String> modalidades = new HashMap<>();
    static {
        // Runs once at class load, so later changes to the arrays do not reach the map.
        for(int i=0; i<tpModalidades.length; i++) 
            modalidades.put(tpModalidades[i], dsTpModalidades[i]);
    }
    
    /**
     * Lookup is exact and case-sensitive: "PRE" gives "Pregão Eletrônico", while "pre" or an
     * unknown code gives null.
     */
    public static String getDsMolodalidade(String tpModalidade){
        return modalidades.get(tpModalidade);
    }
}
