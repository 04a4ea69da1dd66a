package COM.welrefen.model;

/**
 Table of NAT maps
 */
public class LENATMaps extends LETable {

	public LENATMaps(LEConfigFacility facility) {
		super(facility);
	}

	public Object clone() {
		LENATMaps copy = new LENATMaps(m_facility);
		copy.copy(this);
		return copy;
	}

	/**
	 * Each row is a map keyed by its name.
	 */
	LEConfig createConfig(String key) {
		return new LENATMap(m_facility, key);
	}
}
