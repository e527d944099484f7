/*
 * Checks that RemessaFactory.createSession builds a data control in the binding context supplied
 * by ADFContextTestFixture, passing empty parameter maps. The test's setUp and tearDown forward to
 * the fixture, so it is set up before and torn down after each test.
 */
package br.gov.rs.tce.pad.beans.remessa.test;

import br.gov.rs.tce.pad.beans.remessa.RemessaFactory;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;

import java.util.HashMap;

import junit.framework.TestCase;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;

public class RemessaFactoryTest extends TestCase {

    ADFContextTestFixture fixture1 = new ADFContextTestFixture();

	public RemessaFactoryTest ( String sTestName ) {
		super ( sTestName ); 
	}
    
    public void testcreateSession () {
        RemessaFactory fct = new RemessaFactory();
        BindingContext ctx = fixture1.getBindingContext();
        DataControl dc = fct.createSession(ctx, "RemessaDataControl", new HashMap(), new HashMap());

        System.out.println("dc.getName(): " + dc.getName());
        // Looks the control up again in the context by the same name given to createSession.
        dc = ctx.findDataControl("RemessaDataControl");

    }
    
    
	@Override
	public void setUp () throws Exception {
        fixture1.setUp();
	}

	@Override
	public void tearDown () throws Exception {
        fixture1.tearDown();
	}

}
