/*
 * Links clusters into chains through their spin systems and places those chains on a sequence of
 * mapping knots. prepareSpinSystemPairs picks a best-scoring partner in another cluster for each
 * spin system. selectReliableSpinSystemPairs keeps mutual choices, orients them with the HNCA
 * order scores and filters them by the Bc thresholds, and createMappingFragment joins the
 * survivors into fragments sorted longest first. A fragment is then anchored to spin systems
 * already on the knots by mapFragmentBaseOnExistingMapping, or scored at each free window by
 * tryMappingFragment and written with doMappingFragment. Score maps and thresholds come from
 * ClusterMappingCore, and knot writes change the MappingScheme in place.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

public class BestFirstApproachFunctions 
{
	/**
	 * For each spin system, tries every spin system of every other cluster and keeps at most one
	 * partner: the highest-scoring pair strictly above the baseline. A spin system whose best pair
	 * only reaches the baseline adds nothing, so the result is in cluster order, then spin-system
	 * order.
	 */
	public static ArrayList<SpinSystemPair> prepareSpinSystemPairs (ClusterMappingCore CORE)
	{
		CORE.getXYZ4D().getParameters();
		ArrayList<XYZ4DCluster> Clusters = CORE.Clusters;
		
		// Same formula as the pair score, so basescore is what a pair scores when every lookup
		// falls back to its Bc default; only Bc4 is halved, e.g. all four at 50 gives 50+50+50+25
		// = 175.
		int basescore = CORE.Bc1 + CORE.Bc2 + CORE.Bc3 + CORE.Bc4 / 2;
		ArrayList<SpinSystemPair> sps = new ArrayList<SpinSystemPair>();
		for (int i = 0; i < Clusters.size(); i++)
		{
			XYZ4DCluster clui = Clusters.get(i);
			ArrayList<Integer> isss = clui.getSpinSystemIDs();
			for (int m = 0; m < isss.size(); m++)
			{
				int ss1 = isss.get(m);
				int bestscore = basescore; SpinSystemPair bestpartner = null;
				for (int j = 0; j < Clusters.size(); j++)
				{
					if (i != j)
					{
						XYZ4DCluster cluj = Clusters.get(j);
						ArrayList<Integer> jsss = cluj.getSpinSystemIDs();
						for (int n = 0; n < jsss.size(); n++)
						{
							int ss2 = jsss.get(n);
							SpinSystemPair sp = new SpinSystemPair(clui.getID(), ss1, cluj.getID(), ss2);
							
							// Set before scoring so the flag stays on the chosen pair;
							// selectReliableSpinSystemPairs later drops pairs without it.
							if (isss.size() == 2 && jsss.size() == 2){sp.perfectCluster = true;}
							
							int score = calc_SpinSystemPair_Score(CORE, sp);
							// Strict comparison: on ties the earlier candidate stays, and a pair
							// equal to the baseline is never chosen.
							if (score > bestscore){bestscore = score; bestpartner = sp;}
						}
					}
				}
				if (bestpartner != null)
				{sps.add(bestpartner);}
			}
		}
		
		return sps;
	}

	/**
	 * Keeps reciprocal best pairs, orients each with detectOrder, and drops those whose sub-scores
	 * do not all beat their Bc thresholds or whose flag says the clusters are not both
	 * two-spin-system clusters.
	 */
	public static ArrayList<SpinSystemPair> selectReliableSpinSystemPairs (ClusterMappingCore CORE, ArrayList<SpinSystemPair> SpinSystemPairs)
	{
		CORE.getXYZ4D().getParameters();
		ArrayList<XYZ4DCluster> Clusters = CORE.Clusters;
		
		ArrayList<SpinSystemPair> sps2 = new ArrayList<SpinSystemPair>();
		for (int i = 0; i < SpinSystemPairs.size() - 1; i++)
		{
			SpinSystemPair spi = SpinSystemPairs.get(i);
			for (int j = i+1; j < SpinSystemPairs.size(); j++)
			{
				SpinSystemPair spj = SpinSystemPairs.get(j);
				// Only spi is copied, so of two mirror pairs the one listed first is kept, once
				// for each later pair pointing back at it.
				if (spi.ss1 == spj.ss2 && spi.ss2 == spj.ss1)
				{
					sps2.add(spi.clone());
				}
			}
		}
		
		ArrayList<SpinSystemPair> sps3 = new ArrayList<SpinSystemPair>();
		for (int i = 0; i < sps2.size(); i++)
		{
			SpinSystemPair sp = sps2.get(i);
			XYZ4DCluster clu1 = null, clu2 = null;
			for (int j = 0; j < Clusters.size(); j++)
			{
				if (Clusters.get(j).getID() == sp.clu1)
				{
					clu1 = Clusters.get(j);
				}
				else if (Clusters.get(j).getID() == sp.clu2)
				{
					clu2 = Clusters.get(j);
				}
			}
			
			int order1 = detectOrder(CORE, clu1, sp.ss1);
			int order2 = detectOrder(CORE, clu2, sp.ss2);
			
			// Equal orders give no direction and the pair is dropped. Otherwise the side ranked 1,
			// or the side opposite the one ranked -1, ends up as ss1; e.g. order1 = 0, order2 = 1
			// reaches the swap branch.
			if (order1 != order2)
			{
				if (order1 == 1 || order2 == -1)
				{
					sps3.add(sp);
				}
				else if (order1 == -1 || order2 == 1)
				{
					int temp = sp.clu1; sp.clu1 = sp.clu2; sp.clu2 = temp;
					temp = sp.ss1; sp.ss1 = sp.ss2; sp.ss2 = temp;
					sps3.add(sp);
				}
			}
		}
		
		// Walks backwards so removing index i does not shift entries not yet checked.
		for (int i = sps3.size() - 1; i >= 0; i--)
		{
			SpinSystemPair sp = sps3.get(i);
			// Each sub-score must strictly exceed its own Bc value, so any pair where a lookup
			// fell back to its default is removed.
			if (sp.sc1 <= CORE.Bc1 || sp.sc2 <= CORE.Bc2 || sp.sc3 <= CORE.Bc3 || sp.sc4 <= CORE.Bc4 || !sp.perfectCluster)
			{
				sps3.remove(i);
			}
		}

		return sps3;
	}
	
	/**
	 * Fills sc1..sc4 and score on the pair and returns score. All four ids must be positive, else
	 * every field stays 0 and 0 is returned. sc1..sc3 use the spin-system key and sc4 the cluster
	 * key, each falling back to its Bc value when the map has no entry.
	 */
	private static int calc_SpinSystemPair_Score (ClusterMappingCore CORE, SpinSystemPair sp)
	{
		CORE.getXYZ4D().getParameters();
		
		sp.sc1 = 0; sp.sc2 = 0; sp.sc3 = 0; sp.sc4 = 0; sp.score = 0;
		
		long sskey = ZYutli.getKeyFor2Ints(sp.ss1, sp.ss2);
		if (sp.clu1 > 0 && sp.clu2 > 0 && sp.ss1 > 0 && sp.ss2 > 0)
		{
			if (!CORE.HNCA_scores.containsKey(sskey))
			{sp.sc1 = CORE.Bc1;}
			else 
			{sp.sc1 = CORE.HNCA_scores.get(sskey);}
			
			if (!CORE.CAnoe_scores.containsKey(sskey))
			{sp.sc2 = CORE.Bc2;}
			else
			{
				sp.sc2 = CORE.CAnoe_scores.get(sskey);
				// A weak CA NOE score is raised to halfway between Bc2 and 100 when both
				// ss1_is_GLY and ss2_is_GLY are set, i.e. each has an AAtype score of at least 90
				// under index 7; e.g. Bc2 = 40 gives (100 + 40) / 2 = 70.
				if (sp.sc2 <= CORE.Bc2)
				{
					boolean ss1_is_GLY = false, ss2_is_GLY = false;
					long aa1key = ZYutli.getKeyFor2IDs(sp.ss1, 7);
					if (CORE.AAtype_scores.containsKey(aa1key) && CORE.AAtype_scores.get(aa1key) >= 90)
					{ss1_is_GLY = true;}
					long aa2key = ZYutli.getKeyFor2IDs(sp.ss2, 7);
					if (CORE.AAtype_scores.containsKey(aa2key) && CORE.AAtype_scores.get(aa2key) >= 90)
					{ss2_is_GLY = true;}
					if (ss1_is_GLY && ss2_is_GLY)
					{sp.sc2 = (100 + CORE.Bc2) / 2;}
				}
			}
			
			if (!CORE.SS_scores.containsKey(sskey))
			{sp.sc3 = CORE.Bc3;}
			else
			{sp.sc3 = CORE.SS_scores.get(sskey)[6];}
			
			long clukey = ZYutli.getKeyFor2Ints(sp.clu1, sp.clu2);
			if (!CORE.CLU_scores.containsKey(clukey))
			{sp.sc4 = CORE.Bc4;}
			else
			{sp.sc4 = CORE.CLU_scores.get(clukey);}
			
			// sc4 is halved with integer division before the sum, matching basescore in
			// prepareSpinSystemPairs.
			sp.score = sp.sc1 + sp.sc2 + sp.sc3 + sp.sc4 / 2;
			return sp.score;
		}
		
		return 0;
	}
	
	/**
	 * Returns 1 if ssid ranks first in its cluster, -1 if second. A score below Bo ranks the first
	 * listed spin system first, above Bo the second. Returns 0 when the cluster lacks exactly two
	 * spin systems, an id is 0, no order score exists, the score equals Bo, or ssid is neither.
	 */
	private static int detectOrder (ClusterMappingCore CORE, XYZ4DCluster clu, int ssid)
	{
		CORE.getXYZ4D().getParameters();

		ArrayList<Integer> ssids = clu.getSpinSystemIDs();
		if (ssids.size() != 2){return 0;}
		
		int ss1 = ssids.get(0), ss2 = ssids.get(1);
		int score = 0;
		long ratiokey = ZYutli.getKeyFor2IDs(ss1, ss2);
		if (ss1 != 0 && ss2 != 0 && CORE.HNCAorder_scores.containsKey(ratiokey))
		{
			score = CORE.HNCAorder_scores.get(ratiokey);
			if (score < CORE.Bo)
			{
				if (ssid == ss1)
				{return 1;}
				else if (ssid == ss2)
				{return -1;}
			}
			else if (score > CORE.Bo)
			{
				if (ssid == ss1)
				{return -1;}
				else if (ssid == ss2)
				{return 1;}
			}
		}
		
		return 0;
	}
	
	/**
	 * Entries are {clusterID, spinSystemID, pair score}. Each pair adds two entries, so sizes stay
	 * even and a pair's clu2 entry sits beside the next pair's clu1 entry for the same cluster:
	 * A,B then B,C gives A | B B | C. Entry 0 and the last entry belong to the end clusters and
	 * entries 2k-1, 2k to the k-th inner one, hence size/2 + 1 clusters elsewhere.
	 */
	public static ArrayList<LinkedList<int[]>> createMappingFragment (ArrayList<SpinSystemPair> ReliableSpinSystemPairs)
	{
		ArrayList<LinkedList<int[]>> fragments = new ArrayList<LinkedList<int[]>>();
		HashSet<Integer> usedssp = new HashSet<Integer>();
		for (int i = 0; i < ReliableSpinSystemPairs.size(); i++)
		{
			if (!usedssp.contains(i))
			{
				usedssp.add(i);
				SpinSystemPair sp = ReliableSpinSystemPairs.get(i);
				
				LinkedList<int[]> fragment = new LinkedList<int[]>();
				fragment.add(new int[]{sp.clu1, sp.ss1, sp.score}); 
				fragment.add(new int[]{sp.clu2, sp.ss2, sp.score});

				while (extandFragment(fragment, ReliableSpinSystemPairs, usedssp));

				fragments.add(fragment);
			}
		}
		
		// Exchange sort: afterwards fragments run longest first, with equal lengths ordered by
		// higher summed entry score.
		for (int i = 0; i < fragments.size() - 1; i++)
		{
			for (int j = i+1; j < fragments.size(); j++)
			{
				if (fragments.get(i).size() < fragments.get(j).size())
				{
					Collections.swap(fragments, i, j);
				}
				else if (fragments.get(i).size() == fragments.get(j).size())
				{
					if (calc_FragmentScore(fragments.get(i)) < calc_FragmentScore(fragments.get(j)))
					{Collections.swap(fragments, i, j);}
				}
			}
		}
		
		return fragments;
	}
	
	/**
	 * One pass over unused pairs: a pair is appended when its clu1 is the last cluster, else
	 * prepended when its clu2 is the first; later pairs in the same pass see the new ends. Returns
	 * whether anything was added.
	 */
	private static boolean extandFragment (LinkedList<int[]> fragment, ArrayList<SpinSystemPair> SpinSystemPairs, HashSet<Integer> usedSpinSystemPairs)
	{
		boolean fragment_extanded = false;
		for (int j = 0; j < SpinSystemPairs.size(); j++)
		{
			if (!usedSpinSystemPairs.contains(j))
			{
				SpinSystemPair spj = SpinSystemPairs.get(j);
				if (fragment.get(fragment.size() - 1)[0] == spj.clu1)
				{
					fragment.add(new int[]{spj.clu1, spj.ss1, spj.score});
					fragment.add(new int[]{spj.clu2, spj.ss2, spj.score});
					fragment_extanded = true;
					usedSpinSystemPairs.add(j);
				}
				else if (fragment.get(0)[0] == spj.clu2)
				{
					fragment.addFirst(new int[]{spj.clu2, spj.ss2, spj.score});
					fragment.addFirst(new int[]{spj.clu1, spj.ss1, spj.score});
					fragment_extanded = true;
					usedSpinSystemPairs.add(j);
				}
			}
		}
		return fragment_extanded;
	}

	/**
	 * Each pair's score sits on both of its entries, so it is counted twice.
	 */
	private static int calc_FragmentScore (LinkedList<int[]> fg)
	{
		int score = 0;
		for (int i = 0; i < fg.size(); i++)
		{score += fg.get(i)[2];}
		return score;
	}

	public static int mapFragmentBaseOnExistingMapping (MappingScheme ms, LinkedList<int[]> fragment)
	{
		// return 1: no mapped spin system in fragment
		// return 2: partially mapped
		// return 3: conflict with existing mapping
		
		ArrayList<int[]> mappedSpinSystems = new ArrayList<int[]>(); //(SequenceIndex, SpinOrder, SpinID)
		
		HashSet<Integer> ssids = new HashSet<Integer>();
		for (int i = 0; i < fragment.size(); i++)
		{ssids.add(fragment.get(i)[1]);}
		
		// Knots are scanned in order, so mappedSpinSystems is sorted by knot index with SpinID_1
		// before SpinID_2; 0 marks an empty slot.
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
			
			// Odd fragment indices go to SpinID_1 and even ones to SpinID_2; a mapped spin system
			// on the wrong side is a conflict.
			if (ssno == 1 && frag_index % 2 != 1)
			{return 3;}
			else if (ssno == 2 && frag_index % 2 != 0)
			{return 3;}
			
			// Knot index of the fragment's first entry: entry e lies on fragment knot (e+1)/2,
			// e.g. entry 3 found as SpinID_1 of knot 10 gives 10 - 2 = 8.
			position = seqindex - (frag_index + 1) / 2;
		}
		else 
		{
			for (int i = 1; i < mappedSpinSystems.size(); i++)
			{
				// Expected entry gap: two per knot, plus one from SpinID_1 to SpinID_2, minus one
				// the other way; SpinID_2 of knot 5 then SpinID_1 of knot 6 gives 2 - 1 = 1.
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

						// The previous mapped spin system must sit exactly distance entries
						// earlier, else the two placements disagree with the fragment.
						if (j - distance < 0 || j - distance >= fragment.size()
								|| fragment.get(j - distance)[1] != mappedSpinSystems.get(i-1)[2])
						{return 3;}
					}
				}
			}
		}
		
		
		
		// frag_index and position come from the last anchor checked. Both walks set the cluster ID
		// first, then fill the spin slot only if empty or equal; a conflict stops the backward
		// walk but the forward walk still runs.
		if (frag_index >= 0)
		{
			for (int i = frag_index - 1; i >= 0; i--)
			{
				int seq = position + (i+1) / 2;
				// Entries that would fall before the first knot are dropped.
				if (seq < 0){break;}
				
				XYZ4DMappingKnot knot = ms.getKnots().get(seq);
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
			
			for (int i = frag_index + 1; i < fragment.size(); i++)
			{
				int seq = position + (i+1) / 2;
				// Running past the last knot or hitting a conflicting slot ends the forward walk.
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
	
	/**
	 * Returns start indices of free windows whose amino-acid-type fit is best within a tolerance
	 * of 10 per knot; an empty list means no window was free or none scored at least 0.
	 */
	public static ArrayList<Integer> tryMappingFragment (ClusterMappingCore CORE, MappingScheme ms, LinkedList<int[]> fragment)
	{
		ArrayList<XYZ4DMappingKnot> knots = ms.getKnots();
		
		ArrayList<Integer> bestPosition = new ArrayList<Integer>();
		int bestScore = 0, fragment_length = fragment.size() / 2 + 1;
		int tolerance = fragment_length * 10;
		
		for (int i = 0; i <= knots.size() - fragment_length; i++)
		{
			if (checkMappingPosition(ms, fragment, i))
			{
				int score = 0;
				ArrayList<Integer> aas = new ArrayList<Integer>();
				// One type per entry: even entries (SpinID_2) take their own knot's type, odd ones
				// (SpinID_1) the preceding knot's. Three knots from i give [aa(i), aa(i), aa(i+1),
				// aa(i+1)].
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
				
				// A score at least tolerance above bestScore restarts the list; one inside the
				// band is added without raising bestScore. With tolerance 30 and best 100, later
				// scores 120 and 125 are both appended, while 130 would replace the list.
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
	
	/**
	 * Writes the fragment onto knots position to position + size/2, logs them, then runs
	 * tryMapping and acceptMapping for each end cluster found in CORE.Clu_Knot. The window must
	 * fit in the knot list, as checkMappingPosition's callers ensure.
	 */
	public static void doMappingFragment (ClusterMappingCore CORE, MappingScheme ms, LinkedList<int[]> fragment, int position, TextFile logfile)
	{
		String out = "MapFragment :";
		int fragment_length = fragment.size() / 2 + 1;
		for (int j = 0; j < fragment_length; j++)
		{
			// Knot j takes entry 2j-1 as SpinID_1 and 2j as SpinID_2; the first knot gets only
			// SpinID_2, the last only SpinID_1.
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
		
		int cluid = fragment.get(0)[0];
		int cluIndex = -1;
		// The list index of the entry whose element 0 is the cluster ID, not the ID itself, goes
		// to tryMapping; an unlisted cluster skips that step.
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
	
	/**
	 * True only if no knot in the window has a fixed or positive cluster ID; position + size/2
	 * must be a valid knot index.
	 */
	public static boolean checkMappingPosition (MappingScheme ms, LinkedList<int[]> fragment, int position)
	{
		int fragment_length = fragment.size() / 2 + 1;
		for (int j = 0; j < fragment_length; j++)
		{
			XYZ4DMappingKnot knot = ms.getKnots().get(position + j);
			if (knot.isClusterIDFixed() || knot.getClusterID() > 0)
			{
				return false;
			}
		}
		return true;
	}
}
