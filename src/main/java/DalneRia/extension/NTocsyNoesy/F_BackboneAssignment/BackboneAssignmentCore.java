/*
 * Runs the backbone assignment step. active first loads clusters from ClusterList.txt into a map
 * keyed by ID. It then either resumes the saved BackboneAssignmentReference.txt or rebuilds the
 * references from ClusterMappingResult.txt and fills each with cluster, TOCSY and NOESY peak
 * positions, and finally shows the first panel. createFillingList writes an UPDATE line for each
 * reference's chosen peak to UpdateLog.txt, and finish reads that log back into the project's atom
 * list. The shared References list must be built by createAssignReferences or
 * inputAssignReferences before the output and filling methods are called.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JOptionPane;

import tools.ProteinAtomList;

public class BackboneAssignmentCore {
	/**
	 * Stored as Object and cast back in getNTocsyNoesy, so it must hold an
	 * NTocsyNoesyOverAllControlFrame.
	 */
	private Object                 NTocsyNoesy = null; 
	private BackboneAssignmentFrame        Interface   = new BackboneAssignmentFrame(this);
	 
	/**
	 * Filled by active and read by accomplishAssignReferences to look up each reference's cluster.
	 */
	HashMap<Integer,NTocsyNoesyCluster> Clusters    = new HashMap<Integer,NTocsyNoesyCluster>();
	/**
	 * Stays null until createAssignReferences or inputAssignReferences runs.
	 */
	ArrayList<AssignReference>            References  = null;

	public BackboneAssignmentCore(NTocsyNoesyOverAllControlFrame overAll) {
		NTocsyNoesy = overAll;
	}
	
	public NTocsyNoesyOverAllControlFrame getNTocsyNoesy() {
		return ((NTocsyNoesyOverAllControlFrame)NTocsyNoesy);
	}
	
	public void setInterface(BackboneAssignmentFrame Interface) {
		this.Interface = Interface;
	}
	
	public BackboneAssignmentFrame getInterface() {
		return this.Interface;
	} 
	
	public void active() {		
		// load all clusters
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		// A project name of "none" raises an error and returns before any frame is shown.
		if ( ! par.getProjectFileName().equals("none") ) {
			ArrayList<NTocsyNoesyCluster>  clus;
			String infilename = par.getFilePath() + File.separator + "ClusterList.txt";
			try {		
				clus = NTocsyNoesycore.readClusterFromFile(infilename);
				// A fresh map replaces the old one, so running active again does not keep clusters
				// from an earlier load.
				Clusters = new HashMap<Integer,NTocsyNoesyCluster>();
				for ( int i=0; i<clus.size(); i++ )
					Clusters.put(clus.get(i).getID(), clus.get(i) );
			}
			catch (Exception exp){
				ZYErrorHandle.raise(exp);
				return;
			}
		}
		else {
			ZYErrorHandle.raise(new Exception("Error occur when loading clusters."));
			return;
		}
		
		String filename = this.getNTocsyNoesy().getParameters().getFilePath()
		                + File.separator
		                + "BackboneAssignmentReference.txt";
		File f = new File(filename);
		if ( f.exists() ) {
			int answer = -1;
			String process = "Backbone Assignment";
			String message = "A previous draft of " + process + " has been detected. "
			  			   + "Do you want to continue working on it?\n\n"; 
			message += "(If you choose \"NO\", " + process
					+ " will been reprocessed, the previous draft and all the work you have done to it will lost.)";
			    	
			// YES reloads the saved draft and NO rebuilds and overwrites it. Closing the dialog
			// matches neither branch, so the frame is shown without a panel being activated.
			answer = JOptionPane.showConfirmDialog(this.getInterface(),
					 message,
					 "Question",
					 JOptionPane.YES_NO_OPTION,
					 JOptionPane.QUESTION_MESSAGE);
		
			if ( answer == JOptionPane.NO_OPTION ) {
				// Each step returns nonzero on failure, which stops the sequence before a partial
				// reference file is written.
				if ( createAssignReferences() != 0 ) return;
				if ( accomplishAssignReferences() != 0 ) return;
				try { outputAssingReferences(); }
				catch (Exception exception) { ZYErrorHandle.raise(exception); return;}
				getInterface().activePanel1();
			}
			else if ( answer == JOptionPane.YES_OPTION ) {
				try { inputAssignReferences(); }
				catch (Exception exp) { ZYErrorHandle.raise(exp); return; }
				getInterface().activePanel1();
			}
		}
		else {
			if ( createAssignReferences() != 0 ) return;
			if ( accomplishAssignReferences() != 0 ) return;
			try { outputAssingReferences(); }
			catch (Exception exception) { ZYErrorHandle.raise(exception); return;}
			getInterface().activePanel1();
		}
		
		// Reached after either rebuild branch or a reload, and also when the dialog was dismissed
		// without an answer.
		Interface.setVisible(true);
	}
	
	public int finish(boolean use_old_file) {
		// The use_old_file flag is not consulted; the result is just the status from fillAtomList.
		if ( this.fillAtomList() != 0 ) return 1;
		
		return 0;
	}
	
	/**
	 * Returns 0 on success, 1 if the mapping file cannot be read, and 2 if it holds no
	 * CLUSTERMAPPING lines. Each such line gives the sequence number from column 1, the residue
	 * from column 2 and the cluster ID from column 5.
	 */
	public int createAssignReferences() {
		References = new ArrayList<AssignReference>();
		
		NTocsyNoesyparameters parameters = this.getNTocsyNoesy().getParameters();
		
		String infilename = parameters.getFilePath() + File.separator + "ClusterMappingResult.txt";
		try {
			TextFile infile = new TextFile(infilename);
			String line = new String();
			String[] elements;
			for ( int i=0; i<infile.size(); i++ ) {
				line = (String) infile.get(i);
				// Lines that are blank or whose first non-space character is '#' are skipped.
				if ( line.matches("^[ \t\f]*(#+).*") ||
					 line.matches("^[ \t\f]*")  ) 
					continue;
				
				line = line.trim();
				elements = line.split("[ \t\f\r\n]+");
				if ( elements[0].equals("CLUSTERMAPPING") ) {	
					// CLUSTERMAPPING  189     D    -1 ...
					int seq = Integer.parseInt(elements[1]);
					String res = elements[2];
					int clu = Integer.parseInt(elements[5]);
					AssignReference ref = new AssignReference();
					ref.SeqNum = seq;
					ref.AminoAcid = res;
					ref.Cluster = clu;
					References.add(ref);
				}
			}
		}
		catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return 1;
		}
		
		if ( References.size() == 0 ) return 2;
		
		return 0;
	}
	
	/**
	 * For each reference with a cluster, adds the cluster's own peak as "CLU_id", then its TOCSY
	 * peaks, then its inter- and then intra-residue NOESY peaks. From each detected peak, v[0] is
	 * taken as the H ppm and v[2] as the N ppm.
	 */
	public int accomplishAssignReferences() {

		for ( int refindex = 0; refindex < References.size(); refindex++ ) {
			AssignReference ref = References.get(refindex);			
			// Clearing first keeps a rerun from appending the same peaks twice.
			ref.clear();
	
			// INPUT CLUSTER INFO
			if ( ref.Cluster != -1 ) {
				// BASIC INFO
				NTocsyNoesyCluster clu = Clusters.get(ref.Cluster);
				// An unknown cluster ID stops the loop and returns 1, leaving earlier references
				// filled and this one cleared.
				if ( clu == null ) return 1;
				ref.NHpeaks.add("CLU_" + clu.getID());
				ref.Hppms.add( clu.getHppm() );
				ref.Nppms.add( clu.getNppm() );
				
				// TOCSY info
				for (int i=0; i<clu.getTOCSYpeakIDs().size(); i++ ) {
					int id = clu.getTOCSYpeakIDs().get(i);
					double[] v = NTocsyNoesycore.TOCSYPeakDetecting(this.getNTocsyNoesy(), id);
					ref.NHpeaks.add("TOCSY_" + id);
					ref.Hppms.add(v[0]);
					ref.Nppms.add(v[2]);
				}
				
				// Inter- and intra-residue NOESY peaks
				ArrayList<Integer> noeids = new ArrayList<Integer>();
				noeids.addAll( clu.getInterNOEpeakIDs() );
				noeids.addAll( clu.getIntraNOEpeakIDs() );
				for ( int i=0; i<noeids.size(); i++ ) {
					int id = noeids.get(i);
					double[] v = NTocsyNoesycore.NOESYPeakDetecting(this.getNTocsyNoesy(), id);
					ref.NHpeaks.add("NOESY_" + id);
					ref.Hppms.add(v[0]);
					ref.Nppms.add(v[2]);	
				}
			}
			
			// Index 0 selects the cluster's own peak by default; references with cluster -1 keep
			// NHindex -1.
			if ( ref.NHpeaks.size() > 0 )
				ref.NHindex = 0;
		}
		
		return 0;
	}
	
	/**
	 * Writes the selected HN and N assignments to UpdateLog.txt
	 * in the project directory.
	 * 
	 * @return 0 on success, 1 if the file could not be written.
	 */
	public int createFillingList() {
		ProteinAtomList list = this.getNTocsyNoesy().getProject().getAtomList();
		
		TextFile outfile = new TextFile();
		
		outfile.add("# Created at " + new Date());
		outfile.add("");
		
		for ( int i=0; i<References.size(); i++ ) {
			// Reference Residue
			AssignReference ref = References.get(i);
			
			int seq = ref.SeqNum;
			String res = ref.AminoAcid;
			
			// -999.999 marks "no value", and only values above -999 produce a line, so references
			// without a chosen peak write nothing.
			double nppm = -999.999;
			if ( ref.NHindex >= 0 )
				nppm = ref.Nppms.get(ref.NHindex);
			double hppm = -999.999;
			if ( ref.NHindex >= 0 )
				hppm = ref.Hppms.get(ref.NHindex);
			
			// The name of the chosen peak, such as "CLU_12", is written as the reference column.
			if ( hppm > -999 )	outfile.add(this.atomListCheck(list, seq, res, "HN", hppm, ref.NHpeaks.get(ref.NHindex)));
			if ( nppm > -999 )  outfile.add(this.atomListCheck(list, seq, res, "N", nppm, ref.NHpeaks.get(ref.NHindex)));			
		}
		
		try {
			String filename = this.getNTocsyNoesy().getParameters().getFilePath()
                            + File.separator
                            + "UpdateLog.txt";
			outfile.write(filename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return 1;
		}
		
		return 0;
	}
	
	public String atomListCheck(ProteinAtomList list, int seq, String res, String atom, double ppm, String reference) {
		String note = "";
		
		// A stored shift above -999 is noted as about to be overwritten. A negative atom ID
		// replaces that note with an ERROR note.
		int atomid = AminoAcid.getAtomID(res, atom);
		double cs = list.getPPM(seq, atomid);
		if ( cs > -999 )
			note = "# original value(" + cs + ") will be overwrited.";
		if ( atomid < 0 )
			note = "# ERROR";
		
		// Fixed-width fields put seq, residue, atom, ppm and reference in whitespace-separated
		// columns 1 to 5, which fillAtomList splits apart again.
		return String.format(Locale.ROOT, "UPDATE %-5d %-5s %-5s %9.3f %-10s   %s", 
				seq,
				res,
				atom,
				ppm,
				reference,
				note);
	}
	
	/**
	 * Reads the UPDATE entries of UpdateLog.txt into the project's atom list.
	 */
	public int fillAtomList() {
		// Returns 1 if the log cannot be read, and 0 otherwise.
		ProteinAtomList list = this.getNTocsyNoesy().getProject().getAtomList();
		
		String filename = this.getNTocsyNoesy().getParameters().getFilePath()
                        + File.separator
                        + "UpdateLog.txt";
		try {
			TextFile infile = new TextFile(filename);
			String line = new String();
			String[] elements;
			for ( int i=0; i<infile.size(); i++ ) {
				line = (String) infile.get(i);
				if ( line.matches("^[ \t\f]*(#+).*") ||
					 line.matches("^[ \t\f]*")  ) 
					continue;
				
				line = line.trim();
				elements = line.split("[ \t\f\r\n]+");
				if ( elements[0].equals("UPDATE") ) {	
					// Only the four fields after UPDATE are used; the peak name and the trailing
					// note are ignored.
					int col = 1;
					int seq = Integer.parseInt(elements[col++]);
					String res = elements[col++];
					String atom = elements[col++];
					double ppm = Double.parseDouble( elements[col++] );
					list.setPPM(seq, res, atom, ppm);
				}
			}
		}
		catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Writes a timestamp comment, a blank line, then one REFERENCE line per reference, replacing
	 * any earlier file.
	 */
	public void outputAssingReferences() throws Exception {
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		
		TextFile outfile = new TextFile();
		
		outfile.add("# Created at " + new Date());
		outfile.add("");
		
		for (int i=0; i<References.size(); i++ ) {
			AssignReference ref = References.get(i);
			outfile.add(ref.toString());
		}
		
		outfile.write(filename);
	}
	
	public void inputAssignReferences() throws Exception {
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		
		// Records are collected in a local list and replace References only when at least one was
		// read, so a failed or empty load leaves the previous list in place.
		ArrayList<AssignReference> refs = new ArrayList<AssignReference>();
		
		try {
			TextFile infile = new TextFile(filename);
			String line = new String();
			String[] elements;
			for ( int i=0; i<infile.size(); i++ ) {
				line = (String) infile.get(i);
				if ( line.matches("^[ \t\f]*(#+).*") ||
						line.matches("^[ \t\f]*")  ) 
					continue;

				line = line.trim();
				elements = line.split("[ \t\f\r\n]+");
				if ( elements[0].equals("REFERENCE") ) {
					AssignReference ref = new AssignReference();
					// set splits the trimmed line again and fills every field, including the peak
					// lists.
					ref.set(line);
					refs.add(ref);
				}
			}
		}
		catch (IOException exception) {
			throw exception;
		}
		
		if ( refs != null && refs.size() > 0 )
			References = refs;
		else
			throw new Exception("Error occur when loading Assignment References.");
	}
}
