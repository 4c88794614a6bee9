/*
 * Displays cluster cards over a sequence map and lets the user drag them, snap them to
 * neighbouring cards and drop them into sequence slots. A left press sets the hit card's status to
 * 1. updateBackground then pulls every status-1 card out of the core's ClusterCards into
 * WorkingCards, bakes all other cards, slot scores and the static map into the Background image,
 * and puts the working cards back at the front of the list. Dragging moves only the working cards,
 * which paint draws live over Background. On release, connectCards links the group to a card
 * within 5 pixels of a 48-pixel gap, and fill2Slots places it into free slots before the
 * background is rebuilt. A right click on a card opens a menu of actions, and a middle click runs
 * one of them directly.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
	 * Placeholder until the constructor replaces it with the static layer: the core's SequenceMap
	 * on a near-white canvas twice its width and five times its height.
	 */
	BufferedImage FixedImage = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);
	BufferedImage Background = null;
	/**
	 * Held as Object and cast back in getClusterMappingPanel; every getCore call goes through it.
	 */
	Object ClusterMappingPanel = null;
	/**
	 * Last pointer position; drags move cards by the change since it, and the amino-acid popup
	 * opens at it.
	 */
	int StartX = 0;
	int StartY = 0;
	/**
	 * Cards with status 1, gathered by updateBackground and ordered by descending x, so index 0 is
	 * the rightmost and the last index the leftmost card of the dragged group.
	 */
	ArrayList<ClusterCard> WorkingCards = new ArrayList<ClusterCard>();
	/**
	 * Card under the last middle or right click, or null; the menu actions act on it.
	 */
	ClusterCard WorkingCard = null;
	/**
	 * 0 for a click on the card body, 1 on the left link handle while a previous card exists, 2 on
	 * the right handle while a next card exists.
	 */
	int WorkingStatus = 0;
	
	BorderLayout borderLayout1 = new BorderLayout();
	int screenWidth=100;
    int screenHeight=100;
	
    JPopupMenu rightClickMenu = new JPopupMenu();
	JMenuItem display1MI = new JMenuItem();
	JMenuItem display2MI = new JMenuItem();
	JMenuItem breakMI = new JMenuItem();
	JMenuItem energyMI = new JMenuItem();
	JMenuItem saveMI = new JMenuItem();
    
	JPopupMenu energyPopupMenu = new JPopupMenu();
    JMenuItem line1 = new JMenuItem();
    JMenuItem line2 = new JMenuItem();
    JMenuItem line3 = new JMenuItem();
    JMenuItem line4 = new JMenuItem();
    JMenuItem line5 = new JMenuItem();
    JMenuItem line6 = new JMenuItem();
    JMenuItem line7 = new JMenuItem();
    JMenuItem line8 = new JMenuItem();
	
	JMenuItem savepngMI = new JMenuItem();
	JMenuItem savetxtMI = new JMenuItem();
	
	public MappingPanel(ClusterMappingPanel1 cmp){
		ClusterMappingPanel = cmp;
		// The panel starts at least as large as the screen; updateSize grows it beyond that to fit
		// the cards.
		this.setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
		screenWidth = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		screenHeight = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
		
		// Needs the core already reachable through cmp, since FixedImage is sized from its
		// SequenceMap.
		int w = getCore().SequenceMap.getWidth() * 2;
		int h = getCore().SequenceMap.getHeight() * 5;
		FixedImage = new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = FixedImage.createGraphics();
		g.setColor(new Color(250,250,250));
		g.fillRect(0,0,w,h);
		g.drawImage(getCore().SequenceMap, 0, 0, null);
		
		// Shown until updateBackground below replaces it with a freshly built image.
		Background = getCore().AssignmentMap;
		
		try {
	      jbInit();
	    }
	    catch (Exception exception) {
	      exception.printStackTrace();
	    }

		updateBackground();
		repaint();
	}
	/**
	 * Leaves the owning panel unset, so setClusterMappingPanel must be called before anything
	 * reaches getCore.
	 */
	public MappingPanel(){
		try {
		      jbInit();
		    }
		    catch (Exception exception) {
		      exception.printStackTrace();
		    }
	}
	
	/**
	 * Builds the right-click menu and the energy popup and wires the mouse listeners and menu
	 * items to this panel's handlers through adapter classes.
	 */
	private void jbInit() throws Exception {
		this.energyPopupMenu.setOpaque(false);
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
	    breakMI.setFont(new java.awt.Font("Monospaced", 0, 12));
	    breakMI.addActionListener(new MappingPanel_breakMI_actionAdapter(this));
	    energyMI.setText("AminoAcid Scores ...");
	    energyMI.setFont(new java.awt.Font("Monospaced", 0, 12));
	    energyMI.addActionListener(new MappingPanel_energyMI_actionAdapter(this));
	    saveMI.setFont(new java.awt.Font("Monospaced", 1, 12));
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
	
	public ClusterMappingCore getCore(){
		return getClusterMappingPanel().getCore();
	}
	public void setClusterMappingPanel(ClusterMappingPanel1 cmp){
		ClusterMappingPanel = cmp;
	}
	public ClusterMappingPanel1 getClusterMappingPanel(){
		return (ClusterMappingPanel1)ClusterMappingPanel;
	}
	
	
	 public void paint (Graphics g) 
	 {
		 super.paint (g);
		 
		 // Background already holds the static map, the slot scores and every card not being
		 // dragged; only the working cards are drawn live on top, so a drag needs no rebuild.
		 g.drawImage(Background, 0,0, null);
		 
		 for(int i=0;i<WorkingCards.size();i++){
			 WorkingCards.get(i).draw(g);
		 }
		 
	 }
	 
	 
	 /**
	  * Sets the preferred size to cover the screen and every card's top-left corner plus a
	  * 60-pixel margin; e.g. a card at x 2000 on a 1920-wide screen gives a width of 2060.
	  */
	 public void updateSize(){
		 int w = screenWidth;
		 int h = screenHeight;
		 
		 ClusterCard c = null;
		 for(int i=0; i<getCore().ClusterCards.size(); i++){
			 c = getCore().ClusterCards.get(i);
			 if((c.getX()+60) > w){w=c.getX()+60;}
			 if((c.getY()+60) > h){h=c.getY()+60;}
		 }
		 
		 if(this.getWidth()!=w || this.getHeight()!=h){
			 this.setPreferredSize(new Dimension(w,h));
		 }
		 
	}
	 
	public void updateBackground(){
		// Sizing first lets the new image match the preferred size, clamped to 1x1 when either
		// side is not positive.
		updateSize();
		int w = (int)this.getPreferredSize().getWidth();
		int h = (int)this.getPreferredSize().getHeight();
		if(w<1 || h<1){w=1;h=1;}
		
		Background = new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = Background.createGraphics();
		
		// A new 3-byte BGR image starts black, so any area that FixedImage does not cover is
		// filled near-white first.
		if(w>FixedImage.getWidth()||h>FixedImage.getHeight()){
			g.setColor(new Color(250,250,250));
			g.fillRect(0,0,w,h);
		}
		
		g.drawImage(FixedImage.getSubimage(0,0,FixedImage.getWidth(),FixedImage.getHeight()), 0, 0, null);
		
		SequenceSlot s = null;
		for(int i=0; i<getCore().SequenceSlots.size(); i++){
			s = getCore().SequenceSlots.get(i);
			if(s.getClusterCard()!=null){
				// Slots keep only cards with status 2; any other card is unlinked from its slot
				// here, before the slot's energy image is drawn.
				if(s.getClusterCard().getStatus()!=2){s.setClusterCard(null);}
				if(s.getClusterCard()!=null){
					g.drawImage(s.getEnergyImage(), s.getX()+7, s.getY()+43, null);
				}
			}
		}
		
		ClusterCard c = null;
		
		WorkingCards.clear();
		
		 // Walks backwards so that removing index i does not skip the next card; status-1 cards
		 // move into WorkingCards while all others are drawn into the background.
		 for(int i=getCore().ClusterCards.size()-1; i>=0; i--){
			c = getCore().ClusterCards.get(i);
			
			if(c.getStatus()==1){
				WorkingCards.add(c);
				getCore().ClusterCards.remove(i);
			}else{
			    c.draw(g);
			}
		}
			
		 if(WorkingCards.size()>0){
			 // Swaps whenever a later card lies further right, leaving descending x; e.g. x values
			 // 10, 30, 20 become 30, 20, 10.
			 for(int i=0; i<WorkingCards.size()-1; i++){
				 for(int j=i+1; j<WorkingCards.size(); j++){
					 
					 if(WorkingCards.get(j).getX() > WorkingCards.get(i).getX()){
						 Collections.swap(WorkingCards, i, j);
					 }
				 }
			 }
			 
			 // Each addFirst pushes ahead of the previous one, so the working cards end up at the
			 // front of the list in ascending x, where the hit tests scan first.
			 for(int i=0; i<WorkingCards.size(); i++){
				 getCore().ClusterCards.addFirst(WorkingCards.get(i));
			 }
		 }
		
		
		// Publishes the rebuilt image to the core.
		getCore().AssignmentMap = Background;
	}
	
	public void this_mouseClicked(MouseEvent e) {
		// Left-button clicks are left to the press and release handlers.
		if(e.getButton()==MouseEvent.BUTTON2 || e.getButton()==MouseEvent.BUTTON3){
			   WorkingCard = null;
		       ClusterCard c = null;
		       int x = e.getX();
		       int y = e.getY();
		       int dx,dy;
		       
		       // Remembered as the position for the amino-acid popup.
		       StartX=x;
		       StartY=y;
		       
		       for(int i=0;i<getCore().ClusterCards.size();i++){
		    	     dx = x-getCore().ClusterCards.get(i).getX();
		    	     dy = y-getCore().ClusterCards.get(i).getY();
		    	    // A card covers 50 by 40 pixels from its top-left corner; the first card in
		    	    // list order that contains the point wins.
		    	    if(dx>=0 && dy>=0 && dx<=50 && dy<=40){
		    	    	   c = getCore().ClusterCards.get(i);
		    	    	   break;
		    	    }
		       }
		        if(c != null){
		        	    WorkingCard = c; 
		        	    WorkingStatus = 0;
		        	    // The 10-pixel strip at the card's left edge counts as the previous-link
		        	    // handle and the strip from 40 to 50 as the next-link handle, each only
		        	    // while that link exists.
		        	    if(c.getPreviousCard()!=null && x>c.getX() && x<c.getX()+10 && y>c.getY()+8 && y<c.getY()+30){
		        		    WorkingStatus = 1;
		        	    }else if(c.getNextCard()!=null && x>c.getX()+40 && x<c.getX()+50 && y>c.getY()+5 && y<c.getY()+30){
		        	    	WorkingStatus = 2;
		        	    }
		        }
		        
		        // All card actions start disabled and are enabled only when a card was hit.
		        if(e.getButton() ==MouseEvent.BUTTON3){ /////////////////right-click
		        	    display1MI.setEnabled(false);
		        	    display2MI.setEnabled(false);
		        	    breakMI.setEnabled(false);
		        	    energyMI.setEnabled(false);
		        	    
		        	    if(WorkingCard!= null){
		        	    	display1MI.setEnabled(true);
		        	    	display2MI.setEnabled(true);
		        	    	energyMI.setEnabled(true);
		        	    	// Break is offered only when the click landed on an existing link
		        	    	// handle.
		        	    	if(WorkingStatus == 1  ||  WorkingStatus == 2){
		        	    		breakMI.setEnabled(true);
		        	    	}
		        	    	
		        	    }
		        	    rightClickMenu.show(this, x, y);
		        }
		        // A middle click runs the matching action directly instead of opening the menu.
		        if(e.getButton() ==MouseEvent.BUTTON2){/////////// middle click  ------
		        	   if(WorkingCard == null){return;}
		        	   
		        	   if(WorkingStatus == 1 || WorkingStatus == 2){ ///////////// break card-card connection
		        		     breakMI_actionPerformed(null);
		        	   }else if(WorkingStatus == 3  || WorkingStatus == 4){////////show amino-acid scores
		        		   aaMI_actionPerformed(null);
		        	   }else{
		        		   display1MI_actionPerformed(null);
		        	   }
		        }
		}
	}
	
	  public void this_mouseDragged(MouseEvent e) {
		  int x = e.getX();
		  int y = e.getY();
		  int dx = x-StartX;
		  int dy = y-StartY;
		  
		  if(WorkingCards.size()>0){
		  	   // Only the rightmost working card is moved, and the deltas are incremental because
		  	   // StartX and StartY are reset after each event; e.g. a move from (100,100) to
		  	   // (105,98) moves the card by (5,-2).
		  	   WorkingCards.get(0).move(dx,dy);
		  	   repaint();
		  }
		  
		  StartX=x;
		  StartY=y;
	  }
	  
	 public void this_mousePressed(MouseEvent e) {
		        // Only the left button starts a drag.
		        if(e.getButton() != MouseEvent.BUTTON1){return;}
		       ClusterCard c = null;
		       int x = e.getX();
		       int y = e.getY();
		       int dx,dy;
		       
		       for(int i=0;i<getCore().ClusterCards.size();i++){
		    	     dx = x-getCore().ClusterCards.get(i).getX();
		    	     dy = y-getCore().ClusterCards.get(i).getY();
		    	    if(dx>=0 && dy>=0 && dx<=50 && dy<=40){
		    	    	   c = getCore().ClusterCards.get(i);
		    	    	   break;
		    	    }
		       }
		       
		       if(c!=null){
		    	       // Status 1 marks the card for updateBackground, which then lifts it out of
		    	       // the background into WorkingCards.
		    	       c.setStatus(1);
		    	       c.passPosition();
		    	       
		    	       updateBackground();
		    	       repaint();
		    	       
		    	       // Anchors the drag deltas at the press point.
		    	       StartX = x;
		    	       StartY = y;
		       }
	 }

	 
	 
	 /**
	  * Snaps the dragged group to the nearest other card whose facing edge is within 5 pixels of a
	  * 48-pixel spacing, and records the link with a score from searchMatchPeaks.
	  */
	 public void connectCards(){
		 int size = WorkingCards.size();
		 
		 // Working cards are back in ClusterCards after updateBackground, so this runs only when
		 // some other card exists.
		 if(getCore().ClusterCards.size() > size){
			 // squared snap distance to a neighbouring card
			 int minld2 = 25;
			 int dx,dy,d2;
			 
			 ClusterCard c = null;
			 ClusterCard neatest_card = null;
			 ClusterCard cf = null;
			 boolean left = true;
			 
			 c = WorkingCards.get(size-1);
			 for(int i=0;i<getCore().ClusterCards.size();i++){
			        cf = getCore().ClusterCards.get(i);
			        // Only cards at least 43 pixels left of the group's leftmost card are
			        // candidates; the target spot is 48 pixels to their right at the same y.
			        if(c.getX()>=(cf.getX()+43)){
			        	   dx = (cf.getX()+48)-c.getX();
			        	   dy = cf.getY()-c.getY();
			        	   d2 = dx*dx+dy*dy;
			        	   if(d2 < minld2){
			        		   minld2 = d2;
			        		   neatest_card = cf;
			        		   left = true;
			        	   }
			        }
			 }
			 
			 // The rightmost card is checked against cards to its right and shares minld2, so this
			 // side wins only when it is strictly closer.
			 c = WorkingCards.get(0);
			 for(int i=0;i<getCore().ClusterCards.size();i++){
			        cf = getCore().ClusterCards.get(i);
			        if((c.getX()+43)<=cf.getX()){
			        	   dx = cf.getX() - (c.getX()+48);
			        	   dy = cf.getY() - c.getY();
			        	   d2 = dx*dx+dy*dy;
			        	   if(d2 < minld2){
			        		   minld2 = d2;
			        		   neatest_card = cf;
			        		   left = false;
			        	   }
			        }
			 }
			 // With no candidate inside the threshold, the group stays where it was dropped.
			 if(neatest_card!=null){
				 // E.g. a neighbour at (100,200) and a leftmost card at (150,202) give d2 = 8, so
				 // the card moves by (-2,-2) to (148,200) and takes the neighbour as its previous
				 // card.
				 if(left==true){
					     c = WorkingCards.get(size-1);
					     dx = neatest_card.getX()+48 - c.getX();
		        	       dy = neatest_card.getY()- c.getY();
		        	       c.move(dx,dy);
		        	       c.setPreviousCard(neatest_card, getCore().searchMatchPeaks(neatest_card,c));
				 }else{
					     c =WorkingCards.get(0);
					     dx = neatest_card.getX() - (c.getX()+48);
		        	       dy = neatest_card.getY() - c.getY();
		        	       c.move(dx,dy);
		        	       c.setNextCard(neatest_card, getCore().searchMatchPeaks(c,neatest_card));
				 }
			 }
		 }
	}
	  
	  /**
	   * Places a single card in the slot next to a linked neighbour that already sits in a slot:
	   * one slot earlier when the next card is placed, one slot later when the previous card is
	   * placed.
	   */
	  public void fill2Slots(ClusterCard card){
		  if(card == null){return;}
		  ClusterCard c = null;
		  int slot_distance = 0;
		  if(card.getNextCard() != null && card.getNextCard().getStatus()==2){
			  c = card.getNextCard(); slot_distance = -1;
		  }
		  // Checked second, so a placed previous card takes precedence over a placed next card.
		  if(card.getPreviousCard() !=null && card.getPreviousCard().getStatus()==2){
			  c = card.getPreviousCard(); slot_distance = 1;
		  }
		  if(c == null){return;}
		  
		  if(getCore().SequenceSlots.size()>0){
			  int slotindex = -1;
			  for(int i = 0; i< getCore().SequenceSlots.size(); i++){
				  if(getCore().SequenceSlots.get(i).getClusterCard()==c){
					  slotindex = i;
					  break;
				  }
			  }
			  // Nothing is placed if the neighbour is in no slot or the target slot falls out of
			  // range.
			  if(slotindex == -1){return;}
			  slotindex = slotindex + slot_distance;
			  boolean fill = true;
			  if(slotindex >= getCore().SequenceSlots.size() || slotindex < 0){
				  fill = false;
			  }
			  if(fill == true){
				  int status = getCore().SequenceSlots.get(slotindex).getStatus();
				  // Slots with status 1 or 2 count as taken and are left alone.
				  if(status == 1 || status == 2){
					  fill = false;
				  }
			  }
			  
			  if(fill == true){
				    SequenceSlot s = getCore().SequenceSlots.get(slotindex);
				    int dx = s.getX()- card.getX();
	        	        int dy = s.getY() - card.getY();
	        	        card.singleMove(dx,dy);
	        	        card.setSingleStatus(2);
	        	        s.setClusterCard(card);
	        	        getCore().calc_score(s);
			  }
		  }
	  }
	  
	 /**
	  * Expects at least one working card, which the release handler ensures; places the whole
	  * dragged group into consecutive free slots when one end lies within 10 pixels of a slot.
	  */
	 public void fill2Slots(){
		 int size = WorkingCards.size();
		 boolean fill;
		 
		 if(getCore().SequenceSlots.size()>0){
			 ClusterCard c = null;
			 int slotindex = -1;
			 
			 c = WorkingCards.get(size-1);
			 int dx,dy;
			 
			 for(int i=0; i<getCore().SequenceSlots.size(); i++){
				 dx = getCore().SequenceSlots.get(i).getX()-c.getX();
				 dy = getCore().SequenceSlots.get(i).getY()-c.getY();
				 // A squared distance under 100 means the leftmost card is within 10 pixels of
				 // slot i, which becomes the first slot.
				 if(dx*dx+dy*dy<100){
					 slotindex = i; break;
				 }
			 }
			 
			 if(slotindex == -1 && size>1){
				 c = WorkingCards.get(0);
				 for(int i=0; i<getCore().SequenceSlots.size(); i++){
					 dx = getCore().SequenceSlots.get(i).getX()-c.getX();
					 dy = getCore().SequenceSlots.get(i).getY()-c.getY();
					 if(dx*dx+dy*dy<100){
						 // When only the rightmost card is near slot i, the run starts size-1
						 // slots earlier; e.g. three cards with the right one at slot 7 fill slots
						 // 5 to 7.
						 slotindex = i-size+1; break;
					 }
				 }
			 }
			 
			 if(slotindex != -1){
				 fill = true;
				 // Every slot in the run must be in range and free; otherwise nothing is placed.
				 for(int i=0; i<size; i++){
		        	    if(slotindex+i<0 || slotindex+i>=getCore().SequenceSlots.size()){
		        	    	    fill = false;
		        	    	    break;
		        	    }
		        	    int status = getCore().SequenceSlots.get(slotindex + i).getStatus();
		        	    if(status == 1 || status == 2){
		        	    	   fill = false;
		        	    	   break;
		        	    }
		        }
		        if(fill == true){
		        	    for(int i=0; i<size; i++){
		        	    	   // WorkingCards is in descending x, so reading it from the end pairs
		        	    	   // the leftmost card with the first slot.
		        	    	   c = WorkingCards.get(size-1-i);
		        	    	   SequenceSlot s = getCore().SequenceSlots.get(slotindex+i);
		        	    	   dx = s.getX()-c.getX();
		        	    	   dy = s.getY()-c.getY();
		        	    	   c.singleMove(dx,dy);
		        	    	   c.setSingleStatus(2);
		        	    	   s.setClusterCard(c);
		        	    	   getCore().calc_score(s);
		        	    }
		        	    // After each card was given status 2 singly, the rightmost card is also
		        	    // set to 2 through setStatus.
		        	    WorkingCards.get(0).setStatus(2);
		        }
			 }
			 
		 }
	 }
	 
	  public void this_mouseReleased(MouseEvent e) {
		        
		        // Ends a left-button drag; nothing happens when no card was picked up.
		        if(e.getButton() != MouseEvent.BUTTON1){return;}
		        int size = WorkingCards.size();
		        if(size==0){return;}
		            // WorkingCards still holds the group gathered on press, so connectCards and
		            // fill2Slots work on it before the next updateBackground regroups the cards.
		            WorkingCards.get(0).setStatus(0);
		        	   connectCards();
		        	   // Slot filling runs after snapping so that it sees the snapped positions.
		        	   fill2Slots();
		        	    
		        	   updateBackground();
		        	   repaint();
		        	   
		        	   // The parent view is refreshed and its save button enabled, since positions
		        	   // or links may have changed.
		        	   getClusterMappingPanel().update(false);
		        	   getClusterMappingPanel().saveB.setEnabled(true);
		  }

     public void display1MI_actionPerformed(ActionEvent e) {
    	   if(WorkingCard==null){return;}
    	   // Hands the card's name to the parent's cluster field and triggers its go action.
    	   getClusterMappingPanel().cluTF.setText(WorkingCard.getName());
    	   getClusterMappingPanel().gocluB_actionPerformed(e);
     }

     public void display2MI_actionPerformed(ActionEvent e) {
    	     if(WorkingCard==null){return;}
        	  getClusterMappingPanel().getCandidateClusterFrame();
        	  String cluid = WorkingCard.getName();
        	  getClusterMappingPanel().getCandidateClusterFrame().cluidL.setText(cluid);
        	  getClusterMappingPanel().getCandidateClusterFrame().update();
     }

     public void breakMI_actionPerformed(ActionEvent e) {
    	     if(WorkingCard == null){return;}
    	     ClusterCard c = WorkingCard;
    	     int status = WorkingStatus;
	        boolean repaint = false;
	        // Only the link named by the handle hit at click time is removed, and only if it still
	        // exists.
	        if(status == 1 && c.getPreviousCard()!= null){
	        	    c.setPreviousCard(null,0);
	        	    repaint = true;
	        }else if(status == 2 && c.getNextCard() != null){
	        	    c.setNextCard(null,0);
	        	    repaint = true;
	        }
	        
	        if(repaint == true){
	        	    updateBackground();
	        	    repaint();
	        }
	        
	        // The save button is enabled even when no link was removed.
	        getClusterMappingPanel().saveB.setEnabled(true);
        }


     public void aaMI_actionPerformed(ActionEvent e) {
    	     if(WorkingCard == null){return;}
    	     // Looks the cluster up by the card's cluster ID and shows nothing when none is found;
    	     // the popup opens at the last click position.
    	     NTocsyNoesyCluster clu = getCore().Clusters.get(WorkingCard.getClusterID());
    	     if(clu == null){return;}
    	    
    	     getClusterMappingPanel().showAminoAcidPopupMenu(this, StartX, StartY, clu);
     }
     
     public void saveMI_actionPerformed(ActionEvent e) {
    	     getClusterMappingPanel().save();
     }
     
     /**
      * Both exports delegate to the core, passing this panel as the parent component.
      */
     public void savepngMI_actionPerformed(ActionEvent e) {
    	     getCore().exportSequenceMap(this);
	 }
	
	 public void savetxtMI_actionPerformed(ActionEvent e) {
    	 getCore().exportClusterMappingDetail(this);
	 }
}
