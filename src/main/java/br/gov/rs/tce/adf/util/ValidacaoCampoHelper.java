/*
 * Static checks for form field text that return true when a value is acceptable. Most of them
 * treat an empty string as acceptable, so optional fields pass. A null argument throws
 * NullPointerException, because each method calls length, indexOf or intValue first.
 */
package br.gov.rs.tce.adf.util;

import java.math.BigDecimal;

public class ValidacaoCampoHelper {
    private ValidacaoCampoHelper() {
        //nada a fazer
    }                
    
    public static boolean validateEmail(String email) {
        if(email.length() == 0) {
            return true;
        } else if( (email.indexOf("@") != -1) && (email.indexOf("@") == email.lastIndexOf("@") ) ) {
            return true;
        }else {
            return false;
        }                
    }

    public static boolean validateCargo(String cargo) {
        if(cargo.length() == 0) {
            return true;                  
        } else {
            // Non-empty text needs at least three characters: "ab" fails and "abc" passes.
            // validateEndereco applies the same rule.
            if (cargo.length() < 3) {
                return false;
            } else {
                return true;
            }
        }            
    }

    public static boolean validateEndereco(String end) {
        if(end.length() == 0) {
            return true;                
        } else {
            if (end.length() < 3) {
                return false;
            } else {
                return true;
            }
        }            
    }

    public static boolean validateTelefone(String fone) {
        if(fone.length() == 0) {
            return true;                  
        } else {
            // Non-empty numbers need at least six characters, counted as typed, including any
            // punctuation.
            if (fone.length() < 6) {
                return false;
            } else {
                return true;
            }
        }            
    }
    
    public static boolean validateNr(BigDecimal nr) {
        String num = String.valueOf(nr.intValue());
            if(num.equals("")){
                return false;
            } else {
                return true;
            }
    }
    
    
    /**
     * Metodo para validacao insercao de nomes e sobrenomes.
     */
    public static boolean validateNome(String nome) {
        if (nome.length() == 0) {
            return true;
        } else if (nome.indexOf(" ") == -1) {
            return false;
        } else {
            // Splits at the first space only: "Ana Maria Silva" yields "Ana" and "Maria Silva".
            // Each trimmed part needs at least two characters, so "A Silva" fails.
            String strA = nome.substring(0, nome.indexOf(" ")).trim();
            String strB = nome.substring(nome.indexOf(" ") + 1, nome.length()).trim();

            if (strA.length() <= 1) {
                return false;
            } else {
                if (strB.length() <= 1) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Verifica se o texto nao esta vazio e contem ao menos um espaco.
     */
    public static boolean validateMinimoSequenciasCaracter(String nome) {
        // Unlike the other checks, empty text is rejected here.
        if (nome.length() == 0) {
            return false;
        } else if (nome.indexOf(" ") == -1) {
            return false;
        } 
        return true;
    }
    
    
    
}
