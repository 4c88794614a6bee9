/*
 * Holds one parameter block of the NMR file format as public fields and converts between that
 * block and bytes. assign reads every global field from a ByteBuffer at the offsets in Nmrf_loc,
 * using the buffer's byte order. It then appends one entry per dimension to each DIM_ list and
 * checks the order constant, version and header size against Nmrf_loc. getHeader writes the same
 * fields back into a zero-filled 1024-byte array in the stored order. assign appends to the lists
 * without clearing them, so each object is meant to be assigned once.
 */
package DalneRia.dataHandle.nmr;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class NMRHeader {
  public float ORDERCONS = 0;
  public String FILETYPE = "none";
  public int VERSION = 0;
  public int HEADERSIZE = 0;
  public int DIMCOUNT = -1;
  public float LEVEL = 0;
  public String TITLE = "none";
  public String USER = "none";
  public String DATE = "none";
  public String COMMENT = "none";
  /**
   * The DIM_ lists are parallel: entry d of each describes dimension d, and each list holds
   * DIMCOUNT entries after assign.
   */
  public ArrayList < Integer > DIM_INDEX = new ArrayList< Integer > ();
  public ArrayList < String > DIM_LABEL = new ArrayList < String > ();
  public ArrayList < Integer > DIM_POINTCOUNT = new ArrayList < Integer >  ();
  public ArrayList < Integer > DIM_TILESIZE = new ArrayList < Integer >  ();
  public ArrayList < Float > DIM_FREQUENCY = new ArrayList <Float > ();
  public ArrayList < Float > DIM_WIDTH = new ArrayList< Float > ();
  public ArrayList < Float > DIM_CENTER = new ArrayList< Float > ();
  public ByteOrder ORDER = ByteOrder.BIG_ENDIAN; //byte order of the block read by assign


  /**
   * Fields keep their defaults until assign runs; with DIMCOUNT at -1, getHeader writes no
   * dimension records.
   */
  NMRHeader() {

  }

  //assign values

  public void assign(ByteBuffer buf) throws Exception {

    try {
      // Kept so getHeader writes the block back in the byte order it was read in.
      ORDER = buf.order();

      byte[] b = new byte[8];
      for (int i = 0; i < 8; i++) {
        b[i] = buf.get(Nmrf_loc.FILETYPELOC + i);
      }
      // trim drops characters up to a space, which removes the zero bytes that pad a short string
      // in its field.
      FILETYPE = new String(b).trim();

      byte[] b1 = new byte[30];
      for (int i = 0; i < 30; i++) {
        b1[i] = buf.get(Nmrf_loc.TITLELOC + i);
      }
      TITLE = new String(b1).trim();

      byte[] b2 = new byte[30];
      for (int i = 0; i < 30; i++) {
        b2[i] = buf.get(Nmrf_loc.USERLOC + i);
      }

      USER = new String(b2).trim();

      byte[] b3 = new byte[60];
      for (int i = 0; i < 60; i++) {
        b3[i] = buf.get(Nmrf_loc.DATELOC + i);
      }

      DATE = new String(b3).trim();

      byte[] b4 = new byte[200];
      for (int i = 0; i < 200; i++) {
        b4[i] = buf.get(Nmrf_loc.COMMENTLOC + i);
      }
      COMMENT = new String(b4).trim();

      // Read in the buffer's order; if that order is wrong, the float will not equal
      // Nmrf_loc.ORDERCONS and the check after the try fails.
      ORDERCONS = buf.getFloat(Nmrf_loc.ORDERCONSLOC);

      VERSION = buf.getInt(Nmrf_loc.VERSIONLOC);
      HEADERSIZE = buf.getInt(Nmrf_loc.HEADERSIZELOC);
      DIMCOUNT = buf.getInt(Nmrf_loc.DIMCOUNTLOC);
      LEVEL = buf.getFloat(Nmrf_loc.LEVELLOC);

      // With a 1024-byte buffer, records at 512, 640, 768 and 896 fit exactly four dimensions; a
      // larger DIMCOUNT makes an absolute get run past the end and throw, which the catch below
      // turns into the assignment error.
      for (int dim = 0; dim < DIMCOUNT; dim++) {

        int startlocation = 512 + dim * 128; //512 location of first dimension param record
        int loc = startlocation + Nmrf_loc.DIM_LABELLOC; //offset

        byte[] b5 = new byte[Nmrf_loc.DIM_LABELLOC_LENGTH];
        for (int i = 0; i < b5.length; i++) {
          b5[i] = buf.get(loc + i);
        }
        String str = new String(b5).trim();
        DIM_LABEL.add(str);

        DIM_INDEX.add(buf.getInt(startlocation + Nmrf_loc.DIM_INDEXLOC) );
        // For dimension 2 the record starts at 512 + 2 × 128 = 768, so its point count is read
        // from offset 768 + 24 = 792.
        DIM_POINTCOUNT.add(buf.getInt(startlocation
                                         + Nmrf_loc.DIM_POINTCOUNTLOC) );

        DIM_TILESIZE.add(buf.getInt(startlocation
                                       + Nmrf_loc.DIM_TILESIZELOC) );

        DIM_FREQUENCY.add(buf.getFloat(startlocation
                                          + Nmrf_loc.DIM_FREQUENCYLOC) );

        DIM_WIDTH.add(buf.getFloat(startlocation
                                      + Nmrf_loc.DIM_WIDTHLOC) );

        DIM_CENTER.add(buf.getFloat(startlocation
                                       + Nmrf_loc.DIM_CENTERLOC) );

      }
    }
    catch (Exception ex) {
      // The original exception and its message are replaced by this one, which only reports the
      // buffer length.
      throw new Exception("Parameters assignment error. Buffer size=" +
                          buf.array().length);
    }

    // These checks run after every field is read, so a block that fails them still leaves its
    // values and appended dimension entries on the object.
    if (ORDERCONS != Nmrf_loc.ORDERCONS) {
      throw new Exception("Byte Orde Error: "
                          + ORDERCONS + " != " + Nmrf_loc.ORDERCONS);
    }

    if (VERSION != Nmrf_loc.VERSION) {
      throw new Exception("Version Error: "
                          + VERSION + " != " + Nmrf_loc.VERSION);
    }

    if (HEADERSIZE != Nmrf_loc.HEADERSIZE) {
      throw new Exception("Header Size Error: "
                          + HEADERSIZE + " != " + Nmrf_loc.HEADERSIZE);

    }

  }

  //get bytes data to put into a file

  public byte[] getHeader() {
    // HEADERSIZE / 2 is 1024 bytes, the size of one parameter block.
    byte[] header = new byte[Nmrf_loc.HEADERSIZE / 2];
    byte b = 0;
    for (int i = 0; i < header.length; i++) {
      header[i] = b;
    }

    // The block is written in the byte order it was read in; a new header is big-endian.
    ByteBuffer buf = ByteBuffer.wrap(header).order(ORDER);

    //set all parameters

    for (int i = 0; i < FILETYPE.getBytes().length
         && i < Nmrf_loc.FILETYPELOC_LENGTH; i++) {
      // A string longer than its field is cut at the field length; a shorter one leaves trailing
      // zero bytes, which assign trims away on reading.
      buf.put(Nmrf_loc.FILETYPELOC + i, FILETYPE.getBytes()[i]);
    }

    for (int i = 0; i < TITLE.getBytes().length
         && i < Nmrf_loc.TITLELOC_LENGTH; i++) {
      buf.put(Nmrf_loc.TITLELOC + i, TITLE.getBytes()[i]);
    }

    for (int i = 0; i < USER.getBytes().length
         && i < Nmrf_loc.USERLOC_LENGTH; i++) {
      buf.put(Nmrf_loc.USERLOC + i, USER.getBytes()[i]);
    }

    for (int i = 0; i < DATE.getBytes().length
         && i < Nmrf_loc.DATELOC_LENGTH; i++) {
      buf.put(Nmrf_loc.DATELOC + i, DATE.getBytes()[i]);
    }

    for (int i = 0; i < COMMENT.getBytes().length
         && i < Nmrf_loc.COMMENTLOC_LENGTH; i++) {
      buf.put(Nmrf_loc.COMMENTLOC + i, COMMENT.getBytes()[i]);
    }

    buf.putFloat(Nmrf_loc.ORDERCONSLOC, ORDERCONS);

    buf.putInt(Nmrf_loc.VERSIONLOC, VERSION);
    buf.putInt(Nmrf_loc.HEADERSIZELOC, HEADERSIZE);
    buf.putInt(Nmrf_loc.DIMCOUNTLOC, DIMCOUNT);
    buf.putFloat(Nmrf_loc.LEVELLOC, LEVEL);

    // DIMCOUNT must not exceed the size of the DIM_ lists, or get throws
    // IndexOutOfBoundsException.
    for (int dim = 0; dim < DIMCOUNT; dim++) {
      int s = 512 + dim * 128; //512 location of first dimension param record
      int loc = s + Nmrf_loc.DIM_LABELLOC; //offset
      for (int i = 0; i < DIM_LABEL.get(dim).getBytes().length
           && i < Nmrf_loc.DIM_LABELLOC_LENGTH; i++) {
        buf.put(loc + i, DIM_LABEL.get(dim).getBytes()[i]);
      }

      buf.putInt(s + Nmrf_loc.DIM_INDEXLOC, DIM_INDEX.get(dim));

      buf.putInt(s + Nmrf_loc.DIM_POINTCOUNTLOC, DIM_POINTCOUNT.get(dim));

      buf.putInt(s + Nmrf_loc.DIM_TILESIZELOC, DIM_TILESIZE.get(dim));

      buf.putFloat(s + Nmrf_loc.DIM_FREQUENCYLOC, DIM_FREQUENCY.get(dim));
      buf.putFloat(s + Nmrf_loc.DIM_WIDTHLOC, DIM_WIDTH.get(dim));
      buf.putFloat(s + Nmrf_loc.DIM_CENTERLOC, DIM_CENTER.get(dim));

    }

    // The array is returned rather than the buffer, and it holds every put because wrap writes
    // through to it.
    return header;

  }

}
