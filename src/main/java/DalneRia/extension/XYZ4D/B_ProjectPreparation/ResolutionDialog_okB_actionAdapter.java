/*
 * Forwards OK button clicks to ResolutionDialog.okB_actionPerformed, which validates every field
 * and stores the values before closing.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionDialog_okB_actionAdapter implements ActionListener
{
    private ResolutionDialog adaptee;

    ResolutionDialog_okB_actionAdapter(ResolutionDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
    	adaptee.okB_actionPerformed(e);
    }
}
