package DalneRia.overallControl;

import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JButton;

/**
 * One view's row in SpectrumSynchronizeFrame: the view's name and a button for each of its
 * dimensions w1..w4 (the dimension's original FID). A pressed button selects the dimension for
 * Link or Unlink; the group a dimension is linked in is shown on its button.
 */
public class SpectrumSynchronizePanel extends JPanel {

    private SpectrumView spectrumView = null;
    private SpectrumSynchronizeManager manager = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel nameL = new JLabel();
    JPanel jPanel1 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JButton w1B = new JButton();
    JButton w2B = new JButton();
    JButton w3B = new JButton();
    JButton w4B = new JButton();
    JButton[] wButtons = {w1B, w2B, w3B, w4B};
    /**
     * selected[n-1] tells whether dimension n is chosen for Link or Unlink.
     */
    private boolean[] selected = new boolean[4];

    public SpectrumSynchronizePanel(SpectrumView sv, SpectrumSynchronizeManager ssm) {
        spectrumView = sv;
        manager = ssm;
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        update();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setBorder(BorderFactory.createEtchedBorder());
        borderLayout1.setHgap(5);
        nameL.setText(spectrumView.getName());
        nameL.setPreferredSize(new java.awt.Dimension(150, 20));
        jPanel1.setLayout(gridLayout1);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(3);
        w1B.addActionListener(new w1_Button_actionAdapter(this));
        w2B.addActionListener(new w2_Button_actionAdapter(this));
        w3B.addActionListener(new w3_Button_actionAdapter(this));
        w4B.addActionListener(new w4_Button_actionAdapter(this));
        this.add(nameL, BorderLayout.WEST);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(w1B);
        jPanel1.add(w2B);
        jPanel1.add(w3B);
        jPanel1.add(w4B);
    }

    /**
     * Labels each button with its dimension and group, e.g. "w2 15N [G1]". Buttons of FIDs the
     * spectrum lacks are disabled, and every selection is cleared.
     */
    public void update() {
        Spectrum sp = spectrumView.getSpectrumparameters().getSpectrum();
        for (int n = 1; n <= 4; n++) {
            JButton b = wButtons[n - 1];
            selected[n - 1] = false;
            b.setBackground(null);
            int did = (sp == null) ? 0 : sp.getDimensionID(n);
            b.setEnabled(did > 0);
            String text = "w" + n;
            if (did > 0) {
                text += " " + sp.getDimension(did).getLabel();
                int g = manager.getGroupIndex(spectrumView.getID(), n);
                if (g >= 0) text += " [G" + (g + 1) + "]";
            }
            b.setText(text);
        }
    }

    /**
     * Called by the wN_Button adapters with n = 1..4: selects dimension n, or drops it from the
     * selection. A selected button is shown orange.
     */
    public void button_actionPerformed(ActionEvent e, int n) {
        selected[n - 1] = !selected[n - 1];
        wButtons[n - 1].setBackground(selected[n - 1] ? Color.orange : null);
    }

    /**
     * The original FIDs of the selected dimensions.
     */
    public ArrayList<Integer> getSelectedFids() {
        ArrayList<Integer> fids = new ArrayList<Integer>();
        for (int n = 1; n <= 4; n++) {
            if (selected[n - 1]) fids.add(n);
        }
        return fids;
    }

    public SpectrumView getSpectrumView() {
        return spectrumView;
    }
}
