/*
 * Shows and edits the reference parameters kept in a spectrum data file, side by side with the
 * originals stored alongside them. refresh() reads the file named by the viewed spectrum through
 * Nmrf.readSpectrum. It fills the bracketed read-only labels from org_par and the editable fields
 * from cur_par, for the general fields and up to four dimensions. The Save handler reads the file
 * again, checks lengths, parses the numbers into cur_par and writes that header back into the
 * file. It then shifts the dataset by each change of centre and asks the owning SpectrumView to
 * refresh and redraw. The constructor must run jbInit() before refresh(), because refresh() writes
 * into the components that jbInit() resets.
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.dataBase.DataSet;
import DalneRia.dataHandle.Spectrum;
import DalneRia.dataHandle.nmr.NMRHeader;
import DalneRia.dataHandle.nmr.Nmrf;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.RandomAccessFile;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RefenerceSettingFrame
	extends JFrame {

    /**
     * Held as Object and cast back to SpectrumView by getSpectrumView(). It is set once, in the
     * constructor, which only accepts a SpectrumView, so the cast holds for frames built here.
     */
    private Object spectrumview = null;



    /**
     * The cur_* fields are editable and hold header.cur_par values, while the org_* labels show
     * org_par values in brackets. In the dimension fields, the letters x, y, z and a stand for
     * dimension indexes 0 to 3, and the suffixes L, P, F, S and C stand for label, point count,
     * frequency, width and centre.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    GridLayout gridLayout2 = new GridLayout();
    JLabel org_title = new JLabel();
    JTextField cur_level = new JTextField();
    JLabel org_level = new JLabel();
    JTextField cur_date = new JTextField();
    JLabel org_date = new JLabel();
    JTextField cur_user = new JTextField();
    JLabel org_user = new JLabel();
    JTextField cur_title = new JTextField();
    JPanel jPanel8 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    GridLayout gridLayout4 = new GridLayout();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel17 = new JLabel();
    JLabel jLabel18 = new JLabel();
    GridLayout gridLayout5 = new GridLayout();
    JPanel jPanel9 = new JPanel();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JPanel jPanel12 = new JPanel();
    GridLayout gridLayout6 = new GridLayout();
    GridLayout gridLayout7 = new GridLayout();
    GridLayout gridLayout8 = new GridLayout();
    GridLayout gridLayout9 = new GridLayout();
    JLabel jLabel19 = new JLabel();
    JTextField cur_xC = new JTextField();
    JLabel org_xC = new JLabel();
    JTextField cur_xS = new JTextField();
    JLabel org_xS = new JLabel();
    JTextField cur_xF = new JTextField();
    JLabel org_xF = new JLabel();
    JTextField cur_xP = new JTextField();
    JLabel org_xP = new JLabel();
    JTextField cur_xL = new JTextField();
    JLabel org_xL = new JLabel();
    JLabel jLabel25 = new JLabel();
    JTextField cur_yL = new JTextField();
    JLabel org_yS = new JLabel();
    JLabel jLabel21 = new JLabel();
    JTextField cur_yP = new JTextField();
    JLabel org_yL = new JLabel();
    JLabel org_yP = new JLabel();
    JTextField cur_yF = new JTextField();
    JLabel org_yF = new JLabel();
    JTextField cur_yS = new JTextField();
    JLabel ydim = new JLabel();
    JLabel org_yC = new JLabel();
    JTextField cur_yC = new JTextField();
    JLabel org_zL = new JLabel();
    JTextField cur_zL = new JTextField();
    JLabel zdim = new JLabel();
    JLabel jLabel23e = new JLabel();
    JLabel org_zP = new JLabel();
    JTextField cur_zP = new JTextField();
    JTextField cur_zF = new JTextField();
    JLabel org_zF = new JLabel();
    JLabel org_zS = new JLabel();
    JTextField cur_zS = new JTextField();
    JLabel org_zC = new JLabel();
    JTextField cur_zC = new JTextField();
    JLabel org_aL = new JLabel();
    JTextField cur_aL = new JTextField();
    JLabel adim = new JLabel();
    JLabel jLabel31e = new JLabel();
    JLabel org_aP = new JLabel();
    JTextField cur_aP = new JTextField();
    JTextField cur_aF = new JTextField();
    JLabel org_aF = new JLabel();
    JLabel org_aS = new JLabel();
    JTextField cur_aS = new JTextField();
    JLabel org_aC = new JLabel();
    JTextField cur_aC = new JTextField();
    JLabel jLabel20 = new JLabel();
    JTextArea cur_comment = new JTextArea();
    JTextArea org_comment = new JTextArea();
    JPanel jPanel13 = new JPanel();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel14 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JScrollPane jScrollPane2 = new JScrollPane();
    JPanel jPanel15 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel16 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JLabel jLabel22 = new JLabel();






  /**
   * refresh() catches its own exceptions and passes them to ZYErrorHandle, so this catch only
   * receives failures from building the layout in jbInit().
   */
  public RefenerceSettingFrame(SpectrumView sv) {
    spectrumview = sv;
    try {
      jbInit();
      // This call must come after jbInit(), which sets every field to "" or "[...]". In the other
      // order, the loaded values would be overwritten.
      refresh();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }








  /**
   * Sets up the components first and then assembles them into panels. Grid positions depend on the
   * order of the add() calls, so row labels, hints and fields must be added in matching order.
   */
  private void jbInit() throws Exception {
    getContentPane().setLayout(borderLayout1);
    this.setPreferredSize(new Dimension(500, 700));
    // Centres the frame using its preferred size, clamped to the screen size. For example, a
    // 500x700 frame on a 1920x1080 screen is placed at (710, 190).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getPreferredSize();
    if (frameSize.height > screenSize.height) {frameSize.height = screenSize.height;}
    if (frameSize.width > screenSize.width) {frameSize.width = screenSize.width;}
    setLocation( (screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    // Closing the window disposes of it, which is the same thing the Close button does. Unsaved
    // edits are dropped either way.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setSize(this.getPreferredSize());
    this.setTitle("Spectrum Reference Editor");
    jPanel1.setLayout(borderLayout2);
    jPanel7.setLayout(verticalFlowLayout1);
    jLabel1.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel1.setText("   The modification will take effect immediately after you press “save” button.");
    jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel2.setText("   The current references can be modified by user and can be stored in the spectrum data file. ");
    jLabel3.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel3.setText("   The original references (in [...]) which created with the spectrum can never be changed.");
    jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel4.setForeground(new Color(166, 90, 0));
    jLabel4.setText("   Note : ");
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(0);
    verticalFlowLayout1.setVerticalFill(true);
    jPanel7.setBorder(BorderFactory.createEtchedBorder());
    jPanel5.setLayout(gridLayout1);
    // Four row labels sit beside the eight rows of jPanel6, where each original label is paired
    // with the editable field below it. Each label therefore lines up with one original/current
    // pair.
    gridLayout1.setRows(4);
    jLabel5.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel5.setText("Spectrum Title :    ");
    jLabel6.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel6.setText("Display Level :    ");
    jLabel7.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel7.setText("   Date (create/modify) :    ");
    jLabel8.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel8.setText("User(s) Name :    ");
    jPanel6.setLayout(gridLayout2);
    // The rows go in pairs in this order: title, user, date and level. This must match the label
    // order in jPanel5 and the hint order in jPanel8.
    gridLayout2.setRows(8);
    org_title.setText("[...]");
    cur_level.setText("");













    org_level.setText("[...]");
    cur_date.setText("");
    org_date.setText("[...]");
    cur_user.setText("");
    org_user.setText("[...]");
    cur_title.setText("");




    jPanel8.setLayout(gridLayout3);
    gridLayout3.setRows(4);
    jLabel13.setFont(new java.awt.Font("Arial", 0, 11));
    // These limits (30 for title, 30 for user, 60 for date and 200 for comments) are the ones
    // enforced in jButton2_actionPerformed. If one changes, the other must change too.
    jLabel13.setText("  (Letter Limit : 30)");
    jLabel14.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel14.setText("  (Float Data)");
    jLabel15.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel15.setText("  (Letter Limit : 60)");
    jLabel16.setFont(new java.awt.Font("Arial", 0, 11));
    jLabel16.setText("  (Letter Limit : 30)");
    jPanel2.setLayout(gridLayout4);
    // Six rows: a blank row beside the dimension headings, then Label, Point Count, Frequency,
    // Sweep Width and Centre. Each row lines up with one original/current pair in the 12-row
    // dimension columns.
    gridLayout4.setRows(6);
    jLabel9.setText("");
    jLabel10.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel10.setText("Center (ppm) :   ");
    jLabel11.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel11.setText("   Sweep Width (Hz) :   ");
    jLabel12.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel12.setText("Frequency (Mz) :   ");
    jLabel17.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel17.setText("Point Count :   ");
    jLabel18.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel18.setText("Label :   ");
    jPanel3.setLayout(gridLayout5);
    // One column for each dimension, W1 to W4. All four are always shown, even when the spectrum
    // has fewer dimensions.
    gridLayout5.setColumns(4);
    gridLayout5.setHgap(10);
    jPanel9.setLayout(gridLayout6);
    jPanel12.setLayout(gridLayout7);
    jPanel11.setLayout(gridLayout8);
    jPanel10.setLayout(gridLayout9);
    // Twelve rows per column: a blank cell and the dimension heading, then five original/current
    // pairs.
    gridLayout6.setRows(12);
    gridLayout7.setRows(12);
    gridLayout8.setRows(12);
    gridLayout9.setRows(12);
    jLabel19.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
    cur_xC.setText("");
    org_xC.setText("[...]");
    cur_xS.setText("");
    org_xS.setText("[...]");
    cur_xF.setText("");
    org_xF.setText("[...]");
    cur_xP.setText("");
    org_xP.setText("[...]");
    cur_xL.setText("");
    org_xL.setText("[...]");
    jLabel25.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel25.setToolTipText("");
    jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
    // The headings W1 to W4 are fixed text. refresh() leaves any column beyond the file's
    // dimension count at "[...]" with empty fields.
    jLabel25.setText("W1");
    org_yS.setText("[...]");
    jLabel21.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel21.setText("");
    org_yL.setText("[...]");
    org_yP.setText("[...]");
    org_yF.setText("[...]");
    ydim.setFont(new java.awt.Font("Arial", 1, 12));
    ydim.setToolTipText("");
    ydim.setHorizontalAlignment(SwingConstants.CENTER);
    ydim.setText("W2");
    org_yC.setText("[...]");
    org_zL.setText("[...]");
    cur_zL.setText("");
    zdim.setFont(new java.awt.Font("Arial", 1, 12));
    zdim.setToolTipText("");
    zdim.setHorizontalAlignment(SwingConstants.CENTER);
    zdim.setText("W3");
    jLabel23e.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel23e.setHorizontalAlignment(SwingConstants.CENTER);
    org_zP.setText("[...]");
    cur_zP.setText("");
    cur_zF.setText("");
    org_zF.setText("[...]");
    org_zS.setText("[...]");
    cur_zS.setText("");
    org_zC.setText("[...]");
    cur_zC.setText("");
    org_aL.setText("[...]");
    cur_aL.setText("");
    adim.setFont(new java.awt.Font("Arial", 1, 12));
    adim.setToolTipText("");
    adim.setHorizontalAlignment(SwingConstants.CENTER);
    adim.setText("W4");
    jLabel31e.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel31e.setHorizontalAlignment(SwingConstants.CENTER);
    org_aP.setText("[...]");
    cur_aP.setText("");
    cur_aF.setText("");
    org_aF.setText("[...]");
    org_aS.setText("[...]");
    cur_aS.setText("");
    org_aC.setText("[...]");
    cur_aC.setText("");
    jPanel4.setLayout(borderLayout4);
    jLabel20.setFont(new java.awt.Font("Arial", 1, 12));
    jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel20.setText("Comments (Letter Limit : 200)");
    cur_comment.setFont(new java.awt.Font("Arial", 0, 11));
    cur_comment.setBorder(BorderFactory.createEtchedBorder());
    cur_comment.setPreferredSize(new Dimension(507, 50));
    cur_comment.setText("");
    cur_comment.setLineWrap(true);
    // Read-only and given the frame's background colour, so the original comment reads as a label
    // rather than as an input.
    org_comment.setBackground(this.getBackground());
    org_comment.setFont(new java.awt.Font("Arial", 0, 11));
    org_comment.setPreferredSize(new Dimension(507, 70));
    org_comment.setEditable(false);
    org_comment.setText("[...]");
    org_comment.setLineWrap(false);
    jButton1.setMaximumSize(new Dimension(80, 23));
    jButton1.setMinimumSize(new Dimension(80, 23));
    jButton1.setPreferredSize(new Dimension(80, 23));
    jButton1.setText("Close");
    jButton1.addActionListener(new RefenerceSettingFrame_jButton1_actionAdapter(this));
    jButton2.setMaximumSize(new Dimension(80, 23));
    jButton2.setMinimumSize(new Dimension(80, 23));
    jButton2.setPreferredSize(new Dimension(80, 23));
    jButton2.setText("Save");
    jButton2.addActionListener(new RefenerceSettingFrame_jButton2_actionAdapter(this));
    jPanel13.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel14.setLayout(borderLayout3);
    jPanel15.setLayout(borderLayout5);
    jPanel16.setLayout(borderLayout6);
    jLabel22.setBorder(null);
    jLabel22.setText(" ");






    jPanel5.add(jLabel5);
    jPanel5.add(jLabel8);
    jPanel5.add(jLabel7);
    jPanel5.add(jLabel6);



    jPanel1.add(jPanel6, BorderLayout.CENTER);
    jPanel1.add(jPanel5, BorderLayout.WEST);
    jPanel6.add(org_title);
    jPanel6.add(cur_title);
    jPanel6.add(org_user);
    jPanel6.add(cur_user);
    jPanel6.add(org_date);
    jPanel6.add(cur_date);
    jPanel6.add(org_level);
    jPanel6.add(cur_level);
    jPanel1.add(jPanel8, BorderLayout.EAST);
    jPanel7.add(jLabel4);
    jPanel7.add(jLabel3);
    jPanel7.add(jLabel2);
    jPanel7.add(jLabel1);
    // The blank jLabel9 fills the row beside each column's heading pair. The rows that follow must
    // stay in the L, P, F, S, C order used in the dimension columns.
    jPanel2.add(jLabel9);
    jPanel2.add(jLabel18);
    jPanel2.add(jLabel17);
    jPanel2.add(jLabel12);
    jPanel2.add(jLabel11);
    jPanel2.add(jLabel10);
    jPanel13.add(jButton2);
    jPanel13.add(jButton1);


    // Each dimension column gets its blank cell and heading, then the original and current values
    // for label, point count, frequency, width and centre, in that order.
    jPanel3.add(jPanel9);
    jPanel9.add(jLabel19);
    jPanel9.add(jLabel25);
    jPanel9.add(org_xL);
    jPanel9.add(cur_xL);
    jPanel9.add(org_xP);
    jPanel9.add(cur_xP);
    jPanel9.add(org_xF);
    jPanel9.add(cur_xF);
    jPanel9.add(org_xS);
    jPanel9.add(cur_xS);
    jPanel9.add(org_xC);
    jPanel9.add(cur_xC);
    jPanel3.add(jPanel12);
    jPanel12.add(jLabel21);
    jPanel12.add(ydim);
    jPanel12.add(org_yL);
    jPanel12.add(cur_yL);
    jPanel12.add(org_yP);
    jPanel12.add(cur_yP);
    jPanel12.add(org_yF);
    jPanel12.add(cur_yF);
    jPanel12.add(org_yS);
    jPanel12.add(cur_yS);
    jPanel12.add(org_yC);
    jPanel12.add(cur_yC);
    jPanel3.add(jPanel11);
    jPanel11.add(jLabel23e);
    jPanel11.add(zdim);
    jPanel11.add(org_zL);
    jPanel11.add(cur_zL);
    jPanel11.add(org_zP);
    jPanel11.add(cur_zP);
    jPanel11.add(org_zF);
    jPanel11.add(cur_zF);
    jPanel11.add(org_zS);
    jPanel11.add(cur_zS);
    jPanel11.add(org_zC);
    jPanel11.add(cur_zC);
    jPanel3.add(jPanel10);
    jPanel10.add(jLabel31e);
    jPanel10.add(adim);
    jPanel10.add(org_aL);
    jPanel10.add(cur_aL);
    jPanel10.add(org_aP);
    jPanel10.add(cur_aP);
    jPanel10.add(org_aF);
    jPanel10.add(cur_aF);
    jPanel10.add(org_aS);
    jPanel10.add(cur_aS);
    jPanel10.add(org_aC);
    jPanel10.add(cur_aC);

    jPanel8.add(jLabel13);
    jPanel8.add(jLabel16);
    jPanel8.add(jLabel15);
    jPanel8.add(jLabel14);
    // The notes sit above the general fields. jPanel14 then stacks those fields over the grid of
    // dimension row labels and columns.
    jPanel1.add(jPanel7, BorderLayout.NORTH);
    jPanel14.add(jPanel2, BorderLayout.WEST);
    jPanel14.add(jPanel1, BorderLayout.NORTH);
    jPanel14.add(jPanel3, BorderLayout.CENTER);

    // Layout of the content pane: buttons at the bottom, the comment area in the centre and the
    // whole parameter block at the top.
    getContentPane().add(jPanel13, BorderLayout.SOUTH);
    jPanel4.add(jPanel15, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(org_comment);
    jScrollPane2.getViewport().add(cur_comment);
    jPanel15.add(jScrollPane1, BorderLayout.NORTH);
    jPanel15.add(jScrollPane2, BorderLayout.CENTER);
    getContentPane().add(jPanel4, BorderLayout.CENTER);

    getContentPane().add(jPanel14, BorderLayout.NORTH);
    jPanel4.add(jPanel16, BorderLayout.NORTH);
    jPanel16.add(jLabel20, BorderLayout.SOUTH);
    jPanel16.add(jLabel22, BorderLayout.CENTER);


  }




  /**
   * Reads the file from disk on every call instead of keeping a header object, so it shows what
   * the last save wrote. Any exception, such as a missing file, goes to ZYErrorHandle and may
   * leave the fields partly filled.
   */
  public void refresh(){
    OverAllInfo.printDebugInfo(this,"refresh()");
    try {
      Nmrf header = new Nmrf();
      Spectrum sp = this.getSpectrumView().getSpectrumparameters().
          getSpectrum();
      header.readSpectrum(sp.getFilename());

      org_title.setText("[ " + header.org_par.TITLE + " ]");
      org_user.setText("[ " + header.org_par.USER + " ]");
      org_date.setText("[ " + header.org_par.DATE + " ]");
      // Formatted with %e, so a level of 12345.0 shows as 1.234500e+04. This label is never parsed
      // back.
      org_level.setText("[ " + String.format("%e", header.org_par.LEVEL) + " ]");

      org_comment.setText("[ " + header.org_par.COMMENT + " ]");
      cur_title.setText(header.cur_par.TITLE);
      cur_user.setText(header.cur_par.USER);
      cur_date.setText(header.cur_par.DATE);
      // Written with Locale.ROOT, so Save parses it back whatever the default locale.
      cur_level.setText(String.format(Locale.ROOT, "%e", header.cur_par.LEVEL));

      cur_comment.setText(header.cur_par.COMMENT);



      // The number of dimensions comes from org_par.DIMCOUNT. The cur_par lists are read at the
      // same indexes, so each must hold at least that many entries. For a 2D file only the x and y
      // columns are filled.
      if (header.org_par.DIMCOUNT >= 1) {
        int i = 0;
        org_xL.setText("[ " + header.org_par.DIM_LABEL.get(i) + " ]");
        org_xP.setText("[ " + header.org_par.DIM_POINTCOUNT.get(i) + " ]");
        org_xF.setText("[ " + header.org_par.DIM_FREQUENCY.get(i) + " ]");
        org_xS.setText("[ " + header.org_par.DIM_WIDTH.get(i) + " ]");
        org_xC.setText("[ " + header.org_par.DIM_CENTER.get(i) + " ]");
        // Concatenating with "" turns the stored number into text that Float.parseFloat or
        // Integer.parseInt can read back on save. For example, a centre of 4.7 shows as "4.7".
        cur_xL.setText(header.cur_par.DIM_LABEL.get(i) + "");
        cur_xP.setText(header.cur_par.DIM_POINTCOUNT.get(i) + "");
        cur_xF.setText(header.cur_par.DIM_FREQUENCY.get(i) + "");
        cur_xS.setText(header.cur_par.DIM_WIDTH.get(i) + "");
        cur_xC.setText(header.cur_par.DIM_CENTER.get(i) + "");
      }

      if (header.org_par.DIMCOUNT >= 2) {
        int i = 1;
        org_yL.setText("[ " + header.org_par.DIM_LABEL.get(i) + " ]");
        org_yP.setText("[ " + header.org_par.DIM_POINTCOUNT.get(i) + " ]");
        org_yF.setText("[ " + header.org_par.DIM_FREQUENCY.get(i) + " ]");
        org_yS.setText("[ " + header.org_par.DIM_WIDTH.get(i) + " ]");
        org_yC.setText("[ " + header.org_par.DIM_CENTER.get(i) + " ]");
        cur_yL.setText(header.cur_par.DIM_LABEL.get(i) + "");
        cur_yP.setText(header.cur_par.DIM_POINTCOUNT.get(i) + "");
        cur_yF.setText(header.cur_par.DIM_FREQUENCY.get(i) + "");
        cur_yS.setText(header.cur_par.DIM_WIDTH.get(i) + "");
        cur_yC.setText(header.cur_par.DIM_CENTER.get(i) + "");
      }
      if (header.org_par.DIMCOUNT >= 3) {
        int i = 2;
        org_zL.setText("[ " + header.org_par.DIM_LABEL.get(i) + " ]");
        org_zP.setText("[ " + header.org_par.DIM_POINTCOUNT.get(i) + " ]");
        org_zF.setText("[ " + header.org_par.DIM_FREQUENCY.get(i) + " ]");
        org_zS.setText("[ " + header.org_par.DIM_WIDTH.get(i) + " ]");
        org_zC.setText("[ " + header.org_par.DIM_CENTER.get(i) + " ]");
        cur_zL.setText(header.cur_par.DIM_LABEL.get(i) + "");
        cur_zP.setText(header.cur_par.DIM_POINTCOUNT.get(i) + "");
        cur_zF.setText(header.cur_par.DIM_FREQUENCY.get(i) + "");
        cur_zS.setText(header.cur_par.DIM_WIDTH.get(i) + "");
        cur_zC.setText(header.cur_par.DIM_CENTER.get(i) + "");
      }
      if (header.org_par.DIMCOUNT >= 4) {
        int i = 3;
        org_aL.setText("[ " + header.org_par.DIM_LABEL.get(i) + " ]");
        org_aP.setText("[ " + header.org_par.DIM_POINTCOUNT.get(i) + " ]");
        org_aF.setText("[ " + header.org_par.DIM_FREQUENCY.get(i) + " ]");
        org_aS.setText("[ " + header.org_par.DIM_WIDTH.get(i) + " ]");
        org_aC.setText("[ " + header.org_par.DIM_CENTER.get(i) + " ]");
        cur_aL.setText(header.cur_par.DIM_LABEL.get(i) + "");
        cur_aP.setText(header.cur_par.DIM_POINTCOUNT.get(i) + "");
        cur_aF.setText(header.cur_par.DIM_FREQUENCY.get(i) + "");
        cur_aS.setText(header.cur_par.DIM_WIDTH.get(i) + "");
        cur_aC.setText(header.cur_par.DIM_CENTER.get(i) + "");
      }
    }
    catch (Exception e) {
      ZYErrorHandle.raise(e);
    }
  }






  public SpectrumView getSpectrumView(){return (SpectrumView)spectrumview;}

  public static void main(String[] args) {

  }

  /**
   * Close button: disposes of the frame without writing anything.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Save button. The header is read fresh from the file and cur_par is changed in place, so any
   * header values not on this form keep their stored values. Any exception before the write leaves
   * the file and the dataset untouched, because header is a local copy.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    try{
      Nmrf header = new Nmrf();
      Spectrum sp = this.getSpectrumView().getSpectrumparameters().
          getSpectrum();
      header.readSpectrum(sp.getFilename());
      NMRHeader cur = header.cur_par;
      // The dataset may be null. In that case no shifts are recorded below, so the loop at the end
      // never dereferences ds.
      DataSet ds = this.getSpectrumView().getSpectrumparameters().getDataset();

      String title = cur_title.getText();
      // A title of 31 characters throws here, before anything has been assigned. The message
      // reaches the user through ZYErrorHandle.
      if (title.length() > 30) throw new Exception(
          " Spectrum Title length exceed limit.");
      String user = cur_user.getText();
      if (user.length() > 30) throw new Exception(
          " User Name length exceed limit.");
      String date = cur_date.getText();
      if (date.length() > 60) throw new Exception(
          " Date length exceed limit.");
      String levelstr = cur_level.getText().trim();
      // Takes only the first whitespace-separated token, so "1.5e+03 x" parses as 1500.0. An empty
      // field leaves one empty token, and parseFloat throws NumberFormatException on it.
      // Float.parseFloat does not depend on locale, which matches the Locale.ROOT text written by
      // refresh().
      float level = Float.parseFloat(levelstr.split("[ \t\f\r\n]+")[0]);
      String comment = cur_comment.getText();
      if (comment.length() > 200) throw new Exception(
          " Comments length exceed limit.");
      // The general fields are assigned only after all four length checks and the level parse have
      // passed.
      cur.TITLE = title;
      cur.USER = user;
      cur.COMMENT = comment;
      cur.DATE = date;
      cur.LEVEL = level;

      // Each block parses all five fields before setting any of them, so a bad entry leaves that
      // dimension's header values unchanged. The dataset shifts are kept in shifts and applied
      // only after the file is written, so an exception leaves the dataset where it was.
      float[] shifts = new float[4];
      if(header.org_par.DIMCOUNT>=1){
        int i = 0;
        String l =       cur_xL.getText().trim() ;
        // Integer.parseInt rejects text such as "512.0", so the point count must be typed as a
        // whole number.
        int    p = Integer.parseInt(cur_xP.getText().trim()) ;
        float f = Float.parseFloat(cur_xF.getText().trim());
        float s = Float.parseFloat(cur_xS.getText().trim());
        float c = Float.parseFloat(cur_xC.getText().trim());

        cur.DIM_LABEL.set(i, l);
        cur.DIM_POINTCOUNT.set(i, p);
        cur.DIM_FREQUENCY.set(i, f);
        cur.DIM_WIDTH.set(i, s);
        if(ds!=null){
          float orgc = cur.DIM_CENTER.get(i).floatValue();
          float shift = c-orgc;
          shifts[i] = shift;
        }
        cur.DIM_CENTER.set(i, c);
      }
      if(header.org_par.DIMCOUNT>=2){
        int i = 1;
        String l =       cur_yL.getText().trim() ;
        int    p = Integer.parseInt(cur_yP.getText().trim()) ;
        float f = Float.parseFloat(cur_yF.getText().trim());
        float s = Float.parseFloat(cur_yS.getText().trim());
        float c = Float.parseFloat(cur_yC.getText().trim());

        cur.DIM_LABEL.set(i, l);
        cur.DIM_POINTCOUNT.set(i, p);
        cur.DIM_FREQUENCY.set(i, f);
        cur.DIM_WIDTH.set(i, s);
        if(ds!=null){
          float orgc = cur.DIM_CENTER.get(i).floatValue();
          float shift = c-orgc;
          shifts[i] = shift;
        }
        cur.DIM_CENTER.set(i, c);

      }
      if(header.org_par.DIMCOUNT>=3){
        int i = 2;
        String l =       cur_zL.getText().trim() ;
        int    p = Integer.parseInt(cur_zP.getText().trim()) ;
        float f = Float.parseFloat(cur_zF.getText().trim());
        float s = Float.parseFloat(cur_zS.getText().trim());
        float c = Float.parseFloat(cur_zC.getText().trim());
        cur.DIM_LABEL.set(i, l);
        cur.DIM_POINTCOUNT.set(i, p);
        cur.DIM_FREQUENCY.set(i, f);
        cur.DIM_WIDTH.set(i, s);
        if(ds!=null){
          float orgc = cur.DIM_CENTER.get(i).floatValue();
          float shift = c-orgc;
          shifts[i] = shift;
        }
        cur.DIM_CENTER.set(i, c);
      }
      if(header.org_par.DIMCOUNT>=4){
        int i = 3;
        String l =       cur_aL.getText().trim() ;
        int    p = Integer.parseInt(cur_aP.getText().trim()) ;
        float f = Float.parseFloat(cur_aF.getText().trim());
        float s = Float.parseFloat(cur_aS.getText().trim());
        float c = Float.parseFloat(cur_aC.getText().trim());
        cur.DIM_LABEL.set(i, l);
        cur.DIM_POINTCOUNT.set(i, p);
        cur.DIM_FREQUENCY.set(i, f);
        cur.DIM_WIDTH.set(i, s);
        if(ds!=null){
          float orgc = cur.DIM_CENTER.get(i).floatValue();
          float shift = c-orgc;
          shifts[i] = shift;
        }
        cur.DIM_CENTER.set(i, c);
      }
      // Mode "rw" opens the file for writing in place. The new header bytes from cur.getHeader()
      // overwrite the file starting at offset 1024, and the first 1024 bytes are not touched.
      RandomAccessFile raf = new RandomAccessFile(sp.getFilename(), "rw");
      try {
        raf.seek(1024L); //skip the file header
        raf.write(cur.getHeader()); //write new header
      } finally {
        // Closing in finally releases the file even if the write throws. The exception still
        // propagates, so the shifts below are skipped.
        raf.close();
      }
      // Shifts are applied only after the header is on disk, and dimension numbers passed to the
      // dataset start at 1, so shifts[0] goes to dimension 1. A zero shift is skipped. A non-zero
      // shift can only exist when ds was non-null.
      for (int i = 0; i < shifts.length; i++) {
        if (shifts[i]!=0) ds.shiftWholeDataset(i+1,shifts[i]);
      }

      // Once the file and dataset agree, the spectrum reloads its parameters and the settings
      // frame refreshes. The repaint flag is set before redraw() so that the control panel
      // repaints with the new references.
      sp.updateParameters();
      this.getSpectrumView().getSpectrumsettingframe().refresh();
      this.getSpectrumView().getSpectrumparameters().setRepaint(true);
      this.getSpectrumView().getSpectrumcontrolpanel().redraw();
    }

    catch (Exception ex) {
      ZYErrorHandle.raise(ex);
    }


  }


}
