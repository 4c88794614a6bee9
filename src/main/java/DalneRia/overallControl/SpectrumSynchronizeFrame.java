/*
 * Each call to update() throws away all rows and builds one SpectrumSynchronizePanel per view in
 * the project's view list, each sharing the project's SpectrumSynchronizeManager, and then shows
 * the project's status. Link and Unlink read the selected dimension FIDs from those rows, pass
 * view ID and FID pairs to the manager, and then call update again, so each row is replaced by a
 * new panel. The status combo writes its selected index directly as the project's synchronize
 * status. The constructor only builds and places the window; update() must run before any rows
 * appear.
 */
package DalneRia.overallControl;

import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Project > Synchronize Views. One SpectrumSynchronizePanel a view of the project. The
 * dimensions selected on the panels are linked into one group, or taken out of their groups,
 * and the project's synchronize status is chosen: 0 off, 1 cursor lines in linked views, 2 also
 * moving the linked views together.
 */
public class SpectrumSynchronizeFrame extends JFrame {

    private Project project = null;
    /**
     * Holds the same panels, in the same order, as viewsP; Link and Unlink read selections only
     * from this list, so update rebuilds both together.
     */
    private ArrayList<SpectrumSynchronizePanel> panels = new ArrayList<SpectrumSynchronizePanel>();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * Item order matters: the selected index is written unchanged as the project's status value.
     */
    JComboBox statusCB = new JComboBox(new String[] {"0 - Off", "1 - Cursor lines", "2 - Cursor lines and movement"});
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel viewsP = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    JButton linkB = new JButton();
    JButton unlinkB = new JButton();
    JButton closeB = new JButton();
    TitledBorder titledBorder1 = new TitledBorder("Views (select dimensions, then Link or Unlink)");

    public SpectrumSynchronizeFrame(Project pro) {
        project = pro;
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The preferred 720x400 size is clamped to the screen and centred; on a 1024x768 screen
        // the window goes to (152, 184).
        this.setPreferredSize(new Dimension(720, 400));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        this.setTitle("Synchronize Views");
        jPanel1.setLayout(borderLayout2);
        borderLayout2.setHgap(5);
        jLabel1.setText("  Synchronize Status :");
        // Because the listener is installed here, update's setSelectedIndex can also fire it,
        // which writes the same status back to the project.
        statusCB.addActionListener(new SpectrumSynchronizeFrame_statusCB_actionAdapter(this));
        jPanel2.setLayout(borderLayout3);
        jPanel2.setBorder(titledBorder1);
        viewsP.setLayout(gridLayout1);
        // Zero rows with one column gives a single column that grows by one row per view panel.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(0);
        gridLayout1.setVgap(3);
        jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
        linkB.setText("Link");
        linkB.addActionListener(new SpectrumSynchronizeFrame_linkB_actionAdapter(this));
        unlinkB.setText("Unlink");
        unlinkB.addActionListener(new SpectrumSynchronizeFrame_unlinkB_actionAdapter(this));
        closeB.setText("Close");
        closeB.addActionListener(new SpectrumSynchronizeFrame_closeB_actionAdapter(this));
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(statusCB, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        // The rows stay at the top of the scroll pane instead of stretching over it.
        JPanel holder = new JPanel(new BorderLayout());
        holder.add(viewsP, BorderLayout.NORTH);
        jScrollPane1.getViewport().add(holder);
        this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
        jPanel3.add(linkB);
        jPanel3.add(unlinkB);
        jPanel3.add(closeB);
    }

    /**
     * Rebuilds one row a view of the project and shows the project's synchronize status.
     */
    public void update() {
        SpectrumSynchronizeManager ssm = project.getSynchronizeManager();
        // Both the visible rows and the panel list are cleared first, so rows for views that have
        // been removed do not survive a rebuild.
        viewsP.removeAll();
        panels.clear();
        ArrayList<SpectrumView> views = project.getSpectrumViewList();
        for (int i = 0; i < views.size(); i++) {
            SpectrumSynchronizePanel ssp = new SpectrumSynchronizePanel(views.get(i), ssm);
            panels.add(ssp);
            viewsP.add(ssp);
        }
        int status = project.getSynchronizeStatus();
        // A status outside 0 to 2 leaves the combo's current selection unchanged.
        if (status >= 0 && status < statusCB.getItemCount()) statusCB.setSelectedIndex(status);
        // Rows change after the window may already be showing, so the layout is redone and
        // repainted explicitly.
        viewsP.revalidate();
        viewsP.repaint();
    }

    /**
     * Links every selected dimension, of all views, into one group.
     */
    public void linkB_actionPerformed(ActionEvent e) {
        // The two lists are parallel: a view's ID is repeated once for each of its selected FIDs.
        // For example, view 5 with FIDs 1 and 2 plus view 7 with FID 1 gives ids [5, 5, 7] and
        // fids [1, 2, 1].
        ArrayList<Long> ids = new ArrayList<Long>();
        ArrayList<Integer> fids = new ArrayList<Integer>();
        for (int i = 0; i < panels.size(); i++) {
            ArrayList<Integer> sel = panels.get(i).getSelectedFids();
            for (int j = 0; j < sel.size(); j++) {
                ids.add(panels.get(i).getSpectrumView().getID());
                fids.add(sel.get(j));
            }
        }
        // The manager merges every existing group that shares any of these dimensions into the new
        // one; with fewer than two selections, no group is made.
        project.getSynchronizeManager().synchronize(ids, fids);
        // Rebuilds the rows from the project after the manager has changed.
        update();
    }

    /**
     * Takes every selected dimension out of its group.
     */
    public void unlinkB_actionPerformed(ActionEvent e) {
        for (int i = 0; i < panels.size(); i++) {
            ArrayList<Integer> sel = panels.get(i).getSelectedFids();
            for (int j = 0; j < sel.size(); j++) {
                // A dimension that belongs to no group is ignored by the manager, and a group left
                // with a single member is dropped there.
                project.getSynchronizeManager().unsynchronize(panels.get(i).getSpectrumView().getID(), sel.get(j));
            }
        }
        update();
    }

    public void statusCB_actionPerformed(ActionEvent e) {
        // The combo index is stored as the status; the manager reads it on each reported position.
        project.setSynchronizeStatus(statusCB.getSelectedIndex());
    }

    public void closeB_actionPerformed(ActionEvent e) {
        this.dispose();
    }
}
