/*
 * Window that shows one cluster identification panel at a time for a ClusterIdentificationCore and
 * opens at 400 by 450, centred on screen; activePanel1 and activePanel2 replace the content with a
 * new panel built on the core.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 *
 * <p>Title: ClusterIdentificationFrame</p>
 *
 */

public class ClusterIdentificationFrame extends JFrame{
	private ClusterIdentificationCore core;
	
	BorderLayout borderLayout1 = new BorderLayout();
		
	public ClusterIdentificationFrame(ClusterIdentificationCore scc){
		core=scc;
		try{
			jbInit();
		}catch (Exception exception){
			exception.printStackTrace();
		}
		
		//Center frame
		Dimension screenSize  = Toolkit.getDefaultToolkit().getScreenSize();
		setPreferredSize(new Dimension(400, 450));
		Dimension frameSize = getPreferredSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);      
		setSize(frameSize);
	}

	private void jbInit() throws Exception{
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(borderLayout1);
		this.setTitle("Cluster Identification");
	}		

	public void activePanel1(boolean isInspection){
		// The current size is reapplied as the preferred size so that pack() keeps the window size
		// instead of taking the new panel's own size.
		Dimension d = getSize();
		ClusterIdentificationPanel1 p = new ClusterIdentificationPanel1(getCore(),isInspection);
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		setPreferredSize(d);
		pack();			
	}
	
	public void activePanel2(){
		Dimension d = getSize();
		ClusterIdentificationPanel2 p = new ClusterIdentificationPanel2(getCore());
		this.getContentPane().removeAll();
		this.getContentPane().add(p,BorderLayout.CENTER);
		setPreferredSize(d);
		pack();			
	}
	
	public static void main(String[] args){
		new ClusterIdentificationFrame(null);
	} 

	public void setCore(ClusterIdentificationCore core){
		this.core = core;
	}

	public ClusterIdentificationCore getCore(){
		return core;
	}

}
