/*
 * Relays only resize events to this_componentResized on the ViewSpectrumPanel given at
 * construction. Moves, shows and hides use ComponentAdapter's empty defaults.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ComponentEvent;

class ViewSpectrumPanel_this_componentAdapter extends java.awt.event.ComponentAdapter {
  private ViewSpectrumPanel adaptee;

  ViewSpectrumPanel_this_componentAdapter(ViewSpectrumPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
