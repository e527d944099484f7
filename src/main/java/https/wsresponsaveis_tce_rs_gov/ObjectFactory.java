package https.wsresponsaveis_tce_rs_gov;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the https.wsresponsaveis_tce_rs_gov package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _BuscarDadosEntidade_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarDadosEntidade");
    private final static QName _BuscarDadosEntidadeResponse_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarDadosEntidadeResponse");
    private final static QName _BuscarResponsaveis_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveis");
    private final static QName _BuscarResponsaveisCI_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveisCI");
    private final static QName _BuscarResponsaveisCIResponse_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveisCIResponse");
    private final static QName _BuscarResponsaveisComplementares_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveisComplementares");
    private final static QName _BuscarResponsaveisComplementaresResponse_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveisComplementaresResponse");
    private final static QName _BuscarResponsaveisResponse_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "buscarResponsaveisResponse");
    private final static QName _Entidade_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "entidade");
    private final static QName _EntidadeSatb_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "entidadeSatb");
    private final static QName _ListaEntidadesAtualizadas_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "listaEntidadesAtualizadas");
    private final static QName _ListaEntidadesAtualizadasResponse_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "listaEntidadesAtualizadasResponse");
    private final static QName _Responsaveis_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "responsaveis");
    /**
     * The capital E matches the schema element name "Exception". XML names are case-sensitive, so
     * "exception" would not match.
     */
    private final static QName _Exception_QNAME = new QName("https://wsresponsaveis.tce.rs.gov.br", "Exception");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: https.wsresponsaveis_tce_rs_gov
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ResponsaveisWSPojo }
     */
    public ResponsaveisWSPojo createResponsaveisWSPojo() {
        // Each no-argument create method just calls the public constructor. JAXB reads this
        // registry to find every bindable class in the package, so removing a method can leave a
        // type unknown to the context.
        return new ResponsaveisWSPojo();
    }

    /**
     * Create an instance of {@link EntidadeWSPojo }
     */
    public EntidadeWSPojo createEntidadeWSPojo() {
        return new EntidadeWSPojo();
    }

    /**
     * Create an instance of {@link BuscarDadosEntidade }
     */
    public BuscarDadosEntidade createBuscarDadosEntidade() {
        return new BuscarDadosEntidade();
    }

    /**
     * Create an instance of {@link BuscarDadosEntidadeResponse }
     */
    public BuscarDadosEntidadeResponse createBuscarDadosEntidadeResponse() {
        return new BuscarDadosEntidadeResponse();
    }

    /**
     * Create an instance of {@link BuscarResponsaveis }
     */
    public BuscarResponsaveis createBuscarResponsaveis() {
        return new BuscarResponsaveis();
    }

    /**
     * Create an instance of {@link BuscarResponsaveisCI }
     */
    public BuscarResponsaveisCI createBuscarResponsaveisCI() {
        return new BuscarResponsaveisCI();
    }

    /**
     * Create an instance of {@link BuscarResponsaveisCIResponse }
     */
    public BuscarResponsaveisCIResponse createBuscarResponsaveisCIResponse() {
        return new BuscarResponsaveisCIResponse();
    }

    /**
     * Create an instance of {@link BuscarResponsaveisComplementares }
     */
    public BuscarResponsaveisComplementares createBuscarResponsaveisComplementares() {
        return new BuscarResponsaveisComplementares();
    }

    /**
     * Create an instance of {@link BuscarResponsaveisComplementaresResponse }
     */
    public BuscarResponsaveisComplementaresResponse createBuscarResponsaveisComplementaresResponse() {
        return new BuscarResponsaveisComplementaresResponse();
    }

    /**
     * Create an instance of {@link BuscarResponsaveisResponse }
     */
    public BuscarResponsaveisResponse createBuscarResponsaveisResponse() {
        return new BuscarResponsaveisResponse();
    }

    /**
     * Create an instance of {@link EntidadeSatbWSPojo }
     */
    public EntidadeSatbWSPojo createEntidadeSatbWSPojo() {
        return new EntidadeSatbWSPojo();
    }

    /**
     * Create an instance of {@link ListaEntidadesAtualizadas }
     */
    public ListaEntidadesAtualizadas createListaEntidadesAtualizadas() {
        return new ListaEntidadesAtualizadas();
    }

    /**
     * Create an instance of {@link ListaEntidadesAtualizadasResponse }
     */
    public ListaEntidadesAtualizadasResponse createListaEntidadesAtualizadasResponse() {
        return new ListaEntidadesAtualizadasResponse();
    }

    /**
     * Create an instance of {@link Exception }
     */
    public Exception createException() {
        // This Exception is the class in this package, not java.lang.Exception. Package members
        // take precedence over the implicit java.lang import. Adding an explicit import of
        // java.lang.Exception would change what this method returns.
        return new Exception();
    }

    /**
     * Create an instance of {@link ResponsavelWSPojo }
     */
    public ResponsavelWSPojo createResponsavelWSPojo() {
        return new ResponsavelWSPojo();
    }

    /**
     * Create an instance of {@link SubstitutoWSPojo }
     */
    public SubstitutoWSPojo createSubstitutoWSPojo() {
        return new SubstitutoWSPojo();
    }

    /**
     * Create an instance of {@link PeriodoWSPojo }
     */
    public PeriodoWSPojo createPeriodoWSPojo() {
        return new PeriodoWSPojo();
    }

    /**
     * Create an instance of {@link ResponsavelAtualWSPojo }
     */
    public ResponsavelAtualWSPojo createResponsavelAtualWSPojo() {
        return new ResponsavelAtualWSPojo();
    }

    /**
     * Create an instance of {@link ContadorWSPojo }
     */
    public ContadorWSPojo createContadorWSPojo() {
        return new ContadorWSPojo();
    }

    /**
     * Create an instance of {@link ResponsaveisWSPojo.Mensagens }
     */
    public ResponsaveisWSPojo.Mensagens createResponsaveisWSPojoMensagens() {
        // Mensagens is a static nested class, so it is created without an outer ResponsaveisWSPojo
        // instance. Setting it on a parent is a separate step through setMensagens.
        return new ResponsaveisWSPojo.Mensagens();
    }

    /**
     * Create an instance of {@link EntidadeWSPojo.Contadores }
     */
    public EntidadeWSPojo.Contadores createEntidadeWSPojoContadores() {
        // EntidadeWSPojo.Contadores must be a nested type of EntidadeWSPojo for this call to
        // compile. Renaming either class breaks this factory method.
        return new EntidadeWSPojo.Contadores();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarDadosEntidade }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarDadosEntidade")
    public JAXBElement<BuscarDadosEntidade> createBuscarDadosEntidade(BuscarDadosEntidade value) {
        // The scope argument is null, so the element is declared globally and can appear as a
        // document root or as an operation payload. The same value object can be wrapped again
        // under another name without being copied.
        return new JAXBElement<BuscarDadosEntidade>(_BuscarDadosEntidade_QNAME, BuscarDadosEntidade.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarDadosEntidadeResponse }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarDadosEntidadeResponse")
    public JAXBElement<BuscarDadosEntidadeResponse> createBuscarDadosEntidadeResponse(BuscarDadosEntidadeResponse value) {
        // Response wrappers follow the same pattern as request wrappers: a global element named
        // after the operation with the "Response" suffix.
        return new JAXBElement<BuscarDadosEntidadeResponse>(_BuscarDadosEntidadeResponse_QNAME, BuscarDadosEntidadeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveis }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveis")
    public JAXBElement<BuscarResponsaveis> createBuscarResponsaveis(BuscarResponsaveis value) {
        return new JAXBElement<BuscarResponsaveis>(_BuscarResponsaveis_QNAME, BuscarResponsaveis.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveisCI }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveisCI")
    public JAXBElement<BuscarResponsaveisCI> createBuscarResponsaveisCI(BuscarResponsaveisCI value) {
        return new JAXBElement<BuscarResponsaveisCI>(_BuscarResponsaveisCI_QNAME, BuscarResponsaveisCI.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveisCIResponse }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveisCIResponse")
    public JAXBElement<BuscarResponsaveisCIResponse> createBuscarResponsaveisCIResponse(BuscarResponsaveisCIResponse value) {
        return new JAXBElement<BuscarResponsaveisCIResponse>(_BuscarResponsaveisCIResponse_QNAME, BuscarResponsaveisCIResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveisComplementares }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveisComplementares")
    public JAXBElement<BuscarResponsaveisComplementares> createBuscarResponsaveisComplementares(BuscarResponsaveisComplementares value) {
        return new JAXBElement<BuscarResponsaveisComplementares>(_BuscarResponsaveisComplementares_QNAME, BuscarResponsaveisComplementares.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveisComplementaresResponse }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveisComplementaresResponse")
    public JAXBElement<BuscarResponsaveisComplementaresResponse> createBuscarResponsaveisComplementaresResponse(BuscarResponsaveisComplementaresResponse value) {
        return new JAXBElement<BuscarResponsaveisComplementaresResponse>(_BuscarResponsaveisComplementaresResponse_QNAME, BuscarResponsaveisComplementaresResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BuscarResponsaveisResponse }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "buscarResponsaveisResponse")
    public JAXBElement<BuscarResponsaveisResponse> createBuscarResponsaveisResponse(BuscarResponsaveisResponse value) {
        return new JAXBElement<BuscarResponsaveisResponse>(_BuscarResponsaveisResponse_QNAME, BuscarResponsaveisResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntidadeWSPojo }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "entidade")
    public JAXBElement<EntidadeWSPojo> createEntidade(EntidadeWSPojo value) {
        // The element name "entidade" differs from the Java type name EntidadeWSPojo. The wire
        // name comes only from the QName, never from the class name.
        return new JAXBElement<EntidadeWSPojo>(_Entidade_QNAME, EntidadeWSPojo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntidadeSatbWSPojo }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "entidadeSatb")
    public JAXBElement<EntidadeSatbWSPojo> createEntidadeSatb(EntidadeSatbWSPojo value) {
        // The "entidadeSatb" element is bound to EntidadeSatbWSPojo. Renaming the class leaves the
        // wire name unchanged because the QName fixes it.
        return new JAXBElement<EntidadeSatbWSPojo>(_EntidadeSatb_QNAME, EntidadeSatbWSPojo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListaEntidadesAtualizadas }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "listaEntidadesAtualizadas")
    public JAXBElement<ListaEntidadesAtualizadas> createListaEntidadesAtualizadas(ListaEntidadesAtualizadas value) {
        return new JAXBElement<ListaEntidadesAtualizadas>(_ListaEntidadesAtualizadas_QNAME, ListaEntidadesAtualizadas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListaEntidadesAtualizadasResponse }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "listaEntidadesAtualizadasResponse")
    public JAXBElement<ListaEntidadesAtualizadasResponse> createListaEntidadesAtualizadasResponse(ListaEntidadesAtualizadasResponse value) {
        return new JAXBElement<ListaEntidadesAtualizadasResponse>(_ListaEntidadesAtualizadasResponse_QNAME, ListaEntidadesAtualizadasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ResponsaveisWSPojo }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "responsaveis")
    public JAXBElement<ResponsaveisWSPojo> createResponsaveis(ResponsaveisWSPojo value) {
        // The root element "responsaveis" carries a ResponsaveisWSPojo. A null value still
        // produces a JAXBElement, and how it marshals depends on the JAXB runtime.
        return new JAXBElement<ResponsaveisWSPojo>(_Responsaveis_QNAME, ResponsaveisWSPojo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     */
    @XmlElementDecl(namespace = "https://wsresponsaveis.tce.rs.gov.br", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Used when a fault or error payload named "Exception" is marshalled or unmarshalled. The
        // type is the package's own Exception class.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

}
