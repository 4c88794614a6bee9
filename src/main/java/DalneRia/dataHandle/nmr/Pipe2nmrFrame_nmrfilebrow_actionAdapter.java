/*
 * Forwards clicks on the output file's browse button to the frame's nmrfilebrow_actionPerformed,
 * which picks the .nmr path to write.
 */
package DalneRia.dataHandle.nmr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Pipe2nmrFrame_nmrfilebrow_actionAdapter implements ActionListener {

  private Pipe2nmrFrame adaptee;
  Pipe2nmrFrame_nmrfilebrow_actionAdapter(Pipe2nmrFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nmrfilebrow_actionPerformed(e);
  }
}
