/*
 * Converts the message definitions in src/mensagens.xml into a CSV file at
 * c:/arquivo-mensagems.csv. Each child of the XML root becomes one row built from its codigo, tipo
 * and texto children, each cleaned by ajustaString.
 */
package br.gov.rs.tce.pad.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class 
		GeraCsvMensagem
{

	public static void 
			main( 
					String[] 	args 
					) 
	{
		File xmlFile = new File("src/mensagens.xml");
		Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		StringBuffer sb = new StringBuffer();

		// The header and every row end with a trailing comma.
		sb.append("Código,Tipo,Descrição,\n");
		
		try 
		{
			doc = builder.build(xmlFile);
			
		} catch (Exception e) 
		{
			// A parse failure is only printed; doc stays null, and getRootElement then throws
			// NullPointerException.
			e.printStackTrace();
		}

		Element root = doc.getRootElement();
		List<Element> lista = root.getChildren();
		
		for (Element e : lista) 
		{
			List<Element> lista2 = e.getChildren();
			// A missing child keeps its empty string, so its column and comma vanish and later
			// values shift left: a row without tipo comes out as "10,text,". If a child repeats,
			// the last one wins.
			String sTexto = new String();
			String sTipo = new String();
			String sCodigo = new String();
			
			for (Element e2 : lista2) 
			{
				if ( e2.getName().equals("texto")){
					sTexto = ajustaString(e2.getText()) + ",";
				}
				
				if ( e2.getName().equals("tipo")){
					sTipo = ajustaString(e2.getText()) + ",";
				}

				if ( e2.getName().equals("codigo")){
					sCodigo = ajustaString(e2.getText()) + ",";
				}
			}
			
			// Columns are always in codigo, tipo, texto order, whatever the order in the XML.
			sb.append(sCodigo+sTipo+sTexto+"\n");
		}
		
		try
		{
        	FileOutputStream saida = new FileOutputStream("c:/arquivo-mensagems.csv");
			PrintStream fileSaida = new PrintStream(saida);
			fileSaida.print(sb);        	
        } catch (Exception e)
        {
           System.err.println (e);
        }  		
	} 

	/**
	 * Removes commas so a value cannot split into extra columns, removes the listed tags
	 * (case-sensitive, exact matches) and trims. replaceAll takes regular expressions, but these
	 * patterns contain no special characters, so they match literally.
	 */
	private static String
			ajustaString(
					String 	s
					) 
	{
		s = s.replaceAll(",", "");
		s = s.replaceAll("<html>", "");
		s = s.replaceAll("<head>", "");
		s = s.replaceAll("</head>", "");
		s = s.replaceAll("<body width=400>", "");
		s = s.replaceAll("<p>", "");
		s = s.replaceAll("</p>", "");
		s = s.replaceAll("<body>", "");
		s = s.replaceAll("</body>", "");
		s = s.replaceAll("</html>", "");
		s = s.replaceAll("</hmtl>", "");

		return s.trim();
	}
	
}
