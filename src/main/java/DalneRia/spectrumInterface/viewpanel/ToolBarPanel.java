/*
 * Builds a floatable Swing tool bar of eighteen icon buttons that drive one SpectrumView, and
 * holds the handler method each button calls. The constructor stores the view, lays out the bar
 * and wires each button to its own small ActionListener adapter, which forwards the click to the
 * matching handler here. Most handlers change the view's spectrum parameters, then ask the view's
 * control panel to refresh or redraw. The resize handlers also keep the point that was in the
 * middle before the change and re-center on it. The next and previous handlers move encoded view
 * states between the control panel's previous and next lists to step through display history.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.overallControl.ViewParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class ToolBarPanel extends JPanel
{

	/**
	 * Held as Object and cast back to SpectrumView by getSpectrumView and by the history, print
	 * and duplicate handlers, so every handler depends on it having been set.
	 */
	private Object spectrumview=null;
	BorderLayout borderLayout1 = new BorderLayout();
	JToolBar toolsBar = new JToolBar();
	JButton helpButton = new JButton();
	JButton leveldownButton = new JButton();
	JButton levelupButton = new JButton();
	JButton autolevelButton = new JButton();
	JButton zoomoutButton = new JButton();
	JButton zoominButton = new JButton();
	JButton fullButton = new JButton();
	JButton drawButton = new JButton();
	JButton broadenButton = new JButton();
	JButton narrowButton = new JButton();
	JButton heightenButton = new JButton();
	JButton lowerButton = new JButton();
	JButton fitratioButton = new JButton();
	JButton stopButton = new JButton();
        JButton nextButton = new JButton();
	JButton previousButton = new JButton();
        JButton duplicateButton = new JButton();
	JButton printButton = new JButton();
	/**
	 * One shared blank 24 by 24 image that jbInit puts on every button as a placeholder; the
	 * constructor replaces it with the real icons afterwards.
	 */
	ImageIcon tempicon = new ImageIcon(new BufferedImage(24,24, BufferedImage.TYPE_INT_RGB) );


	/**
	 * The view must be stored before jbInit runs, because jbInit reads the view's name for the
	 * bar's name. If jbInit throws, for example on a null view, the stack trace is printed and
	 * construction still finishes, leaving the bar without its buttons.
	 */
	public ToolBarPanel(SpectrumView sv)
	{
		this.setSpectrumView(sv);
		try
		{
			jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
                // Real icons are set only after jbInit, because jbInit gives every button the
                // placeholder icon and would overwrite these if the order were swapped. The
                // numbers are the keys passed to Icons.getIcon.
                helpButton.setIcon(Icons.getIcon(16));
                nextButton.setIcon(Icons.getIcon(4));
                previousButton.setIcon(Icons.getIcon(3));
                printButton.setIcon(Icons.getIcon(17));
                duplicateButton.setIcon(Icons.getIcon(34));
                leveldownButton.setIcon(Icons.getIcon(9));
                levelupButton.setIcon(Icons.getIcon(8));
                autolevelButton.setIcon(Icons.getIcon(7));
                zoomoutButton.setIcon(Icons.getIcon(6));
                zoominButton.setIcon(Icons.getIcon(5));
                fullButton.setIcon(Icons.getIcon(2));
                drawButton.setIcon(Icons.getIcon(1));
                broadenButton.setIcon(Icons.getIcon(10));
                narrowButton.setIcon(Icons.getIcon(11));
                heightenButton.setIcon(Icons.getIcon(12));
                lowerButton.setIcon(Icons.getIcon(13));
                fitratioButton.setIcon(Icons.getIcon(14));
                stopButton.setIcon(Icons.getIcon(15));
	}

	private void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);

		// The bar fills the center of the BorderLayout; JToolBar uses its name as the title of the
		// window it floats in, and building it here is the first use of the view.
		this.add(toolsBar,BorderLayout.CENTER);
		toolsBar.setName("Control Bar for View : "+this.getSpectrumView().getName());
		toolsBar.setToolTipText("Drag Me");

		// Buttons appear left to right in this order, which is not the order of the fields.
		toolsBar.add(drawButton);
                toolsBar.add(fullButton);
                toolsBar.add(previousButton);
                toolsBar.add(nextButton);
                toolsBar.add(zoominButton);
		toolsBar.add(zoomoutButton);
		toolsBar.add(autolevelButton);
		toolsBar.add(levelupButton);
		toolsBar.add(leveldownButton);
		toolsBar.add(broadenButton);
		toolsBar.add(narrowButton);
		toolsBar.add(heightenButton);
		toolsBar.add(lowerButton);
		toolsBar.add(fitratioButton);
		toolsBar.add(duplicateButton);
		toolsBar.add(stopButton);
		toolsBar.add(helpButton);
		toolsBar.add(printButton);

		// Non-focusable buttons leave keyboard focus on whatever component held it when they are
		// clicked.
		helpButton.setFocusable(false);
		nextButton.setFocusable(false);
		previousButton.setFocusable(false);
		printButton.setFocusable(false);
		duplicateButton.setFocusable(false);
		leveldownButton.setFocusable(false);
		levelupButton.setFocusable(false);
		autolevelButton.setFocusable(false);
		zoomoutButton.setFocusable(false);
		zoominButton.setFocusable(false);
		fullButton.setFocusable(false);
		drawButton.setFocusable(false);
		broadenButton.setFocusable(false);
		narrowButton.setFocusable(false);
		heightenButton.setFocusable(false);
		lowerButton.setFocusable(false);
		fitratioButton.setFocusable(false);
		stopButton.setFocusable(false);

		// Each button gets the placeholder icon, a tooltip and its adapter; each adapter forwards
		// the click to the handler below named after the same button.
		helpButton.setIcon(tempicon);
		helpButton.setToolTipText("Information");
		helpButton.addActionListener(new ToolBarPanel_helpButton_actionAdapter(this));

		nextButton.setIcon(tempicon);
		nextButton.setToolTipText("Next View");
		nextButton.addActionListener(new ToolBarPanel_nextButton_actionAdapter(this));

		previousButton.setIcon(tempicon);
		previousButton.setToolTipText("Previous View");
		previousButton.addActionListener(new ToolBarPanel_previousButton_actionAdapter(this));

		printButton.setIcon(tempicon);
		printButton.setToolTipText("Print");
		printButton.addActionListener(new ToolBarPanel_printButton_actionAdapter(this));

                duplicateButton.setIcon(tempicon);
		duplicateButton.setToolTipText("Duplicate");
		duplicateButton.addActionListener(new ToolBarPanel_duplicateButton_actionAdapter(this));

		leveldownButton.setIcon(tempicon);
		leveldownButton.setToolTipText("Level Down");
		leveldownButton.addActionListener(new ToolBarPanel_leveldownButton_actionAdapter(this));

		levelupButton.setIcon(tempicon);
		levelupButton.setToolTipText("Level Up");
		levelupButton.addActionListener(new ToolBarPanel_levelupButton_actionAdapter(this));

		autolevelButton.setIcon(tempicon);
		autolevelButton.setToolTipText("Auto Level");
		autolevelButton.addActionListener(new ToolBarPanel_autolevelButton_actionAdapter(this));

		zoomoutButton.setIcon(tempicon);
		zoomoutButton.setToolTipText("Zoom Out");
		zoomoutButton.addActionListener(new ToolBarPanel_zoomoutButton_actionAdapter(this));

		zoominButton.setIcon(tempicon);
		zoominButton.setToolTipText("Zoom In");
		zoominButton.addActionListener(new ToolBarPanel_zoominButton_actionAdapter(this));

		fullButton.setIcon(tempicon);
		fullButton.setToolTipText("Full");
		fullButton.addActionListener(new ToolBarPanel_fullButton_actionAdapter(this));

		drawButton.setIcon(tempicon);
		drawButton.setToolTipText("Draw");
		drawButton.addActionListener(new ToolBarPanel_drawButton_actionAdapter(this));

		broadenButton.setIcon(tempicon);
		broadenButton.setToolTipText("Broaden");
		broadenButton.addActionListener(new ToolBarPanel_broadenButton_actionAdapter(this));

		narrowButton.setIcon(tempicon);
		narrowButton.setToolTipText("Narrow");
		narrowButton.addActionListener(new ToolBarPanel_narrowButton_actionAdapter(this));

		heightenButton.setIcon(tempicon);
		heightenButton.setToolTipText("Heighten");
		heightenButton.addActionListener(new ToolBarPanel_heightenButton_actionAdapter(this));

		lowerButton.setIcon(tempicon);
		lowerButton.setToolTipText("Lower");
		lowerButton.addActionListener(new ToolBarPanel_lowerButton_actionAdapter(this));

		fitratioButton.setIcon(tempicon);
		fitratioButton.setToolTipText("Expand In Proportion");
		fitratioButton.addActionListener(new ToolBarPanel_fitratioButton_actionAdapter(this));

		stopButton.setIcon(tempicon);
		stopButton.setToolTipText("Stop");
		stopButton.addActionListener(new ToolBarPanel_stopButton_actionAdapter(this));
	}

    public void setSpectrumView(SpectrumView spectrumView)
    {
        this.spectrumview=spectrumView;
    }

    /**
     * Casts the stored Object back; returns null if no view has been set.
     */
    public SpectrumView getSpectrumView()
    {
        return (SpectrumView)spectrumview;
    }

	/**
	 * The repaint flag is set on the parameters before redraw is called, so it is already in place
	 * when the control panel redraws.
	 */
	public void drawButton_actionPerformed(ActionEvent e)
	{
		this.getSpectrumView().getSpectrumparameters().setRepaint(true);
		this.getSpectrumView().getSpectrumcontrolpanel().redraw();
	}

	/**
	 * Each level handler changes the level held in the spectrum parameters, then calls viewRefresh
	 * so the display reflects the new level.
	 */
	public void levelupButton_actionPerformed(ActionEvent e)
	{
		this.getSpectrumView().getSpectrumparameters().levelup();
		this.getSpectrumView().getSpectrumcontrolpanel().viewRefresh();
	}

	public void leveldownButton_actionPerformed(ActionEvent e)
	{
		this.getSpectrumView().getSpectrumparameters().leveldown();
		this.getSpectrumView().getSpectrumcontrolpanel().viewRefresh();
	}

	public void autolevelButton_actionPerformed(ActionEvent e)
	{
		this.getSpectrumView().getSpectrumparameters().autoLevel();
		this.getSpectrumView().getSpectrumcontrolpanel().viewRefresh();
	}

	/**
	 * The middle point of the visible area is read before resizing, because the resize changes
	 * what lies in the middle; centerOn then puts that same point back in the middle before the
	 * refresh. The step 10 is passed to updateSize; the zoom-out handler passes -10, the same step
	 * with the opposite sign.
	 */
	public void zoominButton_actionPerformed(ActionEvent e)
	{
		ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
		double cx = vsp.getMiddlePPMX();
		double cy = vsp.getMiddlePPMY();
		int pers =10;
		this.getSpectrumView().getSpectrumparameters().updateSize(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Same steps as the zoom-in handler, with step -10 passed to updateSize.
	 */
	public void zoomoutButton_actionPerformed(ActionEvent e)
	{
		ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
		double cx = vsp.getMiddlePPMX();
		double cy = vsp.getMiddlePPMY();
		int pers =-10;
		this.getSpectrumView().getSpectrumparameters().updateSize(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Unlike the resize handlers, no middle point is kept; the view is handed to drawFullSpectrum
	 * and then refreshed.
	 */
	public void fullButton_actionPerformed(ActionEvent e)
	{
		SpectrumOperations.drawFullSpectrum(this.getSpectrumView());
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Broaden, narrow, heighten and lower follow the zoom pattern: keep the middle point, apply a
	 * step of 10 or -10 to the width through updateWidth or to the height through updateHeight,
	 * re-center, refresh.
	 */
	public void broadenButton_actionPerformed(ActionEvent e)
	{
		double cx = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
		double cy = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		int pers =10;
		this.getSpectrumView().getSpectrumparameters().updateWidth(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Same as broaden with step -10 on the width.
	 */
	public void narrowButton_actionPerformed(ActionEvent e)
	{
		double cx = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
		double cy = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		int pers =-10;
		this.getSpectrumView().getSpectrumparameters().updateWidth(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Step 10 on the height through updateHeight, then re-center on the kept middle.
	 */
	public void heightenButton_actionPerformed(ActionEvent e)
	{
		double cx = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
		double cy = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		int pers =10;
		this.getSpectrumView().getSpectrumparameters().updateHeight(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Same as heighten with step -10 on the height.
	 */
	public void lowerButton_actionPerformed(ActionEvent e)
	{
		double cx = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
		double cy = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		int pers =-10;
		this.getSpectrumView().getSpectrumparameters().updateHeight(pers);
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * keepWidthHeightRatio takes no step; the middle point is still read before it and restored
	 * after it, as in the resize handlers.
	 */
	public void fitratioButton_actionPerformed(ActionEvent e)
	{
		double cx = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
		double cy = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
		this.getSpectrumView().getSpectrumparameters().keepWidthHeightRatio();
		SpectrumOperations.centerOn(this.getSpectrumView(),cx,cy,false);
		this.getSpectrumView().getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Only calls stopThread on the parameters; no refresh or redraw follows, so the display is
	 * left as it is.
	 */
	public void stopButton_actionPerformed(ActionEvent e)
	{
                this.getSpectrumView().getSpectrumparameters().stopThread();
	}

	/**
	 * Writes the word help and the current number of previous-view entries to standard output;
	 * nothing is shown in the interface.
	 */
	public void helpButton_actionPerformed(ActionEvent e)
	{
            System.out.println("help");
            System.out.println(this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().size());
	}

        /**
         * Takes the newest entry of the next list, at its last index, rebuilds a ViewParameters
         * from its bytes, removes it and displays it. With an empty list n is -1 and the press
         * does nothing; with 2 entries n is 1, entry 1 is shown and 1 entry remains.
         */
        public void nextButton_actionPerformed(ActionEvent e)
	{
                SpectrumView sv = (SpectrumView)spectrumview;
                int n=this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().size()-1;
                if(n<0) return;
                ViewParameters vp = new ViewParameters();
                vp.setBytes(this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().get(n));
                this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().remove(n);
                sv.display(vp);
	}

        /**
         * Needs at least two previous entries: the last one is moved onto the next list and the
         * one before it is displayed. For example with 3 entries n is 1: entry 1 is decoded, entry
         * 2 is appended to the next list, then both are removed, leaving 1 entry.
         */
        public void previousButton_actionPerformed(ActionEvent e)
	{
                SpectrumView sv = (SpectrumView)spectrumview;
                int n=this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().size()-2;
                if(n<0) return;
                ViewParameters vp = new ViewParameters();
                vp.setBytes(this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().get(n));
                this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().add(this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().get(n+1));
                // Index n+1 is removed before n; removing n first would shift the last entry down
                // to index n and leave n+1 out of range.
                this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().remove(n+1);
                this.getSpectrumView().getSpectrumcontrolpanel().getPreviousViews().remove(n);
                // Once the next list grows past 30 entries its oldest entry, at index 0, is
                // dropped, bringing it back to 30.
                if(this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().size()>30) this.getSpectrumView().getSpectrumcontrolpanel().getNextViews().remove(0);
                sv.display(vp);
	}

        public void printButton_actionPerformed(ActionEvent e)
	{
                SpectrumView sv = (SpectrumView)spectrumview;
		sv.printSpectrum();
        }

	public void duplicateButton_actionPerformed(ActionEvent e)
	{
                SpectrumView sv = (SpectrumView)spectrumview;
                sv.duplicateSpectrumView();
	}


}
