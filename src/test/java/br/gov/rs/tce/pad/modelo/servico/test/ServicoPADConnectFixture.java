package br.gov.rs.tce.pad.modelo.servico.test;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;

public class ServicoPADConnectFixture
{

  ApplicationModule _am;
       
  public ServicoPADConnectFixture()
  {
    super();
  }

  /**
   * Return the standard fixture configuration for the ServicoPAD
   * application module, using "ServicoPADOracle" configuration. 
   */
  public void setUp() throws Exception
  {
    // Same pattern as the ContasModule fixture, but it uses the "ServicoPADOracle" configuration,
    // so it needs that database reachable.
    _am = Configuration.createRootApplicationModule(
                    "br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                    "ServicoPADOracle");
  }

  /**
   * Release the application module using the configuration used when
   * you created the root application module during setUp.
   */
  public void tearDown() throws Exception
  {
    // Passing true removes the application module as well as releasing it.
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
