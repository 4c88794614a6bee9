/*
 * Swing frame for browsing and editing the labels of a project's data sets: it shows one label at
 * a time with its text, font and up to four positions, and lets the user step through, search,
 * lock, delete and locate labels. Context enters through setLabel, setView and setDataset, which
 * fill the shared fields project, dataset, view and label. Each navigation handler replaces label
 * and then calls refresh, which rebuilds both combo boxes and every widget state from those
 * fields. Edits stay in the widgets until apply writes them back to the label and flags the view
 * for repainting.
 */
package DalneRia.dataBase;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYFontChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class LabelEditor
    extends JFrame {

  /**
   * Set while refresh runs so the two combo-box item listeners ignore the events fired as refresh
   * clears, refills and reselects them; without it each rebuild would re-enter the listeners,
   * which reset the label and call refresh again.
   */
  private boolean refreshing = false;
  /**
   * Stays false until the first window activation; this_windowActivated uses it to decide whether
   * to put the previous preview font back after refresh.
   */
  private boolean filled = false;

  private Project project = null;
  private DataSet dataset = null;
  /**
   * Held as Object and cast to SpectrumView wherever it is used, including in getView.
   */
  private Object view = null;

  /**
   * The label currently shown; null disables stepping, lock, delete, the text and position fields
   * and the font button in refresh.
   */
  private Label label = null;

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
  JTextField labelTF = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JPanel resonancePanel = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel xAxisL = new JLabel();
  JTextField xResonanceTF = new JTextField();
  JLabel yAxisL = new JLabel();
  JTextField yResonanceTF = new JTextField();
  JTextField zResonanceTF = new JTextField();
  JLabel zAxisL = new JLabel();
  JTextField aResonanceTF = new JTextField();
  JLabel aAxisL = new JLabel();
  JLabel jLabel12 = new JLabel();
  JButton displayB = new JButton();
  JPanel jPanel8 = new JPanel();
  JComboBox viewCB = new JComboBox();
  JLabel jLabel13 = new JLabel();
  FlowLayout flowLayout4 = new FlowLayout();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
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
  JMenuItem jMenuItem16 = new JMenuItem();
  JMenuItem jMenuItem18 = new JMenuItem();
  JMenuItem jMenuItem19 = new JMenuItem();
  JMenuItem jMenuItem20 = new JMenuItem();
  JMenuItem jMenuItem21 = new JMenuItem();
  JMenuItem jMenuItem22 = new JMenuItem();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JButton fontB = new JButton();
  JLabel fontPreviewL = new JLabel();
  JLabel jLabel6 = new JLabel();

  /**
   * Leaves project, data set, view and label null, so a refresh on this instance shows an empty,
   * mostly disabled editor.
   */
  public LabelEditor() {
    Init();
  }

  /**
   * setView runs after setLabel and may replace the data set and project with the view's. Neither
   * constructor calls refresh; the widgets get their state when the window is first activated.
   */
  public LabelEditor(Label label, SpectrumView sv) {
    setLabel(label);
    setView(sv);
    Init();
  }

  public void Init() {

    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();

      // Uses a fixed 600 by 280 size, clamped to the screen, then centres it; on a 1920 by 1080
      // screen the frame is placed at (660, 400).
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension fsize = new Dimension(600, 280);

      this.setSize(fsize);

      Dimension frameSize = this.getSize();
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      this.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height -
          frameSize.height) / 2);

    }
    catch (Exception exception) {
      // A failure in jbInit is only printed, so the frame is still constructed, possibly with part
      // of its layout missing.
      exception.printStackTrace();
    }
  }

  /**
   * Builds the widget tree and wires each control to an adapter that forwards its event to the
   * matching handler method of this class.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    jLabel1.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel1.setText(" LabelID : ");
    goTF.setMinimumSize(new Dimension(41, 20));
    goTF.setPreferredSize(new Dimension(50, 20));
    goTF.setText("");
    goTF.addActionListener(new LabelEditor_goTF_actionAdapter(this));
    goB.setToolTipText("Jump to specified Label");
    goB.setText("Go");
    goB.addActionListener(new LabelEditor_goB_actionAdapter(this));
    jPanel6.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    labelTF.setPreferredSize(new Dimension(100, 20));
    labelTF.setText("");
    jLabel3.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel3.setText("  Text : ");
    jPanel5.setLayout(borderLayout3);
    verticalFlowLayout1.setVgap(5);
    datasetCB.setPreferredSize(new Dimension(120, 19));
    datasetCB.addItemListener(new LabelEditor_datasetCB_itemAdapter(this));
    jPanel1.setLayout(borderLayout2);
    jPanel7.setLayout(verticalFlowLayout2);
    resonancePanel.setLayout(gridLayout2);
    // Two rows of five cells, filled row by row: a blank cell and the four axis headers, then the
    // caption and the four position fields, so the add calls below must keep that sequence.
    gridLayout2.setColumns(5);
    gridLayout2.setHgap(5);
    gridLayout2.setRows(2);
    xAxisL.setFont(new java.awt.Font("Arial", 1, 11));
    xAxisL.setHorizontalAlignment(SwingConstants.CENTER);
    xAxisL.setText("w1");
    xResonanceTF.setText("");
    yAxisL.setFont(new java.awt.Font("Arial", 1, 11));
    yAxisL.setHorizontalAlignment(SwingConstants.CENTER);
    yAxisL.setText("w2");
    yResonanceTF.setText("");
    zResonanceTF.setText("");
    zAxisL.setFont(new java.awt.Font("Arial", 1, 11));
    zAxisL.setHorizontalAlignment(SwingConstants.CENTER);
    zAxisL.setText("w3");
    aResonanceTF.setText("");
    aAxisL.setFont(new java.awt.Font("Arial", 1, 11));
    aAxisL.setHorizontalAlignment(SwingConstants.CENTER);
    aAxisL.setText("w4");
    previousB.setText("<");
    previousB.setToolTipText("Previous Label");
    previousB.addActionListener(new LabelEditor_previousB_actionAdapter(this));
    nextB.setText(">");
    nextB.setToolTipText("Next Label");
    nextB.addActionListener(new LabelEditor_nextB_actionAdapter(this));
    delB.setText("X");
    delB.addActionListener(new LabelEditor_delB_actionAdapter(this));
    lockB.setText("L");
    lockB.addActionListener(new LabelEditor_lockB_actionAdapter(this));
    jLabel12.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel12.setText("Data Set : ");
    displayB.setText("Locate & Display");
    displayB.addActionListener(new LabelEditor_displayB_actionAdapter(this));
    jLabel13.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel13.setText("   Spectrum View : ");
    jPanel8.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    viewCB.setPreferredSize(new Dimension(150, 19));
    viewCB.addItemListener(new LabelEditor_viewCB_itemAdapter(this));
    okB.addActionListener(new LabelEditor_okB_actionAdapter(this));
    applyB.addActionListener(new LabelEditor_applyB_actionAdapter(this));
    closeB.addActionListener(new LabelEditor_closeB_actionAdapter(this));
    helpB.addActionListener(new LabelEditor_helpB_actionAdapter(this));
    this.setJMenuBar(jMenuBar1);
    this.setTitle("Label Editor");
    this.addWindowListener(new LabelEditor_this_windowAdapter(this));
    jMenu1.setText("Search");
    jMenuItem4.setText("First Unlocked");
    jMenuItem4.addActionListener(new LabelEditor_jMenuItem4_actionAdapter(this));
    jMenuItem5.setText("Next Unlocked");
    jMenuItem5.addActionListener(new LabelEditor_jMenuItem5_actionAdapter(this));
    jMenuItem7.setText("First Locked");
    jMenuItem7.addActionListener(new LabelEditor_jMenuItem7_actionAdapter(this));
    jMenuItem8.setText("Next Locked");
    jMenuItem8.addActionListener(new LabelEditor_jMenuItem8_actionAdapter(this));
    jMenuItem9.setText("First Deleted");
    jMenuItem9.addActionListener(new LabelEditor_jMenuItem9_actionAdapter(this));
    jMenuItem10.setText("Next Deleted");
    jMenuItem10.addActionListener(new LabelEditor_jMenuItem10_actionAdapter(this));
    jMenu2.setText("Edit");
    jMenuItem11.setText("Compress");
    jMenuItem11.addActionListener(new LabelEditor_jMenuItem11_actionAdapter(this));
    jMenuItem12.setText("Degap");
    jMenuItem12.addActionListener(new LabelEditor_jMenuItem12_actionAdapter(this));
    jMenuItem13.setText("Compress & Degap");
    jMenuItem13.addActionListener(new LabelEditor_jMenuItem13_actionAdapter(this));
    jMenu3.setText("Sort");
    jMenuItem14.setText("by Label ID");
    jMenuItem14.addActionListener(new LabelEditor_jMenuItem14_actionAdapter(this));
    jMenuItem16.setText("by Text");
    jMenuItem16.addActionListener(new LabelEditor_jMenuItem16_actionAdapter(this));
    jMenuItem18.setText("by Label Status");
    jMenuItem18.addActionListener(new LabelEditor_jMenuItem18_actionAdapter(this));
    jMenuItem19.setText("by w1 ChemicalShift");
    jMenuItem19.addActionListener(new LabelEditor_jMenuItem19_actionAdapter(this));
    jMenuItem20.setText("by w2 ChemicalShift");
    jMenuItem20.addActionListener(new LabelEditor_jMenuItem20_actionAdapter(this));
    jMenuItem21.setText("by w3 ChemicalShift");
    jMenuItem21.addActionListener(new LabelEditor_jMenuItem21_actionAdapter(this));
    jMenuItem22.setText("by w4 ChemicalShift");
    jMenuItem22.addActionListener(new LabelEditor_jMenuItem22_actionAdapter(this));
    jMenuItem1.addActionListener(new LabelEditor_jMenuItem1_actionAdapter(this));
    jMenuItem1.setText("First");
    jMenuItem6.addActionListener(new LabelEditor_jMenuItem6_actionAdapter(this));
    jMenuItem6.setText("Last");
    jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel2.setText("");
    jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel4.setText("Chemical Shift :");
    jPanel4.setLayout(borderLayout4);
    fontB.setText("Change...");
    fontB.addActionListener(new LabelEditor_fontB_actionAdapter(this));
    fontPreviewL.setHorizontalAlignment(SwingConstants.CENTER);
    fontPreviewL.setText("Font Preview");
    jLabel6.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel6.setText("  Font : ");
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    helpB.setText("Help");
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    closeB.setText("Close");
    applyB.setText("Apply");
    okB.setText("OK");
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel3.setLayout(verticalFlowLayout1);
    jPanel2.add(okB);
    jPanel2.add(applyB);
    jPanel2.add(closeB);
    jPanel2.add(helpB);
    getContentPane().add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jPanel8);
    jPanel8.add(jLabel12);
    jPanel8.add(datasetCB);
    jPanel8.add(jLabel13);
    jPanel8.add(viewCB);
    jPanel3.add(jPanel6);
    jPanel6.add(jLabel1);
    jPanel6.add(goTF);
    jPanel6.add(goB);
    jPanel6.add(previousB);
    jPanel6.add(nextB);
    jPanel6.add(delB);
    jPanel6.add(lockB);
    jPanel6.add(displayB);
    jPanel1.add(jPanel7, BorderLayout.CENTER);
    jPanel7.add(jPanel5);
    jPanel7.add(jPanel4);
    jPanel7.add(resonancePanel);
    resonancePanel.add(jLabel2);
    resonancePanel.add(xAxisL);
    resonancePanel.add(yAxisL);
    resonancePanel.add(zAxisL);
    resonancePanel.add(aAxisL);
    resonancePanel.add(jLabel4);
    resonancePanel.add(xResonanceTF);
    resonancePanel.add(yResonanceTF);
    resonancePanel.add(zResonanceTF);
    resonancePanel.add(aResonanceTF);
    // The menu bar shows Sort, Search, Edit in this add order, whatever order the menus were
    // configured in above.
    jMenuBar1.add(jMenu3);
    jMenuBar1.add(jMenu1);
    jMenuBar1.add(jMenu2);
    jMenu1.add(jMenuItem1);
    jMenu1.add(jMenuItem6);
    jMenu1.add(jMenuItem4);
    jMenu1.add(jMenuItem5);
    jMenu1.add(jMenuItem7);
    jMenu1.add(jMenuItem8);
    jMenu1.add(jMenuItem9);
    jMenu1.add(jMenuItem10);
    jMenu2.add(jMenuItem11);
    jMenu2.add(jMenuItem12);
    jMenu2.add(jMenuItem13);
    jMenu3.add(jMenuItem14);
    jMenu3.add(jMenuItem16);
    jMenu3.add(jMenuItem18);
    jMenu3.add(jMenuItem19);
    jMenu3.add(jMenuItem20);
    jMenu3.add(jMenuItem21);
    jMenu3.add(jMenuItem22);
    jPanel5.add(labelTF, BorderLayout.CENTER);
    jPanel5.add(jLabel3, BorderLayout.WEST);
    jPanel4.add(fontPreviewL, BorderLayout.CENTER);
    jPanel4.add(jLabel6, BorderLayout.WEST);
    jPanel4.add(fontB, BorderLayout.EAST);
  }

  /**
   * Rebuilds the whole frame from project, dataset, view and label. Every widget is first put into
   * its empty, read-only or disabled state, then switched on step by step as each field turns out
   * to be non-null, so no value from a previously shown label remains.
   */
  public void refresh() {
    refreshing = true;
    // reset the fields...
    String xaxis = "w1 ";
    String yaxis = "w2 ";
    String zaxis = "w3 ";
    String aaxis = "w4 ";

    goTF.setText("");
    previousB.setText("");
    nextB.setText("");
    delB.setText("");
    lockB.setText("");

    lockB.setToolTipText("Lock");
    delB.setToolTipText("Delete");

    // Icons replace the placeholder button texts set in jbInit, which were cleared just above.
    lockB.setIcon(Icons.getIcon(24));
    delB.setIcon(Icons.getIcon(28));
    nextB.setIcon(Icons.getIcon(27));
    previousB.setIcon(Icons.getIcon(26));

    goB.setEnabled(false);
    previousB.setEnabled(false);
    nextB.setEnabled(false);
    delB.setEnabled(false);
    lockB.setEnabled(false);
    displayB.setEnabled(false);

    xResonanceTF.setEditable(false);
    yResonanceTF.setEditable(false);
    zResonanceTF.setEditable(false);
    aResonanceTF.setEditable(false);
    labelTF.setEditable(false);
    xAxisL.setText(xaxis);
    xResonanceTF.setText("");
    yAxisL.setText(yaxis);
    yResonanceTF.setText("");
    zResonanceTF.setText("");
    zAxisL.setText(zaxis);
    aResonanceTF.setText("");
    aAxisL.setText(aaxis);
    labelTF.setText("");

    // With no label the preview falls back to the frame's own font.
    fontPreviewL.setFont(getFont());
    fontB.setEnabled(false);

    // Go needs only a data set; Previous, Next, Delete and Lock also need a label, and Locate &
    // Display additionally needs a view.
    if (dataset != null) {
      goB.setEnabled(true);
      if (label != null) {
        previousB.setEnabled(true);
        nextB.setEnabled(true);
        delB.setEnabled(true);
        lockB.setEnabled(true);
        if (view != null) {
          displayB.setEnabled(true);
        }
      }
    }

    // The data set list is rebuilt from the project on every refresh; the refreshing flag keeps
    // the resulting item events from reaching datasetCB_itemStateChanged.
    datasetCB.removeAllItems();
    // construct list of datasets
    if (project != null) {
      for (int i = 0; i < project.getDataSetList().size(); i++) {
        datasetCB.addItem( project.getDataSetList().get(i).getName());
      }
      // select current one or null
      if (dataset != null) {
        // Matches by name; if the current data set is not in the project's list, index 0 stays and
        // the first entry is selected.
        int datasetindex = 0;
        for (int i = 0; i < project.getDataSetList().size(); i++) {
          if (dataset.getName().equals(
              project.getDataSetList().get(i).getName())) {
            datasetindex = i;
            break;
          }
        }
        datasetCB.setSelectedIndex(datasetindex);
      }
      // and same for spettrumviews...
      viewCB.removeAllItems();
      // "None" sits at index 0, so a view at list position i appears at combo index i + 1; the
      // third view (i = 2) is selected at index 3.
      viewCB.addItem("None");
      for (int i = 0; i < project.getSpectrumViewList().size(); i++) {
        viewCB.addItem( project.getSpectrumViewList().get(i).getName());
      }
      if (view != null) {
        int viewindex = 0;
        for (int i = 0; i < project.getSpectrumViewList().size(); i++) {
          // Views are matched by ID here, while viewCB_itemStateChanged matches them by name.
          if ( ( (SpectrumView) view).getID() ==
              project.getSpectrumViewList().get(i).getID()) {
            viewindex = i + 1;
            break;
          }
        }
        viewCB.setSelectedIndex(viewindex);
      }
    }

    // update fields if some label exists...
    if (label != null) {

      // A field is enabled only for dimensions the label has; a two-dimensional label enables w1
      // and w2 only.
      if (label.getDimensionCount() >= 1) {
        xResonanceTF.setEnabled(true);
      }
      if (label.getDimensionCount() >= 2) {
        yResonanceTF.setEnabled(true);
      }
      if (label.getDimensionCount() >= 3) {
        zResonanceTF.setEnabled(true);
      }
      if (label.getDimensionCount() >= 4) {
        aResonanceTF.setEnabled(true);
      }
      labelTF.setEnabled(true);
      labelTF.setText(label.getLabel());

      fontB.setEnabled(true);
      fontPreviewL.setFont(label.getFont());
    }

    // Peak Status
    // Determining controlled enabling as follows:
    // GoTo, Prev, Next, Display enabled whenever possible to move
    // Del, Lock only on unlocked or undeleted peaks
    // Once locked or deleted, only Lock and Del respectively are active
    // and user must unlock or undelete to work on peak again
    // when peak is active, user is free to move about, stuf like this...
    if (label != null) {
      // The ID is written into the Go field so pressing Go at once reselects the same label.
      goTF.setText(String.format("%d", label.getID()));
      // status 1 = locked, -1 = deleted
      if (label.getStatus() == 1) {
        // A locked label offers Unlock and cannot be deleted; a deleted label offers Undelete,
        // also shows the unlock icon, and cannot be locked.
        lockB.setIcon(Icons.getIcon(25));
        lockB.setToolTipText("Unlock");
        delB.setEnabled(false);
      }
      else if (label.getStatus() == -1) {
        delB.setIcon(Icons.getIcon(30));
        delB.setToolTipText("Undelete");
        lockB.setIcon(Icons.getIcon(25));
        lockB.setToolTipText("Unlock");
        lockB.setEnabled(false);
      }
      // Only labels with any other status get editable text and position fields; locked and
      // deleted labels stay read-only until toggled back.
      if (label.getStatus() == 1 || label.getStatus() == -1) {
        // do nothing...
      }
      else {
        if (label.getDimensionCount() >= 1) {
          xResonanceTF.setEditable(true);
        }
        if (label.getDimensionCount() >= 2) {
          yResonanceTF.setEditable(true);
        }
        if (label.getDimensionCount() >= 3) {
          zResonanceTF.setEditable(true);
        }
        if (label.getDimensionCount() >= 4) {
          aResonanceTF.setEditable(true);
        }
        labelTF.setEditable(true);
      }

      if (view != null) {
        // must be even more direct if requried, for now, must go through fail-safe
        // method of locating dimensions amongst axes...(poor coding I know)
        Spectrum sp = ( (SpectrumView) view).getSpectrumparameters().getSpectrum();
        // Each spectrum dimension 1 to 4 is placed by its getOrigFID, not by the loop index, so a
        // dimension with getOrigFID 2 and label H turns the second header into "w2 H". Without a
        // view the headers stay "w1 " to "w4 ".
        for (int i = 1; i < 5; i++) {
          SPDimension dim = sp.getDimension(i);
          if (dim.getOrigFID() == 1) {
            xaxis += dim.getLabel();
          }
          else if (dim.getOrigFID() == 2) {
            yaxis += dim.getLabel();
          }
          else if (dim.getOrigFID() == 3) {
            zaxis += dim.getLabel();
          }
          else if (dim.getOrigFID() == 4) {
            aaxis += dim.getLabel();
          }
        }
      }

      // Positions use Locale.ROOT and five decimals, so the separator is a point and matches
      // Double.parseDouble in apply; 118.2 shows as 118.20000.
      if (label.getDimensionCount() >= 1) {
        xAxisL.setText(xaxis);
        xResonanceTF.setText(String.format(Locale.ROOT, "%.5f", label.getPosition(1)));
      }
      if (label.getDimensionCount() >= 2) {
        yAxisL.setText(yaxis);
        yResonanceTF.setText(String.format(Locale.ROOT, "%.5f", label.getPosition(2)));
      }
      if (label.getDimensionCount() >= 3) {
        zAxisL.setText(zaxis);
        zResonanceTF.setText(String.format(Locale.ROOT, "%.5f", label.getPosition(3)));
      }
      if (label.getDimensionCount() >= 4) {
        aAxisL.setText(aaxis);
        aResonanceTF.setText(String.format(Locale.ROOT, "%.5f", label.getPosition(4)));
      }
    }
    refreshing = false;
  }

  /**
   * Writes the widgets back into the current label: trimmed text, the preview font, then each
   * position the label has a dimension for. A field that is not a number makes Double.parseDouble
   * throw NumberFormatException after text, font and any earlier positions were already written.
   */
  public void apply() {
    if (label == null) {
      return;
    }
    Label target = label;
    target.setLabel(labelTF.getText().trim());
    target.setFont(fontPreviewL.getFont());
    double value = 0.0;

    if (target.getDimensionCount() >= 1) {
      value = Double.parseDouble(xResonanceTF.getText().trim());
      // The 0.00001 tolerance matches the five displayed decimals, so an untouched field never
      // replaces the stored value with its rounded form: stored 8.123456 shows as 8.12346, differs
      // by 0.000004, and is left as is.
      if (StrictMath.abs(value - target.getPosition(1)) > 0.00001) {
        target.setPosition(1, value);
      }
    }
    if (target.getDimensionCount() >= 2) {
      value = Double.parseDouble(yResonanceTF.getText().trim());
      if (StrictMath.abs(value - target.getPosition(2)) > 0.00001) {
        target.setPosition(2, value);
      }
    }
    if (target.getDimensionCount() >= 3) {
      value = Double.parseDouble(zResonanceTF.getText().trim());
      if (StrictMath.abs(value - target.getPosition(3)) > 0.00001) {
        target.setPosition(3, value);
      }
    }
    if (target.getDimensionCount() >= 4) {
      value = Double.parseDouble(aResonanceTF.getText().trim());
      if (StrictMath.abs(value - target.getPosition(4)) > 0.00001) {
        target.setPosition(4, value);
      }
    }

    // Flags the view's spectrum control panel so the edited label is redrawn there.
    if (getView() != null) {
      getView().getSpectrumcontrolpanel().markRefresh();
    }
  }

  /**
   * Finds the current label's index in the data set's list by ID rather than by reference; gives
   * -1 when label or data set is null or the ID is absent. The Next searches start just after this
   * index.
   */
  public int getLabelIndex() {
    if (label == null || dataset == null) {
      return -1;
    }
    ArrayList<Label> labels = dataset.getLabelList();
    int pid = label.getID();
    for (int i = 0; i < labels.size(); i++) {
      if (pid == labels.get(i).getID()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Opens an editor with no data: refresh leaves Go, stepping, lock, delete, display and font
   * buttons disabled.
   */
  public static void main(String[] args) {
    LabelEditor editor = new LabelEditor();
    editor.refresh();
    editor.setVisible(true);
  }

  /**
   * Null is ignored; otherwise the project is taken from the data set, replacing any earlier one.
   */
  public void setDataset(DataSet dataset) {
    if (dataset == null) {
      return;
    }
    this.dataset = dataset;
    project = dataset.getProject();
  }

  /**
   * Null is accepted and means no label is shown after the next refresh.
   */
  public void setLabel(Label label) {
    this.label = label;
  }

  /**
   * Null is ignored; the view's data set and project replace the current ones only when the view
   * supplies them, so a view without a data set keeps the previous one.
   */
  public void setView(SpectrumView view) {
    if (view == null) {
      return;
    }
    this.view = view;
    if (view.getSpectrumparameters().getDataset() != null) {
      dataset = view.getSpectrumparameters().getDataset();
    }
    if (view.getProject() != null) {
      project = view.getProject();
    }
  }

  public Project getProject() {
    return project;
  }

  public DataSet getDataset() {
    return dataset;
  }

  public Label getLabel() {
    return label;
  }

  public SpectrumView getView() {
    return (SpectrumView) view;
  }

  /**
   * Switching data set by name drops the current label and shows the first label of the new set,
   * or none if it is empty. With duplicate names the first match wins.
   */
  public void datasetCB_itemStateChanged(ItemEvent e) {
    if (refreshing) {
      return;
    }
    if (project == null) {
      return;
    }
    String name = (String) datasetCB.getSelectedItem();
    for (int i = 0; i < project.getDataSetList().size(); i++) {
      if ( project.getDataSetList().get(i).getName().equals(name)) {
        dataset = project.getDataSetList().get(i);
        label = null;
        if (dataset.getLabelList().size() > 0) {
          label = dataset.getLabelList().get(0);
        }
        refresh();
        return;
      }
    }
  }

  /**
   * Unless a view is itself named "None", that entry matches nothing in the loop and falls through
   * to clear the view, which disables Locate & Display.
   */
  public void viewCB_itemStateChanged(ItemEvent e) {
    if (refreshing) {
      return;
    }
    if (project == null) {
      return;
    }
    String name = (String) viewCB.getSelectedItem();
    for (int i = 0; i < project.getSpectrumViewList().size(); i++) {
      if ( project.getSpectrumViewList().get(i).getName().equals(name)) {
        view = project.getSpectrumViewList().get(i);
        refresh();
        return;
      }
    }
    view = null; // default : if fall here, no view exists
    refresh();
  }

  /**
   * Reads the first whitespace-separated token of the Go field as an ID, so "12 abc" gives 12. An
   * empty or non-integer token makes Integer.parseInt throw NumberFormatException; an ID the data
   * set does not know leaves the current label unchanged.
   */
  public void goB_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    String text = goTF.getText().trim();
    int pid = Integer.parseInt(text.split("[ \t\f\r\n]+")[0]);
    Label target = dataset.getLabel(pid);
    if (target == null) {
      return;
    }
    label = target;
    refresh();
  }

  /**
   * Steps back in list order, found through the ID, wrapping from the first entry to the last:
   * with three labels and the current at index 0, i becomes 3 and index 2 is shown. If the current
   * ID is not in the list nothing happens.
   */
  public void previousB_actionPerformed(ActionEvent e) {
    if (label == null || dataset == null) {
      return;
    }
    ArrayList<Label> peaks = dataset.getLabelList();
    int pid = label.getID();
    for (int i = 0; i < peaks.size(); i++) {
      if (pid == peaks.get(i).getID()) {
        if (i == 0) {
          i = peaks.size(); // prev will be (size - 1)
        }
        label = peaks.get(i - 1);
        refresh();
        return;
      }
    }
  }

  /**
   * Steps forward with wrap-around: with three labels and the current at index 2, i becomes -1 and
   * index 0 is shown.
   */
  public void nextB_actionPerformed(ActionEvent e) {
    if (label == null || dataset == null) {
      return;
    }
    ArrayList<Label> peaks = dataset.getLabelList();
    int pid = label.getID();
    for (int i = 0; i < peaks.size(); i++) {
      if (pid == peaks.get(i).getID()) {
        if (i == peaks.size() - 1) {
          i = -1; // next will be (index 0)
        }
        label = peaks.get(i + 1);
        refresh();
        return;
      }
    }
  }

  /**
   * Toggles between deleted (-1) and status 0; a locked label is refused, matching the Delete
   * button that refresh disables for it.
   */
  public void delB_actionPerformed(ActionEvent e) {
    if (label == null) {
      return;
    }
    if (label.getStatus() == 1) {
      return;
    }
    if (label.getStatus() == -1) {
      label.setStatus(0);
    }
    else {
      label.setStatus(-1);
    }
    refresh();
  }

  /**
   * Toggles between locked (1) and status 0; a deleted label is refused, matching the Lock button
   * that refresh disables for it.
   */
  public void lockB_actionPerformed(ActionEvent e) {
    if (label == null) {
      return;
    }
    if (label.getStatus() == -1) {
      return;
    }
    if (label.getStatus() == 1) {
      label.setStatus(0);
    }
    else {
      label.setStatus(1);
    }
    refresh();
  }

  /**
   * Passes all four positions to the view's locate with the flag true, whatever the label's
   * dimension count.
   */
  public void displayB_actionPerformed(ActionEvent e) {
    if (label == null || view == null) {
      return;
    }
    getView().locate(label.getPosition(1), label.getPosition(2),
                                       label.getPosition(3), label.getPosition(4), true);
  }

  /**
   * If apply throws on a malformed number, dispose is not reached and the frame stays open.
   */
  public void okB_actionPerformed(ActionEvent e) {
    apply();
    dispose();
  }

  /**
   * Refresh after apply reformats the fields from the stored values, so a typed 8.1 comes back as
   * 8.10000.
   */
  public void applyB_actionPerformed(ActionEvent e) {
    apply();
    refresh();
  }

  public void closeB_actionPerformed(ActionEvent e) {
    dispose();
  }

  public void helpB_actionPerformed(ActionEvent e) {
  }

  /**
   * Each sort item passes its own key to DataSet.sortLabels without refreshing; the shown label
   * stays, but Previous, Next and the Next searches follow the new list order.
   */
  public void jMenuItem14_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(1);
  }

  public void jMenuItem16_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(2);
  }

  public void jMenuItem18_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(3);
  }

  public void jMenuItem19_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(7);
  }

  public void jMenuItem20_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(8);
  }

  public void jMenuItem21_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(9);
  }

  public void jMenuItem22_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.sortLabels(10);
  }

  /**
   * The isEmpty guard keeps get(0) here and get(count - 1) in Last within range.
   */
  public void jMenuItem1_actionPerformed(ActionEvent e) {
    if (dataset == null || dataset.getLabelList().isEmpty()) {
      return;
    }
    label = dataset.getLabelList().get(0);
    refresh();
  }

  public void jMenuItem6_actionPerformed(ActionEvent e) {
    if (dataset == null || dataset.getLabelList().isEmpty()) {
      return;
    }
    int count = dataset.getLabelList().size();
    label = dataset.getLabelList().get(count - 1);
    refresh();
  }

  /**
   * First Unlocked accepts any status other than 1, so a deleted label also qualifies.
   */
  public void jMenuItem4_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    for (int i = 0; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() != 1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * Scans forward from just after the current label without wrapping; if the current label is not
   * in the list the scan starts at index 0. With the current label at index 4 the scan begins at
   * 5, and if nothing matches the label stays.
   */
  public void jMenuItem5_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    int start = getLabelIndex();
    if (start < 0) {
      start = -1;
    }
    for (int i = start + 1; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() != 1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * First Locked: the first label in list order with status 1.
   */
  public void jMenuItem7_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    for (int i = 0; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() == 1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * Same forward scan as Next Unlocked, but matching status 1 only.
   */
  public void jMenuItem8_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    int start = getLabelIndex();
    if (start < 0) {
      start = -1;
    }
    for (int i = start + 1; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() == 1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * First Deleted: the first label in list order with status -1.
   */
  public void jMenuItem9_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    for (int i = 0; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() == -1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * Same forward scan as Next Unlocked, but matching status -1 only.
   */
  public void jMenuItem10_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    int start = getLabelIndex();
    if (start < 0) {
      start = -1;
    }
    for (int i = start + 1; i < dataset.getLabelList().size(); i++) {
      Label candidate = dataset.getLabelList().get(i);
      if (candidate.getStatus() == -1) {
        label = candidate;
        refresh();
        return;
      }
    }
  }

  /**
   * The Edit actions are delegated to DataSet and do not refresh the editor, so the shown ID and
   * fields keep their values until the next refresh.
   */
  public void jMenuItem11_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.compressLabels();
  }

  public void jMenuItem12_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.degapLabels();
  }

  /**
   * Runs compress first, then degap.
   */
  public void jMenuItem13_actionPerformed(ActionEvent e) {
    if (dataset == null) {
      return;
    }
    dataset.compressLabels();
    dataset.degapLabels();
  }

  /**
   * Refresh resets the preview to the label's font, so the font shown before it is saved and put
   * back on each activation after the first; a font chosen but not yet applied thus survives
   * switching windows, while the first activation keeps the label's own font.
   */
  public void this_windowActivated(WindowEvent e) {
    Font font = fontPreviewL.getFont();
    refresh();
    if (filled) fontPreviewL.setFont(font);
    filled = true;
  }

  /**
   * Changes only the preview; the label receives the font on Apply or OK. A null result from the
   * dialog leaves the preview as it was.
   */
  public void fontB_actionPerformed(ActionEvent e) {
    Font font = ZYFontChooser.showDialog(this,
                                         "Choose a font",
                                         fontPreviewL.getFont());
    if (font != null) {
      fontPreviewL.setFont(font);
    }
  }

  /**
   * Enter in the ID field behaves like the Go button.
   */
  public void goTF_actionPerformed(ActionEvent e) {
    goB_actionPerformed(e);
  }
}
