package tools;

import static org.junit.Assert.assertEquals;

import com.ralvolin.utli.TextFile;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProteinSequenceTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private String file(String name, String text) throws Exception {
    File f = dir.newFile(name);
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f.getPath();
  }

  private ArrayList<String> lines(String filename) throws Exception {
    TextFile tf = new TextFile(filename);
    ArrayList<String> l = new ArrayList<String>();
    for (int i = 0; i < tf.size(); i++) l.add((String) tf.get(i));
    return l;
  }

  /**
   * Each of the three file formats is read, named in three letters, and written back in the same
   * format.
   */
  @Test
  public void readsAndWritesTheThreeFormats() throws Exception {
    // one letter with number: unknown codes are dropped, gaps read as X
    ProteinSequence seq = new ProteinSequence();
    seq.readFromFile(file("a1.txt", "# comment\nm1\nK2 x\nB3\nG4\n"));
    assertEquals("MKXG", seq.toString());
    assertEquals("MET", seq.getResidue(1));
    assertEquals("GLY", seq.getResidue(4));
    String out = dir.getRoot() + File.separator + "a1.out";
    seq.writeToFile(out, ProteinSequence.A1);
    assertEquals("[M1, K2, G4]", lines(out).toString());

    // three letters: any case, unknown names kept as XXX
    seq.readFromFile(file("aaa.txt", "Ala\nTRP 7\nxyz\nval\n"));
    assertEquals("[ALA, TRP, XXX, VAL]", seq.getSequence3L().toString());
    assertEquals("AWXV", seq.toString());
    out = dir.getRoot() + File.separator + "aaa.out";
    seq.writeToFile(out, ProteinSequence.AAA);
    assertEquals("[ALA, TRP, XXX, VAL]", lines(out).toString());

    // one letter string, numbered on across lines
    seq.readFromFile(file("a.txt", "ARNDCQEGHI\n  lkmfpstwyv\n"));
    assertEquals(20, seq.getResidueCount());
    assertEquals("ILE", seq.getResidue(10));
    assertEquals("LEU", seq.getResidue(11));
    assertEquals("VAL", seq.getResidue(20));
    out = dir.getRoot() + File.separator + "a.out";
    seq.writeToFile(out, ProteinSequence.A);
    ProteinSequence back = new ProteinSequence();
    back.readFromFile(out);
    assertEquals("ARNDCQEGHILKMFPSTWYV", back.toString());
    assertEquals(seq, back);
  }

  /** Assignments name a residue by number alone or with its one- or three-letter code. */
  @Test
  public void residueIsFoundByNumberAndByEitherCode() throws Exception {
    ProteinSequence seq = new ProteinSequence();
    seq.readFromFile(file("a.txt", "MYGK\n"));
    assertEquals(2, seq.extractResidueID("Y2:HN"));
    assertEquals(2, seq.extractResidueID("2:HN"));
    assertEquals(2, seq.extractResidueID("TYR2:HN"));
    assertEquals(2, ProteinSequence.extractResidueIDFromAssignment("2:HN"));
    assertEquals(2, ProteinSequence.extractResidueIDFromAssignment("TYR2:HN"));
  }
}
