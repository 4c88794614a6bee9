/*
 * Shows the third and last page of the cluster identification wizard, which reports summary counts
 * from a result file and ends or leaves the run. The constructor builds the components in jbInit
 * and then calls initialize, which reads "Cluster_Final_Draft.txt" from the parameters' file path
 * and fills the value labels from its tagged summary lines. The buttons reach the handlers here
 * through the separate adapter classes. Back returns to the first panel and Cancel disposes the
 * interface. Finish calls the core's finish and disposes the interface only when that returns 0.
 * Every handler reaches the parameters and the interface through the shared core, which setCore
 * can replace.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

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
import javax.swing.SwingConstants;

/**
 * A <code>ClusterIdentificationPanel2</code> is a JPanel which report the cluster identification results.
 * 
 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationPanel1
 */
public class ClusterIdentificationPanel2 extends JPanel {
	/**
	 * Root layout: the result area goes in the center, the title bar north and the button bar
	 * south.
	 */
	BorderLayout borderLayout1 = new BorderLayout();

//	###################################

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

	/**
	 * Two-column grid of caption and value labels, shown inside jScrollPane1 so a long list can
	 * scroll.
	 */
	JPanel resultPanel = new JPanel();

	JPanel jPanel14 = new JPanel();

	BorderLayout borderLayout8 = new BorderLayout();

	JPanel jPanel16 = new JPanel();

	/**
	 * Shows the full path of the result file once initialize has run; "file" is only the text
	 * before that.
	 */
	JLabel fileL = new JLabel();

	JLabel jLabel14 = new JLabel();

	JLabel jLabel15 = new JLabel();

	JLabel jLabel16 = new JLabel();

	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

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

	JLabel kL = new JLabel();

	JLabel jLabel11 = new JLabel();

	JLabel aL = new JLabel();

	BorderLayout borderLayout2 = new BorderLayout();

	JScrollPane jScrollPane1 = new JScrollPane();

//	###################################

	public ClusterIdentificationPanel2(ClusterIdentificationCore scc) {
		/**
		 * Constructor a <code>ClusterIdentificationPanel2</code> which report 
		 * the cluster identification result.
		 * 
		 * @param scc
		 *            <code>ClusterIdentificationCore</code> for cluster identification
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationCore
		 */
		core = scc;
		// A failure while building the components is only printed, so initialize still runs on a
		// partly built panel.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.initialize();
	}

//	###################################

	private void jbInit() throws Exception {
		/**
		 * Creates GUI Windows for this <code> ClusterIdentificationPanel2 </code>
		 * 
		 * @throws exception
		 *             if errors happen during initialization of GUI Windows
		 */
		this.setLayout(borderLayout1);

		// ----------------------------------

		cancelB.setText("Cancel");
		cancelB
				.addActionListener(new ClusterIdentificationPanel2_cancelB_actionAdapter(
						this));

		// ----------------------------------

		nextB.setText("Finish");
		nextB
				.addActionListener(new ClusterIdentificationPanel2_nextB_actionAdapter(
						this));

		// ----------------------------------

		backB.setText("< Back");
		backB
				.addActionListener(new ClusterIdentificationPanel2_backB_actionAdapter(
						this));

		// ----------------------------------

		jPanel2.setLayout(flowLayout1);
		// Right alignment keeps the three buttons at the right edge of the lowered-bevel bar.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());

		jPanel1.setLayout(borderLayout2);
		// The style argument uses the java.awt.Font constants: 0 is plain, 1 is bold and 2 is
		// italic.
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Cluster Identification Results");

		// ----------------------------------

		jPanel4.setLayout(borderLayout3);

		jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		// Page marker shown at the east of the title bar, naming this as page 3 of 3 of the
		// wizard.
		jLabel2.setText("P. 3/3   ");
		resultPanel.setLayout(gridLayout1);

		// ----------------------------------

		jPanel14.setLayout(borderLayout8);

		fileL.setFont(new java.awt.Font("Arial", 1, 13));
		fileL.setForeground(Color.darkGray);
		fileL.setHorizontalAlignment(SwingConstants.CENTER);
		fileL.setText("file");
		jLabel14.setForeground(new Color(255, 150, 0));
		jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel14.setText(" please check the file:");
		jLabel15.setForeground(new Color(255, 150, 0));
		jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel15.setText("For more detail information on Cluster Identification");
		jLabel16.setFont(new java.awt.Font("Arial", 2, 12));
		jLabel16.setForeground(new Color(255, 150, 0));
		jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel16.setText("Tip :");
		// The tip lines stack top to bottom with no gaps, and horizontal fill stretches each line
		// to the panel width.
		jPanel16.setLayout(verticalFlowLayout2);
		verticalFlowLayout2.setHgap(0);
		verticalFlowLayout2.setVgap(0);
		verticalFlowLayout2.setHorizontalFill(true);
		gridLayout1.setColumns(2);
		// Zero rows with two columns makes GridLayout add rows as needed, so each caption and
		// value pair added below forms one row.
		gridLayout1.setRows(0);

		// ----------------------------------

		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("Total peak : ");
		jL.setText("j");
		jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel5.setText("Side-chain cluster : ");
		iL.setText("i");
		jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel7.setText("Suspected cluster : ");
		hL.setText("h");
		jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel9.setText("Overlapped cluster : ");
		gL.setText("g");
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Normal cluster : ");
		fL.setText("f");
		jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel18.setText("Expected cluster : ");
		eL.setText("e");
		jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel20.setText("Total cluster : ");
		kL.setText("k");
		jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel11.setText("Corrupted cluster : ");
		aL.setText("a");
		jScrollPane1.setBorder(null);

		// ----------------------------------

		this.add(jPanel1, BorderLayout.CENTER);

		// ----------------------------------

		resultPanel.add(jLabel3, null);
		// Pairs come from add order, not names: "Total peak" shows the @a value, "Total cluster"
		// @e, "Expected cluster" @f, "Normal cluster" @g, "Overlapped cluster" @h, "Suspected
		// cluster" @i, "Side-chain cluster" @j and "Corrupted cluster" @k.
		resultPanel.add(aL, null);
		resultPanel.add(jLabel20, null);
		resultPanel.add(eL, null);
		resultPanel.add(jLabel18, null);
		resultPanel.add(fL, null);
		resultPanel.add(jLabel13, null);
		resultPanel.add(gL, null);
		resultPanel.add(jLabel9, null);
		resultPanel.add(hL, null);
		resultPanel.add(jLabel7, null);
		resultPanel.add(iL, null);
		resultPanel.add(jLabel5, null);
		resultPanel.add(jL, null);
		resultPanel.add(jLabel11, null);
		resultPanel.add(kL, null);

		// ----------------------------------

		this.add(jPanel2, java.awt.BorderLayout.SOUTH);
		// Buttons appear left to right in add order: Back, Finish, Cancel.
		jPanel2.add(backB, null);
		jPanel2.add(nextB, null);
		jPanel2.add(cancelB, null);

		// ----------------------------------

		this.add(jPanel4, BorderLayout.NORTH);
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		jPanel16.add(jLabel16, null);
		jPanel16.add(jLabel15, null);
		jPanel16.add(jLabel14, null);
		jPanel16.add(fileL, null);

		// ----------------------------------

		jScrollPane1.getViewport().add(resultPanel, null);
		jPanel14.add(jPanel16, java.awt.BorderLayout.CENTER);
		jPanel1.add(jPanel14, java.awt.BorderLayout.SOUTH);
		// The results fill the center, and the tip with the file path sits below it.
		jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);
	}
	
//	###################################

	public void initialize() {
		/**
		 * Initializes this <code>ClusterIdentificationPanel2</code>; It clears the 
		 * result labels and fills them from the summary lines of "Cluster_Final_Draft.txt".
		 * 
		 */
		NTocsyNoesyparameters par = getCore().getNTocsyNoesy()
				.getParameters();
		// The file is read from the same directory that nextB_actionPerformed uses for
		// "ClusterList.txt".
		String filename = par.getFilePath() + File.separator
				+ "Cluster_Final_Draft.txt";
		fileL.setText(filename);
		// initialize is public and may run again, so clearing first means a tag missing from the
		// file leaves its label blank rather than showing a placeholder or an earlier value.
		aL.setText("");
		eL.setText("");
		fL.setText("");
		gL.setText("");
		hL.setText("");
		iL.setText("");
		jL.setText("");
		kL.setText("");
		try {
			// The whole file is loaded into a TextFile and then walked one line at a time by
			// index.
			TextFile infile = new TextFile(filename);
			String line = new String();
			for (int i = 0; i < infile.size(); i++) {
				line = (String) infile.get(i);
				// skip comment and blank lines
				if (line.matches("^[ \t\f]*(#+).*")
						|| line.matches("^[ \t\f]*"))
					continue;
				else {
					// Trimming first keeps leading whitespace from producing an empty first token.
					// A line such as "@a x x x x 42" splits into six tokens, and elements[5] is
					// "42".
					line = line.trim();
					String[] elements = line.split("[ \t\f\r\n]+");
					// Reading stops at the first "NTocsyNoesyCLUSTER" line, so any summary tag
					// after it is ignored. If a tag appears twice before it, the later value wins.
					if (elements[0].equals("NTocsyNoesyCLUSTER")) {
						break;
					} else if (elements[0].equals("@a")) {
						// The sixth token is taken without a length check. A tagged line with
						// fewer than six tokens throws ArrayIndexOutOfBoundsException, which the
						// IOException handler does not catch.
						aL.setText(elements[5]);
					} else if (elements[0].equals("@e")) {
						eL.setText(elements[5]);
					} else if (elements[0].equals("@f")) {
						fL.setText(elements[5]);
					} else if (elements[0].equals("@g")) {
						gL.setText(elements[5]);
					} else if (elements[0].equals("@h")) {
						hL.setText(elements[5]);
					} else if (elements[0].equals("@i")) {
						iL.setText(elements[5]);
					} else if (elements[0].equals("@j")) {
						jL.setText(elements[5]);
					} else if (elements[0].equals("@k")) {
						kL.setText(elements[5]);
					}
				}
			}
		} catch (IOException ex) {
			// A missing or unreadable file is passed to the shared error handler, and the labels
			// stay blank.
			ZYErrorHandle.raise(ex);
		}
	}

//	###################################

	public void setCore(ClusterIdentificationCore core) {
		/**
		 * Sets the <code>ClusterIdentificationCore</code> of this panel
		 * 
		 * @param core
		 *            <code>ClusterIdentificationCore</code> object
		 */
		this.core = core;
	}

	/**
	 * Every button handler goes through this getter, so a core replaced by setCore takes effect on
	 * the next click.
	 */
	public ClusterIdentificationCore getCore() {
		/**
		 * Gets the <code>ClusterIdentificationCore</code> of this panel
		 * 
		 * @return <code>ClusterIdentificationCore</code> object 
		 */
		return core;
	}

//	###################################

	public void cancelB_actionPerformed(ActionEvent e) {
		/**
		 * ActionListener which disposes the cluster identification interface if
		 * the cancel button is being hit.
		 * 
		 * @param e
		 *            <code>ActionLisstener</code> event object
		 */
		this.getCore().getInterface().dispose();
	}

//	###################################

	public void backB_actionPerformed(ActionEvent e) {
		/**
		 * ActionListener which switches to the first panel (<code>ClusterIdentificationPanel1</code>) if 
		 * the back button is being hit.
		 * 
		 * @param e
		 *            <code>ActionLisstener</code> event object
		 */
		this.getCore().getInterface().activePanel1(false);
	}

//	###################################

	public void nextB_actionPerformed(ActionEvent e) {
		/**
		 * ActionListener which finishes the cluster identification if the finish 
		 * button is being hit; if "ClusterList.txt" already exists, the user is 
		 * asked whether to overwrite it.
		 * 
		 * @param e
		 *            <code>ActionLisstener</code> event object
		 * @see DalneRia.extension.NTocsyNoesy.D_ClusterIdentification.ClusterIdentificationCore#finish
		 */
		String filename = this.getCore().getNTocsyNoesy().getParameters()
				.getFilePath()
				+ File.separator + "ClusterList.txt";
		// Only the existence of "ClusterList.txt" is checked here; the writing itself is left to
		// the core's finish.
		File f = new File(filename);
		if (f.exists()) {
			// Starts as -1, which matches no JOptionPane option, but the dialog result always
			// replaces it.
			int answer = -1;
			String info = "File:" + filename
					+ " detected. Do you want to overwrite it?";
			// Closing the dialog returns CLOSED_OPTION, which keeps the interface open.
			answer = JOptionPane.showConfirmDialog(this, info, "Question",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Yes means overwrite, so finish gets false, the same argument used when no file
			// exists yet.
			if (answer == JOptionPane.YES_OPTION) {
				// A non-zero result from finish returns early and leaves the wizard open, so the
				// user can retry or go back.
				if (this.getCore().finish(false) != 0)
					return;
			} else if (answer == JOptionPane.NO_OPTION) {
				// When the user declines to overwrite, finish is called with true; a non-zero
				// result keeps the interface open.
				if (this.getCore().finish(true) != 0)
					return;
			} else
				return;
		} else {
			// With no existing file there is nothing to confirm, so finish runs with false
			// straight away.
			if (this.getCore().finish(false) != 0)
				return;
		}
		// This is reached only after a successful finish.
		this.getCore().getInterface().dispose();
	}

//	###################################	
}
