/*
 * Each action event calls saveDataSetAs() on the stored frame, a separate method from the
 * saveDataSet() used by the neighbouring adapter.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_savedatasetasMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_savedatasetasMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.saveDataSetAs();
	}
}
