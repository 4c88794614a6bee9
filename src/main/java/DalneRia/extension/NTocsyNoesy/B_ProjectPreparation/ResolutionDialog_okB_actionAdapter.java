/*
 * Forwards the OK button's action event to the resolution dialog's okB_actionPerformed, which
 * parses the fields, stores them when parameters exist and then closes.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionDialog_okB_actionAdapter implements ActionListener {
    private ResolutionDialog adaptee;
    ResolutionDialog_okB_actionAdapter(ResolutionDialog adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
