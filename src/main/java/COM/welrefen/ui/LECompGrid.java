package COM.welrefen.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel laying out comps[row][col] in aligned rows and columns, gap pixels apart; a null cell
 * stays empty. With fill, the cells of the last column take the width left over.
 */
public class LECompGrid extends Panel
{
	public LECompGrid(Component[][] comps, int gap)
	{
		this(comps, gap, true);
	}

	public LECompGrid(Component[][] comps, int gap, boolean fill)
	{
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(gap, gap, gap, gap);
		c.anchor = GridBagConstraints.WEST;
		for (int row = 0; row < comps.length; row++) {
			for (int col = 0; col < comps[row].length; col++) {
				if (comps[row][col] != null) {
					c.gridx = col;
					c.gridy = row;
					boolean last = (col == comps[row].length - 1);
					c.fill = (fill && last) ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
					c.weightx = (fill && last) ? 1.0 : 0.0;
					add(comps[row][col], c);
				}
			}
		}
	}
}
