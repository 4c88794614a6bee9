/*
 * Routes action events from the amino-acid typing menu item to the stored panel's
 * aaMI_actionPerformed, passing the event through unchanged.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_aaMI_actionAdapter implements ActionListener {
    private MappingPanel adaptee;

    MappingPanel_aaMI_actionAdapter(MappingPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.aaMI_actionPerformed(e);
    }
}
