package DalneRia.dataHandle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards jButton3 clicks to TestFrame.jButton3_actionPerformed(), passing the event unchanged.
 */
class TestFrame_jButton3_actionAdapter implements ActionListener {

  private TestFrame adaptee;
  TestFrame_jButton3_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
