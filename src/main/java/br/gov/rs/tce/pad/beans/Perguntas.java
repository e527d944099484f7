/*
 * Keeps questions in the order addPergunta receives them; getPerguntas returns that same list, not
 * a copy.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Perguntas implements Serializable {
	List<Pergunta> perguntas = new ArrayList<Pergunta>();
	
	public void addPergunta(Pergunta p){
		perguntas.add(p);
	}
	
	public List<Pergunta> getPerguntas(){
		return perguntas;
	}
}
