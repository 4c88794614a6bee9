/*
 * Listener that forwards OK button events to AutoAssignDialog.okB_actionPerformed, which stores
 * the chosen data set name and closes the dialog.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_okB_actionAdapter implements ActionListener {

    private AutoAssignDialog adaptee;

    AutoAssignDialog_okB_actionAdapter(AutoAssignDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
