/*
 * Forwards caret events from the fixed-mapping file field to
 * ClusterMappingPanel2_1.fixTF_caretUpdate, passing the same event; it holds only the panel
 * reference.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class ClusterMappingPanel2_1_fixTF_caretAdapter implements CaretListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_fixTF_caretAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void caretUpdate(CaretEvent e) {
    adaptee.fixTF_caretUpdate(e);
  }
}
