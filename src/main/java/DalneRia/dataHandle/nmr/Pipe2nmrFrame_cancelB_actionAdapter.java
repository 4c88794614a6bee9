/*
 * Forwards the Cancel button's action events to Pipe2nmrFrame.cancelB_actionPerformed, which
 * disposes the frame this adapter was built with.
 */
package DalneRia.dataHandle.nmr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Pipe2nmrFrame_cancelB_actionAdapter implements ActionListener {

  private Pipe2nmrFrame adaptee;
  Pipe2nmrFrame_cancelB_actionAdapter(Pipe2nmrFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelB_actionPerformed(e);
  }
}
