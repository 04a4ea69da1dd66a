package COM.welrefen.util;

import java.awt.Label;

/**
 * Shows a help text in the main window's help line.
 */
public class LEHelpManager
{
	static Label s_line;

	public static void SetHelpLine(Label line)
	{
		s_line = line;
	}

	public static void SetHelp(String text)
	{
		if (s_line != null) {
			s_line.setText(text);
		}
	}
}
