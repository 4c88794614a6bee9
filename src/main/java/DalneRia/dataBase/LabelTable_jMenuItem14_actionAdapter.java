/*
 * Forwards every ActionEvent it receives, unchanged, to jMenuItem14_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jMenuItem14_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jMenuItem14_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem14_actionPerformed(e);
    }
}
