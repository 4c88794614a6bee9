/*
 * Builds a window whose content pane holds a single SpectrumView in the center of a BorderLayout
 * and ends the program when the window is closed. The constructor sets the close action and then
 * lays out the pane, and main sizes the frame with pack before showing it.
 */
package DalneRia;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class Frame2
    extends JFrame
{
    BorderLayout borderLayout1 = new BorderLayout();
    OverAllControlFrame ocf = new OverAllControlFrame();
    SpectrumView panel = new SpectrumView();

    public Frame2()
    {
        try
        {
            this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            jbInit();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(borderLayout1);
        this.getContentPane().add(panel, BorderLayout.CENTER);
    }
    
    public static void main(String args[])
    {
        Frame2 frame = new Frame2();
        frame.pack();
        frame.setVisible(true);
    }
}
