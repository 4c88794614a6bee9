/*
 * Provides one task row with a numbered label, an amino-acid choice and two atom text fields, and
 * turns them into a rename rule through getInput. The combo box lists "None", then "All", then
 * every entry of AminoAcid.ALAlist, so type items start at index 2.
 */
package DalneRia.tools.AssignmentBatchModification;

import com.ralvolin.utli.AminoAcid;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReplacePanel extends JPanel {
	int Index=0;
	JTextField atom2TF = new JTextField();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JTextField atom1TF = new JTextField();
	JLabel jLabel2 = new JLabel();
	JComboBox aaCB = new JComboBox();
	JLabel jLabel3 = new JLabel();
	JLabel indexL=new JLabel();
	JLabel jLabel5=new JLabel();
	public ReplacePanel(int index){
		Index=index;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(flowLayout1);
		jLabel1.setText(" with ");
		jLabel2.setText("Atom:");
		jLabel3.setText(" :  Replace ");
		aaCB.setPreferredSize(new Dimension(80, 22));
		atom1TF.setPreferredSize(new Dimension(80, 19));
		atom2TF.setPreferredSize(new Dimension(80, 19));
		// Pads the number to two characters, so task 5 shows as " 5" and rows line up.
		indexL.setText(String.format("%2d",Index));
		jLabel5.setText("Task ");
		this.add(jLabel5);
		this.add(indexL);
		this.add(jLabel3);
		this.add(aaCB);
		this.add(jLabel2);
		this.add(atom1TF);
		this.add(jLabel1);
		this.add(atom2TF, null);
		aaCB.addItem("None");
		aaCB.addItem("All");
		for(int i=0;i<AminoAcid.ALAlist.length;i++){
			aaCB.addItem(AminoAcid.ALAlist[i]);
		}
		aaCB.setSelectedIndex(0);
		
	}
	/**
	 * Returns {type, fromAtom, toAtom}, with type "ALL" for the All item; it returns {"none",
	 * null, null} when None is selected or either field is blank.
	 */
	public String[] getInput(){
		String[] result=new String[3];
		result[0]="none";
		// After trim, the pattern only matches an empty string, so a field holding only spaces
		// counts as blank.
		if(aaCB.getSelectedIndex()==0 || atom1TF.getText().trim().matches("[ \t\f\r\n]*") || atom2TF.getText().trim().matches("[ \t\f\r\n]*") ){
			return result;
		}
		if(aaCB.getSelectedIndex()==1){
			result[0]="ALL";
		}
		else{result[0]=AminoAcid.ALAlist[aaCB.getSelectedIndex()-2];}
		result[1]=atom1TF.getText().trim();
		result[2]=atom2TF.getText().trim();
		return result;
	}
	
}
