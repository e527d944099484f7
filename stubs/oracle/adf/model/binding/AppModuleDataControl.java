/*
 * Stand-in for the absent data-binding framework: the data control of an application module,
 * created by its configuration on the first getDataProvider; its iterators run over the module's
 * view object instances and its transaction is the module's.
 */
package oracle.adf.model.binding;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

public class AppModuleDataControl extends DCDataControl {
    private final String definicao;
    private final String configuracao;
    private ApplicationModule modulo;

    public AppModuleDataControl(String name, String definicao, String configuracao) {
        super(name);
        this.definicao = definicao;
        this.configuracao = configuracao;
    }

    public synchronized Object getDataProvider() {
        if (modulo == null) {
            modulo = Configuration.createRootApplicationModule(definicao, configuracao);
        }
        return modulo;
    }

    public ApplicationModule getApplicationModule() {
        return (ApplicationModule)getDataProvider();
    }

    /**
     * The framework's class has no such method; here the view object itself serves as the row set
     * iterator.
     */
    public RowSetIterator criaRowSetIterator(String nome) {
        ViewObject vo = getApplicationModule().findViewObject(nome);
        if (vo == null) {
            throw new JboException("View object " + nome + " não encontrado em " + getName());
        }
        return vo;
    }

    public void commitTransaction() {
        getApplicationModule().getTransaction().commit();
    }

    public void rollbackTransaction() {
        getApplicationModule().getTransaction().rollback();
    }

    public boolean isTransactionDirty() {
        return modulo != null && modulo.getTransaction().isDirty();
    }
}
