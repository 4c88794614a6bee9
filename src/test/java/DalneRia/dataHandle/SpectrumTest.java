package DalneRia.dataHandle;

import static org.junit.Assert.assertEquals;

import DalneRia.SpectrumFixture;
import DalneRia.dataHandle.sparky.SparkySpectrum;

import org.junit.Test;

/**
 * The axis order that the extensions put on their spectra, given as packed original FIDs (X, Y,
 * Z, A), here on a 2D spectrum whose Z and A digits are 0.
 */
public class SpectrumTest {

  @Test
  public void twoDimensionalSpectrumTakesAnotherAxisOrder() throws Exception {
    SparkySpectrum sp = new SparkySpectrum();
    sp.setFilename(SpectrumFixture.writeSparky2D().getPath());
    sp.updateParameters();
    assertEquals(1200, sp.getOrgFIDorder());
    String x = sp.getDimX().getLabel(), y = sp.getDimY().getLabel();
    sp.setOrgFIDorder(2100);
    assertEquals(2100, sp.getOrgFIDorder());
    assertEquals(y, sp.getDimX().getLabel());
    assertEquals(x, sp.getDimY().getLabel());
  }
}
