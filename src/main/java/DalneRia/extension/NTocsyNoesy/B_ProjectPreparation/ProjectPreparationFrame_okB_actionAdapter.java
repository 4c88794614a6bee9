/*
 * Registered as an ActionListener, it passes each event unchanged to okB_actionPerformed on the
 * ProjectPreparationFrame it was given at construction.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPreparationFrame_okB_actionAdapter implements ActionListener {
    private ProjectPreparationFrame adaptee;
    ProjectPreparationFrame_okB_actionAdapter(ProjectPreparationFrame adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
