/*
 * Forwards Highlight All button presses to SpinSystemPanel.highlightB_actionPerformed, so the
 * handling lives in the panel class.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinSystemPanel_highlightB_actionAdapter implements ActionListener {
    private SpinSystemPanel adaptee;
    SpinSystemPanel_highlightB_actionAdapter(SpinSystemPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.highlightB_actionPerformed(e);
    }
}
