/*
 * Calibrates the shift referencing of the HSQC, HNCA, HNCOCA, CCH and 4D-NOE spectra against one
 * another by pairing peaks across spectra and averaging their shift differences. Isolated HSQC
 * peaks are picked first. Most later steps match those peaks, or peaks found from them, in another
 * spectrum, reject outlying pairs, and store a pair list and a mean system error in shared fields.
 * ResultCollection turns the errors into per-dimension offsets, and finish writes them into
 * spectrum headers, peak lists and window limits. The save and load methods keep lists, errors and
 * offsets in a text file, and the steps must run in runFullyAutomatic's order because each reads
 * what earlier ones stored.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.nmr.NMRHeader;
import DalneRia.dataHandle.nmr.Nmrf;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SpectralCalibrationCore {
	/**
	 * The frame is built in the field initializer, so it gets this core before the constructor
	 * body runs; setInterface can replace it later.
	 */
	private SpectralCalibrationFrame Interface = new SpectralCalibrationFrame(this);
	/**
	 * Held as Object and cast back in getXYZ4D; the constructor only ever stores an
	 * XYZ4DOverAllControlFrame here.
	 */
	private Object XYZ4D = null;

	/**
	 * One entry per HSQC peak, {peak ID, HN position, N position, nearest-neighbour distance};
	 * peaks skipped by HSQCPeakSelection keep distance 0.
	 */
	ArrayList<double[]> HSQC_PeakDistance = null;
	/**
	 * Same layout as HSQC_PeakDistance, but only for the peaks selected when
	 * confirmSelectedHSQCPeaks ran; the three H/N calibration steps loop over it slot by slot.
	 */
	ArrayList<double[]> HSQC_IsolatedPeaks = null;
	/**
	 * Pair lists share one layout: {considered flag 1 or 0, first peak ID, second peak ID, first
	 * difference, second difference}. Here the IDs are HSQC then HNCA, and the differences are
	 * HNCA minus HSQC in HN and in N.
	 */
	ArrayList<double[]> HNCA_HN_calibration_list = null;
	/**
	 * Mean {HN, N} difference over the considered HNCA pairs; clearTask replaces it with a new
	 * zero array.
	 */
	double[] HNCA_HN_system_error = { 0, 0 };
	/**
	 * HSQC then HNCOCA IDs, with HNCOCA-minus-HSQC HN and N differences.
	 */
	ArrayList<double[]> HNCOCA_HN_calibration_list = null;
	double[] HNCOCA_HN_system_error = { 0, 0 };
	/**
	 * HNCOCA then HNCA IDs; the difference is HNCOCA C minus HNCA CA, or 999 for a slot that found
	 * no winner, and the last entry is 0.
	 */
	ArrayList<double[]> HNCOCA_C_calibration_list = null;
	double HNCOCA_C_system_error = 0;
	/**
	 * HSQC then 4D-NOE IDs, with NOE-minus-HSQC HN and N differences.
	 */
	ArrayList<double[]> NOE_HN_calibration_list = null;
	double[] NOE_HN_system_error = { 0, 0 };
	/**
	 * HNCA then 4D-NOE IDs; the difference is HNCA CA minus NOE C, reduced modulo the NOE carbon
	 * window width.
	 */
	ArrayList<double[]> NOE_C_calibration_list = null;
	double NOE_C_system_error = 0;
	/**
	 * CCH diagonal-peak ID, -1 in place of a second ID, and the C minus CH position difference.
	 */
	ArrayList<double[]> CCH_C_calibration_list = null;
	double CCH_C_system_error = 0;
	/**
	 * CCH then 4D-NOE IDs with two differences, which saveTask labels H-d and C-d; the error pair
	 * is {H, C} in the same order.
	 */
	ArrayList<double[]> CCH_HC_calibration_list = null;
	double[] CCH_HC_system_error = { 0, 0 };

	/**
	 * Fifteen offsets in the order finish reads them: HSQC HN, N; HNCA HN, CA, N; HNCOCA HN, CA,
	 * N; CCH HC, C, CH; 4D-NOE HC, CH, HN, N. Null until ResultCollection or a RESULT line in
	 * loadTask creates it.
	 */
	double[] Results = null;

	public SpectralCalibrationCore(XYZ4DOverAllControlFrame xyz) {
		XYZ4D = xyz;
	}

	public XYZ4DOverAllControlFrame getXYZ4D() {
		return (XYZ4DOverAllControlFrame) XYZ4D;
	}

	/**
	 * Resets the frame to its first panel before showing it.
	 */
	public void active() {
		Interface.activePanel1();
		Interface.setVisible(true);
	}

	/**
	 * The order matters, because each step reads fields set by the ones before it. Isolated peaks
	 * come from the HSQC steps, and the NOE C step uses the HNCA pairs and the NOE H/N error.
	 * confirmSelectedHSQCPeaks reads the selection that HSQCPeakSelection has just made. A step
	 * that reports an error only returns, so later steps still run.
	 */
	public void runFullyAutomatic() {
		HSQCPeakSelection();
		confirmSelectedHSQCPeaks();
		HNCACalibration_HN();
		HNCOCACalibration_HN();
		HNCOCACalibration_C();
		NOECalibration_HN();
		NOECalibration_C();
		CCHCalibration_C();
		CCHCalibration_HC();
		// Called without arguments, so the HSQC and 4D-NOE reference offsets are 0 and every other
		// offset comes from the system errors alone.
		ResultCollection();
	}

	/**
	 * Picks up to 15 HSQC peaks that are both isolated and strong, selects them in the dataset
	 * after clearing any earlier selection, and records every peak's nearest-neighbour distance in
	 * HSQC_PeakDistance. Raises an error and stops when no HSQC spectrum is found.
	 */
	public void HSQCPeakSelection() {
		SpectrumView hsqc = getXYZ4D().getParameters().getHSQC(true);
		if (hsqc == null) {
			ZYErrorHandle.raise(new Exception("HSQC spectrum no found.")); //$NON-NLS-1$
			return;
		}

		SpectrumParameters spar = hsqc.getSpectrumparameters();
		
		XYZ4Dparameters par = getXYZ4D().getParameters();

		ArrayList<Peak> peaklist = spar.getDataset().getPeakList();
		spar.getDataset().deselectAll();
		int n = peaklist.size();
		double[] dis = new double[n];
		double[] odis = new double[n];
		double[] xcs = new double[n];
		double[] ycs = new double[n];
		double[] inte = new double[n];
		// Original-dimension IDs of the HSQC HN and N axes, read in that order, so xcs holds HN
		// positions and ycs holds N positions.
		int xorgfid = par.getOrgFid(0, 0);
		int yorgfid = par.getOrgFid(0, 1);
		// dis and odis start at 0 for every peak; 0 later means the peak is not a candidate.
		for (int i = 0; i < n; i++) {
			dis[i] = 0;
			odis[i] = 0;
			Peak p = peaklist.get(i);
			xcs[i] = p.getPosition(xorgfid);
			ycs[i] = p.getPosition(yorgfid);
			inte[i] = p.getDataHeight();
		}
		
		// Only peaks that pass every filter get a nearest-neighbour distance; the rest keep 0 and
		// fail the later dis > 0 test.
		for (int i = 0; i < n; i++) {
			double xi = xcs[i];
			double yi = ycs[i];
			
			// skip peaks flagged with an out-of-range position
			if (xi < -990)
				continue;
			
			// skip peaks whose sign does not match the spectrum signal
			if (par.getSpectrumSignal()[0]==0 && inte[i]<0) continue;
			// Signal 0 keeps positive heights and 1 keeps negative ones; any other value keeps
			// both.
			if (par.getSpectrumSignal()[0]==1 && inte[i]>0) continue;
			
			// skip peaks inside the central HN/N window
			if (xi >= 5.77 && xi <= 8.64 && yi >= 106.5 && yi <= 119.2) {
				continue;
			}

			// skip peaks outside the HNCA, HNCOCA (if present) and 4D-NOE limits
			if (xi >= par.getUplimit(1, 0) || xi <= par.getLowlimit(1, 0) || yi >= par.getUplimit(1, 2) || yi <= par.getLowlimit(1, 2))
				continue;

			// The HNCOCA limits apply only when an HNCOCA spectrum is set; a negative ID means
			// none.
			if (par.getSpectrumID(2) >= 0)
				if (xi >= par.getUplimit(2, 0) || xi <= par.getLowlimit(2, 0) || yi >= par.getUplimit(2, 2) || yi <= par.getLowlimit(2, 2))
					continue;

			// The 4D-NOE limits checked here are those of its dimensions 2 and 3, compared with HN
			// and N.
			if (xi >= par.getUplimit(4, 2) || xi <= par.getLowlimit(4, 2) || yi >= par.getUplimit(4, 3) || yi <= par.getLowlimit(4, 3))
				continue;
			
			// The neighbour search runs over all peaks, filtered or not, so a skipped peak close
			// by still makes this peak count as crowded.
			for (int j = 0; j < n; j++) {
				if (i == j)
					continue;
				double xj = xcs[j];
				double yj = ycs[j];
				// XYZ4Dcore.calc_PeakDistance combines the HN and N gaps, with 10 as its last
				// argument; the smallest value over all other peaks is kept.
				double pdis = XYZ4Dcore.calc_PeakDistance(xi, yi, xj, yj, 10);
				// dis[i] == 0 stands for no distance yet, so the first neighbour always sets it,
				// and a neighbour at distance 0 leaves it open for the next one.
				if (dis[i] == 0 || pdis < dis[i]) {
					dis[i] = pdis;
					odis[i] = pdis;
				}
			}
		}
		
		// Every peak gets an entry in peak-list order, so the list has n entries even when most
		// peaks were skipped.
		HSQC_PeakDistance = new ArrayList<double[]>();
		for (int i=0; i<n; i++) {
			Peak p = peaklist.get(i);
			double[] v = new double[4];
			v[0] = p.getID();
			v[1] = xcs[i];
			v[2] = ycs[i];
			v[3] = dis[i];
			HSQC_PeakDistance.add(v);
		}

		Arrays.sort(odis);
		double discutoff = 0;
		// odis is sorted ascending, so odis[n-20] is the 20th largest nearest-neighbour distance.
		// With n=50 that is odis[30], and the peaks at indexes 30..49 pass. With fewer than 20
		// peaks the cutoff stays 0, and every peak passes except those skipped above, whose
		// distance stayed 0.
		if (n - 20 >= 0)
			discutoff = odis[n - 20]; // to select top 20 peaks with largest
										// peak-distance
		double[] high = new double[30];
		// Unused slots stay 0, which decides the height cutoff when fewer than 30 isolated peaks
		// exist.
		Arrays.fill(high, 0);
		int temp = 0;
		// Collects, in list order, the sign-corrected heights of at most 30 isolated peaks; once
		// 30 are found, later isolated peaks are not looked at.
		for (int i = 0; i < n; i++) {
			if (dis[i] >= discutoff && dis[i] > 0) {
				double h = (double) peaklist.get(i).getDataHeight();
				if (par.getSpectrumSignal()[0] == 0) // positive signal
					high[temp++] = h;
				else
					high[temp++] = -h; // negative signal
				if (temp >= 30)
					break;
			}
		}
		
		Arrays.sort(high);
		// After sorting, high[15] is the 16th smallest of the 30 slots. With 30 heights, slots 15
		// to 29 hold the 15 largest, so those pass. With only 10 positive heights, slots 0 to 19
		// are zeros and high[15] is 0, so all 10 pass.
		double highcutoff = high[15]; // to select up to 15 peaks with largest peak
										// height from the isolated peaks
		int selected_no = 0;
		// Peaks are selected in list order until 15 are taken, so when several peaks tie at the
		// cutoff the later ones may stay unselected.
		for (int i = 0; i < n; i++) {
			if (dis[i] >= discutoff && dis[i] > 0) {
				Peak p = peaklist.get(i);
				double h = (double) p.getDataHeight();
				// Heights are negated for a negative-signal spectrum, so the same >= test picks
				// the strongest peaks for either sign.
				if (par.getSpectrumSignal()[0] != 0)
					h = -h;
				if (h >= highcutoff) {
					p.setSelected(true);
					selected_no++;
					if (selected_no == 15)
						break;
				}
			}
		}

		// Repaints the HSQC view so the new selection shows, then brings it up.
		hsqc.getSpectrumcontrolpanel().markRefresh();
		hsqc.setVisible(true);

	}

	/**
	 * Builds HSQC_IsolatedPeaks from whichever peaks of dataset XYZ4D_HSQC are selected at call
	 * time, copying each one's positions and distance from HSQC_PeakDistance. A selected peak
	 * without an entry there is dropped, and the result follows HSQC_PeakDistance order, not
	 * selection order. HSQC_PeakDistance must already be filled by HSQCPeakSelection or loadTask.
	 */
	public void confirmSelectedHSQCPeaks() {
		ArrayList<Peak> peaklist = getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC").getPeakList(); //$NON-NLS-1$
		ArrayList<Peak> HSQCpeaks = new ArrayList<Peak>();
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get(i);
			if (p.isSelected())
				HSQCpeaks.add(p);
		}
		int n = HSQCpeaks.size();
		// With nothing selected the method returns before replacing HSQC_IsolatedPeaks, so the
		// previous list stays.
		if (n == 0) {
			JOptionPane.showMessageDialog(null, "None peak has been selected.", "ERROR", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// Replaced before the distance-list checks, so when those fail the isolated list is left
		// empty rather than holding an earlier run's peaks.
		HSQC_IsolatedPeaks = new ArrayList<double[]>();
		
		if (HSQC_PeakDistance == null) {
			ZYErrorHandle.raise(new Exception("HSQC peak-distance list error.")); //$NON-NLS-1$
			return;
		}  else if (HSQC_PeakDistance.size() == 0) {
			ZYErrorHandle.raise(new Exception("HSQC peak-distance list empty.")); //$NON-NLS-1$
			return;
		}

		for (int i=0; i<HSQC_PeakDistance.size(); i++) {
			int id = (int)HSQC_PeakDistance.get(i)[0];
			// Matches by peak ID; break stops at the first selected peak with that ID.
			for (int j=0; j<n; j++) {
				if (id == HSQCpeaks.get(j).getID()) {
					double[] v = new double[4];
					v[0] = id;
					v[1] = HSQC_PeakDistance.get(i)[1];
					v[2] = HSQC_PeakDistance.get(i)[2];
					v[3] = HSQC_PeakDistance.get(i)[3];
					HSQC_IsolatedPeaks.add(v);
					break;
				}
			}
		}

	}

	/**
	 * Pairs each isolated HSQC peak with the strongest nearby HNCA peak, rejects pairs whose shift
	 * difference is far from the mean, and stores the rest with their mean HN and N difference.
	 * Peaks with negative status are ignored, and HSQC_IsolatedPeaks must be set.
	 */
	public void HNCACalibration_HN() {
		XYZ4Dparameters par = getXYZ4D().getParameters();

		if (par.getSpectrumID(1) < 0) {
			ZYErrorHandle.raise(new Exception("HNCA spectrum no found.")); //$NON-NLS-1$
			return;
		}

		DataSet ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
		
		int horgfid = par.getOrgFid(1, 0);
		int norgfid = par.getOrgFid(1, 2);
		
		// mindis is the distance for two resolution steps of HSQC plus HNCA in each dimension, so
		// a match within that range is accepted however crowded the HSQC peak is.
		double mindis = XYZ4Dcore.calc_PeakDistance(0.0, 0.0, 2.0 * (par.getResolution(0, 0) + par.getResolution(1, 0)), 2.0 * (par.getResolution(0, 1) + par.getResolution(1, 2)), 10.0);
		
		int n = HSQC_IsolatedPeaks.size();
		ArrayList<Peak> peaklist = ds.getPeakList();
		ArrayList<Peak> HNCApeaks = new ArrayList<Peak>();
		double[] hcs = new double[n];
		double[] ncs = new double[n];
		double[] hdis = new double[n];
		double[] ndis = new double[n];
		// Each slot starts with an ID -1, height 0 placeholder, so any real peak with non-zero
		// height beats it, and a slot that stays unmatched is recognised by ID < 0.
		for (int i = 0; i < n; i++) {
			Peak p = new Peak();
			p.setID(-1);
			p.setDataHeight(0);
			HNCApeaks.add(p);
		}

		for (int j = 0; j < peaklist.size(); j++) {
			Peak fp = peaklist.get(j);
			if (fp.getStatus() < 0) // invalid peak
				continue;

			double fhcs = fp.getChemicalShift(horgfid);
			double fncs = fp.getChemicalShift(norgfid);
			for (int i = 0; i < n; i++) {
				// A peak is a candidate when it lies within 80% of the HSQC peak's neighbour
				// distance or within mindis; it is skipped only when it fails both.
				double fdis = XYZ4Dcore.calc_PeakDistance(fhcs, fncs, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], 10);
				if (fdis >= (HSQC_IsolatedPeaks.get(i)[3] * 0.8) && fdis >= mindis)
					continue;
				Peak p = HNCApeaks.get(i);
				
				// The strongest candidate by absolute height wins, and one HNCA peak may win
				// several slots.
				if (StrictMath.abs(fp.getDataHeight()) > StrictMath.abs(p.getDataHeight())) {
					HNCApeaks.set(i, fp);
					hcs[i] = fhcs;
					ncs[i] = fncs;
					// Differences are HNCA minus HSQC, so a positive hdis means the HNCA peak sits
					// at higher HN.
					hdis[i] = fhcs - HSQC_IsolatedPeaks.get(i)[1];
					ndis[i] = fncs - HSQC_IsolatedPeaks.get(i)[2];
				}
			}
		}

		// The outlier filter runs only with more than 10 isolated peaks; with fewer, every matched
		// pair is kept.
		if (n > 10) {
			double totalh = 0.0;
			double totaln = 0.0;
			int count = 0;
			for (int i = 0; i < n; i++) {
				Peak p = HNCApeaks.get(i);
				int id = p.getID();
				if (id >= 0) {
					totalh += hdis[i];
					totaln += ndis[i];
					count++;
				}
			}
			double heverage = 0;
			double neverage = 0;
			if (count != 0) {
				heverage = totalh / count;
				neverage = totaln / count;

				double[] div = new double[n];
				double[] odiv = new double[n];
				for (int i = 0; i < n; i++) {
					div[i] = 999;
					odiv[i] = 999;
					Peak p = HNCApeaks.get(i);
					int id = p.getID();
					if (id >= 0) {
						// Deviation from the mean with the HN part weighted 10 times the N part;
						// unmatched slots keep 999 so they sort last.
						double d = StrictMath.abs(hdis[i] - heverage) * 10.0 + StrictMath.abs(ndis[i] - neverage);
						div[i] = d;
						odiv[i] = d;
					}
				}
				Arrays.sort(odiv);

				// cutoffno picks a rank in the sorted deviations. Counts 1 to 5 land on the
				// largest real deviation or a 999 slot, so every matched pair stays. Counts 6 to
				// 11 keep count-2 pairs: 8 matched pairs give odiv[5], and the 6 smallest
				// deviations stay, ties aside. 12 or more keep 10.
				int cutoffno = 9;
				if (count <= 3)
					cutoffno = count;
				else if (count <= 5)
					cutoffno = count - 1;
				else if (count < 12)
					cutoffno = count - 3;

				double cutoff = odiv[cutoffno];
				// One shared placeholder with ID -1 overwrites each rejected slot, so the loop
				// below skips it.
				Peak tp = new Peak();
				tp.setID(-1);
				for (int i = 0; i < n; i++)
					if (div[i] > cutoff)
						HNCApeaks.set(i, tp);
			}
		}

		// The mean is taken again over the surviving pairs; this mean, not the pre-filter one,
		// becomes the system error.
		int peakpairno = 0;
		double totalh = 0.0;
		double totaln = 0.0;
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			Peak p = HNCApeaks.get(i);
			int id = p.getID();
			if (id < 0)
				continue;
			indexes.add(i);
			peakpairno++;
			totalh += hdis[i];
			totaln += ndis[i];
		}

		// Each surviving pair is stored as considered; rejected and unmatched slots are not listed
		// at all.
		HNCA_HN_calibration_list = new ArrayList<double[]>();
		for (int i = 0; i < peakpairno; i++) {
			int index = indexes.get(i);
			double[] v = new double[5];
			v[0] = 1;
			v[1] = HSQC_IsolatedPeaks.get(index)[0];
			v[2] = HNCApeaks.get(index).getID();
			v[3] = hdis[index];
			v[4] = ndis[index];
			HNCA_HN_calibration_list.add(v);
		}

		double heverage = 0.0;
		double neverage = 0.0;
		// With no pairs left, the error stays 0.
		if (peakpairno != 0) {
			heverage = totalh / peakpairno;
			neverage = totaln / peakpairno;
		}

		HNCA_HN_system_error[0] = heverage;
		HNCA_HN_system_error[1] = neverage;

	}


	/**
	 * Same matching and outlier filter as HNCACalibration_HN, against the HNCOCA spectrum. With no
	 * HNCOCA spectrum it returns without a message and leaves the old list and error untouched.
	 */
	public void HNCOCACalibration_HN() {
		
		SpectrumView hncoca = getXYZ4D().getParameters().getHNCOCA(true);
		if (hncoca == null) {
			return;
		}
		
		XYZ4Dparameters par = getXYZ4D().getParameters();
		
		DataSet ds = hncoca.getSpectrumparameters().getDataset();
		ArrayList<Peak> peaklist = ds.getPeakList();

		int horgfid = par.getOrgFid(2, 0);
		int norgfid = par.getOrgFid(2, 2);
		
		// The fallback distance uses HSQC and HNCOCA resolutions.
		double mindis = XYZ4Dcore.calc_PeakDistance(0.0, 0.0, 2.0 * (par.getResolution(0, 0) + par.getResolution(2, 0)), 2.0 * (par.getResolution(0, 1) + par.getResolution(2, 2)), 10.0);
		
		int n = HSQC_IsolatedPeaks.size();
		ArrayList<Peak> HNCOCApeaks = new ArrayList<Peak>();

		double[] hcs = new double[n];
		double[] ncs = new double[n];
		double[] hdis = new double[n];
		double[] ndis = new double[n];
		for (int i = 0; i < n; i++) {
			Peak p = new Peak();
			p.setID(-1);
			p.setDataHeight(0);
			HNCOCApeaks.add(p);
		}

		for (int j = 0; j < peaklist.size(); j++) {
			Peak fp = peaklist.get(j);
			if (fp.getStatus() < 0) // invalid peak
				continue;

			double fhcs = fp.getChemicalShift(horgfid);
			double fncs = fp.getChemicalShift(norgfid);
			
			for (int i = 0; i < n; i++) {
				
				double fdis = XYZ4Dcore.calc_PeakDistance(fhcs, fncs, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], 10);
				if (fdis >= (HSQC_IsolatedPeaks.get(i)[3] * 0.8) && fdis >= mindis)
					continue;
				
				Peak p = HNCOCApeaks.get(i);
				
				if (StrictMath.abs(fp.getDataHeight()) > StrictMath.abs(p.getDataHeight())) {
					HNCOCApeaks.set(i, fp);
					hcs[i] = fhcs;
					ncs[i] = fncs;
					hdis[i] = fhcs - HSQC_IsolatedPeaks.get(i)[1];
					ndis[i] = fncs - HSQC_IsolatedPeaks.get(i)[2];
				}

			}
		}

		// This version runs the outlier pass even when no pair matched; then every div is 999,
		// cutoffno is 0, odiv[0] is 999, and nothing is replaced.
		if (n > 10) {						
			double totalh = 0.0;
			double totaln = 0.0;
			int count = 0;
			for (int i=0; i<n; i++) {
				Peak p = HNCOCApeaks.get(i);
				int id = p.getID();
				if (id >= 0) {
					totalh += hdis[i];
					totaln += ndis[i];
					count++;
				}
			}
			double heverage = 0.0;
			double neverage = 0.0;
			if (count != 0) {
				heverage = totalh/count;
				neverage = totaln/count;
			}
			
			double[] div = new double[n];
			double[] odiv = new double[n];
			for (int i=0; i<n; i++) {
				div[i] = 999;
				odiv[i] = 999;
				Peak p = HNCOCApeaks.get(i);
				int id = p.getID();
				if (id >= 0) {
					double d = StrictMath.abs(hdis[i]-heverage)*10 + StrictMath.abs(ndis[i]-neverage);
					div[i] = d;
					odiv[i] = d;
				}
			}
			Arrays.sort(odiv);
			
			int cutoffno = 9;
			if (count <= 3)
				cutoffno = count;
			else if (count <= 5)
				cutoffno = count - 1;
			else if (count < 12)
				cutoffno = count - 3;
			
			double cutoff = odiv[cutoffno];
			Peak tp = new Peak();
			tp.setID(-1);
			for (int i=0; i<n; i++)
				if (div[i] > cutoff)
					HNCOCApeaks.set(i, tp);
		}
		
		int peakpairno = 0;
		double totalh = 0.0;
		double totaln = 0.0;
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			Peak p = HNCOCApeaks.get(i);
			int id = p.getID();
			if (id < 0)
				continue;
			indexes.add(i);
			peakpairno++;
			totalh += hdis[i];
			totaln += ndis[i];
		}
		
		HNCOCA_HN_calibration_list = new ArrayList<double[]>();
		for (int i = 0; i < peakpairno; i++) {
			int index = indexes.get(i);
			double[] v = new double[5];
			v[0] = 1;
			v[1] = HSQC_IsolatedPeaks.get(index)[0];
			v[2] = HNCOCApeaks.get(index).getID();
			v[3] = hdis[index];
			v[4] = ndis[index];
			HNCOCA_HN_calibration_list.add(v);
		}

		double heverage = 0.0;
		double neverage = 0.0;
		if (peakpairno != 0) {
			heverage = totalh / peakpairno;
			neverage = totaln / peakpairno;
		}

		HNCOCA_HN_system_error[0] = heverage;
		HNCOCA_HN_system_error[1] = neverage;
	}

	/**
	 * Pairs each considered HNCOCA peak from HNCOCA_HN_calibration_list with the HNCA peak closest
	 * in carbon at the same HN/N position, and averages HNCOCA C minus HNCA CA. Needs
	 * HNCOCA_HN_calibration_list, HSQC_PeakDistance and HNCA_HN_system_error from earlier steps,
	 * and returns quietly when HNCA or HNCOCA is not set.
	 */
	public void HNCOCACalibration_C() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		
		// CAtol is two resolution steps of HNCA plus HNCOCA in the carbon dimension; it bounds
		// both the search and the winner test.
		double CAtol = 2.0*(par.getResolution(1, 1)+par.getResolution(2, 1));

		if (par.getSpectrumID(1) < 0)
			return;
		if (par.getSpectrumID(2) < 0)
			return;

		int hnca_horgfid = par.getOrgFid(1, 0);
		int hnca_corgfid = par.getOrgFid(1, 1);
		int hnca_norgfid = par.getOrgFid(1, 2);

		DataSet hncoca_ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA"); //$NON-NLS-1$
		int hncoca_corgfid = par.getOrgFid(2, 1);

		// The blank's shifts are all 0, so its carbon gap equals the HNCOCA carbon shift itself
		// and the first real candidate within CAtol beats it unless that shift is near 0.
		Peak blankpeak = new Peak();
		blankpeak.setID(-1);
		blankpeak.setDataHeight(0);
		double[] cs = { 0.0, 0.0, 0.0, 0.0 };
		blankpeak.setChemicalShift(cs);
		
		ArrayList<Peak> HNCApeaks = new ArrayList<Peak>();
		ArrayList<Peak> HNCOCApeaks = new ArrayList<Peak>();
		ArrayList<Integer> hsqcIDs = new ArrayList<Integer>();

		// Only considered pairs are used, and slot i of hsqcIDs, HNCOCApeaks and HNCApeaks always
		// refers to the same pair.
		for (int i = 0; i < HNCOCA_HN_calibration_list.size(); i++) {
			if ((int)HNCOCA_HN_calibration_list.get(i)[0] != 0) {
				hsqcIDs.add((int)HNCOCA_HN_calibration_list.get(i)[1]);
				HNCOCApeaks.add(hncoca_ds.getPeak((int)HNCOCA_HN_calibration_list.get(i)[2]));
				HNCApeaks.add(blankpeak);
			}
		}

		int no = hsqcIDs.size();

		double[] Hcss = new double[no];
		double[] Ncss = new double[no];
		double[] Diss = new double[no];
		
		// HSQC positions and distances are looked up by ID; an ID missing from HSQC_PeakDistance
		// leaves zeros in its slot.
		if (HSQC_PeakDistance == null)
			return;
		for (int i=0; i<HSQC_PeakDistance.size(); i++) {
			int id = (int)HSQC_PeakDistance.get(i)[0];
			for (int j=0; j<no; j++) {
				if (id == hsqcIDs.get(j)) {
					Hcss[j] = HSQC_PeakDistance.get(i)[1];
					Ncss[j] = HSQC_PeakDistance.get(i)[2];
					Diss[j] = HSQC_PeakDistance.get(i)[3];
					break;
				}
			}
		}

		double hncaHerror = HNCA_HN_system_error[0];
		double hncaNerror = HNCA_HN_system_error[1];

		DataSet ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
		ArrayList<Peak> peaklist = ds.getPeakList();
		
		int n = HNCOCApeaks.size();

		// Every valid HNCA peak is tested against every slot, and a slot may change its peak many
		// times before the loop ends.
		for (int j = 0; j < peaklist.size(); j++) {
			Peak hncap = peaklist.get(j);

			if (hncap.getStatus() < 0) // invalid peak
				continue;

			double fhcs = hncap.getChemicalShift(hnca_horgfid);
			double fncs = hncap.getChemicalShift(hnca_norgfid);
			double fccs = hncap.getChemicalShift(hnca_corgfid);
			for (int i = 0; i < n; i++) {
				
				// The expected HNCA position is the HSQC position moved by the HNCA-HSQC error, so
				// this step relies on HNCACalibration_HN having run.
				double hcs = Hcss[i] + hncaHerror;
				double ncs = Ncss[i] + hncaNerror;
				double dis = Diss[i];

				Peak relatp = HNCApeaks.get(i);
				
				double fdis = XYZ4Dcore.calc_PeakDistance(fhcs, fncs, hcs, ncs, 10);
				// Tighter than the H/N steps: half the neighbour distance, with no mindis
				// fallback.
				if (fdis >= (dis * 0.5))
					continue;
				
				double cdis = StrictMath.abs(fccs - HNCOCApeaks.get(i).getChemicalShift(hncoca_corgfid));
				if (cdis > CAtol)
					continue;
				
				// Keeps the HNCA peak closest in carbon. With CAtol 0.5 and HNCOCA C at 56.2, a
				// first candidate at 56.4 (gap 0.2) beats the blank, whose gap is 56.2, and a
				// later one at 56.1 (gap 0.1) then replaces it.
				if (cdis >= StrictMath.abs(HNCOCApeaks.get(i).getChemicalShift(hncoca_corgfid) - relatp.getChemicalShift(hnca_corgfid)))
					continue;
				
				HNCApeaks.set(i, hncap);
			}
		}

		ArrayList<Integer> winners = new ArrayList<Integer>();
		int n1 = HNCOCApeaks.size();
		double[] systemerrors = new double[n1];
		for (int i = 0; i < n1; i++) {
			// systemerrors holds the signed C difference for winners and 999 for every other slot.
			systemerrors[i] = 999;
			if (HNCApeaks.get(i).getID() < 0)
				continue;
			double dis = HNCOCApeaks.get(i).getChemicalShift(hncoca_corgfid) - HNCApeaks.get(i).getChemicalShift(hnca_corgfid);
			// Strict <, so a gap exactly equal to CAtol, which the search accepted, does not make
			// a winner.
			if (StrictMath.abs(dis) < CAtol) {
				systemerrors[i] = dis;
				winners.add(i);
			}
		}
		
		int count = winners.size();
		// Outlier rejection runs only with more than 5 winners.
		if (count > 5) {
			double totalc = 0.0;
			for (int i=0; i<n1; i++) {
				if (winners.contains(i))
					totalc += systemerrors[i];
			}
			double everage = 0.0;
			everage = totalc/count;
			
			double[] div = new double[n1];
			double[] odiv = new double[n1];
			for (int i=0; i<n1; i++) {
				div[i] = 999;
				odiv[i] = 999;
				if (winners.contains(i)) {
					double d = StrictMath.abs(systemerrors[i] - everage);
					div[i] = d;
					odiv[i] = d;
				}
			}
			
			// A count of 6 gives cutoffno 4 and 7 or more give 5. The test below is strict, so
			// with 10 winners and distinct deviations the 5 nearest the mean stay, odiv[5] itself
			// excluded, and with 6 winners 4 stay.
			int cutoffno = 5;
			if (count <= 3)
				cutoffno = count;
			
			if (count < 7)
				cutoffno = count - 2;
			
			Arrays.sort(odiv);
			double cutoff = odiv[cutoffno];
			
			winners.clear();
			for (int i=0; i<n1; i++)
				if (div[i] < cutoff)
					winners.add(i);
		}

		int peakpairno = 0;
		double totalc = 0.0;

		// Every slot is written, unlike the H/N lists: non-winners get flag 0, and a slot with no
		// match keeps HNCA ID -1.
		HNCOCA_C_calibration_list = new ArrayList<double[]>();
		for (int i = 0; i < n1; i++) {
			Peak hncap = HNCApeaks.get(i);
			Peak hncocap = HNCOCApeaks.get(i);
			int considered = 0;
			if (winners.contains(i)) {
				considered = 1;
				peakpairno += 1;
				totalc += systemerrors[i];
			}
			double[] v = new double[5];
			v[0] = considered;
			v[1] = hncocap.getID();
			v[2] = hncap.getID();
			v[3] = systemerrors[i];
			v[4] = 0;
			HNCOCA_C_calibration_list.add(v);
		}
		double everage = 0.0;
		if (peakpairno != 0) 
			everage = totalc / peakpairno;
		HNCOCA_C_system_error = everage;
	}

	/**
	 * Same matching and outlier filter as HNCACalibration_HN, against 4D-NOE dimensions 2 and 3 as
	 * HN and N.
	 */
	public void NOECalibration_HN() {
		
		SpectrumView noe = getXYZ4D().getParameters().get4DNOE(true);
		if (noe == null) {
			ZYErrorHandle.raise(new Exception("4DNOE spectrum no found.")); //$NON-NLS-1$
			return;
		}

		XYZ4Dparameters par = getXYZ4D().getParameters();

		DataSet ds = noe.getSpectrumparameters().getDataset();
		ArrayList<Peak> peaklist = ds.getPeakList();

		int hnorgfid = par.getOrgFid(4, 2);
		int norgfid = par.getOrgFid(4, 3);
		
		double mindis = XYZ4Dcore.calc_PeakDistance(0.0, 0.0, 2.0 * (par.getResolution(0, 0) + par.getResolution(4, 2)), 2.0 * (par.getResolution(0, 1) + par.getResolution(4, 3)), 10.0);
		
		int n = HSQC_IsolatedPeaks.size();
		ArrayList<Peak> NOEpeaks = new ArrayList<Peak>();
		double[] hcs = new double[n];
		double[] ncs = new double[n];
		double[] hdis = new double[n];
		double[] ndis = new double[n];
		for (int i=0; i<n; i++) {
			Peak p = new Peak();
			p.setID(-1);
			p.setDataHeight(0);
			NOEpeaks.add(p);
		}

		for (int j=0; j<peaklist.size(); j++) {
			Peak fp = peaklist.get(j);
			if (fp.getStatus() < 0) // invalid peak
				continue;

			double fhcs = fp.getChemicalShift(hnorgfid);
			double fncs = fp.getChemicalShift(norgfid);
			for (int i=0; i<n; i++) {
				Peak p = NOEpeaks.get(i);
				double fdis = XYZ4Dcore.calc_PeakDistance(fhcs, fncs, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], 10.0);
				// The candidate test is the reverse of the other H/N steps' skip test and has the
				// same effect; the nested if then keeps the strongest peak.
				if ((fdis < HSQC_IsolatedPeaks.get(i)[3] * 0.80) || fdis < mindis)
				if (StrictMath.abs(fp.getDataHeight()) > StrictMath.abs(p.getDataHeight())) {
					NOEpeaks.set(i, fp);
					hcs[i] = fhcs;
					ncs[i] = fncs;
					hdis[i] = fhcs - HSQC_IsolatedPeaks.get(i)[1];
					ndis[i] = fncs - HSQC_IsolatedPeaks.get(i)[2];
				}
			}
		}

		if (n > 10) {
			double totalh = 0.0;
			double totaln = 0.0;
			int count = 0;
			for (int i=0; i<n; i++) {
				Peak p = NOEpeaks.get(i);
				int id = p.getID();
				if (id >= 0) {
					totalh += hdis[i];
					totaln += ndis[i];
					count += 1;
				}
			}
			double heverage = 0.0;
			double neverage = 0.0;
			if (count != 0) {
				heverage = totalh/count;
				neverage = totaln/count;
			}

			double[] div = new double[n];
			double[] odiv = new double[n];
			for (int i=0; i<n; i++) {
				div[i] = 999;
				odiv[i] = 999;
				Peak p = NOEpeaks.get(i);
				int id = p.getID();
				if (id >= 0) {
					double d = StrictMath.abs(hdis[i]-heverage) * 10.0 + StrictMath.abs(ndis[i] - neverage);
					div[i] = d;
					odiv[i] = d;
				}
			}
			Arrays.sort(odiv);

			int cutoffno = 9;
			if (count <= 3)
				cutoffno = count;
			else if (count <= 5)
				cutoffno = count - 1;
			else if (count < 12)
				cutoffno = count - 3;
			
			double cutoff = odiv[cutoffno];
			Peak tp = new Peak();
			tp.setID(-1);
			for (int i=0; i<n; i++)
				if (div[i] > cutoff)
					NOEpeaks.set(i, tp);
		}

		int peakpairno = 0;
		double totalh = 0.0;
		double totaln = 0.0;
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int i=0; i<n; i++) {
			Peak p = NOEpeaks.get(i);
			int id = p.getID();
			if (id < 0)
				continue;
			indexes.add(i);
			peakpairno++;
			totalh += hdis[i];
			totaln += ndis[i];
		}
		
		NOE_HN_calibration_list = new ArrayList<double[]>();
		for (int i=0; i<peakpairno; i++) {
			int index = indexes.get(i);
			double[] v = new double[5];
			v[0] = 1;
			v[1] = HSQC_IsolatedPeaks.get(index)[0];
			v[2] = NOEpeaks.get(index).getID();
			v[3] = hdis[index];
			v[4] = ndis[index];
			NOE_HN_calibration_list.add(v);
		}

		double heverage = 0.0;
		double neverage = 0.0;
		if (peakpairno != 0) {
			heverage = totalh/peakpairno;
			neverage = totaln/peakpairno;
		}

		NOE_HN_system_error[0] = heverage;
		NOE_HN_system_error[1] = neverage;
	}

	/**
	 * Pairs each considered HNCA peak from HNCA_HN_calibration_list with the strongest 4D-NOE peak
	 * at the same HN/N position whose carbon fits, and averages HNCA CA minus NOE C. Needs
	 * HNCA_HN_calibration_list, HSQC_PeakDistance and NOE_HN_system_error, and returns quietly
	 * when HNCA or 4D-NOE is not set.
	 */
	public void NOECalibration_C() {
		XYZ4Dparameters par = getXYZ4D().getParameters();

		double CAtol = 2.0*(par.getResolution(1, 1)+par.getResolution(4, 1));
		
		if (par.getSpectrumID(1) < 0)
			return;
		if (par.getSpectrumID(4) < 0)
			return;

		DataSet hnca_ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
		int hnca_horgfid = par.getOrgFid(1, 0);
		int hnca_corgfid = par.getOrgFid(1, 1);
		int hnca_norgfid = par.getOrgFid(1, 2);

		int noe_hcorgfid = par.getOrgFid(4, 0);
		int noe_corgfid = par.getOrgFid(4, 1);
		int noe_hnorgfid = par.getOrgFid(4, 2);
		int noe_norgfid = par.getOrgFid(4, 3);

		// One shared blank with ID -1 and height 0; any real candidate with non-zero height
		// replaces it.
		Peak blankpeak = new Peak();
		blankpeak.setID(-1);
		blankpeak.setDataHeight(0);
		
		ArrayList<Peak> HNCApeaks = new ArrayList<Peak>();
		ArrayList<Peak> NOEpeaks = new ArrayList<Peak>();
		ArrayList<Integer> hsqcIDs = new ArrayList<Integer>();

		for (int i = 0; i < HNCA_HN_calibration_list.size(); i++) {
			if ((int)HNCA_HN_calibration_list.get(i)[0] != 0) {
				hsqcIDs.add((int)HNCA_HN_calibration_list.get(i)[1]);
				HNCApeaks.add(hnca_ds.getPeak((int)HNCA_HN_calibration_list.get(i)[2]));
				NOEpeaks.add(blankpeak);
			}
		}

		int no = hsqcIDs.size();

		double[] Hcss = new double[no];
		double[] Ncss = new double[no];
		double[] Diss = new double[no];
		
		if (HSQC_PeakDistance == null)
			return;
		for (int i=0; i<HSQC_PeakDistance.size(); i++) {
			int id = (int)HSQC_PeakDistance.get(i)[0];
			for (int j=0; j<no; j++) {
				if (id == hsqcIDs.get(j)) {
					Hcss[j] = HSQC_PeakDistance.get(i)[1];
					Ncss[j] = HSQC_PeakDistance.get(i)[2];
					Diss[j] = HSQC_PeakDistance.get(i)[3];
					break;
				}
			}
		}

		double noeHerror = NOE_HN_system_error[0];
		double noeNerror = NOE_HN_system_error[1];

		DataSet ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE"); //$NON-NLS-1$
		ArrayList<Peak> peaklist = ds.getPeakList();
		
		int n = HNCApeaks.size();

		for (int j=0; j<peaklist.size(); j++) {
			Peak fp = peaklist.get(j);
			
			if (fp.getStatus() < 0) // invalid peak
				continue;

			double fhcs = fp.getChemicalShift(noe_hnorgfid);
			double fncs = fp.getChemicalShift(noe_norgfid);
			double fhccs = fp.getChemicalShift(noe_hcorgfid);
			// Only NOE peaks whose HC shift lies between 3.0 and 6.0 are used.
			if (fhccs < 3.0 || fhccs > 6.0)
				continue;

			for (int i=0; i<n; i++) {
				// The expected NOE HN/N position is the HSQC position moved by the NOE-HSQC error.
				double hcs = Hcss[i] + noeHerror;
				double ncs = Ncss[i] + noeNerror;

				double dis = Diss[i];

				Peak p = NOEpeaks.get(i);

				double fdis = XYZ4Dcore.calc_PeakDistance(fhcs, fncs, hcs, ncs, 10.0);
				if (fdis >= (dis * 0.50))
					continue;

				// The carbon check is left to XYZ4Dcore.FitNOEpeakByC, given the paired HNCA CA
				// shift and CAtol.
				if (XYZ4Dcore.FitNOEpeakByC(getXYZ4D(), fp, HNCApeaks.get(i).getChemicalShift(hnca_corgfid), CAtol) == false)
					continue;

				// Among peaks that pass every test, the strongest by absolute height wins the
				// slot.
				if (StrictMath.abs(fp.getDataHeight()) > StrictMath.abs(p.getDataHeight()))
					NOEpeaks.set(i, fp);

			}
		}

		ArrayList<Integer> winners = new ArrayList<Integer>();
		int n1 = HNCApeaks.size();
		double[] systemerrors = new double[n1];
		// width is the NOE carbon window; the difference is reduced modulo it, and Java's % keeps
		// the sign of the dividend, so with width 40 a raw gap of 40.3 becomes 0.3 and -40.3
		// becomes -0.3.
		double width = par.getUplimit(4, 1) - par.getLowlimit(4, 1);
		for (int i = 0; i < n1; i++) {
			systemerrors[i] = 999;
			if (NOEpeaks.get(i).getID() < 0)
				continue;
			double dis = (HNCApeaks.get(i).getChemicalShift(hnca_corgfid) - NOEpeaks.get(i).getChemicalShift(noe_corgfid)) % width;
			// The difference is stored even for pairs outside CAtol, so saveTask prints it while
			// the pair stays unconsidered.
			systemerrors[i] = dis;
			if (StrictMath.abs(dis) < CAtol)
				winners.add(i);
		}
		
		int count = winners.size();
		// Same rule as HNCOCACalibration_C: with more than 5 winners, the 5 nearest the mean stay,
		// or 4 when there are 6.
		if (count > 5) {
			double totalc = 0.0;
			for (int i=0; i<n1; i++) {
				if (winners.contains(i))
					totalc += systemerrors[i];
			}
			double everage = 0.0;
			everage = totalc/count;
			
			double[] div = new double[n1];
			double[] odiv = new double[n1];
			for (int i=0; i<n1; i++) {
				div[i] = 999;
				odiv[i] = 999;
				if (winners.contains(i)) {
					double d = StrictMath.abs(systemerrors[i] - everage);
					div[i] = d;
					odiv[i] = d;
				}
			}
			
			int cutoffno = 5;
			if (count <= 3) 
				cutoffno = count;
			
			if (count < 7) 
				cutoffno = count - 2;
			
			Arrays.sort(odiv);
			
			double cutoff = odiv[cutoffno];
			winners.clear();
			for (int i=0; i<n1; i++)
				if (div[i] < cutoff)
					winners.add(i);
		}

		int peakpairno = 0;
		double totalc = 0.0;

		// A slot without an NOE match gets NOE ID -1 and difference 999.
		NOE_C_calibration_list  = new ArrayList<double[]>();
		
		for (int i=0; i<n1; i++) {
			Peak hncap = HNCApeaks.get(i);
			Peak noep = NOEpeaks.get(i);
			int considered = 0;
			if (winners.contains(i)) {
				considered = 1;
				peakpairno++;
				totalc += systemerrors[i];
			}
			double[] v = new double[5];
			v[0] = considered;
			v[1] = hncap.getID();
			v[2] = noep.getID();
			v[3] = systemerrors[i];
			v[4] = 0;
			NOE_C_calibration_list.add(v);
		}
		
		double everage = 0.0;
		if (peakpairno != 0)
			everage = totalc/peakpairno;
		NOE_C_system_error = everage;
	}

	/**
	 * Finds CCH diagonal peaks, whose C and CH positions nearly agree, keeps the strongest ones
	 * that lie closest to the mean difference, and stores the mean C minus CH difference. Uses
	 * only the CCH spectrum, so it needs no earlier step.
	 */
	public void CCHCalibration_C() {
		SpectrumView cch = getXYZ4D().getParameters().getCCH(true);
		if (cch == null) {
			ZYErrorHandle.raise(new Exception("CCH spectrum no found.")); //$NON-NLS-1$
			return;
		}
		
		XYZ4Dparameters par = getXYZ4D().getParameters();
		
		// Ctol is four resolution steps of the two CCH carbon dimensions combined.
		double Ctol = 4.0 * (par.getResolution(3, 2)+par.getResolution(3, 1));
	
		int cch_corgfid = par.getOrgFid(3, 1);
		int cch_chorgfid = par.getOrgFid(3, 2);

		double width = par.getUplimit(3, 2) - par.getLowlimit(3, 2);
		
		ArrayList<Peak> peaklist = cch.getSpectrumparameters().getDataset().getPeakList();
		
		ArrayList<Peak> diagonalpeaks = new ArrayList<Peak>();
		ArrayList<Double> differences = new ArrayList<Double>();
		for (int i=0; i<peaklist.size(); i++) {
			Peak p = peaklist.get(i);
			if (p.getStatus() < 0)
				continue;
			double c = p.getPosition(cch_corgfid);
			double ch = p.getPosition(cch_chorgfid);
			// A peak whose sign is opposite to the spectrum signal has its CH position moved down
			// one window width before comparison: with width 60, C 40.1 and CH 100.0 become a
			// difference of 0.1.
			if ((par.getSpectrumSignal()[3] == 0 && p.getDataHeight() < 0) || (par.getSpectrumSignal()[3] == 1 && p.getDataHeight() > 0)) {
				ch -= width;
			}
			// Reduced modulo twice the width; % keeps the sign of c-ch, so the abs test below
			// accepts differences on either side.
			double dis = (c-ch)%(2*width);
			if (StrictMath.abs(dis) < Ctol) {
				diagonalpeaks.add(p);
				differences.add(dis);
			}
		}
	
		// filter out weak diagonal peaks, keeping the 30 strongest
		if (diagonalpeaks.size() > 30) {
			float[] dataheights = new float[diagonalpeaks.size()];
			for (int i=0; i<diagonalpeaks.size(); i++) {
				dataheights[i] = StrictMath.abs(diagonalpeaks.get(i).getDataHeight());
			}
			Arrays.sort(dataheights);
			// dataheights is ascending, so this is the 30th largest height; with 40 diagonal peaks
			// it is dataheights[10]. Peaks below it go and ties stay, so more than 30 may remain.
			float cutoff_height = dataheights[diagonalpeaks.size()-30];
			// Removes from the end so earlier indexes stay valid and diagonalpeaks and differences
			// stay aligned.
			for (int i=diagonalpeaks.size()-1; i>=0; i--) {
				if (StrictMath.abs(diagonalpeaks.get(i).getDataHeight()) < cutoff_height) {
					diagonalpeaks.remove(i);
					differences.remove(i);
				}
			}
		}

		// identify correct diagonal peaks
		int n = diagonalpeaks.size();
		
		double total = 0.0;
		for (int i=0; i<n; i++)
			total += differences.get(i);
		
		// Mean over the kept diagonal peaks; 0 when there are none.
		double everage = 0.0;
		if (n != 0)
			everage = total/n;
		
		double[] div = new double[n];
		double[] odiv = new double[n];
		for (int i=0; i<n; i++) {
			div[i] = 999;
			odiv[i] = 999;
			double d = StrictMath.abs(differences.get(i) - everage);
			div[i] = d;
			odiv[i] = d;
		}
		Arrays.sort(odiv);
		
		// With 3 or fewer diagonal peaks all are kept. For 8 peaks cutoffno is 5, so the 6 nearest
		// the mean are kept. For 12 or more, 10 are kept.
		int cutoffno = 9;
		if (n <= 3) 
			cutoffno = n - 1;
		else if (n < 12)
			cutoffno = n - 3;
		
		// With no diagonal peaks odiv is empty, so the cutoff falls back to 0 and the loops below
		// do nothing.
		double cutoff = (n > 0) ? odiv[cutoffno] : 0;
		Peak tp = new Peak();
		tp.setID(-1);
		for (int i=0; i<n; i++)
			if (div[i] > cutoff)
				diagonalpeaks.set(i, tp);
		
		int peakpairno = 0;
		double totalc = 0.0;

		// Drops the placeholders in reverse order, again keeping the two lists aligned.
		for (int i=n-1; i>=0; i--) 
			if (diagonalpeaks.get(i).getID() < 0) {
				diagonalpeaks.remove(i);
				differences.remove(i);
			}

		// Each remaining diagonal peak is stored as considered, and the mean of their differences
		// becomes the system error.
		CCH_C_calibration_list  = new ArrayList<double[]>();
		for (int i=0; i<diagonalpeaks.size(); i++) {
			int id = diagonalpeaks.get(i).getID();
			double[] v = new double[5];
			v[0] = 1;
			v[1] = id;
			v[2] = -1;
			v[3] = differences.get(i);
			v[4] = 0;
			CCH_C_calibration_list.add(v);
			peakpairno++;
			totalc += differences.get(i);
		}
		
		double eve = 0.0;
		if (peakpairno != 0) 
			eve = totalc/peakpairno;
		
		CCH_C_system_error = eve;
	}

	/**
	 * Runs the CCH-to-4D-NOE step on a Thread_CCH_HC_Calibration with a progress bar and waits for
	 * it. Raises an error and stops when either spectrum is not found.
	 */
	public void CCHCalibration_HC() {
		
		SpectrumView cch = getXYZ4D().getParameters().getCCH(true);
		if (cch == null) {
			ZYErrorHandle.raise(new Exception("CCH spectrum no found.")); //$NON-NLS-1$
			return;
		}
		
		SpectrumView noe = getXYZ4D().getParameters().get4DNOE(true);
		if (noe == null) {
			ZYErrorHandle.raise(new Exception("4DNOE spectrum no found.")); //$NON-NLS-1$
			return;
		}

		ZYProgressBar pb = new ZYProgressBar();
		pb.setVisible(true);
		
		Thread_CCH_HC_Calibration t = new Thread_CCH_HC_Calibration(cch, noe, pb, this);
		t.start();
		
		// join makes this method return only after the thread ends, so ResultCollection in
		// runFullyAutomatic runs after it; an exception here is printed and the bar is still
		// disposed.
		try { t.join();	} catch(Exception exception) {exception.printStackTrace();}
		
		pb.dispose();
	}

	/**
	 * Offsets with the HSQC and 4D-NOE references left at 0.
	 */
	public void ResultCollection() {
		ResultCollection(0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Each error is a shift in another spectrum minus the reference spectrum, so subtracting it
	 * from the reference offset gives a shift that moves that spectrum's peaks onto the reference.
	 * With HSQC_HN 0 and HNCA_HN_system_error {0.02, -0.3}, Results[2] is -0.02 and Results[4] is
	 * 0.3.
	 */
	public void ResultCollection(double HSQC_HN, double HSQC_N, double NOE_HC, double NOE_CH) {
		
		Results = new double[15];
		Arrays.fill(Results, 0);
		
		Results[0] = HSQC_HN;
		Results[1] = HSQC_N;
		Results[11] = NOE_HC;
		Results[12] = NOE_CH;
		
		Results[2] = Results[0]-HNCA_HN_system_error[0];
		Results[4] = Results[1]-HNCA_HN_system_error[1];
		Results[5] = Results[0]-HNCOCA_HN_system_error[0];
		Results[7] = Results[1]-HNCOCA_HN_system_error[1];
		Results[13] = Results[0]-NOE_HN_system_error[0];
		Results[14] = Results[1]-NOE_HN_system_error[1];
		
		// Carbon offsets chain from the 4D-NOE C reference: HNCA CA through the HNCA-NOE error,
		// then HNCOCA CA through the HNCOCA-HNCA error on top of that.
		Results[3] = Results[12]-NOE_C_system_error;
		Results[6] = Results[12]-NOE_C_system_error-HNCOCA_C_system_error;
		
		// CCH offsets come from the CCH-NOE error pair; CCH CH then adds the diagonal C minus CH
		// error onto the CCH C offset, so diagonal peaks end with equal C and CH.
		Results[8] = Results[11]-CCH_HC_system_error[0];
		Results[9] = Results[12]-CCH_HC_system_error[1];
		Results[10] = Results[12]-CCH_HC_system_error[1]+CCH_C_system_error;
	}

	/**
	 * Applies Results to every spectrum: for each spectrum with a non-zero offset it rewrites the
	 * header and shifts the peak list, then moves the matching window limits in the parameters.
	 * Results must already be set by ResultCollection or loadTask. Ends by saving the task file
	 * and the parameters.
	 */
	public void finish() {
		double HSQC_HN = Results[0];
		double HSQC_N = Results[1];
		double HNCA_HN = Results[2];
		double HNCA_CA = Results[3];
		double HNCA_N = Results[4];
		double HNCOCA_HN = Results[5];
		double HNCOCA_CA = Results[6];
		double HNCOCA_N = Results[7];
		double CCH_HC = Results[8];
		double CCH_C = Results[9];
		double CCH_CH = Results[10];
		double NOE_HC = Results[11];
		double NOE_CH = Results[12];
		double NOE_HN = Results[13];
		double NOE_N = Results[14];
		
		XYZ4Dparameters par = getXYZ4D().getParameters();
		
		if (HSQC_HN != 0 || HSQC_N != 0) {
			// The header is rewritten only for a spectrum that is set (ID -1 marks none).
			if (par.getSpectrumID(0) >= 0) {
				int dimcount = 2;
				int[] orgfid = new int[dimcount];
				orgfid[0] = par.getOrgFid(0, 0);
				orgfid[1] = par.getOrgFid(0, 1);
				double[] shift = new double[dimcount];
				shift[0] = HSQC_HN;
				shift[1] = HSQC_N;
				shiftSpectrumCenter(0, dimcount, orgfid, shift);
			}
			// Window limits move even when the header is not rewritten, which happens when the
			// spectrum ID is -1.
			if (HSQC_HN != 0) {
				par.setUplimit(0, 0, par.getUplimit(0, 0) + HSQC_HN);
				par.setLowlimit(0, 0, par.getLowlimit(0, 0) + HSQC_HN);
			}
			if (HSQC_N != 0) {
				par.setUplimit(0, 1, par.getUplimit(0, 1) + HSQC_N);
				par.setLowlimit(0, 1, par.getLowlimit(0, 1) + HSQC_N);
			}
		}
		
		// HNCA dimensions follow getOrgFid(1, 0..2), which is HN, CA, N, matching Results[2..4].
		if (HNCA_HN != 0 || HNCA_CA != 0 || HNCA_N != 0) {
			if (par.getSpectrumID(1) >= 0) {
				int dimcount = 3;
				int[] orgfid = new int[dimcount];
				orgfid[0] = par.getOrgFid(1, 0);
				orgfid[1] = par.getOrgFid(1, 1);
				orgfid[2] = par.getOrgFid(1, 2);
				double[] shift = new double[dimcount];
				shift[0] = HNCA_HN;
				shift[1] = HNCA_CA;
				shift[2] = HNCA_N;
				shiftSpectrumCenter(1, dimcount, orgfid, shift);
			}
			if (HNCA_HN != 0) {
				par.setUplimit(1, 0, par.getUplimit(1, 0) + HNCA_HN);
				par.setLowlimit(1, 0, par.getLowlimit(1, 0) + HNCA_HN);
			}
			if (HNCA_CA != 0) {
				par.setUplimit(1, 1, par.getUplimit(1, 1) + HNCA_CA);
				par.setLowlimit(1, 1, par.getLowlimit(1, 1) + HNCA_CA);
			}
			if (HNCA_N != 0) {
				par.setUplimit(1, 2, par.getUplimit(1, 2) + HNCA_N);
				par.setLowlimit(1, 2, par.getLowlimit(1, 2) + HNCA_N);
			}
		}
		
		if (HNCOCA_HN != 0 || HNCOCA_CA != 0 || HNCOCA_N != 0) {
			if (par.getSpectrumID(2) >= 0) {
				int dimcount = 3;
				int[] orgfid = new int[dimcount];
				orgfid[0] = par.getOrgFid(2, 0);
				orgfid[1] = par.getOrgFid(2, 1);
				orgfid[2] = par.getOrgFid(2, 2);
				double[] shift = new double[dimcount];
				shift[0] = HNCOCA_HN;
				shift[1] = HNCOCA_CA;
				shift[2] = HNCOCA_N;
				shiftSpectrumCenter(2, dimcount, orgfid, shift);
			}
			if (HNCOCA_HN != 0) {
				par.setUplimit(2, 0, par.getUplimit(2, 0) + HNCOCA_HN);
				par.setLowlimit(2, 0, par.getLowlimit(2, 0) + HNCOCA_HN);
			}
			if (HNCOCA_CA != 0) {
				par.setUplimit(2, 1, par.getUplimit(2, 1) + HNCOCA_CA);
				par.setLowlimit(2, 1, par.getLowlimit(2, 1) + HNCOCA_CA);
			}
			if (HNCOCA_N != 0) {
				par.setUplimit(2, 2, par.getUplimit(2, 2) + HNCOCA_N);
				par.setLowlimit(2, 2, par.getLowlimit(2, 2) + HNCOCA_N);
			}
		}
		
		// CCH dimension order is HC, C, CH, matching Results[8..10].
		if (CCH_HC != 0 || CCH_C != 0 || CCH_CH != 0) {
			if (par.getSpectrumID(3) >= 0) {
				int dimcount = 3;
				int[] orgfid = new int[dimcount];
				orgfid[0] = par.getOrgFid(3, 0);
				orgfid[1] = par.getOrgFid(3, 1);
				orgfid[2] = par.getOrgFid(3, 2);
				double[] shift = new double[dimcount];
				shift[0] = CCH_HC;
				shift[1] = CCH_C;
				shift[2] = CCH_CH;
				shiftSpectrumCenter(3, dimcount, orgfid, shift);
			}
			if (CCH_HC != 0) {
				par.setUplimit(3, 0, par.getUplimit(3, 0) + CCH_HC);
				par.setLowlimit(3, 0, par.getLowlimit(3, 0) + CCH_HC);
			}
			if (CCH_C != 0) {
				par.setUplimit(3, 1, par.getUplimit(3, 1) + CCH_C);
				par.setLowlimit(3, 1, par.getLowlimit(3, 1) + CCH_C);
			}
			if (CCH_CH != 0) {
				par.setUplimit(3, 2, par.getUplimit(3, 2) + CCH_CH);
				par.setLowlimit(3, 2, par.getLowlimit(3, 2) + CCH_CH);
			}
		}
		
		// 4D-NOE dimension order is HC, C, HN, N, matching Results[11..14].
		if (NOE_HC != 0 || NOE_CH != 0 || NOE_HN != 0 || NOE_N != 0) {
			if (par.getSpectrumID(4) >= 0) {
				int dimcount = 4;
				int[] orgfid = new int[dimcount];
				orgfid[0] = par.getOrgFid(4, 0);
				orgfid[1] = par.getOrgFid(4, 1);
				orgfid[2] = par.getOrgFid(4, 2);
				orgfid[3] = par.getOrgFid(4, 3);
				double[] shift = new double[dimcount];
				shift[0] = NOE_HC;
				shift[1] = NOE_CH;
				shift[2] = NOE_HN;
				shift[3] = NOE_N;
				shiftSpectrumCenter(4, dimcount, orgfid, shift);
			}
			if (NOE_HC != 0) {
				par.setUplimit(4, 0, par.getUplimit(4, 0) + NOE_HC);
				par.setLowlimit(4, 0, par.getLowlimit(4, 0) + NOE_HC);
			}
			if (NOE_CH != 0) {
				par.setUplimit(4, 1, par.getUplimit(4, 1) + NOE_CH);
				par.setLowlimit(4, 1, par.getLowlimit(4, 1) + NOE_CH);
			}
			if (NOE_HN != 0) {
				par.setUplimit(4, 2, par.getUplimit(4, 2) + NOE_HN);
				par.setLowlimit(4, 2, par.getLowlimit(4, 2) + NOE_HN);
			}
			if (NOE_N != 0) {
				par.setUplimit(4, 3, par.getUplimit(4, 3) + NOE_N);
				par.setLowlimit(4, 3, par.getLowlimit(4, 3) + NOE_N);
			}
		}
		
		// saveTask may prompt for a file. If the prompt is cancelled, the task's own file is
		// still saved where it is.
		saveTask();
		par.save();
	}

	/**
	 * Saves to the recorded task file, or asks for one when none is recorded.
	 */
	public void saveTask() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getSpectralCalibrationFile();
		if (filename == null)
			saveTaskAs();
		else
			saveTask(filename);
	}

	/**
	 * Offers the recorded file, or SpectralCalibration.txt in the parameters' file path, as the
	 * starting point. Cancelling returns without saving or changing the recorded name.
	 */
	public void saveTaskAs() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getSpectralCalibrationFile();
		if (filename == null)
			filename = par.getFilePath()+File.separator+"SpectralCalibration.txt"; //$NON-NLS-1$
		JFileChooser fc = new JFileChooser(filename);

		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("txt"); //$NON-NLS-1$
		filter.addExtension("TXT"); //$NON-NLS-1$
		filter.setDescription("text file"); //$NON-NLS-1$
		fc.setFileFilter(filter);

		int returnVal = fc.showSaveDialog(getInterface());
		if (returnVal != JFileChooser.APPROVE_OPTION) 
			return;
		
		// The chosen file itself, not its folder, is stored as the frame's current directory.
		getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
		filename = fc.getSelectedFile().getPath();
		par.setSpectralCalibrationFile(filename);
		saveTask(filename);
	}

	/**
	 * Writes every result that is present as text: for each section a readable table, then machine
	 * lines that loadTask parses by their first word. A section whose list is null is left out,
	 * and the file name is recorded only after a successful write.
	 */
	public void saveTask(String filename) {

		XYZ4Dparameters par = getXYZ4D().getParameters();
		File f = new File(filename);
		// An existing file is moved aside to filename.BAK before the new one is written under the
		// original name.
		if (f.exists())
			f.renameTo(new File(filename + ".BAK")); //$NON-NLS-1$

		DataSet HSQC_dataset = getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC"); //$NON-NLS-1$
		int HSQC_horgfid = par.getOrgFid(0, 0);
		int HSQC_norgfid = par.getOrgFid(0, 1);

		DataSet HNCA_dataset = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
		int HNCA_horgfid = par.getOrgFid(1, 0);
		int HNCA_corgfid = par.getOrgFid(1, 1);
		int HNCA_norgfid = par.getOrgFid(1, 2);

		DataSet HNCOCA_dataset = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA"); //$NON-NLS-1$
		int HNCOCA_horgfid = par.getOrgFid(2, 0);
		int HNCOCA_corgfid = par.getOrgFid(2, 1);
		int HNCOCA_norgfid = par.getOrgFid(2, 2);

		DataSet CCH_dataset = getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH"); //$NON-NLS-1$
		int CCH_horgfid = par.getOrgFid(3, 0);
		int CCH_corgfid = par.getOrgFid(3, 1);
		int CCH_chorgfid = par.getOrgFid(3, 2);

		DataSet NOE_dataset = getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE"); //$NON-NLS-1$
		int NOE_hcorgfid = par.getOrgFid(4, 0);
		int NOE_corgfid = par.getOrgFid(4, 1);
		int NOE_hnorgfid = par.getOrgFid(4, 2);
		int NOE_norgfid = par.getOrgFid(4, 3);

		TextFile outfile = new TextFile();

		// loadTask ignores this line because its first word matches no flag.
		outfile.add("# Created at " + new Date()); //$NON-NLS-1$
		
		if (HSQC_IsolatedPeaks != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("HSQC Isolated Peaks: "); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$

			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < HSQC_IsolatedPeaks.size(); i++) {
				int id = (int)HSQC_IsolatedPeaks.get(i)[0];
				String out = String.format("No. %2d :  %-3d HN=%-7.3f N=%-7.3f    Distance to neighbour=%.3f", //$NON-NLS-1$
						i + 1, id,
						HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], HSQC_IsolatedPeaks.get(i)[3]);
				outfile.add(out);
				// Machine lines are collected here and written after the table, under the starred
				// separator.
				data.add("HSQC_IsolatedPeak " + id + " " + HSQC_IsolatedPeaks.get(i)[1] + " " + HSQC_IsolatedPeaks.get(i)[2] + " " + HSQC_IsolatedPeaks.get(i)[3]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (HNCA_HN_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("HNCA H & N Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s   ( %7s %7s %9s )", "Considered", "HNCA-peak", "HN", "CA", "N", "HSQC-peak", "HN", "N", "HN-d", "N-d", "D-factor")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < HNCA_HN_calibration_list.size(); i++) {
				int hsqcid = (int)HNCA_HN_calibration_list.get(i)[1];
				Peak hsqcp = HSQC_dataset.getPeak(hsqcid);
				int hncaid = (int)HNCA_HN_calibration_list.get(i)[2];
				Peak hncap = HNCA_dataset.getPeak(hncaid);
				String considered = "Yes"; //$NON-NLS-1$
				if ((int)HNCA_HN_calibration_list.get(i)[0] == 0) 
					considered = "No"; //$NON-NLS-1$

				// The table row is skipped when either peak ID is not in its dataset, but the
				// machine line is still written, so reloading keeps the pair.
				if (hsqcp != null && hncap != null) {
					double dis = XYZ4Dcore.calc_PeakDistance(hncap.getChemicalShift(HNCA_horgfid), hncap.getChemicalShift(HNCA_norgfid), hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), 10.0);

					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f   ( %7.2f %7.2f %9.3f )", considered, hncaid, hncap.getChemicalShift(HNCA_horgfid), hncap.getChemicalShift(HNCA_corgfid), hncap.getChemicalShift(HNCA_norgfid), hsqcid, hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), HNCA_HN_calibration_list.get(i)[3], HNCA_HN_calibration_list.get(i)[4], dis); //$NON-NLS-1$

					outfile.add(out);
				}
				// Machine format: flag, PeakPair:, considered, HSQC ID, HNCA ID, HN difference, N
				// difference; loadTask reads these back as elements 2 to 6.
				data.add("HNCA_HN_calibration PeakPair: " + (int)HNCA_HN_calibration_list.get(i)[0] + " " + (int)HNCA_HN_calibration_list.get(i)[1] + " " + (int)HNCA_HN_calibration_list.get(i)[2] + " " + HNCA_HN_calibration_list.get(i)[3] + " " + HNCA_HN_calibration_list.get(i)[4]); //$NON-NLS-1$ //$NON-NLS-2$
			}

			String out = String.format("HNCA-HSQC system-error: HN=%-7.4f N=%-7.4f", HNCA_HN_system_error[0], HNCA_HN_system_error[1]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			// System-error: sits in the second token, where loadTask looks for it.
			outfile.add("HNCA_HN_calibration System-error: " + HNCA_HN_system_error[0] + " " + HNCA_HN_system_error[1]); //$NON-NLS-1$ //$NON-NLS-2$
			outfile.add("======================================================================");	 //$NON-NLS-1$
		}

		if (HNCOCA_HN_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("HNCOCA H & N Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$

			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s   ( %7s %7s %9s )", "Considered", "HNCOCA-peak", "HN", "CA", "N", "HSQC-peak", "HN", "N", "HN-d", "N-d", "D-factor")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < HNCOCA_HN_calibration_list.size(); i++) {
				int hsqcid = (int)HNCOCA_HN_calibration_list.get(i)[1];
				Peak hsqcp = HSQC_dataset.getPeak(hsqcid);
				int hncocaid = (int)HNCOCA_HN_calibration_list.get(i)[2];
				Peak hncocap = HNCOCA_dataset.getPeak(hncocaid);

				String considered = "Yes"; //$NON-NLS-1$
				if ((int)HNCOCA_HN_calibration_list.get(i)[0] == 0) 
					considered = "No"; //$NON-NLS-1$

				if (hsqcp != null && hncocap != null) {
					double dis = XYZ4Dcore.calc_PeakDistance(hncocap.getChemicalShift(HNCOCA_horgfid), hncocap.getChemicalShift(HNCOCA_norgfid), hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), 10.0);

					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f   ( %7.2f %7.2f %9.3f )", considered, hncocaid, hncocap.getChemicalShift(HNCOCA_horgfid), hncocap.getChemicalShift(HNCOCA_corgfid), hncocap.getChemicalShift(HNCOCA_norgfid), hsqcid, hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), HNCOCA_HN_calibration_list.get(i)[3], HNCOCA_HN_calibration_list.get(i)[4], dis); //$NON-NLS-1$ 
					outfile.add(out);
				}
				data.add("HNCOCA_HN_calibration PeakPair: " + (int)HNCOCA_HN_calibration_list.get(i)[0] + " " + (int)HNCOCA_HN_calibration_list.get(i)[1] + " " + (int)HNCOCA_HN_calibration_list.get(i)[2] + " " + HNCOCA_HN_calibration_list.get(i)[3] + " " + HNCOCA_HN_calibration_list.get(i)[4]); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String out = String.format("HNCOCA-HSQC system-error: HN=%-7.4f N=%-7.4f", HNCOCA_HN_system_error[0], HNCOCA_HN_system_error[1]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("HNCOCA_HN_calibration System-error: " + HNCOCA_HN_system_error[0] + " " + HNCOCA_HN_system_error[1]); //$NON-NLS-1$ //$NON-NLS-2$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (HNCOCA_C_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("HNCOCA C Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s %9s   ( %7s )", "Considered", "HNCOCA-peak", "HN", "CA", "N", "HNCA-peak", "HN", "CA", "N", "CA-d")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < HNCOCA_C_calibration_list.size(); i++) {
				Peak hncap = HNCA_dataset.getPeak((int)HNCOCA_C_calibration_list.get(i)[2]);
				Peak hncocap = HNCOCA_dataset.getPeak((int)HNCOCA_C_calibration_list.get(i)[1]);

				String con_str = "No"; //$NON-NLS-1$
				if ((int)HNCOCA_C_calibration_list.get(i)[0] == 1) 
					con_str = "Yes"; //$NON-NLS-1$

				if (hncap != null && hncocap != null) {
					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f %9.3f   ( %7.2f )", con_str, hncocap.getID(), hncocap.getChemicalShift(HNCOCA_horgfid), hncocap.getChemicalShift(HNCOCA_corgfid), hncocap.getChemicalShift(HNCOCA_norgfid), hncap.getID(), hncap.getChemicalShift(HNCA_horgfid), hncap.getChemicalShift(HNCA_corgfid), hncap.getChemicalShift(HNCA_norgfid), HNCOCA_C_calibration_list.get(i)[3]); //$NON-NLS-1$
					outfile.add(out);
				}

				// Only four values follow the flag; loadTask sets the fifth entry to 0.
				data.add("HNCOCA_C_calibration PeakPair: " + (int)HNCOCA_C_calibration_list.get(i)[0] + " " + (int)HNCOCA_C_calibration_list.get(i)[1] + " " + (int)HNCOCA_C_calibration_list.get(i)[2] + " " + HNCOCA_C_calibration_list.get(i)[3]); //$NON-NLS-1$ //$NON-NLS-2$
			}

			String out = String.format("HNCOCA-HNCA system-error: C=%-7.4f", HNCOCA_C_system_error); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("HNCOCA_C_calibration System-error: " + HNCOCA_C_system_error); //$NON-NLS-1$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (NOE_HN_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("NOE H & N Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s%-13s %9s %9s %9s %9s ==> %-13s %9s %9s   ( %7s %7s %9s )", "Considered", "4DNOE-peak", "HC", "C", "HN", "N", "HSQC-peak", "HN", "N", "HN-d", "N-d", "D-factor")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < NOE_HN_calibration_list.size(); i++) {
				int hsqcid = (int)NOE_HN_calibration_list.get(i)[1];
				Peak hsqcp = HSQC_dataset.getPeak(hsqcid);
				int noeid = (int)NOE_HN_calibration_list.get(i)[2];
				Peak noep = NOE_dataset.getPeak(noeid);

				String considered = "Yes"; //$NON-NLS-1$
				if ((int)NOE_HN_calibration_list.get(i)[0] == 0) 
					considered = "No"; //$NON-NLS-1$

				if (hsqcp != null && noep != null) {
					double dis = XYZ4Dcore.calc_PeakDistance(noep.getChemicalShift(NOE_hnorgfid), noep.getChemicalShift(NOE_norgfid), hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), 10.0);

					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f   ( %7.2f %7.2f %9.3f )", considered, noeid, noep.getChemicalShift(NOE_hcorgfid), noep.getChemicalShift(NOE_corgfid), noep.getChemicalShift(NOE_hnorgfid), noep.getChemicalShift(NOE_norgfid), hsqcid, hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), NOE_HN_calibration_list.get(i)[3], NOE_HN_calibration_list.get(i)[4], dis); //$NON-NLS-1$ //$NON-NLS-2$
					outfile.add(out);
				}
				data.add("NOE_HN_calibration PeakPair: " + (int)NOE_HN_calibration_list.get(i)[0] + " " + (int)NOE_HN_calibration_list.get(i)[1] + " " + (int)NOE_HN_calibration_list.get(i)[2] + " " + NOE_HN_calibration_list.get(i)[3] + " " + NOE_HN_calibration_list.get(i)[4]); //$NON-NLS-1$ //$NON-NLS-2$
			}

			String out = String.format("NOE-HSQC system-error: HN=%-7.4f N=%-7.4f", NOE_HN_system_error[0], NOE_HN_system_error[1]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("NOE_HN_calibration System-error: " + NOE_HN_system_error[0] + " " + NOE_HN_system_error[1]); //$NON-NLS-1$ //$NON-NLS-2$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (NOE_C_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("NOE C Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s %9s %9s   ( %7s )", "Considered", "HNCA-peak", "HN", "CA", "N", "4DNOE-peak", "HC", "C", "HN", "N", "CA-d")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < NOE_C_calibration_list.size(); i++) {
				Peak hncap = HNCA_dataset.getPeak((int)NOE_C_calibration_list.get(i)[1]);
				Peak noep = NOE_dataset.getPeak((int)NOE_C_calibration_list.get(i)[2]);

				String con_str = "No"; //$NON-NLS-1$
				if ((int)NOE_C_calibration_list.get(i)[0] == 1) 
					con_str = "Yes"; //$NON-NLS-1$

				if (hncap != null && noep != null) {
					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f %9.3f %9.3f   ( %7.2f )", con_str, hncap.getID(), hncap.getChemicalShift(HNCA_horgfid), hncap.getChemicalShift(HNCA_corgfid), hncap.getChemicalShift(HNCA_norgfid), noep.getID(), noep.getChemicalShift(NOE_hcorgfid), noep.getChemicalShift(NOE_corgfid), noep.getChemicalShift(NOE_hnorgfid), noep.getChemicalShift(NOE_norgfid), NOE_C_calibration_list.get(i)[3]); //$NON-NLS-1$
					outfile.add(out);
				}

				data.add("NOE_C_calibration PeakPair: " + (int)NOE_C_calibration_list.get(i)[0] + " " + (int)NOE_C_calibration_list.get(i)[1] + " " + (int)NOE_C_calibration_list.get(i)[2] + " " + NOE_C_calibration_list.get(i)[3]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

			String out = String.format("HNCA-4DNOE system-error: C=%-7.4f", NOE_C_system_error); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("NOE_C_calibration System-error: " + NOE_C_system_error); //$NON-NLS-1$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (CCH_C_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("CCH C Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s %-20s %9s %9s %9s ( %7s )", "Considered", "CCH-diagonal-peak", "HC", "C", "CH", "C-CH difference")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < CCH_C_calibration_list.size(); i++) {
				Peak cchp = CCH_dataset.getPeak((int)CCH_C_calibration_list.get(i)[1]);

				String con_str = "No"; //$NON-NLS-1$
				if ((int)CCH_C_calibration_list.get(i)[0] == 1) 
					con_str = "Yes"; //$NON-NLS-1$

				if (cchp != null) {
					String out = String.format("%-10s %-20d %9.3f %9.3f %9.3f ( %7.2f )", con_str, cchp.getID(), cchp.getChemicalShift(CCH_horgfid), cchp.getChemicalShift(CCH_corgfid), cchp.getChemicalShift(CCH_chorgfid), CCH_C_calibration_list.get(i)[3]); //$NON-NLS-1$
					outfile.add(out);
				}

				// The second peak ID is left out; loadTask restores it as -1 and reads the
				// difference from element 4.
				data.add("CCH_C_calibration PeakPair: " + (int)CCH_C_calibration_list.get(i)[0] + " " + (int)CCH_C_calibration_list.get(i)[1] + " " + CCH_C_calibration_list.get(i)[3]); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String out = String.format("CCH-diagonal-peak system-error: C-CH=%-7.4f", CCH_C_system_error); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("CCH_C_calibration System-error: " + CCH_C_system_error); //$NON-NLS-1$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (CCH_HC_calibration_list != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("CCH HC Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s %9s %9s   ( %7s %7s )", "Considered", "CCH-peak", "HC", "C", "CH", "4DNOE-peak", "HC", "C", "HN", "N", "H-d", "C-d")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < CCH_HC_calibration_list.size(); i++) {
				Peak cchp = CCH_dataset.getPeak((int)CCH_HC_calibration_list.get(i)[1]);
				Peak noep = NOE_dataset.getPeak((int)CCH_HC_calibration_list.get(i)[2]);

				String con_str = "No"; //$NON-NLS-1$
				if ((int)CCH_HC_calibration_list.get(i)[0] == 1) 
					con_str = "Yes"; //$NON-NLS-1$

				if (cchp != null && noep != null) {
					String out = String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f %9.3f %9.3f   ( %7.2f %7.2f )", con_str, cchp.getID(), cchp.getChemicalShift(CCH_horgfid), cchp.getChemicalShift(CCH_corgfid), cchp.getChemicalShift(CCH_chorgfid), noep.getID(), noep.getChemicalShift(NOE_hcorgfid), noep.getChemicalShift(NOE_corgfid), noep.getChemicalShift(NOE_hnorgfid), noep.getChemicalShift(NOE_norgfid), CCH_HC_calibration_list.get(i)[3], CCH_HC_calibration_list.get(i)[4]); //$NON-NLS-1$
					outfile.add(out);
				}
				data.add("CCH_HC_calibration PeakPair: " + (int)CCH_HC_calibration_list.get(i)[0] + " " + (int)CCH_HC_calibration_list.get(i)[1] + " " + (int)CCH_HC_calibration_list.get(i)[2] + " " + CCH_HC_calibration_list.get(i)[3] + " " + CCH_HC_calibration_list.get(i)[4]); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String out = String.format("CCH-4DNOE system-error: H=%-7.4f   C=%-7.4f", CCH_HC_system_error[0], CCH_HC_system_error[1]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(out);
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i = 0; i < data.size(); i++)
				outfile.add(data.get(i));
			outfile.add("CCH_HC_calibration System-error: " + CCH_HC_system_error[0] + " " + CCH_HC_system_error[1]); //$NON-NLS-1$ //$NON-NLS-2$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}

		if (Results != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("Spectral Calibration Results :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			// These lines serve as both table and machine lines: loadTask splits them into four
			// tokens and maps the spectrum and axis words back to Results indexes.
			outfile.add("RESULT HSQC   HN: " + Results[0]); //$NON-NLS-1$
			outfile.add("RESULT HSQC   N:  " + Results[1]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("RESULT HNCA   HN: " + Results[2]); //$NON-NLS-1$
			outfile.add("RESULT HNCA   CA: " + Results[3]); //$NON-NLS-1$
			outfile.add("RESULT HNCA   N:  " + Results[4]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("RESULT HNCOCA HN: " + Results[5]); //$NON-NLS-1$
			outfile.add("RESULT HNCOCA CA: " + Results[6]); //$NON-NLS-1$
			outfile.add("RESULT HNCOCA N:  " + Results[7]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("RESULT CCH    HC: " + Results[8]); //$NON-NLS-1$
			outfile.add("RESULT CCH    C:  " + Results[9]); //$NON-NLS-1$
			outfile.add("RESULT CCH    CH: " + Results[10]); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("RESULT 4DNOE  HC: " + Results[11]); //$NON-NLS-1$
			outfile.add("RESULT 4DNOE  CH: " + Results[12]); //$NON-NLS-1$
			outfile.add("RESULT 4DNOE  HN: " + Results[13]); //$NON-NLS-1$
			outfile.add("RESULT 4DNOE  N:  " + Results[14]); //$NON-NLS-1$
			outfile.add("======================================================================"); //$NON-NLS-1$
		}
		
		// Written last; loadTask reads these lines wherever they sit in the file.
		if (HSQC_PeakDistance != null) {
			outfile.add(""); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			outfile.add("HSQC peak distance list :"); //$NON-NLS-1$
			outfile.add(""); //$NON-NLS-1$
			for (int i=0; i<HSQC_PeakDistance.size(); i++)
				outfile.add("HSQC_PeakDistance: " + (int)HSQC_PeakDistance.get(i)[0] + " " + HSQC_PeakDistance.get(i)[1] + " " + HSQC_PeakDistance.get(i)[2] + " " + HSQC_PeakDistance.get(i)[3]);
		}

		// On a write failure the error is raised and the recorded file name is left unchanged.
		try {
			outfile.write(filename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return;
		}

		par.setSpectralCalibrationFile(filename);
	}

	/**
	 * Asks for a task file, starting at the recorded one, and loads it; cancelling changes
	 * nothing.
	 */
	public void loadTask() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getSpectralCalibrationFile();
		JFileChooser fc = new JFileChooser(filename);

		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("txt"); //$NON-NLS-1$
		filter.addExtension("TXT"); //$NON-NLS-1$
		filter.setDescription("text file"); //$NON-NLS-1$
		fc.setFileFilter(filter);

		int returnVal = fc.showOpenDialog(getInterface());
		if (returnVal != JFileChooser.APPROVE_OPTION) 
			return;
		
		getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
		filename = fc.getSelectedFile().getPath();
		par.setSpectralCalibrationFile(filename);
		loadTask(filename);
	}

	/**
	 * Clears all state and rebuilds it from the machine lines saveTask writes. Each line is split
	 * on whitespace and dispatched on its first word; other lines, including the readable tables,
	 * are ignored. A list is created at its first line, so a section absent from the file stays
	 * null. A read error is raised after the state has already been cleared.
	 */
	public void loadTask(String filename) {
		clearTask();

		try {
			TextFile infile = new TextFile(filename);
			String line = new String();

			String flag;
			for (int i = 0; i < infile.size(); i++) {

				line = (String) infile.get(i);
				line = line.trim();
				// An empty line yields a single empty token, which matches no flag.
				String elements[] = line.split("[ \t\f\r\n]+"); //$NON-NLS-1$
				flag = elements[0];
				
				if (flag.equals("HSQC_PeakDistance:")) { //$NON-NLS-1$
					if (HSQC_PeakDistance == null) 
						HSQC_PeakDistance = new ArrayList<double[]>();
					
					double[] v = new double[4];
					// IDs are written with an int cast, so parseInt reads them back.
					v[0] = Integer.parseInt(elements[1]);
					v[1] = Double.parseDouble(elements[2]);
					v[2] = Double.parseDouble(elements[3]);
					v[3] = Double.parseDouble(elements[4]);
					HSQC_PeakDistance.add(v);
				} else if (flag.equals("HSQC_IsolatedPeak")) { //$NON-NLS-1$
					if (HSQC_IsolatedPeaks == null) 
						HSQC_IsolatedPeaks = new ArrayList<double[]>();
					
					double[] v = new double[4];
					v[0] = Integer.parseInt(elements[1]);
					v[1] = Double.parseDouble(elements[2]);
					v[2] = Double.parseDouble(elements[3]);
					v[3] = Double.parseDouble(elements[4]);
					HSQC_IsolatedPeaks.add(v);
				} else if (flag.equals("HNCA_HN_calibration")) { //$NON-NLS-1$
					if (HNCA_HN_calibration_list == null) 
						HNCA_HN_calibration_list = new ArrayList<double[]>();
					
					// The second token tells a pair line from the System-error: line.
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = Double.parseDouble(elements[6]);
						HNCA_HN_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						HNCA_HN_system_error[0] = Double.parseDouble(elements[2]);
						HNCA_HN_system_error[1] = Double.parseDouble(elements[3]);
					}
				} else if (flag.equals("HNCOCA_HN_calibration")) { //$NON-NLS-1$
					if (HNCOCA_HN_calibration_list == null) 
						HNCOCA_HN_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = Double.parseDouble(elements[6]);
						HNCOCA_HN_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						HNCOCA_HN_system_error[0] = Double.parseDouble(elements[2]);
						HNCOCA_HN_system_error[1] = Double.parseDouble(elements[3]);
					}
				} else if (flag.equals("HNCOCA_C_calibration")) { //$NON-NLS-1$
					if (HNCOCA_C_calibration_list == null) 
						HNCOCA_C_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = 0;
						HNCOCA_C_calibration_list.add(v);
						
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						HNCOCA_C_system_error = Double.parseDouble(elements[2]);
					}
				} else if (flag.equals("NOE_HN_calibration")) { //$NON-NLS-1$
					if (NOE_HN_calibration_list == null) 
						NOE_HN_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = Double.parseDouble(elements[6]);
						NOE_HN_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						NOE_HN_system_error[0] = Double.parseDouble(elements[2]);
						NOE_HN_system_error[1] = Double.parseDouble(elements[3]);
					}
				} else if (flag.equals("NOE_C_calibration")) { //$NON-NLS-1$
					if (NOE_C_calibration_list == null) 
						NOE_C_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = 0;
						NOE_C_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						NOE_C_system_error = Double.parseDouble(elements[2]);
					}
				} else if (flag.equals("CCH_C_calibration")) { //$NON-NLS-1$
					if (CCH_C_calibration_list == null) 
						CCH_C_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = -1;
						v[3] = Double.parseDouble(elements[4]);
						v[4] = 0;
						CCH_C_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						CCH_C_system_error = Double.parseDouble(elements[2]);
					}
				} else if (flag.equals("CCH_HC_calibration")) { //$NON-NLS-1$
					if (CCH_HC_calibration_list == null) 
						CCH_HC_calibration_list = new ArrayList<double[]>();
					
					if (elements[1].equals("PeakPair:")) { //$NON-NLS-1$
						double[] v = new double[5];
						v[0] = Integer.parseInt(elements[2]);
						v[1] = Integer.parseInt(elements[3]);
						v[2] = Integer.parseInt(elements[4]);
						v[3] = Double.parseDouble(elements[5]);
						v[4] = Double.parseDouble(elements[6]);
						CCH_HC_calibration_list.add(v);
					} else if (elements[1].equals("System-error:")) { //$NON-NLS-1$
						CCH_HC_system_error[0] = Double.parseDouble(elements[2]);
						CCH_HC_system_error[1] = Double.parseDouble(elements[3]);
					}
				} else if (flag.equals("RESULT")) { //$NON-NLS-1$
					// Results is created at the first RESULT line; offsets not found in the file
					// stay 0.
					if (Results == null) {
						Results = new double[15];
						Arrays.fill(Results, 0);
					}

					if (elements[1].equals("HSQC")) { //$NON-NLS-1$
						if (elements[2].equals("HN:")) { //$NON-NLS-1$
							Results[0] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("N:")) { //$NON-NLS-1$
							Results[1] = Double.parseDouble(elements[3]);
						}
					} else if (elements[1].equals("HNCA")) { //$NON-NLS-1$
						if (elements[2].equals("HN:")) { //$NON-NLS-1$
							Results[2] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("CA:")) { //$NON-NLS-1$
							Results[3] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("N:")) { //$NON-NLS-1$
							Results[4] = Double.parseDouble(elements[3]);
						}
					} else if (elements[1].equals("HNCOCA")) { //$NON-NLS-1$
						if (elements[2].equals("HN:")) { //$NON-NLS-1$
							Results[5] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("CA:")) { //$NON-NLS-1$
							Results[6] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("N:")) { //$NON-NLS-1$
							Results[7] = Double.parseDouble(elements[3]);
						}
					} else if (elements[1].equals("CCH")) { //$NON-NLS-1$
						if (elements[2].equals("HC:")) { //$NON-NLS-1$
							Results[8] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("C:")) { //$NON-NLS-1$
							Results[9] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("CH:")) { //$NON-NLS-1$
							Results[10] = Double.parseDouble(elements[3]);
						}
					} else if (elements[1].equals("4DNOE")) { //$NON-NLS-1$
						if (elements[2].equals("HC:")) { //$NON-NLS-1$
							Results[11] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("CH:")) { //$NON-NLS-1$
							Results[12] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("HN:")) { //$NON-NLS-1$
							Results[13] = Double.parseDouble(elements[3]);
						} else if (elements[2].equals("N:")) { //$NON-NLS-1$
							Results[14] = Double.parseDouble(elements[3]);
						}
					}
				}
			}

		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
		// The file name is recorded even when reading failed.
		getXYZ4D().getParameters().setSpectralCalibrationFile(filename);
	}

	/**
	 * Resets every list and Results to null and every error to 0, using new arrays, so any
	 * references to the old arrays keep their old values.
	 */
	public void clearTask() {
		HSQC_PeakDistance = null;
		HSQC_IsolatedPeaks = null;

		HNCA_HN_calibration_list = null;
		HNCA_HN_system_error = new double[] { 0, 0 };

		HNCOCA_HN_calibration_list = null;
		HNCOCA_HN_system_error = new double[] { 0, 0 };
		HNCOCA_C_calibration_list = null;
		HNCOCA_C_system_error = 0;

		NOE_HN_calibration_list = null;
		NOE_HN_system_error = new double[] { 0, 0 };
		NOE_C_calibration_list = null;
		NOE_C_system_error = 0;

		CCH_C_calibration_list = null;
		CCH_C_system_error = 0;
		CCH_HC_calibration_list = null;
		CCH_HC_system_error = new double[] { 0, 0 };

		Results = null;
	}

	/**
	 * Adds each non-zero shift to the centre of the matching dimension in the spectrum file's
	 * header, shifts that spectrum's whole dataset by the same amount, writes the header back and
	 * refreshes the view. orgfid holds 1-based original dimension IDs, and any exception is raised
	 * through ZYErrorHandle.
	 */
	public void shiftSpectrumCenter(int spectrumNO, int dimensioncount, int[] orgfid, double[] shift) {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		SpectrumView sv = par.getSpectrum(spectrumNO, false);
		
		try {
			Nmrf header = new Nmrf();
			String filename = sv.getSpectrumparameters().getSpectrum().getFilename();
			header.readSpectrum(filename);
			NMRHeader cur = header.cur_par;

			for (int i = 0; i < dimensioncount; i++) {
				if (shift[i] == 0)
					continue;
				
				// DIM_CENTER is indexed from 0, hence orgfid-1; a shift of 0.15 on orgfid 2 adds
				// 0.15 to DIM_CENTER[1], narrowed to float.
				float center = cur.DIM_CENTER.get(orgfid[i] - 1) + (float) shift[i];
				cur.DIM_CENTER.set(orgfid[i] - 1, center);
				
				DataSet ds = null;
				// The dataset follows the spectrum number: 0 HSQC, 1 HNCA, 2 HNCOCA, 3 CCH, 4
				// 4D-NOE.
				switch (spectrumNO) {
				case 0:
					ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC"); //$NON-NLS-1$
					break;

				case 1:
					ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
					break;

				case 2:
					ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA"); //$NON-NLS-1$
					break;

				case 3:
					ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH"); //$NON-NLS-1$
					break;

				case 4:
					ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE"); //$NON-NLS-1$
					break;
					
				default:
					ds = null;
					break;
				}
				
				// Peaks are shifted inside the loop, before the header is written, so if writing
				// fails the peaks are already moved.
				if (ds != null)
					ds.shiftWholeDataset(orgfid[i], shift[i]);
			}

			// write the updated header back into the spectrum file
			RandomAccessFile raf = new RandomAccessFile(filename, "rw"); //$NON-NLS-1$
			// The header block starts at byte 1024 of the file and is overwritten in place.
			raf.seek(1024L);
			raf.write(cur.getHeader());
			raf.close();

			if (sv != null) {
				sv.getSpectrumparameters().getSpectrum().updateParameters();
				sv.getSpectrumsettingframe().refresh();
				sv.getSpectrumparameters().setRepaint(true);
				sv.getSpectrumcontrolpanel().redraw();
			}

		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Makes the list exactly 10 long for ten check boxes: extra entries are removed for good, and
	 * missing ones are filled with {0, -1, -1, 0, 0}, an unconsidered pair with no peaks. A null
	 * list is left alone.
	 */
	public void listFillTo10(ArrayList<double[]> list) {
		if (list == null)
			return;
		
		int size = list.size();
		if (size == 10) {
			return;
		}
		if (size > 10) {
			for (int j = list.size() - 1; j >= 10; j--)
				list.remove(j);
		} else if (size < 10) {
			// A list of 7 gets 3 placeholders; one of 13 loses its last 3 entries, which then no
			// longer count in updateSystemErrors.
			for (int j = 0; j < 10 - size; j++) {
				list.add(new double[] { 0.0, -1, -1, 0.0, 0.0 });
			}
		}
	}

	/**
	 * Recomputes each of the seven system errors as the mean of v[3] and v[4] over the entries
	 * still marked considered, so changes made through updatePeakPaire take effect. A null list
	 * keeps its old error, a list with nothing considered gets 0, and single-value errors take
	 * only the v[3] mean.
	 */
	public void updateSystemErrors() {
		ArrayList<double[]> list = null;
		for (int no = 0; no < 7; no++) {
			if (no == 0) { // HNCA-HSQC-candidate-list
				list = HNCA_HN_calibration_list;
			} else if (no == 1) { // HNCOCA-HSQC-candidate-list
				list = HNCOCA_HN_calibration_list;
			} else if (no == 2) { // HNCOCA-HNCA-candidate-list
				list = HNCOCA_C_calibration_list;
			} else if (no == 3) { // NOE-HSQC-candidate-list
				list = NOE_HN_calibration_list;
			} else if (no == 4) { // NOE-HNCA-candidate-list
				list = NOE_C_calibration_list;
			} else if (no == 5) { // CCH-diagonal-candidate-list
				list = CCH_C_calibration_list;
			} else if (no == 6) { // NOE-CCH-candidate-list
				list = CCH_HC_calibration_list;
			}

			if (list == null)
				continue;

			int count = 0;
			double total1 = 0.0;
			double total2 = 0.0;
			for (int i = 0; i < list.size(); i++) {
				double[] v = list.get(i);
				// Placeholders from listFillTo10 carry flag 0 and are skipped.
				if ((int)v[0] != 0) {
					count++;
					total1 += v[3];
					total2 += v[4];
				}
			}
			

			double error1 = 0;
			double error2 = 0;
			if (count != 0) {
				error1 = total1 / count;
				error2 = total2 / count;
			}

			if (no == 0) { // HNCA-HSQC-system-error
				HNCA_HN_system_error = new double[] { error1, error2 };
			} else if (no == 1) { // HNCOCA-HSQC-system-error
				HNCOCA_HN_system_error = new double[] { error1, error2 };
			} else if (no == 2) { // HNCOCA-HNCA-system-error
				HNCOCA_C_system_error = error1;
			} else if (no == 3) { // NOE-HSQC-system-error
				NOE_HN_system_error = new double[] { error1, error2 };
			} else if (no == 4) { // NOE-HNCA-system-error
				NOE_C_system_error = error1;
			} else if (no == 5) { // CCH-diagonal-system-error
				CCH_C_system_error = error1;
			} else if (no == 6) { // NOE-CCH-system-error
				CCH_HC_system_error = new double[] { error1, error2 };
			}
		}
	}

	/**
	 * Shows the first ten entries of list on the given check boxes: each box is ticked when its
	 * pair is considered and labelled through format. The list is padded or trimmed to 10 first,
	 * so peakpairCBs must hold at least 10 boxes.
	 */
	public void updatePeakPaire(ArrayList<double[]> list, ArrayList<JCheckBox> peakpairCBs, String format) {
		listFillTo10(list);
		int count = 0;
		// The number of format specifiers is taken as the count of % characters, and n is one
		// more. For "%d  %.3f" the count is 2 and n is 3: one ID and one error; n 4 means two IDs
		// and one error, n 5 two IDs and two errors. A %% would count twice.
		for (int k = 0; k < format.length(); k++)
			if (format.charAt(k) == '%')
				count++;
		int n = count + 1;

		for (int i = 0; i < 10; i++) {
			int pid1 = 999;
			int pid2 = 999;
			double error1 = 0.0;
			double error2 = 0.0;

			double v[] = list.get(i);

			pid1 = (int)v[1];
			// pid2 stays 999 when only one ID is shown, so it never blocks the test below.
			if (n > 3) {
				pid2 = (int)v[2];
			}
			error1 = v[3];
			error2 = v[4];

			// A pair with a negative ID is set to unconsidered in the list itself, so
			// updateSystemErrors skips it too.
			if (pid1 < 0 || pid2 < 0) 
				v[0] = 0;

			int considered = (int)v[0];
			if (considered == 0) 
				peakpairCBs.get(i).setSelected(false);
			else
				peakpairCBs.get(i).setSelected(true);
			
			String str = "";
			if (n == 3) {
				// Missing IDs show as -- and missing errors as -, passed as strings to the same
				// format.
				if (pid1 != -1)
					str = String.format(format, pid1, error1);
				else
					str = String.format(format, "--", "-"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (n == 4) {
				if (pid1 != -1 && pid2 != -1)
					str = String.format(format, pid1, pid2, error1);
				else {
					String id1 = "--"; //$NON-NLS-1$
					String id2 = "--"; //$NON-NLS-1$
					if (pid1 != -1)
						id1 = pid1 + ""; //$NON-NLS-1$
					if (pid2 != -1)
						id2 = pid2 + ""; //$NON-NLS-1$
					str = String.format(format, id1, id2, "-"); //$NON-NLS-1$
				}
			} else if (n == 5) {
				// The two-error form passes every value as a string, with errors formatted to
				// three decimals first.
				if (pid1 != -1 && pid2 != -1)
					str = String.format(format, pid1 + "", pid2 + "", String.format("%.3f", error1), String.format("%.3f", error2)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				else {
					String id1 = "--"; //$NON-NLS-1$
					String id2 = "--"; //$NON-NLS-1$
					if (pid1 != -1)
						id1 = pid1 + ""; //$NON-NLS-1$
					if (pid2 != -1)
						id2 = pid2 + ""; //$NON-NLS-1$
					str = String.format(format, id1, id2, "-", "-"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			peakpairCBs.get(i).setText(str);
		}
	}

	/**
	 * Asks which peak to change and how to find it, and returns {type index, peak ID}, or {-1, -1}
	 * when the user cancels or no valid ID results. With one peak type there is no first question
	 * and the index is 0.
	 */
	public int[] changePeak(String[] peak_type) {
		int peak_type_choosed = 0;
		if (peak_type.length > 1) {
			Object[] options = { peak_type[0] + " Peak", peak_type[1] + " Peak" }; //$NON-NLS-1$ //$NON-NLS-2$
			int c = JOptionPane.showOptionDialog(getInterface(), "Which peak do you want to change?", "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]); //$NON-NLS-1$
			peak_type_choosed = c;
			// showOptionDialog returns -1 when the dialog is closed without a choice.
			if (c == -1)
				return new int[] { -1, -1 };
		}
		String spectrum = peak_type[peak_type_choosed];

		int peakid = -1;
		String[] options1 = { "Use Selected Peak", "Input Peak ID" }; //$NON-NLS-1$ //$NON-NLS-2$
		int answer = JOptionPane.showOptionDialog(getInterface(), "Please specify a " + spectrum + " peak.", "Change " + spectrum + " Peak",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options1, options1[1]); 

		// Option 0 takes the first selected peak, in list order, of the spectrum's dataset; an
		// unknown spectrum name leaves no dataset and so no ID.
		if (answer == 0) {
			DataSet ds = null;
			if (spectrum.equals("HSQC")) { //$NON-NLS-1$
				ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC"); //$NON-NLS-1$
			} else if (spectrum.equals("HNCA")) { //$NON-NLS-1$
				ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA"); //$NON-NLS-1$
			} else if (spectrum.equals("HNCOCA")) { //$NON-NLS-1$
				ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA"); //$NON-NLS-1$
			} else if (spectrum.equals("CCH") || spectrum.equals("CCH diagonal")) { //$NON-NLS-1$ //$NON-NLS-2$
				ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH"); //$NON-NLS-1$
			} else if (spectrum.equals("NOE")) { //$NON-NLS-1$
				ds = getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE"); //$NON-NLS-1$
			}

			if (ds != null) {
				ArrayList<Peak> peaklist = ds.getPeakList();
				for (int i = 0; i < peaklist.size(); i++) {
					Peak p = peaklist.get(i);
					if (p.isSelected()) {
						peakid = p.getID();
						break;
					}
				}
			}
		} else if (answer == 1) {
			String in = JOptionPane.showInputDialog(getInterface(), "Please input " + spectrum + " peak ID :", spectrum + " Peak Specification", JOptionPane.QUESTION_MESSAGE);
			if (in == null) 
				return new int[] { -1, -1 };
			
			try {
				// Text that is not an integer becomes -1 and leads to the error message below.
				peakid = Integer.parseInt(in);
			} catch (NumberFormatException e) {
				peakid = -1;
			}
		} else {
			return new int[] { -1, -1 };
		}

		// Negative IDs, including the -1 default, are rejected with a message.
		if (peakid < 0) {
			JOptionPane.showMessageDialog(null, "None or Wrong " + spectrum + " peak has been Specified.", "Error", JOptionPane.INFORMATION_MESSAGE);
			return new int[] { -1, -1 };
		}

		return new int[] { peak_type_choosed, peakid };
	}

	/**
	 * Centres a spectrum on one peak and highlights it alone. Returns quietly when the spectrum,
	 * its dataset or the peak is missing.
	 */
	public void displayPeak(int spectrumNO,int peakID)
	{
		XYZ4Dparameters par=getXYZ4D().getParameters();
		SpectrumView sv=par.getSpectrum(spectrumNO,true);
		if(sv==null) return;
		// Earlier highlights and labels in this spectrum go first, before the dataset and peak
		// checks, so they are cleared even when the method then returns.
		clearPeaks(spectrumNO);
		DataSet ds=sv.getSpectrumparameters().getDataset();
		if(ds==null) return;
		Peak p=ds.getPeak(peakID);
		if(p==null) return;
		p.setHighlighted(true);
		p.setLabelStatus(1);
		sv.getSpectrumparameters().setPeakLabelStatus(-1);
		// positions are in original dimension order, which is what locate takes
		sv.locate(p.getPosition(1),p.getPosition(2),p.getPosition(3),p.getPosition(4),false);
		sv.setVisible(true);
		sv.getSpectrumcontrolpanel().markRefresh();
	}

	/**
	 * Clears the highlights and labels that displayPeak left in one spectrum.
	 */
	public void clearPeaks(int spectrumNO)
	{
		XYZ4Dparameters par=getXYZ4D().getParameters();
		SpectrumView sv=par.getSpectrum(spectrumNO,false);
		if(sv==null) return;
		DataSet ds=sv.getSpectrumparameters().getDataset();
		if(ds!=null)
		{
			for(int i=0;i< ds.getPeakList().size();i++)
			{
				Peak p=ds.getPeakList().get(i);
				p.setLabelStatus(0);
				p.setHighlighted(false);
			}
		}
		// Resets the view-wide label status that displayPeak sets to -1.
		sv.getSpectrumparameters().setPeakLabelStatus(0);
		sv.getSpectrumcontrolpanel().markRefresh();
	}

	public void setInterface(SpectralCalibrationFrame Interface) {
		this.Interface = Interface;
	}
	
	public SpectralCalibrationFrame getInterface() { return this.Interface; }
}
