package COM.welrefen.model;

import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEVector;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A part of a PortMaster's configuration: keys with String values or sub-configurations. set
 * records a change, and saveChanges sends the commands that generateCommands writes for the
 * changed keys. Observers are told the key of each value that changes.
 */
public class LEConfig extends LEObservable
{
	LEConfigFacility	m_facility;
	String				m_board;		// the board that the settings belong to; null for the PortMaster's own
	LinkedHashMap		m_values = new LinkedHashMap();
	LEVector			m_changed = new LEVector();

	public LEConfig(LEConfigFacility facility)
	{
		m_facility = facility;
	}

	public LEConfigFacility getConfigFacility()
	{
		return m_facility;
	}

	public synchronized Object get(String key)
	{
		return m_values.get(key);
	}

	public synchronized Enumeration keys()
	{
		LEVector keys = new LEVector(m_values.size());
		keys.addAll(m_values.keySet());
		return keys.elements();
	}

	/**
	 * Changes a value; saveChanges sends it.
	 */
	public void set(String key, Object value)
	{
		synchronized (this) {
			m_values.put(key, value);
			if (!m_changed.contains(key)) {
				m_changed.addElement(key);
			}
		}
		notifyObservers(key);
	}

	/**
	 * Takes the values of config, sub-configurations copied deep.
	 */
	public synchronized void copy(LEConfig config)
	{
		m_values.clear();
		Iterator it = config.m_values.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry)it.next();
			Object value = e.getValue();
			m_values.put(e.getKey(), (value instanceof LEConfig) ? ((LEConfig)value).clone() : value);
		}
	}

	public Object clone()
	{
		LEConfig copy = new LEConfig(m_facility);
		copy.copy(this);
		return copy;
	}

	/**
	 * The sub-configuration kept under key.
	 */
	LEConfig createConfig(String key)
	{
		return new LEConfig(m_facility);
	}

	/**
	 * Writes "set <key> <value>" for each key in regions (every key when regions is null).
	 */
	boolean generateCommands(LEVector regions, LEVector commands)
	{
		int before = commands.size();
		Enumeration keys = (regions == null) ? keys() : regions.elements();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			if (get(key) instanceof String) {
				makeSetCommand(commands, key, key, null);
			}
		}
		return commands.size() > before;
	}

	/**
	 * Sends the changes of this configuration and its sub-configurations; returns the
	 * PortMaster's errors, or null.
	 */
	public LEVector saveChanges()
	{
		LEVector commands = new LEVector();
		collectChanges(commands);
		return m_facility.sendCommands(commands);
	}

	synchronized void collectChanges(LEVector commands)
	{
		if (m_changed.size() > 0) {
			LEVector regions = (LEVector)m_changed.clone();
			regions.addElement("set ");
			generateCommands(regions, commands);
			m_changed.removeAllElements();
		}
		Iterator it = m_values.values().iterator();
		while (it.hasNext()) {
			Object value = it.next();
			if (value instanceof LEConfig) {
				((LEConfig)value).collectChanges(commands);
			}
		}
	}

	/**
	 * Reads the PortMaster again; every configuration is updated in place.
	 */
	public void refresh()
	{
		m_facility.refresh();
	}

	/**
	 * Takes the settings under path from data (path -> key -> value, null for a
	 * sub-configuration), keeping the objects that still stand, and tells the observers the key
	 * of each value that changed.
	 */
	void load(Map data, String path)
	{
		Map values = (Map)data.get(path);
		if (values == null) {
			values = new LinkedHashMap();
		}
		LEVector changed = new LEVector();
		synchronized (this) {
			Iterator it = m_values.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				if (!values.containsKey(key)) {
					it.remove();
					changed.addElement(key);
				}
			}
			it = values.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry)it.next();
				String key = (String)e.getKey();
				Object old = m_values.get(key);
				if (e.getValue() == null) {
					if (!(old instanceof LEConfig)) {
						old = createConfig(key);
						m_values.put(key, old);
						changed.addElement(key);
					}
					((LEConfig)old).load(data, path.length() == 0 ? key : path + "/" + key);
				} else if (!e.getValue().equals(old)) {
					m_values.put(key, e.getValue());
					changed.addElement(key);
				}
			}
			m_changed.removeAllElements();
		}
		for (int i = 0; i < changed.size(); i++) {
			notifyObservers(changed.elementAt(i));
		}
	}

	synchronized void put(String key, Object value)
	{
		m_values.put(key, value);
	}

	synchronized void remove(String key)
	{
		m_values.remove(key);
	}

	//////////////////////////////////////////////////////
	//	Command helpers: a missing value writes nothing
	//////////////////////////////////////////////////////

	/**
	 * "set <tag> <keyword> <value>", or "set <tag> <value>" for a null keyword.
	 */
	void makeSetCommand(LEVector commands, String tag, String key, String keyword)
	{
		Object value = get(key);
		if (value == null) {
			return;
		}
		StringBuffer buff = new StringBuffer("set ").append(tag).append(' ');
		if (keyword != null) {
			buff.append(keyword).append(' ');
		}
		commands.addElement(buff.append(value).toString());
	}

	/**
	 * id is the key's own number: 353 for the TCP timeout, 354 for the others.
	 */
	void makeNATTimeOutCommand(LEVector commands, String tag, String key, String id)
	{
		makeSetCommand(commands, tag, key, id.equals(LELocation.NAT_TCP_TIMEOUT) ? "nat tcp-timeout" : "nat other-timeout");
	}

	void makeNATFailActionCommand(LEVector commands, String tag, String key)
	{
		makeSetCommand(commands, tag, key, "nat fail-action");
	}

	void makeNATMapCommand(LEVector commands, String tag, String key, boolean inbound, boolean proxy)
	{
		makeSetCommand(commands, tag, key, "nat " + (proxy ? "proxy-" : "") + (inbound ? "inmap" : "outmap"));
	}

	/**
	 * id is the key's own number: 360 failure, 361 success, 362 syslog, 363 console.
	 */
	void makeNATLogCommand(LEVector commands, String tag, String key, String id)
	{
		String[] kinds = {"failure", "success", "syslog", "console"};
		try {
			makeSetCommand(commands, tag, key, "nat log " + kinds[Integer.parseInt(id) - 360]);
		} catch (RuntimeException e) {
			LEDebug.getLog().logln(20, e);
		}
	}

	/**
	 * "set <tag> <keyword> on|broadcast|listen|off" from the broadcast and listen values.
	 */
	void makeRIPCommand(LEVector commands, String tag, String keyword, String broadcast, String listen)
	{
		if (broadcast == null && listen == null) {
			return;
		}
		boolean b = "on".equals(broadcast);
		boolean l = "on".equals(listen);
		String rip = (b && l) ? "on" : b ? "broadcast" : l ? "listen" : "off";
		commands.addElement("set " + tag + " " + keyword + " " + rip);
	}
}
