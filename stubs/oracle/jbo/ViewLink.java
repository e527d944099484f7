/*
 * Stand-in for the absent data framework: a master-detail link between two view objects.
 */
package oracle.jbo;

public interface ViewLink {
    String getName();

    ViewObject getSource();

    ViewObject getDestination();
}
