/*
 * Adapter that forwards each action event from the level text field onto
 * ViewOverLayPanel.lvlTF_actionPerformed, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_lvlTF_actionAdapter implements java.awt.event.ActionListener {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_lvlTF_actionAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.lvlTF_actionPerformed(e);
  }
}
