/*
 * Shows a window for one peak where the user can check and adjust its position and data height for
 * each dimension, then write them back to the peak. The constructor copies the peak's position
 * into ppm and its single data height into every slot of dataheight, then adds one
 * InterpolationViewPanel per dimension. refresh reads each panel's picked ppm and height into
 * those two arrays, updates the table, and reassigns each panel to the spectrum. apply writes the
 * arrays back to the peak, so edits made in the panels reach the peak only if refresh runs before
 * apply. The four buttons reach refresh, apply and dispose through the adapter classes.
 */
package DalneRia.dataBase;

import DalneRia.dataHandle.Spectrum;
import DalneRia.peakpicking.InterpolationViewPanel;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PeakAdjustor extends JFrame {
  /**
   * Indexed by dimension minus one (w1 is 0); slots past the peak's dimension count stay null.
   */
  private InterpolationViewPanel[] views = new InterpolationViewPanel[4];
  private Peak peak = null;
  private DataSet dataSet = null;
  /**
   * Held as Object and cast back to SpectrumView in getSpectrumView.
   */
  private Object spectrumView=null;
  /**
   * Working copies edited by refresh and read by apply; all four height slots start equal to the
   * peak's one data height.
   */
  private double[] ppm=new double[4];
  private double[] dataheight=new double[4];

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JLabel viewL = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel peakidL = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel datasetL = new JLabel();
  JLabel jLabel6 = new JLabel();
  JButton cancelB = new JButton();
  JButton applyB = new JButton();
  JButton okB = new JButton();
  JButton refreshB = new JButton();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel1 = new JLabel();
  JLabel avedhL = new JLabel();
  JLabel w4dhL = new JLabel();
  JLabel w3dhL = new JLabel();
  JLabel w2dhL = new JLabel();
  JLabel w1dhL = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JLabel w4csL = new JLabel();
  JLabel w3csL = new JLabel();
  JLabel w2csL = new JLabel();
  JLabel w1csL = new JLabel();
  JLabel jLabel16 = new JLabel();
  JLabel jLabel17 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel19 = new JLabel();
  JLabel jLabel20 = new JLabel();
  JLabel jLabel21 = new JLabel();
  GridLayout gridLayout2 = new GridLayout();

  public PeakAdjustor(DataSet d,Peak p,SpectrumView v) {
    String id=String.format(" %d ",p.getID());
    this.setTitle("Peak "+id+" Resonance & DataHeight Adjustor");
    this.dataSet=d;
    this.peak=p;
    this.spectrumView=v;
    for(int i=0;i<4;i++){
      this.views[i]=null;
      // Reads four position entries whatever the dimension count, so the peak's position array
      // needs at least four; a shorter one throws here, outside the try, and the constructor
      // fails.
      this.ppm[i]=p.getPosition()[i];
      this.dataheight[i]=p.getDataHeight();
    }
    try {
      // Anything thrown from here on is only printed, leaving the frame partly built but still
      // returned.
      jbInit();
      this.datasetL.setText(d.getName());
      this.peakidL.setText(id);
      this.viewL.setText(v.getName());
      this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      // Centres the frame, clamped to the screen; for a 1920x1080 screen and 700x500 frame the
      // corner lands at (610, 290).
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setPreferredSize(new Dimension(700, 500));
      Dimension frameSize = this.getPreferredSize();
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      this.setLocation((screenSize.width - frameSize.width) / 2,
              (screenSize.height - frameSize.height) / 2);
      this.setSize(getPreferredSize());
      // pack after each added panel resizes the frame to fit its contents, replacing the setSize
      // above.
      for(int dimn=1;dimn<=this.peak.getDimensionCount();dimn++){
        InterpolationViewPanel ivp=new InterpolationViewPanel();
        this.views[dimn-1]=ivp;
        jPanel1.add(ivp);
        this.pack();
      }
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * Centre holds the interpolation panels in one column; south holds the data set, peak and view
   * line, the value table and the button row.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    jLabel6.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel2.setFont(new java.awt.Font("Arial", 1, 11));
    cancelB.setText("Cancel");
    cancelB.addActionListener(new PeakAdjustor_cancelB_actionAdapter(this));
    applyB.setText("Apply");
    applyB.addActionListener(new PeakAdjustor_applyB_actionAdapter(this));
    okB.setText("OK");
    okB.addActionListener(new PeakAdjustor_okB_actionAdapter(this));
    refreshB.setText("Refresh");
    refreshB.addActionListener(new PeakAdjustor_refreshB_actionAdapter(this));
    // Three rows of six cells, filled row by row: headings, then Resonance, then Data Height, each
    // with w1 to w4 and an Average column; the Resonance average cell stays "--".
    jPanel4.setLayout(gridLayout1);
    gridLayout1.setColumns(6);
    gridLayout1.setRows(3);
    avedhL.setForeground(Color.blue);
    avedhL.setHorizontalAlignment(SwingConstants.CENTER);
    avedhL.setText("jLabel3");
    w4dhL.setHorizontalAlignment(SwingConstants.CENTER);
    w4dhL.setText("jLabel5");
    w3dhL.setHorizontalAlignment(SwingConstants.CENTER);
    w3dhL.setText("jLabel7");
    w2dhL.setHorizontalAlignment(SwingConstants.CENTER);
    w2dhL.setText("jLabel8");
    w1dhL.setHorizontalAlignment(SwingConstants.CENTER);
    w1dhL.setText("jLabel9");
    jLabel10.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel10.setText(" Data Height : ");
    jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel11.setText("--");
    w4csL.setForeground(Color.blue);
    w4csL.setHorizontalAlignment(SwingConstants.CENTER);
    w4csL.setText("jLabel12");
    w3csL.setForeground(Color.blue);
    w3csL.setHorizontalAlignment(SwingConstants.CENTER);
    w3csL.setText("jLabel13");
    w2csL.setForeground(Color.blue);
    w2csL.setHorizontalAlignment(SwingConstants.CENTER);
    w2csL.setText("jLabel14");
    w1csL.setForeground(Color.blue);
    w1csL.setHorizontalAlignment(SwingConstants.CENTER);
    w1csL.setText("jLabel15");
    jLabel16.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel16.setText(" Resonance : ");
    jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel17.setText("Average");
    jLabel18.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel18.setText("w4");
    jLabel19.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel19.setText("w3");
    jLabel20.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel20.setText("w2");
    jLabel21.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel21.setText("w1");
    jPanel1.setLayout(gridLayout2);
    this.getContentPane().add(jPanel1,  BorderLayout.CENTER);
    gridLayout2.setColumns(1);
    // Zero rows with one column lets the grid grow by one row per added panel.
    gridLayout2.setRows(0);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    // Placeholder texts; the constructor replaces the data set, peak and view labels, and refresh
    // replaces the value labels.
    viewL.setText("1234567890");
    jLabel2.setText("  View : ");
    peakidL.setText("123");
    jLabel4.setText("  Peak ID : ");
    datasetL.setText("HSQC");
    jLabel6.setText("  Data Set : ");
    jPanel3.add(jLabel6, null);
    jPanel3.add(datasetL, null);
    jPanel3.add(jLabel4, null);
    jPanel3.add(peakidL, null);
    jPanel3.add(jLabel2, null);
    jPanel3.add(viewL, null);
    jPanel2.add(jPanel4, BorderLayout.CENTER);
    jPanel4.add(jLabel1, null);
    jPanel4.add(jLabel21, null);
    jPanel4.add(jLabel20, null);
    jPanel4.add(jLabel19, null);
    jPanel4.add(jLabel18, null);
    jPanel4.add(jLabel17, null);
    jPanel4.add(jLabel16, null);
    jPanel4.add(w1csL, null);
    jPanel4.add(w2csL, null);
    jPanel4.add(w3csL, null);
    jPanel4.add(w4csL, null);
    jPanel4.add(jLabel11, null);
    jPanel4.add(jLabel10, null);
    jPanel4.add(w1dhL, null);
    jPanel4.add(w2dhL, null);
    jPanel4.add(w3dhL, null);
    jPanel4.add(w4dhL, null);
    jPanel4.add(avedhL, null);
    jPanel2.add(jPanel5, BorderLayout.SOUTH);
    jPanel5.add(refreshB, null);
    jPanel5.add(okB, null);
    jPanel5.add(applyB, null);
    jPanel5.add(cancelB, null);
    jPanel2.add(jPanel3, BorderLayout.NORTH);
  }
  public void refresh(){
    try{
    // Resetting first leaves "--" in the columns of dimensions the peak does not have, and in
    // every column on the early return below.
    this.w1csL.setText("--");this.w2csL.setText("--");this.w3csL.setText("--");this.w4csL.setText("--");
    this.w1dhL.setText("--");this.w2dhL.setText("--");this.w3dhL.setText("--");this.w4dhL.setText("--");
    this.avedhL.setText("--");
    if ((this.peak==null)||(this.dataSet==null)||(this.spectrumView==null)) {
      return;
    }
    double totalheight=0.0;
    if(this.peak.getDimensionCount()>=1){
      if(this.views[0]!=null){
        // A ppm of -999.0 or less means the panel has no pick, so the last stored ppm and height
        // (at first the peak's own) are kept.
        if(this.views[0].getCurvePanel().getPeakPPM()>-999.0){
          this.ppm[0]=this.views[0].getCurvePanel().getPeakPPM();
          this.dataheight[0]=this.views[0].getCurvePanel().getPeakHeight();
        }
      }
      // Position is shown with six decimals and height in %G, which picks plain or scientific
      // notation by size.
      this.w1csL.setText(String.format("%f",this.ppm[0]));
      this.w1dhL.setText(String.format("%G",this.dataheight[0]));
      totalheight+=this.dataheight[0];
    }
    if(this.peak.getDimensionCount()>=2){
      if(this.views[1]!=null){
        if(this.views[1].getCurvePanel().getPeakPPM()>-999.0){
          this.ppm[1]=this.views[1].getCurvePanel().getPeakPPM();
          this.dataheight[1]=this.views[1].getCurvePanel().getPeakHeight();
        }
      }
      this.w2csL.setText(String.format("%f",this.ppm[1]));
      this.w2dhL.setText(String.format("%G",this.dataheight[1]));
      totalheight+=this.dataheight[1];
    }
    if(this.peak.getDimensionCount()>=3){
      if(this.views[2]!=null){
        if(this.views[2].getCurvePanel().getPeakPPM()>-999.0){
          this.ppm[2]=this.views[2].getCurvePanel().getPeakPPM();
          this.dataheight[2]=this.views[2].getCurvePanel().getPeakHeight();
        }
      }
      this.w3csL.setText(String.format("%f",this.ppm[2]));
      this.w3dhL.setText(String.format("%G",this.dataheight[2]));
      totalheight+=this.dataheight[2];
    }
    if(this.peak.getDimensionCount()>=4){
      if(this.views[3]!=null){
        if(this.views[3].getCurvePanel().getPeakPPM()>-999.0){
          this.ppm[3]=this.views[3].getCurvePanel().getPeakPPM();
          this.dataheight[3]=this.views[3].getCurvePanel().getPeakHeight();
        }
      }
      this.w4csL.setText(String.format("%f",this.ppm[3]));
      this.w4dhL.setText(String.format("%G",this.dataheight[3]));
      totalheight+=this.dataheight[3];
    }
    // Mean over the dimensions present; heights 100 and 300 in a 2D peak show 200. A count of zero
    // gives 0.0/0, which is NaN.
    double averageheight=totalheight*1.0/this.peak.getDimensionCount();
    this.avedhL.setText(String.format("%G",averageheight));
    Spectrum spectrum =
              this.getSpectrumView().getSpectrumparameters().getSpectrum();
    // For each dimension, finds the spectrum axis (1 to 4) whose original FID index equals it; n
    // stays 0 if none matches. The panel then gets the full ppm array and that dimension's height
    // as a float.
    for(int dimn=1;dimn<=this.peak.getDimensionCount();dimn++){
      int n=0;
      for(int i=1;i<=4;i++){
        if(spectrum.getDimension(i).getOrigFID()==dimn){
          n=i;
          break;
        }
      }
      this.views[dimn-1].assign(spectrum,this.ppm,(float)this.dataheight[dimn-1],n);
    }
  }catch(Exception exception){
    // Any failure goes to the shared error handler; labels already set by then keep their new
    // text.
    ZYErrorHandle.raise(exception);
  }
  }
  /**
   * Uses only the stored arrays, not the panels, so unrefreshed panel edits are not written. The
   * peak's height becomes the float mean of the per-dimension heights; 1.5E6 and 2.5E6 in 2D give
   * 2.0E6.
   */
  public void apply(){
    this.peak.setPosition(this.ppm);
    double total=0.0;
    for(int i=0;i<this.peak.getDimensionCount();i++){
      total+=dataheight[i];
    }
    float dh=(float)(total*1.0/this.peak.getDimensionCount());
    this.peak.setDataHeight(dh);
  }
  public static void main(String[] args) {
  }
  /**
   * Setter for property views.
   * @param n w1=0,w2=1,w3=2,w4=3
   * @param ivp New value of property views.
   */
  public void setInterpolationViewPanel(int n,InterpolationViewPanel ivp) {
    // Out-of-range indices are ignored without error.
    if((n<0)||(n>3))return;
    this.views[n] = ivp;
  }
  /**
   * Getter for property views.
   * @param n w1=0,w2=1,w3=2,w4=3
   * @return Value of property views.
   */
  public InterpolationViewPanel getInterpolationViewPanel(int n) {
    // Out-of-range indices return null rather than throwing.
    if((n<0)||(n>3))return null;
    return this.views[n];
  }
  /**
   * Setter for property ppm.
   * @param ppm New value of property ppm.
   */
  public void setPpm(double[] ppm) {
    // Replaces the array reference itself; refresh and apply index it by dimension, so it must
    // cover the peak's dimension count.
    this.ppm = ppm;
  }
  /**
   * Setter for property dataheight.
   * @param dataheight New value of property dataheight.
   */
  public void setDataheight(double[] dataheight) {
    this.dataheight = dataheight;
  }
  /**
   * Getter for property peak.
   * @return Value of property peak.
   */
  public Peak getPeak() {
    return this.peak;
  }
  /**
   * Getter for property dataSet.
   * @return Value of property dataSet.
   */
  public DataSet getDataSet() {
    return this.dataSet;
  }

  /**
   * Getter for property spectrumView.
   * @return Value of property spectrumView.
   */
  public SpectrumView getSpectrumView() {
    return (SpectrumView)this.spectrumView;
  }

  /**
   * Getter for property ppm.
   * @return Value of property ppm.
   */
  public double[] getPpm() {
    return this.ppm;
  }

  /**
   * Getter for property dataheight.
   * @return Value of property dataheight.
   */
  public double[] getDataheight() {
    return this.dataheight;
  }
  /**
   * Rereads the panels and redraws the table; nothing is written to the peak.
   */
  public void refreshB_actionPerformed(ActionEvent e) {
    this.refresh();
  }

  /**
   * Writes the values to the peak, then closes the frame the same way the window close button
   * does.
   */
  public void okB_actionPerformed(ActionEvent e) {
    this.apply();
    this.dispose();
  }

  public void applyB_actionPerformed(ActionEvent e) {

    this.apply();
  }

  /**
   * Closes without writing; the peak keeps whatever an earlier Apply wrote.
   */
  public void cancelB_actionPerformed(ActionEvent e) {
    this.dispose();
  }
}
