/*
 * A Swing window for choosing which cluster card should sit next to the card currently open in the
 * ClusterMappingPanel1. search sets the direction and ranks every card by its matched-peak count
 * from the core's CLU_matched_num. Clicking a row in that list calls update, which shows the
 * chosen card's links and peaks and displays it in the panel. Apply or OK links the chosen card to
 * the panel's card and refreshes the MappingPanel, while the peak list and Highlight All mark
 * peaks in the TOCSY or NOESY view. The text of cluidL is the shared selection: update reads the
 * card name from it, and "---" means none.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyCluster;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.ZYutli;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class CandidateClusterFrame extends JFrame {
	/**
	 * Direction flag set by search: true picks a card to go before the panel's card (TOCSY peaks),
	 * false one to go after it (inter-NOE peaks).
	 */
	boolean isTOCSYpeaklist            = true;
	/**
	 * Held as Object and cast back in getClusterMappingPanel, so only a ClusterMappingPanel1 may
	 * be stored here.
	 */
	Object ClusterMappingPanel         = null;
	/**
	 * Card picked in cluList, set by update and null when "None" is chosen; Apply, the amino-acid
	 * icon and both highlight actions read it.
	 */
	ClusterCard clusterCard            = null;
	BorderLayout borderLayout1         = new BorderLayout();
	JPanel jPanel1                     = new JPanel();
	JPanel jPanel2                     = new JPanel();
	JLabel targetL                     = new JLabel();
	JLabel jLabel2                     = new JLabel();
	BorderLayout borderLayout2         = new BorderLayout();
	JPanel jPanel3                     = new JPanel();
	JPanel jPanel4                     = new JPanel();
	BorderLayout borderLayout3         = new BorderLayout();
	JPanel ssPanel                     = new JPanel();
	JPanel jPanel5                     = new JPanel();
	JLabel cluidL                      = new JLabel();
	JLabel jLabel4                     = new JLabel();
	BorderLayout borderLayout4         = new BorderLayout();
	TitledBorder titledBorder1         = new TitledBorder("Candidate Cluster");
	BorderLayout borderLayout5         = new BorderLayout();
	JPanel jPanel6                     = new JPanel();
	JScrollPane jScrollPane1           = new JScrollPane();
	ZYMultiColumnList cluList          = new ZYMultiColumnList();
	JLabel jLabel1                     = new JLabel();
	JLabel jLabel3                     = new JLabel();
	BorderLayout borderLayout6         = new BorderLayout();
	BorderLayout borderLayout7         = new BorderLayout();
	JPanel jPanel7                     = new JPanel();
	JButton cancelB                    = new JButton();
	JButton applyB                     = new JButton();
	JButton okB                        = new JButton();
	FlowLayout flowLayout1             = new FlowLayout();
	JPanel jPanel8                     = new JPanel();
	JLabel jLabel5                     = new JLabel();
	JLabel ncluL                       = new JLabel();
	JLabel jLabel7                     = new JLabel();
	JLabel pcluL                       = new JLabel();
	GridLayout gridLayout1             = new GridLayout();
	JPanel jPanel9                     = new JPanel();
	JPanel jPanel10                    = new JPanel();
	BorderLayout borderLayout8         = new BorderLayout();
	BorderLayout borderLayout9         = new BorderLayout();
	JScrollPane jScrollPane2           = new JScrollPane();
	BorderLayout borderLayout10        = new BorderLayout();
	TitledBorder titledBorder2         = new TitledBorder("Inter-NOE Peaks");
	ZYMultiColumnList peakList         = new ZYMultiColumnList();
	JButton hlallB                     = new JButton();
	JLabel jLabel6                     = new JLabel();
	JLabel aaB                         = new JLabel();
	/**
	 * The panel is stored before anything else because getCore and every handler reach the core
	 * through it.
	 */
	public CandidateClusterFrame(ClusterMappingPanel1 cmp) {
		setClusterMappingPanel(cmp);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Preferred size 210x360 is clipped to the screen and then centred: on a 1920x1080 screen
		// the frame lands at (855, 360).
		this.setPreferredSize(new Dimension(210, 360));
		Dimension frameSize = this.getPreferredSize();
		// Ensure the frame is not larger than the screen
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setSize(frameSize);
	}

	/**
	 * Builds the layout: the search title at the top, the chosen card's ID, its previous and next
	 * links and its peak table in the centre, the ranked candidate list on the east, and OK, Apply
	 * and Cancel at the bottom.
	 */
	private void jbInit() throws Exception {
		Icon icon=Icons.getIcon(44);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle("Cluster Searching Panel");
		jPanel1.setLayout(borderLayout7);
		jPanel3.setLayout(borderLayout3);
		cluidL.setFont(new Font("Arial", 1, 13));
		cluidL.setForeground(Color.blue);
		cluidL.setText("---");
		jLabel4.setText("  ID :  ");
		jPanel5.setLayout(borderLayout4);
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		borderLayout4.setHgap(10);
		borderLayout4.setVgap(5);
		jPanel4.setBorder(titledBorder1);
		jPanel4.setPreferredSize(new Dimension(100, 174));
		jPanel4.setLayout(borderLayout5);
		jPanel6.setLayout(borderLayout6);
		jLabel1.setText("Cluster");
		borderLayout3.setVgap(5);
		jPanel7.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel7.setLayout(flowLayout1);
		cancelB.setText("Cancel");
		cancelB
				.addActionListener(new CandidateClusterFrame_cancelB_actionAdapter(
						this));
		applyB.setText("Apply");
		applyB
				.addActionListener(new CandidateClusterFrame_applyB_actionAdapter(
						this));
		okB.setText("  OK  ");
		okB
				.addActionListener(new CandidateClusterFrame_okB_actionAdapter(
						this));
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel5.setText("  Next Clu.");
		ncluL.setHorizontalAlignment(SwingConstants.CENTER);
		// update overwrites these texts with "---" or a card name before the user sees them.
		ncluL.setText("123");
		jLabel7.setText("  Prev Clu.");
		pcluL.setHorizontalAlignment(SwingConstants.CENTER);
		pcluL.setText("123");
		jPanel8.setLayout(gridLayout1);
		jPanel10.setLayout(borderLayout8);
		jPanel9.setLayout(borderLayout9);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(2);
		cluList
				.addMouseListener(new CandidateClusterFrame_cluList_mouseAdapter(
						this));
		jLabel3.setText("Matched");
		ssPanel.setLayout(borderLayout10);
		ssPanel.setBorder(titledBorder2);
		hlallB.setText("Highlight All");
		hlallB
				.addActionListener(new CandidateClusterFrame_hlallB_actionAdapter(
						this));
		jLabel6.setText("  ID   H ppm");
		aaB.setIcon(icon);
		aaB.setText("    ");
		aaB
				.addMouseListener(new CandidateClusterFrame_aaB_mouseAdapter(
						this));
		aaB.setToolTipText("View Amino Acid Scores");
		aaB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		peakList
				.addMouseListener(new CandidateClusterFrame_peakList_mouseAdapter(
						this));
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		targetL.setFont(new Font("Arial", 1, 14));
		targetL.setForeground(Color.blue);
		targetL.setHorizontalAlignment(SwingConstants.CENTER);
		targetL.setText("Cluster before 123(1)");
		jLabel2.setFont(new Font("Arial", 1, 15));
		jLabel2.setText(" Searching : ");
		jPanel2.setLayout(borderLayout2);
		borderLayout2.setHgap(10);
		jPanel2.add(targetL, BorderLayout.CENTER);
		jPanel5.add(cluidL, BorderLayout.CENTER);
		jPanel3.add(jPanel5, BorderLayout.NORTH);
		jPanel3.add(ssPanel, BorderLayout.CENTER);
		jPanel4.add(jPanel6, BorderLayout.NORTH);
		jPanel4.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(cluList);
		jPanel6.add(jLabel1, BorderLayout.WEST);
		jPanel6.add(jLabel3, BorderLayout.EAST);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		jPanel1.add(jPanel4, BorderLayout.EAST);
		this.getContentPane().add(jPanel7, BorderLayout.SOUTH);
		jPanel7.add(okB, null);
		jPanel7.add(applyB, null);
		jPanel7.add(cancelB, null);
		this.getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel5.add(jPanel8, BorderLayout.SOUTH);
		jPanel8.add(jPanel10, null);
		jPanel8.add(jPanel9, null);
		jPanel10.add(jLabel7, BorderLayout.WEST);
		jPanel10.add(pcluL, BorderLayout.CENTER);
		jPanel9.add(jLabel5, BorderLayout.WEST);
		jPanel9.add(ncluL, BorderLayout.CENTER);
		ssPanel.add(jScrollPane2, BorderLayout.CENTER);
		jPanel2.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(peakList);
		ssPanel.add(hlallB, BorderLayout.SOUTH);
		ssPanel.add(jLabel6, BorderLayout.NORTH);
		jPanel5.add(aaB, BorderLayout.EAST);
		jPanel5.add(jLabel4, BorderLayout.WEST);
	}
	/**
	 * Works only after the panel is set, since the core is fetched from it on every call.
	 */
	public ClusterMappingCore getCore(){
		return getClusterMappingPanel().getCore();
	}
	public void setClusterMappingPanel(ClusterMappingPanel1 cmp){
		ClusterMappingPanel=cmp;
	}
	public ClusterMappingPanel1 getClusterMappingPanel(){
		return (ClusterMappingPanel1) ClusterMappingPanel;
	}
	/**
	 * 
	 * @param targetid
	 *            name of the cluster card to show first
	 * @param is_TOCSY_peak_list
	 *            true for TOCSY peaks, false for inter-NOE peaks
	 */
	public void search(String targetid, boolean is_TOCSY_peak_list) {
		// The flag must be set before creatCandidateClusterList, which reads it to order the key
		// and choose colours.
		isTOCSYpeaklist = is_TOCSY_peak_list;
		// The panel's card is the one being extended; its name goes into the heading.
		String name=getClusterMappingPanel().card.getName();
		if (isTOCSYpeaklist) {
			targetL.setText("Cluster before " + name);
			titledBorder2.setTitle("TOCSY Peaks");
		} else {
			targetL.setText("Cluster after " + name);
			titledBorder2.setTitle("Inter-NOE Peaks");
		}
		creatCandidateClusterList();
		// cluidL is set before update because update looks up the card by this label's text.
		cluidL.setText(targetid);
		update();
	}
	/**
	 * Clears the links and the peak table first, so every early return leaves "---" labels and an
	 * empty table.
	 */
	public void update() {
		pcluL.setText("---");
		pcluL.setForeground(Color.black);
		ncluL.setText("---");
		ncluL.setForeground(Color.black);
		peakList.setListData(new String[0]);
		peakList.setColumnCount(0);
		String cluid=cluidL.getText();
		ClusterCard card=null;
		// "---" means no card is chosen, so clusterCard is cleared and nothing is displayed.
		if(cluid.equals("---")){
			clusterCard=null;
			return;
		}
		//set cluster information
		LinkedList<ClusterCard> cards = getCore().ClusterCards;
		// Linear search by name over the core's cards; if two cards share a name, the first one
		// wins.
		for(int i=0;i<cards.size();i++){
			if(cards.get(i).getName().equals(cluid)){
				card=cards.get(i);
				break;
			}
		}
		// If no card has this name, the method returns after the reset and clusterCard keeps its
		// earlier value.
		if(card==null){
			return;
		}
		clusterCard=card;
		if(card.getPreviousCard()!=null){
			pcluL.setText(card.getPreviousCard().getName());
		}
		// Red marks a locked link; an unlocked link keeps black text.
		if(card.ifPreviousCardLocked()){
			pcluL.setForeground(Color.red);
		}
		if(card.getNextCard()!=null){
			ncluL.setText(card.getNextCard().getName());
		}
		if(card.ifNextCardLocked()){
			ncluL.setForeground(Color.red);
		}
		//set peakList
		NTocsyNoesyCluster clu=getCore().Clusters.get(card.getClusterID());
		// If the card has no cluster entry, the table stays empty, but the card is still displayed
		// below.
		if(clu!=null){
			ArrayList<Integer> ids=null;
			if(isTOCSYpeaklist){
				ids=clu.getTOCSYpeakIDs();
			}
			else{
				ids=clu.getInterNOEpeakIDs();
			}
			//set peak list
			String[][] peaks=new String[ids.size()][2];
			for(int i=0;i<ids.size();i++){
				int peakid=ids.get(i);
				double ppm=0;
				if(isTOCSYpeaklist){
					ppm=NTocsyNoesycore.TOCSYPeakDetecting(getCore().getNTocsyNoesy(), peakid)[1];
				}
				else{
					ppm=NTocsyNoesycore.NOESYPeakDetecting(getCore().getNTocsyNoesy(), peakid)[1];
				}
				peaks[i][0]=peakid+"";
				peaks[i][1]=String.format("%.3f", ppm);
			}
			peakList.setListData(peaks);
			peakList.setColumnCount(2);
		}
		getClusterMappingPanel().displayCluster(card, 1);
	}
	public void creatCandidateClusterList() {
		// Score of each card is looked up with the panel card's cluster ID, in the same index
		// order as ClusterCards.
		int clu1 = getClusterMappingPanel().card.getClusterID();
		ArrayList<Integer> scores = new ArrayList<Integer>();
		for (int i = 0; i < getCore().ClusterCards.size(); i++) {
			ClusterCard card = getCore().ClusterCards.get(i);
			int clu2 = card.getClusterID();
			long key = 0;
			// A key is built only when both cluster IDs are positive; otherwise it stays 0 and the
			// lookup uses that value.
			if (clu1 > 0 && clu2 > 0) {
				// The argument order encodes direction: in TOCSY mode the candidate comes first
				// (it would precede), and in NOE mode the panel's card comes first.
				if (isTOCSYpeaklist) {
					key = ZYutli.getKeyFor2IDs(clu2, clu1);
				} else {
					key = ZYutli.getKeyFor2IDs(clu1, clu2);
				}
			}
			int score = 0;
			if (getCore().CLU_matched_num.containsKey(key)) {
				score = getCore().CLU_matched_num.get(key);
			}
			scores.add(score);
		}
		// get sorted cluster card
		// sort cards according to their scores
		LinkedList<ClusterCard> cards=(LinkedList<ClusterCard>) getCore().ClusterCards.clone();
		// An exchange sort, descending, that swaps scores and cards together so they stay aligned.
		// A strict > leaves equal scores in list order. Example: [2,5,3] becomes [5,2,3], then
		// [5,3,2].
		for (int i = 0; i < scores.size() - 1; i++) {
			for (int j = i + 1; j < scores.size(); j++) {
				if (scores.get(j) > scores.get(i)) { // put the big one to
														// front
					int temp = scores.get(i);
					scores.set(i, scores.get(j));
					scores.set(j, temp);
					Collections.swap(cards, i, j);
				}
			}
		}
		//display in cluList
		String[][] items=new String[cards.size()+1][2];
		// Row 0 is "None", so row i+1 shows cards[i]; cluList_mouseReleased treats row 0 as no
		// choice.
		items[0][0]="None";
		items[0][1]="0";
		HashMap<Integer,Color> colors=new HashMap<Integer,Color>();
		for(int i=0;i<cards.size();i++){
			int idx=i+1;
			ClusterCard card=cards.get(i);
			String clu=card.getName();
			// In NOE mode the candidate would become the next card, so its existing previous link
			// is checked. In TOCSY mode its next link is checked. Red means locked, yellow means
			// already linked, and an unlinked candidate gets no colour.
			if(!isTOCSYpeaklist){
				if(card.ifPreviousCardLocked()){
					colors.put(idx, Color.red);
				}
				else if(card.getPreviousCard()!=null){
					colors.put(idx, Color.yellow);
				}
			}
			else{
				if(card.ifNextCardLocked()){
					colors.put(idx, Color.red);
				}
				else if(card.getNextCard()!=null){
					colors.put(idx, Color.yellow);
				}
			}
			items[idx][0]=clu;
			items[idx][1]=scores.get(i)+"";
		}
		cluList.setListData(items);
		cluList.setColumnCount(2);
		// Colour keys are row indices, which are offset by one from the card positions because of
		// the None row.
		cluList.setItemBgcolor(colors);
	}

	public void cluList_mouseReleased(MouseEvent e) {
		// A selected index of 0 (None) or -1 (no selection) both give "---", which update treats
		// as no card.
		int idx=cluList.getSelectedIndex();
		String cluid="---";
		if(idx>0){
			String[] item=(String[]) cluList.getSelectedValue();
			cluid=item[0];
		}
		cluidL.setText(cluid);
		update();
	}

	public void okB_actionPerformed(ActionEvent e) {
		applyB_actionPerformed(e);
		// Hides rather than disposes, so the same frame can be reused by a later search.
		this.setVisible(false);
	}

	/**
	 * In NOE mode the chosen card becomes the next card of the panel's card, with match peaks
	 * searched in (c, clusterCard) order. In TOCSY mode it becomes the previous card, with the
	 * order (clusterCard, c). The panel is then refreshed and its save button enabled.
	 */
	public void applyB_actionPerformed(ActionEvent e) {
		ClusterCard c = getClusterMappingPanel().card;
		if (!isTOCSYpeaklist) {
			c.setNextCard(clusterCard, getCore().searchMatchPeaks(c, clusterCard));
			getClusterMappingPanel().update(false);
			getClusterMappingPanel().saveB.setEnabled(true);
		} else {
			c.setPreviousCard(clusterCard, getCore().searchMatchPeaks(clusterCard, c));
			getClusterMappingPanel().update(false);
			getClusterMappingPanel().saveB.setEnabled(true);
		}
		MappingPanel mp=getClusterMappingPanel().getMappingPanel();
		// The panel card's status is checked before the chosen card's, and the null check guards
		// the second test. When neither has status 2, c.passPosition runs instead.
		if (c.getStatus() == 2) {
			// update positions
			mp.fill2Slots(clusterCard);
		} else if (clusterCard != null && clusterCard.getStatus() == 2) {
			// update positions
			mp.fill2Slots(c);
		}
		else{
			c.passPosition();
		}
		// Background and repaint run after every branch so the mapping view shows the new link.
		mp.updateBackground();
		mp.repaint();
	}
	
	public void cancelB_actionPerformed(ActionEvent e) {
		// Only hides the frame; links already made with Apply stay in place.
		this.setVisible(false);
	}
	
	public void aaB_mouseClicked(MouseEvent e) {
		// Needs a chosen card that has a cluster entry, and only the left button opens the popup
		// at the click position.
		if(clusterCard==null) return;
		NTocsyNoesyCluster clu=getCore().Clusters.get(clusterCard.getClusterID());
		if(clu==null) return;
		if(e.getButton()==MouseEvent.BUTTON1){
			getClusterMappingPanel().showAminoAcidPopupMenu(aaB, e.getX(), e.getY(), clu);
		}
	}

	public void peakList_mouseReleased(MouseEvent mouseEvent) {
		SpectrumView sv=null;
		String dsname="";
		// Picks the view and the dataset name that must be loaded in it; the method does nothing
		// if the view is missing or shows another dataset.
		if(isTOCSYpeaklist){
			sv=getCore().tocsy2;
			dsname="NTocsyNoesy_TOCSY";
		}
		else{
			sv=getCore().noesy2;
			dsname="NTocsyNoesy_NOESY";
		}
		if(sv==null) return;
		DataSet ds=sv.getSpectrumparameters().getDataset();
		if(ds==null || !ds.getName().equals(dsname)){
			return;
		}
		// Clears earlier selection and highlight so only the rows picked now stay marked.
		ds.deselectAll();
		ds.dehighlightAll();
		int[] selpeaks=peakList.getSelectedIndices();
		// With no rows selected, the marks are just refreshed, which leaves the spectrum clear.
		if(selpeaks.length==0){
			sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
			return;
		}
		ArrayList<Integer> peaks=null;
		if(isTOCSYpeaklist){
			// Rows exist only when update found both clusterCard and its cluster. Row index k maps
			// to position k in the same ID list that update used to build the table.
			peaks=getCore().Clusters.get(clusterCard.getClusterID()).getTOCSYpeakIDs();
		}
		else{
			peaks=getCore().Clusters.get(clusterCard.getClusterID()).getInterNOEpeakIDs();
		}
		for(int i=selpeaks.length-1;i>=0;i--){
			int id=peaks.get(selpeaks[i]);
			Peak p=ds.getPeak(id);
			p.setHighlighted(true);
			p.setSelected(true);
		}
		sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}

	public void hlallB_actionPerformed(ActionEvent actionEvent) {
		// Unlike the peak-list handler, this one only removes highlights, so the current selection
		// in the dataset stays.
		if(clusterCard==null) return;
		if(getCore().Clusters.get(clusterCard.getClusterID())==null) return;
		SpectrumView sv=null;
		String dsname="";
		if(isTOCSYpeaklist){
			sv=getCore().tocsy2;
			dsname="NTocsyNoesy_TOCSY";
		}
		else{
			sv=getCore().noesy2;
			dsname="NTocsyNoesy_NOESY";
		}
		if(sv==null) return;
		DataSet ds=sv.getSpectrumparameters().getDataset();
		if(ds==null || !ds.getName().equals(dsname)){
			return;
		}
		ds.dehighlightAll();
		ArrayList<Integer> peaks=null;
		if(isTOCSYpeaklist){
			peaks=getCore().Clusters.get(clusterCard.getClusterID()).getTOCSYpeakIDs();
		}
		else{
			peaks=getCore().Clusters.get(clusterCard.getClusterID()).getInterNOEpeakIDs();
		}
		// Highlights every peak of the chosen card's cluster for the current direction without
		// selecting any of them.
		for(int i=peaks.size()-1;i>=0;i--){
			int id=peaks.get(i);
			Peak p=ds.getPeak(id);
			p.setHighlighted(true);
		}
		sv.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
	}
}
