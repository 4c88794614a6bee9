package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static org.junit.Assert.assertEquals;

import DalneRia.dataHandle.Spectrum;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Project Preparation (step 1) on a 3D view whose X and Z (original FIDs 1 and 3) carry one label,
 * as the two 1H axes of a 15N TOCSY in NMR format do: an axis box keeps the second of them.
 */
public class ProjectPreparationFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void tocsyBoxesKeepTheSecondOfTwoEqualLabels() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky(4));
    final NTocsyNoesyOverAllControlFrame ntn = openExtension(frame);
    final ProjectPreparationFrame[] pf = new ProjectPreparationFrame[1];
    onEdt(new Runnable() {
      public void run() {
        // Z gets X's label as a file gives it: equal, but its own String.
        Spectrum sp = sv.getSpectrumparameters().getSpectrum();
        sp.getDimZ().setLabel(new String(sp.getDimX().getLabel()));
        // The stored TOCSY order asks for HN on the second 1H (FID 3), H on FID 1 and N on FID 2.
        ntn.getParameters().getSpectrumOrders()[1] = 3120;
        ntn.step1B_actionPerformed(null);
        pf[0] = find(ProjectPreparationFrame.class);
        pf[0].hsqcCB.setSelectedIndex(1);
        pf[0].tocsyCB.setSelectedIndex(1);
        pf[0].noesyCB.setSelectedIndex(1);
      }
    });
    assertEquals(2, pf[0].tocsyhCB.getSelectedIndex());
    assertEquals(0, pf[0].tocsycCB.getSelectedIndex());
    assertEquals(1, pf[0].tocsynCB.getSelectedIndex());

    // By hand: HN back to the first 1H and H to the second; Apply stores that order.
    onEdt(new Runnable() {
      public void run() {
        pf[0].tocsyhCB.setSelectedIndex(0);
        pf[0].tocsycCB.setSelectedIndex(2);
        pf[0].hsqcsCB.setSelectedIndex(1);
        pf[0].tocsysCB.setSelectedIndex(1);
        pf[0].noesysCB.setSelectedIndex(1);
        pf[0].apply();
      }
    });
    assertEquals(1320, ntn.getParameters().getSpectrumOrders()[1]);
  }

  /** A 2D view picked in the TOCSY box after a 3D one fills two-item axis boxes. */
  @Test
  public void aTwoDimensionalTocsyAfterAThreeDimensionalOne() throws Exception {
    final OverAllControlFrame frame = newFrame();
    openView(frame, writeSparky(4));
    Thread.sleep(5);
    openView(frame, writeSparky2D());
    final NTocsyNoesyOverAllControlFrame ntn = openExtension(frame);
    final ProjectPreparationFrame[] pf = new ProjectPreparationFrame[1];
    onEdt(new Runnable() {
      public void run() {
        ntn.step1B_actionPerformed(null);
        pf[0] = find(ProjectPreparationFrame.class);
        pf[0].tocsyCB.setSelectedIndex(1);
        pf[0].tocsyCB.setSelectedIndex(2);
      }
    });
    assertEquals(2, pf[0].tocsynCB.getItemCount());
  }
}
