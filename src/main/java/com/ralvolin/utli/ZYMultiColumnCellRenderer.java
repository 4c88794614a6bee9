/*
 * Renders each row of a ZYMultiColumnList as a one-row grid of opaque labels, one per column. The
 * labels are filled from the row's String[] value and coloured from the list's per-index colour
 * map. The list builds this renderer through setColumnCount, and the same panel is refilled and
 * returned for every cell.
 */
package com.ralvolin.utli;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class ZYMultiColumnCellRenderer extends JPanel implements ListCellRenderer
{
	/**
	 * The array is sized to the list's MAXCOLUMN of 100, and setColumnCount clamps the count to
	 * that range before it constructs this renderer.
	 */
	JLabel[] label = new JLabel[100];
	int columnCount = 1;

	ZYMultiColumnCellRenderer(int ColumnCount)
	{
		super();
		this.columnCount = ColumnCount;
		int n = this.columnCount;
		setLayout(new GridLayout(1, n));
		for (int i = 0; i < n; i++)
		{
			label[i] = new JLabel();
			label[i].setOpaque(true);
			add(label[i]);
		}
	}

	public Component getListCellRendererComponent(JList list, Object value, // value
																			// to
																			// display
			int index, // cell index
			boolean isSelected, // is the cell selected
			boolean cellHasFocus) // the list and the cell have the focus
	{
		int n = columnCount;
		HashMap<Integer, Color> colors = ((ZYMultiColumnList) (list)).ItemColors;
		Color col = null;
		if (colors.containsKey(index))
			col = colors.get(index);
		for (int i = 0; i < n; i++)
		{
			String data = "";
			// A row shorter than the column count leaves its remaining labels empty rather than
			// failing.
			if (i < ((String[]) value).length)
				data = ((String[]) value)[i];
			label[i].setText(data);
			// A selected row keeps the selection background and uses its item colour for the text,
			// while an unselected row uses the item colour as its background.
			if (isSelected)
			{
				label[i].setBackground(list.getSelectionBackground());
				if (col != null)
					label[i].setForeground(col);
				else
					label[i].setForeground(list.getSelectionForeground());
			}
			else
			{
				if (col != null)
					label[i].setBackground(col);
				else
					label[i].setBackground(list.getBackground());
				label[i].setForeground(list.getForeground());
			}
		}
		setEnabled(list.isEnabled());
		setFont(list.getFont());
		return this;
	}
}
