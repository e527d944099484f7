/*
 * JUnit 3 tests that load the "mensagens" XML configuration and ask MensagemFactory to build
 * message instances from a message code and an argument array. The arguments vary in type:
 * doubles, BigDecimal, ints, strings, java.util.Date and java.sql.Date, and a null array. Most
 * checks only require a non-null instance and print the text for inspection. One test compares the
 * start of a formatted text with an expected string.
 */
package br.gov.rs.tce.pad.modelo.mensagem.test;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.Mensagens;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import java.math.BigDecimal;
import java.util.Date;

import junit.framework.TestCase;

public class MensagemFactoryTest extends TestCase {
    public MensagemFactoryTest(String sTestName) {
        super(sTestName);
    }

    public void testcarregaMensagens() {
        // carregaDadosArquivoXML returns a general object, so the result is cast to Mensagens.
        Mensagens msgs = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML("mensagens");
        assertNotNull(msgs);
    }

    public void testFormatacaoMensagens() {
        Mensagens msgs = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML("mensagens");
        // The arguments are the message code, null, and the values to format into the message
        // text.
        MensagemInstancia msg =
                MensagemFactory.getInstancia().constroiMensagem("BAV_16", null, new Object[] { 123123.13d, 123222213 });
        System.out.println(msg.getTexto());
        MensagemInstancia msg2 =
                MensagemFactory.getInstancia().constroiMensagem("BAV_16", null,
                                                                new Object[] { new BigDecimal(123123.13d),
                                                                               123222213 });
        System.out.println(msg2.getTexto());
        // With a null argument array, the test only requires that an instance still comes back.
        MensagemInstancia msg3 = MensagemFactory.getInstancia().constroiMensagem("BAV_16", null, null);
        System.out.println(msg3.getTexto());
        // Both date types are passed so that their formatting can be compared in the printed text.
        MensagemInstancia msg4 =
                MensagemFactory.getInstancia().constroiMensagem("BAV_16", null, new Object[] { new Date(),
                                                                                               new java.sql.Date(new Date().getTime()) });
        System.out.println(msg4.getTexto());
        // The assertions run only after all four texts are printed, so the getTexto calls above
        // fail first if any instance is null.
        assertNotNull(msg);
        assertNotNull(msg2);
        assertNotNull(msg3);
        assertNotNull(msg4);
    }

    public void testgeraMensagem() {
        Mensagens msgs = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML("mensagens");
        MensagemInstancia msg =
                MensagemFactory.getInstancia().constroiMensagem("BAV_16", null, new Object[] { 12312313, 123222213 });
        assertNotNull(msg);

        // Three arguments are passed for BEC_115, and the first, 123, appears as the line number
        // in the expected text.
        MensagemInstancia msg2 = MensagemFactory.getInstancia().constroiMensagem("BEC_115", null, new Object[] { 123, 1111201000, "A" });
        System.out.println(msg2.getTexto());
        String msgEsperada2 = "Linha 123: Código da Conta do Balancete de verificação";
        // Only the prefix as long as the expected string is compared, so any text after it may
        // vary.
        assertEquals(msgEsperada2, msg2.getTexto().substring(0, msgEsperada2.length()));
    }

    public void testgetMensagemPorCodigo() {
    }
}
