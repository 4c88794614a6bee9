package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only mouse release is handled. The stored index tells the dialog which list fired.
 */
class List_mouseAdapter
    extends MouseAdapter {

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
    List_mouseAdapter(PeakAssignDialog adaptee, int index) {
        this.adaptee = adaptee;
        this.index = index;
    }

    /**
     * MouseReleased.
     *
     * @param e MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
        adaptee.List_mouseReleased(e, index);
    }
}
