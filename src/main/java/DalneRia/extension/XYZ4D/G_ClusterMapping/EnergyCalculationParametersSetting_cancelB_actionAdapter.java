/*
 * Listener for the energy-parameter dialog's Cancel button; it passes each action event unchanged
 * to cancelB_actionPerformed, which closes the dialog without saving.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnergyCalculationParametersSetting_cancelB_actionAdapter implements ActionListener
{
  private EnergyCalculationParametersSetting adaptee;

  EnergyCalculationParametersSetting_cancelB_actionAdapter(EnergyCalculationParametersSetting adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancelB_actionPerformed(e);
  }
}
