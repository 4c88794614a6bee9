/*
 * Each action event calls saveProjectAs() on the stored frame, distinct from the saveProject()
 * call made by the adjacent adapter.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_saveprojectasMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_saveprojectasMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.saveProjectAs();
	}
}
