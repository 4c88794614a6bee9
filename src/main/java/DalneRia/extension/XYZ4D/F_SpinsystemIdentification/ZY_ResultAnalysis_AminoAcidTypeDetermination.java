/*
 * A stand-alone program, run through main, that measures how highly each matched spin system's
 * amino acid scores rank the residue type named in a CA information file. It loads a spin system
 * map from a draft list file, then reads lines that each give a CA peak ID, an NOE peak ID and a
 * residue. For every spin system matching both peak IDs, it ranks the residue's score among the 20
 * type scores and tallies that rank per type and overall. A summary table goes into reserved
 * entries at the top of the output file, followed by one detail entry per match, and the table is
 * also printed.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class ZY_ResultAnalysis_AminoAcidTypeDetermination {
    public ZY_ResultAnalysis_AminoAcidTypeDetermination() {
    }


    public static void main(String[] args) {

        HashMap<Integer, XYZ4DSpinSystem> SpinSystemMap = null;
        
        // All three files are resolved under this fixed directory.
        String dir = "D:\\My Documents\\00temp\\HbAb-xyz";

        String checkfile = "ZY_ResultAnalysis_AminoAcidTypeDetermination.txt";
        String cainfofile = "CAinfo_NOE.txt";

        String resultfilename = dir + File.separator + "SpinSystemList_Draft.txt";
        String outfilename = dir + File.separator + checkfile;
        String cainfofilename = dir + File.separator + cainfofile;

        try{
        	SpinSystemMap = XYZ4Dcore.readSpinSystemMap(resultfilename);
        }
        catch(Exception exp){
        	ZYErrorHandle.raise(exp);
        	return;
        }
        // The map can come back null without an exception; in that case nothing is written.
        if(SpinSystemMap == null) {
        	return;
        }
        
        TextFile outfile = new TextFile();
        outfile.add("# Created at " + new Date());

        // Reserves entries 1 to 25 so the summary table can be set in place after the detail
        // entries have been appended from entry 26 onward.
        for (int i = 0; i < 25; i++) {
            outfile.add("");
        }

        // Index 20 of each tally holds the count over all residue types; the other indexes come
        // from AminoAcid.getAminoAcidIndex.
        int[] total = new int[21];
        int[] first = new int[21];
        int[] first3 = new int[21];
        int[] first5 = new int[21];
        int[] first10 = new int[21];

        int[] ssids = ZYutli.getIntArray(SpinSystemMap.keySet());


        try {

            TextFile infile = new TextFile(cainfofilename);

            String line = new String();
            for (int i = 0; i < infile.size(); i++) {

                //-----------------read line-----------------
                line = (String)infile.get(i);
                
                //jump over "^#+..."
                if (line.matches("^[ \t\f]*(#+).*")) {
                    continue;
                }
                //jump over empty line
                if (line.matches("^[ \t\f]*")) {
                    continue;
                }

                //-----------------process line-----------------
                line = line.trim();

                // Fields are split on runs of whitespace; each data line needs at least seven,
                // since index 6 is read, and field 2 is never used.
                String[] elements = line.split("[ \t\f\r\n]+");

                String xid = elements[0];
                String a12 = elements[1];
                String res = elements[5];
                String clu = elements[3];
                String ca = elements[4];
                String noe = elements[6];


                // Lines with no CA peak ("-"), an NOE peak of "0" or no residue ("-") are skipped;
                // otherwise the peak fields must be integer text.
                if (ca.equals("-")) {
                    continue;
                }
                Integer caid = Integer.parseInt(ca);

                if (noe.equals("0")) {
                    continue;
                }
                Integer noeid = Integer.parseInt(noe);

                if (res.equals("-")) {
                    continue;
                }
                // Only the first character of the residue field, passed through
                // AminoAcid.standardize, selects the score to look up.
                String aa = AminoAcid.standardize(res.substring(0, 1));

                for (int ssi = 0; ssi < ssids.length; ssi++) {
                    XYZ4DSpinSystem ss = SpinSystemMap.get(ssids[ssi]);

                    // One line can match several spin systems; each match is tallied and logged on
                    // its own.
                    if (caid != ss.getCApeakID()) {
                        continue;
                    }
                    if (noeid != ss.getStartPeakID()) {
                        continue;
                    }
                    // The rank is 1 plus the number of the 20 types scoring strictly higher, so
                    // ties share a rank. Example: with two types above a score of 7, the rank is
                    // 3, which counts in first3, first5 and first10. A score of 0 keeps rank 20
                    // and counts only in the total.
                    int AAorder = 20;
                    int AAscore = ss.getAminoAcidScores(aa);
                    
                    if(AAscore != 0){
	                    AAorder = 1;
	                    for (int j = 0; j < 20; j++) {
	                        if (ss.getAminoAcidScores(j) > AAscore) {
	                            AAorder++;
	                        }
	                    }
                    }

                    total[20]++;
                    if (AAorder == 1) {
                        first[20]++;
                    }
                    if (AAorder <= 3) {
                        first3[20]++;
                    }
                    if (AAorder <= 5) {
                        first5[20]++;
                    }
                    if (AAorder <= 10) {
                        first10[20]++;
                    }

                    int aaindex = AminoAcid.getAminoAcidIndex(aa);

                    total[aaindex]++;
                    if (AAorder == 1) {
                        first[aaindex]++;
                    }
                    if (AAorder <= 3) {
                        first3[aaindex]++;
                    }
                    if (AAorder <= 5) {
                        first5[aaindex]++;
                    }
                    if (AAorder <= 10) {
                        first10[aaindex]++;
                    }

                    String detail = new String();
                    for (int j = 0; j < 20; j++) {
                        // The detail entry ends with all 20 type scores, following the match's own
                        // score and rank.
                        detail += String.format("%s:%-3d ", AminoAcid.ALAlist[j], ss.getAminoAcidScores(j));
                    }

                    outfile.add(String.format("%5s %5s %6s : %6s %5d  SS %3d  Score %3d  Order %2d %s",
                                              xid, a12, res, clu, caid, ss.getID(), AAscore, AAorder, detail));
                }
            }
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return;
        }



        String mark = String.format("%6s %7s %20s %20s %20s %20s",
                                    "AA", "Total", "First", "First3", "First5", "First10");
        outfile.set(2, mark);
        System.out.println(mark);

        for (int i = 20; i >= 0; i--) {
            String aatype = "***";
            if (i != 20) {
                aatype = AminoAcid.ALAlist[i];
            }
            // Each percentage is the count times 100 divided by that type's total; for example,
            // first 3 out of a total of 4 prints 3 followed by 75.0%.
            String f = String.format("%d %8.1f%%", first[i], first[i] * 100.0 / total[i]);
            String f3 = String.format("%d %8.1f%%", first3[i], first3[i] * 100.0 / total[i]);
            String f5 = String.format("%d %8.1f%%", first5[i], first5[i] * 100.0 / total[i]);
            String f10 = String.format("%d %8.1f%%", first10[i], first10[i] * 100.0 / total[i]);
            String row = String.format("%6s %5d %22s %20s %20s %20s",
                                       aatype, total[i], f, f3, f5, f10);
            // Entry 23 - i puts the overall row (i = 20, labelled ***) at entry 3, under the
            // header in entry 2, and the row for i = 0 at entry 23.
            outfile.set(23 - i, row);
            System.out.println(row);
        }
        try {
            // The file is written only after the table is filled, so an earlier caught failure
            // leaves no output file.
            outfile.write(outfilename);
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return;
        }



    }
}
