package COM.welrefen.model;

/**
 * A location's DLCI table (ipdlci or ipxdlci): its DLCIs, set under "location <name> <type>".
 */
public class LEDLCITable extends LEDialScript {

	String m_name;
	String m_type;

	public LEDLCITable(LEConfigFacility facility, String board, String name, String type) {
		super(facility, LELocation.LOCATION_TAG + " " + name + " " + type);
		m_board = board;
		m_name = name;
		m_type = type;
	}

	public Object clone() {
		LEDLCITable copy = new LEDLCITable(m_facility, m_board, m_name, m_type);
		copy.copy(this);
		return copy;
	}
}
