/*
 * Every action event calls saveDataSet() on the frame held by this adapter, without passing the
 * event or any other argument.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_savedatasetMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_savedatasetMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.saveDataSet();
	}
}
