/*
 * Forwards clicks on the Open menu item to the control frame, which asks for a project file and
 * loads it.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_openMI_actionAdapter implements ActionListener {
           /**
            * Target frame, fixed at construction.
            */
           private NTocsyNoesyOverAllControlFrame adaptee;

           NTocsyNoesyOverAllControlFrame_openMI_actionAdapter(NTocsyNoesyOverAllControlFrame adaptee) {
                   this.adaptee = adaptee;
           }
           public void actionPerformed(ActionEvent e) {
                   adaptee.openMI_actionPerformed(e);
           }
}
