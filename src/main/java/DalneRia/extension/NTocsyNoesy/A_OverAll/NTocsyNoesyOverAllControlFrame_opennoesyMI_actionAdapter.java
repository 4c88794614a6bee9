/*
 * Forwards clicks on the NOESY menu item to the control frame, which shows the NOESY spectrum view
 * when the parameters return one.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_opennoesyMI_actionAdapter implements ActionListener {
           /**
            * Target frame, fixed at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_opennoesyMI_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent e) {
                   adaptee.opennoesyMI_actionPerformed(e);
           }
}
