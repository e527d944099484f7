/*
 * Stand-in for the absent data-binding framework: builds the data control of a DataBindings.cpx
 * entry. This plain factory makes a bean data control over a new instance of the entry's bean class;
 * the project's factories (RemessaFactory, NavegacaoTelasControleFactory) build their own.
 */
package oracle.adf.model.generic;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;

import oracle.jbo.JboException;

public class DataControlFactoryImpl {

    public DataControl createSession(BindingContext ctx, String sName, Map appParams, Map parameters) {
        String beanClass = (String)parameters.get("bean");
        try {
            DCGenericDataControl dc =
                new DCGenericDataControl(sName, beanClass, Class.forName(beanClass).newInstance(), true);
            dc.setBindingContext(ctx);
            return dc;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
