/*
 * Opens LEAboutDialog at debug level 30 and checks its text, read by StandIn.text, and the size of
 * its image view. The text must start with the app title and end with the build date, the level
 * name and the debug log path.
 */
package COM.welrefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.welrefen.StandIn;
import COM.welrefen.util.LEAppInfo;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import org.junit.Test;

public class LEAboutDialogTest
{
	@Test
	public void showsTitleBuildDateDebugLevelLogPathAndImage()
	{
		// Debug level 30 is the level the dialog names "Debug".
		LEAppInfo.setArgs(new String[] {"-d", "30"});
		LEAboutDialog dialog = new LEAboutDialog(new Frame());
		String text = StandIn.text(dialog);
		// The log path is expected under .pmconsole in the user's home, and its dots are escaped
		// for the regex below.
		String log = new File(System.getProperty("user.home"), ".pmconsole/debuglog.txt").getPath();
		assertTrue(text, text.startsWith(LEAppInfo.getAppTitle() + "\n"));
		assertTrue(text, text.matches("(?s).*Build Date:\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\nDebug Level:\nDebug\nDebug Log:\n"
			+ log.replace(".", "\\.") + "\n"));
		// the blank placeholder image, 160 x 60, with its inset of 4
		LEImageView image = (LEImageView)StandIn.find(dialog, LEImageView.class, null);
		assertEquals(new Dimension(168, 68), image.getPreferredSize());
	}
}
