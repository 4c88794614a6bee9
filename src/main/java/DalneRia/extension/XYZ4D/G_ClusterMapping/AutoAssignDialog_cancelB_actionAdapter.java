/*
 * Listener that forwards Cancel button events to AutoAssignDialog.cancelB_actionPerformed, which
 * clears the chosen data set and closes the dialog.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_cancelB_actionAdapter implements ActionListener {

    private AutoAssignDialog adaptee;

    AutoAssignDialog_cancelB_actionAdapter(AutoAssignDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
