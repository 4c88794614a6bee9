package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a checkbox action to the dialog with the index fixed at construction, so one dialog
 * method can serve every checkbox.
 */
class CheckBox_actionAdapter
    implements ActionListener {

    /**
     * Adaptee, type PeakAssignDialog
     */
    private PeakAssignDialog adaptee;

    /**
     * Index, type int
     */
    private int index;

    /**
     * Generates a new class with specified adaptee and index.
     *
     * @param adaptee PeakAssignDialog
     * @param index int
     */
    CheckBox_actionAdapter(PeakAssignDialog adaptee, int index) {
        this.adaptee = adaptee;
        this.index = index;
    }

    /**
     * ActionPerformed.
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.groupCheckBox_action(e, index);
    }
}
