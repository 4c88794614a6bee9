/*
 * Forwards the Cancel button's action event to the peak-picking dialog's cancelB_actionPerformed,
 * which closes the dialog without starting any run.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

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
