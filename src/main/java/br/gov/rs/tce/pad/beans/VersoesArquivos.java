/*
 * Keeps VersaoArquivo entries in the order they are added and finds the first one whose version
 * range contains a given version.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.util.IteratorEnumeration;

public class VersoesArquivos implements Serializable {
    private List _versaoArquivoList;
    
    public VersoesArquivos()
    {
        this._versaoArquivoList = new ArrayList();
    }
  
    /**
     * Duplicates and overlapping ranges are accepted without any check.
     */
    public void addVersaoArquivo(VersaoArquivo versaoArquivo) throws IndexOutOfBoundsException
    {
        this._versaoArquivoList.add(versaoArquivo);
    }
    
    public void clearVersaoArquivo()
    {
        this._versaoArquivoList.clear();
    }
    
    /**
     * Wraps an iterator over the list itself, so changing the list while enumerating affects the
     * enumeration.
     */
    public Enumeration enumerateVersaoArquivo()
    {
        return new IteratorEnumeration(this._versaoArquivoList.iterator());
    }
    
    /**
     * Returns the first entry, in insertion order, where versaoInicial <= versao <= versaoFinal,
     * or null when none matches. With ranges 1–3 and 3–5, version 3 returns the first entry. The
     * comparisons unbox the Integers, so a null bound or a null versao throws
     * NullPointerException.
     */
    public VersaoArquivo getVersaoArquivo(Integer versao) {
        Iterator i = this._versaoArquivoList.iterator();
        
        while (i.hasNext()) {
            VersaoArquivo versaoArquivo = (VersaoArquivo) i.next();
            if(versaoArquivo.getVersaoInicial() <= versao && versaoArquivo.getVersaoFinal() >= versao) {
                return versaoArquivo;
            }    
        }
        return null;
    }
}
