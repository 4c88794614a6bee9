/*
 * Passes each action event from the apply button unchanged to
 * ProjectPreparationFrame.applyB_actionPerformed, holding the frame it was built with.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_applyB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_applyB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.applyB_actionPerformed(e);
    }
}
