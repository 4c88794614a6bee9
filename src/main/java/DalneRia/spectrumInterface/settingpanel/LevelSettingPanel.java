/*
 * Swing panel that edits the contour display settings held in a SpectrumView's SpectrumParameters,
 * with one group of controls for the positive side and one for the negative. refresh() copies the
 * parameters into the widgets, and apply() writes back only the values that differ, setting the
 * repaint flag for each change and ending with SynchronizeLevels(). Each text field is paired with
 * a slider: pressing Enter in the field moves the slider, and a slider change rewrites the field,
 * so the text fields are what apply() reads. The show check boxes hide or show a side's controls
 * at once, but the parameters change only in apply().
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class LevelSettingPanel extends JPanel {

	/**
	 * Source of the SpectrumParameters for every refresh() and apply(). It is set once, by the
	 * constructor.
	 */
	private SpectrumView spectrumview = null;
	/**
	 * Colors picked in the chooser dialogs, null until a pick is made. These four fields are
	 * assigned only by the color handlers and are never reset here, so once set they override the
	 * stored color on every later refresh().
	 */
	private Color lowColorPos = null;
	private Color highColorPos = null;
	private Color lowColorNeg = null;
	private Color highColorNeg = null;

	public LevelSettingPanel(SpectrumView sv) {
		spectrumview = sv;
		// Exceptions thrown while building the widgets are printed and swallowed, so construction
		// never fails but the panel may be left partly built.
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Components and layouts wired together by jbInit(). jPanel11, jPanel10, jPanel9 and jPanel8
	 * hold the positive side's color, level, NLvls and CLM rows, and jPanel14, jPanel15, jPanel12
	 * and jPanel13 hold the same rows for the negative side.
	 */
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel levelPanel = new JPanel();
	TitledBorder titledBorder1 = new TitledBorder("");
	TitledBorder titledBorder2 = new TitledBorder("");
	VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
	JPanel levelarea = new JPanel();
	VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
	JLabel jLabel4 = new JLabel();
	JPanel negative = new JPanel();
	JPanel positive = new JPanel();
	JCheckBox lvlsynchronized = new JCheckBox();
	JCheckBox negative_display = new JCheckBox();
	JCheckBox positive_display = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JButton highcolor_pos = new JButton();
	JLabel jLabel7 = new JLabel();
	JButton lowcolor_pos = new JButton();
	BorderLayout borderLayout7 = new BorderLayout();
	JLabel jLabel8 = new JLabel();
	JSlider levelSlider = new JSlider();
	JTextField level = new JTextField();
	JTextField nlvls = new JTextField();
	BorderLayout borderLayout8 = new BorderLayout();
	JSlider nlvlsSlider = new JSlider();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JSlider clmSlider = new JSlider();
	JTextField clm = new JTextField();
	BorderLayout borderLayout9 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JPanel jPanel12 = new JPanel();
	JTextField nlvls_neg = new JTextField();
	JLabel jLabel12 = new JLabel();
	JSlider nlvlsSlider_neg = new JSlider();
	JTextField clm_neg = new JTextField();
	JPanel jPanel13 = new JPanel();
	JLabel jLabel13 = new JLabel();
	JButton highcolor_neg = new JButton();
	JPanel jPanel14 = new JPanel();
	JLabel jLabel14 = new JLabel();
	JSlider levelSlider_neg = new JSlider();
	JTextField level_neg = new JTextField();
	JButton lowcolor_neg = new JButton();
	JPanel jPanel15 = new JPanel();
	GridLayout gridLayout7 = new GridLayout();
	JLabel jLabel15 = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	JSlider clmSlider_neg = new JSlider();
	JLabel jLabel16 = new JLabel();
	BorderLayout borderLayout12 = new BorderLayout();

	/**
	 * Builds the layout top to bottom inside levelarea: title, Show Positive box, positive group,
	 * sync box, Show Negative box, negative group. levelarea sits at NORTH of this panel. The adds
	 * are interleaved, but each container keeps its own add order.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		levelPanel.setLayout(verticalFlowLayout4);
		levelarea.setBorder(BorderFactory.createEtchedBorder());
		levelarea.setLayout(verticalFlowLayout5);
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 15));
		jLabel4.setText("Level :");
		lvlsynchronized.setHorizontalAlignment(SwingConstants.CENTER);
		lvlsynchronized.setSelected(true);
		lvlsynchronized.setText("  Keep Positive & Negative Level Synchronized");
		lvlsynchronized.addActionListener(new LevelSettingPanel_lvlsynchronized_actionAdapter(this));

		negative.setBorder(BorderFactory.createLoweredBevelBorder());
		negative.setLayout(verticalFlowLayout7);
		positive.setBorder(BorderFactory.createLoweredBevelBorder());
		positive.setLayout(verticalFlowLayout6);
		negative_display.setFont(new java.awt.Font("Dialog", 1, 11));
		negative_display.setSelected(true);
		negative_display.setText("  Show Negative");
		negative_display.addActionListener(new LevelSettingPanel_negative_display_actionAdapter(this));
		positive_display.setFont(new java.awt.Font("Dialog", 1, 11));
		positive_display.setSelected(true);
		positive_display.setText("  Show Positive");
		positive_display.addActionListener(new LevelSettingPanel_positive_display_actionAdapter(this));
		jPanel11.setLayout(gridLayout6);
		jLabel5.setText("Color :");
		jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel6.setText("Low Level = ");
		jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel7.setText("High Level = ");
		lowcolor_pos.setFont(new java.awt.Font("Dialog", 1, 11));
		lowcolor_pos.setMaximumSize(new Dimension(33, 15));
		lowcolor_pos.setMinimumSize(new Dimension(33, 15));
		lowcolor_pos.setPreferredSize(new Dimension(33, 20));
		lowcolor_pos.setText("CLICK");
		lowcolor_pos.addActionListener(new LevelSettingPanel_lowcolor_pos_actionAdapter(this));
		highcolor_pos.setFont(new java.awt.Font("Dialog", 1, 11));
		highcolor_pos.setMaximumSize(new Dimension(33, 15));
		highcolor_pos.setPreferredSize(new Dimension(33, 15));
		highcolor_pos.setText("CLICK");
		highcolor_pos.addActionListener(new LevelSettingPanel_highcolor_pos_actionAdapter(this));
		jPanel10.setLayout(borderLayout7);
		jLabel8.setText("Level :");
		level.setBorder(BorderFactory.createLoweredBevelBorder());
		level.setMinimumSize(new Dimension(70, 19));
		level.setPreferredSize(new Dimension(70, 19));
		level.addActionListener(new LevelSettingPanel_level_actionAdapter(this));

		nlvls.setBorder(BorderFactory.createLoweredBevelBorder());
		nlvls.setMinimumSize(new Dimension(70, 19));
		nlvls.setPreferredSize(new Dimension(70, 19));
		nlvls.setText("");
		nlvls.addActionListener(new LevelSettingPanel_nlvls_actionAdapter(this));

		jPanel9.setLayout(borderLayout8);
		jLabel9.setText("NLvls :");
		jLabel10.setText("CLM   :");
		clm.setBorder(BorderFactory.createLoweredBevelBorder());
		clm.setMinimumSize(new Dimension(70, 19));
		clm.setPreferredSize(new Dimension(70, 19));
		clm.addActionListener(new LevelSettingPanel_clm_actionAdapter(this));

		jPanel8.setLayout(borderLayout9);
		jLabel11.setText("Color :");
		nlvls_neg.setBorder(BorderFactory.createLoweredBevelBorder());
		nlvls_neg.setMinimumSize(new Dimension(70, 19));
		nlvls_neg.setPreferredSize(new Dimension(70, 19));
		nlvls_neg.addActionListener(new LevelSettingPanel_nlvls_neg_actionAdapter(this));
		jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel12.setText("NLvls :");
		clm_neg.setBorder(BorderFactory.createLoweredBevelBorder());
		clm_neg.setMinimumSize(new Dimension(70, 19));
		clm_neg.setPreferredSize(new Dimension(70, 19));
		clm_neg.setText("");
		clm_neg.addActionListener(new LevelSettingPanel_clm_neg_actionAdapter(this));

		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Low Level = ");
		highcolor_neg.setFont(new java.awt.Font("Dialog", 1, 11));
		highcolor_neg.setMaximumSize(new Dimension(33, 15));
		highcolor_neg.setMinimumSize(new Dimension(33, 15));
		highcolor_neg.setPreferredSize(new Dimension(33, 20));
		highcolor_neg.setText("CLICK");
		highcolor_neg.addActionListener(new LevelSettingPanel_highcolor_neg_actionAdapter(this));
		jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel14.setText("High Level = ");
		level_neg.setBorder(BorderFactory.createLoweredBevelBorder());
		level_neg.setMinimumSize(new Dimension(70, 19));
		level_neg.setPreferredSize(new Dimension(70, 19));
		level_neg.setText("");
		level_neg.addActionListener(new LevelSettingPanel_level_neg_actionAdapter(this));
		lowcolor_neg.setFont(new java.awt.Font("Dialog", 1, 11));
		lowcolor_neg.setMaximumSize(new Dimension(33, 15));
		lowcolor_neg.setPreferredSize(new Dimension(33, 20));
		lowcolor_neg.setText("CLICK");
		lowcolor_neg.addActionListener(new LevelSettingPanel_lowcolor_neg_actionAdapter(this));
		jPanel14.setLayout(gridLayout7);
		jLabel15.setText("Level :");
		jPanel15.setLayout(borderLayout10);
		jPanel12.setLayout(borderLayout11);
		jLabel16.setText("CLM   :");
		jPanel13.setLayout(borderLayout12);
		// Slider ranges: NLvls 1..50, CLM 101..200 in hundredths (1.01..2.00), and level 0..100000
		// until refresh() or a typed value widens it. Text outside a range is clamped when it is
		// pushed into the slider.
		nlvlsSlider.setMaximum(50);
		nlvlsSlider.setMinimum(1);
		nlvlsSlider.addChangeListener(new LevelSettingPanel_nlvlsSlider_changeAdapter(this));
		nlvlsSlider_neg.setMaximum(50);
		nlvlsSlider_neg.setMinimum(1);
		nlvlsSlider_neg.addChangeListener(new LevelSettingPanel_nlvlsSlider_neg_changeAdapter(this));
		clmSlider.setMaximum(200);
		clmSlider.setMinimum(101);
		clmSlider.addChangeListener(new LevelSettingPanel_clmSlider_changeAdapter(this));
		clmSlider_neg.setMaximum(200);
		clmSlider_neg.setMinimum(101);
		clmSlider_neg.addChangeListener(new LevelSettingPanel_clmSlider_neg_changeAdapter(this));
		// This listener is attached before the range is set, so raising the maximum from the
		// JSlider default already fires it and writes the slider's current value into the level
		// field. refresh() later replaces that text.
		levelSlider.addChangeListener(new LevelSettingPanel_levelSlider_changeAdapter(this));
		levelSlider.setMaximum(100000);
		levelSlider.setMinimum(0);
		levelSlider_neg.setMaximum(100000);
		levelSlider_neg.setMinimum(0);
		levelSlider_neg.addChangeListener(new LevelSettingPanel_levelSlider_neg_changeAdapter(this));
		this.setPreferredSize(new Dimension(400, 380));
		this.add(levelPanel, BorderLayout.NORTH);
		levelarea.add(jLabel4, null);
		levelarea.add(positive_display, null);
		levelarea.add(positive, null);
		jPanel11.add(jLabel5, null);
		jPanel11.add(jLabel6, null);
		jPanel11.add(lowcolor_pos, null);
		jPanel11.add(jLabel7, null);
		jPanel11.add(highcolor_pos, null);
		positive.add(jPanel11, null);
		positive.add(jPanel10, null);
		jPanel14.add(jLabel11, null);
		jPanel14.add(jLabel13, null);
		jPanel14.add(lowcolor_neg, null);
		jPanel14.add(jLabel14, null);
		jPanel14.add(highcolor_neg, null);
		negative.add(jPanel14, null);
		negative.add(jPanel15, null);
		levelPanel.add(levelarea, null);
		jPanel10.add(levelSlider, BorderLayout.CENTER);
		jPanel10.add(level, BorderLayout.EAST);
		jPanel10.add(jLabel8, BorderLayout.WEST);
		positive.add(jPanel9, null);
		jPanel9.add(jLabel9, BorderLayout.WEST);
		jPanel9.add(nlvls, BorderLayout.EAST);
		jPanel9.add(nlvlsSlider, BorderLayout.CENTER);
		positive.add(jPanel8, null);
		jPanel8.add(clmSlider, BorderLayout.CENTER);
		jPanel8.add(jLabel10, BorderLayout.WEST);
		jPanel8.add(clm, BorderLayout.EAST);
		levelarea.add(lvlsynchronized, null);
		levelarea.add(negative_display, null);
		levelarea.add(negative, null);
		jPanel15.add(jLabel15, BorderLayout.WEST);
		jPanel15.add(levelSlider_neg, BorderLayout.CENTER);
		jPanel15.add(level_neg, BorderLayout.EAST);
		negative.add(jPanel12, null);
		jPanel12.add(nlvls_neg, BorderLayout.EAST);
		jPanel12.add(jLabel12, BorderLayout.WEST);
		jPanel12.add(nlvlsSlider_neg, BorderLayout.CENTER);
		negative.add(jPanel13, null);
		jPanel13.add(clmSlider_neg, BorderLayout.CENTER);
		jPanel13.add(clm_neg, BorderLayout.EAST);
		jPanel13.add(jLabel16, BorderLayout.WEST);
	}

	/**
	 * Writes the edited values into the SpectrumParameters and marks a repaint for each one that
	 * changed. It needs numbers in every text field, so refresh() should run first. The show and
	 * synchronize flags are written first, so a side unchecked in this same call gets none of its
	 * colors, levels or counts written.
	 */
	public void apply() {
		OverAllInfo.printDebugInfo(this, "apply()");
		SpectrumParameters sp = spectrumview.getSpectrumparameters();
		float f = 0.0f;
		int n = 0;
		// The levels as refresh() showed them, 0 for a hidden side, so a side shown again keeps
		// its level unless another one was typed.
		float shown_pos = sp.getLevel_pos();
		float shown_neg = sp.getLevel_neg();
		if (positive_display.isSelected() != (sp.isShowPositive())) {
			sp.setShowPositive(positive_display.isSelected());
			sp.setRepaint(true);
		}
		if (negative_display.isSelected() != sp.isShowNegative()) {
			sp.setShowNegative(negative_display.isSelected());
			sp.setRepaint(true);
		}
		if (lvlsynchronized.isSelected() != sp.isLevelSynchronized()) {
			sp.setLevelSynchronized(lvlsynchronized.isSelected());
			sp.setRepaint(true);
		}
		// Colors are compared by reference with !=, so any Color object other than the stored one
		// is written, even one with the same RGB.
		if (sp.isShowPositive()
				&& lowcolor_pos.getForeground() != sp.getStartColor_pos()) {
			sp.setStartColor_pos(lowcolor_pos.getForeground());
			sp.setRepaint(true);
		}
		if (sp.isShowPositive()
				&& highcolor_pos.getForeground() != sp.getEndColor_pos()) {
			sp.setEndColor_pos(highcolor_pos.getForeground());
			sp.setRepaint(true);
		}
		if (sp.isShowNegative()
				&& lowcolor_neg.getForeground() != sp.getStartColor_neg()) {
			sp.setStartColor_neg(lowcolor_neg.getForeground());
			sp.setRepaint(true);
		}
		if (sp.isShowNegative()
				&& highcolor_neg.getForeground() != sp.getEndColor_neg()) {
			sp.setEndColor_neg(highcolor_neg.getForeground());
			sp.setRepaint(true);
		}
		// Only the first whitespace-separated token is parsed, because refresh() pads the number
		// on the right with %-10.1f; for example "1500.0    " gives 1500.0. Empty text, or text
		// starting with whitespace, yields an empty first token, and parseFloat then throws
		// NumberFormatException, leaving apply() stopped with the earlier values already written.
		f = Float.parseFloat(level.getText().split("[ \t\f\r\n]+")[0]);
		// Level changes of 100 or less are ignored. With 1500.0 shown, typing 1580 keeps 1500.0,
		// while typing 1650 is written.
		if (sp.isShowPositive() && StrictMath.abs(f - shown_pos) > 100) {
			sp.setLevel_pos(f);
			sp.setRepaint(true);
		}

		f = Float.parseFloat(level_neg.getText().split("[ \t\f\r\n]+")[0]);
		// The same 100 threshold applies to the negative level. With -2000.0 shown, typing -2050
		// is ignored and -2200 is written.
		if (sp.isShowNegative() && StrictMath.abs(f - shown_neg) > 100) {
			sp.setLevel_neg(f);
			sp.setRepaint(true);
		}

		// The count must be an integer token, since Integer.parseInt throws on text like "12.0".
		n = Integer.parseInt(nlvls.getText().split("[ \t\f\r\n]+")[0]);
		if (sp.isShowPositive() && n != sp.getLevelnum_pos()) {
			sp.setLevelnum_pos(n);
			sp.setRepaint(true);
		}
		n = Integer.parseInt(nlvls_neg.getText().split("[ \t\f\r\n]+")[0]);
		if (sp.isShowNegative() && n != sp.getLevelnum_neg()) {
			sp.setLevelnum_neg(n);
			sp.setRepaint(true);
		}

		f = Float.parseFloat(clm.getText().split("[ \t\f\r\n]+")[0]);
		// CLM differences above 0.001 count as changes. A stored 1.5, shown as "1.50", parses back
		// to 1.5 and is not rewritten.
		if (sp.isShowPositive() && StrictMath.abs(f - sp.getCLM_pos()) > 0.001) {
			sp.setCLM_pos(f);
			sp.setRepaint(true);
		}

		f = Float.parseFloat(clm_neg.getText().split("[ \t\f\r\n]+")[0]);
		if (sp.isShowNegative() && StrictMath.abs(f - sp.getCLM_neg()) > 0.001) {
			sp.setCLM_neg(f);
			sp.setRepaint(true);
		}
		// does nothing unless the levels are synchronized
		sp.SynchronizeLevels();

	}

	/**
	 * Copies the current SpectrumParameters into every widget and shows or hides each side's group
	 * to match its show flag. apply() relies on the numbers this leaves in the text fields.
	 */
	public void refresh() {
		OverAllInfo.printDebugInfo(this, "refresh()");
		SpectrumParameters sp = spectrumview.getSpectrumparameters();
		if (sp.isShowPositive()) {
			positive_display.setSelected(true);
			positive.setVisible(true);
		} else {
			positive_display.setSelected(false);
			positive.setVisible(false);
		}

		if (sp.isShowNegative()) {
			negative_display.setSelected(true);
			negative.setVisible(true);
		} else {
			negative_display.setSelected(false);
			negative.setVisible(false);
		}

		if (sp.isLevelSynchronized()) {
			lvlsynchronized.setSelected(true);
		} else {
			lvlsynchronized.setSelected(false);
		}

		lowcolor_pos.setForeground(sp.getStartColor_pos());
		highcolor_pos.setForeground(sp.getEndColor_pos());
		lowcolor_neg.setForeground(sp.getStartColor_neg());
		highcolor_neg.setForeground(sp.getEndColor_neg());
		// colors picked in the chooser take precedence over the stored ones
		if (lowColorPos != null) {
			lowcolor_pos.setForeground(lowColorPos);
		}
		if (highColorPos != null) {
			highcolor_pos.setForeground(highColorPos);
		}
		if (lowColorNeg != null) {
			lowcolor_neg.setForeground(lowColorNeg);
		}
		if (highColorNeg != null) {
			highcolor_neg.setForeground(highColorNeg);
		}

		// Text set here can be replaced by the slider listener. If setMaximum or setValue changes
		// the slider, levelSlider_stateChanged rewrites the field as a truncated integer, so
		// 1500.7 becomes "1500".
		level.setText(String.format("%-10.1f", sp.getLevel_pos()));
		// A level at or above the slider maximum raises the maximum to twice the truncated level.
		// For example, 150000.7 sets it to 300000. The maximum only ever grows.
		if (sp.getLevel_pos() >= levelSlider.getMaximum()) {
			levelSlider.setMaximum((int) sp.getLevel_pos() * 2);
		}

		levelSlider.setValue((int) sp.getLevel_pos());

		nlvls.setText(String.format("%d", sp.getLevelnum_pos()));
		nlvlsSlider.setValue(sp.getLevelnum_pos());

		clm.setText(String.format("%4.2f", sp.getCLM_pos()));
		// CLM is kept on the slider in hundredths, so 1.5 becomes 150. Values outside 101..200 are
		// clamped by the slider.
		clmSlider.setValue((int) (sp.getCLM_pos() * 100));

		// the negative slider holds the magnitude of the negative level
		level_neg.setText(String.format("%-10.1f", sp.getLevel_neg()));
		// The check uses the magnitude, so a level of -150000 raises the maximum to 300000.
		if (-sp.getLevel_neg() >= levelSlider_neg.getMaximum()) {
			levelSlider_neg.setMaximum((int) (-sp.getLevel_neg()) * 2);
		}
		// A negative-side level above zero gives a negative magnitude, which the slider clamps to
		// 0.
		levelSlider_neg.setValue((int) (-sp.getLevel_neg()));

		nlvls_neg.setText(String.format("%d", sp.getLevelnum_neg()));
		nlvlsSlider_neg.setValue(sp.getLevelnum_neg());

		clm_neg.setText(String.format("%4.2f", sp.getCLM_neg()));
		clmSlider_neg.setValue((int) (sp.getCLM_neg() * 100));

	}

	/**
	 * Only the group's visibility changes here; the show flag in the parameters changes in
	 * apply().
	 */
	public void positive_display_actionPerformed(ActionEvent e) {
		if (positive_display.isSelected()) {
			positive.setVisible(true);
		} else {
			positive.setVisible(false);
		}
	}

	/**
	 * Only the group's visibility changes here; the show flag in the parameters changes in
	 * apply().
	 */
	public void negative_display_actionPerformed(ActionEvent e) {
		if (negative_display.isSelected()) {
			negative.setVisible(true);
		} else {
			negative.setVisible(false);
		}
	}

	/**
	 * Does nothing. The box's state is set by refresh() and read only by apply().
	 */
	public void lvlsynchronized_actionPerformed(ActionEvent e) {

	}

	/**
	 * The pick goes on the button, which apply() reads, and is kept in a field so that a
	 * refresh() before apply() shows it again. Cancelling returns null and keeps any earlier pick.
	 */
	public void lowcolor_pos_actionPerformed(ActionEvent e) {
		Color color = JColorChooser.showDialog(this,
				"Choose a color",
				lowcolor_pos.getForeground());
		if (color != null) {
			this.lowColorPos = color;
			lowcolor_pos.setForeground(color);
		}
	}

	/**
	 * Works like lowcolor_pos_actionPerformed, for the positive high-level color.
	 */
	public void highcolor_pos_actionPerformed(ActionEvent e) {
		Color color = JColorChooser.showDialog(this,
				"Choose a color",
				highcolor_pos.getForeground());
		if (color != null) {
			this.highColorPos = color;
			highcolor_pos.setForeground(color);
		}
	}

	/**
	 * Works like lowcolor_pos_actionPerformed, for the negative low-level color.
	 */
	public void lowcolor_neg_actionPerformed(ActionEvent e) {
		Color color = JColorChooser.showDialog(this,
				"Choose a color",
				lowcolor_neg.getForeground());
		if (color != null) {
			this.lowColorNeg = color;
			lowcolor_neg.setForeground(color);
		}

	}

	/**
	 * Works like lowcolor_pos_actionPerformed, for the negative high-level color.
	 */
	public void highcolor_neg_actionPerformed(ActionEvent e) {
		Color color = JColorChooser.showDialog(this,
				"Choose a color",
				highcolor_neg.getForeground());
		if (color != null) {
			this.highColorNeg = color;
			highcolor_neg.setForeground(color);
		}
	}

	/**
	 * Pushes a typed level into the slider, doubling the maximum first when needed; for example,
	 * 250000 raises it to 500000. The field keeps the typed text unless the slider's value
	 * changes, in which case levelSlider_stateChanged rewrites it as a truncated integer. A typed
	 * negative value is clamped to 0.
	 */
	public void level_actionPerformed(ActionEvent e) {
		float n = Float.parseFloat(level.getText().split("[ \t\f\r\n]+")[0]);

		if (n >= levelSlider.getMaximum()) {
			levelSlider.setMaximum((int) n * 2);
		}
		levelSlider.setValue((int) n);
	}

	/**
	 * Mirrors the slider into the field, left-justified in ten columns. apply() later reads the
	 * first token of this text.
	 */
	public void levelSlider_stateChanged(ChangeEvent e) {
		int n = levelSlider.getValue();
		level.setText(String.format("%-10d", n));
	}

	public void levelSlider_neg_stateChanged(ChangeEvent e) {
		// The slider holds the magnitude, so a slider value of 2000 writes "-2000".
		int n = levelSlider_neg.getValue();
		level_neg.setText(String.format("%-10d", -n));
	}

	/**
	 * A typed negative level is stored on the slider as its magnitude. For example, -250000 raises
	 * the maximum to 500000 and sets the slider to 250000.
	 */
	public void level_neg_actionPerformed(ActionEvent e) {
		float n = Float.parseFloat(level_neg.getText().split("[ \t\f\r\n]+")[0]);

		if (-n >= levelSlider_neg.getMaximum()) {
			levelSlider_neg.setMaximum((int) (-n) * 2);
		}

		levelSlider_neg.setValue((int) (-n));

	}

	/**
	 * Pushes the typed count into the 1..50 slider. A count outside that range is clamped, and if
	 * the slider's value changes, its listener writes the clamped count back into the field.
	 */
	public void nlvls_actionPerformed(ActionEvent e) {
		int n = Integer.parseInt(nlvls.getText().split("[ \t\f\r\n]+")[0]);
		nlvlsSlider.setValue(n);
	}

	/**
	 * Mirrors the slider into the field; apply() reads the count from this text.
	 */
	public void nlvlsSlider_stateChanged(ChangeEvent e) {
		int n = nlvlsSlider.getValue();
		nlvls.setText(String.format("%d", n));
	}

	/**
	 * Same mirroring as nlvls_actionPerformed, for the negative side's count and slider.
	 */
	public void nlvls_neg_actionPerformed(ActionEvent e) {
		int n = Integer.parseInt(nlvls_neg.getText().split("[ \t\f\r\n]+")[0]);
		nlvlsSlider_neg.setValue(n);
	}

	public void nlvlsSlider_neg_stateChanged(ChangeEvent e) {
		int n = nlvlsSlider_neg.getValue();
		nlvls_neg.setText(String.format("%d", n));
	}

	/**
	 * Converts the typed CLM to hundredths, so 1.25 becomes 125. Values outside 1.01..2.00 are
	 * clamped by the slider's 101..200 range.
	 */
	public void clm_actionPerformed(ActionEvent e) {
		float n = Float.parseFloat(clm.getText().split("[ \t\f\r\n]+")[0]);
		clmSlider.setValue((int) (n * 100));

	}

	public void clmSlider_stateChanged(ChangeEvent e) {
		// Converts back from hundredths with two decimals, so 137 shows "1.37".
		float n = clmSlider.getValue() / (float) 100.0;
		clm.setText(String.format("%4.2f", n));
	}

	public void clm_neg_actionPerformed(ActionEvent e) {
		// Same conversion as clm_actionPerformed, into the negative side's CLM slider.
		float n = Float.parseFloat(clm_neg.getText().split("[ \t\f\r\n]+")[0]);
		clmSlider_neg.setValue((int) (n * 100));
	}

	public void clmSlider_neg_stateChanged(ChangeEvent e) {
		// Same conversion as clmSlider_stateChanged, into the negative side's CLM field.
		float n = clmSlider_neg.getValue() / (float) 100.0;
		clm_neg.setText(String.format("%4.2f", n));
	}

}
