/*
 * First wizard step, labelled page 1 of 5, where the user picks isolated HSQC peaks. On
 * construction, initialize refreshes the HSQC data and marks peaks in one of two ways: it uses the
 * IDs stored in the core's HSQC_IsolatedPeaks, or, when that list is null, it runs the core's own
 * selection and confirmation. It then highlights and labels the selected peaks. Buttons reach the
 * *_actionPerformed methods through adapter classes. Leaving by Next or Cancel calls quit, which
 * clears the selected, highlighted and label flags on every peak of the shared HSQC dataset.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.Manual;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class SpectralCalibrationPanel1 extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();
	private SpectralCalibrationCore core;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton nextB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextArea jTextArea1 = new JTextArea();
	JButton autoB = new JButton();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JButton saveB = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	JButton taskB = new JButton();
	JButton updateB = new JButton();
	BorderLayout borderLayout5 = new BorderLayout();

	public SpectralCalibrationPanel1(SpectralCalibrationCore scc) {

		core = scc;
		try {
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		// initialize runs even if jbInit failed, and every step in it goes through getCore(), so a
		// null core makes construction throw a NullPointerException.
		initialize();
	}

	private void jbInit() throws Exception {

		setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new
								  SpectralCalibrationPanel1_cancelB_actionAdapter(this));
		nextB.setText("Next >");
		nextB.addActionListener(new
								SpectralCalibrationPanel1_nextB_actionAdapter(this));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.setLayout(borderLayout2);
		// Font style 0 is PLAIN, 3 below is BOLD|ITALIC, 2 is ITALIC and 1 is BOLD.
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Isolated HSQC Peak Selection");
		jTextArea1.setForeground(new Color(0, 0, 150));
		jTextArea1.setBorder(BorderFactory.createEtchedBorder());
		jTextArea1.setEditable(false);
		jTextArea1.setText(Manual.getIsolatedHSQCPeakSelectiontext());
		jTextArea1.setLineWrap(true);
		autoB.setFont(new java.awt.Font("Dialog", 3, 15));
		autoB.setForeground(new Color(0, 0, 104));
		autoB.setText("Use selected HSQC peaks");
		autoB.addActionListener(new
								SpectralCalibrationPanel1_autoB_actionAdapter(this));
		jPanel3.setLayout(borderLayout5);
		borderLayout2.setVgap(5);
		jPanel4.setLayout(borderLayout3);
		jLabel2.setFont(new java.awt.Font("Arial", 2, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		jLabel2.setText("P. 1/5   ");
		saveB.setFont(new java.awt.Font("Tahoma", 1, 11));
		saveB.setForeground(Color.red);
		saveB.setText("Save");
		saveB.addActionListener(new
								SpectralCalibrationPanel1_saveB_actionAdapter(this));
		jPanel2.setBorder(null);
		jPanel5.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel5.setLayout(borderLayout4);
		taskB.setText("Task ...");
		taskB.addActionListener(new
								SpectralCalibrationPanel1_taskB_actionAdapter(this));
		updateB.setText("update");
		updateB.addActionListener(new
								  SpectralCalibrationPanel1_updateB_actionAdapter(this));
		// The layout puts the title and page label at the top, the instructions in the centre, and
		// the selection and update buttons under them. A bottom bar holds Task on the left and
		// Save, Next and Cancel on the right.
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel2.add(saveB);
		jPanel2.add(nextB);
		jPanel2.add(cancelB);
		jPanel1.add(jTextArea1, BorderLayout.CENTER);
		jPanel1.add(jPanel3, BorderLayout.SOUTH);
		jPanel1.add(jPanel4, BorderLayout.NORTH);
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		this.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(jPanel2, BorderLayout.CENTER);
		jPanel5.add(jPanel6, BorderLayout.WEST);
		jPanel6.add(taskB);
		jPanel3.add(autoB, BorderLayout.CENTER);
		jPanel3.add(updateB, BorderLayout.EAST);
	}

	public void initialize() {

		updateSpectra();
		// Each stored entry holds the peak ID in element 0, and the cast truncates it. For
		// example, entries starting with 12.0 and 47.0 give the ids [12, 47].
		if(getCore().HSQC_IsolatedPeaks != null) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for(int i=0; i<getCore().HSQC_IsolatedPeaks.size();i++) {
				double[] v = getCore().HSQC_IsolatedPeaks.get(i);
				ids.add((int)v[0]);
			}
			// selectPeaks only sets flags to true, so peaks that are already selected stay
			// selected.
			selectPeaks(ids);
		}
		else {
			// These core calls run in this order before highlighting, which reads each peak's
			// selected flag.
			getCore().HSQCPeakSelection();
			getCore().confirmSelectedHSQCPeaks();
		}
		highlightSelectedPeaks();
	}

	public void updateSpectra() {

		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		SpectrumView hsqc = par.getHSQC(true);
		if (hsqc != null) {
			// Only when the HSQC view exists is its dataset reinitialized and its view-level label
			// status set to -1. The dimension-order correction runs whether or not the view
			// exists.
			par.initializeHSQCdataset(0);
			hsqc.getSpectrumparameters().setPeakLabelStatus(-1);
		}
		NTocsyNoesycore.CorrectDimensionOrder(getCore().getNTocsyNoesy(), 0);
	}

	public void selectPeaks(ArrayList<Integer>  ids) {

		// The dataset is found by name in the project rather than through the view, and nothing
		// happens when no dataset has that name.
		DataSet hsqcds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
		if (hsqcds != null) {
			for(int i=0; i<hsqcds.getPeakList().size(); i++) {
				Peak p = hsqcds.getPeakList().get(i);
				if(ids.contains(p.getID())) p.setSelected(true);
			}
		}
	}

	public void highlightSelectedPeaks() {

		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		SpectrumView hsqc = par.getHSQC(true);
		if (hsqc != null) {
			DataSet hsqcds = hsqc.getSpectrumparameters().getDataset();
			if (hsqcds != null) {
				// Every label is first reset to 0, and then only selected peaks are highlighted
				// and labelled 1. The highlight on unselected peaks is left as it was.
				for(int i=0; i<hsqcds.getPeakList().size(); i++) {
					Peak p = hsqcds.getPeakList().get(i);
					p.setLabelStatus(0);
					if(p.isSelected()) {
						p.setHighlighted(true);
						p.setLabelStatus(1);
					}
				}
			}
			// The view refresh runs even when the view has no dataset.
			hsqc.getSpectrumcontrolpanel().markRefresh();
		}
	}

	public void quit() {

		NTocsyNoesyparameters par = getCore().getNTocsyNoesy().getParameters();
		DataSet hsqcds = getCore().getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
		if (hsqcds != null) {
			for(int i=0; i<hsqcds.getPeakList().size(); i++) {
				Peak p = hsqcds.getPeakList().get(i);
				p.setLabelStatus(0);
				p.setSelected(false);
				p.setHighlighted(false);
			}
		}
		SpectrumView hsqc = par.getHSQC(true);
		if (hsqc != null) {
			// The view-level label status goes back to 0, in contrast to the -1 set by
			// updateSpectra.
			hsqc.getSpectrumparameters().setPeakLabelStatus(0);
			hsqc.getSpectrumcontrolpanel().markRefresh();
		}
	}

	public void setCore(SpectralCalibrationCore core) {
		this.core = core;
	}

	public SpectralCalibrationCore getCore() {
		return core;
	}

	public void cancelB_actionPerformed(ActionEvent e) {
		String[] options = { "Save & Quit",
				"Quit without save", "Cancel"};
		int answer = JOptionPane.showOptionDialog(this,
				"Do you want to quit current Task?",
				"Spectral Calibration Task",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		// Buttons map by index: "Save & Quit" is YES_OPTION, "Quit without save" is NO_OPTION,
		// "Cancel" is CANCEL_OPTION. Closing the dialog returns -1, which also keeps the task.
		if(answer == JOptionPane.YES_OPTION) {
			getCore().saveTask();
		}
		else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return;
		// Yes saves and then falls through here, No skips the save, and both clear the peak flags
		// before the window is disposed.
		quit();
		getCore().getInterface().dispose();
	}

	public void nextB_actionPerformed(ActionEvent e) {
		// The flags are cleared before switching, so step 2 sees none of this panel's marks on the
		// peaks.
		quit();
		getCore().getInterface().activePanel2();
	}

	public void autoB_actionPerformed(ActionEvent e) {
		getCore().confirmSelectedHSQCPeaks();
		highlightSelectedPeaks();
	}

	public void saveB_actionPerformed(ActionEvent e) {
		getCore().saveTask();
	}

	public void taskB_actionPerformed(ActionEvent e) {
		// The popup appears 30 pixels right and 10 down from the Task button's corner. show
		// returns at once without waiting for a menu choice, and then initialize reruns.
		getCore().getInterface().taskPM.
		show(taskB, 30, 10);
		initialize();
	}

	public void updateB_actionPerformed(ActionEvent actionEvent) {
		// Same as initialize, except that it has no fallback to the core's own selection when no
		// stored list exists. This is the refresh the load tip asks the user to run.
		updateSpectra();
		if(getCore().HSQC_IsolatedPeaks != null) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for(int i=0; i<getCore().HSQC_IsolatedPeaks.size();i++) {
				double[] v = getCore().HSQC_IsolatedPeaks.get(i);
				ids.add((int)v[0]);
			}
			selectPeaks(ids);
		}
		highlightSelectedPeaks();
	}

}
