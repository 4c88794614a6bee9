/*
 * Shows a block of read-only text in its own scrollable window, with a Close button at the bottom
 * right that disposes the window. Text is put in with showText, which also makes the window
 * visible, and can be extended line by line with addText. The Close button reaches
 * jButton1_actionPerformed through a separate listener class.
 */
package com.ralvolin.utli.errorhanding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ZYErrorDetail extends JFrame
{
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextArea detailtext = new JTextArea();

    public ZYErrorDetail ()
    {
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            // Setup failures are only printed, and the frame is still returned, possibly with part
            // of its layout missing.
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Closing from the title bar frees the window the same way the Close button does.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(borderLayout1);
        setTitle("Error Details");
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(detailtext);
        jButton1.setText("Close");
        jButton1.addActionListener(new ZYErrorDetail_jButton1_actionAdapter(this));
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        detailtext.setEditable(false);
        detailtext.setText("");
        jPanel1.add(jButton1, null);

        // Placement uses this 500x400 preferred size, clamped to the screen; on a 1920x1080 screen
        // the top-left corner lands at (710, 340).
        setPreferredSize(new Dimension(500, 400));
        // Check the size
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // The window opens at this 357x472 size, and the position above is not recomputed for it.
        this.setSize(new Dimension(357, 472));
    }

    public static void main(String[] args)
    {
        ZYErrorDetail ed = new ZYErrorDetail();
        String text = "Title: Sample Java Class Library"
                + "\n\nDescription: www.library.example"
                + "\n\nCopyright: Copyright (c) 2005"
                + "\n\nCompany: </p>"
                + "\n\n@author Sample Author"
                + "\n\nversion 1.0";
        ed.showText(text);
    }

    public void showText(String text)
    {
        // Replaces any earlier text, so calling it again on the same window shows only the new
        // text.
        detailtext.setText(text);
        this.setVisible(true);
    }

    public void addText(String line)
    {
        String text = detailtext.getText();
        // Each call puts a newline before the line, so on an empty area the text starts with a
        // blank line: "" plus "x" gives "\nx".
        text += "\n" + line;
        detailtext.setText(text);
    }

    public void jButton1_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
