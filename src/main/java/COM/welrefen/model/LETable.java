package COM.welrefen.model;

import COM.welrefen.util.LEVector;

/**
 * A configuration whose rows are configurations made by createConfig(key). add and delete send
 * the row's "add " or "delete " command at once.
 */
public class LETable extends LEConfig
{
	public LETable(LEConfigFacility facility)
	{
		super(facility);
	}

	/**
	 * Adds a row; returns the PortMaster's errors, and then the table is as it was, or null.
	 */
	public LEVector add(String key)
	{
		Object old = get(key);
		LEConfig row = createConfig(key);
		put(key, row);
		LEVector errors = sendRowCommand(row, "add ");
		if (errors != null && old != null) {
			put(key, old);
		} else if (errors != null) {
			remove(key);
		} else {
			notifyObservers(key);
		}
		return errors;
	}

	/**
	 * Deletes a row; returns the PortMaster's errors, and then the row stays, or null.
	 */
	public LEVector delete(String key)
	{
		LEConfig row = (LEConfig)get(key);
		if (row == null) {
			return null;
		}
		LEVector errors = sendRowCommand(row, "delete ");
		if (errors == null) {
			remove(key);
			notifyObservers(key);
		}
		return errors;
	}

	LEVector sendRowCommand(LEConfig row, String verb)
	{
		LEVector regions = new LEVector(1);
		regions.addElement(verb);
		LEVector commands = new LEVector();
		row.generateCommands(regions, commands);
		return m_facility.sendCommands(commands);
	}

	public Object clone()
	{
		LETable copy = new LETable(m_facility);
		copy.copy(this);
		return copy;
	}
}
