/*
 * Relays mouse exit, click, press and release events to the matching this_ handler on the
 * ViewSkinPanel given at construction. Other mouse events, such as entering the panel, fall to
 * MouseAdapter's empty defaults and are ignored.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.MouseEvent;

class ViewSkinPanel_this_mouseAdapter extends java.awt.event.MouseAdapter {
  private ViewSkinPanel adaptee;

  ViewSkinPanel_this_mouseAdapter(ViewSkinPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }

  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
