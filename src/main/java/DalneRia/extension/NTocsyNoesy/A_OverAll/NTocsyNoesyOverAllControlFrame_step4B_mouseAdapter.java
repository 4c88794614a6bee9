/*
 * Keeps a reference to the control frame but overrides no MouseAdapter method, so every mouse
 * event gets the empty default handling.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.MouseAdapter;

class NTocsyNoesyOverAllControlFrame_step4B_mouseAdapter
	extends MouseAdapter
{
	private NTocsyNoesyOverAllControlFrame adaptee;

	NTocsyNoesyOverAllControlFrame_step4B_mouseAdapter( NTocsyNoesyOverAllControlFrame adaptee )
	{
		this.adaptee = adaptee;
	}

}
