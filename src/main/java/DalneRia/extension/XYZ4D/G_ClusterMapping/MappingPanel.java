/*
 * Shows cluster cards over a sequence map and lets the user drag, link and seat them on sequence
 * slots. A cached Background image holds the sequence map, the slot energy images and every card
 * not being dragged, while paint draws the WorkingCards (status 1) live on top of it. A left press
 * sets a card to status 1, and updateBackground then moves all status-1 cards into WorkingCards
 * and to the front of the core's ClusterCards. Drags move the first of them, and release may link
 * the group to a nearby card, tries to seat it on slots, then rebuilds the cache. Right and middle
 * clicks pick a region of a card and run the matching menu action; the card lists, slots and
 * AssignmentMap are shared with the core.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class MappingPanel extends JPanel {
    /**
     * 1x1 placeholder until the constructor replaces it with the core's SequenceMap on a pale grey
     * canvas twice as wide and five times as tall; updateBackground uses it as the base layer.
     */
    BufferedImage FixedImage = new BufferedImage(1,1,BufferedImage.TYPE_3BYTE_BGR);
    /**
     * Cached layer drawn by paint, rebuilt by updateBackground and published to the core as
     * AssignmentMap.
     */
    BufferedImage Background = null;

    /**
     * Held as Object and cast back by getClusterMappingPanel; getCore dereferences it, so with the
     * no-argument constructor setClusterMappingPanel must be called before anything reaches the
     * core.
     */
    Object ClusterMappingPanel = null;
    /**
     * Last mouse position: drag deltas are measured from it, and the amino-acid and energy popups
     * open at it.
     */
    int StartX = 0;
    int StartY = 0;

    /**
     * Cards with status 1, refilled on every updateBackground and ordered by x, with the rightmost
     * at index 0 and the leftmost at the end.
     */
    ArrayList<ClusterCard> WorkingCards = new ArrayList<ClusterCard>();
    /**
     * Card under the last right or middle click, or null when that click hit no card; every menu
     * action except the save entries acts on it.
     */
    ClusterCard WorkingCard = null;
    // 0: card body, 1: previous link, 2: next link, 3: first spin system, 4: second spin system
    int WorkingStatus = 0;

    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Lower bound for the preferred size in updateSize, taken from the screen size in the
     * constructor.
     */
    int screenWidth = 100;
    int screenHeight = 100;

    JPopupMenu rightClickMenu = new JPopupMenu();
    JMenuItem display1MI = new JMenuItem();
    JMenuItem display2MI = new JMenuItem();
    JMenuItem breakMI = new JMenuItem();
    JMenuItem aaMI = new JMenuItem();
	JMenuItem energyMI = new JMenuItem();

	JMenuItem saveMI = new JMenuItem();
    JMenuItem savepngMI = new JMenuItem();
    JMenuItem savetxtMI = new JMenuItem();

    JPopupMenu energyPopupMenu = new JPopupMenu();
    JMenuItem line1= new JMenuItem();
    JMenuItem line2= new JMenuItem();
    JMenuItem line3= new JMenuItem();
    JMenuItem line4= new JMenuItem();
    JMenuItem line5= new JMenuItem();
    JMenuItem line6= new JMenuItem();
    JMenuItem line7= new JMenuItem();
    JMenuItem line8= new JMenuItem();

    public MappingPanel(ClusterMappingPanel2_2 cmp) {
        ClusterMappingPanel = cmp;

        setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
        screenWidth = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        screenHeight = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();

        int w = getCore().SequenceMap.getWidth()*2;
        int h = getCore().SequenceMap.getHeight()*5;
        FixedImage = new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = FixedImage.createGraphics();
        g.setColor(new Color(250,250,250));
        g.fillRect(0,0,w,h);
        g.drawImage(getCore().SequenceMap,0,0, null);

        Background = getCore().AssignmentMap;
        try
        {
          jbInit();
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
        // Rebuilds Background from FixedImage, replacing the AssignmentMap image assigned just
        // above.
        updateBackground();
        this.repaint();
    }

    /**
     * Builds only the menus and listeners; no owning panel is attached yet.
     */
    public MappingPanel() {try
        {
          jbInit();
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
    }

    /**
     * Wires the mouse adapters and both popups. The eight line items in energyPopupMenu get no
     * action listeners; energyMI_actionPerformed only sets their text to show the scores.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.addMouseListener(new MappingPanel_this_mouseAdapter(this));
        this.addMouseMotionListener(new MappingPanel_this_mouseMotionAdapter(this));

        display1MI.setFont(new java.awt.Font("Monospaced", 0, 12));
        display1MI.addActionListener(new MappingPanel_display1MI_actionAdapter(this));
        display2MI.setText("Display In Searching-Panel");
        display2MI.setFont(new java.awt.Font("Monospaced", 0, 12));
        display2MI.addActionListener(new MappingPanel_display2MI_actionAdapter(this));
        display1MI.setText("Display In Main-Panel  [Middle Click]");
        breakMI.setText("Break Connection       [Middle Click]");
        aaMI.setText("AminoAcid Type ...     [Middle Click]");
        breakMI.setFont(new java.awt.Font("Monospaced", 0, 12));
        breakMI.addActionListener(new MappingPanel_breakMI_actionAdapter(this));
        aaMI.setFont(new java.awt.Font("Monospaced", 0, 12));
        aaMI.addActionListener(new MappingPanel_aaMI_actionAdapter(this));
		energyMI.setText("Scores & Energy ...");
		energyMI.setFont(new java.awt.Font("Monospaced", 0, 12));
		energyMI.addActionListener(new MappingPanel_energyMI_actionAdapter(this));

		saveMI.setFont(new java.awt.Font("Monospaced", Font.BOLD, 12));
        saveMI.setForeground(Color.red);
        saveMI.setText("Save");
        saveMI.addActionListener(new MappingPanel_saveMI_actionAdapter(this));

        savepngMI.setText("Save As Image ...");
        savepngMI.addActionListener(new MappingPanel_savepngMI_actionAdapter(this));
        savetxtMI.setText("Save As Text  ...");
        savetxtMI.addActionListener(new MappingPanel_savetxtMI_actionAdapter(this));

        rightClickMenu.add(display1MI);
        rightClickMenu.add(display2MI);
        rightClickMenu.addSeparator();
        rightClickMenu.add(breakMI);
        rightClickMenu.add(aaMI);
		rightClickMenu.add(energyMI);
		rightClickMenu.addSeparator();
        rightClickMenu.add(savepngMI);
        rightClickMenu.add(savetxtMI);
        rightClickMenu.addSeparator();
        rightClickMenu.add(saveMI);

		line1.setFont(new java.awt.Font("Monospaced", 0, 12));
        line1.setOpaque(false);
        line2.setFont(new java.awt.Font("Monospaced", 0, 12));
        line2.setOpaque(false);
        line3.setFont(new java.awt.Font("Monospaced", 0, 12));
        line3.setOpaque(false);
        line4.setFont(new java.awt.Font("Monospaced", 0, 12));
        line4.setOpaque(false);
        line5.setFont(new java.awt.Font("Monospaced", 0, 12));
        line5.setOpaque(false);
        line6.setFont(new java.awt.Font("Monospaced", 0, 12));
        line6.setOpaque(false);
        line7.setFont(new java.awt.Font("Monospaced", 0, 12));
        line7.setOpaque(false);
        line8.setFont(new java.awt.Font("Monospaced", 0, 12));
        line8.setOpaque(false);
        energyPopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
        energyPopupMenu.setRequestFocusEnabled(false);
        energyPopupMenu.addSeparator();
        energyPopupMenu.add(line1);
        energyPopupMenu.add(line2);
        energyPopupMenu.add(line3);
        energyPopupMenu.add(line4);
        energyPopupMenu.add(line5);
        energyPopupMenu.add(line6);
        energyPopupMenu.add(line7);
        energyPopupMenu.addSeparator();
		energyPopupMenu.add(line8);
	}

    public ClusterMappingCore getCore() {
        return getClusterMappingPanel().getCore();
    }

    public void setClusterMappingPanel(ClusterMappingPanel2_2 cmp)
    {  ClusterMappingPanel = cmp;
    }

    public ClusterMappingPanel2_2 getClusterMappingPanel()
    {  return (ClusterMappingPanel2_2)ClusterMappingPanel;
    }

    /**
     * Background already holds everything static, so a drag needs only repaint, with the dragged
     * cards drawn over it in WorkingCards order.
     */
    public void paint(Graphics g) {
        super.paint(g);
        g.drawImage(Background,0,0,null);

        for (int i=0;i<WorkingCards.size();i++) WorkingCards.get(i).draw(g);
    }

    /**
     * Grows the preferred size so every card's top-left corner keeps 60 px of room, never going
     * below the screen size; e.g. on a 1920 px wide screen a card at x = 2000 gives w = 2060. The
     * test compares against the current component size, not the preferred one.
     */
    public void updateSize() {
        int w = screenWidth;
        int h = screenHeight;
        for (int i=0;i<getCore().ClusterCards.size();i++) {
            ClusterCard c = getCore().ClusterCards.get(i);
            if (c.getX()+60>w) w = c.getX()+60;
            if (c.getY()+60>h) h = c.getY()+60;
        }
        if (this.getWidth() != w || this.getHeight() != h)
            this.setPreferredSize(new Dimension(w,h));
    }

    public void updateBackground() {
	updateSize();
        int w = (int)this.getPreferredSize().getWidth();
        int h = (int)this.getPreferredSize().getHeight();
        // BufferedImage rejects a zero or negative size, so an empty preferred size falls back to
        // 1x1.
        if (w < 1 || h < 1) {
            w = 1;
            h = 1;
        }

        Background = new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = Background.createGraphics();
        // FixedImage covers only its own area and a new TYPE_3BYTE_BGR image starts black, so a
        // larger canvas is first filled with the same pale grey.
        if (w>FixedImage.getWidth() || h>FixedImage.getHeight()) {
            g.setColor(new Color(250,250,250));
            g.fillRect(0,0,w,h);
        }
        g.drawImage(FixedImage.getSubimage(0, 0, FixedImage.getWidth(), FixedImage.getHeight()),0,0,null);

//----- plot energy
        for (int i=0;i<getCore().SequenceSlots.size();i++) {
            // A slot keeps its card only while that card has status 2; otherwise the link is
            // cleared here, so a card taken out of status 2 frees its slot on the next rebuild.
            SequenceSlot s = getCore().SequenceSlots.get(i);
            if (s.getClusterCard() != null) {
                if (s.getClusterCard().getStatus() != 2)
                    s.setClusterCard(null);
                if (s.getClusterCard() != null)
                    g.drawImage(s.getEnergyImage(),s.getX()+7,s.getY()+43,null);
            }
		}
//----- plot clustercards
        WorkingCards.clear();
        // Walks backwards so remove(i) does not shift elements not yet visited; working cards are
        // pulled out and every other card is drawn into the cache.
        for (int i=getCore().ClusterCards.size()-1;i>=0;i--) {
            ClusterCard c = getCore().ClusterCards.get(i);
            if (c.getStatus() == 1) { //working card
                WorkingCards.add(c);
                getCore().ClusterCards.remove(i);
            } else
                c.draw(g);
        }
//---- sort working cards by x, rightmost first
        if (WorkingCards.size() > 0) {
            // Exchange sort: after pass i, position i holds the largest x among the remaining
            // cards.
            for (int i=0;i<WorkingCards.size()-1;i++)
                for (int j=i+1;j<WorkingCards.size();j++)
                    if (WorkingCards.get(j).getX() > WorkingCards.get(i).getX())
                        Collections.swap(WorkingCards,i,j);

            // addFirst in rightmost-first order leaves the working cards at the front of
            // ClusterCards in left-to-right order, so the hit tests in the mouse handlers reach
            // them before any other card.
            for (int i=0;i<WorkingCards.size();i++)
                getCore().ClusterCards.addFirst(WorkingCards.get(i));
        }

        getCore().AssignmentMap = Background;
    }

    public void this_mouseClicked(MouseEvent e) {
        // Hit test uses a 50 x 40 box from each card's x, y and takes the first match in list
        // order.
        if (e.getButton()==MouseEvent.BUTTON2 || e.getButton()==MouseEvent.BUTTON3) {
            WorkingCard = null;
            ClusterCard c = null;
            int x = e.getX();
            int y = e.getY();
            StartX = x;
            StartY = y;
            for (int i=0;i<getCore().ClusterCards.size();i++) {
                int dx = x-getCore().ClusterCards.get(i).getX();
                int dy = y-getCore().ClusterCards.get(i).getY();
                if (dx>=0 && dy>=0 && dx<=50 && dy<=40) {
                    c = getCore().ClusterCards.get(i);
                    break;
                }
            }
            if (c != null) {
                WorkingCard = c;
                WorkingStatus = 0;
                // Regions are tested in this order, so the spin-system halves (y+18 to y+40) win
                // over the link strips at the left and right edges; e.g. a click at x+5, y+20 on a
                // card with a first spin system gives 3, not 1. Each region counts only if the
                // card has that spin system or link.
                if (c.getFirstSpinSystem()!=-1 && x>c.getX() && x<c.getX()+25 && y>c.getY()+18 && y<c.getY()+40)
                    WorkingStatus = 3;
                else if (c.getSecondSpinSystem()!=-1 && x>c.getX()+25 && x<c.getX()+50 && y>c.getY()+18 && y<c.getY()+40)
                    WorkingStatus = 4;
                else if (c.getPreviousCard()!=null && x>c.getX() && x<c.getX()+10 && y>c.getY()+8 && y<c.getY()+30)
                    WorkingStatus = 1;
                else if (c.getNextCard()!=null && x>c.getX()+40 && x<c.getX()+50 && y>c.getY()+5 && y<c.getY()+30)
                    WorkingStatus = 2;
            }

            // Save entries stay enabled; the others are disabled first, then break or amino-acid
            // typing is enabled only for the region that was hit.
            if (e.getButton()== MouseEvent.BUTTON3) { //right
                display1MI.setEnabled(false);
                display2MI.setEnabled(false);
                breakMI.setEnabled(false);
                aaMI.setEnabled(false);
				energyMI.setEnabled(false);
				if (WorkingCard != null) {
                    display1MI.setEnabled(true);
                    display2MI.setEnabled(true);
					energyMI.setEnabled(true);
					if (WorkingStatus==1 || WorkingStatus==2)
                        breakMI.setEnabled(true);
                    else if (WorkingStatus==3 || WorkingStatus==4)
                        aaMI.setEnabled(true);
                }
                rightClickMenu.show(this,x,y);
            }

            // Middle click runs the action for the region hit, with the card body falling back to
            // display in the main panel.
            if (e.getButton()== MouseEvent.BUTTON2) {//middlemouse
                if (WorkingCard == null) return;
                if (WorkingStatus==1 || WorkingStatus==2) breakMI_actionPerformed(null);
                else if (WorkingStatus==3 || WorkingStatus==4) aaMI_actionPerformed(null);
                else display1MI_actionPerformed(null);
            }
        }
    }

    /**
     * Only WorkingCards.get(0), the rightmost card, is moved; StartX and StartY are reset so each
     * event applies just the delta since the previous one.
     */
    public void this_mouseDragged(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        int dx = x-StartX;
        int dy = y-StartY;
        if (WorkingCards.size() > 0) {
            WorkingCards.get(0).move(dx,dy);
            this.repaint();
        }
        StartX = x;
        StartY = y;
    }

    public void this_mousePressed(MouseEvent e) {
        if (e.getButton()!= MouseEvent.BUTTON1) return;

        ClusterCard c = null;
        int x = e.getX();
        int y = e.getY();
        for (int i=0;i<getCore().ClusterCards.size();i++) {
            int dx = x-getCore().ClusterCards.get(i).getX();
            int dy = y-getCore().ClusterCards.get(i).getY();
            if (dx>=0 && dy>=0 && dx<=50 && dy<=40) {
                c = getCore().ClusterCards.get(i);
                break;
            }
        }
        // setStatus(1) and passPosition come before updateBackground, which lifts the working
        // cards out of the cache. StartX/StartY change only when a card was hit.
        if (c != null) {
            c.setStatus(1);
            c.passPosition();
            updateBackground();
            this.repaint();
            StartX = x;
            StartY = y;
        }
    }

    /**
     * Links the dragged group to one nearby card: the leftmost working card may join after a card
     * to its left, or the rightmost may join before a card to its right. Both searches share
     * minld2, so the closest candidate within 5 px (squared distance under 25) wins, and a tie
     * keeps the left one. Needs a non-empty WorkingCards; the size test only checks that
     * ClusterCards holds more cards than the working group.
     */
    public void connectCards() {
        int size = WorkingCards.size();

        if (getCore().ClusterCards.size() > size) {
            int minld2 = 25;
            ClusterCard neatest_card = null;
            boolean left = true;

            ClusterCard c = WorkingCards.get(size-1);
            for (int i=0;i<getCore().ClusterCards.size();i++) {
                ClusterCard cf = getCore().ClusterCards.get(i);
                // cf must lie at least 43 px to the left, which also excludes the other working
                // cards, and the distance runs from cf's join point at cf.x+48, cf.y to c; e.g. cf
                // at 100, 200 and c at 150, 202 give dx = -2, dy = -2, d2 = 8.
                if (c.getX() >= cf.getX()+43) {
                    int dx = cf.getX()+48-c.getX();
                    int dy = cf.getY()-c.getY();
                    int d2 = dx*dx+dy*dy;
                    if (d2 < minld2) {
                        minld2 = d2;
                        neatest_card = cf;
                        left = true;
                    }
                }
            }

            c = WorkingCards.get(0);
            for (int i=0;i<getCore().ClusterCards.size();i++) {
                ClusterCard cf = getCore().ClusterCards.get(i);
                // Mirrored test: cf at least 43 px right of the rightmost working card, measured
                // from c.x+48, c.y.
                if (c.getX()+43 <= cf.getX()) {
                    int dx = cf.getX()-(c.getX()+48);
                    int dy = cf.getY()-c.getY();
                    int d2 = dx*dx+dy*dy;
                    if (d2 < minld2) {
                        minld2 = d2;
                        neatest_card = cf;
                        left = false;
                    }
                }
            }

            if (neatest_card != null) {
                // The joining working card is moved to sit exactly 48 px right of, or left of, its
                // new neighbour; in the example it moves to 148, 200. Both branches recalculate
                // scores for the card on the right side of the new link.
                if (left) {
                    c = WorkingCards.get(size-1);
                    int dx = neatest_card.getX()+48-c.getX();
                    int dy = neatest_card.getY()-c.getY();
                    c.move(dx,dy);
                    c.setPreviousCard(neatest_card);

                    getCore().calc_scores(c);
                } else {
                    c = WorkingCards.get(0);
                    int dx = neatest_card.getX()-(c.getX()+48);
                    int dy = neatest_card.getY()-c.getY();
                    c.move(dx,dy);
                    c.setNextCard(neatest_card);

                    getCore().calc_scores(neatest_card);
                }
            }
        }
    }

    /**
     * Seats one card in the slot next to a linked neighbour that is already placed (status 2): one
     * slot before a placed next card, or one slot after a placed previous card, with the previous
     * card deciding when both are placed. Nothing happens if the neighbour has no slot, the target
     * index is out of range, or the target slot has status 1 or 2.
     */
    public void fill2Slots(ClusterCard card) {
        if (card == null) return;

        ClusterCard c = null;
        int slot_distance = 0;
        if (card.getNextCard()!=null && card.getNextCard().getStatus()==2) {
            c = card.getNextCard();
            slot_distance = -1;
        }
        if (card.getPreviousCard()!=null && card.getPreviousCard().getStatus()==2) {
            c = card.getPreviousCard();
            slot_distance = 1;
        }
        if (c == null) return;

        if (getCore().SequenceSlots.size() > 0) {
            int slotindex = -1;
            for (int i=0;i<getCore().SequenceSlots.size();i++) {
                if (getCore().SequenceSlots.get(i).getClusterCard() == c) {
                    slotindex = i;
                    break;
                }
            }
            if (slotindex == -1) return;
            slotindex += slot_distance;

            boolean fill = true;
            if (slotindex >= getCore().SequenceSlots.size() || slotindex<0) fill = false;
            if (fill) {
                int status = getCore().SequenceSlots.get(slotindex).getStatus();
                if (status==1 || status==2) fill = false;
            }

            if (fill) {
                SequenceSlot s = getCore().SequenceSlots.get(slotindex);
                int dx = s.getX()-card.getX();
                int dy = s.getY()-card.getY();
                // singleMove and setSingleStatus act on this card alone; the slot is then linked
                // and its energy recomputed.
                card.singleMove(dx,dy);
                card.setSingleStatus(2);
                s.setClusterCard(card);

                getCore().calc_energy(s);
            }
        }
    }

    /**
     * Seats the whole working group on consecutive slots. A slot counts as reached when its corner
     * is within 10 px (squared distance under 100) of a card's corner, taking the first match in
     * slot order. Needs a non-empty WorkingCards.
     */
    public void fill2Slots() {
        int size = WorkingCards.size();

        if (getCore().SequenceSlots.size() > 0) {
            ClusterCard c = WorkingCards.get(size-1);
            int slotindex = -1;
            for (int i=0;i<getCore().SequenceSlots.size();i++) {
                int dx = getCore().SequenceSlots.get(i).getX()-c.getX();
                int dy = getCore().SequenceSlots.get(i).getY()-c.getY();
                if (dx*dx+dy*dy < 100) {
                    slotindex = i;
                    break;
                }
            }

            // Second try from the rightmost card, converted to the leftmost card's index; e.g. 3
            // cards with the rightmost near slot 7 start at slot 5. A single card skips this,
            // since the first search already covered it.
            if (slotindex == -1 && size>1) {
                c = WorkingCards.get(0);
                for (int i=0;i<getCore().SequenceSlots.size();i++) {
                    int dx = getCore().SequenceSlots.get(i).getX()-c.getX();
                    int dy = getCore().SequenceSlots.get(i).getY()-c.getY();
                    if (dx*dx+dy*dy < 100) {
                        slotindex = i-size+1;
                        break;
                    }
                }
            }

            if (slotindex != -1) {
                boolean fill = true;
                // All or nothing: any index outside the list or any slot with status 1 or 2
                // cancels the whole placement.
                for (int i=0;i<size;i++) {
                    int idx = slotindex + i;
                    if (idx<0 || idx>=getCore().SequenceSlots.size()) {
                        fill = false;
                        break;
                    }
                    int status = getCore().SequenceSlots.get(idx).getStatus();
                    if (status==1 || status==2) {
                        fill = false;
                        break;
                    }
                }

                if (fill) {
                    for (int i=0;i<size;i++) {
                        // WorkingCards is rightmost-first, so index size-1-i pairs the leftmost
                        // card with slotindex and fills left to right.
                        c = WorkingCards.get(size-1-i);
                        SequenceSlot s = getCore().SequenceSlots.get(slotindex+i);
                        int dx = s.getX()-c.getX();
                        int dy = s.getY()-c.getY();
                        c.singleMove(dx,dy);
                        c.setSingleStatus(2);
                        s.setClusterCard(c);

                        getCore().calc_energy(s);
                    }
                    WorkingCards.get(0).setStatus(2);
                }
}
        }
    }

    /**
     * Ends a drag. Status is reset before linking, linking runs before slot filling so the group
     * is tested at its snapped position, and updateBackground then rebuilds the cache from the new
     * statuses and positions.
     */
    public void this_mouseReleased(MouseEvent e) {
        if (e.getButton()!= MouseEvent.BUTTON1) return;
        int size = WorkingCards.size();
        if (size == 0) return;

        WorkingCards.get(0).setStatus(0);
        connectCards();

        fill2Slots();

        updateBackground();
        this.repaint();

        // Refreshes the owning panel and enables its save button after the change.
        getClusterMappingPanel().update(false);
        getClusterMappingPanel().saveB.setEnabled(true);
    }

    /**
     * Puts the card's name in the owner's cluster field and runs its go action.
     */
    public void display1MI_actionPerformed(ActionEvent e) {
        if (WorkingCard == null) return;
        getClusterMappingPanel().cluTF.setText(WorkingCard.getName());
        getClusterMappingPanel().gocluB_actionPerformed(e);
    }

    public void display2MI_actionPerformed(ActionEvent e) {
        if (WorkingCard == null) return;
        getClusterMappingPanel().getCandidateClusterFrame();
        String cluid = WorkingCard.getName();
        getClusterMappingPanel().getCandidateClusterFrame().cluidL.setText(cluid);
        getClusterMappingPanel().getCandidateClusterFrame().update();
    }

    /**
     * Clears the link chosen by the last click region: 1 drops the previous card, 2 drops the next
     * card. The save button is enabled even when nothing changed.
     */
    public void breakMI_actionPerformed(ActionEvent e) {
        if (WorkingCard == null) return;

        ClusterCard c = WorkingCard;
        int status = WorkingStatus;
        boolean repaint = false;
        if (status==1 && c.getPreviousCard() != null) {
            c.setPreviousCard(null);
            repaint = true;
        } else if (status==2 && c.getNextCard() != null) {
            c.setNextCard(null);
            repaint = true;
        }

        if (repaint) {
            updateBackground();
            this.repaint();
        }

        getClusterMappingPanel().saveB.setEnabled(true);
    }

    public void aaMI_actionPerformed(ActionEvent e) {
        if (WorkingCard == null) return;

        int ssid = -1;
        if (WorkingStatus==3) ssid = WorkingCard.getFirstSpinSystem();
        else if (WorkingStatus==4) ssid = WorkingCard.getSecondSpinSystem();
        // Spin-system ids of 0 or below are ignored, as is an id whose lookup returns null.
        if (ssid <= 0) return;
        XYZ4DSpinSystem ss = getCore().SpinSystems.get(ssid);
        if (ss == null) return;

        // StartX/StartY still hold the click point, so the popup opens over the card.
        getClusterMappingPanel().showAminoAcidPopupMenu(this,StartX,StartY,ss);
    }

    /**
     * getScores must return at least 8 values, with the overall energy last. %3d pads to three
     * columns so the bracketed labels line up in the monospaced font; wider values push them
     * right.
     */
    public void energyMI_actionPerformed(ActionEvent e) {
		if (WorkingCard == null) return;
		int[] scores = WorkingCard.getScores();
        line1.setText(String.format("So  = %3d  %s",scores[0],"[HNCA-peak   Ordering Score]"));
        line2.setText(String.format("Sc1 = %3d  %s",scores[1],"[HNCA-peak   Matching Score]"));
        line3.setText(String.format("Sc2 = %3d  %s",scores[2],"[CAnoe-peak  Matching Score]"));
        line4.setText(String.format("Sc3 = %3d  %s",scores[3],"[SpinSystems Matching Score]"));
        line5.setText(String.format("Sc4 = %3d  %s",scores[4],"[Clusters    Matching Score]"));
        line6.setText(String.format("Sm1 = %3d  %s",scores[5],"[i-1 AminoAcid Typing Score]"));
        line7.setText(String.format("Sm2 = %3d  %s",scores[6],"[ i  AminoAcid Typing Score]"));
        line8.setText(String.format("Energy = %5d  %s",scores[7],"[Overall Mapping Energy]"));

        energyPopupMenu.show(this,StartX,StartY);
	}

    public void saveMI_actionPerformed(ActionEvent e) {
        getClusterMappingPanel().save();
    }

	/**
	 * Both exports are done by the core, which receives this panel as an argument.
	 */
	public void savepngMI_actionPerformed(ActionEvent e) {
        getCore().exportSequenceMap(this);
    }

    public void savetxtMI_actionPerformed(ActionEvent e) {
        getCore().exportClusterMappingDetail(this);
    }
}
