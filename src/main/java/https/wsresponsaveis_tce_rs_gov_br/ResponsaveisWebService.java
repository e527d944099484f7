/*
 * Declares the service's SOAP operations as a JAX-WS endpoint interface. A proxy built from it
 * wraps each call's arguments in a request wrapper element, sends it, and reads the named result
 * out of the matching response wrapper. Every operation declares this package's Exception, so a
 * SOAP fault reaches the caller as a checked exception carrying the fault detail. @XmlSeeAlso on
 * ObjectFactory makes JAXB aware of the wrapper and result classes of the bean package. The
 * interface holds no state, and no operation depends on another having been called first.
 */
package https.wsresponsaveis_tce_rs_gov_br;

import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.ObjectFactory;
import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(
        targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
        name = "ResponsaveisWebService"
)
@XmlSeeAlso({ObjectFactory.class})
public interface ResponsaveisWebService {
    // Arguments travel as the child elements codigoOrgao, periodoInicio and periodoFim of
    // buscarResponsaveis; the empty targetNamespace leaves those elements unqualified, unlike the
    // namespaced wrapper. The result is read from the wsresponsaveis element of
    // buscarResponsaveisResponse. The period bounds are plain strings, so the interface imposes no
    // date format, and the boxed Long lets a caller pass null.
    @WebMethod
    @RequestWrapper(
            localName = "buscarResponsaveis",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveis"
    )
    @ResponseWrapper(
            localName = "buscarResponsaveisResponse",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveisResponse"
    )
    @WebResult(
            name = "wsresponsaveis",
            targetNamespace = ""
    )
    ResponsaveisWSPojo buscarResponsaveis(@WebParam(name = "codigoOrgao",targetNamespace = "")
                                                  Long codigoOrgao,
                                          @WebParam(name = "periodoInicio",
                                                  targetNamespace = "") String periodoInicio,
                                          @WebParam(name = "periodoFim",
                                                  targetNamespace = "") String periodoFim) throws Exception;

    // Lookup by codigoOrgao alone. Its result element is also named wsresponsaveis, yet it binds
    // to EntidadeWSPojo, because each response wrapper class defines the type of its own child
    // element.
    @WebMethod
    @RequestWrapper(
            localName = "buscarDadosEntidade",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarDadosEntidade"
    )
    @ResponseWrapper(
            localName = "buscarDadosEntidadeResponse",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarDadosEntidadeResponse"
    )
    @WebResult(
            name = "wsresponsaveis",
            targetNamespace = ""
    )
    EntidadeWSPojo buscarDadosEntidade(@WebParam(name = "codigoOrgao",targetNamespace = "")
                                               Long codigoOrgao) throws Exception;

    // Returns a List because the entidades element may repeat inside the response wrapper, and
    // each occurrence is bound to one EntidadeSatbWSPojo. The nrAnos argument is an Integer, so a
    // caller can also pass null.
    @WebMethod
    @RequestWrapper(
            localName = "listaEntidadesAtualizadas",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.ListaEntidadesAtualizadas"
    )
    @ResponseWrapper(
            localName = "listaEntidadesAtualizadasResponse",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.ListaEntidadesAtualizadasResponse"
    )
    @WebResult(
            name = "entidades",
            targetNamespace = ""
    )
    List<EntidadeSatbWSPojo> listaEntidadesAtualizadas(@WebParam(name = "nrAnos",targetNamespace = "")
                                                               Integer nrAnos) throws Exception;

    // Takes the same arguments and returns the same type as buscarResponsaveis. Its separate
    // buscarResponsaveisCI wrappers make the server treat it as a distinct operation, so swapping
    // the two calls changes what is asked for.
    @WebMethod
    @RequestWrapper(
            localName = "buscarResponsaveisCI",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveisCI"
    )
    @ResponseWrapper(
            localName = "buscarResponsaveisCIResponse",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveisCIResponse"
    )
    @WebResult(
            name = "wsresponsaveis",
            targetNamespace = ""
    )
    ResponsaveisWSPojo buscarResponsaveisCI(@WebParam(name = "codigoOrgao",targetNamespace = "")
                                                    Long codigoOrgao,
                                            @WebParam(name = "periodoInicio",targetNamespace = "")
                                                    String periodoInicio,
                                            @WebParam(name = "periodoFim",targetNamespace = "")
                                                    String periodoFim) throws Exception;

    // Also shares the signature of buscarResponsaveis but travels in the
    // buscarResponsaveisComplementares wrappers. Renaming a wrapper's localName or className here
    // would break the match with the service's messages for this operation alone.
    @WebMethod
    @RequestWrapper(
            localName = "buscarResponsaveisComplementares",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveisComplementares"
    )
    @ResponseWrapper(
            localName = "buscarResponsaveisComplementaresResponse",
            targetNamespace = "https://wsresponsaveis.tce.rs.gov.br",
            className = "https.wsresponsaveis_tce_rs_gov.BuscarResponsaveisComplementaresResponse"
    )
    @WebResult(
            name = "wsresponsaveis",
            targetNamespace = ""
    )
    ResponsaveisWSPojo buscarResponsaveisComplementares(@WebParam(name = "codigoOrgao",targetNamespace = "")
                                                                Long codigoOrgao,
                                                        @WebParam(name = "periodoInicio",targetNamespace = "")
                                                                String periodoInicio,
                                                        @WebParam(name = "periodoFim",targetNamespace = "")
                                                                String periodoFim) throws Exception;
}
