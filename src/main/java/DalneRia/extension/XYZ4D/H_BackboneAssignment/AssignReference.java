/*
 * Holds one backbone assignment record and converts it to and from a single text line. toString
 * writes the line and set parses it back in the same token order, so the two must change together.
 * Scalar fields sit in fixed columns; each list becomes one token made of a label and then
 * comma-separated values.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.util.ArrayList;
import java.util.Locale;

/**
 *
 * <p>标题: 主链指认</p>
 * <p>功能描述: 主链指认数据结构类</p>
 * 每条记录为一行:<br>
 * REFERENCE SeqNum AminoAcid Cluster1 Cluster2 SpinSystem1 SpinSystem2 NHindex CAindex HAindex HNpeaks,peak1,peak2... Nppms,ppm1,ppm2... Hppms,ppm1,ppm2... CApeaks,peak1,peak2... CAppms,ppm1,ppm2... HApeaks,peak1,peak2... HAppms,ppm1,ppm2...
 */
public class AssignReference {

    public int SeqNum;
    public String AminoAcid;
    public int Cluster1;
    public int Cluster2;
    public int SpinSystem1;
    public int SpinSystem2;
    public ArrayList<String> NHpeaks;
    public ArrayList<Double> Nppms;
    public ArrayList<Double> Hppms;
    public int NHindex;
    public ArrayList<String> CApeaks;
    public ArrayList<Double> CAppms;
    public int CAindex;
    public ArrayList<String> HApeaks;
    public ArrayList<Double> HAppms;
    public int HAindex;

    /**
     * -1 and "X" mark fields not yet set; the lists start out empty.
     */
    public AssignReference() {
        SeqNum = -1;
        AminoAcid = "X";

        Cluster1 = -1;
        Cluster2 = -1;
        SpinSystem1 = -1;
        SpinSystem2 = -1;

        NHpeaks = new ArrayList<String>();
        Nppms = new ArrayList<Double>();
        Hppms = new ArrayList<Double>();
        NHindex = -1;

        CApeaks = new ArrayList<String>();
        CAppms = new ArrayList<Double>();
        CAindex = -1;

        HApeaks = new ArrayList<String>();
        HAppms = new ArrayList<Double>();
        HAindex = -1;
    }

    /**
     * Only the peak lists and the three indices are reset; sequence number, residue, clusters and
     * spin systems keep their values until set overwrites them.
     */
    public void clear() {
        // 清空各项峰值
        NHpeaks.clear();
        Nppms.clear();
        Hppms.clear();
        NHindex = -1;

        CApeaks.clear();
        CAppms.clear();
        CAindex = -1;

        HApeaks.clear();
        HAppms.clear();
        HAindex = -1;
    }

    @Override
    public String toString() {
        // Each token starts with its label even for an empty list, so an empty NHpeaks list gives
        // just "HNpeaks", which set reads back as no values.
        String nhpeaks = "HNpeaks";
        for (int i = 0; i < NHpeaks.size(); i++) {
            nhpeaks += ",";
            nhpeaks += NHpeaks.get(i);
        }
        String nppms = "Nppms";
        for (int i = 0; i < Nppms.size(); i++) {
            nppms += ",";
            // Locale.ROOT keeps '.' as the decimal mark that Double.parseDouble in set expects;
            // with three decimals, 8.12345 comes back as 8.123.
            nppms += String.format(Locale.ROOT, "%.3f", Nppms.get(i));
        }
        String hppms = "Hppms";
        for (int i = 0; i < Hppms.size(); i++) {
            hppms += ",";
            hppms += String.format(Locale.ROOT, "%.3f", Hppms.get(i));
        }

        String capeaks = "CApeaks";
        for (int i = 0; i < CApeaks.size(); i++) {
            capeaks += ",";
            capeaks += CApeaks.get(i);
        }
        String cappms = "CAppms";
        for (int i = 0; i < CAppms.size(); i++) {
            cappms += ",";
            cappms += String.format(Locale.ROOT, "%.3f", CAppms.get(i));
        }
        String hapeaks = "HApeaks";
        for (int i = 0; i < HApeaks.size(); i++) {
            hapeaks += ",";
            hapeaks += HApeaks.get(i);
        }
        String happms = "HAppms";
        for (int i = 0; i < HAppms.size(); i++) {
            happms += ",";
            happms += String.format(Locale.ROOT, "%.3f", HAppms.get(i));
        }

        // Nine values follow the keyword, then seven list tokens, 17 tokens in all, in the order
        // set reads them; a peak name holding a comma or whitespace would be split apart in set.
        String result = String.format("REFERENCE %5d %5s %5d %5d %5d %5d %3d %3d %3d  %s %s %s %s %s %s %s",
                SeqNum, AminoAcid, Cluster1, Cluster2, SpinSystem1, SpinSystem2, NHindex, CAindex, HAindex,
                nhpeaks, nppms, hppms,
                capeaks, cappms,
                hapeaks, happms);

        return result;
    }

    /**
     * 直接从字符串转换
     */
    public void set(String line) {
        line = line.trim();
        String[] elements = line.split("[ \t\f\r\n]+");
        // A line with another first word, an empty line among them, leaves the record unchanged.
        if (!elements[0].equals("REFERENCE")) {
            return;
        }
        // Clearing comes before parsing, so a line with fewer than 17 tokens or a bad number
        // throws after the lists are emptied and some fields are replaced.
        clear();
        SeqNum = Integer.parseInt(elements[1]);
        AminoAcid = elements[2];
        Cluster1 = Integer.parseInt(elements[3]);
        Cluster2 = Integer.parseInt(elements[4]);
        SpinSystem1 = Integer.parseInt(elements[5]);
        SpinSystem2 = Integer.parseInt(elements[6]);
        NHindex = Integer.parseInt(elements[7]);
        CAindex = Integer.parseInt(elements[8]);
        HAindex = Integer.parseInt(elements[9]);

        // 使用逗号分隔峰值和ppm值
        String[] nhpeaks = elements[10].split(",");
        // The loop starts at 1 to skip the label, whose text is not checked.
        for (int i = 1; i < nhpeaks.length; i++) {
            NHpeaks.add(nhpeaks[i]);
        }
        String[] nppms = elements[11].split(",");
        for (int i = 1; i < nppms.length; i++) {
            double ppm = Double.parseDouble(nppms[i]);
            Nppms.add(ppm);
        }
        String[] hppms = elements[12].split(",");
        for (int i = 1; i < hppms.length; i++) {
            double ppm = Double.parseDouble(hppms[i]);
            Hppms.add(ppm);
        }

        String[] capeaks = elements[13].split(",");
        for (int i = 1; i < capeaks.length; i++) {
            CApeaks.add(capeaks[i]);
        }
        String[] cappms = elements[14].split(",");
        for (int i = 1; i < cappms.length; i++) {
            double ppm = Double.parseDouble(cappms[i]);
            CAppms.add(ppm);
        }

        String[] hapeaks = elements[15].split(",");
        for (int i = 1; i < hapeaks.length; i++) {
            HApeaks.add(hapeaks[i]);
        }
        String[] happms = elements[16].split(",");
        for (int i = 1; i < happms.length; i++) {
            double ppm = Double.parseDouble(happms[i]);
            HAppms.add(ppm);
        }
    }

    public static void main(String[] args) {
        new AssignReference();
    }
}
