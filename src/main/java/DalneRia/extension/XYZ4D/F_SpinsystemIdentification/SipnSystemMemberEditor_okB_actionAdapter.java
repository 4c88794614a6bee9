/*
 * ActionListener on the member editor's OK button that passes each event to okB_actionPerformed,
 * which stores the edits and closes the dialog if the ID parses.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SipnSystemMemberEditor_okB_actionAdapter
        implements ActionListener {
    private SipnSystemMemberEditor adaptee;

    SipnSystemMemberEditor_okB_actionAdapter(SipnSystemMemberEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}
