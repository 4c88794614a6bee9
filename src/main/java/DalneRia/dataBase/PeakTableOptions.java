/*
 * Holds a set of independent on/off display flags plus an integer sort key as plain mutable state,
 * each read through its own getter and written through its own setter. Setters store values as
 * given with no checks, and nothing ties one flag to another.
 */
package DalneRia.dataBase;

/**
 * A fresh instance has ID, assignment, chemical shift and deleted peaks switched on, and label,
 * data height and status switched off.
 */
class PeakTableOptions {
    private boolean showID=true;
    private boolean showAssignment=true;
    private boolean showLabel=false;
    private boolean showDataHeight=false;
    private boolean showChemicalShift=true;
    private boolean showStatus=false;
    private boolean showDeletedPeak=true;
    /**
     * Any int is accepted by setSortBy, negatives included, and getSortBy returns it unchanged; 0
     * is the starting value.
     */
    private int sortBy=0;

    public void setShowID(boolean showID) {
        this.showID=showID;
    }

    public void setShowAssignment(boolean showAssignment) {
        this.showAssignment=showAssignment;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel=showLabel;
    }

    public void setShowDataHeight(boolean showDataHeight) {
        this.showDataHeight=showDataHeight;
    }

    public void setShowChemicalShift(boolean showChemicalShift) {
        this.showChemicalShift=showChemicalShift;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus=showStatus;
    }

    public void setSortBy(int sortBy) {
        this.sortBy=sortBy;
    }

    public void setShowDeletedPeak(boolean showDeletedPeak) {
        this.showDeletedPeak=showDeletedPeak;
    }

    public boolean isShowID() {
        return showID;
    }

    public boolean isShowAssignment() {
        return showAssignment;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public boolean isShowDataHeight() {
        return showDataHeight;
    }

    public boolean isShowChemicalShift() {
        return showChemicalShift;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public int getSortBy() {
        return sortBy;
    }

    public boolean isShowDeletedPeak(){
      return showDeletedPeak;
    }
}
