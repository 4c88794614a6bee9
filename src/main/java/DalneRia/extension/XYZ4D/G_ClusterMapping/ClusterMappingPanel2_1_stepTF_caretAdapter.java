package DalneRia.extension.XYZ4D.G_ClusterMapping;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the step field to the panel.
 */
class ClusterMappingPanel2_1_stepTF_caretAdapter implements CaretListener {
  private ClusterMappingPanel2_1 adaptee;
  ClusterMappingPanel2_1_stepTF_caretAdapter(ClusterMappingPanel2_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void caretUpdate(CaretEvent e) {
    adaptee.stepTF_caretUpdate(e);
  }
}
