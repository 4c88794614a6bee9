/*
 * Forwards every action event it receives to stopButton_actionPerformed on the ToolBarPanel passed
 * to its constructor, unchanged.
 */
package DalneRia.spectrumInterface.viewpanel;

import java.awt.event.ActionEvent;

class ToolBarPanel_stopButton_actionAdapter implements java.awt.event.ActionListener {
  private ToolBarPanel adaptee;

  ToolBarPanel_stopButton_actionAdapter(ToolBarPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.stopButton_actionPerformed(e);
  }
}
