/*
 * Represents one sequence position in a mapping: its index and amino acid type, the cluster and
 * two spin systems assigned to it, an energy, seven scores and six key fields. Status decides
 * which assignments are locked; the fix methods move it between 0 and 4, and the ClusterID and
 * SpinID setters silently ignore calls while their value is locked. toString() writes a single
 * line starting with "XYZ4DMappingKnot" that set() reads back, but the key fields are not in that
 * line, so only clone() carries them over.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

public class XYZ4DMappingKnot {
    public static final int VERSION = 1;
    public static final String SYMBOL =
            "SeqIndex AAtype Status : CluIndex ClusterID SpinID-1 SpinID-2 -- Energy [ Sc1 Sc2 Sc3 Sc4 Sm1 Sm2 So ]";

    private int SeqIndex = 1;
    private String AAtype = "none";
    private int Status = 0; //0-NothingFixed 1-FixedClusterID 2-FixedSpinID1 3-FixedSpinID2 4-FixedAll
    private int CluIndex = -1;
    private int ClusterID = 0;
    private int SpinID_1 = 0;
    private int SpinID_2 = 0;
    private int Energy = 0;
    // scores
    private int Sc1 = 0;
    private int Sc2 = 0;
    private int Sc3 = 0;
    private int Sc4 = 0;
    private int Sm1 = 0;
    private int Sm2 = 0;
    private int So = 0;

    /**
     * Key fields start at -1 and are neither written by toString() nor read by set(), so a knot
     * parsed from text keeps -1 here.
     */
    private long sskey = -1;
    private int sc3_aa = -1;
    private long clukey = -1;
    private long sm1key = -1;
    private long sm2key = -1;
    private long sokey = -1;

    public XYZ4DMappingKnot() {
    }

    public XYZ4DMappingKnot(String line) {
        set(line);
    }

    /**
     * Copies every field into a new knot, including the key fields that the text form drops.
     */
    public XYZ4DMappingKnot clone() {
        XYZ4DMappingKnot knot = new XYZ4DMappingKnot();
        knot.SeqIndex = this.SeqIndex;
        knot.AAtype = this.AAtype;
        knot.Status = this.Status;
        knot.CluIndex = this.CluIndex;
        knot.ClusterID = this.ClusterID;
        knot.SpinID_1 = this.SpinID_1;
        knot.SpinID_2 = this.SpinID_2;
        knot.Energy = this.Energy;
        knot.Sc1 = this.Sc1;
        knot.Sc2 = this.Sc2;
        knot.Sc3 = this.Sc3;
        knot.Sc4 = this.Sc4;
        knot.Sm1 = this.Sm1;
        knot.Sm2 = this.Sm2;
        knot.So = this.So;
        knot.sskey = this.sskey;
        knot.sc3_aa = this.sc3_aa;
        knot.clukey = this.clukey;
        knot.sm1key = this.sm1key;
        knot.sm2key = this.sm2key;
        knot.sokey = this.sokey;
        return knot;
    }

    /**
     * The literal ":", "--", "[" and "]" tokens separate groups for readability; set() steps over
     * the first three by position.
     */
    public String toString() {
        String text =
                String.format(
                        "XYZ4DMappingKnot %5d %5s %3s : %5d %5d %5d %5d  --  %5d [ %5d %5d %5d %5d %5d %5d %5d ]",
                        SeqIndex, AAtype, Status, CluIndex, ClusterID, SpinID_1, SpinID_2, Energy, Sc1, Sc2, Sc3,
                        Sc4, Sm1, Sm2, So);
        return text;
    }

    /**
     * Positions after the tag: 1 SeqIndex, 2 AAtype, 3 Status, 4 ":", 5–8 CluIndex to SpinID_2, 9
     * "--", 10 Energy, 11 "[", 12–18 scores; the closing "]" is never read. Fields are assigned
     * directly, bypassing the fixed-status checks of the setters. A wrong tag leaves the knot
     * unchanged, and an AAtype containing spaces shifts every later column.
     */
    public void set(String line) {
        line = line.trim();
        String[] elements = line.split("[ \t\f\r\n]+");
        if (!elements[0].equals("XYZ4DMappingKnot")) {
            return;
        }
        int n = 1;
        SeqIndex = Integer.parseInt(elements[n++]);
        AAtype = elements[n++];
        Status = Integer.parseInt(elements[n++]);
        n++;
        CluIndex = Integer.parseInt(elements[n++]);
        ClusterID = Integer.parseInt(elements[n++]);
        SpinID_1 = Integer.parseInt(elements[n++]);
        SpinID_2 = Integer.parseInt(elements[n++]);
        n++;
        Energy = Integer.parseInt(elements[n++]);
        n++;
        Sc1 = Integer.parseInt(elements[n++]);
        Sc2 = Integer.parseInt(elements[n++]);
        Sc3 = Integer.parseInt(elements[n++]);
        Sc4 = Integer.parseInt(elements[n++]);
        Sm1 = Integer.parseInt(elements[n++]);
        Sm2 = Integer.parseInt(elements[n++]);
        So = Integer.parseInt(elements[n++]);
    }

    public void setSeqIndex(int SeqIndex) {
        this.SeqIndex = SeqIndex;
    }

    public int getSeqIndex() {
        return SeqIndex;
    }

    public void setAAtype(String AAtype) {
        this.AAtype = AAtype;
    }

    public String getAAtype() {
        return AAtype;
    }

    /**
     * Ignored for any non-zero Status, because fixing either spin ID also locks the cluster.
     * Negative IDs are clamped to 0, e.g. -5 is stored as 0.
     */
    public void setClusterID(int ClusterID) {
        if (isClusterIDFixed()) {
            return;
        }
        if (ClusterID < 0) {
            ClusterID = 0;
        }
        this.ClusterID = ClusterID;
    }

    public int getClusterID() {
        return ClusterID;
    }

    /**
     * Ignored when Status is 2 or 4; negatives are clamped to 0.
     */
    public void setSpinID_1(int SpinID_1) {
        if (isSpinID_1Fixed()) {
            return;
        }
        if (SpinID_1 < 0) {
            SpinID_1 = 0;
        }
        this.SpinID_1 = SpinID_1;
    }

    public int getSpinID_1() {
        return SpinID_1;
    }

    /**
     * Ignored when Status is 3 or 4; negatives are clamped to 0.
     */
    public void setSpinID_2(int SpinID_2) {
        if (isSpinID_2Fixed()) {
            return;
        }
        if (SpinID_2 < 0) {
            SpinID_2 = 0;
        }
        this.SpinID_2 = SpinID_2;
    }

    public int getSpinID_2() {
        return SpinID_2;
    }

    public void setSc1(int Sc1) {
        this.Sc1 = Sc1;
    }

    public int getSc1() {
        return Sc1;
    }

    public void setSc2(int Sc2) {
        this.Sc2 = Sc2;
    }

    public int getSc2() {
        return Sc2;
    }

    public void setSc3(int Sc3) {
        this.Sc3 = Sc3;
    }

    public int getSc3() {
        return Sc3;
    }

    public void setSc4(int Sc4) {
        this.Sc4 = Sc4;
    }

    public int getSc4() {
        return Sc4;
    }

    public void setSm1(int Sm1) {
        this.Sm1 = Sm1;
    }

    public int getSm1() {
        return Sm1;
    }

    public void setSm2(int Sm2) {
        this.Sm2 = Sm2;
    }

    public int getSm2() {
        return Sm2;
    }

    public void setSo(int So) {
        this.So = So;
    }

    public int getSo() {
        return So;
    }

    /**
     * Sets Status to 0, which unlocks the cluster ID and both spin IDs.
     */
    public void fixNothing() {
        Status = 0;
    }

    /**
     * Sets Status to 1 even from 2, 3 or 4, so calling it after a spin ID fix unlocks those spin
     * IDs.
     */
    public void fixClusterID() {
        Status = 1;
    }

    /**
     * If SpinID_2 is already fixed, both become fixed (3 becomes 4), and the second check then
     * leaves 4 alone. From 0 or 1, Status becomes 2; from 4 it stays 4.
     */
    public void fixSpinID_1() {
        if (isSpinID_2Fixed()) {
            fixAll();
        }
        if (!isSpinID_1Fixed()) {
            Status = 2;
        }
    }

    /**
     * Mirror of fixSpinID_1: 2 becomes 4; 0 or 1 becomes 3; 4 stays 4.
     */
    public void fixSpinID_2() {
        if (isSpinID_1Fixed()) {
            fixAll();
        }
        if (!isSpinID_2Fixed()) {
            Status = 3;
        }
    }

    public void fixAll() {
        Status = 4;
    }

    /**
     * True for any Status from 1 to 4, so both spin-ID fixes also lock ClusterID.
     */
    public boolean isClusterIDFixed() {
        if (Status == 0) {
            return false;
        }
        return true;
    }

    public boolean isSpinID_1Fixed() {
        if (Status == 2 || Status == 4) {
            return true;
        }
        return false;
    }

    public boolean isSpinID_2Fixed() {
        if (Status == 3 || Status == 4) {
            return true;
        }
        return false;
    }

    public boolean isAllFixed() {
        if (Status == 4) {
            return true;
        }
        return false;
    }

    public boolean isNothingFixed() {
        if (Status == 0) {
            return true;
        }
        return false;
    }

    public void setEnergy(int Energy) {
        this.Energy = Energy;
    }

    public int getEnergy() {
        return Energy;
    }

    /**
     * Round-trip check of toString() and set(); the key fields are not exercised.
     */
    public static void main(String[] args) {
        XYZ4DMappingKnot knot1 = new XYZ4DMappingKnot();
        knot1.setSeqIndex(43);
        knot1.setAAtype("ALA");
        knot1.setCluIndex(23);
        knot1.setClusterID(423);
        knot1.setSpinID_1(98);
        knot1.setSpinID_2(205);
        knot1.setSc1(56);
        knot1.setSc2(57);
        knot1.setSc3(58);
        knot1.setSc4(59);
        knot1.setSm1(60);
        knot1.setSm2(61);
        knot1.setSo(62);
        String text = knot1.toString();
        System.out.println(knot1);

        XYZ4DMappingKnot knot2 = new XYZ4DMappingKnot();
        knot2.set(text);
        System.out.println(knot2);
    }

    /**
     * Unlike setClusterID, CluIndex is neither clamped nor guarded by Status.
     */
    public void setCluIndex(int n) {
        CluIndex = n;
    }

    public int getCluIndex() {
        return CluIndex;
    }

    /**
     * The key setters store values as given, with no status checks.
     */
    public void setSskey(long sskey) {
        this.sskey = sskey;
    }

    public void setSc3_aa(int sc3_aa) {
        this.sc3_aa = sc3_aa;
    }

    public void setClukey(long clukey) {
        this.clukey = clukey;
    }

    public void setSm1key(long sm1key) {
        this.sm1key = sm1key;
    }

    public void setSm2key(long sm2key) {
        this.sm2key = sm2key;
    }

    public void setSokey(long sokey) {
        this.sokey = sokey;
    }

    public long getSskey() {
        return sskey;
    }

    public int getSc3_aa() {
        return sc3_aa;
    }

    public long getClukey() {
        return clukey;
    }

    public long getSm1key() {
        return sm1key;
    }

    public long getSm2key() {
        return sm2key;
    }

    public long getSokey() {
        return sokey;
    }
}
