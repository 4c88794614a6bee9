/*
 * Shows check boxes for backbone and side-chain atom groups and turns their state into a set of
 * atom-name strings. Each starred group (HA*, HB*, C*, H*, N*, O*, S*) keeps a boolean array with
 * one flag per name in the matching AminoAcid array. Clicking the group's icon label opens a
 * SelectDialog on that array, after which the box is shown as unchecked, checked, or checked with
 * a partial icon. update() copies a plain box's state into its whole array but leaves the array
 * untouched while the partial icon is shown. getSelectedAtoms calls update() first and then
 * gathers the names.
 */
package DalneRia.autoAssign;

import DalneRia.spectrumInterface.icon.Icons;

import com.ralvolin.utli.AminoAcid;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class AtomSelectPanel extends JPanel {
	/**
	 * Held as Object and cast back in getAutoAssignFrame; it is passed as the owner of the
	 * SelectDialog opened in mouseClicked.
	 */
	Object autoAssignFrame = null;
	Icon labelIcon = Icons.getIcon(39);
	Icon partialIcon = Icons.getIcon(40);
	public static final String N = "N";
	public static final String CA = "CA";
	public static final String CB = "CB";
	public static final String C = "C";
	public static final String O = "O";
	/**
	 * Each flag array is parallel to its AminoAcid name array, so flag i selects name i;
	 * check(atoms, s, strs) relies on the two having the same indexing.
	 */
	private boolean[] HA_s = new boolean[AminoAcid.Backbone_HA.length];
	private boolean[] HB_s = new boolean[AminoAcid.Backbone_HB.length];
	private boolean[] C_s = new boolean[AminoAcid.Sidechain_C.length];
	private boolean[] H_s = new boolean[AminoAcid.Sidechain_H.length];
	private boolean[] N_s = new boolean[AminoAcid.Sidechain_N.length];
	private boolean[] O_s = new boolean[AminoAcid.Sidechain_O.length];
	private boolean[] S_s = new boolean[AminoAcid.Sidechain_S.length];
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JCheckBox oCB = new JCheckBox();
	JCheckBox coCB = new JCheckBox();
	JLabel hbB = new JLabel();
	JCheckBox hbCB = new JCheckBox();
	JLabel haB = new JLabel();
	JCheckBox haCB = new JCheckBox();
	JCheckBox cbCB = new JCheckBox();
	JCheckBox caCB = new JCheckBox();
	JCheckBox hnCB = new JCheckBox();
	JCheckBox nCB = new JCheckBox();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel s_B = new JLabel();
	JCheckBox s_CB = new JCheckBox();
	JLabel o_B = new JLabel();
	JCheckBox o_CB = new JCheckBox();
	JLabel n_B = new JLabel();
	JCheckBox n_CB = new JCheckBox();
	JLabel h_B = new JLabel();
	JCheckBox h_CB = new JCheckBox();
	JLabel c_B = new JLabel();
	JCheckBox c_CB = new JCheckBox();
	FlowLayout flowLayout2 = new FlowLayout();
	TitledBorder titledBorder1 = new TitledBorder("Backbone Atoms");
	TitledBorder titledBorder2 = new TitledBorder("Side-Chain Atoms");
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	TitledBorder titledBorder3 = new TitledBorder("Amino Acid");
	/**
	 * Builds the layout, then clears every flag array and calls update(); the boxes start
	 * unselected with no icon, so every group begins with nothing selected.
	 */
	public AtomSelectPanel(AutoAssignFrame aaf) {
		autoAssignFrame = aaf;

		try {
			jbInit();
		}
		catch (Exception exception) {

			exception.printStackTrace();
		}
		Arrays.fill(HA_s, false);
		Arrays.fill(HB_s, false);
		Arrays.fill(C_s, false);
		Arrays.fill(H_s, false);
		Arrays.fill(N_s, false);
		Arrays.fill(O_s, false);
		Arrays.fill(S_s, false);
		update();
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		oCB.setText("O");
		coCB.setPreferredSize(new Dimension(50, 23));
		coCB.setText("C");
		hbCB.setText("HB*");
		haCB.setSelectedIcon(null);
		haCB.setText("HA*");
		cbCB.setPreferredSize(new Dimension(50, 23));
		cbCB.setText("CB");
		caCB.setPreferredSize(new Dimension(50, 23));
		caCB.setText("CA");
		hnCB.setPreferredSize(new Dimension(50, 23));
		hnCB.setText("HN");
		nCB.setPreferredSize(new Dimension(50, 23));
		nCB.setIcon(null);
		nCB.setText("N");
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(0);
		s_CB.setText("S*");
		s_CB.setPreferredSize(new Dimension(45, 23));
		o_CB.setText("O*");
		o_CB.setPreferredSize(new Dimension(45, 23));
		n_CB.setText("N*");
		n_CB.setPreferredSize(new Dimension(45, 23));
		h_CB.setText("H*");
		h_CB.setPreferredSize(new Dimension(45, 23));
		c_CB.setText("C*");
		c_CB.setPreferredSize(new Dimension(45, 23));
		haB.setIcon(labelIcon);
		// The numbers 1 to 7 given to the label listeners are the same case numbers that update
		// and mouseClicked use for HA*, HB*, C*, H*, N*, O* and S*.
		haB.addMouseListener(new mouseAdapter(this, 1));
		haB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		haB.setPreferredSize(new Dimension(40, 20));
		hbB.setIcon(labelIcon);
		hbB.addMouseListener(new mouseAdapter(this, 2));
		hbB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		hbB.setPreferredSize(new Dimension(40, 20));
		c_B.setIcon(labelIcon);
		c_B.addMouseListener(new mouseAdapter(this, 3));
		c_B.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		c_B.setPreferredSize(new Dimension(50, 20));
		h_B.setIcon(labelIcon);
		h_B.addMouseListener(new mouseAdapter(this, 4));
		h_B.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		h_B.setPreferredSize(new Dimension(50, 20));
		n_B.setIcon(labelIcon);
		n_B.addMouseListener(new mouseAdapter(this, 5));
		n_B.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		n_B.setPreferredSize(new Dimension(50, 20));
		o_B.setIcon(labelIcon);
		o_B.addMouseListener(new mouseAdapter(this, 6));
		o_B.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		o_B.setPreferredSize(new Dimension(50, 20));
		s_B.setIcon(labelIcon);
		s_B.addMouseListener(new mouseAdapter(this, 7));
		s_B.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jPanel2.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		jPanel1.setBorder(titledBorder1);
		jPanel2.setBorder(titledBorder2);
		// One-column, two-row grid: backbone atoms on top, side-chain atoms below.
		jPanel3.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		jPanel1.add(nCB);
		jPanel1.add(hnCB);
		jPanel1.add(caCB);
		jPanel1.add(cbCB);
		jPanel1.add(haCB);
		jPanel1.add(haB);
		jPanel1.add(hbCB);
		jPanel1.add(hbB);
		jPanel1.add(coCB);
		jPanel1.add(oCB);
		jPanel2.add(c_CB);
		jPanel2.add(c_B);
		jPanel2.add(h_CB);
		jPanel2.add(h_B);
		jPanel2.add(n_CB);
		jPanel2.add(n_B);
		jPanel2.add(o_CB);
		jPanel2.add(o_B);
		jPanel2.add(s_CB);
		jPanel2.add(s_B);
		jPanel3.add(jPanel1);
		jPanel3.add(jPanel2);
		this.add(jPanel3, BorderLayout.CENTER);
	}

	public AutoAssignFrame getAutoAssignFrame() {
		return (AutoAssignFrame) autoAssignFrame;
	}

	public void setAutoAssignFrame(AutoAssignFrame aaf) {
		autoAssignFrame = aaf;
	}

	/**
	 * Walks the seven starred groups in the same order as mouseClicked, pairing each flag array
	 * with its check box.
	 */
	public void update() {
		JCheckBox cb = null;
		boolean[] s = null;
		for (int i = 1; i <= 7; i++) {
			switch (i) {
			case 1:
				s = HA_s;
				cb = haCB;
				break;
			case 2:
				s = HB_s;
				cb = hbCB;
				break;
			case 3:
				s = C_s;
				cb = c_CB;
				break;
			case 4:
				s = H_s;
				cb = h_CB;
				break;
			case 5:
				s = N_s;
				cb = n_CB;
				break;
			case 6:
				s = O_s;
				cb = o_CB;
				break;
			case 7:
				s = S_s;
				cb = s_CB;
				break;
			}
			// A null icon means the box is not in the partial state, so its checked state applies
			// to the whole group. A partial icon means the array holds a mixed choice from the
			// dialog, which must be kept.
			if (cb.getIcon() == null) {
				if (cb.isSelected()) {
					Arrays.fill(s, true);
				}
				else {
					Arrays.fill(s, false);
				}
			}
		}
	}
	// returns the number of selected entries, or 100 when all are selected
	public int check(boolean[] s){
		int count = 0;
		for (int i = 0; i < s.length;i++ ) {
			if (s[i]) count++;
		}
		// For example, 3 of 3 flags set gives 100 and 2 of 5 gives 2; an empty array also gives
		// 100, because 0 equals its length.
		if (count == s.length) count = 100;
		return count;
	}
	/**
	 * Adds strs[i] for each set flag s[i]; strs must be at least as long as s.
	 */
	public void check(HashSet<String> atoms, boolean[] s, String[] strs) {
		for (int i = 0; i < s.length;i++ ) {
			if (s[i]) atoms.add(strs[i]);
		}
	}

	/**
	 * update() runs first so that a box toggled since the last dialog overrides its array. HN adds
	 * every name in Backbone_HN, and the other plain backbone boxes add one fixed name each.
	 */
	public HashSet<String> getSelectedAtoms() {
		update();
		HashSet<String> atoms = new HashSet<String>();
		if (nCB.isSelected()) atoms.add(N);
		if (hnCB.isSelected()) {
			for (int i = 0; i < AminoAcid.Backbone_HN.length;i++ ) {
				atoms.add(AminoAcid.Backbone_HN[i]);
			}
		}
		if (caCB.isSelected()) atoms.add(CA);
		if (cbCB.isSelected()) atoms.add(CB);
		if (coCB.isSelected()) atoms.add(C);
		if (oCB.isSelected()) atoms.add(O);
		check(atoms,HA_s,AminoAcid.Backbone_HA);
		check(atoms,HB_s,AminoAcid.Backbone_HB);
		check(atoms,C_s,AminoAcid.Sidechain_C);
		check(atoms,H_s,AminoAcid.Sidechain_H);
		check(atoms,N_s,AminoAcid.Sidechain_N);
		check(atoms,O_s,AminoAcid.Sidechain_O);
		check(atoms,S_s,AminoAcid.Sidechain_S);
		return atoms;
	}


	/**
	 * id must be 1 to 7; it picks the dialog title, the flag array, its name list and its box.
	 * update() runs before the dialog so the array shown matches the box's current state. Once
	 * setVisible returns, check(s) counts the flags: 0 clears the box, 100 checks it plainly, and
	 * any other count (say 2 of 5) checks it with partialIcon so that later update() calls keep
	 * the mixed choice.
	 */
	public void mouseClicked(MouseEvent e,int id) {
		JCheckBox cb = null;
		boolean[] s = null;
		String[] names = null;
		String title = "";
		switch (id) {
		case 1:
			title = "HA*";
			s=HA_s;
			names = AminoAcid.Backbone_HA;
			cb = haCB;
			break;
		case 2:
			title = "HB*";
			s=HB_s;
			names = AminoAcid.Backbone_HB;
			cb = hbCB;
			break;
		case 3:
			title = "C*";
			s = C_s;
			names = AminoAcid.Sidechain_C;
			cb = c_CB;
			break;
		case 4:
			title = "H*";
			s = H_s;
			names = AminoAcid.Sidechain_H;
			cb = h_CB;
			break;
		case 5:
			title = "N*";
			s = N_s;
			names = AminoAcid.Sidechain_N;
			cb = n_CB;
			break;
		case 6:
			title = "O*";
			s = O_s;
			names = AminoAcid.Sidechain_O;
			cb = o_CB;
			break;
		case 7:
			title = "S*";
			s = S_s;
			names = AminoAcid.Sidechain_S;
			cb = s_CB;
			break;
		}
		update();
		SelectDialog sd = new SelectDialog(getAutoAssignFrame(), title+" Atoms Specification", names, s);
		sd.setVisible(true);
		int n = -1;
		n = check(s);
		if (n == 0) {
			cb.setSelected(false);
			cb.setIcon(null);
		}
		else if (n == 100) {
			cb.setSelected(true);
			cb.setIcon(null);
		}
		else {
			cb.setSelected(true);
			cb.setIcon(partialIcon);
		}
	}
}
