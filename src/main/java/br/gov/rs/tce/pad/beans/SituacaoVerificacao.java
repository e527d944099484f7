/*
 * Collects the messages produced while a remittance is verified and keeps per-file metadata keyed
 * by file identifier. One of the inicializaMetadadosArquivos overloads must run first, because
 * adicionaMensagem looks up the metadata of each message's file and updates its situation and
 * counters. Warning messages are throttled per message code and file through a counter map.
 * zeraSituacaoVerificao resets messages and counters, and isVerificacaoEfetuadaComSucesso reads
 * the situation of every file.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Representa todos os detalhes relacionados com a verificação da remessa com o PAD Contábil, a saber:
 * <ul>
 *  <li>Situacao geral da verificação(sucesso ou insucesso)</li>
 *  <li>A lista de erros</li>
 * </ul>
 */
public final class SituacaoVerificacao {
	/**
	 * Messages accepted by adicionaMensagem, in arrival order; getMensagens hands out this same
	 * list rather than a copy.
	 */
	private List<MensagemInstancia> _listaMensagens;
	/**
	 * Last indicator given out; each accepted message receives the next value, starting at 1 after
	 * construction or reset.
	 */
	private int _identificadorMensagem;
	private Log log = LogFactory.getLog(SituacaoVerificacao.class);
	
	/**
	 * Exclusivamente para testes.  
	 */
	public static boolean testMode = false;

	/** Somente para consultas, não deve ser utilizado para verificação */
	private Remessa _remessa;
	
	private boolean bVerAntVazio = false;
	
	/** Representaca o mapeamento identificador de arquivo x metatados do mesmo */
	protected Map<IdentificadorArquivo, MetadadosArquivoContabil> _metadadosArquivos;
	/**
	 * Counts warnings per key "code:fileId", so each message code in each file reaches its limit
	 * separately.
	 */
	protected Map<String, Integer> _tiposDeAvisos;
	
	public SituacaoVerificacao(){
		_listaMensagens	= new LinkedList<MensagemInstancia>();
		_metadadosArquivos = new HashMap<IdentificadorArquivo, MetadadosArquivoContabil>();
		_tiposDeAvisos = new HashMap<String, Integer>();
	}
	
	/**
	 * Adiciona uma mensagem ao log de mensagens
	 * 
	 * @param mensagem uma mensagem de erro gerada durante as verificações
	 */
	public void adicionaMensagem(MensagemInstancia mensagem){
		MetadadosArquivoContabil metadados = _metadadosArquivos.get(mensagem.getIdArquivo());

		String msgTipo = mensagem.getTipo();

		boolean imprimeMensagemAviso = Boolean.TRUE;
		boolean aviso = Boolean.TRUE;
		Integer msgAvisosQtd = null;

		// Warnings use the general limit, and type "J" uses the justification limit. With a limit
		// of 3 for one code in one file, calls 1 and 2 are listed. Call 3 is listed together with
		// a factory-built message that carries the code and the limit. From call 4 on, the message
		// is dropped.
		int maxAvisos = MetadadosArquivoContabil.MAXIMO_MENSAGEM_AVISO;
		if (Mensagem.ehMensagemAviso(msgTipo)){
			String codMensagem = mensagem.getCodigoMensagem();
			String idContadorAviso = codMensagem + ":" + mensagem.getIdArquivo();
			msgAvisosQtd = _tiposDeAvisos.get(idContadorAviso);
			if(msgAvisosQtd == null){
				msgAvisosQtd = 0;
			}
			_tiposDeAvisos.put(idContadorAviso, msgAvisosQtd+1);
			
			if (msgTipo.equalsIgnoreCase("J")) {
				maxAvisos = MetadadosArquivoContabil.MAXIMO_MENSAGEM_JUSTIFICATIVA;
			}
			
			if((msgAvisosQtd + 1) == maxAvisos){
				imprimeMensagemAviso = false;
			}else if(msgAvisosQtd + 1 > maxAvisos){
				imprimeMensagemAviso = false;
				aviso = false;
			}
		}

		if(imprimeMensagemAviso) {
			mensagem.setIndicador(++_identificadorMensagem);
			_listaMensagens.add(mensagem);
		}else if(aviso){
			mensagem.setIndicador(++_identificadorMensagem);
			_listaMensagens.add(mensagem);
			MensagemFactory msgFactory = MensagemFactory.getInstancia();
			Arquivo arq = new Arquivo();
			arq.setIdentificador(mensagem.getIdArquivo().toString());
			arq.setNome(mensagem.getArquivo());
			// The built message goes back through this same method, so it is numbered, counted and
			// throttled like any other message.
			this.adicionaMensagem(msgFactory.constroiMensagem("ARQ_04", arq, new Object[]{mensagem.getCodigoMensagem(), maxAvisos}));
		}

		// An error-type message sets its file's situation to 2, which makes
		// isVerificacaoEfetuadaComSucesso return false.
		if (msgTipo.equals("E")) {
			metadados.setSituacao(2);
		}
		if (log.isDebugEnabled()){
			log.debug("Situacao Verifica\u00e7\u00e3o: " + mensagem);
		}
		// Runs on every call, dropped warnings included, so the metadata counters can exceed the
		// number of listed messages.
		metadados.incrementaContadorMensagem(mensagem.getTipo());
	}

	/**
	 * Recupera o arquivo de acordo com o identificador passado
	 * 
	 * @param idArquivo
	 * @return O metadado do arquivo contábil
	 */
	public MetadadosArquivoContabil getArquivoPorIdentificador(IdentificadorArquivo idArquivo){
		MetadadosArquivoContabil arq = _metadadosArquivos.get(idArquivo);
		if(arq == null){
			throw new IllegalArgumentException("Não foi localizado nenhum arquivo com o id: " + idArquivo);
		}
		
		return arq;
	}
	
	public boolean containsArquivoPorIdentificador(IdentificadorArquivo idArquivo){
		return _metadadosArquivos.containsKey(idArquivo);
	}
	
	/**
	 * Inicializa a lista de metadados dos arquivos juntamente com o arquivo físico
	 * 
	 * @param listArquivos 
	 * @param listArquivosFisicos
	 */
	public void inicializaMetadadosArquivos(List<Arquivo> listArquivos, List<File> listArquivosFisicos){
		if(listArquivos == null || listArquivos.size() == 0){
			throw new IllegalArgumentException("A lista de arquivos não pode ser nula ou vazia.");
		}
		
		// The previous mapping is discarded; a repeated identifier in the list replaces the
		// earlier entry.
		_metadadosArquivos.clear();
		MetadadosArquivoContabil metaDados;
		Arquivo arquivo;
		
		for(int index = 0;  index < listArquivos.size(); index++){
			arquivo = listArquivos.get(index);
			metaDados = new MetadadosArquivoContabil(arquivo);
			
			File arquivoFisico;
			// Matches physical files by exact name. A file with no match gets no physical file,
			// and when several match, the last one wins.
			for(int indexArquivosFisicos = 0; indexArquivosFisicos < listArquivosFisicos.size(); indexArquivosFisicos++){
				arquivoFisico = listArquivosFisicos.get(indexArquivosFisicos);
				if(arquivoFisico.getName().equals(arquivo.getNome())){
					metaDados.setArquivoFisico(arquivoFisico);
				}
			}
			
			_metadadosArquivos.put(arquivo.getIdentificador(), metaDados);
		}
	}
	
	/**
	 * Cria o mapeamento entre o identificador do arquivo e seus metados juntamente
	 * com o seu arquivo físico
	 * 
	 * @param listArquivos
	 * @param diretorioOrigem
	 */
	public void inicializaMetadadosArquivos(List<Arquivo> listArquivos, String diretorioOrigem){

		if(listArquivos == null || listArquivos.size() == 0){
			throw new IllegalArgumentException("A lista de arquivos não pode ser nula ou vazia.");
		}
		
		if(diretorioOrigem == null || diretorioOrigem.length() < 1){
			throw new IllegalArgumentException("Diretório de origem é inválido.");
		}
		
		_metadadosArquivos.clear();
		MetadadosArquivoContabil metaDados;
		Arquivo arquivo;
		
		// Appends a separator when it is missing so that the directory and the name join
		// correctly; on Unix-like systems "dados" becomes "dados/" before the name is added.
		if(diretorioOrigem.charAt(diretorioOrigem.length() - 1) != File.separatorChar){
			diretorioOrigem = diretorioOrigem.concat(File.separator);
		}
		
		for(int index = 0;  index < listArquivos.size(); index++){
			arquivo = listArquivos.get(index);
			metaDados = new MetadadosArquivoContabil(arquivo);
			File arq = new File(diretorioOrigem + arquivo.getNome());
			// Outside test mode, the path is stored even when no file exists there.
			if (testMode && !arq.exists()){
				log.info("Arquivo não encontrado: " + arq.getAbsolutePath());
				File newFile = getFileFromParentDir(arq, arquivo.getNome());
				if (newFile != null){
					arq = newFile;
					log.info("Considerando arquivo de pasta superior: " + arq);
				}
			}
			metaDados.setArquivoFisico(arq);
			
			_metadadosArquivos.put(arquivo.getIdentificador(), metaDados);
		}
	}
	
	/**
	 * Procura o arquivo subindo pelos diretorios superiores; devolve null se nao encontrar.
	 */
	static File getFileFromParentDir(File origFile, String arq){
		// Starts in the file's own directory and climbs one parent at a time. It returns the first
		// match, or null once it passes the root.
		File dir = origFile.getParentFile();
		File newFile = new File(dir, arq);
		while (!newFile.exists()){
			dir = dir.getParentFile();
			if (dir == null){
				return null;
			}else{
				newFile = new File(dir, arq);
			}
		}
		return newFile;
	}
	
	public void setRemessa(Remessa remessa) {
		this._remessa = remessa;
	}

	public Remessa getRemessa() {
		return _remessa;
	}
	
	/**
	 * File metadata, including each file's situation and counters, is left as it is.
	 */
	public void zeraSituacaoVerificao(){
		_listaMensagens.clear();
		_tiposDeAvisos.clear();
		_identificadorMensagem = 0;
	}

	public List<MensagemInstancia> getMensagens() {
		return _listaMensagens;
	}

	/**
	 * True only when every file has situation 1; an empty map also yields true. The loop stops at
	 * the first file with any other situation.
	 */
	public boolean isVerificacaoEfetuadaComSucesso(){
		boolean ok = Boolean.TRUE;
		for(MetadadosArquivoContabil mArquivo : _metadadosArquivos.values()){
			ok = (mArquivo.getSituacao() == 1);
			if(!ok){
				break;
			}
		}

		return ok;
	}
	
	public Iterator<MetadadosArquivoContabil> getMetadadosArquivoIterator(){
		return _metadadosArquivos.values().iterator();
	}

	public void setBVerAntVazio(boolean bVerAntVazio) {
		this.bVerAntVazio = bVerAntVazio;
	}

	public boolean isBVerAntVazio() {
		return bVerAntVazio;
	}
}
