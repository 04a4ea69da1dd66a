/*
 * Tests LEColor: selection colours set by command-line flags, lookup by name and by r.g.b spec,
 * and colour properties saved to settings.properties in the user's application directory and read
 * back. LEAppInfo.setArgs sets the flags, so it runs before CheckColorFlags reads them.
 */
package COM.welrefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import COM.welrefen.util.LEAppInfo;

import java.awt.Color;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import org.junit.Test;

public class LEColorTest
{
	@Test
	public void flagsSetTheSelectionColours()
	{
		LEAppInfo.setArgs(new String[] {"-sb", "10.20.30", "-sf", "Blue"});
		LEColor.CheckColorFlags();
		assertEquals(new Color(10, 20, 30), LEColor.getSelectBackground());
		// The dark selection shadow is the new background darkened twice with Color.darker.
		assertEquals(new Color(10, 20, 30).darker().darker(), LEColor.getSelectShadowDark());
		// a flag that is no r.g.b spec leaves the colour as it was
		assertEquals(Color.white, LEColor.getSelectForeground());
		// the light shadow comes from the background
		assertEquals(Color.white, LEColor.getShadowLight());
	}

	@Test
	public void findsColoursByNameAndSpecAndLogsBadSpecs() throws Exception
	{
		// At debug level 20 the test expects the bad spec's NumberFormatException in debuglog.txt.
		LEAppInfo.setArgs(new String[] {"-d", "20"});
		assertEquals(Color.pink, LEColor.GetColorForName("Pink"));
		assertEquals("Pink", LEColor.GetNameForColor(Color.pink));
		// A spec is three numbers joined by dots: "0.92" has only two parts and "0.x.209" has a
		// part that is not a number, so both give null.
		assertEquals(new Color(0, 92, 209), LEColor.GetColorForSpec("0.92.209"));
		assertNull(LEColor.GetColorForSpec("0.92"));
		assertNull(LEColor.GetColorForSpec("0.x.209"));
		String log = new String(Files.readAllBytes(Paths.get(LEAppInfo.getUserAppDirPath("debuglog.txt"))));
		assertTrue(log, log.contains("NumberFormatException: For input string: \"x\""));
	}

	@Test
	public void savedColoursReadBackFromTheSettingsFile() throws Exception
	{
		// A named colour is saved as its name and any other colour as r.g.b, and GetColorProperty
		// gives null for a key that was never set.
		LEColor.SetColorProperty("tree.select", new Color(4, 5, 6));
		LEColor.SetColorProperty("tree.text", Color.orange);
		// what a restart finds: the settings file
		Properties saved = new Properties();
		saved.load(new FileReader(LEAppInfo.getUserAppDirPath("settings.properties")));
		assertEquals("4.5.6", saved.getProperty("tree.select"));
		assertEquals("Orange", saved.getProperty("tree.text"));
		assertEquals(new Color(4, 5, 6), LEColor.GetColorProperty("tree.select"));
		assertEquals(Color.orange, LEColor.GetColorProperty("tree.text"));
		assertNull(LEColor.GetColorProperty("tree.none"));
	}
}
