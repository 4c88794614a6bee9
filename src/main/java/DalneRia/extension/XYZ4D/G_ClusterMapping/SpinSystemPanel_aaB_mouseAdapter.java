/*
 * Forwards mouse clicks on the amino acid icon label to SpinSystemPanel.aaB_mouseClicked, so the
 * handling lives in the panel.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpinSystemPanel_aaB_mouseAdapter extends MouseAdapter {
    private SpinSystemPanel adaptee;
    SpinSystemPanel_aaB_mouseAdapter(SpinSystemPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.aaB_mouseClicked(e);
    }
}
