/*
 * Forwards Apply button presses to CandidateClusterFrame.applyB_actionPerformed, which links the
 * chosen card to the panel's card and refreshes the mapping.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CandidateClusterFrame_applyB_actionAdapter implements ActionListener {
    private CandidateClusterFrame adaptee;
    CandidateClusterFrame_applyB_actionAdapter(CandidateClusterFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.applyB_actionPerformed(e);
    }
}
