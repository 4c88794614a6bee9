/*
 * Swing window that saves a given ProteinSequence to a file in one of three residue notations. The
 * constructor stores the sequence, builds the layout in jbInit and centres the window, and the
 * buttons reach the handler methods below through separate adapter classes. Browse writes the
 * chosen path into the text field. Save reads that field and the selected radio button and hands
 * both to the sequence's writeToFile. The chooser's start location is shared with other windows
 * through OverAllControlFrame.CURRENT_DIRECTORY.
 */
package DalneRia.overallControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

import tools.ProteinSequence;

public class WriteSequenceFrame extends JFrame{
	
	/**
	 * Sequence written on Save, held by reference; setSequence can swap it after construction.
	 */
	private ProteinSequence sequence = null;
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton closeB = new JButton();
	JButton saveB = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField fileTF = new JTextField();
	JButton browB = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton aRB = new JRadioButton();
	JRadioButton a1RB = new JRadioButton();
	JRadioButton aaaRB = new JRadioButton();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();
	JTextPane jTextPane1 = new JTextPane();
	JTextPane jTextPane2 = new JTextPane();
	JTextPane jTextPane3 = new JTextPane();
	/**
	 * One titled border instance is shared by all three example scroll panes.
	 */
	TitledBorder titledBorder1 = new TitledBorder("Example:");
	TitledBorder titledBorder2 = new TitledBorder("Choose Format: ");
	
	public WriteSequenceFrame(ProteinSequence seq){
		super();
		sequence = seq;
        // Closing disposes only this window instead of exiting the program.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
        try {
			// Layout errors are only printed, so the constructor still sizes and places a possibly
			// half-built frame.
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
        
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Determine the new location of the window
		this.setPreferredSize(new Dimension(400, 300));
		
		// The preferred 400x300 is clamped to the screen and then centred, so on a 1920x1080
		// screen the window sits at (760, 390).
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
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout2);
        jPanel4.setLayout(borderLayout3);
        jLabel1.setText("   Save to :");
        browB.setText("Brow...");
        browB.addActionListener(new WriteSequenceFrame_browB_actionAdapter(this));
        borderLayout3.setHgap(5);
        jPanel3.setLayout(gridLayout1);
        aRB.setText("A");
        // A1 starts selected, matching the default format code used in saveB_actionPerformed.
        a1RB.setSelected(true);
        a1RB.setText("A1");
        aaaRB.setText("AAA");
        jPanel5.setLayout(borderLayout4);
        jPanel7.setLayout(borderLayout5);
        jPanel6.setLayout(borderLayout6);
        // Sample text for each notation: single letters, letter plus position number, and
        // three-letter codes.
        jTextPane1.setText("ANCQGILMFP\nSTWYVKRHDE\nX");
        jTextPane2.setText("A1\nN2\nC3\nQ4\nG5\nI6\nL7\nM8\nF9\nP10\nS11\nT12\nW13\nY14\nV15\nK16\nR17\nH18\nD19\nE20\nX21");
        jTextPane3.setText("ALA\nASN\nCYS\nGLN\nGLY\nILE\nLEU\nMET\nPHE\nPRO\nSER\nTHR\nTRP\nTYR\nVAL\nLYS\nARG\nHIS\nASP\nGLU\nXXX");
        jTextPane1.setBackground(this.getBackground());
        jTextPane2.setBackground(this.getBackground());
        jTextPane3.setBackground(this.getBackground());
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);
        jScrollPane1.setBorder(titledBorder1);
        jScrollPane2.setBorder(titledBorder1);
        jScrollPane3.setBorder(titledBorder1);
        jPanel3.setBorder(titledBorder2);
        borderLayout1.setHgap(5);
        borderLayout1.setVgap(5);
        closeB.addActionListener(new WriteSequenceFrame_closeB_actionAdapter(this));
        saveB.addActionListener(new WriteSequenceFrame_saveB_actionAdapter(this));
        this.setTitle("Save Protein Sequence");
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        closeB.setText("Close");
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        saveB.setText("Save");
        jPanel2.add(saveB);
        jPanel2.add(closeB);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jPanel5);
        jPanel3.add(jPanel7);
        jPanel3.add(jPanel6);
        jPanel1.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jLabel1, BorderLayout.WEST);
        jPanel4.add(fileTF, BorderLayout.CENTER);
        jPanel4.add(browB, BorderLayout.EAST);
        jPanel6.add(aaaRB, BorderLayout.NORTH);
        jPanel6.add(jScrollPane3, BorderLayout.CENTER);
        jScrollPane3.getViewport().add(jTextPane3);
        jPanel7.add(a1RB, BorderLayout.NORTH);
        jPanel7.add(jScrollPane2, BorderLayout.CENTER);
        jScrollPane2.getViewport().add(jTextPane2);
        jPanel5.add(aRB, BorderLayout.NORTH);
        jScrollPane1.getViewport().add(jTextPane1);
        jPanel5.add(jScrollPane1, BorderLayout.CENTER);
        // Grouping keeps at most one format chosen, and because a1RB begins selected, one always
        // stays selected.
        buttonGroup1.add(a1RB);
        buttonGroup1.add(aaaRB);
        buttonGroup1.add(aRB);
	}

	/**
	 * Standalone launcher that loads a sequence from a fixed path and opens the window.
	 */
	public static void main(String[] args) {
		ProteinSequence seq = new ProteinSequence();
		seq.readFromFile("D:\\AA\\seq.txt");
		WriteSequenceFrame f = new WriteSequenceFrame(seq);
		f.setVisible(true);
	}


	public void setSequence(ProteinSequence sequence) {
		this.sequence = sequence;
	}


	public ProteinSequence getSequence() {
		return sequence;
	}
	
	public void closeB_actionPerformed(ActionEvent e){
		this.dispose();
	}
	
	public void saveB_actionPerformed(ActionEvent e){
		// Codes passed to writeToFile are 1 for A1, 2 for A and 3 for AAA, and 1 also stands if no
		// button reads as selected.
		int format = 1;
		if(this.a1RB.isSelected()){
			format = 1;
		}else if(this.aRB.isSelected()){
			format = 2;
		}else if(this.aaaRB.isSelected()){
			format = 3;
		}
		// The field text goes to writeToFile exactly as typed or browsed, and the window stays
		// open after saving.
		sequence.writeToFile(this.fileTF.getText(), format);
	}
	
	public void browB_actionPerformed(ActionEvent e){
		// The chooser opens at the location shared through OverAllControlFrame.CURRENT_DIRECTORY.
		JFileChooser fc = new JFileChooser(
				OverAllControlFrame.CURRENT_DIRECTORY);
				String outfilename = new String();
				int returnVal = 0;
				returnVal = fc.showSaveDialog(this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// The chosen file itself becomes the shared start location for the next
					// chooser and its path fills the field, while cancelling leaves both
					// unchanged.
					OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
					outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
					this.fileTF.setText(outfilename);
				} else {
					return;
				}
	}
}
