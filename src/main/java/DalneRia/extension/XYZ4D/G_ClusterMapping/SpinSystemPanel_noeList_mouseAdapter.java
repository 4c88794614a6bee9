/*
 * Forwards mouse releases on the NOE peak list to SpinSystemPanel.noeList_mouseReleased, so the
 * handling lives in the panel.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpinSystemPanel_noeList_mouseAdapter extends MouseAdapter {
    private SpinSystemPanel adaptee;
    SpinSystemPanel_noeList_mouseAdapter(SpinSystemPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) {
        adaptee.noeList_mouseReleased(e);
    }
}
