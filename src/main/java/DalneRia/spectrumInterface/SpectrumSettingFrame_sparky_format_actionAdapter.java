/*
 * Forwards each click on the Sparky format button to the frame's sparky_format_actionPerformed,
 * which unticks the other two format buttons when Sparky is ticked.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_sparky_format_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_sparky_format_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.sparky_format_actionPerformed(e);
  }
}
