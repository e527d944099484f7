/*
 * A manual driver for FileUtils. It applies a placeholder map to two files in the working
 * directory, then rebuilds saida.txt by appending two input files twice each. Errors are printed,
 * not asserted, so the results must be checked by inspecting the output files.
 */
package br.gov.rs.tce.ssl.util.test;

import br.gov.rs.tce.ssl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TestUtil {
	public static void main(String[] argv){
		testFileReplace();
		testFileConcatenate();
	}
	
	public static void testFileReplace(){
		FileUtils fileUtil = new FileUtils();
		Map replace = new HashMap();
		// The keys are matched as plain text, so ${cod_orgao} is not treated as a pattern.
		replace.put("${cod_orgao}","12345");
		replace.put("${nome_orgao}","Esse eh o nome do orgao!");
		replace.put("aaa","bbb");
		replace.put("xxx","yyy");
		
		try {
			fileUtil.fileReplace(new File("teste.txt"),new File("teste-out.txt"),replace);
			fileUtil.fileReplace(new File("tcenet-org-prod.txt"),new File("tcenet-org-prod-out.txt"),replace);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void testFileConcatenate(){
		try {
			FileUtils fileUtil = new FileUtils();
			File saidaFinal = new File("saida.txt");
			// Deleting first matters because fileConcatenate appends, and a leftover file would
			// keep its old content.
			if(saidaFinal.exists()){
				saidaFinal.delete();
			}
			
			// No separator goes between the parts, because the two-argument overload passes false.
			fileUtil.fileConcatenate(new File("tcenet-org-prod.txt"),saidaFinal);
			fileUtil.fileConcatenate(new File("teste.txt"),saidaFinal);
			fileUtil.fileConcatenate(new File("tcenet-org-prod.txt"),saidaFinal);
			fileUtil.fileConcatenate(new File("teste.txt"),saidaFinal);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
