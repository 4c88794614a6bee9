/*
 * Assigns a carbon-dimension alias offset to each 4D NOE peak so that its corrected carbon shift
 * falls inside the carbon interval allowed for its proton shift. run walks the NOE peak list and
 * either clears existing carbon aliases or skips peaks that already have one. It then calls
 * correct with the carbon spectral width taken from the parameter limits. correct decides from the
 * peak's sign whether an odd number of widths is needed, then shifts in steps of two widths until
 * the value lands in the interval, and stores the offset in ppm through setAlias. main runs
 * correct on one hand-built peak with tracing printed.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;

public class Thread_NOEAliasCorrection extends Thread {

    ZYProgressBar pb;
    CCH_NOEInspectionCore CORE;
    /**
     * Rows are {proton low, proton high, carbon low, carbon high}, sorted by proton low; a proton
     * shift in [row[0], row[1]) allows carbon shifts in [row[2], row[3]], and proton shifts
     * between rows or outside the table match no row.
     */
    double CHregion[][] = {
        {0.12, 0.18, 10.16, 16.78},
        {0.18, 0.22, 10.16, 27.41},
        {0.22, 0.41, 10.16, 27.86},
        {0.41, 0.84, 10.16, 31.17},
        {0.84, 1.25, 10.16, 45.96},
        {1.25, 2.29, 13.35, 45.96},
        {2.29, 2.83, 13.35, 45.12},
        {2.83, 2.88, 20.54, 45.12},
        {2.88, 3.05, 20.54, 52.28},
        {3.05, 3.53, 20.54, 68.13},
        {3.53, 3.84, 20.54, 73.01},
        {3.84, 3.88, 26.04, 73.01},
        {3.88, 4.72, 42.85, 73.01},
        {4.72, 4.82, 49.29, 73.01},
        {4.82, 5.13, 49.29, 68.13},
        {5.13, 5.32, 49.84, 68.13},
        {5.32, 5.4, 49.84, 67.37},
        {5.4, 5.41, 51.56, 67.37},
        {5.41, 5.78, 51.56, 64.78},
        {6.09, 6.15, 118.34, 124.46},
        {6.15, 6.18, 113.71, 127.19},
        {6.18, 6.36, 113.71, 132.25},
        {6.36, 6.67, 113.71, 135.6},
        {6.67, 6.99, 111.27, 135.6},
        {6.99, 7.92, 111.27, 142.28},
        {7.92, 8.12, 117.16, 142.28},
        {8.12, 8.98, 132.8, 142.28},};

    /**
     * When true, run resets every peak's carbon alias to 0 before correcting it; when false, peaks
     * with a non-zero carbon alias are left untouched.
     */
    boolean overwrite = false;

    public Thread_NOEAliasCorrection(ZYProgressBar pbf, CCH_NOEInspectionCore core, boolean OverwriteExistingAlias) {
        this.pb = pbf;
        if (pb != null) {
            this.pb.setTitle("NOE-Peak-Alias Correction");
        }
        this.CORE = core;
        overwrite = OverwriteExistingAlias;
    }

    @Override
    public void run() {
        if (pb != null) {
            pb.setText("Correcting Alias for each NOE-peak ...");
        }

        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();

        DataSet noeds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
        if (noeds == null) {
            return;
        }

        ArrayList<Peak> peaklist = noeds.getPeakList();

        // Spectral width of the carbon dimension; one alias step moves the shift by this many ppm.
        double width = par.getUplimit(4, 1) - par.getLowlimit(4, 1);

        if (pb != null) {
            pb.setMAX(peaklist.size());
            pb.setProgress(0);
        }

        for (int i = 0; i < peaklist.size(); i++) {

            if (pb != null) {
                if (!pb.isContinueprogress()) {
                    return;
                }
                pb.setProgress(i);
            }

            Peak p = peaklist.get(i);

            if (overwrite) {
                //overwriting any existing alias
                p.setAlias(CORE.noe_Cfid, 0);
            } else {
                if (p.getAlias(CORE.noe_Cfid) != 0) {
                    continue;
                }
            }

            // Spectrum-signal entry 4 tells correct which peak sign counts as normal.
            correct(p, CORE.noe_HCfid, CORE.noe_Cfid, CORE.noe_Nfid, par.getSpectrumSignal()[4], width, false);
        }

        if (pb != null) {
            pb.setText("NOE-Peak-Alias Correction Complete.");
            pb.setProgress(pb.getMAX());
        }
    }

    /**
     * Leaves peaks with status below 0 alone; the stored alias is always alias * width in ppm, and
     * check=true prints the intermediate values to standard output.
     */
    public void correct(Peak p, int HCfid, int Cfid, int Nfid, int SpectrumSignal, double width, boolean check) {

        if (p.getStatus() < 0) {
            return;
        }

        double hppm = p.getChemicalShift(HCfid);
        double cppm = p.getChemicalShift(Cfid);
        float intensity = p.getDataHeight();
        // A peak already aliased in the nitrogen dimension has its sign inverted before the sign
        // test below.
        if (p.getAlias(Nfid) != 0) {
            intensity = -p.getDataHeight();
        }

        if (check) {
            System.out.println(" ID=" + p.getID() + " hppm=" + hppm + " cppm=" + cppm + " intensity=" + intensity);
        }

        //determine direction
        /*
        0: positive peaks
        1: negative peaks
         */
        int alias = 0;
        // A peak whose sign is opposite to the expected sign starts at alias -1 and so must move
        // by an odd number of widths; any other peak starts at 0.
        if (SpectrumSignal == 0 && intensity < 0) {
            alias = -1;
        } else if (SpectrumSignal == 1 && intensity > 0) {
            alias = -1;
        }

        //determine the allowed carbon interval for this proton shift
        double cup = 999;
        double clow = -999;

        // Stops at the first row that contains hppm, or as soon as a row starts above hppm; with
        // no match, cup and clow stay at ±999, so any carbon shift is accepted.
        for (int j = 0; j < CHregion.length; j++) {
            double[] v = CHregion[j];
            if (hppm >= v[0] && hppm < v[1]) {
                cup = v[3];
                clow = v[2];
                break;
            } else if (hppm < v[0]) {
                break;
            }
        }

        if (check) {
            System.out.println("cup=" + cup + " clow=" + clow + " alias=" + alias + " cppm=" + p.getChemicalShift(Cfid));
        }

        // A correctly signed peak that is already inside the interval gets no alias.
        if (alias == 0) {
            if (cppm >= clow && cppm <= cup) {
                return;
            }
        }

        double ppm;

        // With main's data and no nitrogen alias: hppm 3.21405 matches row [3.05, 3.53) with
        // carbon 20.54–68.13, and the negative height in a positive spectrum gives alias -1, so
        // 61.78588 - 22 = 39.78588 is in range and -22 is stored.
        if (alias != 0) {
            ppm = cppm + alias * width;
            if (ppm >= clow && ppm <= cup) {
                p.setAlias(Cfid, alias * width);

                if (check) {
                    System.out.println("1 ppm=" + ppm + " alias=" + alias + " cppm=" + p.getChemicalShift(Cfid));
                }

                return;
            }
        }

        // Steps of ±2 keep the alias's parity, so sign-inverted peaks move by an odd number of
        // widths and others by an even number.
        int temp = alias;

        // Raises the alias until the shift is no longer below clow; e.g. cppm 5, width 22 and
        // alias 0 reach 49 at alias 2, which is inside 20.54–68.13, so 44 is stored.
        while (cppm + alias * width < clow) {
            alias += 2;
        }
        ppm = cppm + alias * width;
        if (ppm >= clow && ppm <= cup) {
            p.setAlias(Cfid, alias * width);
            if (check) {
                System.out.println("2 ppm=" + ppm + " alias=" + alias + " cppm=" + p.getChemicalShift(Cfid));
            }
        }

        // Restarts from the initial alias and lowers it while the shift is above cup; if both
        // searches land in range, this setAlias is the one that remains.
        alias = temp;
        while (cppm + alias * width > cup) {
            alias -= 2;
        }
        ppm = cppm + alias * width;
        if (ppm >= clow && ppm <= cup) {
            p.setAlias(Cfid, alias * width);
            if (check) {
                System.out.println("3 ppm=" + ppm + " alias=" + alias + " cppm=" + p.getChemicalShift(Cfid));
            }
        }

    }

    /**
     * Traces correct on one peak; CORE is null here, and correct never reads it.
     */
    public static void main(String[] args) {

        Thread_NOEAliasCorrection t = new Thread_NOEAliasCorrection(null, null, true);

        Peak p = new Peak();
        p.setID(1);
        p.setChemicalShift(1, 3.21405);
        p.setChemicalShift(2, 61.78588);
        p.setDataHeight(-1000);

        double width = 22;
        p.setStatus(0);
        t.correct(p, 1, 2, 4, 0, width, true);
    }

}
