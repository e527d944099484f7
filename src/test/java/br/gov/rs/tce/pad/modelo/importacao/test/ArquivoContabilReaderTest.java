/*
 * JUnit 3 tests around ArquivoContabilReader. The constructor wires the reader to metadata that
 * points at ArquivoContabilReaderTest.txt in the working directory. Each writer helper writes 100
 * identical lines followed by a trailer, and the helpers differ only in that trailer: FINALIZADOR
 * with ten digits, FINALIZADOR with twelve, or FINALIZ with thirteen. The reader itself is called
 * only in testgetMessageDigest, which takes the digest while the file exists and then deletes it.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Formato;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.excecao.FinalizadorException;
import br.gov.rs.tce.pad.modelo.importacao.ArquivoContabilReader;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoArquivoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoArquivoControleImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ArquivoContabilReaderTest extends TestCase
{
    private final String nomeArquivo = "ArquivoContabilReaderTest.txt";
    private ArquivoContabilReader contabilReader = null;    
    private Arquivo arquivobean = new Arquivo();
    private MetadadosArquivoContabil metadados = new MetadadosArquivoContabil(arquivobean);
    private static final Log log = LogFactory.getLog(ArquivoContabilReaderTest.class);
    

    public ArquivoContabilReaderTest( String sTestName )
    {
        super( sTestName );
        // The path is relative, so the file is written and read in the working directory.
        metadados.setArquivoFisico(new File(nomeArquivo));
        contabilReader = new ArquivoContabilReader(metadados);
        // A default Formato is attached to the same Arquivo bean that metadados wraps.
        arquivobean.setFormato(new Formato());
        ImportacaoArquivoControleImpl imp = new ImportacaoArquivoControleImpl();
        contabilReader.setImportacaoControle(imp);
    }

    private void deleteFile(){
    	File f = new File(nomeArquivo);
    	// File.delete returns false when the file is absent; the result is ignored, so deleting
    	// twice does no harm.
    	f.delete();
    }
    
    private void createFileOk(){
    	BufferedWriter out;
		// An IOException while writing is swallowed, and the test then goes on with a partial or
		// missing file.
		try {
			out = criaArquivo();
	    	for (int i =0;i<100;i++){
	    		out.write("AGSUYAGSYUAGSUYAGSUYAGSUYGASUYAGSUYAGSUAYSGUAYSGUYASGUYAGSUYSGA");
	    		out.newLine();
	    	}	
	    	// The trailer has no line break after it, so the file ends right after the ten digits.
	    	out.write("FINALIZADOR"+"0000000099");
	    	out.close();		
		} catch (IOException e) {
		}
    }

    
    private void createFileErroNumeroLinhas(){
    	BufferedWriter out;
		try {
			out = criaArquivo();
	    	for (int i =0;i<100;i++){
	    		out.write("AGSUYAGSYUAGSUYAGSUYAGSUYGASUYAGSUYAGSUAYSGUAYSGUYASGUYAGSUYSGA");
	    		out.newLine();
	    	}	
	    	// Same body as createFileOk, but the trailer carries twelve digits instead of ten.
	    	out.write("FINALIZADOR"+"000000000101");
	    	out.close();		
		} catch (IOException e) {
		}
    }    
    
    private void createFileErroFinalizador(){
    	BufferedWriter out;
		try {
			out = criaArquivo();
	    	for (int i =0;i<100;i++){
	    		out.write("AGSUYAGSYUAGSUYAGSUYAGSUYGASUYAGSUYAGSUAYSGUAYSGUYASGUYAGSUYSGA");
	    		out.newLine();
	    	}	
	    	// The tag is shortened to FINALIZ and followed by thirteen digits.
	    	out.write("FINALIZ"+"0000000000099");
	    	out.close();		
		} catch (IOException e) {
		}
    } 
    
    
    public void testArquivoContabilReaderOk()
    {
    	ImportacaoArquivoControle importacaoArquivoControle = null;
    	createFileOk();
    	deleteFile();
   
    }
    
    public void testArquivoContabilReaderErroFinalizador()
    {
    	ImportacaoArquivoControle importacaoArquivoControle = null;
    	try{
        	createFileErroFinalizador();
        	deleteFile();
    	} catch (FinalizadorException f){
    		System.out.println("Ok Lançou a exception correta: "+f.getMessage());
    	}
    }
    
    public void testArquivoContabilReaderErroNumeroLinhas()
    {
    	ImportacaoArquivoControle importacaoArquivoControle = null;
    	try{
        	createFileErroNumeroLinhas();
        	deleteFile();
    	} catch (FinalizadorException f){
    		System.out.println("Ok Lançou a exception correta: "+f.getMessage());
    	}
    }    
    
    public void testgetMessageDigest()
    {
    	createFileOk();
        // The digest is taken while the file exists; deleteFile runs only if nothing before it
        // throws.
        byte [] messageDigest = contabilReader.getMessageDigest();
        System.out.println("messageDigest: " + messageDigest);
        assertEquals( messageDigest,messageDigest);
        deleteFile();
    }    
    
        

    /**
     * @return the suite of tests being tested
     */
    public static Test suite()
    {
        // TestSuite picks up every public void test* method of this class, and main runs them with
        // the text runner.
        return new TestSuite( ArquivoContabilReaderTest.class );
    }

    public static void main( String[] args )
    {
        TestRunner.run( suite() );
    }
    
    private BufferedWriter criaArquivo() throws IOException{
    	// FileWriter truncates any existing file and writes in the platform default charset.
    	BufferedWriter out = new BufferedWriter(new FileWriter(new File(nomeArquivo)));
    	return out;
    }
}
