/*
 * Modal dialog that edits the residue selection string of an AxisPanel. The text field is
 * prefilled from the panel's selectedRes. OK stores the trimmed, lower-cased text back into that
 * field and closes; Cancel closes without touching it. Because the dialog is modal, the panel's
 * code after setVisible runs only once one of these has happened. Examples of accepted patterns
 * are shown in two aligned columns, but the text itself is not parsed here.
 */
package DalneRia.autoAssign;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ResidueDialog extends JDialog {
	/**
	 * Owner panel whose selectedRes is read on open and written on OK.
	 */
	AxisPanel		axisPanel = null;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cancelB = new JButton();
	JButton okB = new JButton();
	JTextField selectTF = new JTextField();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	TitledBorder titledBorder1 = new TitledBorder("Residue : ");
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	GridLayout gridLayout2 = new GridLayout();

	public ResidueDialog( AxisPanel ap ) {
	    // Owned by the panel's frame and modal, so showing it blocks the caller until the dialog
	    // is disposed.
	    super(ap.getAutoAssignFrame(), "Residue Specification", true);
	    axisPanel = ap;
	    selectTF.setText( ap.selectedRes  );
		try {
		    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		    jbInit();
	    	pack();
		}
		catch(Exception ex) {
		   ex.printStackTrace();
		}
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	// A fixed 390 by 250 size replaces the packed size. It is clamped to the screen and then
    	// centred; on a 1024 by 768 screen, for example, the corner lands at (317, 259).
    	this.setPreferredSize( new Dimension(390,250) );
    	Dimension frameSize = this.getPreferredSize();
    	if (frameSize.height > screenSize.height) {
    		frameSize.height = screenSize.height;
		}
    	if (frameSize.width > screenSize.width) {
    		frameSize.width = screenSize.width;
    	}
    	this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2 );
    	this.setSize(frameSize);
	}
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		cancelB.setText("Cancel");
		cancelB.addActionListener(new ResidueDialog_cancelB_actionAdapter(this));
		okB.setText("  OK  ");
		okB.addActionListener(new ResidueDialog_okB_actionAdapter(this));
		jPanel1.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout3);
		jPanel4.setBorder(titledBorder1);
		jPanel3.setLayout(gridLayout1);
		// Zero rows with one column stacks the labels in a single column, adding rows as needed;
		// gridLayout2 does the same for the pattern column.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setText("          Examples :");
		jLabel2.setText("( Residue 3 to 50, and Residue 54 to 62 )");
		jLabel4.setText("( Residue 3 to 50, and Residue 54 )");
		jLabel5.setPreferredSize(new Dimension(80, 14));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText("\"3-50,54-62\"");
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("\"3\"");
		jLabel6.setText("( Residue 3 to 50 )");
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText("\"3-50,54\"");
		jLabel8.setText("( Residue 3,4 and 5 )");
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText("\"3-50\"");
		jLabel10.setText("( Residue 3 )");
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setText("\"3,4,5\"");
		jLabel12.setText("( All Residues )");
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel13.setText("\"all\"");
		jLabel14.setText("( None )");
		jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel15.setText("\" \"");
		jPanel6.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel5.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(0);
		borderLayout2.setHgap(20);
		borderLayout2.setVgap(10);
		this.getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.CENTER);
		panel1.add(jPanel2, BorderLayout.SOUTH);

		jPanel2.add(okB, null);
		jPanel2.add(cancelB, null);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		// Description labels are added in the same order as the pattern labels in jPanel5, so each
		// row lines up. The pairing follows add order, not label numbers: jLabel3 "3" sits beside
		// jLabel10 "( Residue 3 )".
		jPanel3.add(jLabel14, null);
		jPanel3.add(jLabel12, null);
		jPanel3.add(jLabel10, null);
		jPanel3.add(jLabel8, null);
		jPanel3.add(jLabel6, null);
		jPanel3.add(jLabel4, null);
		jPanel3.add(jLabel2, null);
		jPanel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(selectTF, BorderLayout.CENTER);
		jPanel1.add(jPanel5, BorderLayout.WEST);
		jPanel5.add(jLabel15, null);
		jPanel5.add(jLabel13, null);
		jPanel5.add(jLabel3, null);
		jPanel5.add(jLabel11, null);
		jPanel5.add(jLabel9, null);
		jPanel5.add(jLabel7, null);
		jPanel5.add(jLabel5, null);
		jPanel1.add(jPanel6, BorderLayout.NORTH);
		jPanel6.add(jLabel1, null);
	}

	public void okB_actionPerformed(ActionEvent e) {
		// Trimming and lower-casing let "ALL" match "all" and turn a blank entry into "", which
		// AxisPanel reads as none.
		axisPanel.selectedRes = selectTF.getText().trim().toLowerCase();
		dispose();
	}

	public void cancelB_actionPerformed(ActionEvent e) {
		// Leaves selectedRes unchanged, so AxisPanel rebuilds its box state from the old value.
		dispose();
	}
}
