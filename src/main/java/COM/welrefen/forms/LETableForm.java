/*
 * Base for table forms. A subclass chooses the columns through initialize, setSortable,
 * setSortObject and setTitles, sets m_context with setContext, and supplies how rows are added,
 * created, deleted and pasted. setPortMasters walks each PortMaster's configuration along
 * m_context to an LETable and asks addEntry for one row per key. Rows live as Object[] in m_rows
 * and as padded text lines in m_list, at the same indexes. Buttons act on the selected rows'
 * PortMasters, or on all of them when nothing is selected, and Copy keeps a deep clone of one
 * row's configuration in m_clip for Paste.
 */
package COM.welrefen.forms;

import COM.welrefen.model.LEConfig;
import COM.welrefen.model.LEDataSpec;
import COM.welrefen.model.LEPortMaster;
import COM.welrefen.model.LETable;
import COM.welrefen.ui.LEConfirmClient;
import COM.welrefen.ui.LEConfirmDialog;
import COM.welrefen.ui.LEUiUtils;
import COM.welrefen.util.LEVector;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Enumeration;

/**
 * A form listing the rows of one table (m_context, from the PortMaster down) of every connected
 * PortMaster, with buttons Add, Delete, Copy and Paste. Column 0 is the PortMaster; a click on a
 * sortable column's title sorts the rows by it.
 */
public abstract class LETableForm extends Panel
	implements ActionListener, LEConfirmClient
{
	/**
	 * The number of characters each cell is padded to in the list's monospaced font.
	 */
	static final int COLUMN_WIDTH = 24;

	/**
	 * Starts true, so Add does nothing until a subclass clears it.
	 */
	boolean		m_keyReadonly = true;	// whether the user may not name new rows (Add)
	LEVector	m_context;
	int			m_cols;
	int			m_keyCol;
	LEVector	m_pms = new LEVector();
	LEVector	m_rows = new LEVector();	// Object[] per row, entry[0] the PortMaster's hostname
	String[]	m_titles;
	boolean[]	m_sortable;
	Comparator[] m_sortObjects;
	LEDataSpec	m_keySpec = new LEDataSpec(LEDataSpec.TEXT, 16);
	LEConfig	m_clip;
	Panel		m_titlePanel = new Panel();
	/**
	 * Multiple selection is on. Its items must stay in step with m_rows, because selected list
	 * indexes are read as m_rows indexes.
	 */
	List		m_list = new List(12, true);
	Button		m_add = new Button("Add");
	Button		m_delete = new Button("Delete");
	Button		m_copy = new Button("Copy");
	Button		m_paste = new Button("Paste");

	public LETableForm()
	{
		setLayout(new BorderLayout(0, 0));
		m_list.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add("North", m_titlePanel);
		add("Center", m_list);
		Panel buttons = new Panel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
		Button[] b = {m_add, m_delete, m_copy, m_paste};
		for (int i = 0; i < b.length; i++) {
			b[i].addActionListener(this);
			buttons.add(b[i]);
		}
		add("South", buttons);
	}

	public abstract void setContext(LEVector context);

	abstract void addEntry(String hostname, LETable table, String key);

	abstract boolean addNewEntry(LEDataSpec keyDS, LEDataSpec dummyDS);

	abstract void addNewEntryTo(LEPortMaster pm);

	abstract void delete(LEPortMaster pm, LETable table, String key);

	/**
	 * The key under which obj is pasted into pm's table, added there, or null.
	 */
	abstract String getPasteKey(LEPortMaster pm, Object obj);

	/**
	 * keyCol is the column of the row's key; the table has firstCol + cols columns.
	 */
	void initialize(int keyCol, int firstCol, int cols)
	{
		// Must run before setSortable, setSortObject or setTitles, which index the arrays made
		// here.
		m_keyCol = keyCol;
		int n = firstCol + cols;
		m_titles = new String[n];
		m_sortable = new boolean[n];
		m_sortObjects = new Comparator[n];
	}

	void setSortable(int col, boolean sortable)
	{
		m_sortable[col] = sortable;
	}

	void setSortObject(int col, Comparator compare)
	{
		m_sortObjects[col] = compare;
	}

	/**
	 * Titles the columns from first on.
	 */
	void setTitles(int first, String[] titles)
	{
		// Titles are placed from column first on, but a button is made for every column, including
		// any earlier ones.
		System.arraycopy(titles, 0, m_titles, first, titles.length);
		m_titlePanel.removeAll();
		m_titlePanel.setLayout(new GridLayout(1, m_titles.length));
		for (int i = 0; i < m_titles.length; i++) {
			Button b = new Button(m_titles[i]);
			// The column index becomes the action command, which sortColumn parses back when the
			// button is clicked.
			b.setActionCommand(Integer.toString(i));
			b.addActionListener(this);
			m_titlePanel.add(b);
		}
	}

	void addRow(Object[] entry)
	{
		m_rows.addElement(entry);
		// Appended to both at once to keep their indexes aligned.
		m_list.add(format(entry));
	}

	String format(Object[] entry)
	{
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < entry.length; i++) {
			String s = (entry[i] == null) ? "" : entry[i].toString();
			buff.append(s);
			// Cells shorter than 24 characters are padded and longer ones are not cut: "pm1"
			// becomes pm1 followed by 21 spaces.
			for (int pad = s.length(); pad < COLUMN_WIDTH; pad++) {
				buff.append(' ');
			}
		}
		return buff.toString();
	}

	/**
	 * The rows of every PortMaster in pms.
	 */
	public void setPortMasters(LEVector pms)
	{
		// The vector is kept, not copied, so later additions to it show up in getTargets and
		// getPortMaster.
		m_pms = pms;
		m_rows.removeAllElements();
		m_list.removeAll();
		for (int i = 0; i < pms.size(); i++) {
			LEPortMaster pm = (LEPortMaster)pms.elementAt(i);
			LETable table = getTable(pm);
			if (table != null) {
				for (Enumeration keys = table.keys(); keys.hasMoreElements(); ) {
					// addEntry, which the subclass supplies, turns each key into a row.
					addEntry(pm.getHostname(), table, (String)keys.nextElement());
				}
			}
		}
	}

	LETable getTable(LEPortMaster pm)
	{
		Object config = pm;
		// Each step of m_context is looked up in the config found before it: context ["nat"] gives
		// pm.get("nat"). A missing or non-config step stops the walk, and anything but an LETable
		// at the end gives null.
		for (int i = 0; config instanceof LEConfig && i < m_context.size(); i++) {
			config = ((LEConfig)config).get((String)m_context.elementAt(i));
		}
		return (config instanceof LETable) ? (LETable)config : null;
	}

	LEPortMaster getPortMaster(String hostname)
	{
		for (int i = 0; i < m_pms.size(); i++) {
			LEPortMaster pm = (LEPortMaster)m_pms.elementAt(i);
			if (pm.getHostname().equals(hostname)) {
				return pm;
			}
		}
		return null;
	}

	/**
	 * key with "_<n>" added, the first that table lacks, cut to at most maxLength characters.
	 */
	static String GetUniqueKey(LETable table, String key, int maxLength)
	{
		for (int n = 1; ; n++) {
			String suffix = "_" + n;
			// The key is cut so that key plus suffix is at most maxLength. Key "abcdefghijklmnopq"
			// with maxLength 16 gives "abcdefghijklmn_1" if that is free, and otherwise n moves on
			// to 2.
			String base = key.substring(0, Math.min(key.length(), maxLength - suffix.length()));
			if (table.get(base + suffix) == null) {
				return base + suffix;
			}
		}
	}

	void sort(int col)
	{
		final int c = col;
		final Comparator compare = m_sortObjects[col];
		m_rows.sort(new Comparator() {
			public int compare(Object a, Object b) {
				Object x = ((Object[])a)[c];
				Object y = ((Object[])b)[c];
				// A column's own comparator wins; otherwise the string forms are compared, so "10"
				// sorts before "9".
				if (compare != null) {
					return compare.compare(x, y);
				}
				return String.valueOf(x).compareTo(String.valueOf(y));
			}
		});
		// The list is refilled from m_rows so that both hold the rows in the new order.
		m_list.removeAll();
		for (int i = 0; i < m_rows.size(); i++) {
			m_list.add(format((Object[])m_rows.elementAt(i)));
		}
	}

	/**
	 * The selected rows, or none.
	 */
	LEVector getSelectedRows()
	{
		LEVector rows = new LEVector();
		int[] selected = m_list.getSelectedIndexes();
		for (int i = 0; i < selected.length; i++) {
			rows.addElement(m_rows.elementAt(selected[i]));
		}
		return rows;
	}

	/**
	 * The PortMasters of the selected rows, or every connected PortMaster when none is selected.
	 */
	LEVector getTargets()
	{
		LEVector rows = getSelectedRows();
		if (rows.size() == 0) {
			// Returns the shared m_pms itself, not a copy.
			return m_pms;
		}
		LEVector pms = new LEVector();
		for (int i = 0; i < rows.size(); i++) {
			LEPortMaster pm = getPortMaster((String)((Object[])rows.elementAt(i))[0]);
			// A PortMaster with several selected rows is listed only once.
			if (pm != null && !pms.contains(pm)) {
				pms.addElement(pm);
			}
		}
		return pms;
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == m_add) {
			// addNewEntry decides whether to go on; only when it returns true does each target get
			// addNewEntryTo.
			if (!m_keyReadonly && addNewEntry(m_keySpec, null)) {
				LEVector pms = getTargets();
				for (int i = 0; i < pms.size(); i++) {
					addNewEntryTo((LEPortMaster)pms.elementAt(i));
				}
			}
		} else if (source == m_delete) {
			LEVector rows = getSelectedRows();
			if (rows.size() > 0) {
				String[] actions = {LEConfirmDialog.YES, LEConfirmDialog.NO};
				// The selected rows become the dialog's data and come back to confirmAction;
				// nothing is deleted before Yes.
				new LEConfirmDialog(LEUiUtils.getFrame(this), this,
					"Delete the selected entries?", actions, rows).setVisible(true);
			}
		} else if (source == m_copy) {
			LEVector rows = getSelectedRows();
			if (rows.size() > 0) {
				// Only the first selected row is copied. The clone copies sub-configurations deep,
				// so later edits to the table do not change m_clip.
				Object[] row = (Object[])rows.elementAt(0);
				LEPortMaster pm = getPortMaster((String)row[0]);
				m_clip = (LEConfig)((LEConfig)getTable(pm).get((String)row[m_keyCol])).clone();
			}
		} else if (source == m_paste) {
			if (m_clip != null) {
				paste(getTargets());
			}
		} else {
			int col = sortColumn(evt.getActionCommand());
			if (col >= 0) {
				sort(col);
			}
		}
	}

	int sortColumn(String command)
	{
		try {
			int col = Integer.parseInt(command);
			// Non-numeric commands and out-of-range columns throw and give -1, as unsortable
			// columns do, so the other buttons never sort.
			return m_sortable[col] ? col : -1;
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * Pastes the copied row into each PortMaster's table, with its values, and lists it.
	 */
	void paste(LEVector pms)
	{
		for (int i = 0; i < pms.size(); i++) {
			LEPortMaster pm = (LEPortMaster)pms.elementAt(i);
			// The subclass adds the row under this key; null skips this PortMaster.
			String key = getPasteKey(pm, m_clip);
			if (key != null) {
				LETable table = getTable(pm);
				LEConfig row = (LEConfig)table.get(key);
				for (Enumeration keys = m_clip.keys(); keys.hasMoreElements(); ) {
					String k = (String)keys.nextElement();
					// Each value goes through set, which marks it as changed so that saveChanges
					// sends it.
					row.set(k, m_clip.get(k));
				}
				LEVector errors = row.saveChanges();
				if (errors != null) {
					// The dialog is modal, so the paste waits here until the errors are dismissed;
					// the row is listed even when commands failed.
					new LECmdErrorDialog(LEUiUtils.getFrame(this), pm.getConfigFacility(), errors);
				}
				addEntry(pm.getHostname(), table, key);
			}
		}
	}

	/**
	 ** LEConfirmClient interface: Yes deletes the rows that the dialog was given.
	 **/
	public void confirmAction(String action, Object data)
	{
		if (!LEConfirmDialog.YES.equals(action)) {
			return;
		}
		LEVector rows = (LEVector)data;
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[])rows.elementAt(i);
			LEPortMaster pm = getPortMaster((String)row[0]);
			LETable table = getTable(pm);
			String key = (String)row[m_keyCol];
			delete(pm, table, key);
			// The row leaves the list only if delete really removed its key. Its index is taken
			// from m_rows before it is removed, so m_list and m_rows drop the same position.
			if (table.get(key) == null) {
				m_list.remove(m_rows.indexOf(row));
				m_rows.removeElement(row);
			}
		}
	}

	/**
	 * Rows are deleted only on Yes, so there is nothing to undo here.
	 */
	public void cancelAction(Object data)
	{
	}
}
