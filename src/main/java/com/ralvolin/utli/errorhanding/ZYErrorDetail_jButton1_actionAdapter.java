/*
 * Forwards each Close click to the ZYErrorDetail it was built with, by calling that window's
 * jButton1_actionPerformed.
 */
package com.ralvolin.utli.errorhanding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZYErrorDetail_jButton1_actionAdapter implements ActionListener
{
    private ZYErrorDetail adaptee;

    ZYErrorDetail_jButton1_actionAdapter(ZYErrorDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton1_actionPerformed(e);
    }
}
