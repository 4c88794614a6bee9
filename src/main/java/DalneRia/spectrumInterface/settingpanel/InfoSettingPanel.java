/*
 * Shows the reference data of the spectrum held by a SpectrumView. One grid has a column for each
 * dimension W1 to W4, with rows for label, point count, frequency, sweep width and center; title,
 * user, date and comment sit below it. The constructor only builds the layout, with every value
 * shown as "-". refresh must be called to fill the panel from the view's SpectrumParameters, and
 * it can be called again for a new spectrum. The Edit button, through
 * InfoSettingPanel_editB_actionAdapter, opens a RefenerceSettingFrame for the same view.
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class InfoSettingPanel
    extends JPanel {
  /**
   * Stored as Object but always cast to SpectrumView when used. The constructor only accepts a
   * SpectrumView, so those casts hold.
   */
  private Object spectrumview = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel jLabel8 = new JLabel();
  /**
   * In the value labels, the first letter picks the column (x is W1, y is W2, z is W3, a is W4).
   * The second letter picks the row: L for label, P for point count, F for frequency, S for sweep
   * width and C for center.
   */
  JLabel aC = new JLabel();
  JLabel zC = new JLabel();
  JLabel yC = new JLabel();
  JLabel xC = new JLabel();
  JLabel aS = new JLabel();
  JLabel zS = new JLabel();
  JLabel yS = new JLabel();
  JLabel xS = new JLabel();
  JLabel aF = new JLabel();
  JLabel zF = new JLabel();
  JLabel yF = new JLabel();
  JLabel xF = new JLabel();
  JLabel aP = new JLabel();
  JLabel zP = new JLabel();
  JLabel yP = new JLabel();
  JLabel xP = new JLabel();
  JLabel aL = new JLabel();
  JLabel zL = new JLabel();
  JLabel yL = new JLabel();
  JLabel xL = new JLabel();
  JLabel jLabel29 = new JLabel();
  JLabel jLabel30 = new JLabel();
  JLabel jLabel31 = new JLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel9 = new JLabel();
  JLabel userL = new JLabel();
  JLabel titleL = new JLabel();
  JTextArea commentTA = new JTextArea();
  JLabel dateL = new JLabel();
  JPanel jPanel5 = new JPanel();
  JButton editB = new JButton();
  BorderLayout borderLayout3 = new BorderLayout();

  /**
   * Exceptions from building the layout are printed, not thrown, so a panel is still returned even
   * if jbInit stops partway.
   */
  public InfoSettingPanel(SpectrumView sv) {
    spectrumview = sv;
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jLabel1.setFont(new java.awt.Font("Arial", 1, 13));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("          Spectrum Refenerce");
    this.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setLayout(borderLayout2);
    jPanel4.setLayout(gridLayout1);
    gridLayout1.setRows(6);
    jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel2.setText("Dimension : ");
    jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel3.setText("Center (ppm) : ");
    jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel4.setText("   Sweep Width (Hz) : ");
    jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel5.setText("Frequency (MHz) : ");
    jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel6.setText("Point Count : ");
    jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel7.setText("Label : ");
    // Six rows of four cells hold the W1 to W4 header row plus the five value rows. This matches
    // the six row titles in jPanel4, so the two grids line up row by row.
    jPanel3.setLayout(gridLayout2);
    gridLayout2.setColumns(4);
    gridLayout2.setRows(6);
    jLabel8.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("W1");
    // "-" marks a dimension the spectrum lacks. refresh fills the columns of dimensions that exist
    // and sets the columns of the others back to "-".
    aC.setHorizontalAlignment(SwingConstants.CENTER);
    aC.setText("-");
    zC.setHorizontalAlignment(SwingConstants.CENTER);
    zC.setText("-");
    yC.setHorizontalAlignment(SwingConstants.CENTER);
    yC.setText("-");
    xC.setHorizontalAlignment(SwingConstants.CENTER);
    xC.setText("-");
    aS.setHorizontalAlignment(SwingConstants.CENTER);
    aS.setText("-");
    zS.setHorizontalAlignment(SwingConstants.CENTER);
    zS.setText("-");
    yS.setHorizontalAlignment(SwingConstants.CENTER);
    yS.setText("-");
    xS.setHorizontalAlignment(SwingConstants.CENTER);
    xS.setText("-");
    aF.setHorizontalAlignment(SwingConstants.CENTER);
    aF.setText("-");
    zF.setHorizontalAlignment(SwingConstants.CENTER);
    zF.setText("-");
    yF.setHorizontalAlignment(SwingConstants.CENTER);
    yF.setText("-");
    xF.setHorizontalAlignment(SwingConstants.CENTER);
    xF.setText("-");
    aP.setHorizontalAlignment(SwingConstants.CENTER);
    aP.setText("-");
    zP.setHorizontalAlignment(SwingConstants.CENTER);
    zP.setText("-");
    yP.setHorizontalAlignment(SwingConstants.CENTER);
    yP.setText("-");
    xP.setHorizontalAlignment(SwingConstants.CENTER);
    xP.setText("-");
    aL.setHorizontalAlignment(SwingConstants.CENTER);
    aL.setText("-");
    zL.setHorizontalAlignment(SwingConstants.CENTER);
    zL.setText("-");
    yL.setHorizontalAlignment(SwingConstants.CENTER);
    yL.setText("-");
    xL.setHorizontalAlignment(SwingConstants.CENTER);
    xL.setText("-");
    jLabel29.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel29.setText("W4");
    jLabel30.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel30.setText("W3");
    jLabel31.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel31.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel31.setText("W2");
    jPanel2.setLayout(verticalFlowLayout1);
    jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel9.setText("Comments :");
    userL.setFont(new java.awt.Font("Dialog", 1, 11));
    userL.setHorizontalAlignment(SwingConstants.CENTER);
    userL.setText("User :");
    titleL.setFont(new java.awt.Font("Dialog", 1, 11));
    titleL.setHorizontalAlignment(SwingConstants.CENTER);
    titleL.setText("Title :");
    commentTA.setBorder(BorderFactory.createEtchedBorder());
    // Read-only, because refresh rewrites the text from the spectrum's comment each time it runs.
    commentTA.setEditable(false);
    commentTA.setText("");
    commentTA.setLineWrap(true);
    dateL.setFont(new java.awt.Font("Dialog", 1, 11));
    dateL.setHorizontalAlignment(SwingConstants.CENTER);
    dateL.setText("Create Date :");
    // Stays disabled until refresh sees the file type "NMR". refresh disables it again for any
    // other file type.
    editB.setEnabled(false);
    editB.setFont(new java.awt.Font("Arial", 1, 11));
    editB.setText("Edit...");
    // The adapter forwards each click to editB_actionPerformed.
    editB.addActionListener(new InfoSettingPanel_editB_actionAdapter(this));
    jPanel5.setLayout(borderLayout3);
    this.add(jPanel1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(titleL, null);
    jPanel2.add(userL, null);
    jPanel2.add(dateL, null);
    jPanel2.add(jLabel9, null);
    jPanel1.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jLabel8, null);
    jPanel3.add(jLabel31, null);
    jPanel3.add(jLabel30, null);
    jPanel3.add(jLabel29, null);
    jPanel2.add(commentTA, null);
    this.add(jPanel5, BorderLayout.NORTH);
    // GridLayout fills cells left to right, row by row, so these adds must come in groups of x, y,
    // z, a. The rows must follow the order L, P, F, S, C, which is the order of the row titles
    // added to jPanel4 below, starting after "Dimension".
    jPanel3.add(xL, null);
    jPanel3.add(yL, null);
    jPanel3.add(zL, null);
    jPanel3.add(aL, null);
    jPanel3.add(xP, null);
    jPanel3.add(yP, null);
    jPanel3.add(zP, null);
    jPanel3.add(aP, null);
    jPanel3.add(xF, null);
    jPanel3.add(yF, null);
    jPanel3.add(zF, null);
    jPanel3.add(aF, null);
    jPanel3.add(xS, null);
    jPanel3.add(yS, null);
    jPanel3.add(zS, null);
    jPanel3.add(aS, null);
    jPanel3.add(xC, null);
    jPanel3.add(yC, null);
    jPanel3.add(zC, null);
    jPanel3.add(aC, null);
    jPanel1.add(jPanel4, BorderLayout.WEST);
    // Row titles are added top to bottom in the same order as the value rows in jPanel3.
    // Reordering either list alone would put values beside the wrong titles.
    jPanel4.add(jLabel2, null);
    jPanel4.add(jLabel7, null);
    jPanel4.add(jLabel6, null);
    jPanel4.add(jLabel5, null);
    jPanel4.add(jLabel4, null);
    jPanel4.add(jLabel3, null);
    jPanel5.add(jLabel1, BorderLayout.CENTER);
    jPanel5.add(editB, BorderLayout.EAST);
  }

  /**
   * Reads the Spectrum through the view's SpectrumParameters and writes its header fields and
   * per-dimension values into the labels. A spectrum with zero or fewer dimensions makes it return
   * at once, so every label and the button keep whatever they showed before.
   */
  public void refresh() {
    OverAllInfo.printDebugInfo(this, "refresh()");
    SpectrumParameters par = ( (SpectrumView) spectrumview).
        getSpectrumparameters();
    Spectrum sp = par.getSpectrum();
    if (sp.getDimensionCount() <= 0) {
      return;
    }
    // The button is enabled only when the file type equals "NMR", and this runs on every refresh,
    // so it turns off again for other types.
    editB.setEnabled(sp.getFiletype().equals("NMR"));
    titleL.setText(String.format("Title :  %s", sp.getTitle()));
    userL.setText(String.format("User :  %s", sp.getUserName()));
    dateL.setText(String.format("Create Date :  %s", sp.getDate()));
    commentTA.setText(sp.getComment());
    // After the early return the count is at least 1, so this branch always runs and W1 never
    // needs resetting to "-".
    if (sp.getDimensionCount() >= 1) {
      // Dimensions are fetched with a 1-based index, 1 to 4, matching columns W1 to W4.
      SPDimension spd = sp.getOrgDimension(1);
      xL.setText(spd.getLabel());
      // Point count is shown as an integer and the other values with three decimals, for example a
      // frequency of 600.13345 shows as "600.133". String.format uses the default locale, so the
      // decimal separator can be a comma.
      xP.setText(String.format("%d", spd.getPointCount()));
      xF.setText(String.format("%.3f", spd.getFrequency()));
      xS.setText(String.format("%.3f", spd.getSweepwidth()));
      xC.setText(String.format("%.3f", spd.getCenter()));
    }
    if (sp.getDimensionCount() >= 2) {
      SPDimension spd = sp.getOrgDimension(2);
      yL.setText(spd.getLabel());
      yP.setText(String.format("%d", spd.getPointCount()));
      yF.setText(String.format("%.3f", spd.getFrequency()));
      yS.setText(String.format("%.3f", spd.getSweepwidth()));
      yC.setText(String.format("%.3f", spd.getCenter()));
    } else {
      yL.setText("-");
      yP.setText("-");
      yF.setText("-");
      yS.setText("-");
      yC.setText("-");
    }
    if (sp.getDimensionCount() >= 3) {
      SPDimension spd = sp.getOrgDimension(3);
      zL.setText(spd.getLabel());
      zP.setText(String.format("%d", spd.getPointCount()));
      zF.setText(String.format("%.3f", spd.getFrequency()));
      zS.setText(String.format("%.3f", spd.getSweepwidth()));
      zC.setText(String.format("%.3f", spd.getCenter()));
    } else {
      zL.setText("-");
      zP.setText("-");
      zF.setText("-");
      zS.setText("-");
      zC.setText("-");
    }
    if (sp.getDimensionCount() >= 4) {
      SPDimension spd = sp.getOrgDimension(4);
      aL.setText(spd.getLabel());
      aP.setText(String.format("%d", spd.getPointCount()));
      aF.setText(String.format("%.3f", spd.getFrequency()));
      aS.setText(String.format("%.3f", spd.getSweepwidth()));
      aC.setText(String.format("%.3f", spd.getCenter()));
    } else {
      aL.setText("-");
      aP.setText("-");
      aF.setText("-");
      aS.setText("-");
      aC.setText("-");
    }
  }

  /**
   * Builds a new RefenerceSettingFrame on each click and fills it with refresh before showing it,
   * so the frame opens with current values.
   */
  public void editB_actionPerformed(ActionEvent e) {
    RefenerceSettingFrame frame = new RefenerceSettingFrame( (SpectrumView)
        spectrumview);
    frame.refresh();
    frame.setVisible(true);
  }
}
