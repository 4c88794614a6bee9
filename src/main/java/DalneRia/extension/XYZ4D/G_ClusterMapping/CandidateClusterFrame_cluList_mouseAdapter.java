/*
 * Forwards mouse-release events from the candidate list to
 * CandidateClusterFrame.cluList_mouseReleased; every other mouse event is ignored.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CandidateClusterFrame_cluList_mouseAdapter extends MouseAdapter {
  private CandidateClusterFrame adaptee;

  CandidateClusterFrame_cluList_mouseAdapter(CandidateClusterFrame adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseReleased(MouseEvent e) {
    adaptee.cluList_mouseReleased(e);
  }
}
