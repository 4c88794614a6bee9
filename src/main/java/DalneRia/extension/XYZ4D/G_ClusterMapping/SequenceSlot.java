/*
 * Holds one residue position of a sequence with its grid coordinates, status, amino acid, energy
 * and an optional ClusterCard. Lists of such slots are saved to text and loaded back. toString and
 * set share one line format, so writer and reader must change together. Loading also rebuilds each
 * slot's link to the one before it and resolves card names against a supplied card list.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class SequenceSlot {
    private int X = -1;
    private int Y = -1;
    private int Seq = -1;
    private int Status = 2;
    private String AA = "XXX";
    private ClusterCard Card = null;
    private int Energy = 10000;
    private SequenceSlot PrevSlot = null;
    /**
     * Placeholder image; it is not drawn from the default Energy of 10000 until setEnergy is
     * called.
     */
    private BufferedImage EnergyImage = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

    public SequenceSlot() {}

    public SequenceSlot(String str) { this.set(str); }

    public void setX(int n) { this.X = n; }

    public int getX() { return this.X; }

    public void setY(int n) { this.Y = n; }

    public int getY() { return this.Y; }

    public void setSequenceNum(int n) { this.Seq = n; }

    public int getSequenceNum() { return this.Seq; }

    public void setStatus(int status) { this.Status = status; }

    public int getStatus() { return this.Status; }

    public void setAminoAcid(String aa) { this.AA = aa; }

    public String getAminoAcid() { return this.AA; }

    public void setPreviousSequenceSlot(SequenceSlot s) { this.PrevSlot = s; }

    public SequenceSlot getPreviousSequenceSlot() { return this.PrevSlot; }

    public void setClusterCard(ClusterCard card) { this.Card = card; }

    public ClusterCard getClusterCard() { return this.Card; }

    /**
     * Besides storing the value, redraws a strip of 4x4 squares coloured by getColor_green2red,
     * one square per whole thousand plus one. For example, 3500 gives n = 3, a 16-pixel-wide image
     * and squares for steps 0 to 3. From 10000 up the image widens but the loop stops after ten
     * squares, so the extra width stays black.
     */
    public void setEnergy(int eng) {
        this.Energy = eng;
        // create energy color rectangle image.
        int n = eng / 1000;
        EnergyImage = new BufferedImage(n * 4 + 4, 4, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = EnergyImage.createGraphics();
        for (int j = 0; j <= 9; j++) {
            if (n < j) {
                break;
            }
            g.setColor(ZYutli.getColor_green2red(j));
            g.fillRect(j * 4, 0, 4, 4);
        }
    }

    public int getEnergy() { return this.Energy; }

    public BufferedImage getEnergyImage() { return this.EnergyImage; }

    @Override
    public String toString() {
        // The text null is written when no card is attached; set and readArrayListFromFile read
        // that text back as no card.
        String card = new String("null");
        if (this.Card != null) {
            card = this.Card.getName();
        }

        // Each value follows a label token, so after splitting on whitespace the values sit at
        // indexes 2, 4, ... 14, which is what set reads.
        String str = String.format("SEQUENCESLOT X= %4d  Y= %4d Status= %3d SeqNum= %4d AA= %4s  Energy= %3d Card= %s"
                                   , this.X, this.Y, this.Status, this.Seq, this.AA, this.Energy, card);
        return str;
    }

    /**
     * Returns the card name from the line, or "null" when the first token is not SEQUENCESLOT, in
     * which case no field changes. The card reference itself is cleared and left for the caller to
     * resolve. A line with fewer than 15 tokens or non-numeric values throws from array indexing
     * or parseInt.
     */
    public String set(String line) {
        String name = "null";
        line = line.trim();
        String[] elements = line.split("[ \t\f\r\n]+");
        if (!elements[0].equals("SEQUENCESLOT")) {
            return name;
        }

        this.X = Integer.parseInt(elements[2]);
        this.Y = Integer.parseInt(elements[4]);
        this.Status = Integer.parseInt(elements[6]);
        this.Seq = Integer.parseInt(elements[8]);
        this.AA = elements[10];
        // Goes through setEnergy so the energy image matches the loaded value.
        this.setEnergy(Integer.parseInt(elements[12]));
        this.Card = null;
        name = elements[14];
        return name;
    }

    public static void writeArrayListToFile(ArrayList<SequenceSlot> slots, String filename) {
        try {
            TextFile outfile = new TextFile();
            outfile.add("# Created at " + new Date());
            // List order is kept, and readArrayListFromFile relies on it to rebuild the
            // previous-slot chain.
            for (int i = 0; i < slots.size(); i++) {
                outfile.add(slots.get(i).toString());
            }
            outfile.write(filename);
        } catch (IOException exp) {
            ZYErrorHandle.raise(exp);
        }
    }

    /**
     * Throws when the file yields no SEQUENCESLOT line. A card name with no match in cards leaves
     * the slot without a card; when names repeat, the first match in cards wins.
     */
    public static ArrayList<SequenceSlot> readArrayListFromFile(String filename, LinkedList<ClusterCard> cards)
            throws Exception {
        ArrayList<SequenceSlot> slots = new ArrayList<SequenceSlot>();
        try {
            TextFile infile = new TextFile(filename);
            String line = new String();
            for (int i = 0; i < infile.size(); i++) {
                line = (String) infile.get(i);
                // matches needs the whole line, so these two tests skip lines whose first
                // non-blank character is # and lines that are empty or only blanks.
                if (line.matches("^[ \t\f]*(#+).*")) {
                    continue; // comment line
                }
                if (line.matches("^[ \t\f]*")) {
                    continue; // white-line
                }
                line = line.trim();
                String[] elements = line.split("[ \t\f\r\n]+");
                if (elements[0].equals("SEQUENCESLOT")) {
                    SequenceSlot slot = new SequenceSlot();
                    String card = slot.set(line);
                    if (!card.equals("null")) {
                        ClusterCard c = null;
                        for (int j = 0; j < cards.size(); j++) {
                            if (cards.get(j).getName().equals(card)) {
                                c = cards.get(j);
                                break;
                            }
                        }
                        slot.setClusterCard(c);
                    }
                    // Links the slot to the one added just before it, so the first slot keeps a
                    // null previous slot.
                    if (slots.size() != 0) {
                        slot.setPreviousSequenceSlot(slots.get(slots.size() - 1));
                    }
                    slots.add(slot);
                }
            }
        } catch (IOException exception) {
            throw exception;
        }

        if (slots != null && slots.size() > 0) {
            return slots;
        } else {
            throw new Exception("Error occur when loading SequenceSlots.");
        }
    }
}
