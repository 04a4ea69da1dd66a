package COM.welrefen.ui;

import java.awt.Graphics;

/**
 * What a tree look draws with: the graphics context of the paint under way and the row height.
 */
public class LETreeGraphicsInfo
{
	Graphics	m_gc;
	int			m_rowHeight;
}
