/*
 * Forwards clicks on the Online Manual menu item to the control frame, which opens the manual in
 * the system browser.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_jMenuItem1_actionAdapter implements ActionListener {
           /**
            * Frame that receives forwarded events; set once at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_jMenuItem1_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent actionEvent) {
                   adaptee.jMenuItem1_actionPerformed(actionEvent);
           }
}
