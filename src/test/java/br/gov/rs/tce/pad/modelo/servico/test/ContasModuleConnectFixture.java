package br.gov.rs.tce.pad.modelo.servico.test;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;

public class ContasModuleConnectFixture
{

  /**
   * Stays null until setUp runs, and getApplicationModule returns it as it is.
   */
  ApplicationModule _am;
       
  public ContasModuleConnectFixture()
  {
    super();
  }

  /**
   * Return the standard fixture configuration for the ContasModule
   * application module, using "ContasModuleDerby" configuration. 
   */
  public void setUp() throws Exception
  {
    // Each call builds a fresh root application module from the "ContasModuleDerby" configuration,
    // so every test starts without data cached from the one before.
    _am = Configuration.createRootApplicationModule(
                    "br.gov.rs.tce.pad.modelo.servico.ContasModule",
                    "ContasModuleDerby");
  }

  /**
   * Release the application module using the configuration used when
   * you created the root application module during setUp.
   */
  public void tearDown() throws Exception
  {
    // Passing true also removes the application module, so the next setUp never reuses its state.
    Configuration.releaseRootApplicationModule(_am, true);
  }

  /**
   * Return the application module under test.
   */
  public ApplicationModule getApplicationModule()
  {
    return _am;
  }
}
