/*
 * Lets MappingPanel receive mouse button events without implementing MouseListener itself. The
 * three overridden callbacks each pass the event to the panel's matching this_ handler, while
 * entered and exited events fall through to MouseAdapter's empty defaults.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks, presses and releases to the panel; drags go through
 * MappingPanel_this_mouseMotionAdapter.
 */
class MappingPanel_this_mouseAdapter extends MouseAdapter
{
	private MappingPanel adaptee;
	
	MappingPanel_this_mouseAdapter(MappingPanel adaptee)
	{
		this.adaptee=adaptee;
	}
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		adaptee.this_mouseClicked(e);
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		adaptee.this_mousePressed(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
		adaptee.this_mouseReleased(e);
	}
}
