/*
 * Checks the main window's log export against a temporary file. A first export writes every record
 * the project holds. A second, after one new record, appends just that record, and a third with
 * nothing new adds no line.
 */
package DalneRia.overallControl;

import static DalneRia.SpectrumFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvolin.utli.TextFile;

import java.io.File;

import org.junit.Test;

/**
 * The main window's log export: records go to the chosen file once, new ones are appended.
 */
public class LogExportTest {

  @Test
  public void exportsEachRecordOnceThenAppends() throws Exception {
    final OverAllControlFrame[] frame = new OverAllControlFrame[1];
    final File file = File.createTempFile("log", ".txt");
    file.deleteOnExit();
    onEdt(new Runnable() {
      public void run() {
        frame[0] = new OverAllControlFrame();
        // Export goes to the path shown in logFileL.
        frame[0].logFileL.setText(file.getPath());
      }
    });
    try {
      Project project = frame[0].getProject();
      // Counting the records first allows for any the frame already holds.
      int before = project.getLogs().size();
      project.addLog(new LogRecord("first record", 1));
      frame[0].exportLogs();
      int exported = new TextFile(file.getPath()).size();
      assertEquals(before + 1, exported);
      Thread.sleep(5);
      project.addLog(new LogRecord("second record", 2));
      frame[0].exportLogs();
      // The repeated export has no new record, so the file grows by one line in all, not two.
      frame[0].exportLogs();
      TextFile lines = new TextFile(file.getPath());
      assertEquals(exported + 1, lines.size());
      // The last two lines must be the two records, in the order they were added.
      assertTrue(((String) lines.get(lines.size() - 2)).endsWith(" first record"));
      assertTrue(((String) lines.get(lines.size() - 1)).endsWith("      second record"));
    } finally {
      onEdt(new Runnable() {
        public void run() {
          frame[0].dispose();
        }
      });
    }
  }
}
