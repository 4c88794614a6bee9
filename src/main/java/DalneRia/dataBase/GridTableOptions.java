/*
 * Holds the display and sort settings for a grid table as plain mutable flags and one int, with no
 * logic beyond getters and setters. By default the ID, chemical shift and deleted grids are shown,
 * while label, color and status are hidden, and sortBy starts at 0.
 */
package DalneRia.dataBase;

class GridTableOptions {

	private boolean showID = true;
	private boolean showLabel = false;
	private boolean showColor = false;
	private boolean showChemicalShift = true;
	private boolean showStatus = false;
	private boolean showDeletedGrid = true;
	
	/**
	 * Stored exactly as passed, with no range check, so whatever a given value means is decided by
	 * the code that reads getSortBy.
	 */
	private int sortBy = 0;
	
	public GridTableOptions() {

	}
	
	public void setShowID(boolean showID) {
		this.showID = showID;
	}
	
	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}
	
	public void setShowColor(boolean showColor) {
		this.showColor = showColor;
	}	
	
	public void setShowChemicalShift(boolean showChemicalShift) {
		this.showChemicalShift = showChemicalShift;
	}	
	
	public void setShowStatus(boolean showStatus) {
		this.showStatus = showStatus;
	}	
	
	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}	
	
	public void setShowDeletedGrid(boolean showDeletedGrid) {
		this.showDeletedGrid = showDeletedGrid;
	}	
	
	public boolean isShowID() {
		return this.showID;
	}
	
	public boolean isShowLabel() {
		return this.showLabel;
	}
	
	public boolean isShowColor() {
		return this.showColor;
	}
	
	public boolean isShowChemicalShift() {
		return this.showChemicalShift;
	}
	
	public boolean isShowStatus() {
		return this.showStatus;
	}
	
	public int getSortBy() {
		return this.sortBy;
	}

	public boolean isShowDeletedGrid() {
		return this.showDeletedGrid;
	}

	
}
