/*
 * Drives Analysis > Sequence from end to end, with all Swing work on the event thread. A
 * four-residue file is loaded through SequenceFrame into the project and shown with its residue
 * count. It is then written in the A1 format through the WriteSequenceFrame that Save As opens,
 * and read back with ProteinSequence apart from any frame. Finally it is saved in a project file,
 * reloaded into a new Project and shown again by a fresh SequenceFrame.
 */
package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tools.ProteinSequence;

/**
 * Analysis > Sequence: a sequence file read through SequenceFrame into the project, saved in
 * another format through WriteSequenceFrame, and kept by the project file.
 */
public class SequenceFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private OverAllControlFrame frame;

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void sequenceLoadedShownSavedAndKeptByProjectFile() throws Exception {
    final File seqFile = tmp.newFile("seq.txt");
    FileWriter w = new FileWriter(seqFile);
    // MET, LYS, VAL and GLY map to the one-letter codes M, K, V and G, so the expected text is
    // MKVG; the leading # line must not count as a residue, or the count would not be 4.
    w.write("# three-letter residues\nMET\nLYS\nVAL\nGLY\n");
    w.close();
    final File aFile = new File(tmp.getRoot(), "seq_A1.txt");
    final File proFile = new File(tmp.getRoot(), "run.PRO");
    // One-element array, so the anonymous Runnables can set the frame that the test thread reads
    // after each onEdt call.
    final SequenceFrame[] sf = new SequenceFrame[1];

    onEdt(new Runnable() {
      public void run() {
        frame = new OverAllControlFrame();
        sf[0] = new SequenceFrame(frame.getProject());
        sf[0].setVisible(true);
        sf[0].update();
        sf[0].fileTF.setText(seqFile.getPath());
        sf[0].loadB.doClick();
      }
    });
    Project project = frame.getProject();
    assertNotNull(project.getSequence());
    assertEquals("MKVG", project.getSequence().toString());
    assertNotNull(project.getAtomList());
    assertEquals("MKVG", sf[0].sequenceTA.getText().trim());
    assertTrue(sf[0].countL.getText().contains("4 residues"));

    // Save As... opens WriteSequenceFrame on the project's sequence; A1 is its default format.
    onEdt(new Runnable() {
      public void run() {
        sf[0].saveB.doClick();
        // The click does not hand back the save frame, so every frame is scanned for a visible
        // WriteSequenceFrame.
        for (Frame f : Frame.getFrames()) {
          if (f instanceof WriteSequenceFrame && f.isVisible()) {
            WriteSequenceFrame wsf = (WriteSequenceFrame) f;
            wsf.fileTF.setText(aFile.getPath());
            wsf.saveB.doClick();
          }
        }
      }
    });
    ProteinSequence back = new ProteinSequence();
    back.readFromFile(aFile.getPath());
    assertEquals("MKVG", back.toString());

    project.save(proFile.getPath());
    final Project reloaded = new Project(null);
    reloaded.load(proFile.getPath());
    assertEquals("MKVG", reloaded.getSequence().toString());
    onEdt(new Runnable() {
      public void run() {
        sf[0] = new SequenceFrame(reloaded);
        sf[0].setVisible(true);
        sf[0].update();
      }
    });
    assertEquals("MKVG", sf[0].sequenceTA.getText().trim());
  }
}
