/*
 * Modal check box grid for picking a subset of named items. The main constructor builds one check
 * box per item from the caller's flag array. OK copies every box state back into that same array
 * before closing, so the caller sees the result in its own array; Cancel closes and leaves the
 * array as it was. Select All and Deselect All change only the boxes until OK is pressed. The
 * other two constructors build a grid of 41 placeholder boxes instead.
 */
package DalneRia.autoAssign;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SelectDialog extends JDialog {

	JCheckBox[]	CheckBoxes = null;
	String[]	items = null;
	/**
	 * The caller's array, kept by reference so OK can write into it; its length must be at least
	 * items.length.
	 */
	boolean[]	items_isSelected = null;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton okB = new JButton();
	JButton clearB = new JButton();
	JButton allB = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JButton cancelB = new JButton();

	public SelectDialog( AutoAssignFrame aaf, String title, String[] items, boolean[] is_selected ) {
		super( aaf, title, true );
		this.items = items;
		items_isSelected = is_selected;
		// The boxes are built before jbInit, so its placeholder branch is skipped.
		CheckBoxes = new JCheckBox[items.length];
		for ( int i = 0; i < items.length; i++ ) {
			JCheckBox	cb = new JCheckBox();
			cb.setText( items[i] );
			if ( is_selected[i] ) cb.setSelected( true );
			else cb.setSelected( false );
			CheckBoxes[i] = cb;
		}
	    try {
	      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	      jbInit();
	      pack();
	    } catch(Exception ex) {
	      ex.printStackTrace();
	    }
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	// The packed size is clamped to the screen and then centred.
    	Dimension frameSize = this.getPreferredSize();
    	if (frameSize.height > screenSize.height) {
    		frameSize.height = screenSize.height;
		}
    	if (frameSize.width > screenSize.width ) {
    		frameSize.width = screenSize.width;
		}
    	this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2 );
    	this.setSize(frameSize);
    }

    public SelectDialog( Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
		    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		    jbInit();
		    pack();
		}
		catch(Exception ex) {
		   ex.printStackTrace();
		}
    }

    public SelectDialog() {
	    // Non-modal, owned by a newly created Frame.
	    this( new Frame(), "SelectDialog", false );
    }

    private void jbInit() throws Exception {
      panel1.setLayout(borderLayout1);
      jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
      okB.setText("  OK  ");
      okB.addActionListener(new SelectDialog_okB_actionAdapter(this));
      clearB.setText("Deselect All");
      clearB.addActionListener(new SelectDialog_clearB_actionAdapter(this));
      allB.setText("Select All");
      allB.addActionListener(new SelectDialog_allB_actionAdapter(this));
      jPanel1.setLayout(gridLayout1);
      // Five columns with rows added as needed: 20 items fill 4 rows, and the 41 placeholders fill
      // 9, with one box in the last row.
      gridLayout1.setColumns(5);
      gridLayout1.setRows(0);
      cancelB.setText("Cancel");
      cancelB.addActionListener(new SelectDialog_cancelB_actionAdapter(this));
      this.getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.CENTER);
      panel1.add(jPanel2, BorderLayout.SOUTH);
      jPanel2.add(allB, null);
      jPanel2.add(clearB, null);
      jPanel2.add(okB, null);
      jPanel2.add(cancelB, null);

      // Only the constructors without items reach this point with no boxes; they get 41 boxes
      // labelled HE0 to HE40.
      if ( CheckBoxes == null ) {
			CheckBoxes = new JCheckBox[41];
			for ( int i = 0; i < 41; i++ ) {
				JCheckBox	cb = new JCheckBox();
				cb.setText( "HE" + i );
				CheckBoxes[i] = cb;
			}
      }
      for ( int i = 0; i < CheckBoxes.length; i++ ) {
      	jPanel1.add( CheckBoxes[i] );
      }
    }

    public void allB_actionPerformed(ActionEvent e) {
    	for ( int i = 0; i < CheckBoxes.length; i++ ) {
    		CheckBoxes[i].setSelected(true);
    	}
    }

    public void clearB_actionPerformed(ActionEvent e) {
    	for ( int i = 0; i < CheckBoxes.length; i++ ) {
    		CheckBoxes[i].setSelected(false);
    	}
    }

    public void okB_actionPerformed(ActionEvent e) {
    	// Writes every index, so both selections and deselections reach the caller.
    	for ( int i = 0; i < CheckBoxes.length; i++ ) {
    		if ( CheckBoxes[i].isSelected() ) {
				items_isSelected[i] = true;
    		}
    		else {
				items_isSelected[i] = false;
    		}
    	}
		dispose();
    }

    public void cancelB_actionPerformed(ActionEvent e) {
    	dispose();
    }
}
