/*
 * Builds the scoring tables and display objects that cluster mapping works from, as a background
 * thread driven by an optional progress bar. initialize loads clusters, per-cluster NOE peak lists
 * and spin systems from project files into the shared ClusterMappingCore, and run then calls the
 * scoring and preparation steps in a fixed order, each storing its result in a CORE field. Later
 * steps read earlier results: the knot list feeds the best-connection and sequence-fitting
 * searches, and card layout reads the height of the sequence-map image. The first nonzero step
 * result raises an error and stops the thread, and cancelling the progress bar stops it silently.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.extension.XYZ4D.G_ClusterMapping.Image.CardImage;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.Calculate;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import tools.ProteinSequence;

/**
 * Every pairwise scoring method walks an id array with i<j, so each unordered pair gets one entry,
 * keyed with the id that comes earlier in the array as the first argument. Score maps hold
 * integers on a 0–100 scale built around a base value taken from CORE.
 */
public class Thread_MappingPreparation extends Thread{
	boolean debug=false;
	boolean use_exist_data=false;
	ZYProgressBar pb;
	ClusterMappingCore CORE;
	/**
	 * Peak matching metrics
	 */
	double noe_HCres=0.0;
	/**
	 * Both resolutions are read once at construction. Pairs of NOE peaks further apart than twice
	 * these values count as unmatched, and the same values are passed as the width argument to the
	 * density calls.
	 */
	double noe_Cres=0;
	
	/**
	 * pbf may be null; every progress call below is guarded, so the thread also runs without any
	 * display.
	 */
	public Thread_MappingPreparation(ZYProgressBar pbf, ClusterMappingCore core, boolean use_exist_data){
		pb=pbf;
		CORE=core;
		XYZ4Dparameters  par=core.getXYZ4D().getParameters();
		noe_HCres=par.getResolution(4,0);
		noe_Cres=par.getResolution(4,1);
		this.use_exist_data=use_exist_data;
	}
	
	/**
	 * Steps run in case order and each must return 0 to go on. A step that sees a cancelled
	 * progress bar also returns 0, and the check at the top of the next pass then ends run without
	 * raising an error. Each step resets the bar's maximum for its own loop.
	 */
	@Override
	public void run(){	
		if(initialize()!=0)return;
		if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing (0/10)");	
		
		/**
		 * Calculate connecting scores for each comparison of spinsystems. 
		 */
		int step=12;
		// This maximum is replaced as soon as the first step sets its own, so the bar tracks
		// progress within the current step.
		if(pb!=null){
			pb.setMAX(step);
			pb.setProgress(0);	
		}
		for(int i=1;i<=step;i++){
			if(pb!=null)if(!pb.isContinueprogress())return;
			switch(i){
			case 1:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_SpinSystem_matching_score()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when calculating SpinSystem matching score."));	
					return;
				}
				break;
			case 2:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_Cluster_matching_score()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when calculating Cluster matching score."));
					return;
					}
				break;
			case 3:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_CAnoe_matching_score()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when calculating CAnoe matching score."));
					return;
					}				
				break;
			case 4:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_HNCA_matching_scores()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when calculating HNCA matching score."));
					return;
					}				
				break;
			case 5:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_HNCA_order_score()!=0){	
					ZYErrorHandle.raise(new Exception("Error occur when calculating HNCA ratio score."));
					return;
					}				
				break;
			case 6:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.calc_SpinSystem_AAtyping_score()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when calculating SpinSystem AninoAcid typing score."));
					return;
					}				
				break;
			case 7:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");	
				if(this.prepare_clu_knot()!=0){	
					ZYErrorHandle.raise(new Exception("Error occur when preparing cluster knots."));
					return;
					}				
				break;
			case 8:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");
				if(this.prepareBestCluConnections()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when preparing best cluster connections."));
					return;
					}
				break;
			case 9:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");
				if(this.prepareBestCluFitting()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when preparing cluster-sequence fittings."));
					return;
					}
				break;	
			case 10:
				if(pb!=null)pb.setText("Sequence-Map preparation ... processing ("+i+"/"+step+")");
				if(this.prepareSequenceMap()!=0){	
					ZYErrorHandle.raise(new Exception("Error occur when preparing sequence-map."));
					return;
					}				
				break;
			case 11:
				if(pb!=null)pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");
				if(this.prepareClusterCard()!=0){
					ZYErrorHandle.raise(new Exception("Error occur when preparing cluster-cards."));
					return;
					}
				break;
			}
		}
		/**
		 * if use_exist_data, read them from the saved file
		 */
		if(use_exist_data){
			// Runs only after all preparation steps have finished, so the saved data is loaded
			// after CORE already holds freshly built cards, slots and score maps.
			if(pb!=null)pb.setText("Cluster-Mapping preparation ... reading data");
			
			try{
				CORE.inputClusterCard();
				CORE.inputSequenceSlots();
			}catch(Exception exp){ZYErrorHandle.raise(exp);return;}
			if(pb!=null)pb.setText("Cluster-Mapping preparation ... calculating scores & energy");		
			// Scores and energies are recomputed for every loaded card and slot from the score
			// maps built above.
			for(int i=0;i<CORE.ClusterCards.size();i++)
				CORE.calc_scores(CORE.ClusterCards.get(i));			
			for(int i=0;i<CORE.SequenceSlots.size();i++)
				CORE.calc_energy(CORE.SequenceSlots.get(i));			
		}		


		if(pb!=null)pb.setText("Cluster-Mapping preparation ... complete.");
		if(pb!=null)
			pb.setProgress(pb.getMAX());
	}
	
	/**
	 * Returns 0 when all three files are read, 1, 2 or 3 for the step that failed or was
	 * cancelled, and 4 when the project file name is "none". All three files are read from the
	 * project's file path, and a failed read raises its exception before returning.
	 */
	public int initialize(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		if(pb!=null){
			pb.setTitle("Cluster-Mapping Preparation");
			pb.setText("Cluster-Mapping preparation ... initializing.");
			pb.setNote("Process might stop at 99% for several minutes when saving data to your hard-disk.");
		}
		
		if(pb!=null){
			pb.setMAX(3);
			pb.setProgress(0);
		}
		
		if(!par.getProjectFileName().equals("none")){
			String infilename=par.getFilePath()+File.separator+"ClusterList.txt";
			try{
				CORE.Clusters=XYZ4Dcore.readClusterFromFile(infilename);
			}catch(Exception exp){ZYErrorHandle.raise(exp);return 1;}
			if(pb!=null){if(!pb.isContinueprogress())return 1;pb.setProgress(1);}
			
			String infilename2=par.getFilePath()+File.separator+"Cluster_NOEPeak_List.txt";
			try{
				CORE.cluster_Peak_lists=XYZ4Dcore.readClusterNOEPeakList(infilename2);
			}catch(Exception exp){ZYErrorHandle.raise(exp);return 2;}
			if(pb!=null){if(!pb.isContinueprogress())return 2;pb.setProgress(2);}
			
			String ssfilename=par.getFilePath()+File.separator+"SpinSystemList.txt";
			try{
			CORE.SpinSystems=XYZ4Dcore.readSpinSystemMap(ssfilename);
			}catch(Exception exp){ZYErrorHandle.raise(exp);return 3;}
				
			if(pb!=null){if(!pb.isContinueprogress())return 3;pb.setProgress(3);}
			
			return 0;
		}else{
			ZYErrorHandle.raise(new Exception("Error occur when loading Data."));
			return 4;
			}
	}
	
	/**
	 * Scores each pair of spin systems by how close their HNCA CA shifts are. Returns 1 when the
	 * HNCA data set is missing or there are no spin systems, and 2 when there are no clusters.
	 */
	public int calc_HNCA_matching_scores(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bc1;
		DataSet ds=CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA");
		if(ds==null)return 1;
		int CAfid=par.getOrgFid(1,1);
		double CAresolution=par.getResolution(1,1);	
		
		if(CORE.SpinSystems==null||CORE.SpinSystems.size()<=0)return 1;
		if(CORE.Clusters==null||CORE.Clusters.size()<=0)return 2;		
		HashSet<Integer> SS_come_from_well_defined_clusters=new HashSet<Integer>();
		// A cluster counts as well defined when it has exactly two HNCA peaks, or, for status 1,
		// two peaks per overlapped cluster; for example status 1 with 3 overlapped clusters needs
		// 6 peaks.
		for(int i=0;i<CORE.Clusters.size();i++){
			XYZ4DCluster clu=CORE.Clusters.get(i);
			int hncanum=clu.getHNCApeakIDs().size();//get HNCA peak number
			if((clu.getStatus()!=1&&hncanum==2)
					||(clu.getStatus()==1&&hncanum==clu.getOverlappedClustersNumber()*2)){
				for(int j=0;j<clu.getSpinSystemIDs().size();j++){
					int ssid=clu.getSpinSystemIDs().get(j);
					SS_come_from_well_defined_clusters.add(ssid);
				}
			}
		}
		
		HashMap<Long,Integer> map=new HashMap<Long,Integer>();
		int[] ids=ZYutli.getIntArray(CORE.SpinSystems.keySet());
		// The outer loop stops one short of the end because the last id has no later partner,
		// hence the maximum of ids.length-1.
		if(pb!=null){
			pb.setMAX(ids.length-1);
			pb.setProgress(0);
		}
		for(int i=0;i<ids.length-1;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int idi=ids[i];
			XYZ4DSpinSystem ssi=CORE.SpinSystems.get(idi);			
			int caidi=ssi.getCApeakID();
			double ppmcai=XYZ4Dcore.getHNCAPeak(CORE.getXYZ4D(),caidi).getChemicalShift(CAfid);
			
			for(int j=i+1;j<ids.length;j++){
				int idj=ids[j];
				XYZ4DSpinSystem ssj=CORE.SpinSystems.get(idj);
				int caidj=ssj.getCApeakID();
				double ppmcaj=XYZ4Dcore.getHNCAPeak(CORE.getXYZ4D(),caidj).getChemicalShift(CAfid);
				
				long key=ZYutli.getKeyFor2Ints(idi, idj);
				// Close shifts (under three resolutions apart) raise the score from base by the
				// density value times (100-base). Far shifts score 0 only when both spin systems
				// come from well-defined clusters; otherwise they keep base.
				int score=base;
				if(StrictMath.abs(ppmcai-ppmcaj)<CAresolution*3)
					score=base+(int)((100-base)*Calculate.DensityOfStandardNormalDistribution(ppmcai, ppmcaj, CAresolution));
				else if(SS_come_from_well_defined_clusters.contains(idi)
						&&SS_come_from_well_defined_clusters.contains(idj))
					score=0;
                map.put(key,score);
                if(debug&&idi==214&&idj==381){
                	System.out.println("<HNCA Peak Match>");
                	System.out.println(ssi);
                	System.out.println(ssj);
    				System.out.println("ppmcai="+ppmcai+" ppmcaj="+ppmcaj);
    				System.out.println("density="+Calculate.DensityOfStandardNormalDistribution(ppmcai, ppmcaj, CAresolution));
                	System.out.println("key="+key+" score="+score);
                	System.out.println("");
                }
			}
		}
		CORE.HNCA_scores=map;		
		return 0;
	}
	/**
	 * Scores pairs of spin systems by comparing the proton and carbon shifts of each one's start
	 * NOE peak. Spin systems with a start peak id of 0 or less get no entries, and neither do two
	 * spin systems sharing the same start peak.
	 */
	public int calc_CAnoe_matching_score(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bc2;
		
		if(CORE.SpinSystems==null||CORE.SpinSystems.size()<=0)return 1;
		HashMap<Long,Integer> map=new HashMap<Long,Integer>();		
		int[] ids=ZYutli.getIntArray(CORE.SpinSystems.keySet());
		if(pb!=null){
			pb.setMAX(ids.length-1);
			pb.setProgress(0);
		}
		for(int i=0;i<ids.length-1;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int idi=ids[i];
			XYZ4DSpinSystem ssi=CORE.SpinSystems.get(idi);
			int canoeidi=ssi.getStartPeakID();
			if(canoeidi>0){
				double[] ppmi=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), canoeidi);
				double hppmi=ppmi[0];
				double cppmi=ppmi[1];
				for(int j=i+1;j<ids.length;j++){
					int idj=ids[j];
					XYZ4DSpinSystem ssj=CORE.SpinSystems.get(idj);
					int canoeidj=ssj.getStartPeakID();		
					if(canoeidj>0&&canoeidi!=canoeidj){
						long key=ZYutli.getKeyFor2Ints(idi, idj);
						int score=base;	
						double[] ppmj=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), canoeidj);
						double hppmj=ppmj[0];
						double cppmj=ppmj[1];
						// Either shift differing by more than twice its resolution gives 0;
						// otherwise both densities are multiplied, so a mismatch in either
						// dimension pulls the score toward base.
						if(StrictMath.abs(hppmi-hppmj)>noe_HCres*2)score=0;
						else if(StrictMath.abs(cppmi-cppmj)>noe_Cres*2)score=0;
						else score=base+(int)((100-base)*
								Calculate.DensityOfStandardNormalDistribution(hppmi, hppmj, noe_HCres)
								*Calculate.DensityOfStandardNormalDistribution(cppmi, cppmj, noe_Cres));
						map.put(key,score);
		                if(debug&&idi==214&&idj==381){
		                	System.out.println("<CAnoe Peak Match>");
		                	System.out.println(ssi);
		                	System.out.println(ssj);
		                	System.out.println("hppmi="+hppmi+" hppmj="+hppmj+" cppmi="+cppmi+" cppmj="+cppmj);
		                	System.out.println("density_h="+Calculate.DensityOfStandardNormalDistribution(hppmi, hppmj, noe_HCres));
		                	System.out.println("density_c="+Calculate.DensityOfStandardNormalDistribution(cppmi, cppmj, noe_Cres));
		                	System.out.println("key="+key+" score="+score);
		                	System.out.println("");
		                }
					}
				}
			}
		}
		CORE.CAnoe_scores=map;	
		return 0;
	}
	
	/**
	 * Scores pairs of clusters by how well their NOE peak lists overlap, using matchNOEPeaks.
	 * Returns 1 when no peak lists were loaded; clusters with empty lists get no entries.
	 */
	public int calc_Cluster_matching_score(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bc4;
		if(CORE.cluster_Peak_lists==null||CORE.cluster_Peak_lists.size()<=0)return 1;
		
		int[] cluids=ZYutli.getIntArray(CORE.cluster_Peak_lists.keySet());
		HashMap<Long,Integer> map=new HashMap<Long,Integer>();
		if(pb!=null){
			pb.setMAX(cluids.length-1);
			pb.setProgress(0);
		}
		for(int i=0;i<cluids.length-1;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			
			int idi=cluids[i];
			ArrayList<Integer> ipeaks=(ArrayList<Integer>)CORE.cluster_Peak_lists.get(idi);
			if(ipeaks.size()==0)continue;//empty cluster
			for(int j=i+1;j<cluids.length;j++){
				int idj=cluids[j];
				ArrayList<Integer> jpeaks=(ArrayList<Integer>)CORE.cluster_Peak_lists.get(idj);
				if(jpeaks.size()==0)continue;//empty cluster
				
				double matchscore=matchNOEPeaks(ipeaks,jpeaks);
				long key=ZYutli.getKeyFor2Ints(idi, idj);
				// The summed match value is scaled by 20 and clamped to 0..100; for example 3.2
				// gives 64, and 6.0 gives 120, clamped to 100.
				int score=(int)(matchscore*20);
				if(score>100)score=100;
				if(score<0)score=0;
				map.put(key,score);
                if(debug&&idi==96&&idj==170){
                	System.out.println("<Cluster Peaks Match>");
                	System.out.println(CORE.cluster_Peak_lists.get(idi));
                	System.out.println(CORE.cluster_Peak_lists.get(idj));
                	System.out.println("matchscore="+matchscore);
                	System.out.println("key="+key+" score="+score);
                	System.out.println("");
                }
			}
		}
		CORE.CLU_scores=map;		
		return 0;
	}
	
	/**
	 * Stores, for each pair of spin systems, an array of seven scores, one for each assumed peak
	 * count in Nindex, so a later stage can pick the entry that fits.
	 */
	public int calc_SpinSystem_matching_score(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bc3;
		if(CORE.SpinSystems==null||CORE.SpinSystems.size()<=0)return 1;
		
		int[] ids=ZYutli.getIntArray(CORE.SpinSystems.keySet());
		HashMap<Long,int[]> map=new HashMap<Long,int[]>();
		int[] Nindex=new int[]{2,3,4,5,6,7,9};
		if(pb!=null){
			pb.setMAX(ids.length-1);
			pb.setProgress(0);
		}
		for(int i=0;i<ids.length-1;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int idi=ids[i];
			XYZ4DSpinSystem ssi=CORE.SpinSystems.get(idi);
			for(int j=i+1;j<ids.length;j++){
				int idj=ids[j];
				XYZ4DSpinSystem ssj=CORE.SpinSystems.get(idj);		
				//calculate matched intensity, match peak number and match unpaired peak number
				double[] val=matchSSPeaks(ssi,ssj);
				// Ms is the weighted match sum and M the count of matched peak pairs. M counts
				// pairs, not distinct peaks, so it can exceed a member count and make U1 or U2
				// negative.
				double Ms=val[0];
				int M=(int)val[1];
				int ni=ssi.getMemberPeakIDs().size();
				int nj=ssj.getMemberPeakIDs().size();
				int U1=ni-M;
				int U2=nj-M;				
				// Umin, the smaller unpaired count, drives the penalty below.
				int Umin=U1;
				if(U2<U1)Umin=U2;
				long key=ZYutli.getKeyFor2Ints(idi, idj);
				int[] scores=new int[7];//one score per Nindex entry
				Arrays.fill(scores,base);
				// Pairs where either spin system lacks a start peak keep base in all seven slots.
				if(ssi.getStartPeakID()<=0||ssj.getStartPeakID()<=0){
					map.put(key,scores);
					continue;
				}
				if((ni==1||nj==1)&&M==1){//single-peak spin system with one match keeps the base scores
					map.put(key,scores);
					continue;
				}
				// Worked case with base 50, Ms 1.0, M 2, Umin 1 and N 2: 50+(int)(50*1.0/2)=75,
				// then the penalty (int)(50*0.5*1/2)=12 gives 63. With M 0 the score starts at 0,
				// so any penalty clamps it to 0.
				for(int k=0;k<7;k++){
					int N=Nindex[k];
					// When M exceeds N the score is counted down from 100 instead of up from base.
					int score=0;
					if(M>0&&M<=N)
						score=base+(int)((100-base)*Ms/N);
					else if(M>N)
						score=100-(int)((100-base)*Ms/N);
					score=score-(int)((100-base)*0.5*Umin/N);//*0.5 is for unpaired penalize weight
			    	if(score>100)score=100;
			    	else if(score<0)score=0;	
					scores[k]=score;
				}
				map.put(key,scores);
                if(debug&&idi==214&&idj==381){
                	System.out.println("<SpinSystem Peaks Match>");
                	System.out.println(ssi);
                	System.out.println(ssj);
                	System.out.println("Ms="+Ms+" M="+M+" U1="+U1+" U2="+U2+" Umin="+Umin);
                	System.out.println("key="+key+" score="+Arrays.toString(scores));
                	System.out.println("");
                }
			}
		}
		CORE.SS_scores=map;		
		return 0;
	}
	
	/**
	 * Copies each spin system's confirmed amino-acid scores into one map keyed by spin-system id
	 * and amino-acid index 0..19. Spin systems without a start peak get no entries.
	 */
	public int calc_SpinSystem_AAtyping_score(){
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bm;
		if(CORE.SpinSystems==null||CORE.SpinSystems.size()<=0)return 1;
        HashMap<Long,Integer> map=new HashMap<Long,Integer>();
		
		int[] ids=ZYutli.getIntArray(CORE.SpinSystems.keySet());
		if(pb!=null){
			pb.setMAX(ids.length);
			pb.setProgress(0);
		}
		for(int i=0;i<ids.length;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int idi=ids[i];
			XYZ4DSpinSystem ssi=CORE.SpinSystems.get(idi);
			if(ssi.getStartPeakID()<=0)continue;
			for(int j=0;j<20;j++){
				int score=ssi.getConfirmedAminoAcidScores(j);
				long key=ZYutli.getKeyFor2IDs(idi, j);
				map.put(key, score);
			}		
		}
		CORE.AAtype_scores=map;		
		return 0;
	}
	
	/**
	 * Scores ordered pairs of spin systems inside the same cluster by the ratio of their HNCA peak
	 * heights. Unlike the pairwise methods, both (i,j) and (j,i) are stored. Clusters with a
	 * single HNCA peak are skipped.
	 */
	public int calc_HNCA_order_score(){
		if(CORE.Clusters==null||CORE.Clusters.size()<=0)return 1;
		XYZ4Dparameters  par=CORE.getXYZ4D().getParameters();
		int base=CORE.Bo;
		HashMap<Long,Integer> map=new HashMap<Long,Integer>();	
		if(pb!=null){
			pb.setMAX(CORE.Clusters.size());
			pb.setProgress(0);
		}
		for(int clun=0;clun<CORE.Clusters.size();clun++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(clun);}
			XYZ4DCluster clu=CORE.Clusters.get(clun);
			int hncanum=clu.getHNCApeakIDs().size();//get HNCA peak number
			if(hncanum==1)continue;
			ArrayList<Integer> ssids=clu.getSpinSystemIDs();
			
			for(int i=0;i<ssids.size();i++){
				int ssidi=ssids.get(i);
				int hncaidi=CORE.SpinSystems.get(ssidi).getCApeakID();					
				double heighti=StrictMath.abs(XYZ4Dcore.getHNCAPeak(CORE.getXYZ4D(),hncaidi).getDataHeight());
				// Membership of the CA peak in the cluster's previous-HNCA list decides the score
				// outright, ahead of any height comparison.
				boolean iisprev=false;
				if(clu.getPrevHNCApeakIDs().contains(hncaidi))
					iisprev=true;
				for(int j=0;j<ssids.size();j++){
					if(i!=j){
						int ssidj=ssids.get(j);
						int hncaidj=CORE.SpinSystems.get(ssidj).getCApeakID();										
						double heightj=StrictMath.abs(XYZ4Dcore.getHNCAPeak(CORE.getXYZ4D(),hncaidj).getDataHeight());
						boolean jisprev=false;
						if(clu.getPrevHNCApeakIDs().contains(hncaidj))
							jisprev=true;					
						
						double ratio=heightj/heighti;//if ratio is <=0.5,give 0. if ratio is >=2. give 100. if ratio is <1., give 0-base. if ratio >1 give base-100
						long key=ZYutli.getKeyFor2IDs(ssidi, ssidj);
						// If j's peak is a previous one the score is 0, else if i's is, 100. Only
						// well-defined clusters, by the same test used for HNCA matching, fall
						// through to the ratio.
						int score=base;
						if(jisprev)score=0;
						else if(iisprev)score=100;
						else if((clu.getStatus()!=1&&hncanum==2)
								||(clu.getStatus()==1&&hncanum==clu.getOverlappedClustersNumber()*2)){
							// With base 50: ratio 0.75 gives (int)(50*0.25*2)=25, ratio 1.5 gives
							// (int)(50+50*0.5)=75, and a ratio of exactly 1.0 matches no branch
							// and keeps base.
							if(ratio<=0.5){
								score=0;
							}else if(ratio>=2.0){
								score=100;
							}else if(ratio<1.){
								score=(int)(base*(ratio-0.5)*2.);
							}else if(ratio>1.){
								score=(int)(base+(100-base)*(ratio-1.));							
							}
						}else
							score=base;		
						map.put(key, score);
		                if(debug&&clun>=10&&clun<=20){
		                	System.out.println("<HNCA DataHeight Ratio>");
		                	System.out.println("SSi="+ssidi+" HNCA="+hncaidi+" height="+heighti);
		                	System.out.println("SSj="+ssidj+" HNCA="+hncaidj+" height="+heightj);
		                	System.out.println("ratio="+ratio);
		                	System.out.println("key="+key+" score="+score);
		                	System.out.println("");
		                }
					}
				}
			}			
		}
		CORE.HNCAorder_scores=map;		
		return 0;
	}

	/**
	 * Builds CORE.Clu_Knot, one int array per cluster slot, laid out as the block comment below
	 * describes. Later fitting searches skip any entry whose cluster id is 0 or less.
	 */
	public int prepare_clu_knot(){
		if(CORE.Clusters==null||CORE.Clusters.size()<=0)return 1;
		ArrayList<int[]> map=new ArrayList<int[]>();
		/*
		 * (0) cluid (1) num (2) err (3)spinsystemID(1)...
		 */
		if(pb!=null){
			pb.setMAX(CORE.Clusters.size());
			pb.setProgress(0);
		}
		for(int clun=0;clun<CORE.Clusters.size();clun++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(clun);}
			XYZ4DCluster clu=CORE.Clusters.get(clun);
			int cluid=clu.getID();
			
			// The array holds three header values followed by the cluster's spin-system ids, so a
			// cluster with two spin systems gives length 5.
			int[] val=new int[clu.getSpinSystemIDs().size()+3];
            val[0]=cluid;
            val[1]=0;//knot number
            val[2]=0;//err code
            for(int i=0;i<clu.getSpinSystemIDs().size();i++){
                val[3+i]=clu.getSpinSystemIDs().get(i);
            }
			
            // A status-1 cluster is added once per overlapped cluster in total, and every one of
            // those entries is the same array object.
            if(clu.getStatus()==1)
				for(int i=1;i<clu.getOverlappedClustersNumber();i++)
					map.add(val);
            
        	map.add(val);
		}
		ProteinSequence sequence=CORE.getXYZ4D().getProject().getSequence();
		// Target list size: residues minus prolines plus 10; for example 120 residues with 5
		// prolines gives 125.
		int total_num=sequence.size()-sequence.countAA("PRO")+10;//PRO residues are not counted
		// Pads with empty knots, cluster id 0, up to the target. The do-while always adds at least
		// one, even when the cluster entries already reach the target.
		do{
			int[] val=new int[3];
            val[0]=0;
            val[1]=0;//knot number
            val[2]=0;//err code
            map.add(val);
		}while(map.size()<total_num);
		CORE.Clu_Knot=map;
		
		return 0;
	}
	
	/**
	 * Turns the protein sequence into SequenceSlot objects and paints them onto one image that
	 * later steps read for layout. Returns 1 when the project has no sequence.
	 */
	public int prepareSequenceMap(){
		ProteinSequence sequence=CORE.getXYZ4D().getProject().getSequence();
		if(sequence==null)return 1;
		ArrayList<SequenceSlot> slots=new ArrayList<SequenceSlot>();
		
		int seqno[]=sequence.getSequenceNo();
		if(pb!=null){
			pb.setMAX(seqno.length*2);
			pb.setProgress(0);
		}
		for(int i=0;i<seqno.length;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int seq=seqno[i];
			String aa=AminoAcid.getAminoAcid1L(sequence.getResidue(seq));
			// A jump in sequence numbers inserts a status-2 gap slot, which has no residue and is
			// drawn as blank space.
			if(i!=0 && seq-seqno[i-1]!=1){//discontinuous sequence
				SequenceSlot slot=new SequenceSlot();
				slot.setStatus(2);
				slots.add(slot);
			}
			SequenceSlot slot=new SequenceSlot();
			slot.setSequenceNum(seq);
			slot.setAminoAcid(aa);
            int size=slots.size();
            // Each slot links to the slot added just before it, and after a gap that is the gap
            // slot.
            if(size!=0){
                slot.setPreviousSequenceSlot(slots.get(size-1));
            }
            // Prolines get status 1, which draws an extra overlay image on their card below.
            slot.setStatus(0);
            if(aa.equals("P"))
                slot.setStatus(1);
			slots.add(slot);			
		}
		
		// Grid width is the screen width, with (w-20)/50 columns and 80 pixels per row; a
		// 1920-pixel screen gives 38 columns, and 100 slots give 3 rows and a 250-pixel image.
		int w=(int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		int column=(w-20)/50;
		int row=slots.size()/column+1;
		int h=row*80+10;
		BufferedImage map=new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g=map.createGraphics();
		g.setColor(new Color(250,250,250));
		g.fillRect(0,0,w,h);
		g.setColor(Color.darkGray);
		g.setFont(new Font("Arial Narrow",Font.BOLD,14));
		for(int i=0;i<slots.size();i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(seqno.length+i);}
			// Cells are stepped 48 pixels apart, and x and y+25 are stored on the slot so later
			// drawing matches the card image painted here.
			int x=10+48*(i%column);
			int y=10+80*(i/column);
			SequenceSlot slot=slots.get(i);
			slot.setX(x);
			slot.setY(y+25);
			if(slot.getStatus()!=2){
				g.drawString(slot.getAminoAcid()+slot.getSequenceNum(), x+8, y+10);
				g.drawImage(CardImage.get(5).getImage(), x, y+25, null);
				if(slot.getStatus()==1)
					g.drawImage(CardImage.get(6).getImage(), x+5, y+25, null);
				g.fillRect(x+6, y+67, 42, 6);//paint score bar							
			}
		}
		CORE.SequenceSlots=slots;
		CORE.SequenceMap=map;	
		return 0;
	}
	
	/**
	 * Creates one ClusterCard per cluster, plus numbered copies for overlapped clusters, and
	 * places them in a grid under the sequence map. Returns 1 when no clusters are loaded.
	 */
	public int prepareClusterCard() {
		if(CORE.Clusters==null||CORE.Clusters.size()<=0)return 1;
		LinkedList<ClusterCard> cards=new LinkedList<ClusterCard>();
		if(pb!=null){
			pb.setMAX(CORE.Clusters.size());
			pb.setProgress(0);
		}
		for(int clun=0;clun<CORE.Clusters.size();clun++){
			XYZ4DCluster clu=CORE.Clusters.get(clun);
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(clun);}
			String cluid=clu.getID()+"";
			double hppm=clu.getHppm();
			double nppm=clu.getNppm();
			ArrayList<Integer> spinsystems=clu.getSpinSystemIDs();			
			// First pick: among spin systems whose CA peak is a previous HNCA peak, the one with
			// the most member peaks; second pick: the same among the rest. Starting the maxima at
			// -1 lets a spin system with no member peaks still be chosen, and on equal counts the
			// earlier one stays.
			int firstSS=-1;
			int secondSS=-1;
			int maxfirstSSpeak=-1;
			int maxsecondSSpeak=-1;
			for(int i=0;i<clu.getSpinSystemIDs().size();i++){
				int ssid=clu.getSpinSystemIDs().get(i);
				XYZ4DSpinSystem ss=CORE.SpinSystems.get(ssid);
				if(clu.getPrevHNCApeakIDs().contains(ss.getCApeakID())){
                    if(ss.getMemberPeakIDs().size()>maxfirstSSpeak){
                        firstSS=ssid;
                        maxfirstSSpeak=ss.getMemberPeakIDs().size();
                    }
                }else{
                    if(ss.getMemberPeakIDs().size()>maxsecondSSpeak){
                        secondSS=ssid;
                        maxsecondSSpeak=ss.getMemberPeakIDs().size();
                    }
                }
			}
			// When order scores exist, the ordered pair with the highest score replaces the picks
			// above. Only a score above 0 replaces them, so if every pair scores 0 the peak-count
			// choice stands.
			if(CORE.HNCAorder_scores!=null&&clu.getSpinSystemIDs().size()>1){
				int maxscore=0;
				for(int i=0;i<clu.getSpinSystemIDs().size();i++){
					int ssidi=clu.getSpinSystemIDs().get(i);
	                for(int j=0;j<clu.getSpinSystemIDs().size();j++){
	                	if(i!=j){
	                		int ssidj=clu.getSpinSystemIDs().get(j);
	                		long key=ZYutli.getKeyFor2IDs(ssidi, ssidj);
	                		if(CORE.HNCAorder_scores.containsKey(key)){
	    	                    int score=CORE.HNCAorder_scores.get(key);
	    	                    if(score>maxscore){
	    	                        maxscore=score;
	    	                        firstSS=ssidi;
	    	                        secondSS=ssidj;
	    	                    }
	    	                }
	                	}
	                }
	            }
			}
			
			
			// Card index equals its position in the list at the moment it is added, so copies get
			// consecutive indices after the original.
			ClusterCard c=new ClusterCard();
			c.setIndex(cards.size());
			c.setName(cluid);
			c.setHppm(hppm);
			c.setNppm(nppm);
			c.setSpinSystemIDs(spinsystems);
			// An id left at -1 means no spin system fell into that group, and that side of the
			// card is not set.
			if(firstSS!=-1){
                c.setFirstSpinSystem(firstSS,CORE.SpinSystems.get(firstSS).getAminoAcidType1L());
            }
            if(secondSS!=-1){
                c.setSecondSpinSystem(secondSS,AminoAcid.getAminoAcid1L(CORE.SpinSystems.get(secondSS).getAminoAcidType()));
            }
            CORE.calc_scores(c);
			c.setStatus(0);
			cards.add(c);
			
			// Copies are made after calc_scores, so they carry the original's scored state and
			// differ only in index and a name suffix such as "12(2)".
			if(clu.getStatus()==1){
				for(int i=2;i<=clu.getOverlappedClustersNumber();i++){
	            	ClusterCard cc=c.clone();
	            	cc.setIndex(cards.size());
	            	cc.setName(cluid+"("+i+")");			
	    			cards.add(cc);
	            }
			}
			
		}
		// Cards are placed in columns 80 pixels wide, with at least one column. The y start comes
		// from CORE.SequenceMap, so prepareSequenceMap must have run before this.
		int screenWidth=Toolkit.getDefaultToolkit().getScreenSize().width;
        int column=screenWidth/80;
        if(column==0)column=1;
        int ystart=CORE.SequenceMap.getHeight();
        for(int i=0;i<cards.size();i++){
        	cards.get(i).setX(10+80*(i%column));
            cards.get(i).setY(ystart+10+80*(i/column));
        }
        
		CORE.ClusterCards=cards;
		return 0;
	}
	
	/**
	 * For each pair of knots with real cluster ids, finds the spin-system pair with the lowest
	 * connection energy and stores it in CORE.Clu_BestConnections. Returns 1 when the knot list is
	 * missing or has fewer than two entries.
	 */
	private int prepareBestCluConnections(){
		TextFile outfile=new TextFile();
		if(CORE.Clu_Knot==null)return 1;
		int n=CORE.Clu_Knot.size();
		if(n<=1)return 1;
		HashMap<Long,int[]> map=new HashMap<Long,int[]>();
		if(pb!=null){
			pb.setMAX(n-1);
			pb.setProgress(0);
		}
		for(int i=0;i<n-1;i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int[] iknot=CORE.Clu_Knot.get(i);			
            int iclu=iknot[0];
            // Padding knots and any entry with a cluster id of 0 or less are skipped on both
            // sides.
            if(iclu<=0)continue;
            for(int j=i+1;j<n;j++){
            	int[] jknot=CORE.Clu_Knot.get(j);
    			int jclu=jknot[0];
    			if(jclu<=0)continue;	
    			/*
    			 * find best energy combination
    			 */
    			int bestiss=0, bestjss=0;
    			// The energy for ids (0,0) is the value a real pair must beat; a pair is recorded
    			// only when some combination is strictly lower.
    			int bestenergy=CORE.calc_SSConnectEnergy(0, 0);
    			for(int is=3;is<iknot.length;is++){
    				int iss=iknot[is];
    				for(int js=3;js<jknot.length;js++){
    					int jss=jknot[js];
    					int energy=CORE.calc_SSConnectEnergy(iss, jss);
    					if(energy<bestenergy){
    						bestiss=iss;
    						bestjss=jss;
    						bestenergy=energy;
    					}
    				}
    			}	    			
    			// The key always has the smaller cluster id first, and the spin-system ids are
    			// swapped with it, so value[0] belongs to clu1.
    			if(bestiss>0&&bestjss>0){
    				int clu1=iclu;
    				int clu2=jclu;
        			if(clu1>clu2){//exchange clu
        				int temp=clu1;
        				clu1=clu2;
        				clu2=temp;
        				temp=bestiss;
        				bestiss=bestjss;
        				bestjss=temp;
        			}	    				
    	            long key=ZYutli.getKeyFor2IDs(clu1, clu2);
    	            int[] value=new int[]{bestiss,bestjss};
    	            map.put(key,value );	
    	            outfile.add("clu1="+clu1+" clu2="+clu2+" ss1="+bestiss+" ss2="+bestjss);
    			}
            }
		}
		CORE.Clu_BestConnections=map;
		return 0;
	}
	
	/**
	 * For every real knot and every non-skipped residue, searches ordered pairs of distinct values
	 * from the knot array for the lowest fitting energy and stores the winner in
	 * CORE.Clu_SeqFitting under (cluster id, sequence number). Returns 1 when the knot list is
	 * missing or empty, and 2 when the sequence is empty.
	 */
	private int prepareBestCluFitting(){
		TextFile outfile=new TextFile();
		if(CORE.Clu_Knot==null)return 1;
		if(CORE.Clu_Knot.size()<1)return 1;		
		ProteinSequence sequence=CORE.getXYZ4D().getProject().getSequence();
		if(sequence.size()==0)return 2;
		int[] seq=sequence.getSequenceNo();		
		HashMap<Long,int[]> map=new HashMap<Long,int[]>();
		if(pb!=null){
			pb.setMAX(CORE.Clu_Knot.size());
			pb.setProgress(0);
		}
		for(int i=0;i<CORE.Clu_Knot.size();i++){
			if(pb!=null){if(!pb.isContinueprogress())return 0;pb.setProgress(i);}
			int[] iknot=CORE.Clu_Knot.get(i);			
            int iclu=iknot[0];
            if(iclu<=0)continue;           
            for(int j=0;j<seq.length;j++){
            	int seqindex=seq[j];
            	int aa=AminoAcid.getAminoAcidIndex(sequence.getResidue(seqindex));
    			if(aa==14)continue;
    			// 99 is passed as the preceding residue's type when the sequence has no residue at
    			// the previous number, such as at the start or after a gap.
    			int aal=99;
    			if(sequence.containsKey(seqindex-1))
    				aal=AminoAcid.getAminoAcidIndex(sequence.getResidue(seqindex-1));    			
    			/*
    			 * find best energy combination
    			 */
    			int bestiss=0,bestjss=0;
    			// As in the connection search, the energy for (0,0) is the threshold to beat.
    			int bestenergy=CORE.calc_CluFittingEnergy(0,0,aal,aa);
    			for(int is=2;is<iknot.length;is++){
    				int iss=iknot[is];
    				for(int js=2;js<iknot.length;js++){
    					int jss=iknot[js];
    					if(iss==jss)continue;
    					int energy=CORE.calc_CluFittingEnergy(iss,jss,aal,aa);
    					if(energy<bestenergy){
    						bestiss=iss;
    						bestjss=jss;
    						bestenergy=energy;
    					}
    				}
    			}
    			// An entry is stored when at least one chosen id is positive, so a pair where one
    			// side stays 0 is kept.
    			if(bestiss>0||bestjss>0){
		            long key=ZYutli.getKeyFor2IDs(iclu, seqindex);
		            int[] value=new int[]{bestiss,bestjss};
		            map.put(key,value );
		            
		            outfile.add("clu="+iclu+" seq="+seqindex+" ss1="+bestiss+" ss2="+bestjss);
    			}
            }			
		}		
		CORE.Clu_SeqFitting=map;
		
		return 0;
	}	
	
	/**
	 * Sums the product of proton and carbon densities over every pair of distinct peak ids lying
	 * within twice the resolution in both dimensions. The sum is unbounded and grows with the
	 * number of close pairs; empty lists give 0.
	 */
	public double matchNOEPeaks(ArrayList<Integer> peakIDs1, ArrayList<Integer> peakIDs2){
		double score=0;
		for(int i=0;i<peakIDs1.size();i++){
			int idi=peakIDs1.get(i);
			double[] ppmi=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), idi);
			double hppmi=ppmi[0];
			double cppmi=ppmi[1];
			for(int j=0;j<peakIDs2.size();j++){
				int idj=peakIDs2.get(j);
				if(idi==idj)continue;
				double[] ppmj=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), idj);
				double hppmj=ppmj[0];
				double cppmj=ppmj[1];
				if(StrictMath.abs(hppmi-hppmj)>noe_HCres*2)continue;
				if(StrictMath.abs(cppmi-cppmj)>noe_Cres*2)continue;
				score+=Calculate.DensityOfStandardNormalDistribution(hppmi, hppmj, noe_HCres)
						*Calculate.DensityOfStandardNormalDistribution(cppmi, cppmj, noe_Cres);
			}
		}
		return score;
	}
	/**
	 * Works like matchNOEPeaks, but weights each matched pair by the two peaks' scores within
	 * their spin systems and also counts the matches. Returns {weighted sum, match count}.
	 */
	public double[] matchSSPeaks(XYZ4DSpinSystem ssi, XYZ4DSpinSystem ssj){
		double score=0;
		double matchnum=0;
		ArrayList<Integer> ipeaks=ssi.getMemberPeakIDs();
		ArrayList<Integer> jpeaks=ssj.getMemberPeakIDs();		
		for(int i=0;i<ipeaks.size();i++){
			int idi=ipeaks.get(i);
			double[] ppmi=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), idi);
			double hppmi=ppmi[0];
			double cppmi=ppmi[1];
			int factori=ssi.getScore(idi);
			for(int j=0;j<jpeaks.size();j++){
				int idj=jpeaks.get(j);
				if(idi==idj)continue;
				double[] ppmj=XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), idj);
				double hppmj=ppmj[0];
				double cppmj=ppmj[1];
				int factorj=ssj.getScore(idj);
				if(StrictMath.abs(hppmi-hppmj)>noe_HCres*2)continue;
				if(StrictMath.abs(cppmi-cppmj)>noe_Cres*2)continue;
				// The weight is (factori+factorj)*0.05; for example peak scores 40 and 60 weigh
				// the density product by 5.0.
				score+=Calculate.DensityOfStandardNormalDistribution(hppmi, hppmj, noe_HCres)
						*Calculate.DensityOfStandardNormalDistribution(cppmi, cppmj, noe_Cres)
						*(factori+factorj)*0.05;//weighted by the peak scores
				// Each qualifying pair counts once, so one peak matching two peaks of the other
				// spin system adds 2.
				matchnum+=1;
				if(debug&&ssi.getID()==214&&ssj.getID()==381){
					System.out.println("<matchSSPeaks>");
					System.out.println(idi+"-"+factori);
					System.out.println(idj+"-"+factorj);
	            	System.out.println("hppmi="+hppmi+" hppmj="+hppmj+" den="+Calculate.DensityOfStandardNormalDistribution(hppmi, hppmj, noe_HCres));
	            	System.out.println("cppmi="+cppmi+" cppmj="+cppmj+" den="+Calculate.DensityOfStandardNormalDistribution(cppmi, cppmj, noe_Cres));
	            	System.out.println("score="+score);
                	System.out.println("");
                }
			}
		}
		double[] val=new double[2];
		val[0]=score;
		val[1]=matchnum;
		
		return val;
	}	
	
}
