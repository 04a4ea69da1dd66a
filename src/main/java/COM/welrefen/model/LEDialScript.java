package COM.welrefen.model;

import COM.welrefen.util.LEVector;

import java.util.Enumeration;

/**
 * A location's dial script: its lines, keyed by their number, set under the script's tag.
 */
public class LEDialScript extends LEConfig {

	String m_tag;

	/**
	 * tag is the script's, for example "location west script".
	 */
	public LEDialScript(LEConfigFacility facility, String tag) {
		super(facility);
		m_tag = tag;
	}

	public Object clone() {
		LEDialScript copy = new LEDialScript(m_facility, m_tag);
		copy.copy(this);
		return copy;
	}

	/**
	 * "set <tag> <key> <value>" for each key in regions (every key when regions is null).
	 */
	boolean generateCommands(LEVector regions, LEVector commands) {
		int before = commands.size();
		Enumeration keys = (regions == null) ? keys() : regions.elements();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			makeSetCommand(commands, m_tag, key, key);
		}
		return commands.size() > before;
	}
}
