/*
 * Forwards only window-activated events to LabelEditor.this_windowActivated, while the other
 * WindowAdapter callbacks keep their empty inherited bodies.
 */
package DalneRia.dataBase;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LabelEditor_this_windowAdapter extends WindowAdapter {
  private LabelEditor adaptee;

  LabelEditor_this_windowAdapter(LabelEditor adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
