/*
 * Forwards every ActionEvent it receives, unchanged, to jCheckBoxMenuItem1_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jCheckBoxMenuItem1_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jCheckBoxMenuItem1_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxMenuItem1_actionPerformed(e);
    }
}
