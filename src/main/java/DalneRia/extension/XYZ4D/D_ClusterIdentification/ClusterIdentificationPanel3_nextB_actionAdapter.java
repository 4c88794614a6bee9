/*
 * Routes each press of the Finish button to nextB_actionPerformed on the panel, which runs the
 * overwrite check and finishing step.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterIdentificationPanel3_nextB_actionAdapter implements ActionListener {
    private ClusterIdentificationPanel3 adaptee;

    ClusterIdentificationPanel3_nextB_actionAdapter(ClusterIdentificationPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.nextB_actionPerformed(e);
    }
}
