/*
 * Builds an XYZ4D window and a SpectralCalibrationCore on it before each test, and disposes the
 * core's interface and both frames after it. One test gives the fully automatic calibration HSQC,
 * HNCA and HNCOCA peaks with known offsets. The other runs Finish with the calibration file
 * chooser cancelled.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.dataSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DalneRia.SpectrumFixture;
import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;

import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Spectral Calibration: the fully automatic run and Finish when the calibration file chooser is
 * cancelled.
 */
public class SpectralCalibrationCoreTest {

    private OverAllControlFrame oacf;
    private XYZ4DOverAllControlFrame xyz;
    private SpectralCalibrationCore core;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        oacf = new OverAllControlFrame();
        xyz = new XYZ4DOverAllControlFrame(oacf);
        core = new SpectralCalibrationCore(xyz);
    }

    @After
    public void tearDown() {
        core.getInterface().dispose();
        xyz.dispose();
        oacf.dispose();
    }

    /**
     * HNCA peaks sit at HN +0.05 and N +0.4 from their HSQC peaks; the HNCOCA peaks at HN +0.02 and
     * N +0.2, with CA 0.6 ppm above the HNCA ones. The automatic run finds the HNCOCA CA error as
     * page 5 does, so the HNCOCA CA correction is 0.6 below the HNCA one.
     */
    @Test
    public void fullyAutomaticRunCalibratesTheHNCOCACarbon() throws Exception {
        XYZ4Dparameters par = xyz.getParameters();
        // the HN and N windows of HNCA, HNCOCA and 4D NOE that the isolated HSQC peaks must lie in
        par.setLowlimit(1, 0, 5); par.setUplimit(1, 0, 11); par.setLowlimit(1, 2, 100); par.setUplimit(1, 2, 140);
        par.setLowlimit(2, 0, 5); par.setUplimit(2, 0, 11); par.setLowlimit(2, 2, 100); par.setUplimit(2, 2, 140);
        par.setLowlimit(4, 2, 5); par.setUplimit(4, 2, 11); par.setLowlimit(4, 3, 100); par.setUplimit(4, 3, 140);
        par.setResolution(1, 1, 0.2);
        par.setResolution(2, 1, 0.2);
        // HSQC peak 2 at 7.5/110 has no HNCA or HNCOCA peak near it. Peaks 1 and 3 pair with HNCA
        // 11 and 13 and with HNCOCA 21 and 23, so two HNCOCA calibration entries are expected.
        DataSet hsqcds = dataSet(xyz, "XYZ4D_HSQC", new double[] { 1, 8.0, 120.0, 0, 1000 },
                new double[] { 2, 7.5, 110.0, 0, 1000 }, new double[] { 3, 9.0, 128.0, 0, 1000 });
        dataSet(xyz, "XYZ4D_HNCA", new double[] { 11, 8.05, 55.0, 120.4, 1000 },
                new double[] { 13, 9.05, 58.0, 128.4, 1000 });
        // The CA values 55.6 against 55.0 and 58.6 against 58.0 put the HNCOCA 0.6 ppm above the
        // HNCA in both pairs, which is the system error the run must find.
        DataSet hncocads = dataSet(xyz, "XYZ4D_HNCOCA", new double[] { 21, 8.02, 55.6, 120.2, 1000 },
                new double[] { 23, 9.02, 58.6, 128.2, 1000 });
        SpectrumView hsqc = XYZ4DFixture.openView(xyz.getProject(), SpectrumFixture.writeSparky2D(), "Sparky");
        hsqc.getSpectrumparameters().setDataset(hsqcds);
        File file = XYZ4DFixture.writeNMR(new String[] { "1H", "13C", "15N" }, new float[] { 600f, 150f, 60.8f },
                new float[] { 6000f, 4500f, 1824f }, new float[] { 8f, 55f, 120f });
        SpectrumView hncoca = XYZ4DFixture.openView(xyz.getProject(), file, "NMR");
        hncoca.getSpectrumparameters().setDataset(hncocads);
        // Only the HSQC and HNCOCA slots hold IDs of views opened here.
        par.setSpectrumIDs(new long[] { hsqc.getID(), 102L, hncoca.getID(), -1L, -1L });

        onEdt(new Runnable() {
            public void run() {
                core.runFullyAutomatic();
            }
        });

        assertEquals(2, core.HNCOCA_C_calibration_list.size());
        assertEquals(0.6, core.HNCOCA_C_system_error, 1e-9);
        // For example, an HNCA correction of 0.1 must give an HNCOCA correction of 0.1 - 0.6 =
        // -0.5.
        assertEquals(-0.6, core.Results[6] - core.Results[3], 1e-9);
    }

    @Test
    public void finishWithTheChooserCancelledSavesTheTaskWhereItIs() throws Exception {
        XYZ4Dparameters par = xyz.getParameters();
        File task = new File(tmp.getRoot(), "p.xyz");
        par.setFileName(task.getPath());
        // Collects the results that Finish saves, without any calibration run.
        core.ResultCollection();

        // Cancel is matched by the look and feel's own cancel button text, so the answer does not
        // depend on the language of that label.
        XYZ4DFixture.answerNextDialog(UIManager.getString("FileChooser.cancelButtonText"));
        onEdt(new Runnable() {
            public void run() {
                core.finish();
            }
        });

        // The task keeps its name and is written. No SpectralCalibration entry appears in the
        // project folder, because the chooser was cancelled.
        assertEquals(task.getPath(), par.getFileName());
        assertTrue(task.exists());
        assertFalse(new File(par.getFilePath(), "SpectralCalibration").exists());
    }
}
