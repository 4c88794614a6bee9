/*
 * Reads the two 1024-byte parameter blocks at the start of an NMR file and works out the file's
 * byte order. readSpectrum decodes the order constant of the first block as big-endian, then as
 * little-endian, and parses both blocks into org_par and cur_par in whichever order matched.
 * getHeader joins the two blocks back into one 2048-byte header.
 */
package DalneRia.dataHandle.nmr;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Nmrf {
  /**
   * Set by readSpectrum when the order constant only matches as little-endian.
   */
  public boolean isLITTLE_ENDIANdata = false;
  public static final int MAXDIM = 4; //maximum dimension
  public NMRHeader org_par = new NMRHeader();
  public NMRHeader cur_par = new NMRHeader();

  public void readSpectrum(String filename) throws Exception {
    byte[] org_par_doc = new byte[Nmrf_loc.HEADERSIZE / 2];
    byte[] cur_par_doc = new byte[Nmrf_loc.HEADERSIZE / 2];
    RandomAccessFile rf = new RandomAccessFile(filename, "r");
    try {
      // The first block fills org_par_doc and the following block fills cur_par_doc.
      rf.read(org_par_doc);
      rf.read(cur_par_doc);
    } finally {
      rf.close();
    }

    ByteBuffer org_par_buf = ByteBuffer.wrap(org_par_doc); //big endian
    float ordercon = 0;
    ordercon = org_par_buf.getFloat(Nmrf_loc.ORDERCONSLOC);
    // The constant is tried as big-endian and then as little-endian; if neither matches, the file
    // is rejected.
    if (ordercon != Nmrf_loc.ORDERCONS) {
      isLITTLE_ENDIANdata = true;
      org_par_buf.order(ByteOrder.LITTLE_ENDIAN);
      ordercon = org_par_buf.getFloat(Nmrf_loc.ORDERCONSLOC);
      if (ordercon != Nmrf_loc.ORDERCONS) {
        throw new Exception("ORDER error");
      }
    }

    ByteBuffer cur_par_buf = ByteBuffer.wrap(cur_par_doc);
    if (isLITTLE_ENDIANdata) {
      cur_par_buf.order(ByteOrder.LITTLE_ENDIAN);
    }

    org_par.assign(org_par_buf);
    cur_par.assign(cur_par_buf);
  }

  //get two copy of header bytes (1024)

  public byte[] getHeader() {
    // Each block keeps the byte order it was read in.
    byte[] header = new byte[Nmrf_loc.HEADERSIZE];
    byte[] org_header = org_par.getHeader();
    byte[] cur_header = cur_par.getHeader();
    //copy into header

    for (int i = 0; i < org_header.length; i++) {
      header[i] = org_header[i];
    }
    for (int i = 0; i < cur_header.length; i++) {
      // The second block is placed at offset 1024, directly after the first.
      header[i + Nmrf_loc.HEADERSIZE / 2] = cur_header[i];
    }
    return header;
  }

  public static void main(String[] args) {
    Nmrf nmr = new Nmrf();
  }

}
