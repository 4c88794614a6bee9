/*
 * Opens Cluster Mapping as the menu does, switches page 1 to fully automatic mode and checks page
 * 2-1. Save starts disabled, and typing in the step and scheme fields enables it. Ticking the
 * starting-scheme box disables and unticks best-first search. Save writes all four values to
 * MappingParameters.txt and disables itself again. Each step runs through invokeAndWait, so the
 * asserts see the finished Swing state. setUp gives each run a fresh project folder, and tearDown
 * disposes the mapping window and both frames.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.overallControl.OverAllControlFrame;

import com.ralvolin.utli.TextFile;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Cluster Mapping's automatic settings page (page 2-1), as Panel1's "fully automatic" mode opens
 * it: editing a field marks the page modified, Save writes MappingParameters.txt.
 */
public class ClusterMappingSettingsPageTest {

  private OverAllControlFrame oacf;
  private XYZ4DOverAllControlFrame xyz;
  private ClusterMappingCore core;
  private File dir;

  @Before
  public void setUp() throws Exception {
    // createTempFile reserves a unique name; deleting the file and making a directory there turns
    // it into a fresh folder.
    dir = File.createTempFile("cmap", "");
    dir.delete();
    dir.mkdirs();
    oacf = new OverAllControlFrame();
    xyz = new XYZ4DOverAllControlFrame(oacf);
    // the project's folder is the file name up to the first dot
    xyz.getParameters().setFileName(dir.getPath() + File.separator + "p.xyz");
    // This creates the folder derived from the project file name, where Save writes
    // MappingParameters.txt.
    new File(xyz.getParameters().getFilePath()).mkdirs();
    core = new ClusterMappingCore(xyz);
  }

  @After
  public void tearDown() {
    core.getInterface().dispose();
    xyz.dispose();
    oacf.dispose();
  }

  @Test
  public void editedSettingsAreSavedToTheParameterFile() throws Exception {
    // A one-element array lets the anonymous Runnable hand the page back, since the locals it
    // captures must be final.
    final ClusterMappingPanel2_1[] page = new ClusterMappingPanel2_1[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Extensions > XYZ4D > Cluster Mapping, then the fully automatic mode of page 1
        core.active();
        ((ClusterMappingPanel1) core.getInterface().getContentPane().getComponent(0)).autoRun();
        // After autoRun, the content pane's first component is page 2-1.
        page[0] = (ClusterMappingPanel2_1) core.getInterface().getContentPane().getComponent(0);
      }
    });
    final ClusterMappingPanel2_1 p = page[0];
    // A page that has not been edited is unmodified, so Save is off.
    assertFalse(p.saveB.isEnabled());

    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        p.stepTF.setText("321");
        p.schemeTF.setText("4");
      }
    });
    assertTrue("typing in a field marks the page modified", p.saveB.isEnabled());

    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // a starting scheme replaces best-first search
        p.startCB.doClick();
        p.saveB.doClick();
      }
    });
    assertFalse(p.bestfirstCB.isEnabled());
    assertFalse(p.bestfirstCB.isSelected());
    assertFalse(p.saveB.isEnabled());

    // Lines are joined with newlines so that each contains check matches a whole value; for
    // example, "321\n" cannot match a longer number that begins with 321.
    TextFile saved = new TextFile(xyz.getParameters().getFilePath() + File.separator + "MappingParameters.txt");
    String all = "";
    for (int i = 0; i < saved.size(); i++)
      all += saved.get(i) + "\n";
    assertTrue(all, all.contains("SimulatedAnnealingStepNum: 321\n"));
    assertTrue(all, all.contains("MappingSchemeGenerated: 4\n"));
    assertTrue(all, all.contains("UseExistStartingMappingScheme: true\n"));
    assertTrue(all, all.contains("ApplyBestFirstSearch: false\n"));
  }
}
