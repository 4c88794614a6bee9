/*
 * Forwards OK button clicks to PeakPickingDialog.okB_actionPerformed, which runs the checked steps
 * and then disposes the dialog.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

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
