package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * A line of the draft reference file (BackboneAssignmentReference.txt), written where decimals
 * take a comma, reads back with the same shifts.
 */
public class AssignReferenceTest {

  @Test
  public void referenceLineReadsBackUnderACommaLocale() {
    Locale old = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      AssignReference ref = new AssignReference();
      ref.SeqNum = 3;
      ref.AminoAcid = "ALA";
      ref.NHpeaks.add("5");
      ref.Nppms.add(120.5);
      ref.Hppms.add(8.25);
      ref.CApeaks.add("7");
      ref.CAppms.add(52.125);
      AssignReference back = new AssignReference();
      back.set(ref.toString());
      assertEquals(Arrays.asList(120.5), back.Nppms);
      assertEquals(Arrays.asList(8.25), back.Hppms);
      assertEquals(Arrays.asList(52.125), back.CAppms);
    } finally {
      Locale.setDefault(old);
    }
  }
}
