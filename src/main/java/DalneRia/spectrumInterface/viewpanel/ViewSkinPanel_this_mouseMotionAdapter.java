/*
 * Relays mouse move and drag events to this_mouseMoved and this_mouseDragged on the ViewSkinPanel
 * given at construction, passing each event through unchanged.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.MouseEvent;

class ViewSkinPanel_this_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  private ViewSkinPanel adaptee;

  ViewSkinPanel_this_mouseMotionAdapter(ViewSkinPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
}
