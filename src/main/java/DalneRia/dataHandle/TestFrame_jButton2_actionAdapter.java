package DalneRia.dataHandle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards jButton2 clicks to TestFrame.jButton2_actionPerformed(), passing the event unchanged.
 */
class TestFrame_jButton2_actionAdapter implements ActionListener {

  private TestFrame adaptee;
  TestFrame_jButton2_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
