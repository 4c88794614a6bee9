/*
 * Forwards every ActionEvent it receives, unchanged, to jMenuItem18_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jMenuItem18_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jMenuItem18_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem18_actionPerformed(e);
    }
}
