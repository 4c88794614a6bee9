/*
 * Window that shows one cluster-mapping panel at a time, all sharing one ClusterMappingCore. The
 * constructor sets up a border layout and centres a 350 x 450 window on the screen, shrinking it
 * to fit. Each activePanel method builds a fresh panel from the current core, replaces the content
 * pane's children and repacks. Because pack uses the earlier size as the preferred size, switching
 * panels keeps the window size.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class ClusterMappingFrame extends JFrame {

    BorderLayout borderLayout1 = new BorderLayout();
    private ClusterMappingCore core;

    public ClusterMappingFrame(ClusterMappingCore scc) {
        this.core = scc;
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Centring example: on a 1920 x 1080 screen the 350 x 450 frame is placed at (785, 315).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setPreferredSize(new Dimension(350, 450));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);

    }

    private void jbInit() throws Exception {
        // DISPOSE_ON_CLOSE releases only this window when it is closed.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(borderLayout1);
        this.setTitle("Cluster Mapping");
    }

    /**
     * The size is read before the content is swapped and set as the preferred size, so that pack
     * restores the same size rather than the new panel's own preferred size.
     */
    public void activePanel1() {
        Dimension d = this.getSize();
        ClusterMappingPanel1 p = new ClusterMappingPanel1(this.getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p, BorderLayout.CENTER);
        this.setPreferredSize(d);
        this.pack();
    }

    public void activePanel2_1() {
        Dimension d = this.getSize();
        ClusterMappingPanel2_1 p = new ClusterMappingPanel2_1(this.getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p, BorderLayout.CENTER);
        this.setPreferredSize(d);
        this.pack();
    }

    public void activePanel2_2() {
        Dimension d = this.getSize();
        ClusterMappingPanel2_2 p = new ClusterMappingPanel2_2(this.getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p, BorderLayout.CENTER);
        this.setPreferredSize(d);
        this.pack();
    }

    public void activePanel3() {
        Dimension d = this.getSize();
        ClusterMappingPanel3 p = new ClusterMappingPanel3(this.getCore());
        this.getContentPane().removeAll();
        this.getContentPane().add(p, BorderLayout.CENTER);
        this.setPreferredSize(d);
        this.pack();
    }

    public static void main(String[] args) {
        new ClusterMappingFrame(null);
    }

    /**
     * The core is read when an activePanel method runs, so a new core affects only panels built
     * after this call.
     */
    public void setCore(ClusterMappingCore core) {
        this.core = core;
    }

    public ClusterMappingCore getCore() {
        return core;
    }
}
