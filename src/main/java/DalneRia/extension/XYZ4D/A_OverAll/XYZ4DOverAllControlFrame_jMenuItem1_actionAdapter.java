/*
 * Forwards each click on the Online Manual menu item to jMenuItem1_actionPerformed on the frame
 * given at construction, passing the event unchanged.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XYZ4DOverAllControlFrame_jMenuItem1_actionAdapter implements ActionListener {
    private XYZ4DOverAllControlFrame adaptee;

    XYZ4DOverAllControlFrame_jMenuItem1_actionAdapter( XYZ4DOverAllControlFrame adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent actionEvent ) {
        adaptee.jMenuItem1_actionPerformed( actionEvent );
    }
}
