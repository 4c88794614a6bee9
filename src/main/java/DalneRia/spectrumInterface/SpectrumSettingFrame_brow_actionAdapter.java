/*
 * Forwards each click on the File tab's browse button to the frame's brow_actionPerformed, which
 * opens the file chooser and fills the path field.
 */
package DalneRia.spectrumInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpectrumSettingFrame_brow_actionAdapter implements ActionListener
{
  private SpectrumSettingFrame adaptee;
  SpectrumSettingFrame_brow_actionAdapter(SpectrumSettingFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.brow_actionPerformed(e);
  }
}
