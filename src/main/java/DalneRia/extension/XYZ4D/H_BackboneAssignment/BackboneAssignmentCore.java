/*
 * Drives the backbone assignment step. active loads three data sets from the project directory
 * (the cluster list, the per-cluster NOE peak lists and the spin-system map), then opens the
 * wizard window. createAssignReferences turns ClusterMappingResult.txt into one AssignReference
 * per residue. accomplishAssignReferences fills each reference with candidate NH, CA and HA peaks
 * and their ppm values. outputAssingReferences and inputAssignReferences save and reload that list
 * as BackboneAssignmentReference.txt. createFillingList writes the chosen shifts as UPDATE lines
 * to UpdateLog.txt, and fillAtomList later applies those lines to the project atom list. active
 * must load the three data fields before accomplishAssignReferences runs, because it reads all
 * three.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tools.ProteinAtomList;

public class BackboneAssignmentCore
{
	// Relationship
	private Object XYZ4D=null;
	/**
	 * Window created by the constructor around this core; it hosts the wizard panels.
	 */
	private BackboneAssignmentFrame Interface 	= null;
	
	// Data
	ArrayList<XYZ4DCluster>			Clusters		= new ArrayList<XYZ4DCluster>();
	/**
	 * Spin systems keyed by the IDs that AssignReference.SpinSystem1 and SpinSystem2 hold; null
	 * until active loads a non-empty map.
	 */
	HashMap<Integer, XYZ4DSpinSystem>	SpinSystems		= null;
	/**
	 * Raw map from cluster ID to an ArrayList<Integer> of NOE peak IDs, as cast in
	 * accomplishAssignReferences.
	 */
	Map									cluster_Peak_lists	= null;
	
	/**
	 * One entry per residue line of the mapping, in file order; replaced wholesale by
	 * createAssignReferences or inputAssignReferences.
	 */
	ArrayList<AssignReference>		References		= null;
	
	
	/**
	 * The frame is built before XYZ4D is set. This works because the frame constructor does not
	 * read the project, while its panels, built later from active, do.
	 */
	public BackboneAssignmentCore( XYZ4DOverAllControlFrame xyz )
	{
		Interface 	= new BackboneAssignmentFrame(this);
		
		XYZ4D 		= xyz;
	}
	
	// Relationship
	public XYZ4DOverAllControlFrame getXYZ4D(){ return (XYZ4DOverAllControlFrame)XYZ4D; }
	public void setInterface(BackboneAssignmentFrame importInterface) { Interface = importInterface; }
	public BackboneAssignmentFrame getInterface(){ return Interface; }
	
	/**
	 * With no project open it shows panel 1 at once. Otherwise it loads the three input files in
	 * order and stops at the first that fails or is empty, leaving that field null and the window
	 * hidden.
	 */
	public void active()
	{
		XYZ4Dparameters par = getXYZ4D().getParameters();
		if( par.getProjectFileName().equals("none") )
		{
			getInterface().activePanel1();
			getInterface().setVisible(true);
			return;
		}
		
		// read in clusters							
		String infilename = par.getFilePath() + File.separator + "ClusterList.txt";
		// Read errors are reported through ZYErrorHandle and abort activation.
		try{	Clusters = XYZ4Dcore.readClusterFromFile( infilename ); }				
		catch ( Exception exp ){ ZYErrorHandle.raise(exp);	return; }
		if( Clusters == null || Clusters.size() <= 0 )
		{
			Clusters = null;
			return;
		}
		
		// read in clusterNOEpeaklist
		String infilename2 = par.getFilePath() + File.separator + "Cluster_NOEPeak_List.txt";
		try{	cluster_Peak_lists = XYZ4Dcore.readClusterNOEPeakList(infilename2); }				
		catch ( Exception exp ){ ZYErrorHandle.raise(exp);	return; }
		if( cluster_Peak_lists == null || cluster_Peak_lists.size() <= 0 )
		{
			cluster_Peak_lists = null;
			return;
		}
				
		// read in spinsystems							
		String infilename3 = par.getFilePath() + File.separator + "SpinSystemList.txt";
		try{	SpinSystems = XYZ4Dcore.readSpinSystemMap( infilename3 ); }				
		catch ( Exception exp ){ ZYErrorHandle.raise(exp);	return; }
		if( SpinSystems == null || SpinSystems.size() <= 0 )
		{
			SpinSystems = null;
			return;
		}
		
		// Reached only when all three data sets are non-empty.
		getInterface().activePanel1();
		getInterface().setVisible(true);
	}
	
	/**
	 * Runs the whole pipeline without user input. The return code names the stage that failed: 1
	 * create, 2 accomplish, 3 writing the reference file, 4 writing UpdateLog.txt, and 0 means
	 * success.
	 */
	public int runFullyAutomatic()
	{
		//--------------------------------------------------------------
		// Create
		//--------------------------------------------------------------
		if( this.createAssignReferences() != 0 ) return 1;
		
		//--------------------------------------------------------------
		// Accomplish
		//--------------------------------------------------------------
		if( this.accomplishAssignReferences() != 0 ) return 2;
	
		//--------------------------------------------------------------
		// Output
		//--------------------------------------------------------------
		try{ this.outputAssingReferences(); }
		catch (Exception exception){	ZYErrorHandle.raise(exception);	return 3; }
		
		//--------------------------------------------------------------
		// CreateFillingList
		//--------------------------------------------------------------
		if( this.createFillingList() != 0 ) return 4;
	
		return 0;
	}
	
	/**
	 * Applies the UPDATE lines in UpdateLog.txt to the project atom list; returns 1 if that file
	 * cannot be read.
	 */
	public int finish( boolean use_old_file )
	{
		if( fillAtomList() != 0 ) return 1;
	
		return 0;
	}
	
	/**
	 * Each CLUSTERMAPPING line gives the residue number at token 1, the residue name at 2, the
	 * cluster ID at 5 and two spin-system IDs at 7 and 9. Returns 1 on a read error and 2 if no
	 * line matched; only IOException is turned into a return code.
	 */
	public int createAssignReferences() //  read Cluster mapping
	{
		References = new ArrayList<AssignReference>();
		
		//-----------------------------------------------------
		// Read in
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String infilename = par.getFilePath() + File.separator + "ClusterMappingResult.txt";
		try
		{
			//====================================================================================
			TextFile infile = new TextFile(infilename);
			String		line = new String();
			AssignReference lref = null;
			
			for( int i = 0; i < infile.size(); i++ )
			{
				line = (String)infile.get(i);
			
				// Check Format			
				if ( line.matches("^[ \t\f]*(#+).*") ){ continue; }	// Skip Comments
				// The comment and blank tests run before trim, so leading whitespace is allowed on
				// any line.
				if ( line.matches("^[ \t\f]*") 		 ){ continue; }	// Skip Blank lines
				line = line.trim();
				
				// Check key-word
				String[] elements = line.split("[ \t\f\r\n]+");
	
				if( elements[0].equals("CLUSTERMAPPING"))
				{				
					// Read in	
					int 	seq 	= Integer.parseInt(elements[1]);
					String	res 	= elements[2];
					int		clu		= Integer.parseInt(elements[5]);
					int		ss1		= Integer.parseInt(elements[7]);
					int		ss2		= Integer.parseInt(elements[9]);		
								
					// Set up
					AssignReference ref = new AssignReference();
					ref.SeqNum			= seq;
					ref.AminoAcid		= res;
					
					// Token 9 becomes this residue's own spin system, while token 7 is handed back
					// to the preceding residue as its SpinSystem2.
					ref.Cluster1 		= clu;
					ref.SpinSystem1 	= ss2;
					References.add(ref);
					// Linking happens only for consecutive numbers. Lines for residues 10 then 11
					// set residue 10's Cluster2 to 11's cluster and its SpinSystem2 to 11's token
					// 7. A gap, e.g. 10 then 12, leaves residue 10's second slots as
					// AssignReference initialises them.
					if( lref != null && lref.SeqNum == seq - 1)
					{
						lref.Cluster2	= clu;
						lref.SpinSystem2= ss1;					
					}
					lref = ref;
				}	
			}	
		}catch( IOException exception )
		{ ZYErrorHandle.raise(exception);	return 1; }
		
		if( References.size() == 0 ) return 2; 
	
		return 0;
	}
	
	/**
	 * Fills each reference in turn with candidate peaks: NH candidates from its Cluster1, CA
	 * candidates from both spin systems' HNCA and start NOE peaks, and HA candidates from the
	 * start NOE peaks only. Each non-empty candidate list gets index 0, so its first entry is the
	 * default choice. Returns 1 as soon as a Cluster1 ID matches no cluster, leaving earlier
	 * references filled and later ones untouched.
	 */
	public int	accomplishAssignReferences()
	{
		int 	refindex = 0;
		while ( refindex < References.size() )
		{
			AssignReference ref = References.get(refindex);
			// clear is called before refilling so candidates from an earlier run are not appended
			// twice.
			ref.clear();
			
			//--------------------------------------------------
			
			int ss1_hnca = -1, ss1_noe = -1, ss2_hnca = -1, ss2_noe = -1; 
			double[] ss1_hnca_v = null,  ss2_hnca_v = null, ss1_noe_v = null,  ss2_noe_v = null;
			// A missing spin system leaves its peak IDs at -1, which every later step treats as
			// absent.
			XYZ4DSpinSystem ss1 = SpinSystems.get(ref.SpinSystem1);
			if( ss1 != null )
			{
				ss1_hnca = ss1.getCApeakID();
				ss1_noe  = ss1.getStartPeakID();
			}
			XYZ4DSpinSystem ss2 = SpinSystems.get(ref.SpinSystem2);
			if( ss2 != null )
			{
				ss2_hnca = ss2.getCApeakID();
				ss2_noe  = ss2.getStartPeakID();
			}
		
			// The detection calls run even for ID -1, but their arrays are only read where the
			// matching ID is not -1. As used here, an HNCA array holds H at 0, CA at 1 and N at 2,
			// and an NOE array holds HA at 0, CA at 1, H at 2 and N at 3.
			ss1_hnca_v = XYZ4Dcore.HNCAPeakDetecting(getXYZ4D(), ss1_hnca );
			ss2_hnca_v = XYZ4Dcore.HNCAPeakDetecting(getXYZ4D(), ss2_hnca );
			ss1_noe_v  = XYZ4Dcore.NOEPeakDetecting(getXYZ4D(), ss1_noe );
			ss2_noe_v  = XYZ4Dcore.NOEPeakDetecting(getXYZ4D(), ss2_noe );
			
			//--------------------------------------------------
			// NHpeaks
			//--------------------------------------------------
			if( ref.Cluster1 != -1)
			{
				// Linear search for the cluster whose ID equals Cluster1.
				XYZ4DCluster clu = null;
				for( int i = 0; i < Clusters.size(); i++ )
				{
					if( ref.Cluster1 == Clusters.get(i).getID() )
					{	clu = Clusters.get(i);	break;	}
				}
				if( clu == null ) return 1;
				
				// Add clusterpeak
				ref.NHpeaks.add("CLU_" + clu.getID() ); 
				ref.Hppms.add(clu.getHppm() );
				ref.Nppms.add(clu.getNppm() );
			
				// Add ss1_hnca, at 0 when the cluster status is 1
				if( ss1_hnca != -1)
				{
					// With cluster status 1, the spin system's HNCA peak goes in front of the
					// cluster peak and so becomes the default NH choice; otherwise the cluster
					// peak stays first.
					if( clu.getStatus() == 1)
					{
						ref.NHpeaks.add(0,"HNCA_" + ss1_hnca );
						ref.Hppms.add(0,ss1_hnca_v[0] );
						ref.Nppms.add(0,ss1_hnca_v[2] );
					}
					else
					{
						ref.NHpeaks.add("HNCA_" + ss1_hnca );
						ref.Hppms.add(ss1_hnca_v[0] );
						ref.Nppms.add(ss1_hnca_v[2] );
					}
				}
				// Add hncapeak
				ArrayList<Integer> hncaids = clu.getHNCApeakIDs();
				for( int i = 0; i < hncaids.size(); i++ )
				{
					int hncaid = hncaids.get(i).intValue();
					// Skips the HNCA peak already added above so it is not listed twice.
					if( hncaid == ss1_hnca )	continue;
					double[] v = XYZ4Dcore.HNCAPeakDetecting(getXYZ4D(), hncaid );
					ref.NHpeaks.add("HNCA_" + hncaid );
					ref.Hppms.add(v[0] );
					ref.Nppms.add(v[2] );
				}
				// Add NOE
				ArrayList<Integer> noeids = (ArrayList<Integer>)cluster_Peak_lists.get(ref.Cluster1);
				// The NOE list is looked up by the cluster ID, autoboxed to an Integer key.
				for( int i = 0; i < noeids.size(); i++ )
				{
					int noeid = noeids.get(i).intValue();
					
					double[] v = XYZ4Dcore.NOEPeakDetecting(getXYZ4D(), noeid );
					ref.NHpeaks.add("NOE_" + noeid );
					ref.Hppms.add(v[2] );
					ref.Nppms.add(v[3] );
				}
				
			}
			// NH candidates exist only when Cluster1 was set.
			if( ref.NHpeaks.size() > 0 ) ref.NHindex = 0;
			
			//--------------------------------------------------
			// CApeaks
			//--------------------------------------------------
			if( ss1_hnca != -1 )
			{
				// CA candidates are ordered ss1 HNCA, ss2 HNCA, ss1 NOE, ss2 NOE, so the default
				// is the first of these that exists.
				ref.CApeaks.add("HNCA_" + ss1_hnca);
				ref.CAppms.add(ss1_hnca_v[1]);
			}
			if( ss2_hnca != -1 )
			{
				ref.CApeaks.add("HNCA_" + ss2_hnca);
				ref.CAppms.add(ss2_hnca_v[1]);
			}
			if( ss1_noe != -1 )
			{
				ref.CApeaks.add("NOE_" + ss1_noe);
				ref.CAppms.add(ss1_noe_v[1]);
			}
			if( ss2_noe != -1 )
			{
				ref.CApeaks.add("NOE_" + ss2_noe);
				ref.CAppms.add(ss2_noe_v[1]);
			}	
			if( ref.CApeaks.size() > 0 ) ref.CAindex = 0;
			
			//--------------------------------------------------
			// HApeaks
			//--------------------------------------------------
			if( ss1_noe != -1 ) 
			{
				ref.HApeaks.add("NOE_" + ss1_noe);
				ref.HAppms.add(ss1_noe_v[0]);
			}
	
			if( ss2_noe != -1 ) 
			{
				ref.HApeaks.add("NOE_" + ss2_noe);
				ref.HAppms.add(ss2_noe_v[0]);
			}				
			if( ref.HApeaks.size() > 0 ) ref.HAindex = 0;
	
			refindex++;
		}
		
		return 0;
	}
	
	/**
	 * Writes UpdateLog.txt with up to four UPDATE lines per reference (HN, N, CA and HA), each
	 * annotated by atomListCheck. Returns 1 if the file cannot be written.
	 */
	public int createFillingList()
	{
		ProteinAtomList list = getXYZ4D().getProject().getAtomList();
		
		//---------------------------------------------------------
		TextFile outfile = new TextFile();
		outfile.add("# Created at "+ (new Date()));
		outfile.add("");
		for( int i = 0; i < References.size(); i++ )
		{
			AssignReference ref = References.get(i);
			int seq = ref.SeqNum;
			String res = ref.AminoAcid;
			
			//----------------------------------------------------------------
			double nppm = -999.999;
			// A negative index means no candidate is chosen. The value then stays at the sentinel
			// -999.999, fails the > -999.0 test below, and no line is written for that atom.
			if( ref.NHindex >= 0 ) nppm = ref.Nppms.get(ref.NHindex).doubleValue();
			double hppm = -999.999;
			if( ref.NHindex >= 0 ) hppm = ref.Hppms.get(ref.NHindex).doubleValue();
			double cappm = -999.999;
			if( ref.CAindex >= 0 ) cappm = ref.CAppms.get(ref.CAindex).doubleValue();
			double happm = -999.999;
			if( ref.HAindex >= 0 ) happm = ref.HAppms.get(ref.HAindex).doubleValue();
			
			String ha = "HA";
			// Glycine has two alpha protons, so its alpha shift is written to HA2.
			if( AminoAcid.getAminoAcid1L(res).equals("G")) ha = "HA2";
			
			// HN and N share NHindex, so both come from the same NH peak and carry its label.
			if( hppm > -999.0 ) outfile.add( atomListCheck( list, seq, res, "HN", hppm, ref.NHpeaks.get(ref.NHindex)  ));
			if( nppm > -999.0 ) outfile.add( atomListCheck( list, seq, res, "N", nppm, ref.NHpeaks.get(ref.NHindex) ));
			if( cappm > -999.0 ) outfile.add( atomListCheck( list, seq, res, "CA", cappm, ref.CApeaks.get(ref.CAindex) ));
			if( happm > -999.0 ) outfile.add( atomListCheck( list, seq, res, ha, happm,  ref.HApeaks.get(ref.HAindex)));
		}		
	
		//---------------------------------------------------------
		try{
				String filename = getXYZ4D().getParameters().getFilePath() + File.separator + "UpdateLog.txt";	
				outfile.write(filename);
		}catch( IOException exception )
		{ ZYErrorHandle.raise(exception);  return 1; }
		
		return 0;
	}
	
	/**
	 * Builds one UPDATE line holding the residue number, residue, atom, ppm to three decimals, the
	 * source peak label and a note. The note warns when the atom list already holds a value above
	 * -999.0, and is replaced by # ERROR when the atom ID is below zero.
	 */
	public String atomListCheck( ProteinAtomList list, int seq, String res, String atom, double ppm, String reference)
	{
		String note="";
		
		int atomid = AminoAcid.getAtomID(res,atom);
		double cs = list.getPPM( seq, atomid );
		if( cs > -999.0 ) note = "# original value("+cs+") will be overwrited.";
		if( atomid < 0 ) note = "# ERROR";
		
		// Locale.ROOT keeps a dot as the decimal separator, so fillAtomList can parse the ppm back
		// with Double.parseDouble. The note sits after the UPDATE keyword on the same line, so the
		// comment test does not skip the line.
		return String.format( Locale.ROOT, "UPDATE %-5d %-5s %-5s %9.3f %-10s   %s", seq, res, atom ,ppm , reference, note  );
	}
	
	/**
	 * Reads UpdateLog.txt and, for each UPDATE line, writes its ppm into the atom list by residue
	 * number, residue and atom name.
	 */
	public int fillAtomList()
	{
		ProteinAtomList list = getXYZ4D().getProject().getAtomList();
	
		//--------------------------------------------------
		String filename = getXYZ4D().getParameters().getFilePath() + File.separator + "UpdateLog.txt";	
		try
		{
			//====================================================================================
			TextFile infile = new TextFile( filename );
			String line = new String();
			
			for( int i = 0; i < infile.size(); i++ )
			{
				line = (String)infile.get(i);
			
				// Check Format			
				if ( line.matches("^[ \t\f]*(#+).*") ){ continue; }	// Skip Comments
				if ( line.matches("^[ \t\f]*") 		 ){ continue; }	// Skip Blank lines
				line = line.trim();
				
				// Check key-word
				String[] elements = line.split("[ \t\f\r\n]+");
	
				if( elements[0].equals("UPDATE"))
				{
					int col = 1;
					
					// Only the first five tokens are read; the peak label and note appended by
					// atomListCheck are ignored.
					int seq			= Integer.parseInt( elements[col++] );
					String res 		= elements[col++];
					String atom		= elements[col++];
					double ppm		= Double.parseDouble( elements[col++]);
					
					list.setPPM(seq, res,atom,ppm);
				}
			}
			
			return 0;
		}catch( IOException exception ){ ZYErrorHandle.raise(exception); return 1; } 
	}
	
	/**
	 * Writes each reference's toString as one line under a timestamp header, overwriting any
	 * earlier file.
	 */
	public void outputAssingReferences() throws Exception
	{
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		TextFile outfile = new TextFile();
		outfile.add("# Created at "+ (new Date()));
		outfile.add("");
		for( int i = 0; i < References.size(); i++ )
		{
			outfile.add(References.get(i).toString());
		}		
		
		outfile.write(filename);
	}
	
	/**
	 * Rebuilds References from the REFERENCE lines of that file, each handed whole to
	 * AssignReference.set. Read errors are rethrown, and a file with no such line raises an
	 * Exception; in both cases References keeps its previous contents.
	 */
	public void inputAssignReferences() throws Exception
	{
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "BackboneAssignmentReference.txt";
		ArrayList<AssignReference> refs = new ArrayList<AssignReference>();
		
		try
		{
			TextFile infile = new TextFile(filename);
			String	line = new String();
			
			for( int i = 0; i < infile.size(); i++ )
			{
				line = (String)infile.get(i);
			
				// Check Format			
				if ( line.matches("^[ \t\f]*(#+).*") ){ continue; }	// Skip Comments
				if ( line.matches("^[ \t\f]*") 		 ){ continue; }	// Skip Blank lines
				line = line.trim();
				
				// Check key-word
				String[] elements = line.split("[ \t\f\r\n]+");
				if( elements[0].equals("REFERENCE"))
				{
					AssignReference ref = new AssignReference();
					ref.set(line);
					refs.add(ref);
				}
	
			}
		}catch(IOException exception )
		{ throw exception; }
		
		if( refs == null || refs.size() <= 0 )
			throw new Exception("Error occur when loading Assignment References.");
		
		// Replaced only after a successful load.
		References = refs;
	}	
	
}
