/*
 * File helpers. fileReplace copies a text file line by line and applies ReplaceUtil substitutions
 * to each line. fileConcatenate appends the raw bytes of one file to another.
 */
package br.gov.rs.tce.ssl.util;

import br.gov.rs.tce.util.ReplaceUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class FileUtils {
	
	public void fileReplace(File origin, File target, Map replaceMap) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(origin));
		BufferedWriter out = new BufferedWriter(new FileWriter(target));
		String line = null;
		// size is the file length in bytes, and read counts characters plus separators. The two
		// are compared later to put back trailing line breaks that readLine drops.
		long size = origin.length();
		long read = 0;
		int lineSeparatorLength = System.getProperty("line.separator").length();

		ReplaceUtil replacer = new ReplaceUtil();
		// The loop runs while ready() is true, so no separator is written after the last line
		// inside the loop.
		while(in.ready()) {
			line = in.readLine();
			read += line.length();

			line = replacer.stringReplace(line,replaceMap);
			out.write(line);
			if(in.ready()){
				read += lineSeparatorLength;
				out.newLine();
			}
		}
		// Pads with newlines until the count reaches the file length. Example with a one-character
		// separator: the input "a\n" has 2 bytes, the loop leaves read at 1, and one newline is
		// written here, which brings read to 2.
		while(read < size){
			read += lineSeparatorLength;
			out.newLine();
		}
		in.close();
		out.close();
	}

	public void fileConcatenate(File source, File target) throws IOException {
		fileConcatenate(source,target,false);
	}

	public void fileConcatenate(File source, File target, boolean appendNewLine) throws IOException {
		FileInputStream in = null;
		FileOutputStream out = null;
		in = new FileInputStream(source);
		// Opens the target in append mode, so its existing content is kept, and creates the file
		// if it is absent.
		out = new FileOutputStream(target,true);
		
		// The separator is written only when requested and when the target already has content, so
		// a new target does not begin with a blank line.
		if(appendNewLine && target.length() > 0){
			out.write(System.getProperty("line.separator").getBytes());
		}
		
		byte[] buffer = new byte[4096];
		int bytesRead = in.read(buffer);
		
		// Copies in 4096-byte chunks until read returns -1 at end of stream.
		while(bytesRead != -1) {
			out.write(buffer,0,bytesRead);
			bytesRead = in.read(buffer);
		}
		
		in.close();
		out.close();
	}
}
