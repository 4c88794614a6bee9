/*
 * Stores chemical-shift statistics for twenty amino acids, one ChemicalShiftArray each, reads them
 * from a statistics text table, writes them back in an eight-field row format, and scores observed
 * H and C shifts against them. readFromFile first resets every entry through init, copies leading
 * header lines into Information, fills averages and standard deviations from the data rows, and
 * then disables atoms whose deviation is -999. The density and score methods find an entry by
 * amino acid name through AminoAcid.getAminoAcidIndex and sum normal densities over that entry's
 * enabled atoms. main loads a file and saves it again, using file dialogs to pick both.
 */
package com.ralvolin.utli.HC_map;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.Calculate;
import com.ralvolin.utli.TextFile;

import java.util.Arrays;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/*******************************************************************************
 * Class to store ChemicalShiftStatisticsDataBase.
 */
public class ChemicalShiftStatisticsDataBase {
    /**
     * Sets both the array length and how many names init takes from AminoAcid.ALAlist, so that
     * list needs at least twenty entries.
     */
    private final int AAnum = 20;
    /**
     * Indexed by the position that AminoAcid.getAminoAcidIndex returns, so the name-based
     * accessors and the loader depend on init storing entries in ALAlist order.
     */
    private ChemicalShiftArray[] AA = new ChemicalShiftArray[AAnum];
    /**
     * Header text collected by readFromFile, one source line plus a newline each, and written back
     * by writeToFile.
     */
    private String Information = new String();
    /*==============================================================================*/
    public ChemicalShiftStatisticsDataBase() {
        // init runs before jbInit, so the array is filled even if jbInit throws.
        init();
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*==============================================================================*/
    public void init() {
        // Replaces every entry with a fresh array tagged with its amino acid name, which discards
        // any values loaded earlier.
        try {
            for (int i=0;i<AAnum;i++) {
                AA[i] = new ChemicalShiftArray();

                String aa = AminoAcid.ALAlist[i];

                AA[i].assignAA(aa);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here ends the whole program rather than leaving the table partly built.
            System.exit(1);
        }
    }
    /*==============================================================================*/
    public static void main(String[] args) {
        JOptionPane.showMessageDialog(null, "begin ", "CHECK", JOptionPane.ERROR_MESSAGE);
        ChemicalShiftStatisticsDataBase cssdb = new ChemicalShiftStatisticsDataBase();

        String infilename = new String();
        JFileChooser fc = new JFileChooser();
        // A cancelled dialog leaves the file name as the empty string created above.
        if (JFileChooser.APPROVE_OPTION == fc.showOpenDialog(null)) {
            infilename = fc.getSelectedFile().getPath();
        }
        String outfilename = new String();
        if (JFileChooser.APPROVE_OPTION == fc.showSaveDialog(null)) {
            outfilename = fc.getSelectedFile().getPath();
        }

        // The write runs only if the read returned normally; an exception from either is shown in
        // an error dialog.
        try {
            cssdb.readFromFile(infilename);
            cssdb.writeToFile(outfilename);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Detect an IOException: " + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }

    }
    /*==============================================================================*/
    public void setAA(int i, ChemicalShiftArray AA) {
        // An index outside 0 to 19 is ignored without error.
        if (i<AAnum && i>=0) {
            this.AA[i] = AA;
        }
    }
    /*==============================================================================*/
    public void setAA(String AAtype, ChemicalShiftArray AA) {
        int i = AminoAcid.getAminoAcidIndex(AAtype);
        this.setAA(i, AA);
    }
    /*==============================================================================*/
    public ChemicalShiftArray getAA(int i) {
        // Returns null for an index outside 0 to 19, which the density and score methods treat as
        // an unknown amino acid.
        if (i<AAnum && i>=0) {
            return this.AA[i];
        }
        return null;
    }
    /*==============================================================================*/
    public ChemicalShiftArray getAA(String AA_type) {
        int i = AminoAcid.getAminoAcidIndex(AA_type);
        return getAA(i);
    }
    /*==============================================================================*/
    public void readFromFile(String infilename) throws Exception {
        // 先记录头部信息，然后再读取各个化学位移
        this.Information = "";

        // Resetting first keeps values from an earlier load from surviving into this one.
        this.init();
        TextFile infile = new TextFile(infilename);
        String line = new String();

        // find Information
        for (int i=0;i<infile.size();i++) {
            line = (String) infile.get(i);

            // Comment lines, blank lines and the two navigation lines are skipped; the column
            // header or the first ALA row ends the scan; any other line is added to Information.
            if ( line.matches("^[ \t\f]*(#+).*" ) ||
                 line.matches("^[ \t\f]*") ||
                 line.matches("^[ \t\f]*(Jump to amino acid: Ala  Arg  Asn  Asp  Cys  Gln  Glu  Gly  His  Ile).*") ||
                 line.matches("^[ \t\f]*(Leu  Lys  Met  Phe  Pro  Ser  Thr  Trp  Tyr  Val).*")
                 ) ;
            else if ( line.matches("^[ \t\f]*(Amino   Atom    Atom     Number     Minimum     Maximum    Average    Standard).*" ) ||
                      line.matches("^[ \t\f]*(ALA).*")) {
                break;
            } else {
                this.Information = this.Information + line + "\n";
            }

        }


        // This second pass reads every line again, header lines included, and relies on the
        // eight-field check to pick out data rows laid out as amino acid, atom name, atom type,
        // count, minimum, maximum, average and standard deviation.
        for (int i=0;i<infile.size();i++) {
            line = (String) infile.get(i);
            line = line.trim(); // 去除首尾的所有空格

            if (line.matches("^[ \t\f]*(#+).*") ||
                    line.matches("^[ \t\f]*")) {
                continue;
            }

            // For example "ALA HA H 120 3.1 5.2 4.26 0.43" has eight fields, giving average 4.26
            // and deviation 0.43; rows with any other field count are dropped.
            if (line.split(" +").length != 8) {
                continue;
            }

            String aa = new String(line.split("[ \t\f\r\n]+")[0]);
            String an = new String(line.split("[ \t\f\r\n]+")[1]);
            int index = AminoAcid.getAminoAcidIndex(aa);
            if (index<0) {
                continue;
            }

            // An H row updates each slot whose H atom name matches, and enables the slot only when
            // its count field is nonzero.
            if (line.split("[ \t\f\r\n]+")[2].equalsIgnoreCase("H")) {
                for (int j=0;j<this.AA[index].getSize();j++) {
                    if (this.AA[index].getH_Atom(j).equalsIgnoreCase(an)) {
                        this.AA[index].setH_Aver(j, Double.parseDouble (line.split(" +")[6]));
                        this.AA[index].setH_SdDev(j, Double.parseDouble (line.split(" +")[7]));
                        if (Integer.parseInt(line.split("[ \t\f\r\n]+")[3])!=0)    // 计数 Number
                            this.AA[index].enable(j);    // 启用该原子
                    }
                }
            } // H

            // A C row sets the carbon average and deviation of each matching slot but never
            // changes the enable flags.
            if (line.split("[ \t\f\r\n]+")[2].equalsIgnoreCase("C")) {
                for (int j=0;j<this.AA[index].getSize();j++) {
                    if (this.AA[index].getC_Atom(j).equalsIgnoreCase(an)) {
                        this.AA[index].setC_Aver(j, Double.parseDouble (line.split(" +")[6]));
                        this.AA[index].setC_SdDev(j, Double.parseDouble (line.split(" +")[7]));
                    }
                }
            } // C

            // Rows whose atom name is H set the backbone amide values and turn on the amide flag
            // regardless of count.
            if (an.equalsIgnoreCase("H")) {
                this.AA[index].setHN_Aver(Double.parseDouble (line.split(" +")[6]));
                this.AA[index].setHN_SdDev(Double.parseDouble (line.split(" +")[7]));
                this.AA[index].setHNEnable(true);
            }
            // The N row sets values only; its validity is checked together with the amide H below.
            if (an.equalsIgnoreCase("N")) {
            this.AA[index].setN_Aver(Double.parseDouble (line.split(" +")[6]));
            this.AA[index].setN_SdDev(Double.parseDouble (line.split(" +")[7]));
            }

        }

        // 检查各个值是否有效，标准方差出现-999为无效值
        for (int i=0;i<AAnum;i++) {
            // The amide pair is turned off if either the H or the N deviation is -999, so both
            // must be valid.
            if (this.AA[i].getHN_SdDev()==-999 || this.AA[i].getN_SdDev()==-999) {
                this.AA[i].setHNEnable(false);
            }

            for (int j=0;j<this.AA[i].getSize();j++) {

                // A slot is disabled if either its H or its C deviation is -999, so a pair is
                // scored only when both are valid.
                if (this.AA[i].getH_SdDev(j)==-999 || this.AA[i].getC_SdDev(j)==-999) {
                    this.AA[i].disable(j);
                }

            }
        }


    }
    /*==============================================================================*/
    public void writeToFile(String outfilename) throws Exception {
        // Each row repeats the eight-field layout with the enable flag in the count field and 0 0
        // for minimum and maximum, so reading this output back enables exactly the H slots written
        // with 1.
        TextFile outfile = new TextFile();
        outfile.add("# Created at " + new Date());

        // Information is added as a single entry that already contains its newlines.
        outfile.add(Information);
        for (int i=0;i<AAnum;i++) {
            String type =  this.AA[i].getAA_Type();
            outfile.add(type + " " + this.AA[i].getHN_Atom() + " " + "H" + " " + boolean2int(this.AA[i].getHNEnable()) + " " + "0 0 " + this.AA[i].getHN_Aver() + " " + this.AA[i].getHN_SdDev());
            // The N row takes the amide H flag, since the table keeps one flag for the pair.
            outfile.add(type + " " + this.AA[i].getN_Atom() + " " + "N" + " " + boolean2int(this.AA[i].getHNEnable()) + " " + "0 0 " + this.AA[i].getN_Aver() + " " + this.AA[i].getN_SdDev());
            for (int j=0;j<this.AA[i].getSize();j++) {
                outfile.add(type + " " + this.AA[i].getH_Atom(j) + " " + "H" + " " + boolean2int(this.AA[i].getEnable(j)) + " " + "0 0 " + this.AA[i].getH_Aver(j) + " " + this.AA[i].getH_SdDev(j));
                outfile.add(type + " " + this.AA[i].getC_Atom(j) + " " + "C" + " " + boolean2int(this.AA[i].getEnable(j)) + " " + "0 0 " + this.AA[i].getC_Aver(j) + " " + this.AA[i].getC_SdDev(j));
            }
        }

        outfile.write(outfilename);
    }
    /*==============================================================================*/
    public double[] getDensity(String AAtype, double[] Hcs, double[] Ccs) throws Exception{
        // Hcs and Ccs are paired by index, so Ccs must be at least as long as Hcs; each result is
        // the sum of joint densities over the enabled slots.
        final int len = Hcs.length;
        double[] val = new double[len];
        double Hppm, Cppm, den;
        ChemicalShiftArray csa = null;

        // Any lookup failure, including a null entry, is rethrown as one exception naming the
        // amino acid.
        try {
            int i = AminoAcid.getAminoAcidIndex(AAtype);
            csa = this.getAA(i);
            if (csa == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw new  Exception(AAtype + " is not an legality Amino Acids type.");
        }

        for (int i=0;i<len;i++) {
            Hppm = Hcs[i];
            Cppm = Ccs[i];
            den = 0;
            for (int j=0;j<csa.getSize();j++) {
                if (csa.getEnable(j)) {
                    den += calc_Density(Hppm, csa.getH_Aver(j), csa.getH_SdDev(j),
                            Cppm, csa.getC_Aver(j), csa.getC_SdDev(j));
                }
            }
            val[i] = den;
        }
        return val;
    }
    /*==============================================================================*/
    public double getDensity(String AAtype, double Hcs, double Ccs) throws Exception{
        double val;
        ChemicalShiftArray csa = null;

        val = 0;

        try {
            int i = AminoAcid.getAminoAcidIndex(AAtype);
            csa = this.getAA(i);
            if (csa == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw new  Exception(AAtype + " is not an legality Amino Acids type.");
        }

        // Same sum as the array version, for a single H and C pair.
        for (int j=0;j<csa.getSize();j++) {
            if (csa.getEnable(j)) {
                val += calc_Density(Hcs, csa.getH_Aver(j), csa.getH_SdDev(j),
                        Ccs, csa.getC_Aver(j), csa.getC_SdDev(j));
            }
        }

        return val;
    }
    /*==============================================================================*/

    public double getHCMatchScore(String AAtype, double[] Hcs, double[] Ccs) throws Exception {
        // A weight of 1.0 for each shift, one per entry of Hcs.
        double[] factors = new double[Hcs.length];
        Arrays.fill(factors, 1.0);
        return getHCMatchScore(AAtype, Hcs, Ccs, factors);
    }
    /*==============================================================================*/
    public double getHCMatchScore(String AAtype, double[] Hcs, double[] Ccs, double[] factors) throws Exception {
        double score = 0;
        ChemicalShiftArray csa = null;

        try {
            int i = AminoAcid.getAminoAcidIndex(AAtype);
            csa = this.getAA(i);
        } catch (Exception e) {
            throw new  Exception(AAtype + " is not an legality Amino Acids type.");
        }

        // The scoring itself is delegated to BestWay.hc_calc with the entry found above.
        score = BestWay.hc_calc(Hcs, Ccs, factors, csa);

        return score;
    }
    /*==============================================================================*/
    public double getHMatchScore(String AAtype, double[] Hcs) throws Exception {
        final int len = Hcs.length;
        double scord = 0;
        double Hppm, den;
        ChemicalShiftArray csa = null;

        try {
            int i = AminoAcid.getAminoAcidIndex(AAtype);
            csa = this.getAA(i);
            if (csa == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw new  Exception(AAtype + " is not an legality Amino Acids type.");
        }

        // Each shift adds the sum of its densities over the enabled H atoms, or -1 if none is
        // within range; for example, shifts scoring 0.9 and 0 give 0.9 + (-1) = -0.1.
        for (int i=0;i<len;i++) {
            Hppm = Hcs[i];

            den = 0;
            for (int j=0;j<csa.getSize();j++) {
                if (csa.getEnable(j)) {
                    den += calc_Density(Hppm, csa.getH_Aver(j), csa.getH_SdDev(j));
                }
            }

            if (den==0) {
                den = -1;    // deduction
            }
            scord += den;
        }

        return scord;
    }
    /*==============================================================================*/
    public double getCMatchScore(String AAtype, double[] Ccs) throws Exception {
        final int len = Ccs.length;
        double scord = 0;
        double Hppm, den;
        ChemicalShiftArray csa = null;

        try {
            int i = AminoAcid.getAminoAcidIndex(AAtype);
            csa = this.getAA(i);
            if (csa == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw new  Exception(AAtype + " is not an legality Amino Acids type.");
        }

        for (int i=0;i<len;i++) {
            // Same scoring as getHMatchScore but against carbon averages; Hppm holds the carbon
            // shift here.
            Hppm = Ccs[i];

            den = 0;
            for (int j=0;j<csa.getSize();j++) {
                if (csa.getEnable(j)) {
                    den += calc_Density(Hppm, csa.getC_Aver(j), csa.getC_SdDev(j));
                }
            }

            if (den==0) {
                den = -1;    // deduction
            }
            scord += den;
        }
        return scord;
    }
    /*==============================================================================*/

    public static double calc_Density(double Hppm, double Haver, double Hsddev,
            double Cppm, double Caver, double Csddev) {
        double val = 0;

        // Either shift lying more than 2.58 deviations from its average gives zero; with average
        // 4.0 and deviation 0.2 the cutoff is 0.516, so a shift of 4.6 (off by 0.6) scores 0.
        if (StrictMath.abs(Hppm - Haver) > 2.58 * Hsddev ||
                StrictMath.abs(Cppm - Caver) > 2.58 * Csddev)
            return 0;

        // Otherwise the result is the product of the two one-dimensional densities.
        val = Calculate.DensityOfStandardNormalDistribution(Hppm, Haver, Hsddev) *
                Calculate.DensityOfStandardNormalDistribution(Cppm, Caver, Csddev);

        return val;
    }
    /*==============================================================================*/
    public static double calc_Density(double ppm, double aver, double sddev) {
        double val = 0;
        // Same cutoff as the two-dimensional version, applied to one shift.
        if (StrictMath.abs(ppm - aver) > 2.58 * sddev)
            return val;

        val = Calculate.DensityOfStandardNormalDistribution(ppm, aver, sddev);
        return val;
    }
    /*==============================================================================*/
    public void setInformation(String Information) {
        this.Information = Information;
    }
    /*==============================================================================*/
    public String getInformation() {
        return this.Information;
    }
    /*==============================================================================*/
    public int getAAnum() {
        return this.AAnum;
    }
    /*==============================================================================*/
    private void jbInit() throws Exception {
    }
    /*==============================================================================*/
    private int boolean2int(boolean t) {
        // Supplies the 1 or 0 written into the count field, which readFromFile turns back into an
        // enable flag.
        if (t) {
            return 1;
        }
        return 0;
    }
} // class
