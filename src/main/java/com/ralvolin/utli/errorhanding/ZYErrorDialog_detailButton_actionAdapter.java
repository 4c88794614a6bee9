/*
 * Forwards each Show Details click to the ZYErrorDialog it was built with, through
 * detailButton_actionPerformed.
 */
package com.ralvolin.utli.errorhanding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYErrorDialog_detailButton_actionAdapter implements ActionListener
{
    private ZYErrorDialog adaptee;

    ZYErrorDialog_detailButton_actionAdapter(ZYErrorDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.detailButton_actionPerformed(e);
    }
}
