/*
 * Forwards each click on the settings frame's Apply button to the frame's Apply_actionPerformed,
 * for the frame given when jbInit creates it.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_Apply_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_Apply_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Apply_actionPerformed(e);
  }
}
