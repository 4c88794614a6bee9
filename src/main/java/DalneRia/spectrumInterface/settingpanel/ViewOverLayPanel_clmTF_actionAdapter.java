/*
 * Adapter that forwards each action event from the clm text field onto
 * ViewOverLayPanel.clmTF_actionPerformed, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_clmTF_actionAdapter implements java.awt.event.ActionListener {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_clmTF_actionAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.clmTF_actionPerformed(e);
  }
}
