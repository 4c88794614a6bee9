/*
 * Holds one position of the protein sequence on the mapping screen: its drawing coordinates,
 * residue number, amino acid, display status, the cluster card placed on it and its mapping score.
 * Setting the score also redraws a small bar image that shows the score. toString writes one text
 * line and set(String) parses that same line back. The static file methods write a list of slots
 * with toString and rebuild it with set. While rebuilding, they link each slot to the one read
 * before it and look up its card by name.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class SequenceSlot
{
	private int X=-1,Y=-1,Seq=-1;  // position and sequence number
	private int Status=2; // 0 for no status, 1 for proline, 2 for not a display unit.
	private String AA="XXX";
	private ClusterCard Card=null;
	private int MappingScore=0;
	private SequenceSlot PrevSlot=null;
	/**
	 * A 1x1 placeholder until setMappingScore replaces it with a bar sized to the score.
	 */
	private BufferedImage EnergyImage=new BufferedImage(1,1,BufferedImage.TYPE_3BYTE_BGR);
	
	public SequenceSlot() {}
	
	public SequenceSlot(String str)
	{
		set(str);
	}
	
	public void setX(int n) { X=n; }
	public int getX() { return X; }
	
	public void setY(int n) { Y=n; }
	public int getY() { return Y; }
	
	public void setSequenceNum(int n) { Seq=n; }
	public int getSequenceNum() { return Seq; }
	
	public void setStatus(int status) { Status=status; }
	public int getStatus() { return Status; }
	
	public void setAminoAcid(String aa) { AA=aa; }
	public String getAminoAcid() { return AA; }
	
	public void setPreviousSequenceSlot(SequenceSlot s) { PrevSlot=s; }
	public SequenceSlot getPreviousSequenceSlot() { return PrevSlot; }
	
	public void setClusterCard(ClusterCard card) { Card=card; }
	public ClusterCard getClusterCard() { return Card; }
	
	/**
	 * Builds a bar of 4x4 squares from n = s/10, at most ten squares. For example, s=25 gives n=2,
	 * a 12x4 image and three squares for j=0,1,2, colored by getColor_green2red(9-j). For n above
	 * 9 the image is wider than the ten squares drawn.
	 */
	public void setMappingScore(int s)
	{
		MappingScore=s;
		
		// creating energy image
		int n=s/10;
		EnergyImage=new BufferedImage(n*4+4,4,BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g=EnergyImage.createGraphics();
		for(int j=0;j<=9;j++)
		{
			if(n<j) break;
			g.setColor(ZYutli.getColor_green2red(9-j));
			g.fillRect(j*4,0,4,4);
		}
	}
	public int getMappingScore() { return MappingScore; }
	
	public BufferedImage getEnergyImage() { return EnergyImage; }
	
	@Override
	public String toString()
	{
		String card="null";
		if(Card!=null) card=Card.getName();
		
		String str=String.format("SEQUENCESLOT X= %4d  Y= %4d Status= %3d SeqNum= %4d AA= %4s  MappingScore= %3d Card= %s",
				X,Y,Status,Seq,AA,MappingScore,card);
		return str;
	}
	
	/**
	 * read from a String, remember to check "SEQUENCESLOT"
	 * 
	 * @param line a line as written by toString()
	 * @return Card-Name
	 */
	public String set(String line)
	{
		String name="null";
		line=line.trim();
		// Token positions follow the toString layout: labels such as "X=" fall at odd indices and
		// their values at 2, 4, 6, 8, 10, 12 and 14.
		String elements[]=line.split("[ \t\f\r\n]+");
		// The returned "null" string is what the callers test for, so an unrecognised line looks
		// the same as a slot without a card.
		if(!elements[0].equals("SEQUENCESLOT")) return name;
		
		X=Integer.parseInt(elements[2]);
		Y=Integer.parseInt(elements[4]);
		Status=Integer.parseInt(elements[6]);
		Seq=Integer.parseInt(elements[8]);
		AA=elements[10];
		// Goes through setMappingScore so the energy image is rebuilt for the loaded score.
		setMappingScore(Integer.parseInt(elements[12]));
		
		// the card itself is set by the caller from the card name
		Card=null;
		name=elements[14];
		
		return name;
	}
	
	public static void writeArrayListToFile(ArrayList<SequenceSlot> slots, String filename)
	{
		try
		{
			// write into file
			TextFile outfile = new TextFile();

			// The header starts with '#', so readArrayListFromFile skips it as a comment line.
			outfile.add("# Created at " + new Date());
			
			for(int i = 0; i < slots.size(); i++)
				outfile.add(slots.get(i).toString());
			
			outfile.write(filename);
		}
		catch(IOException exp) { ZYErrorHandle.raise(exp); }
	}
	
	public static ArrayList<SequenceSlot> readArrayListFromFile(String filename, LinkedList<ClusterCard> cards)
	throws Exception
	{
		ArrayList<SequenceSlot> slots=new ArrayList<SequenceSlot>();
		
		try
		{
	    	TextFile infile=new TextFile(filename);
	    	
	    	String line=new String();
			
	    	for(int i=0;i<infile.size();i++)
	    	{
	    		line=(String)infile.get(i);
	        	// Skips lines whose first non-blank character is '#', then blank lines, then any
	        	// line not tagged SEQUENCESLOT.
	        	if( line.matches("^[ \t\f]*(#+).*") ) continue;
		        if( line.matches("^[ \t\f]*") )	continue;
		        
		        line=line.trim();
	
				String elements[]=line.split("[ \t\f\r\n]+");
				
				if(!elements[0].equals("SEQUENCESLOT")) continue;
				
				SequenceSlot slot=new SequenceSlot();
				String card=slot.set(line);
				
				if(!card.equals("null"))
				{
					ClusterCard c=null;
					// The first card whose name matches is used; if none matches, the slot keeps a
					// null card.
					for(int j=0;j<cards.size();j++)
					{
						if(cards.get(j).getName().equals(card))
						{
							c=cards.get(j);
							break;
						}
					}
					
					slot.setClusterCard(c);
				}
				
				// set prev SequenceSlot
				if(slots.size()!=0) slot.setPreviousSequenceSlot(slots.get(slots.size()-1));
	
				slots.add(slot);
	    	}
		}
		catch(IOException exception) { throw exception; }
		
		// An empty result, including a file with no SEQUENCESLOT lines, is reported as an
		// exception.
		if(slots!=null && slots.size()>0) return slots;
		else throw new Exception("Error occur when loading SequenceSlots.");
	}
}
