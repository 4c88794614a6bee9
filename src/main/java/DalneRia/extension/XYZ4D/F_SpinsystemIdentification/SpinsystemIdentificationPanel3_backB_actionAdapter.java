/*
 * Forwards clicks on the panel's Back button to its backB_actionPerformed method, using the panel
 * given at construction.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinsystemIdentificationPanel3_backB_actionAdapter implements
        ActionListener {
    private SpinsystemIdentificationPanel3 adaptee;
    SpinsystemIdentificationPanel3_backB_actionAdapter(SpinsystemIdentificationPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.backB_actionPerformed(e);
    }
}
