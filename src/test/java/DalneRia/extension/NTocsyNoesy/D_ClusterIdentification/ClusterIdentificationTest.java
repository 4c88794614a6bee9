/*
 * Drives step 3's Finish and its first page against the two-cluster project built by the fixture's
 * prepare and clusters from the sequence AG. Each test opens the NTocsyNoesy window, prepares the
 * folder, data sets and ClusterList.txt, then builds a ClusterIdentificationCore on that window
 * and calls into it on the event thread through onEdt.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.find;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.clusters;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.openExtension;
import static DalneRia.extension.NTocsyNoesy.NTocsyNoesyFixture.prepare;
import static org.junit.Assert.assertEquals;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.overallControl.Project;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** Finish of Cluster Identification (step 3) on the confirmed clusters of ClusterList.txt. */
public class ClusterIdentificationTest {

  /**
   * JUnit fails the test after 60 seconds, so a modal dialog or an event-thread wait that never
   * ends stops the run instead of hanging it.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);
  /**
   * Gives each test its own folder; prepare points the project file at test.NTN inside it.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * Finish labels the TOCSY and NOESY peaks by cluster and makes one HSQC peak a cluster in the
   * data set NTocsyNoesy_CLUSTER; a second Finish replaces that set without asking.
   */
  @Test
  public void finishMakesTheClusterDataSetOnce() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        new OverAllControlFrame().setVisible(true);
      }
    });
    NTocsyNoesyOverAllControlFrame ntn = openExtension(find(OverAllControlFrame.class));
    prepare(ntn, dir.getRoot(), "AG");
    clusters(ntn);
    final ClusterIdentificationCore core = new ClusterIdentificationCore(ntn);
    onEdt(new Runnable() {
      public void run() {
        // Finish runs twice in one event-thread task. Counting the sets by name below, rather than
        // looking one up, is what shows that the second call replaced the set instead of adding
        // another.
        core.finish(true);
        core.finish(true);
      }
    });
    Project project = ntn.getProject();
    int sets = 0;
    for (DataSet ds : project.getDataSetList()) {
      if (ds.getName().equals("NTocsyNoesy_CLUSTER")) sets++;
    }
    assertEquals(1, sets);
    // The labels come from clusters(): cluster 2 is labelled C2 and lists TOCSY peak 2, and
    // cluster 1 is labelled C1 and lists intra NOE peak 1.
    assertEquals("C2", project.getDataSetByName("NTocsyNoesy_CLUSTER").getPeak(2).getLabel());
    assertEquals("C2", project.getDataSetByName("NTocsyNoesy_TOCSY").getPeak(2).getLabel());
    assertEquals("C1", project.getDataSetByName("NTocsyNoesy_NOESY").getPeak(1).getLabel());
  }

  /** A cluster without TOCSY peaks, reached from one with an intra NOE peak, lists no NOE peaks. */
  @Test
  public void aClusterWithoutTocsyPeaksListsNoNoePeaksOfTheOneBefore() throws Exception {
    NTocsyNoesyOverAllControlFrame ntn = openExtension(newFrame());
    prepare(ntn, dir.getRoot(), "AG");
    clusters(ntn);
    final ClusterIdentificationCore core = new ClusterIdentificationCore(ntn);
    // The core reads its cluster list back from the file that clusters() wrote, so index 1 is the
    // glycine, cluster 2. Clearing its TOCSY IDs leaves a cluster with no TOCSY peaks that follows
    // the alanine, and the alanine has one intra NOE peak.
    core.clusters = NTocsyNoesycore.readClusterFromFile(
        new File(ntn.getParameters().getFilePath(), "ClusterList.txt").getPath());
    core.clusters.get(1).getTOCSYpeakIDs().clear();
    onEdt(new Runnable() {
      public void run() {
        core.getInterface().activePanel1(true);
        ClusterIdentificationPanel1 p =
            (ClusterIdentificationPanel1) core.getInterface().getContentPane().getComponent(0);
        // The first cluster shows the alanine's single intra NOE peak. After Next Cluster the list
        // must be empty, not still holding the alanine's entry.
        assertEquals(1, p.intraList.getModel().getSize());
        p.nextcluB_actionPerformed(null);
        assertEquals(0, p.intraList.getModel().getSize());
      }
    });
  }
}
