/*
 * Finds the proton band of the water signal in the CCH peak list and marks weak peaks inside that
 * band as removed. run keeps the peaks whose proton position lies between 4.5 and 5.0 ppm and cuts
 * the carbon range into slices. In each slice it scans the proton axis in 0.01 ppm steps from both
 * ends, looking for the first position where nearby peaks are mixed in sign. Trimmed percentiles
 * of these edges give the band, and the median of the peak heights seen at the edges gives a
 * height cutoff. Peaks inside the band and below the cutoff get status -1, and the band and cutoff
 * are stored on the shared core object.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.Collections;

public class Thread_CCHwaterpeakElimination extends Thread {

    ZYProgressBar pb;
    CCH_NOEInspectionCore CORE;

    public Thread_CCHwaterpeakElimination(ZYProgressBar pbf, CCH_NOEInspectionCore core) {
        this.pb = pbf;
        this.pb.setTitle("CCH Water-peak Elimination");
        this.CORE = core;
    }

    @Override
    public void run() {
        if (pb != null) {
            pb.setText("Detecting Water-peaks in CCH Spectrum ...");
        }

        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();

        DataSet cchds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH");
        if (cchds == null) {
            return;
        }
        ArrayList<Peak> peaklist = cchds.getPeakList();

        // Only these candidate water peaks are scanned below, so everything later works on the
        // 4.5–5.0 ppm proton strip.
        ArrayList<Peak> waterpeaks = new ArrayList<Peak>();
        for (int i = 0; i < peaklist.size(); i++) {
            Peak p = peaklist.get(i);
            double hppm = p.getPosition(CORE.cch_Hfid);
            if (hppm <= 5.0 && hppm >= 4.5) {
                waterpeaks.add(p);
            }
        }

        double lowc = par.getLowlimit(3, 2);
        double upc = par.getUplimit(3, 2);
        int slicen = 0;
        // Slice centres advance by 2*ctol and each slice spans ±ctol, so neighbouring slices meet
        // without overlapping; e.g. lowc 10, upc 70 and ctol 0.5 give centres 10.5, 11.5, …, 69.5,
        // which is 60 slices.
        double ctol = 2 * CORE.cch_CHres;
        double htol = 2 * CORE.cch_Hres;
        for (double cppm = lowc + ctol; cppm < upc; cppm += 2 * ctol) {
            slicen++;
        }
        // With fewer than 10 slices, nothing is marked and the core fields are left unchanged.
        if (slicen < 10) {
            return;
        }

        // Progress runs from 0 to slicen-1 because slicencount is reported before it is
        // incremented.
        pb.setMAX(slicen - 1);
        pb.setProgress(0);
        ArrayList<Double> starts = new ArrayList<Double>();
        ArrayList<Double> ends = new ArrayList<Double>();
        // Collects the maximum absolute height from every accepted edge of both the start and end
        // scans, so the median taken below mixes both edges.
        ArrayList<Float> maxheights = new ArrayList<Float>();
        int slicencount = 0;
        for (double cppm = lowc + ctol; cppm < upc; cppm += 2 * ctol) {

            if (pb != null) {
                if (!pb.isContinueprogress()) {
                    return;
                }
                pb.setProgress(slicencount);
            }
            slicencount++;

            // Stays 5.0 when no start edge is found, so the downward scan below runs zero times
            // and the slice contributes no end either.
            double startline = 5.0;
            for (double hppm = 4.5; hppm < 5.0; hppm += 0.01) {

                int totalpeak = 0;
                int pospeak = 0;
                float dh;
                float maxheight = 0;
                for (int i = 0; i < waterpeaks.size(); i++) {
                    Peak p = waterpeaks.get(i);
                    if (StrictMath.abs(p.getPosition(CORE.cch_Hfid) - hppm) > htol) {
                        continue;
                    }
                    if (StrictMath.abs(p.getPosition(CORE.cch_CHfid) - cppm) > ctol) {
                        continue;
                    }
                    totalpeak++;
                    if (p.getDataHeight() > 0) {
                        pospeak++;
                    }

                    dh = StrictMath.abs(p.getDataHeight());
                    if (dh > maxheight) {
                        maxheight = dh;
                    }
                }

                // An edge needs more than 10 peaks in the window and a positive share strictly
                // between 40% and 60%; e.g. 20 peaks with 9 positive qualify, but 20 with 12
                // positive do not.
                if (totalpeak > 10) {
                    if (pospeak > totalpeak * 0.4 && pospeak < totalpeak * 0.6) {
                        startline = hppm;
                        maxheights.add(maxheight);
                        starts.add(hppm);
                        break;
                    }
                }

            }

            // Scans down from 5.0 and stops before this slice's start edge, so any recorded end
            // lies above its start.
            for (double hppm = 5.0; hppm > startline; hppm -= 0.01) {

                int totalpeak = 0;
                int pospeak = 0;
                float dh;
                float maxheight = 0;
                for (int i = 0; i < waterpeaks.size(); i++) {
                    Peak p = waterpeaks.get(i);
                    if (StrictMath.abs(p.getPosition(CORE.cch_Hfid) - hppm) > htol) {
                        continue;
                    }
                    if (StrictMath.abs(p.getPosition(CORE.cch_CHfid) - cppm) > ctol) {
                        continue;
                    }
                    totalpeak++;
                    if (p.getDataHeight() > 0) {
                        pospeak++;
                    }

                    dh = StrictMath.abs(p.getDataHeight());
                    if (dh > maxheight) {
                        maxheight = dh;
                    }
                }

                if (totalpeak > 10) {
                    if (pospeak > totalpeak * 0.4 && pospeak < totalpeak * 0.6) {
                        maxheights.add(maxheight);
                        ends.add(hppm);
                        break;
                    }
                }

            }

        }

        // Each edge must be found in at least 70% of the slices; e.g. with 60 slices, both lists
        // need 42 entries.
        if (starts.size() < slicen * 0.7) {
            return;
        }
        if (ends.size() < slicen * 0.7) {
            return;
        }

        double start;
        double n;
        start = 5.0;
        // Skips the lowest and highest 20% of the sorted starts, so start becomes the element at
        // index; e.g. with 20 entries that is index 4.
        int index = (int) (starts.size() * 0.2);
        Collections.sort(starts);
        for (int i = index; i < starts.size() - index; i++) {
            n = starts.get(i);

            if (n < start) {
                start = n;
            }
        }

        double end;
        end = 4.5;
        // Likewise end becomes the element at ends.size() - index1 - 1, so the band runs from
        // about the 20th percentile of the starts to the 80th percentile of the ends.
        int index1 = (int) (ends.size() * 0.2);
        Collections.sort(ends);
        for (int i = index1; i < ends.size() - index1; i++) {
            n = ends.get(i);

            if (n > end) {
                end = n;
            }
        }

        // No band of positive width was found, so nothing is marked.
        if (end <= start) {
            return;
        }

        float waterheight = 0;
        Collections.sort(maxheights);
        // Median of the collected heights (the upper middle value for an even count); peaks at
        // least this tall are kept as real signals.
        waterheight = maxheights.get(maxheights.size() / 2);

        for (int i = 0; i < waterpeaks.size(); i++) {
            Peak p = waterpeaks.get(i);
            double hppm = p.getPosition(CORE.cch_Hfid);
            float dh = StrictMath.abs(p.getDataHeight());
            // Both band limits are exclusive and the test uses absolute height, so strong negative
            // peaks are kept as well.
            if (hppm > start && hppm < end && dh < waterheight) {
                p.setStatus(-1);
            }
        }

        // These fields are set only on success; every early return above leaves the previous
        // values in place.
        CORE.water_region_start = start;
        CORE.water_region_end = end;
        CORE.water_peak_cutoff = waterheight;

        if (pb != null) {
            pb.setText("Detect Water-peaks in CCH Spectrum Complete.");
            pb.setProgress(pb.getMAX());
        }

    }

}
