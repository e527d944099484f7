/*
 * Stand-in for the absent data-binding framework: the data control of a Java bean. Its data
 * provider is the bean; an iterator over one of its properties sees each element of a collection
 * property (or the value of a single-valued property) as a row.
 */
package oracle.adf.model.generic;

import oracle.adf.model.binding.DCDataControl;

import oracle.jbo.RowSetIterator;

public class DCGenericDataControl extends DCDataControl {
    private final String beanClass;
    private final Object dataProvider;

    public DCGenericDataControl(String name, String beanClass, Object dataProvider, boolean raiz) {
        super(name);
        this.beanClass = beanClass;
        this.dataProvider = dataProvider;
    }

    public String getBeanClass() {
        return beanClass;
    }

    public Object getDataProvider() {
        return dataProvider;
    }

    public RowSetIterator criaRowSetIterator(String nome) {
        return new DCRowSetIteratorImpl(dataProvider, nome);
    }
}
