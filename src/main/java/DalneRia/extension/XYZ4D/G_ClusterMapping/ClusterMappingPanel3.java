/*
 * Shows the last page of a three-page cluster-mapping wizard: counts of mapped and unmapped
 * cluster cards and residues, plus buttons that build or relabel peak datasets from the current
 * mapping. All data comes from the shared ClusterMappingCore, whose ClusterCards, SequenceSlots
 * and SpinSystems lists are read directly. Each auto-assign handler resets autoassing_dataset,
 * opens an AutoAssignDialog given this panel, and reads the field once setVisible returns,
 * stopping if it is still null. It then labels peaks from sequence slots with status 0 that hold a
 * cluster card, and shows the result in the matching SpectrumView. Navigation and export buttons
 * delegate to the core.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.AminoAcid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class ClusterMappingPanel3 extends JPanel{
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	private ClusterMappingCore core;
	
	/**
	 * Target dataset name chosen in AutoAssignDialog. Each handler sets it to null before opening
	 * the dialog, so a null afterwards means no name was given and the handler does nothing.
	 */
	String autoassing_dataset=null;

	/**
	 * Builds the components in jbInit, where any exception is printed and swallowed, then fills
	 * the counts through initialize. The core must therefore already hold its ClusterCards and
	 * SequenceSlots lists when the panel is constructed.
	 */
	public ClusterMappingPanel3(ClusterMappingCore scc) {
		this.core=scc;
		try{
			jbInit();

		}catch(Exception e){
			e.printStackTrace();
		}
		
		initialize();
	}
	
	private void jbInit() throws Exception{
		this.setLayout(borderLayout1);
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ClusterMappingPanel3_cancelB_actionAdapter(this));
		nextB.setText("Finish");
		nextB.addActionListener(new ClusterMappingPanel3_nextB_actionAdapter(this));
		backB.setText("< Back");
		backB.addActionListener(new ClusterMappingPanel3_backB_actionAdapter(this));
		
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(borderLayout2);
		
		
		jLabel1.setFont(new Font("Dialog", 0, 20));
		jLabel1.setForeground(Color.darkGray);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Cluster Mapping Results");
		
		jPanel4.setLayout(borderLayout3);
		
		jLabel2.setFont(new Font("Arial", Font.ITALIC, 15));
		jLabel2.setForeground(new Color(255, 150, 0));
		jLabel2.setText("P. 3/3   ");
		
		// With 2 columns and 0 rows the grid adds a row for each pair of labels, so each caption
		// sits to the left of its value.
		resultPanel.setLayout(gridLayout1);
		jPanel14.setLayout(borderLayout8);
		jPanel16.setLayout(gridLayout2);
		gridLayout1.setColumns(2);
		gridLayout1.setRows(0);
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("Assigned Cluster : ");
		dL.setText("d");
		jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel24.setText("Unassigned Residue : ");
		cL.setText("c");
		jLabel26.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel26.setText("Assigned Residue : ");
		bL.setText("b");
		jLabel28.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel28.setText("Unassigned Cluster : ");
		aL.setText("a");
		jScrollPane1.setBorder(null);
		jButton1.setText("Auto-assign HSQC");
		jButton1.addActionListener(new ClusterMappingPanel3_jButton1_actionAdapter(this));
		jButton2.setText("Export cluster-mapping detail");
		jButton2.addActionListener(new ClusterMappingPanel3_jButton2_actionAdapter(this));
		jButton3.setText("Auto-assign 4DNOE");
		jButton3.addActionListener(new ClusterMappingPanel3_jButton3_actionAdapter(this));
		jButton4.setText("Export sequence map");
		jButton4.addActionListener(new ClusterMappingPanel3_jButton4_actionAdapter(this));
		gridLayout2.setColumns(1);
		gridLayout2.setHgap(5);
		gridLayout2.setRows(0);
		gridLayout2.setVgap(3);
		jButton7.setText("Auto-assign HNCA");
		jButton7.addActionListener(new ClusterMappingPanel3_jButton7_actionAdapter(this));
		jPanel3.setLayout(gridLayout3);
		gridLayout3.setColumns(1);
		gridLayout3.setHgap(5);
		gridLayout3.setRows(0);
		gridLayout3.setVgap(3);
		borderLayout8.setHgap(10);
		borderLayout8.setVgap(10);


		this.add(jPanel1, BorderLayout.CENTER);

		
		
		// The order of adds sets the pairing: each caption is followed by the value label that
		// initialize fills, for example "Assigned Cluster" with aL.
		resultPanel.add(jLabel3, null);
		resultPanel.add(aL, null);
		resultPanel.add(jLabel28, null);
		resultPanel.add(bL, null);
		resultPanel.add(jLabel26, null);
		resultPanel.add(cL, null);
		resultPanel.add(jLabel24, null);
		resultPanel.add(dL, null);
		
		this.add(jPanel2, BorderLayout.SOUTH);
		
		jPanel2.add(backB, null);
		jPanel2.add(nextB, null);
		jPanel2.add(cancelB, null);
		
		

		this.add(jPanel4, BorderLayout.NORTH);
	
		jPanel4.add(jLabel1, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.EAST);
		
		// resultPanel goes in the scroll viewport so the count grid can scroll.
		jScrollPane1.getViewport().add(resultPanel, null);
		jPanel14.add(jPanel16, BorderLayout.CENTER);
		// The three auto-assign buttons are stacked in a single column above the two export
		// buttons added to jPanel3.
		jPanel16.add(jButton1, null);
		jPanel16.add(jButton7, null);
		jPanel16.add(jButton3, null);

		
		
		jPanel1.add(jPanel14,  BorderLayout.SOUTH);
		
		
		
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);

		
		
		jPanel14.add(jPanel3, BorderLayout.SOUTH);
		jPanel3.add(jButton2, null);
		jPanel3.add(jButton4, null);

		
	}
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	
	JButton nextB = new JButton();
	JButton backB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	
	
	JLabel jLabel1 = new JLabel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	
	JPanel resultPanel = new JPanel();
	JPanel jPanel14 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JPanel jPanel16 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel3 = new JLabel();
	JLabel dL = new JLabel();
	JLabel jLabel24 = new JLabel();
	JLabel cL = new JLabel();
	JLabel jLabel26 = new JLabel();
	JLabel bL = new JLabel();
	JLabel jLabel28 = new JLabel();
	JLabel aL = new JLabel();
	
	
	
	JScrollPane jScrollPane1 = new JScrollPane();
	
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JButton jButton4 = new JButton();
	GridLayout gridLayout2 = new GridLayout();
	JButton jButton7 = new JButton();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	
	/**
	 * Recomputes the four counts from the core's current lists. The labels are blanked first and
	 * then filled with the totals.
	 */
	public void initialize(){
		
		this.getCore().getXYZ4D().getParameters();

		
		aL.setText("");
		bL.setText("");
		cL.setText("");
		dL.setText("");
		
		int assigned_cluster=0;
		int unassigned_cluster=0;
		int assigned_residue=0;
		int unassigned_residue=0;
		
		// A card with status 2 counts as assigned; a card with any other status counts as
		// unassigned.
		for(int j=0; j< this.getCore().ClusterCards.size();j++){
			ClusterCard cc=this.getCore().ClusterCards.get(j);
			if(cc.getStatus()==2){
				assigned_cluster++;
			}else{
				unassigned_cluster++;
			}
		}
		
		// Only slots with status 0 are counted; slots with other statuses fall into neither
		// residue total. For example, three status-0 slots, two of them holding a card, give 2
		// assigned and 1 unassigned.
		for(int j=0; j<this.getCore().SequenceSlots.size();j++){
			SequenceSlot ss=this.getCore().SequenceSlots.get(j);
			if(ss.getStatus()==0){
				
				if(ss.getClusterCard()!=null){
					assigned_residue++;
				}else{
					unassigned_residue++;
				}
			}
		}
		
		aL.setText(assigned_cluster+"");
		bL.setText(unassigned_cluster+"");
		cL.setText(assigned_residue+"");
		dL.setText(unassigned_residue+"");
	}
	
	public void setCore(ClusterMappingCore core) {
		this.core = core;
	}

	public ClusterMappingCore getCore() {
		return core;
	}

	public void cancelB_actionPerformed(ActionEvent e) {
		// Closes the wizard window without calling finish.
		this.getCore().getInterface().dispose();
	}

	public void backB_actionPerformed(ActionEvent e) {
		// Returns to the second part of the wizard's second page.
		this.getCore().getInterface().activePanel2_2();
	}

	public void nextB_actionPerformed(ActionEvent e) {
		this.getCore().finish();
	}

	public void jButton4_actionPerformed(ActionEvent e) {
		// Passes this panel to the core, which does the export.
		this.getCore().exportSequenceMap(this);
	}

	public void jButton2_actionPerformed(ActionEvent e) {
		this.getCore().exportClusterMappingDetail(this);
	}

	/**
	 * Builds a new two-dimensional HN/N dataset with one peak for each mapped residue, using the
	 * cluster card's shifts.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		
		autoassing_dataset=null;
		
		XYZ4Dparameters par=this.getCore().getXYZ4D().getParameters();
		
		// Mode 0 is the same index that getOrgFid and getSpectrum use for the HSQC spectrum in
		// this handler.
		AutoAssignDialog aad=new AutoAssignDialog(this,0);
		aad.setVisible(true);
		
		if(autoassing_dataset==null) return;
		
		
		DataSet dsf=this.getCore().getXYZ4D().getProject().getDataSetByName(autoassing_dataset);
		// If the name is taken, the user must confirm. Choosing No leaves everything unchanged,
		// while Yes removes the old dataset before the new one is built.
		if(dsf!=null){  //duplicated name
			int answer = -1;
			String message = "DataSet: " + autoassing_dataset +" already existed. Do you want to overwrite it?";
			answer = JOptionPane.showConfirmDialog(this, message, "Attention", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION) {
				return;
			}
			this.getCore().getXYZ4D().getProject().removeDataSet(autoassing_dataset);
		}
		
		// Dimension indices of spectrum 0 are used to store the H and N shifts, atoms and residues
		// in each peak.
		int hsqc_Hfid=par.getOrgFid(0, 0);
		int hsqc_Nfid=par.getOrgFid(0, 1);

		ArrayList<Peak> peaks=new ArrayList<Peak>();
		
		for(int i=0; i<this.getCore().SequenceSlots.size();i++){
			SequenceSlot slot=this.getCore().SequenceSlots.get(i);
			// Only status-0 slots with a mapped card produce a peak, matching the assigned-residue
			// count in initialize.
			if(slot.getStatus()!=0) continue;
			
			ClusterCard card=slot.getClusterCard();
			if(card==null) continue;
			
			Peak p=new Peak();
			// Peak ID is the sequence number, and the label is the one-letter amino-acid code plus
			// that number. For example, residue 12 with code A gives the label "A12".
			p.setID(slot.getSequenceNum());
			String assignment=AminoAcid.getAminoAcid1L(slot.getAminoAcid())+slot.getSequenceNum();
			p.setLabel(assignment);
			p.setChemicalShift(hsqc_Hfid, card.getHppm());
			p.setChemicalShift(hsqc_Nfid, card.getNppm());
			p.setDimensionCount(2);
			p.setAtom(hsqc_Hfid, "HN");
			p.setAtom(hsqc_Nfid, "N");
			p.setResidue(hsqc_Hfid, assignment);
			p.setResidue(hsqc_Nfid, assignment);
			// The slot's energy is stored as the peak height.
			p.setDataHeight(slot.getEnergy());
			
			peaks.add(p);
		}

		DataSet ds=new DataSet();
		ds.setName(autoassing_dataset);
		// The dataset is linked to the project by setProject. If no view exists for spectrum 0, it
		// is built but not shown.
		ds.setProject(this.getCore().getXYZ4D().getProject());
		ds.setPeakList(peaks);
		
		SpectrumView sv=par.getSpectrum(0, false);
		//change active dataset to this new dataset
		if(sv!=null){
			sv.getSpectrumparameters().setDataset(ds);
			// Label status 2 is set on each dataset that an auto-assign handler shows, and
			// markRefresh asks the control panel to redraw.
			sv.getSpectrumparameters().setPeakLabelStatus(2);
			sv.getSpectrumcontrolpanel().markRefresh();
		}
		
		
	}
	
	
	/**
	 * Relabels the XYZ4D_HNCA peaks with HN, CA and N assignments taken from the spin systems of
	 * each mapped cluster card.
	 */
	public void jButton7_actionPerformed(ActionEvent e) {
		
		autoassing_dataset=null;
		
		XYZ4Dparameters par=this.getCore().getXYZ4D().getParameters();
		
		int Hfid=par.getOrgFid(1, 0);
		int Cfid=par.getOrgFid(1, 1);
		int Nfid=par.getOrgFid(1, 2);
		
		AutoAssignDialog aad=new AutoAssignDialog(this,1);
		aad.setVisible(true);
		
		if(autoassing_dataset==null) return;
		
		// The overwrite prompt is skipped for the name XYZ4D_HNCA, because that dataset is edited
		// in place further down instead of being replaced.
		if(!autoassing_dataset.equals("XYZ4D_HNCA")){ //destroy previous overwrited dataset
			DataSet dsf=this.getCore().getXYZ4D().getProject().getDataSetByName(autoassing_dataset);
			if(dsf!=null){  //duplicated name
				int answer = -1;
				String message = "DataSet: " + autoassing_dataset +" already existed. Do you want to overwrite it?";
				answer = JOptionPane.showConfirmDialog(this, message, "Attention", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (answer != JOptionPane.YES_OPTION) {
					return;
				}
				this.getCore().getXYZ4D().getProject().removeDataSet(autoassing_dataset);
			}
		}
		
		
		//find clustercard mapped and cluster assigned sequence slots' ca assignments
		HashMap<Integer,String> ca_assignments=new HashMap<Integer,String>(); 
		HashMap<Integer,String> hn_assignments=new HashMap<Integer,String>(); 

		// For each mapped slot, res labels the slot and pres labels its previous slot. pres is set
		// only when that slot exists and has status below 2.
		for(int i=0; i<this.getCore().SequenceSlots.size();i++){
			SequenceSlot slot=this.getCore().SequenceSlots.get(i);
			if(slot.getStatus()!=0) continue;
			
			ClusterCard card=slot.getClusterCard();
			if(card==null) continue;
			
			String res=null;
			res=AminoAcid.getAminoAcid1L(slot.getAminoAcid())+slot.getSequenceNum();
			String pres=null;
			SequenceSlot pslot=slot.getPreviousSequenceSlot();
			if(pslot!=null && pslot.getStatus()<2) 
				pres=AminoAcid.getAminoAcid1L(pslot.getAminoAcid())+pslot.getSequenceNum();

			// The first spin system's CA peak gets the previous residue for CA and the current
			// residue for HN and N. This is recorded only when pres is known.
			XYZ4DSpinSystem ss1=this.getCore().SpinSystems.get(card.getFirstSpinSystem());
			int hncaid=-1;
			if(ss1!=null) hncaid=ss1.getCApeakID();
			if(hncaid>=0 && res!=null && pres!=null) {
				ca_assignments.put(hncaid, pres);
				hn_assignments.put(hncaid, res);
			}
			
			// The second spin system's CA peak gets the current residue for all three dimensions.
			// Because put replaces values, a later slot that reaches the same peak ID overrides an
			// earlier one.
			XYZ4DSpinSystem ss2=this.getCore().SpinSystems.get(card.getSecondSpinSystem());
			hncaid=-1;
			if(ss2!=null) hncaid=ss2.getCApeakID();
			if(hncaid>=0 && res!=null) {
				ca_assignments.put(hncaid, res);
				hn_assignments.put(hncaid, res);
			}
		}
		
		
		//dataset explore
		DataSet ds=null;
		
		// Without an XYZ4D_HNCA dataset in the project, nothing is relabeled or shown.
		DataSet hncads=this.getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA");
		if(hncads==null) return ;
		// With the original name, the source dataset itself is modified. Any other name gets a
		// clone, renamed to the chosen name, and the original is left untouched.
		if(autoassing_dataset.equals("XYZ4D_HNCA")){//if use original name, do not need to clone
			ds=hncads;
		}else{
			ds=hncads.clone(true,false,false);
			ds.setName(autoassing_dataset);
		}
		
		
		for(int i=0; i<ds.getPeakList().size(); i++){
			Peak p=ds.getPeakList().get(i);
			
			// Every peak is cleared first, so peaks whose ID is not in the maps end up unassigned.
			p.clearAssignment();
			
			// Peak IDs are matched against the CA peak IDs gathered from the spin systems above.
			if(ca_assignments.containsKey(p.getID())){
				String cares=ca_assignments.get(p.getID());
				String hnres=hn_assignments.get(p.getID());
				p.setAssignment(Hfid, hnres, "HN");
				p.setAssignment(Cfid, cares, "CA");
				p.setAssignment(Nfid, hnres, "N");
			}
		}
		
		// Spectrum index 1 matches the mode passed to the dialog and to getOrgFid in this handler.
		SpectrumView sv=par.getSpectrum(1, false);
		if(sv!=null){
			sv.getSpectrumparameters().setDataset(ds);
			sv.getSpectrumparameters().setPeakLabelStatus(2);
			sv.getSpectrumcontrolpanel().markRefresh();
		}
	}

	/**
	 * Relabels the XYZ4D_4DNOE peaks. Member peaks of each mapped card's spin systems get
	 * carbon-side and amide-side residue labels across the four dimensions.
	 */
	public void jButton3_actionPerformed(ActionEvent e) {
		
		autoassing_dataset=null;
		
		XYZ4Dparameters par=this.getCore().getXYZ4D().getParameters();
		// The four dimension indices of spectrum 4, in the order HC, CH, HN, N.
		int HCfid=par.getOrgFid(4, 0);
		int CHfid=par.getOrgFid(4, 1);
		int HNfid=par.getOrgFid(4, 2);
		int Nfid=par.getOrgFid(4, 3);
		
		AutoAssignDialog aad=new AutoAssignDialog(this,4);
		aad.setVisible(true);
		
		if(autoassing_dataset==null) return;
		
		if(!autoassing_dataset.equals("XYZ4D_4DNOE")){ //destroy previous overwrited dataset
			DataSet dsf=this.getCore().getXYZ4D().getProject().getDataSetByName(autoassing_dataset);
			if(dsf!=null){  //duplicated name
				int answer = -1;
				String message = "DataSet: " + autoassing_dataset +" already existed. Do you want to overwrite it?";
				answer = JOptionPane.showConfirmDialog(this, message, "Attention", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (answer != JOptionPane.YES_OPTION) {
					return;
				}
				this.getCore().getXYZ4D().getProject().removeDataSet(autoassing_dataset);
			}
		}
		
		
		//find clustercard mapped and cluster assigned sequence slots' assignments
		HashMap<Integer,String> c_assignments=new HashMap<Integer,String>(); 
		HashMap<Integer,String> n_assignments=new HashMap<Integer,String>(); 
		// Holds the start peak ID of each spin system used, so that only those peaks get the HA
		// and CA atom names later.
		HashSet<Integer> ca_assignments=new HashSet<Integer>();  //record all peak id which has ca assignments
		for(int i=0; i<this.getCore().SequenceSlots.size();i++){
			SequenceSlot slot=this.getCore().SequenceSlots.get(i);
			if(slot.getStatus()!=0) continue;
			
			ClusterCard card=slot.getClusterCard();
			if(card==null) continue;
			
			String res=null;
			res=AminoAcid.getAminoAcid1L(slot.getAminoAcid())+slot.getSequenceNum();
			String pres=null;
			SequenceSlot pslot=slot.getPreviousSequenceSlot();
			if(pslot!=null && pslot.getStatus()<2) 
				pres=AminoAcid.getAminoAcid1L(pslot.getAminoAcid())+pslot.getSequenceNum();

			// Every member peak of the first spin system gets the previous residue on the carbon
			// side, which may be null, and the current residue on the amide side. Unlike the HNCA
			// handler, this is not skipped when pres is null.
			XYZ4DSpinSystem ss1=this.getCore().SpinSystems.get(card.getFirstSpinSystem());
			if(ss1!=null) {
				ca_assignments.add(ss1.getStartPeakID());
				for(int j=0; j<ss1.getMemberPeakIDs().size();j++){
					int id=ss1.getMemberPeakIDs().get(j);
					c_assignments.put(id, pres);
					n_assignments.put(id, res);
				}
			}
			
			// Every member peak of the second spin system gets the current residue on both sides.
			// Later slots override earlier ones for the same peak ID.
			XYZ4DSpinSystem ss2=this.getCore().SpinSystems.get(card.getSecondSpinSystem());
			if(ss2!=null) {
				ca_assignments.add(ss2.getStartPeakID());
				for(int j=0; j<ss2.getMemberPeakIDs().size();j++){
					int id=ss2.getMemberPeakIDs().get(j);
					c_assignments.put(id, res);
					n_assignments.put(id, res);
				}
			}
		}
		
		//dataset explore
		DataSet ds=null;
		
		
		// As in the HNCA handler, the original name means editing in place, and any other name
		// means a renamed clone.
		DataSet noeds=this.getCore().getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
		if(noeds==null) return ;
		if(autoassing_dataset.equals("XYZ4D_4DNOE")){//if use original name, do not need to clone
			ds=noeds;
		}else{
			ds=noeds.clone(true,false,false);
			ds.setName(autoassing_dataset);
		}
		
		
		for(int i=0; i<ds.getPeakList().size(); i++){
			Peak p=ds.getPeakList().get(i);
			
			p.clearAssignment();
			
			// The peak is looked up in n_assignments because its c_assignments value can be null
			// while the key is still present.
			if(n_assignments.containsKey(p.getID())){
				String cres=c_assignments.get(p.getID());
				String nres=n_assignments.get(p.getID());
				// The carbon-side dimensions get only a residue label. The amide-side dimensions
				// get a full assignment with atom names HN and N.
				p.setResidue(HCfid, cres);
				p.setResidue(CHfid, cres);
				p.setAssignment(HNfid, nres,"HN");
				p.setAssignment(Nfid, nres,"N");
				// Start peaks also get atom names HA and CA on the carbon dimensions. Other member
				// peaks keep the residue without an atom name.
				if(ca_assignments.contains(p.getID())){
					p.setAtom(HCfid, "HA");
					p.setAtom(CHfid, "CA");
				}
			}
		}
		
		SpectrumView sv=par.getSpectrum(4, false);
		if(sv!=null){
			sv.getSpectrumparameters().setDataset(ds);
			sv.getSpectrumparameters().setPeakLabelStatus(2);
			sv.getSpectrumcontrolpanel().markRefresh();
		}
	}
}
