/*
 * Listens for activation of the settings frame and calls its this_windowActivated, which refreshes
 * every tab; other window events keep WindowAdapter's empty defaults.
 */
package DalneRia.spectrumInterface;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SpectrumSettingFrame_this_windowAdapter extends WindowAdapter
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_this_windowAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  @Override
  public void windowActivated(WindowEvent e)
  {
    adaptee.this_windowActivated(e);
  }
}
