/*
 * Ties 4D NOE peaks to the clusters read from the cluster list and removes the peaks that belong
 * to none. run clears existing assignments and loads clusters from ClusterList.txt when the core
 * has none. It then marks a proton/nitrogen grid around each cluster and around its folded
 * nitrogen position. Peaks that fall in unmarked cells get status -1, and each remaining peak
 * within a cluster's tolerance is labelled CLU<id> through addCluAssignment, which settles peaks
 * claimed by several clusters by distance. Peaks claimed by no cluster get status -1, and the
 * per-cluster map of peak IDs is stored on the core and written to Cluster_NOEPeakList_Draft.txt.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Thread_NOEpeakElimination extends Thread {

    ZYProgressBar pb;
    CCH_NOEInspectionCore CORE;

    public Thread_NOEpeakElimination(ZYProgressBar pbf, CCH_NOEInspectionCore core) {
        this.pb = pbf;
        pb.setTitle("Cluster-NOE-peak Detection");
        this.CORE = core;
    }

    @Override
    public void run() {

        // Maps each cluster ID to the IDs of its peaks; it is filled one cluster at a time, and
        // addCluAssignment edits the lists of earlier clusters through it.
        Map CluPeakLists = new HashMap();

        XYZ4Dparameters par = CORE.getXYZ4D().getParameters();

        DataSet noeds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
        if (noeds == null) {
            return;
        }
        noeds.compressPeaks(false);

        ArrayList<Peak> peaklist = noeds.getPeakList();

        double noe_NUpLimit = par.getUplimit(4, 3);
        double noe_NLowLimit = par.getLowlimit(4, 3);
        double noe_NWidth = noe_NUpLimit - noe_NLowLimit;
        double noe_HUpLimit = par.getUplimit(4, 2);
        double noe_HLowLimit = par.getLowlimit(4, 2);
        double noe_HWidth = noe_HUpLimit - noe_HLowLimit;

        // Must run before assignment, so that any label addCluAssignment later finds on a peak
        // comes from a cluster already processed in this run.
        cleanNOEAssignment();

        // Clusters are loaded once and cached on the core; a read failure is reported through
        // ZYErrorHandle and ends the run after assignments were already cleared.
        if (CORE.Clusters == null) {
            String clufile = par.getFilePath() + File.separator + "ClusterList.txt";
            try {
                CORE.Clusters = XYZ4Dcore.readClusterFromFile(clufile);
            }
            catch (Exception exp) {
                ZYErrorHandle.raise(exp);
                return;
            }
        }

        if (pb != null) {
            pb.setText("Reading cluster information ...");
            pb.setMAX(CORE.Clusters.size());
            pb.setProgress(0);
        }

        // Grid cells are 0.01 ppm on the proton axis and 0.1 ppm on the nitrogen axis, indexed
        // from the truncated lower limits; e.g. a proton range of 6.0–11.0 gives 501 columns.
        int h0 = (int) (noe_HLowLimit * 100);
        int hx = (int) (noe_HUpLimit * 100);
        int hn = hx - h0 + 1;
        int n0 = (int) (noe_NLowLimit * 10);
        int nx = (int) (noe_NUpLimit * 10);
        int nn = nx - n0 + 1;
        boolean matrix[][] = new boolean[hn][nn];
        int i;
        int j;

        // One row per cluster: ID, proton shift, nitrogen shift, folded nitrogen shift (-999 if
        // none), nitrogen alias and clamped tolerance, all reused by the assignment pass.
        double clus[][] = new double[CORE.Clusters.size()][6];

        for (i = 0; i < CORE.Clusters.size(); i++) {

            if (pb != null) {
                if (!pb.isContinueprogress()) {
                    return;
                }
                pb.setProgress(i);
            }

            XYZ4DCluster clu = CORE.Clusters.get(i);
            int cluid = clu.getID();
            double h = clu.getHppm();
            double n = clu.getNppm();
            double foldn = -999;
            double alias = 0;
            // A cluster outside the nitrogen window is folded back by one window width, and alias
            // records the shift that restores it; e.g. a window of 100–130 and n 133 give foldn
            // 103 and alias 30.
            if (n > noe_NUpLimit) {
                foldn = n - noe_NWidth;
                alias = noe_NWidth;
            } else if (n < noe_NLowLimit) {
                foldn = n + noe_NWidth;
                alias = -noe_NWidth;
            }

            // The clamped tolerance is used both for the grid and for the distance test.
            double tol = clu.getTolerance();
            if (tol < CORE.minTolerance) {
                tol = CORE.minTolerance;
            } else if (tol > CORE.maxTolerance) {
                tol = CORE.maxTolerance;
            }

            //mark the grid cells around the cluster and its folded position
            int x = (int) (h * 100) - h0;
            int y = (int) (n * 10) - n0;
            int y2 = (int) (foldn * 10) - n0;
            // The same cell radius is used on both axes, so in ppm it is ten times wider on the
            // nitrogen axis; e.g. tol 0.3 gives 3 cells, which is ±0.03 ppm proton and ±0.3 ppm
            // nitrogen.
            int tx = (int) (tol * 11);
            int ty = (int) (tol * 11);
            int xf, yf, yf2;
            for (xf = x - tx; xf <= x + tx; xf++) {
                if (xf < 0 || xf >= hn) {
                    continue;
                }
                for (yf = y - ty; yf <= y + ty; yf++) {
                    if (yf < 0 || yf >= nn) {
                        continue;
                    }
                    matrix[xf][yf] = true;
                }

                // For an unfolded cluster, foldn is -999, which puts these rows far outside the
                // grid, so the bounds check skips them.
                for (yf2 = y2 - ty; yf2 <= y2 + ty; yf2++) {
                    if (yf2 < 0 || yf2 >= nn) {
                        continue;
                    }
                    matrix[xf][yf2] = true;
                }

            }
            clus[i][0] = cluid;
            clus[i][1] = h;
            clus[i][2] = n;
            clus[i][3] = foldn;
            clus[i][4] = alias;
            clus[i][5] = tol;
        }

        if (pb != null) {
            pb.setText("Trashy NOE-peak cleaning up ...");
            pb.setMAX(peaklist.size());
            pb.setProgress(0);
        }

        for (j = 0; j < peaklist.size(); j++) {

            if (pb != null) {
                if (!pb.isContinueprogress()) {
                    return;
                }
                pb.setProgress(j);
            }

            Peak p = peaklist.get(j);
            if (p.getStatus() < 0) {
                continue;
            }
            double ph = p.getPosition(CORE.noe_HNfid);
            double pn = p.getPosition(CORE.noe_Nfid);
            int px = (int) (ph * 100) - h0;
            int py = (int) (pn * 10) - n0;
            // Peaks outside the grid are kept here; only peaks inside it that fall in an unmarked
            // cell are removed.
            if (px < 0 || px >= hn || py < 0 || py >= nn) {
                continue;
            }

            if (!matrix[px][py]) {
                p.setStatus(-1);
            }
        }

        noeds.compressPeaks(false);

        if (pb != null) {
            pb.setText("Detecting NOE-peaks for each Cluster ...");
            pb.setMAX(CORE.Clusters.size());
            pb.setProgress(0);
        }

        // Set for each peak index that any cluster claims; indices refer to peaklist as read
        // above.
        boolean assigned[] = new boolean[peaklist.size()];
        for (i = 0; i < CORE.Clusters.size(); i++) {

            if (pb != null) {
                if (!pb.isContinueprogress()) {
                    return;
                }
                pb.setProgress(i);
            }

            int cluid = (int) clus[i][0];
            double h = clus[i][1];
            double n = clus[i][2];
            double foldn = clus[i][3];
            double alias = clus[i][4];
            double tol = clus[i][5];

            ArrayList<Integer> clupeaklist = new ArrayList<Integer>();

            Peak p;
            double ph;
            double pn;
            for (j = 0; j < peaklist.size(); j++) {

                p = peaklist.get(j);
                if (p.getStatus() < 0) {
                    continue;
                }
                ph = p.getPosition(CORE.noe_HNfid);
                pn = p.getPosition(CORE.noe_Nfid);

                double dis = XYZ4Dcore.calc_PeakDistance(h, n, ph, pn, 10);
                double fdis = 9999;
                // A folded cluster is matched only at its folded position, and a matched peak gets
                // the nitrogen alias that undoes the fold.
                if (foldn > -990) {
                    fdis = XYZ4Dcore.calc_PeakDistance(h, foldn, ph, pn, 10);
                }

                if (foldn < -990 && dis <= tol) {
                    assigned[j] = true;
                    addCluAssignment(CluPeakLists, clupeaklist, p, cluid, dis);
                } else if (foldn > -990 && fdis <= tol) {
                    assigned[j] = true;
                    p.setAlias(CORE.noe_Nfid, alias);
                    addCluAssignment(CluPeakLists, clupeaklist, p, cluid, fdis);
                }

            }

            // Stored after the scan, so that later clusters can remove peaks from this list.
            CluPeakLists.put(cluid, clupeaklist);
        }

        // Every peak that no cluster claimed is removed, including peaks that were kept earlier
        // only because they lay outside the grid.
        for (i = 0; i < assigned.length; i++) {
            if (!assigned[i]) {
                peaklist.get(i).setStatus(-1);
            }
        }

        noeds.compressPeaks(false);

        String outfilename = par.getFilePath() + File.separator + "Cluster_NOEPeakList_Draft.txt";
        CORE.cluster_Peak_lists = CluPeakLists;
        CORE.outputClusterNOEpeakList(outfilename);

        if (pb != null) {
            pb.setText("Detect NOE-peaks for each Cluster Complete.");
            pb.setProgress(pb.getMAX());
        }

    }

    /**
     * Resets all four residue labels of every NOE peak to "?", the value that addCluAssignment
     * treats as unassigned.
     */
    public void cleanNOEAssignment() {
        DataSet noeds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
        ArrayList<Peak> noepeaks = noeds.getPeakList();
        for (int i = 0; i < noepeaks.size(); i++) {
            Peak p = noepeaks.get(i);
            p.setResidue(1, "?");
            p.setResidue(2, "?");
            p.setResidue(3, "?");
            p.setResidue(4, "?");
        }
    }

    /**
     * Labels p with cluster cluid and appends its ID to clupeaklist, unless the peak is better
     * tied to another cluster, in which case it returns without adding it. Existing labels are
     * read by splitting on "CLU": "CLU12" gives a second part "12", while the shared label
     * "CLU12/CLU15" gives "12/", which marks a peak that is already shared.
     */
    public void addCluAssignment(Map CluPeakLists, ArrayList<Integer> clupeaklist, Peak p, int cluid, double dis) {

        String ass = "CLU" + cluid;
        String pass = p.getAssignment();

        if (pass.equals("?")) {
            p.setResidue(1, ass);
            p.setResidue(2, ass);
            p.setResidue(3, ass);
            p.setResidue(4, ass);
        } else {
            String[] split = pass.split("CLU");
            // A label without "CLU" is left alone and the peak is not added.
            if (split.length < 2) {
                return;
            }
            String sclu = split[1];
            // A shared peak gains another cluster only when this one is closer than minTolerance;
            // when dis equals minTolerance exactly, neither branch runs and the peak is listed
            // with its label unchanged.
            if (sclu.endsWith("/") && dis > CORE.minTolerance) {
                return;
            } else if (sclu.endsWith("/") && dis < CORE.minTolerance) {
                p.setResidue(1, pass + "/" + ass);
                p.setResidue(2, pass + "/" + ass);
                p.setResidue(3, pass + "/" + ass);
                p.setResidue(4, pass + "/" + ass);
            } else {
                double ph = p.getPosition(CORE.noe_HNfid);
                double pn = p.getPosition(CORE.noe_Nfid);
                // For a single previous owner, the distance is measured to that cluster's unfolded
                // position, using the last cluster in the list with that ID.
                int fcluid = Integer.parseInt(sclu);

                XYZ4DCluster fclu = null;
                for (int i = 0; i < CORE.Clusters.size(); i++) {
                    if (CORE.Clusters.get(i).getID() == fcluid) {
                        fclu = CORE.Clusters.get(i);
                    }
                }

                if (fclu == null) {
                    return;
                }

                double fdis = XYZ4Dcore.calc_PeakDistance(fclu.getHppm(), fclu.getNppm(), ph, pn, 10);
                // Both within minTolerance means the peak is shared; the old owner keeps it when
                // only the old owner is within minTolerance, or when both are outside and the old
                // owner is nearer.
                if (fdis < CORE.minTolerance && dis < CORE.minTolerance) {
                    p.setResidue(1, pass + "/" + ass);
                    p.setResidue(2, pass + "/" + ass);
                    p.setResidue(3, pass + "/" + ass);
                    p.setResidue(4, pass + "/" + ass);
                } else if ((fdis < CORE.minTolerance && dis > CORE.minTolerance)
                        || (fdis > CORE.minTolerance && dis > CORE.minTolerance && dis > fdis)) {
                    return;
                } else if ((fdis > CORE.minTolerance && dis < CORE.minTolerance)
                        || (fdis > CORE.minTolerance && dis > CORE.minTolerance && dis < fdis)) {
                    int i;
                    // Removes only the first matching ID; the old cluster's list is already in the
                    // map because its pass in run finished earlier.
                    for (i = 0; i < ((ArrayList) CluPeakLists.get(fcluid)).size(); i++) {
                        if (((Integer) ((ArrayList) CluPeakLists.get(fcluid)).get(i)).intValue() == p.getID()) {
                            ((ArrayList) CluPeakLists.get(fcluid)).remove(i);
                            break;
                        }
                    }
                    p.setResidue(1, ass);
                    p.setResidue(2, ass);
                    p.setResidue(3, ass);
                    p.setResidue(4, ass);
                }
            }
        }

        // Reached by every branch that does not return, including exact distance ties, which keep
        // the old label.
        clupeaklist.add(p.getID());
    }

}
