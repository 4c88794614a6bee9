package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/** 
 <b>Thread_BestFirstApproach</b> do the main procedure of mapping Clusters to the whole sequence.
 
 * Fragment based Approach.
 * first find `reliable Mapping`
 * then `complete Mapping`
 */
public class Thread_BestFirstApproach extends Thread {	
	public boolean debug = true;
	
	ZYProgressBar pb;
	ClusterMappingCore CORE;
	MappingScheme MappingScheme = null;
	
	ArrayList<SpinSystemPair> SpinSystemPairs = null;
	ArrayList<SpinSystemPair> ReliableSpinSystemPairs = null;
	ArrayList<LinkedList<int[]>> Fragments = null;
	
	public String log_dir = null;
	TextFile logfile = null;
	
	public String debug_dir = null;
	
	public Thread_BestFirstApproach(ZYProgressBar pbf, ClusterMappingCore core) {
		pb = pbf;
		if (pb!=null) {
			pb.setTitle("Cluster Mapping");
		}
		CORE = core;
		
		MappingScheme = new MappingScheme(core);
		
		//create dir
		XYZ4Dparameters par = CORE.getXYZ4D().getParameters();
		// With no clusters the constructor returns here, so log_dir and debug_dir stay null.
		if(CORE.Clusters==null)return;
		if(CORE.Clusters.size()==0)return;
		
		// create log dir
		log_dir = par.getFilePath()+File.separator+"LOG"+File.separator;
		File dir = new File(log_dir);
		if(!dir.exists() || !dir.isDirectory()) {
			// mkdir creates only the last directory level, so the directory from getFilePath must
			// already exist.
			dir.mkdir();
		}
		
		// create debug dir
		debug_dir = par.getFilePath()+File.separator+"BestFirstDebug"+File.separator;
		// debug is read during construction, so changing it afterwards does not create or skip
		// this directory.
		if(debug) {
		dir = new File(debug_dir);
		if(!dir.exists() || !dir.isDirectory()) {
			dir.mkdir();
		}
		}
		
		
	}
	
	/**
	 * the core process of <b>Cluster Mapping</b>
	 */
	@Override
	public void run() {	
		// prepare the mapping scheme
		if(MappingScheme.preparation()!=0)return;
		
		logfile = new TextFile();
		CORE.getXYZ4D().getParameters();
		logfile.add("# Created at "+new Date());
		logfile.add("");
		logfile.add("Best First Approach Task ");
		System.out.println(logfile.get(logfile.size()-1));
		logfile.add("Gc1="+CORE.Gc1+" Gc2="+CORE.Gc2+" Gc3="+CORE.Gc3+" Gc4="+CORE.Gc4+" Gm1="+CORE.Gm1+" Gm2="+CORE.Gm2+" Go="+CORE.Go);
		System.out.println(logfile.get(logfile.size()-1));
		logfile.add("");
		System.out.println("");
		if(pb!=null) pb.setText("Cluster Mapping (Best First Approach) processing...");
		if(pb!=null) pb.setMAX(100); 
		if(pb!=null) pb.setProgress(0);

		long starttime = System.currentTimeMillis();
		
		// create SpinSystemPairs from all the clustes
		SpinSystemPairs = BestFirstApproachFunctions.prepareSpinSystemPairs(CORE);
		
		// select reliable SpinSystemPairs
		ReliableSpinSystemPairs = BestFirstApproachFunctions.selectReliableSpinSystemPairs(CORE, SpinSystemPairs);
		
		// On abort the remaining clusters are still placed and the scheme is published, but the
		// log file is not written.
		if (ReliableSpinSystemPairs.size()==0) {
			// no reliable spin system pair, abort mapping
			abortProcess();
			return;
		}
		
		long endtime = System.currentTimeMillis();
		long usedtime = endtime - starttime;
		// usedtime is in milliseconds, so 1250 ms is logged as 1.25 sec.
		logfile.add(ReliableSpinSystemPairs.size()+" reliable Spin-System-Pairs have been detected. Used Time : "+(usedtime*0.001)+" sec");
		System.out.println(logfile.get(logfile.size()-1));
		
		
		// debug only
		if(debug) {
		for (int i=0;i<SpinSystemPairs.size();i++) {
			SpinSystemPair sp = SpinSystemPairs.get(i);
			String str = "SpinSystemPair "+(i+1)+" : "+sp.toString();
			logfile.add(str);
		}
		for (int i=0;i<ReliableSpinSystemPairs.size();i++) {
			SpinSystemPair sp = ReliableSpinSystemPairs.get(i);
			String str = "ReliableSpinSystemPair "+(i+1)+" : "+sp.toString();
			logfile.add(str);
		}
		}
			
		
		// Cancelling returns without writing the log or setting startMappingScheme.
		if(pb!=null) {
			if(!pb.isContinueprogress()) return;
			pb.setProgress(1);
		}
		
		starttime = System.currentTimeMillis();
		
		// create Mapping-Fragment out of reliable SpinSystemPair
		Fragments = BestFirstApproachFunctions.createMappingFragment(ReliableSpinSystemPairs);
		
		if (Fragments.size()==0) {
			// no mapping fragment, abort mapping
			abortProcess();
			return;
		}
		endtime = System.currentTimeMillis();
		usedtime = endtime - starttime;
		logfile.add(Fragments.size()+" Mapping-Fragments have been detected. Used Time : "+(usedtime*0.001)+" sec");
		System.out.println(logfile.get(logfile.size()-1));
		
		
		// debug only
		if(debug) {
		for(int i=0;i<Fragments.size();i++) {
			LinkedList<int[]> fragment = Fragments.get(i);
			String out = "MappingFragment "+(i+1)+" : ";
			for (int j=0;j<fragment.size();j++) {
				int[] spot = fragment.get(j);
				// For example, spot {12,3} prints as "   12-3     ,".
				out+=String.format("%5d-%-5d ,", spot[0],spot[1]);
			}
			System.out.println(out);
			logfile.add(out);
		}
		}
			
		if(pb!=null) {
			if(!pb.isContinueprogress()) return;
			pb.setProgress(2);
		}
		
		starttime = System.currentTimeMillis();
		
		
		//map the Mapping-Fragments
		if(mapFragments()!=0) {abortProcess();return;}
		MappingScheme.createCluPool();
		
		endtime = System.currentTimeMillis();
		usedtime = endtime - starttime;
		logfile.add("Energy of Reliable Mapping Scheme = "+MappingScheme.getEnergy()+" . Used Time : "+(usedtime*0.001)+" sec");
		System.out.println(logfile.get(logfile.size()-1));
		
		
		// debug only
		if(debug) {
			MappingScheme.writeToFile(debug_dir+"ReliableMappingScheme.txt");
		}
		
		if(pb!=null) {
			if(!pb.isContinueprogress()) return;
			pb.setProgress(5);
		}
		
		starttime = System.currentTimeMillis();
		//extend the awaiting clusters into the sequence
		completeMapping(CORE, MappingScheme);
		// This is reached even when completeMapping returned early on cancel, so a partly
		// completed scheme is published.
		CORE.startMappingScheme = MappingScheme;
		
		endtime = System.currentTimeMillis();
		usedtime = endtime - starttime;
		logfile.add(" Start Mapping Schemes have been generated. Used Time : "+(usedtime*0.001)+" sec");
		System.out.println(logfile.get(logfile.size()-1));
		
		
		// debug only
		if(debug) {
		String str="Energy of Start Mapping Schemes = "+MappingScheme.getEnergy();
		System.out.println(str);
		logfile.add(str);
		
		MappingScheme.writeToFile(debug_dir+"StartMappingScheme.txt");
		}
		
		if(pb!=null) pb.setText("Cluster Mapping (Best First Approach) Complete.");
		if(pb!=null) pb.setProgress(pb.getMAX());
		try {
			logfile.write(log_dir+"BestFirstApproach.log");
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
		
		
		
		

	}

	private void abortProcess() {
		// complete the mapping for the rest unused clusters
		completeMapping(CORE, MappingScheme);
		CORE.startMappingScheme = MappingScheme;
		if(pb!=null) pb.setText("Cluster Mapping (Best First Approach) Complete.");
		if(pb!=null) pb.finish();
		
	}

	/**
	 * The key method of Cluster Mapping.
	 * try to map the fragments base on the existing mapping, then try to enlarge the fragments using the unused clusters.
	 * 
	 * @return 0
	 */
	public int mapFragments() {
		if(CORE.fixedMapping.size()>0) {
			// tailor the fragments
			for (int fn=Fragments.size()-1;fn>=0;fn--) {
				LinkedList<int[]> fragment = Fragments.get(fn);
				int fixmap = BestFirstApproachFunctions.mapFragmentBaseOnExistingMapping(MappingScheme, fragment);
				// The loop runs backwards so removing by index does not shift fragments not yet
				// visited. Result codes 2 and 3 drop the fragment.
				if(fixmap==2||fixmap==3) Fragments.remove(fn);
			}
			ArrayList<FragmentBorder> borders = searchBorder(MappingScheme);
			extendBorders(borders);
		}
		if(Fragments.size()>0) {
			//try to map the fragments one by one.
			ArrayList<LinkedList<int[]>> AmbiguousFragments=new ArrayList<LinkedList<int[]>>();
			ArrayList<ArrayList<Integer>> AmbiguousFragments_position=new ArrayList<ArrayList<Integer>>();
			ArrayList<FragmentBorder> oldborders = searchBorder(MappingScheme);
			for (int fn=0;fn<Fragments.size();fn++) {
				LinkedList<int[]> fragment = Fragments.get(fn);
				int fixmap = BestFirstApproachFunctions.mapFragmentBaseOnExistingMapping(MappingScheme, fragment);
				if(fixmap==2||fixmap==3) {
					// this fragment has been already mapped, skip further steps
					ArrayList<FragmentBorder> newborders = searchNewBorder(MappingScheme, oldborders);
					if(newborders.size()>0) {
						extendBorders(newborders);
						oldborders = searchBorder(MappingScheme);
					}
					continue;
				}
				ArrayList<Integer> bestPositions = BestFirstApproachFunctions.tryMappingFragment(CORE, MappingScheme, fragment);
				
				if(bestPositions.size()==0) continue;
				// A fragment of 8 or more spots with exactly one candidate position is mapped
				// directly. All others go through the extension score comparison below.
				if(fragment.size()>=8&&bestPositions.size()==1) {
					//this fragment is likely to be correct... map it.
					int position = bestPositions.get(0);
					BestFirstApproachFunctions.doMappingFragment(CORE, MappingScheme, fragment, position, logfile);
					ArrayList<FragmentBorder> newborders = searchNewBorder(MappingScheme, oldborders);
					if(newborders.size()>0) {
						extendBorders(newborders);
						oldborders = searchBorder(MappingScheme);
					}
				} else {
					//to-do:in such case you can add additional filters using the cluster and spine connectivity.
					int bestposition=-1;
					int bestSmsum = 0;
					for (int i=0;i<bestPositions.size();i++) {
						int position = bestPositions.get(i);
						int firstclu = fragment.get(0)[0];
						int firstss = fragment.get(0)[1];
						// For example, a fragment of 6 spots at position 10 puts its last border
						// on knot 13.
						int lastposition = position+fragment.size()/2;
						int lastclu = fragment.get(fragment.size()-1)[0];
						int lastss = fragment.get(fragment.size()-1)[1];
						FragmentBorder border1 = new FragmentBorder(position, firstclu, 2, firstss, -1);
						FragmentBorder border2 = new FragmentBorder(lastposition, lastclu, 1, lastss, 1);
						ArrayList<ExtensionSpot> extension1 = searchExtension(border1);
						ArrayList<ExtensionSpot> extension2 = searchExtension(border2);
						if(extension1.size()==0&&extension2.size()==0) continue;
						// A last spot with cluID -999 on either side means this candidate reaches
						// an already mapped knot. The first such position wins by taking
						// Integer.MAX_VALUE as its sum. A second one resets bestposition to -1,
						// because two positions both connecting leaves the choice open.
						if(extension1.size()>0&&extension1.get(extension1.size()-1).cluID==-999||extension2.size()>0&&extension2.get(extension2.size()-1).cluID==-999) {
							//two fragment cannot be connected
							bestposition=position;
							if(bestSmsum==Integer.MAX_VALUE) bestposition=-1;
							bestSmsum=Integer.MAX_VALUE;
						} else {
							// Candidates whose fragment plus both extensions total fewer than 4
							// spots are ignored. An equal sum makes the choice undecided again,
							// but a later larger sum still decides it.
							if(fragment.size()+extension1.size()+extension2.size()<4) {
								// do nothing because too short extension
							} else {
								int smsum = calc_SmSum(extension1)+calc_SmSum(extension2);
								if(smsum==bestSmsum) {
									// leave it undecided
									bestposition=-1;
								} else if (smsum > bestSmsum) {
									// select the new
									bestposition=position;
									bestSmsum=smsum;
								} else {
									// do nothing: leave the old one
								}
							}
						}
					}
					if(bestposition!=-1) {
						BestFirstApproachFunctions.doMappingFragment(CORE, MappingScheme, fragment, bestposition, logfile);
						ArrayList<FragmentBorder> newborders = searchNewBorder(MappingScheme, oldborders);
						if(newborders.size()>0) {
							extendBorders(newborders);
							oldborders = searchBorder(MappingScheme);
						}
					} else {
						AmbiguousFragments.add(fragment);
						AmbiguousFragments_position.add(bestPositions);
					}
				}
			}
			// try to knot up the remaining ambiguous fragments
			boolean ambiguous_fragment_mapped=false;
			// Each mapping can rule out candidate positions of the other ambiguous fragments, so
			// passes repeat until one maps nothing. The backward index keeps removals from
			// skipping entries.
			do {
				ambiguous_fragment_mapped=false;
				
				for (int i=AmbiguousFragments.size()-1;i>=0;i--) {
					LinkedList<int[]> fragment = AmbiguousFragments.get(i);
					ArrayList<Integer> positions = AmbiguousFragments_position.get(i);
					int fixmap = BestFirstApproachFunctions.mapFragmentBaseOnExistingMapping(MappingScheme, fragment);
					if(fixmap==2||fixmap==3) {
						ambiguous_fragment_mapped=true;
						AmbiguousFragments.remove(i);
						AmbiguousFragments_position.remove(i);
						ArrayList<FragmentBorder> newborders = searchNewBorder(MappingScheme, oldborders);
						if(newborders.size()>0) {
							extendBorders(newborders);
							oldborders = searchBorder(MappingScheme);
						}
						continue;
					}
						
					for (int j=positions.size()-1;j>=0;j--) {
						int position = positions.get(j);
						if(!BestFirstApproachFunctions.checkMappingPosition(MappingScheme, fragment, position)) {
							// this position does not satisfy the strict criterion
							positions.remove(j);
						}
					}
					if(positions.size()==1) {
						int position = positions.get(0);
						BestFirstApproachFunctions.doMappingFragment(CORE, MappingScheme, fragment, position,logfile);
						ambiguous_fragment_mapped=true;
						AmbiguousFragments.remove(i);
						AmbiguousFragments_position.remove(i);
					}
				}
				
				
				
			} while (ambiguous_fragment_mapped);
		}
		MappingScheme.calc_total_energy();
		MappingScheme.createCluPool();
		
		
		// set the reliable Knot to fixed
		if(CORE.FixReliableMapping) {
			ArrayList<XYZ4DMappingKnot> knots = MappingScheme.getKnots();
			for (int i=0;i<knots.size();i++) {
				XYZ4DMappingKnot knot = knots.get(i);
				// Only knots with a cluster and both spins set are fixed. Spin 1 is fixed when the
				// previous knot has a cluster or a fixed cluster ID, or when Sm1 is at least 90.
				// Spin 2 follows the same rule using the next knot and Sm2.
				if(knot.getClusterID()==0||knot.getSpinID_1()==0||knot.getSpinID_2()==0) continue;
				if(i>0&&(knots.get(i-1).getClusterID()!=0 || knots.get(i-1).isClusterIDFixed())) knot.fixSpinID_1();
				if(knot.getSm1()>=90) knot.fixSpinID_1();
				
				if(i<knots.size()-1&&(knots.get(i+1).getClusterID()!=0 || knots.get(i+1).isClusterIDFixed())) knot.fixSpinID_2();
				if(knot.getSm2()>=90) knot.fixSpinID_2();
			}
		}
		
		return 0;
	}
	
	/**
	 * search for the spins that can be added to the border.
	 * <br> Depending on the spin number and the direction, the extension starts intra-residue or inter-residue.
	 * <br> A last spot with cluID -999 means the extension reaches an already mapped knot.
	 * <br> Otherwise only the part of the extension with high scores is kept.
	 */
	private ArrayList<ExtensionSpot> searchExtension(int seqIndex,int cluID,int spinNo,int spinID,int direction) {
		ArrayList<ExtensionSpot> extension_spots = new ArrayList<ExtensionSpot>();
		// check if the chosen spot is suitable for next extension
		XYZ4DMappingKnot knot = MappingScheme.getKnots().get(seqIndex);
		XYZ4DMappingKnot targetknot =null;
		// At either end of the sequence there is no neighbour in this direction, and the result is
		// empty.
		if(seqIndex+direction>=0&&seqIndex+direction<MappingScheme.getKnots().size()) {
			targetknot = MappingScheme.getKnots().get(seqIndex+direction);
		}
		if(targetknot==null) return extension_spots;
		// Spin 1 moving forward, or spin 2 moving backward, continues inside the same knot. The
		// other two combinations step over to the neighbouring knot. The slot that would receive
		// the spot must be unfixed and still 0.
		if( (spinNo==1&&direction==1) || (spinNo==2&&direction==-1) ) {
			if( direction<0&&(knot.isSpinID_1Fixed() || knot.getSpinID_1()!=0)) return extension_spots;
			if( direction>0&&(knot.isSpinID_2Fixed() || knot.getSpinID_2()!=0)) return extension_spots;
			extension_spots = iterateSearchIntraResidueExtension(seqIndex, cluID, spinID, direction, new ArrayList<>());
			
		}
		if( (spinNo==1&&direction==-1) || (spinNo==2&&direction==1) ){
			if( direction<0&&(targetknot.isSpinID_2Fixed() || targetknot.getSpinID_2()!=0)) return extension_spots;
			if( direction>0&&(targetknot.isSpinID_1Fixed() || targetknot.getSpinID_1()!=0)) return extension_spots;
			extension_spots = iterateSearchInterResidueExtension(seqIndex, cluID, spinID, direction, new ArrayList<>());
		}
		if(extension_spots.size()==0) return extension_spots;

		// ssNo alternates, starting with the spin opposite the border's. For example, border spin
		// 1 gives spots numbered 2,1,2,1. The ssNo 0 set while searching is always replaced here.
		for(int i=0;i<extension_spots.size();i++) {
			if(spinNo==1&&i%2==0) {
				extension_spots.get(i).ssNo=2;
			} else if (spinNo==1&&i%2==1) {
				extension_spots.get(i).ssNo=1;
			} else if (spinNo==2&&i%2==0) {
				extension_spots.get(i).ssNo=1;
			} else if (spinNo==2&&i%2==1) {
				extension_spots.get(i).ssNo=2;
			}
		}
		
		if(extension_spots.get(extension_spots.size()-1).cluID==-999) {
			// two fragment cannot be connected
			return extension_spots;
		} else {
			// choose the best extension pack that has the maximum high score
			
			for (int i=extension_spots.size()-1;i>=0;i--) {
				if(i==0) {
					// the first spot is at the fragment border
					// it has to be assigned
					if(extension_spots.get(i).cluID!=cluID||extension_spots.get(i).Sm<80) extension_spots.clear();
					break;
				}
				
				if(extension_spots.get(i).cluID==extension_spots.get(i-1).cluID&&extension_spots.get(i).Sm+extension_spots.get(i-1).Sm>=160) break;
				extension_spots.remove(i);
			}
			
		}
		
		
		return extension_spots;
	}

	/**
	 * wapper for handling the extension in a FragmentBorder
	 * @param border
	 * @return
	 */
	private ArrayList<ExtensionSpot> searchExtension(FragmentBorder border) {
		return searchExtension(border.seqIndex,border.cluID,border.ssNo,border.ssID,border.direction);
	}
	
	
	/**
	 * extend all the fragment borders
	 * @param borders
	 */
	private void extendBorders(ArrayList<FragmentBorder> borders) {
		for (int i=0;i<borders.size();i++) {
			FragmentBorder border = borders.get(i);
			ArrayList<ExtensionSpot> extension_spots = searchExtension(border);
			if(extension_spots.size()>0) mapExtension(extension_spots);
		}
		
	}
	
	/**
	 * map the extension spots into the mapping 
	 * @param extension_spots
	 */
	private void mapExtension(ArrayList<ExtensionSpot> extension_spots) {
		if(extension_spots.size()==0) return;
		for (int i=0;i<extension_spots.size();i++) {
			ExtensionSpot spot = extension_spots.get(i);
			XYZ4DMappingKnot knot = MappingScheme.getKnots().get(spot.seqIndex);
			if(spot.cluID!=-999) knot.setClusterID(spot.cluID);
			if(spot.ssNo==1) {
				knot.setSpinID_1(spot.ssID);
			} else if (spot.ssNo==2) {
				knot.setSpinID_2(spot.ssID);
			}
		}
	}



	/**
	 * try to find the next extension spot intra-residue using the amino acid type scores,
	 * then continue with the inter-residue extension.
	 * @param seqIndex
	 * @param cluID
	 * @param spinID
	 * @param direction
	 * @param extension_spots
	 * @return the extension spots
	 */
	private ArrayList<ExtensionSpot> iterateSearchIntraResidueExtension(int seqIndex,int cluID,int spinID,int direction,ArrayList<ExtensionSpot> extension_spots) {
		
		if(seqIndex<=0&&direction<0) return extension_spots;
		XYZ4DMappingKnot knot = MappingScheme.getKnots().get(seqIndex);
		if(direction<0&&(knot.isSpinID_1Fixed() || knot.getSpinID_1()!=0)) return extension_spots;
		if(direction>0&&(knot.isSpinID_2Fixed() || knot.getSpinID_2()!=0)) return extension_spots;
		
		int aa=0;
		// Going backwards, the score uses the previous knot's amino-acid type, going forwards the
		// current knot's. The guard above keeps seqIndex-1 from being negative.
		if(direction==-1) {
			aa = AminoAcid.getAminoAcidIndex(MappingScheme.getKnots().get(seqIndex-1).getAAtype());
		} else if (direction==1) {
			aa = AminoAcid.getAminoAcidIndex(knot.getAAtype());
		}
		
		ArrayList<Integer> av_ssids = new ArrayList<Integer>();
		for(int i=0;i<CORE.Clusters.size();i++) {
			if(CORE.Clusters.get(i).getID()!=cluID) continue;
			av_ssids = CORE.Clusters.get(i).getSpinSystemIDs();
			break;
		}
		
		ArrayList<Integer> po_ssids = new ArrayList<Integer>();
		HashMap<Integer,Integer> Sms = new HashMap<Integer,Integer>();
		
		// Candidates are the other spin systems of the same cluster. Spin system 0, and pairs
		// without an AAtype score, count as 0. Only scores of 50 or more qualify.
		for (int i=av_ssids.size()-1;i>=0;i--) {
			int ss = av_ssids.get(i);
			// skip the spin system itself
			if(ss==spinID) continue;
			long key = ZYutli.getKeyFor2IDs(ss, aa);
			if(!(ss==0) && CORE.AAtype_scores.containsKey(key)) {
				Sms.put(ss, CORE.AAtype_scores.get(key));
			} else {
				Sms.put(ss, 0);
			}
			if(Sms.get(ss)>=50) {
				po_ssids.add(ss);
			}
		}
		
		int best_smsum=0;
		int best_ss=-1;
		
		if(po_ssids.size() == 0) {
			// no suitable spin system found. the mapping fragment can not be extended.
			return extension_spots;
		}
		
		if(po_ssids.size() == 1) {
			// only one spin system found. the mapping fragment can be extended.
			best_ss = po_ssids.get(0);
		}
		
		// With several candidates, each is tried one step ahead. The first that reaches a mapped
		// knot is taken at once. Otherwise the highest Sm sum wins, and because the comparison is
		// strict, ties keep the earlier candidate. If every sum is 0, best_ss stays -1 and the
		// extension stops.
		if(po_ssids.size()>1) {
			// more than one suitable spin systems found.
			// try to extended on all possible spin system
			for (int i=0;i<po_ssids.size();i++) {
				int ss = po_ssids.get(i);
				ArrayList<ExtensionSpot> testspots = iterateSearchInterResidueExtension(seqIndex, cluID, ss, direction, new ArrayList<>());
				if(testspots.size()>0 && testspots.get(testspots.size()-1).cluID==-999) {
					// the extension reaches an already mapped knot
					// this extension is accepted with priority
					best_ss = ss;
					break; 
				}
				int smsum = calc_SmSum(testspots);
				if(smsum>best_smsum) {
					best_smsum=smsum;
					best_ss=ss;
				}
			}
		}
		
		if(best_ss==-1) {
			// no suitable spin system found.
			return extension_spots;
		}
		
		extension_spots.add(new ExtensionSpot(seqIndex, cluID, 0, best_ss, Sms.get(best_ss)));
		// Intra- and inter-residue searches call each other in turn, so recursion depth grows with
		// the extension length. It ends at a sequence end, at a fixed or occupied slot, or at a
		// score below its threshold.
		return iterateSearchInterResidueExtension(seqIndex, cluID, best_ss, direction, extension_spots);
		
		
		
	}

	/**
	 * find the next spot inter-residue for the given spin system using the spin system pairs,
	 * then continue with the intra-residue extension.
	 * @param seqIndex
	 * @param cluID
	 * @param spinID
	 * @param direction
	 * @param extension_spots
	 * @return the extension spots
	 */
	private ArrayList<ExtensionSpot> iterateSearchInterResidueExtension(int seqIndex,int cluID,int spinID,int direction,ArrayList<ExtensionSpot> extension_spots) {
		if(seqIndex<=0&&direction<0) return extension_spots; //to the end
		if(seqIndex>=MappingScheme.getKnots().size()-1&&direction>0) return extension_spots; // to the end
		XYZ4DMappingKnot targetknot = MappingScheme.getKnots().get(seqIndex+direction);
		
		// A neighbour fixed to no cluster, or whose receiving spin is fixed to 0, stops the
		// extension.
		if(targetknot.isClusterIDFixed()&&targetknot.getClusterID()==0) return extension_spots;
		
		if(direction<0&& targetknot.isSpinID_2Fixed()&&targetknot.getSpinID_2()==0) return extension_spots;
		if(direction>0&& targetknot.isSpinID_1Fixed()&&targetknot.getSpinID_1()==0) return extension_spots;

		
		int aa=0;
		if(direction==-1) {
			aa = AminoAcid.getAminoAcidIndex(targetknot.getAAtype());
		} else if (direction==1) {
			aa = AminoAcid.getAminoAcidIndex(MappingScheme.getKnots().get(seqIndex).getAAtype());
		}
		
		
		CORE.getXYZ4D().getParameters();
		int partnercluid = -1;
		int partnerssid = -1;
		for(int i=0;i<SpinSystemPairs.size();i++) {
			SpinSystemPair sp = SpinSystemPairs.get(i);
			// only the first pair of this spin system is considered
			if(sp.ss1!=spinID) continue;
			// check the scores against the thresholds
			if(sp.sc1>=CORE.Bc1&&sp.sc2>=CORE.Bc2&&sp.sc3>=CORE.Bc3&&sp.sc4>=CORE.Bc4) {
				partnercluid = sp.clu2;
				partnerssid = sp.ss2;
			}
			break;
			
		}
		
		if(partnerssid==-1) return extension_spots; // the score condition has been not accept
		
		
		// The neighbour already holds the partner cluster. If its receiving spin equals the
		// partner or is still free, a marker spot with cluID -999 and Sm 100 is added. The
		// recursion always ends here. mapExtension then sets only that spin and leaves the cluster
		// alone.
		if(targetknot.getClusterID()!=0&&targetknot.getClusterID()==partnercluid) {
			// the mapping has been completed, shoud return the extension_spots but not proceed further
			if(direction==-1) {
				if(targetknot.getSpinID_2()==partnerssid|| targetknot.getSpinID_2()==0&&!targetknot.isSpinID_2Fixed()) {
					extension_spots.add(new ExtensionSpot(seqIndex+direction, -999, 0, partnerssid, 100));
				}
				
				return extension_spots;
			} else if (direction==1) {
				if(targetknot.getSpinID_1()==partnerssid|| targetknot.getSpinID_1()==0&&!targetknot.isSpinID_1Fixed()) {
					extension_spots.add(new ExtensionSpot(seqIndex+direction, -999, 0, partnerssid, 100));
				}
				return extension_spots;
			}
			
		}
		
		// A neighbour taken by a different cluster stops the extension. A partner scoring under 50
		// does too.
		if(targetknot.getClusterID()!=0&&targetknot.getClusterID()!=partnercluid) return extension_spots;
		
		long key = ZYutli.getKeyFor2IDs(partnerssid, aa);
		int Sm=0;
		if(!(partnerssid==0)&& CORE.AAtype_scores.containsKey(key)) {
			Sm =CORE.AAtype_scores.get(key);
		} else {
			Sm = 0;
		}
		if(Sm<50) return extension_spots;
		
		
		extension_spots.add(new ExtensionSpot(seqIndex+direction, partnercluid, 0, partnerssid, Sm));
		
		return iterateSearchIntraResidueExtension(seqIndex+direction, partnercluid, partnerssid, direction, extension_spots);
		
	}
	
	private int calc_SmSum(ArrayList<ExtensionSpot> extension_spots) {
		int sum=0;
		for (int i=0;i<extension_spots.size();i++) {
			sum+=extension_spots.get(i).Sm;
		}
		return sum;
	}
	
	/**
	 * check the mapping scheme and find all extension spots
	 */
	private ArrayList<FragmentBorder> searchBorder(MappingScheme ms) {
		ArrayList<FragmentBorder> borders = new ArrayList<FragmentBorder>();
		ArrayList<XYZ4DMappingKnot> knots = ms.getKnots();
		for (int i=0;i<knots.size();i++) {
			XYZ4DMappingKnot knot = knots.get(i);
			if(knot.getClusterID()==0) continue;
			// A border is a spin set on an assigned knot whose slot on the open side is free and
			// unfixed. That slot is either on the neighbour knot or on the knot's other spin.
			if(knot.getSpinID_1()!=0) {
				if(i!=0&&knots.get(i-1).getClusterID()==0&&!knots.get(i-1).isSpinID_2Fixed()) {
					borders.add(new FragmentBorder(i,knot.getClusterID(),1,knot.getSpinID_1(),-1));
				}
				if( knot.getSpinID_2()==0 && !knot.isSpinID_2Fixed() ) {
					borders.add(new FragmentBorder(i,knot.getClusterID(),1,knot.getSpinID_1(),1));
				}
			}
			if(knot.getSpinID_2()!=0) {
				if(i!=knots.size()-1&&knots.get(i+1).getClusterID()==0&&!knots.get(i+1).isSpinID_1Fixed()) {
					borders.add(new FragmentBorder(i,knot.getClusterID(),2,knot.getSpinID_2(),1));
				}
				if( knot.getSpinID_1()==0 && !knot.isSpinID_1Fixed() ) {
					borders.add(new FragmentBorder(i,knot.getClusterID(),2,knot.getSpinID_2(),-1));
				}
			}
		}
		
		return borders;
	}
	
	/**
	 * search new borders by searching the difference of the two BorderList.
	 * @param ms
	 * @param oldBorders
	 * @return
	 */
	private ArrayList<FragmentBorder> searchNewBorder(MappingScheme ms,ArrayList<FragmentBorder> oldBorders) {
		// Borders are matched with FragmentBorder.equals in a nested loop, costing current times
		// old comparisons.
		ArrayList<FragmentBorder> newBorders = new ArrayList<FragmentBorder>();
		ArrayList<FragmentBorder> currentBorders = searchBorder(ms);
		
		for (int i=0;i<currentBorders.size();i++) {
			FragmentBorder borderi=currentBorders.get(i);
			boolean found = false;
			for (int j=0;j<oldBorders.size();j++) {
				FragmentBorder borderj = oldBorders.get(j);
				if(borderi.equals(borderj)) {
					found =true;
					break;
				}
			}
			if(!found) newBorders.add(borderi);
		}
		
		return newBorders;
	}
	
	/**
	 * last Stage of Cluster Mapping
	 * Connect the remaining clusters with sequential spots.
	 * Let the energy decrease for most.
	 * @param CORE
	 * @param ms
	 */
	public void completeMapping(ClusterMappingCore CORE,MappingScheme ms) {
		int m = 0;
		for(int poolindex=0;poolindex<ms.getCluPool().size();poolindex++) {
			int cluIndex = ms.getCluPool().get(poolindex);
			if(CORE.Clu_Knot.get(cluIndex)[0]==0) continue;
			m++;
		}
		boolean extend_fragment=false;
		do {
			extend_fragment=false;
			
			//search for a potential border
			ArrayList<Integer> borders=new ArrayList<Integer>();
			// Free knots that are not cluster-fixed and sit next to an assigned knot each appear
			// once, even with both neighbours assigned.
			for (int seqindex=0;seqindex<ms.getKnots().size();seqindex++) {
				if( ms.getKnots().get(seqindex).isClusterIDFixed() ) continue;
				if( ms.getKnots().get(seqindex).getClusterID()!=0 ) continue;
				if( seqindex>0&&ms.getKnots().get(seqindex-1).getClusterID()!=0 ) {
					borders.add(seqindex);
				} else if (seqindex<ms.getKnots().size()-1&&ms.getKnots().get(seqindex+1).getClusterID()!=0 ){
					borders.add(seqindex);
				}
			}
			
			if(borders.size()==0) break;
			
			//search for extra clusters to join up
			ArrayList<Integer> waitingclu=new ArrayList<Integer>();
			for(int poolindex=0;poolindex<ms.getCluPool().size();poolindex++) {
				int cluIndex = ms.getCluPool().get(poolindex);
				if(CORE.Clu_Knot.get(cluIndex)[0]==0) continue;
				waitingclu.add(poolindex);
			}
			if(waitingclu.size()==0) break;
			
			// search the best perturbation among the border spot
			int bestenergy=0;
			int bestseqindex=-1;
			int bestpoolindex=-1;
			
			int secondbestenergy=0;
			int secondbestseqindex=-1;
			int secondbestcluindex=-1;
			for(int i=0;i<borders.size();i++) {
				int seqindex = borders.get(i);
				for(int j=0;j<waitingclu.size();j++) {
					int poolindex = waitingclu.get(j);
					int dE = ms.tryPerturbation(seqindex, poolindex, false);
					if(dE<bestenergy) {
						if(bestseqindex!=-1) {
							secondbestenergy = bestenergy;
							secondbestseqindex = bestseqindex;
							secondbestcluindex = ms.getCluPool().get(bestpoolindex);
						}
						bestenergy=dE;
						bestseqindex=seqindex;
						bestpoolindex=poolindex;
						
					} else if (dE<secondbestenergy) {
						if(bestseqindex!=seqindex&&bestpoolindex!=poolindex) {
							secondbestenergy=dE;
							secondbestseqindex=seqindex;
							secondbestcluindex = ms.getCluPool().get(poolindex);
						}
					}
				}
			}
			
			if(bestseqindex!=-1) {
				// accept the best perturbation and keep extending from its neighbour
				boolean keep_extending=false;
				do {
					keep_extending=false;
					// acceptPerturbation takes no arguments and is always called right after
					// tryPerturbation on the same pair. Keep this pairing when changing the loop.
					int de = ms.tryPerturbation(bestseqindex, bestpoolindex, false);
					ms.acceptPerturbation();
					String out = String.format("Extend onto: %5d   dEnergy= %8d",bestseqindex,de);
					System.out.println( out );
					if(logfile!=null) logfile.add(out);
					
					int newenergy=0;
					int newseqindex=-1;
					int newpoolindex=-1;
					
					if(bestseqindex>0) {
						XYZ4DMappingKnot knot = ms.getKnots().get(bestseqindex-1);
						if(knot.isNothingFixed()&&knot.getClusterID()==0) {
							newseqindex=bestseqindex-1;
						}
					}
					if(bestseqindex<ms.getKnots().size()-1) {
						XYZ4DMappingKnot knot = ms.getKnots().get(bestseqindex+1);
						// If both neighbours are free, the right neighbour overwrites the left
						// one, so the chain prefers to extend forward.
						if(knot.isNothingFixed()&&knot.getClusterID()==0) {
							newseqindex=bestseqindex+1;
						}
					}
					
					if(newseqindex==-1) break;
					// bestseqindex moves to the neighbour before the pool search, so the next pass
					// tries and accepts on that neighbour.
					bestseqindex = newseqindex;
					for(int poolindex=0;poolindex<ms.getCluPool().size();poolindex++) {
						int cluIndex = ms.getCluPool().get(poolindex);
						if(CORE.Clu_Knot.get(cluIndex)[0]==0) continue;
						int dE = ms.tryPerturbation(newseqindex, poolindex, false);
						if(dE<newenergy) {
							newenergy=dE;
							newpoolindex=poolindex;
						}
					}
					
					if(newpoolindex==-1) break;
					bestenergy=newenergy;
					bestpoolindex=newpoolindex;
					
					// The chain goes on only while the new dE is not below the runner-up's dE. It
					// also needs the new knot and cluster to either both equal the runner-up's or
					// both differ from them.
					if(bestenergy>=secondbestenergy) {
						if(bestseqindex==secondbestseqindex&&ms.getCluPool().get(bestpoolindex)==secondbestcluindex) {
							// find a same border
							keep_extending=true;
						} else if(bestseqindex!=secondbestseqindex&&ms.getCluPool().get(bestpoolindex)!=secondbestcluindex) {
							// find another clu&knot
							keep_extending=true;
						}
					}
					
				} while (keep_extending);
				
				
				extend_fragment=true;
			}
			
			if(pb!=null) {
				if(!pb.isContinueprogress()) return;
				// This maps the share of placed clusters onto 6..96, after the earlier stages
				// reached 5. For example, m=20 with 5 still waiting gives 67+6=73.
				int n = (int) ( (m-waitingclu.size()) * 90.0 /m);
				pb.setProgress(n+6);
			}
			
		} while (extend_fragment);
		
		
		//deal with the single clusters those are left alone
		boolean processing=false;
		// Leftover clusters may land on any free knot. The best energy drop over all pool entries
		// and knots is taken, until none lowers the energy.
		do {
			processing=false;
			
			// search the best perturbation among the free knots
			int bestenergy=0;
			int bestseqindex=-1;
			int bestpoolindex=-1;
			for(int poolindex=0;poolindex<ms.getCluPool().size();poolindex++) {
				int cluIndex = ms.getCluPool().get(poolindex);
				if(CORE.Clu_Knot.get(cluIndex)[0]==0) continue;
				for(int seqindex=0;seqindex<ms.getKnots().size();seqindex++) {
					if( ms.getKnots().get(seqindex).isClusterIDFixed() ) continue;
					if( ms.getKnots().get(seqindex).getClusterID()!=0 ) continue;
					int dE = ms.tryPerturbation(seqindex, poolindex, false);
					if(dE<bestenergy) {
						bestenergy=dE;
						bestseqindex=seqindex;
						bestpoolindex=poolindex;
					}
				}
			}
			
			if(bestseqindex!=-1) {
				ms.tryPerturbation(bestseqindex, bestpoolindex, false);
				ms.acceptPerturbation();
				System.out.println("Map on:"+bestseqindex);
				processing=true;
			}
			
		} while (processing);
		
		
		// assign cluster indices to the remaining knots
		for(int seqindex=0;seqindex<ms.getKnots().size();seqindex++) {
			XYZ4DMappingKnot knot = ms.getKnots().get(seqindex);
			if(knot.isNothingFixed()||knot.getClusterID()==0||knot.getCluIndex()<0) {
				boolean pooled=false;
				for(int poolindex=0;poolindex<ms.getCluPool().size();poolindex++) {
					int cluIndex = ms.getCluPool().get(poolindex);
					if(CORE.Clu_Knot.get(cluIndex)[0]==0) {
						
						knot.setCluIndex(cluIndex);
						// Removing from the pool is followed at once by break, so the loop index
						// never runs past the shortened list.
						ms.getCluPool().remove(poolindex);
						pooled=true;
						break;
					}
				}
				
				if(pooled) continue;
				int[] val = new int[3];
				val[0]=0;
				val[1]=0;
				val[2]=0;
				CORE.Clu_Knot.add(val);
				int cluIndex=CORE.Clu_Knot.size()-1;
				knot.setCluIndex(cluIndex);
			}
		}
		ms.calc_total_energy();
	}
	
	
}
