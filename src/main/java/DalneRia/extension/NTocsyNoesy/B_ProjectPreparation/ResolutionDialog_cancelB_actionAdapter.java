/*
 * Forwards the Cancel button's action event to the resolution dialog's cancelB_actionPerformed,
 * which closes it without writing any resolution values.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionDialog_cancelB_actionAdapter implements ActionListener {
    private ResolutionDialog adaptee;
    ResolutionDialog_cancelB_actionAdapter(ResolutionDialog adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
