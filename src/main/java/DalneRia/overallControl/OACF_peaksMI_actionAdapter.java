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
	 * Each click builds and shows a new PeakEditor on the project's selected view and its data set,
	 * chosen in the editor's data set combo so that its first peak is shown.
	 */
	public void actionPerformed(ActionEvent e)
	{
		PeakEditor pe=new PeakEditor();
		pe.setView(adaptee.getProject().getSelectedSpectrumView());
		pe.refresh();
		pe.datasetCB_itemStateChanged(null);
		pe.setVisible(true);
	}
}
