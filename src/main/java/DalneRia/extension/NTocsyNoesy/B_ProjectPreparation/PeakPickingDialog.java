/*
 * Shows a dialog with three checkboxes, all ticked at start, that pick which peak-picking runs to
 * start. The runs use the control frame taken from the owning preparation frame. Pressing OK calls
 * the chosen static routines on NTocsyNoesycore in HSQC, TOCSY, NOESY order and then closes the
 * dialog. Cancel closes it without running any of them. Each button's event reaches its handler
 * here through a small adapter class that forwards it.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class PeakPickingDialog extends JDialog {
    /**
     * Held as Object and cast on each read in getNTocsyNoesy. It stays null when the dialog is
     * built with no owner frame.
     */
    private Object NTocsyNoesy = null;
    JPanel panel1 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JCheckBox hsqcppCB = new JCheckBox();
    JCheckBox noesyppCB = new JCheckBox();
    JCheckBox tocsyppCB = new JCheckBox();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();

    public PeakPickingDialog(ProjectPreparationFrame ppf, String title,
            boolean modal) {
        super(ppf, title, modal);
        if (ppf != null) {
            NTocsyNoesy = ppf.getNTocsyNoesy();
        }

        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The preferred size is set after pack, so this 400 by 200 size, clipped to the screen,
        // sets the final size rather than the packed one. On a 1920 by 1080 screen the dialog is
        // placed at (760, 440).
        this.setPreferredSize(new Dimension(400, 200));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
    }

    private void jbInit() throws Exception {
        jPanel2.setLayout(gridLayout1);
        cancelB.setPreferredSize(new Dimension(100, 25));
        cancelB.setText("Cancel");
        cancelB
                .addActionListener(new PeakPickingDialog_cancelB_actionAdapter(
                        this));
        okB.setPreferredSize(new Dimension(100, 25));
        okB.setText("OK");
        okB.addActionListener(new PeakPickingDialog_okB_actionAdapter(this));
        jPanel1.setLayout(flowLayout1);
        hsqcppCB.setSelected(true);
        hsqcppCB
                .setText("HSQC Peak-Picking ( Creat DataSet : NTocsyNoesy_HSQC.DST )");
        noesyppCB.setSelected(true);
        noesyppCB
                .setText("NOESY Peak-Picking ( Creat DataSet : NTocsyNoesy_NOESY.DST )");
        tocsyppCB.setSelected(true);
        tocsyppCB
                .setText("TOCSY Peak-Picking ( Creat DataSet : NTocsyNoesy_TOCSY.DST )");
        // One column with zero rows lets the grid add one row for each checkbox added to jPanel2.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(0);
        jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
        panel1.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        this.getContentPane().add(panel1);
        // Added in HSQC, TOCSY, NOESY order, which is the same order OK runs them in.
        jPanel2.add(hsqcppCB);
        jPanel2.add(tocsyppCB);
        jPanel2.add(noesyppCB);
        jPanel1.add(okB);
        jPanel1.add(cancelB);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel3.add(jPanel2, BorderLayout.CENTER);
        panel1.add(jPanel3, BorderLayout.CENTER);
    }

    public NTocsyNoesyOverAllControlFrame getNTocsyNoesy() {
        // The cast throws ClassCastException if the owner returned an object of any other type.
        return (NTocsyNoesyOverAllControlFrame) NTocsyNoesy;
    }

    public void okB_actionPerformed(ActionEvent e) {
        // Without a control frame OK returns before dispose, so nothing runs and the dialog stays
        // open.
        if (getNTocsyNoesy() == null) {
            return;
        }
        // Each selected run is called in turn inside this listener, before dispose, so the dialog
        // closes only after every selected run has returned.
        if (hsqcppCB.isSelected()) {
            NTocsyNoesycore.HSQCpeakpicking(getNTocsyNoesy());
        }

        if (tocsyppCB.isSelected()) {
            NTocsyNoesycore.TOCSYpeakpicking(getNTocsyNoesy());
        }

        if (noesyppCB.isSelected()) {
            NTocsyNoesycore.NOESYpeakpicking(getNTocsyNoesy());
        }

        this.dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        this.dispose();
    }

}
