/*
 * Holds one residue's assignment record: its sequence number, residue code, cluster ID, the
 * candidate peaks, and the index of the chosen peak. The three lists run in parallel, so entry i
 * of NHpeaks, Nppms and Hppms describes the same peak. toString writes the record as one REFERENCE
 * line and set parses that line back, which is how records are saved and reloaded.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.util.ArrayList;
import java.util.Locale;

public class AssignReference {
	public int     SeqNum     = -1;
	public String  AminoAcid  = "X";
	public int     Cluster    = -1;
	
	public ArrayList<String> NHpeaks = new ArrayList<String>();
	public ArrayList<Double> Nppms     = new ArrayList<Double>();
	public ArrayList<Double> Hppms     = new ArrayList<Double>();
	/**
	 * Index into the three parallel lists; -1 means no peak is chosen.
	 */
	public int     NHindex = -1;

	public void clear() {
		NHpeaks.clear();
		Nppms.clear();
		Hppms.clear();
		NHindex = -1;
	}
	
	public String toString() {
		String nhpeaks = "HNpeaks";
		// Each list is written as one comma-joined token whose first item is a label, so entries
		// must not contain spaces or commas or the line will not split back correctly.
		for (int i=0; i<NHpeaks.size(); i++) {
			nhpeaks += ",";
			nhpeaks += NHpeaks.get(i);
		}
		
		String nppms = "Nppms";
		for (int i=0; i<Nppms.size(); i++) {
			nppms += ",";
			nppms += String.format(Locale.ROOT,"%.3f",Nppms.get(i));
		}
		
		String hppms = "Hppms";
		for (int i=0; i<Hppms.size(); i++) {
			hppms += ",";
			hppms += String.format(Locale.ROOT,"%.3f",Hppms.get(i));
		}
		
		String str = String.format("REFERENCE %5d %5s %5d %3d   %s %s %s ",
				     SeqNum,
				     AminoAcid,
				     Cluster,
				     NHindex,
				     nhpeaks,
				     nppms,
				     hppms
				     );
		
		return str;
	}
	
	/**
	 * Leaves the object unchanged when the first token is not REFERENCE; otherwise it clears the
	 * lists and refills every field.
	 */
	public void set(String line) {
		line = line.trim();
		String[] elements = line.split("[ \t\f\r\n]+");
		if ( !elements[0].equals("REFERENCE") ) return;
		
		clear();
		SeqNum     = Integer.parseInt(elements[1]);
		AminoAcid  = elements[2];
		Cluster    = Integer.parseInt(elements[3]);
		NHindex    = Integer.parseInt(elements[4]);
		
		// Item 0 of each comma list is the label and is skipped whatever its text, so "HNpeaks"
		// and "NHpeaks" both parse. For example, "Nppms,118.200,120.000" yields [118.2, 120.0],
		// and a bare "Nppms" yields an empty list.
		String[] nhpeaks = elements[5].split(",");
		for ( int i=1; i<nhpeaks.length; i++ )
			NHpeaks.add(nhpeaks[i]);
		
		String[] nppms = elements[6].split(",");
		for ( int i=1; i<nppms.length; i++ ) {
			double ppm = Double.parseDouble(nppms[i]);
			Nppms.add(ppm);
		}
		
		String[] hppms = elements[7].split(",");
		for ( int i=1; i<hppms.length; i++ ) {
			double ppm = Double.parseDouble(hppms[i]);
			Hppms.add(ppm);
		}
	}
	
	
	public static void main(String[] args) {
		new AssignReference();
	}
}
