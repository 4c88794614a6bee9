/*
 * Forwards mouse clicks on the atom table to AtomListFrame.atomL_mouseClicked, which fills the
 * shift edit field from the clicked row.
 */
package DalneRia.overallControl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AtomListFrame_atomL_mouseAdapter extends MouseAdapter {
  private AtomListFrame adaptee;

  AtomListFrame_atomL_mouseAdapter(AtomListFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.atomL_mouseClicked(e);
  }
}
