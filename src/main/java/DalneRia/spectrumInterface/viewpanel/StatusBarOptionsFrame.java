/*
 * Builds a Swing window that edits the status bar display settings kept in the SpectrumParameters
 * of the spectrum view reached through a StatusBarPanel. Data moves both ways. update() copies
 * every flag and the eight conversion numbers from those parameters into check boxes and text
 * fields. apply() parses the numbers and copies everything back. The Apply and OK handlers run
 * apply, then update, then ask the panel to refresh; OK also disposes the window, and Default only
 * resets the widgets. The constructor calls update() right after building the layout, so the
 * window opens showing the stored settings.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.spectrumInterface.SpectrumParameters;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class StatusBarOptionsFrame extends JFrame
{
   /**
    * Held as Object, so getStatusBarPanel has to cast it back; anything stored here must therefore
    * be a StatusBarPanel for the parameter lookups in update and apply to work.
    */
   private Object bar = null;
   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   /**
    * titledBorder1 frames jPanel1, the scrolled centre grid of per-point readouts, and
    * titledBorder2 frames jPanel2, the column of general items on the east edge.
    */
   TitledBorder titledBorder1 = new TitledBorder(" Focus On ");
   TitledBorder titledBorder2 = new TitledBorder(" Focus Off ");
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel3 = new JPanel();
   JPanel jPanel4 = new JPanel();
   JButton defaultB = new JButton();
   JButton applyB = new JButton();
   JButton okB = new JButton();
   /**
    * The east-column boxes map one-to-one in update and apply: dataset to showDataSet, filename to
    * showFileName, pointcount to showPointCount, resolution to showResolution, sw to
    * showSweepWidth and dimension to showDimension.
    */
   JCheckBox dataset = new JCheckBox();
   JCheckBox filename = new JCheckBox();
   JCheckBox pointcount = new JCheckBox();
   JCheckBox resolution = new JCheckBox();
   JCheckBox sw = new JCheckBox();
   JCheckBox dimension = new JCheckBox();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
   GridLayout gridLayout1 = new GridLayout();
   JPanel jPanel5 = new JPanel();
   JPanel jPanel6 = new JPanel();
   JPanel jPanel7 = new JPanel();
   /**
    * The X offset boxes map one-to-one to flags in update and apply: xmN to showX_minus_NSW and
    * xpN to showX_plus_NSW, where N is the digit in the field name; xppm maps to showXppm.
    */
   JCheckBox xm4 = new JCheckBox();
   JCheckBox xm3 = new JCheckBox();
   JCheckBox xm2 = new JCheckBox();
   JCheckBox xm1 = new JCheckBox();
   JCheckBox xp4 = new JCheckBox();
   JCheckBox xp3 = new JCheckBox();
   JCheckBox xp2 = new JCheckBox();
   JCheckBox xp1 = new JCheckBox();
   JCheckBox xppm = new JCheckBox();
   VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
   /**
    * The Y offset boxes follow the same pattern as the X ones: ymN to showY_minus_NSW, ypN to
    * showY_plus_NSW and yppm to showYppm.
    */
   JCheckBox ym4 = new JCheckBox();
   JCheckBox ym3 = new JCheckBox();
   JCheckBox ym2 = new JCheckBox();
   JCheckBox ym1 = new JCheckBox();
   JCheckBox yp4 = new JCheckBox();
   JCheckBox yp3 = new JCheckBox();
   JCheckBox yp2 = new JCheckBox();
   JCheckBox yp1 = new JCheckBox();
   JCheckBox yppm = new JCheckBox();
   JCheckBox point = new JCheckBox();
   JCheckBox pix = new JCheckBox();
   JCheckBox dh = new JCheckBox();
   VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
   VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
   JLabel jLabel1 = new JLabel();
   VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
   JLabel jLabel2 = new JLabel();
   JScrollPane jScrollPane1 = new JScrollPane();
   JPanel jPanel8 = new JPanel();
   JPanel jPanel9 = new JPanel();
   TitledBorder titledBorder3 = new TitledBorder("X conversion");
   /**
    * The boxes for the converted X' value: xdm1, xdp1 and xdppm map to showXc_minus_1SW,
    * showXc_plus_1SW and showXcppm.
    */
   JCheckBox xdm1 = new JCheckBox();
   JCheckBox xdp1 = new JCheckBox();
   VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
   VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
   JCheckBox xdppm = new JCheckBox();
   /**
    * The four X conversion numbers reach the parameters only through the parse in apply: xrefTF to
    * X_ref, xwTF to X_w, xdrefTF to Xc_ref and xdwTF to Xc_w.
    */
   JTextField xdwTF = new JTextField();
   JLabel jLabel4 = new JLabel();
   JTextField xdrefTF = new JTextField();
   JLabel jLabel5 = new JLabel();
   JTextField xwTF = new JTextField();
   JLabel jLabel6 = new JLabel();
   JTextField xrefTF = new JTextField();
   JLabel jLabel7 = new JLabel();
   JPanel jPanel14 = new JPanel();
   BorderLayout borderLayout2 = new BorderLayout();
   JPanel jPanel15 = new JPanel();
   JPanel jPanel16 = new JPanel();
   GridLayout gridLayout2 = new GridLayout();
   GridLayout gridLayout3 = new GridLayout();
   JButton xdwhatB = new JButton();
   TitledBorder titledBorder4 = new TitledBorder("Y conversion");
   JCheckBox ydm1 = new JCheckBox();
   JCheckBox ydp1 = new JCheckBox();
   JCheckBox ydppm = new JCheckBox();
   JPanel jPanel10 = new JPanel();
   JButton ydwhatB = new JButton();
   BorderLayout borderLayout3 = new BorderLayout();
   JPanel jPanel11 = new JPanel();
   JPanel jPanel12 = new JPanel();
   GridLayout gridLayout4 = new GridLayout();
   GridLayout gridLayout5 = new GridLayout();
   JLabel jLabel3 = new JLabel();
   JLabel jLabel8 = new JLabel();
   JLabel jLabel9 = new JLabel();
   JLabel jLabel10 = new JLabel();
   /**
    * The Y conversion fields pair the same way: yrefTF to Y_ref, ywTF to Y_w, ydrefTF to Yc_ref
    * and ydwTF to Yc_w.
    */
   JTextField yrefTF = new JTextField();
   JTextField ydwTF = new JTextField();
   JTextField ydrefTF = new JTextField();
   JTextField ywTF = new JTextField();

   public StatusBarOptionsFrame(StatusBarPanel bar)
   {
      this.bar = bar;
      // Closing from the title bar only hides the frame, so it can be shown again without
      // rebuilding it; the OK button disposes it instead.
      this.setDefaultCloseOperation(HIDE_ON_CLOSE);
      try
      {
         jbInit();
         // Runs after jbInit, so the stored settings overwrite the preset selections that jbInit
         // makes.
         this.update();
         // The frame is centred on the screen and clamped to its size. On a 1920x1080 screen the
         // 700x390 frame is placed at (610, 345). On a 640x480 screen the width is cut to 640, so
         // x becomes 0.
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension frameSize = new Dimension(700, 390);
         if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
         if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
         setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
         this.setSize(frameSize);
      }
      catch (Exception e)
      {
         // Any failure in the layout or in reading the parameters is only printed. The frame
         // object still exists, but it may lack its size and location.
         e.printStackTrace();
      }
   }

   /**
    * Assembles the layout. The content pane gets the tips in the north, the Focus Off column in
    * the east, the scrolled Focus On grid in the centre and the button bar in the south. Each
    * conversion panel holds a label grid beside a text field grid.
    */
   private void jbInit() throws Exception
   {
      this.getContentPane().setLayout(borderLayout1);
      jPanel2.setBorder(titledBorder2);
      jPanel2.setLayout(verticalFlowLayout1);
      jPanel1.setBorder(titledBorder1);
      jPanel1.setLayout(gridLayout1);
      // These presets match the choices the Default button makes; the constructor replaces them at
      // once through update().
      dimension.setSelected(true);
      xppm.setSelected(true);
      yppm.setSelected(true);
      dh.setSelected(true);
      this.setTitle("Status Bar View Options");
      jLabel1.setForeground(Color.darkGray);
      jLabel1.setText(
         "Tip: You can drag out the status bar into a separate window.");
      jPanel3.setLayout(verticalFlowLayout5);
      jLabel2.setForeground(Color.darkGray);
      jLabel2.setText(
         "S.W. = Sweep Width (in ppm)     point - data point in spectrum");
      verticalFlowLayout5.setHgap(10);
      verticalFlowLayout5.setVgap(0);
      // Each button uses its own adapter class, which forwards the event to the matching
      // *_actionPerformed method of this frame.
      defaultB.addActionListener(new
                                 StatusBarOptionsFrame_defaultB_actionAdapter(this));
      applyB.addActionListener(new
                               StatusBarOptionsFrame_applyB_actionAdapter(this));
      okB.addActionListener(new StatusBarOptionsFrame_okB_actionAdapter(this));
      jScrollPane1.setBorder(null);
      jPanel9.setBorder(titledBorder3);
      jPanel9.setLayout(verticalFlowLayout6);
      xdm1.setText("X' - S.W.");
      xdp1.setText("X' + S.W.");
      jPanel8.setLayout(verticalFlowLayout7);
      xdppm.setText("X' (ppm)");
      jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel4.setText(" Xref=");
      jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel5.setText("W  =");
      jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel6.setText("X'ref=");
      jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel7.setText("W'  =");
      jPanel14.setLayout(borderLayout2);
      jPanel15.setLayout(gridLayout2);
      gridLayout2.setColumns(1);
      gridLayout2.setRows(4);
      gridLayout2.setVgap(5);
      jPanel16.setLayout(gridLayout3);
      gridLayout3.setColumns(1);
      gridLayout3.setRows(4);
      gridLayout3.setVgap(5);
      xdwhatB.setFont(new java.awt.Font("Tahoma", 0, 9));
      xdwhatB.setText("What's this?");
      xdwhatB.addActionListener(new
                                StatusBarOptionsFrame_xdwhatB_actionAdapter(this));
      borderLayout2.setHgap(3);
      jPanel8.setBorder(titledBorder4);
      ydm1.setText("Y' - S.W.");
      ydp1.setText("Y' + S.W.");
      ydppm.setText("Y' (ppm)");
      ydwhatB.setFont(new java.awt.Font("Tahoma", 0, 9));
      ydwhatB.setText("What's this?");
      ydwhatB.addActionListener(new
                                StatusBarOptionsFrame_ydwhatB_actionAdapter(this));
      jPanel10.setLayout(borderLayout3);
      jPanel11.setLayout(gridLayout4);
      gridLayout4.setColumns(1);
      gridLayout4.setRows(4);
      gridLayout4.setVgap(5);
      jPanel12.setLayout(gridLayout5);
      gridLayout5.setColumns(1);
      gridLayout5.setRows(4);
      gridLayout5.setVgap(5);
      jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel3.setText("Yref=");
      jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel8.setText("W'  =");
      jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel9.setText("Y'ref=");
      jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
      jLabel10.setText("W  =");
      borderLayout3.setHgap(3);
      verticalFlowLayout6.setVgap(7);
      verticalFlowLayout7.setVgap(7);
      this.getContentPane().add(jPanel4, BorderLayout.SOUTH);
      applyB.setText("Apply");
      okB.setText("OK");
      dataset.setText("Data Set");
      filename.setText("File Name");
      pointcount.setText("Point Count");
      resolution.setText("Resolution");
      sw.setText("S.W.");
      dimension.setText("Dimension");
      gridLayout1.setColumns(3);
      xm4.setText("X - S.W.*4");
      xm3.setText("X - S.W.*3");
      xm2.setText("X - S.W.*2");
      xm1.setText("X - S.W.*1");
      xp4.setText("X + S.W.*4");
      xp3.setText("X + S.W.*3");
      xp2.setText("X + S.W.*2");
      xp1.setText("X + S.W.*1");
      xppm.setText("X (ppm)");
      jPanel7.setLayout(verticalFlowLayout2);
      ym4.setText("Y - S.W.*4");
      ym3.setText("Y - S.W.*3");
      ym2.setText("Y - S.W.*2");
      ym1.setText("Y - S.W.*1");
      yp4.setText("Y + S.W.*4");
      yp3.setText("Y + S.W.*3");
      yp2.setText("Y + S.W.*2");
      yp1.setText("Y + S.W.*1");
      yppm.setText("Y (ppm)");
      point.setText("X / Y (point)");
      pix.setText("X / Y  (pix)");
      dh.setText("Data Height");
      jPanel5.setLayout(verticalFlowLayout3);
      jPanel6.setLayout(verticalFlowLayout4);
      jPanel4.add(okB);
      jPanel4.add(applyB);
      jPanel4.add(defaultB);
      defaultB.setText("Default");
      jPanel4.setBorder(BorderFactory.createLoweredBevelBorder());
      jPanel3.add(jLabel2);
      jPanel3.add(jLabel1);
      this.getContentPane().add(jPanel2, BorderLayout.EAST);
      jPanel2.add(dimension);
      jPanel2.add(sw);
      jPanel2.add(resolution);
      jPanel2.add(pointcount);
      jPanel2.add(filename);
      jPanel2.add(dataset);
      jPanel7.add(xppm);
      jPanel7.add(xp1);
      jPanel7.add(xp2);
      jPanel7.add(xp3);
      jPanel7.add(xp4);
      jPanel7.add(xm1);
      jPanel7.add(xm2);
      jPanel7.add(xm3);
      jPanel7.add(xm4);
      jPanel9.add(xdwhatB);
      // jPanel14 places the label grid to the west and the field grid in the centre, so each label
      // sits beside its value.
      jPanel9.add(jPanel14);
      jPanel14.add(jPanel15, BorderLayout.WEST);
      // The labels are added in the same order as the text fields added to jPanel16 further down:
      // Xref, W, X'ref, W'. Both are one-column, four-row grids, so rows pair by position, and
      // reordering either list would put a label beside the wrong field.
      jPanel15.add(jLabel4);
      jPanel15.add(jLabel5);
      jPanel15.add(jLabel6);
      jPanel15.add(jLabel7);
      jPanel9.add(xdppm);
      jPanel9.add(xdp1);
      jPanel9.add(xdm1);
      jPanel8.add(ydwhatB);
      jPanel8.add(jPanel10);
      jPanel10.add(jPanel11, BorderLayout.WEST);
      // The label variables are numbered out of order, but their texts run Yref, W, Y'ref, W'.
      // That matches the order yrefTF, ywTF, ydrefTF, ydwTF added to jPanel12.
      jPanel11.add(jLabel3);
      jPanel11.add(jLabel10);
      jPanel11.add(jLabel9);
      jPanel11.add(jLabel8);
      jPanel8.add(ydppm);
      jPanel8.add(ydp1);
      jPanel8.add(ydm1);
      // The grid children in order are X offsets, X conversion, Y offsets, Y conversion, and then
      // the point, pixel and data height boxes.
      jPanel1.add(jPanel7);
      jPanel1.add(jPanel9);
      jPanel1.add(jPanel6);
      jPanel1.add(jPanel8);
      jPanel6.add(yppm);
      jPanel6.add(yp1);
      jPanel6.add(yp2);
      jPanel6.add(yp3);
      jPanel6.add(yp4);
      jPanel6.add(ym1);
      jPanel6.add(ym2);
      jPanel6.add(ym3);
      jPanel6.add(ym4);
      jPanel1.add(jPanel5);
      jPanel5.add(dh);
      jPanel5.add(pix);
      jPanel5.add(point);
      this.getContentPane().add(jPanel3, BorderLayout.NORTH);
      this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
      // jPanel1 becomes the scroll pane's view, so the grid can be scrolled when the frame is
      // smaller than its preferred size.
      jScrollPane1.getViewport().add(jPanel1);
      jPanel14.add(jPanel16, BorderLayout.CENTER);
      jPanel16.add(xrefTF);
      jPanel16.add(xwTF);
      jPanel16.add(xdrefTF);
      jPanel16.add(xdwTF);
      jPanel10.add(jPanel12, BorderLayout.CENTER);
      jPanel12.add(yrefTF);
      jPanel12.add(ywTF);
      jPanel12.add(ydrefTF);
      jPanel12.add(ydwTF);
   }

   /**
    * Loads the widgets from the current parameters. It overwrites anything typed or ticked but not
    * applied, and nothing is written back to the parameters.
    */
   public void update()
   {
      if (bar == null)
         this.dispose();
      if (bar.getClass() != StatusBarPanel.class)
         this.dispose();

      // The parameters are fetched afresh through the panel on each call. Calling
      // setStatusBarPanel therefore takes effect at the next update or apply.
      SpectrumParameters par = this.getStatusBarPanel().getSpectrumView().
          getSpectrumparameters();

      xm4.setSelected(par.showX_minus_4SW);
      xm3.setSelected(par.showX_minus_3SW);
      xm2.setSelected(par.showX_minus_2SW);
      xm1.setSelected(par.showX_minus_1SW);
      xp4.setSelected(par.showX_plus_4SW);
      xp3.setSelected(par.showX_plus_3SW);
      xp2.setSelected(par.showX_plus_2SW);
      xp1.setSelected(par.showX_plus_1SW);
      xppm.setSelected(par.showXppm);
      // Locale.ROOT always uses '.' as the decimal mark, so the text can be read back by
      // Double.parseDouble in apply. A locale format such as "1,500" would make apply fail. With
      // this format a value of 4.7 shows as "4.700".
      xdrefTF.setText(String.format(Locale.ROOT, "%.3f", par.Xc_ref));
      xrefTF.setText(String.format(Locale.ROOT, "%.3f", par.X_ref));
      xwTF.setText(String.format(Locale.ROOT, "%.3f", par.X_w));
      xdwTF.setText(String.format(Locale.ROOT, "%.3f", par.Xc_w));
      xdppm.setSelected(par.showXcppm);
      xdp1.setSelected(par.showXc_plus_1SW);
      xdm1.setSelected(par.showXc_minus_1SW);

      ym4.setSelected(par.showY_minus_4SW);
      ym3.setSelected(par.showY_minus_3SW);
      ym2.setSelected(par.showY_minus_2SW);
      ym1.setSelected(par.showY_minus_1SW);
      yp4.setSelected(par.showY_plus_4SW);
      yp3.setSelected(par.showY_plus_3SW);
      yp2.setSelected(par.showY_plus_2SW);
      yp1.setSelected(par.showY_plus_1SW);
      yppm.setSelected(par.showYppm);
      ydrefTF.setText(String.format(Locale.ROOT, "%.3f", par.Yc_ref));
      yrefTF.setText(String.format(Locale.ROOT, "%.3f", par.Y_ref));
      ywTF.setText(String.format(Locale.ROOT, "%.3f", par.Y_w));
      ydwTF.setText(String.format(Locale.ROOT, "%.3f", par.Yc_w));
      ydppm.setSelected(par.showYcppm);
      ydp1.setSelected(par.showYc_plus_1SW);
      ydm1.setSelected(par.showYc_minus_1SW);

      point.setSelected(par.showPoint);
      pix.setSelected(par.showPIX);
      dh.setSelected(par.showDataHeight);

      dataset.setSelected(par.showDataSet);
      filename.setSelected(par.showFileName);
      pointcount.setSelected(par.showPointCount);
      resolution.setSelected(par.showResolution);
      sw.setSelected(par.showSweepWidth);
      dimension.setSelected(par.showDimension);
   }

   /**
    * Writes the widgets back into the parameters. Numbers are stored exactly as parsed with no
    * range check, so a width of 0 or a negative reference is accepted. Any exception propagates to
    * the button handler.
    */
   public void apply()
   {
      if (bar == null)
         this.dispose();
      if (bar.getClass() != StatusBarPanel.class)
         this.dispose();

      SpectrumParameters par = this.getStatusBarPanel().getSpectrumView().
          getSpectrumparameters();

      // Double.parseDouble throws NumberFormatException for empty or non-numeric text. All eight
      // numbers are parsed before anything is written, so a bad entry leaves par as it was.
      double xcref = Double.parseDouble(xdrefTF.getText());
      double xref = Double.parseDouble(xrefTF.getText());
      double xw = Double.parseDouble(xwTF.getText());
      double xcw = Double.parseDouble(xdwTF.getText());
      double ycref = Double.parseDouble(ydrefTF.getText());
      double yref = Double.parseDouble(yrefTF.getText());
      double yw = Double.parseDouble(ywTF.getText());
      double ycw = Double.parseDouble(ydwTF.getText());

      // Once all eight parses succeed, the assignments below cannot fail. Flags and numbers are
      // therefore updated together, never half-way.
      par.showX_minus_4SW = xm4.isSelected();
      par.showX_minus_3SW = xm3.isSelected();
      par.showX_minus_2SW = xm2.isSelected();
      par.showX_minus_1SW = xm1.isSelected();
      par.showX_plus_4SW = xp4.isSelected();
      par.showX_plus_3SW = xp3.isSelected();
      par.showX_plus_2SW = xp2.isSelected();
      par.showX_plus_1SW = xp1.isSelected();
      par.showXppm = xppm.isSelected();
      par.Xc_ref = xcref;
      par.X_ref = xref;
      par.X_w = xw;
      par.Xc_w = xcw;
      par.showXcppm = xdppm.isSelected();
      par.showXc_plus_1SW = xdp1.isSelected();
      par.showXc_minus_1SW = xdm1.isSelected();

      par.showY_minus_4SW = ym4.isSelected();
      par.showY_minus_3SW = ym3.isSelected();
      par.showY_minus_2SW = ym2.isSelected();
      par.showY_minus_1SW = ym1.isSelected();
      par.showY_plus_4SW = yp4.isSelected();
      par.showY_plus_3SW = yp3.isSelected();
      par.showY_plus_2SW = yp2.isSelected();
      par.showY_plus_1SW = yp1.isSelected();
      par.showYppm = yppm.isSelected();
      par.Yc_ref = ycref;
      par.Y_ref = yref;
      par.Y_w = yw;
      par.Yc_w = ycw;
      par.showYcppm = ydppm.isSelected();
      par.showYc_plus_1SW = ydp1.isSelected();
      par.showYc_minus_1SW = ydm1.isSelected();

      par.showPoint = point.isSelected();
      par.showPIX = pix.isSelected();
      par.showDataHeight = dh.isSelected();

      par.showDataSet = dataset.isSelected();
      par.showFileName = filename.isSelected();
      par.showPointCount = pointcount.isSelected();
      par.showResolution = resolution.isSelected();
      par.showSweepWidth = sw.isSelected();
      par.showDimension = dimension.isSelected();
   }

   /**
    * Swaps the panel whose parameters are edited. The widgets keep showing the old panel's values
    * until update() runs.
    */
   public void setStatusBarPanel(StatusBarPanel bar)
   {
      this.bar = bar;
   }

   public StatusBarPanel getStatusBarPanel()
   {
      // Throws ClassCastException if anything other than a StatusBarPanel was stored in bar.
      return (StatusBarPanel) this.bar;
   }

   /**
    * Resets only the widgets to default choices. The parameters stay unchanged until Apply or OK
    * writes them, so closing the window afterwards discards the reset.
    */
   public void defaultB_actionPerformed(ActionEvent e)
   {
      this.update();

      xm4.setSelected(false);
      xm3.setSelected(false);
      xm2.setSelected(false);
      xm1.setSelected(false);
      xp4.setSelected(false);
      xp3.setSelected(false);
      xp2.setSelected(false);
      xp1.setSelected(false);
      xppm.setSelected(true);
      // References of 0 and widths of 1 give an identity conversion under the formula shown in the
      // help dialog: X' = (X - 0) * 1 / 1 + 0 = X.
      xdrefTF.setText("0");
      xrefTF.setText("0");
      xwTF.setText("1");
      xdwTF.setText("1");
      xdppm.setSelected(false);
      xdp1.setSelected(false);
      xdm1.setSelected(false);

      ym4.setSelected(false);
      ym3.setSelected(false);
      ym2.setSelected(false);
      ym1.setSelected(false);
      yp4.setSelected(false);
      yp3.setSelected(false);
      yp2.setSelected(false);
      yp1.setSelected(false);
      yppm.setSelected(true);
      ydrefTF.setText("0");
      yrefTF.setText("0");
      ywTF.setText("1");
      ydwTF.setText("1");
      ydppm.setSelected(false);
      ydp1.setSelected(false);
      ydm1.setSelected(false);

      point.setSelected(false);
      pix.setSelected(false);
      dh.setSelected(true);

      dataset.setSelected(false);
      filename.setSelected(false);
      pointcount.setSelected(false);
      resolution.setSelected(false);
      sw.setSelected(false);
      dimension.setSelected(true);
   }

   /**
    * On success the order is apply, update, refresh. The panel is redrawn from parameters that now
    * hold the form's values, and the form is reformatted from those stored values.
    */
   public void applyB_actionPerformed(ActionEvent e)
   {
      try
      {
         this.apply();
      }
      catch (Exception exception)
      {
         // Returning here skips update and refresh. The fields keep the entry that failed to
         // parse, so the user can correct it.
         ZYErrorHandle.raise(exception);
         return;
      }
      // Reformats what was stored, for example a typed "4.7" becomes "4.700", so the form shows
      // exactly the values now in the parameters.
      this.update();
      this.getStatusBarPanel().refresh();
   }

   /**
    * Performs the same apply, update and refresh sequence as the Apply button, then closes the
    * window.
    */
   public void okB_actionPerformed(ActionEvent e)
   {
      try
      {
         this.apply();
      }
      catch (Exception exception)
      {
         ZYErrorHandle.raise(exception);
         return;
      }
      this.update();
      this.getStatusBarPanel().refresh();
      // Dispose runs only after apply, update and refresh have completed. If apply() fails on a
      // bad number, the error is shown and the frame stays open.
      this.dispose();
   }

   /**
    * Only shows help text; the conversion itself is not computed here. As a worked case of the
    * formula shown, X = 10, Xref = 0, W = 100, W' = 40 and X'ref = 0 give X' = 10 * 100 / 40 + 0 =
    * 25.
    */
   public void xdwhatB_actionPerformed(ActionEvent e)
   {
      String information = new String();
      information += "The conversion of current x dimension chemical shift.\n";
      information += "\n";
      information += "X' = ( X - Xref ) * W / W' + X'ref\n";
      information += "\n";
      information +=
          "X is chemical shift displayed on the x dimension.\n";
      information +=
          "Xref and X'ref are the reference shifts on the X and X' dimensions,respectively.\n";
      information +=
          "W and W' are the resonance frequency on the X and X' dimensions, respectively.\n";
      information += "\n";
      information += "For example:\n";
      information +=
          "If x dimension is 13C, to convert the current chemical shift to 15N, you should set:\n";
      information += "Xref = reference shift of 13C dimension\n";
      information += "W = 13C resonance frequency\n";
      information += "X'ref = reference shift of 15N dimension\n";
      information += "W' = 15N resonance frequency\n";

      JOptionPane.showMessageDialog(null, information,
                                    "X dimension chemical shift conversion",
                                    JOptionPane.INFORMATION_MESSAGE
                                    );
   }

   /**
    * The same help as for X, using the Y names; the formula and the example layout are identical.
    */
   public void ydwhatB_actionPerformed(ActionEvent e)
   {
      String information = new String();
      information += "The conversion of current y dimension chemical shift.\n";
      information += "\n";
      information += "Y' = ( Y - Yref ) * W / W' + Y'ref\n";
      information += "\n";
      information +=
          "Y is chemical shift displayed on the Y dimension.\n";
      information +=
          "Yref and Y'ref are the reference shifts on the Y and Y' dimensions,respectively.\n";
      information +=
          "W and W' are the resonance frequency on the Y and Y' dimensions, respectively.\n";
      information += "\n";
      information += "For example:\n";
      information +=
          "If y dimension is 13C, to convert the current chemical shift to 15N, you should set:\n";
      information += "Yref = reference shift of 13C dimension\n";
      information += "W = 13C resonance frequency\n";
      information += "Y'ref = reference shift of 15N dimension\n";
      information += "W' = 15N resonance frequency\n";

      JOptionPane.showMessageDialog(null, information,
                                    "Y dimension chemical shift conversion",
                                    JOptionPane.INFORMATION_MESSAGE
                                    );
   }

}
