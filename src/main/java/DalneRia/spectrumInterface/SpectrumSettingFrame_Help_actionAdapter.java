/*
 * Forwards each click on the settings frame's Help button to the frame's Help_actionPerformed, for
 * the frame given when jbInit creates it.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_Help_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_Help_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Help_actionPerformed(e);
  }
}
