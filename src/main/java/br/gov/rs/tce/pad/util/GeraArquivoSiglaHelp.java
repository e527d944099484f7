/*
 * Generates a static HTML help page at c:/B.html whose table holds one popup link for each
 * numbered help file of seven prefixes. Each cell embeds a JavaHelp secondary viewer that opens
 * PREFIX_NN.html as a popup. The page is assembled in one StringBuffer from inicio, the generated
 * rows and fim, then printed in a single write.
 */
package br.gov.rs.tce.pad.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class 
		GeraArquivoSiglaHelp
{
	public static void 
			main( 
				String[]	args 
				) 
	
			throws FileNotFoundException, IOException
	{
		String  nomeFinalDoArquivo = "c:/B.html";

        // quebraLinha counts cells across all prefixes, so one row can hold the end of one prefix
        // and the start of the next. The 257 cells in total give 25 full rows and a last row of 7.
        int colunas = 10;
        
        // Parallel arrays: prefix siglas[i] has files numbered 1 to qntArq[i].
        String[] siglas = new String[7];
        int[] qntArq = new int[7];
        
        siglas[0]="BAV";
        qntArq[0]=39;
        siglas[1]="BDP";
        qntArq[1]=46;
        siglas[2]="BER";
        qntArq[2]=38;
        siglas[3]="BRA";
        qntArq[3]=28;
        siglas[4]="BUA";
        qntArq[4]=57;
        siglas[5]="BVA";
        qntArq[5]=28;
        siglas[6]="BVM";
        qntArq[6]=21;
        
        StringBuffer sb = new StringBuffer();
        sb.append(GeraArquivoSiglaHelp.inicio());        
        
        int quebraLinha = 0;
        
        StringBuffer meio = new StringBuffer();
        meio.append("      <TR>\n");
        
        for ( int i=0; i<siglas.length; i++)
        {
            for ( int count = 1; count <= qntArq[i]; count++)
            {
                // Closes the row before its eleventh cell and opens a new one. The first <TR> is
                // opened before the loop and the last is closed after it, so every row is
                // balanced.
                if ( quebraLinha >= colunas  )
                {
                    meio.append("      </TR>\n");
                    meio.append("      <TR>\n");
                    quebraLinha = 0;
                }
                
                meio.append("          <TD>\n" +
                            "              <OBJECT CLASSID=\"java:com.sun.java.help.impl.JHSecondaryViewer\">\n" +
                            "                  <param name=\"content\" value=\"" + siglas[i]+ "_" + GeraArquivoSiglaHelp.countAjust(count) + ".html\">\n" +
                            "                  <param name=\"viewerActivator\" value=\"javax.help.LinkLabel\">\n" +
                            "                  <param name=\"viewerStyle\" value=\"javax.help.Popup\">\n" +
                            "                  <param name=\"viewerSize\" value=\"400,250\">\n" +
                            "                  <param name=\"text\" value=\"" + siglas[i]+ "_" + GeraArquivoSiglaHelp.countAjust(count) + "\">\n" +
                            "                  <param name=\"textColor\" value=\"blue\">\n" +
                            "                  <param name=\"viewerName\" value=\"glossary\">\n" +
                            "              </OBJECT>\n"                            +
                            "          </TD>\n");
                quebraLinha ++;
            }
        }
        
        meio.append("      </TR>\n");
        sb.append(meio);
        sb.append(GeraArquivoSiglaHelp.fim());
        
        try
        {
        	FileOutputStream saida = new FileOutputStream(nomeFinalDoArquivo);
			PrintStream fileSaida = new PrintStream(saida);
			fileSaida.print(sb);        	
        } catch (Exception e)
        {
           // Any failure to open or write the file is only printed to standard error.
           System.err.println (e);
        }        	
	}

	/**
	 * Page head with an abrir script and the stylesheet link, ending with the opening of the table
	 * that fim closes.
	 */
	private static StringBuffer 
			inicio()
	{
		StringBuffer inicio = new StringBuffer();		
		
		inicio.append(
			"<HTML>\n" +
			"<HEAD>\n" +
			"   <script language=\"JavaScript\">\n" + 
			"\n" +
			"     function abrir(url)\n" +
			"     {   window.open(url,\"\",\"menubar=no,location=no,resizable=yes,scrollbars=yes,status=no,width=850,height=200,left=100,top=200\");\n" +
			"      }\n" +
			"\n" +
			"   </script>\n" +
			"<link REL=\"stylesheet\" href=\"style.css\" type=\"text/css\">\n" +
			"</HEAD>\n" +
			"<BODY>\n" +
			"<CENTER>\n" +
			" <TABLE border=1 width=\"70%\">\n"
			);
		
		return inicio;
	}
	
	private static StringBuffer 
			fim()
	{
		StringBuffer fim = new StringBuffer();		

		fim.append( 
				"</TABLE>\n" +
				"</CENTER>\n" +
				"</BODY>\n" +
				"</HTML>\n"
				);
		
		return fim;
		
	}
	
	/**
	 * Pads one-digit numbers to two digits: 7 gives "07", 39 stays "39", and 100 stays "100".
	 */
	private static String
			countAjust(
					int 	count
					)
	{
		String retorno = String.valueOf(count);
		
		if ( retorno.length() == 1 ){
			retorno = "0" + retorno;
		}
		
		return retorno;
	}
	
}
