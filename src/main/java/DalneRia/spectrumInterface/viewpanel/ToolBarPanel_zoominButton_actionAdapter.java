/*
 * Forwards every action event it receives to zoominButton_actionPerformed on the ToolBarPanel
 * passed to its constructor, unchanged.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;

class ToolBarPanel_zoominButton_actionAdapter implements java.awt.event.ActionListener {
  private ToolBarPanel adaptee;

  ToolBarPanel_zoominButton_actionAdapter(ToolBarPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.zoominButton_actionPerformed(e);
  }
}
