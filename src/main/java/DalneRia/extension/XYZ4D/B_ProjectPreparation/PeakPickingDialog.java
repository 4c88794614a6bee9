/*
 * Shows a dialog with nine checkboxes, all preselected, and on OK runs the matching processing
 * routines of XYZ4Dcore against the control frame taken from the owning ProjectPreparationFrame.
 * The constructor fetches that frame, builds the layout through jbInit, then sizes and centers the
 * window. The OK and Cancel buttons reach okB_actionPerformed and cancelB_actionPerformed through
 * small adapter classes. Both handlers end by disposing the dialog, except when no control frame
 * is available.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PeakPickingDialog extends JDialog {
    /**
     * Kept as Object and cast back in getXYZ4D. It stays null when the dialog is built with a null
     * owner, and then OK returns early and leaves the dialog open.
     */
    private Object XYZ4D = null;
    JPanel panel1 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    JCheckBox hsqcppCB = new JCheckBox();
    JCheckBox hncocappCB = new JCheckBox();
    JCheckBox hncappCB = new JCheckBox();
    JCheckBox hncaovCB = new JCheckBox();
    JCheckBox hncacaCB = new JCheckBox();
    JCheckBox hncocaovCB = new JCheckBox();
    JCheckBox hncocacaCB = new JCheckBox();
    JCheckBox noeppCB = new JCheckBox();
    JCheckBox cchppCB = new JCheckBox();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel1 = new JLabel();

    public PeakPickingDialog(ProjectPreparationFrame ppf, String title, boolean modal) {
        super(ppf,title,modal);
        if(ppf != null){
            XYZ4D = ppf.getXYZ4D();
        }
        // If jbInit throws, the stack trace is printed and construction goes on with whatever part
        // of the layout was already added.
        try {
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        // The size is forced to 400x450, clamped to the screen and centered. For example, on a
        // 1920x1080 screen the location is ((1920-400)/2, (1080-450)/2) = (760, 315).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This is set after pack(), so setSize below replaces the packed size rather than the
        // content deciding it.
        setPreferredSize(new Dimension(400, 450));
        Dimension frameSize = getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation( (screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
        setSize(frameSize);
    }
    /**
     * Builds the layout: a one-column grid of checkboxes with a red note under it in the center,
     * and the OK and Cancel buttons in a beveled row at the bottom.
     */
    private void jbInit() throws Exception {
        jPanel2.setLayout(gridLayout1);
        cancelB.setPreferredSize(new Dimension(100,25));
        cancelB.setText("Cancel");
        cancelB.addActionListener(new PeakPickingDialog_cancelB_actionAdapter(this));
        okB.setPreferredSize(new Dimension(100,25));
        okB.setText("OK");
        okB.addActionListener(new PeakPickingDialog_okB_actionAdapter(this));
        jPanel1.setLayout(flowLayout1);
        hsqcppCB.setSelected(true);
        hsqcppCB.setText("HSQC Peak-Picking ( Creat DataSet : XYZ4D_HSQC.DST )");
        hncocappCB.setSelected(true);
        hncocappCB.setText("HNCOCA Peak-Picking ( Creat DataSet : XYZ4D_HNCOCA.DST )");
        hncappCB.setSelected(true);
        hncappCB.setText("HNCA Peak-Picking ( Creat DataSet : XYZ4D_HNCA.DST )");
        hncaovCB.setSelected(true);
        hncaovCB.setText("HNCA Over-edge Peak Elimination");
        hncacaCB.setSelected(true);
        hncacaCB.setText("HNCA Alias-Correction");
        hncocaovCB.setSelected(true);
        hncocaovCB.setText("HNCOCA Over-edge Peak Elimination");
        hncocacaCB.setSelected(true);
        hncocacaCB.setText("HNCOCA Alias-Correction");
        noeppCB.setSelected(true);
        noeppCB.setText("4DNOE Peak-Picking ( Creat DataSet : XYZ4D_4DNOE.DST )");
        cchppCB.setSelected(true);
        cchppCB.setText("CCH  Peak-Picking ( Creat DataSet : XYZ4D_CCH.DST  )");
        gridLayout1.setColumns(1);
        // Zero rows with one column lets GridLayout add a new row for each checkbox, so adding or
        // removing a checkbox needs no change here.
        gridLayout1.setRows(0);
        jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
        panel1.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jLabel1.setForeground(Color.red);
        jLabel1.setText("Note:  The whole process may take up to several hours.");
        getContentPane().add(panel1);
        // The order in which checkboxes are added sets their on-screen order. It matches the order
        // in which okB_actionPerformed runs the steps.
        jPanel2.add(hsqcppCB, null);
        jPanel2.add(hncappCB, null);
        jPanel2.add(hncocappCB, null);
        jPanel2.add(cchppCB, null);
        jPanel2.add(noeppCB, null);
        jPanel2.add(hncaovCB, null);
        jPanel2.add(hncacaCB, null);
        jPanel2.add(hncocaovCB, null);
        jPanel2.add(hncocacaCB, null);
        jPanel1.add(okB, null);
        jPanel1.add(cancelB, null);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel3.add(jPanel2, BorderLayout.CENTER);
        panel1.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jLabel1, null);
    }
    public XYZ4DOverAllControlFrame getXYZ4D(){
        return (XYZ4DOverAllControlFrame)XYZ4D;
    }

    /**
     * Calls each checked step in turn, passing the same control frame: HSQC, HNCA, HNCOCA, CCH and
     * NOE peak picking, then HNCA and HNCOCA over-edge elimination and alias correction. Unchecked
     * steps are skipped, so with nothing checked the dialog simply closes.
     */
    public void okB_actionPerformed(ActionEvent e) {
        if(getXYZ4D() == null)return;
        if(hsqcppCB.isSelected())
            XYZ4Dcore.HSQCpeakpicking(getXYZ4D());
        if(hncappCB.isSelected())
            XYZ4Dcore.HNCApeakpicking(getXYZ4D());
        if(hncocappCB.isSelected())
            XYZ4Dcore.HNCOCApeakpicking(getXYZ4D());
        if(cchppCB.isSelected())
            XYZ4Dcore.CCHpeakpicking(getXYZ4D());
        if(noeppCB.isSelected())
            XYZ4Dcore.NOEpeakpicking(getXYZ4D());
        if(hncaovCB.isSelected())
            XYZ4Dcore.HNCAOverAdgePeakElimination(getXYZ4D());
        if(hncacaCB.isSelected())
            XYZ4Dcore.HNCAAliasCorrection(getXYZ4D());
        if(hncocaovCB.isSelected())
            XYZ4Dcore.HNCOCAOverAdgePeakElimination(getXYZ4D());
        if(hncocacaCB.isSelected())
            XYZ4Dcore.HNCOCAAliasCorrection(getXYZ4D());

        // Reached only after every selected call has returned.
        dispose();

    }

    /**
     * Closes the dialog without running any step. The window close box does the same because of
     * DISPOSE_ON_CLOSE.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
        dispose();
    }
}
