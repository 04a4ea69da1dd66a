/*
 * Drives LEMainFrame's login against a StandIn, first through the connect panel, then through
 * loginTo, and finally with a wrong password and with an empty host name. A login runs on the
 * frame's m_worker thread, so the test joins that thread before it reads m_pms, the tree or the
 * history file.
 */
package COM.welrefen.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.welrefen.StandIn;
import COM.welrefen.ui.LEErrorDialog;
import COM.welrefen.util.LEAppInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Future;
import org.junit.Test;

public class LEMainFrameTest
{
	@Test
	public void logsInAndListsEachPortMasterOrSaysWhyNot() throws Exception
	{
		StandIn standIn = new StandIn();
		try {
			LEMainFrame frame = new LEMainFrame();
			frame.m_connect.set(standIn.address(), "!root", "secret");
			StandIn.press(frame.m_connect, "Connect");
			frame.m_worker.join();
			// A successful connect records the host and user as "host,user" in connect.cfg in the
			// user's application directory.
			String history = new String(Files.readAllBytes(Paths.get(LEAppInfo.getUserAppDirPath("connect.cfg"))));
			assertTrue(history, history.contains(standIn.address() + ",!root"));
			frame.loginTo(standIn.address(), "!root", "secret");
			frame.m_worker.join();
			// The second login to the same host is expected to add a second entry to m_pms, not to
			// replace the first.
			assertEquals(2, frame.m_pms.size());
			// two PortMasters above NAT Maps
			assertEquals(3, frame.m_tree.getItemCount());
			assertTrue(frame.m_tree.isEnabled());

			// The Future is set up before the call that opens the dialog, and its value is the
			// dialog's text with a trailing newline, as the asserts read it.
			Future<String> error = StandIn.onDialog(LEErrorDialog.class, null, "OK");
			frame.loginTo(standIn.address(), "!root", "wrong");
			frame.m_worker.join();
			assertEquals(standIn.address() + " refused the login: bad user name or password\n", error.get());

			error = StandIn.onDialog(LEErrorDialog.class, null, "OK");
			frame.loginTo("", "!root", "secret");
			assertEquals("Enter the name of a PortMaster to log in to\n", error.get());
			// Neither refused login changes m_pms, which still holds its two entries.
			assertEquals(2, frame.m_pms.size());
		} finally {
			standIn.stop();
		}
	}
}
