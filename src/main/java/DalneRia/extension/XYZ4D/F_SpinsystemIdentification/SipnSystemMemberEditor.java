/*
 * Dialog for editing one spin-system member held as a three-slot Integer array: slot 0 is a peak
 * ID, slot 1 a 0/1 flag shown as the checkbox, and slot 2 a level on a 0–10 slider. A caller
 * passes its array to setValues, shows the dialog, then reads that same array back. This works
 * because setValues keeps the reference and OK writes into it. The OK and Cancel buttons reach
 * okB_actionPerformed and cancelB_actionPerformed through two small adapter classes. Both buttons
 * close the dialog, but only OK changes the array.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class SipnSystemMemberEditor
        extends JDialog {
    /**
     * Caller's array, kept by reference by setValues. okB_actionPerformed writes into it, so
     * setValues must run before OK is pressed.
     */
    Integer[] values = null;

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField idTF = new JTextField();
    JCheckBox caCB = new JCheckBox();
    JSlider lelS = new JSlider();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();

    /**
     * Errors from jbInit are only printed, so the dialog is still built even if layout fails.
     * Closing the window disposes it rather than hiding it.
     */
    public SipnSystemMemberEditor(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Non-modal dialog whose owner is a fresh, unshown Frame and whose title is the class name.
     */
    public SipnSystemMemberEditor() {
        this(new Frame(), "SipnSystemMemberEditor", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        cancelB.setPreferredSize(new Dimension(70, 23));
        cancelB.setText("Cancel");
        cancelB.addActionListener(new
                         SipnSystemMemberEditor_cancelB_actionAdapter(this));
        okB.setPreferredSize(new Dimension(70, 23));
        okB.setText("OK");
        okB.addActionListener(new SipnSystemMemberEditor_okB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout2);
        jLabel2.setText("Peak ID");
        jLabel3.setText("  Confirm Level");
        caCB.setText("Ca NOE peak");
        caCB.setSelected(false);
        lelS.setMajorTickSpacing(1);
        lelS.setMaximum(10);
        lelS.setValue(5);
        lelS.setPaintLabels(true);
        lelS.setPaintTicks(true);
        lelS.setBorder(null);
        jPanel5.setLayout(borderLayout4);
        borderLayout1.setHgap(5);
        borderLayout1.setVgap(5);
        borderLayout2.setHgap(5);
        borderLayout2.setVgap(5);
        idTF.setMinimumSize(new Dimension(50, 19));
        idTF.setPreferredSize(new Dimension(50, 19));
        idTF.setText("");
        jPanel3.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(15);
        flowLayout2.setVgap(15);
        panel1.setMinimumSize(new Dimension(236, 100));
        panel1.setPreferredSize(new Dimension(236, 100));
        getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel3.add(jLabel2);
        jPanel3.add(idTF);
        jPanel3.add(caCB);
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(okB, null);
        jPanel2.add(cancelB, null);
        jPanel5.add(lelS, BorderLayout.CENTER);
        jPanel5.add(jLabel3, BorderLayout.NORTH);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.SOUTH);
        // Centres the fixed 315x190 size on screen, clamping it to the screen first. On a
        // 1920x1080 screen the origin is ((1920-315)/2, (1080-190)/2) = (802, 445) by integer
        // division.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setPreferredSize(new Dimension(315, 190));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2,
                         (screenSize.height - frameSize.height) / 2);
        this.setSize(new Dimension(315, 190));
    }

    /**
     * Loads the array into the controls. A negative ID shows an empty field. Slot 1 equal to 1
     * ticks the box and any other value clears it. Slot 2 sets the slider.
     */
    public void setValues(Integer[] v) {
        values = v;
        if (v[0].intValue() >= 0) {
            idTF.setText(v[0].toString());
        }
        else {
            idTF.setText("");
        }
        if (v[1].intValue() == 1) {
            caCB.setSelected(true);
        }
        else {
            caCB.setSelected(false);
        }
        lelS.setValue(v[2]);
    }

    /**
     * Returns without closing and without touching the array when the trimmed text is not an
     * integer, such as empty text or "12a". Text " 42 " is stored as 42. Otherwise slot 1 becomes
     * 1 or 0 from the checkbox and slot 2 takes the slider value before the dialog is disposed.
     */
    public void okB_actionPerformed(ActionEvent e) {
        String id = idTF.getText();
        if (id == null) {
            return;
        }
        int n = -999;
        try {
            n = Integer.parseInt(id.trim());
        }
        catch (Exception exception) {
            return;
        }
        values[0] = n;
        values[1] = 0;
        if (caCB.isSelected()) {
            values[1] = 1;
        }
        values[2] = lelS.getValue();
        this.dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        this.dispose();
    }

}
