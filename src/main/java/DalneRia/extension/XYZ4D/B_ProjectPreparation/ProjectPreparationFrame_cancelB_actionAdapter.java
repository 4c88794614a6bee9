/*
 * Passes each action event from the frame's cancel button unchanged to
 * ProjectPreparationFrame.cancelB_actionPerformed, holding the frame it was built with.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_cancelB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_cancelB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
