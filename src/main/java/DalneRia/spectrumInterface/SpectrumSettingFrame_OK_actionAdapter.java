/*
 * Forwards each click on the settings frame's OK button to the frame's OK_actionPerformed, for the
 * frame given when jbInit creates it.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_OK_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_OK_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.OK_actionPerformed(e);
  }
}
