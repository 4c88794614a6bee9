/*
 * Forwards the action event fired by pressing Enter in the input file field to the frame's
 * pipefile_actionPerformed, which reads that file.
 */
package DalneRia.dataHandle.nmr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Pipe2nmrFrame_pipefile_actionAdapter implements ActionListener {

  private Pipe2nmrFrame adaptee;
  Pipe2nmrFrame_pipefile_actionAdapter(Pipe2nmrFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pipefile_actionPerformed(e);
  }
}
