package COM.welrefen.model;

import COM.welrefen.backend.LEDSSException;

/**
 * The root configuration of one PortMaster. Its top keys are modems, nat, locations and bgp.
 */
public class LEPortMaster extends LEConfig
{
	LEDebugFacility m_debug;

	/**
	 * Reads the configuration of the PortMaster that facility is connected to.
	 */
	public LEPortMaster(LEConfigFacility facility) throws LEDSSException
	{
		super(facility);
		m_debug = new LEDebugFacility(facility.getBackend());
		facility.m_root = this;
		facility.read();
	}

	public String getHostname()
	{
		return m_facility.getHostname();
	}

	public LEDebugFacility getDebugFacility()
	{
		return m_debug;
	}

	LEConfig createConfig(String key)
	{
		if (key.equals("nat")) {
			return new LENATMaps(m_facility);
		} else if (key.equals("locations")) {
			return new LELocations(m_facility);
		} else if (key.equals("bgp")) {
			return new LEBGPPeers(m_facility);
		}
		return new LEConfig(m_facility);
	}
}
