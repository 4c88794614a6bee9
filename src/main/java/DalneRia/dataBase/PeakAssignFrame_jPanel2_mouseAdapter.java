/*
 * Handles only mouse clicks on the atom specification panel, calling
 * PeakAssignFrame.jPanel2_mouseClicked on the stored frame.
 */
package DalneRia.dataBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PeakAssignFrame_jPanel2_mouseAdapter extends MouseAdapter {
  private PeakAssignFrame adaptee;

  PeakAssignFrame_jPanel2_mouseAdapter(PeakAssignFrame adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jPanel2_mouseClicked(e);
  }
}
