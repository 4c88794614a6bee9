/*
 * Renames peak atoms across a data set in the background, reporting progress on a ZYProgressBar
 * and stopping early if the user cancels it. For each peak dimension that has a known atom, it
 * first applies the map's "ALL_atom" rule and then the rule for that residue's type.
 */
package DalneRia.tools.AssignmentBatchModification;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import tools.ProteinSequence;

class Thread_BatchModification extends Thread{
	ZYProgressBar pb=null;
	HashMap<String, String> correcting_map = null;
	DataSet dataset = null;
	public Thread_BatchModification(DataSet ds,HashMap<String, String> map, ZYProgressBar pbf){
		dataset=ds;
		correcting_map=map;
		pb=pbf;
		pb.setTitle("Assingment Batch Modification");
		
	}
	public void run(){
		ArrayList<Peak> peaks = dataset.getPeakList();
		if(pb!=null){
			pb.setMAX(peaks.size());
			pb.setProgress(0);
			pb.setText("Processing ...");
		}
		for(int i=0 ; i<peaks.size();i++){
			if(pb!=null){
				// A cancelled run returns at once, keeping the peaks changed so far and skipping
				// finish().
				if(pb.isContinueprogress() == false){
					return;
				}
				pb.setProgress(i);
			}
			Peak p = peaks.get(i);
			for(int dim = 1 ; dim <= p.getDimensionCount() ; dim++) {
				if(!p.getAtom(dim).equals("?")) {
					String aa = ProteinSequence.extractAminoAcidTypeFromAssignment(p.getResidue(dim));
					String atom = p.getAtom(dim);
					// Both lookups use the original atom name. When an ALL rule and a type rule
					// both match, the type rule is applied last and so wins.
					String key="ALL"+"_"+atom;
					if(correcting_map.containsKey(key)){
						p.setAtom(dim, correcting_map.get(key));
					}
					// Dimensions whose residue is "?" get only ALL rules.
					if(!p.getResidue(dim).equals("?")){
						key=aa+"_"+atom;
						if(correcting_map.containsKey(key)){
							p.setAtom(dim, correcting_map.get(key));
						}
					}
				}
			}
		}
		if(pb!=null){
			pb.setText("Process complete.");
			pb.finish();
			
		}
	}
}
