/*
 * Modal dialog that asks for a TOCSY or NOESY peak ID to add into a cluster and reports the result
 * through a two-slot String array the caller passes in. Slot 0 receives the typed ID and slot 1
 * the outcome "OK", "Cancel" or "Create". Each of the three buttons writes its outcome and
 * disposes the dialog, so the caller reads the array after the modal show returns. The boolean
 * flag only switches label texts between the two peak types.
 */
package DalneRia.extension.NTocsyNoesy.D_ClusterIdentification;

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

public class AddPeakDialog extends JDialog
{
  /**
   * Caller-owned out-parameter that needs a length of at least 2; the dialog writes into this same
   * array rather than a copy.
   */
  String[] results = null;
  boolean addTOCSYpeak = true;

  public AddPeakDialog(Frame owner, String[] results, boolean addTOCSYpeak)
  {
    // The true argument makes the dialog modal, so showing it blocks the caller until a button
    // handler calls dispose.
    super(owner, "Add peak into cluster", true);

    this.results = results;
    // These defaults remain if the window is closed without a button. Create and Cancel also leave
    // the ID at "-1", so only OK replaces it.
    this.results[0] = "-1";
    this.results[1] = "Cancel";
    this.addTOCSYpeak = addTOCSYpeak;

    // A failure while building the components is only printed; the dialog is still sized and
    // positioned below.
    try  {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();

      pack();
    } catch (Exception exception)  { exception.printStackTrace(); }

    Dimension ownerSize = owner.getSize();
    Dimension frameSize = this.getPreferredSize();

    // getLocationOnScreen needs the owner showing on screen, so a hidden owner counts as at the origin.
    int X = owner.isShowing() ? (int) owner.getLocationOnScreen().getX() : 0;
    int Y = owner.isShowing() ? (int) owner.getLocationOnScreen().getY() : 0;

    // Centres the packed dialog over the owner when it fits, otherwise offsets it by 50 pixels;
    // e.g. owner 800 wide and dialog 300 wide: X grows by (800-300)/2 = 250.
    if(frameSize.width < ownerSize.width) X += (ownerSize.width - frameSize.width)/2;
    else  X += 50;
    if(frameSize.height < ownerSize.height) Y += (ownerSize.height - frameSize.height)/2;
    else  Y += 50;

    this.setLocation(X,Y);
    // The final size is the preferred size measured after pack.
    this.setSize(frameSize);
  }

  /**
   * The new Frame is never shown, so the dialog is placed relative to the screen origin.
   */
  public AddPeakDialog()
  { this(new Frame(), new String[2], true); }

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
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

  /**
   * Builds the layout: the title, the ID field and OK/Cancel on top, and below them an etched box
   * holding the Create button with its explanation; the label texts follow addTOCSYpeak.
   */
  private void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    if(addTOCSYpeak)  jLabel1.setText("   Add TOCSY peak into Cluster");
    else  jLabel1.setText("   Add NOESY peak into Cluster");
    jPanel3.setLayout(borderLayout3);
    borderLayout3.setHgap(5);
    borderLayout3.setVgap(5);
    if(addTOCSYpeak)  jLabel2.setText("   TOCSY Peak ID : ");
    else  jLabel2.setText("   NOESY Peak ID : ");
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
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    // The create hint names the opposite spectrum type because, as the label text says, the
    // selected peak of that other type serves as the reference.
    if(addTOCSYpeak)  jLabel6.setText("NOESY peak as reference.");
    else  jLabel6.setText("TOCSY peak as reference.");
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    if(addTOCSYpeak)  jLabel7.setText("Create a new TOCSY peak using the selected");
    else  jLabel7.setText("Create a new NOESY peak using the selected");
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jPanel4,BorderLayout.CENTER);
    jPanel3.add(jLabel1,BorderLayout.CENTER);
    jPanel4.add(idTF,BorderLayout.CENTER);
    jPanel4.add(jLabel2,BorderLayout.WEST);
    jPanel4.add(jLabel3,BorderLayout.EAST);
    jPanel1.add(jPanel5,BorderLayout.SOUTH);
    jPanel5.add(okB);
    jPanel5.add(cancelB);
    jPanel1.add(jPanel3,BorderLayout.NORTH);
    jPanel2.add(jLabel7);
    jPanel2.add(jLabel6);
    jPanel2.add(jPanel7, null);
    jPanel7.add(createB);
    panel1.add(jPanel2,BorderLayout.SOUTH);
  }

  public void okB_actionPerformed(ActionEvent e)
  {
    // Stores the field text as typed, without checking it and possibly empty; the dialog itself
    // never parses it.
    results[0] = idTF.getText();
    results[1] = "OK";
    dispose();
  }

  public void cancelB_actionPerformed(ActionEvent e)
  {
    results[1] = "Cancel";
    dispose();
  }

  public void createB_actionPerformed(ActionEvent e)
  {
    // Only the outcome changes here; slot 0 keeps "-1".
    results[1] = "Create";
    dispose();
  }

}
