/*
 * Forwards the OK button's action event to the peak-picking dialog's okB_actionPerformed, which
 * starts the selected peak-picking runs.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PeakPickingDialog_okB_actionAdapter implements ActionListener {
    private PeakPickingDialog adaptee;
    PeakPickingDialog_okB_actionAdapter(PeakPickingDialog adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
