/*
 * Prepares cluster mapping on a worker thread and stores its results in shared fields of
 * ClusterMappingCore. It first loads clusters from ClusterList.txt into CORE.Clusters. It then
 * runs three steps in order: pairwise peak-match counts into CLU_matched_num, the sequence slots
 * and their drawn map into SequenceSlots and SequenceMap, and the cluster cards into ClusterCards.
 * The order matters because cards are placed below the map's height. Any failing step raises an
 * error and ends the thread. If the progress bar is cancelled, each step returns early and run
 * stops at its next check. When use_exist_data is set, saved cards and slots are read after the
 * steps, and match peaks and slot scores are recalculated.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.extension.NTocsyNoesy.E_ClusterMapping.Image.CardImage;

import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZYutli;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import tools.ProteinSequence;

public class Thread_MappingPreparation extends Thread
{
	boolean debug=false;
	boolean use_exist_data=false;
	
	ZYProgressBar pb;
	ClusterMappingCore CORE;
	
	/**
	 * Proton tolerance used by matchPeaks, the sum of two resolution values from the project
	 * parameters.
	 */
	double Htol=0;
	
	public Thread_MappingPreparation(ZYProgressBar pbf, ClusterMappingCore core, boolean use_exist_data)
	{
		pb=pbf;
		CORE=core;
		
		NTocsyNoesyparameters par=core.getNTocsyNoesy().getParameters();
		Htol=par.getResolution(2, 1)+par.getResolution(1, 1);
		
		this.use_exist_data=use_exist_data;
	}
	
	@Override
	public void run()
	{
		// On failure initialize has already raised the error, so run just ends before touching the
		// progress bar.
		if(initialize()!=0) return;
		
		if(pb!=null) pb.setText("Cluster-Mapping preparation ... processing (0/4)");
		
		int step=3;
		
    	if(pb!=null) {pb.setMAX(step);pb.setProgress(0);}
		for(int i=1;i<=step;i++)
		{
			// A cancelled bar stops before the next step. This also catches a step that returned 0
			// early because of cancellation, so later steps never run on incomplete data.
			if(pb!=null) if(!pb.isContinueprogress()) return;
			switch( i )
			{
			case 1:
				if(pb!=null) pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");
				
				if(calc_Cluster_matching_number()!=0)
				{
					ZYErrorHandle.raise(new Exception("Error occur when calculating Cluster matching score."));
					return;
				}
				break;
			case 2:
				if(pb!=null) pb.setText("Sequence-Map preparation ... processing ("+i+"/"+step+")");
				
				if(prepareSequenceMap()!=0)
				{
					ZYErrorHandle.raise(new Exception("Error occur when preparing sequence-map."));
					return;
				}
				break;
			case 3:
				if(pb!=null) pb.setText("Cluster-Mapping preparation ... processing ("+i+"/"+step+")");
				
				if(prepareClusterCard()!=0)
				{
					ZYErrorHandle.raise(new Exception("Error occur when preparing cluster-cards."));
					return;
				}
				
				break;
			}
		}
		
		if(use_exist_data)
		{
			if(pb!=null) pb.setText("Cluster-Mapping preparation ... reading data");
			
			// try to read data from project
			try
			{
				CORE.inputClusterCard();
				CORE.inputSequenceSlots();
			}
			catch(Exception exp)
			{
				ZYErrorHandle.raise(exp);
				return;
			}
			
			if(pb!=null) pb.setText("Cluster-Mapping preparation ... calculating scores & energy");
			
			// calculate the score
			for(int i=0;i<CORE.ClusterCards.size();i++) CORE.searchMatchPeaks(CORE.ClusterCards.get(i));
			
			for(int i=0;i<CORE.SequenceSlots.size();i++) CORE.calc_score(CORE.SequenceSlots.get(i));
		}
		
		if(pb!=null)
		{
			pb.setText("Cluster-Mapping preparation ... complete.");
        	pb.setProgress( pb.getMAX() );;
		}
	}
	
	/**
	 * Returns 0 on success, 1 if reading the cluster file fails, and 4 when the project file name
	 * is "none". Only on success is CORE.Clusters replaced with a map keyed by cluster ID.
	 */
	public int initialize()
	{
 		NTocsyNoesyparameters par = CORE.getNTocsyNoesy().getParameters();
		
		if( !par.getProjectFileName().equals("none") )
		{
			// read cluster from files
			String infilename = par.getFilePath() + File.separator + "ClusterList.txt";
			try
			{	
				ArrayList<NTocsyNoesyCluster> clus = NTocsyNoesycore.readClusterFromFile(infilename);
				CORE.Clusters=new HashMap<Integer,NTocsyNoesyCluster>();
				for(int i=0;i<clus.size();i++) CORE.Clusters.put(clus.get(i).getID(), clus.get(i));

			}
			catch(Exception exp)
			{
				ZYErrorHandle.raise(exp);
				return 1;
			}
		}
		else
		{
			ZYErrorHandle.raise(new Exception("Error occur when loading clusters."));
			return 4;
		}
		
		return 0;
	}
	
	/**
	 * Calculate matching numbers of each two clusters
	 * @return 0
	 */
	public int calc_Cluster_matching_number()
	{
		// The map is keyed by getKeyFor2IDs(i, j) for ordered pairs, so (a, b) and (b, a) are
		// counted separately. Clusters without TOCSY peaks are skipped as the first member but
		// still appear as the second.
		HashMap<Long, Integer> map=new HashMap<Long, Integer>();
		
    	if(pb!=null) {pb.setMAX(CORE.Clusters.size()-1);pb.setProgress(0);}
		int[] cluids=ZYutli.getIntArray( CORE.Clusters.keySet() );
		for(int i=0;i<cluids.length;i++)
		{
	    	if(pb!=null)
			{
				// Cancellation returns before CORE.CLU_matched_num is assigned, leaving its
				// previous value.
				if(!pb.isContinueprogress()) return 0;
				pb.setProgress(i);
			}
			
			NTocsyNoesyCluster clui=CORE.Clusters.get(cluids[i]);
			int idi=clui.getID();
			
			if(clui.getTOCSYpeakIDs().size()==0) continue;

			for(int j=0;j<cluids.length;j++)
			{
				if(i==j) continue;
				NTocsyNoesyCluster cluj=CORE.Clusters.get(cluids[j]);
				int idj=cluj.getID();
				
				int matched_peak_number=matchPeaks(clui, cluj);
				long key=ZYutli.getKeyFor2IDs(idi, idj);
				map.put(key, matched_peak_number);
			}
		}
		
		CORE.CLU_matched_num=map;
		
		return 0;
	}
	
	public int prepareSequenceMap()
	{
		ProteinSequence sequence=CORE.getNTocsyNoesy().getProject().getSequence();
		if(sequence==null) return 1;
		
		ArrayList<SequenceSlot> slots=new ArrayList<SequenceSlot>();
		
		// Slots are laid out in the order of getSequenceNo; a jump in numbering adds one hidden
		// slot with status 2. For example, 5, 6, 9 gives slots 5, 6, gap, 9.
		int[] seqno=sequence.getSequenceNo();

		if(pb!=null) {pb.setMAX(seqno.length*2);pb.setProgress(0);}
		for(int i=0;i<seqno.length;i++)
		{
    		if(pb!=null)
    		{
    			if(!pb.isContinueprogress()) return 0;	
        		pb.setProgress(i);
    		}
			
			int seq=seqno[i];
			String aa=AminoAcid.getAminoAcid1L( sequence.getResidue(seq) );
			
			// a gap in the sequence numbering gets a slot that is not displayed
			if(i!=0)
			{
				if( (seq-seqno[i-1])!=1 )
				{
					SequenceSlot slot=new SequenceSlot();
					slot.setStatus(2);
					
					slots.add(slot);
				}
			}
			
			// create slot
			SequenceSlot slot=new SequenceSlot();
			slot.setSequenceNum(seq);
			slot.setAminoAcid(aa);
			
			int size=slots.size();
			// The previous-slot link can point to a hidden gap slot; gap slots themselves get no
			// previous link.
			if(size!=0) slot.setPreviousSequenceSlot(slots.get(size-1));
			
			// set status for Proline
			slot.setStatus(0);
			if( aa.equals("P") ) slot.setStatus(1);
			
			slots.add(slot);
		}

		// get image width
		int w=(int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		// Worked layout: a 1920-pixel screen gives column=(1920-20)/50=38. With 100 slots,
		// row=100/38+1=3 and h=80*3+10=250. Cells are placed 48 pixels apart.
		int column=(w-20)/50;
		int row=slots.size()/column+1;
		int h=80*row+10;
		// create empty image
		BufferedImage map=new BufferedImage(w,h,BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g=map.createGraphics();
		g.setColor( new Color(250,250,250) );
		g.fillRect(0, 0, w, h);
		g.setColor( Color.darkGray );
		g.setFont( new Font("Arial Narrow",Font.BOLD,14) );
		
		// write sequence map
		for(int i=0;i<slots.size();i++)
		{
    		if(pb!=null)
    		{
    			if(!pb.isContinueprogress()) return 0;	
        		pb.setProgress(seqno.length+i);
    		}
			
			int x=10+48*(i%column);
			int y=10+80*(i/column);
			
			SequenceSlot slot=slots.get(i);
			slot.setX(x);
			// Coordinates are stored even for hidden slots, so every slot has a position. Y points
			// at the card image top, 25 pixels under the cell top.
			slot.setY(y+25);
			
			if(slot.getStatus()==2) continue;
			
			// The label is the one-letter code followed by the residue number, for example "A12".
			g.drawString(slot.getAminoAcid()+slot.getSequenceNum(), x+8, y+10);
			g.drawImage(CardImage.get(5).getImage(), x, y+25, null);
			
			if(slot.getStatus()==1)
				g.drawImage(CardImage.get(6).getImage(), x+5, y+25, null);
			
			g.fillRect(x+6, y+67, 42, 6);
		}
		
		CORE.SequenceSlots=slots;
		CORE.SequenceMap=map;
		
		return 0;
	}
	
	public int prepareClusterCard()
	{
		// Needs CORE.Clusters from initialize and, for placement, CORE.SequenceMap from
		// prepareSequenceMap.
		if( CORE.Clusters==null || CORE.Clusters.size()<=0 ) return 1;
		
		// check Clusters
		LinkedList<ClusterCard> cards=new LinkedList<ClusterCard>();
		
		if(pb!=null) {pb.setMAX(CORE.Clusters.size());pb.setProgress(0);}
		int[] cluids=ZYutli.getIntArray( CORE.Clusters.keySet() );
		for(int clun=0;clun<cluids.length;clun++)
		{
			NTocsyNoesyCluster clu=CORE.Clusters.get(cluids[clun]);
			
    		if(pb!=null)
    		{
    			if(!pb.isContinueprogress()) return 0;	
    			pb.setProgress(clun);
    		}
			
			String cluid=clu.getID()+"";
			double hppm=clu.getHppm();
			double nppm=clu.getNppm();
			ClusterCard c=new ClusterCard();
			
			// The index is the card's position in the list, and clones for overlapped clusters
			// take the following indices.
			c.setIndex(cards.size());
			c.setName(cluid);
			c.setHppm(hppm);
			c.setNppm(nppm);
			c.setAminoAcid(clu.getAminoAcidType1L());
			c.setPeakNumber( clu.getTOCSYpeakIDs().size() );
			
			c.setStatus(0);
			cards.add(c);
			
			// if overlap, append to last
			if(clu.getStatus()==1)
			{
				// A cluster with status 1 gets extra copies numbered from 2 to
				// getOverlappedClustersNumber, named like "17(2)". A count below 2 adds none.
				for(int i=2;i<=clu.getOverlappedClustersNumber();i++)
				{
					ClusterCard cc=c.clone();
					
					cc.setIndex(cards.size());
					cc.setName(cluid+"("+i+")");
					cards.add(cc);
				}
			}
		}
		
		// assign to panel
		int screenWidth       	= Toolkit.getDefaultToolkit().getScreenSize().width;
		// For example, a 1920-pixel screen gives 24 columns, so card 30 sits at x=10+80*6=490 in
		// the second row below the map. Narrow screens still get one column.
		int column       		= screenWidth/80;
		if(column==0) column=1;
		
		int ystart=CORE.SequenceMap.getHeight();
		
		for(int i=0;i<cards.size();i++)
		{
			cards.get(i).setX(10+80*(i%column));
			cards.get(i).setY(ystart+10+80*(i/column));
		}
		
		CORE.ClusterCards=cards;
		
		return 0;
	}
	
	/**
	 * check sequential match (inter-NOE) peaks between 2 clusters
	 * @param clu1 cluster whose TOCSY peaks are compared
	 * @param clu2 cluster whose inter-NOE peaks are compared
	 * @return number of matched peaks
	 */
	public int matchPeaks(NTocsyNoesyCluster clu1, NTocsyNoesyCluster clu2)
	{
		int num=0;
		
		if(clu1==null || clu2==null) return num;
		
		// get clu List
		ArrayList<Integer> TOCSYpeakIDs=clu1.getTOCSYpeakIDs();
		ArrayList<Integer> NOESYpeakIDs=clu2.getInterNOEpeakIDs();
		
		if(TOCSYpeakIDs.size()==0 || NOESYpeakIDs.size()==0) return num;
		
		// get proton ppm of the TOCSY and NOESY peaks
		double[] Tppms=new double[TOCSYpeakIDs.size()];
		for(int i=0;i<TOCSYpeakIDs.size();i++) Tppms[i]=NTocsyNoesycore.TOCSYPeakDetecting( CORE.getNTocsyNoesy(),TOCSYpeakIDs.get(i) )[1];
		
		double[] Nppms=new double[NOESYpeakIDs.size()];
		for(int i=0;i<NOESYpeakIDs.size();i++) Nppms[i]=NTocsyNoesycore.NOESYPeakDetecting( CORE.getNTocsyNoesy(),NOESYpeakIDs.get(i) )[1];
		
		// compare H_ppm
		for(int i=0;i<Tppms.length;i++)
		{
			double hppmi=Tppms[i];
			for(int j=0;j<Nppms.length;j++)
			{
				double hppmj=Nppms[j];
				if( StrictMath.abs(hppmi-hppmj)>Htol ) continue;
				
				num++;
				// Each match appends the NOE peak ID to the shared CORE.Sequencal_NOE. Because
				// calc_Cluster_matching_number calls this for every ordered pair, the same ID can
				// be added more than once.
				CORE.Sequencal_NOE.add( NOESYpeakIDs.get(j) );
			}
		}
		
		return num;
	}

}
