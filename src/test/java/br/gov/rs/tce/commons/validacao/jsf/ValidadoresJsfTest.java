/*
 * Runs each validator and converter against a real FacesContext built over proxied servlet
 * objects, using one UIXInput with id campo that is recreated before every test. The class-level
 * setup registers the application and render-kit factories the context looks up, and releases them
 * after all tests. Most tests go through valida, which calls the validator, reads the first queued
 * message and asserts that the field's valid flag agrees with whether a message appeared. passa
 * and recusa build on valida: passa expects no message, and recusa expects an error message with a
 * given summary.
 */
package br.gov.rs.tce.commons.validacao.jsf;

import br.gov.rs.tce.commons.web.conversores.CnpjConverter;
import br.gov.rs.tce.commons.web.conversores.CpfConverter;
import br.gov.rs.tce.commons.web.conversores.NumberConverter;

import com.sun.faces.context.ExternalContextImpl;
import com.sun.faces.context.FacesContextImpl;
import com.sun.faces.lifecycle.LifecycleImpl;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.faces.validator.Validator;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.view.faces.component.UIXInput;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Validadores e conversores JSF, por família de regra, dentro do contexto JSF da implementação
 * de referência: o valor válido passa sem mensagem, o inválido deixa o campo inválido com a
 * mensagem do validador.
 */
public class ValidadoresJsfTest {

    /**
     * Rebuilt before each test and released after it, so messages queued by one test never reach
     * the next.
     */
    private FacesContext contexto;
    /**
     * Component passed to every validate and convert call; tests put attributes on it to set
     * limits and message overrides.
     */
    private UIXInput campo;

    /** As fábricas da implementação que o contexto usa, como a partida da aplicação web as registra. */
    @BeforeClass
    public static void registraFabricas() {
        // Registered by class name before any context is built, because no web application startup
        // runs here to register them.
        FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "com.sun.faces.application.ApplicationFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "com.sun.faces.renderkit.RenderKitFactoryImpl");
    }

    @AfterClass
    public static void liberaFabricas() {
        // Drops the cached factories so later test classes in the same JVM do not inherit them.
        FactoryFinder.releaseFactories();
    }

    @Before
    public void criaContexto() {
        // Each servlet object is a separate proxy with its own attribute map, so context, request
        // and response attributes stay apart.
        contexto = new FacesContextImpl(new ExternalContextImpl(servlet(ServletContext.class),
                servlet(HttpServletRequest.class), servlet(HttpServletResponse.class)), new LifecycleImpl());
        campo = new UIXInput();
        // The id shows up in some messages, e.g. 'O tamanho do campo campo fora dos limites'.
        campo.setId("campo");
    }

    @After
    public void liberaContexto() {
        // Paired with criaContexto; without it the context built for this test would stay the
        // current one for the thread.
        contexto.release();
    }

    /**
     * Objetos do contêiner web, que aqui não há: guardam atributos e respondem vazio ao resto.
     */
    private static <T> T servlet(Class<T> tipo) {
        // One map per proxy: getAttribute and setAttribute read and write it, and any method
        // returning an Enumeration lists its keys.
        final Map<Object, Object> atributos = new HashMap<Object, Object>();
        return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class[] { tipo }, (proxy, metodo, args) -> {
            String nome = metodo.getName();
            Class<?> retorno = metodo.getReturnType();
            if (nome.equals("getAttribute")) {
                return atributos.get(args[0]);
            } else if (nome.equals("setAttribute")) {
                return atributos.put(args[0], args[1]);
            } else if (nome.equals("hashCode")) {
                // hashCode and equals use identity, because calling them on the proxy itself would
                // re-enter this handler.
                return System.identityHashCode(proxy);
            } else if (nome.equals("equals")) {
                return proxy == args[0];
            } else if (retorno == Enumeration.class) {
                // Catches getAttributeNames and also any other Enumeration getter, which all list
                // the attribute names.
                return Collections.enumeration(atributos.keySet());
            }
            // Every other call gets a default: false for boolean, 0 for int, null otherwise, so a
            // parameter lookup yields null.
            return retorno == boolean.class ? Boolean.FALSE : retorno == int.class ? (Object) 0 : null;
        }));
    }

    /** Valida o valor e devolve a mensagem deixada no contexto, ou null quando passou. */
    private FacesMessage valida(Validator validador, Object valor) {
        // No exception is expected here: a rejected value must show up as a queued message and an
        // invalid component.
        validador.validate(contexto, campo, valor);
        // Only the first queued message is examined.
        Iterator mensagens = contexto.getMessages();
        FacesMessage mensagem = mensagens.hasNext() ? (FacesMessage) mensagens.next() : null;
        // Ties both signals together: a message must come with isValid false, and no message with
        // isValid true, e.g. NotNullValidator on null must do both.
        Assert.assertEquals(mensagem == null, campo.isValid());
        return mensagem;
    }

    private void passa(Validator validador, Object valor) {
        Assert.assertNull(valida(validador, valor));
    }

    private void recusa(Validator validador, Object valor, String texto) {
        FacesMessage mensagem = valida(validador, valor);
        // On failure the text names the accepted value, e.g. 'aceitou 12a'.
        Assert.assertNotNull("aceitou " + valor, mensagem);
        Assert.assertEquals(texto, mensagem.getSummary());
        // Rejections must be errors; mensagemDeclaradaNoCampo shows the severity can be changed
        // through a field attribute.
        Assert.assertEquals(FacesMessage.SEVERITY_ERROR, mensagem.getSeverity());
    }

    @Test
    public void cpf() {
        passa(new CpfValidator(), new BigDecimal("11144477735"));
        // Same number with only the last digit changed.
        recusa(new CpfValidator(), new BigDecimal("11144477736"), "O CPF digitado é inválido");
        Assert.assertEquals(new BigDecimal("11144477735"), new CpfConverter().getAsObject(contexto, campo, "111.444.777-35"));
        // Left-padded to eleven digits: the ten-digit 1144477735 prints as 011.444.777-35.
        Assert.assertEquals("011.444.777-35", new CpfConverter().getAsString(contexto, campo, new BigDecimal("1144477735")));
    }

    @Test
    public void conversorDeCpfComValorVazio() {
        // An empty string gives null, not an empty mask.
        Assert.assertNull(new CpfConverter().getAsString(contexto, campo, ""));
    }

    @Test
    public void cnpj() {
        CnpjConverter conversor = new CnpjConverter();
        Assert.assertEquals(new BigDecimal("11222333000181"), conversor.getAsObject(contexto, campo, "11.222.333/0001-81"));
        // A non-digit in the text throws ConverterException rather than returning null.
        Assert.assertThrows(ConverterException.class, () -> conversor.getAsObject(contexto, campo, "11.222.333/0001-8X"));
    }

    @Test
    public void conversorDeCnpjComTextoNaoNumericoInvalidaOCampo() {
        // With no renderer type the component has no renderer, so validate converts with the
        // converter set on it.
        campo.setRendererType(null);
        campo.setConverter(new CnpjConverter());
        // Summary expected instead of the converter's own when conversion fails.
        campo.setConverterMessage("O CNPJ digitado é inválido");
        campo.setSubmittedValue("11.222.333/0001-8X");
        // The exception must not escape: the asserts below expect the field invalid and the
        // configured message queued.
        campo.validate(contexto);
        Assert.assertFalse(campo.isValid());
        Assert.assertEquals("O CNPJ digitado é inválido", ((FacesMessage) contexto.getMessages().next()).getSummary());
        // Unlike non-numeric text, empty input converts to null for both CNPJ and CPF.
        Assert.assertNull(new CnpjConverter().getAsObject(contexto, campo, ""));
        Assert.assertThrows(ConverterException.class, () -> new CpfConverter().getAsObject(contexto, campo, "111.444.777-3X"));
        Assert.assertNull(new CpfConverter().getAsObject(contexto, campo, ""));
    }

    @Test
    public void conversorDeCnpjComValorNulo() {
        // Null formats as an empty string, while the CPF converter formats an empty string as
        // null.
        Assert.assertEquals("", new CnpjConverter().getAsString(contexto, campo, null));
    }

    @Test
    public void email() {
        // Spaces at both ends do not cause rejection; an address whose domain has no dot does.
        passa(new EmailValidator(), " fulano.silva@tce.rs.gov.br ");
        recusa(new EmailValidator(), "fulano@tce", "O email digitado é invalido");
    }

    @Test
    public void emailComEspacoAntesDoArroba() {
        // A space inside the address is rejected even though spaces at the ends are not.
        recusa(new EmailValidator(), "fulano silva@tce.rs.gov.br", "O email digitado é invalido");
    }

    @Test
    public void rgComPontuacao() {
        // Dots make the RG invalid.
        recusa(new RgValidator(), "1.234.567", "O RG digitado é inválido");
    }

    @Test
    public void nome() {
        // Two spaces between the words still pass; a single word is rejected.
        passa(new NomeValidator(), "Fulano  Silva");
        recusa(new NomeValidator(), "Fulano", "O nome não foi preenchido corretamente");
    }

    @Test
    public void tamanho() {
        // Limits are read from component attributes given as strings; with 2 and 4, 'abcd' (4
        // characters) passes and 'abcde' (5) fails.
        campo.getAttributes().put("tamanhoMinimo", "2");
        campo.getAttributes().put("tamanhoMaximo", "4");
        passa(new TamanhoValidator(), "abcd");
        recusa(new TamanhoValidator(), "abcde", "O tamanho do campo campo fora dos limites");
    }

    @Test
    public void tamanhoSemLimitesDeclarados() {
        // With neither limit set, the validator rejects the value with a configuration message.
        recusa(new TamanhoValidator(), "abc", "Validador de tamanho declarado, mas não foi declarado minimo nem máximo.");
    }

    @Test
    public void telefone() {
        // Ten digits pass, seven fail.
        passa(new TelefoneValidator(), "5132145678");
        recusa(new TelefoneValidator(), "3214567", "O telefone foi digitado incorretamente");
    }

    @Test
    public void numero() {
        // One letter among digits is enough to reject.
        passa(new NumberValidator(), "123");
        recusa(new NumberValidator(), "12a", "O número digitado é inválido");
    }

    @Test
    public void conversorDeNumero() {
        NumberConverter conversor = new NumberConverter();
        Assert.assertEquals(new BigDecimal("123"), conversor.getAsObject(contexto, campo, "123"));
        // A successful conversion queues nothing.
        Assert.assertFalse(contexto.getMessages().hasNext());
        // Unlike the CNPJ and CPF converters, a bad number returns null instead of throwing and
        // reports through the context: the field turns invalid and a message naming the field id
        // is queued.
        Assert.assertNull(conversor.getAsObject(contexto, campo, "12a"));
        Assert.assertFalse(campo.isValid());
        Assert.assertEquals("O campo campo não foi validado.", ((FacesMessage) contexto.getMessages().next()).getSummary());
    }

    @Test
    public void naoNulo() {
        // An empty string counts as a value; only null is rejected.
        passa(new NotNullValidator(), "");
        recusa(new NotNullValidator(), null, "Deve ser informado um valor para o campo");
    }

    @Test
    public void mensagemDeclaradaNoCampo() {
        // These attributes replace the default message: mensagemValidacao becomes the detail,
        // sumarioValidacao the summary, and tipoValidacao 'aviso' gives warning severity.
        campo.getAttributes().put("mensagemValidacao", "Informe o nome completo");
        campo.getAttributes().put("sumarioValidacao", "Nome");
        campo.getAttributes().put("tipoValidacao", "aviso");
        // Calls valida directly because recusa requires error severity.
        FacesMessage mensagem = valida(new NomeValidator(), "Fulano");
        Assert.assertEquals(FacesMessage.SEVERITY_WARN, mensagem.getSeverity());
        Assert.assertEquals("Nome", mensagem.getSummary());
        Assert.assertEquals("Informe o nome completo", mensagem.getDetail());
    }
}
