package DalneRia.spectrumInterface.settingpanel;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Color;
import java.awt.Window;
import java.io.File;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Contour levels as auto level, the Attributes window's Level tab and its View tab overlays set
 * them.
 */
public class LevelSettingPanelTest {

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test(timeout = 60000)
  public void levels() throws Exception {
    File file = writeSparky2D();
    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
        frame[0].setVisible(true);
      }
    });
    final SpectrumView sv = openView(frame[0], file);
    final SpectrumView other = openView(frame[0], file);
    final SpectrumParameters par = sv.getSpectrumparameters();
    final LevelSettingPanel lp = new LevelSettingPanel(sv);

    // Auto level on data with no negative value (all raised above 1000) keeps the level 500.
    for (float[] column : par.getPlotData().getValue()) {
      for (int i = 0; i < column.length; i++) column[i] += 1000;
    }
    par.autoLevel();
    assertEquals(500f, par.getLevel_pos(), 0);
    assertEquals(-500f, par.getLevel_neg(), 0);

    // Level tab: hiding both sides, Apply, showing them again, Apply keeps both levels; with the
    // sides synchronized, new positive settings reach the negative side at the same Apply.
    onEdt(new Runnable() {
      public void run() {
        lp.refresh();
        lp.lvlsynchronized.setSelected(false);
        lp.positive_display.setSelected(false);
        lp.negative_display.setSelected(false);
        lp.apply();
        lp.refresh();
        lp.positive_display.setSelected(true);
        lp.negative_display.setSelected(true);
        lp.apply();
        lp.refresh();
      }
    });
    assertEquals(500f, par.getLevel_pos(), 0);
    assertEquals(-500f, par.getLevel_neg(), 0);
    onEdt(new Runnable() {
      public void run() {
        lp.lvlsynchronized.setSelected(true);
        lp.apply();
        lp.level.setText("200000");
        lp.nlvls.setText("5");
        lp.clm.setText("1.3");
        lp.apply();
      }
    });
    assertEquals(-200000f, par.getLevel_neg(), 0);
    assertEquals(5, par.getLevelnum_neg());
    assertEquals(1.3f, par.getCLM_neg(), 1e-6);

    // A colour picked with a colour button reaches the view at the first Apply.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        lp.lowcolor_pos.doClick(0);
      }
    });
    final JDialog[] chooser = new JDialog[1];
    for (int i = 0; i < 100 && chooser[0] == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) chooser[0] = (JDialog) w;
      }
    }
    onEdt(new Runnable() {
      public void run() {
        ((JColorChooser) chooser[0].getContentPane().getComponent(0)).setColor(Color.RED);
        chooser[0].getRootPane().getDefaultButton().doClick(0);
      }
    });
    onEdt(new Runnable() {
      public void run() {
        lp.apply();
      }
    });
    assertEquals(Color.RED, par.getStartColor_pos());

    // View tab overlay: its Lvl field and the level buttons keep the negative level mirrored.
    final ViewSettingPanel vp = sv.getSpectrumsettingframe().viewSettingPanel;
    onEdt(new Runnable() {
      public void run() {
        // As the Add button does after its list dialog.
        par.addOverlaped_spectrum(other.getSpectrumparameters());
        vp.refresh();
        ViewOverLayPanel op = (ViewOverLayPanel) vp.overlapP.getComponent(0);
        op.lvlTF.setText("20000");
        op.lvlTF.postActionEvent();
      }
    });
    final SpectrumParameters over = par.getOverlaped_spectra().get(0);
    assertEquals(-20000f, over.getLevel_neg(), 0);
    final float[] neg = new float[3];
    onEdt(new Runnable() {
      public void run() {
        vp.lvlupB.doClick(0);
        neg[0] = over.getLevel_neg();
        vp.lvldownB.doClick(0);
        neg[1] = over.getLevel_neg();
        vp.lvlsameB.doClick(0);
        neg[2] = over.getLevel_neg();
      }
    });
    assertEquals(-22000f, neg[0], 1e-2);
    assertEquals(-19800f, neg[1], 1e-2);
    assertEquals(-200000f, neg[2], 0);
  }
}
