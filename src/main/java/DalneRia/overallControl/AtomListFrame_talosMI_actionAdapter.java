/*
 * Forwards each action event from the component it listens to straight to
 * AtomListFrame.talosMI_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AtomListFrame_talosMI_actionAdapter implements ActionListener {
    private AtomListFrame adaptee;
    AtomListFrame_talosMI_actionAdapter(AtomListFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.talosMI_actionPerformed(e);
    }
}
