/*
 * Drives the Tools menu's dihedral angle converter on a three-row TALOS prediction file, pressing
 * Read twice and then writing DYANA output. All steps run in one event-thread pass through the
 * window's own buttons, and the output file is created only by the Write button. The checks show
 * that the second read replaces the first rather than adding to it, that rows with a class other
 * than Good or New are skipped, and how a New row's range is widened.
 */
package DalneRia.tools.DihedralAngleFormatConversion;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;

import DalneRia.overallControl.OverAllControlFrame;

import com.ralvolin.utli.TextFile;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Tools > Dihedral Angle Format Conversion: a TALOS file read twice is written once.
 */
public class DihedralAngleFormatConversionFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void readingTwiceWritesEachRestraintOnce() throws Exception {
    final File in = tmp.newFile("pred.tab");
    // A plain File, not one made by the temporary folder, so the output does not exist until Write
    // creates it.
    final File out = new File(tmp.getRoot(), "out.aco");
    FileWriter w = new FileWriter(in);
    // RESID RESNAME PHI PSI DPHI DPSI DIST COUNT CLASS; only Good and New rows are read
    w.write("# TALOS\n2 Y -60.0 -45.0 10.0 12.0 0.5 10 Good\n3 M -80.0 140.0 15.0 20.0 0.8 9 New\n"
        + "4 F 0.0 0.0 0.0 0.0 0.0 0 None\n");
    w.close();
    final DihedralAngleFormatConversionFrame[] f = new DihedralAngleFormatConversionFrame[1];
    onEdt(new Runnable() {
      public void run() {
        // The menu action opens the converter, and the loop picks the visible instance among all
        // open frames.
        new OverAllControlFrame().tool2MI_actionPerformed(null);
        for (Frame k : Frame.getFrames())
          if (k instanceof DihedralAngleFormatConversionFrame && k.isVisible()) f[0] = (DihedralAngleFormatConversionFrame) k;
        f[0].inTF.setText(in.getPath());
        f[0].readB.doClick();
        f[0].readB.doClick();
        f[0].outputCB.setSelectedItem("DYANA");
        f[0].outTF.setText(out.getPath());
        f[0].writeB.doClick();
      }
    });
    // Two residues, not four: the second read replaces the first, and the None row is not counted.
    assertEquals("Dihedral_angle(s) of 2 residue(s) have been inputed.", f[0].readL.getText());
    TextFile lines = new TextFile(out.getPath());
    // Four lines, one phi and one psi restraint for each of the two residues.
    assertEquals(4, lines.size());
    // New rows get twice their error range: psi 140 +- 40.
    assertEquals("    3   MET PSI     100.000   180.000", lines.get(3));
  }
}
