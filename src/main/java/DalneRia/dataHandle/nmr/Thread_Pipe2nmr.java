/*
 * Converts an NMRPipe spectrum into a tiled nmrf file on a background thread. The constructor
 * calls updata, which picks a tile size per dimension, stores it on the spectrum's dimensions and
 * fills the nmrf header lists. run then reads those lists back, writes the header twice, and walks
 * the spectrum tile by tile, writing each tile as a sequence of zero-padded float planes. The
 * optional progress bar gets the tile count, is polled for cancellation before each tile, and is
 * finished and disposed only when the loops complete.
 */
package DalneRia.dataHandle.nmr;

import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.nmrpipe.NMRpipeSpectrum;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Date;

public class Thread_Pipe2nmr extends Thread {

    /**
     * May be null; every use in run is guarded, so the conversion then runs with no progress
     * reporting and no way to cancel.
     */
    ZYProgressBar pb = null;
    NMRpipeSpectrum pipeSpectrum;
    String outfilename;
    /**
     * Holds the header that updata builds and that run reads back for tile sizes and point counts.
     */
    Nmrf nmrf = new Nmrf();

    public Thread_Pipe2nmr(NMRpipeSpectrum p_spectrum, String p_outname,ZYProgressBar pb) {
        this.pb = pb;
        pipeSpectrum = p_spectrum;
        outfilename = p_outname;
        // Runs in the constructor, so the spectrum's dimension tile sizes change as soon as this
        // object is created, before start is called.
        updata();
    }

    public void updata() {
        //      choose tile sizes and build the nmrf header from pipeSpectrum
        NMRpipeSpectrum sp = pipeSpectrum;
        // tn is the number of pieces each axis is split into; it stays 1 for one- and
        // two-dimensional spectra, so their single tile covers the whole plane.
        int tn=1;
        int p1=1,p2=1,p3=1,p4=1;
        if(sp.getDimensionCount()>=1) p1 = sp.getDimX().getPointCount() ;
        if(sp.getDimensionCount()>=2) p2 = sp.getDimY().getPointCount();
        if(sp.getDimensionCount()>=3) p3 = sp.getDimZ().getPointCount();
        if(sp.getDimensionCount()>=4) p4 = sp.getDimA().getPointCount();
        if (sp.getDimensionCount() == 3) {
            // For 3D this is the ceiling of total points over 524288 (512*1024). Example
            // 512x256x128: 16777216/524288 = 32, so tn = 32 and the tiles are 16x8x4.
            double n = p1 * 1.0 * p2 * p3 * p4 / 512 / 1024;
            tn = (int) StrictMath.ceil(n);
        } else if (sp.getDimensionCount() == 4) {
            // For 4D the square root is taken. Example 256x128x64x32: 67108864/524288 = 128, sqrt
            // = 11.31, tn = 12, giving tiles 22x11x6x3.
            double n = StrictMath.sqrt(p1 * 1.0 * p2 * p3 * p4 / 512 / 1024);
            tn = (int) StrictMath.ceil(n);
        }

        int t1 = 1, t2 = 1, t3 = 1, t4 = 1;
        if(sp.getDimensionCount()>=1) {
            // Each tile size is ceil(points/tn), so the tiles together cover at least the whole
            // axis; positions past the last point are filled with zeros in run.
            double n1 = p1 * 1.0 / tn;
            t1 = (int) (StrictMath.ceil(n1));
        }
        if(sp.getDimensionCount()>=2) {
            double n2 = p2 * 1.0 / tn;
            t2 = (int) (StrictMath.ceil(n2));
        }
        if(sp.getDimensionCount()>=3) {
            double n3 = p3 * 1.0 / tn;
            t3 = (int) (StrictMath.ceil(n3));
        }
        if(sp.getDimensionCount()>=4){
            double n4 = p4 * 1.0 / tn;
            t4 = (int) (StrictMath.ceil(n4));
        }

        // These calls dereference all four dimension objects whatever the dimension count; axes
        // beyond the count get tile size 1.
        sp.getDimX().setTilesize(t1);
        sp.getDimY().setTilesize(t2);
        sp.getDimZ().setTilesize(t3);
        sp.getDimA().setTilesize(t4);

// set org_par
        nmrf.org_par.ORDERCONS = 2.345f;
        nmrf.org_par.FILETYPE = "NMR";
        nmrf.org_par.VERSION = 1;
        nmrf.org_par.HEADERSIZE = 2048;
        nmrf.org_par.DIMCOUNT = sp.getDimensionCount();
        nmrf.org_par.TITLE = sp.getTitle();
        nmrf.org_par.USER = sp.getUserName();
        nmrf.org_par.COMMENT = sp.getComment();
        nmrf.org_par.DATE = sp.getDate();

        // Clearing first keeps each list at exactly four entries if updata runs again on the same
        // nmrf.
        nmrf.org_par.DIM_INDEX.clear();
        nmrf.org_par.DIM_LABEL.clear();
        nmrf.org_par.DIM_POINTCOUNT.clear();
        nmrf.org_par.DIM_TILESIZE.clear();
        nmrf.org_par.DIM_FREQUENCY.clear();
        nmrf.org_par.DIM_WIDTH.clear();
        nmrf.org_par.DIM_CENTER.clear();
        // Entry k-1 of every list describes dimension k (X, Y, Z, A); run reads indices 0 to 3 in
        // this order.
        for (int i = 1; i <= 4; i++) {
            SPDimension d = new SPDimension();
            if (i == 1) {
                d = sp.getDimX();
            } else if (i == 2) {
                d = sp.getDimY();
            } else if (i == 3) {
                d = sp.getDimZ();
            } else if (i == 4) {
                d = sp.getDimA();
            }
            nmrf.org_par.DIM_INDEX.add(new Integer(i));
            nmrf.org_par.DIM_LABEL.add(d.getLabel());
            nmrf.org_par.DIM_POINTCOUNT.add(new Integer(d.getPointCount()));
            nmrf.org_par.DIM_TILESIZE.add(new Integer(d.getTilesize()));
            // Frequency, sweep width and center are narrowed from double to float for the header.
            nmrf.org_par.DIM_FREQUENCY.add(new Float((float) (d.getFrequency())));
            nmrf.org_par.DIM_WIDTH.add(new Float((float) d.getSweepwidth()));
            nmrf.org_par.DIM_CENTER.add(new Float((float) d.getCenter()));
        }
// cur_par shares the same object as org_par
        nmrf.cur_par = nmrf.org_par;
    }


// transform data from pipeSpectrum to nmrf
    @Override
    public void run() {
        //      set progress bar
        if (pb != null) pb.setTitle("Pipe to NMR");

        System.currentTimeMillis();

        NMRpipeSpectrum sp = pipeSpectrum;
        BufferedOutputStream out = null;
        try {
            FileOutputStream fo = new FileOutputStream(outfilename);
            out = new BufferedOutputStream(fo);

            // Both calls write the same header, because cur_par refers to org_par after updata.
            out.write(nmrf.org_par.getHeader());
            out.write(nmrf.cur_par.getHeader());

            int ts1 = nmrf.org_par.DIM_TILESIZE.get(0).intValue();
            int ts2 = nmrf.org_par.DIM_TILESIZE.get(1).intValue();
            int ts3 = nmrf.org_par.DIM_TILESIZE.get(2).intValue();
            int ts4 = nmrf.org_par.DIM_TILESIZE.get(3).intValue();

            // Tiles per axis are ceil(points/tile size); axes beyond the dimension count stay 1.
            // In the 3D example, 512/16, 256/8 and 128/4 give 32x32x32 tiles.
            int tc1=1, tc2=1, tc3=1, tc4=1;
            if(sp.getDimensionCount()>=1) tc1 = (int) StrictMath.ceil(nmrf.org_par.DIM_POINTCOUNT.get(0).intValue() * 1.0 / ts1);
            if(sp.getDimensionCount()>=2) tc2 = (int) StrictMath.ceil(nmrf.org_par.DIM_POINTCOUNT.get(1).intValue() * 1.0 / ts2);
            if(sp.getDimensionCount()>=3) tc3 = (int) StrictMath.ceil(nmrf.org_par.DIM_POINTCOUNT.get(2).intValue() * 1.0 / ts3);
            if(sp.getDimensionCount()>=4) tc4 = (int) StrictMath.ceil(nmrf.org_par.DIM_POINTCOUNT.get(3).intValue() * 1.0 / ts4);

            // One progress step per tile; cubeid counts up to this value.
            int totalcube = tc1 * tc2 * tc3 * tc4;
            if(pb!=null) {
                pb.setMAX(totalcube);
                pb.setProgress(0);


//                set pb msg
                String text ="In  : " + sp.getFilename();
                text += "\nOut : " + outfilename;
                text += "\nStart At : " + new Date();
                pb.setText("Processing ...");
                pb.setNote("It may take up to 2 hours to transform a 500MB 4D NMR spectrum.");
            }


            //  	    perform the transform
            byte[] cubepage = new byte[ts1*ts2*4];
            // putFloat is called with absolute byte offsets, so the buffer position never moves
            // and buf.array() is always the whole cubepage; wrap gives big-endian order, so the
            // floats are written big-endian.
            ByteBuffer buf = ByteBuffer.wrap(cubepage);
            int p1, p2, p3, p4;
            int p11, p21, p31, p41, i, n;
            int cubeid = 0;
            // Tiles are written in A, Z, Y, X order with X varying fastest; inside a tile, planes
            // follow A then Z, and each plane is ts1*ts2 floats with X fastest.
            for (int tid4 = 0; tid4 < tc4; tid4++) {
                for (int tid3 = 0; tid3 < tc3; tid3++) {

                    int largerts = ts3;
                    if (ts4 > ts3) largerts = ts4;
                    // Sets the spectrum's own tile size to the larger of the Z and A tile sizes,
                    // then extracts full X/Y planes at the end and start positions of this Z/A
                    // band before the per-tile loops.
                    sp.setTilesize(largerts);
                    p1 = nmrf.org_par.DIM_POINTCOUNT.get(0).intValue() - 1;
                    p2 = nmrf.org_par.DIM_POINTCOUNT.get(1).intValue() - 1;
                    // p3 and p4 point at the first plane of the next band and are clamped just
                    // below to the last existing plane.
                    p3 = (tid3 + 1) * ts3;
                    p4 = (tid4 + 1) * ts4;
                    if (p4 >= nmrf.org_par.DIM_POINTCOUNT.get(3).intValue()) p4 = nmrf.org_par.DIM_POINTCOUNT.get(3).intValue() - 1;
                    if (p3 >= nmrf.org_par.DIM_POINTCOUNT.get(2).intValue()) p3 = nmrf.org_par.DIM_POINTCOUNT.get(2).intValue() - 1;
                    PlotData pd = sp.extractData(0, p1, 0, p2, p3, p4);
                    sp.extractData(0, p1, 0, p2, tid3 * ts3, tid4 * ts4);
                    for (int tid2 = 0; tid2 < tc2; tid2++) {
                        for (int tid1 = 0; tid1 < tc1; tid1++) {
                            cubeid++;

                            if(pb!=null) {
                                // Cancellation is checked once per tile; on cancel the partial
                                // file is closed and run returns without finishing or disposing
                                // the progress bar.
                                if (!pb.isContinueprogress()) {
                                    out.close();
                                    return;
                                }
                                pb.setProgress(cubeid);
                            }

                            for (p41 = tid4 * ts4; p41 < (tid4 + 1) * ts4; p41++) {
                                for (p31 = tid3 * ts3; p31 < (tid3 + 1) * ts3; p31++) {
                                    // The page is zeroed before every plane so positions outside
                                    // the data are written as 0.
                                    for (i = 0; i < ts1 * ts2; i++) {
                                        buf.putFloat(i * 4, 0);
                                    }
                                    p21 = tid2 * ts2;
                                    p11 = tid1 * ts1;

                                    int p2up = p21 + ts2 - 1;
                                    int p1up = p11 + ts1 - 1;

                                    // planes beyond the data are written as zero padding
                                    if(p41 >= nmrf.org_par.DIM_POINTCOUNT.get(3).intValue() || p31 >= nmrf.org_par.DIM_POINTCOUNT.get(2).intValue()) {
                                        // Writing a full page here keeps every tile at
                                        // ts1*ts2*ts3*ts4 values, so each tile has the same size
                                        // in the file.
                                        out.write(buf.array());
                                                                              continue;
                                    }
                                    // Clamps the Y and X extract bounds to the last data point.
                                    // Example: 100 X points, ts1 = 22, tid1 = 4 gives p11 = 88 and
                                    // p1up = 109, clamped to 99.
                                    if(p2up >=  nmrf.org_par.DIM_POINTCOUNT.get(1).intValue() ) p2up =  nmrf.org_par.DIM_POINTCOUNT.get(1).intValue() - 1;
                                     if(p1up >=  nmrf.org_par.DIM_POINTCOUNT.get(0).intValue() ) p1up =  nmrf.org_par.DIM_POINTCOUNT.get(0).intValue() - 1;

                                    // pd is read with absolute spectrum coordinates (i1, i2), not
                                    // with offsets inside the tile.
                                    pd = sp.extractData(p11, p1up, p21, p2up, p31, p41);
                                    n = 0;
                                    for (int i2 = p21; i2 < p21 + ts2; i2++) {
                                        for (int i1 = p11; i1 < p11 + ts1; i1++) {
                                            float v = 0;
                                            // Positions past the clamped bounds keep v = 0; in the
                                            // example above, i1 from 100 to 109 writes zeros.
                                            if (i1 <=p1up && i2 <=p2up) {
                                                v = pd.getValue(i1, i2);
                                            }
                                            buf.putFloat(n*4, v);
                                            n++;
                                        }
                                    }
                                    out.write(buf.array());
                                }
                            }
                        }
                    }
                }
            }
            out.close();
        } catch (Exception exception) {
            // On any failure the stream is closed with close errors ignored, the exception goes to
            // ZYErrorHandle, and the progress bar is left open.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeException) {
                }
            }
            ZYErrorHandle.raise(exception);
            return;
        }


        System.currentTimeMillis();


        // Reached only after every tile has been written; on cancel or error this finish and
        // dispose step is skipped.
        if(pb!=null) {
            pb.setText("Process complete.");
            //      set progress bar
            pb.finish();
            pb.dispose();
        }
    }
}
