/*
 * Forwards each action event to AtomListFrame.peaklistMenuItem_actionPerformed together with the
 * fixed number given at construction, so one frame method can serve many menu items.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AtomListFrame_peaklistMI_actionAdapter implements ActionListener {
    private AtomListFrame adaptee;
    private int peaklistID;
    AtomListFrame_peaklistMI_actionAdapter(AtomListFrame adaptee, int n) {
        this.adaptee = adaptee;
        this.peaklistID = n;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.peaklistMenuItem_actionPerformed(e,peaklistID);
    }
}
