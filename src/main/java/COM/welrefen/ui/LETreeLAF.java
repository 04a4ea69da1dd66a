package COM.welrefen.ui;

import java.awt.Color;

/**
 * Base of the tree looks. m_fore and m_back are the selected item's text and fill colours; m_border
 * is the width of the look's edges.
 */
public abstract class LETreeLAF
{
	LETreeGraphicsInfo	m_info;
	int					m_border;
	Color				m_fore;
	Color				m_back;

	public LETreeLAF(LETreeGraphicsInfo info)
	{
		m_info = info;
	}

	/**
	 * Fills the selected item's cell with the colour the graphics context holds on entry.
	 */
	void drawItemBackground(LETreeItem item, int x, int y, int w, int h)
	{
		m_info.m_gc.fillRect(x, y, w, h);
	}

	/**
	 * The connector of an item that has a next sibling. The cell spans from the row after the
	 * previous sibling (or the parent) down to the item's row; w is the indent.
	 */
	abstract void drawTConnection(LETreeItem item, int x, int y, int w, int h);

	/**
	 * The connector of the last of its siblings, in the same cell.
	 */
	abstract void drawLConnection(LETreeItem item, int x, int y, int w, int h);

	/**
	 * Looks whose colours change while the tree is disabled override this.
	 */
	public void setEnabled(boolean enable)
	{
	}
}
