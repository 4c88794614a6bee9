package DalneRia.extension.XYZ4D.G_ClusterMapping;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import java.util.ArrayList;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Cluster Mapping's results page: Auto-assign HSQC into a new data set. */
public class ClusterMappingPanel3Test {

  @Rule
  public Timeout timeout = Timeout.seconds(30);

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /** The new data set is added to the project once, with no "Fail In Adding DataSet" question. */
  @Test
  public void autoAssignAddsTheNewDataSetOnce() throws Exception {
    XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(new OverAllControlFrame());
    ClusterMappingCore core = new ClusterMappingCore(xyz);
    core.ClusterCards = new LinkedList<ClusterCard>();
    core.SequenceSlots = new ArrayList<SequenceSlot>();
    final ClusterMappingPanel3 p = new ClusterMappingPanel3(core);

    XYZ4DFixture.answerNextDialog("  OK  "); // Create a new DataSet: XYZ4D_HSQC_AutoAssigned
    onEdt(new Runnable() {
      public void run() {
        p.jButton1.doClick();
      }
    });

    int sets = 0;
    for (DataSet ds : xyz.getProject().getDataSetList())
      if (ds.getName().equals("XYZ4D_HSQC_AutoAssigned")) sets++;
    assertEquals(1, sets);
  }
}
