/*
 * Runs ContasRemessaViewTest as a JUnit 4 suite, either through the annotations or from main
 * through JUnitCore; the JUnit 3 style suite() method returns a named suite that holds no tests.
 */
package br.gov.rs.tce.pad.modelo.servico.test;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
    ContasRemessaViewTest.class
})

public class ContasModuleAllTests
{

    public ContasModuleAllTests()
    {
        super();
    }

  public static Test suite() {
      TestSuite suite = new TestSuite("ContasModuleAllTests");
      return suite;
  }
    
  public static void main(String[] args) {
    JUnitCore.runClasses(new Class[] { ContasModuleAllTests.class });
  } 
}
