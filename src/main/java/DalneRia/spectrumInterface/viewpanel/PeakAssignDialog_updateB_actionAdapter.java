/*
 * Passes each action event from the peak dialog's Refresh button to updateB_actionPerformed, which
 * rebuilds and rescores every dimension's candidate list.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakAssignDialog_updateB_actionAdapter implements ActionListener {
    private PeakAssignDialog adaptee;
    PeakAssignDialog_updateB_actionAdapter(PeakAssignDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.updateB_actionPerformed(actionEvent);
    }
}
