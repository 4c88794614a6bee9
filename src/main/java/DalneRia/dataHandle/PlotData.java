package DalneRia.dataHandle;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.RandomAccessFile;

/**
 * Description:
 * <p>This class specifies data objects which can be ploted as contour, line-shape,
 * etc. For example, the plotted result if a physical data unit (with many physical
 * attributes) is contour, we should set the raw data properity of its PlotData
 * object.</p>
 */
public class PlotData {

    private int XpointCount=0; // Number of data point
    private int YpointCount=0; // Number of data point
    private int xStartPoint=0; // The start point of the current plotdata.
    private int yStartPoint=0; // The start point of the current plotdata.
    private float[][] value; // Data values
    private boolean[][] status=null; // Status of each point, false means not contoured, true means contoured.

    private String Xlabel="none"; // X label
    private double Xlowppm=0.0; // Lower ppm
    private double Xupppm=0.0; // Upper ppm

    private String Ylabel="none"; // Y Label
    private double Ylowppm=0.0; // Lower ppm
    private double Yupppm=0.0; // Upper ppm

    private String Zlabel="none"; // Z Label
    private double Zppm=0.0; // Z ppm

    private String Alabel="none"; // A Label
    private double Appm=0.0; // A ppm

    public PlotData() {
    }

    public PlotData(int x,int y) {
        setXpointCount(x);
        setYpointCount(y);
        initValue();
    }

    public void setXpointCount(int XpointCount) {
        this.XpointCount=XpointCount;
    }

    public int getXpointCount() {
        return XpointCount;
    }

    public void setYpointCount(int YpointCount) {
        this.YpointCount=YpointCount;
    }

    public int getYpointCount() {
        return YpointCount;
    }

    /**
     * The array size is not checked against the point counts. getValue and writeToFile index it up
     * to XpointCount by YpointCount.
     */
    public void setValue(float[][] value) {
        this.value=value;
    }

    public void setXStartPoint(int xStartPoint) {
        this.xStartPoint=xStartPoint;
    }

    public void setYStartPoint(int yStartPoint) {
        this.yStartPoint=yStartPoint;
    }

    public void setAppm(double Appm) {
        this.Appm=Appm;
    }

    public void setAlabel(String Alabel) {
        this.Alabel=Alabel;
    }

    public void setZppm(double Zppm) {
        this.Zppm=Zppm;
    }

    public void setZlabel(String Zlabel) {
        this.Zlabel=Zlabel;
    }

    public void setXupppm(double Xupppm) {
        this.Xupppm=Xupppm;
    }

    public void setXlowppm(double Xlowppm) {
        this.Xlowppm=Xlowppm;
    }

    public void setXlabel(String Xlabel) {
        this.Xlabel=Xlabel;
    }

    public float[][] getValue() {
        return value;
    }

    public int getXStartPoint() {
        return xStartPoint;
    }

    public int getYStartPoint() {
        return yStartPoint;
    }

    public double getAppm() {
        return Appm;
    }

    public String getAlabel() {
        return Alabel;
    }

    public double getZppm() {
        return Zppm;
    }

    public String getZlabel() {
        return Zlabel;
    }

    public float getValue(int x,int y) {
        // x and y are absolute point numbers, and value holds only the window that starts at the
        // start points. For example, with xStartPoint 100 and XpointCount 50, x runs from 100 to
        // 149, and x 120 reads value[20]. Outside the window the result is 0 rather than an
        // exception.
        if (x<xStartPoint || x>=xStartPoint+XpointCount) return 0.0f;
        if (y<yStartPoint || y>=yStartPoint+YpointCount) return 0.0f;
        return value[x-xStartPoint][y-yStartPoint];
    }

    /**
     * Get contour status of a giving point. status true means this point has been
     * contoured.
     * @param x int
     * @param y int
     * @return boolean
     */
    public boolean getStatus(int x,int y) {
        // Until updateStatus has been called, every point reports false.
        if (status==null) return false;
        if (x<xStartPoint || x>=xStartPoint+XpointCount) return false;
        if (y<yStartPoint || y>=yStartPoint+YpointCount) return false;
        return status[x-xStartPoint][y-yStartPoint];
    }

    /**
     * Set the contour status of a point.
     * @param x int
     * @param y int
     * @param s boolean
     */
    public void setStatus(int x,int y,boolean s) {
        // Writes before updateStatus, or outside the window, are dropped without notice.
        if (status==null) return;
        if (x<xStartPoint || x>=xStartPoint+XpointCount) return;
        if (y<yStartPoint || y>=yStartPoint+YpointCount) return;
        status[x-xStartPoint][y-yStartPoint]=s;
    }

    /**
     * Update the status matrix to contour this PlotData.
     */
    public void updateStatus() {
        // Sized from the current point counts, so set the counts first. Each call throws away
        // earlier status and starts every point as false.
        status=new boolean[XpointCount][YpointCount];

    }

    public double getXupppm() {
        return Xupppm;
    }

    public double getXlowppm() {
        return Xlowppm;
    }

    public String getXlabel() {
        return Xlabel;
    }

    public void setYupppm(double Yupppm) {
        this.Yupppm=Yupppm;
    }

    public void setYlowppm(double Ylowppm) {
        this.Ylowppm=Ylowppm;
    }

    public void setYlabel(String Ylabel) {
        this.Ylabel=Ylabel;
    }

    public double getYupppm() {
        return Yupppm;
    }

    public double getYlowppm() {
        return Ylowppm;
    }

    public String getYlabel() {
        return Ylabel;
    }

    /**
     * Replaces any existing values with zeros sized from the current counts.
     */
    public void initValue() {
        value=new float[getXpointCount()][getYpointCount()];
    }

    /**
     * Write the current data to a given file.
     * @param filename String
     */
    public void writeToFile(String filename) throws Exception {
        // The layout is two ints, then the X and Y labels (UTF) each with low and up doubles, then
        // the Z and A labels each with one double. After that come the floats. Start points and
        // status are not stored. readFromFile must read the fields in exactly this order.
        RandomAccessFile rf=new RandomAccessFile(filename,"rw");
        try {
        // Save XpointCount.
        rf.writeInt(XpointCount);
        // Save YpointCount.
        rf.writeInt(YpointCount);
        // Save dimension label.
        rf.writeUTF(Xlabel);
        rf.writeDouble(Xlowppm);
        rf.writeDouble(Xupppm);
        // Save dimension label.
        rf.writeUTF(Ylabel);
        rf.writeDouble(Ylowppm);
        rf.writeDouble(Yupppm);
        // Save dimension label.
        rf.writeUTF(Zlabel);
        rf.writeDouble(Zppm);
        // Save dimension label.
        rf.writeUTF(Alabel);
        rf.writeDouble(Appm);

        // Save the value
        for (int i = 0; i < YpointCount; i++) {
            for (int j = 0; j < XpointCount; j++) {
                rf.writeFloat(value[j][i]);
            }
        }

        } finally {
            rf.close();
        }
    }

    /**
     * Read data from the given file.
     * @param filename String
     */
    public void readFromFile(String filename) throws Exception {
        RandomAccessFile rf=new RandomAccessFile(filename,"r");
        try {

        // the first int is XpointCount
        XpointCount=rf.readInt();
        // the second int is YpointCount
        YpointCount=rf.readInt();
        // Initialize the values.
        value=new float[XpointCount][YpointCount];

        // Read dimension label.
        Xlabel=rf.readUTF();
        Xlowppm=rf.readDouble();
        Xupppm=rf.readDouble();
        // Read dimension label.
        Ylabel=rf.readUTF();
        Ylowppm=rf.readDouble();
        Yupppm=rf.readDouble();
        // Read dimension label.
        Zlabel=rf.readUTF();
        Zppm=rf.readDouble();
        // Read dimension label.
        Alabel=rf.readUTF();
        Appm=rf.readDouble();

        // Read data Value
        for (int i = 0; i < YpointCount; i++) {
            for (int j = 0; j < XpointCount; j++) {
                value[j][i]=rf.readFloat();
            }
        }
        } finally {
            rf.close();
        }
    }

    public static void main(String[] args) {

        try {
            PlotData pd=new PlotData();
            pd.readFromFile("plotdata.dat");
            System.out.println("XpointCount = " + pd.XpointCount);
            System.out.println("YpointCount = " + pd.YpointCount);
            System.out.println("Xlabel = " + pd.Xlabel);
            System.out.println("Ylabel = " + pd.Ylabel);
            System.out.println("value[10][10] = " + pd.value[10][10]);
            pd.setXpointCount(200);
            pd.setYpointCount(200);
            pd.writeToFile("test.dat");
        } catch (Exception exception) {
            ZYErrorHandle.raise(exception);
        }
    }
}
