/*
 * Forwards each action event from the component it listens to, unchanged, straight to
 * NOEFrame.formatCB_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NOEFrame_formatCB_actionAdapter implements ActionListener {
    private NOEFrame adaptee;
    NOEFrame_formatCB_actionAdapter(NOEFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.formatCB_actionPerformed(actionEvent);
    }
}
