/*
 * Small always-on-top window that steps through a list of peak clusters and moves the open
 * spectrum views to the selected cluster. The constructor builds the controls, then initialize
 * loads the cluster list into the shared core, reading ClusterList.txt only when the core has no
 * list yet. It then selects the first cluster and records the 4D NOE peak count. The goto field
 * and the arrow buttons change the cluster field and call update, which shows the ID and runs
 * displayCluster to prepare and relocate the views. Closing the window clears the marks and starts
 * a NOE peak-elimination thread if peaks were added meanwhile.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ClusterNavigatorFrame extends JFrame {
	/**
	 * Cluster now shown; null until initialize picks the first entry of the core's list, and
	 * update falls back to that entry if it is still null.
	 */
	XYZ4DCluster cluster = null;
	private CCH_NOEInspectionCore core;
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField gotoTF = new JTextField();
	JPanel jPanel1 = new JPanel();
	JButton nextB = new JButton();
	JButton prevB = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Peak count of the XYZ4D_4DNOE dataset when the window opened, compared with the count at
	 * closing to decide whether peak elimination runs.
	 */
	int peakno = 0;
	JButton gridB = new JButton();
	/**
	 * Mark mode passed to addClusterMark; gridB cycles it 1, 2, 3 and back to 1, and the arrow
	 * buttons redraw marks only while it is 1.
	 */
	int gridmode = 1;
	/**
	 * initialize runs right after the controls are built and reads the project through the core,
	 * so the core is needed here.
	 */
	public ClusterNavigatorFrame(CCH_NOEInspectionCore scc) {
		core = scc;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		initialize();
	}

	/**
	 * Puts the label west, the goto field in the centre and a panel of previous, next and
	 * mark-mode buttons east; each listener is a small adapter that forwards to the matching
	 * handler here.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		setTitle("Clu. Navigator");
		this.addWindowListener(new ClusterNavigatorFrame_this_windowAdapter(this));
		jLabel1.setText(" Clu  : ");
		nextB.addActionListener(new ClusterNavigatorFrame_nextB_actionAdapter(this));
		prevB.addActionListener(new ClusterNavigatorFrame_prevB_actionAdapter(this));
		jPanel1.setLayout(borderLayout2);
		gotoTF.addActionListener(new ClusterNavigatorFrame_gotoTF_actionAdapter(this));
		gotoTF.setPreferredSize(new Dimension(50, 20));
		gotoTF.setText("1");
		gridB.setPreferredSize(new Dimension(20,9));
		gridB.setIcon(Icons.getIcon(33));
		gridB.addActionListener(new ClusterNavigatorFrame_gridB_actionAdapter(this));
		jPanel1.add(prevB, BorderLayout.WEST);
		prevB.setText("");
		prevB.setIcon(Icons.getIcon(26));
		nextB.setText("");
		nextB.setIcon(Icons.getIcon(27));
		this.getContentPane().add(jPanel1, BorderLayout.EAST);
		this.getContentPane().add(jLabel1, BorderLayout.WEST);
		this.getContentPane().add(gotoTF, BorderLayout.CENTER);
		jPanel1.add(nextB, BorderLayout.CENTER);
		jPanel1.add(gridB, BorderLayout.EAST);
		this.setAlwaysOnTop(true);
	}

	public void setCore(CCH_NOEInspectionCore core){
		this.core = core;
	}
	public CCH_NOEInspectionCore getCore() {
		return core;
	}

	public void initialize() {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		// Snapshot taken before any navigation in this window, so that closing can tell whether
		// peaks were added.
		peakno = getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE").getPeakList().size();
		updateSpectra();
		// get cluster
		if (getCore().Clusters == null) {
			// The list is loaded once and kept in the core, so reopening the window reuses the
			// same list.
			String clufile = par.getFilePath() + File.separator + "ClusterList.txt";
			try {
				getCore().Clusters = XYZ4Dcore.readClusterFromFile(clufile);
			} catch (Exception exp) {
				// On a read failure the error is reported and initialize stops, so no cluster is
				// selected and the frame keeps its default size and position.
				ZYErrorHandle.raise(exp);
				return;
			}
		}
		// Assumes the list holds at least one cluster.
		cluster = getCore().Clusters.get(0);
		// always syn
		XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(), true, true, true, false,true);
		// Marks the starting cluster in mode 1, matching the starting gridmode.
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, cluster.getID(), 1);
		update();
		// set size
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		// Fixed 200 by 60 size, clamped to the screen and placed a third of the free space from
		// the top left; on a 1920 by 1080 screen the origin is (573, 340).
		this.setPreferredSize(new Dimension(200, 60));
		Dimension frameSize = this.getPreferredSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 3, (screenSize.height - frameSize.height) / 3);
		this.setSize(frameSize);
	}

	/**
	 * Prepares whichever of the five views exist: each found view gets its dataset initialised,
	 * its peak label status and visible depth set, and its dimension order corrected by index 0 to
	 * 4, then all views are synchronised.
	 */
	public void updateSpectra() {
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		SpectrumView cosygc = par.getHSQC(false);
		if (cosygc != null) {
			par.initializeHSQCdataset(1);
			cosygc.getSpectrumparameters().setPeakLabelStatus(3);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),0);
		}
		SpectrumView tocsygc = par.getHNCA(false);
		if (tocsygc != null) {
			par.initializeHNCAdataset();
			tocsygc.getSpectrumparameters().setPeakLabelStatus(3);
			tocsygc.getSpectrumparameters().setVisibleDepth(1);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),1);
		}
		SpectrumView noesygc = par.getHNCOCA(false);
		if (noesygc != null) {
			par.initializeHNCOCAdataset();
			noesygc.getSpectrumparameters().setPeakLabelStatus(0);
			noesygc.getSpectrumparameters().setVisibleDepth(1);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),2);
		}
		SpectrumView cch = par.getCCH(false);
		if (cch != null) {
			par.initializeCCHdataset();
			cch.getSpectrumparameters().setPeakLabelStatus(0);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),3);
		}
		SpectrumView noe = par.get4DNOE(true);
		if (noe != null) {
			par.initializeNOEdataset();
			noe.getSpectrumparameters().setPeakLabelStatus(2);
			noe.getSpectrumparameters().setVisibleDepth(3);
			XYZ4Dcore.CorrectDimensionOrder(getCore().getXYZ4D(),4);
		}
		XYZ4Dcore.SynchronizeSpectra(getCore().getXYZ4D(), true, true, true, true,true);
	}

	/**
	 * Writes the current cluster's ID into the field, replacing what the user typed, then redraws.
	 */
	public void update() {
		XYZ4DCluster clu = cluster;
		if (clu == null) {
			cluster = getCore().Clusters.get(0);
			clu = cluster;
		}
		gotoTF.setText(clu.getID() + "");
		displayCluster();
	}

	/**
	 * Moves each open view to the cluster's H and N shifts, while the other axes keep the view's
	 * current middle. updateSpectra runs first, so every navigation prepares the views again.
	 */
	public void displayCluster() {
		updateSpectra();
		XYZ4DCluster clu = cluster;
		XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
		// hsqc loca
		double nppm = clu.getNppm();
		double hppm = clu.getHppm();
		SpectrumView hsqc = par.getHSQC(false);
		if (hsqc != null) {
			// A view can exist without a dataset, so the views are prepared again before locating.
			if (hsqc.getSpectrumparameters().getDataset() == null) {
				updateSpectra();
			}
			hsqc.locate(hppm, nppm, 0, 0, false);
			XYZ4Dcore.addHSQCMark(core.getXYZ4D(), hppm, nppm);
		}
		SpectrumView hnca = par.getHNCA(false);
		if (hnca != null) {
			// The carbon axis stays where the user left it.
			double cppm = hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			// The N shift is moved into this view's N window by whole window widths; with limits
			// 100 to 130 and nppm 135, one step gives 135 - 30 = 105.
			double hnca_n = nppm;
			double hnca_nlow = par.getLowlimit(1, 2);
			double hnca_nup = par.getUplimit(1, 2);
			if (nppm > hnca_nup) {
				while (true) {
					hnca_n -= hnca_nup - hnca_nlow;
					if (hnca_n <= hnca_nup) {
						break;
					}
				}
			} else if (nppm < hnca_nlow) {
				while (true) {
					hnca_n += hnca_nup - hnca_nlow;
					if (hnca_n >= hnca_nlow) {
						break;
					}
				}
			}
			hnca.locate_ppm(hppm, cppm, hnca_n, 0, false);
		}
		SpectrumView hncoca = par.getHNCOCA(false);
		if (hncoca != null) {
			double cppm = hncoca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			// The same shift into the window, using the limits for view index 2.
			double hncoca_n = nppm;
			double hncoca_nlow = par.getLowlimit(2, 2);
			double hncoca_nup = par.getUplimit(2, 2);
			if (nppm > hncoca_nup) {
				while (true) {
					hncoca_n -= hncoca_nup - hncoca_nlow;
					if (hncoca_n <= hncoca_nup) {
						break;
					}
				}
			} else if (nppm < hncoca_nlow) {
				while (true) {
					hncoca_n += hncoca_nup - hncoca_nlow;
					if (hncoca_n >= hncoca_nlow) {
						break;
					}
				}
			}
			if (hncoca.getSpectrumparameters().getDataset() == null) {
				updateSpectra();
			}
			hncoca.locate_ppm(hppm, cppm, hncoca_n, 0, false);
		}
		SpectrumView noe = par.get4DNOE(false);
		if (noe != null) {
			// The NOE view keeps its current X and Y middles and gets the cluster H, plus the N
			// moved into the limits for view 4, dimension 3.
			double hcppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
			double chppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double noe_n = nppm;
			double noe_nlow = par.getLowlimit(4, 3);
			double noe_nup = par.getUplimit(4, 3);
			if (nppm > noe_nup) {
				while (true) {
					noe_n -= noe_nup - noe_nlow;
					if (noe_n <= noe_nup) {
						break;
					}
				}
			} else if (nppm < noe_nlow) {
				while (true) {
					noe_n += noe_nup - noe_nlow;
					if (noe_n >= noe_nlow) {
						break;
					}
				}
			}
			noe.locate_ppm(hcppm, chppm, hppm, noe_n, false);
		}
	}
	public void gotoTF_actionPerformed(ActionEvent e) {
		String str = gotoTF.getText();
		// Text that is not a number or an ID not in the list leaves the current cluster and still
		// refreshes.
		int n;
		try {
			// Spaces around the number are allowed.
			n = Integer.parseInt(str.trim());
		} catch (NumberFormatException ex) {
			update();
			return;
		}
		// Linear search by ID; with an unknown ID, cluster stays as it was and update puts its ID
		// back in the field.
		for (int i = 0; i < getCore().Clusters.size(); i++) {
			if (n == getCore().Clusters.get(i).getID()) {
				cluster = getCore().Clusters.get(i);
				break;
			}
		}
		update();
	}
	/**
	 * Moves to the cluster before the current one in list order, wrapping from the first to the
	 * last.
	 */
	public void prevB_actionPerformed(ActionEvent e) {
		ArrayList<XYZ4DCluster> clus = getCore().Clusters;
		int n = cluster.getID();
		for (int i = 0; i < clus.size(); i++) {
			if (n == clus.get(i).getID()) {
				if (i == 0) {
					cluster = clus.get(clus.size() - 1);
				} else {
					cluster = clus.get(i - 1);
				}
			}
		}
		// In modes 2 and 3 the existing marks are left as they are.
		if (gridmode == 1){
			XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, cluster.getID(), gridmode);
		}
		update();
	}

	/**
	 * Moves to the next cluster in list order, wrapping from the last to the first.
	 */
	public void nextB_actionPerformed(ActionEvent e) {
		ArrayList<XYZ4DCluster> clus = getCore().Clusters;
		int n = cluster.getID();
		for (int i = 0; i < clus.size(); i++) {
			if (n == clus.get(i).getID()) {
				if (i == clus.size() - 1) {
					cluster = clus.get(0);
				} else {
					cluster = clus.get(i + 1);
				}
			}
		}
		if (gridmode == 1){
			XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, cluster.getID(), gridmode);
		}
		update();
	}

	public static void main(String[] args) {
		ClusterNavigatorFrame f = new ClusterNavigatorFrame(null);
		f.setVisible(true);
	}
	/**
	 * Clears the cluster and HSQC marks. The elimination thread starts only when the NOE peak list
	 * grew since initialize, and it runs off the event thread with its own progress bar.
	 */
	public void this_windowClosing(WindowEvent e) {
		XYZ4Dcore.clearClusterMark(getCore().getXYZ4D());
		XYZ4Dcore.clearHSQCMark(core.getXYZ4D());
		int totalpeak = getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE").getPeakList().size();
		if (totalpeak > peakno) {
			ZYProgressBar pb = new ZYProgressBar();
			pb.setVisible(true);
			Thread_NOEpeakElimination wat = new Thread_NOEpeakElimination(pb, getCore());
			wat.start();
		}		
	}

	/**
	 * Moves the mark mode on by one, wrapping 3 back to 1, and redraws the current cluster's marks
	 * in the new mode.
	 */
	public void gridB_actionPerformed(ActionEvent e) {
		gridmode++;
		if (gridmode >= 4) {
			gridmode = 1;
		}
		XYZ4Dcore.addClusterMark(getCore().getXYZ4D(), getCore().Clusters, cluster.getID(), gridmode);
	}

}
