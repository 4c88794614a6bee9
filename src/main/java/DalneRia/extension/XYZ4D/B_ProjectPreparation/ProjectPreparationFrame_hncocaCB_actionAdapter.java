/*
 * Passes each action event from the hncocaCB checkbox unchanged to
 * ProjectPreparationFrame.hncocaCB_actionPerformed, holding the frame it was built with.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_hncocaCB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_hncocaCB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.hncocaCB_actionPerformed(e);
    }
}
