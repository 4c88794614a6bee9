/*
 * Drives the cluster identification step. active() checks which cluster files exist in the project
 * folder and either reloads a list or runs a fresh identification thread, then opens the frame on
 * panel 1. finish() loads the final draft or the existing list into the shared clusters field. It
 * can then renumber and write it through confirmClusterIdentification and writeToFile, build a
 * cluster peak set, label TOCSY and NOESY peaks and save the project. Every file read replaces
 * clusters wholesale, so each method acts on whichever list was loaded last.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 *
 * <p>Title: ClusterIdentificationCore</p>
 */

public class ClusterIdentificationCore{
	/**
	 * Held as Object and cast back in getNTocsyNoesy on every call; the constructor stores an
	 * NTocsyNoesyOverAllControlFrame here.
	 */
	private Object NTocsyNoesy = null;
	/**
	 * Built during field initialization with this core, before the constructor body runs;
	 * setInterface can replace it later.
	 */
	private ClusterIdentificationFrame Interface = new ClusterIdentificationFrame(this);
	/**
	 * Working cluster list shared by all methods; it is package-private, so other classes in this
	 * package can reach it directly.
	 */
	ArrayList<NTocsyNoesyCluster> clusters = new ArrayList<NTocsyNoesyCluster>();
	
	public ClusterIdentificationCore(NTocsyNoesyOverAllControlFrame xyz){
		NTocsyNoesy = xyz;		
	}
	
	public NTocsyNoesyOverAllControlFrame getNTocsyNoesy(){
		return (NTocsyNoesyOverAllControlFrame) NTocsyNoesy;
	}
	public void setInterface(ClusterIdentificationFrame Interface){
		this.Interface=Interface;
	}
	public ClusterIdentificationFrame getInterface(){
		return this.Interface;
	}
	
	/**
	 * With only a draft present there are two choices, and with draft plus ClusterList.txt there
	 * are three. Re-identify, or having no draft, falls through to the warning dialog, while
	 * closing an option dialog (answer -1) returns. With only ClusterList.txt present no option
	 * dialog appears.
	 */
	public void active(){
		boolean haveclusters=false;
		boolean havedraft=false;
		
		String filename1 = getNTocsyNoesy().getParameters().getFilePath() + File.separator + "ClusterList.txt";
		File f1 = new File(filename1);
		if(f1.exists()){
			haveclusters=true;
		}
		
		String filename2 = getNTocsyNoesy().getParameters().getFilePath() + File.separator + "Cluster_Initial_Draft.txt";
		File f2 = new File(filename2);
		if(f2.exists()){
			havedraft=true;
		}
		
		if(havedraft && !haveclusters){
			String[] options = {"Work on previous draft", "Re-identify cluster"};
			int answer = JOptionPane.showOptionDialog(getNTocsyNoesy(), 
					"A previous draft has been detected.\nWhat do you want to do?",
					"Cluster Identification",
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					options,
					options[0]);
			if (answer == 0) { //Work on previous draft
				try {
					clusters = NTocsyNoesycore.readClusterFromFile(filename2);
				} catch (Exception exp) {ZYErrorHandle.raise(exp); return;}
				// false opens panel 1 for draft work; only the Modify existing clusters path
				// passes true.
				getInterface().activePanel1(false);
				Interface.setVisible(true);				
				return;
			}					
			else if (answer == 1) {// Re-identify cluster
			}
			else {
				// Dialog closed without a choice.
				return;
			}
		}	
		
		if(havedraft && haveclusters){
			String[] options = {"Modify existing clusters", "Work on previous draft", "Re-identify cluster"};
			int answer = JOptionPane.showOptionDialog(getNTocsyNoesy(), 
					"What do you want to do?",
					"Cluster Identification",
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					options,
					options[0]);
			if (answer == 0) { //Modify existing clusters
				try {
					clusters = NTocsyNoesycore.readClusterFromFile(filename1);
				} catch (Exception exp) {ZYErrorHandle.raise(exp); return;}
				getInterface().activePanel1(true);
				Interface.setVisible(true);			
				return;
			}				
			else if (answer == 1) {//Work on previous draft
				try {
					clusters = NTocsyNoesycore.readClusterFromFile(filename2);
				} catch (Exception exp) {ZYErrorHandle.raise(exp); return;}
				getInterface().activePanel1(false);
				Interface.setVisible(true);				
				return;
			}
			else if (answer == 2) {// Re-identify cluster
			}
			else {
				return;
			}
		}
		
		int answer = -1;
		
		String message = "Please carefully inspect the TOCSY spectrum slice by slice \n";
		message += "and delete as much artifact peaks as you can before starting \n";
		message += "Cluster Identification Procedure.\n\n";                     
		message += "Do you want to start the Cluster Identification Procedure now?";
		answer = JOptionPane.showConfirmDialog(getNTocsyNoesy(), 
				message,
				"Cluster Identification",                                     
				JOptionPane.YES_NO_OPTION,	
				JOptionPane.WARNING_MESSAGE);
		// The progress bar stays up until join returns, so the panel opens only after the creation
		// thread has ended.
		if (answer == JOptionPane.YES_OPTION){
			ZYProgressBar pb = new ZYProgressBar();
	        pb.setVisible(true);
			Thread_ClusterCreation wat = new Thread_ClusterCreation(pb,this);			
			wat.start();
			try{
				wat.join();
			}catch(Exception exception){
				exception.printStackTrace();
			}			
			pb.dispose();  
			getInterface().activePanel1(false);
			Interface.setVisible(true);	
		}
	}

	/**
	 * Returns 0 on success and 1 when reading or confirmation fails. With use_old_file false the
	 * final draft is loaded and confirmed, which renumbers it and writes ClusterList.txt; with
	 * true, ClusterList.txt is reloaded as is. The labelling steps below use the cluster labels,
	 * so they must run after this load.
	 */
	public int finish(boolean use_old_file){
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		
		if(!use_old_file){
			String infilename = par.getFilePath() + File.separator + "Cluster_Final_Draft.txt";
			try {
				clusters = NTocsyNoesycore.readClusterFromFile(infilename);
			} catch (Exception exp) {ZYErrorHandle.raise(exp); return 1;}
			
			if (confirmClusterIdentification() != 0)  return 1;		
		}
		else{
			String infilename = par.getFilePath() + File.separator + "ClusterList.txt";
			try {
				clusters = NTocsyNoesycore.readClusterFromFile(infilename);
			} catch (Exception exp) {ZYErrorHandle.raise(exp); return 1;}
		}

		create_HSQC_cluster_peak_list();	

        NTocsyNoesycore.clearClusterMark(getNTocsyNoesy());		
		// The TOCSY and HSQC sets are expected to exist; only NOESY is checked and may be absent.
		getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY").compressGrids(false);
		DataSet ds = getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
		if(ds!=null) ds.compressGrids(false);
		getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC").compressGrids(false);
		
		assignTOCSYpeaks();
		assignNOESYpeaks();
		
		getNTocsyNoesy().saveProject();

		return 0;
	}

	/**
	 * Counts one expected cluster per residue except proline, so five residues with one PRO give
	 * 4. Returns -1 after an error dialog when the project has no sequence.
	 */
	public int getExpectedClusterNumber(){
		if(getNTocsyNoesy().getProject().getSequence() == null){
			JOptionPane.showMessageDialog(null,
					"No sequence information has been found for current protein.",
					"Error",
					JOptionPane.ERROR_MESSAGE);
			return -1;	
		}
		ArrayList<String> sequence = getNTocsyNoesy().getProject().getSequence().getAAA();
		int expected_clu_num=sequence.size();
		
		for(int i=0; i<sequence.size(); i++){ 
			String seq = sequence.get(i);
			if (seq.equals("PRO")) expected_clu_num--;
		}
		return expected_clu_num;
	}
	
	/**
	 * Writes a dated header, the TOCSY peak total, per-status cluster counts, a column header and
	 * one toString line per cluster; a missing sequence makes the expected count -1.
	 */
	public void writeToFile(String filename) throws IOException{	
		TextFile outfile = new TextFile();
		outfile.add("# Created at "+new Date());
		int totalpeak = getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY").getPeakList().size();
		outfile.add("@a :         Total peak : "+totalpeak);

		outfile.add("");
		int totalclu = clusters.size();	
		int expected_clu_num = getExpectedClusterNumber();
		int clu_corrupted = 0;
		int clu_normal = 0;
		int clu_overlapped = 0;
		int clu_overlappedres = 0;
		int clu_suspected = 0;
		int clu_sidechain = 0;	
		for(int i=0; i<clusters.size(); i++){
			int s=clusters.get(i).getStatus();
			int o=clusters.get(i).getOverlappedClustersNumber();
			
			// Statuses outside -1 to 3 count only toward the total.
			switch(s){
			case -1: // corrupted
				clu_corrupted++;
				break;
			case 0: // normal
				clu_normal++;
				break;
			case 1: // overlapped
				clu_overlapped++;
				// Also sums how many clusters each overlapped cluster covers; two overlapped
				// clusters with 2 and 3 print as 2(5).
				clu_overlappedres+=o;	
				break;
			case 2: // suspected
				clu_suspected++;
				break;
			case 3: // side-chain
				clu_sidechain++;
				break;	
			}
		}
		outfile.add("@e :      Total cluster : "+totalclu);
		outfile.add("@f :   Expected cluster : "+expected_clu_num);
		outfile.add("@g :     Normal cluster : "+clu_normal);
		outfile.add("@h : Overlapped cluster : "+clu_overlapped+"("+clu_overlappedres+")");
		outfile.add("@i :  Suspected cluster : "+clu_suspected);
		outfile.add("@j : Side-chain cluster : "+clu_sidechain);
		outfile.add("@k :  Corrupted cluster : "+clu_corrupted);
		
		outfile.add("");
		String line = "ID  Label  Status  Overlapped  Hppm  Nppm  TOCSY-peak-IDs";
		line += " intra-NOE-peak-IDs";
		line += " inter-NOESY-peak-IDs";
		line += " AminoAcidType  AminoAcidscores ";
		outfile.add(line);
		outfile.add("");
		for(int i=0; i<clusters.size(); i++){
			outfile.add(clusters.get(i).toString());
		}
		outfile.write(filename);
	}

	/**
	 * Builds one two-dimensional peak per cluster, copying ID and label and placing Hppm and Nppm
	 * on the HSQC dimensions given by getOrgFid(0,0) and getOrgFid(0,1); every height is 1.0.
	 */
	public void create_HSQC_cluster_peak_list(){
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		int hsqc_Hfid = par.getOrgFid(0,0);
		int hsqc_Nfid = par.getOrgFid(0,1);
		ArrayList<Peak> clupeaks = new ArrayList<Peak>();
		
		for(int i=0; i<clusters.size(); i++){
			NTocsyNoesyCluster clu = clusters.get(i);
			Peak p = new Peak();
			p.setID(clu.getID());
			p.setLabel(clu.getLabel());
			p.setChemicalShift(hsqc_Hfid, clu.getHppm());
			p.setChemicalShift(hsqc_Nfid, clu.getNppm());
			p.setDimensionCount(2);
			p.setDataHeight(1.0f);
			clupeaks.add(p);
		}	
		
		DataSet ds = new DataSet();
		ds.setName("NTocsyNoesy_CLUSTER");
		ds.setPeakList(clupeaks);
		
		// Any earlier set under this name is removed first, so the new list takes its place.
		getNTocsyNoesy().getProject().removeDataSet("NTocsyNoesy_CLUSTER");
		getNTocsyNoesy().getProject().addDataSet(ds);			
	}
	
	/**
	 * Example: statuses 0,2,3,1,-1 become 0,0,3,1,-1, then 0,0,1 remain and get IDs 1 to 3 and
	 * labels CLU1 to CLU3. Returns 0 once ClusterList.txt is written and 1 on an I/O error.
	 */
	public int confirmClusterIdentification(){
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		
		// suspected clusters become normal
		for(int i=0; i<clusters.size();i++){
			NTocsyNoesyCluster clu = clusters.get(i);
			if(clu.getStatus() == 2){
				clu.setStatus(0);
			}
		}

		// keep only normal and overlapped clusters
		for(int i=clusters.size()-1; i>=0; i--){
			int s = clusters.get(i).getStatus();
			if(s!=0
					&&
					s!=1
			){
				clusters.remove(i);
			}
		}
		
		for(int i=0; i<clusters.size(); i++){
			int id = i+1;
			NTocsyNoesyCluster clu = clusters.get(i);
			clu.setID(id);
			clu.setLabel("CLU"+id);
		}
		
		// The frame title serves as a progress display and is restored after the loop.
		String title = getInterface().getTitle();
		
		for(int i=0; i<clusters.size(); i++){
			getInterface().setTitle("Writing Results "+i+"/"+clusters.size());
			NTocsyNoesyCluster clu = clusters.get(i);
			
			int scores[] = clu.getAminoAcidScores();
			// The amino acid type is recomputed only when no score equals 100.
			boolean re = true;
			for(int j=0; j<scores.length; j++){
				if(scores[j]==100){
					re=false;
					break;
				}
			}
			if(re)	NTocsyNoesycore.AminoAcidTypeDetermination(getNTocsyNoesy(),clu);		
		}	
		getInterface().setTitle(title);	
		
		try{
			String filename = par.getFilePath() + File.separator + "ClusterList.txt";
			writeToFile(filename);
		}catch(IOException exception){
			ZYErrorHandle.raise(exception);
			return 1;
		}
		return 0;
	}
		
	/**
	 * Maps each TOCSY peak ID to its cluster label, then relabels matching peaks in the TOCSY set.
	 * Unmatched peaks keep their label, and an ID found in several clusters takes the last
	 * cluster's label.
	 */
	public void assignTOCSYpeaks(){
		HashMap peak_clu = new HashMap();
		for(int i=0; i<clusters.size(); i++){
			NTocsyNoesyCluster clu = clusters.get(i);
			for(int j=0; j<clu.getTOCSYpeakIDs().size(); j++){
				int key = clu.getTOCSYpeakIDs().get(j);
				String val = clu.getLabel();
				peak_clu.put(key, val);
			}
		}
		
		ArrayList<Peak> peaklist = getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY").getPeakList();
		for(int i=0; i<peaklist.size(); i++){
			Peak p = peaklist.get(i);
			String val = (String) peak_clu.get(p.getID());
			if(val!=null) p.setLabel(val);			
		}
	}
	
	/**
	 * Same mapping for NOESY using both inter and intra IDs; later clusters overwrite earlier ones
	 * for a shared ID, and nothing is changed when there is no NOESY set.
	 */
	public void assignNOESYpeaks(){
		HashMap peak_clu = new HashMap();
		for(int i=0; i<clusters.size(); i++){
			NTocsyNoesyCluster clu = clusters.get(i);
			for(int j=0; j<clu.getInterNOEpeakIDs().size(); j++){
				peak_clu.put(clu.getInterNOEpeakIDs().get(j), clu.getLabel());
			}
			for(int j=0; j<clu.getIntraNOEpeakIDs().size(); j++){
				peak_clu.put(clu.getIntraNOEpeakIDs().get(j), clu.getLabel());
			}
		}
		
		DataSet noesy = getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
		if(noesy==null) return;
		ArrayList<Peak> peaklist = noesy.getPeakList();
		for(int i=0; i<peaklist.size(); i++){
			Peak p = peaklist.get(i);
			String val = (String) peak_clu.get(p.getID());
			if(val!=null) p.setLabel(val);			
		}
	}	
}
