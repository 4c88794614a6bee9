/*
 * Forwards every action event it receives to zoomoutButton_actionPerformed on the ToolBarPanel
 * passed to its constructor, unchanged.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;

class ToolBarPanel_zoomoutButton_actionAdapter implements java.awt.event.ActionListener {
  private ToolBarPanel adaptee;

  ToolBarPanel_zoomoutButton_actionAdapter(ToolBarPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.zoomoutButton_actionPerformed(e);
  }
}
