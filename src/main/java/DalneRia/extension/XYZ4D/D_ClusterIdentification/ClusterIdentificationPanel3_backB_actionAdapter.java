/*
 * Forwards each click on the page's Back button to backB_actionPerformed on the panel that was
 * passed to its constructor.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClusterIdentificationPanel3_backB_actionAdapter implements ActionListener {
    private ClusterIdentificationPanel3 adaptee;

    ClusterIdentificationPanel3_backB_actionAdapter(ClusterIdentificationPanel3 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.backB_actionPerformed(e);
    }
}
