package DalneRia.overallControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.MarkItem;
import DalneRia.dataBase.Peak;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DataSet > Save As, then DataSet > Open: locked (1) and deleted (-1) peaks, labels and grids come
 * back with their stored values; a file that is not a data set leaves the project as it was.
 */
public class DataSetSaveFileHandleTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private static <T extends MarkItem> T mark(T m, String text) {
    m.setDimensionCount(2);
    m.setPosition(1, 8.25);
    m.setPosition(2, 121.5);
    m.setLabel(text);
    return m;
  }

  @Test
  public void lockedAndDeletedItemsReloadWithTheirValues() throws Exception {
    Project project = new Project();
    DataSet ds = new DataSet();
    ds.setName("marks");
    ds.setProject(project);
    Peak p = mark(new Peak(), "P1");
    p.setDataHeight(1234f);
    p.setAssignment(1, "K12", "H");
    ds.addPeak(p);
    Label l = mark(new Label(), "L1");
    ds.addLabel(l);
    Grid g = mark(new Grid(), "G1");
    g.setColor(Color.RED);
    ds.addGrid(g);
    p.setStatus(1);
    l.setStatus(-1);
    g.setStatus(1);
    String file = new File(dir.getRoot(), "marks.DST").getPath();
    DataSetSaveFileHandle.save(file, ds);

    DataSet back = DataSetSaveFileHandle.loadDataSet(file, new Project());
    Peak p2 = back.getPeakList().get(0);
    assertEquals(1, p2.getStatus());
    assertEquals(8.25, p2.getPosition(1), 0);
    assertEquals(121.5, p2.getPosition(2), 0);
    assertEquals("P1", p2.getLabel());
    assertEquals(1234f, p2.getDataHeight(), 0);
    assertEquals("K12", p2.getResidue(1));
    Label l2 = back.getLabelList().get(0);
    assertEquals(-1, l2.getStatus());
    assertEquals(8.25, l2.getPosition(1), 0);
    assertEquals("L1", l2.getLabel());
    Grid g2 = back.getGridList().get(0);
    assertEquals(1, g2.getStatus());
    assertEquals(121.5, g2.getPosition(2), 0);
    assertEquals("G1", g2.getLabel());
    assertEquals(Color.RED, g2.getColor());
  }

  /**
   * DataSet > Open on a sequence text, and on a header whose peak count runs past the file's end:
   * each fails, and the project keeps only its earlier data set.
   */
  @Test
  public void fileThatIsNoDataSetLeavesTheProjectAsItWas() throws Exception {
    Project project = new Project();
    DataSet earlier = new DataSet();
    earlier.setProject(project);
    byte[] seq = "MYMFWKSTCR\nEQWYAITNSN\nITEEQPQVHI\nLKKLVTSPME\nVICTDWMNAH\n".getBytes();
    byte[] header = new byte[DataSetSaveFileHandle.HEADERSIZE];
    header[40] = 0x40; // peak count 2^30
    for (byte[] bytes : new byte[][] { seq, header }) {
      File f = dir.newFile();
      Files.write(f.toPath(), bytes);
      try {
        DataSetSaveFileHandle.loadDataSet(f.getPath(), project);
        fail();
      } catch (Exception expected) {
      }
    }
    assertEquals(Arrays.asList(earlier), project.getDataSetList());
  }
}
