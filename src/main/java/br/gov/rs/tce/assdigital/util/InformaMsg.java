package br.gov.rs.tce.assdigital.util;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Guarda a situação corrente do processo de assinatura e avisa os ouvintes a cada mudança; o
 * evento tem este objeto como origem.
 */
public class InformaMsg {

    private final EventListenerList ouvintes = new EventListenerList();

    private String situacao;

    public void addChangeListener(ChangeListener ouvinte) {
        ouvintes.add(ChangeListener.class, ouvinte);
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        // The value is stored before notifying, so listeners that read getSituacao see the new
        // text. Listeners run on the calling thread even when the value is unchanged.
        this.situacao = situacao;
        ChangeEvent evento = new ChangeEvent(this);
        for (ChangeListener ouvinte : ouvintes.getListeners(ChangeListener.class)) {
            ouvinte.stateChanged(evento);
        }
    }
}
