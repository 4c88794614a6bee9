/*
 * Builds the results step of the backbone assignment dialog, with Back, Finish and Cancel buttons.
 * It reports how many UPDATE records the UpdateLog.txt file in the parameters' file path holds,
 * and shows that file's path. The constructor stores the core, lays out the widgets in jbInit,
 * then runs initialize, which reads parameters through that core. Finish calls core.finish(false)
 * and then disposes the interface. Back returns the interface to panel 1. Cancel disposes the
 * interface without calling finish.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BackboneAssignmentPanel2
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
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
  JLabel numL = new JLabel();
  JLabel jLabel3 = new JLabel();

  /**
   * The core is assigned first because initialize reaches the parameters through getCore(). If
   * jbInit throws, the stack trace is printed and initialize still runs on the partly built
   * layout.
   */
  public BackboneAssignmentPanel2(BackboneAssignmentCore scc) {
    core = scc;
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    initialize();
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    cancelB.setText("Cancel");
    cancelB.addActionListener(new BackboneAssignmentPanel2_cancelB_actionAdapter(this));
    nextB.setText("Finish");
    nextB.addActionListener(new BackboneAssignmentPanel2_nextB_actionAdapter(this));
    backB.setText("< Back");
    backB.addActionListener(new BackboneAssignmentPanel2_backB_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    // The value 2 is FlowLayout.RIGHT, so the Back, Finish and Cancel buttons sit against the
    // right edge of the bottom bar.
    flowLayout1.setAlignment(2);
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel1.setLayout(borderLayout2);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
    jLabel1.setForeground(Color.darkGray);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Results");
    jPanel4.setLayout(borderLayout3);
    jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
    jLabel2.setForeground(new Color(255, 150, 0));
    jPanel14.setLayout(flowLayout2);
    fileL.setFont(new java.awt.Font("Arial", 1, 13));
    fileL.setForeground(Color.blue);
    fileL.setHorizontalAlignment(SwingConstants.CENTER);
    fileL.setText("file");
    jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel14.setText("To inspect or modify the results, please check the file:");
    jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel15.setText(
        "Any record that inconsistent with them will be overwritten.");
    jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel16.setText("chemical shifts ");
    jLabel16.setVerticalAlignment(SwingConstants.BOTTOM);
    jLabel16.setVerticalTextPosition(SwingConstants.BOTTOM);
    jPanel16.setLayout(verticalFlowLayout2);
    verticalFlowLayout2.setAlignment(1);
    verticalFlowLayout2.setHgap(0);
    verticalFlowLayout2.setHorizontalFill(true);
    numL.setFont(new java.awt.Font("Tahoma", 1, 15));
    numL.setForeground(Color.blue);
    // initialize overwrites this text with the counted number. When reading the log throws
    // IOException, initialize returns early and this text stays on screen.
    numL.setText("123");
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("will be written into atom list after clicking \"Finish\".");
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(backB);
    jPanel2.add(nextB);
    jPanel2.add(cancelB);
    this.add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(jLabel1, BorderLayout.CENTER);
    jPanel4.add(jLabel2, BorderLayout.EAST);
    jPanel16.add(jPanel14, null);
    jPanel16.add(jLabel3, null);
    jPanel16.add(jLabel15, null);
    jPanel16.add(jLabel14, null);
    jPanel16.add(fileL, null);
    jPanel1.add(jPanel16, BorderLayout.CENTER);
    jPanel14.add(numL, null);
    jPanel14.add(jLabel16, null);
  }
  /**
   * Counts lines whose first whitespace-separated token is exactly "UPDATE", matched
   * case-sensitively. Lines whose first non-blank character is '#' are skipped, and so are lines
   * made only of spaces, tabs or form feeds. For example, the lines "# header", "", "UPDATE 5 N
   * 118.2" and "  UPDATE 6 H 8.1" give a count of 2, since the fourth is trimmed before splitting.
   */
  public void initialize() {
    NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
    // fileL is set before the file is opened, so the path is displayed even when reading fails.
    String filename = par.getFilePath() + File.separator + "UpdateLog.txt";
    fileL.setText(filename);

    TextFile infile;
    int count = 0;
    try {
      infile = new TextFile(filename);
      String line = new String();
      for (int i = 0; i < infile.size(); i++) {
        line = (String) infile.get(i);
        if (!line.matches("^[ \t\f]*(#+).*") &&
            !line.matches("^[ \t\f]*")) {
          line = line.trim();
          String[] elements = line.split("[ \t\f\r\n]+");
          if (elements[0].equals("UPDATE")) {
            count++;
          }
        }
      }
    }
    catch (IOException exception) {
      ZYErrorHandle.raise(exception);
      return;
    }
    numL.setText(count + "");
  }
  public void setCore(BackboneAssignmentCore core) {
    this.core = core;
  }
  public BackboneAssignmentCore getCore() {
    return core;
  }
  /**
   * Closes the dialog without calling core.finish, so nothing from this step is written.
   */
  public void cancelB_actionPerformed(ActionEvent e) {
    getCore().getInterface().dispose();
  }
  public void backB_actionPerformed(ActionEvent e) {
    getCore().getInterface().activePanel1();
  }
  /**
   * core.finish(false) runs before dispose, so the write into the atom list that the labels
   * promise completes while the interface still exists.
   */
  public void nextB_actionPerformed(ActionEvent e) {
    getCore().finish(false);
    getCore().getInterface().dispose();
  }
}
