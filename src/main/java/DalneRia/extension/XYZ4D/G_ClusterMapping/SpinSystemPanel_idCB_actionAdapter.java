/*
 * Forwards spin system combo box action events to SpinSystemPanel.idCB_actionPerformed, so the
 * handling lives in the panel class.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinSystemPanel_idCB_actionAdapter implements ActionListener {
    private SpinSystemPanel adaptee;
    SpinSystemPanel_idCB_actionAdapter(SpinSystemPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.idCB_actionPerformed(e);
    }
}
