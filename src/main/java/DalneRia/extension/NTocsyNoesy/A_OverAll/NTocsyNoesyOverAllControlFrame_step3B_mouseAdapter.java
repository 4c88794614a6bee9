/*
 * Keeps a reference to the control frame but overrides no MouseAdapter method, so every mouse
 * event gets the empty default handling.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.MouseAdapter;

class NTocsyNoesyOverAllControlFrame_step3B_mouseAdapter
	extends MouseAdapter
{
	private NTocsyNoesyOverAllControlFrame adaptee;

	NTocsyNoesyOverAllControlFrame_step3B_mouseAdapter( NTocsyNoesyOverAllControlFrame adaptee )
	{
		this.adaptee = adaptee;
	}

}
