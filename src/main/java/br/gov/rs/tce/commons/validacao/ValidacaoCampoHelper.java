/*
 * Static checks for form fields: personal names, CPF, RG and voter-title numbers, e-mail, phone,
 * numeric text, and emptiness tests for strings, CLOBs, dates and ADF input components. The CPF
 * overloads taking Object and Number reduce their input to a digit string and delegate to
 * validateCPF(String), which does the check-digit arithmetic. isVazio(Object) dispatches by
 * runtime type to the typed overloads, and isInteiroPositivo and isNumeroPositivo rely on
 * getInteger and getDouble. Those two parse Brazilian-formatted text through
 * replaceControlCharsBR. The number format and the e-mail pattern are static fields created on
 * first use by their getters and then reused by every caller.
 */
package br.gov.rs.tce.commons.validacao;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adf.view.faces.component.UIXEditableValue;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidacaoCampoHelper {
  static Log LOG = LogFactory.getLog(ValidacaoCampoHelper.class);
  //CPF
  private static NumberFormat nfCPF = null;
  /**
   * Compiled on first call to getMailRegex and reused afterwards.
   */
  private static java.util.regex.Pattern mailRegex = null;
  
  private ValidacaoCampoHelper() {
    super();
  }    

  public static boolean validateNome(String nome) {
    if (nome == null || nome.length() == 0) {
      return false;
    }
    
    // Splits on runs of space characters only, so "Ana  Souza" gives two parts and passes, while
    // "Ana" or "Ana\tSouza" gives one part and fails.
    String[] particulas = nome.trim().split("[ ]+"); //expressão regular: separador do nome
        
    if (particulas.length <= 1) {
      LOG.debug("Nome invalido: [" + nome + "]");
      return false;
    }    

    return true;
  }

  public static boolean validateCPF(Object cpf){
    if (cpf==null) return false;
    
    //limpar caracteres indesejados
    String auxCpf = cpf.toString();
    auxCpf = auxCpf.replace(".","");
    auxCpf = auxCpf.replace("-","");
    // String.replace works on literal text, so this removes every backslash character, not a
    // regex.
    auxCpf = auxCpf.replace("\\","");
    auxCpf = auxCpf.replace("/","");

    // Long.valueOf throws NumberFormatException on any character left after stripping, such as
    // spaces or letters. That input is rejected as invalid.
    long valorCPF;
    try {
      valorCPF = Long.valueOf(auxCpf);
    } catch (NumberFormatException nfe) {
      return false;
    }
    
    if (valorCPF==0) return false;
    // 99999999999 is the largest 11-digit value. The stripped string, not a reformatted one, is
    // passed on, and validateCPF(String) left-pads it with zeros itself.
    if (valorCPF > 99999999999l) return false;
    return validateCPF(auxCpf);
  }
  
	public static boolean validateCPF(Number cpf){
    if (cpf==null) return false;
        
    long valorCPF = cpf.longValue();
		if (valorCPF==0) return false;
    if (valorCPF > 99999999999l) return false;

		// The 11-zero pattern left-pads short values, e.g. 1234567890 becomes "01234567890", so
		// the check digits sit at positions 9 and 10.
		String cpfStr = getCpfFormat().format(valorCPF);
    
		return validateCPF(cpfStr);
	}
  
	/**
	 * Valida o cpf informado
	 *
	 * @param cpf
	 * @return <code>true</code> - Valido
	 */
	public static boolean validateCPF(String cpf) {
		int i, soma = 0;
		
		// cpf must be non-null. Any non-digit rejects the input before padding.
		for (i = 0; i < cpf.length(); i++) {
			if (!Character.isDigit(cpf.charAt(i))) return false; 
		}
		
		while (cpf.length() < 11) cpf = '0' + cpf;
		
		// Input longer than 11 digits fails this length test, and an empty string pads to all
		// zeros and is rejected too. Example "11144477735": weights 10..2 on the first nine digits
		// sum to 162, 162 % 11 = 8, 11 - 8 = 3 matches position 9. Weights 11..2 on the first ten
		// sum to 204, 204 % 11 = 6, 11 - 6 = 5 matches position 10, so it is valid.
		if (cpf.length() == 11 && !"00000000000".equals(cpf)) {
			for (i = 0; i < 9; i++) {
				soma += ((10 - i) * (cpf.charAt(i) - '0'));				
			}
			
			soma = 11 - (soma % 11);
			// Remainders 0 and 1 produce 11 and 10, which map to check digit 0.
			if (soma > 9) soma = 0;

			if (soma == (cpf.charAt(9) - '0')) {
				soma = 0;

				for (i = 0; i < 10; i++) {
					soma += ((11 - i) * (cpf.charAt(i) - '0'));					
				}
				
				soma = 11 - (soma % 11);
				if (soma > 9) soma = 0;
				
				if (soma == (cpf.charAt(10) - '0')) return true;
			}
		}
		
		return false;
	}	
	
	public static boolean validateRG(String rg){
	  if(rg == null) return false;
	  // Input longer than 10 characters is rejected. Shorter input is zero-padded on the left to
	  // 10, and any non-digit is rejected.
	  if( rg.length() > 10) return false;
	  // Exemplo usa campo numerico maximo 10 digitos
	
	  String NRU = StringUtils.leftPad(rg, 10, '0');
	  if (!StringUtils.isNumeric(NRU)) return false;
	 
	  // D0, the first digit, is checked against DCE, and D9, the last, against DCD. Only D1 to D8
	  // are the base digits.
	  int D0 = Integer.parseInt(NRU.substring(0,1));
	  int D1 = Integer.parseInt(NRU.substring(1,2));
	  int D2 = Integer.parseInt(NRU.substring(2,3));
	  int D3 = Integer.parseInt(NRU.substring(3,4));
	  int D4 = Integer.parseInt(NRU.substring(4,5));
	  int D5 = Integer.parseInt(NRU.substring(5,6));
	  int D6 = Integer.parseInt(NRU.substring(6,7));
	  int D7 = Integer.parseInt(NRU.substring(7,8));
	  int D8 = Integer.parseInt(NRU.substring(8,9));
	  int D9 = Integer.parseInt(NRU.substring(9,10));
	
	  // Weights 2 through 9 are applied to D1..D8, and a remainder of 0 or 1 gives DCE 1.
	  int TOTAL = D1 * 2 + D2 * 3 + D3 * 4 + D4 * 5 + D5 * 6 + D6 * 7 + D7 * 8 + D8 * 9;
	  int RESTO = TOTAL % 11;
	  int DCE;
	  if(RESTO == 0 || RESTO == 1)
	     DCE = 1;
	  else
	     DCE = 11 - RESTO;
	  
	  // The result here is always false, since D0 differs from DCE.
	  if(D0 != DCE){
		    return (D0 == DCE);
	  }
	  // Alternate digits are doubled and reduced mod 9, which for 1..8 equals the digit sum of the
	  // double (7 gives 14, and 14 % 9 = 5 = 1 + 4). A doubled 9 reduces to 0, so the lines below
	  // add 9 back for each such digit.
	  TOTAL = D0 * 2 % 9 + D1 + D2 * 2 % 9 + D3 + D4 * 2 % 9 + D5;
	  TOTAL = TOTAL + D6 * 2 % 9 + D7 + D8 * 2 % 9;
	
	  if(D0 == 9) TOTAL += 9;
	  if(D2 == 9) TOTAL += 9;
	  if(D4 == 9) TOTAL += 9;
	  if(D6 == 9) TOTAL += 9;
	  if(D8 == 9) TOTAL += 9;
	
	  RESTO = TOTAL % 10;
	 
	  int DCD;
	  
	  // A remainder of 0 yields DCD 1, not 0.
	  if(RESTO == 0)
	     DCD = 1;
	  else
	     DCD = 10 - RESTO;
	
	  if(D9 != DCD){
	     return  (D9 == DCD);
	  }
	 
	  return (D9 == DCD);
	}
  public static boolean validateNumber(String number) {
    if (number == null || number.equals(""))
      return false;
    
    try {
      // Accepts only values in int range, so "3000000000" fails, and the stack trace of the
      // failure is printed.
      Integer.parseInt(number);      
      return true;
      
    } catch (NumberFormatException nfe) {      
      nfe.printStackTrace();
    }
    
    return false;
  }
  
	private static NumberFormat getCpfFormat() {
		if (nfCPF == null) nfCPF = new DecimalFormat("00000000000");
		return nfCPF;
	}

  public static boolean validateEmail(String email) {
    if (email == null) {
      return false;
    }
    
    email = email.trim();
    Matcher matcher = getMailRegex().matcher(email);
    if (!matcher.lookingAt()) {
      return false;
    }
    if (email.length() != matcher.end()) {
      return false;
    }
    
    return true;
  }

  private static Pattern getMailRegex() {
    if (mailRegex == null) {
      mailRegex = Pattern.compile("[\\x41-\\x5A\\x61-\\x7A0-9._%+-]+@(?:[\\x41-\\x5A\\x61-\\x7A0-9-]+\\.)+[\\x41-\\x5A\\x61-\\x7A]{2,4}");
    }
    return mailRegex;
  }
  
  public static boolean validateCargo(String cargo) {     
    // A null argument is not handled. Empty means the field was left blank and is accepted, while
    // 1 or 2 characters are rejected.
    if (cargo.length() == 0) {
      return true;      
    }
    
    if (cargo.length() < 3) {
      return false;
    }
    
    return true;
  }
  
  public static boolean validateEndereco(String end) {    
    // Same rule as validateCargo: blank passes, 1 or 2 characters fail.
    if (end.length() == 0) {
      return true;      
    }
    
    if (end.length() < 3) {
      return false;
    }
        
    return true;
  }
  
  public static boolean validateTelefone(String fone) {    
    
    // Only the length is checked. Any characters, including letters, pass once there are at least
    // 8.
    if (fone == null || fone.length() < 8) {
      return false;
    }
        
    return true;
  }

  public static boolean validateNr(BigDecimal nr) {
    String num = String.valueOf(nr.intValue());     
    
    if (num.equals("")) return false; 
  
    return true;
  }
  
  public static boolean validateLong(String s) {
    if (s == null) {
      return false;
    }

    try {
      // Accepts the full long range with an optional sign, and rejects null, empty or overflowing
      // text.
      Long.parseLong(s);
      return true;
      
    } catch (NumberFormatException nfe) {
      return false;
    }
  }
  
  public static boolean validateMinimoSequenciasCaracter(String nome) {     
     
    if (nome.length() == 0) {
      return false;      
    }
    
    // Any space passes, including a leading or trailing one, so " " alone is accepted.
    if (nome.indexOf(" ") == -1) {
      return false;
    }  
    
    return true;
  }

  public static boolean validateMinimoSequenciasCaracter(String nome, int seq) {    
    if (nome == null)  return false;       
    
    
    nome = nome.trim();
        
    if (nome.length() == 0) {
      return false;      
    }
 
    // The trimmed length must exceed seq. With seq 2, "Ana" passes and "Al" fails.
    if (nome.length() <= seq) {          
      return false;
    }
                
    return true;
  }  
  
  public static boolean isVazio(String s) {
    if (s == null) {
      return true;
    }
    
    if (s.trim().length() == 0) {
      return true;
    }

    return false;
  }

  public static boolean isVazio(ClobDomain clob) {
    if (clob == null) {
      return true;
    }
    
    // The stream is read 10 characters at a time. The first non-whitespace character means not
    // empty, and reaching the end means only whitespace was found.
    if (clob.getLength() == 0) {
      return true;
    }

    try {
      char[] buffer = new char[10];
      Reader clobReader = clob.getCharacterStream();
      
      while (true) {
        int n = clobReader.read(buffer);
        if (n == -1) {
          return true;
        }
        for (int i=0; i<n; i++) {
          if (!Character.isWhitespace(buffer[i])) {
            return false;
          }
        }
      }
    } catch (IOException ex) {
      // A read failure is only logged, and the CLOB is then reported as empty.
      LOG.debug(ex.toString());
    }

    return true;
  }

  public static boolean isVazio(Date date) {
    if (date == null) { 
      return true;
    }

    String s = date.toString();
    
    return isVazio(s);
  }

  public static boolean isVazio(Object o) {
    if (o == null) {
      return true;
    }

    if (o instanceof String) {
      return isVazio((String)o);
      
    } else if (o instanceof ClobDomain) {
      return isVazio((ClobDomain)o);
      
    } else if (o instanceof Date) {
      return isVazio((Date)o);
      
    } else {
      // Unsupported types are logged and reported as not empty.
      LOG.warn("isVazio nao definido para classe: " + o.getClass());
    }

    return false;
  }

  public static boolean isSOCSelected(Object o) {
    if (o == null) {
      return false;
    }
    
    // Any Integer counts as selected, including 0. A String must be non-empty, and every other
    // type counts as not selected.
    if (o instanceof Integer) {
      return true;
      
    } else if (o instanceof String) {
      return !o.equals("");
    } else {      
      return false;
    }
  }
  
  
  public static boolean isPreenchido(UIXEditableValue uev) {
    // Considera preenchido apenas quando ha um valor submetido nao vazio
    LOG.debug("isPreenchido:: submitted:[" + uev.getSubmittedValue()
             + "] / value: [" + uev.getValue() 
             + "] / local: [" + uev.getLocalValue() + "]");
    
    // Only the submitted value decides the result. The model and local values are read just for
    // the log line.
    if (uev.getSubmittedValue() != null && !"".equals(uev.getSubmittedValue())) {
      return true;
    }
    return false;
  }
  
  public static boolean isInteiroPositivo(Object o) {
    if (o == null) {
      return false;
    }
    LOG.debug("classe: " + o.getClass());
    // An oracle Number is truncated by intValue, so 0.5 gives 0 and is not positive.
    Integer i = getInteger(o);
    if (i == null) {
      return false;
    }
    LOG.debug("parametro: " + i +  " /  " + o.getClass() + " / " + (i.intValue() > 0) );
    return i.intValue() > 0;
  }
  
  public static boolean isNumeroPositivo(Object o) {

    Double d = getDouble(o);    
    if (d == null) {
       return false;
    }

    return d > 0;
  }

  public static Double getDouble(Object o) {
    if (o == null) {
      return null;
    }
    
    if (o instanceof oracle.jbo.domain.Number) {
      return ((oracle.jbo.domain.Number)o).doubleValue();
      
    } else if (o instanceof String) {
      try {
        // "1.234,56" becomes "1234,56" and then "1234.56", which parses to 1234.56.
        String s = replaceControlCharsBR((String)o);
        return Double.parseDouble(s);
        
      } catch (NumberFormatException nfe) {
        // valor nao numerico: retorna null
      }

    } else {
      LOG.warn("getDouble(): valor nao suportado: [" + o + "] clase: " + o.getClass());
    }

    return null;
  }

  public static Integer getInteger(Object o) {
    if (o == null) {
      return null;
    }
    
    if (o instanceof oracle.jbo.domain.Number) {
      oracle.jbo.domain.Number on = (oracle.jbo.domain.Number)o;
      return on.intValue();
      
    } else if (o instanceof Integer) {
        return (Integer)o;
        
    } else if (o instanceof String) {
      try {
        // "1.234" parses to 1234, but "12,5" becomes "12.5", which parseInt rejects, so null is
        // returned.
        String s = replaceControlCharsBR((String)o);
        return Integer.parseInt(s);

      } catch (NumberFormatException nfe) {
        // valor nao numerico: retorna null
      }
      
    } else {
      LOG.warn("getInteger(): valor não suportado: " + o + " classe: " + o.getClass().getName());
    }
    
    return null;
  }

  static String replaceControlCharsBR(String s) {
    // ponto passa a não ter valor
    s = s.replaceAll("\\.", ""); 
    return s.replaceAll(",", ".");
  }
  
  /**
   * Valida o Titulo de Eleitor informado
   * @param tituloDigito numero do titulo de eleitor
   * @return <code>true</code> - Valido
   */
  public static boolean validateTituloEleitor(long tituloDigito) {
     int iDig1 = 0;
     int iDig2 = 0;
     long max = 999999999999L;
     // Only 1 to 12 digits are accepted. The last two digits before the final one are the check
     // digits, and everything before those is the base number, padded to 11.
     if (tituloDigito <= 0 || tituloDigito > max)
          return false;
     String sTituloDigito = String.valueOf(tituloDigito);
     int len = sTituloDigito.length();
     // Fewer than 3 digits makes len - 3 negative, and substring throws. For "123456789012" the
     // base is "123456789", padded to "00123456789", and the check digits are "01".
     String sTitulo = sTituloDigito.substring(0,len - 3);
     sTitulo = lpad(sTitulo,'0',11);
     String sDigVer = sTituloDigito.substring(len - 3,len - 1);
     
     // Position 0 of the padded base is ignored. Weights 9 down to 2 apply to positions 1 through
     // 8, and remainders 0 or 1 give digit 0.
     int iSoma = (Integer.parseInt(sTitulo.substring(1,2) ) * 9)
     + (Integer.parseInt(sTitulo.substring(2,3) ) * 8 )
     + (Integer.parseInt(sTitulo.substring(3,4) ) * 7 )
     + (Integer.parseInt(sTitulo.substring(4,5) ) * 6 )
     + (Integer.parseInt(sTitulo.substring(5,6) ) * 5 )
     + (Integer.parseInt(sTitulo.substring(6,7) ) * 4 )
     + (Integer.parseInt(sTitulo.substring(7,8) ) * 3 )
     + (Integer.parseInt(sTitulo.substring(8,9) ) * 2);
     
     int iResto = (iSoma % 11);
     iDig1 = (iResto <= 1) ? 0 : (11 - iResto);
     
     // The second digit uses the last two base positions and the first computed digit, with
     // weights 4, 3 and 2.
     int iSoma2 =
     (Integer.parseInt(sTitulo.substring(9,10) ) * 4)
     + (Integer.parseInt(sTitulo.substring(10,11) ) * 3)
     + (iDig1 * 2) ;
     int iResto2 = (iSoma2 % 11);
     iDig2 = (iResto2 <= 1) ? 0 : (11 - iResto2);

     // The two digits are joined as a number, e.g. 4 and 7 give 47, which is compared with the
     // parsed pair.
     if( (iDig1 * 10) + iDig2 == Integer.parseInt(sDigVer)) {
          return true;
     } else {
          return false;
     }
 }

 /**
  * valueToPad must not be longer than size, e.g. lpad("123", '0', 5) gives "00123".
  */
 public static String lpad(String valueToPad, char filler, int size) {
  char[] array = new char[size];
  int len;
  len = size - valueToPad.length();
  for (int i = 0; i < len; i++) {
      array[i] = filler;
  }
  valueToPad.getChars(0, valueToPad.length(), array, size - valueToPad.length());
  return String.valueOf(array);
}
  
  public static void main(String[] args) {
  }
}
