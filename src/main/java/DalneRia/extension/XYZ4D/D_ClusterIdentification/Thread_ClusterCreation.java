/*
 * Groups HNCA peaks into clusters by how close they lie in the proton and nitrogen dimensions.
 * Each cluster is then checked against HNCOCA and HSQC peaks and given a status. Rejected clusters
 * are dropped, and the rest are renumbered and written to a text file. run does all of this in one
 * pass: it fills CORE.clusters and sets CORE's weak and strong data-height thresholds, which its
 * own verification step then reads. The two find methods look up their peak lists by data-set name
 * on each call. Stopping the progress bar during grouping returns early, leaving CORE.clusters
 * partly built.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.Double2;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Grouping (2D) peak into (3D) cluster
 */
public class Thread_ClusterCreation extends Thread {

	ZYProgressBar pb; // ProgressBar
	ClusterIdentificationCore CORE;

	/**
	 * pbf is used at once to set the title, so it must not be null here, even though run checks pb
	 * for null.
	 */
	public Thread_ClusterCreation(ZYProgressBar pbf,ClusterIdentificationCore core){
		pb = pbf;
		pb.setTitle("Cluster Creation");
		CORE = core;
	}

	public void run(){

		if(pb!=null)pb.setText("Cluster Creation ...");

		/*
		 * Initial
		 */
		CORE.clusters.clear();
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
		// Returns with an empty cluster list when spectrum 0 or 1 is not assigned; spectrum 2 is
		// optional and is checked separately below.
		if (par.getSpectrumID(0)<0 || par.getSpectrumID(1)<0) return;
		// getOrgFid(1, d) gives the chemical-shift index of dimension d of spectrum 1, taken in
		// the order H, C, N.
		int hnca_Hfid = par.getOrgFid(1, 0);
		int hnca_Cfid = par.getOrgFid(1, 1);
		int hnca_Nfid = par.getOrgFid(1, 2);
		
		//
		// Spectral Resolution
		//
		double hsqc_Hres = par.getResolution(0,0), hsqc_Nres = par.getResolution(0,1);
		double hnca_Hres = par.getResolution(1,0), hnca_Cres = par.getResolution(1,1), hnca_Nres = par.getResolution(1,2);
		// These stay zero without a third spectrum, but they are only read inside blocks guarded
		// by the same getSpectrumID(2) check.
		double hncoca_Hres = 0, hncoca_Cres =0, hncoca_Nres = 0;    
		if(par.getSpectrumID(2)>=0){
			hncoca_Hres = par.getResolution(2,0);
			hncoca_Cres = par.getResolution(2,1);
			hncoca_Nres = par.getResolution(2,2); 
		}

		/*
		 * Get peak list
		 */
		ArrayList<Peak> hnca_peaklist = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").getPeakList();
		
		// store the ppm information of peak list
		int[]      peak_status  = new int[hnca_peaklist.size()];
		double[]   hnca_hppms   = new double[hnca_peaklist.size()];
		double[]   hnca_cppms   = new double[hnca_peaklist.size()];
		double[]   hnca_nppms   = new double[hnca_peaklist.size()];
		// data height to get the strong peak information
		float[]    hnca_dataheights  = new float[hnca_peaklist.size()];
		for(int i=0;i<hnca_peaklist.size();i++){
			Peak p = hnca_peaklist.get(i);
			peak_status[i] = p.getStatus();
			hnca_cppms[i]  = p.getChemicalShift(hnca_Cfid);
			hnca_hppms[i]  = p.getChemicalShift(hnca_Hfid);
			hnca_nppms[i]  = p.getChemicalShift(hnca_Nfid); 
			// Peaks whose carbon lies outside 40–70 ppm get height 0, so they sort to the low end
			// while still counting toward the array length.
			if(hnca_cppms[i]<40.0 || hnca_cppms[i]>70.0 )
				hnca_dataheights[i] = 0;
			else hnca_dataheights[i] = StrictMath.abs(p.getDataHeight());
		}
		// get minimum strong peak, get maximum weak peak
		int expected_peak_num = CORE.getExpectedPeakNumber();
		// After sorting, thresholds are taken by rank. For example, with 100 peaks and 30
		// expected, n = 70 and m = 70 + 10 = 80, so the weak and strong thresholds are the heights
		// at indices 70 and 80.
		Arrays.sort(hnca_dataheights);
		int n = hnca_dataheights.length-expected_peak_num;
		// Out-of-range indices leave the previous CORE threshold values unchanged.
		if(n > 0 && n<hnca_dataheights.length-1) CORE.WeakPeak_DataHeightValue   = hnca_dataheights[n];
		int m = n+expected_peak_num/3;
		if(m > 0 && m<hnca_dataheights.length-1) CORE.StrongPeak_DataHeightValue = hnca_dataheights[m];
		
		HashSet<Integer> HNCOCA_strong_peaks = new HashSet<Integer>();
		HashSet<Integer> strong_prev_hnca_ids = new HashSet<Integer>();
		int expected_hncoca_peak_num = CORE.getExpectedClusterNumber();
		double cutoff = 0;
		{
			DataSet hncoca_ds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA");
			ArrayList<Peak> hncoca_peaklist = hncoca_ds!=null ? hncoca_ds.getPeakList() : new ArrayList<Peak>();
			float[]    hncoca_dataheights = new float[hncoca_peaklist.size()];
			for(int i=0;i<hncoca_peaklist.size();i++){
				Peak p = hncoca_peaklist.get(i);
				hncoca_dataheights[i] = StrictMath.abs(p.getDataHeight());
			}
			Arrays.sort(hncoca_dataheights);
			
			// data height cutoff for strong HNCOCA peaks
			int l = hncoca_dataheights.length-(int)(expected_hncoca_peak_num*1.3);
			if(l > 0 && l <hncoca_dataheights.length-1) cutoff    = hncoca_dataheights[l];
			
 			for(int i=0;i<hncoca_peaklist.size();i++){
				Peak p = hncoca_peaklist.get(i);
				if(StrictMath.abs(p.getDataHeight())>cutoff) HNCOCA_strong_peaks.add(p.getID());
			}
		}
		
		/*
		 * Group peak into clusters; peaks outside the 13C range 40-70 ppm
		 * form single-peak clusters
		 */
		if(pb!=null){
			pb.setMAX(hnca_peaklist.size());
			pb.setProgress(0);
		}
		
		// Grouping is greedy: each unassigned peak with non-negative status seeds a cluster. Later
		// unassigned in-range peaks join it when they lie within hnca_Hres and hnca_Nres of the
		// seed, not of the running mean.
		boolean[] grouped = new boolean[hnca_peaklist.size()];
		for(int i=0;i<hnca_peaklist.size();i++){
			// for ProgressBar
			if(pb!=null){
				if(pb.isContinueprogress()==false){
					return;
				} else pb.setProgress(i);
			}

			if(grouped[i])continue; // the peak is already grouped
			if(peak_status[i]<0) continue; // the peak is invalid

			double hppm = hnca_hppms[i], nppm = hnca_nppms[i];
			
			// new cluster
			XYZ4DCluster cluster = new XYZ4DCluster();
			// -1 marks a cluster still awaiting verification.
			cluster.setStatus(-1);
			cluster.setHppm(hppm);
			cluster.setNppm(nppm);
			cluster.addHNCAPeak(hnca_peaklist.get(i));
			grouped[i] = true;
			if(hnca_cppms[i]<40.0 || hnca_cppms[i]>70.0 ) {
				// -2 here only flags an out-of-range singleton; verification turns it back into
				// -1, so it is kept without further checks.
				cluster.setStatus(-2);
				CORE.clusters.add(cluster);
			} else {
				double totalhppm = hppm, totalnppm = nppm;
				for(int j=i+1;j<hnca_peaklist.size();j++){
					if(grouped[j])continue; // the peak is already grouped
					if(hnca_cppms[j]<40.0 || hnca_cppms[j]>70.0 ) continue;
					double hdis = StrictMath.abs(hnca_hppms[j]-hppm);
					double ndis = StrictMath.abs(hnca_nppms[j]-nppm);
					if(hdis<=hnca_Hres && ndis<=hnca_Nres){
						cluster.addHNCAPeak(hnca_peaklist.get(j));
						totalhppm += hnca_hppms[j]; totalnppm += hnca_nppms[j]; 
						grouped[j] = true;
					}
				}
				// update hppm and nppm
				cluster.setHppm(totalhppm/cluster.getHNCApeakIDs().size());
				cluster.setNppm(totalnppm/cluster.getHNCApeakIDs().size());
				CORE.clusters.add(cluster);
			}
		}


		/*
		 * Match HNCOCA peaks
		 */
		if(par.getSpectrumID(2)>=0){ // the HNCOCA spectrum input
			for(int i=0;i<CORE.clusters.size();i++){
				XYZ4DCluster clu = CORE.clusters.get(i);

				double hppm = clu.getHppm(), nppm =clu.getNppm();
				// manually rotate N dimension for HNCOCA
				double hncoca_nlow = par.getLowlimit(2, 2);
				double hncoca_nup = par.getUplimit(2, 2);
				// Folds the nitrogen shift into the HNCOCA window by whole spectral widths. For
				// example, with limits 100–135 and a shift of 140, it becomes 105.
				if(clu.getNppm()>hncoca_nup){
					do{
						nppm -=(hncoca_nup-hncoca_nlow);
					} while (nppm>hncoca_nup);
				} else if(clu.getNppm()<hncoca_nlow){
					do{
						nppm +=(hncoca_nup-hncoca_nlow);
					}while(nppm<hncoca_nlow);
				}


				int peakno = clu.getHNCApeakIDs().size();

				// HNCOCA peak, which   the Ca(i-1) peak located
				ArrayList<Double2> hncocapeaks = findHNCOCAPeak(hppm,hnca_Hres+hncoca_Hres,nppm,hnca_Nres+hncoca_Nres);

				// update 13c chemical value, consider 13C boundary
				ArrayList<Integer> ids = clu.getHNCApeakIDs();
				ArrayList<Double> ca_cs = new ArrayList<Double>();
				// Each member's carbon is found by a linear scan and folded at most once into the
				// HNCOCA carbon window. ca_cs is read by the same index as ids below, so every
				// member ID must be found here.
				for(int j=0;j<ids.size();j++){
					for(int k=0;k<hnca_peaklist.size();k++){
						if(hnca_peaklist.get(k).getID() == ids.get(j)){
							double cppm = hnca_cppms[k];
							if(cppm<par.getLowlimit(2, 1)){
								cppm += par.getUplimit(2, 1)-par.getLowlimit(2, 1);
							} else if (cppm>par.getUplimit(2, 1)){
								cppm -= par.getUplimit(2, 1)-par.getLowlimit(2, 1);
							}
							ca_cs.add(cppm);
							break;
						}
					}
				}

				// Sort by data height
				for(int j=0;j<hncocapeaks.size()-1;j++)
					for(int k=j+1;k<hncocapeaks.size();k++)
						if(hncocapeaks.get(k).getY()>hncocapeaks.get(j).getY())	
							Collections.swap(hncocapeaks, j, k);

				// This caps how many predecessors are recorded: 1 or 2 peaks allow 1, 3 or 4 allow
				// 2, and 5 allow 3. The sort just above makes the strongest HNCOCA peaks claim a
				// predecessor first.
				int prev_peak_no = (peakno-1)/2+1;

				// Matching
				double ctol = hnca_Cres+hncoca_Cres; // 13c resolution
				// Each HNCOCA peak picks the member carbon strictly nearer than ctol. The same
				// HNCA ID can be added for more than one HNCOCA peak, and every addition counts
				// toward the cap.
				for(int j=0;j<hncocapeaks.size();j++){
					int hncaid = -1;
					double hncoca_cppm = hncocapeaks.get(j).getX();
					double mindis=ctol;
					for(int k=0;k<ids.size();k++){
						double hnca_cppm = ca_cs.get(k); 
						double dis = StrictMath.abs(hnca_cppm-hncoca_cppm);
						if(dis<mindis) {mindis = dis; hncaid = ids.get(k);}
					}
					if(hncaid!=-1) {clu.getPrevHNCApeakIDs().add(hncaid);
					// A predecessor is strong when its HNCOCA height is above the cutoff computed
					// from the HNCOCA height ranking.
					if(hncocapeaks.get(j).getY()>cutoff) strong_prev_hnca_ids.add(hncaid);
					if(clu.getPrevHNCApeakIDs().size()==prev_peak_no) break;
					}
				}	
			}

		}

		
		/*
		 * verify cluster 
		 */
		for(int i=0;i<CORE.clusters.size();i++){
			XYZ4DCluster clu = CORE.clusters.get(i);
			// Out-of-range singletons are restored to -1 and skip every check below.
			if(clu.getStatus() == -2) clu.setStatus(-1); else 
				if(clu.getStatus() == -1){
					double hppm = clu.getHppm();
					double nppm = clu.getNppm();
					int peakno = clu.getHNCApeakIDs().size();

					// check previous Ca peak
					int hncocapeakno = 0;
					boolean has_strong_hncocapeak = false;
					// -1 means there is no HNCOCA spectrum; later tests treat it as passing the
					// HNCOCA condition.
					if(par.getSpectrumID(2)<0) hncocapeakno = -1;
					else {
						hncocapeakno = clu.getPrevHNCApeakIDs().size();
						for(int j=0;j<clu.getPrevHNCApeakIDs().size();j++) {
							int id = clu.getPrevHNCApeakIDs().get(j);
							if(strong_prev_hnca_ids.contains(id)) has_strong_hncocapeak = true;
						}
					}

					// check HSQC peak
					int hsqcpeak = 0;
					// findHSQCPeak returns 0 both when nothing matches and when the matched height
					// is exactly zero.
					if(findHSQCPeak(hppm,hnca_Hres+hsqc_Hres,nppm,hnca_Nres+hsqc_Nres)!=0)
						hsqcpeak = 1;


					// check strong peak
					boolean has_weak_peak = false;
					if(clu.getDataHeight_min() < CORE.WeakPeak_DataHeightValue) has_weak_peak = true;
					boolean has_strong_peak = false;
					if(clu.getDataHeight_max() > CORE.StrongPeak_DataHeightValue)has_strong_peak = true;


					// A cluster is rejected when it has no strong HNCA peak, no HSQC match, and,
					// if HNCOCA exists, no strong predecessor.
					if(!has_strong_peak && (!has_strong_hncocapeak || hncocapeakno==-1) && hsqcpeak ==0){
						clu.setStatus(-2); // noisy or strong methyl
						continue;
					} 
					// Status 2 is provisional; the checks below may override it with 3, 0, 1 or 2.
					if(has_strong_peak || hncocapeakno > 0 || hncocapeakno==-1|| hsqcpeak ==1) clu.setStatus(2);

					// A single-peak cluster inside this proton and nitrogen window has its carbon
					// re-detected, taken from index 1 of the result.
					if (hppm<=8.64 && hppm>=5.77 && nppm<=119.2 && nppm>=106.5 && peakno==1) {
						int hncaid = clu.getHNCApeakIDs().get(0);
						double cappm = XYZ4Dcore.HNCAPeakDetecting(CORE.getXYZ4D(), hncaid)[1];
						if(cappm<50.0){
							// peak pair on 13C
							int peakpair_found = 0;
							// The cluster's own peak is excluded because its proton lies within
							// hnca_Hres. Only other valid peaks that share carbon and nitrogen but
							// differ in proton count.
							for(int j=0;j<hnca_cppms.length;j++) if(peak_status[j]>=0){
								if(StrictMath.abs(cappm-hnca_cppms[j])<=hnca_Cres &&
										StrictMath.abs(nppm-hnca_nppms[j])<=hnca_Nres &&
										!(StrictMath.abs(hppm-hnca_hppms[j])<=hnca_Hres)){
									peakpair_found++;
								}
							}
							if(peakpair_found>0) clu.setStatus(3); 
						}
					} else {
						// most typical identification 
						if((hncocapeakno  >= 1 || hncocapeakno ==-1) && hsqcpeak==1){
							// Exactly two peaks gives status 0. More than two gives status 1 with
							// an overlap count of (peakno−1)/2+1; for example, 5 peaks gives 3.
							// This needs several HNCOCA matches, or no weak peak when HNCOCA is
							// absent.
							if(peakno==2) clu.setStatus(0); else 
								if(peakno==1 && has_strong_peak){ // strong peak find   

									clu.setStatus(2);
								}
								else if (peakno>2 ){
									if(hncocapeakno!=-1){
										if(hncocapeakno>1){ // several matched HNCOCA peaks
											clu.setStatus(1);
											clu.setOverlappedClustersNumber((peakno-1)/2+1);
										}
									} else {
										if(peakno>2 && !has_weak_peak){ // no weak peak
											clu.setStatus(1);
											clu.setOverlappedClustersNumber((peakno-1)/2+1);
										}
									}
								}
						} 
					}

				}
		}

		// remove the clusters with status -2
		for(int i=CORE.clusters.size()-1;i>=0;i--) if(CORE.clusters.get(i).getStatus()==-2) CORE.clusters.remove(i);

		// re-update ID for the convience
		for(int i=0;i<CORE.clusters.size();i++) {
			// IDs are 1-based, and labels follow them, such as "#1".
			int id = i+1;
			CORE.clusters.get(i).setID(id);
			CORE.clusters.get(i).setLabel("#"+id);
		}

		/*
		 * output
		 */
		try {
			String filename = par.getFilePath()+File.separator+"Cluster_Initial_Draft.txt";
			// An IOException is passed to the error handler and run goes on to finish the progress
			// bar.
			CORE.writeToFile(filename);
		} catch (IOException exception){
			ZYErrorHandle.raise(exception);
		}


		/*
		 * Fin
		 */
		if(pb!=null){
			pb.setText("Cluster Creation Complete.");
			// Filling the bar marks completion whatever the loop's last progress value was.
			pb.setProgress(pb.getMAX());
		}
	}


	/**
	 * Find HNCOCA peaks for a certian hppm and nppm within error window of hres and nres
	 * @param hppm proton
	 * @param htol proton tolerance
	 * @param nppm nitrogen
	 * @param ntol nitrogen tolerance
	 * @return 13C chemical shift (x) and absolute data height (y) of the matched HNCOCA peaks
	 */
	public ArrayList<Double2> findHNCOCAPeak(double hppm, double htol, double nppm, double ntol){
		// Returns an empty list when the HNCOCA data set is missing. Otherwise it keeps
		// non-negative-status peaks inside the inclusive proton and nitrogen box, in peak-list
		// order, with carbon as x and absolute height as y.
		ArrayList<Double2> results = new ArrayList<Double2>();

		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
		int hncoca_Hfid = par.getOrgFid(2, 0);
		int hncoca_Cfid = par.getOrgFid(2, 1);
		int hncoca_Nfid = par.getOrgFid(2, 2);

		// peaklist
		ArrayList<Peak> hncoca_peaklist = new ArrayList<Peak>(); 
		DataSet ds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA");
		if(ds!=null) hncoca_peaklist = ds.getPeakList(); else return results;

		// matching
		for(int i=0;i<hncoca_peaklist.size();i++){
			Peak p = hncoca_peaklist.get(i);
			if(p.getStatus()<0) continue;
			double ph = p.getChemicalShift(hncoca_Hfid), pn = p.getChemicalShift(hncoca_Nfid);
			double hdis = StrictMath.abs(ph-hppm);
			double ndis = StrictMath.abs(pn-nppm);
			if(hdis<=htol && ndis<=ntol){
				Double2 d = new Double2();
				d.setX(p.getChemicalShift(hncoca_Cfid));
				d.setY(StrictMath.abs(p.getDataHeight()));
				results.add(d);
			}
		}

		return results;
	}

	/**
	 * Find HSQC peaks for a certian hppm and nppm within error window of hres and nres
	 * @param hppm proton
	 * @param htol proton tolerance
	 * @param nppm nitrogen
	 * @param ntol nitrogen tolerance
	 * @return find the data height value of the HSQC peak
	 */
	public double findHSQCPeak(double hppm, double htol, double nppm, double ntol){
		// Among matching HSQC peaks it keeps the signed height of the one with the smallest
		// calc_PeakDistance. The starting value 999.0 is the bar the first match must beat.
		double dataheight=0, mindis = 999.0;
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
		int hsqc_Hfid = par.getOrgFid(0, 0);
		int hsqc_Nfid = par.getOrgFid(0, 1);

		// peaklist
		ArrayList<Peak> hsqc_peaklist = new ArrayList<Peak>(); 
		DataSet ds = CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC");
		// A missing HSQC data set yields 0, the same result as no match.
		if(ds!=null) hsqc_peaklist = ds.getPeakList(); else return dataheight;

		// matching
		for(int i=0;i<hsqc_peaklist.size();i++){
			Peak p = hsqc_peaklist.get(i);
			if(p.getStatus()<0) continue;
			// A signal flag of 0 skips negative peaks and 1 skips positive peaks; any other value
			// keeps both.
			if(par.getSpectrumSignal()[0]==0 && p.getDataHeight()<0) continue;
			if(par.getSpectrumSignal()[0]==1 && p.getDataHeight()>0) continue;
			double ph = p.getChemicalShift(hsqc_Hfid), pn = p.getChemicalShift(hsqc_Nfid);
			double hdis = StrictMath.abs(ph-hppm);
			double ndis = StrictMath.abs(pn-nppm);
			if(hdis<=htol && ndis<=ntol){
				double dis = XYZ4Dcore.calc_PeakDistance(hppm, nppm, ph, pn, 10.0);
				if(dis<mindis) {mindis = dis; dataheight=p.getDataHeight();}
			}
		}

		return dataheight;
	}
}
