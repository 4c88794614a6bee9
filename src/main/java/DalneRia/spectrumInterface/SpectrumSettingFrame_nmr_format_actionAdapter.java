/*
 * Forwards each click on the NMR format button to the frame's nmr_format_actionPerformed, which
 * unticks the other two format buttons when NMR is ticked.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_nmr_format_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_nmr_format_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.nmr_format_actionPerformed(e);
  }
}
