/*
 * Forwards every ActionEvent it receives, unchanged, to jButton5_actionPerformed on the LabelTable
 * passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jButton5_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jButton5_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton5_actionPerformed(e);
    }
}
