/*
 * Forwards every ActionEvent it receives, unchanged, to jButton2_actionPerformed on the LabelTable
 * passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jButton2_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jButton2_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
