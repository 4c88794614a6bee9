/*
 * Opens the Peak Editor through the Analysis menu item named Peaks while a view whose data set pk
 * holds two empty 2D peaks is the project's selected view. The test then steps to the next peak,
 * types a residue and an atom for dimension 1, and applies, all in one event-thread task. The
 * asserts check that the editor took the selected view's data set and that the assignment landed
 * in the second peak.
 */
package DalneRia.dataBase;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Frame;

import javax.swing.JMenu;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Analysis > Peaks: the Peak Editor opens on the selected view's data set and edits its peaks.
 */
public class PeakEditorTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void analysisPeaksEditsTheSelectedViewsPeaks() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky2D());
    final DataSet ds = attachDataSet(sv, "pk");
    final Peak[] p = {new Peak(), new Peak()};
    for (int i = 0; i < p.length; i++) {
      p[i].setDimensionCount(2);
      ds.addPeak(i + 1, p[i]);
    }
    final PeakEditor[] pe = new PeakEditor[1];
    onEdt(new Runnable() {
      public void run() {
        frame.getProject().setSelectedSpectrumView(sv);
        // Menu index 3 is taken as Analysis. Its item is found by text, so the item's position
        // within that menu doesn't matter.
        JMenu analysis = frame.getJMenuBar().getMenu(3);
        for (int i = 0; i < analysis.getItemCount(); i++)
          if (analysis.getItem(i).getText().equals("Peaks")) analysis.getItem(i).doClick();
        // The editor is found among all frames as a visible PeakEditor. If there were several, the
        // last one found would overwrite the earlier ones in pe[0].
        for (Frame f : Frame.getFrames()) if (f instanceof PeakEditor && f.isVisible()) pe[0] = (PeakEditor) f;
        pe[0].nextB.doClick();
        pe[0].xGroupTF.setText("A1");
        pe[0].xAtomTF.setText("HN");
        pe[0].applyB.doClick();
      }
    });
    assertSame(ds, pe[0].getDataset());
    assertEquals("pk", pe[0].datasetCB.getSelectedItem());
    assertSame(p[1], pe[0].getPeak());
    assertEquals("A1", p[1].getResidue(1));
    assertEquals("HN", p[1].getAtom(1));
  }
}
