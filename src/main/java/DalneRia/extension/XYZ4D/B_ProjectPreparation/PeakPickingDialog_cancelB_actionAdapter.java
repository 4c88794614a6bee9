/*
 * Forwards Cancel button clicks to PeakPickingDialog.cancelB_actionPerformed, which disposes the
 * dialog without running any processing step.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakPickingDialog_cancelB_actionAdapter implements ActionListener {
    private PeakPickingDialog adaptee;
    PeakPickingDialog_cancelB_actionAdapter(PeakPickingDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
