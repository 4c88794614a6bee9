/*
 * Hosts the cluster mapping panels in one window tied to a ClusterMappingCore. The constructor
 * sizes it to 270 by 360, clamps that to the screen and centres it. activePanel1 and activePanel2
 * replace the whole content with a new panel built on the core and keep the current window size.
 * Closing the window disposes it.
 */
package DalneRia.extension.NTocsyNoesy.E_ClusterMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ClusterMappingFrame extends JFrame {

	BorderLayout borderLayout1 = new BorderLayout();



	private ClusterMappingCore core;
	/**
	 * Errors from jbInit are printed, not thrown, so the frame is still sized and placed.
	 */
	public ClusterMappingFrame(ClusterMappingCore scc) {
		core = scc;
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension(270, 360));
		Dimension frameSize = this.getPreferredSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		this.setSize(frameSize);
	}

	private void jbInit() throws Exception{
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(borderLayout1);
		this.setTitle("Cluster Mapping");
	}

	
	public void activePanel1() {
		Dimension d = this.getSize();

		ClusterMappingPanel1 p = new ClusterMappingPanel1(this.getCore());

		// The size taken before the swap is set as the preferred size, so pack keeps the window at
		// that size instead of fitting the new panel.
		getContentPane().removeAll();
		getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		pack();
	}

	public void activePanel2() {
		Dimension d = this.getSize();

		ClusterMappingPanel2 p = new ClusterMappingPanel2(this.getCore());

		getContentPane().removeAll();
		getContentPane().add(p,BorderLayout.CENTER);
		this.setPreferredSize(d);
		pack();
	}

	/**
	 * Builds a frame with no core and never shows it.
	 */
	public static void main(String[] args) {
		new ClusterMappingFrame(null);
	}
	


	public void setCore(ClusterMappingCore core) {
		this.core = core;
	}
	public ClusterMappingCore getCore() {
		return core;
	}

	
}
