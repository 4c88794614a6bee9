/*
 * Forwards mouse releases on the candidate list to CandidateClusterFrame.cluList_mouseReleased,
 * which puts the chosen card name in the ID label and calls update.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CandidateClusterFrame_cluList_mouseAdapter extends MouseAdapter {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_cluList_mouseAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) {
        adaptee.cluList_mouseReleased(e);
    }
}
