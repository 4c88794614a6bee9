/*
 * Window that hosts the backbone assignment panels for a BackboneAssignmentCore. It centers itself
 * on screen at construction. The activePanel methods swap in a new panel built on the same core
 * while keeping the window's current size.
 */
package DalneRia.extension.NTocsyNoesy.F_BackboneAssignment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class BackboneAssignmentFrame extends JFrame {
	BorderLayout borderLayout = new BorderLayout();

	private BackboneAssignmentCore core;
	public BackboneAssignmentFrame(BackboneAssignmentCore backboneCore) {
		this.core = backboneCore;
		
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		// The preferred size of 260x350 is clamped to the screen, and the window is centered using
		// that clamped size.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension(260,350));
		Dimension frameSize = this.getPreferredSize();
		if ( frameSize.height > screenSize.height ) 
			frameSize.height = screenSize.height;
		if ( frameSize.width > screenSize.width )
			frameSize.width = screenSize.width;
		this.setLocation((screenSize.width - frameSize.width)/2,
				         (screenSize.height - frameSize.height)/2);
		this.setSize(frameSize);
	}

	private void jbInit() throws Exception {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout);
		this.setTitle("Backbone Assignment");
	}
	
	public void activePanel1() {
		// The current size is set as the preferred size before pack, so swapping panels does not
		// resize the window.
		Dimension d = this.getSize();
		BackboneAssignmentPanel1 p = new BackboneAssignmentPanel1(this.getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p, BorderLayout.CENTER);	
		this.setPreferredSize(d);
		pack();
	}
	
	public void activePanel2() {
		Dimension d = this.getSize();
		// Replaces whatever panel is shown with a new second-step panel bound to the same core.
		BackboneAssignmentPanel2 p = new BackboneAssignmentPanel2(this.getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p, BorderLayout.CENTER);
		this.setPreferredSize(d);
		pack();
	}
	
	public void setCore(BackboneAssignmentCore core) {
		this.core = core;
	}
	
	public BackboneAssignmentCore getCore() {
		return this.core;
	}
}
