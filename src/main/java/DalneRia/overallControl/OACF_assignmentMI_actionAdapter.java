/*
 * Forwards each action event from the component it listens to straight to
 * OverAllControlFrame.assignmentMI_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_assignmentMI_actionAdapter implements ActionListener {
    private OverAllControlFrame adaptee;
    OACF_assignmentMI_actionAdapter(OverAllControlFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.assignmentMI_actionPerformed(e);
    }
}
