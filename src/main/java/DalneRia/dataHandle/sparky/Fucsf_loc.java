/*
 * Holds the byte layout of the UCSF header used by Fucsf: a 180-byte general header followed by
 * one 128-byte header per axis. General offsets count from the start of the file, while axis
 * offsets count from the start of each axis header, so an axis field sits at HEADERSIZE +
 * AXISHEADERSIZE*axisIndex + offset.
 */
package DalneRia.dataHandle.sparky;

public class Fucsf_loc {
    public static final int HEADERSIZE = 180;
    public static final int AXISHEADERSIZE = 128;

    public static final String FILETYPE = "UCSF NMR";
    public static final int REALDATA = 1;
    public static final int CURRENTFORMAT = 2;

    // File header parameters:
    public static final int FILETYPELOC = 0;
    public static final int FILETYPELENGTH = 10;
    public static final int DIMCOUNTLOC = 10;
    public static final int COMPONENTSLOC = 11;
    public static final int FORMATLOC = 13;
    public static final int USERLOC = 14;
    public static final int USERLENGTH = 9;
    public static final int DATELOC = 23;
    public static final int DATELENGTH = 24;

     // Axis header parameters
    public static final int NUCLEUSNAMELOC = 0;
    public static final int NUCLEUSNAMELENGTH = 6;
    public static final int POINTCOUNTLOC = 8;
    public static final int POINTCOUNTLENGTH = 4;
    public static final int TILESIZELOC = 16;
    public static final int TILESIZELENGTH = 4;
    public static final int FREQUENCYLOC = 20;
    public static final int FREQUENCYLENGTH = 4; // float
    public static final int WIDTHLOC = 24;
    public static final int WIDTHLENGTH = 4; // float
    public static final int CENTERLOC = 28;
    public static final int CENTERLENGTH = 4; // float

    /**
     * Instances hold no state; the constructor only runs the empty jbInit and prints any exception
     * it throws.
     */
    public Fucsf_loc() {
        try {
            jbInit();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) {
        new Fucsf_loc();
    }

    private void jbInit() throws Exception {
    }
}
