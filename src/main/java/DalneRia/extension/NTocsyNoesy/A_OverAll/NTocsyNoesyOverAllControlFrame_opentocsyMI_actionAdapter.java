/*
 * Forwards clicks on the TOCSY menu item to the control frame, which shows the TOCSY spectrum view
 * when the parameters return one.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_opentocsyMI_actionAdapter implements ActionListener {
           /**
            * Target frame, fixed at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_opentocsyMI_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent e) {
                   adaptee.opentocsyMI_actionPerformed(e);
           }
}
