/*
 * Holds one cluster of HNCA peaks: its position (Hppm, Nppm), status, overlap count, peak height
 * range, tolerance and three ID lists. toString() writes it as one line starting with
 * "XYZ4DCLUSTER", and set() parses such a line back in the same column order. addHNCAPeak() grows
 * the peak list and height range together, and addPrevHNCAPeak() only accepts IDs that
 * addHNCAPeak() has already recorded. hashCode() is the ID alone.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import DalneRia.dataBase.Peak;

import java.util.ArrayList;
import java.util.Locale;

public class XYZ4DCluster {
    public static final int VERSION = 1;
    /**
     * Column header in the same order as the fields that toString() writes after its leading tag.
     */
    public static final String SYMBOL =
            "ID  Label  Status  Overlapped  Hppm  Nppm  DataHeight_max  DataHeight_min  Tolerance HNCA-peak-IDs (i-1)HNCA-peak-IDs Sinp-System-IDs";

    private int ID = -1;
    private String label = "none";
    private int status = 0;
    private int overlappedClustersNumber = 0;

    private double Hppm = -999;
    private double Nppm = -999;
    /**
     * addHNCAPeak treats a DataHeight_min of 0 as "no peak yet" and replaces it with the first
     * height.
     */
    private double DataHeight_max = 0;
    private double DataHeight_min = 0;
    private double Tolerance = 99999.0;
    private ArrayList<Integer> HNCApeakIDs = new ArrayList<Integer>();
    private ArrayList<Integer> PrevpeakIDs = new ArrayList<Integer>();
    private ArrayList<Integer> SpinSystemIDs = new ArrayList<Integer>();

    public XYZ4DCluster() {
    }

    public XYZ4DCluster(String line) {
        set(line);
    }

    /**
     * Each list is written as one comma-joined token led by a tag word, e.g. [2,4] becomes
     * "HNCApeak,2,4" and an empty list becomes "HNCApeak", so set() always finds the same number
     * of columns. Locale.ROOT forces '.' as the decimal mark, which Double.parseDouble in set()
     * needs.
     */
    public String toString() {
        String hncapeakids = "HNCApeak";
        for (int i = 0; i < this.HNCApeakIDs.size(); i++) {
            hncapeakids = hncapeakids + ",";
            hncapeakids = hncapeakids + "" + this.HNCApeakIDs.get(i);
        }
        String prevpeakids = "(i-1)HNCApeak";
        for (int i = 0; i < this.PrevpeakIDs.size(); i++) {
            prevpeakids = prevpeakids + ",";
            prevpeakids = prevpeakids + "" + this.PrevpeakIDs.get(i);
        }
        String spinsystemids = "SpinSystem";
        for (int i = 0; i < this.SpinSystemIDs.size(); i++) {
            spinsystemids = spinsystemids + ",";
            spinsystemids = spinsystemids + "" + this.SpinSystemIDs.get(i);
        }
        String text =
                String.format(Locale.ROOT,
                        "XYZ4DCLUSTER %5d %10s %3d %2d %12.4f %12.4f %12.2f %12.2f %7.4f   %-25s  %-25s  %s",
                        ID, label, status, overlappedClustersNumber, Hppm, Nppm, DataHeight_max, DataHeight_min,
                        Tolerance, hncapeakids, prevpeakids, spinsystemids);
        return text;
    }

    /**
     * A line whose first token is not "XYZ4DCLUSTER" leaves the object unchanged. Otherwise fields
     * are read by position, so the label must be a single token; too few tokens throw
     * ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException after earlier
     * fields have already been overwritten.
     */
    public void set(String line) {
        line = line.trim();
        String[] elements = line.split("[ \t\f\r\n]+");
        if (!elements[0].equals("XYZ4DCLUSTER")) {
            return;
        }
        // The lists are cleared first so that reloading an existing cluster replaces its IDs
        // rather than appending to them.
        this.HNCApeakIDs.clear();
        this.PrevpeakIDs.clear();
        this.SpinSystemIDs.clear();
        int n = 1;
        this.ID = Integer.parseInt(elements[n++]);
        this.label = elements[n++];
        this.status = Integer.parseInt(elements[n++]);
        this.overlappedClustersNumber = Integer.parseInt(elements[n++]);
        this.Hppm = Double.parseDouble(elements[n++]);
        this.Nppm = Double.parseDouble(elements[n++]);
        this.DataHeight_max = Double.parseDouble(elements[n++]);
        this.DataHeight_min = Double.parseDouble(elements[n++]);
        this.Tolerance = Double.parseDouble(elements[n++]);
        // Splitting "HNCApeak,2,4" gives ["HNCApeak","2","4"]; starting at 1 skips the tag word.
        String[] ids = elements[n++].split(",");
        for (int i = 1; i < ids.length; i++) {
            int id = Integer.parseInt(ids[i]);
            this.HNCApeakIDs.add(id);
        }
        String[] pids = elements[n++].split(",");
        for (int i = 1; i < pids.length; i++) {
            int id = Integer.parseInt(pids[i]);
            this.PrevpeakIDs.add(id);
        }
        String[] sss = elements[n++].split(",");
        for (int i = 1; i < sss.length; i++) {
            int id = Integer.parseInt(sss[i]);
            this.getSpinSystemIDs().add(id);
        }
        // the setter rejects 0, so reset the field directly
        if(getStatus() != 1) this.overlappedClustersNumber = 0;
    }

    /**
     * Peaks with negative status are skipped. Heights are compared by magnitude, e.g. heights -500
     * then 200 give max 500 and min 200. The same peak added twice is listed twice.
     */
    public void addHNCAPeak(Peak p) {
        if (p.getStatus() < 0) {
            return;
        }
        this.HNCApeakIDs.add(p.getID());
        double dh = StrictMath.abs(p.getDataHeight());
        if (dh > this.DataHeight_max) {
            this.DataHeight_max = dh;
        }
        if (this.DataHeight_min == 0) {
            this.DataHeight_min = dh;
        } else if (dh < this.DataHeight_min) {
            this.DataHeight_min = dh;
        }
    }

    /**
     * Only IDs already in HNCApeakIDs are kept, so addHNCAPeak must be called for a peak before
     * this.
     */
    public void addPrevHNCAPeak(Peak p) {
        if (p.getStatus() < 0) {
            return;
        }
        int id = p.getID();
        if (!this.HNCApeakIDs.contains(id)) {
            return;
        }
        this.PrevpeakIDs.add(id);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLabel(String label) {
        // Only the first whitespace-separated word is kept, e.g. "testCluster 123" becomes
        // "testCluster", so the label stays a single column for set().
        this.label = label.trim().split("[ \t\f\r\n]+")[0];
    }

    /**
     * Values outside 2–15 are silently ignored, including 0.
     */
    public void setOverlappedClustersNumber(int n) {
        if (n < 2 || n > 15) {
            return;
        }
        this.overlappedClustersNumber = n;
    }

    public void setTolerance(double Tolerance) {
        this.Tolerance = Tolerance;
    }

    public void setDataHeight_min(double DataHeight_min) {
        this.DataHeight_min = DataHeight_min;
    }

    public void setDataHeight_max(double DataHeightmax) {
        this.DataHeight_max = DataHeightmax;
    }

    /**
     * These list setters store the caller's list itself, so later changes the caller makes to it
     * show up in this cluster.
     */
    public void setHNCApeakIDs(ArrayList<Integer> HNCApeakIDs) {
        this.HNCApeakIDs = HNCApeakIDs;
    }

    public void setPrevHNCApeakIDs(ArrayList<Integer> HNCApeakIDs) {
        this.PrevpeakIDs = HNCApeakIDs;
    }

    public void setSpinSystemIDs(ArrayList<Integer> list) {
        this.SpinSystemIDs = list;
    }

    public void setNppm(double Nppm) {
        this.Nppm = Nppm;
    }

    public void setHppm(double Hppm) {
        this.Hppm = Hppm;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLabel() {
        return label;
    }

    public int getOverlappedClustersNumber() {
        return overlappedClustersNumber;
    }

    public double getTolerance() {
        return Tolerance;
    }

    public double getDataHeight_min() {
        return DataHeight_min;
    }

    public double getDataHeight_max() {
        return DataHeight_max;
    }

    /**
     * The list getters return the live lists, so adding through them (as main does) changes the
     * cluster.
     */
    public ArrayList<Integer> getHNCApeakIDs() {
        return HNCApeakIDs;
    }

    public ArrayList<Integer> getPrevHNCApeakIDs() {
        return PrevpeakIDs;
    }

    public ArrayList<Integer> getSpinSystemIDs() {
        return SpinSystemIDs;
    }

    public double getNppm() {
        return Nppm;
    }

    public double getHppm() {
        return Hppm;
    }

    public int getID() {
        return ID;
    }

    public int hashCode() {
        return ID;
    }

    /**
     * Round-trip check: builds a cluster, prints its line, parses that line into a second cluster
     * and prints it for comparison.
     */
    public static void main(String[] args) throws Exception {
        XYZ4DCluster clu1 = new XYZ4DCluster();
        clu1.setID(123);
        clu1.setLabel("testCluster 123");
        clu1.setStatus(1);
        clu1.setOverlappedClustersNumber(2);
        clu1.setHppm(45.67);
        clu1.setNppm(67.89);
        clu1.setDataHeight_max(9999999.0);
        clu1.setDataHeight_min(1111111.0);

        clu1.getHNCApeakIDs().add(2);
        clu1.getHNCApeakIDs().add(4);
        clu1.getHNCApeakIDs().add(6);
        clu1.getHNCApeakIDs().add(234);
        String text = clu1.toString();
        System.out.println(clu1);

        XYZ4DCluster clu2 = new XYZ4DCluster();
        clu2.set(text);
        System.out.println(clu2);
    }
}
