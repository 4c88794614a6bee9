/*
 * Exercises the view's right-click menu and the marks the view draws, each test on a fresh view of
 * a small Sparky spectrum inside one program frame that all tests share. A new RightClickMenu is
 * bound to each view, and menu items are fired through button clicks on the event thread, followed
 * by one further empty pass so that work the click queued has run before the checks. Popup
 * placement goes through the menu's own popup method, which decides which items are enabled for
 * that point and the current selection. Mark checks read the line and string lists the view panel
 * builds after a mark refresh, and the last test reads pixels back from a JPEG written by the
 * Print window.
 */
package DalneRia.spectrumInterface.viewpanel;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.shown;
import static DalneRia.SpectrumFixture.writeSparky;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.Peak;
import DalneRia.dataBase.PeakEditor;
import DalneRia.dataBase.PeakTable;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.PrintFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The view's right-click menu on a small Sparky spectrum opened as Spectrum > Open Spectrum does,
 * and the peak, label and grid marks the view draws.
 */
public class RightClickMenuTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  private static OverAllControlFrame frame;
  private static File file;

  private SpectrumView sv;
  private SpectrumParameters par;
  private RightClickMenu rcm;

  @BeforeClass
  public static void startProgram() throws Exception {
    file = writeSparky2D();
    onEdt(new Runnable() {
      public void run() {
        frame = new OverAllControlFrame();
        frame.setVisible(true);
      }
    });
  }

  @Before
  public void openSpectrum() throws Exception {
    sv = openView(frame, file);
    par = sv.getSpectrumparameters();
    onEdt(new Runnable() {
      public void run() {
        rcm = new RightClickMenu(sv);
      }
    });
  }

  @After
  public void closeWindows() throws Exception {
    // Every window except the shared frame is disposed after each test, which closes the tables,
    // editors and print windows a test opened.
    onEdt(new Runnable() {
      public void run() {
        for (Window w : Window.getWindows()) {
          if (w != frame) {
            w.dispose();
          }
        }
      }
    });
  }

  private static void click(final AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        b.doClick(0);
      }
    });
    // The empty second run returns only after events already queued ahead of it, such as those the
    // click posted, have been handled.
    onEdt(new Runnable() { public void run() { } });
  }

  private void popupAt(final int x, final int y) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        // Marks are refreshed first so that the popup sees the peaks added since the view was
        // drawn.
        sv.getSpectrumcontrolpanel().markRefresh();
        ViewSkinPanel skin = sv.getSpectrumcontrolpanel().getViewSkinPanel();
        rcm.viewPopup(skin, x, y);
        // The menu is hidden again at once; its item states stay set for the clicks that follow.
        rcm.menu.setVisible(false);
      }
    });
  }

  /**
   * Searches depth first through nested containers; a null text matches any component of the type,
   * while a given text is compared as button text, so type must then be a button class.
   */
  private static <T extends Component> T find(Container c, Class<T> type, String text) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
        return type.cast(k);
      if (k instanceof Container) {
        T t = find((Container) k, type, text);
        if (t != null) return t;
      }
    }
    return null;
  }

  private static boolean dark(int rgb) {
    // A pixel counts as dark when its three channels sum to under 150, so black (0) is dark and
    // yellow (510) is not.
    return ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255) < 150;
  }

  private Peak peakAt(DataSet ds, double x, double y) {
    Peak p = new Peak();
    p.setDimensionCount(2);
    p.setPosition(1, x);
    p.setPosition(2, y);
    ds.addPeak(p);
    return p;
  }

  @Test
  public void viewItemsResizeStepBackAndRestoreTheView() throws Exception {
    int w0 = par.getSpectrumWidth();
    int h0 = par.getSpectrumHeight();
    assertTrue(w0 > 0 && h0 > 0);

    click(rcm.zoominB);
    // Zoom in scales both sizes by 1.1 and truncates, for example 400 to 440, and full brings back
    // the starting size.
    assertEquals((int) (w0 * 1.1), par.getSpectrumWidth());
    assertEquals((int) (h0 * 1.1), par.getSpectrumHeight());
    click(rcm.fullB);
    assertEquals(w0, par.getSpectrumWidth());
    click(rcm.zoomoutB);
    assertEquals((int) (w0 * 0.9), par.getSpectrumWidth());
    click(rcm.fullB);

    click(rcm.broadenB);
    assertEquals((int) (w0 * 1.1), par.getSpectrumWidth());
    assertEquals(h0, par.getSpectrumHeight());
    click(rcm.narrowB);
    // Narrow scales the already broadened width by 0.9: 400 becomes 440, then 396, which is why
    // the product is truncated twice.
    assertEquals((int) ((int) (w0 * 1.1) * 0.9), par.getSpectrumWidth());
    click(rcm.fullB);
    click(rcm.heightenB);
    assertEquals(w0, par.getSpectrumWidth());
    assertEquals((int) (h0 * 1.1), par.getSpectrumHeight());
    click(rcm.lowerB);
    assertEquals((int) ((int) (h0 * 1.1) * 0.9), par.getSpectrumHeight());

    // Previous goes back to the heightened view, Next returns to the lowered one.
    click(rcm.previousB);
    assertEquals((int) (h0 * 1.1), par.getSpectrumHeight());
    click(rcm.nextB);
    assertEquals((int) ((int) (h0 * 1.1) * 0.9), par.getSpectrumHeight());

    par.setLevel_pos(100f); // autoLevel samples a random window, so start from a fixed level
    click(rcm.uplvlB);
    assertEquals(110f, par.getLevel_pos(), 1e-3);
    click(rcm.downlvlB);
    assertEquals(99f, par.getLevel_pos(), 1e-3);

    click(rcm.simplelayoutCBMI);
    assertTrue(par.isSimpleLayout());
    assertFalse(sv.getSpectrumcontrolpanel().getToolBarPanel().isVisible());
  }

  @Test
  public void addAliasEditAndDeleteActOnTheClickAndSelection() throws Exception {
    DataSet ds = attachDataSet(sv, "rcm");
    Peak p = peakAt(ds, 8.0, 120.0);
    p.setSelected(true);

    // The popup point holds no peak, but the selected peak enables the alias and delete items.
    popupAt(40, 30);
    assertTrue(rcm.aliasM.isEnabled());
    assertTrue(rcm.deleteB.isEnabled());

    // X sweep is 6000 Hz at 600 MHz (10 ppm), Y 1824 Hz at 60.8 MHz (30 ppm).
    click(rcm.ppmxaB);
    // The X sweep of 6000 Hz at 600 MHz is 10 ppm, so adding it moves the alias from 0 to 10 and
    // subtracting brings it back to 0.
    assertEquals(10.0, p.getAlias(1), 1e-6);
    click(rcm.ppmxsB);
    assertEquals(0.0, p.getAlias(1), 1e-6);
    click(rcm.ppmysB);
    // The Y sweep of 1824 Hz at 60.8 MHz is 30 ppm, so subtracting it gives an alias of -30.
    assertEquals(-30.0, p.getAlias(2), 1e-4);

    click(rcm.add_peakB);
    assertEquals(2, ds.getPeakList().size());
    ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();
    // The new peak is placed at the popup point, converted to ppm by the view's own pixel-to-ppm
    // methods.
    assertEquals(vsp.calcXPPM(40), ds.getPeakList().get(1).getPosition(1), 1e-9);
    assertEquals(vsp.calcYPPM(30), ds.getPeakList().get(1).getPosition(2), 1e-9);

    popupAt(40, 30);
    click(rcm.editB);
    assertNotNull(shown(PeakEditor.class));
    click(rcm.deleteB);
    // Delete acts on the selected peak p, not on the peak just added at the click point, and marks
    // it with status -1.
    assertEquals(-1, p.getStatus());
  }

  @Test
  public void openPrintAndDuplicateItemsOpenTheirWindows() throws Exception {
    attachDataSet(sv, "tables");
    click(rcm.peaktableB);
    assertNotNull(shown(PeakTable.class));
    click(rcm.labeltableB);
    assertNotNull(shown(DalneRia.dataBase.LabelTable.class));
    click(rcm.gridtableB);
    assertNotNull(shown(DalneRia.dataBase.GridTable.class));
    click(rcm.printB);
    assertNotNull(shown(PrintFrame.class));

    int views = frame.getProject().getSpectrumViewList().size();
    click(rcm.duplicateB);
    // Duplicate adds exactly one view to the project's list.
    assertEquals(views + 1, frame.getProject().getSpectrumViewList().size());
  }

  @Test
  public void gotoItemsStepThroughZPlanes() throws Exception {
    // The 2D view opened in @Before is replaced by a 3D one so that there are Z planes to step
    // through, and the menu is rebuilt for it.
    sv = openView(frame, writeSparky(4));
    par = sv.getSpectrumparameters();
    onEdt(new Runnable() {
      public void run() {
        rcm = new RightClickMenu(sv);
      }
    });
    DalneRia.dataHandle.SPDimension dz = par.getSpectrum().getDimZ();
    assertEquals(dz.getPPM(0), par.getPlotData().getZppm(), 1e-6);
    click(rcm.zupB);
    click(rcm.zupB);
    // The view starts at plane 0; two ups reach plane 2 and one down returns to plane 1.
    assertEquals(dz.getPPM(2), par.getPlotData().getZppm(), 1e-6);
    click(rcm.zdownB);
    assertEquals(dz.getPPM(1), par.getPlotData().getZppm(), 1e-6);
  }

  @Test
  public void peakLabelAndGridAreDrawnAsMarks() throws Exception {
    DataSet ds = attachDataSet(sv, "marks");
    Peak p = peakAt(ds, 8.0, 120.0);
    p.setLabelStatus(Peak.LABELBY_CUSTOMLABEL);
    p.setLabel("G12");
    Label l = new Label();
    l.setDimensionCount(2);
    l.setPosition(1, 3.0);
    l.setPosition(2, 110.0);
    l.setLabel("L1");
    ds.addLabel(l);
    Grid g = new Grid();
    g.setDimensionCount(2);
    g.setPosition(2, 125.0);
    ds.addGrid(g);

    onEdt(new Runnable() {
      public void run() {
        sv.getSpectrumcontrolpanel().markRefresh();
      }
    });
    ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

    // The peak is a cross of two diagonals centred on its point.
    int x = vsp.calcXPoint(8.0);
    int y = vsp.calcYPoint(120.0);
    int crossLines = 0;
    for (Markline ml : vsp.markline) {
      // A diagonal of the cross has its integer midpoint on the peak's pixel and differs in both X
      // and Y from end to end, which leaves out horizontal and vertical lines.
      if ((ml.getX1() + ml.getX2()) / 2 == x && (ml.getY1() + ml.getY2()) / 2 == y
          && ml.getX1() != ml.getX2() && ml.getY1() != ml.getY2()) {
        assertEquals(par.getOnColor(), ml.getColor());
        crossLines++;
      }
    }
    assertEquals(2, crossLines);

    // The horizontal grid spans the panel at its Y.
    int gy = vsp.calcYPoint(125.0);
    boolean gridLine = false;
    for (Markline ml : vsp.markline) {
      // The grid line must run from X 0 to the full panel width at the pixel row of 125 ppm.
      gridLine |= ml.getX1() == 0 && ml.getX2() == vsp.getWidth() && ml.getY1() == gy && ml.getY2() == gy;
    }
    assertTrue(gridLine);

    List<String> texts = new ArrayList<String>();
    for (MarkString ms : vsp.markstring) {
      texts.add(ms.getText());
      assertNotNull(ms.getFont());
    }
    assertTrue(texts.toString(), texts.contains("G12") && texts.contains("L1"));
    MarkString label = vsp.markstring.get(texts.indexOf("L1"));
    // The label's text is placed at the X pixel of its 3.0 ppm position.
    assertEquals(vsp.calcXPoint(3.0), label.getX());
  }

  @Test
  public void printWindowSavesAJpegOfTheViewWithItsMarks() throws Exception {
    par.setLevel_pos(100f); // a random autoLevel may draw noise contours over the edge measured below
    DataSet ds = attachDataSet(sv, "saved");
    peakAt(ds, 8.0, 120.0);
    Grid g = new Grid();
    g.setDimensionCount(2);
    g.setPosition(2, 125.0);
    ds.addGrid(g);
    onEdt(new Runnable() {
      public void run() {
        sv.getSpectrumcontrolpanel().markRefresh();
      }
    });
    final ViewSpectrumPanel vsp = sv.getSpectrumcontrolpanel().getViewSpectrumPanel();

    // The Print window names its file after the view, in the folder of the last chosen file.
    File dir = Files.createTempDirectory("print").toFile();
    File last = OverAllControlFrame.CURRENT_DIRECTORY;
    // The Print window takes its folder from the last chosen file, so pointing that at a file in a
    // new temporary folder makes the folder receive the saved image; the old value is restored in
    // finally.
    OverAllControlFrame.CURRENT_DIRECTORY = new File(dir, "last.ucsf");
    try {
      click(rcm.printB);
      final PrintFrame pf = shown(PrintFrame.class);
      onEdt(new Runnable() {
        public void run() {
          find(pf.getContentPane(), JComboBox.class, null).setSelectedItem("jpg");
        }
      });
      // The Save button is found by its exact text, spaces included.
      click(find(pf.getContentPane(), AbstractButton.class, "   Save   "));
    } finally {
      OverAllControlFrame.CURRENT_DIRECTORY = last;
    }
    File[] out = dir.listFiles();
    assertEquals(1, out.length);
    assertTrue(out[0].getName(), out[0].getName().endsWith(".jpg"));
    BufferedImage img = ImageIO.read(out[0]);
    out[0].delete();
    dir.delete();

    // The spectrum (black background) sits below the title at the view's size, less the strip
    // that the view leaves left of its image; rows without an axis tick show its exact width.
    int y0 = 0, x0 = 0, w = 0;
    // Rows are scanned from the top until the dark run starting at the first dark pixel reaches
    // half the image width; the loop increments y0 once more after that row.
    for (; w < img.getWidth() / 2; y0++) {
      for (x0 = 0; x0 < img.getWidth() && !dark(img.getRGB(x0, y0)); x0++) ;
      for (w = 0; x0 + w < img.getWidth() && dark(img.getRGB(x0 + w, y0)); w++) ;
    }
    // Steps back to the row the scan stopped on.
    y0--;
    for (int y = y0 + 1; y < y0 + 20; y++) {
      int run = 0;
      while (dark(img.getRGB(x0 + run, y))) run++;
      // Axis ticks can lengthen the dark run on some rows, so the shortest run over the next 19
      // rows is taken as the width of the image.
      w = Math.min(w, run);
    }
    assertEquals(vsp.getWidth() - par.getDrawLocationX(), w);
    assertTrue(img.getHeight() > y0 + vsp.getHeight() - par.getDrawLocationY());

    // The peak's yellow cross and the grid's pink line are drawn on it.
    int cx = x0 + vsp.calcXPoint(8.0) - par.getDrawLocationX();
    int cy = y0 + vsp.calcYPoint(120.0) - par.getDrawLocationY();
    for (int d = -2; d <= 2; d++) {
      // Five pixels along each diagonal through the peak's centre are checked, with image
      // coordinates shifted by the spectrum's corner and the view's draw offset.
      for (int rgb : new int[] {img.getRGB(cx + d, cy + d), img.getRGB(cx + d, cy - d)}) {
        int r = (rgb >> 16) & 255, gr = (rgb >> 8) & 255;
        // Red and green both above 120 means yellowish, and a threshold rather than an exact
        // colour allows for JPEG's lossy compression.
        assertTrue(Integer.toHexString(rgb), r > 120 && gr > 120); // not the green or blue contours
      }
    }
    int gy = y0 + vsp.calcYPoint(125.0) - par.getDrawLocationY();
    // Every 7th pixel along the grid row, 10 pixels in from each edge, must have red and blue
    // above 150.
    for (int x = x0 + 10; x < x0 + w - 10; x += 7) {
      int rgb = img.getRGB(x, gy);
      assertTrue(Integer.toHexString(rgb), (rgb & 255) > 150 && ((rgb >> 16) & 255) > 150);
    }
  }
}
