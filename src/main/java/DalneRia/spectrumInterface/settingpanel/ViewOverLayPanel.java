/*
 * A Swing row that shows and edits the contour display settings of one overlaid spectrum, held in
 * a SpectrumParameters object. The constructor builds the widgets and then update copies the
 * level, level count, clm, colors, visibility flags and layout flag from par into them. Each edit
 * handler parses or picks a value, writes it into par and asks the owning ViewSettingPanel to
 * redraw through drawB_actionPerformed(null). The move and delete buttons instead pass index to
 * the owner's overlapedSpectrumMove or overlapedSpectrumRemove. Small adapter classes forward the
 * Swing events to these handlers.
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.icon.Icons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ViewOverLayPanel extends JPanel {
    /**
     * Settings this row reads in update and writes in every edit handler, so the owner's redraw
     * sees the new values.
     */
    SpectrumParameters par = null;
    /**
     * Held as Object, but every handler casts it to ViewSettingPanel; the constructor's parameter
     * type is what keeps those casts from failing.
     */
    private Object vsp = null;
    /**
     * Position of this overlay in the owner's list, passed as given to move and remove; this class
     * never changes it.
     */
    int index;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel negcolP = new JPanel();
    JPanel poscolP = new JPanel();
    JTextField clmTF = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField nlvlTF = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField lvlTF = new JTextField();
    JLabel jLabel5 = new JLabel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel viewL = new JLabel();
    JButton upB = new JButton();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JCheckBox posCB = new JCheckBox();
    JCheckBox negCB = new JCheckBox();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton downB = new JButton();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton delB = new JButton();
    JButton hideB = new JButton();

    /**
     * jbInit must run before update, because jbInit sets default green and red swatches and the
     * show icon, which update then replaces with the values from par.
     */
    public ViewOverLayPanel(SpectrumParameters spectrum_parameters, ViewSettingPanel vsp, int n) {
        super();

        par = spectrum_parameters;
        this.vsp = vsp;
        this.index = n;
        // A failure inside jbInit is only printed, and update still runs on whatever was built.
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        update();
    }

    /**
     * Lays out a west column with the up and delete buttons, a center holding the spectrum name
     * with the level fields to its east, and a south row of checkboxes and color swatches with the
     * down and hide buttons at its west.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        poscolP.setBackground(Color.green);
        poscolP.setBorder(BorderFactory.createLineBorder(Color.black));
        poscolP.setPreferredSize(new Dimension(50, 20));
        poscolP.setToolTipText("Change Color");
        poscolP.addMouseListener(new ViewOverLayPanel_poscolP_mouseAdapter(this));
        negcolP.setBackground(Color.red);
        negcolP.setBorder(BorderFactory.createLineBorder(Color.black));
        negcolP.setPreferredSize(new Dimension(50, 20));
        negcolP.setToolTipText("Change Color");
        negcolP.addMouseListener(new ViewOverLayPanel_negcolP_mouseAdapter(this));
        jLabel3.setText("Clm");
        jLabel4.setText("Nlvls");
        jLabel5.setText("Lvl");
        clmTF.setPreferredSize(new Dimension(40, 19));
        clmTF.addActionListener(new ViewOverLayPanel_clmTF_actionAdapter(this));
        nlvlTF.setPreferredSize(new Dimension(30, 19));
        nlvlTF.addActionListener(new ViewOverLayPanel_nlvlTF_actionAdapter(this));
        lvlTF.setPreferredSize(new Dimension(80, 19));
        lvlTF.addActionListener(new ViewOverLayPanel_lvlTF_actionAdapter(this));
        jPanel2.setLayout(borderLayout2);
        viewL.setFont(new java.awt.Font("Tahoma", 1, 11));
        viewL.setText("HSQC");
        upB.setPreferredSize(new Dimension(23, 23));
        upB.setToolTipText("Move Up");
        upB.setIcon(Icons.getIcon(35));
        downB.setPreferredSize(new Dimension(23, 23));
        downB.setToolTipText("Move Down");
        downB.setIcon(Icons.getIcon(36));
        downB.addActionListener(new ViewOverLayPanel_downB_actionAdapter(this));
        upB.addActionListener(new ViewOverLayPanel_upB_actionAdapter(this));
        jPanel5.setLayout(borderLayout3);
        posCB.setSelected(true);
        posCB.setText("Positive Color : ");
        posCB.addActionListener(new ViewOverLayPanel_posCB_actionAdapter(this));
        negCB.setSelected(true);
        negCB.setText("Negative Color : ");
        negCB.addActionListener(new ViewOverLayPanel_negCB_actionAdapter(this));
        jPanel3.setLayout(flowLayout1);
        jPanel7.setLayout(borderLayout4);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jLabel1.setText("  ");
        delB.setPreferredSize(new Dimension(23, 23));
        delB.setToolTipText("Delete");
        delB.setIcon(Icons.getIcon(30));
        delB.addActionListener(new ViewOverLayPanel_delB_actionAdapter(this));
        hideB.setPreferredSize(new Dimension(23, 23));
        hideB.setToolTipText("Show / Hide");
        hideB.setIcon(Icons.getIcon(37));
        hideB.addActionListener(new ViewOverLayPanel_hideB_actionAdapter(this));
        jPanel4.add(jLabel5);
        jPanel4.add(lvlTF);
        jPanel4.add(jLabel4);
        jPanel4.add(nlvlTF);
        jPanel4.add(jLabel3);
        jPanel4.add(clmTF);
        jPanel3.add(posCB);
        jPanel3.add(poscolP);
        jPanel3.add(jLabel1);
        jPanel3.add(negCB);
        jPanel3.add(negcolP);
        this.add(jPanel2, BorderLayout.CENTER);
        this.add(jPanel1, BorderLayout.WEST);
        jPanel1.add(upB);
        jPanel1.add(delB);
        jPanel2.add(jPanel4, BorderLayout.EAST);
        jPanel6.add(viewL);
        jPanel2.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.CENTER);
        this.add(jPanel7, BorderLayout.SOUTH);
        jPanel7.add(jPanel3, BorderLayout.CENTER);
        jPanel8.add(downB);
        jPanel8.add(hideB);
        jPanel7.add(jPanel8, BorderLayout.WEST);
    }

    /**
     * Shows only the positive-side values; the handlers write the same count and clm to both
     * signs, and the level mirrored as its negative.
     */
    private void update() {
        this.viewL.setText(par.getSpectrumView().getName());
        // Locale.ROOT keeps a '.' decimal point, which Double.parseDouble in lvlTF_actionPerformed
        // needs to read the text back; for example 1234.56 is shown as "1234.6".
        lvlTF.setText(String.format(Locale.ROOT, "%.1f", par.getStoredLevel_pos()));
        nlvlTF.setText(String.format("%d", par.getLevelnum_pos()));
        clmTF.setText(String.format(Locale.ROOT, "%.2f", par.getCLM_pos()));
        poscolP.setBackground(par.getStartColor_pos());
        negcolP.setBackground(par.getStartColor_neg());
        posCB.setSelected(par.isShowPositive());
        negCB.setSelected(par.isShowNegative());
        // Icon 38 marks simple layout on and 37 marks it off; hideB_actionPerformed reads the same
        // pairing back from the button.
        if (par.isSimpleLayout()) hideB.setIcon(Icons.getIcon(38));
        else hideB.setIcon(Icons.getIcon(37));
    }

    /**
     * Direction -1 moves this overlay up; the owner does the reordering.
     */
    public void upB_actionPerformed(ActionEvent e) {
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.overlapedSpectrumMove(index, -1);
    }

    /**
     * Direction +1 moves this overlay down.
     */
    public void downB_actionPerformed(ActionEvent e) {
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.overlapedSpectrumMove(index, 1);
    }

    /**
     * Text that is not a number makes parseDouble throw before par is touched; entering 5000 sets
     * the positive level to 5000 and the negative to -5000, then redraws.
     */
    public void lvlTF_actionPerformed(ActionEvent e) {
        String str = lvlTF.getText().trim();
        float lvl = (float) Double.parseDouble(str);
        par.setLevel_pos(lvl);
        par.setLevel_neg(-lvl);
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

    /**
     * Integer.parseInt rejects text such as "10.0", leaving par unchanged; a valid count is set
     * for both signs.
     */
    public void nlvlTF_actionPerformed(ActionEvent e) {
        String str = nlvlTF.getText().trim();
        int nlvl = Integer.parseInt(str);
        par.setLevelnum_pos(nlvl);
        par.setLevelnum_neg(nlvl);
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

    /**
     * The same clm value goes to both the positive and negative sides.
     */
    public void clmTF_actionPerformed(ActionEvent e) {
        String str = clmTF.getText().trim();
        float clm = (float) Double.parseDouble(str);
        par.setCLM_pos(clm);
        par.setCLM_neg(clm);
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

    /**
     * showDialog returns null when the dialog is cancelled, and then nothing changes; otherwise
     * the start and end positive colors are both set to the choice.
     */
    public void poscolP_mousePressed(MouseEvent e) {
        Color color = JColorChooser.showDialog(this, "Choose a color", poscolP.getBackground());
        if (color != null) {
            poscolP.setBackground(color);
            par.setStartColor_pos(color);
            par.setEndColor_pos(color);
            ViewSettingPanel v = (ViewSettingPanel) vsp;
            v.drawB_actionPerformed(null);
        }
    }

    /**
     * As for the positive swatch: a cancelled dialog changes nothing, and a chosen color sets both
     * the start and end negative colors.
     */
    public void negcolP_mousePressed(MouseEvent e) {
        Color color = JColorChooser.showDialog(this, "Choose a color", negcolP.getBackground());
        if (color != null) {
            negcolP.setBackground(color);
            par.setStartColor_neg(color);
            par.setEndColor_neg(color);
            ViewSettingPanel v = (ViewSettingPanel) vsp;
            v.drawB_actionPerformed(null);
        }
    }

    /**
     * Copies the box's selected state into par whenever the box is toggled, then redraws.
     */
    public void posCB_mouseReleased(MouseEvent e) {
        par.setShowPositive(posCB.isSelected());
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

    /**
     * Copies the negative checkbox state into par, then redraws.
     */
    public void negCB_mouseReleased(MouseEvent e) {
        par.setShowNegative(negCB.isSelected());
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

    /**
     * Only asks the owner to remove the overlay at index; this panel does no cleanup itself.
     */
    public void delB_actionPerformed(ActionEvent e) {
        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.overlapedSpectrumRemove(index);
    }

    public void hideB_actionPerformed(ActionEvent e) {
        // Decides the toggle by comparing the button's current icon with icon 37 rather than
        // reading par, so the icon set here and in update is the state that drives the flip.
        if (hideB.getIcon().equals(Icons.getIcon(37))) {
            hideB.setIcon(Icons.getIcon(38));
            par.setSimpleLayout(true);
        } else {
            hideB.setIcon(Icons.getIcon(37));
            par.setSimpleLayout(false);
        }

        ViewSettingPanel v = (ViewSettingPanel) vsp;
        v.drawB_actionPerformed(null);
    }

}
