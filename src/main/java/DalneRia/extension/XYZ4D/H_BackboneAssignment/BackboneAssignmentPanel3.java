/*
 * Shows the last wizard page of backbone assignment, reporting how many UPDATE records
 * UpdateLog.txt holds under the parameters' file path, and where that file is. The constructor
 * builds the components in jbInit and then fills them in initialize, which reads the core's
 * parameters, so the core must be set by then. Finish calls the core's finish(false) and disposes
 * the interface, Back switches the interface to page two, and Cancel disposes it without calling
 * finish; three adapter classes route each button's clicks here.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BackboneAssignmentPanel3 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Wizard core that supplies the parameters read by initialize and the interface the button
     * handlers switch or dispose; it must be non-null before initialize runs.
     */
    private BackboneAssignmentCore core;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB = new JButton();
    JButton nextB = new JButton();
    JButton backB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JPanel jPanel14 = new JPanel();
    JPanel jPanel16 = new JPanel();
    JLabel fileL = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    /**
     * Holds the placeholder "123" until initialize replaces it with the UPDATE count; it keeps the
     * placeholder if reading the log fails.
     */
    JLabel numL = new JLabel();
    JLabel jLabel3 = new JLabel();


    public BackboneAssignmentPanel3(BackboneAssignmentCore scc) {
        core = scc;
        try {
            // Layout failures are only printed, so initialize still runs on a panel that may be
            // partly built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialize();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new BackboneAssignmentPanel3_cancelB_actionAdapter(this));
        nextB.setText("Finish");
        nextB.addActionListener(new BackboneAssignmentPanel3_nextB_actionAdapter(this));
        backB.setText("< Back");
        backB.addActionListener(new BackboneAssignmentPanel3_backB_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout2);
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
        jLabel1.setForeground(Color.darkGray);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Backbone Assignment Results");
        jPanel4.setLayout(borderLayout3);
        jLabel2.setFont(new java.awt.Font("Arial", Font.ITALIC, 15));
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setText("P. 3/3   ");
        jPanel14.setLayout(flowLayout2);
        fileL.setFont(new java.awt.Font("Arial", Font.BOLD, 13));
        fileL.setForeground(Color.blue);
        fileL.setHorizontalAlignment(SwingConstants.CENTER);
        fileL.setText("file");
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText("To inspect or modify any of them, please check the file:");
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("Any record that inconsistent with them will be overwritten.");
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("chemical shifts ");
        jLabel16.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel16.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel16.setLayout(verticalFlowLayout2);
        verticalFlowLayout2.setAlignment(1);
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setHorizontalFill(true);
        numL.setFont(new java.awt.Font("Tahoma", Font.BOLD, 15));
        numL.setForeground(Color.blue);
        numL.setText("123");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("will be written into atom list after you click \"Finish\" button.");
        // The title row goes north, the right-aligned button bar south, and the message column in
        // the center.
        this.add(jPanel1, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(backB);
        jPanel2.add(nextB);
        jPanel2.add(cancelB);
        this.add(jPanel4, java.awt.BorderLayout.NORTH);
        jPanel4.add(jLabel1, java.awt.BorderLayout.CENTER);
        jPanel4.add(jLabel2, java.awt.BorderLayout.EAST);
        // Rows stack top to bottom: the count with "chemical shifts", then the three sentences,
        // then the log path.
        jPanel16.add(jPanel14, null);
        jPanel16.add(jLabel3, null);
        jPanel16.add(jLabel15, null);
        jPanel16.add(jLabel14, null);
        jPanel16.add(fileL, null);
        jPanel1.add(jPanel16, java.awt.BorderLayout.CENTER);
        jPanel14.add(numL, null);
        jPanel14.add(jLabel16, null);
    }

    public void initialize() {
        XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
        // For example, a file path of /data/prj gives /data/prj/UpdateLog.txt on a system whose
        // separator is '/'.
        String filename = par.getFilePath() + File.separator + "UpdateLog.txt";
        fileL.setText(filename);
        int count = 0;
        try {
            TextFile infile = new TextFile(filename);
            String line = new String();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);
                // skip comment and blank lines
                if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*")) continue;
                // Trimming first keeps the split from producing an empty leading token, so "
                // UPDATE 12 CA" yields "UPDATE" as elements[0] and is counted.
                line = line.trim();
                String[] elements = line.split("[ \t\f\r\n]+");
                // The match is case-sensitive and exact: lines starting with "update" or "UPDATED"
                // are not counted.
                if (elements[0].equals("UPDATE"))count++;
            }
        } catch (IOException exception1) {
            // On a read error the error handler is raised and the method returns before numL is
            // set.
            ZYErrorHandle.raise(exception1);
            return;
        }

        numL.setText(count+"");
    }

    public void setCore(BackboneAssignmentCore core) {
        this.core = core;
    }

    public BackboneAssignmentCore getCore() {
        return core;
    }

    public void cancelB_actionPerformed(ActionEvent e) {
        getCore().getInterface().dispose();
    }

    public void backB_actionPerformed(ActionEvent e) {
        // Back only switches the interface to page two; it does not call finish.
        getCore().getInterface().activePanel2();
    }

    public void nextB_actionPerformed(ActionEvent e) {
        // finish(false) is called before the interface is disposed; skipping this call is the only
        // difference between Finish and Cancel.
        getCore().finish(false);
        getCore().getInterface().dispose();
    }
}
