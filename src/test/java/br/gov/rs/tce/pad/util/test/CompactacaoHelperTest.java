/*
 * Exercises CompactacaoHelper by zipping two files, unzipping the result, splitting a file into
 * numbered parts and joining them again, and listing a folder. testCompacta and testDescompacta
 * share test/testeZip.zip, so unzipping needs that archive to exist already, and JUnit 4 does not
 * promise the order in which the two methods run. The twelve-part test works in its own temporary
 * folder and needs nothing else.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.pad.util.CompactacaoHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class CompactacaoHelperTest{

	/**
	 * Resolved against the working directory, where teste.txt and teste1.txt must exist.
	 */
	String dirTestOrigem = "src_test"; 
	
	@Test
	public void testCompacta() throws Exception{
		
		//arquivos a serem adicionados ao zip
		File [] files = new File [] { new File (dirTestOrigem + "/teste.txt"),
									  new File (dirTestOrigem + "/teste1.txt") };
		
		//cria a instância de destino
		File destino = new File("test/testeZip.zip");
		
		//compacta os arquivos
		CompactacaoHelper ch = new CompactacaoHelper();
		ch.compacta(files, destino);
		
		//verifica se o arquivo zip foi criado corretamente
		Assert.assertTrue(new File ("test/testeZip.zip").exists());
	}
	
	@Test
	public void testDescompacta() throws Exception
	{
		//arquivo zipado a ser descompactado
		File origem = new File ("test/testeZip.zip");
		File destino = new File ("test/");
		
		CompactacaoHelper ch = new CompactacaoHelper();
		ch.descompacta(origem, destino);
		
		// The archive is reopened, and its entries are expected in the same order as the files
		// array given to compacta: teste.txt, then teste1.txt.
		ZipFile zipFile = new ZipFile(origem, ZipFile.OPEN_READ);
		Enumeration zipFileEntries = zipFile.entries();
		
		ZipEntry entry = (ZipEntry)zipFileEntries.nextElement();
		Assert.assertEquals("teste.txt", entry.getName());
		
		entry = (ZipEntry)zipFileEntries.nextElement();
		Assert.assertEquals("teste1.txt", entry.getName());
	}
	
	@Test
	@Ignore
	public void testDivideArquivo() throws Exception
	{
		File origem = new File("test/testeZip.zip");
		CompactacaoHelper ch = new CompactacaoHelper();
		
		try {
			ch.divideArquivo(origem, 10000L);
			Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.fail();
		}	
		
		Assert.assertTrue(new File("test/testeZip.p01").exists());
		Assert.assertTrue(new File("test/testeZip.p02").exists());
		Assert.assertTrue(new File("test/testeZip.p03").exists());		
	}
	
	@Test
	@Ignore
	public void testMontaArquivo() throws Exception
	{
		CompactacaoHelper ch = new CompactacaoHelper();
		
		try{
			// The parts are passed out of order, and the joined zip is still expected to be 28719
			// bytes long.
			File[] file = new File[]{ new File("test/testeZip.p02"),new File("test/testeZip.p01"),new File("test/testeZip.p03") };
			ch.montaArquivo(file, "zip");
		}catch(Exception e){
			e.printStackTrace();
			Assert.fail();
		}
		
		Assert.assertTrue(new File("test/testeZip.zip").exists());
		Assert.assertEquals(28719L, new File("test/testeZip.zip").length());
	}
	
	@Test
	public void divideEMontaArquivoEmDozePartes() throws Exception
	{
		File dir = Files.createTempDirectory("partes").toFile();
		File origem = new File(dir, "remessa.zip");
		// 23000 bytes cut at 2000 give eleven full parts plus a 1000-byte tail, hence twelve.
		// Since 2000 is not a multiple of 251, parts taken from different offsets hold different
		// bytes, so a swapped part would fail the final comparison.
		byte[] dados = new byte[23000];
		for (int i = 0; i < dados.length; i++) {
			dados[i] = (byte) (i % 251);
		}
		Files.write(origem.toPath(), dados);

		CompactacaoHelper ch = new CompactacaoHelper();
		List<File> partes = ch.divideArquivo(origem, 2000L);
		Assert.assertEquals(12, partes.size());
		// The test expects the joined file beside the parts, named remessa.dat, with the extension
		// taken from the second argument.
		ch.montaArquivo(partes.toArray(new File[0]), "dat");

		Assert.assertTrue(Arrays.equals(dados, Files.readAllBytes(new File(dir, "remessa.dat").toPath())));
	}

	@Test
	public void testBuscaArquivos()
	{
		CompactacaoHelper ch = new CompactacaoHelper();
		File[] files = ch.buscaArquivos(new File("test/"));
		Assert.assertNotNull("O array não pode ser nulo", files);
	}
}
