/*
 * Builds peaks, labels and grids whose first item has status -1 and opens the peak, label and grid
 * tables on their data set. It unticks Show > Deleted through jCheckBoxMenuItem7, then edits and
 * deletes by row index. The first test checks that row 0 stands for the first live item, that
 * deleting sets status -1, and that the deleted items leave the view's showing lists. The second
 * checks that repeating a delete with the same selection marks no further item.
 */
package DalneRia.dataBase;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.shown;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Peak, label and grid tables with Show > Deleted unticked: a row's Edit... and Delete act on the
 * item the row shows, although a deleted item before it has no row, and a Delete takes the item
 * off the view at once.
 */
public class PeakTableTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /** Items along X; the first one deleted. */
  private static <T extends MarkItem> T[] items(T[] m) {
    // Item i sits at X 7 + i ppm (7, 8, 9) and Y 120, so each item has its own X position.
    for (int i = 0; i < m.length; i++) {
      m[i].setDimensionCount(2);
      m[i].setPosition(1, 7.0 + i);
      m[i].setPosition(2, 120.0);
    }
    m[0].setStatus(-1);
    return m;
  }

  @Test
  public void rowsActOnTheItemsTheyShowWithDeletedItemsHidden() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky2D());
    final DataSet ds = attachDataSet(sv, "marks");
    final Peak[] p = items(new Peak[] {new Peak(), new Peak(), new Peak()});
    final Label[] l = items(new Label[] {new Label(), new Label()});
    final Grid[] g = items(new Grid[] {new Grid(), new Grid()});
    for (int i = 0; i < p.length; i++) ds.addPeak(p[i]);
    for (int i = 0; i < 2; i++) {
      ds.addLabel(l[i]);
      ds.addGrid(g[i]);
    }
    final PeakTable[] pt = new PeakTable[1];
    onEdt(new Runnable() {
      public void run() {
        // The view's marks are refreshed before any table acts, so the showing lists checked at
        // the end start with the live items and reflect only the deletes made below.
        sv.getSpectrumcontrolpanel().markRefresh();
        pt[0] = new PeakTable(ds);
        pt[0].setSpectrumview(sv);
        pt[0].update();
        pt[0].jCheckBoxMenuItem7.doClick();
        // With deleted items hidden, row 0 is p[1], not p[0]. So the editor opened from it must
        // show p[1].
        pt[0].peakList.setSelectedIndex(0);
        pt[0].openPeakEditor();
        // Row 1 is p[2], the last live peak; deleting it leaves p[1] as the only peak on show.
        pt[0].peakList.setSelectedIndex(1);
        pt[0].deleteSelectedItems();
        LabelTable lt = new LabelTable(ds);
        lt.setSpectrumview(sv);
        lt.update();
        lt.jCheckBoxMenuItem7.doClick();
        // Labels and grids have only two items each, so row 0 is their one live item. Deleting it
        // leaves none shown, hence the empty lists checked at the end.
        lt.peakList.setSelectedIndex(0);
        lt.deleteSelectedItems();
        GridTable gt = new GridTable(ds);
        gt.setSpectrumview(sv);
        gt.update();
        gt.jCheckBoxMenuItem7.doClick();
        gt.peakList.setSelectedIndex(0);
        gt.deleteSelectedItems();
      }
    });
    assertSame(p[1], shown(PeakEditor.class).getPeak());
    assertEquals(-1, p[0].getStatus());
    assertEquals(0, p[1].getStatus());
    assertEquals(-1, p[2].getStatus());
    assertEquals(-1, l[0].getStatus());
    assertEquals(-1, l[1].getStatus());
    assertEquals(-1, g[0].getStatus());
    assertEquals(-1, g[1].getStatus());
    ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();
    assertEquals(Arrays.asList(p[1]), vsp.peaks_onshowing);
    assertTrue(vsp.labels_onshowing.isEmpty());
    assertTrue(vsp.grids_onshowing.isEmpty());
  }

  @Test
  public void aSecondDeleteWithDeletedItemsHiddenMarksNoOtherItem() throws Exception {
    // No view is attached here, so the tables act on the data set alone.
    final DataSet ds = new DataSet();
    final Peak[] p = items(new Peak[] {new Peak(), new Peak(), new Peak()});
    final Label[] l = items(new Label[] {new Label(), new Label(), new Label()});
    final Grid[] g = items(new Grid[] {new Grid(), new Grid(), new Grid()});
    for (int i = 0; i < 3; i++) {
      ds.addPeak(p[i]);
      ds.addLabel(l[i]);
      ds.addGrid(g[i]);
    }
    onEdt(new Runnable() {
      public void run() {
        PeakTable pt = new PeakTable(ds);
        pt.update();
        pt.jCheckBoxMenuItem7.doClick();
        pt.peakList.setSelectedIndex(0);
        pt.deleteSelectedItems();
        // The repeat keeps index 0 selected. Once p[1] is deleted and hidden, p[2] is the only
        // live peak, and it must still end with status 0.
        pt.deleteSelectedItems();
        LabelTable lt = new LabelTable(ds);
        lt.update();
        lt.jCheckBoxMenuItem7.doClick();
        lt.peakList.setSelectedIndex(0);
        lt.deleteSelectedItems();
        lt.deleteSelectedItems();
        GridTable gt = new GridTable(ds);
        gt.update();
        gt.jCheckBoxMenuItem7.doClick();
        gt.peakList.setSelectedIndex(0);
        gt.deleteSelectedItems();
        gt.deleteSelectedItems();
      }
    });
    assertEquals(-1, p[1].getStatus());
    assertEquals(0, p[2].getStatus());
    assertEquals(-1, l[1].getStatus());
    assertEquals(0, l[2].getStatus());
    assertEquals(-1, g[1].getStatus());
    assertEquals(0, g[2].getStatus());
  }
}
