/*
 * Listener that forwards existing data set radio events to AutoAssignDialog.oldRB_actionPerformed,
 * which sets whether the name field is editable.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoAssignDialog_oldRB_actionAdapter implements ActionListener {

    private AutoAssignDialog adaptee;

    AutoAssignDialog_oldRB_actionAdapter(AutoAssignDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.oldRB_actionPerformed(e);
    }
}
