/*
 * Forwards caret events from the perturbation field to
 * ClusterMappingPanel2_1.perturbationTF_caretUpdate, passing the same event unchanged; it holds
 * only the panel reference.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class ClusterMappingPanel2_1_perturbationTF_caretAdapter implements CaretListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_perturbationTF_caretAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void caretUpdate(CaretEvent e) {
    adaptee.perturbationTF_caretUpdate(e);
  }
}
