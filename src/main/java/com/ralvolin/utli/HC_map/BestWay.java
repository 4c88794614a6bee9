/*
 * Scores how well a set of observed peaks, given as proton shifts and optionally carbon shifts,
 * can be matched to the enabled atoms of a ChemicalShiftArray. hc_calc and h_calc first build, for
 * each peak, a list of candidate atoms whose density from ChemicalShiftStatisticsDataBase is
 * nonzero. bestScoreFinder then searches every one-to-one assignment of peaks to atoms. Each
 * assignment adds density×factor×A, each peak left out subtracts factor×B, and each enabled atom
 * left unused subtracts C. The weights are static fields shared by all calls, so setParameters
 * changes every later score; addSubway is an independent helper that extends lists of key-value
 * paths.
 */
package com.ralvolin.utli.HC_map;

import com.ralvolin.utli.ZY_KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class BestWay {
/**
 * A scales each accepted peak-atom score, B is multiplied by a peak's factor when that peak stays
 * unassigned, and C is charged per enabled atom left unused.
 */
public static double A=1, B=1, C=0.2;
public static void setParameters(double a, double b, double c) {
	A=a;
	B=b;
	C=c;
}
/**
 * Hcs, Ccs and factors are indexed by peak and must each be at least Hcs.length long; the result
 * is the penalty for candidate-free peaks plus the optimum returned by bestScoreFinder.
 */
public static double hc_calc(double[] Hcs,double[] Ccs,double[] factors, ChemicalShiftArray csa) {
	double score = 0;

	int peaknum = Hcs.length;
	int atomnum = csa.getSize();
	// Only enabled atoms can be left unused and charged C, so disabled ones are subtracted from
	// the count here.
	int enable_atomnum = atomnum;
	for (int j=0;j<atomnum;j++) {
		if (csa.getEnable(j)==false) enable_atomnum--;
	}
	ArrayList<ArrayList<double[]>>  peak_possibleAssignments = 
			new ArrayList<ArrayList<double[]> >();
	
	double den;
	for (int i=0;i<peaknum;i++) {
		ArrayList<double[]>  possibleAssignments4peak = new ArrayList<double[]>();
		for (int j=0;j<atomnum;j++) {
			if (csa.getEnable(j)==false) continue;
			den = 0;
			// A failing density calculation is printed and leaves den at 0, which drops this atom
			// as a candidate.
			try {
			den = ChemicalShiftStatisticsDataBase.calc_Density( Hcs[i], csa.getH_Aver(j),csa.getH_SdDev(j)
					, Ccs[i], csa.getC_Aver(j),csa.getC_SdDev(j));
			} catch (Exception exception) {exception.printStackTrace();}
			// Zero density excludes the atom for this peak, which also keeps it out of the
			// exponential search.
			if (den==0)continue;
			// Record layout is [peak index, peak factor, atom index, score]; bestScoreFinder reads
			// slots 1 to 3.
			double[] record = new double[4];
			record[0]=i;
			record[1]=factors[i];
			record[2]=j;	 
			// For example, density 0.5, factor 1 and A=1 give 0.5.
			double peak_atom_score = den*factors[i]*A;
			record[3]=peak_atom_score;
			
			possibleAssignments4peak.add(record);
		}
		
		// peaks without any candidate atom are penalised directly
		if (possibleAssignments4peak.size()>0) peak_possibleAssignments.add(possibleAssignments4peak);
		else score-=(factors[i]*B);
	}
	
	
	
	// Peaks with no candidate are absent from the list, so the search only branches over peaks
	// that have at least one candidate.
	score+=bestScoreFinder(0,0, enable_atomnum,peak_possibleAssignments,new HashSet<Integer>());
	

	return score;
}
/**
 * Recursively tries each free atom for the current peak, or leaving the peak
 * unassigned, and returns the best reachable total score.
 */
public static double bestScoreFinder(double preScore,int searchIndex,int enable_atomnum
		,ArrayList<ArrayList<double[]>> peak_possibleAssignments,HashSet<Integer> assigned_atoms) {
	
	// All peaks decided: each enabled atom not taken costs C, e.g. 4 enabled, 3 taken, C=0.2
	// subtracts 0.2.
	if (searchIndex==peak_possibleAssignments.size())
		{

		preScore-=(C*(enable_atomnum-assigned_atoms.size()));

		return preScore;
		}	
	
	
	ArrayList<Double> scores = new ArrayList<Double>();
	ArrayList<double[]> possibleAssignments = peak_possibleAssignments.get(searchIndex);
	double waiting_peak_factor=0,score;
	Integer atomIndex;
	double assScore;
	for (int i=0;i<possibleAssignments.size();i++) {
		double[]  record = possibleAssignments.get(i);
		waiting_peak_factor = record[1];
		atomIndex = (int)record[2];
		assScore = record[3];
		
		// Skipping atoms taken by earlier peaks keeps every atom assigned to at most one peak.
		if (assigned_atoms.contains(atomIndex)) continue;  
		// Each branch gets its own copy so sibling branches do not see this atom as taken.
		@SuppressWarnings("unchecked")
		HashSet<Integer> assigned_atoms2 = (HashSet<Integer>) assigned_atoms.clone();
		assigned_atoms2.add(atomIndex);
		score = bestScoreFinder(preScore+(assScore), searchIndex+1, enable_atomnum,peak_possibleAssignments,assigned_atoms2);
		
		scores.add(score);
	}
	// The leave-unassigned branch is always explored; waiting_peak_factor comes from the last
	// record, and every record of one peak stores the same factor.
	score = bestScoreFinder(preScore-(waiting_peak_factor*B), searchIndex+1, enable_atomnum,peak_possibleAssignments,assigned_atoms);

	scores.add(score);
	// scores is never empty because the unassigned branch is always added, so the maximum is a
	// real score.
	double maxvalue = Double.NEGATIVE_INFINITY;
	for (int i=0;i<scores.size();i++){
		if (scores.get(i)>maxvalue) maxvalue=scores.get(i);
	}
	
	return maxvalue;
}


/**
 * Extends every path in superway by each element of way4peak, superway outer and way4peak inner: 2
 * paths and 3 options give 6 paths; an empty superway yields one single-element path per option,
 * and an empty way4peak yields no paths. The path lists are shallow clones, so ZY_KeyValue
 * elements are shared.
 */
public static ArrayList<ArrayList<ZY_KeyValue>> addSubway(ArrayList<ArrayList<ZY_KeyValue>> superway,ArrayList<ZY_KeyValue> way4peak) {
	ArrayList<ArrayList<ZY_KeyValue>> ways = new ArrayList<ArrayList<ZY_KeyValue>>();
	
	if (superway.size()==0)  {
		for (int j=0;j<way4peak.size();j++) {
			ArrayList<ZY_KeyValue> subway = new ArrayList<ZY_KeyValue>();
			subway.add( way4peak.get(j));
			ways.add( subway );
		}
		return ways;
	}else {
		for (int i=0;i<superway.size();i++) {
			for (int j=0;j<way4peak.size();j++) {
				ArrayList<ZY_KeyValue> subway =new ArrayList<ZY_KeyValue>();
				subway = (ArrayList<ZY_KeyValue>) superway.get(i).clone();
				subway.add( way4peak.get(j));
				ways.add( subway );
			}
		}return ways;
	}
	
}
/**
 * Same as hc_calc, but the density uses the proton shift alone through the three-argument
 * calc_Density, so no carbon shifts are needed.
 */
public static double h_calc(double[] Hcs,double[] factors, ChemicalShiftArray csa) {
	double score = 0;

	int peaknum = Hcs.length;
	int atomnum = csa.getSize();
	int enable_atomnum = atomnum;
	for (int j=0;j<atomnum;j++) {
		if (csa.getEnable(j)==false) enable_atomnum--;
	}
	ArrayList<ArrayList<double[]>>  peak_possibleAssignments = 
			new ArrayList<ArrayList<double[]> >();
	
	double den;
	for (int i=0;i<peaknum;i++) {
		ArrayList<double[]>  possibleAssignments4peak = new ArrayList<double[]>();
		for (int j=0;j<atomnum;j++) {
			if (csa.getEnable(j)==false) continue;
			den = 0;
			try {
				den = ChemicalShiftStatisticsDataBase.calc_Density( Hcs[i], csa.getH_Aver(j),csa.getH_SdDev(j) );
			} catch (Exception exception) {exception.printStackTrace();}
			if (den==0)continue;
			double[] record = new double[4];
			record[0]=i;
			record[1]=factors[i];
			record[2]=j;	 
			double peak_atom_score = den*factors[i]*A;
			record[3]=peak_atom_score;
			
			possibleAssignments4peak.add(record);
		}
		
		if (possibleAssignments4peak.size()>0) peak_possibleAssignments.add(possibleAssignments4peak);
		else score-=(factors[i]*B);
	}
	
	
	
	score+=bestScoreFinder(0,0, enable_atomnum,peak_possibleAssignments,new HashSet<Integer>());
	

	return score;
}
/**
 * Runs hc_calc on an 11-peak set against a residue table, then on 5 peaks against four atoms,
 * printing each score twice.
 */
public static void main(String[] args) {
	

	double[] hppm =  {5.996	,  4.438  , 4.460 ,   4.094  ,3.204 ,  2.718  , 1.975 ,  1.618 ,   1.640 ,   4.465 ,  1.500};
	double[] cppm =  {48.222,  53.893 ,127.775,   56.764 ,39.960,  36.307 , 34.074 , 34.094 , 30.080 ,  56.400 , 27.400};
	
	ChemicalShiftArray csa = new ChemicalShiftArray();
	csa.assign("<ID> 16.0");csa.assign("<AA> ASN");
	csa.assign("<HN>   ENABLE   H     8.350     0.630       N   119.020     4.190");
	csa.assign("<HC>   ENABLE  HA     4.680     0.370      CA    53.510     1.960");
	csa.assign("<HC>   ENABLE HB2     2.810     0.330      CB    38.650     1.760");
	csa.assign("<HC>   ENABLE HB3     2.770     0.340      CB    38.650     1.760");
	csa.assign("<HC>   ENABLE  HA     4.270     0.450      CA    56.940     2.250");
	csa.assign("<HC>   ENABLE HB2     1.780     0.260      CB    32.760     1.860");
	csa.assign("<HC>   ENABLE HB3     1.760     0.270      CB    32.760     1.860");
	csa.assign("<HC>   ENABLE HG2     1.380     0.260      CG    24.910     1.250");
	csa.assign("<HC>   ENABLE HG3     1.360     0.280      CG    24.910     1.250");
	csa.assign("<HC>   ENABLE HD2     1.610     0.250      CD    28.890     1.250");
	csa.assign("<HC>   ENABLE HD3     1.600     0.240      CD    28.890     1.250");
	csa.assign("<HC>   ENABLE HE2     2.920     0.200      CE    41.830     0.940");
	csa.assign("<HC>   ENABLE HE3     2.920     0.210      CE    41.830     0.940");
	
	double score=0;
	double[] factors = new double[hppm.length];
	// Factors of 1.0 weight every peak equally in both the assignment score and the B penalty.
	Arrays.fill(factors,1.0);
	score = BestWay.hc_calc(hppm, cppm,factors, csa);
	System.out.println( score +"  <<<<<<   0" );
	System.out.println( score +"  <<<<<<   1" );
	hppm = new double[]   {1 , 2 , 3 , 4 , 5};
	cppm = new double[]   {1 , 2 , 3 , 4 , 5};
	csa = new ChemicalShiftArray();
	csa.assign("<HC>   ENABLE H     1     3      C    1     3");
	csa.assign("<HC>   ENABLE H     4     3      C    4     3");
	csa.assign("<HC>   ENABLE H     6     3      C    6     3");
	csa.assign("<HC>   ENABLE H     60     3      C    60     3");
	
	factors = new double[hppm.length];
	Arrays.fill(factors,1.0);
	score = BestWay.hc_calc(hppm, cppm,factors, csa);
	System.out.println( score +"  <<<<<<   2" );
	System.out.println( score +"  <<<<<<   3" );
	
}
}
