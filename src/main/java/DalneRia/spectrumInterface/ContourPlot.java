package DalneRia.spectrumInterface;

import DalneRia.dataHandle.PlotData;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ContourPlot{
    //main class

    //main method for suggesting how ContourPlot can work;
    public static void main(String[] args){
        new ContourPlot();
    }


    /**
     * Renders the window starting at pixel (X0,Y0) of the spectrum into a new image of at most
     * drawWidth x drawHeight. Overlapped spectra are drawn before this spectrum's own contours, so
     * its own lines end up on top.
     */
    public static BufferedImage drawSpectrum(int X0, int Y0, int drawWidth, int drawHeight, SpectrumParameters par){
        // An invalid window or an empty point grid gives a 1x1 image, never null, so callers can
        // always draw the result.
        if(X0<0 || Y0<0 || X0>=par.getSpectrumWidth() || Y0>=par.getSpectrumHeight() || drawWidth<=0 ||
            drawHeight<=0 || par.getPlotData().getXpointCount()<=0 || par.getPlotData().getYpointCount()<=0){return new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);}
        //check valid parameters to draw spectrum part: X0, Y0, drawWidth, drawHeight, spectrumWidth and spectrumHeight

        int maxwidth =par.getSpectrumWidth()-X0;
        int maxheight=par.getSpectrumHeight()-Y0;
        // Clamp so the image never reaches past the right or bottom edge of the spectrum; e.g.
        // width 500, X0 400, drawWidth 300 gives 100.
        if(drawWidth> maxwidth){drawWidth =maxwidth;}
        if(drawHeight>maxheight){drawHeight=maxheight;}

        //create BufferedImage object and retrieve it's graphics context
        BufferedImage sp = new BufferedImage(drawWidth, drawHeight, BufferedImage.TYPE_3BYTE_BGR);
        Graphics g = sp.getGraphics();

        //draw background
        g.setColor(par.getBgColor());
        // The background must be filled first, because every later plot call only draws lines over
        // it.
        g.fillRect(0, 0, drawWidth, drawHeight);
        overlapSpectra(X0, Y0, drawWidth, drawHeight, g, par);
        plot(X0, Y0, drawWidth, drawHeight, g, par.getPlotData(), par);
        g.dispose();

        return sp;
    }//end method drawSpectrum

    /**
     * Draws plotdata's contours onto the given image in place and returns that same image; the
     * image's size sets the window size.
     */
    public static BufferedImage overlapSlices(int X0, int Y0, BufferedImage sp, PlotData plotdata, SpectrumParameters par){
        int drawWidth; int drawHeight;

        drawWidth =sp.getWidth();
        drawHeight=sp.getHeight();

        // On invalid input the image comes back unchanged.
        if(X0<0 || Y0<0 || X0>=par.getSpectrumWidth() || Y0>=par.getSpectrumHeight() || drawWidth<=0 ||
            drawHeight<=0 || par.getPlotData().getXpointCount()<=0 || par.getPlotData().getYpointCount()<=0){return sp;}
        //check valid parameters to draw spectrum part: X0, Y0, drawWidth, drawHeight, spectrumWidth and spectrumHeight

        int maxwidth =par.getSpectrumWidth()-X0;
        int maxheight=par.getSpectrumHeight()-Y0;
        // Clamping only limits the region handed to plot; the image keeps its own size.
        if(drawWidth> maxwidth){drawWidth =maxwidth;}
        if(drawHeight>maxheight){drawHeight=maxheight;}


        Graphics g = sp.getGraphics();


        plot(X0, Y0, drawWidth, drawHeight, g, plotdata, par);
        g.dispose();

        return sp;
    }

    /**
     * Each overlapped spectrum without a simple layout is rescaled to this spectrum's ppm scale
     * and drawn into the same graphics context.
     */
    public static void overlapSpectra(int X0, int Y0, int drawWidth, int drawHeight, Graphics g, SpectrumParameters par){
            //if spectrum is from a series, then needs to overlap other spectra

        int n=par.getOverlaped_spectra().size();
        if(n==0){return;}

        for(int spn=0; spn<n; spn++)
        {
            SpectrumParameters parf = par.getOverlaped_spectra().get(spn);

            // Spectra with a simple layout are not overlaid at all.
            if(parf.isSimpleLayout()==false){

                //need to adjurst the width and heigh to match this spectrum
                int w1=par.getSpectrumWidth();
                double sw1=par.getSpectrum().getDimX().getWidth();
                double sw2=parf.getSpectrum().getDimX().getWidth();
                // Scale the pixel size by the ratio of spectral widths, so both spectra share
                // pixels per ppm; e.g. w1 800, sw1 10, sw2 5 gives 400. This overwrites parf's
                // stored size.
                int w2=(int)(w1*sw2/sw1);
                parf.setSpectrumWidth(w2);
                int h1=par.getSpectrumHeight();
                double sh1=par.getSpectrum().getDimY().getWidth();
                double sh2=parf.getSpectrum().getDimY().getWidth();
                int h2=(int)(h1*sh2/sh1);
                parf.setSpectrumHeight(h2);

                // Convert this window's top-left corner to ppm and back into parf's pixels, so the
                // overlay lines up by ppm rather than by pixel.
                int x=parf.getXlocation(par.getXppm(X0));
                int y=parf.getYlocation(par.getYppm(Y0));
                plot(x, y, drawWidth, drawHeight, g, parf.getPlotData(), parf);
            }
        }

        return;
    }

//---------- contour plot ----------
    //argumants:
    //X0, Y0 - coordinates of the left upper corner in plotdata window
    //plotdata - input points data
    public static void plot(int X0, int Y0, int drawWidth, int drawHeight, Graphics g, PlotData plotdata, SpectrumParameters par){

        // Pixels per grid interval: N points have N-1 intervals, so 512 px over 257 points gives
        // 2.0.
        double cellwidth  = par.getSpectrumWidth()  *1.0/(plotdata.getXpointCount()-1);
        double cellheight = par.getSpectrumHeight() *1.0/(plotdata.getYpointCount()-1);

        int levelincrement=1;
        int xincrement=1;
        int yincrement=1;
        // For cells of 3 px or less, points are skipped: every 4th at 1 px or less, every 3rd at 2
        // px or less, every 2nd at 3 px or less. Each drawn cell then spans cellwidth*xincrement
        // pixels.
        if(cellwidth<=1.0){xincrement=4;}else{if(cellwidth<=2.0){xincrement=3;}else{if(cellwidth<=3.0){xincrement=2;}}}
        if(cellheight<=1.0){yincrement=4;}else{if(cellheight<=2.0){yincrement=3;}else{if(cellheight<=3.0){yincrement=2;}}}

        //plotdata = input data
        PlotData pd=plotdata;
        // Level colours are read with the same index l as the levels.
        int leveln=par.getLevels().length; //number of levels to display
        float poslevel=par.getLevel_pos();
        float neglevel=par.getLevel_neg();


        //counters used for the nested loop cycling through coordinates
        int xstart=(int)((double)X0/cellwidth);
        // Grid index range under the window; the loops start one cell early and end one late, so
        // cells only partly in view still get drawn.
        int xend=(int)((X0+drawWidth)/cellwidth);
        int ystart=(int)((double)Y0/cellheight);
        int yend=(int)((Y0+drawHeight)/cellheight);
        for(int x=xstart-1; x<xend+1; x+=xincrement){
            if(x<0){continue;}
            // xco is relative to the image's left edge. yco is flipped so that grid y grows
            // upward, making yco the cell's bottom edge on screen.
            int xco=((int)(x*cellwidth)-X0);
            for(int y=ystart-1; y<yend+1; y+=yincrement){
                int yco=Y0+drawHeight-(int)(y*cellheight);

                //step 1: check cell position outside the contour plot (and can be skipped)
                float p00=pd.getValue(x  ,y  );
                float p10=pd.getValue(x+xincrement,y  );
                float p01=pd.getValue(x,y+yincrement);
                float p11=pd.getValue(x+xincrement,y+yincrement);
                //if all four corners above or below one of the  levels then skip this cell
                if(par.isShowNegative()==false){
                    // Only positive contours shown: skip the cell when every corner is below the
                    // positive threshold.
                    if(p00<poslevel && p10<poslevel && p01<poslevel && p11<poslevel){
                        continue;
                    }
                }
                else if(par.isShowPositive()==false){
                    // Only negative contours shown: skip the cell when every corner is above the
                    // negative threshold.
                    if(p00>neglevel && p10>neglevel && p01>neglevel && p11>neglevel){
                        continue;
                    }
                }
                else{
                    if(par.isLevelSynchronized()){
                        // Synchronized levels use one threshold for both signs, through the
                        // absolute value.
                        if(StrictMath.abs(p00)<poslevel && StrictMath.abs(p10)<poslevel &&
                           StrictMath.abs(p01)<poslevel && StrictMath.abs(p11)<poslevel){
                            continue;
                        }

                    }
                    else{
                        // Skip the cell only when every corner lies strictly between the negative
                        // and positive thresholds.
                        if((p00<poslevel && p10<poslevel && p01<poslevel && p11<poslevel) &&
                           (p00>neglevel && p10>neglevel && p01>neglevel && p11>neglevel)){
                            continue;
                        }
                    }
                }


                //step 2: repeat this for every contour level
                for(int l=0; l<leveln; l+=levelincrement){
                    //check if cell position is crossed by level

                    float levelvalue=par.getLevels(l);
                    //compare these corners with levels


                    g.setColor(par.getLevelColors(l));
                    //Contour border line start points.
                    ArrayList<Integer> drawx = new ArrayList<Integer>();
                    // Crossing points for this level: at most one per corner and one per edge.
                    ArrayList<Integer> drawy = new ArrayList<Integer>();
                    //step 3: check if line at this level goes through this box contour
                    //if all positive or all negative then skip to next level
                    if((p00>levelvalue && p10>levelvalue && p01>levelvalue && p11>levelvalue) ||
                       (p00<levelvalue && p10<levelvalue && p01<levelvalue && p11<levelvalue)){

                    }
                    else{
                        //step 4: check if level is aligned with any border of the box

                        //locate level line at this level
                        //locate for top, bottom, left and right sides, for intersection line crossing


                        if(p00==levelvalue){
                            // A corner exactly on the level is itself a crossing point. The strict
                            // comparisons below exclude edges touching that corner, so it is never
                            // added twice.
                            drawx.add(xco);
                            drawy.add(yco);
                        }
                        if(p11==levelvalue){
                            drawx.add(xco+(int)(cellwidth*xincrement));
                            drawy.add(yco- (int)(cellheight*yincrement));
                        }
                        if(p10==levelvalue){
                            drawx.add(xco+(int)(cellwidth*xincrement));
                            drawy.add(yco);
                        }
                        if(p01==levelvalue){
                            drawx.add(xco);
                            drawy.add(yco- (int)(cellheight*yincrement));
                        }
                        if(p00<levelvalue && p10>levelvalue){
                            // Linear interpolation along the bottom edge; e.g. p00 2, p10 6, level
                            // 3, cell 8 px gives an offset of 8*1/4 = 2.
                            drawx.add(xco+ (int)(cellwidth*xincrement*(levelvalue-p00)/(p10-p00)));
                            drawy.add(yco);
                        }
                        else if(p00>levelvalue && p10<levelvalue){
                            // Same fraction for a falling edge, measured from the far corner back
                            // toward p00.
                            drawx.add(xco+ (int)(cellwidth*xincrement*(1-(levelvalue-p10)/(p00-p10))));
                            drawy.add(yco);
                        }
                        if(p01<levelvalue && p11>levelvalue){
                            drawx.add(xco+ (int)(cellwidth*xincrement*(levelvalue-p01)/(p11-p01)));
                            drawy.add(yco- (int)(cellheight*yincrement));
                        }
                        else if(p01>levelvalue && p11<levelvalue){
                            drawx.add(xco+ (int)(cellwidth*xincrement*(1-(levelvalue-p11)/(p01-p11))));
                            drawy.add(yco- (int)(cellheight*yincrement));
                        }
                        if(p00<levelvalue && p01>levelvalue){
                            drawx.add(xco);
                            drawy.add(yco- (int)(cellheight*yincrement*(levelvalue-p00)/(p01-p00)));
                        }
                        else if(p00>levelvalue && p01<levelvalue){
                            drawx.add(xco);
                            drawy.add(yco- (int)(cellheight*yincrement*(1-(levelvalue-p01)/(p00-p01))));
                        }
                        if(p10<levelvalue && p11>levelvalue){
                            drawx.add(xco+ (int)(cellwidth*xincrement));
                            drawy.add(yco- (int)(cellheight*yincrement*(levelvalue-p10)/(p11-p10)));
                        }
                        else if(p10>levelvalue && p11<levelvalue){
                            drawx.add(xco+ (int)(cellwidth*xincrement));
                            drawy.add(yco- (int)(cellheight*yincrement*(1-(levelvalue-p11)/(p10-p11))));
                        }
                        if(!drawx.isEmpty()){

                            // Two points: the level crosses the cell as one segment.
                            if(drawx.size()==2){g.drawLine(drawx.get(0),drawy.get(0),drawx.get(1),drawy.get(1));}
                            // More than two points (a saddle, or corners on the level): join each
                            // point to the cell centre instead of choosing pairings.
                            if(drawx.size()>2){
                                //find center of square
                                int centerx=xco+(int)((cellwidth*xincrement)/2);
                                int centery=yco-(int)((cellheight*yincrement)/2);
                                for(int i=0; i<drawx.size(); i++){
                                    g.drawLine(centerx, centery, drawx.get(i), drawy.get(i));
                                }
                            }
                        }



                    }

                }//next level

            }//next cell y

        }//next cell  x

        return;
    }//end method plot


}//end program
