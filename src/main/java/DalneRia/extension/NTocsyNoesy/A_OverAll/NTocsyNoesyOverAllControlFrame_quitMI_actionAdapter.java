/*
 * Forwards clicks on the Quit menu item to the control frame, which asks for confirmation before
 * closing the project and the frame.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_quitMI_actionAdapter implements ActionListener {
           /**
            * Target frame, fixed at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_quitMI_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent e) {
                   adaptee.quitMI_actionPerformed(e);
           }
}
