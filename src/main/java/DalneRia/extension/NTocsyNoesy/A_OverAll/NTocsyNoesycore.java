/*
 * Static helpers that tie one 2D HSQC spectrum to 3D TOCSY and NOESY spectra. They pick peaks into
 * named datasets, read peak shifts back by peak ID, reorder and link spectrum axes, draw cluster
 * and cross-hair marks as grids, centre the views on an HN pair, and score amino acid types from a
 * cluster's TOCSY proton shifts. Every method works through the control frame, whose parameters
 * map each spectrum index (0 HSQC, 1 TOCSY, 2 NOESY) and axis slot to a stored FID dimension
 * through getOrgFid. Peaks must be picked first, because the lookups find their datasets by name
 * in the project. Mark grids carry status 256, so later calls can find and remove them.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.Spectrum;
import DalneRia.peakpicking.MaximumFinding;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.HC_map.BestWay;
import com.ralvolin.utli.HC_map.ChemicalShiftArray;
import com.ralvolin.utli.HC_map.ChemicalShiftStatisticsDataBase;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no instance state; the only mutable static field is the chemical-shift statistics
 * database, built on first use by AminoAcidTypeDetermination.
 */
public class NTocsyNoesycore {
    /////////////////////////////////////////////////////////////////////////////

    /**For the Ca carbon detection (filterring), 
     * all amino types have peaks with Ca ppm in the range 
     * (CAmin, CAmax).*/
    public static final double CAmin = 40;
    /**
     * Both bounds are proton-bearing carbon shifts in ppm; the documented range is open, so 40 and
     * 70 themselves lie outside it.
     */
    public static final double CAmax = 70;

    ////////////////////////////////////////////////////////////////////////////////////

    public static final String HSQC_DATASET = "NTocsyNoesy_HSQC";
    public static final String TOCSY_DATASET = "NTocsyNoesy_TOCSY";
    public static final String NOESY_DATASET = "NTocsyNoesy_NOESY";
    /**
     * No peak picking creates this dataset; DisplayHN checks for it to choose how the HSQC dataset
     * is initialised, and the no-view branch of clearHSQCMark removes mark grids from it.
     */
    public static final String CLUSTER_DATASET = "NTocsyNoesy_CLUSTER";

    /**Chemical shift ranges for the side chain protons.*/
    public static final double SIDECHAIN_UPN = 119.2;
    /**
     * The N pair bounds the nitrogen axis and the H pair bounds the proton axis, both in ppm, so
     * together they form a rectangle in the HSQC plane.
     */
    public static final double SIDECHAIN_LOWN = 106.5;
    public static final double SIDECHAIN_UPH = 8.64;
    public static final double SIDECHAIN_LOWH = 5.77;

    //////////////////////////////////////////////////////////////////////////////////

    public static final String FILE_2_1 = "Cluster_Initial_Draft.txt";
    public static final String FILE_2_2 = "Cluster_Final_Draft.txt";
    public static final String FILE_2_3 = "ClusterList.txt";
    public static final String FILE_3_1 = "Cluster_NOEPeakList_Draft.txt";
    public static final String FILE_3_2 = "Cluster_NOEPeak_List.txt";
    public static final String FILE_4_1 = "ClusterList_Draft.txt";
    public static final String FILE_4_2 = "SpinSystemList_Draft.txt";
    public static final String FILE_4_4 = "SpinSystemList.txt";
    public static final String FILE_5_1 = "SequenceSlots.txt";
    public static final String FILE_5_2 = "ClusterCards.txt";
    public static final String FILE_5_3 = "ClusterMappingResult.txt";
    public static final String FILE_6_1 = "BackboneAssignmentReference.txt";
    public static final String FILE_6_2 = "UpdateLog.txt";



    public NTocsyNoesycore() {

    }

    /**Return a list of names of files used in the program to store results.
     * */
    public static ArrayList<String> getFiles() {
        // A fresh list of thirteen names is built on each call, so a caller may add to it or
        // remove from it without changing what later calls return.
        ArrayList<String> files = new ArrayList<String>();
        files.add(FILE_2_1);
        files.add(FILE_2_2);
        files.add(FILE_2_3);
        files.add(FILE_3_1);
        files.add(FILE_3_2);
        files.add(FILE_4_1);
        files.add(FILE_4_2);
        files.add(FILE_4_4);
        files.add(FILE_5_1);
        files.add(FILE_5_2);
        files.add(FILE_5_3);
        files.add(FILE_6_1);
        files.add(FILE_6_2);
        return files;
    }

    /**========================================================================
     * Static variables for the NTocsyNoesycore class.
     ========================================================================== */

    private static ChemicalShiftStatisticsDataBase cssd = null;

    public static void main(String[] args) {
        // The constructor is empty, so running the class only creates and drops one instance; the
        // real work is done by the static methods called from the control frame.
        new NTocsyNoesycore();
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////------SPECTRUM	
    ///////////////////////////////////////////////////////////////////////////////////////
    public static void spectrumPeakPicking(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            int spectrumIndex) {
        // With no view for the index the method returns at once and leaves every dataset as it
        // was.
        SpectrumView sv = NTocsyNoesy.getParameters().getSpectrum(spectrumIndex, true);
        if (sv == null) {
            return;
        }
        SpectrumParameters par = sv.getSpectrumparameters();
        // The dataset is initialised before the index is checked, so indices 3 and 4 still reach
        // this call and then return at the switch default without any picking.
        NTocsyNoesy.getParameters().initializeSpectrumDataset(spectrumIndex, 0);
        String ds_name = "NONE";
        // Only indices 0, 1 and 2 have a dataset name; any other index returns here, so
        // CCHpeakpicking and NOEpeakpicking never start MaximumFinding.
        switch (spectrumIndex) {
            case 0:
                ds_name = HSQC_DATASET;
                break;
            case 1:
                ds_name = TOCSY_DATASET;
                break;
            case 2:
                ds_name = NOESY_DATASET;
                break;
            default:
                return;
        }

        // An existing dataset is reused with its peak list emptied, so a new pick replaces earlier
        // peaks instead of adding to them; only a newly created dataset gets the name and the
        // project set here.
        DataSet ds = par.getDataset();
        if (ds == null) {
            ds = new DataSet();
            ds.setName(ds_name);
            ds.setProject(NTocsyNoesy.getProject());
            par.setDataset(ds);
        } else {
            ds.getPeakList().clear();
        }

        // join blocks the caller until the picking thread ends, so the dataset already holds the
        // new peaks when this method returns. A null thread means nothing is waited on. Any
        // exception from join is printed, and the bar is disposed in every case.
        ZYProgressBar progressbar = new ZYProgressBar();
        progressbar.setVisible(true);
        Thread t = MaximumFinding.peakPicking(sv, progressbar);
        try {
            if (t != null) {
                t.join();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        progressbar.dispose();
    }

    public static void HSQCpeakpicking(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        spectrumPeakPicking(NTocsyNoesy, 0);
    }

    public static void TOCSYpeakpicking(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        spectrumPeakPicking(NTocsyNoesy, 1);
    }

    public static void NOESYpeakpicking(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        spectrumPeakPicking(NTocsyNoesy, 2);
    }

    /**
     * Index 3 has no dataset name in spectrumPeakPicking, so this call only looks up the view and
     * initialises its dataset.
     */
    public static void CCHpeakpicking(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        spectrumPeakPicking(NTocsyNoesy, 3);
    }

    public static void NOEpeakpicking(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        spectrumPeakPicking(NTocsyNoesy, 4);
    }


    /**Return the 2D HSQC Peak object according to the ID.*/
    public static Peak getHSQCPeak(NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            int peakID) {
        // Returns null when the HSQC dataset has not been created yet; otherwise it returns
        // whatever the dataset's getPeak gives for the ID.
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(HSQC_DATASET);
        if (ds == null) {
            return null;
        }
        return ds.getPeak(peakID);
    }

    /**Return the 3D TOCSY Peak object according to the ID.*/
    public static Peak getTOCSYPeak(NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            int peakID) {
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(TOCSY_DATASET);
        if (ds == null) {
            return null;
        }
        return ds.getPeak(peakID);
    }

    /**Return the 3D NOESY Peak object according to the ID.*/
    public static Peak getNOESYPeak(NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            int peakID) {
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(NOESY_DATASET);
        if (ds == null) {
            return null;
        }
        return ds.getPeak(peakID);
    }

    /**Return (====Hppm, Nppm, Intensity====)*/
    public static double[] HSQCPeakDetecting(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy, int peakID) {
        // Each slot starts at -999.0 as an 'unset' marker, so a missing dataset or an unknown ID
        // gives all three fields as -999.0. This method scans the peak list and returns the first
        // peak whose ID matches.
        double[] chemicalshift = new double[3];
        Arrays.fill(chemicalshift, -999.0);
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(HSQC_DATASET);
        if (ds == null) {
            return chemicalshift;
        }
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        // Axis slot 0 of spectrum 0 is the proton axis and slot 1 is the nitrogen axis, which sets
        // the H, N order of the returned array.
        int horgfid = par.getOrgFid(0, 0);
        int norgfid = par.getOrgFid(0, 1);

        for (int i = 0; i < ds.getPeakList().size(); i++) {
            Peak p = ds.getPeakList().get(i);
            if (p.getID() == peakID) {
                chemicalshift[0] = p.getChemicalShift(horgfid);
                chemicalshift[1] = p.getChemicalShift(norgfid);
                chemicalshift[2] = p.getDataHeight();
                return chemicalshift;
            }
        }
        return chemicalshift;
    }

    /**Return (====Hnppm, Hppm, Nppm, Intensity====)*/
    public static double[] TOCSYPeakDetecting(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy, int peakID) {
        // Same -999.0 convention as the HSQC version; here the peak is fetched directly with
        // getPeak instead of by scanning the list.
        double[] chemicalshift = new double[4];
        Arrays.fill(chemicalshift, -999.0);
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(TOCSY_DATASET);
        if (ds == null) {
            return chemicalshift;
        }
        // Slots 0, 1 and 2 of spectrum 1 give the amide proton, side-chain proton and nitrogen
        // axes, in the order of the returned array.
        int hnorgfid = par.getOrgFid(1, 0);
        int horgfid = par.getOrgFid(1, 1);
        int norgfid = par.getOrgFid(1, 2);

        Peak p = ds.getPeak(peakID);
        if (p != null) {
            chemicalshift[0] = p.getChemicalShift(hnorgfid);
            chemicalshift[1] = p.getChemicalShift(horgfid);
            chemicalshift[2] = p.getChemicalShift(norgfid);
            chemicalshift[3] = p.getDataHeight();
            return chemicalshift;
        }
        return chemicalshift;
    }

    /**Return (====Hnppm, Hppm, Nppm, Intensity====)*/
    public static double[] NOESYPeakDetecting(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy, int peakID) {
        // Mirrors TOCSYPeakDetecting but reads the NOESY dataset and the axis slots of spectrum 2.
        double[] chemicalshift = new double[4];
        Arrays.fill(chemicalshift, -999.0);
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        DataSet ds = NTocsyNoesy.getProject().getDataSetByName(NOESY_DATASET);
        if (ds == null) {
            return chemicalshift;
        }
        int hnorgfid = par.getOrgFid(2, 0);
        int horgfid = par.getOrgFid(2, 1);
        int norgfid = par.getOrgFid(2, 2);

        Peak p = ds.getPeak(peakID);
        if (p != null) {
            chemicalshift[0] = p.getChemicalShift(hnorgfid);
            chemicalshift[1] = p.getChemicalShift(horgfid);
            chemicalshift[2] = p.getChemicalShift(norgfid);
            chemicalshift[3] = p.getDataHeight();
            return chemicalshift;
        }
        return chemicalshift;
    }

    /**According to the specified order in NTocsyNoesy parameters,
     * change the original FID order of a specific spectrum.
     * The opened 3D spectra may not have correct hyper dimension order. 
     * They may be H;H;N for example. When this guess cannot be made, the software
     * can not correctly decide the order during the process of reading FID.
     * This trick is applied to solve this problem by changing FID order.
     * */
    public static void CorrectDimensionOrder(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy, int spectrumNO) {
        // Does nothing when the view is not open or when the spectrum's FID order already equals
        // the order configured for this spectrum index.
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        SpectrumView sv = par.getSpectrum(spectrumNO, false);
        if (sv == null) {
            return;
        }
        Spectrum sp = sv.getSpectrumparameters().getSpectrum();
        if (sp.getOrgFIDorder() == par.getSpectrumOrders()[spectrumNO]) {
            return;
        }
        // If setting the order throws, the error is reported, but the re-extract flag and refresh
        // below still run.
        try {
            sp.setOrgFIDorder(par.getSpectrumOrders()[spectrumNO]);
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
        }
        // The stored data must be re-read because the new order changes which FID dimension each
        // view axis shows; the refresh then redraws with that order.
        sv.getSpectrumparameters().setReExtractData(true);
        sv.getSpectrumcontrolpanel().refresh();
    }

    /**By create the combined spid and dfid, synchronise ppm of 2-3 dimensions among three spectra.
     * */
    public static void SynchronizeSpectra(NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            boolean HSQC, boolean TOCSY, boolean NOESY) {
        // The project's synchronise status is set to 1 before any axis group is linked, even when
        // all three flags are false.
        NTocsyNoesy.getProject().setSynchronizeStatus(1);
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        SpectrumView hsqc = null;
        SpectrumView tocsy = null;
        SpectrumView noesy = null;
        // The HSQC view is fetched whatever the HSQC flag says, but it joins a group only when the
        // flag is true.
        hsqc = par.getHSQC(false);
        if (TOCSY) {
            tocsy = par.getTOCSY(false);
        }
        if (NOESY) {
            noesy = par.getNOESY(false);
        }

        // Parallel lists: each view ID at position k is linked on the FID dimension at the same
        // position in dims.
        ArrayList<Long> spids = new ArrayList<Long>();
        ArrayList<Integer> dims = new ArrayList<Integer>();

        //first dimension
        if (HSQC && hsqc != null) {
            spids.add(hsqc.getID());
            dims.add(par.getOrgFid(0, 0));
        }
        if (TOCSY && tocsy != null) {
            spids.add(tocsy.getID());
            dims.add(par.getOrgFid(1, 0));
        }
        if (NOESY && noesy != null) {
            spids.add(noesy.getID());
            dims.add(par.getOrgFid(2, 0));
        }
        NTocsyNoesy.getProject().getSynchronizeManager().synchronize(spids, dims);

        //second
        spids.clear();
        dims.clear();
        if (HSQC && hsqc != null) {
            spids.add(hsqc.getID());
            dims.add(par.getOrgFid(0, 1));
        }
        if (TOCSY && tocsy != null) {
            spids.add(tocsy.getID());
            dims.add(par.getOrgFid(1, 2));
        }
        if (NOESY && noesy != null) {
            spids.add(noesy.getID());
            dims.add(par.getOrgFid(2, 2));
        }
        NTocsyNoesy.getProject().getSynchronizeManager().synchronize(spids, dims);

        //third
        spids.clear();
        dims.clear();
        if (TOCSY && tocsy != null) {
            spids.add(tocsy.getID());
            dims.add(par.getOrgFid(1, 1));
        }
        if (NOESY && noesy != null) {
            spids.add(noesy.getID());
            dims.add(par.getOrgFid(2, 1));
        }
        NTocsyNoesy.getProject().getSynchronizeManager().synchronize(spids, dims);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////----MARK CLUSTER
    //////////////////////////////////////////////////////////////////////////////////////
    /**Clear the clusters marked in the TOCSY/3D NOESY/3D spectra.*/
    public static void clearClusterMark(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        // Removal runs from the end so that remove(i) never shifts an element that is still to be
        // visited; only grids with the mark status 256 are removed.
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        DataSet tocsyds = NTocsyNoesy.getProject().getDataSetByName(TOCSY_DATASET);
        if (tocsyds != null) {
            ArrayList<Grid> grids = tocsyds.getGridList();
            for (int i = grids.size() - 1; i >= 0; i--) {
                if (grids.get(i).getStatus() == 256) {
                    grids.remove(i);
                }
            }
            SpectrumView tocsy = par.getTOCSY(false);
            if (tocsy != null) {
                // Grids are removed even when the view is closed; markRefresh only redraws an open
                // view.
                tocsy.getSpectrumcontrolpanel().markRefresh();
            }
        }

        DataSet noesyds = NTocsyNoesy.getProject().getDataSetByName(NOESY_DATASET);
        if (noesyds != null) {
            ArrayList<Grid> grids = noesyds.getGridList();
            for (int i = grids.size() - 1; i >= 0; i--) {
                if (grids.get(i).getStatus() == 256) {
                    grids.remove(i);
                }
            }
            SpectrumView noesy = par.getNOESY(false);
            if (noesy != null) {
                noesy.getSpectrumcontrolpanel().markRefresh();
            }
        }
    }

    /**Add marks on the spectra TOCSY/3D NOESY/3D according to the information in the clusters.
     * The clusters are marked with different colors according to their status:
     * -1, gray. 0, white. 1, yellow. 2, red. 3, gray
     * If mode=1, then add only the cluster with ID the same as the current label.
     * If mode=3, then only clear the marks.
     * Otherwise, add all clusters in the list to the spectrum marks.
     * */
    public static void addClusterMark(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            ArrayList<NTocsyNoesyCluster> clusters,
            int currentID, int mode) {
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        // Clearing first means each call replaces all status-256 marks instead of adding to them;
        // mode 3 stops right after the clearing.
        clearClusterMark(NTocsyNoesy);
        if (mode == 3) {
            return;
        }
        DataSet tocsyds = NTocsyNoesy.getProject().getDataSetByName(TOCSY_DATASET);
        if (tocsyds != null) {
            int horgfid = par.getOrgFid(1, 0);
            int norgfid = par.getOrgFid(1, 2);
            ArrayList<Grid> grids = tocsyds.getGridList();
            // New grid IDs continue from the size of the list after clearing; for example, five
            // remaining grids give the new marks IDs 5, 6 and so on.
            int n = grids.size();
            for (int i = 0; i < clusters.size(); i++) {
                // In mode 1 every cluster whose ID differs from currentID is skipped, so at most
                // the matching clusters are marked.
                if (mode == 1) {
                    if (clusters.get(i).getID() != currentID) {
                        continue;
                    }
                }
                Grid grid = new Grid();
                NTocsyNoesyCluster clu = clusters.get(i);
                grid.setID(n++);
                grid.setDimensionCount(3);
                grid.setStatus(256);
                grid.setLabel(clu.getLabel());
                // Status -1 and 3 both give gray; any status not listed, 0 included, gives white.
                switch (clu.getStatus()) {
                    case -1:
                        grid.setColor(Color.gray);
                        break;
                    case 1:
                        grid.setColor(Color.yellow);
                        break;
                    case 2:
                        grid.setColor(Color.red);
                        break;
                    case 3:
                        grid.setColor(Color.gray);
                        break;
                    default:
                        grid.setColor(Color.white);
                }
                // Only the amide proton axis and the nitrogen axis get a position; the side-chain
                // proton axis is left unset.
                grid.setPosition(horgfid, clu.getHppm());
                // A nitrogen shift outside the TOCSY N limits is moved by whole window widths
                // until it lies inside. With limits 100 and 130 (width 30), 135 becomes 105 and 95
                // becomes 125. A value exactly on a limit is left as it is.
                double tocsy_n = clu.getNppm();
                double tocsy_nlow = par.getLowlimit(1, 2);
                double tocsy_nup = par.getUplimit(1, 2);
                if (clu.getNppm() > tocsy_nup) {
                    do {
                        tocsy_n = tocsy_n - (tocsy_nup - tocsy_nlow);
                    } while (tocsy_n > tocsy_nup);
                } else if (clu.getNppm() < tocsy_nlow) {
                    do {
                        tocsy_n = tocsy_n + (tocsy_nup - tocsy_nlow);
                    } while (tocsy_n < tocsy_nlow);
                }
                grid.setPosition(norgfid, tocsy_n);
                grids.add(grid);
            }
            SpectrumView tocsy = par.getTOCSY(false);
            if (tocsy != null) {
                tocsy.getSpectrumcontrolpanel().markRefresh();
            }
        }

        // The NOESY block repeats the TOCSY one but uses spectrum 2's axis slots and limits; it
        // runs whether or not the TOCSY dataset exists.
        DataSet noesyds = NTocsyNoesy.getProject().getDataSetByName(NOESY_DATASET);
        if (noesyds != null) {
            int horgfid = par.getOrgFid(2, 0);
            int norgfid = par.getOrgFid(2, 2);
            ArrayList<Grid> grids = noesyds.getGridList();
            int n = grids.size();
            for (int i = 0; i < clusters.size(); i++) {
                if (mode == 1) {
                    if (clusters.get(i).getID() != currentID) {
                        continue;
                    }
                }
                Grid grid = new Grid();
                NTocsyNoesyCluster clu = clusters.get(i);
                grid.setID(n++);
                grid.setDimensionCount(3);
                grid.setStatus(256);
                grid.setLabel(clu.getLabel());
                switch (clu.getStatus()) {
                    case -1:
                        grid.setColor(Color.gray);
                        break;
                    case 1:
                        grid.setColor(Color.yellow);
                        break;
                    case 2:
                        grid.setColor(Color.red);
                        break;
                    case 3:
                        grid.setColor(Color.gray);
                        break;
                    default:
                        grid.setColor(Color.white);
                }
                grid.setPosition(horgfid, clu.getHppm());
                double noesy_n = clu.getNppm();
                double noesy_nlow = par.getLowlimit(2, 2);
                double noesy_nup = par.getUplimit(2, 2);
                if (clu.getNppm() > noesy_nup) {
                    do {
                        noesy_n = noesy_n - (noesy_nup - noesy_nlow);
                    } while (noesy_n > noesy_nup);
                } else if (clu.getNppm() < noesy_nlow) {
                    do {
                        noesy_n = noesy_n + (noesy_nup - noesy_nlow);
                    } while (noesy_n < noesy_nlow);
                }
                grid.setPosition(norgfid, noesy_n);
                grids.add(grid);
            }
            SpectrumView noesy = par.getNOESY(false);
            if (noesy != null) {
                noesy.getSpectrumcontrolpanel().markRefresh();
            }
        }
    }

    /**Add marks on the spectra TOCSY/3D NOESY/3D according to the information in the clusters.
     * The clusters are marked with different colors according to their status:
     * -1, gray. 0, white. 1, yellow. 2, red. 3, gray
     * If mode=1, then add only the cluster with ID the same as the current label.
     * Otherwise, all clusters in the map are passed on.
     * */
    public static void addClusterMark(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            HashMap<Integer, NTocsyNoesyCluster> clusters,
            int currentID, int mode) {
        // Mode 1 passes on only the entry for currentID, or an empty list if there is none, in
        // which case the list overload only clears the marks.
        if (mode == 1) {
            ArrayList<NTocsyNoesyCluster> clus = new ArrayList<NTocsyNoesyCluster>();
            if (clusters.get(currentID) != null) {
                clus.add(clusters.get(currentID));
            }
            addClusterMark(NTocsyNoesy, clus, currentID, mode);
        } else {
            ArrayList<NTocsyNoesyCluster> clus = new ArrayList<NTocsyNoesyCluster>();
            // Otherwise every value in the map is passed on in the key order that getIntArray
            // returns; mode 3 is passed on too, and the list overload then only clears.
            int[] cluids = ZYutli.getIntArray(clusters.keySet());
            for (int i = 0; i < cluids.length; i++) {
                clus.add(clusters.get(cluids[i]));
            }
            addClusterMark(NTocsyNoesy, clus, currentID, mode);
        }
    }

    /**
     * Replaces all grids that have the given status with two grids: one fixed on the proton axis
     * and labelled with hppm, and one fixed on the nitrogen axis and labelled with nppm. Together
     * they form a cross-hair at the point.
     */
    public static void addHSQCMark(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            SpectrumView hsqc, double hppm, double nppm, int status, Color color) {
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();

        if (hsqc != null) {
            DataSet hsqcds = hsqc.getSpectrumparameters().getDataset();
            if (hsqcds != null) {
                int horgfid = par.getOrgFid(0, 0);
                int norgfid = par.getOrgFid(0, 1);
                ArrayList<Grid> grids = hsqcds.getGridList();
                //clear previously created grids. Grids and
                //spectrum may not be syn, so make sure all existing grid deleted
                for (int i = grids.size() - 1; i >= 0; i--) {
                    // Every grid that shares the status is removed, not only earlier cross-hairs,
                    // so cluster marks with status 256 on this dataset are removed as well.
                    int s = grids.get(i).getStatus();
                    if (s == status) {
                        grids.remove(i);
                    }
                }

                int n = grids.size();
                Grid xgrid = new Grid();
                xgrid.setStatus(status);
                xgrid.setID(n++);
                xgrid.setDimensionCount(2);
                // The label is the plain string of the double, so 8.25 becomes "8.25".
                xgrid.setLabel(hppm + "");
                xgrid.setColor(color);
                xgrid.setPosition(horgfid, hppm);
                grids.add(xgrid);


                Grid ygrid = new Grid();
                ygrid.setStatus(status);
                ygrid.setID(n++);
                ygrid.setDimensionCount(2);
                ygrid.setLabel(nppm + "");
                ygrid.setColor(color);
                ygrid.setPosition(norgfid, nppm);
                grids.add(ygrid);
            }
            // The refresh runs even when the view has no dataset and no grid was added.
            hsqc.getSpectrumcontrolpanel().markRefresh();
        }
    }

    /**Add grids on HSQC spectrum to mark a specific point.*/
    public static void addHSQCMark(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            double hppm, double nppm) {
        // Uses status 256 and gray, so the no-argument clearHSQCMark removes this cross-hair; with
        // no HSQC view open, nothing is drawn.
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        SpectrumView hsqc = par.getHSQC(false);
        if (hsqc != null) {
            addHSQCMark(NTocsyNoesy, hsqc, hppm, nppm, 256, Color.gray);
        }
    }

    /**
     * With a view, only that view's dataset is cleared and redrawn. Without one, the HSQC and
     * cluster datasets are looked up by name and cleared without a redraw.
     */
    public static void clearHSQCMark(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            SpectrumView hsqc,
            Set status) {
        DataSet hsqcds = null;
        if (hsqc != null) {
            hsqcds = hsqc.getSpectrumparameters().getDataset();
            if (hsqcds != null) {
                removeGrids(hsqcds, status);
                hsqc.getSpectrumcontrolpanel().markRefresh();
            }
        } else {
            hsqcds = NTocsyNoesy.getProject().getDataSetByName(HSQC_DATASET);
            removeGrids(hsqcds, status);

            hsqcds = NTocsyNoesy.getProject().getDataSetByName(CLUSTER_DATASET);
            removeGrids(hsqcds, status);
        }
    }

    /**
     * A null dataset is ignored. status.contains receives the int status boxed as an Integer, so
     * the set must hold Integer values to match anything.
     */
    private static void removeGrids(DataSet ds, Set status) {
        if (ds == null) {
            return;
        }
        ArrayList<Grid> grids = ds.getGridList();

        // The list is walked from the end so that removing an element never skips the next one.
        for (int i = grids.size() - 1; i >= 0; i--) {
            int s = grids.get(i).getStatus();
            if (status.contains(s)) {
                grids.remove(i);
            }
        }
    }

    /**Clear the mark grids (status 256) of the HSQC spectrum,
     * or of the HSQC and cluster datasets when no HSQC spectrum is open.*/
    public static void clearHSQCMark(NTocsyNoesyOverAllControlFrame NTocsyNoesy) {
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();

        // Only status 256 is listed, so grids added by the six-argument addHSQCMark with any other
        // status survive.
        HashSet<Integer> status = new HashSet<Integer>();
        status.add(256);

        //===============================
        //clear all grids
        //===============================
        SpectrumView hsqc = par.getHSQC(false);
        clearHSQCMark(NTocsyNoesy, hsqc, status);

    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////----TOOLS
    //////////////////////////////////////////////////////////////////////////////////

    public static double calc_PeakDistance(
            double x1, double y1,
            double x2, double y2, double ratio) {
        // Weighted Euclidean distance in which only the x difference is scaled by ratio. For
        // example, an x difference of 0.1 with ratio 10 and a y difference of 1 gives sqrt(1 + 1),
        // about 1.414.
        double xdis = StrictMath.abs(x1 - x2);
        double ydis = StrictMath.abs(y1 - y2);
        double pdis = StrictMath.sqrt(xdis * xdis * ratio * ratio + ydis * ydis);
        return pdis;
    }

    public static double calc_PeakDistance(
            double x1, double y1, double z1,
            double x2, double y2, double z2, double r1, double r2, double r3) {
        // Each axis difference is scaled by its own factor before squaring; setting a factor to 0
        // drops that axis from the distance.
        double xdis = StrictMath.abs(x1 - x2);
        double ydis = StrictMath.abs(y1 - y2);
        double zdis = StrictMath.abs(z1 - z2);
        double pdis = StrictMath.sqrt(
                xdis * xdis * r1 * r1 + ydis * ydis * r2 * r2 + zdis * zdis * r3 * r3);
        return pdis;
    }

    /**Read in the information of clusters from a file.*/
    public static ArrayList<NTocsyNoesyCluster> readClusterFromFile(String filename) throws Exception {
        // Lines are read one by one; only lines whose first token is NTocsyNoesyCLUSTER become
        // clusters, and each is parsed from the whole trimmed line by set.
        ArrayList<NTocsyNoesyCluster> clusters = new ArrayList<NTocsyNoesyCluster>();
        try {
            TextFile infile = new TextFile(filename);
            String line = new String();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);
                // Skips comment lines, whose first non-blank character is '#', and lines that are
                // empty or hold only spaces, tabs or form feeds.
                if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*")) {
                    continue;
                }
                line = line.trim();
                String[] elements = line.split("[ \t\f\r\n]+");
                if (elements[0].equals("NTocsyNoesyCLUSTER")) {
                    NTocsyNoesyCluster clu = new NTocsyNoesyCluster();
                    clu.set(line);
                    clusters.add(clu);
                }
            }
        } catch (IOException exception) {
            // An IOException is rethrown unchanged; a file that yields no cluster lines ends in
            // the generic exception below, so a caller never receives an empty list.
            throw exception;
        }
        if (clusters != null && clusters.size() > 0) {
            return clusters;
        }
        throw new Exception("Error occur when loading Clusters.");
    }

    ///////////////////////////////////////////////////////////
    ////////////////////////////////////////////////HSQC

    public static void DisplayHN(
            NTocsyNoesyOverAllControlFrame NTocsyNoesy,
            double H_chemicalshift, double N_chemicalshift,
            boolean HSQC_add_grids) {
        // Centres all open spectra on the chosen HN pair, adds the gray HSQC cross-hair when
        // asked, and creates any view dataset that is still missing.
        NTocsyNoesyparameters par = NTocsyNoesy.getParameters();
        //=======================================================
        //Set the HSQC spectrum window according to the selected HN chemical shift
        //=======================================================
        double hppm = H_chemicalshift;
        double nppm = N_chemicalshift;

        SpectrumView hsqc = par.getHSQC(false);
        if (hsqc != null) {
            hsqc.locate(hppm, nppm, 0, 0, false);
            if (HSQC_add_grids) {
                addHSQCMark(NTocsyNoesy, hppm, nppm);
            }

            // A missing HSQC dataset is initialised in mode 1 when the cluster dataset exists, and
            // in mode 0 otherwise.
            if (hsqc.getSpectrumparameters().getDataset() == null) {
                if (NTocsyNoesy.getProject().getDataSetByName(CLUSTER_DATASET) != null) {
                    par.initializeHSQCdataset(1);
                } else {
                    par.initializeHSQCdataset(0);
                }
            }
            hsqc.setVisible(true);
            hsqc.getSpectrumcontrolpanel().markRefresh();
        }

        //=======================================================
        //Set the TOCSY spectrum window according to the selected HN chemical shift
        //The N chemical shift is folded into the N limits of the TOCSY spectrum
        //=======================================================
        SpectrumView tocsy = par.getTOCSY(false);
        if (tocsy != null) {
            // The view's current middle Y value is kept as the side-chain proton position, so only
            // the HN and N positions move.
            double cppm = tocsy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
            // The nitrogen shift is folded into the TOCSY N limits as in addClusterMark, so an
            // aliased peak is still shown inside the window.
            double tocsy_n = nppm;
            double tocsy_nlow = par.getLowlimit(1, 2);
            double tocsy_nup = par.getUplimit(1, 2);
            if (nppm > tocsy_nup) {
                do {
                    tocsy_n = tocsy_n - (tocsy_nup - tocsy_nlow);
                } while (tocsy_n > tocsy_nup);
            } else if (nppm < tocsy_nlow) {
                do {
                    tocsy_n = tocsy_n + (tocsy_nup - tocsy_nlow);
                } while (tocsy_n < tocsy_nlow);
            }
            tocsy.locate_ppm(hppm, cppm, tocsy_n, 0, false);
            if (tocsy.getSpectrumparameters().getDataset() == null) {
                par.initializeTOCSYdataset();
            }
            tocsy.setVisible(true);
            tocsy.getSpectrumcontrolpanel().markRefresh();
        }
        //=======================================================
        //Set the NOESY spectrum window according to the selected HN chemical shift
        //=======================================================
        SpectrumView noesy = par.getNOESY(false);
        if (noesy != null) {
            // The NOESY view follows the same steps with its own limits; its dataset is
            // initialised before the view is moved, while the TOCSY view is moved first.
            double cppm2 = noesy.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
            double noesy_n = nppm;
            double noesy_nlow = par.getLowlimit(2, 2);
            double noesy_nup = par.getUplimit(2, 2);
            if (nppm > noesy_nup) {
                do {
                    noesy_n = noesy_n - (noesy_nup - noesy_nlow);
                } while (noesy_n > noesy_nup);
            } else if (nppm < noesy_nlow) {
                do {
                    noesy_n = noesy_n + (noesy_nup - noesy_nlow);
                } while (noesy_n < noesy_nlow);
            }
            if (noesy.getSpectrumparameters().getDataset() == null) {
                par.initializeNOESYdataset();
            }
            noesy.locate_ppm(hppm, cppm2, noesy_n, 0, false);
            noesy.setVisible(true);
            noesy.getSpectrumcontrolpanel().markRefresh();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////----Spin System classification
    //////////////////////////////////////////////////////////////////////////////////
    public static void AminoAcidTypeDetermination(
            NTocsyNoesyOverAllControlFrame NTN,
            NTocsyNoesyCluster clu) {
        // The statistics database is created on the first call and then kept for all later calls.
        if (cssd == null) {
            cssd = new ChemicalShiftStatisticsDataBase();
        }

        //=================================================
        //Get the 3D TOCSY Peaks related to the cluster 
        //=================================================         
        ArrayList<Integer> ids = clu.getTOCSYpeakIDs();
        // One entry per TOCSY peak of the cluster: its side-chain proton shift (slot 1 of
        // TOCSYPeakDetecting) with weight 1. A peak that cannot be found adds -999.0.
        int n = ids.size();
        double[] hppms = new double[n];
        double[] factors = new double[n];

        for (int i = 0; i < n; i++) {
            int id = ids.get(i);
            double[] cs = TOCSYPeakDetecting(NTN, id);
            hppms[i] = cs[1];
            factors[i] = 1;
        }

        // Each of the 20 entries from cssd.getAA is scored against the proton shifts by
        // BestWay.h_calc; the array index is the amino acid index passed to setAminoAcidScores.
        double[] AAscores = new double[20];
        Arrays.fill(AAscores, 0);
        for (int i = 0; i < 20; i++) {
            ChemicalShiftArray csa = cssd.getAA(i);
            AAscores[i] = BestWay.h_calc(hppms, factors, csa);
        }
        //according to the need, we may give different weights for different types of amino acid
        double max = -999;
        double min = 999;
        // Index 4 is scaled by 0.8 before min and max are found, so the scaled value sets the
        // range.
        AAscores[4] = AAscores[4] * 0.8;

        for (int i = 0; i < 20; i++) {
            if (AAscores[i] > max) {
                max = AAscores[i];
            }
            // The minimum is taken over non-zero scores only, because a zero score is treated as
            // 'no score' and is later stored as 0.
            if (AAscores[i] < min && AAscores[i] != 0) {
                min = AAscores[i];
            }
        }
        // Non-zero scores are mapped linearly so that min gives 10 and max gives 90 (or 50 with a
        // single peak); the cast truncates. For example, with min 2, max 6 and several peaks, a
        // score of 4 gives (4 - 2) * 80 / 4 + 10 = 50. When all non-zero scores are equal, the
        // range is 0 and each gets 90, or 50 with one peak.
        double range = max - min;
        for (int i = 0; i < 20; i++) {
            int s = 0;
            if (AAscores[i] == 0) {
                s = 0;
            } else if (range == 0) {
                s = hppms.length > 1 ? 90 : 50;
            } else {
                //rescale the score to 10~90 to avoid the visualization problem
                if (hppms.length > 1) {
                    s = (int) ((AAscores[i] - min) * 80 / range + 10);
                } else {
                    s = (int) ((AAscores[i] - min) * 40 / range + 10);
                }
            }
            clu.setAminoAcidScores(i, s);
        }
    }
}
