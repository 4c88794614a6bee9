/*
 * Drives AssignmentTable on the event dispatch thread against a Project built by hand, then checks
 * the resulting data rather than the screen.
 */
package DalneRia.dataBase;

import static DalneRia.SpectrumFixture.closeNextDialog;
import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;

import DalneRia.overallControl.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import tools.ProteinSequence;

/**
 * Analysis > Assignments: Show > Refresh collects the project's assignments again; closing the
 * Export All warning exports nothing.
 */
public class AssignmentTableTest {

  /**
   * A test fails after 60 seconds, so a dialog that is never closed fails the run instead of
   * blocking it.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);

  @Test
  public void refreshShowsAssignmentsMadeAfterOpening() throws Exception {
    final Project project = new Project();
    final DataSet ds = new DataSet();
    ds.setName("hsqc");
    ds.setDimensionCount(2);
    project.addDataSet(ds);
    final Peak p = new Peak();
    p.setDimensionCount(2);
    ds.addPeak(1, p);
    final AssignmentTable[] at = new AssignmentTable[1];
    onEdt(new Runnable() {
      public void run() {
        at[0] = new AssignmentTable(project);
        // The assignments are set only after the table is built, so only the Refresh click can
        // bring them into its list, giving two atoms for Y2 (HN and N).
        p.setAssignment(1, "Y2", "HN");
        p.setAssignment(2, "Y2", "N");
        at[0].updateMI.doClick();
        at[0].dispose();
      }
    });
    assertEquals(2, at[0].assignmentlist.getAtoms().size());
    assertEquals("Y2", at[0].assignmentlist.getResidueList()[0]);
  }

  /** Closing the Export All warning instead of answering leaves the atom list as it was. */
  @Test
  public void closingTheExportAllWarningKeepsTheAtomList() throws Exception {
    final Project project = new Project();
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence("MY");
    project.setSequence(seq);
    // The atom list holds 7.0 while the peak says 8.1, so any export of the peak's shift would
    // show up as a changed value at the end.
    project.getAtomList().setPPM(2, "TYR", "HN", 7.0);
    final DataSet ds = new DataSet();
    ds.setDimensionCount(2);
    project.addDataSet(ds);
    Peak p = new Peak();
    p.setDimensionCount(2);
    p.setAssignment(1, "Y2", "HN");
    p.setChemicalShift(1, 8.1);
    ds.addPeak(1, p);
    // Armed before the click, since a modal warning opened by the click would keep onEdt from
    // returning until something closes it; it is closed as if by its close box, not answered.
    closeNextDialog();
    onEdt(new Runnable() {
      public void run() {
        AssignmentTable at = new AssignmentTable(project);
        at.exportallMI.doClick();
        at.dispose();
      }
    });
    // A delta of 0.0 demands exactly the 7.0 stored above.
    assertEquals(7.0, project.getAtomList().getPPM(2, "TYR", "HN"), 0.0);
  }
}
