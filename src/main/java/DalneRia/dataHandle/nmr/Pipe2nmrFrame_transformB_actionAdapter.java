/*
 * Forwards each action event from a control, unchanged, to
 * Pipe2nmrFrame.transformB_actionPerformed on the frame given at construction.
 */
package DalneRia.dataHandle.nmr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Pipe2nmrFrame_transformB_actionAdapter implements ActionListener {
    private Pipe2nmrFrame adaptee;
    Pipe2nmrFrame_transformB_actionAdapter(Pipe2nmrFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.transformB_actionPerformed(e);
    }
}
