/*
 * Each action event makes the stored frame run openSpectrum with the fixed argument "Sparky"; the
 * event object is dropped.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_openSparkySpectrum_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_openSparkySpectrum_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.openSpectrum("Sparky");
	}
}
