/*
 * Tests LETextField's key filter, length cap and clamping to bounds by calling its listener
 * methods directly. A key counts as dropped when the field consumes its event, which the two
 * helpers report.
 */
package COM.welrefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class LETextFieldTest
{
	static boolean Dropped(LETextField field, int key)
	{
		KeyEvent evt = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
		field.keyPressed(evt);
		return evt.isConsumed();
	}

	static boolean TypedDropped(LETextField field, char c)
	{
		KeyEvent evt = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		field.keyTyped(evt);
		return evt.isConsumed();
	}

	@Test
	public void dropsKeysOutsideItsModeAndCapsTheLength()
	{
		// The 4 is the length cap. Numeric mode drops letters, and hex mode lets a to f through
		// but drops g. Once the text holds 4 characters a further digit is dropped, but backspace
		// still passes.
		LETextField field = new LETextField(4);
		field.setNumeric(true);
		assertTrue(Dropped(field, KeyEvent.VK_A));
		assertFalse(Dropped(field, KeyEvent.VK_7));
		field.setHex(true);
		assertFalse(Dropped(field, KeyEvent.VK_A));
		assertTrue(Dropped(field, KeyEvent.VK_G));
		field.setText("12ab");
		assertTrue(Dropped(field, KeyEvent.VK_1));
		assertFalse(Dropped(field, KeyEvent.VK_BACK_SPACE));
	}

	@Test
	public void dropsTheTypedCharacterOfADroppedKey()
	{
		// A KEY_TYPED event for a character whose key press was dropped is dropped too, so the
		// field must get the press before the typed event.
		LETextField field = new LETextField(3);
		field.setNumeric(true);
		assertTrue(Dropped(field, KeyEvent.VK_A));
		assertTrue(TypedDropped(field, 'a'));
		assertFalse(Dropped(field, KeyEvent.VK_7));
		assertFalse(TypedDropped(field, '7'));
	}

	@Test
	public void passesEnterMotionAndCopyKeysInAFullNumericField()
	{
		LETextField field = new LETextField(4);
		field.setNumeric(true);
		field.setText("1234");
		// Even in a full numeric field, Enter, Home, End, the up and down arrows and Ctrl+C are
		// not consumed, since they add no text.
		int[] keys = {KeyEvent.VK_ENTER, KeyEvent.VK_HOME, KeyEvent.VK_END, KeyEvent.VK_UP, KeyEvent.VK_DOWN};
		for (int i = 0; i < keys.length; i++) {
			assertFalse(Dropped(field, keys[i]));
		}
		KeyEvent copy = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_C,
			KeyEvent.CHAR_UNDEFINED);
		field.keyPressed(copy);
		assertFalse(copy.isConsumed());
	}

	@Test
	public void clampsAValueOutsideItsBoundsWhenFocusLeaves()
	{
		LETextField field = new LETextField(5);
		field.setNumeric(true);
		// A value out of range is clamped when focus leaves: 500 becomes 300 and 7 becomes 10. In
		// hex, 1ff is 511, above 300, so it becomes 12c, which is 300.
		field.setBounds(10, 300);
		field.setText("500");
		field.focusLost(null);
		assertEquals("300", field.getText());
		field.setText("7");
		field.focusLost(null);
		assertEquals("10", field.getText());
		field.setHex(true);
		field.setText("1ff");
		field.focusLost(null);
		assertEquals("12c", field.getText());
	}
}
