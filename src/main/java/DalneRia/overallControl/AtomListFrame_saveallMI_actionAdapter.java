/*
 * Forwards each action event from the component it listens to straight to
 * AtomListFrame.saveallMI_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AtomListFrame_saveallMI_actionAdapter implements ActionListener {
    private AtomListFrame adaptee;
    AtomListFrame_saveallMI_actionAdapter(AtomListFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.saveallMI_actionPerformed(e);
    }
}
