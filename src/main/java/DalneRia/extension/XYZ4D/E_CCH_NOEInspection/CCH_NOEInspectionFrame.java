/*
 * Hosts the inspection as one of four panels at a time, in a 350x350 window centred on the screen.
 * Each activePanel method builds its panel afresh from the core and swaps it in.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CCH_NOEInspectionFrame extends JFrame
{
	BorderLayout borderLayout1 = new BorderLayout();
	private CCH_NOEInspectionCore core;
	public CCH_NOEInspectionFrame(CCH_NOEInspectionCore scc)
	{
		core=scc;
		try
		{
			jbInit();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setPreferredSize(new Dimension(350, 350));;
		Dimension frameSize = this.getPreferredSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		// Centres the frame; on a 1920x1080 screen this gives x=(1920-350)/2=785 and
		// y=(1080-350)/2=365.
		this.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
		this.setSize(frameSize);
	}

	private void jbInit() throws Exception
	{
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle("CCH & 4DNOE Spectra Inspection");
	}

	public void activePanel1()
	{
		// The current size is read before the content changes and set as the preferred size, so
		// pack keeps the window at the size the user left it.
		Dimension d=this.getSize();
		CCH_NOEInspectionPanel1 p=new CCH_NOEInspectionPanel1(getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();
	}
	public void activePanel2()
	{
		Dimension d=this.getSize();
		CCH_NOEInspectionPanel2 p=new CCH_NOEInspectionPanel2(getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();
	}
	public void activePanel3()
	{
		Dimension d=this.getSize();
		CCH_NOEInspectionPanel3 p=new CCH_NOEInspectionPanel3(getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();
	}
	public void activePanel4()
	{
		Dimension d=this.getSize();
		CCH_NOEInspectionPanel4 p=new CCH_NOEInspectionPanel4(getCore());
		// Of the four panels, only this one has update called on it before it is shown.
		p.update();
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();
	}
	public static void main(String[] args)
	{
		new CCH_NOEInspectionFrame(null);
	}

	public void setCore(CCH_NOEInspectionCore core)
	{
		this.core = core;
	}


	public CCH_NOEInspectionCore getCore()
	{
		return core;
	}
}
