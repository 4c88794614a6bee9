/*
 * Background pass over the XYZ4D_CCH peak list that flags peaks by setting their status to -1. For
 * each strong peak, run gathers weaker peaks on the same H line or C line and splits them into
 * four directions. detectArtificalPeak then looks in each group for spacings that repeat, and
 * flags peaks along a repeating spacing whose height falls. A progress bar, if given, shows
 * progress and can stop the pass between peaks.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class Thread_CCHartificalpeakElimination extends Thread {
	ZYProgressBar pb;
	CCH_NOEInspectionCore CORE;

	/**
	 * pbf is titled here directly, so it must not be null.
	 */
	public Thread_CCHartificalpeakElimination(ZYProgressBar pbf, CCH_NOEInspectionCore core) {
		pb = pbf;
		pb.setTitle("CCH Artifical-peak Elimination");
		CORE = core;
	}

	public void run() {
		if (pb != null) {
			pb.setText("Detecting Artifical-peaks in CCH Spectrum ...");
		}
		DataSet cchds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH");
		// Without a CCH dataset there is nothing to scan, and the bar keeps its text.
		if (cchds == null) {
			return;
		}
		ArrayList<Peak> peaklist = cchds.getPeakList();
		// detect
		if (pb != null) {
			pb.setMAX(peaklist.size());
			pb.setProgress(0);
		}
		// get intensity threshold
		float minheight = Float.MAX_VALUE;
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get(i);
			float dh = StrictMath.abs(p.getDataHeight());
			if (dh < minheight) {
				minheight = dh;
			}
		}
		float level = minheight * 10.0f;
		for (int i = 0; i < peaklist.size(); i++) {
			if (pb != null) {
				// Cancelling from the progress bar stops the pass between peaks; flags already set
				// stay.
				if (!pb.isContinueprogress()) {
					return;
				}
				pb.setProgress(i);
			}
			Peak p = peaklist.get(i);
			float dh = StrictMath.abs(p.getDataHeight());
			if (dh < level) {
				continue;
			}
			double Hppm = p.getPosition(CORE.cch_Hfid);
			double Cppm = p.getPosition(CORE.cch_Cfid);
			double CHppm = p.getPosition(CORE.cch_CHfid);
			// The source peak itself is never added, so each group holds only its neighbours.
			ArrayList<Peak> uppeaks = new ArrayList<Peak>();
			ArrayList<Peak> downpeaks = new ArrayList<Peak>();
			ArrayList<Peak> leftpeaks = new ArrayList<Peak>();
			ArrayList<Peak> rightpeaks = new ArrayList<Peak>();
			// Candidates must lie within cch_CHres of the source on the CH axis and be at most 20%
			// of its height.
			for (int j = 0; j < peaklist.size(); j++) {
				if (i == j) {
					continue;
				}
				Peak fp = peaklist.get(j);
				double chppm = fp.getPosition(CORE.cch_CHfid);
				if (StrictMath.abs(CHppm - chppm) > CORE.cch_CHres) {
					continue;
				}
				float fdh = StrictMath.abs(fp.getDataHeight());
				if (fdh > dh * 0.2) {
					continue;
				}
				double hppm = fp.getPosition(CORE.cch_Hfid);
				double cppm = fp.getPosition(CORE.cch_Cfid);
				// Same H line: C within 10 ppm, and beyond 3 ppm only peaks at most 10% as high;
				// lower C goes up, higher C goes down.
				if (StrictMath.abs(hppm - Hppm) < CORE.cch_Hres) { // on H line
					if (StrictMath.abs(cppm - Cppm) < 10) {
						if (StrictMath.abs(cppm - Cppm) > 3) {
							if (fdh > dh * 0.1) {
								continue;
							}
						}
						if (cppm < Cppm) {
							uppeaks.add(fp);
						} else {
							downpeaks.add(fp);
						}
					}
				} else if (StrictMath.abs(cppm - Cppm) < CORE.cch_Cres) { // on C line
					if (StrictMath.abs(hppm - Hppm) < 1) {
						if (StrictMath.abs(hppm - Hppm) > 0.3) {
							if (fdh > dh * 0.1) {
								continue;
							}
						}
						if (hppm > Hppm) {
							leftpeaks.add(fp);
						} else {
							rightpeaks.add(fp);
						}
					}
				}
			}
			// check artifical peaks
			detectArtificalPeak(uppeaks, CORE.cch_Cfid, CORE.cch_Cres, Cppm);
			detectArtificalPeak(downpeaks, CORE.cch_Cfid, CORE.cch_Cres, Cppm);
			detectArtificalPeak(leftpeaks, CORE.cch_Hfid, CORE.cch_Hres, Hppm);
			detectArtificalPeak(rightpeaks, CORE.cch_Hfid, CORE.cch_Hres, Hppm);
		}
		if (pb != null) {
			pb.setText("Detect Artifical-peaks in CCH Spectrum Complete.");
			pb.setProgress(pb.getMAX());
		}
	}

	// =========================================================
	// check artifical peaks in all directions
	public void detectArtificalPeak(ArrayList<Peak> peaklist, int fid, double res, double start) {
		// Three peaks are needed to get two spacings to compare.
		if (peaklist.size() < 3) {
			return;
		}
		// sort the peaklist in ascending order
		for (int i = 0; i < peaklist.size() - 1; i++) {
			for (int j = i + 1; j < peaklist.size(); j++) {
				double ippm = peaklist.get(i).getPosition(fid);
				double jppm = peaklist.get(j).getPosition(fid);
				if (ippm > jppm) {
					Collections.swap(peaklist, i, j);
				}
			}
		}
		// order the list away from the start position
		if (start > peaklist.get(0).getPosition(fid)) { // descending
			// reverse it
			int j = peaklist.size() - 1;
			// After reversing, the peak nearest start comes first, so spacings run outward from
			// the source; for a group below start they are negative.
			for (int i = 0; i < j; i++, j--) {
				Collections.swap(peaklist, i, j);
			}
		}
		// calculate dif
		double ppmdif[] = new double[peaklist.size() - 1];
		// ppmdif[k] is the step from peak k to peak k+1 in that outward order.
		double lastppm = peaklist.get(0).getPosition(fid);
		for (int i = 1; i < peaklist.size(); i++) {
			double ppm = peaklist.get(i).getPosition(fid);
			ppmdif[i - 1] = ppm - lastppm;
			lastppm = ppm;
		}
		// check top 2 most repeated dif
		HashSet<Peak> artificalpeaks = new HashSet<Peak>();
		// -999.0 means no repeated spacing; the second search skips spacings within res of the
		// first.
		double mostrepeated = checkDifRepeat(ppmdif, -999.0, res);
		if (mostrepeated != -999.0) {
			HashSet<Peak> repeatpeaks = checkRepeatPeak(peaklist, ppmdif, mostrepeated, res);
			if (repeatpeaks != null) {
				artificalpeaks.addAll(repeatpeaks);
			}
			double secondrepeated = checkDifRepeat(ppmdif, mostrepeated, res);
			if (secondrepeated != -999.0) {
				HashSet<Peak> secondrepeatpeaks = checkRepeatPeak(peaklist, ppmdif, secondrepeated, res);
				if (secondrepeatpeaks != null) {
					artificalpeaks.addAll(secondrepeatpeaks);
				}
			}
		}
		// elimination
		Iterator e = artificalpeaks.iterator();
		while (e.hasNext()) {
			Peak p = (Peak) e.next();
			// Flagged peaks only get status -1; they stay in the list.
			p.setStatus(-1);
		}
	}

	/**
	 * Returns the spacing that matches the most other spacings within res, skipping those near
	 * exclude; on a tie the earlier one wins. Spacings 1.00, 1.02 and 2.50 with res 0.05 give
	 * 1.00. Returns -999.0 when no spacing has a match.
	 */
	private double checkDifRepeat(double[] ppmdif, double exclude, double res) {
		double mostrepeated = 0;
		int times = 0;
		for (int i = 0; i < ppmdif.length; i++) {
			double dif = ppmdif[i];
			if (StrictMath.abs(dif - exclude) <= res) {
				continue;
			}
			int t = 0;
			for (int j = 0; j < ppmdif.length; j++) {
				if (i == j) {
					continue;
				}
				if (StrictMath.abs(dif - ppmdif[j]) <= res) {
					t++;
				}
			}
			if (t > times) {
				times = t;
				mostrepeated = dif;
			}
		}
		if (times < 1) {
			return -999.0;
		}
		return mostrepeated;
	}

	/**
	 * Walks the steps that match repeatdif and adds both ends of a step only when its far peak is
	 * lower than the last accepted height, so the chain must weaken outward; returns null when
	 * fewer than two peaks were collected.
	 */
	private HashSet<Peak> checkRepeatPeak(ArrayList<Peak> peaklist, double[] ppmdif, double repeatdif, double res) {
		HashSet<Peak> repeatedpeaks = new HashSet<Peak>();
		float lastdh = StrictMath.abs(peaklist.get(0).getDataHeight() + 999.0f);
		for (int i = 1; i < peaklist.size(); i++) {
			if (StrictMath.abs(ppmdif[i - 1] - repeatdif) > res) {
				continue;
			}
			Peak p = peaklist.get(i);
			float dh = StrictMath.abs(p.getDataHeight());
			if (dh < lastdh) {
				lastdh = dh;
				repeatedpeaks.add(p);
				repeatedpeaks.add(peaklist.get(i - 1));
			}
		}
		// need at least one repeated pair
		if (repeatedpeaks.size() < 2) {
			return null;
		}
		return repeatedpeaks;
	}

}
