/*
 * Forwards the Cancel button's action events to CandidateClusterFrame.cancelB_actionPerformed,
 * which only hides the frame it was built with.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CandidateClusterFrame_cancelB_actionAdapter implements ActionListener{
  private CandidateClusterFrame adaptee;

  CandidateClusterFrame_cancelB_actionAdapter(CandidateClusterFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
