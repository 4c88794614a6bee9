/*
 * Sets up an NTocsyNoesy project with two views of one Sparky 2D file, used as HSQC and NOESY, and
 * a TOCSY data set from the fixture. Each holds five peaks at fixed offsets from the HSQC ones.
 * The tests step through the wizard pages with Next, toggle pair check boxes, add a peak in the
 * skipped region, drop the NOESY view, and cancel the chooser on Finish. The asserts check the
 * core's system errors and Results, the parameters' limits, and the lines written to the task or
 * calibration file.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.dataSet;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.peak;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.prepare;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.useAsHSQC;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.answerNextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Spectral Calibration (step 2) on five isolated HSQC peaks whose TOCSY peaks sit at a known HN/N
 * offset, and whose NOESY peaks sit at another HN/N offset and 0.01 ppm off the TOCSY indirect H.
 */
public class SpectralCalibrationTest {

  @Rule
  public Timeout timeout = Timeout.seconds(120);
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private OverAllControlFrame frame;
  private NTocsyNoesyOverAllControlFrame ntn;
  private NTocsyNoesyparameters par;

  // TOCSY - HSQC: dH 0.016 .. 0.024 (mean 0.02), dN 0.3; NOESY - HSQC: -0.01, -0.2;
  // NOESY - TOCSY indirect H: 0.01
  @Before
  public void prepareProject() throws Exception {
    final File file = writeSparky2D();
    onEdt(new Runnable() {
      public void run() {
        frame = new OverAllControlFrame();
        frame.setVisible(true);
      }
    });
    ntn = openExtension(frame);
    par = ntn.getParameters();
    prepare(ntn, dir.getRoot(), "AGKLV");
    final SpectrumView hsqc = openView(frame, file);
    Thread.sleep(5);
    final SpectrumView noesy = openView(frame, file);
    onEdt(new Runnable() {
      public void run() {
        useAsHSQC(ntn, hsqc);
        DataSet hsqcds = attachDataSet(hsqc, "NTocsyNoesy_HSQC");
        DataSet tocsyds = dataSet(ntn, "NTocsyNoesy_TOCSY");
        DataSet noesyds = attachDataSet(noesy, "NTocsyNoesy_NOESY");
        par.setViewFile(2, noesy.getFileName());
        par.getSpectrumIDs()[1] = 0;
        par.getSpectrumIDs()[2] = noesy.getID();
        // Each shift is written to the original FID that the parameters give for that axis. HSQC
        // peaks thus get (HN, N), and TOCSY and NOESY peaks get (HN, indirect H, N).
        int[] h = {par.getOrgFid(0, 0), par.getOrgFid(0, 1)};
        int[] t = {par.getOrgFid(1, 0), par.getOrgFid(1, 1), par.getOrgFid(1, 2)};
        int[] n = {par.getOrgFid(2, 0), par.getOrgFid(2, 1), par.getOrgFid(2, 2)};
        // Peak i sits at HN 8.0 + 0.3 i (8.0 to 9.2), N 121 + 2 i (121 to 129) and indirect H 4.0
        // + 0.1 i. With this spacing, all five count as isolated in the first test.
        for (int i = 0; i < 5; i++) {
          double hn = 8.0 + 0.3 * i;
          double nn = 121 + 2 * i;
          double c = 4.0 + 0.1 * i;
          peak(hsqcds, h, hn, nn);
          peak(tocsyds, t, hn + 0.016 + 0.002 * i, c, nn + 0.3);
          peak(noesyds, n, hn - 0.01, c + 0.01, nn - 0.2);
        }
      }
    });
    // The calibration file sits in the project's file path, and Finish writes its task lines
    // there.
    par.setSpectralCalibrationFile(new File(par.getFilePath(), "SpectralCalibration.txt").getPath());
  }

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * Starts step 2 the way the overview's button does, then returns the frame found afterwards.
   */
  private SpectralCalibrationFrame startStep2() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        ntn.step2B_actionPerformed(null);
      }
    });
    return find(SpectralCalibrationFrame.class);
  }

  /**
   * The frame's first content component is the current wizard page; casting it shows which page
   * Next moved to.
   */
  private static Component page(SpectralCalibrationFrame f) {
    return f.getContentPane().getComponent(0);
  }

  private static void click(final javax.swing.AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  /**
   * Pages 1 to 5 with Next, then Finish's work: the offsets found on pages 2 to 4 become the
   * results, move the TOCSY and NOESY limits and go into the task file.
   */
  @Test
  public void pagesOneToFiveFindTheOffsetsAndFinishAppliesThem() throws Exception {
    SpectralCalibrationFrame f = startStep2();
    SpectralCalibrationCore core = f.getCore();
    assertEquals(5, core.HSQC_IsolatedPeaks.size());

    click(((SpectralCalibrationPanel1) page(f)).nextB);
    SpectralCalibrationPanel2 p2 = (SpectralCalibrationPanel2) page(f);
    assertEquals(0.02, core.TOCSY_HN_system_error[0], 1e-9);
    assertEquals(0.3, core.TOCSY_HN_system_error[1], 1e-9);
    assertEquals(10, core.TOCSY_HN_calibration_list.size());
    assertTrue(p2.peakpair1CB.isSelected());
    assertTrue(p2.peakpair1CB.getText().startsWith("HSQC 1  <=>  TOCSY 1"));
    assertFalse(p2.peakpair6CB.isSelected());
    // Five isolated peaks fill rows 1 to 5, so row 6 has no pair: its text shows dashes and its
    // box stays unticked.
    assertEquals("HSQC --  <=>  TOCSY --   ( HN-d -   N-d - )", p2.peakpair6CB.getText());

    click(p2.nextB);
    SpectralCalibrationPanel3 p3 = (SpectralCalibrationPanel3) page(f);
    assertEquals(-0.01, core.NOESY_HN_system_error[0], 1e-9);
    assertEquals(-0.2, core.NOESY_HN_system_error[1], 1e-9);
    assertTrue(p3.peakpair5CB.getText().startsWith("HSQC 5  <=>  NOESY 5"));

    click(p3.nextB);
    SpectralCalibrationPanel4 p4 = (SpectralCalibrationPanel4) page(f);
    assertEquals(0.01, core.NOESY_H_system_error, 1e-9);
    assertTrue(p4.peakpair3CB.getText().startsWith("NOESY 3  <=>  TOCSY 3   ( H-d 0.0"));

    click(p4.nextB);
    assertTrue(page(f) instanceof SpectralCalibrationPanel5);
    // Indexes 2 and 4 hold the TOCSY HN and N offsets with the sign turned (0.02 to -0.02, 0.3 to
    // -0.3). Indexes 5 to 7 hold 0.01, -0.01 and 0.2 from pages 3 and 4.
    double[] r = core.Results;
    assertEquals(-0.02, r[2], 1e-9);
    assertEquals(-0.3, r[4], 1e-9);
    assertEquals(0.01, r[5], 1e-9);
    assertEquals(-0.01, r[6], 1e-9);
    assertEquals(0.2, r[7], 1e-9);

    // Finish, once the warning is answered Yes
    final SpectralCalibrationCore c = core;
    onEdt(new Runnable() {
      public void run() {
        c.finish();
      }
    });
    // Worked: the TOCSY HN upper limit 11 becomes 10.98 and the N upper limit 140 becomes 139.7.
    // The NOESY lower limits become 5.01 and -0.01.
    assertEquals(11 - 0.02, par.getUplimit(1, 0), 1e-9);
    assertEquals(140 - 0.3, par.getUplimit(1, 2), 1e-9);
    assertEquals(5 + 0.01, par.getLowlimit(2, 0), 1e-9);
    assertEquals(-0.01, par.getLowlimit(2, 1), 1e-9);
    // The expected lines join text and doubles with Java's default string form, the same way the
    // file is checked.
    List<String> task = Files.readAllLines(new File(par.getSpectralCalibrationFile()).toPath());
    assertTrue(task.contains("RESULT TOCSY HN: " + r[2]));
    assertTrue(task.contains("NOESY_H_calibration System-error: " + core.NOESY_H_system_error));
  }

  /**
   * A row's check box takes its pair out of the system error; a row without two peaks stays out.
   */
  @Test
  public void checkBoxesChooseThePairsOfTheSystemError() throws Exception {
    SpectralCalibrationFrame f = startStep2();
    SpectralCalibrationCore core = f.getCore();
    click(((SpectralCalibrationPanel1) page(f)).nextB);
    SpectralCalibrationPanel2 p2 = (SpectralCalibrationPanel2) page(f);

    // Unticking pair 1 sets the first value of its list entry to 0, so the mean uses pairs 2 to 5:
    // (0.018 + 0.020 + 0.022 + 0.024) / 4 = 0.021.
    click(p2.peakpair1CB);
    assertEquals(0, (int) core.TOCSY_HN_calibration_list.get(0)[0]);
    assertEquals((0.018 + 0.020 + 0.022 + 0.024) / 4, core.TOCSY_HN_system_error[0], 1e-9);
    assertTrue(p2.errorL.getText().contains("HN = 0.0210"));

    // Row 7 has no pair, so clicking it leaves the box unticked and the mean stays 0.021.
    click(p2.peakpair7CB);
    assertFalse(p2.peakpair7CB.isSelected());
    assertEquals(0.021, core.TOCSY_HN_system_error[0], 1e-9);

    // Ticking pair 1 again brings back the five-pair mean of 0.02.
    click(p2.peakpair1CB);
    assertEquals(0.02, core.TOCSY_HN_system_error[0], 1e-9);
  }

  /** With fewer than 20 HSQC peaks, one in the skipped H/N region is not picked as isolated. */
  @Test
  public void aPeakInTheSkippedRegionIsNotPicked() throws Exception {
    // Adds a sixth HSQC peak at HN 7.0, N 110. Six peaks is still under 20, and this one falls in
    // the skipped region, so only the original five are picked.
    onEdt(new Runnable() {
      public void run() {
        peak(frame.getProject().getDataSetByName("NTocsyNoesy_HSQC"),
            new int[] {par.getOrgFid(0, 0), par.getOrgFid(0, 1)}, 7.0, 110);
      }
    });
    SpectralCalibrationFrame f = startStep2();
    assertEquals(5, f.getCore().HSQC_IsolatedPeaks.size());
  }

  /**
   * Without a NOESY view, pages 3 and 4 stay empty and the NOESY results stay 0; without page 1's
   * peaks page 2 stays empty; a null list is refused.
   */
  @Test
  public void pagesWithoutNoesyOrPeaksStayEmpty() throws Exception {
    // An ID of -1 and the file name none take the NOESY view out of the parameters.
    par.getSpectrumIDs()[2] = -1;
    par.setViewFile(2, "none");
    // The core and pages are built by hand instead of through the frame, so one page 2 can be made
    // before the HSQC selection and one after it.
    final SpectralCalibrationCore core = new SpectralCalibrationCore(ntn);
    final Object[] pages = new Object[4];
    onEdt(new Runnable() {
      public void run() {
        // This page 2 exists before HSQCPeakSelection runs, so it has no pairs to list and its
        // first row's text is empty.
        pages[0] = new SpectralCalibrationPanel2(core);
        core.HSQCPeakSelection();
        core.confirmSelectedHSQCPeaks();
        pages[1] = new SpectralCalibrationPanel2(core);
        pages[2] = new SpectralCalibrationPanel3(core);
        pages[3] = new SpectralCalibrationPanel4(core);
        // With no NOESY view, the NOESY lists stay null and ResultCollection leaves Results 5 to 7
        // at 0.
        core.ResultCollection();
      }
    });
    assertEquals("", ((SpectralCalibrationPanel2) pages[0]).peakpair1CB.getText());
    assertEquals(0.02, core.TOCSY_HN_system_error[0], 1e-9);
    assertNull(core.NOESY_HN_calibration_list);
    assertNull(core.NOESY_H_calibration_list);
    assertEquals("", ((SpectralCalibrationPanel3) pages[2]).peakpair1CB.getText());
    assertEquals("", ((SpectralCalibrationPanel4) pages[3]).errorL.getText());
    assertEquals(0, core.Results[5], 0);
    assertEquals(0, core.Results[6], 0);
    assertEquals(0, core.Results[7], 0);

    // A null list must throw NullPointerException rather than produce an empty listing.
    try {
      core.updatePeakPaire(null, new ArrayList<JCheckBox>(), SpectralCalibrationPanel2.FORMAT);
      fail("a null list is listed");
    } catch (NullPointerException expected) {
    }
  }

  /** Finish with the calibration file's chooser cancelled saves the task in its own file. */
  @Test
  public void finishWithTheChooserCancelledSavesTheTaskInPlace() throws Exception {
    // With no calibration file set and Cancel answered in the next dialog, Finish writes its lines
    // into the task file named by getFileName.
    par.setSpectralCalibrationFile(null);
    final String task = par.getFileName();
    final SpectralCalibrationCore core = new SpectralCalibrationCore(ntn);
    // Only index 2, the TOCSY HN result, is nonzero. The TOCSY_UPLIMIT line therefore shows 11 -
    // 0.02 while the other two limits, 10.0 and 140.0, stay as they were.
    core.Results = new double[] {0, 0, -0.02, 0, 0, 0, 0, 0};
    answerNextDialog("Cancel");
    onEdt(new Runnable() {
      public void run() {
        core.finish();
      }
    });
    assertEquals(task, par.getFileName());
    assertNull(par.getSpectralCalibrationFile());
    List<String> lines = Files.readAllLines(new File(task).toPath());
    assertTrue(lines.contains("TOCSY_UPLIMIT: " + (11 - 0.02) + ",10.0,140.0"));
  }
}
