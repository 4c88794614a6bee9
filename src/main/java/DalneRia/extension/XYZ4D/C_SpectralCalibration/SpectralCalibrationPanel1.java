/*
 * First Spectral Calibration screen: the user picks semi-automatic, fully automatic, or loading a
 * saved task. The run button passes the choice to the shared core and switches the host frame to
 * the next screen. Semi-automatic clears the task, can reload the task file recorded in the
 * project parameters, and opens screen 2. Fully automatic clears the task, runs the whole
 * calibration in the core and jumps to screen 10. Loading moves on to screen 2 only if the load
 * produced HSQC isolated peaks. Cancel closes the host frame.
 */
package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

//This is the sub-interface 1, which is the launch pad for Spectral Calibration module (module 1)

public class SpectralCalibrationPanel1 extends JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Shared calibration state, and also the route to the host frame through getInterface().
     */
    private SpectralCalibrationCore core=null;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton cancelB=new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Groups the three radio buttons so that exactly one stays selected once one is chosen.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton autoRB = new JRadioButton();
    JRadioButton semiRB = new JRadioButton();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel5 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton runB = new JButton();
    JRadioButton loadRB = new JRadioButton();


    public SpectralCalibrationPanel1(SpectralCalibrationCore scc)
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
    }

    //initialize the interface
    private void jbInit() throws Exception
    {
        semiRB.setText("Semi-Automatic Spectral Calibration");
        autoRB.setText("Fully Automatic Spectral Calibration");
        loadRB.setText("Load Saved Task");
        semiRB.setFont(new Font("Arial", 1, 14));
        autoRB.setFont(new Font("Arial", 1, 14));
        loadRB.setFont(new Font("Arial", 1, 14));
        // With a default selection, one branch of runB_actionPerformed runs on every click.
        semiRB.setSelected(true);

        jLabel1.setIcon(XYZ4DOverAllControlFrame.MODULE1icon);
        runB.setIcon(XYZ4DOverAllControlFrame.RUNicon);
        jPanel5.setBackground(Color.white);
        jPanel4.setBorder(BorderFactory.createLoweredBevelBorder());
        this.setLayout(borderLayout1);
        cancelB.setText("Cancel");
        cancelB.addActionListener(new SpectralCalibrationPanel1_cancelB_actionAdapter(this));

        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout2);

        jPanel4.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(0);

        runB.addActionListener(new SpectralCalibrationPanel1_runB_actionAdapter(this));

        this.add(jPanel1, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(cancelB);
        jPanel4.add(semiRB);
        jPanel4.add(autoRB);
        jPanel4.add(loadRB);
        buttonGroup1.add(semiRB);
        jPanel1.add(jPanel4, BorderLayout.CENTER);
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel1.add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(jLabel1);
        buttonGroup1.add(autoRB);
        buttonGroup1.add(loadRB);
        jPanel3.add(runB, BorderLayout.CENTER);
    }

    //set link to the core
    public void setCore(SpectralCalibrationCore core) 
    {
        this.core = core;
    }

    //get link to the core
    public SpectralCalibrationCore getCore() 
    {
        return core;
    }

    //response to click "cancel" button
    public void cancelB_actionPerformed(ActionEvent e)
    {
        // Closes the whole host frame, not just this panel.
        getCore().getInterface().dispose();
    }

    //go to the full-automatic spectral calibration
    public void autoRun()
    {
        // The task is cleared before the fully automatic run, and results screen 10 opens straight
        // away, skipping screens 2 to 9.
        getCore().clearTask();
        getCore().runFullyAutomatic();
        getCore().getInterface().activePanel10();
    }

    //go to the semi-automatic spectral calibration
    public void semiRun()
    {
        // clearTask runs before any load of the saved file below.
        getCore().clearTask();
        XYZ4Dparameters par=getCore().getXYZ4D().getParameters();
        // A saved task is offered only when a path is recorded and the file still exists;
        // otherwise the flow goes straight to screen 2 with the cleared task.
        if(par.getSpectralCalibrationFile()!=null)
        {
            File f=new File(par.getSpectralCalibrationFile());
            if(f.exists())
            {
                int answer=-1;
                String[] options = { "Load the Old Task", "Start a New Task"};
                String message="A previously saved Spectral Calibration Task has been detected. Do you want to continue working on it?";
                answer = JOptionPane.showOptionDialog(this, message, "Spectral Calibration Task", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                // 0 means Load the Old Task and 1 means Start a New Task. Closing the dialog
                // returns -1 (CLOSED_OPTION), which takes the else branch and leaves this screen
                // in place.
                if(answer==0)
                {
                    getCore().loadTask(par.getSpectralCalibrationFile());
                }
                else if(answer==1)
                {
                    // Clearing the recorded path means the old file is not offered again on the
                    // next semi-automatic run.
                    par.setSpectralCalibrationFile(null);
                }
                else
                {
                    return;
                }
            }
        }
        getCore().getInterface().activePanel2();
    }
    
    //response to click "run" button
    public void runB_actionPerformed(ActionEvent actionEvent)
    {
        if(semiRB.isSelected())
        {
            semiRun();
        }
        else if(autoRB.isSelected())
        {
            autoRun();
        }
        else if(loadRB.isSelected())
        {
            // The no-argument loadTask is used here, unlike the path version in semiRun. Screen 2
            // opens only when HSQC_IsolatedPeaks is non-null afterwards; otherwise the user stays
            // on this screen.
            getCore().loadTask();
            if(getCore().HSQC_IsolatedPeaks!=null) getCore().getInterface().activePanel2();
        }
    }
}
