package br.gov.rs.tce.pad.modelo.decisao;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Classe que armazena os nomes das telas pelas quais a navegação já passou.
 */
public class HistoricoNavegacao {
    
    /**
     * This is an ordered stack of screen codes, with the most recent at the end.
     */
    private List _historico = new LinkedList();

    public HistoricoNavegacao() {
    }
    
    /**
     * Adiciona uma tela ao histórico de navegação.
     * @param nomeTela O nome da tela.
     */
    public void adicionaTela(String nomeTela) {
        _historico.add(nomeTela);
    }
    
    /**
     * Remove a última tela do histórico de navegação.
     * @return O nome da última tela.
     */
    public String removeTela() {
        int size = _historico.size();
        
        String nomeTela = null;
        
        // On an empty history this returns null instead of throwing.
        if (size > 0) {
            nomeTela = (String)_historico.remove(size - 1);
        }
 
        return nomeTela;
    }
    
    /**
     * Remove as telas do histórico de navegação até encontrar a tela passada como parametro.
     * @param constanteTela O nome da tela procurada.
     * @return O nome da última tela removida.
     */
    public String removeTela(String constanteTela) {
        int size = _historico.size();
        
        String nomeTela = null;
        
        // remove os registros do historico até encontrar a tela destino 
        // para que o historico reflita o caminho efetivamente percorrido.
        while(size > 0) {
            // Entries are popped from the end, and the target itself is removed as well. If the
            // target is absent the history is emptied, and the last entry removed, the oldest, is
            // returned.
            nomeTela = (String)_historico.remove(size - 1);
            if(nomeTela.equals(constanteTela)) {
                break;
            }
            size--;
        }
 
        return nomeTela;
    }
    
    /**
     * Verifica se a tela informada existe no histórico.
     * @param constanteTela para ser verificada.
     */
    public boolean existeTela(String constanteTela) {
        Iterator telas = _historico.iterator();
        
        while(telas.hasNext()) {
            if(telas.next().equals(constanteTela)) {
                return true;
            }
        }
        
        return false;
    }

}
