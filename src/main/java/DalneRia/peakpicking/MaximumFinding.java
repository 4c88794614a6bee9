/*
 * Starts background peak-picking runs on a spectrum view and refines a peak's position and height
 * from five neighbouring samples. The short peakPicking overload gathers each dimension's full ppm
 * limits and label plus the view's contour levels and passes them to the long one, which may ask
 * for confirmation and then starts a PeakPicking thread. interpolate is a standalone helper that
 * fits a natural cubic spline through its samples.
 */
package DalneRia.peakpicking;

import DalneRia.dataHandle.SPDimension;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.Double2;
import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

/**
 * Class to pick peak maxima
 *
 */
public class MaximumFinding {
    /**
     * Read by peakPicking to warn about a run already in progress; nothing in this class sets it.
     */
    public static boolean PEAKPICKING = false;

    public static Thread peakPicking(SpectrumView spectrumview, ZYProgressBar progressbar){
        SpectrumParameters par=spectrumview.getSpectrumparameters();
        // Fixed four slots; dimensions beyond the spectrum's count keep 0 limits and null labels.
        double[] lowppm=new double[4];
        double[] upppm=new double[4];
        Arrays.fill(lowppm,0.0d);
        Arrays.fill(upppm,0.0d);
        String[] labels=new String[4];

        for(int i=1;i<=par.getSpectrum().getDimensionCount();i++){
            SPDimension dim=par.getSpectrum().getDimension(i);
            double low = dim.getLowLimit();
            double up  = dim.getUpLimit();
            lowppm[i-1]=low;
            upppm[i-1] =up;
            labels[i-1]=dim.getLabel();
        }
        // Uses the view's positive and negative levels and replaces the existing peaks.
        return peakPicking(spectrumview,lowppm,upppm,labels,par.getLevel_pos(),par.getLevel_neg(),true,progressbar);
    }

    public static Thread peakPicking(SpectrumView spectrumview, double[] lowppm_limit,double[] upppm_limit,String[] dimlabels, float level_positive,float level_negative, boolean replace_orgpeaks,ZYProgressBar progressbar){
        // Spectra of at most two dimensions get no progress bar: it is disposed and null is handed
        // to the thread.
        if(spectrumview.getSpectrumparameters().getSpectrum().getDimensionCount()<=2) {
            progressbar.dispose();
            progressbar=null;
        }

        // A No answer returns null without starting anything; closing the dialog yields
        // CLOSED_OPTION, so the run proceeds.
        if(MaximumFinding.PEAKPICKING){
            int answer=-1;
            answer=JOptionPane.showConfirmDialog(
                    null,
                    "You already have a Peak-Picking thread running in the background. \nStarting another thread might make your system very slow, no-responding or even crash.  \nDo you really want to continue?",
                    "Grid List Compression",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE
                    );
            if(answer==JOptionPane.NO_OPTION) {
                return null;
            }
        }

        PeakPicking thread=new PeakPicking(spectrumview,lowppm_limit,upppm_limit,dimlabels, level_positive,level_negative, replace_orgpeaks,progressbar);
        thread.start();
        return thread;
    }


    /**
     * y must hold at least five samples with the candidate peak at y[2]. Returns {X of the best
     * spline point minus 2, its height}; the default {0, y[2]} is kept when an end sample is zero
     * or no scanned point beats y[2].
     */
    public static double[] interpolate(float y[]){
        double result[] = new double[2];
        result[0] = 0d;
        result[1] = y[2];
        double v[] = new double[5];
        for (int i=0; i<5; i++){
            v[i] = y[i];
        }

        double y0 = v[0];
        double y1 = v[1];
        double y2 = v[2];
        double y3 = v[3];
        double y4 = v[4];
        // A zero end sample, y0 or y4, with or without its neighbour, skips refinement.
        if ((y0 == 0) && (y1 == 0)){
            return result;
        }
        if ((y3 == 0) && (y4 == 0)){
            return result;
        }
        if (y0 == 0){
            return result;
        }
        if (y4 == 0){
            return result;
        }

        // Only spline points 12 to 30 are scanned; for a positive centre the highest point
        // strictly above y[2] wins, for a negative centre the lowest point below it, and a zero
        // centre keeps the default.
        ArrayList<Double2> points =  Interpolation.NaturalCubicSpline(v, 10);
        if (y2 > 0) {
            for (int i=12; i<=30; i++) {
                if (points.get(i).getY() > result[1]) {
                    // Subtracting 2, the centre sample's index, turns the point's X into an offset
                    // from y[2].
                    result[0] = points.get(i).getX() - 2d ;
                    result[1] = points.get(i).getY();
                }
            }
        }

        if (y2 < 0) {
            for (int i=12; i<=30; i++) {
                if (points.get(i).getY() < result[1]) {
                    result[0] = points.get(i).getX() - 2d ;
                    result[1] = points.get(i).getY();
                }
            }
        }

        return result;
    }




}
