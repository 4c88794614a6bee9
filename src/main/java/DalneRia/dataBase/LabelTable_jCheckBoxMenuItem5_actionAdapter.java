/*
 * Forwards every ActionEvent it receives, unchanged, to jCheckBoxMenuItem5_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jCheckBoxMenuItem5_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jCheckBoxMenuItem5_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxMenuItem5_actionPerformed(e);
    }
}
