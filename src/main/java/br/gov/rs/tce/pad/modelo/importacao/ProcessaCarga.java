package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Carga dos VO a partir do XML
 */
public abstract class ProcessaCarga {

    // ApplicationModule
    protected ApplicationModule _app;

    /**
     * -1 is the level count used when no explicit value is given; once the four-argument overload
     * sets it, the value stays for later calls on the same instance.
     */
    private int niveis = -1;

    private static Log log = LogFactory.getLog(ProcessaCarga.class);

    public ProcessaCarga(ApplicationModule app) {
        this._app = app;
    }

    public abstract void processaNodo(Element nodo, Remessa remessa);

    /**
     * 
     * @param nodo
     * @param voName
     * @param voImplementation
     * @return
     */
    protected ViewObject criaViewObject(Element nodo, String voName, String voImplementation) {
        ViewObject vo = null;
        try {
            // Define a fábrica de DocumentBuilder usada na leitura do XML
            System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
            "oracle.xml.jaxp.JXDocumentBuilderFactory");

            // Remove o ViewObject existente (se houver) para recriá-lo
            vo = _app.findViewObject(voName);
            if (vo == null) {
              vo = _app.createViewObject(voName, voImplementation);
            } else {
              vo.remove();
              vo = _app.createViewObject(voName, voImplementation);
            }

            // Clears any filter so the query returns every row before the XML is merged in.
            vo.setWhereClause(null);
            vo.setWhereClauseParams(null);
            vo.executeQuery();
            validaViewObject(vo);
            // The row count before reading lets the code detect a readXML call that added nothing.
            int conta = vo.getRowCount();
            log.debug(voName + "- ANTES READ = " + vo.getRowCount());
            log.debug("nome do nodo = " + nodo.getNodeName() + " | valor = " + nodo.getNodeValue() );
            vo.readXML(nodo, niveis);
            log.info("carga XML: " + voName + " - rows = " + vo.getRowCount());
            // If readXML left the count unchanged, for example when the node is a single row
            // element, readRowXML is tried on the same node.
            if (conta == vo.getRowCount()) {
                vo.readRowXML(nodo, niveis);
                log.debug(voName + "- DEPOIS READ ROW XML = " + vo.getRowCount());
            }
          
            return vo;
        } catch (JboException e) {
            log.error(e);
            e.printStackTrace();
            throw new PersistenciaException(e);
        } catch (Exception e1) {
            // Both branches wrap the error as PersistenciaException; the JboException branch only
            // keeps it separate in the log.
            log.error(e1);
            e1.printStackTrace();
            throw new PersistenciaException(e1);
        }
    }

    /**
     * Este método realiza a carga no ViewObject.
     * @param nodo
     * @param voName
     * @param voImplementation
     * @param niveis - esta quantidade de níveis é utilizada nos comandos:
     * -       vo.readXML(nodo, niveis);
     * -       vo.readRowXML(nodo, niveis);
     * @return
     * @see #niveis
     */
    protected ViewObject criaViewObject(Element nodo, String voName, String voImplementation, int niveis) {
        // Stored in the field, so it also applies to later three-argument calls.
        this.niveis = niveis;
        return criaViewObject(nodo, voName, voImplementation);
    }
    
    /**
     * Ponto de extensão chamado no método criaViewObject antes da leitura do XML.
     * @param vo O ViewObject a ser verificado
     */
    protected void validaViewObject(ViewObject vo) {

    }

    
}
