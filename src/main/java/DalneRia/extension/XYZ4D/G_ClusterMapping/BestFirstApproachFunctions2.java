package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public class BestFirstApproachFunctions2 
{
	/**
	 * Fragment entry i maps to knot position + (i + 1) / 2, with odd entries in SpinID_1 and even
	 * ones in SpinID_2. For example, entry 3 lands in SpinID_1 of knot position + 2.
	 */
	public static int mapFragmentBaseOnExistingMapping (MappingScheme ms, LinkedList<int[]> fragment)
	{
		// return 1: no mapped spin system in fragment
		// return 2: partially mapped
		// return 3: conflict with existing mapping
		
		ArrayList<int[]> mappedSpinSystems = new ArrayList<int[]>(); //(SequenceIndex, SpinOrder, SpinID)
		
		HashSet<Integer> ssids = new HashSet<Integer>();
		for (int i = 0; i < fragment.size(); i++)
		{ssids.add(fragment.get(i)[1]);}
		
		for (int i = 0; i < ms.getKnots().size(); i++)
		{
			XYZ4DMappingKnot knot = ms.getKnots().get(i);
			if (knot.getSpinID_1() != 0 && ssids.contains(knot.getSpinID_1()))
			{
				int[] val = new int[]{i, 1, knot.getSpinID_1()};
				mappedSpinSystems.add(val);
			}
			if (knot.getSpinID_2() != 0 && ssids.contains(knot.getSpinID_2()))
			{
				int[] val = new int[]{i, 2, knot.getSpinID_2()};
				mappedSpinSystems.add(val);
			}
		}
		
		int position = -1, frag_index = -1;
		if (mappedSpinSystems.size() == 0)
		{return 1;}
		else if (mappedSpinSystems.size() == 1)
		{
			int[] val = mappedSpinSystems.get(0);
			int seqindex = val[0], ssno = val[1], ssid = val[2];
			for (int i = 0; i < fragment.size(); i++)
			{
				if (fragment.get(i)[1] == ssid)
				{frag_index = i;}
			}
			
			// A mapped spin system in the wrong slot for its entry parity is a conflict.
			if (ssno == 1 && frag_index % 2 != 1)
			{return 3;}
			else if (ssno == 2 && frag_index % 2 != 0)
			{return 3;}
			
			// For example, knot 10 holding entry 3 puts the fragment start at knot 8.
			position = seqindex - (frag_index + 1) / 2;
		}
		else 
		{
			for (int i = 1; i < mappedSpinSystems.size(); i++)
			{
				// Entry distance between consecutive mapped spin systems is two per knot, plus or
				// minus one for a change of slot. The earlier one must sit exactly that far back
				// in the fragment.
				int distance = (mappedSpinSystems.get(i)[0] - mappedSpinSystems.get(i-1)[0]) * 2;
				if (mappedSpinSystems.get(i-1)[1] == 1 && mappedSpinSystems.get(i)[1] == 2)
				{distance += 1;}
				else if (mappedSpinSystems.get(i-1)[1] == 2 && mappedSpinSystems.get(i)[1] == 1)
				{distance -= 1;}
				
				for (int j = 0; j < fragment.size(); j++)
				{
					if (fragment.get(j)[1] == mappedSpinSystems.get(i)[2])
					{
						frag_index = j;
						
						position = mappedSpinSystems.get(i)[0] - (frag_index+1) / 2;
						
						if (mappedSpinSystems.get(i)[1] == 1 && frag_index % 2 != 1)
						{return 3;}
						else if (mappedSpinSystems.get(i)[1] == 2 && frag_index % 2 != 0)
						{return 3;}

						if (j - distance < 0 || j - distance >= fragment.size()
								|| fragment.get(j - distance)[1] != mappedSpinSystems.get(i-1)[2])
						{return 3;}
					}
				}
			}
		}
		
		
		
		if (frag_index >= 0)
		{
			for (int i = frag_index - 1; i >= 0; i--)
			{
				int seq = position + (i+1) / 2;
				if (seq < 0){break;}
				
				XYZ4DMappingKnot knot = ms.getKnots().get(seq);
				// The cluster ID is written before the slot check, so the knot where a walk stops
				// also takes the fragment's cluster.
				knot.setClusterID(fragment.get(i)[0]);
				
				if (i % 2 == 1)
				{
					if (knot.getSpinID_1() == 0 || knot.getSpinID_1() == fragment.get(i)[1])
					{
						knot.setSpinID_1(fragment.get(i)[1]);
					}
					else 
					{break;}
				}
				if (i % 2 == 0)
				{
					if (knot.getSpinID_2() == 0 || knot.getSpinID_2() == fragment.get(i)[1])
					{
						knot.setSpinID_2(fragment.get(i)[1]);
					}
					else 
					{break;}
				}
			}
			
			// The forward walk ends at the last knot or at the first slot holding another spin
			// system.
			for (int i = frag_index + 1; i < fragment.size(); i++)
			{
				int seq = position + (i+1) / 2;
				if (seq >= ms.getKnots().size()){return 2;}
				
				XYZ4DMappingKnot knot = ms.getKnots().get(seq);
				knot.setClusterID(fragment.get(i)[0]);
				
				if (i % 2 == 1)
				{
					if (knot.getSpinID_1() == 0 || knot.getSpinID_1() == fragment.get(i)[1])
					{
						knot.setSpinID_1(fragment.get(i)[1]);
					}
					else 
					{return 2;}
				}
				if (i % 2 == 0)
				{
					if (knot.getSpinID_2() == 0 || knot.getSpinID_2() == fragment.get(i)[1])
					{
						knot.setSpinID_2(fragment.get(i)[1]);
					}
					else 
					{return 2;}
				}
			}
			
			return 2;
		}
		else 
		{return 2;}
	}
	
	public static ArrayList<Integer> tryMappingFragment (ClusterMappingCore CORE, MappingScheme ms, LinkedList<int[]> fragment)
	{
		ArrayList<XYZ4DMappingKnot> knots = ms.getKnots();
		
		ArrayList<Integer> bestPosition = new ArrayList<Integer>();
		// A fragment of n entries covers n / 2 + 1 knots, and the tolerance is 10 per knot. For
		// example, 6 entries give 4 knots and a tolerance of 40.
		int bestScore = 0, fragment_length = fragment.size() / 2 + 1;
		int tolerance = fragment_length * 10;
		
		for (int i = 0; i <= knots.size() - fragment_length; i++)
		{
			if (checkMappingPosition(ms, fragment, i))
			{
				int score = 0;
				ArrayList<Integer> aas = new ArrayList<Integer>();
				// Entry 0 is scored against knot i. Each later SpinID_1 entry is scored against
				// the previous knot and each SpinID_2 entry against its own, giving one type per
				// entry.
				for (int j = 0; j < fragment_length; j++)
				{
					if (j == 0)
					{aas.add(AminoAcid.getAminoAcidIndex(knots.get(i + j).getAAtype()));}
					else if (j == fragment_length - 1)
					{aas.add(AminoAcid.getAminoAcidIndex(knots.get(i + j - 1).getAAtype()));}
					else 
					{
						aas.add(AminoAcid.getAminoAcidIndex(knots.get(i + j - 1).getAAtype()));
						aas.add(AminoAcid.getAminoAcidIndex(knots.get(i + j).getAAtype()));
					}
				}
				
				for (int j = 0; j < fragment.size(); j++)
				{
					int aa = aas.get(j);
					int ss = fragment.get(j)[1];
					long key = ZYutli.getKeyFor2IDs(ss, aa);
					int Sm = 0;
					if (ss != 0 && CORE.AAtype_scores.containsKey(key))
					{Sm = CORE.AAtype_scores.get(key);}
					else 
					{Sm = 0;}
					score += Sm;
				}
				
				// A score at least tolerance above the best restarts the list, and one below that
				// margin but not under the best is appended. Kept positions may have been beaten
				// by less than the tolerance, and negative totals are never kept.
				if (score >= bestScore + tolerance)
				{
					bestPosition = new ArrayList<Integer>();
					bestPosition.add(i);
					bestScore = score;
				}
				else if (score >= bestScore && score < bestScore + tolerance)
				{
					bestPosition.add(i);
				}
			}
		}
		
		return bestPosition;
	}
	
	public static void doMappingFragment (ClusterMappingCore CORE, MappingScheme ms, LinkedList<int[]> fragment, int position, TextFile logfile)
	{
		String out = "MapFragment :";
		int fragment_length = fragment.size() / 2 + 1;
		// The first knot gets only SpinID_2 and the last only SpinID_1, matching the entry-to-knot
		// layout.
		for (int j = 0; j < fragment_length; j++)
		{
			XYZ4DMappingKnot knot = ms.getKnots().get(position + j);
			if (j == 0)
			{
				knot.setClusterID(fragment.get(0)[0]);
				knot.setSpinID_2(fragment.get(0)[1]);
			}
			else if (j == fragment_length - 1)
			{
				knot.setClusterID(fragment.get(j*2-1)[0]);
				knot.setSpinID_1(fragment.get(j*2-1)[1]);
			}
			else 
			{
				knot.setClusterID(fragment.get(j*2-1)[0]);
				knot.setSpinID_1(fragment.get(j*2-1)[1]);
				knot.setSpinID_2(fragment.get(j*2)[1]);
			}

			out = out + knot.getSeqIndex() + " - " + knot.getClusterID() + " (" + knot.getSpinID_1() + "|" + knot.getSpinID_2() + "), ";
		}
		if (logfile != null){logfile.add(out);}
		
		ms.createCluPool();
		
		// Only the two end clusters go to tryMapping, each at its own knot; a cluster ID absent
		// from Clu_Knot is skipped.
		int cluid = fragment.get(0)[0];
		int cluIndex = -1;
		for (int i = 0; i < CORE.Clu_Knot.size(); i++)
		{
			if (CORE.Clu_Knot.get(i)[0] == cluid)
			{cluIndex = i; break;}
		}
		if (cluIndex != -1)
		{
			ms.tryMapping(position, cluIndex, false);
			ms.acceptMapping();
		}
		
		int cluid1 = fragment.get(fragment.size() - 1)[0];
		int cluIndex1 = -1;
		for (int i = 0; i < CORE.Clu_Knot.size(); i++)
		{
			if (CORE.Clu_Knot.get(i)[0] == cluid1)
			{cluIndex1 = i; break;}
		}
		if (cluIndex1 != -1)
		{
			ms.tryMapping(position + fragment_length - 1, cluIndex1, false);
			ms.acceptMapping();
		}
	}
	
	public static boolean checkMappingPosition (MappingScheme ms, LinkedList<int[]> fragment, int position)
	{
		int fragment_length = fragment.size() / 2 + 1;
		for (int j = 0; j < fragment_length; j++)
		{
			XYZ4DMappingKnot knot = ms.getKnots().get(position + j);
			// A knot is free only if it is not fixed and its cluster ID is 0 or below.
			if (knot.isClusterIDFixed() || knot.getClusterID() > 0)
			{
				return false;
			}
		}
		return true;
	}
}
