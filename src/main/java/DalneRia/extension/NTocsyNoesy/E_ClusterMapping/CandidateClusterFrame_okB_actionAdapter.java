/*
 * Forwards OK button presses to CandidateClusterFrame.okB_actionPerformed, which runs the same
 * steps as Apply and then hides the frame.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CandidateClusterFrame_okB_actionAdapter implements ActionListener {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_okB_actionAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
