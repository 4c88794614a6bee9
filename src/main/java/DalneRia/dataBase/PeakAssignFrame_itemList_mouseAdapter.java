/*
 * Handles only mouse release on the candidate list, calling PeakAssignFrame.itemList_mouseReleased
 * on the stored frame.
 */
package DalneRia.dataBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PeakAssignFrame_itemList_mouseAdapter extends MouseAdapter {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_itemList_mouseAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseReleased(MouseEvent e) {
    adaptee.itemList_mouseReleased(e);
  }
}
