/*
 * Forwards Cancel button clicks to ResolutionDialog.cancelB_actionPerformed, which closes the
 * dialog without storing anything.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionDialog_cancelB_actionAdapter implements ActionListener
{
    private ResolutionDialog adaptee;

    ResolutionDialog_cancelB_actionAdapter(ResolutionDialog adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
