package br.gov.rs.tce.pad.modelo.exportacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaBackup;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasBackupList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.util.IndicadorProgresso;

import com.sun.java.util.collections.HashMap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;
import oracle.xml.parser.v2.XMLNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe destinada à Exportação de Dados do PAD (backup) 
 */
public final class ExportacaoBackup implements IndicadorProgresso {
    private ApplicationModule _applicationModule;
    private static HashMap mapDefs = new HashMap(0);
    private DocumentBuilderFactory factory;
    private DocumentBuilder builder;
    private static final Log log = LogFactory.getLog(ExportacaoBackup.class);

    private int _eventHandler;

    private ChangeListener _changeListener;
    private String _situacao;
    private int _progresso;

    public ExportacaoBackup(final ApplicationModule appModule, ChangeListener listener) {
        this(appModule);
        this._changeListener = listener;
    }

    public ExportacaoBackup(final ApplicationModule appModule) {
        try {
            this._applicationModule = appModule;

            System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
                               "oracle.xml.jaxp.JXDocumentBuilderFactory");
            this.factory = DocumentBuilderFactory.newInstance();
            this.builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    
    public void montaXMLsaida(final ConsultasBackupList consultas, final File arquivo, 
    		final Remessa remessa, final TipoBancoDados tpBanco) {
    	montaXMLsaida(consultas, arquivo, remessa, tpBanco, false);
    }
    
    /**
     * Método responsável pela extração de dados (da ViewObject/RowSet) e criação
     * do arquivo XML de saída.
     *  
     * @param consultas
     *            Consultas a serem efetuadas no banco
     * @param arquivo
     *            arquivo de saída
     */
    public void montaXMLsaida(final ConsultasBackupList consultas, final File arquivo, 
    		final Remessa remessa, final TipoBancoDados tpBanco, final boolean isUTF8) {
    	String formatEncoding = "";
    	if(isUTF8) {
    		formatEncoding = "UTF-8";
    	} else {
    		formatEncoding = "ISO-8859-1";
    	}
    	
        if (consultas == null) {
            throw new IllegalArgumentException("ConsultasBackupList não pode ser nulo");
        } else if (arquivo == null) {
            throw new IllegalArgumentException("O arquivo de destino não pode ser nulo");
        } else if (tpBanco == null) {
            throw new IllegalArgumentException("O tipo de banco de dados não pode ser nulo");
        }
        
        BufferedWriter bw = null;
        try {
            setSituacao("Preparando para extração de informações do banco de dados...");
            // When the parent folder is missing it is created with mkdir, which builds only one
            // level, so a missing grandparent leaves the folder absent and opening the writer then
            // fails with an IOException. A file with no parent (a bare name) gives a null from
            // getParentFile.
            if (!arquivo.getParentFile().exists()) {
    			arquivo.getParentFile().mkdir();
            }
            //Gera o objeto Document sobre o qual os elementos serão 
            //adicionados
            Document documentoXML = builder.newDocument();

            //Cria o Elemento principal do documento
            consultas.getElementoPai();
            Element root = documentoXML.createElement(consultas.getElementoPai());

            //Recupera da lista de consultas uma a uma e recupera do banco de
            //dados, aponta os resultados no elemento principal 
            List listaConsultas = consultas.getConsultasBackup();
            setProgresso(0);
            ConsultaBackup consExtracao = null;

            //Total de elementos a extrair, usado no indicador de progresso
            int qtdElementos = 0;
            
            for (int i = 0; i < listaConsultas.size(); i++) {
                consExtracao = (ConsultaBackup)listaConsultas.get(i);
                // Every top-level query is counted from zero, and the sum becomes the denominator
                // of the progress percentage. A total of zero makes that division produce Infinity
                // or NaN, and rounding then turns it into an extreme int.
                qtdElementos += contaElementosAninhados(consExtracao, 0);
                System.gc();
            }

            System.gc();

            // idxAtual is added to with the value each call returns, and every call also receives
            // the current idxAtual, so the index grows by whatever montaElementos returns and not
            // by one per query.
            for (int i = 0, idxAtual = 0;i < listaConsultas.size(); i++) {
                consExtracao = (ConsultaBackup)listaConsultas.get(i);
                idxAtual +=
                  montaElementos(consExtracao, documentoXML, root, remessa, tpBanco,
                                 idxAtual, qtdElementos);
            }

            System.gc();

            //Escreve o XML resultante num BufferedWriter
            
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(arquivo),
                                                           formatEncoding));
            // The declared encoding is taken from the same variable that was given to the
            // OutputStreamWriter, so the header always matches the bytes that are written.
            bw.write("<?xml version=\"1.0\" encoding=\"" + formatEncoding + "\"?>\n");

            setSituacao("Salvando informações extraídas...");
            ((XMLNode)root).print(bw);
        } catch (IOException ioe) {
            // Only IOException becomes PersistenciaException here. Runtime failures raised while
            // building the elements, such as ImportacaoException or IllegalArgumentException, pass
            // through unchanged, and the finally block still closes any writer that was opened.
            throw new PersistenciaException("10033",
            		new Object[]{ioe.getMessage()}, ioe);
        } finally {
            //fecha o buffer de escrita, blindando exceptions
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    log.error(e);
                }
            }
        }
        System.gc();
    }
    
    /**
     * Método responsavel pela extração de dados (da ViewObject) e inclusão dos
     * dados aninhados de consultas localizadas internamente a consulta passada
     * como parâmentro
     * 
     * @param consulta
     *            consulta executada.
     * @param documento
     *            documento selecionado.
     * @param elementoPai
     *            elemento ao qual os dados extraídos são anexados.
     * @return índice atual do progresso. 
     */
    protected int montaElementos(final ConsultaBackup consulta,
                                   final Document documento,
                                   Element elementoPai,
                                   final Remessa remessa, 
                                   final TipoBancoDados tpBanco,
                                   int idxAtual,
                                   final int qtdElementos
                                   ) {
        if (consulta == null) {
            throw new IllegalArgumentException("Consulta não pode ser nulo");
        }
        List aninhadas = consulta.getConsultas();
        int qtdAninhadas = aninhadas.size();
        ConsultaSQL consultaSQL = null;
        
        String nomeElemento = consulta.getElemento(); 
        // A null or empty element name is refused because createElement cannot build a node
        // without a name.
        if(nomeElemento == null || nomeElemento.length() == 0) throw new IllegalArgumentException("O nome de um elemento não pode ser vazio.");

        if (log.isDebugEnabled()) {
            log.debug("Gerando elemento: "+nomeElemento);
        }

        try {
        	consultaSQL = consulta.recuperaConsultaSQL(remessa, tpBanco);
        }
        catch(IllegalArgumentException e){
        	// When recuperaConsultaSQL rejects its arguments, that error is swallowed only if the
        	// query has nested queries. It is then treated as a grouping element with no SQL, and
        	// only a leaf query propagates the error.
        	if (qtdAninhadas == 0) throw e;
        }
        catch(Exception x) {
        	// Any other failure is logged at debug level. A query that has SQL propagates it;
        	// otherwise consultaSQL stays null and the query becomes a grouping element.
        	log.debug("Erro: "+x.getMessage());
        	if (consulta.hasSqlQuery()) throw new ImportacaoException("10033",
        			new Object[]{nomeElemento}, x);
        }

        if (consultaSQL != null) {
    		Node nodoDados = extraiDadosViaSQL(nomeElemento, consultaSQL);
	        if(nodoDados != null) {
	        	// writeXML builds its node in another document, so it has to be imported into this
	        	// document before it can be appended.
	        	Node nodoImportado = documento.importNode(nodoDados, true);
	        	elementoPai.appendChild(nodoImportado);
	        }
        } else {
        	//Sem consulta SQL: cria um novo nível onde as consultas aninhadas serão incluídas
	        Element elemento = documento.createElement(nomeElemento);
	        elementoPai.appendChild(elemento);
	        // From here on, the nested queries are attached under the new element rather than the
	        // original parent.
	        elementoPai = elemento;
        }

		//Recupera dados das tabelas aninhadas
        for (int i = 0; i < qtdAninhadas; i++) {
            ConsultaBackup inner = (ConsultaBackup)aninhadas.get(i);
            idxAtual += montaElementos(inner, documento, elementoPai, remessa,
                                       tpBanco, idxAtual, qtdElementos);
        }

        if (consulta.hasSqlQuery()) {
        	// After a query that has SQL, the index returned is fixed at 1, whatever the nested
        	// calls added. With qtdElementos = 4 the progress is then 1/4*100 = 25.
        	idxAtual = 1;
            double d = (idxAtual * 1.0 / qtdElementos) * 100.0;      
            setProgresso((int) Math.round(d));
        }

        return idxAtual;
    }

    /**
     * Executa a consulta SQL por meio de um ViewObject e retorna os dados
     * em XML.
     * 
     * @param nomeElemento
     * @param consultaSql    
     * @return Node com os dados extraídos.
     */
    protected Node extraiDadosViaSQL(final String nomeElemento,
                                       final ConsultaSQL consultaSql) {
    	ViewObject vo = null;
    	Node dados = null;
    	int eventHandlerSQL = -1;
    	int eventHandlerXML = -1;

	    try {
	        vo = _applicationModule.createViewObjectFromQueryStmt(nomeElemento,
	                                                              consultaSql.getSql());
	        //Recupera valores dos parâmetros
	        Object[] parametros = consultaSql.getValoresParametros();
	        //Insere valores no ViewObject advindos da consulta sql
	        for (int i = 0; i < parametros.length; i++) {
	            vo.setWhereClauseParam(i, parametros[i]);
	        }
	
	        vo.executeQuery();
	
	        // The element name passed to createViewObjectFromQueryStmt becomes the name of the
	        // ViewObject, and writeXML uses that name for the element it produces. The static
	        // mapDefs is shared by every instance.
	        dados = vo.writeXML(0L, this.mapDefs);
	        vo.closeRowSet(); //Fecha o RowSet para liberação de Memória
    	} catch(JboException jboe) {
    		log.debug("Elemento: "+nomeElemento+" - "+jboe.getMessage());
    		// A BC4J failure is rethrown as ImportacaoException with the element name as its
    		// parameter. The finally block still removes the ViewObject so it does not stay
    		// registered in the ApplicationModule.
    		throw new ImportacaoException("10033",
                    					new Object[]{nomeElemento}, jboe);
    	} finally{
    		//Liberando VO
    		if(vo != null) vo.remove();
    	}

    	return dados;
    }

    private void setSituacao(String situacao) {
        this._situacao = situacao;
        fireChangeStateEvent();
    }

    @Override
    public String getSituacao() {
        return _situacao;
    }
    
    public void fireChangeStateEvent(){	
		if (_changeListener != null){
			ChangeEvent change = new ChangeEvent(this);
			// The listener is called on the thread doing the export. A Swing listener that updates
			// components from here has to hand that work over to the event thread itself.
			_changeListener.stateChanged(change);
		}
	}

    private void setProgresso(int progresso) {
        _progresso = progresso;
        fireChangeStateEvent();
    }

    @Override
    public int getProgresso() {
        return _progresso;
    }
    

    /**
	 * Contabiliza quantidade de elementos a serem extraídos.
	 * @param consulta instancia da consulta atual.
	 * @param count contabilização das consultas.
	 * @return quantidade de consultas a serem extraídas.
	 */
	public int contaElementosAninhados(final ConsultaBackup consulta, int count) {
		ConsultaBackup inner ;
		List aninhadas = consulta.getConsultas();
	    if(aninhadas != null) {
	        for(int i = 0; i < aninhadas.size(); i++) {   	
	            inner = (ConsultaBackup)aninhadas.get(i);
	            // A child with SQL counts as one and is not descended into, even when it has
	            // children of its own.
	            if(inner.hasSqlQuery()){
	            	count += 1;//Aumenta um para cada nodo filho encontrado
	            } else {
	            	// count is passed into the recursion and the result is added back onto count,
	            	// and the post-increment adds one more for the grouping node. The same counts
	            	// are therefore added several times. For example, count 2 with a grouping
	            	// child holding one SQL child gives 2 + (3 + 1) = 6.
	            	count += contaElementosAninhados(inner, count++);//Contabiliza os nodos filho das consultas filhas desta consulta
	            }
	        }
	    }
	    return count;
	}

}
