/*
 * Holds the settings of one BGP peer under string keys and turns them into a single peer command.
 * GetAllPossibleKeys hands out the shared list of keys. The constructor records the destination
 * address, and clone builds a new peer for that destination and copies the settings into it.
 * generateCommands reads the values back through get to assemble the command text.
 */
package COM.welrefen.model;

import COM.welrefen.util.LEVector;

/**
 BGP peer configuration item
 */
public class LEBGPPeer extends LEConfig {

	/**
	 * Each key is a numeric string used to store and fetch one setting through get, and
	 * GetAllPossibleKeys must list every one of them.
	 */
	public static final String ACCEPT_POLICY           = "121";
	public static final String ADVERTISE_POLICY        = "123";
	public static final String ASN_ID                  = "106";
	public static final String ASSUME_DEFAULT          = "119";
	public static final String EASY_MULTIHOME          = "118";
	public static final String HOP_COUNT               = "113";
	public static final String INJECT_POLICY           = "122";
    public static final String LOCAL_ADDRESS           = "177";
	public static final String STATE                   = "96";
	public static final String CONFIG_CONFED           = "114";
	public static final String CONFIG_REFLECT          = "115";
	public static final String CONFIG_HOP              = "116";

	/**
	 * Must equal the number of keys GetAllPossibleKeys stores, twelve here; a smaller value makes
	 * the fill throw ArrayIndexOutOfBoundsException.
	 */
	public static final int KEY_COUNT = 12;

	/**
	 * Built on the first call and then returned as the same array to every caller, so a change one
	 * caller makes is seen by all.
	 */
	static String[] s_keys;

	public static final String ALL_POLICY = "all";

	String m_local_addr;
	String m_dest_addr;

    public static String[] GetAllPossibleKeys() {
        if (s_keys == null) {
            s_keys = new String[ KEY_COUNT ];
            int n = 0;
            s_keys[n++] = ACCEPT_POLICY;
            s_keys[n++] = ADVERTISE_POLICY;
            s_keys[n++] = ASN_ID;
            s_keys[n++] = ASSUME_DEFAULT;
            s_keys[n++] = EASY_MULTIHOME;
            s_keys[n++] = HOP_COUNT;
            s_keys[n++] = INJECT_POLICY;
            s_keys[n++] = LOCAL_ADDRESS;
            s_keys[n++] = STATE;
            s_keys[n++] = CONFIG_CONFED;
            s_keys[n++] = CONFIG_REFLECT;
            s_keys[n++] = CONFIG_HOP;
        }
        return s_keys;
    }

	/**
	 * LEBGPPeers passes its table key as the destination address.
	 */
	public LEBGPPeer(LEConfigFacility facility, String destAddr) {
		super(facility);
		m_dest_addr = destAddr;
	}

	public Object clone() {
		LEBGPPeer copy = new LEBGPPeer(m_facility, m_dest_addr);
		copy.copy(this);
		return copy;
	}

	/**
	 * Builds one line and always returns true. An "add " region is checked before "set ". Then
	 * come the local address, destination and ASN, then each flag that is "on", and the three
	 * policies only when easy-multihome is exactly "off". Example: add, multihome off,
	 * assume-default on with hop count 3, policies all gives "add  bgp peer L D 65001
	 * assume-default 3 accept-policy all inject-policy all advertise-policy all".
	 */
	boolean generateCommands(LEVector regions, LEVector commands) {
		StringBuffer command = new StringBuffer(100);
		
		if (regions.contains("add ")) {
			command.append("add ");
			command.append(" bgp peer ");
		} else if (regions.contains("set ")) {
			command.append("set ");
			command.append(" bgp peer ");
			}
		command.append(get(LOCAL_ADDRESS));
		command.append(" ");
		command.append(m_dest_addr); 
		command.append(" " );
		command.append(get(ASN_ID)); 
		command.append(" ");
		String assume = (String)get(ASSUME_DEFAULT);
		String multihome = (String)get(EASY_MULTIHOME);
		if (multihome.equals("on"))
			command.append("easy-multihome ");
		if (assume.equals("on")) {
			command.append("assume-default ");
			command.append(get(HOP_COUNT));
			command.append(" ");
		}
		String confed = (String)get(CONFIG_CONFED);
		String reflect = (String)get(CONFIG_REFLECT);
		if (confed.equals("on"))
			command.append("confederation-member ");
		if (reflect.equals("on"))
			command.append("route-reflector-client ");
		String hop = (String)get(CONFIG_HOP);
		if (hop.equals("on"))
			command.append("always-next-hop ");
		if (multihome.equals("off")) {
			command.append("accept-policy ");
			command.append(get(ACCEPT_POLICY));
			command.append(" inject-policy ");
			command.append(get(INJECT_POLICY));
			command.append(" advertise-policy ");
			command.append(get(ADVERTISE_POLICY));
		}
 		commands.addElement(new String(command));
		return true;
	}
}
