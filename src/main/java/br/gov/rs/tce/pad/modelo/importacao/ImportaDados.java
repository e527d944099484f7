/*
 * Parses an XML file into a DOM and hands its elements to ProcessaCarga handlers, looked up by
 * element name in the map given to setProcessadores, passing the same Remessa to each. Every
 * import checks the file and the map first, forces the Oracle JAXP factory through a system
 * property and makes external entities resolve to empty input. The encoding-aware
 * importaArquivoPrefeitura walks the whole tree. On a parse error it blanks the offending
 * character in the file itself through removeError and parses again. The other two entry points
 * parse once as ISO-8859-1.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ValidacaoException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.jbo.ApplicationModule;
import oracle.xml.parser.v2.XMLElement;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ImportaDados {
	
	public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";
	public static final String ENCODING_UTF_8 = "UTF-8";
	public static final String ENCODING_CP1252 = "Cp1252";
	/**
	 * Not a charset name: importaArquivoPrefeitura replaces it with the platform default writer
	 * encoding.
	 */
	public static final String ENCODING_SYSTEM = "SYSTEM";	
	/**
	 * Maps element names to ProcessaCarga handlers; it must be set before any import, or the
	 * import methods throw IllegalArgumentException.
	 */
	Map _processadores;
	ApplicationModule _app;

	public ImportaDados(ApplicationModule app) {
		this._app = app;
	}

	public void setProcessadores(Map processadores) {

		this._processadores = processadores;
	}

	/**
	 * Every external entity or DTD reference resolves to an empty reader, so the parser reads
	 * nothing from outside the file.
	 */
	private static void ignoraEntidadesExternas(DocumentBuilder db) {
		db.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
	}
	
	public void importaArquivoPrefeitura(File arq,Remessa remessa, String encoding) {
		
		// Position of the previous parse error; -1 means none yet, so the first error never counts
		// as a repeat.
		int lastLine=-1, lastColumn=-1;
		boolean reincidencia=false, parseDoc=false;
		
		if (arq == null) {
			throw new IllegalArgumentException(
					"O arquivo de origem não pode ser nulo");
		}
		if (!arq.exists()) {
			throw new IllegalArgumentException("Arquivo não encontrado");
		}
		if (_processadores == null) {
			throw new IllegalArgumentException(
					"Não há processadores registrados para a operação");
		}
		
		// Em erro de parse, remove o caractere da posição do erro e tenta de novo,
		// até o mesmo erro se repetir na mesma posição
		while (!parseDoc && !reincidencia) {
		
			try {
				// To use the classes available within JAXP (Java API for XML
				// Processing), DocumentBuilderFactory must be instantiated first.
				System.setProperty(
						"javax.xml.parsers.DocumentBuilderFactory",
						"oracle.xml.jaxp.JXDocumentBuilderFactory");
	
				// The property is JVM-wide, so later DocumentBuilderFactory.newInstance calls
				// anywhere in the process also get the Oracle factory.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				
				dbf.setIgnoringElementContentWhitespace(true);
				// A vendor attribute of the Oracle parser; a factory that does not recognise it
				// throws IllegalArgumentException, which escapes the handlers below.
				dbf.setAttribute("oracle.xml.parser.DOMParser.DebugMode", Boolean.TRUE);				
	
				DocumentBuilder db = null;
				db = dbf.newDocumentBuilder();
				ignoraEntidadesExternas(db);
	
				Document doc = null;
				
				// encoding must not be null; the resolved default name is kept in the variable, so
				// later attempts and removeError use the same charset.
				if (encoding.equalsIgnoreCase(ENCODING_SYSTEM)) { 					
					encoding = new OutputStreamWriter(new ByteArrayOutputStream()).getEncoding();					
				} 
				
				// The reader decodes with the chosen charset, so the file's own XML encoding
				// declaration does not override it.
				doc = db.parse(new InputSource(new InputStreamReader(new FileInputStream(arq), encoding)));
				
				// Both flags are set before importacao, so one successful parse ends the loop and
				// is never repeated.
				parseDoc = true;
				
				reincidencia = true;
	
				Element elem = doc.getDocumentElement();
	
				NodeList nl = elem.getChildNodes();
	
				importacao(nl,remessa);			
				
			} catch (SAXParseException e) {
				StringBuffer sb = new StringBuffer(e.toString());
				sb.append("\n Erro no parse do arquivo XML. (Arquivo com erro de fomatação ou caracter inválido)");
				sb.append("\n  Line number: " + e.getLineNumber());
				sb.append("\nColumn number: " + e.getColumnNumber());
				sb.append("\n Public ID: " + e.getPublicId() + "\n System ID: "
						+ e.getSystemId() + "\n");
				
				if (lastLine == e.getLineNumber() && lastColumn == e.getColumnNumber()) {
					reincidencia = true;
					throw new IllegalArgumentException(
							sb.toString());
				} else {
					lastLine = e.getLineNumber();
					lastColumn = e.getColumnNumber();
				}
		
				
				// The file on disk is rewritten and the loop parses it again; if removeError
				// fails, the file stays as it was, the same error comes back and the repeat check
				// ends the loop.
				removeError(arq, lastLine, lastColumn, encoding);
			} catch (SAXException e) {
	
				// Other SAX errors are not retried and lose the position details.
				throw new IllegalArgumentException("Erro no processamento do arquivo XML. (Arquivo com erro de fomatação ou caracter inválido)");
			} catch (ParserConfigurationException e) {
				reincidencia = true;
				e.printStackTrace();
				throw new IllegalArgumentException("Erro na leitura do arquivo XML. " + e.getMessage());
			} catch (IOException e) {
				reincidencia = true;
				e.printStackTrace();
				throw new IllegalArgumentException("Erro na leitura do arquivo XML. " + e.getMessage());
			}
		}
	}

	/**
	 * A single attempt with ISO-8859-1 fixed and no repair of the file; a parse error becomes an
	 * IllegalArgumentException without line or column.
	 */
	public void importaArquivoPrefeitura(File arq,Remessa remessa) {
		if (arq == null) {
			throw new IllegalArgumentException(
					"O arquivo de origem não pode ser nulo");
		}
		if (!arq.exists()) {
			throw new IllegalArgumentException("Arquivo não encontrado");
		}
		if (_processadores == null) {
			throw new IllegalArgumentException(
					"Não há processadores registrados para a operação");
		}
		try {
			// To use the classes available within JAXP (Java API for XML
			// Processing), DocumentBuilderFactory must be instantiated first.
			System.setProperty(
					"javax.xml.parsers.DocumentBuilderFactory",
					"oracle.xml.jaxp.JXDocumentBuilderFactory");

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db;
			db = dbf.newDocumentBuilder();
			ignoraEntidadesExternas(db);

			Document doc = null;

			doc = db.parse(new InputSource(new InputStreamReader(
					new FileInputStream(arq), ENCODING_ISO_8859_1)));

			Element elem = doc.getDocumentElement();

			NodeList nl = elem.getChildNodes();

			importacao(nl,remessa);
		} catch (SAXException e) {

			throw new IllegalArgumentException(
					"Erro no processamento do arquivo XML. (Arquivo com erro de fomatação ou caracter inválido)");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Erro na leitura do arquivo XML. " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Erro na leitura do arquivo XML. " + e.getMessage());
		}

	}

	/**
	 * Depth-first over all nodes: a node whose name has a handler and that has children is handed
	 * over, and its children are then searched as well, so matching elements nested inside a
	 * handled one are handled too. The XMLElement cast relies on the DOM built by the Oracle
	 * factory.
	 */
	private void importacao(NodeList nl,Remessa remessa) {
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			String nome = node.getNodeName();
			ProcessaCarga carga = (ProcessaCarga) _processadores.get(nome);
			if (carga != null && node.getChildNodes().getLength() > 0) {							
				carga.processaNodo((XMLElement) node,remessa);
			}
			
			if (node.getChildNodes().getLength() > 0) {
				importacao(node.getChildNodes(),remessa);
			}
		}
	}

	/**
	 * Only the root's direct children are dispatched, with no recursion and no child-count check,
	 * and failures become ValidacaoException instead of IllegalArgumentException.
	 */
	public void importaArquivo(File arq, Remessa remessa) {
		if (arq == null) {
			throw new IllegalArgumentException(
					"O arquivo de origem não pode ser nulo");
		}
		if (!arq.exists()) {
			throw new IllegalArgumentException("Arquivo não encontrado");
		}
		if (_processadores == null) {
			throw new IllegalArgumentException(
					"Não há processadores registrados para a operação");
		}
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		Document document = null;
		
		try {
			// To use the classes available within JAXP (Java API for XML
			// Processing), DocumentBuilderFactory must be instantiated first.
			System.setProperty(
					"javax.xml.parsers.DocumentBuilderFactory",
					"oracle.xml.jaxp.JXDocumentBuilderFactory");
			
			new DOMParser();
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
			ignoraEntidadesExternas(builder);

			document = builder.parse(new InputSource(
					new InputStreamReader(new FileInputStream(arq),
							ENCODING_ISO_8859_1)));

			Element elem = document.getDocumentElement();

			NodeList nl = elem.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				String nome = node.getNodeName();
				// Prints every top-level element name to standard output, whether or not it has a
				// handler.
				System.out.println("node.getNodeName: " + nome);
				ProcessaCarga carga = (ProcessaCarga) _processadores.get(nome);
				if (carga != null) {
					carga.processaNodo((Element) node,remessa);
				}

			}
		} catch (SAXException e) {
			e.printStackTrace();
			throw new ValidacaoException("Erro na leitura do XML.", e
					.getMessage());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new ValidacaoException("Erro na leitura do XML.", e
					.getMessage());

		} catch (IOException e) {
			e.printStackTrace();
			throw new ValidacaoException("Erro na leitura do XML.", e
					.getMessage());
		}
	}

	/**
	 * Rejoins the lines with line breaks and turns tabs and control characters into spaces before
	 * the file is written back.
	 */
	public void removeError(File arq, int linha, int coluna,
			String encoding) {
		String line;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new FileInputStream(arq), encoding));
			line = null;
			StringBuffer xmlFileStringBuffer = new StringBuffer();
			
			int i=0;

			while ((line = in.readLine()) != null) {
				i++;						

				line = line.replaceAll("\t", " ");
				line = line.replaceAll("\n", " ");
				line = line.replaceAll("\r", " ");
				line = line.replaceAll("\0", " ");
				
				// Troca por espaço o caractere apontado pelo erro de parse
				if (i == linha && line != null && coluna < line.length()) {
					// Column is 1-based. Only the character at the error position is changed.
					line = line.substring(0, coluna-1) + ' ' + line.substring(coluna);
				}
								
				// readLine drops the line terminators and each line is written back with a single
				// '\n', so CRLF files come back with LF endings and a final newline.
				xmlFileStringBuffer.append(line).append('\n');
				
				
			}						
			in.close();
			
			// The file is overwritten in place with the same encoding, so the original bytes are
			// not kept.
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(arq), encoding));
			bw.write(xmlFileStringBuffer.toString());
			bw.close();
			
		} catch (UnsupportedEncodingException e1) {
			// Read and write failures are only printed, and the caller goes on to parse the file
			// again.
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		

	}

}
