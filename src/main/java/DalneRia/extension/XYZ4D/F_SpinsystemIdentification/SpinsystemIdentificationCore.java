/*
 * Holds the spin-system identification data and moves it between project text files and the
 * SpinsystemIdentificationFrame. The constructor reads dimension FIDs and resolutions from the
 * project parameters and derives two distance tolerances. active then loads the cluster list, the
 * cluster-to-NOE-peak map and any draft spin-system map before showing the first panel. finish
 * assigns amino acid types, writes draft files, then drops spin systems with status -1 and writes
 * the final files. outputResults keeps cluster-to-spin-system links consistent through
 * assignSpinsystemToCluster and searchCluster, matching clusters on HNCA and CA peak IDs.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SpinsystemIdentificationCore {
    /**
     * Stored as Object and cast back in getXYZ4D; it is set only by the constructor.
     */
    private Object XYZ4D = null;

    int noe_HCfid = 0;
    int noe_Cfid = 0;
    int noe_HNfid = 0;
    int noe_Nfid = 0;
    int cch_Hfid = 0;
    int cch_Cfid = 0;
    int cch_CHfid = 0;

    double noe_HCres = 0;
    double noe_Cres = 0;
    double noe_HNres = 0;
    double noe_Nres = 0;
    double cch_Hres = 0;
    double cch_Cres = 0;
    double cch_CHres = 0;

    private double minTolerance = 0.0;
    private double maxTolerance = 999.0;

    ArrayList<XYZ4DCluster> Clusters = null;
    HashMap<Integer, XYZ4DSpinSystem> SpinSystems = null;

    /**
     * Loaded in active only when a project file is named. outputResults appends spin-system member
     * peaks to these lists in place.
     */
    Map cluster_Peak_lists = null; // Map<Cluster_ID, ArrayList< Peak_ID > >

    /**
     * Created during field initialisation, before the constructor body runs, and bound to this
     * core; setInterface can replace it.
     */
    private SpinsystemIdentificationFrame Interface = new
            SpinsystemIdentificationFrame(this);

    public SpinsystemIdentificationCore(XYZ4DOverAllControlFrame xyz) {
        XYZ4D = xyz;
        // Dimension indices 0–3 of parameter set 4 feed the noe fields and indices 0–2 of set 3
        // feed the cch fields, both as original FID numbers and as resolutions.
        XYZ4Dparameters par = getXYZ4D().getParameters();
        noe_HCfid = par.getOrgFid(4, 0);
        noe_Cfid = par.getOrgFid(4, 1);
        noe_HNfid = par.getOrgFid(4, 2);
        noe_Nfid = par.getOrgFid(4, 3);
        cch_Hfid = par.getOrgFid(3, 0);
        cch_Cfid = par.getOrgFid(3, 1);
        cch_CHfid = par.getOrgFid(3, 2);

        noe_HCres = par.getResolution(4, 0);
        noe_Cres = par.getResolution(4, 1);
        noe_HNres = par.getResolution(4, 2);
        noe_Nres = par.getResolution(4, 3);
        cch_Hres = par.getResolution(3, 0);
        cch_Cres = par.getResolution(3, 1);
        cch_CHres = par.getResolution(3, 2);

        // Each tolerance is the distance from the origin to a point offset by 0.8 or 1.5 times the
        // HN and N resolutions, so both scale with resolution. The 10.0 argument is passed
        // unchanged to calc_PeakDistance.
        minTolerance = XYZ4Dcore.calc_PeakDistance(0, 0, noe_HNres * 0.8,
                noe_Nres * 0.8, 10.0);
        maxTolerance = XYZ4Dcore.calc_PeakDistance(0, 0, noe_HNres * 1.5,
                noe_Nres * 1.5, 10.0);

    }

    public XYZ4DOverAllControlFrame getXYZ4D() {
        return (XYZ4DOverAllControlFrame) XYZ4D;
    }

    public void setInterface(SpinsystemIdentificationFrame Interface) {
        this.Interface = Interface;
    }

    public SpinsystemIdentificationFrame getInterface() {
        return Interface;
    }

    /**
     * Any read failure is passed to ZYErrorHandle.raise and stops before the frame is shown. An
     * empty cluster list or peak map also stops it, silently. With project name "none" the cluster
     * files are skipped, but the draft spin-system file is still read if present.
     */
    public void active() {
        XYZ4Dparameters par = getXYZ4D().getParameters();
        if (!par.getProjectFileName().equals("none")) {
            String infilename = par.getFilePath() + File.separator +
                                "ClusterList.txt";
            try {
                Clusters = XYZ4Dcore.readClusterFromFile(infilename);
            }
            catch (Exception exp) {
                ZYErrorHandle.raise(exp);
                return;
            }
            if (Clusters == null || Clusters.size() <= 0) {
                Clusters = null;
                return;
            }

            String infilename2 = par.getFilePath() + File.separator +
                                 "Cluster_NOEPeak_List.txt";
            try {
                cluster_Peak_lists = XYZ4Dcore.readClusterNOEPeakList(
                        infilename2);
            }
            catch (Exception exp) {
                ZYErrorHandle.raise(exp);
                return;
            }
            if (cluster_Peak_lists == null || cluster_Peak_lists.size() <= 0) {
                cluster_Peak_lists = null;
                return;
            }

        }
        // A missing draft file leaves SpinSystems as it was, which is null until a map has been
        // read.
        String ssfilename = par.getFilePath() + File.separator +
                            "SpinSystemList_Draft.txt";
        if ( (new File(ssfilename)).exists()) {
            try {
                SpinSystems = XYZ4Dcore.readSpinSystemMap(ssfilename);
            }
            catch (Exception exp) {
                ZYErrorHandle.raise(exp);
                return;
            }
        }
        Interface.activePanel1();
        Interface.setVisible(true);
    }

    /**
     *
     * @return : 0: normal
     *    1: waiting for the identification thread failed
     */
    public int runFullyAutomatic() {
        // join makes this call block until the identification thread finishes. An exception while
        // waiting returns 1.
        ZYProgressBar pb = new ZYProgressBar();
        pb.setVisible(true);
        Thread_SpinSystemIdentification wat = new
                Thread_SpinSystemIdentification(
                        pb, this);

        wat.start();
        try {
            wat.join();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 1;
        }
        pb.dispose();
        return 0;
    }

    public int finish(boolean use_old_file) {
        // SpinSystems must be non-null here. The method returns 0, or 3 when writing the final
        // files fails.
        int[] ssids = ZYutli.getIntArray(SpinSystems.keySet());
        for (int i = 0; i < ssids.length; i++) {
            getInterface().setTitle("Writing Results " + i + "/" + ssids.length);
            int ssid = ssids[i];
            XYZ4DSpinSystem ss = SpinSystems.get(ssid);
            int[] scores = ss.getAminoAcidScores();
            boolean re = true;
            // A score of exactly 100 anywhere marks the type as already settled. Only systems
            // without one go through AminoAcidTypeDetermination, so scores {40, 100, 0} are left
            // as they are.
            for (int j = 0; j < scores.length; j++) {
                if (scores[j] == 100) {
                    re = false;
                    break;
                }
            }
            if (re) {
                XYZ4Dcore.AminoAcidTypeDetermination(getXYZ4D(), ss);
            }
        }
        // The draft files are written with every spin system, including those with status -1,
        // before any are dropped.
        outputResults(true);
        if (!use_old_file) {
            // Spin systems with status -1 are removed from the map itself, so they are gone for
            // later calls as well as for the final files.
            for (int i = 0; i < ssids.length; i++) {
                int id = ssids[i];
                int status = SpinSystems.get(id).getStatus();
                if (status == -1) {
                    SpinSystems.remove(id);
                }
            }
            int v = outputResults(false);
            if (v != 0) {
                return 3;
            }
        }
        getInterface().setTitle("Writing Results " + ssids.length + "/" +
                                ssids.length);
        return 0;
    }

    public void assignSpinsystemToCluster() {
        // Rebuilds every cluster's spin-system ID list from scratch. After all lists are cleared,
        // each spin system is taken in ascending ID order and added to every cluster whose HNCA
        // peak IDs include its CA peak ID. One spin system can therefore land in several clusters
        // or in none. Does nothing if either collection is null or empty.
        if (Clusters == null || Clusters.size() <= 0 || SpinSystems == null ||
            SpinSystems.size() <= 0) {
            return;
        }

        XYZ4DCluster clu;
        for (int i = 0; i < Clusters.size(); i++) {
            clu = Clusters.get(i);
            clu.getSpinSystemIDs().clear();
        }

        int[] ssids = ZYutli.getIntArray(SpinSystems.keySet());
        Arrays.sort(ssids);

        for (int j = 0; j < ssids.length; j++) {
            XYZ4DSpinSystem ss = SpinSystems.get(ssids[j]);

            int caid = ss.getCApeakID();
            for (int i = 0; i < Clusters.size(); i++) {
                clu = Clusters.get(i);
                if (clu.getHNCApeakIDs().contains(caid)) {
                    clu.getSpinSystemIDs().add(ss.getID());
                }
            }
        }

    }

    public int outputResults(boolean isDraft) {
        // Return codes are 1 for no clusters or spin systems, 3 when the cluster file write fails,
        // 5 when the spin-system file write fails, 6 when there are no cluster peak lists, 7 when
        // the peak list write fails, and 0 otherwise. Draft mode writes only the two draft files
        // and returns 0.
        XYZ4Dparameters par = getXYZ4D().getParameters();
        String outfilename1 = par.getFilePath() + File.separator +
                              "ClusterList.txt";
        String outfilename2 = par.getFilePath() + File.separator +
                              "SpinSystemList.txt";
        String outfilename3 = par.getFilePath() + File.separator +
                              "Cluster_NOEPeak_List.txt";
        if (isDraft) {
            outfilename1 = par.getFilePath() + File.separator +
                           "ClusterList_Draft.txt";
            outfilename2 = par.getFilePath() + File.separator +
                           "SpinSystemList_Draft.txt";
        }
        if (Clusters == null || Clusters.size() <= 0 || SpinSystems == null ||
            SpinSystems.size() <= 0) {
            return 1;
        }

        XYZ4DCluster clu;

        // Counts the spin-system references held by clusters. A reference to a missing spin
        // system, or to one whose CA peak is not among the cluster's HNCA peaks, triggers a full
        // reassignment and sets sscount to -1 to skip the count check.
        int sscount = 0;
        for (int i = 0; i < Clusters.size(); i++) {
            clu = Clusters.get(i);
            for (int j = 0; j < clu.getSpinSystemIDs().size(); j++) {
                int ssid = clu.getSpinSystemIDs().get(j);
                XYZ4DSpinSystem ss = SpinSystems.get(ssid);
                boolean pass = true;
                if (ss == null) {
                    pass = false;
                }
                else if (!clu.getHNCApeakIDs().contains(ss.getCApeakID())) {
                    pass = false;
                }
                if (!pass) {
                    assignSpinsystemToCluster();
                    i = Clusters.size();
                    sscount = -1;
                    break;
                }
                sscount++;
            }
        }

        // If every reference was valid but the count differs from the map size, such as 5
        // references for 6 spin systems, the links are rebuilt too. A count of 0 leaves the
        // clusters untouched.
        if (sscount > 0 && sscount != SpinSystems.size()) {
            assignSpinsystemToCluster();
        }

        try {
            TextFile outfile = new TextFile();
            outfile.add(
                    "ID  Label  Status  Overlapped  Hppm  Nppm  DataHeight_max  DataHeight_min  Tolerance HNCA-peak-IDs (i-1)HNCA-peak-IDs Sinp-System-IDs");
            outfile.add("");
            // Clusters are written in list order and spin systems below in sorted ID order, each
            // as one toString line after a header and a blank line.
            for (int j = 0; j < Clusters.size(); j++) {
                outfile.add(Clusters.get(j).toString());
            }
            outfile.write(outfilename1);
        }
        catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return 3;
        }

        try {
            TextFile outfile = new TextFile();
            outfile.add(
                    "ID  Label  Status  CApeakID starPeakID  MemberPeakID-ConfirmLevel  AminoAcidType  AminoAcidscores ");
            outfile.add("");
            int[] ssids = ZYutli.getIntArray(SpinSystems.keySet());
            Arrays.sort(ssids);
            for (int j = 0; j < ssids.length; j++) {
                outfile.add(SpinSystems.get(ssids[j]).toString());
            }
            outfile.write(outfilename2);
        }
        catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return 5;
        }

        if (isDraft) {
            return 0;
        }

        if (cluster_Peak_lists == null || cluster_Peak_lists.size() <= 0) {
            return 6;
        }

        // Merges each spin system's member peak IDs into the NOE peak list of the cluster that
        // searchCluster finds, appending only IDs not already there. A spin system with no cluster
        // is skipped.
        XYZ4DSpinSystem ss;
        boolean modified = false;
        int[] ssids = ZYutli.getIntArray(SpinSystems.keySet());
        for (int i = 0; i < ssids.length; i++) {
            ss = SpinSystems.get(ssids[i]);
            ArrayList<Integer> ss_pids = ss.getMemberPeakIDs();

            clu = null;
            clu = searchCluster(ss);

            if (clu != null) {
                int cluid = clu.getID();
                ArrayList<Integer> clu_pids = (ArrayList<Integer>)
                                              cluster_Peak_lists.get(cluid);
                if (!clu_pids.containsAll(ss_pids)) {
                    for (int j = 0; j < ss_pids.size(); j++) {
                        if (!clu_pids.contains(ss_pids.get(j))) {
                            clu_pids.add(ss_pids.get(j));
                        }
                    }
                    cluster_Peak_lists.put(cluid, clu_pids);
                    modified = true;
                }
            }
        }

        // The peak list file is rewritten only when some list grew. Each line lists one cluster in
        // Clusters order and keeps only peaks that getNOEPeak finds with status 0 or above. For
        // example, cluster 12 with peaks 5 and 9 gives "ClusterPeakList   12    NOEpeaks,5,9".
        if (modified) {
            try {
                TextFile outfile = new TextFile();
                for (int i = 0; i < Clusters.size(); i++) {
                    int id = Clusters.get(i).getID();
                    ArrayList<Integer> cluster_peak_list = (ArrayList<Integer>)
                            cluster_Peak_lists.get(id);
                    String peaksstr = "NOEpeaks";
                    for (int j = 0; j < cluster_peak_list.size(); j++) {
                        int noeid = cluster_peak_list.get(j).intValue();
                        Peak p = XYZ4Dcore.getNOEPeak(getXYZ4D(), noeid);
                        if (p != null && p.getStatus() >= 0) {
                            peaksstr += ("," + noeid);
                        }
                    }
                    outfile.add(String.format("ClusterPeakList %4d    %s", id,
                            peaksstr));
                }
                outfile.write(outfilename3);
            }
            catch (IOException exception) {
                ZYErrorHandle.raise(exception);
                return 7;
            }

        }

        return 0;
    }

    /**
     *
     * @param ss XYZ4DSpinSystem : 
     * @return XYZ4DCluster : if not in cluster, return null
     */
    public XYZ4DCluster searchCluster(XYZ4DSpinSystem ss) {
        // Scans clusters in list order and returns the first whose HNCA peak IDs contain this CA
        // peak ID, so when several match the earlier cluster wins.
        int ca = ss.getCApeakID();
        XYZ4DCluster clu = null;
        for (int i = 0; i < Clusters.size(); i++) {
            if (Clusters.get(i).getHNCApeakIDs().contains(ca)) {
                clu = Clusters.get(i);
                return clu;
            }
        }
        // With no match the error goes to ZYErrorHandle.raise, and null is returned once that call
        // returns.
        ZYErrorHandle.raise(new Exception("Can not find HNCA peak: " + ca +
                                          "  in Cluster List."));
        return clu;
    }
}
