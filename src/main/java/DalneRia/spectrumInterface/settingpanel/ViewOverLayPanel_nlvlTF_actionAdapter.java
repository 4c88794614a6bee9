/*
 * Adapter that forwards each action event from the level-count text field onto
 * ViewOverLayPanel.nlvlTF_actionPerformed, unchanged.
 */
package DalneRia.spectrumInterface.settingpanel;

import java.awt.event.ActionEvent;

class ViewOverLayPanel_nlvlTF_actionAdapter implements java.awt.event.ActionListener {
  private ViewOverLayPanel adaptee;

  ViewOverLayPanel_nlvlTF_actionAdapter(ViewOverLayPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.nlvlTF_actionPerformed(e);
  }
}
