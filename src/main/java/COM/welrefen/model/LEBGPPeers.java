/*
 * Table whose createConfig makes one LEBGPPeer per key, passing the key in as that peer's
 * destination address; clone copies the table.
 */
package COM.welrefen.model;

/**
 Table of BGP peer configuration settings
 */
public class LEBGPPeers extends LETable {

	public LEBGPPeers(LEConfigFacility facility) {
		super(facility);
	}

	public Object clone() {
		LEBGPPeers copy = new LEBGPPeers(m_facility);
		copy.copy(this);
		return copy;
	}

	LEConfig createConfig(String key) {
		return new LEBGPPeer(m_facility, key);
	}
}
