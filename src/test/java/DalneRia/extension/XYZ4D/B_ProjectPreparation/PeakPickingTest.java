/*
 * Checks HNCA over-edge peak elimination on a written 3D NMR spectrum. Of two HNCA peaks, a strong
 * positive one at C 40.5 and a weaker negative one at 69.5, just under the upper C limit of 70,
 * only the first must remain. The frames are built in field initialisers, never shown, and
 * disposed after the test.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.XYZ4D.XYZ4DFixture.dataSet;
import static org.junit.Assert.assertEquals;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/** Project Preparation's peak picking: over-edge peak elimination in the HNCA. */
public class PeakPickingTest {

    private OverAllControlFrame oacf = new OverAllControlFrame();
    private XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(oacf);

    @After
    public void tearDown() {
        xyz.dispose();
        oacf.dispose();
    }

    /** A weaker peak of opposite sign at the upper C edge, last in the list, is eliminated. */
    @Test
    public void theLastPeakAtTheUpperEdgeIsEliminated() throws Exception {
        XYZ4Dparameters par = xyz.getParameters();
        par.setLowlimit(1, 1, 40); par.setUplimit(1, 1, 70);
        par.setResolution(1, 0, 0.02); par.setResolution(1, 1, 0.2); par.setResolution(1, 2, 0.2);
        // The first value is the ID the assertion checks and the last is the height, 1000 against
        // -500, so peak 2 is the weaker one and has the opposite sign.
        final DataSet ds = dataSet(xyz, "XYZ4D_HNCA", new double[] { 1, 8.0, 40.5, 120.0, 1000 },
                new double[] { 2, 8.0, 69.5, 120.0, -500 });
        File file = XYZ4DFixture.writeNMR(new String[] { "1H", "13C", "15N" }, new float[] { 600f, 150f, 60.8f },
                new float[] { 6000f, 4500f, 1824f }, new float[] { 8f, 55f, 120f });
        SpectrumView hnca = XYZ4DFixture.openView(xyz.getProject(), file, "NMR");
        hnca.getSpectrumparameters().setDataset(ds);
        // Slot 1 holds the ID of the HNCA view that the data set was attached to just above. The
        // other slots get -1.
        par.setSpectrumIDs(new long[] { -1L, hnca.getID(), -1L, -1L, -1L });

        onEdt(new Runnable() {
            public void run() {
                // The elimination is run on the event thread.
                XYZ4Dcore.HNCAOverAdgePeakElimination(xyz);
            }
        });

        assertEquals(1, ds.getPeakList().size());
        assertEquals(1, ds.getPeakList().get(0).getID());
    }
}
