/*
 * Stand-in for the absent data framework: creates and releases application modules. Every
 * configuration name connects to the same database, given by the system properties
 * pad.banco.url (default jdbc:derby:database, the folder "database" under the working folder)
 * and pad.banco.usuario (default PADWEB, which is also the schema).
 */
package oracle.jbo.client;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

public class Configuration {
    private Configuration() {
    }

    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        return ApplicationModuleImpl.createRootApplicationModule(amDefName,
                                                                 System.getProperty("pad.banco.url", "jdbc:derby:database"),
                                                                 System.getProperty("pad.banco.usuario", "PADWEB"));
    }

    /** With remove, the module's pending changes are dropped and its connection closed. */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        // With remove false this stub does nothing; ADF still gives the module back to its pool.
        if (remove && am != null) {
            am.remove();
        }
    }
}
