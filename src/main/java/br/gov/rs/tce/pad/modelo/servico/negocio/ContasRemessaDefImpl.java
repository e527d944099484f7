/*
 * Holds the listener chain for ContasRemessa events: JboMultiCaster combines listeners as they are
 * added and removed, and publishEventEvent passes an event to that chain, doing nothing while no
 * listener is registered.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.JboEventListener;
import oracle.jbo.server.JboEventObject;
import oracle.jbo.server.JboMultiCaster;

public class ContasRemessaDefImpl extends EntityDefImpl {

    JboEventListener m_EventListener;

    public void addEventListener(JboEventListener l) {
        m_EventListener = JboMultiCaster.add(m_EventListener, l);
    }

    public void removeEventListener(JboEventListener l) {
        m_EventListener = JboMultiCaster.remove(m_EventListener, l);
    }

    public void publishEventEvent(JboEventObject e) {
        if (m_EventListener != null) {
            m_EventListener.JboEvent(e);
        }
    }
}
