/*
 * Converts a semicolon-separated message file into an XML document. The constructor reads the CSV
 * into a Mensagens object, ordered by message text, then marshals it with Castor using a mapping
 * loaded from the classpath. The whole conversion runs inside the constructor, so creating an
 * instance writes the file and prints how many messages were read.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.Mensagens;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.xml.sax.InputSource;

public class MensagensXMLGenerator {
	private static final String MAPPING_CONF = "mapping-mensagens.xml";
	Mensagens mensagens;
	Set unicos = new HashSet(200);

	/**
	 * Static flag set from main's optional third argument; when true, each accepted CSV line is
	 * echoed with a running count.
	 */
	static boolean verbose = false;

	public MensagensXMLGenerator(String origemCsv, String destinoXml)
			throws Exception {
		mensagens = new Mensagens();
		leArquivoCSV(new File(origemCsv));
		File xml = new File(destinoXml);
		gravaXML(xml);
		System.out.println("Foram lidas " + mensagens.getMensagemCount()
				+ " mensagens.\nXML gerado: " + xml.getAbsolutePath());
	}

	/**
	 * The writer is closed after marshalling, so the file is flushed.
	 */
	private void gravaXML(File arquivo) throws Exception {
		Mapping mapping = new Mapping();
		// The mapping resource is looked up by bare name through the class loader, so it must sit
		// at the classpath root.
		InputSource source = new InputSource(getClass().getClassLoader()
				.getResourceAsStream(MAPPING_CONF));
		mapping.loadMapping(source);
		OutputStreamWriter writer = new OutputStreamWriter(
				new FileOutputStream(arquivo), "UTF-8");
		try {
			Marshaller mar = new Marshaller(writer);
			mar.setMarshalExtendedType(false);
			mar.marshal(mensagens);
		} finally {
			writer.close();
		}
	}

	private void leArquivoCSV(File arquivo) throws IOException {
		// Input is decoded as ISO-8859-1 and output is written as UTF-8, so accented text is
		// transcoded between the two encodings.
		LineNumberReader reader = new LineNumberReader(
				new InputStreamReader(new FileInputStream(arquivo),
						"ISO-8859-1"));
		String linha = null;
		Mensagem msg = null;
		int i = 0;
		List lista = new ArrayList(600);
		while ((linha = reader.readLine()) != null) {
			// Lines starting with "//" or ";;" and blank lines are treated as comments and
			// skipped.
			if (linha.startsWith("//") || linha.startsWith(";;")
					|| linha.trim().length() == 0)
				continue;
			msg = new Mensagem();
			// Each remaining line needs three fields, code;text;type. Because split drops trailing
			// empty fields, "A;B;" yields only two, and reading valores[2] throws
			// ArrayIndexOutOfBoundsException.
			String[] valores = linha.split(";");
			msg.setCodigo(valores[0].trim());
			msg.setTexto(valores[1].trim());
			msg.setTipo(valores[2].trim());
			if (verbose)
				System.out.println("Linha: " + ++i + " - " + msg.getTexto());
			lista.add(msg);
		}

		// Sorts by message text with the default-locale Collator, so accents and case follow
		// language rules instead of raw character codes; this order is the order written to the
		// XML.
		Collections.sort(lista, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				Mensagem m1 = (Mensagem) o1;
				Mensagem m2 = (Mensagem) o2;
				return Collator.getInstance().compare(m1.getTexto(),
						m2.getTexto());
			}
		});

		for (int j = 0; j < lista.size(); j++) {
			Mensagem m = (Mensagem) lista.get(j);
			mensagens.addMensagem(m);
			unicos.add(m.getTexto());
		}
	}

	/**
	 * The usage message does not stop execution. An optional third argument sets verbose. A null
	 * args would throw at args.length.
	 */
	public static void main(String[] args) {
		if (args == null || args.length != 2) {
			System.out
					.println("Uso: MensagensXMLGenerator <origem-csv> <destino-xml>");
		}
		if (args.length == 3) {
			verbose = Boolean.valueOf(args[2]).booleanValue();
		}
		try {
			new MensagensXMLGenerator(
					args[0],
					args[1]);
		} catch (Exception e) {
			System.err.println("Ocorreu um erro na geração: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
