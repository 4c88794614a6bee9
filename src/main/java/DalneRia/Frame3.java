/*
 * Hosts a spectrum viewer under a toolbar of buttons that load a spectrum file, redraw it, change
 * its contour levels and shift the image. Each button sends its click through a small adapter
 * class to the matching handler here. All handlers share one SpectrumView, whose
 * SpectrumParameters hold the spectrum, plot data, levels and image location. The
 * ViewSpectrumPanel is built around that same SpectrumView, so handlers change parameters through
 * sv and then repaint the panel. Draw is the only handler that attaches a spectrum and plot data,
 * so the other buttons act on whatever state it left.
 */
package DalneRia;

import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.sparky.SparkySpectrum;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

public class Frame3 extends JFrame
{
    BorderLayout borderLayout1 = new BorderLayout();
    JToolBar jToolBar1 = new JToolBar();
    JButton draw = new JButton();
    JButton movedown = new JButton();
    JButton moveup = new JButton();
    JButton zoomout = new JButton();
    JButton zoomin = new JButton();
    JButton leveldown = new JButton();
    JButton levelup = new JButton();
    JButton autolevel = new JButton();
    JButton moveleft = new JButton();
    JButton moveright = new JButton();
    OverAllControlFrame ocf = new OverAllControlFrame();
    SpectrumView sv = new SpectrumView();
    /**
     * The panel gets the same SpectrumView as sv, so changes made through sv appear when the panel
     * refreshes.
     */
    ViewSpectrumPanel view = new ViewSpectrumPanel(sv);
    JButton check = new JButton();
    
    JButton full = new JButton();

    /**
     * If building the layout throws, the error is printed and the frame is still returned,
     * possibly with only some buttons wired.
     */
    public Frame3()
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

    /**
     * Sets each button's label and its adapter listener, then puts the toolbar in the north and
     * the view panel in the center; the order of the add calls sets the left-to-right order of the
     * buttons.
     */
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(borderLayout1);
        movedown.setText("down");
        movedown.addActionListener(new Frame3_movedown_actionAdapter(this));
        moveup.setText("up");
        moveup.addActionListener(new Frame3_moveup_actionAdapter(this));
        zoomout.setText("Zoomout");
        zoomout.addActionListener(new Frame3_zoomout_actionAdapter(this));
        zoomin.setText("ZoomIn");
        zoomin.addActionListener(new Frame3_zoomin_actionAdapter(this));
        leveldown.setText("LvlDown");
        leveldown.addActionListener(new Frame3_leveldown_actionAdapter(this));
        levelup.setText("LvlUp");
        levelup.addActionListener(new Frame3_levelup_actionAdapter(this));
        autolevel.setText("AutoLvl");
        autolevel.addActionListener(new Frame3_autolevel_actionAdapter(this));
        moveleft.setText("left");
        moveleft.addActionListener(new Frame3_moveleft_actionAdapter(this));
        moveright.setText("right");
        moveright.addActionListener(new Frame3_moveright_actionAdapter(this));
        draw.addActionListener(new Frame3_draw_actionAdapter(this));
        check.setText("Check");
        check.addActionListener(new Frame3_check_actionAdapter(this));
        full.setText("Full");
        full.addActionListener(new Frame3_full_actionAdapter(this));
        this.getContentPane().add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(draw);
        jToolBar1.add(full);
        jToolBar1.add(autolevel);
        jToolBar1.add(levelup);
        jToolBar1.add(leveldown);
        jToolBar1.add(zoomin);
        jToolBar1.add(zoomout);
        jToolBar1.add(moveup);
        jToolBar1.add(movedown);
        jToolBar1.add(moveleft);
        jToolBar1.add(moveright);
        jToolBar1.add(check);
        this.getContentPane().add(view, BorderLayout.CENTER);
        draw.setText("Draw");
        // pack in main uses this preferred size, so the window opens at 600 by 500 pixels.
        this.setPreferredSize(new Dimension(600, 500));
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    public static void main(String args[])
    {
        Frame3 frame = new Frame3();
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * The level handlers call this: it repaints the panel and then clears the repaint flag in the
     * parameters, so the flag is false after every level change.
     */
    public void refresh()
    {
        view.refresh();
        sv.getSpectrumparameters().setRepaint(false);
    }

    /**
     * Loads one fixed spectrum file, extracts its data, sets automatic levels and a ten-level
     * green-to-blue color range, then draws the full spectrum; any exception is passed to
     * ZYErrorHandle.raise.
     */
    public void draw_actionPerformed(ActionEvent e)
    {
        PlotData plotdata = new PlotData();
        SpectrumParameters par = sv.getSpectrumparameters();
        try
        {
            par.setSpectrumFileName("D:\\My Documents\\test\\hsqc.ucsf");
            par.setSpectrumFileFormat("nmrpipe");
            // The file name has to be set before updateParameters, and both happen before
            // extractData is called.
            SparkySpectrum spectrum = new SparkySpectrum();
            spectrum.setFilename(par.getSpectrumFileName());
            spectrum.updateParameters();
            par.setSpectrum(spectrum);
            // The six arguments are constants, so every draw extracts with the same arguments
            // whatever file is named; the empty PlotData created above is replaced by the result.
            plotdata = (spectrum).extractData(0, 575, 0, 511, 0, 0);
            par.setPlotData(plotdata, true);
            // autoLevel runs only after setPlotData has attached the new data, and the colors and
            // the count of ten levels are set after it.
            sv.getSpectrumparameters().autoLevel();
            sv.getSpectrumparameters().setEndColor_pos(Color.blue);
            sv.getSpectrumparameters().setStartColor_pos(Color.green);
            sv.getSpectrumparameters().setLevelnum_pos(10);
            SpectrumOperations.drawFullSpectrum(sv);
        }
        catch (Exception exception)
        {
            ZYErrorHandle.raise(exception);
        }
    }

    /**
     * Each level button changes the level settings and then goes through refresh, unlike the move
     * buttons.
     */
    public void autolevel_actionPerformed(ActionEvent e)
    {
        sv.getSpectrumparameters().autoLevel();
        refresh();
    }

    public void levelup_actionPerformed(ActionEvent e)
    {
        sv.getSpectrumparameters().levelup();
        refresh();
    }

    public void leveldown_actionPerformed(ActionEvent e)
    {
        sv.getSpectrumparameters().leveldown();
        refresh();
    }

    public void zoomin_actionPerformed(ActionEvent e)
    {
       
    }

    public void zoomout_actionPerformed(ActionEvent e)
    {
       
    }

    /**
     * Prints the spectrum width and height to standard output in the form w=... h=....
     */
    public void check_actionPerformed(ActionEvent e)
    {
        SpectrumParameters par = sv.getSpectrumparameters();
        try
        {
            System.out.println("w=" + par.getSpectrumWidth()+" h="+par.getSpectrumHeight());
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * Each move button shifts the stored image location by 50: up adds 50 to Y, so 100 becomes
     * 150, down subtracts 50, left subtracts 50 from X and right adds 50. These call view.refresh
     * directly, so unlike the level buttons they leave the repaint flag as it was.
     */
    public void moveup_actionPerformed(ActionEvent e)
    {
        int orgy = sv.getSpectrumparameters().getImageLocationY();
        sv.getSpectrumparameters().setImageLocationY(orgy + 50);
        view.refresh();
    }

    public void movedown_actionPerformed(ActionEvent e)
    {
        int orgy = sv.getSpectrumparameters().getImageLocationY();
        sv.getSpectrumparameters().setImageLocationY(orgy - 50);
        view.refresh();
    }

    public void moveleft_actionPerformed(ActionEvent e)
    {
        int orgx = sv.getSpectrumparameters().getImageLocationX();
        sv.getSpectrumparameters().setImageLocationX(orgx - 50);
        view.refresh();
    }

    public void moveright_actionPerformed(ActionEvent e)
    {
        int orgx = sv.getSpectrumparameters().getImageLocationX();
        sv.getSpectrumparameters().setImageLocationX(orgx + 50);
        view.refresh();
    }

    /**
     * Redraws from the current parameters without reading the file again, so it shows whatever
     * Draw last loaded.
     */
    public void full_actionPerformed(ActionEvent e)
    {
        SpectrumOperations.drawFullSpectrum(sv);
    }
}
