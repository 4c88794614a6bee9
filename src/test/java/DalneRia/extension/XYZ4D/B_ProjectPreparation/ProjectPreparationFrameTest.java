/*
 * Opens step 1's preparation frame with a 3D and a 2D Sparky view in the project, then selects
 * HNCA combo entries 1 and 2 in turn. After the second selection the HNCAN combo must hold two
 * items.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * XYZ4D Project Preparation (step 1) with a 3D and a 2D view open.
 */
public class ProjectPreparationFrameTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  @Test
  public void hncaSlotTakesATwoDimensionalViewAfterAThreeDimensionalOne() throws Exception {
    final OverAllControlFrame frame = newFrame();
    openView(frame, writeSparky(4));
    openView(frame, writeSparky2D());
    // A one-element array carries the frame out of the Runnable, since an anonymous class can only
    // capture final locals.
    final ProjectPreparationFrame[] pf = new ProjectPreparationFrame[1];
    onEdt(new Runnable() {
      public void run() {
        new XYZ4DOverAllControlFrame(frame).step1B_actionPerformed(null);
        pf[0] = find(ProjectPreparationFrame.class);
        pf[0].hncaCB.setSelectedIndex(1);
        pf[0].hncaCB.setSelectedIndex(2);
      }
    });
    assertEquals(2, pf[0].hncanCB.getItemCount());
  }
}
