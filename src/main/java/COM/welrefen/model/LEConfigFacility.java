package COM.welrefen.model;

import COM.welrefen.backend.LEDSSException;
import COM.welrefen.backend.LEDSSPortMaster;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEVector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one PortMaster the commands that its configurations write, and reads its configuration
 * into its LEPortMaster.
 */
public class LEConfigFacility
{
	LEDSSPortMaster	m_dss;
	LEPortMaster	m_root;

	public LEConfigFacility(LEDSSPortMaster dss)
	{
		m_dss = dss;
	}

	public LEDSSPortMaster getBackend()
	{
		return m_dss;
	}

	public String getHostname()
	{
		return m_dss.getHostname();
	}

	/**
	 * Sends each command; returns "<command>: <error>" for each that the PortMaster refused, or
	 * null when it took them all.
	 */
	public LEVector sendCommands(LEVector commands)
	{
		LEVector errors = new LEVector();
		for (int i = 0; i < commands.size(); i++) {
			String command = (String)commands.elementAt(i);
			try {
				String error = m_dss.command(command);
				if (error != null) {
					errors.addElement(command + ": " + error);
				}
			} catch (LEDSSException e) {
				errors.addElement(command + ": " + e.getMessage());
				break;
			}
		}
		return (errors.size() > 0) ? errors : null;
	}

	/**
	 * Reads the PortMaster's configuration again into its LEPortMaster.
	 */
	public void refresh()
	{
		try {
			read();
		} catch (LEDSSException e) {
			LEDebug.getLog().logln(20, e);
		}
	}

	void read() throws LEDSSException
	{
		LEVector lines = m_dss.show();
		// path -> (key -> value); every step of a path is a sub-configuration of the one above
		Map data = new LinkedHashMap();
		for (int i = 0; i < lines.size(); i++) {
			String[] words = ((String)lines.elementAt(i)).split(" ", 3);
			if (words.length < 2) {
				continue;
			}
			String path = words[0];
			String[] steps = path.split("/");
			String parent = "";
			for (int s = 0; s < steps.length; s++) {
				values(data, parent).putIfAbsent(steps[s], null);
				parent = (s == 0) ? steps[s] : parent + "/" + steps[s];
			}
			values(data, path).put(words[1], (words.length > 2) ? words[2] : null);
		}
		m_root.load(data, "");
	}

	static Map values(Map data, String path)
	{
		Map values = (Map)data.get(path);
		if (values == null) {
			values = new LinkedHashMap();
			data.put(path, values);
		}
		return values;
	}
}
