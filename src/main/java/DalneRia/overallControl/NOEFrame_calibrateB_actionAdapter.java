/*
 * Forwards each action event from the component it listens to straight to
 * NOEFrame.calibrateB_actionPerformed, keeping only the frame it was built with.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NOEFrame_calibrateB_actionAdapter implements ActionListener {
    private NOEFrame adaptee;
    NOEFrame_calibrateB_actionAdapter(NOEFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.calibrateB_actionPerformed(e);
    }
}
