/*
 * Runs peak picking on a background thread over a ppm region of a 2D to 4D spectrum, adding the
 * resulting peaks to the spectrum's dataset. The region is converted to point ranges, and each z-a
 * plane is scanned together with its neighbouring planes in a 5x5 grid. A point becomes a peak
 * when it passes the level test and no same-sign neighbour in its 3x3x3x3 box beats it. Its
 * position and height are then refined by five-point interpolation along each dimension. The
 * static MaximumFinding.PEAKPICKING flag is set for the run and cleared on each exit path, and a
 * progress bar, if given, shows progress and can cancel the run.
 */
package DalneRia.peakpicking;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.LogRecord;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * All fields are set once by the constructor and only read in run, so the caller builds the object
 * and calls start; run itself never touches the Swing components except through the progress bar
 * and the queued refresh.
 */
class PeakPicking extends Thread {

    /**
     * May be null; every progress, note and cancel call in run is guarded by a null check, and
     * without a bar the run cannot be cancelled.
     */
    ZYProgressBar pb = null;
    SpectrumView sv;
    /**
     * Entry i holds the ppm bounds of dimension i+1, so both arrays, like labels, need at least
     * getDimensionCount() entries.
     */
    double[] lowppm, upppm;
    /**
     * Intensity thresholds for picking: positive points must reach level_pos and negative points
     * must reach down to level_neg, and a value of 0 disables picking for that sign.
     */
    float level_pos, level_neg;
    String[] labels;
    /**
     * When true, the dataset's existing peak list is cleared just before the new peaks are added.
     */
    boolean replace;

    public PeakPicking(SpectrumView spectrumview,
            double[] lowppm, double[] upppm, String[] dimlabels,
            float level_positive, float level_negative,
            boolean replace_orgpeaks, ZYProgressBar progressbar) {
        sv = spectrumview;
        this.lowppm = lowppm;
        this.upppm = upppm;
        level_pos = level_positive;
        level_neg = level_negative;
        labels = dimlabels;
        replace = replace_orgpeaks;
        pb = progressbar;
    }

    /**
     * The flag set here is cleared again on the too-few-dimensions return, on cancel and after the
     * main work, including after an exception.
     */
    public void run() {
        MaximumFinding.PEAKPICKING = true;

        SpectrumParameters par = sv.getSpectrumparameters();
        Spectrum sp = par.getSpectrum();

        //log
        ArrayList<LogRecord> logs = new ArrayList<LogRecord>();

        //spectrum
        String sp_str = "Spectrum: " + par.getSpectrum().getTitle() + "   (" +
                par.getSpectrum().getFilename() + ")";

        logs.add(new LogRecord("Peak-Picking in " + sp_str, 1));

        //region
        String region = "Region : ";

        // Builds one bracket per dimension, for example " H [7.000 ~ 9.000] " for a label H with
        // bounds 7 and 9.
        for (int i = 0; i < sp.getDimensionCount(); i++) {
            region += String.format(" %s [%.3f ~ %.3f] ", labels[i], lowppm[i],
                                    upppm[i]);
        }

        logs.add(new LogRecord(region, 2));

        //level
        String lvl_str = "Level : " +
                         String.format("Positive=%.2E   Negative=%.2E",
                                       par.getLevel_pos(),
                                       par.getLevel_neg());

        // The levels logged here come from the spectrum parameters, while the picking test below
        // reads level_pos and level_neg from the constructor.
        logs.add(new LogRecord(lvl_str, 2));

        //dataset
        String dataset = "DataSet : " + par.getDataset().getName();

        //time
        String time = "Start At : " + new Date();

        //setting text and note
        if (pb != null) {
            pb.setText(sp_str + "\n" + region + "\n" + lvl_str + "\n" +
                       dataset + "\n" + time);
            pb.setNote(
                    "It may take up to 3 hours to pick all peaks in a 500MB 4D NMR spectrum.");
            pb.setProgress(0);

            //count the dimensions whose region is a single ppm value
            int equalppm = 0;

            // A dimension with equal bounds is a single slice; two such dimensions in 4D or one in
            // 3D leave a single 2D plane to pick.
            for (int i = 0; i < sp.getDimensionCount(); i++) {
                if (lowppm[i] == upppm[i])
                    equalppm++;
            }

            //warn when picking a single slice of a 3D or 4D spectrum
            if (sp.getDimensionCount() == 3 && equalppm == 1 ||
                sp.getDimensionCount() == 4 && equalppm == 2) {
                pb.setNote(
                        "You are peakpicking a single slice of a 3D or 4D spectrum. Only those peaks that have their center on this slice will be picked.");
            }

        }

        try {
            ArrayList<Peak> peaks = new ArrayList<Peak>();

            //need at least 2D
            if (sp.getDimensionCount() < 2) {
                // Below two dimensions nothing is picked, but the region log is still stored and
                // the progress bar is finished.
                sv.getProject().addLog(logs);
                MaximumFinding.PEAKPICKING = false;

                if (pb != null)
                    pb.finish();

                return;
            }

            //start points for dimensions from 1 to 4
            int[] startpoint = new int[4];
            int[] endpoint = new int[4];

            // The upper ppm bound gives the start point and the lower bound the end point; all
            // scans below run from start to end inclusive, so a dimension whose start exceeds its
            // end yields no points.
            for (int i = 0; i < 4; i++) {
                // Absent dimensions get 0..0, which makes the z and a loops below run exactly once
                // for a 2D spectrum.
                if (i >= sp.getDimensionCount()) {
                    startpoint[i] = 0;
                    endpoint[i] = 0;
                    continue;
                }

                startpoint[i] = sp.getDimension(i + 1).getPoint(upppm[i]);
                endpoint[i] = sp.getDimension(i + 1).getPoint(lowppm[i]);
            }

            //extend the startpoints and endpoints by +-2 points respectively so to cover those peaks that have 
            //only center points within the selected region but tails outsides.
            int[] srp = new int[4];
            int[] erp = new int[4];

            // The extended ranges also give data for the five-point interpolation windows, which
            // read up to two points beyond a picked point in each dimension.
            for (int i = 0; i < 4; i++) {
                //no such dimension
                if (i >= sp.getDimensionCount()) {
                    srp[i] = 0;
                    erp[i] = 0;
                    continue;
                }

                //extend 2 points
                srp[i] = startpoint[i] - 2;

                // Clamped at the first point, so a start point of 1 gives srp = max(-1, 0) = 0.
                if (srp[i] < 0)
                    srp[i] = 0;

                erp[i] = endpoint[i] + 2;

                // Clamped at the last point, so with 1024 points an end point of 1023 gives 1025,
                // which becomes 1023.
                if (erp[i] >= sp.getDimension(i + 1).getPointCount()) {
                    erp[i] = sp.getDimension(i + 1).getPointCount() - 1;

                }
            }

            //total number of pages (2D plane) to extract and peak pick
            int totalpage = (endpoint[3] - startpoint[3] + 1) *
                            (endpoint[2] - startpoint[2] + 1);

            // The bar's maximum is totalpage, the number of z-a pages; for a 3D spectrum with z
            // points 10..14 and no a dimension it is (0-0+1)*(14-10+1) = 5.
            if (pb != null) {
                pb.setText(sp_str + "\n" + region + "\n" + lvl_str + "\n" +
                           dataset + "\n" + time);
                pb.setMAX(totalpage);
                pb.setProgress(0);
            }

            // Counts processed pages from 1 up to totalpage and drives the progress value.
            int currentpage = 0;

            //process in the z-a domain
            for (int a = startpoint[3]; a <= endpoint[3]; a++) {
                // a is the outer loop and z the inner one, so progress advances once per z-a
                // plane.
                for (int z = startpoint[2]; z <= endpoint[2]; z++) {
                    //progress on the x-y 2D plane
                    currentpage++;

                    //set the progress if needed
                    if (pb != null) {
                        //if cancelled
                        if (pb.isContinueprogress() == false) {
                            // Returning here skips addPeaks and the log, so a cancelled run leaves
                            // the dataset unchanged.
                            MaximumFinding.PEAKPICKING = false;
                            return;
                        }

                        pb.setProgress(currentpage);
                    }

                    //extract a subdata(5x5) of PlotData in the z-a direction
                    PlotData[][] pd = new PlotData[5][5];

                    // pd[i][j] holds the x-y plane at z-2+i, a-2+j, so pd[2][2] is the current
                    // plane; in 2D srp and erp are 0 for z and a, so only pd[2][2] is filled and
                    // the rest are null.
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 5; j++) {
                            int rz = z - 2 + i; //real z
                            int ra = a - 2 + j; //real a

                            if (rz < srp[2] || rz > erp[2] ||
                                ra < srp[3] || ra > erp[3]) {
                                pd[i][j] = null; //outside the considered region
                                continue;
                            }

                            // Each plane covers the whole extended x-y range, so neighbour and
                            // interpolation reads at x±2 and y±2 of a point inside the region stay
                            // within the extracted data.
                            pd[i][j] = sp.extractData(srp[0], erp[0],
                                    srp[1], erp[1], rz, ra);
                        }
                    }

                    //central PlotData
                    PlotData cpd = pd[2][2];

                    //pick peaks in the selected x-y domain
                    for (int y = startpoint[1]; y <= endpoint[1]; y++) {
                        for (int x = startpoint[0]; x <= endpoint[0]; x++) {
                            //center is considered as the peak
                            boolean localmax = true;

                            // The level test keeps v when it is positive and at least level_pos,
                            // or negative and at most level_neg; with level_pos 1E5 a value of 5E4
                            // is skipped, and with level_neg -1E5 a value of -2E5 is kept.
                            float v = cpd.getValue(x, y);

                            //skip the points below the positive or negative level; a level of 0 skips that sign
                            if (v == 0 ||
                                v > 0 &&
                                (level_pos == 0f || v < level_pos) ||
                                v < 0 &&
                                (level_neg == 0f || v > level_neg))
                                continue;

                            //3x3x3x3 neighbours centred at xyza
                            for (int i = 1; i <= 3; i++) {
                                // Indices 1 to 3 of the grid cover z-1..z+1 and a-1..a+1; the
                                // breaks stop scanning as soon as one neighbour disqualifies the
                                // point.
                                if (localmax == false)
                                    break;

                                for (int j = 1; j <= 3; j++) {
                                    if (localmax == false)
                                        break;

                                    // Null planes lie outside the extended region or belong to
                                    // absent dimensions, so they are simply not compared.
                                    if (pd[i][j] == null)
                                        continue;

                                    //plot data in the z-a plane
                                    PlotData ppd = pd[i][j];

                                    //real z,a
                                    int pz = z - 2 + i;
                                    int pa = a - 2 + j;

                                    //3x3 in the x-y plane
                                    for (int k = -1; k <= 1; k++) {
                                        if (localmax == false)
                                            break;

                                        for (int l = -1; l <= 1; l++) {
                                            //real x,y
                                            int px = x + k;
                                            int py = y + l;

                                            //avoid the centred point
                                            if (i == 2 && j == 2 && k == 0 &&l == 0)
                                                continue;

                                            // Only neighbours of the same sign compete; a
                                            // neighbour that is zero or of the opposite sign never
                                            // disqualifies the point.
                                            float val = ppd.getValue(px, py);

                                            //positive neighbours of a positive point
                                            if (v > 0 && val > 0) {
                                                //neighbours have larger intensity and at first position should avoid the peak be recorded more than onece.
                                                if (val > v) {
                                                    localmax = false;
                                                }

                                                // Ties are broken by the weighted key
                                                // x*1000+y*100+z*10+a: the centre at x=10, y=20 has
                                                // key 12000 and a neighbour at x=9 has 11000, so the
                                                // centre is dropped and only one of the two equal
                                                // points can become a peak.
                                                if (val == v &&
                                                    px * 1000 + py * 100 +
                                                    pz * 10 + pa <
                                                    x * 1000 + y * 100 + z * 10 +
                                                    a) {

                                                    localmax = false;
                                                }
                                            } else if (v < 0 && val < 0) {
                                                // Mirrors the positive case: a more negative
                                                // neighbour, or an equal one with a lower key,
                                                // disqualifies a negative point.
                                                if (val < v) {
                                                    localmax = false;
                                                }

                                                if (val == v &&
                                                    px * 1000 + py * 100 +
                                                    pz * 10 + pa <
                                                    x * 1000 + y * 100 + z * 10 +
                                                    a) {

                                                    localmax = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //create the new peak
                            if (localmax == true) {
                                // Peaks are collected in a local list and reach the dataset only
                                // after every page is scanned.
                                Peak p = new Peak();

                                //dimension count
                                int dc = sp.getDimensionCount();
                                p.setDimensionCount(dc);

                                //interpolate to find the real position -- 1D
                                float[] xv = new float[5];
                                float[] yv = new float[5];

                                // Five values centred on the peak along x and along y, read from
                                // the central plane.
                                for (int i = 0; i < 5; i++) {
                                    xv[i] = cpd.getValue(x - 2 + i, y);
                                    yv[i] = cpd.getValue(x, y - 2 + i);
                                }

                                //interpolation result for x and y
                                double[] xresult = MaximumFinding.interpolate(xv);
                                // Element 0 of each result is used as a fractional point offset
                                // added to the integer position, and element 1 as the interpolated
                                // height.
                                double[] yresult = MaximumFinding.interpolate(yv);

                                //real PPM
                                double xppm = sp.getDimX().getPPM(x +
                                        xresult[0]);
                                // The fractional point position is converted to ppm, so an offset
                                // of 0.3 at x = 100 gives the ppm of point 100.3.
                                double yppm = sp.getDimY().getPPM(y +
                                        yresult[0]);

                                //x and y position
                                p.setPosition(sp.getDimX().getOrigFID(), xppm);
                                // Positions are keyed by each dimension's getOrigFID value rather
                                // than by the loop index.
                                p.setPosition(sp.getDimY().getOrigFID(), yppm);

                                //data height
                                double xheight = xresult[1];
                                double yheight = yresult[1];
                                // Heights of absent dimensions stay 0 and add nothing to the sum
                                // below.
                                double zheight = 0;
                                double aheight = 0;

                                //if have z dimension
                                if (dc >= 3) {
                                    float[] zv = new float[5];

                                    // Along z the fixed a plane column pd[i][2] is used, and
                                    // planes outside the extended region contribute 0 to the
                                    // window.
                                    for (int i = 0; i < 5; i++) {
                                        PlotData ppd = pd[i][2];

                                        if (ppd == null)
                                            zv[i] = 0;
                                        else
                                            zv[i] = ppd.getValue(x, y);
                                    }

                                    double[] zresult = MaximumFinding.interpolate(zv);

                                    double zppm = sp.getDimZ().getPPM(z +
                                            zresult[0]);
                                    p.setPosition(sp.getDimZ().getOrigFID(), zppm);

                                    zheight = zresult[1];
                                }

                                //if have a dimension
                                if (dc >= 4) {
                                    float[] av = new float[5];

                                    // Along a the fixed z row pd[2][i] is used, again with 0 for
                                    // planes outside the extended region.
                                    for (int i = 0; i < 5; i++) {
                                        PlotData ppd = pd[2][i];

                                        if (ppd == null)
                                            av[i] = 0;
                                        else
                                            av[i] = ppd.getValue(x, y);
                                    }

                                    double[] aresult = MaximumFinding.interpolate(av);

                                    double appm = sp.getDimA().getPPM(a +
                                            aresult[0]);
                                    p.setPosition(sp.getDimA().getOrigFID(), appm);

                                    aheight = aresult[1];
                                }

                                //average height
                                double height = (xheight + yheight +
                                                 zheight + aheight) * 1.0 / dc;

                                // The height is the mean over the interpolated heights of the
                                // existing dimensions; in 2D with heights 900 and 1100 it is
                                // (900+1100+0+0)/2 = 1000.
                                p.setDataHeight((float) height);

                                //add to peaks
                                peaks.add(p);
                            }
                        }
                    }
                }
            }

            //add to dataset
            DataSet ds = par.getDataset();

            //clear before adding
            if (replace)
                ds.getPeakList().clear();

            // All new peaks are added in one call after the optional clear.
            ds.addPeaks(peaks);

            //log the number of peaks
            logs.add(new LogRecord(peaks.size() + " Peaks have been added to the Dataset <" + ds.getName() + ">.",
                                   1));

        } catch (Exception exception) {
            // After an exception, execution continues to store the log, clear the flag, refresh
            // the panel and finish the bar, but the peak-count line is not logged.
            ZYErrorHandle.raise(exception);
        }

        //add the log to the project
        sv.getProject().addLog(logs);

        // The flag is cleared before the refresh is queued, so the refresh runs with peak picking
        // marked as finished.
        MaximumFinding.PEAKPICKING = false;
        //refresh on the event thread, where paint reads the lists refresh rebuilds
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sv.getSpectrumcontrolpanel().refresh();
            }
        });

        //finish progress
        if (pb != null)
            pb.finish();
    }
}
