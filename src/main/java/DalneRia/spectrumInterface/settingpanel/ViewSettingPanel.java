/*
 * Shows and edits the displayed region of one spectrum view, with one row per axis (X, Y, Z, A),
 * and manages the list of spectra overlaid on it. refresh() rebuilds the rows, the axis combos and
 * the overlay panels from the view's SpectrumParameters. The combo handlers reassign dimensions
 * among the axes, and apply() writes a changed assignment back to the spectrum and passes the
 * typed ppm bounds to SpectrumOperations.displayRegion. Overlay actions such as add, remove, move
 * and level change edit the overlay list, then call refresh() and drawB_actionPerformed(null) so
 * both the panel and the plot follow.
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.ProjectListDialog;
import DalneRia.spectrumInterface.SpectrumControlPanel;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ViewSettingPanel
            extends JPanel {
  /**
   * Held as Object and cast to SpectrumView at each use, so anything else passed through
   * setSpectrumView fails with ClassCastException on the next refresh or action.
   */
  private Object spectrumview = null;
  /**
   * The dimension currently assigned to each axis row. refresh() copies them from the spectrum,
   * the label handlers swap them among rows, and apply() writes them back.
   */
  SPDimension xdim, ydim, zdim, adim;
  /**
   * True while refresh() rebuilds the combos; the label handlers return at once so that the events
   * fired by removeAllItems, addItem and setSelectedIndex do not swap dimensions.
   */
  private boolean refreshing = false;

  JPanel viewarea = new JPanel();
  TitledBorder titledBorder1 = new TitledBorder("");
  JLabel jLabel2 = new JLabel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JPanel asetting = new JPanel();
  JPanel zsetting = new JPanel();
  JPanel ysetting = new JPanel();
  JPanel xsetting = new JPanel();
  JButton X = new JButton();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JTextField xstart = new JTextField();
  JTextField xend = new JTextField();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JTextField yend = new JTextField();
  JTextField ystart = new JTextField();
  JTextField zend = new JTextField();
  JTextField zstart = new JTextField();
  JTextField aend = new JTextField();
  JTextField astart = new JTextField();
  JButton Y = new JButton();
  JButton Z = new JButton();
  JButton A = new JButton();
  GridLayout gridLayout3 = new GridLayout();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  JComboBox xlabel = new JComboBox();
  JComboBox ylabel = new JComboBox();
  JComboBox zlabel = new JComboBox();
  JComboBox alabel = new JComboBox();
  TitledBorder titledBorder2 = new TitledBorder("");
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  JPanel jPanel1 = new JPanel();
  JPopupMenu xPopupMenu = new JPopupMenu();
  JPopupMenu yPopupMenu = new JPopupMenu();
  JPopupMenu zPopupMenu = new JPopupMenu();
  JPopupMenu aPopupMenu = new JPopupMenu();
  JMenuItem xfull = new JMenuItem();
  JMenuItem xfirsthalf = new JMenuItem();
  JMenuItem xlasthalf = new JMenuItem();
  JMenuItem yfull = new JMenuItem();
  JMenuItem yfirsthalf = new JMenuItem();
  JMenuItem ylasthalf = new JMenuItem();
  JMenuItem zfull = new JMenuItem();
  JMenuItem zfirstplane = new JMenuItem();
  JMenuItem zlastplane = new JMenuItem();
  JMenuItem afirstplane = new JMenuItem();
  JMenuItem alastplane = new JMenuItem();
  JMenuItem afull = new JMenuItem();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  JButton lvldownB = new JButton();
  JButton lvlupB = new JButton();
  JLabel jLabel1 = new JLabel();
  JButton addB = new JButton();
  JLabel jLabel4 = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel overlapP = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton drawB = new JButton();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel5 = new JLabel();
  JButton lvlsameB = new JButton();
  /**
   * Any exception from jbInit is printed and not rethrown, so construction still returns a panel.
   */
  public ViewSettingPanel(SpectrumView sv) {
    spectrumview = sv;
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Wires each control to its adapter class and builds the layout: a "View" area with one button,
   * two bounds fields and a combo per axis, and an overlay area with the Add, level and Draw
   * buttons above a one-column list of overlay panels.
   */
  private void jbInit() throws Exception {
    this.setLayout(verticalFlowLayout4);
    // Pressing Enter in a Z or A bound copies it into the other bound of the same row (see
    // zstart_actionPerformed and the three handlers after it).
    zstart.addActionListener(new ViewSettingPanel_zstart_actionAdapter(this));
    astart.addActionListener(new ViewSettingPanel_astart_actionAdapter(this));
    zend.addActionListener(new ViewSettingPanel_zend_actionAdapter(this));
    aend.addActionListener(new ViewSettingPanel_aend_actionAdapter(this));
    xfull.setText("Full");
    xfull.addActionListener(new ViewSettingPanel_xfull_actionAdapter(this));
    xfirsthalf.setText("First Half");
    xfirsthalf.addActionListener(new
        ViewSettingPanel_xfirsthalf_actionAdapter(this));
    xlasthalf.setText("Last Half");
    xlasthalf.addActionListener(new ViewSettingPanel_xlasthalf_actionAdapter(this));
    yfull.setText("Full");
    yfull.addActionListener(new ViewSettingPanel_yfull_actionAdapter(this));
    yfirsthalf.setText("First Half");
    yfirsthalf.addActionListener(new
        ViewSettingPanel_yfirsthalf_actionAdapter(this));
    ylasthalf.setText("Last Half");
    ylasthalf.addActionListener(new ViewSettingPanel_ylasthalf_actionAdapter(this));
    zfull.setText("Full");
    zfull.addActionListener(new ViewSettingPanel_zfull_actionAdapter(this));
    zfirstplane.setText("First Plane");
    zfirstplane.addActionListener(new
        ViewSettingPanel_zfirstplane_actionAdapter(this));
    zlastplane.setText("Last Plane");
    zlastplane.addActionListener(new
        ViewSettingPanel_zlastplane_actionAdapter(this));
    afirstplane.setText("First Plane");
    afirstplane.addActionListener(new
        ViewSettingPanel_afirstplane_actionAdapter(this));
    alastplane.setText("Last Plane");
    alastplane.addActionListener(new
        ViewSettingPanel_alastplane_actionAdapter(this));
    afull.setText("Full");
    afull.addActionListener(new ViewSettingPanel_afull_actionAdapter(this));
    // Clicking an axis button opens that axis's preset menu at the click point. X and Y offer
    // halves, while Z and A offer single planes.
    X.addMouseListener(new ViewSettingPanel_X_mouseAdapter(this));
    Y.addMouseListener(new ViewSettingPanel_Y_mouseAdapter(this));
    Z.addMouseListener(new ViewSettingPanel_Z_mouseAdapter(this));
    A.addMouseListener(new ViewSettingPanel_A_mouseAdapter(this));
    xlabel.addActionListener(new ViewSettingPanel_xlabel_actionAdapter(this));
    ylabel.addActionListener(new ViewSettingPanel_ylabel_actionAdapter(this));
    zlabel.addActionListener(new ViewSettingPanel_zlabel_actionAdapter(this));
    alabel.addActionListener(new ViewSettingPanel_alabel_actionAdapter(this));
    jPanel6.setBorder(BorderFactory.createEtchedBorder());
    jPanel6.setLayout(borderLayout1);
    lvldownB.setPreferredSize(new Dimension(28, 23));
    lvldownB.setIcon(Icons.getIcon(9));
    lvldownB.addActionListener(new ViewSettingPanel_lvldownB_actionAdapter(this));
    lvlupB.setPreferredSize(new Dimension(28, 23));
    lvlupB.setIcon(Icons.getIcon(8));
    lvlupB.addActionListener(new ViewSettingPanel_lvlupB_actionAdapter(this));
    addB.setText(" Add  ");
    addB.addActionListener(new ViewSettingPanel_addB_actionAdapter(this));
    jLabel4.setFont(new Font("Tahoma", Font.BOLD, 15));
    jLabel4.setText("Overlay :  ");
    jPanel7.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    overlapP.setLayout(gridLayout1);
    drawB.setText("Draw");
    drawB.addActionListener(new ViewSettingPanel_drawB_actionAdapter(this));
    drawB.setPreferredSize(new Dimension(85, 23));
    drawB.setIcon(Icons.getIcon(1));
    lvlsameB.setPreferredSize(new Dimension(28, 23));
    lvlsameB.setIcon(Icons.getIcon(7));
    lvlsameB.addActionListener(new ViewSettingPanel_lvlsameB_actionAdapter(this));
    // Zero rows with one column lets GridLayout add a row for each ViewOverLayPanel that refresh()
    // inserts.
    gridLayout1.setColumns(1);
    gridLayout1.setHgap(5);
    gridLayout1.setRows(0);
    gridLayout1.setVgap(5);
    this.add(viewarea);
    this.add(jPanel6);
    jPanel7.add(jLabel4);
    jPanel7.add(addB);
    jPanel7.add(jLabel1);
    jPanel7.add(lvlupB);
    jPanel7.add(lvlsameB);
    jPanel7.add(lvldownB);
    jPanel7.add(jLabel5);
    jPanel7.add(drawB);
    viewarea.setBorder(BorderFactory.createEtchedBorder());
    viewarea.setLayout(verticalFlowLayout2);
    jLabel2.setFont(new Font("Dialog", Font.BOLD, 15));
    jLabel2.setText("View :");
    xsetting.setEnabled(false);
    xsetting.setAlignmentX(0.0F);
    xsetting.setLayout(borderLayout2);
    X.setPreferredSize(new Dimension(40, 23));
    X.setText("X");
    jPanel2.setLayout(gridLayout2);
    xstart.setBorder(BorderFactory.createLoweredBevelBorder());
    xstart.setText("");
    xend.setBorder(BorderFactory.createLoweredBevelBorder());
    xend.setText("");
    jLabel3.setText(
        "Display :  from   ...    (ppm)     to    ...    (ppm)");
    ysetting.setLayout(borderLayout4);
    zsetting.setLayout(borderLayout5);
    asetting.setLayout(borderLayout6);
    yend.setBorder(BorderFactory.createLoweredBevelBorder());
    yend.setText("");
    ystart.setBorder(BorderFactory.createLoweredBevelBorder());
    ystart.setSelectionEnd(11);
    ystart.setSelectionStart(11);
    ystart.setText("");
    zend.setBorder(BorderFactory.createLoweredBevelBorder());
    zend.setText("");
    zstart.setBorder(BorderFactory.createLoweredBevelBorder());
    zstart.setText("");
    aend.setBorder(BorderFactory.createLoweredBevelBorder());
    aend.setText("");
    astart.setBorder(BorderFactory.createLoweredBevelBorder());
    astart.setText("");
    Y.setPreferredSize(new Dimension(40, 23));
    Y.setText("Y");
    Z.setPreferredSize(new Dimension(40, 23));
    Z.setText("Z");
    A.setPreferredSize(new Dimension(40, 23));
    A.setText("A");
    jPanel5.setLayout(gridLayout3);
    jPanel3.setLayout(gridLayout4);
    jPanel4.setLayout(gridLayout5);
    asetting.setEnabled(true);
    xlabel.setPreferredSize(new Dimension(70, 19));
    alabel.setPreferredSize(new Dimension(70, 19));
    zlabel.setPreferredSize(new Dimension(70, 19));
    ylabel.setPreferredSize(new Dimension(70, 19));
    viewarea.add(jLabel2);
    viewarea.add(jLabel3);
    viewarea.add(xsetting);
    jPanel2.add(xstart);
    jPanel2.add(xend);
    viewarea.add(ysetting);
    jPanel3.add(ystart);
    jPanel3.add(yend);
    viewarea.add(zsetting);
    ysetting.add(Y, BorderLayout.WEST);
    ysetting.add(ylabel, BorderLayout.EAST);
    ysetting.add(jPanel3, BorderLayout.CENTER);
    jPanel4.add(zstart);
    jPanel4.add(zend);
    viewarea.add(asetting);
    zsetting.add(Z, BorderLayout.WEST);
    zsetting.add(zlabel, BorderLayout.EAST);
    zsetting.add(jPanel4, BorderLayout.CENTER);
    jPanel5.add(astart);
    jPanel5.add(aend);
    asetting.add(A, BorderLayout.WEST);
    asetting.add(alabel, BorderLayout.EAST);
    asetting.add(jPanel5, BorderLayout.CENTER);
    xsetting.add(X, BorderLayout.WEST);
    xsetting.add(xlabel, BorderLayout.EAST);
    xsetting.add(jPanel2, BorderLayout.CENTER);
    xPopupMenu.add(xfull);
    xPopupMenu.add(xfirsthalf);
    xPopupMenu.add(xlasthalf);
    yPopupMenu.add(yfull);
    yPopupMenu.add(yfirsthalf);
    yPopupMenu.add(ylasthalf);
    zPopupMenu.add(zfirstplane);
    zPopupMenu.add(zlastplane);
    zPopupMenu.add(zfull);
    aPopupMenu.add(afirstplane);
    aPopupMenu.add(alastplane);
    aPopupMenu.add(afull);
    jPanel6.add(overlapP, BorderLayout.CENTER);
    jPanel6.add(jPanel7, BorderLayout.NORTH);

  }

  /**
   * Rebuilds every row from the view's current parameters. A row is shown only when the spectrum
   * has at least that many dimensions, and the overlay panels are rebuilt from the overlaid list.
   */
  public void refresh() {
    OverAllInfo.printDebugInfo(this,"refresh()");

    this.refreshing = true;

    SpectrumParameters sp = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    // With no spectrum loaded the method returns here, after refreshing was set and before the
    // rows are touched.
    if (sp.getSpectrum() == null) {
      return;
    }
    // All rows are hidden first and then shown only by the dimension-count branches below, so a
    // spectrum with fewer dimensions than the last one leaves the extra rows hidden. apply()
    // relies on this visibility.
    xsetting.setVisible(false);
    ysetting.setVisible(false);
    zsetting.setVisible(false);
    asetting.setVisible(false);

    Spectrum spectrum = sp.getSpectrum();

    // Each combo is emptied and refilled below, so its item indexes always match the current
    // spectrum's dimension order.
    xlabel.removeAllItems();
    ylabel.removeAllItems();
    zlabel.removeAllItems();
    alabel.removeAllItems();


    xdim = spectrum.getDimX();
    ydim = spectrum.getDimY();
    zdim = spectrum.getDimZ();
    adim = spectrum.getDimA();

    if (spectrum.getDimensionCount() >= 1) {
      xsetting.setVisible(true);

      SPDimension xd = sp.getSpectrum().getDimX();

      int viewWidth = ( (SpectrumView) spectrumview).getSpectrumcontrolpanel().
          getViewSpectrumPanel().getWidth();
      // The visible pixel window runs from the image offset to that offset plus the viewer width;
      // it is converted to ppm with the high ppm at pixel 0.
      int xs = sp.getImageLocationX();
      int xe = xs + viewWidth;

      // Example: upLimit 10, width 10, spectrum width 1000 px, offset 200 and viewer 400 px give
      // xe = 600, so min = 10 - 10*600/1000 = 4 and max = 10 - 10*200/1000 = 8.
      double minPPMX = xd.getUpLimit() - xd.getWidth() * xe /
          sp.getSpectrumWidth();
      double maxPPMX = xd.getUpLimit() - xd.getWidth() * xs /
          sp.getSpectrumWidth();

      xstart.setText(String.format("%-9.5f", minPPMX));
      xend.setText(String.format("%-9.5f", maxPPMX));

      // Every combo lists "FID: label" items in X, Y, Z, A order, so a combo index equals the
      // dimension index used by getComboBoxIndex and getIndexDimension.
      xlabel.addItem(spectrum.getDimX().getNumberedLabel());
      ylabel.addItem(spectrum.getDimX().getNumberedLabel());
      zlabel.addItem(spectrum.getDimX().getNumberedLabel());
      alabel.addItem(spectrum.getDimX().getNumberedLabel());
      // Each row starts on its own dimension: X at index 0, Y at 1, Z at 2 and A at 3, which the
      // label handlers treat as the starting assignment.
      xlabel.setSelectedIndex(0);

    }

    if (spectrum.getDimensionCount() >= 2) {
      ysetting.setVisible(true);

      SPDimension yd = sp.getSpectrum().getDimY();

      int viewHeight = ( (SpectrumView) spectrumview).getSpectrumcontrolpanel().
          getViewSpectrumPanel().getHeight();
      int ys = sp.getImageLocationY();
      int ye = ys + viewHeight;

      double minPPMY = yd.getUpLimit() - yd.getWidth() * ye /
          sp.getSpectrumHeight();
      double maxPPMY = yd.getUpLimit() - yd.getWidth() * ys /
          sp.getSpectrumHeight();

      ystart.setText(String.format("%-9.5f", minPPMY));
      yend.setText(String.format("%-9.5f", maxPPMY));

      xlabel.addItem(spectrum.getDimY().getNumberedLabel());
      ylabel.addItem(spectrum.getDimY().getNumberedLabel());
      zlabel.addItem(spectrum.getDimY().getNumberedLabel());
      alabel.addItem(spectrum.getDimY().getNumberedLabel());
      ylabel.setSelectedIndex(1);

    }

    if (spectrum.getDimensionCount() >= 3) {
      zsetting.setVisible(true);

      // The end shows the current Z plane. With a positive Z overlap the start is the plane that
      // lies overlap points further on; for example, plane point 5 with overlap 2 gives the ppm of
      // point 7.
      double startppm = sp.getPlotData().getZppm();
      if (sp.getOverlapZ() > 0) {
        SPDimension zd = sp.getSpectrum().getDimZ();
        startppm = zd.getPPM(zd.getPoint(startppm) + sp.getOverlapZ());
      }
      zstart.setText(String.format("%-9.5f", startppm));
      zend.setText(String.format("%-9.5f", sp.getPlotData().getZppm()));

      xlabel.addItem(spectrum.getDimZ().getNumberedLabel());
      ylabel.addItem(spectrum.getDimZ().getNumberedLabel());
      zlabel.addItem(spectrum.getDimZ().getNumberedLabel());
      alabel.addItem(spectrum.getDimZ().getNumberedLabel());
      zlabel.setSelectedIndex(2);
    }

    if (spectrum.getDimensionCount() >= 4) {
      asetting.setVisible(true);

      // Same start/end derivation as Z, using the A plane and the A overlap.
      double startppm = sp.getPlotData().getAppm();
      if (sp.getOverlapA() > 0) {
        SPDimension ad = sp.getSpectrum().getDimA();
        startppm = ad.getPPM(ad.getPoint(startppm) + sp.getOverlapA());
      }
      astart.setText(String.format("%-9.5f", startppm));
      aend.setText(String.format("%-9.5f", sp.getPlotData().getAppm()));

      xlabel.addItem(spectrum.getDimA().getNumberedLabel());
      ylabel.addItem(spectrum.getDimA().getNumberedLabel());
      zlabel.addItem(spectrum.getDimA().getNumberedLabel());
      alabel.addItem(spectrum.getDimA().getNumberedLabel());
      alabel.setSelectedIndex(3);

    }

    // Overlay panels are always rebuilt from scratch, and each one gets its list index so that it
    // can call back into overlapedSpectrumMove and overlapedSpectrumRemove.
    this.overlapP.removeAll();
    if (sp.getOverlaped_spectra().size() > 0) {
      for (int i = 0; i < sp.getOverlaped_spectra().size(); i++) {
        ViewOverLayPanel volp = new ViewOverLayPanel( sp.
            getOverlaped_spectra().get(i),
                                                     this,
                                                     i);
        // Panels at even indexes (0, 2, 4, …) get a lowered bevel border, which alternates the
        // look of the list.
        if ( (i % 2) == 0) {
          volp.setBorder(BorderFactory.createLoweredBevelBorder());
        }

        overlapP.add(volp);

      }

    }

    this.refreshing = false;

  }

  /**
   * Swaps the overlay at index with its neighbour step places away, wrapping at both ends. Lists
   * of zero or one entry are left unchanged.
   */
  public void overlapedSpectrumMove(int index, int step) {
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    if (par.getOverlaped_spectra().size() <= 1) {
      return;
    }

    // Example with 3 overlays: index 0 with step -1 gives i = 2, so entries 0 and 2 swap; index 2
    // with step +1 gives i = 0.
    int i = index + step;
    int j = index;
    if (i < 0) {
      i = par.getOverlaped_spectra().size() - 1;
    }
    if (i >= par.getOverlaped_spectra().size()) {
      i = 0;
    }
    SpectrumParameters temp = par.getOverlaped_spectra().
        get(i);
    par.getOverlaped_spectra().set(i, par.getOverlaped_spectra().get(j));
    par.getOverlaped_spectra().set(j, temp);

    // The panels are rebuilt because their indexes changed, and the plot is redrawn in the new
    // overlay order.
    this.refresh();
    this.drawB_actionPerformed(null);

  }

  /**
   * Removes the overlay at index from the list, then rebuilds the panel list and redraws. An index
   * outside the list throws from List.remove.
   */
  public void overlapedSpectrumRemove(int index) {
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    par.getOverlaped_spectra().remove(index);
    this.refresh();
    this.drawB_actionPerformed(null);
  }

  /**
   * Maps a label to its dimension slot in the spectrum (X = 0, Y = 1, Z = 2, A = 3), or to -1 when
   * it matches none. The label handlers use this to find the slot a row held before the new
   * choice.
   */
  private int getComboBoxIndex(String label) {
    SpectrumParameters sp = ( (SpectrumView) spectrumview).getSpectrumparameters();
    Spectrum spectrum = sp.getSpectrum();
    int index = -1;
    if (label == spectrum.getDimX().getLabel()) {
      index = 0;
    }
    else if (label == spectrum.getDimY().getLabel()) {
      index = 1;
    }
    else if (label == spectrum.getDimZ().getLabel()) {
      index = 2;
    }
    else if (label == spectrum.getDimA().getLabel()) {
      index = 3;
    }
    return index;
  }

  /**
   * Inverse of getComboBoxIndex: slot 0 to 3 gives the spectrum's X, Y, Z or A dimension.
   */
  private SPDimension getIndexDimension(int index) {
    Spectrum spectrum = ( (SpectrumView) spectrumview).getSpectrumparameters().
        getSpectrum();
    if (index != -1) {
      if (index == 0) {
        return spectrum.getDimX();
      }
      else if (index == 1) {
        return spectrum.getDimY();
      }
      else if (index == 2) {
        return spectrum.getDimZ();
      }
      else if (index == 3) {
        return spectrum.getDimA();
      }
    }
    // For -1 or any other value, a new default SPDimension is returned instead of null.
    return new SPDimension();
  }

  /**
   * Fills one row's bound fields from that axis's assigned dimension. Only the text changes;
   * nothing is drawn until apply().
   */
  public void setRange(String dimension, String range) {
    if (dimension.equals("X")) {
      double start = xdim.getLowLimit();
      double end = xdim.getUpLimit();
      if (!range.equals("Full")) {
        // Example with low 0 and up 10: "First Half" gives 5 to 10, "Last Half" gives 0 to 5, and
        // "Full" gives 0 to 10. An unknown range name also gives the full span.
        if (range.equals("First Half")) {
          start += (end - start) * 0.5;
        }
        else if (range.equals("Last Half")) {
          end -= (end - start) * 0.5;
        }
      }
      xstart.setText(String.format("%-9.5f", start));
      xend.setText(String.format("%-9.5f", end));
    }
    else if (dimension.equals("Y")) {
      double start = ydim.getLowLimit();
      double end = ydim.getUpLimit();

      if (!range.equals("Full")) {
        if (range.equals("First Half")) {
          start += (end - start) * 0.5;
        }
        else if (range.equals("Last Half")) {
          end -= (end - start) * 0.5;
        }
      }

      ystart.setText(String.format("%-9.5f", start));
      yend.setText(String.format("%-9.5f", end));
    }
    else if (dimension.equals("Z")) {
      double start = zdim.getLowLimit();
      double end = zdim.getUpLimit();

      if (!range.equals("Full")) {
        // For Z and A the two fields get the same value: "First Plane" uses the upper limit and
        // "Last Plane" the lower limit.
        if (range.equals("First Plane")) {
          start = end;
        }
        else if (range.equals("Last Plane")) {
          end = start;
        }
      }
      zstart.setText(String.format("%-9.5f", start));
      zend.setText(String.format("%-9.5f", end));
    }
    else if (dimension.equals("A")) {
      double start = adim.getLowLimit();
      double end = adim.getUpLimit();

      if (!range.equals("Full")) {
        if (range.equals("First Plane")) {
          start = end;
        }
        else if (range.equals("Last Plane")) {
          end = start;
        }
      }
      astart.setText(String.format("%-9.5f", start));
      aend.setText(String.format("%-9.5f", end));
    }
  }

  /**
   * Commits the edits. The dimension assignment is written to the spectrum first, then the ppm
   * bounds are sent to displayRegion for this view.
   */
  public void apply() throws Exception {
    OverAllInfo.printDebugInfo(this,"apply()");

    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    Spectrum sp = par.getSpectrum();
    ( (SpectrumView) spectrumview).
        getSpectrumcontrolpanel().getViewSpectrumPanel();

    // The assignment counts as changed when any axis now holds a dimension whose original FID
    // differs from the spectrum's. Then all four dimensions are written back and the data is
    // flagged for re-extraction.
    if ( (this.xdim.getOrigFID() != sp.getDimX().getOrigFID()) ||
        (this.ydim.getOrigFID() != sp.getDimY().getOrigFID()) ||
        (this.zdim.getOrigFID() != sp.getDimZ().getOrigFID()) ||
        (this.adim.getOrigFID() != sp.getDimA().getOrigFID())) {

      sp.setDimX(xdim);
      sp.setDimY(ydim);
      sp.setDimZ(zdim);
      sp.setDimA(adim);
      par.setReExtractData(true);
    }

    // X is always parsed, while Y, Z and A are parsed only when their rows are shown and are 0
    // otherwise. Empty or non-numeric text throws NumberFormatException out of apply().
    double xst = Double.parseDouble(xstart.getText().trim());
    double xen = Double.parseDouble(xend.getText().trim());
    double yst = 0;
    double yen = 0;
    if (ysetting.isVisible()) {
      yst = Double.parseDouble(ystart.getText().trim());
      yen = Double.parseDouble(yend.getText().trim());
    }
    double zst = 0;
    double zen = 0;
    double ast = 0;
    double aen = 0;
    if (zsetting.isVisible()) {
      zst = Double.parseDouble(zstart.getText().trim());
      zen = Double.parseDouble(zend.getText().trim());
    }
    if (asetting.isVisible()) {
      ast = Double.parseDouble(astart.getText().trim());
      aen = Double.parseDouble(aend.getText().trim());
    }

    // Hidden rows pass 0 for both bounds, as set above.
    SpectrumOperations.displayRegion(getSpectrumView(), xst, xen, yst, yen, zst,
                                     zen, ast, aen);

  }

  /**
   * Replaces the view that every later refresh, action and apply reads its parameters from.
   */
  public void setSpectrumView(SpectrumView sv) {
    this.spectrumview = sv;
  }

  public SpectrumView getSpectrumView() {
    return (SpectrumView) spectrumview;
  }

  /**
   * Keeps the Z start and end equal after Enter in zstart; the three handlers below do the same
   * for the other fields.
   */
  public void zstart_actionPerformed(ActionEvent e) {
    zend.setText(zstart.getText());
  }

  public void astart_actionPerformed(ActionEvent e) {
    aend.setText(astart.getText());
  }

  public void zend_actionPerformed(ActionEvent e) {
    zstart.setText(zend.getText());
  }

  public void aend_actionPerformed(ActionEvent e) {
    astart.setText(aend.getText());
  }

  public void xfull_actionPerformed(ActionEvent e) {
    setRange("X", "Full");
  }

  public void xfirsthalf_actionPerformed(ActionEvent e) {
    setRange("X", "First Half");
  }

  public void xlasthalf_actionPerformed(ActionEvent e) {
    setRange("X", "Last Half");
  }

  public void yfull_actionPerformed(ActionEvent e) {
    setRange("Y", "Full");
  }

  public void yfirsthalf_actionPerformed(ActionEvent e) {
    setRange("Y", "First Half");
  }

  public void ylasthalf_actionPerformed(ActionEvent e) {
    setRange("Y", "Last Half");
  }

  public void zfirstplane_actionPerformed(ActionEvent e) {
    setRange("Z", "First Plane");
  }

  public void zlastplane_actionPerformed(ActionEvent e) {
    setRange("Z", "Last Plane");
  }

  public void zfull_actionPerformed(ActionEvent e) {
    setRange("Z", "Full");
  }

  public void afirstplane_actionPerformed(ActionEvent e) {
    setRange("A", "First Plane");
  }

  public void alastplane_actionPerformed(ActionEvent e) {
    setRange("A", "Last Plane");
  }

  public void afull_actionPerformed(ActionEvent e) {
    setRange("A", "Full");
  }

  /**
   * The menu opens at the mouse position relative to the clicked button.
   */
  public void X_mouseClicked(MouseEvent e) {
    xPopupMenu.show(X, e.getX(), e.getY());
  }

  public void Y_mouseClicked(MouseEvent e) {
    yPopupMenu.show(Y, e.getX(), e.getY());
  }

  public void Z_mouseClicked(MouseEvent e) {
    zPopupMenu.show(Z, e.getX(), e.getY());
  }

  public void A_mouseClicked(MouseEvent e) {
    aPopupMenu.show(A, e.getX(), e.getY());
  }

  /**
   * Each combo reads its selected index directly. Given the fixed item order, it is the number that
   * getComboBoxIndex gives the chosen dimension.
   */
  public void xlabel_actionPerformed(ActionEvent e) {
    if (refreshing) {
      return;
    }
    int current_index = xlabel.getSelectedIndex();
    int orignal_index = this.getComboBoxIndex(xdim.getLabel());
    if (current_index == orignal_index) {
      return;
    }
    // The row takes the newly chosen dimension, and its bounds reset to that dimension's full
    // span.
    this.xdim = this.getIndexDimension(current_index);
    xstart.setText(String.format("%-9.5f", xdim.getLowLimit()));
    xend.setText(String.format("%-9.5f", xdim.getUpLimit()));
    // The row that held the chosen dimension gets this row's old one, which completes the swap.
    // Example: X at 0 and Y at 1, pick 1 in X; then ylabel is set to 0, its handler makes ydim the
    // slot 0 dimension, and it finds no other row on 0, so it stops.
    if (current_index == ylabel.getSelectedIndex()) {
      ylabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == zlabel.getSelectedIndex()) {
      zlabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == alabel.getSelectedIndex()) {
      alabel.setSelectedIndex(orignal_index);
    }
  }

  public void ylabel_actionPerformed(ActionEvent e) {
    if (refreshing) {
      return;
    }
    int current_index = ylabel.getSelectedIndex();
    int orignal_index = this.getComboBoxIndex(ydim.getLabel());
    if (current_index == orignal_index) {
      return;
    }
    this.ydim = this.getIndexDimension(current_index);
    ystart.setText(String.format("%-9.5f", ydim.getLowLimit()));
    yend.setText(String.format("%-9.5f", ydim.getUpLimit()));

    if (current_index == xlabel.getSelectedIndex()) {
      xlabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == zlabel.getSelectedIndex()) {
      zlabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == alabel.getSelectedIndex()) {
      alabel.setSelectedIndex(orignal_index);
    }
  }

  public void zlabel_actionPerformed(ActionEvent e) {
    if (refreshing) {
      return;
    }
    // The Z combo ignores events while its row is hidden, as for a spectrum with fewer than three
    // dimensions.
    if (!zsetting.isVisible()) {
      return;
    }
    int current_index = zlabel.getSelectedIndex();
    int orignal_index = this.getComboBoxIndex(zdim.getLabel());

    if (current_index == orignal_index) {
      return;
    }
    this.zdim = this.getIndexDimension(current_index);
    // Unlike X and Y, both Z bounds are set to the new dimension's upper limit rather than to its
    // full span.
    zstart.setText(String.format("%-9.5f", zdim.getUpLimit()));
    zend.setText(String.format("%-9.5f", zdim.getUpLimit()));
    if (current_index == ylabel.getSelectedIndex()) {
      ylabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == xlabel.getSelectedIndex()) {
      xlabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == alabel.getSelectedIndex()) {
      alabel.setSelectedIndex(orignal_index);
    }
  }

  public void alabel_actionPerformed(ActionEvent e) {
    if (refreshing) {
      return;
    }
    if (!asetting.isVisible()) {
      return;
    }
    int current_index = alabel.getSelectedIndex();
    int orignal_index = this.getComboBoxIndex(adim.getLabel());

    if (current_index == orignal_index) {
      return;
    }
    this.adim = this.getIndexDimension(current_index);
    astart.setText(String.format("%-9.5f", adim.getUpLimit()));
    aend.setText(String.format("%-9.5f", adim.getUpLimit()));
    if (current_index == ylabel.getSelectedIndex()) {
      ylabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == zlabel.getSelectedIndex()) {
      zlabel.setSelectedIndex(orignal_index);
    }
    else if (current_index == xlabel.getSelectedIndex()) {
      xlabel.setSelectedIndex(orignal_index);
    }

  }

  /**
   * Lets the user pick another spectrum of the project and appends its parameters to this view's
   * overlay list, then rebuilds and redraws.
   */
  public void addB_actionPerformed(ActionEvent e) {
    SpectrumView sv = (SpectrumView) spectrumview;
    SpectrumParameters par = sv.getSpectrumparameters();
    // A one-element array that the dialog receives and from which the chosen index is read.
    int[] results = new int[1];
    ProjectListDialog pld = new ProjectListDialog(sv.getSpectrumsettingframe(),
        sv.getProject(), results);
    pld.setVisible(true);
    // results[0] is read once setVisible returns. A negative value leaves the overlay list
    // unchanged.
    int index = results[0];
    if (index < 0) {
      return;
    }
    par.addOverlaped_spectrum( sv.getProject().
                                getSpectrumViewList().
                                get(index).getSpectrumparameters());

    this.refresh();
    this.drawB_actionPerformed(null);

  }

  /**
   * Raises every overlay's contour levels from its stored positive level, with no effect on this
   * view's own levels.
   */
  public void lvlupB_actionPerformed(ActionEvent e) {
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    int n = par.getOverlaped_spectra().size();
    if (n == 0) {
      return;
    }
    for (int i = 0; i < n; i++) {
      float lvl = par.getOverlaped_spectra().get(i).
          getStoredLevel_pos();
      // Each press multiplies the level by 1.1, and down multiplies it by 0.9, so up then down
      // does not return to the start. For example, 100 becomes 110 and then 99. The negative level
      // mirrors the positive one.
      lvl *= 1.1;
      par.getOverlaped_spectra().get(i).setLevel_pos(lvl);
      par.getOverlaped_spectra().get(i).setLevel_neg(-lvl);
    }
    this.refresh();
    this.drawB_actionPerformed(null);

  }

  /**
   * Lowers every overlay's levels to 0.9 times its stored positive level, with the negative level
   * set to the opposite sign.
   */
  public void lvldownB_actionPerformed(ActionEvent e) {
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    int n = par.getOverlaped_spectra().size();
    if (n == 0) {
      return;
    }
    for (int i = 0; i < n; i++) {
      float lvl = par.getOverlaped_spectra().get(i).
          getStoredLevel_pos();
      lvl *= 0.9;
      par.getOverlaped_spectra().get(i).setLevel_pos(lvl);
      par.getOverlaped_spectra().get(i).setLevel_neg(-lvl);
    }
    this.refresh();
    this.drawB_actionPerformed(null);

  }

  /**
   * Redraws the spectrum panel. With no control panel nothing is redrawn and the repaint flag is
   * left as it is.
   */
  public void drawB_actionPerformed(ActionEvent e) {
    SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
    SpectrumControlPanel scp= this.getSpectrumView().getSpectrumcontrolpanel();
    if(scp!=null){
      scp.getViewSpectrumPanel().refresh();
      // The repaint flag is cleared only after the panel's refresh has run.
      par.setRepaint(false);
    }
  }

  /**
   * Sets every overlay's positive level to this view's stored positive level, and its negative
   * level to the negative of that value, so all overlays share the main spectrum's level.
   */
  public void lvlsameB_actionPerformed(ActionEvent e) {
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    int n = par.getOverlaped_spectra().size();
    if (n == 0) {
      return;
    }
    for (int i = 0; i < n; i++) {
      par.getOverlaped_spectra().get(i).setLevel_pos(par.
          getStoredLevel_pos());
      par.getOverlaped_spectra().get(i).setLevel_neg(-par.
          getStoredLevel_pos());
    }
    this.refresh();
    this.drawB_actionPerformed(null);

  }

}
