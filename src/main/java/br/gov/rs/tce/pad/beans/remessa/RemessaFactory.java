/*
 * ADF data control factory that creates one RemessaDataControlControle per session and registers
 * it with the meta-object manager. It names the control and binds it to the context before loading
 * the Remessa.
 */
package br.gov.rs.tce.pad.beans.remessa;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;
import oracle.adf.model.generic.DataControlFactoryImpl;
import oracle.jbo.JboException;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class RemessaFactory extends DataControlFactoryImpl {
    public DataControl createSession(BindingContext ctx, String sName,
                                     Map appParams, Map parameters) {
        RemessaDataControlControle app = null;

        try {
            app = new RemessaDataControlControle();
            JUMetaObjectManager.getJUMom().addApplication(app);
            app.setName(sName);
            app.setBindingContext(ctx);

            // Runs last because loading needs the binding context; any failure is rethrown wrapped
            // in JboException.
            app.inicializaControle();

            return app;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }
}
