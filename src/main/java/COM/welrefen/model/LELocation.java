/*
 * Holds the settings of one named location and turns them into "set" command lines. The
 * constructor derives a tag of the form "location <name>" that prefixes every command and nested
 * script name. createConfig builds a nested script or DLCI table for the few word keys and a plain
 * LEConfig for the rest. generateCommands walks the settings in a fixed order, runs only the
 * blocks whose keys are in the regions it is given, leaves most text to the make*Command helpers,
 * and writes the destination and OSPF lines itself.
 */
package COM.welrefen.model;

import COM.welrefen.util.LEVector;

public class LELocation extends LEConfig {

	public static final String ADDRESS       	 = "9";
	public static final String ANALOG        	 = "292";
	public static final String ASYNC_MAP     	 = "299";
	/**
	 * Unlike most keys, this and the other word keys IP_DLCI, IPX_DLCI and V25BIS_SCRIPT are
	 * matched in createConfig to build a nested object instead of a plain value.
	 */
	public static final String ASYNC_SCRIPT  	 = "script";
	public static final String CHAP          	 = "170";
	public static final String COMPRESSION   	 = "290";
	public static final String COST          	 = "242";
	public static final String DEADTIME      	 = "244";
	public static final String DESTINATION   	 = "74";
	public static final String DIAL_FILTER   	 = "294";
	public static final String DOSBS           = "293";
	public static final String GROUP           = "129";
	public static final String HELLOINTERVAL 	 = "243";
	public static final String HIGH_WATER	   	 = "298";
	public static final String IDLE_TIMEOUT 	 = "297";
	public static final String INPUT_FILTER 	 = "193";
	public static final String IP_DLCI			 =	"ipdlci";
	public static final String IPX_DLCI 	 	 = "ipxdlci";
	public static final String IPX_NETWORK 	 = "189";
	public static final String LOCAL_IP 		 = "177";
	public static final String MAX_PORTS		 = "296";
	public static final String MIGRATION 		 = "241";
	public static final String MULTILINK 		 = "291";
	public static final String MTU				 = "295";
    /**
     * The NAT keys are handled by their own helpers in generateCommands rather than by
     * makeSetCommand.
     */
    public static final String NAT_TCP_TIMEOUT      = "353";
    public static final String NAT_OTHER_TIMEOUT    = "354";
    public static final String NAT_FAIL_ACTION      = "355";
    public static final String NAT_IN_MAP           = "356";
    public static final String NAT_PROXY_IN_MAP     = "357";
    public static final String NAT_OUT_MAP          = "358";
    public static final String NAT_PROXY_OUT_MAP    = "359";
    public static final String NAT_LOG_FAILURE      = "360";
    public static final String NAT_LOG_SUCCESS      = "361";
    public static final String NAT_LOG_SYSLOG       = "362";
    public static final String NAT_LOG_CONSOLE      = "363";
 	public static final String NETMASK			 = "15";
	public static final String OSPF_STATUS 		 = "246";
	public static final String OUTPUT_FILTER 	 = "194";
	public static final String PASSWORD 		 = "300";
	public static final String PPP_IP_TYPE 	   = "PPPIPType";
	public static final String PPP_IPX_TYPE    = "PPPIPXType";
	public static final String PROTOCOL			 = "289";
	public static final String RIP_BROAD 		 = "187";
	public static final String RIP_LISTEN 	   = "188";
	public static final String TELEPHONE 		 = "301";
	public static final String TYPE 			 = "288";
	public static final String USERNAME 		 = "2";
	public static final String V25BIS_SCRIPT	 = "v25bis";
	public static final String WANTYPE 			 = "245";

	/**
	 * Must equal the 49 keys GetAllPossibleKeys stores; a smaller value makes the fill throw
	 * ArrayIndexOutOfBoundsException, and a larger one leaves null slots at the end.
	 */
	public static final int KEY_COUNT = 49;

	public static final String ASYNC_SCRIPT_TAG  = "script";
	public static final String V25BIS_SCRIPT_TAG = "v25bis";
	public static final String LOCATION_TAG 	   = "location";
	/**
	 * NEGOTIATED is the DESTINATION value that makes generateCommands send a fixed destination
	 * address instead of the ADDRESS value.
	 */
	public static final String NEGOTIATED 	   = "negotiated";
	public static final String SPECIFIED 	   = "specified";
	public static final String CONTINUOUS 	   = "continuous";
	public static final String MANUAL 		   = "manual";
	public static final String ON_DEMAND 		   = "on_demand";
	public static final String SUB_INTERFACE = "sub-interface";
	public static final String FRAME_RELAY 	   = "frame-relay";
	public static final String PPP 			     = "ppp";
	public static final String SLIP 			     = "slip";
	public static final String X75_SYNC 	      = "x75-sync";
	public static final String STAC 			     = "stac";
	public static final String VJ 				     = "vj";
	public static final String MINUTES 		     = "minutes";
	public static final String SECONDS 		     = "seconds";
	/**
	 * Built once on the first GetAllPossibleKeys call and then shared with every caller as the
	 * same array.
	 */
	static String[] s_keys;

	String m_name;
	/**
	 * Prefix for every command and nested script name, computed once in the constructor, so
	 * assigning m_name later would not update it.
	 */
	String m_tag;

    public static String[] GetAllPossibleKeys() {
        if (s_keys == null) {
            s_keys = new String[ KEY_COUNT ];
            int n = 0;
            s_keys[n++] = ADDRESS;
            s_keys[n++] = ANALOG;
            s_keys[n++] = ASYNC_MAP;
            s_keys[n++] = ASYNC_SCRIPT;
            s_keys[n++] = CHAP;
            s_keys[n++] = COMPRESSION;
            s_keys[n++] = COST;
            s_keys[n++] = DEADTIME;
            s_keys[n++] = DESTINATION;
            s_keys[n++] = DIAL_FILTER;
            s_keys[n++] = DOSBS;
            s_keys[n++] = GROUP;
            s_keys[n++] = HELLOINTERVAL;
            s_keys[n++] = HIGH_WATER;
            s_keys[n++] = IDLE_TIMEOUT;
            s_keys[n++] = INPUT_FILTER;
            s_keys[n++] = IP_DLCI;
            s_keys[n++] = IPX_DLCI;
            s_keys[n++] = IPX_NETWORK;
            s_keys[n++] = LOCAL_IP;
            s_keys[n++] = MAX_PORTS;
            s_keys[n++] = MIGRATION;
            s_keys[n++] = MULTILINK;
            s_keys[n++] = MTU;
            s_keys[n++] = NAT_TCP_TIMEOUT;
            s_keys[n++] = NAT_OTHER_TIMEOUT;
            s_keys[n++] = NAT_FAIL_ACTION;
            s_keys[n++] = NAT_IN_MAP;
            s_keys[n++] = NAT_PROXY_IN_MAP;
            s_keys[n++] = NAT_OUT_MAP;
            s_keys[n++] = NAT_PROXY_OUT_MAP;
            s_keys[n++] = NAT_LOG_FAILURE;
            s_keys[n++] = NAT_LOG_SUCCESS;
            s_keys[n++] = NAT_LOG_SYSLOG;
            s_keys[n++] = NAT_LOG_CONSOLE;
            s_keys[n++] = NETMASK;
            s_keys[n++] = OSPF_STATUS;
            s_keys[n++] = OUTPUT_FILTER;
            s_keys[n++] = PASSWORD;
            s_keys[n++] = PPP_IP_TYPE;
            s_keys[n++] = PPP_IPX_TYPE;
            s_keys[n++] = PROTOCOL;
            s_keys[n++] = RIP_BROAD;
            s_keys[n++] = RIP_LISTEN;
            s_keys[n++] = TELEPHONE;
            s_keys[n++] = TYPE;
            s_keys[n++] = USERNAME;
            s_keys[n++] = V25BIS_SCRIPT;
            s_keys[n++] = WANTYPE;
        }
        return s_keys;
    }

	/**
	 @param facility	management facility
	 @param name		location name
	 */
	public LELocation(LEConfigFacility facility, String name) {
		super(facility);
		m_name = name;
		// Example: the name "office" gives the tag "location office".
		m_tag = new StringBuffer(LOCATION_TAG).append(" ").append(m_name).toString();
	}

	/**
	 Clone this object.
	 @return	a deep copy
	 */
	public Object clone() {
		// A new location with the same facility and name, and so the same tag, is built first,
		// then copy brings over the settings.
		LELocation copy = new LELocation(m_facility, m_name);
		copy.copy(this);
		return copy;
	}

	/**
	 Return the name of the location.
	 @return	location name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Returns the object that will hold the given key's value. Script keys get an LEDialScript
	 * named after the tag plus the key, for example "location office script" or "location office
	 * v25bis". DLCI keys get an LEDLCITable for this location's board and name, with the key
	 * passed as its last argument. Every other key gets a plain LEConfig.
	 */
	LEConfig createConfig(String key) {
		LEConfig config = null;
		if (key.equals(ASYNC_SCRIPT)) {
			config = new LEDialScript(m_facility,
				new StringBuffer(m_tag).append(" ").append(ASYNC_SCRIPT).toString());
		} else if (key.equals(V25BIS_SCRIPT)) {
			config = new LEDialScript(m_facility,
				new StringBuffer(m_tag).append(" ").append(V25BIS_SCRIPT).toString());
		} else if (key.equals(IP_DLCI)) {
			config = new LEDLCITable(m_facility, m_board, m_name, IP_DLCI);
		} else if (key.equals(IPX_DLCI)) {
			config = new LEDLCITable(m_facility, m_board, m_name, IPX_DLCI);
		} else {
			config = new LEConfig(m_facility);
		}
		return config;
	}

	/**
	 * Appends to the end of commands and returns whether anything was added, judged by comparing
	 * its size before and after, so a non-empty vector may be passed in. A null regions means
	 * write every setting; otherwise only the blocks whose keys appear in regions run. Commands
	 * come out in the order of the blocks below, not the order of the keys.
	 */
	boolean generateCommands(LEVector regions, LEVector commands) {
		boolean modified    = false;
		boolean addAll      = (regions == null);
		int before_work_len = commands.size();
		String temp;
		StringBuffer buff = new StringBuffer();

		// The destination line depends on two keys, so a change to either one rebuilds it. With
		// DESTINATION equal to "negotiated" the fixed address written below is sent; any other
		// non-null type sends the ADDRESS value under the word "destination"; a null type sends
		// nothing.
		if (addAll || regions.contains(ADDRESS) || regions.contains(DESTINATION)) {
    		String type = (String)get(DESTINATION);
            if (type != null && type.equals(NEGOTIATED)) {
              buff.setLength(0);
              buff.append("set ");
              buff.append(m_tag);
              buff.append(" destination ");
              buff.append("255.255.255.255");
              commands.addElement(buff.toString());
            }else if (type != null) {
    		    makeSetCommand(commands, m_tag, ADDRESS, "destination");
            }
		}

		// Each plain block passes the tag, the setting's key and a command word to makeSetCommand;
		// for example IDLE_TIMEOUT goes with "idle" and INPUT_FILTER with "ifilter".
		if (addAll || regions.contains(ANALOG)) {
		  makeSetCommand(commands, m_tag, ANALOG, "analog");
		}

		if (addAll || regions.contains(ASYNC_MAP)) {
		  makeSetCommand(commands, m_tag, ASYNC_MAP, "map");
		}

		if (addAll || regions.contains(CHAP)) {
		  makeSetCommand(commands, m_tag, CHAP, "chap");
		}

		if (addAll || regions.contains(COMPRESSION)) {
		  makeSetCommand(commands, m_tag, COMPRESSION, "compression");
		}

        if (addAll || regions.contains(DOSBS)) {
           makeSetCommand(commands, m_tag, DOSBS, "voice");
        }

		if (addAll || regions.contains(GROUP)) {
		   makeSetCommand(commands, m_tag, GROUP, "group");
		}

		if (addAll || regions.contains(HIGH_WATER)) {
		  makeSetCommand(commands, m_tag, HIGH_WATER, "high_water");
		}

		if (addAll || regions.contains(IDLE_TIMEOUT)) {
		  makeSetCommand(commands, m_tag, IDLE_TIMEOUT, "idle");
		}

		if (addAll || regions.contains(INPUT_FILTER)) {
		  makeSetCommand(commands, m_tag, INPUT_FILTER, "ifilter");
		}

		if (addAll || regions.contains(IPX_NETWORK)) {
		  makeSetCommand(commands, m_tag, IPX_NETWORK, "ipxnet");
		}

		if (addAll || regions.contains(LOCAL_IP)) {
		  makeSetCommand(commands, m_tag, LOCAL_IP, "local-ip-address");
		}

		if (addAll || regions.contains(MAX_PORTS)) {
		  makeSetCommand(commands, m_tag, MAX_PORTS, "maxports");
		}

		if (addAll || regions.contains(MULTILINK)) {
		  makeSetCommand(commands, m_tag, MULTILINK, "multilink");
		}

		if (addAll || regions.contains(MTU)) {
		  makeSetCommand(commands, m_tag, MTU, "mtu");
		}
        // Both NAT timeouts pass their key twice, once as the setting key and once as the last
        // argument.
        if (addAll || regions.contains(NAT_TCP_TIMEOUT)) {
          makeNATTimeOutCommand(commands, m_tag, NAT_TCP_TIMEOUT, NAT_TCP_TIMEOUT);
        }
        if (addAll || regions.contains(NAT_OTHER_TIMEOUT)) {
          makeNATTimeOutCommand(commands, m_tag, NAT_OTHER_TIMEOUT, NAT_OTHER_TIMEOUT);
        }
        if (addAll || regions.contains(NAT_FAIL_ACTION)) {
          makeNATFailActionCommand(commands, m_tag, NAT_FAIL_ACTION);
        }
        // The four map blocks cover each pairing of the two flags: the first is true for the in
        // maps and the second is true for the proxy maps.
        if (addAll || regions.contains(NAT_IN_MAP)) {
          makeNATMapCommand(commands, m_tag, NAT_IN_MAP, true, false);
        }
        if (addAll || regions.contains(NAT_PROXY_IN_MAP)) {
          makeNATMapCommand(commands, m_tag, NAT_PROXY_IN_MAP, true, true);
        }
        if (addAll || regions.contains(NAT_OUT_MAP)) {
          makeNATMapCommand(commands, m_tag, NAT_OUT_MAP, false, false);
        }
        if (addAll || regions.contains(NAT_PROXY_OUT_MAP)) {
          makeNATMapCommand(commands, m_tag, NAT_PROXY_OUT_MAP, false, true);
        }
        // The four log settings use makeNATLogCommand, again passing each key in both argument
        // positions.
        if (addAll || regions.contains(NAT_LOG_FAILURE)) {
          makeNATLogCommand(commands, m_tag, NAT_LOG_FAILURE, NAT_LOG_FAILURE);
        }
        if (addAll || regions.contains(NAT_LOG_SUCCESS)) {
          makeNATLogCommand(commands, m_tag, NAT_LOG_SUCCESS, NAT_LOG_SUCCESS);
        }
        if (addAll || regions.contains(NAT_LOG_SYSLOG)) {
          makeNATLogCommand(commands, m_tag, NAT_LOG_SYSLOG, NAT_LOG_SYSLOG);
        }
        if (addAll || regions.contains(NAT_LOG_CONSOLE)) {
          makeNATLogCommand(commands, m_tag, NAT_LOG_CONSOLE, NAT_LOG_CONSOLE);
        }

		if (addAll || regions.contains(NETMASK)) {
		  makeSetCommand(commands, m_tag, NETMASK, "netmask");
		}

		if (addAll || regions.contains(OUTPUT_FILTER)) {
		  makeSetCommand(commands, m_tag, OUTPUT_FILTER, "ofilter");
		}

		if (addAll || regions.contains(PASSWORD)) {
		  makeSetCommand(commands, m_tag, PASSWORD, "password");
		}

		if (addAll || regions.contains(PROTOCOL)) {
		  makeSetCommand(commands, m_tag, PROTOCOL, "protocol");
		}

		if (addAll || regions.contains(TELEPHONE)) {
		  makeSetCommand(commands, m_tag, TELEPHONE, "telephone");
		}

		if (addAll || regions.contains(USERNAME)) {
		  makeSetCommand(commands, m_tag, USERNAME, "username");
		}

		if (addAll || regions.contains(TYPE)) {
		  // TYPE is the only plain setting passed with a null command word.
		  makeSetCommand(commands, m_tag, TYPE, null);
		}

		// Both RIP values go into one command and are read here with get, so a change to either
		// one rebuilds it.
		if (addAll || regions.contains(RIP_BROAD) || regions.contains(RIP_LISTEN)) {
			makeRIPCommand(commands, m_tag, "rip", (String)get(RIP_BROAD), (String)get(RIP_LISTEN));
		}

		// The OSPF values go into one command, so a change to any of them rebuilds it. Nothing is
		// written when OSPF_STATUS is unset.
		if ((addAll || regions.contains(OSPF_STATUS) || regions.contains(COST)
				|| regions.contains(MIGRATION) || regions.contains(HELLOINTERVAL)
				|| regions.contains(DEADTIME) || regions.contains(WANTYPE)) && get(OSPF_STATUS) != null) {
			buff.setLength(0);
			buff.append("set ");
			buff.append(" ");
			buff.append(m_tag);
			buff.append(" ospf ");
			temp=(String)get(OSPF_STATUS);
			buff.append(temp);
			// Only an "on" status adds the optional parts; any other status, such as "off", yields
			// just "set  location office ospf off ". Each part is skipped when its value is null
			// or empty.
			if (temp.equals("on")) {
				// Get cost value.
				temp=(String)get(COST);
				// Example: cost "10" with every other part empty gives "set  location office ospf
				// on cost 10 ".
				if (temp != null && temp.length()>0) {
					buff.append(" cost ");
					buff.append(temp);
				}
				temp=(String)get(MIGRATION);
				if (temp != null && temp.length()>0) {
                	buff.append(" accept-rip ");
					buff.append(temp);
				}
				temp=(String)get(HELLOINTERVAL);
				if (temp != null && temp.length()>0) {
                	buff.append(" hello-interval ");
					buff.append(temp);
				}
				temp=(String)get(DEADTIME);
				if (temp != null && temp.length()>0) {
                	buff.append(" dead-time ");
					buff.append(temp);
				}
				temp=(String)get(WANTYPE);
				// WANTYPE is appended bare, with no keyword before it.
				if (temp != null && temp.length()>0) {
                	buff.append(" ");
					buff.append(temp);
				}
			}
           	// The trailing space ends every OSPF line, whether or not any options were added.
           	buff.append(" ");
 			commands.add(new String(buff));
		}

		// Any block above that appended at least one line makes this true; blocks whose helpers
		// added nothing leave it false.
		if(commands.size() > before_work_len) {
	      modified = true;
	    }

	   return modified;
	}
}
