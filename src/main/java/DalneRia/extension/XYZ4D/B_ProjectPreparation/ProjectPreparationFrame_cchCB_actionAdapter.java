/*
 * Passes each action event from the cchCB checkbox unchanged to
 * ProjectPreparationFrame.cchCB_actionPerformed, holding the frame it was built with.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_cchCB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_cchCB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cchCB_actionPerformed(e);
    }
}
