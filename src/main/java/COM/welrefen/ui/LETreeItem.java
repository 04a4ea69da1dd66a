package COM.welrefen.ui;

import COM.welrefen.util.LEVector;

/**
 * One item of an LETree: a label, the object it stands for, and its children.
 */
public class LETreeItem
{
	String		m_label;
	Object		m_data;
	LETreeItem	m_parent;
	LEVector	m_children = new LEVector();
	int			m_row;		// set by the tree each time it lays out its rows

	public LETreeItem(String label, Object data)
	{
		m_label = label;
		m_data = data;
	}

	public void addChild(LETreeItem child)
	{
		child.m_parent = this;
		m_children.addElement(child);
	}

	public String getLabel()
	{
		return m_label;
	}

	public Object getData()
	{
		return m_data;
	}
}
