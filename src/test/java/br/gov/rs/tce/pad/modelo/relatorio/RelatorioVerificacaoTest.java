/*
 * Builds one verification message, wraps it with entity and period data in a MensagensVerificacao
 * and asks RelatorioControle for the verification report PDF through the same call the print
 * action makes. The PDF goes to a new temporary folder under the build folder. textoDoPdf then
 * inflates each page stream and collects the literal strings drawn on the pages. The assertions
 * can then check the entity name, the message code and the formatted message sentence in the
 * rendered output.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MensagensVerificacao;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.junit.Assert;
import org.junit.Test;

/**
 * Relatório da verificação (botão Imprimir): mensagensVerificacao.xml pelo Castor,
 * mensagensVerificacao.xsl e o FOP geram o PDF com as mensagens da tela UC055.
 */
public class RelatorioVerificacaoTest {

    @Test
    public void geraPdfComAsMensagens() throws Exception {
        File destino = Files.createTempDirectory(pastaDeBuild(), "relatorio").toFile();
        // The argument array fills the message template: the line number and the account number
        // both reappear in the sentence checked at the end.
        MensagemInstancia msg = MensagemFactory.getInstancia().constroiMensagem("BAV_14", 5, 2L, null,
                new Object[] { 2L, "111110100000000" });
        msg.setArquivo("BAL_VER.TXT");
        LinkedList<MensagemInstancia> mensagens = new LinkedList<MensagemInstancia>();
        mensagens.add(msg);
        MensagensVerificacao verificacao = new MensagensVerificacao();
        verificacao.setMensagens(mensagens);
        verificacao.setEntidade("PM DE TAQUARUÇU DO SUL");
        verificacao.setCnpjEntidade("92403567000127");
        verificacao.setPeriodoInicio("01/01/2024");
        verificacao.setPeriodoFim("31/12/2024");
        verificacao.setAno("2024");
        verificacao.setVersaoPad(ConstantesDC.VERSAO_PAD);

        // como PadImprimirAction chama
        File pdf = new RelatorioControle().geraRelatorioVerificacao(destino.getAbsolutePath() + File.separator, verificacao, false);

        String texto = textoDoPdf(Files.readAllBytes(pdf.toPath()));
        // The Ç escape checks that the accented character survives the XML, XSL and PDF steps; the
        // message argument prints the extracted text when an assertion fails.
        Assert.assertTrue(texto, texto.contains("TAQUARU\u00c7U"));
        Assert.assertTrue(texto, texto.contains("BAV_14"));
        Assert.assertTrue(texto, texto.contains("Linha 2: a conta 111110100000000 apresenta saldo anterior devedor e credor"));
    }

    /** As palavras escritas nas páginas do PDF (fluxos comprimidos), separadas por espaço. */
    private static String textoDoPdf(byte[] pdf) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so the offsets the regex finds in this
        // string are also byte offsets into the pdf array.
        String bruto = new String(pdf, StandardCharsets.ISO_8859_1);
        Assert.assertTrue(bruto.startsWith("%PDF"));
        StringBuilder texto = new StringBuilder();
        // The lookbehind skips the "stream" inside each "endstream", so each match ends at the
        // first byte of a stream body.
        Matcher m = Pattern.compile("(?<!end)stream\r?\n").matcher(bruto);
        while (m.find()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each body is inflated as compressed data, and its length runs from the match end to
            // the next "endstream".
            new InflaterInputStream(new ByteArrayInputStream(pdf, m.end(), bruto.indexOf("endstream", m.end()) - m.end())).transferTo(out);
            // Matches PDF literal strings in parentheses and lets escaped characters such as a
            // backslash-parenthesis pass inside them.
            Matcher palavra = Pattern.compile("\\((([^\\\\)]|\\\\.)*)\\)").matcher(out.toString(StandardCharsets.ISO_8859_1.name()));
            while (palavra.find()) {
                // Three octal digits become one char, so \307 gives 199, which is Ç in ISO-8859-1;
                // any other escaped char is kept without its backslash.
                Matcher octal = Pattern.compile("\\\\([0-7]{3}|.)").matcher(palavra.group(1));
                StringBuffer sb = new StringBuffer();
                while (octal.find()) {
                    String c = octal.group(1);
                    // quoteReplacement stops a decoded $ or backslash from being read as a group
                    // reference.
                    octal.appendReplacement(sb, Matcher.quoteReplacement(c.length() == 3 ? String.valueOf((char)Integer.parseInt(c, 8)) : c));
                }
                octal.appendTail(sb);
                texto.append(sb).append(' ');
            }
        }
        return texto.toString();
    }

    /** A pasta de build (pai de test-classes). */
    private static Path pastaDeBuild() throws Exception {
        // The code source location is the test-classes folder, and its parent is the build folder.
        return new File(RelatorioVerificacaoTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile().toPath();
    }
}
