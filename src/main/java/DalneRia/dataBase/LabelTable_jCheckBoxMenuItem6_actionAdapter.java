/*
 * Forwards every ActionEvent it receives, unchanged, to jCheckBoxMenuItem6_actionPerformed on the
 * LabelTable passed to its constructor and kept as adaptee.
 */
package DalneRia.dataBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LabelTable_jCheckBoxMenuItem6_actionAdapter implements ActionListener {
    private LabelTable adaptee;
    LabelTable_jCheckBoxMenuItem6_actionAdapter(LabelTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxMenuItem6_actionPerformed(e);
    }
}
