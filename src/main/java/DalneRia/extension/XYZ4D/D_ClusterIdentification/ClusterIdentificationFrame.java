/*
 * Hosts the cluster identification pages, one at a time, in a single window. The constructor asks
 * for a 350x350 size, clamps it to the screen and centres the window. Each activePanel method
 * swaps in a fresh page bound to the same core while keeping the window's current size.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class ClusterIdentificationFrame extends JFrame
{
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Passed to each page on creation, so every page drives the same core and its shared cluster
   * list.
   */
  private ClusterIdentificationCore core;

  public ClusterIdentificationFrame(ClusterIdentificationCore scc)
  {
    this.core = scc;
    try
    {
      jbInit();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The 350x350 request is clamped to the screen and then centred. For example, a 1920x1080
    // screen places the window at (785, 365).
    this.setPreferredSize(new Dimension(350, 350));
    Dimension frameSize = this.getPreferredSize();
    if(frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if(frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    setSize(frameSize);
  }

  private void jbInit() throws Exception
  {
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(borderLayout1);
    this.setTitle("Cluster Identification");
  }

  public void activePanel1()
  {
    // Captures the size before the swap; setting it as preferred makes pack keep the window as
    // large as the user left it.
    Dimension d = this.getSize();
    ClusterIdentificationPanel1 p = new ClusterIdentificationPanel1(getCore());
    this.getContentPane().removeAll();
    this.getContentPane().add(p, BorderLayout.CENTER);
    this.setPreferredSize(d);
    pack();
  }

  public void activePanel2(boolean isInspection)
  {
    Dimension d = this.getSize();
    // isInspection is handed straight to the second page, which decides how to use it.
    ClusterIdentificationPanel2 p = new ClusterIdentificationPanel2(getCore(), isInspection);
    this.getContentPane().removeAll();
    this.getContentPane().add(p, BorderLayout.CENTER);
    this.setPreferredSize(d);
    pack();
  }

  public void activePanel3()
  {
    Dimension d = this.getSize();
    ClusterIdentificationPanel3 p = new ClusterIdentificationPanel3(getCore());
    this.getContentPane().removeAll();
    this.getContentPane().add(p, BorderLayout.CENTER);
    this.setPreferredSize(d);
    pack();
  }

  public static void main(String[] args)
  {
    new ClusterIdentificationFrame(null);
  }

  public void setCore(ClusterIdentificationCore core)
  {
    this.core = core;
  }

  public ClusterIdentificationCore getCore()
  {
    return core;
  }
}
