package COM.welrefen.backend;

/**
 * Class LEPMEntity describes the unique entities (seperate configure items)
 *  in the PortMasters. These constants allo the creation of readable config
 *  report results by showing the friendly names of these entities.
 */

public class LEPMEntity {
   //==================================================================
   //A set of unique (separatly configurable entities) ids for use in this
   //  class.  NOTE: each entity must have a unique 2^16 value, starting
   //  at 2^16: 65536,131072,196608...etc    The lower 16 bits are reserved
   //  for the config line number.
   //  Each entity must also have a unique entry in the GetEntityString()s_string
   //  array.

   public final static int MIN_ENTITY   = 65536;   //This is the minimum entity value, anything lower is reserved (for the config line number)

   //note: there is a matching entry in the s_string[] for each of these entities
   public final static int SESSIONS     = 0x1 << 16;
   /**
    * Each id is its index shifted left 16 bits, so LINES is 2 << 16 = 131072. That index must
    * equal the entity's position in s_strings.
    */
   public final static int LINES        = 0x2 << 16;
   public final static int MODEMS       = 0x3 << 16;
   public final static int PORTS        = 0x4 << 16;
   public final static int SYSLOG       = 0x5 << 16;
   public final static int DEBUG        = 0x6 << 16;
   public final static int MCPPP        = 0x7 << 16;
   public final static int OSPFAREA     = 0x8 << 16;
   public final static int BGP          = 0x9 << 16;
   public final static int ALARMS       = 0xa << 16;
   public final static int ETHERNET     = 0xb << 16;
   public final static int ETHER1       = 0xc << 16;
   public final static int PTP          = 0xd << 16;
   public final static int PTPW         = 0xe << 16;
   public final static int OSPFNEIGHBOR = 0xf << 16;
   public final static int OSPF         = 0x10 << 16;
   public final static int MCPPPNEIGHBOR= 0x11 << 16;
   public final static int INTERFACES   = 0x12 << 16;
   public final static int HOSTS        = 0x13 << 16;
   public final static int ROUTES       = 0x14 << 16;
   public final static int SNMP         = 0x15 << 16;
   public final static int BGPPEER      = 0x16 << 16;
   public final static int CHOICENET    = 0x17 << 16;
   public final static int HEARTBEAT    = 0x18 << 16;
   public final static int ISDN         = 0x19 << 16;
   public final static int LOCATIONS    = 0x1a << 16;
   public final static int FILTERS      = 0x1b << 16;
   public final static int USERS        = 0x1c << 16;
   public final static int TOC          = 0x1d << 16;
   public final static int VPORTS        = 0x1e << 16;
   public final static int BUNDLES      = 0x1f << 16;
   public final static int IPX          = 0x20 << 16;
   public final static int GLOBAL       = 0x21 << 16;
   public final static int RADIUS       = 0x22 << 16;
   public final static int NFAS         = 0x23 << 16;
   public final static int VPN          = 0x24 << 16;
   public final static int SECURITYASSN = 0x25 << 16;
   public final static int SUBINTERFACE = 0x26 << 16;
   public final static int BOARDS       = 0x27 << 16;
   public final static int SLOT         = 0x28 << 16;
   public final static int NAT_MAPS     = 0x29 << 16;
   public final static int NAT_SESSIONS = 0x2a << 16;
   public final static int NAT_STATS    = 0x2b << 16;
   public final static int MODEM_SUMMARY     = 0x2c << 16 ;
   public final static int MEM_SUMMARY         = 0x2d << 16 ;
   public final static int SESSION_SUMMARY= 0x2e << 16 ;
   public final static int NAT              = 0x2f << 16 ;
   public final static int BGP_POLICY          = 0x30 << 16 ;
   public final static int USER_PASSWORDS      = 0x31 << 16 ;
   public final static int SECRETS       = 0x32 << 16 ;
   public final static int ENVIRONMENT       = 0x33 << 16 ;
   /**
    * GetEntityString returns null for any id whose entity part is above this one's, so ids from
    * BGP_POLICY (0x30 << 16) upward get no name. Raising it means s_strings must grow to match.
    */
   public final static int MAX_ENTITY   = 0x2f << 16 ;           //this is the max entity value that has a name

   /**
    * returns the string representation of an entity id.
    * @param i the entity id, this is created using the 2^16 algorithm above, allowing for 2^16 config lines of error per entity
    * @return String a string containing the name of the entity with the matching id.
    */
   public static String GetEntityString(int i) {
      // Rejects bare config line numbers (below 65536) and ids past the named range, so the index
      // below stays within 1..47.
      if(i<MIN_ENTITY || (i>>>16)>(MAX_ENTITY>>>16)) {
         return null;
      }
      // The table is built lazily on the first lookup.
      if(s_strings == null) {
         Initialize();
      }
      // The unsigned shift drops the config line number held in the low 16 bits, e.g. LINES + 5 =
      // 131077 gives index 2, "Lines".
      return s_strings[i>>>16];
   }

   static String [] s_strings = null;

   /**
    * Fills s_strings in entity index order. Called from GetEntityString while the table is still
    * null.
    */
   static void Initialize() {
      // Length 48 covers indices 0 through 0x2f. MAX_ENTITY >>> 16 must stay below this length, or
      // lookups throw ArrayIndexOutOfBoundsException.
      s_strings = new String[48];   //there is 1 string for each of the 2^16 ranges up to MAX_ENTITY, +1 for 0x0

      //this is a matiers of convention that we need to match exactly the list,
      //  and order of above.
      int i = 0;
      // GetEntityString never returns index 0, since ids below MIN_ENTITY are refused. Each
      // following line names the entity with that index, so new names must keep the order of the
      // constants.
      s_strings[i++] = "Unknown";
      s_strings[i++] = "Sessions";
      s_strings[i++] = "Lines";
      s_strings[i++] = "Modems";
      s_strings[i++] = "Ports";
      s_strings[i++] = "Syslog";
      s_strings[i++] = "Debug";
      s_strings[i++] = "Multichassis PPP";
      s_strings[i++] = "OSPF Area";
      s_strings[i++] = "BGP 4";
      s_strings[i++] = "Alarms";
      s_strings[i++] = "Ethernet";
      s_strings[i++] = "Ethernet";
      s_strings[i++] = "Point-to-Point";
      s_strings[i++] = "X";
      s_strings[i++] = "OSPF Neighbor";
      s_strings[i++] = "OSPF";
      s_strings[i++] = "MCPPP Neighbor";
      s_strings[i++] = "Interfaces";
      s_strings[i++] = "Hosts";
      s_strings[i++] = "Routes";
      s_strings[i++] = "SNMP";
      s_strings[i++] = "BGP Peer";
      s_strings[i++] = "ChoiceNet";
      s_strings[i++] = "Hearbeat";
      s_strings[i++] = "ISDN";
      s_strings[i++] = "Locations";
      s_strings[i++] = "Filters";
      s_strings[i++] = "Users";
      s_strings[i++] = "TOC";
      s_strings[i++] = "VPorts";
      s_strings[i++] = "Bundles";
      s_strings[i++] = "IPX";
      s_strings[i++] = "Global";
      s_strings[i++] = "RADIUS";
      s_strings[i++] = "NFAS";
      s_strings[i++] = "VPN";
      s_strings[i++] = "Security Associations";
      s_strings[i++] = "SubInterfaces";
      s_strings[i++] = "Boards";
      s_strings[i++] = "Slot";
      s_strings[i++] = "NAT Maps";
      s_strings[i++] = "NAT Sessions";
      s_strings[i++] = "NAT Stats";
      s_strings[i++] = "Modem Summary";
      s_strings[i++] = "Memory Summary";
      s_strings[i++] = "Session Summary";
      s_strings[i++] = "NAT";

  } //end Initialize()



} //end class LEPMEntity
