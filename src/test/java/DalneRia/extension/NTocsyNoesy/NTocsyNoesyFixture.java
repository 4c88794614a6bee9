package DalneRia.extension.NTocsyNoesy;

import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.onEdt;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import tools.ProteinSequence;

/**
 * Test support: the NTocsyNoesy window opened as Extensions > NTocsyNoesy opens it, and a project
 * set up as Project Preparation (step 1) leaves it: spectra, axis orders, limits, resolutions,
 * signs, the three peak data sets and a sequence. TOCSY has no view (ID 0), so nothing is written
 * into a spectrum file for it.
 */
public class NTocsyNoesyFixture {

  /** Extensions > NTocsyNoesy. */
  public static NTocsyNoesyOverAllControlFrame openExtension(final OverAllControlFrame frame)
      throws Exception {
    onEdt(new Runnable() {
      public void run() {
        frame.ntocsynoesyMI_actionPerformed(null);
      }
    });
    return find(NTocsyNoesyOverAllControlFrame.class);
  }

  /** Project folder, parameters and sequence, as step 1 stores them. */
  public static void prepare(NTocsyNoesyOverAllControlFrame ntn, File dir, String sequence) {
    NTocsyNoesyparameters par = ntn.getParameters();
    par.setFileName(new File(dir, "test.NTN").getPath());
    new File(par.getFilePath()).mkdirs();
    par.getSpectrumSignal()[0] = 0;
    par.getSpectrumSignal()[1] = 0;
    par.getSpectrumSignal()[2] = 0;
    // HN, H, N limits of TOCSY and NOESY
    for (int s = 1; s <= 2; s++) {
      par.setLowlimit(s, 0, 5); par.setUplimit(s, 0, 11);
      par.setLowlimit(s, 1, 0); par.setUplimit(s, 1, 10);
      par.setLowlimit(s, 2, 100); par.setUplimit(s, 2, 140);
    }
    // resolutions as the Resolution dialog sets them
    par.setResolution(0, 0, 0.01); par.setResolution(0, 1, 0.1);
    for (int s = 1; s <= 2; s++) {
      par.setResolution(s, 0, 0.02); par.setResolution(s, 1, 0.02); par.setResolution(s, 2, 0.2);
    }
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence(sequence);
    ntn.getProject().setSequence(seq);
  }

  /** A 2D view used as the HSQC: its H and N axes give the order, as apply() packs it. */
  public static void useAsHSQC(NTocsyNoesyOverAllControlFrame ntn, SpectrumView sv) {
    NTocsyNoesyparameters par = ntn.getParameters();
    Spectrum sp = sv.getSpectrumparameters().getSpectrum();
    int h = 0, n = 0;
    for (int i = 1; i <= 2; i++) {
      if (sp.getOrgDimension(i).getLabel().contains("H")) h = i; else n = i;
    }
    par.setViewFile(0, sv.getFileName());
    par.getSpectrumIDs()[0] = sv.getID();
    par.getSpectrumOrders()[0] = h * 1000 + n * 100;
    SPDimension dimh = sp.getOrgDimension(h);
    SPDimension dimn = sp.getOrgDimension(n);
    par.setDimension(0, 0, dimh);
    par.setDimension(0, 1, dimn);
  }

  /** A data set of the project that no view shows. */
  public static DataSet dataSet(NTocsyNoesyOverAllControlFrame ntn, String name) {
    DataSet ds = new DataSet();
    ds.setName(name);
    ds.setProject(ntn.getProject());
    ds.setDimensionCount(3);
    return ds;
  }

  /** A peak at the given shifts, by original FID dimension 1, 2, 3. */
  public static Peak peak(DataSet ds, int[] orgfid, double... cs) {
    Peak p = new Peak();
    for (int i = 0; i < cs.length; i++) p.setChemicalShift(orgfid[i], cs[i]);
    p.setDataHeight(1000);
    ds.addPeak(p);
    return p;
  }

  /**
   * Step 3's result on a two-residue sequence: HSQC, TOCSY and NOESY data sets (the NOESY's axes
   * in the order H, HN, N) and ClusterList.txt: cluster 1 an alanine with TOCSY peak 1 and intra
   * NOE peak 1, cluster 2 a glycine with TOCSY peak 2 and inter NOE peak 2.
   */
  public static void clusters(NTocsyNoesyOverAllControlFrame ntn) throws IOException {
    NTocsyNoesyparameters par = ntn.getParameters();
    for (int s = 0; s < 3; s++) par.getSpectrumIDs()[s] = 0;
    dataSet(ntn, "NTocsyNoesy_HSQC");
    par.getSpectrumOrders()[2] = 2130;
    int[] tfid = {1, 2, 3}, nfid = {2, 1, 3};
    DataSet tocsy = dataSet(ntn, "NTocsyNoesy_TOCSY");
    peak(tocsy, tfid, 8.1, 1.4, 121); // 1: alanine HB
    peak(tocsy, tfid, 8.2, 3.9, 122); // 2: glycine HA
    DataSet noesy = dataSet(ntn, "NTocsyNoesy_NOESY");
    peak(noesy, nfid, 8.1, 1.4, 121); // 1: intra, alanine
    peak(noesy, nfid, 8.2, 1.4, 122); // 2: glycine HN to the alanine's HB
    PrintWriter out = new PrintWriter(new File(par.getFilePath(), "ClusterList.txt"));
    String[] types = {"ALA", "GLY"};
    for (int i = 1; i <= 2; i++) {
      NTocsyNoesyCluster clu = new NTocsyNoesyCluster();
      clu.setID(i);
      clu.setLabel("C" + i);
      clu.setHppm(8 + i * 0.1);
      clu.setNppm(120 + i);
      clu.setAminoAcidType(types[i - 1]);
      clu.getTOCSYpeakIDs().add(i);
      if (i == 1) clu.addIntraNOEPeak(1); else clu.addInterNOEPeak(2);
      out.println(clu);
    }
    out.close();
  }
}
