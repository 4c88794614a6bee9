package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.Component;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Semi-automatic Spectral Calibration from page 2 on, on a project prepared as step 1 leaves it:
 * an HSQC and an HNCA peak list, and no HNCOCA spectrum.
 */
public class SpectralCalibrationPagesTest {

    private OverAllControlFrame oacf;
    private XYZ4DOverAllControlFrame xyz;
    private SpectralCalibrationCore core;

    private static Peak peak(int id, double h, double c, double n) {
        Peak p = new Peak();
        p.setID(id);
        p.setChemicalShift(new double[] { h, c, n, 0 });
        p.setDataHeight(1000f);
        return p;
    }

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
        dataset("XYZ4D_HNCA", peak(11, 8.04, 55.0, 120.3), peak(12, 7.55, 60.0, 110.4),
                peak(13, 9.06, 58.0, 128.5), peak(14, 6.0, 50.0, 100.0));
        // HSQC and HNCA are detected, HNCOCA is not.
        xyz.getParameters().setSpectrumIDs(new long[] { 101L, 102L, -1L, -1L, -1L });

        core = new SpectralCalibrationCore(xyz);
        // the isolated HSQC peaks that page 2 confirms: {ID, HN, N, distance to neighbour}
        core.HSQC_IsolatedPeaks = new ArrayList<double[]>();
        core.HSQC_IsolatedPeaks.add(new double[] { 1, 8.0, 120.0, 5.0 });
        core.HSQC_IsolatedPeaks.add(new double[] { 2, 7.5, 110.0, 5.0 });
        core.HSQC_IsolatedPeaks.add(new double[] { 3, 9.0, 128.0, 5.0 });
    }

    @After
    public void tearDown() {
        core.getInterface().dispose();
        xyz.dispose();
        oacf.dispose();
    }

    private Component page() {
        return core.getInterface().getContentPane().getComponent(0);
    }

    @Test
    public void hncaPageFindsTheOffsetAndRecomputesItWhenAPairIsDropped() {
        core.getInterface().activePanel2();
        ((SpectralCalibrationPanel2) page()).nextB.doClick();

        SpectralCalibrationPanel3 p3 = (SpectralCalibrationPanel3) page();
        assertEquals(0.05, core.HNCA_HN_system_error[0], 1e-9);
        assertEquals(0.4, core.HNCA_HN_system_error[1], 1e-9);
        assertEquals(10, core.HNCA_HN_calibration_list.size());
        assertTrue(p3.peakpairCB1.getText().contains("HSQC 1 ") && p3.peakpairCB1.getText().contains("HNCA 11 "));
        assertTrue(p3.peakpairCB3.isSelected());
        assertFalse(p3.peakpairCB4.isSelected());
        assertTrue(p3.peakpairCB4.getText().contains("--"));

        // dropping the third pair leaves the mean of the first two
        p3.peakpairCB3.doClick();
        assertEquals(0.045, core.HNCA_HN_system_error[0], 1e-9);
        assertEquals(0.35, core.HNCA_HN_system_error[1], 1e-9);
        assertTrue(p3.errorL.getText().contains("0.0450"));
    }

    @Test
    public void withoutHNCOCAPages4And5SayTheStepIsSkipped() {
        core.getInterface().activePanel3();
        ((SpectralCalibrationPanel3) page()).nextB.doClick();

        SpectralCalibrationPanel4 p4 = (SpectralCalibrationPanel4) page();
        assertNull(core.HNCOCA_HN_calibration_list);
        assertFalse(p4.peakpairCB1.isEnabled());
        assertTrue(p4.errorL.getText().startsWith("No HNCOCA spectrum"));

        p4.nextB.doClick();
        SpectralCalibrationPanel5 p5 = (SpectralCalibrationPanel5) page();
        assertNull(core.HNCOCA_C_calibration_list);
        assertTrue(p5.errorL.getText().startsWith("No HNCOCA spectrum"));
    }
}
