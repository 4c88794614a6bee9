/*
 * Forwards clicks on the panel's Cancel button to its cancelB_actionPerformed method, using the
 * panel given at construction.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel3_cancelB_actionAdapter implements
        ActionListener {
    private SpinsystemIdentificationPanel3 adaptee;
    SpinsystemIdentificationPanel3_cancelB_actionAdapter(SpinsystemIdentificationPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
