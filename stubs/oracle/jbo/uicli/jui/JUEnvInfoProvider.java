/*
 * Stand-in for the absent Swing binding framework: the environment provider that the program puts
 * in the binding context; the stand-in's application modules read their connection from their
 * configuration, so it carries nothing.
 */
package oracle.jbo.uicli.jui;

public class JUEnvInfoProvider {
}
