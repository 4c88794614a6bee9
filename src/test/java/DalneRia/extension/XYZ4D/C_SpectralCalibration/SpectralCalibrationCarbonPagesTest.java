package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import java.awt.Component;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Pages 7 to 9 on a project whose 4D NOE and CCH spectra are missing: each page keeps its list
 * null, says why, and still lets the user go on to the results page.
 */
public class SpectralCalibrationCarbonPagesTest {

    private OverAllControlFrame oacf;
    private XYZ4DOverAllControlFrame xyz;
    private SpectralCalibrationCore core;

    @Before
    public void setUp() {
        oacf = new OverAllControlFrame();
        xyz = new XYZ4DOverAllControlFrame(oacf);
        // HSQC and HNCA are detected; HNCOCA, CCH and 4D NOE are not.
        xyz.getParameters().setSpectrumIDs(new long[] { 101L, 102L, -1L, -1L, -1L });
        core = new SpectralCalibrationCore(xyz);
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
    public void withoutNOEAndCCHPages7To9LeadOnToTheResults() {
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
        p9.peakpairCB_actionPerformed(1);
        p9.displayB_actionPerformed(1);
        assertNull(core.CCH_HC_calibration_list);

        p9.backB.doClick();
        assertTrue(page() instanceof SpectralCalibrationPanel8);
        ((SpectralCalibrationPanel8) page()).nextB.doClick();
        ((SpectralCalibrationPanel9) page()).nextB.doClick();
        assertTrue(page() instanceof SpectralCalibrationPanel10);
    }
}
