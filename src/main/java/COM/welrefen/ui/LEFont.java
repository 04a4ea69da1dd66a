package COM.welrefen.ui;

import java.awt.Font;

/**
 * The program's shared fonts.
 */
public class LEFont
{
	static Font s_bold;

	public static Font getBoldFont()
	{
		if (s_bold == null) {
			s_bold = new Font("Dialog", Font.BOLD, 12);
		}
		return s_bold;
	}
}
