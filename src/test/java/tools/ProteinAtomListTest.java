package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DalneRia.overallControl.Project;

import java.util.ArrayList;

import org.junit.Test;

public class ProteinAtomListTest {

  private ProteinAtomList build(String oneLetter) {
    ProteinSequence seq = new ProteinSequence();
    seq.setSequence(oneLetter);
    Project project = new Project();
    project.setSequence(seq);
    return project.getAtomList();
  }

  /**
   * The project's atom list holds the atoms of each residue; shifts are set and read by residue
   * (one or three letters) and atom name, and written as ATOM lines that read back.
   */
  @Test
  public void atomListFromSequence() {
    ProteinAtomList list = build("AGP");
    ArrayList<String> atoms = list.getAtoms();
    ArrayList<String> ress = list.getResidues();
    assertEquals("N", atoms.get(0));
    assertEquals("HN", atoms.get(1));
    assertEquals("ALA", ress.get(0));
    int gly = list.getSequenceNOs().indexOf(2);
    assertEquals("GLY", ress.get(gly));
    assertTrue(atoms.subList(gly, list.getSequenceNOs().lastIndexOf(2) + 1).contains("HA2"));

    list.setPPM(1, "ALA", "CA", 52.3);
    list.setPPM(1, "A", "MB", 1.4);
    list.setPPM(2, "G", "HA3", 3.9);
    assertEquals(52.3, list.getPPM(1, "A", "CA"), 1e-9);
    assertEquals(3.9, list.getPPM(2, "GLY", "HA3"), 1e-9);

    ArrayList<String> lines = list.getStrings(true);
    assertEquals(3, lines.size());
    assertEquals("ATOM     1   ALA     CA    52.300000", lines.get(0));
    ProteinAtomList copy = build("AGP");
    for (int i = 0; i < lines.size(); i++) copy.assignString(lines.get(i));
    assertEquals(list.getChemicalShifts(), copy.getChemicalShifts());
  }

  /**
   * An unknown residue contributes no atoms, and a shift for an atom that the residue lacks (Gly
   * HA, Pro HN, Ala HB2) or for an unknown residue is ignored.
   */
  @Test
  public void unknownResidueOrAtomIsIgnored() {
    ProteinAtomList list = build("GXP");
    assertFalse(list.getSequenceNOs().contains(2));
    int n = list.getAtoms().size();

    list.setPPM(1, "GLY", "HA", 4.0);
    list.setPPM(3, "P", "HN", 8.0);
    list.assignString("ATOM 2 XXX CA 50.0");
    list.assignString("ATOM 1 ALA HB2 1.0");
    assertEquals(0, list.getStrings(true).size());
    assertEquals(n, list.getAtoms().size());
    assertEquals(-999.999, list.getPPM(1, "GLY", "HA"), 1e-9);
  }
}
