/*
 * Expands message templates whose placeholders name constants, such as {MES_FINAL}, into text
 * filled with values from a Remessa and, when given, a CabecalhoArquivo.
 * formataStringComConstantes passes the text to extraiNomesContantes, which rewrites each name as
 * a positional index and collects each value through getValorString. A pt-BR MessageFormat then
 * renders the result using the shared static formatters. getValorString picks its branch by the
 * first letter of the name, and for years by the last letter as well, so the names in
 * ARRAY_NOMES_CONTANTES must keep those letters as they are.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.sql.Date;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class ResolveStringConstantes
{
// ----------------------------------------------------------------------
// ----------------------- Definição dos campos
// ----------------------------------------------------------------------
	private static final String[] ARRAY_NOMES_CONTANTES = new String[]{
		    "ANO_EXERCICIO_REMESSA",                 // 0
			"ANO_EXERCICIO_ANTERIOR_REMESSA",        // 1
			"BIMESTRE_FINAL",                        // 2
			"BIMESTRE_ANTERIOR_INICIAL",             // 3
			"MES_FINAL",                             // 4
			"MES_ANTERIOR_INICIAL",                  // 5
			"ENTIDADE_INDIRETA",                     // 6
			"DATA_INICIAL_CABECALHO",                // 7
			"DATA_FINAL_CABECALHO",                  // 8
			"ANO_EXERCICIO_ANTERIOR_CABECALHO",      // 9
			"ANO_EXERCICIO_CABECALHO",               // 10
			"MES_FINAL_EXTENSO",                     // 11
			"MES_ANTERIOR_INICIAL_EXTENSO",          // 12
			"EH_PREFEITURA_CAMARA",                  // 13
			"CD_ENTIDADE",                           // 14
			"DATA_ATUAL",                            // 15
			"DATA_FINAL_CABECALHO_STR_YMD",                            // 16
	
	};
	
	// Ano
	private static final String ANO_EXERCICIO_REMESSA = ARRAY_NOMES_CONTANTES[0];
	/**
	 * Each field takes its name from a fixed position in ARRAY_NOMES_CONTANTES, so reordering that
	 * array changes which name each field holds.
	 */
	private static final String ANO_EXERCICIO_ANTERIOR_REMESSA = ARRAY_NOMES_CONTANTES[1];
	
	// Bimestre
	private static final String BIMESTRE_FINAL = ARRAY_NOMES_CONTANTES[2];
	private static final String BIMESTRE_ANTERIOR_INICIAL = ARRAY_NOMES_CONTANTES[3];
	
	// Mensal
	private static final String MES_FINAL = ARRAY_NOMES_CONTANTES[4];
	private static final String MES_ANTERIOR_INICIAL = ARRAY_NOMES_CONTANTES[5];

	// Entidade
	private static final String ENTIDADE_INDIRETA = ARRAY_NOMES_CONTANTES[6];
	
	// Cabecalho
	private static final String DATA_INICIAL_CABECALHO = ARRAY_NOMES_CONTANTES[7];
	private static final String DATA_FINAL_CABECALHO = ARRAY_NOMES_CONTANTES[8];
	/**
	 * Header-based year names end in 'O' and remessa-based year names end in 'A', and
	 * getValorString uses that last letter to tell the two groups apart.
	 */
	private static final String ANO_EXERCICIO_ANTERIOR_CABECALHO = ARRAY_NOMES_CONTANTES[9];
	private static final String ANO_EXERCICIO_CABECALHO = ARRAY_NOMES_CONTANTES[10];
	
	//Mensal - Periodo por extenso
	private static final String MES_FINAL_EXTENSO = ARRAY_NOMES_CONTANTES[11];
	private static final String MES_ANTERIOR_INICIAL_EXTENSO = ARRAY_NOMES_CONTANTES[12];

	// Outros
	private static final String EH_PREFEITURA_CAMARA = ARRAY_NOMES_CONTANTES[13];
	private static final String CD_ENTIDADE = ARRAY_NOMES_CONTANTES[14];
	private static final String DATA_ATUAL = ARRAY_NOMES_CONTANTES[15];
	/**
	 * Its value comes back as a String rather than a Date, so no date formatter is attached to it
	 * and the yyyy-MM-dd text appears unchanged.
	 */
	private static final String DATA_FINAL_CABECALHO_STR_YMD = ARRAY_NOMES_CONTANTES[16];

	/**
	 * These formatters are shared by every call, and the static block below creates them before
	 * first use.
	 */
	static NumberFormat nfInteger;
	static DateFormat nfData;
	static DateFormat nfMesExtenso;
	static DateFormat nfYMD;

	// -----------------------------------------------------------------------
	// ----------------------- Inicialização dos Formatters
	// -----------------------------------------------------------------------
	static {
		// Four or more M letters give the full month name, which is in Portuguese for this locale.
		nfMesExtenso = new SimpleDateFormat("MMMMM", new Locale("pt", "BR"));
		nfYMD = new SimpleDateFormat("yyyy-MM-dd");
		
		nfInteger = java.text.NumberFormat.getIntegerInstance(new Locale("pt",
				"BR"));
		// With grouping off, a number such as 12345 prints as 12345 instead of 12.345.
		nfInteger.setGroupingUsed(false);

		nfData = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
		nfMesExtenso = new SimpleDateFormat("MMMMM", new Locale("pt", "BR"));
	}

	/**
	 * The class has only static members, and the private constructor blocks instantiation.
	 */
	private ResolveStringConstantes() {

	}

	// -----------------------------------------------------------------------
	// ----------------------- Métodos puros
	// -----------------------------------------------------------------------

	/**
	 * Resolve o fornecimento dos valores de acordo com o nome da constante informada.
	 * 
	 * @param nomeConstante
	 * @return Object O valor pertinente
	 */
	public static Object getValorString(String nomeConstante, Remessa remessa,
			CabecalhoArquivo cabecalho)
	{
		Object valor = null;
		// This is the index of the last character; an empty name, coming from "{}", makes the
		// charAt(0) calls below throw StringIndexOutOfBoundsException.
		int tamanho = nomeConstante.length() - 1;
		
		if (remessa != null)
		{
			// This is checked before the first-letter dispatch; the name then falls into the 'E'
			// branch, which only matches ENTIDADE_INDIRETA, so this 1 or 0 is kept.
			if (nomeConstante.equals(EH_PREFEITURA_CAMARA)) {
				if (remessa.getTipoSetor().equals("P") || 
						remessa.getTipoSetor().equals("C"))
					valor = new Integer(1);
				else
					valor = new Integer(0);
			}
			
			if (nomeConstante.charAt(0) == 'A') // Ano
			{
				if (nomeConstante.charAt(tamanho) == 'A')
				{
					if (nomeConstante.equals(ANO_EXERCICIO_REMESSA)) {
						valor = remessa.getAnoExercicio();
					} else if (nomeConstante.equals(ANO_EXERCICIO_ANTERIOR_REMESSA)) {
						valor = remessa.getAnoExercicio() - 1;
					}
				}
				else if (nomeConstante.charAt(tamanho) == 'O') // Caso ultima letra seja O do Cabecalho
				{
					// A header is required only for header constants, so a call made through the
					// two-argument overload ends here with IllegalStateException.
					if (cabecalho == null) {
						throw new IllegalStateException("Verifique o algoritmo que chamou este método, o valor do cabeçalho do arquivo nao está disponivel (null).");
					}
					if (nomeConstante.equals(ANO_EXERCICIO_ANTERIOR_CABECALHO)) {
						valor = cabecalho.getAnoExercicio() - 1;
					} else if (nomeConstante.equals(ANO_EXERCICIO_CABECALHO)) {
						valor = cabecalho.getAnoExercicio();
					}
				}
			}
			else if (nomeConstante.charAt(0) == 'D') // Data			
			{
				// Checked before the header null test so it works without a header; as a
				// java.util.Date subclass it later gets the dd/MM/yyyy formatter.
				if (nomeConstante.equals(DATA_ATUAL))
				{
					valor = new Date(new java.util.Date().getTime());
				}
				else
				{
					if (cabecalho == null) {
						throw new IllegalStateException("Verifique o algoritmo que chamou este método, o valor do cabeçalho do arquivo nao está disponivel (null).");
					}
					if (nomeConstante.equals(DATA_INICIAL_CABECALHO)) {
						valor = cabecalho.getDataInicial();
					} else if (nomeConstante.equals(DATA_FINAL_CABECALHO)) {
						valor = cabecalho.getDataFinal();
					} else if (nomeConstante.equals(DATA_FINAL_CABECALHO_STR_YMD)) {
						java.util.Date dtFinal = cabecalho.getDataFinal();
						valor = nfYMD.format(dtFinal);
					}
				}
			}
			else if (nomeConstante.charAt(0) == 'B') // Bimestre
			{
				if (remessa != null)
				{
					if (nomeConstante.equals(BIMESTRE_ANTERIOR_INICIAL)) {
						valor = remessa.getBimestreAnteriorInicial();
					} else if (nomeConstante.equals(BIMESTRE_FINAL)) {
						valor = remessa.getPeriodoInformacoes();
					}
				}
			}
			else if (nomeConstante.charAt(0) == 'M') // Mes
			{
				if (remessa != null)
				{
					if (nomeConstante.equals(MES_ANTERIOR_INICIAL)) {
						valor = remessa.getMesAnteriorInicial();
					} else if (nomeConstante.equals(MES_FINAL)) {
						// The result is one past the final month, except that 12 stays 12: a final
						// month of 5 gives 6, and 12 gives 12.
						if (remessa.getMesFinalInformacoes().intValue() == 12)
							valor = new Integer(12);
						else
							valor = new Integer(remessa.getMesFinalInformacoes().intValue() + 1);
					} else if (nomeConstante.equals(MES_ANTERIOR_INICIAL_EXTENSO)) {
						Calendar cal = new GregorianCalendar(new Locale("pt", "BR"));
						// Setting day 1 first keeps a current day such as 31 from spilling into
						// the next month when the month is changed.
						cal.set(Calendar.DAY_OF_MONTH, 1);
						// Calendar months are zero-based, so subtracting 1 maps month 3 to MARCH.
						cal.set(Calendar.MONTH, remessa.getMesAnteriorInicial().intValue() - 1);
						valor = nfMesExtenso.format(cal.getTime());
					} else if (nomeConstante.equals(MES_FINAL_EXTENSO)) {
						Calendar cal = new GregorianCalendar(new Locale("pt", "BR"));
						cal.set(Calendar.DAY_OF_MONTH, 1);
						// Here the month is used as a zero-based value as it is, so a final month
						// of 3 selects April, matching the one-past rule of MES_FINAL; a final
						// month of 12 rolls over into January of the next year.
						cal.set(Calendar.MONTH, remessa.getMesFinalInformacoes().intValue());
						valor = nfMesExtenso.format(cal.getTime());
					}
	             }
			}
			else if (nomeConstante.charAt(0) == 'E') // Entidade
			{
				if (remessa != null)
				{
					if (nomeConstante.equals(ENTIDADE_INDIRETA)) {
						// The result is always 0, whatever the remessa holds.
						valor = new Integer(0);
					}
				}				
			}
			
			else if (nomeConstante.charAt(0) == 'C') // Entidade
			{				
				if (remessa != null)
				{
					if (nomeConstante.equals(CD_ENTIDADE)) {
						valor = remessa.getCdEntidade();
					}
				}
			}
		}
		else {
			// A null remessa always throws, even for DATA_ATUAL.
			throw new IllegalStateException("Verifique o algoritmo que chamou este método, o valor da remessa do arquivo nao está disponivel (null).");
		}
		// An unrecognized name yields null, which MessageFormat prints as the text "null".
		return valor;
	}

	// -----------------------------------------------------------------------
	// ----------------------- Métodos auxiliares para a String
	// -----------------------------------------------------------------------

	/**
	 * Método determinador para não exigir que o algoritmo informe o
	 * <code>null</code>
	 */
	public static String formataStringComConstantes(String texto, Remessa remessa) {
		// Passing no header means any header constant in texto makes getValorString throw.
		return formataStringComConstantes(texto, remessa, null);
	}

	/**
	 * Recebe uma String e constantes e as formata para que se torne uma
	 * mensagem clara.
	 * 
	 * @param texto
	 * @param remessa
	 * @param cabecalho
	 * @return String
	 */
	public static String formataStringComConstantes(String texto,
			Remessa remessa, CabecalhoArquivo cabecalho)
	{
		// A null texto returns null without evaluating any constant.
		if (texto != null)
		{
			StringBuffer textoBuffer = new StringBuffer(texto);
			Object[] valores = extraiNomesContantes(textoBuffer, remessa,
					cabecalho);

			Locale loc = new Locale("pt", "BR");
			// MessageFormat treats single quotes in the template as quoting, so a literal
			// apostrophe in texto must be written as two.
			MessageFormat formato = new MessageFormat(textoBuffer.toString(),
					loc);

			// Define os formatters.
			for (int i = 0; i < valores.length; i++) {
				// Integers get the ungrouped formatter and java.util.Date values (java.sql.Date
				// included) get dd/MM/yyyy; other types keep MessageFormat's default handling.
				if (valores[i] instanceof Integer) {
					formato.setFormatByArgumentIndex(i, nfInteger);
				} else if (valores[i] instanceof java.util.Date) {
					formato.setFormatByArgumentIndex(i, nfData);
				}
			}
			StringBuffer textoFormatado = new StringBuffer(textoBuffer.length());
			formato.format(valores, textoFormatado, null);
			return textoFormatado.toString();
		}
		return null;
	}

	/**
	 * Substitui no texto cada nome de constante entre chaves pelo seu índice
	 * ({0}, {1}, ...) e devolve os valores das constantes em um
	 * <code>Object[]</code>, na mesma ordem.
	 * 
	 * @param texto
	 * @param remessa
	 * @param cabecalho
	 * @return Object[]
	 */
	private static Object[] extraiNomesContantes(StringBuffer texto,
			Remessa remessa, CabecalhoArquivo cabecalho) {
		// Every '{' is counted, so the array length matches the placeholders only when each '{'
		// opens one complete {NAME}.
		int numConstantes = 0;

		// Conta números de constantes informadas
		for (int i = 0; i < texto.length(); i++) {
			if (texto.charAt(i) == '{') {
				numConstantes++;
			}
		}

		// Monta o <code>Object[]</code> retorno com o tamanho correto
		Object[] constantes = new Object[numConstantes];

		int inicio = 0, fim = 0, idxConstante = 0;
		int tamanho = texto.length();
		String constante;

		for (int i = 0; i < tamanho; i++) {
			if (texto.charAt(i) == '{') {
				inicio = i + 1;
			} else if (texto.charAt(i) == '}') {
				fim = i;
				constante = texto.substring(inicio, fim);
				
				// The value is stored at the same index that is written back into the text,
				// keeping placeholders and arguments aligned.
				constantes[idxConstante] = getValorString(constante, remessa, cabecalho);
				
				// The name between the braces is replaced by its index, so for example "Ano
				// {ANO_EXERCICIO_REMESSA}" becomes "Ano {0}".
				texto.delete(inicio,fim);
				String txtIdxConstante = String.valueOf(idxConstante);
				texto.insert(inicio,txtIdxConstante);

				// The text shrank by the name length minus the number of index digits, so i and
				// tamanho move by that difference and i lands on the rewritten '}'. For example,
				// {MES_FINAL} at index 0 replaces 9 characters with 1, so both drop by 8.
				idxConstante++;

				// pega os novos indices para novo ciclo
				i -= (fim - inicio);
				i += txtIdxConstante.length();
				tamanho -= (fim - inicio);
				tamanho += txtIdxConstante.length();
			}
		}
		return constantes;
	}

}
