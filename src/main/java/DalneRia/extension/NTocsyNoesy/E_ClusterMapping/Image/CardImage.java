/*
 * Loads eight icons from PNG resources beside this class when the class is initialized, and offers
 * lookup by index. Indices at or past the array length fall back to entry 0. The main method shows
 * every icon next to its index in a grid.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping.Image;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class CardImage {
	
	/**
	 * getResource resolves each name relative to this class's package, so the images must be
	 * packaged in that same folder.
	 */
	final static public ImageIcon[] NO = {new ImageIcon(CardImage.class.getResource("00.png")),
											  new ImageIcon(CardImage.class.getResource("01.png")),
											  new ImageIcon(CardImage.class.getResource("02.png")),
											  new ImageIcon(CardImage.class.getResource("03.png")),
											  new ImageIcon(CardImage.class.getResource("04.png")),
											  new ImageIcon(CardImage.class.getResource("05.png")),
											  new ImageIcon(CardImage.class.getResource("06.png")),
											  new ImageIcon(CardImage.class.getResource("07.png"))};

	static public ImageIcon get(int n) {
		// Only the upper bound is checked, so get(9) returns NO[0] while get(7) returns NO[7].
		if (n < NO.length) 
			return NO[n];
		else
			return NO[0];
	}
	
	public static void main(String[] args) {
		final JFrame frame = new JFrame();
		final GridLayout gridLayout = new GridLayout();
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(600,400);
		frame.getContentPane().setLayout(gridLayout);
		// Each loop pass adds two components (label and icon), so eight columns hold four pairs
		// per row and the eight icons fill two rows.
		gridLayout.setColumns(8);
		// A row count of zero lets GridLayout add rows as needed, with the column count fixed.
		gridLayout.setRows(0);
		
		frame.getContentPane().removeAll();
		
		for (int i=0; i<NO.length; i++) {
			JLabel icon = new JLabel();
			icon.setIcon(get(i));
			
			JLabel id = new JLabel();
			id.setText(i + " : ");
			
			frame.getContentPane().add(id);
			frame.getContentPane().add(icon);
		}
		
		frame.setVisible(true);
	}
	
}
