package com.ralvolin.utli;

import java.util.ArrayList;

/**
 * Residue and atom names of the 20 amino acids.
 * <pre>
 * Residue index: the position in ALAlist (ALA = 0 ... VAL = 19).
 * Atom names: amide proton HN; methylene protons numbered 2/3 (HB2, HB3);
 * methyl pseudo-atoms start with M (ALA MB); other pseudo-atoms start with Q
 * (methylene QB, ASN QD, LEU QD ...).
 * Atom ID: residue index * 100 + position of the atom in its residue.
 * </pre>
 */
public class AminoAcid {

    public static final String[] ALAlist = {"ALA", "ARG", "ASN", "ASP", "CYS", "GLN", "GLU", "GLY", "HIS", "ILE",
        "LEU", "LYS", "MET", "PHE", "PRO", "SER", "THR", "TRP", "TYR", "VAL"};

    public static final String[] Alist = {"A", "R", "N", "D", "C", "Q", "E", "G", "H", "I",
        "L", "K", "M", "F", "P", "S", "T", "W", "Y", "V"};

    public static final String[] Backbone_ATOMNAME = {"N", "HN", "CA", "HA", "HA2", "HA3", "CB", "C", "O"};

    public static final String[] Backbone_HN = {"HN"};
    public static final String[] Backbone_HA = {"HA", "HA2", "HA3", "QA"};
    public static final String[] Backbone_HB = {"HB", "HB2", "HB3", "QB", "MB"};
    public static final String[] Sidechain_C = {"CG", "CG1", "CG2", "CD", "CD1", "CD2", "CE", "CE1", "CE2", "CE3",
        "CZ", "CZ2", "CZ3", "CH2"};
    public static final String[] Sidechain_H = {"HG", "HG1", "HG2", "HG3", "HG12", "HG13", "QG", "MG", "MG1", "MG2",
        "HD1", "HD2", "HD3", "HD21", "HD22", "QD", "MD", "MD1", "MD2",
        "HE", "HE1", "HE2", "HE3", "HE21", "HE22", "QE", "ME",
        "HZ", "HZ2", "HZ3", "QZ", "HH", "HH2", "HH11", "HH12", "HH21", "HH22", "QH1", "QH2"};
    public static final String[] Sidechain_N = {"ND1", "ND2", "NE", "NE1", "NE2", "NH1", "NH2", "NZ"};
    public static final String[] Sidechain_O = {"OD1", "OD2", "OE1", "OE2", "OG", "OG1", "OH"};
    public static final String[] Sidechain_S = {"SG", "SD"};

    // atoms of each residue, in ALAlist order
    private static final String[][] ATOMS = {
        /* ALA */ {"N", "HN", "CA", "HA", "CB", "MB", "C", "O"},
        /* ARG */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "CD", "HD2", "HD3", "QD",
                   "NE", "HE", "CZ", "NH1", "HH11", "HH12", "QH1", "NH2", "HH21", "HH22", "QH2", "C", "O"},
        /* ASN */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "OD1", "ND2", "HD21", "HD22", "QD", "C", "O"},
        /* ASP */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "OD1", "OD2", "C", "O"},
        /* CYS */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "SG", "HG", "C", "O"},
        /* GLN */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "CD", "OE1", "NE2",
                   "HE21", "HE22", "QE", "C", "O"},
        /* GLU */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "CD", "OE1", "OE2", "C", "O"},
        /* GLY */ {"N", "HN", "CA", "HA2", "HA3", "QA", "C", "O"},
        /* HIS */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "ND1", "HD1", "CD2", "HD2", "CE1", "HE1",
                   "NE2", "HE2", "C", "O"},
        /* ILE */ {"N", "HN", "CA", "HA", "CB", "HB", "CG1", "HG12", "HG13", "QG", "CG2", "MG", "CD1", "MD", "C", "O"},
        /* LEU */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG", "CD1", "MD1", "CD2", "MD2", "QD", "C", "O"},
        /* LYS */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "CD", "HD2", "HD3", "QD",
                   "CE", "HE2", "HE3", "QE", "NZ", "QZ", "C", "O"},
        /* MET */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "SD", "CE", "ME", "C", "O"},
        /* PHE */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "CD1", "HD1", "CD2", "HD2", "CE1", "HE1",
                   "CE2", "HE2", "CZ", "HZ", "C", "O"},
        /* PRO */ {"N", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "HG2", "HG3", "QG", "CD", "HD2", "HD3", "QD", "C", "O"},
        /* SER */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "OG", "HG", "C", "O"},
        /* THR */ {"N", "HN", "CA", "HA", "CB", "HB", "OG1", "HG1", "CG2", "MG", "C", "O"},
        /* TRP */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "CD1", "HD1", "CD2", "NE1", "HE1", "CE2",
                   "CE3", "HE3", "CZ2", "HZ2", "CZ3", "HZ3", "CH2", "HH2", "C", "O"},
        /* TYR */ {"N", "HN", "CA", "HA", "CB", "HB2", "HB3", "QB", "CG", "CD1", "HD1", "CD2", "HD2", "CE1", "HE1",
                   "CE2", "HE2", "CZ", "OH", "HH", "C", "O"},
        /* VAL */ {"N", "HN", "CA", "HA", "CB", "HB", "CG1", "MG1", "CG2", "MG2", "QG", "C", "O"}
    };

    // Q pseudo-atoms that are not methylene groups (NH2, NH3 and methyl pairs)
    private static final String[] NOT_CH2 = {"ASN_QD", "GLN_QE", "LEU_QD", "VAL_QG", "LYS_QZ", "ARG_QH1", "ARG_QH2"};

    /**
     * @param aa one or three letters, any case
     * @return 0..19 in ALAlist order, -1 if unknown
     */
    public static int getAminoAcidIndex(String aa) {
        if (aa == null) return -1;
        String s = aa.trim().toUpperCase();
        String[] list = null;
        if (s.length() == 1) list = Alist;
        else if (s.length() == 3) list = ALAlist;
        else return -1;
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(s)) return i;
        }
        return -1;
    }

    /**
     * @return the three letter name, "XXX" if unknown
     */
    public static String getAminoAcid(String aa) {
        int i = getAminoAcidIndex(aa);
        if (i < 0) return "XXX";
        return ALAlist[i];
    }

    public static String getAminoAcid3L(String aa) {
        return getAminoAcid(aa);
    }

    /**
     * @return the one letter code, "X" if unknown
     */
    public static String getAminoAcid1L(String aa) {
        int i = getAminoAcidIndex(aa);
        if (i < 0) return "X";
        return Alist[i];
    }

    /**
     * @return the three letter name, "none" if unknown
     */
    public static String standardize(String aa) {
        int i = getAminoAcidIndex(aa);
        if (i < 0) return "none";
        return ALAlist[i];
    }

    public static ArrayList<String> getAtoms(String aa) {
        ArrayList<String> atoms = new ArrayList<String>();
        int i = getAminoAcidIndex(aa);
        if (i < 0) return atoms;
        for (int j = 0; j < ATOMS[i].length; j++) atoms.add(ATOMS[i][j]);
        return atoms;
    }

    public static ArrayList<Integer> getAtomIDs(String aa) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int i = getAminoAcidIndex(aa);
        if (i < 0) return ids;
        for (int j = 0; j < ATOMS[i].length; j++) ids.add(i * 100 + j);
        return ids;
    }

    /**
     * @return the atom ID, -1 if the residue or the atom is unknown
     */
    public static int getAtomID(String aa, String atom) {
        int i = getAminoAcidIndex(aa);
        if (i < 0 || atom == null) return -1;
        String s = atom.trim().toUpperCase();
        for (int j = 0; j < ATOMS[i].length; j++) {
            if (ATOMS[i][j].equals(s)) return i * 100 + j;
        }
        return -1;
    }

    public static String getAtomName(int id) {
        if (id < 0 || id / 100 >= ATOMS.length || id % 100 >= ATOMS[id / 100].length) return "";
        return ATOMS[id / 100][id % 100];
    }

    public static String getAminoAcidType(int id) {
        if (getAtomName(id).equals("")) return "XXX";
        return ALAlist[id / 100];
    }

    /**
     * @return true if the atom is a methyl pseudo-atom (M...) of the residue
     */
    public static boolean ifCH3(String aa, String atom) {
        int id = getAtomID(aa, atom);
        if (id < 0) return false;
        return getAtomName(id).startsWith("M");
    }

    /**
     * @return true if the atom is a methylene pseudo-atom (Q... over a CH2) of the residue
     */
    public static boolean ifCH2(String aa, String atom) {
        int id = getAtomID(aa, atom);
        if (id < 0) return false;
        String name = getAtomName(id);
        if (!name.startsWith("Q")) return false;
        String key = getAminoAcidType(id) + "_" + name;
        for (int i = 0; i < NOT_CH2.length; i++) {
            if (NOT_CH2[i].equals(key)) return false;
        }
        return true;
    }
}
