package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.extension.NTocsyNoesy.E_ClusterMapping.Image.CardImage;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import javax.swing.JOptionPane;

public class ClusterCard {

    // data members
    public static final String SYMBOL  = "Index  Name Status   Hppm        Nppm      AminoAcid  X    Y   PreviousCard:   Name Locked     NextCard:   Name Locked    TOCSY_peak_number Matched_Peak_number)";

    /**
     * -1, -999.999 and "---" are the not-yet-set values.
     */
    private int Index = -1;
    private String Name = "---";
    private  int Status = -1;
    private double Hppm = -999.999;
    private double Nppm = -999.999;
    private String AminoAcid = "X";
    private int X = -1;
    private int Y = -1;
    private ClusterCard PrevCard = null;
    private boolean PrevLocked = false;
    private ClusterCard NextCard = null;
    private boolean NextLocked = false;
    private int PeakNumber = 0;
    private int MatchedPeak = 0;


    // Constructors

    public ClusterCard() {
        // create a ClusterCard with default values
    }

    public ClusterCard(String str) {
        // create ClusterCard from string
        set(str);
    }

    // methods

    public void setIndex(int n) {
        Index = n;
    }

    public int getIndex() {
        return Index;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Moves only this card; linked cards stay in place.
     */
    public void singleMove(int dx, int dy) {
        X += dx;
        Y += dy;
    }

    /**
     * Moves the whole chain by dx, dy. Each direction only recurses one way, so every card moves
     * exactly once. Recursion depth grows with chain length.
     */
    public void move(int dx, int dy) {
        // move card in shift way 

        // only move single card
        X += dx;
        Y += dy;

        // pass move to leftCard
        if (getPreviousCard() != null) {
            getPreviousCard().passMoveLeft(dx, dy);
        }

        // pass move to rightCard
        if (getNextCard() != null) {
            getNextCard().passMoveRight(dx, dy);
        }
    }

    private void passMoveRight(int dx, int dy) {
        // move this card in shift way 

        // move this card
        X += dx;
        Y += dy;

        // pass move to right card
        if (getNextCard() != null) {
            getNextCard().passMoveRight(dx, dy);
        }

    }

    private void passMoveLeft(int dx, int dy) {
        // move this card in shift way 

        // move this card
        X += dx;
        Y += dy;

        // pass position change to left card
        if (getPreviousCard() != null) {
            getPreviousCard().passMoveLeft(dx, dy);
        }

    }

    /**
     * Sets only this card's position; setPosition also re-lays the chain.
     */
    public void setSinglePosition(int x, int y) {
        X = x;
        Y = y;
    }
    
    public void setPosition(int x, int y) {
        // set position of this card in shift way 

        // set position of this card
        X = x;
        Y = y;

        // pass position change to leftCard
        if (getPreviousCard() != null) {
            // Cards sit 48 px apart on the same row, e.g. x = 100 puts the previous card at 52,
            // the one before at 4, and the next at 148.
            getPreviousCard().passPositionLeft(x - 48, y);
        }

        // pass position to rightCard
        if (getNextCard() != null) {
            getNextCard().passPositionRight(x + 48, y);
        }

    }
    
    
    
    /**
     * Re-lays the neighbours around this card's current position without moving it.
     */
    public void passPosition() {
        // pass position of this card to the connected cards

        // pass position change to leftCard
        if (getPreviousCard() != null) {
            getPreviousCard().passPositionLeft(X - 48, Y);
        }

        // pass position to rightCard
        if (getNextCard() != null) {
            getNextCard().passPositionRight(X + 48, Y);
        }

    }


    private void passPositionLeft(int x, int y) {
        // set position of this card in shift way 

        // set position of this card
        X = x;
        Y = y;

        // pass position change to left card
        if (getPreviousCard() != null) {
            getPreviousCard().passPositionLeft(x - 48, y);
        }

    }

    private void passPositionRight(int x, int y) {
        // set position of this card in shift way 

        // set position of this card
        X = x;
        Y = y;

        // pass position change to right card
        if (getNextCard() != null) {
            getNextCard().passPositionRight(x + 48, y);
        }

    }

    public void setSingleStatus(int status){
        Status = status;
    }
    
    /**
     * Every card reachable in either direction ends with the same status.
     */
    public void setStatus(int status) {
        // set status of this card in shift way

        // pass status change to leftCard
        if (getPreviousCard() != null) {
            getPreviousCard().passStatusLeft(status);
        }

        // pass status change to rightCard
        if (getNextCard() != null) {
            getNextCard().passStatusRight(status);
        }

        // set status of this card
        Status = status;

    }

    private void passStatusRight(int status) {
        // set status of this card in shift way

        // set status of this card
        Status = status;

        // pass status change to rightCard
        if (getNextCard() != null) {
            getNextCard().passStatusRight(status);
        }

    }

    private void passStatusLeft(int status) {
        // set status of this card in shift way

        // set status of this card
        Status = status;

        // pass status change to leftCard
        if (getPreviousCard() != null) {
            getPreviousCard().passStatusLeft(status);
        }

    }

    public int getStatus(){
        return Status;
    }

    public void setHppm(double hppm) {
        Hppm = hppm;
    }

    public double getHppm() {
        return Hppm;
    }

    public void setNppm(double nppm) {
        Nppm = nppm;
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
     * The matched peak count of a link is stored on the left card, so here it goes to card, while
     * setNextCard stores it on this card. A lock on either side rejects the change before anything
     * is modified, and card == PrevCard also returns early when both are null.
     */
    public void setPreviousCard(ClusterCard card, int matched_peak_number) {

        // check if the setting is valid 
        if (card == PrevCard) {
            return;
        }
        
        // check if this card(self) is locked
        if (ifPreviousCardLocked()) {
            JOptionPane.showMessageDialog(null, "Clu(i-1) of Cluster: " + getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        if (card != null) {
            // check if the target card is locked
            if (card.ifNextCardLocked()) {
                JOptionPane.showMessageDialog(null, "Clu(i+1) of Cluster: " + card.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            // check if the connect will create a circle
            ClusterCard c = this;
            while (c.getNextCard() != null) {
                ClusterCard nc = c.getNextCard();
                if (nc == card) {
                    ZYErrorHandle.raise(new Exception("You can not connect clusters into a circle."));
                    return;
                }
                c = nc;
            }
            
            // set NextCard for target card
            if (card.NextCard != null && card.NextCard != this) {
                card.NextCard.PrevCard = null;
            }
            card.NextCard = this;
            card.setMatchedPeak(matched_peak_number);
        }


        // clear NextCard of preCard
        if (getPreviousCard() != null) {
            getPreviousCard().NextCard = null;
        }


        // set PrevCard
        PrevCard = card;
    }

    public void setNextCard(ClusterCard card, int matched_peak_number) {
        // check if the setting is valid 
        if (card == NextCard) {
            return;
        }
        
        // check if this card(self) is locked
        if (ifNextCardLocked()) {
            JOptionPane.showMessageDialog(null, "Clu(i+1) of Cluster: " + getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        
        if (card != null) {
            // check if the target card is locked
            if (card.ifPreviousCardLocked()) {
                JOptionPane.showMessageDialog(null, "Clu(i-1) of Cluster: " + card.getName() + " has been locked", "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            
            // check if the connect will create a circle
            ClusterCard c = this;
            while (c.getPreviousCard() != null) {
                ClusterCard nc = c.getPreviousCard();
                if (nc == card) {
                    ZYErrorHandle.raise(new Exception("You can not connect clusters into a circle."));
                    return;
                }
                c = nc;
            }
            
            // set PrevCard for target card
            if (card.PrevCard != null && card.PrevCard != this) {
                card.PrevCard.NextCard = null;
            }
            card.PrevCard = this;

        }

        // clear PrevCard of NextCard
        if (getNextCard() != null) {
            getNextCard().PrevCard = null;
        }
        
        // set NextCard
        NextCard = card;
        setMatchedPeak(matched_peak_number);
    }

    public ClusterCard getNextCard() {
        return NextCard;
    }

    public void setPreviousCardLocked(boolean lock) {

        // set preCard
        ClusterCard cf = getPreviousCard();
        if (cf != null) {
            // Both ends of a link must agree on the link and its lock state; otherwise the error
            // is raised and neither side changes.
            if (cf.getNextCard() != this || cf.ifNextCardLocked() != ifPreviousCardLocked()) {
                ZYErrorHandle.raise(new Exception("Connection Error : " + cf.getName() + " --> " + getName() ));
                return;
            }
            cf.NextLocked = lock;
        }

        // set this
        PrevLocked = lock;
    }
    
    public void setNextCardLocked(boolean lock) {

        ClusterCard cf = getNextCard();
        if (cf != null) {
            if (cf.getPreviousCard() != this || cf.ifPreviousCardLocked() != ifNextCardLocked()) {
                ZYErrorHandle.raise(new Exception("Connection Error : " + getName() + " --> " + cf.getName() ));
                return;
            }
            // only set PrevLocked for target card
            cf.PrevLocked = lock;
        }



        // set this
        NextLocked = lock;
    }
    
    public boolean ifNextCardLocked() {
        return NextLocked;
    }


    public void setAminoAcid(String aa) {
        AminoAcid = aa;
    }

    public String getAminoAcid() {
        return AminoAcid;
    }

    public void setX(int n) {
        X = n;
    }

    public int getX() {
        return X;
    }

    public void setY(int n) {
        Y = n;
    }

    public int getY() {
        return Y;
    }
    
    /**
     * Takes the text before the first "(" as the number, e.g. "12(b)" gives 12. Any name that does
     * not parse, including the default "---", gives -1.
     */
    public int getClusterID(){
        String str = Name.split("[(]")[0].trim();
        int id = -1;
        try{
            id = Integer.parseInt(str);
        }catch(Exception exception){
            return -1;
        }
        
        return id;
    }

    public void draw(Graphics g) {

        int x = getX();
        int y = getY();

        // Status 1 draws CardImage 4 behind the card and lifts the card by 2 px.
        if (getStatus() == 1) {
            g.drawImage(CardImage.get(4).getImage(), x - 3, y + 2, null);
            y -= 2;
        }

        // get images
        Image clu = CardImage.get(0).getImage();
        Image yellow = CardImage.get(2).getImage();
        Image red = CardImage.get(3).getImage();

        // draw Clu card
        g.drawImage(clu, x, y, null);

        // draw name
        g.setColor(Color.blue);

        g.setFont(new Font("Arial Narrow", Font.PLAIN, 16));
        g.drawString(getName(), x+7, y+20);

        g.setFont(new Font("Arial Narrow", Font.PLAIN, 14));
        // An amino acid of "None" is not printed.
        if(!getAminoAcid().equals("None")){
            g.drawString(getAminoAcid(), x+10, y+33);
        }
        
        // draw existence of previous card
        if (getPreviousCard() != null) {
            if(ifPreviousCardLocked()){
                g.drawImage(red, x - 3, y+7, null);
            } else {
                g.drawImage(yellow, x - 3, y+7, null);
            }
        }

        // draw existence of next card
        if (getNextCard() != null) {
            if(ifNextCardLocked()){
                g.drawImage(red, x + 42, y+7, null);
            } else {
                g.drawImage(yellow, x + 42, y+7, null);
            }
        }
        
        // fillUp the rectangle for PeakNumbers
        g.setColor(Color.darkGray);
        // The first five peaks fill a row above the card, 7 px apart. Later ones use a second row
        // 7 px higher, e.g. i = 6 draws at x + 15, y - 12.
        for (int i = 0; i < getPeakNumber(); i++) {
            if (i < 5) {
                g.fillRect(x + 8 + i * 7, y - 5, 5, 5);
            } else {
                g.fillRect(x + 8 + (i - 5) * 7, y - 12, 5, 5);
            }
        }

        // fillUp the rectangle for MatchedPeak
        g.setColor(Color.GREEN);
        // The 3x3 matched squares sit 1 px inside the 5x5 peak squares on the same grid.
        for (int i = 0; i < getMatchedPeak(); i++) {
            if (i < 5) {
                g.fillRect(x + 9 + i * 7, y - 4, 3, 3);
            } else {
                g.fillRect(x + 9 + (i - 5) * 7, y - 11, 3, 3);
            }
        }

    }

    @Override
    public  String toString() {
        String precard = "---";
        if (PrevCard != null) {
            precard = PrevCard.getName();
        }

        String nextcard = "---";
        if (NextCard != null) {
            nextcard = NextCard.getName();
        }

        // Field order must stay in step with set(); a missing neighbour is written as "---".
        String str = String.format(Locale.ROOT, "CLUSTERCARD %3d %6s %3d %12.4f %12.4f %5s %4d %4d  cluster(i-1): %6s %5s  cluster(i+1): %6s %5s  %-5d  %3d", Index, Name, Status, Hppm, Nppm, AminoAcid, X, Y, precard, PrevLocked, nextcard, NextLocked, PeakNumber, MatchedPeak);
        return str;
    }

    /**
     * Writes a timestamp comment, the SYMBOL header and a blank line, then one line per card. An
     * IOException is reported through ZYErrorHandle, not thrown.
     */
    public static void writeLinkedListToFile(LinkedList<ClusterCard> cards, String filename) {
        try {
            TextFile outfile = new TextFile();
            outfile.add("# Created at " + new Date());
            outfile.add(ClusterCard.SYMBOL);
            outfile.add("");
            for (int i = 0; i < cards.size(); i++) {
                outfile.add(cards.get(i).toString());
            }
            outfile.write(filename);


        } catch (IOException exp) {
            ZYErrorHandle.raise(exp);
        }
    }
    
    /**
     * Reads a line written by toString. Tokens 9 and 12 are the "cluster(i-1):" and
     * "cluster(i+1):" labels. Name and AminoAcid must not contain whitespace or later fields
     * shift. Lines not starting with CLUSTERCARD leave the card unchanged and return three "none".
     * Fewer than 17 tokens or a bad number throws after earlier fields are already set.
     */
    public String[] set(String line) {
        String names[] = {"none", "none", "none"};
        line = line.trim();
        String elements[] = line.split("[ \t\f\r\n]+");

        // check if the line is valid
        if (!elements[0].equals("CLUSTERCARD")) {
            return names;
        }

        // Seting
        Index = Integer.parseInt(elements[1]);
        Name = elements[2];
        names[0] = elements[2];
        Status = Integer.parseInt(elements[3]);
        Hppm = Double.parseDouble(elements[4]);
        Nppm = Double.parseDouble(elements[5]);
        AminoAcid = elements[6];
        X = Integer.parseInt(elements[7]);
        Y = Integer.parseInt(elements[8]);
        // Links are cleared here; the returned neighbour names ("---" for none) let the caller
        // relink cards once all are read.
        PrevCard = null;
        names[1] = elements[10];
        PrevLocked = Boolean.parseBoolean(elements[11]);
        NextCard = null;
        names[2] = elements[13];
        NextLocked = Boolean.parseBoolean(elements[14]);
        PeakNumber = Integer.parseInt(elements[15]);
        MatchedPeak = Integer.parseInt(elements[16]);
                
        return names;
    }
    
    /**
     * Neighbour references are copied as they are, so the copy points at the same neighbours,
     * which still point at the original.
     */
    @Override
    public ClusterCard clone(){
        ClusterCard c = new ClusterCard();
        c.Index = this.Index;
        c.Name = this.Name;
        c.Status = this.Status;
        c.Hppm = this.Hppm;
        c.Nppm = this.Nppm;
        c.AminoAcid = this.AminoAcid;
        c.X = this.X;
        c.Y = this.Y;
        c.PrevCard = this.PrevCard;
        c.PrevLocked = this.PrevLocked;
        c.NextCard = this.NextCard;
        c.NextLocked = this.NextLocked;
        c.PeakNumber = this.PeakNumber;
        c.MatchedPeak = this.MatchedPeak;
        
        return c;
    }

    /**
     * @param PeakNumber the PeakNumber to set
     */
    public void setPeakNumber(int PeakNumber) {
        this.PeakNumber = PeakNumber;
    }

    /**
     * @return the PeakNumber
     */
    public int getPeakNumber() {
        return PeakNumber;
    }

    /**
     * @param MatchedPeak the MatchedPeak to set
     */
    public void setMatchedPeak(int MatchedPeak) {
        this.MatchedPeak = MatchedPeak;
    }

    /**
     * @return the MatchedPeak
     */
    public int getMatchedPeak() {
        return MatchedPeak;
    }
}
