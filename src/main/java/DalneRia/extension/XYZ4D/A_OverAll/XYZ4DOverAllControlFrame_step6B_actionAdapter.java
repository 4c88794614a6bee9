/*
 * Passes every action event it receives straight to the frame's step6B_actionPerformed, keeping
 * the handling in the frame; the frame is fixed at construction.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XYZ4DOverAllControlFrame_step6B_actionAdapter implements ActionListener{
   private XYZ4DOverAllControlFrame adaptee;

   XYZ4DOverAllControlFrame_step6B_actionAdapter(XYZ4DOverAllControlFrame adaptee){
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e){
      adaptee.step6B_actionPerformed(e);
   }
}
