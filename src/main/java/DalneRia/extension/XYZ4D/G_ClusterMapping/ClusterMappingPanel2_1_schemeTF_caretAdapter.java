package DalneRia.extension.XYZ4D.G_ClusterMapping;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the cooling-scheme field to the panel.
 */
class ClusterMappingPanel2_1_schemeTF_caretAdapter implements CaretListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_schemeTF_caretAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void caretUpdate(CaretEvent e) {
    adaptee.schemeTF_caretUpdate(e);
  }
}
