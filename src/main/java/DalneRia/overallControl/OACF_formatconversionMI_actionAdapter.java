/*
 * Hands each action event, event object included, to formatconversionMI_actionPerformed on the
 * frame stored when the adapter was built.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_formatconversionMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_formatconversionMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.formatconversionMI_actionPerformed(e);
	}
}
