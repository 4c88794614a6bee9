/*
 * Builds spin systems for every NOE cluster and stores them in CORE.SpinSystems, linking each to
 * its cluster by ID. run() works cluster by cluster: it finds CCH spots for each NOE peak, then
 * starts a spin system from every HNCA peak, either through the glycine path (catchGly) or from
 * NOE peaks near the CA shift (createSpinSystemBaseOnCANOE → createSpinSystemBaseOnClusterMatch →
 * createSpinSystem). It then prunes the candidates per cluster in assignSpinsystem2Cluster. After
 * all clusters are done, each NOE peak is left with one spin system, an amino acid type is
 * determined for each spin system, and the results are written out. CORE.Clusters and
 * CORE.cluster_Peak_lists must be filled before the thread starts.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZY_KeyValue;
import com.ralvolin.utli.ZYutli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class Thread_SpinSystemIdentification extends Thread{
	/**
	 * When true, each step prints its intermediate IDs and scores to standard output.
	 */
	boolean track = false;
	/**
	 * The constructor dereferences this directly, so it must be non-null there, even though run()
	 * still guards against null.
	 */
	ZYProgressBar pb;

	SpinsystemIdentificationCore CORE;
	/**
	 * The 4D NOE data set is looked up by name once, at construction; every later peak ID lookup
	 * in this class goes through it.
	 */
	DataSet noeds = null;

	public Thread_SpinSystemIdentification(ZYProgressBar pbf, SpinsystemIdentificationCore core){
		this.pb = pbf;
		pb.setTitle("Spin-System Identification");
		this.CORE = core;
		noeds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
	}
	@Override
	public void run(){
		// Discards spin systems from any earlier run. IDs are later numbered from this map's size,
		// so they restart at 1.
		CORE.SpinSystems = new HashMap<>();

		if(pb!=null)pb.setText("Creating Spin-Systems for each Cluster ...");
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();

		if(pb!=null){
			pb.setMAX(CORE.Clusters.size());
			pb.setProgress(0);
		}
		for(int clun=0;clun<CORE.Clusters.size();clun++){
			if(pb!=null){
				// On cancel it returns at once: the spin systems built so far stay in
				// CORE.SpinSystems, with no type determination and no output.
				if(!pb.isContinueprogress())return;
				pb.setProgress(clun);
			}
			XYZ4DCluster clu = CORE.Clusters.get(clun);
			int cluid = clu.getID();
			if(track)System.out.println("cluid="+cluid);

			// The cluster's NOE peak IDs. The same list supplies the keys of the CCH spot map
			// built below, and every later lookup in that map uses peaks from this list.
			ArrayList<Integer> cluster_NOEids_list = (ArrayList) CORE.cluster_Peak_lists.get(cluid);
			HashMap<Integer, ArrayList<ZY_KeyValue>> cluster_NOEpeaks_CCHspots = new HashMap<>();
			for(int i=0;i<cluster_NOEids_list.size();i++){
				int pid = cluster_NOEids_list.get(i);
				double[] ppms = XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), pid);
				// The first two detected NOE shifts are passed on to find the CCH spots that go
				// with this NOE peak.
				ArrayList<ZY_KeyValue> spots = XYZ4Dcore.CCHClusterDetecting(CORE.getXYZ4D(), ppms[0], ppms[1]);
				cluster_NOEpeaks_CCHspots.put(pid, spots);

				if(track)System.out.println("pid="+pid+"   "+Arrays.toString(ppms));
			}

			ArrayList<XYZ4DSpinSystem> cluster_spinsystems = new ArrayList<>();
			ArrayList<Integer> HNCApeakIDs = clu.getHNCApeakIDs();
			for(int can=0;can<HNCApeakIDs.size();can++){
				int caid = HNCApeakIDs.get(can);
				if(track)System.out.println("caid="+caid);

				double cappm = XYZ4Dcore.HNCAPeakDetecting(CORE.getXYZ4D(), caid)[1];
				// -999 marks an HNCA peak whose CA shift could not be read; that peak starts no
				// spin system.
				if(cappm==-999)continue;
				// A CA shift strictly between 40 and 50 ppm is tried first as glycine. If catchGly
				// finds nothing, the peak falls through to the general search below.
				if(cappm<50&&cappm>40){
					XYZ4DSpinSystem ss = catchGly(caid,cappm,cluster_NOEids_list);
					if(ss!=null){
						cluster_spinsystems.add(ss);
						continue;
					}
				}
				//detect possible 13CA NOE peaks
				ArrayList<Peak> suspected_CAnoe_peaks = new ArrayList<>();
				double ctol = CORE.noe_Cres+par.getResolution(1,1);
				// Clusters with an odd number of HNCA peaks get three times the tolerance; e.g. a
				// tolerance of 0.5 ppm becomes 1.5 ppm.
				if(HNCApeakIDs.size()%2==1)ctol*=3;
				for(int i=0;i<cluster_NOEids_list.size();i++){
					int pid = cluster_NOEids_list.get(i);
					Peak p = noeds.getPeak(pid);
					double hppm =p.getChemicalShift(CORE.noe_HCfid);
					// Only NOE peaks with a proton shift in the range 2.69–6.57 ppm are taken as
					// CA NOE candidates.
					if(hppm<2.69||hppm>6.57)continue;
					double cppm = p.getChemicalShift(CORE.noe_Cfid);
					if(StrictMath.abs(cappm-cppm)<ctol)suspected_CAnoe_peaks.add(p);
				}
				// With no CA NOE candidate, the spin system holds only the HNCA peak ID and no
				// start peak. It therefore has a start peak ID that is not above 0, which exempts
				// it from the later pruning steps that use start peaks.
				if(suspected_CAnoe_peaks.size()==0){
					XYZ4DSpinSystem ss = new XYZ4DSpinSystem();
					ss.setCApeakID(caid);
					cluster_spinsystems.add(ss);
				}else{
					ArrayList<Integer> possible_spinsystems = new ArrayList<>();
					for(int i=0;i<suspected_CAnoe_peaks.size();i++){
						Peak canoe = suspected_CAnoe_peaks.get(i);
						if(track)System.out.println("canoe ="+canoe.getID());
						// Each candidate CA NOE peak can give its own spin system, so one HNCA
						// peak may yield several. assignSpinsystem2Cluster later reduces those
						// that share a start peak.
						XYZ4DSpinSystem ss = createSpinSystemBaseOnCANOE(caid,canoe,clu,cluster_NOEpeaks_CCHspots);
						if(ss!=null){
							cluster_spinsystems.add(ss);
							if(track)System.out.println("add SpinSystem="+ss);
						}
					}
				}
			}

			//assign to cluster
			assignSpinsystem2Cluster(clu,cluster_spinsystems,cluster_NOEids_list);
		}



		//keep each NOE peak only in the spin system with the higher score
		HashMap<Integer, Integer> noeid_ssid = new HashMap<>();
		// The spin system that keeps a peak is recorded in noeid_ssid. On equal scores the recorded
		// one loses the peak. Only spin systems with a start peak above 0 take part.
		int[] ssids = ZYutli.getIntArray(CORE.SpinSystems.keySet());
		// Runs across clusters, so a peak claimed by spin systems in different clusters is settled
		// here by its per-peak score.
		for(int i=0;i<ssids.length;i++){
			int ssid = ssids[i];
			XYZ4DSpinSystem ss = CORE.SpinSystems.get(ssid);
			if(ss.getStartPeakID()>0){
				ArrayList<Integer> pids = ss.getMemberPeakIDs();
				for(int j=0;j<pids.size();j++){
					int pid = pids.get(j);
					if(noeid_ssid.containsKey(pid)){
						int fssid = noeid_ssid.get(pid);
						XYZ4DSpinSystem fss = CORE.SpinSystems.get(fssid);
						if(ss.getScore(pid)<fss.getScore(pid)){
							ss.getMemberPeaks().remove(Integer.valueOf(pid));
						}else{
							fss.getMemberPeaks().remove(Integer.valueOf(pid));
							noeid_ssid.put(pid, ssid);
						}
					}else{
						noeid_ssid.put(pid, ssid);
					}
				}
			}
		}
		// Every spin system, including those made only from an HNCA peak, gets an amino acid type
		// before output.
		for(int i=0;i<ssids.length;i++){
			int ssid = ssids[i];
			XYZ4DSpinSystem ss = CORE.SpinSystems.get(ssid);
			XYZ4Dcore.AminoAcidTypeDetermination(CORE.getXYZ4D(),ss);
		}




		CORE.outputResults(true);

		if(pb!=null){
			pb.setText("Spin-System Identification Complete.");
			pb.setProgress(pb.getMAX());
		}
	}

	/**
	 * Picks one or two NOE peaks as glycine CA/HA peaks and returns a spin system fixed as "Gly",
	 * or null when no peak qualifies.
	 */
	private XYZ4DSpinSystem catchGly(int CAid,double CAppm,ArrayList<Integer> cluster_NOEids_list) {
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();

		if(CAppm>50||CAppm<40)return null;
		XYZ4DSpinSystem glyss = null;
		ArrayList<Peak> suspected_peaks = new ArrayList<>();
		Peak strongestpeak = null;
		for(int i=0;i<cluster_NOEids_list.size();i++){
			Peak p = XYZ4Dcore.getNOEPeak(CORE.getXYZ4D(),cluster_NOEids_list.get(i));
			double cppm = p.getChemicalShift(CORE.noe_Cfid);
			if(StrictMath.abs(CAppm-cppm)<CORE.noe_Cres+par.getResolution(1,1)){
				double hppm = p.getChemicalShift(CORE.noe_HCfid);
				// Peaks with a proton shift between 2.9 and 5 ppm pass. Those outside 3.1–4.7 ppm
				// also need a carbon shift within 42–48 ppm; e.g. H 4.9 / C 43.0 is kept, while H
				// 4.9 / C 49.0 is dropped.
				if(hppm<2.9||hppm>5)continue;
				if(hppm<3.1||hppm>4.7){
					if(cppm<42||cppm>48)continue;
				}
				suspected_peaks.add(p);
				if(strongestpeak==null)strongestpeak=p;
				else{
					if(StrictMath.abs(p.getDataHeight())>StrictMath.abs(strongestpeak.getDataHeight()))strongestpeak=p;
				}
			}
		}
		//filter
		if(suspected_peaks.size()==0)return null;
		double stppm = strongestpeak.getChemicalShift(CORE.noe_Cfid);
		// The strongest peak passes both filters by construction, since its distance is 0 and its
		// height is at least a third of itself. So at least one peak survives this loop.
		double stdh = StrictMath.abs(strongestpeak.getDataHeight()/3f);
		for(int i=suspected_peaks.size()-1;i>=0;i--){
			Peak p = suspected_peaks.get(i);
			double cppm = p.getChemicalShift(CORE.noe_Cfid);
			// A peak is removed if its carbon shift is more than half of noe_Cres from the
			// strongest peak, or if its absolute height is under a third of the strongest peak's.
			if(StrictMath.abs(stppm-cppm)>CORE.noe_Cres*0.5)suspected_peaks.remove(i);
			else{
				if(StrictMath.abs(p.getDataHeight())<stdh)suspected_peaks.remove(i);
			}
		}
		// When more than two peaks remain, only the strongest and the second strongest by absolute
		// height are kept.
		if(suspected_peaks.size()>2){
			Peak secondarystrongpeak = null;
			for(int i=0;i<suspected_peaks.size();i++){
				Peak p = suspected_peaks.get(i);
				if(p.getID()!=strongestpeak.getID()){
					if(secondarystrongpeak==null)secondarystrongpeak=p;
					else{
						if(StrictMath.abs(p.getDataHeight())>StrictMath.abs(secondarystrongpeak.getDataHeight()))secondarystrongpeak=p;
					}
				}
			}
			for(int i=suspected_peaks.size()-1;i>=0;i--){
				Peak p = suspected_peaks.get(i);
				if(p.getID()!=strongestpeak.getID()&&p.getID()!=secondarystrongpeak.getID()){
					suspected_peaks.remove(i);
				}
			}
		}

		if(suspected_peaks.size()<1)return null;
		// With one peak, only the start peak is set; no NOE peak is added through addNOEPeak here.
		if(suspected_peaks.size()==1){
			glyss = new XYZ4DSpinSystem();
			Peak p = suspected_peaks.get(0);
			glyss.setStartPeakID(p.getID());
			glyss.setCApeakID(CAid);
			glyss.setAminoAcidType("Gly");
			int[] aas = new int[20];
			Arrays.fill(aas, 0);
			// The score array is all zeros except entry 7, which is set to 100.
			aas[7]=100;
			glyss.setAminoAcidScores(aas);
			return glyss;
		}
		// With two peaks, the strongest is the start peak, and both are added as members with
		// score 10.
		if(suspected_peaks.size()==2){
			glyss = new XYZ4DSpinSystem();
			glyss.setStartPeakID(strongestpeak.getID());
			glyss.addNOEPeak(suspected_peaks.get(0).getID(), 10);
			glyss.addNOEPeak(suspected_peaks.get(1).getID(), 10);
			double cppm = 0.5*(suspected_peaks.get(0).getChemicalShift(CORE.noe_Cfid)
					+suspected_peaks.get(1).getChemicalShift(CORE.noe_Cfid));
			glyss.setCApeakID(CAid);
			glyss.setAminoAcidType("Gly");
			int[] aas = new int[20];
			Arrays.fill(aas, 0);
			aas[7]=100;
			glyss.setAminoAcidScores(aas);
			return glyss;
		}
		return glyss;
	}

	/**
	 * Builds a spin system from one CA NOE peak. It first looks for other clusters that hold a
	 * peak at the same H/C position and also have an HNCA CA shift close to it, then builds the
	 * spin system from the best cluster match.
	 */
	private XYZ4DSpinSystem createSpinSystemBaseOnCANOE(int HNCApeakID,Peak CAnoe,XYZ4DCluster clu,HashMap<Integer, ArrayList<ZY_KeyValue>>  cluster_NOEpeaks_CCHspots) {
		XYZ4DSpinSystem ss = null;

		//find cluster
		int cluid = clu.getID();
		double ca_cppm = CAnoe.getChemicalShift(CORE.noe_Cfid);
		double ca_hppm = CAnoe.getChemicalShift(CORE.noe_HCfid);
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
		ArrayList<XYZ4DCluster> suspectedClusters = new ArrayList<>();
		for(int i=0;i<CORE.Clusters.size();i++){
			int fcluid = CORE.Clusters.get(i).getID();
			if(fcluid==cluid)continue;
			ArrayList<Integer> fpids = (ArrayList) CORE.cluster_Peak_lists.get(fcluid);
			//detecting matching
			for(int j=0;j<fpids.size();j++){
				Peak p = noeds.getPeak(fpids.get(j));
				if(CAnoe.getID()==p.getID())continue;
				double cdis = StrictMath.abs(ca_cppm-p.getChemicalShift(CORE.noe_Cfid));
				double hdis = StrictMath.abs(ca_hppm-p.getChemicalShift(CORE.noe_HCfid));
				// A cluster is added at most once, because the first matching peak breaks out of
				// the scan.
				if(cdis<CORE.noe_Cres&&hdis<CORE.noe_HCres){
					suspectedClusters.add(CORE.Clusters.get(i));
					break;
				}
			}
		}

		//filter suspected cluster
		double stctol = CORE.noe_Cres+par.getResolution(1,1);
		for(int i=suspectedClusters.size()-1;i>=0;i--){
			XYZ4DCluster fclu = suspectedClusters.get(i);
			double ctol = stctol;
			ArrayList<Integer> HNCApeakIDs = fclu.getHNCApeakIDs();
			// Uses the same odd-count tripling rule as run() does, applied to the other cluster's
			// HNCA peaks.
			if(HNCApeakIDs.size()%2==1)ctol*=3;
			boolean cadetected=false;
			for(int can=0;can<HNCApeakIDs.size();can++){
				int fcaid = HNCApeakIDs.get(can);
				double fcappm = XYZ4Dcore.HNCAPeakDetecting(CORE.getXYZ4D(), fcaid)[1];
				if(ca_cppm==-999)continue;
				if(StrictMath.abs(ca_cppm-fcappm)<ctol){
					cadetected=true;
					break;
				}
			}
			if(!cadetected)suspectedClusters.remove(i);
		}


		// With no matching cluster, the spin system is built from this cluster's NOE peaks alone,
		// with no cross-cluster match scores.
		if(suspectedClusters.size()==0){
			//create a SpinSystem without cluster matching
			if(track)System.out.println("no suspected cluster");
			ss = createSpinSystem(CAnoe,clu,cluster_NOEpeaks_CCHspots,null,null);
		}else{
			ArrayList<XYZ4DSpinSystem> possibleSpinSystems = new ArrayList<>();
			for(int i=suspectedClusters.size()-1;i>=0;i--){
				XYZ4DCluster fclu = suspectedClusters.get(i);
				if(track)System.out.println("suspected cluster="+fclu.getID());
				XYZ4DSpinSystem pss = createSpinSystemBaseOnClusterMatch(CAnoe,clu,fclu,cluster_NOEpeaks_CCHspots);
				if(pss!=null)possibleSpinSystems.add(pss);
			}
			// createSpinSystem never returns null, so there is one candidate per suspected
			// cluster. On equal total scores, the candidate added first is kept, which belongs to
			// the last cluster in suspectedClusters.
			if(possibleSpinSystems.size()>0){
				ss=possibleSpinSystems.get(0);
				for(int i=1;i<possibleSpinSystems.size();i++){
					if(possibleSpinSystems.get(i).getTotalScore()>ss.getTotalScore())ss=possibleSpinSystems.get(i);
				}
			}
		}

		// The HNCA peak ID is attached here, after selection, so every candidate shares it.
		if(ss!=null)ss.setCApeakID(HNCApeakID);
		return ss;
	}

	/**
	 * Finds which NOE peaks of cluster clu (other than the CA NOE) have a partner in cluster fclu
	 * with a different ID within noe_HCres and noe_Cres, both bounds inclusive. These IDs then get
	 * a base score in createSpinSystem.
	 */
	private XYZ4DSpinSystem createSpinSystemBaseOnClusterMatch(Peak CAnoe, XYZ4DCluster clu,
			XYZ4DCluster fclu,HashMap<Integer, ArrayList<ZY_KeyValue>>  cluster_NOEpeaks_CCHspots) {
		int cluid = clu.getID();		int fcluid = fclu.getID();
		ArrayList<Integer> noeids = (ArrayList) CORE.cluster_Peak_lists.get(cluid);
		ArrayList<Integer> fnoeids = (ArrayList) CORE.cluster_Peak_lists.get(fcluid);
		ArrayList<Peak> noepeaks = new ArrayList<>();
		for(int i=0;i<noeids.size();i++)noepeaks.add(noeds.getPeak(noeids.get(i)));
		ArrayList<Peak> fnoepeaks = new ArrayList<>();
		for(int i=0;i<fnoeids.size();i++)fnoepeaks.add(noeds.getPeak(fnoeids.get(i)));
		//check peaks with matched hppm & cppm
		ArrayList<Integer> matched_ids = new ArrayList<>();
		for(int i=0;i<noepeaks.size();i++){
			Peak p = noepeaks.get(i);
			if(p.getID()==CAnoe.getID())continue;
			double hppm = p.getChemicalShift(CORE.noe_HCfid);
			double cppm = p.getChemicalShift(CORE.noe_Cfid);
			//try to find a match
			for(int j=0;j<fnoepeaks.size();j++){
				Peak fp = fnoepeaks.get(j);
				if(p.getID()==fp.getID())continue;
				double fhppm = fp.getChemicalShift(CORE.noe_HCfid);
				double fcppm = fp.getChemicalShift(CORE.noe_Cfid);
				if(StrictMath.abs(hppm-fhppm)<=CORE.noe_HCres&&StrictMath.abs(cppm-fcppm)<=CORE.noe_Cres){
					if(!matched_ids.contains(p.getID()))matched_ids.add(p.getID());
					break;
				}
			}
		}

		//try to form possible spinsystems
		XYZ4DSpinSystem ss = createSpinSystem(CAnoe,clu,cluster_NOEpeaks_CCHspots,noepeaks,matched_ids);
		return ss;
	}

	/**
	 * Grows a spin system from the CA NOE peak, using how the CCH spots of the NOE peaks line up.
	 * It returns a new spin system every time, and its start peak is always the CA NOE.
	 */
	private XYZ4DSpinSystem createSpinSystem(Peak CAnoe, XYZ4DCluster clu, HashMap<Integer, ArrayList<ZY_KeyValue>> cluster_NOEpeaks_CCHspots,
			ArrayList<Peak> noepeaks, ArrayList<Integer> clu_match_peaks) {
		if(track)System.out.print("\nTracking SpinSystem Cteatation Start -------------------\n");
		XYZ4DSpinSystem ss = null;
		int cluid = clu.getID();
		double cappm = CAnoe.getChemicalShift(CORE.noe_Cfid);
		ArrayList<Integer> noeids = (ArrayList) CORE.cluster_Peak_lists.get(cluid);
		HashMap<Integer, Integer> scores = new HashMap<>();
		// A null noepeaks means the whole cluster is used; it is rebuilt from the cluster's NOE ID
		// list.
		if(noepeaks==null){
			noepeaks = new ArrayList<>();
			for(int i=0;i<noeids.size();i++)noepeaks.add(noeds.getPeak(noeids.get(i)));
		}

		//start create spinSystem
		ArrayList<Peak> sspeaks = new ArrayList<>();
		// The CA NOE is the seed with score 10. The pruning loops below always skip it, so it
		// stays in the set.
		sspeaks.add(CAnoe);scores.put(CAnoe.getID(), 10);

		//add clu_match_peaks
		if(clu_match_peaks!=null){
			for(int i=0;i<clu_match_peaks.size();i++){
				int id=clu_match_peaks.get(i);
				// Matched peaks only get a base score of 5 here and are not added to sspeaks. The
				// 5 counts only if they later join through the CA check below, giving 5 + 3 = 8.
				scores.put(id, 5);
				if(track)System.out.println("matched NOE peaks ="+id+" s="+scores.get(id));
			}
		}
		if(track)System.out.println("sspeaks.size()="+sspeaks.size());
		//select peaks containing a matched CCH spot with CA NOE peak
		for(int i=0;i<noepeaks.size();i++){
			Peak p = noepeaks.get(i);
			if(p.getID()==CAnoe.getID())continue;
			ArrayList<ZY_KeyValue> cchspots = cluster_NOEpeaks_CCHspots.get(p.getID());
			// A peak joins when any of its CCH spots lies within noe_Cres + cch_Cres of the CA NOE
			// carbon shift. It gains 3, so its score is 3, or 8 if it was cluster-matched.
			double tol = CORE.noe_Cres+CORE.cch_Cres;
			for(int j=0;j<cchspots.size();j++){
				double cppm = cchspots.get(j).getValue();
				if(StrictMath.abs(cappm-cppm)<=tol){
					if(!sspeaks.contains(p))sspeaks.add(p);
					int s=0;
					if(scores.containsKey(p.getID()))s=scores.get(p.getID());
					s+=3;
					scores.put(p.getID(), s);
					if(track)System.out.println("CCH see CA ="+p.getID()+" s="+scores.get(p.getID()));
					break;
				}
			}
		}
		if(track)System.out.println("sspeaks.size()="+sspeaks.size());

		//remove those without CCH patterns
		for(int i=sspeaks.size()-1;i>=0;i--){
			Peak p = sspeaks.get(i);
			if(p.getID()==CAnoe.getID())continue;
			int[] cchmatch = detectHCCPatternMatch(p,noepeaks,cluster_NOEpeaks_CCHspots);
			int total =0;
			for(int j=0;j<cchmatch.length;j++)total+=cchmatch[j];
			if(total==0)sspeaks.remove(i);
		}

		//remove those without CCH patterns
		if(sspeaks.size()>2){
			for(int i=sspeaks.size()-1;i>=0;i--){
				Peak p = sspeaks.get(i);
				if(p.getID()==CAnoe.getID())continue;
				int[] cchmatch = detectHCCPatternMatch(p,sspeaks,cluster_NOEpeaks_CCHspots);
				int total =0;
				for(int j=0;j<cchmatch.length;j++)total+=cchmatch[j];
				if(total==0)sspeaks.remove(i);
			}
		}

		//add peaks with CCHspot matching with sspeaks
		if(sspeaks.size()>=2){
			for(int i=0;i<noepeaks.size();i++){
				Peak p = noepeaks.get(i);
				if(sspeaks.contains(p))continue;
				double cppm = p.getChemicalShift(CORE.noe_Cfid);
				boolean match2 = detectHCCMatch(cppm,sspeaks,cluster_NOEpeaks_CCHspots);
				if(match2){
					int[] cchmatch = detectHCCPatternMatch(p,sspeaks,cluster_NOEpeaks_CCHspots);
					int total =0;
					for(int j=0;j<cchmatch.length;j++)total+=cchmatch[j];
					if(total/cchmatch.length>1){
						if(!sspeaks.contains(p))sspeaks.add(p);
						// Overwrites any earlier score, including the cluster-match 5, with 2.
						scores.put(p.getID(), 2);
						if(track)System.out.println("add 1 ="+p.getID()+" peaks= "+total/cchmatch.length+" s="+scores.get(p.getID()));
					}
				}
			}
		}
		if(track)System.out.println("sspeaks.size()="+sspeaks.size());

		if(sspeaks.size()>1){
			//update scores
			for(int i=0;i<sspeaks.size();i++){
				Peak p = sspeaks.get(i);
				if(p.getID()==CAnoe.getID())continue;
				int[] cchmatch = detectHCCPatternMatch(p,sspeaks,cluster_NOEpeaks_CCHspots);
				int total =0;
				for(int j=0;j<cchmatch.length;j++)total+=cchmatch[j];
				// The peak's own entry is 0 but still counts in the divisor. For example, with 4
				// members, a total of 12 gives an average of 3 and earns +2, while a total of 11
				// gives 2 and earns nothing.
				if(total/cchmatch.length>=3){
					int s=0;
					if(scores.containsKey(p.getID()))s=scores.get(p.getID());
					s+=2;
					scores.put(p.getID(), s);
					if(track)System.out.println("scores +2 ="+p.getID()+" peaks= "+total/cchmatch.length+" s="+scores.get(p.getID()));
				}
			}
		}
		if(track)System.out.println("sspeaks.size()="+sspeaks.size());

		ss = new XYZ4DSpinSystem();
		ss.setStartPeakID(CAnoe.getID());
		for(int i=0;i<sspeaks.size();i++){
			int id=sspeaks.get(i).getID();
			// Each peak in sspeaks has a score entry, from the seed, from the CA check, or from
			// the add step. So the lookup never returns null.
			ss.addNOEPeak(id,scores.get(id));
		}
		if(track)System.out.println("create spinsystem ="+ss);
		if(track)System.out.print("Tracking SpinSystem Cteatation End -------------------\n\n");

		return ss;
	}

	/**
	 * Resolves competing spin systems within one cluster, drops those left with no members, then
	 * numbers the survivors and registers them in CORE.SpinSystems and in the cluster's ID list.
	 */
	private void assignSpinsystem2Cluster(XYZ4DCluster clu, ArrayList<XYZ4DSpinSystem> cluster_spinsystems, ArrayList<Integer> cluster_NOEids_list) {
		// No candidates leaves the cluster with no linked spin systems.
		if(cluster_spinsystems.size()==0){clu.getSpinSystemIDs().clear();return;}

		if(cluster_spinsystems.size()>1){
			//search for same start-peak
			ArrayList<Integer> canoeids = new ArrayList<>();
			ArrayList<Integer> r_canoeids = new ArrayList<>();
			for(int i=0;i<cluster_spinsystems.size();i++){
				int canoe = cluster_spinsystems.get(i).getStartPeakID();
				// Start peak IDs not above 0 (CA-only spin systems) are never checked for
				// duplicates.
				if(canoe>0){
					if(canoeids.contains(canoe))r_canoeids.add(canoe);
					else canoeids.add(canoe);
				}
			}
			//reduce same
			if(r_canoeids.size()>0){
				for(int i=0;i<r_canoeids.size();i++){
					int rcanoe = r_canoeids.get(i);
					if(rcanoe<=0)continue;
					ArrayList<Integer> ssindex = new ArrayList<>();
					ArrayList<Double> cdis = new ArrayList<>();
					for(int j=0;j<cluster_spinsystems.size();j++){
						XYZ4DSpinSystem ss = cluster_spinsystems.get(j);
						if(ss.getStartPeakID()==rcanoe){
							ssindex.add(j);
							double hncacppm = XYZ4Dcore.HNCAPeakDetecting(CORE.getXYZ4D(), ss.getCApeakID())[1];
							double canoecppm = XYZ4Dcore.NOEPeakDetecting(CORE.getXYZ4D(), ss.getStartPeakID())[1];
							double dis = StrictMath.abs(hncacppm-canoecppm);
							cdis.add(dis);
						}
					}
					//try to select smallest cdis
					int smallest_dis_index = -1;
					// If no distance is below 999, the index stays -1 and every spin system
					// sharing that start peak is removed.
					double smallest_dis=999;
					for(int j=0;j<cdis.size();j++){
						if(cdis.get(j)<smallest_dis){
							smallest_dis_index=j;
							smallest_dis=cdis.get(j);
						}
					}
					// Removes positions from last to first, so the stored indices of the others
					// stay valid. The one whose HNCA CA shift is closest to its start peak's shift
					// is kept; on a tie, the first is kept.
					for(int j=ssindex.size()-1;j>=0;j--){
						if(j!=smallest_dis_index){
							int removeindex = ssindex.get(j);
							cluster_spinsystems.remove(removeindex);
						}
					}
				}
			}

			//remove the spinsystem member peaks if its canoe also has been included
			for(int i=0;i<canoeids.size();i++){
				// A peak that starts one spin system is taken out of the member lists of all the
				// others.
				int canoe = canoeids.get(i);
				if(canoe<=0)continue;
				for(int j=0;j<cluster_spinsystems.size();j++){
					XYZ4DSpinSystem ss = cluster_spinsystems.get(j);
					if(canoe!=ss.getStartPeakID()&&ss.getMemberPeaks().containsKey(canoe)){
						ss.removeNOEPeak(canoe);
					}
				}
			}

			//assign highest score to their assignments
			for(int i=0;i<cluster_NOEids_list.size();i++){
				// For each cluster NOE peak, only the spin systems with its highest member score
				// keep it; spin systems with equal top scores all keep it.
				int id=cluster_NOEids_list.get(i);
				int maxscore=0;
				//detect max score
				for(int j=0;j<cluster_spinsystems.size();j++){
					XYZ4DSpinSystem ss = cluster_spinsystems.get(j);
					if(ss.getMemberPeaks().containsKey(id)){
						int value = ss.getMemberPeaks().get(id);
						if(value>maxscore)maxscore=value;
					}
				}
				if(maxscore!=0){
					//remove assignments with lower score
					for(int j=0;j<cluster_spinsystems.size();j++){
						XYZ4DSpinSystem ss = cluster_spinsystems.get(j);
						if(ss.getMemberPeaks().containsKey(id)){
							int value = ss.getMemberPeaks().get(id);
							if(value<maxscore)ss.removeNOEPeak(id);
						}
					}
				}
			}









		}

		//remove spin-systems with no NOE peaks but the start ca
		for(int i=cluster_spinsystems.size()-1;i>=0;i--){
			// Applies even when there is a single candidate. A spin system with a start peak but
			// no member peaks is dropped, while CA-only ones stay.
			if(cluster_spinsystems.get(i).getMemberPeakIDs().size()==0&&cluster_spinsystems.get(i).getStartPeakID()>0)cluster_spinsystems.remove(i);
		}

		//clear link info
		clu.getSpinSystemIDs().clear();
		for(int i=0;i<cluster_spinsystems.size();i++){
			XYZ4DSpinSystem ss = cluster_spinsystems.get(i);
			// IDs follow the map's size, so across the run they go 1, 2, 3, ... in the order spin
			// systems are registered.
			ss.setID(CORE.SpinSystems.size()+1);
			CORE.SpinSystems.put(ss.getID(), ss);
			clu.getSpinSystemIDs().add(ss.getID());
		}
	}

	/**
	 * Reports whether the shift falls near a CCH spot of at least two peaks in the list; each peak
	 * counts once. Lists with fewer than two peaks never match.
	 */
	private boolean detectHCCMatch(double ppm, ArrayList<Peak> peak_list, HashMap<Integer, ArrayList<ZY_KeyValue>> CCHspot_list) {
		int n = peak_list.size();if(n<2)return false;
		//find how many peaks with CCHspots match with ppm
		int match=0;
		for(int i=0;i<n;i++){
			Peak p = peak_list.get(i);
			ArrayList<ZY_KeyValue> pspots = CCHspot_list.get(p.getID());
			for(int j=0;j<pspots.size();j++){
				double spot = pspots.get(j).getValue();
				// The tolerance here is cch_CHres + noe_Cres, not the cch_Cres sum used in
				// createSpinSystem.
				if(StrictMath.abs(ppm-spot)<=CORE.cch_CHres+CORE.noe_Cres){match++;break;}
			}
		}
		if(match>=2)return true;
		return false;
	}

	/**
	 * Returns, for each peak in the list, how many spot pairs it shares with NOEpeak. The entry
	 * for NOEpeak itself stays 0. Every peak passed in must have an entry in the spot map.
	 */
	private int[] detectHCCPatternMatch(Peak NOEpeak, ArrayList<Peak> peak_list,
			HashMap<Integer, ArrayList<ZY_KeyValue>> CCHspot_list) {
		int n = peak_list.size();
		int[] hccMatch = new int[n];Arrays.fill(hccMatch, 0);

		ArrayList<ZY_KeyValue> peakspots = CCHspot_list.get(NOEpeak.getID());
		for(int i=0;i<n;i++){
			Peak p = peak_list.get(i);
			if(p.getID()==NOEpeak.getID())continue;
			ArrayList<ZY_KeyValue> pspots = CCHspot_list.get(p.getID());
			//if find a match of PSPOTS
			int matchno=0;
			for(int l=0;l<peakspots.size();l++){
				ZY_KeyValue ii = peakspots.get(l);
				for(int m=0;m<pspots.size();m++){
					ZY_KeyValue jj = pspots.get(m);
					// A pair counts only when the keys differ and the values lie within cch_CHres.
					// For example, with cch_CHres 0.2, spots (a,30.1) and (c,30.2) count, while
					// (a,30.1) and (a,30.15) do not.
					if(!Objects.equals(ii.getKey(), jj.getKey())&&StrictMath.abs(ii.getValue()-jj.getValue())<=CORE.cch_CHres)matchno++;
				}
			}
			hccMatch[i]=matchno;
		}

		return hccMatch;
	}

}
