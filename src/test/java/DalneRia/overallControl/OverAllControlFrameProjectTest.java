package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.chooser;
import static DalneRia.SpectrumFixture.closeNextDialog;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.extension.XYZ4D.XYZ4DFixture;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Project > Open of the main window and of both extensions over an open project, and Spectrum >
 * Copy View (a Save View to temp.VIW, then an Open View of it), and the selected view when views close.
 */
public class OverAllControlFrameProjectTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private OverAllControlFrame frame;
  private SpectrumView sv;

  @Before
  public void openOneView() throws Exception {
    frame = newFrame();
    sv = openView(frame, writeSparky2D());
  }

  @After
  public void closeWindows() throws Exception {
    new File("temp.VIW").delete();
    disposeWindows();
  }

  /** Runs open, picks file in its chooser and answers "No" to "Close current project?". */
  private static void openAnsweredNo(Runnable open, final File file) throws Exception {
    SwingUtilities.invokeLater(open);
    JFileChooser fc = null;
    while (fc == null) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) if (w.isShowing() && fc == null) fc = chooser(w);
    }
    final JFileChooser c = fc;
    XYZ4DFixture.answerNextDialog(UIManager.getString("OptionPane.noButtonText"));
    onEdt(new Runnable() {
      public void run() {
        c.setSelectedFile(file);
        c.approveSelection();
      }
    });
    Thread.sleep(1000);
    onEdt(new Runnable() { public void run() { } });
  }

  /**
   * Project > Open of the main window on a saved project, and of both extensions on a saved
   * task, answering "No" to "Close current project?".
   */
  @Test
  public void openProjectAnsweredNoKeepsTheOpenProject() throws Exception {
    final Project project = frame.getProject();
    project.setFileName(new File(tmp.getRoot(), "p.PRO").getPath());
    onEdt(new Runnable() {
      public void run() {
        project.save();
      }
    });
    openAnsweredNo(new Runnable() {
      public void run() {
        frame.openProject();
      }
    }, new File(project.getFileName()));
    int views = 0;
    for (Window w : Window.getWindows()) if (w instanceof SpectrumView && w.isShowing()) views++;
    assertEquals(1, views);
    assertEquals(1, project.getSpectrumViewList().size());

    // tasks saved from an empty project, opened over this one
    final NTocsyNoesyOverAllControlFrame ntn = new NTocsyNoesyOverAllControlFrame(frame);
    final XYZ4DOverAllControlFrame xyz = new XYZ4DOverAllControlFrame(frame);
    NTocsyNoesyparameters ntnTask = new NTocsyNoesyOverAllControlFrame(new OverAllControlFrame()).getParameters();
    ntnTask.save(new File(tmp.getRoot(), "t.NTN").getPath());
    XYZ4Dparameters xyzTask = new XYZ4DOverAllControlFrame(new OverAllControlFrame()).getParameters();
    xyzTask.save(new File(tmp.getRoot(), "t.xyz").getPath());
    openAnsweredNo(new Runnable() {
      public void run() {
        ntn.openProject();
      }
    }, new File(ntnTask.getFileName()));
    openAnsweredNo(new Runnable() {
      public void run() {
        xyz.openProject();
      }
    }, new File(xyzTask.getFileName()));
    assertEquals("none", ntn.getParameters().getFileName());
    assertEquals("none", xyz.getParameters().getFileName());
    assertEquals(new File(tmp.getRoot(), "p.PRO").getPath(), project.getFileName());
    assertEquals(1, project.getSpectrumViewList().size());
  }

  /** Project > Close with its question closed by the close box: the project stays open. */
  @Test
  public void closeProjectQuestionClosedKeepsTheProject() throws Exception {
    closeNextDialog();
    onEdt(new Runnable() {
      public void run() {
        frame.closeProject();
      }
    });
    assertEquals(1, frame.getProject().getSpectrumViewList().size());
  }

  /** Project > Save, then a load of the project: a view named with a space keeps its whole name. */
  @Test
  public void viewNameWithASpaceSurvivesSaveAndLoad() throws Exception {
    final Project project = frame.getProject();
    final String file = new File(tmp.getRoot(), "p.PRO").getPath();
    onEdt(new Runnable() {
      public void run() {
        sv.setName("HSQC 298K");
        project.setFileName(file);
        project.save();
        project.close();
        project.load(file);
      }
    });
    assertEquals("HSQC 298K", project.getSpectrumViewList().get(0).getName());
  }

  /** Copy View: the copy has an ID of its own, so Synchronize Views can link it with its source. */
  @Test
  public void copiedViewHasItsOwnIDAndCanBeLinked() throws Exception {
    Thread.sleep(5);
    onEdt(new Runnable() {
      public void run() {
        frame.getProject().setSelectedSpectrumView(sv);
        frame.copySpectrumView();
      }
    });
    Project project = frame.getProject();
    assertEquals(2, project.getSpectrumViewList().size());
    SpectrumView copy = project.getSpectrumViewList().get(1);
    assertNotEquals(sv.getID(), copy.getID());
    project.getSynchronizeManager().synchronize(new ArrayList<Long>(Arrays.asList(sv.getID(), copy.getID())),
        new ArrayList<Integer>(Arrays.asList(1, 1)));
    assertNotEquals(-1, project.getSynchronizeManager().getGroupIndex(copy.getID(), 1));
  }

  /** Copy View with the negative side hidden: shown again in the copy, the side keeps its level. */
  @Test
  public void copiedViewKeepsTheLevelOfAHiddenSide() throws Exception {
    final SpectrumParameters par = sv.getSpectrumparameters();
    onEdt(new Runnable() {
      public void run() {
        par.setLevelSynchronized(false);
        par.setLevel_neg(-150000);
        par.setShowNegative(false);
        frame.getProject().setSelectedSpectrumView(sv);
        frame.copySpectrumView();
      }
    });
    SpectrumView copy = frame.getProject().getSpectrumViewList().get(1);
    copy.getSpectrumparameters().setShowNegative(true);
    assertEquals(-150000f, copy.getSpectrumparameters().getLevel_neg(), 0);
  }

  /**
   * A view closed by its close box, or deleted in Project > Manage (Delete View, Clear), is no
   * longer the selected view that Copy View, Save View and Analysis > Peaks act on; closing
   * another view keeps the selection.
   */
  @Test
  public void closedViewIsNoLongerSelected() throws Exception {
    final SpectrumView other = openView(frame, writeSparky2D());
    final Project project = frame.getProject();
    onEdt(new Runnable() {
      public void run() {
        project.setSelectedSpectrumView(sv);
        other.dispatchEvent(new WindowEvent(other, WindowEvent.WINDOW_CLOSING));
        assertSame(sv, project.getSelectedSpectrumView());
        sv.dispatchEvent(new WindowEvent(sv, WindowEvent.WINDOW_CLOSING));
        assertNull(project.getSelectedSpectrumView());
      }
    });
    final SpectrumView first = openView(frame, writeSparky2D());
    final SpectrumView second = openView(frame, writeSparky2D());
    onEdt(new Runnable() {
      public void run() {
        ProjectManagerFrame manager = new ProjectManagerFrame(project);
        manager.update();
        project.setSelectedSpectrumView(first);
        manager.viewList.setSelectedIndex(0);
        manager.delviewB_actionPerformed(null);
        assertEquals(1, project.getSpectrumViewList().size());
        assertNull(project.getSelectedSpectrumView());
        project.setSelectedSpectrumView(second);
        manager.clearviewB_actionPerformed(null);
        assertNull(project.getSelectedSpectrumView());
      }
    });
  }
}
