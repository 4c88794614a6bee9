/*
 * Scores an automatic spin-system identification against a manual NOE assignment and writes a
 * report with one line per matched spin system. main reads the draft spin-system list, then the
 * manual file into maps keyed by NOE peak id, then walks the CA info file and pairs each row with
 * the spin systems that share its CA peak id and label. Member peaks are marked correct, wrong or
 * missing, and manual peaks absent from a spin system are appended to it. Counts and score sums
 * run across all rows and feed a summary written to the console and the report header.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ZY_ResultAnalysis_SpinsystemIdentification {

    public static void main(String[] args) {
        HashMap<Integer, XYZ4DSpinSystem> SpinSystemMap = null;
        // Manual assignment keyed by NOE peak id: its CA peak id here and its label in noe_a12;
        // noeids keeps the ids in file order for the appending pass.
        HashMap<Integer, Integer> noe_ca = new HashMap();
        HashMap<Integer, String> noe_a12 = new HashMap();
        HashMap<Integer, String> noe_detail = new HashMap();
        ArrayList<Integer> noeids = new ArrayList();
        String dir = "D:\\My Documents\\00temp\\DdCAD-xyz";
        String manualfile = "CorrectNOE.txt";
        String checkfile = "ZY_ResultAnalysis_SpinsystemIdentification.txt";
        String cainfofile = "CAinfo.txt";

        String resultfilename = dir + File.separator + "SpinSystemList_Draft.txt";
        String infilename = dir + File.separator + manualfile;
        String outfilename = dir + File.separator + checkfile;
        String cainfofilename = dir + File.separator + cainfofile;

        // Step 1 read spinsystem by run XYZ4D_SpinsystemIdentification
        try {
            SpinSystemMap = XYZ4Dcore.readSpinSystemMap(resultfilename);
        } catch (Exception exp) {
            ZYErrorHandle.raise(exp);
            return;
        }
        // A null map ends the run without a report.
        if (SpinSystemMap == null) {
            return;  //XYZ4D Error: Faild to read spinsystem file
        }

        // Step 2 read manual NOE assignment
        try {
            TextFile infile = new TextFile(infilename);
            String line = new String();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);
                // Skips lines whose first non-blank character is # and lines made only of spaces,
                // tabs or form feeds.
                if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*")) {
                    continue;
                }
                line = line.trim();
                // Columns split on runs of whitespace; at least ten are needed, with the label in
                // column 2, the CA peak id in column 7 and the NOE peak id in column 9.
                String[] elements = line.split("[ \t\f\r\n]+");
                String ca = elements[7];
                String a12 = elements[2];
                String noe = elements[9];
                // Rows with a dash CA or NOE id are left out of all three collections, so such
                // peaks later count as missing.
                if (ca.equals("-") || noe.equals("-")) {
                    continue;
                }
                Integer caid = Integer.parseInt(ca);
                Integer noeid = Integer.parseInt(noe);
                noe_ca.put(noeid, caid);
                noe_a12.put(noeid, a12);
                noeids.add(noeid);
            }
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return;
        }

        // Start to analyze
        TextFile outfile = new TextFile();
        // Line index 1 is a placeholder that is replaced by the summary once the counts are known.
        outfile.add("# Created at " + new java.util.Date());
        outfile.add("# = correct,  ? worng, - missing, + appending");
        int correct = 0;
        int worng = 0;
        int missing = 0;
        int appending = 0;
        int correct_score = 0;
        int worng_score = 0;
        int missing_score = 0;
        int appending_score = 0;
        
        int[] ssids = ZYutli.getIntArray(SpinSystemMap.keySet());

        // Step 3  read cainfo file

        try {
            TextFile infile = new TextFile(cainfofilename);
            String line = new String();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);
                if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*")) {
                    continue;
                }
                line = line.trim();
                // CA info columns: 0 row id, 1 label, 3 cluster, 4 CA peak id, 5 residue; rows
                // with a dash CA id are skipped.
                String[] elements = line.split("[ \t\f\r\n]+");
                String xid = elements[0];
                String a12 = elements[1];
                String res = elements[5];
                String clu = elements[3];
                String ca = elements[4];
                Integer caid = 0;
                if (ca.equals("-")) {
                    continue;
                } else {
                    caid = Integer.parseInt(ca);
                }
                // A row may match several spin systems; each match gives its own report line and
                // adds to the shared counts.
                for (int ssi = 0; ssi < ssids.length; ssi++) {
                    XYZ4DSpinSystem ss = SpinSystemMap.get(ssids[ssi]);
                    if (caid!=ss.getCApeakID()) continue;
                    
                    String ssa12 = "-";                    
                    // The spin system's label is the manual label of its start peak, or a dash if
                    // that peak has no manual entry, and it must equal the row's label.
                    if (noe_a12.containsKey(ss.getStartPeakID())) {
                        ssa12 = noe_a12.get(ss.getStartPeakID());
                    }
                    if (!ssa12.equals(a12)) continue;
                    
                    
                    //start check analyze
                    int violation_score = 0;
                    HashMap<Integer, String> peak_define = new HashMap();
                    ArrayList<Integer> noes = ss.getMemberPeakIDs();
                    for (int j = 0; j < noes.size(); j++) {
                        int pid = (int) noes.get(j);
                        // No manual entry means missing; a manual CA id and label both matching
                        // the row means correct; anything else is wrong.
                        if (!noe_ca.containsKey(pid)) {
                            peak_define.put(pid, "-");
                            missing++;
                            missing_score += ss.getScore(pid);
                            violation_score += ss.getScore(pid);
                        } else if (noe_ca.get(pid).equals(caid) && noe_a12.get(pid).equals(a12)) {
                            peak_define.put(pid, "=");
                            correct++;
                            correct_score += ss.getScore(pid);
                        } else {
                            peak_define.put(pid, "?");
                            worng++;
                            worng_score += ss.getScore(pid);
                            violation_score += (ss.getScore(pid) * 2);
                        }
                    }
                    //check appending NOE
                    if (ss.getMemberPeakIDs().size() > 0) {
                        for (int j = 0; j < noeids.size(); j++) {
                            int pid = noeids.get(j);
                            if (noe_ca.get(pid).equals(caid) && noe_a12.get(pid).equals(a12) && !ss.getMemberPeaks().containsKey(pid)) {
                                // This changes the member list, so the detail below also lists
                                // appended peaks; the containsKey check keeps a present peak from
                                // being added again.
                                ss.addNOEPeak(pid, 0);
                                peak_define.put(pid, "+");
                                appending++;
                                appending_score += 5;
                                violation_score += 5;
                            }
                        }
                    } else {
                        System.out.println("HNCA peak: " + caid + " not found in manual assignment.");
                    }
                    //check incomplete asignement violation
                    if (a12.equals("-")) {
                        violation_score = 999;
                    }
                    //output report
                    String detail = "Peak";
                    // Re-read after appending; each entry prints as id-score[mark], e.g.
                    // Peak,12-5[=].
                    noes = ss.getMemberPeakIDs();
                    for (int j = 0; j < noes.size(); j++) {
                        int pid = (int) noes.get(j);
                        detail += "," + pid + "-" + ss.getScore(pid) + "[" + peak_define.get(pid) + "]";
                    }
                    // Columns: row id, label, residue, cluster, CA peak id, violation score,
                    // detail.
                    outfile.add(String.format("%5s %5s %6s : %6s %5d %5d    %s", xid, a12, res, clu, caid, violation_score, detail));
                }
            }
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return;
        }

        //write database
        int total = correct + worng + missing + appending;
        int total_score = correct_score + worng_score + missing_score + appending_score;
        String cor = String.format("%d %.1f%%, %d %.1f%%", correct, correct * 100 / (double) total, correct_score, correct_score * 100 / (double) total_score);
        String wor = String.format("%d %.1f%%, %d %.1f%%", worng, worng * 100 / (double) total, worng_score, worng_score * 100 / (double) total_score);
        String mis = String.format("%d %.1f%%, %d %.1f%%", missing, missing * 100 / (double) total, missing_score, missing_score * 100 / (double) total_score);
        String app = String.format("%d %.1f%%, %d %.1f%%", appending, appending * 100 / (double) total, appending_score, appending_score * 100 / (double) total_score);
        String summary = ("# = correct(" + cor + "),  ? worng(" + wor + "), - missing(" + mis + "), + appending(" + app + ")");

        outfile.set(1, summary);

        //output result    
        System.out.println(summary);
        try {
            outfile.write(outfilename);
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
            return;
        }
    }
}
