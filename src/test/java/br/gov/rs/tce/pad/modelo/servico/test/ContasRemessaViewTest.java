/*
 * Tests the ContasRemessaView view object of the ContasModule application module. After the
 * embedded Derby driver class is loaded, a connection fixture creates the module before each test
 * and releases it afterwards. Both tests are ignored. The update test changes an entity row found
 * by primary key and commits, then edits a view row found by key. It validates, reports errors
 * without failing, and commits again.
 */
package br.gov.rs.tce.pad.modelo.servico.test;

import br.gov.rs.tce.adf.excecao.ExceptionHelper;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaDefImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl;

import java.math.BigDecimal;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransaction;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;

public class ContasRemessaViewTest
{
    /**
     * JUnit 4 creates a new instance for each test method, so each test works with its own
     * fixture.
     */
    ContasModuleConnectFixture fixture1 = new ContasModuleConnectFixture();
    
    public ContasRemessaViewTest()
    {        
    }
    
    @Test
    @Ignore("funciona se executado isoladamente")
    public void testAccess()
    {
        ViewObject view = fixture1.getApplicationModule().findViewObject("ContasRemessaView");
        Assert.assertNotNull(view);
    }
    
    @Test
    @Ignore
    public void testInsereLinhaContasRemessa()
    {
        // includes the exception code for the failing test, so
        // make sure we're in bundled exception mode:
            fixture1.getApplicationModule().getTransaction().
                          setBundledExceptionMode(true);
        ViewObject view = fixture1.getApplicationModule().findViewObject("ContasRemessaView");
        Assert.assertNotNull(view);
        Row newRow =  null;
       
        // now the exception should get encapsulated inside of a bundled exception...
        try 
        {
            // The entity lookup may return null; in that case no value is set, but the commit
            // still runs.
            ContasRemessaDefImpl home = (ContasRemessaDefImpl)ContasRemessaImpl.getDefinitionObject();          
          
            DBTransaction trans =
                          (DBTransaction)fixture1.getApplicationModule().getTransaction();
            // Key values are positional, in key attribute order; the view key below uses these
            // same five values with the trailing 0 moved to second place.
            Key k = new Key(new Object[]{1, 600, 1, 1234568, 0});
            ContasRemessaImpl contaRemessa = (ContasRemessaImpl)home.findByPrimaryKey(trans, k);
            if ( contaRemessa != null )
                contaRemessa.setVlrAjuste(new BigDecimal("120.34"));
           
            trans.commit();
                        
            Row[] rows =
                   view.findByKey(new Key(new Object[]{1, 0, 600, 1,1234568}), -1);
                 

            // Only the first match is edited; an empty result throws
            // ArrayIndexOutOfBoundsException, which the JboException catch does not intercept.
            newRow = rows[0];
            newRow.setAttribute("VlrAjuste", 124.50);
            newRow.setAttribute("VlrContabilAnt", 12.00);       
        } 
        catch (JboException jbo) 
        {
            jbo.printStackTrace();
            ExceptionHelper.showExceptionIncludingDetails(jbo,
                              fixture1.getApplicationModule());
            Assert.fail("Should not have thrown this " + jbo.getClass().getName() +
                 " exception yet due to bundled exception mode");
        }
        // Manual validation and clean up
        try 
        {
            // A JboException from validation is only reported, so execution goes on to the commit
            // below; a failure in that commit is not caught and fails the test.
            fixture1.getApplicationModule().getTransaction().validate();
        } 
        catch (JboException userAlreadyExists) 
        {
            ExceptionHelper.showExceptionIncludingDetails(userAlreadyExists,
                                  fixture1.getApplicationModule());
           
        }
        fixture1.getApplicationModule().getTransaction().commit();
       
    }
   
    @Before
    public void setUp() throws Exception
    {
        try { 
            System.err.println("ContasRemessaViewTest.setUp(): setting up derby");
            // Loading the class registers the embedded driver with DriverManager; if the class is
            // missing, the error is printed and the fixture setup is still attempted.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        }
        catch (ClassNotFoundException e) { e.printStackTrace(); }   
        fixture1.setUp();
    }

    @After
    public void tearDown() throws Exception
    {
        fixture1.tearDown();        
    }
}
