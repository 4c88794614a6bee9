/*
 * Reads the header of a UCSF-format spectrum file into public fields and can write them out as a
 * readable parameter listing. readSpectrum loads a fixed-size header into a buffer, picks the byte
 * order from it and then calls assignParameters, which decodes the general fields and each axis's
 * fields into the public lists using offsets from Fucsf_loc. writeParameters only reads those
 * fields back, so it is meaningful after readSpectrum. The lists are appended to on every decode,
 * so list index i matches axis i+1 only after a single read on a fresh object.
 */
package DalneRia.dataHandle.sparky;

import DalneRia.OverAllInfo;
import DalneRia.overallControl.OverAllControlFrame;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;

public class Fucsf {
    /**
     * Wrapped header bytes with the chosen byte order; assignParameters reads every field from it
     * by absolute offset.
     */
    private ByteBuffer headerbuf;
    public boolean isLITTLE_ENDIANdata;
    /**
     * Number of axis headers read after the general header; assignParameters can only decode this
     * many axes.
     */
    public static final int MAXDIM = 4;

    // spectrum params
    public String FILETYPE = "none";
    /**
     * Defaults mark an object whose header has not been read; with DIMCOUNT at -1 no axis fields
     * are decoded or written.
     */
    public int DIMCOUNT = -1;
    public int COMPONENTS = -1;
    public int FORMAT = -1;
    public String USER = "none";
    public String DATE = "none";

    // dimension params
    public ArrayList<String> DIMNAME = new ArrayList<String> ();
    public ArrayList<Integer> DIMPOINTCOUNT = new ArrayList<Integer> ();
    public ArrayList<Integer> DIMTILESIZE = new ArrayList<Integer> ();
    public ArrayList<Float> DIMFREQUENCY = new ArrayList<Float> ();
    public ArrayList<Float> DIMWIDTH = new ArrayList<Float> ();
    public ArrayList<Float> DIMCENTER = new ArrayList<Float> ();

    public Fucsf() {
    }

    public Fucsf(String filename) throws Exception {
        readSpectrum(filename);
    }

    public void readSpectrum(String filename) throws Exception {
        // Reads 180 + 128*4 = 692 bytes, enough for the general header and four axis headers
        // whatever the actual dimension count.
        byte[] header = new byte[Fucsf_loc.HEADERSIZE +
                          Fucsf_loc.AXISHEADERSIZE * MAXDIM];
        RandomAccessFile rf = new RandomAccessFile(filename, "r");
        try {
            rf.read(header);
        } finally {
            rf.close();
        }
        // Byte 11 decides the byte order: a value above 10 selects little-endian for the buffer
        // and sets the flag that SparkySpectrum copies for data reading; otherwise the ByteBuffer
        // default of big-endian stays.
        Byte ordercon = new Byte(header[11]);
        ByteBuffer buf = ByteBuffer.wrap(header);
        if (ordercon.intValue() > 10) {
            isLITTLE_ENDIANdata = true;
            buf.order(ByteOrder.LITTLE_ENDIAN);
        }
        headerbuf = buf;
        assignParameters();
    }

    public void assignParameters
        () throws Exception {
        try{
            // Text fields are copied byte by byte from their fixed offsets and trimmed, using the
            // platform default charset.
            byte[] fileTypeBytes = new byte[Fucsf_loc.FILETYPELENGTH];
            for (int i=0;i<Fucsf_loc.FILETYPELENGTH;i++) {
                fileTypeBytes[i] = headerbuf.get(Fucsf_loc.FILETYPELOC+i);
            }

            FILETYPE = new String(fileTypeBytes).trim();
            byte[] userBytes = new byte[Fucsf_loc.USERLENGTH];
            for (int i=0;i<Fucsf_loc.USERLENGTH;i++) {
                userBytes[i] = headerbuf.get(Fucsf_loc.USERLOC+i);
            }
            USER = new String(userBytes).trim();
            byte[] dateBytes = new byte[Fucsf_loc.DATELENGTH];
            for (int i=0;i<Fucsf_loc.DATELENGTH;i++) {
                dateBytes[i] = headerbuf.get(Fucsf_loc.DATELOC+i);
            }
            DATE = new String(dateBytes).trim();
            // Single-byte counts are read as signed bytes, so a stored value above 127 becomes
            // negative.
            Byte dimCountByte = new Byte(headerbuf.get(Fucsf_loc.DIMCOUNTLOC));
            int dimCount = dimCountByte.intValue();
            DIMCOUNT = dimCount;

            Byte componentsByte = new Byte(headerbuf.get(Fucsf_loc.COMPONENTSLOC));
            int components = componentsByte.intValue();
            COMPONENTS = components;

            Byte formatByte = new Byte(headerbuf.get(Fucsf_loc.FORMATLOC));
            int format = formatByte.intValue();
            FORMAT = format;
            for (int dim=0;dim<DIMCOUNT;dim++) {
                // Each axis header starts after the general header at 180 + 128*dim, e.g. 308 for
                // the second axis, and its fields are read at offsets relative to that start.
                int startlocation = Fucsf_loc.HEADERSIZE+Fucsf_loc.AXISHEADERSIZE*dim;
                int len = Fucsf_loc.NUCLEUSNAMELENGTH;
                int loc = startlocation+Fucsf_loc.NUCLEUSNAMELOC;
                byte[] nameBytes = new byte[len];
                for (int i=0;i<len;i++) {
                    nameBytes[i] = headerbuf.get(loc+i);
                }
                // Axis names get a w-number prefix from their header position, so a first axis
                // named 1H becomes w1-1H.
                String str = "w"+(dim+1)+"-"+new String(nameBytes).trim();
                DIMNAME.add(str);
                DIMPOINTCOUNT.add(headerbuf.getInt(startlocation+Fucsf_loc.POINTCOUNTLOC));
                DIMTILESIZE.add(headerbuf.getInt(startlocation+Fucsf_loc.TILESIZELOC));
                DIMFREQUENCY.add(headerbuf.getFloat(startlocation + Fucsf_loc.FREQUENCYLOC));
                DIMWIDTH.add(headerbuf.getFloat(startlocation+Fucsf_loc.WIDTHLOC));
                DIMCENTER.add(headerbuf.getFloat(startlocation+Fucsf_loc.CENTERLOC));
            }
        }catch (Exception exception) {
            // Any failure while decoding, such as an offset beyond the buffer when DIMCOUNT
            // exceeds MAXDIM, is rethrown as a single message giving the header buffer length.
            throw new Exception(
                "Parameters assignment error. Buffer size="+headerbuf.array().length);
        }
    }


    /**
     * Writes a text listing with a creation-time line, a banner for the general fields and one
     * banner per axis; each field is a PAR: line whose name = value part is padded to 30
     * characters and followed by a descriptive note. Axis lists are read by index up to DIMCOUNT,
     * so they must hold at least that many entries.
     */
    public void writeParameters(String filename) throws Exception {
        TextFile outfile = new TextFile();
        outfile.add("# Created at " + new Date() + "\n");
        String str = new String();
        str = "";
        outfile.add(str);
        str = "";
        outfile.add(str);
        str = "/***/";
        outfile.add(str);
        str = "/* General Parameter:";
        outfile.add(str);
        str = "/***/";
        outfile.add(str);
        str = "";
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "FILETYPE = "+this.FILETYPE,"/* file type = UCSF NMR (8 character null terminated string) */");
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "DIMCOUNT = "+this.DIMCOUNT,"/* dimension of spectrum*/");
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "COMPONENTS = "+this.COMPONENTS,"/* number of data components.*/");
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "FORMAT = "+this.FORMAT,"/*format version number*/");
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "USER = "+this.USER,"/* USER*/");
        outfile.add(str);
        str = String.format("PAR: %-30s %s", "DATE = "+this.DATE,"/*date and time*/");
        outfile.add(str);
        // dimension parameters

        for (int i = 0; i < this.DIMCOUNT; i++) {
            str = "";
            outfile.add(str);
            str = "/***/";
            outfile.add(str);
            str = "/* W"+(i+1)+" Dimension Parameter:";
            outfile.add(str);
            str = "/***/";
            outfile.add(str);
            str = "";
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMNAME = "+this.DIMNAME.get(i),"/*nucleus name (1H, 13C, 15N, 31P, ...) null terminated ASCII */");
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMPOINTCOUNT = "+this.DIMPOINTCOUNT.get(i),"/(integer) number of data points along this axis* */");
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMTILESIZE = "+this.DIMTILESIZE.get(i),"/*(integer) tile size along this axis */");
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMFREQUENCY = "+this.DIMFREQUENCY.get(i),"/*(float) spectrometer frequency for this nucleus (MHz) */");
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMWIDTH = "+this.DIMWIDTH.get(i),"/*(float) spectral width (Hz) */");
            outfile.add(str);
            str = String.format("PAR: %-30s %s", "DIMCENTER = "+this.DIMCENTER.get(i),"/*(float) center of data (ppm) */");
            outfile.add(str);
        }
        outfile.write(filename);
    }



    /**
     * Manual tool: asks for an input file, remembers the selection as the current directory, asks
     * for an output file and writes the parameter listing; cancelling either dialog returns
     * without work, and errors go to ZYErrorHandle.raise.
     */
    public static void main(String[] args) {
        Fucsf fucsf = new Fucsf();

        String infilename = new String();
        JFileChooser fc = new JFileChooser(OverAllControlFrame.
                                           CURRENT_DIRECTORY);
        // 0 is JFileChooser.APPROVE_OPTION, so the input path is taken only when the user
        // confirms.
        if (0 == fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME)) {
            OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
            infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();

            String outfilename = new String();
            if (0 == fc.showSaveDialog(null)) {
                outfilename = fc.getSelectedFile().getPath();
            }else return;
            System.out.println("input=" + infilename);
            System.out.println("output="+outfilename);


            try {
                fucsf.readSpectrum(infilename);
                fucsf.writeParameters(outfilename);
            }
            catch (Exception exception) {
                ZYErrorHandle.raise(exception);
            }
        }else return;
    }
}
