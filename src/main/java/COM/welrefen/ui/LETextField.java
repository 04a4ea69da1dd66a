/*
 * Restricts what can be typed into an AWT text field and tidies its value when focus moves.
 * keyPressed checks each press against the active mode (hex, numeric or free text), checks Ctrl+V
 * pastes against the clipboard text, and applies a character cap, consuming any press it refuses.
 * keyTyped then drops the character of a consumed press, which it finds through m_lastPressed.
 * Gaining focus selects all the text. Losing focus clamps a bounded numeric or hex value to its
 * limits. The listeners are attached in addNotify, so this filtering starts only once the field
 * has a native peer.
 */
package COM.welrefen.ui;

import COM.welrefen.util.LEDebug;

import java.awt.Dimension;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class LETextField extends TextField
    implements KeyListener, FocusListener
{
    /**
     * Numeric and hex are exclusive modes: each setter clears the other flag, so setHex(false)
     * also turns numeric mode off.
     */
    boolean m_numeric = false;
    boolean m_hex;
    /**
     * Serves both as the character cap and as the preferred width in columns; -1 means no cap and
     * the default size. The int and String-with-int constructors set it from their column count.
     */
    int m_cols = -1;
    /**
     * Inclusive limits used by checkBounds when focus is lost; both start at -1 until setBounds
     * sets them.
     */
    long m_min = -1;
    long m_max = -1;
    boolean m_bounds = false;
    /**
     * When false, m_cols still sets the preferred width but no longer caps typing.
     */
    boolean m_limit_length = true;
    /**
     * A key's character arrives in the KEY_TYPED event after its press, so keyTyped drops it when
     * this press was dropped.
     */
    KeyEvent m_lastPressed;

    public LETextField()
    {
        super();
    }

    public LETextField(String text)
    {
        super(text);
    }

    public LETextField(String text, int col)
    {
        super(text,col);
        m_cols = col;
    }

    public LETextField(int col)
    {
        super(col);
        m_cols = col;
    }

    public void addNotify()
    {
        super.addNotify();
        // Each new peer gets the shared text background colour from LEColor.
        setBackground(LEColor.getTextBackground());
        // addNotify runs again when the field is added again, so the listeners are not doubled.
        removeKeyListener(this);
        removeFocusListener(this);
        addKeyListener(this);
        addFocusListener(this);
    }

    public boolean isHex()
    {
        return m_hex;
    }

    public boolean isNumeric()
    {
        return m_numeric;
    }

    public boolean isBounded()
    {
        return m_bounds;
    }

    public void setHex(boolean val)
    {
        m_hex = val;
        m_numeric = false;
    }

    public void setNumeric(boolean val)
    {
        m_numeric = val;
        m_hex = false;
    }

    /**
     * Only flips the flag; limits from an earlier setBounds call, or the -1 defaults, stay in
     * place.
     */
    public void setBounded(boolean val)
    {
        m_bounds = val;
    }

    public void setBounds(long min, long max)
    {
        m_min = min;
        m_max = max;
        m_bounds = true;
    }

    public void setLimitLength(boolean val)
    {
        m_limit_length = val;
    }

    /**
     * Changes only the cap and preferred width held here; the value is not passed on to
     * TextField's own column count.
     */
    public void setColumns(int col)
    {
        m_cols = col;
    }

    /**
     * Refuses a key by consuming it at press time. Edit and motion keys return at once, so they
     * skip both the mode checks and the length cap.
     */
    public void keyPressed(KeyEvent e)
    {
        m_lastPressed = e;
        int key = e.getKeyCode();
        if (validEditKey(key)) {
            return;
        }

        // A non-hex key is refused unless Control is held. Control combinations other than Ctrl+V
        // pass on to the length check.
        if (m_hex) {
            if (!validHexKey(key)) {
                if (!e.isControlDown()) {
                    e.consume();
                    return;
                }
                else {
                    // only allow a paste whose clipboard text is all hex digits
                    if (key == KeyEvent.VK_V &&
                        e.isControlDown()) {
                        if (!checkPasteHex()) {
                            e.consume();
                            return;
                        }
                    }
                }
            }
        }

        // Same rule as hex mode, with only decimal digit keys accepted.
        if (m_numeric) {
            if (!validNumericKey(key)) {
                if (!e.isControlDown()) {
                    e.consume();
                    return;
                }
                else {
                    // only allow a paste whose clipboard text is all digits
                    if (key == KeyEvent.VK_V &&
                        e.isControlDown()) {
                        if (!checkPasteNumeric()) {
                            e.consume();
                            return;
                        }
                    }
                }
            }
        }

        // The cap applies only when nothing is selected, because typing over a selection replaces
        // it. Any key but the copy key that gets this far counts as one character. With m_cols 4
        // and "1234", len + 1 = 5 > 4, so the key is consumed.
        if (m_cols > -1 && !validCopyKey(e, key)) {
            int start, end;
            start = getSelectionStart();
            end = getSelectionEnd();
            if (start >= end) {
                if (m_limit_length) {
                    // A paste that passed the clipboard check is counted here as one character,
                    // whatever its length.
                    int len = getText().length();
                    if ((len + 1) > m_cols) {
                        e.consume();
                    }
                }
            }
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Compares each typed character with the most recent press; a press that was not consumed
     * leaves its character alone.
     */
    public void keyTyped(KeyEvent e)
    {
        if (m_lastPressed != null && m_lastPressed.isConsumed()) {
            e.consume();
        }
    }

    public void focusGained(FocusEvent e)
    {
        // With everything selected, the first keystroke replaces the whole value, and because a
        // selection exists the length cap does not block it.
        selectAll();
    }

    public void focusLost(FocusEvent e)
    {
        // Clamps only a bounded numeric or hex field; any other field just has its selection
        // cleared.
        if (m_bounds && (m_numeric || m_hex)) {
            checkBounds();
        }
        else {
            select(0,0);
        }
    }

    public synchronized Dimension getPreferredSize()
    {
        // With a column count set, the size comes from TextField's getPreferredSize(int) for that
        // many columns rather than from the current text.
        if (m_cols != -1) {
            return getPreferredSize(m_cols);
        }
        return super.getPreferredSize();
    }

    /**
     * Keys accepted in every mode; keyPressed lets them through before any other test.
     */
    public boolean validEditKey(int key)
    {
        boolean valid = false;
        switch(key) {
            // editing
          case KeyEvent.VK_TAB:
          case KeyEvent.VK_BACK_SPACE:
          case KeyEvent.VK_DELETE:
          case KeyEvent.VK_ENTER:
              // motion
          case KeyEvent.VK_LEFT:
          case KeyEvent.VK_RIGHT:
          case KeyEvent.VK_UP:
          case KeyEvent.VK_DOWN:
          case KeyEvent.VK_HOME:
          case KeyEvent.VK_END:
              valid = true;
              break;
          default:
              break;
        }
        return valid;
    }


    private boolean validCopyKey(KeyEvent e, int key)
    {
        if (key == KeyEvent.VK_C && e.isControlDown()) {
            return true;
        }
        return false;
    }

    private boolean validPasteKey(KeyEvent e, int key)
    {
        if (key == KeyEvent.VK_V && e.isControlDown()) {
            return true;
        }
        return false;
    }

    /**
     * Works on key codes, so VK_A to VK_F pass with or without Shift and both letter cases can be
     * typed; keypad digits are included too.
     */
    public boolean validHexKey(int key)
    {
        boolean valid = false;
        switch(key) {
            // numbers
          case KeyEvent.VK_0:
          case KeyEvent.VK_1:
          case KeyEvent.VK_2:
          case KeyEvent.VK_3:
          case KeyEvent.VK_4:
          case KeyEvent.VK_5:
          case KeyEvent.VK_6:
          case KeyEvent.VK_7:
          case KeyEvent.VK_8:
          case KeyEvent.VK_9:

          case KeyEvent.VK_A:
          case KeyEvent.VK_B:
          case KeyEvent.VK_C:
          case KeyEvent.VK_D:
          case KeyEvent.VK_E:
          case KeyEvent.VK_F:

              // numbers keypad keys
          case KeyEvent.VK_NUMPAD0:
          case KeyEvent.VK_NUMPAD1:
          case KeyEvent.VK_NUMPAD2:
          case KeyEvent.VK_NUMPAD3:
          case KeyEvent.VK_NUMPAD4:
          case KeyEvent.VK_NUMPAD5:
          case KeyEvent.VK_NUMPAD6:
          case KeyEvent.VK_NUMPAD7:
          case KeyEvent.VK_NUMPAD8:
          case KeyEvent.VK_NUMPAD9:
              valid = true;
              break;
          default:
              break;
        }
        return valid;
    }


    public boolean validNumericKey(int key)
    {
        boolean valid = false;
        switch(key) {
            // numbers
          case KeyEvent.VK_0:
          case KeyEvent.VK_1:
          case KeyEvent.VK_2:
          case KeyEvent.VK_3:
          case KeyEvent.VK_4:
          case KeyEvent.VK_5:
          case KeyEvent.VK_6:
          case KeyEvent.VK_7:
          case KeyEvent.VK_8:
          case KeyEvent.VK_9:

              // numbers keypad keys
          case KeyEvent.VK_NUMPAD0:
          case KeyEvent.VK_NUMPAD1:
          case KeyEvent.VK_NUMPAD2:
          case KeyEvent.VK_NUMPAD3:
          case KeyEvent.VK_NUMPAD4:
          case KeyEvent.VK_NUMPAD5:
          case KeyEvent.VK_NUMPAD6:
          case KeyEvent.VK_NUMPAD7:
          case KeyEvent.VK_NUMPAD8:
          case KeyEvent.VK_NUMPAD9:
              valid = true;
              break;
          default:
              break;
        }
        return valid;
    }

    /**
     * Reads the system clipboard as text and accepts it only if every character passes isHexChar.
     * Null contents, or a failed read such as one with no text flavor, reject the paste, and a
     * failed read is also logged at level 20. An empty string is accepted.
     */
    private boolean checkPasteHex()
    {
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        if (t == null) {
            return false;
        }
        try {
            String str = (String) t.getTransferData(DataFlavor.stringFlavor);
            for (int i = 0; i < str.length(); i++) {
                if (!isHexChar(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
            LEDebug.getLog().logln(20,e);
            return false;
        }
    }

    /**
     * Same as checkPasteHex, except that every character must satisfy Character.isDigit.
     */
    private boolean checkPasteNumeric()
    {
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        if (t == null) {
            return false;
        }
        try {
            String str = (String) t.getTransferData(DataFlavor.stringFlavor);
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
            LEDebug.getLog().logln(20,e);
            return false;
        }
    }

    /**
     * Accepts a digit, or a letter from a to f in either case, by lower-casing the character
     * before each compare.
     */
    private boolean isHexChar(char val)
    {
        if (Character.isDigit(val)) {
            return true;
        }
        if (Character.toLowerCase(val) == 'a') {
            return true;
        }
        if (Character.toLowerCase(val) == 'b') {
            return true;
        }
        if (Character.toLowerCase(val) == 'c') {
            return true;
        }
        if (Character.toLowerCase(val) == 'd') {
            return true;
        }
        if (Character.toLowerCase(val) == 'e') {
            return true;
        }
        if (Character.toLowerCase(val) == 'f') {
            return true;
        }
        return false;
    }

    /**
     * Parses the text in base 10 or 16 by mode and snaps an out-of-range value to the nearer
     * limit, then selects it and beeps. Example: hex mode with limits 0 and 255 and text 1ff gives
     * 511, so the text becomes ff. Empty text is left as it is.
     */
    private void checkBounds()
    {
        long val = m_min;
        String str = getText();

        if (str.length() > 0) {
            try {
                if (m_numeric) {
                    val = Long.parseLong(str);
                }
                else if (m_hex) {
                    val = Long.parseLong(str,16);
                }
                if (val > m_max) {
                    if (m_numeric) {
                        setText(Long.toString(m_max));
                    }
                    else if (m_hex) {
                        setText(Long.toHexString(m_max));
                    }
                    selectAll();
                    Toolkit.getDefaultToolkit().beep();
                }
                else if (val < m_min) {
                    if (m_numeric) {
                        setText(Long.toString(m_min));
                    }
                    else if (m_hex) {
                        setText(Long.toHexString(m_min));
                    }
                    selectAll();
                    Toolkit.getDefaultToolkit().beep();
                }
                else {
                    select(0,0);
                }
            }
            catch (NumberFormatException e) {
                // Text that cannot be parsed, such as a value too large for a long, is cleared.
                LEDebug.getLog().logln(20,e);
                setText("");
            }
        }
    }
}
