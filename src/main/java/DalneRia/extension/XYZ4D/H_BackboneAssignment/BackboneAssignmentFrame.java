/*
 * Window of the backbone assignment wizard; it holds one panel at a time, and each activePanel
 * method swaps in a freshly built panel 1, 2 or 3 around the shared core.
 */
package DalneRia.extension.XYZ4D.H_BackboneAssignment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class BackboneAssignmentFrame extends JFrame 
{
	BorderLayout borderLayout1 = new BorderLayout();
	private BackboneAssignmentCore core;

	/**
	 * Starts at 350 by 350 pixels, shrunk to the screen if larger, and centred.
	 */
	public BackboneAssignmentFrame(BackboneAssignmentCore scc) 
	{
		core = scc;
		try{	jbInit(); }
		catch (Exception exception) {	exception.printStackTrace(); }
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension( 350, 350 ));
		Dimension frameSize = this.getPreferredSize();
		if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
		if (frameSize.width > screenSize.width) { frameSize.width = screenSize.width; }
		// On a 1920 by 1080 screen the frame lands at (1920-350)/2 = 785 and (1080-350)/2 = 365.
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		setSize ( frameSize );		
	}

	private void jbInit() throws Exception 
	{
		// Closing disposes only this window.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(borderLayout1);
		setTitle("Backbone Assignment");		
	}
	
	public void activePanel1()
	{
		// The current size becomes the preferred size, so pack keeps the window from resizing to
		// the new panel.
		Dimension d = this.getSize();
		BackboneAssignmentPanel1 p = new BackboneAssignmentPanel1( this.getCore());
		this.getContentPane().removeAll(); 
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();		
	}
	
	public void activePanel2()
	{
		Dimension d = this.getSize();
		BackboneAssignmentPanel2 p = new BackboneAssignmentPanel2( this.getCore());
		this.getContentPane().removeAll(); 
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();			
	}

	public void activePanel3()
	{
		Dimension d = this.getSize();
		BackboneAssignmentPanel3 p = new BackboneAssignmentPanel3( this.getCore());
		this.getContentPane().removeAll(); 
		this.getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		this.pack();			
	}

	public void setCore(BackboneAssignmentCore core) 
	{
		this.core = core;
	}
	public BackboneAssignmentCore getCore() 
	{
		return core;
	}
}
