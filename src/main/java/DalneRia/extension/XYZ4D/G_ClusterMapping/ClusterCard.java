/*
 * Models one cluster card: index, name, status, two ppm values, spin system IDs, two spin
 * system/amino acid pairs, a position on the card panel, eight scores, and links to a previous and
 * a next card, with a lock flag for each side. Cards join through those links into acyclic chains.
 * move, setPosition and setStatus spread outward from the called card in both directions, so a
 * whole chain moves, lines up or changes status together. toString writes one CLUSTERCARD record,
 * and set(String) reads it back. set returns the neighbour names so the caller can rebuild the
 * links once every card is loaded.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.G_ClusterMapping.Image.CardImage;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import javax.swing.JOptionPane;

public class ClusterCard {

    /**
     * Column header written above the records by writeLinkedListToFile; it labels the fields in
     * the order toString emits them.
     */
    public static final String SYMBOL = "Index  Name Status   Hppm        Nppm      X    Y   PreviousCard:   Name Locked     NextCard:   Name Locked   SpinSystemIDs             1st   AA   2nd   AA  Scores&Energy (So,Sc1,Sc2,Sc3,Sc4,Sm1,Sm2,Energy)";

    ///// parameters
    private int Index = -1;
    /**
     * The -1, "---", "X" and -999.999 defaults mark unset values; draw, for example, skips a spin
     * system badge whose ID is still -1.
     */
    private String Name = "---";
    private int Status = -1;
    private double Hppm = -999.999;
    private double Nppm = -999.999;
    private ArrayList<Integer> SpinSystemIDs = new ArrayList<>();
    private int FirstSS = -1;
    private String FirstAA = "X";
    private int SecondSS = -1;
    private String SecondAA = "X";

    ///// position on the card panel
    private int X = -1;
    private int Y = -1;

    ///// the relationship with other cards
    private ClusterCard PrevCard = null;
    private boolean PrevLocked = false;
    private ClusterCard NextCard = null;
    private boolean NextLocked = false;

    ///// Score
    private int[] Scores = new int[8];

    public ClusterCard() {
    }

    /**
     * Parses a record produced by toString; the neighbour links stay null until the caller
     * connects them.
     */
    public ClusterCard(String line) {
        set(line);
    }

    public void setIndex(int i) {
        this.Index = i;
    }

    public int getIndex() {
        return this.Index;
    }

    public void setName(String n) {
        this.Name = n;
    }

    public String getName() {
        return this.Name;
    }

    /**
     * Moves only this card, leaving its neighbours where they are.
     */
    public void singleMove(int xc, int yc) {
        this.X += xc;
        this.Y += yc;
    }

    /**
     * Shifts this card by the offset, then passes the same offset leftward through every previous
     * card and rightward through every next card. Each pass method follows only one direction, so
     * the whole chain moves rigidly and no card is shifted twice.
     */
    public void move(int xc, int yc) {
        this.X += xc;
        this.Y += yc;
        if (getPreviousCard() != null) {
            getPreviousCard().passMoveLeft(xc, yc);
        }
        if (getNextCard() != null) {
            getNextCard().passMoveRight(xc, yc);
        }
    }

    private void passMoveRight(int xc, int yc) {
        this.X += xc;
        this.Y += yc;
        if (getNextCard() != null) {
            getNextCard().passMoveRight(xc, yc);
        }
    }

    private void passMoveLeft(int xc, int yc) {
        this.X += xc;
        this.Y += yc;
        if (getPreviousCard() != null) {
            getPreviousCard().passMoveLeft(xc, yc);
        }
    }

    public void setSinglePosition(int x, int y) {
        this.X = x;
        this.Y = y;
    }

    /**
     * Places this card and lays the chain out on one row, 48 pixels apart: with x = 100, the
     * previous card goes to 52, the one before it to 4, and the next card to 148.
     */
    public void setPosition(int x, int y) {
        this.X = x;
        this.Y = y;
        if (getPreviousCard() != null) {
            getPreviousCard().passPositionLeft(x - 48, y);
        }
        if (getNextCard() != null) {
            getNextCard().passPositionRight(x + 48, y);
        }
    }

    /**
     * Re-lays the chain around this card's current X and Y without moving this card itself.
     */
    public void passPosition() {
        if (getPreviousCard() != null) {
            getPreviousCard().passPositionLeft(X - 48, Y);
        }
        if (getNextCard() != null) {
            getNextCard().passPositionRight(X + 48, Y);
        }
    }

    private void passPositionLeft(int x, int y) {
        this.X = x;
        this.Y = y;
        if (getPreviousCard() != null) {
            getPreviousCard().passPositionLeft(x - 48, y);
        }
    }

    private void passPositionRight(int x, int y) {
        this.X = x;
        this.Y = y;
        if (getNextCard() != null) {
            getNextCard().passPositionRight(x + 48, y);
        }
    }

    public void setSingleStatus(int s) {
        this.Status = s;
    }

    /**
     * Gives every card in the chain the same status; setSingleStatus changes only this card.
     */
    public void setStatus(int s) {
        if (getPreviousCard() != null) {
            getPreviousCard().passStatusLeft(s);
        }
        if (getNextCard() != null) {
            getNextCard().passStatusRight(s);
        }
        this.Status = s;
    }

    private void passStatusRight(int s) {
        this.Status = s;
        if (getNextCard() != null) {
            getNextCard().passStatusRight(s);
        }
    }

    private void passStatusLeft(int s) {
        this.Status = s;
        if (getPreviousCard() != null) {
            getPreviousCard().passStatusLeft(s);
        }
    }

    public int getStatus() {
        return this.Status;
    }

    public void setHppm(double hppm) {
        this.Hppm = hppm;
    }

    public double getHppm() {
        return Hppm;
    }

    public void setNppm(double nppm) {
        this.Nppm = nppm;
    }

    public double getNppm() {
        return Nppm;
    }

    public ClusterCard getPreviousCard() {
        return PrevCard;
    }

    public boolean ifPreviousCardLocked() {
        return PrevLocked;
    }

    /**
     * Links c before this card and links this card after c. Nothing changes if c is already the
     * previous card, if this card's previous link is locked, or if c's next link is locked; the
     * locked cases show a warning dialog. Walking forward from this card, finding c would mean the
     * link closes a loop, so an error is raised instead. Otherwise c's old next card loses its
     * back reference, this card's old previous card loses its forward reference, and both sides of
     * the new link are set. A null c only unlinks.
     */
    public void setPreviousCard(ClusterCard c) {
        if (c == this.PrevCard) {
            return;
        }
        if (this.ifPreviousCardLocked() == true) {
            JOptionPane.showMessageDialog(null, "Clu(i-1) of Cluster: " + this.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (c != null) {
            if (c.ifNextCardLocked() == true) {
                JOptionPane.showMessageDialog(null, "Clu(i+1) of Cluster: " + c.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Only the forward direction can contain c in a way that would make a circle, so only
            // the next links are walked.
            ClusterCard tmp = this;
            while (tmp.getNextCard() != null) {
                ClusterCard t = tmp.getNextCard();
                if (t == c) {
                    ZYErrorHandle.raise(new Exception("You can not connect clusters into a circle."));
                    return;
                } else {
                    tmp = t;
                }
            }
            if (c.NextCard != null) {
                c.NextCard.PrevCard = null;
            }
            c.NextCard = this;
        }
        if (this.getPreviousCard() != null) {
            this.getPreviousCard().NextCard = null;
        }
        this.PrevCard = c;
    }

    /**
     * Mirror of setPreviousCard: links c after this card, refuses locked links, and walks the
     * previous links to reject a loop.
     */
    public void setNextCard(ClusterCard c) {
        if (c == this.NextCard) {
            return;
        }
        if (this.ifNextCardLocked() == true) {
            JOptionPane.showMessageDialog(null, "Clu(i+1) of Cluster: " + this.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (c != null) {
            if (c.ifPreviousCardLocked() == true) {
                JOptionPane.showMessageDialog(null, "Clu(i-1) of Cluster: " + c.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            ClusterCard tmp = this;
            while (tmp.getPreviousCard() != null) {
                ClusterCard t = tmp.getPreviousCard();
                if (t == c) {
                    ZYErrorHandle.raise(new Exception("You can not connect clusters into a circle."));
                    return;
                } else {
                    tmp = t;
                }
            }
            if (c.PrevCard != null) {
                c.PrevCard.NextCard = null;
            }
            c.PrevCard = this;
        }
        if (this.getNextCard() != null) {
            this.getNextCard().PrevCard = null;
        }
        this.NextCard = c;
    }

    public ClusterCard getNextCard() {
        return NextCard;
    }

    /**
     * Sets the lock on both ends of the link to the previous card. First it checks that the
     * previous card points back to this card and that both lock flags already agree. If not, it
     * raises an error and changes nothing. With no previous card, only this card's flag changes.
     */
    public void setPreviousCardLocked(boolean b) {
        ClusterCard cf = this.getPreviousCard();
        if (cf != null) {
            if (cf.getNextCard() != this || cf.ifNextCardLocked() != this.ifPreviousCardLocked()) {
                ZYErrorHandle.raise(new Exception("Connection Error : " + cf.getName() + " --> " + this.getName()));
                return;
            } else {
                cf.NextLocked = b;
            }
        }
        this.PrevLocked = b;
    }

    /**
     * Mirror of setPreviousCardLocked for the link to the next card.
     */
    public void setNextCardLocked(boolean b) {
        ClusterCard cf = this.getNextCard();
        if (cf != null) {
            if (cf.getPreviousCard() != this || cf.ifPreviousCardLocked() != this.ifNextCardLocked()) {
                ZYErrorHandle.raise(new Exception("Connection Error : " + this.getName() + " --> " + cf.getName()));
                return;
            } else {
                cf.PrevLocked = b;
            }
        }
        this.NextLocked = b;
    }

    public boolean ifNextCardLocked() {
        return NextLocked;
    }

    /**
     * Stores the list object itself rather than a copy, and set(String) clears that same list in
     * place.
     */
    public void setSpinSystemIDs(ArrayList<Integer> spinSystemIDs) {
        this.SpinSystemIDs = spinSystemIDs;

    }

    public ArrayList<Integer> getSpinSystemIDs() {
        return SpinSystemIDs;
    }

    public void setFirstSpinSystem(int id, String s) {
        this.FirstSS = id;
        this.FirstAA = s;
    }

    public int getFirstSpinSystem() {
        return this.FirstSS;
    }

    public void setSecondSpinSystem(int id, String s) {
        this.SecondSS = id;
        this.SecondAA = s;
    }

    public String getFirstAminoAcid() {
        return this.FirstAA;
    }

    public String getSecondAminoAcid() {
        return this.SecondAA;
    }

    public int getSecondSpinSystem() {
        return this.SecondSS;
    }

    public void setX(int x) {
        this.X = x;
    }

    public int getX() {
        return this.X;
    }

    public void setY(int y) {
        this.Y = y;
    }

    public int getY() {
        return this.Y;
    }

    /**
     * Parses the part of Name before the first '(' as an integer: "12(A)" gives 12, while "---" or
     * any other text that fails to parse gives -1.
     */
    public int getClusterID() {
        String[] s1 = this.Name.split("[(]");
        String s2 = s1[0].trim();
        int id = -1;
        try {
            id = Integer.parseInt(s2);
            return id;
        } catch (Exception e) {
            return -1;
        }
    }

    public void setScores(int[] s) {
        this.Scores = s;
    }

    public int[] getScores() {
        return this.Scores;
    }

    /**
     * Paints the card with its top left at X, Y, using CardImage entries 0 to 4 for the card, the
     * spin system badge, the yellow and red connectors and the status marker.
     */
    public void draw(Graphics g) {
        int x = this.getX();
        int y = this.getY();
        //draw the marker for status 1 and lift the card
        if (getStatus() == 1) {
            // A status 1 card gets a marker drawn at its original spot, and everything after it is
            // drawn 2 pixels higher.
            g.drawImage(CardImage.get(4).getImage(), x - 3, y + 2, null);
            y -= 2;
        }
        //load images
        Image clu = CardImage.get(0).getImage();
        Image ss = CardImage.get(1).getImage();
        Image yellow = CardImage.get(2).getImage();
        Image red = CardImage.get(3).getImage();
        //draw the Cluster
        g.drawImage(clu, x, y, null);
        g.setColor(Color.blue);
        g.setFont(new Font("Arial Narrow", Font.PLAIN, 16));
        g.drawString(this.getName(), x + 5, y + 15);
        //draw the contact between Clusters(i) and Clusters(i-1)
        if (this.getPreviousCard() != null) {
            // Connector colour shows the lock: red when locked, yellow when open. The left
            // connector sits at x - 3 and the right one at x + 42.
            if (this.ifPreviousCardLocked() == true) {
                g.drawImage(red, x - 3, y + 7, null);
            } else {
                g.drawImage(yellow, x - 3, y + 7, null);
            }
        }
        //draw the contact between Clusters(i) and Clusters(i+1)
        if (this.getNextCard() != null) {
            if (this.ifNextCardLocked() == true) {
                g.drawImage(red, x + 42, y + 7, null);
            } else {
                g.drawImage(yellow, x + 42, y + 7, null);
            }
        }
        //draw the first spin system on the card
        g.setColor(Color.darkGray);
        g.setFont(new Font("Mekanik LET", Font.PLAIN, 16));
        if (this.getFirstSpinSystem() != -1) {
            g.drawImage(ss, x, y + 19, null);
            g.drawString(this.getFirstSpinSystem() + "", x + 8, y + 33);
        }
        //draw the second spin system on the card
        if (this.getSecondSpinSystem() != -1) {
            g.drawImage(ss, x + 23, y + 19, null);
            g.drawString(this.getSecondSpinSystem() + "", x + 30, y + 33);
        }
        //draw the text of first amino acids for current spin system, only shown at the first residue of sequential linked residues
        g.setFont(new Font("Arial Narrow", Font.PLAIN, 10));
        // Amino acid labels are hidden at status 2; the first label also appears only on a card
        // with no previous card, and a label equal to "None" is never drawn.
        if (this.getStatus() != 2) {
            if (this.getPreviousCard() == null && this.getFirstSpinSystem() != -1 && !this.getFirstAminoAcid().equals("None")) {
                g.drawString(this.getFirstAminoAcid(), x, y + 50);
            }
        }
        //draw the text of second amino acids for current spin system
        if (this.getStatus() != 2) {
            if (this.getSecondSpinSystem() != -1 && !this.getSecondAminoAcid().equals("None")) {
                g.drawString(this.getSecondAminoAcid(), x + 27, y + 50);
            }
        }
        //draw the score bars above the card
        int sn = 1;
        if (this.getStatus() == 2) {
            sn = 7;
        } else if (this.getPreviousCard() != null) {
            sn = 5;
        }
        // Row i (0 to 10) is drawn i pixels above y - 2 in a colour taken from
        // ZYutli.getColor_green2red(i). A bar fills rows 0 through 10 - score / 10 using integer
        // division: a score of 35 fills rows 0 to 7, 100 fills only row 0, and 0 fills all eleven.
        for (int i = 0; i <= 10; i++) {
            g.setColor(ZYutli.getColor_green2red(i));
            for (int j = 0; j < sn; j++) {
                int y0 = y - 2 - i;
                if (10 - this.Scores[j] / 10 >= i) {
                    g.drawLine(x + 8 + j * 5, y0, x + 11 + j * 5, y0);
                }
            }
        }

    }

    /**
     * Builds one whitespace-separated record. The spin system IDs and the scores each become a
     * single token, such as "SpinSystem,3,7" or "Scores,...", and a missing neighbour is written
     * as "---". Locale.ROOT keeps '.' as the decimal mark so that set can parse the ppm values. A
     * name containing whitespace would shift every later field when the line is read back.
     */
    @Override
    public String toString() {
        String spinsystemids = "SpinSystem";
        for (int i = 0; i < this.getSpinSystemIDs().size(); i++) {
            spinsystemids += ",";
            spinsystemids += "" + this.getSpinSystemIDs().get(i);
        }
        String scores = "Scores";
        for (int i = 0; i < 8; i++) {
            scores += ",";
            scores += "" + this.Scores[i];
        }
        String precard = "---";
        if (this.PrevCard != null) {
            precard = this.PrevCard.getName();
        }
        String nextcard = "---";
        if (this.NextCard != null) {
            nextcard = this.NextCard.getName();
        }
        String result = String.format(Locale.ROOT, "CLUSTERCARD %3d %6s %3d %12.4f %12.4f %4d %4d  cluster(i-1): %6s %5s  cluster(i+1): %6s %5s    %-25s  %3s %5s %3s %5s %s",
                this.Index, this.Name,
                this.Status,
                this.Hppm, this.Nppm,
                this.X, this.Y,
                precard, this.PrevLocked,
                nextcard, this.NextLocked,
                spinsystemids,
                this.FirstSS, this.FirstAA,
                this.SecondSS, this.SecondAA,
                scores);
        return result;
    }

    /**
     * Writes a creation-time comment, the SYMBOL header and a blank line, then one toString record
     * per card. An IOException is passed to ZYErrorHandle instead of being thrown.
     */
    public static void writeLinkedListToFile(LinkedList<ClusterCard> list, String f) {
        try {
            TextFile outfile = new TextFile();
            outfile.add("# Created at " + new Date());
            outfile.add(SYMBOL);
            outfile.add("");
            for (int i = 0; i < list.size(); i++) {
                ClusterCard non = list.get(i);
                outfile.add(non.toString());
            }
            outfile.write(f);
        } catch (IOException exp) {
            ZYErrorHandle.raise(exp);
        }

    }

    /**
     * Reads a record written by toString and returns {own name, previous name, next name}. The
     * method splits the line on whitespace. Tokens 8 and 11 are the literal "cluster(i-1):" and
     * "cluster(i+1):" labels and are skipped. A line not starting with CLUSTERCARD returns three
     * "none" values and only clears the spin system list. A bad number throws
     * NumberFormatException, and a short line throws ArrayIndexOutOfBoundsException.
     */
    public String[] set(String line) {
        String[] names = {"none", "none", "none"};
        this.SpinSystemIDs.clear();
        line = line.trim();
        String[] elements = line.split("[ \t\f\r\n]+");
        if (!elements[0].equals("CLUSTERCARD")) {
            return names;
        }
        this.Index = Integer.parseInt(elements[1]);
        this.Name = elements[2];
        names[0] = elements[2];
        this.Status = Integer.parseInt(elements[3]);
        this.Hppm = Double.parseDouble(elements[4]);
        this.Nppm = Double.parseDouble(elements[5]);
        this.X = Integer.parseInt(elements[6]);
        this.Y = Integer.parseInt(elements[7]);
        this.PrevCard = null;                 //connection link should be set up outside
        names[1] = elements[9];            //index-9 is the name of previous card
        this.PrevLocked = Boolean.parseBoolean(elements[10]);
        this.NextCard = null;
        names[2] = elements[12];
        this.NextLocked = Boolean.parseBoolean(elements[13]);
        String[] sss = elements[14].split(",");
        for (int i = 1; i < sss.length; i++) { //the first item named SpinSystem skipped
            int id = Integer.parseInt(sss[i]);
            this.SpinSystemIDs.add(id);
        }
        this.FirstSS = Integer.parseInt(elements[15]);
        this.FirstAA = elements[16];
        this.SecondSS = Integer.parseInt(elements[17]);
        this.SecondAA = elements[18];
        String[] scs = elements[19].split(",");
        for (int i = 0; i < 8; i++) { //the first item named Scores skipped
            int sc = Integer.parseInt(scs[i + 1]);
            this.Scores[i] = sc;
        }
        return names;
    }

    /**
     * Copies every field. Only Scores gets a fresh array; the spin system list and both neighbour
     * references are shared. The neighbours still point at the original card, so the clone's links
     * are one-sided.
     */
    @Override
    public ClusterCard clone() {
        ClusterCard c = new ClusterCard();
        c.Index = this.Index;
        c.Name = this.Name;
        c.Status = this.Status;
        c.Hppm = this.Hppm;
        c.Nppm = this.Nppm;
        c.SpinSystemIDs = this.SpinSystemIDs;
        c.FirstSS = this.FirstSS;
        c.FirstAA = this.FirstAA;
        c.SecondSS = this.SecondSS;
        c.SecondAA = this.SecondAA;
        c.X = this.X;
        c.Y = this.Y;
        c.PrevCard = this.PrevCard;
        c.PrevLocked = this.PrevLocked;
        c.NextCard = this.NextCard;
        c.NextLocked = this.NextLocked;
        c.Scores = new int[8];
        for (int i = 0; i < c.Scores.length; i++) {
            c.Scores[i] = this.Scores[i];
        }

        return c;
    }
}
