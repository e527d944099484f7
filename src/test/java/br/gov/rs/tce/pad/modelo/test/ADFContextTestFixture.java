/*
 * Prepares an ADF binding context for tests. The meta-object manager is fetched once at
 * construction; setUp makes a new BindingContext with an environment provider and loads
 * DataBindings.cpx into it through the manager, and tearDown just drops it.
 */
package br.gov.rs.tce.pad.modelo.test;

import java.util.HashMap;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.jui.JUEnvInfoProvider;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class ADFContextTestFixture {

	JUMetaObjectManager mgr;
	BindingContext      ctx;
	
	public ADFContextTestFixture() {
		super();
		mgr = JUMetaObjectManager.getJUMom();
	}
	
	public void setUp() throws Exception {
		ctx = new BindingContext();
	    ctx.put("_envInfo_Provider", new JUEnvInfoProvider());
	    HashMap params = new HashMap(4);
	    params.put("_binding_Context", ctx);

	    mgr.loadCpx("DataBindings.cpx", params);
	}

	public void tearDown() throws Exception  {
		ctx = null;
	}

	public BindingContext getBindingContext(){
		return ctx;
	}
}
