package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Quadros de conta do Leiaute do PAD.
 * 
 */
public class Quadros implements Serializable {

	/**
	 * Lista de QuadroContas
	 * 
	 */
	private List _quadrosList = new ArrayList(4);

	/**
	 * Never read or written by any method here; totals are stored in _quadrosList.
	 */
	private List _quadrosTotal = new ArrayList(1);

	public Quadros() {
		super();
	}

	/**
	 * Adiciona um QuadroTotal a lista de quadros.
	 * 
	 * @param vQuadro
	 * @throws IndexOutOfBoundsException
	 */
	public void addQuadroTotal(QuadroTotal vQuadro)
			throws IndexOutOfBoundsException {

		_quadrosList.add(vQuadro);

	}

	/**
	 * Adiciona um QuadroContas a lista de quadros.
	 * 
	 * @param vQuadro
	 * @throws IndexOutOfBoundsException
	 */
	public void addQuadro(QuadroContas vQuadro) throws IndexOutOfBoundsException {
		_quadrosList.add(vQuadro);

	}

	/**
	 * Obtem um QuadroAbstrato da lista através do indice informado.
	 * 
	 * @param index
	 * @return quadro
	 * @throws IndexOutOfBoundsException
	 */
	public QuadroAbstrato getQuadro(int index) throws IndexOutOfBoundsException {
		if (index < 0 || index > _quadrosList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (QuadroAbstrato) _quadrosList.get(index);

	}

	/**
	 * Obtem todos quadros da lista.
	 * 
	 * @return Array de QuadroAbstrato
	 */
	public QuadroAbstrato[] getQuadro() {
		int size = _quadrosList.size();
		QuadroAbstrato[] mArray = new QuadroAbstrato[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (QuadroAbstrato) _quadrosList.get(index);
		}
		return mArray;

	}

	/**
	 * Obtem somente quadros de contas.
	 */
	public QuadroContas[] getQuadroContas() {

		QuadroAbstrato quadro = null;
		int size = _quadrosList.size();
		ArrayList quadroContasArray = new ArrayList(size);
		for (int index = 0; index < size; index++) {
			quadro = (QuadroAbstrato) _quadrosList.get(index);
			if (quadro instanceof QuadroContas) {
				quadroContasArray.add((QuadroContas) quadro);
			}
		}

		quadroContasArray.trimToSize();

		return (QuadroContas[]) quadroContasArray
				.toArray(new QuadroContas[quadroContasArray.size()]);

	}

	/**
	 * Obtem somente quadros total.
	 */
	public QuadroTotal[] getQuadroTotal() {

		QuadroAbstrato quadro = null;
		int size = _quadrosList.size();
		ArrayList quadroTotalArray = new ArrayList(size);
		for (int index = 0; index < size; index++) {
			quadro = (QuadroAbstrato) _quadrosList.get(index);
			if (quadro instanceof QuadroTotal) {
				quadroTotalArray.add((QuadroTotal) quadro);
			}
		}

		quadroTotalArray.trimToSize();

		return (QuadroTotal[]) quadroTotalArray
				.toArray(new QuadroTotal[quadroTotalArray.size()]);

	}

}
