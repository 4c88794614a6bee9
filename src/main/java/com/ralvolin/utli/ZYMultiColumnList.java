/*
 * A JList whose rows are String arrays shown as side-by-side columns, with an optional colour per
 * row index kept in ItemColors. The column renderer reads ItemColors on each paint. Each colour
 * setter repaints so the change shows at once.
 */
package com.ralvolin.utli;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.JList;

public class ZYMultiColumnList extends JList
{
	public static final int MAXCOLUMN = 100;

	private int columnCount = 1;
	/**
	 * Package-visible so ZYMultiColumnCellRenderer can read it; the keys are row indexes.
	 */
	HashMap<Integer, Color> ItemColors = new HashMap<Integer, Color>();

	public ZYMultiColumnList()
	{
		super();
	}

	public ZYMultiColumnList(int ColumnCount)
	{
		super();
		setColumnCount(ColumnCount);
	}

	public static void main(String[] args)
	{
		ZYMultiColumnList mcl = new ZYMultiColumnList();
		mcl.setColumnCount(3);
		String[][] listData = new String[10][3];
		mcl.setListData(listData);
		mcl.setItemBgcolor(5, Color.red);
	}

	/*
	 * Set Column Number
	 */
	public void setColumnCount(int n)
	{
		if (n > MAXCOLUMN)
			n = MAXCOLUMN;
		else if (n < 1)
			n = 1;
		this.columnCount = n;

		// A count of 1 installs no renderer and leaves whichever renderer the list already has.
		if (n > 1)
			setCellRenderer(new ZYMultiColumnCellRenderer(n));
		
	}

	/*
	 * Get Column Number
	 */
	public int getColumnCount()
	{
		return this.columnCount;
	}

	/*
	 * Set Color for an Item Note: you must call setListData(String[][]) instead
	 * of setListData(Object[])
	 */
	public void setItemBgcolor(int index, Color col)
	{
		ItemColors.put(index, col);
		repaint();
	}

	/*
	 * Set Colors for Items
	 */
	public void setItemBgcolor(HashMap<Integer, Color> cols)
	{
		// Stores the caller's map itself, so later changes to that map show in the list on the
		// next repaint.
		this.ItemColors = cols;
		repaint();
	}

	/*
	 * Clear Item Colors
	 */
	public void clearItemBgcolor()
	{
		ItemColors.clear();
		repaint();
	}
}
