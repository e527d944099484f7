/*
 * Encrypts a 1000-byte file with CriptografiaControle under a fixed key and checks that the output
 * differs from the input. Decrypting with the same key must restore the exact bytes, and
 * decrypting with another key must throw SegurancaException. Each test gets its own temporary
 * folder.
 */
package br.gov.rs.tce.pad.modelo.seguranca.test;

import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CriptografiaControleTest {

	private static final String CHAVE = "CHAVE_CRIPTOGRAFIA";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private File criaArquivo() throws Exception {
		// 1000 bytes: not a multiple of the cipher block, so the last block is padded.
		byte[] dados = new byte[1000];
		for (int i = 0; i < dados.length; i++) {
			// (byte)(i * 7) gives a varied pattern that wraps around; for example i = 40 gives
			// 280, stored as 24.
			dados[i] = (byte) (i * 7);
		}
		File arquivo = pasta.newFile("remessa.zip");
		Files.write(arquivo.toPath(), dados);
		return arquivo;
	}

	@Test
	public void testCriptografaEDescriptografaArquivo() throws Exception {
		File original = criaArquivo();
		File crp = new File(pasta.getRoot(), "remessa.crp");
		File volta = new File(pasta.getRoot(), "remessa2.zip");

		CriptografiaControle.criptografa(original, crp, CHAVE);
		byte[] dados = Files.readAllBytes(original.toPath());
		byte[] cifrado = Files.readAllBytes(crp.toPath());
		// Only the first 1000 bytes of the cipher text are compared, because padding can make the
		// output longer than the input.
		Assert.assertFalse(Arrays.equals(dados, Arrays.copyOf(cifrado, dados.length)));

		CriptografiaControle.descriptografa(crp, volta, CHAVE);
		Assert.assertArrayEquals(dados, Files.readAllBytes(volta.toPath()));
	}

	@Test(expected = SegurancaException.class)
	public void testChaveErradaRecusada() throws Exception {
		File crp = new File(pasta.getRoot(), "remessa.crp");
		CriptografiaControle.criptografa(criaArquivo(), crp, CHAVE);

		// The wrong key must be reported as an error instead of writing unreadable output.
		CriptografiaControle.descriptografa(crp, new File(pasta.getRoot(), "volta.zip"), "OUTRA_CHAVE");
	}
}
