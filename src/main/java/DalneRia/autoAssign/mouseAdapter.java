package DalneRia.autoAssign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to the panel together with the id fixed at construction, so one panel can tell
 * its sources apart.
 */
class mouseAdapter extends MouseAdapter {
  private AtomSelectPanel adaptee;
  private int ID;
  mouseAdapter(AtomSelectPanel adaptee, int id) {
    this.adaptee = adaptee;
    this.ID = id;
  }
  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.mouseClicked(e, ID);
  }
}
