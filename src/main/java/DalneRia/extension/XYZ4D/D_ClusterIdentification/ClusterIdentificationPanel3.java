/*
 * Third and last page of a cluster identification wizard: it builds a Swing panel with a title, a
 * scrollable two-column grid of summary values, a tip naming the result file, and Back, Finish and
 * Cancel buttons. The panel and wizard reach each other through the shared
 * ClusterIdentificationCore, which supplies the parameters' file path and the interface whose
 * panels and window these buttons control. initialize fills the value labels from "@a" to "@k"
 * lines of Cluster_Final_Draft.txt, and Finish checks for ClusterList.txt before calling the
 * core's finish. Button clicks arrive through three small adapter classes that forward to the
 * matching handler here.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ClusterIdentificationPanel3 extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Set by the constructor before initialize runs, because initialize and every button handler
     * reach the parameters and the wizard interface through getCore.
     */
    private ClusterIdentificationCore core;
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
    JPanel resultPanel = new JPanel();
    JPanel jPanel14 = new JPanel();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel16 = new JPanel();
    JLabel fileL = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    /**
     * jbInit sets this to 2 columns and 0 rows, so rows grow with the labels added: 24 labels give
     * 12 rows of caption and value.
     */
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel3 = new JLabel();
    JLabel jL = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel iL = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel hL = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel gL = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel fL = new JLabel();
    JLabel jLabel18 = new JLabel();
    JLabel eL = new JLabel();
    JLabel jLabel20 = new JLabel();
    JLabel jLabel21 = new JLabel();
    JLabel jLabel22 = new JLabel();
    JLabel dL = new JLabel();
    JLabel jLabel24 = new JLabel();
    JLabel cL = new JLabel();
    JLabel jLabel26 = new JLabel();
    JLabel bL = new JLabel();
    JLabel jLabel28 = new JLabel();
    JLabel kL = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel aL = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * An exception from jbInit is printed and swallowed, so initialize still runs on a partly
     * built panel.
     */
    public ClusterIdentificationPanel3(ClusterIdentificationCore clusterCore) {
        this.core = clusterCore;
        try {
            this.jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        this.initialize();
    }

    private void jbInit() throws Exception {
        this.setLayout(this.borderLayout1);
        this.cancelB.setText("Cancel");
        this.cancelB.addActionListener(new ClusterIdentificationPanel3_cancelB_actionAdapter(this));
        this.nextB.setText("Finish");
        this.nextB.addActionListener(new ClusterIdentificationPanel3_nextB_actionAdapter(this));
        this.backB.setText("< Back");
        this.backB.addActionListener(new ClusterIdentificationPanel3_backB_actionAdapter(this));
        this.jPanel2.setLayout(this.flowLayout1);
        // Alignment 2 is FlowLayout.RIGHT, which pushes the three buttons to the right edge of the
        // bottom strip.
        this.flowLayout1.setAlignment(2);
        this.jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        this.jPanel1.setLayout(this.borderLayout2);
        // Style 0 is Font.PLAIN; horizontal alignment 0 on the next label calls is
        // SwingConstants.CENTER.
        this.jLabel1.setFont(new Font("Dialog", 0, 20));
        this.jLabel1.setForeground(Color.darkGray);
        this.jLabel1.setHorizontalAlignment(0);
        this.jLabel1.setText("Cluster Identification Results");
        this.jPanel4.setLayout(this.borderLayout3);
        // Style 2 is Font.ITALIC, and style 1 further down is Font.BOLD.
        this.jLabel2.setFont(new Font("Arial", 2, 15));
        this.jLabel2.setForeground(new Color(255, 150, 0));
        this.jLabel2.setText("P. 3/3   ");
        this.resultPanel.setLayout(this.gridLayout1);
        this.jPanel14.setLayout(this.borderLayout8);
        this.fileL.setFont(new Font("Arial", 1, 13));
        this.fileL.setForeground(Color.darkGray);
        this.fileL.setHorizontalAlignment(0);
        // Placeholder text only; initialize replaces it with the full path of the draft file.
        this.fileL.setText("file");
        this.jLabel14.setForeground(new Color(255, 150, 0));
        this.jLabel14.setHorizontalAlignment(0);
        this.jLabel14.setText(" please check the file:");
        this.jLabel15.setForeground(new Color(255, 150, 0));
        this.jLabel15.setHorizontalAlignment(0);
        this.jLabel15.setText("For more detail information on Cluster Identification");
        this.jLabel16.setFont(new Font("Arial", 2, 12));
        this.jLabel16.setForeground(new Color(255, 150, 0));
        this.jLabel16.setHorizontalAlignment(0);
        this.jLabel16.setText("Tip :");
        this.jPanel16.setLayout(this.verticalFlowLayout2);
        this.verticalFlowLayout2.setHgap(0);
        this.verticalFlowLayout2.setVgap(0);
        this.verticalFlowLayout2.setHorizontalFill(true);
        this.gridLayout1.setColumns(2);
        this.gridLayout1.setRows(0);
        // Alignment 11 is SwingConstants.TRAILING, so each caption sits against its value in the
        // second column.
        this.jLabel3.setHorizontalAlignment(11);
        this.jLabel3.setText("Total peak : ");
        // The single-letter texts are placeholders that initialize blanks before reading the file.
        this.jL.setText("j");
        this.jLabel5.setHorizontalAlignment(11);
        this.jLabel5.setText("Side-chain cluster : ");
        this.iL.setText("i");
        this.jLabel7.setHorizontalAlignment(11);
        this.jLabel7.setText("Suspected cluster : ");
        this.hL.setText("h");
        this.jLabel9.setHorizontalAlignment(11);
        this.jLabel9.setText("Overlapped cluster : ");
        this.gL.setText("g");
        this.jLabel13.setHorizontalAlignment(11);
        this.jLabel13.setText("Normal cluster : ");
        this.fL.setText("f");
        this.jLabel18.setHorizontalAlignment(11);
        this.jLabel18.setText("Expected cluster : ");
        this.eL.setText("e");
        this.jLabel20.setHorizontalAlignment(11);
        this.jLabel20.setText("Total cluster : ");
        this.jLabel21.setText("");
        this.jLabel22.setText("");
        this.dL.setText("d");
        this.jLabel24.setHorizontalAlignment(11);
        this.jLabel24.setText("Strong-Peak cutoff : ");
        this.cL.setText("c");
        this.jLabel26.setHorizontalAlignment(11);
        this.jLabel26.setText("Weak-Peak cutoff : ");
        this.bL.setText("b");
        this.jLabel28.setHorizontalAlignment(11);
        this.jLabel28.setText("Expected peak : ");
        this.kL.setText("k");
        this.jLabel11.setHorizontalAlignment(11);
        this.jLabel11.setText("Corrupted cluster : ");
        this.aL.setText("a");
        this.jScrollPane1.setBorder(null);
        this.add(this.jPanel1, "Center");
        // Grid position comes from add order, not field order: each caption is added directly
        // before its value label, so aL shows Total peak, bL Expected peak, and kL Corrupted
        // cluster.
        this.resultPanel.add(this.jLabel3);
        this.resultPanel.add(this.aL);
        this.resultPanel.add(this.jLabel28);
        this.resultPanel.add(this.bL);
        this.resultPanel.add(this.jLabel26);
        this.resultPanel.add(this.cL);
        this.resultPanel.add(this.jLabel24);
        this.resultPanel.add(this.dL);
        // The two empty labels form a blank row that separates the cutoff values from the cluster
        // counts.
        this.resultPanel.add(this.jLabel22);
        this.resultPanel.add(this.jLabel21);
        this.resultPanel.add(this.jLabel20);
        this.resultPanel.add(this.eL);
        this.resultPanel.add(this.jLabel18);
        this.resultPanel.add(this.fL);
        this.resultPanel.add(this.jLabel13);
        this.resultPanel.add(this.gL);
        this.resultPanel.add(this.jLabel9);
        this.resultPanel.add(this.hL);
        this.resultPanel.add(this.jLabel7);
        this.resultPanel.add(this.iL);
        this.resultPanel.add(this.jLabel5);
        this.resultPanel.add(this.jL);
        this.resultPanel.add(this.jLabel11);
        this.resultPanel.add(this.kL);
        this.add(this.jPanel2, "South");
        this.jPanel2.add(this.backB);
        this.jPanel2.add(this.nextB);
        this.jPanel2.add(this.cancelB);
        this.add(this.jPanel4, "North");
        this.jPanel4.add(this.jLabel1, "Center");
        this.jPanel4.add(this.jLabel2, "East");
        this.jPanel16.add(this.jLabel16);
        this.jPanel16.add(this.jLabel15);
        this.jPanel16.add(this.jLabel14);
        this.jPanel16.add(this.fileL);
        // The grid sits inside the scroll pane's viewport so that it can scroll when the area is
        // too small for all rows.
        this.jScrollPane1.getViewport().add(this.resultPanel);
        this.jPanel14.add(this.jPanel16, "Center");
        this.jPanel1.add(this.jPanel14, "South");
        this.jPanel1.add(this.jScrollPane1, "Center");
    }

    /**
     * Public so the page can be refreshed; each value label is blanked first, so a tag missing
     * from the file leaves an empty value rather than one left over from an earlier read.
     */
    public void initialize() {
        XYZ4Dparameters par = this.getCore().getXYZ4D().getParameters();
        String filename = par.getFilePath() + File.separator + "Cluster_Final_Draft.txt";
        this.fileL.setText(filename);
        this.aL.setText("");
        this.bL.setText("");
        this.cL.setText("");
        this.dL.setText("");
        this.eL.setText("");
        this.fL.setText("");
        this.gL.setText("");
        this.hL.setText("");
        this.iL.setText("");
        this.jL.setText("");
        this.kL.setText("");

        try {
            // On an IOException the handler raises it through ZYErrorHandle and the labels stay
            // blank, while fileL still shows the path that was tried.
            TextFile infile = new TextFile(filename);

            // Summary lines ("@a".."@k") are read until the XYZ4DCLUSTER section starts
            String line = new String();
            for(int i = 0; i < infile.size(); ++i) {
                line = (String)infile.get(i);
                // Skips comment lines whose first non-blank character is '#', and lines made only
                // of spaces, tabs or form feeds, including empty lines.
                if (!line.matches("^[ \t\f]*(#+).*") && !line.matches("^[ \t\f]*")) {
                    line = line.trim();
                    // The line is trimmed first, so elements[0] is its first word and not an empty
                    // string from leading whitespace.
                    String[] elements = line.split("[ \t\f\r\n]+");
                    // Tagged lines after this marker are never read, and a repeated tag before it
                    // overwrites the earlier value, so the last one wins.
                    if (elements[0].equals("XYZ4DCLUSTER")) {
                        break;
                    }

                    // Each tagged line needs at least six whitespace-separated words and shows the
                    // sixth, index 5; for example "@c w1 w2 w3 w4 0.5" puts 0.5 into cL. Lines
                    // with any other first word are ignored.
                    if (elements[0].equals("@a")) {
                        this.aL.setText(elements[5]);
                    } else if (elements[0].equals("@b")) {
                        this.bL.setText(elements[5]);
                    } else if (elements[0].equals("@c")) {
                        this.cL.setText(elements[5]);
                    } else if (elements[0].equals("@d")) {
                        this.dL.setText(elements[5]);
                    } else if (elements[0].equals("@e")) {
                        this.eL.setText(elements[5]);
                    } else if (elements[0].equals("@f")) {
                        this.fL.setText(elements[5]);
                    } else if (elements[0].equals("@g")) {
                        this.gL.setText(elements[5]);
                    } else if (elements[0].equals("@h")) {
                        this.hL.setText(elements[5]);
                    } else if (elements[0].equals("@i")) {
                        this.iL.setText(elements[5]);
                    } else if (elements[0].equals("@j")) {
                        this.jL.setText(elements[5]);
                    } else if (elements[0].equals("@k")) {
                        this.kL.setText(elements[5]);
                    }
                }
            }
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
        }

    }

    /**
     * Only swaps the reference; the labels keep the values read through the previous core until
     * initialize is called again.
     */
    public void setCore(ClusterIdentificationCore core) {
        this.core = core;
    }

    public ClusterIdentificationCore getCore() {
        return this.core;
    }

    /**
     * Closes the wizard without calling finish, so no result file is written from this page.
     */
    public void cancelB_actionPerformed(ActionEvent e) {
        this.getCore().getInterface().dispose();
    }

    /**
     * Goes back to the second page through the interface, passing false to activePanel2.
     */
    public void backB_actionPerformed(ActionEvent e) {
        this.getCore().getInterface().activePanel2(false);
    }

    /**
     * The overwrite check looks at ClusterList.txt in the same directory as the draft file; the
     * answer decides which flag finish gets, and the wizard closes only when finish returns 0.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        String filename = this.getCore().getXYZ4D().getParameters().getFilePath() + File.separator + "ClusterList.txt";
        File f = new File(filename);
        int answer;
        if (f.exists()) {
            // This value is replaced at once by the dialog result: 0 for Yes, 1 for No and -1 when
            // the dialog is closed.
            answer = -1;
            String info = "File:" + filename + " detected. Do you want to overwrite it?";
            // Option type 0 is JOptionPane.YES_NO_OPTION and message type 3 is QUESTION_MESSAGE.
            answer = JOptionPane.showConfirmDialog(this, info, "Question", 0, 3);
            // Yes calls finish(false), the same call made when no file exists yet; No calls
            // finish(true).
            if (answer == 0) {
                if (this.getCore().finish(false) != 0) {
                    return;
                }
            } else if (answer == 1) {
                // A nonzero result from finish(true) also leaves the wizard open.
                if (this.getCore().finish(true) != 0) {
                    return;
                }
            } else {
                return;
            }
        } else if (this.getCore().finish(false) != 0) {
            return;
        }

        // When the dialog is closed without an answer, the method returns above and the wizard
        // stays open.
        this.getCore().getInterface().dispose();
    }
}
