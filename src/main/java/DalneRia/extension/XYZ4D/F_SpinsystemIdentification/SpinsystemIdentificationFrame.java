/*
 * Top-level window for spin-system identification that shows one of three panels at a time, each
 * built fresh around the shared SpinsystemIdentificationCore. Switching with activePanel1,
 * activePanel2 or activePanel3 removes the current content, adds the new panel and repacks at the
 * window's current size, so a size the user has set is kept.
 */
package DalneRia.extension.XYZ4D.F_SpinsystemIdentification;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class SpinsystemIdentificationFrame extends JFrame {
    BorderLayout borderLayout1 = new BorderLayout();

    private SpinsystemIdentificationCore core;


    public SpinsystemIdentificationFrame(SpinsystemIdentificationCore scc) {
        this.core = scc;
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Centres a 350x350 window, clamped to the screen size; on a 1920x1080 screen it sits at
        // (785, 365).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        setPreferredSize(new Dimension(350, 350));

        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation( (screenSize.width - frameSize.width) / 2,
                         (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
    }

    private void jbInit() throws Exception {
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.getContentPane().setLayout(borderLayout1);
        this.setTitle("Spinsystem Identification");
    }

    public void activePanel1() {
        // Setting the preferred size to the current size before pack stops pack from resizing the
        // window to the new panel's own preferred size.
        Dimension d = getSize();
        SpinsystemIdentificationPanel1 p = new
                SpinsystemIdentificationPanel1(this.getCore());
        getContentPane().removeAll();
        getContentPane().add(p, BorderLayout.CENTER);
        setPreferredSize(d);
        pack();

    }

    public void activePanel2(int mode) {
        Dimension d = getSize();
        SpinsystemIdentificationPanel2 p = new
                SpinsystemIdentificationPanel2(this.getCore(), mode);
        getContentPane().removeAll();
        getContentPane().add(p, BorderLayout.CENTER);
        setPreferredSize(d);
        pack();
    }

    public void activePanel3() {
        Dimension d = getSize();
        SpinsystemIdentificationPanel3 p = new
                SpinsystemIdentificationPanel3(this.getCore());
        getContentPane().removeAll();
        getContentPane().add(p, BorderLayout.CENTER);
        setPreferredSize(d);
        pack();
    }

    public static void main(String[] args) {
        // Builds a frame with no core and never shows it; any panel opened from it would receive a
        // null core.
        new SpinsystemIdentificationFrame(null);
    }

    public void setCore(SpinsystemIdentificationCore core) {
        this.core = core;
    }

    public SpinsystemIdentificationCore getCore() {
        return core;
    }
}
