/*
 * Reads spectra stored in the tiled NMR file format into the Spectrum base class. updateParameters
 * parses the header through Nmrf and copies the current parameter block into the spectrum. It also
 * builds one SPDimension per axis, mapping dimensions 0 to 3 onto X, Y, Z and A. obtainData fills
 * a DataCube: it widens the requested range to whole tiles and walks every tile of the file in
 * storage order. Tiles that overlap the range are copied into a 4-D float array indexed
 * [a][z][y][x]. The byte order found by updateParameters decides how obtainData decodes floats, so
 * updateParameters must run first.
 */
package DalneRia.dataHandle.nmr;

import DalneRia.dataHandle.DataCube;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NMRSpectrum extends Spectrum {

  public NMRSpectrum() {

  }

  @Override
  public void updateParameters() throws Exception {
    Nmrf header = new Nmrf();
    header.readSpectrum(getFilename());

    // The byte order comes from the order constant in the file's first block; obtainData decodes
    // the data floats with it.
    this.setIsLITTLE_ENDIANdata(header.isLITTLE_ENDIANdata);

    this.setFiletype(header.cur_par.FILETYPE);
    this.setTitle(header.cur_par.TITLE);
    this.setUserName(header.cur_par.USER);
    this.setDate(header.cur_par.DATE);
    this.setComment(header.cur_par.COMMENT);
    this.setDimensionCount(header.cur_par.DIMCOUNT);
    this.setDisplaylevel(header.cur_par.LEVEL);

    for (int dim = 0; dim < this.getDimensionCount(); dim++) {
      SPDimension spd = new SPDimension();
      spd.setLabel(header.cur_par.DIM_LABEL.get(dim));

      spd.setPointCount(header.cur_par.DIM_POINTCOUNT.get(dim));

      spd.setTilesize(header.cur_par.DIM_TILESIZE.get(dim));

      spd.setCenter(header.cur_par.DIM_CENTER.get(dim));

      spd.setOrigFID(header.cur_par.DIM_INDEX.get(dim) );
      spd.setFrequency(header.cur_par.DIM_FREQUENCY.get(dim) );
      spd.setSweepwidth( (float) header.cur_par.DIM_WIDTH.get(dim));

      // Only dimensions 0 to 3 are stored; a higher index is read but assigned nowhere.
      if (dim == 0) {
        this.setDimX(spd);
      }
      else if (dim == 1) {
        this.setDimY(spd);
      }
      else if (dim == 2) {
        this.setDimZ(spd);
      }
      else if (dim == 3) {
        this.setDimA(spd);
      }

    }

  }

  /**
   * obtainData
   *
   * @param databuffer DataCube
   * @throws Exception
   */
  @Override
  public void obtainData(DataCube databuffer) throws Exception {
    DataCube db = databuffer;
    // Slot 0 is unused, and dimensions are numbered 1 to 4; for example, 100 points in tiles of 16
    // give ceil(6.25) = 7 tiles, the last one partly past the data.
    int[] tilecount = new int[5]; //count of each dimension
    for (int i = 1; i < 5; i++) {
      int tc = (int) StrictMath.ceil( (db.totalpoint[i] * 1.0) /
                                     (db.tilesize[i]));
      tilecount[i] = tc;
    }

    // Only dimensions up to the dimension count are widened; for example, start 5 and end 20 with
    // tile size 16 become 0 and 20 + 16 - 4 - 1 = 31, while an end of 15 stays 15.
    for (int i = 1; i <= this.getDimensionCount(); i++) {
      //expand range to whole tiles
      db.startpoint[i] -= (db.startpoint[i] % db.tilesize[i]);
      db.endpoint[i] += db.tilesize[i] - (db.endpoint[i] % db.tilesize[i]) - 1;
    }

    //initialize output data
    float[][][][] data = new float[db.endpoint[4] - db.startpoint[4] + 1][
        db.endpoint[3] - db.startpoint[3] + 1][
        db.endpoint[2] - db.startpoint[2] + 1][
        db.endpoint[1] - db.startpoint[1] + 1];

    int headersize = Nmrf_loc.HEADERSIZE;

    //ready to read file; 4 bytes per float data point
    int blocksize = db.tilesize[1] * db.tilesize[2] * db.tilesize[3] *
        db.tilesize[4] *
        4;
    byte[] block = new byte[blocksize];
    RandomAccessFile raf = new RandomAccessFile(this.getFilename(), "r");
    try {
    // blockn counts every tile in file order, skipped ones included, because tiles are stored back
    // to back with dimension 1 varying fastest, then 2, 3 and 4.
    long blockn = 0; //block number in file
    int p1s, p1e; //start and end point in block
    int p2s, p2e;
    int p3s, p3e;
    int p4s, p4e;
    int i1, i2, i3, i4;
    for (int t4 = 0; t4 < tilecount[4]; t4++) {
      p4s = t4 * db.tilesize[4];
      p4e = (t4 + 1) * db.tilesize[4] - 1;
      for (int t3 = 0; t3 < tilecount[3]; t3++) {
        p3s = t3 * db.tilesize[3];
        p3e = (t3 + 1) * db.tilesize[3] - 1;
        for (int t2 = 0; t2 < tilecount[2]; t2++) {
          p2s = t2 * db.tilesize[2];
          p2e = (t2 + 1) * db.tilesize[2] - 1;
          for (int t1 = 0; t1 < tilecount[1]; t1++) {
            p1s = t1 * db.tilesize[1];
            p1e = (t1 + 1) * db.tilesize[1] - 1;
            //if inside range, read this block
            blockn++;
            if (p4e >= db.startpoint[4] && p4s <= db.endpoint[4]
                && p3e >= db.startpoint[3] && p3s <= db.endpoint[3]
                && p2e >= db.startpoint[2] && p2s <= db.endpoint[2]
                && p1e >= db.startpoint[1] && p1s <= db.endpoint[1]) {

              // The data starts after the 2048-byte header of two parameter blocks, so tile n
              // (counting from 1) sits at (n - 1) × blocksize + 2048.
              raf.seek((blockn - 1) * blocksize + headersize);
              raf.read(block);

              // A wrapped buffer is big-endian by default, so only little-endian files need the
              // order changed.
              ByteBuffer buf = ByteBuffer.wrap(block);
              if (this.isIsLITTLE_ENDIANdata()) {
                buf.order(ByteOrder.LITTLE_ENDIAN);
              }
              // Every point of an overlapping tile is copied, and widening the range to whole
              // tiles is what keeps each computed index inside data.
              for (int f4 = p4s; f4 <= p4e; f4++) {
                i4 = f4 - db.startpoint[4];
                for (int f3 = p3s; f3 <= p3e; f3++) {
                  i3 = f3 - db.startpoint[3];
                  for (int f2 = p2s; f2 <= p2e; f2++) {
                    i2 = f2 - db.startpoint[2];
                    for (int f1 = p1s; f1 <= p1e; f1++) {
                      i1 = f1 - db.startpoint[1];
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
    } finally {
      raf.close();
    }
    // The filled array and the time of this read are stored on the cube.
    db.data = data;
    db.lastUsedTime = System.currentTimeMillis();
  }

  /**
   * Manual check that loads a file at a fixed path, writes its parameters to a text file and
   * extracts a small range.
   */
  public static void main(String[] args) {
    Spectrum sp = new NMRSpectrum();
    String infilename = new String();
    infilename = new String("D:\\My Documents\\test\\3Dsample.nmr");
    try {
      sp.setFilename(infilename);
      sp.updateParameters();
      sp.writeParameters("D:\\My Documents\\test\\par.txt");
      sp.extractData(0,1,0,1,9,0);
      

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

}
