package COM.welrefen.model;

import COM.welrefen.backend.LEDSSException;
import COM.welrefen.backend.LEDSSPortMaster;
import COM.welrefen.backend.LEPMEntity;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEVector;

/**
  Configuration object for debugging management.
  Performs reference counting of configured debug
  requests.
*/
public class LEDebugFacility {

	LEDSSPortMaster m_dss;
	LEVector m_settings = new LEVector();
	/**
	 * One entry per active hex start, with duplicates kept, so equal masks are counted separately.
	 */
	LEVector m_hex = new LEVector();
	int m_mask;
	/**
	 * Zero means no hex request is outstanding.
	 */
	long m_hexRequest;

	public LEDebugFacility(LEDSSPortMaster backend) {
		m_dss = backend;
	}

	/**
	  Start debugging of the specified entity.
	  @param	subsystem	the entity being debugged (LEPMEntity.DEBUG selects hex debugging)
	  @param	size the debug setting; for hex debugging, a bit mask.
	  */
	public synchronized boolean startDebug(int subsystem, int size) {
		if (subsystem == LEPMEntity.DEBUG) {
			return startHexDebug(size);
		} else {
			return startEntityDebug(subsystem, size);
		}
	}

	/**
	  Stop debugging of the specified entity.
	  Decrement reference count and free when
	  count reaches zero.
	  @param	subsystem	the entity being debugged (LEPMEntity.DEBUG selects hex debugging)
	  @param	size the debug setting; for hex debugging, a bit mask.
	  */
	public synchronized void stopDebug(int subsystem, int size) {
		if (subsystem == LEPMEntity.DEBUG) {
			stopHexDebug(size);
		} else {
			stopEntityDebug(subsystem, size);
		}
	}


	/**
	  Release any DSS resources in use.
	 */
	public synchronized void shutdown() {
		m_hex.removeAllElements();
		m_mask = 0;
		// The list and mask are cleared first, so this only kills the outstanding hex request.
		resetHexDebug();
		int size = m_settings.size();
		for (int i = 0; i < size; i++) {
			LEDebugSetting setting = (LEDebugSetting) m_settings.elementAt(i);
			try {
				m_dss.killDebug(setting.getRequestID());
			} catch (LEDSSException ignore) {
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
			}
		}
		m_settings.removeAllElements();
	}

	boolean startHexDebug(int size) {
		int usage = m_mask;
		// For example, mask 0x1 with size 0x3 gives 0x3. Only newly set bits force the request to
		// be reissued.
		m_mask |= size;
		// Recorded before the request, so a later stop still finds it even if the request fails.
		m_hex.addElement(new Integer(size));
		if (m_mask == usage) {
			// debug already on. nothing to do
			return true;
		}
		// new bits set, need to send request
		return resetHexDebug();
	}

	boolean startEntityDebug(int id, int size) {
		boolean success = true;

		LEDebugSetting setting = getSetting(id, size);
		if (setting == null) {
			// no debug session setup for this
			try {
				// Only the first start for an (id, size) pair reaches the backend; later starts
				// only bump the count. On failure nothing is recorded, so the next start retries.
				long rid = m_dss.debug(id, size);
				LEDebugSetting config = new LEDebugSetting(id, size, rid);
				m_settings.addElement(config);
			} catch (Exception e) {
				success = false;
				LEDebug.getLog().logln(20, e);
			}
		} else {
			setting.increment();
		}
		return success;
	}

	void stopHexDebug(int size) {
		// Removes one occurrence only, and the mask becomes the OR of the remaining entries. For
		// example, starts of 0x1 and 0x3 followed by a stop of 0x3 leave 0x1.
		m_hex.removeElement(new Integer(size));

		int usage = 0;
		int s = m_hex.size();
		for (int i = 0; i < s; i++) {
			usage |= ((Integer)m_hex.elementAt(i)).intValue();
		}
		if (m_mask == usage) {
			return;
		}
		m_mask = usage;
		resetHexDebug();
	}

	void stopEntityDebug(int id, int size) {
		LEDebugSetting setting = getSetting(id, size);
		if (setting == null) {
			return;
		}
		if (setting.decrement() == 0) {
			// Removed before killDebug, so the entry is gone even if the kill fails.
			m_settings.removeElement(setting);
			try {
				m_dss.killDebug(setting.getRequestID());
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
			}
		}
	}

	boolean resetHexDebug() {
		// The old request is always killed before a new one covering the whole mask is sent.
		if (m_hexRequest > 0) {
			try {
				m_dss.killDebug(m_hexRequest);
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
			}
			m_hexRequest = 0;
		}
		// A mask with the sign bit set is negative and sends no request.
		if (m_mask > 0) {
			try {
				m_hexRequest = m_dss.debug(LEPMEntity.DEBUG, m_mask);
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
				m_mask = 0;
				return false;
			}
		}
		return true;
	}

	LEDebugSetting getSetting(int id, int size) {
		LEDebugSetting setting = null;
		int s = m_settings.size();
		for (int i = 0; setting == null && i < s; i++) {
			setting = (LEDebugSetting) m_settings.elementAt(i);
			if (!setting.matches(id, size)) {
				setting = null;
			}
		}
		return setting;
	}
}
