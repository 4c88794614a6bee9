/*
 * Forwards each click on the settings frame's Cancel button to the frame's Cancel_actionPerformed,
 * for the frame given when jbInit creates it.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_Cancel_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_Cancel_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Cancel_actionPerformed(e);
  }
}
