package COM.welrefen.ui;

import java.awt.TextArea;

/**
 * A read-mostly text area with a vertical scrollbar.
 */
public class LETextArea extends TextArea
{
	public LETextArea(String text)
	{
		super(text, 6, 50, SCROLLBARS_VERTICAL_ONLY);
	}
}
