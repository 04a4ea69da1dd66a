/*
 * Tests the modem panel and its LETriStateBox boxes. The first test shows a PortMaster's modems,
 * marks a card busy and saves, then checks the set commands the StandIn received. It then changes
 * a modem from a second login and refreshes to see it. It also checks the help text, a refused
 * save, and that a panel no longer shown keeps its boxes on refresh. The second test clicks and
 * keys a lone LETriStateBox through its states.
 */
package COM.welrefen.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.welrefen.StandIn;
import COM.welrefen.model.LEConfig;
import COM.welrefen.model.LEPortMaster;
import COM.welrefen.ui.LETriStateBox;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Future;
import org.junit.Test;

public class LEModemsPanelTest
{
	@Test
	public void busySlotSavesAndRefreshShowsAnotherConsolesChange() throws Exception
	{
		StandIn standIn = new StandIn();
		try {
			LEMainFrame frame = new LEMainFrame();
			frame.addPortMaster(standIn.login());
			frame.showModems((LEPortMaster)frame.m_pms.elementAt(0));
			LEModemsPanel panel = frame.m_modems;
			LETriStateBox[] m = panel.m_modems;
			// READY, ADMIN, ACT(LC), DOWN, none
			assertEquals(2, m[0].getState());
			assertEquals(0, m[2].getState());
			assertEquals(1, m[4].getState());
			assertFalse(m[6].isEnabled());
			assertFalse(m[8].isEnabled());

			// With the first card checked, Busy then Save is expected to send exactly one ADMIN
			// command each for M0, M1, M4, M5 and M7, none for M6 (DOWN) or M10, and none for M2,
			// which is already ADMIN.
			panel.m_cards[0].setState(true);
			StandIn.press(frame, "Busy");
			StandIn.press(frame, "Save");
			assertTrue(standIn.received("set M7 ADMIN"));
			String[] sent = {"set M0 ADMIN", "set M1 ADMIN", "set M4 ADMIN", "set M5 ADMIN", "set M7 ADMIN"};
			for (int i = 0; i < sent.length; i++) {
				// count, not received, is used so that a command sent twice for one slot fails the
				// test.
				assertEquals(sent[i], 1, standIn.count(sent[i]));
			}
			assertEquals(0, standIn.count("set M6 ADMIN") + standIn.count("set M10 ADMIN"));

			// A second login acts as another console; it already reads M5 as ADMIN from the save
			// above, and its change to M12 is saved through its own connection.
			LEConfig other = (LEConfig)standIn.login().get("modems");
			assertEquals("ADMIN", other.get("M5"));
			other.set("M12", "ACT(LC)");
			other.saveChanges();
			// Refresh rereads the StandIn into the same boxes: M12 becomes 1 (ACT(LC)) and M5
			// shows 0 (ADMIN).
			StandIn.press(frame, "Refresh");
			assertEquals(1, m[12].getState());
			assertEquals(0, m[5].getState());

			// Entering a box shows a legend of its three states in m_help; the event passed is
			// null, so mouseEntered must not read it.
			m[4].mouseEntered(null);
			assertEquals("Available, Last Call, Busy", frame.m_help.getText());

			// a modem that the stand-in lacks is refused
			Future<String> error = StandIn.onDialog(LECmdErrorDialog.class, null, "OK");
			// M9 is set on the panel's config directly, so the refusal comes from the StandIn on
			// Save: the LECmdErrorDialog shows the host, "refused:", then the failed command and
			// its reason, and M9's box stays disabled.
			panel.m_config.set("M9", "READY");
			StandIn.press(frame, "Save");
			assertEquals(standIn.address() + " refused:\nset M9 READY: no modem M9\n", error.get());
			assertFalse(m[9].isEnabled());

			// Once another view replaces the panel, a refresh of its config is expected to leave
			// the boxes as they were, so M12 still reads 1 although the other console saved READY.
			frame.showView(new java.awt.Panel());
			other.set("M12", "READY");
			other.saveChanges();
			panel.m_config.refresh();
			assertEquals(1, m[12].getState());
		} finally {
			standIn.stop();
		}
	}

	@Test
	public void triStateBoxStepsThroughItsStatesOnClicks()
	{
		LETriStateBox box = new LETriStateBox("M1");
		Frame frame = new Frame();
		frame.add(box);
		frame.pack();
		box.setSize(5, 5);
		// The preferred size, 39 by 21, does not follow the 5 by 5 size set just above.
		assertEquals(new Dimension(39, 21), box.getPreferredSize());
		MouseEvent click = new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
		// A press and a release make one click, and four clicks step ON, MID, OFF, then ON again.
		int[] states = {LETriStateBox.ON, LETriStateBox.MID, LETriStateBox.OFF, LETriStateBox.ON};
		for (int i = 0; i < states.length; i++) {
			box.mousePressed(click);
			box.mouseReleased(click);
			assertEquals(states[i], box.getState());
		}
		// With three-way off, a click from ON goes straight to OFF and skips MID.
		box.setThreeWay(false);
		box.mousePressed(click);
		box.mouseReleased(click);
		assertEquals(LETriStateBox.OFF, box.getState());
		// A disabled box ignores the click and stays OFF.
		box.setEnabled(false);
		box.mousePressed(click);
		box.mouseReleased(click);
		assertEquals(LETriStateBox.OFF, box.getState());
		box.setEnabled(true);
		// Pressing and releasing space acts like a click: OFF goes to ON.
		KeyEvent space = new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
		box.keyPressed(space);
		box.keyReleased(space);
		assertEquals(LETriStateBox.ON, box.getState());
		// A frozen box ignores space even though it is enabled, so it stays ON.
		box.setFrozen(true);
		box.keyPressed(space);
		box.keyReleased(space);
		assertEquals(LETriStateBox.ON, box.getState());
		frame.dispose();
	}
}
