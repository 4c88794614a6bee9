/*
 * Relays the window-closing event to the frame's this_windowClosing; other window events keep
 * WindowAdapter's empty defaults, so only closing reaches the frame.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NTocsyNoesyOverAllControlFrame_this_windowAdapter
	extends WindowAdapter
{
	private NTocsyNoesyOverAllControlFrame adaptee;

	NTocsyNoesyOverAllControlFrame_this_windowAdapter( NTocsyNoesyOverAllControlFrame adaptee )
	{
		this.adaptee = adaptee;
	}

	@Override
	public void windowClosing( WindowEvent e )
	{
		adaptee.this_windowClosing( e );
	}

}
