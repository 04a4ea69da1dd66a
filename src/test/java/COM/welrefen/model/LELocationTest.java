/*
 * Tests how LELocation, LEBGPPeer and LEDebugFacility turn settings into PortMaster commands,
 * against one StandIn shared by the class. The saving tests check the command strings the StandIn
 * received. generateCommands is run on a location with no PortMaster, to show which settings make
 * which commands for a given list of changed keys (regions). The debug test checks that repeated
 * requests for one entity and level are counted, and that hex-mask requests merge into one.
 */
package COM.welrefen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import COM.welrefen.StandIn;
import COM.welrefen.backend.LEDSSException;
import COM.welrefen.backend.LEPMEntity;
import COM.welrefen.util.LEVector;

import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LELocationTest
{
	static StandIn s_pm;

	@BeforeClass
	public static void start() throws Exception
	{
		s_pm = new StandIn();
	}

	@AfterClass
	public static void stop()
	{
		s_pm.stop();
	}

	@Test
	public void aLocationSavesItsSettingsAndItsScript() throws Exception
	{
		// Each changed setting becomes its own set location command, and the changed script line
		// is saved with the same location.
		LEPortMaster pm = s_pm.login();
		LELocation west = (LELocation)((LETable)pm.get("locations")).get("west");
		west.set(LELocation.NETMASK, "255.255.0.0");
		west.set(LELocation.NAT_TCP_TIMEOUT, "900");
		west.set(LELocation.NAT_PROXY_IN_MAP, "map10");
		west.set(LELocation.NAT_LOG_SYSLOG, "on");
		west.set(LELocation.NAT_FAIL_ACTION, "drop");
		west.set(LELocation.RIP_LISTEN, "on");
		((LEConfig)west.get("script")).set("3", "word: secret2");
		assertNull(pm.saveChanges());
		String[] sent = {"set location west netmask 255.255.0.0", "set location west nat tcp-timeout 900",
			"set location west nat proxy-inmap map10", "set location west nat log syslog on",
			"set location west nat fail-action drop", "set location west rip on",
			"set location west script 3 word: secret2"};
		for (int i = 0; i < sent.length; i++) {
			assertTrue(sent[i], s_pm.received(sent[i]));
		}
		// The telephone setting was not changed, so no command is sent for it.
		assertEquals(0, s_pm.count("set location west telephone 5551234"));
	}

	/**
	 * Builds the list of changed keys that generateCommands takes from its arguments.
	 */
	static LEVector Regions(String... keys)
	{
		LEVector regions = new LEVector();
		regions.addAll(Arrays.asList(keys));
		return regions;
	}

	@Test
	public void generateCommandsRules()
	{
		// east is built with no PortMaster, and commands collects what generateCommands writes.
		LELocation east = new LELocation(null, "east");
		LEVector commands = new LEVector();
		east.put(LELocation.DESTINATION, LELocation.NEGOTIATED);
		east.put(LELocation.ADDRESS, "192.0.2.9");
		east.put(LELocation.TYPE, LELocation.MANUAL);
		east.put(LELocation.NAT_OTHER_TIMEOUT, "30");
		east.put(LELocation.NAT_OUT_MAP, "m1");
		east.put(LELocation.NAT_LOG_CONSOLE, "off");
		east.put(LELocation.RIP_BROAD, "on");
		east.put(LELocation.RIP_LISTEN, "off");
		// a null region list writes every setting; OSPF only when set
		assertTrue(east.generateCommands(null, commands));
		assertEquals(Arrays.asList("set location east destination 255.255.255.255",
			"set location east nat other-timeout 30", "set location east nat outmap m1",
			"set location east nat log console off", "set location east manual",
			"set location east rip broadcast"), commands);

		// With SPECIFIED the destination takes the address, listen alone gives rip listen, and
		// OSPF on with a cost gives one command, written with a double space after set and a
		// trailing space.
		east.put(LELocation.DESTINATION, LELocation.SPECIFIED);
		east.put(LELocation.RIP_BROAD, null);
		east.put(LELocation.RIP_LISTEN, "on");
		east.put(LELocation.OSPF_STATUS, "on");
		east.put(LELocation.COST, "10");
		commands.clear();
		east.generateCommands(Regions(LELocation.ADDRESS, LELocation.RIP_LISTEN, LELocation.OSPF_STATUS), commands);
		assertEquals(Arrays.asList("set location east destination 192.0.2.9", "set location east rip listen",
			"set  location east ospf on cost 10 "), commands);
		// a lone tuning value rebuilds the whole OSPF command
		east.put(LELocation.COST, "20");
		commands.clear();
		east.generateCommands(Regions(LELocation.COST), commands);
		assertEquals(Arrays.asList("set  location east ospf on cost 20 "), commands);

		// With broadcast unset and listen off, the RIP region writes rip off, and generateCommands
		// returns true.
		east.put(LELocation.RIP_LISTEN, "off");
		commands.clear();
		assertTrue(east.generateCommands(Regions(LELocation.RIP_BROAD), commands));
		assertEquals(Arrays.asList("set location east rip off"), commands);
		// With listen unset as well, RIP has nothing to write, so asking for RIP_BROAD and MTU
		// returns false; commands is not cleared before this call.
		east.put(LELocation.RIP_LISTEN, null);
		assertFalse(east.generateCommands(Regions(LELocation.RIP_BROAD, LELocation.MTU), commands));
	}

	@Test
	public void aChangedBGPPeerSavesOneWholeCommand() throws Exception
	{
		// Changing only the ASN still sends the peer's whole command with its other options.
		LEPortMaster pm = s_pm.login();
		LEBGPPeer peer = (LEBGPPeer)((LETable)pm.get("bgp")).get("192.0.2.2");
		peer.set(LEBGPPeer.ASN_ID, "65002");
		assertNull(pm.saveChanges());
		assertTrue(s_pm.received("set  bgp peer 192.0.2.1 192.0.2.2 65002 assume-default 2 always-next-hop "
			+ "accept-policy all inject-policy all advertise-policy all"));
	}

	@Test
	public void debugRequestsAreCountedAndHexMasksJoined() throws Exception
	{
		LEPortMaster pm = s_pm.login();
		LEDebugFacility debug = pm.getDebugFacility();
		// A second start for the same entity and level is counted, not sent again, so debug 196608
		// 2 goes out once and the first stop sends no kill.
		assertTrue(debug.startDebug(LEPMEntity.MODEMS, 2));
		assertTrue(debug.startDebug(LEPMEntity.MODEMS, 2));
		assertTrue(s_pm.received("debug 196608 2"));
		debug.stopDebug(LEPMEntity.MODEMS, 2);
		// The request ID stays the same until the count reaches zero; the second stop then sends
		// kill for it.
		assertEquals(0, s_pm.count("kill " + debug.getSetting(LEPMEntity.MODEMS, 2).getRequestID()));
		long modems = debug.getSetting(LEPMEntity.MODEMS, 2).getRequestID();
		debug.stopDebug(LEPMEntity.MODEMS, 2);
		assertTrue(s_pm.received("kill " + modems));
		assertEquals(1, s_pm.count("debug 196608 2"));

		// DEBUG levels are bit masks sharing one request, m_hexRequest. Starting 0x3 while 0x1
		// runs kills the old request and opens one for the merged mask.
		debug.startDebug(LEPMEntity.DEBUG, 0x1);
		long first = debug.m_hexRequest;
		debug.startDebug(LEPMEntity.DEBUG, 0x3);
		assertTrue(s_pm.received("kill " + first));
		assertTrue(s_pm.received("debug 393216 3"));
		// Stopping 0x3 leaves the mask at 0x3, as 0x1 and 0x2 are still started, so no new request
		// is made; stopping 0x2 then shrinks it to 0x1 with a new request.
		debug.startDebug(LEPMEntity.DEBUG, 0x2);
		debug.stopDebug(LEPMEntity.DEBUG, 0x3);
		assertEquals(1, s_pm.count("debug 393216 3"));
		debug.stopDebug(LEPMEntity.DEBUG, 0x2);
		assertTrue(s_pm.received("debug 393216 1"));
		debug.startDebug(LEPMEntity.NAT, 1);
		long nat = debug.getSetting(LEPMEntity.NAT, 1).getRequestID();
		long hex = debug.m_hexRequest;
		// shutdown kills the open requests, here the NAT one and the shared hex one.
		debug.shutdown();
		assertTrue(s_pm.received("kill " + nat));
		assertTrue(s_pm.received("kill " + hex));

		// Called on the backend directly, a kill of an ID already killed throws LEDSSException
		// carrying the StandIn's error text.
		try {
			pm.getConfigFacility().getBackend().killDebug(hex);
			fail("a second kill of the same request is refused");
		} catch (LEDSSException e) {
			assertEquals("no debug request " + hex, e.getMessage());
		}
	}
}
