/*
 * Listener for the dialog's OK button; it passes each action event to okB_actionPerformed, which
 * stores the slider values in the core and saves them.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnergyCalculationParametersSetting_okB_actionAdapter implements ActionListener
{
  private EnergyCalculationParametersSetting adaptee;

  EnergyCalculationParametersSetting_okB_actionAdapter(EnergyCalculationParametersSetting adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.okB_actionPerformed(e);
  }
}
