/*
 * A Swing window that reads backbone dihedral angle rows from a TALOS-style table into six
 * parallel lists and writes them out as XPLOR or DYANA constraint text. The Read handler clears
 * and refills the lists, then enables Write only if at least one residue was kept. The Write
 * handler formats from those same lists and saves to the path in the output field, so a successful
 * read must come before any write. The two Browse handlers fill the path fields and store the
 * chosen file in the controlling frame's CURRENT_DIRECTORY. Button clicks reach the handlers
 * through the four adapter classes.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import DalneRia.overallControl.OverAllControlFrame;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Frame for dihedral angle format conversion
 */
public class DihedralAngleFormatConversionFrame extends JFrame {

	// container
	Object overallcontrolframe = null;

	// dihedral angle data
	ArrayList<Integer> seqs = new ArrayList<Integer>();
	/**
	 * These lists are parallel: index i in each belongs to the same residue as seqs.get(i). Each
	 * read of a file empties them first.
	 */
	ArrayList<String> ress = new ArrayList<String>();
	ArrayList<Double> phis = new ArrayList<Double>();
	ArrayList<Double> psis = new ArrayList<Double>();
	/**
	 * Half-widths around phi and psi. They are added and subtracted around the angle for DYANA
	 * bounds, and written as the range field for XPLOR.
	 */
	ArrayList<Double> dphis = new ArrayList<Double>();
	ArrayList<Double> dpsis = new ArrayList<Double>();

	// panel and layout
	JPanel jPanel1 = new JPanel();
	JPanel jPanel3 = new JPanel();
	TitledBorder titledBorder1 = new TitledBorder("Input");
	TitledBorder titledBorder2 = new TitledBorder("Output");
	JButton readB = new JButton();
	JTextField inTF = new JTextField();
	JButton inputBrowB = new JButton();
	JLabel jLabel1 = new JLabel();
	/**
	 * TALOS is the only entry, and readB_actionPerformed parses only when it is selected.
	 */
	JComboBox inputCB = new JComboBox(new String[] { "TALOS" });
	JLabel jLabel2 = new JLabel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel readL = new JLabel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * The selected item decides which of the two branches in writeB_actionPerformed produces the
	 * file.
	 */
	JComboBox outputCB = new JComboBox(new String[] { "XPLOR", "DYANA" });
	JLabel jLabel3 = new JLabel();
	JButton outputBrowB = new JButton();
	JTextField outTF = new JTextField();
	JLabel jLabel4 = new JLabel();
	JButton writeB = new JButton();
	JLabel outL = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel10 = new JPanel();

	// initialization
	public DihedralAngleFormatConversionFrame() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// initialization
	public DihedralAngleFormatConversionFrame(OverAllControlFrame controlFrame) {

		this.overallcontrolframe = controlFrame;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// size
		Dimension frameSize;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// The preferred size is clipped to the screen and then used both to centre the frame and
		// as its size.
		this.setPreferredSize(new Dimension(400, 350));

		frameSize = this.getPreferredSize();

		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}

		// For example, on a 1280x800 screen a 400x350 frame is placed at (440, 225).
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);

		this.setSize(frameSize);

	}

	// initialize user interface
	private void jbInit() throws Exception {

		// panels and layouts
		this.getContentPane().setLayout(gridLayout1);
		jPanel3.setBorder(titledBorder1);
		jPanel3.setLayout(verticalFlowLayout1);
		jPanel1.setBorder(titledBorder2);
		jPanel1.setLayout(verticalFlowLayout2);

		// read button
		readB.setText("   Read   ");
		readB
				.addActionListener(new DihedralAngleFormatConversionFrame_readB_actionAdapter(
						this));

		// inputBrowser button
		inputBrowB.setText("Brow ... ");
		inputBrowB
				.addActionListener(new DihedralAngleFormatConversionFrame_inputBrowB_actionAdapter(
						this));

		// labels
		jLabel1.setText("  File : ");
		jLabel2.setText("Format : ");
		jPanel6.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		inputCB.setPreferredSize(new Dimension(100, 22));
		jPanel5.setLayout(borderLayout2);
		borderLayout2.setHgap(5);
		borderLayout2.setVgap(5);
		jPanel4.setLayout(borderLayout3);
		readL.setHorizontalAlignment(SwingConstants.CENTER);
		readL.setText("Click \"Read\" button to input dihedral angle constraints.");
		jPanel9.setLayout(flowLayout2);
		jPanel8.setLayout(borderLayout4);
		jPanel7.setLayout(borderLayout5);
		jLabel3.setText("Format : ");
		flowLayout2.setAlignment(FlowLayout.LEFT);
		outputCB.setPreferredSize(new Dimension(100, 22));
		outputBrowB.setText("Brow ... ");
		outputBrowB
				.addActionListener(new DihedralAngleFormatConversionFrame_outputBrowB_actionAdapter(
						this));
		outTF.setText("DihedralAngleConstraints.txt");
		jLabel4.setText("  File : ");
		borderLayout4.setHgap(5);
		borderLayout4.setVgap(5);
		// Stays disabled until a read keeps at least one residue, so Write cannot run on lists
		// that were never filled.
		writeB.setEnabled(false);
		writeB.setText("  Write   ");
		writeB
				.addActionListener(new DihedralAngleFormatConversionFrame_writeB_actionAdapter(
						this));
		outL.setHorizontalAlignment(SwingConstants.CENTER);
		outL
				.setText("Click \"Write\" button to output dihedral angle constraints.");
		// One column with rows set to 0 lets the grid take any number of rows, so the input and
		// output panels stack vertically.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);

		// frame
		this.setTitle("Dihedral Angle Constraints File Format Conversion");

		// default input file
		this.inTF.setText("pred.tab");

		// add

		jPanel9.add(jLabel3);
		jPanel9.add(outputCB);
		jPanel1.add(jPanel10);
		jPanel10.add(outL);
		jPanel1.add(jPanel9);
		jPanel1.add(jPanel8);
		jPanel3.add(jPanel2);
		jPanel2.add(readL);
		jPanel3.add(jPanel6);
		jPanel6.add(jLabel2);
		jPanel6.add(inputCB);
		jPanel3.add(jPanel5);
		jPanel3.add(jPanel2);
		jPanel3.add(jPanel4);
		jPanel5.add(inputBrowB, BorderLayout.EAST);
		jPanel5.add(inTF, BorderLayout.CENTER);
		jPanel5.add(jLabel1, BorderLayout.WEST);
		jPanel4.add(readB, BorderLayout.EAST);
		jPanel8.add(outTF, BorderLayout.CENTER);
		jPanel8.add(outputBrowB, BorderLayout.EAST);
		jPanel8.add(jLabel4, BorderLayout.WEST);
		jPanel1.add(jPanel10);
		jPanel1.add(jPanel7);
		jPanel7.add(writeB, BorderLayout.EAST);

		this.getContentPane().add(jPanel3, null);
		this.getContentPane().add(jPanel1, null);

	}

	/**
	 * Runs the frame standalone with no control frame attached.
	 */
	public static void main(String[] args) {
		DihedralAngleFormatConversionFrame frame = new DihedralAngleFormatConversionFrame();
		frame.pack();
		frame.setVisible(true);
	}

	// Input Brow
	public void inputBrowB_actionPerformed(ActionEvent e) {

		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);

		int returnVal = fc.showOpenDialog(this);

		// On cancel or error, both the path field and the shared directory are left unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			((OverAllControlFrame) overallcontrolframe).CURRENT_DIRECTORY = fc.getSelectedFile();
			this.inTF.setText(((OverAllControlFrame) overallcontrolframe).CURRENT_DIRECTORY
					.getPath());

		} else {
			return;
		}

	}

	// Output Brow
	public void outputBrowB_actionPerformed(ActionEvent e) {

		JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
		int returnVal = fc.showSaveDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			((OverAllControlFrame) overallcontrolframe).CURRENT_DIRECTORY = fc.getSelectedFile();
			this.outTF.setText(((OverAllControlFrame) overallcontrolframe).CURRENT_DIRECTORY
					.getPath());

		} else {
			return;
		}

	}

	// read file
	public void readB_actionPerformed(ActionEvent e) {
		// Fields are positional: 0 is the residue number, 1 the residue name, 2 and 3 phi and psi,
		// 4 and 5 their widths, and 8 the class. The lists are emptied only after the file loads,
		// so a failed load keeps the previous data.
		if (inputCB.getSelectedItem().equals("TALOS")) {
			try {
				TextFile infile = new TextFile(this.inTF.getText());
				seqs.clear(); ress.clear(); phis.clear(); psis.clear(); dphis.clear(); dpsis.clear();
				String line = new String();
				for (int i = 0; i < infile.size(); i++) {
					line = (String) infile.get(i);

					// skip comments and blank lines
					if (line.matches("^[ \t\f]*(#+).*")
							|| line.matches("^[ \t\f]*"))
						continue;

					line = line.trim();
					// Trimming first keeps split from producing an empty leading field, so the
					// indices still line up with the columns.
					String[] elements = line.split("[ \t\f\r\n]+");
					// Rows with fewer than nine fields, or whose class is neither Good nor New,
					// are skipped without any message.
					if (elements.length >= 9) {
						String cla = elements[8];
						if (cla.equals("Good") || cla.equals("New")) {
							seqs.add(Integer.parseInt(elements[0]));
							ress.add(AminoAcid.standardize(elements[1]));
							phis.add(Double.parseDouble(elements[2]));
							psis.add(Double.parseDouble(elements[3]));
							double dphi = Double.parseDouble(elements[4]);
							double dpsi = Double.parseDouble(elements[5]);
							// For New rows the widths are doubled, so a dphi of 10 is stored as
							// 20.
							if (cla.equals("New")) {
								dphi = 2 * dphi;
								dpsi = 2 * dpsi;
							}
							dphis.add(dphi);
							dpsis.add(dpsi);
						}
					}
				}
			} catch (IOException ex) {
				// An unreadable file goes to ZYErrorHandle, and the Write button keeps its current
				// state.
				ZYErrorHandle.raise(ex);
				return;
			} catch (NumberFormatException ex) {
				// The lists keep whatever rows were added before the bad number, but Write is
				// disabled so they cannot be written.
				readL.setText("Reading File Error.");
				writeB.setEnabled(false);
				return;
			}
		}
		// check
		int n = seqs.size();
		if (ress.size() == n && phis.size() == n && psis.size() == n
				&& dphis.size() == n && dpsis.size() == n) {
			readL.setText("Dihedral_angle(s) of " + n
					+ " residue(s) have been inputed.");
			if (n > 0)
				writeB.setEnabled(true);
		} else {
			readL.setText("Reading File Error.");
			return;
		}
	}

	// write file
	public void writeB_actionPerformed(ActionEvent e) {

		// The output starts with three '!' header lines, then gives each residue one phi and one
		// psi assign block over four atoms each.
		if (outputCB.getSelectedItem().equals("XPLOR")) {
			try {
				TextFile outfile = new TextFile();
				outfile.add("!!! Created at " + new Date());
				outfile.add("!!! by DalneRia");
				outfile
						.add("!!! Error ranges were set to 2*standard deviation of TALOS output if CLASS=New.");
				for (int i = 0; i < seqs.size(); i++) {
					int seq = seqs.get(i);
					double phi = phis.get(i);
					double dphi = dphis.get(i);
					double psi = psis.get(i);
					double dpsi = dpsis.get(i);

					outfile.add("");
					outfile.add("! phi");
					// For residue 5, phi uses C of residue 4 with N, CA and C of 5, and psi uses
					// N, CA and C of 5 with N of 6. The label lines read "4-5" and "5-6".
					outfile.add("! " + (seq - 1) + "-" + (seq) + " : ");
					outfile.add("assign (resid  " + (seq - 1)
							+ " and name c  ) (resid  " + seq
							+ " and name n  )");
					outfile.add("(resid  " + seq
							+ " and name ca  ) (resid  " + seq
							+ " and name c  ) 1 " + phi + " " + dphi + " 2");

					outfile.add("");
					outfile.add("");
					outfile.add("! psi");
					outfile.add("! " + (seq) + "-" + (seq + 1) + " : ");
					outfile.add("assign (resid  " + seq
							+ " and name n  ) (resid  " + seq
							+ " and name ca  )");
					outfile.add("(resid " + seq + " and name c ) (resid "
							+ (seq + 1) + " and name n ) 1 " + psi + " " + dpsi
							+ " 2");
					outfile.add("");

				}
				// Writes to whatever path is in outTF, relative or absolute.
				outfile.write(this.outTF.getText());

			} catch (IOException ex) {
				ZYErrorHandle.raise(ex);
				return;
			}
		}

		// Each residue becomes two lines giving lower and upper bounds. For example, phi -60 with
		// dphi 20 gives -80.000 and -40.000.
		if (outputCB.getSelectedItem().equals("DYANA")) {
			try {
				TextFile outfile = new TextFile();
				for (int i = 0; i < seqs.size(); i++) {
					int seq = seqs.get(i);
					String res = ress.get(i);
					double phi = phis.get(i);
					double dphi = dphis.get(i);
					double psi = psis.get(i);
					double dpsi = dpsis.get(i);

					// The residue number and name are right-aligned in width 5, and each bound is
					// printed in width 8 with three decimals.
					outfile.add(String.format(
							"%5d %5s PHI    %8.3f  %8.3f", seq, res, phi
									- dphi, phi + dphi));
					outfile.add(String.format(
							"%5d %5s PSI    %8.3f  %8.3f", seq, res, psi
									- dpsi, psi + dpsi));
				}
				outfile.write(this.outTF.getText());
			} catch (IOException ex) {
				ZYErrorHandle.raise(ex);
				return;
			}
		}
	}
}
