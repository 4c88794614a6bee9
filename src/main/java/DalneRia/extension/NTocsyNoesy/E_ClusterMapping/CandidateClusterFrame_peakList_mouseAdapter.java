/*
 * Forwards mouse releases on the peak table to CandidateClusterFrame.peakList_mouseReleased, which
 * selects and highlights the chosen rows' peaks in the TOCSY or NOESY view.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CandidateClusterFrame_peakList_mouseAdapter extends MouseAdapter {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_peakList_mouseAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent mouseEvent) {
        adaptee.peakList_mouseReleased(mouseEvent);
    }
}
