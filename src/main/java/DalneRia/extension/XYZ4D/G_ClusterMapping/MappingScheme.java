/*
 * Keeps one candidate assignment of clusters and spin systems to the positions of a protein
 * sequence, scores it, and changes it by small trial moves. preparation builds one knot per
 * position and fills CluPool with the cluster entries that are still unused. calc_energy scores a
 * knot against its left neighbour. A move is staged on cloned knots by tryMapping or trySwap,
 * which return the energy change, and is committed only by acceptMapping or acceptPerturbation.
 * SeqPool and Seq3Pool list the positions that moves may pick, and the staged temp_ fields are
 * shared by every try/accept pair.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DMappingKnot;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import tools.ProteinSequence;

public class MappingScheme{
	/**
	 * Indices of the last trial: the position and pool slot for a perturbation, or the two start
	 * positions for a swap.
	 */
	public int num1	= -1;
	public int num2	= -1;
	
	/**
	 * Set from the clock by the constructor and replaced by readFromFile or setID.
	 */
	private int ID						= 0;	// mapping identifier
	
	/**
	 * Holds one knot per sequence number from the first to the last, so a list index is the
	 * sequence number minus the first one.
	 */
	private ArrayList<XYZ4DMappingKnot> knots	= new ArrayList<XYZ4DMappingKnot>();
	/**
	 * Holds the sum of the knot energies, or -1 until it is first computed; acceptMapping keeps it
	 * up to date by adding each accepted delta.
	 */
	private int energy							= -1;
	
	ClusterMappingCore CORE 					= null;
	/**
	 * Holds the CORE.Clu_Knot entries that no knot uses; accepted perturbations draw entries from
	 * it and put entries back.
	 */
	private ArrayList<Integer> CluPool			= new ArrayList<>();	// CluIndex
	
	/**
	 * SeqPool holds positions whose cluster ID is not fixed, and Seq3Pool holds starts of three
	 * such positions in a row; both stay null until createSeqPool runs.
	 */
	private ArrayList<Integer> SeqPool			= null;
	private ArrayList<Integer> Seq3Pool			= null;
	
	/**
	 * Holds the staged trial: tryMapping or trySwap fill these fields with clones and a delta, and
	 * acceptMapping copies them into knots only while temp_ready is true.
	 */
	private boolean temp_ready					= false;
	private int temp_poolIndex					= -1;
	private int temp_seqIndex					= -1;
	private int temp_deltaEnergy				= 0;
	private ArrayList<Integer> temp_knots_index	= new ArrayList<>();
	private ArrayList<XYZ4DMappingKnot> temp_knots	= new ArrayList<>();
	
	/**
	 * The order is c1, c2, c3, c4, m1, m2, o, which matches the score array S built in
	 * calc_energy.
	 */
	int[] G										= null;	// weight of each energy term.
	/**
	 * Holds the sum of the seven weights; calc_energy divides by it so that the weights act as
	 * fractions.
	 */
	int TG										= 0;
	
	public MappingScheme(ClusterMappingCore core){
		// The milliseconds are cut to an int and made non-negative, so two schemes built in the
		// same millisecond share an ID.
		ID		= Math.abs((int) System.currentTimeMillis());
		this.CORE		= core;
		// With no core, G stays null; every other method checks CORE first and returns early.
		if (core == null) return;
		core.getXYZ4D().getParameters();
		G	= new int[]{CORE.Gc1, CORE.Gc2, CORE.Gc3, CORE.Gc4, CORE.Gm1, CORE.Gm2, CORE.Go};
		TG	= 0;
		for (int i= 0; i< 7; i++) TG += G[i];
	}
	
	/**
	 * Copies each knot and the three pools into the new scheme, so the copy can be changed on its
	 * own; it gets a new ID and G from the constructor, while num1, num2 and the staged trial are
	 * not carried over.
	 */
	@Override
	public MappingScheme clone(){
		MappingScheme ms	= new MappingScheme(CORE);
		for (int i= 0; i< this.knots.size(); i++)
			ms.knots.add(this.knots.get(i).clone());
		ms.energy			= this.energy;
		ms.CluPool			= (ArrayList<Integer>) this.CluPool.clone();
		ms.SeqPool			= this.SeqPool == null ? null : (ArrayList<Integer>) this.SeqPool.clone();
		ms.Seq3Pool			= this.Seq3Pool == null ? null : (ArrayList<Integer>) this.Seq3Pool.clone();
		
		return ms;
	}
	
	/**
	 * Writes a header, one line per knot, and then one CLUPOOL line per unused cluster entry with
	 * its Clu_Knot values; readFromFile reads back the ID, the knot lines and the first number of
	 * each CLUPOOL line.
	 */
	public void writeToFile(String filename){
		try{
			// 1. initialized knots
			TextFile outfile= new TextFile();
			outfile.add("MappingSchemeID = "+ ID);
			outfile.add("Total Energy = "+ energy);
			outfile.add("");
			outfile.add("SeqIndex AAtype Status : CluIndex ClusterID SpinID-1 SpinID-2 -- Energy [ Sc1 Sc2 Sc3 Sc4 Sm1 Sm2 So ]");
			outfile.add("");
			for (int j= 0; j< knots.size(); j++){
				XYZ4DMappingKnot knot	= knots.get(j);
				outfile.add(knot.toString());
			}
			
			for (int j= 0; j< CluPool.size() && CORE != null; j++){
				int cluIndex			= CluPool.get(j);
				int[] val				= CORE.Clu_Knot.get(cluIndex);
				outfile.add("CLUPOOL "+ cluIndex+" "+ Arrays.toString(val));
			}
			
			// write to outfile
			outfile.write(filename);
			
		}catch(IOException exception){
			ZYErrorHandle.raise(exception);
		}
	}
	
	/**
	 * Reads the lines one at a time and uses the first whitespace-separated token to choose how to
	 * parse each; lines with any other first token are ignored, and entries from CLUPOOL lines are
	 * added to the current CluPool.
	 */
	public void readFromFile(String filename){
		knots	= new ArrayList<>();
		try{
			TextFile infile= new TextFile(filename);
			String line= new String();
			for (int i= 0; i< infile.size(); i++){
				line	= (String) infile.get(i);
				line	= line.trim();
				String[] elements	= line.split("[ \t\f\r\n]+");
				
				if (elements[0].equals("XYZ4DMappingKnot")){
					XYZ4DMappingKnot knot= new XYZ4DMappingKnot();
					knot.set(line);
					knots.add(knot);
					
				}else if (elements[0].equals("CLUPOOL")){
					int cluID	= Integer.parseInt(elements[1]);
					CluPool.add(cluID);
					
				}else if (elements[0].equals("MappingSchemeID")){
					// The header line "MappingSchemeID = 123" splits into three tokens, so the
					// number is token 2.
					int id	= Integer.parseInt(elements[2]);
					this.ID	= id;
				}
			}
		}catch(IOException exception){
			ZYErrorHandle.raise(exception);
			return;
		}
		
		// The total is rebuilt from the energies stored in the knots, without rescoring; the pools
		// are then rebuilt from the loaded fix flags.
		calc_total_energy_simply();
		createSeqPool();
	}
	
	/**
	 * Adds up the energy already stored in each knot and does not rescore; callers must run
	 * calc_energy first when the scores may be out of date.
	 */
	public void calc_total_energy_simply(){
		int totalenergy= 0;
		for (int i= 0; i< knots.size(); i++){
			totalenergy	+= knots.get(i).getEnergy();
		}
		this.energy= totalenergy;
	}
	
	// 1. initialization
	public int initialization(){
		// Returns 999 with no core, 1 if preparation fails, 2 if no unused cluster is left after
		// the random pass, and 0 otherwise.
		if (CORE == null) return 999;
		// paramters
		CORE.getXYZ4D().getParameters();
		// 1. creating & preparing knots
		knots	= new ArrayList<>();
		if (this.preparation() != 0) return 1;
		
		createSeqPool();
		
		// 2. random mapping & calculate total energy
		for (int i= 0; i< SeqPool.size(); i++){
			// Stops as soon as every cluster entry has been handed out; the remaining free
			// positions keep their unmapped state.
			if (CluPool.size() <= 0) break;
			int seqIndex	= SeqPool.get(i);
			// Picks a uniform slot in the current pool, which shrinks or changes after each
			// acceptance.
			int poolIndex	= (int) (StrictMath.random() * CluPool.size());
			tryPerturbation(seqIndex, poolIndex, true);
			// Accepts every random move whatever its energy change, so the starting scheme is just
			// a random assignment.
			acceptPerturbation();
		}
		
		if (CluPool == null || CluPool.size() <= 0) return 2;
		
		calc_total_energy();
		
		return 0;
	}
	/**
	 * Builds fresh knots from the project's sequence, applies the fixed mappings from CORE,
	 * rebuilds CluPool and scores every knot; it returns 999 with no core, 1 on a size mismatch,
	 * and 0 otherwise.
	 */
	public int preparation(){
		if (CORE == null) return 999;
		// paramters
		CORE.getXYZ4D().getParameters();
		// 1. creating & preparing knots
		knots	= new ArrayList<>();
		ProteinSequence sequence	= CORE.getXYZ4D().getProject().getSequence();
		int[] seq	= sequence.getSequenceNo();
		
		// Walks every number from the first to the last in the sequence; a number missing from the
		// sequence still gets a knot, typed as PRO.
		for (int seqindex= seq[0]; seqindex<= seq[seq.length - 1]; seqindex++){
			XYZ4DMappingKnot knot= new XYZ4DMappingKnot();
			// fill information
			knot.setSeqIndex(seqindex);
			// Every knot starts unmapped with base scores; the PRO and fixed-mapping branches
			// below override this.
			if (sequence.containsKey(seqindex))
				knot.setAAtype(sequence.getResidue(seqindex));
			else
				knot.setAAtype("PRO");
			
			knot.setClusterID(0);
			knot.setSpinID_1(0);
			knot.setSpinID_2(0);
			knot.fixNothing();
			
			knot.setSc1(CORE.Bc1);
			knot.setSc2(CORE.Bc2);
			knot.setSc3(CORE.Bc3);
			knot.setSc4(CORE.Bc4);
			knot.setSm1(CORE.Bm);
			knot.setSm2(CORE.Bm);
			knot.setSo(CORE.Bo);
			
			// AA.PRO
			if (knot.getAAtype().equals("PRO")){
				// Proline knots are fully fixed with perfect scores; with every S at 100, each
				// term of the energy formula is 0, so their energy stays 0.
				knot.fixAll();
				knot.setSc1(100);
				knot.setSc2(100);
				knot.setSc3(100);
				knot.setSc4(100);
				knot.setSm1(100);
				knot.setSm2(100);
				knot.setSo(100);
				knot.setEnergy(0);
				
			}else if (CORE.fixedMapping.containsKey(seqindex)){
				// The value holds a cluster ID followed by the two spin IDs; a negative spin ID
				// leaves that spin free.
				int[] value	= CORE.fixedMapping.get(seqindex);
				knot.setClusterID(value[0]);
				if (value[1] >= 0){
					knot.setSpinID_1(value[1]);
					// spinID_1 is fixed
					knot.fixSpinID_1();
				}
				if (value[2] >= 0){
					knot.setSpinID_2(value[2]);
					// spinID_2 is fixed
					knot.fixSpinID_2();
				}
			}
			knots.add(knot);
		}
		// Any gap in the numbering adds a knot with no residue behind it, so the counts differ and
		// preparation stops with 1.
		if (knots.size() != sequence.size()){
			ZYErrorHandle.raise(new Exception("An Error occur when preparing mapping-scheme."));
			return 1;
		}
		// create cluster index pool
		this.createCluPool();
		
		calc_total_energy();
		return 0;
	}
	
	/**
	 * Clamps the range to the list, does nothing when it is empty, and rescores each knot against
	 * its left neighbour; knot 0 is scored with no neighbour.
	 */
	public void calc_total_energy(int start, int end){
		if (this.CORE == null) return;
		if (start < 0) start= 0;
		if (end >= knots.size()) end= knots.size() -1;
		if (end < start) return;
		for (int i= start; i<= end; i++){
			XYZ4DMappingKnot knot= knots.get(i);
			XYZ4DMappingKnot lknot=null;
			if (i != 0) lknot= knots.get(i -1);
			calc_energy(lknot, knot);
		}
	}
	public void calc_total_energy(){
		this.calc_total_energy(0, knots.size() -1);
		this.calc_total_energy_simply();
	}
	
	/**
	 * Rebuilds both pools from the knots' fix flags. For example, if positions 0 to 4 are free,
	 * SeqPool is 0 to 4 and Seq3Pool is 0, 1, 2, but the span of 2 makes Seq3Pool null.
	 */
	public void createSeqPool(){
		if (CORE == null) return;
		// create_SeqPool
		SeqPool		= new ArrayList<>();
		Seq3Pool	= new ArrayList<>();
		for (int i= 0; i< knots.size(); i++){
			if (knots.get(i).isClusterIDFixed() == true) continue;
			SeqPool.add(i);
			// A start enters Seq3Pool only when it and the next two positions are all free, so a
			// swap can move all three.
			if (i + 2 < knots.size()){
				if (knots.get(i +1).isClusterIDFixed() == false
					&& knots.get(i +2).isClusterIDFixed() == false){
					Seq3Pool.add(i);
				}
			}
		}
		// if all fixed, then the Seq3Pool could be null.
		if (Seq3Pool.size() == 0) Seq3Pool	= null;
		else{
			// otherwise the pooled indices should span at least 3 positions.
			if (Seq3Pool.get(Seq3Pool.size() - 1) - Seq3Pool.get(0) < 3) Seq3Pool	= null;
		}
	}
	
	/**
	 * Gives each mapped knot its own Clu_Knot entry whose first value equals the knot's cluster
	 * ID, and puts every entry left over into CluPool. If two knots carry cluster 5 and only one
	 * entry has that ID, the second knot is reset to unmapped.
	 */
	public void createCluPool(){
		if (CORE == null) return;
		boolean update	= false;
		CluPool			= new ArrayList<>();
		HashSet<Integer> used_cluindex	= new HashSet<>();
		for (int i= 0; i< knots.size(); i++){
			XYZ4DMappingKnot knot	= knots.get(i);
			// Knots with no entry and cluster 0 are unmapped and use nothing.
			if (knot.getCluIndex() == -1 && knot.getClusterID() == 0) continue;
			
			// A valid stored CluIndex is kept when the entry's cluster ID still matches; otherwise
			// it is cleared and searched for again.
			if (knot.getCluIndex() >= 0 && knot.getCluIndex() < CORE.Clu_Knot.size()){
				if (knot.getClusterID() == CORE.Clu_Knot.get(knot.getCluIndex())[0]){
					used_cluindex.add(knot.getCluIndex());
					continue;
				}else{
					knot.setCluIndex(-1);
				}
			}
			
			// Takes the first unused entry with a matching cluster ID.
			for (int j= 0; j< CORE.Clu_Knot.size(); j++){
				if (used_cluindex.contains(j)) continue;
				
				if (knot.getClusterID() == CORE.Clu_Knot.get(j)[0]){
					knot.setCluIndex(j);
					used_cluindex.add(j);
					break;
				}
			}
			
			// A knot left with no entry is made unmapped and loses its fixes; the update flag then
			// forces the energy and the pools to be rebuilt.
			if (knot.getCluIndex() == -1 && knot.getClusterID() != 0){
				// then set it to UNMAPPED status
				knot.fixNothing();
				knot.setClusterID(0);
				knot.setSpinID_1(0);
				knot.setSpinID_2(0);
				update	= true;
			}
		}
		for (int i= 0; i< CORE.Clu_Knot.size(); i++){
			if (used_cluindex.contains(i)) continue;
			CluPool.add(i);
		}
		
		// The reset knots change both the scores and which positions are free, so both are
		// recomputed.
		if (update){
			this.calc_total_energy();
			this.createSeqPool();
		}
	}
	
	/**
	 * Returns the knot's energy after rescoring it against lknot. Each score is recomputed only
	 * when its pair key differs from the key cached in the knot; if no score changes, the stored
	 * energy is returned as it is. A key of 0 stands for a pair that cannot be formed and always
	 * maps to the base score.
	 */
	public int calc_energy(XYZ4DMappingKnot lknot, XYZ4DMappingKnot knot){
		if (CORE == null) return 0;
		if (knot == null) return 0;
		// should update parameters first.
		CORE.getXYZ4D().getParameters();
		int clu				= knot.getClusterID();
		int ss1				= knot.getSpinID_1();
		int ss2				= knot.getSpinID_2();
		int aa				= AminoAcid.getAminoAcidIndex(knot.getAAtype());
		// Skip the PRO
		if (aa == 14){
			// The proline check comes before any lookup; proline knots are forced back to the
			// fixed, perfect-score state whatever they held.
			knot.setCluIndex(-1);
			knot.setClusterID(0);
			knot.setSpinID_1(0);
			knot.setSpinID_2(0);
			knot.fixAll();
			knot.setSc1(100);
			knot.setSc2(100);
			knot.setSc3(100);
			knot.setSc4(100);
			knot.setSm1(100);
			knot.setSm2(100);
			knot.setSo(100);
			knot.setEnergy(0);
			return 0;
		}
		
		int lclu			= 0;
		int lss2			= 0;
		int laa				= 99;
		int nindex			= -1;
		
		if (lknot != null){
			lclu			= lknot.getClusterID();
			lss2			= lknot.getSpinID_2();
			laa				= AminoAcid.getAminoAcidIndex(lknot.getAAtype());
			nindex			= CORE.getNindex(laa);
		}
		
		boolean update		= false;
		
		long sskey			= 0;
		long clukey			= 0;
		long Sm1key			= 0;
		long Sm2key			= 0;
		long Sokey			= 0;
		
		// A link score needs both the left knot's SpinID_2 and this knot's SpinID_1; otherwise
		// sskey stays 0.
		if (lss2 > 0 && ss1 > 0){
			sskey			= ZYutli.getKeyFor2Ints(ss1, lss2);
		}
		
		if (clu > 0 && lclu > 0){
			clukey			= ZYutli.getKeyFor2Ints(clu, lclu);
		}
		
		// Sm1 pairs SpinID_1 with the left residue type, which is 99 when there is no left knot,
		// while Sm2 pairs SpinID_2 with this knot's own type.
		if (ss1 > 0)		Sm1key	= ZYutli.getKeyFor2IDs(ss1, laa);
		if (ss2 > 0)		Sm2key	= ZYutli.getKeyFor2IDs(ss2, aa);
		if (ss1 > 0 && ss2 > 0)		Sokey	= ZYutli.getKeyFor2IDs(ss1, ss2);
		
		// The four link scores Sc1 to Sc4 apply only with a real, non-proline left neighbour;
		// otherwise the else branch gives them their base values.
		if (lknot != null && laa != 14){
			// With no link, the first three link scores fall back to their base values.
			if (sskey == 0){
				knot.setSskey(sskey);
				knot.setSc1(CORE.Bc1);
				knot.setSc2(CORE.Bc2);
				knot.setSc3(CORE.Bc3);
				update	= true;
				
			}else if (sskey != knot.getSskey()){
				// A new link key refreshes Sc1, Sc2 and Sc3 from the score tables, or from the
				// base values where the key is missing.
				knot.setSskey(sskey);
				
				if (CORE.HNCA_scores.containsKey(sskey)){
					knot.setSc1(CORE.HNCA_scores.get(sskey));
					update	= true;
				}else{
					knot.setSc1(CORE.Bc1);
					update	= true;
				}

				if (CORE.CAnoe_scores.containsKey(sskey) == false){
					knot.setSc2(CORE.Bc2);
					update	= true;
					
				}else if (laa == 7){ // GLY
					
					// Uses the mean of both spins' type scores, cut to an int; for example, s1 =
					// 81 and s2 = 90 give Sc2 = 85.
					int s1		= 0;
					long GLY1key= ZYutli.getKeyFor2IDs(ss1, 7);
					if (CORE.AAtype_scores.containsKey(GLY1key)) s1	= CORE.AAtype_scores.get(GLY1key);
					
					int s2		= 0;
					long GLY2key= ZYutli.getKeyFor2IDs(lss2, 7);
					if (CORE.AAtype_scores.containsKey(GLY2key)) s2	= CORE.AAtype_scores.get(GLY2key);
					
					int score	= (int) ((s1 + s2) * 0.5);
					knot.setSc2(score);
					update	= true;
					
				}else{
					knot.setSc2(CORE.CAnoe_scores.get(sskey));
					update	= true;
				}

				if (CORE.SS_scores.containsKey(sskey) == false){
					knot.setSc3(CORE.Bc3);
					update	= true;
					
				}else{
					// The SS table holds one score per neighbour class; nindex picks the class of
					// the left residue and is cached in Sc3_aa.
					knot.setSc3(CORE.SS_scores.get(sskey)[nindex]);
					update	= true;
					knot.setSc3_aa(nindex);
				}
				
			}else{
				// With the same link key, only a change in the left residue's class can change
				// Sc3.
				if (nindex != knot.getSc3_aa()){
					knot.setSc3_aa(nindex);
					if (CORE.SS_scores.containsKey(sskey) == false){
						knot.setSc3(CORE.Bc3);
						update	= true;
					}else{
						knot.setSc3(CORE.SS_scores.get(sskey)[nindex]);
						update	= true;
					}
				}
			}
			
			// The cluster-link score changes only when the cluster pair changes.
			if (clukey != knot.getClukey()){
				knot.setClukey(clukey);
				if (clukey == 0 || CORE.CLU_scores.containsKey(clukey) == false){
					knot.setSc4(CORE.Bc4);
					update	= true;
					
				}else{
					knot.setSc4(CORE.CLU_scores.get(clukey));
					update	= true;
				}
			}
		}else{
			// If lknot is null, all HNCA related values are invalid.
			knot.setSskey(0);
			knot.setClukey(0);
			knot.setSc3_aa(-1);
			knot.setSc1(CORE.Bc1);
			knot.setSc2(CORE.Bc2);
			knot.setSc3(CORE.Bc3);
			knot.setSc4(CORE.Bc4);
			update	= true;
		}
		
		if (Sm1key != knot.getSm1key()){
			knot.setSm1key(Sm1key);
			if (Sm1key == 0 || CORE.AAtype_scores.containsKey(Sm1key) == false){
				knot.setSm1(CORE.Bm);
				update	= true;
					
			}else{
				knot.setSm1(CORE.AAtype_scores.get(Sm1key));
				update	= true;
			}
		}
		if (Sm2key != knot.getSm2key()){
			knot.setSm2key(Sm2key);
			if (Sm2key == 0 || CORE.AAtype_scores.containsKey(Sm2key) == false){
				knot.setSm2(CORE.Bm);
				update	= true;
					
			}else{
				knot.setSm2(CORE.AAtype_scores.get(Sm2key));
				update	= true;
			}
		}
		if (Sokey != knot.getSokey()){
			knot.setSokey(Sokey);
			if (Sokey == 0 || CORE.HNCAorder_scores.containsKey(Sokey) == false){
				knot.setSo(CORE.Bo);
				update	= true;
					
			}else{
				knot.setSo(CORE.HNCAorder_scores.get(Sokey));
				update	= true;
			}
		}
		
		// The energy is recomputed only when some score was reset.
		if (update){
			int[] S= new int[]{knot.getSc1(), knot.getSc2(), knot.getSc3(),knot.getSc4(), knot.getSm1(), knot.getSm2(), knot.getSo()};
			
			int energy	= 0;
			for (int i= 0; i< 7; i++){
				// Each term is 100 * G[i] * (100 - S[i]) / TG, using integer division. With all
				// seven weights equal to 1, TG is 7; a score of 50 then adds 100 * 1 * 50 / 7 =
				// 714, and a score of 100 adds 0.
				energy	+= 100 * G[i] * (100 - S[i]) / TG;
			}
			
			knot.setEnergy(energy);
		}
		
		// return new knot energy;
		return knot.getEnergy();
	}
	
	// 2. perturbation
	public int tryPerturbation(boolean quick){
		// Picks a random free position and a random pool slot, then delegates to the
		// three-argument form.
		if (CORE == null) return 0;
		if (SeqPool == null) createSeqPool();
		if (SeqPool.size() == 0){
			temp_poolIndex	= -1;
			// Returns the largest int when no free position exists, so a caller comparing energy
			// deltas sees a move that is never worth accepting.
			return Integer.MAX_VALUE;
		}
		
		int n				= (int) (StrictMath.random() * SeqPool.size());
		int seqIndex		= SeqPool.get(n);
		int poolIndex		= (int) (StrictMath.random() * CluPool.size());
		return tryPerturbation(seqIndex, poolIndex, quick);
	}
	/**
	 * Maps the cluster found at the given pool slot onto the position; the slot is remembered for
	 * acceptPerturbation.
	 */
	public int tryPerturbation(int seqIndex, int poolIndex, boolean quick){
		if (CORE == null) return 0;
		this.num1	= seqIndex;
		this.num2	= poolIndex;
		this.temp_poolIndex	= poolIndex;
		int cluIndex	= CluPool.get(temp_poolIndex);
		return tryMapping(seqIndex, cluIndex, quick);
	}
	/**
	 * Commits a staged perturbation and keeps CluPool in step: the used slot leaves the pool, and
	 * the cluster entry the position held before goes back to it.
	 */
	public void acceptPerturbation(){
		if (CORE == null) return;
		if (this.temp_ready == false) return;
		CluPool.remove(temp_poolIndex);
		// knots still holds the old knot here, because acceptMapping has not yet replaced it, so
		// this reads the entry being given up.
		int cluindex	= knots.get(temp_seqIndex).getCluIndex();
		if (cluindex >= 0) CluPool.add(cluindex);
		// accept this perturbation
		acceptMapping();
	}
	
	/**
	 * Stages the mapping of one cluster entry onto one position. The knot and its two neighbours
	 * are cloned, the clones are reoptimised, and the change in their summed energy is returned;
	 * knots is left untouched until acceptMapping.
	 */
	public int tryMapping(int seqIndex, int cluIndex, boolean quick){
		temp_ready	= false;
		this.temp_knots_index.clear();
		this.temp_knots.clear();
		if (CORE == null) return 0;
		this.temp_seqIndex	= seqIndex;
		// Only these three knots can change energy: the next knot's energy depends on this knot,
		// and the knot two places on reads only fields that are not changed here.
		XYZ4DMappingKnot knot= knots.get(seqIndex).clone();
		
		temp_knots_index.add(seqIndex);
		temp_knots.add(knot);
		
		int[] val		= CORE.Clu_Knot.get(cluIndex);
		
		// Fixed knots, or a fixed cluster different from the requested one, return 0 with nothing
		// staged, so a later accept does nothing.
		if (knot.isAllFixed()){
			temp_ready	= false;
			return 0;	// do not perturbation.
			
		}else if (knot.isClusterIDFixed() && knot.getClusterID() != val[0]){
			temp_ready	= false;
			return 0;
		}
		
		XYZ4DMappingKnot knotll=null;
		XYZ4DMappingKnot knotl	= null;
		XYZ4DMappingKnot knotn	= null;
		// The knot two places back is only read, as the left neighbour when knotl is rescored, so
		// it is not cloned.
		if (seqIndex > 1) knotll= knots.get(seqIndex -2);
		if (seqIndex > 0){
			knotl	= knots.get(seqIndex -1).clone();
			temp_knots_index.add(seqIndex -1);
			temp_knots.add(knotl);
		}
		if (seqIndex < knots.size() -1){
			knotn	= knots.get(seqIndex +1).clone();
			temp_knots_index.add(seqIndex +1);
			temp_knots.add(knotn);
		}
		
		// Sums the energies before the change, so the delta covers exactly the staged clones.
		int org_energy	= knot.getEnergy();
		if (knotl != null) org_energy += knotl.getEnergy();
		if (knotn != null) org_energy += knotn.getEnergy();
		
		knot.setClusterID(val[0]);
		knot.setCluIndex(cluIndex);
		if (quick){
			knotOptimization_quick(knotll, knotl, knot, knotn);
		}else{
			knotOptimization_exhaust(knotll, knotl, knot, knotn);
		}
		
		int new_energy	= knot.getEnergy();
		if (knotl != null) new_energy += knotl.getEnergy();
		if (knotn != null) new_energy += knotn.getEnergy();
		
		// return delta energy
		temp_deltaEnergy= new_energy - org_energy;
		// The trial counts as ready only once the delta has been computed.
		temp_ready		= true;
		return temp_deltaEnergy;
	}
	
	// pick optimized ssID quickly
	// return: 1 quick mapping; 2 best choice from the database; 4 unmapped; 5 cluster unmapped
	public int knotOptimization_quick(XYZ4DMappingKnot knotll, XYZ4DMappingKnot knotl, XYZ4DMappingKnot knot, XYZ4DMappingKnot knotn){
		if (CORE == null) return 0;
		int clui	= 0;
		int clul	= 0;
		int clun	= 0;
		if (knotl != null) clul	= knotl.getClusterID();
		clui					= knot.getClusterID();
		if (knotn != null) clun	= knotn.getClusterID();
		
		// An unmapped knot drops its spins; the next knot is rescored because its link scores
		// depend on them.
		if (clui == 0){
			knot.setSpinID_1(0);
			knot.setSpinID_2(0);
			calc_energy(knotl, knot);
			if (knotn != null) calc_energy(knot, knotn);
			return 5; // be unmapped // Unmapped and non-proline
		}
		
		// The first pair holds the left knot's SpinID_2 and this knot's SpinID_1; the second pair
		// holds this knot's SpinID_2 and the next knot's SpinID_1.
		int[] bestss	= CORE.getBestCluConnections(clul, clui);
		int bestssl		= bestss[0];
		int bestssi	= bestss[1];
		
		// Fixed spins override the suggestion, and the neighbour keeps its current matching spin.
		if (knot.isSpinID_1Fixed()){
			bestssl	= knotl != null ? knotl.getSpinID_2() : 0;
			bestssi= knot.getSpinID_1();
		}
		
		bestss		= CORE.getBestCluConnections(clui, clun);
		int bestssj	= bestss[0];
		int bestssn	= bestss[1];

		if (knot.isSpinID_2Fixed()){
			bestssj	= knot.getSpinID_2();
			bestssn= knotn != null ? knotn.getSpinID_1() : 0;
		}

		boolean quickMapping	= true;
		
		// Quick mapping is refused when it would use the same spin twice in one knot, reuse a
		// neighbour's other spin, or change a spin that the neighbour has fixed.
		if (bestssi == bestssj) quickMapping	= false;
		if (knotl != null && quickMapping){
			if (bestssl != 0 && bestssl == knotl.getSpinID_1())		quickMapping	= false;
			if (bestssl != knotl.getSpinID_2() && knotl.isSpinID_2Fixed())		quickMapping	= false;
		}
		
		if (knotn != null && quickMapping){
			if (bestssn != 0 && bestssn == knotn.getSpinID_2())		quickMapping	= false;
			if (bestssn != knotn.getSpinID_1() && knotn.isSpinID_1Fixed())		quickMapping	= false;
		}
		
		// Applies the quick choice, rescoring the left knot only when its SpinID_2 actually
		// changes.
		if (quickMapping){
			// knot mapping
			if (knotl != null && bestssl != knotl.getSpinID_2()){
				knotl.setSpinID_2(bestssl);
				calc_energy(knotll, knotl);
			}
			knot.setSpinID_1(bestssi);
			knot.setSpinID_2(bestssj);
			calc_energy(knotl, knot);
			if (knotn != null){
				knotn.setSpinID_1(bestssn);
				calc_energy(knot, knotn);
			}
			return 1;
		}
		
		// if quick way is not feasible, then check the combination of SeqIndex
		// from MapLib/SpinSystem database.
		// Only fittings with a spin system are stored; a cluster and residue without one get none.
		long key		= ZYutli.getKeyFor2IDs(clui, knot.getSeqIndex());
		int[] bestss1	= CORE.Clu_SeqFitting.containsKey(key) ? CORE.Clu_SeqFitting.get(key) : new int[]{0, 0};
		int bestssi1	= bestss1[0];
		int bestssj1	= bestss1[1];
		
		if (knot.isSpinID_1Fixed()) bestssi1= knot.getSpinID_1();
		if (knot.isSpinID_2Fixed()) bestssj1= knot.getSpinID_2();
		
		// Two equal spins cannot be used, so only a distinct pair is applied.
		if (bestssi1 != bestssj1){
			// select the best choice from the database
			knot.setSpinID_1(bestssi1);
			knot.setSpinID_2(bestssj1);
			calc_energy(knotl, knot);
			if (knotn != null) calc_energy(knot, knotn);
			return 2;
		}
		
		// else, the best choice is ss-1 = ss-2;
		// in the first step, set it to UNMAPPED
		knot.setSpinID_1(0);
		knot.setSpinID_2(0);
		calc_energy(knotl, knot);
		if (knotn != null) calc_energy(knot, knotn);
		
		return 4;
	}

	// the brute force method
	public void knotOptimization_exhaust(XYZ4DMappingKnot knotll, XYZ4DMappingKnot knotl, XYZ4DMappingKnot knot, XYZ4DMappingKnot knotn){
		if (CORE == null) return;
		// first check all possible selection or previous best
		ArrayList<Integer> ssl	= new ArrayList<>();
		ArrayList<Integer> ssn	= new ArrayList<>();
		ArrayList<Integer> ssi	= new ArrayList<>();
		ArrayList<Integer> ssj	= new ArrayList<>();
		
		// Candidate spins start at index 2 of the Clu_Knot entry, while index 0 holds the cluster
		// ID.
		int[] val	= CORE.Clu_Knot.get(knot.getCluIndex());
		
		if (knot.isSpinID_1Fixed()) ssi.add(knot.getSpinID_1());
		else{
			// A fixed SpinID_2 is taken out of the SpinID_1 candidates, so the two spins stay
			// distinct.
			for (int i= 2; i< val.length; i++) ssi.add(val[i]);
			if (knot.isSpinID_2Fixed() && knot.getSpinID_2() != 0){
				for (int i= 0; i< ssi.size(); i++){
					if (ssi.get(i).equals(knot.getSpinID_2())){
						ssi.remove(i);
						break;
					}
				}
			}
		}
		
		if (knot.isSpinID_2Fixed()) ssj.add(knot.getSpinID_2());
		else{
			for (int i= 2; i< val.length; i++) ssj.add(val[i]);
			if (knot.isSpinID_1Fixed() && knot.getSpinID_1() != 0){
				for (int i= 0; i< ssj.size(); i++){
					if (ssj.get(i).equals(knot.getSpinID_1())){
						ssj.remove(i);
						break;
					}
				}
			}
		}
		
		// The left knot's SpinID_2 is varied only when it is free and the knot has a cluster
		// entry; its own SpinID_1 is left out of the candidates.
		if (knotl != null && knotl.isSpinID_2Fixed() == false && knotl.getCluIndex() >= 0){
			int[] lval	= CORE.Clu_Knot.get(knotl.getCluIndex());
			for (int i= 2; i< lval.length; i++){
				if (knotl.getSpinID_1() == 0 || lval[i] != knotl.getSpinID_1())
					ssl.add(lval[i]);
			}
		}else{
			// -1 marks the neighbour as fixed for the search and is never written to a knot.
			ssl.add(-1);
		}
		
		if (knotn != null && knotn.isSpinID_1Fixed() == false && knotn.getCluIndex() >= 0){
			int[] nval	= CORE.Clu_Knot.get(knotn.getCluIndex());
			for (int i= 2; i< nval.length; i++){
				if (knotn.getSpinID_2() == 0 || nval[i] != knotn.getSpinID_2())
					ssn.add(nval[i]);
			}
		}else{
			ssn.add(-1);
		}
		
		// Starts at the largest int, so the first combination tried becomes the first best.
		int min_energy	= Integer.MAX_VALUE;
		int best_ssi= 0;
		int best_ssj= 0;
		int best_ssl	= 0;
		int best_ssn	= 0;
		
		// The left knot is rescored once for each candidate value and reused across all inner
		// choices.
		for (int l= 0; l< ssl.size(); l++){
			int prev_ssID_2	= ssl.get(l);
			int prev_energy	= 0;
			// knotl
			if (knotl != null){
				prev_energy	= knotl.getEnergy();
			}
			
			if (knotl != null && prev_ssID_2 != -1){
				if (prev_ssID_2 != knotl.getSpinID_2()){
					knotl.setSpinID_2(prev_ssID_2);
					prev_energy	= calc_energy(knotll, knotl);
				}
			}
			
			for (int m= 0; m< ssn.size(); m++){
				int next_ssID_1	= ssn.get(m);
				
				if (knotn != null && next_ssID_1 != -1)
					knotn.setSpinID_1(next_ssID_1);

				for (int j= 0; j< ssj.size(); j++){
					// set the current ssID_2
					knot.setSpinID_2(ssj.get(j));
					// calculate the following knot
					int next_energy= calc_energy(knot, knotn);

					// Calls calc_energy with knotn set to null return 0, so knots at the end of
					// the chain add nothing.
					for (int i= 0; i< ssi.size(); i++){
						// a spin system cannot be used for both spinID_1 and spinID_2
						if (ssj.get(j).equals(ssi.get(i)) == true && ssj.get(j) != 0) continue;
						knot.setSpinID_1(ssi.get(i));
						int energy	= 0;
						// Sums the three energies that depend on the chosen spins.
						energy		= prev_energy + calc_energy(knotl, knot)+ next_energy;
						if (energy < min_energy){
							best_ssi	= knot.getSpinID_1();
							best_ssj	= knot.getSpinID_2();
							min_energy	= energy;
							best_ssl	= prev_ssID_2;
							best_ssn	= next_ssID_1;
						}
					}
				}
			}
		}
		
		// Writes the best combination back into all three knots and rescores them, so their stored
		// energies match the choice.
		if (knotl != null){
			if (best_ssl != -1) knotl.setSpinID_2(best_ssl);
			calc_energy(knotll, knotl);
		}
		if (knot != null){
			knot.setSpinID_1(best_ssi);
			knot.setSpinID_2(best_ssj);
			calc_energy(knotl, knot);
		}
		if (knotn != null){
			if (best_ssn != -1) knotn.setSpinID_1(best_ssn);
			calc_energy(knot, knotn);
		}
	}

	/**
	 * Copies the staged clones into knots at their recorded positions and adds the staged delta to
	 * the total, so the total changes without a full rescore.
	 */
	public void acceptMapping(){
		if (CORE == null) return;
		if (temp_ready == false) return;
		
		// A staging with a mismatched or empty index list is dropped instead of being applied.
		if (temp_knots_index.size() == 0 || temp_knots_index.size() != temp_knots.size()){
			temp_ready		= false;
			temp_knots_index.clear();
			temp_knots.clear();
		}
		
		for (int i= 0; i< temp_knots_index.size(); i++){
			knots.set(temp_knots_index.get(i), temp_knots.get(i));
		}
		
		// A swap keeps the same cluster entries in use, so only perturbations need the pool
		// changes made in acceptPerturbation.
		energy	+= temp_deltaEnergy;
	}
	
	
	/**
	 * Picks two random starts from Seq3Pool at least 3 apart and stages their swap, returning the
	 * largest int when no such pair exists.
	 */
	public int trySwap(){
		if (CORE == null) return 0;
		if (Seq3Pool == null) createSeqPool();
		if (Seq3Pool == null || Seq3Pool.size() == 0) return Integer.MAX_VALUE;
		
		int seqIndex1	= -1;
		int seqIndex2	= -1;
		
		int n				= (int) (StrictMath.random() * Seq3Pool.size());
		seqIndex1			= Seq3Pool.get(n);
		
		boolean farFound	= false;
		// Checks first that some start lies 3 or more away, so the random redraw below always
		// ends.
		for (int k= 0; k< Seq3Pool.size(); k++){
			if (StrictMath.abs(seqIndex1 - Seq3Pool.get(k)) >= 3) farFound	= true;
		}
		if (farFound == false) return Integer.MAX_VALUE;
		
		// Draws again until a start far enough away turns up.
		do{
			int m				= (int) (StrictMath.random() * Seq3Pool.size());
			seqIndex2			= Seq3Pool.get(m);
			
			if (StrictMath.abs(seqIndex1 - seqIndex2) < 3) seqIndex2	= -1;
		}while (seqIndex2 == -1);
		
		int de		= trySwap(seqIndex1, seqIndex2);
		
		// at this time, we do not know it is accepted or rejected
		return de;
	}
	
	/**
	 * Stages an exchange of the mappings of three positions starting at seqIndex1 with those
	 * starting at seqIndex2. The clones, the delta and temp_ready are prepared for acceptMapping
	 * in the same way as tryMapping.
	 */
	public int trySwap(int seqIndex1, int seqIndex2){
		temp_ready				= false;
		this.temp_knots_index.clear();
		this.temp_knots.clear();
		
		if (CORE == null) return 0;
		// Pairs closer than 6 are rejected with temp_ready false, so acceptMapping does nothing
		// for them.
		if (StrictMath.abs(seqIndex1 - seqIndex2) < 6) return 0;
		
		// A gap of 6 or more keeps the windows from i-2 to i+3 and from j-2 to j+3 apart; for
		// example, starts 10 and 16 give windows 8 to 13 and 14 to 19, so no knot is cloned twice.
		num1	= seqIndex1;
		num2	= seqIndex2;
		
		// Slots 0 to 5 hold positions seqIndex1-2 to seqIndex1+3 and slots 6 to 11 the same
		// offsets around seqIndex2, with null where a position lies off the chain.
		XYZ4DMappingKnot [] swapknots		= new XYZ4DMappingKnot[12];
		int n					= 0;
		for (int i= seqIndex1 -2; i<= seqIndex1 +3; i++){
			XYZ4DMappingKnot knot	= null;
			if (i >= 0 && i < knots.size()){
				knot	= knots.get(i).clone();
				temp_knots_index.add(i);
				temp_knots.add(knot);
			}
			swapknots[n++]	= knot;
		}
		for (int i= seqIndex2 -2; i<= seqIndex2 +3; i++){
			XYZ4DMappingKnot knot	= null;
			if (i >= 0 && i < knots.size()){
				knot	= knots.get(i).clone();
				temp_knots_index.add(i);
				temp_knots.add(knot);
			}
			swapknots[n++]	= knot;
		}
		
		int org_energy	= 0;
		for (int i= 0; i< temp_knots.size(); i++){
			org_energy += temp_knots.get(i).getEnergy();
		}
		
		// Then, swap the "SeqPool[seqIndex1]" and "SeqPool[seqIndex2]", 
		// swap -- CluIndex, ClusterID, SpinID_1, SpinID_2
		swapKnot(swapknots[2], swapknots[8]);	// swap the <i> and <j>
		swapKnot(swapknots[3], swapknots[9]);
		swapKnot(swapknots[4], swapknots[10]);
		
		// Reoptimises the moved knots at slots 2, 4, 8 and 10, and through them their neighbours,
		// so the edges of each window get new link scores.
		if (knotOptimization_quick(swapknots[0], swapknots[1], swapknots[2], swapknots[3]) == 3){
			knotOptimization_exhaust(swapknots[0], swapknots[1], swapknots[2], swapknots[3]);
		}
		if (knotOptimization_quick(swapknots[2], swapknots[3], swapknots[4], swapknots[5]) == 3){
			knotOptimization_exhaust(swapknots[2], swapknots[3], swapknots[4], swapknots[5]);
		}
		if (knotOptimization_quick(swapknots[6], swapknots[7], swapknots[8], swapknots[9]) == 3){
			knotOptimization_exhaust(swapknots[6], swapknots[7], swapknots[8], swapknots[9]);
		}
		if (knotOptimization_quick(swapknots[8], swapknots[9], swapknots[10], swapknots[11]) == 3){
			knotOptimization_exhaust(swapknots[8], swapknots[9], swapknots[10], swapknots[11]);
		}
		
		// The clones in temp_knots are the same objects as in swapknots, so this sum sees every
		// rescored energy.
		int new_energy	= 0;
		for (int i= 0; i< temp_knots.size(); i++){
			new_energy	+= temp_knots.get(i).getEnergy();
		}
		
		// return delta energy
		temp_deltaEnergy= new_energy - org_energy;
		temp_ready		= true;
		return temp_deltaEnergy;
	}
	
	/**
	 * Exchanges only the four mapping fields; energies, cached keys and fix flags stay with each
	 * position, so both knots must be rescored afterwards.
	 */
	public void swapKnot(XYZ4DMappingKnot knot1, XYZ4DMappingKnot knot2){
		
		int temp= 0;
		
		temp	= knot1.getCluIndex();
		knot1.setCluIndex(knot2.getCluIndex());
		knot2.setCluIndex(temp);
		
		temp	= knot1.getClusterID();
		knot1.setClusterID(knot2.getClusterID());
		knot2.setClusterID(temp);
		
		temp	= knot1.getSpinID_1();
		knot1.setSpinID_1(knot2.getSpinID_1());
		knot2.setSpinID_1(temp);
		
		temp	= knot1.getSpinID_2();
		knot1.setSpinID_2(knot2.getSpinID_2());
		knot2.setSpinID_2(temp);	
		
	}
	
	
	/*
	 * 4. optimization
	 */
	public void optimization(boolean quick){
		// Reoptimises every free position in place and in order, so each step sees the choices
		// made before it; nothing is staged, and the total is rebuilt at the end.
		if (CORE == null) return;
		if (SeqPool == null) createSeqPool();
		if (SeqPool.size() == 0) return;
		
		for (int i= 0; i< SeqPool.size(); i++){
			int seqIndex	= SeqPool.get(i);
			XYZ4DMappingKnot knot= knots.get(seqIndex);
			XYZ4DMappingKnot knotll=null;
			XYZ4DMappingKnot knotl	= null;
			XYZ4DMappingKnot knotn	= null;
			if (seqIndex > 1) knotll= knots.get(seqIndex -2);
			if (seqIndex > 0) knotl	= knots.get(seqIndex -1);
			if (seqIndex < knots.size() -1) knotn	= knots.get(seqIndex +1);
			
			// The exhaustive search reads the knot's Clu_Knot entry, so it runs only on knots that
			// have one.
			if (quick)	knotOptimization_quick(knotll, knotl, knot, knotn);
			else if (knot.getCluIndex() >= 0)	knotOptimization_exhaust(knotll, knotl, knot, knotn);
		}
		
		calc_total_energy_simply();
	}
	
	
	/*
	 * set and get functions
	 */
	public ArrayList<XYZ4DMappingKnot> getKnots() {
		// Returns the live list, so changes made through it alter this scheme and are not
		// reflected in energy until it is recomputed.
		return knots;
	}

	public int getEnergy() {
		return energy;
	}

	public int getID() {
		return ID;
	}

	public void setKnots(ArrayList<XYZ4DMappingKnot> knots) {
		// Replaces the list without rescoring or rebuilding the pools.
		this.knots= knots;
	}

	public void setEnergy(int energy) {
		// Sets the total directly; the next accepted move adds its delta to this value.
		this.energy = energy;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	public ArrayList<Integer> getCluPool() {
		// Returns the live pool, which acceptPerturbation changes in place.
		return CluPool;
	}
	
	public ArrayList<Integer> getSeqPool() {
		return SeqPool;
	}
	
	/*
	 * main function
	 */
	public static void main(String[] args) {

	}


}
