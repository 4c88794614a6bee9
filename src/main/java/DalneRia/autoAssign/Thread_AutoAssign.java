/*
 * Runs on its own thread and fills in peak axis assignments by matching each peak's chemical shift
 * against the known atom shifts of a protein. run first copies the usable atom entries into three
 * parallel lists, which every search helper reads by shared index. Ungrouped axes are then
 * assigned one by one to the closest atom within tolerance. Axes that share a group number are
 * first narrowed to the residues that all of them can match, and then get the residue with the
 * smallest summed deviation, scaled by tolerance. The progress bar is optional, and a cancel
 * request ends run early.
 */
package DalneRia.autoAssign;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.HashSet;

import tools.ProteinAtomList;

public class Thread_AutoAssign extends Thread{
	ZYProgressBar pb;
	DataSet dataset;
	ProteinAtomList AtomList;
	AutoAssignParameters parameters;

	/**
	 * ResidueIDs, AtomIDs and ChemicalShifts are index-aligned: entry n of each describes the same
	 * atom, and every search helper returns indices into them.
	 */
	ArrayList<Integer> ResidueIDs=new ArrayList<Integer>();
	ArrayList<Integer> AtomIDs=new ArrayList<Integer>();
	ArrayList<Double> ChemicalShifts=new ArrayList<Double>();

	/**
	 * pbf must not be null here, because setTitle is called on it without a check, even though run
	 * does allow a null bar.
	 */
	@SuppressWarnings("unchecked")
	public Thread_AutoAssign(DataSet ds, ProteinAtomList pal, AutoAssignParameters par, ZYProgressBar pbf)
	{
		pb=pbf;
		dataset=ds;
		AtomList=pal;
		parameters=par;
		pb.setTitle("AutoAssign");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run()
	{
		ArrayList<Double> ppms=AtomList.getChemicalShifts();

		if (pb!=null)
		{
			// One progress step per atom entry, then one per peak; the peak loop offsets its
			// progress by ppms.size() to continue where the atom loop stopped.
			pb.setMAX(ppms.size()+dataset.getPeakList().size());
			pb.setProgress(0);
			pb.setText("Processing ...");
		}

		for (int i = 0; i < ppms.size(); i++)
		{
			if (pb!=null)
			{
				// On cancel, run returns at once without finish or dispose, so any assignments
				// already made to earlier peaks stay in place.
				if (!pb.isContinueprogress())
				{
					return;
				}
				pb.setProgress(i);
			}

			double ppm=ppms.get(i);
			// Entries below -999.0 are left out, so indices into the parallel lists do not line up
			// with AtomList indices after the first skipped entry.
			if (ppm<-999.0) continue;
			int seq=AtomList.getSequenceNOs().get(i);
			int atomid=AtomList.getAtomIDs().get(i);

			ResidueIDs.add(seq);
			AtomIDs.add(atomid);
			ChemicalShifts.add(ppm);
		}

		// collect information from the residue axis/axes
		ArrayList<Integer>[] common_residues=(ArrayList<Integer>[])new ArrayList[2];
		// Collects the enabled dimensions (1 to 4) for group 1 and group 2; group 0 means the axis
		// is assigned on its own.
		ArrayList<Integer>[] group_axis=(ArrayList<Integer>[])new ArrayList[2];
		group_axis[0]=new ArrayList<Integer>();
		group_axis[1]=new ArrayList<Integer>();
		for (int dim=1; dim<=4; dim++)
		{
			AxisParameters par=parameters.getAxis(dim);
			if (!par.enable) continue;
			if (par.group==1)
			{
				group_axis[0].add(dim);
			}
			else if (par.group==2)
			{
				group_axis[1].add(dim);
			}
		}

		// A group with a single axis has nothing to intersect with, so its axis is set back to
		// group 0; this writes to the shared parameters object, not a copy.
		if (group_axis[0].size()==1)
		{
			// only one residue axis for the group 1; get rid of the grouping
			parameters.getAxis(group_axis[0].get(0)).group=0;
		}
		if (group_axis[1].size()==1)
		{
			// only one residue axis for the group 2; get rid of the grouping
			parameters.getAxis(group_axis[1].get(0)).group=0;
		}	

		// Holds, per dimension, the candidate indices found by searchAssignments for the current
		// peak's grouped axes.
		ArrayList<Integer>[] assignmentindexes=(ArrayList<Integer>[])new ArrayList[4];
		dataset.getProject().getSequence();

		for (int i=0; i<dataset.getPeakList().size(); i++)
		{
			if (pb!=null)
			{
				if (!pb.isContinueprogress())
				{
					return;
				}
				pb.setProgress(ppms.size()+i);
			}

			Peak p=dataset.getPeakList().get(i);

			// loop through the axes
			common_residues[0]=null;
			common_residues[1]=null;
			for (int dim=1; dim<=4; dim++)
			{
				AxisParameters par=parameters.getAxis(dim);
				double ppm=p.getChemicalShift(dim);
				if (!par.enable) continue;
				if (par.group==0)
				{
					// Only axes still marked "?" are filled, unless overwrite is set for that
					// axis.
					if (par.overwrite || p.getResidue(dim).equals("?"))
					{
						int n=searchAssignment(ppm, par.tolerance, par.exclude_residues, par.exclude_aminoacids, par.atoms);
						if (n>=0)
						{
							int atomid=AtomIDs.get(n);
							int seq_NO=ResidueIDs.get(n);
							String res=AminoAcid.getAminoAcid1L(AminoAcid.getAminoAcidType(atomid))+seq_NO;
							String atom=AminoAcid.getAtomName(atomid);
							p.setAssignment(dim, res, atom);
						}
					}
				}
				else
				{
					// A grouped axis that keeps its existing assignment limits the group to that
					// residue; if extractResidueID gives a negative number, the list is empty and
					// the intersection becomes empty.
					if (!par.overwrite && !p.getResidue(dim).equals("?"))
					{
						int seq_NO=dataset.getProject().getSequence().extractResidueID(p.getResidue(dim));
						ArrayList<Integer> temp_list=new ArrayList<Integer>();
						if (seq_NO>=0)
						{
							temp_list.add(seq_NO);							
						}
						if (common_residues[par.group-1]==null)
						{
							common_residues[par.group-1]=(ArrayList<Integer>)temp_list.clone();
						}
						else
						{
							// Walking backwards lets remove(j) run without shifting entries that
							// have not been checked yet.
							for (int j=common_residues[par.group-1].size()-1; j>=0; j--)
							{
								if (!temp_list.contains(common_residues[par.group-1].get(j)))
								{
									common_residues[par.group-1].remove(j);
								}
							}
						}
					}
					else
					{
						if (common_residues[par.group-1]!=null)
						{
							// no need go on searching if common_residues is already empty
							if (common_residues[par.group-1].size()==0)
							{
								// Once the intersection is empty, no later axis can restore it, so
								// the search for this axis is skipped.
								continue;
							}
						}

						ArrayList<Integer> indexes=searchAssignments(ppm, par.tolerance, par.exclude_residues, par.exclude_aminoacids, par.atoms);
						assignmentindexes[dim-1]=indexes;

						ArrayList<Integer> temp_list=getResedueIDs(indexes);

						if (common_residues[par.group-1]==null)
						{
							common_residues[par.group-1]=(ArrayList<Integer>)temp_list.clone();
						}
						else
						{
							// Intersects with this axis's candidate residues; for example, {12,
							// 13} from the first axis and {13, 40} from this one leave {13}.
							for (int j=common_residues[par.group-1].size()-1; j>=0; j--)
							{
								if (!temp_list.contains(common_residues[par.group-1].get(j)))
								{
									common_residues[par.group-1].remove(j);
								}
							}
						}
					}
				}
			}

			// loop through the groups
			for (int group=0; group<2; group++)
			{
				ArrayList<Integer> common=common_residues[group];
				if (common==null ||
						common.size()==0) continue;
				ArrayList<Integer> axis=group_axis[group];
				// there is common residue for these grouped axes
				// get the axes assigned, and the axes left
				int[] assignAxis=new int[0];
				int[] assignIndex=new int[0];
				// Every matched axis adds less than 1, because matches lie strictly inside the
				// tolerance, so starting at the axis count lets the first candidate residue always
				// replace the empty result.
				double mindis=axis.size();
				// search the best group of assignments
				for (int commoncount=0; commoncount<common.size(); commoncount++)
				{
					int resid=common.get(commoncount);

					double dis=0.0;
					int[] foundAxis=new int[axis.size()];
					int[] foundIndex=new int[axis.size()];
					for (int axiscount=0;  axiscount<axis.size(); axiscount++)
					{
						int dim=axis.get(axiscount);
						foundAxis[axiscount]=dim;
						if (assignmentindexes[dim-1]==null || assignmentindexes[dim-1].size()==0) continue;
						
						// do a search with the assignment indexes
						double ppm=p.getChemicalShift(dim);
						AxisParameters par=parameters.getAxis(dim);
						int n=searchAssignment(ppm, par.tolerance, resid, assignmentindexes[dim-1]);
						foundIndex[axiscount]=n;
						if (n!=-1)
						{
							double cs=ChemicalShifts.get(n);
							// Deviation is scaled by tolerance so that axes with different ranges
							// weigh equally; for example, 0.1 off with tolerance 0.2 and 0.5 off
							// with tolerance 1.0 each add 0.5.
							dis+=Math.abs(ppm-cs)/par.tolerance;
						}
					}
					// find a smaller overall deviation, reset minidis
					if (dis<mindis)
					{
						mindis=dis;
						assignAxis=foundAxis;
						assignIndex=foundIndex;
					}
				}
				// assign this group of axes
				for (int assn=0; assn<assignAxis.length; assn++)
				{
					int dim=assignAxis[assn];
					int index=assignIndex[assn];
					AxisParameters par=parameters.getAxis(dim);
					// The overwrite and "?" check is applied again, because a grouped axis that
					// kept its own assignment is still part of assignAxis.
					if (par.overwrite || p.getResidue(dim).equals("?"))
					{
						int atomid=AtomIDs.get(index);
						String res=AminoAcid.getAminoAcid1L(AminoAcid.getAminoAcidType(atomid))+ResidueIDs.get(index);
						String atom=AminoAcid.getAtomName(atomid);
						p.setAssignment(dim, res, atom);
					}										
				}
			}			
		}

		// Reached only when both loops finish without a cancel.
		if (pb!=null)
		{
			pb.setText("Process complete.");
			pb.finish();
			pb.dispose();
		}
	}	

	/**
	 * search ppm in the ppm list with tolerance and other controls
	 */
	int searchAssignment(double ppm, double tol, HashSet<Integer> exclude_residues, HashSet<String> exclude_aminoacids, HashSet<String> atoms)
	{
		// Finds the single closest entry within tol that passes the atom-name and exclusion
		// filters; mindis starts at tol and then shrinks, so later entries must be strictly
		// closer, and -1 means no match.
		int index=-1;
		double mindis=tol;

		for (int i=0; i<ChemicalShifts.size(); i++)
		{
			double cs=ChemicalShifts.get(i);
			double dis=Math.abs(ppm-cs);
			// The distance test runs first because it is the cheapest check; an entry exactly at
			// tol is rejected. For example, with ppm 8.20 and tol 0.3, entries at 8.05 and 8.25
			// give 0.15 and 0.05, so the 8.25 entry wins.
			if (dis>=mindis) continue;

			int atomid=AtomIDs.get(i);
			String atom=AminoAcid.getAtomName(atomid);
			if (!atoms.contains(atom)) continue;

			if (exclude_aminoacids.contains(AminoAcid.getAminoAcidType(atomid))) continue;
			if (exclude_residues.contains(ResidueIDs.get(i))) continue;

			index=i;
			mindis=dis;
		}

		return index;
	}

	/**
	 * Picks the closest entry within tol, searching only the given candidate indices and only
	 * those on residue resid; returns an index into the parallel lists, or -1.
	 */
	int searchAssignment(double ppm, double tol, int resid, ArrayList<Integer> indexes)
	{
		int index=-1;
		double mindis=tol;

		for (int i=0; i<indexes.size(); i++)
		{
			int n=indexes.get(i);
			if (ResidueIDs.get(n)!=resid) continue;
			
			double cs=ChemicalShifts.get(n);
			double dis=Math.abs(ppm-cs);
			if (dis<mindis)
			{
				index=n;
				mindis=dis;
			}
		}

		return index;
	}

	/**
	 * Uses the same filters as the single-match search but returns every qualifying index in list
	 * order, and an empty list when nothing is within tol.
	 */
	ArrayList<Integer> searchAssignments(double ppm, double tol, HashSet<Integer> exclude_residues, HashSet<String> exclude_aminoacids, HashSet<String> atoms)
	{
		ArrayList<Integer> indexes=new ArrayList<Integer>();
		for (int i=0; i<ChemicalShifts.size(); i++)
		{
			double cs=ChemicalShifts.get(i);
			double dis=Math.abs(ppm-cs);
			if (dis>=tol) continue;

			int atomid=AtomIDs.get(i);
			String atom=AminoAcid.getAtomName(atomid);
			if (!atoms.contains(atom)) continue;

			if (exclude_aminoacids.contains(AminoAcid.getAminoAcidType(atomid))) continue;
			if (exclude_residues.contains(ResidueIDs.get(i))) continue;

			indexes.add(i);
		}
		return indexes;
	}

	/**
	 * Maps indices to residue numbers in the same order; several atoms of one residue give
	 * repeated values.
	 */
	ArrayList<Integer> getResedueIDs(ArrayList<Integer> indexes)
	{
		ArrayList<Integer> resids=new ArrayList<Integer>();
		for (int i=0; i<indexes.size(); i++)
		{
			int seq=ResidueIDs.get(indexes.get(i));
			resids.add(seq);
		}
		return resids;
	}
}
