/*
 * Hands every action event, with its event object, to tool2MI_actionPerformed on the frame stored
 * by the constructor, adding nothing else.
 */
package DalneRia.overallControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OACF_tool2MI_actionAdapter implements ActionListener
{
  private OverAllControlFrame adaptee;
  OACF_tool2MI_actionAdapter(OverAllControlFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.tool2MI_actionPerformed(e);
  }
}
