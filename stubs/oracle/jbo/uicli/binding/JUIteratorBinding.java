/*
 * Stand-in for the absent Swing binding framework: the iterator binding of a Swing page.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;

public class JUIteratorBinding extends DCIteratorBinding {

    public JUIteratorBinding() {
    }

    public JUIteratorBinding(DCDataControl dataControl, String name, String colecao) {
        super(dataControl, name, colecao);
    }
}
