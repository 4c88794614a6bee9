/*
 * Loads an NMRPipe-format spectrum: updateParameters reads the header through Fdatap and builds up
 * to four SPDimension objects, and obtainData reads the requested point ranges of the data into a
 * DataCube. Header axes are mapped with F2 to X, F1 to Y, F3 to Z and F4 to A, and once the last
 * axis is set they may be reordered through swapDimension using their dimension-order values. The
 * byte-order flag copied in updateParameters is what obtainData uses to decode floats, so
 * updateParameters must run first on the same object. Data are read as consecutive F1 by F2 planes
 * of 4-byte floats, one plane per F3/F4 pair.
 */
package DalneRia.dataHandle.nmrpipe;

import DalneRia.dataHandle.DataCube;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NMRpipeSpectrum extends Spectrum {
    /**
     * Width of the aligned window that obtainData uses when a dimension's requested range is a
     * single point; it only applies to spectra with more than two dimensions.
     */
    private int tilesize = 5;

    @Override
    public void updateParameters() throws Exception {
        // The values copied below come from the header's public fields, and the endianness flag
        // set here is what obtainData later uses.
        Fdatap header = new Fdatap();
        header.readSpectrum(this.getFilename());
        this.setIsLITTLE_ENDIANdata(header.isLITTLE_ENDIANdata);
        this.setTitle(header.FDTITLE);
        this.setUserName(header.FDUSERNAME);
        this.setComment(header.FDCOMMENT);
        this.setDimensionCount(header.FDDIMCOUNT);
        SPDimension dim;
        if (this.getDimensionCount() >= 1) {
            dim = new SPDimension();
            dim.setLabel(header.FDF2LABEL);
            dim.setFrequency(header.FDF2OBS);
            dim.setSweepwidth(header.FDF2SW);
            // Center in ppm is the header origin plus half the sweep width, divided by the observe
            // frequency; for example origin 100, width 1000 and frequency 500 give (100 + 500) /
            // 500 = 1.2.
            dim.setCenter( (header.FDF2ORIG + header.FDF2SW * 0.5) /
                          header.FDF2OBS);
            // When both extraction bounds are zero the full transform size is the point count;
            // otherwise the inclusive bound span is used, so X1 = 10 and XN = 59 give 50 points.
            if (header.FDF2XN == 0 && header.FDF2X1 == 0) {
                dim.setPointCount( (int) header.FDF2FTSIZE);
            }
            else
                dim.setPointCount( (int) (header.FDF2XN - header.FDF2X1 + 1));
            // The header dimension-order value is stored with 1 and 2 exchanged and other values
            // kept, so 1 becomes 2, 2 becomes 1 and 3 stays 3; the same exchange is repeated for
            // each axis below.
            dim.setOrigFID(header.FDDIMORDER1);
            if (dim.getOrigFID()==1) {
                dim.setOrigFID(2);
            }
            else if (dim.getOrigFID()==2){
                dim.setOrigFID(1);
            }
            setDimX(dim);
        }
        if (this.getDimensionCount() >= 2) {
            dim = new SPDimension();
            dim.setLabel(header.FDF1LABEL);
            dim.setFrequency(header.FDF1OBS);
            dim.setSweepwidth(header.FDF1SW);
            dim.setCenter( (header.FDF1ORIG + header.FDF1SW * 0.5) /
                          header.FDF1OBS);
            if (header.FDF1XN == 0 && header.FDF1X1 == 0) {
                dim.setPointCount( (int) (header.FDF1FTSIZE));
            }
            else
                dim.setPointCount( (int) (header.FDF1XN - header.FDF1X1 + 1));
            dim.setOrigFID(header.FDDIMORDER2);
            if (dim.getOrigFID()==1) {
                dim.setOrigFID(2);
            }
            else if (dim.getOrigFID()==2){
                dim.setOrigFID(1);
            }
            setDimY(dim);
            // For a two-dimensional spectrum the axes are swapped unless the Y axis ends up with
            // order value 2 after the exchange above.
            if (this.getDimensionCount()==2 &&
                this.getDimY().getOrigFID() != 2) {
                this.swapDimension();
            }
        }
        if (this.getDimensionCount() >= 3) {
            dim = new SPDimension();
            dim.setLabel(header.FDF3LABEL);
            dim.setFrequency(header.FDF3OBS);
            dim.setSweepwidth(header.FDF3SW);
            dim.setCenter( (header.FDF3ORIG + header.FDF3SW * 0.5) /
                          header.FDF3OBS);
            if (header.FDF3XN == 0 && header.FDF3X1 == 0) {
                dim.setPointCount( (int) (header.FDF3FTSIZE));
            }
            else
                dim.setPointCount( (int) (header.FDF3XN - header.FDF3X1 + 1));
            dim.setOrigFID(header.FDDIMORDER3);
            if (dim.getOrigFID()==1) {
                dim.setOrigFID(2);
            }
            else if (dim.getOrigFID()==2){
                dim.setOrigFID(1);
            }
            setDimZ(dim);
            // Only the block of the highest dimension reorders, passing the exchanged order values
            // of every axis set so far; the four-dimensional block below does the same with four
            // values.
            if (this.getDimensionCount() == 3) {
                this.swapDimension(getDimX().getOrigFID(),getDimY().getOrigFID(),getDimZ().getOrigFID());
            }
        }
        if (this.getDimensionCount() >= 4) {
            dim = new SPDimension();
            dim.setLabel(header.FDF4LABEL);
            dim.setFrequency(header.FDF4OBS);
            dim.setSweepwidth(header.FDF4SW);
            dim.setCenter( (header.FDF4ORIG + header.FDF4SW * 0.5) /
                          header.FDF4OBS);
            if (header.FDF4XN == 0 && header.FDF4X1 == 0) {
                dim.setPointCount( (int) (header.FDF4FTSIZE));
            }
            else
                dim.setPointCount( (int) (header.FDF4XN - header.FDF4X1 + 1));
            dim.setOrigFID(header.FDDIMORDER4);
            if (dim.getOrigFID()==1) {
                dim.setOrigFID(2);
            }
            else if (dim.getOrigFID()==2){
                dim.setOrigFID(1);
            }
            setDimA(dim);
            if (this.getDimensionCount() == 4) {
                this.swapDimension(getDimX().getOrigFID(),getDimY().getOrigFID(),getDimZ().getOrigFID(),getDimA().getOrigFID());
            }
        }


    }

    @Override
    public void obtainData(DataCube databuffer) throws Exception {
        int F1point;
        int F2point;
        int F3point;
        int F4point;
        DataCube db = databuffer;

        // totalpoint, startpoint and endpoint are indexed from 1 to 4, with index 1 the
        // fastest-varying axis in the file.
        F1point = db.totalpoint[1];
        F2point = db.totalpoint[2];
        F3point = db.totalpoint[3];
        F4point = db.totalpoint[4];

        //////// extract data /////////
        // widen single-point ranges to a whole tile
        if (this.getDimensionCount() > 2) {
            for (int i = 1; i <= this.getDimensionCount(); i++) {
                // A zero-width range is replaced by the tilesize-aligned window containing it:
                // with tilesize 5 a request for point 7 becomes 5 to 9, clipped to the last point,
                // and the start is clamped to zero. The DataCube is changed in place, so the
                // caller sees the widened range.
                if (db.endpoint[i] - db.startpoint[i] == 0) {
                    db.startpoint[i] = this.tilesize *
                        (db.startpoint[i] / this.tilesize);
                    if (db.startpoint[i] < 0) {
                        db.startpoint[i] = 0;
                    }
                    db.endpoint[i] = this.tilesize *
                        (db.startpoint[i] / this.tilesize + 1) - 1;
                    if (db.endpoint[i] >= db.totalpoint[i]) {
                        db.endpoint[i] = db.totalpoint[i] - 1;
                    }
                }
            }
        }
        // The result array is ordered [F4][F3][F2][F1] and sized by the inclusive ranges, so each
        // start must not exceed its end.
        float[][][][] data = new float[db.endpoint[4] - db.startpoint[4] +
            1][db.endpoint[3] - db.startpoint[3] + 1][db.endpoint[2] -
            db.startpoint[2] + 1][db.endpoint[1] - db.startpoint[1] + 1];

        //----read raw data
        RandomAccessFile rf = new RandomAccessFile(this.getFilename(), "r");
        try {
        // Skips the first 2048 bytes so that block offsets below count from the start of the
        // sample data.
        rf.skipBytes(2048);

        // lastReadBlock is the index of the block the file pointer currently sits at; skipping the
        // gap to the wanted block avoids reading unwanted planes. For example, wanting blocks 2
        // and 5 skips two blocks, reads block 2 (pointer at 3), skips two more and reads block 5.
        int lastReadBlock = 0;
        // Each block is one F1 by F2 plane of 4-byte floats; blocks follow with F3 varying
        // fastest, so block n holds f3 = n mod F3point and f4 = n / F3point.
        byte[] block = new byte[F2point * F1point * 4];
        for (int blockn = 0; blockn < F3point * F4point; blockn++) {
            int f4 = (blockn) / (F3point);
            int f3 = (blockn) % (F3point);
            if (f3 >= db.startpoint[3] && f3 <= db.endpoint[3]&&f4 >= db.startpoint[4] && f4 <= db.endpoint[4]) {
                if (blockn > lastReadBlock)
                    rf.skipBytes( (blockn - lastReadBlock) * block.length);
                rf.read(block);
                lastReadBlock = blockn + 1;
                ByteBuffer buf = ByteBuffer.wrap(block);
                if (this.isIsLITTLE_ENDIANdata()) {
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                }

                for (int f2 = 0; f2 < F2point; f2++) {
                    if (f2 >= db.startpoint[2] && f2 <= db.endpoint[2]) {
                        for (int f1 = 0; f1 < F1point; f1++) {
                            // Floats are fetched by absolute byte offset (f1 + f2*F1point)*4, so
                            // the buffer position does not matter; each point is stored relative
                            // to its range start.
                            if (f1 >= db.startpoint[1] && f1 <= db.endpoint[1])
                                data[f4 - db.startpoint[4]][f3 -
                                    db.startpoint[3]][f2 - db.startpoint[2]][f1 -
                                    db.startpoint[1]] = buf.
                                    getFloat( (f1 + f2 * F1point) * 4);
                        }
                    }
                }
            }
        }
        // The filled array replaces the cube's data and its access time is refreshed.
        db.data = data;
        db.lastUsedTime = System.currentTimeMillis();
        } finally {
            rf.close();
        }
    }

    /**
     * Manual check: loads one fixed file, reads its header and extracts a small range through the
     * inherited extractData; any exception is passed to ZYErrorHandle.raise.
     */
    public static void main(String[] args) {
        NMRpipeSpectrum sp = new NMRpipeSpectrum();
        String infilename = new String();
        infilename = new String("D:\\My Documents\\test\\hsqc.DAT");
        System.out.println("input=" + infilename);

        try {
            sp.setFilename(infilename);
            sp.updateParameters();
            sp.extractData(0,3,0,3,0,0);
        }
        catch (Exception exception) {
            ZYErrorHandle.raise(exception);
        }
    }

    public void setTilesize(int tilesize) {
        this.tilesize = tilesize;
    }

    public int getTilesize() {
        return tilesize;
    }
}
