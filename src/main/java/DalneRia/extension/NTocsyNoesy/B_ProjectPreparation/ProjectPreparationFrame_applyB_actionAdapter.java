/*
 * Registered as an ActionListener, it passes each event unchanged to applyB_actionPerformed on the
 * ProjectPreparationFrame it was given at construction.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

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
