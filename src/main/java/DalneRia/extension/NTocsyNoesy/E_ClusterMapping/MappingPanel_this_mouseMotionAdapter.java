/*
 * Forwards mouse-drag events to MappingPanel.this_mouseDragged on the panel given to the
 * constructor; other motion events are ignored.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MappingPanel_this_mouseMotionAdapter extends MouseMotionAdapter
{
	private MappingPanel adaptee;
	
	MappingPanel_this_mouseMotionAdapter(MappingPanel adaptee)
	{
		this.adaptee=adaptee;
	}
	
	@Override
	public void mouseDragged(MouseEvent e)
	{
		adaptee.this_mouseDragged(e);
	}
}
