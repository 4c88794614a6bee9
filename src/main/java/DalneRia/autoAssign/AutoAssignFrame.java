/*
 * Builds a frame with one titled row per spectrum dimension, each holding an AxisPanel and an
 * AtomSelectPanel, and starts auto-assignment from them. Initialize creates the rows and records
 * them at index dimension minus one, and the same index is given to each row's checkbox adapter.
 * AxisCheckBoxAction uses that index to enable or disable a row. The Auto-assign button checks
 * that the project has a dataset, peaks, a sequence and an atom list with shifts, then converts
 * the rows into AutoAssignParameters through getParameters. It then runs Thread_AutoAssign with a
 * progress bar.
 */
package DalneRia.autoAssign;

import DalneRia.dataBase.DataSet;
import DalneRia.dataHandle.SPDimension;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tools.ProteinAtomList;

public class AutoAssignFrame extends JFrame {
	private Object spectrumview = null;
	/**
	 * Indexed by dimension minus one, so at most four dimensions fit; slots past the spectrum's
	 * dimension count stay null.
	 */
	AxisPanel[] AxisPanels = new AxisPanel[4];
	AtomSelectPanel[] AtomSelectPanels = new AtomSelectPanel[4];
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton okB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	GridLayout gridLayout1 = new GridLayout();
	public AutoAssignFrame(SpectrumView sv) {
		spectrumview = sv;
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		// Must follow jbInit, because it adds rows to jPanel1, whose one-column grid is set up
		// there.
		Initialize();
	}
	public SpectrumView getSpectrumView() {
		return (SpectrumView) spectrumview;
	}
	public void setSpectrumView(SpectrumView sv) {
		spectrumview = sv;
	}
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		okB.setForeground(new Color(0, 95, 0));
		okB.addActionListener(new AutoAssignFrame_okB_actionAdapter(this));
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		// Zero rows with one column lets the grid grow by one row for each dimension panel added.
		gridLayout1.setRows(0);
		cancelB.addActionListener(new AutoAssignFrame_cancelB_actionAdapter(this));
		this.setTitle("Auto-Assign");
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		cancelB.setText("Cancel");
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel2.setLayout(flowLayout1);
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		okB.setText("Auto-assign");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.add(okB);
		jPanel2.add(cancelB);
	}
	public void Initialize() {
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		int dimc = par.getSpectrum().getDimensionCount();

		for (int fid = 1; fid <= dimc; fid++) {
			SPDimension dim = par.getSpectrum().getOrgDimension(fid);
			JPanel wPanel = new JPanel();
			wPanel.setBorder(new TitledBorder("W" + fid));
			wPanel.setLayout(new BorderLayout());
			AxisPanel ap = new AxisPanel(this);
			ap.assignCB.setText("W" + fid+ "" + " :  " + dim.getLabel());
			// The default tolerance is three times the dimension's resolution, with three
			// decimals; Locale.ROOT keeps a dot as the decimal separator so that
			// Double.parseDouble in getParameters can read it back, e.g. resolution 0.02 gives
			// "0.060".
			ap.tolTF.setText(String.format(Locale.ROOT, "%.3f", dim.getResolution()*3));
			ap.assignCB.addActionListener(new AssignCheckBox_actionAdapter(this,fid-1));
			AtomSelectPanel asp = new AtomSelectPanel(this);
			wPanel.add(ap, BorderLayout.WEST);
			wPanel.add(asp, BorderLayout.CENTER);
			AxisPanels[fid - 1] = ap;
			AtomSelectPanels[fid - 1] = asp;
			jPanel1.add(wPanel);
		}
		// Packs, then caps the size to the screen and centres the frame; e.g. 900x1200 preferred
		// on 1920x1080 becomes 900x1080 at (510, 0).
		this.pack();
        // auto-set position
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getPreferredSize();

        // auto-set size
        if (frameSize.height > screenSize.height) {frameSize.height = screenSize.height;}
        if (frameSize.width > screenSize.width) {frameSize.width = screenSize.width;}

        this.setLocation((screenSize.width - frameSize.width)/2,
                         (screenSize.height - frameSize.height)/2);
        this.setSize(frameSize);
	}
    /**
     * Sets the enabled state of every direct child of the AxisPanel's jPanel2, jPanel3 and jPanel4
     * and of the AtomSelectPanel's two atom panels to match the row's assign checkbox.
     */
    public void AxisCheckBoxAction(ActionEvent e, int index){
    	AxisPanel ap = AxisPanels[index];
    	AtomSelectPanel asp = AtomSelectPanels[index];
    	Boolean v = ap.assignCB.isSelected();
    	Component[] comps = null;
    	for (int j = 0; j < 5; j++) {
    		switch (j) {
    		case 0:		
    			comps = ap.jPanel2.getComponents();
    			break;
    		case 1:
    			comps = ap.jPanel3.getComponents();
    			break;
    		case 2:
    			comps = ap.jPanel4.getComponents();
    			break;
    		case 3:
    			comps = asp.jPanel1.getComponents();
    			break;
    		case 4:
    			comps = asp.jPanel2.getComponents();
    			break;
    		}
    		for (int k = 0; k < comps.length;k++){
    			comps[k].setEnabled(v);
    		}
    	}
    }
    
	/**
	 * Returns null only when an enabled axis has an unparsable tolerance, after showing an error.
	 * An empty residue choice, every residue excluded, every amino acid excluded, or no atoms
	 * selected each just turn that axis off and move on to the next.
	 */
	public AutoAssignParameters getParameters() {
		int dimc = getSpectrumView().getSpectrumparameters().getSpectrum().getDimensionCount();
		AutoAssignParameters autoassignparameters = new AutoAssignParameters();
		for (int dim = 1; dim <= dimc; dim++) {
			AxisParameters ap = autoassignparameters.getAxis(dim);
			// Both panels are refreshed before they are read; for AtomSelectPanel this copies
			// plain checkbox states into its flag arrays.
			AxisPanels[dim - 1].update();
			AtomSelectPanels[dim - 1].update();
			ap.enable = AxisPanels[dim - 1].assignCB.isSelected();
			if (ap.enable) {
				try {
					ap.tolerance = Double.parseDouble(AxisPanels[dim - 1].tolTF.getText().trim());
				}
				catch (Exception exp) {
					JOptionPane.showMessageDialog(null, "W" + dim + " tolerance error", "Error",
							JOptionPane.ERROR_MESSAGE);
					return null;
				}
				ap.overwrite = AxisPanels[dim - 1].overwriteCB.isSelected();
				ap.group = AxisPanels[dim - 1].groupCB.getSelectedIndex();

				ap.exclude_residues = new HashSet<Integer>();
				String res = AxisPanels[dim - 1].selectedRes;
				// "all" excludes nothing, and an empty selection disables the axis.
				if (res.equals("all")) {
					ap.exclude_residues.clear();
				}else if (res.equals("")) {
					ap.enable = false;
					continue;
				}
				else {
					// start from all residues and remove the selected ones; the rest are excluded
					int[] nos = getSpectrumView().getProject().getSequence().getSequenceNo();
					HashSet<Integer> seqs = new HashSet<Integer>();
					for (int i = 0; i < nos.length;i++ ) {
						seqs.add(nos[i]);
					}
					// Comma-separated items are single numbers or from-to ranges. With sequence
					// 1..20, "5, 10-12, x" removes 5, 10, 11 and 12 and skips "x". A reversed
					// range such as "12-10" removes nothing, and "-3" splits into "" and "3",
					// fails to parse and is skipped.
					String[] strs = res.split(",");
					for (int i = 0; i < strs.length;i++ ) {
						String str = strs[i].trim();
						String[] ts = str.split("-");
						if (ts.length == 1) {
							int begin = -1;
							try {
								begin=Integer.parseInt(ts[0].trim());
							} catch (Exception exp) {
								continue;
							}
							seqs.remove(begin);
						}else if (ts.length == 2) {
							int begin,end;
							begin=end=-1;
							try {
								begin=Integer.parseInt(ts[0].trim());
								end=Integer.parseInt(ts[1].trim());
							} catch (Exception exp) {
								continue;
							}
							if (end >= begin) {
								for (int j = begin; j <= end;j++ ) {
									seqs.remove(j);
								}
							}
						}
					}
					ap.exclude_residues = seqs;
				}
				// If the exclusion set is as large as the sequence, no residue is left to assign,
				// so the axis is turned off.
				if (ap.exclude_residues.size() == getSpectrumView().getProject().getSequence().size()) {
					ap.enable = false;
					continue;
				}
				ap.exclude_aminoacids = new HashSet<String>();
				// selectedAA holds 20 flags parallel to AminoAcid.ALAlist; each unselected amino
				// acid is excluded, and excluding all 20 disables the axis.
				for (int i=0;i<20;i++) {
					if (AxisPanels[dim - 1].selectedAA[i] == false) {
						ap.exclude_aminoacids.add(AminoAcid.ALAlist[i]);
					}
				}
				if (ap.exclude_aminoacids.size() == 20) {
					ap.enable = false;
					continue;
				}

				ap.atoms = AtomSelectPanels[dim - 1].getSelectedAtoms();
				if (ap.atoms.size() == 0) {
					ap.enable = false;
					continue;
				}
			}
		}
		// Returned even when every axis ended up disabled.
		return autoassignparameters;
	}
	public static void main(String[] args) {

	}

	/**
	 * Closes the frame without building any parameters.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		dispose();
	}

	public void okB_actionPerformed(ActionEvent e) {
		DataSet ds = getSpectrumView().getSpectrumparameters().getDataset();
		if(ds == null) {
			JOptionPane.showMessageDialog(null, "No DataSet found.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (ds.getPeakList().size() <= 0) {
			JOptionPane.showMessageDialog(null, "No Peak found.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (getSpectrumView().getProject().getSequence() == null) {
			JOptionPane.showMessageDialog(null, "No ProteinSequence found.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		ProteinAtomList pal = getSpectrumView().getProject().getAtomList();
		if (pal == null) {
			JOptionPane.showMessageDialog(null, "No AtomList found.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// At least one chemical shift must be above -999.0, otherwise the atom list is reported as
		// empty.
		ArrayList<Double> ppms = pal.getChemicalShifts();
		boolean empty = true;
		for (int i = 0; i < ppms.size();i++ ) {
			if (ppms.get(i) > -999.0) {
				empty = false;
				break;
			}
		}
		if (empty) {
			JOptionPane.showMessageDialog(null, "AtomList is empty.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// A null result means a tolerance error has already been shown.
		AutoAssignParameters par = getParameters();
		if (par == null) {
			return;
		}
		ZYProgressBar pb = new ZYProgressBar();
		// The assignment runs on its own thread with the progress bar shown, and this frame stays
		// open.
		Thread_AutoAssign taa = new Thread_AutoAssign(ds, pal, par, pb);
		pb.setVisible(true);
		taa.start();
	}
}
