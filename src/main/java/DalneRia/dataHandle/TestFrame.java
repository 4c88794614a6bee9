/*
 * A small test window for reading single values out of a spectrum file. The first button picks a
 * file and loads its parameters into sp. The second button reads four 1-based indices from the
 * text fields and extracts the X-Y plane at the third and fourth index into pd. It then shows the
 * value at the first two indices in the label. Z and A record which plane pd currently holds, so
 * file selection and value lookup share that state.
 */
package DalneRia.dataHandle;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.nmr.NMRSpectrum;
import DalneRia.overallControl.OverAllControlFrame;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class TestFrame extends JFrame {
  JButton jButton1 = new JButton();
  XYLayout xYLayout1 = new XYLayout();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JTextField jTextField3 = new JTextField();
  JTextField jTextField4 = new JTextField();
  JButton jButton2 = new JButton();
  JLabel jLabel1 = new JLabel();
  NMRSpectrum sp = new NMRSpectrum();
  PlotData pd = new PlotData();
  /**
   * Zero-based third and fourth indices of the plane now held in pd; -999 means no plane is held,
   * which forces the next get-value click to extract one.
   */
  int Z = -999, A = -999;
  JButton jButton3 = new JButton();

  public TestFrame() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(xYLayout1);
    jButton1.setText("open spectrum");
    jButton1.addActionListener(new TestFrame_jButton1_actionAdapter(this));
    jButton2.addActionListener(new TestFrame_jButton2_actionAdapter(this));
    jButton3.setText("Check Spectrum");
    jButton3.addActionListener(new TestFrame_jButton3_actionAdapter(this));
    this.getContentPane().add(jButton1, new XYConstraints(123, 22, 146, 38));
    jLabel1.setText("none");
    jButton2.setText("get value");
    jTextField4.setText("0");
    jTextField3.setText("0");
    jTextField2.setText("0");
    this.getContentPane().add(jTextField3, new XYConstraints(206, 95, 60, 19));
    this.getContentPane().add(jTextField4, new XYConstraints(292, 94, 57, 22));
    this.getContentPane().add(jTextField2, new XYConstraints(130, 95, 63, -1));
    this.getContentPane().add(jButton2, new XYConstraints(138, 144, 126, 32));
    jTextField1.setText("0");
    this.getContentPane().add(jTextField1, new XYConstraints(55, 95, 56, -1));
    this.getContentPane().add(jLabel1, new XYConstraints(62, 207, 289, 20));
    this.getContentPane().add(jButton3, new XYConstraints(130, 252, 135, 27));
  }

  public static void main(String[] args) {
    TestFrame frame = new TestFrame();
    frame.setVisible(true);

  }


  public void jButton1_actionPerformed(ActionEvent e) {
    String infilename = new String();
    // JFileChooser given a file rather than a directory opens in that file's parent, so the
    // chooser starts where the last chosen file was.
    JFileChooser fc = new JFileChooser(OverAllControlFrame.
                                       CURRENT_DIRECTORY);
    int retval = fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME);
    if (retval == JFileChooser.APPROVE_OPTION) {
      // The chosen file goes into the shared static CURRENT_DIRECTORY, so other choosers that
      // start from it open in the same place.
      OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();

      infilename = OverAllControlFrame.CURRENT_DIRECTORY.getPath();
      sp.setFilename(infilename);
      // Cleared so that the next get-value click rereads from the new file, even when the same
      // third and fourth indices are typed again.
      Z = -999;
      A = -999;
      try {
        sp.updateParameters();
      }
      catch (Exception ex) {
        ZYErrorHandle.raise(ex);
      }
      System.out.println(infilename);

    }
    else {
      return;
    }

  }

  public void jButton2_actionPerformed(ActionEvent e) {
    int x = 0, y = 0, z = 0, a = 0;
    // The fields take 1-based indices, so typing 1 selects index 0; text that is not an integer
    // makes parseInt throw NumberFormatException, which this method does not catch.
    x = Integer.parseInt(jTextField1.getText());
    x--;
    y = Integer.parseInt(jTextField2.getText());
    y--;
    z = Integer.parseInt(jTextField3.getText());
    z--;
    a = Integer.parseInt(jTextField4.getText());
    a--;
    // The whole X-Y plane at (z, a) is extracted into pd, so only a change of z or a, a newly
    // chosen file or a failed extraction rereads the file; x and y just index the cached plane.
    if (z != Z || a != A) {
      Z = z;
      A = a;

      try {
        // Extracts the full X and Y range, from 0 to pointCount - 1, so any x and y typed later
        // for the same plane can be served from pd.
        pd = sp.extractData(0, sp.getDimX().getPointCount() - 1,
                         0, sp.getDimY().getPointCount() - 1,
                         z, a);

      }
      catch (Exception ex) {
        // Reset so that a plane that failed to load is not taken as cached on the next click.
        Z = -999;
        A = -999;
        ZYErrorHandle.raise(ex);
        return;
      }

    }
    float value = pd.getValue(x, y);
    jLabel1.setText("value= " + value);

  }

  public void jButton3_actionPerformed(ActionEvent e) {

  }
}
