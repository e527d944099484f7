/*
 * Stand-in for the absent data framework: the client side (proxy) of an application module.
 * riInvokeExportedMethod runs the named method, with the named parameter types, on the server
 * module (or on the view object behind a view usage); this stand-in has no remote tier, so the
 * server module is an object of the same process, given with setServerModule.
 */
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.TypeConverter;

public class ApplicationModuleImpl implements ApplicationModule {
    private ApplicationModule servidor;

    public ApplicationModuleImpl() {
    }

    public void setServerModule(ApplicationModule servidor) {
        this.servidor = servidor;
    }

    public ApplicationModule getServerModule() {
        return servidor;
    }

    private static Class tipo(String nome) {
        Class[] primitivos = { int.class, long.class, short.class, byte.class, boolean.class, char.class,
                               double.class, float.class };
        for (Class p : primitivos) {
            if (p.getName().equals(nome)) {
                return p;
            }
        }
        return TypeConverter.forName(nome);
    }

    /** Runs methodName(types...) with args on the server object of source; returns its result. */
    public Object riInvokeExportedMethod(Object source, String methodName, String[] types, Object[] args) {
        Object alvo = source instanceof ViewUsageImpl ? ((ViewUsageImpl)source).getServerViewObject() : servidor;
        try {
            Class[] classes = new Class[types.length];
            for (int i = 0; i < types.length; i++) {
                classes[i] = tipo(types[i]);
            }
            Method m = alvo.getClass().getMethod(methodName, classes);
            return m.invoke(alvo, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException)e.getCause();
            }
            throw new JboException(e.getCause());
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public String getName() {
        return servidor.getName();
    }

    public ViewObject findViewObject(String name) {
        return servidor.findViewObject(name);
    }

    public ViewObject createViewObject(String name, String defName) {
        return servidor.createViewObject(name, defName);
    }

    public ViewObject createViewObjectFromQueryStmt(String name, String sql) {
        return servidor.createViewObjectFromQueryStmt(name, sql);
    }

    public ViewLink findViewLink(String name) {
        return servidor.findViewLink(name);
    }

    public Transaction getTransaction() {
        return servidor.getTransaction();
    }

    public Session getSession() {
        return servidor.getSession();
    }

    public void remove() {
        servidor.remove();
    }
}
