/*
 * Ordered list of Parametro objects with append, insert, indexed read and write, remove, clear and
 * bulk replace, plus an enumeration and an array copy. Elements keep the order in which they were
 * added. getParametro() copies them into a new array, so changes to that array do not touch the
 * list.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class Configuracao 
implements Serializable {


    @SuppressWarnings("unchecked")
	private ArrayList _parametroList;

    public Configuracao() {
        super();
        _parametroList = new ArrayList();
    } 

    public void addParametro(final Parametro vParametro)
        throws IndexOutOfBoundsException {
        _parametroList.add(vParametro);
    }

    /**
     * Inserts at the index and shifts later elements right; an index equal to the current size
     * appends.
     */
    public void addParametro(
            final int index,
            final Parametro vParametro)
        throws IndexOutOfBoundsException {
        _parametroList.add(index, vParametro);
    }

    public void clearParametro(
    ) {
        this._parametroList.clear();
    }

    @SuppressWarnings("unchecked")
	public Enumeration enumerateParametro(
    ) {
        return new IteratorEnumeration(_parametroList.iterator());
    }

    public Parametro getParametro(
            final int index)
        throws IndexOutOfBoundsException {
        if (index < 0 || index > this._parametroList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (Parametro) _parametroList.get(index);
    }

    /**
     * Copies element by element into an array sized to the current count; an empty list gives a
     * zero-length array.
     */
    public Parametro[] getParametro(
    ) {
        int size = this._parametroList.size();
        Parametro[] mArray = new Parametro[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Parametro) _parametroList.get(index);
        }
        return mArray;
    }

    public int getParametroCount(
    ) {
        return this._parametroList.size();
    }

    /**
     * Removes the first element that Parametro's equals matches and reports whether one was found.
     */
    public boolean removeParametro(
            final Parametro vParametro) {
        boolean removed = _parametroList.remove(vParametro);
        return removed;
    }

    public void setParametro(
            final int index,
            final Parametro vParametro)
        throws IndexOutOfBoundsException {
        if (index < 0 || index > this._parametroList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _parametroList.set(index, vParametro);
    }

    /**
     * Clears before copying, so the old contents are discarded and the list ends up holding the
     * array's elements in array order.
     */
    public void setParametro(final Parametro[] parametroArray) {
        _parametroList.clear();

        for (int i = 0; i < parametroArray.length; i++) {
            this._parametroList.add(parametroArray[i]);
        }
    }

}
