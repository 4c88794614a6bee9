package tools;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The protein sequence is internally stored as a hash map from sequence number
 * to residue name. It can also read/write a protein sequence into a multiple
 * line sequence format. Three residue representations are supported: 1. A1:
 * residue in one letter with sequence number. 2. A: residue in one letter. 3.
 * AAA: residue in three letter. The residue name is also standardized using the
 * amino acid tool.
 */
public class ProteinSequence extends HashMap {

    /**
     * Format codes for writeToFile. Any other value writes nothing.
     */
    public static final int A1 = 1;
    public static final int A = 2;
    public static final int AAA = 3;

    /**
     * Overwrite the default toString method. Return the sequence as one letter
     * string.
     * @return The sequence as one letter string.
     */
    @Override
    public String toString() {
        String result = "";
        ArrayList<String> seq = getSequence1L();
        if (seq.size() == 0) {
            return result;
        }

        for (int i = 0; i < seq.size(); i++) {
            String residue = seq.get(i);
            result += residue;
        }
        return result;
    }

    /**
     * Set up the sequence using a One Letter Code string.
     * @param sequence One Letter Code String.
     */
    public void setSequence(String sequence) {
        ArrayList<String> seq = new ArrayList<>();
        // The whole string is treated as one line, and readA clears any previous residues first.
        seq.add(sequence);
        readA(seq);
    }

    /**
     * Return the sorted sequence numbers.
     * @return The sorted sequence number array.
     */
    public int[] getSequenceNo() {
        if (isEmpty()) {
            return new int[0];
        }

        Object[] seqs = keySet().toArray();
        int[] seq = new int[seqs.length];
        for (int i = 0; i < seqs.length; i++) {
            // Keys must be Integer. This class only stores Integer keys, but the map is raw, so
            // other keys put by callers fail here.
            seq[i] = (Integer) seqs[i];
        }
        Arrays.sort(seq);
        return seq;
    }

    /**
     * Return the residue name for the given Residue No. Return "XXX" if the
     * given Residue No is out of the range.
     * @param seq Residue No.
     * @return Residue name.
     */
    public String getResidue(int seq) {
        if (isEmpty()) {
            return "XXX";
        }
        //protect the wrong seq no.

        if (!containsKey(seq)) {
            return "XXX";
        }
        String aa = (String) get(seq);
        return aa;
    }

    /**
     * Count the amino acid in the sequence.
     * @param AAtype Amino acid.
     * @return Count.
     */
    public int countAA(String AAtype) {
        String aa = AminoAcid.getAminoAcid(AAtype);
        int[] seq = getSequenceNo();
        int count = 0;
        for (int i = 0; i < seq.length; i++) {
            // Both sides are names returned by getAminoAcid, so "A" and "ALA" count the same
            // residue.
            if (get(seq[i]).equals(aa)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Read protein sequence from a file. The file format is guessed from the
     * first valid line: one letter code with sequence number (A1), three
     * letter residues (AAA), or a one letter string (A). Comment lines start
     * with "#", possibly after blanks. Only the first token of each line is
     * used.
     * @param filename Name of the file.
     */
    public void readFromFile(String filename) {
        try {
            TextFile infile = new TextFile(filename);

            String line = new String();
            ArrayList<String> strs = new ArrayList<>();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);

                //skip the comment line (starting with "#", possibly after blanks).
                if (line.matches("^[ \t\f]*(#+).*")) {
                    continue;
                }

                //skip the blank line.
                if (line.matches("^[ \t\f]*")) {
                    continue;
                }

                line = line.trim();
                // Only the first token of each line is kept, so "ALA 12" becomes "ALA".
                strs.add(line.split("[ \t\f\r\n]+")[0]);
            }

            //Guess the format of the sequence.
            if (strs.size() > 0) {
                if (strs.get(0).matches("[a-zA-Z](\\d+)")) {
                    readA1(strs);
                } else if (strs.get(0).matches("[a-zA-Z]{3}+")) {
                    readAAA(strs);
                } else if (strs.get(0).matches("[a-zA-Z]+")) {
                    readA(strs);
                }
            }
        } catch (IOException exception) {
            // Any IOException goes to ZYErrorHandle before any residue is changed.
            ZYErrorHandle.raise(exception);
        }
    }

    /**
     * Read sequence from one letter residue and sequence number.
     * @param infile The file.
     */
    private void readA1(ArrayList<String> infile) {
        clear();
        for (int i = 0; i < infile.size(); i++) {
            String entry = infile.get(i);
            //one letter code.
            String code = entry.substring(0, 1);
            String aa = AminoAcid.getAminoAcid(code);
            // Entries whose code maps to "XXX" are dropped. readA and readAAA store such residues
            // instead.
            if (aa.equals("XXX")) {
                continue;
            }

            //sequence number.
            String no = entry.substring(1);
            int seq = 0;
            try {
                seq = Integer.parseInt(no);
            } catch (Exception exception) {
                // Skips entries with no number or one outside int range, such as "A" or "Ax".
                continue;
            }

            // A repeated number overwrites the earlier residue.
            put(seq, aa);
        }
    }

    /**
     * Read sequence from three letter residues.
     * @param infile The file.
     */
    private void readAAA(ArrayList<String> infile) {
        clear();
        // Numbering starts at 1 and ignores any numbers in the file.
        int seq = 1;
        for (int i = 0; i < infile.size(); i++) {
            String entry = infile.get(i);
            String aa = AminoAcid.getAminoAcid(entry);
            put(seq, aa);
            seq++;
        }
    }

    /**
     * Read sequence from single letter residues.
     * @param infile The file.
     */
    private void readA(ArrayList<String> infile) {
        clear();
        // Numbering runs on across lines, so "MKV" followed by "LLA" gives residues 1 to 6.
        int seq = 1;
        for (int i = 0; i < infile.size(); i++) {
            //For each line.
            String line = infile.get(i);
            //Parse the residues.
            for (int j = 0; j < line.length(); j++) {
                String code = line.substring(j, j + 1);
                String aa = AminoAcid.getAminoAcid(code);
                this.put(seq, aa);
                seq++;
            }
        }
    }

    /**
     * Write the protein sequence into a file with formats as A1, A and AAA.
     * @param filename Name of the file.
     * @param format A1, A and AAA.
     */
    public void writeToFile(String filename, int format) {
        ArrayList<String> lines = null;
        if (format == A1) {
            lines = getA1();
        } else if (format == A) {
            lines = getA();
        } else if (format == AAA) {
            lines = getAAA();
        }

        // An unknown format, or an empty sequence for A1, leaves lines null, and no file is
        // written.
        if (lines == null) {
            return;
        }
        // An empty sequence gives an empty list for A and AAA, so no file is written either.
        if (lines.size() <= 0) {
            return;
        }

        try {
            TextFile outfile = new TextFile();
            for (int i = 0; i < lines.size(); i++) {
                outfile.add(lines.get(i));
            }
            outfile.write(filename);
        } catch (IOException exception) {
            ZYErrorHandle.raise(exception);
        }
    }

    /**
     * Get the sequence into One letter code and Seq No. Format.
     * @return The lines, or null if the sequence is empty.
     */
    public ArrayList<String> getA1() {
        if (this.isEmpty()) {
            // Returns null here, while getA and getAAA return an empty list for an empty sequence.
            return null;
        }

        ArrayList<String> lines = new ArrayList<>();
        int[] seqs = getSequenceNo();
        for (int i = 0; i < seqs.length; i++) {
            int seq = seqs[i];
            String aa = (String) get(seq);
            String code = AminoAcid.getAminoAcid1L(aa);
            //Combine the code and seqno
            String line = code + seq;
            lines.add(line);
        }
        return lines;
    }

    /**
     * Get the sequence as one letter code, from the 1st to the last residue.
     * Missing residues are written as "X".
     * @return The sequence as lines of single letter codes.
     */
    public ArrayList<String> getA() {
        ArrayList<String> lines = new ArrayList<>();
        ArrayList<String> seq = getSequence1L();
        if (seq.size() == 0) {
            return lines;
        }

        String line = "";
        //Write the residues for each line with the length of 10 amino acids.
        for (int i = 0; i < seq.size(); i++) {
            String residue = seq.get(i);
            line += residue;
            //Move to the next line, when current one has the 10 residues.
            if ((i + 1) % 10 == 0) {
                lines.add(line);
                line = "";
            }
        }
        // Adds the last partial line. If the length is a multiple of 10, this line is empty: 25
        // residues give lines of 10, 10 and 5, while 20 residues give 10, 10 and "".
        lines.add(line);
        return lines;
    }

    /**
     * Get the sequence as three letter code each line.
     * @return The three letter residues.
     */
    public ArrayList<String> getAAA() {
        return getSequence3L();
    }

    /**
     * Get the sequence as one letter code.
     * @return The one letter residues.
     */
    public ArrayList<String> getSequence1L() {
        ArrayList<String> seq = new ArrayList<>();
        if (isEmpty()) {
            return seq;
        }

        //FInd the max residue no.
        int[] seqs = getSequenceNo();
        int max = seqs[seqs.length - 1];

        // Runs from 1 to the highest number, so keys of 0 or below are left out and gaps become
        // "X". For example, keys {1, 3} give three entries with "X" in the middle.
        for (int i = 1; i <= max; i++) {
            String residue = "X";
            if (containsKey(i)) {
                residue = AminoAcid.getAminoAcid1L((String) get(i));
            }
            seq.add(residue);
        }
        return seq;
    }

    /**
     * Get the sequence as three letter code.
     * @return The three letter residues.
     */
    public ArrayList<String> getSequence3L() {
        ArrayList<String> seq = new ArrayList<>();
        if (isEmpty()) {
            return seq;
        }

        //FInd the max residue no.
        int[] seqs = getSequenceNo();
        int max = seqs[seqs.length - 1];

        for (int i = 1; i <= max; i++) {
            // Gaps are filled with "XXX", as getSequence1L fills them with "X".
            String residue = "XXX";
            if (containsKey(i)) {
                residue = AminoAcid.getAminoAcid3L((String) get(i));
            }
            seq.add(residue);
        }
        return seq;
    }

    /**
     * Get the count of the residues.
     * @return The residue count.
     */
    public int getResidueCount() {
        // Counts stored entries, not the span. With keys {1, 3} this returns 2, while
        // getSequence1L returns 3 entries.
        return size();
    }

    /**
     * Extract the Residue ID based upon whether it's Residue no or residue Name
     * + Residue No. Return -1 if the residue is not contains in the sequence.
     * The Residue ID identifies a residue in the Assignment String.
     * @param assignment The residue assignment String.
     * @return The residue No.
     */
    public int extractResidueID(String assignment) {
        int seqno = -1;
        // Only the text before the first colon is used, so "A12:HN" gives "A12".
        String group = assignment.split(":")[0];
        if (!group.matches("([a-zA-Z]|[a-zA-Z]{3})?\\d+")) {
            return -1;
        }

        //Residue No format (No start with a number).
        if (Character.isDigit(group.charAt(0))) {
            try {
                seqno = Integer.parseInt(group);
            } catch (Exception exp) {
                return -1;
            }

            if (this.containsKey(seqno)) {
                return seqno;
            }
        } //Residue name + Residue No
        else if (Character.isLetter(group.charAt(0)) && Character.isDigit(group.charAt(1))) {
            String type = AminoAcid.getAminoAcid3L(group.substring(0, 1));
            String no = group.substring(1);
            try {
                seqno = Integer.parseInt(no);
            } catch (Exception exp) {
                return -1;
            }

            // Returns the number only if the stored residue matches the letter given with it.
            String res = getResidue(seqno);
            if (type.equals(res)) {
                return seqno;
            }
        }

        if (Character.isLetter(group.charAt(0)) && Character.isLetter(group.charAt(1))
                && Character.isLetter(group.charAt(2)) && Character.isDigit(group.charAt(3))) {
            String type = AminoAcid.getAminoAcid3L(group.substring(0, 3));
            String no = group.substring(3);
            try {
                seqno = Integer.parseInt(no);
            } catch (Exception exp) {
                return -1;
            }

            String res = getResidue(seqno);
            if (type.equals(res)) {
                return seqno;
            }
        }
        return -1;
    }

    /**
     * Extract the Residue ID based upon whether it's Residue no or residue Name
     * + Residue No. Return -1 if no Residue No can be extracted.
     * The Residue ID identifies a residue in the Assignment String.
     * @param assignment The residue assignment String.
     * @return The residue No.
     */
    public static int extractResidueIDFromAssignment(String assignment) {
        int seqno = -1;
        // Unlike extractResidueID, the number is not checked against any sequence. "A12:HN" gives
        // 12.
        String group = assignment.split(":")[0];
        if (!group.matches("([a-zA-Z]|[a-zA-Z]{3})?\\d+")) {
            return -1;
        }

        //Residue No format (No start with a number).
        if (Character.isDigit(group.charAt(0))) {
            try {
                seqno = Integer.parseInt(group);
                return seqno;
            } catch (Exception exp) {
                return -1;
            }
        } //Residue name + Residue No
        else if (Character.isLetter(group.charAt(0)) && Character.isDigit(group.charAt(1))) {
            String no = group.substring(1);
            try {
                // A number too large for int falls through to the catch and gives -1.
                seqno = Integer.parseInt(no);
                return seqno;
            } catch (Exception exp) {
                return -1;
            }
        }

        if (Character.isLetter(group.charAt(0)) && Character.isLetter(group.charAt(1))
                && Character.isLetter(group.charAt(2)) && Character.isDigit(group.charAt(3))) {

            String no = group.substring(3);
            try {
                seqno = Integer.parseInt(no);
                return seqno;
            } catch (Exception exp) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Extract Residue Name from an assignment.
     * @param assignment The residue assignment String.
     * @return The standardized residue name, or "XXX".
     */
    public static String extractAminoAcidTypeFromAssignment(String assignment) {
        String aa = "XXX";
        String group = assignment.split(":")[0];
        // Letters may have leading or trailing digits. A group with no letters gives "XXX".
        if (!group.matches("\\d*[a-zA-Z]+\\d*")) {
            return aa;
        }

        //Residue name only.
        if (group.matches("[a-zA-Z]+")) {
            return AminoAcid.standardize(group);
        } //Residue name + Residue No
        else if (Character.isLetter(group.charAt(0)) && Character.isDigit(group.charAt(1))) {
            return AminoAcid.standardize(group.substring(0, 1));
        } else if (Character.isLetter(group.charAt(0)) && Character.isLetter(group.charAt(1))
                && Character.isLetter(group.charAt(2)) && Character.isDigit(group.charAt(3))) {
            return AminoAcid.standardize(group.substring(0, 3));
        }
        // Other shapes, such as "12A" or "ABCD1", give "XXX".
        return aa;
    }

    public static void main(String[] args) {
        ProteinSequence seq = new ProteinSequence();
        seq.readFromFile("D:\\AA\\temp.txt");
        seq.writeToFile("D:\\AA\\out7.txt", ProteinSequence.A1);
        seq.writeToFile("D:\\AA\\out8.txt", ProteinSequence.A);
        seq.writeToFile("D:\\AA\\out9.txt", ProteinSequence.AAA);
    }

    /**
     * Compare two residues. Residues in one letter + number form are ordered
     * by number and come before other residues.
     * @param res1 First residue.
     * @param res2 Second residue.
     * @return Negative, zero or positive as res1 is before, equal to or after res2.
     */
    public static int compare(String res1, String res2) {
        boolean r1m = res1.matches("[a-zA-Z]\\d+");
        boolean r2m = res2.matches("[a-zA-Z]\\d+");
        int com = res1.compareTo(res2);
        if (r1m && r2m) {
            int res1n = Integer.parseInt(res1.substring(1).trim());
            int res2n = Integer.parseInt(res2.substring(1).trim());
            if (res1n < res2n) {
                return -1;
            }

            if (res1n > res2n) {
                return 1;
            }

            // Equal numbers fall back to string order, so "A5" comes before "G5".
            return com;
        }

        if (r1m) {
            return -1;
        }
        if (r2m) {
            return 1;
        }
        // Two residues not in letter and number form are ordered as plain strings.
        return com;
    }
}
