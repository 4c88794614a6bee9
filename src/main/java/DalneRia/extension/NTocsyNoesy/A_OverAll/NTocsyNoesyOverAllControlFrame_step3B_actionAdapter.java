/*
 * Forwards every action event unchanged to the control frame's step3B_actionPerformed, so the
 * frame does the handling and this class only connects the listener to it.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NTocsyNoesyOverAllControlFrame_step3B_actionAdapter
	implements ActionListener
{
	private NTocsyNoesyOverAllControlFrame adaptee;

	NTocsyNoesyOverAllControlFrame_step3B_actionAdapter( NTocsyNoesyOverAllControlFrame adaptee )
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e )
	{
		adaptee.step3B_actionPerformed( e );
	}

}
