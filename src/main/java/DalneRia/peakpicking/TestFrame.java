/*
 * Swing test harness that shows an InterpolationViewPanel in a small frame and feeds it one of
 * three fixed scenarios chosen by a local test number. Scenario 1 loads a spectrum from a file and
 * assigns a peak position and height to the panel; scenarios 2 and 3 fill the panel's curve panel
 * directly with shifts, heights and a peak point, then refresh it.
 */
package DalneRia.peakpicking;

import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.Spectrum;
import DalneRia.dataHandle.nmr.NMRSpectrum;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class TestFrame extends JFrame {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The panel under test, created with the frame and placed in the centre of its content pane.
     */
    InterpolationViewPanel pan = new InterpolationViewPanel();

    public TestFrame() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().add(pan, BorderLayout.CENTER);
    }

    public static void main(String[] args) {
        try {
            TestFrame fr = new TestFrame();
            fr.setLocation(50, 50);
            fr.setSize(300, 200);
            fr.setVisible(true);

            // Selects the scenario; only the block whose number matches runs, and it is set to 1
            // here.
            int test = 1;

            if (test == 1) {
                // The spectrum must have its file name set before updateParameters is called, and
                // the panel then receives the peak's positions and height.
                Spectrum sp = new NMRSpectrum();
                sp.setFilename("D:\\My Documents\\00spectra\\hsqc.nmr");
                sp.updateParameters();

                Peak peak = new Peak();
                peak.setDataHeight(2388783);
                peak.setDimensionCount(1);
                peak.setPosition(1, 8.843);
                peak.setPosition(2, 123.143);

                fr.pan.assign(sp, peak.getPosition(), peak.getDataHeight(), 1);
            }

            if (test == 2) {
                InterpolationCurvePanel cur = fr.pan.getCurvePanel();

                // Eleven shifts falling by 0.001 ppm with matching heights, and a peak at 123.0055
                // placed between the two largest points, 15000 and 12000.
                double[] cs = { 123.01, 123.009, 123.008, 123.007, 123.006, 123.005, 123.004, 123.003, 123.002, 123.001, 123.0 };
                float[] dh = { 5000.0f, 6000.0f, 4000.0f, 7000.0f, 10000.0f, 15000.0f, 12000.0f, 9000.0f, 4000.0f, 3000.0f, 6000.0f };
                cur.setChemicalShifts(cs);
                cur.setDataHeights(dh);
                cur.setPeakPPM(123.0055);
                cur.setPeakHeight(16000.0);
                cur.refresh();
            }

            if (test == 3) {
                InterpolationCurvePanel cur = fr.pan.getCurvePanel();
                // The same layout but with alternating signs in the heights and a first shift of
                // 124.0, away from the others.
                double[] cs = { 124.0, 123.009, 123.008, 123.007, 123.006, 123.005, 123.004, 123.003, 123.002, 123.001, 123.0 };
                float[] dh = { -5000.0f, 6000.0f, -4000.0f, 7000.0f, -10000.0f, 15000.0f, -12000.0f, 9000.0f, -4000.0f, 3000.0f, -6000.0f };
                cur.setChemicalShifts(cs);
                cur.setDataHeights(dh);
                cur.setPeakPPM(123.0055);
                cur.setPeakHeight(16000.0);
                cur.refresh();
            }
        } catch (Exception exception) {
            // Errors from any scenario go to the shared error handler, while constructor errors
            // are only printed.
            ZYErrorHandle.raise(exception);
        }

    }
}
