/*
 * Loads a UCSF spectrum: updateParameters fills the dimension objects from a Fucsf header, and
 * obtainData reads the requested ranges tile by tile into a DataCube. Axes are assigned in reverse
 * header order, and the byte-order flag stored by updateParameters decides how obtainData decodes
 * floats, so updateParameters must run first. Reading widens each range to whole tiles and seeks
 * directly to every overlapping tile.
 */
package DalneRia.dataHandle.sparky;

import DalneRia.dataHandle.DataCube;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SparkySpectrum extends Spectrum {

    /**
     * The constructor only runs the empty jbInit and prints any exception it throws.
     */
    public SparkySpectrum() {
        try {
            jbInit();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateParameters() throws Exception {
        Fucsf header = new Fucsf();
        header.readSpectrum(this.getFilename());
        this.setIsLITTLE_ENDIANdata(header.isLITTLE_ENDIANdata);
        this.setTitle(header.FILETYPE);
        this.setUserName(header.USER);
        this.setDate(header.DATE);
        this.setComment("");
        this.setDimensionCount(header.DIMCOUNT);
        SPDimension spd;
        // Walks header axes from last to first: with three axes, header axis 3 becomes X with
        // order value 1, axis 2 becomes Y with 2 and axis 1 becomes Z with 3.
        for (int dim=this.getDimensionCount();dim>0;dim--) {
            spd = new SPDimension();
            spd.setLabel(header.DIMNAME.get(dim-1));
            spd.setPointCount(header.DIMPOINTCOUNT.get(dim-1));
            spd.setTilesize(header.DIMTILESIZE.get(dim-1));
            spd.setCenter(header.DIMCENTER.get(dim-1));
            spd.setOrigFID(this.getDimensionCount()-dim+1);
            spd.setFrequency(header.DIMFREQUENCY.get(dim-1));
            spd.setSweepwidth(header.DIMWIDTH.get(dim-1));
            if (dim==this.getDimensionCount()) {
                this.setDimX(spd);
            }else if (dim==this.getDimensionCount()-1) {
                this.setDimY(spd);
            }else if (dim==this.getDimensionCount()-2) {
                this.setDimZ(spd);
            }else if (dim==this.getDimensionCount()-3) {
                this.setDimA(spd);
            }
        }

    }

    @Override
    public void obtainData(DataCube databuffer) throws Exception {
        DataCube db = databuffer;
        // Tile counts per axis are rounded up, so 100 points in tiles of 32 give 4 tiles, the last
        // partly past the data; index 0 is unused.
        int[] tilecount = new int[5];
        for (int i = 1; i < 5; i++) {
            int tc = db.totalpoint[i] / db.tilesize[i];
            if (db.totalpoint[i] % db.tilesize[i] == 0) {
                tilecount[i] = tc;
            }else {
                tilecount[i] = tc+1;
            }
        }

        // extend reading range to the complete tile
        for (int i = 1; i <= this.getDimensionCount(); i++) {
            // Ranges are widened outward to tile boundaries in place: with tilesize 32, start 40
            // becomes 32 and end 70 becomes 95, while an end of 63 stays 63. The new end may pass
            // the last point, and the caller's DataCube keeps the widened range.
            db.startpoint[i] -= db.startpoint[i]%db.tilesize[i];
            db.endpoint[i] += db.tilesize[i]-db.endpoint[i]%db.tilesize[i]-1;
        }
        float[][][][] data = new float[db.endpoint[4]-db.startpoint[4]+1][db.endpoint[3]-db.startpoint[3]+1][db.endpoint[2]-db.startpoint[2]+1][db.endpoint[1]-db.startpoint[1]+1];
        // Data start after the general header and only as many axis headers as there are
        // dimensions.
        int headersize = Fucsf_loc.HEADERSIZE+this.getDimensionCount()*Fucsf_loc.AXISHEADERSIZE;
        // A tile holds the product of the four tile sizes as 4-byte floats.
        int blocksize = db.tilesize[1]*db.tilesize[2]*db.tilesize[3]*db.tilesize[4]*4;
        byte[] block = new byte[blocksize];
        RandomAccessFile raf = new RandomAccessFile(this.getFilename(),"r");
        try {
        int blockn = 0;
        for (int t4 = 0;t4<tilecount[4];t4++) {
            int p4s = t4*db.tilesize[4];int p4e=(t4+1)*db.tilesize[4]-1;
            for (int t3 = 0;t3<tilecount[3];t3++) {
                int p3s = t3*db.tilesize[3];int p3e=(t3+1)*db.tilesize[3]-1;
                for (int t2 = 0;t2<tilecount[2];t2++) {
                    int p2s = t2*db.tilesize[2];int p2e=(t2+1)*db.tilesize[2]-1;
                    for (int t1 = 0;t1<tilecount[1];t1++) {
                        int p1s = t1*db.tilesize[1];int p1e=(t1+1)*db.tilesize[1]-1;
                        // blockn counts every tile in file order, with t1 varying fastest, and is
                        // incremented before the test so that blockn-1 is the current tile's index
                        // even for tiles that are skipped.
                        blockn++;

                        // A tile is read when its span overlaps the requested range on every axis;
                        // because ranges are tile-aligned, each overlapping tile lies wholly
                        // inside them, keeping the indices below in bounds.
                        if (p4e>=db.startpoint[4]&&p4s<=db.endpoint[4]) {
                            if (p3e>=db.startpoint[3]&&p3s<=db.endpoint[3]) {
                                if (p2e>=db.startpoint[2]&&p2s<=db.endpoint[2]) {
                                    if (p1e>=db.startpoint[1]&&p1s<=db.endpoint[1]) {
                                        // Seeks absolutely to the tile, so each read is
                                        // independent of which tiles were skipped before it.
                                        raf.seek((blockn-1)*blocksize+headersize);
                                        raf.read(block);
                                        ByteBuffer buf = ByteBuffer.wrap(block);
                                        if (this.isIsLITTLE_ENDIANdata()) {
                                            buf.order(ByteOrder.LITTLE_ENDIAN);
                                        }
                                        for (int f4=p4s;f4<=p4e;f4++) {
                                            int i4 = f4-db.startpoint[4];
                                            for (int f3=p3s;f3<=p3e;f3++) {
                                                int i3 = f3-db.startpoint[3];
                                                for (int f2=p2s;f2<=p2e;f2++) {
                                                    int i2 = f2-db.startpoint[2];
                                                    for (int f1=p1s;f1<=p1e;f1++) {
                                                        int i1 = f1-db.startpoint[1];
                                                        // Floats are taken sequentially with f1 fastest,
                                                        // matching the order of values inside a tile.
                                                        data[i4][i3][i2][i1] = buf.getFloat();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
            }
        }
        } finally {
            raf.close();
        }
        db.data = data;
        db.lastUsedTime = System.currentTimeMillis();
    }

    /**
     * Manual check: reads the header of one fixed file and extracts a range through the inherited
     * extractData, printing any stack trace.
     */
    public static void main(String[] args) {
        SparkySpectrum sp = new SparkySpectrum();
        String infilename = new String();
        infilename = new String("D:\\My Documents\\test\\hsqc.ucsf");
        System.out.println("input=" + infilename);

        try {
            sp.setFilename(infilename);
            sp.updateParameters();
            sp.extractData(0,575,0,511,0,0);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void jbInit() throws Exception {
    }
}
