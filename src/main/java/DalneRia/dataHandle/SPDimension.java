package DalneRia.dataHandle;

/**
 * Description:
 * <p>This class specifies one dimension of SPData. The most important issue
 * of this class is to convert between Points and PPMs.</p>
 */
public class SPDimension {

    private String label = new String(); // Label of this dimension, e.g. "1H".
    private int pointCount = 1; // Point count of this dimension,"-999" if undefined.
    private int tilesize=1; // Tile size of this dimension.
    private int origFID = -999; // Original data from which FID, "-999" if undefined. Valid values:[1,4].
    private double frequency = -999.0; // Frequency of this dimension, "-999" if undefined.
    private double sweepwidth = -999.0; // Sweep width of this dimension, "-999" if undefined.
    private double center = -999.0; // Center of the sweep ppm, "-999" if undefined.

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPointCount(int n) throws Exception {

        // -999 is accepted as the "undefined" marker. Any other value of zero or below first
        // resets the count to -999 and then throws.
        if (n!=-999 && n<=0) {
            pointCount=-999;
            throw new Exception(" \""+n+"\" is not a legal point count.");
        }

        pointCount=n;
    }

    public void setOrigFID(int n) throws Exception {
        // Only 1 to 4, or -999 for undefined, are accepted. Anything else leaves origFID at -999
        // and throws.
        if (n!=-999 && (n<1 || n>4)) {
            origFID=-999;
            throw new Exception(" \""+n+"\" is not a legal FID order.");
        }
        origFID=n;
    }

    public void setTilesize(int tilesize) {
        this.tilesize=tilesize;
    }

    public void setSweepwidth(double sweepwidth) {
        this.sweepwidth = sweepwidth;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setCenter(double center) {
        this.center=center;
    }

    public String getLabel() {
        return label;
    }

    public double getWidth() {return sweepwidth / frequency;}

    public double getLowLimit() {
        // With sweepwidth 6000, frequency 600 and center 4.7, the width is 10, so the limits are
        // -0.3 and 9.7.
        return center - sweepwidth * 0.5 / frequency;
    }

    public double getUpLimit() {
        return center + sweepwidth * 0.5 / frequency;
    }

    public int getPointCount() {
        return pointCount;
    }

    public double getResolution() {
        // Dividing by pointCount - 1 places point 0 on the up limit and point pointCount - 1 on
        // the low limit.
        return  sweepwidth / (frequency * (pointCount - 1));
    }

    public int getOrigFID() {
        return origFID;
    }

    /**
     * The label as the axis boxes list it, after the original FID number ("1: 1H"), so two axes
     * with one label can be told apart.
     */
    public String getNumberedLabel() {
        return origFID + ": " + label;
    }

    public int getTilesize() {
        return tilesize;
    }

    public double getSweepwidth() {
        return sweepwidth;
    }

    public double getFrequency() {
        return frequency;
    }

    public double getCenter() {
        return center;
    }

    public SPDimension clone() {
        SPDimension dim = new SPDimension();
        dim.label = this.label;
        dim.pointCount = this.pointCount;
        dim.tilesize = tilesize;
        dim.origFID = this.origFID;
        dim.sweepwidth = this.sweepwidth;
        dim.frequency = this.frequency;
        dim.center = this.center;

        return dim;
    }

    /**
     * Return the ppm of a given point
     * @param point int
     * @return double
     */
    public double getPPM(int point) {
        // Points run from the up limit downward. Inputs outside the point range are clamped to the
        // nearest limit.
        if (point<=0) return getUpLimit();
        if (point>=pointCount) return getLowLimit();
        double ppm=getUpLimit()-getResolution()*point;
        return ppm;
    }

    /**
     * Return the ppm of a given point.
     * @param point double
     * @return double
     */
    public double getPPM(double point) {
        if (point <= 0.0) return getUpLimit();
        if (point>=pointCount) return getLowLimit();
        double ppm = getUpLimit() - getResolution() * point;
        return ppm;
    }

    /**
     * Return the closest point of a given ppm
     * @param ppm double
     * @return int
     */
    public int getPoint(double ppm) {

        if (pointCount==0) return 0;
        // Out-of-range ppm values clamp to the first or last point.
        if (ppm<=getLowLimit()) return pointCount-1;
        if (ppm>=getUpLimit()) return 0;
        int point=(int)((getUpLimit()-ppm)/getResolution());
        // Rounds to the nearest point, with an exact half rounding down. With a resolution of
        // 0.01, a ppm 0.026 below the up limit gives 2.6, which becomes point 3.
        if (((getUpLimit()-ppm)/getResolution()-point)>0.5) point++;
        return point;
    }

    /**
     * Return the number of tiles in this dimension.
     * @return int
     */
    public int getTileCount() {
        // Rounds up so a partial last tile is counted. For example, 1000 points with tile size 256
        // give 4 tiles.
        int tc=(int)StrictMath.ceil(pointCount*1.0/tilesize);
        return tc;
    }
}
