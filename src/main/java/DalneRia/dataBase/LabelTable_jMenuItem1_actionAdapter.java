/*
 * Forwards every ActionEvent it receives, unchanged, to jMenuItem1_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jMenuItem1_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jMenuItem1_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem1_actionPerformed(e);
    }
}
