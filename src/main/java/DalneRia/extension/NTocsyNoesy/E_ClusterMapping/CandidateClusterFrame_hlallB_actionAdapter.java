/*
 * Forwards Highlight All presses to CandidateClusterFrame.hlallB_actionPerformed, which highlights
 * every peak of the chosen cluster in the matching spectrum view without selecting them.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CandidateClusterFrame_hlallB_actionAdapter implements ActionListener {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_hlallB_actionAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.hlallB_actionPerformed(actionEvent);
    }
}
