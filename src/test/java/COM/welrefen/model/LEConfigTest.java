/*
 * Tests LEPortMaster's configuration tree against one StandIn shared by the class. It reads typed
 * tables and entries, saves a changed modem, refreshes in place with observer notices, and checks
 * the errors that refused commands return. Each test logs in afresh, and a second login acts as
 * another console whose saved changes the first then reads. saveChanges, add and delete give null
 * when accepted, and a list of "command: reason" strings when refused.
 */
package COM.welrefen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import COM.welrefen.StandIn;
import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEObserver;
import COM.welrefen.util.LEVector;

import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LEConfigTest
{
	/**
	 * Started once before all tests in the class and stopped once after them, so what one test
	 * saves is still there for the next.
	 */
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

	/**
	 * Casts a top-level entry such as "nat", "locations" or "bgp" to the LETable it holds.
	 */
	static LETable Table(LEConfig pm, String key)
	{
		return (LETable)pm.get(key);
	}

	@Test
	public void readsTheConfigurationAndSavesAChangedModem() throws Exception
	{
		LEPortMaster pm = s_pm.login();
		assertEquals(s_pm.address(), pm.getHostname());
		// The nat table is an LENATMaps whose entries are LENATMap configs, and map2 holds three
		// rules.
		assertEquals(3, ((LENATMap)Table(pm, "nat").get("map2")).size());
		assertTrue(Table(pm, "nat") instanceof LENATMaps);
		LELocation west = (LELocation)Table(pm, "locations").get("west");
		assertEquals("192.0.2.1", west.get(LELocation.ADDRESS));
		assertEquals("ogin: westuser", ((LEDialScript)west.get("script")).get("2"));
		assertEquals("65001", ((LEBGPPeer)Table(pm, "bgp").get("192.0.2.2")).get(LEBGPPeer.ASN_ID));

		// saveChanges gives null when every command is accepted, and the new value is confirmed
		// through a fresh login, not through the object just changed.
		LEConfig modems = (LEConfig)pm.get("modems");
		assertEquals("ADMIN", modems.get("M3"));
		modems.set("M3", "READY");
		assertNull(modems.saveChanges());
		assertTrue(s_pm.received("set M3 READY"));
		assertEquals("READY", ((LEConfig)s_pm.login().get("modems")).get("M3"));
	}

	@Test
	public void refreshUpdatesTheSameObjectsAndTellsTheirObservers() throws Exception
	{
		LEPortMaster pm = s_pm.login();
		LEConfig modems = (LEConfig)pm.get("modems");
		LETable maps = Table(pm, "nat");
		final LEVector told = new LEVector();
		LEObserver observer = new LEObserver() {
			public void update(LEObservable observed, Object arg) {
				told.addElement(arg);
			}
		};
		modems.addObserver(observer);
		maps.addObserver(observer);

		// other is a separate login, so pm sees its changes only after a refresh.
		LEPortMaster other = s_pm.login();
		((LEConfig)other.get("modems")).set("M5", "ADMIN");
		assertNull(other.saveChanges());
		assertNull(Table(other, "nat").add("fresh"));
		// Refreshing modems alone also brings in the new nat map. The objects already handed out
		// stay the same instances (assertSame), so code holding them need not look them up again.
		modems.refresh();
		assertSame(modems, pm.get("modems"));
		assertSame(maps, pm.get("nat"));
		assertEquals("ADMIN", modems.get("M5"));
		assertTrue(maps.get("fresh") instanceof LENATMap);
		// The observer is told each changed key: first M5 from modems, then fresh from maps.
		assertEquals(Arrays.asList("M5", "fresh"), told);
	}

	@Test
	public void refusedCommandsComeBackAndUndoTheirRows() throws Exception
	{
		LEPortMaster pm = s_pm.login();
		LENATMaps maps = (LENATMaps)Table(pm, "nat");
		LENATMap map10 = (LENATMap)maps.get("map10");
		// Adding a name already present returns the StandIn's error prefixed by the command, and
		// map10 keeps its existing object.
		LEVector errors = maps.add("map10");
		assertEquals(Arrays.asList("add nat map map10: NAT map map10 already exists"), errors);
		assertSame(map10, maps.get("map10"));

		// gone is added here and then deleted through another login, so this login's delete is
		// refused. The row is put back, leaving gone in maps.
		assertNull(maps.add("gone"));
		assertNull(Table(s_pm.login(), "nat").delete("gone"));
		assertEquals(Arrays.asList("delete nat map gone: no NAT map gone"), maps.delete("gone"));
		assertTrue(maps.get("gone") instanceof LENATMap);

		LEConfig modems = (LEConfig)pm.get("modems");
		// Saving a modem the StandIn lacks returns its refusal.
		modems.set("M99", "READY");
		assertEquals(Arrays.asList("set M99 READY: no modem M99"), modems.saveChanges());
	}
}
