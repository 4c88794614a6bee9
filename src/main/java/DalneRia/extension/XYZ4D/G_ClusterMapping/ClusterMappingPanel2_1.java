/*
 * Swing panel for editing cluster-mapping options: a fixed-mapping file, best-first search with an
 * optional fix-after step, and simulated annealing with a starting-scheme file, cooling schedule
 * number, step count, perturbation count and scheme count. Construction lays out the widgets, asks
 * the core to load its parameters, then copies the core's public fields into the widgets through
 * update(); apply() copies them back and parses the numeric ones. Every checkbox, browse, select
 * and caret handler enables the Save button, which serves as the unsaved-changes flag that quit()
 * checks before Back, Next or Cancel leave the panel. Process and Save each call apply() first, so
 * the core sees the current widget values before running or saving.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.OverAllInfo;
import DalneRia.overallControl.OverAllControlFrame;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;

public class ClusterMappingPanel2_1 extends JPanel {
  /**
   * Parameter object that update() reads from and apply() writes to; loading, saving, running and
   * navigation all go through it, so it must be set before initialize() runs.
   */
  private ClusterMappingCore core;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cancelB = new JButton();
  JButton nextB = new JButton();
  /**
   * Starts disabled; change handlers enable it, and update() or a completed save disable it, so
   * its enabled state is the unsaved-changes flag read by quit().
   */
  JButton saveB = new JButton();
  JButton backB = new JButton();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  TitledBorder titledBorder1 = new TitledBorder("Fixed Mapping : ");
  TitledBorder titledBorder2 = new TitledBorder("Best First Search : ");
  TitledBorder titledBorder3 = new TitledBorder(
      "Simulated Annealing Optimization : ");
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel6 = new JPanel();
  JCheckBox fixCB = new JCheckBox();
  JButton browB = new JButton();
  JTextField fixTF = new JTextField();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JButton processB = new JButton();
  JCheckBox fixafterCB = new JCheckBox();
  JCheckBox bestfirstCB = new JCheckBox();
  BorderLayout borderLayout6 = new BorderLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel8 = new JPanel();
  JPanel jPanel9 = new JPanel();
  JPanel jPanel10 = new JPanel();
  JPanel jPanel11 = new JPanel();
  JPanel jPanel12 = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  JCheckBox startCB = new JCheckBox();
  JPanel jPanel13 = new JPanel();
  JTextField startTF = new JTextField();
  JLabel jLabel2 = new JLabel();
  JButton brow2B = new JButton();
  BorderLayout borderLayout8 = new BorderLayout();
  JCheckBox saCB = new JCheckBox();
  TitledBorder titledBorder4 = new TitledBorder("");
  JButton selectB = new JButton();
  JLabel jLabel3 = new JLabel();
  JTextField stepTF = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField perturbationTF = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField schemeTF = new JTextField();
  JLabel jLabel6 = new JLabel();
  /**
   * Shows the cooling schedule number as "No. n"; apply() parses the number back out of this text,
   * so that prefix format must be kept.
   */
  JLabel scheduleL = new JLabel();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  GridLayout gridLayout3 = new GridLayout();
  JPanel jPanel14 = new JPanel();
  GridLayout gridLayout4 = new GridLayout();
  BorderLayout borderLayout9 = new BorderLayout();

  /**
   * Builds the layout, then loads and displays the core's parameters; an exception from jbInit is
   * printed and initialize() still runs on the partly built panel.
   */
  public ClusterMappingPanel2_1(ClusterMappingCore scc) {
    this.core = scc;
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    initialize();
  }

  /**
   * Lays out fixed-mapping and best-first boxes in the north, the annealing box and Process button
   * in the centre, and Back, Save, Next, Cancel along the bottom. Each interactive widget gets its
   * adapter here; the browse buttons and their text fields start disabled to match their unchecked
   * checkboxes.
   */
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    cancelB.setText("Cancel");
    cancelB.addActionListener(new ClusterMappingPanel2_1_cancelB_actionAdapter(this));
    nextB.setText("Next >");
    nextB.addActionListener(new ClusterMappingPanel2_1_nextB_actionAdapter(this));
    saveB.setEnabled(false);
    saveB.setFont(new Font("Tahoma", Font.BOLD, 11));
    saveB.setForeground(Color.red);
    saveB.setText("Save");
    saveB.addActionListener(new ClusterMappingPanel2_1_saveB_actionAdapter(this));
    backB.setText("< Back");
    backB.addActionListener(new ClusterMappingPanel2_1_backB_actionAdapter(this));
    jPanel3.setLayout(borderLayout2);
    jPanel5.setBorder(titledBorder1);
    jPanel5.setLayout(borderLayout3);
    jPanel4.setBorder(titledBorder2);
    jPanel4.setLayout(borderLayout6);
    jPanel1.setLayout(borderLayout5);
    fixCB.setText(" Apply the user-specified cluster-mappings ");
    fixCB.addActionListener(new ClusterMappingPanel2_1_fixCB_actionAdapter(this));
    browB.setEnabled(false);
    browB.setText("Brow ...");
    browB.addActionListener(new ClusterMappingPanel2_1_browB_actionAdapter(this));
    jLabel1.setText("  File : ");
    jPanel6.setLayout(borderLayout4);
    borderLayout4.setHgap(10);
    jPanel1.setBorder(null);
    jPanel7.setBorder(titledBorder3);
    jPanel7.setLayout(verticalFlowLayout1);
    processB.setFont(new Font("Tahoma", Font.BOLD, 15));
    processB.setForeground(new Color(0, 124, 0));
    processB.setText("Process");
    processB.addActionListener(new ClusterMappingPanel2_1_processB_actionAdapter(this));
    fixafterCB.setText(" Fix reliable-mapping after applying best-first-search");
    bestfirstCB.setSelected(true);
    bestfirstCB.setText("Apply best-first-search to create a starting-mapping-scheme");
    bestfirstCB.addActionListener(new ClusterMappingPanel2_1_bestfirstCB_actionAdapter(this));
    fixTF.setEnabled(false);
    fixTF.addCaretListener(new ClusterMappingPanel2_1_fixTF_caretAdapter(this));
    jPanel12.setLayout(borderLayout7);
    startCB.setText(" Use existed starting-mapping-scheme");
    startCB.addActionListener(new ClusterMappingPanel2_1_startCB_actionAdapter(this));
    jLabel2.setText("  File :");
    brow2B.setEnabled(false);
    brow2B.setText("Brow ...");
    brow2B.addActionListener(new ClusterMappingPanel2_1_brow2B_actionAdapter(this));
    jPanel13.setLayout(borderLayout8);
    borderLayout8.setHgap(10);
    startTF.setEnabled(false);
    startTF.addCaretListener(new ClusterMappingPanel2_1_startTF_caretAdapter(this));
    saCB.setSelected(true);
    saCB.setText("Apply simulated annealing optimization");
    saCB.addActionListener(new ClusterMappingPanel2_1_saCB_actionAdapter(this));
    jPanel12.setBorder(titledBorder4);
    selectB.setText("Select ...");
    selectB.addActionListener(new ClusterMappingPanel2_1_selectB_actionAdapter(this));
    jLabel3.setText("Cooling Schedule :");
    stepTF.setPreferredSize(new Dimension(100, 19));
    stepTF.addCaretListener(new ClusterMappingPanel2_1_stepTF_caretAdapter(this));
    jLabel4.setText("Cooling Step : ");
    jLabel5.setText("Perturbation (in each step) :");
    jLabel6.setText("Mapping Scheme Generated :");
    jPanel11.setLayout(gridLayout4);
    jPanel10.setLayout(gridLayout3);
    jPanel9.setLayout(gridLayout2);
    jPanel8.setLayout(gridLayout1);
    scheduleL.setFont(new Font("Tahoma", Font.BOLD, 11));
    scheduleL.setPreferredSize(new Dimension(50, 14));
    scheduleL.setHorizontalAlignment(SwingConstants.CENTER);
    scheduleL.setText("No. 1");
    perturbationTF.setPreferredSize(new Dimension(100, 19));
    perturbationTF.addCaretListener(new ClusterMappingPanel2_1_perturbationTF_caretAdapter(this));
    schemeTF.setPreferredSize(new Dimension(100, 19));
    schemeTF.addCaretListener(new ClusterMappingPanel2_1_schemeTF_caretAdapter(this));
    jPanel14.setLayout(borderLayout9);
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(backB, null);
    jPanel2.add(saveB, null);
    jPanel2.add(nextB, null);
    jPanel2.add(cancelB, null);
    this.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jPanel4, BorderLayout.CENTER);
    jPanel3.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(jPanel6, BorderLayout.CENTER);
    jPanel5.add(fixCB, BorderLayout.NORTH);
    jPanel6.add(jLabel1, BorderLayout.WEST);
    jPanel6.add(fixTF, BorderLayout.CENTER);
    jPanel6.add(browB, BorderLayout.EAST);
    jPanel1.add(jPanel7, BorderLayout.CENTER);
    jPanel7.add(saCB, null);
    jPanel7.add(jPanel12, null);
    jPanel7.add(jPanel11, null);
    jPanel11.add(jLabel3, null);
    jPanel11.add(jPanel14, null);
    jPanel7.add(jPanel10, null);
    jPanel10.add(jLabel4, null);
    jPanel10.add(stepTF, null);
    jPanel7.add(jPanel9, null);
    jPanel7.add(jPanel8, null);
    jPanel8.add(jLabel6, null);
    jPanel8.add(schemeTF, null);
    jPanel1.add(processB, BorderLayout.SOUTH);
    jPanel4.add(fixafterCB, BorderLayout.CENTER);
    jPanel4.add(bestfirstCB, BorderLayout.NORTH);
    jPanel12.add(jPanel13, BorderLayout.CENTER);
    jPanel12.add(startCB, BorderLayout.NORTH);
    jPanel13.add(startTF, BorderLayout.CENTER);
    jPanel13.add(brow2B, BorderLayout.EAST);
    jPanel13.add(jLabel2, BorderLayout.WEST);
    jPanel9.add(jLabel5, null);
    jPanel9.add(perturbationTF, null);
    jPanel14.add(scheduleL, BorderLayout.WEST);
    jPanel14.add(selectB, BorderLayout.CENTER);
  }

  public void setCore(ClusterMappingCore core) {
    this.core = core;
  }

  public ClusterMappingCore getCore() {
    return this.core;
  }

  /**
   * Order matters: the core must load before update() copies its fields, otherwise the widgets
   * would show the fields' earlier values.
   */
  public void initialize() {
    getCore().loadParameters();
    update();
  }

  /**
   * Pushes the core's current values into the widgets and sets the enabled states of dependent
   * controls to match.
   */
  public void update() {
    this.fixCB.setSelected(getCore().ApplyFixMapping);
    this.fixTF.setText(getCore().FixMappingFileName);
    this.bestfirstCB.setSelected(getCore().ApplyBestFirstSearch);
    this.fixafterCB.setSelected(getCore().FixReliableMapping);
    this.saCB.setSelected(getCore().ApplySimulatedAnnealing);
    this.startCB.setSelected(getCore().UseExistStartingMappingScheme);
    this.startTF.setText(getCore().StartingMappingSchemeFileName);
    this.scheduleL.setText("No. " + getCore().CoolingScheduleNo);
    this.stepTF.setText(getCore().SimulatedAnnealingStepNum + "");
    this.perturbationTF.setText(getCore().PerturbationNum + "");
    this.schemeTF.setText(getCore().MappingSchemeGenerated + "");
    // Enabled states follow the checkboxes by the same rules as the action handlers: file field
    // and browse follow fixCB, fixafterCB follows bestfirstCB, bestfirstCB is off while a starting
    // scheme is chosen, and all annealing controls follow saCB.
    this.fixTF.setEnabled(this.fixCB.isSelected());
    this.browB.setEnabled(this.fixCB.isSelected());
    this.fixafterCB.setEnabled(this.bestfirstCB.isSelected());
    this.bestfirstCB.setEnabled(!this.startCB.isSelected());
    this.startTF.setEnabled(this.startCB.isSelected());
    this.brow2B.setEnabled(this.startCB.isSelected());
    this.startCB.setEnabled(this.saCB.isSelected());
    this.scheduleL.setEnabled(this.saCB.isSelected());
    this.selectB.setEnabled(this.saCB.isSelected());
    this.stepTF.setEnabled(this.saCB.isSelected());
    this.perturbationTF.setEnabled(this.saCB.isSelected());
    this.schemeTF.setEnabled(this.saCB.isSelected());
    // The setText calls above can move the carets and fire the caret listeners, which enable Save;
    // disabling it last leaves a freshly loaded panel marked as unchanged.
    this.saveB.setEnabled(false);
  }

  /**
   * Writes every widget into the core's public fields in order, converting the four numeric ones
   * with Integer.parseInt. Empty or non-integer text, e.g. "1.5", throws NumberFormatException and
   * leaves the fields before it already written. Disabled annealing fields are parsed too, so they
   * must hold valid numbers even when annealing is off.
   */
  public void apply() {
    getCore().ApplyFixMapping = this.fixCB.isSelected();
    getCore().FixMappingFileName = this.fixTF.getText();
    getCore().ApplyBestFirstSearch = this.bestfirstCB.isSelected();
    getCore().FixReliableMapping = this.fixafterCB.isSelected();
    getCore().ApplySimulatedAnnealing = this.saCB.isSelected();
    getCore().UseExistStartingMappingScheme = this.startCB.isSelected();
    getCore().StartingMappingSchemeFileName = this.startTF.getText();
    // split takes a regular expression in which the dot matches any character; for "No. 7" it
    // yields ["", " 7"], and element 1 trimmed gives "7". Text without the prefix yields a
    // one-element array, and index 1 throws.
    String text = this.scheduleL.getText().split("No.")[1].trim();
    getCore().CoolingScheduleNo = Integer.parseInt(text);
    text = this.stepTF.getText().trim();
    getCore().SimulatedAnnealingStepNum = Integer.parseInt(text);
    text = this.perturbationTF.getText().trim();
    getCore().PerturbationNum = Integer.parseInt(text);
    text = this.schemeTF.getText().trim();
    getCore().MappingSchemeGenerated = Integer.parseInt(text);
  }

  /**
   * Prompts only when Save is enabled, meaning something changed since the last load or save. Yes
   * saves through the Save handler; No or closing the dialog returns without saving, and the
   * caller carries on navigating either way.
   */
  public void quit() {
    if (this.saveB.isEnabled()) {
      int answer = -1;
      String message = "Save parameters before exit?";
      answer = JOptionPane.showConfirmDialog(this, message, "Exit",
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (answer == JOptionPane.YES_OPTION) {
        // A null event is passed because saveB_actionPerformed never reads its argument.
        saveB_actionPerformed(null);
      }
    }
  }

  /**
   * Keeps the file field and browse button usable only while fixed mapping is checked, then marks
   * the panel as changed.
   */
  public void fixCB_actionPerformed(ActionEvent e) {
    if (this.fixCB.isSelected()) {
      this.fixTF.setEnabled(true);
      this.browB.setEnabled(true);
    } else {
      this.fixTF.setEnabled(false);
      this.browB.setEnabled(false);
    }
    this.saveB.setEnabled(true);
  }

  /**
   * fixafterCB is only usable while best-first search is checked; its selection is kept when it is
   * disabled.
   */
  public void bestfirstCB_actionPerformed(ActionEvent e) {
    if (this.bestfirstCB.isSelected()) {
      this.fixafterCB.setEnabled(true);
    } else {
      this.fixafterCB.setEnabled(false);
    }
    this.saveB.setEnabled(true);
  }

  /**
   * Turns all annealing controls on or off together. startTF and brow2B are not touched here, so
   * they keep the state set by startCB.
   */
  public void saCB_actionPerformed(ActionEvent e) {
    if (this.saCB.isSelected()) {
      this.startCB.setEnabled(true);
      this.scheduleL.setEnabled(true);
      this.selectB.setEnabled(true);
      this.stepTF.setEnabled(true);
      this.perturbationTF.setEnabled(true);
      this.schemeTF.setEnabled(true);
    } else {
      this.startCB.setEnabled(false);
      this.scheduleL.setEnabled(false);
      this.selectB.setEnabled(false);
      this.stepTF.setEnabled(false);
      this.perturbationTF.setEnabled(false);
      this.schemeTF.setEnabled(false);
    }
    this.saveB.setEnabled(true);
  }

  /**
   * Choosing an existing starting scheme unchecks and disables best-first search; unchecking
   * re-enables it but leaves it unselected. setSelected does not fire bestfirstCB's action
   * listener, so fixafterCB keeps its current enabled state.
   */
  public void startCB_actionPerformed(ActionEvent e) {
    if (this.startCB.isSelected()) {
      this.bestfirstCB.setEnabled(false);
      this.bestfirstCB.setSelected(false);
      this.startTF.setEnabled(true);
      this.brow2B.setEnabled(true);
    } else {
      this.bestfirstCB.setEnabled(true);
      this.startTF.setEnabled(false);
      this.brow2B.setEnabled(false);
    }
    this.saveB.setEnabled(true);
  }

  /**
   * Opens a chooser at the shared OverAllControlFrame.CURRENT_DIRECTORY. On approval the chosen
   * file becomes that shared value, so the next chooser built from it starts at that file's
   * location, and its path fills fixTF. Cancelling changes nothing.
   */
  public void browB_actionPerformed(ActionEvent e) {
    String infilename = new String();

    JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);

    if (JFileChooser.APPROVE_OPTION == fc
        .showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME)) {
      OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
      infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();

      this.fixTF.setText(infilename);
      this.saveB.setEnabled(true);
      return;
    }

  }

  /**
   * Same steps as browB_actionPerformed, but the chosen path fills startTF for the
   * starting-mapping scheme.
   */
  public void brow2B_actionPerformed(ActionEvent e) {
    String infilename = new String();

    JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);

    if (JFileChooser.APPROVE_OPTION == fc
        .showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME)) {
      OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
      infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();

      this.startTF.setText(infilename);
      this.saveB.setEnabled(true);
      return;
    }
  }

  /**
   * Passes this panel to the dialog. Save is enabled once setVisible returns, whatever the dialog
   * did, so just opening it counts as a change.
   */
  public void selectB_actionPerformed(ActionEvent e) {
    CoolingSchedultsDialog csd = new CoolingSchedultsDialog(this);
    csd.setVisible(true);
    this.saveB.setEnabled(true);
  }

  /**
   * Pushes the widget values into the core without saving them, then runs; Save's state is
   * untouched, so leaving afterwards can still prompt to save.
   */
  public void processB_actionPerformed(ActionEvent e) {
    apply();
    getCore().runFullyAutomatic();
  }

  /**
   * apply() runs first so the saved parameters match the displayed ones; if it throws,
   * saveParameters is skipped and Save stays enabled.
   */
  public void saveB_actionPerformed(ActionEvent e) {
    apply();
    getCore().saveParameters();
    this.saveB.setEnabled(false);
  }

  /**
   * Offers to save, then asks the core's interface to switch to the first panel.
   */
  public void backB_actionPerformed(ActionEvent e) {
    quit();
    getCore().getInterface().activePanel1();
  }

  /**
   * Only offers to save; no panel change happens here.
   */
  public void nextB_actionPerformed(ActionEvent e) {
    quit();
  }

  /**
   * Offers to save before the core's interface is disposed, so the prompt appears while the panel
   * is still shown.
   */
  public void cancelB_actionPerformed(ActionEvent e) {
    quit();
    getCore().getInterface().dispose();

  }

  /**
   * Any caret movement marks the panel as changed, including a click without editing or the moves
   * caused by setText.
   */
  public void startTF_caretUpdate(CaretEvent e) {
    this.saveB.setEnabled(true);
  }

  public void fixTF_caretUpdate(CaretEvent e) {
    this.saveB.setEnabled(true);
  }

  /**
   * Same dirty marking as the other caret handlers; the number itself is only checked when apply()
   * parses it.
   */
  public void stepTF_caretUpdate(CaretEvent e) {
    this.saveB.setEnabled(true);
  }

  public void perturbationTF_caretUpdate(CaretEvent e) {
    this.saveB.setEnabled(true);
  }

  public void schemeTF_caretUpdate(CaretEvent e) {
    this.saveB.setEnabled(true);
  }

}
