/*
 * Holds the configured import files in insertion order, keyed by identifier, and selects those
 * that apply to a given law, entity, period, month and operation. Selection hands the per-list
 * checks to Arquivo and rejects any file whose law value is not recognised. validaDependencias
 * checks whether the dependencies of a file in a given status that also appear in the chosen list
 * have the expected status. On failure it records a message and, unless the property read at
 * construction allows going on, marks the file and stops.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.util.PropertiesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Arquivos implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Log log = LogFactory.getLog(Arquivos.class);

	private String _versaoArquivos;

	private Map<IdentificadorArquivo, Arquivo> _mapaArquivos;
	
	/**
	 * Read once from PropertiesUtil in the constructor, so later property changes do not affect an
	 * existing instance.
	 */
	private boolean _permiteAvancarComErros = false;

	public Arquivos() {
		this._mapaArquivos = new LinkedHashMap<IdentificadorArquivo, Arquivo>(30);
		_permiteAvancarComErros = PropertiesUtil.getPropertyPermiteAvancarComErros();
	}

	public void addArquivo(final Arquivo vArquivo) throws IndexOutOfBoundsException {
		// A file whose identifier is already present replaces the earlier entry but keeps that
		// entry's original position in the map.
		this._mapaArquivos.put(vArquivo.getIdentificador(), vArquivo);
	}

	public void clearArquivo() {
		this._mapaArquivos.clear();
	}

	public Arquivo getArquivoPorIdentificador(final IdentificadorArquivo identificador) {
		return this._mapaArquivos.get(identificador);
	}

	public List<Arquivo> getArquivos() {
		// Passing through a HashSet merges files with equal names (see Arquivo.equals) and loses
		// the insertion order; getTodosArquivos keeps the order.
		Set<Arquivo> arquivos = new HashSet<Arquivo>(this._mapaArquivos.values());
		return Arrays.asList(arquivos.toArray(new Arquivo[]{}));
	}

	public List<Arquivo> getArquivosPorLeiEntidade(final String lei, final String entidade, Integer periodo, Integer mes, Integer operacao) {
		// The requested law must be one of the four accepted values. GENERICA is accepted only on
		// files, not as a request.
		if(lei == null || 
		   !(lei.equals("6404/76") || 
			 lei.equals("4320/64") || 
			 lei.equals("INDIFERENTE") || 
			 lei.equals("UC048"))){
			throw new IllegalArgumentException("Lei não reconhecida: " + lei);
		}
		List<Arquivo> lista = new ArrayList<Arquivo>(25);
		Iterator<Arquivo> it =  this._mapaArquivos.values().iterator();
		while (it.hasNext()) {
			Arquivo arquivo = (Arquivo) it.next();
			String leiArquivo = arquivo.getLei();
			// A file with an unknown law aborts the whole call, even if earlier files already
			// matched.
			if(leiArquivo == null || 
			   !(leiArquivo.equals("6404/76") || 
				 leiArquivo.equals("4320/64") || 
				 leiArquivo.equals("INDIFERENTE") || 
				 leiArquivo.equals("UC048") || 
				 leiArquivo.equals("GENERICA"))){
				throw new IllegalArgumentException("Lei não reconhecida, verifique a configuração do arquivo: " + arquivo.getNome() + ", " + leiArquivo);
			}
			// GENERICA files are never returned, and INDIFERENTE files match any law. A null
			// period or month becomes the text "null" through String.valueOf, which matches only
			// an empty list or a literal "null" entry. The last test needs the file's accounting
			// type to be set.
			if( !leiArquivo.equals("GENERICA") &&  
			    ( (leiArquivo.equals("INDIFERENTE") || leiArquivo.equals(lei) ) &&
			      (arquivo.isEntidadeValida(entidade)) &&
			      (arquivo.isPeriodoValido(String.valueOf(periodo))) &&
			      (arquivo.isMesValido(String.valueOf(mes))) &&
			      (arquivo.isOperacaoValida(operacao)) &&
			      (arquivo.getArquivoContabil().isArquivoSelecionado()) ) ) {				
				lista.add(arquivo);
			}
		}
		return lista;
	}

	@Deprecated 
	public List<Arquivo> getArquivosPorLeiEntidade(final String lei, final String entidade, int periodo, int mes) {
		return getArquivosPorLeiEntidadePIO(lei, entidade, periodo, mes);
	}
	
	/**
	 * Variant without the operation and selection checks. Here a file with law GENERICA is not
	 * accepted and throws.
	 */
	public List<Arquivo> getArquivosPorLeiEntidadePIO(final String lei, final String entidade, int periodo, int mes) {
		if(lei == null || 
		   !(lei.equals("6404/76") || 
			 lei.equals("4320/64") || 
			 lei.equals("INDIFERENTE") || 
			 lei.equals("UC048"))){
			throw new IllegalArgumentException("Lei não reconhecida: " + lei);
		}
		List<Arquivo> lista = new ArrayList<Arquivo>(25);
		Iterator<Arquivo> it =  this._mapaArquivos.values().iterator();
		while (it.hasNext()) {
			Arquivo arquivo = (Arquivo) it.next();
			String leiArquivo = arquivo.getLei();
			if(leiArquivo == null || 
			   !(leiArquivo.equals("6404/76") || 
				 leiArquivo.equals("4320/64") || 
				 leiArquivo.equals("INDIFERENTE") || 
				 leiArquivo.equals("UC048"))){
				throw new IllegalArgumentException("Lei não reconhecida, verifique a configuração do arquivo: " + arquivo.getNome() + ", " + leiArquivo);
			}
			if( (leiArquivo.equals(lei) || leiArquivo.equals("INDIFERENTE")) &&
			      (arquivo.isEntidadeValida(entidade)) &&
			      (arquivo.isPeriodoValido(String.valueOf(periodo))) &&
			      (arquivo.isMesValido(String.valueOf(mes))) ) {
				lista.add(arquivo);
			}
		}
		return lista;
	}

	public Arquivo[] getTodosArquivos() {
		int size = this._mapaArquivos.size();
		Arquivo[] mArray = new Arquivo[size];
		int index = 0;

		// Keeps the map's insertion order, unlike getArquivos.
		Iterator<Arquivo> it =  this._mapaArquivos.values().iterator();
		while (it.hasNext()) {
			Arquivo elem = it.next();
			mArray[index] = elem;
			index++;
		}
		return mArray;
	}

	public int getArquivoCount() {
		return this._mapaArquivos.size();
	}

	public String getVersaoArquivos() {
		return this._versaoArquivos;
	}

	public boolean removeArquivo(final Arquivo vArquivo) {
		// the map is keyed by the file's identifier
		boolean removed = vArquivo != null && this._mapaArquivos.remove(vArquivo.getIdentificador()) != null;

		return removed;
	}

	public void setVersaoArquivos(final String versaoArquivos) {
		this._versaoArquivos = versaoArquivos;
	}
	
	public boolean validaDependencias(final MetadadosArquivoContabil metadadosArquivo,
			final SituacaoVerificacao situacao, final MensagemFactory msgFactory,
			final List<Arquivo> arquivosList) {
		boolean dependenciasOK = true;
		Arquivo arquivo = metadadosArquivo.getArquivo();
		IdentificadorArquivo[] dependencias = arquivo.getDependencias();
		if(dependencias != null) {
			for(int index=0; index<dependencias.length; index++) {
				// Dependencies are checked only when the file's status is 3, and only those found
				// in arquivosList. The dependency's own data comes from situacao, which must hold
				// it.
				if(3 == metadadosArquivo.getSituacao()){
					if(arquivoSelecionado(arquivosList, dependencias[index])){
						MetadadosArquivoContabil dependente;
						String[] argumentos = new String[2];
						argumentos[0] = metadadosArquivo.getArquivo().getNome();
						dependente = situacao.getArquivoPorIdentificador(dependencias[index]);
						argumentos[1] = dependente.getArquivo().getNome();
						// A dependency whose status is not 1 produces a VER_01 message naming both
						// files. When going on with errors is allowed the loop continues, so
						// several messages can be added.
						if(1 != dependente.getSituacao()){
							MensagemInstancia msg = msgFactory.constroiMensagem("VER_01",
									arquivo, argumentos);
							situacao.adicionaMensagem(msg);
							log.warn("dependencia do arquivo '" + metadadosArquivo.getArquivo().getIdentificadorNome() 
									+ "' não encontrada: '" + dependente.getArquivo().getIdentificadorNome() + "'");
							if(!_permiteAvancarComErros) {
								// Sets status 2 and stops the loop at the first failed dependency.
								metadadosArquivo.setSituacao(2);
								dependenciasOK = false;
								break;
							}
						}
					}
				}
			}
		}
		return dependenciasOK;
	}
	
	private boolean arquivoSelecionado(final List<Arquivo> arquivosList, final IdentificadorArquivo identificadorArquivo){
		boolean existe = false;
		for(int index=0; index<arquivosList.size(); index++){
			Arquivo arquivo = arquivosList.get(index);
			// Relies on IdentificadorArquivo's equals to match the dependency.
			if(arquivo.getIdentificador().equals(identificadorArquivo)){
				existe = true;
				break;
			}
		}
		return existe;
	}
	
	public String toString(){
		return "Arquivos[" + this._mapaArquivos + "]";
	}

}
