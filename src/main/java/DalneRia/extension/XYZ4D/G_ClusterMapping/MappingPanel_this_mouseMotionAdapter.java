/*
 * Passes mouse drag events to this_mouseDragged of the MappingPanel given at construction; plain
 * moves fall through to MouseMotionAdapter's empty default.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MappingPanel_this_mouseMotionAdapter extends MouseMotionAdapter {
  private MappingPanel adaptee;

  MappingPanel_this_mouseMotionAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
}
