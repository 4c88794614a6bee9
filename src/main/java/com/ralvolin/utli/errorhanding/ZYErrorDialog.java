/*
 * Pops up a small error window with an alert icon, a short message and two buttons, filled from an
 * Exception passed to setException. setException sets the visible message and builds a longer
 * detail string of class, message and numbered stack frames, which addDetail and clearDetail can
 * edit afterwards. Show Details opens a new ZYErrorDetail window holding the detail string as it
 * is at that moment, and OK disposes this dialog. None of the constructors here makes the dialog
 * visible, so the caller does that.
 */
package com.ralvolin.utli.errorhanding;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

// contains error messages
public class ZYErrorDialog extends JDialog
{
    /**
     * Starts as "N/A" so Show Details has something to display when no exception was set.
     */
    String detail = "N/A";
    Exception exception = null;

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextArea infoTA = new JTextArea();
    JPanel jPanel1 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    JButton detailButton = new JButton();
    JButton okButton = new JButton();

    public ZYErrorDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            // Closing from the title bar frees the dialog, the same as OK.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception exception)
        {
            // Setup errors are only printed, and the dialog is still returned.
            exception.printStackTrace();
        }
    }

    public ZYErrorDialog()
    {
        // The dialog uses Swing's shared hidden owner frame and is not modal.
        this((Frame) null, "Error Detected !", false);
    }

    public ZYErrorDialog(Exception exp)
    {
        // Not modal, so this returns at once; exp must not be null, since setException calls its
        // methods.
        this((Frame) null, "Error Detected !", false);
        setException(exp);
    }

    public void setException(Exception exp)
    {
        exception = exp;
        String text = exp.getMessage();
        // A null message, as from new RuntimeException(), shows this fixed text instead.
        if (text == null)
            text = "Unknow Error !";
        infoTA.setText(text);
        // get detail
        text = "";
        text += "Name : "+exp.getClass()+"\n\n";
        // Unlike the visible text, a null message appears here as the word null.
        text += "Message : "+exp.getMessage()+"\n\n";
        text += "Stack Trace :\n";
        StackTraceElement ste[] = exp.getStackTrace();
        // Frames are numbered from 0, so a trace of two frames gives lines "0 : ..." and "1 :
        // ...".
        for (int i=0;i<ste.length;i++)
            text += i+" : "+ste[i].toString()+"\n";
        // Replaces the whole detail string, dropping any lines added earlier with addDetail.
        detail = text;
    }

    private void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        mainPanel.setLayout(borderLayout2);
        // The name is resolved relative to the ZYErrorHandle class, so the image is looked up in
        // that class's package.
        ImageIcon icon = new ImageIcon(ZYErrorHandle.class.getResource("Alert80.png"));
        jLabel1.setMaximumSize(new Dimension(80, 80));
        jLabel1.setMinimumSize(new Dimension(80, 80));
        jLabel1.setPreferredSize(new Dimension(80, 80));
        jLabel1.setIcon(icon);
        jLabel1.setIconTextGap(0);
        infoTA.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        infoTA.setMinimumSize(new Dimension(100, 17));
        infoTA.setPreferredSize(new Dimension(400, 70));
        infoTA.setEditable(false);
        // Placeholder text; setException overwrites it with the exception message.
        infoTA.setText("test 3333333333333333333334444444444444444445555555555555555");
        // Matching the dialog background makes the read-only message look like a label rather than
        // a field.
        infoTA.setBackground(this.getBackground());
        infoTA.setFont(new java.awt.Font("Arial", 0, 15));
        infoTA.setLineWrap(true);
        jPanel1.setLayout(verticalFlowLayout1);
        verticalFlowLayout1.setAlignment(1);
        detailButton.setFont(new java.awt.Font("Arial", 0, 11));
        detailButton.setMaximumSize(new Dimension(100, 23));
        detailButton.setMinimumSize(new Dimension(100, 23));
        detailButton.setPreferredSize(new Dimension(100, 23));
        detailButton.setText("Show Details");
        detailButton.addActionListener(new ZYErrorDialog_detailButton_actionAdapter(this));
        okButton.setFont(new java.awt.Font("Arial", 0, 11));
        okButton.setMaximumSize(new Dimension(100, 23));
        okButton.setMinimumSize(new Dimension(100, 23));
        okButton.setPreferredSize(new Dimension(100, 23));
        okButton.setText("OK, I know!");
        okButton.addActionListener(new ZYErrorDialog_okButton_actionAdapter(this));
        borderLayout2.setHgap(10);
        this.getContentPane().add(panel1);
        mainPanel.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(infoTA);
        mainPanel.add(jPanel1,  BorderLayout.CENTER);
        mainPanel.add(jPanel2,  BorderLayout.SOUTH);
        jPanel2.add(okButton);
        jPanel2.add(detailButton);
        panel1.add(mainPanel,  BorderLayout.NORTH);

        // center on screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Read after all components are added, so the size reflects them; it is clamped to the
        // screen before centering.
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    public void okButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    public void detailButton_actionPerformed(ActionEvent e)
    {
        // Each click opens a separate window with a snapshot of detail, so later addDetail calls
        // don't change windows already open.
        ZYErrorDetail ed = new ZYErrorDetail();
        ed.showText(detail);
    }

    public void addDetail(String line)
    {
        // With the default value, addDetail("x") gives "N/A\nx"; after clearDetail it gives "\nx".
        detail += "\n"+line;
    }

    public void clearDetail()
    {
        detail = "";
    }
}
