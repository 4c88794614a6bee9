/*
 * Forwards clicks on the HSQC menu item to the control frame, which shows the HSQC spectrum view
 * when the parameters return one.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_openhsqcMI_actionAdapter implements ActionListener {
           /**
            * Target frame, fixed at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_openhsqcMI_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent e) {
                   adaptee.openhsqcMI_actionPerformed(e);
           }
}
