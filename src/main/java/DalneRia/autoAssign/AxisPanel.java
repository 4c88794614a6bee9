/*
 * Builds the per-axis settings panel of the auto-assign window and keeps two selections in step
 * with it: an amino-acid mask and a residue range string. A click on the amino-acid or residue
 * icon first calls update, which copies the check box state into the selection. It then opens a
 * modal dialog that edits the selection in place, and afterwards works out the check box state
 * again from the result. A check box showing icon1 marks a partial selection, which update leaves
 * alone; without that icon the box means all or none. The tolerance, overwrite and grouping
 * controls are only laid out here.
 */
package DalneRia.autoAssign;

import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class AxisPanel extends JPanel {

	AutoAssignFrame autoAssignFrame = null;
	/**
	 * One flag per amino acid, all true at start; SelectDialog receives this same array and writes
	 * the user's choice straight into it.
	 */
	boolean[] selectedAA = new boolean[20];
	/**
	 * Residue selection text: "all" for every residue, "" for none, otherwise the range text typed
	 * in ResidueDialog, such as "3-50,54".
	 */
	String selectedRes = "all";

	/**
	 * icon is shown on the two clickable selector labels, icon1 replaces a check box's indicator
	 * to mark a partial selection, and icon2 is the grouping information icon.
	 */
	Icon icon = Icons.getIcon(39);
	Icon icon1 = Icons.getIcon(40);
	Icon icon2 = Icons.getIcon(41);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	TitledBorder titledBorder1 = new TitledBorder("Residue");
	JLabel aaB = new JLabel();
	JCheckBox aaCB = new JCheckBox();
	JCheckBox resCB = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel3 = new JPanel();
	TitledBorder titledBorder2 = new TitledBorder("Amino Acid");
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JLabel resB = new JLabel();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	JPanel jPanel4 = new JPanel();
	JCheckBox assignCB = new JCheckBox();
	TitledBorder titledBorder3 = new TitledBorder("Auto-assign");
	JTextField tolTF = new JTextField();
	TitledBorder titledBorder4 = new TitledBorder("Tolerance (ppm)");
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
	TitledBorder titledBorder5 = new TitledBorder("Setting");
	String[] group_items = {"None","Group 1","Group 2"};
	JComboBox groupCB = new JComboBox(group_items);
	JPanel jPanel7 = new JPanel();
	TitledBorder titledBorder6 = new TitledBorder("Grouping");
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel groupInfoL = new JLabel();
	JCheckBox overwriteCB = new JCheckBox();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();

	/**
	 * AxisPanel constucter
	 */
	public AxisPanel( AutoAssignFrame aaf ) {
		autoAssignFrame = aaf;
		// Matches the All Amino Acid box, which jbInit sets checked; update would produce the same
		// mask from that box.
		Arrays.fill( selectedAA, true );
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		// Copies the initial check box states into selectedAA and selectedRes.
		update();
	}
	/**
	 * Lays out three regions: the auto-assign switch with the tolerance field on the west, the
	 * overwrite and grouping settings in the centre, and the residue and amino-acid selectors side
	 * by side on the east.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel2.setBorder(titledBorder1);
		jPanel2.setLayout(verticalFlowLayout1);
		aaCB.setSelected(true);
		aaCB.setText("All Amino Acid");
		resCB.setSelected(true);
		resCB.setText("All Residue");
		jPanel3.setBorder(titledBorder2);
		jPanel3.setLayout(verticalFlowLayout2);
		aaB.setHorizontalAlignment( SwingConstants.CENTER );
		aaB.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
		aaB.setIcon(icon);
		// The label acts as a button; clicks reach aaB_mouseClicked through the adapter.
		aaB.addMouseListener(new AxisPanel_aaB_mouseAdapter(this));
		resB.setHorizontalAlignment( SwingConstants.CENTER );
		resB.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
		resB.setIcon(icon);
		resB.addMouseListener(new AxisPanel_resB_mouseAdapter(this));
		jPanel1.setLayout(verticalFlowLayout3);
		assignCB.setFont( new Font("Arial", Font.BOLD, 12) );
		assignCB.setSelected(true);
		assignCB.setText("W1 :  HN");
		jPanel1.setBorder(titledBorder3);
		jPanel4.setBorder(titledBorder4);
		jPanel4.setLayout(borderLayout2);
		jPanel5.setLayout(borderLayout3);
		verticalFlowLayout1.setAlignment( 1 );
		verticalFlowLayout2.setAlignment( 1 );
		tolTF.setPreferredSize( new Dimension(100,19) );
		verticalFlowLayout3.setAlignment( 1 );
		jPanel6.setLayout(verticalFlowLayout4);
		jPanel6.setBorder(titledBorder5);
		jPanel7.setBorder(titledBorder6);
		jPanel7.setLayout(borderLayout4);
		groupInfoL.setIcon(icon2);
		groupInfoL.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
		groupInfoL.addMouseListener(new AxisPanel_groupInfoL_mouseAdapter(this));
		verticalFlowLayout4.setAlignment( 1 );
		overwriteCB.setText("Overwrite");
		jPanel8.setLayout(borderLayout5);
		jPanel2.add(resCB, null);
		jPanel2.add(resB, null);
		jPanel1.add(assignCB, null);
		jPanel1.add(jPanel4, null);
		jPanel3.add(aaCB, null);
		jPanel3.add(aaB, null);
		jPanel4.add(tolTF, BorderLayout.CENTER);
		this.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		jPanel5.add(jPanel3, BorderLayout.EAST);
		this.add(jPanel1, BorderLayout.WEST);
		this.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(jPanel8, null);
		jPanel6.add(jPanel7, null);
		jPanel7.add(groupCB, BorderLayout.CENTER);
		jPanel8.add(overwriteCB, BorderLayout.CENTER);
		jPanel8.add(groupInfoL, BorderLayout.EAST);
	}


	/**
	 * get the AutoAssignFrame connected
	 * @return DalneRia.autoAssign.AutoAssignFrame  AutoAssignFrame connected to this AxisPanel
	 */
	public AutoAssignFrame getAutoAssignFrame() {
		return autoAssignFrame;
	}


	/**
	 * Connect this AxisPanel to its main AutoAssignFrame
	 * @param aaf DalneRia.autoAssign.AutoAssignFrame  AutoAssignFrame to be connected
	 */
	public void setAutoAssignFrame( AutoAssignFrame aaf ) {
		autoAssignFrame = aaf;
	}


	/**
	 * Update the axis parameters according to settings on the panel
	 */
	public void update() {
		// A null icon means the box is in its plain all-or-none state, so its check mark decides
		// the whole mask; with icon1 set, the partial choice made in the dialog is kept.
		if ( aaCB.getIcon() == null ) {
			if ( aaCB.isSelected() ) {
				Arrays.fill( selectedAA, true );
			}
			else {
				Arrays.fill( selectedAA, false );
			}
		}
		// Same rule for residues: a plain box sets "all" or "", while a box showing icon1 keeps
		// the typed range.
		if ( resCB.getIcon() == null ) {
			if ( resCB.isSelected() ) {
				selectedRes = "all";
			}
			else {
				selectedRes = "";
			}
		}
	}


	/**
	 * Action performed on the AA button
	 * @param e MouseEvent on the AA button
	 */
	public void aaB_mouseClicked( MouseEvent e ) {
		// Syncs first, so a box the user unchecked by hand opens the dialog with every amino acid
		// cleared.
		update();
		// The dialog is modal, so setVisible blocks until OK or Cancel; OK writes into selectedAA
		// and Cancel leaves it as it was. The item list is indexed against selectedAA, so it must
		// not be longer than its 20 entries.
		SelectDialog	sd = new SelectDialog( getAutoAssignFrame(), "Amino Acid Specification", AminoAcid.ALAlist, selectedAA );
		sd.setVisible(true);
		// The count drives the box state: 0 gives unchecked, all 20 gives checked, and 5, for
		// example, gives checked with icon1 so later update calls keep those 5.
		int	count = 0;
		for ( int i = 0; i < selectedAA.length; i++ ) {
			if ( selectedAA[i] ) {
				count++;
			}
		}
		if ( count == 0 ) {
			aaCB.setSelected( false );
			aaCB.setIcon(null);
		}
		else if ( count == selectedAA.length ) {
			aaCB.setSelected( true );
			aaCB.setIcon(null);
		}
		else {
			aaCB.setSelected( true );
			aaCB.setIcon(icon1);
		}
	}


	/**
	 * Action performed on the RES button
	 * @param e MouseEvent on the RES button
	 */
	public void resB_mouseClicked( MouseEvent e ) {
		// Syncs the residue string from the box before the dialog prefills its text field with it.
		update();
		ResidueDialog	rd = new ResidueDialog( this );
		rd.setVisible(true);
		// ResidueDialog stores trimmed lower-case text, so "ALL" becomes "all" and " " becomes "",
		// and both map to a plain box; anything else, such as "3-50", shows icon1.
		if ( selectedRes.equals("all") ) {
			resCB.setSelected( true );
			resCB.setIcon(null);
		}
		else if ( selectedRes.equals("") ) {
			resCB.setSelected( false );
			resCB.setIcon(null);
		}
		else {
			resCB.setSelected( true );
			resCB.setIcon(icon1);
		}
	}


	/**
	 * Action performed on the information icon for grouping
	 * @param e MouseEvent on the information icon
	 */
	public void groupInfoL_mouseClicked( MouseEvent e ) {
		// Fixed help text; the panel's state is neither read nor changed.
		String	information = new String();
		information += "Overwrite : Overwrite the original assignment of the axis.\n\n";
		information += "Grouping : Axis in the same group can only been assigned to a same residue.\n";
		JOptionPane.showMessageDialog( null, information, "Grouping Information", JOptionPane.INFORMATION_MESSAGE );
	}
}
