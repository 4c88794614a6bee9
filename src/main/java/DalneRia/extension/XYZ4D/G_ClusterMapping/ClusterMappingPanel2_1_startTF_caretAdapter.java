package DalneRia.extension.XYZ4D.G_ClusterMapping;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the starting-scheme file field to the panel.
 */
class ClusterMappingPanel2_1_startTF_caretAdapter implements CaretListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_startTF_caretAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void caretUpdate(CaretEvent e) {
    adaptee.startTF_caretUpdate(e);
  }
}
