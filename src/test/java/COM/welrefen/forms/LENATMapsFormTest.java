/*
 * Tests the NAT Maps form and the helpers behind it. The first test opens the form by clicking the
 * main frame's tree, sorts its rows, and adds, refuses, deletes, copies and pastes maps. Each time
 * it checks the command the StandIn received and the rows shown, where a row is an Object array of
 * host, map name and rule count. The other tests cover unique key names, alphanumeric order, and
 * how LEConfirmDialog reports Yes, No and a window closing to its LEConfirmClient.
 */
package COM.welrefen.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import COM.welrefen.StandIn;
import COM.welrefen.model.LEConfig;
import COM.welrefen.model.LETable;
import COM.welrefen.ui.LEConfirmClient;
import COM.welrefen.ui.LEConfirmDialog;
import COM.welrefen.ui.LEErrorDialog;
import COM.welrefen.util.LEAlphaNumericCompare;
import COM.welrefen.util.LEVector;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Future;
import org.junit.Test;

public class LENATMapsFormTest
{
	/**
	 * Reads column 1 of a row in m_rows, the map name.
	 */
	static String Name(LENATMapsForm form, int row)
	{
		return (String)((Object[])form.m_rows.elementAt(row))[1];
	}

	@Test
	public void listsAddsDeletesCopiesAndPastesNATMaps() throws Exception
	{
		StandIn standIn = new StandIn();
		try {
			LEMainFrame frame = new LEMainFrame();
			frame.addPortMaster(standIn.login());
			// addNotify creates the frame's native peers before the tree is measured and clicked.
			frame.addNotify();
			// NAT Maps, below the PortMaster and its Modems
			int y = frame.m_tree.totalArea().height * 5 / 6;
			frame.m_tree.dispatchEvent(new MouseEvent(frame.m_tree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
			LENATMapsForm form = (LENATMapsForm)frame.m_view;
			// Before sorting, map10 is first, with a rule count of 2.
			assertArrayEquals(new Object[] {standIn.address(), "map10", "2"}, (Object[])form.m_rows.elementAt(0));
			// Pressing "NAT Map" sorts by name in alphanumeric order, so map2 comes before map10.
			StandIn.press(form, "NAT Map");
			assertEquals("map2", Name(form, 0));
			assertEquals("map10", Name(form, 1));

			// The LEAddDialog is answered with "web", and the Future returns its prompt. The new
			// map goes in at row 2, after the two sorted rows, with 0 rules.
			Future<String> dialog = StandIn.onDialog(LEAddDialog.class, "web", "OK");
			StandIn.press(form, "Add");
			assertEquals("NAT Map Name:\n", dialog.get());
			assertTrue(standIn.received("add nat map web"));
			assertArrayEquals(new Object[] {standIn.address(), "web", "0"}, (Object[])form.m_rows.elementAt(2));

			// An empty name and a name already in use are each refused with an LEErrorDialog, and
			// neither one reaches the list, which keeps three items.
			String[][] refused = {{"", "A NAT map name must be entered\n"},
				{"map10", standIn.address() + " already contains a NAT map named map10\n"}};
			for (int i = 0; i < refused.length; i++) {
				StandIn.onDialog(LEAddDialog.class, refused[i][0], "OK");
				Future<String> error = StandIn.onDialog(LEErrorDialog.class, null, "OK");
				StandIn.press(form, "Add");
				assertEquals(refused[i][1], error.get());
			}
			assertEquals(3, form.m_list.getItemCount());

			// The confirmation is answered Yes after Delete is pressed. The map then leaves the
			// rows and is missing from the table a fresh login reads.
			form.m_list.select(2);
			StandIn.press(form, "Delete");
			assertEquals("Delete the selected entries?\n", StandIn.onDialog(LEConfirmDialog.class, null, "Yes").get());
			assertTrue(standIn.received("delete nat map web"));
			assertEquals(2, form.m_rows.size());
			assertNull(form.getTable(standIn.login()).get("web"));

			// map2 is copied, then pasted with nothing selected. The paste picks the unique name
			// map2_1, sends each rule as a set command (rule 3 is checked), and lists the copy
			// with map2's count of 3.
			form.m_list.select(0);
			StandIn.press(form, "Copy");
			form.m_list.deselect(0);
			StandIn.press(form, "Paste");
			assertTrue(standIn.received("set nat map map2_1 3 static tcp 192.0.2.13 110 198.51.100.13 110"));
			assertArrayEquals(new Object[] {standIn.address(), "map2_1", "3"}, (Object[])form.m_rows.elementAt(2));
			// A fresh login reads the copy's rule 1 as map2's dynamic rule, so the paste wrote
			// more than rule 3.
			LEConfig copy = (LEConfig)form.getTable(standIn.login()).get("map2_1");
			assertEquals("dynamic 192.0.2.0/24 198.51.100.20", copy.get("1"));
		} finally {
			standIn.stop();
		}
	}

	@Test
	public void uniqueKeysAndAlphaNumericOrder()
	{
		// GetUniqueKey appends _n with the first n not yet used: map2 and map2_1 exist, so it
		// gives map2_2. The 16 caps the length, so the 16-letter name is cut to 14 letters to
		// leave room for _1.
		LETable table = new LETable(null);
		table.set("map2", "x");
		table.set("map2_1", "x");
		assertEquals("map2_2", LETableForm.GetUniqueKey(table, "map2", 16));
		assertEquals("abcdefghijklmn_1", LETableForm.GetUniqueKey(table, "abcdefghijklmnop", 16));
		// The comparator orders runs of digits by their value: a9 comes before a10, map2 before
		// map10, and map1a, whose first number is 1, before map2.
		Comparator compare = LEAlphaNumericCompare.GetCompareObject();
		Object[] names = {"map10", "b", "map2", "map1a", "a10", "a9"};
		Arrays.sort(names, compare);
		assertArrayEquals(new Object[] {"a9", "a10", "b", "map1a", "map2", "map10"}, names);
	}

	@Test
	public void confirmDialogHandsYesNoAndClosingToItsClient()
	{
		// told records each call the dialog makes on its client, as "action data" or "cancel
		// data".
		final LEVector told = new LEVector();
		LEConfirmClient client = new LEConfirmClient() {
			public void confirmAction(String action, Object data) {
				told.addElement(action + " " + data);
			}
			public void cancelAction(Object data) {
				told.addElement("cancel " + data);
			}
		};
		// Yes and No each call confirmAction once, with the button label and the dialog's data,
		// and closing the window calls cancelAction; told must hold exactly these three entries.
		String[] actions = {LEConfirmDialog.YES, LEConfirmDialog.NO};
		StandIn.press(new LEConfirmDialog(null, client, "Sure?", actions, "a"), "Yes");
		StandIn.press(new LEConfirmDialog(null, client, "Sure?", actions, "b"), "No");
		LEConfirmDialog dialog = new LEConfirmDialog(null, client, "Sure?", actions, "c");
		dialog.windowClosing(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertEquals(Arrays.asList("Yes a", "No b", "cancel c"), told);
	}
}
