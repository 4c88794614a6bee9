/*
 * Forwards mouse clicks on the amino-acid icon label to CandidateClusterFrame.aaB_mouseClicked,
 * which opens the amino-acid score popup for the chosen cluster.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CandidateClusterFrame_aaB_mouseAdapter extends MouseAdapter {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_aaB_mouseAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent mouseEvent) {
        adaptee.aaB_mouseClicked(mouseEvent);
    }
}
