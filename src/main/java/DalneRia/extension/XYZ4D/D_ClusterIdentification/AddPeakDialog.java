/*
 * Shows a modal dialog that asks for an HNCA peak ID and reports the user's choice through a
 * two-element String array owned by the caller. The constructor presets that array to "-1" and
 * "Cancel", builds the layout in jbInit and places the dialog over its owner. Each of the three
 * buttons reaches its handler through its own adapter class. Each handler writes the outcome into
 * results[1], and OK also copies the typed ID into results[0]; the handler then disposes the
 * dialog. A caller that shows the dialog is held until it is disposed, and then reads the array.
 */
package DalneRia.extension.XYZ4D.D_ClusterIdentification;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class AddPeakDialog extends JDialog
{
  /**
   * The caller's own array, so every write here is what the caller reads back afterwards; it needs
   * at least two slots.
   */
  String[] results = null;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JTextField idTF = new JTextField();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel jLabel3 = new JLabel();
  JButton cancelB = new JButton();
  JButton okB = new JButton();
  JButton createB = new JButton();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

  public AddPeakDialog(Frame owner, String[] results)
  {
    super(owner, "Add peak into cluster", true);
    this.results = results;
    // Presetting means that closing the window by its frame, which only disposes it, reads back as
    // a cancel with ID "-1".
    this.results[0] = "-1";
    this.results[1] = "Cancel";

    try
    {
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }

    // getLocationOnScreen needs the owner showing on screen, so a hidden owner counts as at the origin.
    Dimension ownerSize = owner.getSize();
    Dimension frameSize = this.getPreferredSize();

    int X, Y;
    // getLocationOnScreen needs the owner to be showing, so a hidden owner counts as placed at the
    // origin.
    X = owner.isShowing() ? (int)owner.getLocationOnScreen().getX() : 0;
    Y = owner.isShowing() ? (int)owner.getLocationOnScreen().getY() : 0;

    // Centres the dialog over the owner when it is narrower or shorter than the owner, and
    // otherwise offsets it by 50 pixels. For example, an 800-wide owner and a 300-wide dialog give
    // X = ownerX + 250.
    if(frameSize.width < ownerSize.width)
      X = X + (ownerSize.width - frameSize.width) / 2;
    else
      X = X + 50;

    if(frameSize.height < ownerSize.height)
      Y = Y + (ownerSize.height - frameSize.height) / 2;
    else
      Y = Y + 50;

    this.setLocation(X, Y);

    this.setSize(frameSize);
  }

  /**
   * Builds against a fresh, never-shown Frame, so placement starts from the origin, and against a
   * new array that no caller holds.
   */
  public AddPeakDialog()
  {
    this(new Frame(), new String[2]);
  }

  /**
   * Stacks the title, the ID row and the OK/Cancel row in the top panel, and puts the create-peak
   * text and its button in an etched bottom panel.
   */
  private void jbInit() throws Exception
  {
	panel1.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jLabel1.setText("   Add HNCA peak into Cluster");
    jPanel3.setLayout(borderLayout3);
    borderLayout3.setHgap(5);
    borderLayout3.setVgap(5);
    jLabel2.setText("   HNCA Peak ID : ");
    jPanel4.setLayout(borderLayout4);
    borderLayout4.setHgap(10);
    borderLayout4.setVgap(100);
    borderLayout2.setVgap(10);
    cancelB.setText("Cancel");
    cancelB.addActionListener(new AddPeakDialog_cancelB_actionAdapter(this));
    okB.setText(" OK ");
    okB.addActionListener(new AddPeakDialog_okB_actionAdapter(this));
    jPanel2.setLayout(verticalFlowLayout2);
    createB.setText("Create new peak");
    createB.addActionListener(new AddPeakDialog_createB_actionAdapter(this));
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText(" The new peak will be added into cluster");
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("HNCOCA peak as reference.");
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("Create a new HNCA peak using the selected");
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("and marked as i-1 peak. ");
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jPanel4, BorderLayout.CENTER);
    jPanel3.add(jLabel1, BorderLayout.CENTER);
    jPanel4.add(idTF, BorderLayout.CENTER);
    jPanel4.add(jLabel2, BorderLayout.WEST);
    jPanel4.add(jLabel3, BorderLayout.EAST);
    jPanel1.add(jPanel5, BorderLayout.SOUTH);
    jPanel5.add(okB, null);
    jPanel5.add(cancelB, null);
    jPanel1.add(jPanel3, BorderLayout.NORTH);
    jPanel2.add(jLabel7, null);
    jPanel2.add(jLabel6, null);
    jPanel2.add(jPanel7, null);
    jPanel7.add(createB, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(jLabel8, null);
    panel1.add(jPanel2, BorderLayout.SOUTH);
  }

  public void okB_actionPerformed(ActionEvent e)
  {
    // The text is passed on as typed, with no check, so it may be empty or not a number.
    results[0] = idTF.getText();
    results[1] = "OK";
    this.dispose();
  }

  public void cancelB_actionPerformed(ActionEvent e)
  {
    // results[0] is left as it was, so a cancel reports the preset "-1".
    results[1] = "Cancel";
    this.dispose();
  }

  public void createB_actionPerformed(ActionEvent e)
  {
    // results[0] keeps the preset "-1", since only OK writes an ID.
    results[1] = "Create";
    this.dispose();
  }
}
