package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks, presses and releases reach the panel; MappingPanel_this_mouseMotionAdapter handles the
 * drags between a press and a release.
 */
class MappingPanel_this_mouseAdapter extends MouseAdapter {
  private MappingPanel adaptee;

  MappingPanel_this_mouseAdapter(MappingPanel adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
  @Override
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  @Override
  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
