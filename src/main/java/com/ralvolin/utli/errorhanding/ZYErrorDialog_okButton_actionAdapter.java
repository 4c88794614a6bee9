/*
 * Forwards each OK click to its ZYErrorDialog, whose okButton_actionPerformed disposes the dialog.
 */
package com.ralvolin.utli.errorhanding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYErrorDialog_okButton_actionAdapter implements ActionListener
{
    private ZYErrorDialog adaptee;

    ZYErrorDialog_okButton_actionAdapter(ZYErrorDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.okButton_actionPerformed(e);
    }
}
