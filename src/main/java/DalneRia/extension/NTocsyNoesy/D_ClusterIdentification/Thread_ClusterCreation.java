/*
 * Groups TOCSY peaks into clusters by how close their H and N shifts are, then sorts the NOESY
 * peaks near each cluster into intra or inter by carbon shift. It also checks for a matching HSQC
 * peak, sets a status on each cluster, drops clusters with no support at all, then numbers the
 * rest and writes them to a file. When started as a thread, run does all of this and rebuilds
 * CORE.clusters in place. It calls findNOESYPeak and findHSQCPeak, which read the named data sets
 * through the same core. The progress bar is optional; with null, progress and cancel checks are
 * skipped.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

import com.ralvolin.utli.Int_n_Double;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.util.ArrayList;

/**
 * Each instance works on one ClusterIdentificationCore, whose clusters list it clears and refills.
 */
public class Thread_ClusterCreation extends Thread
{

    ZYProgressBar pb;
    ClusterIdentificationCore CORE;

    public Thread_ClusterCreation(ZYProgressBar pbf, ClusterIdentificationCore core)
    {
        pb = pbf;
        if (pb != null)
        {
            pb.setTitle("Cluster Creation");
        }
        CORE = core;
    }

    @Override
    public void run()
    {
        if (pb != null)
        {
            pb.setText("Cluster Creation ...");
        }
        // The list is cleared before the spectrum check, so an early return leaves no clusters.
        CORE.clusters.clear();
        NTocsyNoesyparameters par = CORE.getNTocsyNoesy().getParameters();
        // The first index selects the spectrum in the same order the resolutions are read below,
        // and all three spectra must be set.
        if (par.getSpectrumID(0) < 0 || par.getSpectrumID(1) < 0 || par.getSpectrumID(2) < 0)
        {
            return;
        }
        int tocsy_Hfid = par.getOrgFid(1, 0);
        int tocsy_Cfid = par.getOrgFid(1, 1);
        int tocsy_Nfid = par.getOrgFid(1, 2);

        double hsqc_Hres = par.getResolution(0, 0);
        double hsqc_Nres = par.getResolution(0, 1);
        double tocsy_Hres = par.getResolution(1, 0);
        double tocsy_Cres = par.getResolution(1, 1);
        double tocsy_Nres = par.getResolution(1, 2);

        double noesy_Hres = par.getResolution(2, 0);
        double noesy_Cres = par.getResolution(2, 1);
        double noesy_Nres = par.getResolution(2, 2);

        ArrayList<Peak> tocsy_peaklist = CORE.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY").getPeakList();
        // Status and shifts are copied once into arrays indexed like tocsy_peaklist, so the
        // pairwise neighbour scan reads plain arrays.
        int[] peak_status = new int[tocsy_peaklist.size()];
        double[] tocsy_hppms = new double[tocsy_peaklist.size()];
        double[] tocsy_cppms = new double[tocsy_peaklist.size()];
        double[] tocsy_nppms = new double[tocsy_peaklist.size()];
        for (int i = 0; i < tocsy_peaklist.size(); i++)
        {
            Peak p = tocsy_peaklist.get(i);
            peak_status[i] = p.getStatus();
            tocsy_cppms[i] = p.getChemicalShift(tocsy_Cfid);
            tocsy_hppms[i] = p.getChemicalShift(tocsy_Hfid);
            tocsy_nppms[i] = p.getChemicalShift(tocsy_Nfid);
        }

        if (pb != null)
        {
            pb.setMAX(tocsy_peaklist.size());
            pb.setProgress(0);
        }

        // A peak marked here is never tested again, so each TOCSY peak lands in at most one
        // cluster.
        boolean[] grouped = new boolean[tocsy_peaklist.size()];
        //<editor-fold defaultstate="collapsed" desc="Cluster TOCSY Peaks">
        for (int i = 0; i < tocsy_peaklist.size(); i++)
        {
            if (pb != null)
            {
                // Cancelling returns at once, leaving the clusters built so far in CORE.clusters
                // and writing no file.
                if (!pb.isContinueprogress())
                {
                    return;
                }
                pb.setProgress(i);
            }

            // Only unmarked peaks with status 0 or more start a cluster. The neighbour scan below
            // checks only the grouped flag, not status.
            if (grouped[i] == false && peak_status[i] >= 0)
            {
                double hppm = tocsy_hppms[i];
                double nppm = tocsy_nppms[i];

                NTocsyNoesyCluster cluster = new NTocsyNoesyCluster();
                cluster.setStatus(-1);
                cluster.setHppm(hppm);
                cluster.setNppm(nppm);
                cluster.addTOCSYPeak(tocsy_peaklist.get(i));
                grouped[i] = true;
                double totalhppm = hppm;
                double totalnppm = nppm;
                //find its neighbors
                for (int j = i + 1; j < tocsy_peaklist.size(); j++)
                {
                    if (grouped[j] == false)
                    {
                        // Distance is taken from the seed peak, not from a running mean. With an H
                        // tolerance of 0.02 and a seed at 8.00, a peak at 8.015 joins but one at
                        // 8.03 does not.
                        double hdis = StrictMath.abs(tocsy_hppms[j] - hppm);
                        double ndis = StrictMath.abs(tocsy_nppms[j] - nppm);
                        if (hdis <= tocsy_Hres && ndis <= tocsy_Nres)
                        {
                            cluster.addTOCSYPeak(tocsy_peaklist.get(j));

                            totalhppm += tocsy_hppms[j];
                            totalnppm += tocsy_nppms[j];

                            grouped[j] = true;
                        }
                    }
                }

                // The cluster position becomes the mean of its peaks, for example 8.00 and 8.02
                // give 8.01. The seed is always added, so the divisor is at least one.
                cluster.setHppm(totalhppm / cluster.getTOCSYpeakIDs().size());
                cluster.setNppm(totalnppm / cluster.getTOCSYpeakIDs().size());
                CORE.clusters.add(cluster);
            }
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Find NOESY peaks for each cluster">
        for (int i = 0; i < CORE.clusters.size(); i++)
        {
            NTocsyNoesyCluster clu = CORE.clusters.get(i);
            double hppm = clu.getHppm();
            double nppm = clu.getNppm();

            double noesy_nlow = par.getLowlimit(2, 2);
            double noesy_nup = par.getUplimit(2, 2);

            //make the nppm into valid range of the NOESY spectrum
            if (clu.getNppm() > noesy_nup)
            {
                // The N shift is folded by the NOESY N width until it fits. With limits 100 to
                // 130, 135 becomes 105 and 165 becomes 105 after two passes.
                do
                {
                    nppm -= noesy_nup - noesy_nlow;
                }
                while (nppm > noesy_nup);
            }
            else if (clu.getNppm() < noesy_nlow)
            {
                do
                {
                    nppm += noesy_nup - noesy_nlow;
                }
                while (nppm < noesy_nlow);
            }

            //find NOESY peaks
            ArrayList<Int_n_Double> noesypeaks = findNOESYPeak(hppm, (tocsy_Hres + noesy_Hres),
                                                               nppm, (tocsy_Nres + noesy_Nres));
            //check if it is intra or inter, fill the IntraNOEPeakIDs and InterNOEPeakIDs

            ArrayList<Integer> ids = clu.getTOCSYpeakIDs();
            // Carbon shifts are stored in the same order as ids, so index k in c_cs pairs with
            // ids.get(k) in the loop below.
            ArrayList<Double> c_cs = new ArrayList<>();
            for (int j = 0; j < ids.size(); j++)
            {
                for (int k = 0; k < tocsy_peaklist.size(); k++)
                {
                    if (tocsy_peaklist.get(k).getID() == ids.get(j))
                    {
                        double cppm = tocsy_cppms[k];
                        //fold the carbon shift into the NOESY carbon range
                        if (cppm < par.getLowlimit(2, 1))
                        {
                            // The carbon shift is folded once by the NOESY C width, unlike the
                            // repeated N fold. With limits 10 to 70, 5 becomes 65.
                            cppm += par.getUplimit(2, 1) - par.getLowlimit(2, 1);
                        }
                        else if (cppm > par.getUplimit(2, 1))
                        {
                            cppm -= par.getUplimit(2, 1) - par.getLowlimit(2, 1);
                        }
                        c_cs.add(cppm);
                        break;
                    }
                }
            }

            // Each tolerance used against another spectrum is the sum of both spectra's
            // resolutions.
            double ctol = tocsy_Cres + noesy_Cres;

            for (int j = 0; j < noesypeaks.size(); j++)
            {
                int noeid = noesypeaks.get(j).getX();
                double noecs = noesypeaks.get(j).getY();
                int tocsyid = -1;
                for (int k = 0; k < ids.size(); k++)
                {
                    double tocsycs = c_cs.get(k);
                    double dis = StrictMath.abs(tocsycs - noecs);
                    // A strict less-than test is used here; the H and N tests elsewhere allow
                    // equality.
                    if (dis < ctol)
                    {
                        tocsyid = ids.get(k);
                        break;
                    }
                }
                // A NOESY peak is intra when any TOCSY carbon of the cluster lies within ctol, and
                // inter otherwise.
                if (tocsyid != -1)//INTRA
                {
                    clu.addIntraNOEPeak(noeid);
                }
                else //INTER
                {
                    clu.addInterNOEPeak(noeid);
                }
            }

        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Set clusters status further">
        for (int i = 0; i < CORE.clusters.size(); i++)
        {
            NTocsyNoesyCluster clu = CORE.clusters.get(i);
            if (clu.getStatus() == -2)
            {
                clu.setStatus(-1);
            }
            else if (clu.getStatus() == -1)
            {
                //search if also exist in hsqc
                double hppm = clu.getHppm();
                double nppm = clu.getNppm();
                int peakno = clu.getTOCSYpeakIDs().size();
                int intraNOEpeakno = clu.getIntraNOEpeakIDs().size();
                int interNOEpeakno = clu.getInterNOEpeakIDs().size();

                // findHSQCPeak returns the matched height, so a matching peak whose height is
                // exactly 0 counts as no HSQC support.
                int hsqcpeak = 0;
                //HSQC
                if (this.findHSQCPeak(hppm,
                                      (tocsy_Hres + hsqc_Hres),
                                      nppm,
                                      (tocsy_Nres + hsqc_Nres)) != 0)
                {
                    hsqcpeak = 1;
                }

                // No support at all gives -2, which is deleted below. Intra NOE or HSQC gives 2,
                // and both together with two or more TOCSY peaks give 0. Inter peaks alone leave
                // the status at -1.
                if (intraNOEpeakno == 0 && hsqcpeak == 0 && interNOEpeakno == 0)
                {
                    clu.setStatus(-2);
                }
                else if (intraNOEpeakno > 0 || hsqcpeak == 1)
                {
                    clu.setStatus(2);
                    if (intraNOEpeakno >= 1 && hsqcpeak == 1)
                    {
                        if (peakno >= 2)
                        {
                            clu.setStatus(0);
                        }
                        else if (peakno == 1)
                        {
                            clu.setStatus(2);
                        }
                    }
                }

            }
        }
        //</editor-fold>

        //cluster delete
        //<editor-fold defaultstate="collapsed" desc="Cluster Delete process">
        for (int i = CORE.clusters.size() - 1; i >= 0; i--)
        {
            // Removing from the end keeps the indices of clusters not yet visited unchanged.
            if (CORE.clusters.get(i).getStatus() == -2)
            {
                CORE.clusters.remove(i);
            }
        }
        //</editor-fold>

        //set id and label for each cluster
        for (int i = 0; i < CORE.clusters.size(); i++)
        {
            {
                // IDs are 1-based and consecutive after deletion, so the third remaining cluster
                // gets ID 3 and label "#3".
                int id = i + 1;
                CORE.clusters.get(i).setID(id);
                CORE.clusters.get(i).setLabel("#" + id);
            }
        }

        //write to tab file
        try
        {
            // The file goes into the directory from the parameters. A write failure is passed to
            // the error handler and run still goes on to finish the progress bar.
            String filename = par.getFilePath() + File.separator + "Cluster_Initial_Draft.txt";
            CORE.writeToFile(filename);
        }
        catch (Exception exception)
        {
            ZYErrorHandle.raise(exception);
        }

        if (pb != null)
        {
            pb.setText("Cluster Creation Complete.");
            // Filling the bar marks the run as finished.
            pb.setProgress(pb.getMAX());
        }

    }

    /**
     * Returns the ID and carbon shift of each NOESY peak with status 0 or more that falls inside
     * the H and N box around the given point. The list is empty when there is no NOESY data set.
     */
    public ArrayList<Int_n_Double> findNOESYPeak(double hppm, double htol, double nppm, double ntol)
    {
        ArrayList<Int_n_Double> results = new ArrayList<Int_n_Double>();
        NTocsyNoesyparameters par = CORE.getNTocsyNoesy().getParameters();
        int noesy_Hfid = par.getOrgFid(2, 0);
        int noesy_Cfid = par.getOrgFid(2, 1);
        int noesy_Nfid = par.getOrgFid(2, 2);
        ArrayList<Peak> noesy_peaklist = new ArrayList<>();
        DataSet ds = CORE.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
        if (ds == null)
        {
            return results;
        }
        noesy_peaklist = ds.getPeakList();

        for (int i = 0; i < noesy_peaklist.size(); i++)
        {
            Peak p = noesy_peaklist.get(i);
            if (p.getStatus() < 0)
            {
                continue;
            }
            double ph = p.getChemicalShift(noesy_Hfid);
            double pn = p.getChemicalShift(noesy_Nfid);

            {
                double hdis = StrictMath.abs(ph - hppm);
                double ndis = StrictMath.abs(pn - nppm);
                if (hdis <= htol && ndis <= ntol)
                {
                    Int_n_Double d = new Int_n_Double();
                    d.setX(p.getID());
                    d.setY(p.getChemicalShift(noesy_Cfid));
                    results.add(d);
                }
            }

        }

        return results;
    }

    /**
     * Returns the data height of the matching HSQC peak closest to the point by calc_PeakDistance,
     * or 0 when no peak or no data set matches. A spectrum signal of 0 skips negative heights, and
     * 1 skips positive heights.
     */
    public double findHSQCPeak(double hppm, double htol, double nppm, double ntol)
    {
        double dataheight = 0;
        // This starting value is the initial threshold the first in-box distance must beat.
        double mindis = 999;
        NTocsyNoesyparameters par = CORE.getNTocsyNoesy().getParameters();
        int hsqc_Hfid = par.getOrgFid(0, 0);
        int hsqc_Nfid = par.getOrgFid(0, 1);

        ArrayList<Peak> hsqc_peaklist = new ArrayList<>();
        DataSet ds = CORE.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
        if (ds == null)
        {
            return dataheight;
        }
        hsqc_peaklist = ds.getPeakList();

        for (int i = 0; i < hsqc_peaklist.size(); i++)
        {
            Peak p = hsqc_peaklist.get(i);
            if (p.getStatus() < 0)
            {
                continue;
            }
            if (par.getSpectrumSignal()[0] == 0 && p.getDataHeight() < 0)
            {
                continue;
            }
            if (par.getSpectrumSignal()[0] == 1 && p.getDataHeight() > 0)
            {
                continue;
            }

            double ph = p.getChemicalShift(hsqc_Hfid);
            double pn = p.getChemicalShift(hsqc_Nfid);

            double hdis = StrictMath.abs(ph - hppm);
            double ndis = StrictMath.abs(pn - nppm);
            if (hdis <= htol && ndis <= ntol)
            {
                double dis = NTocsyNoesycore.calc_PeakDistance(hppm, nppm, ph, pn, 10);
                if (dis < mindis)
                {
                    mindis = dis;
                    dataheight = p.getDataHeight();
                }
            }
        }

        return dataheight;
    }

}
