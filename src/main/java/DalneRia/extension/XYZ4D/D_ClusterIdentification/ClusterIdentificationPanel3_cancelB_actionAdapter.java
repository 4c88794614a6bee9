/*
 * Listener for the Cancel button that passes each click and its ActionEvent to
 * cancelB_actionPerformed on the given panel.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterIdentificationPanel3_cancelB_actionAdapter implements ActionListener {
    private ClusterIdentificationPanel3 adaptee;

    ClusterIdentificationPanel3_cancelB_actionAdapter(ClusterIdentificationPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.cancelB_actionPerformed(e);
    }
}
