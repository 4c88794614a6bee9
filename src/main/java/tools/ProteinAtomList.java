/*
 * Keeps one chemical-shift value per atom of a protein sequence in three parallel lists, where
 * index i across sequenceNOs, atomIDs and chemicalShifts describes one atom. assign must run first
 * to create the entries, because setPPM, assignString and readFromFile only fill shifts for atoms
 * already present. Unassigned shifts hold -999.999, which getPPM also returns for unknown atoms
 * and which getStrings can filter out. saveToFile and readFromFile round-trip the ATOM text lines
 * that getStrings builds and assignString parses.
 */
package tools;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ProteinAtomList
{
    private ArrayList <Integer> sequenceNOs;
    private ArrayList <Integer> atomIDs;
    private ArrayList <Double> chemicalShifts;

    public ProteinAtomList()
    {
        sequenceNOs = new ArrayList <Integer> ();
        atomIDs = new ArrayList <Integer> ();
        chemicalShifts = new ArrayList <Double> ();
    }

    public void assign(ProteinSequence sequence)
    {
        ArrayList <Integer> seqnos = new ArrayList <Integer> ();
        ArrayList <Integer> atomids = new ArrayList <Integer> ();
        ArrayList <Double> ppms = new ArrayList <Double> ();

        int [] seqs = sequence.getSequenceNo();
        for (int i=0;i<seqs.length;i++)
        {
            int seq = seqs[i];
            String aa = sequence.getResidue(seq);

            ArrayList <Integer> atoms = AminoAcid.getAtomIDs(aa);
            // One entry per atom of the residue: a residue with 3 atom IDs at sequence number 12
            // adds three entries numbered 12.
            for (int j=0;j<atoms.size();j++)
            {
                seqnos.add(seq);
                atomids.add(atoms.get(j));
                ppms.add(-999.999);
            }
        }

        // The new lists replace the old ones, so all earlier shifts are discarded, and lists the
        // getters returned before this call keep the old entries.
        sequenceNOs = seqnos;
        atomIDs = atomids;
        chemicalShifts = ppms;
    }

    public ArrayList <Integer> getSequenceNOs()
    {
        // The stored list itself is returned, so edits by the caller change this object.
        return sequenceNOs;
    }

    public ArrayList <Double> getChemicalShifts()
    {
        return chemicalShifts;
    }

    public ArrayList <Integer> getAtomIDs()
    {
        return atomIDs;
    }

    public ArrayList <String> getResidues()
    {
        ArrayList <String> ress = new ArrayList <String> ();

        for (int i=0;i<atomIDs.size();i++)
        {
            String res = AminoAcid.getAminoAcidType(atomIDs.get(i));
            ress.add(res);
        }

        return ress;
    }

    public ArrayList <String> getAtoms()
    {
        ArrayList <String> atoms = new ArrayList <String> ();

        for (int i=0;i<atomIDs.size();i++)
        {
            String atom = AminoAcid.getAtomName(atomIDs.get(i));
            atoms.add(atom);
        }

        return atoms;
    }

    public double getPPM(int sequence_num,String residue,String atom)
    {
        int atomid = AminoAcid.getAtomID(residue,atom);
        // A residue and atom pair that AminoAcid doesn't know gives a negative ID, and the
        // unassigned value is returned.
        if (atomid<0) return -999.999;

        double ppm = getPPM(sequence_num,atomid);
        return ppm;
    }

    public double getPPM(int sequence_num,int atomid)
    {
        // Linear scan in which the first matching entry wins.
        for (int i=0;i<atomIDs.size();i++)
        {
            int seq = sequenceNOs.get(i);
            int atid = atomIDs.get(i);

            if (sequence_num==seq&&atomid==atid)
                return chemicalShifts.get(i);
        }

        return -999.999;
    }

    public void setPPM(int sequence_num,String residue,String atom,double ppm)
    {
        int atomid = AminoAcid.getAtomID(residue,atom);
        if (atomid<0) return;

        setPPM(sequence_num,atomid,ppm);
    }

    public void setPPM(int sequence_num,int atomid,double ppm)
    {
        for (int i=0;i<atomIDs.size();i++)
        {
            int seq = sequenceNOs.get(i);
            int atid = atomIDs.get(i);

            // There is no break, so every entry with this sequence number and atom ID is set,
            // including duplicates.
            if (sequence_num==seq&&atomid==atid)
                chemicalShifts.set(i,ppm);
        }
    }

    public void clearPPM()
    {
        int n = chemicalShifts.size();
        for (int i=0;i<n;i++)
            chemicalShifts.set(i,-999.999);
    }

    public ArrayList <String> getStrings(boolean assigned_only)
    {
        ArrayList <String> lines = new ArrayList <String> ();

        ArrayList <Integer> seqs = getSequenceNOs();
        ArrayList <String> ress = getResidues();
        ArrayList <String> atoms = getAtoms();
        ArrayList <Double> ppms = getChemicalShifts();

        for (int i=0;i<atoms.size();i++)
        {
            if (assigned_only)
                if (ppms.get(i)<-999)
                    continue;

            // The fields are right-aligned in widths 5, 5 and 6, and the shift takes 12 characters
            // with 6 decimals, so 52.3 prints as "   52.300000".
            String line = String.format("ATOM %5d %5s %6s %12.6f",seqs.get(i),ress.get(i),atoms.get(i),ppms.get(i));
            lines.add(line);
        }

        return lines;
    }

    public void assignString(String line)
    {
        line = line.trim();
        // Splitting on runs of whitespace absorbs the padding from getStrings; a blank line gives
        // one empty token and is ignored below.
        String [] strs = line.split("[ \t\f\r\n]+");

        if (!strs[0].equals("ATOM"))
            return;

        // An ATOM line with fewer than five fields or a non-numeric value throws here, and
        // readFromFile does not catch it.
        int seq = Integer.parseInt(strs[1]);
        String res = strs[2];
        String atom = strs[3];
        double ppm = Double.parseDouble(strs[4]);

        setPPM(seq,res,atom,ppm);
    }

    public void saveToFile(String filename, boolean assigned_only)
    {
        TextFile outfile = new TextFile();

        // The header starts with #, so assignString ignores it when the file is read back, as it
        // does the blank line.
        outfile.add("# Created at "+(new Date()));
        outfile.add("");

        ArrayList <String> lines = getStrings(assigned_only);

        for (int i=0;i<lines.size();i++)
            outfile.add(lines.get(i));

        try
        {
            outfile.write(filename);
        }
        catch(IOException exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }

    public void saveAssignedToFile(String filename)
    {
        saveToFile(filename,true);
    }

    public void saveAllToFile(String filename)
    {
        saveToFile(filename,false);
    }

    public void readFromFile(String filename)
    {
        try
        {
            TextFile infile = new TextFile(filename);

            String line = new String();

            // Lines are applied in order, so a later line for the same atom overwrites an earlier
            // one.
            for (int i=0;i<infile.size();i++)
            {
                line = (String) infile.get(i);
                assignString(line);
            }
        }
        catch(IOException exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }
}
