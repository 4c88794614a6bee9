/*
 * Relays only mouse clicks to this_mouseClicked on the given ViewSpectrumPanel. All other mouse
 * events use MouseAdapter's empty defaults.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.MouseEvent;

class ViewSpectrumPanel_this_mouseAdapter extends java.awt.event.MouseAdapter {
  private ViewSpectrumPanel adaptee;

  ViewSpectrumPanel_this_mouseAdapter(ViewSpectrumPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
