/*
 * Checks two DataSet operations on peaks built directly. degapItems with DataSet.PEAK renumbers
 * peaks so their IDs have no holes, and lookups follow the new IDs. clone(true, false, false)
 * gives peaks whose assignments can be changed without touching the source's peaks.
 */
package DalneRia.dataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import DalneRia.overallControl.Project;

import org.junit.Test;

/**
 * Peak list Degap renumbers the peaks; auto-assigning into a new data set works on a clone.
 */
public class DataSetTest {

  @Test
  public void degapedPeaksAreFoundByTheirNewIDs() throws Exception {
    DataSet ds = new DataSet();
    ds.setProject(new Project());
    Peak p1 = new Peak(), p3 = new Peak();
    ds.addPeak(1, p1);
    ds.addPeak(3, p3);
    // Peak 3 is looked up once before the degap, so the asserts below show that the old ID stops
    // finding it even after a lookup under that ID.
    ds.getPeak(3);
    // IDs 1 and 3 close their gap: p1 keeps 1 and p3 moves to 2.
    ds.degapItems(false, DataSet.PEAK);
    assertEquals(2, p3.getID());
    assertNull(ds.getPeak(3));
    assertSame(p3, ds.getPeak(2));
  }

  @Test
  public void assigningTheClonesPeaksLeavesTheSourceAsItWas() throws Exception {
    DataSet ds = new DataSet();
    ds.setProject(new Project());
    Peak p = new Peak();
    p.setDimensionCount(2);
    p.setAssignment(1, "Y2", "HN");
    ds.addPeak(1, p);
    DataSet copy = ds.clone(true, false, false);
    copy.getPeak(1).clearAssignment();
    copy.getPeak(1).setAssignment(1, "G5", "HN");
    assertEquals("G5", copy.getPeak(1).getResidue(1));
    assertEquals("Y2", p.getResidue(1));
  }
}
