package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.chooser;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.ralvolin.utli.TextFile;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tools.ProteinSequence;

/**
 * Analysis > NOEs: NOEs extracted from a data set of assigned peaks, calibrated in height bins
 * with the methyl and methylene factors, and written in DYANA format with DYANA's atom names.
 */
public class NOEFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void extractCalibrateAndWriteDyana() throws Exception {
    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    final NOEFrame[] nf = new NOEFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
        Project project = frame[0].getProject();
        ProteinSequence seq = new ProteinSequence();
        seq.setSequence("AGIL");
        project.setSequence(seq);
        DataSet ds = new DataSet();
        ds.setName("noesy");
        ds.setDimensionCount(2);
        ds.setDimensionLabel(1, "w2-1H");
        ds.setDimensionLabel(2, "w1-1H");
        // residue, atom, residue, atom, height
        String[][] peaks = {{"A1", "HN", "A1", "MB", "1.5E7"}, {"L4", "MD1", "L4", "QD", "3.0E7"},
            {"G2", "HA2", "G2", "QA", "1.5E8"}, {"I3", "HN", "?", "?", "1.0E7"}};
        for (int i = 0; i < peaks.length; i++) {
          Peak p = new Peak();
          p.setDimensionCount(2);
          p.setAssignment(1, peaks[i][0], peaks[i][1]);
          p.setAssignment(2, peaks[i][2], peaks[i][3]);
          p.setDataHeight(Float.parseFloat(peaks[i][4]));
          ds.addPeak(i + 1, p);
        }
        project.addDataSet(ds);
        frame[0].noesMI_actionPerformed(null);
        for (Frame f : Frame.getFrames()) if (f instanceof NOEFrame && f.isVisible()) nf[0] = (NOEFrame) f;
        nf[0].axis2CB.setSelectedIndex(1);
        nf[0].extractB.doClick();
        nf[0].methyleneTF.setText("2.0");
        nf[0].calibrateB.doClick();
      }
    });
    assertEquals("3 peaks have been extracted.", nf[0].extractL.getText());

    // Output opens a file chooser; approve it with the file name.
    File out = new File(tmp.getRoot(), "run");
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        nf[0].outputB.doClick();
      }
    });
    final JFileChooser[] fc = new JFileChooser[1];
    for (int i = 0; i < 100 && fc[0] == null; i++) {
      Thread.sleep(50);
      onEdt(new Runnable() {
        public void run() {
          for (Window w : Window.getWindows()) if (w.isShowing() && chooser(w) != null) fc[0] = chooser(w);
        }
      });
    }
    assertNotNull(fc[0]);
    fc[0].setSelectedFile(out);
    onEdt(new Runnable() {
      public void run() {
        fc[0].approveSelection();
      }
    });
    File upl = new File(out.getPath() + ".upl");
    for (int i = 0; i < 100 && !upl.exists(); i++) Thread.sleep(50);
    onEdt(new Runnable() { public void run() { } });

    // A methyl end halves the height (1.5E7 -> bin 1, 5.0 A); Leu QD is two methyls, not a
    // methylene (3.0E7 / 2 -> bin 2, 3.4 A); Gly QA is a methylene (1.5E8 / 2 -> bin 2, 3.4 A).
    TextFile lines = new TextFile(upl.getPath());
    assertEquals(3, lines.size());
    assertTrue(((String) lines.get(0)).startsWith("1   ALA H       1   ALA QB        5.000 "));
    assertTrue(((String) lines.get(1)).startsWith("4   LEU QD1     4   LEU QQD       3.400 "));
    assertTrue(((String) lines.get(2)).startsWith("2   GLY HA2     2   GLY QA        3.400 "));
  }

  private static NOE noe(String aa, String atom, double height) {
    NOE n = new NOE();
    n.AA1 = aa;
    n.ATOM1 = atom;
    n.AA2 = "TYR";
    n.ATOM2 = "HN";
    n.DATAHEIGHT = height;
    return n;
  }

  @Test
  public void guessBinsAndMedianMethodCalibrate() throws Exception {
    final NOEFrame[] nf = new NOEFrame[1];
    final NOE[] bin = {noe("TYR", "HA", 2.0E6), noe("SER", "HA", 1.89E6), noe("TRP", "HA", 1.0E5),
        noe("LYS", "HA", 1.0E4)};
    // Heights 6.4E7, 4.0E6 / 4 (methyl, the Median tab's divisor) and 1.0E5: median 1.0E6.
    final NOE[] med = {noe("TYR", "HA", 6.4E7), noe("ALA", "MB", 4.0E6), noe("SER", "HA", 1.0E5)};
    onEdt(new Runnable() {
      public void run() {
        nf[0] = new NOEFrame(new Project());
        for (NOE n : bin) nf[0].noes.add(n);
        nf[0].guessB.doClick();
        nf[0].calibrateBinNOEs();
        nf[0].noes.clear();
        for (NOE n : med) nf[0].noes.add(n);
        nf[0].median_methylTF.setText("4.0");
        nf[0].calibrateMedianMethod();
      }
    });
    // Mean 1.0E6 tied to 2.7 A: edges at the 5.0 A and 2.8 A heights, in increasing order.
    assertEquals("2.479E+04", nf[0].TF12.getText());
    assertEquals("8.040E+05", nf[0].TF22.getText());
    double[] bounds = {2.8, 2.8, 3.4, 5.0};
    for (int i = 0; i < bin.length; i++) assertEquals(bounds[i], bin[i].UPPER_BOUND, 1e-9);
    // r = 2.7 * (1.0E6 / height)^(1/6), upper bound r + 0.125 * r^2.
    assertEquals(1.35 + 0.125 * 1.35 * 1.35, med[0].UPPER_BOUND, 1e-6);
    assertEquals(2.7 + 0.125 * 2.7 * 2.7, med[1].UPPER_BOUND, 1e-6);
    assertEquals(1.8, med[2].LOWER_BOUND, 1e-9);
  }
}
