package DalneRia.dataHandle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards jButton1 clicks to TestFrame.jButton1_actionPerformed(), passing the event unchanged.
 */
class TestFrame_jButton1_actionAdapter implements ActionListener {

  private TestFrame adaptee;
  TestFrame_jButton1_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
