/*
 * The constructor stores the project, builds the widgets through jbInit, then sizes and centres
 * the window, but it leaves the text area empty; update() is what copies the project's current
 * sequence into the view and sets the residue count and Save As state. Browse writes the chosen
 * file into the shared static OverAllControlFrame.CURRENT_DIRECTORY and the file field. Load reads
 * that field into a fresh ProteinSequence and installs it on the project only when it has
 * residues, then calls update. Save As hands the project's sequence to a new WriteSequenceFrame.
 */
package DalneRia.overallControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tools.ProteinSequence;

/**
 * Analysis > Sequence. Shows the project's protein sequence, reads a sequence file (A, A1 or AAA
 * format, as ProteinSequence.readFromFile detects it) into the project, and saves the sequence
 * through WriteSequenceFrame.
 */
public class SequenceFrame extends JFrame {

    /**
     * The project whose sequence is shown; Load replaces that sequence through setSequence, so the
     * change reaches every other user of the project.
     */
    private Project project = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea sequenceTA = new JTextArea();
    JLabel countL = new JLabel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField fileTF = new JTextField();
    JButton browB = new JButton();
    JPanel jPanel3 = new JPanel();
    JButton loadB = new JButton();
    JButton saveB = new JButton();
    JButton closeB = new JButton();
    TitledBorder titledBorder1 = new TitledBorder("Protein Sequence");

    public SequenceFrame(Project pro) {
        project = pro;
        // Closing the window releases this frame only; it neither exits the application nor just
        // hides the window.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        try {
            // A failure while building the widgets is only printed; the frame is still sized and
            // placed.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The preferred 400x400 size is clamped to the screen and then centred; on a 1280x1024
        // screen the window goes to (440, 312).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setPreferredSize(new Dimension(400, 400));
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
        this.getContentPane().setLayout(borderLayout1);
        this.setTitle("Protein Sequence");
        borderLayout1.setVgap(5);
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(titledBorder1);
        sequenceTA.setEditable(false);
        // A fixed-width font keeps the residues of successive lines in aligned columns.
        sequenceTA.setFont(new Font("Monospaced", Font.PLAIN, 12));
        jPanel2.setLayout(borderLayout3);
        borderLayout3.setHgap(5);
        jLabel1.setText("   Sequence File :");
        browB.setText("Brow...");
        browB.addActionListener(new SequenceFrame_browB_actionAdapter(this));
        jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
        loadB.setText("Load");
        loadB.addActionListener(new SequenceFrame_loadB_actionAdapter(this));
        saveB.setText("Save As...");
        saveB.addActionListener(new SequenceFrame_saveB_actionAdapter(this));
        closeB.setText("Close");
        closeB.addActionListener(new SequenceFrame_closeB_actionAdapter(this));
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(sequenceTA);
        jPanel1.add(countL, BorderLayout.SOUTH);
        // BorderLayout.SOUTH takes one component, so the file row and the button row are stacked
        // inside this nested panel.
        JPanel south = new JPanel(new BorderLayout());
        south.add(jPanel2, BorderLayout.NORTH);
        south.add(jPanel3, BorderLayout.SOUTH);
        this.getContentPane().add(south, BorderLayout.SOUTH);
        jPanel2.add(jLabel1, BorderLayout.WEST);
        jPanel2.add(fileTF, BorderLayout.CENTER);
        jPanel2.add(browB, BorderLayout.EAST);
        jPanel3.add(loadB);
        jPanel3.add(saveB);
        jPanel3.add(closeB);
    }

    /**
     * Shows the project's sequence, ten residues a line, and its residue count.
     */
    public void update() {
        ProteinSequence seq = project.getSequence();
        // Each line of the sequence gets a trailing newline; a null sequence leaves the text
        // empty, and the count becomes 0.
        String text = "";
        if (seq != null) {
            ArrayList<String> lines = seq.getA();
            for (int i = 0; i < lines.size(); i++) {
                text += lines.get(i) + "\n";
            }
        }
        sequenceTA.setText(text);
        // Moves the caret back to the start so the view shows the beginning of the sequence and
        // not wherever setText left the caret.
        sequenceTA.setCaretPosition(0);
        int count = (seq == null) ? 0 : seq.getResidueCount();
        countL.setText("  " + count + " residues");
        // Save As is enabled only while the project has a sequence to write.
        saveB.setEnabled(seq != null);
    }

    /**
     * Picks the sequence file; Load reads it.
     */
    public void browB_actionPerformed(ActionEvent e) {
        // The chooser starts from the shared current directory, and the selected file becomes the
        // starting point for the next chooser.
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            this.fileTF.setText(OverAllControlFrame.CURRENT_DIRECTORY.getPath());
        }
    }

    /**
     * Reads the file named in the text field and makes it the project's sequence, which also
     * builds the project's atom list. A file that gives no residue leaves the project as it was.
     */
    public void loadB_actionPerformed(ActionEvent e) {
        ProteinSequence seq = new ProteinSequence();
        seq.readFromFile(this.fileTF.getText());
        // The residue count is checked before setSequence, so an unreadable or empty file never
        // replaces the project's sequence.
        if (seq.getResidueCount() == 0) {
            JOptionPane.showMessageDialog(this, "No residue is read from " + this.fileTF.getText(),
                    "Protein Sequence", JOptionPane.WARNING_MESSAGE);
            return;
        }
        project.setSequence(seq);
        update();
    }

    public void saveB_actionPerformed(ActionEvent e) {
        // Passes the project's current sequence as it stands at the click.
        WriteSequenceFrame wsf = new WriteSequenceFrame(project.getSequence());
        wsf.setVisible(true);
    }

    public void closeB_actionPerformed(ActionEvent e) {
        this.dispose();
    }
}
