/*
 * A Swing window for picking the cluster card to link after or before the card open in the cluster
 * mapping panel. search() stores the direction (3 for after, 4 for before), scores every card in
 * the core's list with calc_score, and fills the list best first. Releasing the mouse on a row
 * puts its name in the cluster ID label, and update() looks that card up, shows its neighbours and
 * spin system, and keeps it in clusterCard. Apply writes clusterCard into the open card's next or
 * previous link and refreshes the mapping panel. OK applies and then hides the frame, so the panel
 * and its card must be set before search is called.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import com.ralvolin.utli.ZYMultiColumnList;
import com.ralvolin.utli.ZYutli;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class CandidateClusterFrame extends JFrame {
	/**
	 * Direction of the search: 3 ranks candidates to follow the open card, 4 ranks candidates to
	 * precede it, and any other value makes Apply return without changing anything.
	 */
	int spinsystemidx = 3;
	/**
	 * Held as Object and cast back in getClusterMappingPanel.
	 */
	Object ClusterMappingPanel = null;
	/**
	 * The card currently chosen in the list, or null after "None" is chosen or when the name is
	 * not found; Apply links exactly this value.
	 */
	ClusterCard clusterCard = null;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel targetL = new JLabel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	SpinSystemPanel ssPanel = new SpinSystemPanel();
	JPanel jPanel5 = new JPanel();
	JLabel cluidL = new JLabel();
	JLabel jLabel4 = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	TitledBorder titledBorder1 = new TitledBorder("Candidate Cluster");
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	ZYMultiColumnList cluList = new ZYMultiColumnList();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel3 = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	JButton cancelB = new JButton();
	JButton applyB = new JButton();
	JButton okB = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	JLabel jLabel5 = new JLabel();
	JLabel ncluL = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel pcluL = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();

	/**
	 * The panel is set before jbInit so ssPanel knows it from the start; a layout failure is only
	 * printed. The 300x450 frame is clamped to the screen and centred, e.g. on a 1920x1080 screen
	 * it is placed at (810, 315).
	 */
	public CandidateClusterFrame(ClusterMappingPanel2_2 cmp) {
		this.setClusterMappingPanel(cmp);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setPreferredSize(new Dimension(300, 450));
		Dimension frameSize = this.getPreferredSize();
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
	 * Builds the layout: the search title at the top, the cluster ID with previous/next labels and
	 * the spin system panel in the centre, the ranked list on the right, and OK/Apply/Cancel at
	 * the bottom.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle("Cluster Searching Panel");
		jPanel1.setLayout(borderLayout7);
		jPanel3.setLayout(borderLayout3);
		cluidL.setFont(new java.awt.Font("Arial", Font.BOLD, 13));
		cluidL.setForeground(Color.blue);
		cluidL.setText("---");
		jLabel4.setText("  Cluster ID : ");
		jPanel5.setLayout(borderLayout4);
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		borderLayout4.setHgap(10);
		borderLayout4.setVgap(5);
		jPanel4.setBorder(titledBorder1);
		jPanel4.setPreferredSize(new Dimension(130, 174));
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
		okB.addActionListener(new CandidateClusterFrame_okB_actionAdapter(
				this));
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel5.setText("  Next Clu.");
		ncluL.setHorizontalAlignment(SwingConstants.CENTER);
		// update() replaces this text with "---" or a card name.
		ncluL.setText("123");
		jLabel7.setText("  Prev Clu.");
		pcluL.setHorizontalAlignment(SwingConstants.CENTER);
		pcluL.setText("123");
		jPanel8.setLayout(gridLayout1);
		jPanel10.setLayout(borderLayout8);
		jPanel9.setLayout(borderLayout9);
		gridLayout1.setColumns(2);
		// Selection is acted on when the mouse is released, through cluList_mouseReleased.
		cluList
				.addMouseListener(new CandidateClusterFrame_cluList_mouseAdapter(
						this));
		jLabel3.setText("SpinSystem       ");
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		targetL.setFont(new java.awt.Font("Arial", Font.BOLD, 18));
		targetL.setForeground(Color.blue);
		targetL.setHorizontalAlignment(SwingConstants.LEFT);
		targetL.setText("Cluster before 123(1)");
		jLabel2.setFont(new java.awt.Font("Arial", Font.BOLD, 15));
		jLabel2.setText(" Searching : ");
		jPanel2.setLayout(borderLayout2);
		borderLayout2.setHgap(10);
		jPanel2.add(jLabel2, BorderLayout.WEST);
		jPanel2.add(targetL, BorderLayout.CENTER);
		jPanel5.add(jLabel4, BorderLayout.WEST);
		jPanel5.add(cluidL, BorderLayout.CENTER);
		jPanel3.add(jPanel5, BorderLayout.NORTH);
		jPanel3.add(ssPanel, BorderLayout.CENTER);
		jPanel4.add(jPanel6, BorderLayout.NORTH);
		jPanel4.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(cluList, null);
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
	}

	/**
	 * Delegates to the panel, so a frame without a panel fails here.
	 */
	public ClusterMappingCore getCore() {
		return this.getClusterMappingPanel().getCore();
	}

	public void setClusterMappingPanel(ClusterMappingPanel2_2 cmp) {
		ClusterMappingPanel = cmp;
		ssPanel.setClusterMappingPanel(cmp);
	}

	public ClusterMappingPanel2_2 getClusterMappingPanel() {
		return ((ClusterMappingPanel2_2) ClusterMappingPanel);
	}

	/**
	 * The list is rebuilt for the new direction, and targetid is written to the label before
	 * update() because update() reads the ID from that label.
	 */
	public void search(String targetid, int spinsystemindex) {
		spinsystemidx = spinsystemindex;
		String name = getClusterMappingPanel().card.getName();
		if (spinsystemidx == 3) {
			targetL.setText("Cluster after " + name);
		} else if (spinsystemidx == 4) {
			targetL.setText("Cluster before " + name);
		}
		this.creatCandidateClusterList();
		cluidL.setText(targetid);
		this.update();
	}

	/**
	 * Every label and the spin system panel are reset first, so an unknown or "---" ID leaves a
	 * blank view and no chosen card. The lookup is linear and takes the first card whose name
	 * matches. Neighbour names turn red when that link is locked.
	 */
	public void update() {
		pcluL.setText("---");
		pcluL.setForeground(Color.black);
		ncluL.setText("---");
		ncluL.setForeground(Color.black);
		ssPanel.setCard(null, spinsystemidx);
		// forget the previous selection so "None" really clears it
		this.clusterCard = null;
		String cluid = cluidL.getText();
		ClusterCard card = null;
		if (cluid.equals("---"))
			return;
		LinkedList<ClusterCard> cards = getCore().ClusterCards;
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).getName().equals(cluid)) {
				card = cards.get(i);
				break;
			}
		}
		if (card == null)
			return;
		this.clusterCard = card;
		if (card.getPreviousCard() != null) {
			pcluL.setText(card.getPreviousCard().getName());
		}
		if (card.ifPreviousCardLocked()) {
			pcluL.setForeground(Color.red);
		}
		if (card.getNextCard() != null) {
			ncluL.setText(card.getNextCard().getName());
		}
		if (card.ifNextCardLocked()) {
			ncluL.setForeground(Color.red);
		}
		ssPanel.setCard(card, spinsystemidx);
		// Shows the chosen card in the mapping panel as well.
		this.getClusterMappingPanel().displayCluster(card, 1);
	}

	/**
	 * For direction 3, the open card's second spin system is paired with each candidate's first;
	 * for direction 4, its first is paired with each candidate's second. Scores follow the core's
	 * list order and are then sorted in step with a copy of that list, so score i always belongs
	 * to card i.
	 */
	public void creatCandidateClusterList() {
		int clu1 = getClusterMappingPanel().card.getClusterID();
		int ss1 = -1;
		if (spinsystemidx == 3) {
			ss1 = getClusterMappingPanel().card.getSecondSpinSystem();
		} else if (spinsystemidx == 4) {
			ss1 = getClusterMappingPanel().card.getFirstSpinSystem();
		}

		int scores[] = new int[getCore().ClusterCards.size()];
		for (int i = 0; i < getCore().ClusterCards.size(); i++) {
			ClusterCard card = getCore().ClusterCards.get(i);
			int clu2 = card.getClusterID();
			int ss2 = -1;
			if (spinsystemidx == 3) {
				ss2 = card.getFirstSpinSystem();
			} else if (spinsystemidx == 4) {
				ss2 = card.getSecondSpinSystem();
			}
			scores[i] = calc_score(clu1, ss1, clu2, ss2);
		}

		// Sorting reorders only this copy; the core's own list keeps its order.
		LinkedList<ClusterCard> cards = (LinkedList<ClusterCard>) getCore().ClusterCards
				.clone();

		// sort candidates by descending score
		for (int i = 0; i < scores.length - 1; i++) {
			for (int j = i + 1; j < scores.length; j++) {
				if (scores[j] > scores[i]) {
					int temp = scores[i];
					scores[i] = scores[j];
					scores[j] = temp;
					Collections.swap(cards, i, j);
				}
			}
		}

		// Row 0 is "None", so card i sits in row i+1 and the colour map is keyed by that row. Red
		// marks a candidate whose facing link is locked, and yellow marks one already linked on
		// that side.
		String items[][] = new String[cards.size() + 1][2];
		items[0][0] = "None";
		items[0][1] = " ";
		HashMap<Integer, Color> colors = new HashMap<Integer, Color>();
		for (int i = 0; i < cards.size(); i++) {
			int idx = i + 1;
			ClusterCard card = cards.get(i);
			String clu = card.getName();
			String ss = "-";
			if (spinsystemidx == 3) {
				if (card.getFirstSpinSystem() != -1) {
					ss = card.getFirstSpinSystem() + "";
				}
				if (card.ifPreviousCardLocked()) {
					colors.put(idx, Color.red);
				} else if (card.getPreviousCard() != null) {
					colors.put(idx, Color.yellow);
				}
			} else if (spinsystemidx == 4) {
				if (card.getSecondSpinSystem() != -1) {
					ss = card.getSecondSpinSystem() + "";
				}
				if (card.ifNextCardLocked()) {
					colors.put(idx, Color.red);
				} else if (card.getNextCard() != null) {
					colors.put(idx, Color.yellow);
				}
			}
			items[idx][0] = clu;
			items[idx][1] = ss;
		}
		// The data is set before the column count and colours, which are keyed by row index.
		this.cluList.setListData(items);
		this.cluList.setColumnCount(2);
		this.cluList.setItemBgcolor(colors);
	}

	/**
	 * A key is built only when both IDs are positive; otherwise it stays 0. Each of the four
	 * lookups falls back to its default Bc1..Bc4, and the results are averaged with weights
	 * Gc1..Gc4. Each term is divided on its own, so truncation adds up: scores 10, 20, 30, 40 with
	 * all weights 1 give 2+5+7+10 = 24, not 25. A weight sum of 0 throws ArithmeticException.
	 */
	public int calc_score(int clu1, int ss1, int clu2, int ss2) {
		long sskey = 0;
		long clukey = 0;
		if (ss2 > 0 && ss1 > 0)
			sskey = ZYutli.getKeyFor2Ints(ss1, ss2);
		if (clu1 > 0 && clu2 > 0)
			clukey = ZYutli.getKeyFor2Ints(clu1, clu2);

		int sc1 = getCore().Bc1;
		if (getCore().HNCA_scores.containsKey(sskey)) {
			sc1 = getCore().HNCA_scores.get(sskey);
		}

		int sc2 = getCore().Bc2;
		if (getCore().CAnoe_scores.containsKey(sskey)) {
			sc2 = getCore().CAnoe_scores.get(sskey);
		}

		int sc3 = getCore().Bc3;
		if (getCore().SS_scores.containsKey(sskey)) {
			// Only element 3 of the stored array is used.
			sc3 = getCore().SS_scores.get(sskey)[3];
		}

		int sc4 = getCore().Bc4;
		if (getCore().CLU_scores.containsKey(clukey)) {
			sc4 = getCore().CLU_scores.get(clukey);
		}

		int sum = getCore().Gc1 + getCore().Gc2 + getCore().Gc3 + getCore().Gc4;
		int score = sc1 * getCore().Gc1 / sum + sc2 * getCore().Gc2 / sum + sc3
				* getCore().Gc3 / sum + sc4 * getCore().Gc4 / sum;

		return score;
	}

	public static void main(String arg[]) {
	}

	/**
	 * Index 0 is the "None" row and -1 means no selection; both give "---", which makes update()
	 * clear clusterCard.
	 */
	public void cluList_mouseReleased(MouseEvent e) {
		int idx = cluList.getSelectedIndex();
		String cluid = "---";
		if (idx > 0) {
			String item[] = (String[]) cluList.getSelectedValue();
			cluid = item[0];
		}
		cluidL.setText(cluid);
		this.update();
	}

	/**
	 * Hides the frame without disposing it, so search can show it again.
	 */
	public void okB_actionPerformed(ActionEvent e) {
		this.applyB_actionPerformed(e);
		this.setVisible(false);
	}

	/**
	 * A null clusterCard is written as-is, which clears the chosen link. After linking, the
	 * mapping panel is updated: fill2Slots is called with the other card when either card has
	 * status 2, and otherwise the open card passes its position on.
	 */
	public void applyB_actionPerformed(ActionEvent e) {
		if (spinsystemidx != 3 && spinsystemidx != 4)
			return;
		ClusterCard c = getClusterMappingPanel().card;
		if (spinsystemidx == 3) {
			c.setNextCard(clusterCard);
			getClusterMappingPanel().update(false);
			getClusterMappingPanel().saveB.setEnabled(true);
		} else if (spinsystemidx == 4) {
			c.setPreviousCard(clusterCard);
			getClusterMappingPanel().update(false);
			getClusterMappingPanel().saveB.setEnabled(true);
		}
		MappingPanel mp = getClusterMappingPanel().getMappingPanel();
		if (c.getStatus() == 2) {
			mp.fill2Slots(clusterCard);
		} else if (clusterCard != null
				&& clusterCard.getStatus() == 2) {
			mp.fill2Slots(c);
		} else {
			c.passPosition();
		}
		mp.updateBackground();
		mp.repaint();
	}

	/**
	 * Only hides the frame; links already written by Apply stay in place.
	 */
	public void cancelB_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}
}
