/*
 * Forwards each action event from the component it listens to straight to
 * AtomListFrame.saveMI_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AtomListFrame_saveMI_actionAdapter implements ActionListener {
    private AtomListFrame adaptee;
    AtomListFrame_saveMI_actionAdapter(AtomListFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.saveMI_actionPerformed(e);
    }
}
