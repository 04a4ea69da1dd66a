package COM.welrefen.model;

/**
 Table of locations
 */
public class LELocations extends LETable {

	public LELocations(LEConfigFacility facility) {
		super(facility);
	}

	public Object clone() {
		LELocations copy = new LELocations(m_facility);
		copy.copy(this);
		return copy;
	}

	/**
	 * Each row is a location keyed by its name.
	 */
	LEConfig createConfig(String key) {
		return new LELocation(m_facility, key);
	}
}
