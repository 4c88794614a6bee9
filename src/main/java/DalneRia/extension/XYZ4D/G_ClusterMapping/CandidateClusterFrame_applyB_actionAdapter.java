/*
 * Forwards the Apply button's action events to CandidateClusterFrame.applyB_actionPerformed on the
 * frame it was built with.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CandidateClusterFrame_applyB_actionAdapter implements ActionListener{
  private CandidateClusterFrame adaptee;

  CandidateClusterFrame_applyB_actionAdapter(CandidateClusterFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyB_actionPerformed(e);
  }
}
