/*
 * Registered as an ActionListener, it hands each event unchanged to cancelB_actionPerformed on the
 * ProjectPreparationFrame it was given at construction.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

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
