/*
 * Provides a Swing window for viewing and editing one peak of a data set: each axis's group, atom,
 * resonance position, alias and chemical shift, plus data height, custom label, label display mode
 * and lock/delete status. Four fields (project, dataset, view, peak) hold the current selection.
 * Setters, combo boxes, navigation buttons and menu items change those fields, and refresh()
 * rebuilds every widget from them. apply() parses the edited text back into the peak. Each
 * component's event reaches a named handler through a small adapter class, and a refreshing flag
 * stops the combo-box handlers from reacting while refresh() repopulates them.
 */
package DalneRia.dataBase;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Handlers that pick a new peak always finish with refresh(). Handlers that only reorder or
 * rewrite the data set's peak list (sort, compress, degap) leave the current peak and the widgets
 * as they are.
 */
public class PeakEditor extends JFrame
{
/**
 * True only while refresh() runs. removeAllItems, addItem and setSelectedIndex on the two combo
 * boxes fire item events, and both item handlers return at once while this is set, so repopulating
 * a list cannot switch the data set or view halfway through a refresh.
 */
private boolean refreshing=false;
/**
 * Supplies the data set and spectrum view lists shown in the two combo boxes. It is filled from
 * setDataset() or setView(), never set directly by the user.
 */
private Project project=null;
private DataSet dataset=null;
/**
 * Stored as Object and cast to SpectrumView wherever it is used. Null stands for the "None" entry
 * of viewCB; without a view the alias spinners, axis labels from the spectrum, Locate & Display
 * and the adjustor are unavailable.
 */
private Object view=null;
/**
 * The peak whose values fill the form and receive apply(). Null disables navigation, status and
 * editing controls.
 */
private Peak peak=null;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton helpB = new JButton();
  JButton closeB = new JButton();
  JButton applyB = new JButton();
  JButton okB = new JButton();
  TitledBorder titledBorder1 = new TitledBorder("");
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JComboBox datasetCB = new JComboBox();
  JTextField goTF = new JTextField();
  JButton lockB = new JButton();
  JButton delB = new JButton();
  JButton nextB = new JButton();
  JButton previousB = new JButton();
  JButton goB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * apply() stores labelCB's selected index directly as the peak's label status, and refresh()
   * selects the stored status as the index. Reordering or inserting entries here therefore changes
   * what stored status values mean.
   */
  String[] labelstatus={"None", "Peak ID", "Assignment", "Custom Label", "All Chemical Shift", "X Chemical Shift", "Y Chemical Shift", "Z Chemical Shift", "A Chemical Shift", "Data Height"};
  JComboBox labelCB = new JComboBox(labelstatus) ;
  JLabel jLabel2 = new JLabel();
  JTextField labelTF = new JTextField();
  JLabel jLabel3 = new JLabel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton adjustB = new JButton();
  JTextField dataheightTF = new JTextField();
  JLabel jLabel5 = new JLabel();
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JPanel aPanel = new JPanel();
  JPanel zPanel = new JPanel();
  JPanel yPanel = new JPanel();
  JPanel xPanel = new JPanel();
  JPanel jPanel12 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel xAxisL = new JLabel();
  JTextField xResonanceTF = new JTextField();
  JTextField xAtomTF = new JTextField();
  JTextField xGroupTF = new JTextField();
  JLabel xChemShfL = new JLabel();
  JPanel xAliasP = new JPanel();
  JButton xAssignB = new JButton();
  GridLayout gridLayout3 = new GridLayout();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  JTextField yGroupTF = new JTextField();
  JLabel yAxisL = new JLabel();
  JPanel yAliasP = new JPanel();
  JButton yAssignB = new JButton();
  JTextField yAtomTF = new JTextField();
  JLabel yChemShfL = new JLabel();
  JTextField yResonanceTF = new JTextField();
  JTextField zResonanceTF = new JTextField();
  JPanel zAliasP = new JPanel();
  JLabel zChemShfL = new JLabel();
  JButton zAssignB = new JButton();
  JTextField zAtomTF = new JTextField();
  JLabel zAxisL = new JLabel();
  JTextField zGroupTF = new JTextField();
  JTextField aResonanceTF = new JTextField();
  JPanel aAliasP = new JPanel();
  JLabel aChemShfL = new JLabel();
  JButton aAssignB = new JButton();
  JTextField aAtomTF = new JTextField();
  JLabel aAxisL = new JLabel();
  JTextField aGroupTF = new JTextField();
  /**
   * Declared as Container because each alias slot holds either a JLabel (showing "-" or the raw
   * alias) or, after refresh(), a JSpinner holding an integer multiple of the spectral width.
   * apply() checks the runtime class to decide whether to write an alias back.
   */
  Container xAliasC = new JLabel();
  Container yAliasC = new JLabel();
  Container zAliasC = new JLabel();
  Container aAliasC = new JLabel();
  JLabel jLabel12 = new JLabel();
  JButton displayB = new JButton();
  JPanel jPanel8 = new JPanel();
  JComboBox viewCB = new JComboBox();
  JLabel jLabel13 = new JLabel();
  FlowLayout flowLayout4 = new FlowLayout();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenuItem jMenuItem5 = new JMenuItem();
  JMenuItem jMenuItem6 = new JMenuItem();
  JMenuItem jMenuItem7 = new JMenuItem();
  JMenuItem jMenuItem8 = new JMenuItem();
  JMenuItem jMenuItem9 = new JMenuItem();
  JMenuItem jMenuItem10 = new JMenuItem();
  JMenu jMenu2 = new JMenu();
  JMenuItem jMenuItem11 = new JMenuItem();
  JMenuItem jMenuItem12 = new JMenuItem();
  JMenuItem jMenuItem13 = new JMenuItem();
  JMenu jMenu3 = new JMenu();
  JMenuItem jMenuItem14 = new JMenuItem();
  JMenuItem jMenuItem15 = new JMenuItem();
  JMenuItem jMenuItem16 = new JMenuItem();
  JMenuItem jMenuItem17 = new JMenuItem();
  JMenuItem jMenuItem18 = new JMenuItem();
  JMenuItem jMenuItem19 = new JMenuItem();
  JMenuItem jMenuItem20 = new JMenuItem();
  JMenuItem jMenuItem21 = new JMenuItem();
  JMenuItem jMenuItem22 = new JMenuItem();
  JMenuItem jMenuItem23 = new JMenuItem();
  JMenuItem jMenuItem24 = new JMenuItem();

/**
 * Leaves project, dataset, view and peak null. A caller must set them through the setters and then
 * call refresh() before the form shows any data.
 */
public PeakEditor()
{Init();}

/**
 * The peak is set before the view because setView() may replace dataset and project but never
 * touches peak. Init() only builds and places the window; the caller still has to call refresh().
 */
public PeakEditor(Peak p, SpectrumView sv)
{
setPeak(p);
setView(sv);
Init();
}

/**
 * Builds the component tree, sets the frame to 600 by 350 and places it centred horizontally with
 * its bottom edge 50 pixels above the screen bottom. Any exception from building the UI is printed
 * and swallowed, so the constructor still returns a frame.
 */
public void Init() {
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      jbInit();

Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension fsize=new Dimension(600,350);
    setSize(fsize);
       // getSize() returns a copy, so the clamping below changes only the size used to compute the
       // position, not the frame's actual size.
       Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
      // For a 1920 by 1080 screen this gives x = (1920 - 600) / 2 = 660 and y = 1080 - 350 - 50 =
      // 680.
      setLocation((screenSize.width - frameSize.width) / 2, screenSize.height - frameSize.height-50);


    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
//Component initialization
private void jbInit() throws Exception{
  // The content pane has three parts: the north panel stacks the data set/view row and the peak
  // navigation row, the centre panel holds the axis grid and the height/label rows, and the south
  // panel holds OK, Apply, Close and Help.
  getContentPane().setLayout(borderLayout1);
  jLabel1.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel1.setText(" PeakID : ");
  goTF.setMinimumSize(new Dimension(41, 20));
  goTF.setPreferredSize(new Dimension(50, 20));
  goTF.setText("");
  goTF.addActionListener(new PeakEditor_goTF_actionAdapter(this));
  goB.setToolTipText("Jump to specified peak");
  goB.setText("Go");
  goB.addActionListener(new PeakEditor_goB_actionAdapter(this));
  jPanel6.setLayout(flowLayout1);
  flowLayout1.setAlignment(FlowLayout.LEFT);
  flowLayout1.setVgap(0);
  jLabel2.setMaximumSize(new Dimension(70, 15));
  jLabel2.setMinimumSize(new Dimension(90, 15));
  jLabel2.setPreferredSize(new Dimension(90, 15));
  jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
  jLabel2.setText("Label Display:");
  labelTF.setPreferredSize(new Dimension(100, 20));
  labelTF.setText("");
  jLabel3.setMaximumSize(new Dimension(90, 15));
  jLabel3.setMinimumSize(new Dimension(70, 15));
  jLabel3.setPreferredSize(new Dimension(90, 15));
  jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
  jLabel3.setText("Custom Label:");
  jPanel5.setLayout(flowLayout2);
  flowLayout2.setAlignment(FlowLayout.CENTER);
  flowLayout2.setVgap(0);
  verticalFlowLayout1.setVgap(5);
  adjustB.setMaximumSize(new Dimension(600, 23));
  adjustB.setMinimumSize(new Dimension(220, 23));
  adjustB.setPreferredSize(new Dimension(220, 23));
  adjustB.setText("Resonance & DataHeight Adjustor");
  adjustB.addActionListener(new PeakEditor_adjustB_actionAdapter(this));
  dataheightTF.setPreferredSize(new Dimension(100, 20));
  dataheightTF.setText("");
  jLabel5.setMaximumSize(new Dimension(90, 15));
  jLabel5.setMinimumSize(new Dimension(70, 15));
  jLabel5.setPreferredSize(new Dimension(90, 15));
  jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
  jLabel5.setText("Data Height : ");
  jPanel4.setLayout(flowLayout3);
  flowLayout3.setAlignment(FlowLayout.CENTER);
  flowLayout3.setVgap(0);
  datasetCB.setPreferredSize(new Dimension(120, 19));
  datasetCB.addItemListener(new PeakEditor_datasetCB_itemAdapter(this));
  labelCB.setPreferredSize(new Dimension(120, 19));
  // This starting selection does not last, because refresh() resets labelCB to index 0 and then to
  // the peak's label status.
  labelCB.setSelectedIndex(2);
  jPanel1.setLayout(borderLayout2);
  jPanel7.setLayout(verticalFlowLayout2);
  jPanel12.setLayout(gridLayout1);
  // Seven columns match the seven cells added to each axis row: axis label, group, atom,
  // resonance, alias slot, chemical shift and Assign button. The header spreads "Chemical " and
  // "Shift" over the last two columns.
  gridLayout1.setColumns(7);
  jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel4.setText("Group");
  jLabel6.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel6.setText("Axis");
  jLabel8.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
  jLabel8.setText("Chemical ");
  jLabel9.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel9.setText("Alias");
  jLabel10.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel10.setText("Resonance");
  jLabel11.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel11.setText("Atom");
  jLabel7.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel7.setToolTipText("");
  jLabel7.setText("Shift");
  xPanel.setLayout(gridLayout2);
  gridLayout2.setColumns(7);
  gridLayout2.setVgap(0);
  xAxisL.setFont(new java.awt.Font("Arial", 1, 11));
  // The axis labels start as w1 to w4. refresh() rewrites them and may append the spectrum
  // dimension labels.
  xAxisL.setText("w1");
  xResonanceTF.setText("");
  xAtomTF.setText("");
  xGroupTF.setText("");
  xChemShfL.setHorizontalAlignment(SwingConstants.CENTER);
  xChemShfL.setText("-");
  ((JLabel)xAliasC).setHorizontalAlignment(SwingConstants.CENTER);
  ((JLabel)xAliasC).setText("-");
  xAssignB.setText("Assign");
  xAssignB.addActionListener(new PeakEditor_xAssignB_actionAdapter(this));
  yPanel.setLayout(gridLayout3);
  zPanel.setLayout(gridLayout4);
  aPanel.setLayout(gridLayout5);
  gridLayout5.setColumns(7);
  gridLayout4.setColumns(7);
  gridLayout3.setColumns(7);
  yGroupTF.setText("");
  yAxisL.setFont(new java.awt.Font("Arial", 1, 11));
  yAxisL.setText("w2");
  ((JLabel)yAliasC).setHorizontalAlignment(SwingConstants.CENTER);
  ((JLabel)yAliasC).setText("-");
  yAssignB.setText("Assign");
  yAssignB.addActionListener(new PeakEditor_yAssignB_actionAdapter(this));
  yAtomTF.setText("");
  yChemShfL.setHorizontalAlignment(SwingConstants.CENTER);
  yChemShfL.setText("-");
  yResonanceTF.setText("");
  zResonanceTF.setText("");
  ((JLabel)zAliasC).setHorizontalAlignment(SwingConstants.CENTER);
  ((JLabel)zAliasC).setText("-");
  zChemShfL.setHorizontalAlignment(SwingConstants.CENTER);
  zChemShfL.setText("-");
  zAssignB.setText("Assign");
  zAssignB.addActionListener(new PeakEditor_zAssignB_actionAdapter(this));
  zAtomTF.setText("");
  zAxisL.setFont(new java.awt.Font("Arial", 1, 11));
  zAxisL.setText("w3");
  zGroupTF.setText("");
  aResonanceTF.setText("");
  ((JLabel)aAliasC).setHorizontalAlignment(SwingConstants.CENTER);
  ((JLabel)aAliasC).setText("-");
  aChemShfL.setHorizontalAlignment(SwingConstants.CENTER);
  aChemShfL.setText("-");
  aAssignB.setText("Assign");
  aAssignB.addActionListener(new PeakEditor_aAssignB_actionAdapter(this));
  aAtomTF.setText("");
  aAxisL.setFont(new java.awt.Font("Arial", 1, 11));
  aAxisL.setText("w4");
  aGroupTF.setText("");
  previousB.setText("<");
  previousB.setToolTipText("Previous Peak");
  previousB.addActionListener(new PeakEditor_previousB_actionAdapter(this));
  nextB.setText(">");
  nextB.setToolTipText("Next Peak");
  nextB.addActionListener(new PeakEditor_nextB_actionAdapter(this));
  delB.setText("X");
  delB.addActionListener(new PeakEditor_delB_actionAdapter(this));
  lockB.setText("L");
  lockB.addActionListener(new PeakEditor_lockB_actionAdapter(this));
  jLabel12.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel12.setText("Data Set : ");
  displayB.setText("Locate & Display");
  displayB.addActionListener(new PeakEditor_displayB_actionAdapter(this));
  jLabel13.setFont(new java.awt.Font("Arial", 1, 11));
  jLabel13.setText("   Spectrum View : ");
  jPanel8.setLayout(flowLayout4);
  flowLayout4.setAlignment(FlowLayout.LEFT);
  viewCB.setPreferredSize(new Dimension(150,19));
  // viewCB gets its items only in refresh(), with "None" always first.
  viewCB.addItemListener(new PeakEditor_viewCB_itemAdapter(this));
  okB.addActionListener(new PeakEditor_okB_actionAdapter(this));
  applyB.addActionListener(new PeakEditor_applyB_actionAdapter(this));
  closeB.addActionListener(new PeakEditor_closeB_actionAdapter(this));
  helpB.addActionListener(new PeakEditor_helpB_actionAdapter(this));
  this.setJMenuBar(jMenuBar1);
  this.setTitle("Peak Editor");
  // Its windowActivated callback calls refresh(), so the form is rebuilt each time the window
  // gains focus.
  this.addWindowListener(new PeakEditor_this_windowAdapter(this));
  jMenu1.setText("Search");
  jMenuItem2.setText("First Unassigned");
  jMenuItem2.addActionListener(new PeakEditor_jMenuItem2_actionAdapter(this));
  jMenuItem3.setText("Next Unassigned");
  jMenuItem3.addActionListener(new PeakEditor_jMenuItem3_actionAdapter(this));
  jMenuItem4.setText("First Unlocked");
  jMenuItem4.addActionListener(new PeakEditor_jMenuItem4_actionAdapter(this));
  jMenuItem5.setText("Next Unlocked");
  jMenuItem5.addActionListener(new PeakEditor_jMenuItem5_actionAdapter(this));
  jMenuItem7.setText("First Locked");
  jMenuItem7.addActionListener(new PeakEditor_jMenuItem7_actionAdapter(this));
  jMenuItem8.setText("Next Locked");
  jMenuItem8.addActionListener(new PeakEditor_jMenuItem8_actionAdapter(this));
  jMenuItem9.setText("First Deleted");
  jMenuItem9.addActionListener(new PeakEditor_jMenuItem9_actionAdapter(this));
  jMenuItem10.setText("Next Deleted");
  jMenuItem10.addActionListener(new PeakEditor_jMenuItem10_actionAdapter(this));
  jMenu2.setText("Edit");
  jMenuItem11.setText("Compress");
  jMenuItem11.addActionListener(new PeakEditor_jMenuItem11_actionAdapter(this));
  jMenuItem12.setText("Degap");
  jMenuItem12.addActionListener(new PeakEditor_jMenuItem12_actionAdapter(this));
  jMenuItem13.setText("Compress & Degap");
  jMenuItem13.addActionListener(new PeakEditor_jMenuItem13_actionAdapter(this));
  jMenu3.setText("Sort");
  jMenuItem14.setText("by Peak ID");
  jMenuItem14.addActionListener(new PeakEditor_jMenuItem14_actionAdapter(this));
  jMenuItem15.setText("by Assignment");
  jMenuItem15.addActionListener(new PeakEditor_jMenuItem15_actionAdapter(this));
  jMenuItem16.setText("by Custom Label");
  jMenuItem16.addActionListener(new PeakEditor_jMenuItem16_actionAdapter(this));
  jMenuItem17.setText("by Data Height");
  jMenuItem17.addActionListener(new PeakEditor_jMenuItem17_actionAdapter(this));
  jMenuItem18.setText("by Peak Status");
  jMenuItem18.addActionListener(new PeakEditor_jMenuItem18_actionAdapter(this));
  jMenuItem19.setText("by w1 ChemicalShift");
  jMenuItem19.addActionListener(new PeakEditor_jMenuItem19_actionAdapter(this));
  jMenuItem20.setText("by w2 ChemicalShift");
  jMenuItem20.addActionListener(new PeakEditor_jMenuItem20_actionAdapter(this));
  jMenuItem21.setText("by w3 ChemicalShift");
  jMenuItem21.addActionListener(new PeakEditor_jMenuItem21_actionAdapter(this));
  jMenuItem22.setText("by w4 ChemicalShift");
  jMenuItem22.addActionListener(new PeakEditor_jMenuItem22_actionAdapter(this));
  jMenuItem1.addActionListener(new PeakEditor_jMenuItem1_actionAdapter(this));
  jMenuItem1.setText("First");
  jMenuItem6.addActionListener(new PeakEditor_jMenuItem6_actionAdapter(this));
  jMenuItem6.setText("Last");
  jMenuItem23.setText("First Fully-assigned");
  jMenuItem23.addActionListener(new PeakEditor_jMenuItem23_actionAdapter(this));
  jMenuItem24.setText("Next Fully-assigned");
  jMenuItem24.addActionListener(new PeakEditor_jMenuItem24_actionAdapter(this));
  // The order of add calls sets the visual order in each FlowLayout and grid row, so it must match
  // the column headers added to jPanel12.
  getContentPane().add(jPanel1, BorderLayout.CENTER);
  helpB.setText("Help");
  getContentPane().add(jPanel2,  BorderLayout.SOUTH);
  closeB.setText("Close");
  applyB.setText("Apply");
  okB.setText("OK");
  jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
  jPanel3.setLayout(verticalFlowLayout1);
  jPanel2.add(okB, null);
  jPanel2.add(applyB, null);
  jPanel2.add(closeB, null);
  jPanel2.add(helpB, null);
  getContentPane().add(jPanel3,  BorderLayout.NORTH);
  jPanel3.add(jPanel8, null);
  jPanel8.add(jLabel12, null);
  jPanel8.add(datasetCB, null);
  jPanel8.add(jLabel13, null);
  jPanel8.add(viewCB, null);
  jPanel3.add(jPanel6, null);
  jPanel6.add(jLabel1, null);
  jPanel6.add(goTF, null);
  jPanel6.add(goB, null);
  jPanel6.add(previousB, null);
  jPanel6.add(nextB, null);
  jPanel6.add(delB, null);
  jPanel6.add(lockB, null);
  jPanel6.add(displayB, null);
  jPanel5.add(jLabel3, null);
  jPanel5.add(labelTF, null);
  jPanel5.add(jLabel2, null);
  jPanel5.add(labelCB, null);
  jPanel4.add(jLabel5, null);
  jPanel4.add(dataheightTF, null);
  jPanel4.add(adjustB, null);
  jPanel1.add(jPanel7, BorderLayout.CENTER);
  jPanel7.add(jPanel12, null);
  jPanel12.add(jLabel6, null);
  jPanel12.add(jLabel4, null);
  jPanel12.add(jLabel11, null);
  jPanel12.add(jLabel10, null);
  jPanel12.add(jLabel9, null);
  jPanel12.add(jLabel8, null);
  jPanel12.add(jLabel7, null);
  jPanel7.add(xPanel, null);
  xPanel.add(xAxisL, null);
  xPanel.add(xGroupTF, null);
  xPanel.add(xAtomTF, null);
  xPanel.add(xResonanceTF, null);
  xPanel.add(xAliasP, null);
  xPanel.add(xChemShfL, null);
  xPanel.add(xAssignB, null);
  jPanel7.add(yPanel, null);
  yPanel.add(yAxisL, null);
  yPanel.add(yGroupTF, null);
  yPanel.add(yAtomTF, null);
  yPanel.add(yResonanceTF, null);
  yPanel.add(yAliasP, null);
  yPanel.add(yChemShfL, null);
  yPanel.add(yAssignB, null);
  jPanel7.add(zPanel, null);
  zPanel.add(zAxisL, null);
  zPanel.add(zGroupTF, null);
  zPanel.add(zAtomTF, null);
  zPanel.add(zResonanceTF, null);
  zPanel.add(zAliasP, null);
  zPanel.add(zChemShfL, null);
  zPanel.add(zAssignB, null);
  jPanel7.add(aPanel, null);
  aPanel.add(aAxisL, null);
  aPanel.add(aGroupTF, null);
  aPanel.add(aAtomTF, null);
  aPanel.add(aResonanceTF, null);
  aPanel.add(aAliasP, null);
  aPanel.add(aChemShfL, null);
  aPanel.add(aAssignB, null);
  jPanel7.add(jPanel4, null);
  jPanel7.add(jPanel5, null);
  // The menu bar order is Sort, Search, Edit, independent of the order in which the menus were
  // configured above.
  jMenuBar1.add(jMenu3);
  jMenuBar1.add(jMenu1);
  jMenuBar1.add(jMenu2);
  jMenu1.add(jMenuItem1);
  jMenu1.add(jMenuItem6);
  jMenu1.add(jMenuItem2);
  jMenu1.add(jMenuItem3);
  jMenu1.add(jMenuItem23);
  jMenu1.add(jMenuItem24);
  jMenu1.add(jMenuItem4);
  jMenu1.add(jMenuItem5);
  jMenu1.add(jMenuItem7);
  jMenu1.add(jMenuItem8);
  jMenu1.add(jMenuItem9);
  jMenu1.add(jMenuItem10);
  jMenu2.add(jMenuItem11);
  jMenu2.add(jMenuItem12);
  jMenu2.add(jMenuItem13);
  // BorderLayout lets refresh() swap the centre component between a label and a spinner and put an
  // "S.W. x" label to its west.
  xAliasP.setLayout(new BorderLayout());
  xAliasP.add(xAliasC,BorderLayout.CENTER);
  yAliasP.setLayout(new BorderLayout());
  yAliasP.add(yAliasC,BorderLayout.CENTER);
  zAliasP.setLayout(new BorderLayout());
  zAliasP.add(zAliasC,BorderLayout.CENTER);
  aAliasP.setLayout(new BorderLayout());
  aAliasP.add(aAliasC,BorderLayout.CENTER);
  jMenu3.add(jMenuItem14);
  jMenu3.add(jMenuItem15);
  jMenu3.add(jMenuItem16);
  jMenu3.add(jMenuItem17);
  jMenu3.add(jMenuItem18);
  jMenu3.add(jMenuItem19);
  jMenu3.add(jMenuItem20);
  jMenu3.add(jMenuItem21);
  jMenu3.add(jMenuItem22);
  }

   /**
    * Rebuilds the whole form from the current fields. First every widget is reset to an empty,
    * disabled state. Then buttons are enabled according to which of dataset, peak and view are
    * present, the combo boxes are repopulated, the peak's rows are filled up to its dimension
    * count, and editing is allowed only when the peak is neither locked nor deleted. Field text
    * typed but not applied is overwritten.
    */
   public void refresh()
    {
refreshing=true;
// Axis prefixes that get the matching spectrum dimension label appended when a view is present, so
// a row might read "w1   " followed by that label.
String xaxis="w1   ";
String yaxis="w2   ";
String zaxis="w3   ";
String aaxis="w4    ";
// Spectral widths per axis. They stay 0 when there is no view or the dimension lookup fails, and a
// zero width keeps that axis's alias as a read-only label.
double xsw=0;
double ysw=0;
double zsw=0;
double asw=0;

// The button captions are cleared because icons replace the text that jbInit() set.
goTF.setText("");
previousB.setText("");
nextB.setText("");
delB.setText("");
lockB.setText("");
lockB.setToolTipText("Lock");
delB.setToolTipText("Delete");
lockB.setIcon(Icons.getIcon(24));
delB.setIcon(Icons.getIcon(28));
nextB.setIcon(Icons.getIcon(27));
previousB.setIcon(Icons.getIcon(26));
// Everything starts disabled; the blocks below enable only what the present fields support.
goB.setEnabled(false);
previousB.setEnabled(false);
nextB.setEnabled(false);
delB.setEnabled(false);
lockB.setEnabled(false);
displayB.setEnabled(false);
xAssignB.setEnabled(false);
yAssignB.setEnabled(false);
zAssignB.setEnabled(false);
aAssignB.setEnabled(false);
adjustB.setEnabled(false);

xGroupTF.setEditable(false);
xAtomTF.setEditable(false);
xResonanceTF.setEditable(false);

yGroupTF.setEditable(false);
yAtomTF.setEditable(false);
yResonanceTF.setEditable(false);

zGroupTF.setEditable(false);
zAtomTF.setEditable(false);
zResonanceTF.setEditable(false);

aGroupTF.setEditable(false);
aAtomTF.setEditable(false);
aResonanceTF.setEditable(false);

dataheightTF.setEditable(false);
labelTF.setEditable(false);
labelCB.setEditable(false);

xAxisL.setText(xaxis);
xResonanceTF.setText("");
xAtomTF.setText("");
xGroupTF.setText("");
xChemShfL.setText("-");
// A fresh JLabel is created because a previous refresh may have replaced this field with a
// JSpinner. apply() relies on the field's class matching what is currently shown.
xAliasC= new JLabel();
((JLabel)xAliasC).setText("-");
((JLabel)xAliasC).setHorizontalAlignment(SwingConstants.CENTER);

yGroupTF.setText("");
yAxisL.setText(yaxis);
yAliasC= new JLabel();
((JLabel)yAliasC).setText("-");
((JLabel)yAliasC).setHorizontalAlignment(SwingConstants.CENTER);
yAtomTF.setText("");
yChemShfL.setText("-");
yResonanceTF.setText("");

zResonanceTF.setText("");
zAliasC= new JLabel();
((JLabel)zAliasC).setText("-");
((JLabel)zAliasC).setHorizontalAlignment(SwingConstants.CENTER);
zChemShfL.setText("-");
zAtomTF.setText("");
zAxisL.setText(zaxis);
zGroupTF.setText("");

aResonanceTF.setText("");
aAliasC= new JLabel();
((JLabel)aAliasC).setText("-");
((JLabel)aAliasC).setHorizontalAlignment(SwingConstants.CENTER);
aChemShfL.setText("-");
aAtomTF.setText("");
aAxisL.setText(aaxis);
aGroupTF.setText("");
labelTF.setText("");
labelCB.setSelectedIndex(0);
dataheightTF.setText("");
// removeAll also discards the "S.W. x" label a previous refresh may have placed west of a spinner.
xAliasP.removeAll();
yAliasP.removeAll();
zAliasP.removeAll();
aAliasP.removeAll();
xAliasP.add(xAliasC,BorderLayout.CENTER);
yAliasP.add(yAliasC,BorderLayout.CENTER);
zAliasP.add(zAliasC,BorderLayout.CENTER);
aAliasP.add(aAliasC,BorderLayout.CENTER);

// Go needs only a data set. Previous, next, delete and lock also need a peak. Locate & Display and
// the adjustor need all three.
if(dataset != null)
  {
  goB.setEnabled(true);
  if(peak != null)
    {
    previousB.setEnabled(true);
    nextB.setEnabled(true);
    delB.setEnabled(true);
    lockB.setEnabled(true);
    if(view != null)
      {
      displayB.setEnabled(true);
      adjustB.setEnabled(true);
      }
    }
  }

// Repopulating fires item events, which datasetCB_itemStateChanged ignores because refreshing is
// true.
datasetCB.removeAllItems();
if(project != null)
  {
  for(int i=0; i<project.getDataSetList().size(); i++)
    datasetCB.addItem(project.getDataSetList().get(i).getName());
  if(dataset!=null)
    {
    // Matching is by name and stops at the first hit. If no name matches, index 0 is selected.
    int datasetindex=0;
    for(int i=0;i<project.getDataSetList().size();i++)
      {
      if(dataset.getName().equals(project.getDataSetList().get(i).getName()))
        {
        datasetindex=i;
        break;
        }
      }
    datasetCB.setSelectedIndex(datasetindex);
    }

  // "None" occupies index 0, so the view at list position i sits at combo index i + 1.
  viewCB.removeAllItems();
  viewCB.addItem("None");
  for(int i=0; i<project.getSpectrumViewList().size(); i++)
    viewCB.addItem(project.getSpectrumViewList().get(i).getName());
  if(view!=null)
    {
    int viewindex=0;
    for(int i=0; i<project.getSpectrumViewList().size(); i++)
      {
      // Views are matched by ID here, while viewCB_itemStateChanged matches by name. A view at
      // list position 2 is selected as combo index 3.
      if(((SpectrumView)view).getID()==project.getSpectrumViewList().get(i).getID())
        {
        viewindex=i+1;
        break;
        }
      }
    viewCB.setSelectedIndex(viewindex);
    }

  }


    if(peak!=null)
      {
      // Rows are enabled up to the peak's dimension count, so a two-dimensional peak enables only
      // the w1 and w2 rows.
      if(peak.getDimensionCount()>=1)
        {
        xGroupTF.setEnabled(true);
        xAtomTF.setEnabled(true);
        xResonanceTF.setEnabled(true);
        }
      if(peak.getDimensionCount()>=2)
        {
        yGroupTF.setEnabled(true);
        yAtomTF.setEnabled(true);
        yResonanceTF.setEnabled(true);
        }
      if(peak.getDimensionCount()>=3)
        {
        zGroupTF.setEnabled(true);
        zAtomTF.setEnabled(true);
        zResonanceTF.setEnabled(true);
        }
      if(peak.getDimensionCount()>=4)
        {
        aGroupTF.setEnabled(true);
        aAtomTF.setEnabled(true);
        aResonanceTF.setEnabled(true);
        }
      dataheightTF.setEnabled(true);
      labelTF.setEnabled(true);
      labelTF.setText(peak.getLabel());
      labelCB.setEnabled(true);
      }


if(peak!=null)
{
    // The ID goes into the jump field, so pressing Go without editing reloads the same peak.
    goTF.setText(String.format("%d",peak.getID()));
    // Status 1 swaps the lock icon to its unlock form and disables delete. Status -1 swaps delete
    // to undelete and disables lock. Any other status keeps the default icons set at the top.
    if(peak.getStatus()==1)
      {
      lockB.setIcon(Icons.getIcon(25));
      lockB.setToolTipText("Unlock");
      delB.setEnabled(false);
      }
    else if(peak.getStatus()==-1)
      {
      delB.setIcon(Icons.getIcon(30));
      delB.setToolTipText("Undelete");
      lockB.setIcon(Icons.getIcon(25));
      lockB.setToolTipText("Unlock");
      lockB.setEnabled(false);
      }

    // Only a peak that is neither locked nor deleted gets editable fields and enabled Assign
    // buttons. A locked or deleted peak is shown read-only.
    if(peak.getStatus()!=1  && peak.getStatus()!=-1)
      {
      if(peak.getDimensionCount()>=1)
        {
        xGroupTF.setEditable(true);
        xAtomTF.setEditable(true);
        xResonanceTF.setEditable(true);
        xAssignB.setEnabled(true);
        }
      if(peak.getDimensionCount()>=2)
        {
        yGroupTF.setEditable(true);
        yAtomTF.setEditable(true);
        yResonanceTF.setEditable(true);
        yAssignB.setEnabled(true);
        }
      if(peak.getDimensionCount()>=3)
        {
        zGroupTF.setEditable(true);
        zAtomTF.setEditable(true);
        zResonanceTF.setEditable(true);
        zAssignB.setEnabled(true);
        }
      if(peak.getDimensionCount()>=4)
        {
        aGroupTF.setEditable(true);
        aAtomTF.setEditable(true);
        aResonanceTF.setEditable(true);
        aAssignB.setEnabled(true);
        }
      dataheightTF.setEditable(true);
      labelTF.setEditable(true);
      labelCB.setEditable(true);
      }

  // Each of the view spectrum's four dimensions is placed into the x, y, z or a slot by its
  // getOrigFID value rather than by its position. Labels and widths therefore follow the peak's
  // axis numbering even when the view orders its dimensions differently. Any exception during the
  // lookup is ignored, keeping the widths found so far and 0 for the rest.
  if(view!=null)
     {
     try{
        Spectrum sp=((SpectrumView)view).getSpectrumparameters().getSpectrum();
       for(int i=1;i<5;i++)
         {
         SPDimension dim=sp.getDimension(i);
         if(dim.getOrigFID()==1){xaxis+=dim.getLabel();xsw=dim.getWidth();}
         else if(dim.getOrigFID()==2){yaxis+=dim.getLabel();ysw=dim.getWidth();}
         else if(dim.getOrigFID()==3){zaxis+=dim.getLabel();zsw=dim.getWidth();}
         else if(dim.getOrigFID()==4){aaxis+=dim.getLabel();asw=dim.getWidth();}
         }
         }catch(Exception ex){}
     }


      if(peak.getDimensionCount()>=1)
        {
        xAxisL.setText(xaxis);
        // "?" marks an axis without an assignment, and the field is then left empty. apply()
        // treats an empty field over "?" as no change.
        if(!peak.getResidue(1).equals("?"))
        xGroupTF.setText(peak.getResidue(1));
        if(!peak.getAtom(1).equals("?"))
        xAtomTF.setText(peak.getAtom(1));
        // Locale.ROOT keeps a dot as the decimal separator so that Double.parseDouble in apply()
        // can read the text back in any default locale.
        xResonanceTF.setText(String.format(Locale.ROOT, "%.5f",peak.getPosition(1)));
        // The alias becomes a spinner counting whole spectral widths, rounded to the nearest
        // integer. With a width of 12.0, an alias of 24.0 gives 2, and an alias of 17.0 gives
        // round(1.4167) = 1, which apply() would write back as 12.0.
        if(xsw!=0 && peak.getStatus()!=1  && peak.getStatus()!=-1)
          {
          int n=(int)StrictMath.round(peak.getAlias(1)/xsw);
          JSpinner s=new JSpinner();
          s.setValue(n);
          xAliasC=s;
          xAliasP.removeAll();
          xAliasP.add(s,BorderLayout.CENTER);
          xAliasP.add(new JLabel("  S.W. x"),BorderLayout.WEST);
          }
       else if(peak.getAlias(1)!=0)
       ((JLabel)xAliasC).setText(String.format("%.5f",peak.getAlias(1)));
        // The chemical shift is display-only, and apply() never reads this label.
        xChemShfL.setText(String.format("%.5f",peak.getChemicalShift(1)));
        }
      // The w2 row follows the same rules as w1, using the y width and the peak's axis 2 values.
      if(peak.getDimensionCount()>=2)
        {
        yAxisL.setText(yaxis);
        if(!peak.getResidue(2).equals("?"))
        yGroupTF.setText(peak.getResidue(2));
        if(!peak.getAtom(2).equals("?"))
        yAtomTF.setText(peak.getAtom(2));
        yResonanceTF.setText(String.format(Locale.ROOT, "%.5f",peak.getPosition(2)));
       if(ysw!=0 && peak.getStatus()!=1  && peak.getStatus()!=-1)
          {
          int n=(int)StrictMath.round(peak.getAlias(2)/ysw);
          JSpinner s=new JSpinner();
          s.setValue(n);
          yAliasC=s;
          yAliasP.removeAll();
          yAliasP.add(s,BorderLayout.CENTER);
          yAliasP.add(new JLabel("  S.W. x"),BorderLayout.WEST);
          }
        else if(peak.getAlias(2)!=0)
        ((JLabel)yAliasC).setText(String.format("%.5f",peak.getAlias(2)));
        yChemShfL.setText(String.format("%.5f",peak.getChemicalShift(2)));
        }
      // The w3 row follows the same rules, using the z width and axis 3.
      if(peak.getDimensionCount()>=3)
        {
        zAxisL.setText(zaxis);
        if(!peak.getResidue(3).equals("?"))
        zGroupTF.setText(peak.getResidue(3));
        if(!peak.getAtom(3).equals("?"))
        zAtomTF.setText(peak.getAtom(3));
        zResonanceTF.setText(String.format(Locale.ROOT, "%.5f",peak.getPosition(3)));
        if(zsw!=0 && peak.getStatus()!=1  && peak.getStatus()!=-1)
          {
          int n=(int)StrictMath.round(peak.getAlias(3)/zsw);
          JSpinner s=new JSpinner();
          s.setValue(n);
          zAliasC=s;
          zAliasP.removeAll();
          zAliasP.add(s,BorderLayout.CENTER);
          zAliasP.add(new JLabel("  S.W. x"),BorderLayout.WEST);
          }
        else if(peak.getAlias(3)!=0)
        ((JLabel)zAliasC).setText(String.format("%.5f",peak.getAlias(3)));
        zChemShfL.setText(String.format("%.5f",peak.getChemicalShift(3)));
        }
      // The w4 row follows the same rules, using the a width and axis 4.
      if(peak.getDimensionCount()>=4)
        {
        aAxisL.setText(aaxis);
        if(!peak.getResidue(4).equals("?"))
        aGroupTF.setText(peak.getResidue(4));
        if(!peak.getAtom(4).equals("?"))
        aAtomTF.setText(peak.getAtom(4));
        aResonanceTF.setText(String.format(Locale.ROOT, "%.5f",peak.getPosition(4)));
        if(asw!=0 && peak.getStatus()!=1  && peak.getStatus()!=-1)
          {
          int n=(int)StrictMath.round(peak.getAlias(4)/asw);
          JSpinner s=new JSpinner();
          s.setValue(n);
          aAliasC=s;
          aAliasP.removeAll();
          aAliasP.add(s,BorderLayout.CENTER);
          aAliasP.add(new JLabel("  S.W. x"),BorderLayout.WEST);
          }
        else if(peak.getAlias(4)!=0)
        ((JLabel)aAliasC).setText(String.format("%.5f",peak.getAlias(4)));
        aChemShfL.setText(String.format("%.5f",peak.getChemicalShift(4)));
        }

      // Two decimals matches the 0.01 tolerance in apply(). A height of 1234.567 is shown as
      // 1234.57, differs by 0.003 when applied, and so is not rewritten.
      dataheightTF.setText(String.format(Locale.ROOT, "%.2f",peak.getDataHeight()));
      labelTF.setText(peak.getLabel());
      // The stored label status is used directly as the combo index, in the order of labelstatus.
      labelCB.setSelectedIndex(peak.getLabelStatus());
}
// Cleared last so that combo events fired during the rebuild have all been ignored.
refreshing=false;
    }

    /**
     * Copies the form back into the peak in a fixed order: label status, label, data height,
     * resonance positions, aliases, group and atom names. It then recomputes the fully-assigned
     * state and marks the view for redraw. A non-numeric height, position or spinner value throws
     * from the parse, and values written before that point stay changed.
     */
    public void apply()
      {
    if(peak==null)
      return;
    Peak p=peak;
    int i;
    double d,dh;
    p.setLabelStatus(labelCB.getSelectedIndex());
    p.setLabel(labelTF.getText().trim());
    dh=Double.parseDouble(dataheightTF.getText().trim());
    // The tolerance prevents a rewrite when the text is just the two-decimal rendering of the
    // stored height.
    if(StrictMath.abs(dh-p.getDataHeight())>0.01)
      p.setDataHeight((float)dh);
    d=0;
    if(p.getDimensionCount()>=1)
      {
      d=Double.parseDouble(xResonanceTF.getText().trim());
      // Positions are shown with five decimals, so unchanged text differs from the stored value by
      // at most 0.000005 and falls under this 0.00001 tolerance.
      if(StrictMath.abs(d-p.getPosition(1))>0.00001)
        p.setPosition(1,d);
      }
    if(p.getDimensionCount()>=2)
      {
      d=Double.parseDouble(yResonanceTF.getText().trim());
      if(StrictMath.abs(d-p.getPosition(2))>0.00001)
        p.setPosition(2,d);
      }
    if(p.getDimensionCount()>=3)
      {
      d=Double.parseDouble(zResonanceTF.getText().trim());
      if(StrictMath.abs(d-p.getPosition(3))>0.00001)
        p.setPosition(3,d);
      }
    if(p.getDimensionCount()>=4)
      {
      d=Double.parseDouble(aResonanceTF.getText().trim());
      if(StrictMath.abs(d-p.getPosition(4))>0.00001)
        p.setPosition(4,d);
      }
   // The widths are recomputed from the view exactly as refresh() does, so a spinner count
   // converts with the same width it was derived from.
   double xsw=0;
   double ysw=0;
   double zsw=0;
   double asw=0;
  if(view!=null)
     {
        Spectrum sp=((SpectrumView)view).getSpectrumparameters().getSpectrum();
       for(i=1;i<5;i++)
         {
         SPDimension dim=sp.getDimension(i);
         if(dim.getOrigFID()==1){xsw=dim.getWidth();}
         else if(dim.getOrigFID()==2){ysw=dim.getWidth();}
         else if(dim.getOrigFID()==3){zsw=dim.getWidth();}
         else if(dim.getOrigFID()==4){asw=dim.getWidth();}
         }
     }
   // A spinner exists only when refresh() found a nonzero width and the peak was editable.
   // Otherwise the alias is left untouched. The written alias is the count times the width, so 2
   // with a width of 12.0 stores 24.0.
   if(xAliasC.getClass()==JSpinner.class)
     {
     // The value is read through toString() and parseInt, which assumes the spinner holds an
     // integer, as refresh() sets it.
     int n=Integer.parseInt(((JSpinner)xAliasC).getValue().toString());
     p.setAlias(1,(n*xsw));
     }
   if(yAliasC.getClass()==JSpinner.class)
     {
     int n=Integer.parseInt(((JSpinner)yAliasC).getValue().toString());
     p.setAlias(2,(n*ysw));
     }
   if(zAliasC.getClass()==JSpinner.class)
     {
     int n=Integer.parseInt(((JSpinner)zAliasC).getValue().toString());
     p.setAlias(3,(n*zsw));
     }
   if(aAliasC.getClass()==JSpinner.class)
     {
     int n=Integer.parseInt(((JSpinner)aAliasC).getValue().toString());
     p.setAlias(4,(n*asw));
     }

    // Non-empty text is always written. Empty text is written only when the peak currently holds
    // something other than "?", which clears an existing assignment. An empty field over "?"
    // leaves "?" in place. All four axes are processed whatever the dimension count.
    String str="";
    str=xGroupTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getResidue(1).equals("?")))
      p.setResidue(1,str);
    str=xAtomTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getAtom(1).equals("?")))
      p.setAtom(1,str);
    str=yGroupTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getResidue(2).equals("?")))
      p.setResidue(2,str);
    str=yAtomTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getAtom(2).equals("?")))
      p.setAtom(2,str);
    str=zGroupTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getResidue(3).equals("?")))
      p.setResidue(3,str);
    str=zAtomTF.getText().trim();
    if(str.length()>0 || (str.length()==0  && !p.getAtom(3).equals("?")))
      p.setAtom(3,str);
    str=aGroupTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getResidue(4).equals("?")))
      p.setResidue(4,str);
    str=aAtomTF.getText().trim();
    if(str.length()>0 || (str.length()==0 && !p.getAtom(4).equals("?")))
      p.setAtom(4,str);
    // Called after the names change so that searches using getFullyAssigned or isFullyAssigned see
    // the new state.
    p.updateFullyAssigned();
    // Asks the view's control panel to redraw so that edited positions and labels appear there.
    if(getView() != null)
       getView().getSpectrumcontrolpanel().markRefresh();

      }

    /**
     * Returns the position of the current peak in the data set's list, found by ID with the first
     * match winning, or -1 when there is no peak, no data set, or the ID is not in the list. The
     * "Next …" searches start one past this index.
     */
    public int getPeakIndex()
      {
      if(peak==null || dataset==null)
        return -1;
      ArrayList<Peak> peaks=dataset.getPeakList();
      int pid=peak.getID();
      for(int i=0; i<peaks.size(); i++)
        {
        if(pid==peaks.get(i).getID())
          return i;
        }
    return -1;
    }


  /**
   * Builds an editor with no project, data set, view or peak, refreshes it and shows it.
   */
  public static void main(String[] args)
    {
    PeakEditor f=new PeakEditor();
    f.refresh();
    f.setVisible(true);
    }

  public void setDataset(DataSet dataset)
    {
    // A null data set is ignored. Otherwise the project is taken from the data set, while peak and
    // view are left as they were.
    if(dataset==null) return;
    this.dataset = dataset;
    this.project=dataset.getProject();
    }

  public void setPeak(Peak peak)
    {
    // Null is accepted and disables the peak-dependent controls at the next refresh().
    this.peak = peak;
    }

  public void setView(SpectrumView view)
    {
    // A null view is ignored rather than clearing the current one. A non-null view also replaces
    // the data set and project with its own when those are non-null.
    if(view==null) return;
    this.view = view;
    if(view.getSpectrumparameters().getDataset()!=null)
      this.dataset=view.getSpectrumparameters().getDataset();
    if(view.getProject()!=null)
      this.project=view.getProject();
    }

  public Project getProject()
    {
    return this.project;
    }

  public DataSet getDataset()
    {
    return this.dataset;
    }

  public Peak getPeak()
    {
    return this.peak;
    }


  public SpectrumView getView()
    {
    return (SpectrumView)this.view;
    }

  public void datasetCB_itemStateChanged(ItemEvent e)
    {
	// Ignored while refresh() repopulates the list. A genuine selection finds the data set by name
	// (first match), selects its first peak or none if it is empty, and refreshes. An unmatched
	// name changes nothing, and the view is kept.
	if(refreshing) return;
    if(project==null) return;
    String str=(String)datasetCB.getSelectedItem();
    for(int i=0;i<project.getDataSetList().size();i++)
      {
      if(project.getDataSetList().get(i).getName().equals(str))
        {
        dataset=project.getDataSetList().get(i);
        peak=null;
        if(dataset.getPeakList().size()>0)
          peak=dataset.getPeakList().get(0);
        refresh();
        return;
        }
      }
    }

  public void viewCB_itemStateChanged(ItemEvent e)
    {
	// Ignored during refresh(). A name matching a project view selects it; "None" or any unmatched
	// name clears the view. Both paths refresh so that view-dependent buttons and alias spinners
	// update.
	if(refreshing) return;
    if(project==null) return;
    String str=(String)viewCB.getSelectedItem();
    for(int i=0;i<project.getSpectrumViewList().size();i++)
      {
      if(project.getSpectrumViewList().get(i).getName().equals(str))
        {
        view=project.getSpectrumViewList().get(i);
        refresh();
        return;
        }
      }
    view=null;
    refresh();
    }

  public void goB_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    String str=goTF.getText().trim();
    // Only the first whitespace-separated token is used, so "  42 abc" becomes "42" after trim and
    // split. Non-numeric text throws NumberFormatException, and an ID not found in the data set
    // leaves the current peak.
    int pid=Integer.parseInt(str.split("[ \t\f\r\n]+")[0]);
    Peak p=dataset.getPeak(pid);
    if(p==null) return;
    peak=p;
    refresh();
    }



  /**
   * Pressing Enter in the ID field does the same as clicking Go.
   */
  public void goTF_actionPerformed(ActionEvent e)
    {
    goB_actionPerformed(e);
    }

  /**
   * Finds the current peak by ID and steps to the one before it. From index 0 it wraps: with 5
   * peaks, i becomes 5 and peak 4 is selected. If the current peak is not in the list, nothing
   * happens.
   */
  public void previousB_actionPerformed(ActionEvent e)
    {
    if(peak==null || dataset==null) return;
    ArrayList<Peak> peaks=dataset.getPeakList();
    int pid=peak.getID();
    for(int i=0;i<peaks.size();i++)
      {
      if(pid==peaks.get(i).getID())
        {
        if(i==0)
          i=peaks.size(); //wrap around automatically
        peak=peaks.get(i-1);
        refresh();
        break;
        }
      }
    }

  /**
   * Steps to the following peak, wrapping from the last index to 0 because i becomes -1 and i + 1
   * is 0. An absent current peak leaves the selection unchanged.
   */
  public void nextB_actionPerformed(ActionEvent e)
    {
    if(peak==null || dataset==null) return;
    ArrayList<Peak> peaks=dataset.getPeakList();
    int pid=peak.getID();
    for(int i=0;i<peaks.size();i++)
      {
      if(pid==peaks.get(i).getID())
        {
        if(i==peaks.size()-1)
          i=-1; //wrap around automatically
        peak=peaks.get(i+1);
        refresh();
        break;
        }
      }
    }

  /**
   * Toggles between deleted (-1) and status 0. A locked peak (status 1) cannot be deleted, which
   * matches refresh() disabling the delete button for it.
   */
  public void delB_actionPerformed(ActionEvent e)
    {
    if(peak==null) return;
    if(peak.getStatus()==1)
      return;
    if(peak.getStatus()==-1)
      peak.setStatus(0);
    else
      peak.setStatus(-1);
    refresh();
    }

  /**
   * Toggles between locked (1) and status 0. A deleted peak cannot be locked, so a peak is never
   * both at once through this form.
   */
  public void lockB_actionPerformed(ActionEvent e)
    {
    if(peak==null) return;
    if(peak.getStatus()==-1)
      return;
    if(peak.getStatus()==1)
      peak.setStatus(0);
    else
      peak.setStatus(1);
    refresh();
    }

  public void displayB_actionPerformed(ActionEvent e)
    {
    if(peak==null || view==null) return;
    // All four positions are passed whatever the peak's dimension count.
    getView().locate(peak.getPosition(1) , peak.getPosition(2) , peak.getPosition(3) , peak.getPosition(4) , true);
    }

  public void xAssignB_actionPerformed(ActionEvent e)
    {
    // Opens an assignment frame for axis 1 at the left edge, 50 pixels down. The frame receives
    // the editor's current project and peak.
    PeakAssignFrame paf=new PeakAssignFrame(getProject(), getPeak(), 1);
    paf.update();
    paf.setLocation(0,50);
    paf.setVisible(true);
    }

  public void yAssignB_actionPerformed(ActionEvent e)
    {
    PeakAssignFrame paf=new PeakAssignFrame(getProject(), getPeak(), 2);
    paf.update();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Frames for axes 2 to 4 are placed at 1, 2 and 3 frame widths from the left and clamped so
    // their right edge stays on screen. With 400-pixel frames on a 1920-pixel screen, axis 2 sits
    // at x = 400.
    int x=paf.getWidth();
    if(x > screenSize.getWidth() - paf.getWidth())
      x=(int)(screenSize.getWidth() - paf.getWidth());
      paf.setLocation(x,50);
    paf.setVisible(true);
    }

  public void zAssignB_actionPerformed(ActionEvent e)
    {
    PeakAssignFrame paf=new PeakAssignFrame(getProject(), getPeak(), 3);
    paf.update();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Axis 3 goes two widths in: 800 for a 400-pixel frame, or 1920 - 400 = 1520 if that would
    // overflow.
    int x=paf.getWidth()*2;
    if(x > screenSize.getWidth() - paf.getWidth())
      x=(int)(screenSize.getWidth() - paf.getWidth());
    paf.setLocation(x,50);
    paf.setVisible(true);
    }

  public void aAssignB_actionPerformed(ActionEvent e)
    {
    PeakAssignFrame paf=new PeakAssignFrame(getProject(), getPeak(), 4);
    paf.update();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Axis 4 goes three widths in: 1200 on a 1920-pixel screen, but on a 1000-pixel screen 1200
    // exceeds 600, so x becomes 600.
    int x=paf.getWidth()*3;
    if(x > screenSize.getWidth() - paf.getWidth())
      x=(int)(screenSize.getWidth() - paf.getWidth());
    paf.setLocation(x,50);
    paf.setVisible(true);
    }

  public void adjustB_actionPerformed(ActionEvent e)
    {
    // The adjustor needs all three of data set, peak and view. The editor does not wait for it;
    // the new values appear on the next refresh() when this window is activated again.
    if(peak==null || view==null||dataset==null) return;
    PeakAdjustor pa=new PeakAdjustor(dataset, peak, getView());
    pa.refresh();
    pa.setVisible(true);
    }

  public void okB_actionPerformed(ActionEvent e)
    {
    // apply() runs before dispose(), so a parse failure throws first and keeps the window open.
    apply();
    dispose();
    }

  public void applyB_actionPerformed(ActionEvent e)
    {
    apply();
    // Refreshing after applying shows the stored values in their normalised formatting, for
    // example a height rounded to two decimals.
    refresh();
    }

  public void closeB_actionPerformed(ActionEvent e)
    {
    dispose();
    }

  public void helpB_actionPerformed(ActionEvent e)
    {
    }

  /**
   * Sorts the data set's peak list with the code the menu text maps to: "by Peak ID" passes 1.
   * Sorting does not refresh; the current peak stays selected, and Previous, Next and the "Next …"
   * searches then follow the new order.
   */
  public void jMenuItem14_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.sortPeaks(1);
    }

  public void jMenuItem15_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // "by Assignment" passes code 5.
    dataset.sortPeaks(5);
    }

  public void jMenuItem16_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // "by Custom Label" passes code 2.
    dataset.sortPeaks(2);
    }

  public void jMenuItem17_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // "by Data Height" passes code 6.
    dataset.sortPeaks(6);
    }

  public void jMenuItem18_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // "by Peak Status" passes code 3.
    dataset.sortPeaks(3);
    }

  public void jMenuItem19_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // The w1 to w4 chemical shift sorts pass codes 7 to 10 in axis order.
    dataset.sortPeaks(7);
    }

  public void jMenuItem20_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.sortPeaks(8);
    }

  public void jMenuItem21_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.sortPeaks(9);
    }

  public void jMenuItem22_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.sortPeaks(10);
    }

  /**
   * Jumps to the first peak in list order; an empty list leaves the selection unchanged.
   */
  public void jMenuItem1_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    if(dataset.getPeakList().size()==0) return;
    peak=dataset.getPeakList().get(0);
    refresh();
    }

  /**
   * Jumps to the last peak in list order; an empty list leaves the selection unchanged.
   */
  public void jMenuItem6_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=dataset.getPeakList().size();
    if(n==0) return;
    peak=dataset.getPeakList().get(n-1);
    refresh();
    }

  /**
   * Scans from the start for the first peak whose getFullyAssigned() is 0 and selects it. With no
   * match, the current peak stays and no refresh happens.
   */
  public void jMenuItem2_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    for(int i=0; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getFullyAssigned()==0)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Uses the same getFullyAssigned() == 0 test as the first-unassigned search but starts after the
   * current peak.
   */
  public void jMenuItem3_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=getPeakIndex();
    // Searches forward from the peak after the current one, without wrapping. When the current
    // peak is not in the list, n is -1 and the search starts at index 0. With no match, the
    // current peak stays.
    for(int i=n+1; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
          if(p.getFullyAssigned()==0)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * "Unlocked" means any status other than 1, so deleted peaks also match.
   */
  public void jMenuItem4_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    for(int i=0; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()!=1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Next peak after the current one whose status is not 1, without wrapping; -1 from
   * getPeakIndex() makes it start at 0.
   */
  public void jMenuItem5_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=getPeakIndex();
    for(int i=n+1; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()!=1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * First peak with status 1 (locked), in list order.
   */
  public void jMenuItem7_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    for(int i=0; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()==1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Next locked peak after the current one, without wrapping.
   */
  public void jMenuItem8_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=getPeakIndex();
    for(int i=n+1; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()==1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * First peak with status -1 (deleted), in list order.
   */
  public void jMenuItem9_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    for(int i=0; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()==-1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Next deleted peak after the current one, without wrapping.
   */
  public void jMenuItem10_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=getPeakIndex();
    for(int i=n+1; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.getStatus()==-1)
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Uses isFullyAssigned(), a different accessor from the getFullyAssigned() == 0 test behind the
   * unassigned searches.
   */
  public void jMenuItem23_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    for(int i=0; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.isFullyAssigned())
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Next fully assigned peak after the current one, without wrapping.
   */
  public void jMenuItem24_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    int n=getPeakIndex();
    for(int i=n+1; i<dataset.getPeakList().size(); i++)
      {
      Peak p=dataset.getPeakList().get(i);
      if(p.isFullyAssigned())
        {
        peak=p;
        refresh();
        break;
        }
      }
    }

  /**
   * Compress, degap and their combination change the data set's peak list but do not refresh the
   * form or change the current peak.
   */
  public void jMenuItem11_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.compressPeaks();
    }

  public void jMenuItem12_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    dataset.degapPeaks();
    }

  public void jMenuItem13_actionPerformed(ActionEvent e)
    {
    if(dataset==null) return;
    // Compress runs before degap in the combined command.
    dataset.compressPeaks();
    dataset.degapPeaks();
    }

  public void this_windowActivated(WindowEvent e)
    {
    // Refreshing on every activation picks up changes made in the assignment frames or the
    // adjustor. It also discards any text typed but not applied before the window lost focus.
    refresh();
    }


  }



/**
 * Each adapter class holds the editor and forwards its component's single event to one named
 * handler on it. The handler names tie each adapter to the button or menu item registered in
 * jbInit().
 */
class PeakEditor_xAssignB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_xAssignB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.xAssignB_actionPerformed(e);
    }
}

class PeakEditor_yAssignB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_yAssignB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.yAssignB_actionPerformed(e);
    }
}

class PeakEditor_zAssignB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_zAssignB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.zAssignB_actionPerformed(e);
    }
}

class PeakEditor_aAssignB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_aAssignB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.aAssignB_actionPerformed(e);
    }
}

class PeakEditor_adjustB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_adjustB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.adjustB_actionPerformed(e);
    }
}

class PeakEditor_okB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_okB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.okB_actionPerformed(e);
    }
}

class PeakEditor_applyB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_applyB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.applyB_actionPerformed(e);
    }
}

class PeakEditor_closeB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_closeB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.closeB_actionPerformed(e);
    }
}

class PeakEditor_helpB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_helpB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.helpB_actionPerformed(e);
    }
}

/**
 * Only windowActivated is overridden, so other window events keep WindowAdapter's empty defaults.
 */
class PeakEditor_this_windowAdapter extends java.awt.event.WindowAdapter
{
  PeakEditor adaptee;
  PeakEditor_this_windowAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void windowActivated(WindowEvent e)
    {
    adaptee.this_windowActivated(e);
    }
}

/**
 * The menu item adapters follow the same forwarding pattern, one per item, and are registered with
 * the matching item in jbInit().
 */
class PeakEditor_jMenuItem1_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem1_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem1_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem2_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem2_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem2_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem4_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem4_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem4_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem6_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem6_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem6_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem7_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem7_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem7_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem9_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem9_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem9_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem23_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem23_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem23_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem3_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem3_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem3_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem5_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem5_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem5_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem8_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem8_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem8_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem10_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem10_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem10_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem24_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem24_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem24_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem11_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem11_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem11_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem12_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem12_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem12_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem13_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem13_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem13_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem14_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem14_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem14_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem15_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem15_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem15_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem16_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem16_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem16_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem17_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem17_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem17_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem18_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem18_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem18_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem19_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem19_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem19_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem20_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem20_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem20_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem21_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem21_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem21_actionPerformed(e);
    }
}

class PeakEditor_jMenuItem22_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_jMenuItem22_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.jMenuItem22_actionPerformed(e);
    }
}

/**
 * Fires when Enter is pressed in the peak ID field.
 */
class PeakEditor_goTF_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_goTF_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.goTF_actionPerformed(e);
    }
}

class PeakEditor_goB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_goB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.goB_actionPerformed(e);
    }
}

class PeakEditor_previousB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_previousB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.previousB_actionPerformed(e);
    }
}

class PeakEditor_nextB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_nextB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.nextB_actionPerformed(e);
    }
}

class PeakEditor_displayB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_displayB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.displayB_actionPerformed(e);
    }
}

class PeakEditor_delB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_delB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.delB_actionPerformed(e);
    }
}

class PeakEditor_lockB_actionAdapter implements java.awt.event.ActionListener
{
  PeakEditor adaptee;
  PeakEditor_lockB_actionAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }
  public void actionPerformed(ActionEvent e)
    {
    adaptee.lockB_actionPerformed(e);
    }
}

/**
 * Item events arrive for both deselection and selection, so the handler may run twice per change;
 * each run looks up the currently selected name.
 */
class PeakEditor_datasetCB_itemAdapter implements java.awt.event.ItemListener
{
  PeakEditor adaptee;

  PeakEditor_datasetCB_itemAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void itemStateChanged(ItemEvent e)
    {
    adaptee.datasetCB_itemStateChanged(e);
    }
}

/**
 * Forwards viewCB item events. The handler ignores them while refresh() is repopulating the list.
 */
class PeakEditor_viewCB_itemAdapter implements java.awt.event.ItemListener
{
  PeakEditor adaptee;

  PeakEditor_viewCB_itemAdapter(PeakEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void itemStateChanged(ItemEvent e)
    {
    adaptee.viewCB_itemStateChanged(e);
    }
}
