/*
 * Drives the Spectral Calibration wizard page by page through its own buttons and checks the
 * offsets, peak pairs and messages each page leaves in the shared SpectralCalibrationCore. setUp
 * builds HSQC and HNCA peak lists, marks which spectra exist through the spectrum ID slots, and
 * seeds the core with the isolated HSQC peaks that page 2 confirms. Each test opens a page with an
 * activePanelN call, then after every click reads whichever page the frame now shows. The Finish
 * test also writes an HNCA spectrum and a task file under a temporary folder and rereads both. The
 * automatic test runs page 1 on the event thread.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DalneRia.SpectrumFixture;
import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.nmr.Nmrf;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Semi-automatic Spectral Calibration from page 2 on, on a project prepared as step 1 leaves it:
 * an HSQC and an HNCA peak list, and no HNCOCA spectrum.
 */
public class SpectralCalibrationPagesTest {

    /**
     * Main frame, built afresh before each test and disposed after it.
     */
    private OverAllControlFrame oacf;
    /**
     * XYZ4D frame whose project and parameters the core reads.
     */
    private XYZ4DOverAllControlFrame xyz;
    /**
     * Core under test; the tests read its public lists and offset arrays directly.
     */
    private SpectralCalibrationCore core;

    /**
     * A fresh folder for each test; only the Finish test writes its project directory and task
     * file there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fills shift slots 0 to 2 and sets the fourth to 0. HNCA peaks use the slots as (H, C, N),
     * while HSQC peaks put N in the second slot and 0 in the third.
     */
    private static Peak peak(int id, double h, double c, double n) {
        Peak p = new Peak();
        p.setID(id);
        p.setChemicalShift(new double[] { h, c, n, 0 });
        // Every peak gets the same height, 1000.
        p.setDataHeight(1000f);
        return p;
    }

    /**
     * setUp ignores the returned set, yet later tests find these sets by name in the project, so
     * linking the set to the project is what makes it reachable.
     */
    private DataSet dataset(String name, Peak... peaks) {
        DataSet ds = new DataSet();
        ds.setName(name);
        ds.setProject(xyz.getProject());
        for (Peak p : peaks)
            ds.getPeakList().add(p);
        return ds;
    }

    @Before
    public void setUp() {
        oacf = new OverAllControlFrame();
        xyz = new XYZ4DOverAllControlFrame(oacf);
        // HSQC (H, N) and HNCA (H, C, N) peak lists; HNCA peaks sit at HN +0.04/+0.05/+0.06 and
        // N +0.3/+0.4/+0.5 from their HSQC peaks, i.e. a mean offset of (0.05, 0.4).
        dataset("XYZ4D_HSQC", peak(1, 8.0, 120.0, 0), peak(2, 7.5, 110.0, 0), peak(3, 9.0, 128.0, 0));
        // Peak 14 lies 1.5 ppm in HN below the nearest HSQC peak (7.5). The first three give
        // offsets (0.04, 0.3), (0.05, 0.4) and (0.06, 0.5).
        dataset("XYZ4D_HNCA", peak(11, 8.04, 55.0, 120.3), peak(12, 7.55, 60.0, 110.4),
                peak(13, 9.06, 58.0, 128.5), peak(14, 6.0, 50.0, 100.0));
        // HSQC and HNCA are detected, HNCOCA is not.
        xyz.getParameters().setSpectrumIDs(new long[] { 101L, 102L, -1L, -1L, -1L });

        // The core is built only after the IDs are set.
        core = new SpectralCalibrationCore(xyz);
        // the isolated HSQC peaks that page 2 confirms: {ID, HN, N, distance to neighbour}
        core.HSQC_IsolatedPeaks = new ArrayList<double[]>();
        // Each row is {ID, HN, N, distance to neighbour}, and each gets the same 5.0 distance.
        core.HSQC_IsolatedPeaks.add(new double[] { 1, 8.0, 120.0, 5.0 });
        core.HSQC_IsolatedPeaks.add(new double[] { 2, 7.5, 110.0, 5.0 });
        core.HSQC_IsolatedPeaks.add(new double[] { 3, 9.0, 128.0, 5.0 });
    }

    @After
    public void tearDown() {
        // Disposes all three windows so no frame carries over into the next test.
        core.getInterface().dispose();
        xyz.dispose();
        oacf.dispose();
    }

    /**
     * The wizard shows one page at a time as the first component of its content pane, so after
     * each click this returns the page that the click led to.
     */
    private Component page() {
        return core.getInterface().getContentPane().getComponent(0);
    }

    @Test
    public void hncaPageFindsTheOffsetAndRecomputesItWhenAPairIsDropped() {
        // Starts at page 2 because the isolated peaks are already seeded.
        core.getInterface().activePanel2();
        ((SpectralCalibrationPanel2) page()).nextB.doClick();

        SpectralCalibrationPanel3 p3 = (SpectralCalibrationPanel3) page();
        // The mean of 0.04, 0.05 and 0.06 is 0.05.
        assertEquals(0.05, core.HNCA_HN_system_error[0], 1e-9);
        // The mean of 0.3, 0.4 and 0.5 is 0.4.
        assertEquals(0.4, core.HNCA_HN_system_error[1], 1e-9);
        assertEquals(10, core.HNCA_HN_calibration_list.size());
        // The first row pairs HSQC peak 1 with HNCA peak 11.
        assertTrue(p3.peakpairCB1.getText().contains("HSQC 1 ") && p3.peakpairCB1.getText().contains("HNCA 11 "));
        assertTrue(p3.peakpairCB3.isSelected());
        // The fourth row is an empty row, shown as "--" and not selected.
        assertFalse(p3.peakpairCB4.isSelected());
        assertTrue(p3.peakpairCB4.getText().contains("--"));

        // dropping the third pair leaves the mean of the first two
        p3.peakpairCB3.doClick();
        // With only the first two pairs left: (0.04 + 0.05) / 2 = 0.045.
        assertEquals(0.045, core.HNCA_HN_system_error[0], 1e-9);
        // (0.3 + 0.4) / 2 = 0.35.
        assertEquals(0.35, core.HNCA_HN_system_error[1], 1e-9);
        // The label shows the offset to four decimals.
        assertTrue(p3.errorL.getText().contains("0.0450"));
    }

    @Test
    public void withoutHNCOCAPages4And5SayTheStepIsSkipped() {
        // Starts at page 3, so Next opens page 4 without rerunning the HNCA search.
        core.getInterface().activePanel3();
        ((SpectralCalibrationPanel3) page()).nextB.doClick();

        SpectralCalibrationPanel4 p4 = (SpectralCalibrationPanel4) page();
        // Slot 2 holds -1, so no HNCOCA pair list is built.
        assertNull(core.HNCOCA_HN_calibration_list);
        assertFalse(p4.peakpairCB1.isEnabled());
        assertTrue(p4.errorL.getText().startsWith("No HNCOCA spectrum"));

        // Page 5 takes the same path for the HNCOCA C offset.
        p4.nextB.doClick();
        SpectralCalibrationPanel5 p5 = (SpectralCalibrationPanel5) page();
        assertNull(core.HNCOCA_C_calibration_list);
        assertTrue(p5.errorL.getText().startsWith("No HNCOCA spectrum"));
    }

    /**
     * Returns the number after the first line that starts with the flag. It throws AssertionError
     * if no line starts with it, and NumberFormatException if the rest of that line is not a
     * number.
     */
    private static double result(List<String> lines, String flag) {
        for (String l : lines)
            if (l.startsWith(flag))
                return Double.parseDouble(l.substring(flag.length()).trim());
        throw new AssertionError(flag + " missing");
    }

    @Test
    public void finishShiftsTheHNCASpectrumAndItsPeaksAndWritesTheTask() throws Exception {
        XYZ4Dparameters par = xyz.getParameters();
        // The project file's directory is created by hand, since the task file is written into it.
        par.setFileName(new File(tmp.getRoot(), "p.xyz").getPath());
        new File(par.getFilePath()).mkdirs();
        File task = new File(par.getFilePath(), "SpectralCalibration.txt");
        par.setSpectralCalibrationFile(task.getPath());
        // the HNCA spectrum, H, C and N as original axes 1, 2 and 3 (order 1230)
        File file = XYZ4DFixture.writeNMR(new String[] { "1H", "13C", "15N" }, new float[] { 600f, 150f, 60.8f },
                new float[] { 6000f, 4500f, 1824f }, new float[] { 8f, 55f, 120f });
        // The file's header centres are 8, 55 and 120 ppm on the H, C and N axes.
        SpectrumView hnca = XYZ4DFixture.openView(xyz.getProject(), file, "NMR");
        // Puts this view's ID in the HNCA slot so that Finish shifts this file.
        par.getSpectrumIDs()[1] = hnca.getID();

        // pages 2 to 10; without HNCOCA, 4D NOE and CCH only the HNCA offset is found
        core.getInterface().activePanel2();
        ((SpectralCalibrationPanel2) page()).nextB.doClick();
        ((SpectralCalibrationPanel3) page()).nextB.doClick();
        ((SpectralCalibrationPanel4) page()).nextB.doClick();
        ((SpectralCalibrationPanel5) page()).nextB.doClick();
        ((SpectralCalibrationPanel6) page()).nextB.doClick();
        ((SpectralCalibrationPanel7) page()).nextB.doClick();
        ((SpectralCalibrationPanel8) page()).nextB.doClick();
        ((SpectralCalibrationPanel9) page()).nextB.doClick();
        // Pages 2 to 9 each only moved on; every page after the HNCA page found no data.
        final SpectralCalibrationPanel10 p10 = (SpectralCalibrationPanel10) page();
        // Queues a Yes answer for the confirmation dialog that Finish opens.
        XYZ4DFixture.answerNextDialog(UIManager.getString("OptionPane.yesButtonText"));
        // The click runs on the event thread so the queued answer can close the modal dialog.
        onEdt(new Runnable() {
            public void run() {
                p10.nextB.doClick();
            }
        });

        // Rereads the header from disk, which proves Finish wrote the new centres to the file.
        Nmrf header = new Nmrf();
        header.readSpectrum(file.getPath());
        // 8 - 0.05 = 7.95.
        assertEquals(7.95, header.cur_par.DIM_CENTER.get(0), 1e-4);
        // C is unchanged because no C offset was found.
        assertEquals(55.0, header.cur_par.DIM_CENTER.get(1), 1e-6);
        // 120 - 0.4 = 119.6.
        assertEquals(119.6, header.cur_par.DIM_CENTER.get(2), 1e-4);
        Peak p11 = xyz.getProject().getDataSetByName("XYZ4D_HNCA").getPeak(11);
        // Peak 11 moves by the same correction: 8.04 - 0.05 = 7.99.
        assertEquals(7.99, p11.getChemicalShift(1), 1e-9);
        assertEquals(55.0, p11.getChemicalShift(2), 1e-9);
        // 120.3 - 0.4 = 119.9.
        assertEquals(119.9, p11.getChemicalShift(3), 1e-9);
        List<String> saved = Files.readAllLines(task.toPath());
        // The task file stores the correction, which is minus the offset.
        assertEquals(-0.05, result(saved, "RESULT HNCA   HN:"), 1e-9);
        assertEquals(-0.4, result(saved, "RESULT HNCA   N:"), 1e-9);
        // Finish closes the wizard.
        assertFalse(core.getInterface().isDisplayable());
    }

    @Test
    public void fullyAutomaticRunFindsTheHNCAOffset() throws Exception {
        XYZ4Dparameters par = xyz.getParameters();
        // the HN and N windows of HNCA and 4D NOE that the isolated HSQC peaks must lie in
        par.setLowlimit(1, 0, 5); par.setUplimit(1, 0, 11); par.setLowlimit(1, 2, 100); par.setUplimit(1, 2, 140);
        par.setLowlimit(4, 2, 5); par.setUplimit(4, 2, 11); par.setLowlimit(4, 3, 100); par.setUplimit(4, 3, 140);
        // A real 2D view linked to the HSQC set, which page 1's automatic search reads.
        SpectrumView hsqc = XYZ4DFixture.openView(xyz.getProject(), SpectrumFixture.writeSparky2D(), "Sparky");
        hsqc.getSpectrumparameters().setDataset(xyz.getProject().getDataSetByName("XYZ4D_HSQC"));
        par.getSpectrumIDs()[0] = hsqc.getID();

        onEdt(new Runnable() {
            public void run() {
                // Shows page 1; Run with the automatic button chosen goes through every page.
                core.active();
                SpectralCalibrationPanel1 p1 = (SpectralCalibrationPanel1) page();
                p1.autoRB.setSelected(true);
                p1.runB.doClick();
            }
        });

        // The automatic run stops on the results page.
        assertTrue(page() instanceof SpectralCalibrationPanel10);
        // HSQC peak 2 lies in the crowded centre and pairs with nothing
        assertEquals(2, core.HNCA_HN_calibration_list.size());
        // Entry index 2 holds the HNCA peak ID, so the pairs are 1 with 11 and 3 with 13.
        assertEquals(11.0, core.HNCA_HN_calibration_list.get(0)[2], 0);
        assertEquals(13.0, core.HNCA_HN_calibration_list.get(1)[2], 0);
        // Results[2] is the HN correction: -(0.04 + 0.06) / 2 = -0.05.
        assertEquals(-0.05, core.Results[2], 1e-9);
        // Results[4] is the N correction: -(0.3 + 0.5) / 2 = -0.4.
        assertEquals(-0.4, core.Results[4], 1e-9);
    }

    /**
     * Pages 7 to 9 without the 4D NOE and CCH spectra: each page keeps its list null, says why,
     * and still lets the user go on to the results page.
     */
    @Test
    public void withoutNOEAndCCHPages7To9LeadOnToTheResults() {
        // Opens page 7 directly; slots 3 and 4 hold -1, so there is neither a CCH nor a 4D NOE.
        core.getInterface().activePanel7();
        SpectralCalibrationPanel7 p7 = (SpectralCalibrationPanel7) page();
        assertNull(core.NOE_C_calibration_list);
        assertFalse(p7.peakpairCB1.isEnabled());
        assertTrue(p7.errorL.getText().startsWith("No HNCA - 4D NOE peak pairs"));

        p7.nextB.doClick();
        SpectralCalibrationPanel8 p8 = (SpectralCalibrationPanel8) page();
        assertNull(core.CCH_C_calibration_list);
        assertFalse(p8.display1B.isEnabled());
        assertTrue(p8.errorL.getText().startsWith("No CCH diagonal peaks"));

        p8.nextB.doClick();
        SpectralCalibrationPanel9 p9 = (SpectralCalibrationPanel9) page();
        assertNull(core.CCH_HC_calibration_list);
        assertTrue(p9.errorL.getText().startsWith("No CCH - 4D NOE peak pairs"));
        // Update shows the same, and a click on an empty row changes nothing
        p9.jButton22.doClick();
        // Calls the row handlers directly for row 1, which has no pair, and checks that nothing is
        // built.
        p9.peakpairCB_actionPerformed(1);
        p9.displayB_actionPerformed(1);
        assertNull(core.CCH_HC_calibration_list);

        // Back and then Next twice shows that moving back does not block the way to page 10.
        p9.backB.doClick();
        assertTrue(page() instanceof SpectralCalibrationPanel8);
        ((SpectralCalibrationPanel8) page()).nextB.doClick();
        ((SpectralCalibrationPanel9) page()).nextB.doClick();
        assertTrue(page() instanceof SpectralCalibrationPanel10);
    }
}
