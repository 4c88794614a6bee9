/*
 * Builds a Swing window that turns the peaks of one project data set into NOE distance restraints,
 * sets their lower and upper distance bounds, and writes them out as DYANA or CYANA input files.
 * The second constructor lays out the widgets and then calls initialize, which fills the data set
 * combo and resets every tab. Extract fills the shared noes list, and Calibrate rewrites the
 * bounds of each NOE in that list using the method on the selected tab. Output then reads the same
 * list to write the files. The calibrationFailed flag links the calibrate methods to the Calibrate
 * handler, which enables Output only when the parameters could be read. The small adapter classes
 * at the end forward widget events to the matching handler methods.
 */
package DalneRia.overallControl;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import tools.ProteinAtomList;
import tools.ProteinSequence;

/**
 * Holds the extracted NOE list and all widget state for one calibration workflow. Only the
 * constructor that takes a Project runs initialize, and every handler reads project data.
 */
public class NOEFrame
    extends JFrame {

  /**
   * Source of the data sets, the sequence and the atom list. It stays null with the no-argument
   * constructor.
   */
  Project project = null;
  /**
   * NOEs from the last successful extraction. Extract clears and refills it, the calibrate methods
   * rewrite each NOE's bounds in place, and Output reads it; main assigns it directly.
   */
  ArrayList<NOE> noes = new ArrayList<NOE> ();

  /**
   * Maps keys of the form "ALL_<atom>" or "<residue>_<atom>" to the atom name written in DYANA
   * output. Output applies the ALL_ keys first, so a residue key is looked up with the already
   * renamed atom.
   */
  HashMap<String, String> DYANA_format_convertor = new HashMap<String, String> ();

  /**
   * Cleared before each Calibrate dispatch and set to true by a calibrate method that cannot parse
   * its fields, which keeps Output disabled.
   */
  private boolean calibrationFailed = false;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton outputB = new JButton();
  /**
   * Index 0 is DYANA and index 1 is CYANA; outputB_actionPerformed and formatCB_actionPerformed
   * branch on these indices.
   */
  JComboBox formatCB = new JComboBox(new String[] {"DYANA", "CYANA"});
  JLabel jLabel1 = new JLabel();
  JButton extractB = new JButton();
  JLabel extractL = new JLabel();
  /**
   * Item i is the name of project.getDataSetList().get(i), because initialize adds the names in
   * list order; the handlers index the list with the selected index.
   */
  JComboBox datasetCB = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  TitledBorder titledBorder1 = new TitledBorder("Calibrate");
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel8 = new JPanel();
  JPanel jPanel9 = new JPanel();
  JPanel jPanel10 = new JPanel();
  JPanel jPanel11 = new JPanel();
  JPanel jPanel12 = new JPanel();
  JButton calibrateB = new JButton();
  JButton resetB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JTextField belowTF = new JTextField();
  JPanel jPanel14 = new JPanel();
  JPanel jPanel15 = new JPanel();
  JPanel jPanel16 = new JPanel();
  JButton guessB = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  JTextField methylTF = new JTextField();
  JLabel jLabel12 = new JLabel();
  JTextField methyleneTF = new JTextField();
  JLabel jLabel13 = new JLabel();
  JPanel jPanel13 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout10 = new BorderLayout();
  JComboBox axis2CB = new JComboBox();
  /**
   * Item i stands for dimension i + 1 of the selected data set, as filled by
   * datasetCB_actionPerformed.
   */
  JComboBox axis1CB = new JComboBox();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  FlowLayout flowLayout7 = new FlowLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JPanel jPanel18 = new JPanel();
  JPanel jPanel20 = new JPanel();
  JTextField fixupbTF = new JTextField();
  JLabel jLabel16 = new JLabel();
  JTextField fixlowbTF = new JTextField();
  JLabel jLabel17 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel19 = new JLabel();
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  JPanel jPanel21 = new JPanel();
  JPanel jPanel22 = new JPanel();
  JPanel jPanel27 = new JPanel();
  JLabel jLabel20 = new JLabel();
  JTextField tTF = new JTextField();
  JLabel jLabel21 = new JLabel();
  FlowLayout flowLayout8 = new FlowLayout();
  JLabel jLabel22 = new JLabel();
  JTextField mnoeTF = new JTextField();
  JLabel jLabel23 = new JLabel();
  FlowLayout flowLayout9 = new FlowLayout();
  JLabel jLabel24 = new JLabel();
  JTextField tolTF = new JTextField();
  JLabel jLabel25 = new JLabel();
  JPanel jPanel28 = new JPanel();
  JPanel jPanel29 = new JPanel();
  JPanel jPanel30 = new JPanel();
  JLabel jLabel26 = new JLabel();
  JTextField median_methylTF = new JTextField();
  JTextField median_methyleneTF = new JTextField();
  JLabel jLabel27 = new JLabel();
  JTextField median_lowbTF = new JTextField();
  JLabel jLabel28 = new JLabel();
  JLabel jLabel29 = new JLabel();
  JLabel jLabel30 = new JLabel();
  FlowLayout flowLayout10 = new FlowLayout();
  FlowLayout flowLayout11 = new FlowLayout();
  /**
   * jPanel31 to jPanel35 hold bin rows 1 to 5. In row k, TFk1 and TFk2 give a height range (lower
   * end exclusive, upper end inclusive), TFk3 and TFk4 give the lower and upper distance bounds
   * set for NOEs in that range, and CBk turns the row on.
   */
  JPanel jPanel31 = new JPanel();
  JTextField TF14 = new JTextField();
  JLabel jLabel31 = new JLabel();
  JTextField TF13 = new JTextField();
  JLabel jLabel32 = new JLabel();
  JTextField TF12 = new JTextField();
  JLabel jLabel33 = new JLabel();
  JTextField TF11 = new JTextField();
  JCheckBox CB1 = new JCheckBox();
  JPanel jPanel32 = new JPanel();
  JTextField TF24 = new JTextField();
  JLabel jLabel34 = new JLabel();
  JTextField TF23 = new JTextField();
  JLabel jLabel35 = new JLabel();
  JTextField TF22 = new JTextField();
  JLabel jLabel36 = new JLabel();
  JTextField TF21 = new JTextField();
  JCheckBox CB2 = new JCheckBox();
  JPanel jPanel33 = new JPanel();
  JTextField TF34 = new JTextField();
  JLabel jLabel37 = new JLabel();
  JTextField TF33 = new JTextField();
  JLabel jLabel38 = new JLabel();
  JTextField TF32 = new JTextField();
  JLabel jLabel39 = new JLabel();
  JTextField TF31 = new JTextField();
  JCheckBox CB3 = new JCheckBox();
  JPanel jPanel34 = new JPanel();
  JTextField TF44 = new JTextField();
  JLabel jLabel40 = new JLabel();
  JTextField TF43 = new JTextField();
  JLabel jLabel41 = new JLabel();
  JTextField TF42 = new JTextField();
  JLabel jLabel42 = new JLabel();
  JTextField TF41 = new JTextField();
  JCheckBox CB4 = new JCheckBox();
  JPanel jPanel35 = new JPanel();
  JTextField TF54 = new JTextField();
  JLabel jLabel43 = new JLabel();
  JTextField TF53 = new JTextField();
  JLabel jLabel44 = new JLabel();
  JTextField TF52 = new JTextField();
  JLabel jLabel45 = new JLabel();
  JTextField TF51 = new JTextField();
  JCheckBox CB5 = new JCheckBox();
  JPanel jPanel19 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel17 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();

  /**
   * Builds the widgets only. project stays null, initialize is not called, and the combos stay
   * empty.
   */
  public NOEFrame() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Assigns project before initialize runs, because initialize reads the project's data set list.
   */
  public NOEFrame(Project pro) {

    project = pro;

    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }

    // Runs after jbInit, because it fills combos and text fields that jbInit has already set up.
    this.initialize();

    // The preferred size of 500x500 is clamped to the screen, and the frame is centred using the
    // clamped size.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setPreferredSize(new Dimension(500, 500));
    Dimension frameSize = this.getPreferredSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    // Applies the clamped size that was used to compute the centred location.
    this.setSize(frameSize);

  }

  /**
   * Lays out the data set and axis combos with the extract row in the north, the four method tabs
   * with Reset and Calibrate in the centre, and the output format and Output button in the south.
   * It also attaches each adapter to its button or combo.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    jPanel2.setLayout(borderLayout4);
    calibrateB.setText("Calibrate");
    calibrateB.addActionListener(new NOEFrame_calibrateB_actionAdapter(this));
    resetB.setText("Reset");
    resetB.addActionListener(new NOEFrame_resetB_actionAdapter(this));
    jPanel12.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    formatCB.setPreferredSize(new Dimension(100, 22));
    formatCB.addActionListener(new NOEFrame_formatCB_actionAdapter(this));
    datasetCB.setPreferredSize(new Dimension(120, 22));
    datasetCB.addActionListener(new NOEFrame_datasetCB_actionAdapter(this));
    jPanel8.setLayout(verticalFlowLayout1);
    belowTF.setPreferredSize(new Dimension(100, 20));
    belowTF.setText("1.0E+07");
    guessB.setText("Guess Bins");
    guessB.addActionListener(new NOEFrame_guessB_actionAdapter(this));
    jPanel16.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(0);
    jLabel12.setText("Divide methyl DataHeights by ");
    methylTF.setPreferredSize(new Dimension(50, 19));
    methylTF.setText("2.0");
    jLabel13.setText("Divide methylene DataHeights by ");
    methyleneTF.setPreferredSize(new Dimension(50, 19));
    methyleneTF.setText("1.0");
    jPanel15.setLayout(flowLayout11);
    jPanel14.setLayout(flowLayout10);
    jPanel7.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    jPanel5.setLayout(borderLayout10);
    jLabel14.setText(" & ");
    jLabel15.setText("NOE Axis : ");
    jPanel13.setLayout(flowLayout7);
    axis1CB.setPreferredSize(new Dimension(72, 22));
    axis2CB.setPreferredSize(new Dimension(72, 22));
    jPanel9.setLayout(verticalFlowLayout2);
    fixupbTF.setPreferredSize(new Dimension(100, 19));
    fixupbTF.setText("6.0");
    jLabel16.setText("Set all upper bounds to ");
    fixlowbTF.setPreferredSize(new Dimension(100, 19));
    fixlowbTF.setText("1.8");
    jLabel17.setText("Set all lower bounds to ");
    verticalFlowLayout2.setAlignment(FlowLayout.CENTER);
    jLabel18.setText(" . ");
    jLabel19.setText(" . ");
    jPanel10.setLayout(verticalFlowLayout3);
    jLabel20.setText(" function where the ");
    tTF.setPreferredSize(new Dimension(50, 19));
    tTF.setText("6.0");
    jLabel21.setText("Calibrate distances using an r^ ");
    jPanel27.setLayout(flowLayout8);
    jLabel22.setText(" and ");
    mnoeTF.setPreferredSize(new Dimension(50, 19));
    mnoeTF.setText("2.7");
    jLabel23.setText("median NOE intensity corresponds to a distance of ");
    jPanel22.setLayout(flowLayout9);
    jLabel24.setText(" times the bound squared. ");
    jLabel25.setText("add a tolerance of ");
    tolTF.setPreferredSize(new Dimension(50, 19));
    tolTF.setText("0.125");
    jLabel26.setText(" ");
    median_methylTF.setPreferredSize(new Dimension(50, 19));
    median_methylTF.setText("2.0");
    median_methyleneTF.setPreferredSize(new Dimension(50, 19));
    median_methyleneTF.setText("1.0");
    jLabel27.setText("Divide methyl DataHeights by ");
    jLabel28.setText("Set all lower bounds to ");
    median_lowbTF.setPreferredSize(new Dimension(50, 19));
    median_lowbTF.setText("1.8");
    jLabel29.setText(" . ");
    jLabel30.setText(" . ");
    // The extract and output listeners are attached here; their button texts are set further down.
    extractB.addActionListener(new NOEFrame_extractB_actionAdapter(this));
    outputB.addActionListener(new NOEFrame_outputB_actionAdapter(this));
    this.setTitle("NOE Calibration");
    jLabel31.setText("~");
    jLabel32.setText(" : ");
    jLabel33.setText("~");
    jLabel34.setText("~");
    jLabel35.setText(" : ");
    jLabel36.setText("~");
    jLabel37.setText("~");
    jLabel38.setText(" : ");
    jLabel39.setText("~");
    jLabel40.setText("~");
    jLabel41.setText(" : ");
    jLabel42.setText("~");
    jLabel43.setText("~");
    jLabel44.setText(" : ");
    jLabel45.setText("~");
    TF14.setPreferredSize(new Dimension(30, 19));
    TF13.setPreferredSize(new Dimension(30, 19));
    TF12.setPreferredSize(new Dimension(70, 19));
    TF11.setPreferredSize(new Dimension(70, 19));
    TF24.setPreferredSize(new Dimension(30, 19));
    TF23.setPreferredSize(new Dimension(30, 19));
    TF22.setPreferredSize(new Dimension(70, 19));
    TF21.setPreferredSize(new Dimension(70, 19));
    TF34.setPreferredSize(new Dimension(30, 19));
    TF33.setPreferredSize(new Dimension(30, 19));
    TF32.setPreferredSize(new Dimension(70, 19));
    TF31.setPreferredSize(new Dimension(70, 19));
    TF44.setPreferredSize(new Dimension(30, 19));
    TF43.setPreferredSize(new Dimension(30, 19));
    TF42.setPreferredSize(new Dimension(70, 19));
    TF41.setPreferredSize(new Dimension(70, 19));
    TF54.setPreferredSize(new Dimension(30, 19));
    TF53.setPreferredSize(new Dimension(30, 19));
    TF52.setPreferredSize(new Dimension(70, 19));
    TF51.setPreferredSize(new Dimension(70, 19));
    TF11.setText("0.0");
    TF12.setText("1.0E+07");
    TF13.setText("1.8");
    TF14.setText("5.0");
    CB1.setSelected(true);
    TF21.setText("1.0E+07");
    TF22.setText("1.0E+08");
    TF23.setText("1.8");
    TF24.setText("3.4");
    CB2.setSelected(true);
    TF31.setText("1.0E+08");
    TF32.setText("1.0E+99");
    TF33.setText("1.8");
    TF34.setText("2.8");
    CB3.setSelected(true);
    TF41.setText("");
    TF42.setText("");
    TF43.setText("");
    TF44.setText("");
    CB4.setSelected(false);
    TF51.setText("");
    TF52.setText("");
    TF53.setText("");
    TF54.setText("");
    CB5.setSelected(false);
    methylTF.setText("2.0");
    methyleneTF.setText("1.0");
    CB1.setText("     ");
    CB2.setText("     ");
    CB3.setText("     ");
    CB4.setText("     ");
    CB5.setText("     ");
    jLabel2.setText("                                         DataHeights    :    lower & upper bound ");
    verticalFlowLayout1.setVgap(2);
    jLabel4.setText(" . ");
    jLabel5.setText("Divide methylene DataHeights by ");
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    extractL.setHorizontalAlignment(SwingConstants.CENTER);
    extractL.setText("XXX peaks extracted");
    jLabel3.setText("   Peak List : ");
    jPanel1.setLayout(borderLayout2);
    jPanel2.setBorder(titledBorder1);
    jPanel3.setLayout(borderLayout3);
    jPanel4.add(jLabel3);
    jPanel4.add(datasetCB);
    outputB.setText("Output ... ");
    this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
    jLabel1.setText("   Output Format : ");
    extractB.setText("Extract");
    jPanel6.add(outputB);
    jPanel1.add(jPanel4, BorderLayout.WEST);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jTabbedPane1, BorderLayout.CENTER);
    // Tabs are added in the order Bin NOEs, Fixed Value, Median Method, Structure Method. This
    // gives indices 0 to 3, which resetB_actionPerformed and calibrateB_actionPerformed switch on.
    jTabbedPane1.add(jPanel8, "Bin NOEs");
    jPanel8.add(jPanel19);
    jPanel19.add(jLabel2);
    jPanel8.add(jPanel31);
    jPanel31.add(CB1);
    jPanel31.add(TF11);
    jPanel31.add(jLabel33);
    jPanel31.add(TF12);
    jPanel31.add(jLabel32);
    jPanel31.add(TF13);
    jPanel31.add(jLabel31);
    jPanel31.add(TF14);
    jPanel8.add(jPanel32);
    jPanel32.add(CB2);
    jPanel32.add(TF21);
    jPanel32.add(jLabel36);
    jPanel32.add(TF22);
    jPanel32.add(jLabel35);
    jPanel32.add(TF23);
    jPanel32.add(jLabel34);
    jPanel32.add(TF24);
    jPanel8.add(jPanel33);
    jPanel33.add(CB3);
    jPanel33.add(TF31);
    jPanel33.add(jLabel39);
    jPanel33.add(TF32);
    jPanel33.add(jLabel38);
    jPanel33.add(TF33);
    jPanel33.add(jLabel37);
    jPanel33.add(TF34);
    jPanel8.add(jPanel34);
    jPanel34.add(CB4);
    jPanel34.add(TF41);
    jPanel34.add(jLabel42);
    jPanel34.add(TF42);
    jPanel34.add(jLabel41);
    jPanel34.add(TF43);
    jPanel34.add(jLabel40);
    jPanel34.add(TF44);
    jPanel8.add(jPanel35);
    jPanel35.add(CB5);
    jPanel35.add(TF51);
    jPanel35.add(jLabel45);
    jPanel35.add(TF52);
    jPanel35.add(jLabel44);
    jPanel35.add(TF53);
    jPanel35.add(jLabel43);
    jPanel35.add(TF54);
    jTabbedPane1.add(jPanel9, "Fixed Value");
    jPanel9.add(jPanel20);
    jPanel20.add(jLabel16);
    jPanel20.add(fixupbTF);
    jPanel20.add(jLabel18);
    jPanel9.add(jPanel18);
    jPanel18.add(jLabel17);
    jPanel18.add(fixlowbTF);
    jPanel18.add(jLabel19);
    jTabbedPane1.add(jPanel10, "Median Method");
    jPanel10.add(jPanel27);
    jPanel27.add(jLabel21);
    jPanel27.add(tTF);
    jPanel27.add(jLabel20);
    jPanel10.add(jPanel22);
    jPanel22.add(jLabel23);
    jPanel22.add(mnoeTF);
    jPanel22.add(jLabel22);
    jPanel10.add(jPanel21);
    jPanel21.add(jLabel25);
    jPanel21.add(tolTF);
    jPanel21.add(jLabel24);
    // The Structure Method tab gets an empty panel; its reset and calibrate methods have no body.
    jTabbedPane1.add(jPanel11, "Structure Method");
    jPanel2.add(jPanel12, BorderLayout.SOUTH);
    jPanel12.add(resetB);
    jPanel12.add(calibrateB);
    jPanel8.add(jPanel16);
    jPanel16.add(guessB);
    jPanel8.add(jPanel15);
    jPanel8.add(jPanel14);
    jPanel1.add(jPanel5, BorderLayout.SOUTH);
    jPanel3.add(jPanel7, BorderLayout.CENTER);
    jPanel3.add(jPanel6, BorderLayout.EAST);
    jPanel7.add(jLabel1, null);
    jPanel7.add(formatCB, null);
    jPanel5.add(extractL, BorderLayout.CENTER);
    jPanel5.add(extractB, BorderLayout.EAST);
    jPanel1.add(jPanel13, BorderLayout.CENTER);
    jPanel13.add(jLabel15);
    jPanel13.add(axis1CB);
    jPanel13.add(jLabel14);
    jPanel13.add(axis2CB);
    jPanel10.add(jPanel30);
    jPanel30.add(jLabel26);
    jPanel10.add(jPanel29);
    jPanel10.add(jPanel17);
    jPanel17.add(jLabel5);
    jPanel17.add(median_methyleneTF);
    jPanel17.add(jLabel4);
    jPanel29.add(jLabel27);
    jPanel29.add(median_methylTF);
    jPanel29.add(jLabel30);
    jPanel10.add(jPanel28);
    jPanel28.add(jLabel28);
    jPanel28.add(median_lowbTF);
    jPanel28.add(jLabel29);
    jPanel14.add(jLabel13, null);
    jPanel14.add(methyleneTF, null);
    jPanel15.add(jLabel12, null);
    jPanel15.add(methylTF, null);
    // Opens on the Bin NOEs tab, index 0.
    jTabbedPane1.setSelectedIndex(0);
  }

  /**
   * Fills the DYANA name table, lists the project's data sets, disables Calibrate and Output, and
   * restores the defaults of every tab. Extraction enables Calibrate, and a successful calibration
   * or choosing CYANA enables Output.
   */
  public void initialize() {

    // The "ALL_" key applies to any residue, so HN is written as H everywhere. The other keys name
    // a residue with a three-letter code, so they match only when the NOE's residue name has that
    // form.
    DYANA_format_convertor.put("ALL_HN", "H");
    DYANA_format_convertor.put("ALA_MB", "QB");
    DYANA_format_convertor.put("ASN_QD", "QD2");
    DYANA_format_convertor.put("GLN_QE", "QE2");
    DYANA_format_convertor.put("ILE_QG", "QG1");
    DYANA_format_convertor.put("ILE_MG", "QG2");
    DYANA_format_convertor.put("ILE_MD", "QD1");
    DYANA_format_convertor.put("LEU_MD1", "QD1");
    DYANA_format_convertor.put("LEU_MD2", "QD2");
    DYANA_format_convertor.put("LEU_QD", "QQD");
    DYANA_format_convertor.put("MET_ME", "QE");
    DYANA_format_convertor.put("THR_MG", "QG2");
    DYANA_format_convertor.put("VAL_MG1", "QG1");
    DYANA_format_convertor.put("VAL_MG2", "QG2");
    DYANA_format_convertor.put("VAL_QG", "QQG");

    // data set cb
    datasetCB.removeAllItems();
    // With no data sets, nothing is selected, the axis combos stay empty, and Extract returns at
    // once.
    if (project.getDataSetList().size() > 0) {
      for (int i = 0; i < project.getDataSetList().size(); i++) {
        DataSet ds = project.getDataSetList().get(i);
        datasetCB.addItem(ds.getName());
      }
      // Selecting fires the combo's action listener, so datasetCB_actionPerformed fills both axis
      // combos for the first data set.
      datasetCB.setSelectedIndex(0);
    }

    // other widgets
    extractL.setText("");
    outputB.setEnabled(false);
    calibrateB.setEnabled(false);

    // reset
    this.resetBinNOEs();
    this.resetFixedValue();
    this.resetMedianMethod();
    this.resetStructureMethod();

  }

  /**
   * Restores three enabled bins, where larger heights get tighter upper bounds: (0, 1.0E+07] gives
   * 1.8 to 5.0, (1.0E+07, 1.0E+08] gives 1.8 to 3.4, and (1.0E+08, 1.0E+99] gives 1.8 to 2.8. Rows
   * 4 and 5 are blank and off, and the methyl and methylene divisors return to 2.0 and 1.0.
   */
  public void resetBinNOEs() {
    TF11.setText("0.0");
    TF12.setText("1.0E+07");
    TF13.setText("1.8");
    TF14.setText("5.0");
    CB1.setSelected(true);
    TF21.setText("1.0E+07");
    TF22.setText("1.0E+08");
    TF23.setText("1.8");
    TF24.setText("3.4");
    CB2.setSelected(true);
    TF31.setText("1.0E+08");
    TF32.setText("1.0E+99");
    TF33.setText("1.8");
    TF34.setText("2.8");
    CB3.setSelected(true);
    TF41.setText("");
    TF42.setText("");
    TF43.setText("");
    TF44.setText("");
    CB4.setSelected(false);
    TF51.setText("");
    TF52.setText("");
    TF53.setText("");
    TF54.setText("");
    CB5.setSelected(false);
    methylTF.setText("2.0");
    methyleneTF.setText("1.0");
  }

  /**
   * Reads each enabled row into four parallel lists that share one index per row, then bins every
   * NOE by its scaled height. A parse failure, including a blank field in an enabled row, reports
   * an error, sets calibrationFailed, and leaves every NOE's bounds unchanged.
   */
  public void calibrateBinNOEs() {

    // get all calibratin parameters
    ArrayList<Double> low_DHs = new ArrayList<Double>();
    ArrayList<Double> up_DHs = new ArrayList<Double>();
    ArrayList<Double> low_Bs = new ArrayList<Double>();
    ArrayList<Double> up_Bs = new ArrayList<Double>();

    double CH3_dev = 2.0;
    double CH2_dev = 1.0;
    try {

      // Disabled rows are skipped entirely, so their fields may be blank or invalid.
      if (CB1.isSelected()) {
        low_DHs.add(Double.parseDouble(TF11.getText()));
        up_DHs.add(Double.parseDouble(TF12.getText()));
        low_Bs.add(Double.parseDouble(TF13.getText()));
        up_Bs.add(Double.parseDouble(TF14.getText()));
      }
      if (CB2.isSelected()) {
        low_DHs.add(Double.parseDouble(TF21.getText()));
        up_DHs.add(Double.parseDouble(TF22.getText()));
        low_Bs.add(Double.parseDouble(TF23.getText()));
        up_Bs.add(Double.parseDouble(TF24.getText()));
      }
      if (CB3.isSelected()) {
        low_DHs.add(Double.parseDouble(TF31.getText()));
        up_DHs.add(Double.parseDouble(TF32.getText()));
        low_Bs.add(Double.parseDouble(TF33.getText()));
        up_Bs.add(Double.parseDouble(TF34.getText()));
      }
      if (CB4.isSelected()) {
        low_DHs.add(Double.parseDouble(TF41.getText()));
        up_DHs.add(Double.parseDouble(TF42.getText()));
        low_Bs.add(Double.parseDouble(TF43.getText()));
        up_Bs.add(Double.parseDouble(TF44.getText()));
      }
      if (CB5.isSelected()) {
        low_DHs.add(Double.parseDouble(TF51.getText()));
        up_DHs.add(Double.parseDouble(TF52.getText()));
        low_Bs.add(Double.parseDouble(TF53.getText()));
        up_Bs.add(Double.parseDouble(TF54.getText()));
      }

      // These divisors come from the Bin NOEs tab, not from the separate Median Method fields.
      CH3_dev = Double.parseDouble(methylTF.getText());
      CH2_dev = Double.parseDouble(methyleneTF.getText());

    }
    catch (Exception exception) {
      ZYErrorHandle.raise(new Exception("Calibration Parameters Error."));
      calibrationFailed = true;
      return;
    }

    // calibrate
    for (int i = 0; i < noes.size(); i++) {
      NOE noe = noes.get(i);

      // calculate DataHeight
      double g = 1.0;
      if (AminoAcid.ifCH3(noe.AA1, noe.ATOM1)) g /= CH3_dev;
      if (AminoAcid.ifCH3(noe.AA2, noe.ATOM2)) g /= CH3_dev;
      if (AminoAcid.ifCH2(noe.AA1, noe.ATOM1)) g /= CH2_dev;
      if (AminoAcid.ifCH2(noe.AA2, noe.ATOM2)) g /= CH2_dev;
      // Using the absolute value means a negative height is binned by its size.
      double dh = Math.abs(noe.DATAHEIGHT) * g;

      // Every row is tested. If rows overlap, the last matching row wins; if no row matches, the
      // NOE keeps the bounds it had before.
      for (int j = 0; j < low_DHs.size(); j++) {
        // With the default rows, a scaled height of exactly 1.0E+07 falls in row 1, not row 2, and
        // a height of 0 matches no row because 0 > 0 is false.
        if (dh > low_DHs.get(j) && dh <= up_DHs.get(j)) {
          noe.LOWER_BOUND = low_Bs.get(j);
          noe.UPPER_BOUND = up_Bs.get(j);
        } //  end of if
      } // end of j loop
    } // end of i loop

  }

  public void resetFixedValue() {
    fixupbTF.setText("6.0");
    fixlowbTF.setText("1.8");
  }

  /**
   * Gives every extracted NOE the same two bounds, whatever its height. A parse failure leaves all
   * bounds unchanged and sets calibrationFailed.
   */
  public void calibrateFixedValue() {

    double upb = 6.0;
    double lowb = 1.8;
    try {
      upb = Double.parseDouble(fixupbTF.getText());
      lowb = Double.parseDouble(fixlowbTF.getText());
    }
    catch (Exception exception) {
      ZYErrorHandle.raise(new Exception("Calibration Parameters Error."));
      calibrationFailed = true;
      return;
    }

    // calibrate
    for (int i = 0; i < noes.size(); i++) {
      NOE noe = noes.get(i);
      noe.LOWER_BOUND = lowb;
      noe.UPPER_BOUND = upb;
    } // end of i loop

  }

  /**
   * Restores the Median Method fields: exponent 6.0, median distance 2.7, tolerance 0.125, both
   * divisors 2.0 and lower bound 1.8.
   */
  public void resetMedianMethod() {
    tTF.setText("6.0");
    mnoeTF.setText("2.7");
    tolTF.setText("0.125");
    median_methylTF.setText("2.0");
    median_methyleneTF.setText("2.0");
    median_lowbTF.setText("1.8");
  }

  /**
   * Scales each height as calibrateBinNOEs does but with this tab's divisors, takes the median,
   * and turns each height into a distance. A parse failure returns before any NOE changes and sets
   * calibrationFailed.
   */
  public void calibrateMedianMethod() {

    double rfactor = 6.0;
    double mupb = 2.7;
    double tol = 0.125;
    double CH3_dev = 2.0;
    double CH2_dev = 1.0;
    double lowb = 1.8;
    try {
      rfactor = Double.parseDouble(tTF.getText());
      mupb = Double.parseDouble(mnoeTF.getText());
      tol = Double.parseDouble(tolTF.getText());
      CH3_dev = Double.parseDouble(median_methylTF.getText());
      CH2_dev = Double.parseDouble(median_methyleneTF.getText());
      lowb = Double.parseDouble(median_lowbTF.getText());
    }
    catch (Exception exception) {
      ZYErrorHandle.raise(new Exception("Calibration Parameters Error."));
      calibrationFailed = true;
      return;
    }

    // pre-check: an empty extraction has no median
    if (noes.size() <= 0) return;

    // get A ang rfactor
    double A = 0.0;
    // Holds the same scaled heights that the second loop recomputes for each NOE; sorting this
    // copy leaves the order of noes untouched.
    ArrayList<Double> dataheights = new ArrayList<Double>();
    for (int i = 0; i < noes.size(); i++) {
      NOE noe = noes.get(i);

      double g = 1.0;
      if (AminoAcid.ifCH3(noe.AA1, noe.ATOM1)) g /= CH3_dev;
      if (AminoAcid.ifCH3(noe.AA2, noe.ATOM2)) g /= CH3_dev;
      if (AminoAcid.ifCH2(noe.AA1, noe.ATOM1)) g /= CH2_dev;
      if (AminoAcid.ifCH2(noe.AA2, noe.ATOM2)) g /= CH2_dev;
      dataheights.add(Math.abs(noe.DATAHEIGHT) * g);

    }

    // The median is the middle scaled height, or the mean of the two middle ones for an even
    // count.
    Collections.sort(dataheights);
    int m = dataheights.size();
    // For m = 4 this averages indices 1 and 2; for m = 5 both indices are 2, so the middle value
    // is used alone.
    double median_dataheight = (dataheights.get((m - 1) / 2) + dataheights.get(m / 2)) / 2.0;
    // A is the median scaled height times mupb^rfactor. An NOE whose scaled height equals that
    // median therefore gets r = mupb.
    A = median_dataheight * Math.pow(mupb, rfactor);

    // calibrate
    double rfactor_rate = 1.0 / rfactor;

    for (int i = 0; i < noes.size(); i++) {
      NOE noe = noes.get(i);

      // calculate DataHeight
      double g = 1.0;
      if (AminoAcid.ifCH3(noe.AA1, noe.ATOM1)) g /= CH3_dev;
      if (AminoAcid.ifCH3(noe.AA2, noe.ATOM2)) g /= CH3_dev;
      if (AminoAcid.ifCH2(noe.AA1, noe.ATOM1)) g /= CH2_dev;
      if (AminoAcid.ifCH2(noe.AA2, noe.ATOM2)) g /= CH2_dev;
      double dh = Math.abs(noe.DATAHEIGHT) * g;

      // The lower bound is the same fixed value for every NOE; only the upper bound depends on the
      // height.
      noe.LOWER_BOUND = lowb;
      // r = (A/dh)^(1/rfactor). With rfactor 6 and mupb 2.7, a height 64 times the median gives
      // r = 2.7/2 = 1.35. A zero scaled height divides by zero and gives an infinite r.
      double r = Math.pow(A / dh, rfactor_rate);
      // The tolerance grows with the square of r. r = 2.7 and tol = 0.125 give 2.7 + 0.125 *
      // 7.29, about 3.611.
      noe.UPPER_BOUND = r + tol * Math.pow(r, 2.0);

    } // end of i loop

  }

  /**
   * Has no body, so Reset on the Structure Method tab changes nothing.
   */
  public void resetStructureMethod() {

  }

  /**
   * Has no body, so Calibrate on this tab leaves every bound as it was. Because calibrationFailed
   * stays false, it still enables Output.
   */
  public void calibrateStructureMethod() {

  }

  /**
   * Rebuilds both axis combos with one entry per dimension of the selected data set, numbered from
   * 1, for example "1: " followed by that dimension's label.
   */
  public void datasetCB_actionPerformed(ActionEvent e) {

    int n = datasetCB.getSelectedIndex();
    // The index is -1 while the combo is cleared or empty, for example during removeAllItems in
    // initialize.
    if (n < 0) return;

    DataSet ds = project.getDataSetList().get(n);
    if (ds == null) return;

    axis1CB.removeAllItems();
    axis2CB.removeAllItems();
    for (int i = 1; i <= ds.getDimensionCount(); i++) {
      axis1CB.addItem(i + ": " + ds.getDimensionLabel(i));
      axis2CB.addItem(i + ": " + ds.getDimensionLabel(i));
    }

  }

  /**
   * Checks the data set, its peaks, the two axes and the sequence in that order, and stops with a
   * message in extractL at the first failure. noes is cleared only after all checks pass, so a
   * failed extraction keeps the previous list.
   */
  public void extractB_actionPerformed(ActionEvent e) {

    // get data set
    int n = datasetCB.getSelectedIndex();
    if (n < 0) return;
    DataSet ds = project.getDataSetList().get(n);
    if (ds == null) {
      extractL.setText("No DataSet found.");
      return;
    }
    if (ds.getPeakList().size() == 0) {
      extractL.setText("No peak found.");
      return;
    }

    // get axises
    int axis1 = axis1CB.getSelectedIndex() + 1;
    int axis2 = axis2CB.getSelectedIndex() + 1;
    if (axis1 == axis2) {
      extractL.setText("Axis error.");
      return;
    }

    ProteinSequence sequence = project.getSequence();
    if (sequence == null) {
      extractL.setText("No sequence found.");
      return;
    }

    noes.clear();
    for (int i = 0; i < ds.getPeakList().size(); i++) {
      Peak p = ds.getPeakList().get(i);

      String res1 = p.getResidue(axis1);
      String atom1 = p.getAtom(axis1);
      String res2 = p.getResidue(axis2);
      String atom2 = p.getAtom(axis2);

      // A peak with any "?" in its residue or atom on either chosen axis is skipped.
      if (res1.equals("?") || atom1.equals("?") || res2.equals("?") ||
          atom2.equals("?")) continue;

      NOE noe = new NOE();
      noe.PEAKID = p.getID();
      noe.DATASET = ds.getName();
      noe.DATAHEIGHT = p.getDataHeight();

      // A negative ID means the residue text could not be matched to the sequence, and the peak is
      // dropped even though the NOE was partly filled.
      noe.SEQ1 = sequence.extractResidueID(res1);
      if (noe.SEQ1 < 0) continue;
      noe.AA1 = sequence.getResidue(noe.SEQ1);
      noe.ATOM1 = atom1;
      noe.PPM1 = p.getChemicalShift(axis1);

      noe.SEQ2 = sequence.extractResidueID(res2);
      if (noe.SEQ2 < 0) continue;
      noe.AA2 = sequence.getResidue(noe.SEQ2);
      noe.ATOM2 = atom2;
      noe.PPM2 = p.getChemicalShift(axis2);

      noes.add(noe);

    } // end of loop


    // The count is the number of NOEs kept, which can be smaller than the number of peaks in the
    // data set.
    extractL.setText(noes.size() + " peaks have been extracted.");
    // Calibrate is enabled only when at least one NOE was kept.
    if (noes.size() > 0) calibrateB.setEnabled(true);

  }

  /**
   * Guesses the height edges of the three default bins. It builds a constant A from the average
   * scaled height, then writes the heights whose r^-6 distances equal 5.0 and 2.8. The guess needs
   * an extraction first and returns at once when noes is empty.
   */
  public void guessB_actionPerformed(ActionEvent e) {

    // pre-check
    if (noes.size() <= 0) return;

    // upb1 and upb3 are the upper bounds of bins 1 (weak) and 3 (strong); their heights become
    // the bin edges in increasing order. The divisors are read from the Bin NOEs tab fields, as
    // calibrateBinNOEs does.
    double upb1 = 5.0;
    double upb3 = 2.8;
    double CH3_dev = 2.0;
    double CH2_dev = 2.0;
    try {
      CH3_dev = Double.parseDouble(methylTF.getText());
      CH2_dev = Double.parseDouble(methyleneTF.getText());
    }
    catch (Exception exception) {
      // A parse error is reported but does not stop the guess and does not set calibrationFailed.
      // Any divisor that failed to parse keeps its default of 2.0.
      ZYErrorHandle.raise(new Exception("Calibration Parameters Error."));
    }

    // get A
    double total_backbone_dataheight = 0.0;
    int backbone_count = 0;
    HashSet<String> backboneatoms = new HashSet<String> ();
    for (int i = 0; i < AminoAcid.Backbone_ATOMNAME.length; i++) {
      backboneatoms.add(AminoAcid.Backbone_ATOMNAME[i]);
    }

    // Only NOEs with both atoms in the backbone name list count toward the backbone average.
    for (int i = 0; i < noes.size(); i++) {
      NOE noe = noes.get(i);
      if (!backboneatoms.contains(noe.ATOM1)) continue;
      if (!backboneatoms.contains(noe.ATOM2)) continue;

      // calculate DataHeight
      double g = 1.0;
      if (AminoAcid.ifCH3(noe.AA1, noe.ATOM1)) g /= CH3_dev;
      if (AminoAcid.ifCH3(noe.AA2, noe.ATOM2)) g /= CH3_dev;
      if (AminoAcid.ifCH2(noe.AA1, noe.ATOM1)) g /= CH2_dev;
      if (AminoAcid.ifCH2(noe.AA2, noe.ATOM2)) g /= CH2_dev;
      total_backbone_dataheight += Math.abs(noe.DATAHEIGHT) * g;

      backbone_count++;
    }

    double A = 0.0;
    // With more than 10 backbone NOEs, their average scaled height is taken to mean 3.6. Otherwise
    // the average over all NOEs is taken to mean 2.7. For a backbone average of 1.0E+06, A =
    // 1.0E+06 * 3.6^6, about 2.177E+09.
    if (backbone_count > 10) { // using backbone NOEs to build A
      double avg_dataheight = total_backbone_dataheight / backbone_count;
      A = avg_dataheight * Math.pow(3.6, 6.0);
    }
    else { // using all NOEs to build A

      // total datahehight
      double total_dataheight = 0.0;
      for (int i = 0; i < noes.size(); i++) {
        NOE noe = noes.get(i);

        double g = 1.0;
        if (AminoAcid.ifCH3(noe.AA1, noe.ATOM1)) g /= CH3_dev;
        if (AminoAcid.ifCH3(noe.AA2, noe.ATOM2)) g /= CH3_dev;
        if (AminoAcid.ifCH2(noe.AA1, noe.ATOM1)) g /= CH2_dev;
        if (AminoAcid.ifCH2(noe.AA2, noe.ATOM2)) g /= CH2_dev;
        total_dataheight += Math.abs(noe.DATAHEIGHT) * g;
      }

      double avg_dataheight = total_dataheight / noes.size();
      A = avg_dataheight * Math.pow(2.7, 6.0);

    }

    // reset BinNOEs
    this.resetBinNOEs();

    // get upb
    double dh1 = A / Math.pow(upb1, 6.0);
    double dh3 = A / Math.pow(upb3, 6.0);

    // Row 1's upper edge equals row 2's lower edge, and row 2's upper edge equals row 3's lower
    // edge, so the bins meet with no gap. Because the row tests are exclusive below and inclusive
    // above, no height falls into two rows.
    TF12.setText(String.format("%.3E", dh1));
    TF21.setText(String.format("%.3E", dh1));
    TF22.setText(String.format("%.3E", dh3));
    TF31.setText(String.format("%.3E", dh3));

  }

  /**
   * Resets only the fields of the tab that is showing; the indices follow the tab order set in
   * jbInit.
   */
  public void resetB_actionPerformed(ActionEvent e) {
    int n = jTabbedPane1.getSelectedIndex();
    switch (n) {
      case 0:
        this.resetBinNOEs();
        break;
      case 1:
        this.resetFixedValue();
        break;
      case 2:
        this.resetMedianMethod();
        break;
      case 3:
        this.resetStructureMethod();
        break;
      default:
    }
  }

  /**
   * Dispatches on the selected tab. Output is enabled afterwards unless the parameters could not
   * be read.
   */
  public void calibrateB_actionPerformed(ActionEvent e) {

    int n = jTabbedPane1.getSelectedIndex();
    // Cleared before dispatch so that a failure from an earlier click does not keep Output
    // disabled.
    calibrationFailed = false;
    switch (n) {
      case 0:
        this.calibrateBinNOEs();
        break;
      case 1:
        this.calibrateFixedValue();
        break;
      case 2:
        this.calibrateMedianMethod();
        break;
      case 3:
        this.calibrateStructureMethod();
        break;
      default:
    }

    // enable
    if (!calibrationFailed) outputB.setEnabled(true);

  }

  /**
   * Writes the extracted NOEs in the chosen format. DYANA gets .upl upper bounds, .lol lower
   * bounds and a .seq sequence. CYANA gets a .prot atom list, a .peaks peak list and a .seq, and
   * uses the raw heights and atom list instead of the bounds. Each name is the chosen path with
   * the extension appended, so choosing "run1" gives "run1.upl".
   */
  public void outputB_actionPerformed(ActionEvent e) {

    if (noes.size() == 0) return;

    if (formatCB.getSelectedIndex() == 0) { // DYANA

      // choose output file
      this.project.getOverAllControlFrame();
      // OverAllControlFrame.CURRENT_DIRECTORY is a static field shared as the starting folder of
      // file dialogs; the chosen file becomes the next starting point.
      JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
      ZYFileFilter filter = new ZYFileFilter();
      filter.addExtension("lol");
      filter.addExtension("upl");
      filter.setDescription("DYANA Input File");
      fc.setFileFilter(filter);
      String outfilename = new String();
      if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(this)) return;
      this.project.getOverAllControlFrame();
      OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
      this.project.getOverAllControlFrame();
      outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();

      try {

        TextFile outfile1 = new TextFile();
        TextFile outfile2 = new TextFile();
        for (int i = 0; i < noes.size(); i++) {
          NOE noe = noes.get(i);

          String aa1 = noe.AA1;
          String atom1 = noe.ATOM1;
          String aa2 = noe.AA2;
          String atom2 = noe.ATOM2;

          // The generic rename runs first, then the residue-specific one looks up the possibly
          // renamed atom. For example, LEU with QD becomes QQD, and HN on any residue becomes H.
          if (DYANA_format_convertor.containsKey("ALL_" + atom1))
            atom1 = DYANA_format_convertor.get("ALL_" + atom1);
          if (DYANA_format_convertor.containsKey("ALL_" + atom2))
            atom2 = DYANA_format_convertor.get("ALL_" + atom2);
          if (DYANA_format_convertor.containsKey(aa1 + "_" + atom1))
            atom1 = DYANA_format_convertor.get(aa1 + "_" + atom1);
          if (DYANA_format_convertor.containsKey(aa2 + "_" + atom2))
            atom2 = DYANA_format_convertor.get(aa2 + "_" + atom2);

          // Skips a restraint from an atom to itself, judged by the converted name. For example,
          // HN and H on the same residue both become H and are dropped.
          if (noe.SEQ1 == noe.SEQ2 && atom1.equals(atom2)) continue;

          // The comment is appended after "#", and carries the raw height, peak ID and data set
          // name for tracing each restraint back to its peak.
          String comment = String.format("# Dataheight=%-10.3E PeakID=%-5d DataSet:%s",
                                         noe.DATAHEIGHT,
                                         noe.PEAKID, noe.DATASET);
          // The .upl and .lol lines are identical except for the bound column: UPPER_BOUND here
          // and LOWER_BOUND in the next line, each with three decimals.
          outfile1.add(String.format(
              "%-3d %3s %-5s   %-3d %3s %-5s     %5.3f    %s",
              noe.SEQ1, aa1, atom1, noe.SEQ2, aa2, atom2, noe.UPPER_BOUND,
              comment));
          outfile2.add(String.format(
              "%-3d %3s %-5s   %-3d %3s %-5s     %5.3f    %s",
              noe.SEQ1, aa1, atom1, noe.SEQ2, aa2, atom2, noe.LOWER_BOUND,
              comment));

        } // end of i loop

        // The .upl file is written before the .lol file. If writing fails, the handler returns
        // after reporting, and any file already written stays on disk.
        outfile1.write(outfilename + ".upl");
        outfile2.write(outfilename + ".lol");
        project.getSequence().writeToFile(outfilename + ".seq", 3);

      }
      catch (IOException exception) {
        ZYErrorHandle.raise(exception);
        return;
      }

    }
    else if (formatCB.getSelectedIndex() == 1) { // CYANA


      // get atomlist
      ProteinAtomList alist = project.getAtomList();
      // Returns without a dialog or message when the atom list holds fewer than 10 sequence
      // numbers.
      if (alist.getSequenceNOs().size() < 10) return;

      // choose output file
      this.project.getOverAllControlFrame();
      JFileChooser fc = new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
      ZYFileFilter filter = new ZYFileFilter();
      filter.addExtension("peaks");
      filter.addExtension("prot");
      filter.setDescription("CYANA Input File");
      fc.setFileFilter(filter);
      String outfilename = new String();
      if (JFileChooser.APPROVE_OPTION != fc.showSaveDialog(this)) return;
      this.project.getOverAllControlFrame();
      OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
      this.project.getOverAllControlFrame();
      outfilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();

      try {

        // write prot file
        TextFile outfile1 = new TextFile();
        ArrayList<String> atoms = alist.getAtoms();
        HashMap<Long, Integer> atomids = new HashMap<Long, Integer> ();

        // Atoms, sequence numbers and chemical shifts are parallel lists indexed alike, and each
        // atom's ID in the .prot file is its index plus 1.
        for (int i = 0; i < atoms.size(); i++) {
          int seq = alist.getSequenceNOs().get(i);
          String atom = atoms.get(i);
          double ppm = alist.getChemicalShifts().get(i);
          // Shifts below -999.0 are written as 999.0 instead.
          if (ppm < -999.0) ppm = 999.0;

          // The key joins the atom name's hash with the residue number scaled by 1,000,000,000.
          // For atom "H" in residue 5, the key is 5,000,000,000 + 72.
          long code = atom.hashCode() + seq * 1000000000L;
          // If two atoms give the same key, the later index replaces the earlier one.
          atomids.put(code, i + 1);

          // Each .prot line holds the atom ID, its shift, a 0.0 column, the atom name and the
          // residue number.
          String out = String.format("%-6d %-7.3f %-7.3f %4s %-4d", i + 1, ppm, 0.0, atom, seq);
          outfile1.add(out);

        } // end of loop

        outfile1.write(outfilename + ".prot");

        // write peaks file
        {
          TextFile outfile2 = new TextFile();

          // Header lines of the 2D peak file, written before any peak line.
          outfile2.add("# Number of dimensions 2");
          outfile2.add("#FORMAT xeasy2D");
          outfile2.add("#Generated by DalneRia");

          for (int i = 0; i < noes.size(); i++) {
            NOE noe = noes.get(i);

            // An NOE end whose atom and residue are not in the atom list is written with atom ID
            // 0.
            int id1 = 0, id2 = 0;
            long code = noe.ATOM1.hashCode() + noe.SEQ1 * 1000000000L;
            if (atomids.containsKey(code)) id1 = atomids.get(code);
            code = noe.ATOM2.hashCode() + noe.SEQ2 * 1000000000L;
            if (atomids.containsKey(code)) id2 = atomids.get(code);

            // Each peak line holds the peak ID, both chemical shifts, the raw height (not scaled)
            // and the two atom IDs; the calibrated bounds are not written.
            String out = String.format(
                "%-6d %-7.3f %-7.3f 3 U %-11.3E  0.000E+00 e 0 %-5d %-5d",
                noe.PEAKID, noe.PPM1, noe.PPM2, noe.DATAHEIGHT, id1, id2);
            outfile2.add(out);

          } // end of i loop

          outfile2.write(outfilename + ".peaks");
          // The sequence is written beside the peak files, as in the DYANA branch.
          project.getSequence().writeToFile(outfilename + ".seq", 3);
        }


      }
      catch (IOException exception) {
        ZYErrorHandle.raise(exception);
        return;
      }

    }

  }

  /**
   * Builds a project with a 20-residue sequence and one test NOE from each atom of each residue to
   * H of the same residue. It then calls the Output handler directly with a null event. The format
   * combo starts at index 0, so the DYANA branch and its save dialog run without the frame being
   * shown.
   */
  public static void main(String[] args) {

    Project project = new Project();
    ProteinSequence sequence = new ProteinSequence();
    sequence.setSequence("ARNDCQEGHILKMFPSTWYV");
    project.setSequence(sequence);
    NOEFrame frame = new NOEFrame(project);

    // test data
    ArrayList<NOE> noes = new ArrayList<NOE> ();
    for (int seq = 1; seq <= 20; seq++) {
      String aa = sequence.getResidue(seq);
      ArrayList<String> atoms = AminoAcid.getAtoms(aa);
      for (int i = 0; i < atoms.size(); i++) {
        NOE noe = new NOE();

        noe.DATASET = "test";
        // IDs stay unique while a residue has fewer than 1000 atoms; residue 3, atom index 2 gives
        // 3002.
        noe.PEAKID = seq * 1000 + i;
        noe.SEQ1 = seq;
        noe.AA1 = aa;
        noe.ATOM1 = atoms.get(i);
        noe.SEQ2 = seq;
        noe.AA2 = aa;
        // Pairs whose first atom also converts to H are dropped by the self-restraint check during
        // output.
        noe.ATOM2 = "H";
        noe.DATAHEIGHT = 0.0;

        noe.UPPER_BOUND = 6.0;
        noe.LOWER_BOUND = 1.8;

        noes.add(noe);

      } // end of i loop
    }

    frame.noes = noes;
    frame.outputB_actionPerformed(null);

  }

  /**
   * Choosing CYANA enables Output even before any calibration, since the CYANA files do not use
   * the bounds. Choosing DYANA does not disable it again.
   */
  public void formatCB_actionPerformed(ActionEvent actionEvent) {
    if (formatCB.getSelectedIndex() == 1) outputB.setEnabled(true);
  }

} // end of class


/**
 * Forwards Output button clicks to the frame's output handler.
 */
class NOEFrame_outputB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_outputB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.outputB_actionPerformed(e);
  }
}


/**
 * Forwards Extract button clicks to the frame's extract handler.
 */
class NOEFrame_extractB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_extractB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.extractB_actionPerformed(e);
  }
}


/**
 * Forwards data set combo actions to the handler that refills the axis combos.
 */
class NOEFrame_datasetCB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_datasetCB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.datasetCB_actionPerformed(e);
  }
}


/**
 * Forwards Calibrate button clicks to the tab dispatch in the frame.
 */
class NOEFrame_calibrateB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_calibrateB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.calibrateB_actionPerformed(e);
  }
}


/**
 * Forwards Guess Bins clicks to the frame's bin-edge estimate.
 */
class NOEFrame_guessB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_guessB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.guessB_actionPerformed(e);
  }
}


/**
 * Forwards Reset button clicks to the tab-specific reset dispatch.
 */
class NOEFrame_resetB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_resetB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.resetB_actionPerformed(e);
  }
}


/**
 * Forwards output format changes so that choosing CYANA can enable Output.
 */
class NOEFrame_formatCB_actionAdapter
    implements java.awt.event.ActionListener {
  NOEFrame adaptee;

  NOEFrame_formatCB_actionAdapter(NOEFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.formatCB_actionPerformed(e);
  }
}
