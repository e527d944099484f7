package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Representação do layout do arquivo, formado pela lista ordenada de campos.
 */
public final class Formato implements Serializable {

  /**
   * Field order matters: getNumeroCampoPorColuna reports 1-based positions within this list.
   */
  private List<Campo> _campoList;
  /**
   * Set of names used by verificaNomeCampo. It is only ever added to, so clearCampo and
   * removeCampo leave stale names in it.
   */
  private Set<String> _nomeCampos;
  
  // Construtor
  public Formato() {
    // Each lookup by index walks the LinkedList, so loops that call get(i) cost quadratic time.
    this._campoList = new LinkedList<>();
    this._nomeCampos = new HashSet<>();
  }
  
  public void addCampo(Campo vCampo)
  throws java.lang.IndexOutOfBoundsException {
      _campoList.add(vCampo);
      _nomeCampos.add(vCampo.getNome());
  }

  public void addCampo(int index, Campo vCampo) 
  throws java.lang.IndexOutOfBoundsException {
      _campoList.add(index, vCampo);
      _nomeCampos.add(vCampo.getNome());
  }

  public void clearCampo() {
      _campoList.clear();
  }

  public Enumeration enumerateCampo() {
      return new IteratorEnumeration(_campoList.iterator());
  }

  public Campo getCampo(int index) 
  throws java.lang.IndexOutOfBoundsException {
      // check bounds for index
      if ((index < 0) || (index > _campoList.size())) {
      // The check lets index == size through, and that case throws from get() instead.
      throw new IndexOutOfBoundsException();
      }
      
      return _campoList.get(index);
  }

  public Campo[] getCampo() {
      int size = _campoList.size();
      Campo[] mArray = new Campo[size];
      for (int index = 0; index < size; index++) {
          mArray[index] = _campoList.get(index);
      }
      return mArray;
  }
  
  /**
   * Returns the 1-based position of the first field whose name matches case-insensitively, or 0
   * when the name is null, empty or absent. For example, with fields A, B, C, "b" gives 2.
   */
  public int getNumeroCampoPorColuna (String nomeColuna) {
    Campo campo = null;
    int numeroCampo = 0;
    if(nomeColuna == null || nomeColuna.equals(""))
    	return numeroCampo;
    
    for (int index = 0; index < _campoList.size(); index++) {
    	campo = _campoList.get(index);
    	
		// Throws NullPointerException if any field before the match has a null name.
		if(campo.getNome().equalsIgnoreCase(nomeColuna)) {
			numeroCampo = (index+1);
			break;
		}
	}
	return numeroCampo;
  }

 
  public int getCampoCount() {
      return _campoList.size();
  }

  public boolean removeCampo(Campo vCampo) {
      boolean removed = _campoList.remove(vCampo);
      return removed;
  }
  
  /**
   * Verifica a existência do nome passada como argumento
   * neste objeto de formato.
   * @param nomeCampo nome do campo a ser verificado.
   * @return true caso o nome do campo exista no formato.
   */
  public boolean verificaNomeCampo(String nomeCampo) {    
    return _nomeCampos.contains(nomeCampo);    
  }
  
  /**
   * Retorna o nome do campo com base na posição informada.
   * @param i posição informada para localizar o nome do campo.
   * @return nome do campo cadastrado na posição informada.
   */
  public String getNomeCampo(int i) {
	  // Unlike getNumeroCampoPorColuna, the position here is 0-based.
	  return this._campoList.get(i).getNome();
  }
}
