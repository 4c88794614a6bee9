/*
 * Hosts the Spectral Calibration screens one at a time. Each activePanelN discards what is in the
 * content pane and installs a newly built panel N, handing it the same SpectralCalibrationCore, so
 * all screens work on one shared state. A panel moves the user on by calling
 * getCore().getInterface().activePanelN(), as SpectralCalibrationPanel1 does. The Load and Save
 * task menu items only forward to the core. The core must be set, through the constructor or
 * setCore, before any panel switch or menu action, since each goes through getCore().
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

//This is the super-control-center for Spectral Calibration module (module 1), which provides the menu for loading/saving tasks, and also the switch among ten sub-interfaces for this module.

public class SpectralCalibrationFrame extends JFrame
{
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Shared calibration state; every panel built by activePanelN receives this same object.
     */
    private SpectralCalibrationCore core=null;
    /**
     * Holds the Load and Save task items that jbInit adds.
     */
    JPopupMenu taskPM = new JPopupMenu();
    JMenuItem loadMI = new JMenuItem();
    JMenuItem saveMI = new JMenuItem();

    /**
     * Size is fixed at 450x400, clamped to the screen, and centred; on a 1280x800 screen the
     * corner lands at (415, 200). The content pane stays empty until an activePanelN call.
     */
    public SpectralCalibrationFrame(SpectralCalibrationCore scc) 
    {
        core=scc;

        try 
        {
            jbInit();
        }
        catch (Exception exception) 
        {
            exception.printStackTrace();
        }

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); //set the frame in the center of the screen
        setPreferredSize(new Dimension(450,400));

        Dimension frameSize = this.getPreferredSize();
        if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
        if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
        setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
        setSize(frameSize);
    }

    //initialize the interface
    private void jbInit() throws Exception 
    {
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(borderLayout1);
        setTitle("Spectral Calibration");

        loadMI.setText("Load Task ...");
        loadMI.addActionListener(new SpectralCalibrationFrame_loadMI_actionAdapter(this));
        saveMI.setText("Save Task As ...");
        saveMI.addActionListener(new SpectralCalibrationFrame_saveMI_actionAdapter(this));
        taskPM.add(loadMI);
        taskPM.add(saveMI);
    }

    //active the sub-interface 1
    public void activePanel1() 
    {
        // Capturing the current size and setting it as preferred before pack keeps the window at
        // its present size instead of resizing to the new panel's preferred size.
        Dimension d = this.getSize();
        SpectralCalibrationPanel1 p=new SpectralCalibrationPanel1(getCore());
        // removeAll drops the previous screen so only one panel is in the frame at a time. A new
        // panel instance is built on every call rather than reused.
        this.getContentPane().removeAll();        
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 2
    public void activePanel2() 
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel2 p=new SpectralCalibrationPanel2(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 3
    public void activePanel3() 
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel3 p=new SpectralCalibrationPanel3(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }
    
    //active the sub-interface 4
    public void activePanel4()
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel4 p=new SpectralCalibrationPanel4(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }
    
    //active the sub-interface 5
    public void activePanel5() 
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel5 p=new SpectralCalibrationPanel5(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 6
    public void activePanel6()
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel6 p=new SpectralCalibrationPanel6(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 7
    public void activePanel7() 
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel7 p=new SpectralCalibrationPanel7(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }
    
    //active the sub-interface 8
    public void activePanel8()
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel8 p=new SpectralCalibrationPanel8(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 9
    public void activePanel9() 
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel9 p=new SpectralCalibrationPanel9(getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    //active the sub-interface 10
    public void activePanel10()
    {
        Dimension d = this.getSize();
        SpectralCalibrationPanel10 p=new SpectralCalibrationPanel10(getCore());
        // Panel 10 is the only screen whose switch also calls the core, running ResultCollection
        // after the panel is built and before it is added and packed.
        getCore().ResultCollection();
        this.getContentPane().removeAll();
        this.getContentPane().add(p,BorderLayout.CENTER);
        setPreferredSize(d);
        this.pack();
    }

    public static void main(String[] args) 
    {
        new SpectralCalibrationFrame(null);
    }
    
    //set link to the core
    public void setCore(SpectralCalibrationCore core) 
    {
        // Panels built by later activePanelN calls receive the new core.
        this.core = core;
    }
    
    //get link to the core
    public SpectralCalibrationCore getCore() 
    {
        return core;
    }

    //response to click "loadMI" menu item
    public void loadMI_actionPerformed(ActionEvent e) 
    {
        // Loading does not rebuild the panel on screen, so the tip tells the user to refresh it
        // with its Update button.
        getCore().loadTask();
        String information="Press \"Update\" button to refresh the data.";
        JOptionPane.showMessageDialog(this, information, "Tip", JOptionPane.INFORMATION_MESSAGE);
    }

    //response to click "saveMI" menu item
    public void saveMI_actionPerformed(ActionEvent e) 
    {
        // Saving is left wholly to the core; the frame shows nothing afterwards.
        getCore().saveTaskAs();
    }

}
