package COM.welrefen.ui;

import COM.welrefen.util.LEVector;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The tree control: its items, all expanded, one a row, drawn through an LETreeLAF. A click
 * selects an item and tells the action listener.
 */
public class LETree extends Canvas implements LEScrollable
{
	public static final String TREE_FLAG = "-tree";

	LEVector			m_roots = new LEVector();
	LETreeItem			m_selected;
	LETreeGraphicsInfo	m_info = new LETreeGraphicsInfo();
	LETreeLAF			m_laf;
	LEScrollPanel		m_panel;
	ActionListener		m_listener;
	int					m_x;
	int					m_y;

	/**
	 * look is flat, inset or etched (the default).
	 */
	public LETree(String look)
	{
		setFont(new Font("Dialog", Font.PLAIN, 12));
		m_info.m_rowHeight = getFontMetrics(getFont()).getHeight() + 6;
		if ("flat".equals(look)) {
			m_laf = new LETreeFlatLAF(m_info);
		} else if ("inset".equals(look)) {
			m_laf = new LETreeInsetLAF(m_info);
		} else {
			m_laf = new LETreeEtchedLAF(m_info);
		}
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				select(evt.getY() - m_y);
			}
		});
	}

	public void addItem(LETreeItem item, int index)
	{
		m_roots.insertElementAt(item, index);
		changed();
	}

	public int getItemCount()
	{
		return m_roots.size();
	}

	public LETreeItem getSelected()
	{
		return m_selected;
	}

	public void setActionListener(ActionListener listener)
	{
		m_listener = listener;
	}

	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		m_laf.setEnabled(enable);
		repaint();
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(180, 300);
	}

	void changed()
	{
		if (m_panel != null) {
			m_panel.doLayout();
		}
		repaint();
	}

	void select(int y)
	{
		LEVector rows = rows();
		int row = y / m_info.m_rowHeight;
		if (!isEnabled() || y < 0 || row >= rows.size()) {
			return;
		}
		m_selected = (LETreeItem)rows.elementAt(row);
		repaint();
		if (m_listener != null) {
			m_listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m_selected.m_label));
		}
	}

	/**
	 * The items in row order; each item's m_row is set on the way.
	 */
	LEVector rows()
	{
		LEVector rows = new LEVector();
		addRows(m_roots, rows);
		return rows;
	}

	void addRows(LEVector items, LEVector rows)
	{
		for (int i = 0; i < items.size(); i++) {
			LETreeItem item = (LETreeItem)items.elementAt(i);
			item.m_row = rows.size();
			rows.addElement(item);
			addRows(item.m_children, rows);
		}
	}

	int depth(LETreeItem item)
	{
		int depth = 0;
		for (LETreeItem p = item.m_parent; p != null; p = p.m_parent) {
			depth++;
		}
		return depth;
	}

	public void paint(Graphics g)
	{
		int rh = m_info.m_rowHeight;
		FontMetrics fm = g.getFontMetrics(getFont());
		LEVector rows = rows();
		g.translate(m_x, m_y);
		m_info.m_gc = g;
		for (int i = 0; i < rows.size(); i++) {
			LETreeItem item = (LETreeItem)rows.elementAt(i);
			LEVector siblings = (item.m_parent != null) ? item.m_parent.m_children : m_roots;
			int index = siblings.indexOf(item);
			int x = depth(item) * rh;
			int top = i;
			if (index > 0) {
				top = ((LETreeItem)siblings.elementAt(index - 1)).m_row + 1;
			} else if (item.m_parent != null) {
				top = item.m_parent.m_row + 1;
			}
			int y = top * rh;
			int h = (i + 1) * rh - y;
			if (index < siblings.size() - 1) {
				m_laf.drawTConnection(item, x, y, rh, h);
			} else {
				m_laf.drawLConnection(item, x, y, rh, h);
			}
			int lx = x + rh + 2;
			if (item == m_selected) {
				g.setColor(m_laf.m_back);
				m_laf.drawItemBackground(item, lx, i * rh, fm.stringWidth(item.m_label) + 8, rh);
				g.setColor(m_laf.m_fore);
			} else {
				g.setColor(isEnabled() ? Color.black : Color.gray);
			}
			g.drawString(item.m_label, lx + 4, i * rh + (rh + fm.getAscent() - fm.getDescent()) / 2);
		}
		g.translate(-m_x, -m_y);
	}

	/**
	 ** LEScrollable interface.
	 **/
	public void scrollTo(int x, int y)
	{
		setOrigin(x, y);
		repaint();
	}

	public void startScroll()
	{
	}

	public void endScroll()
	{
	}

	public Dimension totalArea()
	{
		FontMetrics fm = getFontMetrics(getFont());
		LEVector rows = rows();
		int width = 0;
		for (int i = 0; i < rows.size(); i++) {
			LETreeItem item = (LETreeItem)rows.elementAt(i);
			width = Math.max(width, (depth(item) + 1) * m_info.m_rowHeight + fm.stringWidth(item.m_label) + 16);
		}
		return new Dimension(width, rows.size() * m_info.m_rowHeight);
	}

	public void setScrollPanel(LEScrollPanel panel)
	{
		m_panel = panel;
	}

	public void setOrigin(int x, int y)
	{
		m_x = x;
		m_y = y;
	}
}
