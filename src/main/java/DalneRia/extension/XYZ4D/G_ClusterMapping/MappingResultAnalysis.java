/*
 * Combines several mapping schemes that assign the same residues to clusters into one consensus
 * table. main lets the user pick scheme files, loads each into a MappingScheme, asks for an output
 * path and hands the list to IntegratedAnalysis. That method sorts the schemes by energy, takes a
 * majority vote of cluster numbers per residue and writes the table as text. The list passed in is
 * reordered in place.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.OverAllInfo;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;
import DalneRia.overallControl.OverAllControlFrame;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;

public class MappingResultAnalysis {

    /**
     * Residues are matched across schemes by position in getKnots(), so every scheme is expected
     * to hold the same knots in the same order; an empty list writes no file.
     */
    public static void IntegratedAnalysis(ArrayList<MappingScheme> schemes, String outfilename) {
        int n = schemes.size();

        if (n == 0) return;

        int kn = schemes.get(0).getKnots().size();

        // Exchange sort that leaves the lowest-energy scheme first; its residue numbers and its
        // column lead the report.
        for (int i = 0; i < n - 1; i++) {
            for (int j = i + 1; j < n; j++) {
                if (schemes.get(j).getEnergy() < schemes.get(i).getEnergy()) {
                    MappingScheme temp = schemes.get(i);
                    schemes.set(i, schemes.get(j));
                    schemes.set(j, temp);
                }
            }
        }

        TextFile outfile = new TextFile();
        outfile.add("# Created at " + new Date());
        outfile.add("");
        String firstline = String.format("%24s %10s %10s %15s "
                                         , " ", "Residue", "Assignment", "Score(0~100)");
        for (int i = 0; i < n; i++) {
            int no = i + 1;
            outfile.add("MappingSchemeNo. " + no + "    ID=" + schemes.get(i).getID() + "  Energy=" +
                        schemes.get(i).getEnergy());
            firstline += String.format("%15s ", "SchemeNo." + no);
            // Only the knot count is compared with the first scheme, not the residues themselves.
            if (schemes.get(i).getKnots().size() != kn) {
                ZYErrorHandle.raise(new Exception(
                        "Different residue number detected in different Mapping-Scheme. Mapping-Scheme integrated analysis process aborted.")
                                    );
            }
        }
        outfile.add("");
        outfile.add(firstline);

        for (int i = 0; i < kn; i++) {
            int []assignments = new int[n];
            boolean []counted = new boolean[n];
            for (int j = 0; j < n; j++) {
                assignments[j] = schemes.get(j).getKnots().get(i).getClusterID();
                counted[j] = false;
            }
            // The strict greater-than below means a tie keeps the cluster met first, that is, the
            // one seen in the lower-energy scheme.
            int mostConsistentClu = -1;
            int mostConsistentCount = 0;
            double half = n * 0.5;

            for (int j = 0; j < n; j++) {
                // counted marks schemes already tallied under an earlier cluster, so each distinct
                // cluster number is counted once.
                if (counted[j]) {
                    continue;
                } else {
                    int clu = assignments[j];
                    int count = 1;
                    counted[j] = true;
                    for (int k = j + 1; k < n; k++) {
                        if (!counted[k] && assignments[k] == assignments[j]) {
                            count++;
                            counted[k] = true;
                        }
                    }
                    if (count > mostConsistentCount) {
                        mostConsistentClu = clu;
                        mostConsistentCount = count;
                    }
                    // Once one cluster has more than half the votes no other can beat it, so the
                    // search stops; with n = 5 a count of 3 ends it.
                    if (mostConsistentCount > half) break;
                }
            }
            int res = schemes.get(0).getKnots().get(i).getSeqIndex();
            // Share of schemes that agree with the winner, truncated: 2 of 3 gives 66, 3 of 4
            // gives 75.
            int score = (int) (mostConsistentCount * 100. / n);
            String outline = String.format("IntegratedAnalysisResult %10d %10d %15d "
                                           , res, mostConsistentClu, score);
            for (int j = 0; j < n; j++) {
                outline += String.format("%15s ", assignments[j]);
            }
            outfile.add(outline);
        }
        try {
            outfile.write(outfilename);
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
        }
    }

    public static void main(String[] args) throws Exception {
        JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        fc.setMultiSelectionEnabled(true);
        // 0 is JFileChooser.APPROVE_OPTION; cancelling the open dialog ends main without output.
        if (0 == fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME)) {
            File []infiles = fc.getSelectedFiles();

            // Later dialogs opened from this directory setting start at the first chosen file.
            OverAllControlFrame.CURRENT_DIRECTORY = infiles[0];
            ArrayList<MappingScheme> mss = new ArrayList<MappingScheme>();

            for (int i = 0; i < infiles.length; i++) {
                MappingScheme ms = new MappingScheme(null);
                ms.readFromFile(infiles[i].getPath());
                mss.add(ms);
            }

            String outfilename = new String();
            // The same chooser is reused for the output path; cancelling here stops before any
            // analysis is written.
            if (0 == fc.showSaveDialog(null)) {
                outfilename = fc.getSelectedFile().getPath();
            } else {
                return;
            }
            IntegratedAnalysis(mss, outfilename);
        }
    }
}
