/*
 * Holds five display switches for LabelTable: which columns appear (ID, text, chemical shifts,
 * status) and whether labels with status -1 get rows. LabelTable.update overwrites all five from
 * its Show menu before reading them, so these defaults are replaced on the first update.
 */
package DalneRia.dataBase;

class LabelTableOptions
{
    private boolean showID = true;
    private boolean showLabel = false;
    private boolean showChemicalShift = true;
    private boolean showStatus = false;
    private boolean showDeletedPeak = true;

    public void setShowID(boolean showID)
    {
        this.showID = showID;
    }

    public void setShowLabel(boolean showLabel)
    {
        this.showLabel = showLabel;
    }

    public void setShowChemicalShift(boolean showChemicalShift)
    {
        this.showChemicalShift = showChemicalShift;
    }

    public void setShowStatus(boolean showStatus)
    {
        this.showStatus = showStatus;
    }

    public void setShowDeletedPeak(boolean showDeletedPeak)
    {
        this.showDeletedPeak = showDeletedPeak;
    }

    public boolean isShowID()
    {
        return showID;
    }

    public boolean isShowLabel()
    {
        return showLabel;
    }

    public boolean isShowChemicalShift()
    {
        return showChemicalShift;
    }

    public boolean isShowStatus()
    {
        return showStatus;
    }

    public boolean isShowDeletedPeak()
    {
        return showDeletedPeak;
    }
}
