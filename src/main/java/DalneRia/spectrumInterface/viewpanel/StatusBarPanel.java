/*
 * Builds and updates a draggable one-line status bar for a spectrum view. The line shows cursor
 * readouts when the stored cursor lies inside the view panel, and spectrum information when it
 * does not. setCursor stores a position and calls refresh. refresh rebuilds the whole text from
 * the flags in the view's SpectrumParameters on every call, so flag changes appear on the next
 * refresh. The on/off helper methods decide which sections of the text appear. The button on the
 * toolbar opens a StatusBarOptionsFrame bound to this panel.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class StatusBarPanel extends JPanel
{
	/**
	 * A value of -1 marks no cursor; refresh treats any coordinate of 0 or less as outside the
	 * panel, so the panel shows spectrum information.
	 */
	private int cursorX = -1;
	private int cursorY = -1;
	/**
	 * Held as an Object and cast back to SpectrumView in getSpectrumView.
	 */
	private Object spectrumview = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JToolBar jToolBar1 = new JToolBar();
	JPanel jPanel1 = new JPanel();
	JLabel status = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton configB = new JButton();

	public StatusBarPanel(SpectrumView sv)
	{
		// Must run before jbInit, which reads the view's name to label the toolbar.
		setSpectrumView(sv);
		try
		{
			jbInit();
			configB.setIcon(Icons.getIcon(31));
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setLayout(borderLayout1);
		setBorder(null);
		jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel1.setLayout(flowLayout1);
		status.setHorizontalTextPosition(SwingConstants.CENTER);
		status.setText("  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		// Clicks reach configB_actionPerformed through the adapter class.
		configB.addActionListener(new StatusBarPanel_configB_actionAdapter(this));
		jToolBar1.setToolTipText("Drag me");
		add(jToolBar1, BorderLayout.CENTER);
		jToolBar1.setName("StatusBar for View : " + getSpectrumView().getName());
		jToolBar1.add(jPanel1);
		jPanel1.add(status);
		jToolBar1.add(configB);
		configB.setFocusable(false);
	}

	/**
	 * Rebuilds the label text from the current cursor and parameters; returns early and leaves the
	 * old text when the view or its control panel is missing.
	 */
	public void refresh()
	{
		if (getSpectrumView() == null)
		{
			return;
		}
		if (getSpectrumView().getSpectrumcontrolpanel() == null)
		{
			return;
		}
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
		Spectrum sp = par.getSpectrum();
		if (par == null || vsp == null || sp == null)
		{
			return;
		}
		int x = cursorX;
		int y = cursorY;
		String str = "";
		// The cursor must lie strictly inside the panel: with a width of 500, only x from 1 to 499
		// counts.
		if (x > 0 && y > 0 && x < vsp.getWidth() && y < vsp.getHeight())
		{
			// doing the X
			if (onShowX())
			{
				// The extra values are the ppm shifted by whole multiples of the dimension-1
				// width: with ppm 4.0 and sw 10, [+1] prints 14.000 and [-2] prints -16.000.
				double ppm = vsp.calcXPPM(x);
				double sw = sp.getDimension(1).getWidth();
				str += "X ";
				// When both showPIX and showPoint are set, the output has the form "(x/point)";
				// either flag alone gives a single value.
				if (par.showPIX && par.showPoint)
				{
					str += "(" + x + "/" + sp.getDimension(1).getPoint(ppm) + ") ";
				} else if (par.showPIX)
				{
					str += "(" + x + ") ";
				} else if (par.showPoint)
				{
					str += "(" + sp.getDimension(1).getPoint(ppm) + ") ";
				}
				str += "= ";
				if (par.showXppm)
				{
					str += String.format("%.3fppm ", ppm);
				}
				if (par.showX_plus_1SW)
				{
					str += String.format("[+1]%.3f ", ppm + sw);
				}
				if (par.showX_plus_2SW)
				{
					str += String.format("[+2]%.3f ", ppm + 2 * sw);
				}
				if (par.showX_plus_3SW)
				{
					str += String.format("[+3]%.3f ", ppm + 3 * sw);
				}
				if (par.showX_plus_4SW)
				{
					str += String.format("[+4]%.3f ", ppm + 4 * sw);
				}
				if (par.showX_minus_1SW)
				{
					str += String.format("[-1]%.3f ", ppm - sw);
				}
				if (par.showX_minus_2SW)
				{
					str += String.format("[-2]%.3f ", ppm - 2 * sw);
				}
				if (par.showX_minus_3SW)
				{
					str += String.format("[-3]%.3f ", ppm - 3 * sw);
				}
				if (par.showX_minus_4SW)
				{
					str += String.format("[-4]%.3f ", ppm - 4 * sw);
				}
			}
			// doing the calibrated X'
			if (onShowXc() && par.Xc_w != 0)
			{
				double ppm = ((vsp.calcXPPM(x) - par.X_ref) * par.X_w / par.Xc_w) + par.Xc_ref;
				double sw = sp.getDimension(1).getWidth() * par.X_w / par.Xc_w;
				str += "X' = ";
				if (par.showXcppm)
				{
					str += String.format("%.3fppm ", ppm);
				}
				if (par.showXc_plus_1SW)
				{
					str += String.format("[+1]%.3f ", ppm + sw);
				}
				if (par.showXc_minus_1SW)
				{
					str += String.format("[-1]%.3f ", ppm - sw);
				}
			}
			// doing the Y
			if (onShowY())
			{
				double ppm = vsp.calcYPPM(y);
				double sw = sp.getDimension(2).getWidth();
				// The separator appears only when the X section above has printed.
				if (onShowX())
				{
					str += " |  ";
				}
				str += "Y ";
				if (par.showPIX && par.showPoint)
				{
					str += "(" + y + "/" + sp.getDimension(2).getPoint(ppm) + ") ";
				} else if (par.showPIX)
				{
					str += "(" + y + ") ";
				} else if (par.showPoint)
				{
					str += "(" + sp.getDimension(2).getPoint(ppm) + ") ";
				}
				str += "= ";
				if (par.showYppm)
				{
					str += String.format("%.3fppm ", ppm);
				}
				if (par.showY_plus_1SW)
				{
					str += String.format("[+1]%.3f ", ppm + sw);
				}
				if (par.showY_plus_2SW)
				{
					str += String.format("[+2]%.3f ", ppm + 2 * sw);
				}
				if (par.showY_plus_3SW)
				{
					str += String.format("[+3]%.3f ", ppm + 3 * sw);
				}
				if (par.showY_plus_4SW)
				{
					str += String.format("[+4]%.3f ", ppm + 4 * sw);
				}
				if (par.showY_minus_1SW)
				{
					str += String.format("[-1]%.3f ", ppm - sw);
				}
				if (par.showY_minus_2SW)
				{
					str += String.format("[-2]%.3f ", ppm - 2 * sw);
				}
				if (par.showY_minus_3SW)
				{
					str += String.format("[-3]%.3f ", ppm - 3 * sw);
				}
				if (par.showY_minus_4SW)
				{
					str += String.format("[-4]%.3f ", ppm - 4 * sw);
				}
			}
			// doing the calibrated Y'
			if (onShowYc() && par.Yc_w != 0)
			{
				// Same rescaling as X', using the Y reference values and the dimension-2 width.
				double ppm = ((vsp.calcYPPM(y) - par.Y_ref) * par.Y_w / par.Yc_w) + par.Yc_ref;
				double sw = sp.getDimension(2).getWidth() * par.Y_w / par.Yc_w;
				str += "Y' = ";
				if (par.showYcppm)
				{
					str += String.format("%.3fppm ", ppm);
				}
				if (par.showYc_plus_1SW)
				{
					str += String.format("[+1]%.3f ", ppm + sw);
				}
				if (par.showYc_minus_1SW)
				{
					str += String.format("[-1]%.3f ", ppm - sw);
				}
			}
			//Doing the Data Height
			if (par.showDataHeight)
			{
				// %E prints the height in scientific notation, such as 1.234560E+05.
				str += String.format("DataHeight=%E ", vsp.getDataHeight(x, y));
			}
		} else
		{
			//check if we want to show dimension data
			if (offShowDimension())
			{
				// Dimensions are numbered from 1. Only dimensions 1 to 4 get a prefix label, but
				// any later dimension still has its fields appended.
				for (int i = 1; i <= sp.getDimensionCount(); i++)
				{
					if (i == 1)
					{
						str += "X:";
					} else if (i == 2)
					{
						str += " |  Y:";
					} else if (i == 3)
					{
						str += " |  Z:";
					} else if (i == 4)
					{
						str += " |  A:";
					}
					if (par.showDimension)
					{
						str += sp.getDimension(i).getLabel();
						str += "[w" + sp.getDimension(i).getOrigFID() + "] ";
					}
					if (par.showSweepWidth)
					{
						str += String.format("SW=%.3fppm ", sp.getDimension(i).getWidth());
					}
					if (par.showResolution)
					{
						str += String.format("R=%.5fppm ", sp.getDimension(i).getResolution());
					}
					if (par.showPointCount)
					{
						str += "PC=" + sp.getDimension(i).getPointCount() + " ";
					}
				}
			}
			//check if we want to show the file name
			if (par.showFileName)
			{
				str += "[" + sp.getFilename() + "] ";
			}
			//check if we want to show data set
			if (par.showDataSet)
			{
				// Shows n/a when no dataset is set.
				String ds = "n/a";
				if (par.getDataset() != null)
				{
					ds = par.getDataset().getName();
				}
				str += "DataSet:" + ds + " ";
			}
		}
		// Always overwrites the label: with every relevant flag off, the text becomes an empty
		// string.
		status.setText(str);
	}

	/**
	 * True if any X readout flag is set. showPIX and showPoint are shared with onShowY, so either
	 * one turns on both the X and Y sections. These helpers do not check for a null view; refresh
	 * checks before calling them.
	 */
	public boolean onShowX()
	{
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		if (par.showXppm)
		{
			return true;
		}
		if (par.showX_plus_1SW)
		{
			return true;
		}
		if (par.showX_plus_2SW)
		{
			return true;
		}
		if (par.showX_plus_3SW)
		{
			return true;
		}
		if (par.showX_plus_4SW)
		{
			return true;
		}
		if (par.showX_minus_1SW)
		{
			return true;
		}
		if (par.showX_minus_2SW)
		{
			return true;
		}
		if (par.showX_minus_3SW)
		{
			return true;
		}
		if (par.showX_minus_4SW)
		{
			return true;
		}
		if (par.showPIX)
		{
			return true;
		}
		if (par.showPoint)
		{
			return true;
		}
		return false;
	}

	/**
	 * True if any calibrated-X flag is set; refresh also requires a nonzero Xc_w.
	 */
	public boolean onShowXc()
	{
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		if (par.showXcppm)
		{
			return true;
		}
		if (par.showXc_plus_1SW)
		{
			return true;
		}
		if (par.showXc_minus_1SW)
		{
			return true;
		}
		return false;
	}

	/**
	 * Same checks as onShowX, using the Y flags.
	 */
	public boolean onShowY()
	{
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		if (par.showYppm)
		{
			return true;
		}
		if (par.showY_plus_1SW)
		{
			return true;
		}
		if (par.showY_plus_2SW)
		{
			return true;
		}
		if (par.showY_plus_3SW)
		{
			return true;
		}
		if (par.showY_plus_4SW)
		{
			return true;
		}
		if (par.showY_minus_1SW)
		{
			return true;
		}
		if (par.showY_minus_2SW)
		{
			return true;
		}
		if (par.showY_minus_3SW)
		{
			return true;
		}
		if (par.showY_minus_4SW)
		{
			return true;
		}
		if (par.showPIX)
		{
			return true;
		}
		if (par.showPoint)
		{
			return true;
		}
		return false;
	}

	/**
	 * True if any calibrated-Y flag is set; refresh also requires a nonzero Yc_w.
	 */
	public boolean onShowYc()
	{
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		if (par.showYcppm)
		{
			return true;
		}
		if (par.showYc_plus_1SW)
		{
			return true;
		}
		if (par.showYc_minus_1SW)
		{
			return true;
		}
		return false;
	}

	/**
	 * Decides whether the per-dimension loop runs in the outside-cursor branch of refresh; the
	 * file name and dataset are checked separately.
	 */
	public boolean offShowDimension()
	{
		SpectrumParameters par = getSpectrumView().getSpectrumparameters();
		if (par.showDimension)
		{
			return true;
		}
		if (par.showSweepWidth)
		{
			return true;
		}
		if (par.showResolution)
		{
			return true;
		}
		if (par.showPointCount)
		{
			return true;
		}
		return false;
	}

	public void setSpectrumView(SpectrumView spectrumView)
	{
		spectrumview = spectrumView;
	}

	public SpectrumView getSpectrumView()
	{
		return (SpectrumView) spectrumview;
	}

	/**
	 * Updates the text at once; a non-positive x or y switches the panel to spectrum information.
	 */
	public void setCursor(int x, int y)
	{
		cursorX = x;
		cursorY = y;
		refresh();
	}

	public int getCursorX()
	{
		return cursorX;
	}

	public int getCursorY()
	{
		return cursorY;
	}

	/**
	 * Each click creates and shows a new options frame bound to this panel.
	 */
	public void configB_actionPerformed(ActionEvent e)
	{
		new StatusBarOptionsFrame(this).setVisible(true);
	}
}
