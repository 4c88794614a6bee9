package com.ralvolin.utli.errorhanding;

/**
 * Reports an error to the user in a ZYErrorDialog, whose "Show Details" gives the stack trace,
 * and returns to the caller.
 */
public class ZYErrorHandle
{
    public static void raise(Exception e)
    {
        e.printStackTrace();
        ZYErrorDialog dialog = new ZYErrorDialog(e);
        dialog.setVisible(true);
    }
}
