/*
 * Plots sampled heights against chemical shift in a Swing panel, draws a spline through them and
 * lets the user drag a peak marker. Callers set ChemicalShifts and DataHeights and then call
 * refresh. refresh fills in height limits from the data if none are set, rebuilds the tick lists
 * and, when the data changed, the spline, then repaints. paint reads those lists and the shared
 * maxvalue/minvalue window through calcX/calcY, and scrolling and zooming change that window and
 * call refresh again. Mouse moves pick a cursor shape near the marker, and drags read that cursor
 * to decide whether ppm, height or both follow the pointer.
 */
package DalneRia.peakpicking;

import com.ralvolin.utli.Double2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class InterpolationCurvePanel extends JPanel
{
    /**
     * calcX needs the first shift greater than the last (otherwise it returns -1); index 0 is
     * drawn at the left edge, and each shift pairs with the DataHeights entry of the same index.
     */
    private double[] ChemicalShifts = null;
    private float[] DataHeights = null;
    /**
     * Visible height window; both zero means unset, which makes refresh derive it from the data.
     */
    private float maxvalue = 0.0f;	// show data height between minvalue and maxvalue
    private float minvalue = 0.0f;
    /**
     * YWIDTH is the pixel width of the left margin holding Y labels and XHEIGHT the height of the
     * bottom strip holding X labels; the plot area is the rest of the panel.
     */
    public static final int YWIDTH = 50;
    public static final int XHEIGHT = 20; 
     
    /**
     * -999.999 in either field means no peak marker, and paint skips the marker until both are
     * set.
     */
    private double peakPPM = -999.999;
    private double peakHeight = -999.999;
    /**
     * Set by the data setters; while it is true, every refresh rebuilds the spline, and only
     * setDataModified clears it.
     */
    private boolean dataModified = false;

    BorderLayout borderLayout1 = new BorderLayout();
    
    /**
     * Tick pixel positions and their labels, filled in parallel by updateXscale/updateYscale and
     * read by paint.
     */
    private ArrayList<Integer> Xscale_lines = new ArrayList<Integer>();
    private ArrayList<String> Xscale_labels = new ArrayList<String>();
    private ArrayList<Integer> Yscale_lines = new ArrayList<Integer>();
    private ArrayList<String> Yscale_labels = new ArrayList<String>();
    
    /**
     * Spline points whose X is a sample index (0 to n-1, fractional between samples) and whose Y
     * is a height; null until updateCurve runs.
     */
    private ArrayList<Double2> curve = null;
    
    public InterpolationCurvePanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        this.addComponentListener(new InterpolationCurvePanel_this_componentAdapter(this));
        this.addMouseMotionListener(new InterpolationCurvePanel_this_mouseMotionAdapter(this));
    }
    
    public void paint(Graphics g)
    {
        super.paint(g);
        int w = getWidth();
        int h = getHeight();
        
        g.setColor(Color.white);
        g.fillRect(YWIDTH, 0, w - YWIDTH, h - XHEIGHT);
        g.setColor(Color.black);
        g.setFont(new Font("Dialog", 0, 11));
        g.drawRect(YWIDTH, 0, w - YWIDTH - 1, h - XHEIGHT);
        
        // The 1x1 image only supplies a FontRenderContext for measuring label sizes.
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);
        
        // X scale
        if(Xscale_lines.size() > 0 && Xscale_labels.size() > 0)
        {
            for(int i = 0; i < Xscale_lines.size(); ++i)
            {
                int x = Xscale_lines.get(i).intValue();
                g.drawLine(x, h - XHEIGHT - 5, x, h - XHEIGHT);
                String str = Xscale_labels.get(i);
                Rectangle2D r2d = g.getFont().getStringBounds(str, image.createGraphics().getFontRenderContext());
                int lh = (int)r2d.getHeight();
                int lw = (int)r2d.getWidth();
                // Centers the label under its tick, with its baseline one text height below the
                // plot.
                int sx = x - lw/2;
                g.drawString(str, sx, h - XHEIGHT + lh);
            }
        }
        // Y scale
        if(Yscale_lines.size() > 0 && Yscale_labels.size() > 0)
        {
            for(int i = 0; i < Yscale_lines.size(); ++i)
            {
                int y = Yscale_lines.get(i).intValue();
                g.drawLine(YWIDTH, y, YWIDTH+5, y);
                String str = Yscale_labels.get(i);
                Rectangle2D r2d = g.getFont().getStringBounds(str, image.createGraphics().getFontRenderContext());
                int lh = (int)r2d.getHeight();
                int lw = (int)r2d.getWidth();
                // Right-aligns the label against the margin and centers it vertically on the tick.
                int sy = y + lh/2;
                g.drawString(str, YWIDTH-lw, sy);
            }
        }
        
        // draw curve
        if(curve != null)
        {
            int n = curve.size();
            int[] x = new int[n];
            int[] y = new int[n];
            // Curve X is a sample index, so pixels per index = plot width/(n-1); 500 px and 11
            // samples give 50 px per index. ChemicalShifts must be set whenever curve is.
            double cellwidth = (w-YWIDTH) * 1.0 / (ChemicalShifts.length-1);
            for(int i = 0; i < n; ++i)
            {
                x[i] = YWIDTH + (int)(cellwidth * curve.get(i).getX());
                y[i] = calcY(curve.get(i).getY());
                // Clamps spline points outside the height window to the top or bottom edge of the
                // plot.
                if(y[i] < 0) y[i] = 0;
                else if(y[i] > h-XHEIGHT) y[i] = h-XHEIGHT;
            }
            g.drawPolyline(x, y, n);
        }
        
        // draw y = 0
        if(maxvalue > 0 & minvalue < 0)
        {
            int y = calcY(0);
            g.setColor(Color.gray);
            g.drawLine(YWIDTH, y, w, y);
            g.setColor(Color.black);
        }
        
        // plot data points
        if(ChemicalShifts != null & DataHeights != null)
        {
            g.setColor(Color.red);
            int x, y;
            for(int i = 0; i < ChemicalShifts.length; ++i)
            {
                x = calcX(ChemicalShifts[i]);
                y = calcY(DataHeights[i]);
                // Points outside the height window are skipped rather than clamped.
                if(y >= 0 && y <= h-XHEIGHT)
                {
                    g.fillOval(x-2, y-2, 5, 5);
                }
            }
            g.setColor(Color.black);
        }
        
        // The marker is a horizontal line at the height and a vertical line at the ppm, each
        // labelled with %G, plus a small square where they cross, which this_mouseMoved tests with
        // a 2 px tolerance.
        if(peakPPM != -999.999 & peakHeight != -999.999)
        {
            int x = calcX(peakPPM);
            int y = calcY(peakHeight);
            
            g.setColor(Color.blue);
            g.setFont(new Font("Dialog", 0, 10));
            g.drawLine(YWIDTH, y, w, y);
            g.drawString(String.format("%G", peakHeight), YWIDTH+3, y-2);
            g.drawLine(x, 0, x, h - XHEIGHT);
            g.drawString(String.format("%G", peakPPM), x+2, h - XHEIGHT - 7);
            
            g.drawRect(x-3, y-3, 6, 6);
        }
    }
    
    public void refresh()
    {
        if(ChemicalShifts == null || DataHeights == null) return;
        
        if(maxvalue == 0 && minvalue == 0)
        {
            // max and min start at 0, so the window always includes zero. Heights from -2 to 10
            // give range 12, padded by 3 on each side to 13 and -5.
            float max = 0, min = 0;
            for(int i = 0; i < DataHeights.length; ++i)
            {
                if(DataHeights[i] > max) max = DataHeights[i];
                else if(DataHeights[i] < min) min = DataHeights[i];
            }
            maxvalue = max + (max - min) * 0.25f;
            minvalue = min - (max - min) * 0.25f;
        }
        
        updateXscale();
        updateYscale();
        // The spline lives in sample-index space, so a resize alone does not need it rebuilt.
        if(dataModified) updateCurve();
        repaint();
    }
    
    public void updateXscale()
    {
        Xscale_lines.clear();
        Xscale_labels.clear();
        if(ChemicalShifts == null) return;
        
        int w = getWidth();
        int n = ChemicalShifts.length;
        double startppm = ChemicalShifts[0];
        double endppm = ChemicalShifts[n-1];
        // Pixels per ppm; the first step in the table that spaces ticks at least 50 px apart is
        // chosen. 500 px over 10 ppm is 50 px/ppm, so step 1 gives exactly 50 and wins; 999 stays
        // if no step qualifies.
        double pix_per_ppm = (w-YWIDTH)/(startppm - endppm);
        double[] increases = {0.0001, 0.0002, 0.0005, 0.001, 0.002, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50,  100, 200, 500};
        double inc = 999;
        for(int i = 0; i < increases.length; ++i)
        {
            if(pix_per_ppm * increases[i] >= 50)
            {
                inc = increases[i];
                break;
            }
        }
        // Rounds the first shift toward zero to a multiple of inc, then steps down while still
        // above the last shift, so 10 to 0 ppm with step 1 gives labels 10, 9, ..., 1.
        double start = startppm - startppm % inc;
        for(double xppm = start; xppm > endppm; xppm -= inc)
        {
            int x = calcX(xppm);
            Xscale_lines.add(x);
            Xscale_labels.add(String.format("%.4f", xppm));
        }
    }
    
    public void updateYscale()
    {
        Yscale_lines.clear();
        Yscale_labels.clear();
        if(DataHeights == null) return;
        
        long h = getHeight();
        if(h <= 0) return;
        double max = maxvalue;
        double min = minvalue;
        // Steps run 1, 2, 5, 10, 20, 50, ... and the first giving at least 30 px per step wins,
        // measured against the full panel height. 320 px over a range of 1000 needs a step of at
        // least 93.75, so 100 is chosen; the step is never below 1.
        long inc = 1;
        int[] increases = {1, 2, 5};
        for(int i = 0; true; ++i)
        {
            inc = increases[i%3] * (long)StrictMath.pow(10, i/3);
            if(inc * h/(max - min) >= 30)
            {
                break;
            }
        }
        // Starts at max rounded toward zero to a multiple of inc and labels each tick in %.2E
        // going down while above min.
        double start = max - max % inc;
        for(double height = start; height > min; height -= inc)
        {
            int y = calcY(height);
            Yscale_lines.add(y);
            Yscale_labels.add(String.format("%.2E", height));
        }
    }
    
    public void updateCurve()
    {
        int precision = 10;
        curve = null;
        // With no heights, curve stays null and paint draws no curve.
        if(DataHeights == null) return;
        int n = DataHeights.length;
        double[] v = new double[n];
        for(int i = 0; i < n; ++i) v[i] = DataHeights[i];
        // The spline's X values are sample indices, which paint scales by cell width and
        // calcDataHeight reaches by converting ppm to an index.
        curve = Interpolation.NaturalCubicSpline(v, precision);
        boolean test = false;
        if(test)
        { // test CubicInterpolation
            curve.clear();
            curve.add(new Double2(0, DataHeights[0]));
            curve.add(new Double2(1, DataHeights[1]));
            for(int i = 1; i <= n - 3; ++i)
            {
                double y0 = DataHeights[i-1];
                double y1 = DataHeights[i];
                double y2 = DataHeights[i+1];
                double y3 = DataHeights[i+2];
                for(int j = 1; j <= precision; ++j)
                {
                    double shift = j * 1.0 / precision;
                    double y = Interpolation.CubicInterpolate(shift, y0, y1, y2, y3);
                    double x = i + shift;
                    curve.add(new Double2(x, y));
                }
            }
            curve.add(new Double2(n-1, DataHeights[n-1]));
        }
    }
    
    /**
     * Inverse of calcX: x = YWIDTH gives the first shift and the right edge gives the last.
     */
    public double calcPPM(int x)
    {
        double ppm = 0;
        int n = ChemicalShifts.length;
        double maxppm = ChemicalShifts[0];
        double minppm = ChemicalShifts[n-1];
        double ppmWidth = maxppm - minppm;
        int pixWidth = getWidth() - YWIDTH;
        ppm = maxppm - (x - YWIDTH) * ppmWidth / pixWidth;
        return ppm;
    }
    
    /**
     * Shifts 10 to 0 on a 550 px panel map ppm 5 to 500*5/10 + 50 = 300.
     */
    public int calcX(double ppm)
    {
        int x = -1;
        int n = ChemicalShifts.length;
        double maxppm = ChemicalShifts[0];
        double minppm = ChemicalShifts[n-1];
        double ppmWidth = maxppm - minppm;
        if(ppmWidth <= 0) return -1;
        x = (int)((getWidth()-YWIDTH) * (maxppm - ppm) / ppmWidth) + YWIDTH;
        return x;
    }
    
    /**
     * Inverse of calcY over the plot height: y = 0 gives maxvalue and the bottom of the plot gives
     * minvalue.
     */
    public double calcHeight(int y)
    {
        double height = 0;
        double max = maxvalue;
        double min = minvalue;
        double h = max - min;
        int pixh = getHeight() - XHEIGHT;
        height = max - y * h / pixh;
        return height;
    }
    
    /**
     * Window 13 to -5 over a 180 px plot puts height 4 at 180*9/18 = 90; an empty or inverted
     * window returns -1.
     */
    public int calcY(double dataheight)
    {
        int y = -1;
        double max = maxvalue;
        double min = minvalue;
        double h = max - min;
        if(h <= 0) return -1;
        y = (int)((getHeight() - XHEIGHT) * (max - dataheight) / h);
        return y;
    }
    
    /**
     * Converts ppm to a fractional sample index from the spacing of the first two shifts, so 8.0,
     * 7.9, ... maps 7.85 to 1.5. It then interpolates linearly between the spline points that
     * bracket it. It returns 0 outside the curve and needs curve built.
     */
    public double calcDataHeight(double ppm)
    {
        double dataheight = 0.0;
        double[] cs = ChemicalShifts;
        double x = (ppm - cs[0]) / (cs[1]-cs[0]);
        for(int i = 0; i < curve.size() - 1; ++i)
        {
            double x1 = curve.get(i).getX();
            double x2 = curve.get(i+1).getX();
            if(x1 <= x && x2 > x)
            {
                double y1 = curve.get(i).getY();
                double y2 = curve.get(i+1).getY();
                // Slope a and intercept b of the line through the two spline points.
                double a = (y1 - y2) / (x1 - x2);
                double b = (x1*y2 - x2*y1) / (x1 - x2);
                dataheight = a * x + b;
                break;
            }
        }
        return dataheight;
    }
    
    public void scrollUp()
    { // scroll up 1/10
        yScroll(10);
    }
    
    public void scrollDown()
    { // scroll down 1/10
        yScroll(-10);
    }
    
    /**
     * Moves the window by persentage percent of its width without changing the width; +10 on a 13
     * to -5 window adds 1.8 to both limits.
     */
    public void yScroll(int persentage)
    { // 100 = 1/1 = 100%
        float width = maxvalue - minvalue;
        float inc = width * persentage * 0.01f;
        maxvalue += inc;
        minvalue += inc;
        refresh();
    }
    
    public void yZoomIn()
    {
        yZoom(10);
    }
    
    public void yZoomOut()
    {
        yZoom(-10);
    }
    
    /**
     * 
     * @param persentage positive number means zoom in
     */
    public void yZoom(int persentage)
    {
        // A positive persentage narrows the window by that percent, half from each end: 10 on
        // width 100 lowers max by 5 and raises min by 5.
        float width = maxvalue - minvalue;
        float inc = width * persentage * -0.005f;
        maxvalue += inc;
        minvalue -= inc;
        refresh();
    }
    
    public void setChemicalShifts(double[] ChemicalShifts)
    {
        this.ChemicalShifts = ChemicalShifts;
        // These setters neither refresh nor repaint; the caller must call refresh to rebuild
        // scales and the spline.
        dataModified = true;
    }
    public double[] getChemicalShifts()
    {
        return ChemicalShifts;
    }
    public void setDataHeights(float[] dh)
    {
        DataHeights = dh;
        dataModified = true;
    }
    public float[] getDataHeights()
    {
        return DataHeights;
    }

    public void this_componentResized(ComponentEvent e)
    {
        refresh();
    }
    
    /**
     * Setting the marker does not repaint.
     */
    public void setPeakPPM(double peakPPM)
    {
        this.peakPPM = peakPPM;
    }

    public void setPeakHeight(double peakHeight)
    {
        this.peakHeight = peakHeight;
    }

    public void setDataModified(boolean dataModified)
    {
        this.dataModified = dataModified;
    }

    public double getPeakPPM()
    {
        return peakPPM;
    }

    public double getPeakHeight()
    {
        return peakHeight;
    }

    public boolean isDataModified()
    {
        return dataModified;
    }

    public void this_mouseMoved(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        // calcX reads ChemicalShifts, so it must be set before the marker can be hit.
        if(ChemicalShifts == null) return;
        int px = calcX(peakPPM);
        int py = calcY(peakHeight);
        // Within 2 px of both lines the cursor allows moving both values, near the vertical line
        // only ppm, and near the horizontal line only height. The cursor type is the drag mode
        // that this_mouseDragged reads.
        if(StrictMath.abs(x - px) <= 2 && StrictMath.abs(y -py) <= 2)
        {
            setCursor(new Cursor(Cursor.MOVE_CURSOR));
        }
        else if(StrictMath.abs(x - px) <= 2)
        {
            setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
        }
        else if(StrictMath.abs(y -py) <= 2)
        {
            setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
        }
        else
        {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void this_mouseDragged(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        // Drags outside the plot area are ignored, leaving the marker where it was last placed.
        if(x < YWIDTH || x > getWidth() || y < 0 || y > getHeight()-XHEIGHT) return;
        if(getCursor().getType() == Cursor.DEFAULT_CURSOR) return;
        if(getCursor().getType() == Cursor.MOVE_CURSOR)
        {
            peakPPM = calcPPM(x);
            peakHeight = calcHeight(y);
            repaint();
        }
        else if(getCursor().getType() == Cursor.E_RESIZE_CURSOR)
        {
            peakPPM = calcPPM(x);
            // In a ppm-only drag the height snaps to the spline at the new ppm, which needs curve
            // built by refresh.
            peakHeight = calcDataHeight(peakPPM);
            repaint();
        }
        else if(getCursor().getType() == Cursor.N_RESIZE_CURSOR)
        {
            peakHeight = calcHeight(y);
            repaint();
        }
    }
}
