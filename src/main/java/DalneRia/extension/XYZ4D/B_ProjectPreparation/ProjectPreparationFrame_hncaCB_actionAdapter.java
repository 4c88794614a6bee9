/*
 * Passes each action event from the hncaCB checkbox unchanged to
 * ProjectPreparationFrame.hncaCB_actionPerformed, holding the frame it was built with.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_hncaCB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_hncaCB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.hncaCB_actionPerformed(e);
    }
}
