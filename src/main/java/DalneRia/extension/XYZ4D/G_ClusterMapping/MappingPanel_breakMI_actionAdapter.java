/*
 * Routes action events from the break-connection menu item to the stored panel's
 * breakMI_actionPerformed, passing the event through unchanged.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingPanel_breakMI_actionAdapter implements ActionListener {
    private MappingPanel adaptee;

    MappingPanel_breakMI_actionAdapter(MappingPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.breakMI_actionPerformed(e);
    }
}
