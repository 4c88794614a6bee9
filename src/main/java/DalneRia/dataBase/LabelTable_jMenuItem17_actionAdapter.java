/*
 * Forwards every ActionEvent it receives, unchanged, to jMenuItem17_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jMenuItem17_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jMenuItem17_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem17_actionPerformed(e);
    }
}
