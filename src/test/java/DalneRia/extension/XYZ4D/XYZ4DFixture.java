package DalneRia.extension.XYZ4D;

import static DalneRia.SpectrumFixture.onEdt;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import tools.ProteinSequence;

/**
 * Test support for the XYZ4D steps: tiny spectra in the program's own NMR format (the one Spectral
 * Calibration's Finish rewrites), opened as Spectrum > Open Spectrum opens them, data sets, the
 * two-cluster project that Cluster Mapping starts from, and an answer to the next modal question.
 */
public class XYZ4DFixture {

  /**
   * A spectrum in the NMR format: a 2048-byte header (two equal 1024-byte copies) and one tile of
   * big-endian floats, axis 1 fastest. Axis i gets original FID i+1; each axis spans 8 points.
   */
  public static File writeNMR(String[] labels, float[] mhz, float[] hz, float[] centers)
      throws IOException {
    int dims = labels.length;
    int points = 8;
    File f = File.createTempFile("xyz4d", ".nmr");
    f.deleteOnExit();
    ByteBuffer h = ByteBuffer.allocate(1024);
    h.putFloat(0, 2.345f); // byte-order constant
    h.put(8, (byte) 'N').put(9, (byte) 'M').put(10, (byte) 'R');
    h.putInt(16, 1); // version
    h.putInt(24, 2048); // header size
    h.putInt(32, dims);
    for (int d = 0; d < dims; d++) {
      int s = 512 + d * 128;
      h.putInt(s, d + 1);
      byte[] name = labels[d].getBytes("US-ASCII");
      for (int i = 0; i < name.length; i++) h.put(s + 8 + i, name[i]);
      h.putInt(s + 24, points);
      h.putInt(s + 32, points);
      h.putFloat(s + 40, mhz[d]);
      h.putFloat(s + 48, hz[d]);
      h.putFloat(s + 56, centers[d]);
    }
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    out.write(h.array());
    out.write(h.array());
    int n = 1;
    for (int d = 0; d < dims; d++) n *= points;
    for (int i = 0; i < n; i++) out.writeFloat(i == n / 2 ? 1000f : (i * 7) % 5);
    out.close();
    return f;
  }

  /** Opens the file as a view of the project, as Spectrum > Open Spectrum does. */
  public static SpectrumView openView(final Project project, final File file, final String format)
      throws Exception {
    Thread.sleep(5); // views are numbered by the clock
    final SpectrumView[] sv = new SpectrumView[1];
    onEdt(new Runnable() {
      public void run() {
        sv[0] = new SpectrumView();
        sv[0].setProject(project);
        sv[0].assign(file.getPath(), format);
        sv[0].autoName(project);
        sv[0].setVisible(true);
        SpectrumOperations.drawFullSpectrum(sv[0]);
      }
    });
    return sv[0];
  }

  /** A data set of the project with these peaks, each { ID, shift 1, shift 2, shift 3, height }. */
  public static DataSet dataSet(XYZ4DOverAllControlFrame xyz, String name, double[]... peaks) {
    DataSet ds = new DataSet();
    ds.setName(name);
    ds.setProject(xyz.getProject());
    for (double[] v : peaks) {
      Peak p = new Peak();
      p.setID((int) v[0]);
      p.setChemicalShift(new double[] { v[1], v[2], v[3], 0 });
      p.setDataHeight((float) v[4]);
      ds.getPeakList().add(p);
    }
    return ds;
  }

  /**
   * The project in root as steps 1 to 5 leave it for Cluster Mapping on the sequence "AG": HSQC,
   * CCH, 4D NOE and HNCA data sets (the HNCA with these peaks), the 4D NOE (HC, C, HN, N as
   * original axes 1 to 4) as the one spectrum the mapping editor shows, the N windows of HNCA and
   * 4D NOE as step 1 sets them, and clusters C1 (H 8.1, N 121) and C2 (H 8.2, N 122) with these
   * HNCA peak IDs, HNCA peak IDs of residue i-1 and spin-system IDs, and no NOE peaks. Returns the
   * project folder.
   */
  public static File twoClusters(XYZ4DOverAllControlFrame xyz, File root, double[][] hncaPeaks,
      int[][] hnca, int[][] prev, int[][] spinSystems) throws Exception {
    XYZ4Dparameters par = xyz.getParameters();
    par.setFileName(new File(root, "p.xyz").getPath());
    File dir = new File(par.getFilePath());
    dir.mkdirs();
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence("AG");
    xyz.getProject().setSequence(seq);
    dataSet(xyz, "XYZ4D_HSQC");
    dataSet(xyz, "XYZ4D_CCH");
    dataSet(xyz, "XYZ4D_4DNOE");
    dataSet(xyz, "XYZ4D_HNCA", hncaPeaks);
    File noeFile = writeNMR(new String[] { "1H", "13C", "1H", "15N" },
        new float[] { 600f, 150f, 600f, 60.8f }, new float[] { 6000f, 4500f, 6000f, 1824f },
        new float[] { 4f, 40f, 8f, 120f });
    SpectrumView noe = openView(xyz.getProject(), noeFile, "NMR");
    par.setSpectrumIDs(new long[] { 0L, 0L, -1L, 0L, noe.getID() });
    par.setLowlimit(1, 2, 100);
    par.setUplimit(1, 2, 140);
    par.setLowlimit(4, 3, 100);
    par.setUplimit(4, 3, 140);

    PrintWriter out = new PrintWriter(new File(dir, "ClusterList.txt"));
    PrintWriter noes = new PrintWriter(new File(dir, "Cluster_NOEPeak_List.txt"));
    for (int i = 1; i <= 2; i++) {
      XYZ4DCluster clu = new XYZ4DCluster();
      clu.setID(i);
      clu.setLabel("C" + i);
      clu.setHppm(8 + i * 0.1);
      clu.setNppm(120 + i);
      clu.setHNCApeakIDs(list(hnca[i - 1]));
      clu.setPrevHNCApeakIDs(list(prev[i - 1]));
      clu.setSpinSystemIDs(list(spinSystems[i - 1]));
      out.println(clu);
      noes.println("ClusterPeakList " + i + " NOEpeaks");
    }
    out.close();
    noes.close();
    return dir;
  }

  private static ArrayList<Integer> list(int[] ids) {
    ArrayList<Integer> l = new ArrayList<Integer>();
    for (int id : ids) l.add(id);
    return l;
  }

  /** Clicks the button labelled text on the next modal dialog that shows up, from another thread. */
  public static void answerNextDialog(final String text) {
    new Thread() {
      public void run() {
        for (int t = 0; t < 200; t++) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) {
              final AbstractButton b = find(w, text);
              if (b != null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    b.doClick();
                  }
                });
                return;
              }
            }
          }
          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    }.start();
  }

  private static AbstractButton find(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
        return (AbstractButton) k;
      if (k instanceof Container) {
        AbstractButton b = find((Container) k, text);
        if (b != null) return b;
      }
    }
    return null;
  }
}
