/*
 * Constants describing the NMR file layout. They give the values checked on reading, the byte
 * offsets and lengths of each global field within a 1024-byte parameter block, and the offsets of
 * each field within a 128-byte dimension record. NMRHeader reads and writes at these offsets, and
 * NMRSpectrum uses HEADERSIZE as the offset where tile data begins.
 */
package DalneRia.dataHandle.nmr;

//This class store all location information of the parameters

public class Nmrf_loc {
  //parameter locations
  public static final int HEADERSIZE = 2048;
  public static final String FILETYPE = "NMR";
  /**
   * Stored at offset 0 of each block; decoding it in the wrong byte order does not give this
   * value, which is how Nmrf detects the file's byte order.
   */
  public static final float ORDERCONS = 2.345f;
  /**
   * assign throws unless the VERSION read from a block equals this value.
   */
  public static final int VERSION = 1;
  /**
   * 1048576 × 2 is 2,097,152 bytes.
   */
  public static final int BUFFERSIZE = 1048576*2; //buffer size to load data

  //global paramter locations
  public static final int ORDERCONSLOC = 0;
  public static final int ORDERCONSLOC_LENGTH = 4;
  /**
   * The order constant occupies bytes 0 to 3, and no constant here covers bytes 4 to 7.
   */
  public static final int FILETYPELOC = 8;
  public static final int FILETYPELOC_LENGTH = 8;
  public static final int VERSIONLOC = 16;
  public static final int VERSIONLOC_LENGTH = 4;
  public static final int HEADERSIZELOC = 24;
  public static final int HEADERSIZELOC_LENGTH = 4;
  public static final int DIMCOUNTLOC = 32;
  public static final int DIMCOUNTLOC_LENGTH = 4;
  public static final int LEVELLOC = 48;
  public static final int LEVELLOC_LENGTH = 4;
  public static final int TITLELOC = 120;
  public static final int TITLELOC_LENGTH = 30;
  public static final int USERLOC = 160;
  public static final int USERLOC_LENGTH = 30;
  public static final int DATELOC = 200;
  public static final int DATELOC_LENGTH = 60;
  /**
   * The comment field ends at byte 480, before the first dimension record at 512.
   */
  public static final int COMMENTLOC = 280;
  public static final int COMMENTLOC_LENGTH = 200;
  //dimension parameter record locations for each dimension
  public static final int DIM_INDEXLOC = 0;
  /**
   * Offsets below are relative to a dimension's record, which starts at 512 + 128 × d within a
   * block; the last field ends at byte 60 of the 128.
   */
  public static final int DIM_INDEXLOC_LENGTH = 4;
  public static final int DIM_LABELLOC = 8;
  public static final int DIM_LABELLOC_LENGTH = 12;
  public static final int DIM_POINTCOUNTLOC = 24;
  public static final int DIM_POINTCOUNTLOC_LENGTH = 4;
  public static final int DIM_TILESIZELOC = 32;
  public static final int DIM_TILESIZELOC_LENGTH = 4;
  public static final int DIM_FREQUENCYLOC = 40;
  public static final int DIM_FREQUENCYLOC_LENGTH = 4;
  public static final int DIM_WIDTHLOC = 48;
  public static final int DIM_WIDTHLOC_LENGTH = 4;
  public static final int DIM_CENTERLOC = 56;
  public static final int DIM_CENTERLOC_LENGTH = 4;

  public Nmrf_loc() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void main(String[] args) {
    Nmrf_loc nmrf_loc = new Nmrf_loc();
  }

  private void jbInit() throws Exception {
  }
}
