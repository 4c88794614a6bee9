package DalneRia.overallControl;

import DalneRia.dataBase.PeakEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_peaksMI_actionAdapter implements ActionListener
{
	private OverAllControlFrame adaptee;
	OACF_peaksMI_actionAdapter(OverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * Each click builds and shows a new PeakEditor, without going through the frame.
	 */
	public void actionPerformed(ActionEvent e)
	{
		PeakEditor pe=new PeakEditor();
		pe.setVisible(true);
	}
}
