/*
 * Each action event calls saveSpectrumViewAs() on the stored frame, a different method from the
 * saveSpectrumView() used by the saveview adapter.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_saveviewasMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_saveviewasMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.saveSpectrumViewAs();
	}
}
