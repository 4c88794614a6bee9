/*
 * Holds the data and settings for placing cluster cards onto the slots of a protein sequence, and
 * drives the automatic run. runFullyAutomatic reads an optional fixed mapping, blocks on a
 * preparation thread, checks that the needed score tables and lists were filled, blocks on an
 * optional best-first thread, and then starts one Monte Carlo thread per requested scheme without
 * waiting for them. The score tables are maps keyed by long values that ZYutli builds from two
 * IDs. The energy methods turn table scores into weighted sums of (100 - score), and use the
 * Bc/Bm/Bo base scores when a key is missing. Settings, cluster cards, sequence slots and results
 * are written as whitespace-separated text files under the project's file path, and the input
 * methods read them back into the objects already in memory.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public class ClusterMappingCore {
	/**
	 * Lists are null until the preparation step fills them; mappingPreparation_Check reports the
	 * ClusterCards and SequenceSlots lists as missing while they are still null.
	 */
	ArrayList<XYZ4DCluster> Clusters = null;
	LinkedList<ClusterCard> ClusterCards = null;
	ArrayList<SequenceSlot> SequenceSlots = null;

	/**
	 * Both images start at 1x1 pixels; exportSequenceMap writes AssignmentMap, not SequenceMap, to
	 * the chosen PNG file.
	 */
	BufferedImage SequenceMap = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);
	BufferedImage AssignmentMap = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);

	HashMap<Integer, XYZ4DSpinSystem> SpinSystems = null;
	Map cluster_Peak_lists = null; // peaklist of clusters

	/**
	 * Stored as Object and cast back to XYZ4DOverAllControlFrame in getXYZ4D, so every caller of
	 * getXYZ4D depends on the constructor having received that type.
	 */
	private Object XYZ4D = null;
	/**
	 * Score tables keyed by ZYutli pair keys; the energy and score methods treat a missing key as
	 * "use the base score" and a key value of 0 as "no key built".
	 */
	HashMap<Long, Integer> HNCA_scores = null;
	HashMap<Long, Integer> CAnoe_scores = null;
	HashMap<Long, Integer> CLU_scores = null;
	/**
	 * Each array holds one score per column: calc_SSConnectEnergy reads column 6, calc_scores
	 * column 3 and calc_energy the column given by getNindex, so every array needs at least seven
	 * entries.
	 */
	HashMap<Long, int[]> SS_scores = null;
	HashMap<Long, Integer> AAtype_scores = null;
	HashMap<Long, Integer> HNCAorder_scores = null;
	ArrayList<int[]> Clu_Knot = null;
	/**
	 * Values are the two spin systems that best join two clusters, stored under the key of the
	 * smaller cluster ID first; getBestCluConnections restores the caller's order.
	 */
	HashMap<Long, int[]> Clu_BestConnections = null;
	HashMap<Long, int[]> Clu_SeqFitting = null;
	/**
	 * Residue number mapped to {cluster ID, spin system (i-1), spin system (i)}, the same column
	 * order used by output_FixedMapping and input_FixedMapping.
	 */
	HashMap<Integer, int[]> fixedMapping = null;

	/**
	 * The same object is handed to every Monte Carlo thread that runFullyAutomatic launches.
	 */
	MappingScheme startMappingScheme = null;

	// parameters
	boolean ApplyFixMapping = false;
	String FixMappingFileName = "None";

	boolean ApplyBestFirstSearch = true;
	boolean FixReliableMapping = false;
	boolean ApplySimulatedAnnealing = true;
	boolean UseExistStartingMappingScheme = false;
	String StartingMappingSchemeFileName = "None";
	int CoolingScheduleNo = 1;
	int SimulatedAnnealingStepNum = 200;
	/**
	 * A value of 0 makes runFullyAutomatic compute a count from the sequence pool size and store
	 * it back here, so later runs reuse that count.
	 */
	int PerturbationNum = 0;
	int MappingSchemeGenerated = 10;

	/**
	 * Weights for the energy terms (G) and base scores used when a table has no entry (B);
	 * calc_energy divides by the sum of all seven G weights, so that sum must not be zero.
	 */
	int Gc1 = 100;
	int Gc2 = 70;
	int Gc3 = 70;
	int Gc4 = 100;
	int Gm1 = 50;
	int Gm2 = 90;
	int Go = 100;
	int Bc1 = 50;
	int Bc2 = 50;
	int Bc3 = 50;
	int Bc4 = 20;
	int Bm = 30;
	int Bo = 50;

	HashMap<Integer, MappingScheme> resultMappingSchemes = new HashMap<Integer, MappingScheme>();
	HashMap<Integer, Integer> resultEnergy = new HashMap<Integer, Integer>();
	HashMap<Integer, double[]> resultTemperatureGrads = new HashMap<Integer, double[]>();
	HashMap<Integer, int[]> resultEnergyGrads = new HashMap<Integer, int[]>();

	/**
	 * Built during field initialization, which runs before the constructor body assigns XYZ4D, so
	 * getXYZ4D() returns null while the frame's constructor runs.
	 */
	private ClusterMappingFrame Interface = new ClusterMappingFrame(this);

    SpectrumView hsqc1 = null;
    SpectrumView hsqc2 = null;
	SpectrumView hnca1 = null;
	SpectrumView hnca2 = null;
	SpectrumView hnco1 = null;
	SpectrumView hnco2 = null;
	SpectrumView noe1 = null;
	SpectrumView noe2 = null;
	SpectrumView noe3 = null;

	public ClusterMappingCore(XYZ4DOverAllControlFrame xyz) {
		XYZ4D = xyz;
	}

	public XYZ4DOverAllControlFrame getXYZ4D() {
		return (XYZ4DOverAllControlFrame) XYZ4D;
	}

	public void setInterface(ClusterMappingFrame Interface) {
		this.Interface = Interface;
	}

	public ClusterMappingFrame getInterface() {
		return Interface;
	}

	/**
	 * getParameters is called only for its check that project data is loaded; saveParameters then
	 * writes the current settings to disk before the first panel is shown.
	 */
	public void active() {
		getXYZ4D().getParameters(); // test if an XYZ4D data is loaded.
		saveParameters();
		Interface.activePanel1();
		Interface.setVisible(true);
	}

	/**
	 * Returns 0 once the Monte Carlo threads have been started (they may still be running), and 1
	 * or 3 when preparation or best-first search fails or its wait is interrupted.
	 */
	public int runFullyAutomatic() {
		// The fixed mapping is read before preparation starts. Without one the run goes on with
		// none.
		fixedMapping = new HashMap<Integer, int[]>();
		if (ApplyFixMapping) {
			input_FixedMapping(FixMappingFileName);
		}

		/* Preparation */

		// This thread run in foreground
		ZYProgressBar pb1 = new ZYProgressBar();
		pb1.setVisible(true);
		// join makes this method wait until preparation finishes, because the check below reads
		// the tables that this thread fills.
		Thread_MappingPreparation thread = new Thread_MappingPreparation(pb1, this, false);
		thread.start();
		try {
			thread.join();
		} catch (Exception exception) {
			exception.printStackTrace();
			return 1;
		}
		pb1.dispose();

		/* Error check */
		if (mappingPreparation_Check() != 0) {
			return 1;
		}

		/* Best First search */
		if (ApplyBestFirstSearch) {
			// This thread run in foreground
			ZYProgressBar pb2 = new ZYProgressBar();
			pb2.setVisible(true);
			// The best-first thread is also joined, so its work is finished before the Monte Carlo
			// stage reads startMappingScheme.
			Thread_BestFirstApproach bfa = new Thread_BestFirstApproach(pb2, this);
			bfa.start();
			try {
				bfa.join();
			} catch (Exception exception) {
				exception.printStackTrace();
				return 3;
			}
			pb2.dispose();
		}

		/* Monte-Carlo search */
		if (ApplySimulatedAnnealing) {
			String debug_dir = getXYZ4D().getParameters().getFilePath() + File.separator + "BestFirstDebug"
					+ File.separator;

			// Read in a existing mapping scheme file;
			if (UseExistStartingMappingScheme) {
				// A scheme read from file replaces any scheme already held in startMappingScheme.
				startMappingScheme = new MappingScheme(this);
				startMappingScheme.readFromFile(StartingMappingSchemeFileName);
				startMappingScheme.createSeqPool();
			}

			// A scheme already held in the field is kept, and only a null one is replaced by a
			// fresh MappingScheme.
			if (startMappingScheme == null) { // if startingMappingScheme is not
												// defined in the last block,
				// we create a new MappingScheme.
				startMappingScheme = new MappingScheme(this);
			}
			startMappingScheme.createSeqPool();

			// the number of perturbations defaults to five times the square of
			// the sequence pool size.
			if (PerturbationNum == 0) {
				// For example, a pool of 20 gives 20 * 20 * 5 = 2000 perturbations.
				int n = startMappingScheme.getSeqPool().size();
				PerturbationNum = n * n * 5;
			}

			// launch the threads
			for (int i = 1; i <= this.MappingSchemeGenerated; i++) {
				int id = i;

				// This will generate a background thread
				ZYProgressBar pb4 = new ZYProgressBar();
				Thread_MonteCarloApproach wat = new Thread_MonteCarloApproach(startMappingScheme, id, pb4, this);
				wat.start();
			}
		}

		return 0;
	}

	/**
	 * The order matters: results are written from SequenceSlots before the project is saved and
	 * the frame is closed.
	 */
	public int finish() {
		outputResults();
		getXYZ4D().saveProject();
		getInterface().dispose();
		return 0;
	}

	/**
	 * Writes one FIXED-MAPPING line per residue in the layout that input_FixedMapping parses; a
	 * null map writes nothing and leaves any existing file alone.
	 */
	public void output_FixedMapping(String filename) {
		if (fixedMapping == null) {
			return;
		}

		Integer[] keys = fixedMapping.keySet().toArray(new Integer[0]);
		// HashMap keys come back in no set order, so sorting makes the lines ascend by residue
		// number.
		Arrays.sort(keys); // important
		TextFile outfile = new TextFile();
		outfile.add("# Created at " + new Date());
		outfile.add("");
		outfile.add(
				String.format("#%13s %15s %15s %15s %15s", "", "Residue ID", "Cluster ID", "Spin-System(i-1)", "Spin-System(i)"));
		outfile.add("");
		for (int i = 0; i < keys.length; i++) {
			int seq = keys[i];
			int[] val = fixedMapping.get(seq);
			int cluID = val[0];
			int ssID_1 = val[1]; // spin-system
			int ssID_2 = val[2]; // spin-system
			String out = String.format("FIXED-MAPPING %15d %15d %15d %15d", seq, cluID, ssID_1, ssID_2);
			outfile.add(out);
		}

		try {
			outfile.write(filename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}

	}

	/**
	 * The map is reset first, so a missing file leaves an empty fixed mapping rather than the
	 * previous one.
	 */
	public void input_FixedMapping(String filename) {
		fixedMapping = new HashMap<Integer, int[]>();
		File f = new File(filename);
		if (!f.exists())
			return;
		try {
			TextFile infile = new TextFile(filename);
			String line = new String();
			String[] elements;

			for (int i = 0; i < infile.size(); i++) {
				line = (String) (infile.get(i));
				line = line.trim();

				// Header and comment lines fail the FIXED-MAPPING token test and are skipped. A
				// line such as "FIXED-MAPPING 12 5 33 34" stores {5, 33, 34} under residue 12.
				elements = line.split("[ \t\f\r\n]+");
				if (elements[0].equals("FIXED-MAPPING")) {

					int col = 1;
					int[] val = new int[3];
					// A non-numeric field throws NumberFormatException, which the IOException
					// handler below does not catch.
					int seq = Integer.parseInt(elements[col++]);
					val[0] = Integer.parseInt(elements[col++]);
					val[1] = Integer.parseInt(elements[col++]);
					val[2] = Integer.parseInt(elements[col++]);

					// A repeated residue number overwrites the earlier line's values.
					fixedMapping.put(seq, val);
				}
			}
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Writes each setting as "Key: value" using the same keys loadParameters looks for, so the two
	 * methods must be changed together.
	 */
	public void saveParameters() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "MappingParameters.txt";
		File f = new File(filename);
		// The previous file is renamed with a .BAK suffix before the new one is written.
		if (f.exists())
			f.renameTo(new File(filename + ".BAK"));

		try {
			TextFile outfile = new TextFile();
			outfile.add("# Created at " + new Date());
			outfile.add("");

			outfile.add("ApplyFixMapping: " + ApplyFixMapping);

			outfile.add("FixMappingFileName: " + FixMappingFileName);

			outfile.add("");
			outfile.add("ApplyBestFirstSearch: " + ApplyBestFirstSearch);

			outfile.add("FixReliableMapping: " + FixReliableMapping);
			outfile.add("");

			outfile.add("ApplySimulatedAnnealing: " + ApplySimulatedAnnealing);

			outfile.add("UseExistStartingMappingScheme: " + UseExistStartingMappingScheme);
			outfile.add("StartingMappingSchemeFileName: " + StartingMappingSchemeFileName);

			outfile.add("CoolingScheduleNo: " + CoolingScheduleNo);
			outfile.add("SimulatedAnnealingStepNum: " + SimulatedAnnealingStepNum);
			outfile.add("PerturbationNum: " + PerturbationNum);
			outfile.add("MappingSchemeGenerated: " + MappingSchemeGenerated);
			outfile.add("");

			outfile.add("Weight-Factor_Gc1: " + Gc1);
			outfile.add("Weight-Factor_Gc2: " + Gc2);
			outfile.add("Weight-Factor_Gc3: " + Gc3);
			outfile.add("Weight-Factor_Gc4: " + Gc4);
			outfile.add("Weight-Factor_Gm1: " + Gm1);
			outfile.add("Weight-Factor_Gm2: " + Gm2);
			outfile.add("Weight-Factor_Go: " + Go);
			outfile.add("");

			outfile.add("Base-Score_Bc1: " + Bc1);
			outfile.add("Base-Score_Bc2: " + Bc2);
			outfile.add("Base-Score_Bc3: " + Bc3);
			outfile.add("Base-Score_Bc4: " + Bc4);
			outfile.add("Base-Score_Bm: " + Bm);
			outfile.add("Base-Score_Bo: " + Bo);

			outfile.write(filename);
		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Reads MappingParameters.txt from the project path and updates only the settings whose key
	 * appears. For example, "Weight-Factor_Gc1: 80" sets Gc1 to 80, and unknown keys are ignored.
	 */
	public void loadParameters() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "MappingParameters.txt";

		try {
			TextFile infile = new TextFile(filename);
			String line = new String();

			for (int i = 0; i < infile.size(); i++) {
				line = (String) (infile.get(i));
				// Lines starting with '#' after optional blanks, and blank lines, are skipped.
				if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*"))
					continue;
				line = line.trim();

				// The value is the text after "flag:" and its blanks. A parse failure is raised once and stops
				// reading, so later lines keep their current values.
				String flag = line.split("[ \t\f\r\n]+")[0];
				if (flag.equals("ApplyFixMapping:")) {
					// A key with no value after it yields a one-element array, and index 1 throws;
					// the catch below then raises the error and stops reading.
					String str = line.split("ApplyFixMapping:[ \t\f]+")[1];
					str.trim();
					ApplyFixMapping = Boolean.parseBoolean(str);
				}
				if (flag.equals("FixMappingFileName:")) {
					String str = line.split("FixMappingFileName:[ \t\f]+")[1];
					str.trim();
					FixMappingFileName = str;
				}
				if (flag.equals("ApplyBestFirstSearch:")) {
					String str = line.split("ApplyBestFirstSearch:[ \t\f]+")[1];
					str.trim();
					ApplyBestFirstSearch = Boolean.parseBoolean(str);
				}
				if (flag.equals("FixReliableMapping:")) {
					String str = line.split("FixReliableMapping:[ \t\f]+")[1];
					str.trim();
					FixReliableMapping = Boolean.parseBoolean(str);
				}
				if (flag.equals("ApplySimulatedAnnealing:")) {
					String str = line.split("ApplySimulatedAnnealing:[ \t\f]+")[1];
					str.trim();
					ApplySimulatedAnnealing = Boolean.parseBoolean(str);
				}
				if (flag.equals("UseExistStartingMappingScheme:")) {
					String str = line.split("UseExistStartingMappingScheme:[ \t\f]+")[1];
					str.trim();
					UseExistStartingMappingScheme = Boolean.parseBoolean(str);
				}
				if (flag.equals("StartingMappingSchemeFileName:")) {
					String str = line.split("StartingMappingSchemeFileName:[ \t\f]+")[1];
					str.trim();
					StartingMappingSchemeFileName = str;
				}
				if (flag.equals("CoolingScheduleNo:")) {
					String str = line.split("CoolingScheduleNo:[ \t\f]+")[1];
					str.trim();
					CoolingScheduleNo = Integer.parseInt(str);
				}
				if (flag.equals("SimulatedAnnealingStepNum:")) {
					String str = line.split("SimulatedAnnealingStepNum:[ \t\f]+")[1];
					str.trim();
					SimulatedAnnealingStepNum = Integer.parseInt(str);
				}
				if (flag.equals("PerturbationNum:")) {
					String str = line.split("PerturbationNum:[ \t\f]+")[1];
					str.trim();
					PerturbationNum = Integer.parseInt(str);
				}
				if (flag.equals("MappingSchemeGenerated:")) {
					String str = line.split("MappingSchemeGenerated:[ \t\f]+")[1];
					str.trim();
					MappingSchemeGenerated = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gc1:")) {
					String str = line.split("Weight-Factor_Gc1:[ \t\f]+")[1];
					str.trim();
					Gc1 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gc2:")) {
					String str = line.split("Weight-Factor_Gc2:[ \t\f]+")[1];
					str.trim();
					Gc2 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gc3:")) {
					String str = line.split("Weight-Factor_Gc3:[ \t\f]+")[1];
					str.trim();
					Gc3 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gc4:")) {
					String str = line.split("Weight-Factor_Gc4:[ \t\f]+")[1];
					str.trim();
					Gc4 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gm1:")) {
					String str = line.split("Weight-Factor_Gm1:[ \t\f]+")[1];
					str.trim();
					Gm1 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Gm2:")) {
					String str = line.split("Weight-Factor_Gm2:[ \t\f]+")[1];
					str.trim();
					Gm2 = Integer.parseInt(str);
				}
				if (flag.equals("Weight-Factor_Go:")) {
					String str = line.split("Weight-Factor_Go:[ \t\f]+")[1];
					str.trim();
					Go = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bc1:")) {
					String str = line.split("Base-Score_Bc1:[ \t\f]+")[1];
					str.trim();
					Bc1 = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bc2:")) {
					String str = line.split("Base-Score_Bc2:[ \t\f]+")[1];
					str.trim();
					Bc2 = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bc3:")) {
					String str = line.split("Base-Score_Bc3:[ \t\f]+")[1];
					str.trim();
					Bc3 = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bc4:")) {
					String str = line.split("Base-Score_Bc4:[ \t\f]+")[1];
					str.trim();
					Bc4 = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bm:")) {
					String str = line.split("Base-Score_Bm:[ \t\f]+")[1];
					str.trim();
					Bm = Integer.parseInt(str);
				}
				if (flag.equals("Base-Score_Bo:")) {
					String str = line.split("Base-Score_Bo:[ \t\f]+")[1];
					str.trim();
					Bo = Integer.parseInt(str);
				}
			}
		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Returns {0, 0} when no connection is stored. For example, if {a, b} is stored for clusters
	 * (3, 7), a call with (7, 3) returns {b, a}. Clu_BestConnections must have been filled before
	 * this is called.
	 */
	public int[] getBestCluConnections(int clu1, int clu2) {
		int[] ss = { 0, 0 };

		int iclu = clu1;
		int jclu = clu2;
		// The smaller ID goes first so that the key matches the order in which the table was
		// stored.
		if (iclu > jclu) {
			int temp = iclu;
			iclu = jclu;
			jclu = temp;
		}

		long key = ZYutli.getKeyFor2IDs(iclu, jclu);
		if (Clu_BestConnections.containsKey(key)) {
			// copy, so the swap below leaves the stored connection untouched
			ss = Clu_BestConnections.get(key).clone();

			if (clu1 > clu2) {
				int temp = ss[0];
				ss[0] = ss[1];
				ss[1] = temp;
			}

			return ss;
		}

		return ss;
	}

	/*
	 * E(SC) = GC1*(100-HNCA) + GC2*(100-C_anoe) + GC3*(100-SS)
	 * 
	 * HNCA: the scores regard to normalized HNCA relationship. C_anoe: the
	 * scores regard to normalized C-alpha Overhansser connection. SS: the
	 * spin-system connection score. Missing scores use the base scores.
	 * 
	 */
	public int calc_SSConnectEnergy(int ss1, int ss2) {
		// getParameters is called only to check that project data is loaded. With the default
		// weights and base scores, a zero spin system gives 100*50 + 70*50 + 70*50 = 12000.
		getXYZ4D().getParameters();
		// check input
		int energy = 0;
		int sc1 = Bc1; // base score.
		int sc2 = Bc2; // base score.
		int sc3 = Bc3; // base score.

		// A zero on either side means no spin system, so only the base scores apply.
		if (ss1 == 0 || ss2 == 0) {
			energy = Gc1 * (100 - sc1) + Gc2 * (100 - sc2) + Gc3 * (100 - sc3);
			return energy;
		}

		long sskey = ZYutli.getKeyFor2Ints(ss1, ss2);

		if (HNCA_scores.containsKey(sskey)) {
			sc1 = (int) HNCA_scores.get(sskey);
		} else {
			sc1 = Bc1; // base score.
		}

		if (CAnoe_scores.containsKey(sskey)) {
			sc2 = (int) CAnoe_scores.get(sskey);
		} else {
			sc2 = Bc2; // base score.
		}

		if (SS_scores.containsKey(sskey)) {
			// Column 6 of the SS score array is the one used for this energy.
			sc3 = SS_scores.get(sskey)[6];
		} else {
			sc3 = Bc3; // base score.
		}

		energy = Gc1 * (100 - sc1) + Gc2 * (100 - sc2) + Gc3 * (100 - sc3);
		return energy;
	}

	/*
	 * E(CM) = GM1*(100-m1) + GM2*(100-m2) + GO*(100-m3)
	 * 
	 * ss1, ss2: IDs of two neighboring spin system; aa1, aa2: amino acid type
	 * of two neighboring spin system;
	 * 
	 * m1, amount of fitting between aa1 and ss1. m2, amount of fitting
	 * between aa2 and ss2. m3, amount of fitting between ss1 and ss2
	 * 
	 */
	public int calc_CluFittingEnergy(int ss1, int ss2, int aa1, int aa2) {
		// With the defaults, both spin systems zero gives 50*70 + 90*70 + 100*50 = 14800. If only
		// one is zero, its own term and the order term keep their base scores.
		getXYZ4D().getParameters();

		// check input
		int energy = 0;
		int sm1 = Bm; // base score.
		int sm2 = Bm; // base score.
		int so = Bo; // base score.
		if (ss1 == 0 && ss2 == 0) {
			energy = Gm1 * (100 - sm1) + Gm2 * (100 - sm2) + Go * (100 - so);
			return energy;
		}

		// create keys.
		long Sm1key = 0;
		long Sm2key = 0;
		long Sokey = 0;
		if (ss1 > 0) {
			Sm1key = ZYutli.getKeyFor2IDs(ss1, aa1);
		}
		if (ss2 > 0) {
			Sm2key = ZYutli.getKeyFor2IDs(ss2, aa2);
		}
		if (ss1 > 0 && ss2 > 0) {
			Sokey = ZYutli.getKeyFor2IDs(ss1, ss2);
		}

		if (Sm1key != 0 && AAtype_scores.containsKey(Sm1key)) {
			sm1 = ((int) AAtype_scores.get(Sm1key));
		}
		if (Sm2key != 0 && AAtype_scores.containsKey(Sm2key)) {
			sm2 = ((int) AAtype_scores.get(Sm2key));
		}
		if (Sokey != 0 && HNCAorder_scores.containsKey(Sokey)) {
			so = ((int) HNCAorder_scores.get(Sokey));
		}

		energy = Gm1 * (100 - sm1) + Gm2 * (100 - sm2) + Go * (100 - so);
		return energy;
	}

	/**
	 * Converts a residue name to its amino-acid index and returns the getNindex(int) column for
	 * it.
	 */
	public int getNindex(String AAtype) {
		int n = AminoAcid.getAminoAcidIndex(AAtype);
		return getNindex(n);
	}

	/**
	 * Maps an amino-acid index in 0..19 to a position in the Nindex list by way of the chn table.
	 * For example, index 0 gives chn 2, which is position 0, and index 14 gives chn 0, which is
	 * not listed, so -1 is returned. An index outside 0..19 throws.
	 */
	public int getNindex(int AAindex) {
		int n = AAindex;

		int[] chn = { 2, 7, 3, 3, 3, 5, 5, 2, 3, 6, 6, 9, 5, 3, 0, 3, 3, 3, 3, 4 };
		int[] Nindex = { 2, 3, 4, 5, 6, 7, 9 };
		for (int i = 0; i < Nindex.length; i++) {
			if (Nindex[i] == chn[n]) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * True only when both the SequenceSlots.txt and ClusterCards.txt files exist in the project
	 * folder.
	 */
	public boolean ifDataFileExist() {
		String path = getXYZ4D().getParameters().getFilePath() + File.separator;

		File file = new File(path + "SequenceSlots.txt");
		if (!file.exists()) {
			return false;
		}

		file = new File(path + "ClusterCards.txt");
		if (!file.exists()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns 0 when ready. Codes 1 and 2 also raise an error message, and codes 3 to 13 each name
	 * the first table or list still null, without a message.
	 */
	public int mappingPreparation_Check() {
		if (getXYZ4D().getProject().getSequence() == null) {
			ZYErrorHandle.raise(new Exception("A Protein-Sequence is required for current process."));
			return 1;
		}

		if (getXYZ4D().getProject().getSequence().size() <= 1) {
			ZYErrorHandle.raise(new Exception("Error occur when loading Protein-Sequence."));
			return 2;
		}

		if (Clu_Knot == null) {
			return 3;
		}

		if (HNCA_scores == null) {
			return 4;
		}
		if (CAnoe_scores == null) {
			return 5;
		}
		if (CLU_scores == null) {
			return 6;
		}
		if (SS_scores == null) {
			return 7;
		}
		if (AAtype_scores == null) {
			return 8;
		}
		if (HNCAorder_scores == null) {
			return 9;
		}
		if (Clu_BestConnections == null) {
			return 10;
		}
		if (Clu_SeqFitting == null) {
			return 11;
		}
		if (ClusterCards == null) {
			return 12;
		}
		if (SequenceSlots == null) {
			return 13;
		}

		return 0;
	}

	/**
	 * Writes the cards to ClusterCards.txt under the project path; inputClusterCard reads this
	 * file.
	 */
	public void outputClusterCard() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "ClusterCards.txt";
		ClusterCard.writeLinkedListToFile(ClusterCards, filename);
	}

	/**
	 * Updates the cards already in ClusterCards, matched by name; lines naming unknown cards are
	 * skipped. ClusterCards must not be null.
	 */
	public void inputClusterCard() throws Exception {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "ClusterCards.txt";

		HashMap<String, ClusterCard> map = new HashMap<String, ClusterCard>();
		ClusterCard card;
		// Name lookup map so the link pass can find previous and next cards by the names read from
		// the file.
		for (int i = 0; i < ClusterCards.size(); i++) {
			map.put(ClusterCards.get(i).getName(), ClusterCards.get(i));
		}

		try {
			ArrayList<String[]> links = new ArrayList<String[]>();
			try {
				TextFile infile = new TextFile(filename);
				String line = new String();
				for (int i = 0; i < infile.size(); i++) {
					line = (String) (infile.get(i));
					if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*"))
						continue;
					line = line.trim();
					String[] elements = line.split("[ \t\f\r\n]+");

					// First pass: copy the stored fields onto the matching card and record its
					// link names; linking waits until every card has its fields.
					if (elements[0].equals("CLUSTERCARD")) {
						ClusterCard fcard = new ClusterCard(); // from file.
						String[] names; // 0: The ClusterCard itself; 1: The
										// previous ClusterCard Name; 2: The
										// next ClusterCard Name;
						names = fcard.set(line);
						links.add(names);

						card = map.get(fcard.getName());
						if (card != null) {
							card.setStatus(fcard.getStatus());
							card.setHppm(fcard.getHppm());
							card.setNppm(fcard.getNppm());
							card.setSpinSystemIDs(fcard.getSpinSystemIDs());
							card.setFirstSpinSystem(fcard.getFirstSpinSystem(), fcard.getFirstAminoAcid());
							card.setSecondSpinSystem(fcard.getSecondSpinSystem(), fcard.getSecondAminoAcid());
							card.setX(fcard.getX());
							card.setY(fcard.getY());

							card.setPreviousCardLocked(fcard.ifPreviousCardLocked());
							card.setNextCardLocked(fcard.ifNextCardLocked());
						}
					}
				}
			} catch (IOException exception) {
				throw exception;
			}

			// Second pass: link cards only after all of them are updated. A link name not in the
			// map gives null and that link is skipped.
			for (int i = 0; i < links.size(); i++) {
				String[] names = links.get(i);
				card = map.get(names[0]);
				if (card != null) {
					boolean pl = card.ifPreviousCardLocked();
					boolean nl = card.ifNextCardLocked();

					// Locks on this card and its neighbour are cleared around
					// setPreviousCard/setNextCard and then set back, so after linking the lock
					// flags are the values read from the file.
					card.setPreviousCardLocked(false);
					card.setNextCardLocked(false);

					ClusterCard pc = map.get(names[1]); // previous
																				// card
					if (pc != null) {
						boolean l = pc.ifNextCardLocked();
						pc.setNextCardLocked(false);
						card.setPreviousCard(pc);
						pc.setNextCardLocked(l);
					}

					ClusterCard nc = map.get(names[2]); // next
																				// card
					if (nc != null) {
						boolean l = nc.ifPreviousCardLocked();
						nc.setPreviousCardLocked(false);
						card.setNextCard(nc);
						nc.setPreviousCardLocked(l);
					}

					card.setPreviousCardLocked(pl);
					card.setNextCardLocked(nl);
				}
			}
		} catch (IOException exception) {
			throw exception;
		}
	}

	public void outputSequenceSlots() {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "SequenceSlots.txt";
		SequenceSlot.writeArrayListToFile(SequenceSlots, filename);
	}

	/**
	 * Reads slots from SequenceSlots.txt, resolving their cards against ClusterCards, and throws
	 * if none are read.
	 */
	public void inputSequenceSlots() throws Exception {
		XYZ4Dparameters par = getXYZ4D().getParameters();
		String filename = par.getFilePath() + File.separator + "SequenceSlots.txt";

		ArrayList<SequenceSlot> slots = null;
		try {
			slots = SequenceSlot.readArrayListFromFile(filename, ClusterCards);
		} catch (IOException exception) {
			throw exception;
		}

		if (slots == null || slots.size() <= 0) {
			throw new Exception("Error occur when loading SequenceSlots.");
		}

		// An in-memory slot takes status, card and energy from the first file slot with the same
		// sequence number and amino acid; slots with no match keep their current values.
		for (int i = 0; i < SequenceSlots.size(); i++) {
			for (int j = 0; j < slots.size(); j++) {
				if ((SequenceSlots.get(i)).getSequenceNum() == slots.get(j).getSequenceNum()) {
					if (((SequenceSlots.get(i)).getAminoAcid())
							.equals(slots.get(j).getAminoAcid())) {
						(SequenceSlots.get(i)).setStatus(slots.get(j).getStatus());
						(SequenceSlots.get(i)).setClusterCard(slots.get(j).getClusterCard());
						(SequenceSlots.get(i)).setEnergy(slots.get(j).getEnergy());

						break;
					}
				}
			}
		}
	}

	/**
	 * Writes one line per slot to ClusterMappingResult.txt, using -1 for the cluster and both spin
	 * systems when the slot has no card.
	 */
	public void outputResults() {
		TextFile outfile = new TextFile();
		outfile.add("# Created at " + new Date());
		outfile.add("");
		SequenceSlot slot;
		for (int i = 0; i < SequenceSlots.size(); i++) {
			slot = SequenceSlots.get(i);
			// Slots with status 2 are left out of the result file.
			if (slot.getStatus() == 2) {
				continue;
			}

			int seq = slot.getSequenceNum();
			String res = slot.getAminoAcid();
			int cluid = -1;
			int ss1 = -1;
			int ss2 = -1;
			if (slot.getClusterCard() != null) {
				ClusterCard card = slot.getClusterCard();
				cluid = card.getClusterID();
				ss1 = card.getFirstSpinSystem();
				ss2 = card.getSecondSpinSystem();
			}

			String out = String.format(
					"CLUSTERMAPPING %5d %5s  : CLU %-5d  SpinSystem(i-1) %-5d SpinSystem(i) %-5d", seq, res, cluid, ss1, ss2);
			outfile.add(out);
		}

		String outfilename = getXYZ4D().getParameters().getFilePath() + File.separator + "ClusterMappingResult.txt";

		try {
			outfile.write(outfilename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Scores a card against the card linked before it and stores the result on the card; a null
	 * card does nothing.
	 */
	public void calc_scores(ClusterCard card) {
		if (card == null)
			return;

		card.setScores(calc_scores(card.getPreviousCard(), card));
	}

	/**
	 * Returns eight entries: 0 order score, 1 HNCA, 2 CAnoe, 3 SS column 3, 4 cluster pair, 5 and
	 * 6 fitting scores (always Bm here), and 7 energy set to 10000. Each entry starts at its base
	 * score and is replaced only when its key is found.
	 */
	public int[] calc_scores(ClusterCard card1, ClusterCard card2) {
		int[] scores = new int[8];
		scores[0] = Bo;
		scores[1] = Bc1;
		scores[2] = Bc2;
		scores[3] = Bc3;
		scores[4] = Bc4;
		scores[5] = Bm;
		scores[6] = Bm;
		scores[7] = 10000;

		if (card2 == null)
			return scores;

		int clu2 = card2.getClusterID();
		int ss21 = card2.getFirstSpinSystem();
		int ss22 = card2.getSecondSpinSystem();
		int clu1 = 0;
		int ss12 = 0;
		if (card1 != null) {
			clu1 = card1.getClusterID();
			ss12 = card1.getSecondSpinSystem();
		}

		long sskey = 0;
		long clukey = 0;
		// The pair key joins the current card's first spin system with the previous card's second
		// spin system; both must be positive.
		if (ss12 > 0 && ss21 > 0) {
			sskey = ZYutli.getKeyFor2Ints(ss21, ss12);
		}
		if (clu2 > 0 && clu1 > 0) {
			clukey = ZYutli.getKeyFor2Ints(clu2, clu1);
		}

		long Sokey = 0;
		if (ss21 > 0 && ss22 > 0) {
			Sokey = ZYutli.getKeyFor2IDs(ss21, ss22);
		}
		// The order score needs only the current card, so it is looked up before the previous-card
		// check.
		if (Sokey != 0 && HNCAorder_scores.containsKey(Sokey)) {
			scores[0] = ((int) HNCAorder_scores.get(Sokey));
		}

		// With no previous card, entries 1 to 4 keep their base scores.
		if (card1 == null)
			return scores;

		if (sskey != 0 && HNCA_scores.containsKey(sskey)) {
			scores[1] = ((int) HNCA_scores.get(sskey));
		}
		if (sskey != 0 && CAnoe_scores.containsKey(sskey)) {
			scores[2] = ((int) CAnoe_scores.get(sskey));
		}
		if (sskey != 0 && SS_scores.containsKey(sskey)) {
			scores[3] = SS_scores.get(sskey)[3];
		}
		if (clukey != 0 && CLU_scores.containsKey(clukey)) {
			scores[4] = ((int) CLU_scores.get(clukey));
		}

		return scores;
	}

	/**
	 * Returns 1 for a null slot, 2 for a non-zero status and 3 for a slot without a card, and 0
	 * after the energy has been stored on both the slot and its card.
	 */
	public int calc_energy(SequenceSlot slot) {
		if (slot == null)
			return 1;
		if (slot.getStatus() != 0)
			return 2;
		if (slot.getClusterCard() == null)
			return 3;

		ClusterCard card = slot.getClusterCard();
		ClusterCard prevcard = null;
		if (slot.getPreviousSequenceSlot() != null)
			prevcard = slot.getPreviousSequenceSlot().getClusterCard();

		// Starts from calc_scores for the previous slot's card, then overrides entries 2, 3, 5 and
		// 6 using residue types.
		int[] scores = calc_scores(prevcard, card);

		int ss1 = card.getFirstSpinSystem();
		int ss2 = card.getSecondSpinSystem();
		int lss2 = 0;
		if (prevcard != null)
			lss2 = prevcard.getSecondSpinSystem();

		long sskey = 0;
		if (lss2 > 0 && ss1 > 0) {
			sskey = ZYutli.getKeyFor2Ints(lss2, ss1);
		}

		// laa stays -1 for the first slot, so the GLY branch and the SS column lookup are skipped
		// there.
		int aa = AminoAcid.getAminoAcidIndex(slot.getAminoAcid());
		int laa = -1;
		int nindex = -1;

		if (slot.getPreviousSequenceSlot() != null) {
			laa = AminoAcid.getAminoAcidIndex(slot.getPreviousSequenceSlot().getAminoAcid());
			nindex = getNindex(laa);
		}

		// When the previous residue has index 7, entry 2 becomes the average of the type-7 fitting
		// scores of the first spin system and the previous second spin system, with a missing
		// score counted as 0. For example, 80 and missing give 40.
		if (laa == 7) { // if GLY
			int s1 = 0;
			long GLY1key = ZYutli.getKeyFor2IDs(ss1, 7);
			if (AAtype_scores.containsKey(GLY1key)) {
				s1 = AAtype_scores.get(GLY1key).intValue();
			}
			int s2 = 0;
			long GLY2key = ZYutli.getKeyFor2IDs(lss2, 7);
			if (AAtype_scores.containsKey(GLY2key)) {
				s2 = AAtype_scores.get(GLY2key).intValue();
			}
			int score = (int) ((s1 + s2) * 0.5);
			scores[2] = score;
		}

		// The SS column comes from getNindex of the previous residue; sskey is 0 unless a previous
		// card exists.
		if (sskey != 0 && SS_scores.containsKey(sskey)) {
			scores[3] = SS_scores.get(sskey)[nindex];
		}

		long Sm1key = 0;
		// The first spin system (i-1) is fitted against the previous residue, and the second spin
		// system (i) against this slot's residue.
		if (ss1 > 0) {
			Sm1key = ZYutli.getKeyFor2IDs(ss1, laa);
		}
		if (Sm1key != 0 && AAtype_scores.containsKey(Sm1key)) {
			scores[5] = ((int) (AAtype_scores.get(Sm1key)));
		}

		long Sm2key = 0;
		if (ss2 > 0) {
			Sm2key = ZYutli.getKeyFor2IDs(ss2, aa);
		}
		if (Sm2key != 0 && AAtype_scores.containsKey(Sm2key)) {
			scores[6] = ((int) (AAtype_scores.get(Sm2key)));
		}

		// G follows the same order as the scores array, entries 0 to 6.
		int[] G = { Go, Gc1, Gc2, Gc3, Gc4, Gm1, Gm2 };
		int TG = 0;
		for (int j = 0; j < 7; j++) {
			TG += G[j];
		}

		int energy = 0;
		// Each term is divided by the weight total, so the energy is a weighted mean scaled to
		// 0..10000, rounded down per term. With the defaults (total 580), all base scores give
		// 5998, all scores at 100 give 0, and all scores at 0 give 9997.
		for (int j = 0; j < 7; j++) {
			energy += 100 * G[j] * (100 - scores[j]) / TG;
		}

		// Entry 7 receives the energy so that exportClusterMappingDetail can print it next to the
		// scores.
		scores[7] = energy;
		slot.getClusterCard().setScores(scores);
		slot.setEnergy(energy);

		return 0;
	}

	/**
	 * Writes AssignmentMap as a PNG to the file the user chooses, and remembers that file as the
	 * frame's current directory.
	 */
	public void exportSequenceMap(Component window) {
		JFileChooser fc = new JFileChooser(getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY);

		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("png");
		filter.setDescription("png Images");
		fc.setFileFilter(filter);

		String outfilename = new String();

		if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(window))
			return;
		getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
		outfilename = getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY.getPath();
		// A name the PNG filter rejects gets ".png" appended.
		if (!filter.accept(new File(outfilename))) {
			outfilename = outfilename + ".png";
		}
		try {
			ImageIO.write(AssignmentMap, "png", new File(outfilename));
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			return;
		}
	}

	/**
	 * Writes one line per slot, status 2 included. Slots with a card also list its eight stored
	 * scores, in the order of the calc_scores array.
	 */
	public void exportClusterMappingDetail(Component window) {
		JFileChooser fc = new JFileChooser(getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY);

		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("txt");
		filter.setDescription("Text File");
		fc.setFileFilter(filter);

		String outfilename = new String();

		if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(window))
			return;
		getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
		outfilename = getXYZ4D().getOverAllControlFrame().CURRENT_DIRECTORY.getPath();
		if (!filter.accept(new File(outfilename))) {
			outfilename = outfilename + ".txt";
		}
		try {
			TextFile outfile = new TextFile();
			outfile.add("# Created at " + new Date());
			outfile.add("");

			SequenceSlot slot;
			for (int i = 0; i < SequenceSlots.size(); i++) {
				slot = SequenceSlots.get(i);
				String out;
				out = String.format("%5d %5s  : ", slot.getSequenceNum(), slot.getAminoAcid());
				// Each card's scores must already hold eight entries, as set by calc_scores or
				// calc_energy.
				if (slot.getClusterCard() != null) {
					ClusterCard card = slot.getClusterCard();
					out += String.format(
							"CLU%-8s  SpinSystem(i-1):%-5d SpinSystem(i):%-5d     So=%-3d Sc1=%-3d Sc2=%-3d Sc3=%-3d Sc4=%-3d Sm1=%-3d Sm2=%-3d     Energy=%-5d",
							card.getName(), card.getFirstSpinSystem(), card.getSecondSpinSystem(), card.getScores()[0], card.getScores()[1],
							card.getScores()[2], card.getScores()[3], card.getScores()[4], card.getScores()[5], card.getScores()[6],
							card.getScores()[7]);
				}
				outfile.add(out);
			}

			outfile.write(outfilename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
	}
}
