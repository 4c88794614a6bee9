/*
 * Passes each action event from the peak dialog's Cancel button to cancelB_actionPerformed, which
 * closes the dialog and leaves the peak unchanged.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignDialog_cancelB_actionAdapter implements ActionListener {
    private PeakAssignDialog adaptee;
    PeakAssignDialog_cancelB_actionAdapter(PeakAssignDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
