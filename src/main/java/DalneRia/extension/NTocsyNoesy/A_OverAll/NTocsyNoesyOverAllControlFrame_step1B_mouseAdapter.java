/*
 * Mouse listener for the Project Preparation button; it keeps the frame but overrides no handler,
 * so MouseAdapter's empty methods apply.
 */
package DalneRia.extension.NTocsyNoesy.A_OverAll;

import java.awt.event.MouseAdapter;

class NTocsyNoesyOverAllControlFrame_step1B_mouseAdapter
		extends MouseAdapter
{
	private NTocsyNoesyOverAllControlFrame adaptee;

	NTocsyNoesyOverAllControlFrame_step1B_mouseAdapter(
			NTocsyNoesyOverAllControlFrame adaptee)
	{
		this.adaptee = adaptee;
	}
}
