package br.gov.rs.tce.pad.modelo.exportacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaExtracao;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.ValidacaoConsulta;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.excecao.ValidacaoException;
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

public final class ExportacaoDados implements IndicadorProgresso{
    private ApplicationModule _applicationModule;
    private static HashMap mapDefs = new HashMap(0);
    private DocumentBuilderFactory factory;
    private DocumentBuilder builder;
    private static final Log log = LogFactory.getLog(ExportacaoDados.class);

    private int _eventHandler;

    private ChangeListener _changeListener;
    private String _situacao;
    private int _progresso;

    public ExportacaoDados(final ApplicationModule appModule, ChangeListener listener) {
        this(appModule);
        this._changeListener = listener;
    }

    public ExportacaoDados(final ApplicationModule appModule) {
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

    
    public void montaXMLsaida(final ConsultasExtracaoList consultas, final File arquivo, 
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
    public void montaXMLsaida(final ConsultasExtracaoList consultas, final File arquivo, 
    		final Remessa remessa, final TipoBancoDados tpBanco, final boolean isUTF8) {
    	String formatEncoding = "";
    	
        if (consultas == null) {
            throw new IllegalArgumentException("ConsultasExtracaoList não pode ser nulo");
        } else if (arquivo == null) {
            throw new IllegalArgumentException("O arquivo de destino não pode ser nulo");
        } else if (tpBanco == null) {
            throw new IllegalArgumentException("O tipo de banco de dados não pode ser nulo");
        }

        if(isUTF8 ) {
        	formatEncoding = "UTF-8";
        } else {
        	// Even when isUTF8 is false, a file named remessa.xml, in any letter case, is written
        	// as UTF-8. Every other file defaults to ISO-8859-1.
        	if("remessa.xml".equals(arquivo.getName().toLowerCase())) {
        		formatEncoding = "UTF-8";
        	} else {
        		formatEncoding = "ISO-8859-1";
        	}
        }
        
        BufferedWriter bw = null;
        try {
            setSituacao("Preparando para extração de informações do banco de dados...");
            // When the parent folder is missing it is created with mkdir, which builds only one
            // level, so a missing grandparent makes the later FileOutputStream fail with an
            // IOException. A bare file name has no parent, and getParentFile returns null.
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
            List listaConsultas = consultas.getConsultasExtracao();
            setProgresso(0);
            ConsultaExtracao consExtracao = null;

            //Total de elementos a extrair, usado no indicador de progresso
            int qtdElementos = 0;
            
            for (int i = 0; i < listaConsultas.size(); i++) {
                consExtracao = (ConsultaExtracao)listaConsultas.get(i);
                // The counts of all top-level queries are added together to give the progress
                // denominator. A total of zero makes the percentage Infinity or NaN before it is
                // rounded.
                qtdElementos += contaElementosAninhados(consExtracao, 0);
                System.gc();
            }

            System.gc();

            // Each call receives the current idxAtual and its return value is added onto it, so
            // the index advances by what montaElementos returns.
            for (int i = 0, idxAtual = 0;i < listaConsultas.size(); i++) {
                consExtracao = (ConsultaExtracao)listaConsultas.get(i);
                idxAtual +=
                  montaElementos(consExtracao, documentoXML, root, remessa, tpBanco,
                                 idxAtual, qtdElementos);
            }

            System.gc();

            //Escreve o XML resultante num BufferedWriter
            
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(arquivo),
                                                           formatEncoding));
            // The header declares the same encoding that was given to the OutputStreamWriter,
            // which keeps the header and the bytes in agreement.
            bw.write("<?xml version=\"1.0\" encoding=\"" + formatEncoding + "\"?>\n");

            setSituacao("Salvando informações extraídas...");
            ((XMLNode)root).print(bw);
        } catch (IOException ioe) {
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
    protected int montaElementos(final ConsultaExtracao consulta,
                                   final Document documento,
                                   Element elementoPai,
                                   final Remessa remessa, 
                                   final TipoBancoDados tpBanco,
                                   int idxAtual,
                                   final int qtdElementos
                                   ) throws ValidacaoException, PersistenciaException{

        if (consulta == null) {
            throw new IllegalArgumentException("Consulta não pode ser nulo");
        }

        log.debug("- consulta '"+consulta.getElemento()+"'");

        List aninhadas = consulta.getConsultas();
        int qtdAninhadas = aninhadas.size();
        ConsultaSQL consultaSQL = null;
        
        String nomeElemento = consulta.getElemento(); 
        if(nomeElemento == null || nomeElemento.length() == 0) throw new IllegalArgumentException("O nome de um elemento não pode ser vazio.");

        try {
        	consultaSQL = consulta.recuperaConsultaSQL(remessa, tpBanco);
        }
        catch(IllegalArgumentException e){
        	// An invalid-argument error from recuperaConsultaSQL is dropped only for a query that
        	// has nested queries. That query then becomes a grouping element, and only a leaf
        	// query propagates the error.
        	if (qtdAninhadas == 0) throw e;
        }
        catch(ConfiguracaoException x) {
        	// ConfiguracaoException and all other exceptions are logged at debug level. A query
        	// that has SQL propagates it; otherwise consultaSQL stays null and the query becomes a
        	// grouping element.
        	log.debug("  - ConfiguracaoException["+consulta.getElemento()+"]: "+x.getMessage());
        	if (consulta.hasSqlQuery()) throw new ImportacaoException("10033",
        			new Object[]{nomeElemento}, x);
        }
        catch(Exception x) {
        	log.debug("Erro["+consulta.getElemento()+"]: "+x.getMessage(), x);
        	if (consulta.hasSqlQuery()) throw new ImportacaoException("10033",
        			new Object[]{nomeElemento}, x);
        }

        if (consultaSQL != null) {
        	if(consulta.getClasseValidacao() != null) {
        		// Validation runs before the SQL is executed. When it fails, the extraction of
        		// this query and of all its nested queries is aborted.
        		executarValidacaoConsulta(consulta.getClasseValidacao(), consultaSQL);
			}			
    		Node nodoDados = extraiDadosViaSQL(nomeElemento, consultaSQL);
	        if(nodoDados != null) {
	        	// The node produced by writeXML belongs to another document and has to be imported
	        	// before it can be appended here.
	        	Node nodoImportado = documento.importNode(nodoDados, true);
	        	elementoPai.appendChild(nodoImportado);
	        }
        } else {
        	//Sem consulta SQL: cria um novo nível onde as consultas aninhadas serão incluídas
	        Element elemento = documento.createElement(nomeElemento);
	        elementoPai.appendChild(elemento);
	        // The nested queries are attached beneath the new element.
	        elementoPai = elemento;
        }

		//Recupera dados das tabelas aninhadas
        for (int i = 0; i < qtdAninhadas; i++) {
            ConsultaExtracao inner = (ConsultaExtracao)aninhadas.get(i);
            
            idxAtual += montaElementos(inner, documento, elementoPai, remessa,
                                       tpBanco, idxAtual, qtdElementos);
        }

        if (consulta.hasSqlQuery()) {
        	// After a query that has SQL, the index returned is reset to 1, throwing away what the
        	// nested calls added. With qtdElementos = 4 the progress becomes 25.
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
	
	        // The static mapDefs is shared by every instance. The ViewObject is named after the
	        // element, and writeXML uses that name as the element it emits.
	        dados = vo.writeXML(0L, this.mapDefs);
	        vo.closeRowSet(); //Fecha o RowSet para liberação de Memória
    	} catch(JboException jboe) {
    		log.debug("Elemento: "+nomeElemento+" - "+jboe.getMessage());
    		// A JboException is rethrown as ImportacaoException carrying the element name. The
    		// finally block removes the ViewObject even when this happens.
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
	public int contaElementosAninhados(final ConsultaExtracao consulta, int count) {
		ConsultaExtracao inner ;
		List aninhadas = consulta.getConsultas();
	    if(aninhadas != null) {
	        for(int i = 0; i < aninhadas.size(); i++) {   	
	            inner = (ConsultaExtracao)aninhadas.get(i);
	            // A child with SQL adds one and its own children are not visited.
	            if(inner.hasSqlQuery()){
	            	count += 1;//Aumenta um para cada nodo filho encontrado
	            } else {
	            	// The running count goes into the recursion and its result is added back onto
	            	// count, on top of a post-increment, so totals are added repeatedly. For
	            	// example, count 2 with a grouping child holding one SQL child yields 6.
	            	count += contaElementosAninhados(inner, count++);//Contabiliza os nodos filho das consultas filhas desta consulta
	            }
	        }
	    }
	    return count;
	}

	public void executarValidacaoConsulta(String validacaoClazz, ConsultaSQL consultaSQL) {
		ValidacaoConsulta validacaoExecutar = null;
		Class regraClazz;
		boolean isValida = false;
		MensagemInstancia msg;
		try {
			// The class named in the configuration is loaded by reflection and must have a public
			// no-argument constructor.
			regraClazz = Class.forName(validacaoClazz);
			validacaoExecutar = (ValidacaoConsulta) regraClazz.newInstance();
			validacaoExecutar.setApplicationModule(_applicationModule);
			validacaoExecutar.setConsultaSQL(consultaSQL);
			isValida = validacaoExecutar.validaConsulta();
			// A failed validation aborts only when its message is of the error type. Failures with
			// any other message type let the extraction go ahead.
			if(!isValida) {
				msg = validacaoExecutar.getMensagem();
				if(Mensagem.ehMensagemErro(msg.getTipo())){
					throw new ValidacaoException(msg.getTexto(), "10033");
				}
			}
		} catch (Exception e) {
    		// Every failure is wrapped in PersistenciaException, including the ValidacaoException
    		// thrown just above, so the caller never receives a ValidacaoException directly.
    		throw new PersistenciaException("10033",
                    new Object[]{"Erro ao executar Validação de Consulta com a classe "+validacaoClazz+"."}, e);
		}
	}
}
