package COM.welrefen.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

public class LEUiUtils
{
	static Frame s_baseFrame;

	/**
	 * The Frame that holds c, or the main frame when c is in none.
	 */
	public static Frame getFrame(Component c)
	{
		while (c != null && !(c instanceof Frame)) {
			c = c.getParent();
		}
		return (c != null) ? (Frame)c : s_baseFrame;
	}

	public static void SetBaseFrame(Frame frame)
	{
		s_baseFrame = frame;
	}

	/**
	 * The program's main frame, the parent of its dialogs.
	 */
	public static Frame GetBaseFrame()
	{
		return s_baseFrame;
	}

	/**
	 * Sizes the window to w x h and centres it on the screen.
	 */
	public static void CenterDialog(Window window, int w, int h)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		window.setBounds((screen.width - w) / 2, (screen.height - h) / 2, w, h);
	}
}
