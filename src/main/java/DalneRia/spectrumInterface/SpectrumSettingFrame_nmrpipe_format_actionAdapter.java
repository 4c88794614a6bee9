/*
 * Forwards each click on the NMRPipe format button to the frame's nmrpipe_format_actionPerformed,
 * which unticks the other two format buttons when NMRPipe is ticked.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_nmrpipe_format_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_nmrpipe_format_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.nmrpipe_format_actionPerformed(e);
  }
}
