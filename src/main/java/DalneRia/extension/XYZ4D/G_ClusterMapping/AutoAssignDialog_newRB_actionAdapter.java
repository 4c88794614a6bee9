/*
 * Listener that forwards new data set radio events to AutoAssignDialog.newRB_actionPerformed,
 * which sets whether the name field is editable.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_newRB_actionAdapter implements ActionListener {

    private AutoAssignDialog adaptee;

    AutoAssignDialog_newRB_actionAdapter(AutoAssignDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.newRB_actionPerformed(e);
    }
}
