/*
 * Holds one spin system of an NOE peak assignment: an ID, a label, a status, a CA peak, a start
 * peak, member peaks each with a confirm level, and an amino acid type with per-type scores.
 * toString writes everything as one whitespace-separated line beginning XYZ4DSPINSYSTEM, and set
 * parses that line back, so the two must change together. Peaks enter through setStartPeakID or
 * addNOEPeak, and getConfirmLevel, getScore and getTotalScore read that same map.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import com.ralvolin.utli.AminoAcid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class XYZ4DSpinSystem {
	public static final int VERSION=1;
	public static final int MAXSCORE=10;
	public static final int MINSCORE=0;
	public static final String SYMBOL="ID  Label  Status  CApeakID starPeakID  MemberPeakID-ConfirmLevel  AminoAcidType  AminoAcidscores ";
	//  Peak ID with score=10 is the starting peak ID
	public static final String[] AMINOACIDTYPE =new String[]{"Ala", "Arg", "Asn", "Asp", "Cys", "Gln", "Glu", "Gly",
   	 "His", "Ile", "Leu", "Lys", "Met", "Phe", "Pro", "Ser", "Thr", "Trp", "Tyr", "Val", "DNYF", "EQM", "WHC", "None" };
	
	private int ID=-1;   //ID for the spin system
	private String label="none";  //user define name, like 'Alanine' or 'Leucine'
	private int status=0;
	private int CApeakID=0;
	private int startPeakID=0;   //peakID of NOE peak for the sequential assignment.
	private HashMap <Integer,Integer>MemberPeaks=new HashMap<Integer,Integer>();
	//PeakID -> confirm level
	private String AminoAcidType="None";
	/**
	 * Index checks in the getters and setters use this array's current length, which
	 * setAminoAcidScores(int[]) can change.
	 */
	private int[] AminoAcidScores=new int[20];

	 public XYZ4DSpinSystem() {
		
  }
	public XYZ4DSpinSystem(String ins) {
		set(ins);
	}
	

	
	public String toString(){
		// Scores and peaks are joined with commas and no spaces so that each stays a single field;
		// peak 1 at level 10 and peak 7 at level 4 give "Peak,1-10,7-4", in map order.
		String aas="AminoAcidScores";
		for (int i=0;i<AminoAcidScores.length;i++){
			aas=aas+',';
			aas=aas+AminoAcidScores[i];
		}
		String peaks="Peak";
        ArrayList<Integer> ids=getMemberPeakIDs();
        for (int i=0;i<ids.size();i++){
        	int id1=ids.get(i);
        	peaks=peaks+',';
        	int lvl=MemberPeaks.get(id1);
            peaks=peaks+id1+'-'+lvl;
        }
        // The nine fields match the indexes that set reads. A label without whitespace keeps the
        // count at nine.
        String result=String.format("XYZ4DSPINSYSTEM %5d %10s %3d %5d %5d   %-50s  %5s  %s",
        	   	ID, label, status,CApeakID, startPeakID, peaks,
        	   	AminoAcidType,aas);
        return result;
	}
	
	public void set(String instr){
		//parses a line in the format written by toString()
		MemberPeaks.clear();
		instr=instr.trim();
		String[] elements= instr.split("[ \t\f\r\n]+");
		if (!elements[0].equals("XYZ4DSPINSYSTEM")) return;
	    ID=Integer.parseInt(elements[1]);
	    label=elements[2];
	    status=Integer.parseInt(elements[3]);
	    CApeakID=Integer.parseInt(elements[4]);
	    startPeakID=Integer.parseInt(elements[5]);
	    String[] pels = elements[6].split(",");
	    String[] aameb=elements[7].split(",");
 	    // If the first comma piece of field 7 is not exactly "AminoAcid", field 7 is taken as the
 	    // type and the scores are read from field 8, which is the layout toString writes.
 	    if (!(aameb[0].equals("AminoAcid"))){
	    	AminoAcidType=elements[7];
	    	aameb=elements[8].split(",");
	    	
	    }
	    // pels[0] is the "Peak" tag, so parsing starts at 1, and each "id-level" pair is split on
	    // the dash.
	    for (int i=1;i<pels.length;i++){
		   String[] parts= pels[i].split("-");
		   int id1=Integer.parseInt(parts[0]);
		   int lvl=Integer.parseInt(parts[1]);
		   MemberPeaks.put(id1, lvl);
	   }
	   // Value i goes to slot i-1 because aameb[0] is the tag.
	   for (int i=1;i<aameb.length;i++){
		   AminoAcidScores[i-1]=Integer.parseInt(aameb[i]);
	   }
	 
	   return;
	}

	
	public void setStatus(int status){
		this.status=status;
	}
	
	public int getStatus(){
		return status;
	}
	
	public int getCApeakID() {
		return CApeakID;
	}
	public void setLabel(String label){
		// Only the first whitespace token is kept so the label stays one field; "testSpinSystem
		// 123" becomes "testSpinSystem".
		String[] sa=label.trim().split("[ \t\f\r\n]+");
		this.label=sa[0].trim();
	}

	public void setStartPeakID(int startPeakID) {
		this.startPeakID = startPeakID;
		// Enters the start peak at level MAXSCORE, which marks it as the starting peak. An earlier
		// start peak stays in the map.
		MemberPeaks.put(startPeakID,MAXSCORE);
	}

	public void setAminoAcidScores(int[] aminoAcidScores) {
		// Stores the given array itself, not a copy.
		AminoAcidScores = aminoAcidScores;
	}
	public void setAminoAcidScores(int aaid,int aaScore) {
		if ((aaid<0)||(aaid>=AminoAcidScores.length)) return;
		AminoAcidScores[aaid] = aaScore;
	}

	public void setCApeakID(int cApeakID) {
		CApeakID = cApeakID;
	}
	public void setID(int id){
		ID=id;
	}
	public String getLabel(){
		return label;
	}
	public int getStartPeakID() {
		return startPeakID;
	}

	public int[] getAminoAcidScores() {
		return AminoAcidScores;
	}
	public int getAminoAcidScores(int aaid) {
		if ((aaid<0)||(aaid>=AminoAcidScores.length)) return 0;
		return AminoAcidScores[aaid];
	}
	public int getAminoAcidScores(String aaType) {
		int index=AminoAcid.getAminoAcidIndex(aaType);
		if (index==-1) return 0;
		return AminoAcidScores[index];
	}
	public int getConfirmedAminoAcidScores(int aaid) {
		// Accepts 0 to 20; with the default 20-slot array, 20 can only score through the type
		// checks below.
		if ((aaid<0)||(aaid>20)) return 0;
		if (AminoAcidType.equals("None")) return (aaid<AminoAcidScores.length)?AminoAcidScores[aaid]:0;
	    if (AminoAcid.getAminoAcidIndex(AminoAcidType)==aaid) 	return 100;
	    // A group type confirms several positions at once: for DNYF these are Asn, Asp, Phe and
	    // Tyr in AMINOACIDTYPE, so type "DNYF" with aaid 13 gives 100 and with aaid 7 gives 0.
	    if (AminoAcidType.equals("DNYF"))
	    	if ((aaid==2)||(aaid==3)||(aaid==13)||(aaid==18)) return 100;
	    if (AminoAcidType.equals("EQM"))
	    	if ((aaid==5)||(aaid==6)||(aaid==12)) 	return 100;
	    if (AminoAcidType.equals("WHC"))
	    	if ((aaid==4)||(aaid==8)||(aaid==17))  return 100;
		return 0;
	}
	
	public String getAminoAcidType() {
		return AminoAcidType;
	}
	public String  getAminoAcidType1L() {
		// Group names have no single one-letter code, so they are returned unchanged.
		if  (AminoAcidType.equals("DNYF")||
			 (AminoAcidType.equals("EQM"))||
			 (AminoAcidType.equals("WHC")))
			return AminoAcidType;
			 else
		    return AminoAcid.getAminoAcid1L(AminoAcidType);
	}
	public void setAminoAcidType(String aminoAcidType) {
		this.AminoAcidType = aminoAcidType;
	}

	public int getID() {
		return ID;
	}
	/**
	 * Returns the live map, so changes made by callers show up in every score method.
	 */
	public HashMap<Integer,Integer> getMemberPeaks(){
		return MemberPeaks;
	}
	public int getConfirmLevel(int PeakID) {
		if (!MemberPeaks.containsKey(PeakID)) {
			return 0; 
	    } else {
	    	return  (MemberPeaks.get(PeakID));
	    }
		
	}
	/**
	 * Order follows HashMap iteration, not insertion.
	 */
	public ArrayList<Integer> getMemberPeakIDs(){
		 Set idset=MemberPeaks.keySet();
	     ArrayList<Integer> ids=new ArrayList<Integer>();
	     if (idset.size()==0) return ids;
		 Iterator it=idset.iterator();
		 while (it.hasNext()){
			 ids.add((Integer)it.next());
		 }
		 return ids;
	}
	public int getScore(int peakid){
		if (MemberPeaks.containsKey(peakid)){
			return	MemberPeaks.get(peakid);
		}
		return 0;
	}
	/**
	 * Includes the start peak at MAXSCORE; a start peak plus peaks at 3 and 5 total 18.
	 */
	public int getTotalScore(){
		ArrayList<Integer> ids=getMemberPeakIDs();
		int totalScore=0;
		for(int i=0;i<ids.size();i++){
			totalScore=totalScore+MemberPeaks.get(ids.get(i));
		}
		return totalScore;
	}
	public void addNOEPeak(int peakID, int scores) {
		// Clamps to MINSCORE..MAXSCORE, so 15 is stored as 10 and -2 as 0; an existing peak's
		// level is replaced.
		if (scores>MAXSCORE){ 
			scores=MAXSCORE;
		} else if (scores<MINSCORE){
			scores=MINSCORE;
		}
		MemberPeaks.put(peakID,scores);
	}
	
	public void removeNOEPeak(int peakID) {
		MemberPeaks.remove(peakID);
	}
	
	public int hashCode(){
		// The hash is the ID, which stays -1 until setID is called.
		return ID;
	}
	 
	/**
	 * Demonstrates a toString/set round trip and the start peak entering the member list.
	 */
	public static void main(String[] args) {
		System.out.println(SYMBOL);
		XYZ4DSpinSystem ss1=new XYZ4DSpinSystem();
		ss1.setID(123);
		ss1.setLabel("testSpinSystem 123");
		ss1.setStatus(1);
		ss1.setCApeakID(423);
		String str=ss1.toString();
		System.out.println(ss1);
		XYZ4DSpinSystem ss2=new XYZ4DSpinSystem();
		ss2.set(str);
		System.out.println(ss2);
		
		System.out.println(ss2);
		
		XYZ4DSpinSystem ss3=new XYZ4DSpinSystem();
		ss3.setStartPeakID(1);
		ss3.setCApeakID(33);
		System.out.println(ss3);
		
	}
	

}
