/*
 * Drives the cluster mapping step. It prepares or reloads the cluster cards and sequence slots,
 * shows the mapping window, and writes the results to the project's file path. active() offers to
 * reuse a saved SequenceSlots.txt and ClusterCards.txt, runs Thread_MappingPreparation and waits
 * for it to end. It opens the first panel only when mappingPreparation_Check returns 0. The panels
 * get this core through the frame, and calc_score and searchMatchPeaks store their results on the
 * slots and cards held here. finish() writes ClusterMappingResult.txt, saves the project and
 * closes the window.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ClusterMappingCore {

	/**
	 * Maps each cluster ID to its cluster. calc_score looks up scores here, so this map must be
	 * set before any slot is scored.
	 */
	HashMap<Integer, NTocsyNoesyCluster> Clusters = null;
	/**
	 * Null until it is filled from outside this class. mappingPreparation_Check returns 12 while
	 * it is still null, and inputClusterCard only updates cards that are already in this list.
	 */
	LinkedList<ClusterCard> ClusterCards = null;
	/**
	 * Null until it is filled from outside this class. mappingPreparation_Check returns 13 while
	 * it is null, inputSequenceSlots only updates slots already here, and outputResults and both
	 * export methods iterate over it.
	 */
	ArrayList<SequenceSlot> SequenceSlots = null;
	BufferedImage SequenceMap = new BufferedImage(1, 1,BufferedImage.TYPE_3BYTE_BGR);
	/**
	 * Both images start at 1 by 1 pixel. AssignmentMap is the image that exportSequenceMap writes.
	 */
	BufferedImage AssignmentMap = new BufferedImage(1, 1,BufferedImage.TYPE_3BYTE_BGR);
	
	
	
	/**
	 * Stored as Object and cast back by getNTocsyNoesy, so it must hold an
	 * NTocsyNoesyOverAllControlFrame. Any other type would throw ClassCastException there.
	 */
	private Object NTocsyNoesy = null;

	/**
	 * Holds the matched peak count for each cluster pair, keyed by ZYutli.getKeyFor2IDs of the two
	 * IDs. searchMatchPeaks needs it to be non-null once both IDs are positive.
	 */
	HashMap<Long, Integer> CLU_matched_num = null;

	HashSet<Integer> Sequencal_NOE = new HashSet<Integer>();

	/**
	 * Built during field initialisation with this core, so each core already has a frame when its
	 * constructor body runs. setInterface can replace it.
	 */
	private ClusterMappingFrame Interface = new ClusterMappingFrame(this);

	SpectrumView hsqc1 = null;
	SpectrumView hsqc2 = null;
	SpectrumView tocsy1 = null;
	SpectrumView tocsy2 = null;
	SpectrumView noesy1 = null;
	SpectrumView noesy2 = null;
	
	/**
	 * Only stores the owner. The mapping data fields stay null here.
	 */
	public ClusterMappingCore(NTocsyNoesyOverAllControlFrame xyz){
		NTocsyNoesy = xyz;
	}
	public NTocsyNoesyOverAllControlFrame getNTocsyNoesy() {
		return (NTocsyNoesyOverAllControlFrame) NTocsyNoesy;
	}
	public void setInterface(ClusterMappingFrame Interface) {
		this.Interface = Interface;
	}
	public ClusterMappingFrame getInterface() {
		return Interface;
	}
	
	/**
	 * 
	 * This function actives Panel1 of the Interface
	 * 
	 * this function is one of the main function of the class of the ClusterMappingCore.
	 * User call this function to start the whole Cluster Mapping process.
	 * 
	 */
	public void active() {
		/**
		 * ask if user want to use existing mapping results
		 */
		boolean use_exist_data = false;
		// Reuse is offered only when both saved files exist. Otherwise false is passed to the
		// preparation thread.
		if(ifDataFileExist())
		{
			int answer=-1;
			String message="Previous Mapping result detected. Do you want to use them?\n";
			answer=JOptionPane.showConfirmDialog(Interface, message, "Question", JOptionPane.YES_NO_OPTION,
			           JOptionPane
			               .QUESTION_MESSAGE);
			if(answer==JOptionPane.YES_OPTION)
				use_exist_data=true;
		}
		
		/**
		 * RUN THREAD
		 * Preparation for Mapping, waiting until it is done
		 */
		ZYProgressBar pb1 = new ZYProgressBar();
	    pb1.setVisible(true);
	    // join blocks the calling thread until preparation ends, and only then is the progress bar
	    // disposed. If this runs on the Swing event thread, the UI cannot repaint during that
	    // wait.
	    Thread_MappingPreparation thread = new Thread_MappingPreparation(pb1, this, use_exist_data);
	    thread.start();
	    try {
	    	thread.join();
	    }
	    catch (Exception exception){
	    	exception.printStackTrace();
	    	return;
	    }
	    pb1.dispose();
	    
	    /**
	     * Check Mapping Preparation
	     */
	    if(mappingPreparation_Check()!=0)
	    	return;
	    
		/**
		 * active Panel1 of Interface
		 */
	    getInterface().activePanel1();
		// The first panel is installed and packed before the frame becomes visible.
		Interface.setVisible (true);
	}

	
	
	
	
	/**
	 * Results are written before the project is saved and the frame is disposed. The method always
	 * returns 0.
	 */
	public int finish() {
		outputResults();
		
		
		getNTocsyNoesy().saveProject();
		getInterface().dispose();
		return 0;
	}
	
	

	/**
	 * This function checks if all the necessary data files of the ClusterMapping data is existed.
	 * 
	 * @return If any of the data files is not existed, this function will return false
	 * 			If all the data files are existed, this function will return true
	 */
	public boolean ifDataFileExist() {
		// Both files are looked up in the project's file path. If either one is missing, the
		// method returns false.
		String path=getNTocsyNoesy().getParameters().getFilePath()+File.separator;

		File file = new File(path+"SequenceSlots.txt");
		if(!file.exists())
			return false;
		file = new File(path+"ClusterCards.txt");
		if(!file.exists())
			return false;
		
		return true;
	}
	
	
	public int mappingPreparation_Check() {
		// Return codes: 1 means no sequence and 2 means one residue or fewer, and both are
		// reported through ZYErrorHandle. 12 and 13 mean cards or slots are still null and are
		// returned silently. 0 means ready.
		if(getNTocsyNoesy().getProject().getSequence()==null){
			ZYErrorHandle.raise(new Exception("A Protein-Sequence is required for current process."));
			return 1;
		}
		if (getNTocsyNoesy().getProject().getSequence().size()<=1){
			ZYErrorHandle.raise(new Exception("Error occur when loading Protein-Sequence."));
			return 2;
		}


		if (ClusterCards == null)
			return 12;
		if (SequenceSlots == null)
			return 13;

		return 0;
	}
	
	

	public void outputClusterCard() {
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "ClusterCards.txt";

		// Writes to the same ClusterCards.txt path that inputClusterCard reads back.
		ClusterCard.writeLinkedListToFile(ClusterCards, filename);
	}

	/**
	 * Works in two passes. The first copies each CLUSTERCARD line's fields onto the card of the
	 * same name already in ClusterCards, and the second links neighbours after every line is read.
	 * Names absent from the list are ignored, a repeated name takes the later line's fields, and
	 * IOException reaches the caller.
	 */
	public void inputClusterCard() throws Exception {
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "ClusterCards.txt";

		HashMap<String, ClusterCard> map = new HashMap<String, ClusterCard>();
		for (int i = 0; i < ClusterCards.size(); i++)
			map.put(ClusterCards.get(i).getName(), ClusterCards.get(i));

		try {
			ArrayList<String[]> links = new ArrayList<String[]>();

			try {
				TextFile infile = new TextFile(filename);
				String line = new String();
				for (int i = 0; i < infile.size(); i++) {
					line = (String) infile.get(i);
					// Skips lines whose first non-blank character is #, and lines made only of
					// spaces, tabs or form feeds.
					if (line.matches("^[ \t\f]*(#+).*") || line.matches("^[ \t\f]*"))
						continue;
					line = line.trim();
					String elements[] = line.split("[ \t\f\r\n]+");
					if (elements[0].equals("CLUSTERCARD")) {
						ClusterCard fcard = new ClusterCard();
						// set fills fcard from the line and returns names. The second pass reads
						// index 0 as this card, index 1 as its previous card and index 2 as its
						// next card.
						String[] names = fcard.set(line);
						links.add(names);

						ClusterCard card = map.get(fcard.getName());
						if (card != null) {
							card.setStatus(fcard.getStatus());
							card.setHppm(fcard.getHppm());
							card.setNppm(fcard.getNppm());
							card.setAminoAcid(fcard.getAminoAcid());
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

			// For each link, this card's locks and the neighbour's facing lock are cleared before
			// setPreviousCard or setNextCard, then restored. The saved lock flags therefore
			// survive relinking: a card whose next side was locked gets linked, then locked again.
			for (int i = 0; i < links.size(); i++) {
				String[] names = links.get(i);
				ClusterCard card = map.get(names[0]);
				if (card != null) {
					boolean pl = card.ifPreviousCardLocked();
					boolean nl = card.ifNextCardLocked();
					card.setPreviousCardLocked(false);
					card.setNextCardLocked(false);

					// A name with no matching card leaves that side unlinked.
					ClusterCard pc = map.get(names[1]);
					if (pc != null) {
						boolean l = pc.ifNextCardLocked();
						pc.setNextCardLocked(false);
						card.setPreviousCard(pc, 0);
						pc.setNextCardLocked(l);
					}
					ClusterCard nc = map.get(names[2]);
					if (nc != null) {
						boolean l = nc.ifPreviousCardLocked();
						nc.setPreviousCardLocked(false);
						card.setNextCard(nc, 0);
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
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "SequenceSlots.txt";

		SequenceSlot.writeArrayListToFile(SequenceSlots, filename);
	}

	/**
	 * The reader is handed the current ClusterCards list. A null or empty result throws an
	 * Exception, and IOException is rethrown.
	 */
	public void inputSequenceSlots() throws Exception {
		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		String filename = par.getFilePath() + File.separator + "SequenceSlots.txt";

		ArrayList<SequenceSlot> slots = null;
		try {
			slots = SequenceSlot.readArrayListFromFile(filename, ClusterCards);
		} catch (IOException exception) {
			throw exception;
		}

		if (slots == null || slots.size() <= 0)
			throw new Exception("Error occur when loading SequenceSlots.");

		// Each existing slot takes its status, card and score from the first loaded slot with the
		// same sequence number and amino acid. For example, slot 12 ALA ignores a loaded slot 12
		// GLY. Unmatched slots keep their values.
		for (int i = 0; i < SequenceSlots.size(); i++) {
			for (int j = 0; j < slots.size(); j++) {
				if (SequenceSlots.get(i).getSequenceNum() == slots.get(j).getSequenceNum()) {
					if (SequenceSlots.get(i).getAminoAcid().equals(slots.get(j).getAminoAcid())) {
						SequenceSlots.get(i).setStatus(slots.get(j).getStatus());
						SequenceSlots.get(i).setClusterCard(slots.get(j).getClusterCard());
						SequenceSlots.get(i).setMappingScore(slots.get(j).getMappingScore());
						break;
					}
				}
			}
		}

	}
	

	
	
	
	
	
	
	
	/**
	 * Slots with status 2 are left out, and a slot without a card is written with cluster -1.
	 * Write failures go to ZYErrorHandle rather than being thrown.
	 */
	public void outputResults() {
		TextFile outfile = new TextFile();
		outfile.add("# Created at " + new Date());
		outfile.add("");
		for (int i = 0; i < SequenceSlots.size(); i++) {
			SequenceSlot slot = SequenceSlots.get(i);
			if (slot.getStatus() == 2)
				continue;

			int seq = slot.getSequenceNum();
			String res = slot.getAminoAcid();

			int cluid = -1;
			if (slot.getClusterCard() != null) {
				ClusterCard card = slot.getClusterCard();
				cluid = card.getClusterID();
			}
			// For slot 5, ALA, cluster 17, this writes CLUSTERMAPPING, then 5 and ALA each
			// right-aligned in five columns, then ": CLU 17" with 17 left-aligned in five columns.
			String out = String.format("CLUSTERMAPPING %5d %5s  : CLU %-5d  ", seq, res, cluid);
			outfile.add(out);
		}

		String outfilename = getNTocsyNoesy().getParameters().getFilePath() + File.separator
				+ "ClusterMappingResult.txt";
		try {
			outfile.write(outfilename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	/**
	 * Stores on the card the matched peak count between it and its current next card. A null card
	 * does nothing, and a card with no next card gets 0.
	 */
	public void searchMatchPeaks(ClusterCard card) {
		if (card == null)
			return;
		card.setMatchedPeak(searchMatchPeaks(card, card.getNextCard()));
	}

	/**
	 * Returns 0 when either card is null, either cluster ID is not positive, the key is 0, or the
	 * pair has no entry. Otherwise it returns the stored count.
	 */
	public int searchMatchPeaks(ClusterCard card1, ClusterCard card2) {
		int num = 0;
		if (card2 == null || card1 == null)
			return 0;

		int clu1 = card1.getClusterID();
		int clu2 = card2.getClusterID();
		long clukey = 0;
		if (clu2 > 0 && clu1 > 0)
			clukey = ZYutli.getKeyFor2IDs(clu1, clu2);

		if (clukey != 0 && CLU_matched_num.containsKey(clukey)) {
			num = (int) CLU_matched_num.get(clukey);
		}

		return num;
	}

	/**
	 * Return codes: 1 null slot, 2 status not 0, 3 no card, 0 score stored. The score is set only
	 * in case 0, and a cluster ID missing from Clusters stores 0.
	 */
	public int calc_score(SequenceSlot slot) {
		if (slot == null)
			return 1;
		if (slot.getStatus() != 0)
			return 2;

		if (slot.getClusterCard() == null)
			return 3;
		
		int id = slot.getClusterCard().getClusterID();
		NTocsyNoesyCluster clu = Clusters.get(id);
		
		int score = 0;
		if (clu != null){
			score = clu.getAminoAcidScores(slot.getAminoAcid());
		}
		slot.setMappingScore(score);

		return 0;
	}

	/**
	 * Cancelling does nothing. The chosen file itself becomes CURRENT_DIRECTORY on the overall
	 * frame. A name the png filter rejects gets .png appended, so map becomes map.png. Write
	 * errors go to ZYErrorHandle.
	 */
	public void exportSequenceMap(Component window) {
		JFileChooser fc = new JFileChooser(getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY);
		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("png");
		filter.setDescription("png Images");
		fc.setFileFilter(filter);
		
		String outfilename = new String();
		int returnVal = fc.showSaveDialog(window);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
			
	    	outfilename = getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY.getPath();

			if(!filter.accept(new File(outfilename)))
				outfilename=outfilename+".png";
	    	try {
	    		ImageIO.write(AssignmentMap,"png", new File(outfilename));
	    	}
	    	catch(IOException exception) {
	    		ZYErrorHandle.raise(exception);
	    	}
		}
	}
	
	/**
	 * Handles the dialog the same way as exportSequenceMap but with .txt. Every slot gets a line,
	 * and the cluster name, TOCSY peak count, matched peak count and score are added only when the
	 * slot has a card.
	 */
	public void exportClusterMappingDetail(Component window) {
		JFileChooser fc = new JFileChooser(getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY);
		ZYFileFilter filter = new ZYFileFilter();
		filter.addExtension("txt");
		filter.setDescription("Text File");
		fc.setFileFilter(filter);
		
		String outfilename = new String();
		int returnVal = fc.showSaveDialog(window);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY = fc.getSelectedFile();
			
	    	outfilename = getNTocsyNoesy().getOverAllControlFrame().CURRENT_DIRECTORY.getPath();

			if(!filter.accept(new File(outfilename)))
				outfilename=outfilename+".txt";
	    	try {
	    		
	    		TextFile outfile = new TextFile();

	    		outfile.add("# Created at "+new Date());
	    		outfile.add("");
	    		for (int i = 0; i < SequenceSlots.size(); i++){
	    			SequenceSlot slot = SequenceSlots.get(i);
	    			
	    			String out = String.format("%5d %5s  : ",
	    					slot.getSequenceNum(),
	    					slot.getAminoAcid()
	    					);
	    			
	    			if(slot.getClusterCard()!= null) {
	    				ClusterCard card = slot.getClusterCard();
	    				out = out + String.format("Cluster%-8s   Total_TOCSY_peak%-5d    Matched_with_Next_Cluster%-5d    AminoAcid_matching_score%-5d ",card.getName(),card.getPeakNumber(),card.getMatchedPeak(),slot.getMappingScore());
	    			}
	    			outfile.add(out);
	    		}
	    		outfile.write(outfilename);
	    	}
	    	catch(IOException exception) {
	    		ZYErrorHandle.raise(exception);
	    	}
		}
	}
	
	
}
