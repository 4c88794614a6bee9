/*
 * ActionListener on the member editor's Cancel button that passes each event to
 * cancelB_actionPerformed, which closes the dialog and leaves its array unchanged.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SipnSystemMemberEditor_cancelB_actionAdapter
        implements ActionListener {
    private SipnSystemMemberEditor adaptee;

    SipnSystemMemberEditor_cancelB_actionAdapter(SipnSystemMemberEditor
            adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelB_actionPerformed(e);
    }
}
