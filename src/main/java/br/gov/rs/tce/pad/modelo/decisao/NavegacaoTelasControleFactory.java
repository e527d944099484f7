/*
 * Builds a new NavegacaoTelasControle for each requested session, registers it with the
 * JUMetaObjectManager, then names it after the session and attaches the binding context.
 */
package br.gov.rs.tce.pad.modelo.decisao;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;
import oracle.adf.model.generic.DataControlFactoryImpl;
import oracle.jbo.JboException;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class NavegacaoTelasControleFactory extends DataControlFactoryImpl {

	@Override
	public DataControl createSession(BindingContext ctx, String sessionName,
			Map appParams, Map parameters) {
		NavegacaoTelasControle app = null;

		try {
			app = new NavegacaoTelasControle();
			JUMetaObjectManager.getJUMom().addApplication(app);
			app.setName(sessionName);
			app.setBindingContext(ctx);

		} catch (Exception e) {
			// Any failure in these steps reaches the caller as an unchecked JboException that
			// wraps the cause.
			throw new JboException(e);
		}
		return app;
	}
}
