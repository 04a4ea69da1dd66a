package COM.welrefen.model;

import COM.welrefen.util.LEVector;

import java.util.Enumeration;

/**
 * One NAT map: its rules, keyed by their number.
 */
public class LENATMap extends LEConfig {

	String m_name;

	public LENATMap(LEConfigFacility facility, String name) {
		super(facility);
		m_name = name;
	}

	public Object clone() {
		LENATMap copy = new LENATMap(m_facility, m_name);
		copy.copy(this);
		return copy;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * The number of rules.
	 */
	public synchronized int size() {
		return m_values.size();
	}

	/**
	 * "add nat map <name>", "delete nat map <name>", or "set nat map <name> <n> <rule>" for each
	 * rule key in regions.
	 */
	boolean generateCommands(LEVector regions, LEVector commands) {
		int before = commands.size();
		String tag = "nat map " + m_name;
		if (regions.contains("add ")) {
			commands.addElement("add " + tag);
		} else if (regions.contains("delete ")) {
			commands.addElement("delete " + tag);
		} else {
			Enumeration keys = regions.elements();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				makeSetCommand(commands, tag, key, key);
			}
		}
		return commands.size() > before;
	}
}
