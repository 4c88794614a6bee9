/*
 * Passes each action event from the peak dialog's OK button to okB_actionPerformed, which stores
 * the chosen assignments and closes.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignDialog_okB_actionAdapter implements ActionListener {
    private PeakAssignDialog adaptee;
    PeakAssignDialog_okB_actionAdapter(PeakAssignDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
